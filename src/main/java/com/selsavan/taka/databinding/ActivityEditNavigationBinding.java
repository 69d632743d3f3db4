/*
 * Gives typed access to the edit-navigation screen: app bar, coordinator container, list,
 * swipe-refresh layout and a nested ToolbarBinding. Either inflate overload builds
 * R.layout.activity_edit_navigation and passes its root to bind. bind resolves the required
 * children by id in a fixed order and either returns a populated instance or throws
 * NullPointerException naming the first missing id. Unlike the edit-config layout, no add button
 * is looked up.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditNavigationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the view is attached by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityEditNavigationBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout coordinatorContainer,
      @NonNull RecyclerView list, @NonNull FrameLayout mainContentContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.coordinatorContainer = coordinatorContainer;
    this.list = list;
    this.mainContentContainer = mainContentContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first, so any break leaves id naming exactly the view that
    // was missing.
    missingId: {
      id = R.id.appbar_layout;
      // A null result means no view with this id exists under rootView; the root itself is not
      // matched.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_container;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root FrameLayout doubles as mainContentContainer, so both fields refer to the same
      // object; a different root type throws ClassCastException here.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarBinding.bind and the field stores that binding, not
      // the view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityEditNavigationBinding((FrameLayout) rootView, appbarLayout,
          coordinatorContainer, list, mainContentContainer, swipeRefreshLayout, binding_toolbar);
    }
    // Only a break reaches this point: getResourceName turns the stored id into a readable name,
    // e.g. a missing swipe_refresh_layout gives a message ending in id/swipe_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
