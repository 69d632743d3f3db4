/*
 * Binds the approval_template_approval_chain_row layout, whose root is a SwipeLayout, to typed
 * fields for its images, texts, containers and a nested warning row. inflate builds the tree and
 * calls bind. bind checks each required child in order, uses the root itself as swipeRowContainer,
 * and wraps the warningRow view in its own ApprovalsRequiredFieldBinding. The private constructor
 * runs only after all lookups succeed, so each field of a built object holds a found view or
 * binding. The first missing ID ends the search and is reported in a NullPointerException.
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

import com.daimajia.swipe.SwipeLayout;
import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

/**
 * A view binding class for the layout {@code approval_template_approval_chain_row.xml}
 *
 */
public final class ApprovalTemplateApprovalChainRowBinding implements ViewBinding {
  /**
   * The same object as swipeRowContainer, since both come from the view passed to bind; getRoot
   * and swipeRowContainer return one instance.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView addApproverToTemplate;

  @NonNull
  public final View approvalChainLabelTopViewSeparator;

  @NonNull
  public final TextView approverFullName;

  @NonNull
  public final View approverNameContainer;

  @NonNull
  public final ConstraintLayout approverRowContainer;

  @NonNull
  public final ImageView deleteApprover;

  @NonNull
  public final ImageView placeholderIconAvatar;

  /**
   * Not looked up by ID. bind fills it from the root, so it can never be the cause of a
   * missing-view failure.
   */
  @NonNull
  public final SwipeLayout swipeRowContainer;

  @NonNull
  public final AvatarImageView templateApprovalRequesterAvatar;

  @NonNull
  public final TextView templateApproverCount;

  @NonNull
  public final ImageView templateApproverRearrangeHandle;

  @NonNull
  public final TextView templateApproverSubtitle;

  /**
   * Holds a nested binding, not a view; callers reach the warning row's own children through that
   * binding's fields.
   */
  @NonNull
  public final ApprovalsRequiredFieldBinding warningRow;

  private ApprovalTemplateApprovalChainRowBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView addApproverToTemplate,
      @NonNull View approvalChainLabelTopViewSeparator, @NonNull TextView approverFullName,
      @NonNull View approverNameContainer, @NonNull ConstraintLayout approverRowContainer,
      @NonNull ImageView deleteApprover, @NonNull ImageView placeholderIconAvatar,
      @NonNull SwipeLayout swipeRowContainer,
      @NonNull AvatarImageView templateApprovalRequesterAvatar,
      @NonNull TextView templateApproverCount, @NonNull ImageView templateApproverRearrangeHandle,
      @NonNull TextView templateApproverSubtitle, @NonNull ApprovalsRequiredFieldBinding warningRow) {
    this.rootView = rootView;
    this.addApproverToTemplate = addApproverToTemplate;
    this.approvalChainLabelTopViewSeparator = approvalChainLabelTopViewSeparator;
    this.approverFullName = approverFullName;
    this.approverNameContainer = approverNameContainer;
    this.approverRowContainer = approverRowContainer;
    this.deleteApprover = deleteApprover;
    this.placeholderIconAvatar = placeholderIconAvatar;
    this.swipeRowContainer = swipeRowContainer;
    this.templateApprovalRequesterAvatar = templateApprovalRequesterAvatar;
    this.templateApproverCount = templateApproverCount;
    this.templateApproverRearrangeHandle = templateApproverRearrangeHandle;
    this.templateApproverSubtitle = templateApproverSubtitle;
    this.warningRow = warningRow;
  }

  /**
   * Returns SwipeLayout, narrowing the ViewBinding return type so swipe-specific calls need no
   * cast.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateApprovalChainRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateApprovalChainRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, so the row
    // is never added twice.
    View root = inflater.inflate(R.layout.approval_template_approval_chain_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateApprovalChainRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.add_approver_to_template;
      ImageView addApproverToTemplate = ViewBindings.findChildViewById(rootView, id);
      if (addApproverToTemplate == null) {
        break missingId;
      }

      id = R.id.approval_chain_label_top_view_separator;
      View approvalChainLabelTopViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainLabelTopViewSeparator == null) {
        break missingId;
      }

      id = R.id.approver_full_name;
      TextView approverFullName = ViewBindings.findChildViewById(rootView, id);
      if (approverFullName == null) {
        break missingId;
      }

      id = R.id.approver_name_container;
      View approverNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (approverNameContainer == null) {
        break missingId;
      }

      id = R.id.approver_row_container;
      ConstraintLayout approverRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (approverRowContainer == null) {
        break missingId;
      }

      id = R.id.delete_approver;
      ImageView deleteApprover = ViewBindings.findChildViewById(rootView, id);
      if (deleteApprover == null) {
        break missingId;
      }

      id = R.id.placeholder_icon_avatar;
      ImageView placeholderIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIconAvatar == null) {
        break missingId;
      }

      // The root is the swipe container itself, so it is cast rather than searched for and id is
      // left unchanged. A root that is not a SwipeLayout fails here with ClassCastException,
      // before the remaining lookups run.
      SwipeLayout swipeRowContainer = (SwipeLayout) rootView;

      id = R.id.template_approval_requester_avatar;
      AvatarImageView templateApprovalRequesterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (templateApprovalRequesterAvatar == null) {
        break missingId;
      }

      id = R.id.template_approver_count;
      TextView templateApproverCount = ViewBindings.findChildViewById(rootView, id);
      if (templateApproverCount == null) {
        break missingId;
      }

      id = R.id.template_approver_rearrange_handle;
      ImageView templateApproverRearrangeHandle = ViewBindings.findChildViewById(rootView, id);
      if (templateApproverRearrangeHandle == null) {
        break missingId;
      }

      id = R.id.template_approver_subtitle;
      TextView templateApproverSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (templateApproverSubtitle == null) {
        break missingId;
      }

      // warningRow is first found as a plain View so that its absence is reported by ID like any
      // other child.
      id = R.id.warningRow;
      View warningRow = ViewBindings.findChildViewById(rootView, id);
      if (warningRow == null) {
        break missingId;
      }
      // The found view is then passed to ApprovalsRequiredFieldBinding.bind, and the field stores
      // the resulting binding. Any exception thrown by that call comes from it, not from the
      // missing-ID path below.
      ApprovalsRequiredFieldBinding binding_warningRow = ApprovalsRequiredFieldBinding.bind(warningRow);

      // The root is cast again here; the earlier cast already succeeded, so this one cannot fail.
      return new ApprovalTemplateApprovalChainRowBinding((SwipeLayout) rootView,
          addApproverToTemplate, approvalChainLabelTopViewSeparator, approverFullName,
          approverNameContainer, approverRowContainer, deleteApprover, placeholderIconAvatar,
          swipeRowContainer, templateApprovalRequesterAvatar, templateApproverCount,
          templateApproverRearrangeHandle, templateApproverSubtitle, binding_warningRow);
    }
    // id still holds the ID whose lookup returned null. For example, if template_approver_count is
    // absent, every earlier lookup succeeded and the message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
