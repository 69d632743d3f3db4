/*
 * Renders one application row on the approvals home list. It shows an icon sized to the given
 * pixel width and height and a count, and a tap opens ApprovalPageActivity for the row's page. The
 * item overload unpacks a list item into the explicit overload, so both entry points share the
 * same binding.
 */
package com.selsavan.taka.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.activities.ApprovalPageActivity
import com.selsavan.taka.adapters.ApprovalHomeApplicationListAdapter
import com.selsavan.taka.databinding.ApprovalHomeApplicationListRowBinding
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.util.ViewUtils

class ApprovalHomeApplicationListRowViewHolder(
        private val itemBinding: ApprovalHomeApplicationListRowBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(item: ApprovalHomeApplicationListAdapter.ApprovalApplicationListItem) = with(item) {
        bind(iconDrawableId, iconWidth, iconHeight, count, approvalPage, allowGroupingByCategory, relevantTileApiId)
    }

    fun bind(iconDrawableId: Int, iconWidth: Int, iconHeight: Int, count: Int, approvalPage: ApprovalPage,
             allowGroupingByCategory: Boolean, relevantTileApiId: String?) {
        itemBinding.icon.let {
            it.setImageDrawable(ContextCompat.getDrawable(itemView.context, iconDrawableId))

            // The layout params are changed in place and then assigned back. Reassigning through
            // setLayoutParams is what makes the view request a new layout with the new size.
            with(it.layoutParams) {
                width = iconWidth
                height = iconHeight

                it.layoutParams = this
            }
        }
        itemBinding.count.text = count.toString()
        // The listener captures this bind's values, so a recycled row opens the page of its latest
        // item.
        itemBinding.root.onClick { openApprovalPage(approvalPage, allowGroupingByCategory, relevantTileApiId) }
    }

    private fun openApprovalPage(approvalPage: ApprovalPage, allowGroupingByCategory: Boolean,
                                 relevantTileApiId: String?) {
        // When activityOrNull gives null, the tap does nothing.
        itemView.activityOrNull()?.let {
            val intent = ApprovalPageActivity
                    .newIntent(it, approvalPage, allowGroupingByCategory, relevantTileApiId)
            it.startActivity(intent)
            // Applied right after startActivity so the transition belongs to the page just opened.
            ViewUtils.defaultEnterTransition(it)
        }
    }
}
