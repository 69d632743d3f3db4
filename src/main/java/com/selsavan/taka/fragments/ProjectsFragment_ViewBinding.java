/*
 * Connects ProjectsFragment's content container, project list, empty view and refresh layout to
 * views in the inflated layout. Each lookup throws if its id is missing or the view has the wrong
 * type. unbind clears the four fields once.
 */
package com.selsavan.taka.fragments;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public class ProjectsFragment_ViewBinding implements Unbinder {
    private ProjectsFragment target;

    public ProjectsFragment_ViewBinding(ProjectsFragment fragment, View source) {
        this.target = fragment;
        // This container is kept on the fragment, so unbind must null it along with the other
        // fields.
        fragment.mContainer = Utils.castView(Utils.findRequiredView(source, R.id.project_content_container, "field 'mContainer'"),
                R.id.project_content_container, "field 'mContainer'", ViewGroup.class);
        fragment.mProjectsList = Utils.castView(Utils.findRequiredView(source, R.id.projects_list, "field 'mProjectsList'"),
                R.id.projects_list, "field 'mProjectsList'", EmptyRecyclerView.class);
        fragment.mEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"),
                R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        fragment.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.projects_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.projects_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", ToolbarWatchingSwipeRefreshLayout.class);
    }

    // Bindings are cleared.
    @Override
    public void unbind() {
        ProjectsFragment fragment = target;
        // A repeated call returns without touching the fragment.
        if (fragment == null) {
            return;
        }
        target = null;

        fragment.mContainer = null;
        fragment.mProjectsList = null;
        fragment.mEmptyView = null;
        fragment.mSwipeRefreshLayout = null;
    }
}
