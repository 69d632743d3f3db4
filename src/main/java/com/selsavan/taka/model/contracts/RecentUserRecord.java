/*
 * Maps RecentUser rows between ContentValues, a mutable Gson-mapped Adapter, and a CursorProxy
 * that reads live from a Cursor. Writes go through ContentValuesBuilder, which getContentValues
 * also uses. Reads either wrap the cursor in a proxy that follows its current row, or use
 * buildFromCursor, which reads all five columns through a proxy once and freezes them into an
 * Adapter. Column names are the literal strings of the RecentUser constants, and read is a Boolean
 * in memory but is read from the cursor as a number.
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

public final class RecentUserRecord {

    /**
     * Setters put their key even for null, writing an explicit NULL entry; build returns the live
     * map, so calls made after build still change it.
     */
    public final static class ContentValuesBuilder {

        private final ContentValues contentValues = new ContentValues();

        public ContentValuesBuilder(int unused) {
            this();
        }

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder pageId(String value) {
            contentValues.put("pageId", value);
            return this;
        }

        public final ContentValuesBuilder userId(String value) {
            contentValues.put("userId", value);
            return this;
        }

        public final ContentValuesBuilder instanceId(String value) {
            contentValues.put("instanceId", value);
            return this;
        }

        public final ContentValuesBuilder read(Boolean value) {
            contentValues.put("read", value);
            return this;
        }

        public final ContentValuesBuilder sortOrder(Integer value) {
            contentValues.put("sortOrder", value);
            return this;
        }

        public final ContentValues build() {
            return contentValues;
        }
    }

    public final static class Projections {

        public static String pageId() {
            return "pageId";
        }

        public static String userId() {
            return "userId";
        }

        public static String instanceId() {
            return "instanceId";
        }

        public static String read() {
            return "read";
        }

        public static String sortOrder() {
            return "sortOrder";
        }
    }

    public final static class Adapter extends ResponseAdapter implements RecentUser {

        @SerializedName("pageId")
        private String pageId;

        @SerializedName("userId")
        private String userId;

        @SerializedName("instanceId")
        private String instanceId;

        @SerializedName("read")
        private Boolean read;

        /**
         * Boxed like read, so an unset sortOrder stays null and getContentValues leaves it out
         * instead of writing 0.
         */
        @SerializedName("sortOrder")
        private Integer sortOrder;

        public Adapter() {
            super(0);
        }

        private Adapter(String pageId, String userId, String instanceId, Boolean read, Integer sortOrder) {
            super(0);
            this.pageId = pageId;
            this.userId = userId;
            this.instanceId = instanceId;
            this.read = read;
            this.sortOrder = sortOrder;
        }

        public Adapter(String pageId, String userId, String instanceId, Boolean read, Integer sortOrder, int unused) {
            this(pageId, userId, instanceId, read, sortOrder);
        }

        /**
         * Reads all five accessors of the source once, so copying a CursorProxy snapshots its
         * current row.
         */
        public static Adapter copy(RecentUser source) {
            return new Builder(0).pageId(source.pageId()).userId(source.userId()).instanceId(source.instanceId()).read(source.read()).sortOrder(source.sortOrder()).build();
        }

        @Override
        @Nullable
        public final String pageId() {
            return pageId;
        }

        @Override
        @Nullable
        public final String userId() {
            return userId;
        }

        @Override
        @Nullable
        public final String instanceId() {
            return instanceId;
        }

        @Override
        @Nullable
        public final Boolean read() {
            return read;
        }

        @Override
        @Nullable
        public final Integer sortOrder() {
            return sortOrder;
        }

        /**
         * Marked as an override of a supertype method, unlike setUserId, so calls made through
         * that supertype reach this setter.
         */
        @Override
        public final void setPageId(String value) {
            this.pageId = value;
        }

        public final void setUserId(String value) {
            this.userId = value;
        }

        @Override
        public final void setInstanceId(String value) {
            this.instanceId = value;
        }

        public final void setRead(Boolean value) {
            this.read = value;
        }

        public final void setSortOrder(Integer value) {
            this.sortOrder = value;
        }

        /**
         * No id column is kept: getId always yields null and setId ignores its argument.
         */
        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        public final void setId(String value) {
        }

        /**
         * Each key present overwrites its field and absent keys leave fields untouched; a present
         * key with a null value clears the field. The casts need exact types, so read must arrive
         * as a Boolean and sortOrder as an Integer; e.g. a Long 1 under read throws
         * ClassCastException.
         */
        public final void addFromContentValues(@NonNull ContentValues values) {
            if (values.containsKey("pageId")) {
                pageId = (String) values.get("pageId");
            }
            if (values.containsKey("userId")) {
                userId = (String) values.get("userId");
            }
            if (values.containsKey("instanceId")) {
                instanceId = (String) values.get("instanceId");
            }
            if (values.containsKey("read")) {
                read = (Boolean) values.get("read");
            }
            if (values.containsKey("sortOrder")) {
                sortOrder = (Integer) values.get("sortOrder");
            }
        }

        /**
         * Null fields are left out, so an Adapter with only pageId and read set gives a two-entry
         * map rather than five entries with NULLs.
         */
        @Override
        @NonNull
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = RecentUserRecord.contentValuesBuilder();
            if (pageId != null) {
                builder = builder.pageId(pageId);
            }
            if (userId != null) {
                builder = builder.userId(userId);
            }
            if (instanceId != null) {
                builder = builder.instanceId(instanceId);
            }
            if (read != null) {
                builder = builder.read(read);
            }
            if (sortOrder != null) {
                builder = builder.sortOrder(sortOrder);
            }
            return builder.build();
        }

        public static Builder builder() {
            return new Builder(0);
        }

        /**
         * Collects values and builds a new Adapter on each build call, so one builder can produce
         * several independent Adapters.
         */
        public final static class Builder {

            private String pageId;

            private String userId;

            private String instanceId;

            private Boolean read;

            private Integer sortOrder;

            public Builder() {
            }

            public Builder(int unused) {
            }

            @NonNull
            public final Builder pageId(String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public final Builder userId(String userId) {
                this.userId = userId;
                return this;
            }

            @NonNull
            public final Builder instanceId(String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public final Builder read(Boolean read) {
                this.read = read;
                return this;
            }

            @NonNull
            public final Builder sortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(pageId, userId, instanceId, read, sortOrder, 0);
            }
        }
    }

    /**
     * Implements RecentUser over a Cursor without copying: every accessor call rereads the current
     * row, so the values change as the cursor moves.
     */
    public final static class CursorProxy implements RecentUser {

        private final Cursor cursor;

        /**
         * Column name to index, taken from the first cursor that asked; indices are never
         * refreshed, so a map shared through wrapCursor or buildFromCursor must only serve cursors
         * with the same column order.
         */
        private final HashMap mCachedColumnIndexCache;

        public CursorProxy(Cursor cursor, HashMap cache, int unused) {
            this(cursor, cache);
        }

        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        @SuppressWarnings("unchecked")
        private int lookupColumnIndexCached(String columnName) {
            // A miss stores the result even when it is -1, so a missing column is looked up once
            // and all later reads of it return null directly.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                final int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return (int) mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String pageId() {
            int cursorColumnIndex = lookupColumnIndexCached("pageId");
            // Returns null rather than throwing if the column is missing, the cursor is closed,
            // the index is past the column count, the position is at or past the row count, or the
            // cell is SQL NULL.
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getString(cursorColumnIndex) : null;
        }

        @Override
        @Nullable
        public final String userId() {
            int cursorColumnIndex = lookupColumnIndexCached("userId");
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getString(cursorColumnIndex) : null;
        }

        @Override
        @Nullable
        public final String instanceId() {
            int cursorColumnIndex = lookupColumnIndexCached("instanceId");
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getString(cursorColumnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean read() {
            int cursorColumnIndex = lookupColumnIndexCached("read");
            // Any nonzero short counts as true: 0 gives false, while 1 and 2 both give true; a
            // NULL cell gives null, not false.
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getShort(cursorColumnIndex) != 0 : null;
        }

        @Override
        @Nullable
        public final Integer sortOrder() {
            int cursorColumnIndex = lookupColumnIndexCached("sortOrder");
            // The NULL check comes before getInt, so an unset order reads as null and stays
            // distinct from a stored 0.
            return cursorColumnIndex != -1 && !cursor.isClosed() &&
                    cursorColumnIndex < cursor.getColumnCount() &&
                    cursor.getPosition() < cursor.getCount() && !cursor.isNull(cursorColumnIndex) ?
                    cursor.getInt(cursorColumnIndex) : null;
        }
    }

    /**
     * Column order for queries; the proxies look columns up by name, so they do not depend on this
     * order.
     */
    private final static String[] PROJECTION = {"pageId", "userId", "instanceId", "read", "sortOrder"};

    /**
     * Returns a fresh copy on each call, so callers may change the array without affecting
     * PROJECTION.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder(0);
    }

    /**
     * Starts a fresh index cache; the proxy reads whichever row the cursor is on at each call.
     */
    public static RecentUser wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    public static RecentUser wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache, 0);
    }

    /**
     * Reads the five columns at the cursor's current row through a throwaway proxy into an Adapter
     * that stays fixed after the cursor moves or closes.
     */
    public static final RecentUser buildFromCursor(Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap(), 0);
        return new Adapter(proxy.pageId(), proxy.userId(), proxy.instanceId(), proxy.read(), proxy.sortOrder(), 0);
    }

    public static final RecentUser buildFromCursor(Cursor cursor, HashMap cache) {
        CursorProxy proxy = new CursorProxy(cursor, cache, 0);
        return new Adapter(proxy.pageId(), proxy.userId(), proxy.instanceId(), proxy.read(), proxy.sortOrder(), 0);
    }
}
