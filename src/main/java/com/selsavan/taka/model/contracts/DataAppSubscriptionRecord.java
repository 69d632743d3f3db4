/*
 * Moves subscription rows between three forms. Adapter is a mutable object filled through setters,
 * its builder or addFromContentValues. ContentValues for writes come from ContentValuesBuilder. A
 * Cursor is either read live through CursorProxy or copied at once by buildFromCursor.
 * Column-index lookups are cached in a map owned by each proxy, and callers may pass in a shared
 * map so that lookups are reused.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class DataAppSubscriptionRecord {
    /**
     * Fixed column order for queries; projection() hands out a copy, so callers cannot change this
     * array.
     */
    private static final String[] PROJECTION = new String[] {
            DataAppSubscription.DATA_APP_ID,
            DataAppSubscription.USER_ID
    };

    public static final class Adapter extends ResponseAdapter implements DataAppSubscription {
        @SerializedName("dataAppId")
        private String dataAppId;

        @SerializedName("userId")
        private String userId;

        /**
         * Both fields start null until they are set.
         */
        public Adapter() {
            super(0);
        }

        private Adapter(String dataAppId, String userId) {
            super(0);
            this.dataAppId = dataAppId;
            this.userId = userId;
        }

        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }

        /**
         * Reads both accessors of any DataAppSubscription, so a CursorProxy can be turned into a
         * detached Adapter whose values no longer depend on the cursor's position or state.
         */
        public static Adapter copy(DataAppSubscription source) {
            return builder().dataAppId(source.dataAppId()).userId(source.userId()).build();
        }

        /**
         * Only keys present in the values overwrite a field, and absent keys keep the current
         * value. A present key mapped to null sets the field to null. A value that is not a String
         * makes the cast throw ClassCastException.
         */
        public void addFromContentValues(ContentValues values) {
            if (values.containsKey(DATA_APP_ID)) {
                dataAppId = (String) values.get(DATA_APP_ID);
            }
            if (values.containsKey(USER_ID)) {
                userId = (String) values.get(USER_ID);
            }

        }

        @Nullable
        public String dataAppId() {
            return dataAppId;
        }

        /**
         * Null fields are skipped rather than written as null. For example, an adapter with only
         * userId set yields ContentValues holding just the userId key.
         */
        public ContentValues getContentValues() {
            ContentValuesBuilder builder = contentValuesBuilder();
            if (dataAppId != null) {
                builder.dataAppId(dataAppId);
            }
            if (userId != null) {
                builder.userId(userId);
            }
            return builder.build();
        }

        /**
         * getId always returns null and setId ignores its argument, so this record exposes no id
         * through these methods.
         */
        @Nullable
        public String getId() {
            return null;
        }

        public void setId(String id) {

        }

        public void setDataAppId(String dataAppId) {
            this.dataAppId = dataAppId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Nullable
        public String userId() {
            return userId;
        }

        /**
         * Collects values for the private Adapter constructor; any value never set reaches the
         * adapter as null.
         */
        public static final class Builder {
            private String dataAppId;
            private String userId;

            public Builder() {
            }

            @NonNull
            public DataAppSubscriptionRecord.Adapter build() {
                return new DataAppSubscriptionRecord.Adapter(dataAppId, userId);
            }

            @NonNull
            public DataAppSubscriptionRecord.Adapter.Builder dataAppId(String dataAppId) {
                this.dataAppId = dataAppId;
                return this;
            }

            @NonNull
            public DataAppSubscriptionRecord.Adapter.Builder userId(String userId) {
                this.userId = userId;
                return this;
            }
        }
    }

    /**
     * Wraps a single ContentValues. build() returns that same instance, not a copy, so calls made
     * after build() still change what was returned.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder dataAppId(String dataAppId) {
            contentValues.put(DataAppSubscription.DATA_APP_ID, dataAppId);
            return this;
        }

        public ContentValuesBuilder userId(String userId) {
            contentValues.put(DataAppSubscription.USER_ID, userId);
            return this;
        }
    }

    public static final class Projections {

        public static String dataAppId() {
            return DataAppSubscription.DATA_APP_ID;
        }

        public static String userId() {
            return DataAppSubscription.USER_ID;
        }
    }

    /**
     * Reads the cursor's current row on every call instead of copying it, so results follow the
     * cursor as it moves.
     */
    public static final class CursorProxy implements DataAppSubscription {
        private final Cursor cursor;

        @SuppressWarnings("PMD.UseConcurrentHashMap")
        private final HashMap mCachedColumnIndexCache;

        @SuppressWarnings("PMD.UseConcurrentHashMap")
        private CursorProxy(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * The first call for a name asks the cursor and stores the index, and later calls return
         * the stored value. A shared map therefore assumes every cursor using it has the same
         * column layout.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        @Nullable
        public final String dataAppId() {
            int columnIndex = lookupColumnIndexCached(DataAppSubscription.DATA_APP_ID);
            // Yields null instead of throwing when the column is absent (-1), the cursor is
            // closed, the index is at or beyond the column count, the position is at or past the
            // row count, or the value is SQL NULL.
            return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor
                    .getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Nullable
        public final String userId() {
            int columnIndex = lookupColumnIndexCached(DataAppSubscription.USER_ID);
            return columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor
                    .getPosition() < cursor.getCount() && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
        }
    }

    /**
     * A fresh map per call means each wrapped cursor repeats its own index lookups.
     */
    public static DataAppSubscription wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * Reads both columns at the cursor's current position and copies them into a detached Adapter.
     */
    public static final DataAppSubscription buildFromCursor(Cursor cursor) {
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap<>());
        String dataAppId = cursorProxy.dataAppId();
        String user = cursorProxy.userId();
        return new Adapter(dataAppId, user);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Passing one map for every row of the same cursor means each column index is fetched once.
     * For example, reading 100 rows costs two getColumnIndex calls instead of 200.
     */
    public static final DataAppSubscription buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexByColumnIdName) {
        CursorProxy cursorProxy = new CursorProxy(cursor, cachedColumnIndexByColumnIdName);
        String dataAppId = cursorProxy.dataAppId();
        String user = cursorProxy.userId();
        return new Adapter(dataAppId, user);
    }

    public static DataAppSubscription wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexByColumnIdName) {
        return new CursorProxy(cursor, cachedColumnIndexByColumnIdName);
    }
}
