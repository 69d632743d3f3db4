/*
 * Gives typed access to the views of the activity_security_settings layout. The inflate methods
 * build the tree, can attach it to a parent and pass it to bind. bind looks up seven required
 * children by id, in order, and stores them with the LinearLayout root. The toolbar child is
 * wrapped in a ToolbarBinding, and the first missing child ends binding with an exception naming
 * it.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

/**
 * Fields are final and are set once by bind through the private constructor.
 */
public final class ActivitySecuritySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox lockWhenNotInUse;

  /**
   * A LinearLayout found by the removalRate id, held separately from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout removalRate;

  @NonNull
  public final Button secureDeviceButton;

  @NonNull
  public final TextView secureDeviceCompanyEnforced;

  @NonNull
  public final TextView secureDeviceTitle;

  @NonNull
  public final TextView secureDeviceWarning;

  /**
   * Nested binding for the toolbar child, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so every instance comes from bind with all arguments non-null.
   */
  private ActivitySecuritySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox lockWhenNotInUse, @NonNull LinearLayout removalRate,
      @NonNull Button secureDeviceButton, @NonNull TextView secureDeviceCompanyEnforced,
      @NonNull TextView secureDeviceTitle, @NonNull TextView secureDeviceWarning,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.lockWhenNotInUse = lockWhenNotInUse;
    this.removalRate = removalRate;
    this.secureDeviceButton = secureDeviceButton;
    this.secureDeviceCompanyEnforced = secureDeviceCompanyEnforced;
    this.secureDeviceTitle = secureDeviceTitle;
    this.secureDeviceWarning = secureDeviceWarning;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, and attaching happens only through addView below. Passing
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before looking up the child, so a break leaves this block with the id of
    // the first missing view. The lookup order decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.lock_when_not_in_use;
      CheckBox lockWhenNotInUse = ViewBindings.findChildViewById(rootView, id);
      if (lockWhenNotInUse == null) {
        break missingId;
      }

      id = R.id.removalRate;
      LinearLayout removalRate = ViewBindings.findChildViewById(rootView, id);
      if (removalRate == null) {
        break missingId;
      }

      id = R.id.secure_device_button;
      Button secureDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceButton == null) {
        break missingId;
      }

      id = R.id.secure_device_company_enforced;
      TextView secureDeviceCompanyEnforced = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceCompanyEnforced == null) {
        break missingId;
      }

      id = R.id.secure_device_title;
      TextView secureDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceTitle == null) {
        break missingId;
      }

      id = R.id.secure_device_warning;
      TextView secureDeviceWarning = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceWarning == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View, and the ToolbarBinding built from it is what the
      // binding keeps.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached after all seven lookups succeed. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivitySecuritySettingsBinding((LinearLayout) rootView, lockWhenNotInUse,
          removalRate, secureDeviceButton, secureDeviceCompanyEnforced, secureDeviceTitle,
          secureDeviceWarning, binding_toolbar);
    }
    // Looks up the resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as a NullPointerException whose message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
