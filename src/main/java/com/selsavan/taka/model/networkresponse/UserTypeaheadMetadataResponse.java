/*
 * Gson model of extra typeahead data for a user: a phone number and a title, with only the title
 * exposed through a getter.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class UserTypeaheadMetadataResponse {

    @SerializedName("phoneNumber")
    public String mPhoneNumber;

    @SerializedName("userTitle")
    public String mUserTitle;

    public String getUserTitle() {
        return mUserTitle;
    }
}
