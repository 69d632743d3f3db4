/*
 * Receives either the HTML text with its channel id, or a RetrofitError.
 */
package com.selsavan.taka.model.networkresponse;

import com.selsavan.taka.network.RetrofitError;

public interface HtmlResponseCallback {
    void htmlResultSuccess(String html, String channelId);

    void error(RetrofitError error);
}
