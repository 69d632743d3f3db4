/*
 * Gson model of an agent and its data source: ids, name, schema, tag, description, whether an
 * application is connected, and the per-user access entries.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentDataPrototype {

    @SerializedName("agentId")
    public String mAgentId;
    @SerializedName("agentName")
    public String mAgentName;
    /**
     * Primitive, so a missing key leaves it false.
     */
    @SerializedName("applicationConnected")
    public boolean mApplicationConnected;
    @SerializedName("dataSchema")
    public String mDataSchema;
    @SerializedName("dataSourceId")
    public String mDataSourceId;
    @SerializedName("dataTag")
    public String mDataTag;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("userAccess")
    public List<AgentDataAccess> mAgentDataAccess;
}
