/*
 * Holds three counts mapped by Gson from the JSON keys huddleMessages, huddles and messages, each
 * settable and readable, and sums them into one total for callers.
 */
package com.selsavan.buzz.model;

import com.google.gson.annotations.SerializedName;

public final class Buzz2ChannelCounts {
  @SerializedName("huddleMessages")
  Integer mHuddleMessages;

  @SerializedName("huddles")
  Integer mHuddles;

  @SerializedName("messages")
  Integer mMessages;

  public final Integer getHuddleMessages() {
    return mHuddleMessages;
  }

  public final Integer getHuddles() {
    return mHuddles;
  }

  public final Integer getMessages() {
    return mMessages;
  }

  /**
   * Adds only the counts that are set, so a missing key counts as zero; for example huddles 2,
   * huddleMessages null and messages 5 give 7, and all null gives 0.
   */
  public final int getTotal() {
    int total = 0;
    if (mHuddles != null) {
      total += mHuddles;
    }
    if (mHuddleMessages != null) {
      total += mHuddleMessages;
    }
    if (mMessages != null) {
      total += mMessages;
    }
    return total;
  }

  public final void setHuddleMessages(Integer huddleMessages) {
    mHuddleMessages = huddleMessages;
  }

  public final void setHuddles(Integer huddles) {
    mHuddles = huddles;
  }

  public final void setMessages(Integer messages) {
    mMessages = messages;
  }
}
