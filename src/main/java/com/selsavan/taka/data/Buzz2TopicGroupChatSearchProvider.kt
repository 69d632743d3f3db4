/*
 * Shows the people who have permissions on a channel as a paged, searchable RecyclerView list,
 * loaded through BuzzViewModel; tapping a row passes that person to the controller to add to the
 * chat. setup must run first, because it creates the footer that setLoading uses, attaches the
 * header/footer adapter and loads the first page. Searches, selection changes and reaching the
 * last row all call loadUserPermissions, which replaces or appends to listItems on the main
 * thread. People whose display name is selected are left out, and if the channel is null nothing
 * loads.
 */
package com.selsavan.taka.data

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.Buzz2PeopleSearchRowBinding
import com.selsavan.taka.databinding.PeopleSearchCommonBinding
import com.selsavan.taka.model.AvatarOwner
import com.selsavan.taka.views.LogoFooterView
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class Buzz2TopicGroupChatSearchProvider(private val controller: UserAndGroupSearchController, private val channel: Buzz3Channel?,
                                        private val recyclerView: RecyclerView) : SearchProvider {

    private val listItems = ArrayList<AvatarOwner>()
    /**
     * Display names of people already chosen; rows whose name is in this set are skipped when
     * pages arrive.
     */
    private val selectedItems = HashSet<String>()
    private val adapter = HeaderRecyclerViewAdapter(PeopleAdapter())
    /**
     * Starts as true so that binding rows does not request a page before the first load finishes.
     */
    private var loading = true
    private var shouldLoadMore = false
    private var fetchedCount = 0
    /**
     * Increases with each request; a response is applied only if its generation still matches, so
     * a reply to an older query cannot overwrite a newer one.
     */
    private var requestGeneration = 0

    private lateinit var footer: LogoFooterView

    private val buzzViewModel = BuzzViewModel(DomoApplication.get())
    private var query: String? = null

    private fun requery() {
        loadUserPermissions(true, query)
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
        footer.setLoading(loading)
    }

    fun loadUserPermissions(clearList: Boolean, filter: String?) {
        channel?.let {
            // Every person fetched counts toward the offset, including those filtered out. For
            // example, 40 listed and 10 left out gives offset 50.
            val offset = if (!clearList) {
                Math.max(0, fetchedCount)
            } else {
                0
            }

            val weakThis = WeakReference(this)
            val generation = ++requestGeneration

            GlobalScope.launch(Dispatchers.Main) {
                val response = buzzViewModel.loadUserPermissions(it.id, PAGE_SIZE, offset, filter)
                // The weak reference lets the provider be collected while a request is pending;
                // the response is then dropped.
                weakThis.get()?.takeIf { it.requestGeneration == generation }?.let { search ->
                    response?.apply {
                        // Reattaches this adapter only when the RecyclerView is showing a
                        // different one.
                        if (search.recyclerView.adapter !== search.adapter) search.recyclerView.adapter = search.adapter
                        if (clearList) {
                            search.listItems.clear()
                            search.fetchedCount = 0
                        }
                        // Counts raw results before filtering, so the next offset skips every
                        // person already fetched.
                        search.fetchedCount += userPermissions?.size ?: 0

                        userPermissions?.forEach { it ->
                            AvatarOwner.fromPermission(it)?.let {
                                if (!search.selectedItems.contains(it.displayName)) {
                                    search.listItems.add(it)
                                }
                            }
                        }

                        // With total 120, pages of 50 give fetchedCount 50, then 100 (true), then
                        // 120 (false); an empty page also stops paging, even when the count is
                        // still below total.
                        search.shouldLoadMore = search.fetchedCount < total && userPermissions?.size != 0

                        search.setLoading(false)
                        search.adapter.notifyDataSetChanged()
                    } ?: run {
                        Snackbar.make(search.recyclerView, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
                        search.shouldLoadMore = false
                        search.setLoading(false)
                    }
                }
            }
        }
    }


    override fun onItemAdded(item: AvatarOwner?) {
        item?.displayName?.let {
            selectedItems.add(it)
            requery()
        }
    }

    override fun onItemRemoved(key: String?) {
        selectedItems.remove(key)
        requery()
    }

    override fun query(term: String?) {
        // The stored query becomes "" for a null term and is reused by requery and paging, while
        // this first load uses the raw term.
        query = term ?: ""
        loadUserPermissions(true, term)
    }

    override fun setup() {
        DomoApplication.getApplicationComponent().inject(this)

        // Must come before setLoading, because the footer is lateinit and setLoading updates it.
        footer = LogoFooterView(recyclerView.context)
        adapter.addFooterView(footer)

        recyclerView.adapter = adapter
        setLoading(true)
        loadUserPermissions(true, null)
    }

    inner class PersonViewHolder(private val itemBinding: Buzz2PeopleSearchRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        private val searchBinding = PeopleSearchCommonBinding.bind(itemBinding.root)
        private var item: AvatarOwner? = null

        fun addToTopic() {
            controller.addToChat(item!!)
        }

        fun bind(listItem: AvatarOwner) {
            this.item = listItem

            searchBinding.peopleSearchAvatar.setOwner(listItem)
            searchBinding.peopleSearchName.text = listItem.displayName
            searchBinding.peopleSearchTitle.text = listItem.title

            itemBinding.root.onClick {
                addToTopic()
            }
        }
    }

    inner class PeopleAdapter : RecyclerView.Adapter<PersonViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            val item = listItems[position]
            holder.bind(item)

            // Only the binding of the last row fetches the next page; setting loading first keeps
            // later binds from starting duplicate requests.
            if (position == listItems.size - 1 && !loading) {
                if (shouldLoadMore) {
                    setLoading(true)
                    loadUserPermissions(false, query)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val itemBinding = Buzz2PeopleSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PersonViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = listItems.size

        /**
         * Stable ids come from the hash of each person's id, which must not be null.
         */
        override fun getItemId(position: Int): Long = listItems[position].id!!.hashCode().toLong()
    }

    companion object {
        private val PAGE_SIZE = 50
    }
}
