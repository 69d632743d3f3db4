/*
 * Binds a layout consisting of one TextView that serves both as the root and as relatedLabel. bind
 * needs no id lookups, so the only failures are a null view or one that is not a TextView.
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

public final class RowRelatedDataEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView relatedLabel;

  private RowRelatedDataEmptyBinding(@NonNull TextView rootView, @NonNull TextView relatedLabel) {
    this.rootView = rootView;
    this.relatedLabel = relatedLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRelatedDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRelatedDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_related_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRelatedDataEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label is the root itself rather than a child, so relatedLabel and getRoot return the
    // same TextView, and setting text through either changes that one view.
    TextView relatedLabel = (TextView) rootView;

    return new RowRelatedDataEmptyBinding((TextView) rootView, relatedLabel);
  }
}
