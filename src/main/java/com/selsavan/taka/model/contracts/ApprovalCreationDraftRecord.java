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
final public class ApprovalCreationDraftRecord {
    /**
     * CursorProxy looks each column up by name, so reading doesn't depend on this order.
     */
    private static final String[] PROJECTION = new String[]{
            Projections.templateId(),
            Projections.fieldEntriesJson(),
            Projections.invisibleFieldEntriesJson(),
            Projections.approversStartingIndex(),
            Projections.approversCount(),
    };

    /**
     * Builds a memory object from the current cursor position.
     *
     * @param cursor A cursor that has already moved into position
     * @return A new object built from the cursor data
     */
    @NonNull
    public static final ApprovalCreationDraft buildFromCursor(Cursor cursor) {
        // Reads every column once through a throwaway proxy and copies the values into a detached
        // Adapter, so the result stays valid after the cursor moves or closes. Each call starts
        // with an empty column cache.
        ApprovalCreationDraft record = new ApprovalCreationDraftRecord.CursorProxy(cursor, new HashMap<String, Integer>());
        return Adapter.builder()
                .templateId(record.templateId())
                .fieldEntriesJson(record.fieldEntriesJson())
                .invisibleFieldEntriesJson(record.invisibleFieldEntriesJson())
                .approversStartingIndex(record.approversStartingIndex())
                .approversCount(record.approversCount())
                .build();
    }

    /**
     * Returns a wrapper object for a Cursor. This wrapper can be used to read from a cursor. If you
     * need a read/write object use {@link #buildFromCursor(android.database.Cursor)} instead. To use
     * this wrapper as a read/write object, you can create an adapter for it using {@link
     * Adapter#copy(ApprovalCreationDraft)}.
     * <p>
     * If a new instance of the wrapper needs to be created for a new cursor, consider using
     * {@link #wrapCursor(android.database.Cursor, java.util.HashMap)} instead, passing in a
     * column name cache shared with the earlier wrapper.
     *
     * @param cursor a Cursor object that's positioned at the record of interest
     * @return a wrapper for the data in the cursor object
     */
    @NonNull
    public static ApprovalCreationDraft wrapCursor(Cursor cursor) {
        // The proxy reads the cursor live: values follow the cursor as it moves and come back null
        // once it is closed.
        return new CursorProxy(cursor, new HashMap<String, Integer>());
    }

    /**
     * Returns a wrapper object for a Cursor. This wrapper can be used to read from a cursor. If you
     * need a read/write object use {@link #buildFromCursor(android.database.Cursor, java.util.HashMap)}
     * instead. To use this wrapper as a read/write object, you can create an adapter for it using
     * {@link Adapter#copy(ApprovalCreationDraft)}.
     *
     * @param cursor         a Cursor object that's positioned at the record of interest
     * @param columnNameMap  a map that caches column names to column indices. Either pass in a new
     *                       HashMap, or a map that has been used by another wrapper. Note that
     *                       passing in a map from a wrapper that is using a different projection
     *                       will not reduce the cost of looking up columns!
     * @return a wrapper for the data in the cursor object
     */
    @NonNull
    public static ApprovalCreationDraft wrapCursor(Cursor cursor, HashMap<String, Integer> columnNameMap) {
        return new CursorProxy(cursor, columnNameMap);
    }

    /**
     * Builds a memory object from the current cursor position.
     *
     * @param cursor        A cursor that has already moved into position
     * @param columnNameMap A map that will cache column names to column indices. If building a
     *                      buildFromCursor for multiple POJOs using the same cursor, you can pass
     *                      in a HashMap that was used in a previous call to buildFromCursor on
     *                      another instance of the POJO projected from the same table.
     * @return A new object built from the cursor data
     */
    @NonNull
    public static final ApprovalCreationDraft buildFromCursor(Cursor cursor, HashMap<String, Integer> columnNameMap) {
        // Reusing one map across the rows of a cursor saves repeating the column-name lookups for
        // each row.
        ApprovalCreationDraft record = new ApprovalCreationDraftRecord.CursorProxy(cursor, columnNameMap);
        return Adapter.builder()
                .templateId(record.templateId())
                .fieldEntriesJson(record.fieldEntriesJson())
                .invisibleFieldEntriesJson(record.invisibleFieldEntriesJson())
                .approversStartingIndex(record.approversStartingIndex())
                .approversCount(record.approversCount())
                .build();
    }

    /**
     * Creates a new ContentValues builder for this contract.
     *
     * @return A builder that will help populate a ContentValues object from this contract.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a copy of the projection of all columns.
     */
    @NonNull
    public static String[] projection() {
        // Hands out a copy so callers can't replace entries of the shared PROJECTION array.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Mutable in-memory form of the record, filled by Gson through the SerializedName keys. Those
     * keys equal the column names in Projections, so JSON keys and ContentValues keys are the same
     * strings.
     */
    public static final class Adapter extends ResponseAdapter implements ApprovalCreationDraft {
        @SerializedName("templateId")
        private String templateId;

        @SerializedName("fieldEntriesJson")
        private String fieldEntriesJson;

        @SerializedName("invisibleFieldEntriesJson")
        private String invisibleFieldEntriesJson;

        @SerializedName("approversStartingIndex")
        private Integer approversStartingIndex;

        @SerializedName("approversCount")
        private Integer approversCount;

        public Adapter() {
        }

        private Adapter(String templateId, String fieldEntriesJson, String invisibleFieldEntriesJson, Integer approversStartingIndex, Integer approversCount) {
            super();
            this.templateId = templateId;
            this.fieldEntriesJson = fieldEntriesJson;
            this.invisibleFieldEntriesJson = invisibleFieldEntriesJson;
            this.approversStartingIndex = approversStartingIndex;
            this.approversCount = approversCount;
        }

        public static Adapter.Builder builder() {
            return new Adapter.Builder();
        }

        /**
         * Creates an adapter initialized with values from an existing object.
         *
         * @param source values to copy into the adapter
         * @return new Adapter
         */
        public static Adapter copy(ApprovalCreationDraft source) {
            return builder()
                    .templateId(source.templateId())
                    .fieldEntriesJson(source.fieldEntriesJson())
                    .invisibleFieldEntriesJson(source.invisibleFieldEntriesJson())
                    .approversStartingIndex(source.approversStartingIndex())
                    .approversCount(source.approversCount())
                    .build();
        }

        /**
         * Overwrites only the fields whose key is present; a present key mapped to null clears the
         * field. The casts throw ClassCastException if a value was put as another type, e.g. a
         * Long under approversCount.
         */
        public final void addFromContentValues(ContentValues cv) {
            if (cv.containsKey(Projections.templateId())) {
                this.templateId = (String) cv.get(Projections.templateId());
            }
            if (cv.containsKey(Projections.fieldEntriesJson())) {
                this.fieldEntriesJson = (String) cv.get(Projections.fieldEntriesJson());
            }
            if (cv.containsKey(Projections.invisibleFieldEntriesJson())) {
                this.invisibleFieldEntriesJson = (String) cv.get(Projections.invisibleFieldEntriesJson());
            }
            if (cv.containsKey(Projections.approversStartingIndex())) {
                this.approversStartingIndex = (Integer) cv.get(Projections.approversStartingIndex());
            }
            if (cv.containsKey(Projections.approversCount())) {
                this.approversCount = (Integer) cv.get(Projections.approversCount());
            }
        }

        @Override
        @Nullable
        public final String templateId() {
            return templateId;
        }

        @Override
        @Nullable
        public final String fieldEntriesJson() {
            return fieldEntriesJson;
        }

        @Override
        @Nullable
        public final String invisibleFieldEntriesJson() {
            return invisibleFieldEntriesJson;
        }

        @Override
        @Nullable
        public final Integer approversStartingIndex() {
            return approversStartingIndex;
        }

        @Override
        @Nullable
        public final Integer approversCount() {
            return approversCount;
        }

        public final void setId(String value) {
        }

        public final void setTemplateId(String value) {
            this.templateId = value;
        }

        public final void setFieldEntriesJson(String value) {
            this.fieldEntriesJson = value;
        }

        public final void setInvisibleFieldEntriesJson(String value) {
            this.invisibleFieldEntriesJson = value;
        }

        public final void setApproversStartingIndex(Integer value) {
            this.approversStartingIndex = value;
        }

        public final void setApproversCount(Integer value) {
            this.approversCount = value;
        }

        /**
         * Only non-null fields are written, so unset fields are absent keys rather than NULL
         * values. Used for an update, they leave the stored columns as they are.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = ApprovalCreationDraftRecord.contentValuesBuilder();
            if (templateId != null) {
                builder = builder.templateId(templateId);
            }
            if (fieldEntriesJson != null) {
                builder = builder.fieldEntriesJson(fieldEntriesJson);
            }
            if (invisibleFieldEntriesJson != null) {
                builder = builder.invisibleFieldEntriesJson(invisibleFieldEntriesJson);
            }
            if (approversStartingIndex != null) {
                builder = builder.approversStartingIndex(approversStartingIndex);
            }
            if (approversCount != null) {
                builder = builder.approversCount(approversCount);
            }
            return builder.build();
        }

        @Override
        @Nullable
        public final String getId() {
            // This contract has no id column, so the id is always null.
            return null;
        }

        public static final class Builder {
            private String templateId;
            private String fieldEntriesJson;
            private String invisibleFieldEntriesJson;
            private Integer approversStartingIndex;
            private Integer approversCount;

            public Builder() {
            }

            @NonNull
            public final Builder templateId(String value) {
                this.templateId = value;
                return this;
            }

            @NonNull
            public final Builder fieldEntriesJson(String value) {
                this.fieldEntriesJson = value;
                return this;
            }

            @NonNull
            public final Builder invisibleFieldEntriesJson(String value) {
                this.invisibleFieldEntriesJson = value;
                return this;
            }

            @NonNull
            public final Builder approversStartingIndex(Integer value) {
                this.approversStartingIndex = value;
                return this;
            }

            @NonNull
            public final Builder approversCount(Integer value) {
                this.approversCount = value;
                return this;
            }

            @NonNull
            public final Adapter build() {
                // Fields never set on the builder stay null in the Adapter.
                return new Adapter(templateId, fieldEntriesJson, invisibleFieldEntriesJson, approversStartingIndex, approversCount);
            }
        }
    }

    /**
     * Builder for creating content values objects. Calling build() on the ContentValuesBuilder will
     * produce a ContentValues object. All set methods are chainable.
     */
    public static final class ContentValuesBuilder {
        private final ContentValues contentValues;

        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        public final ContentValuesBuilder templateId(String value) {
            // ContentValues keeps a null value as an explicit key, so passing null here writes
            // NULL to the column rather than leaving it alone.
            contentValues.put(Projections.templateId(), value);
            return this;
        }

        public final ContentValuesBuilder fieldEntriesJson(String value) {
            contentValues.put(Projections.fieldEntriesJson(), value);
            return this;
        }

        public final ContentValuesBuilder invisibleFieldEntriesJson(String value) {
            contentValues.put(Projections.invisibleFieldEntriesJson(), value);
            return this;
        }

        public final ContentValuesBuilder approversStartingIndex(Integer value) {
            contentValues.put(Projections.approversStartingIndex(), value);
            return this;
        }

        public final ContentValuesBuilder approversCount(Integer value) {
            contentValues.put(Projections.approversCount(), value);
            return this;
        }

        /**
         * Use this method after defining all field values in the database to retrieve the {@link
         * android.content.ContentValues} value.
         *
         * @return ContentValues containing the builder's data.
         */
        public final ContentValues build() {
            // Returns the builder's own ContentValues rather than a copy; setters called after
            // build() change the object already handed out.
            return contentValues;
        }
    }

    /**
     * Read-only view over the cursor's current row; nothing is copied, and every getter returns
     * null when its value can't be read.
     */
    public static final class CursorProxy implements ApprovalCreationDraft {
        private final Cursor cursor;
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap columnCache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = columnCache;
        }

        /**
         * Caches getColumnIndex per column name in the supplied map, including a -1 result, so a
         * column missing from this cursor is never looked up again through the same map. Entries
         * are keyed only by name, so a map reused with a cursor whose columns are in another order
         * returns stale indices.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                // Entries are always the Integer boxes put by this method; the cast unboxes them.
                return (int) mCachedColumnIndexCache.get(columnName);
            }
        }

        @Override
        @Nullable
        public final String templateId() {
            int column = lookupColumnIndexCached(Projections.templateId());
            // Each check makes an unreadable value come back as null instead of throwing or
            // misreading. -1 means the cursor has no such column. The column-count check catches
            // an index cached from a different, wider cursor. The position check covers a cursor
            // moved past its last row.
            if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                return cursor.getString(column);
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String fieldEntriesJson() {
            int column = lookupColumnIndexCached(Projections.fieldEntriesJson());
            if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                return cursor.getString(column);
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final String invisibleFieldEntriesJson() {
            int column = lookupColumnIndexCached(Projections.invisibleFieldEntriesJson());
            if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                return cursor.getString(column);
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final Integer approversStartingIndex() {
            int column = lookupColumnIndexCached(Projections.approversStartingIndex());
            if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                // The isNull check in the guard keeps a SQL NULL here from reading as 0 through
                // getInt; it comes back as null instead.
                return cursor.getInt(column);
            } else {
                return null;
            }
        }

        @Override
        @Nullable
        public final Integer approversCount() {
            int column = lookupColumnIndexCached(Projections.approversCount());
            if (column != -1 && !cursor.isClosed() && column < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount() && !cursor.isNull(column)) {
                return cursor.getInt(column);
            } else {
                return null;
            }
        }
    }

    /**
     * Column names shared by the projection, the cursor lookups and the ContentValues keys;
     * changing one string changes all three.
     */
    public final static class Projections {
        public static String templateId() {
            return "templateId";
        }

        public static String fieldEntriesJson() {
            return "fieldEntriesJson";
        }

        public static String invisibleFieldEntriesJson() {
            return "invisibleFieldEntriesJson";
        }

        public static String approversStartingIndex() {
            return "approversStartingIndex";
        }

        public static String approversCount() {
            return "approversCount";
        }
    }
}
