/*
 * Forwards popup menu clicks to one of two static handlers chosen by classId, casting the stored
 * AppCompatActivity to DateRangeActivity for id 0 or to ProjectEditActivity otherwise. The
 * handler's boolean is returned to PopupMenu, which reads true as the click having been handled.
 */
package com.selsavan.taka.activities;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;

public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int classId;

    public PopupMenuItemClickListener(AppCompatActivity appCompatActivity, int classId) {
        this.classId = classId;
        this.activity = appCompatActivity;
    }

    public final AppCompatActivity activity;

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.classId) {
            case 0:
                return DateRangeActivity.onLastXIntervalSelected((DateRangeActivity) this.activity, menuItem);
            default:
                return ProjectEditActivity.onPrivacyMenuItemSelected((ProjectEditActivity) this.activity, menuItem);
        }
    }
}
