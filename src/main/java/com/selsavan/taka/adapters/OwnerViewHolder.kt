/*
 * Binds a possibly null owner to an avatar view, showing a user when ownerType is exactly "USER"
 * and a group for any other type; a null owner leaves the avatar untouched.
 */
package com.selsavan.taka.adapters

import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.GoalsPeopleImageRowBinding
import com.selsavan.taka.model.networkresponse.Owner

class OwnerViewHolder(private val itemBinding: GoalsPeopleImageRowBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(owner: Owner?) {
        owner?.let {
            if (owner.ownerType == "USER") {
                itemBinding.avatar.setUser(owner.ownerId.toString())
            } else {
                itemBinding.avatar.setGroup(owner.ownerId.toString())
            }
        }
    }
}
