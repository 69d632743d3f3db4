package com.selsavan.taka.network;

import java.net.CookieManager;

import javax.inject.Inject;

/**
 * Client of the mock runs, built outside the release graph; the graph hands it the app's one cookie
 * store, so a mock session shares its cookies with the real clients.
 */
public class MockClient {
    @Inject
    CookieManager mCookieManager;
}
