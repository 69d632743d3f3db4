/*
 * One statistics block read by Gson: a total, a user count and an integer array under users, each
 * left null when its key is missing.
 */
package com.selsavan.taka.model.jsonadapters;

import com.google.gson.annotations.SerializedName;

/**
 * Common page stats representation in JSON
 */
public final class Stats {

    @SerializedName("total")
    Integer mTotal;

    @SerializedName("userCount")
    Integer mUserCount;

    @SerializedName("users")
    int[] mUsers;

    public final Integer getTotal() {
        return mTotal;
    }


    public final Integer getUserCount() {
        return mUserCount;
    }


    public final int[] getUsers() {
        return mUsers;
    }
}
