/*
 * Maps a user's id, display name and email address from JSON into an AccessResponse whose id comes
 * from "userId" and whose type is always 0.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public final class UsersWithAccessResponse implements AccessResponse {
  @SerializedName("userId") String mId;
  @SerializedName("displayName") String mDisplayName;
  @SerializedName("emailAddress") String mEmailAddress;

  public UsersWithAccessResponse() {
    this(null);
  }

  public UsersWithAccessResponse(final String id) {
    this.mId = id;
  }

  @Override
  public String getId() {
    return mId;
  }

  @Override
  public int getType() {
    return 0;
  }
}
