/*
 * Holds typed references to the views of the activity_group_resources layout: a message text, a
 * floating action button, a GIF loading image, an EmptyRecyclerView list and the swipe-refresh
 * root. inflate builds the tree and hands it to bind. bind looks up each child by id in a fixed
 * order and stops at the first absent one with a NullPointerException that names it. The
 * swipe-refresh layout is the root itself, so getRoot and swipeRefreshLayout return the same
 * object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import pl.droidsonroids.gif.GifImageView;

public final class ActivityGroupResourcesBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final EmptyRecyclerView resourceList;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Arguments are positional, so swapping two of the same type would still compile but bind the
   * wrong views.
   */
  private ActivityGroupResourcesBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView emptyViewMessage, @NonNull FloatingActionButton floatingActionButton,
      @NonNull GifImageView loadingImageView, @NonNull EmptyRecyclerView resourceList,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyViewMessage = emptyViewMessage;
    this.floatingActionButton = floatingActionButton;
    this.loadingImageView = loadingImageView;
    this.resourceList = resourceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not parent; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_group_resources, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupResourcesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest one here is
      // reported.
      id = R.id.emptyViewMessage;
      TextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.resourceList;
      EmptyRecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
      if (resourceList == null) {
        break missingId;
      }

      // All four children are present at this point; the root fills both the root and
      // swipeRefreshLayout slots, and the cast throws ClassCastException if the layout root has
      // another type.
      return new ActivityGroupResourcesBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          emptyViewMessage, floatingActionButton, loadingImageView, resourceList,
          (ToolbarWatchingSwipeRefreshLayout) rootView);
    }
    // Reached only through a break, so id still holds the failed id, for example R.id.resourceList
    // when only the list is missing.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
