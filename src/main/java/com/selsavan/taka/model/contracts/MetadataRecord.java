/*
 * Maps one metadata record between three shapes: JSON read through Gson names, ContentValues
 * written to a content store, and Cursor rows read back. Projections and PROJECTION hold the
 * column names, and the write and read paths use the same strings, so keys match in both
 * directions. Adapter is a mutable holder filled by Gson, its Builder, copy or
 * addFromContentValues, and turned into ContentValues through ContentValuesBuilder. CursorProxy
 * reads columns straight from a cursor and caches column indexes in a map the caller supplies.
 * buildFromCursor copies one row into an Adapter, while wrapCursor returns the live proxy.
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

public final class MetadataRecord {

    /**
     * Column keys for ContentValues and cursor lookups. Each method returns the same literal
     * listed in PROJECTION, and CursorProxy repeats these literals inline, so renaming a column
     * means changing all three places.
     */
    public static final class Projections {

        public static String metadataCardId() {
            return "metadataCardId";
        }

        public static String documentId() {
            return "documentId";
        }

        public static String historyId() {
            return "historyId";
        }

        public static String versionId() {
            return "versionId";
        }

        public static String metadataUpdated() {
            return "metadataUpdated";
        }

        public static String usingSampleData() {
            return "usingSampleData";
        }

        public static String metadataTitle() {
            return "metadataTitle";
        }

        public static String metadataDescription() {
            return "metadataDescription";
        }

        public static String metadataChartType() {
            return "metadataChartType";
        }

        public static String metadataFileType() {
            return "metadataFileType";
        }

        public static String textHtml() {
            return "textHtml";
        }
    }

    /**
     * Mutable value holder for one record. Several Java field names differ from their JSON keys,
     * so the SerializedName values, not the field names, decide what Gson reads and writes.
     */
    public static final class Adapter extends ResponseAdapter implements Metadata {

        @SerializedName("metadataCardId")
        private String metadataCardId;

        @SerializedName("documentId")
        private String documentId;

        @SerializedName("historyId")
        private String historyId;

        @SerializedName("versionId")
        private String versionId;

        /**
         * The JSON key is updated, while the column key is metadataUpdated; the same split applies
         * to title, description, chartType and fileType below.
         */
        @SerializedName("updated")
        private String metadataUpdated;

        /**
         * Boxed so that an absent JSON value or column stays null rather than becoming false;
         * getContentValues then leaves the key out altogether.
         */
        @SerializedName("usingSampleData")
        private Boolean usingSampleData;

        @SerializedName("title")
        private String metadataTitle;

        @SerializedName("description")
        private String metadataDescription;

        @SerializedName("chartType")
        private String metadataChartType;

        @SerializedName("fileType")
        private String metadataFileType;

        @SerializedName("textHtml")
        private String textHtml;

        /**
         * Private, so outside code creates instances through Builder, copy or buildFromCursor;
         * arguments are stored as given, nulls included.
         */
        private Adapter(String metadataCardId, String documentId, String historyId, String versionId,
                        String metadataUpdated, Boolean usingSampleData, String metadataTitle,
                        String metadataDescription, String metadataChartType,
                        String metadataFileType, String textHtml) {
            this.metadataCardId = metadataCardId;
            this.documentId = documentId;
            this.historyId = historyId;
            this.versionId = versionId;
            this.metadataUpdated = metadataUpdated;
            this.usingSampleData = usingSampleData;
            this.metadataTitle = metadataTitle;
            this.metadataDescription = metadataDescription;
            this.metadataChartType = metadataChartType;
            this.metadataFileType = metadataFileType;
            this.textHtml = textHtml;
        }

        /**
         * Leaves every field null; Gson can use this no-argument constructor to create an instance
         * before filling fields from JSON.
         */
        public Adapter() {}

        /**
         * Merges a row into this instance. Only keys present in contentValues overwrite a field:
         * an absent key keeps the current value, while a key present with a null value clears it.
         * Each value is cast to the field type, so a value stored under the wrong type, such as an
         * Integer under usingSampleData, throws ClassCastException. A null contentValues throws
         * NullPointerException.
         */
        public void addFromContentValues(ContentValues contentValues) {
            if (contentValues.containsKey(Projections.metadataCardId())) {
                this.metadataCardId = (String) contentValues.get(Projections.metadataCardId());
            }
            if (contentValues.containsKey(Projections.documentId())) {
                this.documentId = (String) contentValues.get(Projections.documentId());
            }
            if (contentValues.containsKey(Projections.historyId())) {
                this.historyId = (String) contentValues.get(Projections.historyId());
            }
            if (contentValues.containsKey(Projections.versionId())) {
                this.versionId = (String) contentValues.get(Projections.versionId());
            }
            if (contentValues.containsKey(Projections.metadataUpdated())) {
                this.metadataUpdated = (String) contentValues.get(Projections.metadataUpdated());
            }
            if (contentValues.containsKey(Projections.usingSampleData())) {
                this.usingSampleData = (Boolean) contentValues.get(Projections.usingSampleData());
            }
            if (contentValues.containsKey(Projections.metadataTitle())) {
                this.metadataTitle = (String) contentValues.get(Projections.metadataTitle());
            }
            if (contentValues.containsKey(Projections.metadataDescription())) {
                this.metadataDescription =
                        (String) contentValues.get(Projections.metadataDescription());
            }
            if (contentValues.containsKey(Projections.metadataChartType())) {
                this.metadataChartType =
                        (String) contentValues.get(Projections.metadataChartType());
            }
            if (contentValues.containsKey(Projections.metadataFileType())) {
                this.metadataFileType =
                        (String) contentValues.get(Projections.metadataFileType());
            }
            if (contentValues.containsKey(Projections.textHtml())) {
                this.textHtml = (String) contentValues.get(Projections.textHtml());
            }
        }

        @Override
        public String getId() {
            return null;
        }

        public void setId(String id) {
        }

        @Override
        public String metadataCardId() {
            return metadataCardId;
        }

        public void setMetadataCardId(String metadataCardId) {
            this.metadataCardId = metadataCardId;
        }

        @Override
        public String documentId() {
            return documentId;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        @Override
        public String historyId() {
            return historyId;
        }

        public void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        @Override
        public String versionId() {
            return versionId;
        }

        public void setVersionId(String versionId) {
            this.versionId = versionId;
        }

        @Override
        public String metadataUpdated() {
            return metadataUpdated;
        }

        public void setMetadataUpdated(String metadataUpdated) {
            this.metadataUpdated = metadataUpdated;
        }

        @Override
        public Boolean usingSampleData() {
            return usingSampleData;
        }

        public void setUsingSampleData(Boolean usingSampleData) {
            this.usingSampleData = usingSampleData;
        }

        @Override
        public String metadataTitle() {
            return metadataTitle;
        }

        public void setMetadataTitle(String metadataTitle) {
            this.metadataTitle = metadataTitle;
        }

        @Override
        public String metadataDescription() {
            return metadataDescription;
        }

        public void setMetadataDescription(String metadataDescription) {
            this.metadataDescription = metadataDescription;
        }

        @Override
        public String metadataChartType() {
            return metadataChartType;
        }

        public void setMetadataChartType(String metadataChartType) {
            this.metadataChartType = metadataChartType;
        }

        @Override
        public String metadataFileType() {
            return metadataFileType;
        }

        public void setMetadataFileType(String metadataFileType) {
            this.metadataFileType = metadataFileType;
        }

        @Override
        public String textHtml() {
            return textHtml;
        }

        public void setTextHtml(String textHtml) {
            this.textHtml = textHtml;
        }

        /**
         * Builds a fresh ContentValues holding only the non-null fields. A null field produces no
         * key at all rather than a stored NULL, so an update built from it leaves that column as
         * it was. Example: with only documentId and metadataTitle set, the result has exactly
         * those two keys.
         */
        @Override
        public ContentValues getContentValues() {
            // A new ContentValuesBuilder is made on each call, so the returned map is never shared
            // between calls.
            ContentValuesBuilder contentValuesBuilder = MetadataRecord.contentValuesBuilder();
            if (metadataCardId != null) {
                contentValuesBuilder = contentValuesBuilder.metadataCardId(metadataCardId);
            }
            if (documentId != null) {
                contentValuesBuilder = contentValuesBuilder.documentId(documentId);
            }
            if (historyId != null) {
                contentValuesBuilder = contentValuesBuilder.historyId(historyId);
            }
            if (versionId != null) {
                contentValuesBuilder = contentValuesBuilder.versionId(versionId);
            }
            if (metadataUpdated != null) {
                contentValuesBuilder = contentValuesBuilder.metadataUpdated(metadataUpdated);
            }
            if (usingSampleData != null) {
                contentValuesBuilder = contentValuesBuilder.usingSampleData(usingSampleData);
            }
            if (metadataTitle != null) {
                contentValuesBuilder = contentValuesBuilder.metadataTitle(metadataTitle);
            }
            if (metadataDescription != null) {
                contentValuesBuilder = contentValuesBuilder.metadataDescription(metadataDescription);
            }
            if (metadataChartType != null) {
                contentValuesBuilder = contentValuesBuilder.metadataChartType(metadataChartType);
            }
            if (metadataFileType != null) {
                contentValuesBuilder = contentValuesBuilder.metadataFileType(metadataFileType);
            }
            if (textHtml != null) {
                contentValuesBuilder = contentValuesBuilder.textHtml(textHtml);
            }
            return contentValuesBuilder.build();
        }

        /**
         * Returns a Builder whose fields all start as null.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies all eleven fields through the Metadata accessors into a new Adapter, so the
         * result no longer depends on the source. When value is a CursorProxy, this takes a
         * snapshot of the cursor's current row. A null value throws NullPointerException.
         */
        public static Adapter copy(Metadata value) {
            Builder builder = new Builder();
            builder.metadataCardId(value.metadataCardId());
            builder.documentId(value.documentId());
            builder.historyId(value.historyId());
            builder.versionId(value.versionId());
            builder.metadataUpdated(value.metadataUpdated());
            builder.usingSampleData(value.usingSampleData());
            builder.metadataTitle(value.metadataTitle());
            builder.metadataDescription(value.metadataDescription());
            builder.metadataChartType(value.metadataChartType());
            builder.metadataFileType(value.metadataFileType());
            builder.textHtml(value.textHtml());
            return builder.build();
        }

        /**
         * Collects field values, all null until set, and each setter returns this for chaining.
         * build passes them by position to the private Adapter constructor, so the argument order
         * there must match the order of that constructor's parameters.
         */
        public static final class Builder {

            private String metadataCardId;
            private String documentId;
            private String historyId;
            private String versionId;
            private String metadataUpdated;
            private Boolean usingSampleData;
            private String metadataTitle;
            private String metadataDescription;
            private String metadataChartType;
            private String metadataFileType;
            private String textHtml;

            public Builder() {
            }

            @NonNull
            public Builder metadataCardId(String metadataCardId) {
                this.metadataCardId = metadataCardId;
                return this;
            }

            @NonNull
            public Builder documentId(String documentId) {
                this.documentId = documentId;
                return this;
            }

            @NonNull
            public Builder historyId(String historyId) {
                this.historyId = historyId;
                return this;
            }

            @NonNull
            public Builder versionId(String versionId) {
                this.versionId = versionId;
                return this;
            }

            @NonNull
            public Builder metadataUpdated(String metadataUpdated) {
                this.metadataUpdated = metadataUpdated;
                return this;
            }

            @NonNull
            public Builder usingSampleData(Boolean usingSampleData) {
                this.usingSampleData = usingSampleData;
                return this;
            }

            @NonNull
            public Builder metadataTitle(String metadataTitle) {
                this.metadataTitle = metadataTitle;
                return this;
            }

            @NonNull
            public Builder metadataDescription(String metadataDescription) {
                this.metadataDescription = metadataDescription;
                return this;
            }

            @NonNull
            public Builder metadataChartType(String metadataChartType) {
                this.metadataChartType = metadataChartType;
                return this;
            }

            @NonNull
            public Builder metadataFileType(String metadataFileType) {
                this.metadataFileType = metadataFileType;
                return this;
            }

            @NonNull
            public Builder textHtml(String textHtml) {
                this.textHtml = textHtml;
                return this;
            }

            /**
             * Each call creates a new Adapter, so one Builder can produce several independent
             * instances; later setter calls do not change instances already built.
             */
            @NonNull
            public Adapter build() {
                return new Adapter(
                        metadataCardId,
                        documentId,
                        historyId,
                        versionId,
                        metadataUpdated,
                        usingSampleData,
                        metadataTitle,
                        metadataDescription,
                        metadataChartType,
                        metadataFileType,
                        textHtml
                );
            }
        }
    }

    /**
     * Accumulates column values into a single ContentValues. It is obtained only through
     * contentValuesBuilder, because its constructor is private.
     */
    public static final class ContentValuesBuilder {
        /**
         * One map per builder. build hands out this same instance, so setters called after build
         * still change the map the caller already holds.
         */
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        /**
         * Unlike Adapter.getContentValues, these setters store null values too, and a null value
         * writes NULL into the column on insert or update.
         */
        public ContentValuesBuilder metadataCardId(String metadataCardId) {
            contentValues.put(Projections.metadataCardId(), metadataCardId);
            return this;
        }

        public ContentValuesBuilder documentId(String documentId) {
            contentValues.put(Projections.documentId(), documentId);
            return this;
        }

        public ContentValuesBuilder historyId(String historyId) {
            contentValues.put(Projections.historyId(), historyId);
            return this;
        }

        public ContentValuesBuilder versionId(String versionId) {
            contentValues.put(Projections.versionId(), versionId);
            return this;
        }

        public ContentValuesBuilder metadataUpdated(String metadataUpdated) {
            contentValues.put(Projections.metadataUpdated(), metadataUpdated);
            return this;
        }

        /**
         * Stored as a Boolean; CursorProxy reads it back with getShort and treats any nonzero
         * value as true.
         */
        public ContentValuesBuilder usingSampleData(Boolean usingSampleData) {
            contentValues.put(Projections.usingSampleData(), usingSampleData);
            return this;
        }

        public ContentValuesBuilder metadataTitle(String metadataTitle) {
            contentValues.put(Projections.metadataTitle(), metadataTitle);
            return this;
        }

        public ContentValuesBuilder metadataDescription(String metadataDescription) {
            contentValues.put(Projections.metadataDescription(), metadataDescription);
            return this;
        }

        public ContentValuesBuilder metadataChartType(String metadataChartType) {
            contentValues.put(Projections.metadataChartType(), metadataChartType);
            return this;
        }

        public ContentValuesBuilder metadataFileType(String metadataFileType) {
            contentValues.put(Projections.metadataFileType(), metadataFileType);
            return this;
        }

        public ContentValuesBuilder textHtml(String textHtml) {
            contentValues.put(Projections.textHtml(), textHtml);
            return this;
        }

        /**
         * Returns the live internal map rather than a copy.
         */
        public ContentValues build() {
            return contentValues;
        }
    }

    /**
     * Entry point for ContentValuesBuilder; each call starts from an empty map.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Uses a fresh index cache, so every call repeats the column lookups. When reading many rows
     * of one cursor, the two-argument form with a shared map looks each column up only once.
     */
    public static Metadata buildFromCursor(Cursor cursor) {
        return buildFromCursor(cursor, new HashMap<String, Integer>());
    }

    /**
     * Reads every column of the cursor's current row into a new Adapter, giving a snapshot that
     * stays valid after the cursor moves or closes. The cache map is written to and keyed by
     * column name alone, so share it only among cursors with the same column layout; otherwise a
     * stored index may point at the wrong column.
     */
    public static Metadata buildFromCursor(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
        CursorProxy cursorProxy = new CursorProxy(cursor, mCachedColumnIndexCache);
        Adapter.Builder builder = new Adapter.Builder();
        builder.metadataCardId(cursorProxy.metadataCardId());
        builder.documentId(cursorProxy.documentId());
        builder.historyId(cursorProxy.historyId());
        builder.versionId(cursorProxy.versionId());
        builder.metadataUpdated(cursorProxy.metadataUpdated());
        builder.usingSampleData(cursorProxy.usingSampleData());
        builder.metadataTitle(cursorProxy.metadataTitle());
        builder.metadataDescription(cursorProxy.metadataDescription());
        builder.metadataChartType(cursorProxy.metadataChartType());
        builder.metadataFileType(cursorProxy.metadataFileType());
        builder.textHtml(cursorProxy.textHtml());
        return builder.build();
    }

    /**
     * Unlike buildFromCursor, this returns a live view: each accessor reads the cursor's current
     * row when called, so results change as the cursor moves and become null once it closes.
     */
    public static Metadata wrapCursor(Cursor cursor) {
        return wrapCursor(cursor, new HashMap<String, Integer>());
    }

    /**
     * The returned proxy keeps references to both the cursor and the map, and adds an entry to the
     * map for each new column name it reads.
     */
    public static Metadata wrapCursor(Cursor cursor, HashMap<String, Integer> mCachedColumnIndexCache) {
        return new CursorProxy(cursor, mCachedColumnIndexCache);
    }

    /**
     * The same column names as Projections, in the order of the Adapter constructor. The array is
     * private so that callers only ever receive copies.
     */
    private static final String[] PROJECTION = {
            "metadataCardId",
            "documentId",
            "historyId",
            "versionId",
            "metadataUpdated",
            "usingSampleData",
            "metadataTitle",
            "metadataDescription",
            "metadataChartType",
            "metadataFileType",
            "textHtml",
    };

    /**
     * Returns a new array on each call, so a caller that edits the result cannot change the shared
     * PROJECTION.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Answers each Metadata accessor by reading the wrapped cursor at the moment of the call.
     * Nothing is stored except column indexes.
     */
    public static final class CursorProxy implements Metadata {
        private final Cursor cursor;
        /**
         * Map from column name to index, owned by the caller; other proxies given the same map
         * read and write it too.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;

        private CursorProxy(Cursor mCursor, HashMap<String, Integer> mCachedColumnIndexCache) {
            this.cursor = mCursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Looks up a column index once and reuses it. A missing column is cached as -1 as well, so
         * it is not searched again. Example: the first call for textHtml on a cursor where it is
         * column 10 calls getColumnIndex and stores 10; later calls return 10 from the map.
         */
        private int lookupColumnIndexCached(String columnName) {
            if(!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = this.cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                return mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String metadataCardId() {
            int columnIndex = lookupColumnIndexCached("metadataCardId");
            // Returns null without reading when the column is missing, the cursor is closed, a
            // cached index is beyond this cursor's column count, or the position is past the last
            // row. Position -1, before the first move, is not covered by this check, so callers
            // must move the cursor onto a row first.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String documentId() {
            int columnIndex = lookupColumnIndexCached("documentId");
            // Same guard and NULL handling as metadataCardId.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String historyId() {
            int columnIndex = lookupColumnIndexCached("historyId");
            // Same guard and NULL handling as metadataCardId.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String versionId() {
            int columnIndex = lookupColumnIndexCached("versionId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String metadataUpdated() {
            int columnIndex = lookupColumnIndexCached("metadataUpdated");
            // Same guard and NULL handling as metadataCardId; the value comes back as the stored
            // string, unparsed.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final Boolean usingSampleData() {
            int columnIndex = lookupColumnIndexCached("usingSampleData");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                // The stored boolean is read as a short: 0 gives false, and any other value, such
                // as 1, gives true. NULL was already mapped to null above.
                return cursor.getShort(columnIndex) != 0;
            }
        }

        @Nullable
        @Override
        public final String metadataTitle() {
            int columnIndex = lookupColumnIndexCached("metadataTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String metadataDescription() {
            int columnIndex = lookupColumnIndexCached("metadataDescription");
            // Same guard and NULL handling as metadataCardId.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String metadataChartType() {
            int columnIndex = lookupColumnIndexCached("metadataChartType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String metadataFileType() {
            int columnIndex = lookupColumnIndexCached("metadataFileType");
            // Same guard and NULL handling as metadataCardId.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

        @Nullable
        @Override
        public final String textHtml() {
            int columnIndex = lookupColumnIndexCached("textHtml");
            // Same guard and NULL handling as metadataCardId; the HTML text is returned exactly as
            // stored.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()) {
                return null;
            } else if (cursor.isNull(columnIndex)) {
                return null;
            } else {
                return cursor.getString(columnIndex);
            }
        }

    }
}
