/*
 * Approvals intro page that gives its base class a title view taken from its binding, an animation
 * file name and a title string resource, and then runs the base setup.
 */
package com.selsavan.taka.views.intropageapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageApprovalsWereHereForYouBinding
import com.selsavan.taka.views.ApprovalsIntroPageLottieAnimation

class IntroPageApprovalsWereHere @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ApprovalsIntroPageLottieAnimation(context, attrs) {
    private val binding = IntroPageApprovalsWereHereForYouBinding.inflate(LayoutInflater.from(context), this)

    override val introTitle: TextView
        get() = binding.approvalsWereHereTitle

    override val animationFilename: String = "approvals_interstitials_were_here.json"

    override val titleRes: Int = R.string.were_here_for_you_title

    /**
     * Calling setup here, after the binding and overrides are initialized, means it never sees
     * them unassigned, as it would during the base constructor.
     */
    init {
        setup()
    }
}
