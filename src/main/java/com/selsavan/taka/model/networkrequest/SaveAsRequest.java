/*
 * Gson-serialized body carrying a page id, title, description, a chart state parsed from JSON
 * text, filters, slicers, date-range settings and segments. The constructor is the only place
 * fields are set, and only filters and slicers can be read back.
 */
package com.selsavan.taka.model.networkrequest;

import androidx.annotation.Nullable;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.ColumnFilter;
import com.selsavan.taka.model.SerializedChartState;
import com.selsavan.taka.model.daterange.DateRangeFilter;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class SaveAsRequest {
    @SerializedName("pageId")
    String mPageId;
    @SerializedName("title")
    String mTitle;
    @SerializedName("chartState")
    SerializedChartState mChartState;
    @SerializedName("description")
    String mDescription;
    @SerializedName("filters")
    ColumnFilter[] mFilters;
    @SerializedName("slicers")
    ColumnFilter[] mSlicers;
    /**
     * Sent under the key overwriteDateRange, which differs from the overrideDateRange key
     * QueryOverrides uses.
     */
    @SerializedName("overwriteDateRange")
    Boolean mOverrideDateRangeFilter;
    @SerializedName("dateRangeFilter")
    DateRangeFilter mDateRangeFilter;
    @SerializedName("dateTimeElement")
    String mDateTimeElement;
    @SerializedName("segments")
    Long[] mSegments;

    public SaveAsRequest(String pageId,
                  String title,
                  String description,
                  String serializedChartState,
                  ColumnFilter[] filters,
                  ColumnFilter[] slicers,
                  Boolean overrideDateRangeFilter,
                  DateRangeFilter dateRangeFilter,
                  String dateTimeElement,
                  @Nullable Long[] segments) {
        mPageId = pageId;
        mTitle = title;
        // The chart state arrives as JSON text and is parsed with the application's default Gson,
        // so malformed text makes the constructor throw; a null string leaves mChartState null.
        SerializedChartState chartState = null;
        if (serializedChartState != null) {
            Gson gson = DomoApplication.getDefaultGson();
            chartState = gson.fromJson(serializedChartState, SerializedChartState.class);
        }
        mChartState = chartState;
        mDescription = description;
        mFilters = filters;
        mSlicers = slicers;
        mOverrideDateRangeFilter = overrideDateRangeFilter;
        mDateRangeFilter = dateRangeFilter;
        mDateTimeElement = dateTimeElement;
        // May be null, as the parameter annotation allows; the array is stored by reference.
        mSegments = segments;
    }

    public final ColumnFilter[] getFilters() {
        return mFilters;
    }

    public final ColumnFilter[] getSlicers() {
        return mSlicers;
    }
}
