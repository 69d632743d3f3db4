/*
 * Binds the search_user_row layout, whose only bound view is its FrameLayout root. No child lookup
 * happens, so bind just casts the given view and cannot fail on a missing id.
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

public final class SearchUserRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, exposed under its layout id name.
   */
  @NonNull
  public final FrameLayout buzz2SearchContainer;

  private SearchUserRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout buzz2SearchContainer) {
    this.rootView = rootView;
    this.buzz2SearchContainer = buzz2SearchContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchUserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchUserRowBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check made. A root that is not a FrameLayout fails at
    // the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout buzz2SearchContainer = (FrameLayout) rootView;

    return new SearchUserRowBinding((FrameLayout) rootView, buzz2SearchContainer);
  }
}
