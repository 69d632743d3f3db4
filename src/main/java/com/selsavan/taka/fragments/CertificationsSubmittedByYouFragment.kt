/*
 * Shows two certification lists, active and history, as pages of a tabbed pager. onViewCreated
 * builds the pager adapter on the child fragment manager, links the tabs to the pager, gives each
 * tab a custom view, and logs tracking events. Search text from the options menu and refresh
 * requests go to each page that the adapter has registered; a page that is not registered is
 * skipped by the safe cast.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentSubmittedByYouBinding
import com.selsavan.taka.services.TrackingService
import com.google.android.material.tabs.TabLayout

class CertificationsSubmittedByYouFragment : BaseFragment<FragmentSubmittedByYouBinding>(FragmentSubmittedByYouBinding::class.java), SearchView.OnQueryTextListener {

    /**
     * Stays null until onViewCreated, so search or refresh calls made before then do nothing.
     */
    private var certificationCenterAdapter: CertificationCenterAdapter? = null
    private var searchView: SearchView? = null

    /**
     * Both tab views inflate the same layout but stay separate instances, since a view can have
     * only one parent; attachToRoot is false, so the tabs container only supplies layout params.
     */
    private val activeTab by lazy {
        layoutInflater.inflate(R.layout.certification_center_tab, binding?.tabs, false)
    }

    private val historyTab by lazy {
        layoutInflater.inflate(R.layout.certification_center_tab, binding?.tabs, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Without this check the search menu is not inflated and setupOptionsMenu is not called.
        if (!isCurrentDestination()) {
            return
        }

        inflater.inflate(R.menu.approval_search_menu, menu)
        setupOptionsMenu(menu, this)
    }

    /**
     * The same query goes to both pages so each filters its own list; returning true marks the
     * change as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        (certificationCenterAdapter?.getRegisteredFragment(ACTIVE) as? CertificationListFragment)?.searchBy(newText)
        (certificationCenterAdapter?.getRegisteredFragment(HISTORY) as? CertificationListFragment)?.searchBy(newText)
        return true
    }

    /**
     * Returning false leaves submission to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        certificationCenterAdapter = CertificationCenterAdapter(childFragmentManager)

        binding?.pager?.adapter = certificationCenterAdapter
        binding?.pager?.setDisabled(true)
        binding?.tabs?.setupWithViewPager(binding?.pager)

        // Custom views are set after setupWithViewPager because that call rebuilds the tabs from
        // the adapter's page titles, which would drop views set earlier.
        binding?.tabs?.getTabAt(ACTIVE)?.customView = activeTab
        binding?.tabs?.getTabAt(HISTORY)?.customView = historyTab

        binding?.tabs?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager's page is moved here from the selected tab's position.
                binding?.pager?.currentItem = tab.position

                when (tab.position) {
                    ACTIVE -> TrackingService.trackAction("cc_submitted_click_active")
                    HISTORY -> TrackingService.trackAction("cc_submitted_click_past")
                }
            }
        })
        binding?.addRequest?.hide()

        TrackingService.trackState("cc_dashboard_click_submitted_by_me")
        setHasOptionsMenu(true)
    }

    /**
     * Refreshes each list page that is currently registered with the adapter.
     */
    fun refreshFragments(){
        (certificationCenterAdapter?.getRegisteredFragment(ACTIVE) as? CertificationListFragment)?.onRefresh()
        (certificationCenterAdapter?.getRegisteredFragment(HISTORY) as? CertificationListFragment)?.onRefresh()
    }

    inner class CertificationCenterAdapter(fragmentManager: FragmentManager)
        : SmartFragmentStatePagerAdapter(fragmentManager) {

        /**
         * Page titles come from string resources in upper case; the array's size, two, gives the
         * page count, and its order matches ACTIVE and HISTORY.
         */
        val tabs = arrayOf(
            getString(R.string.approvals_active).toUpperCase(),
            getString(R.string.approvals_history).toUpperCase())

        override fun getCount(): Int = tabs.count()
        override fun getPageTitle(position: Int): CharSequence = tabs[position]

        /**
         * Position 0 (ACTIVE) gets timePeriod true; any other position gets false.
         */
        override fun getItem(position: Int): Fragment {
            return if(position == ACTIVE) {
                CertificationListFragment().also {
                    it.arguments = Bundle().apply {
                        putBoolean("timePeriod", true)
                    }
                }
            } else {
                CertificationListFragment().also {
                    it.arguments = Bundle().apply {
                        putBoolean("timePeriod", false)
                    }
                }
            }
        }
    }

    /**
     * Indices shared by the pager pages and the tabs.
     */
    companion object {
        private const val ACTIVE = 0
        private const val HISTORY = 1
    }

}
