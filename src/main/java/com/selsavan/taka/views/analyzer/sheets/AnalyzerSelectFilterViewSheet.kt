/*
 * Lists the filter views a user can pick in the analyzer. A fixed first row stands for applying no
 * filter view. The sheet owns a FilterViewItemAdapter that holds its own reference to the filter
 * view array. initSheetWithFilterViews and refresh both replace the array in the sheet and in the
 * adapter, then redraw the whole list. initSheetWithFilterViews also stores a close listener and
 * wires the back button to it. Callers pair startFiltersLoadingSpinner with
 * stopFiltersLoadingSpinner around loading.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.databinding.AnalyzerFilterViewRowBinding
import com.selsavan.taka.databinding.PageAnalyzerSheetSelectFilterViewBinding
import com.selsavan.taka.model.contracts.FilterView
import com.selsavan.taka.views.LoadingImageView
import com.selsavan.taka.views.analyzer.AnalyzerFilterViewItemViewHolder
import com.selsavan.taka.views.analyzer.AnalyzerViewController

class AnalyzerSelectFilterViewSheet(
    private var filterViews: Array<FilterView>?,
    sheetController: AnalyzerViewController,
    val binding: PageAnalyzerSheetSelectFilterViewBinding)
    : AnalyzerSheet(binding.root) {

    private var onCloseListener: OnCloseListener? = null
    internal var adapter: FilterViewItemAdapter? = null
    private var loadingView: LoadingImageView? = null

    init {
        binding.filterViewRecycler.setAdapter(FilterViewItemAdapter(filterViews, sheetController))
        binding.filterViewRecycler.layoutManager = LinearLayoutManager(binding.root.context)
    }

    fun onStop() { }

    fun initSheetWithFilterViews(filterViews: Array<FilterView>?, onCloseListener: OnCloseListener?) {
        this.filterViews = filterViews
        this.onCloseListener = onCloseListener
        // Unlike refresh, this cast is unchecked, so it throws if the recycler holds any other
        // adapter.
        val adapter: FilterViewItemAdapter = binding.filterViewRecycler.getAdapter() as FilterViewItemAdapter
        adapter.filterViews = filterViews
        binding.filterViewRecycler.getAdapter()
            ?.notifyDataSetChanged()

        // The handler calls the listener passed in this call; a null listener makes the back
        // button do nothing.
        binding.selectFilterViewBack.onClick {
            onCloseListener?.close()
        }
    }

    fun refresh(filterViews: Array<FilterView>?) {
        this.filterViews = filterViews
        (binding.filterViewRecycler.adapter as? FilterViewItemAdapter)?.updateFilterViews(filterViews)
        binding.filterViewRecycler.adapter?.notifyDataSetChanged()
    }

    fun startFiltersLoadingSpinner() {
        // Each call creates a new spinner, and only the most recent one is kept for
        // stopFiltersLoadingSpinner.
        loadingView = LoadingImageView(binding.recyclerWrapper, binding.root.context, 5000)
    }

    fun stopFiltersLoadingSpinner() {
        loadingView?.stop()
    }

    /**
     * Row 0 is the "no filter view" entry; every later row n shows filterViews[n - 1].
     */
    internal class FilterViewItemAdapter(var filterViews: Array<FilterView>?, var sheetController: AnalyzerViewController)
        : RecyclerView.Adapter<AnalyzerFilterViewItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnalyzerFilterViewItemViewHolder {
            val binding = AnalyzerFilterViewRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false)
            return AnalyzerFilterViewItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AnalyzerFilterViewItemViewHolder, position: Int) {
            // Example: with three filter views there are four rows; position 0 binds null with the
            // none-applied flag, and position 3 binds filterViews[2].
            if (position == 0) {
                holder.bind(null, sheetController, noFilterViewsApplied())
            } else {
                holder.bind(filterViews?.get(position - 1), sheetController)
            }
        }

        /**
         * True when no filter view reports isApplied() as true, and also when filterViews is null
         * or empty; a null isApplied() counts as not applied.
         */
        private fun noFilterViewsApplied(): Boolean =
            filterViews?.firstOrNull { it.isApplied() != null && it.isApplied() == true } == null

        /**
         * The extra row for "no filter view" is always present, so a null array still yields one
         * row.
         */
        override fun getItemCount(): Int = (filterViews?.size ?: 0) + 1

        fun updateFilterViews(filterViews: Array<FilterView>?) {
            this.filterViews = filterViews
        }
    }
}
