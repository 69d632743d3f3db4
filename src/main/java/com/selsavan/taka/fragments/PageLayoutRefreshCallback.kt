/*
 * Callback that ignores the filter adapters it is given and posts a page reload onto the
 * fragment's view queue; with no view, nothing is reloaded.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions

internal class PageLayoutRefreshCallback(val fragment: PageLayoutFragment) : (Array<FilterViewRecord.Adapter>?) -> Unit {
    override fun invoke(adapters: Array<FilterViewRecord.Adapter>?) {
        fragment.getView()?.post { reloadPageData(fragment) }
    }

    companion object {
        @JvmStatic
        fun reloadPageData(fragment: PageLayoutFragment) {
            // Skipped when isFragmentGone reports true; otherwise restarts loader 74 with the
            // fragment as callbacks and notifies observers of the segment URI.
            if (!fragment.isFragmentGone()) {
                fragment.initOrRestartLoader(74, null, fragment);
                DomoApplication.get().contentResolver.notifyChange(PageCardSegmentDefinitions.CONTENT_URI, null)
            }
        }
    }
}
