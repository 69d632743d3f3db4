/*
 * Binds the datacenter_access_row_header layout, a LinearLayout root with one text view and one
 * plain view. inflate builds the root detached, attaches it when asked, and passes it to bind.
 * bind finds both children by ID and throws a NullPointerException naming whichever is missing
 * first.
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

public final class DatacenterAccessRowHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  /**
   * Typed as a plain View, and like headerText it is required, because bind throws if the layout
   * has no optionalSpacer ID.
   */
  @NonNull
  public final View optionalSpacer;

  private DatacenterAccessRowHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull View optionalSpacer) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.optionalSpacer = optionalSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatacenterAccessRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the header with no parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatacenterAccessRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters, and attachToParent set to true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.datacenter_access_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatacenterAccessRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.optionalSpacer;
      // No cast is needed because the field is a plain View, so any view type with this ID
      // satisfies the lookup.
      View optionalSpacer = ViewBindings.findChildViewById(rootView, id);
      if (optionalSpacer == null) {
        break missingId;
      }

      return new DatacenterAccessRowHeaderBinding((LinearLayout) rootView, headerText,
          optionalSpacer);
    }
    // id holds whichever of the two lookups failed, and it is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
