package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class BundleValueRecord {

    /**
     * Single-column projection taken from BundleValue.VALUE through Projections.value.
     */
    private static final String[] PROJECTION = {Projections.value()};

    /**
     * Hands out a copy so callers cannot alter the shared static array.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static BundleValue wrapCursor(final Cursor source) {
        // Uses a private empty cache, so indices are resolved again for each wrapper.
        return new CursorProxy(source, new HashMap<String, Integer>());
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static BundleValue wrapCursor(final Cursor source,
                                         final HashMap mCachedColumnIndexCache) {
        // The caller's map is filled in place and never revalidated. Reuse it only across cursors
        // whose columns sit at the same indices.
        return new CursorProxy(source, mCachedColumnIndexCache);
    }

    /**
     * Build a new record object from the current column data.
     */
    public static BundleValue buildFromCursor(final Cursor source) {
        // Copies the current row's value, so the result does not follow later cursor moves.
        final CursorProxy cursorProxy = new CursorProxy(source,
                new HashMap<String, Integer>());
        return Adapter.builder()
                .value(cursorProxy.value())
                .build();
    }

    /**
     * Build a new record object from the current column data.
     */
    public static BundleValue buildFromCursor(final Cursor source,
                                              final HashMap mCachedColumnIndexCache) {
        final CursorProxy cursorProxy = new CursorProxy(source,
                mCachedColumnIndexCache);
        return Adapter.builder()
                .value(cursorProxy.value())
                .build();
    }

    /**
     * Cursor wrapper which dynamically maps cursor columns to record fields. A
     * {@link HashMap} is used to cache the column names to column indices.
     */
    public static final class CursorProxy implements BundleValue {

        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(final Cursor cursor,
                            final HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * A -1 result for a missing column is cached like any other index, so the lookup runs once
         * per name per map.
         */
        private int lookupColumnIndexCached(final String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                final int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            return ((Integer) mCachedColumnIndexCache.get(columnName))
                    .intValue();
        }

        @Nullable
        @Override
        public final String value() {
            // The value is read live from the cursor's current row. It yields null for a missing
            // column, a closed cursor, an index the cursor does not have, a position past the end,
            // or SQL NULL, and never throws for those cases.
            final int columnIndex = lookupColumnIndexCached(Projections.value());
            return columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex) ? null : cursor
                    .getString(columnIndex);
        }

    }

    /**
     * Utility class for building cursor projections.
     */
    public static final class Projections {

        public static String value() {
            // Tied to the interface constant, so the projection, content values, JSON name and
            // cursor lookup all stay in step.
            return BundleValue.VALUE;
        }

    }

    /**
     * Builder for ContentValues objects that contain values for columns defined
     * in {@link BundleValue}.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder value(final String value) {
            contentValues.put(BundleValue.VALUE, value);
            return this;
        }

        /**
         * @return The final {@link ContentValues} containing the values from
         * this builder
         */
        public final ContentValues build() {
            // The same ContentValues instance is returned each time; further builder calls mutate
            // it.
            return contentValues;
        }
    }

    /**
     * Create a new {@link BundleValueRecord.ContentValuesBuilder} for a record defined in
     * {@link BundleValue}.
     */
    public static BundleValueRecord.ContentValuesBuilder contentValuesBuilder() {
        return new BundleValueRecord.ContentValuesBuilder();
    }

    /**
     * A mutable record object that implements {@link BundleValue} and provides
     * the ability to map to and from database cursors. The provides a good base
     * implementation for constructing objects from cursors (see
     * builder() and {@link #copy(BundleValue)} and can help write
     * cursor setup utility methods.
     */
    public static final class Adapter extends ResponseAdapter implements BundleValue {

        @SerializedName(BundleValue.VALUE)
        private String value;

        public static Builder builder() {
            return new Builder();
        }

        public static BundleValueRecord.Adapter copy(final BundleValue source) {
            return builder()
                    .value(source.value())
                    .build();
        }

        @Nullable
        @Override
        public final String getId() {
            // This record has no id. The getter is always null, and the setter below drops its
            // argument.
            return null;
        }

        public final void setId(String id) {
        }

        private Adapter(final String value) {
            this.value = value;
        }

        /**
         * No-arg form leaves value null; it is filled later by a setter, Gson or
         * addFromContentValues.
         */
        public Adapter() {

        }

        @Nullable
        @Override
        public final String value() {
            return value;
        }

        public final void setValue(final String value) {
            this.value = value;
        }

        public static final class Builder {

            private String value;

            @NonNull
            public final Builder value(final String value) {
                this.value = value;
                return this;
            }

            @NonNull
            public final BundleValueRecord.Adapter build() {
                return new BundleValueRecord.Adapter(value);
            }
        }

        public final void addFromContentValues(final ContentValues values) {
            // A missing key leaves value unchanged, while a key holding null sets it to null. A
            // non-String entry throws ClassCastException at the cast.
            if (values.containsKey(BundleValue.VALUE)) {
                value = (String) values.get(BundleValue.VALUE);
            }
        }

        @Override
        public final ContentValues getContentValues() {
            // A null value is omitted rather than written as NULL, so an update with these values
            // leaves the column as it was.
            ContentValuesBuilder builder = contentValuesBuilder();
            if (this.value != null) {
                builder = builder.value(this.value);
            }
            return builder.build();
        }
    }
}
