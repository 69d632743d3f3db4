package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Reads rows of the card full-join view from a Cursor, either as a detached snapshot
 * (buildFromCursor) or as a live view over the cursor's current row (wrapCursor).
 */
public final class CardAndFullJoinDataViewRecord {

    /**
     * Column names requested from the query; each getter in CursorProxy looks its column up by
     * these exact strings, so renaming an entry here without renaming the matching lookup makes
     * that getter return null.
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
     * Copies every column of the current row into an Adapter, so the result stays valid after the
     * cursor moves or closes. A fresh cache is made per call, so each row pays the full
     * column-name lookups again; use the cache overload when reading many rows.
     */
    public static final CardAndFullJoinDataView buildFromCursor(Cursor cursor) {
        CursorProxy cur = new CursorProxy(cursor, new HashMap());
        // The Adapter arguments are positional, and the null literals fill slots that no getter
        // here reads, so inserting or reordering an argument shifts every value after it.
        return new Adapter(cur.urn(), cur.type(), cur.chartType(), cur.title(), cur.description(), cur.userOwnerIds(), cur.groupOwnerIds(), cur.isCurrentUserOwner(), cur.viewCount(), cur.commentCount(), cur.alertCount(), cur.problemCount(), cur.hasAccess(), cur.size(), cur.htmlPath(), cur.error(), cur.query(), cur.dataQueryJson(), cur.previewUrl(), cur.badgeType(), cur.base64ImageMimeType(), cur.allowTableDrill(), cur.loaded(), cur.loadedLarge(), cur.loadedLargePreview(), cur.loadedSmall(), cur.id(), cur.badgeUpdated(), cur.dataUpdated(), cur.creatorId(), cur.delegatorId(), cur.active(), cur.locked(), cur.drillPathURNsArray(), cur.viewsTotal(), cur.viewsUserCount(), cur.accessUserCount(), cur.favoriteUserCount(), cur.trendingReasonType(), cur.trendingReasonCount(), cur.dateRangeJson(), cur.dateGrainJson(), cur.dateRangeMinMaxJson(), cur.domoAppId(), cur.domoAppUrl(), cur.lastUpdatedLocally(), cur.isPdpEnabled(), cur.errorJson(), cur.datasourceIsSampleData(), cur.datasourceIsFederated(), cur.cardInfo(), cur.mimeType(), cur.notebookJson(), cur.notebookSummaryJson(), cur.dynamicTitle(), cur.dynamicDescription(), cur.dml(), cur.implicitFilters(), null, null, null, null, null, null, null, null, cur.certifiedState(), cur.certificationRequestId(), cur.certificationLastUpdated(), cur.certificationUserId(), cur.certificationProcessName(), cur.certificationProcessType(), cur.certificationAdminCertified(), null, cur.cardId(), cur.userId(), cur.viewed(), cur.access(), cur.favorite(), cur.read(), cur.metadataCardId(), cur.documentId(), cur.historyId(), cur.versionId(), cur.metadataUpdated(), cur.usingSampleData(), cur.metadataTitle(), cur.metadataDescription(), cur.metadataChartType(), cur.metadataFileType(), cur.textHtml(), cur.pollCardId(), cur.pollDataJson(), cur.shareCardId(), cur.sharerId(), cur.sharerDisplayName(), cur.recipientId(), cur.recipientType(), cur.shareMessage(), cur.shareTime(), cur.summaryCardId(), cur.summaryUrn(), cur.summaryNumber(), cur.summaryNumberLabel());
    }

    /**
     * Returns a live view: nothing is copied, and each getter reads whatever row the cursor points
     * at when it is called.
     */
    public static CardAndFullJoinDataView wrapCursor(Cursor cursor) {
        return wrapCursor(cursor, new HashMap());
    }

    /**
     * The cache maps column name to index and may be shared across calls, but only between cursors
     * with the same column layout; an index cached from another layout reads the wrong column or
     * falls back to null.
     */
    public static CardAndFullJoinDataView wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache);
    }

    /**
     * Same snapshot as the single-argument form, but reuses the caller's cache so repeated rows
     * skip the getColumnIndex calls.
     */
    public static final CardAndFullJoinDataView buildFromCursor(Cursor cursor, HashMap cache) {
        CursorProxy cur = new CursorProxy(cursor, cache);
        return new Adapter(cur.urn(), cur.type(), cur.chartType(), cur.title(), cur.description(), cur.userOwnerIds(), cur.groupOwnerIds(), cur.isCurrentUserOwner(), cur.viewCount(), cur.commentCount(), cur.alertCount(), cur.problemCount(), cur.hasAccess(), cur.size(), cur.htmlPath(), cur.error(), cur.query(), cur.dataQueryJson(), cur.previewUrl(), cur.badgeType(), cur.base64ImageMimeType(), cur.allowTableDrill(), cur.loaded(), cur.loadedLarge(), cur.loadedLargePreview(), cur.loadedSmall(), cur.id(), cur.badgeUpdated(), cur.dataUpdated(), cur.creatorId(), cur.delegatorId(), cur.active(), cur.locked(), cur.drillPathURNsArray(), cur.viewsTotal(), cur.viewsUserCount(), cur.accessUserCount(), cur.favoriteUserCount(), cur.trendingReasonType(), cur.trendingReasonCount(), cur.dateRangeJson(), cur.dateGrainJson(), cur.dateRangeMinMaxJson(), cur.domoAppId(), cur.domoAppUrl(), cur.lastUpdatedLocally(), cur.isPdpEnabled(), cur.errorJson(), cur.datasourceIsSampleData(), cur.datasourceIsFederated(), cur.cardInfo(), cur.mimeType(), cur.notebookJson(), cur.notebookSummaryJson(), cur.dynamicTitle(), cur.dynamicDescription(), cur.dml(), cur.implicitFilters(), null, null, null, null, null, null, null, null, cur.certifiedState(), cur.certificationRequestId(), cur.certificationLastUpdated(), cur.certificationUserId(), cur.certificationProcessName(), cur.certificationProcessType(), cur.certificationAdminCertified(), null, cur.cardId(), cur.userId(), cur.viewed(), cur.access(), cur.favorite(), cur.read(), cur.metadataCardId(), cur.documentId(), cur.historyId(), cur.versionId(), cur.metadataUpdated(), cur.usingSampleData(), cur.metadataTitle(), cur.metadataDescription(), cur.metadataChartType(), cur.metadataFileType(), cur.textHtml(), cur.pollCardId(), cur.pollDataJson(), cur.shareCardId(), cur.sharerId(), cur.sharerDisplayName(), cur.recipientId(), cur.recipientType(), cur.shareMessage(), cur.shareTime(), cur.summaryCardId(), cur.summaryUrn(), cur.summaryNumber(), cur.summaryNumberLabel());
    }

    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    public static String[] projection() {
        // Returns a copy so callers cannot alter the shared PROJECTION array.
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * View over the cursor's current row. Values are not stored; every call re-reads the cursor
     * and returns null rather than throwing when the value cannot be read.
     */
    public static final class CursorProxy implements CardAndFullJoinDataView {
        private final Cursor cursor;
        private final HashMap mCachedColumnIndexCache;

        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            mCachedColumnIndexCache = cache;
        }

        // Column indices are looked up once per name and kept in the shared cache.
        private int lookupColumnIndexCached(String key) {
            // Missing columns are cached as -1 too, so an absent column is looked up only once and
            // every later read of it returns null.
            if (!mCachedColumnIndexCache.containsKey(key)) {
                int index = cursor.getColumnIndex(key);
                mCachedColumnIndexCache.put(key, index);
                return index;
            }
            // Unboxes the cached value; any value under a column-name key that was put into a
            // shared cache by other code must be an Integer, or this cast throws.
            return (Integer) mCachedColumnIndexCache.get(key);
        }

        @Override
        @Nullable
        public final Boolean access() {
            final int columnIndex = lookupColumnIndexCached("access");
            // The guard chain gives null for an absent column, a closed cursor, an index past the
            // column count (possible with a cache from another cursor), a position past the last
            // row, or SQL NULL. Booleans are stored as integers, and any nonzero value is true, so
            // 2 reads as true.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Integer accessUserCount() {
            final int columnIndex = lookupColumnIndexCached("accessUserCount");
            // Integer columns use the same guards. A NULL column gives null, not 0, so callers
            // must unbox with care.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean active() {
            final int columnIndex = lookupColumnIndexCached("active");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Integer alertCount() {
            final int columnIndex = lookupColumnIndexCached("alertCount");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean allowTableDrill() {
            final int columnIndex = lookupColumnIndexCached("allowTableDrill");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final String badgeType() {
            final int columnIndex = lookupColumnIndexCached("badgeType");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Long badgeUpdated() {
            final int columnIndex = lookupColumnIndexCached("badgeUpdated");
            // Long columns follow the same rule: null when unreadable, otherwise the stored 64-bit
            // value as is.
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final String base64ImageMimeType() {
            // Only this getter catches OutOfMemoryError, because reading this column can allocate
            // a large string. On failure it logs, asks for a collection and returns null, so a
            // null here can mean out of memory as well as absent or NULL.
            try {
                final int columnIndex = lookupColumnIndexCached("base64ImageMimeType");
                return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
            } catch (OutOfMemoryError e) {
                Timber.wtf(e, "OOM trying to read base64 image");
                // Only a request to the runtime; it does not ensure memory is freed before the
                // method returns.
                System.gc();
                return null;
            }
		}
		@Override
        @Nullable
        public final String cardId() {
            final int columnIndex = lookupColumnIndexCached("cardId");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String cardInfo() {
            final int columnIndex = lookupColumnIndexCached("cardInfo");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Certification certification() {
            // Always null from this proxy; PROJECTION has no certification column, only the
            // separate certification* fields.
            return null;
		}
		@Override
        @Nullable
        public final Boolean certificationAdminCertified() {
            final int columnIndex = lookupColumnIndexCached("certificationAdminCertified");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Long certificationLastUpdated() {
            final int columnIndex = lookupColumnIndexCached("certificationLastUpdated");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final String certificationProcessName() {
            final int columnIndex = lookupColumnIndexCached("certificationProcessName");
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
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String chartType() {
            final int columnIndex = lookupColumnIndexCached("chartType");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Integer commentCount() {
            final int columnIndex = lookupColumnIndexCached("commentCount");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getInt(columnIndex);
		}
		@Override
        @Nullable
        public final String creatorId() {
            final int columnIndex = lookupColumnIndexCached("creatorId");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final String dataQueryJson() {
            final int columnIndex = lookupColumnIndexCached("dataQueryJson");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getString(columnIndex);
		}
		@Override
        @Nullable
        public final Long dataUpdated() {
            final int columnIndex = lookupColumnIndexCached("dataUpdated");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getLong(columnIndex);
		}
		@Override
        @Nullable
        public final Boolean datasourceIsFederated() {
            final int columnIndex = lookupColumnIndexCached("datasourceIsFederated");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final Boolean datasourceIsSampleData() {
            final int columnIndex = lookupColumnIndexCached("datasourceIsSampleData");
            return columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex) ? null :cursor.getShort(columnIndex) != 0;
		}
		@Override
        @Nullable
        public final String datasourcesJson() {
            // Always null from this proxy; PROJECTION has no datasourcesJson column.
            return null;
		}
		@Override
        @Nullable
        public final String dateGrainJson() {
            final int columnIndex = lookupColumnIndexCached("dateGrainJson");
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
	}

}
