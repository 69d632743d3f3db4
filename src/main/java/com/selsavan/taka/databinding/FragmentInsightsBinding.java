/*
 * Binds the views of the fragment_insights layout, whose root is a BottomSheetParentLayout holding
 * an empty view, a shimmer frame, a swipe-refresh layout and an insight list. inflate builds the
 * tree and passes its root to bind, which casts the root and then requires four child IDs in
 * order. The root is exposed twice, through getRoot and as bottomSheetParent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentInsightsBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * Same instance as rootView; bind casts the root once and passes it for both.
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

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView, so the parent supplies only layout params; attachToParent
    // true with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  private FragmentInsightsBinding(@NonNull BottomSheetParentLayout rootView,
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

  @NonNull
  public static FragmentInsightsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes first, before any id is stored, so a root of the wrong type throws
      // ClassCastException before any child lookup and never reaches the missing-ID message.
      BottomSheetParentLayout bottomSheetParent = (BottomSheetParentLayout) rootView;

      // From here each ID is stored before its lookup, so after a break id names the first absent
      // view; a layout lacking both shimmerFrame and swipeRefresh reports shimmerFrame.
      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.insightList;
      EmptyRecyclerView insightList = ViewBindings.findChildViewById(rootView, R.id.insightList);
      if (insightList == null) {
        break missingId;
      }

      id = R.id.shimmerFrame;
      ShimmerFrameLayout shimmerFrame = ViewBindings.findChildViewById(rootView, R.id.shimmerFrame);
      if (shimmerFrame == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentInsightsBinding((BottomSheetParentLayout) rootView, bottomSheetParent,
          emptyView, insightList, shimmerFrame, swipeRefresh);
    }
    // Reached only by a break; the resource name, such as com.selsavan.taka:id/insightList,
    // identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
