/*
 * Binds a form row showing a title, the chosen option and an optional error banner, and opens a
 * single-choice dialog on tap. The dialog keeps its pick in a local variable and passes it to the
 * caller's callback only on OK, so the shown value changes only when the caller rebinds.
 */
package com.selsavan.taka.viewholders

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalTemplateSelectFieldBinding

class TemplateSelectFieldViewHolder(val binding: ApprovalTemplateSelectFieldBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindErrorBanner(errorText: CharSequence?) {
        if (errorText.isNullOrEmpty()) {
            binding.errorBanner.root.hide()
        } else {
            binding.errorBanner.fieldErrorText.text = errorText
            binding.errorBanner.requiredFieldCount.hide()
            binding.errorBanner.root.show()
        }
    }

    fun bind(
        title: CharSequence?,
        optionsText: Array<out String>?,
        initialCheckedPosition: Int?,
        errorText: CharSequence?,
        onItemSelected: (Int) -> Unit
    ) {
        binding.title.text = title
        // Shows the option at the given index, or nothing when the index or options are null; e.g.
        // position 1 with options [Red, Blue] shows Blue.
        binding.selectedValue.text = initialCheckedPosition?.let {
            optionsText?.get(it)
        }
        binding.root.onClick {
            // Selection made in the dialog, only reported once confirmed
            var tempCheckedPosition = initialCheckedPosition ?: -1
            AlertDialog.Builder(itemView.context)
                .setTitle(title)
                .setSingleChoiceItems(
                    optionsText,
                    tempCheckedPosition
                ) { _, which -> tempCheckedPosition = which }
                .setPositiveButton(R.string.ok) { _, _ -> onItemSelected(tempCheckedPosition) }
                .setNegativeButton(R.string.cancel) { _, _ -> tempCheckedPosition = -1 }
                .show()
        }
        bindErrorBanner(errorText)
    }
}
