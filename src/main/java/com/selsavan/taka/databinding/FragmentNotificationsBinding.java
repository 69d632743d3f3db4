/*
 * Binds the notifications layout: a FrameLayout root containing a list, a swipe-refresh layout, a
 * scrollable empty-channel container with its empty-channel view, and an empty view. inflate
 * builds the tree from fragment_notifications and hands it to bind. bind resolves five children by
 * id in a fixed order and reuses the root itself as contentContainer. Every field is set once in
 * the private constructor, so a binding either holds all of these views or is never created.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.Buzz2EmptyChannelView;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyRecyclerView buzz2List;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout buzz2SwipeRefreshLayout;

  /**
   * The same object as rootView; bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ScrollView emptyChannelContainer;

  @NonNull
  public final Buzz2EmptyChannelView emptyChannelView;

  @NonNull
  public final EmptyView emptyView;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyRecyclerView buzz2List,
      @NonNull ToolbarWatchingSwipeRefreshLayout buzz2SwipeRefreshLayout,
      @NonNull FrameLayout contentContainer, @NonNull ScrollView emptyChannelContainer,
      @NonNull Buzz2EmptyChannelView emptyChannelView, @NonNull EmptyView emptyView) {
    this.rootView = rootView;
    this.buzz2List = buzz2List;
    this.buzz2SwipeRefreshLayout = buzz2SwipeRefreshLayout;
    this.contentContainer = contentContainer;
    this.emptyChannelContainer = emptyChannelContainer;
    this.emptyChannelView = emptyChannelView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation while attachToRoot stays false. The manual
    // addView afterwards runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming that view.
    // For example, if buzz2List is found but buzz2SwipeRefreshLayout is missing, the block exits
    // with id equal to R.id.buzz2SwipeRefreshLayout, and the later views are never looked up. Only
    // the first missing view in this order is reported.
    missingId: {
      id = R.id.buzz2List;
      EmptyRecyclerView buzz2List = ViewBindings.findChildViewById(rootView, id);
      if (buzz2List == null) {
        break missingId;
      }

      id = R.id.buzz2SwipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout buzz2SwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (buzz2SwipeRefreshLayout == null) {
        break missingId;
      }

      // The root is reused as contentContainer. A root that is not a FrameLayout throws
      // ClassCastException here, before the remaining lookups.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.emptyChannelContainer;
      ScrollView emptyChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelContainer == null) {
        break missingId;
      }

      id = R.id.emptyChannelView;
      Buzz2EmptyChannelView emptyChannelView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChannelView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((FrameLayout) rootView, buzz2List,
          buzz2SwipeRefreshLayout, contentContainer, emptyChannelContainer, emptyChannelView,
          emptyView);
    }
    // Reached only by a break. getResourceName renders the failing id as package:type/entry for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
