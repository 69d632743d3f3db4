/*
 * Creates the discovery fragment's one navigation action as a new ActionOnlyNavDirections for
 * R.id.buzzTrendingTopicsAction, with an empty argument Bundle on every call.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class BuzzDiscoveryFragmentDirections {
  private BuzzDiscoveryFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzTrendingTopicsAction() {
    return new ActionOnlyNavDirections(R.id.buzzTrendingTopicsAction);
  }
}
