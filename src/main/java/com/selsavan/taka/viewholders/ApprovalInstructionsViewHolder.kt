/*
 * Shows template instructions in a row, with null shown as empty text. The text is stored as
 * spannable so its spans can be changed later.
 */
package com.selsavan.taka.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalInstructionsRowBinding

class ApprovalInstructionsViewHolder(
    val binding: ApprovalInstructionsRowBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        text: String?
    ) {
        binding.templateInstructions.setText(text ?: "", TextView.BufferType.SPANNABLE)
    }
}
