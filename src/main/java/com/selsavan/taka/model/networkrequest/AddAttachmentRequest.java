/*
 * Holds the JSON body for adding an attachment, with a data file id, a name and a type; Gson
 * writes each field under its annotated name.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class AddAttachmentRequest {
    @SerializedName("dataFileId")
    public String mDataFileId;
    @SerializedName("name")
    public String mName;
    @SerializedName("type")
    public String mType;


    public AddAttachmentRequest(String dataFileId, String name, String type) {
        mDataFileId = dataFileId;
        mName = name;
        mType = type;
    }
}
