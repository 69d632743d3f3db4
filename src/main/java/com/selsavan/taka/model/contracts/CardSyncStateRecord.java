/*
 * Converts rows of the cardsync table, whose column names come from the CardSyncState constants,
 * between a Cursor, ContentValues and a detached object. wrapCursor returns a CursorProxy that
 * reads the current row on each getter call; buildFromCursor reads all six columns once through
 * such a proxy and stores them in an Adapter. Adapter takes values from its builder, from
 * ContentValues or from setters, and getContentValues writes back only its non-null fields via
 * ContentValuesBuilder. A column-index map can be shared across proxies and is filled on the first
 * read of each column.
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

public final class CardSyncStateRecord {
    /**
     * Built from the CardSyncState constants, so renaming a column there changes the projection,
     * the proxy lookups and the ContentValues keys together.
     */
    private static final String[] PROJECTION = {CardSyncState.ID, CardSyncState.SYNCING, CardSyncState.FAILED, CardSyncState.LAST_UPDATED, CardSyncState.IMAGE_LOADED, CardSyncState.TABLE_DATA_LOADED, };

    /**
     * The cursor must already be on a row; the six values are copied out, so the returned object
     * stays usable after the cursor is moved or closed.
     */
    public final static CardSyncState buildFromCursor(Cursor c) {
        CursorProxy cursorProxy = new CursorProxy(c, new HashMap<String, Integer>());
        return new Adapter(cursorProxy.id(),
                cursorProxy.syncing(),
                cursorProxy.failed(),
                cursorProxy.lastUpdated(),
                cursorProxy.imageLoaded(),
                cursorProxy.tableDataLoaded());
    }

    /**
     * Nothing is read here; values come from the cursor only when a getter runs and reflect
     * whatever row it is on then.
     */
    public final static CardSyncState wrapCursor(Cursor c) {
        return new CursorProxy(c, new HashMap<String, Integer>());
    }

    /**
     * The map is kept by reference and grows as columns are read; reuse it only for cursors with
     * the same column layout, because stored indexes are trusted without a name check.
     */
    public final static CardSyncState wrapCursor(Cursor c, HashMap<String, Integer> mCachedColumnIndexCache) {
        return new CursorProxy(c, mCachedColumnIndexCache);
    }

    /**
     * Lets a loop over one cursor's rows resolve each column index once: the first row fills the
     * map and later rows read from it.
     */
    public final static CardSyncState buildFromCursor(Cursor c, HashMap<String, Integer> mCachedColumnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(c, mCachedColumnIndexCache);
        return new Adapter(cursorProxy.id(),
                cursorProxy.syncing(),
                cursorProxy.failed(),
                cursorProxy.lastUpdated(),
                cursorProxy.imageLoaded(),
                cursorProxy.tableDataLoaded());
    }

    public final static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * A fresh copy on each call, so edits by the caller never reach the static array.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static final class CursorProxy implements CardSyncState {
        @NonNull
        private final Cursor cursor;

        @NonNull
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(@NonNull Cursor c, @NonNull HashMap<String, Integer> mCachedColumnIndexCache) {
            this.cursor = c;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Caches misses as well: a missing column stores -1, and every later read of it returns
         * null at once. Example: with lastUpdated absent, the first call gets -1 from the cursor
         * and later calls get the same -1 from the map.
         */
        private int lookupColumnIndexCached(@NonNull String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                return mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String id() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.ID);
            // Each guard returns null rather than throwing: absent column, closed cursor, index
            // not below the column count, position at or past the row count, or an SQL NULL cell.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean syncing() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.SYNCING);
            // Any non-zero short is true, 0 is false and NULL stays null, so three states come
            // back, not two.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean failed() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.FAILED);
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String lastUpdated() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.LAST_UPDATED);
            // Read as text, so the stored form is returned unchanged.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean imageLoaded() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.IMAGE_LOADED);
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean tableDataLoaded() {
            int columnIndex = lookupColumnIndexCached(CardSyncState.TABLE_DATA_LOADED);
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }
    }

    /**
     * Each setter writes one key; setting the same key twice keeps the last value.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {}

        @NonNull
        public final ContentValuesBuilder id(@Nullable String id) {
            // A null argument is stored as an explicit null, so the column is set to NULL rather
            // than left alone.
            contentValues.put(CardSyncState.ID, id);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder syncing(@Nullable Boolean syncing) {
            contentValues.put(CardSyncState.SYNCING, syncing);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder failed(@Nullable Boolean failed) {
            contentValues.put(CardSyncState.FAILED, failed);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder lastUpdated(@Nullable String lastUpdated) {
            contentValues.put(CardSyncState.LAST_UPDATED, lastUpdated);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder imageLoaded(@Nullable Boolean imageLoaded) {
            contentValues.put(CardSyncState.IMAGE_LOADED, imageLoaded);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValuesBuilder tableDataLoaded(@Nullable Boolean tableDataLoaded) {
            contentValues.put(CardSyncState.TABLE_DATA_LOADED, tableDataLoaded);
            return ContentValuesBuilder.this;
        }

        @NonNull
        public final ContentValues build() {
            // The same instance is returned every time, so later setter calls alter ContentValues
            // handed out before.
            return contentValues;
        }
    }

    public static final class Adapter extends ResponseAdapter implements CardSyncState {
        @SerializedName("id")
        private String id;

        @SerializedName("syncing")
        private Boolean syncing;

        @SerializedName("failed")
        private Boolean failed;

        @SerializedName("lastUpdated")
        private String lastUpdated;

        @SerializedName("imageLoaded")
        private Boolean imageLoaded;

        @SerializedName("tableDataLoaded")
        private Boolean tableDataLoaded;

        /**
         * Only build and the buildFromCursor factories call this constructor, passing values in
         * field order.
         */
        private Adapter(String id, Boolean syncing, Boolean failed, String lastUpdated, Boolean imageLoaded, Boolean tableDataLoaded) {
            super();
            this.id = id;
            this.syncing = syncing;
            this.failed = failed;
            this.lastUpdated = lastUpdated;
            this.imageLoaded = imageLoaded;
            this.tableDataLoaded = tableDataLoaded;
        }

        public Adapter() {
            // All fields start null.
            super();
        }

        /**
         * Takes each value once from the source; from a CursorProxy this fixes the values of the
         * row the cursor is on now.
         */
        public final static Adapter copy(CardSyncState source) {
            return new Adapter.Builder()
                    .id(source.id())
                    .syncing(source.syncing())
                    .failed(source.failed())
                    .lastUpdated(source.lastUpdated())
                    .imageLoaded(source.imageLoaded())
                    .tableDataLoaded(source.tableDataLoaded())
                    .build();
        }

        public final static Builder builder() {
            return new Builder();
        }

        /**
         * Merges rather than replaces: absent keys keep the current field, present keys overwrite
         * it even with null. A stored value of the wrong type, such as an Integer under syncing,
         * fails the cast with ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(CardSyncState.ID)) {
                id = (String) contentValues.get(CardSyncState.ID);
            }
            if (contentValues.containsKey(CardSyncState.SYNCING)) {
                syncing = (Boolean) contentValues.get(CardSyncState.SYNCING);
            }
            if (contentValues.containsKey(CardSyncState.FAILED)) {
                failed = (Boolean) contentValues.get(CardSyncState.FAILED);
            }
            if (contentValues.containsKey(CardSyncState.LAST_UPDATED)) {
                lastUpdated = (String) contentValues.get(CardSyncState.LAST_UPDATED);
            }
            if (contentValues.containsKey(CardSyncState.IMAGE_LOADED)) {
                imageLoaded = (Boolean) contentValues.get(CardSyncState.IMAGE_LOADED);
            }
            if (contentValues.containsKey(CardSyncState.TABLE_DATA_LOADED)) {
                tableDataLoaded = (Boolean) contentValues.get(CardSyncState.TABLE_DATA_LOADED);
            }
        }

        @Nullable
        @Override
        public final String id() {
            return id;
        }

        @Nullable
        @Override
        public final Boolean syncing() {
            return syncing;
        }

        @Nullable
        @Override
        public final Boolean failed() {
            return failed;
        }

        @Nullable
        @Override
        public final String lastUpdated() {
            return lastUpdated;
        }

        @Nullable
        @Override
        public final Boolean imageLoaded() {
            return imageLoaded;
        }

        @Nullable
        @Override
        public final Boolean tableDataLoaded() {
            return tableDataLoaded;
        }

        @Nullable
        @Override
        public final String getId() {
            return id;
        }

        @Override
        public final ContentValues getContentValues() {
            CardSyncStateRecord.ContentValuesBuilder builder = CardSyncStateRecord.contentValuesBuilder();
            if (id != null) {
                builder = builder.id(id);
            }
            if (syncing != null) {
                builder = builder.syncing(syncing);
            }
            if (failed != null) {
                builder = builder.failed(failed);
            }
            if (lastUpdated != null) {
                builder = builder.lastUpdated(lastUpdated);
            }
            if (imageLoaded != null) {
                builder = builder.imageLoaded(imageLoaded);
            }
            if (tableDataLoaded != null) {
                builder = builder.tableDataLoaded(tableDataLoaded);
            }
            return builder.build();
        }

        /**
         * Setters edit this instance only; ContentValues returned earlier by getContentValues are
         * separate objects and do not change.
         */
        public final void setId(String id) {
            this.id = id;
        }

        public final void setSyncing(Boolean syncing) {
            this.syncing = syncing;
        }

        public final void setFailed(Boolean failed) {
            this.failed = failed;
        }

        public final void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public final void setImageLoaded(Boolean imageLoaded) {
            this.imageLoaded = imageLoaded;
        }

        public final void setTableDataLoaded(Boolean tableDataLoaded) {
            this.tableDataLoaded = tableDataLoaded;
        }

        /**
         * build can be called more than once; each call makes a new Adapter from the fields set so
         * far.
         */
        public final static class Builder {
            private String id;

            private Boolean syncing;

            private Boolean failed;

            private String lastUpdated;

            private Boolean imageLoaded;

            private Boolean tableDataLoaded;

            public Builder() {
                super();
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder id(@Nullable String id) {
                CardSyncStateRecord.Adapter.Builder.this.id = id;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder syncing(@Nullable Boolean syncing) {
                CardSyncStateRecord.Adapter.Builder.this.syncing = syncing;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder failed(@Nullable Boolean failed) {
                CardSyncStateRecord.Adapter.Builder.this.failed = failed;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder lastUpdated(@Nullable String lastUpdated) {
                CardSyncStateRecord.Adapter.Builder.this.lastUpdated = lastUpdated;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder imageLoaded(@Nullable Boolean imageLoaded) {
                CardSyncStateRecord.Adapter.Builder.this.imageLoaded = imageLoaded;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter.Builder tableDataLoaded(@Nullable Boolean tableDataLoaded) {
                CardSyncStateRecord.Adapter.Builder.this.tableDataLoaded = tableDataLoaded;
                return CardSyncStateRecord.Adapter.Builder.this;
            }

            @NonNull
            public final CardSyncStateRecord.Adapter build() {
                return new CardSyncStateRecord.Adapter(id, syncing, failed, lastUpdated, imageLoaded, tableDataLoaded);
            }
        }
    }

    /**
     * Returns the same names as PROJECTION and the CardSyncState constants, one method per column.
     */
    public static final class Projections {
        public static String id() { return CardSyncState.ID; }
        public static String syncing() { return CardSyncState.SYNCING; }
        public static String failed() { return CardSyncState.FAILED; }
        public static String lastUpdated() { return CardSyncState.LAST_UPDATED; }
        public static String imageLoaded() { return CardSyncState.IMAGE_LOADED; }
        public static String tableDataLoaded() { return CardSyncState.TABLE_DATA_LOADED; }
    }
}
