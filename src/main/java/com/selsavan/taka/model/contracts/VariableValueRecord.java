/*
 * Moves variable_value rows between a database Cursor, ContentValues and a plain object.
 * CursorProxy is a live view that reads the cursor's current row on every call, while
 * buildFromCursor and Adapter.copy take a snapshot into an Adapter. ContentValuesBuilder and
 * Adapter.getContentValues produce ContentValues for writes, and addFromContentValues goes the
 * other way. A column-index map can be passed in so that several proxies over one cursor look up
 * each column name only once. Share such a map only among cursors with the same column layout.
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

public final class VariableValueRecord {

    /**
     * Columns run in the order card, page, app, function, data type, value, last modified.
     * projection() hands out copies, so callers cannot alter this shared array.
     */
    private static final String[] PROJECTION = {VariableValue.VALUE_CARD_ID, VariableValue.VALUE_PAGE_ID, VariableValue.VALUE_APP_ID, VariableValue.VALUE_FUNCTION_ID, VariableValue.VALUE_DATA_TYPE, VariableValue.VALUE, VariableValue.VALUE_LAST_MODIFIED};

    /**
     * Starts an empty ContentValuesBuilder; Adapter.getContentValues goes through this same
     * factory.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Reads every column of the cursor's current row once into a new Adapter, so the result keeps
     * its values after the cursor moves or closes. The fresh map means each column index is looked
     * up again on every call.
     */
    public static final VariableValue buildFromCursor(final Cursor cursor) {
        CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        return new Adapter(proxy.valueCardId(), proxy.valuePageId(), proxy.valueAppId(), proxy.valueFunctionId(),
                proxy.valueDataType(), proxy.value(), proxy.lastModified());
    }

    /**
     * Takes the same snapshot as the single-argument form but reuses the caller's map. Calling it
     * once per row in a loop pays off: the first row fills the map, and later rows only read it.
     */
    public static final VariableValue buildFromCursor(final Cursor cursor, final HashMap mCachedColumnIndexCache) {
        CursorProxy proxy = new CursorProxy(cursor, mCachedColumnIndexCache);
        return new Adapter(proxy.valueCardId(), proxy.valuePageId(), proxy.valueAppId(), proxy.valueFunctionId(),
                proxy.valueDataType(), proxy.value(), proxy.lastModified());
    }

    /**
     * Returns a live view: each accessor reads whichever row the cursor is on at the time of the
     * call, and returns null once the cursor is closed.
     */
    public static VariableValue wrapCursor(final Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Returns a live view that shares the caller's column-index map. The map is keyed by column
     * name only, so it must come from a cursor with the same columns in the same positions.
     */
    public static VariableValue wrapCursor(final Cursor cursor, final HashMap mCachedColumnIndexCache) {
        return new CursorProxy(cursor, mCachedColumnIndexCache);
    }

    /**
     * Arrays.copyOf gives each caller its own seven-element array to pass as a query projection.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Holds no column values itself; every accessor goes back to the cursor, so its answers change
     * as the cursor moves.
     */
    public final static class CursorProxy implements VariableValue {

        private final Cursor cursor;

        /**
         * Maps each column name to the index from getColumnIndex, including -1 for a column the
         * cursor lacks. It is the map passed in, not a copy, so entries added here are seen by
         * every other holder of that map.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        /**
         * The raw map from the factory methods is assigned to a typed field without a check. A map
         * holding non-Integer values would fail only when an index is read from it.
         */
        private CursorProxy(final Cursor cursor, final HashMap mCachedColumnIndexCache) {

            this.cursor = cursor;

            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Asks the cursor only on the first request for a name and serves the stored answer after
         * that. For example, with no valuePageId column the first call stores -1, and later calls
         * return -1 without asking again.
         */
        private int lookupColumnIndexCached(final String columnName) {

            int columnValue;

            // Uses containsKey rather than a null check on get, so a stored -1 still counts as a
            // hit.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {

                columnValue = cursor.getColumnIndex(columnName);

                mCachedColumnIndexCache.put(columnName, columnValue);

            } else {

                columnValue = mCachedColumnIndexCache.get(columnName);
            }

            return columnValue;
        }


        /**
         * The column name is passed as a literal equal to VALUE_LAST_MODIFIED; if that constant
         * changes, this string must change with it, and the same holds in every accessor below.
         */
        @Nullable
        @Override
        public final Long lastModified() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("lastModified");
            // The checks run in order, and any failure gives null: column present, cursor open,
            // index within the column count, position not past the last row, and field not SQL
            // NULL. With three rows, position 3 (after the last moveToNext) yields null.
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                // getLong is reached only for a non-null field, so a stored NULL
                                // comes back as null and is never read as a number.
                                return cursor.getLong(columnIndex);
                            }
                        }
                    }
                }
            }
            // Every failed check ends here, so a caller cannot tell a closed cursor from a missing
            // column or a NULL field.
            return null;

        }

        /**
         * Uses the same guarded read as lastModified, but reads the column as text through
         * getString.
         */
        @Nullable
        @Override
        public final String value() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("value");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getString(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }

        @Nullable
        @Override
        public final String valueAppId() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("valueAppId");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getString(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }

        @Nullable
        @Override
        public final String valueCardId() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("valueCardId");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getString(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }

        @Nullable
        @Override
        public final String valueDataType() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("valueDataType");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getString(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }

        /**
         * Like lastModified, this INTEGER column is read with getLong and boxed, so a NULL
         * function id stays distinct from 0.
         */
        @Nullable
        @Override
        public final Long valueFunctionId() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("valueFunctionId");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getLong(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }

        @Nullable
        @Override
        public final String valuePageId() {

            int columnIndex;

            columnIndex = this.lookupColumnIndexCached("valuePageId");
            if (columnIndex != -1) {
                if (!cursor.isClosed()) {
                    if (columnIndex < cursor.getColumnCount()) {
                        if (cursor.getPosition() < cursor.getCount()) {
                            if (!cursor.isNull(columnIndex)) {
                                return cursor.getString(columnIndex);
                            }
                        }
                    }
                }
            }
            return null;

        }
    }

    /**
     * Collects column values for an insert or update. Each setter stores under its column constant
     * and returns the builder for chaining.
     */
    public static final class ContentValuesBuilder {

        /**
         * Created empty in the constructor. build() hands out this same instance rather than a
         * copy, so setters called after build() still change the returned object.
         */
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        public final ContentValues build() {

            return contentValues;
        }

        /**
         * Passing null stores the key with a null value, which writes NULL to the column. To leave
         * a column untouched, do not call the setter at all.
         */
        public final ContentValuesBuilder lastModified(final Long lastModified) {

            this.contentValues.put(VariableValue.VALUE_LAST_MODIFIED, lastModified);
            return this;
        }

        public final ContentValuesBuilder value(final String value) {

            this.contentValues.put(VariableValue.VALUE, value);
            return this;
        }

        public final ContentValuesBuilder valueAppId(final String valueAppId) {

            this.contentValues.put(VariableValue.VALUE_APP_ID, valueAppId);
            return this;
        }

        public final ContentValuesBuilder valueCardId(final String valueCardId) {

            this.contentValues.put(VariableValue.VALUE_CARD_ID, valueCardId);
            return this;
        }

        public final ContentValuesBuilder valueDataType(final String valueDataType) {

            this.contentValues.put(VariableValue.VALUE_DATA_TYPE, valueDataType);
            return this;
        }

        public final ContentValuesBuilder valueFunctionId(final Long valueFunctionId) {

            this.contentValues.put(VariableValue.VALUE_FUNCTION_ID, valueFunctionId);
            return this;
        }

        public final ContentValuesBuilder valuePageId(final String valuePageId) {

            this.contentValues.put(VariableValue.VALUE_PAGE_ID, valuePageId);
            return this;
        }


    }

    /**
     * Each method returns the column constant for the accessor of the same name; these are the
     * same strings CursorProxy looks up.
     */
    public static final class Projections {

        public static String lastModified() {
            return VariableValue.VALUE_LAST_MODIFIED;
        }

        public static String value() {
            return VariableValue.VALUE;
        }

        public static String valueAppId() {
            return VariableValue.VALUE_APP_ID;
        }

        public static String valueCardId() {
            return VariableValue.VALUE_CARD_ID;
        }

        public static String valueDataType() {
            return VariableValue.VALUE_DATA_TYPE;
        }

        public static String valueFunctionId() {
            return VariableValue.VALUE_FUNCTION_ID;
        }

        public static String valuePageId() {
            return VariableValue.VALUE_PAGE_ID;
        }

    }

    /**
     * In-memory VariableValue. Its fields are filled by the Builder, by the setters, by
     * addFromContentValues, or by Gson through the SerializedName keys.
     */
    public static final class Adapter extends ResponseAdapter implements VariableValue {

        /**
         * Public no-argument constructor that leaves every field null.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Parameters follow the PROJECTION order, not the interface order. Outside this class,
         * instances come from the Builder, buildFromCursor or the no-argument constructor.
         */
        private Adapter(
                final String valueCardId,
                final String valuePageId,
                final String valueAppId,
                final Long valueFunctionId,
                final String valueDataType,
                final String value,
                final Long lastModified) {

            super(0);
            this.valueCardId = valueCardId;
            this.valuePageId = valuePageId;
            this.valueAppId = valueAppId;
            this.valueFunctionId = valueFunctionId;
            this.valueDataType = valueDataType;
            this.value = value;
            this.lastModified = lastModified;
        }

        /**
         * Merges rather than replaces: a field changes only when its key is present. Values
         * holding just value leave the ids as they were, while a key present with a null value
         * clears its field.
         */
        public final void addFromContentValues(final ContentValues values) {

            if (values.containsKey(VariableValue.VALUE_CARD_ID)) {
                valueCardId = (String) values.get(VariableValue.VALUE_CARD_ID);
            }
            if (values.containsKey(VariableValue.VALUE_PAGE_ID)) {
                valuePageId = (String) values.get(VariableValue.VALUE_PAGE_ID);
            }
            if (values.containsKey(VariableValue.VALUE_APP_ID)) {
                valueAppId = (String) values.get(VariableValue.VALUE_APP_ID);
            }
            // The cast needs a Long here and for lastModified. A ContentValues filled with
            // put(String, Integer) for this key throws ClassCastException at this line.
            if (values.containsKey(VariableValue.VALUE_FUNCTION_ID)) {
                valueFunctionId = (Long) values.get(VariableValue.VALUE_FUNCTION_ID);
            }
            if (values.containsKey(VariableValue.VALUE_DATA_TYPE)) {
                valueDataType = (String) values.get(VariableValue.VALUE_DATA_TYPE);
            }
            if (values.containsKey(VariableValue.VALUE)) {
                value = (String) values.get(VariableValue.VALUE);
            }
            if (values.containsKey(VariableValue.VALUE_LAST_MODIFIED)) {
                lastModified = (Long) values.get(VariableValue.VALUE_LAST_MODIFIED);
            }
        }

        /**
         * The serialized names repeat the column names, so a JSON object and a table row use the
         * same keys.
         */
        @SerializedName("valueCardId")
        private String valueCardId;
        @SerializedName("valuePageId")
        private String valuePageId;
        @SerializedName("valueAppId")
        private String valueAppId;
        @SerializedName("valueFunctionId")
        private Long valueFunctionId;
        @SerializedName("valueDataType")
        private String valueDataType;
        @SerializedName("value")
        private String value;
        @SerializedName("lastModified")
        private Long lastModified;

        /**
         * Reads each value through the accessors, so copying a CursorProxy freezes the row the
         * cursor was on at that moment.
         */
        public static Adapter copy(final VariableValue value) {

            return Adapter.builder()
                    .valueCardId(value.valueCardId())
                    .valuePageId(value.valuePageId())
                    .valueAppId(value.valueAppId())
                    .valueFunctionId(value.valueFunctionId())
                    .valueDataType(value.valueDataType())
                    .value(value.value())
                    .lastModified(value.lastModified())
                    .build();
        }

        /**
         * Only non-null fields are written, so an update built from this leaves the other columns
         * unchanged. For example, an Adapter with only value set to "5" yields ContentValues
         * holding one key. A field therefore can never be sent as an explicit NULL from here.
         */
        @Override
        public final ContentValues getContentValues() {

            ContentValuesBuilder builder = VariableValueRecord.contentValuesBuilder();

            if (this.valueCardId != null) {
                builder.valueCardId(this.valueCardId);
            }
            if (this.valuePageId != null) {
                builder.valuePageId(this.valuePageId);
            }
            if (this.valueAppId != null) {
                builder.valueAppId(this.valueAppId);
            }
            if (this.valueFunctionId != null) {
                builder.valueFunctionId(this.valueFunctionId);
            }
            if (this.valueDataType != null) {
                builder.valueDataType(this.valueDataType);
            }
            if (this.value != null) {
                builder.value(this.value);
            }
            if (this.lastModified != null) {
                builder.lastModified(this.lastModified);
            }

            return builder.build();
        }

        public final void setId(String id) {
        }

        public final void setLastModified(Long lastModified) {
            this.lastModified = lastModified;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        public final void setValueAppId(String valueAppId) {
            this.valueAppId = valueAppId;
        }

        public final void setValueCardId(String valueCardId) {
            this.valueCardId = valueCardId;
        }

        public final void setValueDataType(String valueDataType) {
            this.valueDataType = valueDataType;
        }

        public final void setValueFunctionId(Long valueFunctionId) {
            this.valueFunctionId = valueFunctionId;
        }

        public final void setValuePageId(String valuePageId) {
            this.valuePageId = valuePageId;
        }


        /**
         * No id is stored, so this returns null for every Adapter; setId above does not change
         * that.
         */
        @Nullable
        @Override
        public final String getId() {
            return null;
        }


        public static Builder builder() {
            return new Builder();
        }

        @Nullable
        @Override
        public final Long lastModified() {
            return this.lastModified;
        }

        @Nullable
        @Override
        public final String value() {
            return this.value;
        }

        @Nullable
        @Override
        public final String valueAppId() {
            return this.valueAppId;
        }

        @Nullable
        @Override
        public final String valueCardId() {
            return this.valueCardId;
        }

        @Nullable
        @Override
        public final String valueDataType() {
            return this.valueDataType;
        }

        @Nullable
        @Override
        public final Long valueFunctionId() {
            return this.valueFunctionId;
        }

        @Nullable
        @Override
        public final String valuePageId() {
            return this.valuePageId;
        }

        /**
         * Mutable staging for an Adapter. Fields never set stay null, and build() may be called
         * repeatedly, each time making a new Adapter from the current values.
         */
        public static final class Builder {

            public Builder() {
            }

            private Long lastModified;
            private String value;
            private String valueAppId;
            private String valueCardId;
            private String valueDataType;
            private Long valueFunctionId;
            private String valuePageId;

            /**
             * Arguments go in the private constructor's order, card id first and last modified
             * last, which differs from the field order here. Keep the two in step when adding a
             * column.
             */
            @NonNull
            public final Adapter build() {

                return new Adapter(
                        this.valueCardId,
                        this.valuePageId,
                        this.valueAppId,
                        this.valueFunctionId,
                        this.valueDataType,
                        this.value,
                        this.lastModified
                );
            }

            /**
             * Each setter returns this, so calls chain, and a later call for the same field
             * overwrites the earlier one.
             */
            @NonNull
            public final Builder lastModified(Long lastModified) {
                this.lastModified = lastModified;
                return this;
            }

            @NonNull
            public final Builder value(String value) {
                this.value = value;
                return this;
            }

            @NonNull
            public final Builder valueAppId(String valueAppId) {
                this.valueAppId = valueAppId;
                return this;
            }

            @NonNull
            public final Builder valueCardId(String valueCardId) {
                this.valueCardId = valueCardId;
                return this;
            }

            @NonNull
            public final Builder valueDataType(String valueDataType) {
                this.valueDataType = valueDataType;
                return this;
            }

            @NonNull
            public final Builder valueFunctionId(Long valueFunctionId) {
                this.valueFunctionId = valueFunctionId;
                return this;
            }

            @NonNull
            public final Builder valuePageId(String valuePageId) {
                this.valuePageId = valuePageId;
                return this;
            }
        }
    }
}
