/*
 * Exposes the views of the activity_insights layout: a BottomSheetParentLayout root with an
 * EmptyView, an EmptyRecyclerView of insights, a ShimmerFrameLayout and a swipe-refresh layout.
 * inflate builds the tree and delegates to bind. bind finds each child by id in a fixed order and
 * throws a NullPointerException carrying the resource name of the first absent one. The root is
 * stored twice, as rootView and as bottomSheetParent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityInsightsBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * Not looked up by id; it holds the cast root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheetParent;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final EmptyRecyclerView insightList;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  /**
   * Values are assigned by position, so any change to the parameter order must be mirrored in the
   * constructor call in bind.
   */
  private ActivityInsightsBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetParent, @NonNull EmptyView emptyView,
      @NonNull EmptyRecyclerView insightList, @NonNull ShimmerFrameLayout shimmerFrame,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomSheetParent = bottomSheetParent;
    this.emptyView = emptyView;
    this.insightList = insightList;
    this.shimmerFrame = shimmerFrame;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root that bind expects; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_insights, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsightsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.insightList;
      EmptyRecyclerView insightList = ViewBindings.findChildViewById(rootView, id);
      if (insightList == null) {
        break missingId;
      }

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // Assigning the result to this type checks the found view's class, so an id used by a
      // different widget class throws ClassCastException instead of giving null.
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root cast follows them, so a missing
      // child is reported before a wrong root type.
      return new ActivityInsightsBinding((BottomSheetParentLayout) rootView,
          (BottomSheetParentLayout) rootView, emptyView, insightList, shimmerFrame, swipeRefresh);
    }
    // If, for example, emptyView exists but insightList does not, id still holds R.id.insightList
    // here and its name goes into the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
