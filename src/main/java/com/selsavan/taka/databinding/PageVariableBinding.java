/*
 * Inflates or wraps the page_variable layout and holds typed references to its chart, its
 * constraint container, its title text and its card root. Both inflate overloads pass the inflated
 * root to bind. bind looks up each required child by id in turn and builds the holder only when
 * all are present; otherwise it throws, naming the first missing id. The fields are set once in
 * the constructor, and the holder keeps no other state.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.csr.TouchChartView;
import com.google.android.material.card.MaterialCardView;

public final class PageVariableBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TouchChartView chartView;

  @NonNull
  public final ConstraintLayout domoFrameLayout;

  /**
   * variableCard is the root card itself, so it and getRoot return the same view.
   */
  @NonNull
  public final MaterialCardView variableCard;

  @NonNull
  public final TextView variableTitle;

  private PageVariableBinding(@NonNull MaterialCardView rootView, @NonNull TouchChartView chartView,
      @NonNull ConstraintLayout domoFrameLayout, @NonNull MaterialCardView variableCard,
      @NonNull TextView variableTitle) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.domoFrameLayout = domoFrameLayout;
    this.variableCard = variableCard;
    this.variableTitle = variableTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageVariableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageVariableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the layout's own root rather than parent, so attaching is done by hand below.
    // attachToParent set to true needs a non-null parent, or addView is reached on null.
    View root = inflater.inflate(R.layout.page_variable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageVariableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chartView;
      TouchChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.domoFrameLayout;
      ConstraintLayout domoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (domoFrameLayout == null) {
        break missingId;
      }

      // The card is taken as the root view itself rather than looked up; a root of any other type
      // throws ClassCastException here, after the chart and container lookups have already run.
      MaterialCardView variableCard = (MaterialCardView) rootView;

      id = R.id.variableTitle;
      TextView variableTitle = ViewBindings.findChildViewById(rootView, id);
      if (variableTitle == null) {
        break missingId;
      }

      return new PageVariableBinding((MaterialCardView) rootView, chartView, domoFrameLayout,
          variableCard, variableTitle);
    }
    // getResourceName turns the int id into its "package:type/name" form, so a missing chart
    // yields a message ending in ":id/chartView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
