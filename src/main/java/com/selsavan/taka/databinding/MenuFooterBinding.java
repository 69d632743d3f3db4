/*
 * Binds menu_footer, a ConstraintLayout bar with help, profile and settings image buttons. The
 * inflate methods create the bar, add it to a parent only when asked, and pass it to bind. bind
 * finds the three buttons in order, then casts the root and builds the binding, or throws naming
 * the first button not found.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * A returned instance always has all three buttons set; there is no partial binding.
 */
public final class MenuFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView helpMenuButton;

  @NonNull
  public final ImageView profileButton;

  @NonNull
  public final ImageView settingsMenuButton;

  private MenuFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView helpMenuButton,
      @NonNull ImageView profileButton, @NonNull ImageView settingsMenuButton) {
    this.rootView = rootView;
    this.helpMenuButton = helpMenuButton;
    this.profileButton = profileButton;
    this.settingsMenuButton = settingsMenuButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the bar's layout_* attributes are not turned into LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout itself is returned and bound; parent only
    // supplies LayoutParams unless attachToParent is true.
    View root = inflater.inflate(R.layout.menu_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFooterBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the ID of the first missing view.
    int id;
    // Order of lookup: helpMenuButton, profileButton, settingsMenuButton; if helpMenuButton is
    // present and profileButton missing, the message names profileButton.
    missingId: {
      id = R.id.helpMenuButton;
      ImageView helpMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (helpMenuButton == null) {
        break missingId;
      }

      id = R.id.profileButton;
      ImageView profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.settingsMenuButton;
      ImageView settingsMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuButton == null) {
        break missingId;
      }

      // The root cast runs only after all three buttons are found, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new MenuFooterBinding((ConstraintLayout) rootView, helpMenuButton, profileButton,
          settingsMenuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
