/*
 * Shows the top ranking tiles for three rank types over a range picked in a spinner (7, 30 or 90
 * days). Tiles first get a placeholder cursor with one row per rankType, so they show before data
 * arrives. refresh tracks a network request for the range in the status bar, restarts loader 75 on
 * ApprovalRank filtered by days, and asks ApprovalService to request the ranks. Changing the
 * spinner selection updates days in both the fragment and the adapter, puts the placeholder back,
 * and refreshes. Injection in onCreate must happen before onViewCreated calls refresh, which uses
 * approvalService.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ApprovalRankAdapter
import com.selsavan.taka.databinding.ApprovalSpinnerListItemBinding
import com.selsavan.taka.databinding.FragmentApprovalStatsBinding
import com.selsavan.taka.model.contracts.ApprovalRank
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.util.DisplayUtils
import com.selsavan.taka.views.SpacesItemDecoration
import javax.inject.Inject

class ApprovalStatsFragment : BaseFragment<FragmentApprovalStatsBinding>(FragmentApprovalStatsBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor> {
    companion object {
        /**
         * Public because ApprovalRankShowAllFragment falls back to it for its days argument; it
         * matches spinner position 0.
         */
        const val DAYS_DEFAULT = 7
        private const val NUMBER_OF_RANKINGS_TO_SHOW = 5
    }

    @Inject
    lateinit var approvalService: ApprovalService

    /**
     * Assigned in onViewCreated. onLoadFinished and the spinner listener use it, so reaching them
     * before the view exists would throw for an uninitialized lateinit.
     */
    private lateinit var statsTilesAdapter: ApprovalRankAdapter

    private var days = DAYS_DEFAULT

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Only a non-empty cursor replaces the current one. A null or empty result leaves the
        // placeholder or the earlier data showing.
        if (data != null && data.moveToFirst()) {
            statsTilesAdapter.swapCursor(data)
        }
    }

    // Makes sure that the cell views show before data is loaded
    // (so this cursor has a row for each possible rankType)
    private fun createEmptyStateCursor(): MatrixCursor {
        // Holds only the rankType column, with values 0, 1 and 2; 3 is the initial capacity.
        val matrixCursor = MatrixCursor(arrayOf("rankType"), 3)
        matrixCursor.addRow(arrayOf<Any>(0))
        matrixCursor.addRow(arrayOf<Any>(1))
        matrixCursor.addRow(arrayOf<Any>(2))
        return matrixCursor
    }

    private fun setDays(days: Int) {
        // The fragment's copy drives the loader query and the network request, and the adapter
        // keeps its own copy, so both are set together.
        this.days = days
        statsTilesAdapter.days = days
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.inject(this)
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        // Only days filters the query, so rows for every rank type come back in one cursor. For
        // example, days 30 gives "days=?" with ["30"].
        return CursorLoader(
            DomoApplication.get(),
            ApprovalRank.CONTENT_URI,
            null,
            "days=?",
            arrayOf(days.toString()),
            null
        )
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.daysSpinner?.adapter = DaysSpinnerAdapter()
        // Position 0 is the 7-day range, which matches the initial days value.
        binding?.daysSpinner?.setSelection(0)
        binding?.daysSpinner?.onItemSelectedListener = DaysSelectedListener()

        // The adapter starts on the placeholder cursor so the tiles render before the loader
        // delivers.
        statsTilesAdapter = ApprovalRankAdapter(createEmptyStateCursor(), days, NUMBER_OF_RANKINGS_TO_SHOW)
        binding?.statsTiles?.layoutManager = LinearLayoutManager(context)
        binding?.statsTiles?.itemAnimator = null
        binding?.statsTiles?.addItemDecoration(SpacesItemDecoration(1, DisplayUtils.dpToPx(16f).toInt(), 0))
        binding?.statsTiles?.adapter = statsTilesAdapter

        refresh()
    }

    fun refresh() {
        // The request id depends on days, so the status bar tracks the call for the current range.
        binding?.networkStatusBar?.trackNetworkCall(ApprovalService.getRequestIdApprovalRanks(days))
        // Loader id
        initOrRestartLoader(75, null, this)
        launch { approvalService.requestApprovalRanks(true, days) }
    }

    inner class DaysSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // These positions match the labels in DaysSpinnerAdapter: 0→7, 1→30, 2→90. Any other
            // position gives 0.
            val days = when (position) {
                0 -> 7
                1 -> 30
                2 -> 90
                else -> 0
            }

            setDays(days)

            //Clear the cursor so the cells will come up as loading
            statsTilesAdapter.swapCursor(createEmptyStateCursor())

            refresh()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // Falls back to 7 days but, unlike onItemSelected, keeps the current cursor instead of
            // restoring the placeholder.
            setDays(DAYS_DEFAULT)

            refresh()
        }
    }

    inner class DaysSpinnerAdapter : BaseAdapter() {
        override fun getItem(position: Int): String {
            return getTextForPosition(position)
        }

        private fun getTextForPosition(position: Int): String {
            return when (position) {
                0 -> getString(R.string.range_last_7_days)
                1 -> getString(R.string.range_last_30_days)
                2 -> getString(R.string.range_last_90_days)
                else -> ""
            }
        }

        override fun getCount(): Int {
            // Three fixed ranges; this count must agree with getTextForPosition and the position
            // mapping in DaysSelectedListener.
            return 3
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses convertView by binding to it when one is given; otherwise it inflates a new
            // row.
            val itemBinding = convertView?.let(ApprovalSpinnerListItemBinding::bind)
                ?: ApprovalSpinnerListItemBinding.inflate(LayoutInflater.from(context), parent, false)

            itemBinding.approvalSpinnerCategoryName.setTextSize(16f)
            itemBinding.approvalSpinnerCategoryName.text = getTextForPosition(position)
            // Dropdown rows hide the count and the arrow; getView shows the arrow again for the
            // collapsed spinner.
            itemBinding.approvalSpinnerCount.hide()
            itemBinding.approvalSpinnerDropdownArrow.hide()

            return itemBinding.root
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // The collapsed view is built by getDropDownView and then rebound, so it looks like a
            // dropdown row with the arrow visible.
            val binding = ApprovalSpinnerListItemBinding.bind(getDropDownView(position, convertView, parent))

            binding.approvalSpinnerDropdownArrow.show()

            return binding.root
        }
    }
}
