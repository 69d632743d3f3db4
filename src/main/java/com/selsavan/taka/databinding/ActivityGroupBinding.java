/*
 * Wraps the activity_group layout and keeps direct references to its views, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind, and bind can also
 * be used on a tree that already exists. bind throws a NullPointerException naming the first
 * required child id it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityGroupBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  /**
   * Sub-binding built from the child with id group; its own bind runs while this binding is being
   * bound.
   */
  @NonNull
  public final GroupDetailsBinding group;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Same object as rootView, because bind casts the root into both slots instead of looking it up
   * among the children.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private ActivityGroupBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull GroupDetailsBinding group, @NonNull ScrollView scrollView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.group = group;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent while
    // still returning the layout root itself, which bind needs; with true it would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_group, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group;
      View group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      // Runs before scrollView is checked, so an exception from the nested bind surfaces ahead of
      // a missing scrollView.
      GroupDetailsBinding binding_group = GroupDetailsBinding.bind(group);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a
      // ToolbarWatchingSwipeRefreshLayout throws ClassCastException here.
      return new ActivityGroupBinding((ToolbarWatchingSwipeRefreshLayout) rootView, binding_group,
          scrollView, (ToolbarWatchingSwipeRefreshLayout) rootView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
