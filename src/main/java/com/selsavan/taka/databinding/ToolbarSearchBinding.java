/*
 * Wraps the search toolbar layout in a holder with direct references to its searchClear ImageView
 * and its searchText DomoEditText. Both inflate overloads feed the new root to bind, which does
 * every id lookup, so a layout lacking a required child fails when the holder is made, not at
 * first use.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final DomoEditText searchText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull Toolbar rootView, @NonNull ImageView searchClear,
      @NonNull DomoEditText searchText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent, though the
    // parent still supplies layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being tried, so a null result breaks out with that id for the
    // error message; search_clear is checked first, so if both children are absent the message
    // names it.
    missingId: {
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_text;
      DomoEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarSearchBinding((Toolbar) rootView, searchClear, searchText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
