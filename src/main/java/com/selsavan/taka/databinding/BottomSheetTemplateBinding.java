/*
 * Binds the bottom sheet template layout, whose only named view is its LinearLayout root, exposed
 * both through getRoot() and as bottomSheetContainer. inflate builds the tree from
 * R.layout.bottom_sheet_template and calls bind. bind does no child lookups, so it cannot fail on
 * a missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class BottomSheetTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetContainer;

  private BottomSheetTemplateBinding(@NonNull LinearLayout rootView,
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
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTemplateBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because no child lookup touches rootView first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a LinearLayout throws ClassCastException.
    LinearLayout bottomSheetContainer = (LinearLayout) rootView;

    return new BottomSheetTemplateBinding((LinearLayout) rootView, bottomSheetContainer);
  }
}
