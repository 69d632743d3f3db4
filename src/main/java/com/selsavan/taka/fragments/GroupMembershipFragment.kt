/*
 * Shows either the members or the owners of one group in a list fed by a cursor loader, and lets
 * the user add, remove, promote and message them. The arguments from newInstance pick the group,
 * the mode and the group type. onViewCreated asks userService to reload and starts the matching
 * loader, whose cursor feeds GroupMemberAdapter and, in owner mode, also fills the owner id lists.
 * Each row carries only an id, so GroupMemberViewHolder takes the user or group from the local
 * model or fetches it asynchronously. All additions and removals use the same userApi call with
 * different request slots, and on success the list of the current mode is reloaded.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.activities.NewPeopleSearchActivity
import com.selsavan.taka.data.sqlitehelpers.GroupMemberSelectionBuilder
import com.selsavan.taka.databinding.FragmentGroupMembershipBinding
import com.selsavan.taka.databinding.GroupMemberItemBinding
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.selsavan.taka.model.contracts.GroupMemberRecord
import com.selsavan.taka.model.contracts.GroupOwner
import com.selsavan.taka.model.contracts.GroupOwnerRecord
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkrequest.AddMembersToGroupRequest
import com.selsavan.taka.model.networkrequest.Member
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.GroupUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.ArrayUtils

/**
 * When adding the Objects from a DatabaseCursor, we only have the Object IDs.  This is true for
 * Users and Groups.  Therefore we manually load the Object instance and bind its data.
 *
 */
class GroupMembershipFragment : BaseFragment<FragmentGroupMembershipBinding>(FragmentGroupMembershipBinding::class.java), SwipeRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<Cursor?>, SearchView.OnQueryTextListener {
    /**
     * Injected in onViewCreated, so it must not be used before that call. Every add, remove and
     * promote request goes through its addMembersAndOwnersToGroup endpoint.
     */
    @Inject
    lateinit var userApi: Api.Users

    /**
     * Used to reload members, permissions, groups and profiles. Like userApi, it is only set once
     * onViewCreated has run the injection.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * True while rows show checkboxes for bulk removal. It is read by the options menu, by each
     * row bind and by onBackPressed, and it is only changed through setRemoveMode.
     */
    private var isRemoveMode = false

    /**
     * Required argument. The !! throws on first access if the fragment was built without a group
     * id.
     */
    private val groupId: String by lazy { requireArguments().getString(EXTRA_GROUP_ID)!! }

    /**
     * Chooses owner mode over member mode and defaults to member mode when absent. It decides the
     * loader, the menus, the request slots and the row layout.
     */
    private val isShowingOwners: Boolean by lazy { requireArguments().getBoolean(EXTRA_SHOW_OWNERS, false) }

    /**
     * May be null. It is compared with "open" and "adHoc" to decide whether the make-owner row
     * action is offered.
     */
    private val groupType: String? by lazy { requireArguments().getString(EXTRA_GROUP_TYPE) }

    private var searchView: SearchView? = null
    /**
     * Owner ids split by type. They are rebuilt from scratch each time the owner loader finishes
     * and stay empty in member mode. They filter picker results and address the message-owners
     * chat.
     */
    private val ownersUsers = ArrayList<String>()
    private val ownersGroups = ArrayList<String>()
    /**
     * Ids checked in remove mode, split by type. Both lists are cleared whenever remove mode
     * switches on or off.
     */
    private val removedUsers = ArrayList<String>()
    private val removedGroups = ArrayList<String>()
    /**
     * Current search text. Only the member query uses it, through GroupMemberSelectionBuilder; the
     * owner query ignores it.
     */
    private var query: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the userService calls below, which would otherwise hit an
        // uninitialized lateinit property.
        applicationComponent.inject(this)
        setTitle(getString(if (isShowingOwners) R.string.group_owners else R.string.group_members))
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.membershipList)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.membershipList?.layoutManager = LinearLayoutManager(requireContext())
        // The first load passes true where onRefresh passes false for the same parameter. What the
        // flags mean is decided inside UserService.
        if (isShowingOwners) {
            userService.loadGroupPermissions(groupId, true, true)
            initOrRestartLoader(GROUP_OWNERS_LOADER, null, this)
        } else {
            userService.loadGroupMembers(groupId, true)
            initOrRestartLoader(GROUP_MEMBERS_LOADER, null, this)
        }
        // Without this flag, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Pull-to-refresh only requests a reload. The spinner is switched off solely in
     * onLoadFinished.
     */
    override fun onRefresh() {
        if (isShowingOwners) {
            userService.loadGroupPermissions(groupId, false, true)
        } else {
            userService.loadGroupMembers(groupId, false)
        }
    }

    /**
     * Hands the cursor to the adapter, creating the adapter on the first delivery. In owner mode
     * it then walks the same cursor to rebuild the owner id lists.
     */
    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        binding?.swipeRefreshLayout?.isRefreshing = false
        // A null cursor leaves whatever the adapter already shows in place.
        val adapter = binding?.membershipList?.adapter as GroupMemberAdapter?
        if (data != null) {
            if (adapter != null) {
                adapter.swapCursor(data)
            } else {
                binding?.membershipList?.adapter = GroupMemberAdapter(data)
            }
        }
        // Only the owner loader fills these lists, so in member mode they stay empty.
        if (loader.id == GROUP_OWNERS_LOADER) {
            ownersGroups.clear()
            ownersUsers.clear()
            // moveToFirst returns false on an empty cursor, which leaves both lists cleared.
            if (data != null && data.moveToFirst()) {
                do {
                    val owner = GroupOwnerRecord.wrapCursor(data)
                    // Any owner type other than GROUP is counted as a user.
                    if (owner.type() == "GROUP") {
                        ownersGroups.add(owner.ownerId())
                    } else {
                        ownersUsers.add(owner.ownerId())
                    }
                } while (data.moveToNext())
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
    }

    /**
     * Builds the query for the requested loader id. Any id other than GROUP_OWNERS_LOADER gets the
     * member query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        return if (id == GROUP_OWNERS_LOADER) {
            // Owner rows are filtered by group only and ordered by the sortOrder column.
            CursorLoader(
                requireContext(),
                GroupOwner.CONTENT_URI,
                null,
                "groupId=?",
                arrayOf(groupId),
                "sortOrder"
            )
        } else {
            // Turns the search text and group id into a selection with its arguments. Results are
            // sorted by display name without regard to case.
            val selectionBuilder = GroupMemberSelectionBuilder(query, groupId).invoke()
            CursorLoader(
                requireContext(),
                GroupMember.CONTENT_URI,
                null,
                selectionBuilder.selection,
                selectionBuilder.selectionArgs,
                "displayName COLLATE NOCASE"
            )
        }
    }

    /**
     * Registered as a property initializer because the activity result API needs registration
     * before the fragment is started. On OK the picked ids fill the first request slot, and on
     * success the member list is reloaded.
     */
    private val addMemberLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val members = getMembersFromLauncherResult(result).toTypedArray()
                addMembersAndOwnersToGroup(
                    AddMembersToGroupRequest(
                        members, null, null, null, groupId
                    ),
                    R.string.group_members_added,
                    R.string.failed_to_add_group_members
                ) { userService.loadGroupMembers(groupId, false) }
            }
        }

    /**
     * Same flow as addMemberLauncher, except that the ids fill the second request slot and the
     * owner permissions are reloaded on success.
     */
    private val addOwnerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val members = getMembersFromLauncherResult(result).toTypedArray()
                addMembersAndOwnersToGroup(
                    AddMembersToGroupRequest(
                        null, members, null, null, groupId
                    ),
                    R.string.group_owners_added,
                    R.string.failed_to_add_group_owners
                ) { userService.loadGroupPermissions(groupId, false, true) }
            }
        }

    /**
     * Turns the picked user and group ids from the result extras into typed Member entries. It
     * drops ids already in the owner lists and never adds the group to itself. Example: users [a,
     * b] with a already an owner and groups [groupId, g] give [USER b, GROUP g]. In member mode
     * the owner lists are empty, so only the self-group check applies. A missing extra adds
     * nothing, so the result can be empty.
     */
    private fun getMembersFromLauncherResult(result: ActivityResult): ArrayList<Member> {
        val users = ArrayList<Member>()
        val selectedUsers =
            result.data?.getStringArrayExtra("selected_user_ids")
        val selectedGroups =
            result.data?.getStringArrayExtra("selected_group_ids")
        selectedUsers?.forEach { selectedUser ->
            if (!ownersUsers.contains(selectedUser)) {
                users.add(Member("USER", selectedUser))
            }
        }
        selectedGroups?.forEach { selectedGroup ->
            if (!ownersGroups.contains(selectedGroup)
                && selectedGroup != groupId
            ) {
                users.add(Member("GROUP", selectedGroup))
            }
        }
        return users
    }

    /**
     * Sends one add request off the main thread and reports the outcome in a snackbar. onSuccess
     * runs only for a successful HTTP response. An IOException becomes null and is reported as a
     * failure.
     */
    private fun addMembersAndOwnersToGroup(
        request: AddMembersToGroupRequest,
        @StringRes snackBarOnSuccess: Int,
        @StringRes snackBarOnFailure: Int,
        onSuccess: () -> Unit
    ) {
        launch {
            // execute() blocks, which is why the call runs on the IO dispatcher.
            val response = withContext(Dispatchers.IO) {
                try {
                    userApi.addMembersAndOwnersToGroup(arrayOf(request)).execute()
                } catch (e: IOException) {
                    null
                }
            }
            // activity is null once the fragment is detached. The result is then dropped without a
            // message, and the onSuccess reload is skipped too.
            activity?.let { act ->
                if (response?.isSuccessful == true) {
                    Snackbar.make(
                        act.findViewById(android.R.id.content),
                        snackBarOnSuccess,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )
                        .show()
                    onSuccess()
                } else {
                    Snackbar.make(
                        act.findViewById(android.R.id.content),
                        snackBarOnFailure,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Sends every id checked in remove mode as one request, in the fourth slot in owner mode and
     * the third in member mode. Example: users [u1] and groups [g1] give [USER u1, GROUP g1]. With
     * nothing checked it returns before any network call. The lists are copied synchronously, so
     * the caller may clear them right after this returns.
     */
    private fun removeUsersAndGroups() {
        val members = ArrayList<Member>()
        for (user in removedUsers) {
            members.add(Member("USER", user))
        }
        for (group in removedGroups) {
            members.add(Member("GROUP", group))
        }
        if (members.size == 0) {
            return
        }
        val membersArray: Array<Member> = members.toTypedArray()
        val request = if (isShowingOwners) AddMembersToGroupRequest(
            null,
            null,
            null,
            membersArray,
            groupId
        ) else AddMembersToGroupRequest(null, null, membersArray, null, groupId)
        launch {
            val response = withContext(Dispatchers.IO) {
                try {
                    userApi.addMembersAndOwnersToGroup(arrayOf(request)).execute()
                } catch (e: IOException) {
                    null
                }
            }
            // On success the list of the current mode is reloaded. Failures, including an
            // IOException, show the failure message for that mode.
            activity?.let { act ->
                if (response?.isSuccessful == true) {
                    Snackbar.make(
                        act.findViewById(android.R.id.content),
                        if (isShowingOwners) R.string.group_owners_removed else R.string.group_members_removed,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )
                        .show()
                    if (isShowingOwners) {
                        userService.loadGroupPermissions(groupId, false, true)
                    } else {
                        userService.loadGroupMembers(groupId, false)
                    }
                } else {
                    Snackbar.make(
                        act.findViewById(android.R.id.content),
                        if (isShowingOwners) R.string.failed_to_remove_group_owners else R.string.failed_to_remove_group_members,
                        BaseTransientBottomBar.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Picks one of three menus: the remove menu in remove mode, otherwise the owners menu or the
     * membership menu. Users who are not owners of the group lose the add and remove entries.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Don't show the menu if the current fragment is not shown.
        if (!isCurrentDestination) {
            return
        }
        if (isRemoveMode) {
            inflater.inflate(R.menu.activity_group_remove_menu, menu)
            if (isShowingOwners) {
                // In owner remove mode the search item is dropped as well.
                menu.removeItem(R.id.menu_search)
            }
            return
        }
        var overflowMenu: Menu? = null
        if (isShowingOwners) {
            inflater.inflate(R.menu.activity_group_owners_menu, menu)
            // The add and remove actions sit in the overflow submenu. If that item is missing, the
            // ?. calls skip the removal.
            overflowMenu = menu.findItem(R.id.menu_overflow)?.subMenu
            if (!GroupUtils.isCurrentUserOwner(groupId)) {
                overflowMenu?.removeItem(R.id.menu_add_owner)
                overflowMenu?.removeItem(R.id.menu_remove_owners)
            }
        } else {
            inflater.inflate(R.menu.activity_group_membership_menu, menu)
            overflowMenu = menu.findItem(R.id.menu_overflow)?.subMenu
            if (!GroupUtils.isCurrentUserOwner(groupId)) {
                overflowMenu?.removeItem(R.id.menu_add_person_to_group)
                overflowMenu?.removeItem(R.id.menu_remove_person_from_group)
            }
        }
        setupOptionsMenu(menu, this)
    }

    /**
     * The two conversation actions return true directly. Every other branch falls through to
     * super, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_new_conversation) {
            // Starts a chat whose only participant is this group.
            startActivity(
                NewChatActivity.newIntent(
                    requireContext(),
                    null,
                    arrayOf(
                        groupId
                    )
                )
            )
            true
        } else if (item.itemId == R.id.menu_message_owners) {
            // Uses the owner lists as the owner loader last filled them. They are empty before
            // that load finishes and in member mode.
            startActivity(
                NewChatActivity.newIntent(
                    requireContext(),
                    ownersUsers
                        .toTypedArray(),
                    ownersGroups.toTypedArray()
                )
            )
            true
        } else {
            if (item.itemId == R.id.menu_add_owner) {
                // The current owner ids are passed to the picker, with this group appended to the
                // group ids. What the remaining flags mean is defined by NewPeopleSearchActivity.
                val intent = NewPeopleSearchActivity.newIntent(
                    requireContext(),
                    ownersUsers.toTypedArray(),
                    ArrayUtils.add(ownersGroups.toTypedArray(), groupId),
                    null,
                    null,
                    true,
                    false,
                    null,
                    false,
                    true
                )
                addOwnerLauncher.launch(intent)
            } else if (item.itemId == R.id.menu_add_person_to_group) {
                val intent = NewPeopleSearchActivity.newIntent(
                    requireContext(),
                    null,
                    null,
                    null,
                    null,
                    false,
                    false
                )
                addMemberLauncher.launch(intent)
            } else if (item.itemId == R.id.menu_remove_owners) {
                // Entering remove mode needs two things: a full rebind, so each row shows its
                // checkbox, and a menu rebuild, so the remove menu replaces the normal one.
                setRemoveMode(true)
                binding?.membershipList?.adapter?.notifyDataSetChanged()
                activity?.invalidateOptionsMenu()
            } else if (item.itemId == R.id.menu_remove_person_from_group) {
                setRemoveMode(true)
                binding?.membershipList?.adapter?.notifyDataSetChanged()
                activity?.invalidateOptionsMenu()
            } else if (item.itemId == R.id.menu_remove) {
                // The request is built from the checked ids before setRemoveMode clears them.
                // Swapping these two calls would always send an empty selection, which returns
                // early.
                removeUsersAndGroups()
                setRemoveMode(false)
                binding?.membershipList?.adapter?.notifyDataSetChanged()
                activity?.invalidateOptionsMenu()
            }
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears the checked ids only when the mode actually changes, so repeated calls in the same
     * mode keep the selection.
     */
    private fun setRemoveMode(isRemoveMode: Boolean) {
        if (this.isRemoveMode != isRemoveMode) {
            removedGroups.clear()
            removedUsers.clear()
        }
        this.isRemoveMode = isRemoveMode
    }

    /**
     * While in remove mode, back leaves it, discards the selection and reports the press as
     * handled. Otherwise it returns false.
     */
    override fun onBackPressed(): Boolean {
        if (isRemoveMode) {
            setRemoveMode(false)
            binding?.membershipList?.adapter?.notifyDataSetChanged()
            activity?.invalidateOptionsMenu()
            return true
        }
        return false
    }

    /**
     * Submitting adds nothing, because filtering already happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Every text change restarts the current loader, and a null text becomes empty. In owner mode
     * the restart reruns the same query, since that query ignores the text.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        query = newText ?: ""
        initOrRestartLoader(if (isShowingOwners) GROUP_OWNERS_LOADER else GROUP_MEMBERS_LOADER, null, this)
        return true
    }

    /**
     * Binds one row from an id alone. The avatar is set at once, while the name and subtitle come
     * from the local model or from an async load. The row then gets either a checkbox for remove
     * mode or a popup menu.
     */
    inner class GroupMemberViewHolder(private val itemBinding: GroupMemberItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(id: String, isGroup: Boolean) {
            // The tag records which row the holder currently shows, for example "USERu1" or
            // "GROUPg1". Async callbacks compare against it because a recycled holder may have
            // been rebound before they return.
            itemView.tag = (if (isGroup) "GROUP" else "USER") + id
            if (isGroup) {
                itemBinding.avatar.setGroup(id)
                val group = ModelUtils.getGroup(id)
                if (group != null) {
                    bindGroup(group)
                } else {
                    // Requests only this one group; the callback checks the first result's id
                    // against the tag.
                    userService.loadGroups(arrayOf(id),
                        false,
                        false
                    ) { groups ->
                        // Skip the result if this holder has since been bound to another row.
                        if (groups!!.isNotEmpty() &&
                            itemView.tag == "GROUP" + (groups[0] as GroupRecord.Adapter).id
                        ) {
                            bindGroup(groups[0] as Group)
                        }
                    }
                }
            } else {
                itemBinding.avatar.setUser(id)
                val user = ModelUtils.getUser(id)
                if (user != null) {
                    bindUser(user.displayName(), user.title(), user.department())
                } else {
                    // A null profile clears the name and hides the subtitle through bindUser.
                    userService.loadUserProfileAsync(id) { profile: UserAdapter? ->
                        // Skip the result if this holder has since been bound to another row.
                        if (itemView.tag == "USER" + id) {
                            bindUser(profile?.displayName, profile?.title, profile?.department)
                        }
                    }
                }
            }
            // In remove mode the checkbox both shows and edits the shared removed lists.
            if (isRemoveMode) {
                itemBinding.more.visibility = View.INVISIBLE
                itemBinding.checkbox.show()
                // The listener is cleared before isChecked is set. Otherwise, restoring the state
                // of a recycled holder would fire the previous row's listener and add or remove
                // that row's id.
                itemBinding.checkbox.setOnCheckedChangeListener(null)
                if (isGroup) {
                    itemBinding.checkbox.isChecked = removedGroups.contains(id)
                } else {
                    itemBinding.checkbox.isChecked = removedUsers.contains(id)
                }
                itemBinding.checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                    if (isChecked) {
                        if (isGroup) removedGroups.add(id) else removedUsers.add(id)
                    } else {
                        if (isGroup) removedGroups.remove(id) else removedUsers.remove(id)
                    }
                }
            } else {
                // Outside remove mode, a fresh popup menu is built on every bind, holding the
                // actions the current user may use.
                itemBinding.more.show()
                val rowMenu = PopupMenu(itemView.context, itemBinding.more)
                rowMenu.inflate(R.menu.group_member_row_menu)
                rowMenu.menu.findItem(R.id.menu_message).title = getString(if (isShowingOwners) R.string.message_owner else R.string.message_member)
                val isCurrentUserOwner = GroupUtils.isCurrentUserOwner(groupId)
                val removeItem = rowMenu.menu.findItem(R.id.menu_remove)
                // Non-owners lose the remove action, and owners get a title that says owner or
                // member.
                if (!isCurrentUserOwner) {
                    rowMenu.menu.removeItem(R.id.menu_remove)
                } else {
                    removeItem.title =
                        getString(if (isShowingOwners) R.string.remove_owner else R.string.remove_member)
                }
                // Make-owner stays only in member mode, for owners of a group whose type is
                // neither open nor adHoc. A null type keeps it.
                if (isShowingOwners
                    || groupType == "open"
                    || groupType == "adHoc"
                    || !isCurrentUserOwner
                ) {
                    rowMenu.menu.removeItem(R.id.menu_make_owner)
                }
                rowMenu.setOnMenuItemClickListener { item: MenuItem? ->
                    handleRowMenuSelection(item, id, isGroup)
                    true
                }
                ViewUtils.ShowIconsOnPopupMenu(rowMenu)
                itemBinding.more.onClick { rowMenu.show() }
                // The checkbox is reset and hidden with its listener cleared, so a holder recycled
                // from remove mode cannot change the removed lists.
                itemBinding.checkbox.setOnCheckedChangeListener(null)
                itemBinding.checkbox.isChecked = false
                itemBinding.checkbox.hide()
            }
        }

        /**
         * Subtitle rules: with both title and department, they are formatted through the
         * profile_title_department template; with only one, that value is shown; with neither
         * (null or blank), the subtitle is hidden. Example: title "Lead" with a blank department
         * shows "Lead".
         */
        private fun bindUser(userName: String?, userTitle: String?, userDepartment: String?) {
            itemBinding.name.text = userName
            if (userTitle.isNullOrBlank() && userDepartment.isNullOrBlank()) {
                itemBinding.userTitle.hide()
            } else {
                if (!userDepartment.isNullOrBlank()) {
                    if (!userTitle.isNullOrBlank()) {
                        val title = resources.getString(R.string.profile_title_department)
                        itemBinding.userTitle.text = Phrase.from(title)
                            .put("title", userTitle)
                            .put("department", userDepartment)
                            .format().toString()
                        itemBinding.userTitle.show()
                    } else {
                        itemBinding.userTitle.text = userDepartment
                        itemBinding.userTitle.show()
                    }
                } else {
                    itemBinding.userTitle.text = userTitle
                    itemBinding.userTitle.show()
                }
            }
        }

        /**
         * The subtitle comes from an ICU MessageFormat pattern with named count and type
         * arguments. A null group gives a count of 0.
         */
        private fun bindGroup(group: Group?) {
            itemBinding.name.text = group?.name()
            itemBinding.userTitle.text = MessageFormat.format(itemView.resources.getString(R.string.group_member_count_type), mapOf(
                "count" to (group?.memberCount() ?: 0),
                "type" to GroupUtils.getGroupTypeString(group)
            ))
        }

        /**
         * Handles the row popup. Message opens a chat with just this user or group. Remove sends a
         * one-entry removal in the slot for the current mode. Make-owner sends the id as a USER in
         * the owner slot and then reloads the owner permissions. A null item or any other id does
         * nothing.
         */
        private fun handleRowMenuSelection(item: MenuItem?, id: String, isGroup: Boolean) {
            if (item != null && item.itemId == R.id.menu_message) {
                if (isGroup) {
                    startActivity(
                        NewChatActivity.newIntent(
                            requireContext(),
                            null,
                            arrayOf(id)
                        )
                    )
                } else {
                    startActivity(
                        NewChatActivity.newIntent(
                            requireContext(),
                            arrayOf(id)
                        )
                    )
                }
            } else if (item != null && item.itemId == R.id.menu_remove) {
                val member = Member(if (isGroup) "GROUP" else "USER", id)
                val request = if (isShowingOwners) AddMembersToGroupRequest(
                    null,
                    null,
                    null,
                    arrayOf(
                        member
                    ),
                    groupId
                ) else AddMembersToGroupRequest(
                    null,
                    null,
                    arrayOf(
                        member
                    ),
                    null,
                    groupId
                )
                launch {
                    val response = withContext(Dispatchers.IO) {
                        userApi.addMembersAndOwnersToGroup(arrayOf(request)).execute()
                    }
                    activity?.let { act ->
                        if (response.isSuccessful) {
                            Snackbar.make(
                                act.findViewById(android.R.id.content),
                                if (isShowingOwners) R.string.group_owner_removed else R.string.group_member_removed,
                                BaseTransientBottomBar.LENGTH_SHORT
                            ).show()
                            // The reload matches the mode the list is showing.
                            if (isShowingOwners) {
                                userService.loadGroupPermissions(groupId, false, true)
                            } else {
                                userService.loadGroupMembers(groupId, false)
                            }
                        } else {
                            Snackbar.make(
                                act.findViewById(android.R.id.content),
                                if (isShowingOwners) R.string.failed_to_remove_group_owner else R.string.failed_to_remove_group_member,
                                BaseTransientBottomBar.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else if (item != null && item.itemId == R.id.menu_make_owner) {
                val members = arrayOf(Member("USER", id))
                val request = AddMembersToGroupRequest(null, members, null, null, groupId)
                launch {
                    val response = withContext(Dispatchers.IO) {
                        userApi.addMembersAndOwnersToGroup(arrayOf(request)).execute()
                    }
                    activity?.let { act ->
                        if (response.isSuccessful) {
                            Snackbar.make(
                                act.findViewById(android.R.id.content),
                                R.string.group_owner_added,
                                BaseTransientBottomBar.LENGTH_SHORT
                            )
                                .show()
                            // The owner permissions are reloaded even though this list shows
                            // members.
                            userService.loadGroupPermissions(groupId, false, true)
                        } else {
                            Snackbar.make(
                                act.findViewById(android.R.id.content),
                                R.string.failed_to_add_owner,
                                BaseTransientBottomBar.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each cursor row to a holder bind. Stable ids let RecyclerView match rows across cursor
     * swaps.
     */
    inner class GroupMemberAdapter constructor(cursor: Cursor?) : CursorRecyclerViewAdapter<GroupMemberViewHolder>(cursor) {
        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(viewHolder: GroupMemberViewHolder?, cursor: Cursor?) {
            // This local shadows the fragment's groupId and holds the row's owner id or user id.
            val groupId: String
            val isGroup: Boolean
            if (isShowingOwners) {
                val groupMember = GroupOwnerRecord.wrapCursor(cursor)
                groupId = groupMember.ownerId()
                isGroup = groupMember.type() == "GROUP"
            } else {
                val groupMember = GroupMemberRecord.wrapCursor(cursor)
                groupId = groupMember.userId()
                // Member rows are always bound as users.
                isGroup = false
            }
            viewHolder?.bind(groupId, isGroup)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder {
            val itemBinding = GroupMemberItemBinding.inflate(layoutInflater, parent, false)
            return GroupMemberViewHolder(itemBinding)
        }

        /**
         * The id is the hash of the ownerId or userId column, for example "u1".hashCode() as a
         * Long. A missing cursor, or a position it cannot reach, gives 0.
         */
        override fun getItemId(position: Int): Long {
            val cursor = cursor
            return if (cursor != null && cursor.moveToPosition(position)) {
                val projection = if (isShowingOwners) "ownerId" else "userId"
                cursor.getString(cursor.getColumnIndex(projection)).hashCode().toLong()
            } else {
                0
            }
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the lazy properties above.
         */
        private const val EXTRA_GROUP_ID = "groupId"
        private const val EXTRA_SHOW_OWNERS = "isOwners"
        private const val EXTRA_GROUP_TYPE = "groupType"
        /**
         * Loader ids. onCreateLoader treats anything other than GROUP_OWNERS_LOADER as the member
         * loader.
         */
        private const val GROUP_MEMBERS_LOADER = 0
        private const val GROUP_OWNERS_LOADER = 1

        /**
         * When the boolean is true, the fragment opens in owner mode. groupType may be null, in
         * which case owners keep the make-owner action.
         */
        @JvmStatic
        fun newInstance(
            groupId: String,
            groupType: String?,
            groupMembershipType: Boolean
        ): GroupMembershipFragment {
            val fragment = GroupMembershipFragment()
            val args = Bundle()
            args.putString(EXTRA_GROUP_ID, groupId)
            args.putBoolean(EXTRA_SHOW_OWNERS, groupMembershipType)
            args.putString(EXTRA_GROUP_TYPE, groupType)
            fragment.arguments = args
            return fragment
        }
    }
}
