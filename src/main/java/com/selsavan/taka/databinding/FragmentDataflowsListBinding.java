/*
 * Holds typed references to the views of the fragment_dataflows_list layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by ID, stops at the first one absent, and only then calls
 * the private constructor. The root must itself be a ToolbarWatchingSwipeRefreshLayout, and it is
 * exposed twice: through getRoot and through the swipeRefreshLayout field. All fields are final
 * and set once, so an instance describes exactly one inflated tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.domoutils.views.EmptyRecyclerView;
import com.selsavan.domoutils.views.EmptyView;
import com.selsavan.taka.R;
import com.selsavan.taka.views.ToolbarWatchingSwipeRefreshLayout;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once bind returns.
 */
public final class FragmentDataflowsListBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it is the same object as
   * swipeRefreshLayout.
   */
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView clearFilterText;

  @NonNull
  public final EmptyView dataFlowsEmptyView;

  @NonNull
  public final EmptyRecyclerView dataFlowsRecycler;

  @NonNull
  public final TextView filterCountText;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final FrameLayout filterIconFrame;

  /**
   * A ConstraintLayout Group does not lay out children of its own; it changes the visibility of
   * the views it references together. The same holds for sortSection.
   */
  @NonNull
  public final Group filterIconGroup;

  @NonNull
  public final BottomSheetParentLayout filtersBottomSheet;

  @NonNull
  public final TextView quickFilterText;

  @NonNull
  public final BottomSheetParentLayout sortBottomSheet;

  @NonNull
  public final TextView sortDescriptionText;

  @NonNull
  public final ImageView sortDropdownArrow;

  @NonNull
  public final Group sortSection;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child with
   * this ID.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDataflowsListBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView clearFilterText, @NonNull EmptyView dataFlowsEmptyView,
      @NonNull EmptyRecyclerView dataFlowsRecycler, @NonNull TextView filterCountText,
      @NonNull ImageView filterIcon, @NonNull FrameLayout filterIconFrame,
      @NonNull Group filterIconGroup, @NonNull BottomSheetParentLayout filtersBottomSheet,
      @NonNull TextView quickFilterText, @NonNull BottomSheetParentLayout sortBottomSheet,
      @NonNull TextView sortDescriptionText, @NonNull ImageView sortDropdownArrow,
      @NonNull Group sortSection,
      @NonNull
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clearFilterText = clearFilterText;
    this.dataFlowsEmptyView = dataFlowsEmptyView;
    this.dataFlowsRecycler = dataFlowsRecycler;
    this.filterCountText = filterCountText;
    this.filterIcon = filterIcon;
    this.filterIconFrame = filterIconFrame;
    this.filterIconGroup = filterIconGroup;
    this.filtersBottomSheet = filtersBottomSheet;
    this.quickFilterText = quickFilterText;
    this.sortBottomSheet = sortBottomSheet;
    this.sortDescriptionText = sortDescriptionText;
    this.sortDropdownArrow = sortDropdownArrow;
    this.sortSection = sortSection;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ToolbarWatchingSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDataflowsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataflowsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it, while
    // attaching is always refused here and done by addView below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dataflows_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataflowsListBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out of the block and its ID is reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was
    // missing. For example, if filterIcon is absent, four lookups succeed, the fifth breaks, and
    // id equals R.id.filterIcon.
    missingId: {
      id = R.id.clearFilterText;
      // findChildViewById searches the views below rootView, so the root itself never satisfies
      // one of these lookups.
      TextView clearFilterText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      id = R.id.dataFlowsEmptyView;
      EmptyView dataFlowsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowsEmptyView == null) {
        break missingId;
      }

      id = R.id.dataFlowsRecycler;
      EmptyRecyclerView dataFlowsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dataFlowsRecycler == null) {
        break missingId;
      }

      id = R.id.filterCountText;
      TextView filterCountText = ViewBindings.findChildViewById(rootView, id);
      if (filterCountText == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterIconFrame;
      FrameLayout filterIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterIconFrame == null) {
        break missingId;
      }

      id = R.id.filterIconGroup;
      Group filterIconGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterIconGroup == null) {
        break missingId;
      }

      id = R.id.filtersBottomSheet;
      BottomSheetParentLayout filtersBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (filtersBottomSheet == null) {
        break missingId;
      }

      id = R.id.quickFilterText;
      TextView quickFilterText = ViewBindings.findChildViewById(rootView, id);
      if (quickFilterText == null) {
        break missingId;
      }

      id = R.id.sortBottomSheet;
      BottomSheetParentLayout sortBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (sortBottomSheet == null) {
        break missingId;
      }

      id = R.id.sortDescriptionText;
      TextView sortDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (sortDescriptionText == null) {
        break missingId;
      }

      id = R.id.sortDropdownArrow;
      ImageView sortDropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (sortDropdownArrow == null) {
        break missingId;
      }

      id = R.id.sortSection;
      Group sortSection = ViewBindings.findChildViewById(rootView, id);
      if (sortSection == null) {
        break missingId;
      }

      // No lookup is made for the refresh layout. If the layout's root is any other type, this
      // cast throws ClassCastException before a binding is returned.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout =
          (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDataflowsListBinding((ToolbarWatchingSwipeRefreshLayout) rootView,
          clearFilterText, dataFlowsEmptyView, dataFlowsRecycler, filterCountText, filterIcon,
          filterIconFrame, filterIconGroup, filtersBottomSheet, quickFilterText, sortBottomSheet,
          sortDescriptionText, sortDropdownArrow, sortSection, swipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
