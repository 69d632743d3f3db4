/*
 * Holds a data query string for Gson serialization; the constructor splices a limit object with
 * offset 0 into the query.
 */
package com.selsavan.taka.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DataQueryContainer {
    @SerializedName("dataQuery")
    public String mDataQuery;

    public DataQueryContainer(String dataQuery, int limit) {
        this.mDataQuery = getDataQueryWithOffset(dataQuery, limit);
    }

    /**
     * Example: {"a":1} with limit 20 gives {"a":1,"limit":{"limit":20,"offset":0}}. A null, empty
     * or brace-free query is returned unchanged.
     */
    private static String getDataQueryWithOffset(final String dataQuery, int limit) {
        if (!TextUtils.isEmpty(dataQuery)) {
            // last closing brace of the JSON query; the limit object is inserted before it
            final int jsonEnd = dataQuery.lastIndexOf("}");
            if (jsonEnd > -1) {
                return dataQuery.substring(0, jsonEnd) + ",\"limit\":{\"limit\":" + String.valueOf(limit) + ",\"offset\":0}}";
            }
        }
        return dataQuery;
    }
}
