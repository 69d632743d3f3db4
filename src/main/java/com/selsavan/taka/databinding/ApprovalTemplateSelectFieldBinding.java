/*
 * Binds the approval_template_select_field layout: a LinearLayout root with a title, a single
 * selected-value text and an included error banner. bind first finds the banner view and wraps it
 * in an ApprovalsRequiredFieldBinding. It then finds selectedValue and title. The first missing id
 * ends binding with an exception naming it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalTemplateSelectFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included banner subtree in its own binding, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final ApprovalsRequiredFieldBinding errorBanner;

  /**
   * A single value, unlike the multi-select field's selectedValues.
   */
  @NonNull
  public final TextView selectedValue;

  @NonNull
  public final TextView title;

  private ApprovalTemplateSelectFieldBinding(@NonNull LinearLayout rootView,
      @NonNull ApprovalsRequiredFieldBinding errorBanner, @NonNull TextView selectedValue,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.errorBanner = errorBanner;
    this.selectedValue = selectedValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalTemplateSelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalTemplateSelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the conditional addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.approval_template_select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalTemplateSelectFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorBanner;
      // Fetched as a generic View because only the nested binding needs its concrete type.
      View errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, before selectedValue and title are
      // checked.
      ApprovalsRequiredFieldBinding binding_errorBanner = ApprovalsRequiredFieldBinding.bind(errorBanner);

      // Recording the id before the lookup lets a break report selectedValue by name.
      id = R.id.selectedValue;
      TextView selectedValue = ViewBindings.findChildViewById(rootView, id);
      if (selectedValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ApprovalTemplateSelectFieldBinding((LinearLayout) rootView, binding_errorBanner,
          selectedValue, title);
    }
    // Only reached after a break, with id naming the view that was absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
