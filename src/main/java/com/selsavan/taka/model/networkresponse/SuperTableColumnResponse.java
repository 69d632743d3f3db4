/*
 * Gson model of one table column: internal name, display name, type, and flags for grouping,
 * aggregation, calculation, encryption and use.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class SuperTableColumnResponse {
    @SerializedName("displayName")
    public String mDisplayName;
    /**
     * The flags are boxed Booleans, so a missing key gives null. Testing one directly with if or !
     * unboxes it and throws, so check for null first or compare with Boolean.TRUE.equals.
     */
    @SerializedName("grouped")
    public Boolean mGrouped;
    @SerializedName("isAggregatable")
    public Boolean mIsAggregatable;
    @SerializedName("isCalculation")
    public Boolean mIsCalculation;
    @SerializedName("isEncrypted")
    public Boolean mIsEncrypted;
    @SerializedName("isInUse")
    public Boolean mIsInUse;
    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public String mType;

    public String getDisplayName() {
        return mDisplayName;
    }

    public Boolean getGrouped() {
        return mGrouped;
    }

    public Boolean getIsAggregatable() {
        return mIsAggregatable;
    }

    public Boolean getIsCalculation() {
        return mIsCalculation;
    }

    public Boolean getIsEncrypted() {
        return mIsEncrypted;
    }

    public Boolean getIsInUse() {
        return mIsInUse;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }
}
