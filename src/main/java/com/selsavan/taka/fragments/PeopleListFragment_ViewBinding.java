/*
 * Connects PeopleListFragment's people list, fast scroller, empty-state views and refresh layout
 * to views in the inflated layout. Each id must be present and of the cast type, otherwise binding
 * throws. unbind clears the five stored fields, and a repeated call does nothing.
 */
package com.selsavan.taka.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.views.EmptyPeopleView;
import com.selsavan.taka.views.FastScroller.FastScroller;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public class PeopleListFragment_ViewBinding implements Unbinder {
    private PeopleListFragment target;

    public PeopleListFragment_ViewBinding(PeopleListFragment fragment, View source) {
        this.target = fragment;
        // The container must be present, but the fragment keeps no reference to it.
        Utils.castView(Utils.findRequiredView(source, R.id.main_content_container, "field 'mContainer'"),
                R.id.main_content_container, "field 'mContainer'", ViewGroup.class);
        // The people list is looked up under the card_list id.
        fragment.mPeopleList = Utils.castView(Utils.findRequiredView(source, R.id.card_list, "field 'mPeopleList'"),
                R.id.card_list, "field 'mPeopleList'", EmptyRecyclerView.class);
        // FastScroller is type-checked here, so the view under this id must be that exact class or
        // a subclass.
        fragment.mFastScroller = Utils.castView(Utils.findRequiredView(source, R.id.fast_scroller, "field 'mFastScroller'"),
                R.id.fast_scroller, "field 'mFastScroller'", FastScroller.class);
        // The empty state is split into a ScrollView container and an EmptyPeopleView, each bound
        // from its own id.
        fragment.mEmptyViewContainer = Utils.castView(
                Utils.findRequiredView(source, R.id.empty_view_container, "field 'mEmptyViewContainer'"),
                R.id.empty_view_container, "field 'mEmptyViewContainer'", ScrollView.class);
        fragment.mEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'"),
                R.id.empty_view, "field 'mEmptyView'", EmptyPeopleView.class);
        fragment.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.people_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.people_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", ToolbarWatchingSwipeRefreshLayout.class);
    }

    // Bindings are cleared once; later calls do nothing.
    @Override
    public void unbind() {
        PeopleListFragment target = this.target;
        if (target == null) {
            return;
        }
        // The container checked in the constructor was never stored, so there is nothing to clear
        // for it here.
        this.target = null;
        target.mPeopleList = null;
        target.mFastScroller = null;
        target.mEmptyViewContainer = null;
        target.mEmptyView = null;
        target.mSwipeRefreshLayout = null;
    }
}
