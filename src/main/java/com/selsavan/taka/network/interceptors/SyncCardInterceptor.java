/*
 * OkHttp interceptor that records card sync state in a content provider for card-related GET
 * requests. It takes a card id from the request URL, either directly from chart, card-content and
 * render paths or through a data-source lookup for document previews, and then lets the request
 * proceed. Afterwards it inserts a syncing row for a card seen for the first time, or marks a
 * known card as syncing again when its stored timestamp is more than 30 seconds old. The response
 * is passed back unchanged.
 */
package com.selsavan.taka.network.interceptors;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.model.contracts.CardSyncState;
import com.selsavan.taka.model.contracts.CardSyncStateRecord;
import com.selsavan.taka.model.contracts.SubscriptionsAndDataSourceView;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

import timber.log.Timber;

public final class SyncCardInterceptor implements Interceptor {

    /**
     * The four patterns are tried in this order and the first match wins. Each captures an integer
     * id that may be negative. Because a pattern must match the whole URL, a slash or the render
     * segment has to follow the id.
     */
    private static final Pattern sCardNumberFromCharts = Pattern.compile(".*/content/v1/charts/(-?[0-9]+)/.*", Pattern.CASE_INSENSITIVE);
    private static final Pattern sCardNumberFromContent = Pattern.compile(".*/content/v1/cards/(-?[0-9]+)/.*", Pattern.CASE_INSENSITIVE);
    private static final Pattern sCardNumberFromRender = Pattern.compile(".*/cards/(-?[0-9]+)/render.*", Pattern.CASE_INSENSITIVE);
    private static final Pattern sCardNumberFromPreview = Pattern.compile(".*/doc-previews/(-?[0-9]+)/.*", Pattern.CASE_INSENSITIVE);

    public SyncCardInterceptor() {}

    /**
     * The int argument is ignored, so this builds the same interceptor as the no-argument
     * constructor.
     */
    public SyncCardInterceptor(int i) {}

    /**
     * Returns an empty string for non-GET requests and for URLs that no pattern matches. Example:
     * a GET to a URL ending in /content/v1/cards/42/details yields 42.
     */
    private String getCardId(Request request) {
        if (!"GET".equals(request.method())) {
            return "";
        }

        String urlString = request.url().toString();

        // check each pattern in turn...
        Matcher m = sCardNumberFromCharts.matcher(urlString);
        if (m.matches()) {
            return m.group(1);
        }

        m = sCardNumberFromContent.matcher(urlString);
        if (m.matches()) {
            return m.group(1);
        }

        m = sCardNumberFromRender.matcher(urlString);
        if (m.matches()) {
            return m.group(1);
        }

        m = sCardNumberFromPreview.matcher(urlString);
        if (m.matches()) {
            // Preview URLs carry a data source id rather than a card id, so the first subscription
            // card id found for that data source is returned. With no matching row, the method
            // falls through to the empty string.
            String datasourceId = m.group(1);

            // fetch the corresponding cardId...
            ContentResolver resolver = DomoApplication.get().getContentResolver();
            try (Cursor cursor = resolver.query(SubscriptionsAndDataSourceView.CONTENT_URI, new String[]{"subscriptionCardId"},
                    "dataSourceId=?", new String[]{datasourceId}, null)) {
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                }
            }
        }

        return "";
    }

    /**
     * A new row starts as syncing, with nothing loaded and not failed, and lastUpdated holds the
     * current epoch milliseconds as a string. Any failure is logged and swallowed, so the network
     * response is still returned.
     */
    private void insertDataForNewCard(String cardId, ContentResolver resolver) {
        try {
            long currentTimeMillis = DateTime.now().getMillis();
            CardSyncStateRecord.Adapter adapter = new CardSyncStateRecord.Adapter.Builder()
                    .imageLoaded(false)
                    .tableDataLoaded(false)
                    .id(cardId)
                    .syncing(true)
                    .failed(false)
                    .lastUpdated(String.valueOf(currentTimeMillis))
                    .build();

            ContentValues valuesToInsert = adapter.getContentValues();
            resolver.insert(CardSyncState.CONTENT_URI, valuesToInsert);
        } catch (Throwable throwable) {
            Timber.wtf(new IllegalStateException("Failed to insert card sync info for new card"),
                    "Failed to insert card sync info for new card");
        }
    }

    /**
     * Overwrites the four flags and lastUpdated on the row whose id matches. Failures are logged
     * and swallowed, as in the insert.
     */
    private void updateCardsData(String cardId, ContentResolver resolver,
                                 boolean isImageLoaded, boolean isTableDataLoaded, boolean isSyncing, boolean isFailed) {
        try {
            long currentTimeMillis = DateTime.now().getMillis();

            CardSyncStateRecord.Adapter adapter = new CardSyncStateRecord.Adapter.Builder()
                    .imageLoaded(isImageLoaded)
                    .tableDataLoaded(isTableDataLoaded)
                    .syncing(isSyncing)
                    .lastUpdated(String.valueOf(currentTimeMillis))
                    .failed(isFailed)
                    .build();

            ContentValues valuesToInsert = adapter.getContentValues();

            resolver.update(CardSyncState.CONTENT_URI, valuesToInsert, "id=?", new String[]{cardId});
        } catch (Throwable throwable) {
            Timber.wtf(new IllegalStateException("Failed to update card sync info"), "Failed to update card sync info");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The card id is resolved before the request proceeds, so a preview lookup queries the
        // provider ahead of the network call.
        String cardId = getCardId(originalRequest);
        Response response = chain.proceed(originalRequest);

        if (TextUtils.isEmpty(cardId)) {
            return response;
        }

        ContentResolver contentResolver = DomoApplication.get().getContentResolver();

        try (Cursor cursor = contentResolver.query(CardSyncState.CONTENT_URI,
                new String[]{"lastUpdated"},
                "id=?",
                new String[]{cardId}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String previousLastUpdatedInMillis = cursor.getString(0);
                long time = DateTime.now().getMillis();

                // mark the card as syncing again once its last update is older than 30 seconds
                if ((time - Long.valueOf(previousLastUpdatedInMillis)) > 30000L) {
                    updateCardsData(cardId, contentResolver, false, false, true, false);
                }
            } else {
                // This card has no row yet, so one is created instead of updated.
                insertDataForNewCard(cardId, contentResolver);
            }
        }

        return response;
    }
}
