/*
 * Keeps a filter screen's search, sort and selected filter ids, the ids living in SavedStateHandle
 * LiveData under a subclass-chosen key. Changes are posted, so observers see them asynchronously.
 */
package com.selsavan.taka.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.selsavan.taka.adapters.SortSheetAdapter
import com.selsavan.taka.data.room.entity.SavedSearch

open class DataCenterFilterViewModel(
    state: SavedStateHandle,
    liveDataKey: String
) : ViewModel(), SortSheetAdapter.SortableViewModel {

    val filters by lazy {
        state.getLiveData<ArrayList<String>>(liveDataKey)
    }

    var appliedSavedSearch: SavedSearch? = null

    var searchString: String? = null

    final override var sortBy: String? = null

    final override var sortOrder: String? = null

    fun clearFilters() {
        filters.value = null
    }

    /**
     * False when no list is stored.
     */
    fun contains(id: String) = filters.value?.contains(id) == true

    fun toggleFilter(id: String) {
        filters.toggleValue(id)
    }

    private fun MutableLiveData<ArrayList<String>>.hasValue() =
        value.let { !it.isNullOrEmpty() }

    private fun MutableLiveData<ArrayList<String>>.onlyValue(value: String) =
        postValue(arrayListOf(value))

    /**
     * With no list, posts a one-item list; otherwise adds or removes the id in place and posts the
     * same list, so removing the last id leaves an empty list, not null.
     */
    private fun MutableLiveData<ArrayList<String>>.toggleValue(value: String) {
        val tags = this.value
        postValue(
            if (tags == null) arrayListOf(value) else {
                if (tags.contains(value)) tags.remove(value) else tags.add(value)
                tags
            }
        )
    }
}
