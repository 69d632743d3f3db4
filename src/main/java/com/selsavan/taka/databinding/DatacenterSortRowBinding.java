/*
 * Holds the views of one sort-option row: a check mark image and an item name text inside a
 * ConstraintLayout root, which is also exposed as row. The inflate overloads create the view and
 * pass it to bind. bind looks up checkMark and then sortItemName, and throws on the first one
 * missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class DatacenterSortRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView sortItemName;

  private DatacenterSortRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull ConstraintLayout row,
      @NonNull TextView sortItemName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.row = row;
    this.sortItemName = sortItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacenterSortRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacenterSortRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datacenter_sort_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacenterSortRowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      // row aliases the root; it is cast here rather than searched for, since
      // ViewBindings.findChildViewById looks only among the root's children.
      ConstraintLayout row = (ConstraintLayout) rootView;

      id = R.id.sortItemName;
      TextView sortItemName = ViewBindings.findChildViewById(rootView, id);
      if (sortItemName == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded, so neither child field can be null.
      return new DatacenterSortRowBinding((ConstraintLayout) rootView, checkMark, row, sortItemName);
    }
    // With checkMark absent, the lookup of sortItemName never runs, so the error always names the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
