/*
 * Wraps the certification_details layout so callers get typed references to its views. inflate
 * builds the layout and can add it to a parent, then hands the root to bind. bind looks up sixteen
 * child views by ID and casts the root to ConstraintLayout. It returns a binding only when every
 * lookup succeeds, and the first missing ID is reported in a NullPointerException. All fields are
 * final and set once in the private constructor, so a binding never changes after it is built.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.ApprovalChainView;
import com.selsavan.taka.views.AvatarImageView;

public final class CertificationDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind stores the view it was given
   * here after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminCertified;

  @NonNull
  public final AvatarImageView adminCertifiedAvatar;

  @NonNull
  public final Barrier buttonBarrier;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child, so no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout certificationDetails;

  @NonNull
  public final ApprovalChainView chain;

  @NonNull
  public final View divider;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Barrier messageBarrier;

  @NonNull
  public final AvatarImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final View statusColor;

  @NonNull
  public final Barrier subtitleBarrier;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes and leaves
   * the root detached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static CertificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout params are built for that
   * container, and attachment is always deferred and done by addView below; attachToParent true
   * with a null parent therefore fails at parent.addView.
   */
  @NonNull
  public static CertificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.certification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required view throws only after its root
    // has already been added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private: instances come only from bind, which has already checked that every view argument is
   * non-null.
   */
  private CertificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminCertified, @NonNull AvatarImageView adminCertifiedAvatar,
      @NonNull Barrier buttonBarrier, @NonNull ConstraintLayout certificationDetails,
      @NonNull ApprovalChainView chain, @NonNull View divider, @NonNull Button leftButton,
      @NonNull Barrier messageBarrier, @NonNull AvatarImageView messageIcon,
      @NonNull TextView messageText, @NonNull Button rightButton, @NonNull View statusColor,
      @NonNull Barrier subtitleBarrier, @NonNull TextView subtitleLabel,
      @NonNull TextView subtitleText, @NonNull TextView titleLabel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adminCertified = adminCertified;
    this.adminCertifiedAvatar = adminCertifiedAvatar;
    this.buttonBarrier = buttonBarrier;
    this.certificationDetails = certificationDetails;
    this.chain = chain;
    this.divider = divider;
    this.leftButton = leftButton;
    this.messageBarrier = messageBarrier;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.rightButton = rightButton;
    this.statusColor = statusColor;
    this.subtitleBarrier = subtitleBarrier;
    this.subtitleLabel = subtitleLabel;
    this.subtitleText = subtitleText;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
  }

  /**
   * Finds each required child inside rootView in a fixed order and builds the binding only if all
   * sixteen lookups succeed. The order decides which ID is reported when several views are
   * missing.
   */
  @NonNull
  public static CertificationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, with id still holding the
    // ID that failed.
    missingId: {
      id = R.id.adminCertified;
      TextView adminCertified = ViewBindings.findChildViewById(rootView, id);
      if (adminCertified == null) {
        break missingId;
      }

      id = R.id.adminCertifiedAvatar;
      AvatarImageView adminCertifiedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (adminCertifiedAvatar == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      // No lookup here, so id keeps buttonBarrier's value. A root of the wrong type throws
      // ClassCastException only after the first three lookups have passed.
      ConstraintLayout certificationDetails = (ConstraintLayout) rootView;

      id = R.id.chain;
      ApprovalChainView chain = ViewBindings.findChildViewById(rootView, id);
      if (chain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.messageBarrier;
      Barrier messageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (messageBarrier == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      AvatarImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.statusColor;
      View statusColor = ViewBindings.findChildViewById(rootView, id);
      if (statusColor == null) {
        break missingId;
      }

      id = R.id.subtitleBarrier;
      Barrier subtitleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBarrier == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView and certificationDetails
      // receive the same object.
      return new CertificationDetailsBinding((ConstraintLayout) rootView, adminCertified,
          adminCertifiedAvatar, buttonBarrier, certificationDetails, chain, divider, leftButton,
          messageBarrier, messageIcon, messageText, rightButton, statusColor, subtitleBarrier,
          subtitleLabel, subtitleText, titleLabel, titleText);
    }
    // Example: if divider and titleText are both absent, the block breaks at divider, so the
    // message names divider's resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
