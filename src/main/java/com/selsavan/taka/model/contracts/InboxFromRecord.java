/*
 * Converts one inbox sender row between a Cursor, a Gson-bound object and ContentValues.
 * buildFromCursor copies the current row into an Adapter that no longer depends on the cursor.
 * wrapCursor instead returns a CursorProxy whose accessors query the cursor on every call and so
 * track its position. Both read through a name-to-index cache that callers may pass in and reuse.
 * Writes flow from an Adapter's non-null fields through ContentValuesBuilder, and
 * addFromContentValues merges stored values back into an Adapter.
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

public final class InboxFromRecord {

    /**
     * Columns read by the cursor paths, in the same order as the Adapter constructor arguments:
     * inbox id, type, sender id, icon. Each name must stay in step with Projections, the proxy
     * accessors and the ContentValuesBuilder keys.
     */
    private final static String[] PROJECTION = {
            "fromInboxId",
            "fromType",
            "fromId",
            "icon"
    };

    /**
     * Each method returns the same column string that PROJECTION and the cursor readers use.
     */
    public static final class Projections {

        public static String fromInboxId() {
            return "fromInboxId";
        }

        public static String fromType() {
            return "fromType";
        }

        public static String fromId() {
            return "fromId";
        }

        public static String icon() {
            return "icon";
        }
    }

    @NonNull
    public static final InboxFrom buildFromCursor(@NonNull Cursor cursor) {
        // A new map each call means four getColumnIndex lookups per row. Pass one map to the other
        // overload to pay that once per cursor.
        final CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap<String, Integer>());
        // Accessors run now against the current row, so the result keeps these values even if the
        // cursor later moves or closes.
        return new InboxFromRecord.Adapter(
                cursorProxy.fromInboxId(),
                cursorProxy.fromType(),
                cursorProxy.fromId(),
                cursorProxy.icon()
        );
    }

    @NonNull
    public static final InboxFrom buildFromCursor(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache) {
        // Cached indices are trusted without rechecking, so a shared map must only serve cursors
        // with the same column order. With fromId cached at 2, a cursor holding fromId at 1 would
        // be read from the wrong column.
        final CursorProxy cursorProxy = new CursorProxy(cursor, mCachedColumnIndexCache);
        return new InboxFromRecord.Adapter(
                cursorProxy.fromInboxId(),
                cursorProxy.fromType(),
                cursorProxy.fromId(),
                cursorProxy.icon()
        );
    }

    @NonNull
    public static String[] projection() {
        // A copy keeps callers from editing the static array that later calls return.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    @NonNull
    public static final ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    @NonNull
    public static final InboxFrom wrapCursor(@NonNull Cursor cursor) {
        return wrapCursor(cursor, new HashMap<String, Integer>());
    }

    @NonNull
    public static final InboxFrom wrapCursor(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache) {
        // The cursor is not read here. Every later accessor call reads whatever row the cursor is
        // on at that time.
        return new CursorProxy(cursor, mCachedColumnIndexCache);
    }

    /**
     * Row view that answers null, instead of throwing, for a missing column, a closed cursor, a
     * position at or past getCount(), or SQL NULL.
     */
    public static final class CursorProxy implements InboxFrom {

        @NonNull
        private final Cursor cursor;

        /**
         * Raw map, possibly shared, holding an Integer index per column name. A value of another
         * type makes the lookup's cast throw.
         */
        @NonNull
        private final HashMap mCachedColumnIndexCache;

        public CursorProxy(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache, int ignored) {
            this(cursor, mCachedColumnIndexCache);
        }

        private CursorProxy(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Returns the column index, looking it up and caching it on first use
         */
        private int lookupColumnIndexCached(String column) {
            // The first lookup stores the result even when it is -1, so an absent column costs one
            // getColumnIndex call in total. containsKey lets that cached -1 be returned without
            // asking the cursor again.
            if(!mCachedColumnIndexCache.containsKey(column)) {
                int columnIndex = cursor.getColumnIndex(column);
                mCachedColumnIndexCache.put(column, columnIndex);
                return columnIndex;
            } else {
                return ((Integer) mCachedColumnIndexCache.get(column));
            }
        }

        @Override
        @Nullable
        public final String fromInboxId() {
            int colIndex = lookupColumnIndexCached("fromInboxId");
            String value = null;
            // The -1 test covers a column the cursor lacks. The column-count test covers an index
            // cached for a wider cursor. The position test returns null once the cursor has moved
            // past the last row.
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String fromType() {
            int colIndex = lookupColumnIndexCached("fromType");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String fromId() {
            int colIndex = lookupColumnIndexCached("fromId");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String icon() {
            int colIndex = lookupColumnIndexCached("icon");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

    }

    /**
     * Mutable sender record filled by Gson, by buildFromCursor or by Builder. It writes its
     * non-null fields back as ContentValues.
     */
    public static final class Adapter extends ResponseAdapter implements InboxFrom {

        @Nullable
        @SerializedName("fromInboxId")
        private String fromInboxId;

        /**
         * Gson reads the JSON key type into this field, and getContentValues stores it under the
         * column fromType.
         */
        @Nullable
        @SerializedName("type")
        private String fromType;

        /**
         * The JSON key id maps here, so {"id":"7"} ends up in the fromId column. getId returns
         * this field too.
         */
        @Nullable
        @SerializedName("id")
        private String fromId;

        @Nullable
        @SerializedName("icon")
        private String icon;

        public Adapter() {
            super(0);
        }

        private Adapter(@Nullable String fromInboxId, @Nullable String fromType, @Nullable String fromId, @Nullable String icon) {
            super(0);
            this.fromInboxId = fromInboxId;
            this.fromType = fromType;
            this.fromId = fromId;
            this.icon = icon;
        }

        public Adapter(@Nullable String fromInboxId, @Nullable String fromType, @Nullable String fromId, @Nullable String icon, int ignored) {
            this(fromInboxId, fromType, fromId, icon);
        }

        public static final Builder builder() {
            return new Builder();
        }

        /**
         * Works with any InboxFrom. From a CursorProxy it captures the row the cursor is on right
         * now.
         */
        @NonNull
        public static final Adapter copy(@NonNull InboxFrom value) {
            return new Builder()
                    .fromInboxId(value.fromInboxId())
                    .fromType(value.fromType())
                    .fromId(value.fromId())
                    .icon(value.icon())
                    .build();
        }

        @Override
        @Nullable
        public final String fromInboxId() {
            return fromInboxId;
        }

        @Override
        @Nullable
        public final String fromType() {
            return fromType;
        }

        @Override
        @Nullable
        public final String fromId() {
            return fromId;
        }

        @Override
        @Nullable
        public final String icon() {
            return icon;
        }

        @NonNull
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = InboxFromRecord.contentValuesBuilder();
            // Each null field is skipped rather than written as NULL, so an update leaves those
            // columns as stored. An Adapter holding only icon produces ContentValues with the one
            // key icon.
            if(fromInboxId != null) {
                builder.fromInboxId(fromInboxId);
            }
            if(fromType != null) {
                builder.fromType(fromType);
            }
            if(fromId != null) {
                builder.fromId(fromId);
            }
            if(icon != null) {
                builder.icon(icon);
            }
            return builder.build();
        }

        @Override
        @Nullable
        public final String getId() {
            return fromId;
        }

        public final void setFromInboxId(@Nullable String fromInboxId) {
            this.fromInboxId = fromInboxId;
        }

        public final void setFromType(@Nullable String fromType) {
            this.fromType = fromType;
        }

        public final void setFromId(@Nullable String fromId) {
            this.fromId = fromId;
        }

        public final void setIcon(@Nullable String icon) {
            this.icon = icon;
        }

        /**
         * Writes fromId, the same field setFromId changes, since fromId is the record's id.
         */
        public final void setId(String id) {
            this.fromId = id;
        }

        /**
         * Fields change only for keys that values contains, and a contained key whose value is
         * null sets the field to null. A value that is not a String fails the cast with
         * ClassCastException.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("fromInboxId")) {
                fromInboxId = (String) values.get("fromInboxId");
            }
            if (values.containsKey("fromType")) {
                fromType = (String) values.get("fromType");
            }
            if (values.containsKey("fromId")) {
                fromId = (String) values.get("fromId");
            }
            if (values.containsKey("icon")) {
                icon = (String) values.get("icon");
            }
        }

        /**
         * Setters chain on the same instance and leave unset fields null. Each build returns a new
         * Adapter holding the values current at that call.
         */
        public final static class Builder {

            @Nullable
            private String fromInboxId;

            @Nullable
            private String fromType;

            @Nullable
            private String fromId;

            @Nullable
            private String icon;

            public Builder() {
            }

            public Builder(int ignored) {
            }

            @NonNull
            public final Builder fromInboxId(@Nullable String fromInboxId) {
                this.fromInboxId = fromInboxId;
                return this;
            }

            @NonNull
            public final Builder fromType(@Nullable String fromType) {
                this.fromType = fromType;
                return this;
            }

            @NonNull
            public final Builder fromId(@Nullable String fromId) {
                this.fromId = fromId;
                return this;
            }

            @NonNull
            public final Builder icon(@Nullable String icon) {
                this.icon = icon;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(fromInboxId, fromType, fromId, icon);
            }

        }

    }

    /**
     * Typesafe ContentValues builder
     */
    public static final class ContentValuesBuilder {

        /**
         * build returns this very instance, not a copy, so any setter called after build alters
         * ContentValues the caller already holds.
         */
        private final ContentValues contentValues = new ContentValues();

        public ContentValuesBuilder(int ignored) {
            this();
        }

        private ContentValuesBuilder() {
        }

        @NonNull
        public final ContentValuesBuilder fromInboxId(@NonNull String value) {
            // A second call for the same column replaces the first value.
            contentValues.put("fromInboxId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder fromType(@NonNull String value) {
            contentValues.put("fromType", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder fromId(@NonNull String value) {
            contentValues.put("fromId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder icon(@NonNull String value) {
            contentValues.put("icon", value);
            return this;
        }

        @NonNull
        public final ContentValues build() {
            return contentValues;
        }

    }

}
