/*
 * Binds the message row that shows avatar, sender name, timestamp, flag and via-email views inside
 * a ConstraintLayout root, which also serves as messageContainer. Unlike the consecutive rows it
 * adds the messageUser text view and uses a ConstraintLayout rather than a RelativeLayout root.
 * Both inflate overloads delegate to bind, which resolves five children by id in a fixed order and
 * throws a NullPointerException naming the first missing one.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

/** The Easy UI message row that includes the avatar. */
public final class BuzzEasyMessageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzAvatarImageView avatarImage;

  @NonNull
  public final ImageView flag;

  /**
   * Points at the root itself, so in this row it is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView messageTimestamp;

  /**
   * Sender name view, which the consecutive row bindings do not have.
   */
  @NonNull
  public final TextView messageUser;

  @NonNull
  public final LinearLayout viaEmail;

  @NonNull
  public static BuzzEasyMessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view returned is the row root; the parent, if any, only
    // contributes layout params until the optional addView below.
    View root = inflater.inflate(R.layout.buzz_easy_message_row, parent, false);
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

  private BuzzEasyMessageRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzAvatarImageView avatarImage, @NonNull ImageView flag,
      @NonNull ConstraintLayout messageContainer, @NonNull TextView messageTimestamp,
      @NonNull TextView messageUser, @NonNull LinearLayout viaEmail) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.flag = flag;
    this.messageContainer = messageContainer;
    this.messageTimestamp = messageTimestamp;
    this.messageUser = messageUser;
    this.viaEmail = viaEmail;
  }

  @NonNull
  public static BuzzEasyMessageRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is avatar, flag, timestamp, user, via-email: with both message_user and
    // via_email absent, id ends as R.id.message_user and only that name is reported.
    missingId: {
      id = R.id.avatar_image;
      BuzzAvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception.
      ConstraintLayout messageContainer = (ConstraintLayout) rootView;

      id = R.id.message_timestamp;
      TextView messageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestamp == null) {
        break missingId;
      }

      id = R.id.message_user;
      TextView messageUser = ViewBindings.findChildViewById(rootView, id);
      if (messageUser == null) {
        break missingId;
      }

      id = R.id.via_email;
      LinearLayout viaEmail = ViewBindings.findChildViewById(rootView, id);
      if (viaEmail == null) {
        break missingId;
      }

      // Only reached after all five lookups succeeded, so every public field is non-null.
      return new BuzzEasyMessageRowBinding((ConstraintLayout) rootView, avatarImage, flag,
          messageContainer, messageTimestamp, messageUser, viaEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
