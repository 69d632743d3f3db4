/*
 * Maps a link between two cards to four text columns and back. It holds the column names, a copied
 * projection, a ContentValues builder, a mutable Adapter that Gson can fill from JSON, and a
 * CursorProxy that reads the cursor's current row on each call. buildFromCursor wraps the cursor
 * in a CursorProxy and copies its four values into a new Adapter, so the result stays valid after
 * the cursor moves or closes. wrapCursor returns the live proxy itself. Adapter.getContentValues
 * writes back through ContentValuesBuilder, and a caller-supplied HashMap lets several proxies
 * over one cursor look each column index up only once.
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

/**
 * Linked card association
 */
public final class LinkedCardRecord {

    /**
     * Returns a live view: each getter reads the row the cursor is on at call time, so moving the
     * cursor changes what this same object returns. A fresh cache means column indices are looked
     * up again for every proxy made here.
     */
    public static LinkedCard wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * The map is read and filled as the column index cache. It is keyed only by column name, so
     * share it only among cursors with the same column layout, or a stored index may point at the
     * wrong column.
     */
    public static LinkedCard wrapCursor(Cursor cursor, HashMap map) {
        return new CursorProxy(cursor, map);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Reads the current row of a cursor created with the projection returned by
     * {@link LinkedCardRecord#projection()} into a new {@link Adapter}.
     *
     * @param cursor a cursor with a projection equal to the one obtained from calling
     *               {@link LinkedCardRecord#projection()}
     * @return an {@link Adapter} holding the values of the current row
     */
    public static final LinkedCard buildFromCursor(Cursor cursor) {
        // The proxy is used for a single read pass inside from and then dropped, so only the
        // returned Adapter outlives this call.
        CursorProxy record = new CursorProxy(cursor, new HashMap());
        return from(record);
    }

    /**
     * Reads the current row of a cursor created with the projection returned by
     * {@link LinkedCardRecord#projection()} into a new {@link Adapter}.
     *
     * @param cursor a cursor with a projection equal to the one obtained from calling
     *               {@link LinkedCardRecord#projection()}
     * @param cache  the cursor's column cache maintained in the call site
     * @return an {@link Adapter} holding the values of the current row
     */
    public static final LinkedCard buildFromCursor(Cursor cursor, HashMap cache) {
        CursorProxy record = new CursorProxy(cursor, cache);
        return from(record);
    }

    /**
     * Reads all four values at once and stores them in a detached Adapter. Any column the proxy
     * cannot read comes through as null.
     */
    private static LinkedCard from(LinkedCard record) {
        String targetCardId = record.targetCardId();
        String sourceCardId = record.sourceCardId();
        String creatorId = record.creatorId();
        String linkedInstanceId = record.linkedInstanceId();
        return new Adapter(targetCardId, sourceCardId, creatorId, linkedInstanceId);
    }

    private static final String[] PROJECTION =
            new String[]{Projections.targetCardId(), Projections.sourceCardId(),
                    Projections.creatorId(), Projections.linkedInstanceId()
            };

    /**
     * @return a new array instance containing a proper projection for columns defined by
     * {@link LinkedCardRecord}
     */
    public static String[] projection() {
        // Returns a copy so a caller writing into the array cannot alter PROJECTION for later
        // callers.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static final class Projections {
        public static String targetCardId() {
            return "targetCardId";
        }

        public static String sourceCardId() {
            return "sourceCardId";
        }

        public static String creatorId() {
            return "creatorId";
        }

        public static String linkedInstanceId() {
            return "linkedInstanceId";
        }
    }

    /**
     * Builds a ContentValues object keyed by the column names of this record.
     */
    public static final class ContentValuesBuilder {
        /**
         * Every setter writes into this one instance and build returns it without copying, so
         * setter calls made after build still change the object already returned.
         */
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValuesBuilder targetCardId(String value) {
            // Passing null stores an explicit null for the column, unlike
            // Adapter.getContentValues, which leaves null fields out entirely.
            contentValues.put("targetCardId", value);
            return this;
        }

        public final ContentValuesBuilder sourceCardId(String value) {
            contentValues.put("sourceCardId", value);
            return this;
        }

        public final ContentValuesBuilder creatorId(String value) {
            contentValues.put("creatorId", value);
            return this;
        }

        public final ContentValuesBuilder linkedInstanceId(String value) {
            contentValues.put("linkedInstanceId", value);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * A mutable {@link LinkedCard} that can be filled from JSON or from ContentValues and
     * written back as ContentValues.
     */
    public static final class Adapter extends ResponseAdapter implements LinkedCard {
        /**
         * Each JSON key is the same string as the matching column name, so JSON input and table
         * rows use identical keys.
         */
        @SerializedName("targetCardId")
        private String targetCardId;
        @SerializedName("sourceCardId")
        private String sourceCardId;
        @SerializedName("creatorId")
        private String creatorId;
        @SerializedName("linkedInstanceId")
        private String linkedInstanceId;

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Takes a snapshot of any LinkedCard. Given a CursorProxy, it reads the current row once,
         * and the copy no longer depends on the cursor.
         */
        public static Adapter copy(LinkedCard instance) {
            return builder()
                    .targetCardId(instance.targetCardId())
                    .sourceCardId(instance.sourceCardId())
                    .creatorId(instance.creatorId())
                    .linkedInstanceId(instance.linkedInstanceId())
                    .build();
        }

        public final void setTargetCardId(String targetCardId) {
            this.targetCardId = targetCardId;
        }

        public final void setSourceCardId(String sourceCardId) {
            this.sourceCardId = sourceCardId;
        }

        public final void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public final void setLinkedInstanceId(String linkedInstanceId) {
            this.linkedInstanceId = linkedInstanceId;
        }

        /**
         * @return the ContentValues instance representing a map between column names and values.
         * Only columns whose value is not <code>null</code> are added.
         */
        @Override
        public final ContentValues getContentValues() {
            // Null fields are left out rather than stored as NULL, so an update with these values
            // keeps the existing column values. For example, targetCardId "a" with the other three
            // fields null yields ContentValues holding only targetCardId=a.
            ContentValuesBuilder builder = LinkedCardRecord.contentValuesBuilder();
            String targetCardId = this.targetCardId;
            if (targetCardId != null) {
                builder = builder.targetCardId(targetCardId);
            }
            String sourceCardId = this.sourceCardId;
            if (sourceCardId != null) {
                builder = builder.sourceCardId(sourceCardId);
            }
            String creatorId = this.creatorId;
            if (creatorId != null) {
                builder = builder.creatorId(creatorId);
            }
            String linkedInstanceId = this.linkedInstanceId;
            return (linkedInstanceId != null ? builder.linkedInstanceId(linkedInstanceId) : builder).build();
        }

        /**
         * Only keys present in values are applied, and a present key mapped to null clears the
         * field. A value that is not a String makes its cast throw ClassCastException. Merging in
         * another Adapter's getContentValues therefore copies only that Adapter's non-null fields.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("targetCardId")) {
                setTargetCardId((String) values.get("targetCardId"));
            }
            if (values.containsKey("sourceCardId")) {
                setSourceCardId((String) values.get("sourceCardId"));
            }
            if (values.containsKey("creatorId")) {
                setCreatorId((String) values.get("creatorId"));
            }
            if (values.containsKey("linkedInstanceId")) {
                setLinkedInstanceId((String) values.get("linkedInstanceId"));
            }
        }

        // This record has no id of its own.
        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        /**
         * Ignores the argument, so getId stays null after any call.
         */
        public final void setId(String id) {}

        public static final class Builder {
            @NonNull
            public final Adapter build() {
                // Fields never set stay null, so builder().build() gives an Adapter with all four
                // fields null, the same as the no-argument constructor.
                return new Adapter(targetCardId, sourceCardId, creatorId, linkedInstanceId);
            }

            private String targetCardId;

            private String sourceCardId;

            private String creatorId;

            private String linkedInstanceId;

            public Builder() {}

            @NonNull
            public final Builder targetCardId(String targetCardId) {
                this.targetCardId = targetCardId;
                return this;
            }

            @NonNull
            public final Builder sourceCardId(String sourceCardId) {
                this.sourceCardId = sourceCardId;
                return this;
            }

            @NonNull
            public final Builder creatorId(String creatorId) {
                this.creatorId = creatorId;
                return this;
            }

            @NonNull
            public final Builder linkedInstanceId(String linkedInstanceId) {
                this.linkedInstanceId = linkedInstanceId;
                return this;
            }
        }

        /**
         * Leaves all four fields null until setters, addFromContentValues or Gson's reflective
         * filling set them. Gson uses a no-argument constructor when one exists.
         */
        public Adapter() {
            super(0);
        }

        private Adapter(String targetCardId, String sourceCardId, String creatorId, String linkedInstanceId) {
            super(0);
            this.targetCardId = targetCardId;
            this.sourceCardId = sourceCardId;
            this.creatorId = creatorId;
            this.linkedInstanceId = linkedInstanceId;
        }

        @Nullable
        @Override
        public final String targetCardId() {
            return targetCardId;
        }

        @Nullable
        @Override
        public final String sourceCardId() {
            return sourceCardId;
        }

        @Nullable
        @Override
        public final String creatorId() {
            return creatorId;
        }

        @Nullable
        @Override
        public final String linkedInstanceId() {
            return linkedInstanceId;
        }
    }

    /**
     * A proxy object bound to a cursor, allowing it to read from columns instead of writing to them
     */
    public static final class CursorProxy implements LinkedCard {

        /**
         * Matches the -1 that Cursor.getColumnIndex returns for a column absent from the cursor.
         */
        private static final int ERROR_INDEX = -1;
        private final Cursor cursor;
        /**
         * a map between column names and cursor column indices
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Looks the index up on first use and stores it, including -1 for an absent column, so a
         * missing column is not searched for again. Later calls unbox the stored Integer.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = this.cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return (int) mCachedColumnIndexCache.get(columnName);
        }

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        @Nullable
        @Override
        public final String targetCardId() {
            String columnValue = null;
            int columnIndex = lookupColumnIndexCached("targetCardId");
            // The read falls back to null in five cases: the column is absent, the cursor is
            // closed, the index is beyond the column count, the position is past the last row (for
            // example position 3 with count 3), or the cell holds SQL NULL.
            if (columnIndex != ERROR_INDEX && !this.cursor.isClosed() && columnIndex < this.cursor
                    .getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(columnIndex)) {
                columnValue = this.cursor.getString(columnIndex);
            }
            return columnValue;
        }

        @Nullable
        @Override
        public final String sourceCardId() {
            String columnValue = null;
            int columnIndex = lookupColumnIndexCached("sourceCardId");
            // Uses the same guards as targetCardId, applied to the sourceCardId column.
            if (columnIndex != ERROR_INDEX && !this.cursor.isClosed() && columnIndex < this.cursor
                    .getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(columnIndex)) {
                columnValue = this.cursor.getString(columnIndex);
            }
            return columnValue;
        }

        @Nullable
        @Override
        public final String creatorId() {
            String columnValue = null;
            int columnIndex = lookupColumnIndexCached("creatorId");
            // Uses the same guards as targetCardId, so a missing creatorId column or a NULL cell
            // returns null.
            if (columnIndex != ERROR_INDEX && !this.cursor.isClosed() && columnIndex < this.cursor
                    .getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(columnIndex)) {
                columnValue = this.cursor.getString(columnIndex);
            }
            return columnValue;
        }

        @Nullable
        @Override
        public final String linkedInstanceId() {
            String columnValue = null;
            int columnIndex = lookupColumnIndexCached("linkedInstanceId");
            // Uses the same guards as targetCardId, applied to the linkedInstanceId column.
            if (columnIndex != ERROR_INDEX && !this.cursor.isClosed() && columnIndex < this.cursor
                    .getColumnCount() && this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(columnIndex)) {
                columnValue = this.cursor.getString(columnIndex);
            }
            return columnValue;
        }
    }
}
