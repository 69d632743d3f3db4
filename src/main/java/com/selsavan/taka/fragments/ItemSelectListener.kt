/*
 * Runs the optional onItemsSelected callback with only this item, then dismisses the fragment.
 */
package com.selsavan.taka.fragments

import android.view.View

internal class ItemSelectListener(val fragment: SlicerSpinnerDialogFragment, val item: String) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.onItemsSelected?.onItemsSelected(arrayOf(item))
        fragment.dismiss()
    }
}
