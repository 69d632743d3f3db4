/*
 * Shows approval statistics as three expandable tiles (average response time, requests approved,
 * requests reviewed) for a range of days chosen in a spinner. Picking a range sets days, swaps the
 * tiles to placeholder rows and calls refresh, which starts a CursorLoader filtered by days and
 * launches a coroutine that asks approvalService for new ranks unless its cached result for that
 * range is still fresh. Cursors that arrive in onLoadFinished replace the tile adapter's cursor,
 * and each tile parses its ranks JSON into rows for a nested RankingsAdapter. The expandedTiles
 * array is shared state that tile clicks toggle and every rebind reads. Coroutines run under a job
 * created in onCreate and cancelled in onDestroy.
 */
package com.selsavan.taka.activities

import android.database.MatrixCursor
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.widgets.recycler.CursorRecyclerAdapter
import app.modules.core.services.ApprovalRankLoader
import com.selsavan.taka.services.ApprovalService
import app.modules.core.services.PasswordManager
import com.selsavan.taka.theme.RankColorHelper
import app.modules.core.data.ApprovalFormatter
import app.modules.core.data.ApprovalRankRequest
import app.modules.core.data.CardUtils2
import com.selsavan.taka.activities.BaseActivity
import app.modules.core.activities.RankUserCallback
import com.selsavan.taka.widgets.SpacingItemDecoration
import com.selsavan.taka.databinding.ActivityApprovalStatsBinding
import com.selsavan.taka.databinding.ApprovalRankRowBinding
import com.selsavan.taka.databinding.ApprovalSpinnerListItemBinding
import com.selsavan.taka.databinding.ApprovalStatsTileBinding
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.GraphQLRequest
import com.selsavan.taka.model.contracts.ApprovalRank
import com.selsavan.taka.model.contracts.ApprovalRankRecord
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.networkresponse.ApprovalResponse.ApprovalRankRow
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import com.selsavan.taka.injection.components.ApplicationComponent
import com.selsavan.buzz.extensions.dpToPx

/**
 * The coroutine scope combines job with the Main dispatcher, so launched blocks run on the main
 * thread and stop once job is cancelled.
 */
class ApprovalStatsActivity : BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>, CoroutineScope {
    /**
     * Filled by the inject call in onCreate, which runs before the first refresh reads it.
     */
    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * The selected range in days, used as the loader's selection argument, in the request and in
     * the cache key; the default 7 matches spinner position 0.
     */
    private var days = 7

    // Expanded state of each tile, indexed by rank type.
    private val expandedTiles = booleanArrayOf(false, false, false)

    /**
     * Created in onCreate; coroutineContext reads it, so launching before onCreate would fail on
     * the uninitialized lateinit.
     */
    private lateinit var job: Job
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private lateinit var statsTilesAdapter: StatsTilesAdapter

    /**
     * Reads days when the loader is created, so the selection "days=?" gets the current range as a
     * string, for example "30".
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
            CursorLoader(this,
                    ApprovalRank.CONTENT_URI,
                    null,
                    "days=?",
                    arrayOf(days.toString()),
                    null)

    /**
     * Null or empty cursors are ignored, so the tiles keep their current rows until a cursor with
     * at least one row arrives.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (data != null && data.moveToFirst()) {
            statsTilesAdapter.changeCursor(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}

    // One placeholder row per rank type.
    fun buildRankCursor(): MatrixCursor {
        // One rankType column, with capacity for three rows; the values 0, 1 and 2 match the cases
        // in StatsTilesAdapter.onBindViewHolder, so each tile has a row to bind before real data
        // loads.
        val data = MatrixCursor(
                arrayOf(ApprovalRankRecord.Projections.rankType()),
                3) //rows
        data.addRow(arrayOf(0))
        data.addRow(arrayOf(1))
        data.addRow(arrayOf(2))
        return data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job must exist before anything is launched, because refresh at the end of onCreate
        // uses this scope.
        job = Job()

        val binding = ActivityApprovalStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (DomoApplication.getApplicationComponent() as ApplicationComponent).inject(this)
        initViews()
        setToolbar(toolbar)

        binding.daysSpinner.adapter = DaysSpinnerAdapter()
        // Position 0 maps to 7 days in DaysSelectedListener, which matches the initial value of
        // days.
        binding.daysSpinner.setSelection(0 /* Last 7 days is top of list */)
        binding.daysSpinner.onItemSelectedListener = DaysSelectedListener()
        // The listener's callback calls changeCursor on statsTilesAdapter, so the adapter must be
        // assigned before any selection event reaches it.
        statsTilesAdapter = StatsTilesAdapter(buildRankCursor())
        with(binding.statsTiles) {
            layoutManager = LinearLayoutManager(this@ApprovalStatsActivity, LinearLayoutManager.VERTICAL, false)

            // With no animator, the notifyDataSetChanged calls made when a tile is toggled redraw
            // the tiles without change animations.
            itemAnimator = null
            // Spacing of 16 dp, converted to pixels for the decoration.
            addItemDecoration(SpacingItemDecoration(1, 16f.dpToPx().toInt(), 0))
            adapter = statsTilesAdapter
        }

        // The first load for the default 7-day range.
        refresh()
    }

    fun refresh() {
        // Loader id 75, with this activity as callbacks, so onCreateLoader picks up the current
        // days.
        startLoader(75, null, this)
        launch {
            val request: GraphQLRequest = ApprovalRankRequest(days).build()
            // The key includes the range, for example "ApprovalService_approvalRanks_30", so each
            // range keeps its own cache freshness.
            val key = "ApprovalService_approvalRanks_$days"
            // Only query when the cached result for this key is no longer valid.
            if (!approvalService.isCacheFresh(true, key, 60000)) {
                // The ApprovalRankLoader is built with the same days as the request, so the
                // response is handled for the range that was asked for.
                approvalService.query(request, ApprovalRankLoader(approvalService, days, null))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any refresh coroutine still pending after the activity is gone.
        job.cancel()
    }

    inner class DaysSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Maps spinner positions to ranges; with getCount returning 3, the else branch is not
            // reached from the spinner.
            days = when (position) {
                0 -> 7
                1 -> 30
                2 -> 90
                else -> 0
            }

            // Placeholder rows replace the old range's data so its figures are not shown while the
            // new range loads.
            statsTilesAdapter.changeCursor(buildRankCursor())
            refresh()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // With nothing selected, the range falls back to the 7-day default.
            days = 7
            refresh()
        }
    }

    // --- Days Spinner Adapter
    inner class DaysSpinnerAdapter : BaseAdapter() {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled view is rebound; otherwise a new row is inflated into parent without
            // being attached.
            val itemBinding: ApprovalSpinnerListItemBinding = (if (convertView != null) ApprovalSpinnerListItemBinding.bind(convertView) else null) ?:
                    ApprovalSpinnerListItemBinding.bind(LayoutInflater.from(this@ApprovalStatsActivity).inflate(
                            R.layout.approval_spinner_list_item, parent, false))
            itemBinding.approvalSpinnerCategoryName.setTextSize(16f)
            itemBinding.approvalSpinnerCategoryName.setText(label(position))

            // Hide icon and badge in the dropdown rows.
            itemBinding.approvalSpinnerIcon.hide()
            itemBinding.approvalSpinnerBadge.hide()
            return itemBinding.root
        }

        override fun getItem(position: Int): Any {
            return label(position)
        }

        /**
         * The id is simply the position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuse the dropdown row and show the badge.
            val itemBinding: ApprovalSpinnerListItemBinding = ApprovalSpinnerListItemBinding.bind(getDropDownView(position, convertView, parent))
            itemBinding.approvalSpinnerBadge.show()
            return itemBinding.root
        }

        override fun getCount(): Int {
            // Three ranges; this must stay in step with label and with the when in
            // DaysSelectedListener.
            return 3
        }

        /**
         * An out-of-range position yields an empty label.
         */
        fun label(position: Int): String {
            return when (position) {
                0 -> getString(R.string.range_last_7_days)
                1 -> getString(R.string.range_last_30_days)
                2 -> getString(R.string.range_last_90_days)
                else -> ""
            }
        }
    }

    // --- TILES ADAPTER
    @Instrumented
    inner class StatsTilesAdapter(cursor: Cursor?) : CursorRecyclerAdapter(cursor) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding: ApprovalStatsTileBinding = ApprovalStatsTileBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return TileViewHolder(itemBinding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, cursor: Cursor?) {
            // The record comes from the cursor row being bound; if the JSON parse returns null,
            // ranks becomes an empty list, so the nested adapter always gets a list.
            val record: ApprovalRank = ApprovalRankRecord.buildFromCursor(cursor)
            val parsedRanks: ArrayList<ApprovalRankRow>? =
                    DomoApplication.gson.fromJson(record.ranksJson(), ApprovalFormatter.rankRowListType)
            val ranks: ArrayList<ApprovalRankRow> = parsedRanks ?: ArrayList<ApprovalRankRow>()
            val holder: TileViewHolder = viewHolder as TileViewHolder
            // Type 0 shows times through formatTime; types 1 and 2 cut values to whole numbers, so
            // 12.7 shows as "12". Any other type binds nothing and leaves the holder's earlier
            // content in place.
            when (record.rankType()) {
                0 -> holder.bind(
                        R.string.average_response_time,
                        ApprovalFormatter.formatTime(record.companyAverage(), true),
                        ApprovalFormatter.formatTime(record.you(), true),
                        expandedTiles[0],
                        ranks,
                        0)
                1 -> holder.bind(
                        R.string.total_requests_approved,
                        record.companyAverage()?.toInt()?.toString(),
                        record.you()?.toInt()?.toString(),
                        expandedTiles[1],
                        ranks,
                        1)
                2 -> holder.bind(
                        R.string.total_requests_reviewed,
                        record.companyAverage()?.toInt()?.toString(),
                        record.you()?.toInt()?.toString(),
                        expandedTiles[2],
                        ranks,
                        2)
            }
        }
    }

    // --- VIEW HOLDERS
    inner class TileViewHolder(val itemBinding: ApprovalStatsTileBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Held per holder and created on the first bind, when the rankings list has no adapter
         * yet.
         */
        private var rankingsAdapter: RankingsAdapter? = null
        fun bind(@StringRes title: Int, company: CharSequence?, you: CharSequence?, expanded: Boolean,
                          rankings: ArrayList<ApprovalRankRow>, tileIndex: Int) {
            itemBinding.title.text = itemView.context.getString(title)
            itemBinding.companyValue.setText(company)
            itemBinding.youValue.setText(you)
            val rankingsList: RecyclerView = itemBinding.rankingsList
            if (rankingsList.adapter == null) {
                rankingsAdapter = RankingsAdapter(rankings, tileIndex)
                rankingsList.setLayoutManager(LinearLayoutManager(itemView.context))

                // Do not animate when updated.
                rankingsList.setItemAnimator(null)
                rankingsList.setAdapter(rankingsAdapter)
            } else {
                val oldRankings: ArrayList<ApprovalRankRow>? = rankingsAdapter?.rankings
                // The lists count as equal when they are the same instance or have the same size
                // and pairwise-equal rows. Because onBindViewHolder parses a new list on every
                // bind, this check is what stops unchanged data from being redrawn.
                val theyAreTheSame = oldRankings === rankings || oldRankings != null && oldRankings.size == rankings.size && oldRankings
                        .zip(rankings)
                        .all { (previous, current) -> previous == current }
                // A holder rebound from tile 0 to tile 1 with equal rows still refreshes, since
                // tileIndex changes how scores are formatted.
                if (!theyAreTheSame || rankingsAdapter == null || rankingsAdapter!!.tileIndex != tileIndex) {
                    rankingsAdapter?.let {
                        it.rankings = rankings
                        it.tileIndex = tileIndex
                        it.notifyDataSetChanged()
                    }
                }
            }

            // Chevron and list visibility follow the expanded state.
            if (expanded) {
                itemBinding.rankingsChevron.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_up))
                itemBinding.rankingsList.show()
            } else {
                itemBinding.rankingsChevron.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_chevron_down))
                itemBinding.rankingsList.hide()
            }
            // The listener is replaced on each bind, so it captures the tile index of the current
            // bind; it flips that tile's entry in expandedTiles.
            itemBinding.rankingsClickCatcher.onClick {
                expandedTiles[tileIndex] = !expandedTiles[tileIndex]

                // Rebind all tiles.
                statsTilesAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Both properties are mutable so TileViewHolder can swap in new rows and a new tile index on a
     * reused adapter.
     */
    inner class RankingsAdapter(var rankings: ArrayList<ApprovalRankRow>, var tileIndex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return RankRowViewHolder(ApprovalRankRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rankRowViewHolder: RankRowViewHolder = holder as RankRowViewHolder
            val rankRow = rankings[position]
            // Tiles 1 and 2 hold counts; tile 0 holds times.
            val showIntegerScores = tileIndex == 1 || tileIndex == 2
            // Rows for the signed-in user are drawn in the brand colour, all others in the normal
            // text colour.
            val isMe = rankRow.userId == DomoApplication.authenticatedUser()?.userId()

            // set colors for rank, name, and score if current user, otherwise default text color
            val itemViewColor: Int  = RankColorHelper.resolveColor(rankRowViewHolder.itemView.context,
                    if (isMe) R.attr.colorBrand else R.attr.colorText)
            rankRowViewHolder.itemBinding.rankNumber.setTextColor(itemViewColor)
            rankRowViewHolder.itemBinding.rankName.setTextColor(itemViewColor)
            rankRowViewHolder.itemBinding.rankScore.setTextColor(itemViewColor)

            // Rank logic
            val rank = rankRow.rank
            // Missing ranks and ranks above 999 show the not-applicable string instead; 1000 would
            // show that string, 999 shows "999".
            if (rank != null && rank <= 999) {
                rankRowViewHolder.itemBinding.rankNumber.setText(rank.toString())
            } else {
                rankRowViewHolder.itemBinding.rankNumber.setText(
                        rankRowViewHolder.itemView.context.getString(R.string.not_applicable))
            }
            // Counts are cut to whole numbers; times go through formatTime with false, unlike the
            // tile headline, which passes true.
            rankRowViewHolder.itemBinding.rankScore.setText(if (showIntegerScores) rankRow.score?.toInt()?.toString() else ApprovalFormatter.formatTime(rankRow.score, false))
            val userId = rankRow.userId
            if (userId != null) {
                // Try cache first
                val adapter: UserRecord.Adapter? = CardUtils2.cachedUser(userId)
                if (adapter != null) {
                    rankRowViewHolder.bind(adapter.id, adapter.displayName(), adapter.title())
                } else {
                    rankRowViewHolder.bind(userId, null, null)
                    val manager: PasswordManager = passwordManager()
                    manager.userApi.getUser(userId)
                            .enqueue(PasswordManager.RankLoadCallback(manager, RankUserCallback(rankRowViewHolder, userId)))
                }
            }
        }

        override fun getItemCount(): Int {
            // One row per parsed rank entry.
            return rankings.size
        }
    }

    inner class RankRowViewHolder(val itemBinding: ApprovalRankRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The name is set even when it is null, which clears any text from a previous bind; the
         * title view is hidden when there is no title.
         */
        fun bind(userId: String?, displayName: String?, title: String?) {
            itemBinding.rankAvatar.setUser(userId)
            itemBinding.rankName.text = displayName
            if (title != null) {
                itemBinding.rankTitle.text = title
                itemBinding.rankTitle.show()
            } else {
                itemBinding.rankTitle.hide()
            }
        }
    }
}
