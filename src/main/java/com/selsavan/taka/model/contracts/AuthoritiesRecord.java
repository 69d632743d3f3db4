package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

public final class AuthoritiesRecord {

    /**
     * The projection holds the single name column; projection() exposes copies of this array.
     */
    private static final String[] PROJECTION = {Projections.name()};

    /**
     * Returns a fresh copy on each call, so a caller that edits the array cannot change the
     * projection other callers get.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static Authorities wrapCursor(final Cursor source) {
        // Each call gets its own empty cache, so column indices are looked up again for every
        // wrapper created this way.
        return new CursorProxy(source, new HashMap<String, Integer>());
    }

    /**
     * Wrap a Cursor to return record objects from column data.
     */
    public static Authorities wrapCursor(final Cursor source,
                                         final HashMap mCachedColumnIndexCache) {
        // The map is used as the cache as is and is filled in place. Share it only between cursors
        // with the same column layout, because a cached index is never checked again against a
        // different cursor.
        return new CursorProxy(source, mCachedColumnIndexCache);
    }

    /**
     * Build a new record object from the current column data.
     */
    public static Authorities buildFromCursor(final Cursor source) {
        // The value is copied out of the current row, so the returned record stays valid after the
        // cursor moves or closes.
        final CursorProxy cursorProxy = new CursorProxy(source,
                new HashMap<String, Integer>());
        return Adapter.builder()
                .name(cursorProxy.name())
                .build();
    }

    /**
     * Build a new record object from the current column data.
     */
    public static Authorities buildFromCursor(final Cursor source,
                                              final HashMap mCachedColumnIndexCache) {
        final CursorProxy cursorProxy = new CursorProxy(source,
                mCachedColumnIndexCache);
        return Adapter.builder()
                .name(cursorProxy.name())
                .build();
    }

    /**
     * Cursor wrapper which dynamically maps cursor columns to record fields. A
     * {@link HashMap} is used to cache the column names to column indices.
     */
    public static final class CursorProxy implements Authorities {

        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(final Cursor cursor,
                            final HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Absent columns are cached too. getColumnIndex gives -1 and that -1 is stored, so later
         * calls skip the lookup. Keys are column names and values are boxed Integers.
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
        public final String name() {
            // Each guard returns null instead of reading: a missing column, a closed cursor, an
            // index beyond this cursor's column count (possible with a cache shared from another
            // cursor), a position past the last row, or an SQL NULL. Short-circuiting checks
            // isClosed before the other cursor calls.
            final int columnIndex = lookupColumnIndexCached(Projections.name());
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

        public static String name() {
            // This literal is spelled out again in ContentValuesBuilder.name, addFromContentValues
            // and the SerializedName on Adapter.name, so a rename must touch all four.
            return "name";
        }

    }

    /**
     * Builder for ContentValues objects that contain values for columns defined
     * in {@link Authorities}.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder name(final String name) {
            contentValues.put("name", name);
            return this;
        }

        /**
         * @return The final {@link ContentValues} containing the values from
         * this builder
         */
        public final ContentValues build() {
            // Returns the builder's own instance, not a copy. Later setter calls on this builder
            // also change the ContentValues already returned.
            return contentValues;
        }
    }

    /**
     * Create a new {@link ContentValuesBuilder} for a record defined in
     * {@link Authorities}.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * A mutable record object that implements {@link Authorities} and provides
     * the ability to map to and from database cursors. The provides a good base
     * implementation for constructing objects from cursors (see
     * {@link #builder()} and {@link #copy(Authorities)}) and can help write
     * cursor setup utility methods.
     */
    public static final class Adapter extends ResponseAdapter implements Authorities {

        @SerializedName("name")
        private String name;

        public static Builder builder() {
            return new Builder();
        }

        public static Adapter copy(final Authorities source) {
            return builder()
                    .name(source.name())
                    .build();
        }

        @Nullable
        @Override
        public final String getId() {
            // Always null, and setId ignores its argument, so an id never round-trips through this
            // record.
            return null;
        }

        public final void setId(String id) {
            // empty, this model has no id
        }

        private Adapter(final String name) {
            this.name = name;
        }

        /**
         * Leaves name null until it is set, for example by Gson or addFromContentValues.
         */
        public Adapter() {

        }

        @Nullable
        @Override
        public final String name() {
            return name;
        }

        public final void setName(final String name) {
            this.name = name;
        }

        public static final class Builder {

            private String name;

            @NonNull
            public final Builder name(final String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(name);
            }
        }

        /**
         * Only keys that are present overwrite the field, and a present key mapped to null clears
         * it. A value that is not a String fails the cast with ClassCastException.
         */
        public final void addFromContentValues(final ContentValues values) {
            if (values.containsKey("name")) {
                name = (String) values.get("name");
            }
        }

        @Override
        public final ContentValues getContentValues() {
            // Null fields are left out rather than put as null, so an update built from these
            // values never clears the name column.
            ContentValuesBuilder builder = contentValuesBuilder();
            if (this.name != null) {
                builder = builder.name(this.name);
            }
            return builder.build();
        }
    }

}
