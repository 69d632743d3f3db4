/*
 * Binds the approvers header row of an approval template. It sets the header text, which may be
 * null, and shows or hides the lock image according to `showLock`.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.databinding.ApprovalTemplateApproversHeaderRowBinding

class TemplateApproverHeaderViewHolder(val binding: ApprovalTemplateApproversHeaderRowBinding):
  RecyclerView.ViewHolder(binding.root) {

  fun bind(text: String?, showLock: Boolean) {
    binding.apply {
      templateDetailsHeaderName.text = text
      if (showLock) {
        lockImage.show()
      } else {
        lockImage.hide()
      }
    }
  }
}
