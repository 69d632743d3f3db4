/*
 * Gson request body with a display name, a role id and a nested user detail whose email is filled
 * in by the constructor.
 */
package com.selsavan.domoutils.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public final class InviteUserRequest {

    // Both constructors set the serialized roleId to PRIVILEGED (2).
    private static final int PRIVILEGED = 2, SOCIAL_ROLE = 5;

    @SerializedName("displayName")
    String mDisplayName;
    @SerializedName("roleId")
    int mRoleId;
    @SerializedName("detail")
    UserDetail mDetail;

    public InviteUserRequest(String name, String email) {
        mDisplayName = name;
        mRoleId = PRIVILEGED;
        mDetail = new UserDetail(email);
    }

    // The name is also passed as the detail's email, so the serialized email equals displayName.
    public InviteUserRequest(String name) {
        mDisplayName = name;
        mRoleId = PRIVILEGED;
        mDetail = new UserDetail(name);
    }
}
