package com.selsavan.taka.activities

import android.view.View

// Clickhandler for when a user clicks on a filter option.
internal class FilterOptionClickHandler(private val holder: FilterOptionsFragment.FilterOptionViewHolder) :
    Function1<View, Unit> {
    /**
     * Selecting the item is delegated to the holder; the clicked view is not used.
     */
    override fun invoke(view: View) {
        holder.selectItem()
        return Unit
    }
}
