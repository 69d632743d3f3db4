/*
 * Binds the buzz_bottom_sheet_cell layout, where the LinearLayout root is also exposed as cell
 * next to the cellImage ImageView and the cellText TextView. inflate creates the root, attaches it
 * to a parent only on request, and passes it to bind. bind looks up the two children by id in that
 * order and throws NullPointerException naming the first one missing.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class BuzzBottomSheetCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView cellText;

  private BuzzBottomSheetCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cell,
      @NonNull ImageView cellImage, @NonNull TextView cellText) {
    this.rootView = rootView;
    this.cell = cell;
    this.cellImage = cellImage;
    this.cellText = cellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater only borrows parent's layout params; addView below
    // attaches when requested.
    View root = inflater.inflate(R.layout.buzz_bottom_sheet_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBottomSheetCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even if both
      // children exist.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.cellImage;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.cellText;
      TextView cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }

      // Passing the root for both rootView and cell makes the cell field and getRoot return one
      // view.
      return new BuzzBottomSheetCellBinding((LinearLayout) rootView, cell, cellImage, cellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
