/*
 * Binds the nav_menu_section layout, whose root is a MaterialCardView holding a RecyclerView. bind
 * takes the card from the root itself and looks up only the list by id, so the list is the single
 * child whose absence raises the missing-view error. The inflate overloads create the tree and
 * defer to bind.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.google.android.material.card.MaterialCardView;

public final class NavMenuSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final MaterialCardView navDrawerItemsCard;

  @NonNull
  public final RecyclerView navigationDrawerList;

  private NavMenuSectionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView navDrawerItemsCard, @NonNull RecyclerView navigationDrawerList) {
    this.rootView = rootView;
    this.navDrawerItemsCard = navDrawerItemsCard;
    this.navigationDrawerList = navigationDrawerList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuSectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The card needs no lookup and sets no id; a root that is not a MaterialCardView fails this
      // cast with ClassCastException before any child check.
      MaterialCardView navDrawerItemsCard = (MaterialCardView) rootView;

      id = R.id.navigationDrawerList;
      RecyclerView navigationDrawerList = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerList == null) {
        break missingId;
      }

      return new NavMenuSectionBinding((MaterialCardView) rootView, navDrawerItemsCard,
          navigationDrawerList);
    }
    // id can only hold the list's id here, because that is the one lookup able to break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
