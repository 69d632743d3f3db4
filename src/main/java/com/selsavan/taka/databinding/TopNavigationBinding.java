/*
 * Wraps the top navigation layout: a ConstraintLayout root with a title text, a menu icon, a
 * LinearLayout of navigation items and a nested ConstraintLayout title bar. Both inflate overloads
 * feed the new root to bind, which looks up the four children in turn and only builds the holder
 * once all are found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TopNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataAppToolbarName;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout navItems;

  @NonNull
  public final ConstraintLayout titleBar;

  private TopNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dataAppToolbarName, @NonNull ImageView menu, @NonNull LinearLayout navItems,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.dataAppToolbarName = dataAppToolbarName;
    this.menu = menu;
    this.navItems = navItems;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's own root comes back rather than the parent.
    View root = inflater.inflate(R.layout.top_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the child being looked up, in the order dataAppToolbarName, menu, navItems,
    // titleBar, so the first null jumps past the return and the error names that id; if menu and
    // titleBar are both missing, menu is reported.
    missingId: {
      id = R.id.dataAppToolbarName;
      TextView dataAppToolbarName = ViewBindings.findChildViewById(rootView, id);
      if (dataAppToolbarName == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.navItems;
      LinearLayout navItems = ViewBindings.findChildViewById(rootView, id);
      if (navItems == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrongly typed root surfaces as
      // ClassCastException only once every child was found.
      return new TopNavigationBinding((ConstraintLayout) rootView, dataAppToolbarName, menu, navItems, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
