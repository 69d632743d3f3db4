/*
 * On click, opens the dataset details for the fragment's data app in the holder's bottom sheet;
 * does nothing when the fragment has no data app id.
 */
package com.selsavan.taka.fragments

import android.view.View

class OpenDatasetDetailsClickListener(private val fragment: DataAppFragment, private val holder: DataAppFragment.AppMenuItemViewHolder) : (View)->Unit {
    override fun invoke(it: View) {
        fragment.dataAppId?.let { dataAppId ->
            holder.openFragmentInBottomsheet(
                DataAppsDatasetDetailsFragment.newInstance(dataAppId)
            )
        }
    }
}
