/*
 * Forwards the people-tabs fragment's single action to
 * BuzzChannelNavigationDirections.buzzChannelPeopleAction() and returns that NavDirections as is.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.BuzzChannelNavigationDirections;

public final class BuzzPeopleTabsFragmentDirections {
  private BuzzPeopleTabsFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzChannelPeopleAction() {
    return BuzzChannelNavigationDirections.buzzChannelPeopleAction();
  }
}
