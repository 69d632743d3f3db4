/*
 * Wraps the subperiod_row layout, whose root is a single TextView, so that one view is reachable
 * both through getRoot and through the title field. inflate builds the view and bind wraps a view
 * that already exists.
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

public final class SubperiodRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static SubperiodRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubperiodRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own TextView rather than the parent,
    // which is what bind needs. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subperiod_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  private SubperiodRowBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static SubperiodRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same object. A root that is not a TextView fails here with
    // ClassCastException.
    TextView title = (TextView) rootView;

    return new SubperiodRowBinding((TextView) rootView, title);
  }
}
