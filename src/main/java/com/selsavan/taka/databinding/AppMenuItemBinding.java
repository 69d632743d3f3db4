/*
 * Gives typed access to the app_menu_item layout, whose root is a ConstraintLayout holding an icon
 * and a text view. The inflate overloads end in bind, which requires both children, exposes the
 * root both through getRoot and as menuItem, and throws naming the first ID it could not find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final TextView text;

  private AppMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout menuItem, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.menuItem = menuItem;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating instead of letting the inflater do it, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.app_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // menuItem is the root itself, cast rather than looked up, so it cannot be missing and id is
      // not changed; menuItem and rootView end up as the same object.
      ConstraintLayout menuItem = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AppMenuItemBinding((ConstraintLayout) rootView, icon, menuItem, text);
    }
    // id still holds whichever ID failed: R.id.icon if the icon was absent, otherwise R.id.text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
