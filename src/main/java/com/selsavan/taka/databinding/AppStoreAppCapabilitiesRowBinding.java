/*
 * Gives typed access to the app_store_app_capabilities_row layout, a LinearLayout root holding an
 * icon and a name for one capability row. The inflate overloads end in bind, which finds the icon
 * and then the name by ID, throws naming the first that is absent, and only then casts the root.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AppStoreAppCapabilitiesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView capabilityIcon;

  @NonNull
  public final TextView capabilityName;

  private AppStoreAppCapabilitiesRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView capabilityIcon, @NonNull TextView capabilityName) {
    this.rootView = rootView;
    this.capabilityIcon = capabilityIcon;
    this.capabilityName = capabilityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStoreAppCapabilitiesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row unattached, ready for a caller that adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStoreAppCapabilitiesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below if asked, so bind always receives the row root.
    View root = inflater.inflate(R.layout.app_store_app_capabilities_row, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStoreAppCapabilitiesRowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id still holding the ID that failed.
    missingId: {
      id = R.id.capabilityIcon;
      ImageView capabilityIcon = ViewBindings.findChildViewById(rootView, id);
      if (capabilityIcon == null) {
        break missingId;
      }

      id = R.id.capabilityName;
      TextView capabilityName = ViewBindings.findChildViewById(rootView, id);
      if (capabilityName == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after both lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new AppStoreAppCapabilitiesRowBinding((LinearLayout) rootView, capabilityIcon,
          capabilityName);
    }
    // If the icon exists and the name does not, id is R.id.capabilityName and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
