/*
 * Binds the certification_center_shimmer_layout layout, a ConstraintLayout with an avatar, an icon
 * and four text views. The inflate overloads build the tree and pass it to bind. bind looks up six
 * children by id in a fixed order, casts the root into the container field, and calls the private
 * constructor. The first missing child ends the lookups and produces a NullPointerException naming
 * its resource id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class CertificationCenterShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AvatarImageView is an app view class; bind requires the view under this id to be one.
   */
  @NonNull
  public final AvatarImageView approvalAvatar;

  @NonNull
  public final ImageView approvalIcon;

  @NonNull
  public final TextView approvalStatus;

  @NonNull
  public final TextView approvalTitle;

  @NonNull
  public final TextView certifiedTime;

  /**
   * Aliases the root: bind casts rootView into this field rather than looking up an id, so it
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView templateTitle;

  private CertificationCenterShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView approvalAvatar, @NonNull ImageView approvalIcon,
      @NonNull TextView approvalStatus, @NonNull TextView approvalTitle,
      @NonNull TextView certifiedTime, @NonNull ConstraintLayout container,
      @NonNull TextView templateTitle) {
    this.rootView = rootView;
    this.approvalAvatar = approvalAvatar;
    this.approvalIcon = approvalIcon;
    this.approvalStatus = approvalStatus;
    this.approvalTitle = approvalTitle;
    this.certifiedTime = certifiedTime;
    this.container = container;
    this.templateTitle = templateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationCenterShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationCenterShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, then added to parent
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.certification_center_shimmer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationCenterShimmerLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Runs the checks in field order. If approvalStatus and certifiedTime are both absent, only
    // approvalStatus is named in the error.
    missingId: {
      id = R.id.approvalAvatar;
      AvatarImageView approvalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (approvalAvatar == null) {
        break missingId;
      }

      id = R.id.approvalIcon;
      ImageView approvalIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalIcon == null) {
        break missingId;
      }

      id = R.id.approvalStatus;
      TextView approvalStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }

      id = R.id.approvalTitle;
      TextView approvalTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalTitle == null) {
        break missingId;
      }

      id = R.id.certifiedTime;
      TextView certifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (certifiedTime == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first five checks pass.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.templateTitle;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      return new CertificationCenterShimmerLayoutBinding((ConstraintLayout) rootView, approvalAvatar,
          approvalIcon, approvalStatus, approvalTitle, certifiedTime, container, templateTitle);
    }
    // If templateTitle is missing, id was last set to R.id.templateTitle, and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
