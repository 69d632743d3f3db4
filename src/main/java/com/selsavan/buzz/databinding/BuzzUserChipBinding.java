package com.selsavan.buzz.databinding;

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

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

/**
 * A view binding container for {@code buzz_user_chip.xml} layout file.
 */
public final class BuzzUserChipBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The avatar of the user
   */
  @NonNull
  public final BuzzAvatarImageView buzz2ChipAvatar;

  /**
   * The root of the chip view
   */
  @NonNull
  public final LinearLayout buzz2ChipContainer;

  /**
   * The remove button of the chip
   */
  @NonNull
  public final ImageView buzz2ChipRemove;

  /**
   * The text of the chip
   */
  @NonNull
  public final TextView buzz2ChipText;

  /**
   * Inflates an instance of {@code BuzzUserChipBinding} from a {@link LayoutInflater}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view
   * @return A new instance of {@code BuzzUserChipBinding} bound to the inflated view
   */
  @NonNull
  public static BuzzUserChipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@code BuzzUserChipBinding} from a {@link LayoutInflater} and attaches
   * it to a {@link ViewGroup}.
   *
   * @param inflater LayoutInflater to use to inflate the returned view.
   * @param parent ViewGroup where to attach the returned view.
   * @param attachToParent If true, the returned view will be attached to parent.
   * @return A new instance of {@code BuzzUserChipBinding} bound to the inflated view.
   */
  @NonNull
  public static BuzzUserChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for the parent's type, while inflate still
    // returns the chip's root rather than parent.
    View root = inflater.inflate(R.layout.buzz_user_chip, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root view.
   *
   * @return The root view.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor.
   */
  private BuzzUserChipBinding(@NonNull LinearLayout rootView,
      @NonNull BuzzAvatarImageView buzz2ChipAvatar, @NonNull LinearLayout buzz2ChipContainer,
      @NonNull ImageView buzz2ChipRemove, @NonNull TextView buzz2ChipText) {
    this.rootView = rootView;
    this.buzz2ChipAvatar = buzz2ChipAvatar;
    this.buzz2ChipContainer = buzz2ChipContainer;
    this.buzz2ChipRemove = buzz2ChipRemove;
    this.buzz2ChipText = buzz2ChipText;
  }

  /**
   * Binds the passed view to the ViewBinding.
   *
   * @param rootView the root view.
   * @return A view binding container for {@code buzz_user_chip.xml} layout file.
   * @throws NullPointerException if any required view is null.
   */
  @NonNull
  public static BuzzUserChipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Lookups run in field order, so when several children are missing only the first one reached
    // is reported.
    missingId: {
      id = R.id.buzz2_chip_avatar;
      BuzzAvatarImageView buzz2ChipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipAvatar == null) {
        break missingId;
      }

      // The container is the root LinearLayout itself, so it needs no lookup and cannot be
      // reported missing. A root of another type throws ClassCastException.
      LinearLayout buzz2ChipContainer = (LinearLayout) rootView;

      id = R.id.buzz2_chip_remove;
      // If the view under this ID is not an ImageView, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      ImageView buzz2ChipRemove = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipRemove == null) {
        break missingId;
      }

      id = R.id.buzz2_chip_text;
      TextView buzz2ChipText = ViewBindings.findChildViewById(rootView, id);
      if (buzz2ChipText == null) {
        break missingId;
      }

      // The root and container arguments are the same LinearLayout instance.
      return new BuzzUserChipBinding((LinearLayout) rootView, buzz2ChipAvatar, buzz2ChipContainer,
          buzz2ChipRemove, buzz2ChipText);
    }
    // id holds the last lookup attempted, which is the one that failed, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
