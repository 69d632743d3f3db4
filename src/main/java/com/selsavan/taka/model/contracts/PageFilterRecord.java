/*
 * Moves one stored page filter row between three forms: an Android Cursor, a field-holding Adapter
 * object that Gson can also fill from JSON, and ContentValues for writes. Reading goes through
 * CursorProxy, which looks up each column by name, caches the index in a HashMap the caller may
 * supply, and converts the cell to String, Integer or Boolean. buildFromCursor copies those
 * answers into an Adapter, while wrapCursor returns the live proxy itself. Writing goes the other
 * way: Adapter.getContentValues feeds its non-null fields into a ContentValuesBuilder, and
 * addFromContentValues merges keys back into an Adapter. The same column name strings appear in
 * PROJECTION, the proxy lookups, the builder keys and Projections, so a renamed or added column
 * has to change in each place.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only static entry points and nested types. The column name strings shared by PROJECTION,
 * CursorProxy, ContentValuesBuilder and Projections are the contract between them.
 */
public final class PageFilterRecord {
    /**
     * Column names in the order a query would request them. The array is private and leaves the
     * class only as a copy from projection(), so no caller can reorder or overwrite the shared
     * list. It covers only the row-backed columns; values, filterGroupIds and isSlicer have no
     * entry here.
     */
    private static final String[] PROJECTION = {"column", "name", "uniqueId", "pageId", "operator", "columnDisplayName", "dataSourceId", "dataSourceName", "valuesJson", "cardId", "isEnabled", "isEditable", "type", "dataType", "isTemporary", "priority", "isCalculation", "selectedCards", "dateJoinColumn", "fiscal", "filterType", "cardURN", "sortOrder", "displayType", "aggregation", "aggregated", "lastModified", "isPersistent", "calculatedFieldId"};

    /**
     * Build an immutable copy of a pagefilter from a cursor pointing to an entry
     *
     * @param cursor A {@link Cursor} pointing to the entry.
     * @return A {@link PageFilter}
     */
    public static final PageFilter buildFromCursor(Cursor cursor) {
        // A new empty cache is made on every call, so each column name is resolved once through
        // cursor.getColumnIndex during this build, and the cache is then dropped.
        CursorProxy proxy = new CursorProxy(cursor, new HashMap<>());
        // Reads every column of the cursor's current row right away and stores the results, so the
        // returned object keeps its values after the cursor moves or closes. The three nulls fill
        // values, filterGroupIds and isSlicer, which the proxy cannot supply from a row.
        return new Adapter(proxy.column(), proxy.name(), proxy.uniqueId(), proxy.pageId(), proxy.operator(), proxy.columnDisplayName(), proxy.dataSourceId(), proxy.dataSourceName(), proxy.valuesJson(), proxy.cardId(), proxy.isEnabled(), proxy.isEditable(), proxy.type(), proxy.dataType(), proxy.isTemporary(), proxy.priority(), proxy.isCalculation(), proxy.selectedCards(), proxy.dateJoinColumn(), proxy.fiscal(), proxy.filterType(), proxy.cardURN(), proxy.sortOrder(), proxy.displayType(), proxy.aggregation(), proxy.aggregated(), proxy.lastModified(), proxy.isPersistent(), null, null, null, proxy.calculatedFieldId());
    }

    /**
     * Returns a wrapped {@link PageFilter} referring to the given
     * cursor.
     *
     * @param cursor The cursor to attach.
     * @return The {@link PageFilter} wrapping the cursor.
     */
    public static PageFilter wrapCursor(Cursor cursor) {
        // Unlike buildFromCursor, nothing is read here. Each accessor on the result queries the
        // cursor when it is called, so its answers follow the cursor's current position and become
        // null once the cursor is closed.
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * Returns a wrapped {@link PageFilter} referring to the given
     * cursor and using a cache to maintain previously looked up column
     * index values to speed up repeated calls.
     *
     * @param cursor        The cursor to attach.
     * @param cacheInstance The cache to store columnName -> columnIndex values in
     * @return The {@link PageFilter} wrapping the cursor.
     */
    public static PageFilter wrapCursor(Cursor cursor, HashMap cacheInstance) {
        // The map is used raw: keys are column names and values are Integer indexes. Share one map
        // only among cursors with the same column layout, because an index cached for one layout
        // would be reused for another. Names the cursor lacks are cached as -1 as well.
        return new CursorProxy(cursor, cacheInstance);
    }

    /**
     * Build an immutable copy of a PageFilter from a cursor pointing to an entry
     *
     * Passes along a specific cache reference, useful if it's desired to pass the same
     * reference over many calls to this as the columnIndexCache will need to be re-created
     * if a cache isn't passed in (to avoid a new column index look up in the cursor on each call!)
     *
     * @param cursor A {@link Cursor} pointing to the entry.
     * @param cacheInstance The cache to store columnName -> columnIndex values in
     * @return A {@link PageFilter}
     */
    public static final PageFilter buildFromCursor(Cursor cursor, HashMap cacheInstance) {
        // Reads the same way as the single-argument form, but lookups go to the passed map. When
        // many rows are built from one cursor, each name reaches getColumnIndex only the first
        // time.
        CursorProxy proxy = new CursorProxy(cursor, cacheInstance);
        // The copy captures one row. A caller walking a cursor calls this once per position, so a
        // three-row cursor gives three independent Adapter objects.
        return new Adapter(proxy.column(), proxy.name(), proxy.uniqueId(), proxy.pageId(), proxy.operator(), proxy.columnDisplayName(), proxy.dataSourceId(), proxy.dataSourceName(), proxy.valuesJson(), proxy.cardId(), proxy.isEnabled(), proxy.isEditable(), proxy.type(), proxy.dataType(), proxy.isTemporary(), proxy.priority(), proxy.isCalculation(), proxy.selectedCards(), proxy.dateJoinColumn(), proxy.fiscal(), proxy.filterType(), proxy.cardURN(), proxy.sortOrder(), proxy.displayType(), proxy.aggregation(), proxy.aggregated(), proxy.lastModified(), proxy.isPersistent(), null, null, null, proxy.calculatedFieldId());
    }

    /**
     * Return a {@link ContentValuesBuilder} which is a convenience wrapper on {@link
     * android.content.ContentValues} for working with PageFilter columns.
     *
     * @return ContentValuesBuilder helper which can be used to mutate PageFilter columns.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        // Each call returns a new builder with its own empty ContentValues, so two callers never
        // write into the same map.
        return new ContentValuesBuilder();
    }

    /**
     * Return the projection array of all the columns in a PageFilter.
     *
     * @return the projection array of all the columns in a PageFilter.
     */
    public static String[] projection() {
        // Copying leaves the shared PROJECTION untouched even if the caller sorts or edits the
        // returned array.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }
    /**
     * Live, read-only view of the cursor's current row. Every accessor resolves its column index
     * through the cache and checks that the index and cell are usable before reading. A missing
     * column, closed cursor, past-the-end position or SQL NULL therefore comes back as null
     * instead of an exception.
     */
    public static final class CursorProxy
        implements PageFilter {
        /**
         * The proxy never moves or closes this cursor, so its position and lifetime stay with
         * whoever supplied it.
         */
        private final Cursor cursor;

        /**
         * Maps column name to index and may be shared with other proxies and with the caller. This
         * class only adds entries to it and never removes them.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Boolean columns are read as numbers: the short is compared with zero, so 1 gives true, 0
         * gives false, and a value such as 2 also gives true. A NULL cell gives null, not false.
         */
        @Override
        @Nullable
        public final Boolean aggregated() {
            int columnIndex = lookupColumnIndexCached("aggregated");
            // Each check runs before isNull and the read. -1 is what getColumnIndex returns for a
            // name the cursor lacks. The count check turns away a position at or past the end:
            // position 3 in a three-row cursor fails 3 < 3, so the result is null.
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                // Because the test is against zero rather than one, any non-zero stored number
                // counts as true.
                return (cursor.getShort(columnIndex) != 0);
            }
            // Reached for a missing column, a closed cursor, an out-of-range position or a NULL
            // cell alike, so null here does not say which of these happened.
            return null;
        }

        /**
         * Text columns are returned exactly as stored through getString, with no trimming or
         * conversion.
         */
        @Override
        @Nullable
        public final String aggregation() {
            int columnIndex = lookupColumnIndexCached("aggregation");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                // getString is only reached for a non-NULL cell, because the guard above has
                // already turned NULL away.
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Last entry of PROJECTION. A cursor queried with a projection that leaves this column out
         * gets -1 from the lookup, so this accessor returns null.
         */
        @Override
        @Nullable
        public final String calculatedFieldId() {
            int columnIndex = lookupColumnIndexCached("calculatedFieldId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Read like the other text columns. The first call stores the index for "cardId" in the
         * cache, and later proxies sharing that map reuse it.
         */
        @Override
        @Nullable
        public final String cardId() {
            int columnIndex = lookupColumnIndexCached("cardId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String cardURN() {
            int columnIndex = lookupColumnIndexCached("cardURN");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Looked up under the literal key "column", which is the first entry of PROJECTION.
         */
        @Override
        @Nullable
        public final String column() {
            int columnIndex = lookupColumnIndexCached("column");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * A display string read as stored. Null means either the column is absent from the
         * projection or the cell is NULL.
         */
        @Override
        @Nullable
        public final String columnDisplayName() {
            int columnIndex = lookupColumnIndexCached("columnDisplayName");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Read through the same guarded path as every other text column of the row.
         */
        @Override
        @Nullable
        public final String dataSourceId() {
            int columnIndex = lookupColumnIndexCached("dataSourceId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String dataSourceName() {
            int columnIndex = lookupColumnIndexCached("dataSourceName");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Returned as raw text; this class does not interpret the value.
         */
        @Override
        @Nullable
        public final String dataType() {
            int columnIndex = lookupColumnIndexCached("dataType");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Returned as stored. The proxy does not check whether the named column exists anywhere
         * else.
         */
        @Override
        @Nullable
        public final String dateJoinColumn() {
            int columnIndex = lookupColumnIndexCached("dateJoinColumn");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String displayType() {
            int columnIndex = lookupColumnIndexCached("displayType");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * No row column backs this value, so the proxy returns null for every row. Only an Adapter
         * filled by Gson, the Builder or a setter carries these ids.
         */
        @Override
        @Nullable
        public final Integer[] filterGroupIds() {
            return null;
        }

        /**
         * Text read as stored. Any interpretation of the value happens outside this class.
         */
        @Override
        @Nullable
        public final String filterType() {
            int columnIndex = lookupColumnIndexCached("filterType");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Uses the same number-to-Boolean rule as aggregated: a non-zero short means true.
         */
        @Override
        @Nullable
        public final Boolean fiscal() {
            int columnIndex = lookupColumnIndexCached("fiscal");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        /**
         * Same numeric rule: a stored 0 gives false, any other number gives true, and NULL gives
         * null.
         */
        @Override
        @Nullable
        public final Boolean isCalculation() {
            int columnIndex = lookupColumnIndexCached("isCalculation");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        /**
         * A NULL cell gives null rather than false, so callers have to choose a default
         * themselves.
         */
        @Override
        @Nullable
        public final Boolean isEditable() {
            int columnIndex = lookupColumnIndexCached("isEditable");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        /**
         * Boolean read by comparing the stored short with zero.
         */
        @Override
        @Nullable
        public final Boolean isEnabled() {
            int columnIndex = lookupColumnIndexCached("isEnabled");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        @Override
        @Nullable
        public final Boolean isPersistent() {
            int columnIndex = lookupColumnIndexCached("isPersistent");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        /**
         * Like filterGroupIds and values, this has no cursor column, so it is null for every row.
         */
        @Override
        @Nullable
        public final Boolean isSlicer() {
            return null;
        }

        /**
         * Boolean read by comparison with zero. Null means missing or NULL, not false.
         */
        @Override
        @Nullable
        public final Boolean isTemporary() {
            int columnIndex = lookupColumnIndexCached("isTemporary");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return (cursor.getShort(columnIndex) != 0);
            }
            return null;
        }

        /**
         * Read with getInt, so the stored number comes back as a 32-bit int. A NULL cell gives
         * null rather than 0.
         */
        @Override
        @Nullable
        public final Integer lastModified() {
            int columnIndex = lookupColumnIndexCached("lastModified");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        /**
         * Read under the literal key "name" through the shared cache.
         */
        @Override
        @Nullable
        public final String name() {
            int columnIndex = lookupColumnIndexCached("name");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String operator() {
            int columnIndex = lookupColumnIndexCached("operator");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Only a reader. The Adapter setPageId has no cursor counterpart, so a proxy cannot change
         * the row.
         */
        @Override
        @Nullable
        public final String pageId() {
            int columnIndex = lookupColumnIndexCached("pageId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Integer columns use getInt and box the result. Null means the cell was NULL or
         * unreadable, and callers must tell that apart from a priority of 0.
         */
        @Override
        @Nullable
        public final Integer priority() {
            int columnIndex = lookupColumnIndexCached("priority");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        /**
         * Returned as one text value; no splitting into separate items happens here.
         */
        @Override
        @Nullable
        public final String selectedCards() {
            int columnIndex = lookupColumnIndexCached("selectedCards");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Boxed like priority, so an unordered row reads as null rather than 0.
         */
        @Override
        @Nullable
        public final Integer sortOrder() {
            int columnIndex = lookupColumnIndexCached("sortOrder");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getInt(columnIndex);
            }
            return null;
        }

        @Override
        @Nullable
        public final String type() {
            int columnIndex = lookupColumnIndexCached("type");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * Read as text through the guarded path. No uniqueness is checked here.
         */
        @Override
        @Nullable
        public final String uniqueId() {
            int columnIndex = lookupColumnIndexCached("uniqueId");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * The row holds only the valuesJson text, so this array is null for every row read through
         * a cursor.
         */
        @Override
        @Nullable
        public final String[] values() {
            return null;
        }

        /**
         * Returns the stored text without parsing it.
         */
        @Override
        @Nullable
        public final String valuesJson() {
            int columnIndex = lookupColumnIndexCached("valuesJson");
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                return cursor.getString(columnIndex);
            }
            return null;
        }

        /**
         * The trailing int is ignored.
         */
        public CursorProxy(Cursor myCursor, HashMap cache, int unused) {
            // Forwards to the private constructor, which is the only place the two fields are set.
            this(myCursor, cache);
        }

        /**
         * Private, so outside code reaches the two-argument form only through wrapCursor,
         * buildFromCursor or the public overload.
         */
        private CursorProxy(Cursor myCursor, HashMap cache) {
            cursor = myCursor;
            mCachedColumnIndexCache = cache;
        }

        /**
         * Stores the result of getColumnIndex: the first lookup of a name records its index,
         * including -1 for a missing column, and later lookups return the stored value without
         * touching the cursor. The raw map value is unboxed with an int cast, so a non-Integer
         * value a caller put under that name would throw ClassCastException.
         */
        private int lookupColumnIndexCached(String myColumnName) { if(mCachedColumnIndexCache.containsKey(myColumnName)) { return (int) mCachedColumnIndexCache.get(myColumnName); } else { int columnIndex = cursor.getColumnIndex(myColumnName); mCachedColumnIndexCache.put(myColumnName, columnIndex); return columnIndex; } }
    }

        /**
         * Mutable, field-backed PageFilter. Gson fills it from JSON through the SerializedName
         * fields and the no-argument constructor. The Builder and copy create it from values or
         * from another PageFilter. getContentValues and addFromContentValues move its fields to
         * and from ContentValues. Unlike CursorProxy, it also holds values, filterGroupIds and
         * isSlicer.
         */
        public static final class Adapter
            extends com.selsavan.taka.model.jsonadapters.ResponseAdapter
            implements PageFilter {
            /**
             * Each SerializedName repeats the column name, so JSON keys, ContentValues keys and
             * cursor columns share one spelling.
             */
            @com.google.gson.annotations.SerializedName(value = "column")
            private String column;

            @com.google.gson.annotations.SerializedName(value = "name")
            private String name;

            @com.google.gson.annotations.SerializedName(value = "uniqueId")
            private String uniqueId;

            @com.google.gson.annotations.SerializedName(value = "pageId")
            private String pageId;

            @com.google.gson.annotations.SerializedName(value = "operator")
            private String operator;

            @com.google.gson.annotations.SerializedName(value = "columnDisplayName")
            private String columnDisplayName;

            @com.google.gson.annotations.SerializedName(value = "dataSourceId")
            private String dataSourceId;

            @com.google.gson.annotations.SerializedName(value = "dataSourceName")
            private String dataSourceName;

            @com.google.gson.annotations.SerializedName(value = "valuesJson")
            private String valuesJson;

            @com.google.gson.annotations.SerializedName(value = "cardId")
            private String cardId;

            /**
             * Boxed types keep null distinct from false. An absent JSON key stays null and is then
             * skipped by getContentValues.
             */
            @com.google.gson.annotations.SerializedName(value = "isEnabled")
            private Boolean isEnabled;

            @com.google.gson.annotations.SerializedName(value = "isEditable")
            private Boolean isEditable;

            @com.google.gson.annotations.SerializedName(value = "type")
            private String type;

            @com.google.gson.annotations.SerializedName(value = "dataType")
            private String dataType;

            @com.google.gson.annotations.SerializedName(value = "isTemporary")
            private Boolean isTemporary;

            /**
             * Integer rather than int for the same reason: null means no value, not 0.
             */
            @com.google.gson.annotations.SerializedName(value = "priority")
            private Integer priority;

            @com.google.gson.annotations.SerializedName(value = "isCalculation")
            private Boolean isCalculation;

            @com.google.gson.annotations.SerializedName(value = "selectedCards")
            private String selectedCards;

            @com.google.gson.annotations.SerializedName(value = "dateJoinColumn")
            private String dateJoinColumn;

            @com.google.gson.annotations.SerializedName(value = "fiscal")
            private Boolean fiscal;

            @com.google.gson.annotations.SerializedName(value = "filterType")
            private String filterType;

            @com.google.gson.annotations.SerializedName(value = "cardURN")
            private String cardURN;

            @com.google.gson.annotations.SerializedName(value = "sortOrder")
            private Integer sortOrder;

            @com.google.gson.annotations.SerializedName(value = "displayType")
            private String displayType;

            @com.google.gson.annotations.SerializedName(value = "aggregation")
            private String aggregation;

            @com.google.gson.annotations.SerializedName(value = "aggregated")
            private Boolean aggregated;

            @com.google.gson.annotations.SerializedName(value = "lastModified")
            private Integer lastModified;

            @com.google.gson.annotations.SerializedName(value = "isPersistent")
            private Boolean isPersistent;

            /**
             * JSON-only: no ContentValues key or cursor column exists for this field. It survives
             * Gson and copy but not a write to and read from the database through this class.
             */
            @com.google.gson.annotations.SerializedName(value = "values")
            private String[] values;

            /**
             * Also JSON-only, and also left out of getContentValues.
             */
            @com.google.gson.annotations.SerializedName(value = "filterGroupIds")
            private Integer[] filterGroupIds;

            /**
             * The third JSON-only field. Cursor reads give null for it.
             */
            @com.google.gson.annotations.SerializedName(value = "isSlicer")
            private Boolean isSlicer;

            @com.google.gson.annotations.SerializedName(value = "calculatedFieldId")
            private String calculatedFieldId;

            /**
             * Stores every argument as given, with no defaults or checks. Arrays are kept by
             * reference, so later changes to a passed array show through values() and
             * filterGroupIds().
             */
            private Adapter(String column, String name, String uniqueId, String pageId, String operator, String columnDisplayName, String dataSourceId, String dataSourceName, String valuesJson, String cardId, Boolean isEnabled, Boolean isEditable, String type, String dataType, Boolean isTemporary, Integer priority, Boolean isCalculation, String selectedCards, String dateJoinColumn, Boolean fiscal, String filterType, String cardURN, Integer sortOrder, String displayType, String aggregation, Boolean aggregated, Integer lastModified, Boolean isPersistent, String[] values, Integer[] filterGroupIds, Boolean isSlicer, String calculatedFieldId) {
                super(0);
                this.column = column;
                this.name = name;
                this.uniqueId = uniqueId;
                this.pageId = pageId;
                this.operator = operator;
                this.columnDisplayName = columnDisplayName;
                this.dataSourceId = dataSourceId;
                this.dataSourceName = dataSourceName;
                this.valuesJson = valuesJson;
                this.cardId = cardId;
                this.isEnabled = isEnabled;
                this.isEditable = isEditable;
                this.type = type;
                this.dataType = dataType;
                this.isTemporary = isTemporary;
                this.priority = priority;
                this.isCalculation = isCalculation;
                this.selectedCards = selectedCards;
                this.dateJoinColumn = dateJoinColumn;
                this.fiscal = fiscal;
                this.filterType = filterType;
                this.cardURN = cardURN;
                this.sortOrder = sortOrder;
                this.displayType = displayType;
                this.aggregation = aggregation;
                this.aggregated = aggregated;
                this.lastModified = lastModified;
                this.isPersistent = isPersistent;
                this.values = values;
                this.filterGroupIds = filterGroupIds;
                this.isSlicer = isSlicer;
                this.calculatedFieldId = calculatedFieldId;
            }

            /**
             * The trailing int is ignored.
             */
            public Adapter(String column, String name, String uniqueId, String pageId, String operator, String columnDisplayName, String dataSourceId, String dataSourceName, String valuesJson, String cardId, Boolean isEnabled, Boolean isEditable, String type, String dataType, Boolean isTemporary, Integer priority, Boolean isCalculation, String selectedCards, String dateJoinColumn, Boolean fiscal, String filterType, String cardURN, Integer sortOrder, String displayType, String aggregation, Boolean aggregated, Integer lastModified, Boolean isPersistent, String[] values, Integer[] filterGroupIds, Boolean isSlicer, String calculatedFieldId, int unused) {
                // Forwards every value, in the same order, to the private constructor.
                this(column, name, uniqueId, pageId, operator, columnDisplayName, dataSourceId, dataSourceName, valuesJson, cardId, isEnabled, isEditable, type, dataType, isTemporary, priority, isCalculation, selectedCards, dateJoinColumn, fiscal, filterType, cardURN, sortOrder, displayType, aggregation, aggregated, lastModified, isPersistent, values, filterGroupIds, isSlicer, calculatedFieldId);
            }

            /**
             * Leaves every field null. Gson can create the object through this constructor and
             * then assign the annotated fields.
             */
            public Adapter() {
                super(0);
            }

            /**
             * Collects values one at a time. A setter that is never called leaves its field null
             * in the built Adapter, and calling a setter twice keeps the last value.
             */
            public static final class Builder {
                private String column;

                private String name;

                private String uniqueId;

                private String pageId;

                private String operator;

                private String columnDisplayName;

                private String dataSourceId;

                private String dataSourceName;

                private String valuesJson;

                private String cardId;

                private Boolean isEnabled;

                private Boolean isEditable;

                private String type;

                private String dataType;

                private Boolean isTemporary;

                private Integer priority;

                private Boolean isCalculation;

                private String selectedCards;

                private String dateJoinColumn;

                private Boolean fiscal;

                private String filterType;

                private String cardURN;

                private Integer sortOrder;

                private String displayType;

                private String aggregation;

                private Boolean aggregated;

                private Integer lastModified;

                private Boolean isPersistent;

                private String[] values;

                private Integer[] filterGroupIds;

                private Boolean isSlicer;

                private String calculatedFieldId;

                /**
                 * Each setter assigns its field and returns this so calls can be chained, as copy
                 * does.
                 */
                @NonNull
                public final Builder column(String column) {
                    this.column = column;
                    return this;
                }

                @NonNull
                public final Builder name(String name) {
                    this.name = name;
                    return this;
                }

                @NonNull
                public final Builder uniqueId(String uniqueId) {
                    this.uniqueId = uniqueId;
                    return this;
                }

                @NonNull
                public final Builder pageId(String pageId) {
                    this.pageId = pageId;
                    return this;
                }

                @NonNull
                public final Builder operator(String operator) {
                    this.operator = operator;
                    return this;
                }

                @NonNull
                public final Builder columnDisplayName(String columnDisplayName) {
                    this.columnDisplayName = columnDisplayName;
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
                public final Builder valuesJson(String valuesJson) {
                    this.valuesJson = valuesJson;
                    return this;
                }

                @NonNull
                public final Builder cardId(String cardId) {
                    this.cardId = cardId;
                    return this;
                }

                @NonNull
                public final Builder isEnabled(Boolean isEnabled) {
                    this.isEnabled = isEnabled;
                    return this;
                }

                @NonNull
                public final Builder isEditable(Boolean isEditable) {
                    this.isEditable = isEditable;
                    return this;
                }

                @NonNull
                public final Builder type(String type) {
                    this.type = type;
                    return this;
                }

                @NonNull
                public final Builder dataType(String dataType) {
                    this.dataType = dataType;
                    return this;
                }

                @NonNull
                public final Builder isTemporary(Boolean isTemporary) {
                    this.isTemporary = isTemporary;
                    return this;
                }

                @NonNull
                public final Builder priority(Integer priority) {
                    this.priority = priority;
                    return this;
                }

                @NonNull
                public final Builder isCalculation(Boolean isCalculation) {
                    this.isCalculation = isCalculation;
                    return this;
                }

                @NonNull
                public final Builder selectedCards(String selectedCards) {
                    this.selectedCards = selectedCards;
                    return this;
                }

                @NonNull
                public final Builder dateJoinColumn(String dateJoinColumn) {
                    this.dateJoinColumn = dateJoinColumn;
                    return this;
                }

                @NonNull
                public final Builder fiscal(Boolean fiscal) {
                    this.fiscal = fiscal;
                    return this;
                }

                @NonNull
                public final Builder filterType(String filterType) {
                    this.filterType = filterType;
                    return this;
                }

                @NonNull
                public final Builder cardURN(String cardURN) {
                    this.cardURN = cardURN;
                    return this;
                }

                @NonNull
                public final Builder sortOrder(Integer sortOrder) {
                    this.sortOrder = sortOrder;
                    return this;
                }

                @NonNull
                public final Builder displayType(String displayType) {
                    this.displayType = displayType;
                    return this;
                }

                @NonNull
                public final Builder aggregation(String aggregation) {
                    this.aggregation = aggregation;
                    return this;
                }

                @NonNull
                public final Builder aggregated(Boolean aggregated) {
                    this.aggregated = aggregated;
                    return this;
                }

                @NonNull
                public final Builder lastModified(Integer lastModified) {
                    this.lastModified = lastModified;
                    return this;
                }

                @NonNull
                public final Builder isPersistent(Boolean isPersistent) {
                    this.isPersistent = isPersistent;
                    return this;
                }

                /**
                 * The array is stored by reference, not copied, so edits made to it after this
                 * call still reach the built Adapter.
                 */
                @NonNull
                public final Builder values(String[] values) {
                    this.values = values;
                    return this;
                }

                /**
                 * Also kept by reference. Builders and Adapters made from it share the same array.
                 */
                @NonNull
                public final Builder filterGroupIds(Integer[] filterGroupIds) {
                    this.filterGroupIds = filterGroupIds;
                    return this;
                }

                @NonNull
                public final Builder isSlicer(Boolean isSlicer) {
                    this.isSlicer = isSlicer;
                    return this;
                }

                @NonNull
                public final Builder calculatedFieldId(String calculatedFieldId) {
                    this.calculatedFieldId = calculatedFieldId;
                    return this;
                }

                public Builder() { }

                /**
                 * The int is ignored.
                 */
                public Builder(int unused) { }

                /**
                 * Can be called more than once. Each call makes a new Adapter from the builder's
                 * current fields, but array fields are shared by reference between those Adapters.
                 */
                @NonNull
                public final Adapter build() {
                    return new Adapter(column, name, uniqueId, pageId, operator, columnDisplayName, dataSourceId, dataSourceName, valuesJson, cardId, isEnabled, isEditable, type, dataType, isTemporary, priority, isCalculation, selectedCards, dateJoinColumn, fiscal, filterType, cardURN, sortOrder, displayType, aggregation, aggregated, lastModified, isPersistent, values, filterGroupIds, isSlicer, calculatedFieldId);
                }
            }

            /**
             * Same as new Builder(); every field starts null.
             */
            public static Builder builder() {
                return new Builder();
            }

            /**
             * Reads each accessor of source once and rebuilds the result as an Adapter. Given a
             * CursorProxy, this takes a snapshot of the current row, detaching it from the live
             * cursor. Given an Adapter, the two array fields are shared by reference, not cloned.
             */
            public static Adapter copy(PageFilter source) {
                return new Builder().column(source.column()).name(source.name()).uniqueId(source.uniqueId()).pageId(source.pageId()).operator(source.operator()).columnDisplayName(source.columnDisplayName()).dataSourceId(source.dataSourceId()).dataSourceName(source.dataSourceName()).valuesJson(source.valuesJson()).cardId(source.cardId()).isEnabled(source.isEnabled()).isEditable(source.isEditable()).type(source.type()).dataType(source.dataType()).isTemporary(source.isTemporary()).priority(source.priority()).isCalculation(source.isCalculation()).selectedCards(source.selectedCards()).dateJoinColumn(source.dateJoinColumn()).fiscal(source.fiscal()).filterType(source.filterType()).cardURN(source.cardURN()).sortOrder(source.sortOrder()).displayType(source.displayType()).aggregation(source.aggregation()).aggregated(source.aggregated()).lastModified(source.lastModified()).isPersistent(source.isPersistent()).values(source.values()).filterGroupIds(source.filterGroupIds()).isSlicer(source.isSlicer()).calculatedFieldId(source.calculatedFieldId()).build();
            }

            /**
             * Puts only non-null fields, so the result carries just the columns that hold a value:
             * an Adapter with only name and priority set yields a map with two keys. A null field
             * is left out rather than written as NULL. values, filterGroupIds and isSlicer are not
             * included under any condition.
             */
            @Override
            public final ContentValues getContentValues() {
                // A fresh builder on each call, so the returned ContentValues is not shared
                // between calls.
                ContentValuesBuilder builder = contentValuesBuilder();
                if (this.column != null) { builder = builder.column(this.column); }
                if (this.name != null) { builder = builder.name(this.name); }
                if (this.uniqueId != null) { builder = builder.uniqueId(this.uniqueId); }
                if (this.pageId != null) { builder = builder.pageId(this.pageId); }
                if (this.operator != null) { builder = builder.operator(this.operator); }
                if (this.columnDisplayName != null) { builder = builder.columnDisplayName(this.columnDisplayName); }
                if (this.dataSourceId != null) { builder = builder.dataSourceId(this.dataSourceId); }
                if (this.dataSourceName != null) { builder = builder.dataSourceName(this.dataSourceName); }
                if (this.valuesJson != null) { builder = builder.valuesJson(this.valuesJson); }
                if (this.cardId != null) { builder = builder.cardId(this.cardId); }
                // Put as a Boolean object, the type addFromContentValues casts this key back to.
                if (this.isEnabled != null) { builder = builder.isEnabled(this.isEnabled); }
                if (this.isEditable != null) { builder = builder.isEditable(this.isEditable); }
                if (this.type != null) { builder = builder.type(this.type); }
                if (this.dataType != null) { builder = builder.dataType(this.dataType); }
                if (this.isTemporary != null) { builder = builder.isTemporary(this.isTemporary); }
                if (this.priority != null) { builder = builder.priority(this.priority); }
                if (this.isCalculation != null) { builder = builder.isCalculation(this.isCalculation); }
                if (this.selectedCards != null) { builder = builder.selectedCards(this.selectedCards); }
                if (this.dateJoinColumn != null) { builder = builder.dateJoinColumn(this.dateJoinColumn); }
                if (this.fiscal != null) { builder = builder.fiscal(this.fiscal); }
                if (this.filterType != null) { builder = builder.filterType(this.filterType); }
                if (this.cardURN != null) { builder = builder.cardURN(this.cardURN); }
                if (this.sortOrder != null) { builder = builder.sortOrder(this.sortOrder); }
                if (this.displayType != null) { builder = builder.displayType(this.displayType); }
                if (this.aggregation != null) { builder = builder.aggregation(this.aggregation); }
                if (this.aggregated != null) { builder = builder.aggregated(this.aggregated); }
                if (this.lastModified != null) { builder = builder.lastModified(this.lastModified); }
                if (this.isPersistent != null) { builder = builder.isPersistent(this.isPersistent); }
                if (this.calculatedFieldId != null) { builder = builder.calculatedFieldId(this.calculatedFieldId); }
                // build returns the builder's own map. Once this method returns, no other
                // reference to that map exists.
                return builder.build();
            }

            /**
             * Merges rather than replaces. A key absent from values leaves its field unchanged,
             * while a key present with a null value sets the field to null. Each value is cast to
             * the field's type, so the map must hold String, Boolean or Integer under the matching
             * key; a Long under "priority", for instance, throws ClassCastException.
             */
            public final void addFromContentValues(ContentValues values) {
                // Checking containsKey first is what tells an absent key, which leaves the field
                // alone, apart from an explicit null, which clears it.
                if (values.containsKey("column")) {
                    this.column = (String) values.get("column");
                }
                if (values.containsKey("name")) {
                    this.name = (String) values.get("name");
                }
                if (values.containsKey("uniqueId")) {
                    this.uniqueId = (String) values.get("uniqueId");
                }
                if (values.containsKey("pageId")) {
                    this.pageId = (String) values.get("pageId");
                }
                if (values.containsKey("operator")) {
                    this.operator = (String) values.get("operator");
                }
                if (values.containsKey("columnDisplayName")) {
                    this.columnDisplayName = (String) values.get("columnDisplayName");
                }
                if (values.containsKey("dataSourceId")) {
                    this.dataSourceId = (String) values.get("dataSourceId");
                }
                if (values.containsKey("dataSourceName")) {
                    this.dataSourceName = (String) values.get("dataSourceName");
                }
                if (values.containsKey("valuesJson")) {
                    this.valuesJson = (String) values.get("valuesJson");
                }
                if (values.containsKey("cardId")) {
                    this.cardId = (String) values.get("cardId");
                }
                // Booleans have to arrive as Boolean objects, as ContentValuesBuilder puts them. A
                // number such as 1 under this key would fail the cast.
                if (values.containsKey("isEnabled")) {
                    this.isEnabled = (Boolean) values.get("isEnabled");
                }
                if (values.containsKey("isEditable")) {
                    this.isEditable = (Boolean) values.get("isEditable");
                }
                if (values.containsKey("type")) {
                    this.type = (String) values.get("type");
                }
                if (values.containsKey("dataType")) {
                    this.dataType = (String) values.get("dataType");
                }
                if (values.containsKey("isTemporary")) {
                    this.isTemporary = (Boolean) values.get("isTemporary");
                }
                // Integer cast: the value must have been put as an Integer, as
                // ContentValuesBuilder.priority does.
                if (values.containsKey("priority")) {
                    this.priority = (Integer) values.get("priority");
                }
                if (values.containsKey("isCalculation")) {
                    this.isCalculation = (Boolean) values.get("isCalculation");
                }
                if (values.containsKey("selectedCards")) {
                    this.selectedCards = (String) values.get("selectedCards");
                }
                if (values.containsKey("dateJoinColumn")) {
                    this.dateJoinColumn = (String) values.get("dateJoinColumn");
                }
                if (values.containsKey("fiscal")) {
                    this.fiscal = (Boolean) values.get("fiscal");
                }
                if (values.containsKey("filterType")) {
                    this.filterType = (String) values.get("filterType");
                }
                if (values.containsKey("cardURN")) {
                    this.cardURN = (String) values.get("cardURN");
                }
                if (values.containsKey("sortOrder")) {
                    this.sortOrder = (Integer) values.get("sortOrder");
                }
                if (values.containsKey("displayType")) {
                    this.displayType = (String) values.get("displayType");
                }
                if (values.containsKey("aggregation")) {
                    this.aggregation = (String) values.get("aggregation");
                }
                if (values.containsKey("aggregated")) {
                    this.aggregated = (Boolean) values.get("aggregated");
                }
                // Same Integer requirement as priority. A timestamp put as a Long would fail the
                // cast.
                if (values.containsKey("lastModified")) {
                    this.lastModified = (Integer) values.get("lastModified");
                }
                if (values.containsKey("isPersistent")) {
                    this.isPersistent = (Boolean) values.get("isPersistent");
                }
                // Last key read. values, filterGroupIds and isSlicer are not taken from
                // ContentValues.
                if (values.containsKey("calculatedFieldId")) {
                    this.calculatedFieldId = (String) values.get("calculatedFieldId");
                }
            }

            /**
             * Plain setters overwrite one field with no checks. Null is accepted and is then left
             * out by getContentValues.
             */
            public final void setColumn(String column) {
                this.column = column;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setUniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
            }

            public final void setOperator(String operator) {
                this.operator = operator;
            }

            public final void setColumnDisplayName(String columnDisplayName) {
                this.columnDisplayName = columnDisplayName;
            }

            public final void setDataSourceId(String dataSourceId) {
                this.dataSourceId = dataSourceId;
            }

            public final void setDataSourceName(String dataSourceName) {
                this.dataSourceName = dataSourceName;
            }

            public final void setValuesJson(String valuesJson) {
                this.valuesJson = valuesJson;
            }

            public final void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public final void setIsEnabled(Boolean isEnabled) {
                this.isEnabled = isEnabled;
            }

            public final void setIsEditable(Boolean isEditable) {
                this.isEditable = isEditable;
            }

            public final void setType(String type) {
                this.type = type;
            }

            public final void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public final void setIsTemporary(Boolean isTemporary) {
                this.isTemporary = isTemporary;
            }

            public final void setPriority(Integer priority) {
                this.priority = priority;
            }

            public final void setIsCalculation(Boolean isCalculation) {
                this.isCalculation = isCalculation;
            }

            public final void setSelectedCards(String selectedCards) {
                this.selectedCards = selectedCards;
            }

            public final void setDateJoinColumn(String dateJoinColumn) {
                this.dateJoinColumn = dateJoinColumn;
            }

            public final void setFiscal(Boolean fiscal) {
                this.fiscal = fiscal;
            }

            public final void setFilterType(String filterType) {
                this.filterType = filterType;
            }

            public final void setCardURN(String cardURN) {
                this.cardURN = cardURN;
            }

            public final void setSortOrder(Integer sortOrder) {
                this.sortOrder = sortOrder;
            }

            public final void setDisplayType(String displayType) {
                this.displayType = displayType;
            }

            public final void setAggregation(String aggregation) {
                this.aggregation = aggregation;
            }

            public final void setAggregated(Boolean aggregated) {
                this.aggregated = aggregated;
            }

            public final void setLastModified(Integer lastModified) {
                this.lastModified = lastModified;
            }

            public final void setIsPersistent(Boolean isPersistent) {
                this.isPersistent = isPersistent;
            }

            /**
             * Stored by reference and not part of getContentValues.
             */
            public final void setValues(String[] values) {
                this.values = values;
            }

            public final void setFilterGroupIds(Integer[] filterGroupIds) {
                this.filterGroupIds = filterGroupIds;
            }

            /**
             * Kept only in memory and in JSON. No ContentValues key carries it.
             */
            public final void setIsSlicer(Boolean isSlicer) {
                this.isSlicer = isSlicer;
            }

            public final void setCalculatedFieldId(String calculatedFieldId) {
                this.calculatedFieldId = calculatedFieldId;
            }

            /**
             * The id is not stored.
             */
            public final void setId(String id) {}

            /**
             * Returns null on every call, regardless of any setId call.
             */
            @Override
            @Nullable
            public final String getId() {
                return null;
            }

            /**
             * Accessors return the stored field directly, without the cursor checks CursorProxy
             * needs.
             */
            @Override
            @Nullable
            public final String column() {
                return column;
            }

            @Override
            @Nullable
            public final String name() {
                return name;
            }

            @Override
            @Nullable
            public final String uniqueId() {
                return uniqueId;
            }

            @Override
            @Nullable
            public final String pageId() {
                return pageId;
            }

            /**
             * Overrides a PageFilter method, so this setter can be reached through the interface
             * type, not only through Adapter.
             */
            @Override
            public final void setPageId(String _pageId) {
                pageId = _pageId;
            }

            @Override
            @Nullable
            public final String operator() {
                return operator;
            }

            @Override
            @Nullable
            public final String columnDisplayName() {
                return columnDisplayName;
            }

            @Override
            @Nullable
            public final String dataSourceId() {
                return dataSourceId;
            }

            @Override
            @Nullable
            public final String dataSourceName() {
                return dataSourceName;
            }

            @Override
            @Nullable
            public final String valuesJson() {
                return valuesJson;
            }

            @Override
            @Nullable
            public final String cardId() {
                return cardId;
            }

            @Override
            @Nullable
            public final Boolean isEnabled() {
                return isEnabled;
            }

            @Override
            @Nullable
            public final Boolean isEditable() {
                return isEditable;
            }

            @Override
            @Nullable
            public final String type() {
                return type;
            }

            @Override
            @Nullable
            public final String dataType() {
                return dataType;
            }

            @Override
            @Nullable
            public final Boolean isTemporary() {
                return isTemporary;
            }

            @Override
            @Nullable
            public final Integer priority() {
                return priority;
            }

            @Override
            @Nullable
            public final Boolean isCalculation() {
                return isCalculation;
            }

            @Override
            @Nullable
            public final String selectedCards() {
                return selectedCards;
            }

            @Override
            @Nullable
            public final String dateJoinColumn() {
                return dateJoinColumn;
            }

            @Override
            @Nullable
            public final Boolean fiscal() {
                return fiscal;
            }

            @Override
            @Nullable
            public final String filterType() {
                return filterType;
            }

            @Override
            @Nullable
            public final String cardURN() {
                return cardURN;
            }

            @Override
            @Nullable
            public final Integer sortOrder() {
                return sortOrder;
            }

            @Override
            @Nullable
            public final String displayType() {
                return displayType;
            }

            @Override
            @Nullable
            public final String aggregation() {
                return aggregation;
            }

            @Override
            @Nullable
            public final Boolean aggregated() {
                return aggregated;
            }

            @Override
            @Nullable
            public final Integer lastModified() {
                return lastModified;
            }

            @Override
            @Nullable
            public final Boolean isPersistent() {
                return isPersistent;
            }

            /**
             * Returns the stored array itself, so a caller that edits it changes this Adapter.
             */
            @Override
            @Nullable
            public final String[] values() {
                return values;
            }

            @Override
            @Nullable
            public final Integer[] filterGroupIds() {
                return filterGroupIds;
            }

            @Override
            @Nullable
            public final Boolean isSlicer() {
                return isSlicer;
            }

            @Override
            @Nullable
            public final String calculatedFieldId() {
                return calculatedFieldId;
            }
        }

    /**
     * Value object for PageFilter columns used with {@link ContentValues}.
     */
    public static final class ContentValuesBuilder {
        /**
         * One map per builder. Every setter writes into it, and build hands out this same
         * instance.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * The int is ignored.
         */
        public ContentValuesBuilder(int unused) {
            this();
        }

        /**
         * Private, so the usual way to get a builder is contentValuesBuilder().
         */
        private ContentValuesBuilder() { }

        /**
         * Returns the live map, not a copy, so setters called after build still change a map the
         * caller already holds.
         */
        public final ContentValues build() {
            return contentValues;
        }

        /**
         * Calling a setter again for the same key replaces the earlier value. Passing null stores
         * the key with a null value, which getContentValues avoids by skipping null fields.
         */
        public final ContentValuesBuilder column(String column) {
            contentValues.put("column", column);
            return this;
        }

        public final ContentValuesBuilder name(String name) {
            contentValues.put("name", name);
            return this;
        }

        public final ContentValuesBuilder uniqueId(String uniqueId) {
            contentValues.put("uniqueId", uniqueId);
            return this;
        }

        public final ContentValuesBuilder pageId(String pageId) {
            contentValues.put("pageId", pageId);
            return this;
        }

        public final ContentValuesBuilder operator(String operator) {
            contentValues.put("operator", operator);
            return this;
        }

        public final ContentValuesBuilder columnDisplayName(String columnDisplayName) {
            contentValues.put("columnDisplayName", columnDisplayName);
            return this;
        }

        public final ContentValuesBuilder dataSourceId(String dataSourceId) {
            contentValues.put("dataSourceId", dataSourceId);
            return this;
        }

        public final ContentValuesBuilder dataSourceName(String dataSourceName) {
            contentValues.put("dataSourceName", dataSourceName);
            return this;
        }

        public final ContentValuesBuilder valuesJson(String valuesJson) {
            contentValues.put("valuesJson", valuesJson);
            return this;
        }

        public final ContentValuesBuilder cardId(String cardId) {
            contentValues.put("cardId", cardId);
            return this;
        }

        /**
         * Stored as a Boolean object, the type addFromContentValues expects back under this key.
         */
        public final ContentValuesBuilder isEnabled(Boolean isEnabled) {
            contentValues.put("isEnabled", isEnabled);
            return this;
        }

        public final ContentValuesBuilder isEditable(Boolean isEditable) {
            contentValues.put("isEditable", isEditable);
            return this;
        }

        public final ContentValuesBuilder type(String type) {
            contentValues.put("type", type);
            return this;
        }

        public final ContentValuesBuilder dataType(String dataType) {
            contentValues.put("dataType", dataType);
            return this;
        }

        public final ContentValuesBuilder isTemporary(Boolean isTemporary) {
            contentValues.put("isTemporary", isTemporary);
            return this;
        }

        /**
         * Put as an Integer, matching the Integer cast in addFromContentValues.
         */
        public final ContentValuesBuilder priority(Integer priority) {
            contentValues.put("priority", priority);
            return this;
        }

        public final ContentValuesBuilder isCalculation(Boolean isCalculation) {
            contentValues.put("isCalculation", isCalculation);
            return this;
        }

        public final ContentValuesBuilder selectedCards(String selectedCards) {
            contentValues.put("selectedCards", selectedCards);
            return this;
        }

        public final ContentValuesBuilder dateJoinColumn(String dateJoinColumn) {
            contentValues.put("dateJoinColumn", dateJoinColumn);
            return this;
        }

        public final ContentValuesBuilder fiscal(Boolean fiscal) {
            contentValues.put("fiscal", fiscal);
            return this;
        }

        public final ContentValuesBuilder filterType(String filterType) {
            contentValues.put("filterType", filterType);
            return this;
        }

        public final ContentValuesBuilder cardURN(String cardURN) {
            contentValues.put("cardURN", cardURN);
            return this;
        }

        public final ContentValuesBuilder sortOrder(Integer sortOrder) {
            contentValues.put("sortOrder", sortOrder);
            return this;
        }

        public final ContentValuesBuilder displayType(String displayType) {
            contentValues.put("displayType", displayType);
            return this;
        }

        public final ContentValuesBuilder aggregation(String aggregation) {
            contentValues.put("aggregation", aggregation);
            return this;
        }

        public final ContentValuesBuilder aggregated(Boolean aggregated) {
            contentValues.put("aggregated", aggregated);
            return this;
        }

        /**
         * Boxed Integer, so a caller holding a long must narrow it before this call.
         */
        public final ContentValuesBuilder lastModified(Integer lastModified) {
            contentValues.put("lastModified", lastModified);
            return this;
        }

        public final ContentValuesBuilder isPersistent(Boolean isPersistent) {
            contentValues.put("isPersistent", isPersistent);
            return this;
        }

        /**
         * Last column written. values, filterGroupIds and isSlicer have no setter here.
         */
        public final ContentValuesBuilder calculatedFieldId(String calculatedFieldId) {
            contentValues.put("calculatedFieldId", calculatedFieldId);
            return this;
        }
    }

    /**
     * Projections for PageFilter columns.
     */
    public static final class Projections {
        /**
         * Each method returns the literal name used in PROJECTION and CursorProxy, so a query
         * built from these names matches what the proxy looks up.
         */
        public static String column() {
            return "column";
        }

        public static String name() {
            return "name";
        }

        public static String uniqueId() {
            return "uniqueId";
        }

        public static String pageId() {
            return "pageId";
        }

        public static String operator() {
            return "operator";
        }

        public static String columnDisplayName() {
            return "columnDisplayName";
        }

        public static String dataSourceId() {
            return "dataSourceId";
        }

        public static String dataSourceName() {
            return "dataSourceName";
        }

        public static String valuesJson() {
            return "valuesJson";
        }

        public static String cardId() {
            return "cardId";
        }

        public static String isEnabled() {
            return "isEnabled";
        }

        public static String isEditable() {
            return "isEditable";
        }

        public static String type() {
            return "type";
        }

        public static String dataType() {
            return "dataType";
        }

        public static String isTemporary() {
            return "isTemporary";
        }

        public static String priority() {
            return "priority";
        }

        public static String isCalculation() {
            return "isCalculation";
        }

        public static String selectedCards() {
            return "selectedCards";
        }

        public static String dateJoinColumn() {
            return "dateJoinColumn";
        }

        public static String fiscal() {
            return "fiscal";
        }

        public static String filterType() {
            return "filterType";
        }

        public static String cardURN() {
            return "cardURN";
        }

        public static String sortOrder() {
            return "sortOrder";
        }

        public static String displayType() {
            return "displayType";
        }

        public static String aggregation() {
            return "aggregation";
        }

        public static String aggregated() {
            return "aggregated";
        }

        public static String lastModified() {
            return "lastModified";
        }

        public static String isPersistent() {
            return "isPersistent";
        }

        /**
         * No Projections entry exists for values, filterGroupIds or isSlicer, in line with
         * PROJECTION.
         */
        public static String calculatedFieldId() {
            return "calculatedFieldId";
        }
    }
}
