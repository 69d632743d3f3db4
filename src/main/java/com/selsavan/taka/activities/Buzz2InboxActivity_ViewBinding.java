/*
 * Finds the required toolbar view in source, casts it to Toolbar and stores it in the activity's
 * mToolbar; the lookup fails if the id is missing.
 */
package com.selsavan.taka.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class Buzz2InboxActivity_ViewBinding implements Unbinder {
    public Buzz2InboxActivity_ViewBinding(Buzz2InboxActivity target, View source) {
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
