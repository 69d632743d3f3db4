package com.selsavan.taka.model.contracts;

import android.database.Cursor;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/*
 * CursorProxy reads page card fields from a database cursor; a column that is missing,
 * out of range or null reads as null. Adapter holds the card fields deserialized from JSON.
 */
public final class PageCardAndStatsViewRecord {

  /**
   * Every getter follows one pattern: look up the column index, then read only if the cursor is
   * open, the index is below the column count, the position is before the end, and the cell is not
   * SQL NULL. Any failed check yields null instead of throwing, so a query that leaves out a
   * column still gives a usable view with that field null.
   */
  public static final class CursorProxy implements PageCardAndStatsView {

    /**
     * Getters read whatever row the cursor is on at call time and keep no values of their own, so
     * moving the cursor changes what every getter returns.
     */
    private final Cursor cursor;

    @Override
    @Nullable
    public final String urn() {
      // An index of -1 means the column is not in this result set. Checking it first means
      // getString is never reached with an invalid index.
      final int i = lookupColumnIndexCached( "urn" );
      // The order of the checks matters because && stops at the first false one. isClosed is
      // tested before getColumnCount and getCount, since asking a closed cursor for either throws.
      // The position check rejects a cursor moved past the last row, where getPosition equals
      // getCount: position 5 with 5 rows fails and reads null.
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

    @Override
    @Nullable
    public final Long shareTime() {
      // The value is boxed so a NULL cell stays null instead of turning into 0.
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

    @Override
    @Nullable
    public final Boolean usingSampleData() {
      // The flag is stored as an integer, and any nonzero value reads as true, so 1 and 2 both
      // give true and 0 gives false. A NULL cell gives null, not false, so callers must treat null
      // as unknown.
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
      // Same rule as usingSampleData: nonzero is true, 0 is false, NULL is null.
      final int i = lookupColumnIndexCached( "viewed" );
      return i != -1 && !cursor.isClosed()
          && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull( i ) ? Boolean.valueOf( cursor.getShort( i ) != 0 ) : null;
    }

    @Override
    @Nullable
    public final Integer viewCount() {
      // A NULL count reads as null, not 0, so a count that was never stored stays distinct from a
      // count of zero.
      final int i = lookupColumnIndexCached( "viewCount" );
      return i != -1 && !cursor.isClosed()
          && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull( i ) ? Integer.valueOf( cursor.getInt( i ) ) : null;
    }

    @Override
    @Nullable
    public final Boolean read() {
      // Same rule as usingSampleData: nonzero is true, 0 is false, NULL is null.
      final int i = lookupColumnIndexCached( "read" );
      return i != -1 && !cursor.isClosed()
          && i < cursor.getColumnCount() && cursor.getPosition() < cursor.getCount()
          && !cursor.isNull( i ) ? Boolean.valueOf( cursor.getShort( i ) != 0 ) : null;
    }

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
     * These four getters never read the cursor and always return null, whatever columns the query
     * selected. In this file only the Adapter has fields for them.
     */
    @Override
    @Nullable
    public final String pollJson() { return null; }
    /**
     * Returns null even when the cursor has a column by this name.
     */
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

    /**
     * Every field is a reference type, so an absent key stays null and stays distinct from an
     * explicit false or 0.
     */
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

    /**
     * Owner ids are kept as a single string here and must arrive as a JSON string, not a JSON
     * array. The cursor side returns userOwnerIds as a String as well.
     */
    @SerializedName( "userOwnerIds" )
    private String userOwnerIds;

    @SerializedName( "groupOwnerIds" )
    private String groupOwnerIds;

    /**
     * Null means the key was absent, which is not the same as the user not being an owner.
     */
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

    /**
     * Fields ending in Json hold nested data as text. Gson reads them as String, so the response
     * must carry each one as a JSON string. A nested object or array under one of these keys makes
     * deserialization fail.
     */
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

    /**
     * Null when the key is absent. The value is never defaulted to 0.
     */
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

    @SerializedName( "datasourcesJson" )
    private String datasourcesJson;

    @SerializedName( "shareRecordJson" )
    private String shareRecordJson;

    @SerializedName( "metadataJson" )
    private String metadataJson;

    @SerializedName( "pollJson" )
    private String pollJson;

    /**
     * A JSON array becomes a Java array, and an empty JSON array becomes a zero-length array. An
     * absent key leaves null rather than an empty array, so callers check for null before
     * iterating.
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

    @SerializedName( "certification" )
    private Certification certification;

    @SerializedName( "cardId" )
    private String cardId;
  }
}
