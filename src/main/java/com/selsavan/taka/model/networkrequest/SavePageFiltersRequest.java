/*
 * Gson body holding page filters and filter-group ids, set either through the two-argument
 * constructor or through a fluent builder whose build passes both fields to that constructor.
 */
package com.selsavan.taka.model.networkrequest;

import com.selsavan.taka.model.ColumnFilter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class SavePageFiltersRequest {
    @SerializedName("filters")
    ColumnFilter[] mFilters;
    @SerializedName("filterGroups")
    Long[] mFilterGroups;

    public SavePageFiltersRequest(ColumnFilter[] filters, Long[] filterGroups) {
        mFilters = filters;
        mFilterGroups = filterGroups;
    }

    /**
     * Leaves both fields null; Gson can create instances through this constructor.
     */
    public SavePageFiltersRequest() {}

    public static SavePageFiltersRequestBuilder builder() {
        return new SavePageFiltersRequestBuilder();
    }

    public static final class SavePageFiltersRequestBuilder {
        private ColumnFilter[] mFilters;
        private Long[] mFilterGroups;

        public SavePageFiltersRequestBuilder() {
        }

        public SavePageFiltersRequest build() {
            return new SavePageFiltersRequest(mFilters, mFilterGroups);
        }

        public SavePageFiltersRequestBuilder filterGroups(Long[] mFilterGroups) {
            this.mFilterGroups = mFilterGroups;
            return this;
        }

        public SavePageFiltersRequestBuilder filters(ColumnFilter[] mFilters) {
            this.mFilters = mFilters;
            return this;
        }

        /**
         * Prints filters with Arrays.deepToString, which prints null as "null" and would also
         * expand any nested arrays.
         */
        @Override
        public String toString() {
            return "SavePageFiltersRequest.SavePageFiltersRequestBuilder(filters="
                    + Arrays.deepToString(this.mFilters) + ")";
        }
    }
}
