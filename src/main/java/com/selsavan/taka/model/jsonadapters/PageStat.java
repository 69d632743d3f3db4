/*
 * Page statistics read by Gson, made of three Stats objects for the access, favorite and
 * viewCountsV2 keys; a key missing from the JSON leaves its field null.
 */
package com.selsavan.taka.model.jsonadapters;

import com.google.gson.annotations.SerializedName;

/**
 * Page stats representation in JSON
 */
public final class PageStat {

    @SerializedName("access")
    Stats mAccess;
    @SerializedName("favorite")
    Stats mFavorite;
    @SerializedName("viewCountsV2")
    Stats mViews;

    public final Stats getAccess() {
        return mAccess;
    }


    public final Stats getFavorite() {
        return mFavorite;
    }


    public final Stats getViews() {
        return mViews;
    }
}
