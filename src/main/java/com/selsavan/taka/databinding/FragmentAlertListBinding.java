/*
 * Holds typed references into the alert-list layout: a swipe-refresh layout, a coordinator
 * container, the alert list, a shimmer frame and several empty-state views, all under a
 * FrameLayout root. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves nine children by id in a fixed order, then calls the private constructor, which stores
 * them unchanged. If any lookup fails, bind throws instead of returning a partly filled holder, so
 * every public field is non-null for any instance callers receive.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentAlertListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alertListEmptyHeader;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout alertSwipeRefreshLayout;

  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final EmptyRecyclerView fragmentAlertsList;

  @NonNull
  public final LinearLayout genericEmptyStateString;

  /**
   * This field refers to the root view itself, so it equals getRoot() and is not a separate child.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final TextView specificEmptyStateString;

  private FragmentAlertListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alertListEmptyHeader,
      @NonNull ToolbarWatchingSwipeRefreshLayout alertSwipeRefreshLayout,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull LinearLayout emptyView,
      @NonNull EmptyRecyclerView fragmentAlertsList, @NonNull LinearLayout genericEmptyStateString,
      @NonNull FrameLayout mainContentContainer, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull TextView specificEmptyStateString) {
    this.rootView = rootView;
    this.alertListEmptyHeader = alertListEmptyHeader;
    this.alertSwipeRefreshLayout = alertSwipeRefreshLayout;
    this.coordinatorContainer = coordinatorContainer;
    this.emptyView = emptyView;
    this.fragmentAlertsList = fragmentAlertsList;
    this.genericEmptyStateString = genericEmptyStateString;
    this.mainContentContainer = mainContentContainer;
    this.shimmerFrame = shimmerFrame;
    this.specificEmptyStateString = specificEmptyStateString;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and
    // carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the view is added only through the explicit addView. A
    // null parent combined with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each step below sets id before its lookup, so on a break the shared variable names exactly
    // the view that was missing. No instance is created on that path.
    missingId: {
      id = R.id.alertListEmptyHeader;
      TextView alertListEmptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertListEmptyHeader == null) {
        break missingId;
      }

      id = R.id.alertSwipeRefreshLayout;
      ToolbarWatchingSwipeRefreshLayout alertSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorContainer;
      CoordinatorLayout coordinatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragmentAlertsList;
      EmptyRecyclerView fragmentAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAlertsList == null) {
        break missingId;
      }

      id = R.id.genericEmptyStateString;
      LinearLayout genericEmptyStateString = ViewBindings.findChildViewById(rootView, id);
      if (genericEmptyStateString == null) {
        break missingId;
      }

      // This cast is not a search, so it cannot trigger the missing-view branch. A root that is
      // not a FrameLayout raises ClassCastException here instead.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.specificEmptyStateString;
      TextView specificEmptyStateString = ViewBindings.findChildViewById(rootView, id);
      if (specificEmptyStateString == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and mainContentContainer end up
      // holding the same object.
      return new FragmentAlertListBinding((FrameLayout) rootView, alertListEmptyHeader,
          alertSwipeRefreshLayout, coordinatorContainer, emptyView, fragmentAlertsList,
          genericEmptyStateString, mainContentContainer, shimmerFrame, specificEmptyStateString);
    }
    // For example, if shimmerFrame is missing, its lookup is the seventh, and the message carries
    // that id's resource name. The earlier views were found but are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
