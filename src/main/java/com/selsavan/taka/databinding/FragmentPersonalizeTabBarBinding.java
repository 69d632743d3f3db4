/*
 * Binds the fragment_personalize_tab_bar layout to fields for its reset button, its scroll view,
 * its item recycler and the root. The root is a ToolbarWatchingSwipeRefreshLayout. The inflate
 * overloads build the tree and delegate to bind. bind finds three children by id, takes the swipe
 * refresh layout from the root by a cast, and throws if any child is absent. As a result,
 * swipeRefreshLayout and getRoot refer to the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

public final class FragmentPersonalizeTabBarBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final Button resetToDefaultItemsButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final EmptyRecyclerView tabBarItemsRecycler;

  @NonNull
  public static FragmentPersonalizeTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentPersonalizeTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalize_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizeTabBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.resetToDefaultItemsButton;
      Button resetToDefaultItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetToDefaultItemsButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The swipe refresh layout is the root itself, not a child, so it is cast instead of looked
      // up and needs no missing-id check; a root of another type throws ClassCastException here,
      // before the recycler lookup.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      id = R.id.tabBarItemsRecycler;
      EmptyRecyclerView tabBarItemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabBarItemsRecycler == null) {
        break missingId;
      }

      return new FragmentPersonalizeTabBarBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          resetToDefaultItemsButton, scrollView, swipeRefreshLayout, tabBarItemsRecycler);
    }
    // Because the root is never looked up, id here is always one of the three child ids, for
    // example scrollView when the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Receives the root twice, as rootView and as swipeRefreshLayout, so both fields hold one
   * object.
   */
  private FragmentPersonalizeTabBarBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull Button resetToDefaultItemsButton, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout,
      @NonNull EmptyRecyclerView tabBarItemsRecycler) {
    this.rootView = rootView;
    this.resetToDefaultItemsButton = resetToDefaultItemsButton;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabBarItemsRecycler = tabBarItemsRecycler;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }
}
