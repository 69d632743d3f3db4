/*
 * Shows a read-only, scrollable list of owners handed over in the launching Intent. newIntent
 * copies the given list into a parcelable extra, the lazy owners property reads it back on first
 * use, and OwnerAdapter serves one row per entry through OwnerViewHolder, which binds an avatar
 * and a name. Pull-to-refresh is switched off and nothing reloads the list, so the rows stay fixed
 * while the activity lives.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityPeopleSearchBinding
import com.selsavan.taka.databinding.PeopleSearchCommonBinding
import com.selsavan.taka.databinding.PeopleSearchRowBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.model.Owner
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.PeopleSearchSpacesItemDecoration

class OwnerListActivity : BaseActivity() {

    class OwnerViewHolder(
        private val itemBinding: PeopleSearchRowBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The row layout also holds the common people-search views, so a second binding over the
         * same root reaches the avatar, name and title.
         */
        private val searchBinding = PeopleSearchCommonBinding.bind(itemBinding.root)

        init {
            searchBinding.peopleSearchTitle.hide()
            // A tap anywhere on the row is forwarded to the avatar, so the row reacts as an avatar
            // click would.
            itemBinding.root.onClick { searchBinding.peopleSearchAvatar.performClick() }
        }

        fun bind(owner: Owner) {
            searchBinding.peopleSearchAvatar.setOwner(AvatarOwner.fromOwner(owner))

            // With a null or blank name, a name is looked up from the id, by group or user kind,
            // and written back into the Owner itself, so later binds of the same item skip the
            // lookup.
            if (owner.displayName.isNullOrBlank()) {
                if (owner.isGroup) {
                    owner.displayName = ModelUtils.getGroupDisplayName(owner.id)
                } else {
                    owner.displayName = ModelUtils.getUserDisplayName(owner.id)
                }
            }
            searchBinding.peopleSearchName.text = owner.displayName
        }
    }

    inner class OwnerAdapter : RecyclerView.Adapter<OwnerViewHolder>() {
        override fun onBindViewHolder(holder: OwnerViewHolder, position: Int) {
            // getItemCount gives 0 when owners is null, so rows are only bound once a list is
            // present.
            val o = owners!![position]
            holder.bind(o)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OwnerViewHolder {
            val binding = PeopleSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OwnerViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return owners?.size ?: 0
        }

    }


    /**
     * Read once, on first access, from the extra newIntent writes; the !! throws if the activity
     * was started with no extras.
     */
    private val owners: ArrayList<Owner>? by lazy {
        intent.extras!!.getParcelableArrayList(EXTRA_OWNERS)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityPeopleSearchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.emptyView.hide()

        // Refreshing is turned off because the list comes only from the Intent.
        binding.swipeRefreshLayout.isEnabled = false

        showBackButtonOnToolbar(binding.toolbar.toolbar)
        title = getString(R.string.owner_plural).capitalize()

        binding.peopleList.layoutManager = LinearLayoutManager(this)
        binding.peopleList.addItemDecoration(PeopleSearchSpacesItemDecoration())
        binding.fastScroller.setRecyclerView(binding.peopleList)

        binding.peopleList.adapter = OwnerAdapter()
    }

    companion object {

        private const val EXTRA_OWNERS = "owners"

        fun newIntent(context: Context, owners: List<Owner>): Intent {
            val intent = Intent(context, OwnerListActivity::class.java)
            // Copied into an ArrayList because that is the type the parcelable-list extra takes.
            intent.putParcelableArrayListExtra(EXTRA_OWNERS, ArrayList(owners))
            return intent
        }
    }
}
