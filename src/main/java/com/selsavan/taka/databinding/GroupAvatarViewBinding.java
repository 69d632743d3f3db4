/*
 * Binds the group_avatar_view layout, which is inflated directly into a required parent rather
 * than as a standalone tree, and exposes its two AvatarImageView children. Because the layout's
 * views end up inside parent, the parent becomes the binding's root, and bind searches it for
 * avatar1 and avatar2.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class GroupAvatarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar1;

  @NonNull
  public final AvatarImageView avatar2;

  private GroupAvatarViewBinding(@NonNull View rootView, @NonNull AvatarImageView avatar1,
      @NonNull AvatarImageView avatar2) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views are added
    // under parent. Parent is what bind receives, and getRoot() therefore returns the caller's own
    // container.
    inflater.inflate(R.layout.group_avatar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupAvatarViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar1;
      AvatarImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, because it is whatever container was passed
      // in.
      return new GroupAvatarViewBinding(rootView, avatar1, avatar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
