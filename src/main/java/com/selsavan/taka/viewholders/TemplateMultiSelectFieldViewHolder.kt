/*
 * Shows a multi-select form field: its title, the labels of the checked options and an optional
 * error banner. Tapping the row opens a multi-choice dialog that works on a copy of
 * initialCheckedPositions and updates the copy as boxes are ticked. OK passes the copy to
 * onOptionsSelected, and Cancel drops it. The dialog never writes to initialCheckedPositions, so a
 * new selection appears only after the caller binds again.
 */
package com.selsavan.taka.viewholders

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalTemplateMultiSelectFieldBinding

class TemplateMultiSelectFieldViewHolder(
    val binding: ApprovalTemplateMultiSelectFieldBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null or empty text hides the banner; otherwise the banner shows the message and hides its
     * required-field count.
     */
    private fun bindErrorBanner(errorText: CharSequence?) {
        if (errorText.isNullOrEmpty()) {
            binding.errorBanner.root.hide()
        } else {
            binding.errorBanner.root.show()
            binding.errorBanner.fieldErrorText.text = errorText
            binding.errorBanner.requiredFieldCount.hide()
        }
    }

    fun bind(title: CharSequence?,
             optionsText: Array<String>?,
             initialCheckedPositions: HashSet<Int>?,
             errorText: CharSequence?,
             onOptionsSelected: (HashSet<Int>?) -> Unit) {
        with(binding) {
            this.title.text = title
            // Maps each checked position to its label in the set's iteration order, then joins
            // them with ", ". For example, {0, 2} over [A, B, C] gives "A, C", and null positions
            // leave the text null.
            selectedValues.text =
                initialCheckedPositions?.toList()?.fold(arrayListOf<String?>())
                { acc, position ->
                    acc.add(optionsText?.get(position))
                    acc
                }?.joinToString()
            root.onClick {
                // A fresh copy on each tap, so ticks from a cancelled dialog don't carry into the
                // next one.
                var tempCheckedPositions: HashSet<Int>? = HashSet()
                initialCheckedPositions?.forEach { tempCheckedPositions?.add(it) }
                val onMultiChoiceClickListener = DialogInterface.OnMultiChoiceClickListener { _, index, isChecked ->
                    if (isChecked) {
                        tempCheckedPositions?.add(index)
                    } else {
                        tempCheckedPositions?.remove(index)
                    }
                }

                // Pre-ticks each copied position; the array matches optionsText in size and is
                // empty when there are no options.
                val defaultChecks = BooleanArray(optionsText?.size ?: 0).apply {
                    tempCheckedPositions?.forEach { this[it] = true }
                }

                AlertDialog.Builder(itemView.context)
                    .setTitle(title)
                    .setMultiChoiceItems(optionsText, defaultChecks, onMultiChoiceClickListener)
                    .setPositiveButton(R.string.ok) { _, _ -> onOptionsSelected(tempCheckedPositions) }
                    // Cancelling discards the pending selection
                    .setNegativeButton(R.string.cancel) { _, _ -> tempCheckedPositions = null }
                    .show()

            }
            bindErrorBanner(errorText)
        }
    }

}
