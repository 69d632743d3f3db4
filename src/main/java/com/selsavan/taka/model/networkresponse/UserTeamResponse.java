/*
 * Holds a Gson-mapped JSON object with three lists of team members under "reportsTo", "peers" and
 * "directReports". Equality compares the three lists in that order, each through List.equals, so
 * element order and each TeamMemberResponse's own equals decide the result; a null list equals
 * only another null list. hashCode folds in the same three fields, so equal instances hash alike,
 * and the setters let callers replace any list.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserTeamResponse {
  @SerializedName("reportsTo") List<TeamMemberResponse> mReportsTo;
  @SerializedName("peers") List<TeamMemberResponse> mPeers;
  @SerializedName("directReports") List<TeamMemberResponse> mDirectReports;

  
  /**
   * Accepts any UserTeamResponse; equals asks the other object as well, so both sides must agree
   * before any field is compared.
   */
  public final boolean canEqual(final Object other) {
    return other instanceof UserTeamResponse;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof UserTeamResponse)) {
      return false;
    }
    final UserTeamResponse other = (UserTeamResponse) o;
    if (!other.canEqual(this)) {
      return false;
    }
    final Object this$mReportsTo = mReportsTo;
    final Object other$mReportsTo = other.mReportsTo;
    if (this$mReportsTo == null ? other$mReportsTo != null : !((List<TeamMemberResponse>)this$mReportsTo).equals(other$mReportsTo)) {
      return false;
    }
    final Object this$mPeers = mPeers;
    final Object other$mPeers = other.mPeers;
    if (this$mPeers == null ? other$mPeers != null : !((List<TeamMemberResponse>)this$mPeers).equals(other$mPeers)) {
      return false;
    }
    final Object this$mDirectReports = mDirectReports;
    final Object other$mDirectReports = other.mDirectReports;
    if (this$mDirectReports == null ? other$mDirectReports != null : !((List<TeamMemberResponse>)this$mDirectReports).equals(other$mDirectReports)) {
      return false;
    }
    return true;
  }

  
  public final int hashCode() {
    // Each list adds as result*59 plus its hash, with 43 used for null; three null lists give 102,
    // then 6061, then 6061*59+43 = 357642.
    int PRIME = 59;
    int result = 1;
    final Object $mReportsTo = mReportsTo;
    result = result * PRIME + ($mReportsTo == null ? 43 : ((List<TeamMemberResponse>)$mReportsTo).hashCode());
    final Object $mPeers = mPeers;
    result = result * PRIME + ($mPeers == null ? 43 : ((List<TeamMemberResponse>)$mPeers).hashCode());
    final Object $mDirectReports = mDirectReports;
    result = result * PRIME + ($mDirectReports == null ? 43 : ((List<TeamMemberResponse>)$mDirectReports).hashCode());
    return result;
  }

  
  public final String toString() {
    // Prints each list with its own toString, so a null list appears as "null".
    return "UserTeamResponse(mReportsTo=" + mReportsTo + ", mPeers=" + mPeers + ", mDirectReports=" + mDirectReports + ")";
  }

  public final List<TeamMemberResponse> getReportsTo() {
    return mReportsTo;
  }

  public final List<TeamMemberResponse> getPeers() {
    return mPeers;
  }

  public final List<TeamMemberResponse> getDirectReports() {
    return mDirectReports;
  }

  public final void setReportsTo(final List<TeamMemberResponse> reportsTo) {
    this.mReportsTo = reportsTo;
  }

  public final void setPeers(final List<TeamMemberResponse> peers) {
    this.mPeers = peers;
  }

  public final void setDirectReports(final List<TeamMemberResponse> directReports) {
    this.mDirectReports = directReports;
  }
}
