/*
 * Sort field and order holder for the app store filter sheet.
 */
package com.selsavan.taka.viewmodels

import androidx.lifecycle.ViewModel
import com.selsavan.taka.adapters.SortSheetAdapter

class AppStoreFilterViewModel : ViewModel(), SortSheetAdapter.SortableViewModel {

    override var sortBy: String? = null

    override var sortOrder: String? = null
}
