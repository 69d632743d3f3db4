/*
 * Binds a search facet row: a RelativeLayout root, kept privately and also exposed as filterRow,
 * with an ImageView named removeFilter and TextViews named selected and title. Both inflate
 * methods produce the row and pass it to bind, which resolves the three children by id in a fixed
 * order and reports the first one missing.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class SearchFacetRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout filterRow;

  @NonNull
  public final ImageView removeFilter;

  @NonNull
  public final TextView selected;

  @NonNull
  public final TextView title;

  private SearchFacetRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout filterRow,
      @NonNull ImageView removeFilter, @NonNull TextView selected, @NonNull TextView title) {
    this.rootView = rootView;
    this.filterRow = filterRow;
    this.removeFilter = removeFilter;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFacetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFacetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_facet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFacetRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as filterRow and is cast first, so a root that is not a RelativeLayout
      // throws a ClassCastException before any child is looked up.
      RelativeLayout filterRow = (RelativeLayout) rootView;

      // Lookups run in the order removeFilter, selected, title. If both selected and title are
      // absent, the break after selected fires first, and only that id appears in the message.
      id = R.id.remove_filter;
      ImageView removeFilter = ViewBindings.findChildViewById(rootView, id);
      if (removeFilter == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SearchFacetRowBinding((RelativeLayout) rootView, filterRow, removeFilter, selected,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
