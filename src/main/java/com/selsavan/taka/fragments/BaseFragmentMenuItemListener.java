/*
 * Dispatches a menu-item click to one of three fragment handlers chosen by the construction-time
 * int, returning that handler's boolean as the listener result, which Android reads as whether the
 * click was consumed.
 */
package com.selsavan.taka.fragments;

import android.view.MenuItem;

public final class BaseFragmentMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final int switching_field;
    public final BaseFragment fragment;

    public BaseFragmentMenuItemListener(BaseFragment baseFragment, int i) {
        this.switching_field = i;
        this.fragment = baseFragment;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.switching_field;
        if (i == 0) {
            return BuzzChannelWithHeadersFragment.onConversationDetailsClick((BuzzChannelWithHeadersFragment) this.fragment, menuItem);
        }
        // Any value other than 0 and 1, such as 2, reaches the NewKpiCardFragment handler; exactly
        // 1 falls through to NewCardContainerFragment.
        if (i != 1) {
            return NewKpiCardFragment.onAnnotationMenuItemSelected((NewKpiCardFragment) this.fragment, menuItem);
        }
        return NewCardContainerFragment.onShareMenuItem((NewCardContainerFragment) this.fragment, menuItem);
    }
}
