/*
 * Passes a non-null approval and the action callback to the action toolbar's
 * bindApproveDeniedToolbar.
 */
package com.selsavan.taka.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApproveDeniedBinding
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.views.ApprovalAction

class ApproveDeniedViewHolder(
    private val itemBinding: ApproveDeniedBinding,
    private val onActionSelected: (ApprovalAction) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(approval: ApprovalDetails?) {
        // A null approval returns early, leaving the toolbar as its last bind left it.
        approval ?: return
        itemBinding.actionToolbar.bindApproveDeniedToolbar(approval, onActionSelected)
    }
}
