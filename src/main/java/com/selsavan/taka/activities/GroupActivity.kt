/*
 * Shows one group's details, owners and members, keyed by the "groupId" intent extra. onCreate
 * requests syncs of the group and its members and starts the group loader. When the group row
 * arrives, onLoadFinished stores it in groupLiveData, starts the members loader and rebuilds the
 * menu; the LiveData observer then fills the header and, for types other than open and adHoc,
 * starts the owners loader. Owner and member cursors each become a PeopleImagesAdapter whose taps
 * go to GroupMembershipActivity. Adding people goes through a search activity for result, then a
 * network request whose outcome shows in a Snackbar. Coroutines started here hang off job, which
 * onDestroy cancels.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.android.R
import com.selsavan.android.api.UserApi
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.android.database.selection.DynamicGroupsFilterBuilder
import com.selsavan.taka.databinding.ActivityGroupBinding
import com.selsavan.android.ui.PeopleImagesItemDecoration
import com.selsavan.android.util.dp
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.extensions.hide
import com.selsavan.common.setOnClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.selsavan.taka.model.contracts.GroupMemberRecord
import com.selsavan.taka.model.contracts.GroupOwner
import com.selsavan.taka.model.contracts.GroupOwnerRecord
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkrequest.AddMembersToGroupRequest
import com.selsavan.taka.model.networkrequest.Member
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.await
import timber.log.Timber
import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.injection.components.ApplicationComponent

/**
 * Acts as its own refresh listener, loader callback target and coroutine scope, so `this` is
 * passed to the swipe layout and to every initLoader call.
 */
class GroupActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor>, CoroutineScope {
    /**
     * Reads job on each access, so launch is only usable after onCreate has assigned job;
     * coroutines run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Read lazily from the intent on first use; it stays null when the extra is absent, and then
     * no syncs or loaders start.
     */
    val groupId: String? by lazy { intent.getStringExtra("groupId") }
    /**
     * Set only from the GROUP_LOADER result. The observer, the members adapter's cutOffMax and
     * openMembers/openOwners all read it, and the last two do nothing while it is null.
     */
    private val groupLiveData = MutableLiveData<Group>()

    private lateinit var binding: ActivityGroupBinding
    private lateinit var job: Job
    private lateinit var userApi: UserApi

    /**
     * Without a groupId the spinner is stopped at once. Otherwise it keeps spinning until the
     * GROUP_LOADER branch of onLoadFinished turns it off.
     */
    override fun onRefresh() {
        val id = groupId ?: run {
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        // Same sync calls as onCreate, but with false in the third argument of syncMembers and the
        // second argument of syncGroup where onCreate passes true.
        syncManager.syncMembers(arrayOf(id), true, false, null)
        syncManager.syncGroup(id, false, true)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_APPEND_USERS_TO_GROUP -> {
                // Only an OK result that carries a "selected_user_ids" string array goes on. Each
                // id becomes a Member of kind "USER", so ["a", "b"] gives two members, with the
                // three middle request fields null and the group id last.
                if (resultCode == Activity.RESULT_OK) {
                    data?.getStringArrayExtra("selected_user_ids")?.let {
                        val members = it.map { Member("USER", it) }.toTypedArray()
                        val request = AddMembersToGroupRequest(
                            members,
                            null,
                            null,
                            null,
                            groupId!!
                        )

                        // await suspends rather than blocks, so the UI thread stays free while the
                        // request runs. The runtime type of the result picks the branch.
                        launch {
                            GlobalScope.launch(Dispatchers.Main) {
                                val result = userApi.addMembersAndOwnersToGroup(arrayOf(request)).await()
                                when (result) {
                                    is e2.a.a.a.e.c -> {
                                        // This branch alone shows the success message and asks
                                        // syncManager to refresh the group; the other two show the
                                        // same failure message and differ only in what they log.
                                        Snackbar.make(findViewById(android.R.id.content), R.string.group_members_added, Snackbar.LENGTH_SHORT).show()
                                        syncManager.refreshGroup(groupId, false)
                                    }
                                    is e2.a.a.a.e.a -> {
                                        Snackbar.make(findViewById(android.R.id.content), R.string.failed_to_add_group_members, Snackbar.LENGTH_SHORT).show()
                                        Timber.e("Http Error adding members to group: ${result.b_4.j}, ${result.b_4.i}")
                                    }
                                    is e2.a.a.a.e.b_2 -> {
                                        Snackbar.make(findViewById(android.R.id.content), R.string.failed_to_add_group_members, Snackbar.LENGTH_SHORT).show()
                                        Timber.w(result.a_4, "Exception adding members to group")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * job is created first because coroutineContext depends on it. initDependencies must run
     * before anything touches userApi or the other injected fields.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        job = Job()
        binding = ActivityGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initDrawer()
        initDependencies()

        setupRefresh(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setScrollView(binding.scrollView)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // The observer is registered only when there is a group id. Each emission hides the
        // loading image before filling the header from the current value.
        if (groupId != null) {
            groupLiveData.observe(this, Observer {
                binding.group.loadingImageView.hide()
                groupLiveData.value?.let { group ->
                    binding.group.groupTitle.text = group.name()
                    title = group.name()
                    binding.group.groupAvatar.setGroup(groupId)
                    binding.group.groupDescription.text = group.description()
                    // Maps the type to a label: "closed" gives closed, "open" and "adHoc" give
                    // open, "dynamic" gives dynamic, and anything else gives an empty string. The
                    // label passes through w1.b0.g.a before it fills the "type" placeholder.
                    binding.group.groupType.text = Phrase.from(getString(R.string.group_type))
                        .put("type", w1.b0.g.a(when (group.type()) {
                            "closed" -> DomoApplication.get().getString(R.string.group_type_closed)
                            "open", "adHoc" -> DomoApplication.get().getString(R.string.group_type_open)
                            "dynamic" -> DomoApplication.get().getString(R.string.group_type_dynamic)
                            else -> ""
                        }))
                        .format()

                    // Three layouts. Dynamic shows the criteria row and a count header and loads
                    // owners. Open and adHoc hide the owners section and never load owners. Every
                    // other type loads owners and shows the owned-groups row.
                    if (group.type() == "dynamic") {
                        binding.group.membershipCriteriaHeader.show()
                        binding.group.membershipCriteria.show()
                        binding.group.membershipCriteria.setOnClick { openMembershipCriteria(it) }
                        // For example, a memberCount of 12 fills the "count" placeholder with 12.
                        binding.group.groupMemberHeader.text = Phrase.from(getString(R.string.count_dynamic_members))
                            .put("count", group.memberCount())
                            .format()
                        // initLoader reuses an existing loader with the same id, so repeated
                        // observer emissions do not create a second owners loader.
                        initLoader(APPEND_OWNERS_LOADER, null, this)
                    } else if (group.type() == "open" || group.type() == "adHoc") {
                        binding.group.groupOwnerHeader.hide()
                        binding.group.groupOwners.hide()
                    } else {
                        initLoader(APPEND_OWNERS_LOADER, null, this)
                        binding.group.resources.ownedByGroupHeader.show()
                        binding.group.resources.ownedGroups.show()
                        binding.group.resources.ownedGroups.setOnClick { openGroups(it) }
                    }

                    binding.group.resources.sharedCards.setOnClick { openCards(it) }
                    binding.group.resources.sharedPages.setOnClick { openPages(it) }
                }
            })
        }

        // Both people strips get horizontal layout managers and decorations whether or not a group
        // id exists.
        binding.group.groupOwners.layoutManager = DynamiclySizedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.group.groupOwners.addItemDecoration(PeopleImagesItemDecoration())
        binding.group.groupMembers.layoutManager = DynamiclySizedLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.group.groupMembers.addItemDecoration(PeopleImagesItemDecoration())
        binding.group.loadingImageView.show()

        // The GROUP_LOADER started here drives the rest of the chain through onLoadFinished.
        groupId?.let {
            syncManager.syncMembers(arrayOf(it), true, true, null)
            syncManager.syncGroup(it, true, true)
            initLoader(GROUP_LOADER, null, this)
        }
    }

    private fun openCards(view: View) {
    }

    /**
     * A null id does nothing instead of opening the pages screen.
     */
    private fun openPageActivity(id: String?) {
        id?.let {
            startActivity(GroupPagesActivity.createIntent(this, groupId = it))
        }
    }

    private fun openPages(view: View) {
        openPageActivity(groupId)
    }

    private fun openMembershipCriteria(view: View) {
    }

    private fun openGroups(view: View) {
        startActivity(GroupGroupsActivity.createIntent(this, groupId = groupId!!))
    }

    private fun openMembers(view: View) {
        openMembers(this)
    }

    private fun openOwners(view: View) {
        openOwners(this)
    }

    /**
     * Fills the base activity's injected fields and userApi from the application component.
     */
    private fun initDependencies() {
        val component = DomoApplication.getApplicationComponent() as ApplicationComponent
        sessionManager = component.sessionManager()
        prefs = component.prefsProvider.get()
        analytics = component.analyticsProvider.get()
        imageLoader = component.imageLoaderProvider.get()
        networkClient = component.networkClientProvider.get()
        database = component.databaseProvider.get()
        preferences = component.preferencesProvider.get()
        logger = component.loggerProvider.get()
        userApi = component.userApiProvider.get()
    }

    /**
     * GROUP_LOADER selects the row by id, and APPEND_OWNERS_LOADER selects owners by groupId.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> = when (i) {
        GROUP_LOADER -> {
            CursorLoader(
                DomoApplication.get(),
                Group.CONTENT_URI,
                null,
                "id=?",
                arrayOf(groupId),
                null
            )
        }
        APPEND_OWNERS_LOADER -> {
            CursorLoader(
                DomoApplication.get(),
                GroupOwner.CONTENT_URI,
                null,
                "groupId=?",
                arrayOf(groupId),
                null
            )
        }
        else -> {
            // any other id loads the group's members
            DynamicGroupsFilterBuilder("", groupId)
                .apply { expand() }
                .let { groupMemberSelectionBuilder ->
                    CursorLoader(
                        this,
                        GroupMember.CONTENT_URI,
                        null,
                        groupMemberSelectionBuilder.sql,
                        groupMemberSelectionBuilder.args,
                        groupMemberSelectionBuilder.limit()
                    )
                }
        }
    }

    /**
     * Runs a synchronous query for a row with this id and isCurrentUserOwner=1. If there is no
     * such row, the add-person item is removed. invalidateOptionsMenu after each group load
     * re-runs this, so the item can appear once the data arrives.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_group_menu, menu)
        val overflowSubMenu = menu.findItem(R.id.menu_overflow)?.subMenu
        var isSmartgroupOwner = false
        groupId?.let {
            DomoApplication.get().contentResolver.query(Group.CONTENT_URI, null, "id=? AND isCurrentUserOwner=1", arrayOf(it), null)?.use {
                if (it.moveToFirst()) {
                    isSmartgroupOwner = true
                }
            }
        }

        if (!isSmartgroupOwner) {
            overflowSubMenu?.removeItem(R.id.menu_add_person_to_group)
        }

        // With no group id, the owner query is skipped, so both the add-person and
        // new-conversation items are removed.
        if (groupId == null) {
            // hide new conversation because we have no one to talk to!
            overflowSubMenu?.removeItem(R.id.menu_new_conversation)
        }
        return true
    }

    /**
     * Cancelling job cancels coroutines launched through this activity's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * Dispatches on the loader id.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        when (loader.id) {
            // Stops the refresh spinner and starts the members loader. Only a non-empty cursor
            // updates groupLiveData; an empty one leaves the previous value.
            GROUP_LOADER -> {
                binding.swipeRefreshLayout.isRefreshing = false
                initLoader(APPEND_MEMBERS_LOADER, null, this)
                cursor?.let {
                    if (it.moveToFirst()) {
                        groupLiveData.value = GroupRecord.buildFromCursor(it)
                    }
                }
                // Rebuilds the menu so the owner check in onCreateOptionsMenu sees the freshly
                // synced group.
                invalidateOptionsMenu()
            }
            APPEND_MEMBERS_LOADER -> {
                cursor?.let {
                    // An empty cursor clears the previous adapter. A non-empty one
                    // replaces it with a new adapter.
                    if (it.moveToFirst()) {
                        PeopleImagesAdapter(
                            it,
                            { row -> GroupMemberRecord.buildFromCursor(row) },
                            { openMembers(this) },
                            null,
                            true
                        ).apply {
                            iconSize = dp(40f).toInt()
                            // Caps the strip at the group's memberCount, or at 0 if the group has
                            // not loaded yet.
                            cutOffMax = groupLiveData.value?.memberCount() ?: 0
                            binding.group.groupMembers.adapter = this
                            // The overlay uses the private View overload, which forwards to the
                            // companion openMembers.
                            binding.group.groupMembersOverlay.setOnClick(::openMembers)
                        }
                    } else {
                        binding.group.groupMembers.adapter = null
                    }
                }
            }
            // Unlike the members branch, an empty owners cursor leaves any earlier adapter in
            // place.
            APPEND_OWNERS_LOADER -> {
                cursor?.let {
                    if (it.moveToFirst()) {
                        PeopleImagesAdapter(
                            it,
                            { row -> GroupOwnerRecord.buildFromCursor(row) },
                            { openOwners(this) },
                            null,
                            true
                        ).apply {
                            iconSize = dp(40f).toInt()
                            binding.group.groupOwners.adapter = this
                            binding.group.groupOwnersOverlay.setOnClick(::openOwners)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * New conversation starts NewChatActivity seeded with this group's id.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_new_conversation) {
            // open a new conversation activity
            startActivity(NewChatActivity.createIntent(this, groupIdsArray = arrayOf(groupId!!)))
            return true
        } else if (menuItem.itemId == R.id.menu_add_person_to_group) {
            // open add user to group activity
            startActivityForResult(
                NewPeopleSearchActivity.createIntent(
                    this,
                    showGroups = false,
                    showCurrentUser = false
                ), REQUEST_APPEND_USERS_TO_GROUP
            )
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {

        /**
         * Loader ids shared by onCreateLoader and onLoadFinished. In onCreateLoader, any id other
         * than 0 or 2 builds the members query.
         */
        val GROUP_LOADER = 0
        val APPEND_MEMBERS_LOADER = 1
        val APPEND_OWNERS_LOADER = 2

        private val REQUEST_APPEND_USERS_TO_GROUP = 0x2c

        /**
         * Stores the id under "groupId", the same key the lazy groupId reads.
         */
        fun createIntent(context: Context, groupId: String?) = Intent(context, GroupActivity::class.java).putExtra("groupId", groupId)

        /**
         * Does nothing until the group has loaded with a non-null type. It then opens
         * GroupMembershipActivity with isOwners set to false and the group's type.
         */
        fun openMembers(activity: GroupActivity) {
            val group = activity.groupLiveData.value
            if (group != null) {
                val groupType = group.type()
                if (groupType == null) {
                    return
                }
                val groupId = activity.groupId!!
                val intent = Intent(activity, GroupMembershipActivity::class.java)
                intent.putExtra("groupId", groupId)
                intent.putExtra("isOwners", false)
                intent.putExtra("groupType", groupType)
                activity.startActivity(intent)
            }

        }

        /**
         * Same as openMembers, except that isOwners is true, so the membership screen is opened
         * for owners.
         */
        fun openOwners(activity: GroupActivity) {
            val group = activity.groupLiveData.value
            if (group != null) {
                val groupType = group.type()
                if (groupType == null) {
                    return
                }
                val groupId = activity.groupId!!
                val intent = Intent(activity, GroupMembershipActivity::class.java)
                intent.putExtra("groupId", groupId)
                intent.putExtra("isOwners", true)
                intent.putExtra("groupType", groupType)
                activity.startActivity(intent)
            }
        }

    }
}
