/*
 * Binds the page_dml_item layout, whose root is a MaterialCardView, exposing two child
 * FrameLayouts and the root card itself. Both inflate methods end in bind, which looks up the
 * children in a fixed order and throws with the name of the first missing ID.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding for the {@code page_dml_item} layout file.
 */
public final class PageDmlItemBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  @NonNull public final FrameLayout flutterView;

  @NonNull public final MaterialCardView pageForm;

  @NonNull public final FrameLayout parentLayout;

  private PageDmlItemBinding(@NonNull MaterialCardView rootView, @NonNull FrameLayout flutterView,
      @NonNull MaterialCardView pageForm, @NonNull FrameLayout parentLayout) {
    this.rootView = rootView;
    this.flutterView = flutterView;
    this.pageForm = pageForm;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDmlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDmlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_dml_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDmlItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Lookup order decides what is reported. If both flutterView and parentLayout are absent, only
    // flutterView's ID appears in the message, because the first break skips the second lookup.
    missingId: {
      id = R.id.flutterView;
      FrameLayout flutterView = ViewBindings.findChildViewById(rootView, id);
      if (flutterView == null) {
        break missingId;
      }

      // pageForm is not looked up because ViewBindings.findChildViewById searches only below the
      // root. The card is the root, so pageForm and rootView refer to the same object, and a root
      // of another type throws ClassCastException here.
      MaterialCardView pageForm = (MaterialCardView) rootView;

      id = R.id.parentLayout;
      FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new PageDmlItemBinding((MaterialCardView) rootView, flutterView, pageForm,
          parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
