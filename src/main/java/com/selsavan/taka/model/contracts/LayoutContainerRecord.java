/*
 * Maps one layout container record between three forms: a row reached through an Android Cursor, a
 * mutable object that Gson can fill from JSON, and ContentValues for writing back. Projections
 * supplies the column names, which equal the Gson field names, so the same string keys link every
 * form. A CursorProxy reads the cursor's current row on each accessor call, while buildFromCursor
 * copies that row once into an Adapter that no longer depends on the cursor.
 * Adapter.getContentValues turns an Adapter into ContentValues through ContentValuesBuilder, and
 * addFromContentValues merges ContentValues back into an existing Adapter. Column indexes are
 * memoized in a HashMap that the caller may share across proxies.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import com.selsavan.taka.model.jsonadapters.ResponseAdapter;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds only static entry points; the nested types do the work. The nineteen columns in PROJECTION
 * line up one to one with the nineteen Adapter constructor arguments and with the nineteen
 * CursorProxy accessors, and that shared order is what keeps buildFromCursor correct.
 */
public final class LayoutContainerRecord {
    /**
     * Column list for queries, in the same order as the Adapter constructor arguments; it is
     * private and handed out only as a copy, so no caller can reorder or overwrite the shared
     * array.
     */
    private static final String[] PROJECTION = {
            Projections.containerId(),
            Projections.containerPageUrn(),
            Projections.title(),
            Projections.subtitle(),
            Projections.aspectRatio(),
            Projections.containerWidth(),
            Projections.containerHeight(),
            Projections.landscapeAspectRatio(),
            Projections.landscapeContainerWidth(),
            Projections.landscapeContainerHeight(),
            Projections.containerType(),
            Projections.containerOrder(),
            Projections.containerInstanceId(),
            Projections.headerBackgroundColor(),
            Projections.headerTextColor(),
            Projections.pageBackgroundColor(),
            Projections.pageTextColor(),
            Projections.src(),
            Projections.backgroundType()
    };

    /**
     * Each call returns a fresh builder backed by its own empty ContentValues, so two builders
     * never share entries.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Arrays.copyOf makes a new array of all nineteen names on every call; writing into the result
     * leaves PROJECTION unchanged for later callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Returns a live view rather than a copy: every accessor of the result reads whatever row the
     * cursor is on at call time, so moving the cursor changes what it reports. A fresh index cache
     * is created for this proxy alone.
     */
    public static LayoutContainer wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Same live view, but the caller supplies the column-index cache. Sharing one map across
     * proxies avoids repeated getColumnIndex lookups; the map is keyed only by column name and a
     * cached index is reused without checking which cursor produced it, so one map should serve
     * only cursors with the same column layout.
     */
    public static LayoutContainer wrapCursor(Cursor cursor, HashMap cachedColumnIndexCache) {
        return new CursorProxy(cursor, cachedColumnIndexCache);
    }

    /**
     * Snapshots the cursor's current row: each of the nineteen accessors is called once, in
     * constructor order, and the values are stored in a new Adapter, so the result stays valid
     * after the cursor moves or closes. Columns that are absent or NULL arrive as null.
     */
    public static final LayoutContainer buildFromCursor(Cursor cursor) {
        // The proxy and its fresh cache live only for this one snapshot, so every column name
        // costs one getColumnIndex call here.
        CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        return new com.selsavan.taka.model.contracts.LayoutContainerRecord.Adapter(
                proxy.containerId(),
                proxy.containerPageUrn(),
                proxy.title(),
                proxy.subtitle(),
                proxy.aspectRatio(),
                proxy.containerWidth(),
                proxy.containerHeight(),
                proxy.landscapeAspectRatio(),
                proxy.landscapeContainerWidth(),
                proxy.landscapeContainerHeight(),
                proxy.containerType(),
                proxy.containerOrder(),
                proxy.containerInstanceId(),
                proxy.headerBackgroundColor(),
                proxy.headerTextColor(),
                proxy.pageBackgroundColor(),
                proxy.pageTextColor(),
                proxy.src(),
                proxy.backgroundType()
        );
    }

    /**
     * Snapshot variant that reuses the caller's index cache, suited to building one Adapter per
     * row while iterating a single cursor: the first row fills the map and later rows read indexes
     * from it.
     */
    public static final LayoutContainer buildFromCursor(Cursor cursor,
                                                        HashMap cachedColumnIndexCache) {
        CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
        // Argument order must match the Adapter constructor exactly; twelve of the nineteen values
        // are Strings, so swapping two of them would still compile and place values in the wrong
        // fields.
        return new com.selsavan.taka.model.contracts.LayoutContainerRecord.Adapter(
                proxy.containerId(),
                proxy.containerPageUrn(),
                proxy.title(),
                proxy.subtitle(),
                proxy.aspectRatio(),
                proxy.containerWidth(),
                proxy.containerHeight(),
                proxy.landscapeAspectRatio(),
                proxy.landscapeContainerWidth(),
                proxy.landscapeContainerHeight(),
                proxy.containerType(),
                proxy.containerOrder(),
                proxy.containerInstanceId(),
                proxy.headerBackgroundColor(),
                proxy.headerTextColor(),
                proxy.pageBackgroundColor(),
                proxy.pageTextColor(),
                proxy.src(),
                proxy.backgroundType()
        );
    }

    /**
     * Fluent writer for ContentValues keyed by Projections names. Each setter puts its value under
     * its column name and returns this builder so calls chain; setting the same column twice keeps
     * the last value.
     */
    public static final class ContentValuesBuilder {
        /**
         * Accumulates entries across setter calls and is the very object that build returns.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * Stores the value as a Float, the boxed type that Adapter.addFromContentValues casts back
         * to for this key; a null argument still records the key with a null value instead of
         * omitting it.
         */
        public ContentValuesBuilder aspectRatio(Float value) {
            this.contentValues.put(Projections.aspectRatio(), value);
            return this;
        }

        /**
         * As with every String setter here, passing null records the key, which later makes
         * addFromContentValues clear the matching field rather than leave it alone.
         */
        public ContentValuesBuilder backgroundType(String value) {
            this.contentValues.put(Projections.backgroundType(), value);
            return this;
        }

        /**
         * Returns the internal ContentValues itself, not a copy, so setter calls made after build
         * also change the object already returned.
         */
        public ContentValues build() {
            return this.contentValues;
        }

        /**
         * Stored as an Integer, matching the Integer cast that addFromContentValues applies to
         * this key.
         */
        public ContentValuesBuilder containerHeight(Integer value) {
            this.contentValues.put(Projections.containerHeight(), value);
            return this;
        }

        public ContentValuesBuilder containerId(String value) {
            this.contentValues.put(Projections.containerId(), value);
            return this;
        }

        public ContentValuesBuilder containerInstanceId(String value) {
            this.contentValues.put(Projections.containerInstanceId(), value);
            return this;
        }

        /**
         * Integer like the size columns; any other boxed numeric type put under this key would
         * fail the Integer cast in addFromContentValues.
         */
        public ContentValuesBuilder containerOrder(Integer value) {
            this.contentValues.put(Projections.containerOrder(), value);
            return this;
        }

        public ContentValuesBuilder containerPageUrn(String value) {
            this.contentValues.put(Projections.containerPageUrn(), value);
            return this;
        }

        public ContentValuesBuilder containerType(String value) {
            this.contentValues.put(Projections.containerType(), value);
            return this;
        }

        public ContentValuesBuilder containerWidth(Integer value) {
            this.contentValues.put(Projections.containerWidth(), value);
            return this;
        }

        public ContentValuesBuilder headerBackgroundColor(String value) {
            this.contentValues.put(Projections.headerBackgroundColor(), value);
            return this;
        }

        public ContentValuesBuilder headerTextColor(String value) {
            this.contentValues.put(Projections.headerTextColor(), value);
            return this;
        }

        /**
         * Float, matching the portrait aspectRatio setter and the Float cast used when these
         * values are read back into an Adapter.
         */
        public ContentValuesBuilder landscapeAspectRatio(Float value) {
            this.contentValues.put(Projections.landscapeAspectRatio(), value);
            return this;
        }

        public ContentValuesBuilder landscapeContainerHeight(Integer value) {
            this.contentValues.put(Projections.landscapeContainerHeight(), value);
            return this;
        }

        public ContentValuesBuilder landscapeContainerWidth(Integer value) {
            this.contentValues.put(Projections.landscapeContainerWidth(), value);
            return this;
        }

        public ContentValuesBuilder pageBackgroundColor(String value) {
            this.contentValues.put(Projections.pageBackgroundColor(), value);
            return this;
        }

        public ContentValuesBuilder pageTextColor(String value) {
            this.contentValues.put(Projections.pageTextColor(), value);
            return this;
        }

        public ContentValuesBuilder src(String value) {
            this.contentValues.put(Projections.src(), value);
            return this;
        }

        public ContentValuesBuilder subtitle(String value) {
            this.contentValues.put(Projections.subtitle(), value);
            return this;
        }

        public ContentValuesBuilder title(String value) {
            this.contentValues.put(Projections.title(), value);
            return this;
        }

        /**
         * Private, so instances come only from LayoutContainerRecord.contentValuesBuilder().
         */
        private ContentValuesBuilder() {
            super();
        }
    }

    public static final class Projections {
        public static String aspectRatio() {
            return "aspectRatio";
        }

        public static String backgroundType() {
            return "backgroundType";
        }

        public static String containerHeight() {
            return "containerHeight";
        }

        public static String containerId() {
            return "containerId";
        }

        public static String containerInstanceId() {
            return "containerInstanceId";
        }

        public static String containerOrder() {
            return "containerOrder";
        }

        public static String containerPageUrn() {
            return "containerPageUrn";
        }

        public static String containerType() {
            return "containerType";
        }

        public static String containerWidth() {
            return "containerWidth";
        }

        public static String headerBackgroundColor() {
            return "headerBackgroundColor";
        }

        public static String headerTextColor() {
            return "headerTextColor";
        }

        public static String landscapeAspectRatio() {
            return "landscapeAspectRatio";
        }

        public static String landscapeContainerHeight() {
            return "landscapeContainerHeight";
        }

        public static String landscapeContainerWidth() {
            return "landscapeContainerWidth";
        }

        public static String pageBackgroundColor() {
            return "pageBackgroundColor";
        }

        public static String pageTextColor() {
            return "pageTextColor";
        }

        public static String src() {
            return "src";
        }

        public static String subtitle() {
            return "subtitle";
        }

        public static String title() {
            return "title";
        }
    }

    /**
     * Implements LayoutContainer directly over a Cursor without copying anything. Each accessor
     * resolves its column index through the cache and then reads the current row, returning null
     * instead of throwing when the value cannot be read. The proxy never moves or closes the
     * cursor; the caller owns its position and lifetime.
     */
    public static final class CursorProxy implements LayoutContainer {
        /**
         * Column name to Integer index, filled lazily and possibly shared with other proxies.
         */
        private final HashMap mCachedColumnIndexCache;
        private final Cursor cursor;

        /**
         * Asks the cursor only on the first request for a name and stores the answer, including -1
         * for a missing column. Example: with columns containerId and title, the first call for
         * title gets 1 from getColumnIndex and caches it, and the next call returns 1 from the
         * map; a call for src caches -1, so later calls return -1 without asking again.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!this.mCachedColumnIndexCache.containsKey(columnName)) {
                int idx = this.cursor.getColumnIndex(columnName);
                this.mCachedColumnIndexCache.put(columnName, idx);
                return idx;
            } else {
                // The cast unboxes whatever the map holds, so a shared map must contain only
                // Integer values, as written by the branch above.
                return (Integer) this.mCachedColumnIndexCache.get(columnName);
            }
        }

        @Override
        public Float aspectRatio() {
            // The checks run left to right and stop at the first failure: missing column, closed
            // cursor, index beyond this cursor's column count, position at or past the row count,
            // then a NULL cell. Example: a cursor with 3 rows sitting at position 3 fails the
            // position test and yields null. Otherwise getFloat reads the cell and the value is
            // boxed.
            int index = lookupColumnIndexCached(Projections.aspectRatio());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Float.valueOf(this.cursor.getFloat(index)) : null;
        }

        @Override
        public String backgroundType() {
            // Same guard chain with getString; since every failed check gives null, a caller
            // cannot tell a NULL cell from a missing column or a closed cursor.
            int index = lookupColumnIndexCached(Projections.backgroundType());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public Integer containerHeight() {
            // The isNull test runs before getInt, so a NULL cell gives null instead of whatever
            // number getInt would return for it; a readable value is boxed into an Integer.
            int index = lookupColumnIndexCached(Projections.containerHeight());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Integer.valueOf(this.cursor.getInt(index)) : null;
        }

        @Override
        public String containerId() {
            // The column-count test matters when the cache was filled from another cursor: an
            // index cached as 5 for a cursor with only 4 columns yields null instead of a read
            // past the last column.
            int index = lookupColumnIndexCached(Projections.containerId());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String containerInstanceId() {
            // A closed cursor yields null here rather than an exception, because isClosed is
            // tested before any read of the cell.
            int index = lookupColumnIndexCached(Projections.containerInstanceId());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public Integer containerOrder() {
            // Integer read through getInt; null when the column is absent, the cursor is closed or
            // past its last row, or the cell is NULL.
            int index = lookupColumnIndexCached(Projections.containerOrder());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Integer.valueOf(this.cursor.getInt(index)) : null;
        }

        @Override
        public String containerPageUrn() {
            // The name is looked up in the cache on every call, so only the first call against a
            // given map costs a getColumnIndex.
            int index = lookupColumnIndexCached(Projections.containerPageUrn());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String containerType() {
            // Returned as the raw cell text; no value checking happens here, so any string stored
            // in the column reaches the caller unchanged.
            int index = lookupColumnIndexCached(Projections.containerType());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public Integer containerWidth() {
            int index = lookupColumnIndexCached(Projections.containerWidth());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Integer.valueOf(this.cursor.getInt(index)) : null;
        }

        @Override
        public String headerBackgroundColor() {
            int index = lookupColumnIndexCached(Projections.headerBackgroundColor());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String headerTextColor() {
            int index = lookupColumnIndexCached(Projections.headerTextColor());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public Float landscapeAspectRatio() {
            // Read through getFloat and boxed, matching the Float type that ContentValuesBuilder
            // and Adapter use for this column.
            int index = lookupColumnIndexCached(Projections.landscapeAspectRatio());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Float.valueOf(this.cursor.getFloat(index)) : null;
        }

        @Override
        public Integer landscapeContainerHeight() {
            int index = lookupColumnIndexCached(Projections.landscapeContainerHeight());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Integer.valueOf(this.cursor.getInt(index)) : null;
        }

        @Override
        public Integer landscapeContainerWidth() {
            int index = lookupColumnIndexCached(Projections.landscapeContainerWidth());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? Integer.valueOf(this.cursor.getInt(index)) : null;
        }

        @Override
        public String pageBackgroundColor() {
            int index = lookupColumnIndexCached(Projections.pageBackgroundColor());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String pageTextColor() {
            int index = lookupColumnIndexCached(Projections.pageTextColor());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String src() {
            // The result reflects the row current at call time, so calling src() on the same proxy
            // before and after the cursor moves can give different values.
            int index = lookupColumnIndexCached(Projections.src());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String subtitle() {
            int index = lookupColumnIndexCached(Projections.subtitle());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        @Override
        public String title() {
            int index = lookupColumnIndexCached(Projections.title());
            return index != -1 &&
                    !this.cursor.isClosed() &&
                    index < this.cursor.getColumnCount() &&
                    this.cursor.getPosition() < this.cursor.getCount() &&
                    !this.cursor.isNull(index) ? this.cursor.getString(index) : null;
        }

        /**
         * Stores references only; neither the cursor nor the map is copied, so later changes to
         * either are seen by this proxy.
         */
        private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
            super();
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cachedColumnIndexCache;
        }
    }

    public static class Adapter extends ResponseAdapter implements LayoutContainer {
        /**
         * Each annotation name equals the matching Projections string, so JSON keys and column
         * names stay interchangeable.
         */
        @SerializedName("containerId")
        private String containerId;
        @SerializedName("containerPageUrn")
        private String containerPageUrn;
        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("aspectRatio")
        private Float aspectRatio;
        @SerializedName("containerWidth")
        private Integer containerWidth;
        @SerializedName("containerHeight")
        private Integer containerHeight;
        @SerializedName("landscapeAspectRatio")
        private Float landscapeAspectRatio;
        @SerializedName("landscapeContainerWidth")
        private Integer landscapeContainerWidth;
        @SerializedName("landscapeContainerHeight")
        private Integer landscapeContainerHeight;
        @SerializedName("containerType")
        private String containerType;
        @SerializedName("containerOrder")
        private Integer containerOrder;
        @SerializedName("containerInstanceId")
        private String containerInstanceId;
        @SerializedName("headerBackgroundColor")
        private String headerBackgroundColor;
        @SerializedName("headerTextColor")
        private String headerTextColor;
        @SerializedName("pageBackgroundColor")
        private String pageBackgroundColor;
        @SerializedName("pageTextColor")
        private String pageTextColor;
        @SerializedName("src")
        private String src;
        @SerializedName("backgroundType")
        private String backgroundType;

        /**
         * Fresh Builder with every field null; fields never set stay null in the built Adapter.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Reads each accessor of any LayoutContainer once and stores the results in a new Adapter.
         * Given a CursorProxy this snapshots the current row, the same as buildFromCursor, and
         * later edits to the copy do not reach the source.
         */
        public static Adapter copy(LayoutContainer value) {
            return Adapter.builder()
                    .containerId(value.containerId())
                    .containerPageUrn(value.containerPageUrn())
                    .title(value.title())
                    .subtitle(value.subtitle())
                    .aspectRatio(value.aspectRatio())
                    .containerWidth(value.containerWidth())
                    .containerHeight(value.containerHeight())
                    .landscapeAspectRatio(value.landscapeAspectRatio())
                    .landscapeContainerWidth(value.landscapeContainerWidth())
                    .landscapeContainerHeight(value.landscapeContainerHeight())
                    .containerType(value.containerType())
                    .containerOrder(value.containerOrder())
                    .containerInstanceId(value.containerInstanceId())
                    .headerBackgroundColor(value.headerBackgroundColor())
                    .headerTextColor(value.headerTextColor())
                    .pageBackgroundColor(value.pageBackgroundColor())
                    .pageTextColor(value.pageTextColor())
                    .src(value.src())
                    .backgroundType(value.backgroundType())
                    .build();
        }

        /**
         * Merges rather than replaces: a field changes only if its key is present, so missing keys
         * leave fields as they were, while a key present with a null value clears the field.
         * Example: {title: "A", subtitle: null} sets title to A, sets subtitle to null and keeps
         * the other seventeen fields. Each cast expects the boxed type ContentValuesBuilder stores
         * for that key; a Double under aspectRatio, for instance, throws ClassCastException.
         */
        public void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(Projections.containerId())) {
                this.containerId = (String) contentValues.get(Projections.containerId());
            }
            if (contentValues.containsKey(Projections.containerPageUrn())) {
                this.containerPageUrn = (String) contentValues.get(Projections.containerPageUrn());
            }
            if (contentValues.containsKey(Projections.title())) {
                this.title = (String) contentValues.get(Projections.title());
            }
            if (contentValues.containsKey(Projections.subtitle())) {
                this.subtitle = (String) contentValues.get(Projections.subtitle());
            }
            // This key needs a Float value, which is what ContentValuesBuilder.aspectRatio stores.
            if (contentValues.containsKey(Projections.aspectRatio())) {
                this.aspectRatio = (Float) contentValues.get(Projections.aspectRatio());
            }
            // This key needs an Integer value, as stored by ContentValuesBuilder.containerWidth;
            // the same holds for the other size keys and containerOrder.
            if (contentValues.containsKey(Projections.containerWidth())) {
                this.containerWidth = (Integer) contentValues.get(Projections.containerWidth());
            }
            if (contentValues.containsKey(Projections.containerHeight())) {
                this.containerHeight = (Integer) contentValues.get(Projections.containerHeight());
            }
            if (contentValues.containsKey(Projections.landscapeAspectRatio())) {
                this.landscapeAspectRatio = (Float) contentValues.get(Projections.landscapeAspectRatio());
            }
            if (contentValues.containsKey(Projections.landscapeContainerWidth())) {
                this.landscapeContainerWidth = (Integer) contentValues.get(Projections.landscapeContainerWidth());
            }
            if (contentValues.containsKey(Projections.landscapeContainerHeight())) {
                this.landscapeContainerHeight = (Integer) contentValues.get(Projections.landscapeContainerHeight());
            }
            if (contentValues.containsKey(Projections.containerType())) {
                this.containerType = (String) contentValues.get(Projections.containerType());
            }
            if (contentValues.containsKey(Projections.containerOrder())) {
                this.containerOrder = (Integer) contentValues.get(Projections.containerOrder());
            }
            if (contentValues.containsKey(Projections.containerInstanceId())) {
                this.containerInstanceId = (String) contentValues.get(Projections.containerInstanceId());
            }
            if (contentValues.containsKey(Projections.headerBackgroundColor())) {
                this.headerBackgroundColor = (String) contentValues.get(Projections.headerBackgroundColor());
            }
            if (contentValues.containsKey(Projections.headerTextColor())) {
                this.headerTextColor = (String) contentValues.get(Projections.headerTextColor());
            }
            if (contentValues.containsKey(Projections.pageBackgroundColor())) {
                this.pageBackgroundColor = (String) contentValues.get(Projections.pageBackgroundColor());
            }
            if (contentValues.containsKey(Projections.pageTextColor())) {
                this.pageTextColor = (String) contentValues.get(Projections.pageTextColor());
            }
            if (contentValues.containsKey(Projections.src())) {
                this.src = (String) contentValues.get(Projections.src());
            }
            if (contentValues.containsKey(Projections.backgroundType())) {
                this.backgroundType = (String) contentValues.get(Projections.backgroundType());
            }
        }

        @Override
        public Float aspectRatio() {
            return this.aspectRatio;
        }

        @Override
        public String backgroundType() {
            return this.backgroundType;
        }

        @Override
        public Integer containerHeight() {
            return this.containerHeight;
        }

        @Override
        public String containerId() {
            return this.containerId;
        }

        @Override
        public String containerInstanceId() {
            return this.containerInstanceId;
        }

        @Override
        public Integer containerOrder() {
            return this.containerOrder;
        }

        @Override
        public String containerPageUrn() {
            return this.containerPageUrn;
        }

        @Override
        public String containerType() {
            return this.containerType;
        }

        @Override
        public Integer containerWidth() {
            return this.containerWidth;
        }

        /**
         * Builds ContentValues holding only non-null fields, so a null field produces no key at
         * all rather than a NULL entry. Example: an Adapter with only title set to A yields one
         * entry, title=A. Passed to addFromContentValues on another Adapter, that result changes
         * title and leaves every other field untouched, so nulls never overwrite existing values
         * on the way back.
         */
        @Override
        public ContentValues getContentValues() {
            // A new builder on each call, so every returned ContentValues is independent of
            // earlier ones.
            com.selsavan.taka.model.contracts.LayoutContainerRecord.ContentValuesBuilder builder =
                    LayoutContainerRecord.contentValuesBuilder();
            // The per-field null test is what keeps null out of the output, since the builder's
            // setters would otherwise record an explicit null entry.
            if (this.containerId != null) {
                builder = builder.containerId(this.containerId);
            }
            if (this.containerPageUrn != null) {
                builder = builder.containerPageUrn(this.containerPageUrn);
            }
            if (this.title != null) {
                builder = builder.title(this.title);
            }
            if (this.subtitle != null) {
                builder = builder.subtitle(this.subtitle);
            }
            if (this.aspectRatio != null) {
                builder = builder.aspectRatio(this.aspectRatio);
            }
            if (this.containerWidth != null) {
                builder = builder.containerWidth(this.containerWidth);
            }
            if (this.containerHeight != null) {
                builder = builder.containerHeight(this.containerHeight);
            }
            if (this.landscapeAspectRatio != null) {
                builder = builder.landscapeAspectRatio(this.landscapeAspectRatio);
            }
            if (this.landscapeContainerWidth != null) {
                builder = builder.landscapeContainerWidth(this.landscapeContainerWidth);
            }
            if (this.landscapeContainerHeight != null) {
                builder = builder.landscapeContainerHeight(this.landscapeContainerHeight);
            }
            if (this.containerType != null) {
                builder = builder.containerType(this.containerType);
            }
            if (this.containerOrder != null) {
                builder = builder.containerOrder(this.containerOrder);
            }
            if (this.containerInstanceId != null) {
                builder = builder.containerInstanceId(this.containerInstanceId);
            }
            if (this.headerBackgroundColor != null) {
                builder = builder.headerBackgroundColor(this.headerBackgroundColor);
            }
            if (this.headerTextColor != null) {
                builder = builder.headerTextColor(this.headerTextColor);
            }
            if (this.pageBackgroundColor != null) {
                builder = builder.pageBackgroundColor(this.pageBackgroundColor);
            }
            if (this.pageTextColor != null) {
                builder = builder.pageTextColor(this.pageTextColor);
            }
            if (this.src != null) {
                builder = builder.src(this.src);
            }
            if (this.backgroundType != null) {
                builder = builder.backgroundType(this.backgroundType);
            }
            // Hands back the builder's own ContentValues; no other reference to that builder
            // survives this method, so the caller has sole use of the result.
            return builder.build();
        }

        @Override
        public String headerBackgroundColor() {
            return this.headerBackgroundColor;
        }

        @Override
        public String headerTextColor() {
            return this.headerTextColor;
        }

        @Override
        public Float landscapeAspectRatio() {
            return this.landscapeAspectRatio;
        }

        @Override
        public Integer landscapeContainerHeight() {
            return this.landscapeContainerHeight;
        }

        @Override
        public Integer landscapeContainerWidth() {
            return this.landscapeContainerWidth;
        }

        @Override
        public String pageBackgroundColor() {
            return this.pageBackgroundColor;
        }

        @Override
        public String pageTextColor() {
            return this.pageTextColor;
        }

        /**
         * Setters assign directly with no checks; null is accepted and makes getContentValues skip
         * the column.
         */
        public void setAspectRatio(Float value) {
            this.aspectRatio = value;
        }

        public void setBackgroundType(String value) {
            this.backgroundType = value;
        }

        public void setContainerHeight(Integer value) {
            this.containerHeight = value;
        }

        public void setContainerId(String value) {
            this.containerId = value;
        }

        public void setContainerInstanceId(String value) {
            this.containerInstanceId = value;
        }

        public void setContainerOrder(Integer value) {
            this.containerOrder = value;
        }

        public void setContainerPageUrn(String value) {
            this.containerPageUrn = value;
        }

        public void setContainerType(String value) {
            this.containerType = value;
        }

        public void setContainerWidth(Integer value) {
            this.containerWidth = value;
        }

        public void setHeaderBackgroundColor(String value) {
            this.headerBackgroundColor = value;
        }

        public void setHeaderTextColor(String value) {
            this.headerTextColor = value;
        }

        public void setLandscapeAspectRatio(Float value) {
            this.landscapeAspectRatio = value;
        }

        public void setLandscapeContainerHeight(Integer value) {
            this.landscapeContainerHeight = value;
        }

        public void setLandscapeContainerWidth(Integer value) {
            this.landscapeContainerWidth = value;
        }

        public void setPageBackgroundColor(String value) {
            this.pageBackgroundColor = value;
        }

        public void setPageTextColor(String value) {
            this.pageTextColor = value;
        }

        public void setSrc(String value) {
            this.src = value;
        }

        public void setSubtitle(String value) {
            this.subtitle = value;
        }

        public void setTitle(String value) {
            this.title = value;
        }

        @Override
        public String src() {
            return this.src;
        }

        @Override
        public String subtitle() {
            return this.subtitle;
        }

        @Override
        public String title() {
            return this.title;
        }

        /**
         * Private, so outside code reaches it only through Builder.build, buildFromCursor or copy.
         * The nineteen parameters follow PROJECTION order, and because twelve of them are Strings,
         * arguments passed in the wrong order would still compile.
         */
        private Adapter(String containerId, String containerPageUrn, String title, String subtitle,
                        Float aspectRatio, Integer containerWidth, Integer containerHeight,
                        Float landscapeAspectRatio, Integer landscapeContainerWidth,
                        Integer landscapeContainerHeight, String containerType,
                        Integer containerOrder, String containerInstanceId,
                        String headerBackgroundColor, String headerTextColor,
                        String pageBackgroundColor, String pageTextColor, String src,
                        String backgroundType) {
            super();
            this.containerId = containerId;
            this.containerPageUrn = containerPageUrn;
            this.title = title;
            this.subtitle = subtitle;
            this.aspectRatio = aspectRatio;
            this.containerWidth = containerWidth;
            this.containerHeight = containerHeight;
            this.landscapeAspectRatio = landscapeAspectRatio;
            this.landscapeContainerWidth = landscapeContainerWidth;
            this.landscapeContainerHeight = landscapeContainerHeight;
            this.containerType = containerType;
            this.containerOrder = containerOrder;
            this.containerInstanceId = containerInstanceId;
            this.headerBackgroundColor = headerBackgroundColor;
            this.headerTextColor = headerTextColor;
            this.pageBackgroundColor = pageBackgroundColor;
            this.pageTextColor = pageTextColor;
            this.src = src;
            this.backgroundType = backgroundType;
        }

        /**
         * Returns null for every instance; no field backs it.
         */
        @Override
        public String getId() {
            return null;
        }

        public void setId(String id) {
            // Intentionally a no-op: containers carry no id.
        }

        /**
         * Public no-argument constructor leaving every field null; Gson uses it to create the
         * instance before filling fields from JSON.
         */
        public Adapter() {
            super();
        }

        /**
         * Mutable staging object: setters record values and return this for chaining, and build
         * passes them all to the Adapter constructor. One Builder can call build repeatedly, and
         * each call makes a separate Adapter from the values set so far.
         */
        public static class Builder {
            /**
             * Every staging field starts null, and build passes nulls through unchanged.
             */
            private String containerId;
            private String containerPageUrn;
            private String title;
            private String subtitle;
            private Float aspectRatio;
            private Integer containerWidth;
            private Integer containerHeight;
            private Float landscapeAspectRatio;
            private Integer landscapeContainerWidth;
            private Integer landscapeContainerHeight;
            private String containerType;
            private Integer containerOrder;
            private String containerInstanceId;
            private String headerBackgroundColor;
            private String headerTextColor;
            private String pageBackgroundColor;
            private String pageTextColor;
            private String src;
            private String backgroundType;


            public Builder aspectRatio(Float value) {
                this.aspectRatio = value;
                return this;
            }

            public Builder backgroundType(String value) {
                this.backgroundType = value;
                return this;
            }

            /**
             * Public, so a Builder can also be created directly rather than through
             * Adapter.builder(); both start empty.
             */
            public Builder() {
                super();
            }

            /**
             * Argument order must mirror the constructor. Changing a field on this Builder after
             * build does not affect Adapters already built, because the constructor assigns each
             * value into fields of the new object.
             */
            public Adapter build() {
                return new Adapter(
                        containerId,
                        containerPageUrn,
                        title,
                        subtitle,
                        aspectRatio,
                        containerWidth,
                        containerHeight,
                        landscapeAspectRatio,
                        landscapeContainerWidth,
                        landscapeContainerHeight,
                        containerType,
                        containerOrder,
                        containerInstanceId,
                        headerBackgroundColor,
                        headerTextColor,
                        pageBackgroundColor,
                        pageTextColor,
                        src,
                        backgroundType
                );
            }

            public Builder containerHeight(Integer value) {
                this.containerHeight = value;
                return this;
            }

            /**
             * Calling a setter twice keeps only the last value; nothing here rejects null or an
             * empty string.
             */
            public Builder containerId(String value) {
                this.containerId = value;
                return this;
            }

            public Builder containerInstanceId(String value) {
                this.containerInstanceId = value;
                return this;
            }

            public Builder containerOrder(Integer value) {
                this.containerOrder = value;
                return this;
            }

            public Builder containerPageUrn(String value) {
                this.containerPageUrn = value;
                return this;
            }

            public Builder containerType(String value) {
                this.containerType = value;
                return this;
            }

            public Builder containerWidth(Integer value) {
                this.containerWidth = value;
                return this;
            }

            public Builder headerBackgroundColor(String value) {
                this.headerBackgroundColor = value;
                return this;
            }

            public Builder headerTextColor(String value) {
                this.headerTextColor = value;
                return this;
            }

            public Builder landscapeAspectRatio(Float value) {
                this.landscapeAspectRatio = value;
                return this;
            }

            public Builder landscapeContainerHeight(Integer value) {
                this.landscapeContainerHeight = value;
                return this;
            }

            public Builder landscapeContainerWidth(Integer value) {
                this.landscapeContainerWidth = value;
                return this;
            }

            public Builder pageBackgroundColor(String value) {
                this.pageBackgroundColor = value;
                return this;
            }

            public Builder pageTextColor(String value) {
                this.pageTextColor = value;
                return this;
            }

            public Builder src(String value) {
                this.src = value;
                return this;
            }

            public Builder subtitle(String value) {
                this.subtitle = value;
                return this;
            }

            public Builder title(String value) {
                this.title = value;
                return this;
            }
        }
    }
}
