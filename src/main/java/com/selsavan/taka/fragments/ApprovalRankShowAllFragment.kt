/*
 * Shows the full ranking list for one rank type over one day range, reading rows from the
 * ApprovalRank content provider with a CursorLoader into a RecyclerView. Callers build its
 * arguments with newBundle. rankType picks the screen title, and both rankType and days filter the
 * query. onViewCreated sets up the title and list, then starts loader 87. Its results go to
 * onLoadFinished, which creates the adapter or swaps the new cursor into it.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.ApprovalRankAdapter
import com.selsavan.taka.databinding.FragmentApprovalStatsShowAllBinding
import com.selsavan.taka.model.contracts.ApprovalRank

class ApprovalRankShowAllFragment :
    BaseFragment<FragmentApprovalStatsShowAllBinding>(FragmentApprovalStatsShowAllBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor> {

    companion object {
        private const val ARG_RANK_TYPE = "rankType"
        private const val ARG_DAYS = "days"
        fun newBundle(rankType: Int, days: Int): Bundle {
            return Bundle().apply {
                putInt(ARG_RANK_TYPE, rankType)
                putInt(ARG_DAYS, days)
            }
        }
    }

    /**
     * Read lazily from the arguments, so requireArguments throws if the fragment was created
     * without a bundle. A missing key falls back to 0, which selects the response-time title.
     */
    private val rankType: Int by lazy { requireArguments().getInt(ARG_RANK_TYPE, 0) }
    /**
     * A missing value falls back to ApprovalStatsFragment.DAYS_DEFAULT, which is 7.
     */
    private val days: Int by lazy { requireArguments().getInt(ARG_DAYS, ApprovalStatsFragment.DAYS_DEFAULT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = resources.getString(
            when (rankType) {
                // Any value other than 1 or 2, including the default 0, gets the response-time
                // title.
                1 -> R.string.approved
                2 -> R.string.reviewed
                else -> R.string.response_time
            }
        )
        setTitle(title)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Rows are redrawn without item animations when a new cursor is swapped in.
        binding?.recyclerView?.itemAnimator = null

        // Loader id
        initOrRestartLoader(87, null, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the binding is kept in the base-class field that the other
        // methods read through null-safe calls.
        binding = FragmentApprovalStatsShowAllBinding.inflate(inflater, null, false)
        return binding?.root
    }

    override fun onCreateLoader(id: Int, bundle: Bundle?): Loader<Cursor> {
        // Both filters are passed as string selection args. For example, days 30 and rankType 1
        // query "days=? AND rankType=?" with ["30", "1"].
        return CursorLoader(
            DomoApplication.get(),
            ApprovalRank.CONTENT_URI,
            null,
            "days=? AND rankType=?",
            arrayOf(days.toString(), rankType.toString()),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null or empty result is swapped into an existing adapter so it drops the earlier rows.
        // The adapter is only created once a non-empty cursor arrives.
        if (data != null && data.moveToFirst()) {
            if (binding?.recyclerView?.adapter == null) {
                // The adapter gets the days value once here, because this fragment never changes
                // it.
                binding?.recyclerView?.adapter = ApprovalRankAdapter(data, days)
            } else {
                (binding?.recyclerView?.adapter as? CursorRecyclerViewAdapter)?.swapCursor(data)
            }
        } else if (binding?.recyclerView?.adapter != null) {
            (binding?.recyclerView?.adapter as? CursorRecyclerViewAdapter)?.swapCursor(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Does nothing
    }
}
