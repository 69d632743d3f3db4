package com.selsavan.taka.model.contracts;
import android.database.Cursor;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Two implementations of CardAndFullJoinDataView. CursorProxy reads the current row of a database
 * cursor, and Adapter is filled by Gson from a JSON response. Callers should treat every value
 * from either one as possibly null.
 */
public final class CardAndFullJoinDataViewRecord {

    /**
     * Values are read from the cursor when a getter is called, not copied up front. The same proxy
     * therefore reports a different row after the cursor moves.
     */
    public static final class CursorProxy implements CardAndFullJoinDataView {
        private final Cursor cursor;

        @Nullable
        @Override
        public final String urn() {
            // The checks run left to right and stop at the first true one. A missing column (-1),
            // a closed cursor, an index past the last column, a position at or past the row count,
            // or SQL NULL each give null instead of a read. Because of this order, a closed cursor
            // is never asked for its column count or row. For example, with 3 rows, a cursor moved
            // past the last row sits at position 3, and 3 >= 3 gives null. Every getter below
            // repeats this guard, so keep them in step when one is changed.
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
            // The column holds an integer flag. 0 reads as false and any other value, such as 1 or
            // -1, reads as true. SQL NULL still gives null, so "unset" stays distinct from false.
            int index = lookupColumnIndexCached("usingSampleData");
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
            // The int is boxed, and SQL NULL gives null rather than 0, so a caller can tell a
            // missing count from a real zero.
            int index = lookupColumnIndexCached("viewCount");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final Integer viewsTotal() {
            // Same null-versus-zero rule as viewCount.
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
            // Same flag rule as usingSampleData: 0 is false, any nonzero value is true, and NULL
            // is null.
            int index = lookupColumnIndexCached("viewed");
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
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        @Nullable
        @Override
        public final Integer trendingReasonCount() {
            int index = lookupColumnIndexCached("trendingReasonCount");
            // Same null-versus-zero rule as viewCount.
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getInt(index);
        }

        @Nullable
        @Override
        public final String trendingReasonType() {
            int index = lookupColumnIndexCached("trendingReasonType");
            return (index == -1 || cursor.isClosed() || index >= cursor.getColumnCount() ||
                    cursor.getPosition() >= cursor.getCount() || cursor.isNull(index)) ? null : cursor.getString(index);
        }

        // Slicers are not read from the cursor
        @Nullable
        @Override
        public final SlicerRecord.Adapter[] slicers() {
            // Every caller gets null here. Code that reads slicers must handle null from this
            // proxy, since only the Adapter is filled from the "slicers" JSON array.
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
        /**
         * Fields such as dataQueryJson, drillPathURNsArray and the other ...Json fields are typed
         * String, so the response must carry them as JSON strings. Gson's String adapter rejects
         * an object or array at such a key with a JsonSyntaxException. By contrast, slicers,
         * pages, owners, exclusions and certification below are parsed as nested structures.
         */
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
        @SerializedName("datasourcesJson") private String datasourcesJson;
        @SerializedName("shareRecordJson") private String shareRecordJson;
        @SerializedName("metadataJson") private String metadataJson;
        @SerializedName("pollJson") private String pollJson;
        /**
         * Gson builds each array element as a SlicerRecord.Adapter. A missing key leaves null, and
         * an empty JSON array gives a zero-length array.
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
         * The JSON key "updated" differs from the field name. Renaming the field keeps the wire
         * format, but changing the annotation string changes which key is read.
         */
        @SerializedName("updated") private String metadataUpdated;
        @SerializedName("usingSampleData") private Boolean usingSampleData;
        @SerializedName("title") private String metadataTitle;
        @SerializedName("description") private String metadataDescription;
        @SerializedName("chartType") private String metadataChartType;
        @SerializedName("fileType") private String metadataFileType;
        @SerializedName("textHtml") private String textHtml;
        @SerializedName("pollCardId") private String pollCardId;
        @SerializedName("pollDataJson") private String pollDataJson;
        @SerializedName("cardId") private String shareCardId;
        @SerializedName("sharerId") private String sharerId;
        @SerializedName("sharerDisplayName") private String sharerDisplayName;
        @SerializedName("recipientId") private String recipientId;
        @SerializedName("recipientType") private String recipientType;
        /**
         * The JSON key "message" differs from the field name. Only the annotation string decides
         * which key fills this field.
         */
        @SerializedName("message") private String shareMessage;
        @SerializedName("shareTime") private Long shareTime;
        @SerializedName("summaryCardId") private String summaryCardId;
        @SerializedName("summaryUrn") private String summaryUrn;
        @SerializedName("summaryNumber") private String summaryNumber;
        @SerializedName("summaryNumberLabel") private String summaryNumberLabel;

        /**
         * Gson uses this no-argument constructor when it deserializes, so super(0) runs for parsed
         * instances too. Every field whose key is absent from the JSON then stays null.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Parameters are assigned to fields one for one, in declaration order. Many neighbours
         * share a type, mostly String, so swapping two arguments still compiles and silently
         * stores a value under the wrong field. When adding or removing a field, keep the
         * parameter list, the field list and the assignments aligned.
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
            // This passes the same argument as the public constructor, so both construction paths
            // start ResponseAdapter in the same state.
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
    }
}
