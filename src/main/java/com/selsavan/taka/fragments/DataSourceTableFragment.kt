/*
 * Shows up to MAX_ROWS_SHOWN rows of one data source as a table, fetched through DataSourceService
 * and drawn by a SumoTable bound to the same unique card id. onViewCreated computes that id,
 * builds the table, starts a cached load and then binds the table to the view. Pull-to-refresh
 * reloads without the cache, and becoming visible while resumed reloads with it. After each load,
 * a warning banner appears once the stored row count reaches the row limit.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentDatasourceTableBinding
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.DynamicTable
import com.selsavan.taka.model.sumotable.SumoTable
import com.selsavan.taka.model.sumotable.SumoTableBuilder
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout
import javax.inject.Inject

/**
 * Shows the data of a data source as a table.
 */
class DataSourceTableFragment : BaseFragment<FragmentDatasourceTableBinding>(FragmentDatasourceTableBinding::class.java), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read on first use; requireArguments throws if the fragment was built without the bundle that
     * newInstance sets, and the value is null if the key is absent.
     */
    private val dataSourceId: String? by lazy {
        requireArguments().getString(ARG_DATASOURCE_ID)
    }

    @Inject
    lateinit var service: DataSourceService

    private var sumoTable: SumoTable? = null

    /**
     * Stays empty until onViewCreated sets it; both the load callback and the table binding key on
     * it.
     */
    internal var uniqueId = ""

    private fun loadTableData(useCache: Boolean) {
        service.loadTableDataGrid(
                dataSourceId,
                uniqueId,
                MAX_ROWS_SHOWN,
                0,
                useCache,

                object : NetworkObserver(activity, activity?.findViewById<View>(android.R.id.content) as ViewGroup) {

                    override fun finish() {
                        super.finish()
                        // The request asks for at most MAX_ROWS_SHOWN rows, so 500 of 500 shows
                        // the banner and 499 hides it.
                        if (ModelUtils.getDynamicTableRowCount(uniqueId) >= MAX_ROWS_SHOWN) {
                            binding?.warningBanner?.show()
                        } else {
                            binding?.warningBanner?.hide()
                        }
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDatasourceTableBinding.inflate(inflater, container, false)
        DomoApplication.getApplicationComponent().inject(this)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        sumoTable?.destroy()
        sumoTable = null
    }

    override fun onRefresh() {
        // The spinner is stopped at once rather than when the load finishes, and a manual refresh
        // always bypasses the cache.
        binding?.swipeRefreshLayout?.isRefreshing = false
        loadTableData(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // If the parent fragment has a swipeRefreshLayout, register the table as its scrolling child.
        (parentFragment?.view?.findViewById<ToolbarWatchingSwipeRefreshLayout>(R.id.swipeRefreshLayout))?.registerScrollingChild(binding?.dataSourceTableView)

        uniqueId = DynamicTable.getUniqueCardId(dataSourceId, null, null, "", "", true)

        // onViewCreated can run again for the same fragment instance, so any earlier table is
        // destroyed before it is replaced.
        sumoTable?.destroy()
        sumoTable = SumoTableBuilder()
                .context(activity)
                .rowLimit(MAX_ROWS_SHOWN).build()

        loadTableData(true)

        sumoTable?.bind(uniqueId, dataSourceId, binding?.dataSourceTableView, false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isResumed check limits loading to a fragment whose view and uniqueId were already
        // set up in onViewCreated.
        if (isVisibleToUser && isResumed) {
            loadTableData(true)
        }
    }

    companion object {

        private const val ARG_DATASOURCE_ID = "dataSourceId"

        /**
         * Serves as the fetch size, the table's row limit and the banner threshold.
         */
        private const val MAX_ROWS_SHOWN = 500

        @JvmStatic
        fun newInstance(dataSourceId: String): DataSourceTableFragment {
            return DataSourceTableFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DATASOURCE_ID, dataSourceId)
                }
            }
        }
    }
}
