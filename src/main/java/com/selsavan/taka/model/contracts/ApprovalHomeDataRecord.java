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
 * Column names appear as string literals in PROJECTION, CursorProxy, Adapter, ContentValuesBuilder
 * and Projections. Renaming a column means changing every one of these places, or reads quietly
 * return null and writes use the old key.
 */
public final class ApprovalHomeDataRecord {
    /**
     * The order here is the order of projection(), and the same six names that CursorProxy looks
     * up by name.
     */
    private static final String[] PROJECTION = {
        "id",
        "waitingOnYouDomoCount",
        "waitingOnYouCoupaCount",
        "atMentionsCount",
        "hasMessagesCount",
        "tiles"
    };

    /**
     * Returns a copy of the names of all of the columns defined by the Record.
     */
    public static String[] projection() {
        // A copy is returned so a caller that edits the array cannot change the projection seen by
        // later callers.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Returns a new {@link ApprovalHomeDataRecord.ContentValuesBuilder}.
     */
    public static ApprovalHomeDataRecord.ContentValuesBuilder contentValuesBuilder() {
        return new ApprovalHomeDataRecord.ContentValuesBuilder();
    }

    /**
     * Returns a Cursor proxy that can access the underlining cached row.
     *
     * @param cached The cached row to proxy.
     */
    public static ApprovalHomeData wrapCursor(final android.database.Cursor cached) {
        // A new empty cache per call means column indexes are looked up again for each wrapped
        // cursor.
        return new ApprovalHomeDataRecord.CursorProxy(cached, new HashMap<>());
    }

    /**
     * Returns a Cursor proxy that can access the underlining cached row.
     *
     * @param cached                The cached row to proxy.
     * @param mCachedColumnIndexCache A HashMap to cache the index of a column.
     */
    public static ApprovalHomeData wrapCursor(final android.database.Cursor cached, final HashMap mCachedColumnIndexCache) {
        // The cache is keyed only by column name and is never cleared. Share it only between
        // cursors with the same column layout, or cached indexes point at the wrong columns. Its
        // values must be Integer, or the cast in lookupColumnIndexCached throws.
        return new ApprovalHomeDataRecord.CursorProxy(cached, mCachedColumnIndexCache);
    }

    /**
     * Builds a {@link ApprovalHomeData} model by copying the {@code cursor}'s current values.
     *
     * @param cursor The Cursor whose columns will be queried to build this model.
     */
    public static final ApprovalHomeData buildFromCursor(final android.database.Cursor cursor) {
        ApprovalHomeDataRecord.CursorProxy cursorProxy = new ApprovalHomeDataRecord.CursorProxy(cursor, new HashMap<>());

        // Values are read once at the cursor's current row. Moving or closing the cursor later
        // does not change the result. A closed cursor or one past the last row gives an Adapter
        // with every field null.
        return new ApprovalHomeDataRecord.Adapter(
            cursorProxy.id(),
            cursorProxy.waitingOnYouDomoCount(),
            cursorProxy.waitingOnYouCoupaCount(),
            cursorProxy.atMentionsCount(),
            cursorProxy.hasMessagesCount(),
            cursorProxy.tiles()
        );
    }

    /**
     * Builds a {@link ApprovalHomeData} model by copying the {@code cursor}'s current values.
     *
     * @param cursor                The Cursor whose columns will be queried to build this model.
     * @param mCachedColumnIndexCache A HashMap to cache the index of a column.
     */
    public static final ApprovalHomeData buildFromCursor(final android.database.Cursor cursor, final HashMap mCachedColumnIndexCache) {
        // Same as the single-argument form, but column indexes come from and are added to the
        // caller's cache.
        ApprovalHomeDataRecord.CursorProxy cursorProxy = new ApprovalHomeDataRecord.CursorProxy(cursor, mCachedColumnIndexCache);

        return new ApprovalHomeDataRecord.Adapter(
            cursorProxy.id(),
            cursorProxy.waitingOnYouDomoCount(),
            cursorProxy.waitingOnYouCoupaCount(),
            cursorProxy.atMentionsCount(),
            cursorProxy.hasMessagesCount(),
            cursorProxy.tiles()
        );
    }

    /**
     * A cursor proxy backed by a {@link android.database.Cursor}.
     * Non-nullable columns will be treated as nullable allowing for a error safe way of extracting data.
     */
    public static final class CursorProxy implements ApprovalHomeData {
        /**
         * Every accessor reads the cursor's current row at call time, so results change when the
         * cursor moves.
         */
        private final android.database.Cursor cursor;
        private final java.util.HashMap mCachedColumnIndexCache;

        private CursorProxy(final android.database.Cursor cursor, final java.util.HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * A missing column is cached as -1 too, so it is not looked up again. The map is not
         * synchronized, so a shared cache should not be used from several threads at once.
         */
        private int lookupColumnIndexCached(final String name) {
            int index;
            if (!mCachedColumnIndexCache.containsKey(name)) {
                index = cursor.getColumnIndex(name);
                mCachedColumnIndexCache.put(name, index);
            }
            else {
                index = (Integer) mCachedColumnIndexCache.get(name);
            }
            return index;
        }

        @Override
        @Nullable
        public final String id() {
            int column = lookupColumnIndexCached("id");
            // These checks return null instead of throwing when the column is absent, the cursor
            // is closed, a cached index is beyond this cursor's columns, or the position is past
            // the last row.
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            // A NULL value stays null instead of whatever getInt or getString would return for it.
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getString(column);
        }

        @Override
        @Nullable
        public final Integer waitingOnYouDomoCount() {
            int column = lookupColumnIndexCached("waitingOnYouDomoCount");
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getInt(column);
        }

        @Override
        @Nullable
        public final Integer waitingOnYouCoupaCount() {
            int column = lookupColumnIndexCached("waitingOnYouCoupaCount");
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getInt(column);
        }

        @Override
        @Nullable
        public final Integer atMentionsCount() {
            int column = lookupColumnIndexCached("atMentionsCount");
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getInt(column);
        }

        @Override
        @Nullable
        public final Integer hasMessagesCount() {
            int column = lookupColumnIndexCached("hasMessagesCount");
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getInt(column);
        }

        @Override
        @Nullable
        public final String tiles() {
            int column = lookupColumnIndexCached("tiles");
            if (column == -1 ||
                cursor.isClosed() ||
                column >= cursor.getColumnCount() ||
                cursor.getPosition() >= cursor.getCount()) {
                return null;
            }
            if (cursor.isNull(column)) {
                return null;
            }
            return cursor.getString(column);
        }
    }

    /**
     * A model adapter backed by fields.
     * All columns in the Record will be considered Nullable.
     */
    public static final class Adapter extends ResponseAdapter implements ApprovalHomeData {
        /**
         * The {@code id} column.
         */
        @SerializedName("id")
        private String id;

        /**
         * The {@code waitingOnYouDomoCount} column.
         */
        @SerializedName("waitingOnYouDomoCount")
        private Integer waitingOnYouDomoCount;

        /**
         * The {@code waitingOnYouCoupaCount} column.
         */
        @SerializedName("waitingOnYouCoupaCount")
        private Integer waitingOnYouCoupaCount;

        /**
         * The {@code atMentionsCount} column.
         */
        @SerializedName("atMentionsCount")
        private Integer atMentionsCount;

        /**
         * The {@code hasMessagesCount} column.
         */
        @SerializedName("hasMessagesCount")
        private Integer hasMessagesCount;

        /**
         * The {@code tiles} column.
         */
        @SerializedName("tiles")
        private String tiles;

        public Adapter() {
            super();
        }

        /**
         * Constructs a new {@link ApprovalHomeDataRecord.Adapter} from the given column values.
         */
        private Adapter(
            String id,
            Integer waitingOnYouDomoCount,
            Integer waitingOnYouCoupaCount,
            Integer atMentionsCount,
            Integer hasMessagesCount,
            String tiles
        ) {
            super();

            this.id = id;
            this.waitingOnYouDomoCount = waitingOnYouDomoCount;
            this.waitingOnYouCoupaCount = waitingOnYouCoupaCount;
            this.atMentionsCount = atMentionsCount;
            this.hasMessagesCount = hasMessagesCount;
            this.tiles = tiles;
        }

        /**
         * Returns a new {@link ApprovalHomeDataRecord.Adapter.Builder} for building a Adapter entity.
         */
        public static ApprovalHomeDataRecord.Adapter.Builder builder() {
            return new ApprovalHomeDataRecord.Adapter.Builder();
        }

        /**
         * Returns a new {@link ApprovalHomeDataRecord.Adapter} by copying the {@code approvalHomeData}'s values into a new instance.
         */
        public static ApprovalHomeDataRecord.Adapter copy(ApprovalHomeData approvalHomeData) {
            // Copying through the interface accessors snapshots a CursorProxy's current row into
            // plain fields.
            return ApprovalHomeDataRecord.Adapter.builder()
                .id(approvalHomeData.id())
                .waitingOnYouDomoCount(approvalHomeData.waitingOnYouDomoCount())
                .waitingOnYouCoupaCount(approvalHomeData.waitingOnYouCoupaCount())
                .atMentionsCount(approvalHomeData.atMentionsCount())
                .hasMessagesCount(approvalHomeData.hasMessagesCount())
                .tiles(approvalHomeData.tiles())
                .build();
        }

        /**
         * A helper function that will scan over {@code values}'s fields and update this existing model.
         *
         * @param values Values to update this model with.
         */
        public final void addFromContentValues(android.content.ContentValues values) {
            // Only keys present in values overwrite fields; absent keys keep the current value. A
            // key present with a null value sets the field to null. A value stored under another
            // type, for example a Long count, fails the cast with ClassCastException.
            if (values.containsKey("id")) {
                id = (java.lang.String) values.get("id");
            }
            if (values.containsKey("waitingOnYouDomoCount")) {
                waitingOnYouDomoCount = (java.lang.Integer) values.get("waitingOnYouDomoCount");
            }
            if (values.containsKey("waitingOnYouCoupaCount")) {
                waitingOnYouCoupaCount = (java.lang.Integer) values.get("waitingOnYouCoupaCount");
            }
            if (values.containsKey("atMentionsCount")) {
                atMentionsCount = (java.lang.Integer) values.get("atMentionsCount");
            }
            if (values.containsKey("hasMessagesCount")) {
                hasMessagesCount = (java.lang.Integer) values.get("hasMessagesCount");
            }
            if (values.containsKey("tiles")) {
                tiles = (java.lang.String) values.get("tiles");
            }
        }

        /**
         * Builds a ContentValues object from the values stored.
         */
        @Override
        public final android.content.ContentValues getContentValues() {
            // Null fields are left out, not put as null, so an update built from this never clears
            // a column. Example: with only id and tiles set, the result has two keys.
            ApprovalHomeDataRecord.ContentValuesBuilder builder = ApprovalHomeDataRecord.contentValuesBuilder();
            if (id != null) {
                builder = builder.id(id);
            }
            if (waitingOnYouDomoCount != null) {
                builder = builder.waitingOnYouDomoCount(waitingOnYouDomoCount);
            }
            if (waitingOnYouCoupaCount != null) {
                builder = builder.waitingOnYouCoupaCount(waitingOnYouCoupaCount);
            }
            if (atMentionsCount != null) {
                builder = builder.atMentionsCount(atMentionsCount);
            }
            if (hasMessagesCount != null) {
                builder = builder.hasMessagesCount(hasMessagesCount);
            }
            if (tiles != null) {
                builder = builder.tiles(tiles);
            }
            return builder.build();
        }

        /**
         * getId and id return the same field.
         */
        @Override
        @Nullable
        public final String getId() {
            return id;
        }

        @Override
        @Nullable
        public final String id() {
            return id;
        }

        @Override
        @Nullable
        public final Integer waitingOnYouDomoCount() {
            return waitingOnYouDomoCount;
        }

        @Override
        @Nullable
        public final Integer waitingOnYouCoupaCount() {
            return waitingOnYouCoupaCount;
        }

        @Override
        @Nullable
        public final Integer atMentionsCount() {
            return atMentionsCount;
        }

        @Override
        @Nullable
        public final Integer hasMessagesCount() {
            return hasMessagesCount;
        }

        @Override
        @Nullable
        public final String tiles() {
            return tiles;
        }

        /**
         * The {@code id} column.
         */
        public final void setId(String id) {
            this.id = id;
        }

        /**
         * The {@code waitingOnYouDomoCount} column.
         */
        public final void setWaitingOnYouDomoCount(Integer waitingOnYouDomoCount) {
            this.waitingOnYouDomoCount = waitingOnYouDomoCount;
        }

        /**
         * The {@code waitingOnYouCoupaCount} column.
         */
        public final void setWaitingOnYouCoupaCount(Integer waitingOnYouCoupaCount) {
            this.waitingOnYouCoupaCount = waitingOnYouCoupaCount;
        }

        /**
         * The {@code atMentionsCount} column.
         */
        public final void setAtMentionsCount(Integer atMentionsCount) {
            this.atMentionsCount = atMentionsCount;
        }

        /**
         * The {@code hasMessagesCount} column.
         */
        public final void setHasMessagesCount(Integer hasMessagesCount) {
            this.hasMessagesCount = hasMessagesCount;
        }

        /**
         * The {@code tiles} column.
         */
        public final void setTiles(String tiles) {
            this.tiles = tiles;
        }

        /**
         * Fields never set stay null in the built Adapter.
         */
        public static final class Builder {
            //region Field Declarations
            private String id;
            private Integer waitingOnYouDomoCount;
            private Integer waitingOnYouCoupaCount;
            private Integer atMentionsCount;
            private Integer hasMessagesCount;
            private String tiles;
            //endregion

            public Builder() {
            }

            /**
             * The {@code id} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder id(String id) {
                this.id = id;
                return this;
            }

            /**
             * The {@code waitingOnYouDomoCount} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder waitingOnYouDomoCount(Integer waitingOnYouDomoCount) {
                this.waitingOnYouDomoCount = waitingOnYouDomoCount;
                return this;
            }

            /**
             * The {@code waitingOnYouCoupaCount} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder waitingOnYouCoupaCount(Integer waitingOnYouCoupaCount) {
                this.waitingOnYouCoupaCount = waitingOnYouCoupaCount;
                return this;
            }

            /**
             * The {@code atMentionsCount} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder atMentionsCount(Integer atMentionsCount) {
                this.atMentionsCount = atMentionsCount;
                return this;
            }

            /**
             * The {@code hasMessagesCount} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder hasMessagesCount(Integer hasMessagesCount) {
                this.hasMessagesCount = hasMessagesCount;
                return this;
            }

            /**
             * The {@code tiles} column.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter.Builder tiles(String tiles) {
                this.tiles = tiles;
                return this;
            }

            /**
             * Returns a newly created {@link ApprovalHomeDataRecord.Adapter} instance.
             */
            @NonNull
            public final ApprovalHomeDataRecord.Adapter build() {
                // build does not reset the builder, so each call returns a new Adapter with the
                // same values.
                return new ApprovalHomeDataRecord.Adapter(
                    id,
                    waitingOnYouDomoCount,
                    waitingOnYouCoupaCount,
                    atMentionsCount,
                    hasMessagesCount,
                    tiles
                );
            }
        }
    }

    /**
     * Helper class used to build a {@link android.content.ContentValues} object.
     */
    public static final class ContentValuesBuilder {
        /**
         * Unlike Adapter.getContentValues, the setters here put null as an explicit value, which
         * writes NULL to that column.
         */
        private final android.content.ContentValues contentValues;

        /**
         * Constructs a new empty {@link ApprovalHomeDataRecord.ContentValuesBuilder}.
         */
        private ContentValuesBuilder() {
            contentValues = new android.content.ContentValues();
        }

        /**
         * Returns a {@link android.content.ContentValues} object of all the fields that have been added to the builder.
         */
        public final android.content.ContentValues build() {
            // The same instance is returned each time. Calling setters after build changes
            // ContentValues already handed out.
            return contentValues;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder id(java.lang.String id) {
            contentValues.put("id", id);
            return this;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder waitingOnYouDomoCount(java.lang.Integer waitingOnYouDomoCount) {
            contentValues.put("waitingOnYouDomoCount", waitingOnYouDomoCount);
            return this;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder waitingOnYouCoupaCount(java.lang.Integer waitingOnYouCoupaCount) {
            contentValues.put("waitingOnYouCoupaCount", waitingOnYouCoupaCount);
            return this;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder atMentionsCount(java.lang.Integer atMentionsCount) {
            contentValues.put("atMentionsCount", atMentionsCount);
            return this;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder hasMessagesCount(java.lang.Integer hasMessagesCount) {
            contentValues.put("hasMessagesCount", hasMessagesCount);
            return this;
        }

        public final ApprovalHomeDataRecord.ContentValuesBuilder tiles(java.lang.String tiles) {
            contentValues.put("tiles", tiles);
            return this;
        }
    }

    /**
     * Class that can be used to access all columns of the ApprovalHomeData Record.
     * This class is used for projections.
     */
    public static final class Projections {

        /**
         * Each string must equal the matching entry in PROJECTION.
         */
        public static String id() {
            return "id";
        }

        public static String waitingOnYouDomoCount() {
            return "waitingOnYouDomoCount";
        }

        public static String waitingOnYouCoupaCount() {
            return "waitingOnYouCoupaCount";
        }

        public static String atMentionsCount() {
            return "atMentionsCount";
        }

        public static String hasMessagesCount() {
            return "hasMessagesCount";
        }

        public static String tiles() {
            return "tiles";
        }
    }
}
