/*
 * Builds the two navigation actions of the easy-mode fragment, each a fresh
 * ActionOnlyNavDirections wrapping one R.id action id and no arguments. NavController resolves
 * those ids only when navigate is called, so a mismatch shows up at run time.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class BuzzEasyModeFragmentDirections {
  private BuzzEasyModeFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzDiscoveryAction() {
    return new ActionOnlyNavDirections(R.id.buzzDiscoveryAction);
  }

  @NonNull
  public static NavDirections buzzFlagForFollowUpAction() {
    return new ActionOnlyNavDirections(R.id.buzzFlagForFollowUpAction);
  }
}
