/*
 * Binds the alerts-center layout, whose root is a BottomSheetParentLayout containing a GIF loading
 * image, a RecyclerView and a swipe-refresh layout. inflate builds the tree and passes it to bind.
 * bind casts the root, looks up the three children by id, and builds the holder only when all are
 * found. Otherwise it throws an exception naming the first missing id.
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

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentAlertsCenterBinding implements ViewBinding {
  @NonNull
  private final BottomSheetParentLayout rootView;

  /**
   * This field is the root view itself, the same object that getRoot() returns.
   */
  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  private FragmentAlertsCenterBinding(@NonNull BottomSheetParentLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetLayout, @NonNull GifImageView loadingImageView,
      @NonNull RecyclerView recyclerView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.loadingImageView = loadingImageView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public BottomSheetParentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and addView below performs
    // any attaching. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alerts_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of the wrong type fails here with
      // ClassCastException, not through the missing-view branch.
      BottomSheetParentLayout bottomSheetLayout = (BottomSheetParentLayout) rootView;

      id = R.id.loadingImageView;
      GifImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The second cast repeats the first, so rootView and bottomSheetLayout hold the same object.
      return new FragmentAlertsCenterBinding((BottomSheetParentLayout) rootView, bottomSheetLayout,
          loadingImageView, recyclerView, swipeRefresh);
    }
    // Only the three child lookups can reach this line, so id always holds one of their ids. For
    // example, if the recyclerView lookup fails, id is R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
