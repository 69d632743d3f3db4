/*
 * Binds each row of a cursor of approval activity records: the row is turned into an
 * ApprovalYourActivityRecord and handed to the row view holder. The myActivity flag fixed at
 * construction is passed unchanged into every view holder created, so one adapter shows either the
 * user's own activity or the other view, never a mix.
 */
package com.selsavan.taka.adapters

import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.databinding.ApprovalActivityRowBinding
import com.selsavan.taka.model.contracts.ApprovalYourActivityRecord
import com.selsavan.taka.viewholders.ApprovalActivityRowViewHolder

class ApprovalActivityAdapter(
    cursor: Cursor,
    private val myActivity: Boolean
) : CursorRecyclerViewAdapter<ApprovalActivityRowViewHolder>(cursor) {

    override fun onBindViewHolder(viewHolder: ApprovalActivityRowViewHolder?, cursor: Cursor?) {
        val activity = ApprovalYourActivityRecord.buildFromCursor(cursor)
        viewHolder?.bind(activity!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalActivityRowViewHolder {
        val binding = ApprovalActivityRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalActivityRowViewHolder(binding, myActivity)
    }
}
