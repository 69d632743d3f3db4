/*
 * Binds PublicationGroupActivity's tile list, swipe-refresh layout and main container by id,
 * casting each to its field type. findRequiredView throws if an id is missing and castView throws
 * if the view has another type. The layout must therefore provide all three, as a RecyclerView, a
 * SwipeRefreshLayout and a ViewGroup.
 */
package com.selsavan.taka.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavan.android.R;

public class PublicationGroupActivity_ViewBinding implements Unbinder {
    public PublicationGroupActivity_ViewBinding(PublicationGroupActivity target, View view) {
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.tileList, "field \'mRecyclerView\'"),
                R.id.tileList, "field \'mRecyclerView\'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(view,
                R.id.swipeRefresh, "field \'mSwipeRefreshLayout\'"), R.id.swipeRefresh, "field \'mSwipeRefreshLayout\'", SwipeRefreshLayout.class);

        target.mMainContainer = Utils.castView(
                Utils.findRequiredView(view, R.id.mainContentContainer, "field 'mMainContainer'"),
                R.id.mainContentContainer, "field 'mMainContainer'", ViewGroup.class);
    }

    public void unbind() {

    }
}
