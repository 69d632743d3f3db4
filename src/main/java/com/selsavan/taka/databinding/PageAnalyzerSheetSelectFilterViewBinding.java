/*
 * Wraps the inflated select-filter sheet layout, whose root is a LinearLayout, in an object
 * holding typed references to its recycler, the wrapper around it, the back image and the title
 * text. Both inflate overloads end in bind, which resolves each child once and builds the
 * instance, so callers reach the children through fields. The root view serves twice: getRoot
 * returns it, and it is also exposed as pageAnalyzerSheetSelectFilterView.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * A view binding class for the page_analyzer_sheet_select_filter_view.xml layout.
 */
public final class PageAnalyzerSheetSelectFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterViewRecycler;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout pageAnalyzerSheetSelectFilterView;

  @NonNull
  public final ConstraintLayout recyclerWrapper;

  @NonNull
  public final ImageView selectFilterViewBack;

  @NonNull
  public final TextView selectFilterViewTitle;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private PageAnalyzerSheetSelectFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterViewRecycler, @NonNull LinearLayout pageAnalyzerSheetSelectFilterView,
      @NonNull ConstraintLayout recyclerWrapper, @NonNull ImageView selectFilterViewBack,
      @NonNull TextView selectFilterViewTitle) {
    this.rootView = rootView;
    this.filterViewRecycler = filterViewRecycler;
    this.pageAnalyzerSheetSelectFilterView = pageAnalyzerSheetSelectFilterView;
    this.recyclerWrapper = recyclerWrapper;
    this.selectFilterViewBack = selectFilterViewBack;
    this.selectFilterViewTitle = selectFilterViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAnalyzerSheetSelectFilterViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view stays detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAnalyzerSheetSelectFilterViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so the returned view is
    // the layout's own root rather than the parent, which bind needs; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.page_analyzer_sheet_select_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAnalyzerSheetSelectFilterViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = R.id.filterViewRecycler;
      RecyclerView filterViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (filterViewRecycler == null) {
        break missingId;
      }

      // The root fills this field; the cast throws ClassCastException if the view given to bind is
      // not a LinearLayout, before the remaining lookups run.
      LinearLayout pageAnalyzerSheetSelectFilterView = (LinearLayout) rootView;

      id = R.id.recyclerWrapper;
      ConstraintLayout recyclerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWrapper == null) {
        break missingId;
      }

      id = R.id.selectFilterViewBack;
      ImageView selectFilterViewBack = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterViewBack == null) {
        break missingId;
      }

      id = R.id.selectFilterViewTitle;
      TextView selectFilterViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectFilterViewTitle == null) {
        break missingId;
      }

      return new PageAnalyzerSheetSelectFilterViewBinding((LinearLayout) rootView,
          filterViewRecycler, pageAnalyzerSheetSelectFilterView, recyclerWrapper,
          selectFilterViewBack, selectFilterViewTitle);
    }
    // id still holds the ID whose lookup failed; for example, a missing back image leaves it at
    // R.id.selectFilterViewBack, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
