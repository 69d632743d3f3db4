/*
 * Maps a two-column record (analyzerId and json) between Android database cursors, ContentValues
 * and an in-memory object that Gson can fill from JSON. CursorProxy reads columns live from a
 * cursor and looks up each column index once per shared HashMap. buildFromCursor snapshots the
 * current row into an Adapter. An Adapter turns back into ContentValues through
 * ContentValuesBuilder, which writes only its non-null fields, and addFromContentValues applies a
 * partial update in the other direction. Column names come from Projections.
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

public final class FilterViewJsonCacheRecord {
    /**
     * The column list is analyzerId then json, and callers receive it only as a copy from
     * projection().
     */
    private static final String[] PROJECTION = {
            Projections.analyzerId(),
            Projections.json()
    };

    public static FilterViewJsonCache wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor,  new HashMap());
    }

    /**
     * Passing one map to several proxies shares the column lookups, but the indices are never
     * rechecked by name, so every cursor sharing a map must have the same column layout.
     */
    public static FilterViewJsonCache wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
        return new CursorProxy(cursor, cachedColumnIndexCache);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static final class Adapter extends ResponseAdapter implements FilterViewJsonCache {
        @SerializedName("analyzerId")
        private String analyzerId;
        @SerializedName("json")
        private String json;

        public Adapter() {
            super(0);
        }

        private Adapter(String analyzerId, String json) {
            super(0);
            this.analyzerId = analyzerId;
            this.json = json;
        }

        // The int argument is unused.
        public Adapter(String analyzerId, String json, int unused) {
            this(analyzerId, json);
        }

        /**
         * A key absent from values leaves its field unchanged, so a partial ContentValues patches
         * only what it carries; a key that is present but holds null sets the field to null, and a
         * non-String value makes the cast throw ClassCastException.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey(Projections.analyzerId())) this.analyzerId = (String) values.get(Projections.analyzerId());
            if (values.containsKey(Projections.json())) this.json = (String) values.get(Projections.json());
        }

        @Override
        @Nullable
        public final String analyzerId() {
            return this.analyzerId;
        }

        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = contentValuesBuilder();
            // Null fields are left out instead of being written as null; for example, an Adapter
            // with only json set yields a ContentValues with the single entry json.
            if (this.analyzerId != null) {
                builder = builder.analyzerId(this.analyzerId);
            }
            if (this.json != null) {
                builder = builder.json(this.json);
            }
            return builder.build();
        }

        public final void setId(String id) {

        }

        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        @Override
        @Nullable
        public final String json() {
            return this.json;
        }

        public final void setAnalyzerId(String analyzerId) {
            this.analyzerId = analyzerId;
        }

        public final void setJson(String json) {
            this.json = json;
        }

        /**
         * Reads both values through the interface, so copying a CursorProxy snapshots the cursor's
         * current row into a standalone object.
         */
        public static Adapter copy(FilterViewJsonCache value) {
            return builder().analyzerId(value.analyzerId()).json(value.json()).build();
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String analyzerId;

            private String json;

            public Builder() {
            }

            // The int argument is unused.
            public Builder(int unused) {
            }

            @NonNull
            public final Builder analyzerId(String analyzerId) {
                this.analyzerId = analyzerId;
                return this;
            }

            @NonNull
            public final Adapter build() {
                // Any field that was never set stays null in the built Adapter.
                return new Adapter(this.analyzerId, this.json);
            }

            @NonNull
            public final Builder json(String json) {
                this.json = json;
                return this;
            }
        }
    }

    public static final class CursorProxy implements FilterViewJsonCache {
        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        // The int argument is unused.
        public CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache, int unused) {
            this(cursor, cachedColumnIndexCache);
        }

        private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        @Override
        @Nullable
        public final String analyzerId() {
            int columnIndex = lookupColumnIndexCached(Projections.analyzerId());
            // Yields null instead of throwing when the column is missing (index -1), the cursor is
            // closed, the cached index is past the column count, the position is at or beyond the
            // row count, or the cell holds SQL NULL.
            return columnIndex != -1 && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String json() {
            int columnIndex = lookupColumnIndexCached(Projections.json());
            return columnIndex != -1 && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        /**
         * Missing columns are cached as well: a -1 is stored, so a name the cursor lacks is looked
         * up only once per map. The raw map holds Integer values, which are unboxed on return.
         */
        private int lookupColumnIndexCached(String s) {
            if (!mCachedColumnIndexCache.containsKey(s)) {
                int value = cursor.getColumnIndex(s);
                mCachedColumnIndexCache.put(s, value);
                return value;
            } else {
                return (int) mCachedColumnIndexCache.get(s);
            }
        }
    }

    public static final class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        // The int argument is unused.
        public ContentValuesBuilder(int unused) {
            this();
        }

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder analyzerId(String s) {
            this.contentValues.put(Projections.analyzerId(), s);
            return this;
        }

        public final ContentValues build() {
            // Hands back the builder's own ContentValues rather than a copy, so further calls on
            // the same builder also change a result that was already built.
            return this.contentValues;
        }

        public final ContentValuesBuilder json(String s) {
            this.contentValues.put(Projections.json(), s);
            return this;
        }
    }

    public static final FilterViewJsonCache buildFromCursor(Cursor cursor) {
        CursorProxy value = new CursorProxy(cursor, new HashMap());
        // Reads the row the cursor currently points at, so the caller must position the cursor
        // first.
        return new Adapter(value.analyzerId(), value.json());
    }

    public static final FilterViewJsonCache buildFromCursor(Cursor cursor, HashMap cachedColumnHandler) {
        CursorProxy value = new CursorProxy(cursor, cachedColumnHandler);
        return new Adapter(value.analyzerId(), value.json());
    }

    public static String[] projection() {
        // Copies the array so that callers cannot alter the shared PROJECTION.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static final class Projections {
        public static String analyzerId() {
            return "analyzerId";
        }

        public static String json() {
            return "json";
        }
    }
}
