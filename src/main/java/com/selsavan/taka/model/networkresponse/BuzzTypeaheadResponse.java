/*
 * Gson model of one event from a Buzz typeahead lookup. It carries ids, timestamps, muting and
 * visibility flags, a reply count, the root event id and a nested detail that holds the body text.
 * Read-only getters expose the fields, and objectType can be compared with OBJECT_TYPE_REPLY.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class BuzzTypeaheadResponse {

    /**
     * The one objectType value this class defines, for callers to compare mObjectType against.
     */
    public static final String OBJECT_TYPE_REPLY = "Reply";

    @SerializedName("created")
    public long mCreated;
    @SerializedName("detail")
    public BuzzTypeaheadDetailResponse mDetail;
    @SerializedName("id")
    public String mId;

    @SerializedName("newId")
    public String mNewId;

    @SerializedName("lastModified")
    public long mLastModified;

    /**
     * Primitive flags and counts default to false or zero when their keys are missing, so a
     * missing key cannot be told apart from a real false or zero.
     */
    @SerializedName("muted")
    public boolean mMuted;

    @SerializedName("objectType")
    public String mObjectType;

    @SerializedName("publicEvent")
    public boolean mPublicEvent;

    @SerializedName("replies")
    public int mReplies;

    @SerializedName("rootEventId")
    public String mRootEventId;

    @SerializedName("time")
    public long mTime;

    @SerializedName("type")
    public String mType;

    public long getCreated() {
        return mCreated;
    }

    public BuzzTypeaheadDetailResponse getDetail() {
        return mDetail;
    }

    public String getId() {
        return mId;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public String getNewId() {
        return mNewId;
    }

    public String getObjectType() {
        return mObjectType;
    }

    public int getReplies() {
        return mReplies;
    }

    public String getRootEventId() {
        return mRootEventId;
    }

    public long getTime() {
        return mTime;
    }

    public String getType() {
        return mType;
    }

    public boolean isMuted() {
        return mMuted;
    }

    public boolean isPublicEvent() {
        return mPublicEvent;
    }
}
