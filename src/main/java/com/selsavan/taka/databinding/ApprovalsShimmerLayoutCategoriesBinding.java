/*
 * Binds the approvals_shimmer_layout_categories layout, which exposes no child views, so the
 * binding holds only its ConstraintLayout root. Both inflate paths end in bind, which needs no id
 * lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class ApprovalsShimmerLayoutCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static ApprovalsShimmerLayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalsShimmerLayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater derive layout params from it. When
    // attachment is asked for, it happens through addView.
    View root = inflater.inflate(R.layout.approvals_shimmer_layout_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ApprovalsShimmerLayoutCategoriesBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ApprovalsShimmerLayoutCategoriesBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail first, this check gives a null root a
    // NullPointerException naming rootView. A non-null view of another type fails the cast with
    // ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ApprovalsShimmerLayoutCategoriesBinding((ConstraintLayout) rootView);
  }
}
