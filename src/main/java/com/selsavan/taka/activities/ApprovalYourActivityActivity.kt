/*
 * Shows the user's own approval activity as a list split into age sections that loads more pages
 * while scrolling. A CursorLoader reads the records newest first. onLoadFinished sorts each row by
 * age into an ActivityCursor, puts a header item before each section that has rows, and merges
 * everything into one SortedMergeCursor for ActivityAdapter. Paging runs on coroutines tied to a
 * Job that is created in onCreate and cancelled in onDestroy. loadApprovals asks
 * ApprovalsRepository for the page that starts at the loaded record count and stores whether more
 * pages exist, and the scroll listener calls it again near the end of the list.
 */
package com.selsavan.taka.activities

import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavan.android.R
import com.selsavan.core.bindClick
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.base.BaseActivity
import com.selsavan.taka.base.TileClickListener
import com.selsavan.taka.cursors.BaseCursorViewItem
import com.selsavan.taka.cursors.BaseViewItem
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.comparators.CursorComparator
import com.selsavan.taka.databinding.ActivityApprovalYourActivityBinding
import com.selsavan.taka.databinding.ApprovalYourActivityTileBinding
import com.selsavan.taka.databinding.ApprovalYourActivityTimeLabelBinding
import com.selsavan.taka.model.contracts.ApprovalYourActivity
import com.selsavan.taka.model.contracts.ApprovalYourActivityRecord
import com.selsavan.taka.repositories.ApprovalsRepository
import com.selsavan.taka.theme.RankColorHelper
import com.selsavan.taka.utils.dpToPx
import com.selsavan.taka.widgets.SpacingItemDecoration
import com.selsavan.ui.adapters.CursorRecyclerAdapter

import java.text.DateFormat
import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Acts as its own loader callback and coroutine scope, so the loader results and paging coroutines
 * both run inside this activity's lifecycle.
 */
class ApprovalYourActivityActivity :
    BaseActivity(),
    LoaderManager.LoaderCallbacks<Cursor>,
    CoroutineScope {

    private lateinit var binding: ActivityApprovalYourActivityBinding

    /**
     * Set just before a page request is launched and cleared when it returns, so a burst of scroll
     * events starts at most one request.
     */
    private var isLoadingMore = false
    /**
     * Starts false, so scrolling can't trigger paging until the first loadApprovals call has
     * reported that more pages exist.
     */
    private var hasMore = false
    /**
     * Set only from a loaded cursor that has rows, to the number of activity records in it; it
     * becomes the next page's start index.
     */
    private var loadedRecordCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the first launch, because coroutineContext reads the lateinit job and
        // would throw if it were still unset.
        job = Job()

        // Fills approvalsRepository; it has to come before the launch below, which uses that
        // repository.
        DomoApplication.getApplicationComponent().inject(this)

        binding = ActivityApprovalYourActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initToolbar()
        setSupportActionBar(toolbar)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@ApprovalYourActivityActivity,
                RecyclerView.VERTICAL,
                false
            )
            // With no item animator, the changeCursor and notifyDataSetChanged refresh in
            // onLoadFinished redraws the list without animating its rows.
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(RecyclerView.VERTICAL, dpToPx(8.0f).toInt(), 0))
            addOnScrollListener(LoadMoreScrollListener())
        }

        // No records are loaded yet here, so the first page is requested from index 0.
        launch { loadApprovals() }

        // Starts the loader with id DEFAULT_POSITION (0) and no arguments; onCreateLoader ignores
        // both.
        initLoader(DEFAULT_POSITION, null, this)
    }

    /**
     * Queries every column of ApprovalYourActivity.CONTENT_URI with no filter, sorted by time
     * newest first.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        CursorLoader(
            this,
            ApprovalYourActivity.CONTENT_URI,
            null,
            null,
            null,
            "time DESC"
        )

    /**
     * A null or empty cursor returns at once, so loadedRecordCount and the current adapter data
     * stay as they were.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (data != null && data.moveToFirst()) {
            loadedRecordCount = data.count
            // Section bounds are measured back from today's local midnight, not from the current
            // moment.
            val nowStartDate = DateTime().withTime(0, 0, 0, 0)
            val yesterdayStartDate = nowStartDate.minusDays(1)
            val lastWeekStartDate = nowStartDate.minusDays(7)
            val lastMonthStartDate = nowStartDate.minusDays(30)

            val todayCursor = ActivityCursor()
            val yesterdayCursor = ActivityCursor()
            val lastWeekCursor = ActivityCursor()
            val lastMonthCursor = ActivityCursor()
            val olderCursor = ActivityCursor()

            // Sorts each row into a section by how long ago it happened.
            do {
                val record = ApprovalYourActivityRecord.buildFromCursor(data)
                val time = DateTime.parse(record.time())
                // isAfter is strict, so each bound belongs to the older section. Example: if today
                // starts at 00:00, a record at 15:00 yesterday is not after today's start but is
                // after yesterday's start, so it goes to yesterday. A record at exactly 00:00
                // today also goes to yesterday. Records from 2 to 7 days before today's start go
                // to last week, up to 30 days to last month, and the rest to older.
                val cursor = when {
                    time.isAfter(nowStartDate) -> {
                        todayCursor
                    }
                    time.isAfter(yesterdayStartDate) -> {
                        yesterdayCursor
                    }
                    time.isAfter(lastWeekStartDate) -> {
                        lastWeekCursor
                    }
                    time.isAfter(lastMonthStartDate) -> {
                        lastMonthCursor
                    }
                    else -> {
                        olderCursor
                    }
                }

                // The values must be in the same order as the ActivityCursor columns: approvalId,
                // requestTitle, templateTitle, action, time, comment.
                cursor.addRow(
                    arrayOf(
                        record.approvalId(),
                        record.requestTitle(),
                        record.templateTitle(),
                        record.action(),
                        record.time(),
                        record.comment()
                    )
                )
            } while (data.moveToNext())

            // Each section with rows adds two items, a header and its rows, in the order today,
            // yesterday, last week, last month, older. Sections with no rows add neither.
            val mixedItems = mutableListOf<BaseCursorViewItem>()

            if (todayCursor.count > 0) {
                val text = resources.getString(R.string.today)
                mixedItems.add(SectionHeaderItem(text))
                mixedItems.add(ActivityRowItem(todayCursor))
            }
            if (yesterdayCursor.count > 0) {
                val text = resources.getString(R.string.yesterday)
                mixedItems.add(SectionHeaderItem(text))
                mixedItems.add(ActivityRowItem(yesterdayCursor))
            }
            if (lastWeekCursor.count > 0) {
                val text = b.x.b.a(resources.getString(R.string.last_week))
                    .b()
                mixedItems.add(SectionHeaderItem(text))
                mixedItems.add(ActivityRowItem(lastWeekCursor))
            }
            if (lastMonthCursor.count > 0) {
                val text = b.x.b.a(resources.getString(R.string.last_month))
                    .b()
                mixedItems.add(SectionHeaderItem(text))
                mixedItems.add(ActivityRowItem(lastMonthCursor))
            }
            if (olderCursor.count > 0) {
                val text = resources.getString(R.string.older)
                mixedItems.add(SectionHeaderItem(text))
                mixedItems.add(ActivityRowItem(olderCursor))
            }

            // When no section has rows the adapter gets a null cursor. The final order of the
            // merged items is set by CursorComparator.
            val adapterData = if (mixedItems.isEmpty()) {
                null
            } else {
                SortedMergeCursor(CursorComparator(), *mixedItems.toTypedArray())
            }

            // The first load creates the adapter. Later loads swap the cursor on the existing
            // adapter and refresh every row.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = ActivityAdapter(adapterData)
            } else {
                (binding.recyclerView.adapter as? ActivityAdapter)?.changeCursor(adapterData)
                (binding.recyclerView.adapter as? ActivityAdapter)?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Nothing to release here because the cursors shown come from the ActivityCursor copies built
     * in onLoadFinished.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any page request still running, since every launch in this activity is a child
        // of job.
        job.cancel()
    }

    /**
     * Coroutines run on the main thread, so loadApprovals may change the paging flags without
     * extra synchronization.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @Inject
    lateinit var approvalsRepository: ApprovalsRepository
    private lateinit var job: Job

    /**
     * Loads the next page only when the list moves down, no load is running and the last response
     * said more pages exist.
     */
    inner class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy > 0) {
                // Fetches the next page once the list is close to its end.
                if (!isLoadingMore && hasMore) {
                    val totalItemCount = recyclerView.adapter?.itemCount ?: 0
                    val lastVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).B1()
                    // itemCount includes the section header rows. For example, with 40 items and a
                    // layout-manager value of 31 the difference is 9, which is at most 10, so a
                    // load starts.
                    if (totalItemCount - lastVisibleItem <= 10) {
                        // Set before the launch so later scroll callbacks see a load already
                        // running.
                        isLoadingMore = true
                        launch { loadApprovals() }
                    }
                }
            }
        }
    }

    /**
     * Only the Boolean from the repository is used here. The rows on screen come from the loader,
     * not from this result.
     */
    private suspend fun loadApprovals() {
        // The offset is the number of loaded activity records, without section header rows.
        val startIndex = loadedRecordCount
        hasMore = approvalsRepository.loadYourActivity(startIndex)
        // Clearing the flag after the call returns allows the next near-end scroll to request
        // another page.
        isLoadingMore = false
    }

    class TileViewHolder(val itemBinding: ApprovalYourActivityTileBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class TimeLabelViewHolder(val itemBinding: ApprovalYourActivityTimeLabelBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * View type 73 marks record rows. onCreateViewHolder turns it into TileViewHolder.
     */
    class ActivityRowItem(cursor: Cursor) : BaseCursorViewItem(cursor) {
        override val viewType = 73
    }

    /**
     * Holds no cursor, only its label text, under view type 74. The adapter reads the text back
     * through SortedMergeCursor.currentItem.
     */
    class SectionHeaderItem(var text: CharSequence) :
        BaseViewItem(null, 74)

    inner class ActivityAdapter(cursor: Cursor?) : CursorRecyclerAdapter<RecyclerView.ViewHolder>(cursor) {
        /**
         * Assumes the adapter's cursor is a SortedMergeCursor, which is the only non-null type
         * onLoadFinished passes in.
         */
        override fun getItemViewType(position: Int): Int = (cursor as SortedMergeCursor).getViewType(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only 73 makes a tile. Every other view type, including the headers' 74, makes a time
            // label holder.
            return when (viewType) {
                73 -> TileViewHolder(
                    ApprovalYourActivityTileBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )

                else -> TimeLabelViewHolder(
                    ApprovalYourActivityTimeLabelBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ),
                        parent,
                        false
                    )
                )
            }
        }

        override fun onBindCursor(
            viewHolder: RecyclerView.ViewHolder,
            cursor: Cursor
        ) {
            when (viewHolder) {
                is TileViewHolder -> {
                    val row = ApprovalYourActivityRecord.buildFromCursor(cursor)

                    // Both SUBMITTED and RESUBMITTED use the approvals icon. Unknown actions get
                    // no icon, and the icon views are hidden below.
                    val icon = when (row.action()) {
                        "SUBMITTED" -> R.drawable.ic_approvals
                        "RESUBMITTED" -> R.drawable.ic_approvals
                        "APPROVED" -> R.drawable.ic_check_blue
                        "DENIED" -> R.drawable.ic_close_white
                        "CANCELED" -> R.drawable.ic_cancel_white
                        "SENTBACK" -> R.drawable.ic_arrow_curved_left_white
                        "EDITED" -> R.drawable.ic_pencil_white
                        "COMMENTED" -> R.drawable.ic_chat_bubbles_2_white
                        "DELEGATED" -> R.drawable.ic_person_plus
                        else -> null
                    }

                    // Unknown actions have no string resource, so the raw action value is shown as
                    // the label instead.
                    val actionText = when (row.action()) {
                        "SUBMITTED" -> R.string.submitted
                        "RESUBMITTED" -> R.string.resubmitted_request
                        "APPROVED" -> R.string.approval_chain_step_approved_request
                        "DENIED" -> R.string.approval_chain_step_denied_request
                        "CANCELED" -> R.string.canceled_request
                        "SENTBACK" -> R.string.requested_change
                        "EDITED" -> R.string.edited
                        "COMMENTED" -> R.string.commented
                        "DELEGATED" -> R.string.approval_chain_step_delegated_request
                        else -> null
                    }.run { if (this != null) resources.getString(this) else row.action()!! }

                    // The message is the action label, then the template title, then the request
                    // title, separated by spaces. Example: "Approved" (8 chars) and template
                    // "Leave" (5) give bold over 0–8 and the brand color over 8–14, which is the
                    // space plus "Leave". The request title stays unstyled.
                    val message = SpannableString(
                        "$actionText ${row.templateTitle()!!} ${row.requestTitle()!!}"
                    ).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, actionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            ForegroundColorSpan(
                                RankColorHelper.resolveColor(
                                    this@ApprovalYourActivityActivity,
                                    R.attr.colorBrandVivid
                                )
                            ),
                            actionText.length,
                            actionText.length + 1 + row.templateTitle()!!.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The stored time is parsed and shown in the medium date and time style for
                    // the device locale. A missing or unparsable value gives null, and the time
                    // view is hidden.
                    val time: CharSequence? = row.time()?.run {
                        try {
                            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
                                .format(DateTime.parse(this).toDate())
                        } catch (e: Exception) {
                            null
                        }
                    }

                    // Opens the details screen for this row's approvalId using the default_in/stay
                    // transition. It is passed to the tile's click listener together with the
                    // shown content.
                    val openDetails = {
                        startActivity(
                            ApprovalDetailsActivity.createIntent(
                                this@ApprovalYourActivityActivity,
                                row.approvalId()
                            )
                        )

                        overridePendingTransition(
                            R.anim.default_in,
                            R.anim.stay
                        )
                    }

                    val comment = row.comment()

                    // Each optional part is shown or hidden on every bind, so a recycled view
                    // never keeps an icon, comment or time from an earlier row.
                    viewHolder.itemBinding.apply {
                        if (icon != null) {
                            tileIcon.setImageDrawable(
                                ContextCompat.getDrawable(root.context, icon)
                            )
                            tileIcon.show()
                            tileIconBackground.show()
                        } else {
                            tileIcon.hide()
                            tileIconBackground.hide()
                        }

                        tileText.apply {
                            text = message
                            show()
                        }

                        if (comment != null) {
                            this.messageText.apply {
                                text = comment
                                show()
                            }
                        } else {
                            this.messageText.hide()
                        }

                        if (time != null) {
                            tileTime.apply {
                                text = time
                                show()
                            }
                        } else {
                            tileTime.hide()
                        }

                        tileCard.bindClick(TileClickListener(icon, message, comment, time, openDetails))
                    }
                }

                is TimeLabelViewHolder -> {
                    // Header rows have no cursor data of their own. The label comes from the merge
                    // cursor's current item, and if that is not a SectionHeaderItem the label is
                    // hidden.
                    val mergeCursor = cursor as? SortedMergeCursor
                    val sectionHeaderItem = mergeCursor?.currentItem as? SectionHeaderItem
                    val text = sectionHeaderItem?.text

                    viewHolder.itemBinding.apply {
                        if (text != null) {
                            timeLabel.apply {
                                this.text = text
                                show()
                            }
                        } else {
                            timeLabel.hide()
                        }
                    }
                }
            }
        }
    }

    /**
     * An in-memory cursor for one age section. Its column order has to match the values passed to
     * addRow in onLoadFinished.
     */
    class ActivityCursor : MatrixCursor(
        arrayOf(
            "approvalId",
            "requestTitle",
            "templateTitle",
            "action",
            "time",
            "comment"
        )
    )

    companion object {
        /**
         * The loader id used by initLoader in onCreate.
         */
        const val DEFAULT_POSITION = 0
    }
}
