/*
 * Binds page_layout_background, whose root FrameLayout is itself the background container, so
 * backgroundContainer and getRoot return the same view. Both inflate methods end in bind, which
 * does no child lookups.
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

/**
 * Binding for {@code page_layout_background}. The root {@link FrameLayout} is also the background
 * container.
 */
public final class PageLayoutBackgroundBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final FrameLayout backgroundContainer;

  private PageLayoutBackgroundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundContainer) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_layout_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLayoutBackgroundBinding bind(@NonNull View rootView) {
    // The only failure path in bind is a null root. There are no child lookups, so the missing-ID
    // exception used by the other bindings never occurs here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view is passed for both constructor arguments, and a root that is not a FrameLayout
    // fails here with ClassCastException.
    return new PageLayoutBackgroundBinding((FrameLayout) rootView,
        (FrameLayout) rootView);
  }
}
