/*
 * Gson model of a permission check that reports whether the source is effectively public and which
 * principals lack target access. The two getters lazily split the raw noTargetAccess entries into
 * user ids and group ids on first call and keep both arrays for later calls.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lombok.Getter;

public class Buzz2ObjectPermissionResponse {

    @SerializedName("noTargetAccess")
    public PermissionAccess[] mNoAccessUsers;

    @SerializedName("sourceEffectivelyPublic")
    public boolean mPublic;

    private String[] mUsersWithoutAccess;
    private String[] mGroupsWithoutAccess;

    public String[] getGroupsWithoutAccess() {
        if (mGroupsWithoutAccess == null) processResponse();
        return mGroupsWithoutAccess;
    }

    public String[] getUsersWithoutAccess() {
        if (mUsersWithoutAccess == null) processResponse();
        return mUsersWithoutAccess;
    }

    // Splits the no-access entries into user ids and group ids, once
    private void processResponse() {
        // Runs only while both arrays are null. After one pass both are non-null, so later calls
        // do nothing.
        if (mUsersWithoutAccess == null && mGroupsWithoutAccess == null) {
            // With no entries it still produces empty arrays rather than null, so callers can
            // iterate without a null check.
            if (mNoAccessUsers == null || mNoAccessUsers.length == 0) {
                mUsersWithoutAccess = new String[0];
                mGroupsWithoutAccess = new String[0];
            } else {
                ArrayList<String> users = new ArrayList<>();
                ArrayList<String> groups = new ArrayList<>();
                for (PermissionAccess permissionAccess : mNoAccessUsers) {
                    // Only the exact type USER counts as a user; any other type, including null,
                    // goes to groups. Example: entries (a, USER), (b, GROUP) and (c, null) give
                    // users [a] and groups [b, c].
                    if ("USER".equals(permissionAccess.getType())) {
                        users.add(permissionAccess.getId());
                    } else {
                        groups.add(permissionAccess.getId());
                    }
                }

                mUsersWithoutAccess = users.toArray(new String[users.size()]);
                mGroupsWithoutAccess = groups.toArray(new String[groups.size()]);
            }
        }
    }

    public boolean isPublic() {
        return mPublic;
    }

    public class PermissionAccess {
        @SerializedName("id")
        public String mId;

        @Getter
        @SerializedName("type")
        public String mType;

        public String getId() {
            return mId;
        }
    }
}
