/*
 * Holds typed references to the views of the data-source list layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind; bind can also
 * be called directly on a view that is already inflated. bind resolves each required child by id
 * and passes the full set to the private constructor. The root is a
 * ToolbarWatchingSwipeRefreshLayout that is also stored as swipeRefreshLayout, so those two fields
 * refer to the same object. Every field is final and set once, so a binding reflects only the tree
 * it was built from.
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

public final class FragmentDatasourcesListBinding implements ViewBinding {
  @NonNull
  private final ToolbarWatchingSwipeRefreshLayout rootView;

  @NonNull
  public final TextView clearFilterText;

  @NonNull
  public final EmptyView datasourcesEmptyView;

  @NonNull
  public final EmptyRecyclerView datasourcesRecycler;

  @NonNull
  public final TextView filterCountText;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final FrameLayout filterIconFrame;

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
   * Same object as rootView, because bind casts the root itself for this field instead of
   * searching for a child.
   */
  @NonNull
  public final ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout;

  private FragmentDatasourcesListBinding(@NonNull ToolbarWatchingSwipeRefreshLayout rootView,
      @NonNull TextView clearFilterText, @NonNull EmptyView datasourcesEmptyView,
      @NonNull EmptyRecyclerView datasourcesRecycler, @NonNull TextView filterCountText,
      @NonNull ImageView filterIcon, @NonNull FrameLayout filterIconFrame,
      @NonNull Group filterIconGroup, @NonNull BottomSheetParentLayout filtersBottomSheet,
      @NonNull TextView quickFilterText, @NonNull BottomSheetParentLayout sortBottomSheet,
      @NonNull TextView sortDescriptionText, @NonNull ImageView sortDropdownArrow,
      @NonNull Group sortSection,
      @NonNull ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout) {
    // Only bind calls the constructor, and only after every lookup succeeded, so none of these
    // assignments stores null.
    this.rootView = rootView;
    this.clearFilterText = clearFilterText;
    this.datasourcesEmptyView = datasourcesEmptyView;
    this.datasourcesRecycler = datasourcesRecycler;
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
  public static FragmentDatasourcesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not resolved against any parent and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatasourcesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater uses parent only to build layout
    // params; attaching is done separately by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_datasources_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatasourcesListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up id.
    int id;
    // The labeled block lets any failed lookup leave with a single break, and only a complete set
    // of views reaches the return inside it. For example, if filterIcon and sortSection are both
    // absent, the break after the filterIcon lookup fires first, so the error names filterIcon.
    missingId: {
      id = R.id.clearFilterText;
      // findChildViewById searches below rootView. A view that has this id but is of another class
      // fails the typed assignment with ClassCastException instead of producing null.
      TextView clearFilterText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      id = R.id.datasourcesEmptyView;
      EmptyView datasourcesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (datasourcesEmptyView == null) {
        break missingId;
      }

      id = R.id.datasourcesRecycler;
      EmptyRecyclerView datasourcesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (datasourcesRecycler == null) {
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

      // No lookup is needed here, but the root must itself be a ToolbarWatchingSwipeRefreshLayout,
      // or this cast throws ClassCastException.
      ToolbarWatchingSwipeRefreshLayout swipeRefreshLayout = (ToolbarWatchingSwipeRefreshLayout) rootView;

      return new FragmentDatasourcesListBinding((ToolbarWatchingSwipeRefreshLayout) rootView, clearFilterText, datasourcesEmptyView, datasourcesRecycler, filterCountText, filterIcon, filterIconFrame, filterIconGroup, filtersBottomSheet, quickFilterText, sortBottomSheet, sortDescriptionText, sortDropdownArrow, sortSection, swipeRefreshLayout);
    }
    // Reached only through a break, so id still holds the lookup that failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException, so code that wants to catch a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
