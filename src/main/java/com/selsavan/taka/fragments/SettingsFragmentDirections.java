/*
 * Builds the two navigation actions SettingsFragment can start. Each is an ActionOnlyNavDirections
 * wrapping a generated R.id action with an empty argument bundle, so the destination receives no
 * arguments from here.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public class SettingsFragmentDirections {
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections displaySettingsAction() {
    return new ActionOnlyNavDirections(R.id.displaySettingsAction);
  }

  @NonNull
  public static NavDirections notificationSettingsAction() {
    return new ActionOnlyNavDirections(R.id.notificationSettingsAction);
  }
}
