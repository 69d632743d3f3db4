/*
 * Shows a two-page pager of ApprovalActivityFragment pages, built with newInstance(false) at index
 * 0 and newInstance(true) at index 1. The pager is set disabled, and only the toggle switch
 * changes the page.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.selsavan.taka.adapters.SmartFragmentStatePagerAdapter
import com.selsavan.taka.databinding.FragmentApprovalActivitySwitchBinding

class ApprovalActivitySwitchFragment :
  BaseFragment<FragmentApprovalActivitySwitchBinding>(FragmentApprovalActivitySwitchBinding::class.java) {

  inner class ToggleSwitchPagerAdapter(fm: FragmentManager) :
    SmartFragmentStatePagerAdapter(fm) {
    /**
     * Must stay equal to the number of index constants in the companion object.
     */
    override fun getCount(): Int {
      return 2
    }

    override fun getItem(position: Int): ApprovalActivityFragment {
      // Any position other than 0 (in practice 1) falls to the else branch.
      return if (position == ALL_ACTIVITY_INDEX) {
        ApprovalActivityFragment.newInstance(false)
      } else {
        ApprovalActivityFragment.newInstance(true)
      }
    }

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The child fragment manager owns the pages because they are nested inside this fragment.
    binding?.pager?.adapter = ToggleSwitchPagerAdapter(childFragmentManager)

    binding?.pager?.setDisabled(true)
    // Checked selects index 1 and unchecked selects index 0, matching the order in getItem.
    binding?.toggleSwitch?.setOnCheckedChangeListener { _, isChecked ->
      binding?.pager?.setCurrentItem(if (isChecked) MY_ACTIVITY_INDEX else ALL_ACTIVITY_INDEX, false)
    }
  }

  companion object {
    private const val ALL_ACTIVITY_INDEX = 0
    private const val MY_ACTIVITY_INDEX = 1
    fun newInstance(): ApprovalActivitySwitchFragment {
      return ApprovalActivitySwitchFragment()
    }
  }
}
