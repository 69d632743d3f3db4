/*
 * Wraps an array of drill filters that Gson reads and writes under the key "applyfilters"; the
 * array is kept and returned by reference.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class CsrDrillFilters {

    @SerializedName("applyfilters")
    CsrDrillFilter[] filters;

    public CsrDrillFilters(CsrDrillFilter[] filters) {
        this.filters = filters;
    }

    public CsrDrillFilter[] getFilters() {
        return filters;
    }

    public void setFilters(CsrDrillFilter[] filters) {
        this.filters = filters;
    }
}
