/*
 * Wraps a layout whose root is a lone TextView and exposes that one view as both getRoot() and
 * rowCell. inflate builds the view and passes it to bind, which only checks it for null and casts
 * it.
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

public final class ActivityDrillCardTableViewRowEvenBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rowCell;

  @NonNull
  public static ActivityDrillCardTableViewRowEvenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrillCardTableViewRowEvenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the view is added here by hand; passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_drill_card_table_view_row_even, parent, false);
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

  private ActivityDrillCardTableViewRowEvenBinding(@NonNull TextView rootView,
      @NonNull TextView rowCell) {
    this.rootView = rootView;
    this.rowCell = rowCell;
  }

  @NonNull
  public static ActivityDrillCardTableViewRowEvenBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: rowCell and rootView are the same object, and a root that is not a
    // TextView fails this cast with ClassCastException.
    TextView rowCell = (TextView) rootView;

    return new ActivityDrillCardTableViewRowEvenBinding((TextView) rootView, rowCell);
  }
}
