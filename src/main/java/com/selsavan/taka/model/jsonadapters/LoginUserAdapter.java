/*
 * Holds a logged-in user record. Gson fills it from the USER_* JSON keys, and Android can pass it
 * between components as a Parcelable. Lombok's @Data adds accessors, equals, hashCode and
 * toString.
 */
package com.selsavan.taka.model.jsonadapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LoginUserAdapter implements Parcelable {

    @SerializedName("USER_ID")
    public String mUserId;
    @SerializedName("USER_NAME")
    public String mUserName;
    @SerializedName("USER_FULLNAME")
    public String mFullName;
    @SerializedName("USER_ROLE")
    public String mRole;

    /**
     * Writes the four strings in a fixed order. The Parcel constructor reads them back by position
     * in that same order, so adding or reordering a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mUserId);
        parcel.writeString(mUserName);
        parcel.writeString(mFullName);
        parcel.writeString(mRole);
    }

    public LoginUserAdapter(String userId, String userName, String fullName, String role) {
        mUserId = userId;
        mUserName = userName;
        mFullName = fullName;
        mRole = role;
    }

    public LoginUserAdapter(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates, so every slot
     * starts null.
     */
    public static final Parcelable.Creator<LoginUserAdapter> CREATOR
            = new Parcelable.Creator<LoginUserAdapter>() {
        public LoginUserAdapter createFromParcel(Parcel in) {
            return new LoginUserAdapter(in);
        }

        public LoginUserAdapter[] newArray(int size) {
            return new LoginUserAdapter[size];
        }
    };

    public LoginUserAdapter(Parcel in) {
        mUserId = in.readString();
        mUserName = in.readString();
        mFullName = in.readString();
        mRole = in.readString();
    }
}
