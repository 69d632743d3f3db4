/*
 * Binds SelectDateRangeActivity's date range list and layout by id and reads the row height
 * dimension into a field. The height is taken from the resources of the bound view's context, so
 * it follows that context's density and configuration.
 */
package com.selsavan.taka.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class SelectDateRangeActivity_ViewBinding implements Unbinder {
    public SelectDateRangeActivity_ViewBinding(SelectDateRangeActivity target, View view) {
        target.mDateRangeList = Utils.castView(Utils.findRequiredView(view,
                R.id.date_range_list, "field \'mDateRangeList\'"), R.id.date_range_list, "field \'mDateRangeList\'", RecyclerView.class);

        target.mDateRangeLayout = Utils.castView(
                Utils.findRequiredView(view, R.id.date_range_layout, "field 'mDateRangeLayout'"),
                R.id.date_range_layout, "field 'mDateRangeLayout'", ViewGroup.class);

        Context context = view.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to whole pixels and gives at least 1 pixel for any non-zero
        // size.
        target.mDateRangeRowHeight = res.getDimensionPixelSize(R.dimen.date_range_row_height);
    }

    public void unbind() {

    }
}
