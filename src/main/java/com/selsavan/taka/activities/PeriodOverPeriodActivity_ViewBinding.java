/*
 * Binds the required period list and makes the close view, which has no field, call the activity's
 * onBackPressed on a debounced click.
 */
package com.selsavan.taka.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class PeriodOverPeriodActivity_ViewBinding implements Unbinder {
    public PeriodOverPeriodActivity_ViewBinding(final PeriodOverPeriodActivity target, View source) {
        target.mPeriodList = Utils.castView(Utils.findRequiredView(source, R.id.period_list, "field 'mPeriodList'"), R.id.period_list, "field 'mPeriodList'", RecyclerView.class);
        // Only the click handler uses this view; findRequiredView fails if close is missing from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.close, "method 'onBackPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    // Bindings are not cleared.
    @Override
    public void unbind() {
    }
}
