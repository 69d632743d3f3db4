/*
 * Produces the certification center's one navigation action as a new ActionOnlyNavDirections on
 * R.id.certificationsWaitingOnYouAction. It carries no arguments, so the target screen receives an
 * empty Bundle.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class CertificationCenterFragmentDirections {
  private CertificationCenterFragmentDirections() {
  }

  @NonNull
  public static NavDirections certificationsWaitingOnYouAction() {
    return new ActionOnlyNavDirections(R.id.certificationsWaitingOnYouAction);
  }
}
