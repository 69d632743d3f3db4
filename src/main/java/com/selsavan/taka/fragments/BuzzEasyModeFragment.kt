/*
 * Shows the chat channel list as one RecyclerView built from a flat list of ListItem rows: an
 * optional status row, the flagged and discover rows, favorite channels, other conversations and
 * an optional invite row. Repository LiveData for favorites, menu channels and the user's status
 * is observed in observeChannels, and every emission runs updateChannels. That method rebuilds
 * menuItems, then either creates the wrapped EasyModeAdapter on the first call or re-finds the
 * header positions and redraws everything. menuItems, favorites and reorderingFavorites are
 * fragment state shared with the inner view holders and EasyModeAdapter; dragging edits favorites
 * in place, and the new order goes to reorderFavorites when a drag completes or reorder mode ends.
 * The fragment also runs the search menu and its suggestions, a presence refresh timer between
 * onResume and onPause, an important-messages banner updated on every scroll, and a one-time guide
 * followed by a spotlight tour.
 */
package com.selsavan.taka.fragments

import android.animation.Animator
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.buzz.BuzzApplication
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.activities.NewChatOptionsActivity
import com.selsavan.buzz.activities.SetStatusActivity
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3OnlineStatus
import com.selsavan.buzz.extensions.defaultEnterTransition
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.AnimatedTouchCallback
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.adapters.TouchAnimatedAdapter
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.screenPosition
import com.selsavan.domoutils.extensions.setSearchViewMenuIcon
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.extensions.tintIcon
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.domoutils.viewholders.DragEnabledViewHolder
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.activities.BuzzSettingsActivity
import com.selsavan.taka.activities.InviteActivity
import com.selsavan.taka.databinding.BuzzEasyFavoriteSectionHeaderRowBinding
import com.selsavan.taka.databinding.BuzzEasyFlaggedHeaderRowBinding
import com.selsavan.taka.databinding.BuzzEasyHeaderRowBinding
import com.selsavan.taka.databinding.BuzzEasyModeChannelListBinding
import com.selsavan.taka.databinding.BuzzEasyModeChannelRowBinding
import com.selsavan.taka.databinding.BuzzEasyModeThreadRowBinding
import com.selsavan.taka.databinding.BuzzEasySectionHeaderRowBinding
import com.selsavan.taka.databinding.BuzzInviteRowBinding
import com.selsavan.taka.databinding.GuideGetStartedBinding
import com.selsavan.taka.databinding.StatusRowBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.FooterSpaceView
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.guides.SpotlightGuideView
import com.selsavan.taka.views.guides.SpotlightGuideViewPager
import com.google.android.material.snackbar.Snackbar

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * Implements the refresh and query-text listener interfaces itself, so setupRecyclerView and
 * onCreateOptionsMenu register the fragment with `this`.
 */
class BuzzEasyModeFragment :
    BaseFragment<BuzzEasyModeChannelListBinding>(BuzzEasyModeChannelListBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {

    /**
     * Wraps EasyModeAdapter and holds the footer row. It stays null until the first updateChannels
     * and is cleared in onDestroyView, so a recreated view gets a new adapter bound to the new
     * RecyclerView.
     */
    private var parentAdapter: HeaderRecyclerViewAdapter? = null
    /**
     * While true, updateMenuItems leaves out thread rows, channel rows hide their badges and
     * long-press menu, and favorite channel rows report supportsDrag true.
     */
    private var reorderingFavorites: Boolean = false
    /**
     * Binding of the most recently created favorites header, captured in onCreateViewHolder, so
     * updateChannels can swap its reorder and done icons without a rebind.
     */
    private var favoriteHeader: BuzzEasyFavoriteSectionHeaderRowBinding? = null

    /**
     * Ordered ids of favorite channels. It is filled when reordering starts, edited by onItemMove
     * on each drag step, sent to reorderFavorites, and cleared when reordering stops.
     */
    private var favorites: ArrayList<String> = arrayListOf()
    private var buzzViewModel: BuzzViewModel = BuzzViewModel(DomoApplication.get())

    private var searchView: SearchView? = null
    /**
     * Adapter position the banner scrolls to when tapped; -1 means no important row is out of full
     * view.
     */
    private var lastNotShowingImportantMessage: Int = -1

    private var favoriteConversations: List<Buzz3Channel>? = null
    private var conversations: List<Buzz3Channel>? = null
    /**
     * Flat list of rows read by EasyModeAdapter; an index here is the row's adapter position,
     * which onItemMove and the banner logic both rely on.
     */
    private var menuItems: ArrayList<ListItem> = arrayListOf()
    private var presenceUpdateTimer: Timer? = null

    /**
     * The full status record drives the status row in the list, while the status string below
     * drives only the overflow menu icon.
     */
    private var currentUserStatus: Buzz3OnlineStatus? = null
    private var status = "ONLINE"

    var loadingView: LoadingImageView? = null

    /**
     * The getter builds a new listener on each read; setupRecyclerView reads it once, so exactly
     * one listener is attached per view.
     */
    private val scrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateImportantMessagesBanner()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // When this fragment is not the current destination, it inflates none of its own items,
        // though super still runs first.
        if (!isCurrentDestination) {
            return
        }

        inflater.inflate(R.menu.activity_buzz2_menu, menu)
        // Search is wired only when the SearchManager service resolves; otherwise the menu keeps
        // the search item without a listener.
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            val searchItem = menu.findItem(R.id.menu_search)
            searchView = searchItem?.actionView as? SearchView?
            searchView?.setOnCloseListener(::onCreateOptionsMenuCloseHandler)
            searchView?.setOnSearchClickListener {
                // Opening search shows suggestions for a null query, filtered to "buzz_combined";
                // picking a suggestion or submitting empty both go through onQueryTextSubmit.
                binding?.suggestionsContainer?.let { suggestionsContainer ->
                    GlobalSearchFragment.showSuggestions(null, suggestionsContainer, { onQueryTextSubmit(null) }, arrayListOf("buzz_combined")) { onQueryTextSubmit(it) }
                }
            }

            searchView?.setOnQueryTextListener(this)
            // searchItem is asserted non-null, which requires activity_buzz2_menu to contain
            // menu_search.
            menu.setSearchViewMenuIcon(context, searchItem!!)
        }

        val context = activity
        if (context != null) {
            menu.tintIcons(context)

            val overflow = menu.findItem(R.id.menu_overflow)
            val overflowSub = overflow?.subMenu
            val updateStatus = overflowSub?.findItem(R.id.menu_update_status)
            var statusIcon: Drawable?
            val colorStateList = context.getColorStateList(R.color.icon)

            // Picks the overflow "update status" icon from the status string. BUSY, AWAY and
            // OUT_OF_OFFICE get tinted icons, and every other value, including the default
            // "ONLINE", falls to the green available icon.
            when (status) {
                "BUSY" -> {
                    statusIcon = ContextCompat.getDrawable(context, R.drawable.ic_phosphor_minuscircle_fill)
                    statusIcon?.setTintList(colorStateList)
                    updateStatus?.icon = statusIcon
                }
                "AWAY" -> {
                    statusIcon = ContextCompat.getDrawable(context, R.drawable.ic_phosphor_clockcounterclockwise)
                    statusIcon?.setTintList(colorStateList)
                    updateStatus?.icon = statusIcon
                }
                "OUT_OF_OFFICE" -> {
                    statusIcon = ContextCompat.getDrawable(context, R.drawable.ic_phosphor_calendarclock)
                    statusIcon?.setTintList(colorStateList)
                    updateStatus?.icon = statusIcon
                }
                else -> {
                    // This branch uses getContext() instead of the activity captured above, so it
                    // is skipped if the fragment is detached while the activity reference is still
                    // held.
                    getContext()?.let {
                        val greenState = AppCompatResources.getColorStateList(it, R.color.green_4)!!
                        updateStatus.tintIcon(greenState)
                        updateStatus?.setIcon(R.drawable.ic_available)
                    }
                }
            }
        }
    }

    /**
     * Returning false lets SearchView go on with its own close behaviour after the suggestions and
     * keyboard are hidden.
     */
    private fun onCreateOptionsMenuCloseHandler(): Boolean {
        binding?.suggestionsContainer?.hide()
        KeyboardUtils.hideSoftKeyboard(activity)
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        parentAdapter = null
    }

    /**
     * Each branch acts and then falls through to super; the fragment never returns true itself, so
     * handled items still report super's result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_new_conversation -> activity?.let {
                TrackingService.trackAction("buzz_universal_compose_button_click")
                startActivity(NewChatActivity.newIntent(it))
                ViewUtils.defaultEnterTransition(it)
            }
            R.id.menu_update_status -> activity?.let { startActivity(SetStatusActivity.newIntent(it)) }
            // Marks every channel read inside a coroutine started by launch, then reports success
            // or failure in a long Snackbar on the activity's content view. No Snackbar appears if
            // the activity is gone by then.
            R.id.menu_mark_read -> launch {
                val success = buzzViewModel.markAllChannelsAsRead()

                (activity as? Activity)
                    ?.findViewById<View>(android.R.id.content)
                    ?.let { contentView ->
                        if (success) {
                            Snackbar.make(contentView, getString(R.string.all_conversations_marked_as_read), Snackbar.LENGTH_LONG).show()
                        } else {
                            Snackbar.make(contentView, getString(R.string.all_conversations_marked_as_read_fail), Snackbar.LENGTH_LONG).show()
                        }
                    }
            }
            R.id.menu_buzz_settings -> activity?.let { BuzzSettingsActivity.showActivity(it) }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here pairs with the new Timer made in onResume; a cancelled java.util.Timer
        // cannot be rescheduled, which is why each resume creates a fresh one.
        presenceUpdateTimer?.cancel()
        binding?.suggestionsContainer?.hide()
    }

    /**
     * Each keystroke redraws the suggestions for the current text; returning true marks the change
     * as handled.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        binding?.suggestionsContainer?.let { suggestionsContainer ->
            GlobalSearchFragment.showSuggestions(query, suggestionsContainer, { onQueryTextSubmit(query) }, arrayListOf("buzz_combined")) { onQueryTextSubmit(it) }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // With no activity, the query is consumed without navigating.
        activity ?: return true

        // A null query becomes "*", and the search screen is filtered to "buzz_combined" as in the
        // suggestions.
        navigate(R.id.globalSearchAction, GlobalSearchFragment.getBundle(query ?: "*", filterToTypes = arrayListOf("buzz_combined")))

        return true
    }

    /**
     * Pull-to-refresh reloads channels, online status and state keys without the cache. The
     * spinner is cleared in updateChannels once the observed data emits again.
     */
    override fun onRefresh() {
        loadChannels(false)
        buzzViewModel.loadOnlineStatus(false)
        buzzViewModel.loadBuzzStateKeys(false)
    }

    override fun onResume() {
        super.onResume()
        // Refresh presence periodically while the fragment is visible
        presenceUpdateTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    buzzViewModel.loadOnlineStatus(true)
                }
            }, 0, TimeUnit.SECONDS.toMillis(15L))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the first load and before setupRecyclerView. LiveData
        // only delivers once the view lifecycle is started, so the layout manager is in place when
        // updateChannels first runs.
        observeChannels()
        loadChannels(true)
        setupRecyclerView()
        // Tapping the banner scrolls to the row recorded by updateImportantMessagesBanner; at -1
        // nothing happens.
        binding?.importantMessagesBanner?.root?.onClick {
            if (lastNotShowingImportantMessage > -1) {
                binding?.buzzEasyModeList?.smoothScrollToPosition(lastNotShowingImportantMessage)
            }
        }
        buzzViewModel.loadOnlineStatus(true)
        launch {
            // When flagged messages load, the list is rebuilt so FlaggedHeaderViewHolder rebinds
            // and reads the new count from BuzzUtils.
            if (buzzViewModel.loadFlaggedMessages()) {
                updateChannels()
            }
        }
        buzzViewModel.loadBuzzStateKeys(true)
        DomoApplication.getCurrentUser()?.id?.let { userId ->
            val buzz3Repository = BuzzRepository(BuzzApplication.get())
            // Only the status string is kept here, and the menu is invalidated so
            // onCreateOptionsMenu redraws the status icon. A missing record falls back to
            // "ONLINE".
            buzz3Repository.getUserStatusLive(userId)?.observe(viewLifecycleOwner) {
                status = it?.status ?: "ONLINE"
                activity?.invalidateOptionsMenu()
            }
        }
        setHasOptionsMenu(true)
    }

    fun getParentAdapter(): HeaderRecyclerViewAdapter? {
        return parentAdapter
    }

    fun setParentAdapter(parentAdapter: HeaderRecyclerViewAdapter?) {
        this.parentAdapter = parentAdapter
    }

    /**
     * Sets the flag before starting or stopping, so code run by startReorderingFavorites or
     * stopReorderingFavorites already sees the new mode.
     */
    fun setReorderingFavorites(value: Boolean) {
        reorderingFavorites = value
        when (reorderingFavorites) {
            true -> startReorderingFavorites()
            else -> stopReorderingFavorites()
        }
    }

    fun getReorderingFavorites(): Boolean {
        return reorderingFavorites
    }

    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        // Only stores the value; the menu icon does not change until the options menu is rebuilt.
        this.status = status
    }

    private fun setupRecyclerView() {
        binding?.buzzEasyModeList?.layoutManager = LinearLayoutManager(context)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.buzzEasyModeList?.addOnScrollListener(scrollListener)
    }

    /**
     * Hides the list behind the shimmer while BuzzViewModel loads up to CHANNEL_LIMIT channels,
     * then shows it again. The rows themselves arrive through the observers, not through this
     * call.
     */
    private fun loadChannels(useCache: Boolean) {
        binding?.shimmer?.shimmerFrame.show()
        binding?.buzzEasyModeList?.hide()

        launch {
            buzzViewModel.loadChannels(useCache, CHANNEL_LIMIT)
            binding?.shimmer?.shimmerFrame.hide()
            binding?.buzzEasyModeList?.show()
        }
    }

    fun observeChannels() {
        val buzzRepository = BuzzRepository(DomoApplication.get())
        // Favorites and menu channels are held separately, so each emission replaces one list and
        // rebuilds menuItems from both.
        buzzRepository.getFavoriteChannelsLive().observe(viewLifecycleOwner) {
            favoriteConversations = it
            updateChannels()
        }
        buzzRepository.selectMenuChannels().observe(viewLifecycleOwner) {
            conversations = it
            updateChannels()
        }
        DomoApplication.getCurrentUser()?.id?.let { userId ->
            buzzRepository.getUserStatusLive(userId)?.observe(viewLifecycleOwner) {
                currentUserStatus = it
                updateChannels()
            }
        }
    }

    /**
     * Runs on every observed change and on reorder toggles. It ends any refresh spinner and stops
     * the loading view started by reorder actions, then rebuilds menuItems before touching the
     * adapter, so the adapter never sees a stale count.
     */
    private fun updateChannels() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        loadingView?.stop()

        updateMenuItems()
        if (parentAdapter == null) {
            val adapter = EasyModeAdapter()
            parentAdapter = HeaderRecyclerViewAdapter(adapter)
            context?.let {
                parentAdapter?.addFooterView(FooterSpaceView(it))
            }
            // Stable ids are turned on before the adapter is attached to the list, since
            // RecyclerView does not allow changing this once observers are registered.
            parentAdapter?.setHasStableIds(true)

            // EasyModeAdapter serves as both the touch-animated adapter and the drag-complete
            // callback, so a finished drag reaches dragComplete and persists favorites.
            ItemTouchHelper(AnimatedTouchCallback(
                binding?.buzzEasyModeList,
                adapter,
                binding?.swipeRefreshLayout,
                adapter
            )).attachToRecyclerView(binding?.buzzEasyModeList)

            binding?.buzzEasyModeList?.adapter = parentAdapter
            updateImportantMessagesBanner()
        } else {
            // Rebuilds redraw every row, and header positions are recomputed first, because
            // onItemMove's bounds depend on where the favorites header now sits.
            binding?.buzzEasyModeList?.itemAnimator = DefaultItemAnimator()
            (parentAdapter?.wrappedAdapter as? EasyModeAdapter)?.findHeaders()
            parentAdapter?.notifyDataSetChanged()

            updateImportantMessagesBanner()
        }

        // Keeps the captured favorites header's icons in step with the mode, even when the header
        // row itself is not rebound.
        if (reorderingFavorites) {
            favoriteHeader?.reorderDone?.show()
            favoriteHeader?.reorder?.hide()
        } else {
            favoriteHeader?.reorderDone?.hide()
            favoriteHeader?.reorder?.show()
        }
    }

    /**
     * Builds rows in a fixed order. For example, with status BUSY, favorites A (3 important huddle
     * messages) and B, and conversation C, the list is STATUS, FLAG, DISCOVER, HEADER_FAVORITES,
     * A, THREAD A, B, HEADER_CONVERSATIONS, C, plus INVITE when enabled.
     */
    private fun updateMenuItems() {
        menuItems.clear()
        val userStatus = currentUserStatus?.status
        if (userStatus == "AWAY" || userStatus == "BUSY" || userStatus == "OUT_OF_OFFICE") {
            val statusItem = ListItem(viewType = VIEW_TYPE_STATUS)
            menuItems.add(statusItem)
        }
        menuItems.add(ListItem(viewType = VIEW_TYPE_FLAG))
        menuItems.add(ListItem(viewType = VIEW_TYPE_DISCOVER))
        if (!favoriteConversations.isNullOrEmpty()) {
            menuItems.add(ListItem(viewType = VIEW_TYPE_HEADER_FAVORITES))
        }
        favoriteConversations?.forEach { channel ->
            menuItems.add(ListItem(viewType = VIEW_TYPE_CHANNEL, channel = channel))
            // Thread rows are left out while reordering, so favorite channel rows are contiguous
            // right after their header, which the bounds check in onItemMove assumes.
            if ((channel.importantHuddleMessagesCount ?: 0) > 0 && !reorderingFavorites) {
                menuItems.add(ListItem(viewType = VIEW_TYPE_THREAD, channel = channel))
            }
        }
        if (!conversations.isNullOrEmpty()) {
            menuItems.add(ListItem(viewType = VIEW_TYPE_HEADER_CONVERSATIONS))
        }
        conversations?.forEach { channel ->
            menuItems.add(ListItem(viewType = VIEW_TYPE_CHANNEL, channel = channel))
            if ((channel.importantHuddleMessagesCount ?: 0) > 0 && !reorderingFavorites) {
                menuItems.add(ListItem(viewType = VIEW_TYPE_THREAD, channel = channel))
            }
        }
        if (FeatureService.isInviteEnabled()) {
            menuItems.add(ListItem(viewType = VIEW_TYPE_INVITE))
        }
    }

    private fun startReorderingFavorites() {
        binding?.coordinatorContainer?.let {
            loadingView = LoadingImageView(it)
        }
        // Snapshots the current favorite order to edit during drags. The cast requires BuzzUtils
        // to return an ArrayList.
        favorites = BuzzUtils.getFavoriteChannelIds() as ArrayList<String>
    }

    private fun stopReorderingFavorites() {
        binding?.coordinatorContainer?.let {
            loadingView = LoadingImageView(it)
        }
        // Sends the edited order through a separate BuzzViewModel instance, then empties favorites
        // so the next reorder starts from a fresh snapshot.
        BuzzViewModel(DomoApplication.get()).reorderFavorites(favorites)
        favorites.clear()
    }

    /**
     * Finds important rows that are below the visible range or not fully visible, shows the banner
     * if any exist, and stores the last such position for the banner tap.
     */
    fun updateImportantMessagesBanner() {
        var notShowingImportantMessage = -1
        val linearLayoutManager = binding?.buzzEasyModeList?.layoutManager as? LinearLayoutManager
        linearLayoutManager?.let {
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            // This is one past the last laid-out row. For example, first visible 3 with 5 children
            // gives 8, so the loop below checks positions 7 through size-1, including the partly
            // shown row at 7.
            val lastVisibleItemPosition = firstVisibleItemPosition + linearLayoutManager.childCount
            // With no rows, the first position is -1 and the sum goes negative. When the footer is
            // laid out, the sum can pass menuItems.size. In both cases the scan is skipped and the
            // banner is hidden.
            if (lastVisibleItemPosition < 0 || lastVisibleItemPosition > menuItems.size) {
                return@let
            }
            for (i in lastVisibleItemPosition..menuItems.size) {
                val visibleChild = linearLayoutManager.findViewByPosition(i - 1)
                // findViewByPosition returns null for a row that is not laid out, which counts as
                // not showing.
                if (visibleChild == null || !linearLayoutManager.isViewPartiallyVisible(visibleChild, true, true)) {
                    // Each match overwrites the previous one, so after the loop the banner points
                    // at the furthest important row out of full view.
                    val menuItem = menuItems.getOrNull(i - 1)
                    if ((menuItem?.channel?.importantMessagesCount ?: 0) > 0) {
                        // The item isn't completely showing, so let the banner point at it
                        notShowingImportantMessage = i - 1
                        binding?.importantMessagesBanner?.root?.show()
                    }
                }
            }
        }
        if (notShowingImportantMessage == -1) {
            binding?.importantMessagesBanner?.root?.hide()
        }
        lastNotShowingImportantMessage = notShowingImportantMessage
    }

    /**
     * Data class, so its hashCode, which getItemId uses as the stable id, comes from viewType and
     * channel together.
     */
    data class ListItem(
        val viewType: Int,
        val channel: Buzz3Channel? = null
    )

    /**
     * Base holder for every row. By default a tap opens the row's channel, and subclasses opt out
     * through shouldShowChannel or by replacing the click listener.
     */
    abstract inner class EasyViewHolder(itemView: View) : DragEnabledViewHolder(itemView, true) {

        /**
         * Set in bind; reading it, for example through getChannelId, before the first bind throws.
         */
        lateinit var menuItem: ListItem

        var currentUserId: String? = DomoApplication.getCurrentUser()?.id

        init {
            itemView.setOnClickListener { showChannel(itemView) }
        }

        override fun getColorTransition(dragState: Int): ArrayList<Animator>? {
            return null
        }

        open fun bind(item: ListItem) {
            menuItem = item
        }

        fun getChannelId(): String? {
            return menuItem.channel?.id
        }

        /**
         * Checked at the start of showChannel. Header-like holders return false, so a tap on them
         * does nothing here.
         */
        open fun shouldShowChannel(): Boolean {
            return true
        }

        override fun supportsDrag(): Boolean {
            return false
        }

        fun showChannel(view: View) {
            if (!shouldShowChannel()) {
                return
            }
            // Opening a channel first leaves reorder mode, which persists the edited favorite
            // order.
            if (reorderingFavorites) {
                setReorderingFavorites(false)
            }
            val buzzRepository = BuzzRepository(DomoApplication.get())
            // Reloads the channel from the repository by id instead of trusting the bound copy. If
            // none is found, a Snackbar is shown, the failure is logged, and nothing is navigated.
            val channel = buzzRepository.getChannel(menuItem.channel?.id)
            channel ?: run {
                Snackbar.make(itemView, R.string.failed_load_channel, Snackbar.LENGTH_SHORT).show()
                Timber.wtf(Exception("Failed to load channel"), "Failed to load channel")
                return
            }

            val channelId: String?
            val channelType: String?
            val message: String?
            val isHuddle: Boolean
            val objectChannelType: Int
            val objectId: String?

            channelId = channel.id
            channelType = channel.type
            message = channel.title
            // Only the exact type "Huddle" opens the channel as a huddle.
            isHuddle = "Huddle" == channelType
            objectChannelType = BuzzUtils.getObjectChannelType(channel.objectType)
            objectId = channel.objectId

            view.navigate(
                R.id.buzzChannelAction,
                BuzzChannelWithHeadersFragment.getBundle(
                    channelId,
                    isHuddle,
                    channelName = message,
                    channelType = objectChannelType,
                    objectId = objectId
                )
            )
        }
    }

    abstract inner class ClickableViewHolder(itemView: View) : EasyViewHolder(itemView) {

        /**
         * Runs after EasyViewHolder's init, so this listener replaces the showChannel listener and
         * taps go to onClick.
         */
        init {
            itemView.setOnClickListener { onClick(it) }
        }

        abstract fun onClick(view: View)

        override fun shouldShowChannel(): Boolean {
            return false
        }
    }

    inner class HeaderViewHolder(private val itemBinding: BuzzEasyHeaderRowBinding) : ClickableViewHolder(itemBinding.root) {
        override fun onClick(view: View) {
            Navigation.findNavController(view).navigate(R.id.buzzDiscoveryAction)
        }
    }

    inner class FlaggedHeaderViewHolder(private val itemBinding: BuzzEasyFlaggedHeaderRowBinding) : ClickableViewHolder(itemBinding.root) {

        /**
         * Reads the flagged count from BuzzUtils at bind time; a zero or negative count hides the
         * badge.
         */
        override fun bind(item: ListItem) {
            super.bind(item)
            val count = BuzzUtils.getFlaggedNotificationCount()
            if (count > 0) {
                itemBinding.notificationCount.show()
                itemBinding.notificationCount.text = count.toString()
            } else {
                itemBinding.notificationCount.hide()
            }
        }

        override fun onClick(view: View) {
            Navigation.findNavController(view).navigate(R.id.buzzFlagForFollowUpAction)
        }
    }

    inner class FavoritesHeaderViewHolder(private val itemBinding: BuzzEasyFavoriteSectionHeaderRowBinding) : EasyViewHolder(itemBinding.root) {

        /**
         * Toggles reorder mode, rebuilds the list so thread rows and badges appear or disappear,
         * and then fixes this header's own icons.
         */
        fun reorder() {
            setReorderingFavorites(!getReorderingFavorites())
            updateChannels()
            setupFavoritesHeaderIcons()
        }

        override fun bind(item: ListItem) {
            super.bind(item)
            itemBinding.favoritesSectionTitle.text = getString(R.string.buzz2_favorites)
            // A tap on the section container only ends reordering; it never starts it.
            itemBinding.favoriteSectionContainer.onClick {
                if (getReorderingFavorites()) {
                    reorder()
                }
            }
            itemBinding.reorder.onClick { reorder() }
            itemBinding.reorderDone.onClick { reorder() }
            setupFavoritesHeaderIcons()
        }

        fun setupFavoritesHeaderIcons() {
            if (getReorderingFavorites()) {
                itemBinding.reorder.hide()
                itemBinding.reorderDone.show()
            } else {
                itemBinding.reorder.show()
                itemBinding.reorderDone.hide()
            }
        }

        override fun shouldShowChannel(): Boolean {
            return false
        }
    }

    inner class SectionHeaderViewHolderWithButton(private val itemBinding: BuzzEasySectionHeaderRowBinding) : EasyViewHolder(itemBinding.root) {

        /**
         * Title and button never change per item, so they are set once when the holder is created
         * instead of in bind.
         */
        init {
            itemBinding.newChannel.setOnClickListener { onClick() }
            itemBinding.newChannel.show()
            itemBinding.sectionTitle.text = getString(R.string.conversations)
        }

        override fun shouldShowChannel(): Boolean {
            return false
        }

        private fun onClick() {
            val context = activity as? AppCompatActivity?
            context?.apply {
                // Opens NewChatOptionsActivity on an AppCompatActivity host with the enter
                // transition; any other host does nothing.
                startActivity(NewChatOptionsActivity.newIntent(this, 1))
                defaultEnterTransition()
            }
        }
    }

    inner class StatusViewHolder(private val itemBinding: StatusRowBinding) : EasyViewHolder(itemBinding.root) {

        override fun bind(item: ListItem) {
            super.bind(item)

            // updateMenuItems only adds this row for BUSY, AWAY or OUT_OF_OFFICE. With a null
            // status, nothing is set, not even the click listener.
            currentUserStatus?.status?.let { userStatus ->
                when (userStatus) {
                    "BUSY" -> {
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_phosphor_minuscircle_fill)
                        itemBinding.statusName.text = getString(R.string.busy)
                    }
                    "AWAY" -> {
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_phosphor_clockcounterclockwise)
                        itemBinding.statusName.text = getString(R.string.away)
                    }
                    "OUT_OF_OFFICE" -> {
                        itemBinding.statusIcon.setImageResource(R.drawable.ic_phosphor_calendarclock)
                        itemBinding.statusName.text = getString(R.string.out_of_office)
                    }
                }

                itemBinding.root.onClick {
                    startActivity(SetStatusActivity.newIntent(itemView.context))
                }
            }
        }
    }

    inner class InviteViewHolder(private val itemBinding: BuzzInviteRowBinding) :
        ClickableViewHolder(itemBinding.root) {

        /**
         * Starts the invite screen through the host's inviteLauncher; hosts that are not a
         * BaseActivity ignore the tap.
         */
        override fun onClick(view: View) {
            (activity as? BaseActivity)?.run {
                inviteLauncher?.launch(InviteActivity.newIntent(view.context))
            }
        }

    }

    inner class ChannelViewHolder(private val itemBinding: BuzzEasyModeChannelRowBinding) : EasyViewHolder(itemBinding.root) {
        private var hasUnreadMessages: Boolean = false

        /**
         * Resolved once per holder on first use and shared by the icon tint and the presence
         * indicator.
         */
        private val unreadTint by lazy { itemView.context.getColor(R.color.text) }
        private val readTint by lazy { itemView.context.getColor(R.color.text3) }

        override fun bind(item: ListItem) {
            super.bind(item)
            // Any of three signals makes the row bold and darker: the unread flag, a nonzero
            // important count, or the unread huddles count.
            hasUnreadMessages = menuItem.channel?.hasUnreadMessages == true
                    || (menuItem.channel?.importantMessagesCount ?: 0) != 0
                    || menuItem.channel?.unreadHuddlesCount != 0

            setupText()
            setupIcon()
            setupNotificationCount()
            setupReorder()
            setupLongPress()
        }

        /**
         * Only favorite rows can be dragged, and only while reorder mode is on.
         */
        override fun supportsDrag(): Boolean {
            return reorderingFavorites && isFavorited()
        }

        private fun setupLongPress() {
            itemBinding.root.setOnLongClickListener { setupLongPressMenu() }
        }

        private fun setupNotificationCount() {
            val importantMessages = menuItem.channel?.importantMessagesCount ?: 0
            // Important counts are hidden during reordering, along with the thread rows.
            if (importantMessages != 0 && !reorderingFavorites) {
                itemBinding.notificationCount.text = importantMessages.toString()
                itemBinding.notificationCount.show()
            } else {
                itemBinding.notificationCount.hide()
            }
        }

        private fun setupText() {
            itemBinding.channelTitle.text = menuItem.channel?.title
            val textColor: Int
            val textStyle: Int
            if (hasUnreadMessages) {
                textStyle = Typeface.BOLD
                textColor = itemBinding.channelTitle.context.getColor(R.color.text)
            } else {
                textStyle = Typeface.NORMAL
                textColor = itemBinding.channelTitle.context.getColor(R.color.text3)
            }
            itemBinding.channelTitle.typeface = Typeface.create(itemBinding.channelTitle.typeface, textStyle)
            itemBinding.channelTitle.setTextColor(textColor)
        }

        private fun setupReorder() {
            if (reorderingFavorites && isFavorited()) {
                itemBinding.easyReorder.show()
            } else {
                itemBinding.easyReorder.hide()
            }
        }

        /**
         * The first matching branch wins. The welcome sender beats object types, and object types
         * beat direct chats. For example, objectType null with parentObjectType "CARD" goes to
         * showObjectIcon and gets the card icon.
         */
        private fun setupIcon() {
            when {
                TextUtils.equals("buzzintro", menuItem.channel?.createdById) -> {
                    setChannelIcon(R.drawable.ic_phosphor_buzz)
                }
                !menuItem.channel?.objectType.isNullOrEmpty() ||
                        !menuItem.channel?.parentObjectType.isNullOrEmpty() -> {
                    showObjectIcon()
                }
                menuItem.channel?.type == "DirectChat" -> {
                    showPresenceIndicator()
                }
                else -> {
                    showChannelIcon()
                }
            }
        }

        /**
         * Hides the presence view, so a recycled holder that last showed a direct chat does not
         * display both indicators.
         */
        private fun setChannelIcon(iconResource: Int) {
            itemBinding.channelIcon.setImageResource(iconResource)
            if (hasUnreadMessages) {
                itemBinding.channelIcon.tintDrawable(unreadTint)
            } else {
                itemBinding.channelIcon.tintDrawable(readTint)
            }
            itemBinding.channelIcon.show()
            itemBinding.onlineStatus.hide()
        }

        /**
         * Falls back to the parent's object type when the channel has none; unknown types get the
         * chats icon.
         */
        private fun showObjectIcon() {
            var objectType = menuItem.channel?.objectType
            if (objectType.isNullOrEmpty()) {
                objectType = menuItem.channel?.parentObjectType
            }
            val iconResource = when (objectType) {
                "CARD" -> R.drawable.ic_phosphor_card
                "CERTIFICATION" -> R.drawable.ic_phosphor_certified
                "DATA_SOURCE" -> R.drawable.ic_phosphor_database
                "PAGE" -> R.drawable.ic_phosphor_pagesbar
                "PROJECT" -> R.drawable.ic_phosphor_checksquare
                "PROJECT_TASK" -> R.drawable.ic_phosphor_checksquare
                "OBJECTIVE" -> R.drawable.ic_phosphor_goals
                "APPROVAL" -> R.drawable.ic_phosphor_checklist
                else -> R.drawable.ic_phosphor_chats
            }
            setChannelIcon(iconResource)
        }

        /**
         * Group chats are checked before permissions, so a group chat whose publicPermission is
         * "NONE" still gets the users icon.
         */
        private fun showChannelIcon() {
            when {
                menuItem.channel?.type == "GroupChat" -> setChannelIcon(R.drawable.ic_phosphor_users)
                menuItem.channel?.publicPermission == "NONE" -> setChannelIcon(R.drawable.ic_phosphor_lock)
                else -> setChannelIcon(R.drawable.ic_phosphor_chats)
            }
        }

        /**
         * Casts the item's context to AppCompatActivity, so rows must be inflated from an activity
         * of that type.
         */
        private fun showPresenceIndicator() {
            itemBinding.channelIcon.hide()
            itemBinding.onlineStatus.show()
            itemBinding.onlineStatus.watchPresence(menuItem.channel?.themId, itemView.context as AppCompatActivity, if (hasUnreadMessages) unreadTint else readTint)
        }

        /**
         * Returns true even in reorder mode, so long presses are consumed and never start anything
         * else; the popup only appears outside reorder mode.
         */
        private fun setupLongPressMenu(): Boolean {
            if (!reorderingFavorites) {
                val popupMenu = PopupMenu(itemView.context, itemBinding.root)
                popupMenu.inflate(R.menu.buzz2_channel_item_menu)
                // Favorites lose the leave option, and their favorite item is relabelled to
                // unfavorite.
                if (isFavorited()) {
                    popupMenu.menu.removeItem(R.id.menu_leave_channel)
                }
                if (isFavorited()) {
                    popupMenu.menu.findItem(R.id.menu_favorite).setTitle(R.string.buzz2_unfavorite)
                }
                popupMenu.setOnMenuItemClickListener(::setupLongPressItemSelected)
                popupMenu.show()
            }
            return true
        }

        private fun isFavorited(): Boolean {
            return menuItem.channel?.favoritePosition == null || (menuItem.channel?.favoritePosition ?: 0) >= 0
        }

        private fun setupLongPressItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.menu_favorite -> {
                    // Toggles favorite state from the bound item and confirms with a Snackbar; the
                    // list refreshes through the observers when the repository changes.
                    val message = if (isFavorited()) {
                        buzzViewModel.removeChannelFromFavorites(menuItem.channel?.id)
                        R.string.removed_from_favorites
                    } else {
                        buzzViewModel.addChannelToFavorites(menuItem.channel?.id)
                        R.string.added_to_favorites
                    }
                    Snackbar.make(itemBinding.root, message, Snackbar.LENGTH_SHORT).show()
                    return true
                }
                R.id.menu_mark_read -> {
                    buzzViewModel.markChannelRead(menuItem.channel?.id, menuItem.channel?.parentId, true)
                    return true
                }
                R.id.menu_leave_channel -> {
                    buzzViewModel.leaveChannel(menuItem.channel?.id)
                    return true
                }
            }
            // Ids not handled above report false, so the popup's default handling continues.
            return false
        }
    }

    inner class ThreadViewHolder(private val itemBinding: BuzzEasyModeThreadRowBinding) : ClickableViewHolder(itemBinding.root) {

        override fun bind(item: ListItem) {
            super.bind(item)
            val unreadCount = menuItem.channel?.importantHuddleMessagesCount ?: 0
            // Exactly 1 uses the singular string; 0 and every larger count use the plural.
            val titleResId = if (unreadCount == 1) {
                R.string.buzz_easy_unread_thread
            } else {
                R.string.buzz_easy_unread_thread_plural
            }
            itemBinding.threadTitle.text = getString(titleResId)
            if (unreadCount > 0) {
                itemBinding.threadNotificationCount.text = unreadCount.toString()
                itemBinding.threadNotificationCount.show()
            } else {
                itemBinding.threadNotificationCount.hide()
            }
        }

        /**
         * Opens the parent channel as a non-huddle. The launch goes through the fragment so the
         * coroutine belongs to the fragment, not to the holder.
         */
        override fun onClick(view: View) {
            menuItem.channel?.let { channel ->
                val objectChannelType = BuzzUtils.getObjectChannelType(channel.objectType)
                binding?.coordinatorContainer?.let {
                    loadingView = LoadingImageView(it)
                }
                this@BuzzEasyModeFragment.launch {
                    loadingView?.stop()
                    view.navigate(
                        R.id.buzzChannelAction,
                        BuzzChannelWithHeadersFragment.getBundle(
                            channel.id,
                            false,
                            channelName = channel.title,
                            channelType = objectChannelType,
                            objectId = channel.objectId
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads menuItems directly instead of holding its own copy, so it must be notified after every
     * change to menuItems, as updateChannels and onItemMove do.
     */
    inner class EasyModeAdapter : RecyclerView.Adapter<EasyViewHolder>(), TouchAnimatedAdapter, AnimatedTouchCallback.DragCompleteCallback {

        /**
         * Int.MAX_VALUE marks a header that is absent. With no favorites header, MAX_VALUE + 1
         * wraps to Int.MIN_VALUE, the upper bound in onItemMove falls far below zero, and every
         * move is refused.
         */
        var mFavoritesHeaderPosition = Int.MAX_VALUE
        var mConversationsHeaderPosition = Int.MAX_VALUE

        init {
            setHasStableIds(true)
            findHeaders()
        }

        /**
         * Ids come from ListItem.hashCode, so a channel row and its thread row get different ids
         * through their view types.
         */
        override fun getItemId(position: Int): Long {
            return menuItems[position].hashCode().toLong()
        }

        /**
         * View types map one-to-one to holders, and any unknown type falls back to a channel row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EasyViewHolder {
            return when (viewType) {
                VIEW_TYPE_CHANNEL -> ChannelViewHolder(BuzzEasyModeChannelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_FLAG -> FlaggedHeaderViewHolder(BuzzEasyFlaggedHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_DISCOVER -> HeaderViewHolder(BuzzEasyHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_HEADER_FAVORITES -> FavoritesHeaderViewHolder(BuzzEasyFavoriteSectionHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
                    favoriteHeader = it
                })
                VIEW_TYPE_HEADER_CONVERSATIONS -> SectionHeaderViewHolderWithButton(BuzzEasySectionHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_THREAD -> ThreadViewHolder(BuzzEasyModeThreadRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_STATUS -> StatusViewHolder(StatusRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                VIEW_TYPE_INVITE -> InviteViewHolder(BuzzInviteRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> ChannelViewHolder(BuzzEasyModeChannelRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return menuItems[position].viewType
        }

        override fun onBindViewHolder(viewHolder: EasyViewHolder, position: Int) {
            viewHolder.bind(menuItems[position])
        }

        override fun getItemCount(): Int {
            return menuItems.size
        }

        override fun onItemMove(sourceViewHolder: RecyclerView.ViewHolder?, targetViewHolder: RecyclerView.ViewHolder?): Boolean {
            // Both ends of a move must be rows with a channel; headers, status, flag, discover and
            // invite rows carry none, so moves onto them are refused.
            val sourceChannelId = (sourceViewHolder as? EasyViewHolder)?.getChannelId() ?: return false
            val targetChannelId = (targetViewHolder as? EasyViewHolder)?.getChannelId() ?: return false

            val fromPosition = (sourceViewHolder as EasyViewHolder).adapterPosition
            val toPosition = (targetViewHolder as EasyViewHolder).adapterPosition

            val fromFavoritesPosition = favorites.indexOf(sourceChannelId)
            val toFavoritesPosition = favorites.indexOf(targetChannelId)

            // Only allow moves within the favorites section
            if (toPosition >= mFavoritesHeaderPosition + 1 && toPosition < mFavoritesHeaderPosition + 1 + favorites.size) {
                // Example: header at 3, favorites [a, b, c] at rows 4–6. Dragging a onto c gives
                // toPosition 6, inside [4, 7). favorites becomes [b, c, a], and menuItems moves
                // row 4 to 6.
                favorites.removeAt(fromFavoritesPosition)
                favorites.add(toFavoritesPosition, sourceChannelId)
                val previousMenuItem = menuItems.removeAt(fromPosition)
                menuItems.add(toPosition, previousMenuItem)
                // The move is reported on the wrapping adapter, which the RecyclerView observes,
                // using the same positions as menuItems.
                getParentAdapter()?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            return false
        }

        /**
         * Persists the order after each completed drag through a separate BuzzViewModel instance,
         * while reorder mode may still be on.
         */
        override fun dragComplete() {
            BuzzViewModel(DomoApplication.get()).reorderFavorites(favorites)
        }

        fun findHeaders() {
            // With an empty list, the previous header positions are kept instead of being reset.
            if (menuItems.size == 0) {
                return
            }

            mFavoritesHeaderPosition = Int.MAX_VALUE
            mConversationsHeaderPosition = Int.MAX_VALUE

            // Header rows carry no channel, so their type is null and they pass the "ObjectChat"
            // check; the last matching index wins for each header.
            menuItems.forEachIndexed { i, item ->
                val type = item.channel?.type
                if ("ObjectChat" != type) {
                    if (VIEW_TYPE_HEADER_FAVORITES == item.viewType) {
                        if ("ObjectChat" != type) {
                            mFavoritesHeaderPosition = i
                        }
                    } else if (VIEW_TYPE_HEADER_CONVERSATIONS == item.viewType) {
                        mConversationsHeaderPosition = i
                    }
                }
            }
        }

    }

    companion object {

        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; each must stay
         * distinct.
         */
        private const val VIEW_TYPE_CHANNEL = 0
        private const val VIEW_TYPE_FLAG = 1
        private const val VIEW_TYPE_DISCOVER = 2
        private const val VIEW_TYPE_HEADER_FAVORITES = 3
        private const val VIEW_TYPE_HEADER_CONVERSATIONS = 4
        private const val VIEW_TYPE_THREAD = 5
        private const val VIEW_TYPE_STATUS = 6
        private const val VIEW_TYPE_INVITE = 7

        private const val PRESENCE_UPDATE_INTERVAL = 15
        /**
         * Upper bound on channels passed to loadChannels.
         */
        private const val CHANNEL_LIMIT = 200
        private const val BUZZ_WELCOME_USER = "buzzintro"
    }

    /**
     * Builds spotlight steps for the rows at adapter positions 0 and 1 and shows them as a pager.
     * A position with no laid-out holder is skipped, so zero to two steps appear.
     */
    private fun runSpotlightGuide() {
        val activity = activity ?: return
        // Checked again because this runs after a delay, when the fragment may already be gone.
        if (isFragmentGone()) {
            return
        }
        // Build the configs
        val configs = ArrayList<SpotlightGuideView.GuideConfig>()
        binding?.buzzEasyModeList?.findViewHolderForAdapterPosition(0)?.itemView?.let { viewHolder ->
            val screenPos = viewHolder.screenPosition(activity)
            // The spotlight point sits 28 dp from the left edge and at the row's vertical middle
            // on screen. For example, a 120 px row at screen y 400 gives y 460; odd heights are
            // rounded down by integer division.
            val guideConfig = SpotlightGuideView.GuideConfig(
                DisplayUtils.dpToPx(32F),
                PointF(DisplayUtils.dpToPx(28F), (viewHolder.height / 2 + screenPos.y).toFloat()),
                getString(R.string.buzz_easy_follow_up),
                getString(R.string.guide_flag_for_follow_up)
            )
            configs.add(guideConfig)
        }
        binding?.buzzEasyModeList?.findViewHolderForAdapterPosition(1)?.itemView?.let { viewHolder ->
            val screenPos = viewHolder.screenPosition(activity)
            val guideConfig = SpotlightGuideView.GuideConfig(
                DisplayUtils.dpToPx(32F),
                PointF(DisplayUtils.dpToPx(28F), (viewHolder.height / 2 + screenPos.y).toFloat()),
                getString(R.string.buzz_easy_discover),
                getString(R.string.guide_discover_feed)
            )
            configs.add(guideConfig)
        }

        SpotlightGuideViewPager.Builder(activity)
            .config(configs)
            .build()
            .showInActivity()
    }

    fun showSpotlightGuide() {
        // Defers the spotlight by 500 ms on the main thread, after the guide overlay has been
        // removed.
        Handler(Looper.getMainLooper()).postDelayed({ runSpotlightGuide() }, 500)
    }

    fun showGuide() {
        // Shows only on the current destination and only once; the preference is set before the
        // views exist, so a missing guideContainer still counts as seen.
        if (!isCurrentDestination || Prefs.hasSeenBuzzHighNoonGuide) {
            return
        }
        Prefs.hasSeenBuzzHighNoonGuide = true
        activity?.findViewById<ViewGroup>(R.id.guideContainer)?.let { guideContainer ->
            guideContainer.show()
            val binding = GuideGetStartedBinding.inflate(LayoutInflater.from(context), guideContainer, false)
            // A no-op click listener absorbs taps, so they do not reach the list under the guide.
            val get_started = binding.guideGetStarted
            binding.guideHeader.text = getString(R.string.new_buzz_menu)
            binding.guideSubtext.text = getString(R.string.high_noon_guide)
            // eat the events
            get_started.onClick { }
            // remember the status bar color so it can be restored
            val savedStatusBarColor = activity?.window?.statusBarColor ?: 0
            // Starts transparent so fadeIn animates the guide in from nothing.
            get_started.alpha = 0f
            get_started.fadeIn()
            // Dismissing removes every view from get_started's parent, restores the saved status
            // bar color when one was kept, and then queues the spotlight tour.
            binding.getStarted.onClick {
                // remove the guide container
                (get_started.parent as? ViewGroup)?.removeAllViews()
                if (savedStatusBarColor != 0) {
                    // return the status bar
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    activity?.window?.statusBarColor = savedStatusBarColor
                }
                showSpotlightGuide()
            }
            guideContainer.addView(binding.root)
            if (savedStatusBarColor != 0) {
                // The flag is needed for the window to paint the guide's status bar color.
                activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity?.window?.statusBarColor = resources.getColor(R.color.guide_status_bar, null)
            }
        }
    }
}
