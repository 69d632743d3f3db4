/*
 * Routes java.net cookie handling to the shared WebKit cookie manager, so HTTP clients using this
 * CookieManager and WebViews see the same cookies. get builds a "Cookie" request header from
 * WebKit's cookie string for the URI, put copies Set-Cookie and Set-Cookie2 response headers into
 * WebKit, and removeAll clears both the base class store and WebKit. get and put take the same
 * lock, so they never run at the same time.
 */
package com.selsavan.taka.network;

import android.webkit.CookieSyncManager;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Proxies cookie management to Android's android.webkit.CookieManager.
 */
public final class WebkitCookieManagerProxy extends CookieManager {
    /**
     * The empty array serves only as the monitor shared by get and put.
     */
    private final Object lock = new Object[0];

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(null, cookiePolicy);
        // The given store is ignored; cookies are kept by the WebKit cookie manager
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        synchronized (lock) {
            if (uri == null) {
                throw new IllegalArgumentException("Argument is null");
            }

            String url = uri.toString();
            Map<String, List<String>> cookieMap = new HashMap<>();
            android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();
            if (webkitCookieManager != null) {
                String cookie = webkitCookieManager.getCookie(url);

                if (cookie != null) {
                    // The cookie string is split on single spaces, so "a=1; b=2" becomes the
                    // values "a=1;" and "b=2".
                    cookieMap.put("Cookie", Arrays.asList(cookie.split(" ")));
                }
            }

            // Always a new map, which is empty when WebKit holds no cookie for the URL.
            return cookieMap;
        }
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        synchronized (lock) {
            saveInWebkit(uri, responseHeaders);
        }
    }

    private void saveInWebkit(URI uri, Map<String, List<String>> responseHeaders) {
        String url = uri.toString();

        for (String headerKey : responseHeaders.keySet()) {
            // Header names match case-insensitively; null keys and all other headers are skipped.
            if ((headerKey == null) || (!headerKey.equalsIgnoreCase("Set-Cookie2") && !headerKey.equalsIgnoreCase("Set-Cookie"))) {
                continue;
            }
            android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();
            if (webkitCookieManager != null) {
                List<String> cookies = responseHeaders.get(headerKey);
                for (String cookie : cookies) {
                    String cookieString = cookie.toLowerCase(Locale.US);
                    // The lowercase copy is used only for the prefix checks; the substring is
                    // taken from the original, so "Set-Cookie: id=5; Path=/" is stored as "id=5;
                    // Path=/".
                    if (cookieString.startsWith("set-cookie2:"))
                        cookie = cookie.substring(12).trim();
                    else if (cookieString.startsWith("set-cookie:"))
                        cookie = cookie.substring(11).trim();
                    else
                        cookie = cookie.trim();
                    webkitCookieManager.setCookie(url, cookie.trim());
                }
                // Syncs once per matching header, after all of its values are set.
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    public void removeAll() {
        // Uses the base class's store, because this class's getCookieStore returns null.
        CookieStore cookieStore = super.getCookieStore();
        if (cookieStore != null) {
            cookieStore.removeAll();
        }

        android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();
        if (webkitCookieManager != null) {
            webkitCookieManager.removeAllCookies(null);
        }
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public CookieStore getCookieStore() {
        return null;
    }
}
