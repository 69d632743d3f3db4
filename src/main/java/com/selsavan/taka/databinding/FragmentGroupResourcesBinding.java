/*
 * Wraps fragment_group_resources, a swipe-refresh root that contains an empty-state message, a
 * floating action button, a GIF loading image and a resource list. The inflate overloads create
 * the tree and pass its root to bind. bind checks the four children in order and then reuses the
 * root for the swipeRefreshLayout field. If any child is absent, bind throws a
 * NullPointerException naming the first missing id, and no holder is created.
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

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentGroupResourcesBinding implements ViewBinding {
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
   * Only bind calls this, after all four lookups have succeeded.
   */
  private FragmentGroupResourcesBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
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
  public static FragmentGroupResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no container for layout params and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the optional addView below is the only way the root joins
    // parent. That call needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupResourcesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    // Checked in the order emptyViewMessage, floatingActionButton, loadingImageView, resourceList.
    // If loadingImageView and resourceList are both missing, the break after loadingImageView
    // leaves id at R.id.loadingImageView, so that is the id named.
    missingId: {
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

      // The root also serves as swipeRefreshLayout; a root of another type throws
      // ClassCastException here.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentGroupResourcesBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          emptyViewMessage, floatingActionButton, loadingImageView, resourceList, swipeRefreshLayout);
    }
    // id still holds the id of the failed lookup, because each assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
