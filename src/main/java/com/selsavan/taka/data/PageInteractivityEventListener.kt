/*
 * Declares the callbacks a page host receives: filter additions and edits, per-card chart and
 * drill state, form model and analyzer variable changes, and selection of an active card, form or
 * view. The host also exposes read-only page state: an app id, the current filters keyed by
 * string, and the variables.
 */
package com.selsavan.taka.data

import com.selsavan.taka.fragments.PageLayoutFragment
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.CsrDrillFilters
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.viewholders.BaseCardViewHolder
import com.selsavan.taka.views.FormViewModel

interface PageInteractivityEventListener {

    /**
     * Both the filter and the selected-cards string may be null.
     */
    fun addFilter(cardId: String, filter: CsrDrillFilters?, selectedCards: String?, isInteractiveFilter: Boolean)
    fun onFilterEditRequest(columnName: String, columnDisplayName: String, columnDataType: String, dataSourceId: String)
    fun openBottomsheet()


    fun updateChartState(id: String, cardChartState: String?, isZoomed: Boolean)
    val pageDataAppId: String?

    val updatedPageFilters: Map<String, List<ColumnFilter>>?

    fun filterChanged()

    fun clearFilters()

    /**
     * The drill stack may be passed as null, as well as a list.
     */
    fun updateDrillStack(id: String, drillState: ArrayList<BaseCardViewHolder.DrillState>?)

    val updatedVariables: Array<AnalyzerVariable>?

    fun formModelUpdated(formId: String, formViewModel: FormViewModel)

    fun variableChanged(analyzerVariable: AnalyzerVariable)

    /**
     * Any of the three targets may be null. The Boolean result is left for the implementer to
     * define.
     */
    fun setActiveElement(card: CardAndFullJoinDataView?, form: PageLayoutFragment.Form?, view: PageLayoutFragment.PageLayoutItemViewHolder?): Boolean

    fun hasActiveElement(): Boolean

    /**
     * Lookups accept a nullable id, while saveVariableChartState requires a non-null one, so a
     * null id can never match a saved state.
     */
    fun getVariableChartState(id: Long?): String?

    fun saveVariableChartState(id: Long, chartState: String?)
}
