/*
 * Binds a layout whose root is a single TextView, with no child lookups. inflate builds the view,
 * optionally attaches it, and hands it to bind, which only checks for null and casts.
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

public final class RowLinkCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RowLinkCardBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLinkCardBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException naming rootView even though the parameter is
    // marked non-null. A view of any other type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowLinkCardBinding((TextView) rootView);
  }
}
