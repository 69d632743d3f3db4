/*
 * Gson-mapped reaction holding a reaction key and an array of property keys, to which the current
 * user's entry is added or from which it is removed.
 */
package com.selsavan.buzz.model;

import com.selsavan.buzz.BuzzApplication;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.ArrayUtils;

public final class Buzz2Reaction {
  @SerializedName("propertyKeys")
  String[] mPropertykeys;

  @SerializedName("reactionKey")
  String mReactionKey;

  /**
   * Builds the current user's entry as "USER:" plus the id, or null when no current user is
   * returned, which makes both add and remove do nothing.
   */
  private String getElement() {
    final BuzzApplication.BuzzUser currentUser = BuzzApplication.Companion.getCurrentUser(null);
    if (currentUser == null) {
      return null;
    }
    return "USER:" + currentUser.getId();
  }

  public Buzz2Reaction() {}

  /**
   * Appends without a duplicate check, so two calls leave the entry twice; ArrayUtils.add returns
   * a new array one element longer.
   */
  public final void addCurrentUser() {
    String element = getElement();
    if (element == null) return;
    if (mPropertykeys == null || mPropertykeys.length == 0) {
      mPropertykeys = new String[] {element};
    } else {
      mPropertykeys = ArrayUtils.add(mPropertykeys, element);
    }
  }

  public final String[] getPropertykeys() {
    return mPropertykeys;
  }

  public final String getReactionKey() {
    return mReactionKey;
  }

  /**
   * ArrayUtils.removeElement drops only the first matching entry and returns a new array.
   */
  public final void removeCurrentUser() {
    if (mPropertykeys == null || mPropertykeys.length == 0) return;
    String element = getElement();
    if (element == null) return;
    mPropertykeys = ArrayUtils.removeElement(mPropertykeys, element);
  }

  public final void setReactionKey(String reactionKey) {
    mReactionKey = reactionKey;
  }

  public Buzz2Reaction(int i) {}
}
