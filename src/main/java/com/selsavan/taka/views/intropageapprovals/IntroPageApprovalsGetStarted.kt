/*
 * Approvals intro page that supplies the base class with a title view from its binding, an
 * animation file name and a title string resource, and then calls the base setup.
 */
package com.selsavan.taka.views.intropageapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageApprovalsToGetStartedBinding
import com.selsavan.taka.views.ApprovalsIntroPageLottieAnimation

class IntroPageApprovalsGetStarted @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ApprovalsIntroPageLottieAnimation(context, attrs) {
    private val binding = IntroPageApprovalsToGetStartedBinding.inflate(LayoutInflater.from(context), this)

    override val introTitle: TextView
        get() = binding.approvalsToGetStartedTitle

    override val animationFilename: String = "approvals_interstitials_to_get_started.json"

    override val titleRes: Int = R.string.to_get_started_title

    /**
     * setup is called from the subclass init rather than by the base constructor, so the binding
     * and both overridden values are already assigned when it runs.
     */
    init {
        setup()
    }
}
