/*
 * Binds the settings_row layout, a FrameLayout holding an AvatarImageView and a text label, to
 * typed fields. inflate builds the view tree and passes it to bind. bind resolves
 * settings_row_image then settings_row_text and fails with a NullPointerException naming the first
 * absent id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;
import com.selsavan.taka.views.AvatarImageView;

public final class SettingsRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's AvatarImageView, so the layout entry for this id must be that class or a
   * subclass. Otherwise the generic lookup result fails its cast on assignment.
   */
  @NonNull
  public final AvatarImageView settingsRowImage;

  @NonNull
  public final TextView settingsRowText;

  private SettingsRowBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImageView settingsRowImage, @NonNull TextView settingsRowText) {
    this.rootView = rootView;
    this.settingsRowImage = settingsRowImage;
    this.settingsRowText = settingsRowText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    // Breaks out to missingId with the id of the first required child that is not found.
    int id;
    missingId: {
      id = R.id.settings_row_image;
      AvatarImageView settingsRowImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowImage == null) {
        break missingId;
      }

      id = R.id.settings_row_text;
      TextView settingsRowText = ViewBindings.findChildViewById(rootView, id);
      if (settingsRowText == null) {
        break missingId;
      }

      // The cast happens only after both children are found. A root that is not a FrameLayout
      // throws ClassCastException here.
      return new SettingsRowBinding((FrameLayout) rootView, settingsRowImage, settingsRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
