/*
 * Wraps the views of the add_following layout: inflate builds the view tree and then calls bind,
 * which looks up the one required child, an ImageView, and stores it with the root in final fields
 * that callers read through avatarPlus and getRoot.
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

public final class AddFollowingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarPlus;

  @NonNull
  public static AddFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the tree is added by hand below; passing true
    // for attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.add_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AddFollowingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarPlus) {
    this.rootView = rootView;
    this.avatarPlus = avatarPlus;
  }

  @NonNull
  public static AddFollowingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.avatarPlus;
      ImageView avatarPlus = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlus == null) {
        break missingId;
      }

      return new AddFollowingBinding((ConstraintLayout) rootView, avatarPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
