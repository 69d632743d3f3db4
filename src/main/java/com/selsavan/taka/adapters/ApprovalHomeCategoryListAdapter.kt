/*
 * Binds approval categories from a cursor: each row becomes an ApprovalCategoryRecord and is bound
 * together with the adapter-wide page, tile api id and current searchBy text. Each new view holder
 * receives the result launcher. Since searchBy and approvalsActionLauncher are vars, a new value
 * reaches only rows bound, or holders created, after the change.
 */
package com.selsavan.taka.adapters

import android.content.Intent
import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.databinding.ApprovalHomeCategoryListRowBinding
import com.selsavan.taka.model.ApprovalPage
import com.selsavan.taka.model.contracts.ApprovalCategoryRecord
import com.selsavan.taka.viewholders.ApprovalCategoryViewHolder

class ApprovalHomeCategoryListAdapter(
    cursor: Cursor?,
    val approvalPage: ApprovalPage,
    val relevantTileApiId: String?,
    var searchBy: String?,
    var approvalsActionLauncher: ActivityResultLauncher<Intent>
) : CursorRecyclerViewAdapter<ApprovalCategoryViewHolder>(cursor) {

    override fun onBindViewHolder(viewHolder: ApprovalCategoryViewHolder, cursor: Cursor) {
        val category = ApprovalCategoryRecord.buildFromCursor(cursor)
        // When no record can be built from the row, bind is skipped and the holder keeps whatever
        // it last showed.
        category?.let { viewHolder.bind(it, approvalPage, relevantTileApiId, searchBy) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalCategoryViewHolder {
        val binding = ApprovalHomeCategoryListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalCategoryViewHolder(binding, approvalsActionLauncher)
    }
}
