/*
 * Binds the approval_your_activity_tile layout, a MaterialCardView root carrying an icon with a
 * background view, message and tile texts, and a time text. bind finds five children under the
 * root in a fixed order and exposes the root card itself as tileCard. It throws, naming the first
 * child id it cannot find.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.selsavan.taka.R;

public final class ApprovalYourActivityTileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView messageText;

  /**
   * Not looked up: bind passes the root card here, so tileCard and getRoot return one object.
   */
  @NonNull
  public final MaterialCardView tileCard;

  @NonNull
  public final ImageView tileIcon;

  /**
   * Typed as plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View tileIconBackground;

  @NonNull
  public final TextView tileText;

  @NonNull
  public final TextView tileTime;

  private ApprovalYourActivityTileBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView messageText, @NonNull MaterialCardView tileCard,
      @NonNull ImageView tileIcon, @NonNull View tileIconBackground, @NonNull TextView tileText,
      @NonNull TextView tileTime) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.tileCard = tileCard;
    this.tileIcon = tileIcon;
    this.tileIconBackground = tileIconBackground;
    this.tileText = tileText;
    this.tileTime = tileTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalYourActivityTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalYourActivityTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params; attachment waits for the explicit addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.approval_your_activity_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalYourActivityTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // messageText is checked first; with several views missing, its id is the one reported.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tileIcon;
      ImageView tileIcon = ViewBindings.findChildViewById(rootView, id);
      if (tileIcon == null) {
        break missingId;
      }

      id = R.id.tileIconBackground;
      // No narrower type is demanded, so only the id's presence is checked here.
      View tileIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (tileIconBackground == null) {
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

      // rootView fills both the root and the tileCard parameter; the casts reject any root that is
      // not a MaterialCardView.
      return new ApprovalYourActivityTileBinding((MaterialCardView) rootView, messageText,
          (MaterialCardView) rootView, tileIcon, tileIconBackground, tileText, tileTime);
    }
    // Only reached through a break, with id holding the child that was missing.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
