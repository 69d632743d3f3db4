/*
 * Moves one row of a joined card view between three forms: an Android Cursor, an in-memory object
 * and ContentValues. CursorProxy answers each accessor by reading the named column from the
 * cursor's current row. It resolves each column index once, through a name-to-index HashMap that
 * callers may share. buildFromCursor reads a proxy once per accessor and freezes the values in an
 * Adapter; Gson can also fill an Adapter by serialized name, a Builder can assemble one, and copy
 * can clone one from any view. Adapter.getContentValues passes its non-null column fields through
 * ContentValuesBuilder, and addFromContentValues merges them back by the same keys.
 */
package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;
import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;
import android.content.ContentValues;
import androidx.annotation.NonNull;

/**
 * Both implementations of CardAndFullJoinDataView here return boxed, nullable values. A missing
 * column, a NULL cell, a cursor past its last row or an unset Adapter field all reach the caller
 * as null rather than 0 or false. Callers must unbox with care, because auto-unboxing a null
 * Integer or Boolean throws NullPointerException.
 */
public final class CardAndFullJoinDataViewRecord {

    /**
     * Column names a query should select so that CursorProxy can find them. The proxy resolves
     * columns by name, so the order here only sets the order of result columns, not correctness. A
     * name left out of a query's projection is not an error: getColumnIndex yields -1 and the
     * matching accessor returns null. ContentValuesBuilder and addFromContentValues use the same
     * strings as keys, so renaming one here means renaming it in those places too.
     */
    private static final String[] PROJECTION = {
            "urn", "type", "chartType", "title", "description", "userOwnerIds", "groupOwnerIds", "isCurrentUserOwner", "viewCount", "commentCount", "alertCount",
            "problemCount", "hasAccess", "size", "htmlPath", "error", "query", "dataQueryJson", "previewUrl", "badgeType", "base64ImageMimeType", "allowTableDrill",
            "loaded", "loadedLarge", "loadedLargePreview", "loadedSmall", "id", "badgeUpdated", "dataUpdated", "creatorId", "delegatorId", "active", "locked",
            "drillPathURNsArray", "viewsTotal", "viewsUserCount", "accessUserCount", "favoriteUserCount", "trendingReasonType", "trendingReasonCount", "dateRangeJson",
            "dateGrainJson", "dateRangeMinMaxJson", "domoAppId", "domoAppUrl", "lastUpdatedLocally", "isPdpEnabled", "errorJson", "datasourceIsSampleData",
            "datasourceIsFederated", "cardInfo", "mimeType", "notebookJson", "notebookSummaryJson", "dynamicTitle", "dynamicDescription", "dml", "implicitFilters",
            "certifiedState", "certificationRequestId", "certificationLastUpdated", "certificationUserId", "certificationProcessName", "certificationProcessType",
            "certificationAdminCertified", "cardId", "userId", "viewed", "access", "favorite", "read", "metadataCardId", "documentId", "historyId", "versionId",
            "metadataUpdated", "usingSampleData", "metadataTitle", "metadataDescription", "metadataChartType", "metadataFileType", "textHtml", "pollCardId",
            "pollDataJson", "shareCardId", "sharerId", "sharerDisplayName", "recipientId", "recipientType", "shareMessage", "shareTime", "summaryCardId", "summaryUrn",
            "summaryNumber", "summaryNumberLabel"
    };

    /**
     * Returns a detached snapshot of the cursor's current row. Each column is read once and copied
     * into an Adapter, so the result stays usable after the cursor moves or closes. The cursor
     * must already sit on a row. For a three-row cursor moved to position 3, the check position >=
     * count (3 >= 3) makes every column null, and a closed cursor gives the same all-null Adapter.
     */
    public static final CardAndFullJoinDataView buildFromCursor(Cursor cursor) {
        // A fresh cache means getColumnIndex runs once per column for this single row. When
        // converting many rows of the same cursor, the overload taking a shared HashMap avoids
        // repeating those lookups for every row.
        CursorProxy cur = new CursorProxy(cursor, new HashMap());
        // Arguments must follow the private Adapter constructor's parameter order exactly, because
        // long runs of String parameters sit side by side and a swapped pair would still compile.
        // The eight nulls after implicitFilters stand for datasourcesJson, shareRecordJson,
        // metadataJson, pollJson, slicers, pages, owners and exclusions. The single null after
        // certificationAdminCertified stands for certification. None of these has a column in
        // PROJECTION.
        return new Adapter(cur.urn(), cur.type(), cur.chartType(), cur.title(), cur.description(), cur.userOwnerIds(), cur.groupOwnerIds(), cur.isCurrentUserOwner(), cur.viewCount(), cur.commentCount(), cur.alertCount(), cur.problemCount(), cur.hasAccess(), cur.size(), cur.htmlPath(), cur.error(), cur.query(), cur.dataQueryJson(), cur.previewUrl(), cur.badgeType(), cur.base64ImageMimeType(), cur.allowTableDrill(), cur.loaded(), cur.loadedLarge(), cur.loadedLargePreview(), cur.loadedSmall(), cur.id(), cur.badgeUpdated(), cur.dataUpdated(), cur.creatorId(), cur.delegatorId(), cur.active(), cur.locked(), cur.drillPathURNsArray(), cur.viewsTotal(), cur.viewsUserCount(), cur.accessUserCount(), cur.favoriteUserCount(), cur.trendingReasonType(), cur.trendingReasonCount(), cur.dateRangeJson(), cur.dateGrainJson(), cur.dateRangeMinMaxJson(), cur.domoAppId(), cur.domoAppUrl(), cur.lastUpdatedLocally(), cur.isPdpEnabled(), cur.errorJson(), cur.datasourceIsSampleData(), cur.datasourceIsFederated(), cur.cardInfo(), cur.mimeType(), cur.notebookJson(), cur.notebookSummaryJson(), cur.dynamicTitle(), cur.dynamicDescription(), cur.dml(), cur.implicitFilters(), null, null, null, null, null, null, null, null, cur.certifiedState(), cur.certificationRequestId(), cur.certificationLastUpdated(), cur.certificationUserId(), cur.certificationProcessName(), cur.certificationProcessType(), cur.certificationAdminCertified(), null, cur.cardId(), cur.userId(), cur.viewed(), cur.access(), cur.favorite(), cur.read(), cur.metadataCardId(), cur.documentId(), cur.historyId(), cur.versionId(), cur.metadataUpdated(), cur.usingSampleData(), cur.metadataTitle(), cur.metadataDescription(), cur.metadataChartType(), cur.metadataFileType(), cur.textHtml(), cur.pollCardId(), cur.pollDataJson(), cur.shareCardId(), cur.sharerId(), cur.sharerDisplayName(), cur.recipientId(), cur.recipientType(), cur.shareMessage(), cur.shareTime(), cur.summaryCardId(), cur.summaryUrn(), cur.summaryNumber(), cur.summaryNumberLabel());
    }

    /**
     * Unlike buildFromCursor, this returns the live proxy itself. Nothing is read until an
     * accessor is called, and each call reads whatever row the cursor is on at that moment. Moving
     * the cursor changes what the same object returns, and closing it makes every column accessor
     * return null.
     */
    public static CardAndFullJoinDataView wrapCursor(Cursor cursor) {
        return wrapCursor(cursor, new HashMap());
    }

    /**
     * Lets several proxies share one name-to-index map, so iterating a cursor row by row resolves
     * each column name only on the first row. Cached indices are reused without checking the name
     * again. A cache must therefore only be shared among cursors whose columns appear in the same
     * order; a cursor with a different projection needs its own map.
     */
    public static CardAndFullJoinDataView wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache);
    }

    /**
     * Snapshot variant that takes the caller's cache. The typical use is a loop that creates one
     * HashMap before the first row and passes it for every row, so the per-row cost is only the
     * value reads. The argument list mirrors the single-argument overload, so a change to one call
     * must also be made to the other.
     */
    public static final CardAndFullJoinDataView buildFromCursor(Cursor cursor, HashMap cache) {
        CursorProxy cur = new CursorProxy(cursor, cache);
        return new Adapter(cur.urn(), cur.type(), cur.chartType(), cur.title(), cur.description(), cur.userOwnerIds(), cur.groupOwnerIds(), cur.isCurrentUserOwner(), cur.viewCount(), cur.commentCount(), cur.alertCount(), cur.problemCount(), cur.hasAccess(), cur.size(), cur.htmlPath(), cur.error(), cur.query(), cur.dataQueryJson(), cur.previewUrl(), cur.badgeType(), cur.base64ImageMimeType(), cur.allowTableDrill(), cur.loaded(), cur.loadedLarge(), cur.loadedLargePreview(), cur.loadedSmall(), cur.id(), cur.badgeUpdated(), cur.dataUpdated(), cur.creatorId(), cur.delegatorId(), cur.active(), cur.locked(), cur.drillPathURNsArray(), cur.viewsTotal(), cur.viewsUserCount(), cur.accessUserCount(), cur.favoriteUserCount(), cur.trendingReasonType(), cur.trendingReasonCount(), cur.dateRangeJson(), cur.dateGrainJson(), cur.dateRangeMinMaxJson(), cur.domoAppId(), cur.domoAppUrl(), cur.lastUpdatedLocally(), cur.isPdpEnabled(), cur.errorJson(), cur.datasourceIsSampleData(), cur.datasourceIsFederated(), cur.cardInfo(), cur.mimeType(), cur.notebookJson(), cur.notebookSummaryJson(), cur.dynamicTitle(), cur.dynamicDescription(), cur.dml(), cur.implicitFilters(), null, null, null, null, null, null, null, null, cur.certifiedState(), cur.certificationRequestId(), cur.certificationLastUpdated(), cur.certificationUserId(), cur.certificationProcessName(), cur.certificationProcessType(), cur.certificationAdminCertified(), null, cur.cardId(), cur.userId(), cur.viewed(), cur.access(), cur.favorite(), cur.read(), cur.metadataCardId(), cur.documentId(), cur.historyId(), cur.versionId(), cur.metadataUpdated(), cur.usingSampleData(), cur.metadataTitle(), cur.metadataDescription(), cur.metadataChartType(), cur.metadataFileType(), cur.textHtml(), cur.pollCardId(), cur.pollDataJson(), cur.shareCardId(), cur.sharerId(), cur.sharerDisplayName(), cur.recipientId(), cur.recipientType(), cur.shareMessage(), cur.shareTime(), cur.summaryCardId(), cur.summaryUrn(), cur.summaryNumber(), cur.summaryNumberLabel());
    }

    /**
     * Each call starts a new, empty ContentValues. Builders are not shared, so values put into one
     * never appear in another.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Hands out a copy, so a caller that edits or sorts the returned array cannot change the
     * static PROJECTION seen by later callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Cursor-backed implementation of the view that holds no column values of its own; each
     * accessor consults the cursor at call time. It does not move or close the cursor, so
     * positioning and closing stay the caller's job. Nine values have no column here:
     * certification, datasourcesJson, metadataJson, pollJson, shareRecordJson, owners, pages,
     * exclusions and slicers. Their accessors return null without touching the cursor.
     */
    public static final class CursorProxy implements CardAndFullJoinDataView {
        private final Cursor cursor;
        /**
         * Raw map from column name to boxed column index. It may be shared with other proxies
         * through wrapCursor or buildFromCursor, so entries written here are seen by them too. A
         * column absent from the cursor is stored as -1, so a missing name is resolved only once.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Private, so proxies are created only through wrapCursor and buildFromCursor, which
         * supply the cursor and the cache.
         */
        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cache;
        }

        // Column indices are looked up once per name and kept in the shared cache.
        private int lookupColumnIndexCached(String key) {
            // Using containsKey rather than a null check on get lets a cached -1 count as a hit.
            // For example, suppose viewCount sits at index 8 in the cursor. The first call stores
            // 8 and returns it, and later calls return 8 from the map without asking the cursor.
            if (!mCachedColumnIndexCache.containsKey(key)) {
                // getColumnIndex returns -1 when the cursor has no column of that name. That value
                // is cached, and the accessor then returns null.
                int index = cursor.getColumnIndex(key);
                mCachedColumnIndexCache.put(key, index);
                return index;
            }
            // Unboxes the cached Integer. The raw map accepts any type, so anything other than an
            // Integer stored under a column name by code sharing the cache would raise
            // ClassCastException here.
            return (Integer) mCachedColumnIndexCache.get(key);
        }

        @Override
        @Nullable
        public final Boolean access() {
            final int columnIndex = lookupColumnIndexCached("access");
            // Each condition short-circuits into null before the cursor is read. -1 means the
            // column is absent, and a closed cursor cannot be read. An index at or beyond
            // getColumnCount can come from a cache filled on a wider cursor. A position at or
            // beyond getCount means the cursor has run past its last row. isNull keeps an SQL NULL
            // from turning into 0. The Boolean is getShort(...) != 0, so 0 gives false while 1, 2
            // or -1 all give true.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Integer accessUserCount() {
            final int columnIndex = lookupColumnIndexCached("accessUserCount");
            // Counts are read with getInt and boxed. A NULL cell yields null rather than 0, which
            // lets callers tell an unknown accessUserCount from a real zero.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean active() {
            final int columnIndex = lookupColumnIndexCached("active");
            // Same Boolean rule as access: a stored 0 reads as false and any nonzero short as
            // true. An absent or NULL active column reads as null rather than false.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Integer alertCount() {
            final int columnIndex = lookupColumnIndexCached("alertCount");
            // isNull comes last because it reads the row, and the earlier checks establish that
            // the cursor is open and on a row in range. Moving it first would read from the very
            // cursors those checks exist to skip.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean allowTableDrill() {
            final int columnIndex = lookupColumnIndexCached("allowTableDrill");
            // allowTableDrill follows the nonzero-means-true rule. A value written as Boolean true
            // through ContentValuesBuilder reads back as true here as long as the stored number is
            // nonzero.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final String badgeType() {
            final int columnIndex = lookupColumnIndexCached("badgeType");
            // badgeType is text read with getString. An empty string stored in the column comes
            // back as an empty string, not null, because only a NULL cell or a failed guard
            // produces null.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Long badgeUpdated() {
            final int columnIndex = lookupColumnIndexCached("badgeUpdated");
            // badgeUpdated is read with getLong into a Long, keeping the full 64-bit range. For
            // example, a stored 42 comes back as 42L, while a NULL cell comes back as null rather
            // than 0L.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final String base64ImageMimeType() {
            // Only this accessor guards its read with a try. When fetching the string raises
            // OutOfMemoryError, the catch turns the failure into the same null a missing column
            // gives, so callers see no exception.
            try {
                final int columnIndex = lookupColumnIndexCached("base64ImageMimeType");
                return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
            } catch (OutOfMemoryError e) {
                // Timber.wtf logs at its most severe level with the error attached, so the failure
                // is recorded even though the caller only sees null.
                Timber.wtf(e, "OOM trying to read base64 image");
                // System.gc() only requests a collection before null is returned; the runtime is
                // free to ignore the request.
                System.gc();
                // This null cannot be told apart from a NULL cell, so callers cannot distinguish a
                // failed read from a missing value by the result alone.
                return null;
            }
		}
		@Override
        @Nullable
        public final String cardId() {
            final int columnIndex = lookupColumnIndexCached("cardId");
            // cardId is read as text even when the column holds digits. For SQLite-backed cursors,
            // getString converts a stored integer such as 7 into the string "7".
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String cardInfo() {
            final int columnIndex = lookupColumnIndexCached("cardInfo");
            // No parsing is done here; cardInfo is returned exactly as stored, or null under the
            // usual guards.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Certification certification() {
            // The certification object is not read from the cursor. Its flat parts are exposed
            // instead by certifiedState and the certification* accessors, which is why
            // buildFromCursor passes null for it.
            return null;
		}
		@Override
        @Nullable
        public final Boolean certificationAdminCertified() {
            final int columnIndex = lookupColumnIndexCached("certificationAdminCertified");
            // certificationAdminCertified uses the short-to-Boolean rule. An absent column, as
            // when a query selects only some of the columns, returns null rather than false.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Long certificationLastUpdated() {
            final int columnIndex = lookupColumnIndexCached("certificationLastUpdated");
            // Read with getLong, like the other Long-typed columns (badgeUpdated, dataUpdated,
            // lastUpdatedLocally, shareTime). The boxed result keeps null distinct from 0L.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final String certificationProcessName() {
            final int columnIndex = lookupColumnIndexCached("certificationProcessName");
            // certificationProcessName, certificationProcessType, certificationRequestId and
            // certificationUserId are plain text columns. The proxy reads them independently, so a
            // row can hold some of them and not others.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String certificationProcessType() {
            final int columnIndex = lookupColumnIndexCached("certificationProcessType");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String certificationRequestId() {
            final int columnIndex = lookupColumnIndexCached("certificationRequestId");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String certificationUserId() {
            final int columnIndex = lookupColumnIndexCached("certificationUserId");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String certifiedState() {
            final int columnIndex = lookupColumnIndexCached("certifiedState");
            // certifiedState is also carried under the same key by addFromContentValues and
            // getContentValues, so a value read here can be written back through
            // ContentValuesBuilder.certifiedState unchanged.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String chartType() {
            final int columnIndex = lookupColumnIndexCached("chartType");
            // chartType comes straight from the row. On an Adapter, setChartType can later replace
            // it, but nothing written to an Adapter reaches this cursor.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Integer commentCount() {
            final int columnIndex = lookupColumnIndexCached("commentCount");
            // On SQLite cursors, getInt on a NULL cell would give 0, which is why isNull is
            // checked first; a NULL commentCount therefore reads as null.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final String creatorId() {
            final int columnIndex = lookupColumnIndexCached("creatorId");
            // creatorId and delegatorId are separate text columns; this proxy does not derive
            // either from the other or from userId.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String dataQueryJson() {
            final int columnIndex = lookupColumnIndexCached("dataQueryJson");
            // dataQueryJson holds JSON as text. The proxy returns the raw string and neither
            // parses nor validates it, so malformed JSON surfaces only where something parses it.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Long dataUpdated() {
            final int columnIndex = lookupColumnIndexCached("dataUpdated");
            // dataUpdated comes back as a boxed Long. Comparing two such values with == compares
            // references, so equality checks need equals, or unboxing after a null check.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean datasourceIsFederated() {
            final int columnIndex = lookupColumnIndexCached("datasourceIsFederated");
            // datasourceIsFederated converts the stored short to Boolean. When the query omits the
            // column the result is null, and unboxing that straight into a boolean throws
            // NullPointerException.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Boolean datasourceIsSampleData() {
            final int columnIndex = lookupColumnIndexCached("datasourceIsSampleData");
            // datasourceIsSampleData is a different column from usingSampleData further down. Each
            // is read on its own with the nonzero-means-true rule.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final String datasourcesJson() {
            // No datasourcesJson column is selected, so the proxy answers null without consulting
            // the cursor. An Adapter filled by Gson or a Builder may carry a value, but
            // buildFromCursor passes null for it.
            return null;
		}
		@Override
        @Nullable
        public final String dateGrainJson() {
            final int columnIndex = lookupColumnIndexCached("dateGrainJson");
            // dateGrainJson, dateRangeJson and dateRangeMinMaxJson are three separate JSON text
            // columns returned unparsed. The proxy makes no check that they agree with one
            // another.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String dateRangeJson() {
            final int columnIndex = lookupColumnIndexCached("dateRangeJson");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String dateRangeMinMaxJson() {
            final int columnIndex = lookupColumnIndexCached("dateRangeMinMaxJson");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String delegatorId() {
            final int columnIndex = lookupColumnIndexCached("delegatorId");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}

        @Nullable
        @Override
        public final String recipientType() {
            final int columnIndex = lookupColumnIndexCached("recipientType");
            // From here on, the same guards are split in two. The first three checks (absent
            // column, closed cursor, index beyond the column count) return early, and the
            // remaining two are tested in the return statement. For any input, the outcome equals
            // the single-expression form used above.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // A position at or past getCount, or an SQL NULL, still gives null; otherwise the
            // stored text is returned. On a two-row cursor at position 1, 1 < 2 passes, so that
            // row's recipientType string is returned.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String query() {
            final int columnIndex = lookupColumnIndexCached("query");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // An absent query column returns null at the early exit; otherwise the row and NULL
            // checks decide. The name query is only the column key here; nothing is executed.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String historyId() {
            final int columnIndex = lookupColumnIndexCached("historyId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String documentId() {
            final int columnIndex = lookupColumnIndexCached("documentId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dml() {
            final int columnIndex = lookupColumnIndexCached("dml");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // dml is read as plain text. The name is used only as the column key, and nothing here
            // interprets the value.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataCardId() {
            final int columnIndex = lookupColumnIndexCached("metadataCardId");
            // The metadata* columns (metadataCardId, metadataTitle, metadataDescription,
            // metadataUpdated, metadataChartType, metadataFileType) are plain columns, each read
            // on its own. They are separate from metadataJson, which the proxy does not read.
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataTitle() {
            final int columnIndex = lookupColumnIndexCached("metadataTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // metadataTitle is a separate column from title. The proxy returns each as stored and
            // does not prefer one over the other when one is null.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataDescription() {
            final int columnIndex = lookupColumnIndexCached("metadataDescription");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataUpdated() {
            final int columnIndex = lookupColumnIndexCached("metadataUpdated");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // metadataUpdated is text, unlike the Long-typed update columns, so it is read with
            // getString. On Adapter the same value arrives from JSON under the key "updated",
            // while its column name is metadataUpdated.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataChartType() {
            final int columnIndex = lookupColumnIndexCached("metadataChartType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // metadataChartType is independent of chartType; setChartType on Adapter changes only
            // chartType.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String domoAppId() {
            final int columnIndex = lookupColumnIndexCached("domoAppId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // domoAppId and domoAppUrl are separate text columns; one may be present without the
            // other.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String domoAppUrl() {
            final int columnIndex = lookupColumnIndexCached("domoAppUrl");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataFileType() {
            final int columnIndex = lookupColumnIndexCached("metadataFileType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // The column is metadataFileType, while Adapter receives the same value from JSON
            // under "fileType". Only the column name matters to this lookup.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String previewUrl() {
            final int columnIndex = lookupColumnIndexCached("previewUrl");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Owner[] owners() {
            // Owners are not stored as a column, so the proxy returns null. An Adapter made by
            // buildFromCursor, or by copying a proxy, also has null owners.
            return null;
        }

        @Nullable
        @Override
        public final PageTitle[] pages() {
            // Like owners, pages has no column; only an Adapter filled from JSON or a Builder can
            // carry them.
            return null;
        }

        @Nullable
        @Override
        public final PageCardExclusion exclusions() {
            // exclusions has no column either, so only an Adapter can hold a non-null value.
            return null;
        }

        @Nullable
        @Override
        public final String htmlPath() {
            final int columnIndex = lookupColumnIndexCached("htmlPath");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String mimeType() {
            final int columnIndex = lookupColumnIndexCached("mimeType");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // mimeType is a column of its own. base64ImageMimeType is a different column, and it
            // is the only one read under an OutOfMemoryError guard.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean loadedLargePreview() {
            final int columnIndex = lookupColumnIndexCached("loadedLargePreview");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // The four loaded flags (loaded, loadedSmall, loadedLarge, loadedLargePreview) are
            // separate columns read with the same rule. A row can therefore hold any mix of true,
            // false and null among them.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loadedSmall() {
            final int columnIndex = lookupColumnIndexCached("loadedSmall");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loadedLarge() {
            final int columnIndex = lookupColumnIndexCached("loadedLarge");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean loaded() {
            final int columnIndex = lookupColumnIndexCached("loaded");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String error() {
            final int columnIndex = lookupColumnIndexCached("error");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // error and errorJson are distinct text columns; one can be null while the other is
            // set.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String errorJson() {
            final int columnIndex = lookupColumnIndexCached("errorJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String metadataJson() {
            // No metadataJson column is selected. Null here does not mean the row lacks metadata,
            // whose flat columns are read by the metadata* accessors.
            return null;
        }

        @Nullable
        @Override
        public final String pollDataJson() {
            final int columnIndex = lookupColumnIndexCached("pollDataJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // pollDataJson is a real column read as text; pollJson, by contrast, has no column and
            // returns null.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String notebookJson() {
            final int columnIndex = lookupColumnIndexCached("notebookJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // notebookJson and notebookSummaryJson are separate text columns, both returned
            // unparsed.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pollJson() {
            // pollJson exists only on Adapters filled from JSON, a Builder or copy from another
            // Adapter.
            return null;
        }

        @Nullable
        @Override
        public final String shareRecordJson() {
            // Share details come from flat columns: shareCardId, sharerId, sharerDisplayName,
            // recipientId, recipientType, shareMessage and shareTime. The shareRecordJson text is
            // not read here.
            return null;
        }

        @Nullable
        @Override
        public final String id() {
            final int columnIndex = lookupColumnIndexCached("id");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // id is read from the column named "id". On Adapter, getId() returns the same field as
            // id().
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String description() {
            final int columnIndex = lookupColumnIndexCached("description");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dynamicTitle() {
            final int columnIndex = lookupColumnIndexCached("dynamicTitle");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // dynamicTitle sits beside title and is read from its own column; neither accessor
            // falls back to the other when null.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String dynamicDescription() {
            final int columnIndex = lookupColumnIndexCached("dynamicDescription");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean favorite() {
            final int columnIndex = lookupColumnIndexCached("favorite");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // favorite is the per-row flag, separate from favoriteUserCount; one can be null while
            // the other has a value.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Integer favoriteUserCount() {
            final int columnIndex = lookupColumnIndexCached("favoriteUserCount");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final String implicitFilters() {
            final int columnIndex = lookupColumnIndexCached("implicitFilters");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String shareMessage() {
            final int columnIndex = lookupColumnIndexCached("shareMessage");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // The column is shareMessage, but Adapter's JSON key for the same field is "message".
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String shareCardId() {
            final int columnIndex = lookupColumnIndexCached("shareCardId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // shareCardId is its own column, alongside cardId, pollCardId, summaryCardId and
            // metadataCardId. The proxy does not check that they name the same card.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String sharerDisplayName() {
            final int columnIndex = lookupColumnIndexCached("sharerDisplayName");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String recipientId() {
            final int columnIndex = lookupColumnIndexCached("recipientId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Long shareTime() {
            final int columnIndex = lookupColumnIndexCached("shareTime");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // shareTime is read with getLong. For a row whose shareTime cell is NULL, the result
            // is null rather than 0L.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean read() {
            final int columnIndex = lookupColumnIndexCached("read");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // read is a column named "read", returned as a Boolean under the nonzero rule. The
            // name is only a column key and has nothing to do with reading the cursor.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String groupOwnerIds() {
            final int columnIndex = lookupColumnIndexCached("groupOwnerIds");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // groupOwnerIds and userOwnerIds are returned as stored text, and any list they hold
            // is not split here. The owners array is a separate value with no column.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Integer problemCount() {
            final int columnIndex = lookupColumnIndexCached("problemCount");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean locked() {
            final int columnIndex = lookupColumnIndexCached("locked");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final String drillPathURNsArray() {
            final int columnIndex = lookupColumnIndexCached("drillPathURNsArray");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // Despite the name, this returns one String, the column's stored text; no array is
            // built here.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final Boolean isCurrentUserOwner() {
            final int columnIndex = lookupColumnIndexCached("isCurrentUserOwner");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean hasAccess() {
            final int columnIndex = lookupColumnIndexCached("hasAccess");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            // hasAccess and access are separate columns with the same conversion; one being true
            // says nothing about the other.
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Boolean isPdpEnabled() {
            final int columnIndex = lookupColumnIndexCached("isPdpEnabled");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Nullable
        @Override
        public final Long lastUpdatedLocally() {
            final int columnIndex = lookupColumnIndexCached("lastUpdatedLocally");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
        }

        @Nullable
        @Override
        public final String notebookSummaryJson() {
            final int columnIndex = lookupColumnIndexCached("notebookSummaryJson");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String pollCardId() {
            final int columnIndex = lookupColumnIndexCached("pollCardId");
            if (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount()) {
                return null;
            }
            return cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Nullable
        @Override
        public final String urn() {
            // The last group uses a local named index and one parenthesized expression, but the
            // checks and their order match the accessors above.
            int index = lookupColumnIndexCached("urn");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String type() {
            int index = lookupColumnIndexCached("type");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String title() {
            int index = lookupColumnIndexCached("title");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String userOwnerIds() {
            int index = lookupColumnIndexCached("userOwnerIds");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final Boolean usingSampleData() {
            int index = lookupColumnIndexCached("usingSampleData");
            // The parentheses around the comparison only affect layout; the result is the same
            // nonzero-means-true Boolean.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null :
                    (cursor.getShort(index) != 0);
        }

        @Nullable
        @Override
        public final String textHtml() {
            int index = lookupColumnIndexCached("textHtml");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String summaryCardId() {
            int index = lookupColumnIndexCached("summaryCardId");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String summaryUrn() {
            int index = lookupColumnIndexCached("summaryUrn");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String summaryNumber() {
            int index = lookupColumnIndexCached("summaryNumber");
            // summaryNumber is text read with getString, and nothing here converts it to a number.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String summaryNumberLabel() {
            int index = lookupColumnIndexCached("summaryNumberLabel");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String userId() {
            int index = lookupColumnIndexCached("userId");
            // userId is read from the row like any other column; the proxy does not compare it
            // with anything.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String versionId() {
            int index = lookupColumnIndexCached("versionId");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final Integer viewCount() {
            int index = lookupColumnIndexCached("viewCount");
            // viewCount, viewsTotal and viewsUserCount are three separate integer columns; none is
            // computed from another here.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final Integer viewsTotal() {
            int index = lookupColumnIndexCached("viewsTotal");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final Integer viewsUserCount() {
            int index = lookupColumnIndexCached("viewsUserCount");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final Boolean viewed() {
            int index = lookupColumnIndexCached("viewed");
            // viewed follows the nonzero rule. A NULL viewed cell gives null, so a caller that
            // wants null to mean false must apply that itself.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null :
                    (cursor.getShort(index) != 0);
        }

        @Nullable
        @Override
        public final String sharerId() {
            int index = lookupColumnIndexCached("sharerId");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final String size() {
            int index = lookupColumnIndexCached("size");
            // size is text, not a number, so it is read with getString and returned unchanged.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final Integer trendingReasonCount() {
            int index = lookupColumnIndexCached("trendingReasonCount");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final String trendingReasonType() {
            int index = lookupColumnIndexCached("trendingReasonType");
            // trendingReasonType is text and trendingReasonCount is an Integer. Both come from
            // separate columns, with no check that they are set together.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        // Slicers are not read from the cursor
        @Nullable
        @Override
        public final SlicerRecord.Adapter[] slicers() {
            return null;
        }
	}

    public static final class Adapter extends ResponseAdapter implements CardAndFullJoinDataView {
        @SerializedName("urn") private String urn;
        @SerializedName("type") private String type;
        @SerializedName("chartType") private String chartType;
        @SerializedName("title") private String title;
        @SerializedName("description") private String description;
        @SerializedName("userOwnerIds") private String userOwnerIds;
        @SerializedName("groupOwnerIds") private String groupOwnerIds;
        @SerializedName("isCurrentUserOwner") private Boolean isCurrentUserOwner;
        @SerializedName("viewCount") private Integer viewCount;
        @SerializedName("commentCount") private Integer commentCount;
        @SerializedName("alertCount") private Integer alertCount;
        @SerializedName("problemCount") private Integer problemCount;
        @SerializedName("hasAccess") private Boolean hasAccess;
        @SerializedName("size") private String size;
        @SerializedName("htmlPath") private String htmlPath;
        @SerializedName("error") private String error;
        @SerializedName("query") private String query;
        @SerializedName("dataQueryJson") private String dataQueryJson;
        @SerializedName("previewUrl") private String previewUrl;
        @SerializedName("badgeType") private String badgeType;
        @SerializedName("base64ImageMimeType") private String base64ImageMimeType;
        @SerializedName("allowTableDrill") private Boolean allowTableDrill;
        @SerializedName("loaded") private Boolean loaded;
        @SerializedName("loadedLarge") private Boolean loadedLarge;
        @SerializedName("loadedLargePreview") private Boolean loadedLargePreview;
        @SerializedName("loadedSmall") private Boolean loadedSmall;
        @SerializedName("id") private String id;
        @SerializedName("badgeUpdated") private Long badgeUpdated;
        @SerializedName("dataUpdated") private Long dataUpdated;
        @SerializedName("creatorId") private String creatorId;
        @SerializedName("delegatorId") private String delegatorId;
        @SerializedName("active") private Boolean active;
        @SerializedName("locked") private Boolean locked;
        @SerializedName("drillPathURNsArray") private String drillPathURNsArray;
        @SerializedName("viewsTotal") private Integer viewsTotal;
        @SerializedName("viewsUserCount") private Integer viewsUserCount;
        @SerializedName("accessUserCount") private Integer accessUserCount;
        @SerializedName("favoriteUserCount") private Integer favoriteUserCount;
        @SerializedName("trendingReasonType") private String trendingReasonType;
        @SerializedName("trendingReasonCount") private Integer trendingReasonCount;
        @SerializedName("dateRangeJson") private String dateRangeJson;
        @SerializedName("dateGrainJson") private String dateGrainJson;
        @SerializedName("dateRangeMinMaxJson") private String dateRangeMinMaxJson;
        @SerializedName("domoAppId") private String domoAppId;
        @SerializedName("domoAppUrl") private String domoAppUrl;
        @SerializedName("lastUpdatedLocally") private Long lastUpdatedLocally;
        @SerializedName("isPdpEnabled") private Boolean isPdpEnabled;
        @SerializedName("errorJson") private String errorJson;
        @SerializedName("datasourceIsSampleData") private Boolean datasourceIsSampleData;
        @SerializedName("datasourceIsFederated") private Boolean datasourceIsFederated;
        @SerializedName("cardInfo") private String cardInfo;
        @SerializedName("mimeType") private String mimeType;
        @SerializedName("notebookJson") private String notebookJson;
        @SerializedName("notebookSummaryJson") private String notebookSummaryJson;
        @SerializedName("dynamicTitle") private String dynamicTitle;
        @SerializedName("dynamicDescription") private String dynamicDescription;
        @SerializedName("dml") private String dml;
        @SerializedName("implicitFilters") private String implicitFilters;
        /**
         * These four JSON strings, the slicers, pages and owners arrays, exclusions and
         * certification exist only on Adapter. buildFromCursor passes null for them, and neither
         * getContentValues nor addFromContentValues touches them.
         */
        @SerializedName("datasourcesJson") private String datasourcesJson;
        @SerializedName("shareRecordJson") private String shareRecordJson;
        @SerializedName("metadataJson") private String metadataJson;
        @SerializedName("pollJson") private String pollJson;
        /**
         * Arrays are kept by reference; neither the constructors nor the getters copy them.
         * Changes made to an array after building are therefore visible through the Adapter.
         */
        @SerializedName("slicers") private SlicerRecord.Adapter[] slicers;
        @SerializedName("pages") private PageTitle[] pages;
        @SerializedName("owners") private Owner[] owners;
        @SerializedName("exclusions") private PageCardExclusion exclusions;
        @SerializedName("certifiedState") private String certifiedState;
        @SerializedName("certificationRequestId") private String certificationRequestId;
        @SerializedName("certificationLastUpdated") private Long certificationLastUpdated;
        @SerializedName("certificationUserId") private String certificationUserId;
        @SerializedName("certificationProcessName") private String certificationProcessName;
        @SerializedName("certificationProcessType") private String certificationProcessType;
        @SerializedName("certificationAdminCertified") private Boolean certificationAdminCertified;
        /**
         * The nested certification object and the flat certification* fields above are held
         * independently; setting one does not fill in the others.
         */
        @SerializedName("certification") private Certification certification;
        @SerializedName("cardId") private String cardId;
        @SerializedName("userId") private String userId;
        @SerializedName("viewed") private Boolean viewed;
        @SerializedName("access") private Boolean access;
        @SerializedName("favorite") private Boolean favorite;
        @SerializedName("read") private Boolean read;
        @SerializedName("metadataCardId") private String metadataCardId;
        @SerializedName("documentId") private String documentId;
        @SerializedName("historyId") private String historyId;
        @SerializedName("versionId") private String versionId;
        /**
         * The JSON key "updated" maps to this field, while ContentValues and the cursor use the
         * key metadataUpdated.
         */
        @SerializedName("updated") private String metadataUpdated;
        @SerializedName("usingSampleData") private Boolean usingSampleData;
        @SerializedName("metadataTitle") private String metadataTitle;
        @SerializedName("metadataDescription") private String metadataDescription;
        @SerializedName("metadataChartType") private String metadataChartType;
        /**
         * The JSON key "fileType" feeds metadataFileType, whose column and ContentValues key is
         * metadataFileType.
         */
        @SerializedName("fileType") private String metadataFileType;
        @SerializedName("textHtml") private String textHtml;
        @SerializedName("pollCardId") private String pollCardId;
        @SerializedName("pollDataJson") private String pollDataJson;
        @SerializedName("shareCardId") private String shareCardId;
        @SerializedName("sharerId") private String sharerId;
        @SerializedName("sharerDisplayName") private String sharerDisplayName;
        @SerializedName("recipientId") private String recipientId;
        @SerializedName("recipientType") private String recipientType;
        /**
         * The JSON key "message" feeds shareMessage, while ContentValues and the cursor use
         * shareMessage.
         */
        @SerializedName("message") private String shareMessage;
        @SerializedName("shareTime") private Long shareTime;
        @SerializedName("summaryCardId") private String summaryCardId;
        @SerializedName("summaryUrn") private String summaryUrn;
        @SerializedName("summaryNumber") private String summaryNumber;
        @SerializedName("summaryNumberLabel") private String summaryNumberLabel;

        /**
         * No-argument constructor that leaves every field null. It lets JSON deserialization
         * create an instance before filling fields, and lets addFromContentValues start from
         * empty.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Full constructor taking one argument per field, in field order. It is private; the
         * public overload with a trailing int forwards to it. Values are assigned without
         * validation, so a null for any field is accepted.
         */
        private Adapter(String urn, String type, String chartType, String title, String description,
                String userOwnerIds, String groupOwnerIds, Boolean isCurrentUserOwner, Integer viewCount,
                Integer commentCount, Integer alertCount, Integer problemCount, Boolean hasAccess, String size,
                String htmlPath, String error, String query, String dataQueryJson, String previewUrl, String badgeType,
                String base64ImageMimeType, Boolean allowTableDrill, Boolean loaded, Boolean loadedLarge,
                Boolean loadedLargePreview, Boolean loadedSmall, String id, Long badgeUpdated, Long dataUpdated,
                String creatorId, String delegatorId, Boolean active, Boolean locked, String drillPathURNsArray,
                Integer viewsTotal, Integer viewsUserCount, Integer accessUserCount, Integer favoriteUserCount,
                String trendingReasonType, Integer trendingReasonCount, String dateRangeJson, String dateGrainJson,
                String dateRangeMinMaxJson, String domoAppId, String domoAppUrl, Long lastUpdatedLocally,
                Boolean isPdpEnabled, String errorJson, Boolean datasourceIsSampleData, Boolean datasourceIsFederated,
                String cardInfo, String mimeType, String notebookJson, String notebookSummaryJson, String dynamicTitle,
                String dynamicDescription, String dml, String implicitFilters, String datasourcesJson,
                String shareRecordJson, String metadataJson, String pollJson, SlicerRecord.Adapter[] slicers,
                PageTitle[] pages, Owner[] owners, PageCardExclusion exclusions, String certifiedState,
                String certificationRequestId, Long certificationLastUpdated, String certificationUserId,
                String certificationProcessName, String certificationProcessType, Boolean certificationAdminCertified,
                Certification certification, String cardId, String userId, Boolean viewed, Boolean access,
                Boolean favorite, Boolean read, String metadataCardId, String documentId, String historyId,
                String versionId, String metadataUpdated, Boolean usingSampleData, String metadataTitle,
                String metadataDescription, String metadataChartType, String metadataFileType, String textHtml,
                String pollCardId, String pollDataJson, String shareCardId, String sharerId, String sharerDisplayName,
                String recipientId, String recipientType, String shareMessage, Long shareTime, String summaryCardId,
                String summaryUrn, String summaryNumber, String summaryNumberLabel) {
            // super(0) runs first, as Java requires; the field assignments after it do not depend
            // on one another's order.
            super(0);
            this.urn = urn;
            this.type = type;
            this.chartType = chartType;
            this.title = title;
            this.description = description;
            this.userOwnerIds = userOwnerIds;
            this.groupOwnerIds = groupOwnerIds;
            this.isCurrentUserOwner = isCurrentUserOwner;
            this.viewCount = viewCount;
            this.commentCount = commentCount;
            this.alertCount = alertCount;
            this.problemCount = problemCount;
            this.hasAccess = hasAccess;
            this.size = size;
            this.htmlPath = htmlPath;
            this.error = error;
            this.query = query;
            this.dataQueryJson = dataQueryJson;
            this.previewUrl = previewUrl;
            this.badgeType = badgeType;
            this.base64ImageMimeType = base64ImageMimeType;
            this.allowTableDrill = allowTableDrill;
            this.loaded = loaded;
            this.loadedLarge = loadedLarge;
            this.loadedLargePreview = loadedLargePreview;
            this.loadedSmall = loadedSmall;
            this.id = id;
            this.badgeUpdated = badgeUpdated;
            this.dataUpdated = dataUpdated;
            this.creatorId = creatorId;
            this.delegatorId = delegatorId;
            this.active = active;
            this.locked = locked;
            this.drillPathURNsArray = drillPathURNsArray;
            this.viewsTotal = viewsTotal;
            this.viewsUserCount = viewsUserCount;
            this.accessUserCount = accessUserCount;
            this.favoriteUserCount = favoriteUserCount;
            this.trendingReasonType = trendingReasonType;
            this.trendingReasonCount = trendingReasonCount;
            this.dateRangeJson = dateRangeJson;
            this.dateGrainJson = dateGrainJson;
            this.dateRangeMinMaxJson = dateRangeMinMaxJson;
            this.domoAppId = domoAppId;
            this.domoAppUrl = domoAppUrl;
            this.lastUpdatedLocally = lastUpdatedLocally;
            this.isPdpEnabled = isPdpEnabled;
            this.errorJson = errorJson;
            this.datasourceIsSampleData = datasourceIsSampleData;
            this.datasourceIsFederated = datasourceIsFederated;
            this.cardInfo = cardInfo;
            this.mimeType = mimeType;
            this.notebookJson = notebookJson;
            this.notebookSummaryJson = notebookSummaryJson;
            this.dynamicTitle = dynamicTitle;
            this.dynamicDescription = dynamicDescription;
            this.dml = dml;
            this.implicitFilters = implicitFilters;
            this.datasourcesJson = datasourcesJson;
            this.shareRecordJson = shareRecordJson;
            this.metadataJson = metadataJson;
            this.pollJson = pollJson;
            this.slicers = slicers;
            this.pages = pages;
            this.owners = owners;
            this.exclusions = exclusions;
            this.certifiedState = certifiedState;
            this.certificationRequestId = certificationRequestId;
            this.certificationLastUpdated = certificationLastUpdated;
            this.certificationUserId = certificationUserId;
            this.certificationProcessName = certificationProcessName;
            this.certificationProcessType = certificationProcessType;
            this.certificationAdminCertified = certificationAdminCertified;
            this.certification = certification;
            this.cardId = cardId;
            this.userId = userId;
            this.viewed = viewed;
            this.access = access;
            this.favorite = favorite;
            this.read = read;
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
            this.pollCardId = pollCardId;
            this.pollDataJson = pollDataJson;
            this.shareCardId = shareCardId;
            this.sharerId = sharerId;
            this.sharerDisplayName = sharerDisplayName;
            this.recipientId = recipientId;
            this.recipientType = recipientType;
            this.shareMessage = shareMessage;
            this.shareTime = shareTime;
            this.summaryCardId = summaryCardId;
            this.summaryUrn = summaryUrn;
            this.summaryNumber = summaryNumber;
            this.summaryNumberLabel = summaryNumberLabel;
        }

        // The trailing int only distinguishes this overload; all values go to the full constructor.
        public Adapter(String urn, String type, String chartType, String title, String description,
                String userOwnerIds, String groupOwnerIds, Boolean isCurrentUserOwner, Integer viewCount,
                Integer commentCount, Integer alertCount, Integer problemCount, Boolean hasAccess, String size,
                String htmlPath, String error, String query, String dataQueryJson, String previewUrl,
                String badgeType, String base64ImageMimeType, Boolean allowTableDrill, Boolean loaded,
                Boolean loadedLarge, Boolean loadedLargePreview, Boolean loadedSmall, String id, Long badgeUpdated,
                Long dataUpdated, String creatorId, String delegatorId, Boolean active, Boolean locked,
                String drillPathURNsArray, Integer viewsTotal, Integer viewsUserCount, Integer accessUserCount,
                Integer favoriteUserCount, String trendingReasonType, Integer trendingReasonCount,
                String dateRangeJson, String dateGrainJson, String dateRangeMinMaxJson, String domoAppId,
                String domoAppUrl, Long lastUpdatedLocally, Boolean isPdpEnabled, String errorJson,
                Boolean datasourceIsSampleData, Boolean datasourceIsFederated, String cardInfo, String mimeType,
                String notebookJson, String notebookSummaryJson, String dynamicTitle, String dynamicDescription,
                String dml, String implicitFilters, String datasourcesJson, String shareRecordJson,
                String metadataJson, String pollJson, SlicerRecord.Adapter[] slicers, PageTitle[] pages,
                Owner[] owners, PageCardExclusion exclusions, String certifiedState, String certificationRequestId,
                Long certificationLastUpdated, String certificationUserId, String certificationProcessName,
                String certificationProcessType, Boolean certificationAdminCertified, Certification certification,
                String cardId, String userId, Boolean viewed, Boolean access, Boolean favorite, Boolean read,
                String metadataCardId, String documentId, String historyId, String versionId,
                String metadataUpdated, Boolean usingSampleData, String metadataTitle, String metadataDescription,
                String metadataChartType, String metadataFileType, String textHtml, String pollCardId,
                String pollDataJson, String shareCardId, String sharerId, String sharerDisplayName,
                String recipientId, String recipientType, String shareMessage, Long shareTime,
                String summaryCardId, String summaryUrn, String summaryNumber, String summaryNumberLabel,
                int marker) {
            // Forwards every argument unchanged to the private constructor and drops the marker,
            // so build() passing 0 and any other int give identical Adapters.
            this(urn, type, chartType, title, description, userOwnerIds, groupOwnerIds, isCurrentUserOwner,
                    viewCount, commentCount, alertCount, problemCount, hasAccess, size, htmlPath, error, query,
                    dataQueryJson, previewUrl, badgeType, base64ImageMimeType, allowTableDrill, loaded, loadedLarge,
                    loadedLargePreview, loadedSmall, id, badgeUpdated, dataUpdated, creatorId, delegatorId, active,
                    locked, drillPathURNsArray, viewsTotal, viewsUserCount, accessUserCount, favoriteUserCount,
                    trendingReasonType, trendingReasonCount, dateRangeJson, dateGrainJson, dateRangeMinMaxJson,
                    domoAppId, domoAppUrl, lastUpdatedLocally, isPdpEnabled, errorJson, datasourceIsSampleData,
                    datasourceIsFederated, cardInfo, mimeType, notebookJson, notebookSummaryJson, dynamicTitle,
                    dynamicDescription, dml, implicitFilters, datasourcesJson, shareRecordJson, metadataJson,
                    pollJson, slicers, pages, owners, exclusions, certifiedState, certificationRequestId,
                    certificationLastUpdated, certificationUserId, certificationProcessName,
                    certificationProcessType, certificationAdminCertified, certification, cardId, userId, viewed,
                    access, favorite, read, metadataCardId, documentId, historyId, versionId, metadataUpdated,
                    usingSampleData, metadataTitle, metadataDescription, metadataChartType, metadataFileType,
                    textHtml, pollCardId, pollDataJson, shareCardId, sharerId, sharerDisplayName, recipientId,
                    recipientType, shareMessage, shareTime, summaryCardId, summaryUrn, summaryNumber,
                    summaryNumberLabel);
        }

        /**
         * Returns an empty Builder whose fields all start null. Building it at once gives the same
         * contents as the no-argument constructor.
         */
        public static Builder builder() {
            return new Builder(0);
        }

        /**
         * Reads the given view's accessors one by one and rebuilds the values through a Builder,
         * so the result no longer depends on the source. Copying a CursorProxy snapshots the row
         * the cursor is on at that moment, with the non-column values left null. Arrays,
         * exclusions and certification are passed over by reference, not cloned.
         */
        public static Adapter copy(CardAndFullJoinDataView cardAndFullJoinDataView) {
            // Builder(0) ignores its argument. The chain below must name each field once; a field
            // left out would stay null in the copy.
            return new Builder(0)
                .urn(cardAndFullJoinDataView.urn())
                .type(cardAndFullJoinDataView.type())
                .chartType(cardAndFullJoinDataView.chartType())
                .title(cardAndFullJoinDataView.title())
                .description(cardAndFullJoinDataView.description())
                .userOwnerIds(cardAndFullJoinDataView.userOwnerIds())
                .groupOwnerIds(cardAndFullJoinDataView.groupOwnerIds())
                .isCurrentUserOwner(cardAndFullJoinDataView.isCurrentUserOwner())
                .viewCount(cardAndFullJoinDataView.viewCount())
                .commentCount(cardAndFullJoinDataView.commentCount())
                .alertCount(cardAndFullJoinDataView.alertCount())
                .problemCount(cardAndFullJoinDataView.problemCount())
                .hasAccess(cardAndFullJoinDataView.hasAccess())
                .size(cardAndFullJoinDataView.size())
                .htmlPath(cardAndFullJoinDataView.htmlPath())
                .error(cardAndFullJoinDataView.error())
                .query(cardAndFullJoinDataView.query())
                .dataQueryJson(cardAndFullJoinDataView.dataQueryJson())
                .previewUrl(cardAndFullJoinDataView.previewUrl())
                .badgeType(cardAndFullJoinDataView.badgeType())
                .base64ImageMimeType(cardAndFullJoinDataView.base64ImageMimeType())
                .allowTableDrill(cardAndFullJoinDataView.allowTableDrill())
                .loaded(cardAndFullJoinDataView.loaded())
                .loadedLarge(cardAndFullJoinDataView.loadedLarge())
                .loadedLargePreview(cardAndFullJoinDataView.loadedLargePreview())
                .loadedSmall(cardAndFullJoinDataView.loadedSmall())
                .id(cardAndFullJoinDataView.id())
                .badgeUpdated(cardAndFullJoinDataView.badgeUpdated())
                .dataUpdated(cardAndFullJoinDataView.dataUpdated())
                .creatorId(cardAndFullJoinDataView.creatorId())
                .delegatorId(cardAndFullJoinDataView.delegatorId())
                .active(cardAndFullJoinDataView.active())
                .locked(cardAndFullJoinDataView.locked())
                .drillPathURNsArray(cardAndFullJoinDataView.drillPathURNsArray())
                .viewsTotal(cardAndFullJoinDataView.viewsTotal())
                .viewsUserCount(cardAndFullJoinDataView.viewsUserCount())
                .accessUserCount(cardAndFullJoinDataView.accessUserCount())
                .favoriteUserCount(cardAndFullJoinDataView.favoriteUserCount())
                .trendingReasonType(cardAndFullJoinDataView.trendingReasonType())
                .trendingReasonCount(cardAndFullJoinDataView.trendingReasonCount())
                .dateRangeJson(cardAndFullJoinDataView.dateRangeJson())
                .dateGrainJson(cardAndFullJoinDataView.dateGrainJson())
                .dateRangeMinMaxJson(cardAndFullJoinDataView.dateRangeMinMaxJson())
                .domoAppId(cardAndFullJoinDataView.domoAppId())
                .domoAppUrl(cardAndFullJoinDataView.domoAppUrl())
                .lastUpdatedLocally(cardAndFullJoinDataView.lastUpdatedLocally())
                .isPdpEnabled(cardAndFullJoinDataView.isPdpEnabled())
                .errorJson(cardAndFullJoinDataView.errorJson())
                .datasourceIsSampleData(cardAndFullJoinDataView.datasourceIsSampleData())
                .datasourceIsFederated(cardAndFullJoinDataView.datasourceIsFederated())
                .cardInfo(cardAndFullJoinDataView.cardInfo())
                .mimeType(cardAndFullJoinDataView.mimeType())
                .notebookJson(cardAndFullJoinDataView.notebookJson())
                .notebookSummaryJson(cardAndFullJoinDataView.notebookSummaryJson())
                .dynamicTitle(cardAndFullJoinDataView.dynamicTitle())
                .dynamicDescription(cardAndFullJoinDataView.dynamicDescription())
                .dml(cardAndFullJoinDataView.dml())
                .implicitFilters(cardAndFullJoinDataView.implicitFilters())
                .datasourcesJson(cardAndFullJoinDataView.datasourcesJson())
                .shareRecordJson(cardAndFullJoinDataView.shareRecordJson())
                .metadataJson(cardAndFullJoinDataView.metadataJson())
                .pollJson(cardAndFullJoinDataView.pollJson())
                .slicers(cardAndFullJoinDataView.slicers())
                .pages(cardAndFullJoinDataView.pages())
                .owners(cardAndFullJoinDataView.owners())
                .exclusions(cardAndFullJoinDataView.exclusions())
                .certifiedState(cardAndFullJoinDataView.certifiedState())
                .certificationRequestId(cardAndFullJoinDataView.certificationRequestId())
                .certificationLastUpdated(cardAndFullJoinDataView.certificationLastUpdated())
                .certificationUserId(cardAndFullJoinDataView.certificationUserId())
                .certificationProcessName(cardAndFullJoinDataView.certificationProcessName())
                .certificationProcessType(cardAndFullJoinDataView.certificationProcessType())
                .certificationAdminCertified(cardAndFullJoinDataView.certificationAdminCertified())
                .certification(cardAndFullJoinDataView.certification())
                .cardId(cardAndFullJoinDataView.cardId())
                .userId(cardAndFullJoinDataView.userId())
                .viewed(cardAndFullJoinDataView.viewed())
                .access(cardAndFullJoinDataView.access())
                .favorite(cardAndFullJoinDataView.favorite())
                .read(cardAndFullJoinDataView.read())
                .metadataCardId(cardAndFullJoinDataView.metadataCardId())
                .documentId(cardAndFullJoinDataView.documentId())
                .historyId(cardAndFullJoinDataView.historyId())
                .versionId(cardAndFullJoinDataView.versionId())
                .metadataUpdated(cardAndFullJoinDataView.metadataUpdated())
                .usingSampleData(cardAndFullJoinDataView.usingSampleData())
                .metadataTitle(cardAndFullJoinDataView.metadataTitle())
                .metadataDescription(cardAndFullJoinDataView.metadataDescription())
                .metadataChartType(cardAndFullJoinDataView.metadataChartType())
                .metadataFileType(cardAndFullJoinDataView.metadataFileType())
                .textHtml(cardAndFullJoinDataView.textHtml())
                .pollCardId(cardAndFullJoinDataView.pollCardId())
                .pollDataJson(cardAndFullJoinDataView.pollDataJson())
                .shareCardId(cardAndFullJoinDataView.shareCardId())
                .sharerId(cardAndFullJoinDataView.sharerId())
                .sharerDisplayName(cardAndFullJoinDataView.sharerDisplayName())
                .recipientId(cardAndFullJoinDataView.recipientId())
                .recipientType(cardAndFullJoinDataView.recipientType())
                .shareMessage(cardAndFullJoinDataView.shareMessage())
                .shareTime(cardAndFullJoinDataView.shareTime())
                .summaryCardId(cardAndFullJoinDataView.summaryCardId())
                .summaryUrn(cardAndFullJoinDataView.summaryUrn())
                .summaryNumber(cardAndFullJoinDataView.summaryNumber())
                .summaryNumberLabel(cardAndFullJoinDataView.summaryNumberLabel())
                .build();
        }

        /**
         * Getters return the field directly, with no cursor checks as in CursorProxy. The value is
         * whatever the constructor, JSON or addFromContentValues last stored.
         */
        @Nullable
        @Override
        public final Boolean access() {
            return access;
        }

        @Nullable
        @Override
        public final Integer accessUserCount() {
            return accessUserCount;
        }

        @Nullable
        @Override
        public final Boolean active() {
            return active;
        }

        /**
         * Merges values from a ContentValues into this object. Only keys present are applied:
         * absent keys leave fields untouched, while a key present with a null value sets the field
         * to null. Each value is cast to the field's boxed type, so the stored type must match
         * exactly; title put as Integer 3 throws ClassCastException rather than becoming "3". Only
         * column fields are merged; the JSON-only strings, arrays, exclusions and certification
         * stay as they were.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            // containsKey tells an absent key from one mapped to null, which is what lets a caller
            // clear a field by putting null.
            if (contentValues.containsKey("urn")) {
                urn = (String) contentValues.get("urn");
            }
            if (contentValues.containsKey("type")) {
                type = (String) contentValues.get("type");
            }
            if (contentValues.containsKey("chartType")) {
                chartType = (String) contentValues.get("chartType");
            }
            if (contentValues.containsKey("title")) {
                title = (String) contentValues.get("title");
            }
            if (contentValues.containsKey("description")) {
                description = (String) contentValues.get("description");
            }
            if (contentValues.containsKey("userOwnerIds")) {
                userOwnerIds = (String) contentValues.get("userOwnerIds");
            }
            if (contentValues.containsKey("groupOwnerIds")) {
                groupOwnerIds = (String) contentValues.get("groupOwnerIds");
            }
            if (contentValues.containsKey("isCurrentUserOwner")) {
                // Boolean keys must hold a Boolean object. An Integer 1 stored under
                // isCurrentUserOwner fails this cast with ClassCastException rather than being
                // converted.
                isCurrentUserOwner = (Boolean) contentValues.get("isCurrentUserOwner");
            }
            if (contentValues.containsKey("viewCount")) {
                // Integer count keys must hold an Integer. viewCount put as Long 5L fails this
                // cast even though 5 fits in an int.
                viewCount = (Integer) contentValues.get("viewCount");
            }
            if (contentValues.containsKey("commentCount")) {
                commentCount = (Integer) contentValues.get("commentCount");
            }
            if (contentValues.containsKey("alertCount")) {
                alertCount = (Integer) contentValues.get("alertCount");
            }
            if (contentValues.containsKey("problemCount")) {
                problemCount = (Integer) contentValues.get("problemCount");
            }
            if (contentValues.containsKey("hasAccess")) {
                hasAccess = (Boolean) contentValues.get("hasAccess");
            }
            if (contentValues.containsKey("size")) {
                size = (String) contentValues.get("size");
            }
            if (contentValues.containsKey("htmlPath")) {
                htmlPath = (String) contentValues.get("htmlPath");
            }
            if (contentValues.containsKey("error")) {
                error = (String) contentValues.get("error");
            }
            if (contentValues.containsKey("query")) {
                query = (String) contentValues.get("query");
            }
            if (contentValues.containsKey("dataQueryJson")) {
                dataQueryJson = (String) contentValues.get("dataQueryJson");
            }
            if (contentValues.containsKey("previewUrl")) {
                previewUrl = (String) contentValues.get("previewUrl");
            }
            if (contentValues.containsKey("badgeType")) {
                badgeType = (String) contentValues.get("badgeType");
            }
            if (contentValues.containsKey("base64ImageMimeType")) {
                base64ImageMimeType = (String) contentValues.get("base64ImageMimeType");
            }
            if (contentValues.containsKey("allowTableDrill")) {
                allowTableDrill = (Boolean) contentValues.get("allowTableDrill");
            }
            if (contentValues.containsKey("loaded")) {
                loaded = (Boolean) contentValues.get("loaded");
            }
            if (contentValues.containsKey("loadedLarge")) {
                loadedLarge = (Boolean) contentValues.get("loadedLarge");
            }
            if (contentValues.containsKey("loadedLargePreview")) {
                loadedLargePreview = (Boolean) contentValues.get("loadedLargePreview");
            }
            if (contentValues.containsKey("loadedSmall")) {
                loadedSmall = (Boolean) contentValues.get("loadedSmall");
            }
            if (contentValues.containsKey("id")) {
                id = (String) contentValues.get("id");
            }
            // Long keys must hold a Long. badgeUpdated put as Integer 5 fails this cast, even
            // though widening to long would be lossless.
            if (contentValues.containsKey("badgeUpdated")) {
                badgeUpdated = (Long) contentValues.get("badgeUpdated");
            }
            if (contentValues.containsKey("dataUpdated")) {
                dataUpdated = (Long) contentValues.get("dataUpdated");
            }
            if (contentValues.containsKey("creatorId")) {
                creatorId = (String) contentValues.get("creatorId");
            }
            if (contentValues.containsKey("delegatorId")) {
                delegatorId = (String) contentValues.get("delegatorId");
            }
            if (contentValues.containsKey("active")) {
                active = (Boolean) contentValues.get("active");
            }
            if (contentValues.containsKey("locked")) {
                locked = (Boolean) contentValues.get("locked");
            }
            if (contentValues.containsKey("drillPathURNsArray")) {
                drillPathURNsArray = (String) contentValues.get("drillPathURNsArray");
            }
            if (contentValues.containsKey("viewsTotal")) {
                viewsTotal = (Integer) contentValues.get("viewsTotal");
            }
            if (contentValues.containsKey("viewsUserCount")) {
                viewsUserCount = (Integer) contentValues.get("viewsUserCount");
            }
            if (contentValues.containsKey("accessUserCount")) {
                accessUserCount = (Integer) contentValues.get("accessUserCount");
            }
            if (contentValues.containsKey("favoriteUserCount")) {
                favoriteUserCount = (Integer) contentValues.get("favoriteUserCount");
            }
            if (contentValues.containsKey("trendingReasonType")) {
                trendingReasonType = (String) contentValues.get("trendingReasonType");
            }
            if (contentValues.containsKey("trendingReasonCount")) {
                trendingReasonCount = (Integer) contentValues.get("trendingReasonCount");
            }
            if (contentValues.containsKey("dateRangeJson")) {
                dateRangeJson = (String) contentValues.get("dateRangeJson");
            }
            if (contentValues.containsKey("dateGrainJson")) {
                dateGrainJson = (String) contentValues.get("dateGrainJson");
            }
            if (contentValues.containsKey("dateRangeMinMaxJson")) {
                dateRangeMinMaxJson = (String) contentValues.get("dateRangeMinMaxJson");
            }
            if (contentValues.containsKey("domoAppId")) {
                domoAppId = (String) contentValues.get("domoAppId");
            }
            if (contentValues.containsKey("domoAppUrl")) {
                domoAppUrl = (String) contentValues.get("domoAppUrl");
            }
            if (contentValues.containsKey("lastUpdatedLocally")) {
                lastUpdatedLocally = (Long) contentValues.get("lastUpdatedLocally");
            }
            if (contentValues.containsKey("isPdpEnabled")) {
                isPdpEnabled = (Boolean) contentValues.get("isPdpEnabled");
            }
            if (contentValues.containsKey("errorJson")) {
                errorJson = (String) contentValues.get("errorJson");
            }
            if (contentValues.containsKey("datasourceIsSampleData")) {
                datasourceIsSampleData = (Boolean) contentValues.get("datasourceIsSampleData");
            }
            if (contentValues.containsKey("datasourceIsFederated")) {
                datasourceIsFederated = (Boolean) contentValues.get("datasourceIsFederated");
            }
            if (contentValues.containsKey("cardInfo")) {
                cardInfo = (String) contentValues.get("cardInfo");
            }
            if (contentValues.containsKey("mimeType")) {
                mimeType = (String) contentValues.get("mimeType");
            }
            if (contentValues.containsKey("notebookJson")) {
                notebookJson = (String) contentValues.get("notebookJson");
            }
            if (contentValues.containsKey("notebookSummaryJson")) {
                notebookSummaryJson = (String) contentValues.get("notebookSummaryJson");
            }
            if (contentValues.containsKey("dynamicTitle")) {
                dynamicTitle = (String) contentValues.get("dynamicTitle");
            }
            if (contentValues.containsKey("dynamicDescription")) {
                dynamicDescription = (String) contentValues.get("dynamicDescription");
            }
            if (contentValues.containsKey("dml")) {
                dml = (String) contentValues.get("dml");
            }
            if (contentValues.containsKey("implicitFilters")) {
                implicitFilters = (String) contentValues.get("implicitFilters");
            }
            // Certification columns merge into the flat fields only; the certification object
            // stays as it was.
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
            if (contentValues.containsKey("certificationAdminCertified")) {
                certificationAdminCertified = (Boolean) contentValues.get("certificationAdminCertified");
            }
            if (contentValues.containsKey("cardId")) {
                cardId = (String) contentValues.get("cardId");
            }
            if (contentValues.containsKey("userId")) {
                userId = (String) contentValues.get("userId");
            }
            if (contentValues.containsKey("viewed")) {
                viewed = (Boolean) contentValues.get("viewed");
            }
            if (contentValues.containsKey("access")) {
                access = (Boolean) contentValues.get("access");
            }
            if (contentValues.containsKey("favorite")) {
                favorite = (Boolean) contentValues.get("favorite");
            }
            if (contentValues.containsKey("read")) {
                read = (Boolean) contentValues.get("read");
            }
            if (contentValues.containsKey("metadataCardId")) {
                metadataCardId = (String) contentValues.get("metadataCardId");
            }
            if (contentValues.containsKey("documentId")) {
                documentId = (String) contentValues.get("documentId");
            }
            if (contentValues.containsKey("historyId")) {
                historyId = (String) contentValues.get("historyId");
            }
            if (contentValues.containsKey("versionId")) {
                versionId = (String) contentValues.get("versionId");
            }
            // The key is metadataUpdated, the same name ContentValuesBuilder writes, so the output
            // of getContentValues can be merged back here without renaming.
            if (contentValues.containsKey("metadataUpdated")) {
                metadataUpdated = (String) contentValues.get("metadataUpdated");
            }
            if (contentValues.containsKey("usingSampleData")) {
                usingSampleData = (Boolean) contentValues.get("usingSampleData");
            }
            if (contentValues.containsKey("metadataTitle")) {
                metadataTitle = (String) contentValues.get("metadataTitle");
            }
            if (contentValues.containsKey("metadataDescription")) {
                metadataDescription = (String) contentValues.get("metadataDescription");
            }
            if (contentValues.containsKey("metadataChartType")) {
                metadataChartType = (String) contentValues.get("metadataChartType");
            }
            if (contentValues.containsKey("metadataFileType")) {
                metadataFileType = (String) contentValues.get("metadataFileType");
            }
            if (contentValues.containsKey("textHtml")) {
                textHtml = (String) contentValues.get("textHtml");
            }
            if (contentValues.containsKey("pollCardId")) {
                pollCardId = (String) contentValues.get("pollCardId");
            }
            if (contentValues.containsKey("pollDataJson")) {
                pollDataJson = (String) contentValues.get("pollDataJson");
            }
            if (contentValues.containsKey("shareCardId")) {
                shareCardId = (String) contentValues.get("shareCardId");
            }
            if (contentValues.containsKey("sharerId")) {
                sharerId = (String) contentValues.get("sharerId");
            }
            if (contentValues.containsKey("sharerDisplayName")) {
                sharerDisplayName = (String) contentValues.get("sharerDisplayName");
            }
            if (contentValues.containsKey("recipientId")) {
                recipientId = (String) contentValues.get("recipientId");
            }
            if (contentValues.containsKey("recipientType")) {
                recipientType = (String) contentValues.get("recipientType");
            }
            if (contentValues.containsKey("shareMessage")) {
                shareMessage = (String) contentValues.get("shareMessage");
            }
            if (contentValues.containsKey("shareTime")) {
                shareTime = (Long) contentValues.get("shareTime");
            }
            if (contentValues.containsKey("summaryCardId")) {
                summaryCardId = (String) contentValues.get("summaryCardId");
            }
            if (contentValues.containsKey("summaryUrn")) {
                summaryUrn = (String) contentValues.get("summaryUrn");
            }
            if (contentValues.containsKey("summaryNumber")) {
                summaryNumber = (String) contentValues.get("summaryNumber");
            }
            if (contentValues.containsKey("summaryNumberLabel")) {
                // This is the last key merged. A key this method does not check, such as
                // datasourcesJson, is ignored without error.
                summaryNumberLabel = (String) contentValues.get("summaryNumberLabel");
            }
        }

        @Nullable
        @Override
        public final Integer alertCount() {
            return alertCount;
        }

        @Nullable
        @Override
        public final Boolean allowTableDrill() {
            return allowTableDrill;
        }

        @Nullable
        @Override
        public final String badgeType() {
            return badgeType;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String chartType() {
          return chartType;
        }

        /**
         * The only single-field setter on Adapter. chartType is otherwise set at construction or
         * by addFromContentValues, and a change here shows up in the next getContentValues call.
         */
        public void setChartType(String chartType) {
            this.chartType = chartType;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String description() {
          return description;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String groupOwnerIds() {
          return groupOwnerIds;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean isCurrentUserOwner() {
          return isCurrentUserOwner;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Integer commentCount() {
          return commentCount;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean hasAccess() {
          return hasAccess;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String htmlPath() {
          return htmlPath;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String error() {
          return error;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dataQueryJson() {
          return dataQueryJson;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String base64ImageMimeType() {
          return base64ImageMimeType;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean loaded() {
          return loaded;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean loadedLarge() {
          return loadedLarge;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean loadedLargePreview() {
          return loadedLargePreview;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String id() {
          return id;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Long badgeUpdated() {
          return badgeUpdated;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Long dataUpdated() {
          return dataUpdated;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String creatorId() {
          return creatorId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String delegatorId() {
          return delegatorId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String drillPathURNsArray() {
          return drillPathURNsArray;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Integer favoriteUserCount() {
          return favoriteUserCount;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dateRangeJson() {
          return dateRangeJson;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dateGrainJson() {
          return dateGrainJson;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dateRangeMinMaxJson() {
          return dateRangeMinMaxJson;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String domoAppId() {
          return domoAppId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String domoAppUrl() {
          return domoAppUrl;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Long lastUpdatedLocally() {
          return lastUpdatedLocally;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean isPdpEnabled() {
          return isPdpEnabled;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String errorJson() {
          return errorJson;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean datasourceIsSampleData() {
          return datasourceIsSampleData;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean datasourceIsFederated() {
          return datasourceIsFederated;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String cardInfo() {
          return cardInfo;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dynamicTitle() {
          return dynamicTitle;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dynamicDescription() {
          return dynamicDescription;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String dml() {
          return dml;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String implicitFilters() {
          return implicitFilters;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String datasourcesJson() {
          return datasourcesJson;
        }

        /**
         * exclusions is returned by reference. It is set only through a constructor, a Builder or
         * JSON, since addFromContentValues has no key for it.
         */
        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final PageCardExclusion exclusions() {
          return exclusions;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String certifiedState() {
          return certifiedState;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String certificationRequestId() {
          return certificationRequestId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Long certificationLastUpdated() {
          return certificationLastUpdated;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String certificationUserId() {
          return certificationUserId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String certificationProcessName() {
          return certificationProcessName;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String certificationProcessType() {
          return certificationProcessType;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean certificationAdminCertified() {
          return certificationAdminCertified;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Certification certification() {
          return certification;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String cardId() {
          return cardId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String documentId() {
          return documentId;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final Boolean favorite() {
          return favorite;
        }

        /**
         * Returns the same id field as id(), so the two accessors stay in step because they read
         * one field.
         */
        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String getId() {
          return id;
        }

        @SuppressWarnings("unused")
        @Override
        @Nullable
        public final String historyId() {
          return historyId;
        }

        @Nullable
        @Override
        public final Boolean loadedSmall() {
            return loadedSmall;
        }

        @Nullable
        @Override
        public final Boolean locked() {
            return locked;
        }

        @Nullable
        @Override
        public final String metadataCardId() {
            return metadataCardId;
        }

        @Nullable
        @Override
        public final String metadataChartType() {
            return metadataChartType;
        }

        @Nullable
        @Override
        public final String metadataDescription() {
            return metadataDescription;
        }

        @Nullable
        @Override
        public final String metadataFileType() {
            return metadataFileType;
        }

        @Nullable
        @Override
        public final String metadataJson() {
            return metadataJson;
        }

        @Nullable
        @Override
        public final String metadataTitle() {
            return metadataTitle;
        }

        @Nullable
        @Override
        public final String metadataUpdated() {
            return metadataUpdated;
        }

        @Nullable
        @Override
        public final String mimeType() {
            return mimeType;
        }

        @Nullable
        @Override
        public final String notebookJson() {
            return notebookJson;
        }

        @Nullable
        @Override
        public final String notebookSummaryJson() {
            return notebookSummaryJson;
        }

        /**
         * Returns the stored array itself, so a caller changing its elements changes this
         * Adapter's owners too.
         */
        @Nullable
        @Override
        public final Owner[] owners() {
            return owners;
        }

        @Nullable
        @Override
        public final PageTitle[] pages() {
            return pages;
        }

        @Nullable
        @Override
        public final String pollCardId() {
            return pollCardId;
        }

        @Nullable
        @Override
        public final String pollDataJson() {
            return pollDataJson;
        }

        @Nullable
        @Override
        public final String pollJson() {
            return pollJson;
        }

        @Nullable
        @Override
        public final String previewUrl() {
            return previewUrl;
        }

        @Nullable
        @Override
        public final Integer problemCount() {
            return problemCount;
        }

        @Nullable
        @Override
        public final String query() {
            return query;
        }

        @Nullable
        @Override
        public final Boolean read() {
            return read;
        }

        @Nullable
        @Override
        public final String recipientId() {
            return recipientId;
        }

        @Nullable
        @Override
        public final String recipientType() {
            return recipientType;
        }

        @Nullable
        @Override
        public final String shareCardId() {
            return shareCardId;
        }

        @Nullable
        @Override
        public final String shareMessage() {
            return shareMessage;
        }

        @Nullable
        @Override
        public final String shareRecordJson() {
            return shareRecordJson;
        }

        @Nullable
        @Override
        public final Long shareTime() {
            return shareTime;
        }

        @Nullable
        @Override
        public final String sharerDisplayName() {
            return sharerDisplayName;
        }

        @Nullable
        @Override
        public final String sharerId() {
            return sharerId;
        }

        @Nullable
        @Override
        public final String size() {
            return size;
        }

        /**
         * Typed as SlicerRecord.Adapter[]. CursorProxy returns null here unconditionally, so only
         * JSON, a Builder, or copy from another Adapter supplies slicers.
         */
        @Nullable
        @Override
        public final SlicerRecord.Adapter[] slicers() {
            return slicers;
        }

        @Nullable
        @Override
        public final String summaryCardId() {
            return summaryCardId;
        }

        @Nullable
        @Override
        public final String summaryNumber() {
            return summaryNumber;
        }

        @Nullable
        @Override
        public final String summaryNumberLabel() {
            return summaryNumberLabel;
        }

        @Nullable
        @Override
        public final String summaryUrn() {
            return summaryUrn;
        }

        @Nullable
        @Override
        public final String textHtml() {
            return textHtml;
        }

        @Nullable
        @Override
        public final String title() {
            return title;
        }

        @Nullable
        @Override
        public final Integer trendingReasonCount() {
            return trendingReasonCount;
        }

        @Nullable
        @Override
        public final String trendingReasonType() {
            return trendingReasonType;
        }

        @Nullable
        @Override
        public final String type() {
            return type;
        }

        @Nullable
        @Override
        public final String urn() {
            return urn;
        }

        @Nullable
        @Override
        public final String userId() {
            return userId;
        }

        @Nullable
        @Override
        public final String userOwnerIds() {
            return userOwnerIds;
        }

        @Nullable
        @Override
        public final Boolean usingSampleData() {
            return usingSampleData;
        }

        @Nullable
        @Override
        public final String versionId() {
            return versionId;
        }

        @Nullable
        @Override
        public final Integer viewCount() {
            return viewCount;
        }

        @Nullable
        @Override
        public final Boolean viewed() {
            return viewed;
        }

        @Nullable
        @Override
        public final Integer viewsTotal() {
            return viewsTotal;
        }

        @Nullable
        @Override
        public final Integer viewsUserCount() {
            return viewsUserCount;
        }

        /**
         * Converts this object to ContentValues for a write. A field is added only when non-null,
         * so a null field is left out entirely rather than written as NULL; an update built from
         * the result leaves those columns unchanged. The JSON-only strings, arrays, exclusions and
         * certification are not added, since ContentValuesBuilder has no setter for them.
         */
        @SuppressWarnings("unused")
        @Override
        public final ContentValues getContentValues() {
          // A fresh builder per call, so two calls return separate ContentValues that share no
          // entries.
          ContentValuesBuilder builder = CardAndFullJoinDataViewRecord.contentValuesBuilder();

          // Each null check decides inclusion. With only urn and title set, the result holds
          // exactly the two keys urn and title.
          if (urn != null) {
            builder = builder.urn(urn);
          }

          if (type != null) {
            builder = builder.type(type);
          }

          if (chartType != null) {
            builder = builder.chartType(chartType);
          }

          if (title != null) {
            builder = builder.title(title);
          }

          if (description != null) {
            builder = builder.description(description);
          }

          if (userOwnerIds != null) {
            builder = builder.userOwnerIds(userOwnerIds);
          }

          if (groupOwnerIds != null) {
            builder = builder.groupOwnerIds(groupOwnerIds);
          }

          if (isCurrentUserOwner != null) {
            // Boolean.FALSE is non-null and is written, so false is kept while null is skipped.
            builder = builder.isCurrentUserOwner(isCurrentUserOwner);
          }

          if (viewCount != null) {
            // A viewCount of 0 is non-null and is written; only null is skipped, so zero counts
            // reach the database.
            builder = builder.viewCount(viewCount);
          }

          if (commentCount != null) {
            builder = builder.commentCount(commentCount);
          }

          if (alertCount != null) {
            builder = builder.alertCount(alertCount);
          }

          if (problemCount != null) {
            builder = builder.problemCount(problemCount);
          }

          if (hasAccess != null) {
            builder = builder.hasAccess(hasAccess);
          }

          if (size != null) {
            builder = builder.size(size);
          }

          if (htmlPath != null) {
            builder = builder.htmlPath(htmlPath);
          }

          if (error != null) {
            builder = builder.error(error);
          }

          if (query != null) {
            builder = builder.query(query);
          }

          if (dataQueryJson != null) {
            builder = builder.dataQueryJson(dataQueryJson);
          }

          if (previewUrl != null) {
            builder = builder.previewUrl(previewUrl);
          }

          if (badgeType != null) {
            builder = builder.badgeType(badgeType);
          }

          if (base64ImageMimeType != null) {
            builder = builder.base64ImageMimeType(base64ImageMimeType);
          }

          if (allowTableDrill != null) {
            builder = builder.allowTableDrill(allowTableDrill);
          }

          if (loaded != null) {
            builder = builder.loaded(loaded);
          }

          if (loadedLarge != null) {
            builder = builder.loadedLarge(loadedLarge);
          }

          if (loadedLargePreview != null) {
            builder = builder.loadedLargePreview(loadedLargePreview);
          }

          if (loadedSmall != null) {
            builder = builder.loadedSmall(loadedSmall);
          }

          if (id != null) {
            builder = builder.id(id);
          }

          if (badgeUpdated != null) {
            builder = builder.badgeUpdated(badgeUpdated);
          }

          if (dataUpdated != null) {
            builder = builder.dataUpdated(dataUpdated);
          }

          if (creatorId != null) {
            builder = builder.creatorId(creatorId);
          }

          if (delegatorId != null) {
            builder = builder.delegatorId(delegatorId);
          }

          if (active != null) {
            builder = builder.active(active);
          }

          if (locked != null) {
            builder = builder.locked(locked);
          }

          if (drillPathURNsArray != null) {
            builder = builder.drillPathURNsArray(drillPathURNsArray);
          }

          if (viewsTotal != null) {
            builder = builder.viewsTotal(viewsTotal);
          }

          if (viewsUserCount != null) {
            builder = builder.viewsUserCount(viewsUserCount);
          }

          if (accessUserCount != null) {
            builder = builder.accessUserCount(accessUserCount);
          }

          if (favoriteUserCount != null) {
            builder = builder.favoriteUserCount(favoriteUserCount);
          }

          if (trendingReasonType != null) {
            builder = builder.trendingReasonType(trendingReasonType);
          }

          if (trendingReasonCount != null) {
            builder = builder.trendingReasonCount(trendingReasonCount);
          }

          if (dateRangeJson != null) {
            builder = builder.dateRangeJson(dateRangeJson);
          }

          if (dateGrainJson != null) {
            builder = builder.dateGrainJson(dateGrainJson);
          }

          if (dateRangeMinMaxJson != null) {
            builder = builder.dateRangeMinMaxJson(dateRangeMinMaxJson);
          }

          if (domoAppId != null) {
            builder = builder.domoAppId(domoAppId);
          }

          if (domoAppUrl != null) {
            builder = builder.domoAppUrl(domoAppUrl);
          }

          if (lastUpdatedLocally != null) {
            builder = builder.lastUpdatedLocally(lastUpdatedLocally);
          }

          if (isPdpEnabled != null) {
            builder = builder.isPdpEnabled(isPdpEnabled);
          }

          if (errorJson != null) {
            builder = builder.errorJson(errorJson);
          }

          if (datasourceIsSampleData != null) {
            builder = builder.datasourceIsSampleData(datasourceIsSampleData);
          }

          if (datasourceIsFederated != null) {
            builder = builder.datasourceIsFederated(datasourceIsFederated);
          }

          if (cardInfo != null) {
            builder = builder.cardInfo(cardInfo);
          }

          if (mimeType != null) {
            builder = builder.mimeType(mimeType);
          }

          if (notebookJson != null) {
            builder = builder.notebookJson(notebookJson);
          }

          if (notebookSummaryJson != null) {
            builder = builder.notebookSummaryJson(notebookSummaryJson);
          }

          if (dynamicTitle != null) {
            builder = builder.dynamicTitle(dynamicTitle);
          }

          if (dynamicDescription != null) {
            builder = builder.dynamicDescription(dynamicDescription);
          }

          if (dml != null) {
            builder = builder.dml(dml);
          }

          if (implicitFilters != null) {
            builder = builder.implicitFilters(implicitFilters);
          }

          // Only the flat certification fields are written; the certification object field is not
          // read here.
          if (certifiedState != null) {
            builder = builder.certifiedState(certifiedState);
          }

          if (certificationRequestId != null) {
            builder = builder.certificationRequestId(certificationRequestId);
          }

          if (certificationLastUpdated != null) {
            builder = builder.certificationLastUpdated(certificationLastUpdated);
          }

          if (certificationUserId != null) {
            builder = builder.certificationUserId(certificationUserId);
          }

          if (certificationProcessName != null) {
            builder = builder.certificationProcessName(certificationProcessName);
          }

          if (certificationProcessType != null) {
            builder = builder.certificationProcessType(certificationProcessType);
          }

          if (certificationAdminCertified != null) {
            builder = builder.certificationAdminCertified(certificationAdminCertified);
          }

          if (cardId != null) {
            builder = builder.cardId(cardId);
          }

          if (userId != null) {
            builder = builder.userId(userId);
          }

          if (viewed != null) {
            builder = builder.viewed(viewed);
          }

          if (access != null) {
            builder = builder.access(access);
          }

          if (favorite != null) {
            builder = builder.favorite(favorite);
          }

          if (read != null) {
            builder = builder.read(read);
          }

          if (metadataCardId != null) {
            builder = builder.metadataCardId(metadataCardId);
          }

          if (documentId != null) {
            builder = builder.documentId(documentId);
          }

          if (historyId != null) {
            builder = builder.historyId(historyId);
          }

          if (versionId != null) {
            builder = builder.versionId(versionId);
          }

          // metadataUpdated is written under its column key, not the JSON key used by
          // @SerializedName.
          if (metadataUpdated != null) {
            builder = builder.metadataUpdated(metadataUpdated);
          }

          if (usingSampleData != null) {
            builder = builder.usingSampleData(usingSampleData);
          }

          if (metadataTitle != null) {
            builder = builder.metadataTitle(metadataTitle);
          }

          if (metadataDescription != null) {
            builder = builder.metadataDescription(metadataDescription);
          }

          if (metadataChartType != null) {
            builder = builder.metadataChartType(metadataChartType);
          }

          if (metadataFileType != null) {
            builder = builder.metadataFileType(metadataFileType);
          }

          if (textHtml != null) {
            builder = builder.textHtml(textHtml);
          }

          if (pollCardId != null) {
            builder = builder.pollCardId(pollCardId);
          }

          if (pollDataJson != null) {
            builder = builder.pollDataJson(pollDataJson);
          }

          if (shareCardId != null) {
            builder = builder.shareCardId(shareCardId);
          }

          if (sharerId != null) {
            builder = builder.sharerId(sharerId);
          }

          if (sharerDisplayName != null) {
            builder = builder.sharerDisplayName(sharerDisplayName);
          }

          if (recipientId != null) {
            builder = builder.recipientId(recipientId);
          }

          if (recipientType != null) {
            builder = builder.recipientType(recipientType);
          }

          if (shareMessage != null) {
            builder = builder.shareMessage(shareMessage);
          }

          if (shareTime != null) {
            builder = builder.shareTime(shareTime);
          }

          if (summaryCardId != null) {
            builder = builder.summaryCardId(summaryCardId);
          }

          if (summaryUrn != null) {
            builder = builder.summaryUrn(summaryUrn);
          }

          if (summaryNumber != null) {
            builder = builder.summaryNumber(summaryNumber);
          }

          if (summaryNumberLabel != null) {
            builder = builder.summaryNumberLabel(summaryNumberLabel);
          }

          // Returns the builder's own ContentValues; nothing else keeps the builder, so the caller
          // owns the result.
          return builder.build();
        }

        /**
         * Mutable staging object for Adapter: setters record values and return this for chaining,
         * and build() creates a new Adapter from the current values. build() resets nothing, so
         * calling it twice gives two Adapters with equal contents, and a setter called between the
         * two calls affects only the later one. Nothing is synchronized, so one Builder should be
         * used from one thread at a time.
         */
        public static final class Builder {
          /**
           * Fields mirror Adapter's and start null; a field never set is passed to the constructor
           * as null.
           */
          @Nullable
          private String urn;

          @Nullable
          private String type;

          @Nullable
          private String chartType;

          @Nullable
          private String title;

          @Nullable
          private String description;

          @Nullable
          private String userOwnerIds;

          @Nullable
          private String groupOwnerIds;

          @Nullable
          private Boolean isCurrentUserOwner;

          @Nullable
          private Integer viewCount;

          @Nullable
          private Integer commentCount;

          @Nullable
          private Integer alertCount;

          @Nullable
          private Integer problemCount;

          @Nullable
          private Boolean hasAccess;

          @Nullable
          private String size;

          @Nullable
          private String htmlPath;

          @Nullable
          private String error;

          @Nullable
          private String query;

          @Nullable
          private String dataQueryJson;

          @Nullable
          private String previewUrl;

          @Nullable
          private String badgeType;

          @Nullable
          private String base64ImageMimeType;

          @Nullable
          private Boolean allowTableDrill;

          @Nullable
          private Boolean loaded;

          @Nullable
          private Boolean loadedLarge;

          @Nullable
          private Boolean loadedLargePreview;

          @Nullable
          private Boolean loadedSmall;

          @Nullable
          private String id;

          @Nullable
          private Long badgeUpdated;

          @Nullable
          private Long dataUpdated;

          @Nullable
          private String creatorId;

          @Nullable
          private String delegatorId;

          @Nullable
          private Boolean active;

          @Nullable
          private Boolean locked;

          @Nullable
          private String drillPathURNsArray;

          @Nullable
          private Integer viewsTotal;

          @Nullable
          private Integer viewsUserCount;

          @Nullable
          private Integer accessUserCount;

          @Nullable
          private Integer favoriteUserCount;

          @Nullable
          private String trendingReasonType;

          @Nullable
          private Integer trendingReasonCount;

          @Nullable
          private String dateRangeJson;

          @Nullable
          private String dateGrainJson;

          @Nullable
          private String dateRangeMinMaxJson;

          @Nullable
          private String domoAppId;

          @Nullable
          private String domoAppUrl;

          @Nullable
          private Long lastUpdatedLocally;

          @Nullable
          private Boolean isPdpEnabled;

          @Nullable
          private String errorJson;

          @Nullable
          private Boolean datasourceIsSampleData;

          @Nullable
          private Boolean datasourceIsFederated;

          @Nullable
          private String cardInfo;

          @Nullable
          private String mimeType;

          @Nullable
          private String notebookJson;

          @Nullable
          private String notebookSummaryJson;

          @Nullable
          private String dynamicTitle;

          @Nullable
          private String dynamicDescription;

          @Nullable
          private String dml;

          @Nullable
          private String implicitFilters;

          @Nullable
          private String datasourcesJson;

          @Nullable
          private String shareRecordJson;

          @Nullable
          private String metadataJson;

          @Nullable
          private String pollJson;

          /**
           * Holds the array reference given to slicers(), and build() passes the same reference
           * on.
           */
          @Nullable
          private SlicerRecord.Adapter[] slicers;

          @Nullable
          private PageTitle[] pages;

          @Nullable
          private Owner[] owners;

          @Nullable
          private PageCardExclusion exclusions;

          @Nullable
          private String certifiedState;

          @Nullable
          private String certificationRequestId;

          @Nullable
          private Long certificationLastUpdated;

          @Nullable
          private String certificationUserId;

          @Nullable
          private String certificationProcessName;

          @Nullable
          private String certificationProcessType;

          @Nullable
          private Boolean certificationAdminCertified;

          @Nullable
          private Certification certification;

          @Nullable
          private String cardId;

          @Nullable
          private String userId;

          @Nullable
          private Boolean viewed;

          @Nullable
          private Boolean access;

          @Nullable
          private Boolean favorite;

          @Nullable
          private Boolean read;

          @Nullable
          private String metadataCardId;

          @Nullable
          private String documentId;

          @Nullable
          private String historyId;

          @Nullable
          private String versionId;

          @Nullable
          private String metadataUpdated;

          @Nullable
          private Boolean usingSampleData;

          @Nullable
          private String metadataTitle;

          @Nullable
          private String metadataDescription;

          @Nullable
          private String metadataChartType;

          @Nullable
          private String metadataFileType;

          @Nullable
          private String textHtml;

          @Nullable
          private String pollCardId;

          @Nullable
          private String pollDataJson;

          @Nullable
          private String shareCardId;

          @Nullable
          private String sharerId;

          @Nullable
          private String sharerDisplayName;

          @Nullable
          private String recipientId;

          @Nullable
          private String recipientType;

          @Nullable
          private String shareMessage;

          @Nullable
          private Long shareTime;

          @Nullable
          private String summaryCardId;

          @Nullable
          private String summaryUrn;

          @Nullable
          private String summaryNumber;

          @Nullable
          private String summaryNumberLabel;

          /**
           * The no-argument and int constructors behave the same: neither sets a field.
           */
          public Builder() {}

          /**
           * Setters accept null, so a chain can clear a value set earlier; urn("a").urn(null)
           * leaves urn null.
           */
          @NonNull
          public final Builder urn(@Nullable String urn) {
            this.urn = urn;
            return this;
          }

          @NonNull
          public final Builder type(@Nullable String type) {
            this.type = type;
            return this;
          }

          @NonNull
          public final Builder chartType(@Nullable String chartType) {
            this.chartType = chartType;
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
          public final Builder isCurrentUserOwner(@Nullable Boolean isCurrentUserOwner) {
            this.isCurrentUserOwner = isCurrentUserOwner;
            return this;
          }

          @NonNull
          public final Builder viewCount(@Nullable Integer viewCount) {
            this.viewCount = viewCount;
            return this;
          }

          @NonNull
          public final Builder commentCount(@Nullable Integer commentCount) {
            this.commentCount = commentCount;
            return this;
          }

          @NonNull
          public final Builder alertCount(@Nullable Integer alertCount) {
            this.alertCount = alertCount;
            return this;
          }

          @NonNull
          public final Builder problemCount(@Nullable Integer problemCount) {
            this.problemCount = problemCount;
            return this;
          }

          @NonNull
          public final Builder hasAccess(@Nullable Boolean hasAccess) {
            this.hasAccess = hasAccess;
            return this;
          }

          @NonNull
          public final Builder size(@Nullable String size) {
            this.size = size;
            return this;
          }

          @NonNull
          public final Builder htmlPath(@Nullable String htmlPath) {
            this.htmlPath = htmlPath;
            return this;
          }

          @NonNull
          public final Builder error(@Nullable String error) {
            this.error = error;
            return this;
          }

          @NonNull
          public final Builder query(@Nullable String query) {
            this.query = query;
            return this;
          }

          @NonNull
          public final Builder dataQueryJson(@Nullable String dataQueryJson) {
            this.dataQueryJson = dataQueryJson;
            return this;
          }

          @NonNull
          public final Builder previewUrl(@Nullable String previewUrl) {
            this.previewUrl = previewUrl;
            return this;
          }

          @NonNull
          public final Builder badgeType(@Nullable String badgeType) {
            this.badgeType = badgeType;
            return this;
          }

          @NonNull
          public final Builder base64ImageMimeType(@Nullable String base64ImageMimeType) {
            this.base64ImageMimeType = base64ImageMimeType;
            return this;
          }

          @NonNull
          public final Builder allowTableDrill(@Nullable Boolean allowTableDrill) {
            this.allowTableDrill = allowTableDrill;
            return this;
          }

          @NonNull
          public final Builder loaded(@Nullable Boolean loaded) {
            this.loaded = loaded;
            return this;
          }

          @NonNull
          public final Builder loadedLarge(@Nullable Boolean loadedLarge) {
            this.loadedLarge = loadedLarge;
            return this;
          }

          @NonNull
          public final Builder loadedLargePreview(@Nullable Boolean loadedLargePreview) {
            this.loadedLargePreview = loadedLargePreview;
            return this;
          }

          @NonNull
          public final Builder loadedSmall(@Nullable Boolean loadedSmall) {
            this.loadedSmall = loadedSmall;
            return this;
          }

          @NonNull
          public final Builder id(@Nullable String id) {
            this.id = id;
            return this;
          }

          @NonNull
          public final Builder badgeUpdated(@Nullable Long badgeUpdated) {
            this.badgeUpdated = badgeUpdated;
            return this;
          }

          @NonNull
          public final Builder dataUpdated(@Nullable Long dataUpdated) {
            this.dataUpdated = dataUpdated;
            return this;
          }

          @NonNull
          public final Builder creatorId(@Nullable String creatorId) {
            this.creatorId = creatorId;
            return this;
          }

          @NonNull
          public final Builder delegatorId(@Nullable String delegatorId) {
            this.delegatorId = delegatorId;
            return this;
          }

          @NonNull
          public final Builder active(@Nullable Boolean active) {
            this.active = active;
            return this;
          }

          @NonNull
          public final Builder locked(@Nullable Boolean locked) {
            this.locked = locked;
            return this;
          }

          @NonNull
          public final Builder drillPathURNsArray(@Nullable String drillPathURNsArray) {
            this.drillPathURNsArray = drillPathURNsArray;
            return this;
          }

          @NonNull
          public final Builder viewsTotal(@Nullable Integer viewsTotal) {
            this.viewsTotal = viewsTotal;
            return this;
          }

          @NonNull
          public final Builder viewsUserCount(@Nullable Integer viewsUserCount) {
            this.viewsUserCount = viewsUserCount;
            return this;
          }

          @NonNull
          public final Builder accessUserCount(@Nullable Integer accessUserCount) {
            this.accessUserCount = accessUserCount;
            return this;
          }

          @NonNull
          public final Builder favoriteUserCount(@Nullable Integer favoriteUserCount) {
            this.favoriteUserCount = favoriteUserCount;
            return this;
          }

          @NonNull
          public final Builder trendingReasonType(@Nullable String trendingReasonType) {
            this.trendingReasonType = trendingReasonType;
            return this;
          }

          @NonNull
          public final Builder trendingReasonCount(@Nullable Integer trendingReasonCount) {
            this.trendingReasonCount = trendingReasonCount;
            return this;
          }

          @NonNull
          public final Builder dateRangeJson(@Nullable String dateRangeJson) {
            this.dateRangeJson = dateRangeJson;
            return this;
          }

          @NonNull
          public final Builder dateGrainJson(@Nullable String dateGrainJson) {
            this.dateGrainJson = dateGrainJson;
            return this;
          }

          @NonNull
          public final Builder dateRangeMinMaxJson(@Nullable String dateRangeMinMaxJson) {
            this.dateRangeMinMaxJson = dateRangeMinMaxJson;
            return this;
          }

          @NonNull
          public final Builder domoAppId(@Nullable String domoAppId) {
            this.domoAppId = domoAppId;
            return this;
          }

          @NonNull
          public final Builder domoAppUrl(@Nullable String domoAppUrl) {
            this.domoAppUrl = domoAppUrl;
            return this;
          }

          @NonNull
          public final Builder lastUpdatedLocally(@Nullable Long lastUpdatedLocally) {
            this.lastUpdatedLocally = lastUpdatedLocally;
            return this;
          }

          @NonNull
          public final Builder isPdpEnabled(@Nullable Boolean isPdpEnabled) {
            this.isPdpEnabled = isPdpEnabled;
            return this;
          }

          @NonNull
          public final Builder errorJson(@Nullable String errorJson) {
            this.errorJson = errorJson;
            return this;
          }

          @NonNull
          public final Builder datasourceIsSampleData(@Nullable Boolean datasourceIsSampleData) {
            this.datasourceIsSampleData = datasourceIsSampleData;
            return this;
          }

          @NonNull
          public final Builder datasourceIsFederated(@Nullable Boolean datasourceIsFederated) {
            this.datasourceIsFederated = datasourceIsFederated;
            return this;
          }

          @NonNull
          public final Builder cardInfo(@Nullable String cardInfo) {
            this.cardInfo = cardInfo;
            return this;
          }

          @NonNull
          public final Builder mimeType(@Nullable String mimeType) {
            this.mimeType = mimeType;
            return this;
          }

          @NonNull
          public final Builder notebookJson(@Nullable String notebookJson) {
            this.notebookJson = notebookJson;
            return this;
          }

          @NonNull
          public final Builder notebookSummaryJson(@Nullable String notebookSummaryJson) {
            this.notebookSummaryJson = notebookSummaryJson;
            return this;
          }

          @NonNull
          public final Builder dynamicTitle(@Nullable String dynamicTitle) {
            this.dynamicTitle = dynamicTitle;
            return this;
          }

          @NonNull
          public final Builder dynamicDescription(@Nullable String dynamicDescription) {
            this.dynamicDescription = dynamicDescription;
            return this;
          }

          @NonNull
          public final Builder dml(@Nullable String dml) {
            this.dml = dml;
            return this;
          }

          @NonNull
          public final Builder implicitFilters(@Nullable String implicitFilters) {
            this.implicitFilters = implicitFilters;
            return this;
          }

          @NonNull
          public final Builder datasourcesJson(@Nullable String datasourcesJson) {
            this.datasourcesJson = datasourcesJson;
            return this;
          }

          @NonNull
          public final Builder shareRecordJson(@Nullable String shareRecordJson) {
            this.shareRecordJson = shareRecordJson;
            return this;
          }

          @NonNull
          public final Builder metadataJson(@Nullable String metadataJson) {
            this.metadataJson = metadataJson;
            return this;
          }

          @NonNull
          public final Builder pollJson(@Nullable String pollJson) {
            this.pollJson = pollJson;
            return this;
          }

          @NonNull
          public final Builder slicers(@Nullable SlicerRecord.Adapter[] slicers) {
            this.slicers = slicers;
            return this;
          }

          @NonNull
          public final Builder pages(@Nullable PageTitle[] pages) {
            this.pages = pages;
            return this;
          }

          @NonNull
          public final Builder owners(@Nullable Owner[] owners) {
            this.owners = owners;
            return this;
          }

          @NonNull
          public final Builder exclusions(@Nullable PageCardExclusion exclusions) {
            this.exclusions = exclusions;
            return this;
          }

          @NonNull
          public final Builder certifiedState(@Nullable String certifiedState) {
            this.certifiedState = certifiedState;
            return this;
          }

          @NonNull
          public final Builder certificationRequestId(@Nullable String certificationRequestId) {
            this.certificationRequestId = certificationRequestId;
            return this;
          }

          @NonNull
          public final Builder certificationLastUpdated(@Nullable Long certificationLastUpdated) {
            this.certificationLastUpdated = certificationLastUpdated;
            return this;
          }

          @NonNull
          public final Builder certificationUserId(@Nullable String certificationUserId) {
            this.certificationUserId = certificationUserId;
            return this;
          }

          @NonNull
          public final Builder certificationProcessName(@Nullable String certificationProcessName) {
            this.certificationProcessName = certificationProcessName;
            return this;
          }

          @NonNull
          public final Builder certificationProcessType(@Nullable String certificationProcessType) {
            this.certificationProcessType = certificationProcessType;
            return this;
          }

          @NonNull
          public final Builder certificationAdminCertified(
            @Nullable Boolean certificationAdminCertified) {
            this.certificationAdminCertified = certificationAdminCertified;
            return this;
          }

          @NonNull
          public final Builder certification(@Nullable Certification certification) {
            this.certification = certification;
            return this;
          }

          @NonNull
          public final Builder cardId(@Nullable String cardId) {
            this.cardId = cardId;
            return this;
          }

          @NonNull
          public final Builder userId(@Nullable String userId) {
            this.userId = userId;
            return this;
          }

          @NonNull
          public final Builder viewed(@Nullable Boolean viewed) {
            this.viewed = viewed;
            return this;
          }

          @NonNull
          public final Builder access(@Nullable Boolean access) {
            this.access = access;
            return this;
          }

          @NonNull
          public final Builder favorite(@Nullable Boolean favorite) {
            this.favorite = favorite;
            return this;
          }

          @NonNull
          public final Builder read(@Nullable Boolean read) {
            this.read = read;
            return this;
          }

          @NonNull
          public final Builder metadataCardId(@Nullable String metadataCardId) {
            this.metadataCardId = metadataCardId;
            return this;
          }

          @NonNull
          public final Builder documentId(@Nullable String documentId) {
            this.documentId = documentId;
            return this;
          }

          @NonNull
          public final Builder historyId(@Nullable String historyId) {
            this.historyId = historyId;
            return this;
          }

          @NonNull
          public final Builder versionId(@Nullable String versionId) {
            this.versionId = versionId;
            return this;
          }

          @NonNull
          public final Builder metadataUpdated(@Nullable String metadataUpdated) {
            this.metadataUpdated = metadataUpdated;
            return this;
          }

          @NonNull
          public final Builder usingSampleData(@Nullable Boolean usingSampleData) {
            this.usingSampleData = usingSampleData;
            return this;
          }

          @NonNull
          public final Builder metadataTitle(@Nullable String metadataTitle) {
            this.metadataTitle = metadataTitle;
            return this;
          }

          @NonNull
          public final Builder metadataDescription(@Nullable String metadataDescription) {
            this.metadataDescription = metadataDescription;
            return this;
          }

          @NonNull
          public final Builder metadataChartType(@Nullable String metadataChartType) {
            this.metadataChartType = metadataChartType;
            return this;
          }

          @NonNull
          public final Builder metadataFileType(@Nullable String metadataFileType) {
            this.metadataFileType = metadataFileType;
            return this;
          }

          @NonNull
          public final Builder textHtml(@Nullable String textHtml) {
            this.textHtml = textHtml;
            return this;
          }

          @NonNull
          public final Builder pollCardId(@Nullable String pollCardId) {
            this.pollCardId = pollCardId;
            return this;
          }

          @NonNull
          public final Builder pollDataJson(@Nullable String pollDataJson) {
            this.pollDataJson = pollDataJson;
            return this;
          }

          @NonNull
          public final Builder shareCardId(@Nullable String shareCardId) {
            this.shareCardId = shareCardId;
            return this;
          }

          @NonNull
          public final Builder sharerId(@Nullable String sharerId) {
            this.sharerId = sharerId;
            return this;
          }

          @NonNull
          public final Builder sharerDisplayName(@Nullable String sharerDisplayName) {
            this.sharerDisplayName = sharerDisplayName;
            return this;
          }

          @NonNull
          public final Builder recipientId(@Nullable String recipientId) {
            this.recipientId = recipientId;
            return this;
          }

          @NonNull
          public final Builder recipientType(@Nullable String recipientType) {
            this.recipientType = recipientType;
            return this;
          }

          @NonNull
          public final Builder shareMessage(@Nullable String shareMessage) {
            this.shareMessage = shareMessage;
            return this;
          }

          @NonNull
          public final Builder shareTime(@Nullable Long shareTime) {
            this.shareTime = shareTime;
            return this;
          }

          @NonNull
          public final Builder summaryCardId(@Nullable String summaryCardId) {
            this.summaryCardId = summaryCardId;
            return this;
          }

          @NonNull
          public final Builder summaryUrn(@Nullable String summaryUrn) {
            this.summaryUrn = summaryUrn;
            return this;
          }

          @NonNull
          public final Builder summaryNumber(@Nullable String summaryNumber) {
            this.summaryNumber = summaryNumber;
            return this;
          }

          @NonNull
          public final Builder summaryNumberLabel(@Nullable String summaryNumberLabel) {
            this.summaryNumberLabel = summaryNumberLabel;
            return this;
          }

          /**
           * Creates a new Adapter on each call. The argument list must match the public
           * constructor's parameter order, and the trailing 0 only selects that overload.
           */
          @NonNull
          public final Adapter build() {
            return new Adapter(urn, type, chartType, title, description, userOwnerIds, groupOwnerIds, isCurrentUserOwner, viewCount, commentCount, alertCount, problemCount, hasAccess, size, htmlPath, error, query, dataQueryJson, previewUrl, badgeType, base64ImageMimeType, allowTableDrill, loaded, loadedLarge, loadedLargePreview, loadedSmall, id, badgeUpdated, dataUpdated, creatorId, delegatorId, active, locked, drillPathURNsArray, viewsTotal, viewsUserCount, accessUserCount, favoriteUserCount, trendingReasonType, trendingReasonCount, dateRangeJson, dateGrainJson, dateRangeMinMaxJson, domoAppId, domoAppUrl, lastUpdatedLocally, isPdpEnabled, errorJson, datasourceIsSampleData, datasourceIsFederated, cardInfo, mimeType, notebookJson, notebookSummaryJson, dynamicTitle, dynamicDescription, dml, implicitFilters, datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners, exclusions, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification, cardId, userId, viewed, access, favorite, read, metadataCardId, documentId, historyId, versionId, metadataUpdated, usingSampleData, metadataTitle, metadataDescription, metadataChartType, metadataFileType, textHtml, pollCardId, pollDataJson, shareCardId, sharerId, sharerDisplayName, recipientId, recipientType, shareMessage, shareTime, summaryCardId, summaryUrn, summaryNumber, summaryNumberLabel, 0);
          }

          /**
           * The int argument is ignored; builder() and copy use this form.
           */
          public Builder(int flags) {}
        }
    }

    // Column names of the card and full join data view.
    public static final class Projections {
        /**
         * Each method returns a literal column name that matches the strings in PROJECTION and the
         * ContentValuesBuilder keys, so selection or sort clauses can name columns without
         * repeating literals.
         */
        public static String id() {
            return "id";
        }

        public static String userId() {
            return "userId";
        }

        public static String type() {
            return "type";
        }

        public static String urn() {
            return "urn";
        }

        public static String versionId() {
            return "versionId";
        }

        public static String historyId() {
            return "historyId";
        }

        public static String creatorId() {
            return "creatorId";
        }

        public static String delegatorId() {
            return "delegatorId";
        }

        public static String title() {
            return "title";
        }

        public static String userOwnerIds() {
            return "userOwnerIds";
        }

        public static String groupOwnerIds() {
            return "groupOwnerIds";
        }

        public static String isCurrentUserOwner() {
            return "isCurrentUserOwner";
        }

        public static String hasAccess() {
            return "hasAccess";
        }

        public static String access() {
            return "access";
        }

        public static String accessUserCount() {
            return "accessUserCount";
        }

        public static String viewCount() {
            return "viewCount";
        }

        public static String viewsUserCount() {
            return "viewsUserCount";
        }

        public static String viewsTotal() {
            return "viewsTotal";
        }

        public static String trendingReasonCount() {
            return "trendingReasonCount";
        }

        public static String trendingReasonType() {
            return "trendingReasonType";
        }

        public static String favoriteUserCount() {
            return "favoriteUserCount";
        }

        public static String favorite() {
            return "favorite";
        }

        public static String shareMessage() {
            return "shareMessage";
        }

        public static String shareTime() {
            return "shareTime";
        }

        public static String sharerId() {
            return "sharerId";
        }

        public static String sharerDisplayName() {
            return "sharerDisplayName";
        }

        public static String commentCount() {
            return "commentCount";
        }

        public static String alertCount() {
            return "alertCount";
        }

        public static String locked() {
            return "locked";
        }

        public static String active() {
            return "active";
        }

        public static String dynamicTitle() {
            return "dynamicTitle";
        }

        public static String dynamicDescription() {
            return "dynamicDescription";
        }

        public static String htmlPath() {
            return "htmlPath";
        }

        public static String mimeType() {
            return "mimeType";
        }

        public static String domoAppId() {
            return "domoAppId";
        }

        public static String pollCardId() {
            return "pollCardId";
        }

        public static String pollDataJson() {
            return "pollDataJson";
        }

        public static String notebookJson() {
            return "notebookJson";
        }

        public static String notebookSummaryJson() {
            return "notebookSummaryJson";
        }

        public static String dateRangeJson() {
            return "dateRangeJson";
        }

        public static String dateRangeMinMaxJson() {
            return "dateRangeMinMaxJson";
        }

        public static String dateGrainJson() {
            return "dateGrainJson";
        }

        public static String usingSampleData() {
            return "usingSampleData";
        }

        public static String errorJson() {
            return "errorJson";
        }

        public static String badgeUpdated() {
            return "badgeUpdated";
        }

        public static String badgeType() {
            return "badgeType";
        }

        public static String summaryCardId() {
            return "summaryCardId";
        }

        public static String summaryNumber() {
            return "summaryNumber";
        }

        public static String summaryNumberLabel() {
            return "summaryNumberLabel";
        }

        public static String summaryUrn() {
            return "summaryUrn";
        }

        public static String metadataCardId() {
            return "metadataCardId";
        }

        public static String metadataChartType() {
            return "metadataChartType";
        }

        public static String metadataDescription() {
            return "metadataDescription";
        }

        public static String metadataFileType() {
            return "metadataFileType";
        }

        /**
         * Use this name in queries. The JSON key for the same value differs and would match no
         * column.
         */
        public static String metadataUpdated() {
            return "metadataUpdated";
        }

        public static String metadataTitle() {
            return "metadataTitle";
        }

        public static String certifiedState() {
            return "certifiedState";
        }

        public static String isPdpEnabled() {
            return "isPdpEnabled";
        }

        public static String datasourceIsFederated() {
            return "datasourceIsFederated";
        }

        public static String datasourceIsSampleData() {
            return "datasourceIsSampleData";
        }

        public static String allowTableDrill() {
            return "allowTableDrill";
        }

        public static String implicitFilters() {
            return "implicitFilters";
        }

        public static String drillPathURNsArray() {
            return "drillPathURNsArray";
        }

        public static String cardInfo() {
            return "cardInfo";
        }

        public static String domoAppUrl() {
            return "domoAppUrl";
        }

        public static String size() {
            return "size";
        }

        public static String base64ImageMimeType() {
            return "base64ImageMimeType";
        }

        public static String previewUrl() {
            return "previewUrl";
        }

        public static String loaded() {
            return "loaded";
        }

        public static String loadedSmall() {
            return "loadedSmall";
        }

        public static String loadedLarge() {
            return "loadedLarge";
        }

        public static String loadedLargePreview() {
            return "loadedLargePreview";
        }

        /**
         * Returns the column name "query"; it names a stored column, not a database query.
         */
        public static String query() {
            return "query";
        }

        public static String dataQueryJson() {
            return "dataQueryJson";
        }

        public static String chartType() {
            return "chartType";
        }

        public static String certificationAdminCertified() {
            return "certificationAdminCertified";
        }

        public static String certificationUserId() {
            return "certificationUserId";
        }

        public static String certificationProcessName() {
            return "certificationProcessName";
        }

        public static String certificationLastUpdated() {
            return "certificationLastUpdated";
        }

        public static String certificationProcessType() {
            return "certificationProcessType";
        }

        public static String certificationRequestId() {
            return "certificationRequestId";
        }

        public static String dataUpdated() {
            return "dataUpdated";
        }

        public static String lastUpdatedLocally() {
            return "lastUpdatedLocally";
        }

        public static String problemCount() {
            return "problemCount";
        }

        public static String viewed() {
            return "viewed";
        }

        public static String description() {
            return "description";
        }

        public static String recipientId() {
            return "recipientId";
        }

        public static String recipientType() {
            return "recipientType";
        }

        public static String textHtml() {
            return "textHtml";
        }

        public static String read() {
            return "read";
        }

        public static String cardId() {
            return "cardId";
        }

        public static String shareCardId() {
            return "shareCardId";
        }

        public static String documentId() {
            return "documentId";
        }

        public static String dml() {
            return "dml";
        }

        public static String error() {
            return "error";
        }
    }

    // Collects column values of one record for an insert or update.
    public static final class ContentValuesBuilder {
        /**
         * The single ContentValues that every setter writes into and build() returns. It is
         * created once per builder and never replaced.
         */
        private final ContentValues contentValues;

        /**
         * Private, so builders are obtained through
         * CardAndFullJoinDataViewRecord.contentValuesBuilder().
         */
        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * put replaces any earlier value under the same key, so calling id twice keeps only the
         * last value. A null argument is stored as the key with a null value, which writes NULL to
         * that column.
         */
        public final ContentValuesBuilder id(String value) {
            contentValues.put("id", value);
            return this;
        }

        public final ContentValuesBuilder userId(String value) {
            contentValues.put("userId", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put("type", value);
            return this;
        }

        public final ContentValuesBuilder urn(String value) {
            contentValues.put("urn", value);
            return this;
        }

        public final ContentValuesBuilder versionId(String value) {
            contentValues.put("versionId", value);
            return this;
        }

        public final ContentValuesBuilder historyId(String value) {
            contentValues.put("historyId", value);
            return this;
        }

        public final ContentValuesBuilder creatorId(String value) {
            contentValues.put("creatorId", value);
            return this;
        }

        public final ContentValuesBuilder delegatorId(String value) {
            contentValues.put("delegatorId", value);
            return this;
        }

        public final ContentValuesBuilder title(String value) {
            contentValues.put("title", value);
            return this;
        }

        public final ContentValuesBuilder userOwnerIds(String value) {
            contentValues.put("userOwnerIds", value);
            return this;
        }

        public final ContentValuesBuilder groupOwnerIds(String value) {
            contentValues.put("groupOwnerIds", value);
            return this;
        }

        /**
         * Boolean values are stored as Boolean objects. addFromContentValues casts this key back
         * to Boolean, so the pair round-trips.
         */
        public final ContentValuesBuilder isCurrentUserOwner(Boolean value) {
            contentValues.put("isCurrentUserOwner", value);
            return this;
        }

        public final ContentValuesBuilder hasAccess(Boolean value) {
            contentValues.put("hasAccess", value);
            return this;
        }

        public final ContentValuesBuilder access(Boolean value) {
            contentValues.put("access", value);
            return this;
        }

        /**
         * Counts are put as Integer, the type addFromContentValues expects when reading this key
         * back.
         */
        public final ContentValuesBuilder accessUserCount(Integer value) {
            contentValues.put("accessUserCount", value);
            return this;
        }

        public final ContentValuesBuilder viewCount(Integer value) {
            contentValues.put("viewCount", value);
            return this;
        }

        public final ContentValuesBuilder viewsUserCount(Integer value) {
            contentValues.put("viewsUserCount", value);
            return this;
        }

        public final ContentValuesBuilder viewsTotal(Integer value) {
            contentValues.put("viewsTotal", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonCount(Integer value) {
            contentValues.put("trendingReasonCount", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonType(String value) {
            contentValues.put("trendingReasonType", value);
            return this;
        }

        public final ContentValuesBuilder favoriteUserCount(Integer value) {
            contentValues.put("favoriteUserCount", value);
            return this;
        }

        public final ContentValuesBuilder favorite(Boolean value) {
            contentValues.put("favorite", value);
            return this;
        }

        public final ContentValuesBuilder shareMessage(String value) {
            contentValues.put("shareMessage", value);
            return this;
        }

        /**
         * shareTime goes in as a Long, the type addFromContentValues casts it back to.
         */
        public final ContentValuesBuilder shareTime(Long value) {
            contentValues.put("shareTime", value);
            return this;
        }

        public final ContentValuesBuilder sharerId(String value) {
            contentValues.put("sharerId", value);
            return this;
        }

        public final ContentValuesBuilder sharerDisplayName(String value) {
            contentValues.put("sharerDisplayName", value);
            return this;
        }

        public final ContentValuesBuilder commentCount(Integer value) {
            contentValues.put("commentCount", value);
            return this;
        }

        public final ContentValuesBuilder alertCount(Integer value) {
            contentValues.put("alertCount", value);
            return this;
        }

        public final ContentValuesBuilder locked(Boolean value) {
            contentValues.put("locked", value);
            return this;
        }

        public final ContentValuesBuilder active(Boolean value) {
            contentValues.put("active", value);
            return this;
        }

        public final ContentValuesBuilder dynamicTitle(String value) {
            contentValues.put("dynamicTitle", value);
            return this;
        }

        public final ContentValuesBuilder dynamicDescription(String value) {
            contentValues.put("dynamicDescription", value);
            return this;
        }

        public final ContentValuesBuilder htmlPath(String value) {
            contentValues.put("htmlPath", value);
            return this;
        }

        public final ContentValuesBuilder mimeType(String value) {
            contentValues.put("mimeType", value);
            return this;
        }

        public final ContentValuesBuilder domoAppId(String value) {
            contentValues.put("domoAppId", value);
            return this;
        }

        public final ContentValuesBuilder pollCardId(String value) {
            contentValues.put("pollCardId", value);
            return this;
        }

        public final ContentValuesBuilder pollDataJson(String value) {
            contentValues.put("pollDataJson", value);
            return this;
        }

        public final ContentValuesBuilder notebookJson(String value) {
            contentValues.put("notebookJson", value);
            return this;
        }

        public final ContentValuesBuilder notebookSummaryJson(String value) {
            contentValues.put("notebookSummaryJson", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeJson(String value) {
            contentValues.put("dateRangeJson", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeMinMaxJson(String value) {
            contentValues.put("dateRangeMinMaxJson", value);
            return this;
        }

        public final ContentValuesBuilder dateGrainJson(String value) {
            contentValues.put("dateGrainJson", value);
            return this;
        }

        public final ContentValuesBuilder usingSampleData(Boolean value) {
            contentValues.put("usingSampleData", value);
            return this;
        }

        public final ContentValuesBuilder errorJson(String value) {
            contentValues.put("errorJson", value);
            return this;
        }

        /**
         * badgeUpdated takes a Long. An int literal such as 5 does not compile here; it must be
         * written as 5L, because Java does not box an int into a Long.
         */
        public final ContentValuesBuilder badgeUpdated(Long value) {
            contentValues.put("badgeUpdated", value);
            return this;
        }

        public final ContentValuesBuilder badgeType(String value) {
            contentValues.put("badgeType", value);
            return this;
        }

        public final ContentValuesBuilder summaryCardId(String value) {
            contentValues.put("summaryCardId", value);
            return this;
        }

        public final ContentValuesBuilder summaryNumber(String value) {
            contentValues.put("summaryNumber", value);
            return this;
        }

        public final ContentValuesBuilder summaryNumberLabel(String value) {
            contentValues.put("summaryNumberLabel", value);
            return this;
        }

        public final ContentValuesBuilder summaryUrn(String value) {
            contentValues.put("summaryUrn", value);
            return this;
        }

        public final ContentValuesBuilder metadataCardId(String value) {
            contentValues.put("metadataCardId", value);
            return this;
        }

        public final ContentValuesBuilder metadataChartType(String value) {
            contentValues.put("metadataChartType", value);
            return this;
        }

        public final ContentValuesBuilder metadataDescription(String value) {
            contentValues.put("metadataDescription", value);
            return this;
        }

        public final ContentValuesBuilder metadataFileType(String value) {
            contentValues.put("metadataFileType", value);
            return this;
        }

        /**
         * metadataUpdated is put as a String, unlike the Long-valued update columns such as
         * dataUpdated.
         */
        public final ContentValuesBuilder metadataUpdated(String value) {
            contentValues.put("metadataUpdated", value);
            return this;
        }

        public final ContentValuesBuilder metadataTitle(String value) {
            contentValues.put("metadataTitle", value);
            return this;
        }

        public final ContentValuesBuilder certifiedState(String value) {
            contentValues.put("certifiedState", value);
            return this;
        }

        public final ContentValuesBuilder isPdpEnabled(Boolean value) {
            contentValues.put("isPdpEnabled", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsFederated(Boolean value) {
            contentValues.put("datasourceIsFederated", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsSampleData(Boolean value) {
            contentValues.put("datasourceIsSampleData", value);
            return this;
        }

        public final ContentValuesBuilder allowTableDrill(Boolean value) {
            contentValues.put("allowTableDrill", value);
            return this;
        }

        public final ContentValuesBuilder implicitFilters(String value) {
            contentValues.put("implicitFilters", value);
            return this;
        }

        public final ContentValuesBuilder drillPathURNsArray(String value) {
            contentValues.put("drillPathURNsArray", value);
            return this;
        }

        public final ContentValuesBuilder cardInfo(String value) {
            contentValues.put("cardInfo", value);
            return this;
        }

        public final ContentValuesBuilder domoAppUrl(String value) {
            contentValues.put("domoAppUrl", value);
            return this;
        }

        public final ContentValuesBuilder size(String value) {
            contentValues.put("size", value);
            return this;
        }

        public final ContentValuesBuilder base64ImageMimeType(String value) {
            contentValues.put("base64ImageMimeType", value);
            return this;
        }

        public final ContentValuesBuilder previewUrl(String value) {
            contentValues.put("previewUrl", value);
            return this;
        }

        public final ContentValuesBuilder loaded(Boolean value) {
            contentValues.put("loaded", value);
            return this;
        }

        public final ContentValuesBuilder loadedSmall(Boolean value) {
            contentValues.put("loadedSmall", value);
            return this;
        }

        public final ContentValuesBuilder loadedLarge(Boolean value) {
            contentValues.put("loadedLarge", value);
            return this;
        }

        public final ContentValuesBuilder loadedLargePreview(Boolean value) {
            contentValues.put("loadedLargePreview", value);
            return this;
        }

        public final ContentValuesBuilder query(String value) {
            contentValues.put("query", value);
            return this;
        }

        public final ContentValuesBuilder dataQueryJson(String value) {
            contentValues.put("dataQueryJson", value);
            return this;
        }

        public final ContentValuesBuilder chartType(String value) {
            contentValues.put("chartType", value);
            return this;
        }

        public final ContentValuesBuilder certificationAdminCertified(Boolean value) {
            contentValues.put("certificationAdminCertified", value);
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

        public final ContentValuesBuilder certificationLastUpdated(Long value) {
            contentValues.put("certificationLastUpdated", value);
            return this;
        }

        public final ContentValuesBuilder certificationProcessType(String value) {
            contentValues.put("certificationProcessType", value);
            return this;
        }

        public final ContentValuesBuilder certificationRequestId(String value) {
            contentValues.put("certificationRequestId", value);
            return this;
        }

        public final ContentValuesBuilder dataUpdated(Long value) {
            contentValues.put("dataUpdated", value);
            return this;
        }

        public final ContentValuesBuilder lastUpdatedLocally(Long value) {
            contentValues.put("lastUpdatedLocally", value);
            return this;
        }

        public final ContentValuesBuilder problemCount(Integer value) {
            contentValues.put("problemCount", value);
            return this;
        }

        public final ContentValuesBuilder viewed(Boolean value) {
            contentValues.put("viewed", value);
            return this;
        }

        public final ContentValuesBuilder description(String value) {
            contentValues.put("description", value);
            return this;
        }

        public final ContentValuesBuilder recipientId(String value) {
            contentValues.put("recipientId", value);
            return this;
        }

        public final ContentValuesBuilder recipientType(String value) {
            contentValues.put("recipientType", value);
            return this;
        }

        public final ContentValuesBuilder textHtml(String value) {
            contentValues.put("textHtml", value);
            return this;
        }

        public final ContentValuesBuilder read(Boolean value) {
            contentValues.put("read", value);
            return this;
        }

        public final ContentValuesBuilder cardId(String value) {
            contentValues.put("cardId", value);
            return this;
        }

        public final ContentValuesBuilder shareCardId(String value) {
            contentValues.put("shareCardId", value);
            return this;
        }

        public final ContentValuesBuilder documentId(String value) {
            contentValues.put("documentId", value);
            return this;
        }

        public final ContentValuesBuilder dml(String value) {
            contentValues.put("dml", value);
            return this;
        }

        public final ContentValuesBuilder error(String value) {
            contentValues.put("error", value);
            return this;
        }

        /**
         * Returns the live ContentValues, not a copy. Setters called after build() change the
         * object already handed out, so a builder should not be reused for a second record.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }

}
