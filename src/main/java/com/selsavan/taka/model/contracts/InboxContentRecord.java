/*
 * Maps one inbox content row between three forms: a database Cursor, a Gson-bound object, and
 * ContentValues for writes. Reading works two ways. buildFromCursor copies the current row into a
 * detached Adapter. wrapCursor returns a CursorProxy that reads the cursor each time an accessor
 * runs, so its values follow the cursor's position. Both paths use a column-index cache keyed by
 * column name. Writing goes the other way: an Adapter filled by Gson, a cursor or its Builder
 * hands its non-null fields to ContentValuesBuilder, and addFromContentValues copies values back
 * in.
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

public final class InboxContentRecord {

    /**
     * Column names read by both cursor paths. Each entry matches a Projections method, a
     * CursorProxy accessor and a ContentValuesBuilder key, so renaming a column means changing it
     * in all of these places.
     */
    private final static String[] PROJECTION = {
            "contentInboxId",
            "contentId",
            "title",
            "subtitle"
    };

    /**
     * Exposes each column name as a method returning the same string that PROJECTION and the
     * cursor readers use.
     */
    public static final class Projections {

        public static String contentInboxId() {
            return "contentInboxId";
        }

        public static String contentId() {
            return "contentId";
        }

        public static String title() {
            return "title";
        }

        public static String subtitle() {
            return "subtitle";
        }
    }

    @NonNull
    public static final InboxContent buildFromCursor(@NonNull Cursor cursor) {
        // A fresh cache per call means every column index is looked up again for each row. Use the
        // two-argument overload with one shared map when building many rows from the same cursor.
        final CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap<String, Integer>());
        // Each accessor reads the cursor's current row at this moment, so the Adapter is a
        // snapshot that stays the same after the cursor moves or closes. The argument order must
        // match the private Adapter constructor: inbox id, content id, title, subtitle.
        return new InboxContentRecord.Adapter(
                cursorProxy.contentInboxId(),
                cursorProxy.contentId(),
                cursorProxy.title(),
                cursorProxy.subtitle()
        );
    }

    @NonNull
    public static final InboxContent buildFromCursor(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache) {
        final CursorProxy cursorProxy = new CursorProxy(cursor, mCachedColumnIndexCache);
        return new InboxContentRecord.Adapter(
                cursorProxy.contentInboxId(),
                cursorProxy.contentId(),
                cursorProxy.title(),
                cursorProxy.subtitle()
        );
    }

    @NonNull
    public static String[] projection() {
        // Returns a copy so that a caller changing the array can't alter the static list that
        // later calls hand out.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    @NonNull
    public static final ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    @NonNull
    public static final InboxContent wrapCursor(@NonNull Cursor cursor) {
        return wrapCursor(cursor, new HashMap<String, Integer>());
    }

    @NonNull
    public static final InboxContent wrapCursor(@NonNull Cursor cursor, @NonNull HashMap mCachedColumnIndexCache) {
        // Nothing is read here. The proxy keeps the cursor and reads on each accessor call, so it
        // only gives row data while the cursor stays open and sits on the wanted row.
        return new CursorProxy(cursor, mCachedColumnIndexCache);
    }

    /**
     * Live view of a cursor row. Every accessor returns null instead of throwing when the column
     * is absent, the cursor is closed, the position is past the last row, or the value is SQL
     * NULL.
     */
    public static final class CursorProxy implements InboxContent {

        @NonNull
        private final Cursor cursor;

        /**
         * Raw map from column name to Integer index, which callers may share with other proxies.
         * Any value that is not an Integer makes lookupColumnIndexCached throw ClassCastException.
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
            // A missing column is cached as -1 too, so repeated calls for an absent column skip
            // getColumnIndex. Testing containsKey, rather than checking get for null, is what lets
            // a cached -1 count as a hit.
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
        public final String contentInboxId() {
            int colIndex = lookupColumnIndexCached("contentInboxId");
            String value = null;
            // Each test guards the call after it. An index of -1 means the cursor lacks the
            // column. The column-count test catches an index cached from a wider cursor. A
            // position equal to getCount() means the cursor has moved past the last row.
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String contentId() {
            int colIndex = lookupColumnIndexCached("contentId");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String title() {
            int colIndex = lookupColumnIndexCached("title");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

        @Override
        @Nullable
        public final String subtitle() {
            int colIndex = lookupColumnIndexCached("subtitle");
            String value = null;
            if(colIndex != -1 && !cursor.isClosed() && colIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(colIndex)) {
                value = cursor.getString(colIndex);
            }
            return value;
        }

    }

    /**
     * Detached, mutable record filled by Gson from JSON, or by buildFromCursor and Builder from
     * given values. It turns its own fields into ContentValues for writes.
     */
    public static final class Adapter extends ResponseAdapter implements InboxContent {

        @Nullable
        @SerializedName("contentInboxId")
        private String contentInboxId;

        /**
         * The JSON key is id while the database column is contentId. JSON {"id":"42"} lands here,
         * and getContentValues writes it under contentId.
         */
        @Nullable
        @SerializedName("id")
        private String contentId;

        @Nullable
        @SerializedName("title")
        private String title;

        @Nullable
        @SerializedName("subtitle")
        private String subtitle;

        public Adapter() {
            super(0);
        }

        private Adapter(@Nullable String contentInboxId, @Nullable String contentId, @Nullable String title, @Nullable String subtitle) {
            super(0);
            this.contentInboxId = contentInboxId;
            this.contentId = contentId;
            this.title = title;
            this.subtitle = subtitle;
        }

        public Adapter(@Nullable String contentInboxId, @Nullable String contentId, @Nullable String title, @Nullable String subtitle, int ignored) {
            this(contentInboxId, contentId, title, subtitle);
        }

        public static final Builder builder() {
            return new Builder();
        }

        /**
         * Reads each accessor once. Given a CursorProxy, this captures the current row, so the
         * copy survives the cursor moving or closing.
         */
        @NonNull
        public static final Adapter copy(@NonNull InboxContent value) {
            return new Builder()
                    .contentInboxId(value.contentInboxId())
                    .contentId(value.contentId())
                    .title(value.title())
                    .subtitle(value.subtitle())
                    .build();
        }

        @Override
        @Nullable
        public final String contentInboxId() {
            return contentInboxId;
        }

        @Override
        @Nullable
        public final String contentId() {
            return contentId;
        }

        @Override
        @Nullable
        public final String title() {
            return title;
        }

        @Override
        @Nullable
        public final String subtitle() {
            return subtitle;
        }

        @NonNull
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = InboxContentRecord.contentValuesBuilder();
            // Null fields are left out instead of being written as NULL, so in an update the
            // matching columns keep their stored values. For example, an Adapter with only title
            // set yields ContentValues holding the single key title.
            if(contentInboxId != null) {
                builder.contentInboxId(contentInboxId);
            }
            if(contentId != null) {
                builder.contentId(contentId);
            }
            if(title != null) {
                builder.title(title);
            }
            if(subtitle != null) {
                builder.subtitle(subtitle);
            }
            return builder.build();
        }

        @Override
        @Nullable
        public final String getId() {
            // The record id is the content id, not contentInboxId. setId and setContentId write
            // the same field.
            return contentId;
        }

        public final void setContentInboxId(@Nullable String contentInboxId) {
            this.contentInboxId = contentInboxId;
        }

        public final void setContentId(@Nullable String contentId) {
            this.contentId = contentId;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        public final void setSubtitle(@Nullable String subtitle) {
            this.subtitle = subtitle;
        }

        public final void setId(String id) {
            this.contentId = id;
        }

        /**
         * Only keys present in values overwrite a field, so absent keys keep the current value. A
         * key present with a null value clears the field, and a value that is not a String throws
         * ClassCastException at the cast.
         */
        public final void addFromContentValues(ContentValues values) {
            if (values.containsKey("contentInboxId")) {
                contentInboxId = (String) values.get("contentInboxId");
            }
            if (values.containsKey("contentId")) {
                contentId = (String) values.get("contentId");
            }
            if (values.containsKey("title")) {
                title = (String) values.get("title");
            }
            if (values.containsKey("subtitle")) {
                subtitle = (String) values.get("subtitle");
            }
        }

        /**
         * Fluent setters return the same Builder, and unset fields stay null. Each build call
         * makes a new Adapter from the values held at that moment, so one Builder can produce
         * several records.
         */
        public final static class Builder {

            @Nullable
            private String contentInboxId;

            @Nullable
            private String contentId;

            @Nullable
            private String title;

            @Nullable
            private String subtitle;

            public Builder() {
            }

            public Builder(int ignored) {
            }

            @NonNull
            public final Builder contentInboxId(@Nullable String contentInboxId) {
                this.contentInboxId = contentInboxId;
                return this;
            }

            @NonNull
            public final Builder contentId(@Nullable String contentId) {
                this.contentId = contentId;
                return this;
            }

            @NonNull
            public final Builder title(@Nullable String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public final Builder subtitle(@Nullable String subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(contentInboxId, contentId, title, subtitle);
            }

        }

    }

    /**
     * Typesafe ContentValues builder
     */
    public static final class ContentValuesBuilder {

        /**
         * One ContentValues per builder. build hands out this same object rather than a copy, so
         * setters called after build change values that were already returned.
         */
        private final ContentValues contentValues = new ContentValues();

        public ContentValuesBuilder(int ignored) {
            this();
        }

        private ContentValuesBuilder() {
        }

        @NonNull
        public final ContentValuesBuilder contentInboxId(@NonNull String value) {
            // put replaces an earlier value under the same key, so the last call for a column
            // wins.
            contentValues.put("contentInboxId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder contentId(@NonNull String value) {
            contentValues.put("contentId", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder title(@NonNull String value) {
            contentValues.put("title", value);
            return this;
        }

        @NonNull
        public final ContentValuesBuilder subtitle(@NonNull String value) {
            contentValues.put("subtitle", value);
            return this;
        }

        @NonNull
        public final ContentValues build() {
            return contentValues;
        }

    }

}
