/*
 * Converts one data-source record between three forms: a database Cursor row, ContentValues, and a
 * Gson-deserialized Adapter, all seen through the PageFilterDataSource interface. CursorProxy
 * reads each column on demand from whatever row the cursor is on. It keeps column indexes in a map
 * that callers may share across many rows. buildFromCursor copies the current row into a detached
 * Adapter. Adapter.getContentValues writes its non-null fields through ContentValuesBuilder, and
 * addFromContentValues merges them back. The columns array is not part of the projection or the
 * ContentValues keys, so it does not survive a database round trip.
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

@SuppressWarnings("unused")
public final class PageFilterDataSourceRecord {
    /**
     * Column names read by CursorProxy and written by ContentValuesBuilder; they must stay
     * identical to those string keys, or lookups return -1 and the accessors yield null.
     */
    private static final String[] PROJECTION =
            new String[] {"dataId","pageId","name","type","created","lastTouched","lastUpdated",
            "updateFrequency","rowCount","columnCount"}
    ;

    /**
     * Reads every column of the cursor's current row once, so the returned Adapter keeps its
     * values after the cursor moves or closes. A fresh index cache is made per call, so each call
     * performs ten getColumnIndex lookups. columns is null because no database column holds it.
     */
    public static final PageFilterDataSource buildFromCursor(Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap<>());

        String dataId = proxy.dataId();
        String pageId = proxy.pageId();
        String name = proxy.name();
        String type = proxy.type();
        Long created = proxy.created();
        Long lastTouched = proxy.lastTouched();
        Long lastUpdated = proxy.lastUpdated();
        Long updateFrequency = proxy.updateFrequency();
        Long rowCount = proxy.rowCount();
        Long columnCount = proxy.columnCount();
        return new Adapter(
                dataId,
                pageId,
                name,
                type,
                created,
                lastTouched,
                lastUpdated,
                updateFrequency,
                rowCount,
                columnCount,
                null);
    }

    /**
     * Returns a live view rather than a copy: each accessor reads the row the cursor is on at call
     * time, and returns null once the cursor is closed or past its last row.
     */
    public static PageFilterDataSource wrapCursor(Cursor cursor) {
        return wrapCursor(cursor, new HashMap<>());
    }
    /**
     * Uses the given map as the column index cache.
     */
    public static PageFilterDataSource wrapCursor(Cursor cursor, HashMap<String, Integer> cache) {
        // The map is read and written by the proxy, and a stored -1 marks an absent column. Share
        // one map only between cursors with the same column layout, or stale indexes will read the
        // wrong columns.
        return new CursorProxy(cursor, cache);
    }

    /**
     * Same snapshot as the one-argument form, but it reuses the caller's index cache. Building 100
     * rows with one shared map costs 10 getColumnIndex calls in total instead of 1000.
     */
    public static final PageFilterDataSource buildFromCursor(Cursor cursor, HashMap<String, Integer> cache) {
        CursorProxy proxy = new CursorProxy(cursor, cache);
        String dataId = proxy.dataId();
        String pageId = proxy.pageId();
        String name = proxy.name();
        String type = proxy.type();
        Long created = proxy.created();
        Long lastTouched = proxy.lastTouched();
        Long lastUpdated = proxy.lastUpdated();
        Long updateFrequency = proxy.updateFrequency();
        Long rowCount = proxy.rowCount();
        Long columnCount = proxy.columnCount();
        return new Adapter(
                dataId,
                pageId,
                name,
                type,
                created,
                lastTouched,
                lastUpdated,
                updateFrequency,
                rowCount,
                columnCount,
                null);
    }
    /**
     * @see ContentValuesBuilder
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static String[] projection() {
        // A copy is returned so callers can edit their array without changing the shared
        // PROJECTION used by every later caller.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /** @see PageFilterDataSourceRecord */
    public static final class Adapter extends ResponseAdapter implements PageFilterDataSource {
        /**
         * The JSON key is "id", but the database and ContentValues key is "dataId"; getId and
         * setId reach this same field.
         */
        @SerializedName("id")
        private String dataId;
        @SerializedName("pageId")
        private String pageId;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("created")
        private Long created;
        @SerializedName("lastTouched")
        private Long lastTouched;
        @SerializedName("lastUpdated")
        private Long lastUpdated;
        @SerializedName("updateFrequency")
        private Long updateFrequency;
        @SerializedName("rowCount")
        private Long rowCount;
        @SerializedName("columnCount")
        private Long columnCount;
        /**
         * Filled only by Gson, the builder, copy or setColumns. getContentValues and
         * addFromContentValues ignore it, so it is lost when the record is stored and reloaded.
         */
        @SerializedName("columns")
        private PageFilterTableColumnRecord.Adapter[] columns;

        /**
         * No-argument constructor for Gson; every field stays null until deserialization or the
         * setters fill it.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Used by buildFromCursor and Builder.build. The columns array is stored as given, not
         * cloned, so the caller and this object share it.
         */
        private Adapter(String dataId, String pageId, String name, String type, Long created, Long lastTouched, Long lastUpdated, Long updateFrequency, Long rowCount, Long columnCount
                , PageFilterTableColumnRecord.Adapter[] columns) {
            super(0);
            this.dataId = dataId;
            this.pageId = pageId;
            this.name = name;
            this.type = type;
            this.created = created;
            this.lastTouched = lastTouched;
            this.lastUpdated = lastUpdated;
            this.updateFrequency = updateFrequency;
            this.rowCount = rowCount;
            this.columnCount = columnCount;
            this.columns = columns;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Accepts any PageFilterDataSource, including a live CursorProxy, and returns a detached
         * snapshot of it. The columns array is passed by reference, so copying an Adapter leaves
         * both objects sharing one array.
         */
        public static Adapter copy(PageFilterDataSource source) {
            return builder()
                    .dataId(source.dataId())
                    .pageId(source.pageId())
                    .name(source.name())
                    .type(source.type())
                    .created(source.created())
                    .lastTouched(source.lastTouched())
                    .lastUpdated(source.lastUpdated())
                    .updateFrequency(source.updateFrequency())
                    .rowCount(source.rowCount())
                    .columnCount(source.columnCount())
                    .columns(source.columns())
                    .build();
        }

        /**
         * Merges rather than replaces: only keys present in the map overwrite fields, and a key
         * present with a null value sets the field to null. The casts throw ClassCastException if
         * a value was stored under another type, for example an Integer under "created".
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("dataId")) {
                dataId = (String) contentValues.get("dataId");
            }
            if (contentValues.containsKey("pageId")) {
                pageId = (String) contentValues.get("pageId");
            }
            if (contentValues.containsKey("name")) {
                name = (String) contentValues.get("name");
            }
            if (contentValues.containsKey("type")) {
                type = (String) contentValues.get("type");
            }
            if (contentValues.containsKey("created")) {
                created = (Long) contentValues.get("created");
            }
            if (contentValues.containsKey("lastTouched")) {
                lastTouched = (Long) contentValues.get("lastTouched");
            }
            if (contentValues.containsKey("lastUpdated")) {
                lastUpdated = (Long) contentValues.get("lastUpdated");
            }
            if (contentValues.containsKey("updateFrequency")) {
                updateFrequency = (Long) contentValues.get("updateFrequency");
            }
            if (contentValues.containsKey("rowCount")) {
                rowCount = (Long) contentValues.get("rowCount");
            }
            if (contentValues.containsKey("columnCount")) {
                columnCount = (Long) contentValues.get("columnCount");
            }
        }

        @Nullable
        @Override
        public final Long columnCount() {
            return columnCount;
        }

        @Nullable
        @Override
        public final PageFilterTableColumnRecord.Adapter[] columns() {
            return columns;
        }

        @Nullable
        @Override
        public final Long created() {
            return created;
        }

        @Nullable
        @Override
        public final String dataId() {
            return dataId;
        }

        /**
         * Null fields are left out of the result, so an update built from it changes only the
         * columns that are set. It also means a field cannot be cleared to NULL this way.
         */
        @Override
        public final android.content.ContentValues getContentValues() {
            ContentValuesBuilder builder = PageFilterDataSourceRecord.contentValuesBuilder();
            if (dataId != null) {
                builder = builder.dataId(dataId);
            }
            if (pageId != null) {
                builder = builder.pageId(pageId);
            }
            if (name != null) {
                builder = builder.name(name);
            }
            if (type != null) {
                builder = builder.type(type);
            }
            if (created != null) {
                builder = builder.created(created);
            }
            if (lastTouched != null) {
                builder = builder.lastTouched(lastTouched);
            }
            if (lastUpdated != null) {
                builder = builder.lastUpdated(lastUpdated);
            }
            if (updateFrequency != null) {
                builder = builder.updateFrequency(updateFrequency);
            }
            if (rowCount != null) {
                builder = builder.rowCount(rowCount);
            }
            if (columnCount != null) {
                builder = builder.columnCount(columnCount);
            }
            return builder.build();
        }

        @Nullable
        @Override
        public final String getId() {
            // Returns the same field as dataId().
            return dataId;
        }

        @Nullable
        @Override
        public final Long lastTouched() {
            return lastTouched;
        }

        @Nullable
        @Override
        public final Long lastUpdated() {
            return lastUpdated;
        }

        @Nullable
        @Override
        public final String name() {
            return name;
        }

        @Nullable
        @Override
        public final String pageId() {
            return pageId;
        }

        @Nullable
        @Override
        public final Long rowCount() {
            return rowCount;
        }

        public final void setColumnCount(Long columnCount) {
            this.columnCount = columnCount;
        }

        public final void setColumns(PageFilterTableColumnRecord.Adapter[] columns) {
            this.columns = columns;
        }

        public final void setCreated(Long created) {
            this.created = created;
        }

        public final void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public final void setId(String id) {
            // Writes the same field as setDataId.
            dataId = id;
        }

        public final void setLastTouched(Long lastTouched) {
            this.lastTouched = lastTouched;
        }

        public final void setLastUpdated(Long lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public final void setRowCount(Long rowCount) {
            this.rowCount = rowCount;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUpdateFrequency(Long updateFrequency) {
            this.updateFrequency = updateFrequency;
        }

        @Nullable
        @Override
        public final String type() {
            return type;
        }

        @Nullable
        @Override
        public final Long updateFrequency() {
            return updateFrequency;
        }

        /**
         * @see Adapter#builder()
         * @see Adapter
         */
        public static final class Builder {
            /**
             * Every field starts null; build() can be called repeatedly, and each call creates a
             * new Adapter from the current values.
             */
            private Long columnCount;
            private PageFilterTableColumnRecord.Adapter[] columns;
            private Long created;
            private String dataId;
            private Long lastTouched;
            private Long lastUpdated;
            private String name;
            private String pageId;
            private Long rowCount;
            private String type;
            private Long updateFrequency;

            public Builder() {
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(dataId,
                        pageId,
                        name,
                        type,
                        created,
                        lastTouched,
                        lastUpdated,
                        updateFrequency,
                        rowCount,
                        columnCount,
                        columns);
            }

            @NonNull
            public final Builder columnCount(Long columnCount) {
                this.columnCount = columnCount;
                return this;
            }

            @NonNull
            public final Builder columns(PageFilterTableColumnRecord.Adapter[] columns) {
                this.columns = columns;
                return this;
            }

            @NonNull
            public final Builder created(Long created) {
                this.created = created;
                return this;
            }

            @NonNull
            public final Builder dataId(String dataId) {
                this.dataId = dataId;
                return this;
            }

            @NonNull
            public final Builder lastTouched(Long lastTouched) {
                this.lastTouched = lastTouched;
                return this;
            }

            @NonNull
            public final Builder lastUpdated(Long lastUpdated) {
                this.lastUpdated = lastUpdated;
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
            public final Builder rowCount(Long rowCount) {
                this.rowCount = rowCount;
                return this;
            }

            @NonNull
            public final Builder type(String type) {
                this.type = type;
                return this;
            }

            @NonNull
            public final Builder updateFrequency(Long updateFrequency) {
                this.updateFrequency = updateFrequency;
                return this;
            }
        }
    }

    /**
     * @see PageFilterDataSourceRecord
     */
    @SuppressWarnings("unused")
    public static final class ContentValuesBuilder {
        /**
         * One ContentValues per builder. build() returns this same instance, so calls made after
         * build() still change the object already returned.
         */
        private final ContentValues contentValues;

        /**
         * Reached only through PageFilterDataSourceRecord.contentValuesBuilder().
         */
        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValues build() {
            return contentValues;
        }

        public final ContentValuesBuilder columnCount(Long value) {
            // A null value is stored as a present key with a null value, which
            // addFromContentValues then applies as null rather than skipping.
            contentValues.put("columnCount", value);
            return this;
        }

        public final ContentValuesBuilder created(Long value) {
            contentValues.put("created", value);
            return this;
        }

        public final ContentValuesBuilder dataId(String value) {
            contentValues.put("dataId", value);
            return this;
        }

        public final ContentValuesBuilder lastTouched(Long value) {
            contentValues.put("lastTouched", value);
            return this;
        }

        public final ContentValuesBuilder lastUpdated(Long value) {
            contentValues.put("lastUpdated", value);
            return this;
        }

        public final ContentValuesBuilder name(String value) {
            contentValues.put("name", value);
            return this;
        }

        public final ContentValuesBuilder pageId(String value) {
            contentValues.put("pageId", value);
            return this;
        }

        public final ContentValuesBuilder rowCount(Long value) {
            contentValues.put("rowCount", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put("type", value);
            return this;
        }

        public final ContentValuesBuilder updateFrequency(Long value) {
            contentValues.put("updateFrequency", value);
            return this;
        }
    }

    /**
     * @see PageFilterDataSourceRecord
     */
    public static final class CursorProxy implements PageFilterDataSource {
        /**
         * The proxy does not open, move or close this cursor; its results depend entirely on the
         * caller's cursor position.
         */
        private final Cursor cursor;
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap<String, Integer> cache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cache;
        }

        /**
         * The first request for a name asks the cursor and stores the answer, including -1 for a
         * missing column, so later requests skip the cursor. An entry already in a caller-supplied
         * map is used without checking it against this cursor.
         */
        private int lookupColumnIndexCached(String columnName) {
            int index;
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, index);
                return index;
            } else {
                index = mCachedColumnIndexCache.get(columnName);
                return index;
            }
        }

        @Nullable
        @Override
        public final Long columnCount() {
            int i = lookupColumnIndexCached("columnCount");
            // Returns null instead of reading when the column is absent, the cursor is closed, the
            // index exceeds the column count, the position has run past the last row, or the value
            // is SQL NULL. For example, after moving past the last of 5 rows the position equals 5
            // = getCount(), so the result is null.
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }

        @Nullable
        @Override
        public final PageFilterTableColumnRecord.Adapter[] columns() {
            // No cursor column stores the column list, so this returns null; a copy made from a
            // proxy therefore has null columns.
            PageFilterTableColumnRecord.Adapter[] holders = null;
            return holders;
        }

        @Nullable
        @Override
        public final Long created() {
            int i = lookupColumnIndexCached("created");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }

        @Nullable
        @Override
        public final String dataId() {
            int i = lookupColumnIndexCached("dataId");
            // Uses the same guard as columnCount, but reads a String rather than a Long.
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return cursor.getString(i);
            }
            return null;
        }

        @Nullable
        @Override
        public final Long lastTouched() {
            int i = lookupColumnIndexCached("lastTouched");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }

        @Nullable
        @Override
        public final Long lastUpdated() {
            int i = lookupColumnIndexCached("lastUpdated");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }

        @Nullable
        @Override
        public final String name() {
            int i = lookupColumnIndexCached("name");
            // Same guard and String read as dataId.
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !(cursor.isNull(i)))) {
                return cursor.getString(i);
            }
            return null;
        }

        @Nullable
        @Override
        public final String pageId() {
            int i = lookupColumnIndexCached("pageId");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !(cursor.isNull(i)))) {
                return cursor.getString(i);
            }
            return null;
        }

        @Nullable
        @Override
        public final Long rowCount() {
            int i = lookupColumnIndexCached("rowCount");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }

        @Nullable
        @Override
        public final String type() {
            int i = lookupColumnIndexCached("type");
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !(cursor.isNull(i)))) {
                return cursor.getString(i);
            }
            return null;
        }

        @Nullable
        @Override
        public final Long updateFrequency() {
            int i = lookupColumnIndexCached("updateFrequency");
            // Same guard and Long read as columnCount.
            if (((i != -1) && !(cursor.isClosed()) && (i < cursor.getColumnCount())) && ((cursor.getPosition() < cursor.getCount()) && !cursor.isNull(i))) {
                return Long.valueOf(cursor.getLong(i));
            }
            return null;
        }
    }

    /**
     * @see PageFilterDataSourceRecord
     */
    @SuppressWarnings("unused")
    public static final class Projections {
        /**
         * Each method returns the column name string also used in PROJECTION, ContentValuesBuilder
         * and CursorProxy, so changing one here alone makes them disagree.
         */
        public static String columnCount() {
            return "columnCount";
        }
        public static String created() {
            return "created";
        }
        public static String dataId() {
            return "dataId";
        }
        public static String lastTouched() {
            return "lastTouched";
        }
        public static String lastUpdated() {
            return "lastUpdated";
        }
        public static String name() {
            return "name";
        }
        public static String pageId() {
            return "pageId";
        }
        public static String rowCount() {
            return "rowCount";
        }
        public static String type() {
            return "type";
        }
        public static String updateFrequency() {
            return "updateFrequency";
        }
    }
}
