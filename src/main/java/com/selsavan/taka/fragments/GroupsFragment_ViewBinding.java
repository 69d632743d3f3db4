/*
 * Connects GroupsFragment's tabs, its two group lists with their containers and empty views, and
 * its refresh layout to views in the inflated layout. Each lookup uses Utils.findRequiredView, so
 * a missing id throws while binding. unbind sets all eight fields back to null.
 */
package com.selsavan.taka.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public class GroupsFragment_ViewBinding implements Unbinder {
    private GroupsFragment target;

    public GroupsFragment_ViewBinding(GroupsFragment fragment, View source) {
        this.target = fragment;
        // castView throws if the found view is not of the declared type, so layout changes must
        // keep these widget classes.
        fragment.mTabs = Utils.castView(Utils.findRequiredView(source, R.id.fragment_group_tabs, "field 'mTabs'"),
                R.id.fragment_group_tabs, "field 'mTabs'", TabLayout.class);
        // The containers are bound as plain View with no cast, so any view type works for these
        // ids.
        fragment.mMyGroupsContainer = Utils.findRequiredView(source, R.id.groups_container_my, "field 'mMyGroupsContainer'");
        fragment.mAllGroupsContainer = Utils.findRequiredView(source, R.id.groups_container_all, "field 'mAllGroupsContainer'");
        // The "my" and "all" sides each get a list and an empty view bound from separate ids, in
        // parallel.
        fragment.mMyGroupsList = Utils.castView(Utils.findRequiredView(source, R.id.groups_list_my, "field 'mMyGroupsList'"),
                R.id.groups_list_my, "field 'mMyGroupsList'", EmptyRecyclerView.class);
        fragment.mAllGroupsList = Utils.castView(Utils.findRequiredView(source, R.id.groups_list_all, "field 'mAllGroupsList'"),
                R.id.groups_list_all, "field 'mAllGroupsList'", EmptyRecyclerView.class);
        fragment.mMyEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view_my, "field 'mMyEmptyView'"),
                R.id.empty_view_my, "field 'mMyEmptyView'", EmptyView.class);
        fragment.mAllEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view_all, "field 'mAllEmptyView'"),
                R.id.empty_view_all, "field 'mAllEmptyView'", EmptyView.class);
        fragment.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.groups_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.groups_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", ToolbarWatchingSwipeRefreshLayout.class);
    }

    // Clears the bindings.
    @Override
    public void unbind() {
        GroupsFragment target = this.target;
        // A repeated unbind returns without doing anything, unlike some sibling bindings that
        // throw.
        if (target == null) return;
        this.target = null;

        target.mTabs = null;
        target.mMyGroupsContainer = null;
        target.mAllGroupsContainer = null;
        target.mMyGroupsList = null;
        target.mAllGroupsList = null;
        target.mMyEmptyView = null;
        target.mAllEmptyView = null;
        target.mSwipeRefreshLayout = null;
    }
}
