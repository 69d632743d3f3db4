/*
 * Forwards a click, along with the captured item list and drawer activity, to the More tab
 * handler.
 */
package com.selsavan.taka.activities;

import android.view.View;

import java.util.List;

public final class MoreNavDrawerItemClickListener implements View.OnClickListener {
    /**
     * The list is stored as given rather than copied, so changes the caller makes to it later are
     * visible at click time.
     */
    public final List items;
    public final NavigationDrawerActivity activity;

    public MoreNavDrawerItemClickListener(NavigationDrawerActivity navigationDrawerActivity, List list) {
        this.items = list;
        this.activity = navigationDrawerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NavigationDrawerActivity.MoreNavDrawerItem.handleMoreTabClick(this.items, this.activity, view);
    }
}
