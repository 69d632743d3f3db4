/*
 * Wraps the bottom_sheet_cell layout, holding its LinearLayout root, the same LinearLayout again
 * as bottomSheetCell, an ImageView and a TextView. bind fills the cell field from the root itself
 * and finds the image and then the text among the root's children. inflate builds the layout and
 * then calls bind.
 */
package com.selsavan.taka.databinding;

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

import com.selsavan.taka.R;

public final class BottomSheetCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; it is exposed as a public field under its own name,
   * while rootView is reached through getRoot.
   */
  @NonNull
  public final LinearLayout bottomSheetCell;

  @NonNull
  public final ImageView bottomSheetCellImage;

  @NonNull
  public final TextView bottomSheetCellText;

  private BottomSheetCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetCell, @NonNull ImageView bottomSheetCellImage,
      @NonNull TextView bottomSheetCellText) {
    this.rootView = rootView;
    this.bottomSheetCell = bottomSheetCell;
    this.bottomSheetCellImage = bottomSheetCellImage;
    this.bottomSheetCellText = bottomSheetCellText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCellBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // This field is taken from rootView by a cast rather than by a lookup, because
      // findChildViewById searches only below the root and would not return the root itself.
      LinearLayout bottomSheetCell = (LinearLayout) rootView;

      id = R.id.bottom_sheet_cell_image;
      ImageView bottomSheetCellImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCellImage == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_cell_text;
      TextView bottomSheetCellText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCellText == null) {
        break missingId;
      }

      // rootView and bottomSheetCell both receive the root, so changing the root's view type means
      // changing the type of both constructor parameters.
      return new BottomSheetCellBinding((LinearLayout) rootView, bottomSheetCell,
          bottomSheetCellImage, bottomSheetCellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
