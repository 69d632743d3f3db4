/*
 * Shows a sheet where the user ticks segment groups for an analyzer card. It has a search box and
 * a cap on how many groups may be applied. initSheetWithViewState installs a SegmentsAdapter and
 * gives it the view state's segment definitions. The adapter sorts them, keeps one per
 * case-insensitive name, filters by the card's target ids and then by the search text. Each row's
 * checkbox reports back to the adapter, which updates the applied flags, rechecks the cap and
 * passes the clicked group to the controller's saveSegment.
 */
package com.selsavan.taka.views.analyzer.sheets

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AnalyzerSheetSelectSegmentRowBinding
import com.selsavan.taka.databinding.AnalyzerSheetSelectSegmentsBinding
import com.selsavan.taka.databinding.PageAnalyzerNewEditHeaderBinding
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.model.SegmentDefinitions
import com.selsavan.taka.model.SegmentGroup
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.selsavan.taka.extensions.defaultLocale

class AnalyzerSelectSegmentsSheet(private val sheetController: AnalyzerViewController,
                                  pageAnalyzerSheetBinding: AnalyzerSheetSelectSegmentsBinding,
                                  private val clickLimit: Int,
                                  private val cardId: String?)
    : AnalyzerSheet(pageAnalyzerSheetBinding.root) {

    /**
     * Stays null until initSheetWithViewState sets it, so header taps before then close nothing.
     */
    private var onCloseListener: OnCloseListener? = null
    private val sheetBinding: AnalyzerSheetSelectSegmentsBinding = pageAnalyzerSheetBinding
    private var viewState: AnalyzerViewState? = null

    init {
        // Runs at construction, before any close listener exists; the header click lambdas read
        // onCloseListener only when tapped, so setting it later still takes effect.
        initPageAnalyzerHeader(pageAnalyzerSheetBinding.header)
    }

    interface SegmentClickListener{
        fun segmentClicked(group: SegmentGroup, isChecked: Boolean)
    }

    class SegmentViewHolder(private val itemBinding: AnalyzerSheetSelectSegmentRowBinding,
                            private val clickListener: SegmentClickListener?): RecyclerView.ViewHolder(itemBinding.root){

        fun bind(definition: SegmentGroup, allowFurtherClicks: Boolean ) {
            itemBinding.checkBox.text = definition.name
            itemBinding.checkBox.isChecked = definition.applied
            // Once the cap is reached, checked rows stay enabled so they can be unchecked, but
            // unchecked rows are disabled until one is freed.
            itemBinding.checkBox.isEnabled = allowFurtherClicks || definition.applied
            itemBinding.checkBox.setOnClickListener {
                // isChecked is read inside the click handler, after the checkbox has already
                // toggled, so it carries the new state.
                clickListener?.segmentClicked(definition, itemBinding.checkBox.isChecked)
            }
        }
    }

    class SegmentsAdapter(private val clickLimit: Int,
                          private val sheetController: AnalyzerViewController,
                          private val cardId: String?)
        : RecyclerView.Adapter<SegmentViewHolder>(), SegmentClickListener{

        private var allSegments: List<SegmentGroup>? = null
        private var allowFurtherClicks = true
        /**
         * Keys from the segment definitions' cardTargets whose value contains cardId; null when no
         * definitions were given, which turns off target filtering.
         */
        private var cardSegmentTargetIds: Array<String>? = null
        private var searchText = ""
        /**
         * After sorting, de-duplication and target filtering, but before search; the click cap
         * counts applied groups in this list.
         */
        private var uniqueSegments: List<SegmentGroup>? = null
        private var visibleSegments: List<SegmentGroup>? = null

        override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
            visibleSegments?.let {
                // Guards against a position beyond a list that was replaced before the rebind.
                if (position < it.size) {
                    holder.bind(it[position], allowFurtherClicks)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
            val binding = AnalyzerSheetSelectSegmentRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SegmentViewHolder(binding, this)
        }

        private fun determineVisibleSegments() {
            val currentLocale = DomoApplication.get().resources.defaultLocale
            //Sort by name, keep one segment per name ignoring case, then keep only the segments targeted at this card
            uniqueSegments = allSegments?.sortedBy { it.name }?.distinctBy { it.name?.lowercase(currentLocale) }?.filter { filterSegment ->
                cardSegmentTargetIds?.let {
                    // A segment is kept when the card has no target ids, the segment has no
                    // targets, or any of its target keys is among the card's ids. For example, ids
                    // ["a"] and targets {"b","a"} leave one match, so it is kept. Because sortedBy
                    // compares case-sensitively, "Apple" sorts before "apple" and is the copy that
                    // distinctBy keeps.
                    return@filter it.isEmpty() || filterSegment.segmentTargets == null || filterSegment.segmentTargets?.filter { segmentTarget ->
                        it.contains(segmentTarget.key)
                    }?.isEmpty() == false
                }
                return@filter true
            }?.toList()

            visibleSegments =  searchText.let {
                // Search is a case-insensitive substring match; while searching, segments with a
                // null name never match.
                if (it.isNotEmpty()) {
                    uniqueSegments?.filter {segment ->
                        segment.name?.lowercase(currentLocale)?.contains(searchText.lowercase(currentLocale)) == true
                    }?.toList()
                } else {
                    uniqueSegments
                }
            }
        }

        private fun enforceClickLimit() {
            // Example: with clickLimit 3 and three applied groups, numApplied is 3, so
            // allowFurtherClicks becomes false.
            val numApplied = uniqueSegments?.filter { it.applied }?.count() ?: 0
            val wasAllowed = allowFurtherClicks
            allowFurtherClicks = numApplied < clickLimit
            // Rebinds all rows only when the flag flips, since that is what changes every row's
            // enabled state.
            if(wasAllowed != allowFurtherClicks) {
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = visibleSegments?.size ?: 0

        override fun segmentClicked(group: SegmentGroup, isChecked: Boolean) {
            val currentLocale = DomoApplication.get().resources.defaultLocale
            // Applies the new state to every group in allSegments whose lowercased name matches,
            // including duplicates that distinctBy hid, so they stay in step; groups with a null
            // name are skipped.
            allSegments?.forEach {
                if(it.name != null && group.name != null) {
                    val currentName = it.name?.lowercase(currentLocale)
                    val segName = group.name?.lowercase(currentLocale)
                    if (currentName == segName) {
                        it.applied = isChecked
                    }
                }
            }
            // Runs before saving, so the cap reflects this click.
            enforceClickLimit()
            sheetController.saveSegment(group)
        }

        fun setSearchText(searchText: String) {
            this.searchText = searchText
            determineVisibleSegments()
            // Notifies on every change, even when the visible list is the same.
            notifyDataSetChanged()
        }

        fun setSegments(segments: SegmentDefinitions?) {
            allSegments = segments?.definitions
            val cardTargetIds = segments?.cardTargets?.filter { it.value.contains(cardId) }?.keys?.toTypedArray()
            cardSegmentTargetIds = cardTargetIds?.let {
                cardTargetIds
            }
            // Must run before enforceClickLimit, which counts applied groups in the uniqueSegments
            // computed here.
            determineVisibleSegments()
            enforceClickLimit()
            notifyDataSetChanged()
        }
    }

    private fun initPageAnalyzerHeader(pageAnalyzerHeader: PageAnalyzerNewEditHeaderBinding) {
        pageAnalyzerHeader.nextText.hide()
        pageAnalyzerHeader.newEditTitle.setText(R.string.select_segments)
        pageAnalyzerHeader.newEditTitle.show()

        pageAnalyzerHeader.pageAnalyzerBack.onClick {
            onCloseListener?.close()
        }

        pageAnalyzerHeader.saveFilter.onClick {
            onCloseListener?.close()
        }

        pageAnalyzerHeader.saveFilter.imageTintList = itemView.context.getColorStateList(R.color.brandVivid)
    }

    /**
     * The layout manager is replaced on each call, but an existing adapter is reused and only
     * given new segments.
     */
    fun initSheetWithViewState(onCloseListener: OnCloseListener?, viewState: AnalyzerViewState) {
        this.onCloseListener = onCloseListener
        this.viewState = viewState
        sheetBinding.segmentsRecycler.layoutManager = LinearLayoutManager(sheetBinding.root.context, RecyclerView.VERTICAL, false)

        if(sheetBinding.segmentsRecycler.adapter == null) {
            sheetBinding.segmentsRecycler.adapter = SegmentsAdapter(clickLimit, sheetController, cardId)
        }
        (sheetBinding.segmentsRecycler.adapter as? SegmentsAdapter)?.setSegments(viewState.segments)

        sheetBinding.search.pageAnalyzerDatasetSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchAdapter = sheetBinding.search.pageAnalyzerDatasetSearch.text.toString()
                (sheetBinding.segmentsRecycler.adapter as? SegmentsAdapter)?.setSearchText(searchAdapter)
                // The clear button shows only while the search field has text.
                if(searchAdapter.isEmpty()){
                    sheetBinding.search.pageAnalyzerClearAll.hide()
                }else{
                    sheetBinding.search.pageAnalyzerClearAll.show()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        sheetBinding.search.pageAnalyzerClearAll.onClick {
            // Clearing the text fires afterTextChanged, which resets the search and hides this
            // button.
            sheetBinding.search.pageAnalyzerDatasetSearch.text?.clear()
        }
    }
}
