/*
 * Gson model of one user or group typeahead match, with id, name, normalized name, relevance
 * score, type and nested metadata.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class UserTypeaheadResponse {

    /**
     * Type strings to compare getType against, one for users and one for groups.
     */
    public static final String TYPE_USER = "user";
    public static final String TYPE_GROUP = "group";

    @SerializedName("id")
    public String mId;

    @SerializedName("metadata")
    public UserTypeaheadMetadataResponse mMetadata;

    @SerializedName("name")
    public String mName;

    @SerializedName("score")
    public float mScore;

    @SerializedName("type")
    public String mType;

    /**
     * Holds the JSON normalizedName value, whatever the field name suggests.
     */
    @SerializedName("normalizedName")
    public String mSerializedName;

    public String getId() {
        return mId;
    }

    public UserTypeaheadMetadataResponse getMetadata() {
        return mMetadata;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }


}
