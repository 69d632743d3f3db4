/*
 * Converts a HomeTile between three forms: a live view over a database cursor row, a plain object
 * filled from JSON by Gson, and ContentValues for writing to the database. wrapCursor returns a
 * CursorProxy that reads columns on each getter call, while buildFromCursor reads every column at
 * once into a detached Adapter. Adapter is also the JSON target, and its getContentValues hands
 * non-null fields to ContentValuesBuilder. A column-index HashMap can be shared across calls so
 * that column lookups happen once per column name.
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

public final class HomeTileRecord {

    /**
     * The eight column names here are spelled exactly as in Projections, ContentValuesBuilder and
     * addFromContentValues, so cursor reads and writes use the same columns.
     */
    private static final String[] PROJECTION = new String[]{
            "tileId",
            "tileTitle",
            "tileType",
            "tileInstanceId",
            "tileSortOrder",
            "iconUrl",
            "backgroundColor",
            "openInAdvancedMode"
    };

    /**
     * Cursor Adapter
     */
    public static HomeTile wrapCursor(Cursor cursor) {
        // A new map per call means column indexes are looked up again for every wrapped row; pass
        // one map to the two-argument overload to reuse them across rows of the same cursor.
        return wrapCursor(cursor, new HashMap());
    }

    /**
     * Cursor Adapter
     */
    public static HomeTile wrapCursor(Cursor cursor, HashMap cursorIndexCache) {
        // The proxy keeps the cursor itself, so each getter reads whatever row the cursor is on at
        // call time; moving the cursor changes what the same proxy returns.
        return new CursorProxy(cursor, cursorIndexCache);
    }

    public static String[] projection() {
        // Returns a copy so a caller that edits the array cannot change PROJECTION for later
        // callers.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    public static final class Projections {
        public static String tileId() {
            return "tileId";
        }

        public static String tileTitle() {
            return "tileTitle";
        }

        public static String tileType() {
            return "tileType";
        }

        public static String tileInstanceId() {
            return "tileInstanceId";
        }

        public static String tileSortOrder() {
            return "tileSortOrder";
        }

        public static String iconUrl() {
            return "iconUrl";
        }

        public static String backgroundColor() {
            return "backgroundColor";
        }

        public static String openInAdvancedMode() {
            return "openInAdvancedMode";
        }
    }


    /**
     * Reads the tile columns lazily from the current row of a cursor.
     */
    public static final class CursorProxy implements HomeTile {

        private final Cursor cursor;
        /**
         * Maps column name to the index from getColumnIndex, including -1 for a missing column, so
         * a missing column is also looked up only once.
         */
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * The first call for a name asks the cursor and stores the result; later calls unbox the
         * stored Integer. The cache is keyed by name only, so one map must only be shared between
         * cursors with the same column layout.
         */
        private int lookupColumnIndexCached(String columnName) {
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            }
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        // True when the column exists and the current row holds a non-null value for it.
        private boolean hasValue(int columnIndex) {
            // The checks run left to right and stop at the first failure, so a -1 index or a
            // closed cursor returns false before any other cursor call; a position equal to
            // getCount (past the last row) also gives false instead of reading.
            return columnIndex != -1 && !cursor.isClosed()
                    && columnIndex < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
                    && !cursor.isNull(columnIndex);
        }

        @Override
        @Nullable
        public final String backgroundColor() {
            int columnIndex = lookupColumnIndexCached("backgroundColor");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String iconUrl() {
            int columnIndex = lookupColumnIndexCached("iconUrl");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Boolean openInAdvancedMode() {
            int columnIndex = lookupColumnIndexCached("openInAdvancedMode");
            // The flag is stored as a number: any non-zero value gives TRUE, 0 gives FALSE, and
            // SQL NULL gives null.
            return hasValue(columnIndex) ? Boolean.valueOf(cursor.getShort(columnIndex) != 0) : null;
        }

        @Override
        @Nullable
        public final String tileId() {
            int columnIndex = lookupColumnIndexCached("tileId");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String tileInstanceId() {
            int columnIndex = lookupColumnIndexCached("tileInstanceId");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final Integer tileSortOrder() {
            int columnIndex = lookupColumnIndexCached("tileSortOrder");
            // Returning null rather than 0 for a missing or NULL column lets callers tell "no
            // order" apart from an order of 0.
            return hasValue(columnIndex) ? Integer.valueOf(cursor.getInt(columnIndex)) : null;
        }

        @Override
        @Nullable
        public final String tileTitle() {
            int columnIndex = lookupColumnIndexCached("tileTitle");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }

        @Override
        @Nullable
        public final String tileType() {
            int columnIndex = lookupColumnIndexCached("tileType");
            return hasValue(columnIndex) ? cursor.getString(columnIndex) : null;
        }
    }

    /**
    * ContentValues Builder for HomeTile.
    **/
    public static ContentValuesBuilder contentValuesBuilder() {
        // Each call creates a new builder with its own empty ContentValues.
        return new ContentValuesBuilder();
    }

    /**
     * Gson fills these fields from the JSON keys in SerializedName; the id, title and type keys
     * differ from the tileId, tileTitle and tileType column names used elsewhere in this file.
     */
    public static final class Adapter extends ResponseAdapter implements HomeTile {

        @SerializedName("id")
        private String tileId;

        @SerializedName("title")
        private String tileTitle;

        @SerializedName("type")
        private String tileType;

        @SerializedName("tileInstanceId")
        private String tileInstanceId;

        @SerializedName("tileSortOrder")
        private Integer tileSortOrder;

        @SerializedName("iconUrl")
        private String iconUrl;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("openInAdvancedMode")
        private Boolean openInAdvancedMode;

        /**
         * Every field starts null until deserialization, the setters or addFromContentValues fill
         * it.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Used by Builder.build and buildFromCursor, which pass all eight values in column order.
         */
        private Adapter(
                String tileId,
                String tileTitle,
                String tileType,
                String tileInstanceId,
                Integer tileSortOrder,
                String iconUrl,
                String backgroundColor,
                Boolean openInAdvancedMode) {
            super(0);
            this.tileId = tileId;
            this.tileTitle = tileTitle;
            this.tileType = tileType;
            this.tileInstanceId = tileInstanceId;
            this.tileSortOrder = tileSortOrder;
            this.iconUrl = iconUrl;
            this.backgroundColor = backgroundColor;
            this.openInAdvancedMode = openInAdvancedMode;

        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copy Constructor
         */
        public static Adapter copy(HomeTile origin) {
            // Calls each getter of origin once. When origin is a CursorProxy, the result is a
            // snapshot of the current row and is unaffected if the cursor later moves.
            return new Builder()
                    .tileId(origin.tileId())
                    .tileTitle(origin.tileTitle())
                    .tileType(origin.tileType())
                    .tileInstanceId(origin.tileInstanceId())
                    .tileSortOrder(origin.tileSortOrder())
                    .iconUrl(origin.iconUrl())
                    .backgroundColor(origin.backgroundColor())
                    .openInAdvancedMode(origin.openInAdvancedMode())
                    .build();
        }

        /**
        * Getters for adapter fields.
        **/
        @Override
        @Nullable
        public final String tileId() { return this.tileId; }
        @Override
        @Nullable
        public final String tileTitle() { return this.tileTitle; }
        @Override
        @Nullable
        public final String tileType() { return this.tileType; }
        @Override
        @Nullable
        public final String tileInstanceId() { return this.tileInstanceId; }
        @Override
        @Nullable
        public final Integer tileSortOrder() { return this.tileSortOrder; }
        @Override
        @Nullable
        public final String iconUrl() { return this.iconUrl; }
        @Override
        @Nullable
        public final String backgroundColor() { return this.backgroundColor; }
        @Override
        @Nullable
        public final Boolean openInAdvancedMode() { return this.openInAdvancedMode; }


    /**
     * Reads and writes the same tileId field as tileId() and setTileId, so either accessor pair
     * can be used.
     */
    @Override
    @Nullable
    public final String getId() {
        return tileId;
    }

    public final void setId(String id) {
        tileId = id;
    }

    /**
     * Unset fields stay null and come through as null in the built Adapter.
     */
    public static final class Builder {

        private String tileId;
        private String tileTitle;
        private String tileType;
        private String tileInstanceId;
        private Integer tileSortOrder;
        private String iconUrl;
        private String backgroundColor;
        private Boolean openInAdvancedMode;

        public Builder() {}

        @NonNull
        public final Builder tileId(String tileId) {
            this.tileId = tileId;
            return this;
        }

        @NonNull
        public final Builder tileTitle(String tileTitle) {
            this.tileTitle = tileTitle;
            return this;
        }

        @NonNull
        public final Builder tileType(String tileType) {
            this.tileType = tileType;
            return this;
        }

        @NonNull
        public final Builder tileInstanceId(String tileInstanceId) {
            this.tileInstanceId = tileInstanceId;
            return this;
        }

        @NonNull
        public final Builder tileSortOrder(Integer tileSortOrder) {
            this.tileSortOrder = tileSortOrder;
            return this;
        }

        @NonNull
        public final Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        @NonNull
        public final Builder backgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        @NonNull
        public final Builder openInAdvancedMode(Boolean openInAdvancedMode) {
            this.openInAdvancedMode = openInAdvancedMode;
            return this;
        }


        @NonNull
        public final Adapter build() {
            // Building does not reset the builder, so repeated builds give separate Adapters with
            // the same values.
            return new Adapter(
                    this.tileId,
                    this.tileTitle,
                    this.tileType,
                    this.tileInstanceId,
                    this.tileSortOrder,
                    this.iconUrl,
                    this.backgroundColor,
                    this.openInAdvancedMode);
        }
    }

    /**
    * Set for the field tileId
    **/
    public final void setTileId(String tileId) {
        this.tileId = tileId;
    }

    /**
    * Set for the field tileTitle
    **/
    public final void setTileTitle(String tileTitle) {
        this.tileTitle = tileTitle;
    }

    /**
    * Set for the field tileType
    **/
    public final void setTileType(String tileType) {
        this.tileType = tileType;
    }

    /**
    * Set for the field tileInstanceId
    **/
    public final void setTileInstanceId(String tileInstanceId) {
        this.tileInstanceId = tileInstanceId;
    }

    /**
    * Set for the field tileSortOrder
    **/
    public final void setTileSortOrder(Integer tileSortOrder) {
        this.tileSortOrder = tileSortOrder;
    }

    /**
    * Set for the field iconUrl
    **/
    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
    * Set for the field backgroundColor
    **/
    public final void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
    * Set for the field openInAdvancedMode
    **/
    public final void setOpenInAdvancedMode(Boolean openInAdvancedMode) {
        this.openInAdvancedMode = openInAdvancedMode;
    }


    /**
     * Only keys present in from overwrite fields, so absent keys keep their current values, while
     * a key mapped to null sets the field to null. Each value must already have the cast type
     * (String, Integer or Boolean); a Long under tileSortOrder, for example, throws
     * ClassCastException.
     */
    public final void addFromContentValues(ContentValues from) {
        if (from.containsKey("tileId")) {
            this.tileId = (String) from.get("tileId");
        }

        if (from.containsKey("tileTitle")) {
            this.tileTitle = (String) from.get("tileTitle");
        }

        if (from.containsKey("tileType")) {
            this.tileType = (String) from.get("tileType");
        }

        if (from.containsKey("tileInstanceId")) {
            this.tileInstanceId = (String) from.get("tileInstanceId");
        }

        if (from.containsKey("tileSortOrder")) {
            this.tileSortOrder = (Integer) from.get("tileSortOrder");
        }

        if (from.containsKey("iconUrl")) {
            this.iconUrl = (String) from.get("iconUrl");
        }

        if (from.containsKey("backgroundColor")) {
            this.backgroundColor = (String) from.get("backgroundColor");
        }

        if (from.containsKey("openInAdvancedMode")) {
            this.openInAdvancedMode = (Boolean) from.get("openInAdvancedMode");
        }

     }

    @Override
    public final ContentValues getContentValues() {
        // Null fields are left out instead of being put as nulls, so an update with the result
        // only touches columns that have values. For example, with only tileId set to "a", the
        // result holds the single key tileId.
        ContentValuesBuilder contentValuesBuilder = contentValuesBuilder();

        if (null != tileId()) {
            contentValuesBuilder = contentValuesBuilder.tileId(tileId());
        }

        if (null != tileTitle()) {
            contentValuesBuilder = contentValuesBuilder.tileTitle(tileTitle());
        }

        if (null != tileType()) {
            contentValuesBuilder = contentValuesBuilder.tileType(tileType());
        }

        if (null != tileInstanceId()) {
            contentValuesBuilder = contentValuesBuilder.tileInstanceId(tileInstanceId());
        }

        if (null != tileSortOrder()) {
            contentValuesBuilder = contentValuesBuilder.tileSortOrder(tileSortOrder());
        }

        if (null != iconUrl()) {
            contentValuesBuilder = contentValuesBuilder.iconUrl(iconUrl());
        }

        if (null != backgroundColor()) {
            contentValuesBuilder = contentValuesBuilder.backgroundColor(backgroundColor());
        }

        if (null != openInAdvancedMode()) {
            contentValuesBuilder = contentValuesBuilder.openInAdvancedMode(openInAdvancedMode());
        }

        return contentValuesBuilder.build();
    }
    }

    /**
     * ContentValues Builder for HomeTile.
     **/
    public static final class ContentValuesBuilder {

        /**
         * build returns this same instance, not a copy, so a put made after build also changes the
         * ContentValues returned earlier.
         */
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        public final ContentValuesBuilder tileId(String tileId) {
                // Each setter overwrites any earlier value for its key. A null argument records
                // the key with a null value, which getContentValues avoids by skipping null
                // fields.
                contentValues.put("tileId", tileId);
                return this;
    }

        public final ContentValuesBuilder tileTitle(String tileTitle) {
                contentValues.put("tileTitle", tileTitle);
                return this;
    }

        public final ContentValuesBuilder tileType(String tileType) {
                contentValues.put("tileType", tileType);
                return this;
    }

        public final ContentValuesBuilder tileInstanceId(String tileInstanceId) {
                contentValues.put("tileInstanceId", tileInstanceId);
                return this;
    }

        public final ContentValuesBuilder tileSortOrder(Integer tileSortOrder) {
                contentValues.put("tileSortOrder", tileSortOrder);
                return this;
    }

        public final ContentValuesBuilder iconUrl(String iconUrl) {
                contentValues.put("iconUrl", iconUrl);
                return this;
    }

        public final ContentValuesBuilder backgroundColor(String backgroundColor) {
                contentValues.put("backgroundColor", backgroundColor);
                return this;
    }

        public final ContentValuesBuilder openInAdvancedMode(Boolean openInAdvancedMode) {
                // The flag is put as a Boolean, and CursorProxy reads it back as a number where
                // non-zero means true.
                contentValues.put("openInAdvancedMode", openInAdvancedMode);
                return this;
    }


        public final ContentValues build() {
            return contentValues;
        }
    }

    public static final HomeTile buildFromCursor(Cursor cursor) {
        // A fresh cache per call, as in the one-argument wrapCursor.
        return buildFromCursor(cursor, new HashMap());
    }

    public static final HomeTile buildFromCursor(Cursor cursor, HashMap cursorIndexCache) {
        // Unlike wrapCursor, all eight columns are read now through a temporary proxy, so the
        // returned Adapter stays valid after the cursor moves or closes.
        final CursorProxy proxy = new CursorProxy(cursor, cursorIndexCache);

        final Adapter homeTile = new Adapter(
                proxy.tileId(),
                proxy.tileTitle(),
                proxy.tileType(),
                proxy.tileInstanceId(),
                proxy.tileSortOrder(),
                proxy.iconUrl(),
                proxy.backgroundColor(),
                proxy.openInAdvancedMode());        return homeTile;
    }

}
