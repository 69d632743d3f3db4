/*
 * Caches the three views of the user_row layout, an avatar and two text views, in final fields
 * that sit on a ConstraintLayout root. Either inflate overload inflates the layout and passes the
 * root to bind; bind can also be called on a view inflated elsewhere. It either returns a binding
 * with every field set or throws, naming the first missing id.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzAvatarImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  /**
   * Private, and reached only from bind once the avatar, name and title lookups have all returned
   * non-null views.
   */
  private UserRowBinding(@NonNull ConstraintLayout rootView, @NonNull BuzzAvatarImageView avatar,
      @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build the root's layout params; when attachToParent is true, the root
    // is added by hand on the next line, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order avatar, name, title, so a layout missing both name and title
      // reports name.
      id = R.id.avatar;
      BuzzAvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all three
      // children were found.
      return new UserRowBinding((ConstraintLayout) rootView, avatar, name, title);
    }
    // The resource name, not the raw integer, goes into the exception text, so the message shows
    // the entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
