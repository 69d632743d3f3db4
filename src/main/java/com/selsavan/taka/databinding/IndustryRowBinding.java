/*
 * Wraps the industry_row layout, whose root is a TextView with no named children, so the binding
 * holds only that root.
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

public final class IndustryRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static IndustryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndustryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned unattached so that bind gets the TextView, and it is added to the parent
    // only on request.
    View root = inflater.inflate(R.layout.industry_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private IndustryRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static IndustryRowBinding bind(@NonNull View rootView) {
    // There is nothing else to look up, so bind only rejects null with the message rootView and
    // then casts. The cast throws ClassCastException for a root that is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IndustryRowBinding((TextView) rootView);
  }
}
