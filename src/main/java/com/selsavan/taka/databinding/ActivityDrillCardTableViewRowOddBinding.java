/*
 * Wraps a layout whose root is a single TextView, handing it out as getRoot() and as rowCell. The
 * inflate overloads create the view and delegate to bind, which only null-checks and casts it.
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

public final class ActivityDrillCardTableViewRowOddBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView rowCell;

  @NonNull
  public static ActivityDrillCardTableViewRowOddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrillCardTableViewRowOddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a true attachToParent needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_drill_card_table_view_row_odd, parent, false);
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

  private ActivityDrillCardTableViewRowOddBinding(@NonNull TextView rootView,
      @NonNull TextView rowCell) {
    this.rootView = rootView;
    this.rowCell = rowCell;
  }

  @NonNull
  public static ActivityDrillCardTableViewRowOddBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rowCell is the root itself, not a child; if the inflated root is any other view type this
    // cast throws ClassCastException.
    TextView rowCell = (TextView) rootView;

    return new ActivityDrillCardTableViewRowOddBinding((TextView) rootView, rowCell);
  }
}
