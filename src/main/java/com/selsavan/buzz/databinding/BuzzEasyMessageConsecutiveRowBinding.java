/*
 * Holds the views of a message row for another user's consecutive post: a BuzzAvatarImageView, the
 * flag, the timestamp, the via-email LinearLayout, and the RelativeLayout root, which doubles as
 * messageContainer. It matches BuzzEasyCurrentUserMessageConsecutiveRowBinding except for the
 * extra required avatar view. bind looks the children up in the order avatar, flag, timestamp,
 * via-email, so the avatar is the first id reported when several are missing.
 */
package com.selsavan.buzz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.R;
import com.selsavan.buzz.views.BuzzAvatarImageView;

/** The Easy UI message row, specifically for subsequent posts by the non-current user. */
public final class BuzzEasyMessageConsecutiveRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Required: bind throws if no view with id avatar_image exists under the root.
   */
  @NonNull
  public final BuzzAvatarImageView avatarImage;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final TextView messageTimestamp;

  @NonNull
  public final LinearLayout viaEmail;

  @NonNull
  public static BuzzEasyMessageConsecutiveRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzEasyMessageConsecutiveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row root; attaching, when requested,
    // happens on the next line.
    View root = inflater.inflate(R.layout.buzz_easy_message_consecutive_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private BuzzEasyMessageConsecutiveRowBinding(@NonNull RelativeLayout rootView,
      @NonNull BuzzAvatarImageView avatarImage, @NonNull ImageView flag,
      @NonNull RelativeLayout messageContainer, @NonNull TextView messageTimestamp,
      @NonNull LinearLayout viaEmail) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.flag = flag;
    this.messageContainer = messageContainer;
    this.messageTimestamp = messageTimestamp;
    this.viaEmail = viaEmail;
  }

  @NonNull
  public static BuzzEasyMessageConsecutiveRowBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the most recent lookup, so e.g. a missing flag exits here with id equal to
    // R.id.flag and the message names flag, not avatar_image.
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

      // No lookup: the container is the root view cast to RelativeLayout.
      RelativeLayout messageContainer = (RelativeLayout) rootView;

      id = R.id.message_timestamp;
      TextView messageTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (messageTimestamp == null) {
        break missingId;
      }

      id = R.id.via_email;
      LinearLayout viaEmail = ViewBindings.findChildViewById(rootView, id);
      if (viaEmail == null) {
        break missingId;
      }

      return new BuzzEasyMessageConsecutiveRowBinding((RelativeLayout) rootView, avatarImage, flag,
          messageContainer, messageTimestamp, viaEmail);
    }
    // Resolves the failing numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
