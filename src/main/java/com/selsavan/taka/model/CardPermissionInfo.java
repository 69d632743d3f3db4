/*
 * Holds a card's owner id, owner name and permission level, filled either by Gson under the
 * serialized names or by the constructor.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class CardPermissionInfo {

    @SuppressWarnings("unused")
    @SerializedName("ownerId")
    String mOwnerId;

    @SuppressWarnings("unused")
    @SerializedName("permissionLevel")
    String mPermissionLevel;

    @SuppressWarnings("unused")
    @SerializedName("ownerName")
    String mOwnerName;

    /**
     * Only the exact string "NONE" blocks viewing; a null or unrecognized level, including "none"
     * in lower case, counts as viewable.
     */
    public boolean canView() {
        return !"NONE".equals(mPermissionLevel);
    }

    public CardPermissionInfo(String level, String name, String ownerId) {
        mPermissionLevel = level;
        mOwnerName = name;
        mOwnerId = ownerId;
    }

    public String getOwnerId() {
        return mOwnerId;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public String getPermissionLevel() {
        return mPermissionLevel;
    }
}
