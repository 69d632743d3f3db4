/*
 * Shows the observers header name, passing the given string, null included, straight to the text
 * view.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalTemplateObserversHeaderRowBinding

class TemplateObserverHeaderViewHolder(val binding: ApprovalTemplateObserversHeaderRowBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String?) {
        binding.templateDetailsHeaderName.text = text
    }
}
