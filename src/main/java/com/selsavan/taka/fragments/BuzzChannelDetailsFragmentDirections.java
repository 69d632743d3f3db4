/*
 * Provides two navigation actions for the channel details fragment. One is built locally as an
 * ActionOnlyNavDirections on R.id.buzzChannelAttachmentsAction with an empty argument Bundle; the
 * other is forwarded to BuzzChannelNavigationDirections.
 */
package com.selsavan.taka.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.selsavan.taka.BuzzChannelNavigationDirections;
import com.selsavan.taka.R;

public final class BuzzChannelDetailsFragmentDirections {
  private BuzzChannelDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections buzzChannelAttachmentsAction() {
    return new ActionOnlyNavDirections(R.id.buzzChannelAttachmentsAction);
  }

  @NonNull
  public static NavDirections buzzChannelPeopleAction() {
    return BuzzChannelNavigationDirections.buzzChannelPeopleAction();
  }
}
