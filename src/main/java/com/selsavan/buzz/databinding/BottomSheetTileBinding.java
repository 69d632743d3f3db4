/*
 * Binds a bottom-sheet tile layout. It exposes the LinearLayout root under a second name, plus
 * three required children: a background frame, an image and a title. Both inflate overloads end in
 * bind. The cell field needs no lookup because it is the root view itself, so only the three
 * children can be reported missing.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;

public final class BottomSheetTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView and as the value getRoot returns: two names for one view.
   */
  @NonNull
  public final LinearLayout bottomSheetCell;

  @NonNull
  public final FrameLayout cellBackground;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private BottomSheetTileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetCell, @NonNull FrameLayout cellBackground,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheetCell = bottomSheetCell;
    this.cellBackground = cellBackground;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root comes back. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken straight from the root by a cast instead of a lookup, so it can never be null. The
      // cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout bottomSheetCell = (LinearLayout) rootView;

      id = R.id.cellBackground;
      FrameLayout cellBackground = ViewBindings.findChildViewById(rootView, id);
      if (cellBackground == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two arguments are the same LinearLayout.
      return new BottomSheetTileBinding((LinearLayout) rootView, bottomSheetCell, cellBackground,
          image, title);
    }
    // Only cellBackground, image or title can be named here, since the cell is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
