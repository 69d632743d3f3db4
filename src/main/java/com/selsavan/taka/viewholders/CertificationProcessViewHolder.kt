/*
 * Fills a certification process row with the approval's template title and an icon. The icon is
 * chosen by whether the approval type ends with a specific suffix.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.CertificationProcessRowBinding
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.util.ApprovalUtil

class CertificationProcessViewHolder(private val itemBinding: CertificationProcessRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Injection runs during construction, so the application component must already exist when
         * this holder is created.
         */
        init {
            DomoApplication.getApplicationComponent().inject(this)
        }

        fun bind(approval: ApprovalDetails?) {
            // A null approval leaves the row with whatever content it held from its previous
            // binding.
            approval?:return
            itemBinding.certificationProcessTitle.text = approval.templateTitle()
            // Only the second argument to getCertificationIcon differs between the two branches.
            if(approval.type().endsWith(":DOMO")) {
                itemBinding.certificationProcessIcon.setImageDrawable(ApprovalUtil.getCertificationIcon(itemView.context, 0, 0, false))
            } else {
                itemBinding.certificationProcessIcon.setImageDrawable(ApprovalUtil.getCertificationIcon(itemView.context, 1, 0, false))
            }
        }
}
