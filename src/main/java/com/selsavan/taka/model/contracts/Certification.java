/*
 * Holds certification details parsed from JSON. Gson fills each package-private field under the
 * JSON key in its SerializedName, and the final getters only read the fields back, so a key absent
 * from the input leaves its value null.
 */
package com.selsavan.taka.model.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Provides an accessor getter for the attributes in a Certification
 */
public final class Certification {
    @SerializedName("adminCertified")
    Boolean mAdminCertified;

    /**
     * The JSON key here is approvalRequestId, while Certifiable stores the same idea under
     * certificationRequestId.
     */
    @SerializedName("approvalRequestId")
    String mApprovalRequestId;

    @SerializedName("lastUpdated")
    Long mLastUpdated;

    @SerializedName("processName")
    String mProcessName;

    @SerializedName("processType")
    String mProcessType;

    @SerializedName("state")
    String mState;

    @SerializedName("userId")
    String mUserId;

    public final Boolean getAdminCertified() { return this.mAdminCertified; }
    public final String getApprovalRequestId() { return this.mApprovalRequestId; }
    public final Long getLastUpdated() { return this.mLastUpdated; }
    public final String getProcessName() { return this.mProcessName; }
    public final String getProcessType() { return this.mProcessType; }
    public final String getState() { return this.mState; }
    public final String getUserId() { return this.mUserId; }
}
