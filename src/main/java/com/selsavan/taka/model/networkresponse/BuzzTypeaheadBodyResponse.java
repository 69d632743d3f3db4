/*
 * Gson model of a typeahead item's body, holding only its text.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class BuzzTypeaheadBodyResponse {

    @SerializedName("text")
    public String mText;

    public String getText() {
        return mText;
    }
}
