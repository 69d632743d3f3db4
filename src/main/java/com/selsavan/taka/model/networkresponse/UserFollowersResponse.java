/*
 * Holds a Gson-mapped JSON object with an "id" string and a "followers" string list, with value
 * equality over both fields. equals and hashCode read the same two fields and treat two nulls in
 * one field as equal, so equal instances always hash alike; toString prints both fields.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserFollowersResponse {
  @SerializedName("id") String mId;
  @SerializedName("followers") List<String> mFollowers;

  
  /**
   * Returns true for any UserFollowersResponse; equals calls it on the other object, so the check
   * runs both ways.
   */
  public final boolean canEqual(final Object other) {
    return other instanceof UserFollowersResponse;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserFollowersResponse)) {
      return false;
    }
    final UserFollowersResponse other = (UserFollowersResponse) o;
    if (!other.canEqual(this)) {
      return false;
    }
    final Object this$mId = mId;
    final Object other$mId = other.mId;
    if (this$mId == null ? other$mId != null : !((String)this$mId).equals(other$mId)) {
      return false;
    }
    final Object this$mFollowers = mFollowers;
    final Object other$mFollowers = other.mFollowers;
    if (this$mFollowers == null ? other$mFollowers != null : !((List<String>)this$mFollowers).equals(other$mFollowers)) {
      return false;
    }
    return true;
  }

  
  public final int hashCode() {
    // The hash starts at 1 and folds in each field as result*59 plus its hash, with 43 used for
    // null; with both fields null it is (1*59+43)*59+43 = 6061.
    int PRIME = 59;
    int result = 1;
    final Object $mId = mId;
    result = result * PRIME + ($mId == null ? 43 : ((String)$mId).hashCode());
    final Object $mFollowers = mFollowers;
    result = result * PRIME + ($mFollowers == null ? 43 : ((List<String>)$mFollowers).hashCode());
    return result;
  }

  
  public final String toString() {
    return "UserFollowersResponse(mId=" + mId + ", mFollowers=" + mFollowers + ")";
  }

  public final String getId() {
    return mId;
  }

  public final List<String> getFollowers() {
    return mFollowers;
  }

  public final void setId(final String id) {
    this.mId = id;
  }

  public final void setFollowers(final List<String> followers) {
    this.mFollowers = followers;
  }
}
