/*
 * Shows the columns of one data source as a searchable list with pull-to-refresh. The fragment
 * asks the service to load column names and starts a cursor loader over TableColumn rows whose
 * tableName equals the data source id. Each edit of the search box stores the text in query and
 * restarts that loader, which then adds a displayName LIKE filter. Finished cursors reach
 * onLoadFinished, which creates the adapter once and afterwards swaps new cursors into it. The
 * adapter turns each row into a TableColumnRecord that the view holder draws with a type icon.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.DatasourceColumnRowBinding
import com.selsavan.taka.databinding.FragmentDatasourceColumnsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.TableColumn
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.services.DataSourceService
import javax.inject.Inject

class DataSourceColumnsListFragment : BaseFragment<FragmentDatasourceColumnsBinding>(FragmentDatasourceColumnsBinding::class.java),
        LoaderManager.LoaderCallbacks<Cursor?>,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Search text typed by the user, where empty means no name filter. onCreateLoader reads it, so
     * it must be set before the loader is restarted.
     */
    private var query = ""

    /**
     * Read from the arguments that newInstance fills; the !! throws if the fragment was created
     * without an id.
     */
    private val dataSourceId by lazy {
        requireArguments().getString(ARG_DATASOURCE_ID)!!
    }

    @Inject
    lateinit var dataSourceService: DataSourceService

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        applicationComponent.inject(this)
        // Loader id 68 is used here, in onRefresh and in the search watcher, so all three act on
        // the same loader.
        initOrRestartLoader(68, null, this)
        dataSourceService.loadDataSourceColumnNames(dataSourceId, false)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        val selections = mutableListOf(dataSourceId)
        val baseSelector = "tableName=?"

        // Example: a query of "date" gives "tableName=? AND displayName  like ?" with arguments
        // [dataSourceId, "%date%"], which matches any name containing "date".
        val selector = if (query.isNotEmpty()) {
            "$baseSelector AND displayName  like ?"
        } else {
            baseSelector
        }

        // The pattern is added under the same condition as its placeholder, so the count of ?
        // marks always equals the array size.
        if (query.isNotEmpty()) {
            selections.add("%$query%")
        }

        return CursorLoader(DomoApplication.get(), TableColumn.CONTENT_URI, null, selector, selections.toTypedArray(), null)
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, cursor: Cursor?) {
        if (isFragmentGone()) {
            return
        }

        // Every finished load stops the refresh spinner, including loads started by typing in the
        // search box.
        binding?.swipeRefreshLayout?.isRefreshing = false

        // An empty first result creates no adapter, so the empty view stays visible. Once an
        // adapter exists, even an empty cursor is swapped in, so a search with no matches clears
        // the list.
        if (cursor != null && (cursor.moveToFirst() || binding?.columnsRecycler?.adapter != null)) {
            if (binding?.columnsRecycler?.adapter != null) {
                (binding?.columnsRecycler?.adapter as DataSourceColumnsViewHolderAdapter).swapCursor(cursor)
                binding?.columnsRecycler?.adapter?.notifyDataSetChanged()
            } else {
                binding?.columnsRecycler?.adapter = DataSourceColumnsViewHolderAdapter(cursor)
            }
        }
    }

    /**
     * The adapter's cursor is not swapped out here.
     */
    override fun onLoaderReset(loader: Loader<Cursor?>) {
        // EMPTY
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened by the search box when the fragment pauses.
        KeyboardUtils.hideSoftKeyboard(activity)
    }

    override fun onRefresh() {
        dataSourceService.loadDataSourceColumnNames(dataSourceId, false)
        // The restarted loader reads the current query, so a refresh keeps the search filter.
        initOrRestartLoader(68, null, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.columnsRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.columnsRecycler?.itemAnimator = null
        binding?.columnsRecycler?.emptyView = binding?.columnsEmptyView
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        binding?.search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every text change restarts the loader, so each keystroke runs a new query.
                query = if (s.isNullOrEmpty()) "" else s.toString()
                initOrRestartLoader(68, null, this@DataSourceColumnsListFragment)
            }

        })
    }

    /**
     * Fills one row with a column's display name and an icon tinted with R.color.icon that depends
     * on the column type.
     */
    class DataSourceColumnViewHolder(private val itemBinding: DatasourceColumnRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(column: TableColumn) {
            // Example: "date" and "datetime" both get the calendar icon, and an unknown type falls
            // back to the string icon.
            val icon: Drawable? = when (column.type()) {
                "numeric" -> {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_datatypenumber)
                }
                "string" -> {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_datatypestringa)
                }
                "date" -> {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_calendarblank)
                }
                "datetime" -> {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_calendarblank)
                }
                else -> {
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_datatypestringa)
                }
            }

            // The icon and the name are both set only when getDrawable returned a drawable.
            if (icon != null) {
                icon.setTintList(itemView.context.getColorStateList(R.color.icon))
                itemBinding.dsColumnTypeIcon.setImageDrawable(icon)
                itemBinding.dsColumnName.text = column.displayName()
            }

        }
    }

    /**
     * It is an inner class so onCreateViewHolder can use the fragment's layoutInflater.
     */
    inner class DataSourceColumnsViewHolderAdapter(data: Cursor)
        : CursorRecyclerViewAdapter<DataSourceColumnViewHolder>(data) {

        init {
            setHasStableIds(true)
        }

        override fun onBindViewHolder(viewHolder: DataSourceColumnViewHolder, cursor: Cursor) {
            // Each bind builds a new TableColumnRecord from the cursor's current row.
            val column = TableColumnRecord.buildFromCursor(cursor)
            viewHolder.bind(column)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSourceColumnViewHolder {
            val itemBinding = DatasourceColumnRowBinding.inflate(layoutInflater, parent, false)
            return DataSourceColumnViewHolder(itemBinding)
        }

    }

    companion object {
        private const val ARG_DATASOURCE_ID = "dataSourceId"

        /**
         * Stores the id under ARG_DATASOURCE_ID, where dataSourceId reads it back.
         */
        fun newInstance(dataSourceId: String): DataSourceColumnsListFragment = DataSourceColumnsListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DATASOURCE_ID, dataSourceId)
            }
        }
    }
}
