/*
 * Connects PeopleFragment's tab strip and view pager to views in the inflated layout, and clears
 * both fields in unbind.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.google.android.material.tabs.TabLayout;

public class PeopleFragment_ViewBinding implements Unbinder {
    private PeopleFragment target;

    public PeopleFragment_ViewBinding(PeopleFragment fragment, View source) {
        this.target = fragment;
        fragment.mTabs = Utils.castView(Utils.findRequiredView(source, R.id.activity_people_tabs, "field 'mTabs'"),
                R.id.activity_people_tabs, "field 'mTabs'", TabLayout.class);
        fragment.mPager = Utils.castView(Utils.findRequiredView(source, R.id.activity_people_pager, "field 'mPager'"),
                R.id.activity_people_pager, "field 'mPager'", ViewPager.class);
    }

    // Bindings are cleared.
    @Override
    public void unbind() {
        PeopleFragment target = this.target;
        // A repeated call returns quietly; target is cleared before the fields so the work runs
        // only once.
        if (target == null) return;
        this.target = null;

        target.mTabs = null;
        target.mPager = null;
    }
}
