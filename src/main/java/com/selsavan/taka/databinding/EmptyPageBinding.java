/*
 * Binds a layout that exposes only its FrameLayout root and no child views, so bind has nothing to
 * look up and simply wraps the root.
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

public final class EmptyPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate so the root is the FrameLayout itself; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.empty_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPageBinding bind(@NonNull View rootView) {
    // The only check bind makes; a non-null view of another type fails on the FrameLayout cast
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyPageBinding((FrameLayout) rootView);
  }
}
