/*
 * Gives three ways to handle a Property row. ContentValuesBuilder produces the ContentValues map
 * used for writes, Adapter is a mutable Gson-mapped copy of both fields, and CursorProxy reads the
 * fields live from a Cursor's current row. buildFromCursor joins the last two: it reads once
 * through a proxy and freezes the result in an Adapter, while wrapCursor hands back the proxy
 * itself. Column names throughout are the literal strings key and value, matching the Property
 * constants.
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

public final class PropertyRecord {

    /**
     * Each setter puts its key even when the value is null, so null becomes an explicit NULL
     * entry; build returns the same map instance, so setter calls made after build still change
     * it.
     */
    public final static class ContentValuesBuilder {

        private final ContentValues contentValues = new ContentValues();

        public ContentValuesBuilder(int unused) {
            this();
        }

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder key(String value) {
            contentValues.put("key", value);
            return this;
        }

        public final ContentValuesBuilder value(String value) {
            contentValues.put("value", value);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    public final static class Projections {

        public static String key() {
            return "key";
        }

        public static String value() {
            return "value";
        }
    }

    public final static class Adapter extends ResponseAdapter implements Property {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public Adapter() {
            super(0);
        }

        private Adapter(String key, String value) {
            super(0);
            this.key = key;
            this.value = value;
        }

        public Adapter(String key, String value, int unused) {
            this(key, value);
        }

        /**
         * Reads both accessors of the source once, so copying a CursorProxy snapshots the current
         * row and the copy no longer follows cursor moves.
         */
        public static Adapter copy(Property source) {
            return new Builder(0).key(source.key()).value(source.value()).build();
        }

        @Override
        @Nullable
        public final String key() {
            return key;
        }

        @Override
        @Nullable
        public final String value() {
            return value;
        }

        public final void setKey(String value) {
            this.key = value;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        /**
         * No id column is kept here: getId always yields null and setId discards its argument.
         */
        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        public final void setId(String value) {
        }

        /**
         * Only keys present in the map overwrite a field, so a partial map leaves the other field
         * as it was; a key mapped to null clears the field, and a non-String value makes the cast
         * throw ClassCastException.
         */
        public final void addFromContentValues(@NonNull ContentValues values) {
            if (values.containsKey("key")) {
                key = (String) values.get("key");
            }
            if (values.containsKey("value")) {
                value = (String) values.get("value");
            }
        }

        /**
         * Null fields are skipped rather than written, so an Adapter with only key set yields a
         * one-entry map holding key.
         */
        @Override
        @NonNull
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = PropertyRecord.contentValuesBuilder();
            if (key != null) {
                builder = builder.key(key);
            }
            if (value != null) {
                builder = builder.value(value);
            }
            return builder.build();
        }

        public static Builder builder() {
            return new Builder(0);
        }

        public final static class Builder {

            private String key;

            private String value;

            public Builder() {
            }

            public Builder(int unused) {
            }

            @NonNull
            public final Builder key(String key) {
                this.key = key;
                return this;
            }

            @NonNull
            public final Builder value(String value) {
                this.value = value;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(key, value, 0);
            }
        }
    }

    public final static class CursorProxy implements Property {

        private final Cursor cursor;

        /**
         * Raw map from column name to the index found by the first cursor that looked it up;
         * indices are never refreshed, so a map shared through wrapCursor or buildFromCursor must
         * only serve cursors with the same column layout.
         */
        private final HashMap mCachedColumnIndexCache;

        public CursorProxy(Cursor cursor, HashMap cache, int unused) {
            this(cursor, cache);
        }

        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        @SuppressWarnings("unchecked")
        private int lookupColumnIndexCached(String columnName) {
            // A miss stores the index even when it is -1, so an absent column is looked up once
            // and every later read of it returns null without asking the cursor again.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                final int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return (int) mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String key() {
            int cursorColumnIndex = lookupColumnIndexCached("key");
            // Yields null instead of throwing when the column is missing, the cursor is closed,
            // the index is past the column count, the position is at or past the row count, or the
            // cell is SQL NULL; e.g. with 3 rows and the cursor moved past the last, position 3 is
            // not below 3, so the result is null.
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getString(cursorColumnIndex) : null;
        }

        @Override
        @Nullable
        public final String value() {
            int cursorColumnIndex = lookupColumnIndexCached("value");
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getString(cursorColumnIndex) : null;
        }
    }

    private final static String[] PROJECTION = {"key", "value"};

    /**
     * Hands out a copy so callers editing the array cannot change the PROJECTION returned to later
     * callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder(0);
    }

    public static Property wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    public static Property wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache, 0);
    }

    /**
     * Reads the row at the cursor's current position into an Adapter whose values stay fixed after
     * the cursor moves or closes.
     */
    public static final Property buildFromCursor(Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap(), 0);
        return new Adapter(proxy.key(), proxy.value(), 0);
    }

    public static final Property buildFromCursor(Cursor cursor, HashMap cache) {
        CursorProxy proxy = new CursorProxy(cursor, cache, 0);
        return new Adapter(proxy.key(), proxy.value(), 0);
    }
}
