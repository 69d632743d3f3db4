/*
 * Gson model of a named integration whose image URI sits in a nested integration object.
 * getImageUri reaches through that object.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class Buzz2Integration {

    @Getter
    @SerializedName("name")
    private String mName;
    @SerializedName("integration")
    public IntegrationData mData;

    /**
     * Returns null when the integration object was absent from the JSON.
     */
    public String getImageUri() {
        return mData != null ? mData.getImageUri() : null;
    }

    public static class IntegrationData {
        @Getter
        @SerializedName("imageUri")
        private String mImageUri;

        private IntegrationData() {}
    }
}
