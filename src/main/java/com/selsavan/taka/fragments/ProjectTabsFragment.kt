/*
 * Hosts a two-tab pager of project lists with a search box and an add button. onViewCreated
 * attaches a ProjectsTabAdapter to the view pager, links the tab strip to it, and wires the
 * floating button to open the project editor. Text typed in the search view is forwarded to both
 * tab fragments the adapter has registered, so both lists filter together. The adapter is dropped
 * in onDestroyView, so a new one is built the next time the view is created.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.R
import com.selsavan.taka.activities.ProjectEditActivity
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentProjectTabsBinding
import com.selsavan.taka.util.ViewUtils
import timber.log.Timber

class ProjectTabsFragment : BaseFragment<FragmentProjectTabsBinding>(FragmentProjectTabsBinding::class.java), SearchView.OnQueryTextListener {

    private var pagerAdapter: ProjectsTabAdapter? = null
    private var searchView: SearchView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // only create a new adapter if it does not exists, otherwise reuse to keep the fragments
        if (pagerAdapter == null) {
            pagerAdapter = ProjectsTabAdapter(childFragmentManager)
        }
        binding?.projectViewPager?.adapter = pagerAdapter
        binding?.projectFragmentTabs?.setupWithViewPager(binding?.projectViewPager)
        // Without this call the framework never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        binding?.projectsAddFab?.onClick { addProject() }
    }

    /**
     * Returning false lets the search view handle submit in its default way; filtering already
     * happens as the text changes.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        // A position the adapter has not registered yet, or whose fragment is not a
        // ProjectsFragment, is skipped. Returning true marks the change as handled.
        val fragmentMyProject = pagerAdapter?.getRegisteredFragment(0)
        if (fragmentMyProject is ProjectsFragment) {
            fragmentMyProject.searchBy(newText)
        }
        val fragmentAllProject = pagerAdapter?.getRegisteredFragment(1)
        if (fragmentAllProject is ProjectsFragment) {
            fragmentAllProject.searchBy(newText)
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // avoid holding a reference to a invalid adapter trying to keep important fragments
        pagerAdapter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The search menu is added only when this fragment is the current navigation destination.
        if (!isCurrentDestination) {
            return
        }
        inflater.inflate(R.menu.search_menu, menu)
        setupOptionsMenu(menu, this)
    }

    private fun addProject() {
        // Does nothing once the fragment is detached from its activity. The transition helper runs
        // right after the editor is started.
        activity?.let {
            startActivity(ProjectEditActivity.newIntent(it, null))
            ViewUtils.defaultEnterTransition(it)
        }
    }

    /**
     * Page adapter for project tabs
     */
    inner class ProjectsTabAdapter internal constructor(fragmentManager: FragmentManager?) : SmartFragmentStatePagerAdapter(fragmentManager) {
        /**
         * projects_my at 0
         * projects_all at 1
         */
        private val tabs = arrayOf(getString(R.string.projects_my), getString(R.string.projects_all))

        /**
         * Position 1 builds ProjectsFragment.newInstance(0), and every other position builds
         * newInstance(1).
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 1) {
                ProjectsFragment.newInstance(0)
            } else {
                ProjectsFragment.newInstance(1)
            }
        }

        /**
         * The page count follows the titles array, so the pager has two pages.
         */
        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence {
            // A position beyond the titles logs an error and falls back to the all-projects title
            // instead of throwing.
            return if (position >= tabs.size) {
                Timber.wtf("More fragments than tabs!")
                getString(R.string.projects_all)
            } else {
                tabs[position]
            }
        }
    }

    companion object {
        /**
         * Create a new instance of the fragment
         *
         * @return a new `ProjectTabsFragment` instance
         */
        fun newInstance(): ProjectTabsFragment = ProjectTabsFragment()
    }
}
