/*
 * Gson wrapper for a search reply whose searchResults array is read as channel posts; it is null
 * when the key is missing.
 */
package com.selsavan.taka.model.networkresponse;

import com.selsavan.buzz.model.ChannelPost;
import com.google.gson.annotations.SerializedName;

public class Buzz2SearchResponse {

    @SerializedName("searchResults")
    public ChannelPost[] mResults;

    public ChannelPost[] getResults() {
        return mResults;
    }
}
