/*
 * Shows the user's groups in one list. With no group type, the list is a summary: owned, member
 * and all groups, each under a header, with up to three groups per section. With a group type, it
 * shows only that kind of group as one paged list with no headers. loadGroups fetches the data in
 * a coroutine and passes the lists to setup, which rebuilds or extends the shared groups rows that
 * GroupAdapter draws. A refresh or a new search resets offset to zero, so setup clears the list;
 * scrolling near the end raises offset by one page, so setup appends.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.GroupListActivity
import com.selsavan.taka.adapters.GroupsAdapter
import com.selsavan.taka.databinding.FragmentGroups2Binding
import com.selsavan.taka.databinding.GroupRowBinding
import com.selsavan.taka.databinding.ViewAllHeaderBinding
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.network.Api
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class Groups2Fragment : BaseFragment<FragmentGroups2Binding>(FragmentGroups2Binding::class.java),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected in onCreateView. Every load uses it, so no load may start before that.
     */
    @Inject
    lateinit var userApi: Api.Users

    companion object {
        /**
         * GROUP marks an item row. OWNER, MEMBER and ALL are both the group types passed to
         * newInstance and the types of header rows.
         */
        private const val GROUP = "GROUP"
        const val OWNER = "OWNER"
        const val MEMBER = "MEMBER"
        const val ALL = "ALL"
        private const val ARG_GROUP_TYPE = "groupType"
        /**
         * Page size when one group type is shown, and also the step by which offset grows.
         */
        private const val COUNT_ALL = 50

        /**
         * Groups per section in summary mode. A header shows its view-all link when the section
         * total is more than 3, which matches this value.
         */
        private const val COUNT_SUMMARY = 3
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_GROUP = 1
        /**
         * Paging starts once the last visible row is within this many rows of the end.
         */
        private const val SCROLL_THRESHOLD = 15

        @JvmStatic
        fun newInstance(groupType: String?): Groups2Fragment {
            val fragment = Groups2Fragment()
            val args = Bundle()
            args.putString(ARG_GROUP_TYPE, groupType)
            fragment.arguments = args
            return fragment
        }
    }

    private val adapter = GroupAdapter()
    /**
     * Rows shared by setup and GroupAdapter. Header wrappers have a null group; item wrappers hold
     * a group and have type GROUP.
     */
    private val groups = arrayListOf<GroupWrapper>()

    val groupType: String? by lazy {
        requireArguments().getString(ARG_GROUP_TYPE)
    }
    var searchQuery = ""

    //load tab if possible
    private fun lazyLoad() {
        // Starting at offset 0 makes setup replace the rows instead of appending to them.
        offset = 0
        loadGroups()
    }


    /**
     * These totals are set only from the group summary response. In other modes they keep their
     * last values, and they still decide whether headers show view all.
     */
    private var ownedGroupsCount = 0
    private var allGroupsCount = 0
    private var memberGroupsCount = 0
    /**
     * Index of the first group in the page being requested. Paging grows it by COUNT_ALL.
     */
    var offset = 0
    /**
     * Set when a scroll asks for the next page and cleared in setup, so the scroll listener
     * requests one page at a time.
     */
    private var loadingNewPage = false

    private fun loadGroups() {
        // Cancelling the running children stops an older request from finishing after a newer one
        // and overwriting its rows.
        with(DomoCoroutines) { fragmentCoroutineScope() }.job.cancelChildren()//cancel previous requests

        binding?.loadingView?.show()
        launch {
            // Without a signed-in user who has an id, nothing is fetched and the loading view
            // stays shown.
            val currentUser = DomoApplication.getCurrentUser() ?: return@launch
            val userId = currentUser.id ?: return@launch

            // Summary mode without a search uses one summary call, which also returns the totals.
            // A failed call passes nulls to setup, and since offset is 0 here, this ends in the
            // zero state.
            if (groupType == null && searchQuery.isBlank()) {
                val response = userApi.getGroupSummary().awaitResult()
                if (response is Result.Ok) {
                    val value = response.value
                    ownedGroupsCount = value.ownedGroupsCount ?: 0
                    allGroupsCount = value.allGroupsCount ?: 0
                    memberGroupsCount = value.memberGroupsCount ?: 0
                    this@Groups2Fragment.setup(
                        value.ownerGroups,
                        value.memberGroups,
                        value.allGroups,
                        searchQuery
                    )
                } else {
                    this@Groups2Fragment.setup(null, null, null, searchQuery)
                }
            } else {

                // For a search or a single type, up to three requests run in parallel on the IO
                // dispatcher. A section that groupType does not select yields null without a
                // request. With groupType null, each section asks for COUNT_SUMMARY groups;
                // otherwise it asks for COUNT_ALL starting at offset.
                val ownedGroups = async(Dispatchers.IO) {

                    if (groupType == OWNER || groupType == null) {
                        try {
                            userApi.getGroupsForOwner(
                                userId,
                                if (groupType == null) COUNT_SUMMARY else COUNT_ALL,
                                searchQuery,
                                offset
                            )
                                .execute()
                        } catch (e: Throwable) {
                            // Any failure becomes null, so a failing section is simply left out
                            // and the other sections still load.
                            null
                        }
                    } else {
                        null
                    }
                }

                val yourGroups = async(Dispatchers.IO) {
                    if (groupType == MEMBER || groupType == null) {
                        try {
                            userApi.getGroupsForUser(
                                userId,
                                if (groupType == null) COUNT_SUMMARY else COUNT_ALL,
                                searchQuery,
                                offset
                            ).execute()
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                }

                val allGroups = async(Dispatchers.IO) {
                    if (groupType == ALL || groupType == null) {
                        try {
                            userApi.getAllGroups(
                                if (groupType == null) COUNT_SUMMARY else COUNT_ALL,
                                searchQuery,
                                offset
                            ).execute()
                        } catch (e: Throwable) {
                            null
                        }
                    } else {
                        null
                    }
                }

                // All three results are awaited before setup, so sections always come in the order
                // owner, member, all. A missing or unsuccessful response gives a null body here.
                val ownerGroups = ownedGroups.await()?.body()
                val memberGroups = yourGroups.await()?.body()
                val wholeGroups = allGroups.await()?.body()

                this@Groups2Fragment.setup(ownerGroups, memberGroups, wholeGroups, searchQuery)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens before inflating, so userApi is ready by onViewCreated, the earliest
        // point a load can start.
        DomoApplication.getApplicationComponent().inject(this)
        binding = FragmentGroups2Binding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }


    override fun onPause() {
        super.onPause()
        // Registration with DomoApplication lasts only from onResume to onPause.
        DomoApplication.unregister(this)
    }

    fun onQueryTextChange(newText: String?) {
        updateSearch(newText)
    }

    override fun onRefresh() {
        offset = 0
        loadGroups()
    }

    override fun onResume() {
        super.onResume()
        DomoApplication.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.groupsList?.layoutManager = LinearLayoutManager(context)
        binding?.groupsList?.adapter = adapter

        // Paging applies only to a single group type. Summary mode gets no scroll listener, so its
        // offset stays 0.
        if (groupType != null) {
            binding?.groupsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls can ask for more.
                    if (dy <= 0) return

                    val lastPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Example: with 50 rows, this passes once row 36 or later is the last visible
                    // row, since 50 - 15 = 35.
                    if (lastPosition > adapter.itemCount - SCROLL_THRESHOLD) {
                        // A full last page means more may follow. With offset 0 and 50 rows,
                        // offset becomes 50. If that page brings 20 rows, 70 never equals 100 and
                        // paging stops. Single-type lists have no header rows, so groups.size
                        // counts only groups.
                        if (groups.size == offset + COUNT_ALL && !loadingNewPage) {
                            //there is a new page
                            offset += COUNT_ALL
                            loadingNewPage = true
                            loadGroups()
                        }
                    }
                }
            })
        }

        // Loads at once if this tab is already visible; otherwise setUserVisibleHint starts the
        // load when the tab becomes visible.
        if (userVisibleHint) lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring isResumed keeps a load from starting before the view exists. onViewCreated
        // covers the case where the tab is visible earlier.
        if (isVisibleToUser && isResumed) lazyLoad()
    }


    /**
     * group is null for header rows, and showViewAll matters only for headers.
     */
    data class GroupWrapper(val group: Group?, val type: String, val showViewAll: Boolean)

    fun setup(
        ownerGroups: List<GroupRecord.Adapter>?,
        yourGroups: List<GroupRecord.Adapter>?,
        allGroups: List<GroupRecord.Adapter>?,
        query: String?
    ) {
        if (query != searchQuery) return

        /**
         * Offset 0 means a fresh first page, so the old rows are dropped; a later page is
         * appended.
         */
        if (offset == 0) {
            groups.clear()
        }

        if (!ownerGroups.isNullOrEmpty()) {
            // A header is added only when the section is not the one groupType selects.
            // Single-type lists therefore have no headers, and summary lists get one header per
            // non-empty section.
            if (groupType != OWNER) {
                // Compares the summary total with 3. For example, 5 owned groups with 3 shown
                // gives a view-all link.
                groups.add(GroupWrapper(null, OWNER, ownedGroupsCount > 3))
            }

            ownerGroups.forEach {
                groups.add(GroupWrapper(it, GROUP, false))
            }
        }

        if (!yourGroups.isNullOrEmpty()) {
            if (groupType != MEMBER) {
                groups.add(GroupWrapper(null, MEMBER, memberGroupsCount > 3))
            }
            yourGroups.forEach {
                groups.add(GroupWrapper(it, GROUP, false))
            }
        }

        if (!allGroups.isNullOrEmpty()) {
            if (groupType != ALL) {
                groups.add(GroupWrapper(null, ALL, allGroupsCount > 3))
            }

            allGroups.forEach {
                groups.add(GroupWrapper(it, GROUP, false))
            }
        }

        binding?.swipeRefreshLayout?.isRefreshing = false
        /**
         * Clearing the flag lets the scroll listener ask for another page, even when this page
         * came back empty.
         */
        loadingNewPage = false

        /**
         * An empty list shows the zero state; otherwise the whole list is redrawn.
         */
        if (groups.size == 0) {
            binding?.loadingView?.hide()
            binding?.zeroState?.show()
            binding?.groupsList?.hide()
        } else {
            binding?.loadingView?.hide()
            adapter.notifyDataSetChanged()
            binding?.groupsList?.show()
            binding?.zeroState?.hide()
        }
    }

    fun updateSearch(query: String?) {
        // An unchanged query does nothing; a new one restarts from the first page.
        if (query != searchQuery) {
            // A null query is stored as an empty string.
            searchQuery = query ?: ""
            offset = 0
            loadGroups()
        }
    }

    inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder type follows getItemViewType, so header rows get a HeaderViewHolder and
            // item rows a GroupsAdapter.GroupViewHolder.
            if (holder is HeaderViewHolder) {
                holder.bind(groups[position].type, groups[position].showViewAll)
            } else {
                (holder as GroupsAdapter.GroupViewHolder).bind(groups[position].group)
            }
        }

        override fun getItemCount(): Int {
            return groups.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_HEADER) {
                HeaderViewHolder(ViewAllHeaderBinding.inflate(layoutInflater, parent, false))
            } else {
                GroupsAdapter.GroupViewHolder(GroupRowBinding.inflate(layoutInflater, parent, false))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (groups[position].type) {
                // Rows whose type is a section name are headers; GROUP rows become group views.
                OWNER, ALL, MEMBER -> VIEW_TYPE_HEADER
                else -> VIEW_TYPE_GROUP
            }
        }

        override fun getItemId(position: Int): Long {
            // Ids come from the data class hash, so a row built from equal values keeps its id
            // across reloads.
            return groups[position].hashCode().toLong()
        }

        init {
            // Stable ids are set here, at construction, so they are in place before the list
            // attaches this adapter.
            setHasStableIds(true)
        }
    }


    inner class HeaderViewHolder(private val itemBinding: ViewAllHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(headerId: String, showViewAll: Boolean) {
            // MEMBER, like any other value, gets the your_groups title.
            itemBinding.title.text = itemView.resources.getString(
                when (headerId) {
                    ALL -> R.string.all_groups
                    OWNER -> R.string.owned_groups
                    else -> R.string.your_groups
                }
            )

            if (showViewAll) {
                itemBinding.viewAll.show()
                itemBinding.viewAll.onClick {
                    // Opens the full list for this section, passing it the section name.
                    startActivity(GroupListActivity.newIntent(itemView.context, headerId))
                }
            } else {
                itemBinding.viewAll.hide()
            }
        }

    }
}
