/*
 * Binds four quick-action image views (desk phone, email, mobile call and SMS) that are inflated
 * directly into a caller's container. inflate attaches R.layout.profile_quick_actions_no_buzz to
 * parent and then binds parent itself, so the container becomes the root. bind checks the four ids
 * in order and builds the immutable holder only if all are present.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ProfileQuickActionsNoBuzzBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView quickActionDeskPhone;

  @NonNull
  public final ImageView quickActionEmail;

  @NonNull
  public final ImageView quickActionMobileCall;

  @NonNull
  public final ImageView quickActionSMS;

  private ProfileQuickActionsNoBuzzBinding(@NonNull View rootView,
      @NonNull ImageView quickActionDeskPhone, @NonNull ImageView quickActionEmail,
      @NonNull ImageView quickActionMobileCall, @NonNull ImageView quickActionSMS) {
    this.rootView = rootView;
    this.quickActionDeskPhone = quickActionDeskPhone;
    this.quickActionEmail = quickActionEmail;
    this.quickActionMobileCall = quickActionMobileCall;
    this.quickActionSMS = quickActionSMS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuickActionsNoBuzzBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not enforce non-null at runtime, so this check turns a null parent into
    // an immediate NullPointerException labelled "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching is implied by the two-argument inflate. The views land in parent, and the returned
    // view is not kept.
    inflater.inflate(R.layout.profile_quick_actions_no_buzz, parent);
    // Binding parent means getRoot is the caller's container, and the lookups search among all of
    // its children.
    return bind(parent);
  }

  @NonNull
  public static ProfileQuickActionsNoBuzzBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.quickActionDeskPhone;
      ImageView quickActionDeskPhone = ViewBindings.findChildViewById(rootView, id);
      if (quickActionDeskPhone == null) {
        break missingId;
      }

      id = R.id.quickActionEmail;
      ImageView quickActionEmail = ViewBindings.findChildViewById(rootView, id);
      if (quickActionEmail == null) {
        break missingId;
      }

      id = R.id.quickActionMobileCall;
      ImageView quickActionMobileCall = ViewBindings.findChildViewById(rootView, id);
      if (quickActionMobileCall == null) {
        break missingId;
      }

      id = R.id.quickActionSMS;
      ImageView quickActionSMS = ViewBindings.findChildViewById(rootView, id);
      if (quickActionSMS == null) {
        break missingId;
      }

      // The root is kept uncast, so containers of any View type are accepted.
      return new ProfileQuickActionsNoBuzzBinding(rootView, quickActionDeskPhone, quickActionEmail,
          quickActionMobileCall, quickActionSMS);
    }
    // Reached only after a break. id is the first missing view, for example R.id.quickActionSMS
    // when the other three resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
