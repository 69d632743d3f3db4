/*
 * Pairs an id with a type string that Gson writes under the keys id and type; the constants are
 * the type values this code defines.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class ShareRequestRef {
    public static final String TYPE_BADGE = "badge";
    public static final String TYPE_DATA_APP = "dataapp";
    public static final String TYPE_GROUP = "group";
    public static final String TYPE_PAGE = "page";
    public static final String TYPE_USER = "user";

    @SerializedName("id")
    String mId;
    @SerializedName("type")
    String mType;

    public ShareRequestRef (String id, String type) {
        mId = id;
        mType = type;
    }
}
