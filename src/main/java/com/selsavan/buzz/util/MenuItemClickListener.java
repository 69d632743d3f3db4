/*
 * Routes a menu click to one of two profile photo pickers, chosen by the mode fixed at
 * construction. The context and listener are stored as Object and cast only when the click
 * arrives.
 */
package com.selsavan.buzz.util;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selsavan.taka.util.ProfileUtils;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public MenuItemClickListener(Object context, ActivityResultLauncher launcher, Object listener, int mode) {
        this.mode = mode;
        this.context = context;
        this.launcher = launcher;
        this.listener = listener;
    }

    public final int mode;
    public final Object context;
    public final ActivityResultLauncher launcher;
    public final Object listener;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Mode 0 needs a Fragment context and an ImageSelectedListener. Any other mode needs an
        // AppCompatActivity and a ProfileUtils.ImageSelectedListener, or the cast throws
        // ClassCastException at click time.
        switch (this.mode) {
            case 0:
                return BuzzFileUtils.Companion.onNewProfilePhotoItemSelected((Fragment) context,
                        launcher,
                        (ImageSelectedListener) listener, item);
            default:
                return ProfileUtils.selectProfilePhotoFromMenu((AppCompatActivity) this.context, this.launcher, (ProfileUtils.ImageSelectedListener) this.listener, item);
        }
    }
}
