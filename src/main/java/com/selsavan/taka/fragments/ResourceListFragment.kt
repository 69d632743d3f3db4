/*
 * Shows the people or groups subscribed to one alert in a RecyclerView by chaining two cursor
 * loaders. onViewCreated starts loader 9, which reads the alert's subscriptions. When it finishes,
 * onLoadFinished collects the matching subscriber ids into listFilter and only then starts loader
 * 15 for people or 7 for groups, whose selection is built from that list. Their cursors reach
 * adaptData, which wraps a new PeopleAdapter or GroupsAdapter in a HeaderRecyclerViewAdapter on
 * the first delivery and swaps the cursor on later ones. resourceType, set through newInstance,
 * decides both which subscriptions count and which list is loaded.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.extensions.isGone
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.adapters.GroupsAdapter
import com.selsavan.taka.adapters.PeopleAdapter
import com.selsavan.taka.builders.PersonSelectionBuilder
import com.selsavan.taka.databinding.FragmentResourceListBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.AlertSubscriptionUtils
import com.selsavan.taka.views.AvatarImageView
import com.selsavan.taka.views.PeopleSearchSpacesItemDecoration
import javax.inject.Inject

/**
 * Lists the people or the groups subscribed to the alert given by the resource id.
 */
class ResourceListFragment : BaseFragment<FragmentResourceListBinding>(FragmentResourceListBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Bundle.getInt returns 0 when the key is missing, so a fragment built without arguments for
     * this key behaves as RESOURCE_TYPE_PEOPLE.
     */
    private val resourceType: Int by lazy { requireArguments().getInt(ARG_RESOURCE_TYPE) }

    /**
     * Bound as the only selection argument of loader 9 and passed to loadAlert in onViewCreated.
     */
    private val resourceId: String? by lazy { requireArguments().getString(ARG_RESOURCE_ID) }

    @Inject
    lateinit var mAlertService: AlertService

    /**
     * Subscriber ids taken from the last subscriptions cursor; it stays null until loader 9 first
     * delivers, and the people and group loaders are started only after that.
     */
    private var listFilter: MutableList<String>? = null

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        // Ids 15 and 7 are started from initOrRestartLoaders; any id other than 9 and 15,
        // including 7, falls to the groups branch.
        val cursorLoader: CursorLoader = when (id) {
            // subscriptions of the alert
            9 -> {
                // Matches rows whose alertId equals resourceId and leaves out subscriptions whose
                // type name is that of AlertSubscriptionType.BUZZ.
                val subscriptionSelection =
                    "alertId=? AND subscriptionType NOT IN ('${AlertSubscriptionType.BUZZ.getName()}')"
                CursorLoader(
                    DomoApplication.get(),
                    AlertSubscription.CONTENT_URI,
                    null,
                    subscriptionSelection,
                    arrayOf(resourceId),
                    null
                )
            }

            // people
            15 -> {
                // listFilter is read when the loader is created, so this must run after loader 9
                // has filled it.
                PersonSelectionBuilder(listFilter, null).invoke().run {
                    CursorLoader(
                        DomoApplication.get(),
                        User.CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        "displayName COLLATE NOCASE"
                    )
                }
            }

            // groups
            else -> {
                PersonSelectionBuilder(listFilter, null).invoke().run {
                    CursorLoader(
                        DomoApplication.get(),
                        Group.CONTENT_URI,
                        null,
                        selection,
                        selectionArgs,
                        "name COLLATE NOCASE"
                    )
                }
            }
        }

        // Both the people and group queries sort case-insensitively, by displayName and by name
        // respectively.
        return cursorLoader
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        // Returns early when isGone is true, so no view or adapter is touched.
        if (isGone) {
            return
        }

        when (loader.id) {
            15 -> adaptData(data, getPeopleAdapter(data))
            7 -> adaptData(data, getGroupAdapter(data))
            9 -> {
                // A fresh list is built on every delivery, so ids from an earlier subscriptions
                // cursor never carry over.
                listFilter = mutableListOf()
                if (data != null && data.moveToFirst()) {
                    do {
                        val record = AlertSubscriptionRecord.wrapCursor(data)
                        val subscriptionType = record.subscriptionType()
                        // subscriptionType!! throws a NullPointerException on a record with a null
                        // type. Group-type subscriptions count only for RESOURCE_TYPE_GROUP.
                        if (AlertSubscriptionUtils.subscriptionIsGroupType(subscriptionType!!) && resourceType == RESOURCE_TYPE_GROUP) {
                            // The two addId calls are exclusive branches, so each record adds at
                            // most one id.
                            listFilter!!.addId(record.subscriberId())
                        } else if ((AlertSubscriptionUtils.subscriptionIsUserType(subscriptionType) || AlertSubscriptionUtils.subscriptionIsDailyType(subscriptionType) || AlertSubscriptionUtils.subscriptionIsWeeklyType(subscriptionType)) && resourceType == RESOURCE_TYPE_PEOPLE) {
                            listFilter!!.addId(record.subscriberId())
                        }
                    } while (data.moveToNext())
                }
                // Runs even when the cursor is null or empty, leaving listFilter as an empty list.
                initOrRestartLoaders()
            }
        }

    }

    /**
     * Trims the id and keeps it only if something is left: " u1 " is added as "u1", while "   " is
     * skipped.
     */
    private fun MutableList<String>.addId(id: String) {
        id.trim().also { if (it.isNotEmpty()) add(it) }
    }

    private fun adaptData(data: Cursor?, recyclerAdapter: RecyclerView.Adapter<*>) {
        // A non-null adapter means a cursor has already been delivered, so only its data is
        // swapped. In that case the recyclerAdapter argument goes unused.
        val resourceAdapter = binding?.resourceList?.adapter as HeaderRecyclerViewAdapter?
        if (resourceAdapter != null) {
            (resourceAdapter.wrappedAdapter as CursorRecyclerViewAdapter<*>)
                .swapCursor(data)
        } else {
            val headerAdapter = HeaderRecyclerViewAdapter(recyclerAdapter)
            // The header is decided only when the adapter is first created. A list that loads
            // empty gets no header even if later cursors have rows.
            if (shouldShowInviteHeader(data)) {
                val inviteHeader = inviteHeader
                headerAdapter.addHeaderView(inviteHeader)
            }
            binding?.resourceList?.adapter = headerAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResourceListBinding.inflate(inflater, container, false)
        // Injection has to happen before onViewCreated, which calls mAlertService.
        DomoApplication.getApplicationComponent().inject(this)
        return binding?.root
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
        if (isGone) {
            return
        }
        // Swapping in null makes the wrapped adapter drop the cursor the loader is about to
        // release.
        val resourceAdapter = binding?.resourceList?.adapter as HeaderRecyclerViewAdapter?
        if (resourceAdapter != null) {
            (resourceAdapter.wrappedAdapter as CursorRecyclerViewAdapter<*>)
                .swapCursor(null)
        }
    }

    private fun getPeopleAdapter(data: Cursor?): RecyclerView.Adapter<*> {
        val adapter = PeopleAdapter(data)
        adapter.setPersonClickedCallback(object : PeopleAdapter.PersonViewHolder.PersonClickedCallback {
            override fun onAvatarClicked(userId: String) {
                // Clicks that arrive after the fragment is gone are ignored instead of navigating.
                if (isFragmentGone()) return
                openUserProfile(userId)
            }

            override fun onUserClicked(userId: String) {
                if (isFragmentGone()) return
                openUserProfile(userId)
            }


            // Every long click is reported as false.
            override fun onUserLongClicked(itemView: View, id: String) : Boolean{
                return false
            }

            private fun openUserProfile(userId : String){
                navigate(R.id.profileAction, ProfileNavFragment.getBundle(userId))
            }

        })
        return adapter
    }
    /**
     * Each read inflates and wires a new view. The same two invite keys go to the avatar and to
     * the activity's invite call.
     */
    private val inviteHeader: View
        get() {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.people_search_invite_row,
                binding?.resourceList,
                false
            )
            val avatar = view.findViewById<View>(R.id.people_search_avatar) as AvatarImageView
            avatar.setInvite("invite_open_people_search_header", "invite_submit_people_search_header")
            // The click does nothing when the activity is not a BaseActivity.
            view.setOnClickListener {
                (activity as? BaseActivity)?.invite(
                    "invite_open_people_search_header",
                    "invite_submit_people_search_header"
                )
            }
            return view
        }

    private fun getGroupAdapter(data: Cursor?): RecyclerView.Adapter<*> {
        // The second constructor argument is always 0 here.
        val adapter = GroupsAdapter(data, 0)
        adapter.setGroupsAdapterCallback(object : GroupsAdapter.GroupsAdapterCallback {
            // A null member count is shown as 0.
            private fun getMemberCount(group: Group): Int = group.memberCount() ?: 0

            @SuppressLint("NewApi")
            override fun onBindViewHolder(
                viewHolder: GroupsAdapter.GroupViewHolder?,
                group: Group,
                groupId: String?,
                groupName: String
            ) {
                viewHolder?.itemBinding?.let {
                    it.groupRowName.text = groupName
                    it.groupRowImage.setGroup(group)
                    // The string resource is an ICU pattern with a named count argument, e.g. a
                    // group with 12 members formats with count = 12.
                    it.groupRowMembers.text = MessageFormat.format(
                        resources.getString(R.string.group_member_count),
                        mapOf(
                            "count" to getMemberCount(group)
                        )
                    )
                    // Rows with a null groupId get no click listener.
                    groupId?.let { groupId ->
                        viewHolder.itemView.setOnClickListener {
                            // The feature flag is checked at click time, so turning it on or off
                            // takes effect on the next tap without a reload.
                            if (FeatureService.isFeatureEnabled("mobile-dynamic-groups-beta")) {
                                navigate(
                                    R.id.groupAction,
                                    GroupFragment.getBundle(groupId)
                                )
                            } else {
                                navigate(
                                    R.id.groupMembersAction,
                                    GroupMembersFragment.getBundle(groupId)
                                )
                            }
                        }
                    }
                }
            }
        })
        return adapter
    }

    private fun initOrRestartLoaders() {
        // A resourceType other than the two constants starts neither loader, so the list stays
        // unset.
        if (resourceType == RESOURCE_TYPE_PEOPLE) {
            initOrRestartLoader(15, null, this)
        }
        if (resourceType == RESOURCE_TYPE_GROUP) {
            initOrRestartLoader(7, null, this)
        }
    }

    private fun shouldShowInviteHeader(data: Cursor?): Boolean {
        // Requires invites to be enabled and at least one row. A null or empty cursor gives false.
        return FeatureService.isInviteEnabled() && data != null && data.getCount() > 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the subscriptions loader starts here; the list loader follows from its result in
        // onLoadFinished.
        LoaderManager.getInstance(this).initLoader<Cursor?>(9, null, this)

        binding?.resourceList?.apply {
            layoutManager = LinearLayoutManager(this@ResourceListFragment.context)
            itemAnimator = DefaultItemAnimator()
        }
        binding?.emptyView?.setSearchActive(false)
        // Only the groups list changes the empty-view message; people keep its default.
        if (resourceType == RESOURCE_TYPE_GROUP) {
            binding?.emptyView?.setMessage(R.string.no_groups_found, 0)
        }
        binding?.resourceList?.emptyView = binding?.emptyView
        binding?.resourceList?.addItemDecoration(PeopleSearchSpacesItemDecoration(0))
        binding?.fastScroller?.setRecyclerView(binding?.resourceList)
        // With a null resourceId no alert is loaded.
        resourceId?.also{
            mAlertService.loadAlert(it, true, null)
        }
    }

    companion object {
        const val RESOURCE_TYPE_PEOPLE = 0
        const val RESOURCE_TYPE_GROUP = 1
        private const val ARG_RESOURCE_TYPE = "resourceType"
        private const val ARG_RESOURCE_ID = "resourceId"

        /**
         * newInstance(id, RESOURCE_TYPE_GROUP) gives a fragment that lists the groups subscribed
         * to that alert.
         */
        @JvmStatic
        fun newInstance(resourceId: String?, resourceType: Int): ResourceListFragment {
            ResourceListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_RESOURCE_TYPE, resourceType)
                    putString(ARG_RESOURCE_ID, resourceId)
                }
                // This return sits inside an inline apply, so it returns from newInstance itself
                // with the configured fragment.
                return this
            }

        }
    }
}
