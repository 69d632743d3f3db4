/*
 * Puts the header name into its row; a null name shows as empty text.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalTemplateHeaderRowBinding

class TemplateHeaderViewHolder(val binding: ApprovalTemplateHeaderRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(text: String?) {
        binding.templateDetailsHeaderName.text = text
    }
}
