/*
 * Binds the approval_template_dynamic_input_row layout to typed fields for its input text,
 * currency spinner, field name, indicators and two nested row bindings. inflate builds the tree
 * and passes the root to bind. bind checks each required child in order and wraps the
 * attachmentRow and warningRow views in their own binding classes before calling the private
 * constructor. Every field of a built object is therefore set, while a missing child ends bind
 * with a NullPointerException naming its ID. Nested bindings are created within the lookup
 * sequence, so attachmentRow is bound before currencySpinner is searched for.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.DomoEditText;

/**
 * A view binding class for the layout {@code approval_template_dynamic_input_row.xml}
 *
 */
public final class ApprovalTemplateDynamicInputRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View approvalChainLabelTopViewSeparator;

  @NonNull
  public final ImageView attachmentIndicator;

  /**
   * Holds the binding for the attachment preview, not the view; the preview's children are reached
   * through that binding's fields.
   */
  @NonNull
  public final ApprovalCreationAttachmentPreviewBinding attachmentRow;

  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final View footerSpace;

  @NonNull
  public final DomoEditText inputText;

  @NonNull
  public final View inputTextClickCatcher;

  @NonNull
  public final ApprovalsRequiredFieldBinding warningRow;

  private ApprovalTemplateDynamicInputRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View approvalChainLabelTopViewSeparator, @NonNull ImageView attachmentIndicator,
      @NonNull ApprovalCreationAttachmentPreviewBinding attachmentRow,
      @NonNull Spinner currencySpinner, @NonNull TextView fieldName, @NonNull View footerSpace,
      @NonNull DomoEditText inputText, @NonNull View inputTextClickCatcher,
      @NonNull ApprovalsRequiredFieldBinding warningRow) {
    this.rootView = rootView;
    this.approvalChainLabelTopViewSeparator = approvalChainLabelTopViewSeparator;
    this.attachmentIndicator = attachmentIndicator;
    this.attachmentRow = attachmentRow;
    this.currencySpinner = currencySpinner;
    this.fieldName = fieldName;
    this.footerSpace = footerSpace;
    this.inputText = inputText;
    this.inputTextClickCatcher = inputTextClickCatcher;
    this.warningRow = warningRow;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateDynamicInputRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateDynamicInputRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done once, by addView below.
    View root = inflater.inflate(R.layout.approval_template_dynamic_input_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateDynamicInputRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.approval_chain_label_top_view_separator;
      View approvalChainLabelTopViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (approvalChainLabelTopViewSeparator == null) {
        break missingId;
      }

      id = R.id.attachmentIndicator;
      ImageView attachmentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (attachmentIndicator == null) {
        break missingId;
      }

      id = R.id.attachmentRow;
      // attachmentRow is first looked up as a plain View so that its absence is reported by ID
      // like any other child.
      View attachmentRow = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRow == null) {
        break missingId;
      }
      // The nested binding is made at once, before the remaining lookups, so any exception from
      // ApprovalCreationAttachmentPreviewBinding.bind escapes before currencySpinner is checked.
      ApprovalCreationAttachmentPreviewBinding binding_attachmentRow = ApprovalCreationAttachmentPreviewBinding.bind(attachmentRow);

      id = R.id.currencySpinner;
      Spinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      View footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.inputText;
      // The lookup's return type is inferred from this variable, so the compiler adds a cast here.
      // A view with this ID of another class throws ClassCastException at this line instead of
      // reaching the null check.
      DomoEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.inputTextClickCatcher;
      View inputTextClickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (inputTextClickCatcher == null) {
        break missingId;
      }

      id = R.id.warningRow;
      View warningRow = ViewBindings.findChildViewById(rootView, id);
      if (warningRow == null) {
        break missingId;
      }
      // warningRow is handled the same way as attachmentRow: the field stores an
      // ApprovalsRequiredFieldBinding built from the found view.
      ApprovalsRequiredFieldBinding binding_warningRow = ApprovalsRequiredFieldBinding.bind(warningRow);

      // The ConstraintLayout cast is the last check and runs only after every child and both
      // nested bindings were built.
      return new ApprovalTemplateDynamicInputRowBinding((ConstraintLayout) rootView,
          approvalChainLabelTopViewSeparator, attachmentIndicator, binding_attachmentRow,
          currencySpinner, fieldName, footerSpace, inputText, inputTextClickCatcher,
          binding_warningRow);
    }
    // id is the last ID tried, which is the missing one. Its resource name gives the message, for
    // example com.selsavan.taka:id/fieldName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
