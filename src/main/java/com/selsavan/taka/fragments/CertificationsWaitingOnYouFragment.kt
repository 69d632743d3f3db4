/*
 * Shows certifications waiting on the user in a two-page pager, one list for active items and one
 * for history, with a search action in the options menu. onViewCreated builds the adapter, binds
 * the tabs to the pager and installs custom tab views. Each onResume fetches a waiting count,
 * which updateNotification turns into a badge on the active tab before refreshing the drawer.
 * Search text and refresh requests go to whichever list fragments the adapter has registered.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager

import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentWaitingOnYouBinding
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.services.TrackingService
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Dispatchers

import ru.gildor.coroutines.retrofit.Result

class CertificationsWaitingOnYouFragment : BaseFragment<FragmentWaitingOnYouBinding>(FragmentWaitingOnYouBinding::class.java), SearchView.OnQueryTextListener {

    /**
     * Both tabs inflate the same layout without attaching it to the tab strip, but only the active
     * tab's badge is ever changed.
     */
    private val activeTab: View by lazy { layoutInflater.inflate(R.layout.certification_center_tab, binding?.tabs, false) }
    private val historyTab: View by lazy { layoutInflater.inflate(R.layout.certification_center_tab, binding?.tabs, false) }
    private var searchView: androidx.appcompat.widget.SearchView? = null
    private var certificationCenterAdapter: CertificationCenterAdapter? = null

    /**
     * If the host is not NavigationDrawerActivity the cast throws, and the count is requested
     * synchronously on the IO dispatcher instead; that result is not used here.
     */
    private fun updateDrawer() {
        try {
            (activity as NavigationDrawerActivity).updateCertificationCenterCount()
        } catch (e: Exception) {
            // Not hosted by the navigation drawer; refresh the count directly
            launch(Dispatchers.IO) {
                DomoApplication.getApplicationComponent().approvalService.requestApprovalsWaitingOnYouCountSynchronous("CC")
            }
        }
    }

    /**
     * A null, zero or negative count hides the badge, 1 to 99 shows the number, and anything above
     * 99 shows the capped string, so 150 shows notification_max. The drawer is refreshed in every
     * case.
     */
    private fun updateNotification(count: Int?) {
        // The nullable cast lets a missing view turn every badge update into a no-op.
        val v = activeTab.findViewById<View>(R.id.channel_mention_count) as TextView?
        if (count == null) {
            v?.visibility = View.GONE
        } else if (count > 99) {
            v?.visibility = View.VISIBLE
            v?.text = getString(R.string.notification_max)
        } else if (count > 0) {
            v?.visibility = View.VISIBLE
            v?.text = count.toString()
        } else {
            v?.visibility = View.GONE
        }
        updateDrawer()
    }

    /**
     * These positions must match the page order used by the adapter's getItem and its tabs array.
     */
    companion object {
        private const val ACTIVE = 0
        private const val HISTORY = 1
    }

    override fun onResume() {
        super.onResume()
        requestCertificationsWaitingCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        certificationCenterAdapter = CertificationCenterAdapter(getChildFragmentManager())
        binding?.pager?.adapter = certificationCenterAdapter
        binding?.pager?.setDisabled(true)
        // setupWithViewPager builds the tabs from the adapter's pages, so the custom views can
        // only be set after it.
        binding?.tabs?.setupWithViewPager(binding?.pager)
        binding?.tabs?.getTabAt(ACTIVE)?.customView = activeTab
        binding?.tabs?.getTabAt(HISTORY)?.customView = historyTab

        binding?.addRequest?.hide()

        // On top of the pager binding, this sets the current page again and records a separate
        // tracking action for each tab.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding?.pager?.currentItem = tab.position
                when (tab.position) {
                    ACTIVE -> TrackingService.trackAction("cc_waiting_click_active")
                    HISTORY -> TrackingService.trackAction("cc_waiting_click_past")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        TrackingService.trackState("cc_dashboard_click_waiting_on_me")

        // Without this call onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The search menu is only added while this fragment is the current destination.
        if (!isCurrentDestination) {
            return
        }

        inflater.inflate(R.menu.approval_search_menu, menu)
        setupOptionsMenu(menu, this)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A page that has not been registered yet gives null, which fails the is check, so that
        // list misses this query.
        val activeList = certificationCenterAdapter?.getRegisteredFragment(ACTIVE)
        if (activeList is CertificationListFragment) {
            activeList.searchBy(newText)
        }

        val historyList = certificationCenterAdapter?.getRegisteredFragment(HISTORY)
        if (historyList is CertificationListFragment) {
            historyList.searchBy(newText)
        }

        // Returning true marks the text change as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default behaviour.
        return false
    }

    /**
     * Reloads only the list fragments the adapter currently holds; unregistered pages are skipped.
     */
    fun refreshFragments() {
        val activeList = certificationCenterAdapter?.getRegisteredFragment(ACTIVE)
        if (activeList is CertificationListFragment) {
            activeList.onRefresh()
        }

        val historyList = certificationCenterAdapter?.getRegisteredFragment(HISTORY)
        if (historyList is CertificationListFragment) {
            historyList.onRefresh()
        }
    }

    fun requestCertificationsWaitingCount() {
        launch {
            val response = DomoApplication.getApplicationComponent().approvalService.requestCertificationsWaitingOnMeCount()
            var count: Int? = null

            // Any result other than Result.Ok leaves count null, which hides the badge.
            if (response is Result.Ok<*>) {
                // Missing data or a missing field also yields null here.
                count = ((response.value as ApprovalResponse).data?.waitingOnMeCount)
            }
            updateNotification(count)
        }
    }

    internal inner class CertificationCenterAdapter(fragmentManager: FragmentManager) : SmartFragmentStatePagerAdapter(fragmentManager) {

        /**
         * The array length sets the page count, which is two.
         */
        val tabs: Array<String> = arrayOf(getString(R.string.approvals_active).toUpperCase(), getString(R.string.approvals_history).toUpperCase())

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * Only ACTIVE gets timePeriod true; HISTORY and any other position get a list with
         * timePeriod false.
         */
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
            when (position) {
                ACTIVE -> {
                    val fragment = CertificationListFragment()
                    val args = Bundle()
                    args.putBoolean("timePeriod", true)
                    fragment.setArguments(args)
                    return fragment
                }
                else -> {
                    val fragment = CertificationListFragment()
                    val args = Bundle()
                    args.putBoolean("timePeriod", false)
                    fragment.setArguments(args)
                    return fragment
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position]
        }
    }
}
