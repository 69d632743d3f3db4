/*
 * Passes a click, with the clicked view and this holder's tab bar item, to the holder's context
 * menu handler.
 */
package com.selsavan.taka.fragments

import android.view.View

class TabBarItemMenuClickAction(
    private val holder: PersonalizeTabBarFragment.TabBarItemViewHolder,
    private val item: TabBarItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.contextMenuClicked(view, item)
    }
}
