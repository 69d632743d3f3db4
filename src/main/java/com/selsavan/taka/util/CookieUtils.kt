/*
 * Returns the value of a named cookie for a URL. It asks the app's cookie manager for the "Cookie"
 * header values for that URI, splits each value on spaces, and parses candidate tokens with
 * HttpCookie. The first non-empty match wins. Any failure is logged and gives null.
 */
package com.selsavan.taka.util

import android.text.TextUtils
import com.selsavan.taka.DomoApplication
import timber.log.Timber
import java.net.HttpCookie
import java.net.URI
import java.util.Locale

/**
 * Cookie utilities.
 */
object CookieUtils {
    private const val COOKIE_PARAM_NAME = "Cookie"

    /**
     * Checks each "Cookie" header string in order and returns the first non-empty value found;
     * returns null when the map has no "Cookie" key or no string matches.
     */
    private fun parseCookieFromMap(cookieMap: Map<String, List<String>>, cookieName: String): String? {
        cookieMap[COOKIE_PARAM_NAME]?.let { cookieList ->
            for (cookies in cookieList) {
                var cookie: String? = null
                if (cookies.isNotEmpty()) {
                    cookie = parseSidFromCookies(cookies, cookieName)
                }
                if (!TextUtils.isEmpty(cookie)) {
                    return cookie
                }
            }
        }
        return null
    }

    private fun parseSidFromCookies(cookieString: String, cookieName: String): String? {
        val cookies = listOf(*cookieString.split(" ").toTypedArray())
        for (cookie in cookies) {
            // The case-insensitive substring test only picks candidates; a token such as "xsid=9"
            // passes it for "sid" but is skipped once its parsed name is compared.
            if (cookie.lowercase(Locale.getDefault()).contains(cookieName.lowercase(Locale.getDefault()))) {
                val sids = HttpCookie.parse(cookie)
                // Only the first parsed cookie's name is compared, ignoring case; an empty value
                // gives null rather than "".
                if (sids.isNotEmpty() && sids[0].name.equals(cookieName, ignoreCase = true)) {
                    return sids[0].value?.takeIf { it.isNotEmpty() }
                }
            }
        }
        return null
    }

    /**
     * A null or malformed fullUrl makes URI.create throw; the catch-all logs it and null is
     * returned.
     */
    fun lookForCookieByName(fullUrl: String?, cookieName: String): String? {
        var result: String? = null
        val cookieManager = DomoApplication.getApplicationComponent().cookieManager
        try {
            val cookieMap = cookieManager.get(URI.create(fullUrl), null)
            if (cookieMap?.isNotEmpty() == true) {
                result = parseCookieFromMap(cookieMap, cookieName)
                // An empty string is turned into null, so callers only have to check for null.
                if (result.isNullOrEmpty()) {
                    result = null
                }
            }
        } catch (t: Throwable) {
            Timber.wtf(t, "Failed to find cookie")
        }
        return result
    }
}
