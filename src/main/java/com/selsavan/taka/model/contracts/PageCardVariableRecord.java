/*
 * Maps page card variable rows between Android cursors, ContentValues and Gson-serialized objects,
 * all through the PageCardVariable interface. CursorProxy reads each column lazily from a cursor's
 * current row. It resolves column indices once into a name-to-index map that callers may share
 * across rows. buildFromCursor copies those reads into a detached Adapter. Adapter holds the
 * twelve values as plain fields and can be filled by Gson, its Builder, copy or
 * addFromContentValues. It converts back through ContentValuesBuilder for inserts or updates,
 * while PROJECTION and Projections supply the same twelve column names for queries.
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

public final class PageCardVariableRecord {
    /**
     * Column names in the same order as the Adapter constructor's parameters. The array is
     * private, so only copies returned by projection() leave this class.
     */
    private static final String[] PROJECTION = {"cardId", "pageId", "appId", "identifier", "name", "functionId", "dataType", "defaultValue", "formatJson", "inputType", "isOverridden", "variableOrder"};

    /**
     * Takes a snapshot of the cursor's current row. Each of the twelve getters is called once
     * through a throwaway proxy and the results are frozen into an Adapter, so the returned object
     * stays valid after the cursor moves or closes. A column the cursor lacks, or a SQL NULL,
     * becomes a null field.
     */
    public static final PageCardVariable buildFromCursor(Cursor cursor) {
        // Only the marker value for the delegating constructors; its value is not read.
        int i = 0;
        // A fresh map means every call resolves all twelve column indices again. Use the overload
        // that takes a map when building many rows.
        CursorProxy cursorProxy = new CursorProxy(cursor, new HashMap(), i);
        return new Adapter(cursorProxy.cardId(), cursorProxy.pageId(), cursorProxy.appId(), cursorProxy.identifier(), cursorProxy.name(), cursorProxy.functionId(), cursorProxy.dataType(), cursorProxy.defaultValue(), cursorProxy.formatJson(), cursorProxy.inputType(), cursorProxy.isOverridden(), cursorProxy.variableOrder(), i);
    }

    /**
     * Unlike buildFromCursor, this returns a live view. Each getter reads whatever row the cursor
     * is on at that moment, so moving the cursor changes the values and closing it turns them all
     * into null.
     */
    public static PageCardVariable wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap<String, Integer>(), 0);
    }

    /**
     * Sharing one columnIndexCache between proxies of the same cursor, or of cursors with the same
     * column layout, lets each column name be resolved only once. An index cached from a different
     * layout is reused as is and can read the wrong column.
     */
    public static PageCardVariable wrapCursor(Cursor cursor, HashMap columnIndexCache) {
        return new CursorProxy(cursor, columnIndexCache, 0);
    }

    /**
     * Same snapshot as the one-argument form, but column indices come from and are stored into the
     * caller's map. Example: iterating 100 rows with one shared map costs 12 getColumnIndex calls
     * in total instead of 1,200.
     */
    public static final PageCardVariable buildFromCursor(Cursor cursor, HashMap columnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(cursor, columnIndexCache, 0);
        return new Adapter(cursorProxy.cardId(), cursorProxy.pageId(), cursorProxy.appId(), cursorProxy.identifier(), cursorProxy.name(), cursorProxy.functionId(), cursorProxy.dataType(), cursorProxy.defaultValue(), cursorProxy.formatJson(), cursorProxy.inputType(), cursorProxy.isOverridden(), cursorProxy.variableOrder(), 0);
    }

    /**
     * Each call returns a new builder around its own empty ContentValues.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        ContentValuesBuilder contentValuesBuilder = new ContentValuesBuilder(0);
        return contentValuesBuilder;
    }

    /**
     * Returns a copy on each call, so callers may alter or reorder the array without changing
     * PROJECTION for later calls.
     */
    public static String[] projection() {
        String[] strArr = PROJECTION;
        return Arrays.copyOf(strArr, strArr.length);
    }

    /**
     * Implements PageCardVariable on top of a cursor without copying anything. The proxy never
     * moves or closes the cursor, so its position and lifetime stay with the caller.
     */
    public static final class CursorProxy implements PageCardVariable {

        private final Cursor cursor;

        /**
         * Maps each column name to the index from Cursor.getColumnIndex, including -1 for absent
         * columns; the map may be shared with other proxies.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        // The int argument is ignored; it only selects this delegating constructor.
        public CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache, int marker) {
            this(cursor, cachedColumnIndexCache);
        }

        /**
         * The cursor and the map are both kept by reference, so entries this proxy adds to the map
         * are visible to every other holder of the same map.
         */
        private CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        /**
         * Queries the cursor only on the first request for a name. A missing column is stored as
         * -1 too, so later lookups for it return -1 from the map without asking the cursor again.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (mCachedColumnIndexCache.containsKey(columnName)) {
                return mCachedColumnIndexCache.get(columnName);
            } else {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
        }

        /**
         * Every getter in this class runs the same checks in the same order, and each one gives
         * null instead of an exception: an unknown column (-1), a closed cursor, a cached index
         * not below getColumnCount(), a cursor position at or past getCount(), and a SQL NULL.
         * Only after all of these pass is the typed value read.
         */
        @Override
        @Nullable
        public final String appId() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("appId")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                // A position equal to getCount() is the after-last state a moveToNext loop ends
                // in; reading there gives null.
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String cardId() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("cardId")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String dataType() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("dataType")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String defaultValue() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("defaultValue")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String formatJson() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("formatJson")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * Read with getLong and boxed, so an integer column comes back as a Long; the null cases
         * are the same as for the string getters.
         */
        @Override
        @Nullable
        public final Long functionId() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("functionId")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getLong(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final Long identifier() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("identifier")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getLong(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String inputType() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("inputType")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        /**
         * The column is read as a short and any non-zero value counts as true: 1 gives true, 0
         * gives false and 2 also gives true. A NULL stays null rather than becoming false.
         */
        @Override
        @Nullable
        public final Boolean isOverridden() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("isOverridden")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getShort(columnIndex) != 0;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String name() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("name")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String pageId() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("pageId")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final Long variableOrder() {
            Cursor cursor = this.cursor;
            int columnIndex;
            if ((columnIndex = this.lookupColumnIndexCached("variableOrder")) == -1) {
                return null;
            } else if (!cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getLong(columnIndex);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Plain mutable holder for the twelve values. The SerializedName keys let Gson read and write
     * it under the same names as the table columns, so JSON keys, ContentValues keys and cursor
     * columns all match. Every field may be null, meaning the value is unknown or absent.
     */
    public static final class Adapter extends ResponseAdapter implements PageCardVariable {
        @SerializedName("cardId")
        private String cardId;

        @SerializedName("pageId")
        private String pageId;

        @SerializedName("appId")
        private String appId;

        @SerializedName("identifier")
        private Long identifier;

        @SerializedName("name")
        private String name;

        @SerializedName("functionId")
        private Long functionId;

        @SerializedName("dataType")
        private String dataType;

        @SerializedName("defaultValue")
        private String defaultValue;

        @SerializedName("formatJson")
        private String formatJson;

        @SerializedName("inputType")
        private String inputType;

        @SerializedName("isOverridden")
        private Boolean isOverridden;

        @SerializedName("variableOrder")
        private Long variableOrder;

        /**
         * Leaves every field null, which is the starting state when Gson creates an instance
         * through a no-argument constructor, and before addFromContentValues fills it.
         */
        public Adapter() {
            super(0);
        }

        @Override
        @Nullable
        public final String appId() {
            return this.appId;
        }

        @Override
        @Nullable
        public final String cardId() {
            return this.cardId;
        }

        @Override
        @Nullable
        public final String dataType() {
            return this.dataType;
        }

        @Override
        @Nullable
        public final String defaultValue() {
            return this.defaultValue;
        }

        @Override
        @Nullable
        public final String formatJson() {
            return this.formatJson;
        }

        @Override
        @Nullable
        public final Long functionId() {
            return this.functionId;
        }

        @Override
        @Nullable
        public final Long identifier() {
            return this.identifier;
        }

        @Override
        @Nullable
        public final String inputType() {
            return this.inputType;
        }

        @Override
        @Nullable
        public final Boolean isOverridden() {
            return this.isOverridden;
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

        /**
         * Setters change only this object. A ContentValues already returned by getContentValues is
         * unaffected, because that method builds a new one on each call.
         */
        public final void setAppId(@Nullable String appId) {
            this.appId = appId;
        }

        public final void setCardId(@Nullable String cardId) {
            this.cardId = cardId;
        }

        public final void setDataType(@Nullable String dataType) {
            this.dataType = dataType;
        }

        public final void setDefaultValue(@Nullable String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public final void setFormatJson(@Nullable String formatJson) {
            this.formatJson = formatJson;
        }

        public final void setFunctionId(@Nullable Long functionId) {
            this.functionId = functionId;
        }

        public final void setIdentifier(@Nullable Long identifier) {
            this.identifier = identifier;
        }

        public final void setInputType(@Nullable String inputType) {
            this.inputType = inputType;
        }

        public final void setIsOverridden(@Nullable Boolean isOverridden) {
            this.isOverridden = isOverridden;
        }

        public final void setName(@Nullable String name) {
            this.name = name;
        }

        /**
         * Unlike the other setters, this one overrides a method declared in a supertype, so it can
         * be called through that type as well.
         */
        @Override
        public final void setPageId(@Nullable String pageId) {
            this.pageId = pageId;
        }

        public final void setVariableOrder(@Nullable Long variableOrder) {
            this.variableOrder = variableOrder;
        }

        @Override
        @Nullable
        public final Long variableOrder() {
            return this.variableOrder;
        }

        /**
         * Parameter order must match the calls in buildFromCursor and Builder.build. Several
         * neighbouring parameters share a type, so a swap such as pageId with appId, or name with
         * dataType, would compile and silently mix up fields.
         */
        private Adapter(@Nullable String cardId, @Nullable String pageId, @Nullable String appId, @Nullable Long identifier, @Nullable String name, @Nullable Long functionId, @Nullable String dataType, @Nullable String defaultValue, @Nullable String formatJson, @Nullable String inputType, @Nullable Boolean isOverridden, @Nullable Long variableOrder) {
            super(0);
            this.cardId = cardId;
            this.pageId = pageId;
            this.appId = appId;
            this.identifier = identifier;
            this.name = name;
            this.functionId = functionId;
            this.dataType = dataType;
            this.defaultValue = defaultValue;
            this.formatJson = formatJson;
            this.inputType = inputType;
            this.isOverridden = isOverridden;
            this.variableOrder = variableOrder;
        }

        // The int argument is ignored; it only selects this delegating constructor.
        public Adapter(String cardId, String pageId, String appId, Long identifier, String name, Long functionId, String dataType, String defaultValue, String formatJson, String inputType, Boolean isOverridden, Long variableOrder, int marker) {
            this(cardId, pageId, appId, identifier, name, functionId, dataType, defaultValue, formatJson, inputType, isOverridden, variableOrder);
        }

        /**
         * Starts with all fields null; any field never set stays null in the built Adapter.
         */
        public static com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder builder() {
            return new com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder(0);
        }

        /**
         * Reads all twelve getters of any PageCardVariable, including a live CursorProxy, into a
         * new detached Adapter. With a proxy, the values come from the cursor's row at the moment
         * of the call.
         */
        public static Adapter copy(PageCardVariable pageCardVariable) {
            return new Adapter.Builder(0)
                    .cardId(pageCardVariable.cardId())
                    .pageId(pageCardVariable.pageId())
                    .appId(pageCardVariable.appId())
                    .identifier(pageCardVariable.identifier())
                    .name(pageCardVariable.name())
                    .functionId(pageCardVariable.functionId())
                    .dataType(pageCardVariable.dataType())
                    .defaultValue(pageCardVariable.defaultValue())
                    .formatJson(pageCardVariable.formatJson())
                    .inputType(pageCardVariable.inputType())
                    .isOverridden(pageCardVariable.isOverridden())
                    .variableOrder(pageCardVariable.variableOrder())
                    .build();
        }

        /**
         * Merges rather than replaces: only keys present in contentValues overwrite fields, and a
         * key present with a null value clears its field. Each value must already have the field's
         * Java type, because the casts do no conversion; an Integer stored under identifier or
         * isOverridden makes its cast throw ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey("cardId")) {
                cardId = (String) contentValues.get("cardId");
            }
            if (contentValues.containsKey("pageId")) {
                pageId = (String) contentValues.get("pageId");
            }
            if (contentValues.containsKey("appId")) {
                appId = (String) contentValues.get("appId");
            }
            if (contentValues.containsKey("identifier")) {
                identifier = (Long) contentValues.get("identifier");
            }
            if (contentValues.containsKey("name")) {
                name = (String) contentValues.get("name");
            }
            if (contentValues.containsKey("functionId")) {
                functionId = (Long) contentValues.get("functionId");
            }
            if (contentValues.containsKey("dataType")) {
                dataType = (String) contentValues.get("dataType");
            }
            if (contentValues.containsKey("defaultValue")) {
                defaultValue = (String) contentValues.get("defaultValue");
            }
            if (contentValues.containsKey("formatJson")) {
                formatJson = (String) contentValues.get("formatJson");
            }
            if (contentValues.containsKey("inputType")) {
                inputType = (String) contentValues.get("inputType");
            }
            if (contentValues.containsKey("isOverridden")) {
                isOverridden = (Boolean) contentValues.get("isOverridden");
            }
            if (contentValues.containsKey("variableOrder")) {
                variableOrder = (Long) contentValues.get("variableOrder");
            }
        }

        /**
         * No id field exists in this record, so getId always yields null and setId discards its
         * argument.
         */
        @Override
        @Nullable
        public final String getId() {
            return null;
        }

        public final void setId(@Nullable String id) {
        }

        /**
         * Only non-null fields are put, so a null field leaves its column out of the result rather
         * than writing NULL; in an update, those columns keep their stored values. Example: an
         * Adapter with only cardId "c1" and variableOrder 3 set gives ContentValues holding
         * exactly those two keys.
         */
        @Override
        public final ContentValues getContentValues() {
            // A fresh builder on each call, so the returned ContentValues is not shared with the
            // results of earlier calls.
            com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder contentValuesBuilder = PageCardVariableRecord.contentValuesBuilder();

            String cardId = this.cardId;
            if (cardId != null) {
                contentValuesBuilder = contentValuesBuilder.cardId(cardId);
            }

            String pageId = this.pageId;
            if (pageId != null) {
                contentValuesBuilder = contentValuesBuilder.pageId(pageId);
            }

            String appId = this.appId;
            if (appId != null) {
                contentValuesBuilder = contentValuesBuilder.appId(appId);
            }

            Long identifier = this.identifier;
            if (identifier != null) {
                contentValuesBuilder = contentValuesBuilder.identifier(identifier);
            }

            String name = this.name;
            if (name != null) {
                contentValuesBuilder = contentValuesBuilder.name(name);
            }

            Long functionId = this.functionId;
            if (functionId != null) {
                contentValuesBuilder = contentValuesBuilder.functionId(functionId);
            }

            String dataType = this.dataType;
            if (dataType != null) {
                contentValuesBuilder = contentValuesBuilder.dataType(dataType);
            }

            String defaultValue = this.defaultValue;
            if (defaultValue != null) {
                contentValuesBuilder = contentValuesBuilder.defaultValue(defaultValue);
            }

            String formatJson = this.formatJson;
            if (formatJson != null) {
                contentValuesBuilder = contentValuesBuilder.formatJson(formatJson);
            }

            String inputType = this.inputType;
            if (inputType != null) {
                contentValuesBuilder = contentValuesBuilder.inputType(inputType);
            }

            Boolean isOverridden = this.isOverridden;
            if (isOverridden != null) {
                contentValuesBuilder = contentValuesBuilder.isOverridden(isOverridden);
            }

            Long variableOrder = this.variableOrder;
            if (variableOrder != null) {
                contentValuesBuilder = contentValuesBuilder.variableOrder(variableOrder);
            }

            return contentValuesBuilder.build();
        }

        /**
         * Collects the values for one Adapter; every setter accepts null and nothing is validated.
         * The fields are listed alphabetically, but build must pass them in the Adapter
         * constructor's order.
         */
        public static final class Builder {
            private String appId;
            private String cardId;
            private String dataType;
            private String defaultValue;
            private String formatJson;
            private Long functionId;
            private Long identifier;
            private String inputType;
            private Boolean isOverridden;
            private String name;
            private String pageId;
            private Long variableOrder;

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder appId(@Nullable String appId) {
                this.appId = appId;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter build() {
                return new Adapter(this.cardId, this.pageId, this.appId, this.identifier, this.name, this.functionId, this.dataType, this.defaultValue, this.formatJson, this.inputType, this.isOverridden, this.variableOrder, 0);
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder cardId(@Nullable String cardId) {
                this.cardId = cardId;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder dataType(@Nullable String dataType) {
                this.dataType = dataType;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder defaultValue(@Nullable String defaultValue) {
                this.defaultValue = defaultValue;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder formatJson(@Nullable String formatJson) {
                this.formatJson = formatJson;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder functionId(@Nullable Long functionId) {
                this.functionId = functionId;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder identifier(@Nullable Long identifier) {
                this.identifier = identifier;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder inputType(@Nullable String inputType) {
                this.inputType = inputType;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder isOverridden(@Nullable Boolean isOverridden) {
                this.isOverridden = isOverridden;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder name(@Nullable String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder pageId(@Nullable String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public final com.selsavan.taka.model.contracts.PageCardVariableRecord.Adapter.Builder variableOrder(@Nullable Long variableOrder) {
                this.variableOrder = variableOrder;
                return this;
            }

            public Builder() {
            }

            /**
             * Behaves exactly like the no-argument constructor; builder() and copy() use this
             * form.
             */
            public Builder(int marker) {
            }
        }
    }

    /**
     * Writes column values under the same names as PROJECTION into one ContentValues; each setter
     * returns this for chaining.
     */
    public static final class ContentValuesBuilder {
        /**
         * Created once per builder and handed out by build, so the builder and the caller of build
         * hold the same object.
         */
        private final ContentValues contentValues;

        // The int argument is ignored; it only selects this delegating constructor.
        public ContentValuesBuilder(int marker) {
            this();
        }

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        /**
         * Passing null stores an explicit null for the key, which writes NULL to the column on
         * insert or update. Not calling the setter at all leaves the key out.
         */
        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder appId(@Nullable String appId) {
            this.contentValues.put("appId", appId);
            return this;
        }

        /**
         * Returns the builder's own ContentValues rather than a copy, so setters called after
         * build still change the object already returned.
         */
        public final android.content.ContentValues build() {
            return this.contentValues;
        }

        public final PageCardVariableRecord.ContentValuesBuilder cardId(@Nullable String cardId) {
            contentValues.put("cardId", cardId);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder dataType(@Nullable String dataType) {
            this.contentValues.put("dataType", dataType);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder defaultValue(@Nullable String defaultValue) {
            this.contentValues.put("defaultValue", defaultValue);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder functionId(@Nullable Long functionId) {
            this.contentValues.put("functionId", functionId);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder inputType(@Nullable String inputType) {
            this.contentValues.put("inputType", inputType);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder name(@Nullable String name) {
            this.contentValues.put("name", name);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder pageId(@Nullable String pageId) {
            this.contentValues.put("pageId", pageId);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder formatJson(@Nullable String formatJson) {
            this.contentValues.put("formatJson", formatJson);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder identifier(@Nullable Long identifier) {
            this.contentValues.put("identifier", identifier);
            return this;
        }

        /**
         * When written through SQLiteDatabase, the Boolean is bound as 1 or 0, which the proxy's
         * non-zero test turns back into true or false.
         */
        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder isOverridden(@Nullable Boolean isOverridden) {
            this.contentValues.put("isOverridden", isOverridden);
            return this;
        }

        public final com.selsavan.taka.model.contracts.PageCardVariableRecord.ContentValuesBuilder variableOrder(@Nullable Long variableOrder) {
            this.contentValues.put("variableOrder", variableOrder);
            return this;
        }
    }

    /**
     * Gives each column name as a method, one per PROJECTION entry with the same spelling, for
     * building selections without repeating string literals.
     */
    public static final class Projections {
        public static String appId() {
            return "appId";
        }

        public static String cardId() {
            return "cardId";
        }

        public static String dataType() {
            return "dataType";
        }

        public static String defaultValue() {
            return "defaultValue";
        }

        public static String formatJson() {
            return "formatJson";
        }

        public static String functionId() {
            return "functionId";
        }

        public static String identifier() {
            return "identifier";
        }

        public static String inputType() {
            return "inputType";
        }

        public static String isOverridden() {
            return "isOverridden";
        }

        public static String name() {
            return "name";
        }

        public static String pageId() {
            return "pageId";
        }

        public static String variableOrder() {
            return "variableOrder";
        }
    }
}
