/*
 * Converts an approval category between three forms: an object filled from JSON by Gson, a
 * ContentValues row for the provider, and a live Cursor row. Adapter holds the four values and can
 * be filled by Gson, by its Builder, by copy from any ApprovalCategory, or by
 * addFromContentValues; getContentValues turns it back into a row through ContentValuesBuilder.
 * CursorProxy reads the same four columns from the cursor's current row and caches column indexes
 * in a map the caller may share. buildFromCursor takes a one-time snapshot of those reads into an
 * Adapter, while wrapCursor returns the proxy itself, so its values follow the cursor as it moves.
 * The four column names are repeated as literals in every nested type, so renaming a column means
 * changing each copy.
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

public final class ApprovalCategoryRecord {
    public static final class Adapter extends ResponseAdapter implements ApprovalCategory {
        @SerializedName("id")
        private @Nullable String categoryId;

        @SerializedName("name")
        private @Nullable String name;

        @SerializedName("count")
        private @Nullable Integer count;

        @SerializedName("viewType")
        private @Nullable String viewType;

        /**
         * Leaves all four fields null until Gson or the setters fill them.
         */
        public Adapter() {
            super(0);
        }    // Used for GSON

        private Adapter(@Nullable String categoryId, @Nullable String name, @Nullable Integer count, @Nullable String viewType) {
            super(0);
            this.categoryId = categoryId;
            this.name = name;
            this.count = count;
            this.viewType = viewType;
        }

        // The int parameter is ignored.
        public Adapter(@Nullable String categoryId, @Nullable String name, @Nullable Integer count, @Nullable String viewType, int ignored) {
            this(categoryId, name, count, viewType);
        }

        @Override
        public final @Nullable String categoryId() {
            return categoryId;
        }

        @Override
        public final @Nullable Integer count() {
            return count;
        }

        @Override
        public final @Nullable String name() {
            return name;
        }

        @Override
        public final @Nullable String viewType() {
            return viewType;
        }

        /**
         * getId returns the same field as categoryId(), and setId and setCategoryId both write it,
         * so the id and the category id cannot differ.
         */
        @Override
        public final @Nullable String getId() {
            return categoryId;
        }

        public final void setId(@Nullable String id) {
            this.categoryId = id;
        }

        public final void setCategoryId(@Nullable String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        public final void setCount(@Nullable Integer count) {
            this.count = count;
        }

        public final void setViewType(@Nullable String viewType) {
            this.viewType = viewType;
        }

        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }

        /**
         * Calls each accessor of source once. With a CursorProxy as source, this captures the
         * current row, and later cursor moves do not change the copy.
         */
        public static Adapter copy(ApprovalCategory source) {
            return new Adapter.Builder()
                    .categoryId(source.categoryId())
                    .name(source.name())
                    .count(source.count())
                    .viewType(source.viewType())
                    .build();
        }

        /**
         * Only keys present in values change a field: a missing key leaves the old value, and a
         * key mapped to null sets the field to null. Each value is cast to the field's type, so a
         * count stored as a Long, for example, throws ClassCastException here.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("categoryId")) {
                categoryId = (String) values.get("categoryId");
            }
            if (values.containsKey("name")) {
                name = (String) values.get("name");
            }
            if (values.containsKey("count")) {
                count = (Integer) values.get("count");
            }
            if (values.containsKey("viewType")) {
                viewType = (String) values.get("viewType");
            }
        }

        /**
         * Null fields are left out instead of being written as NULL. An Adapter with only name set
         * yields a one-entry ContentValues holding "name".
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
            if (categoryId != null) contentValuesBuilder = contentValuesBuilder.categoryId(categoryId);
            if (name != null) contentValuesBuilder = contentValuesBuilder.name(name);
            if (count != null) contentValuesBuilder = contentValuesBuilder.count(count);
            if (viewType != null) contentValuesBuilder = contentValuesBuilder.viewType(viewType);
            return contentValuesBuilder.build();
        }

        /**
         * Each build() creates a new Adapter from the values collected so far, so one Builder can
         * produce several independent adapters.
         */
        public static final class Builder {
            private @Nullable String categoryId;

            private @Nullable String name;

            private @Nullable Integer count;

            private @Nullable String viewType;

            public Builder() {
            }

            // The int parameter is ignored.
            public Builder(int ignored) {
            }

            @NonNull
            public final Adapter.Builder categoryId(@Nullable String value) {
                this.categoryId = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder count(@Nullable Integer value) {
                this.count = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder name(@Nullable String value) {
                this.name = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder viewType(@Nullable String value) {
                this.viewType = value;
                return this;
            }

            @NonNull
            public final ApprovalCategoryRecord.Adapter build() {
                return new Adapter(
                        this.categoryId,
                        this.name,
                        this.count,
                        this.viewType
                );
            }
        }
    }

    /**
     * Puts each value under its column key, null included, so unlike getContentValues it can write
     * an explicit NULL. Callers normally reach the private constructor through
     * contentValuesBuilder().
     */
    public static final class ContentValuesBuilder {
        private ContentValuesBuilder() {
        }

        // The int parameter is ignored.
        public ContentValuesBuilder(int ignored) {
            this();
        }

        /**
         * build() hands out this same instance, so setter calls made after build() also change the
         * ContentValues already returned.
         */
        private final ContentValues contentValues = new ContentValues();

        public final ContentValuesBuilder categoryId(@Nullable String categoryId) {
            contentValues.put("categoryId", categoryId);
            return this;
        }

        public final ContentValuesBuilder name(@Nullable String name) {
            contentValues.put("name", name);
            return this;
        }

        public final ContentValuesBuilder count(@Nullable Integer count) {
            contentValues.put("count", count);
            return this;
        }

        public final ContentValuesBuilder viewType(@Nullable String viewType) {
            contentValues.put("viewType", viewType);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    public static final class Projections {
        public static String categoryId() {
            return "categoryId";
        }

        public static String name() {
            return "name";
        }

        public static String count() {
            return "count";
        }

        public static String viewType() {
            return "viewType";
        }
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * The query column list. CursorProxy looks columns up by name, so it does not rely on this
     * order.
     */
    private static final String[] PROJECTION = new String[]{
            "categoryId",
            "name",
            "count",
            "viewType"};

    /**
     * Returns a copy so that a caller editing the array cannot change the shared constant.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Reads lazily: each accessor queries the cursor's current row at the moment it is called, not
     * when the proxy is built.
     */
    public static final class CursorProxy implements ApprovalCategory {
        private final Cursor cursor;

        /**
         * Maps a column name to the index getColumnIndex returned, including -1 for absent
         * columns, so misses are cached too. A cached index is reused without checking, so a
         * shared map must only serve cursors with the same column layout.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * The first call for "name" at index 1 stores 1, and later calls return 1 without asking
         * the cursor.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, index);
                return index;
            }
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        // The int parameter is ignored.
        public CursorProxy(Cursor wrappedCursor, HashMap cachedColumnIndexCache, int ignored) {
            this(wrappedCursor, cachedColumnIndexCache);
        }

        private CursorProxy(Cursor wrappedCursor, HashMap cachedColumnIndexCache) {
            this.cursor = wrappedCursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        @Override
        public final @Nullable String categoryId() {
            final int columnIndex = lookupColumnIndexCached("categoryId");
            // Returns null if the column is absent, the cursor is closed, the index is past the
            // column count, the position is past the last row (position equals count once
            // moveToNext has returned false), or the value is SQL NULL.
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }

        /**
         * Because of the isNull check, a NULL count yields null rather than the 0 that getInt
         * would give.
         */
        @Override
        public final @Nullable Integer count() {
            final int columnIndex = lookupColumnIndexCached("count");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getInt(columnIndex);
        }

        @Override
        public final @Nullable String name() {
            final int columnIndex = lookupColumnIndexCached("name");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }

        @Override
        public final @Nullable String viewType() {
            final int columnIndex = lookupColumnIndexCached("viewType");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }
    }

    /**
     * Reads all four columns once, with a fresh cache, into a new Adapter that no longer depends
     * on the cursor.
     */
    public static final ApprovalCategory buildFromCursor(Cursor wrappedCursor) {
        CursorProxy cursorProxy = new CursorProxy(wrappedCursor, new HashMap());
        return new Adapter(
                cursorProxy.categoryId(),
                cursorProxy.name(),
                cursorProxy.count(),
                cursorProxy.viewType()
        );
    }

    /**
     * Gets a new empty cache on each call, so each proxy repeats the column lookups.
     */
    public static ApprovalCategory wrapCursor(Cursor wrappedCursor) {
        return new CursorProxy(wrappedCursor, new HashMap());
    }

    /**
     * Passing the same map to several proxies over one cursor means each column's index is looked
     * up only once across all of them.
     */
    public static ApprovalCategory wrapCursor(Cursor wrappedCursor, HashMap cachedColumnIndexCache) {
        return new CursorProxy(wrappedCursor, cachedColumnIndexCache);
    }

    /**
     * Snapshot variant that uses the caller's cache, so repeated snapshots of one cursor skip the
     * column lookups.
     */
    public static final ApprovalCategory buildFromCursor(Cursor wrappedCursor, HashMap cachedColumnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(wrappedCursor, cachedColumnIndexCache);
        return new Adapter(
                cursorProxy.categoryId(),
                cursorProxy.name(),
                cursorProxy.count(),
                cursorProxy.viewType()
        );
    }
}
