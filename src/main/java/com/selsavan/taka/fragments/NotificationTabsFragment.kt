package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentNotificationTabsBinding
import com.selsavan.taka.databinding.NotificationsTabBinding
import com.selsavan.taka.services.InboxService
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The notifications inbox: a tab of chat messages and a tab of alerts, each a NotificationsFragment,
 * with the unread count of each type on its tab. Opening a tab marks its type read.
 */
class NotificationTabsFragment : BaseFragment<FragmentNotificationTabsBinding>(FragmentNotificationTabsBinding::class.java),
    TabLayout.OnTabSelectedListener {

    @Inject
    lateinit var inboxService: InboxService

    private val types = arrayOf(InboxService.TYPES_BUZZ, InboxService.TYPES_ALERT)
    private val titles = intArrayOf(R.string.nav_buzz, R.string.nav_alerts)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getApplicationComponent().inject(this)
        binding?.notificationsPager?.adapter = NotificationTabsAdapter(childFragmentManager)
        binding?.notificationsTabs?.setupWithViewPager(binding?.notificationsPager)
        for (i in types.indices) {
            val tab = NotificationsTabBinding.inflate(layoutInflater)
            tab.mainText.setText(titles[i])
            tab.mentionCount.hide()
            binding?.notificationsTabs?.getTabAt(i)?.customView = tab.root
        }
        binding?.notificationsTabs?.addOnTabSelectedListener(this)
        loadCounts()
    }

    private fun loadCounts() {
        types.forEachIndexed { i, type ->
            launch {
                val count = withContext(Dispatchers.IO) { inboxService.loadInboxCount(type) } ?: 0
                val tab = binding?.notificationsTabs?.getTabAt(i)?.customView ?: return@launch
                val mentionCount = NotificationsTabBinding.bind(tab).mentionCount
                if (count > 0) {
                    mentionCount.text = count.toString()
                    mentionCount.show()
                } else {
                    mentionCount.hide()
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        inboxService.markNotificationsRead(types[tab.position], object : InboxService.InboxLoadedCallback {
            override fun success() {
                if (!isDestroyed) loadCounts()
            }

            override fun fail() {}
        })
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    inner class NotificationTabsAdapter(fm: FragmentManager) : SmartFragmentStatePagerAdapter(fm) {
        override fun getCount(): Int = types.size

        override fun getItem(position: Int): Fragment = NotificationsFragment.newInstance(types[position])

        override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
    }
}
