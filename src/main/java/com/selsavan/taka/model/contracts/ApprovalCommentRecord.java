/*
 * Converts an approval comment between a Gson-filled object, a ContentValues row and a Cursor row.
 * Adapter holds four table values plus createdTimeExcluded, a JSON-only creation-time string that
 * never enters or leaves a row. Adapter is filled by Gson, its Builder, copy or
 * addFromContentValues, and getContentValues writes the four table columns through
 * ContentValuesBuilder. CursorProxy reads those columns from the cursor's current row with a
 * column-index cache the caller may share. buildFromCursor snapshots the proxy into an Adapter,
 * and wrapCursor returns the live proxy.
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

public final class ApprovalCommentRecord {
    public static final class Adapter extends ResponseAdapter implements ApprovalComment {
        @SerializedName("Id")
        private @Nullable String commentId;

        @SerializedName("approvalId")
        private @Nullable String approvalId;

        @SerializedName("createdTime")
        private @Nullable Long createdTime;

        @SerializedName("Comment")
        private @Nullable String comment;

        @SerializedName("CreatedAt")
        private @Nullable String createdTimeExcluded;

        /**
         * Leaves every field null until Gson or the setters fill them.
         */
        public Adapter() {
            super(0);
        }    // Used for GSON

        private Adapter(@Nullable String commentId, @Nullable String approvalId, @Nullable Long createdTime, @Nullable String comment, @Nullable String createdTimeExcluded) {
            super(0);
            this.commentId = commentId;
            this.approvalId = approvalId;
            this.createdTime = createdTime;
            this.comment = comment;
            this.createdTimeExcluded = createdTimeExcluded;
        }

        // The int parameter is ignored.
        public Adapter(@Nullable String commentId, @Nullable String approvalId, @Nullable Long createdTime, @Nullable String comment, @Nullable String createdTimeExcluded, int ignored) {
            this(commentId, approvalId, createdTime, comment, createdTimeExcluded);
        }

        @Override
        public final @Nullable String commentId() {
            return commentId;
        }

        @Override
        public final @Nullable String approvalId() {
            return approvalId;
        }

        @Override
        public final @Nullable Long createdTime() {
            return createdTime;
        }

        @Override
        public final @Nullable String comment() {
            return comment;
        }

        @Override @Nullable
        public final String createdTimeExcluded() {
            return createdTimeExcluded;
        }

        /**
         * Unlike the category record, this does not expose commentId: getId always returns null,
         * and setId discards its argument.
         */
        @Override
        public final @Nullable String getId() {
            return null;
        }

        public final void setId(@Nullable String id) {}

        public final void setCommentId(@Nullable String commentId) {
            this.commentId = commentId;
        }

        public final void setApprovalId(@Nullable String approvalId) {
            this.approvalId = approvalId;
        }

        public final void setCreatedTime(@Nullable Long createdTime) {
            this.createdTime = createdTime;
        }

        public final void setComment(@Nullable String comment) {
            this.comment = comment;
        }

        public final void setCreatedTimeExcluded(@Nullable String createdTimeExcluded) {
            this.createdTimeExcluded = createdTimeExcluded;
        }

        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }

        /**
         * Copies all five values, createdTimeExcluded included, so a copy of a Gson-filled adapter
         * keeps the JSON time string. A copy of a CursorProxy gets null there, because the proxy
         * always returns null for it.
         */
        public static Adapter copy(ApprovalComment source) {
            return new Adapter.Builder()
                    .commentId(source.commentId())
                    .approvalId(source.approvalId())
                    .createdTime(source.createdTime())
                    .comment(source.comment())
                    .createdTimeExcluded(source.createdTimeExcluded())
                    .build();
        }

        /**
         * Reads only the four column keys, so createdTimeExcluded is never set here. A missing key
         * leaves a field unchanged, a key mapped to null clears it, and a value of another type,
         * such as an Integer createdTime, throws ClassCastException.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("commentId")) {
                commentId = (String) values.get("commentId");
            }
            if (values.containsKey("approvalId")) {
                approvalId = (String) values.get("approvalId");
            }
            if (values.containsKey("createdTime")) {
                createdTime = (Long) values.get("createdTime");
            }
            if (values.containsKey("comment")) {
                comment = (String) values.get("comment");
            }
        }

        /**
         * Writes only the non-null table fields and never includes createdTimeExcluded. An adapter
         * with commentId "c1" and comment "ok" yields exactly those two entries.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
            if (commentId != null) contentValuesBuilder = contentValuesBuilder.commentId(commentId);
            if (approvalId != null) contentValuesBuilder = contentValuesBuilder.approvalId(approvalId);
            if (createdTime != null) contentValuesBuilder = contentValuesBuilder.createdTime(createdTime);
            if (comment != null) contentValuesBuilder = contentValuesBuilder.comment(comment);
            return contentValuesBuilder.build();
        }

        /**
         * Each build() returns a new Adapter from the current values, so the Builder can be
         * reused.
         */
        public static final class Builder {
            private @Nullable String commentId;

            private @Nullable String approvalId;

            private @Nullable Long createdTime;

            private @Nullable String comment;

            private @Nullable String createdTimeExcluded;

            public Builder() {
            }

            // The int parameter is ignored.
            public Builder(int ignored) {
            }

            @NonNull
            public final Adapter.Builder commentId(@Nullable String value) {
                this.commentId = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder approvalId(@Nullable String value) {
                this.approvalId = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder createdTime(@Nullable Long value) {
                this.createdTime = value;
                return this;
            }

            @NonNull
            public final Adapter.Builder comment(@Nullable String value) {
                this.comment = value;
                return this;
            }

            /**
             * Returns Builder, the same type as Adapter.Builder, so it chains like the other
             * setters.
             */
            @NonNull
            public final Builder createdTimeExcluded(@Nullable String value) {
                this.createdTimeExcluded = value;
                return this;
            }

            @NonNull
            public final ApprovalCommentRecord.Adapter build() {
                return new Adapter(
                        this.commentId,
                        this.approvalId,
                        this.createdTime,
                        this.comment,
                        this.createdTimeExcluded
                );
            }
        }
    }

    /**
     * Puts values under the four column keys, null included, so it can write an explicit NULL that
     * getContentValues never would.
     */
    public static final class ContentValuesBuilder {
        private ContentValuesBuilder() {
        }

        // The int parameter is ignored.
        public ContentValuesBuilder(int ignored) {
            this();
        }

        /**
         * build() returns this instance itself, so later setter calls also change ContentValues
         * already handed out.
         */
        private final ContentValues contentValues = new ContentValues();

        public final ContentValuesBuilder commentId(@Nullable String commentId) {
            contentValues.put("commentId", commentId);
            return this;
        }

        public final ContentValuesBuilder approvalId(@Nullable String approvalId) {
            contentValues.put("approvalId", approvalId);
            return this;
        }

        public final ContentValuesBuilder createdTime(@Nullable Long createdTime) {
            contentValues.put("createdTime", createdTime);
            return this;
        }

        public final ContentValuesBuilder comment(@Nullable String comment) {
            contentValues.put("comment", comment);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    public static final class Projections {
        public static String commentId() {
            return "commentId";
        }

        public static String approvalId() {
            return "approvalId";
        }

        public static String createdTime() {
            return "createdTime";
        }

        public static String comment() {
            return "comment";
        }
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Lists only the four table columns. The proxy finds columns by name, not by position in this
     * array.
     */
    private static final String[] PROJECTION = new String[]{
            "commentId",
            "approvalId",
            "createdTime",
            "comment"};

    /**
     * Returns a copy so callers cannot change the shared array.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Each accessor reads the cursor's current row when called, so the values follow cursor moves.
     */
    public static final class CursorProxy implements ApprovalComment {
        private final Cursor cursor;

        /**
         * Name-to-index map that also stores -1 for absent columns. Sharing it is correct only
         * among cursors with the same columns, because cached indexes are never rechecked.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * The first call for a column asks the cursor and stores the result; for example,
         * "comment" at index 3 is stored, and later calls return 3 directly.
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
        public final @Nullable String commentId() {
            final int columnIndex = lookupColumnIndexCached("commentId");
            // Returns null if the column is absent, the cursor is closed, the index is out of
            // range, the position is past the last row, or the value is SQL NULL.
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }

        @Override
        public final @Nullable String approvalId() {
            final int columnIndex = lookupColumnIndexCached("approvalId");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }

        /**
         * Reads through getLong after the isNull check, so a NULL time gives null rather than 0.
         */
        @Override
        public final @Nullable Long createdTime() {
            final int columnIndex = lookupColumnIndexCached("createdTime");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getLong(columnIndex);
        }

        @Override
        public final @Nullable String comment() {
            final int columnIndex = lookupColumnIndexCached("comment");
            if (columnIndex == -1
                    || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex))
                return null;

            return cursor.getString(columnIndex);
        }

        /**
         * The column is not in the table, so the proxy has nothing to read and returns null.
         */
        @Override
        public final @Nullable String createdTimeExcluded() {
            return null;
        }
    }

    /**
     * Snapshots the four columns with a fresh cache and passes null for the JSON-only time string.
     */
    public static final ApprovalComment buildFromCursor(Cursor wrappedCursor) {
        CursorProxy cursorProxy = new CursorProxy(wrappedCursor, new HashMap());
        return new Adapter(
                cursorProxy.commentId(),
                cursorProxy.approvalId(),
                cursorProxy.createdTime(),
                cursorProxy.comment(),
                null
        );
    }

    /**
     * Gives each proxy its own empty cache.
     */
    public static ApprovalComment wrapCursor(Cursor wrappedCursor) {
        return new CursorProxy(wrappedCursor, new HashMap());
    }

    /**
     * Several proxies over one cursor can share one map, so each column is looked up only once.
     */
    public static ApprovalComment wrapCursor(Cursor wrappedCursor, HashMap cachedColumnIndexCache) {
        return new CursorProxy(wrappedCursor, cachedColumnIndexCache);
    }

    /**
     * Same snapshot as above, but reuses the caller's cache across repeated calls.
     */
    public static final ApprovalComment buildFromCursor(Cursor wrappedCursor, HashMap cachedColumnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(wrappedCursor, cachedColumnIndexCache);
        return new Adapter(
                cursorProxy.commentId(),
                cursorProxy.approvalId(),
                cursorProxy.createdTime(),
                cursorProxy.comment(),
                null
        );
    }
}
