/*
 * Does the same steps as PageLayoutRefreshCallback: the adapters argument is ignored and the
 * reload is posted to the fragment's view, so a null view means no reload.
 */
package com.selsavan.taka.fragments

import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.FilterViewRecord
import com.selsavan.taka.model.contracts.PageCardSegmentDefinitions

internal class PageLayoutStartCallback(val fragment: PageLayoutFragment) : (Array<FilterViewRecord.Adapter>?) -> Unit {
    override fun invoke(adapters: Array<FilterViewRecord.Adapter>?) {
        fragment.getView()?.post { reloadPageDataOnStart(fragment) }
    }

    companion object {
        @JvmStatic
        fun reloadPageDataOnStart(fragment: PageLayoutFragment) {
            // Skipped when isFragmentGone reports true; otherwise restarts loader 74 with the
            // fragment as callbacks and notifies observers of the segment URI.
            if (!fragment.isFragmentGone()) {
                fragment.initOrRestartLoader(74, null, fragment);
                DomoApplication.get().contentResolver.notifyChange(PageCardSegmentDefinitions.CONTENT_URI, null)
            }
        }
    }

}
