/*
 * Holds the views of the alert_settings_row layout, a LinearLayout root with a CheckBox, an
 * ImageView and a TextView. inflate builds the tree and hands it to bind, which finds the three
 * children in a fixed order and returns a binding only when all are present. A missing child ends
 * the search and raises a NullPointerException naming its id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class AlertSettingsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alertSettingsRowCheck;

  @NonNull
  public final ImageView alertSettingsRowImage;

  @NonNull
  public final TextView alertSettingsRowText;

  @NonNull
  public static AlertSettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the tree joins parent below only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.alert_settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private AlertSettingsRowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alertSettingsRowCheck, @NonNull ImageView alertSettingsRowImage,
      @NonNull TextView alertSettingsRowText) {
    this.rootView = rootView;
    this.alertSettingsRowCheck = alertSettingsRowCheck;
    this.alertSettingsRowImage = alertSettingsRowImage;
    this.alertSettingsRowText = alertSettingsRowText;
  }

  @NonNull
  public static AlertSettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block holds the success path; every break skips the return and lands on the
    // throw with id still set to the failed lookup.
    missingId: {
      id = R.id.alertSettingsRowCheck;
      CheckBox alertSettingsRowCheck = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsRowCheck == null) {
        break missingId;
      }

      id = R.id.alertSettingsRowImage;
      ImageView alertSettingsRowImage = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsRowImage == null) {
        break missingId;
      }

      // If the check box and image are found but the text is not, id is R.id.alertSettingsRowText
      // when the block breaks, so the message names that id.
      id = R.id.alertSettingsRowText;
      TextView alertSettingsRowText = ViewBindings.findChildViewById(rootView, id);
      if (alertSettingsRowText == null) {
        break missingId;
      }

      return new AlertSettingsRowBinding((LinearLayout) rootView, alertSettingsRowCheck,
          alertSettingsRowImage, alertSettingsRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
