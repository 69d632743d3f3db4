/*
 * Reads and writes customer_state rows. A cursor row is exposed either as a live CursorProxy,
 * whose accessors read the cursor's current position on each call, or as a detached Adapter that
 * can also be built, mapped to JSON and turned back into ContentValues. Column indices are looked
 * up by name once and kept in a HashMap that callers may share.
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

public final class CustomerStateRecord {
    /**
     * Fixes the column order; projection() returns a copy so callers cannot change this array.
     */
    private static final String[] PROJECTION = new String[]{
            CustomerState.NAME, CustomerState.VALUE
    };
    public static final class Projections {
        public static String name() {
            return CustomerState.NAME;
        }

        public static String value() {
            return CustomerState.VALUE;
        }
    }
    /**
     * Copies the current row's name and value into a new Adapter at once, so the result stays the
     * same after the cursor moves or closes; each call starts a fresh index cache.
     */
    public static final CustomerState buildFromCursor(Cursor cursor) {
        HashMap<String, Integer> cache = new HashMap<>();

        CursorProxy proxy = new CursorProxy(cursor, cache);

        Adapter test = new Adapter(
                proxy.name(),

                proxy.value()

        );
        return test;
    }

    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Copies nothing: after moveToNext the same proxy yields the next row's values, and it yields
     * null once the cursor closes.
     */
    public static CustomerState wrapCursor(Cursor cursor) {
        HashMap<String, Integer> cache = new HashMap<>();
        return new CursorProxy(cursor, cache);
    }

    /**
     * Share one cache across all rows of a cursor to skip repeated getColumnIndex calls; keys are
     * only column names, so a cursor with a different column layout needs its own cache.
     */
    public static CustomerState wrapCursor(Cursor cursor, HashMap<String, Integer> cache) {
        return new CursorProxy(cursor, cache);
    }

    public static final CustomerState buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
        CursorProxy proxy = new CursorProxy(cursor, cache);

        Adapter test = new Adapter(
                proxy.name(),
                proxy.value()
        );
        return test;
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static final class CursorProxy implements CustomerState {

        private final Cursor cursor;
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap<String, Integer> cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * A missing column's -1 is cached too, so later calls skip the lookup and the accessors
         * keep returning null.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int colIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, colIndex);
                return colIndex;
            }

            return mCachedColumnIndexCache.get(columnName);
        }

        @Nullable
        @Override
        public final String name() {
            int colIndex = lookupColumnIndexCached(NAME);
            // Yields null instead of reading when the column is missing, the cursor is closed, the
            // index exceeds the column count, the position has passed the last row (position 3 in
            // a 3-row cursor), or the value is SQL NULL.
            return (colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) ? cursor.getString(colIndex) : null;
        }

        @Nullable
        @Override
        public final String value() {
            int colIndex = lookupColumnIndexCached(VALUE);
            return (colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) ? cursor.getString(colIndex) : null;
        }

    }

    public final static class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder name(String name) {
            contentValues.put(CustomerState.NAME, name);
            return this;
        }

        public final ContentValuesBuilder value(String value) {
            contentValues.put(CustomerState.VALUE, value);
            return this;
        }

        /**
         * Hands back the builder's own ContentValues rather than a copy, so later setter calls
         * still change the returned object.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

    public final static class Adapter extends ResponseAdapter implements CustomerState {
        public Adapter() {
        }

        @SerializedName(NAME)
        private String name;
        @SerializedName(VALUE)
        private String value;

        public static Builder builder() {
            return new Builder();
        }

        public static Adapter copy(CustomerState other) {
            return new Builder()
                    .name(other.name())
                    .value(other.value())
                    .build();
        }

        private Adapter(String name,
                        String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * The contract has no id column, so getId always yields null and setId discards its
         * argument.
         */
        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        public final void setId(String id) {

        }

        @Nullable
        @Override
        public final String name() {
            return name;
        }

        @Nullable
        @Override
        public final String value() {
            return value;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        /**
         * Only keys present in content replace fields; absent keys keep current values, and a key
         * mapped to null sets its field to null.
         */
        public final void addFromContentValues(ContentValues content) {
            if (content.containsKey(NAME)) {
                this.name = (String) content.get(NAME);
            }
            if (content.containsKey(VALUE)) {
                this.value = (String) content.get(VALUE);
            }
        }

        /**
         * Null fields are left out rather than put as null, so an Adapter with only value set
         * yields ContentValues holding just the value column.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = CustomerStateRecord.contentValuesBuilder();

            if (name != null) builder = builder.name(name);
            if (value != null) builder = builder.value(value);

            return builder.build();
        }

        public final static class Builder {
            private String name;
            private String value;

            @NonNull
            public final Adapter build() {
                return new Adapter(
                        name,
                        value
                );
            }

            @NonNull
            public final Builder name(String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public final Builder value(String value) {
                this.value = value;
                return this;
            }

            public Builder() {
            }
        }
    }
}
