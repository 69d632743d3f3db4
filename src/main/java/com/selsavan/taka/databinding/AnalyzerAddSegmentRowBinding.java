/*
 * Binds the add-segment row, which consists of a single FrameLayout root exposed both through
 * getRoot() and as addSegmentContainer. Because no child is looked up by ID, bind can fail only on
 * a null root or a root of the wrong type. inflate creates the layout and delegates to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

/**
 * Binding for the "+ Add Segment" row in the slicer. Provides a FrameLayout container.
 */
public final class AnalyzerAddSegmentRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView; bind passes the root for both fields.
   */
  @NonNull
  public final FrameLayout addSegmentContainer;

  private AnalyzerAddSegmentRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addSegmentContainer) {
    this.rootView = rootView;
    this.addSegmentContainer = addSegmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerAddSegmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerAddSegmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here; with attachToParent true, addView then needs a
    // non-null parent.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_add_segment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerAddSegmentRowBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at runtime, so this check gives a named exception. A
    // root of another type throws ClassCastException at the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    @NonNull FrameLayout root = (FrameLayout) rootView;

    // The root view itself is the container.
    return new AnalyzerAddSegmentRowBinding(root, root);
  }
}
