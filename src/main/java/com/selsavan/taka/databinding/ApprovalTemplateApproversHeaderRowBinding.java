/*
 * Exposes the lock image and header name text of the approval_template_approvers_header_row
 * layout, whose root is a FrameLayout. inflate creates the tree and calls bind. bind finds
 * lock_image and then template_details_header_name, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException that names the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * A view binding class for the layout {@code approval_template_approvers_header_row.xml}
 *
 */
public final class ApprovalTemplateApproversHeaderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView templateDetailsHeaderName;

  private ApprovalTemplateApproversHeaderRowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView lockImage, @NonNull TextView templateDetailsHeaderName) {
    this.rootView = rootView;
    this.lockImage = lockImage;
    this.templateDetailsHeaderName = templateDetailsHeaderName;
  }

  /**
   * Returns the FrameLayout root with its concrete type, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateApproversHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateApproversHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below performs the single attach when asked.
    View root = inflater.inflate(R.layout.approval_template_approvers_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateApproversHeaderRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.lock_image;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      // Runs only if lock_image was found, so when both views are missing the message names
      // lock_image.
      id = R.id.template_details_header_name;
      TextView templateDetailsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (templateDetailsHeaderName == null) {
        break missingId;
      }

      // The FrameLayout cast comes after both lookups, so a wrongly typed root is detected only
      // once both children have been found.
      return new ApprovalTemplateApproversHeaderRowBinding((FrameLayout) rootView, lockImage,
          templateDetailsHeaderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
