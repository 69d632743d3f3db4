/*
 * Gson model holding an amount and a currency as strings; both stay null when absent from the
 * JSON.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class CurrencyDetails {
    @SerializedName("value")
    String mValue;

    @SerializedName("currency")
    String mCurrency;

    public String getCurrency() {
        return mCurrency;
    }

    public String getValue() {
        return mValue;
    }
}
