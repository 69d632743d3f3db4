/*
 * Shows a searchable list of people whose user ids come from one of several sources: card or page
 * stats, project members, task assignees, data app subscriptions, alert subscriptions, a
 * comma-separated id list from the intent, or pages of channel permissions. onCreate picks the
 * source from the cursor type and whichever id extra is set. A source loader's results, or each
 * fetched permission page, fill `userIdsFilter`. Loader 15 then queries users from that list plus
 * `searchQuery` and feeds the wrapped `PeopleAdapter`. In edit mode, swipes, long presses and the
 * add button change `userIdsFilter`, and every change restarts loader 15.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.PeopleAdapter
import com.selsavan.taka.builders.PersonSelectionBuilder
import com.selsavan.taka.databinding.ActivityPeopleSearchBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.fragments.AlertSubscriptionType
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.model.contracts.AlertSubscription
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord
import com.selsavan.taka.model.contracts.CardStat
import com.selsavan.taka.model.contracts.CardStatRecord
import com.selsavan.taka.model.contracts.DataAppSubscription
import com.selsavan.taka.model.contracts.DataAppSubscriptionRecord
import com.selsavan.taka.model.contracts.PageStat
import com.selsavan.taka.model.contracts.ProjectMember
import com.selsavan.taka.model.contracts.ProjectMemberRecord
import com.selsavan.taka.model.contracts.TaskAssignee
import com.selsavan.taka.model.contracts.TaskAssigneeRecord
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.AvatarImageView
import com.selsavan.taka.views.LogoFooterView
import com.selsavan.taka.views.PeopleSearchSpacesItemDecoration
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max

/**
 * The activity itself serves as the loader callbacks, the refresh listener and the query listener,
 * so `this` is passed to LoaderManager, the swipe refresh layout and setupOptionsMenu.
 */
class PeopleSearchActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    private lateinit var binding: ActivityPeopleSearchBinding

    @Inject
    lateinit var alertService: AlertService

    private val screenTitle by lazy { intent.getStringExtra(EXTRA_TITLE) }
    /**
     * Defaults to 14 when absent. The values acted on are 7, 8 and 9 (card stats), 28 (page
     * stats), 29 (project), 30 (task), 53 (alert), 75 (data app) and 12 (plain id list or
     * channel).
     */
    private val cursorType by lazy { intent.getIntExtra(EXTRA_CURSOR_TYPE, 14) }
    private val cardId by lazy { intent.getStringExtra(EXTRA_CARD_ID) }
    private val pageId by lazy { intent.getStringExtra(EXTRA_PAGE_ID) }
    private val dataAppId by lazy { intent.getStringExtra(EXTRA_DATA_APP_ID) }
    private val alertId by lazy { intent.getStringExtra(EXTRA_ALERT_ID) }
    private val editable by lazy { intent.getBooleanExtra(EXTRA_EDITABLE, false) }
    private val returnId by lazy { intent.getBooleanExtra(EXTRA_RETURN_ID, false) }
    private val projectId by lazy { intent.getStringExtra(EXTRA_PROJECT_ID) }
    private val taskId by lazy { intent.getStringExtra(EXTRA_TASK_ID) }
    private val channelId by lazy { intent.getStringExtra(EXTRA_CHANNEL_ID) }
    /**
     * Defaults to 0 and is only forwarded to loadUsersWithPageAccess.
     */
    private val limit by lazy { intent.getIntExtra(EXTRA_LIMIT, 0) }
    private val returnAllUserIds by lazy { intent.getBooleanExtra(EXTRA_RETURN_ALL_USER_IDS, false) }
    /**
     * Registered at construction, since registerForActivityResult must be called before the
     * activity starts. A result without data is ignored whatever its code. Otherwise every
     * selected id is added and then every removed id is dropped, and each of those calls restarts
     * loader 15.
     */
    private val selectPersonLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val userIds = data.getStringArrayExtra("selected_user_ids")
            val removeUserIds = data.getStringArrayExtra("removed_user_ids")
            userIds?.forEach { addPersonToFilter(it) }
            removeUserIds?.forEach { removePersonFromFilter(it) }
        }
    }
    /**
     * Only created on the channel path; it is attached as the adapter footer and shows paging
     * progress.
     */
    private var footer: LogoFooterView? = null
    /**
     * Null until a source, the intent or a permission page supplies ids. While it is null (and the
     * type is not 12), typing does not restart loader 15.
     */
    private var userIdsFilter: MutableList<String>? = null
    private var loading: Boolean = false
    /**
     * Together with `loading`, this gates the adapter callback that asks for the next permission
     * page.
     */
    private var shouldLoadMore: Boolean = false
    var searchQuery: String? = null
    /**
     * Running total of permissions fetched so far, used as the offset of the next page request.
     */
    private var itemsCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPeopleSearchBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        showBackButtonOnToolbar(binding.toolbar.toolbar)

        // Must run before `alertService` is used further down in this method.
        applicationComponent.inject(this)
        val filter = intent.getStringExtra(EXTRA_USER_FILTER)
        if (filter != null) {
            // Splits on commas and drops trailing empty parts. For example, "a,b," becomes
            // ["a","b"], while an empty extra gives an empty but non-null list, which still takes
            // the loader 15 branch.
            userIdsFilter = "," .toRegex()
                .split(filter, 0)
                .dropLastWhile(String::isEmpty)
                .toMutableList()
        }
        val actionBar = supportActionBar
        actionBar?.title = screenTitle

        // With no id list and a type other than 12, one source loader is started for the first
        // type whose id is present; if none matches, no loader runs. With an id list (or type 12)
        // and no channel, loader 15 runs directly. Otherwise the channel paging path is used.
        if (userIdsFilter == null && cursorType != 12) {
            if (cursorType == 29 && projectId != null) {
                LoaderManager.getInstance(this).initLoader(22, null, this)
            } else if (cursorType == 30 && taskId != null) {
                LoaderManager.getInstance(this).initLoader(26, null, this)
            } else if (cursorType == 75 && dataAppId != null) {
                LoaderManager.getInstance(this).initLoader(91, null, this)
            } else if (cursorType == 53 && alertId != null) {
                LoaderManager.getInstance(this).initLoader(9, null, this)
            } else if ((cursorType != 28 && cardId != null)
                || cursorType == 28 && pageId != null) {
                LoaderManager.getInstance(this).initLoader(14, null, this)
            }
        } else if (TextUtils.isEmpty(channelId)) {
            LoaderManager.getInstance(this).initLoader(15, null, this)
        } else {
            // Created before loadUserPermissions so that setLoading can show progress on it.
            footer = LogoFooterView(binding.peopleList.context)
            loadUserPermissions()
        }

        binding.peopleList.layoutManager = LinearLayoutManager(this)
        binding.peopleList.itemAnimator = DefaultItemAnimator()
        binding.peopleList.setEmptyView(binding.emptyView)
        binding.peopleList.addItemDecoration(PeopleSearchSpacesItemDecoration(0))
        binding.fastScroller.setRecyclerView(binding.peopleList)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setupSwipeRefreshLayout(binding.swipeRefreshLayout)

        // Issues the same request that onRefresh repeats. When none of these ids is set,
        // pull-to-refresh is disabled because onRefresh would do nothing.
        if (cardId != null) {
            DomoApplication.getApplicationComponent().cardService.loadStats(cardId, true, true)
        } else if (pageId != null) {
            DomoApplication.getApplicationComponent().userService.loadUsersWithPageAccess(pageId, null, limit)
        } else if (alertId != null) {
            alertService.loadAlert(alertId, true, null)
        } else {
            binding.swipeRefreshLayout.isEnabled = false
        }

        if (editable) {
            setupEditMode()
        }

        val handler = Handler(Looper.getMainLooper())
        // The search hint is set on the main thread 300 ms after creation rather than immediately.
        handler.postDelayed({ setSearchText(R.string.search_people_hint) }, 300)
        if (!TextUtils.isEmpty(channelId)) {
            binding.emptyView.hide()
        }
        // Only reachable when edit mode has shown the button.
        binding.peopleAddFab.onClick { addPerson() }
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        return when (id) {
            14 -> {
                // The same loader id covers several stat flags, each matched with "1": 7 selects
                // viewed, 8 access and 9 favorite; 28 selects page access.
                when (cursorType) {
                    7 -> CursorLoader(this, CardStat.CONTENT_URI, null,
                        "cardId=? and viewed=?",
                        arrayOf(cardId!!, "1"), null
                    )
                    8 -> CursorLoader(this, CardStat.CONTENT_URI, null,
                        "cardId=? and access=?",
                        arrayOf(cardId!!, "1"), null
                    )
                    9 -> CursorLoader(this, CardStat.CONTENT_URI, null,
                        "cardId=? and favorite=?",
                        arrayOf(cardId!!, "1"), null)

                    28 -> CursorLoader(this, PageStat.CONTENT_URI, null,
                        "pageId=? and access=?",
                        arrayOf(pageId!!, "1"), null)

                    else -> throw IllegalStateException(TAG + " unsupported cursor type sent in..")
                }
            }

            // The `!!` in this and the next two branches rely on onCreate starting each loader
            // only when its id is non-null.
            91 -> CursorLoader(this, DataAppSubscription.CONTENT_URI, null,
                "dataAppId=?", arrayOf(dataAppId!!), null)

            22 -> CursorLoader(this, ProjectMember.CONTENT_URI, null,
                "projectId=?", arrayOf(projectId!!), null)

            26 -> CursorLoader(this, TaskAssignee.CONTENT_URI, null,
                "taskId=?", arrayOf(taskId!!), null)

            15 -> {
                // Selection and arguments come from the current id list and query, and results are
                // sorted by display name ignoring case.
                val builder = PersonSelectionBuilder(userIdsFilter, searchQuery).invoke()
                CursorLoader(this, User.CONTENT_URI, null, builder.selection, builder.selectionArgs, "displayName COLLATE NOCASE")
            }

            else -> CursorLoader(this, AlertSubscription.CONTENT_URI, null,
                "alertId=? AND subscriptionType NOT IN ('" + AlertSubscriptionType.BUZZ.name + "')",
                arrayOf(alertId!!), null)
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (isFinishing || isDestroyed) return

        // Reads as a null cursor, or an empty cursor outside edit mode.
        if (data == null || data.count == 0 && !editable) {
            binding.emptyView.setSearchActive(true)
        }
        when(loader.id) {
            // The source loaders only collect ids. The list they build replaces `userIdsFilter`,
            // and then loader 15 performs the actual user query.
            9, 22, 26, 91, 14 -> {
                val users = ArrayList<String>()
                if (data != null) {
                    if (data.moveToFirst()) {
                        do {
                            // Each record type exposes the user id under a different accessor. The
                            // else case is loader 14, read through CardStatRecord.
                            val userId = when(loader.id) {
                                9 -> {
                                    val subscriptions = AlertSubscriptionRecord.wrapCursor(data)
                                    subscriptions.subscriberId()
                                }

                                91 -> {
                                    val subscription = DataAppSubscriptionRecord.wrapCursor(data)
                                    subscription.userId()
                                }

                                22 -> {
                                    val member = ProjectMemberRecord.wrapCursor(data)
                                    member.memberId()
                                }
                                26 -> {
                                    val assignee = TaskAssigneeRecord.wrapCursor(data)
                                    assignee.assignedTo()
                                }

                                else -> {
                                    val stat = CardStatRecord.wrapCursor(data)
                                    stat.userId()
                                }
                            }
                            // Blank ids are skipped and the rest are trimmed.
                            addUserId(users, userId)
                        } while (data.moveToNext())
                    }
                    // With a null cursor the previous list is kept, but loader 15 still runs.
                    userIdsFilter = users
                }
                loadPeopleSearchFilterLoader()
            }
            15 -> {
                val adapter = binding.peopleList.adapter
                // Later loads swap the cursor into the existing adapter. Only the first load
                // builds it, so the invite header decision is made once and is not revisited when
                // the query changes.
                if (adapter is HeaderRecyclerViewAdapter) {
                    (adapter.wrappedAdapter as CursorRecyclerViewAdapter<*>).swapCursor(data)
                } else {
                    val wrappedAdapter = HeaderRecyclerViewAdapter(getAdapter(data))
                    if (shouldShowInviteHeader(data)) {
                        wrappedAdapter.addHeaderView(getInviteHeader())
                    }
                    footer?.let { wrappedAdapter.addFooterView(it) }
                    binding.peopleList.adapter = wrappedAdapter
                }
            }
        }
        // Clears the refresh spinner after every load, whichever loader finished.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Releases the cursor held by the adapter so it is not used after the loader closes it.
        if (isFinishing  || isDestroyed) return

        val adapter = binding.peopleList.adapter
        if (adapter is HeaderRecyclerViewAdapter) {
            (adapter.wrappedAdapter as CursorRecyclerViewAdapter<*>).swapCursor(null)
        }
    }

    /**
     * Submitting does nothing more, because filtering already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    override fun onQueryTextChange(newText: String?): Boolean {
        // Item animations are turned off for results produced by typing; starting a swipe in edit
        // mode puts a DefaultItemAnimator back.
        binding.peopleList.itemAnimator = null
        searchQuery = newText
        // Without an id list, and for types other than 12, the query is only stored and takes
        // effect the next time loader 15 runs.
        if (userIdsFilter != null || cursorType == 12) {
            LoaderManager.getInstance(this).restartLoader(15, null, this)
        }
        return true
    }

    override fun onRefresh() {
        if (cardId != null) {
            // Same requests as onCreate, except the third loadStats argument here is false.
            DomoApplication.getApplicationComponent().cardService.loadStats(cardId, true, false)
        } else if (pageId != null) {
            DomoApplication.getApplicationComponent().userService.loadUsersWithPageAccess(pageId, null, limit)
        } else if (alertId != null) {
            alertService.loadAlert(alertId, true, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so registration only lasts while the activity is
        // resumed.
        DomoApplication.register(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The menu, including search, is only inflated outside edit mode. The activity is passed
        // as the query listener.
        if (!editable) {
            menuInflater.inflate(R.menu.activity_people_stat_search_menu, menu)
            setupOptionsMenu(menu, this, null)
        }
        return true
    }

    override fun onPause() {
        DomoApplication.unregister(this)
        super.onPause()
    }

    fun addPerson() {
        // Does nothing while the id list is null. The current ids go to the picker, and its result
        // is handled by `selectPersonLauncher`.
        userIdsFilter?.let { people ->
            val intent = NewPeopleSearchActivity.newIntent(
                this, people.toTypedArray(), null, null, null,
                false)
            selectPersonLauncher.launch(intent)
            ViewUtils.defaultEnterTransition(this)
        }
    }

    /**
     * Edit mode shows the add button, turns off the empty view's search state and lets a swipe in
     * either direction remove a person.
     */
    private fun setupEditMode() {
        binding.peopleAddFab.show()
        binding.emptyView.setSearchActive(false)

        val callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                // Assumes the swiped holder is a PersonViewHolder.
                removePersonFromFilter((viewHolder as PeopleAdapter.PersonViewHolder).userId)
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    val itemView = viewHolder.itemView
                    // Fades a row as it slides. For example, dX of 150 on a 300 px row gives alpha
                    // 0.5.
                    itemView.alpha = 1.0f - abs(dX) / itemView.width
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Rows are recycled, so full opacity is restored once a swipe ends or is
                // cancelled.
                viewHolder.itemView.alpha = 1.0f
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                // Any drag or swipe restores the animator that onQueryTextChange may have removed.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    binding.peopleList.itemAnimator = DefaultItemAnimator()
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.peopleList)
    }

    private fun loadPeopleSearchFilterLoader() {
        // initLoader would reuse an existing loader and its old results, so once loader 15 exists
        // it is restarted to pick up the new id list and query.
        if (LoaderManager.getInstance(this).getLoader<Any>(15) == null) {
            LoaderManager.getInstance(this).initLoader(15, null, this)
        } else {
            LoaderManager.getInstance(this).restartLoader(15, null, this)
        }
    }

    private fun getAdapter(data: Cursor?): RecyclerView.Adapter<*> {
        val sAdapter = PeopleAdapter(data)
        // Asks for the next permission page only when no request is running and more remain. Off
        // the channel path `shouldLoadMore` stays false, so this callback does nothing there.
        sAdapter.setPersonViewHolderCallback {
            if (!loading && shouldLoadMore) {
                loadUserPermissions()
            }
        }
        sAdapter.setPersonClickedCallback(object : PeopleAdapter.PersonViewHolder.PersonClickedCallback {
            override fun onUserClicked(userId: String) {
                if (isFinishing || isDestroyed) return

                // In return-id mode a tap hands the chosen id back as "personId" and closes the
                // screen. Otherwise the tap opens the profile.
                if (returnId) {
                    val intent = Intent()
                    intent.putExtra("personId", userId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    ViewUtils.defaultExitTransition(this@PeopleSearchActivity)
                } else {
                    openUserProfile(userId)
                }
            }

            override fun onUserLongClicked(itemView: View, userId: String): Boolean {
                if (editable) {
                    // Any item chosen from the popup removes that person.
                    val menu = PopupMenu(itemView.context, itemView)
                    menu.inflate(R.menu.people_search_row_edit)
                    menu.setOnMenuItemClickListener {
                        removePersonFromFilter(userId)
                        true
                    }
                    menu.show()
                    return true
                }
                return false
            }

            override fun onAvatarClicked(userId: String) = openUserProfile(userId)

            private fun openUserProfile(userId: String) {
                binding.root.navigate(R.id.profileAction, ProfileNavFragment.getBundle(userId))
            }
        })
        return sAdapter
    }

    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
        footer?.setLoading(isLoading)
    }

    /**
     * The trim removes every char at or below a space, including control characters, so an id of "
     * " is skipped and " ab " is stored as "ab".
     */
    private fun addUserId(userIds: MutableList<String>, userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            val cleanId = userId.trim { it <= ' ' }
            if (!TextUtils.isEmpty(cleanId)) {
                userIds.add(userId.trim { it <= ' ' })
            }
        }
    }

    /**
     * A null or empty list is replaced by a new list holding the id. Duplicates are not added, but
     * loader 15 restarts for any non-empty id.
     */
    private fun addPersonToFilter(personId: String) {
        if (!TextUtils.isEmpty(personId)) {
            if (!userIdsFilter.isNullOrEmpty()) {
                if (userIdsFilter != null && !userIdsFilter!!.contains(personId)) {
                    userIdsFilter?.add(personId)
                }
            } else {
                userIdsFilter = mutableListOf(personId)
            }

            LoaderManager.getInstance(this).restartLoader(15, null, this)
        }
    }

    /**
     * Loader 15 restarts even when the list is null or did not contain the id.
     */
    private fun removePersonFromFilter(personId: String?) {
        if (personId == null) return

        if (!TextUtils.isEmpty(personId)) {
            userIdsFilter?.remove(personId)
            LoaderManager.getInstance(this).restartLoader(15, null, this)
        }
    }

    override fun onBackPressed() {
        if (returnAllUserIds) {
            val intent = Intent()
            // Ids are joined with commas under "personList". A null list puts a null extra.
            intent.putExtra("personList", userIdsFilter?.joinToString(","))
            setResult(Activity.RESULT_OK, intent)
        }
        // The result is set before super, which finishes the activity and delivers it.
        super.onBackPressed()
    }

    private fun loadUserPermissions() {
        // Only the channel path pages permissions; elsewhere this returns without touching any
        // state.
        if (TextUtils.isEmpty(channelId)) return

        setLoading(true)
        val offset = max(0, itemsCount)
        launch {
            val viewModel = BuzzViewModel(DomoApplication.get())
            val channelPermissions = viewModel.loadUserPermissions(channelId!!, PAGE_SIZE, offset, null)
            // A failed request shows an error and stops further paging, leaving the ids fetched so
            // far in place.
            if (channelPermissions == null) {
                Snackbar.make(binding.peopleList, R.string.error_unable_to_get_user_list, Snackbar.LENGTH_LONG).show()
                shouldLoadMore = false
                setLoading(false)
                binding.swipeRefreshLayout.isRefreshing = false
            } else {
                if (userIdsFilter == null) {
                    // Pages are appended to the list rather than replacing it.
                    userIdsFilter = ArrayList()
                }
                val permissions = channelPermissions.userPermissions
                permissions?.forEach { permission ->
                    permission.id?.let {
                        userIdsFilter?.add(it)
                    }
                }
                itemsCount += permissions?.size ?: 0
                // Paging stops once the total is reached or a page comes back empty. For example,
                // a total of 120 gives pages of 50, 50 and 20; after the third, itemsCount is 120
                // and paging ends.
                shouldLoadMore = !(itemsCount >= channelPermissions.total || permissions?.size == 0)
                setLoading(false)
                binding.swipeRefreshLayout.isRefreshing = false
                runOnUiThread { binding.peopleList.adapter?.notifyDataSetChanged() }

                // Loader 15 restarts so the grown id list is queried.
                loadPeopleSearchFilterLoader()
            }
        }
    }

    private fun getInviteHeader(): View {
        val layoutInflater = LayoutInflater.from(this)
        // Inflated with the list as parent so layout params apply, but not attached; the header
        // adapter adds it.
        val inviteRow = layoutInflater.inflate(R.layout.people_search_invite_row, binding.peopleList, false)
        val avatar: AvatarImageView = inviteRow.findViewById(R.id.people_search_avatar)
        avatar.setInvite("invite_open_people_search_header", "invite_submit_people_search_header")
        inviteRow.setOnClickListener {
            invite("invite_open_people_search_header", "invite_submit_people_search_header")
        }
        return inviteRow
    }

    /**
     * The invite row is shown only when invites are enabled, there is no query, results exist and
     * the screen is not in edit mode.
     */
    private fun shouldShowInviteHeader(data: Cursor?): Boolean =
        FeatureService.isInviteEnabled() && TextUtils.isEmpty(searchQuery) && data != null && data.count > 0 && !editable

    companion object {
        private const val TAG = "PeopleSearchActivity"

        /**
         * Number of permissions requested per page. Each page advances the offset by the count
         * actually returned.
         */
        private const val PAGE_SIZE = 50

        /**
         * These keys are shared by newIntent and the lazy reads at the top of the class.
         */
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_CURSOR_TYPE = "cursorType"
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_PAGE_ID = "pageId"
        private const val EXTRA_DATA_APP_ID = "dataAppId"
        private const val EXTRA_ALERT_ID = "alertId"
        private const val EXTRA_USER_FILTER = "userFilter"
        private const val EXTRA_EDITABLE = "editable"
        private const val EXTRA_RETURN_ID = "returnId"
        private const val EXTRA_PROJECT_ID = "projectId"
        private const val EXTRA_TASK_ID = "taskId"
        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val EXTRA_LIMIT = "limit"
        private const val EXTRA_RETURN_ALL_USER_IDS = "returnAllUserIds"

        @JvmStatic
        fun newIntent(context: Context, title: String, cursorType: Int, cardId: String? = null, pageId: String? = null, alertId: String? = null, userFilter: String? = null, editable: Boolean? = false,
                      returnId: Boolean? = false, projectId: String? = null, taskId: String? = null, channelId: String? = null, limit: Int? = 0, returnAllUserIds: Boolean? = false, dataAppId: String? = null): Intent {
            // Every extra is written, null ones included.
            val intent = Intent(context, PeopleSearchActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_CURSOR_TYPE, cursorType)
            intent.putExtra(EXTRA_CARD_ID, cardId)
            intent.putExtra(EXTRA_PAGE_ID, pageId)
            intent.putExtra(EXTRA_ALERT_ID, alertId)
            intent.putExtra(EXTRA_USER_FILTER, userFilter)
            intent.putExtra(EXTRA_EDITABLE, editable)
            intent.putExtra(EXTRA_RETURN_ID, returnId)
            intent.putExtra(EXTRA_PROJECT_ID, projectId)
            intent.putExtra(EXTRA_TASK_ID, taskId)
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
            intent.putExtra(EXTRA_LIMIT, limit)
            intent.putExtra(EXTRA_RETURN_ALL_USER_IDS, returnAllUserIds)
            intent.putExtra(EXTRA_DATA_APP_ID, dataAppId)
            return intent
        }

        @JvmStatic
        fun showPeopleListForTag(v: View, activity: Activity?) {
            // Repeated clicks are dropped while MultipleClickPreventer blocks them.
            if (!MultipleClickPreventer.allowClick()) return

            val type = v.getTag(R.id.buzz2_tag_type) as? String
            val title = v.getTag(R.id.buzz2_tag_activity_title) as? String
            var txt = v.getTag(R.id.buzz2_tag_text) as? String
            // A non-empty title is used as the screen title; otherwise the tag text is. With
            // neither, nothing opens.
            txt = if (title.isNullOrEmpty()) txt else title

            txt?.let { t ->
                if ("GROUP" == type) {
                    val id = v.getTag(R.id.buzz2_tag_id) as String
                    // Members load asynchronously, so the activity is checked again before
                    // starting the screen. A null member list opens nothing.
                    DomoApplication.getApplicationComponent().userService.loadGroupMembers(SingleIdList(id)) { members ->
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed && members != null) {
                            // Type 12 with a comma-joined member list and no channel, so the new
                            // screen runs loader 15 on that list directly.
                            activity.startActivity(newIntent(activity, t, 12, null, null, null, TextUtils.join(",", members), false, null, null,
                                null, null, null))
                            ViewUtils.defaultEnterTransition(activity)
                        }
                    }
                } else if ("DEFAULT_MEMBERS" == type) {
                    val channelId = v.getTag(R.id.buzz2_tag_id) as String
                    // Type 12 with only a channel id, which takes the paging path. A null activity
                    // throws here.
                    activity!!.startActivity(newIntent(activity, t, 12, null, null, null, null, false, null, null, null, channelId, null))
                    ViewUtils.defaultEnterTransition(activity)
                }
            }
        }
    }
}
