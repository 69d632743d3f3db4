/*
 * Click callback that runs the item's click listener, if any, and afterwards calls
 * toggleMoreMenu(true) on the owning activity.
 */
package com.selsavan.taka.activities

import android.view.View
import com.selsavan.taka.model.NavigationDrawerItem

internal class TabColorClick(private val item: NavigationDrawerItem, private val activity: NavigationDrawerActivity) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        item.onClickListener?.onClick(view)
        activity.toggleMoreMenu(true)
    }
}
