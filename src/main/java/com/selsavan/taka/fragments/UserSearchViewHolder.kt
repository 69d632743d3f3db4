/*
 * Supplies avatars for user rows in search results: the base search view holder asks for an owner,
 * and this class builds a user record from the cursor and wraps it.
 */
package com.selsavan.taka.fragments

import android.database.Cursor

import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.SearchUserRowBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.viewholders.AbstractSearchViewHolder

class UserSearchViewHolder(controller: UserAndGroupSearchController, itemBinding: SearchUserRowBinding) :
    AbstractSearchViewHolder(controller, itemBinding) {
    override fun getAvatarOwner(cursor: Cursor): AvatarOwner {
        // A new record and owner are built on every call, so nothing carries over between rows.
        val user = UserRecord.buildFromCursor(cursor)
        return AvatarOwner(user)
    }
}
