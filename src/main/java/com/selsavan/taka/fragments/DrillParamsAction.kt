/*
 * Applies drill-down filters and variables passed in the fragment's arguments to the page. invoke
 * posts applyDrillParams on the fragment's view, so it runs after pending view work and does
 * nothing when there is no view. Each argument is removed once applied, so it is applied once and
 * later calls only refresh the list.
 */
package com.selsavan.taka.fragments

import app.cache.CacheRegistry
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.contracts.ColumnDataFilterRecord
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.AnalyzerUtils
import com.selsavan.taka.extensions.isFragmentGone

internal class DrillParamsAction(
    private val fragment: PageLayoutFragment
) : () -> Unit {

    override fun invoke() {
        fragment.view?.post { applyDrillParams(fragment) }
    }

    companion object {
        @JvmStatic
        fun applyDrillParams(fragment: PageLayoutFragment) {
            if (fragment.isFragmentGone()) {
                return
            }
            val filters = fragment
                .arguments
                ?.getSerializable("drillFilters") as? Array<ColumnFilter>
            val drillVariables = fragment
                .arguments
                ?.getSerializable("drillVariables") as? Array<AnalyzerVariable>
            filters?.let {
                val cr = DomoApplication.get().contentResolver
                // Non-persistent filters for the page are deleted first, so the drill's filters
                // replace them rather than add to them.
                PageService.deleteFiltersForPageExcludePersistent(cr, fragment.pageId)
                for (filter in filters) {
                    // save the filters from the drill
                    val filterRecord = ColumnDataFilterRecord.Adapter.copy(filter)
                    filterRecord.setValuesJson(CacheRegistry.GSON.toJson(filter.values()))
                    AnalyzerUtils.saveFilterToDatabase(filterRecord)
                }
                fragment.arguments?.remove("drillFilters")
            }
            drillVariables?.let {
                for (variable in drillVariables) {
                    // A variable is persisted only when persistSettings.persistVariables is true;
                    // a null persistSettings counts as false.
                    DomoApplication.getApplicationComponent().cardService.saveVariableValue(variable, fragment.persistSettings?.persistVariables == true)
                }
                fragment.arguments?.remove("drillVariables")
            }
            // Rebinds every list row, even when neither argument was present.
            fragment.binding?.pageLayoutList?.adapter?.notifyDataSetChanged()
        }
    }
}
