/*
 * Checked exception with an optional message; getCause is final and returns null, hiding any cause
 * set later.
 */
package com.selsavan.charting.json;

public class JSONException extends Exception {
    public JSONException() {
        super();
    }
    public JSONException(String message) {
        super(message);
    }
    @Override
    public final Throwable getCause() {
        return null;
    }
}
