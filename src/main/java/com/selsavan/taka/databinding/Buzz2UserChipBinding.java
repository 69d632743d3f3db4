/*
 * Binds a chip whose LinearLayout root holds an AvatarImageView, an ImageView with the
 * buzz2_chip_remove id and a TextView. inflate creates the chip detached, attaches it only when
 * asked, and passes it to bind. bind resolves the three children by id before building the
 * binding. The root is exposed through getRoot and also as buzz2ChipContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class Buzz2UserChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView buzz2ChipAvatar;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout buzz2ChipContainer;

  @NonNull
  public final ImageView buzz2ChipRemove;

  @NonNull
  public final TextView buzz2ChipText;

  private Buzz2UserChipBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView buzz2ChipAvatar, @NonNull LinearLayout buzz2ChipContainer,
      @NonNull ImageView buzz2ChipRemove, @NonNull TextView buzz2ChipText) {
    this.rootView = rootView;
    this.buzz2ChipAvatar = buzz2ChipAvatar;
    this.buzz2ChipContainer = buzz2ChipContainer;
    this.buzz2ChipRemove = buzz2ChipRemove;
    this.buzz2ChipText = buzz2ChipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Buzz2UserChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Buzz2UserChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attachment happens in a separate step. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.buzz2_user_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Buzz2UserChipBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in the order avatar, remove, text, and the first absent one is the only one
    // named in the exception.
    missingId: {
      id = R.id.buzz2_chip_avatar;
      AvatarImageView buzz2ChipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipAvatar == null) {
        break missingId;
      }

      // The root is taken by cast rather than lookup, after the avatar check. A non-LinearLayout
      // root throws ClassCastException only once the avatar was found.
      LinearLayout buzz2ChipContainer = (LinearLayout) rootView;

      id = R.id.buzz2_chip_remove;
      ImageView buzz2ChipRemove = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipRemove == null) {
        break missingId;
      }

      id = R.id.buzz2_chip_text;
      TextView buzz2ChipText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipText == null) {
        break missingId;
      }

      return new Buzz2UserChipBinding((LinearLayout) rootView, buzz2ChipAvatar, buzz2ChipContainer,
          buzz2ChipRemove, buzz2ChipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
