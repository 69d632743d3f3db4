/*
 * Request body that Gson serializes for a column lookup. It names the column and carries a
 * date-range filter, column filters, a search string, and limit/offset paging, each set through
 * its own setter.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.ColumnFilter;

public class ColumnInfoRequest {

    @SerializedName("column")
    public String mColumn;
    /**
     * This is already a JSON string, so Gson sends it as a quoted string value, not as a nested
     * object.
     */
    @SerializedName("dateRangeFilter")
    public String mDateRangeFilterJson;
    @SerializedName("filters")
    public ColumnFilter[] mFilters;
    /**
     * Boxed so that an unset value stays null, which Gson leaves out by default.
     */
    @SerializedName( "limit")
    public Integer mLimit;
    @SerializedName("offset")
    public Integer mOffset;
    @SerializedName("search")
    public String mSearch;

    public void setColumn(String column) {
        mColumn = column;
    }

    public void setDateRangeFilterJson(String dateRangeFilterJson) {
        mDateRangeFilterJson = dateRangeFilterJson;
    }

    public void setFilters(ColumnFilter[] filters) {
        mFilters = filters;
    }

    public void setLimit(Integer limit) {
        mLimit = limit;
    }

    public void setOffset(Integer offset) {
        mOffset = offset;
    }

    public void setSearch(String search) {
        mSearch = search;
    }
}
