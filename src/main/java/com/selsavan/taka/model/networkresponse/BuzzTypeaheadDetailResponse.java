/*
 * Gson model of a typeahead item's detail: a body wrapper, the sender, an index and a parent
 * reference, each read through a plain getter.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class BuzzTypeaheadDetailResponse {

    @SerializedName("body")
    public BuzzTypeaheadBodyResponse mBody;

    @SerializedName("from")
    public String mFrom;

    /**
     * Boxed, so it stays null when the index key is absent.
     */
    @SerializedName("index")
    public Integer mIndex;

    @SerializedName("parent")
    public String mParent;

    public BuzzTypeaheadBodyResponse getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    public Integer getIndex() {
        return mIndex;
    }

    public String getParent() {
        return mParent;
    }
}
