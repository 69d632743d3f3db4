/*
 * Binds one row of the filter-view list: a ConstraintLayout root holding a check icon, an icon, a
 * name TextView and a divider View. The root is exposed both through getRoot() and as
 * filterViewContainer. inflate creates the layout and passes it to bind, which can also be used on
 * a view inflated elsewhere. bind resolves the four children by ID in order and throws
 * NullPointerException naming the first one missing.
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
 * Binding for customize filter view row item.
 */
public final class AnalyzerFilterViewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterViewCheck;

  /**
   * Same object as rootView; bind passes the root for this argument instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout filterViewContainer;

  @NonNull
  public final ImageView filterViewIcon;

  @NonNull
  public final TextView filterViewName;

  @NonNull
  public final View itemDivider;

  /**
   * Called only from bind after every lookup has succeeded. The two ImageView parameters share a
   * type, so filterViewCheck and filterViewIcon must stay in this order.
   */
  private AnalyzerFilterViewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterViewCheck, @NonNull ConstraintLayout filterViewContainer,
      @NonNull ImageView filterViewIcon, @NonNull TextView filterViewName,
      @NonNull View itemDivider) {
    this.rootView = rootView;
    this.filterViewCheck = filterViewCheck;
    this.filterViewContainer = filterViewContainer;
    this.filterViewIcon = filterViewIcon;
    this.filterViewName = filterViewName;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerFilterViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerFilterViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams to the inflater but is never attached by it. addView then
    // needs a non-null parent when attachToParent is true.
    @NonNull
    View root = inflater.inflate(R.layout.analyzer_filter_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerFilterViewRowBinding bind(@NonNull View rootView) {
    // Each lookup searches the descendants of rootView. On a miss, the exception message carries
    // the name that getResourceName returns for the missing ID.
    @IdRes
    int id = R.id.filterViewCheck;
    @Nullable
    ImageView filterViewCheck = ViewBindings.findChildViewById(rootView, id);
    if (filterViewCheck == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The cast follows the first lookup, so a missing filterViewCheck is reported before a wrong
    // root type, which throws ClassCastException here.
    @NonNull ConstraintLayout root = (ConstraintLayout) rootView;

    id = R.id.filterViewIcon;
    @Nullable
    ImageView filterViewIcon = ViewBindings.findChildViewById(rootView, id);
    if (filterViewIcon == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.filterViewName;
    @Nullable
    TextView filterViewName = ViewBindings.findChildViewById(rootView, id);
    if (filterViewName == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.itemDivider;
    @Nullable
    View itemDivider = ViewBindings.findChildViewById(rootView, id);
    if (itemDivider == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // root fills both the rootView slot and the filterViewContainer slot.
    return new AnalyzerFilterViewRowBinding(root, filterViewCheck,
        root, filterViewIcon, filterViewName, itemDivider);
  }
}
