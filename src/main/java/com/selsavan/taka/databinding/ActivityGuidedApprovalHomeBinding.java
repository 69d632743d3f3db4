/*
 * Caches the views of the activity_guided_approval_home layout: a BottomSheetParentLayout root
 * holding a floating action button, a swipe-refresh layout and a tiles RecyclerView. An instance
 * comes from bind, either called directly or through inflate. bind resolves each child by id and
 * throws a NullPointerException naming the first one it cannot find. Here the swipe-refresh layout
 * is a child found by id, while the bottom-sheet parent is the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class ActivityGuidedApprovalHomeBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * Same object as rootView and getRoot; bind fills it with the cast root instead of a lookup.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheetParentLayout;

  @NonNull
  public final FloatingActionButton plusApprovalsButton;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView tiles;

  /**
   * Parameter order must match the constructor call in bind, because the values are assigned by
   * position.
   */
  private ActivityGuidedApprovalHomeBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetParentLayout,
      @NonNull FloatingActionButton plusApprovalsButton,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView tiles) {
    this.rootView = rootView;
    this.bottomSheetParentLayout = bottomSheetParentLayout;
    this.plusApprovalsButton = plusApprovalsButton;
    this.swipeRefresh = swipeRefresh;
    this.tiles = tiles;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidedApprovalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidedApprovalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind expects; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_guided_approval_home, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidedApprovalHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.plusApprovalsButton;
      FloatingActionButton plusApprovalsButton = ViewBindings.findChildViewById(rootView, id);
      if (plusApprovalsButton == null) {
        break missingId;
      }

      // Assigning the result to this type checks the found view's class, so a view with this id
      // but a different class throws ClassCastException instead of being reported as missing.
      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tiles;
      RecyclerView tiles = ViewBindings.findChildViewById(rootView, id);
      if (tiles == null) {
        break missingId;
      }

      // The root is passed twice, once as the value getRoot returns and once as
      // bottomSheetParentLayout; the cast throws ClassCastException for any other root type.
      return new ActivityGuidedApprovalHomeBinding((BottomSheetParentLayout) rootView,
          (BottomSheetParentLayout) rootView, plusApprovalsButton, swipeRefresh, tiles);
    }
    // id holds whichever of the three ids failed; a missing tiles list, for example, gives a
    // message ending in id/tiles.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
