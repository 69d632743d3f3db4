/*
 * Shows a sort picker as a two-level list of sort sections, where a section is either a final
 * choice or a group of sub-options. Row taps come back through onSortSectionSelected, which writes
 * sortBy and sortOrder into the view model and then either shows the group's subsections or
 * reports the pair to the listener. Selection flags live on the section objects and are rebuilt
 * from the view model.
 */
package com.selsavan.taka.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.databinding.DatacenterSortRowBinding
import com.selsavan.taka.viewholders.SortSheetRowViewHolder

class SortSheetAdapter(
        private var viewModel: SortableViewModel,
        private var sections: ArrayList<SortSection>,
        private var sortListener: SortByListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SortSheetRowViewHolder.SortSectionListener {

    interface SortByListener {
        fun onSectionSelected(sortSection: SortSection)
        fun onSortSelected(sortBy: String?, sortOrder: String?)
    }

    interface SortableViewModel {
        var sortBy: String?
        var sortOrder: String?
    }

    /**
     * The list currently shown: the top-level sections, or one group's subsections after drilling
     * in. backSelected and clear reset it to the top level.
     */
    private var currentSection = sections

    init {
        setSortOptions()
    }

    private fun clearSortOptionSelection() {
        sections.forEach {
            it.isSelected = false


            it.subSections?.forEach {
                it.isSelected = false

            }

        }

    }

    /**
     * Marks rows only when both sortBy and sortOrder are non-null; it never sets a flag to false
     * at the top level, so callers clear first. With sortBy "name" and sortOrder "desc", the
     * section with sortBy "name" and its subsection with sortOrder "desc" are marked.
     */
    private fun setSortOptions() {
        viewModel.sortBy?.let { selected ->
            viewModel.sortOrder?.let { order ->
                sections.forEach {

                    if (it.sortBy == selected) {
                        it.isSelected = true

                        it.subSections?.forEach {
                            it.isSelected = (it.sortOrder == order)
                        }
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return currentSection.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Binds only SortSheetRowViewHolder instances at positions inside the shown list.
        if (position < currentSection.size && holder is SortSheetRowViewHolder) {
            holder.bind(currentSection[position])
        }
    }

    fun backSelected(): Boolean {
        currentSection = sections
        notifyDataSetChanged()

        return true
    }

    fun clear() {
        viewModel.sortBy = null
        viewModel.sortOrder = null
        currentSection = sections
        clearSortOptionSelection()
        notifyDataSetChanged()
        // The listener receives the null pair, meaning no sort.
        sortListener?.onSortSelected(viewModel.sortBy, viewModel.sortOrder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = DatacenterSortRowBinding.inflate(inflater, parent, false)
        return SortSheetRowViewHolder(binding, this)

    }





    /**
     * sortBy is stored before the subsection check, so tapping a group records its sortBy. For a
     * group "name": sortBy becomes "name" and its subsections are shown. Tapping their "desc"
     * entry then sets sortOrder "desc", rebuilds the flags and reports ("name", "desc").
     */
    override fun onSortSectionSelected(selectedSection: SortSection) {
        // Check here to see if there is a subsection and if so then show them
        // once selected fall down and filter and sort

        selectedSection.sortBy?.let {
            viewModel.sortBy = it
        }

        selectedSection.subSections?.let {
            sortListener?.onSectionSelected(selectedSection)

            currentSection = it
            notifyDataSetChanged()
        } ?: run {

            // A leaf without a sortOrder leaves the flags alone, but the listener still gets the
            // current pair.
            selectedSection.sortOrder?.let {
                viewModel.sortOrder = it
                clearSortOptionSelection()
                setSortOptions()
                notifyDataSetChanged()

            }

            sortListener?.let {
                it.onSortSelected(viewModel.sortBy, viewModel.sortOrder)
            }

        }




    }


    /**
     * A non-null subSections makes this row a group to drill into rather than a final choice.
     */
    data class SortSection(val titleResourceId: Int,
                      val sortBy: String?,
                      val sortOrder: String?,
                      var isSelected: Boolean = false,
                      val subSections: ArrayList<SortSection>?)

}
