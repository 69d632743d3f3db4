/*
 * Holds typed references to the header row above the filter list: a LinearLayout root, a TextView
 * for the heading, and two plain Views used as a bottom divider and a gap. inflate creates the
 * layout and hands it to bind, and bind can also be used on a view inflated elsewhere. bind
 * resolves the three children by ID in order and throws NullPointerException naming the first ID
 * it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Binding for the "Current Filters" header row.
 */
public final class AnalyzerActiveFilterRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView analyzerCurrentFiltersHeaderText;

  @NonNull
  public final View headerBottomDivider;

  @NonNull
  public final View headerGap;

  /**
   * Called only from bind once all three lookups have succeeded. The two View parameters share a
   * type, so their order must match the fields.
   */
  private AnalyzerActiveFilterRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView analyzerCurrentFiltersHeaderText, @NonNull View headerBottomDivider,
      @NonNull View headerGap) {
    this.rootView = rootView;
    this.analyzerCurrentFiltersHeaderText = analyzerCurrentFiltersHeaderText;
    this.headerBottomDivider = headerBottomDivider;
    this.headerGap = headerGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerActiveFilterRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerActiveFilterRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams to the inflater but is never attached during inflation.
    // When attachToParent is true, the parent must be non-null for the addView below.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_active_filter_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerActiveFilterRowHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup puts the resource name of the missing ID into the exception message, which
    // is easier to read than the raw number.
    @IdRes
    int id = R.id.analyzerCurrentFiltersHeaderText;
    @Nullable
    TextView analyzerCurrentFiltersHeaderText = ViewBindings.findChildViewById(rootView, id);
    if (analyzerCurrentFiltersHeaderText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerBottomDivider;
    @Nullable
    View headerBottomDivider = ViewBindings.findChildViewById(rootView, id);
    if (headerBottomDivider == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.headerGap;
    @Nullable
    View headerGap = ViewBindings.findChildViewById(rootView, id);
    if (headerGap == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The LinearLayout cast comes last, so a root of the wrong type raises ClassCastException only
    // after all three children were found.
    return new AnalyzerActiveFilterRowHeaderBinding((LinearLayout) rootView,
        analyzerCurrentFiltersHeaderText, headerBottomDivider, headerGap);
  }
}
