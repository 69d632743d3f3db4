/*
 * Binds a search filter options panel: a LinearLayout root, also exposed as searchFilters, holding
 * a clearFilters TextView and a facetList LinearLayout. inflate builds the panel and defers to
 * bind, which finds the two children by id and throws on the first one absent.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class SearchFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final LinearLayout facetList;

  @NonNull
  public final LinearLayout searchFilters;

  private SearchFilterOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clearFilters, @NonNull LinearLayout facetList,
      @NonNull LinearLayout searchFilters) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.facetList = facetList;
    this.searchFilters = searchFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the code after the block can turn it into a resource
      // name. With clear_filters present and facet_list missing, id still holds facet_list when
      // the break runs.
      id = R.id.clear_filters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.facet_list;
      LinearLayout facetList = ViewBindings.findChildViewById(rootView, id);
      if (facetList == null) {
        break missingId;
      }

      // searchFilters is the root cast to LinearLayout, not a lookup, so it cannot be missing and
      // is the same view getRoot returns.
      LinearLayout searchFilters = (LinearLayout) rootView;

      return new SearchFilterOptionsBinding((LinearLayout) rootView, clearFilters, facetList,
          searchFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
