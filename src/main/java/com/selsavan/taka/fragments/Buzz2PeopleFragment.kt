/*
 * Shows the users and groups who belong to or can access a chat channel or topic, and lets the
 * user page through them, refresh the list, add people and remove them. The view setup checks the
 * channel and, for a topic, its parent, then picks a source: an access list followed by user
 * permissions, user permissions alone, or pinned users. loadPeople sends each request to one of
 * these sources. Results collect in listItems, which PeopleAdapter shows inside a header adapter,
 * and binding the last row asks for the next page. The loading, shouldLoadMore, needAccesses and
 * groupCount fields control paging, and a finished add or remove reloads every instance of this
 * fragment in the activity.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.model.TopicConfig
import com.selsavan.buzz.model.UserPermission
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NewPeopleSearchActivity
import com.selsavan.taka.databinding.Buzz2PeopleSearchRowBinding
import com.selsavan.taka.databinding.FragmentBuzz2PeopleBinding
import com.selsavan.taka.databinding.PeopleSearchCommonBinding
import com.selsavan.taka.model.contracts.Group
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.network.RetrofitError
import com.selsavan.taka.services.ShareService
import com.selsavan.taka.util.Buzz2AccessUtil
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Implements OnRefreshListener so that both the swipe layout and refreshAllTabs can reload the
 * list through onRefresh.
 */
class Buzz2PeopleFragment : BaseFragment<FragmentBuzz2PeopleBinding>(FragmentBuzz2PeopleBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        private const val ARG_CHANNEL_ID = "channelId"

        private const val ARG_SHOW_ADD_LIST = "showAddList"

        private const val ARG_WITH_ACCESS = "withAccess"

        /**
         * Used as the page limit for both the user-permission request and the pinned-user request.
         */
        private val PAGE_SIZE = 30

        @JvmStatic
        fun newInstance(channelId: String?, withAccess: Boolean = true, showAddList: Boolean = true): Buzz2PeopleFragment {
            val bundle = Bundle()
            bundle.putString(ARG_CHANNEL_ID, channelId)
            bundle.putBoolean(ARG_WITH_ACCESS, withAccess)
            bundle.putBoolean(ARG_SHOW_ADD_LIST, showAddList)
            return Buzz2PeopleFragment().apply {
                arguments = bundle
            }
        }
    }

    private var channel: WrappedChannel? = null
    /**
     * The last access list from loadAccesses. It is kept across pages and read only when a
     * permissions load starts from the first page, so that groups can be placed at the top.
     */
    private var accesses: Array<Buzz3Access>? = null
    /**
     * Ids from the access list. canRemove uses them to decide which group-chat rows can be
     * removed.
     */
    private val entitiesWithAccess = HashSet<String>()
    /**
     * The number of group rows at the head of listItems. It is subtracted from the list size to
     * get the user offset for paging, so 3 groups and 30 users give an offset of 30.
     */
    private var groupCount = 0
    private val listItems = ArrayList<PersonListItem>()
    private val adapter = HeaderRecyclerViewAdapter(PeopleAdapter())
    private var shouldLoadMore = false
    /**
     * Starts as true, so binding a row cannot start a page request until a load has finished and
     * cleared this flag.
     */
    private var loading = true
    /**
     * Read lazily from the arguments. It throws if the argument is missing or null.
     */
    private val channelId by lazy { requireArguments().getString(ARG_CHANNEL_ID)!! }
    private val withAccess by lazy { requireArguments().getBoolean(ARG_WITH_ACCESS) }
    private var parentChannel: WrappedChannel? = null
    /**
     * When true, the next loadPeople fetches the access list first. loadPeople clears the flag
     * before that fetch, so the follow-up loadPeople(true) goes to the permission path or the
     * pinned-user path.
     */
    private var needAccesses = false
    /**
     * Read in onCreateView and set to false after the add screen has opened automatically once.
     */
    private var showAddList = false
    private val buzzViewModel = BuzzViewModel(DomoApplication.get())

    /**
     * Load user permissions instead of pinned users
     */
    private var usePermissions = false
    /**
     * An overlay placed over mainContentContainer when an add or remove starts. Load completions
     * and failures stop it.
     */
    private var loadingImageView: LoadingImageView? = null

    @Inject
    lateinit var shareService: ShareService

    /**
     * Registered as a property initializer so registration happens before the fragment starts,
     * which the Activity Result API requires. Each result goes to handleAddPeopleResult.
     */
    private val addPeopleLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleAddPeopleResult(it) }


    /**
     * Null while the fragment has no view.
     */
    private val peopleBinding: FragmentBuzz2PeopleBinding?
        get() = binding

    /**
     * Reads the user ids and group ids picked in the search screen and chooses grant or invite.
     * For example, usePermissions false with users ["u1"] and no groups sends an invite, while
     * usePermissions false with groups ["g1"] grants access. usePermissions true with nothing
     * picked does nothing.
     */
    private fun handleAddPeopleResult(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == Activity.RESULT_OK && intent != null) {
            val selectedIds = intent.getStringArrayExtra("selected_user_ids")
            val selectedGroupIds = intent.getStringArrayExtra("selected_group_ids")

            val selectedIdsList = selectedIds?.asList() ?: listOf()
            val selectedGroupIdsList = selectedGroupIds?.asList() ?: listOf()
            var mainLayoutParent: FrameLayout? = null
            peopleBinding?.let {
                mainLayoutParent = it.mainContentContainer
            }
            // Grants access when the list is permission-based and users were picked, or when any
            // group was picked, whatever the list type.
            if ((usePermissions && selectedIdsList.isNotEmpty()) || selectedGroupIdsList.isNotEmpty()) {
                loadingImageView = mainLayoutParent?.let { LoadingImageView(it) }

                // A card or page goes through Buzz2AccessUtil with the raw arrays, and any other
                // channel goes through the view model's addAccesses.
                if (isCardOrPage(channel)) {
                    val activity = activity ?: return
                    channel?.objectType()?.let { objType ->
                        Buzz2AccessUtil.grantAccess(activity, objType, channel?.objectId(), selectedIds, selectedGroupIds,
                            object : Buzz2AccessUtil.AccessListener {
                                override fun onAccessGranted(clearText: Boolean) {
                                    newUsersAdded(R.string.card_share_success)
                                }

                                override fun onAccessDenied() {
                                    failedAddUsers(R.string.card_share_error)
                                }
                            })
                    }
                } else {
                    launch {
                        val added = buzzViewModel.addAccesses(channel, selectedIdsList, selectedGroupIdsList)
                        if (added) {
                            newUsersAdded(R.string.buzz2_people_channel_users_updated)
                        } else {
                            failedAddUsers(R.string.buzz2_people_unable_to_update_channel_users)
                        }
                    }
                }
            } else if (!usePermissions && selectedIdsList.size > 0) {
                loadingImageView = mainLayoutParent?.let { LoadingImageView(it) }
                launch {
                    val invited = buzzViewModel.inviteUsers(channel?.id(), selectedIdsList)
                    if (invited) {
                        newUsersAdded(R.string.buzz2_people_invitation_sent)
                    } else {
                        failedAddUsers(R.string.buzz2_people_unable_to_invite_people)
                    }
                }
            }
        }
    }

    /**
     * Runs only while the view exists. It shows the message unless it is 0, then reloads every
     * tab, and those reloads stop the overlay when they finish.
     */
    fun newUsersAdded(toastMessage: Int) {
        view?.let {
            if (toastMessage != 0) {
                Snackbar.make(it, toastMessage, Snackbar.LENGTH_LONG).show()
            }
            refreshAllTabs()
        }
    }

    /**
     * Runs only while the view exists. It shows the message unless it is 0 and stops the overlay.
     */
    fun failedAddUsers(message: Int) {
        view?.let {
            if (message != 0) {
                Snackbar.make(it, message, Snackbar.LENGTH_LONG).show()
            }
            loadingImageView?.stop()
        }
    }

    /**
     * Calls onRefresh on every Buzz2PeopleFragment added to the activity's support fragment
     * manager, this one included. Instances held in child fragment managers are not in that list.
     */
    private fun refreshAllTabs() {
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is Buzz2PeopleFragment) {
                it.onRefresh()
            }
        }
    }

    /**
     * Stores the flag used by the paging check in onBindViewHolder and shows or hides the loading
     * view to match.
     */
    private fun setLoading(loading: Boolean) {
        this.loading = loading
        if (loading) {
            peopleBinding?.loadingView?.show()
        } else {
            peopleBinding?.loadingView?.hide()
        }
    }

    /**
     * channel must be set before usePermissions and needAccesses are computed, since both read it.
     * parentChannel is still null here, so for a topic the parent-based terms count as false at
     * this point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBuzz2PeopleBinding.inflate(inflater, container, false)
        showAddList = arguments?.getBoolean(ARG_SHOW_ADD_LIST) ?: false
        DomoApplication.getApplicationComponent().inject(this)
        channel = WrappedChannel(channelId)
        usePermissions = shouldUsePermissions()
        needAccesses = shouldLoadAccesses()

        return peopleBinding?.root
    }

    /**
     * Resets the paging state and works out needAccesses again. This runs after onViewCreated has
     * set parentChannel, so a refresh can fetch the access list where the first load did not, and
     * then it reloads from the first page.
     */
    override fun onRefresh() {
        setLoading(false)
        shouldLoadMore = false
        needAccesses = shouldLoadAccesses()
        loadPeople(true)
    }

    /**
     * Returns early and leaves the view unconfigured if the channel, or a topic's parent, is not
     * loaded yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The channel is not loaded yet.
        if (channel?.isLoaded == false) {
            return
        }

        if (channel?.isTopic() == true) {
            parentChannel = WrappedChannel(channel?.parentId())

            if (parentChannel?.isLoaded != true) {
                return
            }
        }

        // withAccess without permissions counts as a public list: it shows a public message
        // instead of the list and turns off refresh and adding.
        if (withAccess && !usePermissions) {
            peopleBinding?.swipeRefreshLayout?.isEnabled = false
            peopleBinding?.peopleList?.hide()
            peopleBinding?.peoplePublic?.show()
            val publicTitle = peopleBinding?.peoplePublicTitle
            if (channel?.isTopic() == true) {
                publicTitle?.setText(R.string.people_public_channel_topic)
            } else {
                publicTitle?.setText(R.string.people_public_channel)
            }
            peopleBinding?.peopleAdd?.hide()
        } else {
            // The add button is also hidden for public topics, direct chats and withAccess lists.
            if ((channel?.isTopic() == true && !isPrivate()) || channel?.isDirectChat() == true || withAccess) {
                peopleBinding?.peopleAdd?.hide()
            }

            setupSwipeRefreshLayout(peopleBinding?.swipeRefreshLayout)
            peopleBinding?.swipeRefreshLayout?.setOnRefreshListener(this)
            peopleBinding?.swipeRefreshLayout?.registerScrollingChild(peopleBinding?.peopleList)
            peopleBinding?.peopleList?.layoutManager = LinearLayoutManager(activity)
            peopleBinding?.peopleList?.adapter = adapter

            setLoading(true)
            loadPeople(true)
        }
        // Opens the add screen once, and only when the add button is still visible after the
        // checks above.
        if (peopleBinding?.peopleAdd?.visibility == View.VISIBLE) {
            if (showAddList) {
                showAddList = false
                addPeople()
            }
        }
        peopleBinding?.peopleAdd?.onClick {
            addPeople()
        }
    }

    /**
     * && binds tighter than ||, so withAccess only guards the private-object-chat term. A
     * group-chat channel, or a card or page, returns true whatever withAccess is.
     */
    private fun shouldLoadAccesses(): Boolean {
        return if (channel?.isTopic() == true) {
            isPrivate() || parentChannel?.isGroupChat() == true || withAccess && isPrivateObjectChat(parentChannel)
        } else {
            channel?.isGroupChat() == true || isCardOrPage(channel) || withAccess && isPrivateObjectChat(channel)
        }
    }

    /**
     * Uses the same precedence as shouldLoadAccesses. A private channel or topic, a direct chat or
     * a group chat always uses permissions, and a private object chat does so only when withAccess
     * is true.
     */
    private fun shouldUsePermissions(): Boolean {
        return if (channel?.isTopic() == true) {
            isPrivate() || parentChannel?.isDirectChat() == true || parentChannel?.isGroupChat() == true || withAccess && isPrivateObjectChat(
                parentChannel
            )
        } else {
            channel?.isDirectChat() == true || channel?.isGroupChat() == true || withAccess && isPrivateObjectChat(channel) ||
                    channel?.isPrivateChannel() == true
        }
    }

    private fun isObjectChat(channel: WrappedChannel?): Boolean {
        return "ObjectChat" == channel?.type()
    }

    private fun isCardOrPage(channel: WrappedChannel?): Boolean {
        return "PAGE" == channel?.objectType() || "CARD" == channel?.objectType()
    }

    /**
     * Returns true for any ObjectChat, or for a PROJECT whose project is hidden. The elvis binds
     * before &&, so a project missing from ModelUtils counts as not hidden.
     */
    private fun isPrivateObjectChat(channel: WrappedChannel?): Boolean {
        val privateObjectChat = "PROJECT" == channel?.objectType() && ModelUtils.getProject(
            channel?.objectId
        )?.hidden() ?: false
        return isObjectChat(channel) || privateObjectChat
    }

    /**
     * For a topic, it builds a TopicConfig from the parent when the parent is known and from the
     * topic itself otherwise, and chatType falls back to 0 when the channel is null. Non-topic
     * channels pass a null config.
     */
    fun addPeople() {
        var config: TopicConfig? = null
        if (channel?.isTopic() == true) {
            config = TopicConfig()

            val channelId: String?
            val objectId: String?
            val chatType: Int
            val parent = parentChannel
            if (parent != null) {
                channelId = parent.id()
                objectId = parent.objectId()
                chatType = parent.channelType
            } else {
                channelId = channel?.id()
                objectId = channel?.objectId()
                chatType = channel?.channelType ?: 0
            }
            config.channelId = channelId
            config.objectId = objectId
            config.chatType = chatType
        }

        activity?.let {
            // Starts the search screen through the launcher so its result comes back to
            // handleAddPeopleResult, then applies the enter transition.
            addPeopleLauncher.launch(NewPeopleSearchActivity.newIntent(it, null, null, channel?.type(), config))
            ViewUtils.defaultEnterTransition(it)
        }
    }

    /**
     * In a private channel or topic, every row except the current user can be removed. In a group
     * chat, only rows whose id is in entitiesWithAccess can be removed, again except the current
     * user.
     */
    private fun canRemove(personListItem: PersonListItem): Boolean {
        val privateAndNotMe = isPrivate() && !isMe(personListItem)
        val isPrivateGroup = channel?.isGroupChat() == true && !isMe(personListItem) && entitiesWithAccess.contains(
            personListItem.mId
        )
        return privateAndNotMe || isPrivateGroup
    }

    private fun isMe(personListItem: PersonListItem): Boolean {
        // With no current user this returns true, so no row passes either rule in canRemove.
        return DomoApplication.getCurrentUser()?.let { it.id == personListItem.mId } ?: true
    }

    fun isPrivate(): Boolean {
        return channel?.isPrivateTopic() == true || channel?.isPrivateChannel() == true
    }

    /**
     * A row model that is either a user or a group, depending on mType. The user or group is
     * looked up from ModelUtils when the row is created and can be null.
     */
    class PersonListItem {
        var mId: String? = null
        var mType: String? = null
        internal var mUser: User? = null
        internal var mGroup: Group? = null

        internal fun getName(): String {
            // Prefers the user's display name, then the group name, and falls back to an empty
            // string.
            return mUser?.displayName() ?: mGroup?.name() ?: ""
        }

        internal fun getTitle(): String {
            return mUser?.title() ?: ""
        }

        internal fun isUser(): Boolean {
            return "USER" == mType
        }

        companion object {
            internal fun fromUserId(userId: String?): PersonListItem {
                return PersonListItem().also {
                    it.mId = userId
                    it.mType = "USER"
                    it.mUser = ModelUtils.getAvatarUser(userId)
                }
            }

            internal fun fromGroupId(groupId: String?): PersonListItem {
                return PersonListItem().also {
                    it.mId = groupId
                    it.mType = "GROUP"
                    it.mGroup = ModelUtils.getGroup(groupId)
                }
            }

            /**
             * Returns null for any type other than USER or GROUP, and the loader drops those rows.
             */
            internal fun fromPermission(permission: UserPermission): PersonListItem? {
                val type = permission.type
                if ("USER" == type) {
                    return fromUserId(permission.id)
                } else if ("GROUP" == type) {
                    return fromGroupId(permission.id)
                }
                return null
            }
        }
    }

    /**
     * Checks the sources in a fixed order: the access list once if needed, then permissions, then
     * pinned users.
     */
    private fun loadPeople(clearList: Boolean) {
        if (needAccesses) {
            needAccesses = false
            loadAccesses()
        } else if (usePermissions) {
            loadUserPermissions(clearList)
        } else {
            loadPinnedUsers(clearList)
        }
    }

    /**
     * Does nothing when no channel id is available. On success it stores the accesses and resets
     * groupCount, and the next load adds the group rows. Only the permission path reads accesses,
     * so a pinned-user list never shows them.
     */
    private fun loadAccesses() {
        getChannelIdToRequest()?.let { channelId ->
            launch {
                val loadedAccesses = buzzViewModel.loadAccesses(channelId)
                if (loadedAccesses != null) {
                    accesses = loadedAccesses
                    groupCount = 0
                    loadPeople(true)
                } else {
                    view?.let {
                        Snackbar.make(it, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
                        shouldLoadMore = false
                        setLoading(false)
                        peopleBinding?.swipeRefreshLayout?.isRefreshing = false
                        loadingImageView?.stop()
                    }
                }
            }
        }
    }

    /**
     * A private topic uses its own id and a public topic uses its parent's id, which is null when
     * the parent is unknown.
     */
    private fun getChannelIdToRequest(): String? {
        return if (channel?.isTopic() == true) {
            if (isPrivate()) channelId else parentChannel?.id()
        } else {
            channelId
        }
    }

    /**
     * The offset counts only the user rows already loaded. For example, 2 groups and 32 rows with
     * clearList false give offset 30.
     */
    private fun loadUserPermissions(clearList: Boolean) {
        getChannelIdToRequest()?.let { channelId ->
            launch {
                val userPermissions = buzzViewModel.loadUserPermissions(
                    channelId,
                    PAGE_SIZE,
                    if (clearList) 0 else Math.max(0, listItems.size - groupCount),
                    null
                )
                if (userPermissions == null) {
                    view?.let {
                        Snackbar.make(it, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
                        shouldLoadMore = false
                        setLoading(false)
                        peopleBinding?.swipeRefreshLayout?.isRefreshing = false
                        loadingImageView?.stop()
                    }
                } else {
                    // A first page rebuilds everything. Each access id is recorded for canRemove,
                    // and the group accesses become the first rows in the order they were
                    // returned.
                    if (clearList) {
                        listItems.clear()
                        entitiesWithAccess.clear()
                        groupCount = 0

                        accesses?.let {
                            for (access in it) {
                                access.id?.let { accessId ->
                                    entitiesWithAccess.add(accessId)

                                    if ("GROUP" == access.type) {
                                        listItems.add(PersonListItem.fromGroupId(accessId))
                                        groupCount++
                                    }
                                }
                            }
                        }
                    }

                    userPermissions.userPermissions?.let {
                        for (userPermission in it) {
                            val item = PersonListItem.fromPermission(userPermission)
                            item?.let {
                                listItems.add(it)
                            }
                        }
                    }

                    // Paging stops when the user rows reach the reported total or a page comes
                    // back empty. With a total of 45, after two pages there are 2 groups and 45
                    // users, so 45 >= 45 stops paging.
                    shouldLoadMore = !(listItems.size - groupCount >= userPermissions.total || userPermissions.userPermissions.isNullOrEmpty())

                    setLoading(false)
                    peopleBinding?.swipeRefreshLayout?.isRefreshing = false
                    adapter.notifyDataSetChanged()
                    loadingImageView?.stop()
                }
            }
        }
    }

    /**
     * groupCount is subtracted from the offset as in the permission path, but this method never
     * adds group rows. A null channel id is still passed to the request.
     */
    fun loadPinnedUsers(clearList: Boolean) {
        launch {
            val response =
                buzzViewModel.loadPinnedUsers(
                    getChannelIdToRequest(),
                    PAGE_SIZE,
                    if (clearList) 0 else Math.max(0, listItems.size - groupCount)
                )
            if (response == null) {
                view?.let {
                    Snackbar.make(it, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
                    shouldLoadMore = false
                    setLoading(false)
                    peopleBinding?.swipeRefreshLayout?.isRefreshing = false
                    loadingImageView?.stop()
                }
            } else {
                val users = response.users
                // Only the list is cleared on a first page. entitiesWithAccess and groupCount keep
                // their earlier values.
                if (clearList) {
                    listItems.clear()
                }
                response.users?.forEach {
                    listItems.add(PersonListItem.fromUserId(it))
                }
                shouldLoadMore = !(listItems.size - groupCount >= response.total || users.isNullOrEmpty())
                setLoading(false)
                peopleBinding?.swipeRefreshLayout?.isRefreshing = false
                adapter.notifyDataSetChanged()
                loadingImageView?.stop()
            }
        }
    }

    /**
     * Shown inside HeaderRecyclerViewAdapter. The item ids come from row ids, so stable ids stay
     * the same across notifyDataSetChanged.
     */
    inner class PeopleAdapter : RecyclerView.Adapter<PersonViewHolder>() {
        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
            val personViewBinding =
                Buzz2PeopleSearchRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return PersonViewHolder(personViewBinding)
        }

        override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
            holder.bind(listItems[position])
            // Binding the last row starts the next page, but only when no load is running and the
            // last response showed more rows to fetch.
            if (position == itemCount - 1 && !loading && shouldLoadMore) {
                setLoading(true)
                loadPeople(false)
            }
        }

        override fun getItemId(position: Int): Long {
            val key = listItems[position].mId
            // A null id gives 0, and equal id strings give equal item ids.
            return key?.hashCode()?.toLong() ?: 0
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }

    inner class PersonViewHolder(private val itemBinding: Buzz2PeopleSearchRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private var listItem: PersonListItem? = null
        private val searchBinding: PeopleSearchCommonBinding = PeopleSearchCommonBinding.bind(itemBinding.root)

        /**
         * The tag holds the user id only while that row's profile request is pending, so
         * onUserProfileLoaded can tell whether the reply still matches the row.
         */
        fun bind(listItem: PersonListItem) {
            this.listItem = listItem
            itemView.tag = null
            if (listItem.isUser()) {
                // The user is not cached, so the avatar is set from the id alone and the profile
                // is loaded asynchronously to fill in the name and title.
                if (listItem.mUser == null) {
                    searchBinding.peopleSearchAvatar.setUser(listItem.mId)
                    itemView.tag = listItem.mId
                    DomoApplication.getApplicationComponent().userService
                        .loadUserProfileAsync(listItem.mId) { adapter -> onUserProfileLoaded(adapter) }
                } else {
                    searchBinding.peopleSearchAvatar.setUser(listItem.mUser)
                }
            } else {
                searchBinding.peopleSearchAvatar.setGroup(listItem.mGroup)
            }

            searchBinding.peopleSearchName.text = listItem.getName()
            searchBinding.peopleSearchTitle.text = listItem.getTitle()

            if (canRemove(listItem)) {
                itemBinding.buzz2SearchButton.setImageResource(R.drawable.ic_close_circle_solid)
                itemBinding.buzz2SearchButton.show()
            } else {
                itemBinding.buzz2SearchButton.hide()
            }

            // Setting the click listener on every bind replaces the one from the row's previous
            // item.
            itemBinding.buzz2SearchButton.onClick {
                removeAccess()
            }
        }

        /**
         * Removes the row from the list right away and keeps its index so failedRemoveUser can put
         * it back. For a card or page, the share service unshare and the view model removal both
         * start, and a failure from either puts the row back.
         */
        fun removeAccess() {
            val listItem = listItem ?: return
            if (listItem.isUser()) {
                val index = listItems.indexOf(listItem)
                listItems.remove(listItem)
                adapter.notifyDataSetChanged()
                if (isCardOrPage(channel)) {
                    shareService.unshareCardToUser(channel?.objectId(), this.listItem?.mId,
                        object : ShareService.ShareActionListener {
                            override fun success() {}
                            override fun fail(error: RetrofitError?) {
                                failedRemoveUser(index, itemView, R.string.buzz2_unable_to_remove_user)
                            }
                        })
                    launch {
                        val removed = buzzViewModel.removeUserAccess(channel?.id(), listItem.mId)
                        if (removed) {
                            refreshAllTabs()
                        } else {
                            failedRemoveUser(index, itemView, R.string.buzz2_unable_to_remove_user)
                            loadingImageView?.stop()
                        }
                    }
                } else {
                    launch {
                        val removed = buzzViewModel.removeUserAccess(channel?.id(), listItem.mId)
                        if (removed) {
                            refreshAllTabs()
                        } else {
                            failedRemoveUser(index, itemView, R.string.buzz2_unable_to_remove_user)
                            loadingImageView?.stop()
                        }
                    }
                }
            } else {
                // Groups are removed with the overlay shown. On success only this fragment
                // reloads, and on failure the row goes back at its old index.
                val groupIndex = listItems.indexOf(listItem)
                listItems.remove(listItem)
                adapter.notifyDataSetChanged()
                loadingImageView = peopleBinding?.mainContentContainer?.let { LoadingImageView(it) }
                launch {
                    val removed = buzzViewModel.removeGroupAccess(channel?.id(), listItem.mId)
                    if (removed) {
                        this@Buzz2PeopleFragment.onRefresh()
                    } else {
                        failedRemoveUser(groupIndex, itemView, R.string.buzz2_unable_to_remove_group)
                        loadingImageView?.stop()
                    }
                }
            }
        }

        fun onUserProfileLoaded(adapter: UserAdapter?) {
            // Ignore a profile that arrives after this row was bound to another user
            if (itemView.tag != adapter?.id) {
                return
            }
            // The row was bound with empty name and title because mUser was null, and the loaded
            // profile fills them in.
            searchBinding.peopleSearchName.text = adapter?.displayName
            searchBinding.peopleSearchTitle.text = adapter?.title
        }

        /**
         * Shows the message unless it is 0 and puts the row back at its old index. The contains
         * check means that when both card removal calls fail, the second one adds no duplicate
         * row.
         */
        fun failedRemoveUser(previousPosition: Int, itemView: View, messageId: Int) {
            if (messageId != 0) {
                Snackbar.make(itemView, messageId, Snackbar.LENGTH_LONG).show()
            }
            listItem?.let {
                if (listItems.contains(it)) return@let
                try {
                    listItems.add(previousPosition, it)
                } catch (ex: IndexOutOfBoundsException) {
                    // the old position no longer exists, re-add at the top
                    listItems.add(0, it)
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
