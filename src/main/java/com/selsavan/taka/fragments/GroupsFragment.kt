/*
 * Shows two cursor-backed lists of groups, one limited to the current user's memberships and one
 * with every group, switched by two tabs under a single swipe-to-refresh layout. onViewCreated
 * injects dependencies, wires both lists and the tabs, then starts loaders 6 and 7. onCreateLoader
 * turns the shared search query into a selection through the nested builders, and onLoadFinished
 * either builds a header-wrapped GroupsAdapter or swaps the new cursor into the existing one.
 * Changing the query restarts both loaders, pull-to-refresh asks UserService to reload memberships
 * and groups, and the query survives recreation through the saved-state bundle.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.GroupsAdapter
import com.selsavan.taka.data.sqlitehelpers.SearchSelectionSelectionBuilder
import com.selsavan.taka.databinding.FragmentGroupsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.services.UserService
import com.google.android.material.tabs.TabLayout
import com.squareup.phrase.Phrase
import javax.inject.Inject

/**
 * Displays the list of groups, including a tab section for the user's groups, as well as
 * one for all groups. Users can navigate to a given group's members page.
 */
class GroupsFragment : BaseFragment<FragmentGroupsBinding>(FragmentGroupsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by applicationComponent.inject in onViewCreated; as a lateinit property, reading it
     * before then throws.
     */
    @Inject
    lateinit var mUserService: UserService
    /**
     * Search text shared by both loaders; null or empty means no name filter. It is restored in
     * onCreate, saved in onSaveInstanceState and replaced by onQueryTextChange.
     */
    private var mSearchQuery: String? = null

    /**
     * Sets up the "my groups" and "all groups" tabs and switches the visible list
     * when a tab is selected.
     */
    private fun setupTabs() {
        binding?.let { groupsBinding ->
            val myGroupsTab = groupsBinding.fragmentGroupTabs.newTab().setText(R.string.groups_my)
            val allGroupsTab = groupsBinding.fragmentGroupTabs.newTab().setText(R.string.groups_all)
            // Adding the tabs is deferred to the view's message queue, so the selection listener
            // registered below is already in place when TabLayout selects the first tab added.
            groupsBinding.fragmentGroupTabs.post {
                groupsBinding.fragmentGroupTabs.addTab(myGroupsTab)
                groupsBinding.fragmentGroupTabs.addTab(allGroupsTab)
            }
            groupsBinding.fragmentGroupTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs are matched by identity against the instance created above, and any
                    // other tab counts as all groups. The swipe layout is re-pointed at the list
                    // now shown, mirroring the my-groups registration in onViewCreated.
                    if (tab === myGroupsTab) {
                        binding?.groupsContainerMy?.show()
                        binding?.groupsContainerAll?.hide()
                        binding?.groupsSwipeRefreshLayout?.registerScrollingChild(binding?.groupsListMy)
                    } else {
                        binding?.groupsContainerMy?.hide()
                        binding?.groupsContainerAll?.show()
                        binding?.groupsSwipeRefreshLayout?.registerScrollingChild(binding?.groupsListAll)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                // Tapping the already visible tab scrolls its list back to the top.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    if (tab === myGroupsTab) {
                        binding?.groupsListMy?.smoothScrollToPosition(0)
                    } else {
                        binding?.groupsListAll?.smoothScrollToPosition(0)
                    }
                }
            })
        }
    }

    /**
     * Create called before OnViewCreated, in case there is anything that needs to occur before the view
     * is created.
     *
     * @param savedInstanceState the state to restore
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has saved state, so a fresh one starts with no query.
        if (savedInstanceState != null) {
            mSearchQuery = savedInstanceState.getString("currentSearchQuery")
        }
    }

    // Loader 6 loads the user's groups, loader 7 loads all groups
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val results: CursorLoader
        when (id) {
            6 -> {
                val membersSelectionBuilder = MyGroupsSelectionBuilder(mSearchQuery).invoke()
                results = CursorLoader(DomoApplication.get(), Group.CONTENT_URI, null, membersSelectionBuilder.selection,
                        membersSelectionBuilder.selectionArgs, "name COLLATE NOCASE")
            }

            else -> {
                val allGroupsSelectionBuilder = AllGroupsSelectionBuilder(mSearchQuery).invoke()
                results = CursorLoader(DomoApplication.get(), Group.CONTENT_URI, null, allGroupsSelectionBuilder.selection,
                        allGroupsSelectionBuilder.selectionArgs, "name COLLATE NOCASE")
            }
        }

        return results
    }

    /**
     * Creates the list adapter on the first load, otherwise swaps in the new cursor
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Once the activity or fragment is gone, the result is dropped and no view is touched.
        if (activity.isGone || isFragmentGone()) {
            return
        }

        // Any finished load stops the refresh indicator.
        binding?.groupsSwipeRefreshLayout?.isRefreshing = false
        // Ids other than 6 and 7 return without touching either list.
        val list: RecyclerView? = when (loader.id) {
            6 -> binding?.groupsListMy
            7 -> binding?.groupsListAll
            else -> return
        }

        // On the first load the list has no adapter, so a GroupsAdapter is created with the cursor
        // and wrapped for headers. Later loads keep that adapter and only swap the cursor, which
        // is why the else branch casts the wrapped adapter to CursorRecyclerViewAdapter.
        val adapter = list?.adapter as? HeaderRecyclerViewAdapter
        if (adapter == null) {
            val groupsAdapter = GroupsAdapter(cursor)
            groupsAdapter.setGroupsAdapterCallback(object : GroupsAdapter.GroupsAdapterCallback {

                /**
                 * Binds the data to the individual rows of the group list
                 */
                @SuppressLint("NewApi")
                override fun onBindViewHolder(viewHolder: GroupsAdapter.GroupViewHolder?, group: Group, groupId: String?, groupName: String) {
                    viewHolder?.itemBinding?.let { itemBinding ->
                        itemBinding.groupRowName.text = groupName
                        itemBinding.groupRowImage.setGroup(group)
                        // The count is passed to an ICU MessageFormat under the name "count", so
                        // the string resource can choose its wording from the number. The NewApi
                        // suppression above covers android.icu, which needs API 24.
                        itemBinding.groupRowMembers.text = MessageFormat.format(resources.getString(R.string.group_member_count),
                                hashMapOf<String, Any>("count" to getMemberCount(group)))
                        // Rows without a group id get no click listener of their own.
                        if (groupId != null) {
                            viewHolder.itemView.setOnClickListener { v ->
                                v.navigate(R.id.groupMembersAction, GroupMembersFragment.getBundle(groupId))
                            }
                        }
                    }
                }

                private fun getMemberCount(group: Group): Int {
                    // A missing member count is shown as 0.
                    return group.memberCount() ?: 0
                }
            })
            list?.adapter = HeaderRecyclerViewAdapter(groupsAdapter)
        } else {
            (adapter.wrappedAdapter as CursorRecyclerViewAdapter<*>).swapCursor(cursor)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (activity.isGone || isFragmentGone()) {
            return
        }

        val list: RecyclerView? = when (loader.id) {
            6 -> binding?.groupsListMy
            7 -> binding?.groupsListAll
            else -> return
        }

        // The header wrapper is unwrapped and the inner cursor adapter is given null, so it stops
        // referring to the cursor the loader is releasing.
        var adapter: RecyclerView.Adapter<*>? = list!!.adapter
        if (adapter is HeaderRecyclerViewAdapter) {
            adapter = adapter.wrappedAdapter
        }
        if (adapter != null) {
            (adapter as CursorRecyclerViewAdapter<*>).swapCursor(null)
        }
    }

    /**
     * Selects the groups the current user is a member of, optionally filtered by the
     * search query on the group name
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class MyGroupsSelectionBuilder(searchQuery: String?) : SearchSelectionSelectionBuilder(searchQuery) {
        /**
         * Selection and args are cleared first, so calling invoke again rebuilds them from
         * scratch.
         */
        operator fun invoke(): MyGroupsSelectionBuilder {
            mSelection = null
            mSelectionArgs = null
            val userId = if (DomoApplication.getCurrentUser() != null) DomoApplication.getCurrentUser()!!.id else ""
            // Phrase fills the placeholders, giving "id IN (SELECT groupId FROM group_members
            // WHERE userId=?)" with the user id bound as the only argument.
            mSelection = Phrase.from("id IN (SELECT {groupid} FROM {groupmembershiptable} WHERE {userid}=?)")
                    .put("groupid", "groupId")
                    .put("groupmembershiptable", "group_members")
                    .put("userid", "userId")
                    .format()
                    .toString()
            mSelectionArgs = arrayOf(userId)
            // The search text is bound as an argument, not joined into the SQL. For example, query
            // "run" appends " AND (name LIKE ?)" and sets args to [userId, "%run%"], matching
            // "run" anywhere in the name.
            if (!TextUtils.isEmpty(searchQuery)) {
                mSelection += " AND (name LIKE ?)"
                mSelectionArgs = arrayOf(userId, "%$searchQuery%")
            }

            return this
        }
    }

    /**
     * Pairs with the register call in onResume, so the fragment stays registered only while
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        DomoApplication.unregister(this)
    }

    /**
     * Called with each new query text. The empty views show no message when the query is empty and
     * a no-results message otherwise, and both loaders are restarted so their selections are
     * rebuilt with the new text.
     */
    fun onQueryTextChange(query: String?) {
        mSearchQuery = query

        binding?.let {
            if (TextUtils.isEmpty(mSearchQuery)) {
                it.emptyViewMy.setMessage(null)
                it.emptyViewAll.setMessage(null)
            } else {
                it.emptyViewMy.setMessage(getString(R.string.no_results_found))
                it.emptyViewAll.setMessage(getString(R.string.no_results_found))
            }
        }

        initOrRestartLoader(6, null, this)
        initOrRestartLoader(7, null, this)
    }

    /**
     * When the user pulls the SwipeRefreshLayout, reload the current user's group
     * memberships and the list of groups
     */
    override fun onRefresh() {
        // Memberships are reloaded only for a signed-in user, while groups are loaded either way.
        if (DomoApplication.getCurrentUser() != null) {
            mUserService.loadUserGroupMemberships(DomoApplication.getCurrentUser()?.id, false)
        }
        mUserService.loadGroups(null)
    }

    override fun onResume() {
        super.onResume()
        // Registration is undone in onPause.
        DomoApplication.register(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putString("currentSearchQuery", mSearchQuery)
    }

    /**
     * Sets the recyclerview with an adapter, empty view and layout manager
     * Sets the swipe refresh layout and tabs on the appropriate tab
     *
     * @param view The view holding the two recyclerView instances
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes first so mUserService is set before the refresh listener below can fire.
        applicationComponent.inject(this)
        binding?.let {
            it.groupsListMy.layoutManager = LinearLayoutManager(activity)
            it.groupsListAll.layoutManager = LinearLayoutManager(activity)

            it.groupsListMy.setEmptyView(it.emptyViewMy)
            it.groupsListAll.setEmptyView(it.emptyViewAll)

            it.groupsSwipeRefreshLayout.setOnRefreshListener(this)
            // The my-groups list is registered first, matching the first tab added in setupTabs.
            it.groupsSwipeRefreshLayout.registerScrollingChild(it.groupsListMy)
            setupSwipeRefreshLayout(it.groupsSwipeRefreshLayout)
            setupTabs()

            // Both loaders start with no arguments, because their filter comes from mSearchQuery,
            // which onCreate may already have restored.
            initOrRestartLoader(6, null, this)
            initOrRestartLoader(7, null, this)
        }
    }

    /**
     * Tracks the groups screen when it becomes visible while the fragment is resumed
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The screen is tracked only when it is both visible and resumed.
        if (isVisibleToUser && isResumed) {
            TrackingService.trackState("groups")
        }
    }

    /**
     * If a search query is present, only retrieve items which have a similar name
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class AllGroupsSelectionBuilder(searchQuery: String?) : SearchSelectionSelectionBuilder(searchQuery) {
        /**
         * With no query, selection and args stay null, so every group is returned.
         */
        operator fun invoke(): AllGroupsSelectionBuilder {
            mSelection = null
            mSelectionArgs = null
            if (!TextUtils.isEmpty(searchQuery)) {
                mSelection = "name like ?"
                mSelectionArgs = arrayOf("%$searchQuery%")
            }
            return this
        }
    }

    companion object {
        fun newInstance(): GroupsFragment {
            return GroupsFragment()
        }
    }
}
