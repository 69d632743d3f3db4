/*
 * Binds the search filter panel, a FrameLayout root with a header, a close icon, a category list
 * and two included sections. The included sections are not stored as raw views. bind finds each
 * include's root by id and passes it to that section's own binding class, so callers reach its
 * children through entityOptions and filterOptions. Lookups run in a fixed order, and the first
 * absent id aborts with a NullPointerException naming it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentSearchFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeFilters;

  /**
   * A nested binding built from the included layout's root, not the view itself.
   */
  @NonNull
  public final SearchEntityOptionsBinding entityOptions;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final SearchFilterOptionsBinding filterOptions;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout searchCategories;

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params unless attachToParent asks for the addView below,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentSearchFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeFilters, @NonNull SearchEntityOptionsBinding entityOptions,
      @NonNull FrameLayout filterContainer, @NonNull SearchFilterOptionsBinding filterOptions,
      @NonNull RelativeLayout header, @NonNull LinearLayout searchCategories) {
    this.rootView = rootView;
    this.closeFilters = closeFilters;
    this.entityOptions = entityOptions;
    this.filterContainer = filterContainer;
    this.filterOptions = filterOptions;
    this.header = header;
    this.searchCategories = searchCategories;
  }

  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.close_filters;
      ImageView closeFilters = ViewBindings.findChildViewById(rootView, id);
      if (closeFilters == null) {
        break missingId;
      }

      id = R.id.entityOptions;
      View entityOptions = ViewBindings.findChildViewById(rootView, id);
      if (entityOptions == null) {
        break missingId;
      }
      // The nested bind runs at this point, so any failure inside it surfaces before the remaining
      // ids here are checked.
      SearchEntityOptionsBinding binding_entityOptions = SearchEntityOptionsBinding.bind(entityOptions);

      // The filter container is the root itself, so it needs no lookup and leaves id unchanged.
      FrameLayout filterContainer = (FrameLayout) rootView;

      id = R.id.filterOptions;
      View filterOptions = ViewBindings.findChildViewById(rootView, id);
      if (filterOptions == null) {
        break missingId;
      }
      SearchFilterOptionsBinding binding_filterOptions = SearchFilterOptionsBinding.bind(filterOptions);

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.search_categories;
      LinearLayout searchCategories = ViewBindings.findChildViewById(rootView, id);
      if (searchCategories == null) {
        break missingId;
      }

      return new FragmentSearchFilterBinding((FrameLayout) rootView, closeFilters,
          binding_entityOptions, filterContainer, binding_filterOptions, header, searchCategories);
    }
    // Only the outer ids reach this point. For example, a missing header leaves id as R.id.header,
    // and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
