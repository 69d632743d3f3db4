/*
 * Gson model pairing a filter name with its lastSeen value. Only lastSeen has a getter, and it
 * reads zero when the key is missing.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class LastSeenResponse {

    @SerializedName("filterName")
    public String mFilterName;

    @SerializedName("lastSeen")
    public long mLastSeen;

    public long getLastSeen() {
        return mLastSeen;
    }
}
