package com.selsavan.buzz.model;

import com.google.gson.annotations.SerializedName;

/**
 * A chat channel as a search finds it: the channel's id and its name.
 */
public class ChannelPost {
    @SerializedName("channelId")
    public String channelId;

    @SerializedName("channelName")
    public String channelName;
}
