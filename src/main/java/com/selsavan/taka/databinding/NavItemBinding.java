/*
 * Binds the nav_item layout, a ConstraintLayout root holding a background view and a text view for
 * the item name. Both inflate overloads end in bind, which requires both children and otherwise
 * throws with the missing id's resource name.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class NavItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the View type is required here, so the layout may use any view class under this id.
   */
  @NonNull
  public final View selectedBackground;

  @NonNull
  public final TextView viewName;

  private NavItemBinding(@NonNull ConstraintLayout rootView, @NonNull View selectedBackground,
      @NonNull TextView viewName) {
    this.rootView = rootView;
    this.selectedBackground = selectedBackground;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false third argument stops LayoutInflater from attaching; when attaching is asked for,
    // addView does it, and the same root object is then passed to bind.
    View root = inflater.inflate(R.layout.nav_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.selectedBackground;
      View selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.viewName;
      TextView viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that type; a different root class fails with
      // ClassCastException.
      return new NavItemBinding((ConstraintLayout) rootView, selectedBackground, viewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
