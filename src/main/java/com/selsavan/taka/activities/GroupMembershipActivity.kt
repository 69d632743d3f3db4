/*
 * Shows either the members or the owners of one group, chosen by the intent's "isOwners" extra,
 * and lets the group's owners change that list. onCreate asks the card request service for fresh
 * data and starts a cursor loader over the local provider; onLoadFinished hands each cursor to
 * MembersAdapter and, for owners, caches owner ids split into user and group lists. Those cached
 * lists feed the "message owners" action, the people picker's hidden ids and the filtering of
 * picker results. Every change (adding from the picker, removing through selection mode or a row
 * menu, making an owner) sends userApi.updateGroupMembership from a coroutine and, on success,
 * asks the service to fetch the list again. Selection mode is shared state between the menu, the
 * rows and the back button: it is switched through setSelectionMode, followed by
 * notifyDataSetChanged and invalidateOptionsMenu so that the rows and the menu are redrawn.
 */
package com.selsavan.taka.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.activities.BaseActivity
import app.main.core.api.UserApi
import app.main.core.cache.toUser
import app.main.core.cache.toUserGroup
import com.selsavan.taka.data.sqlitehelpers.GroupMemberSelectionBuilder
import com.selsavan.taka.databinding.ActivityGroupMembershipBinding
import com.selsavan.taka.databinding.GroupMemberItemBinding
import app.main.core.menus.PopupMenuHelper
import app.main.widgets.adapters.CursorRecyclerAdapter

import com.selsavan.android.R
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.selsavan.taka.model.contracts.GroupMemberRecord
import com.selsavan.taka.model.contracts.GroupOwner
import com.selsavan.taka.model.contracts.GroupOwnerRecord
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.networkrequest.AddMembersToGroupRequest
import com.selsavan.taka.model.networkrequest.Member
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import java.io.IOException
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.apache.commons.lang3.ArrayUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.injection.components.ApplicationComponent

class GroupMembershipActivity : BaseActivity(),
    CoroutineScope,
    SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor>,
    SearchView.OnQueryTextListener {
    /**
     * Every launch block runs on the main thread and is tied to job, so cancelling job cancels it.
     * The HTTP calls run in GlobalScope.async, and await suspends the launch block until they
     * finish.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val groupId by lazy {
        // Read once on first use; the !! makes the screen throw if it was started without a
        // "groupId" extra.
        intent.getStringExtra("groupId")!!
    }
    private val isOwners by lazy {
        // Defaults to false when the extra is absent, so the screen then shows the members list.
        intent.getBooleanExtra("isOwners", false)
    }
    private val groupType by lazy {
        // May be null; it is only compared against "open" and "adHoc" when deciding whether rows
        // offer making someone an owner.
        intent.getStringExtra("groupType")
    }
    /**
     * Filled only by the owners loader (id 1) in onLoadFinished. Used to message owners, to hide
     * existing owners from the picker and to skip them when adding.
     */
    private val ownerUserIds = ArrayList<String>()
    private val ownerGroupIds = ArrayList<String>()
    /**
     * Holds the ids ticked in selection mode; setSelectionMode clears both lists whenever the mode
     * actually changes.
     */
    private val selectedUserIds = ArrayList<String>()
    private val selectedGroupIds = ArrayList<String>()
    private lateinit var binding: ActivityGroupMembershipBinding
    /**
     * When true, the options menu shows the remove menu and rows show checkboxes instead of the
     * overflow button.
     */
    private var selectionMode = false
    /**
     * Empty means no filter; only the members query uses it.
     */
    private var searchQuery: String = ""
    private lateinit var job: Job

    @Inject
    lateinit var userApi: UserApi

    /**
     * Only asks the service for data again; the spinner is cleared in onLoadFinished the next time
     * a loader delivers a cursor.
     */
    override fun onRefresh() {
        if (isOwners) {
            cardRequestService().fetchGroupOwners(groupId, false, true)
        } else {
            cardRequestService().fetchGroupMembers(groupId, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before any launch reads coroutineContext.
        job = Job()
        // Inject the base activity's and this screen's dependencies
        val appComponent = DomoApplication.getApplicationComponent() as ApplicationComponent
        tracker = appComponent.tracker()
        sessionManager = appComponent.sessionManagerProvider.get()
        accountManager = appComponent.accountManagerProvider.get()
        preferences = appComponent.preferencesProvider.get()
        database = appComponent.databaseProvider.get()
        eventBus = appComponent.eventBusProvider.get()
        networkMonitor = appComponent.networkMonitorProvider.get()
        imageLoader = appComponent.imageLoaderProvider.get()
        userApi = appComponent.userApiProvider.get()
        binding = ActivityGroupMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        setUpNavigationDrawer()
        title = getString(if (isOwners) R.string.group_owners else R.string.group_members)
        registerSwipeRefreshLayout(binding.swipeRefreshLayout)
        // Ties the refresh layout to the list so that a pull on the list calls onRefresh.
        binding.swipeRefreshLayout.watchScrollingView(binding.membershipList)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.membershipList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        // Starts a network fetch and a loader over the local provider. Loader id 1 means owners
        // and 0 means members, and onCreateLoader, onLoadFinished and onQueryTextChange all key on
        // those ids.
        if (isOwners) {
            cardRequestService().fetchGroupOwners(groupId, true, true)
            restartLoader(1, null, this)
        } else {
            cardRequestService().fetchGroupMembers(groupId, true)
            restartLoader(0, null, this)
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Any id other than 1 builds the members query, filtered by searchQuery and groupId and
        // sorted case-insensitively by display name.
        return if (id != 1) {
            val groupMemberSelectionBuilder = GroupMemberSelectionBuilder(searchQuery, groupId)
            // build() must run before selection and selectionArgs are read from the builder.
            groupMemberSelectionBuilder.build()
            CursorLoader(
                this,
                GroupMember.CONTENT_URI,
                null,
                groupMemberSelectionBuilder.selection,
                groupMemberSelectionBuilder.selectionArgs,
                "displayName COLLATE NOCASE"
            )
        } else {
            // The owners query filters only on groupId and is ordered by the stored sortOrder
            // column, so search text has no effect on it.
            CursorLoader(
                this,
                GroupOwner.CONTENT_URI,
                null,
                "groupId=?",
                arrayOf(groupId),
                "sortOrder"
            )
        }
    }

    /**
     * Picks one of three menus: the remove menu in selection mode, otherwise the owners menu or
     * the membership menu. The invalidateOptionsMenu calls elsewhere rerun this after
     * selectionMode changes.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val menuInflater = menuInflater
        // Inflate the menu; this adds items to the action bar if it is present.
        if (selectionMode) {
            menuInflater.inflate(R.menu.activity_group_remove_menu, menu)
            if (isOwners) {
                // Owners selection mode drops the search item; the owners query ignores
                // searchQuery anyway.
                menu?.removeItem(R.id.menu_search)
            }
        } else {
            if (isOwners) {
                menuInflater.inflate(R.menu.activity_group_owners_menu, menu)
                val overflowMenu = menu?.findItem(R.id.menu_overflow)
                val subMenu = overflowMenu?.subMenu
                // Only owners of the group may add or remove owners
                val isCurrentUserOwner = DomoApplication.get().contentResolver
                    .query(Group.CONTENT_URI, null, "id=? AND isCurrentUserOwner=1", arrayOf(groupId), null)
                    ?.use { it.moveToFirst() } ?: false
                // The query is true only if a Group row with this id has isCurrentUserOwner=1. A
                // null cursor or no matching row counts as not an owner.
                if (!isCurrentUserOwner) {
                    subMenu?.removeItem(R.id.menu_add_owner)
                    subMenu?.removeItem(R.id.menu_remove_owners)
                }
            } else {
                menuInflater.inflate(R.menu.activity_group_membership_menu, menu)
                val overflowMenu = menu?.findItem(R.id.menu_overflow)
                val subMenu = overflowMenu?.subMenu
                // Only owners of the group may add or remove members
                val isCurrentUserOwner = DomoApplication.get().contentResolver
                    .query(Group.CONTENT_URI, null, "id=? AND isCurrentUserOwner=1", arrayOf(groupId), null)
                    ?.use { it.moveToFirst() } ?: false
                if (!isCurrentUserOwner) {
                    subMenu?.removeItem(R.id.menu_add_person_to_group)
                    subMenu?.removeItem(R.id.menu_remove_person_from_group)
                }
            }
        }
        // Search is attached in every mode; its text changes come back through onQueryTextChange.
        attachMenuSearch(menu, this)
        return true
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val cursor = data
        // Runs for both loaders. The first delivery creates the adapter and later ones swap the
        // cursor in place. A null cursor leaves the list unchanged, though the spinner still
        // stops.
        binding.swipeRefreshLayout.isRefreshing = false
        val adapter = binding.membershipList.adapter as MembersAdapter?
        if (cursor != null) {
            if (adapter != null) {
                adapter.changeCursor(cursor)
            } else {
                binding.membershipList.adapter = MembersAdapter(cursor)
            }
        }
        // Rebuilt from scratch on each owners load. Rows typed "GROUP" go to ownerGroupIds and any
        // other type goes to ownerUserIds; for example, rows (USER,a) and (GROUP,g) give
        // ownerUserIds=[a] and ownerGroupIds=[g].
        if (loader.id == 1) {
            ownerGroupIds.clear()
            ownerUserIds.clear()
            cursor?.run {
                if (moveToFirst()) {
                    do {
                        val owner = GroupOwnerRecord.wrapCursor(this)
                        if (owner.type() == "GROUP") {
                            ownerGroupIds.add(owner.ownerId())
                        } else {
                            ownerUserIds.add(owner.ownerId())
                        }
                    } while (moveToNext())
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    /**
     * Items other than the two chat actions fall through to super.onOptionsItemSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_new_conversation) {
            // Starts a chat addressed to this whole group by its id.
            startActivity(NewChatActivity.createIntent(
                context = this,
                groupIds = arrayOf(
                    groupId
                )
            ))
            return true
        } else if (item.itemId == R.id.menu_message_owners) {
            // Uses the owner lists cached by the last owners load, so both are empty until that
            // load has finished.
            startActivity(NewChatActivity.createIntent(
                context = this,
                userIds = ownerUserIds.toTypedArray(),
                groupIds = ownerGroupIds.toTypedArray()
            ))
            return true
        } else if (item.itemId == R.id.menu_add_owner) {
            // The picker hides current user owners and, among groups, current group owners plus
            // this group itself. Its result returns to onActivityResult under
            // REQUEST_CODE_CONTACT_ADD_OWNER.
            startActivityForResult(
                NewPeopleSearchActivity.createIntent(
                    this,
                    canAddToGroup = true,
                    canAddUsersToChat = false,
                    hiddenUserIds = ownerUserIds.toTypedArray(),
                    hiddenGroupIds = ArrayUtils.add(
                        ownerGroupIds
                            .toTypedArray(),
                        groupId
                    ),
                    singleSelection = false,
                    includeGroups = true
                ),
                REQUEST_CODE_CONTACT_ADD_OWNER
            )
        } else if (item.itemId == R.id.menu_add_person_to_group) {
            // Adding members opens the picker with no hidden ids. The results are later filtered
            // only against the owner lists.
            startActivityForResult(
                NewPeopleSearchActivity.createIntent(
                    this,
                    canAddToGroup = false,
                    canAddUsersToChat = false
                ),
                REQUEST_CODE_CONTACT_ADD_PERSON
            )
        } else if (item.itemId == R.id.menu_remove_owners) {
            // Entering selection mode clears older ticks, rebinds every row so checkboxes appear
            // and rebuilds the menu to show the remove action.
            setSelectionMode(true)
            binding.membershipList.adapter?.notifyDataSetChanged()
            invalidateOptionsMenu()
        } else if (item.itemId == R.id.menu_remove_person_from_group) {
            setSelectionMode(true)
            binding.membershipList.adapter?.notifyDataSetChanged()
            invalidateOptionsMenu()
        } else if (item.itemId == R.id.menu_remove) {
            // In selection mode this is the remove action; every ticked id becomes a Member of
            // type "USER" or "GROUP".
            val members = ArrayList<Member>()
            for (userId in selectedUserIds) {
                members.add(Member("USER", userId))
            }
            // Inside this loop the loop variable shadows the groupId property; the request below
            // uses the property.
            for (groupId in selectedGroupIds) {
                members.add(Member("GROUP", groupId))
            }
            // With nothing ticked no request is sent, but selection mode still ends below.
            if (members.size != 0) {
                // Removals put the array in the fourth argument slot for owners and in the third
                // for members. onActivityResult uses the first two slots for additions.
                val r = if (isOwners) {
                    AddMembersToGroupRequest(null, null, null, members.toTypedArray(), groupId)
                } else {
                    AddMembersToGroupRequest(null, null, members.toTypedArray(), null, groupId)
                }
                // An IOException becomes a null response and, like an unsuccessful status, is
                // ignored. Only success triggers a refetch of the list that was changed.
                launch {
                    val call = GlobalScope.async { userApi.updateGroupMembership(arrayOf(r)).execute() }
                    val response = try { call.await() } catch (e: IOException) { null }
                    if (response != null && response.isSuccessful) {
                        if (isOwners) {
                            cardRequestService().fetchGroupOwners(groupId, false, true)
                        } else {
                            cardRequestService().fetchGroupMembers(groupId, false)
                        }
                    }
                }
            }
            // Selection mode ends at once, before the request finishes; the request already holds
            // its ids in members.
            setSelectionMode(false)
            binding.membershipList.adapter?.notifyDataSetChanged()
            invalidateOptionsMenu()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // A null query becomes the empty string. Each change restarts the current loader so
        // onCreateLoader reads the new text.
        searchQuery = query ?: ""
        restartLoader(if (isOwners) 1 else 0, null, this)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only OK results from the two picker requests; cancelled pickers and other
        // request codes are ignored.
        if ((requestCode == REQUEST_CODE_CONTACT_ADD_PERSON || requestCode == REQUEST_CODE_CONTACT_ADD_OWNER) && resultCode == Activity.RESULT_OK) {
            val members = ArrayList<Member>()
            // These locals shadow the selection fields of the same names.
            val selectedUserIds =
                data?.getStringArrayExtra("selected_user_ids")
            val selectedGroupIds =
                data?.getStringArrayExtra("selected_group_ids")
            // Users who are already owners are skipped for both request codes. For example,
            // picking [a,b] while owners are [a] yields only b.
            selectedUserIds?.run {
                for (userId in this) {
                    if (!ownerUserIds.contains(userId)) {
                        members.add(Member("USER", userId))
                    }
                }
            }
            selectedGroupIds?.run {
                for (groupId in this) {
                    // Skips groups that are already owners and this group itself; this@ reaches
                    // the property past the loop variable.
                    if (!ownerGroupIds.contains(groupId) && groupId != this@GroupMembershipActivity.groupId) {
                        members.add(Member("GROUP", groupId))
                    }
                }
            }

            // The request is built and sent even if members ended up empty.
            val addMembersRequest = if (requestCode == REQUEST_CODE_CONTACT_ADD_PERSON) {
                AddMembersToGroupRequest(members.toTypedArray(), null, null, null, groupId)
            } else {
                AddMembersToGroupRequest(null, members.toTypedArray(), null, null, groupId)
            }

            // Success shows a confirmation snackbar and refetches the list that the request code
            // changed. A failed status or an IOException shows the matching failure snackbar.
            launch {
                val call =
                    GlobalScope.async { userApi.updateGroupMembership(arrayOf(addMembersRequest)).execute() }
                val response = try { call.await() } catch (e: IOException) { null }
                if (response != null && response.isSuccessful) {
                    val messageId = if (requestCode == REQUEST_CODE_CONTACT_ADD_PERSON) {
                        R.string.group_members_added
                    } else {
                        R.string.group_owners_added
                    }
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    if (requestCode == REQUEST_CODE_CONTACT_ADD_PERSON) {
                        cardRequestService().fetchGroupMembers(groupId, false)
                    } else {
                        cardRequestService().fetchGroupOwners(groupId, false, true)
                    }
                } else {
                    val messageId = if (requestCode == REQUEST_CODE_CONTACT_ADD_PERSON) {
                        R.string.failed_to_add_group_members
                    } else {
                        R.string.failed_to_add_group_owners
                    }
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Wraps one row's binding; being inner, it can use the activity's resources for the string
     * templates.
     */
    inner class MemberViewHolder(itemBinding: GroupMemberItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        /**
         * userTitle shows whichever of title and department is present and joins them through a
         * template when both are. It is hidden when both are null or blank.
         */
        fun bindUser(name: String?, title: String?, department: String?) {
            binding.name.text = name
            if (title.isNullOrBlank() && department.isNullOrBlank()) {
                binding.userTitle.hide()
            } else if (department.isNullOrBlank()) {
                binding.userTitle.text = title
                binding.userTitle.show()
            } else if (title.isNullOrBlank()) {
                binding.userTitle.text = department
                binding.userTitle.show()
            } else {
                binding.userTitle.text =
                    Phrase.from(resources.getString(R.string.profile_title_department))
                        .put("title", title)
                        .put("department", department)
                        .format()
                        .toString()
                binding.userTitle.show()
            }
        }

        @SuppressLint("StringFormatMatches")
        fun bindGroup(group: Group?) {
            binding.name.text = group?.name()
            val membershipString = itemView.context.getString(R.string.group_member_count_type)
            val count = group?.memberCount() ?: 0
            val type = when (group?.type()) {
                "closed" -> DomoApplication.get().getString(R.string.group_type_closed)
                "open" -> DomoApplication.get().getString(R.string.group_type_open)
                "adHoc" -> DomoApplication.get().getString(R.string.group_type_open)
                "dynamic" -> DomoApplication.get().getString(R.string.group_type_dynamic)
                else -> ""
            }
            // ICU MessageFormat fills the template's named count and type arguments from the map.
            binding.userTitle.text = MessageFormat.format(membershipString, mapOf("count" to count, "type" to type))
        }
    }

    /**
     * Reads owner or member rows depending on isOwners; stable ids come from getItemId.
     */
    inner class MembersAdapter(cursor: Cursor?) : CursorRecyclerAdapter<MemberViewHolder>(cursor) {

        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            return MemberViewHolder(
                GroupMemberItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: MemberViewHolder?, cursor: Cursor?) {
            // id could be owner id or membersId
            val (id, isGroup) = if (isOwners) {
                val owner = GroupOwnerRecord.wrapCursor(cursor)
                Pair(owner.ownerId(), owner.type() == "GROUP")
            } else {
                val member = GroupMemberRecord.wrapCursor(cursor)
                Pair(member.userId(), false)
            }

            holder?.run {
                // The tag records which entity the row currently shows. The async callbacks below
                // compare against it because a recycled view may be rebound before their reply
                // arrives.
                val tagId = if (isGroup) "GROUP$id" else "USER$id"
                itemView.tag = tagId

                val itemBinding = this.binding
                if (isGroup) {
                    itemBinding.avatar.setGroup(id)
                    // Cached group data is used if found; otherwise the group is fetched. For
                    // example, a row bound to g1 and then rebound to g2 has the tag "GROUPg2", so
                    // the late reply for g1 is dropped.
                    val group = id.toUserGroup()
                    if (group != null) {
                        bindGroup(group)
                    } else {
                        cardRequestService().fetchGroups(arrayOf(id), false, false) { _, result ->
                            val itemTag = itemView.tag
                            val tagId = "GROUP$id"
                            if (itemTag?.toString() == tagId) {
                                if (result != null && result.size != 0) {
                                    val group = result[0]?.data as Group
                                    bindGroup(group)
                                }
                            }
                        }
                    }
                } else {
                    itemBinding.avatar.setUser(id)
                    // Users follow the same pattern: the cache first, otherwise a fetch whose
                    // result is bound only if the tag still reads "USER" plus this id.
                    val user = id.toUser()
                    if (user != null) {
                        bindUser(user.displayName(), user.title(), user.department())
                    } else {
                        val service = cardRequestService()
                        service.userService.getUser(id).enqueue(service.UserCallback { _, result ->
                            val currentTag = itemView.tag
                            val tagId = "USER$id"
                            if (currentTag?.toString() == tagId) {
                                if (result != null && result.size != 0) {
                                    val user = result[0]?.data as User
                                    bindUser(user.displayName(), user.title(), user.department())
                                }
                            }
                        })
                    }
                }

                if (selectionMode) {
                    itemBinding.more.visibility = View.INVISIBLE
                    itemBinding.checkbox.show()

                    // Clearing the listener before setting isChecked keeps a recycled view's old
                    // listener from changing the selection lists while the saved state is
                    // restored.
                    itemBinding.checkbox.setOnCheckedChangeListener(null)
                    itemBinding.checkbox.isChecked = if (isGroup) {
                        selectedGroupIds.contains(id)
                    } else {
                        selectedUserIds.contains(id)
                    }
                    // Adds or removes this row's id in the list that matches its type.
                    itemBinding.checkbox.setOnCheckedChangeListener(object :
                        CompoundButton.OnCheckedChangeListener {
                            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                                if (isChecked) {
                                    if (isGroup) {
                                        selectedGroupIds.add(id)
                                    } else {
                                        selectedUserIds.add(id)
                                    }
                                } else {
                                    if (isGroup) {
                                        selectedGroupIds.remove(id)
                                    } else {
                                        selectedUserIds.remove(id)
                                    }
                                }
                            }
                        })
                } else {
                    itemBinding.more.show()
                    // Outside selection mode, each bind builds a fresh popup menu for the row's
                    // overflow button.
                    val moreMenu = PopupMenu(itemView.context, itemBinding.more)
                    moreMenu.inflate(R.menu.group_member_row_menu)
                    val messageMenuItem = moreMenu.menu.findItem(R.id.menu_message)
                    messageMenuItem.title = getString(if (isOwners) R.string.message_owner else R.string.message_member)
                    // Runs the same ownership query as the options menu; rows for non-owners lose
                    // the remove item.
                    val isAnOwner = DomoApplication.get().contentResolver
                        .query(Group.CONTENT_URI, null, "id=? AND isCurrentUserOwner=1", arrayOf(groupId), null)
                        ?.use { it.moveToFirst() } ?: false
                    val removeMenuItem = moreMenu.menu.findItem(R.id.menu_remove)
                    if (!isAnOwner) {
                        moreMenu.menu.removeItem(R.id.menu_remove)
                    } else {
                        removeMenuItem.title = getString(if (isOwners) R.string.remove_owner else R.string.remove_member)
                    }
                    // Make owner stays only on the members list, only for group types other than
                    // "open" and "adHoc", and only for owners.
                    if (isOwners || groupType == "open" || groupType == "adHoc" || !isAnOwner) {
                        moreMenu.menu.removeItem(R.id.menu_make_owner)
                    }
                    moreMenu.setOnMenuItemClickListener(
                        object : PopupMenu.OnMenuItemClickListener {
                            override fun onMenuItemClick(item: MenuItem?): Boolean {
                                when (item?.itemId) {
                                    R.id.menu_message -> {
                                        // Starts a chat with only this user or only this group.
                                        val userIds = if (isGroup) null else arrayOf(id)
                                        val groupIds = if (isGroup) arrayOf(id) else null
                                        val intent = NewChatActivity.createIntent(
                                            context = itemView.context,
                                            userIds = userIds,
                                            groupIds = groupIds
                                        )
                                        startActivity(intent)
                                    }
                                    R.id.menu_remove -> {
                                        // Removing a single row builds the same request as the
                                        // selection-mode remove, with one member.
                                        val member = if (isGroup) {
                                            Member("GROUP", id)
                                        } else {
                                            Member("USER", id)
                                        }
                                        val r = if (isOwners) {
                                            AddMembersToGroupRequest(null, null, null, arrayOf(member), groupId)
                                        } else {
                                            AddMembersToGroupRequest(null, null, arrayOf(member), null, groupId)
                                        }
                                        launch {
                                            val call =
                                                GlobalScope.async { userApi.updateGroupMembership(arrayOf(r)).execute() }
                                            val response = try { call.await() } catch (e: IOException) { null }
                                            if (response != null && response.isSuccessful) {
                                                if (isOwners) {
                                                    cardRequestService().fetchGroupOwners(groupId, false, true)
                                                } else {
                                                    cardRequestService().fetchGroupMembers(groupId, false)
                                                }
                                            }
                                        }
                                    }
                                    R.id.menu_make_owner -> {
                                        val member = if (isGroup) {
                                            Member("GROUP", id)
                                        } else {
                                            Member("USER", id)
                                        }
                                        // Uses the second slot, the one onActivityResult uses for
                                        // adding owners, and refetches the owners list on success.
                                        val r = AddMembersToGroupRequest(null, arrayOf(member), null, null, groupId)
                                        launch {
                                            val call =
                                                GlobalScope.async { userApi.updateGroupMembership(arrayOf(r)).execute() }
                                            val response = try { call.await() } catch (e: IOException) { null }
                                            if (response != null && response.isSuccessful) {
                                                cardRequestService().fetchGroupOwners(groupId, false, true)
                                            }
                                        }
                                    }
                                }
                                return true
                            }
                        })
                    PopupMenuHelper.prepare(moreMenu)
                    itemBinding.more.onClick { moreMenu.show() }
                    // Clearing the listener before unchecking keeps a recycled row from removing
                    // an id from the selection lists.
                    itemBinding.checkbox.setOnCheckedChangeListener(null)
                    itemBinding.checkbox.isChecked = false
                    itemBinding.checkbox.hide()
                }
            }
        }

        @SuppressLint("Range")
        override fun getItemId(position: Int): Long {
            val cursor = cursor
            return if (cursor != null && cursor.moveToPosition(position)) {
                if (isOwners) {
                    cursor.getString(cursor.getColumnIndex("ownerId"))
                        .hashCode().toLong()
                } else {
                    cursor.getString(cursor.getColumnIndex("userId"))
                        .hashCode().toLong()
                }
            } else 0
        }
    }

    private fun setSelectionMode(selectionMode: Boolean) {
        // Ticks are wiped only when the mode changes, so passing the current mode keeps them.
        if (this.selectionMode != selectionMode) {
            selectedGroupIds.clear()
            selectedUserIds.clear()
        }
        this.selectionMode = selectionMode
    }

    override fun onDestroy() {
        // Cancels launch blocks still awaiting replies so they resume no further; the GlobalScope
        // tasks are not children of job.
        job.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // In selection mode, the first back press only leaves the mode and discards the ticks.
        if (selectionMode) {
            setSelectionMode(false)
            binding.membershipList.adapter?.notifyDataSetChanged()
            invalidateOptionsMenu()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Tells onActivityResult which picker returned, which decides between adding members and
         * adding owners.
         */
        private const val REQUEST_CODE_CONTACT_ADD_PERSON = 45
        private const val REQUEST_CODE_CONTACT_ADD_OWNER = 46
    }
}
