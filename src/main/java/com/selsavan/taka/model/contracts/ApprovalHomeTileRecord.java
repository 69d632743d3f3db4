/*
 * Moves approval_home_tile rows between Cursor, ContentValues and JSON, with Projections as the
 * one source of column names for the other parts. CursorProxy reads the cursor's current row on
 * each accessor call, while buildFromCursor and Adapter.copy copy those values into a standalone
 * Adapter through its Builder. Adapter is also the Gson model and turns itself back into
 * ContentValues through ContentValuesBuilder. The HashMap overloads let callers share one
 * column-index cache across several proxies.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;

import java.util.Arrays;
import java.util.HashMap;

public final class ApprovalHomeTileRecord {

    private static final String[] PROJECTION = new String[] {
            Projections.tileId(),
            Projections.isEmpty(),
    };

    /**
     * Builds a simple model object {@link ApprovalHomeTile} from the given
     * {@link Cursor}.
     */
    public static final ApprovalHomeTile buildFromCursor(Cursor cursor) {
        // The proxy is used once per field and dropped; the Adapter it fills holds plain values,
        // so the result stays valid after the cursor moves or closes.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap<>());
        return Adapter.builder()
                .tileId(cursorProxy.tileId())
                .isEmpty(cursorProxy.isEmpty())
                .build();
    }

    /**
     * Returns a new builder used to build {@link ContentValues} to insert into
     * or update a row in {@link ApprovalHomeTile}.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy so a caller can change the array without altering the shared static one.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Wraps the given {@link Cursor} with a new {@link ApprovalHomeTile}.<p>
     * <p>Unlike {@link #buildFromCursor}, no new {@link Adapter} is created,
     * so the result is only usable while the cursor is open.
     */
    public static ApprovalHomeTile wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * Passing one map to several wraps lets them reuse column indexes; share it only between
     * cursors with the same column layout, since a cached index is not matched against the name
     * again.
     */
    public static ApprovalHomeTile wrapCursor(Cursor cursor, HashMap hashMap) {
        return new CursorProxy(cursor, hashMap);
    }

    public static final ApprovalHomeTile buildFromCursor(Cursor cursor, HashMap hashMap) {
        CursorProxy cursorProxy = new CursorProxy(cursor, hashMap);
        return Adapter.builder()
                .tileId(cursorProxy.tileId())
                .isEmpty(cursorProxy.isEmpty())
                .build();
    }

    /**
     * Wraps a single ContentValues; build returns that same instance, so later setter calls still
     * change it, and passing null to a setter stores an explicit null for that column.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder tileId(String value) {
            contentValues.put(Projections.tileId(), value);
            return this;
        }

        public ContentValuesBuilder isEmpty(Boolean value) {
            contentValues.put(Projections.isEmpty(), value);
            return this;
        }

    }

    public static final class CursorProxy implements ApprovalHomeTile {

        private final Cursor cursor;

        private final HashMap mCachedColumnIndexCache;

        /**
         * Every result is cached, including -1 for a missing column, so getColumnIndex runs at
         * most once per column name per map.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            // The map is raw, so the stored Integer comes back as Object and is unboxed by this
            // cast.
            return (int)mCachedColumnIndexCache.get(columnName);
        }

        @Override
        public String tileId() {
            final int columnIndex = lookupColumnIndexCached(Projections.tileId());
            // Returns null rather than throwing when the column is absent, the cursor is closed, a
            // cached index exceeds this cursor's columns, the cursor is past its last row, or the
            // value is SQL NULL.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Override
        public Boolean isEmpty() {
            final int columnIndex = lookupColumnIndexCached(Projections.isEmpty());
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) {
                return null;
            } else {
                // The flag is read as a number: 0 gives false and any other value gives true, so 1
                // and 2 both give true.
                return cursor.getShort(columnIndex) != 0;
            }
        }

        private CursorProxy(Cursor wrapped, HashMap hashMap) {
            this.cursor = wrapped;
            this.mCachedColumnIndexCache = hashMap;
        }
    }

    public final static class Projections {

        public static String tileId() {
            return ApprovalHomeTile.TILE_ID;
        }

        public static String isEmpty() {
            return ApprovalHomeTile.IS_EMPTY;
        }

    }

    public static class Adapter extends ResponseAdapter implements ApprovalHomeTile {

        /**
         * The record has no id field, so getId returns null and setId discards its argument.
         */
        @Override
        public String getId() {
            return null;
        }

        public void setId(String id) {
        }

        @SerializedName("tileId")
        private String tileId;

        @SerializedName("isEmpty")
        private Boolean isEmpty;

        /**
         * Reads through the interface accessors, so a CursorProxy source is copied into an Adapter
         * that no longer needs the cursor.
         */
        public static Adapter copy(ApprovalHomeTile sourceToCopy) {
            return Adapter.builder()
                    .tileId(sourceToCopy.tileId())
                    .isEmpty(sourceToCopy.isEmpty())
                    .build();
        }

        @Override
        public ContentValues getContentValues() {
            ContentValuesBuilder builder = contentValuesBuilder();

            // Null fields are left out, so an update built from this leaves those columns as they
            // are instead of writing NULL.
            if (tileId != null) {
                builder = builder.tileId(tileId);
            }

            if (isEmpty != null) {
                builder = builder.isEmpty(isEmpty);
            }

            return builder.build();
        }

        /**
         * Only keys present in the map overwrite fields, and a present key holding null clears the
         * field; the isEmpty value must be a Boolean, as ContentValuesBuilder.isEmpty stores it,
         * or the cast throws ClassCastException.
         */
        public void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(Projections.tileId())) {
                tileId = (String) contentValues.get(Projections.tileId());
            }

            if (contentValues.containsKey(Projections.isEmpty())) {
                isEmpty = (Boolean) contentValues.get(Projections.isEmpty());
            }

        }

        public static class Builder {

            private String tileId;

            private Boolean isEmpty;

            /**
             * Returns a new instance of the simple model object, with the
             * values provided.
             */
            public Adapter build() {
                return new Adapter(this.tileId, this.isEmpty);
            }

            /**
             * Sets the tileId of the resulting {@link ApprovalHomeTile}.
             */
            public Builder tileId(String value) {
                this.tileId = value;
                return this;
            }

            /**
             * Sets the isEmpty of the resulting {@link ApprovalHomeTile}.
             */
            public Builder isEmpty(Boolean value) {
                this.isEmpty = value;
                return this;
            }

        }

        public static Builder builder() {
            return new Builder();
        }

        @Override
        public String tileId() {
            return tileId;
        }

        @Override
        public Boolean isEmpty() {
            return isEmpty;
        }

        public void setTileId(String tileId) {
            this.tileId = tileId;
        }

        public void setIsEmpty(Boolean isEmpty) {
            this.isEmpty = isEmpty;
        }

        /**
         * Public no-argument constructor that Gson can use; both fields start null.
         */
        public Adapter() {
            super();
        }

        private Adapter(String tileId, Boolean isEmpty) {
            super();
            this.tileId = tileId;
            this.isEmpty = isEmpty;
        }

    }

}
