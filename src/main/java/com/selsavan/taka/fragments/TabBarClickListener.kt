/*
 * Opens a bottom sheet listing the page's tabs when the tab bar is clicked. Choosing a tab saves
 * its tabId as the page's selected tab through cardService.
 */
package com.selsavan.taka.fragments

import android.view.View
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.services.PageLayoutService
import com.selsavan.taka.views.PageLayoutTabBottomSheet

internal class TabBarClickListener(
    private val holder: PageLayoutFragment.TabBarViewHolder,
    private val tabs: Array<PageLayoutService.TabInfo>,
    private val fragment: PageLayoutFragment
) : (View) -> Unit {

    /**
     * The click does nothing unless the holder's fragment view is a BottomSheetParentLayout, which
     * is passed to the sheet as its parent.
     */
    override fun invoke(clickedView: View) {
        (holder.fragment.view as? BottomSheetParentLayout)?.let { parentLayout ->
            val pageLayoutTabBottomSheet = PageLayoutTabBottomSheet(parentLayout, tabs) {
                DomoApplication.getApplicationComponent().cardService.setSelectedTab(it.tabId, fragment.pageId)
            }
            pageLayoutTabBottomSheet.show()
        }
    }
}
