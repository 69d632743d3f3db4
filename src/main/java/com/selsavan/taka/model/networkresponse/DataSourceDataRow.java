/*
 * Gson model of a column-type description: a type name and optional minimum and maximum lengths.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class DataSourceDataRow {
    /**
     * Boxed Long, so a missing bound stays null instead of zero.
     */
    @SerializedName("maxLength")
    public Long mMaxLength;
    @SerializedName("minLength")
    public Long mMinLength;
    @SerializedName("type")
    public String mType;

    public Long getMaxLength() {
        return mMaxLength;
    }

    public Long getMinLength() {
        return mMinLength;
    }

    public String getType() {
        return mType;
    }
}
