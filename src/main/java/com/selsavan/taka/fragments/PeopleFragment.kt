/*
 * Hosts a pager of four tabs (three people lists and one groups list) with a search field in the
 * options menu. onActivityCreated builds the tab adapter once and wires it to the tab bar and the
 * page listener. Selecting a page changes the search hint and records a tracking state name, which
 * onResume reports. Every search text change is sent to each registered child fragment, so all
 * tabs filter by the same text, and searchQuery keeps that text for when the menu is rebuilt.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.taka.R
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentPeopleBinding
import com.selsavan.taka.extensions.getAlphaOfColor
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils

import timber.log.Timber

class PeopleFragment : BaseFragment<FragmentPeopleBinding>(FragmentPeopleBinding::class.java), ViewPager.OnPageChangeListener, SearchView.OnQueryTextListener {

    /**
     * Created only when null, so a later onActivityCreated reuses the same adapter and its
     * registered child fragments instead of building new ones.
     */
    private var mPagerAdapter: PeopleTabAdapter? = null
    /**
     * Set by onPageSelected; stays null until a page is selected, and onResume then reports
     * "all_people".
     */
    private var mLastKnownState: String? = null
    /**
     * Passed to setupOptionsMenu so a recreated menu starts with the last query; never null, since
     * onQueryTextChange maps null to an empty string.
     */
    var searchQuery: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (mPagerAdapter == null) {
            mPagerAdapter = PeopleTabAdapter(childFragmentManager)
        }
        binding?.activityPeoplePager?.adapter = mPagerAdapter
        // With four tabs, a limit of 3 keeps every other page alive beside the visible one, so
        // each child can receive the search text.
        binding?.activityPeoplePager?.offscreenPageLimit = 3
        binding?.activityPeopleTabs?.setupWithViewPager(binding?.activityPeoplePager)
        context?.getColor(R.color.brandContrast)?.let {
            // Unselected tab text uses the same brand color at 60% alpha; the selected tab uses it
            // at full alpha.
            val unselected = 0.6F.getAlphaOfColor(it) // 60%
            binding?.activityPeopleTabs?.setTabTextColors(unselected, it)
        }
        binding?.activityPeoplePager?.addOnPageChangeListener(this)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Leaves the menu empty when this fragment is not the current destination.
        if (!isCurrentDestination) {
            return
        }

        inflater.inflate(R.menu.activity_people_menu, menu)
        setupOptionsMenu(menu, this, searchQuery)
        setSearchText(R.string.search_people_hint)

        // With the feature off the compose item is removed, so onOptionsItemSelected can only see
        // it when the feature is on.
        if (!FeatureService.isBuzzEnabled()) {
            menu.removeItem(R.id.menu_new_conversation)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_new_conversation) {
            TrackingService.trackAction("buzz_universal_compose_button_click")
            requireActivity().let {
                startActivity(NewChatActivity.newIntent(it, null, null, -1, null, null, null, false))
            }
            ViewUtils.defaultEnterTransition(activity)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val fragment = mPagerAdapter?.getRegisteredFragment(position)
        // A null fragment (page not yet created), a groups fragment, or a list without arguments
        // all count as the groups tab; for example, position 3 always lands here.
        if (fragment !is PeopleListFragment || fragment.arguments == null) {
            setSearchText(R.string.search_group_hint)
            mLastKnownState = "groups"
        } else {
            setSearchText(R.string.search_people_hint)
            // The keys match the first argument given to PeopleListFragment.newInstance in getItem
            // (0, 1 or 2); any value not listed leaves the previous state in place.
            when (fragment.requireArguments().getInt("peopleType")) {
                0 -> mLastKnownState = "all_people"
                1 -> mLastKnownState = "following"
                2 -> mLastKnownState = "teams"
                3 -> mLastKnownState = "single_group"
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText ?: ""

        // Filters are for sub-fragments
        for (i in 0 until (mPagerAdapter?.count ?: 0)) {
            (mPagerAdapter?.getRegisteredFragment(i) as? PeopleListFragment)?.onQueryTextChange(searchQuery)
            (mPagerAdapter?.getRegisteredFragment(i) as? Groups2Fragment)?.updateSearch(searchQuery)
            (mPagerAdapter?.getRegisteredFragment(i) as? GroupsFragment)?.onQueryTextChange(searchQuery)
        }

        // Returns true to mark the change as handled after the text has been sent to the children.
        return true
    }

    override fun onResume() {
        super.onResume()
        TrackingService.trackState(mLastKnownState ?: "all_people")
    }

    // Pager
    inner class PeopleTabAdapter(fm: FragmentManager?) : SmartFragmentStatePagerAdapter(fm) {
        /**
         * The title order must match the positions in getItem, because getCount comes from this
         * array.
         */
        private val tabs = arrayOf(
            getString(R.string.people_all_people),
            getString(R.string.people_following),
            getString(R.string.people_team),
            getString(R.string.people_groups)
        )

        override fun getCount(): Int {
            return tabs.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position >= tabs.size) {
                // This should never happen
                Timber.wtf("More fragments than tabs!")
                // Falls back to the general people title rather than indexing past the end of the
                // array.
                getString(R.string.people)
            } else {
                tabs[position]
            }
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    PeopleListFragment.newInstance(0, null)
                }
                1 -> {
                    PeopleListFragment.newInstance(1, null)
                }
                2 -> {
                    PeopleListFragment.newInstance(2, null)
                }
                3 -> {
                    // The flag is read each time the pager creates this page, so the groups
                    // fragment type is fixed when the page is created.
                    if (FeatureService.isFeatureEnabled("mobile-dynamic-groups-beta")) {
                        Groups2Fragment.newInstance(null)
                    } else {
                        GroupsFragment()
                    }
                }
                else -> {
                    // Not reached for positions below getCount; it gives the all-people list as a
                    // default.
                    PeopleListFragment.newInstance(0, null)
                }
            }
        }
    }
}
