/*
 * Gives the channel-with-headers fragment two navigation actions. channelDetailsAction is created
 * here as an argument-free ActionOnlyNavDirections on R.id.channelDetailsAction;
 * buzzChannelPeopleAction is delegated to BuzzChannelNavigationDirections.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.BuzzChannelNavigationDirections;
import com.selsavan.taka.R;

public final class BuzzChannelWithHeadersFragmentDirections {
  private BuzzChannelWithHeadersFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzChannelPeopleAction() {
    return BuzzChannelNavigationDirections.buzzChannelPeopleAction();
  }

  @NonNull
  public static NavDirections channelDetailsAction() {
    return new ActionOnlyNavDirections(R.id.channelDetailsAction);
  }
}
