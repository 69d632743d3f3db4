/*
 * Gives typed access to the edit-config screen: an add button, an app bar, a coordinator
 * container, a swipe-refresh layout, a list and a nested ToolbarBinding. inflate builds
 * R.layout.activity_edit_config and passes the root to bind. bind looks up each required child by
 * id in a fixed order and either returns an instance with every field set or throws on the first
 * id it cannot find. The private constructor only stores what bind found.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEditConfigBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton add;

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
  public static ActivityEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent supply layout params; attaching is
    // done below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_config, parent, false);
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

  private ActivityEditConfigBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton add, @NonNull AppBarLayout appbarLayout,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull RecyclerView list,
      @NonNull FrameLayout mainContentContainer,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.appbarLayout = appbarLayout;
    this.coordinatorContainer = coordinatorContainer;
    this.list = list;
    this.mainContentContainer = mainContentContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditConfigBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves it holding the first id that
    // was not found, and falling off the end never happens because the block returns.
    missingId: {
      id = R.id.add;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has that id.
      FloatingActionButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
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

      // mainContentContainer is the root FrameLayout itself, so it needs no lookup; a
      // non-FrameLayout root throws ClassCastException here, before the last two ids are checked.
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
      // The field keeps a ToolbarBinding built from this view rather than the raw view, so
      // toolbar's own children are bound too.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityEditConfigBinding((FrameLayout) rootView, add, appbarLayout,
          coordinatorContainer, list, mainContentContainer, swipeRefreshLayout, binding_toolbar);
    }
    // Reached only by a break. For example, if add, appbar_layout and coordinator_container are
    // found but list is not, id still holds R.id.list and the message ends with its resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
