/*
 * Shows the page's sections as a list in a bottom sheet and reports which one the user taps.
 * show() inflates the sheet layout, wires the close button and a RecyclerView backed by
 * SectionAdapter, puts the view into the shared BottomSheetParentLayout and opens it. Each row's
 * click calls onSelected and then hides the sheet.
 */
package com.selsavan.taka.views

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.databinding.BottomSheetPageLayoutBinding
import com.selsavan.taka.databinding.PageLayoutSectionRowBinding
import com.selsavan.taka.fragments.PageLayoutFragment

class PageLayoutBottomSheet(
    private val bottomSheetParentLayout: BottomSheetParentLayout,
    private val sections: List<PageLayoutFragment.Header>,
    private val onSelected: (sectionIndex: Int) -> Unit
) {

    fun show() {
        val binding = BottomSheetPageLayoutBinding
            .inflate(LayoutInflater.from(bottomSheetParentLayout.context), bottomSheetParentLayout, false)
        binding.apply {
            bottomSheetClose.onClick {
                bottomSheetParentLayout.hideBottomSheet(null)
            }
            // The adapter reads the sections list directly and nothing here notifies it of
            // changes, so the list should stay unchanged while the sheet is open.
            sectionList.adapter = SectionAdapter()
            sectionList.layoutManager = LinearLayoutManager(root.context)
        }
        bottomSheetParentLayout.apply {
            setBottomSheetContentView(binding.root)
            // Once the sheet reports it is hidden, whether by the close button, a row tap or any
            // other way, the content view is cleared so the parent does not keep this view. A
            // later show() inflates a new one.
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
        private val itemBinding: PageLayoutSectionRowBinding
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(header: PageLayoutFragment.Header) {
            // Sections are numbered from one using header.index, so index 0 with text "Intro"
            // shows "1 - Intro". The callback below passes header.adapterPosition, not the index.
            itemBinding.root.text = "${header.index + 1} - ${header.text}"
            itemBinding.root.onClick {
                // The selection is reported before the sheet starts hiding.
                onSelected.invoke(header.adapterPosition)
                bottomSheetParentLayout.hideBottomSheet(null)
            }
        }
    }

    inner class SectionAdapter : RecyclerView.Adapter<SectionViewHolder>() {
        init {
            setHasStableIds(true)
        }
        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            holder.bind(sections[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            val itemBinding = PageLayoutSectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        override fun getItemId(position: Int): Long {
            // Stable ids come from each header's index, so rows keep their identity only while no
            // two headers share an index.
            return sections[position].index.toLong()
        }


    }
}
