/*
 * Gives callers typed references to the ConstraintLayout root and seven child views of the
 * menu_header layout. Either inflate overload builds the view tree and hands it to bind, which
 * finds each child by id and passes them all to the private constructor; bind can also be called
 * on a tree inflated elsewhere. Lookups run in a fixed order, and the first null result ends the
 * search with an error naming that id. The fields are final, so the references stay fixed for the
 * binding's lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView domoLogo;

  @NonNull
  public final ConstraintLayout instanceText;

  @NonNull
  public final ImageView menuCompanyLogo;

  @NonNull
  public final TextView moreHeaderInstanceName;

  @NonNull
  public final ImageView moreHeaderMenuIcon;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final CardView searchMenuButton;

  private MenuHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView domoLogo,
      @NonNull ConstraintLayout instanceText, @NonNull ImageView menuCompanyLogo,
      @NonNull TextView moreHeaderInstanceName, @NonNull ImageView moreHeaderMenuIcon,
      @NonNull ImageView plus, @NonNull CardView searchMenuButton) {
    this.rootView = rootView;
    this.domoLogo = domoLogo;
    this.instanceText = instanceText;
    this.menuCompanyLogo = menuCompanyLogo;
    this.moreHeaderInstanceName = moreHeaderInstanceName;
    this.moreHeaderMenuIcon = moreHeaderMenuIcon;
    this.plus = plus;
    this.searchMenuButton = searchMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container, and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params of the right type; attaching happens
    // through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.domoLogo;
      ImageView domoLogo = ViewBindings.findChildViewById(rootView, id);
      if (domoLogo == null) {
        break missingId;
      }

      id = R.id.instanceText;
      ConstraintLayout instanceText = ViewBindings.findChildViewById(rootView, id);
      if (instanceText == null) {
        break missingId;
      }

      id = R.id.menuCompanyLogo;
      ImageView menuCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (menuCompanyLogo == null) {
        break missingId;
      }

      id = R.id.moreHeaderInstanceName;
      TextView moreHeaderInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderInstanceName == null) {
        break missingId;
      }

      id = R.id.more_header_menu_icon;
      ImageView moreHeaderMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderMenuIcon == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.searchMenuButton;
      CardView searchMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (searchMenuButton == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new MenuHeaderBinding((ConstraintLayout) rootView, domoLogo, instanceText,
          menuCompanyLogo, moreHeaderInstanceName, moreHeaderMenuIcon, plus, searchMenuButton);
    }
    // id still holds the value set just before the failed lookup, so a missing plus view, for
    // example, reports the plus resource name rather than an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
