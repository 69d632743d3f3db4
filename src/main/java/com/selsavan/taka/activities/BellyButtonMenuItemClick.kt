/*
 * View click callback that runs the drawer item's click listener, if one is set, then calls
 * toggleMoreMenu(true) on the activity.
 */
package com.selsavan.taka.activities

import android.view.View
import com.selsavan.taka.model.NavigationDrawerItem

class BellyButtonMenuItemClick(private val item: NavigationDrawerItem, private val activity: NavigationDrawerActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        item.onClickListener?.onClick(view)
        activity.toggleMoreMenu(true)
    }
}
