/*
 * Binds the approvals_shimmer_layout layout, a ConstraintLayout root with three ImageViews and six
 * plain Views, into typed fields. The nine child lookups run in declaration order inside a
 * labelled block. The first lookup that returns null ends the block, so the shared id names the
 * missing child in the thrown exception. container is the root rather than a child and needs no
 * lookup. After bind succeeds, every field holds a view from one tree.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalsShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView approvalAvatar;

  @NonNull
  public final ImageView approvalIcon;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast. The same holds
   * for the other View-typed fields.
   */
  @NonNull
  public final View approvalStatus;

  @NonNull
  public final View approvalTitle;

  @NonNull
  public final ImageView bottomSectionAvatar;

  @NonNull
  public final View bottomSectionDivider;

  @NonNull
  public final View bottomSectionText;

  @NonNull
  public final View bottomSectionTimestamp;

  /**
   * Refers to the same root object as rootView; both are casts of the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View templateTitle;

  @NonNull
  public static ApprovalsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalsShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it. When
    // attachment is asked for, it happens through addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.approvals_shimmer_layout, parent, false);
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

  private ApprovalsShimmerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView approvalAvatar, @NonNull ImageView approvalIcon,
      @NonNull View approvalStatus, @NonNull View approvalTitle,
      @NonNull ImageView bottomSectionAvatar, @NonNull View bottomSectionDivider,
      @NonNull View bottomSectionText, @NonNull View bottomSectionTimestamp,
      @NonNull ConstraintLayout container, @NonNull View templateTitle) {
    this.rootView = rootView;
    this.approvalAvatar = approvalAvatar;
    this.approvalIcon = approvalIcon;
    this.approvalStatus = approvalStatus;
    this.approvalTitle = approvalTitle;
    this.bottomSectionAvatar = bottomSectionAvatar;
    this.bottomSectionDivider = bottomSectionDivider;
    this.bottomSectionText = bottomSectionText;
    this.bottomSectionTimestamp = bottomSectionTimestamp;
    this.container = container;
    this.templateTitle = templateTitle;
  }

  @NonNull
  public static ApprovalsShimmerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.approvalAvatar;
      // findChildViewById searches only below the root, so a root that itself carries this id does
      // not satisfy the lookup. A root that is not a ViewGroup makes the lookup return null.
      ImageView approvalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (approvalAvatar == null) {
        break missingId;
      }

      id = R.id.approvalIcon;
      ImageView approvalIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalIcon == null) {
        break missingId;
      }

      id = R.id.approvalStatus;
      View approvalStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvalStatus == null) {
        break missingId;
      }

      id = R.id.approvalTitle;
      View approvalTitle = ViewBindings.findChildViewById(rootView, id);
      if (approvalTitle == null) {
        break missingId;
      }

      id = R.id.bottomSectionAvatar;
      ImageView bottomSectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionAvatar == null) {
        break missingId;
      }

      id = R.id.bottomSectionDivider;
      View bottomSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionDivider == null) {
        break missingId;
      }

      id = R.id.bottomSectionText;
      View bottomSectionText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionText == null) {
        break missingId;
      }

      id = R.id.bottomSectionTimestamp;
      View bottomSectionTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionTimestamp == null) {
        break missingId;
      }

      // This cast does not touch id. A root that is a ViewGroup but not a ConstraintLayout fails
      // here with ClassCastException, and only after the eight earlier lookups have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.templateTitle;
      View templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      return new ApprovalsShimmerLayoutBinding((ConstraintLayout) rootView, approvalAvatar,
          approvalIcon, approvalStatus, approvalTitle, bottomSectionAvatar, bottomSectionDivider,
          bottomSectionText, bottomSectionTimestamp, container, templateTitle);
    }
    // Example: if bottomSectionText is missing, the six checks before it pass and id is left at
    // R.id.bottomSectionText. That resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
