/*
 * Supplies an argument-free navigation action to the channel people destination, keyed only by its
 * resource id; the class is never instantiated.
 */
package com.selsavan.taka;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class BuzzChannelNavigationDirections {

  private BuzzChannelNavigationDirections() {
  }

  @NonNull
  public static NavDirections buzzChannelPeopleAction() {
    return new ActionOnlyNavDirections(R.id.buzzChannelPeopleAction);
  }
}
