/*
 * Shows two tabs of people lists for one channel, whose id comes from the fragment arguments built
 * by getBundle. onViewCreated wraps the id in a WrappedChannel, attaches the pager adapter to the
 * tab bar and tracks when the second tab is selected. The adapter builds a Buzz2PeopleFragment for
 * each tab and picks each tab's title from the channel type.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentBuzzPeopleTabsBinding
import com.selsavan.taka.services.TrackingService
import kotlin.jvm.JvmStatic

class BuzzPeopleTabsFragment : BaseFragment<FragmentBuzzPeopleTabsBinding>(FragmentBuzzPeopleTabsBinding::class.java) {

    /**
     * Set in onViewCreated; until then every title except the second tab's falls back to the
     * channel wording.
     */
    private var mChannel: WrappedChannel? = null

    /**
     * Read once from the arguments on first use; it is null when the arguments have no id.
     */
    private val channelId: String? by lazy { arguments?.getString(EXTRA_CHANNEL_ID) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mChannel = WrappedChannel(channelId)
        binding?.peoplePager?.adapter = PeopleTabAdapter(childFragmentManager)
        binding?.peopleTabs?.setupWithViewPager(binding?.peoplePager)
        binding?.peoplePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only selecting position 1 sends a tracking action; returning to position 0 sends
            // nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    1 -> TrackingService.trackAction("buzz_view_people_with_access")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    inner class PeopleTabAdapter(fm: FragmentManager?) : SmartFragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Both tabs get the same channel id and differ only in the second argument.
                1 -> Buzz2PeopleFragment.newInstance(channelId, true, false)
                else -> Buzz2PeopleFragment.newInstance(channelId, false, false)
            }
        }

        override fun getCount(): Int {
            // The count is fixed, so the pager only ever asks for positions 0 and 1.
            return TAB_COUNT
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                1 -> getString(R.string.buzz_people_tab_with_access)
                else -> when (mChannel) {
                    null -> getString(R.string.buzz_people_tab_in_channel)
                    else -> when (TextUtils.isEmpty(mChannel!!.type())) {
                        true -> getString(R.string.buzz_people_tab_in_channel)
                        else -> getString(when (mChannel!!.type()) {
                            "GroupChat", "DirectChat" -> R.string.buzz_people_tab_in_chat
                            "Huddle" -> R.string.buzz_people_tab_in_topic
                            else -> R.string.buzz_people_tab_in_channel
                        })
                    }
                }
            }
        }
    }

    companion object {

        private const val EXTRA_CHANNEL_ID = "channelId"
        private const val TAB_COUNT = 2

        @JvmStatic
        fun getBundle(channelId: String): Bundle {
            return Bundle().apply {
                putString(EXTRA_CHANNEL_ID, channelId)
            }
        }
    }
}
