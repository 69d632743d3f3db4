/*
 * Shows a card's owners as a count, a label and a horizontal strip of avatars, built from the
 * card's comma-separated group and user owner ids. The owner list is kept after binding so that a
 * tap on the container, or the adapter's callback, opens OwnerListActivity with it. Until a bind
 * with a non-null card, these do nothing.
 */
package com.selsavan.taka.viewholders

import android.icu.text.MessageFormat
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.activities.OwnerListActivity
import com.selsavan.taka.adapters.OwnerAvatarAdapter
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.selsavan.domoutils.extensions.getActivity

class AboutFragmentOwnersViewHolder(private val itemBinding: AboutFragmentPeopleListBinding) : AboutViewHolderBase(itemBinding.root) {

    private var owners: List<Owner>? = null

    init {
        itemBinding.aboutFragmentPeopleImages.layoutManager = DynamiclySizedLinearLayoutManager(itemView.activityOrNull(), RecyclerView.HORIZONTAL, false)
        itemBinding.aboutFragmentPeopleImages.addItemDecoration(PeopleImagesSpacesItemDecoration())

        itemBinding.aboutFragmentPeopleContainer.onClick {
            openFullList()
        }
    }

    private fun openFullList() {
        if (owners != null) {
            itemView.context.getActivity()?.run {
                startActivity(OwnerListActivity.newIntent(this, owners!!))
                ViewUtils.defaultEnterTransition(this)
            }
        }
    }

    fun bindWithData(card: CardAndFullJoinDataView?) {
        if (card != null) {
            // Groups come first, then users: groupOwnerIds "a,b" and userOwnerIds "c" give three
            // owners. takeIf turns an empty string into an empty list, since "".split(",") would
            // yield one blank id.
            val owners: MutableList<Owner> = arrayListOf()

            (card.groupOwnerIds()?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf())
                    .map { Owner(id = it, type = "GROUP") }
                    .run {
                        owners.addAll(this)
                    }

            (card.userOwnerIds()?.takeIf { it.isNotEmpty() }?.split(",") ?: listOf())
                    .map { Owner(id = it, type = "USER") }
                    .run {
                        owners.addAll(this)
                    }
            itemBinding.aboutFragmentTotalViews.text = owners.size.toString()
            // ICU MessageFormat fills the named count argument of the owner_pluralizable pattern
            // with the same total shown above.
            itemBinding.aboutFragmentViewsDescription.text =
                    MessageFormat.format(itemView.resources.getString(R.string.owner_pluralizable),
                            mapOf("count" to owners.size))


            itemBinding.aboutFragmentPeopleImages.adapter = OwnerAvatarAdapter(owners, owners.size) { openFullList() }

            // Stored only after the adapter is set; a null card leaves the previous owners and
            // views unchanged.
            this.owners = owners
        }
    }

}
