/*
 * Navigation directions from the notification settings screen. Its single factory returns an
 * action-only direction to the alert-list-by-frequency destination, which carries no arguments.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class NotificationSettingsFragmentDirections {
  /**
   * The private constructor means only the static factory is used and no instance can be created.
   */
  private NotificationSettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections alertListByFrequencyAction() {
    return new ActionOnlyNavDirections(R.id.alertListByFrequencyAction);
  }
}
