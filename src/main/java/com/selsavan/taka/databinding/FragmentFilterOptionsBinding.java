/*
 * Holds typed references to the filter-options panel: a frame root containing a header with a back
 * arrow and facet title, a search field and a result list. bind checks five child ids in order,
 * stops at the first one that is absent so it can report it, and reuses the root as
 * filterContainer. inflate inflates the layout and hands the root to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class FragmentFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final TextView facetTitle;

  /**
   * This is the same object as rootView, taken by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final DomoEditText search;

  private FragmentFilterOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowBack, @NonNull TextView facetTitle,
      @NonNull FrameLayout filterContainer, @NonNull RelativeLayout header,
      @NonNull RecyclerView resultList, @NonNull DomoEditText search) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.facetTitle = facetTitle;
    this.filterContainer = filterContainer;
    this.header = header;
    this.resultList = resultList;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params without attaching; the root is attached in the next step only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.arrow_back;
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.facet_title;
      TextView facetTitle = ViewBindings.findChildViewById(rootView, id);
      if (facetTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before header, result_list or search are checked.
      FrameLayout filterContainer = (FrameLayout) rootView;

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.search;
      DomoEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // This line is reached only when all five lookups have found a view and the root cast has
      // succeeded.
      return new FragmentFilterOptionsBinding((FrameLayout) rootView, arrowBack, facetTitle,
          filterContainer, header, resultList, search);
    }
    // If result_list is missing, the block exits with id equal to R.id.result_list, so the message
    // names that entry even though search is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
