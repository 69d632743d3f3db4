/*
 * Gson-mapped invite record whose only value that can change after parsing is the last reminded
 * time.
 */
package com.selsavan.buzz.model;

import com.google.gson.annotations.SerializedName;

public final class BuzzInviteStatus {
  /**
   * Primitive, so it reads false when the JSON has no accepted key.
   */
  @SerializedName("accepted")
  boolean mAccepted;

  @SerializedName("email")
  String mEmail;

  @SerializedName("id")
  String mId;

  /**
   * Boxed, so it stays null when the key is absent.
   */
  @SerializedName("lastReminded")
  Long mLastReminded;

  @SerializedName("type")
  String mType;

  public final String getEmail() {
    return mEmail;
  }

  public final String getId() {
    return mId;
  }

  public final Long getLastReminded() {
    return mLastReminded;
  }

  public final String getType() {
    return mType;
  }

  public final boolean isAccepted() {
    return mAccepted;
  }

  public final void setLastReminded(Long lastReminded) {
    mLastReminded = lastReminded;
  }
}
