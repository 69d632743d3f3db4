/*
 * Maps one page filter group row between three forms: a SQLite Cursor, Android ContentValues and a
 * plain object that Gson can fill from JSON. CursorProxy reads the current cursor row on demand,
 * buildFromCursor copies those reads into an Adapter snapshot, and Adapter.getContentValues turns
 * a snapshot back into ContentValues through ContentValuesBuilder, writing only non-null fields.
 * The column names in PROJECTION, Projections, the builder keys and addFromContentValues must all
 * stay identical. A column-index map can be shared between calls so that repeated reads on one
 * cursor look each name up once.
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

public final class PageFilterGroupRecord {
    /**
     * Eight column names, returned by projection(). A query built from them yields every column
     * the CursorProxy getters look for, though reads go by name, so the order itself does not
     * change what is read.
     */
    private static final String[] PROJECTION = new String[]{"filterGroupId", "pageId", "name", "dataSourceName", "dataSourceId", "inputDataSourceId", "filterGroupType", "selected"};

    /**
     * Takes a snapshot of the cursor's current row. Each getter on a fresh CursorProxy is called
     * once and the values go into a new Adapter, which keeps them after the cursor moves or
     * closes. A new empty index map is made on each call, so every column name is looked up again;
     * use the overload that takes a map when reading many rows.
     */
    public static final PageFilterGroup buildFromCursor(Cursor cursor) {
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap(), 0);
        Adapter adapter = new Adapter(cursorProxy.filterGroupId(), cursorProxy.pageId(), cursorProxy.name(), cursorProxy.dataSourceName(), cursorProxy.dataSourceId(), cursorProxy.inputDataSourceId(), cursorProxy.filterGroupType(), cursorProxy.selected(), 0);
        return adapter;
    }

    /**
     * Same snapshot, but it reuses the caller's name-to-index map, filling it on first use. Pass
     * one map only for cursors with the same column layout, since cached indexes are never checked
     * against the cursor they came from.
     */
    public static final PageFilterGroup buildFromCursor(Cursor cursor, HashMap<String, Integer> columnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(cursor, columnIndexCache, 0);
        Adapter adapter = new Adapter(cursorProxy.filterGroupId(), cursorProxy.pageId(), cursorProxy.name(), cursorProxy.dataSourceName(), cursorProxy.dataSourceId(), cursorProxy.inputDataSourceId(), cursorProxy.filterGroupType(), cursorProxy.selected(), 0);
        return adapter;
    }

    /**
     * Returns a live view rather than a copy. Every getter reads the cursor at its position at
     * that moment, so values change as the cursor moves and become null once it is closed.
     */
    public static PageFilterGroup wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    /**
     * Live view that shares the caller's index map; the same one-layout rule as for the cached
     * buildFromCursor applies.
     */
    public static PageFilterGroup wrapCursor(Cursor cursor, HashMap<String, Integer> columnIndexCache) {
        return new CursorProxy(cursor, columnIndexCache, 0);
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Hands back a copy, so callers can change the array, for example to append columns, without
     * changing PROJECTION for later calls.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Fluent wrapper around one ContentValues whose keys are the same literals as PROJECTION and
     * Projections.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues = new ContentValues();

        // The int argument is an unused marker.
        public ContentValuesBuilder(int marker) {
            this();
        }

        private ContentValuesBuilder() {
        }

        /**
         * Stores the Boolean under its key. A null argument still adds the key with a null value,
         * unlike Adapter.getContentValues, which skips null fields.
         */
        public final ContentValuesBuilder selected(Boolean value) {
            this.contentValues.put("selected", value);
            return this;
        }

        public final ContentValuesBuilder filterGroupType(String value) {
            this.contentValues.put("filterGroupType", value);
            return this;
        }

        public final ContentValuesBuilder inputDataSourceId(String value) {
            this.contentValues.put("inputDataSourceId", value);
            return this;
        }

        public final ContentValuesBuilder dataSourceId(String value) {
            this.contentValues.put("dataSourceId", value);
            return this;
        }

        public final ContentValuesBuilder dataSourceName(String value) {
            this.contentValues.put("dataSourceName", value);
            return this;
        }

        public final ContentValuesBuilder name(String value) {
            this.contentValues.put("name", value);
            return this;
        }

        public final ContentValuesBuilder pageId(String value) {
            this.contentValues.put("pageId", value);
            return this;
        }

        public final ContentValuesBuilder filterGroupId(String value) {
            this.contentValues.put("filterGroupId", value);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy, so setters called after build still
         * change the returned object.
         */
        public final ContentValues build() {
            return this.contentValues;
        }
    }

    /**
     * Column-name accessors that CursorProxy uses for its index lookups. Each returns the same
     * literal as the matching ContentValuesBuilder key.
     */
    public static final class Projections {

        public static String name() {
            return "name";
        }

        public static String selected() {
            return "selected";
        }

        public static String inputDataSourceId() {
            return "inputDataSourceId";
        }

        public static String filterGroupType() {
            return "filterGroupType";
        }

        public static String dataSourceId() {
            return "dataSourceId";
        }

        public static String pageId() {
            return "pageId";
        }

        public static String dataSourceName() {
            return "dataSourceName";
        }

        public static String filterGroupId() {
            return "filterGroupId";
        }
    }

    /**
     * Plain mutable record holding one value per column. Gson fills it through the SerializedName
     * keys, Builder and copy create it in code, and getContentValues turns it back into a row.
     */
    public static final class Adapter extends ResponseAdapter implements PageFilterGroup {
        @SerializedName("filterGroupId")
        private String filterGroupId;
        @SerializedName("filterGroupType")
        private String filterGroupType;
        @SerializedName("dataSourceId")
        private String dataSourceId;
        @SerializedName("dataSourceName")
        private String dataSourceName;
        @SerializedName("pageId")
        private String pageId;
        @SerializedName("name")
        private String name;
        @SerializedName("selected")
        private Boolean selected;
        @SerializedName("inputDataSourceId")
        private String inputDataSourceId;

        /**
         * Leaves every field null; setters or addFromContentValues fill it afterwards, and
         * reflective creation such as Gson deserialization can use it.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Takes values in PROJECTION order, not in field order. The public overload with the
         * trailing int delegates here, and Builder.build calls that overload.
         */
        private Adapter(String filterGroupId, String pageId, String name, String dataSourceName, String dataSourceId, String inputDataSourceId, String filterGroupType, Boolean selected) {
            super(0);
            this.filterGroupId = filterGroupId;
            this.pageId = pageId;
            this.name = name;
            this.dataSourceName = dataSourceName;
            this.dataSourceId = dataSourceId;
            this.inputDataSourceId = inputDataSourceId;
            this.filterGroupType = filterGroupType;
            this.selected = selected;
        }

        // The trailing int argument is an unused marker.
        public Adapter(String filterGroupId, String pageId, String name, String dataSourceName, String dataSourceId, String inputDataSourceId, String filterGroupType, Boolean selected, int marker) {
            this(filterGroupId, pageId, name, dataSourceName, dataSourceId, inputDataSourceId, filterGroupType, selected);
        }

        @Override
        @Nullable
        public final String dataSourceId() {
            return this.dataSourceId;
        }

        @Override
        @Nullable
        public final String dataSourceName() {
            return this.dataSourceName;
        }

        @Override
        @Nullable
        public final String filterGroupId() {
            return this.filterGroupId;
        }

        @Override
        @Nullable
        public final String filterGroupType() {
            return this.filterGroupType;
        }

        /**
         * Returns null whatever has been set, because the record has no id field and setId
         * discards its argument.
         */
        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        @Override
        @Nullable
        public final String inputDataSourceId() {
            return this.inputDataSourceId;
        }

        @Override
        @Nullable
        public final String name() {
            return this.name;
        }

        @Override
        @Nullable
        public final String pageId() {
            return this.pageId;
        }

        @Override
        @Nullable
        public final Boolean selected() {
            return this.selected;
        }

        public final void setDataSourceId(String aDataSourceId) {
            this.dataSourceId = aDataSourceId;
        }

        public final void setDataSourceName(String aDataSourceName) {
            this.dataSourceName = aDataSourceName;
        }

        public final void setFilterGroupId(String aFilterGroupId) {
            this.filterGroupId = aFilterGroupId;
        }

        public final void setFilterGroupType(String aFilterGroupType) {
            this.filterGroupType = aFilterGroupType;
        }

        public final void setId(String aId) {
        }

        public final void setInputDataSourceId(String aInputDataSourceId) {
            this.inputDataSourceId = aInputDataSourceId;
        }

        public final void setName(String aName) {
            this.name = aName;
        }

        @Override
        public final void setPageId(String aPageId) {
            this.pageId = aPageId;
        }

        public final void setSelected(Boolean aSelected) {
            this.selected = aSelected;
        }

        public static Builder builder() {
            return new Builder(0);
        }

        /**
         * Snapshots any PageFilterGroup, for example a CursorProxy, by calling each of its eight
         * getters once. The new Adapter no longer depends on the source, so a cursor may move or
         * close afterwards.
         */
        public static Adapter copy(PageFilterGroup value) {
            return builder().filterGroupId(value.filterGroupId()).pageId(value.pageId()).name(value.name()).dataSourceName(value.dataSourceName()).dataSourceId(value.dataSourceId()).inputDataSourceId(value.inputDataSourceId()).filterGroupType(value.filterGroupType()).selected(value.selected()).build();
        }

        /**
         * Merges a ContentValues into this object. Only keys that are present overwrite fields, so
         * absent keys keep their current values, while a key present with a null value sets the
         * field to null.
         */
        public final void addFromContentValues(ContentValues aContentValues) {
            if (aContentValues.containsKey("filterGroupId")) {
                // The text keys must hold String values; any other stored type makes the cast
                // throw ClassCastException.
                this.filterGroupId = (String) aContentValues.get("filterGroupId");
            }
            if (aContentValues.containsKey("pageId")) {
                this.pageId = (String) aContentValues.get("pageId");
            }
            if (aContentValues.containsKey("name")) {
                this.name = (String) aContentValues.get("name");
            }
            if (aContentValues.containsKey("dataSourceName")) {
                this.dataSourceName = (String) aContentValues.get("dataSourceName");
            }
            if (aContentValues.containsKey("dataSourceId")) {
                this.dataSourceId = (String) aContentValues.get("dataSourceId");
            }
            if (aContentValues.containsKey("inputDataSourceId")) {
                this.inputDataSourceId = (String) aContentValues.get("inputDataSourceId");
            }
            if (aContentValues.containsKey("filterGroupType")) {
                this.filterGroupType = (String) aContentValues.get("filterGroupType");
            }
            if (aContentValues.containsKey("selected")) {
                // selected must be stored as a Boolean, as ContentValuesBuilder.selected stores
                // it. An Integer such as 1 or 0 under this key makes the cast throw
                // ClassCastException.
                this.selected = (Boolean) aContentValues.get("selected");
            }
        }

        /**
         * Builds ContentValues with a key only for each non-null field, so an object with just
         * filterGroupId and selected set yields two entries. Used for an update, it leaves the
         * other columns as they are instead of writing nulls.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = PageFilterGroupRecord.contentValuesBuilder();
            // Reassigning changes nothing, because every builder method returns the same builder.
            if (this.filterGroupId != null) {
                contentValuesBuilder = contentValuesBuilder.filterGroupId(this.filterGroupId);
            }
            if (this.pageId != null) {
                contentValuesBuilder = contentValuesBuilder.pageId(this.pageId);
            }
            if (this.name != null) {
                contentValuesBuilder = contentValuesBuilder.name(this.name);
            }
            if (this.dataSourceName != null) {
                contentValuesBuilder = contentValuesBuilder.dataSourceName(this.dataSourceName);
            }
            if (this.dataSourceId != null) {
                contentValuesBuilder = contentValuesBuilder.dataSourceId(this.dataSourceId);
            }
            if (this.inputDataSourceId != null) {
                contentValuesBuilder = contentValuesBuilder.inputDataSourceId(this.inputDataSourceId);
            }
            if (this.filterGroupType != null) {
                contentValuesBuilder = contentValuesBuilder.filterGroupType(this.filterGroupType);
            }
            if (this.selected != null) {
                contentValuesBuilder = contentValuesBuilder.selected(this.selected);
            }
            return contentValuesBuilder.build();
        }

        /**
         * Fluent alternative to the constructor; any field that is never set stays null in the
         * built Adapter.
         */
        public static final class Builder {
            private String dataSourceId;
            private String dataSourceName;
            private String filterGroupId;
            private String filterGroupType;
            private String inputDataSourceId;
            private String name;
            private String pageId;
            private Boolean selected;

            public Builder() {
            }

            // The int argument is an unused marker.
            public Builder(int marker) {
            }

            @NonNull
            public final Builder selected(Boolean selected) {
                this.selected = selected;
                return this;
            }

            @NonNull
            public final Builder filterGroupType(String filterGroupType) {
                this.filterGroupType = filterGroupType;
                return this;
            }

            @NonNull
            public final Builder inputDataSourceId(String inputDataSourceId) {
                this.inputDataSourceId = inputDataSourceId;
                return this;
            }

            @NonNull
            public final Builder dataSourceId(String dataSourceId) {
                this.dataSourceId = dataSourceId;
                return this;
            }

            @NonNull
            public final Builder dataSourceName(String dataSourceName) {
                this.dataSourceName = dataSourceName;
                return this;
            }

            @NonNull
            public final Builder name(String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public final Builder pageId(String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public final Builder filterGroupId(String filterGroupId) {
                this.filterGroupId = filterGroupId;
                return this;
            }

            /**
             * Each call creates a new Adapter from the builder's current fields, so one Builder
             * can produce several independent objects.
             */
            @NonNull
            public final Adapter build() {
                return new Adapter(this.filterGroupId, this.pageId, this.name, this.dataSourceName, this.dataSourceId, this.inputDataSourceId, this.filterGroupType, this.selected, 0);
            }
        }
    }

    /**
     * Read-only PageFilterGroup backed directly by a Cursor. It holds no values of its own and
     * never moves or closes the cursor, which stays owned by the caller.
     */
    public static final class CursorProxy implements PageFilterGroup {
        private final Cursor cursor;
        /**
         * Maps each column name to the index from getColumnIndex, including -1 for absent columns.
         * It may be shared with other proxies over cursors with the same layout.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        // The int argument is an unused marker.
        public CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache, int marker) {
            this(cursor, cachedColumnIndexCache);
        }

        private CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        /**
         * Asks the cursor only on the first request for a name and answers later requests from the
         * map. Example: the first dataSourceId() call stores its index, say 4, and every later
         * call using this map gets 4 without querying the cursor.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = this.cursor.getColumnIndex(columnName);
                // A missing column stores -1 too, so repeated reads of an absent column also skip
                // getColumnIndex and keep returning null.
                this.mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return this.mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String dataSourceId() {
            int columnIndex = lookupColumnIndexCached(Projections.dataSourceId());
            // Returns null instead of throwing when the column is absent, the cursor is closed,
            // the index is out of range, the cursor is past its last row, or the cell is SQL NULL.
            // The checks run left to right, so isNull is reached only when all earlier checks
            // pass.
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            // Reads the row at the moment of the call, so the result follows the cursor position.
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dataSourceName() {
            int columnIndex = lookupColumnIndexCached(Projections.dataSourceName());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String filterGroupId() {
            int columnIndex = lookupColumnIndexCached(Projections.filterGroupId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String filterGroupType() {
            int columnIndex = lookupColumnIndexCached(Projections.filterGroupType());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String inputDataSourceId() {
            int columnIndex = lookupColumnIndexCached(Projections.inputDataSourceId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String name() {
            int columnIndex = lookupColumnIndexCached(Projections.name());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String pageId() {
            int columnIndex = lookupColumnIndexCached(Projections.pageId());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            return this.cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean selected() {
            int columnIndex = lookupColumnIndexCached(Projections.selected());
            if (columnIndex == -1 || this.cursor.isClosed() || columnIndex >= this.cursor.getColumnCount() || this.cursor.getPosition() >= this.cursor.getCount() || this.cursor.isNull(columnIndex)) {
                return null;
            }
            // Reads the column as a short and maps any non-zero value to true: 1 gives true and 0
            // gives false. A NULL cell has already returned null above, so the Boolean keeps three
            // states.
            return this.cursor.getShort(columnIndex) != 0;
        }
    }
}
