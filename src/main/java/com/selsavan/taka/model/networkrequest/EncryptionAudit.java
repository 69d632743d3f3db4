package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Reports whether the data of an encrypted data source could be decrypted on this device.
 */
public final class EncryptionAudit {
    @SerializedName("dataSourceId")
    final String mDataSourceId;

    @SerializedName("success")
    final boolean mSuccess;

    public EncryptionAudit(String dataSourceId, boolean success) {
        mDataSourceId = dataSourceId;
        mSuccess = success;
    }
}
