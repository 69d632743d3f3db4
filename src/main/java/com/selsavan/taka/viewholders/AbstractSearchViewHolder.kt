/*
 * Binds one user-or-group search result row from a database cursor and wires two taps on it. Each
 * bind reads the current cursor row into an AvatarOwner and keeps it in item, which the click
 * handlers read later. A tap on the whole row adds that owner to the chat through the controller.
 * A tap on the avatar opens a profile. Subclasses change only how the cursor becomes an owner.
 */
package com.selsavan.taka.viewholders

import android.database.Cursor
import android.view.View
import com.selsavan.taka.R
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.PeopleSearchCommonBinding
import com.selsavan.taka.databinding.SearchUserRowBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.domoutils.extensions.onClick

open class AbstractSearchViewHolder(
    private val controller: UserAndGroupSearchController,
    private val itemBinding: SearchUserRowBinding
) : SearchViewHolder(itemBinding.root) {

    /**
     * Bound over the same root view as itemBinding, so both bindings address one row.
     */
    private val commonBinding: PeopleSearchCommonBinding

    /**
     * The owner last bound. It stays null until the first bind, and both click handlers do nothing
     * while it is null.
     */
    private var item: AvatarOwner? = null

    private fun addOwner() {
        val item = this.item
        if (item != null) {
            controller.addToChat(item)
        }
    }

    private fun showProfile() {
        val aItem = item ?: return
        val id = aItem.id
        // Groups and owners without an id never navigate, so tapping their avatar does nothing.
        if (id != null && aItem.isUser) {
            itemView.navigate(
                R.id.profileAction,
                ProfileNavFragment.getBundle(id)
            )
        }
    }

    /**
     * Final so that every subclass fills the avatar, name and title the same way, varying only
     * getAvatarOwner.
     */
    final override fun bind(cursor: Cursor) {
        val owner = getAvatarOwner(cursor)
        item = owner
        commonBinding.peopleSearchAvatar.setOwner(owner)
        commonBinding.peopleSearchName.text = item?.getDisplayName()
        commonBinding.peopleSearchTitle.text = item?.getTitle()
    }

    /**
     * The default reads the row as a user record. Override it for cursors that hold other kinds of
     * owner.
     */
    open fun getAvatarOwner(cursor: Cursor): AvatarOwner {
        return AvatarOwner(UserRecord.buildFromCursor(cursor))
    }

    init {
        this.commonBinding = PeopleSearchCommonBinding.bind(itemBinding.root)
        this.commonBinding.peopleSearchAvatar.onClick { showProfile() }
        itemBinding.root.onClick { addOwner() }
    }
}
