/*
 * On click, opens the details of the fragment's data app in the holder's bottom sheet; does
 * nothing without a data app id.
 */
package com.selsavan.taka.fragments

import android.view.View

class OpenDetailsClickListener(private val fragment: DataAppFragment, private val holder: DataAppFragment.AppMenuItemViewHolder) : (View)->Unit {
    override fun invoke(it: View) {
        fragment.dataAppId?.let { dataAppId ->
            holder.openFragmentInBottomsheet(DataAppsDetailsFragment.newInstance(dataAppId))
        }
    }
}
