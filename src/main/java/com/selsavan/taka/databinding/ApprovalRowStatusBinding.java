/*
 * Binds the approval_row_status layout to typed references for ten views: the ConstraintLayout
 * root, an AvatarImageView, two plain Views, a FrameLayout, two ImageViews and three TextViews.
 * inflate creates the tree and hands it to bind. bind checks each required child in a fixed order
 * and throws on the first one missing. Callers then reach the row's parts through the public final
 * fields and the root through getRoot.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class ApprovalRowStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed as requestRowClickCatcher; both fields hold the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout icon;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageIndicator;

  /**
   * Not found by id lookup: bind casts the root view and stores it here, so this field and getRoot
   * give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout requestRowClickCatcher;

  @NonNull
  public final ImageView snoozeIcon;

  @NonNull
  public final View statusColor;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ApprovalRowStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatar, @NonNull View divider, @NonNull FrameLayout icon,
      @NonNull ImageView messageIcon, @NonNull TextView messageIndicator,
      @NonNull ConstraintLayout requestRowClickCatcher, @NonNull ImageView snoozeIcon,
      @NonNull View statusColor, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.divider = divider;
    this.icon = icon;
    this.messageIcon = messageIcon;
    this.messageIndicator = messageIndicator;
    this.requestRowClickCatcher = requestRowClickCatcher;
    this.snoozeIcon = snoozeIcon;
    this.statusColor = statusColor;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalRowStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalRowStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is never attached by the inflater. Attaching is done
    // by hand below, so attachToParent true only works with a non-null parent.
    View root = inflater.inflate(R.layout.approval_row_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalRowStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order of the fields, so when several views are missing only the first is
    // reported. A layout lacking both messageIcon and title fails naming messageIcon.
    missingId: {
      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      FrameLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageIndicator;
      TextView messageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageIndicator == null) {
        break missingId;
      }

      // Sits between lookups but does no lookup and cannot break out. It throws ClassCastException
      // if the root is some other type of view.
      ConstraintLayout requestRowClickCatcher = (ConstraintLayout) rootView;

      id = R.id.snoozeIcon;
      ImageView snoozeIcon = ViewBindings.findChildViewById(rootView, id);
      if (snoozeIcon == null) {
        break missingId;
      }

      id = R.id.statusColor;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and both casts yield the reference also
      // passed as requestRowClickCatcher.
      return new ApprovalRowStatusBinding((ConstraintLayout) rootView, avatar, divider, icon,
          messageIcon, messageIndicator, requestRowClickCatcher, snoozeIcon, statusColor, subtitle,
          title);
    }
    // id holds the value set just before the break, so it names the failing lookup. The block
    // label and this local share a name without clashing, because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
