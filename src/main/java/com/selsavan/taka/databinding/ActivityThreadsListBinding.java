/*
 * Binds the activity_threads_list layout: a CoordinatorLayout root holding a LinearLayout
 * container, a TextView, a FloatingActionButton, a ToolbarWatchingSwipeRefreshLayout and an
 * EmptyRecyclerView. There is no included layout, so every field is a direct view found by id. The
 * inflate overloads create the tree and call bind. bind resolves the five children in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityThreadsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout emptyChannelContainer;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as EmptyRecyclerView, so the lookup succeeds only if the view with id threadList is of
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView threadList;

  private ActivityThreadsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout emptyChannelContainer, @NonNull TextView emptyView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EmptyRecyclerView threadList) {
    this.rootView = rootView;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyView = emptyView;
    this.floatingActionButton = floatingActionButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.threadList = threadList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThreadsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThreadsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into parent with attachToRoot false gives the root layout params for that parent
    // while keeping the root itself as the return value. addView then attaches it if requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_threads_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThreadsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyChannelContainer;
      LinearLayout emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.threadList;
      EmptyRecyclerView threadList = ViewBindings.findChildViewById(rootView, id);
      if (threadList == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The root cast requires a CoordinatorLayout
      // root.
      return new ActivityThreadsListBinding((CoordinatorLayout) rootView, emptyChannelContainer,
          emptyView, floatingActionButton, swipeRefreshLayout, threadList);
    }
    // This line is reached only by a break, with id set to the lookup that failed. For example, a
    // tree missing only threadList yields the resource name of R.id.threadList.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
