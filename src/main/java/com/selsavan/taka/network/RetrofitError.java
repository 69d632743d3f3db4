/*
 * Exception for a failed HTTP call that keeps the status code and the error body as text, and can
 * parse that text into a given class or type with the application's default Gson.
 */
package com.selsavan.taka.network;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.util.RetrofitUtils;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

@Instrumented
public class RetrofitError extends Exception {
    private int mCode;
    private final String mErrorBodyText;

    public RetrofitError(int code, ResponseBody bodyArg) {
        // Concatenating with "" turns a null body string into the message "null".
        super(""+ RetrofitUtils.getBodyAsString(bodyArg));
        this.mCode = code;
        this.mErrorBodyText = getMessage();
    }

    public int getCode() {
        return mCode;
    }

    public final <T> T getBodyAs(Class<T> objectClass) {
        Gson defaultGson = DomoApplication.getDefaultGson();
        // Parsing goes through the instrumentation helper whenever the default Gson is a Gson
        // instance.
        return !(defaultGson instanceof Gson) ? defaultGson.fromJson(mErrorBodyText, objectClass)
                : GsonInstrumentation.fromJson(defaultGson, mErrorBodyText, objectClass);
    }

    public final <T> T getBodyAs(Type objectType) {
        Gson defaultGson = DomoApplication.getDefaultGson();
        return !(defaultGson instanceof Gson) ? defaultGson.fromJson(mErrorBodyText, objectType)
                : GsonInstrumentation.fromJson(defaultGson, mErrorBodyText, objectType);
    }

    public final String getErrorBodyText() {
        return mErrorBodyText;
    }
}
