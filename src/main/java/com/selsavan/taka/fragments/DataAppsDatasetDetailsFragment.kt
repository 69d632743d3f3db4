/*
 * Fragment that loads the data sources of one data app, whose id comes from its arguments, and
 * shows them in a list filtered by a search box. onViewCreated requests the sources, stores them
 * in dataSources, then calls setupDataApp. setupDataApp adds the search watcher and installs a
 * ViewAdapter. The watcher always filters the stored full list and hands the result to the
 * adapter, so dataSources must be set before any text is typed.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.DataSourceRow2Binding
import com.selsavan.taka.databinding.FragmentDataappsDatasetDetailsBinding
import com.selsavan.taka.fragments.DataSourcesListFragment.DataSourceViewHolder
import com.selsavan.taka.model.contracts.DataSource

class DataAppsDatasetDetailsFragment :
    BaseFragment<FragmentDataappsDatasetDetailsBinding>(FragmentDataappsDatasetDetailsBinding::class.java) {
    companion object {
        const val ARG_DATA_APP_ID = "dataAppId"

        /**
         * A fragment created without this factory has a null dataAppId, so onViewCreated requests
         * nothing.
         */
        fun newInstance(dataAppId: String): DataAppsDatasetDetailsFragment {
            val frag = DataAppsDatasetDetailsFragment()
            val bundle = Bundle()
            bundle.putString(ARG_DATA_APP_ID, dataAppId)
            frag.arguments = bundle
            return frag
        }
    }
    private val dataAppId: String? by lazy { arguments?.getString(ARG_DATA_APP_ID) }

    /**
     * Full unfiltered result; filtering starts from this each time, so deleting search text brings
     * rows back.
     */
    var dataSources: List<DataSource>? = null

    inner class ViewAdapter(initialDataSources: List<DataSource>?) : RecyclerView.Adapter<DataSourceViewHolder>() {
        /**
         * The rows shown, replaced by the watcher with each filtered subset.
         */
        var dataSources: List<DataSource>? = initialDataSources

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataSourceViewHolder {
            return DataSourceViewHolder(activity, DataSourceRow2Binding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: DataSourceViewHolder, position: Int) {
            // getOrNull skips binding for a position beyond the current list.
            dataSources?.getOrNull(position)?.let {
                holder.bind(it)
            }
        }

        override fun getItemCount(): Int {
            return dataSources?.size ?: 0
        }
    }

    fun setupDataApp() {
        // Filters the list by name as the search text changes
        binding?.search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text, such as only spaces, shows the full list.
                val filtered = if (text.isNullOrBlank()) {
                    dataSources
                } else {
                    // Case-sensitive match: typing "sales" does not keep a source named "Sales".
                    dataSources?.filter { it.name().contains(text) }
                }

                (binding?.recyclerView?.adapter as? ViewAdapter)?.dataSources = filtered
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
                // A null result (no sources loaded) counts as not empty, so the message stays
                // hidden.
                if (filtered?.isEmpty() == true) {
                    binding?.emptyMessage?.show()
                } else {
                    binding?.emptyMessage?.hide()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Starts with the full list before any text is entered.
        binding?.recyclerView?.adapter = ViewAdapter(dataSources)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        binding?.loading?.show()
        dataAppId?.let { dataAppId ->
            launch {
                try {
                    // A null response shows the empty message and skips setupDataApp, so no
                    // adapter or search filtering is set up.
                    DomoApplication.getApplicationComponent().pageService.requestDataAppDataSources(dataAppId)?.let {
                       dataSources = it
                       setupDataApp()
                    } ?: binding?.emptyMessage?.show()
                } finally {
                    // Runs even if the request throws, so the loading indicator is always hidden
                    // once the request ends.
                    binding?.loading?.hide()
                }
            }
        }
    }
}
