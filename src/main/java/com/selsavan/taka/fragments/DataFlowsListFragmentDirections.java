/*
 * Offers the navigation action taken from the data flows list. The private constructor leaves only
 * the static factory usable.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.R;

public final class DataFlowsListFragmentDirections {
  private DataFlowsListFragmentDirections() {
  }

  @NonNull
  public static NavDirections datasourceDetailsAction() {
    return new ActionOnlyNavDirections(R.id.datasourceDetailsAction);
  }
}
