/*
 * Binds the chart_input layout: a ConstraintLayout root holding a calendar ImageView and a
 * DomoEditText. inflate creates the layout and calls bind, which finds both children by ID and
 * throws a NullPointerException naming the first missing one.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ChartInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up before chartInputText, so if both are absent the error names calendarIcon.
   */
  @NonNull
  public final ImageView calendarIcon;

  /**
   * Typed as DomoEditText, so findChildViewById's result is cast to that class when assigned; a
   * view with this ID of another type throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final DomoEditText chartInputText;

  @NonNull
  public static ChartInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView after inflation does the attaching, so a null parent is allowed only when
   * attachToParent is false.
   */
  @NonNull
  public static ChartInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ChartInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView calendarIcon,
      @NonNull DomoEditText chartInputText) {
    this.rootView = rootView;
    this.calendarIcon = calendarIcon;
    this.chartInputText = chartInputText;
  }

  /**
   * Two lookups run in order; the ConstraintLayout cast of the root is checked only after both
   * have succeeded.
   */
  @NonNull
  public static ChartInputBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      id = R.id.chartInputText;
      DomoEditText chartInputText = ViewBindings.findChildViewById(rootView, id);
      if (chartInputText == null) {
        break missingId;
      }

      return new ChartInputBinding((ConstraintLayout) rootView, calendarIcon, chartInputText);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
