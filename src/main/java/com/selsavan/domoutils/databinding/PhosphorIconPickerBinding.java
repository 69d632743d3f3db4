/*
 * Binds a layout with a LinearLayout root holding a search EditText and a RecyclerView of results.
 * The inflate overloads inflate unattached, add the root to the parent only when asked, and hand
 * the root to bind. bind looks up each child by id in order and builds the binding only when both
 * are found. When one is missing it throws a NullPointerException naming that view's resource id,
 * so a layout that drifts from these ids fails when bound.
 */
package com.selsavan.domoutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.R;

public final class PhosphorIconPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText iconSearch;

  @NonNull
  public final RecyclerView results;

  private PhosphorIconPickerBinding(@NonNull LinearLayout rootView, @NonNull EditText iconSearch,
      @NonNull RecyclerView results) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.results = results;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhosphorIconPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhosphorIconPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below, so a null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.phosphor_icon_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhosphorIconPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconSearch;
      EditText iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root cast fails if the layout root is not a
      // LinearLayout.
      return new PhosphorIconPickerBinding((LinearLayout) rootView, iconSearch, results);
    }
    // id still holds the last id tried, the one that was missing; e.g. a layout with iconSearch
    // but no results reports the results id.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
