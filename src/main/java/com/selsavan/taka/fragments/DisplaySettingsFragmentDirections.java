/*
 * Provides the single navigation action from display settings to the brand theme reference screen;
 * it carries its action id and no arguments.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class DisplaySettingsFragmentDirections {
  private DisplaySettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections brandThemeReferenceAction() {
    return new ActionOnlyNavDirections(R.id.brandThemeReferenceAction);
  }
}
