package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.DataAppNavigation;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.PersistSettings;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * DataAppRecord
 *
 * Represents the model contract for a 'dataApp' record.
 */
public final class DataAppRecord {

    /**
     * The order and names must match the getters in CursorProxy and the keys in
     * ContentValuesBuilder. The proxy looks columns up by name, so a name changed in one place
     * only reads as null, not as an error. navigations, owners and persistSettings are not
     * columns.
     */
    private static final String[] PROJECTION = {"dataAppId", "title", "landingViewId", "isOwner", "locked",
            "iconDataFileId", "enabled", "description", "canEdit", "isFavorite", "lastUpdated", "backgroundColor",
            "fontColor", "showNavigation", "styleJson"};

    /**
     * Built from cursor
     * @param cursor the cursor
     * @return DataApp the model contract this represents
     */
    public static final DataApp buildFromCursor(Cursor cursor) {
        // Copies the current row into an Adapter, so later cursor moves do not affect the result.
        // navigations, owners and persistSettings are always null here because they are not
        // columns. The trailing 0 selects the public constructor and is ignored. Uses a fresh
        // cache, so column indexes are looked up again on every call.
        CursorProxy proxy = new CursorProxy(cursor, (new HashMap<String, Integer>()));
        return new Adapter(
                proxy.dataAppId(),
                proxy.title(),
                proxy.landingViewId(),
                proxy.isOwner(),
                proxy.locked(),
                proxy.iconDataFileId(),
                proxy.enabled(),
                proxy.description(),
                proxy.canEdit(),
                proxy.isFavorite(),
                proxy.lastUpdated(),
                proxy.backgroundColor(),
                proxy.fontColor(),
                proxy.showNavigation(),
                null,
                null,
                null,
                proxy.styleJson(),
                0
        );
    }

    /**
     * Returns a live view, not a snapshot. Every getter reads whatever row the cursor is on at
     * call time, so moving or closing the cursor changes what this object returns. Uses a fresh
     * column-index cache of its own.
     */
    public static DataApp wrapCursor(Cursor cursor) {
        return (new CursorProxy(cursor, (new HashMap<>())));
    }

    /**
     * The cache is keyed only by column name, so share one map only among cursors with the same
     * column layout. A stored index from a cursor with different column order would read the wrong
     * column. A name missing from the first cursor stays cached as -1 and reads as null on every
     * later cursor. The map is a plain HashMap, so sharing it across threads needs outside
     * locking.
     */
    public static DataApp wrapCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
        return (new CursorProxy(cursor, cachedColumnIndexCache));
    }


    /**
     * Same as the one-argument form, but column indexes are read from and stored into the given
     * cache. The sharing rules on wrapCursor with a cache apply here too.
     */
    public static final DataApp buildFromCursor(Cursor cursor, HashMap<String, Integer> cachedColumnIndexCache) {
        CursorProxy proxy = new CursorProxy(cursor, cachedColumnIndexCache);
        return new Adapter(
                proxy.dataAppId(),
                proxy.title(),
                proxy.landingViewId(),
                proxy.isOwner(),
                proxy.locked(),
                proxy.iconDataFileId(),
                proxy.enabled(),
                proxy.description(),
                proxy.canEdit(),
                proxy.isFavorite(),
                proxy.lastUpdated(),
                proxy.backgroundColor(),
                proxy.fontColor(),
                proxy.showNavigation(),
                null,
                null,
                null,
                proxy.styleJson(),
                0
        );
    }

    /**
     * get a builder for ContentValues
     * @return a ContentValues builder
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        // Each call returns a new builder over its own empty ContentValues, so values set on one
        // builder never appear in another.
        return new ContentValuesBuilder();
    }

    /**
     * Provides a string array of all DataApp projections, to be used in a database query.
     *
     * @return a copy of the array of strings representing each of the projections
     */
    public static String[] projection() {
        // Returns a copy so a caller that changes the returned array cannot alter PROJECTION for
        // later queries.
        String[] columns = PROJECTION;
        return Arrays.copyOf(columns, columns.length);
    }

    /**
     * Column names of the fields in a {@link DataApp}.
     */
    public static final class Projections {

        /**
         *  Contract accessor for column: dataAppId
         */
        public static String dataAppId() { return "dataAppId"; }



        /**
         *  Contract accessor for column: title
         */
        public static String title() { return "title"; }



        /**
         *  Contract accessor for column: landingViewId
         */
        public static String landingViewId() { return "landingViewId"; }



        /**
         *  Contract accessor for column: isOwner
         */
        public static String isOwner() { return "isOwner"; }



        /**
         *  Contract accessor for column: locked
         */
        public static String locked() { return "locked"; }



        /**
         *  Contract accessor for column: iconDataFileId
         */
        public static String iconDataFileId() { return "iconDataFileId"; }



        /**
         *  Contract accessor for column: enabled
         */
        public static String enabled() { return "enabled"; }



        /**
         *  Contract accessor for column: description
         */
        public static String description() { return "description"; }



        /**
         *  Contract accessor for column: canEdit
         */
        public static String canEdit() { return "canEdit"; }



        /**
         *  Contract accessor for column: isFavorite
         */
        public static String isFavorite() { return "isFavorite"; }



        /**
         *  Contract accessor for column: lastUpdated
         */
        public static String lastUpdated() { return "lastUpdated"; }



        /**
         *  Contract accessor for column: backgroundColor
         */
        public static String backgroundColor() { return "backgroundColor"; }



        /**
         *  Contract accessor for column: fontColor
         */
        public static String fontColor() { return "fontColor"; }



        /**
         *  Contract accessor for column: showNavigation
         */
        public static String showNavigation() { return "showNavigation"; }



        /**
         *  Contract accessor for column: styleJson
         */
        public static String styleJson() { return "styleJson"; }


    }

    /**
     * A {@link DataApp} view over the current row of a {@link Cursor}. Missing,
     * null or unreadable columns are returned as null.
     */
    public static final class CursorProxy implements DataApp {

        /**
         * The proxy only reads from this cursor. It never moves or closes it, so the caller keeps
         * ownership and must position it before reading.
         */
        private final Cursor cursor;

        /**
         * Cache of column indexes by column name.
         */
        private final HashMap<String, Integer> mCachedColumnIndexCache;


        /**
         * Same as the two-argument constructor; the int argument is ignored.
         */
        public CursorProxy(Cursor cursor, HashMap<String, Integer> columnCache, int ignored) {
            // The int is never read, so any value gives the same proxy. The cache map passed in is
            // used directly, not copied, so lookups made through this proxy fill the caller's map.
            this(cursor, columnCache);
        }

        private CursorProxy(Cursor cursor, HashMap<String, Integer> columnCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = columnCache;
        }

        /**
         * Stores the result even when getColumnIndex reports a missing column with -1. An absent
         * column is therefore looked up only once per map, and then always returns -1 from this
         * map, even if a later cursor has that column.
         */
        private int lookupColumnIndexCached(String key) {
            if (!mCachedColumnIndexCache.containsKey(key)) {
                int v = cursor.getColumnIndex(key);
                mCachedColumnIndexCache.put(key, v);
                return v;
            }
            // Unboxing is needed here because the map holds Integer. Only this method writes
            // entries, and it never writes a null value, so the unboxing cannot hit null through
            // this path.
            return mCachedColumnIndexCache.get(key);
        }

        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String dataAppId() {
            int columnIndex = lookupColumnIndexCached("dataAppId");

            // Each check turns a bad read into null rather than an exception. -1 means the name
            // was not found. A closed cursor cannot be read. The upper bound catches a cached
            // index that is larger than this cursor's column count, which can happen when a shared
            // cache was filled from a wider cursor.
            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                // A position at or past getCount(), such as after moveToNext() runs off the end,
                // yields null rather than a read. The isNull check comes first because getLong and
                // getShort return 0 for SQL NULL, which would make a missing value look like 0 or
                // false.
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String title() {
            int columnIndex = lookupColumnIndexCached("title");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Long landingViewId() {
            int columnIndex = lookupColumnIndexCached("landingViewId");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    // getLong is used for id and time columns, so values up to the full 64-bit
                    // range are read without truncation.
                    return cursor.getLong(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean isOwner() {
            int columnIndex = lookupColumnIndexCached("isOwner");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    // Booleans are read as an integer column, and any non-zero value counts as
                    // true. For example, a stored 1 or 2 gives true, 0 gives false, and NULL gives
                    // null.
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean locked() {
            int columnIndex = lookupColumnIndexCached("locked");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Long iconDataFileId() {
            int columnIndex = lookupColumnIndexCached("iconDataFileId");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getLong(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean enabled() {
            int columnIndex = lookupColumnIndexCached("enabled");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String description() {
            int columnIndex = lookupColumnIndexCached("description");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean canEdit() {
            int columnIndex = lookupColumnIndexCached("canEdit");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean isFavorite() {
            int columnIndex = lookupColumnIndexCached("isFavorite");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Long lastUpdated() {
            int columnIndex = lookupColumnIndexCached("lastUpdated");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getLong(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String backgroundColor() {
            int columnIndex = lookupColumnIndexCached("backgroundColor");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String fontColor() {
            int columnIndex = lookupColumnIndexCached("fontColor");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final Boolean showNavigation() {
            int columnIndex = lookupColumnIndexCached("showNavigation");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return (cursor.getShort(columnIndex) != 0);
                }
            }
            return null;
        }



        /**
         * Fetches the field from the cursor and null checks it before
         * returning the value.
         */
        @Override
        @Nullable
        public final String styleJson() {
            int columnIndex = lookupColumnIndexCached("styleJson");

            if (columnIndex != -1 && !cursor.isClosed() && columnIndex < cursor.getColumnCount()) {
                if (cursor.getPosition() < cursor.getCount() && !cursor.isNull(columnIndex)) {
                    return cursor.getString(columnIndex);
                }
            }
            return null;
        }


        /**
         * Always null; this attribute is not stored in the cursor.
         */
        @Override
        @Nullable
        public final DataAppNavigation[] navigations() {
            // Always null, even if an Adapter was stored with navigations. The cursor holds only
            // the columns in PROJECTION.
            return null;
        }


        /**
         * Always null; this attribute is not stored in the cursor.
         */
        @Override
        @Nullable
        public final Owner[] owners() {
            return null;
        }


        /**
         * Always null; this attribute is not stored in the cursor.
         */
        @Override
        @Nullable
        public final PersistSettings persistSettings() {
            return null;
        }
    }


    public static final class Adapter extends ResponseAdapter implements DataApp {

        /**
         * No-args constructor.
         */
        public Adapter() {
            // Every field starts null. This is the constructor used when an instance is created
            // without the builder, for example by deserialization, which then fills the fields
            // marked with SerializedName.
            super(0);
        }

        /**
         * Private constructor using the builder
         */
        private Adapter(final String dataAppId, final String title, final Long landingViewId, final Boolean isOwner, final Boolean locked, final Long iconDataFileId, final Boolean enabled, final String description, final Boolean canEdit, final Boolean isFavorite, final Long lastUpdated, final String backgroundColor, final String fontColor, final Boolean showNavigation, final DataAppNavigation[] navigations, final Owner[] owners, final PersistSettings persistSettings, final String styleJson) {
            super(0);
            this.dataAppId = dataAppId;
            this.title = title;
            this.landingViewId = landingViewId;
            this.isOwner = isOwner;
            this.locked = locked;
            this.iconDataFileId = iconDataFileId;
            this.enabled = enabled;
            this.description = description;
            this.canEdit = canEdit;
            this.isFavorite = isFavorite;
            this.lastUpdated = lastUpdated;
            this.backgroundColor = backgroundColor;
            this.fontColor = fontColor;
            this.showNavigation = showNavigation;
            this.navigations = navigations;
            this.owners = owners;
            this.persistSettings = persistSettings;
            this.styleJson = styleJson;
        }

        /**
         * Same as the full private constructor; the trailing int argument is ignored.
         */
        public Adapter(final String dataAppId, final String title, final Long landingViewId, final Boolean isOwner, final Boolean locked, final Long iconDataFileId, final Boolean enabled, final String description, final Boolean canEdit, final Boolean isFavorite, final Long lastUpdated, final String backgroundColor, final String fontColor, final Boolean showNavigation, final DataAppNavigation[] navigations, final Owner[] owners, final PersistSettings persistSettings, final String styleJson, final int ignored) {
            // Delegates unchanged, and the int is never read. buildFromCursor passes 0 here only
            // to reach this public signature.
            this(dataAppId, title, landingViewId, isOwner, locked, iconDataFileId, enabled, description, canEdit, isFavorite, lastUpdated, backgroundColor, fontColor, showNavigation, navigations, owners, persistSettings, styleJson);
        }

        /**
         * Getter function for the DataApp's dataAppId property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String dataAppId() {
            return this.dataAppId;
        }


        /**
         * Sets the dataAppId property.
         *
         * @param dataAppId the new value
         */
        public final void setDataAppId(final String dataAppId) {
            this.dataAppId = dataAppId;
        }

        /**
         * Getter function for the DataApp's title property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String title() {
            return this.title;
        }


        /**
         * Sets the title property.
         *
         * @param title the new value
         */
        public final void setTitle(final String title) {
            this.title = title;
        }

        /**
         * Getter function for the DataApp's landingViewId property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Long landingViewId() {
            return this.landingViewId;
        }


        /**
         * Sets the landingViewId property.
         *
         * @param landingViewId the new value
         */
        public final void setLandingViewId(final Long landingViewId) {
            this.landingViewId = landingViewId;
        }

        /**
         * Getter function for the DataApp's isOwner property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean isOwner() {
            return this.isOwner;
        }


        /**
         * Sets the isOwner property.
         *
         * @param isOwner the new value
         */
        public final void setIsOwner(final Boolean isOwner) {
            this.isOwner = isOwner;
        }

        /**
         * Getter function for the DataApp's locked property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean locked() {
            return this.locked;
        }


        /**
         * Sets the locked property.
         *
         * @param locked the new value
         */
        public final void setLocked(final Boolean locked) {
            this.locked = locked;
        }

        /**
         * Getter function for the DataApp's iconDataFileId property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Long iconDataFileId() {
            return this.iconDataFileId;
        }


        /**
         * Sets the iconDataFileId property.
         *
         * @param iconDataFileId the new value
         */
        public final void setIconDataFileId(final Long iconDataFileId) {
            this.iconDataFileId = iconDataFileId;
        }

        /**
         * Getter function for the DataApp's enabled property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean enabled() {
            return this.enabled;
        }


        /**
         * Sets the enabled property.
         *
         * @param enabled the new value
         */
        public final void setEnabled(final Boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Getter function for the DataApp's description property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String description() {
            return this.description;
        }


        /**
         * Sets the description property.
         *
         * @param description the new value
         */
        public final void setDescription(final String description) {
            this.description = description;
        }

        /**
         * Getter function for the DataApp's canEdit property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean canEdit() {
            return this.canEdit;
        }


        /**
         * Sets the canEdit property.
         *
         * @param canEdit the new value
         */
        public final void setCanEdit(final Boolean canEdit) {
            this.canEdit = canEdit;
        }

        /**
         * Getter function for the DataApp's isFavorite property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean isFavorite() {
            return this.isFavorite;
        }


        /**
         * Sets the isFavorite property.
         *
         * @param isFavorite the new value
         */
        public final void setIsFavorite(final Boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * Getter function for the DataApp's lastUpdated property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Long lastUpdated() {
            return this.lastUpdated;
        }


        /**
         * Sets the lastUpdated property.
         *
         * @param lastUpdated the new value
         */
        public final void setLastUpdated(final Long lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        /**
         * Getter function for the DataApp's backgroundColor property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String backgroundColor() {
            return this.backgroundColor;
        }


        /**
         * Sets the backgroundColor property.
         *
         * @param backgroundColor the new value
         */
        public final void setBackgroundColor(final String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /**
         * Getter function for the DataApp's fontColor property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String fontColor() {
            return this.fontColor;
        }


        /**
         * Sets the fontColor property.
         *
         * @param fontColor the new value
         */
        public final void setFontColor(final String fontColor) {
            this.fontColor = fontColor;
        }

        /**
         * Getter function for the DataApp's showNavigation property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Boolean showNavigation() {
            return this.showNavigation;
        }


        /**
         * Sets the showNavigation property.
         *
         * @param showNavigation the new value
         */
        public final void setShowNavigation(final Boolean showNavigation) {
            this.showNavigation = showNavigation;
        }

        /**
         * Getter function for the DataApp's styleJson property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final String styleJson() {
            return this.styleJson;
        }


        /**
         * Sets the styleJson property.
         *
         * @param styleJson the new value
         */
        public final void setStyleJson(final String styleJson) {
            this.styleJson = styleJson;
        }


        /**
         * This record has no id.
         *
         * @return always null
         */
        @Override
        @Nullable
        public final String getId() {
            // There is no id property, so any id set through setId is dropped and this always
            // returns null.
            return null;
        }


        /**
         * NOOP Setter function for a property that is not present.
         */
        public final void setId(final String id) {

        }

        /**
         * Getter function for the DataApp's navigations property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final DataAppNavigation[] navigations() {
            return this.navigations;
        }


        /**
         * Sets the navigations property.
         *
         * @param navigations the new value
         */
        public final void setNavigations(final DataAppNavigation[] navigations) {
            // Stores the array reference itself, so later changes to the caller's array show
            // through navigations().
            this.navigations = navigations;
        }

        /**
         * Getter function for the DataApp's owners property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final Owner[] owners() {
            return this.owners;
        }


        /**
         * Sets the owners property.
         *
         * @param owners the new value
         */
        public final void setOwners(final Owner[] owners) {
            // Stores the array reference itself, so later changes to the caller's array show
            // through owners().
            this.owners = owners;
        }

        /**
         * Getter function for the DataApp's persistSettings property, and
         * is null-safe.
         *
         * @return the attribute being accessed, or null if it's not there.
         */
        @Override
        @Nullable
        public final PersistSettings persistSettings() {
            return this.persistSettings;
        }


        /**
         * Sets the persistSettings property.
         *
         * @param persistSettings the new value
         */
        public final void setPersistSettings(final PersistSettings persistSettings) {
            this.persistSettings = persistSettings;
        }

        /**
         * Returns a ContentValues object from the Adapter
         *
         * @return a ContentValues representing this class contract
         */
        @Override
        public final ContentValues getContentValues() {
            // Null fields are skipped, so their keys are absent from the result rather than
            // present with null. An update built from these values leaves those columns untouched
            // instead of clearing them. navigations, owners and persistSettings are never written,
            // because they have no column.
            ContentValuesBuilder builder = contentValuesBuilder();
            if ( this.dataAppId != null ) builder = builder.dataAppId(this.dataAppId);
            if ( this.title != null ) builder = builder.title(this.title);
            if ( this.landingViewId != null ) builder = builder.landingViewId(this.landingViewId);
            if ( this.isOwner != null ) builder = builder.isOwner(this.isOwner);
            if ( this.locked != null ) builder = builder.locked(this.locked);
            if ( this.iconDataFileId != null ) builder = builder.iconDataFileId(this.iconDataFileId);
            if ( this.enabled != null ) builder = builder.enabled(this.enabled);
            if ( this.description != null ) builder = builder.description(this.description);
            if ( this.canEdit != null ) builder = builder.canEdit(this.canEdit);
            if ( this.isFavorite != null ) builder = builder.isFavorite(this.isFavorite);
            if ( this.lastUpdated != null ) builder = builder.lastUpdated(this.lastUpdated);
            if ( this.backgroundColor != null ) builder = builder.backgroundColor(this.backgroundColor);
            if ( this.fontColor != null ) builder = builder.fontColor(this.fontColor);
            if ( this.showNavigation != null ) builder = builder.showNavigation(this.showNavigation);
            if ( this.styleJson != null ) builder = builder.styleJson(this.styleJson);
            return builder.build();
        }

        /**
         * Adds a value to this from a ContentValues object
         *
         * @param cv a ContentValues instance
         */
        public final void addFromContentValues(ContentValues cv) {
            // Only keys present in cv overwrite fields. A key that is present with a null value
            // sets the field to null. The casts require the exact boxed type stored under each
            // key: Long for the id and time columns, Boolean for the flags, String for the text.
            // An Integer under landingViewId, or a 1 under a flag, throws ClassCastException.
            // navigations, owners and persistSettings are never read from cv.
            if ( cv.containsKey("dataAppId") ) this.dataAppId = (String) cv.get("dataAppId");
            if ( cv.containsKey("title") ) this.title = (String) cv.get("title");
            if ( cv.containsKey("landingViewId") ) this.landingViewId = (Long) cv.get("landingViewId");
            if ( cv.containsKey("isOwner") ) this.isOwner = (Boolean) cv.get("isOwner");
            if ( cv.containsKey("locked") ) this.locked = (Boolean) cv.get("locked");
            if ( cv.containsKey("iconDataFileId") ) this.iconDataFileId = (Long) cv.get("iconDataFileId");
            if ( cv.containsKey("enabled") ) this.enabled = (Boolean) cv.get("enabled");
            if ( cv.containsKey("description") ) this.description = (String) cv.get("description");
            if ( cv.containsKey("canEdit") ) this.canEdit = (Boolean) cv.get("canEdit");
            if ( cv.containsKey("isFavorite") ) this.isFavorite = (Boolean) cv.get("isFavorite");
            if ( cv.containsKey("lastUpdated") ) this.lastUpdated = (Long) cv.get("lastUpdated");
            if ( cv.containsKey("backgroundColor") ) this.backgroundColor = (String) cv.get("backgroundColor");
            if ( cv.containsKey("fontColor") ) this.fontColor = (String) cv.get("fontColor");
            if ( cv.containsKey("showNavigation") ) this.showNavigation = (Boolean) cv.get("showNavigation");
            if ( cv.containsKey("styleJson") ) this.styleJson = (String) cv.get("styleJson");
        }

        /**
         * The JSON names match the database column names, so the same key strings serve Gson, the
         * cursor and ContentValues. Renaming one without the others breaks only that path.
         */
        @SerializedName("dataAppId")
        private String dataAppId;

        @SerializedName("title")
        private String title;

        @SerializedName("landingViewId")
        private Long landingViewId;

        @SerializedName("isOwner")
        private Boolean isOwner;

        @SerializedName("locked")
        private Boolean locked;

        @SerializedName("iconDataFileId")
        private Long iconDataFileId;

        @SerializedName("enabled")
        private Boolean enabled;

        @SerializedName("description")
        private String description;

        @SerializedName("canEdit")
        private Boolean canEdit;

        @SerializedName("isFavorite")
        private Boolean isFavorite;

        @SerializedName("lastUpdated")
        private Long lastUpdated;

        @SerializedName("backgroundColor")
        private String backgroundColor;

        @SerializedName("fontColor")
        private String fontColor;

        @SerializedName("showNavigation")
        private Boolean showNavigation;

        /**
         * Present only on the Adapter and in JSON. This field, owners and persistSettings are not
         * written by getContentValues or read by addFromContentValues, so they do not survive a
         * round trip through the database.
         */
        @SerializedName("navigations")
        private DataAppNavigation[] navigations;

        @SerializedName("owners")
        private Owner[] owners;

        @SerializedName("persistSettings")
        private PersistSettings persistSettings;

        @SerializedName("styleJson")
        private String styleJson;

        /**
         * Creates a new Adapter.Builder to work with
         *
         * @return a new Adapter.Builder instance, scoped to DataApp
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies the DataApp to Adapter
         *
         * @param value a DataApp instance
         * @return a new Adapter instance with the same values from the DataApp
         */
        public static DataAppRecord.Adapter copy(DataApp value) {
            // A shallow copy. The navigations and owners arrays and the persistSettings object are
            // stored as the references value returns, so changing their contents shows through
            // both. Copying a CursorProxy takes the values of the cursor's current row at call
            // time. A null value throws NullPointerException.
            return new DataAppRecord.Adapter.Builder()
                    .dataAppId(value.dataAppId())
                    .title(value.title())
                    .landingViewId(value.landingViewId())
                    .isOwner(value.isOwner())
                    .locked(value.locked())
                    .iconDataFileId(value.iconDataFileId())
                    .enabled(value.enabled())
                    .description(value.description())
                    .canEdit(value.canEdit())
                    .isFavorite(value.isFavorite())
                    .lastUpdated(value.lastUpdated())
                    .backgroundColor(value.backgroundColor())
                    .fontColor(value.fontColor())
                    .showNavigation(value.showNavigation())
                    .navigations(value.navigations())
                    .owners(value.owners())
                    .persistSettings(value.persistSettings())
                    .styleJson(value.styleJson())
                    .build();
        }

        /**
         * Builder class to make building a DataApp.Adapter easier
         */
        public static final class Builder {

            private String dataAppId;
            private String title;
            private Long landingViewId;
            private Boolean isOwner;
            private Boolean locked;
            private Long iconDataFileId;
            private Boolean enabled;
            private String description;
            private Boolean canEdit;
            private Boolean isFavorite;
            private Long lastUpdated;
            private String backgroundColor;
            private String fontColor;
            private Boolean showNavigation;
            private DataAppNavigation[] navigations;
            private Owner[] owners;
            private PersistSettings persistSettings;
            private String styleJson;

            /**
             * All fields start null. Any field not set before build() is null in the Adapter, and
             * getContentValues then omits it.
             */
            public Builder() {
            }

            /**
             * Same as the no-args constructor; the int argument is ignored.
             */
            public Builder(int ignored) {
            }

            /**
             * Sets the `dataAppId` wrapped field
             *
             * @param dataAppId the new value
             * @return this builder
             */
            @NonNull
            public final Builder dataAppId(String dataAppId) {
                this.dataAppId = dataAppId;
                return this;
            }

            /**
             * Sets the `title` wrapped field
             *
             * @param title the new value
             * @return this builder
             */
            @NonNull
            public final Builder title(String title) {
                this.title = title;
                return this;
            }

            /**
             * Sets the `landingViewId` wrapped field
             *
             * @param landingViewId the new value
             * @return this builder
             */
            @NonNull
            public final Builder landingViewId(Long landingViewId) {
                this.landingViewId = landingViewId;
                return this;
            }

            /**
             * Sets the `isOwner` wrapped field
             *
             * @param isOwner the new value
             * @return this builder
             */
            @NonNull
            public final Builder isOwner(Boolean isOwner) {
                this.isOwner = isOwner;
                return this;
            }

            /**
             * Sets the `locked` wrapped field
             *
             * @param locked the new value
             * @return this builder
             */
            @NonNull
            public final Builder locked(Boolean locked) {
                this.locked = locked;
                return this;
            }

            /**
             * Sets the `iconDataFileId` wrapped field
             *
             * @param iconDataFileId the new value
             * @return this builder
             */
            @NonNull
            public final Builder iconDataFileId(Long iconDataFileId) {
                this.iconDataFileId = iconDataFileId;
                return this;
            }

            /**
             * Sets the `enabled` wrapped field
             *
             * @param enabled the new value
             * @return this builder
             */
            @NonNull
            public final Builder enabled(Boolean enabled) {
                this.enabled = enabled;
                return this;
            }

            /**
             * Sets the `description` wrapped field
             *
             * @param description the new value
             * @return this builder
             */
            @NonNull
            public final Builder description(String description) {
                this.description = description;
                return this;
            }

            /**
             * Sets the `canEdit` wrapped field
             *
             * @param canEdit the new value
             * @return this builder
             */
            @NonNull
            public final Builder canEdit(Boolean canEdit) {
                this.canEdit = canEdit;
                return this;
            }

            /**
             * Sets the `isFavorite` wrapped field
             *
             * @param isFavorite the new value
             * @return this builder
             */
            @NonNull
            public final Builder isFavorite(Boolean isFavorite) {
                this.isFavorite = isFavorite;
                return this;
            }

            /**
             * Sets the `lastUpdated` wrapped field
             *
             * @param lastUpdated the new value
             * @return this builder
             */
            @NonNull
            public final Builder lastUpdated(Long lastUpdated) {
                this.lastUpdated = lastUpdated;
                return this;
            }

            /**
             * Sets the `backgroundColor` wrapped field
             *
             * @param backgroundColor the new value
             * @return this builder
             */
            @NonNull
            public final Builder backgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            /**
             * Sets the `fontColor` wrapped field
             *
             * @param fontColor the new value
             * @return this builder
             */
            @NonNull
            public final Builder fontColor(String fontColor) {
                this.fontColor = fontColor;
                return this;
            }

            /**
             * Sets the `showNavigation` wrapped field
             *
             * @param showNavigation the new value
             * @return this builder
             */
            @NonNull
            public final Builder showNavigation(Boolean showNavigation) {
                this.showNavigation = showNavigation;
                return this;
            }

            /**
             * Sets the `navigations` wrapped field
             *
             * @param navigations the new value
             * @return this builder
             */
            @NonNull
            public final Builder navigations(DataAppNavigation[] navigations) {
                this.navigations = navigations;
                return this;
            }

            /**
             * Sets the `owners` wrapped field
             *
             * @param owners the new value
             * @return this builder
             */
            @NonNull
            public final Builder owners(Owner[] owners) {
                this.owners = owners;
                return this;
            }

            /**
             * Sets the `persistSettings` wrapped field
             *
             * @param persistSettings the new value
             * @return this builder
             */
            @NonNull
            public final Builder persistSettings(PersistSettings persistSettings) {
                this.persistSettings = persistSettings;
                return this;
            }

            /**
             * Sets the `styleJson` wrapped field
             *
             * @param styleJson the new value
             * @return this builder
             */
            @NonNull
            public final Builder styleJson(String styleJson) {
                this.styleJson = styleJson;
                return this;
            }


            /**
             * Supply the built object
             *
             * @return a new Adapter instance built from the set values
             */
            @NonNull
            public final Adapter build() {
                // Each call creates a new Adapter from the fields set so far. Fields never set
                // stay null, and the builder can be reused or changed after building. Arrays and
                // persistSettings are passed by reference, not copied.
                return new Adapter(
                        dataAppId,
                        title,
                        landingViewId,
                        isOwner,
                        locked,
                        iconDataFileId,
                        enabled,
                        description,
                        canEdit,
                        isFavorite,
                        lastUpdated,
                        backgroundColor,
                        fontColor,
                        showNavigation,
                        navigations,
                        owners,
                        persistSettings,
                        styleJson
                );
            }
        }
    }

    /**
     * A {@link ContentValues} builder.
     */
    public static final class ContentValuesBuilder {

        private final ContentValues contentValues;

        /**
         * Same as the no-args constructor; the int argument is ignored.
         */
        public ContentValuesBuilder(int ignored) {
            // The int is never read. Each call starts from a new, empty ContentValues.
            this();
        }

        /**
         * Creates a new builder wrapping an empty ContentValues.
         */
        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }


        /**
         * Sets the database field `dataAppId` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder dataAppId(final String value) {
            // A null value is still put under the key, so the column is set to NULL. Compare
            // getContentValues, which omits null fields entirely.
            contentValues.put("dataAppId", value);
            return this;
        }

        /**
         * Sets the database field `title` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder title(final String value) {
            contentValues.put("title", value);
            return this;
        }

        /**
         * Sets the database field `landingViewId` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder landingViewId(final Long value) {
            contentValues.put("landingViewId", value);
            return this;
        }

        /**
         * Sets the database field `isOwner` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder isOwner(final Boolean value) {
            contentValues.put("isOwner", value);
            return this;
        }

        /**
         * Sets the database field `locked` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder locked(final Boolean value) {
            contentValues.put("locked", value);
            return this;
        }

        /**
         * Sets the database field `iconDataFileId` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder iconDataFileId(final Long value) {
            contentValues.put("iconDataFileId", value);
            return this;
        }

        /**
         * Sets the database field `enabled` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder enabled(final Boolean value) {
            contentValues.put("enabled", value);
            return this;
        }

        /**
         * Sets the database field `description` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder description(final String value) {
            contentValues.put("description", value);
            return this;
        }

        /**
         * Sets the database field `canEdit` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder canEdit(final Boolean value) {
            contentValues.put("canEdit", value);
            return this;
        }

        /**
         * Sets the database field `isFavorite` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder isFavorite(final Boolean value) {
            contentValues.put("isFavorite", value);
            return this;
        }

        /**
         * Sets the database field `lastUpdated` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder lastUpdated(final Long value) {
            contentValues.put("lastUpdated", value);
            return this;
        }

        /**
         * Sets the database field `backgroundColor` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder backgroundColor(final String value) {
            contentValues.put("backgroundColor", value);
            return this;
        }

        /**
         * Sets the database field `fontColor` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder fontColor(final String value) {
            contentValues.put("fontColor", value);
            return this;
        }

        /**
         * Sets the database field `showNavigation` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder showNavigation(final Boolean value) {
            contentValues.put("showNavigation", value);
            return this;
        }

        /**
         * Sets the database field `styleJson` to the given value.
         *
         * @param value the new value
         * @return this builder
         */
        public final ContentValuesBuilder styleJson(final String value) {
            contentValues.put("styleJson", value);
            return this;
        }


        /**
         * Constructs and returns the built {@link ContentValues} object.
         *
         * @return The built {@link ContentValues} object.
         */
        public final ContentValues build() {
            // Returns the builder's own ContentValues, not a copy. Setter calls made after build()
            // also change any ContentValues already returned, and calling build() twice yields the
            // same object.
            return contentValues;
        }

    }

}
