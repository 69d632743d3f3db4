/*
 * Shows approvals submitted by the user in two tabs, active and history, each an
 * ApprovalListFragment built with a boolean "timePeriod" argument. The inner TabPagerAdapter
 * supplies the fragments and titles, and the TabLayout is bound to the pager. The menu's
 * SearchView sends each typed query to both fragments. Any activity result refreshes both lists. A
 * notification deep link may be handed off to another user instance before any layout is inflated.
 * Selecting a tab moves the pager and records a tracking action.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selsavan.taka.fragments.ApprovalListFragment
import shared.mobile.app.results.ApprovalFormatter
import com.selsavan.taka.activities.BaseActivity
import shared.mobile.app.adapters.FragmentTabAdapter
import com.selsavan.taka.databinding.SubmittedByYouBinding
import com.selsavan.android.R
import com.google.android.material.tabs.TabLayout
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.MultipleUserInstanceUtil

class CertificationsSubmittedByYouActivity : BaseActivity(), SearchView.OnQueryTextListener {

    private val deepLinkType by lazy { intent.getStringExtra("deepLinkType") }

    /**
     * Only RESULT_OK results go to ApprovalFormatter, which uses the container view. Both tabs are
     * refreshed whatever the result code was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            ApprovalFormatter.handleResult(requestCode, resultCode, data, binding.submittedByYouContainerView, this)
        }

        (pagerAdapter?.getFragment(0) as? ApprovalListFragment)?.refresh()
        (pagerAdapter?.getFragment(1) as? ApprovalListFragment)?.refresh()
    }

    private lateinit var binding: SubmittedByYouBinding
    /**
     * Inflated against binding.tabs so the layout params resolve, but with attachToRoot set to
     * false so that the tab itself can host the view as its customView.
     */
    private val activeTabView: View by lazy {
        layoutInflater.inflate(R.layout.certification_center_tab, binding.tabs, false)
    }
    private val historyTabView: View by lazy {
        layoutInflater.inflate(R.layout.certification_center_tab, binding.tabs, false)
    }

    var searchView: SearchView? = null

    /**
     * Null until onCreate builds it, so every safe call on it silently does nothing before then.
     */
    var pagerAdapter: TabPagerAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldAbortCreate()) {
            return
        }

        // A null or differently spelled type skips the hand-off, since the check ignores case.
        if ("notification".equals(deepLinkType, true)) {
            val handled = MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)
            if (handled)
                return
        }

        binding = SubmittedByYouBinding.inflate(layoutInflater)
        binding.also {
            setContentView(it.root)
            setupToolbar()
            setupNavigation()

            pagerAdapter = TabPagerAdapter(supportFragmentManager)
            binding.pager.adapter = pagerAdapter
            binding.pager.setDisabled(true)
            // Tabs are created from the adapter's titles here, so getTabAt(0) and getTabAt(1) only
            // return tabs after this call.
            binding.tabs.setupWithViewPager(it.pager)

            // The custom view replaces the default title text for that tab.
            binding.tabs.getTabAt(0)?.apply {
                customView = this@CertificationsSubmittedByYouActivity.activeTabView
            }

            binding.tabs.getTabAt(1)?.apply {
                customView = this@CertificationsSubmittedByYouActivity.historyTabView
            }

            binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Keeps the pager in step with the tapped tab. Positions other than 0 and 1
                    // are not tracked.
                    binding.pager.currentItem = tab.position
                    when (tab.position) {
                        0 -> TrackingService.trackAction("cc_submitted_click_active")
                        1 -> TrackingService.trackAction("cc_submitted_click_past")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            binding.addRequest.show()
        }
        TrackingService.trackAction("cc_dashboard_click_submitted_by_me")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.approval_search_menu, menu)
        setupMenu(menu, null)

        // Without a SearchManager, no listener is attached and typing does not filter.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager

        if (searchManager != null) {
            menu.findItem(R.id.menu_search)?.let {
                searchView = (it.actionView as? SearchView)

                searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
                searchView?.setOnQueryTextListener(this)
            }
        }

        return true
    }

    /**
     * Applies the same filter to both tabs so they stay consistent, then returns true to mark the
     * change as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        (pagerAdapter?.getFragment(0) as? ApprovalListFragment)?.filter(newText)
        (pagerAdapter?.getFragment(1) as? ApprovalListFragment)?.filter(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentTabAdapter(fm) {
        /**
         * Uses the default locale for upper-casing. The array length fixes the tab count at two.
         */
        private val titles = arrayOf(getString(R.string.approvals_active).toUpperCase(),
                getString(R.string.approvals_history).toUpperCase())

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Position 0 gets "timePeriod" set to true for the active list. Every other position gets
         * false for the history list.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    return ApprovalListFragment().also { fragment ->
                        Bundle().also {
                            it.putBoolean("timePeriod", true)
                            fragment.arguments = it
                        }
                    }
                }
                else -> {
                    return ApprovalListFragment().also { fragment ->
                        Bundle().also {
                            it.putBoolean("timePeriod", false)
                            fragment.arguments = it
                        }
                    }
                }
            }
        }

        /**
         * Returns 2, which also limits getPageTitle to indices 0 and 1.
         */
        override fun getCount(): Int {
            return titles.size
        }
    }
}
