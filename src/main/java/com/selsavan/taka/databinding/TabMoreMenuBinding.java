/*
 * Binds the tab_more_menu layout: a ConstraintLayout with an ImageView, a RecyclerView, a
 * CardView, an inner ConstraintLayout and two included sections wrapped by MenuFooterBinding and
 * MenuHeaderBinding. bind searches for the six children in field order and wraps each included
 * view in its own binding as soon as it is found. Only when every lookup succeeds does it build
 * the binding. The first view not found ends in a NullPointerException naming it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class TabMoreMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrot;

  @NonNull
  public final RecyclerView extraMenuItems;

  @NonNull
  public final CardView menu;

  /**
   * This is a nested binding over the included footer view; the footer's inner views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final MenuFooterBinding menuFooter;

  @NonNull
  public final MenuHeaderBinding menuHeader;

  @NonNull
  public final ConstraintLayout menuItemsContainer;

  @NonNull
  public static TabMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that root is the tab_more_menu ConstraintLayout that bind
    // casts. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  private TabMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView carrot,
      @NonNull RecyclerView extraMenuItems, @NonNull CardView menu, @NonNull MenuFooterBinding menuFooter,
      @NonNull MenuHeaderBinding menuHeader, @NonNull ConstraintLayout menuItemsContainer) {
    this.rootView = rootView;
    this.carrot = carrot;
    this.extraMenuItems = extraMenuItems;
    this.menu = menu;
    this.menuFooter = menuFooter;
    this.menuHeader = menuHeader;
    this.menuItemsContainer = menuItemsContainer;
  }

  @NonNull
  public static TabMoreMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carrot;
      ImageView carrot = ViewBindings.findChildViewById(rootView, id);
      if (carrot == null) {
        break missingId;
      }

      id = R.id.extraMenuItems;
      RecyclerView extraMenuItems = ViewBindings.findChildViewById(rootView, id);
      if (extraMenuItems == null) {
        break missingId;
      }

      id = R.id.menu;
      CardView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuFooter;
      // The footer is found as a plain View because only MenuFooterBinding.bind reads its inner
      // structure. That call can throw for a view absent inside the footer before menuHeader or
      // menuItemsContainer are searched.
      View menuFooter = ViewBindings.findChildViewById(rootView, id);
      if (menuFooter == null) {
        break missingId;
      }
      MenuFooterBinding binding_menuFooter = MenuFooterBinding.bind(menuFooter);

      id = R.id.menuHeader;
      View menuHeader = ViewBindings.findChildViewById(rootView, id);
      if (menuHeader == null) {
        break missingId;
      }
      MenuHeaderBinding binding_menuHeader = MenuHeaderBinding.bind(menuHeader);

      id = R.id.menuItemsContainer;
      // This is the last lookup. If it fails, id is R.id.menuItemsContainer and the message names
      // it, even though both nested bindings were already built; they are dropped.
      ConstraintLayout menuItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemsContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast is reached only once all six children are
      // found.
      return new TabMoreMenuBinding((ConstraintLayout) rootView, carrot, extraMenuItems, menu,
          binding_menuFooter, binding_menuHeader, menuItemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
