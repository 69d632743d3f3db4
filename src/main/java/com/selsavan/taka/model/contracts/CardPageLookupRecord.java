/*
 * Handles card_page_lookup rows in three ways. CursorProxy reads values live from a cursor's
 * current row. Adapter is a detached, mutable holder built through Builder or copy().
 * ContentValuesBuilder turns values into ContentValues for inserts and updates. buildFromCursor
 * links the first two by reading through a proxy into a new Adapter. Column names are repeated as
 * literal strings across every part and must match the CardPageLookup constants.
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

public final class CardPageLookupRecord {

    /**
     * The four card_page_lookup columns a query needs so that every accessor can find its column.
     */
    private static final String[] PROJECTION = {
            "pageId",
            "pageCardId",
            "instanceId",
            "sortOrder",
    };

    /**
     * Starts a fresh column-index cache. The proxy reads whichever row the cursor is on when an
     * accessor is called, not the row it was on when wrapped.
     */
    public static CardPageLookup wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * Lets callers share one cache across many rows of a cursor, so getColumnIndex runs once per
     * column. The cache is keyed by name only, so it suits only cursors with the same column
     * layout.
     */
    public static CardPageLookup wrapCursor(Cursor cursor, HashMap<String, Integer> cache) {
        return new CursorProxy(cursor, cache);
    }
    /**
     * Snapshots the current row into an Adapter, which stays valid after the cursor moves or
     * closes. A missing or NULL column becomes a null field, e.g. a row lacking instanceId gives
     * instanceId() == null.
     */
    public static final CardPageLookup buildFromCursor(Cursor cursor) {
        CardPageLookup dataItem = CardPageLookupRecord.wrapCursor(cursor);
        return Adapter.builder()
                .pageId(dataItem.pageId())
                .pageCardId(dataItem.pageCardId())
                .instanceId(dataItem.instanceId())
                .sortOrder(dataItem.sortOrder())
                .build();
    }
    /**
     * Same snapshot, but with a caller-held cache; a loop over 100 rows that passes one map looks
     * up each column's index only once.
     */
    public static final CardPageLookup buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
        CardPageLookup dataItem = CardPageLookupRecord.wrapCursor(cursor, cache);
        return Adapter.builder()
                .pageId(dataItem.pageId())
                .pageCardId(dataItem.pageCardId())
                .instanceId(dataItem.instanceId())
                .sortOrder(dataItem.sortOrder())
                .build();
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy so callers can change their array without altering PROJECTION.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Each setter puts its key even when the value is null, so passing null writes an explicit
     * NULL. Adapter.getContentValues skips null fields instead.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues;

        public ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Returns the builder's own instance, so setter calls made after build() still change the
         * returned object.
         */
        public final ContentValues build() {
            return contentValues;
        }

        public final ContentValuesBuilder instanceId(String instanceId) {
            contentValues.put("instanceId", instanceId);
            return this;
        }

        public final ContentValuesBuilder pageCardId(String pageCardId) {
            contentValues.put("pageCardId", pageCardId);
            return this;
        }

        public final ContentValuesBuilder pageId(String pageId) {
            contentValues.put("pageId", pageId);
            return this;
        }

        public final ContentValuesBuilder sortOrder(Integer sortOrder) {
            contentValues.put("sortOrder", sortOrder);
            return this;
        }
    }

    public static final class Adapter extends ResponseAdapter implements CardPageLookup {

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Reads through the interface accessors, so copying a CursorProxy produces a detached
         * snapshot of its current row.
         */
        public static Adapter copy(CardPageLookup copy) {
            return builder()
                    .pageId(copy.pageId())
                    .pageCardId(copy.pageCardId())
                    .instanceId(copy.instanceId())
                    .sortOrder(copy.sortOrder())
                    .build();
        }

        /**
         * Gson keys are the same strings as the column names, so JSON and database rows share
         * field names.
         */
        @SerializedName(value = "pageId")
        private String pageId;

        @SerializedName(value = "pageCardId")
        private String pageCardId;

        @SerializedName(value = "instanceId")
        private String instanceId;

        @SerializedName(value = "sortOrder")
        private Integer sortOrder;

        /**
         * Leaves every field null until the setters or addFromContentValues fill them.
         */
        public Adapter() {
        }

        private Adapter(String pageId, String pageCardId, String instanceId, Integer sortOrder) {

            this.pageId = pageId;

            this.pageCardId = pageCardId;

            this.instanceId = instanceId;

            this.sortOrder = sortOrder;
        }

        /**
         * Only keys that are present overwrite fields; absent keys leave the old values, while a
         * present key holding null clears the field. The casts require exact types, so a Long
         * stored under sortOrder throws ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("pageId")) {
                pageId = (String) contentValues.get("pageId");
            }
            if (contentValues.containsKey("pageCardId")) {
                pageCardId = (String) contentValues.get("pageCardId");
            }
            if (contentValues.containsKey("instanceId")) {
                instanceId = (String) contentValues.get("instanceId");
            }
            if (contentValues.containsKey("sortOrder")) {
                sortOrder = (Integer) contentValues.get("sortOrder");
            }
        }

        /**
         * Skips null fields. For example, pageId "p1" with sortOrder 3 gives two keys, and an
         * update with them leaves the other two columns untouched.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = new ContentValuesBuilder();
            if (pageId != null) {
                builder.pageId(pageId);
            }
            if (pageCardId != null) {
                builder.pageCardId(pageCardId);
            }
            if (instanceId != null) {
                builder.instanceId(instanceId);
            }
            if (sortOrder != null) {
                builder.sortOrder(sortOrder);
            }
            return builder.build();
        }

        // This record has no id column
        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        @Nullable
        @Override
        public final String instanceId() {
            return instanceId;
        }

        @Nullable
        @Override
        public final String pageCardId() {
            return pageCardId;
        }

        @Nullable
        @Override
        public final String pageId() {
            return pageId;
        }

        /**
         * Does nothing, matching getId() always returning null.
         */
        public final void setId(String id) {
        }

        @Override
        public final void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public final void setPageCardId(String pageCardId) {
            this.pageCardId = pageCardId;
        }

        @Override
        public final void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public final void setSortOrder(Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Nullable
        @Override
        public final Integer sortOrder() {
            return sortOrder;
        }

        /**
         * Unset fields stay null. Each build() call creates a new Adapter from the current values,
         * so one builder can produce several records.
         */
        public static final class Builder {

            private String pageId;

            private String pageCardId;

            private String instanceId;

            private Integer sortOrder;

            public Builder() {
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(
                        pageId,
                        pageCardId,
                        instanceId,
                        sortOrder
                );
            }

            @NonNull
            public final Builder instanceId(String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public final Builder pageCardId(String pageCardId) {
                this.pageCardId = pageCardId;
                return this;
            }

            @NonNull
            public final Builder pageId(String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public final Builder sortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
                return this;
            }
        }
    }

    /**
     * Copies nothing from the cursor: each accessor reads the current row when called, so results
     * change as the cursor moves, and a closed cursor yields null rather than an exception.
     */
    public static final class CursorProxy implements CardPageLookup {

        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * The first lookup stores the result, including -1 for an absent column, so later calls
         * skip getColumnIndex and an absent column stays absent.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                return (int) mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String instanceId() {
            int columnIndex = lookupColumnIndexCached( "instanceId");
            // Returns null for a missing column, a closed cursor, an index beyond the column count
            // (for example, from a cache filled by another cursor), a position at or past
            // getCount() after the last row, or an SQL NULL.
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pageCardId() {
            int columnIndex = lookupColumnIndexCached( "pageCardId");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pageId() {
            int columnIndex = lookupColumnIndexCached( "pageId");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)) {
                return null;
            }
            return cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer sortOrder() {
            int columnIndex = lookupColumnIndexCached( "sortOrder");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)) {
                return null;
            }
            // NULL was already handled above, so getInt's 0 for NULL cannot be returned here as a
            // real sortOrder.
            return cursor.getInt(columnIndex);
        }
    }

    /**
     * Column names for building selections and sort clauses; they are the same strings as in
     * PROJECTION.
     */
    public static final class Projections {

        public static String instanceId() {
            return "instanceId";
        }

        public static String pageCardId() {
            return "pageCardId";
        }

        public static String pageId() {
            return "pageId";
        }

        public static String sortOrder() {
            return "sortOrder";
        }
    }
}
