/*
 * Pages through a channel's user and group permissions from BuzzViewModel and shows them in a
 * RecyclerView as a pick list that leaves out entries already selected. A new search, a selection
 * change or setup starts a load that clears the list. Binding the last row fetches the next page
 * of 100 entries, at an offset counting every entry received so far. A generation counter discards
 * responses from loads overtaken by a newer clearing load, and the loading and shouldLoadMore
 * flags stop the bind callback from starting overlapping page loads. Tapping a row passes its item
 * to the controller.
 */
package com.selsavan.buzz.contollers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzSearchRowBinding
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.BuzzUserGroup
import com.selsavan.buzz.model.SearchProvider
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class BuzzGroupChatSearchProvider(private val controller: Action1<BuzzUserGroup>,
                                  private val channel: Buzz3Channel?, private val recyclerView: RecyclerView): SearchProvider {

    companion object {
        private const val PAGE_SIZE = 100
    }

    /**
     * Entries are matched by id and type here, not by object equality, both when filtering results
     * and when removing.
     */
    private val selectedItems = HashSet<BuzzUserGroup>()
    private val listItems = ArrayList<BuzzUserGroup>()
    private val adapter: HeaderRecyclerViewAdapter = HeaderRecyclerViewAdapter(PeopleAdapter())

    private var shouldLoadMore = false
    private var query: String? = null
    /**
     * Starts true, so no page load can start from binding until the first response has arrived.
     */
    private var loading = true
    private var receivedCount = 0
    /**
     * Only clearing loads increment this, so a pending page load is also dropped when a new search
     * starts.
     */
    private var generation = 0
    private val buzzViewModel : BuzzViewModel = BuzzViewModel(BuzzApplication.get())

    private fun requery() {
        loadUserPermissions(true, query)
    }

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun loadUserPermissions(clearList: Boolean, filter: String?) {
        // With no channel nothing is requested and the list stays as it is.
        val chan = channel ?: return
        var offset = 0
        if(!clearList) {
            // Every entry the server returned for this filter counts toward the offset, including
            // selected ones left out of listItems. With 97 listed and 3 selected, the next page starts at 100.
            offset = max(0,  receivedCount)
        }
        if (clearList) {
            generation++
        }
        val gen = generation

        val view = WeakReference(recyclerView)
        GlobalScope.launch(Dispatchers.Main) {
            val response = buzzViewModel.loadUserPermissions(
                chan.id,
                PAGE_SIZE,
                offset,
                filter
            )
            // A load whose remembered generation no longer matches was overtaken by a newer
            // clearing load, so an older search that finishes late cannot overwrite the newer
            // list.
            if (gen != generation) return@launch

            view.get()?.let { rv ->
                response?.let { received ->
                    rv.adapter = adapter
                    if (clearList) {
                        listItems.clear()
                        receivedCount = 0
                    }
                    // Counted before filtering, so the offset matches the server's position even
                    // when entries are dropped as selected, duplicate, or missing an id or type.
                    receivedCount += received.userPermissions?.size ?: 0
                    received.userPermissions?.forEach { permission ->
                        permission.id?.let userPerm@{ id ->
                            permission.type?.let userType@{type  ->
                                val name : String? = if (type == "USER") {
                                    BuzzApplication.getUser(id)?.displayName
                                } else {
                                    BuzzApplication.getGroup(id)?.displayName
                                }
                                BuzzUserGroup(id, type, name)
                            }
                        }?.let { userPerm ->
                            if (!selectedItems.any { it -> userPerm.id == it.id && userPerm.type == it.type }) { //add it if it is not already selected
                                // An entry that arrives again on a later page is listed only once.
                                if(!listItems.any { item -> userPerm.id == item.id && userPerm.type == item.type }) {
                                    listItems.add(userPerm)
                                }
                            }
                        }
                    }


                    // With a total of 250, paging continues after 100 and 200 received entries and
                    // stops at 250; an empty page also stops it.
                    shouldLoadMore = receivedCount < received.total && received.userPermissions?.size != 0
                    setLoading(false)

                    adapter.notifyDataSetChanged()
                } ?: run {
                    // A failed request disables paging until the next clearing load.
                    Snackbar.make(rv, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG)
                        .show()
                    shouldLoadMore = false
                    setLoading(false)
                }
            }
        }
    }

    override fun onItemAdded(item: BuzzUserGroup?) {
        item?.let {
            selectedItems.add(it)
            requery()
        }
    }

    override fun onItemRemoved(item: BuzzUserGroup?) {
        // Matching by id and type removes the entry even when a different instance describing it
        // is passed in.
        selectedItems.removeAll { item?.id == it.id && item?.type == it.type }
        requery()
    }

    override fun query(term: String?) {
        // A null term is stored as an empty string, which later requeries and page loads use,
        // while this first load still receives the null.
        query = term ?: ""
        loadUserPermissions(true, term)
    }

    override fun setup() {
        recyclerView.adapter = adapter
        setLoading(true)
        loadUserPermissions(true, null)
    }

    inner class PeopleAdapter: RecyclerView.Adapter<PersonViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            holder.bind(listItems[position])
            // Reaching the last row fetches the next page; setting loading first keeps later binds
            // from requesting the same page again.
            if (position == listItems.size - 1 && !loading && shouldLoadMore) {
                setLoading(true)
                loadUserPermissions(false, query)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            return PersonViewHolder(BuzzSearchRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false))
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        /**
         * The id is derived from the type and id text, so the same entity keeps the same id across
         * reloads.
         */
        override fun getItemId(position: Int): Long = (listItems[position].type + ":" + listItems[position].id).hashCode().toLong()
    }

    inner class PersonViewHolder(private val itemBinding: BuzzSearchRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        private var item: BuzzUserGroup? = null

        fun addToTopic() {
            controller.run(item)
        }

        fun bind(listItem: BuzzUserGroup) {
            item = listItem
            if(listItem.type == "USER") {
                itemBinding.avatar.setUser(listItem.id)
            } else {
                itemBinding.avatar.setGroup(listItem.id)
            }
            itemBinding.name.text = listItem.displayName
            // The listener calls addToTopic, which reads the item set by the latest bind, so a
            // recycled holder sends its current row.
            itemBinding.root.onClick { addToTopic() }
        }
    }
}
