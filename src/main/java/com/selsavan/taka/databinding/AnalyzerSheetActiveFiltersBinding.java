/*
 * Wraps the active-filters sheet layout and exposes its container, disabled-state text and view,
 * and recycler as typed fields. Callers get an instance from one of the inflate overloads, which
 * create the view tree and pass it to bind, or call bind directly on a tree that already exists.
 * The bind method resolves each child by id and fails with the resource name of the first id it
 * cannot find, so every public field is non-null once an instance exists.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AnalyzerSheetActiveFiltersBinding implements ViewBinding {
  /**
   * Holds the same object as activeFiltersAnalyzerSheet, because the layout's root is itself the
   * sheet view, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeFiltersAnalyzerSheet;

  @NonNull
  public final FrameLayout activeFiltersContainer;

  @NonNull
  public final TextView activeFiltersDisabledText;

  @NonNull
  public final View activeFiltersDisabledView;

  @NonNull
  public final RecyclerView activeFiltersRecycler;

  private AnalyzerSheetActiveFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeFiltersAnalyzerSheet,
      @NonNull FrameLayout activeFiltersContainer, @NonNull TextView activeFiltersDisabledText,
      @NonNull View activeFiltersDisabledView, @NonNull RecyclerView activeFiltersRecycler) {
    this.rootView = rootView;
    this.activeFiltersAnalyzerSheet = activeFiltersAnalyzerSheet;
    this.activeFiltersContainer = activeFiltersContainer;
    this.activeFiltersDisabledText = activeFiltersDisabledText;
    this.activeFiltersDisabledView = activeFiltersDisabledView;
    this.activeFiltersRecycler = activeFiltersRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzerSheetActiveFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzerSheetActiveFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params come from that parent, but attaching is
    // left to the check below and always happens before bind runs.
    View root = inflater.inflate(R.layout.analyzer_sheet_active_filters, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzerSheetActiveFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Every failed lookup breaks out of this labeled block, so the code after it runs only when a
    // required child is missing and id still holds that child's id.
    missingId: {
      // The root is taken by cast rather than by lookup because findChildViewById searches only
      // the root's descendants and would not match the root itself; a root of any other type
      // throws ClassCastException.
      LinearLayout activeFiltersAnalyzerSheet = (LinearLayout) rootView;

      // Children are checked in this fixed order, so if several are missing the error names the
      // first of them, here the container.
      id = R.id.active_filters_container;
      FrameLayout activeFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersContainer == null) {
        break missingId;
      }

      id = R.id.active_filters_disabled_text;
      TextView activeFiltersDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersDisabledText == null) {
        break missingId;
      }

      id = R.id.active_filters_disabled_view;
      View activeFiltersDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersDisabledView == null) {
        break missingId;
      }

      id = R.id.active_filters_recycler;
      RecyclerView activeFiltersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (activeFiltersRecycler == null) {
        break missingId;
      }

      return new AnalyzerSheetActiveFiltersBinding((LinearLayout) rootView,
          activeFiltersAnalyzerSheet, activeFiltersContainer, activeFiltersDisabledText,
          activeFiltersDisabledView, activeFiltersRecycler);
    }
    // The numeric id is turned into its resource name, for example
    // package:id/active_filters_recycler, so the message points at the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
