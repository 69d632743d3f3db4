/*
 * Shows one alert's details in two swipeable tabs, overview and history. The inner adapter takes
 * the alert id from the fragment arguments, usually built with getBundle, and passes it to each
 * tab fragment. The tab strip is bound to the same pager, and each page selection is reported to
 * TrackingService.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentAlertDetailsBinding
import com.selsavan.taka.services.TrackingService

class AlertDetailsFragment : BaseFragment<FragmentAlertDetailsBinding>(FragmentAlertDetailsBinding::class.java) {

    /**
     * Read on first use by the adapter; the !! throws if the id is absent, which includes
     * getBundle(null).
     */
    private val alertId: String by lazy {
        arguments?.getString(ARG_ALERT_ID)!!
    }

    private lateinit var tabAdapter: AlertDetailsTabAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DomoApplication.getApplicationComponent().inject(this)
        tabAdapter = AlertDetailsTabAdapter(childFragmentManager)
        (binding as FragmentAlertDetailsBinding?)?.let { viewBinding ->
            viewBinding.alertDetailsPager?.let {
                it.adapter = tabAdapter
                it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    // Positions 0 and 1 match getCount, so each tab has its own tracking action.
                    override fun onPageSelected(position: Int) {
                        when (position) {
                            0 -> TrackingService.trackAction("alerts_details_overview")
                            1 -> TrackingService.trackAction("alerts_details_history")
                        }
                    }

                })
                (binding as FragmentAlertDetailsBinding?)?.alertDetailsTabs?.setupWithViewPager((binding as FragmentAlertDetailsBinding?)?.alertDetailsPager)
            }
        }
    }

    companion object {
        const val ARG_ALERT_ID = "alertId"
        const val DEEP_LINK_TYPE = "deepLinkType"

        @JvmStatic
        fun getBundle(id: String?): Bundle {
            return Bundle().apply {
                putString(ARG_ALERT_ID, id)
            }
        }
    }

    /**
     * Inner, so it can read alertId and call getString on the enclosing fragment.
     */
    inner class AlertDetailsTabAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        /**
         * Any position other than 0 gives the history tab; with a count of 2 that is only position
         * 1.
         */
        override fun getItem(position: Int): Fragment =
            if (position == 0) AlertDetails2OverviewFragment.newInstance(alertId) else AlertDetailsHistoryFragment.newInstance(
                alertId)

        override fun getPageTitle(position: Int): CharSequence =
            if (position == 0) getString(R.string.alert_details_overview) else getString(R.string.alert_details_history)

        override fun getCount(): Int = 2
    }
}
