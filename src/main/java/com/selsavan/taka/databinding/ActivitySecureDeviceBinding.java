/*
 * Gives typed access to the four required children of the activity_secure_device layout: a logo
 * image, two buttons and a warning text. The inflate methods create the tree, can attach it to a
 * parent and hand it to bind. bind finds each child by id and packages them with the
 * ConstraintLayout root. If any child is missing, bind throws instead of building the binding.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class ActivitySecureDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView secureDeviceDomoLogo;

  @NonNull
  public final Button secureDeviceLogoutButton;

  @NonNull
  public final Button secureDeviceSecureButton;

  @NonNull
  public final TextView secureDeviceWarning;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySecureDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView secureDeviceDomoLogo, @NonNull Button secureDeviceLogoutButton,
      @NonNull Button secureDeviceSecureButton, @NonNull TextView secureDeviceWarning) {
    this.rootView = rootView;
    this.secureDeviceDomoLogo = secureDeviceDomoLogo;
    this.secureDeviceLogoutButton = secureDeviceLogoutButton;
    this.secureDeviceSecureButton = secureDeviceSecureButton;
    this.secureDeviceWarning = secureDeviceWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecureDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecureDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and uses addView below when attachToParent is true. That path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_secure_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecureDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup, so a break out of this block leaves the id of the missing
    // child. For example, if only secure_device_warning is absent, the first three lookups pass
    // and the message names that view.
    missingId: {
      id = R.id.secure_device_domo_logo;
      ImageView secureDeviceDomoLogo = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceDomoLogo == null) {
        break missingId;
      }

      id = R.id.secure_device_logout_button;
      Button secureDeviceLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceLogoutButton == null) {
        break missingId;
      }

      id = R.id.secure_device_secure_button;
      Button secureDeviceSecureButton = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceSecureButton == null) {
        break missingId;
      }

      id = R.id.secure_device_warning;
      TextView secureDeviceWarning = ViewBindings.findChildViewById(rootView, id);
      if (secureDeviceWarning == null) {
        break missingId;
      }

      // All four lookups have succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivitySecureDeviceBinding((ConstraintLayout) rootView, secureDeviceDomoLogo,
          secureDeviceLogoutButton, secureDeviceSecureButton, secureDeviceWarning);
    }
    // Converts the int id into its resource name to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
