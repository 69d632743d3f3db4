/*
 * Gson model of cryptographic parameters returned for a data source: algorithm name,
 * initialization vector, public key, salt and a rosetta value, all kept as strings behind getters.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class DepcryptedDataSourceResponse {
    /**
     * Each field stays null when its key is absent, and no value is decoded here.
     */
    @SerializedName("algorithm")
    public String mAlgorithm;
    @SerializedName("initVector")
    public String mInitVector;
    @SerializedName("publicKey")
    public String mPublicKey;
    @SerializedName("rosetta")
    public String mRosetta;
    @SerializedName("salt")
    public String mSalt;

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public String getInitVector() {
        return mInitVector;
    }

    public String getPublicKey() {
        return mPublicKey;
    }

    public String getRosetta() {
        return mRosetta;
    }

    public String getSalt() {
        return mSalt;
    }
}
