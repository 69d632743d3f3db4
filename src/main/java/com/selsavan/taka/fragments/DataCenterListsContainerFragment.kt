/*
 * Shows data sources and data flows as two tabs in a view pager, with one toolbar search field
 * that filters both. onViewCreated injects dependencies and builds the tab adapter before it asks
 * for an options menu, so the query callbacks run only once the adapter exists. Each text change
 * goes to the tab fragments the adapter has registered. It is also saved in an activity-scoped
 * view model, and that saved string is put back into the search field whenever the menu is
 * rebuilt.
 */
package com.selsavan.taka.fragments

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentDatacenterListsContainerBinding
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.viewmodels.DataCenterFilterViewModel
import com.selsavan.taka.viewmodels.DataSourceFilterViewModel

import javax.inject.Inject
import com.selsavan.domoutils.extensions.setSearchViewMenuIcon
import com.selsavan.domoutils.extensions.tintIcons

class DataCenterListsContainerFragment : BaseFragment<FragmentDatacenterListsContainerBinding>(FragmentDatacenterListsContainerBinding::class.java), SearchView.OnQueryTextListener {

    @Inject
    lateinit var searchService: SearchService

    private lateinit var pagerAdapter: DataCenterTabsAdapter
    /**
     * Stays null when the menu was never inflated here or the action view is not a SearchView.
     */
    private var searchView: SearchView? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Off the current destination nothing is inflated, so no search item exists and searchView
        // keeps whatever it held before.
        if (!isCurrentDestination) {
            return
        }
        inflater.inflate(R.menu.search_menu, menu)
        val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            val searchMenuItem = menu.findItem(R.id.menu_search)
            if (searchMenuItem != null) {
                searchView = searchMenuItem.actionView as? SearchView
                searchView?.apply {
                    setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
                }
                // The listener is attached before the saved query is restored below, so setQuery
                // fires onQueryTextChange and reapplies the filter to the tabs.
                searchView?.setOnQueryTextListener(this)
                activity?.apply {
                    // The model is scoped to the activity, so the search string outlives this
                    // fragment's view; onQueryTextChange repeats this exact lookup to reach the
                    // same instance.
                    val model = ViewModelProvider(this, SavedStateViewModelFactory(DomoApplication.get(), this)).get(DataSourceFilterViewModel::class.java)
                    (model as DataCenterFilterViewModel).let {
                        if (!it.searchString.isNullOrEmpty()) {
                            // Passing false sets the text without submitting it, and clearing the
                            // iconified state expands the field so the restored query shows.
                            searchView?.setQuery(it.searchString, false)
                            searchView?.isIconified = false
                        }
                    }
                }
                menu.setSearchViewMenuIcon(context, searchMenuItem)
            }
        }
        menu.tintIcons(context)
    }

    /**
     * Filters both tabs on every keystroke and returns true to mark the change as handled; a page
     * that is not a DataCenterBaseFragment, or is not returned, is skipped by the safe cast.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        (pagerAdapter.getRegisteredFragment(DATASOURCES_LIST_INDEX) as? DataCenterBaseFragment<*>)?.searchBy(newText)
        (pagerAdapter.getRegisteredFragment(DATAFLOWS_LIST_INDEX) as? DataCenterBaseFragment<*>)?.searchBy(newText)
        activity?.apply {
            val model = ViewModelProvider(this, SavedStateViewModelFactory(DomoApplication.get(), this)).get(DataSourceFilterViewModel::class.java)
            (model as DataCenterFilterViewModel).let {
                it.searchString = newText
            }
        }
        return true
    }

    /**
     * Returning false leaves submission to the SearchView's default handling, since filtering
     * already happens on each change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applicationComponent.inject(this)

        pagerAdapter = DataCenterTabsAdapter(childFragmentManager)
        binding?.dataCenterViewPager?.adapter = pagerAdapter
        binding?.dataCenterTabs?.setupWithViewPager(binding?.dataCenterViewPager)

        searchService.loadSavedSearches(true, "datacenter", null)

        // This is called last so that the menu, and with it the query listener, appears only after
        // pagerAdapter is assigned.
        setHasOptionsMenu(true)
    }

    inner class DataCenterTabsAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        /**
         * Titles are in page order, so index 0 must stay the data sources tab to match getItem and
         * DATASOURCES_LIST_INDEX.
         */
        private val tabs = arrayOf<String>(getString(R.string.datasets), getString(R.string.dataflows))

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getItem(position: Int): Fragment {
            // Any position other than 0 gives the data flows list.
            return if (position == 0) {
                DataSourcesListFragment()
            } else {
                DataFlowsListFragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position]
        }
    }

    companion object {
        fun newInstance(): DataCenterListsContainerFragment {
            return DataCenterListsContainerFragment()
        }

        private const val DATASOURCES_LIST_INDEX = 0
        private const val DATAFLOWS_LIST_INDEX = 1
    }
}
