/*
 * Shows a searchable list of users and groups in a RecyclerView and reports the row the user taps.
 * A call to query, or a change in selection, leads to loadUsers. That function fetches entries
 * through BuzzViewModel on the main dispatcher. It rebuilds listItems without entries that are
 * already selected or already listed, then refreshes the adapter. The selected set and the last
 * query are shared by these paths. A generation counter makes sure only the most recent load
 * updates the list.
 */
package com.selsavan.buzz.contollers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.BuzzSearchRowBinding
import com.selsavan.buzz.model.BuzzUserGroup
import com.selsavan.buzz.model.SearchProvider
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.DomoUtilsApplication
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.launch
import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import com.selsavan.domoutils.extensions.onClick

class BuzzUserSearchProvider(
    private val controller: Action1<BuzzUserGroup>,
    private val recyclerView: RecyclerView,
) : SearchProvider {
    /**
     * Selected entries are matched by id and type in the comparisons below, not by set equality,
     * so another instance with the same key still counts as selected.
     */
    private val selectedItems = HashSet<BuzzUserGroup>()
    private val listItems = ArrayList<BuzzUserGroup>()
    private val adapter = HeaderRecyclerViewAdapter(PeopleAdapter())
    private var query: String? = null
    /**
     * Each loadUsers call increments this counter before it launches. If load 1 finishes after
     * load 2 has started, 1 != 2 and load 1's result is dropped.
     */
    private var loadGeneration = 0
    private val buzzViewModel = BuzzViewModel(
        DomoUtilsApplication.get()
    )

    /**
     * Passes the stored query, which is null until query() has been called and "*" after a null
     * term.
     */
    private fun requery() {
        loadUsers(query)
    }

    inner class PersonViewHolder(private val itemBinding: BuzzSearchRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Holds the entry bound most recently, so a click on a recycled row reports the row's
         * current entry.
         */
        private var item: BuzzUserGroup? = null
        fun addToTopic() {
            controller.run(item)
        }

        fun bind(listItem: BuzzUserGroup) {
            item = listItem
            // Matches the type loadUsers upper-cases, so lowercase entity types from the model
            // still count as users.
            if (listItem.type == "USER") {
                itemBinding.avatar.setUser(listItem.id)
            } else {
                itemBinding.avatar.setGroup(listItem.id)
            }
            itemBinding.name.text = listItem.displayName
            itemBinding.root.onClick { addToTopic() }
        }

    }

    inner class PeopleAdapter : RecyclerView.Adapter<PersonViewHolder>() {
        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            holder.bind(listItems[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val itemBinding = BuzzSearchRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PersonViewHolder(itemBinding)
        }

        init {
            // Requires getItemId to give each listed entry its own id. That id is derived from
            // both the type and the id, so a user and a group with equal ids stay distinct.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        override fun getItemId(position: Int): Long {
            // Stable ids come from the hash of the type and id strings together.
            return (listItems[position].type + ":" + listItems[position].id).hashCode().toLong()
        }
    }

    fun loadUsers(filter: String?) {
        // The coroutine holds the view only weakly. If the view has been collected by the time the
        // load returns, the result is discarded.
        val recyclerViewRef = WeakReference(recyclerView)
        val generation = ++loadGeneration
        GlobalScope.launch(Dispatchers.Main) {
            val users = buzzViewModel.loadUsersAndGroups(filter)
            // Checked after the suspending load, because newer calls may have started while it
            // ran.
            if (generation != loadGeneration) return@launch
            val rv = recyclerViewRef.get() ?: return@launch
            if (users != null) {
                // The adapter is reattached here, so results show even if setup was not called.
                rv.adapter = adapter
                // The list is rebuilt from scratch. Entries with a null id or entityType are
                // skipped.
                listItems.clear()
                for (u in users) {
                    u.id?.let { uUid ->
                        u.entityType?.let { uType ->
                            BuzzUserGroup(uUid, uType.uppercase(Locale.getDefault()), u.displayName).run {
                                // Skip entries that are already selected or already listed
                                if (!selectedItems.any { it.id == this.id && it.type == this.type }
                                    && !listItems.any { it.id == this.id && it.type == this.type }) {
                                    listItems.add(this)
                                }
                            }
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            } else {
                // A null result means the load failed. The previous list stays as it was and only
                // a message is shown.
                Snackbar.make(rv,
                    R.string.error_unable_to_get_user_list,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * A null item is ignored. Otherwise the list reloads so the newly selected entry drops out.
     */
    override fun onItemAdded(item: BuzzUserGroup?) {
        if (item != null) {
            selectedItems.add(item)
            requery()
        }
    }

    override fun onItemRemoved(item: BuzzUserGroup?) {
        // Removes every selected entry with the same id and type, then reloads so the entry can
        // appear in results again.
        selectedItems.removeAll { it.id == item?.id && it.type == item?.type }
        requery()
    }

    override fun query(term: String?) {
        // The stored value falls back to "*" for later requeries, while this load receives the
        // term unchanged, null included.
        query = term ?: "*"
        loadUsers(term)
    }

    override fun setup() {
        // Attaches the adapter before any results arrive.
        recyclerView.adapter = adapter
    }
}
