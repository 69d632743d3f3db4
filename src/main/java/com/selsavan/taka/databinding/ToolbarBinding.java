/*
 * Binds the toolbar layout, whose root is a MaterialToolbar containing a FrameLayout, a
 * DomoEditText and an ImageView, all found by id. The toolbar field and getRoot refer to the same
 * root object. bind fills every field or throws naming the first missing id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final DomoEditText searchText;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  private ToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull ImageView searchClear,
      @NonNull FrameLayout searchLayout, @NonNull DomoEditText searchText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when asked. This keeps bind working
    // on the toolbar root, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      // The ids mix naming styles (searchLayout beside search_clear), so each must match the
      // layout exactly. Because of the checking order, search_clear is reported before this one
      // when both are missing.
      id = R.id.searchLayout;
      FrameLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      DomoEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so missing children are reported before a wrong
      // root type. A root that is not a MaterialToolbar throws ClassCastException here.
      MaterialToolbar toolbar = (MaterialToolbar) rootView;

      return new ToolbarBinding((MaterialToolbar) rootView, searchClear, searchLayout, searchText,
          toolbar);
    }
    // Converts the failed lookup's id, for example search_text, into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
