/*
 * Binds a message preview row under a ConstraintLayout root: a BuzzAvatarImageView, the message
 * text and an unread indicator. Both inflate overloads end in bind. bind resolves the three
 * children by id, stopping at the first one that is absent, and then casts the root and creates
 * the binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.buzz.views.BuzzAvatarImageView;
import com.selsavan.taka.R;

public final class ApprovalBuzzLatestMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BuzzAvatarImageView buzzMessageViewAvatar;

  @NonNull
  public final TextView messageText;

  /**
   * A plain View, so only the presence of a view at this id is checked, not its class.
   */
  @NonNull
  public final View unreadIndicator;

  private ApprovalBuzzLatestMessagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BuzzAvatarImageView buzzMessageViewAvatar, @NonNull TextView messageText,
      @NonNull View unreadIndicator) {
    this.rootView = rootView;
    this.buzzMessageViewAvatar = buzzMessageViewAvatar;
    this.messageText = messageText;
    this.unreadIndicator = unreadIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalBuzzLatestMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalBuzzLatestMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only shapes the root's layout params. The
    // optional addView below performs the attach and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.approval_buzz_latest_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalBuzzLatestMessagePreviewBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The three lookups run in the order avatar, message, indicator. If both the message and the
    // indicator are absent, id ends as R.id.messageText and that name is reported.
    missingId: {
      id = R.id.buzzMessageViewAvatar;
      BuzzAvatarImageView buzzMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (buzzMessageViewAvatar == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.unreadIndicator;
      View unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }

      // Reached only when all three children were found. The root must be a ConstraintLayout or
      // this cast throws.
      return new ApprovalBuzzLatestMessagePreviewBinding((ConstraintLayout) rootView,
          buzzMessageViewAvatar, messageText, unreadIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
