/*
 * Gives typed access to the views of the extra_menu_item layout: an inflate call builds the view
 * tree and hands it to bind, which looks up navIcon and navText by id and wraps them with the
 * CardView root. Either inflate overload ends in bind, and the constructor is private, so all
 * three fields are set once at construction and stay non-null.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ExtraMenuItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView navText;

  private ExtraMenuItemBinding(@NonNull CardView rootView, @NonNull ImageView navIcon,
      @NonNull TextView navText) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.navText = navText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so the returned View is the inflated root rather than
    // parent, while parent still lends its layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.extra_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.navIcon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.navText;
      TextView navText = ViewBindings.findChildViewById(rootView, id);
      if (navText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; any other root type throws
      // ClassCastException here even after both lookups succeed.
      return new ExtraMenuItemBinding((CardView) rootView, navIcon, navText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
