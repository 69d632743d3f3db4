package com.selsavan.taka.viewmodels

import androidx.lifecycle.SavedStateHandle

/**
 * Implementation of the Base Data Center Filter View Model that operates on the Data Sources filter list.
 */
class DataSourceFilterViewModel(state: SavedStateHandle) : DataCenterFilterViewModel(state, "dataSourceAppliedFilters")
