/*
 * Binds a layout whose root is itself a single TextView, so the binding's root and its
 * categoryPill field are the same object.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class ApprovalCategoryPillBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same view as rootView, so a change made through either one changes the one pill.
   */
  @NonNull
  public final TextView categoryPill;

  private ApprovalCategoryPillBinding(@NonNull TextView rootView, @NonNull TextView categoryPill) {
    this.rootView = rootView;
    this.categoryPill = categoryPill;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalCategoryPillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalCategoryPillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.approval_category_pill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalCategoryPillBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, so this explicit check makes a null argument
    // fail with a NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is needed. A root that is not a TextView fails here with ClassCastException.
    TextView categoryPill = (TextView) rootView;

    return new ApprovalCategoryPillBinding((TextView) rootView, categoryPill);
  }
}
