/*
 * Hosts two tabs for one data source in a view pager with a tab strip: a table page and a schema
 * page that holds the columns list. The id given to newInstance is passed to each page's own
 * newInstance, so both pages show the same source.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentDatasourceDataContainerBinding

class DataSourceDataFragment : BaseFragment<FragmentDatasourceDataContainerBinding>(FragmentDatasourceDataContainerBinding::class.java) {

    private val dataSourceId by lazy {
        // The !! throws if there is no argument bundle or no id in it.
        arguments?.getString(ARG_DATASOURCE_ID)!!
    }

    private lateinit var pagerAdapter: DataTabsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager nests the page fragments under this fragment.
        pagerAdapter = DataTabsAdapter(childFragmentManager)
        binding?.dataViewPager?.apply { adapter = pagerAdapter }
        binding?.dataTabs?.setupWithViewPager(binding?.dataViewPager)
    }

    inner class DataTabsAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        /**
         * Titles are in page order, table at 0 and schema at 1. getCount and getPageTitle both
         * read this array, so its length sets the number of pages.
         */
        private val tabs = arrayOf(getString(R.string.table), getString(R.string.schema))
        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            val fragment: BaseFragment<out ViewBinding?>
            // Only position 0 is tested, so any other position, such as 1, returns the columns
            // list.
            if (position == TABLE_INDEX) {
                fragment = DataSourceTableFragment.newInstance(dataSourceId)
            } else {
                fragment = DataSourceColumnsListFragment.newInstance(dataSourceId)
            }

            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position]
        }
    }

    companion object {
        /**
         * This is the same key string that DataSourceColumnsListFragment uses, but each class
         * reads it from its own bundle.
         */
        private const val ARG_DATASOURCE_ID = "dataSourceId"
        private const val SCHEMA_INDEX = 1
        private const val TABLE_INDEX = 0

        fun newInstance(dataSourceId: String): DataSourceDataFragment = DataSourceDataFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_DATASOURCE_ID, dataSourceId)
            }
        }
    }
}
