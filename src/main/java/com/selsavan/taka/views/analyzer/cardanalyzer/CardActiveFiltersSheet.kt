/*
 * Sets up the shared active-filters sheet for a card. Adding and removing filters is always
 * allowed, and the header uses the card-controls title. The base sheet gets a null date-range edit
 * launcher.
 */
package com.selsavan.taka.views.analyzer.cardanalyzer

import android.view.View

import com.selsavan.taka.R
import com.selsavan.taka.model.AnalyzerViewState
import com.selsavan.taka.views.analyzer.AnalyzerViewController
import com.selsavan.taka.views.analyzer.sheets.AnalyzerActiveFiltersSheet

class CardActiveFiltersSheet(
    sheetController: AnalyzerViewController,
    cardViewState: AnalyzerViewState,
    itemView: View,
    showDateRange: Boolean
) : AnalyzerActiveFiltersSheet(sheetController, cardViewState, itemView, showDateRange, null) {

    override fun allowAddRemoveFilters(): Boolean = true
    override fun getHeaderTitle(): Int = R.string.card_controls
}
