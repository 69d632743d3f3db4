/*
 * Binds the display settings layout: four title and description texts and four buttons under a
 * ConstraintLayout root, which is also exposed as the container field. Both inflate overloads
 * build the tree and pass it to bind. bind checks every child by id in a fixed order and builds
 * the binding only when all of them are present; otherwise it throws an error that names the first
 * absent id.
 */
package com.selsavan.taka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsavan.taka.R;

public final class FragmentDisplaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseColorModeDescription;

  @NonNull
  public final TextView chooseColorModeTitle;

  @NonNull
  public final TextView chooseThemeDescription;

  @NonNull
  public final TextView chooseThemeTitle;

  /**
   * Same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button exportConfigLocalizations;

  @NonNull
  public final Button reloadConfiguration;

  @NonNull
  public final Button reloadConfigurationFromFile;

  @NonNull
  public final Button themeColorReferenceButton;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found.
   */
  private FragmentDisplaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseColorModeDescription, @NonNull TextView chooseColorModeTitle,
      @NonNull TextView chooseThemeDescription, @NonNull TextView chooseThemeTitle,
      @NonNull ConstraintLayout container, @NonNull Button exportConfigLocalizations,
      @NonNull Button reloadConfiguration, @NonNull Button reloadConfigurationFromFile,
      @NonNull Button themeColorReferenceButton) {
    this.rootView = rootView;
    this.chooseColorModeDescription = chooseColorModeDescription;
    this.chooseColorModeTitle = chooseColorModeTitle;
    this.chooseThemeDescription = chooseThemeDescription;
    this.chooseThemeTitle = chooseThemeTitle;
    this.container = container;
    this.exportConfigLocalizations = exportConfigLocalizations;
    this.reloadConfiguration = reloadConfiguration;
    this.reloadConfigurationFromFile = reloadConfigurationFromFile;
    this.themeColorReferenceButton = themeColorReferenceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that parent only supplies layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_display_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplaySettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting the last looked-up id.
    int id;
    // Lookups run in field order, and the first one that returns null leaves the block with id
    // still set to that lookup's id.
    missingId: {
      id = R.id.chooseColorModeDescription;
      TextView chooseColorModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseColorModeDescription == null) {
        break missingId;
      }

      id = R.id.chooseColorModeTitle;
      TextView chooseColorModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseColorModeTitle == null) {
        break missingId;
      }

      id = R.id.chooseThemeDescription;
      TextView chooseThemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeDescription == null) {
        break missingId;
      }

      id = R.id.chooseThemeTitle;
      TextView chooseThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeTitle == null) {
        break missingId;
      }

      // The container comes from a cast placed between the lookups; if the root is not a
      // ConstraintLayout, this throws ClassCastException even though the four earlier lookups
      // succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here on only Buttons are looked up. A view with one of these ids that is not a Button
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.exportConfigLocalizations;
      Button exportConfigLocalizations = ViewBindings.findChildViewById(rootView, id);
      if (exportConfigLocalizations == null) {
        break missingId;
      }

      id = R.id.reloadConfiguration;
      Button reloadConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (reloadConfiguration == null) {
        break missingId;
      }

      id = R.id.reloadConfigurationFromFile;
      Button reloadConfigurationFromFile = ViewBindings.findChildViewById(rootView, id);
      if (reloadConfigurationFromFile == null) {
        break missingId;
      }

      id = R.id.themeColorReferenceButton;
      Button themeColorReferenceButton = ViewBindings.findChildViewById(rootView, id);
      if (themeColorReferenceButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded and the root cast held.
      return new FragmentDisplaySettingsBinding((ConstraintLayout) rootView,
          chooseColorModeDescription, chooseColorModeTitle, chooseThemeDescription,
          chooseThemeTitle, container, exportConfigLocalizations, reloadConfiguration,
          reloadConfigurationFromFile, themeColorReferenceButton);
    }
    // Example: if reloadConfiguration is absent, the four text lookups and
    // exportConfigLocalizations succeed, so id equals R.id.reloadConfiguration and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
