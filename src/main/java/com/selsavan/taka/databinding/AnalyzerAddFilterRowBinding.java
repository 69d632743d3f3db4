/*
 * Binds the add-filter row, whose FrameLayout root is the only view the binding exposes. There are
 * no child lookups, so binding cannot fail on a missing ID. inflate creates the layout and
 * delegates to bind, which only null-checks and casts the root.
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
 * Binding for the "+ Add Filter" row.
 */
public final class AnalyzerAddFilterRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, so either field reaches the same FrameLayout.
   */
  @NonNull
  public final FrameLayout addFilterContainer;

  private AnalyzerAddFilterRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addFilterContainer) {
    this.rootView = rootView;
    this.addFilterContainer = addFilterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerAddFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerAddFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens in addView, which needs a
    // non-null parent.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_add_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerAddFilterRowBinding bind(@NonNull View rootView) {
    // The check runs at runtime despite the @NonNull annotation, which is not enforced. A root
    // that is not a FrameLayout fails with ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    @NonNull FrameLayout root = (FrameLayout) rootView;

    // The root view itself is the container.
    return new AnalyzerAddFilterRowBinding(root, root);
  }
}
