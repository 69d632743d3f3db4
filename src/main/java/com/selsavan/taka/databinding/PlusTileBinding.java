/*
 * Wraps the plus_tile layout, whose only named view is its root FrameLayout, so binding is just a
 * null check and a cast, with no child lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class PlusTileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout plusTile;

  private PlusTileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout plusTile) {
    this.rootView = rootView;
    this.plusTile = plusTile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusTileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tile is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlusTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plus_tile, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusTileBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check gives a named
    // NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // plusTile is the same object as the root; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout plusTile = (FrameLayout) rootView;

    return new PlusTileBinding((FrameLayout) rootView, plusTile);
  }
}
