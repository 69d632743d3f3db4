/*
 * Gson body pairing a formatting flag with a QueryOverrides, built through its builder or the
 * two-argument constructor. Only the overrides have a getter and setter, so they can be swapped
 * after construction while the formatting flag stays as first set.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class TableEndOfDrillRequest {
    /**
     * Boxed, so it stays null when the builder's applyFormatting is never called.
     */
    @SerializedName("applyFormatting")
    Boolean mApplyFormatting;
    @SerializedName("queryOverrides")
    QueryOverrides mQueryOverrides;

    public TableEndOfDrillRequest(Boolean applyFormatting, QueryOverrides queryOverrides) {
        mApplyFormatting = applyFormatting;
        mQueryOverrides = queryOverrides;
    }

    public TableEndOfDrillRequest() {
    }

    public static TableEndOfDrillRequestBuilder builder() {
        return new TableEndOfDrillRequestBuilder();
    }

    public final QueryOverrides getQueryOverrides() {
        return mQueryOverrides;
    }

    /**
     * Stores the given reference without copying, so later changes to that QueryOverrides show in
     * this request.
     */
    public final void setQueryOverrides(QueryOverrides queryOverrides) {
        mQueryOverrides = queryOverrides;
    }

    public static final class TableEndOfDrillRequestBuilder {
        private Boolean applyFormatting;
        private QueryOverrides queryOverrides;

        public TableEndOfDrillRequestBuilder() {
        }

        public TableEndOfDrillRequestBuilder applyFormatting(Boolean applyFormatting) {
            this.applyFormatting = applyFormatting;
            return this;
        }

        public TableEndOfDrillRequest build() {
            return new TableEndOfDrillRequest(applyFormatting, queryOverrides);
        }

        public TableEndOfDrillRequestBuilder queryOverrides(QueryOverrides queryOverrides) {
            this.queryOverrides = queryOverrides;
            return this;
        }

        /**
         * Includes the nested overrides via QueryOverrides.toString, so its arrays appear element
         * by element.
         */
        @Override
        public String toString() {
            return "TableEndOfDrillRequest.TableEndOfDrillRequestBuilder(applyFormatting="
                    + this.applyFormatting + ", queryOverrides=" + this.queryOverrides + ")";
        }
    }
}
