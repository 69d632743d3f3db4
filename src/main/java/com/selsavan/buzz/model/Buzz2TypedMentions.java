/*
 * Groups four sets of channel counts read from JSON: at-all, direct, group and overall important
 * counts, readable after construction but not settable.
 */
package com.selsavan.buzz.model;

import com.google.gson.annotations.SerializedName;

public final class Buzz2TypedMentions {
  @SerializedName("atAllImportantCounts")
  private Buzz2ChannelCounts mAllCounts;

  @SerializedName("directImportantCounts")
  private Buzz2ChannelCounts mDirectCounts;

  @SerializedName("groupImportantCounts")
  private Buzz2ChannelCounts mGroupCounts;

  @SerializedName("importantCounts")
  private Buzz2ChannelCounts mImportantCounts;

  /**
   * Arguments come in the order group, direct, all, important, unlike the field order, and none is
   * checked for null.
   */
  public Buzz2TypedMentions(Buzz2ChannelCounts groupCounts, Buzz2ChannelCounts directCounts, Buzz2ChannelCounts allCounts, Buzz2ChannelCounts importantCounts) {
    mGroupCounts = groupCounts;
    mDirectCounts = directCounts;
    mAllCounts = allCounts;
    mImportantCounts = importantCounts;
  }

  public final Buzz2ChannelCounts getAllCounts() {
    return mAllCounts;
  }

  public final Buzz2ChannelCounts getDirectCounts() {
    return mDirectCounts;
  }

  public final Buzz2ChannelCounts getGroupCounts() {
    return mGroupCounts;
  }

  public final Buzz2ChannelCounts getImportantCounts() {
    return mImportantCounts;
  }
}
