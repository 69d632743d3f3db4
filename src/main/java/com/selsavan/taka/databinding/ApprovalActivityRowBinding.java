/*
 * Holds typed references to the views of one approval activity row under a ConstraintLayout root:
 * three card backgrounds, an avatar, a red-dot text, and text views for the message, tile text,
 * time and title. Callers get an instance from either inflate overload, both of which end in bind,
 * or call bind directly on a row that is already inflated. bind resolves every child by id in a
 * fixed order before constructing the object, so a returned binding never holds a null field.
 * getRoot returns the root as its ConstraintLayout type.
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

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;
import com.google.android.material.card.MaterialCardView;

public final class ApprovalActivityRowBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A root of another type
   * fails with ClassCastException, but only after all nine children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView item1Background;

  @NonNull
  public final MaterialCardView item2Background;

  @NonNull
  public final MaterialCardView item3Background;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView redDot;

  @NonNull
  public final AvatarImageView tileAvatar;

  @NonNull
  public final TextView tileText;

  @NonNull
  public final TextView tileTime;

  @NonNull
  public final TextView tileTitle;

  private ApprovalActivityRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView item1Background, @NonNull MaterialCardView item2Background,
      @NonNull MaterialCardView item3Background, @NonNull TextView messageText,
      @NonNull TextView redDot, @NonNull AvatarImageView tileAvatar, @NonNull TextView tileText,
      @NonNull TextView tileTime, @NonNull TextView tileTitle) {
    this.rootView = rootView;
    this.item1Background = item1Background;
    this.item2Background = item2Background;
    this.item3Background = item3Background;
    this.messageText = messageText;
    this.redDot = redDot;
    this.tileAvatar = tileAvatar;
    this.tileText = tileText;
    this.tileTime = tileTime;
    this.tileTitle = tileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalActivityRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout params from a container and is not attached, so
    // the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalActivityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root receives layout params suited to it, and
    // attaching is always left to the addView below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.approval_activity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalActivityRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. For example, if
    // messageText and tileTime are both absent, the checks stop at messageText because it is tried
    // fourth and tileTime eighth.
    missingId: {
      id = R.id.item1Background;
      MaterialCardView item1Background = ViewBindings.findChildViewById(rootView, id);
      if (item1Background == null) {
        break missingId;
      }

      id = R.id.item2Background;
      MaterialCardView item2Background = ViewBindings.findChildViewById(rootView, id);
      if (item2Background == null) {
        break missingId;
      }

      id = R.id.item3Background;
      MaterialCardView item3Background = ViewBindings.findChildViewById(rootView, id);
      if (item3Background == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.redDot;
      TextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tileAvatar;
      AvatarImageView tileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tileAvatar == null) {
        break missingId;
      }

      id = R.id.tileText;
      TextView tileText = ViewBindings.findChildViewById(rootView, id);
      if (tileText == null) {
        break missingId;
      }

      id = R.id.tileTime;
      TextView tileTime = ViewBindings.findChildViewById(rootView, id);
      if (tileTime == null) {
        break missingId;
      }

      id = R.id.tileTitle;
      TextView tileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tileTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded, so the cast of the root to ConstraintLayout
      // is the last thing that can fail.
      return new ApprovalActivityRowBinding((ConstraintLayout) rootView, item1Background,
          item2Background, item3Background, messageText, redDot, tileAvatar, tileText, tileTime,
          tileTitle);
    }
    // Converts the failing integer id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
