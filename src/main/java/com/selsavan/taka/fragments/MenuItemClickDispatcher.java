/*
 * Turns a menu-item click into a call on one of three handlers, each needing two captured objects;
 * kind selects the handler and decides what target and argument must hold.
 */
package com.selsavan.taka.fragments;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    public final int switching_field;
    public final Object target;
    public final Object argument;

    public MenuItemClickDispatcher(Object obj, Object obj2, int i) {
        this.switching_field = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.switching_field;
        if (i == 0) {
            return BuzzChannelWrapperFragment.handleAttachmentMenuItem((BuzzChannelWrapperFragment) this.target, (AppCompatActivity) this.argument, menuItem);
        }
        if (i == 1) {
            // The roles swap here: target must be the FragmentActivity and argument the
            // NewAppCardFragment, the reverse of kind 0, where the fragment comes first.
            return NewAppCardFragment.handleFileChooserItem((FragmentActivity) this.target, (NewAppCardFragment) this.argument, menuItem);
        }
        // Kind 2 and any other value reach ProfileFragment2, with target a ProfileFragment2 and
        // argument a ContactRowType.
        return ProfileFragment2.onRequestBuzzMenuItem((ProfileFragment2) this.target, (ContactFragment.ContactRowType) this.argument, menuItem);
    }
}
