/*
 * Gson-mapped user detail in which only the email is set, by the constructor or setEmail; the
 * other fields stay null, and Gson leaves them out of its output by default.
 */
package com.selsavan.domoutils.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public final class UserDetail {

    @SerializedName("email")
    String mEmail;
    @SerializedName("title")
    String mTitle;
    @SerializedName("pending")
    Boolean pending;
    @SerializedName("employeeNumber")
    String mEmployeeNumer;
    @SerializedName("phoneNumber")
    String mPhoneNumber;

    // The argument is stored as the email, not as a separate name.
    public UserDetail(String userName) {
        mEmail = userName;
    }

    public final void setEmail(String email) {
        mEmail = email;
    }
}
