/*
 * Gives typed access to the sort options bottom sheet: its clear-sort link, two header dividers,
 * close icon, item list and title. Both inflate overloads turn
 * R.layout.bottom_sheet_sort_options_selection into a view tree and pass it to bind. bind looks up
 * each required child by id in a fixed order and packs them, with the root, into a final holder.
 * The first absent child aborts bind with a NullPointerException carrying that child's resource
 * name, so a partly built binding is never returned.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class BottomSheetSortOptionsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearSortLink;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View headerDivider2;

  /**
   * Holds the same ConstraintLayout as rootView, so changes made through this field and through
   * getRoot() affect one view.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ImageView sortCloseIcon;

  @NonNull
  public final RecyclerView sortItems;

  @NonNull
  public final TextView sortTitle;

  private BottomSheetSortOptionsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearSortLink, @NonNull View headerDivider, @NonNull View headerDivider2,
      @NonNull ConstraintLayout linearLayout3, @NonNull ImageView sortCloseIcon,
      @NonNull RecyclerView sortItems, @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.clearSortLink = clearSortLink;
    this.headerDivider = headerDivider;
    this.headerDivider2 = headerDivider2;
    this.linearLayout3 = linearLayout3;
    this.sortCloseIcon = sortCloseIcon;
    this.sortItems = sortItems;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the returned root is detached and carries no container layout
   * params.
   */
  @NonNull
  public static BottomSheetSortOptionsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSortOptionsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; adding the root to parent happens below when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_sort_options_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSortOptionsSelectionBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id in "id".
    int id;
    missingId: {
      id = R.id.clearSortLink;
      TextView clearSortLink = ViewBindings.findChildViewById(rootView, id);
      if (clearSortLink == null) {
        break missingId;
      }

      // Order matters for error reporting: if headerDivider and sortTitle were both absent, id
      // would still hold R.id.headerDivider when the block is left, and only that name reaches the
      // message.
      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerDivider2;
      View headerDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider2 == null) {
        break missingId;
      }

      // This is the root view itself rather than a lookup, so it needs no null check; the cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.sortCloseIcon;
      ImageView sortCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortCloseIcon == null) {
        break missingId;
      }

      id = R.id.sortItems;
      RecyclerView sortItems = ViewBindings.findChildViewById(rootView, id);
      if (sortItems == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      return new BottomSheetSortOptionsSelectionBinding((ConstraintLayout) rootView, clearSortLink,
          headerDivider, headerDivider2, linearLayout3, sortCloseIcon, sortItems, sortTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
