/*
 * Maps one page-tile record between three forms: a row of an Android Cursor, a ContentValues map
 * for database writes, and a Gson-bound object, all keyed by the column names that Projections
 * returns. Reads take one of two paths: CursorProxy is a live view that reads the cursor's current
 * row on every getter call, while buildFromCursor reads each column once and copies the values
 * into an Adapter. Writes go through ContentValuesBuilder, which Adapter.getContentValues fills
 * with only its non-null fields; addFromContentValues goes back the other way. Adapter also holds
 * parent, childrenJson and owners, which have no column here, so these live only in memory or
 * JSON.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holder for the static entry points and the four nested types. It has no instance state. Every
 * column name used for cursor reads and ContentValues writes comes from Projections, so a column
 * is renamed in one place. The JSON names on Adapter's fields are separate literals and do not
 * follow such a rename.
 */
public final class PageTileViewRecord {
    /**
     * The 38 column names a query should select so that every CursorProxy getter finds its column,
     * one entry per Projections method. Order does not matter to the proxy, because it looks each
     * column up by name rather than by position. A column left out of a query is not an error: its
     * getter just returns null. Parent, childrenJson and owners have no entry because they have no
     * column.
     */
    private static final String[] PROJECTION = new String[] {
            Projections.instanceId(),
            Projections.title(),
            Projections.description(),
            Projections.locked(),
            Projections.sharedView(),
            Projections.userOwnerIds(),
            Projections.groupOwnerIds(),
            Projections.isOwner(),
            Projections.isPublicationGroup(),
            Projections.isTrend(),
            Projections.isFeature(),
            Projections.color(),
            Projections.secondaryColor(),
            Projections.icon(),
            Projections.arePageFiltersEnabled(),
            Projections.hasAccess(),
            Projections.deployState(),
            Projections.bibHiddenPage(),
            Projections.pageInfo(),
            Projections.lastAccess(),
            Projections.filterViewId(),
            Projections.filterSettingsJson(),
            Projections.canAddCard(),
            Projections.id(),
            Projections.sortOrder(),
            Projections.pageVisible(),
            Projections.pageId(),
            Projections.parentId(),
            Projections.originalSortOrder(),
            Projections.isBibPage(),
            Projections.tileId(),
            Projections.tileTitle(),
            Projections.tileType(),
            Projections.tileInstanceId(),
            Projections.tileSortOrder(),
            Projections.iconUrl(),
            Projections.backgroundColor(),
            Projections.openInAdvancedMode()
    };

    /**
     * Copies the cursor's current row into a detached Adapter. It wraps the cursor in a
     * CursorProxy with a fresh index cache and reads every getter once. Each read does one
     * getColumnIndex call the first time it sees a column. Later cursor moves or closing the
     * cursor do not change the returned object. Call it once per row while the cursor sits on that
     * row. Columns missing from the query, SQL NULLs and a closed cursor all come through as null
     * fields.
     */
    public static final PageTileView buildFromCursor(Cursor cursor) {
        PageTileViewRecord.CursorProxy proxy = new PageTileViewRecord.CursorProxy(cursor, new HashMap());
        // Positional call into the private 41-argument constructor. The three nulls fill parent,
        // childrenJson and owners, which the proxy cannot read. Many neighbouring parameters share
        // a type, such as runs of String or Boolean, so two swapped arguments still compile and
        // silently put values in the wrong fields. Keep this order in step with the constructor
        // and with the Builder.build call.
        return new Adapter(proxy.instanceId(), proxy.title(), proxy.description(), proxy.locked(), proxy.sharedView(),
                null, proxy.userOwnerIds(), proxy.groupOwnerIds(), proxy.isOwner(), proxy.isPublicationGroup(),
                proxy.isTrend(), proxy.isFeature(), proxy.color(), proxy.secondaryColor(), proxy.icon(),
                proxy.arePageFiltersEnabled(), proxy.hasAccess(), proxy.deployState(), proxy.bibHiddenPage(),
                proxy.pageInfo(), proxy.lastAccess(), proxy.filterViewId(), proxy.filterSettingsJson(), null, null,
                proxy.canAddCard(), proxy.id(), proxy.sortOrder(), proxy.pageVisible(), proxy.pageId(),
                proxy.parentId(), proxy.originalSortOrder(), proxy.isBibPage(), proxy.tileId(), proxy.tileTitle(),
                proxy.tileType(), proxy.tileInstanceId(), proxy.tileSortOrder(), proxy.iconUrl(),
                proxy.backgroundColor(), proxy.openInAdvancedMode());
    }

    /**
     * Returns a live view of the cursor rather than a copy: each getter reads the row the cursor
     * is on at that moment. Moving the cursor changes what the same object returns, and after the
     * cursor is closed every getter returns null. A new, empty index cache is made per call, so
     * wrapping each row of a long cursor repeats one getColumnIndex lookup per column per wrapper.
     */
    public static PageTileView wrapCursor(Cursor cursor) {
        return new PageTileViewRecord.CursorProxy(cursor, new HashMap());
    }

    /**
     * Same live view, but the caller supplies the index cache, despite the parameter's name.
     * Passing one map for every row of a cursor means each column name is looked up on the cursor
     * only once for the whole pass. The map is written to by the proxy. Indices stored in it are
     * only valid for cursors whose columns sit at the same positions, so one map should not serve
     * queries with different projections.
     */
    public static PageTileView wrapCursor(Cursor cursor, HashMap projection) {
        return new PageTileViewRecord.CursorProxy(cursor, projection);
    }

    /**
     * Snapshot variant that reuses a caller-supplied column-index cache. It behaves like the
     * one-argument form but skips getColumnIndex for any column already in the map. That helps
     * when turning every row of one cursor into an Adapter inside a loop. The same rule holds: the
     * map must come from cursors with the same column layout.
     */
    public static final PageTileView buildFromCursor(Cursor cursor, HashMap projection) {
        PageTileViewRecord.CursorProxy proxy = new PageTileViewRecord.CursorProxy(cursor, projection);
        return new Adapter(proxy.instanceId(), proxy.title(), proxy.description(), proxy.locked(), proxy.sharedView(),
                null, proxy.userOwnerIds(), proxy.groupOwnerIds(), proxy.isOwner(), proxy.isPublicationGroup(),
                proxy.isTrend(), proxy.isFeature(), proxy.color(), proxy.secondaryColor(), proxy.icon(),
                proxy.arePageFiltersEnabled(), proxy.hasAccess(), proxy.deployState(), proxy.bibHiddenPage(),
                proxy.pageInfo(), proxy.lastAccess(), proxy.filterViewId(), proxy.filterSettingsJson(), null, null,
                proxy.canAddCard(), proxy.id(), proxy.sortOrder(), proxy.pageVisible(), proxy.pageId(),
                proxy.parentId(), proxy.originalSortOrder(), proxy.isBibPage(), proxy.tileId(), proxy.tileTitle(),
                proxy.tileType(), proxy.tileInstanceId(), proxy.tileSortOrder(), proxy.iconUrl(),
                proxy.backgroundColor(), proxy.openInAdvancedMode());
    }

    /**
     * Starts an empty ContentValuesBuilder. Each call gives a new builder with its own
     * ContentValues, so values from separate builds never mix.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Hands out a copy of the column list. The static array is never exposed, so a caller that
     * edits the returned array, for example to append a column, cannot change what later callers
     * or other queries get.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * PageTileView backed directly by a Cursor. It holds no row data of its own. Each getter
     * resolves its column index through the shared cache, checks that the cursor can answer, and
     * reads the value with the getter that matches the column's Java type. Because nothing is
     * copied, the proxy is only meaningful while its cursor is open and placed on the intended
     * row. It never closes the cursor; whoever made the cursor closes it.
     */
    public static final class CursorProxy implements PageTileView {
        /**
         * The wrapped cursor. The proxy only reads from it: it never moves, closes or replaces it.
         */
        private final Cursor cursor;
        /**
         * Raw map from column name to the Integer index that getColumnIndex gave for it, -1
         * included. It may be shared with other proxies when passed through the two-argument
         * factories. Entries are never removed, so an index stays cached for the map's whole
         * lifetime.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Public route to the private constructor. The int argument is not read; it only gives
         * this constructor a signature distinct from the private two-argument one.
         */
        public CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache, int marker) {
            this(cursor, cachedColumnIndexCache);
        }

        /**
         * Stores both references as given. Neither is checked for null, so a null cursor or map
         * fails on the first getter call rather than here.
         */
        private CursorProxy(Cursor cursor, HashMap cachedColumnIndexCache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cachedColumnIndexCache;
        }

        /**
         * Returns the cursor's index for a column, asking the cursor only on the first request per
         * map. For example, if title is column 1, the first title() call runs
         * getColumnIndex("title"), stores 1 and returns it. Every later call, from this proxy or
         * any other sharing the map, returns 1 without touching the cursor. A column missing from
         * the query gives -1, which is cached as well, so every later read of that column returns
         * null at once.
         */
        private int lookupColumnIndexCached(String columnName) {
            // containsKey is used rather than a null check on get so that a cached -1 counts as a
            // hit. A column absent from the cursor is then looked up only once.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int columnIndex = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, columnIndex);
                return columnIndex;
            } else {
                // The raw map hands back Object, so this cast unboxes the Integer stored earlier.
                // Only this method writes to the map through the proxy, so the value is an Integer
                // unless outside code put something else under the same key.
                return (int) mCachedColumnIndexCache.get(columnName);
            }
        }

        @Nullable
        @Override
        public final String instanceId() {
            int columnIndex = lookupColumnIndexCached(Projections.instanceId());
            // The checks run left to right and stop at the first true one, so getColumnCount and
            // isNull are only reached on an open cursor with a known column. getPosition() >=
            // getCount() covers a cursor moved past its last row, whose position then equals the
            // count: with 3 rows, position 3 yields null. Position -1, before the first row,
            // passes every check and goes on to isNull and getString, so callers must move the
            // cursor onto a row first. SQL NULL becomes null, not an empty string.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String title() {
            int columnIndex = lookupColumnIndexCached(Projections.title());
            // Same guard as instanceId; only the column name changes. All String getters in this
            // class follow this pattern, so a change to the guard has to be made in each of them.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String description() {
            int columnIndex = lookupColumnIndexCached(Projections.description());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean locked() {
            int columnIndex = lookupColumnIndexCached(Projections.locked());
            // Boolean columns are read as a short and compared with zero. A stored 1 gives true, 0
            // gives false, and any other nonzero value, such as 2 or -1, also gives true. A SQL
            // NULL, or a column absent from the query, gives null rather than false, so callers
            // see three states and must decide how to treat null.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean sharedView() {
            int columnIndex = lookupColumnIndexCached(Projections.sharedView());
            // Decoded like locked: nonzero is true, zero is false, and NULL or a missing column is
            // null.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String userOwnerIds() {
            int columnIndex = lookupColumnIndexCached(Projections.userOwnerIds());
            // Returned exactly as stored, as one string. The proxy does not split or parse it, and
            // groupOwnerIds below is treated the same way.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String groupOwnerIds() {
            int columnIndex = lookupColumnIndexCached(Projections.groupOwnerIds());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean isOwner() {
            int columnIndex = lookupColumnIndexCached(Projections.isOwner());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean isPublicationGroup() {
            int columnIndex = lookupColumnIndexCached(Projections.isPublicationGroup());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean isTrend() {
            int columnIndex = lookupColumnIndexCached(Projections.isTrend());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean isFeature() {
            int columnIndex = lookupColumnIndexCached(Projections.isFeature());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Integer color() {
            int columnIndex = lookupColumnIndexCached(Projections.color());
            // Read with getInt, so the stored integer comes back unchanged as an Integer. NULL or
            // a missing column gives null, which differs from a stored 0.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final Integer secondaryColor() {
            int columnIndex = lookupColumnIndexCached(Projections.secondaryColor());
            // Same getInt read as color. The result is an Integer, not a string like
            // backgroundColor.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final String icon() {
            int columnIndex = lookupColumnIndexCached(Projections.icon());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean arePageFiltersEnabled() {
            int columnIndex = lookupColumnIndexCached(Projections.arePageFiltersEnabled());
            // Same nonzero-is-true decoding as the other Boolean getters. It only reflects what
            // the row stores.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean hasAccess() {
            int columnIndex = lookupColumnIndexCached(Projections.hasAccess());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String deployState() {
            int columnIndex = lookupColumnIndexCached(Projections.deployState());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean bibHiddenPage() {
            int columnIndex = lookupColumnIndexCached(Projections.bibHiddenPage());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String pageInfo() {
            int columnIndex = lookupColumnIndexCached(Projections.pageInfo());
            // Returned as raw text. Any structure inside the string is left for callers to parse.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Long lastAccess() {
            int columnIndex = lookupColumnIndexCached(Projections.lastAccess());
            // Read with getLong, so values beyond the int range survive, unlike the Integer
            // getters, which use getInt.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getLong(columnIndex);
        }

        @Nullable
        @Override
        public final String filterViewId() {
            int columnIndex = lookupColumnIndexCached(Projections.filterViewId());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String filterSettingsJson() {
            int columnIndex = lookupColumnIndexCached(Projections.filterSettingsJson());
            // The JSON text is passed through untouched. Nothing here checks that it parses.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean canAddCard() {
            int columnIndex = lookupColumnIndexCached(Projections.canAddCard());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String id() {
            int columnIndex = lookupColumnIndexCached(Projections.id());
            // Reads the column named "id". This is a different value from Adapter.getId(), which
            // returns the tile id.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer sortOrder() {
            int columnIndex = lookupColumnIndexCached(Projections.sortOrder());
            // An integer sort key read with getInt. A NULL sort order comes back as null, not 0,
            // so code that sorts these values needs a rule for null.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean pageVisible() {
            int columnIndex = lookupColumnIndexCached(Projections.pageVisible());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String pageId() {
            int columnIndex = lookupColumnIndexCached(Projections.pageId());
            // Reads the "pageId" column, one of the identifiers the record carries besides id,
            // parentId and tileId.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String parentId() {
            int columnIndex = lookupColumnIndexCached(Projections.parentId());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer originalSortOrder() {
            int columnIndex = lookupColumnIndexCached(Projections.originalSortOrder());
            // Same getInt read as sortOrder. Both are kept side by side, so a stored order can be
            // compared with this one.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean isBibPage() {
            int columnIndex = lookupColumnIndexCached(Projections.isBibPage());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String tileId() {
            int columnIndex = lookupColumnIndexCached(Projections.tileId());
            // Reads the "tileId" column. An Adapter built from this proxy returns this value from
            // getId().
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String tileTitle() {
            int columnIndex = lookupColumnIndexCached(Projections.tileTitle());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String tileType() {
            int columnIndex = lookupColumnIndexCached(Projections.tileType());
            // Reads the column "tileType". Adapter maps the same value to the JSON key "type", so
            // the column name and the JSON name differ only for this field.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String tileInstanceId() {
            int columnIndex = lookupColumnIndexCached(Projections.tileInstanceId());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer tileSortOrder() {
            int columnIndex = lookupColumnIndexCached(Projections.tileSortOrder());
            // Integer read with getInt, held apart from the page-level sortOrder.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final String iconUrl() {
            int columnIndex = lookupColumnIndexCached(Projections.iconUrl());
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String backgroundColor() {
            int columnIndex = lookupColumnIndexCached(Projections.backgroundColor());
            // A string column, unlike color and secondaryColor, which are integers. The text is
            // returned as stored.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean openInAdvancedMode() {
            int columnIndex = lookupColumnIndexCached(Projections.openInAdvancedMode());
            // Last of the Boolean columns, decoded nonzero-is-true with null for NULL or a missing
            // column.
            return columnIndex == -1 || cursor.isClosed()
                    || columnIndex >= cursor.getColumnCount()
                    || cursor.getPosition() >= cursor.getCount()
                    || cursor.isNull(columnIndex)
                    ? null
                    : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String childrenJson() {
            // There is no column for this value, so a cursor-backed record returns null regardless
            // of the row.
            return null;
        }

        @Nullable
        @Override
        public final Owner[] owners() {
            // No column holds owners, so this is null for every cursor row, and copy() from a
            // proxy leaves owners null too.
            return null;
        }

        @Nullable
        @Override
        public final String parent() {
            // No column holds parent, so this is null; parentId() is the column-backed value.
            return null;
        }
    }

    /**
     * Fluent writer that puts column-name/value pairs into one ContentValues, ready for an insert
     * or update. Each setter writes exactly one key named by Projections and returns the same
     * builder, so calls chain. A later call for the same column replaces the earlier value.
     * Nothing is checked. Only the 38 columns have setters, so parent, childrenJson and owners
     * cannot be written this way.
     */
    public static final class ContentValuesBuilder {
        /**
         * The single map that every setter writes into and that build() returns.
         */
        private final ContentValues contentValues = new ContentValues();

        /**
         * Public route to the private constructor. The int argument is not read.
         */
        public ContentValuesBuilder(int marker) {
            this();
        }

        private ContentValuesBuilder() {
        }

        /**
         * ContentValues.put stores the key even when newValue is null, so passing null writes SQL
         * NULL to the column. Leaving the setter uncalled leaves the column out of the map
         * altogether. Adapter.getContentValues relies on this difference by skipping null fields.
         */
        public final ContentValuesBuilder instanceId(String newValue) {
            contentValues.put(Projections.instanceId(), newValue);
            return this;
        }

        public final ContentValuesBuilder title(String newValue) {
            contentValues.put(Projections.title(), newValue);
            return this;
        }

        public final ContentValuesBuilder description(String newValue) {
            contentValues.put(Projections.description(), newValue);
            return this;
        }

        public final ContentValuesBuilder locked(Boolean newValue) {
            // Stored as a Boolean. When Android inserts such a value into SQLite it is written as
            // 1 or 0, which the proxy's getters decode with nonzero-is-true.
            contentValues.put(Projections.locked(), newValue);
            return this;
        }

        public final ContentValuesBuilder sharedView(Boolean newValue) {
            contentValues.put(Projections.sharedView(), newValue);
            return this;
        }

        public final ContentValuesBuilder userOwnerIds(String newValue) {
            contentValues.put(Projections.userOwnerIds(), newValue);
            return this;
        }

        public final ContentValuesBuilder groupOwnerIds(String newValue) {
            contentValues.put(Projections.groupOwnerIds(), newValue);
            return this;
        }

        public final ContentValuesBuilder isOwner(Boolean newValue) {
            contentValues.put(Projections.isOwner(), newValue);
            return this;
        }

        public final ContentValuesBuilder isPublicationGroup(Boolean newValue) {
            contentValues.put(Projections.isPublicationGroup(), newValue);
            return this;
        }

        public final ContentValuesBuilder isTrend(Boolean newValue) {
            contentValues.put(Projections.isTrend(), newValue);
            return this;
        }

        public final ContentValuesBuilder isFeature(Boolean newValue) {
            contentValues.put(Projections.isFeature(), newValue);
            return this;
        }

        public final ContentValuesBuilder color(Integer newValue) {
            contentValues.put(Projections.color(), newValue);
            return this;
        }

        public final ContentValuesBuilder secondaryColor(Integer newValue) {
            contentValues.put(Projections.secondaryColor(), newValue);
            return this;
        }

        public final ContentValuesBuilder icon(String newValue) {
            contentValues.put(Projections.icon(), newValue);
            return this;
        }

        public final ContentValuesBuilder arePageFiltersEnabled(Boolean newValue) {
            contentValues.put(Projections.arePageFiltersEnabled(), newValue);
            return this;
        }

        public final ContentValuesBuilder hasAccess(Boolean newValue) {
            contentValues.put(Projections.hasAccess(), newValue);
            return this;
        }

        public final ContentValuesBuilder deployState(String newValue) {
            contentValues.put(Projections.deployState(), newValue);
            return this;
        }

        public final ContentValuesBuilder bibHiddenPage(Boolean newValue) {
            contentValues.put(Projections.bibHiddenPage(), newValue);
            return this;
        }

        public final ContentValuesBuilder pageInfo(String newValue) {
            contentValues.put(Projections.pageInfo(), newValue);
            return this;
        }

        public final ContentValuesBuilder lastAccess(Long newValue) {
            // Kept as a Long, so the full 64-bit value reaches the database.
            contentValues.put(Projections.lastAccess(), newValue);
            return this;
        }

        public final ContentValuesBuilder filterViewId(String newValue) {
            contentValues.put(Projections.filterViewId(), newValue);
            return this;
        }

        public final ContentValuesBuilder filterSettingsJson(String newValue) {
            contentValues.put(Projections.filterSettingsJson(), newValue);
            return this;
        }

        public final ContentValuesBuilder canAddCard(Boolean newValue) {
            contentValues.put(Projections.canAddCard(), newValue);
            return this;
        }

        public final ContentValuesBuilder id(String newValue) {
            contentValues.put(Projections.id(), newValue);
            return this;
        }

        public final ContentValuesBuilder sortOrder(Integer newValue) {
            contentValues.put(Projections.sortOrder(), newValue);
            return this;
        }

        public final ContentValuesBuilder pageVisible(Boolean newValue) {
            contentValues.put(Projections.pageVisible(), newValue);
            return this;
        }

        public final ContentValuesBuilder pageId(String newValue) {
            contentValues.put(Projections.pageId(), newValue);
            return this;
        }

        public final ContentValuesBuilder parentId(String newValue) {
            contentValues.put(Projections.parentId(), newValue);
            return this;
        }

        public final ContentValuesBuilder originalSortOrder(Integer newValue) {
            contentValues.put(Projections.originalSortOrder(), newValue);
            return this;
        }

        public final ContentValuesBuilder isBibPage(Boolean newValue) {
            contentValues.put(Projections.isBibPage(), newValue);
            return this;
        }

        public final ContentValuesBuilder tileId(String newValue) {
            contentValues.put(Projections.tileId(), newValue);
            return this;
        }

        public final ContentValuesBuilder tileTitle(String newValue) {
            contentValues.put(Projections.tileTitle(), newValue);
            return this;
        }

        public final ContentValuesBuilder tileType(String newValue) {
            // Writes under the column name "tileType", not the JSON name "type" that Adapter uses
            // for this field.
            contentValues.put(Projections.tileType(), newValue);
            return this;
        }

        public final ContentValuesBuilder tileInstanceId(String newValue) {
            contentValues.put(Projections.tileInstanceId(), newValue);
            return this;
        }

        public final ContentValuesBuilder tileSortOrder(Integer newValue) {
            contentValues.put(Projections.tileSortOrder(), newValue);
            return this;
        }

        public final ContentValuesBuilder iconUrl(String newValue) {
            contentValues.put(Projections.iconUrl(), newValue);
            return this;
        }

        public final ContentValuesBuilder backgroundColor(String newValue) {
            contentValues.put(Projections.backgroundColor(), newValue);
            return this;
        }

        public final ContentValuesBuilder openInAdvancedMode(Boolean newValue) {
            contentValues.put(Projections.openInAdvancedMode(), newValue);
            return this;
        }

        public final ContentValues build() {
            // Returns the builder's own map, not a copy. Setter calls made after build() still
            // change the returned object, so a builder should not be reused once its values have
            // been handed off.
            return this.contentValues;
        }
    }

    /**
     * Plain in-memory PageTileView whose fields Gson fills by the names in the SerializedName
     * annotations. It holds 41 nullable fields: the 38 columns plus parent, childrenJson and
     * owners. Objects come from JSON through the no-argument constructor, from a cursor through
     * buildFromCursor, from code through Builder or copy, and from a ContentValues through
     * addFromContentValues. getContentValues turns one back into a database write. Every field is
     * nullable, and null means the value is absent, not false or zero.
     */
    public final static class Adapter extends ResponseAdapter implements PageTileView {
        /**
         * Each field uses a boxed or reference type so that a key missing from the JSON stays null
         * instead of becoming 0 or false. That null is what lets getContentValues leave the column
         * out.
         */
        @Nullable
        @SerializedName("instanceId")
        private String instanceId;

        @Nullable
        @SerializedName("title")
        private String title;

        @Nullable
        @SerializedName("description")
        private String description;

        @Nullable
        @SerializedName("locked")
        private Boolean locked;

        @Nullable
        @SerializedName("sharedView")
        private Boolean sharedView;

        /**
         * Has no column, so getContentValues never writes it and addFromContentValues never reads
         * it. It is kept only in memory and in JSON.
         */
        @Nullable
        @SerializedName("parent")
        private String parent;

        @Nullable
        @SerializedName("userOwnerIds")
        private String userOwnerIds;

        @Nullable
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;

        @Nullable
        @SerializedName("isOwner")
        private Boolean isOwner;

        @Nullable
        @SerializedName("isPublicationGroup")
        private Boolean isPublicationGroup;

        @Nullable
        @SerializedName("isTrend")
        private Boolean isTrend;

        @Nullable
        @SerializedName("isFeature")
        private Boolean isFeature;

        @Nullable
        @SerializedName("color")
        private Integer color;

        @Nullable
        @SerializedName("secondaryColor")
        private Integer secondaryColor;

        @Nullable
        @SerializedName("icon")
        private String icon;

        @Nullable
        @SerializedName("arePageFiltersEnabled")
        private Boolean arePageFiltersEnabled;

        @Nullable
        @SerializedName("hasAccess")
        private Boolean hasAccess;

        @Nullable
        @SerializedName("deployState")
        private String deployState;

        @Nullable
        @SerializedName("bibHiddenPage")
        private Boolean bibHiddenPage;

        @Nullable
        @SerializedName("pageInfo")
        private String pageInfo;

        @Nullable
        @SerializedName("lastAccess")
        private Long lastAccess;

        @Nullable
        @SerializedName("filterViewId")
        private String filterViewId;

        @Nullable
        @SerializedName("filterSettingsJson")
        private String filterSettingsJson;

        /**
         * JSON-only like parent: it is not written to, or read from, ContentValues.
         */
        @Nullable
        @SerializedName("childrenJson")
        private String childrenJson;

        /**
         * JSON-only array. The getter and setter pass the same array reference in and out without
         * copying it, so a change to its elements shows in every holder of that reference.
         */
        @Nullable
        @SerializedName("owners")
        private Owner[] owners;

        @Nullable
        @SerializedName("canAddCard")
        private Boolean canAddCard;

        /**
         * Mapped to the JSON key "id" and the column "id". It is separate from tileId, which is
         * what getId() returns.
         */
        @Nullable
        @SerializedName("id")
        private String id;

        @Nullable
        @SerializedName("sortOrder")
        private Integer sortOrder;

        @Nullable
        @SerializedName("pageVisible")
        private Boolean pageVisible;

        @Nullable
        @SerializedName("pageId")
        private String pageId;

        @Nullable
        @SerializedName("parentId")
        private String parentId;

        @Nullable
        @SerializedName("originalSortOrder")
        private Integer originalSortOrder;

        @Nullable
        @SerializedName("isBibPage")
        private Boolean isBibPage;

        @Nullable
        @SerializedName("tileId")
        private String tileId;

        @Nullable
        @SerializedName("tileTitle")
        private String tileTitle;

        /**
         * The JSON key is "type" while the field, getter and column are named tileType. Incoming
         * JSON must use "type" for this value; a "tileType" key in JSON is not bound to this
         * field.
         */
        @Nullable
        @SerializedName("type")
        private String tileType;

        @Nullable
        @SerializedName("tileInstanceId")
        private String tileInstanceId;

        @Nullable
        @SerializedName("tileSortOrder")
        private Integer tileSortOrder;

        @Nullable
        @SerializedName("iconUrl")
        private String iconUrl;

        @Nullable
        @SerializedName("backgroundColor")
        private String backgroundColor;

        @Nullable
        @SerializedName("openInAdvancedMode")
        private Boolean openInAdvancedMode;

        /**
         * Creates an Adapter with every field null. Gson can build objects through this
         * no-argument constructor and then set the fields by reflection.
         */
        public Adapter() {
            super(0);
        }

        @Nullable
        @Override
        public final String instanceId() {
            return instanceId;
        }

        /**
         * Marked as an override of a supertype method, unlike most setters here, so calls through
         * that supertype reach this field.
         */
        @Override
        public final void setInstanceId(@Nullable String instanceId) {
            this.instanceId = instanceId;
        }

        @Nullable
        @Override
        public final String title() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        @Override
        public final String description() {
            return description;
        }

        public final void setDescription(@Nullable String description) {
            this.description = description;
        }

        @Nullable
        @Override
        public final Boolean locked() {
            return locked;
        }

        public final void setLocked(@Nullable Boolean locked) {
            this.locked = locked;
        }

        @Nullable
        @Override
        public final Boolean sharedView() {
            return sharedView;
        }

        public final void setSharedView(@Nullable Boolean sharedView) {
            this.sharedView = sharedView;
        }

        @Nullable
        @Override
        public final String parent() {
            // Returns the JSON-only parent value. For an object made by buildFromCursor it is
            // null, because that path passes null here.
            return parent;
        }

        public final void setParent(@Nullable String parent) {
            this.parent = parent;
        }

        @Nullable
        @Override
        public final String userOwnerIds() {
            return userOwnerIds;
        }

        public final void setUserOwnerIds(@Nullable String userOwnerIds) {
            this.userOwnerIds = userOwnerIds;
        }

        @Nullable
        @Override
        public final String groupOwnerIds() {
            return groupOwnerIds;
        }

        public final void setGroupOwnerIds(@Nullable String groupOwnerIds) {
            this.groupOwnerIds = groupOwnerIds;
        }

        @Nullable
        @Override
        public final Boolean isOwner() {
            return isOwner;
        }

        public final void setIsOwner(@Nullable Boolean isOwner) {
            this.isOwner = isOwner;
        }

        @Nullable
        @Override
        public final Boolean isPublicationGroup() {
            return isPublicationGroup;
        }

        public final void setIsPublicationGroup(@Nullable Boolean isPublicationGroup) {
            this.isPublicationGroup = isPublicationGroup;
        }

        @Nullable
        @Override
        public final Boolean isTrend() {
            return isTrend;
        }

        public final void setIsTrend(@Nullable Boolean isTrend) {
            this.isTrend = isTrend;
        }

        @Nullable
        @Override
        public final Boolean isFeature() {
            return isFeature;
        }

        public final void setIsFeature(@Nullable Boolean isFeature) {
            this.isFeature = isFeature;
        }

        @Nullable
        @Override
        public final Integer color() {
            return color;
        }

        public final void setColor(@Nullable Integer color) {
            this.color = color;
        }

        @Nullable
        @Override
        public final Integer secondaryColor() {
            return secondaryColor;
        }

        public final void setSecondaryColor(@Nullable Integer secondaryColor) {
            this.secondaryColor = secondaryColor;
        }

        @Nullable
        @Override
        public final String icon() {
            return icon;
        }

        public final void setIcon(@Nullable String icon) {
            this.icon = icon;
        }

        @Nullable
        @Override
        public final Boolean arePageFiltersEnabled() {
            return arePageFiltersEnabled;
        }

        public final void setArePageFiltersEnabled(@Nullable Boolean arePageFiltersEnabled) {
            this.arePageFiltersEnabled = arePageFiltersEnabled;
        }

        @Nullable
        @Override
        public final Boolean hasAccess() {
            return hasAccess;
        }

        public final void setHasAccess(@Nullable Boolean hasAccess) {
            this.hasAccess = hasAccess;
        }

        @Nullable
        @Override
        public final String deployState() {
            return deployState;
        }

        public final void setDeployState(@Nullable String deployState) {
            this.deployState = deployState;
        }

        @Nullable
        @Override
        public final Boolean bibHiddenPage() {
            return bibHiddenPage;
        }

        public final void setBibHiddenPage(@Nullable Boolean bibHiddenPage) {
            this.bibHiddenPage = bibHiddenPage;
        }

        @Nullable
        @Override
        public final String pageInfo() {
            return pageInfo;
        }

        public final void setPageInfo(@Nullable String pageInfo) {
            this.pageInfo = pageInfo;
        }

        @Nullable
        @Override
        public final Long lastAccess() {
            return lastAccess;
        }

        public final void setLastAccess(@Nullable Long lastAccess) {
            this.lastAccess = lastAccess;
        }

        @Nullable
        @Override
        public final String filterViewId() {
            return filterViewId;
        }

        public final void setFilterViewId(@Nullable String filterViewId) {
            this.filterViewId = filterViewId;
        }

        @Nullable
        @Override
        public final String filterSettingsJson() {
            return filterSettingsJson;
        }

        public final void setFilterSettingsJson(@Nullable String filterSettingsJson) {
            this.filterSettingsJson = filterSettingsJson;
        }

        @Nullable
        @Override
        public final String childrenJson() {
            // JSON-only text kept as given. It is null after buildFromCursor.
            return childrenJson;
        }

        public final void setChildrenJson(@Nullable String childrenJson) {
            this.childrenJson = childrenJson;
        }

        @Nullable
        @Override
        public final Owner[] owners() {
            // Hands out the stored array itself.
            return owners;
        }

        public final void setOwners(@Nullable Owner[] owners) {
            this.owners = owners;
        }

        @Nullable
        @Override
        public final Boolean canAddCard() {
            return canAddCard;
        }

        public final void setCanAddCard(@Nullable Boolean canAddCard) {
            this.canAddCard = canAddCard;
        }

        @Nullable
        @Override
        public final String id() {
            // Returns the "id" field. Note that getId() returns tileId, not this value.
            return id;
        }

        // Sets the tile id, the value that getId() returns
        public final void setId(@Nullable String tileId) {
            this.tileId = tileId;
        }

        @Nullable
        @Override
        public final Integer sortOrder() {
            return sortOrder;
        }

        public final void setSortOrder(@Nullable Integer sortOrder) {
            this.sortOrder = sortOrder;
        }

        @Nullable
        @Override
        public final Boolean pageVisible() {
            return pageVisible;
        }

        public final void setPageVisible(@Nullable Boolean pageVisible) {
            this.pageVisible = pageVisible;
        }

        @Nullable
        @Override
        public final String pageId() {
            return pageId;
        }

        /**
         * Overrides a supertype method, like setInstanceId, so this setter can be called through
         * that supertype.
         */
        @Override
        public final void setPageId(@Nullable String pageId) {
            this.pageId = pageId;
        }

        @Nullable
        @Override
        public final String parentId() {
            return parentId;
        }

        public final void setParentId(@Nullable String parentId) {
            this.parentId = parentId;
        }

        @Nullable
        @Override
        public final Integer originalSortOrder() {
            return originalSortOrder;
        }

        public final void setOriginalSortOrder(@Nullable Integer originalSortOrder) {
            this.originalSortOrder = originalSortOrder;
        }

        @Nullable
        @Override
        public final Boolean isBibPage() {
            return isBibPage;
        }

        public final void setIsBibPage(@Nullable Boolean isBibPage) {
            this.isBibPage = isBibPage;
        }

        @Nullable
        @Override
        public final String tileId() {
            // The same field that getId() returns, and that setId and setTileId both write.
            return tileId;
        }

        public final void setTileId(@Nullable String tileId) {
            this.tileId = tileId;
        }

        @Nullable
        @Override
        public final String tileTitle() {
            return tileTitle;
        }

        public final void setTileTitle(@Nullable String tileTitle) {
            this.tileTitle = tileTitle;
        }

        @Nullable
        @Override
        public final String tileType() {
            // Holds the value bound to the JSON key "type" and written to the column "tileType".
            return tileType;
        }

        public final void setTileType(@Nullable String tileType) {
            this.tileType = tileType;
        }

        @Nullable
        @Override
        public final String tileInstanceId() {
            return tileInstanceId;
        }

        public final void setTileInstanceId(@Nullable String tileInstanceId) {
            this.tileInstanceId = tileInstanceId;
        }

        @Nullable
        @Override
        public final Integer tileSortOrder() {
            return tileSortOrder;
        }

        public final void setTileSortOrder(@Nullable Integer tileSortOrder) {
            this.tileSortOrder = tileSortOrder;
        }

        @Nullable
        @Override
        public final String iconUrl() {
            return iconUrl;
        }

        public final void setIconUrl(@Nullable String iconUrl) {
            this.iconUrl = iconUrl;
        }

        @Nullable
        @Override
        public final String backgroundColor() {
            return backgroundColor;
        }

        public final void setBackgroundColor(@Nullable String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        @Nullable
        @Override
        public final Boolean openInAdvancedMode() {
            return openInAdvancedMode;
        }

        public final void setOpenInAdvancedMode(@Nullable Boolean openInAdvancedMode) {
            this.openInAdvancedMode = openInAdvancedMode;
        }

        /**
         * Merges a ContentValues map into this object, key by key. A field changes only when its
         * column name is present in the map, so a map holding just "title" updates only title. A
         * key present with a null value sets the field to null. Each value is cast to the field's
         * type, so a map built by ContentValuesBuilder round-trips, while a map holding, say, an
         * Integer under a Boolean column makes the cast throw ClassCastException. Parent,
         * childrenJson and owners are never touched.
         */
        public final void addFromContentValues(@NonNull ContentValues contentValues) {
            // containsKey rather than get-and-check-null separates an absent key, which leaves the
            // field alone, from a key explicitly set to null, which clears it.
            if (contentValues.containsKey(Projections.instanceId())) {
                this.instanceId = (String) contentValues.get(Projections.instanceId());
            }
            if (contentValues.containsKey(Projections.title())) {
                this.title = (String) contentValues.get(Projections.title());
            }
            if (contentValues.containsKey(Projections.description())) {
                this.description = (String) contentValues.get(Projections.description());
            }
            if (contentValues.containsKey(Projections.locked())) {
                // Direct cast: the map must hold a Boolean here, as ContentValuesBuilder.locked
                // puts, not the 0 or 1 a database column stores.
                this.locked = (Boolean) contentValues.get(Projections.locked());
            }
            if (contentValues.containsKey(Projections.sharedView())) {
                this.sharedView = (Boolean) contentValues.get(Projections.sharedView());
            }
            if (contentValues.containsKey(Projections.userOwnerIds())) {
                this.userOwnerIds = (String) contentValues.get(Projections.userOwnerIds());
            }
            if (contentValues.containsKey(Projections.groupOwnerIds())) {
                this.groupOwnerIds = (String) contentValues.get(Projections.groupOwnerIds());
            }
            if (contentValues.containsKey(Projections.isOwner())) {
                this.isOwner = (Boolean) contentValues.get(Projections.isOwner());
            }
            if (contentValues.containsKey(Projections.isPublicationGroup())) {
                this.isPublicationGroup = (Boolean) contentValues.get(Projections.isPublicationGroup());
            }
            if (contentValues.containsKey(Projections.isTrend())) {
                this.isTrend = (Boolean) contentValues.get(Projections.isTrend());
            }
            if (contentValues.containsKey(Projections.isFeature())) {
                this.isFeature = (Boolean) contentValues.get(Projections.isFeature());
            }
            if (contentValues.containsKey(Projections.color())) {
                this.color = (Integer) contentValues.get(Projections.color());
            }
            if (contentValues.containsKey(Projections.secondaryColor())) {
                this.secondaryColor = (Integer) contentValues.get(Projections.secondaryColor());
            }
            if (contentValues.containsKey(Projections.icon())) {
                this.icon = (String) contentValues.get(Projections.icon());
            }
            if (contentValues.containsKey(Projections.arePageFiltersEnabled())) {
                this.arePageFiltersEnabled = (Boolean) contentValues.get(Projections.arePageFiltersEnabled());
            }
            if (contentValues.containsKey(Projections.hasAccess())) {
                this.hasAccess = (Boolean) contentValues.get(Projections.hasAccess());
            }
            if (contentValues.containsKey(Projections.deployState())) {
                this.deployState = (String) contentValues.get(Projections.deployState());
            }
            if (contentValues.containsKey(Projections.bibHiddenPage())) {
                this.bibHiddenPage = (Boolean) contentValues.get(Projections.bibHiddenPage());
            }
            if (contentValues.containsKey(Projections.pageInfo())) {
                this.pageInfo = (String) contentValues.get(Projections.pageInfo());
            }
            if (contentValues.containsKey(Projections.lastAccess())) {
                // Must be a Long. An Integer under this key fails the cast even when the number
                // would fit.
                this.lastAccess = (Long) contentValues.get(Projections.lastAccess());
            }
            if (contentValues.containsKey(Projections.filterViewId())) {
                this.filterViewId = (String) contentValues.get(Projections.filterViewId());
            }
            if (contentValues.containsKey(Projections.filterSettingsJson())) {
                this.filterSettingsJson = (String) contentValues.get(Projections.filterSettingsJson());
            }
            if (contentValues.containsKey(Projections.canAddCard())) {
                this.canAddCard = (Boolean) contentValues.get(Projections.canAddCard());
            }
            if (contentValues.containsKey(Projections.id())) {
                this.id = (String) contentValues.get(Projections.id());
            }
            if (contentValues.containsKey(Projections.sortOrder())) {
                this.sortOrder = (Integer) contentValues.get(Projections.sortOrder());
            }
            if (contentValues.containsKey(Projections.pageVisible())) {
                this.pageVisible = (Boolean) contentValues.get(Projections.pageVisible());
            }
            if (contentValues.containsKey(Projections.pageId())) {
                this.pageId = (String) contentValues.get(Projections.pageId());
            }
            if (contentValues.containsKey(Projections.parentId())) {
                this.parentId = (String) contentValues.get(Projections.parentId());
            }
            if (contentValues.containsKey(Projections.originalSortOrder())) {
                this.originalSortOrder = (Integer) contentValues.get(Projections.originalSortOrder());
            }
            if (contentValues.containsKey(Projections.isBibPage())) {
                this.isBibPage = (Boolean) contentValues.get(Projections.isBibPage());
            }
            if (contentValues.containsKey(Projections.tileId())) {
                // Sets tileId, which is also what getId() returns afterwards.
                this.tileId = (String) contentValues.get(Projections.tileId());
            }
            if (contentValues.containsKey(Projections.tileTitle())) {
                this.tileTitle = (String) contentValues.get(Projections.tileTitle());
            }
            if (contentValues.containsKey(Projections.tileType())) {
                // The ContentValues key is "tileType"; the JSON name "type" plays no part here.
                this.tileType = (String) contentValues.get(Projections.tileType());
            }
            if (contentValues.containsKey(Projections.tileInstanceId())) {
                this.tileInstanceId = (String) contentValues.get(Projections.tileInstanceId());
            }
            if (contentValues.containsKey(Projections.tileSortOrder())) {
                this.tileSortOrder = (Integer) contentValues.get(Projections.tileSortOrder());
            }
            if (contentValues.containsKey(Projections.iconUrl())) {
                this.iconUrl = (String) contentValues.get(Projections.iconUrl());
            }
            if (contentValues.containsKey(Projections.backgroundColor())) {
                this.backgroundColor = (String) contentValues.get(Projections.backgroundColor());
            }
            if (contentValues.containsKey(Projections.openInAdvancedMode())) {
                this.openInAdvancedMode = (Boolean) contentValues.get(Projections.openInAdvancedMode());
            }
        }

        /**
         * Builds a ContentValues with one entry per non-null column field and leaves null fields
         * out. An update made from it therefore changes only the columns this object knows, rather
         * than clearing the others. For example, title "Home", locked false and all else null
         * gives two keys: "title" set to "Home" and "locked" set to false. False is non-null and
         * is written. Parent, childrenJson and owners are never included.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder builder = PageTileViewRecord.contentValuesBuilder();
            // Null check first, because calling the builder with null would store an explicit SQL
            // NULL rather than leaving the column out.
            if (this.instanceId != null) {
                builder = builder.instanceId(this.instanceId);
            }

            if (this.title != null) {
                builder = builder.title(this.title);
            }

            if (this.description != null) {
                builder = builder.description(this.description);
            }

            if (this.locked != null) {
                builder = builder.locked(this.locked);
            }

            if (this.sharedView != null) {
                builder = builder.sharedView(this.sharedView);
            }

            if (this.userOwnerIds != null) {
                builder = builder.userOwnerIds(this.userOwnerIds);
            }

            if (this.groupOwnerIds != null) {
                builder = builder.groupOwnerIds(this.groupOwnerIds);
            }

            if (this.isOwner != null) {
                builder = builder.isOwner(this.isOwner);
            }

            if (this.isPublicationGroup != null) {
                builder = builder.isPublicationGroup(this.isPublicationGroup);
            }

            if (this.isTrend != null) {
                builder = builder.isTrend(this.isTrend);
            }

            if (this.isFeature != null) {
                builder = builder.isFeature(this.isFeature);
            }

            if (this.color != null) {
                builder = builder.color(this.color);
            }

            if (this.secondaryColor != null) {
                builder = builder.secondaryColor(this.secondaryColor);
            }

            if (this.icon != null) {
                builder = builder.icon(this.icon);
            }

            if (this.arePageFiltersEnabled != null) {
                builder = builder.arePageFiltersEnabled(this.arePageFiltersEnabled);
            }

            if (this.hasAccess != null) {
                builder = builder.hasAccess(this.hasAccess);
            }

            if (this.deployState != null) {
                builder = builder.deployState(this.deployState);
            }

            if (this.bibHiddenPage != null) {
                builder = builder.bibHiddenPage(this.bibHiddenPage);
            }

            if (this.pageInfo != null) {
                builder = builder.pageInfo(this.pageInfo);
            }

            if (this.lastAccess != null) {
                builder = builder.lastAccess(this.lastAccess);
            }

            if (this.filterViewId != null) {
                builder = builder.filterViewId(this.filterViewId);
            }

            if (this.filterSettingsJson != null) {
                builder = builder.filterSettingsJson(this.filterSettingsJson);
            }

            if (this.canAddCard != null) {
                builder = builder.canAddCard(this.canAddCard);
            }

            if (this.id != null) {
                builder = builder.id(this.id);
            }

            if (this.sortOrder != null) {
                builder = builder.sortOrder(this.sortOrder);
            }

            if (this.pageVisible != null) {
                builder = builder.pageVisible(this.pageVisible);
            }

            if (this.pageId != null) {
                builder = builder.pageId(this.pageId);
            }

            if (this.parentId != null) {
                builder = builder.parentId(this.parentId);
            }

            if (this.originalSortOrder != null) {
                builder = builder.originalSortOrder(this.originalSortOrder);
            }

            if (this.isBibPage != null) {
                builder = builder.isBibPage(this.isBibPage);
            }

            if (this.tileId != null) {
                // tileId is written under its own column, even though getId() exposes it as the
                // object's identifier.
                builder = builder.tileId(this.tileId);
            }

            if (this.tileTitle != null) {
                builder = builder.tileTitle(this.tileTitle);
            }

            if (this.tileType != null) {
                // Written under "tileType", so the database and the proxy use that name while JSON
                // uses "type".
                builder = builder.tileType(this.tileType);
            }

            if (this.tileInstanceId != null) {
                builder = builder.tileInstanceId(this.tileInstanceId);
            }

            if (this.tileSortOrder != null) {
                builder = builder.tileSortOrder(this.tileSortOrder);
            }

            if (this.iconUrl != null) {
                builder = builder.iconUrl(this.iconUrl);
            }

            if (this.backgroundColor != null) {
                builder = builder.backgroundColor(this.backgroundColor);
            }

            if (this.openInAdvancedMode != null) {
                builder = builder.openInAdvancedMode(this.openInAdvancedMode);
            }

            // The map belongs to a new builder made by this call, so each call returns a separate
            // ContentValues.
            return builder.build();
        }

        /**
         * Returns tileId, not the "id" field that id() returns. Code that needs the record's "id"
         * column should call id() instead.
         */
        @Nullable
        @Override
        public final String getId() {
            return tileId;
        }

        /**
         * Takes all 41 values in field order and stores each reference as given. Nothing is
         * checked or copied, so an owners array passed in stays shared with the caller. The
         * Builder, the marker constructor and buildFromCursor all reach this constructor, so
         * adding a field means updating each of those calls in the same position.
         */
        private Adapter(String instanceId,
                        String title,
                        String description,
                        Boolean locked,
                        Boolean sharedView,
                        String parent,
                        String userOwnerIds,
                        String groupOwnerIds,
                        Boolean isOwner,
                        Boolean isPublicationGroup,
                        Boolean isTrend,
                        Boolean isFeature,
                        Integer color,
                        Integer secondaryColor,
                        String icon,
                        Boolean arePageFiltersEnabled,
                        Boolean hasAccess,
                        String deployState,
                        Boolean bibHiddenPage,
                        String pageInfo,
                        Long lastAccess,
                        String filterViewId,
                        String filterSettingsJson,
                        String childrenJson,
                        Owner[] owners,
                        Boolean canAddCard,
                        String id,
                        Integer sortOrder,
                        Boolean pageVisible,
                        String pageId,
                        String parentId,
                        Integer originalSortOrder,
                        Boolean isBibPage,
                        String tileId,
                        String tileTitle,
                        String tileType,
                        String tileInstanceId,
                        Integer tileSortOrder,
                        String iconUrl,
                        String backgroundColor,
                        Boolean openInAdvancedMode) {
            super(0);
            this.instanceId = instanceId;
            this.title = title;
            this.description = description;
            this.locked = locked;
            this.sharedView = sharedView;
            this.parent = parent;
            this.userOwnerIds = userOwnerIds;
            this.groupOwnerIds = groupOwnerIds;
            this.isOwner = isOwner;
            this.isPublicationGroup = isPublicationGroup;
            this.isTrend = isTrend;
            this.isFeature = isFeature;
            this.color = color;
            this.secondaryColor = secondaryColor;
            this.icon = icon;
            this.arePageFiltersEnabled = arePageFiltersEnabled;
            this.hasAccess = hasAccess;
            this.deployState = deployState;
            this.bibHiddenPage = bibHiddenPage;
            this.pageInfo = pageInfo;
            this.lastAccess = lastAccess;
            this.filterViewId = filterViewId;
            this.filterSettingsJson = filterSettingsJson;
            this.childrenJson = childrenJson;
            this.owners = owners;
            this.canAddCard = canAddCard;
            this.id = id;
            this.sortOrder = sortOrder;
            this.pageVisible = pageVisible;
            this.pageId = pageId;
            this.parentId = parentId;
            this.originalSortOrder = originalSortOrder;
            this.isBibPage = isBibPage;
            this.tileId = tileId;
            this.tileTitle = tileTitle;
            this.tileType = tileType;
            this.tileInstanceId = tileInstanceId;
            this.tileSortOrder = tileSortOrder;
            this.iconUrl = iconUrl;
            this.backgroundColor = backgroundColor;
            this.openInAdvancedMode = openInAdvancedMode;
        }

        /**
         * Public route to the private constructor with the same 41 values in the same order. The
         * trailing int is not read.
         */
        public Adapter(String instanceId, String title, String description, Boolean locked, Boolean sharedView,
                       String parent, String userOwnerIds, String groupOwnerIds, Boolean isOwner,
                       Boolean isPublicationGroup, Boolean isTrend, Boolean isFeature, Integer color,
                       Integer secondaryColor, String icon, Boolean arePageFiltersEnabled, Boolean hasAccess,
                       String deployState, Boolean bibHiddenPage, String pageInfo, Long lastAccess,
                       String filterViewId, String filterSettingsJson, String childrenJson, Owner[] owners,
                       Boolean canAddCard, String id, Integer sortOrder, Boolean pageVisible, String pageId,
                       String parentId, Integer originalSortOrder, Boolean isBibPage, String tileId,
                       String tileTitle, String tileType, String tileInstanceId, Integer tileSortOrder,
                       String iconUrl, String backgroundColor, Boolean openInAdvancedMode, int marker) {
            this(instanceId, title, description, locked, sharedView, parent, userOwnerIds, groupOwnerIds, isOwner,
                    isPublicationGroup, isTrend, isFeature, color, secondaryColor, icon, arePageFiltersEnabled,
                    hasAccess, deployState, bibHiddenPage, pageInfo, lastAccess, filterViewId, filterSettingsJson,
                    childrenJson, owners, canAddCard, id, sortOrder, pageVisible, pageId, parentId,
                    originalSortOrder, isBibPage, tileId, tileTitle, tileType, tileInstanceId, tileSortOrder,
                    iconUrl, backgroundColor, openInAdvancedMode);
        }

        /**
         * Starts a Builder with every value null.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Makes a detached Adapter from any PageTileView by reading every getter once and passing
         * the results through a Builder. With a CursorProxy as source, this snapshots the current
         * row much like buildFromCursor does. Parent, childrenJson and owners then come back null,
         * because the proxy returns null for them. The owners array reference is carried over, not
         * cloned.
         */
        public static Adapter copy(PageTileView source) {
            return new Builder().instanceId(source.instanceId())
                    .title(source.title())
                    .description(source.description())
                    .locked(source.locked())
                    .sharedView(source.sharedView())
                    .parent(source.parent())
                    .userOwnerIds(source.userOwnerIds())
                    .groupOwnerIds(source.groupOwnerIds())
                    .isOwner(source.isOwner())
                    .isPublicationGroup(source.isPublicationGroup())
                    .isTrend(source.isTrend())
                    .isFeature(source.isFeature())
                    .color(source.color())
                    .secondaryColor(source.secondaryColor())
                    .icon(source.icon())
                    .arePageFiltersEnabled(source.arePageFiltersEnabled())
                    .hasAccess(source.hasAccess())
                    .deployState(source.deployState())
                    .bibHiddenPage(source.bibHiddenPage())
                    .pageInfo(source.pageInfo())
                    .lastAccess(source.lastAccess())
                    .filterViewId(source.filterViewId())
                    .filterSettingsJson(source.filterSettingsJson())
                    .childrenJson(source.childrenJson())
                    .owners(source.owners())
                    .canAddCard(source.canAddCard())
                    .id(source.id())
                    .sortOrder(source.sortOrder())
                    .pageVisible(source.pageVisible())
                    .pageId(source.pageId())
                    .parentId(source.parentId())
                    .originalSortOrder(source.originalSortOrder())
                    .isBibPage(source.isBibPage())
                    .tileId(source.tileId())
                    .tileTitle(source.tileTitle())
                    .tileType(source.tileType())
                    .tileInstanceId(source.tileInstanceId())
                    .tileSortOrder(source.tileSortOrder())
                    .iconUrl(source.iconUrl())
                    .backgroundColor(source.backgroundColor())
                    .openInAdvancedMode(source.openInAdvancedMode())
                    .build();
        }

        /**
         * Mutable staging object for an Adapter. All values start as null, and build() checks
         * nothing, so any value not set stays null in the result. The same Builder can call
         * build() again: each call creates a new Adapter from the current values, though the
         * owners array is shared between them.
         */
        public static final class Builder {
            @Nullable
            private String instanceId;
            @Nullable
            private String title;
            @Nullable
            private String description;
            @Nullable
            private Boolean locked;
            @Nullable
            private Boolean sharedView;
            @Nullable
            private String parent;
            @Nullable
            private String userOwnerIds;
            @Nullable
            private String groupOwnerIds;
            @Nullable
            private Boolean isOwner;
            @Nullable
            private Boolean isPublicationGroup;
            @Nullable
            private Boolean isTrend;
            @Nullable
            private Boolean isFeature;
            @Nullable
            private Integer color;
            @Nullable
            private Integer secondaryColor;
            @Nullable
            private String icon;
            @Nullable
            private Boolean arePageFiltersEnabled;
            @Nullable
            private Boolean hasAccess;
            @Nullable
            private String deployState;
            @Nullable
            private Boolean bibHiddenPage;
            @Nullable
            private String pageInfo;
            @Nullable
            private Long lastAccess;
            @Nullable
            private String filterViewId;
            @Nullable
            private String filterSettingsJson;
            @Nullable
            private String childrenJson;
            @Nullable
            private Owner[] owners;
            @Nullable
            private Boolean canAddCard;
            @Nullable
            private String id;
            @Nullable
            private Integer sortOrder;
            @Nullable
            private Boolean pageVisible;
            @Nullable
            private String pageId;
            @Nullable
            private String parentId;
            @Nullable
            private Integer originalSortOrder;
            @Nullable
            private Boolean isBibPage;
            @Nullable
            private String tileId;
            @Nullable
            private String tileTitle;
            @Nullable
            private String tileType;
            @Nullable
            private String tileInstanceId;
            @Nullable
            private Integer tileSortOrder;
            @Nullable
            private String iconUrl;
            @Nullable
            private String backgroundColor;
            @Nullable
            private Boolean openInAdvancedMode;

            @NonNull
            public final Builder instanceId(@Nullable String instanceId) {
                this.instanceId = instanceId;
                return this;
            }

            @NonNull
            public final Builder title(@Nullable String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public final Builder description(@Nullable String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public final Builder locked(@Nullable Boolean locked) {
                this.locked = locked;
                return this;
            }

            @NonNull
            public final Builder sharedView(@Nullable Boolean sharedView) {
                this.sharedView = sharedView;
                return this;
            }

            @NonNull
            public final Builder parent(@Nullable String parent) {
                this.parent = parent;
                return this;
            }

            @NonNull
            public final Builder userOwnerIds(@Nullable String userOwnerIds) {
                this.userOwnerIds = userOwnerIds;
                return this;
            }

            @NonNull
            public final Builder groupOwnerIds(@Nullable String groupOwnerIds) {
                this.groupOwnerIds = groupOwnerIds;
                return this;
            }

            @NonNull
            public final Builder isOwner(@Nullable Boolean isOwner) {
                this.isOwner = isOwner;
                return this;
            }

            @NonNull
            public final Builder isPublicationGroup(@Nullable Boolean isPublicationGroup) {
                this.isPublicationGroup = isPublicationGroup;
                return this;
            }

            @NonNull
            public final Builder isTrend(@Nullable Boolean isTrend) {
                this.isTrend = isTrend;
                return this;
            }

            @NonNull
            public final Builder isFeature(@Nullable Boolean isFeature) {
                this.isFeature = isFeature;
                return this;
            }

            @NonNull
            public final Builder color(@Nullable Integer color) {
                this.color = color;
                return this;
            }

            @NonNull
            public final Builder secondaryColor(@Nullable Integer secondaryColor) {
                this.secondaryColor = secondaryColor;
                return this;
            }

            @NonNull
            public final Builder icon(@Nullable String icon) {
                this.icon = icon;
                return this;
            }

            @NonNull
            public final Builder arePageFiltersEnabled(@Nullable Boolean arePageFiltersEnabled) {
                this.arePageFiltersEnabled = arePageFiltersEnabled;
                return this;
            }

            @NonNull
            public final Builder hasAccess(@Nullable Boolean hasAccess) {
                this.hasAccess = hasAccess;
                return this;
            }

            @NonNull
            public final Builder deployState(@Nullable String deployState) {
                this.deployState = deployState;
                return this;
            }

            @NonNull
            public final Builder bibHiddenPage(@Nullable Boolean bibHiddenPage) {
                this.bibHiddenPage = bibHiddenPage;
                return this;
            }

            @NonNull
            public final Builder pageInfo(@Nullable String pageInfo) {
                this.pageInfo = pageInfo;
                return this;
            }

            @NonNull
            public final Builder lastAccess(@Nullable Long lastAccess) {
                this.lastAccess = lastAccess;
                return this;
            }

            @NonNull
            public final Builder filterViewId(@Nullable String filterViewId) {
                this.filterViewId = filterViewId;
                return this;
            }

            @NonNull
            public final Builder filterSettingsJson(@Nullable String filterSettingsJson) {
                this.filterSettingsJson = filterSettingsJson;
                return this;
            }

            @NonNull
            public final Builder childrenJson(@Nullable String childrenJson) {
                this.childrenJson = childrenJson;
                return this;
            }

            @NonNull
            public final Builder owners(@Nullable Owner[] owners) {
                this.owners = owners;
                return this;
            }

            @NonNull
            public final Builder canAddCard(@Nullable Boolean canAddCard) {
                this.canAddCard = canAddCard;
                return this;
            }

            @NonNull
            public final Builder id(@Nullable String id) {
                this.id = id;
                return this;
            }

            @NonNull
            public final Builder sortOrder(@Nullable Integer sortOrder) {
                this.sortOrder = sortOrder;
                return this;
            }

            @NonNull
            public final Builder pageVisible(@Nullable Boolean pageVisible) {
                this.pageVisible = pageVisible;
                return this;
            }

            @NonNull
            public final Builder pageId(@Nullable String pageId) {
                this.pageId = pageId;
                return this;
            }

            @NonNull
            public final Builder parentId(@Nullable String parentId) {
                this.parentId = parentId;
                return this;
            }

            @NonNull
            public final Builder originalSortOrder(@Nullable Integer originalSortOrder) {
                this.originalSortOrder = originalSortOrder;
                return this;
            }

            @NonNull
            public final Builder isBibPage(@Nullable Boolean isBibPage) {
                this.isBibPage = isBibPage;
                return this;
            }

            @NonNull
            public final Builder tileId(@Nullable String tileId) {
                this.tileId = tileId;
                return this;
            }

            @NonNull
            public final Builder tileTitle(@Nullable String tileTitle) {
                this.tileTitle = tileTitle;
                return this;
            }

            @NonNull
            public final Builder tileType(@Nullable String tileType) {
                this.tileType = tileType;
                return this;
            }

            @NonNull
            public final Builder tileInstanceId(@Nullable String tileInstanceId) {
                this.tileInstanceId = tileInstanceId;
                return this;
            }

            @NonNull
            public final Builder tileSortOrder(@Nullable Integer tileSortOrder) {
                this.tileSortOrder = tileSortOrder;
                return this;
            }

            @NonNull
            public final Builder iconUrl(@Nullable String iconUrl) {
                this.iconUrl = iconUrl;
                return this;
            }

            @NonNull
            public final Builder backgroundColor(@Nullable String backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            @NonNull
            public final Builder openInAdvancedMode(@Nullable Boolean openInAdvancedMode) {
                this.openInAdvancedMode = openInAdvancedMode;
                return this;
            }

            @NonNull
            public final Adapter build() {
                return new Adapter(
                        this.instanceId,
                        this.title,
                        this.description,
                        this.locked,
                        this.sharedView,
                        this.parent,
                        this.userOwnerIds,
                        this.groupOwnerIds,
                        this.isOwner,
                        this.isPublicationGroup,
                        this.isTrend,
                        this.isFeature,
                        this.color,
                        this.secondaryColor,
                        this.icon,
                        this.arePageFiltersEnabled,
                        this.hasAccess,
                        this.deployState,
                        this.bibHiddenPage,
                        this.pageInfo,
                        this.lastAccess,
                        this.filterViewId,
                        this.filterSettingsJson,
                        this.childrenJson,
                        this.owners,
                        this.canAddCard,
                        this.id,
                        this.sortOrder,
                        this.pageVisible,
                        this.pageId,
                        this.parentId,
                        this.originalSortOrder,
                        this.isBibPage,
                        this.tileId,
                        this.tileTitle,
                        this.tileType,
                        this.tileInstanceId,
                        this.tileSortOrder,
                        this.iconUrl,
                        this.backgroundColor,
                        this.openInAdvancedMode
                );
            }

            /**
             * Starts with every value null.
             */
            public Builder() {
            }

            /**
             * Same as the no-argument constructor; the int is not read.
             */
            public Builder(int marker) {
            }
        }
    }

    /**
     * The single source of column names, also used as ContentValues keys. There is one method per
     * PROJECTION entry, and each returns a literal equal to its own name. Changing a return value
     * renames the column at once for the projection, for every CursorProxy read, for
     * ContentValuesBuilder writes and for addFromContentValues. It does not rename the Gson keys
     * on Adapter's fields, and it does not change an existing database table, so the stored schema
     * must use the new name too.
     */
    public static final class Projections {
        public static String instanceId() {
            // Returns a new reference to the same interned literal on every call, so callers may
            // compare it with equals or use it as a map key.
            return "instanceId";
        }

        public static String title() {
            return "title";
        }

        public static String description() {
            return "description";
        }

        public static String locked() {
            return "locked";
        }

        public static String sharedView() {
            return "sharedView";
        }

        public static String userOwnerIds() {
            return "userOwnerIds";
        }

        public static String groupOwnerIds() {
            return "groupOwnerIds";
        }

        public static String isOwner() {
            return "isOwner";
        }

        public static String isPublicationGroup() {
            return "isPublicationGroup";
        }

        public static String isTrend() {
            return "isTrend";
        }

        public static String isFeature() {
            return "isFeature";
        }

        public static String color() {
            return "color";
        }

        public static String secondaryColor() {
            return "secondaryColor";
        }

        public static String icon() {
            return "icon";
        }

        public static String arePageFiltersEnabled() {
            return "arePageFiltersEnabled";
        }

        public static String hasAccess() {
            return "hasAccess";
        }

        public static String deployState() {
            return "deployState";
        }

        public static String bibHiddenPage() {
            return "bibHiddenPage";
        }

        public static String pageInfo() {
            return "pageInfo";
        }

        public static String lastAccess() {
            return "lastAccess";
        }

        public static String filterViewId() {
            return "filterViewId";
        }

        public static String filterSettingsJson() {
            return "filterSettingsJson";
        }

        public static String canAddCard() {
            return "canAddCard";
        }

        public static String id() {
            // The column behind id(). It is unrelated to what Adapter.getId() returns, which is
            // tileId.
            return "id";
        }

        public static String sortOrder() {
            return "sortOrder";
        }

        public static String pageVisible() {
            return "pageVisible";
        }

        public static String pageId() {
            return "pageId";
        }

        public static String parentId() {
            return "parentId";
        }

        public static String originalSortOrder() {
            return "originalSortOrder";
        }

        public static String isBibPage() {
            return "isBibPage";
        }

        public static String tileId() {
            return "tileId";
        }

        public static String tileTitle() {
            return "tileTitle";
        }

        public static String tileType() {
            // Column and ContentValues key for the tile type. Only the JSON side uses "type".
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
            // Last of the 38 names, matching the final PROJECTION entry.
            return "openInAdvancedMode";
        }
    }
}
