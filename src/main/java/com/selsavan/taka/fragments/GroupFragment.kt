/*
 * Shows the details screen for one group, whose id comes from the fragment arguments, and lets
 * owners add people to it. UserService is asked to load the group and its permissions, while three
 * CursorLoaders read the group row, its members and its owners from content providers. The group
 * loader's result is posted into liveGroup, whose observer calls setupGroup to bind the text
 * fields and, depending on the group type, start the owners loader. The same result also starts
 * the members loader and refreshes the options menu. The add-person menu item opens a people
 * search screen and sends the chosen user ids through Api.Users on a background coroutine, showing
 * a Snackbar with the outcome.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NewPeopleSearchActivity
import com.selsavan.taka.adapters.PeopleImagesAdapter
import com.selsavan.taka.data.sqlitehelpers.GroupMemberSelectionBuilder
import com.selsavan.taka.databinding.FragmentGroupBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.Person
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.GroupMember
import com.selsavan.taka.model.contracts.GroupOwner
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.networkrequest.AddMembersToGroupRequest
import com.selsavan.taka.model.networkrequest.Member
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.UserService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.GroupUtils
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

import timber.log.Timber

/**
 * Acts as its own refresh listener and loader callback target, so `this` is what gets passed to
 * setOnRefreshListener and initOrRestartLoader.
 */
class GroupFragment : BaseFragment<FragmentGroupBinding>(FragmentGroupBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Filled by applicationComponent.inject in onViewCreated, so it must not be read before that
     * call.
     */
    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var userApi: Api.Users

    /**
     * Read lazily from the bundle built by getBundle; requireArguments throws when there are no
     * arguments, and the !! throws when the key is missing.
     */
    private val groupId: String by lazy { requireArguments().getString(EXTRA_GROUP_ID)!! }

    /**
     * Holds the latest group row from GROUP_LOADER; it is read for the member count, the type
     * check before navigating, and by setupGroup.
     */
    private val liveGroup = MutableLiveData<Group>()

    /**
     * Registered in a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires to happen before the fragment is
     * created.
     */
    private val addPersonToGroupLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            this.onAddPersonResult(it)
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens a new conversation with this group as the only preselected recipient and
            // consumes the click.
            R.id.menu_new_conversation -> {
                startActivity(
                    NewChatActivity.newIntent(
                        requireContext(),
                        groups = arrayOf(groupId)
                    )
                )
                return true
            }
            // This branch has no return, so the method goes on to the super call below after
            // launching the search.
            R.id.menu_add_person_to_group -> {
                // Allows several people to be picked and leaves groups out, since the result is
                // read back as user ids only.
                val intent = NewPeopleSearchActivity.newIntent(
                    requireContext(),
                    includeGroups = false,
                    singleSelect = false
                )
                addPersonToGroupLauncher.launch(intent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun onAddPersonResult(result: ActivityResult) {
        // A cancelled or otherwise non-OK result does nothing.
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        // A missing result intent or a missing id array also ends the method quietly.
        val selectedUserIds = result.data?.getStringArrayExtra("selected_user_ids") ?: return

        // Each id becomes a Member of kind "USER", so two picked ids ["a", "b"] produce two
        // Members in one request for this group.
        val members = selectedUserIds.map { Member("USER", it) }.toTypedArray()
        val request = AddMembersToGroupRequest(members, null, null, null, groupId)
        // The coroutine is not tied to the fragment's lifecycle, so each UI step goes through
        // activity?.let and skips the Snackbar once the fragment is no longer attached.
        GlobalScope.launch(Dispatchers.IO) {
            // awaitResult turns the call into Ok for a successful response, Error for a
            // non-success HTTP response, or Exception for a thrown failure, and the when handles
            // each of the three.
            when (val response = userApi.addMembersAndOwnersToGroup(arrayOf(request)).awaitResult()) {
                is Result.Ok -> {
                    // Snackbars must be shown on the main thread, so each branch switches there
                    // only for the UI step.
                    withContext(Dispatchers.Main) {
                        activity?.let { currentActivity ->
                            Snackbar.make(
                                currentActivity.findViewById(android.R.id.content), R.string.group_members_added,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // After a successful add, the member list for this group is loaded again; this
                    // runs back on the IO dispatcher.
                    userService.loadGroupMembers(groupId, false)
                }
                is Result.Error -> {
                    withContext(Dispatchers.Main) {
                        activity?.let { currentActivity ->
                            Snackbar.make(
                                currentActivity.findViewById(android.R.id.content), R.string.failed_to_add_group_members,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    // Logs the HTTP status code and message of the failed response.
                    Timber.e("Http Error adding members to group: ${response.response.code()}, ${response.response.message()}")
                }
                is Result.Exception -> {
                    withContext(Dispatchers.Main) {
                        activity?.let { currentActivity ->
                            Snackbar.make(
                                currentActivity.findViewById(android.R.id.content), R.string.failed_to_add_group_members,
                                Snackbar.LENGTH_SHORT
                            ).show()
                        }
                    }
                    Timber.w(response.exception, "Exception adding members to group")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Returns without inflating when this fragment is not the current navigation destination,
        // so only the visible screen adds these items.
        if (!isCurrentDestination) {
            return
        }
        inflater.inflate(R.menu.activity_group_menu, menu)

        // The overflow submenu may be absent; when it is present and the current user does not own
        // the group, the add-person item is removed.
        val overflowMenu = menu.findItem(R.id.menu_overflow)?.subMenu
        if (GroupUtils.isCurrentUserOwner(groupId).not() && overflowMenu != null) {
            overflowMenu.removeItem(R.id.menu_add_person_to_group)
        }
        menu.tintIcons(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection happens before userService is used further down in this method.
        applicationComponent.inject(this)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.registerScrollingChild(binding?.scrollView)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        // Bound to the view lifecycle, so setupGroup runs only while the view exists and again
        // whenever a new group value arrives.
        liveGroup.observe(viewLifecycleOwner) {
            setupGroup()
        }

        binding?.group?.groupOwners?.apply {
            layoutManager = DynamiclySizedLinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(PeopleImagesSpacesItemDecoration())
        }
        binding?.group?.groupMembers?.apply {
            layoutManager = DynamiclySizedLinearLayoutManager(
                requireContext(), RecyclerView.HORIZONTAL,
                false
            )
            addItemDecoration(PeopleImagesSpacesItemDecoration())
        }
        // The loading image stays visible until setupGroup hides it.
        binding?.group?.loadingImageView.show()
        // The first load allows cached data; onRefresh repeats both calls with useCache false.
        userService.loadGroups(arrayOf(groupId), includeUsers = true, useCache = true, null)
        userService.loadGroupPermissions(groupId, useCache = true, showOwners = true)
        // Only the group loader starts here; its result starts the members loader and, through
        // setupGroup, possibly the owners loader.
        initOrRestartLoader(
            GROUP_LOADER, null, this
        )
        setHasOptionsMenu(true)
    }

    override fun onRefresh() {
        // Positional arguments are includeUsers = true and useCache = false; the spinner is turned
        // off when GROUP_LOADER next delivers a result.
        userService.loadGroups(arrayOf(groupId), true, false, null)
        userService.loadGroupPermissions(groupId, useCache = false, showOwners = true)
    }

    private fun setupGroup() {
        // The loading image is hidden even if no group value is set yet.
        binding?.group?.loadingImageView.hide()
        liveGroup.value?.let { group ->
            binding?.group?.groupTitle?.text = group.name()
            setTitle(group.name())
            binding?.group?.groupAvatar?.setGroup(groupId)
            binding?.group?.groupDescription?.text = group.description()
            // The first character of the type string is title-cased with the resources' default
            // locale, so a string such as "open" is shown as "Open" inside the group_type phrase.
            binding?.group?.groupType?.text = Phrase.from(getString(R.string.group_type))
                .put(
                    "type",
                    GroupUtils.getGroupTypeString(group).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            resources.defaultLocale
                        ) else it.toString()
                    }
                )
                .format()

            // Dynamic groups show the membership criteria link, a member count header and owners;
            // "open" and "adHoc" groups hide the owner section; every other type loads owners and
            // shows the owned-groups link.
            if (group.type() == "dynamic") {
                binding?.group?.membershipCriteriaHeader.show()
                binding?.group?.membershipCriteria.show()
                binding?.group?.membershipCriteria?.onClick {
                    binding?.root?.navigate(
                        R.id.membershipCriteriaAction,
                        DynamicGroupRulesFragment.newBundle(groupId)
                    )
                }
                // ICU MessageFormat fills the named {count} argument in the resource pattern with
                // memberCount, for example 12.
                binding?.group?.groupMemberHeader?.text = MessageFormat.format(
                    getString(R.string.count_dynamic_members),
                    mapOf("count" to group.memberCount())
                )
                initOrRestartLoader(GROUP_OWNERS_LOADER, null, this)
            } else if (group.type() == "open" || group.type() == "adHoc") {
                binding?.group?.groupOwnerHeader.hide()
                binding?.group?.groupOwners.hide()
            } else {
                initOrRestartLoader(GROUP_OWNERS_LOADER, null, this)
                binding?.group?.resources?.ownedByGroupHeader.show()
                binding?.group?.resources?.ownedGroups.show()
                binding?.group?.resources?.ownedGroups.onClick {
                    binding?.root?.navigate(
                        R.id.groupResourcesAction,
                        GroupResourcesFragment.newBundle(groupId, 2, 1)
                    )
                }
            }

            // The shared pages and shared cards links are wired for every group type, each passing
            // different index arguments to the same destination.
            binding?.group?.resources?.sharedPages.onClick {
                binding?.root?.navigate(
                    R.id.groupResourcesAction,
                    GroupResourcesFragment.newBundle(groupId, 0, 0)
                )
            }
            binding?.group?.resources?.sharedCards.onClick {
                binding?.root?.navigate(
                    R.id.groupResourcesAction,
                    GroupResourcesFragment.newBundle(groupId, 1, 0)
                )
            }
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Any id other than GROUP_LOADER and GROUP_OWNERS_LOADER, which includes
        // GROUP_MEMBERS_LOADER, falls through to the member query.
        return when (id) {
            GROUP_LOADER -> {
                // Selects the single group row whose id column equals groupId.
                CursorLoader(
                    DomoApplication.get(),
                    Group.CONTENT_URI,
                    null,
                    "id=?",
                    arrayOf(groupId),
                    null
                )
            }
            GROUP_OWNERS_LOADER -> {
                // Selects every owner row whose groupId column equals this group's id.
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
                // The builder supplies the selection, its arguments and the sort order for the
                // member query.
                val builder = GroupMemberSelectionBuilder("", groupId).invoke()
                CursorLoader(
                    requireContext(),
                    GroupMember.CONTENT_URI,
                    null,
                    builder.selection,
                    builder.selectionArgs,
                    builder.orderBy
                )
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        when (loader.id) {
            GROUP_LOADER -> {
                // Ends the pull-to-refresh spinner, whether or not a row came back.
                binding?.swipeRefreshLayout?.isRefreshing = false
                // Members are queried only once the group loader has delivered a result.
                initOrRestartLoader(GROUP_MEMBERS_LOADER, null, this)

                // An empty cursor leaves liveGroup unchanged, so setupGroup does not run and the
                // loading image stays visible.
                if (data?.moveToFirst() == true) {
                    // postValue hands the row to the observer on the main thread at a later point,
                    // not during this call.
                    liveGroup.postValue(GroupRecord.buildFromCursor(data))
                }
                // Rebuilds the options menu so the owner check in onCreateOptionsMenu runs again
                // once the group data has been read.
                activity?.invalidateOptionsMenu()
            }
            GROUP_MEMBERS_LOADER -> {
                // An empty cursor leaves any previous adapter in place.
                if (data?.moveToFirst() == true) {
                    val adapter = PeopleImagesAdapter(
                        data,
                        { cursor ->
                            val userIdIndex = cursor.getColumnIndex("userId")
                            // If the cursor has no userId column, the person is built with an
                            // empty id.
                            Person(if (userIdIndex >= 0) cursor.getString(userIdIndex) else "")
                        },
                        { viewGroupMembers() },
                        null,
                        true
                    )
                    adapter.setAvatarSize(DisplayUtils.dpToPx(40f).toInt())
                    // The total falls back to 0 when liveGroup has no value yet.
                    adapter.setTotalCount(liveGroup.value?.memberCount() ?: 0)
                    binding?.group?.groupMembers?.adapter = adapter
                    binding?.group?.groupMembersOverlay?.onClick {
                        viewGroupMembers()
                    }
                }
            }
            GROUP_OWNERS_LOADER -> {
                if (data?.moveToFirst() == true) {
                    val adapter = PeopleImagesAdapter(
                        data,
                        { cursor ->
                            val ownerIdIndex = cursor.getColumnIndex("ownerId")
                            // A missing type column marks the owner as not a group; otherwise only
                            // the exact value "GROUP" does.
                            val typeIndex = cursor.getColumnIndex("type")
                            // An owner may itself be a group
                            Person(
                                if (ownerIdIndex >= 0) cursor.getString(ownerIdIndex) else "",
                                if (typeIndex >= 0) cursor.getString(typeIndex) == "GROUP" else false
                            )
                        },
                        { viewGroupOwners() },
                        null,
                        true
                    )
                    adapter.setAvatarSize(DisplayUtils.dpToPx(40f).toInt())
                    binding?.group?.groupOwners?.adapter = adapter
                    binding?.group?.groupOwnersOverlay?.onClick {
                        viewGroupOwners()
                    }
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {

    }

    private fun viewGroupMembers() {
        // Navigation is ignored until a group with a non-null type has been loaded.
        if (liveGroup.value?.type() == null) {
            return
        }
        binding?.root?.navigate(
            R.id.groupMembersAction,
            GroupMembersFragment.getBundle(groupId)
        )
    }

    private fun viewGroupOwners() {
        // Uses the same guard, destination and bundle as viewGroupMembers.
        if (liveGroup.value?.type() == null) {
            return
        }
        binding?.root?.navigate(
            R.id.groupMembersAction,
            GroupMembersFragment.getBundle(groupId)
        )
    }

    companion object {
        /**
         * This key is written by getBundle and read by the groupId property.
         */
        private const val EXTRA_GROUP_ID = "groupId"
        /**
         * The three loader ids must stay distinct, because onCreateLoader and onLoadFinished pick
         * the query and the result handling by id.
         */
        private const val GROUP_LOADER = 0
        private const val GROUP_MEMBERS_LOADER = 1
        private const val GROUP_OWNERS_LOADER = 2

        @JvmStatic
        fun newInstance(groupId: String) = GroupFragment().apply {
            arguments = getBundle(groupId)
        }

        @JvmStatic
        fun getBundle(groupId: String): Bundle {
            return bundleOf(EXTRA_GROUP_ID to groupId)
        }

    }
}
