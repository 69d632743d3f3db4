/*
 * Mutable Gson body for sharing: a message, recipient and resource references, and data-app ids,
 * each set through its own setter and never read back in this class.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

public final class ShareRequest {

    @SerializedName("dataAppIds")
    String[] mDataAppIds;
    @SerializedName("message")
    String mMessage;
    /**
     * Each entry pairs an id with a type string; ShareRequestRef defines the type values.
     */
    @SerializedName("recipients")
    ShareRequestRef[] mRecipients;
    @SerializedName("resources")
    ShareRequestRef[] mResources;

    public final void setDataAppIds(String[] dataAppIds) {
        mDataAppIds = dataAppIds;
    }

    public final void setMessage(String message) {
        mMessage = message;
    }

    public final void setRecipients(ShareRequestRef[] recipients) {
        mRecipients = recipients;
    }

    public final void setResources(ShareRequestRef[] resources) {
        mResources = resources;
    }
}
