/*
 * Holds typed references to the views of one active-filter row: a ConstraintLayout root plus nine
 * child views found by ID. inflate builds the layout and passes it to bind, and bind can also be
 * called directly on a view already inflated from this layout. bind looks up every child in a
 * fixed order and throws NullPointerException with the resource name of the first missing ID. A
 * binding is therefore only built when every view is present. The root is exposed both through
 * getRoot() and as filterNameContainer.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Binding for a regular filter row.
 */
public final class AnalyzerActiveFilterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView filterAggregation;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind passes the root for this
   * argument instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout filterNameContainer;

  @NonNull
  public final TextView filterNameValue;

  @NonNull
  public final ConstraintLayout filterNoValue;

  @NonNull
  public final ImageView filterOperation;

  @NonNull
  public final TextView filterType;

  @NonNull
  public final ConstraintLayout filterValue;

  @NonNull
  public final TextView noValueText;

  @NonNull
  public final View noValueUnderline;

  @NonNull
  public final View sectionDivider;

  /**
   * Reached only from bind, after every lookup has succeeded, so no field is null. Several
   * parameters share a type (TextView, ConstraintLayout, View), so swapped arguments would still
   * compile; the order must match the fields.
   */
  private AnalyzerActiveFilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView filterAggregation, @NonNull ConstraintLayout filterNameContainer,
      @NonNull TextView filterNameValue, @NonNull ConstraintLayout filterNoValue,
      @NonNull ImageView filterOperation, @NonNull TextView filterType,
      @NonNull ConstraintLayout filterValue, @NonNull TextView noValueText,
      @NonNull View noValueUnderline, @NonNull View sectionDivider) {
    this.rootView = rootView;
    this.filterAggregation = filterAggregation;
    this.filterNameContainer = filterNameContainer;
    this.filterNameValue = filterNameValue;
    this.filterNoValue = filterNoValue;
    this.filterOperation = filterOperation;
    this.filterType = filterType;
    this.filterValue = filterValue;
    this.noValueText = noValueText;
    this.noValueUnderline = noValueUnderline;
    this.sectionDivider = sectionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no LayoutParams built from a parent; use the
   * three-argument form when the row will sit in a known ViewGroup.
   */
  @NonNull
  public static AnalyzerActiveFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerActiveFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching LayoutParams. Attaching is
    // always left to the addView below, so attachToParent true requires a non-null parent.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_active_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each ID. The first ID that is not found ends binding
   * with a NullPointerException whose message includes the name that getResourceName returns for
   * that ID.
   */
  @NonNull
  public static AnalyzerActiveFilterRowBinding bind(@NonNull View rootView) {
    @IdRes
    int id = R.id.filterAggregation;
    @Nullable
    TextView filterAggregation = ViewBindings.findChildViewById(rootView, id);
    if (filterAggregation == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The cast comes after the first lookup, so a root that lacks filterAggregation reports that
    // missing view first. Otherwise a root that is not a ConstraintLayout throws
    // ClassCastException here.
    @NonNull ConstraintLayout root = (ConstraintLayout) rootView;

    id = R.id.filter_name_value;
    @Nullable
    TextView filterNameValue = ViewBindings.findChildViewById(rootView, id);
    if (filterNameValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.filter_no_value;
    @Nullable
    ConstraintLayout filterNoValue = ViewBindings.findChildViewById(rootView, id);
    if (filterNoValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.filter_operation;
    @Nullable
    ImageView filterOperation = ViewBindings.findChildViewById(rootView, id);
    if (filterOperation == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.filter_type;
    @Nullable
    TextView filterType = ViewBindings.findChildViewById(rootView, id);
    if (filterType == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.filter_value;
    @Nullable
    ConstraintLayout filterValue = ViewBindings.findChildViewById(rootView, id);
    if (filterValue == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.noValueText;
    @Nullable
    TextView noValueText = ViewBindings.findChildViewById(rootView, id);
    if (noValueText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.noValueUnderline;
    @Nullable
    View noValueUnderline = ViewBindings.findChildViewById(rootView, id);
    if (noValueUnderline == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.sectionDivider;
    @Nullable
    View sectionDivider = ViewBindings.findChildViewById(rootView, id);
    if (sectionDivider == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // root fills both the rootView slot and the filterNameContainer slot.
    return new AnalyzerActiveFilterRowBinding(root, filterAggregation,
        root, filterNameValue, filterNoValue, filterOperation,
        filterType, filterValue, noValueText, noValueUnderline, sectionDivider);
  }
}
