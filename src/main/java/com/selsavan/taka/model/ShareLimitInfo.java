/*
 * Holds three share counters that Gson maps from the JSON keys limit, count and slots. The
 * constructor sets them once, and there are no setters, only getters.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class ShareLimitInfo {

    @SerializedName("limit")
    int mLimit;
    @SerializedName("count")
    int mCount;
    @SerializedName("slots")
    int mSlots;

    public ShareLimitInfo(int count, int limit, int slots) {
        mCount = count;
        mLimit = limit;
        mSlots = slots;
    }

    public final int getCount() {
        return mCount;
    }

    public final int getLimit() {
        return mLimit;
    }

    public final int getSlots() {
        return mSlots;
    }

}
