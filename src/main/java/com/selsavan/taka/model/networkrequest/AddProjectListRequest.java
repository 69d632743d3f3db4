/*
 * Holds the JSON body for adding a project list, with a name, a type and a list order; Gson writes
 * each under its annotated name.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class AddProjectListRequest {
    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public String mType;
    @SerializedName("listOrder")
    public int mListOrder;

    public AddProjectListRequest(String name, String type, int listOrder) {
        mName = name;
        mType = type;
        mListOrder = listOrder;
    }
}
