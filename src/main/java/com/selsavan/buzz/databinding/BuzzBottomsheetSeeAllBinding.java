/*
 * Wraps the buzz_bottomsheet_see_all layout, whose root is a single TextView with no child views
 * to find. bind only rejects a null root and casts it to TextView.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.buzz.R;

public final class BuzzBottomsheetSeeAllBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BuzzBottomsheetSeeAllBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzBottomsheetSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzBottomsheetSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_bottomsheet_see_all, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzBottomsheetSeeAllBinding bind(@NonNull View rootView) {
    // No lookups means no missing-id path, so a null root gets this explicit exception with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new BuzzBottomsheetSeeAllBinding((TextView) rootView);
  }
}
