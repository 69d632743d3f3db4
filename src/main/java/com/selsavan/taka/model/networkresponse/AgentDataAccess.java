/*
 * One user's access entry for a data source, filled by Gson and held in the userAccess list of
 * AgentDataPrototype.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class AgentDataAccess {

    @SerializedName("dataSourceId")
    public String mDataSourceId;
    @SerializedName("displayName")
    public String mDisplayName;
    @SerializedName("emailAddress")
    public String mEmailAddress;
    @SerializedName("userId")
    public String mUserId;
}
