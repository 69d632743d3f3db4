/*
 * Binds the views of the fragment_home_tiles layout, whose FrameLayout root contains two bottom
 * sheets, a coordinator layout, a swipe-refresh layout with a tile list, and several empty-state
 * views. inflate builds the tree and passes the root to bind, which requires eleven child IDs in a
 * fixed order and stops at the first one that is absent. One of them, homeEmpty, is an included
 * layout, so bind passes that subtree to HomeEmptyBinding.bind and stores the resulting nested
 * binding rather than the raw view.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentHomeTilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final BottomSheetParentLayout cardBottomSheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ScrollView emptyView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View homeActivityMark;

  /**
   * A nested binding for the included layout; its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final HomeEmptyBinding homeEmpty;

  @NonNull
  public final FrameLayout homeFragment;

  /**
   * Here a child found by ID, unlike FragmentGroupsBinding, where a field of this name is the root
   * itself.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public final TextView saasaasEmpty;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final EmptyRecyclerView tileList;

  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; attachment, if
    // requested, happens through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentHomeTilesBinding(@NonNull FrameLayout rootView,
      @NonNull BottomSheetParentLayout bottomSheetLayout,
      @NonNull BottomSheetParentLayout cardBottomSheet,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ScrollView emptyView,
      @NonNull View homeActivityMark, @NonNull HomeEmptyBinding homeEmpty,
      @NonNull FrameLayout homeFragment, @NonNull FrameLayout mainContentContainer,
      @NonNull TextView saasaasEmpty,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefresh, @NonNull EmptyRecyclerView tileList) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cardBottomSheet = cardBottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.homeActivityMark = homeActivityMark;
    this.homeEmpty = homeEmpty;
    this.homeFragment = homeFragment;
    this.mainContentContainer = mainContentContainer;
    this.saasaasEmpty = saasaasEmpty;
    this.swipeRefresh = swipeRefresh;
    this.tileList = tileList;
  }

  @NonNull
  public static FragmentHomeTilesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that a break leaves it on the first missing view; for a
    // layout lacking both emptyView and tileList, the message names emptyView because it is
    // checked fourth and tileList last.
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_sheet_layout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.cardBottomSheet;
      BottomSheetParentLayout cardBottomSheet = ViewBindings.findChildViewById(rootView, R.id.cardBottomSheet);
      if (cardBottomSheet == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ScrollView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_activity_mark;
      View homeActivityMark = ViewBindings.findChildViewById(rootView, R.id.home_activity_mark);
      if (homeActivityMark == null) {
        break missingId;
      }

      id = R.id.homeEmpty;
      // Looked up as a plain View because the included layout's root is wrapped by
      // HomeEmptyBinding.bind instead of being stored directly.
      View homeEmpty = ViewBindings.findChildViewById(rootView, R.id.homeEmpty);
      if (homeEmpty == null) {
        break missingId;
      }
      // Runs only after the null check above, so HomeEmptyBinding.bind always receives a non-null
      // view; nothing here catches what it throws, so its exceptions leave this method unchanged.
      HomeEmptyBinding binding_homeEmpty = HomeEmptyBinding.bind(homeEmpty);

      id = R.id.homeFragment;
      FrameLayout homeFragment = ViewBindings.findChildViewById(rootView, R.id.homeFragment);
      if (homeFragment == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, R.id.mainContentContainer);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.saasaasEmpty;
      TextView saasaasEmpty = ViewBindings.findChildViewById(rootView, R.id.saasaasEmpty);
      if (saasaasEmpty == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      ToolbarWatchingSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tileList;
      EmptyRecyclerView tileList = ViewBindings.findChildViewById(rootView, R.id.tileList);
      if (tileList == null) {
        break missingId;
      }

      // The root cast comes last, after all eleven lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new FragmentHomeTilesBinding((FrameLayout) rootView, bottomSheetLayout, cardBottomSheet,
          coordinatorLayout, emptyView, homeActivityMark, binding_homeEmpty, homeFragment,
          mainContentContainer, saasaasEmpty, swipeRefresh, tileList);
    }
    // getResourceName yields a string such as com.selsavan.taka:id/tileList for the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
