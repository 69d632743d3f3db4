package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Maps database cursor rows to page card and stats view records. Holds the column projection,
 * the cursor-based factory methods, and a cursor proxy whose column getters read values with
 * null-safe checks.
 */
public final class PageCardAndStatsViewRecord {
	/**
	 * Column names here must match the names the getters look up. Lookup is by name, so a renamed
	 * entry makes the matching getter return null instead of failing.
	 */
	private static final String[] PROJECTION = {
			"urn",
					"type",
					"chartType",
					"title",
					"description",
					"userOwnerIds",
					"groupOwnerIds",
					"isCurrentUserOwner",
					"viewCount",
					"commentCount",
					"alertCount",
					"problemCount",
					"hasAccess",
					"size",
					"htmlPath",
					"error",
					"query",
					"dataQueryJson",
					"previewUrl",
					"badgeType",
					"base64ImageMimeType",
					"allowTableDrill",
					"loaded",
					"loadedLarge",
					"loadedLargePreview",
					"loadedSmall",
					"id",
					"badgeUpdated",
					"dataUpdated",
					"creatorId",
					"delegatorId",
					"active",
					"locked",
					"drillPathURNsArray",
					"viewsTotal",
					"viewsUserCount",
					"accessUserCount",
					"favoriteUserCount",
					"trendingReasonType",
					"trendingReasonCount",
					"dateRangeJson",
					"dateGrainJson",
					"dateRangeMinMaxJson",
					"domoAppId",
					"domoAppUrl",
					"lastUpdatedLocally",
					"isPdpEnabled",
					"errorJson",
					"datasourceIsSampleData",
					"datasourceIsFederated",
					"cardInfo",
					"mimeType",
					"notebookJson",
					"notebookSummaryJson",
					"dynamicTitle",
					"dynamicDescription",
					"dml",
					"implicitFilters",
					"certifiedState",
					"certificationRequestId",
					"certificationLastUpdated",
					"certificationUserId",
					"certificationProcessName",
					"certificationProcessType",
					"certificationAdminCertified",
					"cardId",
					"userId",
					"viewed",
					"access",
					"favorite",
					"read",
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
					"pollCardId",
					"pollDataJson",
					"shareCardId",
					"sharerId",
					"sharerDisplayName",
					"recipientId",
					"recipientType",
					"shareMessage",
					"shareTime",
					"summaryCardId",
					"summaryUrn",
					"summaryNumber",
					"summaryNumberLabel",
					"pageId",
					"pageCardId",
					"instanceId",
					"sortOrder",
					"exclusionPageId",
					"exclusionCardId",
					"acceptFilters",
					"acceptSegments",
					"acceptDateFilter"
	};



	/**
	 * Build a new {@link PageCardAndStatsView} from a cursor.
	 */
	public static final PageCardAndStatsView buildFromCursor(Cursor cursor) {
		// A fresh cache means each call resolves column indexes again for every row. The overload
		// that takes a buffer avoids this when building many rows from one cursor.
		CursorProxy proxy = new CursorProxy(cursor, new HashMap(), 0);
		// Arguments are positional and must follow the Adapter constructor's parameter order
		// exactly. The literal nulls fill positions this proxy does not read from the cursor.
		// Shifting any line silently assigns values to the wrong field when neighbouring types
		// match.
		return new Adapter(
				proxy.urn(),
				proxy.type(),
				proxy.chartType(),
				proxy.title(),
				proxy.description(),
				proxy.userOwnerIds(),
				proxy.groupOwnerIds(),
				proxy.isCurrentUserOwner(),
				proxy.viewCount(),
				proxy.commentCount(),
				proxy.alertCount(),
				proxy.problemCount(),
				proxy.hasAccess(),
				proxy.size(),
				proxy.htmlPath(),
				proxy.error(),
				proxy.query(),
				proxy.dataQueryJson(),
				proxy.previewUrl(),
				proxy.badgeType(),
				proxy.base64ImageMimeType(),
				proxy.allowTableDrill(),
				proxy.loaded(),
				proxy.loadedLarge(),
				proxy.loadedLargePreview(),
				proxy.loadedSmall(),
				proxy.id(),
				proxy.badgeUpdated(),
				proxy.dataUpdated(),
				proxy.creatorId(),
				proxy.delegatorId(),
				proxy.active(),
				proxy.locked(),
				proxy.drillPathURNsArray(),
				proxy.viewsTotal(),
				proxy.viewsUserCount(),
				proxy.accessUserCount(),
				proxy.favoriteUserCount(),
				proxy.trendingReasonType(),
				proxy.trendingReasonCount(),
				proxy.dateRangeJson(),
				proxy.dateGrainJson(),
				proxy.dateRangeMinMaxJson(),
				proxy.domoAppId(),
				proxy.domoAppUrl(),
				proxy.lastUpdatedLocally(),
				proxy.isPdpEnabled(),
				proxy.errorJson(),
				proxy.datasourceIsSampleData(),
				proxy.datasourceIsFederated(),
				proxy.cardInfo(),
				proxy.mimeType(),
				proxy.notebookJson(),
				proxy.notebookSummaryJson(),
				proxy.dynamicTitle(),
				proxy.dynamicDescription(),
				proxy.dml(),
				proxy.implicitFilters(),
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				proxy.certifiedState(),
				proxy.certificationRequestId(),
				proxy.certificationLastUpdated(),
				proxy.certificationUserId(),
				proxy.certificationProcessName(),
				proxy.certificationProcessType(),
				proxy.certificationAdminCertified(),
				null,
				proxy.cardId(),
				proxy.userId(),
				proxy.viewed(),
				proxy.access(),
				proxy.favorite(),
				proxy.read(),
				proxy.metadataCardId(),
				proxy.documentId(),
				proxy.historyId(),
				proxy.versionId(),
				proxy.metadataUpdated(),
				proxy.usingSampleData(),
				proxy.metadataTitle(),
				proxy.metadataDescription(),
				proxy.metadataChartType(),
				proxy.metadataFileType(),
				proxy.textHtml(),
				proxy.pollCardId(),
				proxy.pollDataJson(),
				proxy.shareCardId(),
				proxy.sharerId(),
				proxy.sharerDisplayName(),
				proxy.recipientId(),
				proxy.recipientType(),
				proxy.shareMessage(),
				proxy.shareTime(),
				proxy.summaryCardId(),
				proxy.summaryUrn(),
				proxy.summaryNumber(),
				proxy.summaryNumberLabel(),
				proxy.pageId(),
				proxy.pageCardId(),
				proxy.instanceId(),
				proxy.sortOrder(),
				proxy.exclusionPageId(),
				proxy.exclusionCardId(),
				proxy.acceptFilters(),
				proxy.acceptSegments(),
				proxy.acceptDateFilter(),
				0
		);
	}

	/**
	 * The returned view holds no copied values. Every getter reads the cursor's current row at
	 * call time, so moving or closing the cursor changes what it returns.
	 */
	public static PageCardAndStatsView wrapCursor(Cursor cursor) {
		return new CursorProxy(cursor, new HashMap(), 0);
	}

	/**
	 * The buffer is written to by the proxy and can be shared across calls. Reuse it only with
	 * cursors that have the same column order, since cached indexes are not checked against column
	 * names.
	 */
	public static PageCardAndStatsView wrapCursor(Cursor cursor, HashMap buffer) {
		return new CursorProxy(cursor, buffer, 0);
	}

	/**
	 * Build a new {@link PageCardAndStatsView} from a cursor, reusing the given column index cache.
	 */
	public static final PageCardAndStatsView buildFromCursor(Cursor cursor, HashMap buffer) {
		// Reusing the buffer lets successive rows of one cursor skip the name-to-index lookup. The
		// rest matches the single-argument overload.
		CursorProxy proxy = new CursorProxy(cursor, buffer, 0);
		return new Adapter(
				proxy.urn(),
				proxy.type(),
				proxy.chartType(),
				proxy.title(),
				proxy.description(),
				proxy.userOwnerIds(),
				proxy.groupOwnerIds(),
				proxy.isCurrentUserOwner(),
				proxy.viewCount(),
				proxy.commentCount(),
				proxy.alertCount(),
				proxy.problemCount(),
				proxy.hasAccess(),
				proxy.size(),
				proxy.htmlPath(),
				proxy.error(),
				proxy.query(),
				proxy.dataQueryJson(),
				proxy.previewUrl(),
				proxy.badgeType(),
				proxy.base64ImageMimeType(),
				proxy.allowTableDrill(),
				proxy.loaded(),
				proxy.loadedLarge(),
				proxy.loadedLargePreview(),
				proxy.loadedSmall(),
				proxy.id(),
				proxy.badgeUpdated(),
				proxy.dataUpdated(),
				proxy.creatorId(),
				proxy.delegatorId(),
				proxy.active(),
				proxy.locked(),
				proxy.drillPathURNsArray(),
				proxy.viewsTotal(),
				proxy.viewsUserCount(),
				proxy.accessUserCount(),
				proxy.favoriteUserCount(),
				proxy.trendingReasonType(),
				proxy.trendingReasonCount(),
				proxy.dateRangeJson(),
				proxy.dateGrainJson(),
				proxy.dateRangeMinMaxJson(),
				proxy.domoAppId(),
				proxy.domoAppUrl(),
				proxy.lastUpdatedLocally(),
				proxy.isPdpEnabled(),
				proxy.errorJson(),
				proxy.datasourceIsSampleData(),
				proxy.datasourceIsFederated(),
				proxy.cardInfo(),
				proxy.mimeType(),
				proxy.notebookJson(),
				proxy.notebookSummaryJson(),
				proxy.dynamicTitle(),
				proxy.dynamicDescription(),
				proxy.dml(),
				proxy.implicitFilters(),
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				proxy.certifiedState(),
				proxy.certificationRequestId(),
				proxy.certificationLastUpdated(),
				proxy.certificationUserId(),
				proxy.certificationProcessName(),
				proxy.certificationProcessType(),
				proxy.certificationAdminCertified(),
				null,
				proxy.cardId(),
				proxy.userId(),
				proxy.viewed(),
				proxy.access(),
				proxy.favorite(),
				proxy.read(),
				proxy.metadataCardId(),
				proxy.documentId(),
				proxy.historyId(),
				proxy.versionId(),
				proxy.metadataUpdated(),
				proxy.usingSampleData(),
				proxy.metadataTitle(),
				proxy.metadataDescription(),
				proxy.metadataChartType(),
				proxy.metadataFileType(),
				proxy.textHtml(),
				proxy.pollCardId(),
				proxy.pollDataJson(),
				proxy.shareCardId(),
				proxy.sharerId(),
				proxy.sharerDisplayName(),
				proxy.recipientId(),
				proxy.recipientType(),
				proxy.shareMessage(),
				proxy.shareTime(),
				proxy.summaryCardId(),
				proxy.summaryUrn(),
				proxy.summaryNumber(),
				proxy.summaryNumberLabel(),
				proxy.pageId(),
				proxy.pageCardId(),
				proxy.instanceId(),
				proxy.sortOrder(),
				proxy.exclusionPageId(),
				proxy.exclusionCardId(),
				proxy.acceptFilters(),
				proxy.acceptSegments(),
				proxy.acceptDateFilter(),
				0
		);
	}

	public static ContentValuesBuilder contentValuesBuilder() {
		return new ContentValuesBuilder(0);
	}

	public static String[] projection() {
		String[] columns = PROJECTION;
		// A copy is returned so callers cannot change the shared static array that every query
		// relies on.
		return Arrays.copyOf(columns, columns.length);
	}

	/**
	 * Implements the view by reading the cursor lazily, one column per getter call. It is only
	 * meaningful while the cursor is open and positioned on a row. Every getter returns null
	 * instead of throwing when its column is absent or the cursor cannot be read.
	 */
	public static final class CursorProxy implements PageCardAndStatsView {
		private final Cursor cursor;
		private final HashMap mCachedColumnIndexCache;

		// The int argument is not used.
		public CursorProxy(Cursor cursor, HashMap buffer, int unused) {
			this(cursor, buffer);
		}

		private CursorProxy(Cursor cursor, HashMap buffer) {
			this.cursor = cursor;
			// The buffer is kept by reference, not copied, so lookups made here also fill the
			// caller's map.
			this.mCachedColumnIndexCache = buffer;
		}

		/**
		 * Column indexes are cached by name, including -1 for a column the cursor lacks, so a
		 * missing column is looked up only once. The cache is only correct for cursors with the
		 * same column layout as the one that filled it.
		 */
		private int lookupColumnIndexCached(String columnName) {
			if (this.mCachedColumnIndexCache.containsKey(columnName)) {
				// The cache is a raw HashMap, so every value stored under a column name must be an
				// Integer. Any other value put into a shared buffer fails this cast with
				// ClassCastException.
				return ((Integer) this.mCachedColumnIndexCache.get(columnName));
			}
			final int columnIndex = this.cursor.getColumnIndex(columnName);
			this.mCachedColumnIndexCache.put(columnName, columnIndex);
			return columnIndex;
		}


		@Override
		@Nullable
		public final Boolean acceptDateFilter() {
			int columnIndex = lookupColumnIndexCached("acceptDateFilter");
			Boolean result = null;
			// A cached -1 means the column is absent, so null is returned instead of reading. A
			// closed cursor also yields null rather than an exception. The column-count check
			// covers an index cached from a cursor with more columns, for example index 40 reused
			// on a cursor with 30 columns. The position check rules out reading past the last row.
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					// Booleans are stored as integers. Any non-zero value reads as true, so 1 and
					// 2 both give true and 0 gives false. SQL NULL stays null, which keeps "unset"
					// distinct from false.
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean acceptFilters() {
			int columnIndex = lookupColumnIndexCached("acceptFilters");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean acceptSegments() {
			int columnIndex = lookupColumnIndexCached("acceptSegments");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean access() {
			int columnIndex = lookupColumnIndexCached("access");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Integer accessUserCount() {
			int columnIndex = lookupColumnIndexCached("accessUserCount");
			Integer result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					// getInt is used only after the NULL check, so a NULL count becomes null
					// rather than 0.
					result = this.cursor.getInt(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean active() {
			int columnIndex = lookupColumnIndexCached("active");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Integer alertCount() {
			int columnIndex = lookupColumnIndexCached("alertCount");
			Integer result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getInt(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean allowTableDrill() {
			int columnIndex = lookupColumnIndexCached("allowTableDrill");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String badgeType() {
			int columnIndex = lookupColumnIndexCached("badgeType");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Long badgeUpdated() {
			int columnIndex = lookupColumnIndexCached("badgeUpdated");
			Long result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					// Read as a 64-bit value so large numbers are not truncated as they would be
					// with getInt.
					result = this.cursor.getLong(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String base64ImageMimeType() {
			int columnIndex;
			String result = null;
			// Unlike the other getters here, the column lookup and the read sit inside a try that
			// catches OutOfMemoryError. A value too large to load as a String makes this return
			// null instead of crashing. The error is logged through Timber.wtf and a garbage
			// collection is requested. Callers cannot tell this apart from a SQL NULL or a missing
			// column.
			try {
				columnIndex = lookupColumnIndexCached("base64ImageMimeType");
				if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
					if (!this.cursor.isNull(columnIndex)) {
						result = this.cursor.getString(columnIndex);
					}
				}
			} catch (OutOfMemoryError e) {
				// The partially read value is discarded; the getter reports null after an
				// OutOfMemoryError.
				result = null;
				Timber.wtf(e, "OOM trying to read base64 image");
				System.gc();
			}
			return result;
		}

		@Override
		@Nullable
		public final String cardId() {
			int columnIndex = lookupColumnIndexCached("cardId");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String cardInfo() {
			int columnIndex = lookupColumnIndexCached("cardInfo");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Certification certification() {
			// Always null; no column is read for this value.
			return null;
		}

		@Override
		@Nullable
		public final Boolean certificationAdminCertified() {
			int columnIndex = lookupColumnIndexCached("certificationAdminCertified");
			Boolean result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Long certificationLastUpdated() {
			int columnIndex = lookupColumnIndexCached("certificationLastUpdated");
			Long result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getLong(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String certificationProcessName() {
			int columnIndex = lookupColumnIndexCached("certificationProcessName");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String certificationProcessType() {
			int columnIndex = lookupColumnIndexCached("certificationProcessType");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String certificationRequestId() {
			int columnIndex = lookupColumnIndexCached("certificationRequestId");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String certificationUserId() {
			int columnIndex = lookupColumnIndexCached("certificationUserId");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String certifiedState() {
			int columnIndex = lookupColumnIndexCached("certifiedState");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String chartType() {
			int columnIndex = lookupColumnIndexCached("chartType");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Integer commentCount() {
			int columnIndex = lookupColumnIndexCached("commentCount");
			Integer result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getInt(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String creatorId() {
			int columnIndex = lookupColumnIndexCached("creatorId");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final String dataQueryJson() {
			int columnIndex = lookupColumnIndexCached("dataQueryJson");
			String result = null;
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				if (!this.cursor.isNull(columnIndex)) {
					result = this.cursor.getString(columnIndex);
				}
			}
			return result;
		}

	}
}
