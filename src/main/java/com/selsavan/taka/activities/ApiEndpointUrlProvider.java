/*
 * Supplies an endpoint URL on demand. For id 0, getUrl passes the stored source as a String to
 * resetPasswordEndpoint. For any other id, it passes the source as a LoginActivity to
 * loginEndpointUrl. The URL is rebuilt on every call.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.model.ApiEndpoint;

public final class ApiEndpointUrlProvider implements ApiEndpoint {
    public final int classId;

    public ApiEndpointUrlProvider(Object source, int classId) {
        this.classId = classId;
        this.source = source;
    }

    public final Object source;

    @Override // com.selsavan.taka.model.ApiEndpoint
    public final String getUrl() {
        switch (this.classId) {
            case 0:
                return ((ForgotPasswordPromptActivity.Companion) null).resetPasswordEndpoint((String) this.source);
            default:
                return LoginActivity.loginEndpointUrl((LoginActivity) this.source);
        }
    }
}
