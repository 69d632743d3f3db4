/*
 * Binds an approval template's action area: an optional description plus a gray and an orange
 * button, each shown and wired from its model or hidden when the model is null.
 */
package com.selsavan.taka.viewholders

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.showOrHide
import com.selsavan.taka.databinding.ApprovalTemplateButtonActionsBinding
import com.selsavan.taka.model.ApprovalTemplateButtonAction

class ApprovalTemplateButtonActionsViewHolder(
    val binding: ApprovalTemplateButtonActionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindButton(
        view: Button,
        model: ApprovalTemplateButtonAction?
    ) {
        // Every call either hides the button or resets its text, enabled state and click handler,
        // so nothing from a recycled row survives.
        when (model) {
            null -> view.hide()
            else -> {
                view.text = model.text
                view.isEnabled = model.isEnabled
                view.onClick { model.onClick() }
                view.show()
            }
        }
    }

    fun bind(
        descriptionText: CharSequence? = null,
        grayButton: ApprovalTemplateButtonAction? = null,
        orangeButton: ApprovalTemplateButtonAction? = null,
    ) {
        binding.description.showOrHide(descriptionText)
        bindButton(binding.grayButton, grayButton)
        bindButton(binding.orangeButton, orangeButton)
    }
}
