package com.selsavan.taka.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.activities.HomeActivity;
import com.selsavan.taka.services.BaseService;

import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;

/**
 * <p>
 * Routes link URIs to the deep link handlers, or opens them as email or in the browser.
 */
public final class UriToIntentMapperUtil {
    /**
     * Routes the given link to the deep link handlers.
     *
     * @param context context for the activity.
     * @param url     the url to parse.
     */
    public static void routeLink(Context context, String scheme, String host, Uri url, View view) {
        linkHandler(context, scheme, host, url, view);
    }

    /**
     * Throws IllegalArgumentException when the intent has no data. mailto links open an email app
     * right away, and everything else goes through linkHandler.
     */
    public static void dispatchIntent(Context context, Intent intent, View view) throws IllegalArgumentException {
        Uri url = intent.getData();

        if (url == null) throw new IllegalArgumentException("Uri cannot be null");

        // Make local vars available for background use
        final String scheme = (url.getScheme() != null) ? url.getScheme().toLowerCase() : "";
        // A missing scheme or host becomes an empty string, so the comparisons in linkHandler
        // never see null.
        final String host = (url.getHost() != null) ? url.getHost().toLowerCase() : "";

        // mailto needs no host and is handled before the thread check, so it never reaches
        // linkHandler.
        if ("mailto".equals(scheme)) {
            startEmailActivity(context, url);
            return;
        }

        // Off the main thread, the link is handled inline on the calling thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            linkHandler(context, scheme, host, url, view);
        } else {
            // running on main thread, need to run this on a threadpool
            BaseService.SERVICE_POOL_EXECUTOR.execute(
                    () -> routeLinkFromDispatch(context, scheme, host, url, view));
        }
    }

    /**
     * Tests whether the url ends with the buzz suffix.
     *
     * @param url The url to test
     * @return true if the url is non-empty and ends with ".buzz".
     */
    private static boolean isBuzzUrl(String url) {
        return !TextUtils.isEmpty(url) && url.endsWith(".buzz");
    }

    /**
     * Tests to see if this url is for something viewable in the current app given it's auth token.
     *
     * @param url url to test
     * @return true if the url is a buzz url or contains the current server, otherwise false.
     */
    private static boolean isRequestToCurrentLoggedInDomain(String url) {
        if (isBuzzUrl(url)) {
            return true;
        }

        // check to see that the server is a portion of the entered string
        final String server = DomoApplication.getApplicationComponent().getAuthManager().getServer();
        return server != null && url.toLowerCase(Locale.US).contains(server.toLowerCase(Locale.US));
    }


    /**
     * Tests whether the host is one of the known short link hosts.
     */
    private static boolean isShortLink(String host) {
        // Matching is on the whole host, so other subdomains of these hosts are not short links.
        String[] shortLinks = {"l.dev.vendor.example", "l.demo.vendor.example", "l.stage.vendor.example",
                "l.qa.vendor.example", "l.beta.vendor.example", "l.vendor.example", "vendor-chat.example", "dev.vendor-chat.example",
                "demo.vendor-chat.example", "go.vendor-chat.example", "stage.vendor-chat.example", "qa.vendor-chat.example"};

        // case insensitive comparison
        for (String shortLink : shortLinks) {
            if (shortLink.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    private static void routeLinkFromDispatch(Context context, String scheme, String host, Uri url, @Nullable View view) {
        linkHandler(context, scheme, host, url, view);

    }

    private static void linkHandler(Context context, String scheme, String host, Uri url, @Nullable View view) {
        boolean isHomeActivity = context instanceof HomeActivity;
        // Handle URLs http and https
        if (("http".equals(scheme) ||
                "https".equals(scheme)) && !TextUtils.isEmpty(host)) {

            // Short-link hosts go to handleShortUrl, while the redirect host and every other host
            // go to handleUrl. Each branch returns as soon as a handler accepts the link.
            if (isShortLink(host)) {
                RedirectDeepLinkManager redirectDeepLinkManager = new RedirectDeepLinkManager();
                if (redirectDeepLinkManager.handleShortUrl(context, url, isHomeActivity, view)) {
                    clearTaskOverrideId();
                    return;
                }
            } else if ("r.vendor.example".equals(host)) {
                RedirectDeepLinkManager redirectDeepLinkManager = new RedirectDeepLinkManager();
                boolean wasUrlHandled;

                wasUrlHandled = redirectDeepLinkManager.handleUrl(context, url, isHomeActivity, view);
                if (wasUrlHandled) {
                    clearTaskOverrideId();
                    return;
                }
            } else {
                RedirectDeepLinkManager redirectDeepLinkManager = new RedirectDeepLinkManager();
                boolean wasUrlHandled;
                wasUrlHandled = redirectDeepLinkManager.handleUrl(context, url, isHomeActivity, view);
                if (wasUrlHandled) {
                    clearTaskOverrideId();
                    return;
                }
            }

            // unhandled http or https links open in the browser
            if(isHomeActivity) {
                // This happens only when called from HomeActivity. From any other context, an
                // unhandled link is dropped.
                DeepLinksManager.openUrlInBrowser(url);
            }
        }
    }

    private static void clearTaskOverrideId() {
        DomoApplication.getOverrideTask();
    }



    public static void openWebUrl(@NonNull Context context, String url) {
        if (url.startsWith("/")) {
            url = "https://" + DomoApplication.getApplicationComponent().getAuthManager().getServer() + url;
        }

        if (url.contains("\\/")) {
            url = StringEscapeUtils.unescapeJson(url);
        }


        final Intent intent = new Intent();

        intent.setData(Uri.parse(url));

        // Only the intent's data is read, so no action is set. A null view is passed on to the
        // handlers.
        dispatchIntent(context, intent, null);
    }

    /**
     * Mail to links are just email links, opened in an email app if one is available.
     */
    public static void startEmailActivity(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        // The activity is started through DomoApplication.get() rather than the given context, so
        // it needs a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can handle the mailto URI, nothing happens and no error is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            DomoApplication.get().startActivity(intent);
        }
    }

    private static void toastError(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, R.string.deep_link_mismatched_domain, Toast.LENGTH_LONG).show();
            }
        });
    }

}
