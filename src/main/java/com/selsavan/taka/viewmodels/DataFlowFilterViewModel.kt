/*
 * Filter view model saving its applied filters under the data-flow key.
 */
package com.selsavan.taka.viewmodels

import androidx.lifecycle.SavedStateHandle

class DataFlowFilterViewModel(
    state: SavedStateHandle
) : DataCenterFilterViewModel(state, "dataFlowAppliedFilters")
