/*
 * Binds one segment row, whose layout is a single TextView serving as both getRoot() and
 * segmentName. bind looks up nothing by ID. It only rejects a null root and casts it, so a root of
 * another type throws ClassCastException. inflate creates the view and delegates to bind.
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
 * Binding for customize segment view row item.
 */
public final class AnalyzerSegmentViewRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView, so its text is the whole row's content.
   */
  @NonNull
  public final TextView segmentName;

  private AnalyzerSegmentViewRowBinding(@NonNull TextView rootView,
      @NonNull TextView segmentName) {
    this.rootView = rootView;
    this.segmentName = segmentName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerSegmentViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerSegmentViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; addView below requires a non-null parent when
    // attachToParent is true.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_segment_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerSegmentViewRowBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is only an annotation and does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    @NonNull TextView root = (TextView) rootView;

    // Both constructor arguments are the same TextView.
    return new AnalyzerSegmentViewRowBinding((TextView) rootView, root);
  }
}
