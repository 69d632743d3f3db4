/*
 * Connects ProfileOrgChartFragment's scrollable view and org chart view to views in the inflated
 * layout, and clears both in unbind.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.taka.views.OrgChartView;

public class ProfileOrgChartFragment_ViewBinding implements Unbinder {
    private ProfileOrgChartFragment target;

    public ProfileOrgChartFragment_ViewBinding(ProfileOrgChartFragment fragment, View source) {
        this.target = fragment;
        // Bound as a plain View, so any view type is accepted under this id.
        fragment.mScrollableView = Utils.findRequiredView(source, R.id.scrollable_view, "field 'mScrollableView'");
        fragment.mOrgChart = Utils.castView(Utils.findRequiredView(source, R.id.profile_org_chart, "field 'mOrgChart'"),
                R.id.profile_org_chart, "field 'mOrgChart'", OrgChartView.class);
    }

    // Bindings are cleared once; a second unbind is rejected.
    @Override
    public void unbind() {
        ProfileOrgChartFragment target = this.target;
        // A second call throws instead of returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollableView = null;
        target.mOrgChart = null;
    }
}
