/*
 * Acts as a menu item click listener that sends each click, with a receiver and payload fixed at
 * construction, to one of two static handlers. The handler's boolean becomes the listener's
 * consumed result.
 */
package com.selsavan.taka.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.selsavan.taka.model.contracts.User;
import com.selsavan.taka.views.ApprovalDetailsToolbarView;
import com.selsavan.taka.views.MenuItemApprovalAction;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final KeyEvent.Callback receiver;
    public final Object payload;

    public MenuItemClickDispatcher(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.receiver = callback;
        this.payload = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = this.kind;
        Object obj = this.payload;
        KeyEvent.Callback callback = this.receiver;
        // Kind 0 needs an Activity receiver and a User payload; any other kind needs an
        // ApprovalDetailsToolbarView and a MenuItemApprovalAction. Any other pairing throws
        // ClassCastException.
        switch (i) {
            case 0:
                return ContactUtils.handleEmailSheetItem((Activity) callback, (User) obj, menuItem);
            default:
                return ApprovalDetailsToolbarView.handleMenuItemClick((ApprovalDetailsToolbarView) callback, (MenuItemApprovalAction) obj, menuItem);
        }
    }
}
