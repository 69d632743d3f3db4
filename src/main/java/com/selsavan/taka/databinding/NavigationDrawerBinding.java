/*
 * Wraps the navigation drawer layout in typed references to its navigation view, scroll view,
 * section list and header, with the header wrapped in turn by NavDrawerMenuHeaderBinding. bind
 * looks up every required child under a given root and either returns a fully filled instance or
 * throws, so a caller never gets a partly filled binding. inflate adds the layout straight into
 * the parent and then binds that parent, so the parent becomes the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerBinding implements ViewBinding {
  /**
   * Holds whatever view was handed to bind. After inflate, this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final NestedScrollView navDrawerScrollView;

  @NonNull
  public final RecyclerView navigationDrawerSections;

  @NonNull
  public final NavDrawerMenuHeaderBinding sideNavMenuHeader;

  private NavigationDrawerBinding(@NonNull View rootView,
      @NonNull NavigationView drawerNavigation, @NonNull NestedScrollView navDrawerScrollView,
      @NonNull RecyclerView navigationDrawerSections,
      @NonNull NavDrawerMenuHeaderBinding sideNavMenuHeader) {
    this.rootView = rootView;
    this.drawerNavigation = drawerNavigation;
    this.navDrawerScrollView = navDrawerScrollView;
    this.navigationDrawerSections = navigationDrawerSections;
    this.sideNavMenuHeader = sideNavMenuHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first child that was not found, in the order listed.
    missingId: {
      id = R.id.drawerNavigation;
      NavigationView drawerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (drawerNavigation == null) {
        break missingId;
      }

      id = R.id.navDrawerScrollView;
      NestedScrollView navDrawerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerScrollView == null) {
        break missingId;
      }

      id = R.id.navigationDrawerSections;
      RecyclerView navigationDrawerSections = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerSections == null) {
        break missingId;
      }

      id = R.id.sideNavMenuHeader;
      View sideNavMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (sideNavMenuHeader == null) {
        break missingId;
      }
      // The header child goes to NavDrawerMenuHeaderBinding.bind, so callers reach its contents
      // through a nested binding instead of a raw View.
      NavDrawerMenuHeaderBinding binding_sideNavMenuHeader = NavDrawerMenuHeaderBinding.bind(sideNavMenuHeader);

      return new NavigationDrawerBinding((View) rootView, drawerNavigation, navDrawerScrollView,
          navigationDrawerSections, binding_sideNavMenuHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and bind then searches it. A null
    // is rejected here with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.navigation_drawer, parent);
    return bind(parent);
  }
}
