/*
 * Dispatches a PopupMenu item click to one of two handlers, each given two captured objects plus
 * the item, and returns the handler's boolean as whether the click was handled.
 */
package com.selsavan.taka.fragments;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public PopupMenuItemListener(Object obj, Object obj2, int i) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.switching_field == 0) {
            return BuzzEasyModeFragment.ChannelViewHolder.onLongPressItemSelected((BuzzEasyModeFragment) this.target, (BuzzEasyModeFragment.ChannelViewHolder) this.argument, menuItem);
        }
        // For kind 1 or any non-zero value, target must be the TabBarItemViewHolder and argument
        // its TabBarItem; kind 0 instead expects the fragment first and a ChannelViewHolder
        // second.
        return PersonalizeTabBarFragment.TabBarItemViewHolder.onItemMenuClick((PersonalizeTabBarFragment.TabBarItemViewHolder) this.target, (TabBarItem) this.argument, menuItem);
    }
}
