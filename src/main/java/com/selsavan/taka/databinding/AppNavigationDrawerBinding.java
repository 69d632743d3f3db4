/*
 * Gives typed access to the app_navigation_drawer layout, whose root is a Material NavigationView
 * holding a logo, an app name, two cards, a nested scroll view and two LinearLayout lists. The
 * inflate overloads inflate the layout and pass the root to bind, which looks up seven children by
 * ID and stops at the first one that is absent. The root is exposed twice, through getRoot and as
 * drawerNavigation, and both refer to the same view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class AppNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LinearLayout bottomDrawerList;

  @NonNull
  public final NavigationView drawerNavigation;

  @NonNull
  public final MaterialCardView navDrawerBottomCard;

  @NonNull
  public final MaterialCardView navDrawerItemsCard;

  @NonNull
  public final NestedScrollView navDrawerScrollView;

  @NonNull
  public final LinearLayout topDrawerList;

  private AppNavigationDrawerBinding(@NonNull NavigationView rootView, @NonNull ImageView appLogo,
      @NonNull TextView appName, @NonNull LinearLayout bottomDrawerList,
      @NonNull NavigationView drawerNavigation, @NonNull MaterialCardView navDrawerBottomCard,
      @NonNull MaterialCardView navDrawerItemsCard, @NonNull NestedScrollView navDrawerScrollView,
      @NonNull LinearLayout topDrawerList) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.bottomDrawerList = bottomDrawerList;
    this.drawerNavigation = drawerNavigation;
    this.navDrawerBottomCard = navDrawerBottomCard;
    this.navDrawerItemsCard = navDrawerItemsCard;
    this.navDrawerScrollView = navDrawerScrollView;
    this.topDrawerList = topDrawerList;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the drawer is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below if asked, so bind always receives the NavigationView
    // itself.
    View root = inflater.inflate(R.layout.app_navigation_drawer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps to the throw after this block, with id naming the view that failed.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bottomDrawerList;
      LinearLayout bottomDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawerList == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, so it cannot fail; id keeps the
      // bottomDrawerList value, which does no harm because nothing between this and the next
      // assignment can break.
      NavigationView drawerNavigation = (NavigationView) rootView;

      id = R.id.navDrawerBottomCard;
      MaterialCardView navDrawerBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerBottomCard == null) {
        break missingId;
      }

      id = R.id.navDrawerItemsCard;
      MaterialCardView navDrawerItemsCard = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerItemsCard == null) {
        break missingId;
      }

      id = R.id.navDrawerScrollView;
      NestedScrollView navDrawerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerScrollView == null) {
        break missingId;
      }

      id = R.id.topDrawerList;
      LinearLayout topDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (topDrawerList == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded; the root cast happens here and again for
      // drawerNavigation above, giving two fields that reference one view.
      return new AppNavigationDrawerBinding((NavigationView) rootView, appLogo, appName,
          bottomDrawerList, drawerNavigation, navDrawerBottomCard, navDrawerItemsCard,
          navDrawerScrollView, topDrawerList);
    }
    // For example, if the logo, name and bottom list are found but navDrawerBottomCard is absent,
    // id holds R.id.navDrawerBottomCard and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
