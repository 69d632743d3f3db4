package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

/**
 * The data control (PDP) context of a query: the ids of the filter groups that apply to it.
 */
public final class DataControlContext {
    @SerializedName("filterGroupIds")
    int[] mFilterGroupIds;

    public int[] getFilterGroupIds() {
        return mFilterGroupIds;
    }

    public void setFilterGroupIds(int[] filterGroupIds) {
        mFilterGroupIds = filterGroupIds;
    }
}
