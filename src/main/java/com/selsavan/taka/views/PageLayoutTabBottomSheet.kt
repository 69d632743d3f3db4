/*
 * Shows the page's tabs as a list in a bottom sheet, each row with a name and an optional icon,
 * and hands the tapped TabInfo to onSelected. show() reuses the section sheet's layout, replaces
 * its title, attaches SectionAdapter over the tabs array and opens the sheet inside the shared
 * BottomSheetParentLayout. A visibility listener clears the content once the sheet hides, so each
 * show() starts from a freshly inflated view. Tapping a row reports the tab first and then hides
 * the sheet.
 */
package com.selsavan.taka.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BottomSheetPageLayoutBinding
import com.selsavan.taka.databinding.PageLayoutBottomsheetTabRowBinding
import com.selsavan.taka.fragments.DataAppFragment
import com.selsavan.taka.model.NavigationIcon
import com.selsavan.taka.model.Style
import com.selsavan.taka.services.PageLayoutService

class PageLayoutTabBottomSheet(
    private val bottomSheetParentLayout: BottomSheetParentLayout,
    private val tabs: Array<PageLayoutService.TabInfo>,
    private val onSelected: (section: PageLayoutService.TabInfo) -> Unit
) {

    fun show() {
        val binding = BottomSheetPageLayoutBinding
            .inflate(LayoutInflater.from(bottomSheetParentLayout.context), bottomSheetParentLayout, false)
        binding.apply {
            bottomSheetClose.onClick {
                bottomSheetParentLayout.hideBottomSheet(null)
            }
            // The layout is shared with the section sheet, so its title is overwritten here with
            // the tabs heading.
            title.text = root.resources.getText(R.string.tabs_header)
            sectionList.adapter = SectionAdapter()
            sectionList.layoutManager = LinearLayoutManager(root.context)
        }
        bottomSheetParentLayout.apply {
            setBottomSheetContentView(binding.root)
            setVisibilityChangeListener {
                if (!it) {
                    setBottomSheetContentView(null)
                }
            }
            setHideDragHandle(true)
            showBottomSheet(1, null)
        }
    }

    inner class SectionViewHolder(
        private val itemBinding: PageLayoutBottomsheetTabRowBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(tab: PageLayoutService.TabInfo) {
            itemBinding.text.text = tab.tabName
            // The icon is built from the tab's icon and style colour, and a tab without a style
            // passes a null colour. A null result means there is no drawable to show.
            val icon = DataAppFragment.getPhosphorIcon(
                itemBinding.root.context,
                NavigationIcon(tab.tabIcon, Style(tab.style?.color)),
                null,
                null,
                isLight = true
            )
            // Rows are recycled, so both branches are needed: without hide() a reused row could
            // keep the icon of a tab it showed before.
            if (icon != null) {
                itemBinding.icon.setImageDrawable(icon)
                itemBinding.icon.show()
            } else {
                itemBinding.icon.hide()
            }
            itemBinding.root.onClick {
                // The whole TabInfo is passed on, not its position, so the caller does not depend
                // on the array order.
                onSelected.invoke(tab)
                bottomSheetParentLayout.hideBottomSheet(null)
            }
        }
    }

    inner class SectionAdapter : RecyclerView.Adapter<SectionViewHolder>() {
        init {
            setHasStableIds(true)
        }
        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            holder.bind(tabs[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            val itemBinding = PageLayoutBottomsheetTabRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun getItemId(position: Int): Long {
            // The stable id is the tabId's hash widened to Long, so two tabs with equal tabIds, or
            // with tabIds whose hashes collide, get the same id.
            return tabs[position].tabId.hashCode().toLong()
        }


    }
}
