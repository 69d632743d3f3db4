/*
 * Puts a two-tab pager on screen. onViewCreated attaches a NotificationSettingsTabsAdapter to the
 * pager and links the tab strip to it, and the adapter turns each tab position into a title and a
 * child fragment.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selsavan.taka.R
import com.selsavan.taka.activities.Buzz2SettingsFragment
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentNotificationSettingsBinding

/**
 * Settings' "manage notifications": the chat notification settings and the alert notification
 * settings, one tab each.
 */
class NotificationSettingsFragment : BaseFragment<FragmentNotificationSettingsBinding>(FragmentNotificationSettingsBinding::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child fragment manager is used because the tab fragments belong to this fragment
        // rather than to its activity.
        binding?.notificationsPager?.adapter = NotificationSettingsTabsAdapter(childFragmentManager)
        binding?.notificationsTabs?.setupWithViewPager(binding?.notificationsPager)
    }

    inner class NotificationSettingsTabsAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        /**
         * Titles are read with getString when the adapter is built, so the fragment must be
         * attached by then. Their order fixes which position is which tab.
         */
        private val tabs = arrayOf(getString(R.string.nav_buzz), getString(R.string.nav_alerts))

        override fun getCount(): Int = tabs.size

        /**
         * Position 0 is the buzz tab; every other position, which with two tabs means 1, gives the
         * alert settings.
         */
        override fun getItem(position: Int): Fragment =
            if (position == 0) Buzz2SettingsFragment.newInstance() else AlertSettingsFragment.newInstance()

        override fun getPageTitle(position: Int): CharSequence = tabs[position]
    }
}
