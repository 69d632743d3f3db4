package com.selsavan.buzz.util;

import androidx.annotation.Nullable;

import com.selsavan.buzz.BuzzApplication;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Error wrapper that enables consumers to extract error information and the error body content as a string or
 * as a particular class type.
 */
@Instrumented
public class RetrofitError extends Exception {

    private final String mErrorBodyText;
    private int mCode;

    public RetrofitError(int code, ResponseBody body) {
        // The body is read once, here, and kept: ResponseBody.string() consumes the stream. A null
        // or unreadable body makes the message, and so the body text, the four-character string
        // "null".
        super("" + getBodyAsString(body));
        mCode = code;
        mErrorBodyText = getMessage();
    }

    /**
     * Returns the error body as string.
     *
     * @param body of the request
     * @return the body as a string, or null if the body is null or can't be read
     */
    @Nullable
    public static String getBodyAsString(ResponseBody body) {
        try {
            // A null body throws NullPointerException here, which is caught and reported as null.
            return body.string();
        } catch (NullPointerException | IOException e) {
            return null;
        }
    }

    /**
     * @return the http status code
     */
    public final int getCode() {
        return mCode;
    }

    /**
     * Deserialize the retrofit error body response as an entity
     *
     * @param classOfT deserialization type
     * @param <T>      type to deserialize
     * @return a deserialized entity
     */
    public final <T> T getBodyAs(Class<T> classOfT) {
        Gson gson = BuzzApplication.getApplication().getGson();
        String bodyString = getErrorBodyText();

        // The instanceof check holds for any non-null instance, so parsing goes through the New
        // Relic wrapper. A body text of "null" parses to null.
        return gson instanceof Gson ? GsonInstrumentation.fromJson(gson, bodyString, classOfT) : gson.fromJson(bodyString, classOfT);
    }

    /**
     * Deserialize the retrofit error body response as an entity
     *
     * @param typeOfT Type to deserialize
     * @param <T>     Type to deserialize
     * @return a deserialized entity
     */
    public final <T> T getBodyAs(Type typeOfT) {
        Gson gson = BuzzApplication.getApplication().getGson();
        String bodyString = getErrorBodyText();

        // Same path as the Class overload, for generic types.
        return gson instanceof Gson ? GsonInstrumentation.fromJson(gson, bodyString, typeOfT) : gson.fromJson(bodyString, typeOfT);
    }

    /**
     * @return Http error body as a string
     */
    public final String getErrorBodyText() {
        return mErrorBodyText;
    }
}
