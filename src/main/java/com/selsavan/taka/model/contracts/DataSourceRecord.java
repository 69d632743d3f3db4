/*
 * Moves one data-source record between three forms: an Adapter object filled from JSON or a
 * builder, Android ContentValues for writing a table row, and a Cursor row for reading it back.
 * PROJECTION and Projections name the 34 flat columns. Adapter.getContentValues writes every
 * non-null flat field through ContentValuesBuilder, and addFromContentValues reads the same keys
 * back. CursorProxy reads the cursor's current row through a name-to-index cache; buildFromCursor
 * copies those reads into a new Adapter, while wrapCursor returns the live proxy. The six nested
 * values (state, owner, cardInfo, dataProvider, columns, certification) exist only on Adapter and
 * never reach the row.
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

public final class DataSourceRecord {
    /**
     * The 34 column names, in the order a query asks for them. They are the same strings
     * ContentValuesBuilder uses as keys, CursorProxy looks up and addFromContentValues reads. The
     * array is private and leaves the class only as a copy from projection(), so no caller can
     * reorder or overwrite it. A new column has to be added here, in Projections, in
     * ContentValuesBuilder, in CursorProxy, and in both getContentValues and addFromContentValues,
     * or it drops out of one direction of the round trip.
     */
    private static final String[] PROJECTION = {"dataId", "name", "cloudName", "description", "type", "dataProviderType", "dataProviderName", "created", "lastTouched", "lastUpdated", "updateFrequency", "cardCount", "rowCount", "columnCount", "ownerId", "ownerDisplayName", "status", "validConfiguration", "validAccount", "alertCount", "streamId", "permissions", "transportType", "isManuallyUpdating", "phase", "collaboratorCount", "dataFlowCount", "certifiedState", "certificationRequestId", "certificationLastUpdated", "certificationUserId", "certificationProcessName", "certificationProcessType", "certificationAdminCertified"};

    /**
     * Fluent writer for ContentValues. Each setter puts one value under its column name and
     * returns the same builder, so calls chain, and build() returns the one map they all wrote
     * into. Putting the same key twice keeps the last value, because ContentValues is keyed by
     * name. Setter order therefore never changes the result.
     */
    public static final class ContentValuesBuilder {
        /**
         * The single map that every setter writes into and build() returns. It is created empty by
         * the private constructor and never replaced.
         */
        private final ContentValues contentValues;

        /**
         * The int argument is ignored. This public form only delegates to the private constructor
         * so that code outside the class can create a builder. new ContentValuesBuilder(0) and
         * contentValuesBuilder() both start from an empty map.
         */
        public ContentValuesBuilder(int i) {
            this();
        }

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        /**
         * The certification setters come before dataId here. Put order has no effect, since
         * ContentValues matches entries by column name and not by position.
         */
        public final ContentValuesBuilder certificationRequestId(String value) {
            contentValues.put("certificationRequestId", value);
            return this;
        }

        /**
         * Timestamps and counts go in as boxed Long. addFromContentValues casts these keys back
         * with (Long), and that cast relies on this type.
         */
        public final ContentValuesBuilder certificationLastUpdated(Long value) {
            contentValues.put("certificationLastUpdated", value);
            return this;
        }

        public final ContentValuesBuilder certificationUserId(String value) {
            contentValues.put("certificationUserId", value);
            return this;
        }

        public final ContentValuesBuilder certificationProcessName(String value) {
            contentValues.put("certificationProcessName", value);
            return this;
        }

        public final ContentValuesBuilder certificationProcessType(String value) {
            contentValues.put("certificationProcessType", value);
            return this;
        }

        /**
         * Booleans are stored as Boolean objects. Once written to a SQLite table, they come back
         * through a cursor as integers, and CursorProxy turns a nonzero value into true and 0 into
         * false.
         */
        public final ContentValuesBuilder certificationAdminCertified(Boolean value) {
            contentValues.put("certificationAdminCertified", value);
            return this;
        }

        /**
         * The row key is "dataId", but Adapter receives this value from the JSON name "id". The
         * table and the JSON use different names for the same field.
         */
        public final ContentValuesBuilder dataId(String value) {
            contentValues.put("dataId", value);
            return this;
        }

        public final ContentValuesBuilder name(String value) {
            contentValues.put("name", value);
            return this;
        }

        public final ContentValuesBuilder cloudName(String value) {
            contentValues.put("cloudName", value);
            return this;
        }

        public final ContentValuesBuilder description(String value) {
            contentValues.put("description", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put("type", value);
            return this;
        }

        public final ContentValuesBuilder dataProviderType(String value) {
            contentValues.put("dataProviderType", value);
            return this;
        }

        public final ContentValuesBuilder dataProviderName(String value) {
            contentValues.put("dataProviderName", value);
            return this;
        }

        /**
         * The key "created" matches the PROJECTION entry. CursorProxy.created() reads this column
         * back with getLong.
         */
        public final ContentValuesBuilder created(Long value) {
            contentValues.put("created", value);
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

        public final ContentValuesBuilder updateFrequency(Long value) {
            contentValues.put("updateFrequency", value);
            return this;
        }

        public final ContentValuesBuilder cardCount(Long value) {
            contentValues.put("cardCount", value);
            return this;
        }

        public final ContentValuesBuilder rowCount(Long value) {
            contentValues.put("rowCount", value);
            return this;
        }

        public final ContentValuesBuilder columnCount(Long value) {
            contentValues.put("columnCount", value);
            return this;
        }

        public final ContentValuesBuilder ownerId(String value) {
            contentValues.put("ownerId", value);
            return this;
        }

        public final ContentValuesBuilder ownerDisplayName(String value) {
            contentValues.put("ownerDisplayName", value);
            return this;
        }

        public final ContentValuesBuilder status(String value) {
            contentValues.put("status", value);
            return this;
        }

        /**
         * validConfiguration and validAccount are stored as text, not Boolean. CursorProxy reads
         * them with getString, and Adapter declares them as String.
         */
        public final ContentValuesBuilder validConfiguration(String value) {
            contentValues.put("validConfiguration", value);
            return this;
        }

        public final ContentValuesBuilder validAccount(String value) {
            contentValues.put("validAccount", value);
            return this;
        }

        public final ContentValuesBuilder alertCount(Long value) {
            contentValues.put("alertCount", value);
            return this;
        }

        /**
         * streamId is stored as a Long and read back with getLong, like the counts. Nothing here
         * treats it as a reference to another table.
         */
        public final ContentValuesBuilder streamId(Long value) {
            contentValues.put("streamId", value);
            return this;
        }

        public final ContentValuesBuilder permissions(String value) {
            contentValues.put("permissions", value);
            return this;
        }

        public final ContentValuesBuilder transportType(String value) {
            contentValues.put("transportType", value);
            return this;
        }

        /**
         * Stored as a Boolean. On a cursor read, isManuallyUpdating() turns it back into a Boolean
         * from a short.
         */
        public final ContentValuesBuilder isManuallyUpdating(Boolean value) {
            contentValues.put("isManuallyUpdating", value);
            return this;
        }

        public final ContentValuesBuilder phase(String value) {
            contentValues.put("phase", value);
            return this;
        }

        /**
         * Written under "collaboratorCount", while the JSON field that fills
         * Adapter.collaboratorCount is named "userCount".
         */
        public final ContentValuesBuilder collaboratorCount(Long value) {
            contentValues.put("collaboratorCount", value);
            return this;
        }

        public final ContentValuesBuilder dataFlowCount(Long value) {
            contentValues.put("dataFlowCount", value);
            return this;
        }

        public final ContentValuesBuilder certifiedState(String value) {
            contentValues.put("certifiedState", value);
            return this;
        }

        /**
         * Returns the live map, not a copy. The builder keeps its reference to it, so any setter
         * called after build() also changes maps already handed out.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Live DataSource view over a Cursor. Every getter reads the cursor's current row at the
     * moment it is called, so moving the cursor changes what the same proxy returns. The proxy
     * never moves or closes the cursor; the caller owns its position and lifetime. The six nested
     * values have no column, and their getters return null.
     */
    public static final class CursorProxy implements DataSource {
        /**
         * Shared with the caller. It is read on every getter call and never advanced or closed
         * here.
         */
        private final Cursor cursor;
        /**
         * Maps a column name to its index and is filled lazily by lookupColumnIndexCached. The
         * caller may pass in a map shared across proxies, and a cached index is reused without
         * checking it against the current cursor. A shared map therefore only suits cursors that
         * have the same column layout.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * The trailing int is ignored. This public form exposes the private two-argument
         * constructor.
         */
        public CursorProxy(Cursor cursor, HashMap hashMap, int i) {
            this(cursor, hashMap);
        }

        /**
         * Stores the cursor and the cache without reading anything. No column is looked up until
         * the first getter runs.
         */
        private CursorProxy(Cursor cursor, HashMap hashMap) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = hashMap;
        }

        /**
         * Returns the cached index for a column name, or asks the cursor once and caches the
         * answer. For a missing column, getColumnIndex gives -1, and that -1 is cached as well, so
         * later calls skip the lookup and still return -1. Example: the first name() call finds
         * index 1 and stores name -> 1; every later call returns 1 straight from the map.
         */
        private int lookupColumnIndexCached(String string) {
            if (!mCachedColumnIndexCache.containsKey(string)) {
                int val = cursor.getColumnIndex(string);
                mCachedColumnIndexCache.put(string, val);
                return val;
            } else {
                // The raw HashMap makes this cast unchecked. It holds only because this method is
                // the sole writer of the map; a caller-supplied map with a non-Integer value under
                // a column name would throw ClassCastException here.
                return (Integer) mCachedColumnIndexCache.get(string);
            }
        }

        /**
         * Each column getter below follows the same steps: look up the index through the cache,
         * apply the guard, then read the cell with the getter that matches the column's type. The
         * column name passed in must equal the PROJECTION entry exactly, or the lookup returns -1
         * and the getter always yields null.
         */
        @Nullable
        @Override
        public final String dataId() {
            int index = lookupColumnIndexCached("dataId");
            // Each condition returns null instead of throwing: the column is missing (-1), the
            // cursor is closed, the cached index lies past this cursor's columns, the position is
            // past the last row, or the cell holds SQL NULL. The || chain short-circuits left to
            // right, so a closed cursor is never asked for its column count, row count or cell.
            // Example: with 3 rows and the cursor at position 3, 3 >= 3 holds and the result is
            // null.
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            // Read as text, matching the String that ContentValuesBuilder.dataId writes.
            return cursor.getString(index);
        }

        /**
         * No column stores state, so a cursor view always reports null. Only an Adapter filled
         * from JSON, a builder or setState carries a value.
         */
        @Nullable
        @Override
        public final String state() {
            return null;
        }

        /**
         * Reads the "name" column. A missing column, closed cursor or SQL NULL all give null here,
         * not an empty string.
         */
        @Nullable
        @Override
        public final String name() {
            int index = lookupColumnIndexCached("name");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * The owner object has no column. Only its flat parts, ownerId and ownerDisplayName, are
         * stored, and they are read by their own getters.
         */
        @Nullable
        @Override
        public final DataSource.Owner owner() {
            return null;
        }

        @Nullable
        @Override
        public final String cloudName() {
            int index = lookupColumnIndexCached("cloudName");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String description() {
            int index = lookupColumnIndexCached("description");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String type() {
            int index = lookupColumnIndexCached("type");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String dataProviderType() {
            int index = lookupColumnIndexCached("dataProviderType");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * The nested provider object is not in PROJECTION. Only its flat type and name are stored,
         * and dataProviderType() and dataProviderName() read them.
         */
        @Nullable
        @Override
        public final DataSource.DataProvider dataProvider() {
            return null;
        }

        @Nullable
        @Override
        public final String dataProviderName() {
            int index = lookupColumnIndexCached("dataProviderName");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * Long columns use the same guard and then getLong. Checking isNull first keeps an empty
         * cell, reported as null, apart from a stored 0.
         */
        @Nullable
        @Override
        public final Long created() {
            int index = lookupColumnIndexCached("created");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long lastTouched() {
            int index = lookupColumnIndexCached("lastTouched");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long lastUpdated() {
            int index = lookupColumnIndexCached("lastUpdated");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        /**
         * Read as a plain Long. No unit or conversion is applied at this layer.
         */
        @Nullable
        @Override
        public final Long updateFrequency() {
            int index = lookupColumnIndexCached("updateFrequency");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long cardCount() {
            int index = lookupColumnIndexCached("cardCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        /**
         * Always null from a cursor, even when the cardCount column holds a value. The two are
         * separate values and are never derived from each other.
         */
        @Nullable
        @Override
        public final DataSource.CardInfo cardInfo() {
            return null;
        }

        @Nullable
        @Override
        public final Long rowCount() {
            int index = lookupColumnIndexCached("rowCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long columnCount() {
            int index = lookupColumnIndexCached("columnCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final String ownerId() {
            int index = lookupColumnIndexCached("ownerId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String ownerDisplayName() {
            int index = lookupColumnIndexCached("ownerDisplayName");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String status() {
            int index = lookupColumnIndexCached("status");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String validConfiguration() {
            int index = lookupColumnIndexCached("validConfiguration");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String validAccount() {
            int index = lookupColumnIndexCached("validAccount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * Long column read with getLong. An SQL NULL gives null, not 0, so callers must unbox with
         * care.
         */
        @Nullable
        @Override
        public final Long alertCount() {
            int index = lookupColumnIndexCached("alertCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long streamId() {
            int index = lookupColumnIndexCached("streamId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final String permissions() {
            int index = lookupColumnIndexCached("permissions");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String transportType() {
            int index = lookupColumnIndexCached("transportType");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * Reads the stored integer as a short and turns it into a Boolean with != 0. A stored 1
         * gives true, 0 gives false, and any other nonzero value, such as 2, also gives true.
         */
        @Nullable
        @Override
        public final Boolean isManuallyUpdating() {
            int index = lookupColumnIndexCached("isManuallyUpdating");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getShort(index) != 0;
        }

        @Nullable
        @Override
        public final String phase() {
            int index = lookupColumnIndexCached("phase");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * The column name is "collaboratorCount". The JSON spelling "userCount" plays no part in
         * cursor reads.
         */
        @Nullable
        @Override
        public final Long collaboratorCount() {
            int index = lookupColumnIndexCached("collaboratorCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final Long dataFlowCount() {
            int index = lookupColumnIndexCached("dataFlowCount");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final String certifiedState() {
            int index = lookupColumnIndexCached("certifiedState");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String certificationRequestId() {
            int index = lookupColumnIndexCached("certificationRequestId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final Long certificationLastUpdated() {
            int index = lookupColumnIndexCached("certificationLastUpdated");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getLong(index);
        }

        @Nullable
        @Override
        public final String certificationUserId() {
            int index = lookupColumnIndexCached("certificationUserId");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String certificationProcessName() {
            int index = lookupColumnIndexCached("certificationProcessName");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        @Nullable
        @Override
        public final String certificationProcessType() {
            int index = lookupColumnIndexCached("certificationProcessType");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getString(index);
        }

        /**
         * The index >= getColumnCount() check matters when the cache comes from a wider cursor.
         * Example: an index of 33 cached from a 34-column cursor, reused on a cursor with 5
         * columns, gives 33 >= 5, so the result is null instead of an out-of-range read.
         */
        @Nullable
        @Override
        public final Boolean certificationAdminCertified() {
            int index = lookupColumnIndexCached("certificationAdminCertified");
            if (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() || (cursor.getPosition() >= cursor.getCount()) || cursor.isNull(index)) {
                return null;
            }
            return cursor.getShort(index) != 0;
        }

        /**
         * Column details are not stored in this table. A cursor view always reports null here,
         * while columnCount() still returns the stored count.
         */
        @Nullable
        @Override
        public final TableColumnRecord.Adapter columns() {
            return null;
        }

        /**
         * Only the flat certification fields above have columns. The nested certification object
         * is always null from a cursor.
         */
        @Nullable
        @Override
        public final Certification certification() {
            return null;
        }
    }

    /**
     * Used by Adapter.getContentValues. Each call returns a fresh builder with its own empty map,
     * so separate calls never share values.
     */
    @NonNull
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Copies the cursor's current row into a detached Adapter, so the result stays valid after the
     * cursor moves or closes. Each of the 34 column getters runs once, in argument order, and
     * fills a new cache from scratch. The nested slots for state, owner, cardInfo, dataProvider,
     * columns and certification are passed as null.
     */
    public static final DataSource buildFromCursor(Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        // The argument order must match the private Adapter constructor exactly. The five nulls
        // sit between dataFlowCount and certifiedState, and the final null is certification.
        // Swapping two String arguments would still compile but would put the data in the wrong
        // fields.
        return new Adapter(proxy.dataId(), proxy.name(), proxy.cloudName(), proxy.description(), proxy.type(), proxy.dataProviderType(), proxy.dataProviderName(), proxy.created(), proxy.lastTouched(), proxy.lastUpdated(), proxy.updateFrequency(), proxy.cardCount(), proxy.rowCount(), proxy.columnCount(), proxy.ownerId(), proxy.ownerDisplayName(), proxy.status(), proxy.validConfiguration(), proxy.validAccount(), proxy.alertCount(), proxy.streamId(), proxy.permissions(), proxy.transportType(), proxy.isManuallyUpdating(), proxy.phase(), proxy.collaboratorCount(), proxy.dataFlowCount(), null, null, null, null, null, proxy.certifiedState(), proxy.certificationRequestId(), proxy.certificationLastUpdated(), proxy.certificationUserId(), proxy.certificationProcessName(), proxy.certificationProcessType(), proxy.certificationAdminCertified(), null);
    }

    /**
     * Builds the same snapshot, but column indexes are read from and written into the caller's
     * map. Passing one map while stepping through a single cursor means only the first row
     * triggers getColumnIndex for each column. Example: 100 rows need 34 lookups instead of 3400.
     */
    public static final DataSource buildFromCursor(Cursor cursor, HashMap hashMap) {
        CursorProxy proxy = new CursorProxy(cursor, hashMap);
        return new Adapter(proxy.dataId(), proxy.name(), proxy.cloudName(), proxy.description(), proxy.type(), proxy.dataProviderType(), proxy.dataProviderName(), proxy.created(), proxy.lastTouched(), proxy.lastUpdated(), proxy.updateFrequency(), proxy.cardCount(), proxy.rowCount(), proxy.columnCount(), proxy.ownerId(), proxy.ownerDisplayName(), proxy.status(), proxy.validConfiguration(), proxy.validAccount(), proxy.alertCount(), proxy.streamId(), proxy.permissions(), proxy.transportType(), proxy.isManuallyUpdating(), proxy.phase(), proxy.collaboratorCount(), proxy.dataFlowCount(), null, null, null, null, null, proxy.certifiedState(), proxy.certificationRequestId(), proxy.certificationLastUpdated(), proxy.certificationUserId(), proxy.certificationProcessName(), proxy.certificationProcessType(), proxy.certificationAdminCertified(), null);
    }

    /**
     * Returns a fresh copy of the 34 names on each call, so a caller that changes its array, for
     * instance by replacing an entry, cannot affect later queries.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Returns a live proxy rather than a snapshot. Its values follow the cursor as it moves and
     * become null once the cursor is closed or moved past the end. Use buildFromCursor or
     * Adapter.copy when a value must outlive the current cursor position.
     */
    public static DataSource wrapCursor(Cursor cursor) {
        return new DataSourceRecord.CursorProxy(cursor, new HashMap());
    }

    /**
     * Same live view, with the caller's cache. Sharing one map across the proxies of a single
     * cursor avoids repeated lookups, under the same-layout rule stated for the cache field.
     */
    public static DataSource wrapCursor(Cursor cursor, HashMap hashMap) {
        return new DataSourceRecord.CursorProxy(cursor, hashMap);
    }

    /**
     * Column names exposed as methods, one per PROJECTION entry. Each returns the same string used
     * as the ContentValues key and the cursor column name, so code that builds selections or sort
     * orders can avoid repeating the literals.
     */
    public final static class Projections {
        /**
         * Returns "dataId", the table name for the value whose JSON name is "id".
         */
        public static String dataId() {
            return "dataId";
        }
        public static String name() {
            return "name";
        }
        public static String cloudName() {
            return "cloudName";
        }
        public static String description() {
            return "description";
        }
        public static String type() {
            return "type";
        }
        public static String dataProviderType() {
            return "dataProviderType";
        }
        public static String dataProviderName() {
            return "dataProviderName";
        }
        public static String created() {
            return "created";
        }
        public static String lastTouched() {
            return "lastTouched";
        }
        public static String lastUpdated() {
            return "lastUpdated";
        }
        public static String updateFrequency() {
            return "updateFrequency";
        }
        public static String cardCount() {
            return "cardCount";
        }
        public static String rowCount() {
            return "rowCount";
        }
        public static String columnCount() {
            return "columnCount";
        }
        public static String ownerId() {
            return "ownerId";
        }
        public static String ownerDisplayName() {
            return "ownerDisplayName";
        }
        public static String status() {
            return "status";
        }
        public static String validConfiguration() {
            return "validConfiguration";
        }
        public static String validAccount() {
            return "validAccount";
        }
        public static String alertCount() {
            return "alertCount";
        }
        public static String streamId() {
            return "streamId";
        }
        public static String permissions() {
            return "permissions";
        }
        public static String transportType() {
            return "transportType";
        }
        public static String isManuallyUpdating() {
            return "isManuallyUpdating";
        }
        public static String phase() {
            return "phase";
        }
        /**
         * Returns the table name "collaboratorCount"; the JSON carries this value as "userCount".
         */
        public static String collaboratorCount() {
            return "collaboratorCount";
        }
        public static String dataFlowCount() {
            return "dataFlowCount";
        }
        public static String certifiedState() {
            return "certifiedState";
        }
        public static String certificationRequestId() {
            return "certificationRequestId";
        }
        public static String certificationLastUpdated() {
            return "certificationLastUpdated";
        }
        public static String certificationUserId() {
            return "certificationUserId";
        }
        public static String certificationProcessName() {
            return "certificationProcessName";
        }
        public static String certificationProcessType() {
            return "certificationProcessType";
        }
        /**
         * The last of the 34 names, matching the last PROJECTION entry.
         */
        public static String certificationAdminCertified() {
            return "certificationAdminCertified";
        }
    }

    /**
     * Mutable DataSource whose fields are bound to JSON through Gson SerializedName annotations;
     * the JSON name "id" fills dataId. It also converts to and from ContentValues. It holds 40
     * values, the 34 flat columns plus six nested ones, and only the flat ones take part in
     * getContentValues and addFromContentValues. Every getter returns its field directly, so a
     * value stays null until something sets it.
     */
    public final static class Adapter extends ResponseAdapter implements DataSource {

        // ********************************************************************
        // Properties
        // ********************************************************************
        @SerializedName("id")
        private String dataId;
        @SerializedName("name")
        private String name;
        @SerializedName("cloudName")
        private String cloudName;
        @SerializedName("description")
        private String description;
        @SerializedName("type")
        private String type;
        @SerializedName("dataProviderType")
        private String dataProviderType;
        @SerializedName("dataProviderName")
        private String dataProviderName;
        @SerializedName("created")
        private Long created;
        @SerializedName("lastTouched")
        private Long lastTouched;
        @SerializedName("lastUpdated")
        private Long lastUpdated;
        @SerializedName("updateFrequency")
        private Long updateFrequency;
        @SerializedName("cardCount")
        private Long cardCount;
        @SerializedName("rowCount")
        private Long rowCount;
        @SerializedName("columnCount")
        private Long columnCount;
        @SerializedName("ownerId")
        private String ownerId;
        @SerializedName("ownerDisplayName")
        private String ownerDisplayName;
        @SerializedName("status")
        private String status;
        @SerializedName("validConfiguration")
        private String validConfiguration;
        @SerializedName("validAccount")
        private String validAccount;
        @SerializedName("alertCount")
        private Long alertCount;
        @SerializedName("streamId")
        private Long streamId;
        @SerializedName("permissions")
        private String permissions;
        @SerializedName("transportType")
        private String transportType;
        @SerializedName("isManuallyUpdating")
        private Boolean isManuallyUpdating;
        @SerializedName("phase")
        private String phase;
        /**
         * The JSON name "userCount" fills collaboratorCount, while the row column is
         * "collaboratorCount". Renaming either side breaks only that side's mapping.
         */
        @SerializedName("userCount")
        private Long collaboratorCount;
        @SerializedName("dataFlowCount")
        private Long dataFlowCount;
        /**
         * state and the nested owner, cardInfo, dataProvider and columns fields after it are
         * filled only from JSON or the builder. No column holds them, so a round trip through the
         * table drops them.
         */
        @SerializedName("state")
        private String state;
        @SerializedName("owner")
        private Owner owner;
        @SerializedName("cardInfo")
        private CardInfo cardInfo;
        @SerializedName("dataProvider")
        private DataProvider dataProvider;
        /**
         * Typed as TableColumnRecord.Adapter and held by reference; copy() shares this object
         * instead of cloning it.
         */
        @SerializedName("columns")
        private TableColumnRecord.Adapter columns;
        /**
         * certifiedState and the six certification* fields after it are flat values that are
         * stored in the row, unlike the nested certification object at the end.
         */
        @SerializedName("certifiedState")
        private String certifiedState;
        @SerializedName("certificationRequestId")
        private String certificationRequestId;
        @SerializedName("certificationLastUpdated")
        private Long certificationLastUpdated;
        @SerializedName("certificationUserId")
        private String certificationUserId;
        @SerializedName("certificationProcessName")
        private String certificationProcessName;
        @SerializedName("certificationProcessType")
        private String certificationProcessType;
        @SerializedName("certificationAdminCertified")
        private Boolean certificationAdminCertified;
        /**
         * Nested certification object, filled only from JSON or code. Its flat counterparts above
         * are the values that reach the table.
         */
        @SerializedName("certification")
        private Certification certification;

        // ********************************************************************
        // Constructors
        // ********************************************************************

        private Adapter(String dataId, String name, String cloudName, String description, String type, String dataProviderType, String dataProviderName, Long created, Long lastTouched, Long lastUpdated, Long updateFrequency, Long cardCount, Long rowCount, Long columnCount, String ownerId, String ownerDisplayName, String status, String validConfiguration, String validAccount, Long alertCount, Long streamId, String permissions, String transportType, Boolean isManuallyUpdating, String phase, Long collaboratorCount, Long dataFlowCount, String state, Owner owner, CardInfo cardInfo, DataProvider dataProvider, TableColumnRecord.Adapter columns, String certifiedState, String certificationRequestId, Long certificationLastUpdated, String certificationUserId, String certificationProcessName, String certificationProcessType, Boolean certificationAdminCertified, Certification certification) {
            super(0);
            // Assigns each argument straight to its field, with no null checks or copies. Nested
            // objects from the caller are kept by reference, so later changes to them show through
            // this Adapter.
            this.dataId = dataId;
            this.name = name;
            this.cloudName = cloudName;
            this.description = description;
            this.type = type;
            this.dataProviderType = dataProviderType;
            this.dataProviderName = dataProviderName;
            this.created = created;
            this.lastTouched = lastTouched;
            this.lastUpdated = lastUpdated;
            this.updateFrequency = updateFrequency;
            this.cardCount = cardCount;
            this.rowCount = rowCount;
            this.columnCount = columnCount;
            this.ownerId = ownerId;
            this.ownerDisplayName = ownerDisplayName;
            this.status = status;
            this.validConfiguration = validConfiguration;
            this.validAccount = validAccount;
            this.alertCount = alertCount;
            this.streamId = streamId;
            this.permissions = permissions;
            this.transportType = transportType;
            this.isManuallyUpdating = isManuallyUpdating;
            this.phase = phase;
            this.collaboratorCount = collaboratorCount;
            this.dataFlowCount = dataFlowCount;
            this.state = state;
            this.owner = owner;
            this.cardInfo = cardInfo;
            this.dataProvider = dataProvider;
            this.columns = columns;
            this.certifiedState = certifiedState;
            this.certificationRequestId = certificationRequestId;
            this.certificationLastUpdated = certificationLastUpdated;
            this.certificationUserId = certificationUserId;
            this.certificationProcessName = certificationProcessName;
            this.certificationProcessType = certificationProcessType;
            this.certificationAdminCertified = certificationAdminCertified;
            this.certification = certification;
        }

        /**
         * Public 41-argument form. The trailing int is ignored, and every other argument goes to
         * the private constructor in the same order.
         */
        public Adapter(String dataId, String name, String cloudName, String description, String type, String dataProviderType, String dataProviderName, Long created, Long lastTouched, Long lastUpdated, Long updateFrequency, Long cardCount, Long rowCount, Long columnCount, String ownerId, String ownerDisplayName, String status, String validConfiguration, String validAccount, Long alertCount, Long streamId, String permissions, String transportType, Boolean isManuallyUpdating, String phase, Long collaboratorCount, Long dataFlowCount, String state, Owner owner, CardInfo cardInfo, DataProvider dataProvider, TableColumnRecord.Adapter columns, String certifiedState, String certificationRequestId, Long certificationLastUpdated, String certificationUserId, String certificationProcessName, String certificationProcessType, Boolean certificationAdminCertified, Certification certification, int i) {
            this(dataId, name, cloudName, description, type, dataProviderType, dataProviderName, created, lastTouched, lastUpdated, updateFrequency, cardCount, rowCount, columnCount, ownerId, ownerDisplayName, status, validConfiguration, validAccount, alertCount, streamId, permissions, transportType, isManuallyUpdating, phase, collaboratorCount, dataFlowCount, state, owner, cardInfo, dataProvider, columns, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification);
        }

        /**
         * Leaves all 40 fields null. Values arrive later through setters or addFromContentValues.
         */
        public Adapter() {
            super(0);
        }

        // ********************************************************************
        // Builders
        // ********************************************************************

        public final static class Builder {
            /**
             * Builder state mirrors Adapter's 40 fields, and each stays null until its setter
             * runs. build() passes all of them in one call, so anything not set arrives as null.
             * Setters return this for chaining, and build() can run more than once, each time
             * creating a new Adapter that holds the same nested references.
             */
            private String dataId;
            private String name;
            private String cloudName;
            private String description;
            private String type;
            private String dataProviderType;
            private String dataProviderName;
            private Long created;
            private Long lastTouched;
            private Long lastUpdated;
            private Long updateFrequency;
            private Long cardCount;
            private Long rowCount;
            private Long columnCount;
            private String ownerId;
            private String ownerDisplayName;
            private String status;
            private String validConfiguration;
            private String validAccount;
            private Long alertCount;
            private Long streamId;
            private String permissions;
            private String transportType;
            private Boolean isManuallyUpdating;
            private String phase;
            private Long collaboratorCount;
            private Long dataFlowCount;
            private String state;
            private Owner owner;
            private CardInfo cardInfo;
            private DataSource.DataProvider dataProvider;
            private TableColumnRecord.Adapter columns;
            private String certifiedState;
            private String certificationRequestId;
            private Long certificationLastUpdated;
            private String certificationUserId;
            private String certificationProcessName;
            private String certificationProcessType;
            private Boolean certificationAdminCertified;
            private Certification certification;

            public Builder() {}

            /**
             * The int argument is ignored; this behaves like the no-argument constructor.
             */
            public Builder(int i) {}

            @NonNull
            public final Builder dataId(String dataId) {
                this.dataId = dataId;
                return this;
            }
            @NonNull
            public final Builder name(String name) {
                this.name = name;
                return this;
            }
            @NonNull
            public final Builder cloudName(String cloudName) {
                this.cloudName = cloudName;
                return this;
            }
            @NonNull
            public final Builder description(String description) {
                this.description = description;
                return this;
            }
            @NonNull
            public final Builder type(String type) {
                this.type = type;
                return this;
            }
            @NonNull
            public final Builder dataProviderType(String dataProviderType) {
                this.dataProviderType = dataProviderType;
                return this;
            }
            @NonNull
            public final Builder dataProviderName(String dataProviderName) {
                this.dataProviderName = dataProviderName;
                return this;
            }
            @NonNull
            public final Builder created(Long created) {
                this.created = created;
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
            public final Builder updateFrequency(Long updateFrequency) {
                this.updateFrequency = updateFrequency;
                return this;
            }
            @NonNull
            public final Builder cardCount(Long cardCount) {
                this.cardCount = cardCount;
                return this;
            }
            @NonNull
            public final Builder rowCount(Long rowCount) {
                this.rowCount = rowCount;
                return this;
            }
            @NonNull
            public final Builder columnCount(Long columnCount) {
                this.columnCount = columnCount;
                return this;
            }
            @NonNull
            public final Builder ownerId(String ownerId) {
                this.ownerId = ownerId;
                return this;
            }
            @NonNull
            public final Builder ownerDisplayName(String ownerDisplayName) {
                this.ownerDisplayName = ownerDisplayName;
                return this;
            }
            @NonNull
            public final Builder status(String status) {
                this.status = status;
                return this;
            }
            @NonNull
            public final Builder validConfiguration(String validConfiguration) {
                this.validConfiguration = validConfiguration;
                return this;
            }
            @NonNull
            public final Builder validAccount(String validAccount) {
                this.validAccount = validAccount;
                return this;
            }
            @NonNull
            public final Builder alertCount(Long alertCount) {
                this.alertCount = alertCount;
                return this;
            }
            @NonNull
            public final Builder streamId(Long streamId) {
                this.streamId = streamId;
                return this;
            }
            @NonNull
            public final Builder permissions(String permissions) {
                this.permissions = permissions;
                return this;
            }
            @NonNull
            public final Builder transportType(String transportType) {
                this.transportType = transportType;
                return this;
            }
            @NonNull
            public final Builder isManuallyUpdating(Boolean isManuallyUpdating) {
                this.isManuallyUpdating = isManuallyUpdating;
                return this;
            }
            @NonNull
            public final Builder phase(String phase) {
                this.phase = phase;
                return this;
            }
            @NonNull
            public final Builder collaboratorCount(Long collaboratorCount) {
                this.collaboratorCount = collaboratorCount;
                return this;
            }
            @NonNull
            public final Builder dataFlowCount(Long dataFlowCount) {
                this.dataFlowCount = dataFlowCount;
                return this;
            }
            /**
             * state and the nested setters that follow it fill values that getContentValues later
             * leaves out.
             */
            @NonNull
            public final Builder state(String state) {
                this.state = state;
                return this;
            }
            @NonNull
            public final Builder owner(Owner owner) {
                this.owner = owner;
                return this;
            }
            @NonNull
            public final Builder cardInfo(CardInfo cardInfo) {
                this.cardInfo = cardInfo;
                return this;
            }
            @NonNull
            public final Builder dataProvider(DataSource.DataProvider dataProvider) {
                this.dataProvider = dataProvider;
                return this;
            }
            @NonNull
            public final Builder columns(TableColumnRecord.Adapter columns) {
                this.columns = columns;
                return this;
            }
            @NonNull
            public final Builder certifiedState(String certifiedState) {
                this.certifiedState = certifiedState;
                return this;
            }
            @NonNull
            public final Builder certificationRequestId(String certificationRequestId) {
                this.certificationRequestId = certificationRequestId;
                return this;
            }
            @NonNull
            public final Builder certificationLastUpdated(Long certificationLastUpdated) {
                this.certificationLastUpdated = certificationLastUpdated;
                return this;
            }
            @NonNull
            public final Builder certificationUserId(String certificationUserId) {
                this.certificationUserId = certificationUserId;
                return this;
            }
            @NonNull
            public final Builder certificationProcessName(String certificationProcessName) {
                this.certificationProcessName = certificationProcessName;
                return this;
            }
            @NonNull
            public final Builder certificationProcessType(String certificationProcessType) {
                this.certificationProcessType = certificationProcessType;
                return this;
            }
            @NonNull
            public final Builder certificationAdminCertified(Boolean certificationAdminCertified) {
                this.certificationAdminCertified = certificationAdminCertified;
                return this;
            }
            @NonNull
            public final Builder certification(Certification certification) {
                this.certification = certification;
                return this;
            }

            /**
             * The argument order follows the private constructor, so the order in which setters
             * were called does not matter. Example: calling name() before dataId() builds the same
             * Adapter as the reverse order.
             */
            @NonNull
            public final DataSourceRecord.Adapter build() {
                return new DataSourceRecord.Adapter(dataId, name, cloudName, description, type, dataProviderType, dataProviderName, created, lastTouched, lastUpdated, updateFrequency, cardCount, rowCount, columnCount, ownerId, ownerDisplayName, status, validConfiguration, validAccount, alertCount, streamId, permissions, transportType, isManuallyUpdating, phase, collaboratorCount, dataFlowCount, state, owner, cardInfo, dataProvider, columns, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification);
            }
        }

        /**
         * Starts an empty Builder, the same as new Builder().
         */
        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }
        /**
         * Shallow copy through the DataSource interface, so it accepts an Adapter or a live
         * CursorProxy. From a proxy it snapshots the cursor's current row, and the six nested
         * values come back null because the proxy has no columns for them. From an Adapter, the
         * owner, cardInfo, dataProvider, columns and certification objects are shared with the
         * source, not duplicated.
         */
        public static Adapter copy(DataSource dataSource) {
            // Each source getter is called exactly once. A null dataSource throws
            // NullPointerException on the first call, dataId().
            return new Adapter.Builder()
                    .dataId(dataSource.dataId())
                    .name(dataSource.name())
                    .cloudName(dataSource.cloudName())
                    .description(dataSource.description())
                    .type(dataSource.type())
                    .dataProviderType(dataSource.dataProviderType())
                    .dataProviderName(dataSource.dataProviderName())
                    .created(dataSource.created())
                    .lastTouched(dataSource.lastTouched())
                    .lastUpdated(dataSource.lastUpdated())
                    .updateFrequency(dataSource.updateFrequency())
                    .cardCount(dataSource.cardCount())
                    .rowCount(dataSource.rowCount())
                    .columnCount(dataSource.columnCount())
                    .ownerId(dataSource.ownerId())
                    .ownerDisplayName(dataSource.ownerDisplayName())
                    .status(dataSource.status())
                    .validConfiguration(dataSource.validConfiguration())
                    .validAccount(dataSource.validAccount())
                    .alertCount(dataSource.alertCount())
                    .streamId(dataSource.streamId())
                    .permissions(dataSource.permissions())
                    .transportType(dataSource.transportType())
                    .isManuallyUpdating(dataSource.isManuallyUpdating())
                    .phase(dataSource.phase())
                    .collaboratorCount(dataSource.collaboratorCount())
                    .dataFlowCount(dataSource.dataFlowCount())
                    .state(dataSource.state())
                    .owner(dataSource.owner())
                    .cardInfo(dataSource.cardInfo())
                    .dataProvider(dataSource.dataProvider())
                    .columns(dataSource.columns())
                    .certifiedState(dataSource.certifiedState())
                    .certificationRequestId(dataSource.certificationRequestId())
                    .certificationLastUpdated(dataSource.certificationLastUpdated())
                    .certificationUserId(dataSource.certificationUserId())
                    .certificationProcessName(dataSource.certificationProcessName())
                    .certificationProcessType(dataSource.certificationProcessType())
                    .certificationAdminCertified(dataSource.certificationAdminCertified())
                    .certification(dataSource.certification())
                    .build();
        }

        // ********************************************************************
        // ContentValues handling
        // ********************************************************************

        @Override
        public final ContentValues getContentValues() {
            // Builds row values from the 34 flat fields and skips each one that is null, so its
            // key is left out instead of being written as null. With SQLiteDatabase.update, an
            // absent key leaves that column as it was. Example: an Adapter with only dataId "a"
            // and rowCount 5 set yields two entries, dataId and rowCount.
            ContentValuesBuilder builder = DataSourceRecord.contentValuesBuilder();
            // Each non-null field is read through its getter twice. The getters are final and only
            // return fields, so the check and the put see the same value.
            if (dataId() != null) {
                // Builder setters return the same instance, so this reassignment keeps every put
                // on one map.
                builder = builder.dataId(dataId());
            }
            if (name() != null) {
                builder = builder.name(name());
            }
            if (cloudName() != null) {
                builder = builder.cloudName(cloudName());
            }
            if (description() != null) {
                builder = builder.description(description());
            }
            if (type() != null) {
                builder = builder.type(type());
            }
            if (dataProviderType() != null) {
                builder = builder.dataProviderType(dataProviderType());
            }
            if (dataProviderName() != null) {
                builder = builder.dataProviderName(dataProviderName());
            }
            if (created() != null) {
                builder = builder.created(created());
            }
            if (lastTouched() != null) {
                builder = builder.lastTouched(lastTouched());
            }
            if (lastUpdated() != null) {
                builder = builder.lastUpdated(lastUpdated());
            }
            if (updateFrequency() != null) {
                builder = builder.updateFrequency(updateFrequency());
            }
            if (cardCount() != null) {
                builder = builder.cardCount(cardCount());
            }
            if (rowCount() != null) {
                builder = builder.rowCount(rowCount());
            }
            if (columnCount() != null) {
                builder = builder.columnCount(columnCount());
            }
            if (ownerId() != null) {
                builder = builder.ownerId(ownerId());
            }
            if (ownerDisplayName() != null) {
                builder = builder.ownerDisplayName(ownerDisplayName());
            }
            if (status() != null) {
                builder = builder.status(status());
            }
            if (validConfiguration() != null) {
                builder = builder.validConfiguration(validConfiguration());
            }
            if (validAccount() != null) {
                builder = builder.validAccount(validAccount());
            }
            if (alertCount() != null) {
                builder = builder.alertCount(alertCount());
            }
            if (streamId() != null) {
                builder = builder.streamId(streamId());
            }
            if (permissions() != null) {
                builder = builder.permissions(permissions());
            }
            if (transportType() != null) {
                builder = builder.transportType(transportType());
            }
            // Passed as a Boolean object. A later cursor read of this column goes through
            // getShort, not a Boolean read.
            if (isManuallyUpdating() != null) {
                builder = builder.isManuallyUpdating(isManuallyUpdating());
            }
            if (phase() != null) {
                builder = builder.phase(phase());
            }
            // Written under "collaboratorCount", the table name, not the JSON name "userCount".
            if (collaboratorCount() != null) {
                builder = builder.collaboratorCount(collaboratorCount());
            }
            if (dataFlowCount() != null) {
                builder = builder.dataFlowCount(dataFlowCount());
            }
            // The flat certification fields follow the same skip-if-null rule. The nested
            // certification object is never written.
            if (certifiedState() != null) {
                builder = builder.certifiedState(certifiedState());
            }
            if (certificationRequestId() != null) {
                builder = builder.certificationRequestId(certificationRequestId());
            }
            if (certificationLastUpdated() != null) {
                builder = builder.certificationLastUpdated(certificationLastUpdated());
            }
            if (certificationUserId() != null) {
                builder = builder.certificationUserId(certificationUserId());
            }
            if (certificationProcessName() != null) {
                builder = builder.certificationProcessName(certificationProcessName());
            }
            if (certificationProcessType() != null) {
                builder = builder.certificationProcessType(certificationProcessType());
            }
            if (certificationAdminCertified() != null) {
                builder = builder.certificationAdminCertified(certificationAdminCertified());
            }
            // Returns the builder's own map; each call to getContentValues produces a new one.
            return builder.build();
        }

        /**
         * Merges values into this Adapter. Only keys present in contentValues overwrite a field;
         * missing keys leave it unchanged, and a key present with a null value sets the field to
         * null. Each value is cast to the field's exact type, so a value stored as Integer under
         * "created" throws ClassCastException. Feeding in getContentValues() output restores the
         * 34 flat fields, and the nested fields are never touched.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            // containsKey is used instead of a null test on get, so an explicit null still clears
            // the field while an absent key leaves it alone.
            if (contentValues.containsKey("dataId")) {
                dataId = (String) contentValues.get("dataId");
            }
            if (contentValues.containsKey("name")) {
                name = (String) contentValues.get("name");
            }
            if (contentValues.containsKey("cloudName")) {
                cloudName = (String) contentValues.get("cloudName");
            }
            if (contentValues.containsKey("description")) {
                description = (String) contentValues.get("description");
            }
            if (contentValues.containsKey("type")) {
                type = (String) contentValues.get("type");
            }
            if (contentValues.containsKey("dataProviderType")) {
                dataProviderType = (String) contentValues.get("dataProviderType");
            }
            if (contentValues.containsKey("dataProviderName")) {
                dataProviderName = (String) contentValues.get("dataProviderName");
            }
            // (Long) needs a boxed Long. ContentValuesBuilder.created only puts Long values, so
            // its output casts cleanly.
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
            if (contentValues.containsKey("cardCount")) {
                cardCount = (Long) contentValues.get("cardCount");
            }
            if (contentValues.containsKey("rowCount")) {
                rowCount = (Long) contentValues.get("rowCount");
            }
            if (contentValues.containsKey("columnCount")) {
                columnCount = (Long) contentValues.get("columnCount");
            }
            if (contentValues.containsKey("ownerId")) {
                ownerId = (String) contentValues.get("ownerId");
            }
            if (contentValues.containsKey("ownerDisplayName")) {
                ownerDisplayName = (String) contentValues.get("ownerDisplayName");
            }
            if (contentValues.containsKey("status")) {
                status = (String) contentValues.get("status");
            }
            if (contentValues.containsKey("validConfiguration")) {
                validConfiguration = (String) contentValues.get("validConfiguration");
            }
            if (contentValues.containsKey("validAccount")) {
                validAccount = (String) contentValues.get("validAccount");
            }
            if (contentValues.containsKey("alertCount")) {
                alertCount = (Long) contentValues.get("alertCount");
            }
            if (contentValues.containsKey("streamId")) {
                streamId = (Long) contentValues.get("streamId");
            }
            if (contentValues.containsKey("permissions")) {
                permissions = (String) contentValues.get("permissions");
            }
            if (contentValues.containsKey("transportType")) {
                transportType = (String) contentValues.get("transportType");
            }
            // Expects a Boolean object, as ContentValuesBuilder puts it. An Integer 0 or 1 under
            // this key fails the cast.
            if (contentValues.containsKey("isManuallyUpdating")) {
                isManuallyUpdating = (Boolean) contentValues.get("isManuallyUpdating");
            }
            if (contentValues.containsKey("phase")) {
                phase = (String) contentValues.get("phase");
            }
            // Reads the table key "collaboratorCount", matching what getContentValues writes.
            if (contentValues.containsKey("collaboratorCount")) {
                collaboratorCount = (Long) contentValues.get("collaboratorCount");
            }
            if (contentValues.containsKey("dataFlowCount")) {
                dataFlowCount = (Long) contentValues.get("dataFlowCount");
            }
            if (contentValues.containsKey("certifiedState")) {
                certifiedState = (String) contentValues.get("certifiedState");
            }
            if (contentValues.containsKey("certificationRequestId")) {
                certificationRequestId = (String) contentValues.get("certificationRequestId");
            }
            if (contentValues.containsKey("certificationLastUpdated")) {
                certificationLastUpdated = (Long) contentValues.get("certificationLastUpdated");
            }
            if (contentValues.containsKey("certificationUserId")) {
                certificationUserId = (String) contentValues.get("certificationUserId");
            }
            if (contentValues.containsKey("certificationProcessName")) {
                certificationProcessName = (String) contentValues.get("certificationProcessName");
            }
            if (contentValues.containsKey("certificationProcessType")) {
                certificationProcessType = (String) contentValues.get("certificationProcessType");
            }
            // The last flat key. certification and the other nested fields have no key and keep
            // whatever they held before.
            if (contentValues.containsKey("certificationAdminCertified")) {
                certificationAdminCertified = (Boolean) contentValues.get("certificationAdminCertified");
            }
        }

        // ********************************************************************
        // Getters and setters for DataSource
        // ********************************************************************

        @Override
        @Nullable
        public final String getId() {
            // getId and dataId() return the same field, so setId and setDataId are
            // interchangeable.
            return dataId;
        }

        /**
         * Writes the same field as setDataId. Whichever setter runs last wins.
         */
        public final void setId(String id) {
            this.dataId = id;
        }

        @Override
        @Nullable
        public final String dataId() {
            return dataId;
        }

        public final void setDataId(String dataId) {
            this.dataId = dataId;
        }

        @Override
        @Nullable
        public final String name() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        /**
         * Set only from JSON, the builder or setState. Adapters built from a cursor leave it null.
         */
        @Override
        @Nullable
        public final String state() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        @Nullable
        public final Owner owner() {
            return owner;
        }

        /**
         * Replaces only the nested owner. ownerId and ownerDisplayName are separate fields, and
         * they keep their values.
         */
        public final void setOwner(Owner owner) {
            this.owner = owner;
        }

        @Override
        @Nullable
        public final String cloudName() {
            return cloudName;
        }

        public final void setCloudName(String cloudName) {
            this.cloudName = cloudName;
        }

        @Override
        @Nullable
        public final String description() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        @Nullable
        public final String type() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        @Nullable
        public final CardInfo cardInfo() {
            return cardInfo;
        }

        /**
         * Replaces only the nested card info. cardCount is a separate field and stays as it was.
         */
        public final void setCardInfo(CardInfo cardInfo) {
            this.cardInfo = cardInfo;
        }

        @Override
        @Nullable
        public final DataProvider dataProvider() {
            return dataProvider;
        }

        /**
         * Replaces only the nested provider. dataProviderType and dataProviderName are separate
         * fields, and only they reach the row.
         */
        public final void setDataProvider(DataProvider dataProvider) {
            this.dataProvider = dataProvider;
        }

        @Override
        @Nullable
        public final String dataProviderType() {
            return dataProviderType;
        }

        public final void setDataProviderType(String dataProviderType) {
            this.dataProviderType = dataProviderType;
        }

        @Override
        @Nullable
        public final String dataProviderName() {
            return dataProviderName;
        }

        public final void setDataProviderName(String dataProviderName) {
            this.dataProviderName = dataProviderName;
        }

        @Override
        @Nullable
        public final Long created() {
            return created;
        }

        public final void setCreated(Long created) {
            this.created = created;
        }

        @Override
        @Nullable
        public final Long lastTouched() {
            return lastTouched;
        }

        public final void setLastTouched(Long lastTouched) {
            this.lastTouched = lastTouched;
        }

        @Override
        @Nullable
        public final Long lastUpdated() {
            return lastUpdated;
        }

        public final void setLastUpdated(Long lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        @Override
        @Nullable
        public final Long updateFrequency() {
            return updateFrequency;
        }

        public final void setUpdateFrequency(Long updateFrequency) {
            this.updateFrequency = updateFrequency;
        }

        @Override
        @Nullable
        public final Long cardCount() {
            return cardCount;
        }

        public final void setCardCount(Long cardCount) {
            this.cardCount = cardCount;
        }

        @Override
        @Nullable
        public final Long rowCount() {
            return rowCount;
        }

        public final void setRowCount(Long rowCount) {
            this.rowCount = rowCount;
        }

        @Override
        @Nullable
        public final Long columnCount() {
            return columnCount;
        }

        public final void setColumnCount(Long columnCount) {
            this.columnCount = columnCount;
        }

        @Override
        @Nullable
        public final String ownerId() {
            return ownerId;
        }

        public final void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        @Override
        @Nullable
        public final String ownerDisplayName() {
            return ownerDisplayName;
        }

        public final void setOwnerDisplayName(String ownerDisplayName) {
            this.ownerDisplayName = ownerDisplayName;
        }

        @Override
        @Nullable
        public final String status() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        @Nullable
        public final String validConfiguration() {
            return validConfiguration;
        }

        public final void setValidConfiguration(String validConfiguration) {
            this.validConfiguration = validConfiguration;
        }

        @Override
        @Nullable
        public final String validAccount() {
            return validAccount;
        }

        public final void setValidAccount(String validAccount) {
            this.validAccount = validAccount;
        }

        @Override
        @Nullable
        public final Long alertCount() {
            return alertCount;
        }

        public final void setAlertCount(Long alertCount) {
            this.alertCount = alertCount;
        }

        @Override
        @Nullable
        public final Long streamId() {
            return streamId;
        }

        public final void setStreamId(Long streamId) {
            this.streamId = streamId;
        }

        @Override
        @Nullable
        public final String permissions() {
            return permissions;
        }

        public final void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        @Override
        @Nullable
        public final String transportType() {
            return transportType;
        }

        public final void setTransportType(String transportType) {
            this.transportType = transportType;
        }

        @Override
        @Nullable
        public final Boolean isManuallyUpdating() {
            return isManuallyUpdating;
        }

        public final void setIsManuallyUpdating(Boolean isManuallyUpdating) {
            this.isManuallyUpdating = isManuallyUpdating;
        }

        @Override
        @Nullable
        public final String phase() {
            return phase;
        }

        public final void setPhase(String phase) {
            this.phase = phase;
        }

        @Override
        @Nullable
        public final Long collaboratorCount() {
            return collaboratorCount;
        }

        public final void setCollaboratorCount(Long collaboratorCount) {
            this.collaboratorCount = collaboratorCount;
        }

        @Override
        @Nullable
        public final Long dataFlowCount() {
            return dataFlowCount;
        }

        public final void setDataFlowCount(Long dataFlowCount) {
            this.dataFlowCount = dataFlowCount;
        }

        @Override
        @Nullable
        public final String certifiedState() {
            return certifiedState;
        }

        public final void setCertifiedState(String certifiedState) {
            this.certifiedState = certifiedState;
        }

        @Override
        @Nullable
        public final String certificationRequestId() {
            return certificationRequestId;
        }

        public final void setCertificationRequestId(String certificationRequestId) {
            this.certificationRequestId = certificationRequestId;
        }

        @Override
        @Nullable
        public final Long certificationLastUpdated() {
            return certificationLastUpdated;
        }

        public final void setCertificationLastUpdated(Long certificationLastUpdated) {
            this.certificationLastUpdated = certificationLastUpdated;
        }

        @Override
        @Nullable
        public final String certificationUserId() {
            return certificationUserId;
        }

        public final void setCertificationUserId(String certificationUserId) {
            this.certificationUserId = certificationUserId;
        }

        @Override
        @Nullable
        public final String certificationProcessName() {
            return certificationProcessName;
        }

        public final void setCertificationProcessName(String certificationProcessName) {
            this.certificationProcessName = certificationProcessName;
        }

        @Override
        @Nullable
        public final String certificationProcessType() {
            return certificationProcessType;
        }

        public final void setCertificationProcessType(String certificationProcessType) {
            this.certificationProcessType = certificationProcessType;
        }

        @Override
        @Nullable
        public final Boolean certificationAdminCertified() {
            return certificationAdminCertified;
        }

        public final void setCertificationAdminCertified(Boolean certificationAdminCertified) {
            this.certificationAdminCertified = certificationAdminCertified;
        }

        @Override
        @Nullable
        public final Certification certification() {
            return certification;
        }

        /**
         * Replaces only the nested certification. The flat certification fields keep their values
         * and remain what getContentValues writes.
         */
        public final void setCertification(Certification certification) {
            this.certification = certification;
        }

        @Override
        @Nullable
        public final TableColumnRecord.Adapter columns() {
            return columns;
        }

        /**
         * Stores the column list by reference. columnCount is a separate field that this setter
         * does not update.
         */
        public final void setColumns(TableColumnRecord.Adapter columns) {
            this.columns = columns;
        }

    }
}
