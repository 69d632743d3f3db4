/*
 * Shows an alert's evaluation history as a timeline list, with pull-to-refresh and paging as the
 * user scrolls. The fragment asks AlertService to fetch the alert and pages of its evaluations.
 * Two cursor loaders read the stored data back: loader 58 reads the alert row, and loader 62 reads
 * its evaluations. Loader 62 is started only after the alert row has loaded. The nested adapter
 * flattens the evaluation cursor into rows: triggered entries, one row per run of untriggered
 * entries, and a final alert-created row. The isLoading flag is shared between the scroll listener
 * and the service callbacks, and it stops scrolling from asking for a page while another is in
 * flight.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.util.BuzzUtils
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AlertHistoryTriggeredRowBinding
import com.selsavan.taka.databinding.AlertHistoryUntriggeredRowBinding
import com.selsavan.taka.databinding.FragmentAlertDetailsHistoryBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.model.contracts.AlertEvaluation
import com.selsavan.taka.model.contracts.AlertEvaluationRecord
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.util.DateFormatUtils
import com.squareup.phrase.Phrase
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Needs an alert id argument, so build it through newInstance. It serves as its own loader
 * callback and as the refresh listener.
 */
class AlertDetailsHistoryFragment : BaseFragment<FragmentAlertDetailsHistoryBinding>(
    FragmentAlertDetailsHistoryBinding::class.java
),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Injected in onCreateView, so it can't be used before that runs.
     */
    @Inject
    lateinit var service: AlertService

    private var isLoading = false

    /**
     * Read lazily from the arguments, and throws if they or the id are missing. newInstance always
     * supplies the id.
     */
    private val alertId by lazy { arguments!!.getString(ARG_ALERT_ID)!! }
    /**
     * Set when loader 58 returns a row. Its creation time becomes the adapter's last row.
     */
    private var alert: Alert? = null

    companion object {
        private const val ARG_ALERT_ID = "alertId"
        private const val DEFAULT_INITIAL_OFFSET = 0
        /**
         * Number of evaluations asked for in each page request.
         */
        private const val DEFAULT_PAGE_SIZE = 100

        @JvmStatic
        fun newInstance(alertId: String): AlertDetailsHistoryFragment {
            val fragment = AlertDetailsHistoryFragment()
            val args = Bundle()
            args.putString(ARG_ALERT_ID, alertId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAlertDetailsHistoryBinding.inflate(inflater, container, false)
        // Injection has to happen here, before onViewCreated, because its first loadData call uses
        // service.
        DomoApplication.getApplicationComponent().inject(this)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Initial load starts at offset 0, is marked as the first page and accepts cached data.
        loadData(DEFAULT_INITIAL_OFFSET, true, true)
        binding?.historyList?.layoutManager = LinearLayoutManager(activity)
        // Item animations are off. Each cursor change rebuilds all adapter rows and redraws the
        // whole list.
        binding?.historyList?.itemAnimator = null
        binding?.let { it.historyList.setEmptyView(it.emptyView) }

        binding?.historyList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private fun isScrollingDown(dy: Int): Boolean {
                return dy > 0
            }

            private fun approachingEndOfScrollableArea(
                firstVisibleItemPosition: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ): Boolean {
                // Example: first visible 70 plus 10 visible gives 80, which is more than 100 * .75
                // = 75, so the next page is requested. An empty list (total 0) also qualifies once
                // any item is visible.
                return firstVisibleItemPosition + visibleItemCount > totalItemCount * .75f
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Upward scrolls and purely sideways scrolls (dy <= 0) never lead to paging.
                if (!isScrollingDown(dy)) {
                    return
                }

                // Without a LinearLayoutManager the positions below can't be read, so the listener
                // does nothing.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    ?: return

                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount

                // The isLoading flag stops repeated page requests while one is in flight. It is
                // cleared when the page's request ends.
                if (!isLoading && approachingEndOfScrollableArea(
                        firstVisibleItem, visibleItemCount,
                        totalItemCount
                    )
                ) {
                    // The next page's offset is the number of evaluations already loaded.
                    val loadedCount =
                        (recyclerView.adapter as? AlertHistoryAdapter)?.evaluationCount ?: 0
                    loadData(loadedCount, false, true)
                }
            }
        })

        setupSwipeRefreshLayout(binding?.historySwipeRefreshLayout)
        binding?.historySwipeRefreshLayout?.setOnRefreshListener(this)
    }

    private fun loadData(offset: Int, firstOffset: Boolean, cacheIsAcceptable: Boolean) {
        isLoading = true
        // Each call restarts loader 58, and when it finishes it starts loader 62, so the list is
        // read again from stored data.
        initOrRestartLoader(58, null, this)
        // The alert is fetched with no listener, so only the evaluations request clears isLoading.
        service.loadAlert(alertId, cacheIsAcceptable, null)
        service.loadEvaluations(
            this.alertId,
            DEFAULT_PAGE_SIZE,
            offset,
            object : AlertService.AlertsActionListener {
                // Both outcomes clear the flag, so after a failed page the next qualifying scroll
                // can request it again.
                override fun fail() {
                    isLoading = false
                }

                override fun success() {
                    isLoading = false
                }
            },
            cacheIsAcceptable,
            firstOffset
        )
    }

    override fun onRefresh() {
        // Swipe refresh reloads from offset 0 and refuses cached data, unlike the initial load and
        // the paging loads, which accept it.
        loadData(DEFAULT_INITIAL_OFFSET, true, false)
    }

    // Loader 58 loads the alert itself, any other id loads its evaluations
    override fun onCreateLoader(
        id: Int,
        args: Bundle?
    ): Loader<Cursor> {
        return when (id) {
            58 -> {
                val projection: Array<String>? = null
                CursorLoader(
                    DomoApplication.get(),
                    Alert.CONTENT_URI,
                    projection,
                    "id =?",
                    arrayOf(alertId),
                    "triggered DESC"
                )
            }

            else -> {
                val projection: Array<String>? = null
                // Newest first. setupItems relies on this order to mark only the newest row as
                // currently triggered and to put the created-at row at the bottom.
                CursorLoader(
                    DomoApplication.get(),
                    AlertEvaluation.CONTENT_URI,
                    projection,
                    "alertId =?",
                    arrayOf(alertId),
                    "evaluatedAtTimestamp DESC"
                )
            }
        }
    }

    override fun onLoadFinished(
        loader: Loader<Cursor>,
        cursor: Cursor
    ) {
        if (isFragmentGone()) {
            return
        }

        // Any loader that finishes stops the refresh spinner, including loader 58 before the list
        // itself has updated.
        binding?.historySwipeRefreshLayout?.setRefreshing(false)

        when (loader.id) {
            58 -> {
                // An empty alert cursor leaves alert unchanged and never starts loader 62, so the
                // list stays empty.
                if (cursor.moveToFirst()) {
                    alert = AlertRecord.buildFromCursor(cursor)
                    initOrRestartLoader(62, null, this)
                    binding?.triggerRule?.text = alert?.rule()
                }
            }

            62 -> {
                // The first evaluations result builds the adapter. Later results are swapped into
                // it, which rebuilds its rows and evaluationCount.
                var adapter = binding?.historyList?.adapter as? AlertHistoryAdapter
                if (adapter == null) {
                    // alert is assigned before loader 62 starts, so its creation time is normally
                    // available for the final row.
                    alert?.let { adapter = AlertHistoryAdapter(cursor, it.createdAt()) }
                    binding?.historyList?.adapter = adapter
                } else {
                    adapter!!.swapCursor(cursor)
                }
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        if (isFragmentGone()) {
            return
        }

        (binding?.historyList?.adapter as? CursorRecyclerViewAdapter)?.swapCursor(null)
    }

    /**
     * Copies the cursor into its own item list instead of reading the cursor for each position.
     * Row positions therefore don't match cursor positions.
     */
    class AlertHistoryAdapter(
        cursor: Cursor,
        val alertCreatedAt: String?
    ) : RecyclerView.Adapter<AlertHistoryAdapter.AlertHistoryViewHolder>() {
        companion object {
            private const val VIEW_TYPE_TRIGGERED_ENTRY = 0
            private const val VIEW_TYPE_UNTRIGGERED_ENTRY = 1
            private const val VIEW_TYPE_CREATED_AT_ENTRY = 2
        }

        private val items = ArrayList<AlertEvaluationRecord.Adapter>()

        /**
         * Raw count of cursor rows, used as the next page's offset. It differs from getItemCount
         * because untriggered runs are collapsed and the created-at row is added.
         */
        var evaluationCount = 0
            private set

        init {
            // With stable ids on, getItemId returns the row position.
            this.setHasStableIds(true)
            this.setupItems(cursor)
        }

        // Each run of untriggered evaluations is collapsed into one placeholder row
        private fun setupItems(cursor: Cursor) {
            items.clear()
            // Counted before the loop, so rows dropped by the Adapter cast below still count
            // toward the offset.
            evaluationCount = cursor.count
            if (cursor.moveToFirst()) {
                var lastUntriggered = false
                var isFirstItem = true
                var entryCount = 0
                // Example with rows T, U, U, T, U (newest first): the items become T marked
                // currently triggered, a placeholder of 2, T, a placeholder of 1, then the
                // created-at row.
                do {
                    (AlertEvaluationRecord.buildFromCursor(cursor) as? AlertEvaluationRecord.Adapter)?.let { item ->
                        if (item.isTriggered() == true) {
                            if (lastUntriggered) {
                                addUntriggeredPlaceholder(entryCount)
                                entryCount = 0
                            }

                            // Only the first cursor row can be marked currently triggered. An
                            // untriggered first row clears isFirstItem, so then no row is marked.
                            if (isFirstItem) {
                                item.setIsCurrentlyTriggered(true)
                                isFirstItem = false
                            }

                            items.add(item)
                            lastUntriggered = false
                        } else {
                            entryCount++
                            lastUntriggered = true
                            isFirstItem = false
                        }
                    }
                } while (cursor.moveToNext())

                // Closes a run that reaches the oldest row, since no later triggered row will
                // flush it.
                if (lastUntriggered) {
                    addUntriggeredPlaceholder(entryCount)
                }
            }

            // Added even for an empty cursor. In that case the list holds only the created-at row,
            // if alertCreatedAt is non-null.
            addAlertCreatedAtRow()
        }

        private fun addUntriggeredPlaceholder(untriggeredSectionCount: Int) {
            val placeholder = AlertEvaluationRecord.Adapter()
            placeholder.setIsTriggered(false)
            placeholder.setIsUntriggeredPlaceholder(true)
            placeholder.setUntriggeredPlaceholderCount(untriggeredSectionCount)
            items.add(placeholder)
        }

        private fun addAlertCreatedAtRow() {
            alertCreatedAt?.let {
                val alertCreate = AlertEvaluationRecord.Adapter()
                alertCreate.setAlertCreatedDate(it)
                // The timestamp is parsed from alertCreatedAt with this pattern, so the date
                // string has to be in that form to get a correct time.
                alertCreate.setEvaluatedAtTimestamp(
                    DateFormatUtils.getLongFromDateTimeWithPattern(it, "yyyy-MM-dd HH:mm:ss")
                )
                items.add(alertCreate)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AlertHistoryViewHolder {
            return when (viewType) {
                // The created-at row reuses the triggered row's layout.
                VIEW_TYPE_CREATED_AT_ENTRY ->
                    AlertHistoryCreatedViewHolder(AlertHistoryTriggeredRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

                VIEW_TYPE_TRIGGERED_ENTRY ->
                    AlertHistoryTriggeredViewHolder(AlertHistoryTriggeredRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

                else ->
                    AlertHistoryUntriggeredViewHolder(AlertHistoryUntriggeredRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        override fun onBindViewHolder(
            holder: AlertHistoryViewHolder,
            position: Int
        ) {
            holder.bind(items[position])
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The order matters. A triggered item comes first, then a non-blank created date marks the
         * created-at row, and everything else gets the untriggered layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            return when {
                item.isTriggered() == true -> VIEW_TYPE_TRIGGERED_ENTRY
                !item.alertCreatedDate().isNullOrBlank() -> VIEW_TYPE_CREATED_AT_ENTRY
                else -> VIEW_TYPE_UNTRIGGERED_ENTRY
            }
        }

        /**
         * Rebuilds every row and evaluationCount from the new cursor, then redraws the whole list.
         */
        fun swapCursor(cursor: Cursor) {
            this.setupItems(cursor)
            this.notifyDataSetChanged()
        }

        abstract class AlertHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Holders read only the fields their row type needs, such as the timestamp, the
             * placeholder count or the created date.
             */
            abstract fun bind(historyEntry: AlertEvaluation?)
        }

        class AlertHistoryTriggeredViewHolder(private val itemBinding: AlertHistoryTriggeredRowBinding) :
            AlertHistoryViewHolder(itemBinding.root) {

            override fun bind(historyEntry: AlertEvaluation?) {
                historyEntry?.let {
                    if (it.isTriggered() == true) {
                        val title = BuzzUtils.getFormattedTime(it.evaluatedAtTimestamp())

                        // Shows the bell and hides the top timeline bar, because a currently
                        // triggered row is always the first row. The string resource must contain
                        // a time key for Phrase to fill.
                        if (it.isTriggered() == true && it.isCurrentlyTriggered() == true) {
                            itemBinding.bellIcon.show()
                            itemView.activityOrNull()?.getString(R.string.currently_triggered)?.let { content ->
                                itemBinding.historyTitle.text = Phrase.from(content)
                                    .put("time", title)
                                    .format()
                                    .toString()
                            }
                            itemBinding.topTimelineBar.visibility = View.INVISIBLE
                        } else {
                            // Both branches set the bell, title and bar. A recycled holder would
                            // otherwise keep the previous row's state.
                            itemBinding.bellIcon.hide()
                            itemBinding.historyTitle.text = title
                            itemBinding.topTimelineBar.visibility = View.VISIBLE
                        }

                        itemBinding.historyDescription.text = it.triggerText()
                    }
                }
            }
        }

        class AlertHistoryUntriggeredViewHolder(private val itemBinding: AlertHistoryUntriggeredRowBinding) :
            AlertHistoryViewHolder(itemBinding.root) {

            override fun bind(historyEntry: AlertEvaluation?) {

                val untriggeredMessage: String = DomoApplication.get().resources
                    .getString(R.string.alert_details_history_untriggered_update)

                // ICU MessageFormat fills the named count argument with the size of the collapsed
                // run. The count is null if no entry is passed.
                itemBinding.untriggeredText.text =
                    MessageFormat.format(untriggeredMessage, mapOf("count" to historyEntry?.untriggeredPlaceholderCount()))
            }
        }

        class AlertHistoryCreatedViewHolder(private val itemBinding: AlertHistoryTriggeredRowBinding) :
            AlertHistoryViewHolder(itemBinding.root) {

            override fun bind(historyEntry: AlertEvaluation?) {
                historyEntry?.let {
                    if (it.alertCreatedDate() != null) {
                        val title = BuzzUtils.getFormattedTime(it.evaluatedAtTimestamp())
                        // The created-at row is always last, so the timeline bar below it is
                        // hidden.
                        itemBinding.bottomTimelineBar.visibility = View.INVISIBLE

                        itemBinding.historyTitle.text = title
                        itemBinding.historyDescription.text =
                            DomoApplication.get().getString(R.string.alert_details_history_alert_created)
                    }
                }
            }
        }
    }
}
