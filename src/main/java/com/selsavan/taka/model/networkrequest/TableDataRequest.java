/*
 * Gson body for a table data request: a view type string, a formatting flag, a QueryOverrides and
 * a card load context. It is built through its builder or the all-argument constructor, and
 * afterwards only the overrides can be read or replaced, so callers can adjust the overrides of a
 * request that is already built.
 */
package com.selsavan.taka.model.networkrequest;

import com.selsavan.taka.model.CardLoadContext;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TableDataRequest {
    /**
     * Has source retention and no members, so it is discarded at compile time and has no effect
     * when the code runs.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {}

    /**
     * The two view-type values defined here; mViewType accepts any string, so nothing limits it to
     * these.
     */
    public static final String VIEW_TYPE_TABLE = "table";
    public static final String VIEW_TYPE_CHART = "chart";

    @SerializedName("viewType")
    String mViewType;
    @SerializedName("formatData")
    Boolean mFormatData;
    @SerializedName("queryOverrides")
    QueryOverrides mQueryOverrides;
    @SerializedName("cardLoadContext")
    CardLoadContext mCardLoadContext;

    public TableDataRequest(String viewType,
                            Boolean formatData,
                            QueryOverrides queryOverrides,
                            CardLoadContext cardLoadContext) {
        mViewType = viewType;
        mFormatData = formatData;
        mQueryOverrides = queryOverrides;
        mCardLoadContext = cardLoadContext;
    }

    public TableDataRequest() {}

    public static TableDataRequestBuilder builder() {
        return new TableDataRequestBuilder();
    }

    public final QueryOverrides getQueryOverrides() {
        return mQueryOverrides;
    }

    /**
     * Replaces the stored reference; the previous QueryOverrides object is left as it was.
     */
    public final void setQueryOverrides(QueryOverrides queryOverrides) {
        mQueryOverrides = queryOverrides;
    }

    public static final class TableDataRequestBuilder {
        private String viewType;
        private Boolean formatData;
        private QueryOverrides queryOverrides;
        private CardLoadContext cardLoadContext;

        public TableDataRequestBuilder() {
        }

        public TableDataRequest build() {
            return new TableDataRequest(viewType, formatData, queryOverrides, cardLoadContext);
        }

        public TableDataRequestBuilder cardLoadContext(CardLoadContext cardLoadContext) {
            this.cardLoadContext = cardLoadContext;
            return this;
        }

        public TableDataRequestBuilder formatData(Boolean formatData) {
            this.formatData = formatData;
            return this;
        }

        public TableDataRequestBuilder queryOverrides(QueryOverrides queryOverrides) {
            this.queryOverrides = queryOverrides;
            return this;
        }

        /**
         * Prints the nested overrides through QueryOverrides.toString, which writes arrays element
         * by element.
         */
        @Override
        public String toString() {
            return "TableDataRequest.TableDataRequestBuilder(viewType=" + this.viewType + ", formatData="
                    + this.formatData + ", queryOverrides=" + this.queryOverrides + ")";
        }

        public TableDataRequestBuilder viewType(String viewType) {
            this.viewType = viewType;
            return this;
        }
    }
}
