/*
 * Welcome page of the approvals intro that inflates its layout into this ConstraintLayout and,
 * during construction, sets its title and description from string resources.
 */
package com.selsavan.taka.views.intropageapprovals

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsavan.taka.R
import com.selsavan.taka.databinding.IntroPageApprovalsWelcomeBinding

class IntroPageApprovals @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * The two-argument inflate attaches the inflated layout directly to this view.
     */
    private val binding = IntroPageApprovalsWelcomeBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.approvalsWelcomeTitle.setText(context.getString(R.string.approvals_welcome_title))
        binding.approvalsWelcomeDescription.setText(context.getString(R.string.approvals_welcome_description_v2))
    }
}
