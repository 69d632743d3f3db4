/*
 * Gson model with a single boxed flag that stays null when "inProgress" is absent from the JSON.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class ChannelVideoData {

    @SerializedName("inProgress")
    Boolean inProgress;

    public Boolean getInProgress() {
        return inProgress;
    }
}
