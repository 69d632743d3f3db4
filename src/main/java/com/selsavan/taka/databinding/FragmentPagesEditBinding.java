/*
 * Binds the fragment_pages_edit layout, whose LinearLayout root also serves as
 * mainContentContainer. bind takes the root first, then looks up the page list, a save overlay, a
 * swipe-refresh layout and an upgrade stub in that order. If a lookup fails, it throws with the
 * name of the first missing id; otherwise every field is set.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentPagesEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContentContainer;

  @NonNull
  public final RecyclerView pageList;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View saveOverlay;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ViewStub upgradeOverlayStub;

  private FragmentPagesEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainContentContainer, @NonNull RecyclerView pageList,
      @NonNull View saveOverlay, @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewStub upgradeOverlayStub) {
    this.rootView = rootView;
    this.mainContentContainer = mainContentContainer;
    this.pageList = pageList;
    this.saveOverlay = saveOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.upgradeOverlayStub = upgradeOverlayStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagesEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagesEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; addView below attaches the root only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pages_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagesEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any id is assigned, because the root needs no lookup and findChildViewById
      // would not return the root itself. Because the cast comes first, a root that is not a
      // LinearLayout throws ClassCastException before any child is checked.
      LinearLayout mainContentContainer = (LinearLayout) rootView;

      // From here on a break falls through to the throw, and id always holds the id just looked
      // up, so the first missing view is the one reported.
      id = R.id.page_list;
      RecyclerView pageList = ViewBindings.findChildViewById(rootView, id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.save_overlay;
      View saveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (saveOverlay == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_overlay_stub;
      // Finding the stub requires that it is still in the tree when bind runs.
      ViewStub upgradeOverlayStub = ViewBindings.findChildViewById(rootView, id);
      if (upgradeOverlayStub == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as mainContentContainer.
      return new FragmentPagesEditBinding((LinearLayout) rootView, mainContentContainer, pageList,
          saveOverlay, swipeRefreshLayout, upgradeOverlayStub);
    }
    // For example, if save_overlay is the first missing view, its resource name is reported even
    // when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
