/*
 * Binds ProjectsActivity's tab strip and pager from the inflated view tree and wires the add
 * button to open ProjectEditActivity. findRequiredView throws when an id is missing, so a layout
 * without one of these ids fails at bind time rather than later.
 */
package com.selsavan.taka.activities;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.client.ui.ClickGuard;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.google.android.material.tabs.TabLayout;

public class ProjectsActivity_ViewBinding implements Unbinder {
    public ProjectsActivity_ViewBinding(final ProjectsActivity target, View view) {
        target.mTabs = Utils.castView(
                Utils.findRequiredView(view, R.id.projects_tabs, "field \'mTabs\'"),
                R.id.projects_tabs, "field \'mTabs\'", TabLayout.class);
        target.mPager = Utils.castView(
                Utils.findRequiredView(view, R.id.projects_pager, "field 'mPager'"),
                R.id.projects_pager, "field 'mPager'", ViewPager.class);

        // A click must pass both the debouncing listener and ClickGuard.isClickAllowed before the
        // edit screen opens, with the projectId extra put explicitly as null.
        Utils.findRequiredView(view, R.id.projects_add_fab, "method 'addProject'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.isClickAllowed()) {
                    Intent intent = new Intent(target, ProjectEditActivity.class);
                    intent.putExtra("projectId", (String) null);
                    target.startActivity(intent);
                    // The edit screen enters with default_in while this one plays stay.
                    target.overridePendingTransition(R.anim.default_in, R.anim.stay);
                }
            }
        });
    }

    public void unbind() {
    }
}
