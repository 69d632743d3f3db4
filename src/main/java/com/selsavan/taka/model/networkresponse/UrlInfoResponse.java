/*
 * Gson model of URL info: a type string and the nested preview payload, which getPayload returns,
 * or null when it is absent.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class UrlInfoResponse {

    @SerializedName("type")
    public String mType;

    @SerializedName("urlPreviewPayload")
    public UrlPreviewPayload mPayload;

    public UrlPreviewPayload getPayload() {
        return mPayload;
    }
}
