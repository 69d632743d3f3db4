/*
 * Lets the user pick users, groups and channels as tags in a header and hands the picks back to
 * the host activity as result extras. Arguments written by newBundle are read lazily, and
 * onViewCreated must run first: it builds composeHeaderViewHolder, seeds it with the preselected
 * ids and fills a tabbed pager whose pages listen to the header's text field. Each page routes a
 * picked tag either into the header or, in single-select mode, straight to
 * saveAndFinishSingleSelect. On back or save, the header's current ids are compared with the
 * initial argument arrays to detect changes and work out which ids were removed.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.loader.content.Loader
import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.databinding.UniversalComposeDirectMessageHeaderBinding
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.buzz.model.Typeahead
import com.selsavan.buzz.viewholders.UniversalComposeToViewHolder
import com.selsavan.buzz.views.KeyWatchingEditText
import com.selsavan.domoutils.extensions.hide
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.PeopleSearchActivity
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.controllers.UserAndGroupSearchController
import com.selsavan.taka.databinding.ActivityUniversalComposeSearchBinding
import com.selsavan.taka.events.SearchQueryEvent
import com.selsavan.taka.extensions.getAlphaOfColor
import com.google.common.collect.Sets
import org.apache.commons.lang3.ArrayUtils

class ShareSearchFragment : BaseFragment<ActivityUniversalComposeSearchBinding>(
    ActivityUniversalComposeSearchBinding::class.java
) {
    /**
     * Created in onViewCreated; updateMenuAndTabVisibility calls notifyDataSetChanged on it
     * through this field.
     */
    private var searchListTabAdapter: SearchListTabAdapter? = null
    /**
     * Stored by onCreateOptionsMenu; while it is null, updateMenuAndTabVisibility does nothing.
     */
    private var searchMenu: Menu? = null
    /**
     * True at view creation when users or groups were preselected; afterwards it tracks whether
     * the user list count is above zero and drives the save item's visibility.
     */
    private var restrictConversationTab: Boolean = false
    /**
     * Assigned only inside the header binding block of onViewCreated, and read without a check by
     * every later method. Nothing may touch it before the view exists.
     */
    internal lateinit var composeHeaderViewHolder: UniversalComposeToViewHolder

    /**
     * Each lazy argument read is cached on first access and yields null when there are no
     * arguments or the key is missing.
     */
    private val selectedUserIds by lazy {
        arguments?.getStringArray(
            EXTRA_USER_IDS
        )
    }

    private val selectedGroupIds by lazy { arguments?.getStringArray(EXTRA_GROUP_IDS) }

    private val selectedChannelIds by lazy {
        arguments?.getStringArray(
            EXTRA_CHANNEL_IDS
        )
    }

    /**
     * Boolean? rather than Boolean because arguments may be null; the helper functions and the ==
     * true checks turn null into false.
     */
    private val hideChats by lazy { arguments?.getBoolean(EXTRA_HIDE_CHATS, false) }
    private val hideGroups by lazy { arguments?.getBoolean(EXTRA_HIDE_GROUPS, false) }
    private val hideToHeader by lazy { arguments?.getBoolean(EXTRA_HIDE_TO_HEADER, false) }
    internal val hideSupportUsers by lazy { arguments?.getBoolean(EXTRA_HIDE_SUPPORT_USERS, false) }
    private val alertId by lazy { arguments?.getString(EXTRA_ALERT_ID) }
    private val singleSelect by lazy { arguments?.getBoolean(EXTRA_SINGLE_SELECT, false) }

    /**
     * Echoed back to the caller under the key "bCallerId", which differs from the "callerId" key
     * used to receive it.
     */
    private val returnCallerId by lazy { arguments?.getString(EXTRA_RETURN_CALLER_ID) }
    private val title by lazy { arguments?.getString(EXTRA_TITLE) }

    private var onTagRemovedListener: OnTagRemovedListener? = null

    private fun addReturnCallerId(i: Intent) {
        // The extra is added only when a caller id was supplied, so results for callers without
        // one carry no such key.
        returnCallerId?.let {
            i.putExtra("bCallerId", returnCallerId)
        }
    }

    internal fun singleSelectMode(): Boolean {
        return singleSelect ?: false
    }

    private fun toHeaderHidden(): Boolean {
        return hideToHeader ?: false
    }

    /**
     * Turns a null array into an empty list so the set building in hasPendingChanges never has to
     * handle null.
     */
    fun getListProtected(arr: Array<String>?): List<String> {
        return arr?.asList() ?: emptyList()
    }

    // Changes exist when the current and the initially selected ids differ (symmetric difference)
    fun hasPendingChanges(): Boolean {
        // The left, middle and right parts of currentComposeIds are used as user, group and
        // channel ids, in that order.
        val currentIds = composeHeaderViewHolder.currentComposeIds
        val fUserIds = HashSet(getListProtected(currentIds.left))
        val fGroupIds = HashSet(getListProtected(currentIds.middle))
        val fChannelIds = HashSet(getListProtected(currentIds.right))
        val sUserIds = HashSet(getListProtected(selectedUserIds))
        val sGroupIds = HashSet(getListProtected(selectedGroupIds))
        val sChannelIds = HashSet(getListProtected(selectedChannelIds))

        // Example: initial users {a,b} and current {b,c} give union {a,b,c} and intersection {b},
        // so the difference {a,c} is non-empty and changes are pending. Order is ignored and
        // duplicates collapse in the HashSets.
        val changeUserIds = Sets.difference(
            Sets.union(fUserIds, sUserIds),
            Sets.intersection(fUserIds, sUserIds)
        )
        val changeGroupIds = Sets.difference(
            Sets.union(fGroupIds, sGroupIds),
            Sets.intersection(fGroupIds, sGroupIds)
        )
        val changeChannelIds = Sets.difference(
            Sets.union(fChannelIds, sChannelIds),
            Sets.intersection(fChannelIds, sChannelIds)
        )

        return !changeUserIds.isEmpty() || !changeGroupIds.isEmpty() || !changeChannelIds.isEmpty()
    }

    /**
     * ArrayUtils.isEmpty is true for both null and zero-length arrays; preselected channels do not
     * count here.
     */
    fun launchedWithoutPreSelectedUsers(): Boolean {
        return ArrayUtils.isEmpty(selectedUserIds) && ArrayUtils.isEmpty(
            selectedGroupIds
        )
    }

    /**
     * Returning true consumes the press and shows the discard dialog instead. Hidden-header and
     * single-select modes never warn, because they have no save action.
     */
    override fun onBackPressed(): Boolean {
        if (toHeaderHidden() || singleSelectMode()) {
            return false
        }
        if (hasPendingChanges()) {
            showUnsavedChangesWarning()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // When this fragment is not the current destination, the menu is neither stored nor given
        // the save item.
        if (!isCurrentDestination) return
        searchMenu = menu
        if (toHeaderHidden() || singleSelectMode()) {
            return
        }
        // The save item is added only in multi-select mode with the header shown;
        // updateMenuAndTabVisibility later toggles its visibility.
        menuInflater.inflate(R.menu.save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both the up arrow and save commit the current selection. Only the back path in
            // onBackPressed offers to discard changes.
            android.R.id.home, R.id.menu_save -> {
                saveAndFinish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Computed from the arguments before any tag is added, so it reflects only the
        // preselection.
        restrictConversationTab = !launchedWithoutPreSelectedUsers()
        searchListTabAdapter = SearchListTabAdapter(childFragmentManager)

        binding?.menuPager?.adapter = searchListTabAdapter
        // With at most three tabs, a limit of two keeps every page alive from any position, so
        // each page stays attached as a listener on the header's text field.
        binding?.menuPager?.offscreenPageLimit = 2
        binding?.menuTabs?.setupWithViewPager(binding?.menuPager)

        // Falls back to color 0 when the fragment is detached and no activity is available.
        binding?.menuTabs?.setBackgroundColor(activity?.getColor(R.color.content) ?: 0)
        binding?.menuTabs?.setSelectedTabIndicatorColor(activity?.getColor(R.color.brand) ?: 0)

        context?.getColor(R.color.brand)?.let{
            // Unselected tabs use the brand color with 0.6 alpha as computed by getAlphaOfColor;
            // the selected tab uses the full brand color.
            val semiTransparentColor = 0.6f.getAlphaOfColor(it)
            binding?.menuTabs?.setTabTextColors(semiTransparentColor, it)
        }


        // composeHeaderViewHolder is assigned only if both binding and header exist. Otherwise the
        // unconditional use on the next statement fails on the uninitialized lateinit.
        binding?.header?.let { UniversalComposeDirectMessageHeaderBinding.bind(it)}?.let{
            val hint = getString(R.string.search_universal_compose)
            composeHeaderViewHolder = UniversalComposeToViewHolder(
                it,
                false,
                hint
            )
        }

        // addObjectClicked is left empty on purpose; typing and tag removal both re-post the
        // search text as a SearchQueryEvent.
        composeHeaderViewHolder.setHeaderInteractionListener(object : UniversalComposeToViewHolder.OnHeaderInteractionListener {
                override fun addObjectClicked(
                    userIds: Array<String>?,
                    groupIds: Array<String>?,
                    buzzIds: Array<String>?
                ) {
                }

                override fun tagClicked(v: View?) {
                    v ?: return
                    PeopleSearchActivity.showPeopleListForTag(v, activity)
                }

                override fun tagRemoved(tag: Buzz2Tag?) {
                    val searchText = composeHeaderViewHolder.currentSearchText
                    DomoApplication.post(SearchQueryEvent(searchText))

                    // Comparing the constant first makes a null tag simply fail the check. Only
                    // BUZZ tags reach the listener, which is the channel list fragment created
                    // most recently.
                    if ("BUZZ" == tag?.type
                        && onTagRemovedListener != null
                    ) {
                        onTagRemovedListener?.tagRemoved(tag)
                    }
                }

                override fun textChanged(typedText: String?) {
                    DomoApplication.post(SearchQueryEvent(typedText))
                }

            })
        // hasPendingChanges and saveAndFinish compare the header's ids against these same argument
        // arrays.
        selectedUserIds?.forEach{
            composeHeaderViewHolder.addUserTag(it)
        }
        selectedGroupIds?.forEach{
            composeHeaderViewHolder.addGroupTag(it)
        }
        selectedChannelIds?.forEach{
            composeHeaderViewHolder.addBuzzTag(it)
        }

        // TextUtils.isEmpty also treats a null title as empty, so the default title stays.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title)
        }
        // hide is called through a nullable receiver, so a missing header is tolerated here.
        if (toHeaderHidden()) {
            binding?.header.hide()
        }
        // Single-select mode keeps the header for searching but hides only its "to" label.
        if (singleSelectMode()) {
            binding?.header
                    ?.findViewById<View>(R.id.universal_compose_to_label)?.visibility = View.GONE
        }
    }

    /**
     * Channels come from buzzTags rather than the right part of currentComposeIds, and removed
     * channels are not reported.
     */
    fun saveAndFinish() {
        val i = Intent()
        val aIds = composeHeaderViewHolder.currentComposeIds
        val userIds = aIds.left ?: arrayOf()
        val groupIds = aIds.middle ?: arrayOf()
        val buzzIds = composeHeaderViewHolder.buzzTags ?: arrayOf()
        // removeElements drops from the initial array each value still selected. For example,
        // initial [a,b,c] with current [b] gives removed [a,c]; a null initial array gives null,
        // replaced by an empty array.
        val removedUserIds =
                ArrayUtils.removeElements(selectedUserIds, *userIds) ?: arrayOf()
        val removedGroupIds =
                ArrayUtils.removeElements(selectedGroupIds, *groupIds) ?: arrayOf()
        i.putExtra("selected_user_ids", userIds)
        i.putExtra("selected_group_ids", groupIds)
        i.putExtra("selected_channel", buzzIds)
        i.putExtra("removed_user_ids", removedUserIds)
        i.putExtra("removed_group_ids", removedGroupIds)
        addReturnCallerId(i)
        activity?.setResult(Activity.RESULT_OK, i)
        activity?.finish()
    }

    /**
     * Ends the screen at once with a single pick. USER, GROUP and BUZZ map to their own extra
     * keys, and other types leave extraName null.
     */
    fun saveAndFinishSingleSelect(
            type: String?,
            id: String?
    ) {
        val i = Intent()
        var extraName: String? = null
        when {
            type == "USER" -> {
                extraName = "selected_user_id"
            }
            type == "GROUP" -> {
                extraName = "selected_group_id"
            }
            type == "BUZZ" -> {
                extraName = "selected_channel_id"
            }
        }
        i.putExtra(extraName, id)
        addReturnCallerId(i)
        activity?.setResult(Activity.RESULT_OK, i)
        activity?.finish()
    }

    /**
     * Does nothing when there is no context. Cancel, or dismissing the cancelable dialog, keeps
     * the screen and the selection.
     */
    fun showUnsavedChangesWarning() {
        context?.let{
            MaterialDialog(
                it,
                MaterialDialog.DEFAULT_BEHAVIOR
            )
            .message(R.string.discard_changes, null, null)
            .positiveButton(R.string.discard, null) {
                // Calls the base class onBackPressed directly, skipping this class's
                // pending-changes check so the dialog is not shown again.
                super@ShareSearchFragment.onBackPressed()
            }
            .negativeButton(android.R.string.cancel, null, null)
            .cancelable(true)
            .show()
        }
    }

    /**
     * Builds the search pages and receives list item counts from the search controller to update
     * the save item and the tabs.
     */
    inner class SearchListTabAdapter(fm: FragmentManager?) : SmartFragmentStatePagerAdapter(fm),
        UserAndGroupSearchController.UserSearchListener {

        /**
         * Titles must line up with the positions in getItem and the size from getCount. When
         * groups are hidden and chats are not, the middle title is dropped.
         */
        private val tabs = if (!groupsHidden() && !chatsHidden()) arrayOf(
            getString(R.string.universal_compose_search_tab_people),
            getString(R.string.universal_compose_search_tab_groups),
            getString(R.string.tab_buzz)
        ) else if (groupsHidden() && !chatsHidden()) arrayOf(
            getString(R.string.universal_compose_search_tab_people),
            getString(R.string.tab_buzz)
        )
        else arrayOf(
            getString(R.string.universal_compose_search_tab_people),
            getString(R.string.universal_compose_search_tab_groups)
        )

        private fun groupsHidden(): Boolean {
            return hideGroups ?: false
        }

        private fun chatsHidden(): Boolean {
            return hideChats ?: false
        }

        /**
         * Example mappings: nothing hidden gives 0 people, 1 groups, 2 channels. With groups
         * hidden: 0 people, 1 channels. With chats hidden, or both hidden: 0 people, 1 groups.
         * These match the tabs titles and getCount.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // With the header hidden, pages are ResourceListFragments for alertId instead
                    // of searches that add tags.
                    if (toHeaderHidden()) getPeopleResourceListFragment() else getUniversalComposePeopleGroupSearchFragment()
                }
                1 -> {
                    if (chatsHidden()) {
                        if (toHeaderHidden()) getGroupResourceListFragment() else getUniversalComposeGroupSearchFragment()
                    } else{
                        if (!groupsHidden()) {
                            getUniversalComposeGroupSearchFragment()
                        }
                        else getUniversalComposeSearchChannelListFragment()
                    }
                }
                else -> {
                    // Reached only when getCount returns 3, that is, when neither chats nor groups
                    // are hidden.
                    getUniversalComposeSearchChannelListFragment()
                }
            }
        }

        /**
         * Each call makes a new "group" search page; picked groups go to the header or, in
         * single-select mode, end the screen.
         */
        private fun getUniversalComposeGroupSearchFragment(): UniversalComposePeopleSearchFragment {
            return UniversalComposePeopleSearchFragment.newInstance(
                "group"
            ).apply {
                setOnTagAddedListener(object :
                    UniversalComposePeopleSearchFragment.OnTagAddedListener {
                    override fun tagAdded(tag: Buzz2Tag?) {
                        if (tag == null) return
                        if (singleSelectMode()) {
                            saveAndFinishSingleSelect(tag.type, tag.id)
                        } else {
                            composeHeaderViewHolder.addTag(tag)
                        }
                    }
                })

                setFilterPredicate(object :
                    UniversalComposePeopleSearchFragment.FilterPredicate {
                    // Hides groups already tagged. Example: results [g1,g2,g3] with header groups
                    // [g2] give [g1,g3]; with no tagged groups the results are returned as they
                    // are.
                    override fun applyFilter(typeAheads: Array<Typeahead>): Array<Typeahead> {
                        if (typeAheads.isEmpty())
                            return typeAheads
                        val groupIds = composeHeaderViewHolder.currentComposeIds.middle
                        return if (groupIds == null || groupIds.isEmpty()) typeAheads
                        else {
                            val filteredList = typeAheads.filter {
                                !groupIds.contains(it.id)
                            }
                            filteredList.toTypedArray()
                        }
                    }
                })

                // The outer label is needed because inside apply, this refers to the search
                // fragment, not the share fragment whose header owns the edit field.
                this@ShareSearchFragment.binding?.header?.findViewById<KeyWatchingEditText>(R.id.universal_compose_add_recipients)?.addTextChangedListener(this)
            }
        }

        private fun getPeopleResourceListFragment(): ResourceListFragment {
            // Passes 0 here and 1 in getGroupResourceListFragment; otherwise the two are the same.
            return ResourceListFragment.newInstance(
                alertId,
                0
            )
        }

        private fun getGroupResourceListFragment(): ResourceListFragment {
            return ResourceListFragment.newInstance(
                alertId,
                1
            )
        }

        /**
         * Searches users with the "userByName" type. Its tag handling matches the group page.
         */
        private fun getUniversalComposePeopleGroupSearchFragment(): UniversalComposePeopleSearchFragment {
            val searchFragment = UniversalComposePeopleSearchFragment.newInstance(
                "userByName"
            )
            searchFragment.setOnTagAddedListener(object :
                UniversalComposePeopleSearchFragment.OnTagAddedListener {
                override fun tagAdded(tag: Buzz2Tag?) {
                    if (tag == null) return
                    if (singleSelectMode()) {
                        saveAndFinishSingleSelect(tag.type, tag.id)
                    } else {
                        composeHeaderViewHolder.addTag(tag)
                    }
                }
            })

            searchFragment.setFilterPredicate(object : UniversalComposePeopleSearchFragment.FilterPredicate {
                    override fun applyFilter(typeAheads: Array<Typeahead>): Array<Typeahead> {
                        if (typeAheads.isEmpty())
                            return typeAheads
                        // Support users are dropped first, then users already in the header.
                        // Example: results [u1 support, u2, u3] with header [u3] and
                        // hideSupportUsers give [u2]. A null isSupport counts as not support.
                        var processedList = typeAheads.toList()
                        if (hideSupportUsers == true) {
                            processedList = processedList.filter{ it.isSupport != true}
                        }
                        val userIds = composeHeaderViewHolder.currentComposeIds.left
                        return if (userIds == null || userIds.isEmpty()) processedList.toTypedArray()
                        else {
                            processedList.filter{ !userIds.contains(it.id)}.toTypedArray()
                        }
                    }
                })

            binding?.header?.findViewById<KeyWatchingEditText>(R.id.universal_compose_add_recipients)?.addTextChangedListener(searchFragment)
            return searchFragment
        }

        private fun getUniversalComposeSearchChannelListFragment(): UniversalComposeSearchChannelListFragment {
            val searchChannelListFragment = UniversalComposeSearchChannelListFragment.newInstance()
            // Each new channel page replaces the previous listener, so only the latest one is told
            // about removed BUZZ tags.
            this@ShareSearchFragment.onTagRemovedListener = searchChannelListFragment
            searchChannelListFragment.tagListener = object :
                UniversalComposePeopleSearchFragment.OnTagAddedListener {
                override fun tagAdded(tag: Buzz2Tag?) {
                    if (tag == null) return
                    if (singleSelectMode()) {
                        saveAndFinishSingleSelect(tag.type, tag.id)
                    } else {
                        composeHeaderViewHolder.addTag(tag)
                    }
                }
            }
            binding?.header?.findViewById<KeyWatchingEditText>(R.id.universal_compose_add_recipients)?.addTextChangedListener(searchChannelListFragment)
            return searchChannelListFragment
        }

        /**
         * Both hidden still yields two tabs, people and groups, as getItem and the tabs array
         * expect.
         */
        override fun getCount(): Int {
            return if (!chatsHidden() && !groupsHidden()) 3
            else 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position]
        }

        override fun onDataLoaded(
            loader: Loader<Cursor>,
            cursor: Cursor?
        ): Boolean {
            return false
        }

        /**
         * Added and removed both pass the new item count on, so the save item follows the current
         * count.
         */
        override fun onItemAdded(itemCount: Int) {
            updateMenuAndTabVisibility(itemCount)
        }

        override fun onItemRemoved(itemCount: Int) {
            updateMenuAndTabVisibility(itemCount)
        }


        /**
         * Runs only once the menu has been stored. The save item is visible only while the count
         * is above zero, and the pager is then told to refresh.
         */
        private fun updateMenuAndTabVisibility(userItemCount: Int) {
            if (searchMenu != null) {
                restrictConversationTab = userItemCount > 0
                searchMenu?.findItem(R.id.menu_save)?.setVisible(restrictConversationTab)
                searchListTabAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * newBundle and the lazy argument reads share these keys, so renaming one must keep both
         * sides in step.
         */
        private const val EXTRA_USER_IDS = "userIds"
        private const val EXTRA_GROUP_IDS = "groupIds"
        private const val EXTRA_CHANNEL_IDS = "channelIds"
        private const val EXTRA_HIDE_CHATS = "hideChats"
        private const val EXTRA_HIDE_GROUPS = "hideGroups"
        private const val EXTRA_HIDE_TO_HEADER = "hideToHeader"
        private const val EXTRA_HIDE_SUPPORT_USERS = "hideSupportUsers"
        private const val EXTRA_ALERT_ID = "alertId"
        private const val EXTRA_SINGLE_SELECT = "singleSelect"
        private const val EXTRA_RETURN_CALLER_ID = "callerId"
        private const val EXTRA_TITLE = "title"

        /**
         * Null arrays and strings are stored as null and read back as null, and the lazy reads
         * then fall back to empty or false.
         */
        @JvmStatic
        fun newBundle(
            userIds: Array<String>? = null,
            groupIds: Array<String>? = null,
            channelIds: Array<String>? = null,
            hideChats: Boolean = false,
            hideGroups: Boolean = false,
            hideToHeader: Boolean = false,
            hideSupportUsers: Boolean = false,
            alertId: String? = null,
            singleSelect: Boolean = false,
            returnCallerId: String? = null,
            title: String? = null
        ) = Bundle().apply {
            putStringArray(EXTRA_USER_IDS, userIds)
            putStringArray(EXTRA_GROUP_IDS, groupIds)
            putStringArray(EXTRA_CHANNEL_IDS, channelIds)
            putBoolean(EXTRA_HIDE_CHATS, hideChats)
            putBoolean(EXTRA_HIDE_GROUPS, hideGroups)
            putBoolean(EXTRA_HIDE_TO_HEADER, hideToHeader)
            putBoolean(EXTRA_HIDE_SUPPORT_USERS, hideSupportUsers)
            putString(EXTRA_ALERT_ID, alertId)
            putBoolean(EXTRA_SINGLE_SELECT, singleSelect)
            putString(EXTRA_RETURN_CALLER_ID, returnCallerId)
            putString(EXTRA_TITLE, title)
        }

        /**
         * Builds the fragment with its arguments set through newBundle, with the same parameters
         * and defaults.
         */
        @JvmStatic
        fun newInstance(
            userIds: Array<String>? = null,
            groupIds: Array<String>? = null,
            channelIds: Array<String>? = null,
            hideChats: Boolean = false,
            hideGroups: Boolean = false,
            hideToHeader: Boolean = false,
            hideSupportUsers: Boolean = false,
            alertId: String? = null,
            singleSelect: Boolean = false,
            returnCallerId: String? = null,
            title: String? = null
        ) = ShareSearchFragment().apply {
            arguments = newBundle(
                userIds,
                groupIds,
                channelIds,
                hideChats,
                hideGroups,
                hideToHeader,
                hideSupportUsers,
                alertId,
                singleSelect,
                returnCallerId,
                title
            )
        }
    }

    /**
     * Implemented by the channel list fragment that getUniversalComposeSearchChannelListFragment
     * assigns; it receives only removed tags of type BUZZ.
     */
    interface OnTagRemovedListener {
        fun tagRemoved(tag: Buzz2Tag?)
    }
}
