/*
 * Binds the views of the fragment_groups layout, which holds two parallel sets of views suffixed
 * All and My, each with a container, a list and an empty view, plus a tab layout and a
 * swipe-refresh layout. inflate builds the tree and hands its root to bind, which requires all
 * eight child IDs and fails on the first one that is absent. The FrameLayout root is exposed both
 * through getRoot and as mainContentContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyViewAll;

  @NonNull
  public final EmptyView emptyViewMy;

  @NonNull
  public final TabLayout fragmentGroupTabs;

  @NonNull
  public final FrameLayout groupsContainerAll;

  @NonNull
  public final FrameLayout groupsContainerMy;

  @NonNull
  public final EmptyRecyclerView groupsListAll;

  @NonNull
  public final EmptyRecyclerView groupsListMy;

  /**
   * Found as a child by ID, so it sits below the root rather than being it.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout groupsSwipeRefreshLayout;

  /**
   * The same FrameLayout instance as rootView, taken from the cast of the root in bind.
   */
  @NonNull
  public final FrameLayout mainContentContainer;

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root matching layout params, while the false
    // flag defers attachment to addView; with attachToParent true a null parent would fail at
    // addView, which is why the one-argument inflate passes false.
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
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

  private FragmentGroupsBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyViewAll, @NonNull EmptyView emptyViewMy,
      @NonNull TabLayout fragmentGroupTabs, @NonNull FrameLayout groupsContainerAll,
      @NonNull FrameLayout groupsContainerMy, @NonNull EmptyRecyclerView groupsListAll,
      @NonNull EmptyRecyclerView groupsListMy,
      @NonNull ToolbarWatchingSwipeRefreshLayout groupsSwipeRefreshLayout,
      @NonNull FrameLayout mainContentContainer) {
    this.rootView = rootView;
    this.emptyViewAll = emptyViewAll;
    this.emptyViewMy = emptyViewMy;
    this.fragmentGroupTabs = fragmentGroupTabs;
    this.groupsContainerAll = groupsContainerAll;
    this.groupsContainerMy = groupsContainerMy;
    this.groupsListAll = groupsListAll;
    this.groupsListMy = groupsListMy;
    this.groupsSwipeRefreshLayout = groupsSwipeRefreshLayout;
    this.mainContentContainer = mainContentContainer;
  }

  @NonNull
  public static FragmentGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared, and id is updated before each one. A break
    // therefore leaves id on the first missing view: a layout lacking both groups_list_my and
    // groups_swipe_refresh_layout reports groups_list_my.
    missingId: {
      id = R.id.empty_view_all;
      EmptyView emptyViewAll = ViewBindings.findChildViewById(rootView, R.id.empty_view_all);
      if (emptyViewAll == null) {
        break missingId;
      }

      id = R.id.empty_view_my;
      EmptyView emptyViewMy = ViewBindings.findChildViewById(rootView, R.id.empty_view_my);
      if (emptyViewMy == null) {
        break missingId;
      }

      id = R.id.fragment_group_tabs;
      TabLayout fragmentGroupTabs = ViewBindings.findChildViewById(rootView, R.id.fragment_group_tabs);
      if (fragmentGroupTabs == null) {
        break missingId;
      }

      id = R.id.groups_container_all;
      FrameLayout groupsContainerAll = ViewBindings.findChildViewById(rootView, R.id.groups_container_all);
      if (groupsContainerAll == null) {
        break missingId;
      }

      id = R.id.groups_container_my;
      FrameLayout groupsContainerMy = ViewBindings.findChildViewById(rootView, R.id.groups_container_my);
      if (groupsContainerMy == null) {
        break missingId;
      }

      id = R.id.groups_list_all;
      EmptyRecyclerView groupsListAll = ViewBindings.findChildViewById(rootView, R.id.groups_list_all);
      if (groupsListAll == null) {
        break missingId;
      }

      id = R.id.groups_list_my;
      EmptyRecyclerView groupsListMy = ViewBindings.findChildViewById(rootView, R.id.groups_list_my);
      if (groupsListMy == null) {
        break missingId;
      }

      id = R.id.groups_swipe_refresh_layout;
      ToolbarWatchingSwipeRefreshLayout groupsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.groups_swipe_refresh_layout);
      if (groupsSwipeRefreshLayout == null) {
        break missingId;
      }

      // Cast only after all eight lookups succeed, so a layout with a missing child reports the
      // missing ID even if its root is not a FrameLayout.
      FrameLayout mainContentContainer = (FrameLayout) rootView;

      return new FragmentGroupsBinding((FrameLayout) rootView, emptyViewAll, emptyViewMy,
          fragmentGroupTabs, groupsContainerAll, groupsContainerMy, groupsListAll, groupsListMy,
          groupsSwipeRefreshLayout, mainContentContainer);
    }
    // Reached only through a break; getResourceName turns the stored ID into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
