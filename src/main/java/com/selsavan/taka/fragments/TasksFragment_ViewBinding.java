/*
 * Connects TasksFragment's task list, empty view, refresh layout and no-tasks panel to views in
 * the inflated layout. Each lookup throws if its id is missing or its view has the wrong type.
 * unbind clears the four stored fields, and a repeated call does nothing.
 */
package com.selsavan.taka.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public class TasksFragment_ViewBinding implements Unbinder {
    private TasksFragment target;

    public TasksFragment_ViewBinding(TasksFragment fragment, View source) {
        this.target = fragment;
        // The container must be present, but the fragment keeps no reference to it.
        Utils.castView(Utils.findRequiredView(source, R.id.main_content_container, "field 'mContainer'"),
                R.id.main_content_container, "field 'mContainer'", ViewGroup.class);
        // The fragment's mProjectsList field holds the list found under the tasks_list id.
        fragment.mProjectsList = Utils.castView(Utils.findRequiredView(source, R.id.tasks_list, "field 'mProjectsList'"),
                R.id.tasks_list, "field 'mProjectsList'", EmptyRecyclerView.class);
        fragment.mEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"),
                R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        fragment.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.tasks_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.tasks_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", ToolbarWatchingSwipeRefreshLayout.class);
        // The no-tasks panel is looked up under noTasksActivity and must be a LinearLayout.
        fragment.mNoTasks = Utils.castView(Utils.findRequiredView(source, R.id.noTasksActivity, "field 'mNoTasks'"),
                R.id.noTasksActivity, "field 'mNoTasks'", LinearLayout.class);
    }

    // Bindings are cleared on unbind.
    @Override
    public void unbind() {
        TasksFragment target = this.target;
        if (target == null) {
            return;
        }
        // Only the four stored fields are cleared, because the container was checked but never
        // kept.
        this.target = null;
        target.mProjectsList = null;
        target.mEmptyView = null;
        target.mSwipeRefreshLayout = null;
        target.mNoTasks = null;
    }
}
