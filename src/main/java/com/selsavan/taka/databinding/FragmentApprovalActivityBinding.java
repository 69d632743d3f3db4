/*
 * Binds the approval activity layout, whose root is a ToolbarWatchingSwipeRefreshLayout wrapping
 * an EmptyRecyclerView and a zeroState TextView. bind finds recyclerView, reuses the root as
 * swipeRefreshLayout, then finds zeroState. A missing child stops it with an exception that names
 * that child. Both inflate overloads inflate the layout and then delegate to bind.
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

public final class FragmentApprovalActivityBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as swipeRefreshLayout, so either reference
   * can be used.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final EmptyRecyclerView recyclerView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView zeroState;

  private FragmentApprovalActivityBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull EmptyRecyclerView recyclerView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout, @NonNull TextView zeroState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.zeroState = zeroState;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root is the layout's own view and bind is
    // handed that view. The parent is joined afterwards through addView.
    View root = inflater.inflate(R.layout.fragment_approval_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      EmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root fills this field by cast, with no null check. A root of another type throws a
      // ClassCastException here, after recyclerView has already been found.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.zeroState;
      TextView zeroState = ViewBindings.findChildViewById(rootView, id);
      if (zeroState == null) {
        break missingId;
      }

      return new FragmentApprovalActivityBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          recyclerView, swipeRefreshLayout, zeroState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
