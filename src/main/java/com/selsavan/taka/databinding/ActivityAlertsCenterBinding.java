/*
 * Binds the alerts-center layout, whose root is a DrawerLayout holding a bottom sheet parent, a
 * loading GIF view, a recycler view and a swipe-refresh layout. inflate inflates without
 * attaching, adds the root to the parent if asked, and calls bind. bind finds the four required
 * children by id in that order, then builds the binding or throws naming the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import pl.droidsonroids.gif.GifImageView;

public final class ActivityAlertsCenterBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GifImageView loadingImageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  /**
   * This constructor is public, so a binding can also be built directly from views obtained some
   * other way.
   */
  public ActivityAlertsCenterBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull GifImageView loadingImageView, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.drawerLayout = drawerLayout;
    this.loadingImageView = loadingImageView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_alerts_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the exception names the
      // bottom sheet layout first.
      id = R.id.bottom_sheet_layout;
      BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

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

      // The root is passed twice because it is both the binding's root and its drawerLayout field,
      // so the drawer needs no lookup of its own.
      return new ActivityAlertsCenterBinding((DrawerLayout) rootView, bottomSheetLayout,
          (DrawerLayout) rootView, loadingImageView, recyclerView, swipeRefresh);
    }
    // getResourceName turns the int id into its full resource name for the message; an id unknown
    // to the resources would throw instead.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
