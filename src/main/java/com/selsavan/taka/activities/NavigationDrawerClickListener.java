/*
 * Click listener for two navigation drawer controls. Variant 0 routes to the notifications handler
 * and any other value to the settings handler, and each handler receives the activity and the
 * clicked view.
 */
package com.selsavan.taka.activities;

import android.view.View;

public final class NavigationDrawerClickListener implements View.OnClickListener {
    public final int variant;
    public final NavigationDrawerActivity activity;

    public NavigationDrawerClickListener(NavigationDrawerActivity navigationDrawerActivity, int variant) {
        this.variant = variant;
        this.activity = navigationDrawerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        NavigationDrawerActivity navigationDrawerActivity = this.activity;
        // Only 0 is tested explicitly, so a variant of 1, 2 or -1 all go to settings.
        switch (variant) {
            case 0:
                NavigationDrawerActivity.handleNotificationsHomeClick(navigationDrawerActivity, view);
                return;
            default:
                NavigationDrawerActivity.handleSettingsHomeClick(navigationDrawerActivity, view);
                return;
        }
    }
}
