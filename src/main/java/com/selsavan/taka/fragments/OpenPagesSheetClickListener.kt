/*
 * Closes the fragment's menu and, only when both a data app id and a current page id are set,
 * opens a page list in the holder's bottom sheet. Picking a page there calls onPageSelected, which
 * switches the fragment to that page, reconfigures it and hides the sheet.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.Action1
import com.selsavan.taka.databinding.FragmentDataAppBinding

class OpenPagesSheetClickListener(private val fragment: DataAppFragment, private val holder: DataAppFragment.AppMenuItemViewHolder) : (View)->Unit {
    override fun invoke(it: View) {
        fragment.closeMenu()
        fragment.dataAppId?.let { dataAppId ->
            fragment.currentPageId?.let { currentPageId ->
                val pagesFragment = DataAppsPageFragment.newInstance(
                    dataAppId,
                    currentPageId
                )
                pagesFragment.openView = Action1 { pageId -> onPageSelected(fragment, pagesFragment, pageId) }
                holder.openFragmentInBottomsheet(pagesFragment)
            }
        }
    }
    private fun onPageSelected(fragment: DataAppFragment, pagesFragment: DataAppsPageFragment, pageId: String?){
        fragment.currentPageId = pageId
        fragment.configurePage(true)
        // Read back from the fragment after configurePage, so the list marks whatever page the
        // fragment ended up showing.
        pagesFragment.currentView = fragment.currentPageId
        (fragment.binding as FragmentDataAppBinding?)?.apply {
            appsBottomsheet?.hideBottomSheet(null)
        }
    }
}
