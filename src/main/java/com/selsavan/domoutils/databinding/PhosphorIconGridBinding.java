/*
 * Wraps the phosphor_icon_grid layout, whose root is itself the RecyclerView, so iconGrid and
 * getRoot refer to the same object. inflate inflates without attaching, adds the root to the
 * parent only on request, then passes the root to bind.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selsavan.domoutils.R;

public final class PhosphorIconGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView iconGrid;

  private PhosphorIconGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView iconGrid) {
    this.rootView = rootView;
    this.iconGrid = iconGrid;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhosphorIconGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhosphorIconGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phosphor_icon_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhosphorIconGridBinding bind(@NonNull View rootView) {
    // An explicit check, since @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the root must be the grid, and a root of any other type throws
    // ClassCastException.
    RecyclerView iconGrid = (RecyclerView) rootView;
    return new PhosphorIconGridBinding((RecyclerView) rootView, iconGrid);
  }
}
