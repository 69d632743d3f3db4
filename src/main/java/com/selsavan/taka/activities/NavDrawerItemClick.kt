/*
 * Click callback for a drawer item: runs the item's click listener when present, then calls
 * toggleMoreMenu(true) on the activity.
 */
package com.selsavan.taka.activities

import android.view.View
import com.selsavan.taka.model.NavigationDrawerItem

internal class NavDrawerItemClick(private val item: NavigationDrawerItem, private val activity: NavigationDrawerActivity) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        item.onClickListener?.onClick(view)
        activity.toggleMoreMenu(true)
    }
}
