/*
 * Gson model of one search hit: the post id, channel, type, content, attachments, reactions,
 * author id and author type, its created value and its index.
 */
package com.selsavan.taka.model.networkresponse;

import com.selsavan.buzz.model.Buzz2Attachment;
import com.selsavan.buzz.model.Buzz2Reaction;
import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.Buzz2Content;

public class Buzz2SearchResult {

    @SerializedName("attachments")
    public Buzz2Attachment[] mAttachments;
    @SerializedName("channelId")
    public String mChannelId;
    @SerializedName("content")
    public Buzz2Content mContent;
    /**
     * Held as int, so the JSON value must fit in 32 bits for Gson to parse it.
     */
    @SerializedName("created")
    public int mCreated;
    @SerializedName("createdById")
    public String mCreatedById;
    @SerializedName("createdByType")
    public String mCreatedByType;
    @SerializedName("id")
    public String mId;
    @SerializedName("index")
    public int mIndex;
    @SerializedName("reactions")
    public Buzz2Reaction[] mReactions;
    @SerializedName("type")
    public String mType;
}
