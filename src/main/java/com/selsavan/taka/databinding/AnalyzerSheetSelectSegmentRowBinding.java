/*
 * Wraps a layout whose whole tree is one CheckBox, so bind needs no child lookups and the root
 * doubles as the checkBox field.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsavan.taka.R;

public final class AnalyzerSheetSelectSegmentRowBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final CheckBox checkBox;

  private AnalyzerSheetSelectSegmentRowBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analyzer_sheet_select_segment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerSheetSelectSegmentRowBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only null guard, and it throws
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox makes this cast throw ClassCastException.
    CheckBox checkBox = (CheckBox) rootView;

    return new AnalyzerSheetSelectSegmentRowBinding((CheckBox) rootView, checkBox);
  }
}
