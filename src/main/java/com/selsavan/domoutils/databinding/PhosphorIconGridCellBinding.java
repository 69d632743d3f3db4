/*
 * Binds a layout whose root is itself an ImageView and has no other views. Both inflate overloads
 * inflate unattached, optionally add the root to the parent afterwards, and go through bind, which
 * only casts the root.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.domoutils.R;

public final class PhosphorIconGridCellBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PhosphorIconGridCellBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhosphorIconGridCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhosphorIconGridCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses the parent only for layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.phosphor_icon_grid_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhosphorIconGridCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with a ClassCastException.
    return new PhosphorIconGridCellBinding((ImageView) rootView);
  }
}
