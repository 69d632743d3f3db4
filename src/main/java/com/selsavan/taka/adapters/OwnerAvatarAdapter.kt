/*
 * Shows up to six owner avatars in a RecyclerView and, when there are more owners, a seventh pill
 * row reading "+N" that calls onMoreClick when tapped. getItemCount caps the row count, and
 * getItemViewType gives avatar rows to positions below MAX_AVATARS and the pill to the rest.
 * onCreateViewHolder and onBindViewHolder then switch on that type. The number on the pill comes
 * from the count passed in, not from the size of the list.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.PeopleImageRowBinding
import com.selsavan.taka.databinding.PeoplePillRowBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.Owner

class OwnerAvatarAdapter(
    val owners: List<Owner>,
    val count: Int,
    val onMoreClick: () -> Unit
) : RecyclerView.Adapter<OwnerAvatarAdapter.OwnerAvatarViewHolderBase>() {
    companion object {
        const val VIEW_TYPE_AVATAR = 0
        const val VIEW_TYPE_MORE_PILL = 1
        const val MAX_AVATARS = 6
    }

    /**
     * Example: 4 owners give 4 rows; 9 owners give 7 rows, six avatars plus the pill at position
     * 6.
     */
    override fun getItemCount() = if (owners.size <= MAX_AVATARS) owners.size else MAX_AVATARS + 1

    override fun getItemViewType(position: Int) =
        if (position < MAX_AVATARS) VIEW_TYPE_AVATAR else VIEW_TYPE_MORE_PILL

    override fun onBindViewHolder(holder: OwnerAvatarViewHolderBase, position: Int) =
        if (holder is OwnerAvatarViewHolder)
            holder.bind(owners[position])
        else
            (holder as MorePillViewHolder).bind(count - MAX_AVATARS)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == VIEW_TYPE_AVATAR) {
            val itemBinding = PeopleImageRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            OwnerAvatarViewHolder(itemBinding)
        } else {
            val itemBinding = PeoplePillRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MorePillViewHolder(itemBinding)
        }

    open class OwnerAvatarViewHolderBase(view: View) : RecyclerView.ViewHolder(view)

    inner class MorePillViewHolder(private val itemBinding: PeoplePillRowBinding) :
        OwnerAvatarViewHolderBase(itemBinding.root) {

        /**
         * The click listener is set once per holder, since the pill has no per-row data besides
         * its text.
         */
        init {
            itemBinding.root.setOnClickListener { onMoreClick() }
        }

        fun bind(count: Int) {
            itemBinding.aboutFragmentPersonPill.text = "+$count"
        }
    }

    class OwnerAvatarViewHolder(private val itemBinding: PeopleImageRowBinding) :
        OwnerAvatarViewHolderBase(itemBinding.root) {

        fun bind(owner: Owner) {
            val avatarOwner = AvatarOwner.fromOwner(owner)
            itemBinding.aboutFragmentPersonAvatar.setOwner(avatarOwner)
        }
    }
}
