/*
 * Gson model of a link preview with title, description, URL, image URLs and content type.
 */
package com.selsavan.taka.model.networkresponse;

import com.google.gson.annotations.SerializedName;

public class UrlPreviewPayload {

    @SerializedName("description")
    public String mDescription;

    /**
     * Null when the images key is absent. getImages returns this same array, so changes a caller
     * makes show up in this object.
     */
    @SerializedName("images")
    public String[] mImages;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("url")
    public String mUrl;

    @SerializedName("contentType")
    public String mContentType;

    public String getDescription() {
        return mDescription;
    }

    public String[] getImages() {
        return mImages;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
