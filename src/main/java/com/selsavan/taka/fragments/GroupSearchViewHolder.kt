/*
 * Holds a group row in the search results. The shared row binding and behaviour come from
 * AbstractSearchViewHolder, and only the avatar source is group specific.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import androidx.compose.runtime.internal.StabilityInferred
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.SearchUserRowBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.viewholders.AbstractSearchViewHolder

/**
 * This class defines the group row ViewHolder type for the search results
 */
@StabilityInferred(parameters = 0b0)
class GroupSearchViewHolder(controller: UserAndGroupSearchController, itemBinding: SearchUserRowBinding) :
    AbstractSearchViewHolder(controller, itemBinding) {

    /**
     * Builds the group record from the cursor's current row, so the cursor must already be
     * positioned on a group row.
     */
    override fun getAvatarOwner(cursor: Cursor) = AvatarOwner(GroupRecord.buildFromCursor(cursor))
}
