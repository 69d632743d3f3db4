/*
 * Shows an approval page as two child fragments, a list and a category view, in a pager whose page
 * is changed by a toggle switch. Search text from the SearchView is stored in searchBy and
 * forwarded to the current child. After each toggle, the stored text is replayed into the newly
 * shown child if its own searchBy differs. A refresh is passed to both children. Build instances
 * with newInstance so the required arguments exist.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentApprovalListAndCategoryBinding
import com.selsavan.taka.managers.GuideManager
import com.selsavan.taka.model.ApprovalPage

class ApprovalListAndCategoryFragment :
    BaseFragment<FragmentApprovalListAndCategoryBinding>(
        FragmentApprovalListAndCategoryBinding::class.java
    ), SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read on first access and non-null asserted, so it throws if the fragment was created without
     * a parcelable under ARG_APPROVAL_PAGE.
     */
    private val approvalPage: ApprovalPage by lazy {
        arguments?.getParcelable(ARG_APPROVAL_PAGE)!!
    }
    private val relevantTileApiId: String? by lazy {
        arguments?.getString(ARG_RELEVANT_TILE_API_ID)
    }
    var searchBy: String? = ""

    /**
     * Resolves the child registered at the pager's current position, defaulting to position 0 (the
     * list). It yields null if the binding, adapter or child is not there yet, or if the child is
     * not an ApprovalPageFragment.
     */
    val currentFragment: ApprovalPageFragment?
        get() {
            return (getBinding()?.pager?.adapter as? ToggleSwitchPagerAdapter)
                ?.getRegisteredFragment(getBinding()?.pager?.currentItem ?: 0)
                as? ApprovalPageFragment
        }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchBy = newText
        currentFragment?.onQueryTextChange(newText)
        return true
    }

    /**
     * Returning false leaves submit to the SearchView's default handling, because filtering
     * already happens on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Refreshes the list child only if it is registered, then the category child through
     * refreshCategoryFragment.
     */
    override fun onRefresh() {
        with(
            getBinding()?.pager?.adapter?.let {
                (it as? ToggleSwitchPagerAdapter)?.getRegisteredFragment(
                    LIST_FRAGMENT_INDEX
                )
            } as? ApprovalPageFragment
        ) {
            if (this != null) {
                onRefresh()
            }
        }
        refreshCategoryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter uses childFragmentManager so both pages are nested under this fragment.
        getBinding()?.pager?.adapter = ToggleSwitchPagerAdapter(childFragmentManager)
        getBinding()?.pager?.setDisabled(true)
        getBinding()?.toggleSwitch?.setOnCheckedChangeListener { _, isChecked ->
            getBinding()?.pager?.setCurrentItem(
                if (isChecked) CATEGORY_FRAGMENT_INDEX else
                    LIST_FRAGMENT_INDEX, false
            )

            // Example: the user types "abc" while the list is shown, then toggles. The category
            // child still has its older searchBy, so it receives "abc" and both views filter the
            // same text.
            if (searchBy != currentFragment?.searchBy) {
                currentFragment?.onQueryTextChange(searchBy)
            }

            // Hide the tooltip immediately in case it is showing.
            if (isChecked) {
                GuideManager.hideTooltipImmediately()
            }
        }
    }

    fun refreshCategoryFragment() {
        with(
            getBinding()?.pager?.adapter?.let {
                (it as? ToggleSwitchPagerAdapter)?.getRegisteredFragment(
                    CATEGORY_FRAGMENT_INDEX
                )
            } as? ApprovalPageFragment
        ) {
            if (this != null) {
                onRefresh()
            }
        }
    }

    inner class ToggleSwitchPagerAdapter(manager: FragmentManager) :
        SmartFragmentStatePagerAdapter(manager) {

        /**
         * Position 0 builds the list and any other position builds the category view. Both get the
         * same page and tile id.
         */
        override fun getItem(position: Int): ApprovalPageFragment {
            return when (position) {
                LIST_FRAGMENT_INDEX -> {
                    ApprovalListFragment.newInstance(
                        approvalPage,
                        relevantTileApiId
                    )
                }
                else -> {
                    ApprovalCategoryFragment.newInstance(
                        approvalPage,
                        relevantTileApiId
                    )
                }
            }
        }

        /**
         * This count of two matches the two index constants.
         */
        override fun getCount(): Int {
            return 2
        }
    }

    companion object {
        private const val ARG_APPROVAL_PAGE = "approvalPage"
        private const val ARG_RELEVANT_TILE_API_ID = "relevantTileApiId"
        private const val LIST_FRAGMENT_INDEX = 0
        private const val CATEGORY_FRAGMENT_INDEX = 1

        /**
         * The keys written here are the ones read by the lazy approvalPage and relevantTileApiId
         * properties.
         */
        fun getBundle(approvalPage: ApprovalPage, relevantTileApiId: String?): Bundle {
            return Bundle().apply {
                putParcelable(ARG_APPROVAL_PAGE, approvalPage)
                putString(ARG_RELEVANT_TILE_API_ID, relevantTileApiId)
            }
        }

        fun newInstance(approvalPage: ApprovalPage, relevantTileApiId: String?) =
            ApprovalListAndCategoryFragment().apply {
                arguments = getBundle(approvalPage, relevantTileApiId)
            }
    }
}
