/*
 * Shows an acknowledgment block in approval details: text, an optional switch and an optional
 * error banner. The switch is hidden when showCheckSection is false, and the banner is hidden when
 * the message is blank. Every bind parameter has a default, so a bare bind() hides both the switch
 * and the banner.
 */
package com.selsavan.taka.viewholders

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.databinding.ApprovalDetailsAcknowledgmentBinding

class ApprovalDetailsAcknowledgmentViewHolder(
    val binding: ApprovalDetailsAcknowledgmentBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindCheckSection(
        showCheckSection: Boolean,
        isChecked: Boolean,
        checkListener: CompoundButton.OnCheckedChangeListener?
    ) {
        if (showCheckSection) {
            binding.acknowledgeSwitch.show()
            // The old listener is detached before isChecked is set, so restoring a recycled row's
            // state does not fire any listener. The new listener is attached only afterwards.
            binding.acknowledgeSwitch.setOnCheckedChangeListener(null)
            binding.acknowledgeSwitch.isChecked = isChecked
            binding.acknowledgeSwitch.setOnCheckedChangeListener(checkListener)
        } else {
            binding.acknowledgeSwitch.hide()
        }
    }

    /**
     * A null, empty or whitespace-only message hides the banner. Otherwise the text is shown, and
     * the required-field count in the shared banner layout is always hidden.
     */
    private fun bindErrorMessage(errorMessage: CharSequence?) {
        if (errorMessage.isNullOrBlank()) {
            binding.errorBanner.root.hide()
        } else {
            binding.errorBanner.root.show()
            binding.errorBanner.fieldErrorText.text = errorMessage
            binding.errorBanner.requiredFieldCount.hide()
        }
    }

    fun bind(
        acknowledgeText: String? = null,
        showCheckSection: Boolean = false,
        isChecked: Boolean = false,
        checkListener: CompoundButton.OnCheckedChangeListener? = null,
        errorMessage: CharSequence? = null,
    ) {
        binding.acknowledgeText.showOrHide(acknowledgeText)

        bindCheckSection(showCheckSection, isChecked, checkListener)

        bindErrorMessage(errorMessage)
    }
}
