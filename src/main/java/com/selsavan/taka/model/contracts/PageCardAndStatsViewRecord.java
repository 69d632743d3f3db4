/*
 * Reads, holds and writes the rows of one page card and stats view, moving values between an
 * Android Cursor, a Gson-mapped object and ContentValues under the same column names. CursorProxy
 * reads a cursor directly. It finds each column's index through a HashMap cache and returns null
 * when the column is missing, the cursor is closed or the position is past the last row.
 * buildFromCursor copies the current row into an Adapter, while wrapCursor returns the proxy
 * itself, so its getters read the cursor each time they are called. Adapter has nine fields with
 * no column; the proxy returns null for all of them, and Adapter leaves them out when it writes
 * itself back through ContentValuesBuilder, which also skips null fields.
 */
package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;
import android.content.ContentValues;
import androidx.annotation.NonNull;

/**
 * Maps database cursor rows to page card and stats view records. Holds the column projection,
 * the cursor-based factory methods, and a cursor proxy whose column getters read values with
 * null-safe checks.
 */
public final class PageCardAndStatsViewRecord {
	/**
	 * Column names used as cursor keys by CursorProxy, as ContentValues keys by
	 * ContentValuesBuilder and addFromContentValues, and as the strings in Projections. The array
	 * stays private and is handed out only as a copy through projection(), so no caller can change
	 * an entry that the lookups and writes depend on. The nine JSON-only Adapter fields
	 * (datasourcesJson through exclusions, plus certification) have no entry here.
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
		// A new, empty cache means this call looks up each column index on this cursor once. The
		// overload that takes a buffer lets a caller keep the cache between rows of the same
		// cursor instead of starting over for every row.
		CursorProxy proxy = new CursorProxy(cursor, new HashMap(), 0);
		// The arguments are positional and must follow the private Adapter constructor's parameter
		// order exactly. Many neighbouring parameters are Strings, so swapping two of them would
		// compile and store values in the wrong fields. Each proxy call reads the cursor's current
		// row now, so the Adapter is a snapshot: it does not change when the cursor later moves or
		// closes. The eight nulls after implicitFilters and the one after
		// certificationAdminCertified fill the JSON-only slots; the trailing 0 only selects the
		// private constructor.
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
	 * Returns the live proxy instead of a copy, so each getter reads the cursor when it is called.
	 * Example: wrap the cursor, read title() on row 0, move to row 1, and the same object's
	 * title() now gives row 1's title. No row data is copied, which saves an allocation per row
	 * but ties the result to the cursor's position and lifetime; after close every column getter
	 * returns null.
	 */
	public static PageCardAndStatsView wrapCursor(Cursor cursor) {
		return new CursorProxy(cursor, new HashMap(), 0);
	}

	/**
	 * Like the one-argument form, but the caller's map becomes the cache, and the proxy both reads
	 * and fills it. Cached indexes are returned without asking the cursor again, so one map may
	 * only be shared by cursors whose columns sit at the same positions. A map filled from a
	 * cursor where title is column 3 would make another cursor's proxy read its column 3 as the
	 * title.
	 */
	public static PageCardAndStatsView wrapCursor(Cursor cursor, HashMap buffer) {
		return new CursorProxy(cursor, buffer, 0);
	}

	/**
	 * Build a new {@link PageCardAndStatsView} from a cursor, reusing the given column index cache.
	 */
	public static final PageCardAndStatsView buildFromCursor(Cursor cursor, HashMap buffer) {
		// The caller's buffer is the cache, so indexes found while reading one row are reused for
		// the next, and the same column-layout rule as wrapCursor(Cursor, HashMap) applies. The
		// argument list below must stay identical to the one in the one-argument overload,
		// including the nine nulls and the trailing 0.
		CursorProxy proxy = new CursorProxy(cursor, buffer, 0);
		// certifiedState through certificationAdminCertified are read one column at a time, while
		// the certification object slot right after them receives null. The built record therefore
		// has the flat certification values but no Certification object, whatever the cursor
		// holds.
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
	 * Each call creates a builder with its own empty ContentValues, so values put for one record
	 * never appear in another. The 0 only reaches the public constructor, which ignores it.
	 */
	public static ContentValuesBuilder contentValuesBuilder() {
		return new ContentValuesBuilder(0);
	}

	public static String[] projection() {
		String[] columns = PROJECTION;
		// Arrays.copyOf at the full length gives an element-for-element copy in the same order.
		// Changing an entry of the returned array cannot alter PROJECTION for later callers.
		return Arrays.copyOf(columns, columns.length);
	}

	/**
	 * Implements the view over a Cursor without holding any row data: each column getter finds its
	 * index through the cache and reads the cursor's current row on demand. It holds only the
	 * cursor and the cache, so it is usable only while the cursor is open. After close, each
	 * column getter returns null instead of throwing, because every read first checks isClosed.
	 */
	public static final class CursorProxy implements PageCardAndStatsView {
		/**
		 * The proxy never moves or closes the cursor, so the caller controls which row is read and
		 * how long the cursor stays open.
		 */
		private final Cursor cursor;
		/**
		 * Maps a column name to the Integer index that getColumnIndex gave, including -1 for a
		 * missing column. It is a raw HashMap, so the value is cast back to Integer on lookup. It
		 * may be the caller's map and can already hold entries when the proxy is made.
		 */
		private final HashMap mCachedColumnIndexCache;

		/**
		 * The int argument is not used; this constructor only gives the factory methods above
		 * access to the private two-argument one.
		 */
		public CursorProxy(Cursor cursor, HashMap buffer, int unused) {
			this(cursor, buffer);
		}

		/**
		 * Both references are stored as given, without copying. Entries this proxy adds to the
		 * cache are therefore seen by any other code holding the same map.
		 */
		private CursorProxy(Cursor cursor, HashMap buffer) {
			this.cursor = cursor;
			this.mCachedColumnIndexCache = buffer;
		}

		/**
		 * Returns the cursor's index for a column name, asking the cursor only the first time this
		 * cache sees the name. Example: the first title() call finds no key, gets 3 from
		 * getColumnIndex, stores 3 and returns it; the next call returns 3 from the map without
		 * touching the cursor. A missing column is cached as -1 as well, so later lookups of an
		 * absent column also skip the cursor.
		 */
		private int lookupColumnIndexCached(String columnName) {
			// containsKey is used rather than a null check on get, so a cached -1 still counts as
			// a hit and is not looked up again.
			if (this.mCachedColumnIndexCache.containsKey(columnName)) {
				return ((Integer) this.mCachedColumnIndexCache.get(columnName));
			}
			// Android's getColumnIndex returns -1 when the cursor has no such column. The value is
			// stored as-is, and every getter treats -1 as absent.
			final int columnIndex = this.cursor.getColumnIndex(columnName);
			this.mCachedColumnIndexCache.put(columnName, columnIndex);
			return columnIndex;
		}


		/**
		 * Returns null rather than throwing when the column cannot be read, and null again when
		 * the column holds SQL NULL. Any other stored value is turned into a Boolean.
		 */
		@Override
		@Nullable
		public final Boolean acceptDateFilter() {
			int columnIndex = lookupColumnIndexCached("acceptDateFilter");
			Boolean result = null;
			// The guards run left to right and stop at the first false. -1 means no such column,
			// and a closed cursor cannot be read. An index at or beyond getColumnCount is out of
			// range, which matters when the cache was filled from a cursor with more columns. A
			// position equal to getCount means the cursor has moved past the last row. Example:
			// with 3 rows, after moveToNext runs off the end the position is 3, 3 < 3 is false,
			// and the getter returns null.
			if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
				// A SQL NULL stays null instead of becoming false, so an unknown value stays
				// distinct from an explicit 0.
				if (!this.cursor.isNull(columnIndex)) {
					// Booleans are stored as integers, and any nonzero value counts as true: 1
					// gives true, 0 gives false and 2 also gives true.
					result = this.cursor.getShort(columnIndex) != 0;
				}
			}
			return result;
		}

		@Override
		@Nullable
		public final Boolean acceptFilters() {
			// Same three outcomes as acceptDateFilter: null when the column cannot be read or
			// holds NULL, false for 0, and true for any other number.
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
			// Boolean read like the others above. This value is only as current as the row the
			// cursor is on when the method runs, not when the proxy was made.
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
			// Counts are read with getInt into an Integer. NULL and unreadable columns give null
			// rather than 0, so a caller can tell a missing count from a zero count.
			int columnIndex = lookupColumnIndexCached("accessUserCount");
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
		public final Boolean active() {
			// Boolean column. A proxy made on a cursor that lacks this column caches -1 for it on
			// the first call and returns null on every call after that.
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
			// Integer count, read like accessUserCount. A cursor positioned past the last row
			// gives null here too, not 0.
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
			// String columns use getString. An empty string comes back as an empty string, which
			// is different from null (SQL NULL or an unreadable column).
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
			// Read with getLong into a Long, so a 64-bit value fits without narrowing. Null again
			// stands for NULL or an unreadable column.
			int columnIndex = lookupColumnIndexCached("badgeUpdated");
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
		public final String base64ImageMimeType() {
			// The only getter that catches an error. The lookup and the read both sit inside the
			// try, so an OutOfMemoryError raised while building this column's string is logged, a
			// collection is requested, and null is returned instead of the error propagating.
			// Callers such as buildFromCursor therefore still get a record, with only this field
			// null.
			int columnIndex;
			String result = null;
			try {
				columnIndex = lookupColumnIndexCached("base64ImageMimeType");
				if (columnIndex != -1 && !this.cursor.isClosed() && columnIndex < this.cursor.getColumnCount() && this.cursor.getPosition() < this.cursor.getCount()) {
					if (!this.cursor.isNull(columnIndex)) {
						result = this.cursor.getString(columnIndex);
					}
				}
			} catch (OutOfMemoryError e) {
				// Sets the result explicitly for the error path; the assignment inside the try was
				// never completed when getString threw.
				result = null;
				// Timber.wtf logs at its highest priority with the throwable attached, so the
				// failure appears in the logs even though the caller only sees null.
				Timber.wtf(e, "OOM trying to read base64 image");
				// System.gc only asks the runtime to collect. It does not guarantee that memory is
				// freed before the method returns.
				System.gc();
			}
			return result;
		}

		@Override
		@Nullable
		public final String cardId() {
			// String read with the same guards. The result is the raw column text, with no
			// trimming or parsing.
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
			// No column backs this object, so the proxy always returns null. An Adapter.copy made
			// from a proxy therefore has no Certification, even when the flat certification
			// columns hold values.
			return null;
		}

		@Override
		@Nullable
		public final Boolean certificationAdminCertified() {
			// Flat certification flag stored as an integer column. It is converted like the other
			// Booleans: NULL gives null, 0 gives false, anything else gives true.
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
			// Certification time read as a Long with getLong. NULL or an unreadable column gives
			// null.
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
			// The certification strings that follow are read one column at a time with the same
			// guards. None of them is combined into the Certification object, which stays null on
			// the proxy.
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
			// Text read as-is. A missing chartType column gives null on every call once -1 is
			// cached.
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

  /**
   * Same guards folded into one expression. The isNull check comes last, so it runs only after the
   * index is known to be valid and the position is before the end.
   */
  @Override public @Nullable Long dataUpdated()
  {
      final int column = lookupColumnIndexCached( "dataUpdated");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getLong( column ) : null ;
  }

  /**
   * Boolean by the nonzero rule, returned as a boxed Boolean. Both non-null results are produced
   * only when every guard before the colon has passed.
   */
  @Override public @Nullable Boolean datasourceIsFederated()
  {
      final int column = lookupColumnIndexCached( "datasourceIsFederated");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean datasourceIsSampleData()
  {
      final int column = lookupColumnIndexCached( "datasourceIsSampleData");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  /**
   * There is no PROJECTION entry and so no column to look up. An Adapter made from this proxy by
   * copy loses this value.
   */
  @Override public @Nullable String  datasourcesJson()
  {
      // Not read from the cursor.
          return null;
  }

  /**
   * The JSON-suffixed columns are returned as raw strings; the proxy does no JSON parsing, so
   * malformed text comes back unchanged.
   */
  @Override public @Nullable String  dateGrainJson()
  {
      final int column = lookupColumnIndexCached( "dateGrainJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  dateRangeJson()
  {
      final int column = lookupColumnIndexCached( "dateRangeJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  dateRangeMinMaxJson()
  {
      final int column = lookupColumnIndexCached( "dateRangeMinMaxJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  delegatorId()
  {
      final int column = lookupColumnIndexCached( "delegatorId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  description()
  {
      final int column = lookupColumnIndexCached( "description");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  dml()
  {
      final int column = lookupColumnIndexCached( "dml");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  documentId()
  {
      final int column = lookupColumnIndexCached( "documentId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  domoAppId()
  {
      final int column = lookupColumnIndexCached( "domoAppId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  domoAppUrl()
  {
      final int column = lookupColumnIndexCached( "domoAppUrl");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * Returned as one string; the proxy does no splitting or parsing.
   */
  @Override public @Nullable String  drillPathURNsArray()
  {
      final int column = lookupColumnIndexCached( "drillPathURNsArray");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  dynamicDescription()
  {
      final int column = lookupColumnIndexCached( "dynamicDescription");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  dynamicTitle()
  {
      final int column = lookupColumnIndexCached( "dynamicTitle");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  error()
  {
      final int column = lookupColumnIndexCached( "error");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  errorJson()
  {
      final int column = lookupColumnIndexCached( "errorJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  exclusionCardId()
  {
      final int column = lookupColumnIndexCached( "exclusionCardId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  exclusionPageId()
  {
      final int column = lookupColumnIndexCached( "exclusionPageId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * Exclusions exist only as an object on the Adapter. The proxy has just the flat exclusionPageId
   * and exclusionCardId columns above.
   */
  @Override public @Nullable PageCardExclusion exclusions()
  {
      // Not read from the cursor.
          return null;
  }

  @Override public @Nullable Boolean favorite()
  {
      final int column = lookupColumnIndexCached( "favorite");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Integer favoriteUserCount()
  {
      final int column = lookupColumnIndexCached( "favoriteUserCount");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getInt( column ) : null ;
  }

  /**
   * Returned as one string exactly as stored, without splitting into separate ids.
   */
  @Override public @Nullable String  groupOwnerIds()
  {
      final int column = lookupColumnIndexCached( "groupOwnerIds");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable Boolean hasAccess()
  {
      final int column = lookupColumnIndexCached( "hasAccess");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable String  historyId()
  {
      final int column = lookupColumnIndexCached( "historyId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  htmlPath()
  {
      final int column = lookupColumnIndexCached( "htmlPath");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * The id column is read as text with getString, matching the String type the Adapter and
   * ContentValuesBuilder use for it.
   */
  @Override public @Nullable String  id()
  {
      final int column = lookupColumnIndexCached( "id");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  implicitFilters()
  {
      final int column = lookupColumnIndexCached( "implicitFilters");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  instanceId()
  {
      final int column = lookupColumnIndexCached( "instanceId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable Boolean isCurrentUserOwner()
  {
      final int column = lookupColumnIndexCached( "isCurrentUserOwner");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean isPdpEnabled()
  {
      final int column = lookupColumnIndexCached( "isPdpEnabled");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  /**
   * Long column. It reads the same row as every other getter, because all of them consult the
   * cursor's current position at call time.
   */
  @Override public @Nullable Long lastUpdatedLocally()
  {
      final int column = lookupColumnIndexCached( "lastUpdatedLocally");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getLong( column ) : null ;
  }

  /**
   * The loaded flags that follow use the nonzero rule. A row that never stored a value gives null,
   * not false.
   */
  @Override public @Nullable Boolean loaded()
  {
      final int column = lookupColumnIndexCached( "loaded");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean loadedLarge()
  {
      final int column = lookupColumnIndexCached( "loadedLarge");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean loadedLargePreview()
  {
      final int column = lookupColumnIndexCached( "loadedLargePreview");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean loadedSmall()
  {
      final int column = lookupColumnIndexCached( "loadedSmall");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable Boolean locked()
  {
      final int column = lookupColumnIndexCached( "locked");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? (cursor.getShort( column )!=0) : null ;
  }

  @Override public @Nullable String  metadataCardId()
  {
      final int column = lookupColumnIndexCached( "metadataCardId");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  metadataChartType()
  {
      final int column = lookupColumnIndexCached( "metadataChartType");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  metadataDescription()
  {
      final int column = lookupColumnIndexCached( "metadataDescription");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  metadataFileType()
  {
      final int column = lookupColumnIndexCached( "metadataFileType");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * Only the Adapter can hold this value. The proxy has no column for it, and getContentValues
   * never writes it.
   */
  @Override public @Nullable String  metadataJson()
  {
      // Not read from the cursor.
          return null;
  }

  @Override public @Nullable String  metadataTitle()
  {
      final int column = lookupColumnIndexCached( "metadataTitle");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * Stored and returned as a String, unlike dataUpdated and badgeUpdated, which are read as Long.
   * Adapter takes this value from the JSON key "updated", but here the column name is
   * "metadataUpdated".
   */
  @Override public @Nullable String  metadataUpdated()
  {
      final int column = lookupColumnIndexCached( "metadataUpdated");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  mimeType()
  {
      final int column = lookupColumnIndexCached( "mimeType");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  notebookJson()
  {
      final int column = lookupColumnIndexCached( "notebookJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  @Override public @Nullable String  notebookSummaryJson()
  {
      final int column = lookupColumnIndexCached( "notebookSummaryJson");
            return  column != -1 && !cursor.isClosed()
                 && column < cursor.getColumnCount()
                 && cursor.getPosition() < cursor.getCount()
                 && !cursor.isNull( column )
                  ? cursor.getString( column ) : null;
  }

  /**
   * Owners exist only as an array on the Adapter. Here only the flat userOwnerIds and
   * groupOwnerIds strings come from the cursor.
   */
  @Override public @Nullable Owner[] owners()
  {
      // Not read from the cursor.
          return null;
  }

  /**
   * Reads the urn column with the shared guards. The result is only as current as the cursor's
   * position when the method is called.
   */
  @Override
  @Nullable
  public final String urn() {
    final int i = lookupColumnIndexCached( "urn" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String type() {
    final int i = lookupColumnIndexCached( "type" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String title() {
    final int i = lookupColumnIndexCached( "title" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * The message text comes from the shareMessage column; Adapter reads it from the JSON key
   * "message".
   */
  @Override
  @Nullable
  public final String shareMessage() {
    final int i = lookupColumnIndexCached( "shareMessage" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String shareCardId() {
    final int i = lookupColumnIndexCached( "shareCardId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * Long.valueOf boxes explicitly, because the conditional expression mixes a primitive long with
   * null.
   */
  @Override
  @Nullable
  public final Long shareTime() {
    final int i = lookupColumnIndexCached( "shareTime" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Long.valueOf( cursor.getLong( i ) ) : null;
  }

  @Override
  @Nullable
  public final String sharerId() {
    final int i = lookupColumnIndexCached( "sharerId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String sharerDisplayName() {
    final int i = lookupColumnIndexCached( "sharerDisplayName" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String recipientId() {
    final int i = lookupColumnIndexCached( "recipientId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String recipientType() {
    final int i = lookupColumnIndexCached( "recipientType" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String previewUrl() {
    final int i = lookupColumnIndexCached( "previewUrl" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String summaryUrn() {
    final int i = lookupColumnIndexCached( "summaryUrn" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String summaryCardId() {
    final int i = lookupColumnIndexCached( "summaryCardId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * Kept as text: the value is read with getString and not parsed as a number.
   */
  @Override
  @Nullable
  public final String summaryNumber() {
    final int i = lookupColumnIndexCached( "summaryNumber" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String summaryNumberLabel() {
    final int i = lookupColumnIndexCached( "summaryNumberLabel" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String textHtml() {
    final int i = lookupColumnIndexCached( "textHtml" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * Explicit Boolean.valueOf boxing. A stored 1 gives Boolean.TRUE and a stored 0 gives
   * Boolean.FALSE.
   */
  @Override
  @Nullable
  public final Boolean usingSampleData() {
    final int i = lookupColumnIndexCached( "usingSampleData" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Boolean.valueOf( cursor.getShort( i ) != 0 ) : null;
  }

  @Override
  @Nullable
  public final String pollDataJson() {
    final int i = lookupColumnIndexCached( "pollDataJson" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final Boolean viewed() {
    final int i = lookupColumnIndexCached( "viewed" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Boolean.valueOf( cursor.getShort( i ) != 0 ) : null;
  }

  /**
   * Explicit Integer.valueOf boxing of getInt. NULL stays null rather than becoming 0.
   */
  @Override
  @Nullable
  public final Integer viewCount() {
    final int i = lookupColumnIndexCached( "viewCount" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final Boolean read() {
    final int i = lookupColumnIndexCached( "read" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Boolean.valueOf( cursor.getShort( i ) != 0 ) : null;
  }

  /**
   * Size is read as text, not as a number, so any unit or format inside the string passes through
   * untouched.
   */
  @Override
  @Nullable
  public final String size() {
    final int i = lookupColumnIndexCached( "size" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final Integer problemCount() {
    final int i = lookupColumnIndexCached( "problemCount" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final String versionId() {
    final int i = lookupColumnIndexCached( "versionId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final Integer viewsTotal() {
    final int i = lookupColumnIndexCached( "viewsTotal" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final Integer viewsUserCount() {
    final int i = lookupColumnIndexCached( "viewsUserCount" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final String userOwnerIds() {
    final int i = lookupColumnIndexCached( "userOwnerIds" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String userId() {
    final int i = lookupColumnIndexCached( "userId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * These four have no column and return null however the cursor is positioned. A copy from this
   * proxy leaves them null on the Adapter.
   */
  @Override
  @Nullable
  public final String pollJson() { return null; }
  @Override
  @Nullable
  public final SlicerRecord.Adapter[] slicers() { return null; }
  @Override
  @Nullable
  public final PageTitle[] pages() { return null; }

  @Override
  @Nullable
  public final String shareRecordJson() { return null; }

  @Override
  @Nullable
  public final String pollCardId() {
    final int i = lookupColumnIndexCached( "pollCardId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final String pageCardId() {
    final int i = lookupColumnIndexCached( "pageCardId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * Position value read as an Integer. Rows without one give null, so callers sorting by it need
   * to handle null.
   */
  @Override
  @Nullable
  public final Integer sortOrder() {
    final int i = lookupColumnIndexCached( "sortOrder" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final String pageId() {
    final int i = lookupColumnIndexCached( "pageId" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  @Override
  @Nullable
  public final Integer trendingReasonCount() {
    final int i = lookupColumnIndexCached( "trendingReasonCount" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
  }

  @Override
  @Nullable
  public final String trendingReasonType() {
    final int i = lookupColumnIndexCached( "trendingReasonType" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

  /**
   * Last column getter. It follows the same guard order as every other one, so a closed cursor
   * gives null here too.
   */
  @Override
  @Nullable
  public final String query() {
    final int i = lookupColumnIndexCached( "query" );
    return i != -1 && !cursor.isClosed()
        && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
        && !cursor.isNull( i ) ? cursor.getString( i ) : null;
  }

	}

 public static final class Adapter extends ResponseAdapter implements PageCardAndStatsView {

   @SerializedName( "urn" )
   private String urn;

   @SerializedName( "type" )
   private String type;

   @SerializedName( "chartType" )
   private String chartType;

   @SerializedName( "title" )
   private String title;

   @SerializedName( "description" )
   private String description;

   @SerializedName( "userOwnerIds" )
   private String userOwnerIds;

   @SerializedName( "groupOwnerIds" )
   private String groupOwnerIds;

   @SerializedName( "isCurrentUserOwner" )
   private Boolean isCurrentUserOwner;

   @SerializedName( "viewCount" )
   private Integer viewCount;

   @SerializedName( "commentCount" )
   private Integer commentCount;

   @SerializedName( "alertCount" )
   private Integer alertCount;

   @SerializedName( "problemCount" )
   private Integer problemCount;

   @SerializedName( "hasAccess" )
   private Boolean hasAccess;

   @SerializedName( "size" )
   private String size;

   @SerializedName( "htmlPath" )
   private String htmlPath;

   @SerializedName( "error" )
   private String error;

   @SerializedName( "query" )
   private String query;

   @SerializedName( "dataQueryJson" )
   private String dataQueryJson;

   @SerializedName( "previewUrl" )
   private String previewUrl;

   @SerializedName( "badgeType" )
   private String badgeType;

   @SerializedName( "base64ImageMimeType" )
   private String base64ImageMimeType;

   @SerializedName( "allowTableDrill" )
   private Boolean allowTableDrill;

   @SerializedName( "loaded" )
   private Boolean loaded;

   @SerializedName( "loadedLarge" )
   private Boolean loadedLarge;

   @SerializedName( "loadedLargePreview" )
   private Boolean loadedLargePreview;

   @SerializedName( "loadedSmall" )
   private Boolean loadedSmall;

   @SerializedName( "id" )
   private String id;

   @SerializedName( "badgeUpdated" )
   private Long badgeUpdated;

   @SerializedName( "dataUpdated" )
   private Long dataUpdated;

   @SerializedName( "creatorId" )
   private String creatorId;

   @SerializedName( "delegatorId" )
   private String delegatorId;

   @SerializedName( "active" )
   private Boolean active;

   @SerializedName( "locked" )
   private Boolean locked;

   @SerializedName( "drillPathURNsArray" )
   private String drillPathURNsArray;

   @SerializedName( "viewsTotal" )
   private Integer viewsTotal;

   @SerializedName( "viewsUserCount" )
   private Integer viewsUserCount;

   @SerializedName( "accessUserCount" )
   private Integer accessUserCount;

   @SerializedName( "favoriteUserCount" )
   private Integer favoriteUserCount;

   @SerializedName( "trendingReasonType" )
   private String trendingReasonType;

   @SerializedName( "trendingReasonCount" )
   private Integer trendingReasonCount;

   @SerializedName( "dateRangeJson" )
   private String dateRangeJson;

   @SerializedName( "dateGrainJson" )
   private String dateGrainJson;

   @SerializedName( "dateRangeMinMaxJson" )
   private String dateRangeMinMaxJson;

   @SerializedName( "domoAppId" )
   private String domoAppId;

   @SerializedName( "domoAppUrl" )
   private String domoAppUrl;

   @SerializedName( "lastUpdatedLocally" )
   private Long lastUpdatedLocally;

   @SerializedName( "isPdpEnabled" )
   private Boolean isPdpEnabled;

   @SerializedName( "errorJson" )
   private String errorJson;

   @SerializedName( "datasourceIsSampleData" )
   private Boolean datasourceIsSampleData;

   @SerializedName( "datasourceIsFederated" )
   private Boolean datasourceIsFederated;

   @SerializedName( "cardInfo" )
   private String cardInfo;

   @SerializedName( "mimeType" )
   private String mimeType;

   @SerializedName( "notebookJson" )
   private String notebookJson;

   @SerializedName( "notebookSummaryJson" )
   private String notebookSummaryJson;

   @SerializedName( "dynamicTitle" )
   private String dynamicTitle;

   @SerializedName( "dynamicDescription" )
   private String dynamicDescription;

   @SerializedName( "dml" )
   private String dml;

   @SerializedName( "implicitFilters" )
   private String implicitFilters;

   /**
    * datasourcesJson and the next seven fields, through exclusions, plus certification below, have
    * JSON names but no database column. getContentValues and addFromContentValues both skip them,
    * and the cursor factories set them to null.
    */
   @SerializedName( "datasourcesJson" )
   private String datasourcesJson;

   @SerializedName( "shareRecordJson" )
   private String shareRecordJson;

   @SerializedName( "metadataJson" )
   private String metadataJson;

   @SerializedName( "pollJson" )
   private String pollJson;

   /**
    * Arrays are held by reference. The setters, the Builder and copy all pass the same array
    * object along, so changing an element through one Adapter is seen by any other Adapter sharing
    * that array.
    */
   @SerializedName( "slicers" )
   private SlicerRecord.Adapter[] slicers;

   @SerializedName( "pages" )
   private PageTitle[] pages;

   @SerializedName( "owners" )
   private Owner[] owners;

   @SerializedName( "exclusions" )
   private PageCardExclusion exclusions;

   @SerializedName( "certifiedState" )
   private String certifiedState;

   @SerializedName( "certificationRequestId" )
   private String certificationRequestId;

   @SerializedName( "certificationLastUpdated" )
   private Long certificationLastUpdated;

   @SerializedName( "certificationUserId" )
   private String certificationUserId;

   @SerializedName( "certificationProcessName" )
   private String certificationProcessName;

   @SerializedName( "certificationProcessType" )
   private String certificationProcessType;

   @SerializedName( "certificationAdminCertified" )
   private Boolean certificationAdminCertified;

   /**
    * The object form is JSON-only. The flat certification fields above are the ones that move to
    * and from ContentValues and cursors.
    */
   @SerializedName( "certification" )
   private Certification certification;

   @SerializedName( "cardId" )
   private String cardId;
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
    * The JSON key "updated" differs from the field name and from the "metadataUpdated" key used
    * for ContentValues and cursors. Renaming either side must keep both mappings.
    */
   @SerializedName("updated") private String metadataUpdated;
   @SerializedName("usingSampleData") private Boolean usingSampleData;
   @SerializedName("metadataTitle") private String metadataTitle;
   @SerializedName("metadataDescription") private String metadataDescription;
   @SerializedName("metadataChartType") private String metadataChartType;
   /**
    * JSON key "fileType", while the column and ContentValues key is "metadataFileType".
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
    * JSON key "message", while the column and ContentValues key is "shareMessage".
    */
   @SerializedName("message") private String shareMessage;
   @SerializedName("shareTime") private Long shareTime;
   @SerializedName("summaryCardId") private String summaryCardId;
   @SerializedName("summaryUrn") private String summaryUrn;
   @SerializedName("summaryNumber") private String summaryNumber;
   @SerializedName("summaryNumberLabel") private String summaryNumberLabel;
   @SerializedName("pageId") private String pageId;
   @SerializedName("pageCardId") private String pageCardId;
   @SerializedName("instanceId") private String instanceId;
   @SerializedName("sortOrder") private Integer sortOrder;
   @SerializedName("exclusionPageId") private String exclusionPageId;
   @SerializedName("exclusionCardId") private String exclusionCardId;
   @SerializedName("acceptFilters") private Boolean acceptFilters;
   @SerializedName("acceptSegments") private Boolean acceptSegments;
   @SerializedName("acceptDateFilter") private Boolean acceptDateFilter;

   /**
    * A public no-argument constructor lets a reflective deserializer such as Gson create the
    * instance and then fill in the fields. Every field starts as null.
    */
   public Adapter() { super(0); }

   /**
    * A new Builder each time, with every field unset (null) until its setter is called.
    */
   public static Builder builder() { return new Builder(); }

   /**
    * Takes every field positionally. buildFromCursor and Builder.build must pass arguments in
    * exactly this order. The final int is never stored or read; it only makes this signature
    * distinct.
    */
   private Adapter(
 				final String urn,
 				final String type,
 				final String chartType,
 				final String title,
 				final String description,
 				final String userOwnerIds,
 				final String groupOwnerIds,
 				final Boolean isCurrentUserOwner,
 				final Integer viewCount,
 				final Integer commentCount,
 				final Integer alertCount,
 				final Integer problemCount,
 				final Boolean hasAccess,
 				final String size,
 				final String htmlPath,
 				final String error,
 				final String query,
 				final String dataQueryJson,
 				final String previewUrl,
 				final String badgeType,
 				final String base64ImageMimeType,
 				final Boolean allowTableDrill,
 				final Boolean loaded,
 				final Boolean loadedLarge,
 				final Boolean loadedLargePreview,
 				final Boolean loadedSmall,
 				final String id,
 				final Long badgeUpdated,
 				final Long dataUpdated,
 				final String creatorId,
 				final String delegatorId,
 				final Boolean active,
 				final Boolean locked,
 				final String drillPathURNsArray,
 				final Integer viewsTotal,
 				final Integer viewsUserCount,
 				final Integer accessUserCount,
 				final Integer favoriteUserCount,
 				final String trendingReasonType,
 				final Integer trendingReasonCount,
 				final String dateRangeJson,
 				final String dateGrainJson,
 				final String dateRangeMinMaxJson,
 				final String domoAppId,
 				final String domoAppUrl,
 				final Long lastUpdatedLocally,
 				final Boolean isPdpEnabled,
 				final String errorJson,
 				final Boolean datasourceIsSampleData,
 				final Boolean datasourceIsFederated,
 				final String cardInfo,
 				final String mimeType,
 				final String notebookJson,
 				final String notebookSummaryJson,
 				final String dynamicTitle,
 				final String dynamicDescription,
 				final String dml,
 				final String implicitFilters,
 				final String datasourcesJson,
 				final String shareRecordJson,
 				final String metadataJson,
 				final String pollJson,
 				final SlicerRecord.Adapter[] slicers,
 				final PageTitle[] pages,
 				final Owner[] owners,
 				final PageCardExclusion exclusions,
 				final String certifiedState,
 				final String certificationRequestId,
 				final Long certificationLastUpdated,
 				final String certificationUserId,
 				final String certificationProcessName,
 				final String certificationProcessType,
 				final Boolean certificationAdminCertified,
 				final Certification certification,
 				final String cardId,
 				final String userId,
 				final Boolean viewed,
 				final Boolean access,
 				final Boolean favorite,
 				final Boolean read,
 				final String metadataCardId,
 				final String documentId,
 				final String historyId,
 				final String versionId,
 				final String metadataUpdated,
 				final Boolean usingSampleData,
 				final String metadataTitle,
 				final String metadataDescription,
 				final String metadataChartType,
 				final String metadataFileType,
 				final String textHtml,
 				final String pollCardId,
 				final String pollDataJson,
 				final String shareCardId,
 				final String sharerId,
 				final String sharerDisplayName,
 				final String recipientId,
 				final String recipientType,
 				final String shareMessage,
 				final Long shareTime,
 				final String summaryCardId,
 				final String summaryUrn,
 				final String summaryNumber,
 				final String summaryNumberLabel,
 				final String pageId,
 				final String pageCardId,
 				final String instanceId,
 				final Integer sortOrder,
 				final String exclusionPageId,
 				final String exclusionCardId,
 				final Boolean acceptFilters,
 				final Boolean acceptSegments,
 				final Boolean acceptDateFilter,
				final int marker
 				) {
 			// Passes the same 0 as the public constructor, so instances built here and instances
 			// made by deserialization start from the same superclass setup.
 			super(0);
 			// Plain reference assignments: Strings and boxed numbers cannot be changed, but the
 			// arrays, the exclusions object and the certification object keep the caller's
 			// references.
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
 			this.pageId = pageId;
 			this.pageCardId = pageCardId;
 			this.instanceId = instanceId;
 			this.sortOrder = sortOrder;
 			this.exclusionPageId = exclusionPageId;
 			this.exclusionCardId = exclusionCardId;
 			this.acceptFilters = acceptFilters;
 			this.acceptSegments = acceptSegments;
 			this.acceptDateFilter = acceptDateFilter;
 		}


   /**
    * Builds a detached Adapter from any implementation by calling each getter once. With a
    * CursorProxy source this freezes the cursor's current row, leaving the nine no-column values
    * null. With an Adapter source, the arrays and the exclusions and certification objects are
    * shared, not duplicated.
    */
   public static Adapter copy(final PageCardAndStatsView other) {
 			// Each line below must name the same property on both sides. Pairing two setters of
 			// the same type the wrong way round would compile and quietly swap the values.
 			return (new Builder())
 				.urn(other.urn())
 				.type(other.type())
 				.chartType(other.chartType())
 				.title(other.title())
 				.description(other.description())
 				.userOwnerIds(other.userOwnerIds())
 				.groupOwnerIds(other.groupOwnerIds())
 				.isCurrentUserOwner(other.isCurrentUserOwner())
 				.viewCount(other.viewCount())
 				.commentCount(other.commentCount())
 				.alertCount(other.alertCount())
 				.problemCount(other.problemCount())
 				.hasAccess(other.hasAccess())
 				.size(other.size())
 				.htmlPath(other.htmlPath())
 				.error(other.error())
 				.query(other.query())
 				.dataQueryJson(other.dataQueryJson())
 				.previewUrl(other.previewUrl())
 				.badgeType(other.badgeType())
 				.base64ImageMimeType(other.base64ImageMimeType())
 				.allowTableDrill(other.allowTableDrill())
 				.loaded(other.loaded())
 				.loadedLarge(other.loadedLarge())
 				.loadedLargePreview(other.loadedLargePreview())
 				.loadedSmall(other.loadedSmall())
 				.id(other.id())
 				.badgeUpdated(other.badgeUpdated())
 				.dataUpdated(other.dataUpdated())
 				.creatorId(other.creatorId())
 				.delegatorId(other.delegatorId())
 				.active(other.active())
 				.locked(other.locked())
 				.drillPathURNsArray(other.drillPathURNsArray())
 				.viewsTotal(other.viewsTotal())
 				.viewsUserCount(other.viewsUserCount())
 				.accessUserCount(other.accessUserCount())
 				.favoriteUserCount(other.favoriteUserCount())
 				.trendingReasonType(other.trendingReasonType())
 				.trendingReasonCount(other.trendingReasonCount())
 				.dateRangeJson(other.dateRangeJson())
 				.dateGrainJson(other.dateGrainJson())
 				.dateRangeMinMaxJson(other.dateRangeMinMaxJson())
 				.domoAppId(other.domoAppId())
 				.domoAppUrl(other.domoAppUrl())
 				.lastUpdatedLocally(other.lastUpdatedLocally())
 				.isPdpEnabled(other.isPdpEnabled())
 				.errorJson(other.errorJson())
 				.datasourceIsSampleData(other.datasourceIsSampleData())
 				.datasourceIsFederated(other.datasourceIsFederated())
 				.cardInfo(other.cardInfo())
 				.mimeType(other.mimeType())
 				.notebookJson(other.notebookJson())
 				.notebookSummaryJson(other.notebookSummaryJson())
 				.dynamicTitle(other.dynamicTitle())
 				.dynamicDescription(other.dynamicDescription())
 				.dml(other.dml())
 				.implicitFilters(other.implicitFilters())
 				.datasourcesJson(other.datasourcesJson())
 				.shareRecordJson(other.shareRecordJson())
 				.metadataJson(other.metadataJson())
 				.pollJson(other.pollJson())
 				.slicers(other.slicers())
 				.pages(other.pages())
 				.owners(other.owners())
 				.exclusions(other.exclusions())
 				.certifiedState(other.certifiedState())
 				.certificationRequestId(other.certificationRequestId())
 				.certificationLastUpdated(other.certificationLastUpdated())
 				.certificationUserId(other.certificationUserId())
 				.certificationProcessName(other.certificationProcessName())
 				.certificationProcessType(other.certificationProcessType())
 				.certificationAdminCertified(other.certificationAdminCertified())
 				.certification(other.certification())
 				.cardId(other.cardId())
 				.userId(other.userId())
 				.viewed(other.viewed())
 				.access(other.access())
 				.favorite(other.favorite())
 				.read(other.read())
 				.metadataCardId(other.metadataCardId())
 				.documentId(other.documentId())
 				.historyId(other.historyId())
 				.versionId(other.versionId())
 				.metadataUpdated(other.metadataUpdated())
 				.usingSampleData(other.usingSampleData())
 				.metadataTitle(other.metadataTitle())
 				.metadataDescription(other.metadataDescription())
 				.metadataChartType(other.metadataChartType())
 				.metadataFileType(other.metadataFileType())
 				.textHtml(other.textHtml())
 				.pollCardId(other.pollCardId())
 				.pollDataJson(other.pollDataJson())
 				.shareCardId(other.shareCardId())
 				.sharerId(other.sharerId())
 				.sharerDisplayName(other.sharerDisplayName())
 				.recipientId(other.recipientId())
 				.recipientType(other.recipientType())
 				.shareMessage(other.shareMessage())
 				.shareTime(other.shareTime())
 				.summaryCardId(other.summaryCardId())
 				.summaryUrn(other.summaryUrn())
 				.summaryNumber(other.summaryNumber())
 				.summaryNumberLabel(other.summaryNumberLabel())
 				.pageId(other.pageId())
 				.pageCardId(other.pageCardId())
 				.instanceId(other.instanceId())
 				.sortOrder(other.sortOrder())
 				.exclusionPageId(other.exclusionPageId())
 				.exclusionCardId(other.exclusionCardId())
 				.acceptFilters(other.acceptFilters())
 				.acceptSegments(other.acceptSegments())
 				.acceptDateFilter(other.acceptDateFilter())
 				.build();
 		}

   /**
    * Field reads with no conversion. Null means the value was never set, whether the record came
    * from JSON, the builder, a cursor or ContentValues.
    */
   @Override
   @Nullable
   public final Boolean acceptDateFilter() {
       return acceptDateFilter;
   }

   @Override
   @Nullable
   public final Boolean acceptFilters() {
       return acceptFilters;
   }

   @Override
   @Nullable
   public final Boolean acceptSegments() {
       return acceptSegments;
   }

   @Override
   @Nullable
   public final Boolean access() {
       return access;
   }

   @Override
   @Nullable
   public final Integer accessUserCount() {
       return accessUserCount;
   }

   @Override
   @Nullable
   public final Boolean active() {
       return active;
   }

   // Copies every column present in the values into the matching field
   public final void addFromContentValues(ContentValues values) {
       // Only keys present are touched. An absent key leaves its field as it was, while a key
       // present with a null value overwrites the field with null. Example: values that hold only
       // title "Q1" change title and nothing else.
       if (values.containsKey("urn")) {
           this.urn = (String) values.get("urn");
       }
       if (values.containsKey("type")) {
           this.type = (String) values.get("type");
       }
       if (values.containsKey("chartType")) {
           this.chartType = (String) values.get("chartType");
       }
       if (values.containsKey("title")) {
           this.title = (String) values.get("title");
       }
       if (values.containsKey("description")) {
           this.description = (String) values.get("description");
       }
       if (values.containsKey("userOwnerIds")) {
           this.userOwnerIds = (String) values.get("userOwnerIds");
       }
       if (values.containsKey("groupOwnerIds")) {
           this.groupOwnerIds = (String) values.get("groupOwnerIds");
       }
       if (values.containsKey("isCurrentUserOwner")) {
           // The casts expect the exact boxed types that ContentValuesBuilder puts. A Boolean
           // column supplied as Integer 1 would throw ClassCastException here.
           this.isCurrentUserOwner = (Boolean) values.get("isCurrentUserOwner");
       }
       if (values.containsKey("viewCount")) {
           // Counts must arrive as Integer objects; a Long under viewCount would fail the cast.
           this.viewCount = (Integer) values.get("viewCount");
       }
       if (values.containsKey("commentCount")) {
           this.commentCount = (Integer) values.get("commentCount");
       }
       if (values.containsKey("alertCount")) {
           this.alertCount = (Integer) values.get("alertCount");
       }
       if (values.containsKey("problemCount")) {
           this.problemCount = (Integer) values.get("problemCount");
       }
       if (values.containsKey("hasAccess")) {
           this.hasAccess = (Boolean) values.get("hasAccess");
       }
       if (values.containsKey("size")) {
           this.size = (String) values.get("size");
       }
       if (values.containsKey("htmlPath")) {
           this.htmlPath = (String) values.get("htmlPath");
       }
       if (values.containsKey("error")) {
           this.error = (String) values.get("error");
       }
       if (values.containsKey("query")) {
           this.query = (String) values.get("query");
       }
       if (values.containsKey("dataQueryJson")) {
           this.dataQueryJson = (String) values.get("dataQueryJson");
       }
       if (values.containsKey("previewUrl")) {
           this.previewUrl = (String) values.get("previewUrl");
       }
       if (values.containsKey("badgeType")) {
           this.badgeType = (String) values.get("badgeType");
       }
       if (values.containsKey("base64ImageMimeType")) {
           this.base64ImageMimeType = (String) values.get("base64ImageMimeType");
       }
       if (values.containsKey("allowTableDrill")) {
           this.allowTableDrill = (Boolean) values.get("allowTableDrill");
       }
       if (values.containsKey("loaded")) {
           this.loaded = (Boolean) values.get("loaded");
       }
       if (values.containsKey("loadedLarge")) {
           this.loadedLarge = (Boolean) values.get("loadedLarge");
       }
       if (values.containsKey("loadedLargePreview")) {
           this.loadedLargePreview = (Boolean) values.get("loadedLargePreview");
       }
       if (values.containsKey("loadedSmall")) {
           this.loadedSmall = (Boolean) values.get("loadedSmall");
       }
       if (values.containsKey("id")) {
           this.id = (String) values.get("id");
       }
       if (values.containsKey("badgeUpdated")) {
           // Timestamps are cast to Long, matching the Long values that ContentValuesBuilder puts
           // for these keys.
           this.badgeUpdated = (Long) values.get("badgeUpdated");
       }
       if (values.containsKey("dataUpdated")) {
           this.dataUpdated = (Long) values.get("dataUpdated");
       }
       if (values.containsKey("creatorId")) {
           this.creatorId = (String) values.get("creatorId");
       }
       if (values.containsKey("delegatorId")) {
           this.delegatorId = (String) values.get("delegatorId");
       }
       if (values.containsKey("active")) {
           this.active = (Boolean) values.get("active");
       }
       if (values.containsKey("locked")) {
           this.locked = (Boolean) values.get("locked");
       }
       if (values.containsKey("drillPathURNsArray")) {
           this.drillPathURNsArray = (String) values.get("drillPathURNsArray");
       }
       if (values.containsKey("viewsTotal")) {
           this.viewsTotal = (Integer) values.get("viewsTotal");
       }
       if (values.containsKey("viewsUserCount")) {
           this.viewsUserCount = (Integer) values.get("viewsUserCount");
       }
       if (values.containsKey("accessUserCount")) {
           this.accessUserCount = (Integer) values.get("accessUserCount");
       }
       if (values.containsKey("favoriteUserCount")) {
           this.favoriteUserCount = (Integer) values.get("favoriteUserCount");
       }
       if (values.containsKey("trendingReasonType")) {
           this.trendingReasonType = (String) values.get("trendingReasonType");
       }
       if (values.containsKey("trendingReasonCount")) {
           this.trendingReasonCount = (Integer) values.get("trendingReasonCount");
       }
       if (values.containsKey("dateRangeJson")) {
           this.dateRangeJson = (String) values.get("dateRangeJson");
       }
       if (values.containsKey("dateGrainJson")) {
           this.dateGrainJson = (String) values.get("dateGrainJson");
       }
       if (values.containsKey("dateRangeMinMaxJson")) {
           this.dateRangeMinMaxJson = (String) values.get("dateRangeMinMaxJson");
       }
       if (values.containsKey("domoAppId")) {
           this.domoAppId = (String) values.get("domoAppId");
       }
       if (values.containsKey("domoAppUrl")) {
           this.domoAppUrl = (String) values.get("domoAppUrl");
       }
       if (values.containsKey("lastUpdatedLocally")) {
           this.lastUpdatedLocally = (Long) values.get("lastUpdatedLocally");
       }
       if (values.containsKey("isPdpEnabled")) {
           this.isPdpEnabled = (Boolean) values.get("isPdpEnabled");
       }
       if (values.containsKey("errorJson")) {
           this.errorJson = (String) values.get("errorJson");
       }
       if (values.containsKey("datasourceIsSampleData")) {
           this.datasourceIsSampleData = (Boolean) values.get("datasourceIsSampleData");
       }
       if (values.containsKey("datasourceIsFederated")) {
           this.datasourceIsFederated = (Boolean) values.get("datasourceIsFederated");
       }
       if (values.containsKey("cardInfo")) {
           this.cardInfo = (String) values.get("cardInfo");
       }
       if (values.containsKey("mimeType")) {
           this.mimeType = (String) values.get("mimeType");
       }
       if (values.containsKey("notebookJson")) {
           this.notebookJson = (String) values.get("notebookJson");
       }
       if (values.containsKey("notebookSummaryJson")) {
           this.notebookSummaryJson = (String) values.get("notebookSummaryJson");
       }
       if (values.containsKey("dynamicTitle")) {
           this.dynamicTitle = (String) values.get("dynamicTitle");
       }
       if (values.containsKey("dynamicDescription")) {
           this.dynamicDescription = (String) values.get("dynamicDescription");
       }
       if (values.containsKey("dml")) {
           this.dml = (String) values.get("dml");
       }
       if (values.containsKey("implicitFilters")) {
           this.implicitFilters = (String) values.get("implicitFilters");
       }
       // The flat certification fields are copied one at a time; the certification object itself
       // is never set here.
       if (values.containsKey("certifiedState")) {
           this.certifiedState = (String) values.get("certifiedState");
       }
       if (values.containsKey("certificationRequestId")) {
           this.certificationRequestId = (String) values.get("certificationRequestId");
       }
       if (values.containsKey("certificationLastUpdated")) {
           this.certificationLastUpdated = (Long) values.get("certificationLastUpdated");
       }
       if (values.containsKey("certificationUserId")) {
           this.certificationUserId = (String) values.get("certificationUserId");
       }
       if (values.containsKey("certificationProcessName")) {
           this.certificationProcessName = (String) values.get("certificationProcessName");
       }
       if (values.containsKey("certificationProcessType")) {
           this.certificationProcessType = (String) values.get("certificationProcessType");
       }
       if (values.containsKey("certificationAdminCertified")) {
           this.certificationAdminCertified = (Boolean) values.get("certificationAdminCertified");
       }
       if (values.containsKey("cardId")) {
           this.cardId = (String) values.get("cardId");
       }
       if (values.containsKey("userId")) {
           this.userId = (String) values.get("userId");
       }
       if (values.containsKey("viewed")) {
           this.viewed = (Boolean) values.get("viewed");
       }
       if (values.containsKey("access")) {
           this.access = (Boolean) values.get("access");
       }
       if (values.containsKey("favorite")) {
           this.favorite = (Boolean) values.get("favorite");
       }
       if (values.containsKey("read")) {
           this.read = (Boolean) values.get("read");
       }
       if (values.containsKey("metadataCardId")) {
           this.metadataCardId = (String) values.get("metadataCardId");
       }
       if (values.containsKey("documentId")) {
           this.documentId = (String) values.get("documentId");
       }
       if (values.containsKey("historyId")) {
           this.historyId = (String) values.get("historyId");
       }
       if (values.containsKey("versionId")) {
           this.versionId = (String) values.get("versionId");
       }
       if (values.containsKey("metadataUpdated")) {
           // The key here is the column name "metadataUpdated", not the JSON name "updated".
           this.metadataUpdated = (String) values.get("metadataUpdated");
       }
       if (values.containsKey("usingSampleData")) {
           this.usingSampleData = (Boolean) values.get("usingSampleData");
       }
       if (values.containsKey("metadataTitle")) {
           this.metadataTitle = (String) values.get("metadataTitle");
       }
       if (values.containsKey("metadataDescription")) {
           this.metadataDescription = (String) values.get("metadataDescription");
       }
       if (values.containsKey("metadataChartType")) {
           this.metadataChartType = (String) values.get("metadataChartType");
       }
       if (values.containsKey("metadataFileType")) {
           this.metadataFileType = (String) values.get("metadataFileType");
       }
       if (values.containsKey("textHtml")) {
           this.textHtml = (String) values.get("textHtml");
       }
       if (values.containsKey("pollCardId")) {
           this.pollCardId = (String) values.get("pollCardId");
       }
       if (values.containsKey("pollDataJson")) {
           this.pollDataJson = (String) values.get("pollDataJson");
       }
       if (values.containsKey("shareCardId")) {
           this.shareCardId = (String) values.get("shareCardId");
       }
       if (values.containsKey("sharerId")) {
           this.sharerId = (String) values.get("sharerId");
       }
       if (values.containsKey("sharerDisplayName")) {
           this.sharerDisplayName = (String) values.get("sharerDisplayName");
       }
       if (values.containsKey("recipientId")) {
           this.recipientId = (String) values.get("recipientId");
       }
       if (values.containsKey("recipientType")) {
           this.recipientType = (String) values.get("recipientType");
       }
       if (values.containsKey("shareMessage")) {
           // The column key "shareMessage" is used here, not the JSON key "message".
           this.shareMessage = (String) values.get("shareMessage");
       }
       if (values.containsKey("shareTime")) {
           this.shareTime = (Long) values.get("shareTime");
       }
       if (values.containsKey("summaryCardId")) {
           this.summaryCardId = (String) values.get("summaryCardId");
       }
       if (values.containsKey("summaryUrn")) {
           this.summaryUrn = (String) values.get("summaryUrn");
       }
       if (values.containsKey("summaryNumber")) {
           this.summaryNumber = (String) values.get("summaryNumber");
       }
       if (values.containsKey("summaryNumberLabel")) {
           this.summaryNumberLabel = (String) values.get("summaryNumberLabel");
       }
       if (values.containsKey("pageId")) {
           this.pageId = (String) values.get("pageId");
       }
       if (values.containsKey("pageCardId")) {
           this.pageCardId = (String) values.get("pageCardId");
       }
       if (values.containsKey("instanceId")) {
           this.instanceId = (String) values.get("instanceId");
       }
       if (values.containsKey("sortOrder")) {
           this.sortOrder = (Integer) values.get("sortOrder");
       }
       if (values.containsKey("exclusionPageId")) {
           this.exclusionPageId = (String) values.get("exclusionPageId");
       }
       if (values.containsKey("exclusionCardId")) {
           this.exclusionCardId = (String) values.get("exclusionCardId");
       }
       if (values.containsKey("acceptFilters")) {
           this.acceptFilters = (Boolean) values.get("acceptFilters");
       }
       if (values.containsKey("acceptSegments")) {
           this.acceptSegments = (Boolean) values.get("acceptSegments");
       }
       if (values.containsKey("acceptDateFilter")) {
           // Last key handled. The JSON-only fields were never assigned above, so they keep
           // whatever values they already had.
           this.acceptDateFilter = (Boolean) values.get("acceptDateFilter");
       }
   }

   @Override
   @Nullable
   public final Integer alertCount() {
       return alertCount;
   }

   @Override
   @Nullable
   public final Boolean allowTableDrill() {
       return allowTableDrill;
   }

   @Override
   @Nullable
   public final String badgeType() {
       return badgeType;
   }

   @Override
   @Nullable
   public final Long badgeUpdated() {
       return badgeUpdated;
   }

   @Override
   @Nullable
   public final String base64ImageMimeType() {
       return base64ImageMimeType;
   }

   @Override
   @Nullable
   public final String cardId() {
       return cardId;
   }

   @Override
   @Nullable
   public final String cardInfo() {
       return cardInfo;
   }

   /**
    * Unlike the proxy, an Adapter can hold a non-null value here, set through deserialization, the
    * builder or setCertification.
    */
   @Override
   @Nullable
   public final Certification certification() {
       return certification;
   }

   @Override
   @Nullable
   public final Boolean certificationAdminCertified() {
       return certificationAdminCertified;
   }

   @Override
   @Nullable
   public final Long certificationLastUpdated() {
       return certificationLastUpdated;
   }

   @Override
   @Nullable
   public final String certificationProcessName() {
       return certificationProcessName;
   }

   @Override
   @Nullable
   public final String certificationProcessType() {
       return certificationProcessType;
   }

   @Override
   @Nullable
   public final String certificationRequestId() {
       return certificationRequestId;
   }

   @Override
   @Nullable
   public final String certificationUserId() {
       return certificationUserId;
   }

   @Override
   @Nullable
   public final String certifiedState() {
       return certifiedState;
   }

   @Override
   @Nullable
   public final String chartType() {
       return chartType;
   }

   @Override
   @Nullable
   public final Integer commentCount() {
       return commentCount;
   }

   @Override
   @Nullable
   public final String creatorId() {
       return creatorId;
   }

   @Override
   @Nullable
   public final String dataQueryJson() {
       return dataQueryJson;
   }

   @Override
   @Nullable
   public final Long dataUpdated() {
       return dataUpdated;
   }

   @Override
   @Nullable
   public final Boolean datasourceIsFederated() {
       return datasourceIsFederated;
   }

   @Override
   @Nullable
   public final Boolean datasourceIsSampleData() {
       return datasourceIsSampleData;
   }

   /**
    * May be non-null here because Adapter stores the JSON-only fields, although no cursor or
    * ContentValues path fills it.
    */
   @Override
   @Nullable
   public final String datasourcesJson() {
       return datasourcesJson;
   }

   @Override
   @Nullable
   public final String dateGrainJson() {
       return dateGrainJson;
   }

   @Override
   @Nullable
   public final String dateRangeJson() {
       return dateRangeJson;
   }

   @Override
   @Nullable
   public final String dateRangeMinMaxJson() {
       return dateRangeMinMaxJson;
   }

   @Override
   @Nullable
   public final String delegatorId() {
       return delegatorId;
   }

   @Override
   @Nullable
   public final String description() {
       return description;
   }

   @Override
   @Nullable
   public final String dml() {
       return dml;
   }

   @Override
   @Nullable
   public final String documentId() {
       return documentId;
   }

   @Override
   @Nullable
   public final String domoAppId() {
       return domoAppId;
   }

   @Override
   @Nullable
   public final String domoAppUrl() {
       return domoAppUrl;
   }

   @Override
   @Nullable
   public final String drillPathURNsArray() {
       return drillPathURNsArray;
   }

   @Override
   @Nullable
   public final String dynamicDescription() {
       return dynamicDescription;
   }

   @Override
   @Nullable
   public final String dynamicTitle() {
       return dynamicTitle;
   }

   @Override
   @Nullable
   public final String error() {
       return error;
   }

   @Override
   @Nullable
   public final String errorJson() {
       return errorJson;
   }

   @Override
   @Nullable
   public final String exclusionCardId() {
       return exclusionCardId;
   }

   @Override
   @Nullable
   public final String exclusionPageId() {
       return exclusionPageId;
   }

   @Override
   @Nullable
   public final PageCardExclusion exclusions() {
       return exclusions;
   }

   @Override
   @Nullable
   public final Boolean favorite() {
       return favorite;
   }

   @Override
   @Nullable
   public final Integer favoriteUserCount() {
       return favoriteUserCount;
   }

   /**
    * getId and id read the same field, so setId changes both results.
    */
   @Nullable @Override public final String getId() { return id; }
   @Nullable @Override public final String id() { return id; }
   @Nullable @Override public final Boolean hasAccess() { return hasAccess; }
   @Nullable @Override public final String htmlPath() { return htmlPath; }
   @Nullable @Override public final String implicitFilters() { return implicitFilters; }
   @Nullable @Override public final String groupOwnerIds() { return groupOwnerIds; }
   @Nullable @Override public final String metadataJson() { return metadataJson; }
   @Nullable @Override public final Boolean loadedLargePreview() { return loadedLargePreview; }
   @Nullable @Override public final Boolean isCurrentUserOwner() { return isCurrentUserOwner; }
   @Nullable @Override public final String mimeType() { return mimeType; }
   @Nullable @Override public final String metadataCardId() { return metadataCardId; }
   @Nullable @Override public final String metadataDescription() { return metadataDescription; }
   @Nullable @Override public final String notebookJson() { return notebookJson; }
   @Nullable @Override public final String historyId() { return historyId; }
   @Nullable @Override public final String metadataChartType() { return metadataChartType; }
   @Nullable @Override public final String metadataFileType() { return metadataFileType; }
   @Nullable @Override public final Boolean loadedLarge() { return loadedLarge; }
   @Nullable @Override public final String instanceId() { return instanceId; }
   @Nullable @Override public final String metadataTitle() { return metadataTitle; }
   @Nullable @Override public final Boolean isPdpEnabled() { return isPdpEnabled; }
   @Nullable @Override public final String metadataUpdated() { return metadataUpdated; }
   @Nullable @Override public final Boolean loaded() { return loaded; }
   @Nullable @Override public final Boolean loadedSmall() { return loadedSmall; }
   @Nullable @Override public final Long lastUpdatedLocally() { return lastUpdatedLocally; }
   @Nullable @Override public final Boolean locked() { return locked; }

   /**
    * Writes only the non-null fields. A null field is left out rather than written as NULL, so
    * when the result is used for an update that column keeps its stored value. Example: an Adapter
    * with only urn and title set gives ContentValues holding exactly those two keys. The nine
    * JSON-only fields are never written.
    */
   @Override
   public final ContentValues getContentValues() {
       // A new builder on every call, so the returned ContentValues is never shared between calls.
       ContentValuesBuilder contentValuesBuilder = PageCardAndStatsViewRecord.contentValuesBuilder();
       if (this.urn != null) { contentValuesBuilder = contentValuesBuilder.urn(urn); }
       if (this.type != null) { contentValuesBuilder = contentValuesBuilder.type(type); }
       if (this.chartType != null) { contentValuesBuilder = contentValuesBuilder.chartType(chartType); }
       if (this.title != null) { contentValuesBuilder = contentValuesBuilder.title(title); }
       if (this.description != null) { contentValuesBuilder = contentValuesBuilder.description(description); }
       if (this.userOwnerIds != null) { contentValuesBuilder = contentValuesBuilder.userOwnerIds(userOwnerIds); }
       if (this.groupOwnerIds != null) { contentValuesBuilder = contentValuesBuilder.groupOwnerIds(groupOwnerIds); }
       // Booleans go in as Boolean objects, which is the type addFromContentValues casts back to.
       if (this.isCurrentUserOwner != null) { contentValuesBuilder = contentValuesBuilder.isCurrentUserOwner(isCurrentUserOwner); }
       if (this.viewCount != null) { contentValuesBuilder = contentValuesBuilder.viewCount(viewCount); }
       if (this.commentCount != null) { contentValuesBuilder = contentValuesBuilder.commentCount(commentCount); }
       if (this.alertCount != null) { contentValuesBuilder = contentValuesBuilder.alertCount(alertCount); }
       if (this.problemCount != null) { contentValuesBuilder = contentValuesBuilder.problemCount(problemCount); }
       if (this.hasAccess != null) { contentValuesBuilder = contentValuesBuilder.hasAccess(hasAccess); }
       if (this.size != null) { contentValuesBuilder = contentValuesBuilder.size(size); }
       if (this.htmlPath != null) { contentValuesBuilder = contentValuesBuilder.htmlPath(htmlPath); }
       if (this.error != null) { contentValuesBuilder = contentValuesBuilder.error(error); }
       if (this.query != null) { contentValuesBuilder = contentValuesBuilder.query(query); }
       if (this.dataQueryJson != null) { contentValuesBuilder = contentValuesBuilder.dataQueryJson(dataQueryJson); }
       if (this.previewUrl != null) { contentValuesBuilder = contentValuesBuilder.previewUrl(previewUrl); }
       if (this.badgeType != null) { contentValuesBuilder = contentValuesBuilder.badgeType(badgeType); }
       if (this.base64ImageMimeType != null) { contentValuesBuilder = contentValuesBuilder.base64ImageMimeType(base64ImageMimeType); }
       if (this.allowTableDrill != null) { contentValuesBuilder = contentValuesBuilder.allowTableDrill(allowTableDrill); }
       if (this.loaded != null) { contentValuesBuilder = contentValuesBuilder.loaded(loaded); }
       if (this.loadedLarge != null) { contentValuesBuilder = contentValuesBuilder.loadedLarge(loadedLarge); }
       if (this.loadedLargePreview != null) { contentValuesBuilder = contentValuesBuilder.loadedLargePreview(loadedLargePreview); }
       if (this.loadedSmall != null) { contentValuesBuilder = contentValuesBuilder.loadedSmall(loadedSmall); }
       if (this.id != null) { contentValuesBuilder = contentValuesBuilder.id(id); }
       if (this.badgeUpdated != null) { contentValuesBuilder = contentValuesBuilder.badgeUpdated(badgeUpdated); }
       if (this.dataUpdated != null) { contentValuesBuilder = contentValuesBuilder.dataUpdated(dataUpdated); }
       if (this.creatorId != null) { contentValuesBuilder = contentValuesBuilder.creatorId(creatorId); }
       if (this.delegatorId != null) { contentValuesBuilder = contentValuesBuilder.delegatorId(delegatorId); }
       if (this.active != null) { contentValuesBuilder = contentValuesBuilder.active(active); }
       if (this.locked != null) { contentValuesBuilder = contentValuesBuilder.locked(locked); }
       if (this.drillPathURNsArray != null) { contentValuesBuilder = contentValuesBuilder.drillPathURNsArray(drillPathURNsArray); }
       if (this.viewsTotal != null) { contentValuesBuilder = contentValuesBuilder.viewsTotal(viewsTotal); }
       if (this.viewsUserCount != null) { contentValuesBuilder = contentValuesBuilder.viewsUserCount(viewsUserCount); }
       if (this.accessUserCount != null) { contentValuesBuilder = contentValuesBuilder.accessUserCount(accessUserCount); }
       if (this.favoriteUserCount != null) { contentValuesBuilder = contentValuesBuilder.favoriteUserCount(favoriteUserCount); }
       if (this.trendingReasonType != null) { contentValuesBuilder = contentValuesBuilder.trendingReasonType(trendingReasonType); }
       if (this.trendingReasonCount != null) { contentValuesBuilder = contentValuesBuilder.trendingReasonCount(trendingReasonCount); }
       if (this.dateRangeJson != null) { contentValuesBuilder = contentValuesBuilder.dateRangeJson(dateRangeJson); }
       if (this.dateGrainJson != null) { contentValuesBuilder = contentValuesBuilder.dateGrainJson(dateGrainJson); }
       if (this.dateRangeMinMaxJson != null) { contentValuesBuilder = contentValuesBuilder.dateRangeMinMaxJson(dateRangeMinMaxJson); }
       if (this.domoAppId != null) { contentValuesBuilder = contentValuesBuilder.domoAppId(domoAppId); }
       if (this.domoAppUrl != null) { contentValuesBuilder = contentValuesBuilder.domoAppUrl(domoAppUrl); }
       if (this.lastUpdatedLocally != null) { contentValuesBuilder = contentValuesBuilder.lastUpdatedLocally(lastUpdatedLocally); }
       if (this.isPdpEnabled != null) { contentValuesBuilder = contentValuesBuilder.isPdpEnabled(isPdpEnabled); }
       if (this.errorJson != null) { contentValuesBuilder = contentValuesBuilder.errorJson(errorJson); }
       if (this.datasourceIsSampleData != null) { contentValuesBuilder = contentValuesBuilder.datasourceIsSampleData(datasourceIsSampleData); }
       if (this.datasourceIsFederated != null) { contentValuesBuilder = contentValuesBuilder.datasourceIsFederated(datasourceIsFederated); }
       if (this.cardInfo != null) { contentValuesBuilder = contentValuesBuilder.cardInfo(cardInfo); }
       if (this.mimeType != null) { contentValuesBuilder = contentValuesBuilder.mimeType(mimeType); }
       if (this.notebookJson != null) { contentValuesBuilder = contentValuesBuilder.notebookJson(notebookJson); }
       if (this.notebookSummaryJson != null) { contentValuesBuilder = contentValuesBuilder.notebookSummaryJson(notebookSummaryJson); }
       if (this.dynamicTitle != null) { contentValuesBuilder = contentValuesBuilder.dynamicTitle(dynamicTitle); }
       if (this.dynamicDescription != null) { contentValuesBuilder = contentValuesBuilder.dynamicDescription(dynamicDescription); }
       if (this.dml != null) { contentValuesBuilder = contentValuesBuilder.dml(dml); }
       if (this.implicitFilters != null) { contentValuesBuilder = contentValuesBuilder.implicitFilters(implicitFilters); }
       if (this.certifiedState != null) { contentValuesBuilder = contentValuesBuilder.certifiedState(certifiedState); }
       if (this.certificationRequestId != null) { contentValuesBuilder = contentValuesBuilder.certificationRequestId(certificationRequestId); }
       if (this.certificationLastUpdated != null) { contentValuesBuilder = contentValuesBuilder.certificationLastUpdated(certificationLastUpdated); }
       if (this.certificationUserId != null) { contentValuesBuilder = contentValuesBuilder.certificationUserId(certificationUserId); }
       if (this.certificationProcessName != null) { contentValuesBuilder = contentValuesBuilder.certificationProcessName(certificationProcessName); }
       if (this.certificationProcessType != null) { contentValuesBuilder = contentValuesBuilder.certificationProcessType(certificationProcessType); }
       if (this.certificationAdminCertified != null) { contentValuesBuilder = contentValuesBuilder.certificationAdminCertified(certificationAdminCertified); }
       if (this.cardId != null) { contentValuesBuilder = contentValuesBuilder.cardId(cardId); }
       if (this.userId != null) { contentValuesBuilder = contentValuesBuilder.userId(userId); }
       if (this.viewed != null) { contentValuesBuilder = contentValuesBuilder.viewed(viewed); }
       if (this.access != null) { contentValuesBuilder = contentValuesBuilder.access(access); }
       if (this.favorite != null) { contentValuesBuilder = contentValuesBuilder.favorite(favorite); }
       if (this.read != null) { contentValuesBuilder = contentValuesBuilder.read(read); }
       if (this.metadataCardId != null) { contentValuesBuilder = contentValuesBuilder.metadataCardId(metadataCardId); }
       if (this.documentId != null) { contentValuesBuilder = contentValuesBuilder.documentId(documentId); }
       if (this.historyId != null) { contentValuesBuilder = contentValuesBuilder.historyId(historyId); }
       if (this.versionId != null) { contentValuesBuilder = contentValuesBuilder.versionId(versionId); }
       // Written under "metadataUpdated", the same key addFromContentValues reads, so a round trip
       // through ContentValues keeps this value.
       if (this.metadataUpdated != null) { contentValuesBuilder = contentValuesBuilder.metadataUpdated(metadataUpdated); }
       if (this.usingSampleData != null) { contentValuesBuilder = contentValuesBuilder.usingSampleData(usingSampleData); }
       if (this.metadataTitle != null) { contentValuesBuilder = contentValuesBuilder.metadataTitle(metadataTitle); }
       if (this.metadataDescription != null) { contentValuesBuilder = contentValuesBuilder.metadataDescription(metadataDescription); }
       if (this.metadataChartType != null) { contentValuesBuilder = contentValuesBuilder.metadataChartType(metadataChartType); }
       if (this.metadataFileType != null) { contentValuesBuilder = contentValuesBuilder.metadataFileType(metadataFileType); }
       if (this.textHtml != null) { contentValuesBuilder = contentValuesBuilder.textHtml(textHtml); }
       if (this.pollCardId != null) { contentValuesBuilder = contentValuesBuilder.pollCardId(pollCardId); }
       if (this.pollDataJson != null) { contentValuesBuilder = contentValuesBuilder.pollDataJson(pollDataJson); }
       if (this.shareCardId != null) { contentValuesBuilder = contentValuesBuilder.shareCardId(shareCardId); }
       if (this.sharerId != null) { contentValuesBuilder = contentValuesBuilder.sharerId(sharerId); }
       if (this.sharerDisplayName != null) { contentValuesBuilder = contentValuesBuilder.sharerDisplayName(sharerDisplayName); }
       if (this.recipientId != null) { contentValuesBuilder = contentValuesBuilder.recipientId(recipientId); }
       if (this.recipientType != null) { contentValuesBuilder = contentValuesBuilder.recipientType(recipientType); }
       // Written under "shareMessage", matching the column name rather than the JSON key
       // "message".
       if (this.shareMessage != null) { contentValuesBuilder = contentValuesBuilder.shareMessage(shareMessage); }
       if (this.shareTime != null) { contentValuesBuilder = contentValuesBuilder.shareTime(shareTime); }
       if (this.summaryCardId != null) { contentValuesBuilder = contentValuesBuilder.summaryCardId(summaryCardId); }
       if (this.summaryUrn != null) { contentValuesBuilder = contentValuesBuilder.summaryUrn(summaryUrn); }
       if (this.summaryNumber != null) { contentValuesBuilder = contentValuesBuilder.summaryNumber(summaryNumber); }
       if (this.summaryNumberLabel != null) { contentValuesBuilder = contentValuesBuilder.summaryNumberLabel(summaryNumberLabel); }
       if (this.pageId != null) { contentValuesBuilder = contentValuesBuilder.pageId(pageId); }
       if (this.pageCardId != null) { contentValuesBuilder = contentValuesBuilder.pageCardId(pageCardId); }
       if (this.instanceId != null) { contentValuesBuilder = contentValuesBuilder.instanceId(instanceId); }
       if (this.sortOrder != null) { contentValuesBuilder = contentValuesBuilder.sortOrder(sortOrder); }
       if (this.exclusionPageId != null) { contentValuesBuilder = contentValuesBuilder.exclusionPageId(exclusionPageId); }
       if (this.exclusionCardId != null) { contentValuesBuilder = contentValuesBuilder.exclusionCardId(exclusionCardId); }

       // The three accept flags come last, in the same order they take in PROJECTION.
       if (this.acceptFilters != null) { contentValuesBuilder = contentValuesBuilder.acceptFilters(acceptFilters); }
       if (this.acceptSegments != null) { contentValuesBuilder = contentValuesBuilder.acceptSegments(acceptSegments); }
       if (this.acceptDateFilter != null) { contentValuesBuilder = contentValuesBuilder.acceptDateFilter(acceptDateFilter); }
       // build() returns the builder's own ContentValues; because that builder is local to this
       // call and then discarded, the caller alone holds the result.
       return contentValuesBuilder.build();
   }

   @Nullable
   @Override
   public final String notebookSummaryJson() {
       return notebookSummaryJson;
   }

   /**
    * Setters assign without validation and accept null. A field set to null is then left out by
    * getContentValues.
    */
   public final void setAcceptDateFilter(Boolean acceptDateFilter) {
       this.acceptDateFilter = acceptDateFilter;
   }

   public final void setAcceptFilters(Boolean acceptFilters) {
       this.acceptFilters = acceptFilters;
   }

   public final void setAcceptSegments(Boolean acceptSegments) {
       this.acceptSegments = acceptSegments;
   }

   public final void setAccess(Boolean access) {
       this.access = access;
   }

   public final void setAccessUserCount(Integer accessUserCount) {
       this.accessUserCount = accessUserCount;
   }

   public final void setActive(Boolean active) {
       this.active = active;
   }

   public final void setAlertCount(Integer alertCount) {
       this.alertCount = alertCount;
   }

   public final void setAllowTableDrill(Boolean allowTableDrill) {
       this.allowTableDrill = allowTableDrill;
   }

   public final void setBadgeType(String badgeType) {
       this.badgeType = badgeType;
   }

   public final void setBadgeUpdated(Long badgeUpdated) {
       this.badgeUpdated = badgeUpdated;
   }

   public final void setBase64ImageMimeType(String base64ImageMimeType) {
       this.base64ImageMimeType = base64ImageMimeType;
   }

   public final void setCardId(String cardId) {
       this.cardId = cardId;
   }

   public final void setCardInfo(String cardInfo) {
       this.cardInfo = cardInfo;
   }

   /**
    * Sets the JSON-only object. It does not change the flat certification fields, which stay as
    * they were and remain the only certification values written to ContentValues.
    */
   public final void setCertification(Certification certification) {
       this.certification = certification;
   }

   public final void setCertificationAdminCertified(Boolean certificationAdminCertified) {
       this.certificationAdminCertified = certificationAdminCertified;
   }

   public final void setCertificationLastUpdated(Long certificationLastUpdated) {
       this.certificationLastUpdated = certificationLastUpdated;
   }

   public final void setCertificationProcessName(String certificationProcessName) {
       this.certificationProcessName = certificationProcessName;
   }

   public final void setCertificationProcessType(String certificationProcessType) {
       this.certificationProcessType = certificationProcessType;
   }

   public final void setCertificationRequestId(String certificationRequestId) {
       this.certificationRequestId = certificationRequestId;
   }

   public final void setCertificationUserId(String certificationUserId) {
       this.certificationUserId = certificationUserId;
   }

   public final void setCertifiedState(String certifiedState) {
       this.certifiedState = certifiedState;
   }

   public final void setChartType(String chartType) {
       this.chartType = chartType;
   }

   public final void setCommentCount(Integer commentCount) {
       this.commentCount = commentCount;
   }

   public final void setCreatorId(String creatorId) {
       this.creatorId = creatorId;
   }

   public final void setDataQueryJson(String dataQueryJson) {
       this.dataQueryJson = dataQueryJson;
   }

   public final void setDataUpdated(Long dataUpdated) {
       this.dataUpdated = dataUpdated;
   }

   public final void setDatasourceIsFederated(Boolean datasourceIsFederated) {
       this.datasourceIsFederated = datasourceIsFederated;
   }

   public final void setDatasourceIsSampleData(Boolean datasourceIsSampleData) {
       this.datasourceIsSampleData = datasourceIsSampleData;
   }

   public final void setDatasourcesJson(String datasourcesJson) {
       this.datasourcesJson = datasourcesJson;
   }

   public final void setDateGrainJson(String dateGrainJson) {
       this.dateGrainJson = dateGrainJson;
   }

   public final void setDateRangeJson(String dateRangeJson) {
       this.dateRangeJson = dateRangeJson;
   }

   public final void setDateRangeMinMaxJson(String dateRangeMinMaxJson) {
       this.dateRangeMinMaxJson = dateRangeMinMaxJson;
   }

   public final void setDelegatorId(String delegatorId) {
       this.delegatorId = delegatorId;
   }

   public final void setDescription(String description) {
       this.description = description;
   }

   public final void setDml(String dml) {
       this.dml = dml;
   }

   public final void setDocumentId(String documentId) {
       this.documentId = documentId;
   }

   public final void setDomoAppId(String domoAppId) {
       this.domoAppId = domoAppId;
   }

   public final void setDomoAppUrl(String domoAppUrl) {
       this.domoAppUrl = domoAppUrl;
   }

   public final void setDrillPathURNsArray(String drillPathURNsArray) {
       this.drillPathURNsArray = drillPathURNsArray;
   }

   public final void setDynamicDescription(String dynamicDescription) {
       this.dynamicDescription = dynamicDescription;
   }

   public final void setDynamicTitle(String dynamicTitle) {
       this.dynamicTitle = dynamicTitle;
   }

   public final void setError(String error) {
       this.error = error;
   }

   public final void setErrorJson(String errorJson) {
       this.errorJson = errorJson;
   }

   public final void setExclusionCardId(String exclusionCardId) {
       this.exclusionCardId = exclusionCardId;
   }

   public final void setExclusionPageId(String exclusionPageId) {
       this.exclusionPageId = exclusionPageId;
   }

   public final void setExclusions(PageCardExclusion exclusions) {
       this.exclusions = exclusions;
   }

   public final void setFavorite(Boolean favorite) {
       this.favorite = favorite;
   }

   public final void setFavoriteUserCount(Integer favoriteUserCount) {
       this.favoriteUserCount = favoriteUserCount;
   }

   public final void setGroupOwnerIds(String groupOwnerIds) {
       this.groupOwnerIds = groupOwnerIds;
   }

   public final void setHasAccess(Boolean hasAccess) {
       this.hasAccess = hasAccess;
   }

   public final void setHistoryId(String historyId) {
       this.historyId = historyId;
   }

   public final void setHtmlPath(String htmlPath) {
       this.htmlPath = htmlPath;
   }

   public final void setId(String id) {
       this.id = id;
   }

   public final void setImplicitFilters(String implicitFilters) {
       this.implicitFilters = implicitFilters;
   }

   /**
    * Overrides a setter declared by a supertype, unlike most setters here, so code holding only
    * the supertype can change this value.
    */
   @Override
   public final void setInstanceId(String instanceId) {
       this.instanceId = instanceId;
   }

   public final void setIsCurrentUserOwner(Boolean isCurrentUserOwner) {
       this.isCurrentUserOwner = isCurrentUserOwner;
   }

   public final void setIsPdpEnabled(Boolean isPdpEnabled) {
       this.isPdpEnabled = isPdpEnabled;
   }

   public final void setLastUpdatedLocally(Long lastUpdatedLocally) {
       this.lastUpdatedLocally = lastUpdatedLocally;
   }

   public final void setLoaded(Boolean loaded) {
       this.loaded = loaded;
   }

   public final void setLoadedLarge(Boolean loadedLarge) {
       this.loadedLarge = loadedLarge;
   }

   public final void setLoadedLargePreview(Boolean loadedLargePreview) {
       this.loadedLargePreview = loadedLargePreview;
   }

   public final void setLoadedSmall(Boolean loadedSmall) {
       this.loadedSmall = loadedSmall;
   }

   public final void setLocked(Boolean locked) {
       this.locked = locked;
   }

   public final void setMetadataCardId(String metadataCardId) {
       this.metadataCardId = metadataCardId;
   }

   public final void setMetadataChartType(String metadataChartType) {
       this.metadataChartType = metadataChartType;
   }

   public final void setMetadataDescription(String metadataDescription) {
       this.metadataDescription = metadataDescription;
   }

   public final void setMetadataFileType(String metadataFileType) {
       this.metadataFileType = metadataFileType;
   }

   public final void setMetadataJson(String metadataJson) {
       this.metadataJson = metadataJson;
   }

   public final void setMetadataTitle(String metadataTitle) {
       this.metadataTitle = metadataTitle;
   }

   /**
    * Stored as a String, the same type that addFromContentValues and the proxy use for this
    * column.
    */
   public final void setMetadataUpdated(String metadataUpdated) {
       this.metadataUpdated = metadataUpdated;
   }

   public final void setMimeType(String mimeType) {
       this.mimeType = mimeType;
   }

   public final void setNotebookJson(String notebookJson) {
       this.notebookJson = notebookJson;
   }

   public final void setNotebookSummaryJson(String notebookSummaryJson) {
       this.notebookSummaryJson = notebookSummaryJson;
   }

   /**
    * The array is stored by reference, so later changes to its elements by the caller show through
    * this record.
    */
   public final void setOwners(Owner[] owners) {
       this.owners = owners;
   }

   public final void setPageCardId(String pageCardId) {
       this.pageCardId = pageCardId;
   }

   /**
    * The second setter here declared by a supertype, alongside setInstanceId.
    */
   @Override
   public final void setPageId(String pageId) {
       this.pageId = pageId;
   }

   public final void setPages(PageTitle[] pages) {
       this.pages = pages;
   }

   public final void setPollCardId(String pollCardId) {
       this.pollCardId = pollCardId;
   }

   public final void setPollDataJson(String pollDataJson) {
       this.pollDataJson = pollDataJson;
   }

   public final void setPollJson(String pollJson) {
       this.pollJson = pollJson;
   }

   public final void setPreviewUrl(String previewUrl) {
       this.previewUrl = previewUrl;
   }

   public final void setProblemCount(Integer problemCount) {
       this.problemCount = problemCount;
   }

   public final void setQuery(String query) {
       this.query = query;
   }

   public final void setRead(Boolean read) {
       this.read = read;
   }

   public final void setRecipientId(String recipientId) {
       this.recipientId = recipientId;
   }

   public final void setRecipientType(String recipientType) {
       this.recipientType = recipientType;
   }

   public final void setShareCardId(String shareCardId) {
       this.shareCardId = shareCardId;
   }

   public final void setShareMessage(String shareMessage) {
       this.shareMessage = shareMessage;
   }

   public final void setShareRecordJson(String shareRecordJson) {
       this.shareRecordJson = shareRecordJson;
   }

   public final void setShareTime(Long shareTime) {
       this.shareTime = shareTime;
   }

   public final void setSharerDisplayName(String sharerDisplayName) {
       this.sharerDisplayName = sharerDisplayName;
   }

   public final void setSharerId(String sharerId) {
       this.sharerId = sharerId;
   }

   public final void setSize(String size) {
       this.size = size;
   }

   /**
    * Keeps the caller's array reference, as setOwners and setPages do.
    */
   public final void setSlicers(SlicerRecord.Adapter[] slicers) {
       this.slicers = slicers;
   }

   public final void setSortOrder(Integer sortOrder) {
       this.sortOrder = sortOrder;
   }

   public final void setSummaryCardId(String summaryCardId) {
       this.summaryCardId = summaryCardId;
   }

   public final void setSummaryNumber(String summaryNumber) {
       this.summaryNumber = summaryNumber;
   }

   public final void setSummaryNumberLabel(String summaryNumberLabel) {
       this.summaryNumberLabel = summaryNumberLabel;
   }

   public final void setSummaryUrn(String summaryUrn) {
       this.summaryUrn = summaryUrn;
   }

   public final void setTextHtml(String textHtml) {
       this.textHtml = textHtml;
   }

   public final void setTitle(String title) {
       this.title = title;
   }

   public final void setTrendingReasonCount(Integer trendingReasonCount) {
       this.trendingReasonCount = trendingReasonCount;
   }

   public final void setTrendingReasonType(String trendingReasonType) {
       this.trendingReasonType = trendingReasonType;
   }

   public final void setType(String type) {
       this.type = type;
   }

   public final void setUrn(String urn) {
       this.urn = urn;
   }

   public final void setUserId(String userId) {
       this.userId = userId;
   }

   public final void setUserOwnerIds(String userOwnerIds) {
       this.userOwnerIds = userOwnerIds;
   }

   public final void setUsingSampleData(Boolean usingSampleData) {
       this.usingSampleData = usingSampleData;
   }

   public final void setVersionId(String versionId) {
       this.versionId = versionId;
   }

   public final void setViewCount(Integer viewCount) {
       this.viewCount = viewCount;
   }

   public final void setViewed(Boolean viewed) {
       this.viewed = viewed;
   }

   public final void setViewsTotal(Integer viewsTotal) {
       this.viewsTotal = viewsTotal;
   }

   public final void setViewsUserCount(Integer viewsUserCount) {
       this.viewsUserCount = viewsUserCount;
   }

   /**
    * A JSON-only value. It never comes from a cursor, and getContentValues never writes it.
    */
   @Nullable
   @Override
   public final String shareRecordJson() {
       return shareRecordJson;
   }

   @Override
   @Nullable
   public final String shareMessage() {
       return shareMessage;
   }

   @Override
   @Nullable
   public final String shareCardId() {
       return shareCardId;
   }

   @Override
   @Nullable
   public final String sharerDisplayName() {
       return sharerDisplayName;
   }

   @Override
   @Nullable
   public final String sharerId() {
       return sharerId;
   }

   @Override
   @Nullable
   public final Long shareTime() {
       return shareTime;
   }

   @Nullable
   @Override
   public final Integer problemCount() {
       return problemCount;
   }

   @Override
   @Nullable
   public final String pollJson() {
       return pollJson;
   }

   @Override
   @Nullable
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

   @Override
   @Nullable
   public final String summaryCardId() {
       return summaryCardId;
   }

   @Override
   @Nullable
   public final String summaryUrn() {
       return summaryUrn;
   }

   @Override
   @Nullable
   public final String summaryNumber() {
       return summaryNumber;
   }

   @Override
   @Nullable
   public final String summaryNumberLabel() {
       return summaryNumberLabel;
   }

   @Override
   @Nullable
   public final String textHtml() {
       return textHtml;
   }

   @Nullable
   @Override
   public final String userId() {
       return userId;
   }

   @Nullable
   @Override
   public final Boolean viewed() {
       return viewed;
   }

   @Override
   @Nullable
   public final Integer viewCount() {
       return viewCount;
   }

   @Override
   @Nullable
   public final Integer viewsUserCount() {
       return viewsUserCount;
   }

   @Override
   @Nullable
   public final String urn() {
       return urn;
   }

   @Nullable
   @Override
   public final String title() {
       return title;
   }

   @Override
   @Nullable
   public final String userOwnerIds() {
       return userOwnerIds;
   }

   @Override
   @Nullable
   public final Integer viewsTotal() {
       return viewsTotal;
   }

   /**
    * Returns the stored array itself, not a copy, so changing its elements changes this record and
    * any other record sharing the array.
    */
   @Nullable
   @Override
   public final PageTitle[] pages() {
       return pages;
   }

   @Override
   @Nullable
   public final Owner[] owners() {
       return owners;
   }

   @Override
   @Nullable
   public final String previewUrl() {
       return previewUrl;
   }

   @Nullable
   @Override
   public final String pageCardId() {
       return pageCardId;
   }

   @Override
   @Nullable
   public final String pageId() {
       return pageId;
   }

   @Nullable
   @Override
   public final String pollCardId() {
       return pollCardId;
   }

   @Override
   @Nullable
   public final String pollDataJson() {
       return pollDataJson;
   }

   @Override
   @Nullable
   public final String trendingReasonType() {
       return trendingReasonType;
   }

   @Nullable
   @Override
   public final Integer trendingReasonCount() {
       return trendingReasonCount;
   }

   @Override
   @Nullable
   public final Integer sortOrder() {
       return sortOrder;
   }

   @Override
   @Nullable
   public final String type() {
       return type;
   }

   @Nullable
   @Override
   public final SlicerRecord.Adapter[] slicers() {
       return slicers;
   }

   @Nullable
   @Override
   public final String size() {
       return size;
   }

   @Override
   @Nullable
   public final String versionId() {
       return versionId;
   }

   @Nullable
   @Override
   public final Boolean usingSampleData() {
       return usingSampleData;
   }

   /**
    * Collects values one at a time and hands them all to the private Adapter constructor in build;
    * any field not set stays null. build does not reset the builder, so calling it twice gives two
    * Adapters with the same values and the same array references.
    */
   public static final class Builder {
     private String urn;

     private String type;

     private String chartType;

     private String title;

     private String description;

     private String userOwnerIds;

     private String groupOwnerIds;

     private Boolean isCurrentUserOwner;

     private Integer viewCount;

     private Integer commentCount;

     private Integer alertCount;

     private Integer problemCount;

     private Boolean hasAccess;

     private String size;

     private String htmlPath;

     private String error;

     private String query;

     private String dataQueryJson;

     private String previewUrl;

     private String badgeType;

     private String base64ImageMimeType;

     private Boolean allowTableDrill;

     private Boolean loaded;

     private Boolean loadedLarge;

     private Boolean loadedLargePreview;

     private Boolean loadedSmall;

     private String id;

     private Long badgeUpdated;

     private Long dataUpdated;

     private String creatorId;

     private String delegatorId;

     private Boolean active;

     private Boolean locked;

     private String drillPathURNsArray;

     private Integer viewsTotal;

     private Integer viewsUserCount;

     private Integer accessUserCount;

     private Integer favoriteUserCount;

     private String trendingReasonType;

     private Integer trendingReasonCount;

     private String dateRangeJson;

     private String dateGrainJson;

     private String dateRangeMinMaxJson;

     private String domoAppId;

     private String domoAppUrl;

     private Long lastUpdatedLocally;

     private Boolean isPdpEnabled;

     private String errorJson;

     private Boolean datasourceIsSampleData;

     private Boolean datasourceIsFederated;

     private String cardInfo;

     private String mimeType;

     private String notebookJson;

     private String notebookSummaryJson;

     private String dynamicTitle;

     private String dynamicDescription;

     private String dml;

     private String implicitFilters;

     private String datasourcesJson;

     private String shareRecordJson;

     private String metadataJson;

     private String pollJson;

     private SlicerRecord.Adapter[] slicers;

     private PageTitle[] pages;

     private Owner[] owners;

     private PageCardExclusion exclusions;

     private String certifiedState;

     private String certificationRequestId;

     private Long certificationLastUpdated;

     private String certificationUserId;

     private String certificationProcessName;

     private String certificationProcessType;

     private Boolean certificationAdminCertified;

     private Certification certification;

     private String cardId;

     private String userId;

     private Boolean viewed;

     private Boolean access;

     private Boolean favorite;

     private Boolean read;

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

     private String pollCardId;

     private String pollDataJson;

     private String shareCardId;

     private String sharerId;

     private String sharerDisplayName;

     private String recipientId;

     private String recipientType;

     private String shareMessage;

     private Long shareTime;

     private String summaryCardId;

     private String summaryUrn;

     private String summaryNumber;

     private String summaryNumberLabel;

     private String pageId;

     private String pageCardId;

     private String instanceId;

     private Integer sortOrder;

     private String exclusionPageId;

     private String exclusionCardId;

     private Boolean acceptFilters;

     private Boolean acceptSegments;

     private Boolean acceptDateFilter;

     /**
      * No fields are set, so every property starts as null.
      */
     public Builder() {
     }

     /**
      * Each setter overwrites any earlier value and returns this for chaining; passing null clears
      * the value.
      */
     @NonNull
     public final Builder urn(String urn0) {
       urn = urn0;
       return this;
     }

     @NonNull
     public final Builder type(String type0) {
       type = type0;
       return this;
     }

     @NonNull
     public final Builder chartType(String chartType0) {
       chartType = chartType0;
       return this;
     }

     @NonNull
     public final Builder title(String title0) {
       title = title0;
       return this;
     }

     @NonNull
     public final Builder description(String description0) {
       description = description0;
       return this;
     }

     @NonNull
     public final Builder userOwnerIds(String userOwnerIds0) {
       userOwnerIds = userOwnerIds0;
       return this;
     }

     @NonNull
     public final Builder groupOwnerIds(String groupOwnerIds0) {
       groupOwnerIds = groupOwnerIds0;
       return this;
     }

     @NonNull
     public final Builder isCurrentUserOwner(Boolean isCurrentUserOwner0) {
       isCurrentUserOwner = isCurrentUserOwner0;
       return this;
     }

     @NonNull
     public final Builder viewCount(Integer viewCount0) {
       viewCount = viewCount0;
       return this;
     }

     @NonNull
     public final Builder commentCount(Integer commentCount0) {
       commentCount = commentCount0;
       return this;
     }

     @NonNull
     public final Builder alertCount(Integer alertCount0) {
       alertCount = alertCount0;
       return this;
     }

     @NonNull
     public final Builder problemCount(Integer problemCount0) {
       problemCount = problemCount0;
       return this;
     }

     @NonNull
     public final Builder hasAccess(Boolean hasAccess0) {
       hasAccess = hasAccess0;
       return this;
     }

     @NonNull
     public final Builder size(String size0) {
       size = size0;
       return this;
     }

     @NonNull
     public final Builder htmlPath(String htmlPath0) {
       htmlPath = htmlPath0;
       return this;
     }

     @NonNull
     public final Builder error(String error0) {
       error = error0;
       return this;
     }

     @NonNull
     public final Builder query(String query0) {
       query = query0;
       return this;
     }

     @NonNull
     public final Builder dataQueryJson(String dataQueryJson0) {
       dataQueryJson = dataQueryJson0;
       return this;
     }

     @NonNull
     public final Builder previewUrl(String previewUrl0) {
       previewUrl = previewUrl0;
       return this;
     }

     @NonNull
     public final Builder badgeType(String badgeType0) {
       badgeType = badgeType0;
       return this;
     }

     @NonNull
     public final Builder base64ImageMimeType(String base64ImageMimeType0) {
       base64ImageMimeType = base64ImageMimeType0;
       return this;
     }

     @NonNull
     public final Builder allowTableDrill(Boolean allowTableDrill0) {
       allowTableDrill = allowTableDrill0;
       return this;
     }

     @NonNull
     public final Builder loaded(Boolean loaded0) {
       loaded = loaded0;
       return this;
     }

     @NonNull
     public final Builder loadedLarge(Boolean loadedLarge0) {
       loadedLarge = loadedLarge0;
       return this;
     }

     @NonNull
     public final Builder loadedLargePreview(Boolean loadedLargePreview0) {
       loadedLargePreview = loadedLargePreview0;
       return this;
     }

     @NonNull
     public final Builder loadedSmall(Boolean loadedSmall0) {
       loadedSmall = loadedSmall0;
       return this;
     }

     @NonNull
     public final Builder id(String id0) {
       id = id0;
       return this;
     }

     @NonNull
     public final Builder badgeUpdated(Long badgeUpdated0) {
       badgeUpdated = badgeUpdated0;
       return this;
     }

     @NonNull
     public final Builder dataUpdated(Long dataUpdated0) {
       dataUpdated = dataUpdated0;
       return this;
     }

     @NonNull
     public final Builder creatorId(String creatorId0) {
       creatorId = creatorId0;
       return this;
     }

     @NonNull
     public final Builder delegatorId(String delegatorId0) {
       delegatorId = delegatorId0;
       return this;
     }

     @NonNull
     public final Builder active(Boolean active0) {
       active = active0;
       return this;
     }

     @NonNull
     public final Builder locked(Boolean locked0) {
       locked = locked0;
       return this;
     }

     @NonNull
     public final Builder drillPathURNsArray(String drillPathURNsArray0) {
       drillPathURNsArray = drillPathURNsArray0;
       return this;
     }

     @NonNull
     public final Builder viewsTotal(Integer viewsTotal0) {
       viewsTotal = viewsTotal0;
       return this;
     }

     @NonNull
     public final Builder viewsUserCount(Integer viewsUserCount0) {
       viewsUserCount = viewsUserCount0;
       return this;
     }

     @NonNull
     public final Builder accessUserCount(Integer accessUserCount0) {
       accessUserCount = accessUserCount0;
       return this;
     }

     @NonNull
     public final Builder favoriteUserCount(Integer favoriteUserCount0) {
       favoriteUserCount = favoriteUserCount0;
       return this;
     }

     @NonNull
     public final Builder trendingReasonType(String trendingReasonType0) {
       trendingReasonType = trendingReasonType0;
       return this;
     }

     @NonNull
     public final Builder trendingReasonCount(Integer trendingReasonCount0) {
       trendingReasonCount = trendingReasonCount0;
       return this;
     }

     @NonNull
     public final Builder dateRangeJson(String dateRangeJson0) {
       dateRangeJson = dateRangeJson0;
       return this;
     }

     @NonNull
     public final Builder dateGrainJson(String dateGrainJson0) {
       dateGrainJson = dateGrainJson0;
       return this;
     }

     @NonNull
     public final Builder dateRangeMinMaxJson(String dateRangeMinMaxJson0) {
       dateRangeMinMaxJson = dateRangeMinMaxJson0;
       return this;
     }

     @NonNull
     public final Builder domoAppId(String domoAppId0) {
       domoAppId = domoAppId0;
       return this;
     }

     @NonNull
     public final Builder domoAppUrl(String domoAppUrl0) {
       domoAppUrl = domoAppUrl0;
       return this;
     }

     @NonNull
     public final Builder lastUpdatedLocally(Long lastUpdatedLocally0) {
       lastUpdatedLocally = lastUpdatedLocally0;
       return this;
     }

     @NonNull
     public final Builder isPdpEnabled(Boolean isPdpEnabled0) {
       isPdpEnabled = isPdpEnabled0;
       return this;
     }

     @NonNull
     public final Builder errorJson(String errorJson0) {
       errorJson = errorJson0;
       return this;
     }

     @NonNull
     public final Builder datasourceIsSampleData(Boolean datasourceIsSampleData0) {
       datasourceIsSampleData = datasourceIsSampleData0;
       return this;
     }

     @NonNull
     public final Builder datasourceIsFederated(Boolean datasourceIsFederated0) {
       datasourceIsFederated = datasourceIsFederated0;
       return this;
     }

     @NonNull
     public final Builder cardInfo(String cardInfo0) {
       cardInfo = cardInfo0;
       return this;
     }

     @NonNull
     public final Builder mimeType(String mimeType0) {
       mimeType = mimeType0;
       return this;
     }

     @NonNull
     public final Builder notebookJson(String notebookJson0) {
       notebookJson = notebookJson0;
       return this;
     }

     @NonNull
     public final Builder notebookSummaryJson(String notebookSummaryJson0) {
       notebookSummaryJson = notebookSummaryJson0;
       return this;
     }

     @NonNull
     public final Builder dynamicTitle(String dynamicTitle0) {
       dynamicTitle = dynamicTitle0;
       return this;
     }

     @NonNull
     public final Builder dynamicDescription(String dynamicDescription0) {
       dynamicDescription = dynamicDescription0;
       return this;
     }

     @NonNull
     public final Builder dml(String dml0) {
       dml = dml0;
       return this;
     }

     @NonNull
     public final Builder implicitFilters(String implicitFilters0) {
       implicitFilters = implicitFilters0;
       return this;
     }

     @NonNull
     public final Builder datasourcesJson(String datasourcesJson0) {
       datasourcesJson = datasourcesJson0;
       return this;
     }

     @NonNull
     public final Builder shareRecordJson(String shareRecordJson0) {
       shareRecordJson = shareRecordJson0;
       return this;
     }

     @NonNull
     public final Builder metadataJson(String metadataJson0) {
       metadataJson = metadataJson0;
       return this;
     }

     @NonNull
     public final Builder pollJson(String pollJson0) {
       pollJson = pollJson0;
       return this;
     }

     /**
      * Stores the reference, so the built Adapter shares this array with the caller.
      */
     @NonNull
     public final Builder slicers(SlicerRecord.Adapter[] slicers0) {
       slicers = slicers0;
       return this;
     }

     @NonNull
     public final Builder pages(PageTitle[] pages0) {
       pages = pages0;
       return this;
     }

     @NonNull
     public final Builder owners(Owner[] owners0) {
       owners = owners0;
       return this;
     }

     @NonNull
     public final Builder exclusions(PageCardExclusion exclusions0) {
       exclusions = exclusions0;
       return this;
     }

     @NonNull
     public final Builder certifiedState(String certifiedState0) {
       certifiedState = certifiedState0;
       return this;
     }

     @NonNull
     public final Builder certificationRequestId(String certificationRequestId0) {
       certificationRequestId = certificationRequestId0;
       return this;
     }

     @NonNull
     public final Builder certificationLastUpdated(Long certificationLastUpdated0) {
       certificationLastUpdated = certificationLastUpdated0;
       return this;
     }

     @NonNull
     public final Builder certificationUserId(String certificationUserId0) {
       certificationUserId = certificationUserId0;
       return this;
     }

     @NonNull
     public final Builder certificationProcessName(String certificationProcessName0) {
       certificationProcessName = certificationProcessName0;
       return this;
     }

     @NonNull
     public final Builder certificationProcessType(String certificationProcessType0) {
       certificationProcessType = certificationProcessType0;
       return this;
     }

     @NonNull
     public final Builder certificationAdminCertified(Boolean certificationAdminCertified0) {
       certificationAdminCertified = certificationAdminCertified0;
       return this;
     }

     /**
      * The certification object is kept apart from the flat certification fields; setting one does
      * not fill the other.
      */
     @NonNull
     public final Builder certification(Certification certification0) {
       certification = certification0;
       return this;
     }

     @NonNull
     public final Builder cardId(String cardId0) {
       cardId = cardId0;
       return this;
     }

     @NonNull
     public final Builder userId(String userId0) {
       userId = userId0;
       return this;
     }

     @NonNull
     public final Builder viewed(Boolean viewed0) {
       viewed = viewed0;
       return this;
     }

     @NonNull
     public final Builder access(Boolean access0) {
       access = access0;
       return this;
     }

     @NonNull
     public final Builder favorite(Boolean favorite0) {
       favorite = favorite0;
       return this;
     }

     @NonNull
     public final Builder read(Boolean read0) {
       read = read0;
       return this;
     }

     @NonNull
     public final Builder metadataCardId(String metadataCardId0) {
       metadataCardId = metadataCardId0;
       return this;
     }

     @NonNull
     public final Builder documentId(String documentId0) {
       documentId = documentId0;
       return this;
     }

     @NonNull
     public final Builder historyId(String historyId0) {
       historyId = historyId0;
       return this;
     }

     @NonNull
     public final Builder versionId(String versionId0) {
       versionId = versionId0;
       return this;
     }

     @NonNull
     public final Builder metadataUpdated(String metadataUpdated0) {
       metadataUpdated = metadataUpdated0;
       return this;
     }

     @NonNull
     public final Builder usingSampleData(Boolean usingSampleData0) {
       usingSampleData = usingSampleData0;
       return this;
     }

     @NonNull
     public final Builder metadataTitle(String metadataTitle0) {
       metadataTitle = metadataTitle0;
       return this;
     }

     @NonNull
     public final Builder metadataDescription(String metadataDescription0) {
       metadataDescription = metadataDescription0;
       return this;
     }

     @NonNull
     public final Builder metadataChartType(String metadataChartType0) {
       metadataChartType = metadataChartType0;
       return this;
     }

     @NonNull
     public final Builder metadataFileType(String metadataFileType0) {
       metadataFileType = metadataFileType0;
       return this;
     }

     @NonNull
     public final Builder textHtml(String textHtml0) {
       textHtml = textHtml0;
       return this;
     }

     @NonNull
     public final Builder pollCardId(String pollCardId0) {
       pollCardId = pollCardId0;
       return this;
     }

     @NonNull
     public final Builder pollDataJson(String pollDataJson0) {
       pollDataJson = pollDataJson0;
       return this;
     }

     @NonNull
     public final Builder shareCardId(String shareCardId0) {
       shareCardId = shareCardId0;
       return this;
     }

     @NonNull
     public final Builder sharerId(String sharerId0) {
       sharerId = sharerId0;
       return this;
     }

     @NonNull
     public final Builder sharerDisplayName(String sharerDisplayName0) {
       sharerDisplayName = sharerDisplayName0;
       return this;
     }

     @NonNull
     public final Builder recipientId(String recipientId0) {
       recipientId = recipientId0;
       return this;
     }

     @NonNull
     public final Builder recipientType(String recipientType0) {
       recipientType = recipientType0;
       return this;
     }

     @NonNull
     public final Builder shareMessage(String shareMessage0) {
       shareMessage = shareMessage0;
       return this;
     }

     @NonNull
     public final Builder shareTime(Long shareTime0) {
       shareTime = shareTime0;
       return this;
     }

     @NonNull
     public final Builder summaryCardId(String summaryCardId0) {
       summaryCardId = summaryCardId0;
       return this;
     }

     @NonNull
     public final Builder summaryUrn(String summaryUrn0) {
       summaryUrn = summaryUrn0;
       return this;
     }

     @NonNull
     public final Builder summaryNumber(String summaryNumber0) {
       summaryNumber = summaryNumber0;
       return this;
     }

     @NonNull
     public final Builder summaryNumberLabel(String summaryNumberLabel0) {
       summaryNumberLabel = summaryNumberLabel0;
       return this;
     }

     @NonNull
     public final Builder pageId(String pageId0) {
       pageId = pageId0;
       return this;
     }

     @NonNull
     public final Builder pageCardId(String pageCardId0) {
       pageCardId = pageCardId0;
       return this;
     }

     @NonNull
     public final Builder instanceId(String instanceId0) {
       instanceId = instanceId0;
       return this;
     }

     @NonNull
     public final Builder sortOrder(Integer sortOrder0) {
       sortOrder = sortOrder0;
       return this;
     }

     @NonNull
     public final Builder exclusionPageId(String exclusionPageId0) {
       exclusionPageId = exclusionPageId0;
       return this;
     }

     @NonNull
     public final Builder exclusionCardId(String exclusionCardId0) {
       exclusionCardId = exclusionCardId0;
       return this;
     }

     @NonNull
     public final Builder acceptFilters(Boolean acceptFilters0) {
       acceptFilters = acceptFilters0;
       return this;
     }

     @NonNull
     public final Builder acceptSegments(Boolean acceptSegments0) {
       acceptSegments = acceptSegments0;
       return this;
     }

     @NonNull
     public final Builder acceptDateFilter(Boolean acceptDateFilter0) {
       acceptDateFilter = acceptDateFilter0;
       return this;
     }

     /**
      * Produces a new Adapter on each call; the builder keeps its values, so it can be changed and
      * built again.
      */
     @NonNull
     public final Adapter build() {
       // The argument order must match the Adapter constructor exactly. This list and the two in
       // buildFromCursor must be changed together when a field is added.
       return new Adapter(
           this.urn,
           this.type,
           this.chartType,
           this.title,
           this.description,
           this.userOwnerIds,
           this.groupOwnerIds,
           this.isCurrentUserOwner,
           this.viewCount,
           this.commentCount,
           this.alertCount,
           this.problemCount,
           this.hasAccess,
           this.size,
           this.htmlPath,
           this.error,
           this.query,
           this.dataQueryJson,
           this.previewUrl,
           this.badgeType,
           this.base64ImageMimeType,
           this.allowTableDrill,
           this.loaded,
           this.loadedLarge,
           this.loadedLargePreview,
           this.loadedSmall,
           this.id,
           this.badgeUpdated,
           this.dataUpdated,
           this.creatorId,
           this.delegatorId,
           this.active,
           this.locked,
           this.drillPathURNsArray,
           this.viewsTotal,
           this.viewsUserCount,
           this.accessUserCount,
           this.favoriteUserCount,
           this.trendingReasonType,
           this.trendingReasonCount,
           this.dateRangeJson,
           this.dateGrainJson,
           this.dateRangeMinMaxJson,
           this.domoAppId,
           this.domoAppUrl,
           this.lastUpdatedLocally,
           this.isPdpEnabled,
           this.errorJson,
           this.datasourceIsSampleData,
           this.datasourceIsFederated,
           this.cardInfo,
           this.mimeType,
           this.notebookJson,
           this.notebookSummaryJson,
           this.dynamicTitle,
           this.dynamicDescription,
           this.dml,
           this.implicitFilters,
           this.datasourcesJson,
           this.shareRecordJson,
           this.metadataJson,
           this.pollJson,
           this.slicers,
           this.pages,
           this.owners,
           this.exclusions,
           this.certifiedState,
           this.certificationRequestId,
           this.certificationLastUpdated,
           this.certificationUserId,
           this.certificationProcessName,
           this.certificationProcessType,
           this.certificationAdminCertified,
           this.certification,
           this.cardId,
           this.userId,
           this.viewed,
           this.access,
           this.favorite,
           this.read,
           this.metadataCardId,
           this.documentId,
           this.historyId,
           this.versionId,
           this.metadataUpdated,
           this.usingSampleData,
           this.metadataTitle,
           this.metadataDescription,
           this.metadataChartType,
           this.metadataFileType,
           this.textHtml,
           this.pollCardId,
           this.pollDataJson,
           this.shareCardId,
           this.sharerId,
           this.sharerDisplayName,
           this.recipientId,
           this.recipientType,
           this.shareMessage,
           this.shareTime,
           this.summaryCardId,
           this.summaryUrn,
           this.summaryNumber,
           this.summaryNumberLabel,
           this.pageId,
           this.pageCardId,
           this.instanceId,
           this.sortOrder,
           this.exclusionPageId,
           this.exclusionCardId,
           this.acceptFilters,
           this.acceptSegments,
           this.acceptDateFilter,
           0);
     }

     /**
      * The int is ignored; the builder starts in the same all-null state as with the no-argument
      * constructor.
      */
     public Builder(int marker) {
     }
   }
 }

 /**
  * Static methods that return column names. Each returns the same string used in PROJECTION, in
  * the proxy getters and in ContentValuesBuilder, so code building selections can call these
  * instead of repeating literals.
  */
 public static final class Projections {

   /**
    * Listed first, ahead of the alphabetical order of the rest. It returns the same "id" column
    * name that CursorProxy.id() reads.
    */
   public static String id() {
     return "id";
   }

   public static String acceptDateFilter() {
     return "acceptDateFilter";
   }

   public static String acceptFilters() {
     return "acceptFilters";
   }

   public static String acceptSegments() {
     return "acceptSegments";
   }

   public static String access() {
     return "access";
   }

   public static String accessUserCount() {
     return "accessUserCount";
   }

   public static String active() {
     return "active";
   }

   public static String alertCount() {
     return "alertCount";
   }

   public static String allowTableDrill() {
     return "allowTableDrill";
   }

   public static String badgeType() {
     return "badgeType";
   }

   public static String badgeUpdated() {
     return "badgeUpdated";
   }

   public static String base64ImageMimeType() {
     return "base64ImageMimeType";
   }

   public static String cardId() {
     return "cardId";
   }

   public static String cardInfo() {
     return "cardInfo";
   }

   public static String certificationAdminCertified() {
     return "certificationAdminCertified";
   }

   public static String certificationLastUpdated() {
     return "certificationLastUpdated";
   }

   public static String certificationProcessName() {
     return "certificationProcessName";
   }

   public static String certificationProcessType() {
     return "certificationProcessType";
   }

   public static String certificationRequestId() {
     return "certificationRequestId";
   }

   public static String certificationUserId() {
     return "certificationUserId";
   }

   public static String certifiedState() {
     return "certifiedState";
   }

   public static String chartType() {
     return "chartType";
   }

   public static String commentCount() {
     return "commentCount";
   }

   public static String creatorId() {
     return "creatorId";
   }

   public static String dataQueryJson() {
     return "dataQueryJson";
   }

   public static String dataUpdated() {
     return "dataUpdated";
   }

   public static String datasourceIsFederated() {
     return "datasourceIsFederated";
   }

   public static String datasourceIsSampleData() {
     return "datasourceIsSampleData";
   }

   public static String dateGrainJson() {
     return "dateGrainJson";
   }

   public static String dateRangeJson() {
     return "dateRangeJson";
   }

   public static String dateRangeMinMaxJson() {
     return "dateRangeMinMaxJson";
   }

   public static String delegatorId() {
     return "delegatorId";
   }

   public static String description() {
     return "description";
   }

   public static String dml() {
     return "dml";
   }

   public static String documentId() {
     return "documentId";
   }

   public static String domoAppId() {
     return "domoAppId";
   }

   public static String domoAppUrl() {
     return "domoAppUrl";
   }

   public static String drillPathURNsArray() {
     return "drillPathURNsArray";
   }

   public static String dynamicDescription() {
     return "dynamicDescription";
   }

   public static String dynamicTitle() {
     return "dynamicTitle";
   }

   public static String error() {
     return "error";
   }

   public static String errorJson() {
     return "errorJson";
   }

   public static String exclusionCardId() {
     return "exclusionCardId";
   }

   public static String exclusionPageId() {
     return "exclusionPageId";
   }

   public static String favorite() {
     return "favorite";
   }

   public static String favoriteUserCount() {
     return "favoriteUserCount";
   }

   public static String groupOwnerIds() {
     return "groupOwnerIds";
   }

   public static String hasAccess() {
     return "hasAccess";
   }

   public static String historyId() {
     return "historyId";
   }

   public static String htmlPath() {
     return "htmlPath";
   }

   public static String implicitFilters() {
     return "implicitFilters";
   }

   public static String instanceId() {
     return "instanceId";
   }

   public static String isCurrentUserOwner() {
     return "isCurrentUserOwner";
   }

   public static String isPdpEnabled() {
     return "isPdpEnabled";
   }

   public static String lastUpdatedLocally() {
     return "lastUpdatedLocally";
   }

   public static String loaded() {
     return "loaded";
   }

   public static String loadedLarge() {
     return "loadedLarge";
   }

   public static String loadedLargePreview() {
     return "loadedLargePreview";
   }

   public static String loadedSmall() {
     return "loadedSmall";
   }

   public static String locked() {
     return "locked";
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

   /**
    * Returns the column name, not the JSON key "fileType" used by Adapter.
    */
   public static String metadataFileType() {
     return "metadataFileType";
   }

   public static String metadataTitle() {
     return "metadataTitle";
   }

   /**
    * Returns the column name, not the JSON key "updated" used by Adapter.
    */
   public static String metadataUpdated() {
     return "metadataUpdated";
   }

   public static String mimeType() {
     return "mimeType";
   }

   public static String notebookJson() {
     return "notebookJson";
   }

   public static String notebookSummaryJson() {
     return "notebookSummaryJson";
   }

   public static String pageCardId() {
     return "pageCardId";
   }

   public static String pageId() {
     return "pageId";
   }

   public static String pollCardId() {
     return "pollCardId";
   }

   public static String pollDataJson() {
     return "pollDataJson";
   }

   public static String previewUrl() {
     return "previewUrl";
   }

   public static String problemCount() {
     return "problemCount";
   }

   public static String query() {
     return "query";
   }

   public static String read() {
     return "read";
   }

   public static String recipientId() {
     return "recipientId";
   }

   public static String recipientType() {
     return "recipientType";
   }

   public static String shareCardId() {
     return "shareCardId";
   }

   /**
    * Returns the column name, not the JSON key "message" used by Adapter.
    */
   public static String shareMessage() {
     return "shareMessage";
   }

   public static String shareTime() {
     return "shareTime";
   }

   public static String sharerDisplayName() {
     return "sharerDisplayName";
   }

   public static String sharerId() {
     return "sharerId";
   }

   public static String size() {
     return "size";
   }

   public static String sortOrder() {
     return "sortOrder";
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

   public static String textHtml() {
     return "textHtml";
   }

   public static String title() {
     return "title";
   }

   public static String trendingReasonCount() {
     return "trendingReasonCount";
   }

   public static String trendingReasonType() {
     return "trendingReasonType";
   }

   public static String type() {
     return "type";
   }

   public static String urn() {
     return "urn";
   }

   public static String userId() {
     return "userId";
   }

   public static String userOwnerIds() {
     return "userOwnerIds";
   }

   public static String usingSampleData() {
     return "usingSampleData";
   }

   public static String versionId() {
     return "versionId";
   }

   public static String viewCount() {
     return "viewCount";
   }

   public static String viewed() {
     return "viewed";
   }

   public static String viewsTotal() {
     return "viewsTotal";
   }

   public static String viewsUserCount() {
     return "viewsUserCount";
   }
 }

 /**
  * Wraps one ContentValues and puts each value under its column name, returning this for chaining.
  * Keys can be added in any order, and a repeated call for the same key replaces the earlier
  * value.
  */
 public static final class ContentValuesBuilder {

   /**
    * Created together with the builder and never replaced, so every call, and the object build
    * returns, refer to this one ContentValues.
    */
   private final ContentValues contentValues = new ContentValues();

   // The argument is ignored; this constructor only exposes the private one.
   public ContentValuesBuilder(int ignored) {
     this();
   }

   private ContentValuesBuilder() {}

   /**
    * Passing null still puts the key, with a null value. That differs from not calling the method:
    * the key is then present, and addFromContentValues would set the field to null.
    */
   public ContentValuesBuilder acceptDateFilter(Boolean acceptDateFilter) {
     contentValues.put("acceptDateFilter", acceptDateFilter);
     return this;
   }

   public ContentValuesBuilder acceptFilters(Boolean acceptFilters) {
     contentValues.put("acceptFilters", acceptFilters);
     return this;
   }

   public ContentValuesBuilder acceptSegments(Boolean acceptSegments) {
     contentValues.put("acceptSegments", acceptSegments);
     return this;
   }

   public ContentValuesBuilder access(Boolean access) {
     contentValues.put("access", access);
     return this;
   }

   /**
    * Integer counts are stored as Integer objects, the type addFromContentValues casts back to.
    */
   public ContentValuesBuilder accessUserCount(Integer accessUserCount) {
     contentValues.put("accessUserCount", accessUserCount);
     return this;
   }

   public ContentValuesBuilder active(Boolean active) {
     contentValues.put("active", active);
     return this;
   }

   public ContentValuesBuilder alertCount(Integer alertCount) {
     contentValues.put("alertCount", alertCount);
     return this;
   }

   public ContentValuesBuilder allowTableDrill(Boolean allowTableDrill) {
     contentValues.put("allowTableDrill", allowTableDrill);
     return this;
   }

   public ContentValuesBuilder badgeType(String badgeType) {
     contentValues.put("badgeType", badgeType);
     return this;
   }

   /**
    * Long values are stored as Long objects, matching the Long cast in addFromContentValues.
    */
   public ContentValuesBuilder badgeUpdated(Long badgeUpdated) {
     contentValues.put("badgeUpdated", badgeUpdated);
     return this;
   }

   public ContentValuesBuilder base64ImageMimeType(String base64ImageMimeType) {
     contentValues.put("base64ImageMimeType", base64ImageMimeType);
     return this;
   }

   public ContentValuesBuilder cardId(String cardId) {
     contentValues.put("cardId", cardId);
     return this;
   }

   public ContentValuesBuilder cardInfo(String cardInfo) {
     contentValues.put("cardInfo", cardInfo);
     return this;
   }

   public ContentValuesBuilder certificationAdminCertified(Boolean certificationAdminCertified) {
     contentValues.put("certificationAdminCertified", certificationAdminCertified);
     return this;
   }

   public ContentValuesBuilder certificationLastUpdated(Long certificationLastUpdated) {
     contentValues.put("certificationLastUpdated", certificationLastUpdated);
     return this;
   }

   public ContentValuesBuilder certificationProcessName(String certificationProcessName) {
     contentValues.put("certificationProcessName", certificationProcessName);
     return this;
   }

   public ContentValuesBuilder certificationProcessType(String certificationProcessType) {
     contentValues.put("certificationProcessType", certificationProcessType);
     return this;
   }

   public ContentValuesBuilder certificationRequestId(String certificationRequestId) {
     contentValues.put("certificationRequestId", certificationRequestId);
     return this;
   }

   public ContentValuesBuilder certificationUserId(String certificationUserId) {
     contentValues.put("certificationUserId", certificationUserId);
     return this;
   }

   public ContentValuesBuilder certifiedState(String certifiedState) {
     contentValues.put("certifiedState", certifiedState);
     return this;
   }

   public ContentValuesBuilder chartType(String chartType) {
     contentValues.put("chartType", chartType);
     return this;
   }

   public ContentValuesBuilder commentCount(Integer commentCount) {
     contentValues.put("commentCount", commentCount);
     return this;
   }

   public ContentValuesBuilder creatorId(String creatorId) {
     contentValues.put("creatorId", creatorId);
     return this;
   }

   public ContentValuesBuilder dataQueryJson(String dataQueryJson) {
     contentValues.put("dataQueryJson", dataQueryJson);
     return this;
   }

   public ContentValuesBuilder dataUpdated(Long dataUpdated) {
     contentValues.put("dataUpdated", dataUpdated);
     return this;
   }

   public ContentValuesBuilder datasourceIsFederated(Boolean datasourceIsFederated) {
     contentValues.put("datasourceIsFederated", datasourceIsFederated);
     return this;
   }

   public ContentValuesBuilder datasourceIsSampleData(Boolean datasourceIsSampleData) {
     contentValues.put("datasourceIsSampleData", datasourceIsSampleData);
     return this;
   }

   public ContentValuesBuilder dateGrainJson(String dateGrainJson) {
     contentValues.put("dateGrainJson", dateGrainJson);
     return this;
   }

   public ContentValuesBuilder dateRangeJson(String dateRangeJson) {
     contentValues.put("dateRangeJson", dateRangeJson);
     return this;
   }

   public ContentValuesBuilder dateRangeMinMaxJson(String dateRangeMinMaxJson) {
     contentValues.put("dateRangeMinMaxJson", dateRangeMinMaxJson);
     return this;
   }

   public ContentValuesBuilder delegatorId(String delegatorId) {
     contentValues.put("delegatorId", delegatorId);
     return this;
   }

   public ContentValuesBuilder description(String description) {
     contentValues.put("description", description);
     return this;
   }

   public ContentValuesBuilder dml(String dml) {
     contentValues.put("dml", dml);
     return this;
   }

   public ContentValuesBuilder documentId(String documentId) {
     contentValues.put("documentId", documentId);
     return this;
   }

   public ContentValuesBuilder domoAppId(String domoAppId) {
     contentValues.put("domoAppId", domoAppId);
     return this;
   }

   public ContentValuesBuilder domoAppUrl(String domoAppUrl) {
     contentValues.put("domoAppUrl", domoAppUrl);
     return this;
   }

   public ContentValuesBuilder drillPathURNsArray(String drillPathURNsArray) {
     contentValues.put("drillPathURNsArray", drillPathURNsArray);
     return this;
   }

   public ContentValuesBuilder dynamicDescription(String dynamicDescription) {
     contentValues.put("dynamicDescription", dynamicDescription);
     return this;
   }

   public ContentValuesBuilder dynamicTitle(String dynamicTitle) {
     contentValues.put("dynamicTitle", dynamicTitle);
     return this;
   }

   public ContentValuesBuilder error(String error) {
     contentValues.put("error", error);
     return this;
   }

   public ContentValuesBuilder errorJson(String errorJson) {
     contentValues.put("errorJson", errorJson);
     return this;
   }

   public ContentValuesBuilder exclusionCardId(String exclusionCardId) {
     contentValues.put("exclusionCardId", exclusionCardId);
     return this;
   }

   public ContentValuesBuilder exclusionPageId(String exclusionPageId) {
     contentValues.put("exclusionPageId", exclusionPageId);
     return this;
   }

   public ContentValuesBuilder favorite(Boolean favorite) {
     contentValues.put("favorite", favorite);
     return this;
   }

   public ContentValuesBuilder favoriteUserCount(Integer favoriteUserCount) {
     contentValues.put("favoriteUserCount", favoriteUserCount);
     return this;
   }

   public ContentValuesBuilder groupOwnerIds(String groupOwnerIds) {
     contentValues.put("groupOwnerIds", groupOwnerIds);
     return this;
   }

   public ContentValuesBuilder hasAccess(Boolean hasAccess) {
     contentValues.put("hasAccess", hasAccess);
     return this;
   }

   public ContentValuesBuilder historyId(String historyId) {
     contentValues.put("historyId", historyId);
     return this;
   }

   public ContentValuesBuilder htmlPath(String htmlPath) {
     contentValues.put("htmlPath", htmlPath);
     return this;
   }

   public ContentValuesBuilder id(String id) {
     contentValues.put("id", id);
     return this;
   }

   public ContentValuesBuilder implicitFilters(String implicitFilters) {
     contentValues.put("implicitFilters", implicitFilters);
     return this;
   }

   public ContentValuesBuilder instanceId(String instanceId) {
     contentValues.put("instanceId", instanceId);
     return this;
   }

   public ContentValuesBuilder isCurrentUserOwner(Boolean isCurrentUserOwner) {
     contentValues.put("isCurrentUserOwner", isCurrentUserOwner);
     return this;
   }

   public ContentValuesBuilder isPdpEnabled(Boolean isPdpEnabled) {
     contentValues.put("isPdpEnabled", isPdpEnabled);
     return this;
   }

   public ContentValuesBuilder lastUpdatedLocally(Long lastUpdatedLocally) {
     contentValues.put("lastUpdatedLocally", lastUpdatedLocally);
     return this;
   }

   public ContentValuesBuilder loaded(Boolean loaded) {
     contentValues.put("loaded", loaded);
     return this;
   }

   public ContentValuesBuilder loadedLarge(Boolean loadedLarge) {
     contentValues.put("loadedLarge", loadedLarge);
     return this;
   }

   public ContentValuesBuilder loadedLargePreview(Boolean loadedLargePreview) {
     contentValues.put("loadedLargePreview", loadedLargePreview);
     return this;
   }

   public ContentValuesBuilder loadedSmall(Boolean loadedSmall) {
     contentValues.put("loadedSmall", loadedSmall);
     return this;
   }

   public ContentValuesBuilder locked(Boolean locked) {
     contentValues.put("locked", locked);
     return this;
   }

   public ContentValuesBuilder metadataCardId(String metadataCardId) {
     contentValues.put("metadataCardId", metadataCardId);
     return this;
   }

   public ContentValuesBuilder metadataChartType(String metadataChartType) {
     contentValues.put("metadataChartType", metadataChartType);
     return this;
   }

   public ContentValuesBuilder metadataDescription(String metadataDescription) {
     contentValues.put("metadataDescription", metadataDescription);
     return this;
   }

   public ContentValuesBuilder metadataFileType(String metadataFileType) {
     contentValues.put("metadataFileType", metadataFileType);
     return this;
   }

   public ContentValuesBuilder metadataTitle(String metadataTitle) {
     contentValues.put("metadataTitle", metadataTitle);
     return this;
   }

   /**
    * Uses the column key "metadataUpdated", the key that addFromContentValues reads.
    */
   public ContentValuesBuilder metadataUpdated(String metadataUpdated) {
     contentValues.put("metadataUpdated", metadataUpdated);
     return this;
   }

   public ContentValuesBuilder mimeType(String mimeType) {
     contentValues.put("mimeType", mimeType);
     return this;
   }

   public ContentValuesBuilder notebookJson(String notebookJson) {
     contentValues.put("notebookJson", notebookJson);
     return this;
   }

   public ContentValuesBuilder notebookSummaryJson(String notebookSummaryJson) {
     contentValues.put("notebookSummaryJson", notebookSummaryJson);
     return this;
   }

   public ContentValuesBuilder pageCardId(String pageCardId) {
     contentValues.put("pageCardId", pageCardId);
     return this;
   }

   public ContentValuesBuilder pageId(String pageId) {
     contentValues.put("pageId", pageId);
     return this;
   }

   public ContentValuesBuilder pollCardId(String pollCardId) {
     contentValues.put("pollCardId", pollCardId);
     return this;
   }

   public ContentValuesBuilder pollDataJson(String pollDataJson) {
     contentValues.put("pollDataJson", pollDataJson);
     return this;
   }

   public ContentValuesBuilder previewUrl(String previewUrl) {
     contentValues.put("previewUrl", previewUrl);
     return this;
   }

   public ContentValuesBuilder problemCount(Integer problemCount) {
     contentValues.put("problemCount", problemCount);
     return this;
   }

   public ContentValuesBuilder query(String query) {
     contentValues.put("query", query);
     return this;
   }

   public ContentValuesBuilder read(Boolean read) {
     contentValues.put("read", read);
     return this;
   }

   public ContentValuesBuilder recipientId(String recipientId) {
     contentValues.put("recipientId", recipientId);
     return this;
   }

   public ContentValuesBuilder recipientType(String recipientType) {
     contentValues.put("recipientType", recipientType);
     return this;
   }

   public ContentValuesBuilder shareCardId(String shareCardId) {
     contentValues.put("shareCardId", shareCardId);
     return this;
   }

   /**
    * Uses the column key "shareMessage", not the JSON key "message".
    */
   public ContentValuesBuilder shareMessage(String shareMessage) {
     contentValues.put("shareMessage", shareMessage);
     return this;
   }

   public ContentValuesBuilder shareTime(Long shareTime) {
     contentValues.put("shareTime", shareTime);
     return this;
   }

   public ContentValuesBuilder sharerDisplayName(String sharerDisplayName) {
     contentValues.put("sharerDisplayName", sharerDisplayName);
     return this;
   }

   public ContentValuesBuilder sharerId(String sharerId) {
     contentValues.put("sharerId", sharerId);
     return this;
   }

   public ContentValuesBuilder size(String size) {
     contentValues.put("size", size);
     return this;
   }

   public ContentValuesBuilder sortOrder(Integer sortOrder) {
     contentValues.put("sortOrder", sortOrder);
     return this;
   }

   public ContentValuesBuilder summaryCardId(String summaryCardId) {
     contentValues.put("summaryCardId", summaryCardId);
     return this;
   }

   public ContentValuesBuilder summaryNumber(String summaryNumber) {
     contentValues.put("summaryNumber", summaryNumber);
     return this;
   }

   public ContentValuesBuilder summaryNumberLabel(String summaryNumberLabel) {
     contentValues.put("summaryNumberLabel", summaryNumberLabel);
     return this;
   }

   public ContentValuesBuilder summaryUrn(String summaryUrn) {
     contentValues.put("summaryUrn", summaryUrn);
     return this;
   }

   public ContentValuesBuilder textHtml(String textHtml) {
     contentValues.put("textHtml", textHtml);
     return this;
   }

   public ContentValuesBuilder title(String title) {
     contentValues.put("title", title);
     return this;
   }

   public ContentValuesBuilder trendingReasonCount(Integer trendingReasonCount) {
     contentValues.put("trendingReasonCount", trendingReasonCount);
     return this;
   }

   public ContentValuesBuilder trendingReasonType(String trendingReasonType) {
     contentValues.put("trendingReasonType", trendingReasonType);
     return this;
   }

   public ContentValuesBuilder type(String type) {
     contentValues.put("type", type);
     return this;
   }

   public ContentValuesBuilder urn(String urn) {
     contentValues.put("urn", urn);
     return this;
   }

   public ContentValuesBuilder userId(String userId) {
     contentValues.put("userId", userId);
     return this;
   }

   public ContentValuesBuilder userOwnerIds(String userOwnerIds) {
     contentValues.put("userOwnerIds", userOwnerIds);
     return this;
   }

   public ContentValuesBuilder usingSampleData(Boolean usingSampleData) {
     contentValues.put("usingSampleData", usingSampleData);
     return this;
   }

   public ContentValuesBuilder versionId(String versionId) {
     contentValues.put("versionId", versionId);
     return this;
   }

   public ContentValuesBuilder viewCount(Integer viewCount) {
     contentValues.put("viewCount", viewCount);
     return this;
   }

   public ContentValuesBuilder viewed(Boolean viewed) {
     contentValues.put("viewed", viewed);
     return this;
   }

   public ContentValuesBuilder viewsTotal(Integer viewsTotal) {
     contentValues.put("viewsTotal", viewsTotal);
     return this;
   }

   public ContentValuesBuilder viewsUserCount(Integer viewsUserCount) {
     contentValues.put("viewsUserCount", viewsUserCount);
     return this;
   }

   /**
    * Returns the live ContentValues, not a copy, so calls made on this builder after build change
    * the object already returned.
    */
   public ContentValues build() {
     return contentValues;
   }
 }
}
