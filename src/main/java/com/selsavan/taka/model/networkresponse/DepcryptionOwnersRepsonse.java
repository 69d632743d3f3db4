/*
 * Gson model carrying a single ownerId string, read through getOwnerId.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class DepcryptionOwnersRepsonse {
    @SerializedName("ownerId")
    public String mOwnerId;

    public String getOwnerId() {
        return mOwnerId;
    }
}
