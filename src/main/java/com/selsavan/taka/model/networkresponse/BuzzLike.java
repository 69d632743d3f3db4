/*
 * Gson model of a like: its id and newId, a type, and the list of user ids behind it. Each field
 * has a Lombok getter and setter.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class BuzzLike {

    @Getter
    @Setter
    @SerializedName("id")
    private String mId;
    @Getter
    @Setter
    @SerializedName("newId")
    private String mNewId;
    @Getter
    @Setter
    @SerializedName("type")
    private String mType;
    @Getter
    @Setter
    @SerializedName("users")
    private List<String> mUsers;
}
