/*
 * Maps one share record between three forms: a row of a database Cursor, an Android ContentValues
 * map, and a mutable object that Gson fills through its @SerializedName keys. CursorProxy reads
 * the cursor's current row on demand and caches column indexes in a HashMap that callers may share
 * across rows. buildFromCursor reads every column once through such a proxy and copies the values
 * into a detached Adapter. Adapter turns back into ContentValues with getContentValues, writing
 * only non-null fields, and can merge a ContentValues map key by key. Column names come from
 * Projections, and PROJECTION repeats the same seven names, so the two must be kept in step by
 * hand.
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

public final class ShareRecord {
    /**
     * Column list for queries; it holds the same seven names that Projections returns, in the same
     * order as the Adapter constructor's parameters.
     */
    private static final String[] PROJECTION = {"shareCardId", "sharerId", "sharerDisplayName", "recipientId",
            "recipientType", "shareMessage", "shareTime"};

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy, so a caller that edits the array cannot change the projection other callers
     * get.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Takes a snapshot of the cursor's current row: every getter is read now, so the returned
     * Adapter stays valid after the cursor moves or closes. Each call makes a fresh index cache;
     * when reading many rows, the overload at the end of the class with a shared cache avoids
     * repeating the lookups.
     */
    @NonNull
    public static final Share buildFromCursor(Cursor cursor) {
        final CursorProxy proxy = new CursorProxy(cursor, new HashMap<String, Integer>());
        return new Adapter(proxy.shareCardId(), proxy.sharerId(), proxy.sharerDisplayName(), proxy.recipientId(),
                proxy.recipientType(), proxy.shareMessage(), proxy.shareTime());
    }

    /**
     * Returns a live view, not a copy: each getter reads whatever row the cursor is on at the time
     * of the call, and it returns null once the cursor is closed.
     */
    public static Share wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /**
     * The cache maps column names to indexes, including -1 for absent columns, so a cache filled
     * from one column layout gives wrong indexes for a cursor with a different layout.
     */
    public static Share wrapCursor(Cursor cursor, HashMap<String, Integer> cache) {
        return new CursorProxy(cursor, cache);
    }

    @SuppressWarnings("unused")
    public static final class Adapter extends ResponseAdapter implements Share {
        @SuppressWarnings("CanBeFinal")
        @SerializedName("cardId")
        private String shareCardId;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("sharerId")
        private String sharerId;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("sharerDisplayName")
        private String sharerDisplayName;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("recipientId")
        private String recipientId;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("recipientType")
        private String recipientType;
        @SuppressWarnings("CanBeFinal")
        @SerializedName("message")
        private String shareMessage;
        /**
         * Boxed Long so that a missing time stays null instead of reading as 0.
         */
        @SuppressWarnings("CanBeFinal")
        @SerializedName("shareTime")
        private Long shareTime;

        /**
         * Leaves every field null; Gson or the setters below fill them afterwards.
         */
        public Adapter() {
        }

        private Adapter(String shareCardId, String sharerId, String sharerDisplayName, String recipientId, String recipientType, String shareMessage, Long shareTime) {
            this.shareCardId = shareCardId;
            this.sharerId = sharerId;
            this.sharerDisplayName = sharerDisplayName;
            this.recipientId = recipientId;
            this.recipientType = recipientType;
            this.shareMessage = shareMessage;
            this.shareTime = shareTime;
        }

        public void setId(String id) {
            // No-op: this record has no id
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Calls each getter once, so copying a CursorProxy freezes the row the cursor is on at
         * that moment.
         */
        public static Adapter copy(Share source) {
            return builder()
                    .shareCardId(source.shareCardId())
                    .sharerId(source.sharerId())
                    .sharerDisplayName(source.sharerDisplayName())
                    .recipientId(source.recipientId())
                    .recipientType(source.recipientType())
                    .shareMessage(source.shareMessage())
                    .shareTime(source.shareTime())
                    .build();
        }

        /**
         * Merges rather than replaces: only keys present in values overwrite a field, and a key
         * that is present with a null value sets the field to null. The casts expect the stored
         * types, so a shareTime put as an Integer (for example 5) throws ClassCastException at the
         * Long cast.
         */
        public void addFromContentValues(ContentValues values) {
            if (values.containsKey(Projections.shareCardId())) {
                this.shareCardId = (String) values.get(Projections.shareCardId());
            }
            if (values.containsKey(Projections.sharerId())) {
                this.sharerId = (String) values.get(Projections.sharerId());
            }
            if (values.containsKey(Projections.sharerDisplayName())) {
                this.sharerDisplayName = (String) values.get(Projections.sharerDisplayName());
            }
            if (values.containsKey(Projections.recipientId())) {
                this.recipientId = (String) values.get(Projections.recipientId());
            }
            if (values.containsKey(Projections.recipientType())) {
                this.recipientType = (String) values.get(Projections.recipientType());
            }
            if (values.containsKey(Projections.shareMessage())) {
                this.shareMessage = (String) values.get(Projections.shareMessage());
            }
            if (values.containsKey(Projections.shareTime())) {
                this.shareTime = (Long) values.get(Projections.shareTime());
            }
        }

        @NonNull
        @Override
        public ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();
            if (this.shareCardId != null) {
                contentValuesBuilder = contentValuesBuilder.shareCardId(this.shareCardId);
            }
            if (this.sharerId != null) {
                contentValuesBuilder = contentValuesBuilder.sharerId(this.sharerId);
            }
            if (this.sharerDisplayName != null) {
                contentValuesBuilder = contentValuesBuilder.sharerDisplayName(this.sharerDisplayName);
            }
            if (this.recipientId != null) {
                contentValuesBuilder = contentValuesBuilder.recipientId(this.recipientId);
            }
            if (this.recipientType != null) {
                contentValuesBuilder = contentValuesBuilder.recipientType(this.recipientType);
            }
            if (this.shareMessage != null) {
                contentValuesBuilder = contentValuesBuilder.shareMessage(this.shareMessage);
            }
            if (this.shareTime != null) {
                contentValuesBuilder = contentValuesBuilder.shareTime(this.shareTime);
            }
            return contentValuesBuilder.build();
        }

        @Override
        @Nullable
        public String getId() {
            return null;
        }

        @Override
        @Nullable
        public String shareCardId() {
            return this.shareCardId;
        }

        @Override
        @Nullable
        public String sharerId() {
            return this.sharerId;
        }

        @Override
        @Nullable
        public String sharerDisplayName() {
            return this.sharerDisplayName;
        }

        @Override
        @Nullable
        public String recipientId() {
            return this.recipientId;
        }

        @Override
        @Nullable
        public String recipientType() {
            return this.recipientType;
        }

        @Override
        @Nullable
        public String shareMessage() {
            return this.shareMessage;
        }

        @Override
        @Nullable
        public Long shareTime() {
            return this.shareTime;
        }

        public void setShareCardId(String shareCardId) {
            this.shareCardId = shareCardId;
        }

        public void setSharerId(String sharerId) {
            this.sharerId = sharerId;
        }

        public void setSharerDisplayName(String sharerDisplayName) {
            this.sharerDisplayName = sharerDisplayName;
        }

        public void setRecipientId(String recipientId) {
            this.recipientId = recipientId;
        }

        public void setRecipientType(String recipientType) {
            this.recipientType = recipientType;
        }

        public void setShareMessage(String shareMessage) {
            this.shareMessage = shareMessage;
        }

        public void setShareTime(Long shareTime) {
            this.shareTime = shareTime;
        }

        /**
         * No validation is done; any field that is never set stays null in the built Adapter.
         */
        public static final class Builder {
            private String shareCardId;
            private String sharerId;
            private String sharerDisplayName;
            private String recipientId;
            private String recipientType;
            private String shareMessage;
            private Long shareTime;

            @NonNull
            public Builder shareCardId(String shareCardId) {
                this.shareCardId = shareCardId;
                return this;
            }

            @NonNull
            public Builder sharerId(String sharerId) {
                this.sharerId = sharerId;
                return this;
            }

            @NonNull
            public Builder sharerDisplayName(String sharerDisplayName) {
                this.sharerDisplayName = sharerDisplayName;
                return this;
            }

            @NonNull
            public Builder recipientId(String recipientId) {
                this.recipientId = recipientId;
                return this;
            }

            @NonNull
            public Builder recipientType(String recipientType) {
                this.recipientType = recipientType;
                return this;
            }

            @NonNull
            public Builder shareMessage(String shareMessage) {
                this.shareMessage = shareMessage;
                return this;
            }

            @NonNull
            public Builder shareTime(Long shareTime) {
                this.shareTime = shareTime;
                return this;
            }

            @NonNull
            public Adapter build() {
                return new Adapter(this.shareCardId, this.sharerId, this.sharerDisplayName, this.recipientId, this.recipientType, this.shareMessage, this.shareTime);
            }
        }
    }

    public static final class ContentValuesBuilder {
        /**
         * build() hands out this same instance, not a copy, so setters called after build() change
         * a map that was already returned.
         */
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public ContentValuesBuilder shareCardId(String shareCardId) {
            contentValues.put(Projections.shareCardId(), shareCardId);
            return this;
        }

        public ContentValuesBuilder sharerId(String sharerId) {
            contentValues.put(Projections.sharerId(), sharerId);
            return this;
        }

        public ContentValuesBuilder sharerDisplayName(String sharerDisplayName) {
            contentValues.put(Projections.sharerDisplayName(), sharerDisplayName);
            return this;
        }

        public ContentValuesBuilder recipientId(String recipientId) {
            contentValues.put(Projections.recipientId(), recipientId);
            return this;
        }

        public ContentValuesBuilder recipientType(String recipientType) {
            contentValues.put(Projections.recipientType(), recipientType);
            return this;
        }

        public ContentValuesBuilder shareMessage(String shareMessage) {
            contentValues.put(Projections.shareMessage(), shareMessage);
            return this;
        }

        /**
         * Unlike getContentValues, a null passed here is stored as an explicit null entry for the
         * column.
         */
        public ContentValuesBuilder shareTime(Long shareTime) {
            contentValues.put(Projections.shareTime(), shareTime);
            return this;
        }

        public ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Column names used as both ContentValues keys and cursor column lookups.
     */
    public static final class Projections {
        public static String shareCardId() {
            return "shareCardId";
        }

        public static String sharerId() {
            return "sharerId";
        }

        public static String sharerDisplayName() {
            return "sharerDisplayName";
        }

        public static String recipientId() {
            return "recipientId";
        }

        public static String recipientType() {
            return "recipientType";
        }

        public static String shareMessage() {
            return "shareMessage";
        }

        public static String shareTime() {
            return "shareTime";
        }
    }

    /**
     * Holds no values of its own; every getter goes to the cursor, so results change as the cursor
     * moves.
     */
    public static final class CursorProxy implements Share {
        private final Cursor cursor;
        /**
         * The map may be passed in by the caller, so entries written here persist beyond this
         * proxy.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        // Column indexes are looked up once and remembered in the shared cache
        private int lookupColumnIndexCached(String columnName) {
            // A missing column is cached as -1 too, so a lookup that fails is not repeated.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String shareCardId() {
            // The guards run in order: column absent (-1), cursor closed, index past the column
            // count (a cache filled from a wider cursor), then position past the last row (after
            // the final moveToNext the position equals getCount) or an SQL NULL. Each of these
            // returns null instead of throwing.
            final int columnIndex = this.lookupColumnIndexCached(Projections.shareCardId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String sharerId() {
            // Uses the same guards as shareCardId.
            final int columnIndex = this.lookupColumnIndexCached(Projections.sharerId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String sharerDisplayName() {
            final int columnIndex = this.lookupColumnIndexCached(Projections.sharerDisplayName());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String recipientId() {
            final int columnIndex = this.lookupColumnIndexCached(Projections.recipientId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String recipientType() {
            final int columnIndex = this.lookupColumnIndexCached(Projections.recipientType());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String shareMessage() {
            final int columnIndex = this.lookupColumnIndexCached(Projections.shareMessage());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Long shareTime() {
            // Because a NULL column is caught above, a missing time comes back as null rather than
            // the 0 that getLong would give.
            final int columnIndex = this.lookupColumnIndexCached(Projections.shareTime());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount()) {
                return null;
            }
            if (this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getLong(columnIndex);
        }
    }

    /**
     * Same as the one-argument buildFromCursor but with a caller-supplied cache; reading 100 rows
     * of one cursor with a single map calls getColumnIndex 7 times in total instead of 700.
     */
    public static final Share buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
        final CursorProxy proxy = new CursorProxy(cursor, cache);
        return new Adapter(proxy.shareCardId(), proxy.sharerId(), proxy.sharerDisplayName(), proxy.recipientId(),
                proxy.recipientType(), proxy.shareMessage(), proxy.shareTime());
    }
}
