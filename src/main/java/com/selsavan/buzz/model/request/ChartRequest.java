/*
 * Holds the values Gson serializes as a chart request body: width, height, locale, scale and a
 * nested card load context, with the mobile and transparent flags set to true. Instances come from
 * the constructor or from the builder, which gathers the four variable values and passes them to
 * that same constructor. The setters can change those values afterward, before serialization.
 */
package com.selsavan.buzz.model.request;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ChartRequest {
    @SerializedName("width")
    int mWidth;
    @SerializedName("height")
    int mHeight;
    @SerializedName("mobile")
    Boolean mMobile = true;
    @SerializedName("locale")
    String mLocale;
    @SerializedName("scale")
    Float mScale;
    @SerializedName("transparent")
    Boolean mTransparent = true;
    @SerializedName("cardLoadContext")
    CardLoadContext mCardLoadContext = new CardLoadContext();

    /**
     * Sets mobile and transparent to true, so every instance starts with both flags on, whichever
     * way it is made.
     */
    public ChartRequest(int mWidth, int mHeight, String mLocale, Float mScale) {
        this.mWidth = mWidth;
        this.mHeight = mHeight;
        this.mMobile = true;
        this.mLocale = mLocale;
        this.mScale = mScale;
        this.mTransparent = true;
    }

    public static ChartRequestBuilder builder() {
        return new ChartRequestBuilder();
    }

    /**
     * Unset builder fields keep Java defaults, so build() without width or height yields 0 for
     * them, and null for locale and scale.
     */
    public static final class ChartRequestBuilder {
        private int width;
        private int height;
        private String locale;
        private Float scale;

        public ChartRequestBuilder() {
        }

        public ChartRequest.ChartRequestBuilder width(int width) {
            this.width = width;
            return this;
        }

        public ChartRequest.ChartRequestBuilder height(int height) {
            this.height = height;
            return this;
        }

        public ChartRequest.ChartRequestBuilder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public ChartRequest.ChartRequestBuilder scale(Float scale) {
            this.scale = scale;
            return this;
        }

        public ChartRequest build() {
            return new ChartRequest(width, height, locale, scale);
        }
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setLocale(String mLocale) {
        this.mLocale = mLocale;
    }

    public void setScale(Float mScale) {
        this.mScale = mScale;
    }

    /**
     * Carries fixed defaults and has no setters here, so each request sends context "buzz", an
     * empty contextId, trigger "initial_load" and visibility "visible".
     */
    public static final class CardLoadContext {
        @SerializedName("context")
        String context = "buzz";
        @SerializedName("contextId")
        String contextId = "";
        @SerializedName("trigger")
        String trigger = "initial_load";
        @SerializedName("visibilityState")
        String visibilityState = "visible";

        public CardLoadContext() {
        }
    }

    @NotNull
    @Override
    public String toString() {
        // Leaves out mCardLoadContext, so the printed form shows only the top-level values.
        return "ChartRequest{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mMobile=" + mMobile +
                ", mLocale='" + mLocale + '\'' +
                ", mScale=" + mScale +
                ", mTransparent=" + mTransparent +
                '}';
    }
}
