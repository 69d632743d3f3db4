/*
 * Binds a set of six quick-action image views that are inflated straight into a container the
 * caller supplies. Unlike the usual inflate/attach pair, the single inflate attaches the layout to
 * parent and then binds parent itself, so parent becomes the binding's root. bind checks each id
 * in a fixed order and builds the immutable holder only when all six are found.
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

public final class ProfileQuickActionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView empty;

  @NonNull
  public final ImageView quickActionBuzz;

  @NonNull
  public final ImageView quickActionDeskPhone;

  @NonNull
  public final ImageView quickActionEmail;

  @NonNull
  public final ImageView quickActionMobileCall;

  @NonNull
  public final ImageView quickActionSMS;

  private ProfileQuickActionsBinding(@NonNull View rootView, @NonNull ImageView empty,
      @NonNull ImageView quickActionBuzz, @NonNull ImageView quickActionDeskPhone,
      @NonNull ImageView quickActionEmail, @NonNull ImageView quickActionMobileCall,
      @NonNull ImageView quickActionSMS) {
    this.rootView = rootView;
    this.empty = empty;
    this.quickActionBuzz = quickActionBuzz;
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
  public static ProfileQuickActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation with no runtime check. This explicit test makes a null parent
    // fail at once with a message naming the argument, instead of failing later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not
    // needed because parent is already at hand.
    inflater.inflate(R.layout.profile_quick_actions, parent);
    // bind receives parent rather than a new child, so getRoot returns the caller's container and
    // every lookup runs over that container's children.
    return bind(parent);
  }

  @NonNull
  public static ProfileQuickActionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.empty;
      ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.quickActionBuzz;
      ImageView quickActionBuzz = ViewBindings.findChildViewById(rootView, id);
      if (quickActionBuzz == null) {
        break missingId;
      }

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

      // rootView is stored without a cast, so any View type is accepted as root here. This is what
      // lets an arbitrary parent serve as root.
      return new ProfileQuickActionsBinding(rootView, empty, quickActionBuzz, quickActionDeskPhone,
          quickActionEmail, quickActionMobileCall, quickActionSMS);
    }
    // id holds the first lookup that failed. If empty is present but quickActionBuzz is not, the
    // message names R.id.quickActionBuzz and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
