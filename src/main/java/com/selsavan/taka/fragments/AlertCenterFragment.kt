/*
 * Shows a paged list of alerts that the user can narrow with a quick filter, topped by a header
 * row holding the filter spinner. loadPage asks AlertService to fetch a page for the current
 * filter. On success it restarts the cursor loader, which queries the alert content provider with
 * the selection, arguments and sort order derived from that same filter. onLoadFinished puts a
 * one-row header cursor in front of the result and hands it to AlertAdapter. currentQuickFilter,
 * offset and loadingNewPage are shared by the scroll listener, the spinner, pull-to-refresh and
 * the service callbacks, so changing the filter or refreshing must also reset offset before the
 * next load.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.database.MatrixCursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.databinding.Alert2PreviewBinding
import com.selsavan.taka.databinding.Alerts2HeaderBinding
import com.selsavan.taka.databinding.FragmentAlertsCenterBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.InboxService
import com.selsavan.taka.services.NotificationSettingsService
import com.selsavan.taka.util.AlertSubscriptionUtils
import com.selsavan.taka.util.AlertUtils
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.viewholders.AlertSharedPreviewViewHolder
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.apache.commons.lang3.ArrayUtils

/**
 * The fragment is its own loader callback and swipe-refresh listener, so both loader restarts and
 * pull-to-refresh come back into this class.
 */
class AlertCenterFragment : BaseFragment<FragmentAlertsCenterBinding>(FragmentAlertsCenterBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    lateinit var alertService: AlertService

    @Inject
    lateinit var notificationSettingsService: NotificationSettingsService

    @Inject
    lateinit var inboxService: InboxService

    /**
     * Picks the service call, the search preset, the provider selection, its arguments, the sort
     * order and the spinner position; the default is the subscribed view.
     */
    internal var currentQuickFilter: QuickFilter = QuickFilter.SUBSCRIBED
    /**
     * Set before a scroll-triggered page request and cleared in both service callbacks, so that
     * one long scroll does not fire the same page request over and over.
     */
    private var loadingNewPage = false
    /**
     * Number of alert rows in the last loaded cursor, with the header not counted; it is passed to
     * the service as the start of the next page and reset to 0 on refresh or filter change.
     */
    internal var offset = 0

    /**
     * Registered while the fragment is being built, as activity-result launchers must be; each
     * row's shared preview receives it so share results come back here.
     */
    private val shareAlertLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        AlertUtils.handleShareAlertResult(result, context, binding?.recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must run before any of the lateinit services below are touched, or they would
        // throw on first access.
        DomoApplication.getApplicationComponent().inject(this)

        setHasOptionsMenu(true)

        binding?.swipeRefresh?.setOnRefreshListener(this)
        setupSwipeRefreshLayout(binding?.swipeRefresh)

        notificationSettingsService.loadSubscriptionSchedules()

        // The first page may come from the cache; the loader started at the end of this method
        // shows whatever rows the provider already holds.
        loadPage(true)
        clearAlertCounts()

        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging only on downward scrolls; upward or horizontal-only movement returns at
                // once.
                if (dy <= 0) {
                    return
                }

                // totalItemCount includes the header row. With 51 items (header plus 50 alerts)
                // and a threshold of 15, the next page is requested once the first fully visible
                // position passes 36. A list of fewer than 50 items never pages.
                val totalItemCount = (recyclerView.adapter as AlertAdapter).itemCount
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > totalItemCount - SCROLL_THRESHOLD &&
                    totalItemCount > LIMIT_RESULTS - 1
                ) {
                    if (!loadingNewPage) {
                        loadingNewPage = true
                        loadPage(false)
                    }
                }
            }
        })

        initOrRestartLoader(0, null, this)
    }

    /**
     * Marks alert notifications as read on the IO dispatcher; on success the drawer activity, if
     * that is the host, refreshes its inbox badge, and a failure is ignored.
     */
    private fun clearAlertCounts() {
        GlobalScope.launch(Dispatchers.IO) {
            inboxService.markNotificationsRead(NotificationsFragment.TYPE_ALERT, object : InboxService.InboxLoadedCallback {
                override fun success() {
                    (activity as? NavigationDrawerActivity)?.updateInboxCount()
                }

                override fun fail() {
                }
            })
        }
    }

    /**
     * Builds the adapter's cursor: a one-row MatrixCursor with the same columns as the loaded
     * data, whose values are the column names themselves, merged with the data. Every getLong on
     * that row returns 1, whatever the column. The adapter treats position 0 as the header, so
     * this row must come first. Null data or a cursor without columns gives null, and the adapter
     * is then left as it was.
     */
    private fun getCombinedCursor(data: Cursor?): Cursor? {
        data ?: return null

        val columnNames = data.columnNames
        if (ArrayUtils.isEmpty(columnNames)) {
            return null
        }

        val cursor = MatrixCursor(columnNames)
        cursor.addRow(columnNames)

        val first = object : AllowEmptyTypedCursor(cursor, 68) {
            override fun getLong(columnIndex: Int): Long {
                return 1
            }
        }

        val second = object : TypedCursor(data) {
            override fun getViewType(): Int {
                return 69
            }
        }

        return SortedMergeCursor(
            LeftThenRightSortStrategy(),
            first,
            second
        )
    }
    private fun getCurrentUserId(): String? = DomoApplication.getCurrentUser()?.id
    /**
     * Only the subscribed and owned-by-you filters preset a search term filter, keyed on the
     * current user's id in subscriber_ids or owned_by_id; every other filter opens search with no
     * preset.
     */
    private fun getFiltersForSearch(): ArrayList<SearchRequest.Filters>? {
        when (currentQuickFilter) {
            QuickFilter.ALL_ALERTS -> return null
            QuickFilter.TRIGGERED -> return null
            QuickFilter.OBSERVED -> return null
            QuickFilter.SUBSCRIBED -> {
                val filter = SearchRequest.Filters()
                filter.setLabel(DomoApplication.getCurrentUser()?.displayName)
                filter.setValue(DomoApplication.getCurrentUser()?.id)
                filter.setFilterType("term")
                filter.setField("subscriber_ids")

                return arrayListOf(filter)
            }
            QuickFilter.OWNED_BY_YOU -> {
                val filter = SearchRequest.Filters()
                filter.setLabel(DomoApplication.getCurrentUser()?.displayName)
                filter.setValue(DomoApplication.getCurrentUser()?.id)
                filter.setFilterType("term")
                filter.setField("owned_by_id")

                return arrayListOf(filter)
            }
            QuickFilter.SUGGESTED -> return null
            QuickFilter.NEED_ATTENTION -> return null
        }
    }
    /**
     * Each "?" here must match one entry from getSelectionArgs. The all-alerts and needs-attention
     * selections have none and get null arguments; the triggered selection fixes its subscription
     * test inline and binds only the triggered flag.
     */
    private fun getSelection(): String {
        when (currentQuickFilter) {
            QuickFilter.ALL_ALERTS -> return "sort IS NOT NULL"
            QuickFilter.TRIGGERED -> return "triggered =? AND currentUserSubscribed =1"
            QuickFilter.OBSERVED -> return "observed =?"
            QuickFilter.SUBSCRIBED -> return "currentUserSubscribed =?"
            QuickFilter.OWNED_BY_YOU -> return "owner =?"
            QuickFilter.SUGGESTED -> return "suggested =?"
            QuickFilter.NEED_ATTENTION -> return "errorMessage IS NOT NULL"
        }
    }
    /**
     * Flag filters bind "1", and owned-by-you binds the current user's id.
     */
    private fun getSelectionArgs(): Array<String>? {
        when (currentQuickFilter) {
            QuickFilter.ALL_ALERTS -> return null
            QuickFilter.TRIGGERED -> return arrayOf("1")
            QuickFilter.OBSERVED -> return arrayOf("1")
            QuickFilter.SUBSCRIBED -> return arrayOf("1")
            QuickFilter.OWNED_BY_YOU -> {
                val currentUserId = getCurrentUserId()

                if (currentUserId != null) {
                    return arrayOf(currentUserId)
                }
            }
            QuickFilter.SUGGESTED -> return arrayOf("1")
            QuickFilter.NEED_ATTENTION -> return null
        }

        return null
    }
    /**
     * The all-alerts and suggested views follow the provider's sort column; all others list
     * triggered alerts first, then by id.
     */
    private fun getSortOrder(): String {
        when (currentQuickFilter) {
            QuickFilter.ALL_ALERTS -> return "sort ASC"
            QuickFilter.SUGGESTED -> return "sort ASC"
            else -> return "triggered DESC, id ASC"
        }
    }
    /**
     * Shows the loading image and starts the service request matching the current filter, passing
     * offset as the page start. Only the all-alerts and suggested calls also pass LIMIT_RESULTS.
     * Without a signed-in user no request is made.
     */
    internal fun loadPage(useCache: Boolean) {
        binding?.loadingImageView?.show()

        val actionListener = object : AlertService.AlertsActionListener {
            override fun success() {
                // The callback can arrive after the fragment has left its activity, so the view is
                // not touched then.
                if (activity.isGone) {
                    return
                }

                binding?.loadingImageView?.hide()
                loadingNewPage = false
                binding?.swipeRefresh?.isRefreshing = false
                // this@AlertCenterFragment is needed because plain this here is the listener
                // object. The restart re-runs onCreateLoader, so the provider query picks up the
                // rows the service just stored.
                initOrRestartLoader(0, null, this@AlertCenterFragment)
            }

            override fun fail() {
                if (activity.isGone) {
                    return
                }

                binding?.loadingImageView?.hide()
                loadingNewPage = false
                binding?.swipeRefresh?.isRefreshing = false
                // The snackbar is anchored to the activity's content view, so it shows even when
                // the list is empty.
                activity?.let {
                    Snackbar.make(it.findViewById<View>(android.R.id.content), R.string.failed_to_load_alerts, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        DomoApplication.getCurrentUser()?.id?.let { currentUserId ->
            when (currentQuickFilter) {
                // This branch sets loadingNewPage itself, so a load here also blocks scroll paging
                // until a callback clears the flag.
                QuickFilter.ALL_ALERTS -> {
                    loadingNewPage = true
                    alertService.loadAllAlerts(useCache, actionListener, LIMIT_RESULTS, offset)
                }
                QuickFilter.TRIGGERED -> alertService.loadTriggeredAlerts(useCache, actionListener, offset)
                QuickFilter.OBSERVED -> alertService.loadObservedAlerts(useCache, actionListener, offset)
                QuickFilter.SUBSCRIBED -> alertService.loadAllAlertsForUser(currentUserId, useCache, actionListener, offset)
                QuickFilter.OWNED_BY_YOU -> alertService.loadAlertsOwnedByUser(currentUserId, useCache, actionListener, offset)
                QuickFilter.SUGGESTED -> alertService.loadSuggestedAlerts(actionListener, useCache, LIMIT_RESULTS, offset)
                QuickFilter.NEED_ATTENTION -> alertService.loadDisabledAlerts(useCache, actionListener, offset)
            }
        }
    }
    /**
     * Opens global search limited to the "alert" type. The quick-filter preset is sent only when
     * the filter sheet is to open, so the toolbar search starts with no filters.
     */
    internal fun openSearch(openFilterSheet: Boolean) {
        navigate(R.id.globalSearchFragment,
            GlobalSearchFragment.getBundle(null,
                false,
                if (openFilterSheet) getFiltersForSearch() else null,
                false,
                false,
                openFilterSheet,
                false,
                arrayListOf("alert"),
                null,
                null))
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // The menu is inflated only when this fragment is the current navigation destination.
        if (!isCurrentDestination) {
            return
        }

        menuInflater.inflate(R.menu.activity_alert_menu, menu)

        context?.let {
            menu.findItem(R.id.global_menu_search).icon?.setTint(it.getColor(R.color.brandContrast))
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.global_menu_search) {
            openSearch(false)
            return true
        }

        return super.onOptionsItemSelected(item)
    }
    /**
     * The selection, arguments and sort are read when the loader is created, so a new filter takes
     * effect only after the loader restarts, which happens in the service success callback.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(DomoApplication.get(),
            Alert.CONTENT_URI,
            null,
            getSelection(),
            getSelectionArgs(),
            getSortOrder())
    }
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        if (activity.isGone) {
            return
        }

        // offset comes from the raw cursor before the header is added; 50 loaded rows make the
        // next request start at 50.
        offset = cursor?.count ?: 0
        var adapter = binding?.recyclerView?.adapter as CursorRecyclerViewAdapter<*>?
        val combinedCursor = getCombinedCursor(cursor)

        // The adapter is created once and later only has its cursor swapped, so scroll position
        // and the header view holder survive reloads.
        if (combinedCursor != null) {
            if (adapter == null) {
                adapter = AlertAdapter(combinedCursor)
                binding?.recyclerView?.adapter = adapter
            } else {
                adapter.swapCursor(combinedCursor)
            }
        }
    }
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
    /**
     * A manual refresh starts again from the first page and skips the cache.
     */
    override fun onRefresh() {
        binding?.swipeRefresh?.isRefreshing = true
        offset = 0
        loadPage(false)
    }

    /**
     * Spinner rows in a fixed order; position 0 to 6 here must match both the setSelection calls
     * and the position mapping in onItemSelected.
     */
    inner class SpinnerAdapter : BaseAdapter() {

        private val listItems = intArrayOf(R.string.overview_alerts,
            R.string.triggered_alerts,
            R.string.observed_alerts,
            R.string.subscribed_alerts,
            R.string.alerts_you_own,
            R.string.suggested_alerts,
            R.string.needs_attention)

        private val inflater = LayoutInflater.from(requireContext())

        override fun getCount(): Int {
            return listItems.size
        }

        override fun getItem(position: Int): Any {
            return getString(listItems[position])
        }

        /**
         * The string resource id is used as the item id.
         */
        override fun getItemId(position: Int): Long {
            return listItems[position].toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val view = convertView ?: inflater.inflate(R.layout.simple_list_item, parent, false)

            (view.findViewById<View>(android.R.id.text1) as? TextView)?.text = getItem(position) as String

            return view
        }
    }

    /**
     * Position 0 gets the header view type 0, and every other position gets the row type 1. The
     * item count includes the header row, since it is the merged cursor's count.
     */
    inner class AlertAdapter(cursor: Cursor) : CursorRecyclerViewAdapter<RecyclerView.ViewHolder>(cursor) {

        private var header: Int
        private val row: Int = 1

        init {
            super.setHasStableIds(true)
            header = 0
        }

        override fun getItemCount(): Int {
            return cursor.count
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                header
            } else {
                row
            }
        }

        /**
         * buildFromCursor is forced non-null, so an alert row whose cursor cannot be read as a
         * record throws here.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, cursor: Cursor?) {
            (viewHolder as? AlertRowViewHolder)?.apply {
                bind(AlertRecord.buildFromCursor(cursor)!!)
            }

            (viewHolder as? HeaderRowViewHolder)?.let {
                // The count passed on includes the header row itself.
                it.bind(cursor?.count ?: 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == header) {
                HeaderRowViewHolder(Alerts2HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                AlertRowViewHolder(Alert2PreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * The header holds the quick-filter spinner and the empty-list message.
     */
    inner class HeaderRowViewHolder(private val itemBinding: Alerts2HeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(cardCount: Int) {
            // A count below 2 means the cursor holds only the header row, so no alerts matched and
            // the empty message is shown.
            if (cardCount < 2) {
                itemBinding.emptyAlertsMessage.show()
            } else {
                itemBinding.emptyAlertsMessage.hide()
            }

            setupSpinner()
        }

        /**
         * Rebuilt on each bind: a fresh adapter, the selection matching currentQuickFilter, and
         * then the listener.
         */
        private fun setupSpinner() {
            itemBinding.quickFilter.adapter = SpinnerAdapter()
            itemBinding.quickFilter.popupBackground.setTint(itemView.context.getColor(R.color.content))

            when (currentQuickFilter) {
                QuickFilter.ALL_ALERTS -> itemBinding.quickFilter.setSelection(0)
                QuickFilter.TRIGGERED -> itemBinding.quickFilter.setSelection(1)
                QuickFilter.OBSERVED -> itemBinding.quickFilter.setSelection(2)
                QuickFilter.SUBSCRIBED -> itemBinding.quickFilter.setSelection(3)
                QuickFilter.OWNED_BY_YOU -> itemBinding.quickFilter.setSelection(4)
                QuickFilter.SUGGESTED -> itemBinding.quickFilter.setSelection(5)
                QuickFilter.NEED_ATTENTION -> itemBinding.quickFilter.setSelection(6)
            }

            itemBinding.quickFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Styles the selected spinner text with the text colour and a trailing drawable 8
                // dp away from it.
                private fun decorateView(view: View) {
                    val drawable = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.buzz2_spinner_more)
                    }
                    (view.findViewById<View>(android.R.id.text1) as TextView).apply {
                        setTextColor(context.getColor(R.color.text))
                        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                        compoundDrawablePadding = DisplayUtils.dpToPx(8.0f).toInt()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }

                // Positions mirror the SpinnerAdapter order; any unexpected position falls back to
                // the subscribed view.
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                    val selectedItem = when (position) {
                        0 -> QuickFilter.ALL_ALERTS
                        1 -> QuickFilter.TRIGGERED
                        2 -> QuickFilter.OBSERVED
                        3 -> QuickFilter.SUBSCRIBED
                        4 -> QuickFilter.OWNED_BY_YOU
                        5 -> QuickFilter.SUGGESTED
                        6 -> QuickFilter.NEED_ATTENTION
                        else -> QuickFilter.SUBSCRIBED
                    }

                    view?.let {
                        decorateView(it)
                    }

                    // The spinner reports its current selection again when it is set up on each
                    // bind; because of this check that report does not start a reload, and only a
                    // real change resets offset and reloads.
                    if (selectedItem != currentQuickFilter) {
                        currentQuickFilter = selectedItem
                        offset = 0
                        loadPage(true)
                    }
                }
            }

            itemBinding.filterIcon.onClick {
                openSearch(true)
            }
        }
    }

    inner class AlertRowViewHolder(private val itemBinding: Alert2PreviewBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The shared preview is bound only while the fragment has an activity; its subscription
         * callback re-runs setSubscribers so the access list stays current for this alert.
         */
        fun bind(alert: Alert) {
            activity?.let {
                AlertSharedPreviewViewHolder(it, itemBinding.sharedPreview, shareAlertLauncher).bind(alert,
                    object : AlertSharedPreviewViewHolder.OnSubscriptionsChanged {
                        override fun onSubscriptionsChanged() {
                            // Refresh the subscriber list when the subscriptions change.
                            setSubscribers(alert)
                        }
                    })
            }

            // A tap anywhere on the owner container is forwarded to the avatar's own click
            // handling.
            itemBinding.ownerContainer.onClick {
                itemBinding.ownerAvatar.performClick()
            }

            itemBinding.ownerAvatar.setUser(alert.owner())
            itemBinding.ownerName.text = ModelUtils.getUserDisplayName(alert.owner())

            setSubscribers(alert)

            itemBinding.root.onClick {
                // Navigation is skipped once the row's view is no longer attached to an activity.
                if (itemView.activityOrNull() != null) {
                    findNavController().navigate(R.id.alertDetailsAction, AlertDetailsFragment.getBundle(alert.id()))
                }
            }
        }

        /**
         * Splits this alert's unique subscriptions into groups and users: subscriptions of type
         * GROUP go to groups, and every other type, null included, goes to users. Entries without
         * a subscriber id are skipped. Two users and one group show a total of 3.
         */
        fun setSubscribers(alert: Alert) {
            val userSubscribers: MutableList<String> = ArrayList()
            val groupSubscribers: MutableList<String> = ArrayList()
            val subscriptions = AlertSubscriptionUtils.getSubscriptionsUnique(alert.id())

            if (subscriptions.isNotEmpty()) {
                for (sub in subscriptions) {
                    if (sub.subscriberId() != null) {
                        sub.subscriberId()?.let {
                            if (sub.subscriptionType() == GROUP) {
                                groupSubscribers.add(it)
                            } else {
                                userSubscribers.add(it)
                            }
                        }
                    }
                }
            }

            itemBinding.accessList.bind(groupSubscribers, userSubscribers, userSubscribers.size + groupSubscribers.size, resources.getString(R.string.subscribers))

            // The click listener is replaced on each call, so it always sends the lists built by
            // the latest call. The subscriber screen's caption is formatted with ICU MessageFormat
            // using the named argument "count".
            itemBinding.subscribedUserContainer.onClick {
                if (activity != null) {
                    findNavController().navigate(R.id.subscribers, ShareSearchFragment.newBundle(userSubscribers.toTypedArray(),
                        groupSubscribers.toTypedArray(),
                        null,
                        true,
                        false,
                        true,
                        false,
                        alert.id(),
                        false,
                        null,
                        MessageFormat.format(resources.getString(R.string.about_people_list_alert_subscription),
                            mapOf("count" to userSubscribers.size + groupSubscribers.size))))
                }
            }
        }
    }
    companion object {
        const val TYPE_CARD = "CARD"

        /**
         * Page size, used in the scroll test and passed to the all-alerts and suggested service
         * calls.
         */
        private const val LIMIT_RESULTS = 50
        /**
         * How many items before the end the first fully visible item must reach to request the
         * next page.
         */
        private const val SCROLL_THRESHOLD = 15
        /**
         * Subscription type value that sorts a subscriber into the group list.
         */
        private const val GROUP = "GROUP"
    }

    /**
     * Declared in the same order as the spinner rows, but the code maps each value to its position
     * explicitly in three when blocks rather than by ordinal.
     */
    enum class QuickFilter {
        ALL_ALERTS,
        TRIGGERED,
        OBSERVED,
        SUBSCRIBED,
        OWNED_BY_YOU,
        SUGGESTED,
        NEED_ATTENTION
    }
}
