/*
 * Binds a layout that is a single TextView, so the root and dateRange are one view and nothing is
 * looked up by ID. inflate creates the view and delegates to bind, which checks the root for null
 * and casts it. A root that is not a TextView fails with ClassCastException.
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

/**
 * Binding for the customize date range.
 */
public final class AnalyzerDateRangeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; setting text here changes the root view.
   */
  @NonNull
  public final TextView dateRange;

  private AnalyzerDateRangeBinding(@NonNull TextView rootView, @NonNull TextView dateRange) {
    this.rootView = rootView;
    this.dateRange = dateRange;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams; addView below needs it non-null when
    // attachToParent is true.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerDateRangeBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    @NonNull TextView root = (TextView) rootView;

    // Both constructor arguments are the same TextView, cast once here and once on the line above.
    return new AnalyzerDateRangeBinding((TextView) rootView, root);
  }
}
