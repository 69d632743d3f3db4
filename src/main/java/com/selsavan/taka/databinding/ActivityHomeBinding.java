/*
 * Binds the views of the activity_home layout to typed fields, so callers reach them without
 * repeated id lookups. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each required view by id, wraps three sub-layouts in their own binding objects, and
 * fills the final fields through the private constructor. A missing view stops bind with a
 * NullPointerException that names its resource, so a built instance has every field set. The root
 * must be a DrawerLayout, and that one object serves as both getRoot() and drawerLayout.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.domoutils.views.BottomSheetParentLayout;
import com.selsavan.taka.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot(); bind casts it to DrawerLayout before
   * storing it.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout bottomNav;

  @NonNull
  public final BottomSheetParentLayout bottomSheetLayout;

  @NonNull
  public final View circleShadow;

  /**
   * Holds the very same object as rootView, because bind assigns the cast root here instead of
   * looking up a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fullScreenSettingsButton;

  @NonNull
  public final TextView globeNotificationCounter;

  @NonNull
  public final ImageView globeNotificationIcon;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemText;

  @NonNull
  public final View menuNotificationText;

  @NonNull
  public final ImageView moreCircle;

  @NonNull
  public final ConstraintLayout moreMenu;

  @NonNull
  public final FrameLayout navHostFragmentContainer;

  @NonNull
  public final View overlay;

  /**
   * Binding for a sub-layout, built by TabBarBinding.bind on the view found under R.id.tabBar;
   * that layout's own views are reached through it.
   */
  @NonNull
  public final TabBarBinding tabBar;

  /**
   * Built the same way from the view under R.id.tabMoreMenu.
   */
  @NonNull
  public final TabMoreMenuBinding tabMoreMenu;

  /**
   * Built the same way from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View topMenuShadow;

  /**
   * Only bind calls this, after every lookup has returned non-null, so callers never get a partly
   * filled binding.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout bottomNav,
      @NonNull BottomSheetParentLayout bottomSheetLayout, @NonNull View circleShadow,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fullScreenSettingsButton,
      @NonNull TextView globeNotificationCounter, @NonNull ImageView globeNotificationIcon,
      @NonNull FrameLayout guideContainer, @NonNull ConstraintLayout mainContent,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuItemText,
      @NonNull View menuNotificationText, @NonNull ImageView moreCircle,
      @NonNull ConstraintLayout moreMenu, @NonNull FrameLayout navHostFragmentContainer,
      @NonNull View overlay, @NonNull TabBarBinding tabBar, @NonNull TabMoreMenuBinding tabMoreMenu,
      @NonNull ToolbarBinding toolbar, @NonNull View topMenuShadow) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.bottomSheetLayout = bottomSheetLayout;
    this.circleShadow = circleShadow;
    this.drawerLayout = drawerLayout;
    this.fullScreenSettingsButton = fullScreenSettingsButton;
    this.globeNotificationCounter = globeNotificationCounter;
    this.globeNotificationIcon = globeNotificationIcon;
    this.guideContainer = guideContainer;
    this.mainContent = mainContent;
    this.menuItemIcon = menuItemIcon;
    this.menuItemText = menuItemText;
    this.menuNotificationText = menuNotificationText;
    this.moreCircle = moreCircle;
    this.moreMenu = moreMenu;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.overlay = overlay;
    this.tabBar = tabBar;
    this.tabMoreMenu = tabMoreMenu;
    this.toolbar = toolbar;
    this.topMenuShadow = topMenuShadow;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent then only supplies
    // layout params, and addView below does the attaching, so the returned root is the layout's
    // own view rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a failed check carries exactly that view's id to
    // the message below.
    missingId: {
      id = R.id.bottomNav;
      // findChildViewById searches the views under rootView; null means the inflated layout has no
      // view with this id.
      ConstraintLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      BottomSheetParentLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.circleShadow;
      View circleShadow = ViewBindings.findChildViewById(rootView, id);
      if (circleShadow == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup and no null check. A root of any
      // other type fails here with ClassCastException, not with the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fullScreenSettingsButton;
      FrameLayout fullScreenSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSettingsButton == null) {
        break missingId;
      }

      id = R.id.globeNotificationCounter;
      TextView globeNotificationCounter = ViewBindings.findChildViewById(rootView, id);
      if (globeNotificationCounter == null) {
        break missingId;
      }

      id = R.id.globeNotificationIcon;
      ImageView globeNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (globeNotificationIcon == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      FrameLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemText;
      TextView menuItemText = ViewBindings.findChildViewById(rootView, id);
      if (menuItemText == null) {
        break missingId;
      }

      id = R.id.menuNotificationText;
      View menuNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (menuNotificationText == null) {
        break missingId;
      }

      id = R.id.moreCircle;
      ImageView moreCircle = ViewBindings.findChildViewById(rootView, id);
      if (moreCircle == null) {
        break missingId;
      }

      id = R.id.moreMenu;
      ConstraintLayout moreMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FrameLayout navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tabBar;
      // Kept as a plain View because only TabBarBinding.bind, below, binds what is inside it.
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws leaves this method unchanged.
      TabBarBinding binding_tabBar = TabBarBinding.bind(tabBar);

      id = R.id.tabMoreMenu;
      View tabMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (tabMoreMenu == null) {
        break missingId;
      }
      TabMoreMenuBinding binding_tabMoreMenu = TabMoreMenuBinding.bind(tabMoreMenu);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.topMenuShadow;
      View topMenuShadow = ViewBindings.findChildViewById(rootView, id);
      if (topMenuShadow == null) {
        break missingId;
      }

      // The cast to DrawerLayout already succeeded above, so the first and fifth arguments are the
      // same object.
      return new ActivityHomeBinding((DrawerLayout) rootView, bottomNav, bottomSheetLayout,
          circleShadow, drawerLayout, fullScreenSettingsButton, globeNotificationCounter,
          globeNotificationIcon, guideContainer, mainContent, menuItemIcon, menuItemText,
          menuNotificationText, moreCircle, moreMenu, navHostFragmentContainer, overlay,
          binding_tabBar, binding_tabMoreMenu, binding_toolbar, topMenuShadow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing bottomNav yields "Missing required view with ID:
    // <package>:id/bottomNav".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
