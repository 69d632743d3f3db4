/*
 * Wraps the buzz_bottom_sheet_template layout's LinearLayout root in a binding with no child
 * lookups. bind exposes the root a second time as bottomSheetContainer, so both fields hold the
 * same view.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class BuzzBottomSheetTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  private BuzzBottomSheetTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetContainer) {
    this.rootView = rootView;
    this.bottomSheetContainer = bottomSheetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false; attaching happens only in the addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_bottom_sheet_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBottomSheetTemplateBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is reported directly with the
    // message "rootView". The cast below then throws ClassCastException for a root that is not a
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout bottomSheetContainer = (LinearLayout) rootView;
    return new BuzzBottomSheetTemplateBinding((LinearLayout) rootView, bottomSheetContainer);
  }
}
