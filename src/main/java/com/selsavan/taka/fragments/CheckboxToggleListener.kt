package com.selsavan.taka.fragments

import android.view.View

// Toggles the item's checkbox when the item view is clicked
internal class CheckboxToggleListener(val item: SlicerSpinnerDialogFragment.SpinnerListItem) : (View) -> Unit {
    override fun invoke(view: View) {
        // Setting isChecked also fires any change listener on the checkbox.
        item.itemBinding.checkbox.isChecked = !item.itemBinding.checkbox.isChecked
    }
}
