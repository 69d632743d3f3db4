/*
 * Supplies the channel attachments fragment's single navigation action by returning
 * BuzzChannelNavigationDirections.buzzChannelPeopleAction() unchanged.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.selsavan.taka.BuzzChannelNavigationDirections;

public final class BuzzChannelAttachmentsFragmentDirections {
  private BuzzChannelAttachmentsFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzChannelPeopleAction() {
    return BuzzChannelNavigationDirections.buzzChannelPeopleAction();
  }
}
