/*
 * Moves FilterView data among three forms: a mutable Adapter that Gson can fill from JSON, Android
 * ContentValues for a content provider, and database Cursor rows. Reading a row goes through
 * CursorProxy, which turns each column name into an index once per shared map and returns null for
 * missing, closed or NULL cells. buildFromCursor copies those values into an Adapter, while
 * wrapCursor keeps reading the live cursor. Writing goes the other way through getContentValues
 * and ContentValuesBuilder, which use the same column strings as projection(). Adapter.Builder and
 * copy produce Adapters from single values or from any other FilterView.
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
 * Cursor, ContentValues and JSON helpers for FilterView
 */
public final class FilterViewRecord {
    /**
     * Adapter implementation of FilterView
     */
    public static class Adapter extends ResponseAdapter implements FilterView {

        /**
         * Reads all eleven values through the FilterView interface, so the source may be another
         * Adapter or a CursorProxy, whose values then come from the cursor's current row at the
         * moment of the call. The result keeps no link back to value, and a null value throws
         * NullPointerException.
         */
        public static Adapter copy(FilterView value) {
            return Adapter.builder()
                    .name(value.name())
                    .analyzerId(value.analyzerId())
                    .type(value.type())
                    .scope(value.scope())
                    .ownerId(value.ownerId())
                    .pageUrn(value.pageUrn())
                    .isDefault(value.isDefault())
                    .isApplied(value.isApplied())
                    .graphBy(value.graphBy())
                    .dateTimeRangeJson(value.dateTimeRangeJson())
                    .displayOrder(value.displayOrder())
                    .build();
        }

        @SerializedName("name")
        private String name;

        @SerializedName("analyzerId")
        private String analyzerId;

        @SerializedName("type")
        private String type;

        @SerializedName("scope")
        private String scope;

        @SerializedName("ownerId")
        private String ownerId;

        @SerializedName("pageUrn")
        private String pageUrn;

        /**
         * Boxed types let each flag stay null when the JSON, ContentValues or row has no value,
         * which is distinct from false; getContentValues relies on that null to skip the key.
         */
        @SerializedName("isDefault")
        private Boolean isDefault;

        @SerializedName("isApplied")
        private Boolean isApplied;

        @SerializedName("graphBy")
        private String graphBy;

        @SerializedName("dateTimeRangeJson")
        private String dateTimeRangeJson;

        /**
         * JSON uses the key order, while ContentValues, projection and cursor reads use
         * displayOrder, so renaming either side means checking the other separately.
         */
        @SerializedName("order")
        private Integer displayOrder;

        /** Empty constructor */
        public Adapter() {
            super(0);
        }

        /**
         * Private, so outside code goes through Builder, copy or buildFromCursor. The arguments
         * follow the same order as PROJECTION, and buildFromCursor passes them by position, so any
         * reordering must be matched in both calls.
         */
        private Adapter(String name, String analyzerId, String type, String scope, String ownerId, String pageUrn, Boolean isDefault, Boolean isApplied, String graphBy, String dateTimeRangeJson, Integer displayOrder) {
            super(0);

            this.name = name;

            this.analyzerId = analyzerId;

            this.type = type;

            this.scope = scope;

            this.ownerId = ownerId;

            this.pageUrn = pageUrn;

            this.isDefault = isDefault;

            this.isApplied = isApplied;

            this.graphBy = graphBy;

            this.dateTimeRangeJson = dateTimeRangeJson;

            this.displayOrder = displayOrder;

        }

        @Override
        @Nullable
        public final String analyzerId() {
            return analyzerId;
        }

        @Override
        @Nullable
        public final String dateTimeRangeJson() {
            return dateTimeRangeJson;
        }

        @Override
        @Nullable
        public final Integer displayOrder() {
            return displayOrder;
        }

        @Override
        @Nullable
        public final String graphBy() {
            return graphBy;
        }

        @Override
        @Nullable
        public final Boolean isApplied() {
            return isApplied;
        }

        @Override
        @Nullable
        public final Boolean isDefault() {
            return isDefault;
        }

        @Override
        @Nullable
        public final String name() {
            return name;
        }

        @Override
        @Nullable
        public final String ownerId() {
            return ownerId;
        }

        @Override
        @Nullable
        public final String pageUrn() {
            return pageUrn;
        }

        @Override
        @Nullable
        public final String scope() {
            return scope;
        }

        /**
         * Each setter replaces one field in place and accepts null, letting Gson-filled or copied
         * Adapters be adjusted after creation.
         */
        public final void setAnalyzerId(String analyzerId) {
            this.analyzerId = analyzerId;
        }

        public final void setDateTimeRangeJson(String dateTimeRangeJson) {
            this.dateTimeRangeJson = dateTimeRangeJson;
        }

        public final void setDisplayOrder(Integer displayOrder) {
            this.displayOrder = displayOrder;
        }

        public final void setGraphBy(String graphBy) {
            this.graphBy = graphBy;
        }

        /**
         * Accepts the id and stores nothing, so getId keeps returning null.
         */
        public final void setId(String id) {
        }

        public final void setIsApplied(Boolean isApplied) {
            this.isApplied = isApplied;
        }

        public final void setIsDefault(Boolean isDefault) {
            this.isDefault = isDefault;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public final void setPageUrn(String pageUrn) {
            this.pageUrn = pageUrn;
        }

        public final void setScope(String scope) {
            this.scope = scope;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        @Nullable
        public final String type() {
            return type;
        }

        /**
         * Merges a partial update: only keys present in contentValues overwrite fields, a present
         * key with a null value clears the field, and absent keys leave the field as it was. Each
         * value is cast to the field's type without conversion, so an Integer stored under
         * isDefault, for example, throws ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {

            if (contentValues.containsKey("name")) {
                this.name = (String) contentValues.get("name");
            }

            if (contentValues.containsKey("analyzerId")) {
                this.analyzerId = (String) contentValues.get("analyzerId");
            }

            if (contentValues.containsKey("type")) {
                this.type = (String) contentValues.get("type");
            }

            if (contentValues.containsKey("scope")) {
                this.scope = (String) contentValues.get("scope");
            }

            if (contentValues.containsKey("ownerId")) {
                this.ownerId = (String) contentValues.get("ownerId");
            }

            if (contentValues.containsKey("pageUrn")) {
                this.pageUrn = (String) contentValues.get("pageUrn");
            }

            if (contentValues.containsKey("isDefault")) {
                this.isDefault = (Boolean) contentValues.get("isDefault");
            }

            if (contentValues.containsKey("isApplied")) {
                this.isApplied = (Boolean) contentValues.get("isApplied");
            }

            if (contentValues.containsKey("graphBy")) {
                this.graphBy = (String) contentValues.get("graphBy");
            }

            if (contentValues.containsKey("dateTimeRangeJson")) {
                this.dateTimeRangeJson = (String) contentValues.get("dateTimeRangeJson");
            }

            if (contentValues.containsKey("displayOrder")) {
                this.displayOrder = (Integer) contentValues.get("displayOrder");
            }

        }

        /**
         * Emits only non-null fields, so an Adapter with just name set yields ContentValues
         * holding the single key name and no explicit nulls. Passing the result to
         * addFromContentValues on another Adapter copies exactly the fields that were set.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = FilterViewRecord.contentValuesBuilder();

            if (name != null) {
                builder.name(name);
            }

            if (analyzerId != null) {
                builder.analyzerId(analyzerId);
            }

            if (type != null) {
                builder.type(type);
            }

            if (scope != null) {
                builder.scope(scope);
            }

            if (ownerId != null) {
                builder.ownerId(ownerId);
            }

            if (pageUrn != null) {
                builder.pageUrn(pageUrn);
            }

            if (isDefault != null) {
                builder.isDefault(isDefault);
            }

            if (isApplied != null) {
                builder.isApplied(isApplied);
            }

            if (graphBy != null) {
                builder.graphBy(graphBy);
            }

            if (dateTimeRangeJson != null) {
                builder.dateTimeRangeJson(dateTimeRangeJson);
            }

            if (displayOrder != null) {
                builder.displayOrder(displayOrder);
            }

            return builder.build();
        }

        /**
         * Always null here, because setId keeps nothing to return.
         */
        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
        * Builder
        */
        public static final class Builder {
            /**
             * These fields mirror Adapter's and start null; any setter left uncalled leaves that
             * value null in the built Adapter.
             */
            private String name;

            private String analyzerId;

            private String type;

            private String scope;

            private String ownerId;

            private String pageUrn;

            private Boolean isDefault;

            private Boolean isApplied;

            private String graphBy;

            private String dateTimeRangeJson;

            private Integer displayOrder;

            public Builder() {
            }

            @NonNull
            public final Builder analyzerId(String value) {
                this.analyzerId = value;
                return this;
            }

            @NonNull
            public final Adapter build() {
                // Each call creates a new Adapter from the current values, so one Builder can
                // produce several Adapters, and later setter calls do not change Adapters already
                // built.
                return new Adapter(name, analyzerId, type, scope, ownerId, pageUrn, isDefault, isApplied, graphBy, dateTimeRangeJson, displayOrder);
            }

            @NonNull
            public final Builder dateTimeRangeJson(String value) {
                this.dateTimeRangeJson = value;
                return this;
            }

            @NonNull
            public final Builder displayOrder(Integer value) {
                this.displayOrder = value;
                return this;
            }

            @NonNull
            public final Builder graphBy(String value) {
                this.graphBy = value;
                return this;
            }

            @NonNull
            public final Builder isApplied(Boolean value) {
                this.isApplied = value;
                return this;
            }

            @NonNull
            public final Builder isDefault(Boolean value) {
                this.isDefault = value;
                return this;
            }

            @NonNull
            public final Builder name(String value) {
                this.name = value;
                return this;
            }

            @NonNull
            public final Builder ownerId(String value) {
                this.ownerId = value;
                return this;
            }

            @NonNull
            public final Builder pageUrn(String value) {
                this.pageUrn = value;
                return this;
            }

            @NonNull
            public final Builder scope(String value) {
                this.scope = value;
                return this;
            }

            @NonNull
            public final Builder type(String value) {
                this.type = value;
                return this;
            }
        }
    }

    /**
     * Generates ContentValues instances to pass to the ContentProvider
     */
    public static final class ContentValuesBuilder {

        /**
         * One ContentValues per builder, filled in place by every setter and handed out as-is by
         * build.
         */
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public final ContentValuesBuilder analyzerId(String value) {
            this.contentValues.put("analyzerId", value);
            return this;
        }

        /**
         * Returns the same instance on every call, so setter calls made after build still change
         * ContentValues already handed to a caller.
         */
        public final ContentValues build() {
            return this.contentValues;
        }

        public final ContentValuesBuilder dateTimeRangeJson(String value) {
            this.contentValues.put("dateTimeRangeJson", value);
            return this;
        }

        public final ContentValuesBuilder displayOrder(Integer value) {
            this.contentValues.put("displayOrder", value);
            return this;
        }

        public final ContentValuesBuilder graphBy(String value) {
            this.contentValues.put("graphBy", value);
            return this;
        }

        /**
         * The Boolean goes in as-is; CursorProxy later reads the column back as a short and treats
         * any nonzero value as true.
         */
        public final ContentValuesBuilder isApplied(Boolean value) {
            this.contentValues.put("isApplied", value);
            return this;
        }

        public final ContentValuesBuilder isDefault(Boolean value) {
            this.contentValues.put("isDefault", value);
            return this;
        }

        public final ContentValuesBuilder name(String value) {
            this.contentValues.put("name", value);
            return this;
        }

        public final ContentValuesBuilder ownerId(String value) {
            this.contentValues.put("ownerId", value);
            return this;
        }

        public final ContentValuesBuilder pageUrn(String value) {
            this.contentValues.put("pageUrn", value);
            return this;
        }

        public final ContentValuesBuilder scope(String value) {
            this.contentValues.put("scope", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            this.contentValues.put("type", value);
            return this;
        }
    }

    /**
     * Projections
     */
    public static final class Projections {
        /**
         * Each method returns the same column string that ContentValuesBuilder and PROJECTION use,
         * so a query can name one column without repeating the literal.
         */
        public static String analyzerId() {
            return "analyzerId";
        }

        public static String dateTimeRangeJson() {
            return "dateTimeRangeJson";
        }

        public static String displayOrder() {
            return "displayOrder";
        }

        public static String graphBy() {
            return "graphBy";
        }

        public static String isApplied() {
            return "isApplied";
        }

        public static String isDefault() {
            return "isDefault";
        }

        public static String name() {
            return "name";
        }

        public static String ownerId() {
            return "ownerId";
        }

        public static String pageUrn() {
            return "pageUrn";
        }

        public static String scope() {
            return "scope";
        }

        public static String type() {
            return "type";
        }
    }

    /**
     * Cursor implementation of FilterView
     */
    public static final class CursorProxy implements FilterView {

        /**
         * The proxy never moves or closes the cursor, so every getter reads whatever row the
         * caller has positioned it on.
         */
        private final Cursor cursor;

        /**
         * Maps column name to index and may be shared by several proxies over the same cursor so
         * each name is resolved once. A column absent from the cursor is cached as -1 and not
         * looked up again.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * The first call for a name asks the cursor and stores the result, even -1; later calls
         * return the stored index. A map reused with a cursor of a different column layout would
         * return wrong indexes, so one map must only serve cursors with the same columns.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            // The raw map returns Object, so the stored value is cast back to Integer and unboxed.
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        @Override
        @Nullable
        public final String analyzerId() {
            int columnIndex = lookupColumnIndexCached("analyzerId");
            // Returns null unless the column exists, the cursor is open, the index is within its
            // columns, the position is below getCount() and the cell is not SQL NULL. For example,
            // with three rows and position 3 the result is null rather than a cursor index
            // exception.
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String dateTimeRangeJson() {
            int columnIndex = lookupColumnIndexCached("dateTimeRangeJson");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Integer displayOrder() {
            int columnIndex = lookupColumnIndexCached("displayOrder");
            // getInt is boxed to Integer only after the checks, so a NULL cell gives null rather
            // than 0.
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getInt(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String graphBy() {
            int columnIndex = lookupColumnIndexCached("graphBy");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean isApplied() {
            int columnIndex = lookupColumnIndexCached("isApplied");
            // The stored flag is read as a short: 0 gives false, any other value such as 1 gives
            // true, and a NULL cell gives null.
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? (cursor.getShort(columnIndex) != 0) : null;
        }

        @Override
        @Nullable
        public final Boolean isDefault() {
            int columnIndex = lookupColumnIndexCached("isDefault");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? (cursor.getShort(columnIndex) != 0) : null;
        }

        @Override
        @Nullable
        public final String name() {
            int columnIndex = lookupColumnIndexCached("name");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String ownerId() {
            int columnIndex = lookupColumnIndexCached("ownerId");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String pageUrn() {
            int columnIndex = lookupColumnIndexCached("pageUrn");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String scope() {
            int columnIndex = lookupColumnIndexCached("scope");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String type() {
            int columnIndex = lookupColumnIndexCached("type");
            return (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) ? cursor.getString(columnIndex) : null;
        }
    }

    /**
     * Builds an <code>FilterView</code> instance from a Cursor object
     */
    public static final FilterView buildFromCursor(Cursor cursor) {
        // A fresh map means column indexes are resolved again on every call; the two-argument
        // overload lets one map serve many rows.
        HashMap<String, Integer> hashMap = new HashMap<>();
        CursorProxy pojo = new CursorProxy(cursor, hashMap);
        // Reads every column from the current row right away, so the returned Adapter keeps its
        // values after the cursor moves or closes.
        return new Adapter(pojo.name(), pojo.analyzerId(), pojo.type(), pojo.scope(), pojo.ownerId(), pojo.pageUrn(), pojo.isDefault(), pojo.isApplied(), pojo.graphBy(), pojo.dateTimeRangeJson(), pojo.displayOrder());
    }

    /**
     * Builds an <code>FilterView</code> instance from a Cursor object
     */
    public static final FilterView buildFromCursor(Cursor cursor, HashMap<String, Integer> hashMap) {
        // The caller's map is filled on first use and reused afterwards, so passing the same map
        // for each row of one cursor avoids repeated getColumnIndex calls.
        CursorProxy pojo = new CursorProxy(cursor, hashMap);
        return new Adapter(pojo.name(), pojo.analyzerId(), pojo.type(), pojo.scope(), pojo.ownerId(), pojo.pageUrn(), pojo.isDefault(), pojo.isApplied(), pojo.graphBy(), pojo.dateTimeRangeJson(), pojo.displayOrder());
    }

    /**
     * Creates a ContentValuesBuilder
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Initiates a lazy <code>Cursor</code> wrapper for FilterView interface methods
     */
    public static FilterView wrapCursor(Cursor cursor) {
        // Unlike buildFromCursor, nothing is read yet: each getter reads the cursor's current row
        // when called and returns null once the cursor is closed.
        return new CursorProxy(cursor, new HashMap<>());
    }

    /**
     * Initiates a lazy <code>Cursor</code> wrapper for FilterView interface methods
     */
    public static FilterView wrapCursor(Cursor cursor, HashMap<String, Integer> hashMap) {
        return new CursorProxy(cursor, hashMap);
    }

    /**
     * Hands out a copy so callers that modify the array cannot change the shared PROJECTION. Its
     * order matches the Adapter constructor arguments.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /** Constant projection */
    private static final String[] PROJECTION = new String[]{"name", "analyzerId", "type", "scope", "ownerId", "pageUrn", "isDefault", "isApplied", "graphBy", "dateTimeRangeJson", "displayOrder"};
}
