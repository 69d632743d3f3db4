/*
 * Binds the nav_drawer_menu_header layout, exposing a ConstraintLayout root, two guidelines, a
 * divider, four image views and an instance-switch row. bind looks up every child by id except
 * instanceSwitchRow, which is the root view itself, so that field and getRoot return the same
 * object. The first id not found ends bind with an error naming it; the inflate overloads supply
 * the view tree and rely on bind for all lookups.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class NavDrawerMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under this id passes the lookup and the assignment.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView domoLogo;

  /**
   * Guidelines only guide layout and draw nothing, yet they are still required: a tree without
   * them fails bind.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView instanceSwitchIcon;

  @NonNull
  public final ConstraintLayout instanceSwitchRow;

  @NonNull
  public final ImageView menuCompanyLogo;

  @NonNull
  public final ImageView plus;

  private NavDrawerMenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView domoLogo, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull ImageView instanceSwitchIcon,
      @NonNull ConstraintLayout instanceSwitchRow, @NonNull ImageView menuCompanyLogo,
      @NonNull ImageView plus) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.domoLogo = domoLogo;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.instanceSwitchIcon = instanceSwitchIcon;
    this.instanceSwitchRow = instanceSwitchRow;
    this.menuCompanyLogo = menuCompanyLogo;
    this.plus = plus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent, so callers that attach must pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.nav_drawer_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerMenuHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.domoLogo;
      ImageView domoLogo = ViewBindings.findChildViewById(rootView, id);
      if (domoLogo == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.instanceSwitchIcon;
      ImageView instanceSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (instanceSwitchIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here: instanceSwitchRow is the root cast to
      // ConstraintLayout, so it can never be reported as missing, and a root of another type fails
      // with ClassCastException at this line.
      ConstraintLayout instanceSwitchRow = (ConstraintLayout) rootView;

      id = R.id.menuCompanyLogo;
      ImageView menuCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuCompanyLogo == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // After both casts, instanceSwitchRow and the rootView argument refer to the same object.
      return new NavDrawerMenuHeaderBinding((ConstraintLayout) rootView, bottomDivider, domoLogo,
          guideline2, guideline3, instanceSwitchIcon, instanceSwitchRow, menuCompanyLogo, plus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
