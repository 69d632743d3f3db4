/*
 * Shows a fixed array of approval application entries, one row per element, binding the element at
 * the row position. The item count is read straight from the array length, so the row count
 * follows whatever array items currently holds.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.ApprovalHomeApplicationListRowBinding
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.viewholders.ApprovalHomeApplicationListRowViewHolder

class ApprovalHomeApplicationListAdapter(
    var items: Array<ApprovalApplicationListItem>
) : RecyclerView.Adapter<ApprovalHomeApplicationListRowViewHolder>() {

    override fun onBindViewHolder(holder: ApprovalHomeApplicationListRowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalHomeApplicationListRowViewHolder {
        val binding = ApprovalHomeApplicationListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalHomeApplicationListRowViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Everything one row needs: an icon resource with its width and height, a count, the
     * ApprovalPage the row stands for, and whether grouping by category is allowed. It also
     * carries an optional tile api id.
     */
    class ApprovalApplicationListItem(
        val iconDrawableId: Int,
        val iconWidth: Int,
        val iconHeight: Int,
        val count: Int,
        val approvalPage: ApprovalPage,
        val allowGroupingByCategory: Boolean,
        val relevantTileApiId: String?
    )
}
