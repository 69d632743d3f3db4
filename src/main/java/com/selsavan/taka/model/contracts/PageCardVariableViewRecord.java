/*
 * Moves rows of a 25-column page card variable record between an Android Cursor, ContentValues and
 * a Gson-serializable object, all keyed by the same column-name strings. Reading goes through
 * CursorProxy, which looks up and caches column indexes on first use and returns null for any
 * column it cannot read. buildFromCursor copies the current row into an Adapter, which no longer
 * depends on the cursor. Writing goes the other way: Adapter.getContentValues feeds its non-null
 * fields into a ContentValuesBuilder, and addFromContentValues merges keys back into an Adapter.
 * CursorProxy and Adapter both implement PageCardVariableView, so a live row and a copied row can
 * be handled through one type.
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
 * Holder of static members and nested types only. Its column strings are the single vocabulary
 * shared by the cursor reader, the ContentValues writer and the JSON field names.
 */
public final class PageCardVariableViewRecord {

    /**
     * Lists the 25 column names in the same order as the constants below. The literals repeat the
     * constants instead of referencing them. If a constant is renamed and this array is not,
     * queries will select the old name, and the getter will look up a name the query never
     * returned and give null.
     */
    private static final String[] PROJECTION = {"cardId", "pageId", "appId", "identifier", "name", "functionId", "dataType", "defaultValue", "formatJson", "inputType", "isOverridden", "variableOrder", "valueCardId", "valuePageId", "valueAppId", "valueFunctionId", "valueDataType", "value", "lastModified", "vcIdentifier", "uniqueId", "chartJson", "mappingPageId", "mappingIdentifier", "cardIdList"};

    // Constants:

    private static final String CARD_ID = "cardId";
    /**
     * Each constant serves three roles at once: the cursor column name, the ContentValues key and
     * the Gson serialized name. Changing one string therefore changes the database column, the map
     * key and the JSON key together.
     */
    private static final String PAGE_ID = "pageId";
    private static final String APP_ID = "appId";
    private static final String IDENTIFIER = "identifier";
    private static final String NAME = "name";
    private static final String FUNCTION_ID = "functionId";
    private static final String DATA_TYPE = "dataType";
    private static final String DEFAULT_VALUE = "defaultValue";
    private static final String FORMAT_JSON = "formatJson";
    private static final String INPUT_TYPE = "inputType";
    private static final String IS_OVERRIDDEN = "isOverridden";
    private static final String VARIABLE_ORDER = "variableOrder";
    private static final String VALUE_CARD_ID = "valueCardId";
    private static final String VALUE_PAGE_ID = "valuePageId";
    private static final String VALUE_APP_ID = "valueAppId";
    private static final String VALUE_FUNCTION_ID = "valueFunctionId";
    private static final String VALUE_DATA_TYPE = "valueDataType";
    private static final String VALUE = "value";
    private static final String LAST_MODIFIED = "lastModified";
    private static final String VC_IDENTIFIER = "vcIdentifier";
    private static final String UNIQUE_ID = "uniqueId";
    private static final String CHART_JSON = "chartJson";
    private static final String MAPPING_PAGE_ID = "mappingPageId";
    private static final String MAPPING_IDENTIFIER = "mappingIdentifier";
    private static final String CARD_ID_LIST = "cardIdList";

    // Projections:

    public static final class Projections {

        /**
         * Each Projections accessor returns the raw column name. This is the same string
         * CursorProxy looks up and ContentValuesBuilder writes, so query text built from these
         * stays in step with the readers and writers here.
         */
        public static String cardId() {
            return CARD_ID;
        }

        public static String pageId() {
            return PAGE_ID;
        }

        public static String appId() {
            return APP_ID;
        }

        public static String identifier() {
            return IDENTIFIER;
        }

        public static String name() {
            return NAME;
        }

        public static String functionId() {
            return FUNCTION_ID;
        }

        public static String dataType() {
            return DATA_TYPE;
        }

        public static String defaultValue() {
            return DEFAULT_VALUE;
        }

        public static String formatJson() {
            return FORMAT_JSON;
        }

        public static String inputType() {
            return INPUT_TYPE;
        }

        /**
         * Returns only the column name; turning the stored number into a Boolean happens in
         * CursorProxy.isOverridden().
         */
        public static String isOverridden() {
            return IS_OVERRIDDEN;
        }

        public static String variableOrder() {
            return VARIABLE_ORDER;
        }

        public static String valueCardId() {
            return VALUE_CARD_ID;
        }

        public static String valuePageId() {
            return VALUE_PAGE_ID;
        }

        public static String valueAppId() {
            return VALUE_APP_ID;
        }

        public static String valueFunctionId() {
            return VALUE_FUNCTION_ID;
        }

        public static String valueDataType() {
            return VALUE_DATA_TYPE;
        }

        public static String value() {
            return VALUE;
        }

        public static String lastModified() {
            return LAST_MODIFIED;
        }

        public static String vcIdentifier() {
            return VC_IDENTIFIER;
        }

        public static String uniqueId() {
            return UNIQUE_ID;
        }

        public static String chartJson() {
            return CHART_JSON;
        }

        public static String mappingPageId() {
            return MAPPING_PAGE_ID;
        }

        public static String mappingIdentifier() {
            return MAPPING_IDENTIFIER;
        }

        public static String cardIdList() {
            return CARD_ID_LIST;
        }
    }

    /**
     * Returns a live view over the cursor's current row, with a fresh index cache. Nothing is read
     * until a getter is called, and moving the cursor changes what every getter returns. The
     * caller still owns the cursor; once it is closed, every getter returns null.
     */
    @NonNull
    public static PageCardVariableView wrapCursor(Cursor cursor) {
        // A new empty map on each call, so this proxy's indexes are never shared with another
        // proxy.
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /**
     * Same live view, but the caller supplies the index cache, which the proxy both reads and
     * fills. Sharing one map across many wraps saves repeated getColumnIndex calls. It is correct
     * only when every cursor has the same column layout, because an index is cached by name after
     * the first lookup and reused later without checking. That includes -1 for a missing column.
     */
    @NonNull
    public static PageCardVariableView wrapCursor(Cursor cursor, HashMap<String, Integer> columnIndexCache) {
        return new CursorProxy(cursor, columnIndexCache);
    }

    /**
     * Copies the current row into an Adapter by reading all 25 columns once through a temporary
     * proxy. The result no longer depends on the cursor, so it stays valid after moveToNext or
     * close. A column absent from the cursor, a NULL value, a closed cursor or a position past the
     * last row each become a null field rather than an exception.
     */
    public static final PageCardVariableView buildFromCursor(Cursor cursor) {
        CursorProxy cur = new CursorProxy(cursor, new HashMap<String, Integer>());

        // Arguments are positional, and many have the type String, so the compiler will not catch
        // two swapped columns. Keep this order identical to the parameter list of the private
        // Adapter constructor.
        return new Adapter(
                cur.cardId(),
                cur.pageId(),
                cur.appId(),
                cur.identifier(),
                cur.name(),
                cur.functionId(),
                cur.dataType(),
                cur.defaultValue(),
                cur.formatJson(),
                cur.inputType(),
                cur.isOverridden(),
                cur.variableOrder(),
                cur.valueCardId(),
                cur.valuePageId(),
                cur.valueAppId(),
                cur.valueFunctionId(),
                cur.valueDataType(),
                cur.value(),
                cur.lastModified(),
                cur.vcIdentifier(),
                cur.uniqueId(),
                cur.chartJson(),
                cur.mappingPageId(),
                cur.mappingIdentifier(),
                cur.cardIdList());
    }

    /**
     * Variant of buildFromCursor that reuses columnIndexCache, for building one Adapter per row in
     * a loop. The first row resolves the indexes and later rows hit the map. For example, over 100
     * rows getColumnIndex runs 25 times instead of 2500, provided the map is used only with
     * cursors of this layout.
     */
    public static final PageCardVariableView buildFromCursor(Cursor cursor, HashMap<String, Integer> columnIndexCache) {
        CursorProxy cur = new CursorProxy(cursor, columnIndexCache);

        // Same positional order as the other buildFromCursor; keep both lists and the constructor
        // in step.
        return new Adapter(
                cur.cardId(),
                cur.pageId(),
                cur.appId(),
                cur.identifier(),
                cur.name(),
                cur.functionId(),
                cur.dataType(),
                cur.defaultValue(),
                cur.formatJson(),
                cur.inputType(),
                cur.isOverridden(),
                cur.variableOrder(),
                cur.valueCardId(),
                cur.valuePageId(),
                cur.valueAppId(),
                cur.valueFunctionId(),
                cur.valueDataType(),
                cur.value(),
                cur.lastModified(),
                cur.vcIdentifier(),
                cur.uniqueId(),
                cur.chartJson(),
                cur.mappingPageId(),
                cur.mappingIdentifier(),
                cur.cardIdList());
    }

    /**
     * Each call starts an empty builder with its own ContentValues, so two builders never share
     * entries.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy, so a caller that edits the array, for example by replacing a column, cannot
     * change PROJECTION for later callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Reads fields straight from the wrapped cursor at call time and stores no values of its own.
     * Besides the cursor, its only state is the name-to-index map, which may be shared with other
     * proxies. Every getter runs the same guard chain and returns null when the column cannot be
     * read.
     */
    public static final class CursorProxy implements PageCardVariableView {

        private final Cursor cursor;
        /**
         * Maps a column name to the index getColumnIndex returned, -1 included. It is the map
         * passed to the constructor, not a copy, so entries added here are visible to every other
         * holder of that map.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Private, so proxies come only from wrapCursor and buildFromCursor, which always supply a
         * non-null map.
         */
        private CursorProxy(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        /**
         * Checks the cache first. On a miss it asks the cursor, stores the answer even when it is
         * -1, and returns it. Because -1 is cached, a missing column is never retried: if the same
         * map later meets a cursor that does have that column, the getter still returns null. The
         * map is a plain HashMap, so sharing it across threads needs outside synchronization.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }

            // Unboxes the Integer stored by an earlier lookup, possibly one made by another proxy
            // sharing this map.
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        @Override
        @Nullable
        public final String cardId() {
            // The conditions are checked left to right and stop at the first true one, so the
            // cursor is read only after every check passes. -1 means the column is absent, and a
            // closed cursor is never read. An index cached from another cursor may exceed this
            // cursor's column count. A position at or past getCount() means the cursor has moved
            // off the end. A SQL NULL is reported as null instead of being read through getString.
            int index = lookupColumnIndexCached(CARD_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String pageId() {
            int index = lookupColumnIndexCached(PAGE_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String appId() {
            int index = lookupColumnIndexCached(APP_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Long identifier() {
            // The same guard chain, then getLong. The isNull check comes first, so a NULL column
            // gives null rather than whatever number getLong would report for it.
            int index = lookupColumnIndexCached(IDENTIFIER);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String name() {
            // Returns the stored text unchanged; an empty string stays empty and is not turned
            // into null.
            int index = lookupColumnIndexCached(NAME);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Long functionId() {
            int index = lookupColumnIndexCached(FUNCTION_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String dataType() {
            int index = lookupColumnIndexCached(DATA_TYPE);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String defaultValue() {
            // Returns the stored default as it is; this getter does not consult value(), and
            // value() does not fall back to it.
            int index = lookupColumnIndexCached(DEFAULT_VALUE);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String formatJson() {
            // Returns raw text only; nothing here parses or validates it as JSON, so malformed
            // content passes through untouched.
            int index = lookupColumnIndexCached(FORMAT_JSON);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String inputType() {
            int index = lookupColumnIndexCached(INPUT_TYPE);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Boolean isOverridden() {
            int index = lookupColumnIndexCached(IS_OVERRIDDEN);
            // The column is read as a short, and any non-zero value counts as true. So 1 gives
            // true and 0 gives false, and a stored 2 or -1 also gives true. NULL gives null, which
            // leaves three possible results rather than two.
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getShort(index) != 0;
        }

        @Override
        @Nullable
        public final Long variableOrder() {
            int index = lookupColumnIndexCached(VARIABLE_ORDER);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String valueCardId() {
            int index = lookupColumnIndexCached(VALUE_CARD_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String valuePageId() {
            int index = lookupColumnIndexCached(VALUE_PAGE_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String valueAppId() {
            int index = lookupColumnIndexCached(VALUE_APP_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Long valueFunctionId() {
            int index = lookupColumnIndexCached(VALUE_FUNCTION_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String valueDataType() {
            int index = lookupColumnIndexCached(VALUE_DATA_TYPE);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String value() {
            // Reads only this column. When it is NULL, the result is null even if defaultValue()
            // holds text, because no fallback is applied here.
            int index = lookupColumnIndexCached(VALUE);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Long lastModified() {
            // Returns the raw long stored in the column, with no unit or time-zone conversion.
            int index = lookupColumnIndexCached(LAST_MODIFIED);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final Long vcIdentifier() {
            int index = lookupColumnIndexCached(VC_IDENTIFIER);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String uniqueId() {
            int index = lookupColumnIndexCached(UNIQUE_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String chartJson() {
            int index = lookupColumnIndexCached(CHART_JSON);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final String mappingPageId() {
            int index = lookupColumnIndexCached(MAPPING_PAGE_ID);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

        @Override
        @Nullable
        public final Long mappingIdentifier() {
            int index = lookupColumnIndexCached(MAPPING_IDENTIFIER);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getLong(index);
        }

        @Override
        @Nullable
        public final String cardIdList() {
            // Returns the whole stored string; no splitting or parsing into separate values
            // happens here.
            int index = lookupColumnIndexCached(CARD_ID_LIST);
            return index == -1
                    || cursor.isClosed()
                    || index >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(index)
                    ? null : cursor.getString(index);
        }

    }

    /**
     * Fluent writer that puts values under the column keys into one ContentValues. Each setter
     * overwrites any earlier value for the same key. Passing null stores an explicit null entry,
     * which is different from never calling that setter, where the key is simply absent.
     */
    public static final class ContentValuesBuilder {

        /**
         * Created together with the builder and handed out by build() itself, not a copy. Setter
         * calls made after build() therefore still change the object already returned.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * Private; instances come from PageCardVariableViewRecord.contentValuesBuilder().
         */
        private ContentValuesBuilder() {}

        /**
         * Can be called more than once; every call returns the same ContentValues instance.
         */
        public ContentValues build() {
            return contentValues;
        }

        public ContentValuesBuilder cardId(String cardId) {
            contentValues.put(CARD_ID, cardId);
            return this;
        }

        public ContentValuesBuilder pageId(String pageId) {
            contentValues.put(PAGE_ID, pageId);
            return this;
        }

        public ContentValuesBuilder appId(String appId) {
            contentValues.put(APP_ID, appId);
            return this;
        }

        /**
         * Stores a Long object; addFromContentValues later casts this key back to Long, so it must
         * not be filled with an Integer elsewhere.
         */
        public ContentValuesBuilder identifier(Long identifier) {
            contentValues.put(IDENTIFIER, identifier);
            return this;
        }

        public ContentValuesBuilder name(String name) {
            contentValues.put(NAME, name);
            return this;
        }

        public ContentValuesBuilder functionId(Long functionId) {
            contentValues.put(FUNCTION_ID, functionId);
            return this;
        }

        public ContentValuesBuilder dataType(String dataType) {
            contentValues.put(DATA_TYPE, dataType);
            return this;
        }

        public ContentValuesBuilder defaultValue(String defaultValue) {
            contentValues.put(DEFAULT_VALUE, defaultValue);
            return this;
        }

        public ContentValuesBuilder formatJson(String formatJson) {
            contentValues.put(FORMAT_JSON, formatJson);
            return this;
        }

        public ContentValuesBuilder inputType(String inputType) {
            contentValues.put(INPUT_TYPE, inputType);
            return this;
        }

        public ContentValuesBuilder isOverridden(Boolean isOverridden) {
            // Stores a Boolean object in the map. SQLite has no boolean column type and keeps such
            // values as integers, and CursorProxy.isOverridden() reads any non-zero integer back
            // as true.
            contentValues.put(IS_OVERRIDDEN, isOverridden);
            return this;
        }

        public ContentValuesBuilder variableOrder(Long variableOrder) {
            contentValues.put(VARIABLE_ORDER, variableOrder);
            return this;
        }

        public ContentValuesBuilder valueCardId(String valueCardId) {
            contentValues.put(VALUE_CARD_ID, valueCardId);
            return this;
        }

        public ContentValuesBuilder valuePageId(String valuePageId) {
            contentValues.put(VALUE_PAGE_ID, valuePageId);
            return this;
        }

        public ContentValuesBuilder valueAppId(String valueAppId) {
            contentValues.put(VALUE_APP_ID, valueAppId);
            return this;
        }

        public ContentValuesBuilder valueFunctionId(Long valueFunctionId) {
            contentValues.put(VALUE_FUNCTION_ID, valueFunctionId);
            return this;
        }

        public ContentValuesBuilder valueDataType(String valueDataType) {
            contentValues.put(VALUE_DATA_TYPE, valueDataType);
            return this;
        }

        public ContentValuesBuilder value(String value) {
            contentValues.put(VALUE, value);
            return this;
        }

        public ContentValuesBuilder lastModified(Long lastModified) {
            contentValues.put(LAST_MODIFIED, lastModified);
            return this;
        }

        public ContentValuesBuilder vcIdentifier(Long vcIdentifier) {
            contentValues.put(VC_IDENTIFIER, vcIdentifier);
            return this;
        }

        public ContentValuesBuilder uniqueId(String uniqueId) {
            contentValues.put(UNIQUE_ID, uniqueId);
            return this;
        }

        public ContentValuesBuilder chartJson(String chartJson) {
            contentValues.put(CHART_JSON, chartJson);
            return this;
        }

        public ContentValuesBuilder mappingPageId(String mappingPageId) {
            contentValues.put(MAPPING_PAGE_ID, mappingPageId);
            return this;
        }

        public ContentValuesBuilder mappingIdentifier(Long mappingIdentifier) {
            contentValues.put(MAPPING_IDENTIFIER, mappingIdentifier);
            return this;
        }

        /**
         * The last of the 25 setters, one per column, each keyed by its matching constant; a new
         * column needs a setter here, a getter in CursorProxy and an entry in PROJECTION.
         */
        public ContentValuesBuilder cardIdList(String cardIdList) {
            contentValues.put(CARD_ID_LIST, cardIdList);
            return this;
        }
    }

    public static final class Adapter extends ResponseAdapter implements PageCardVariableView {

        /**
         * Each field's JSON name is the same string as its column name, so a JSON key such as
         * cardId maps one-to-one onto the database column.
         */
        @SerializedName(CARD_ID)
        private String cardId;
        @SerializedName(PAGE_ID)
        private String pageId;
        @SerializedName(APP_ID)
        private String appId;
        @SerializedName(IDENTIFIER)
        private Long identifier;
        @SerializedName(NAME)
        private String name;
        @SerializedName(FUNCTION_ID)
        private Long functionId;
        @SerializedName(DATA_TYPE)
        private String dataType;
        @SerializedName(DEFAULT_VALUE)
        private String defaultValue;
        @SerializedName(FORMAT_JSON)
        private String formatJson;
        @SerializedName(INPUT_TYPE)
        private String inputType;
        /**
         * A boxed Boolean, so a key missing from the JSON or a NULL column stays null instead of
         * defaulting to false.
         */
        @SerializedName(IS_OVERRIDDEN)
        private Boolean isOverridden;
        @SerializedName(VARIABLE_ORDER)
        private Long variableOrder;
        @SerializedName(VALUE_CARD_ID)
        private String valueCardId;
        @SerializedName(VALUE_PAGE_ID)
        private String valuePageId;
        @SerializedName(VALUE_APP_ID)
        private String valueAppId;
        @SerializedName(VALUE_FUNCTION_ID)
        private Long valueFunctionId;
        @SerializedName(VALUE_DATA_TYPE)
        private String valueDataType;
        @SerializedName(VALUE)
        private String value;
        @SerializedName(LAST_MODIFIED)
        private Long lastModified;
        @SerializedName(VC_IDENTIFIER)
        private Long vcIdentifier;
        @SerializedName(UNIQUE_ID)
        private String uniqueId;
        @SerializedName(CHART_JSON)
        private String chartJson;
        @SerializedName(MAPPING_PAGE_ID)
        private String mappingPageId;
        @SerializedName(MAPPING_IDENTIFIER)
        private Long mappingIdentifier;
        @SerializedName(CARD_ID_LIST)
        private String cardIdList;

        /**
         * Public no-argument constructor that leaves every field null. Gson can use it when
         * deserializing, and fields missing from the JSON then stay null.
         */
        public Adapter() {
        }

        /**
         * Takes every column positionally. buildFromCursor and Builder.build call it and must pass
         * their arguments in exactly this order.
         */
        private Adapter(String cardId,
                String pageId,
                String appId,
                Long identifier,
                String name,
                Long functionId,
                String dataType,
                String defaultValue,
                String formatJson,
                String inputType,
                Boolean isOverridden,
                Long variableOrder,
                String valueCardId,
                String valuePageId,
                String valueAppId,
                Long valueFunctionId,
                String valueDataType,
                String value,
                Long lastModified,
                Long vcIdentifier,
                String uniqueId,
                String chartJson,
                String mappingPageId,
                Long mappingIdentifier,
                String cardIdList) {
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
            this.valueCardId = valueCardId;
            this.valuePageId = valuePageId;
            this.valueAppId = valueAppId;
            this.valueFunctionId = valueFunctionId;
            this.valueDataType = valueDataType;
            this.value = value;
            this.lastModified = lastModified;
            this.vcIdentifier = vcIdentifier;
            this.uniqueId = uniqueId;
            this.chartJson = chartJson;
            this.mappingPageId = mappingPageId;
            this.mappingIdentifier = mappingIdentifier;
            this.cardIdList = cardIdList;
        }

        /**
         * Returns a new, empty Builder; equivalent to new Builder().
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Builds a separate Adapter from any PageCardVariableView by calling each of its 25
         * getters once. Given a CursorProxy, this copies the cursor's current row, much as
         * buildFromCursor does. Given an Adapter, it yields an independent instance whose fields
         * can be reassigned without affecting the source. A null response throws
         * NullPointerException at the first getter call.
         */
        public static Adapter copy(PageCardVariableView response) {
            return new Builder().cardId(response.cardId())
                    .pageId(response.pageId())
                    .appId(response.appId())
                    .identifier(response.identifier())
                    .name(response.name())
                    .functionId(response.functionId())
                    .dataType(response.dataType())
                    .defaultValue(response.defaultValue())
                    .formatJson(response.formatJson())
                    .inputType(response.inputType())
                    .isOverridden(response.isOverridden())
                    .variableOrder(response.variableOrder())
                    .valueCardId(response.valueCardId())
                    .valuePageId(response.valuePageId())
                    .valueAppId(response.valueAppId())
                    .valueFunctionId(response.valueFunctionId())
                    .valueDataType(response.valueDataType())
                    .value(response.value())
                    .lastModified(response.lastModified())
                    .vcIdentifier(response.vcIdentifier())
                    .uniqueId(response.uniqueId())
                    .chartJson(response.chartJson())
                    .mappingPageId(response.mappingPageId())
                    .mappingIdentifier(response.mappingIdentifier())
                    .cardIdList(response.cardIdList())
                    .build();
        }

        @Nullable
        @Override
        public final String cardId() {
            return cardId;
        }

        /**
         * Setters only assign their field; nothing reaches a ContentValues until
         * getContentValues() is called.
         */
        public final void setCardId(String cardId) {
            this.cardId = cardId;
        }

        @Nullable
        @Override
        public final String pageId() {
            return pageId;
        }

        @Override
        public final void setPageId(String pageId) {
            this.pageId = pageId;
        }

        @Nullable
        @Override
        public final String appId() {
            return appId;
        }

        public final void setAppId(String appId) {
            this.appId = appId;
        }

        @Nullable
        @Override
        public final Long identifier() {
            return identifier;
        }

        public final void setIdentifier(Long identifier) {
            this.identifier = identifier;
        }

        @Nullable
        @Override
        public final String name() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Nullable
        @Override
        public final String getId() {
            return null;
        }

        public final void setId(String id) {
        }

        @Nullable
        @Override
        public final Long functionId() {
            return functionId;
        }

        public final void setFunctionId(Long functionId) {
            this.functionId = functionId;
        }

        @Nullable
        @Override
        public final String dataType() {
            return dataType;
        }

        public final void setDataType(String dataType) {
            this.dataType = dataType;
        }

        @Nullable
        @Override
        public final String defaultValue() {
            return defaultValue;
        }

        public final void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Nullable
        @Override
        public final String formatJson() {
            return formatJson;
        }

        public final void setFormatJson(String formatJson) {
            this.formatJson = formatJson;
        }

        @Nullable
        @Override
        public final String inputType() {
            return inputType;
        }

        public final void setInputType(String inputType) {
            this.inputType = inputType;
        }

        @Nullable
        @Override
        public final Boolean isOverridden() {
            return isOverridden;
        }

        public final void setIsOverridden(Boolean isOverridden) {
            this.isOverridden = isOverridden;
        }

        @Nullable
        @Override
        public final Long variableOrder() {
            return variableOrder;
        }

        public final void setVariableOrder(Long variableOrder) {
            this.variableOrder = variableOrder;
        }

        @Nullable
        @Override
        public final String valueCardId() {
            return valueCardId;
        }

        public final void setValueCardId(String valueCardId) {
            this.valueCardId = valueCardId;
        }

        @Nullable
        @Override
        public final String valuePageId() {
            return valuePageId;
        }

        public final void setValuePageId(String valuePageId) {
            this.valuePageId = valuePageId;
        }

        @Nullable
        @Override
        public final String valueAppId() {
            return valueAppId;
        }

        public final void setValueAppId(String valueAppId) {
            this.valueAppId = valueAppId;
        }

        @Nullable
        @Override
        public final Long valueFunctionId() {
            return valueFunctionId;
        }

        public final void setValueFunctionId(Long valueFunctionId) {
            this.valueFunctionId = valueFunctionId;
        }

        @Nullable
        @Override
        public final String valueDataType() {
            return valueDataType;
        }

        public final void setValueDataType(String valueDataType) {
            this.valueDataType = valueDataType;
        }

        /**
         * Returns the field as stored; as with CursorProxy.value(), no defaultValue fallback is
         * applied.
         */
        @Nullable
        @Override
        public final String value() {
            return value;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Nullable
        @Override
        public final Long lastModified() {
            return lastModified;
        }

        public final void setLastModified(Long lastModified) {
            this.lastModified = lastModified;
        }

        @Nullable
        @Override
        public final Long vcIdentifier() {
            return vcIdentifier;
        }

        public final void setVcIdentifier(Long vcIdentifier) {
            this.vcIdentifier = vcIdentifier;
        }

        @Nullable
        @Override
        public final String uniqueId() {
            return uniqueId;
        }

        public final void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        @Nullable
        @Override
        public final String chartJson() {
            return chartJson;
        }

        public final void setChartJson(String chartJson) {
            this.chartJson = chartJson;
        }

        @Nullable
        @Override
        public final String mappingPageId() {
            return mappingPageId;
        }

        public final void setMappingPageId(String mappingPageId) {
            this.mappingPageId = mappingPageId;
        }

        @Nullable
        @Override
        public final Long mappingIdentifier() {
            return mappingIdentifier;
        }

        public final void setMappingIdentifier(Long mappingIdentifier) {
            this.mappingIdentifier = mappingIdentifier;
        }

        @Nullable
        @Override
        public final String cardIdList() {
            return cardIdList;
        }

        public final void setCardIdList(String cardIdList) {
            this.cardIdList = cardIdList;
        }

        /**
         * Converts the non-null fields into ContentValues through ContentValuesBuilder, leaving a
         * null field out entirely rather than storing an explicit null. For example, an Adapter
         * with only cardId "c1" and value "v" set yields a map with exactly those two keys. Used
         * for an update, that map names no other column, and no column can be set to NULL this
         * way.
         */
        @Override
        public final ContentValues getContentValues() {
            // A fresh builder per call, so each returned map is independent of earlier calls.
            ContentValuesBuilder builder = PageCardVariableViewRecord.contentValuesBuilder();
            // Each builder setter returns the same instance, so the reassignment keeps one builder
            // throughout.
            if (this.cardId != null) {
                builder = builder.cardId(cardId);
            }
            if (this.pageId != null) {
                builder = builder.pageId(pageId);
            }
            if (this.appId != null) {
                builder = builder.appId(appId);
            }
            if (this.identifier != null) {
                builder = builder.identifier(identifier);
            }
            if (this.name != null) {
                builder = builder.name(name);
            }
            if (this.functionId != null) {
                builder = builder.functionId(functionId);
            }
            if (this.dataType != null) {
                builder = builder.dataType(dataType);
            }
            if (this.defaultValue != null) {
                builder = builder.defaultValue(defaultValue);
            }
            if (this.formatJson != null) {
                builder = builder.formatJson(formatJson);
            }
            if (this.inputType != null) {
                builder = builder.inputType(inputType);
            }
            // A false value is non-null and is therefore written; only null is skipped.
            if (this.isOverridden != null) {
                builder = builder.isOverridden(isOverridden);
            }
            if (this.variableOrder != null) {
                builder = builder.variableOrder(variableOrder);
            }
            if (this.valueCardId != null) {
                builder = builder.valueCardId(valueCardId);
            }
            if (this.valuePageId != null) {
                builder = builder.valuePageId(valuePageId);
            }
            if (this.valueAppId != null) {
                builder = builder.valueAppId(valueAppId);
            }
            if (this.valueFunctionId != null) {
                builder = builder.valueFunctionId(valueFunctionId);
            }
            if (this.valueDataType != null) {
                builder = builder.valueDataType(valueDataType);
            }
            if (this.value != null) {
                builder = builder.value(value);
            }
            if (this.lastModified != null) {
                builder = builder.lastModified(lastModified);
            }
            if (this.vcIdentifier != null) {
                builder = builder.vcIdentifier(vcIdentifier);
            }
            if (this.uniqueId != null) {
                builder = builder.uniqueId(uniqueId);
            }
            if (this.chartJson != null) {
                builder = builder.chartJson(chartJson);
            }
            if (this.mappingPageId != null) {
                builder = builder.mappingPageId(mappingPageId);
            }
            if (this.mappingIdentifier != null) {
                builder = builder.mappingIdentifier(mappingIdentifier);
            }
            if (this.cardIdList != null) {
                builder = builder.cardIdList(cardIdList);
            }
            // build() returns the builder's own ContentValues. The builder is local to this
            // method, so the caller is the only holder of the result.
            return builder.build();
        }

        /**
         * Merges entries from contentValues into this object. A key that is present overwrites its
         * field, even with null; an absent key leaves the field unchanged. Each value must already
         * have the field's exact boxed type, otherwise the cast throws ClassCastException. For
         * example, merging {value: "x", name: null} sets value to "x", clears name and keeps the
         * other 23 fields.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(CARD_ID)) {
                this.cardId = (String) contentValues.get(CARD_ID);
            }

            if (contentValues.containsKey(PAGE_ID)) {
                this.pageId = (String) contentValues.get(PAGE_ID);
            }

            if (contentValues.containsKey(APP_ID)) {
                this.appId = (String) contentValues.get(APP_ID);
            }

            if (contentValues.containsKey(IDENTIFIER)) {
                // The cast requires a Long, as ContentValuesBuilder.identifier stores. An int
                // passed to ContentValues.put would be stored as an Integer and make this cast
                // throw.
                this.identifier = (Long) contentValues.get(IDENTIFIER);
            }

            if (contentValues.containsKey(NAME)) {
                this.name = (String) contentValues.get(NAME);
            }

            if (contentValues.containsKey(FUNCTION_ID)) {
                this.functionId = (Long) contentValues.get(FUNCTION_ID);
            }

            if (contentValues.containsKey(DATA_TYPE)) {
                this.dataType = (String) contentValues.get(DATA_TYPE);
            }

            if (contentValues.containsKey(DEFAULT_VALUE)) {
                this.defaultValue = (String) contentValues.get(DEFAULT_VALUE);
            }

            if (contentValues.containsKey(FORMAT_JSON)) {
                this.formatJson = (String) contentValues.get(FORMAT_JSON);
            }

            if (contentValues.containsKey(INPUT_TYPE)) {
                this.inputType = (String) contentValues.get(INPUT_TYPE);
            }

            if (contentValues.containsKey(IS_OVERRIDDEN)) {
                // Expects a Boolean, as ContentValuesBuilder.isOverridden stores. A 1 or 0 stored
                // as a number makes this cast throw.
                this.isOverridden = (Boolean) contentValues.get(IS_OVERRIDDEN);
            }

            if (contentValues.containsKey(VARIABLE_ORDER)) {
                this.variableOrder = (Long) contentValues.get(VARIABLE_ORDER);
            }

            if (contentValues.containsKey(VALUE_CARD_ID)) {
                this.valueCardId = (String) contentValues.get(VALUE_CARD_ID);
            }

            if (contentValues.containsKey(VALUE_PAGE_ID)) {
                this.valuePageId = (String) contentValues.get(VALUE_PAGE_ID);
            }

            if (contentValues.containsKey(VALUE_APP_ID)) {
                this.valueAppId = (String) contentValues.get(VALUE_APP_ID);
            }

            if (contentValues.containsKey(VALUE_FUNCTION_ID)) {
                this.valueFunctionId = (Long) contentValues.get(VALUE_FUNCTION_ID);
            }

            if (contentValues.containsKey(VALUE_DATA_TYPE)) {
                this.valueDataType = (String) contentValues.get(VALUE_DATA_TYPE);
            }

            if (contentValues.containsKey(VALUE)) {
                this.value = (String) contentValues.get(VALUE);
            }

            if (contentValues.containsKey(LAST_MODIFIED)) {
                this.lastModified = (Long) contentValues.get(LAST_MODIFIED);
            }

            if (contentValues.containsKey(VC_IDENTIFIER)) {
                this.vcIdentifier = (Long) contentValues.get(VC_IDENTIFIER);
            }

            if (contentValues.containsKey(UNIQUE_ID)) {
                this.uniqueId = (String) contentValues.get(UNIQUE_ID);
            }

            if (contentValues.containsKey(CHART_JSON)) {
                this.chartJson = (String) contentValues.get(CHART_JSON);
            }

            if (contentValues.containsKey(MAPPING_PAGE_ID)) {
                this.mappingPageId = (String) contentValues.get(MAPPING_PAGE_ID);
            }

            if (contentValues.containsKey(MAPPING_IDENTIFIER)) {
                this.mappingIdentifier = (Long) contentValues.get(MAPPING_IDENTIFIER);
            }

            if (contentValues.containsKey(CARD_ID_LIST)) {
                this.cardIdList = (String) contentValues.get(CARD_ID_LIST);
            }
        }

        /**
         * Mutable staging area for an Adapter. Every field starts null, and each setter returns
         * this for chaining. build() can be called repeatedly; each call creates a new Adapter
         * from the current field values, so later setter calls do not change Adapters already
         * built.
         */
        public static final class Builder {

            /**
             * The builder fields mirror the Adapter fields in name, type and order; any field
             * never set stays null in the built Adapter.
             */
            private String cardId;
            private String pageId;
            private String appId;
            private Long identifier;
            private String name;
            private Long functionId;
            private String dataType;
            private String defaultValue;
            private String formatJson;
            private String inputType;
            private Boolean isOverridden;
            private Long variableOrder;
            private String valueCardId;
            private String valuePageId;
            private String valueAppId;
            private Long valueFunctionId;
            private String valueDataType;
            private String value;
            private Long lastModified;
            private Long vcIdentifier;
            private String uniqueId;
            private String chartJson;
            private String mappingPageId;
            private Long mappingIdentifier;
            private String cardIdList;

            public Builder() {
            }

            /**
             * Passes the 25 fields positionally to the private constructor. The order must match
             * its parameter list, because swapping two String arguments would compile and silently
             * mix up columns.
             */
            @NonNull
            public Adapter build() {
                return new Adapter(cardId,
                        pageId,
                        appId,
                        identifier,
                        name,
                        functionId,
                        dataType,
                        defaultValue,
                        formatJson,
                        inputType,
                        isOverridden,
                        variableOrder,
                        valueCardId,
                        valuePageId,
                        valueAppId,
                        valueFunctionId,
                        valueDataType,
                        value,
                        lastModified,
                        vcIdentifier,
                        uniqueId,
                        chartJson,
                        mappingPageId,
                        mappingIdentifier,
                        cardIdList);
            }

            /**
             * Overwrites any earlier value; passing null clears it, so the built Adapter reports
             * null for this column.
             */
            @NonNull
            public Builder cardId(String cardId) {
                this.cardId = cardId;
                return this;
            }

            @NonNull
            public Builder pageId(String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public Builder appId(String appId) {
                this.appId = appId;
                return this;
            }

            @NonNull
            public Builder identifier(Long identifier) {
                this.identifier = identifier;
                return this;
            }

            @NonNull
            public Builder name(String name) {
                this.name = name;
                return this;
            }

            @NonNull
            public Builder functionId(Long functionId) {
                this.functionId = functionId;
                return this;
            }

            @NonNull
            public Builder dataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            @NonNull
            public Builder defaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
                return this;
            }

            @NonNull
            public Builder formatJson(String formatJson) {
                this.formatJson = formatJson;
                return this;
            }

            @NonNull
            public Builder inputType(String inputType) {
                this.inputType = inputType;
                return this;
            }

            /**
             * Leaving this unset gives null, not false, in the built Adapter, and getContentValues
             * then leaves the column out.
             */
            @NonNull
            public Builder isOverridden(Boolean isOverridden) {
                this.isOverridden = isOverridden;
                return this;
            }

            @NonNull
            public Builder variableOrder(Long variableOrder) {
                this.variableOrder = variableOrder;
                return this;
            }

            @NonNull
            public Builder valueCardId(String valueCardId) {
                this.valueCardId = valueCardId;
                return this;
            }

            @NonNull
            public Builder valuePageId(String valuePageId) {
                this.valuePageId = valuePageId;
                return this;
            }

            @NonNull
            public Builder valueAppId(String valueAppId) {
                this.valueAppId = valueAppId;
                return this;
            }

            @NonNull
            public Builder valueFunctionId(Long valueFunctionId) {
                this.valueFunctionId = valueFunctionId;
                return this;
            }

            @NonNull
            public Builder valueDataType(String valueDataType) {
                this.valueDataType = valueDataType;
                return this;
            }

            @NonNull
            public Builder value(String value) {
                this.value = value;
                return this;
            }

            @NonNull
            public Builder lastModified(Long lastModified) {
                this.lastModified = lastModified;
                return this;
            }

            @NonNull
            public Builder vcIdentifier(Long vcIdentifier) {
                this.vcIdentifier = vcIdentifier;
                return this;
            }

            @NonNull
            public Builder uniqueId(String uniqueId) {
                this.uniqueId = uniqueId;
                return this;
            }

            @NonNull
            public Builder chartJson(String chartJson) {
                this.chartJson = chartJson;
                return this;
            }

            @NonNull
            public Builder mappingPageId(String mappingPageId) {
                this.mappingPageId = mappingPageId;
                return this;
            }

            @NonNull
            public Builder mappingIdentifier(Long mappingIdentifier) {
                this.mappingIdentifier = mappingIdentifier;
                return this;
            }

            /**
             * Stores the string as given; neither the builder nor the Adapter parses it into
             * separate values.
             */
            @NonNull
            public Builder cardIdList(String cardIdList) {
                this.cardIdList = cardIdList;
                return this;
            }
        }
    }
}
