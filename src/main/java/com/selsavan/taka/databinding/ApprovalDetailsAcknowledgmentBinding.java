/*
 * Binds the approval_details_acknowledgment layout: a switch, its label, a divider and an included
 * error banner wrapped in an ApprovalsRequiredFieldBinding. inflate builds the tree and defers to
 * bind, which looks up the four children in order, binds the banner, and constructs the immutable
 * binding. The first missing child raises an exception naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ApprovalDetailsAcknowledgmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat acknowledgeSwitch;

  @NonNull
  public final TextView acknowledgeText;

  @NonNull
  public final View divider;

  /**
   * Held as a nested binding, so the banner's views are reached through this object rather than
   * directly from the root.
   */
  @NonNull
  public final ApprovalsRequiredFieldBinding errorBanner;

  private ApprovalDetailsAcknowledgmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat acknowledgeSwitch, @NonNull TextView acknowledgeText,
      @NonNull View divider, @NonNull ApprovalsRequiredFieldBinding errorBanner) {
    this.rootView = rootView;
    this.acknowledgeSwitch = acknowledgeSwitch;
    this.acknowledgeText = acknowledgeText;
    this.divider = divider;
    this.errorBanner = errorBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalDetailsAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalDetailsAcknowledgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is what bind receives. A true attachToParent then
    // adds the root to the parent, which must not be null.
    View root = inflater.inflate(R.layout.approval_details_acknowledgment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprovalDetailsAcknowledgmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.acknowledgeSwitch;
      SwitchCompat acknowledgeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeSwitch == null) {
        break missingId;
      }

      id = R.id.acknowledgeText;
      TextView acknowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Looked up as a plain View; its typed children come from the nested bind below.
      id = R.id.errorBanner;
      View errorBanner = ViewBindings.findChildViewById(rootView, id);
      if (errorBanner == null) {
        break missingId;
      }
      // Runs only after all four lookups succeed, so a missing earlier view is reported before the
      // banner is bound.
      ApprovalsRequiredFieldBinding binding_errorBanner = ApprovalsRequiredFieldBinding.bind(errorBanner);

      // The root is cast only here, at the end, so a root of the wrong type is detected after
      // every child was found.
      return new ApprovalDetailsAcknowledgmentBinding((ConstraintLayout) rootView,
          acknowledgeSwitch, acknowledgeText, divider, binding_errorBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
