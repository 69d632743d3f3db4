/*
 * Sets the instruction text as a spannable buffer, showing an empty string when the text is null.
 */
package com.selsavan.taka.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.TemplateInstructionsRowBinding

class TemplateInstructionsViewHolder(
    val binding: TemplateInstructionsRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(text: String?){
        binding.templateInstructions.setText(text ?: "", TextView.BufferType.SPANNABLE)
    }

}
