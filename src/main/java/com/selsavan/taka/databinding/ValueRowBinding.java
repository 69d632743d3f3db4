/*
 * Binds the value_row layout: a LinearLayout root holding a label TextView and a value CheckBox.
 * inflate inflates the layout and delegates to bind. bind finds label before value and throws for
 * the first one that is absent, so a layout lacking both reports label.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ValueRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CheckBox value;

  @NonNull
  public static ValueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.value_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ValueRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull CheckBox value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @NonNull
  public static ValueRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds that view's id when the block is left.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      CheckBox value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed, so a non-LinearLayout root that has both
      // children fails with ClassCastException, not the missing-view error.
      return new ValueRowBinding((LinearLayout) rootView, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
