package com.selsavan.taka.model.contracts;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

public final class PageCardAndStatsViewRecord {

    public static final class Adapter extends ResponseAdapter implements PageCardAndStatsView {

        /**
         * Every field uses a boxed type, so a key missing from the response stays null instead of
         * becoming false or 0. A caller that unboxes one of these values throws
         * NullPointerException when the key was absent.
         */
        @SerializedName("chartType")
        private String chartType;
        @SerializedName("description")
        private String description;
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;
        /**
         * The JSON key itself carries the "is" prefix, so the setter is setIsCurrentUserOwner. The
         * key string must stay exactly as the server sends it.
         */
        @SerializedName("isCurrentUserOwner")
        private Boolean isCurrentUserOwner;
        /**
         * In the count fields, null means the server omitted the key, not that the count is zero.
         * Keep that distinction when displaying or adding counts, for example by not turning a
         * null alertCount into a shown "0".
         */
        @SerializedName("commentCount")
        private Integer commentCount;
        @SerializedName("alertCount")
        private Integer alertCount;
        @SerializedName("problemCount")
        private Integer problemCount;
        @SerializedName("hasAccess")
        private Boolean hasAccess;
        @SerializedName("htmlPath")
        private String htmlPath;
        @SerializedName("error")
        private String error;
        @SerializedName("query")
        private String query;
        /**
         * This and the other fields whose names end in Json are declared String, so the response
         * must send them as JSON string values. If the key holds a nested object or array instead,
         * Gson throws JsonSyntaxException and the whole record fails to parse, not just this
         * field.
         */
        @SerializedName("dataQueryJson")
        private String dataQueryJson;
        @SerializedName("previewUrl")
        private String previewUrl;
        @SerializedName("badgeType")
        private String badgeType;
        @SerializedName("base64ImageMimeType")
        private String base64ImageMimeType;
        @SerializedName("allowTableDrill")
        private Boolean allowTableDrill;
        @SerializedName("loaded")
        private Boolean loaded;
        @SerializedName("loadedLarge")
        private Boolean loadedLarge;
        /**
         * id and cardId come from different keys and are stored separately. Neither is filled from
         * the other when only one is present.
         */
        @SerializedName("id")
        private String id;
        /**
         * The timestamps use Long, not Integer, so values above Integer.MAX_VALUE (2,147,483,647)
         * parse without overflow. For an Integer field, Gson rejects such a number with
         * JsonSyntaxException.
         */
        @SerializedName("badgeUpdated")
        private Long badgeUpdated;
        @SerializedName("dataUpdated")
        private Long dataUpdated;
        @SerializedName("creatorId")
        private String creatorId;
        @SerializedName("delegatorId")
        private String delegatorId;
        @SerializedName("active")
        private Boolean active;
        @SerializedName("drillPathURNsArray")
        private String drillPathURNsArray;
        @SerializedName("accessUserCount")
        private Integer accessUserCount;
        @SerializedName("favoriteUserCount")
        private Integer favoriteUserCount;
        @SerializedName("dateRangeJson")
        private String dateRangeJson;
        @SerializedName("dateGrainJson")
        private String dateGrainJson;
        @SerializedName("dateRangeMinMaxJson")
        private String dateRangeMinMaxJson;
        @SerializedName("domoAppId")
        private String domoAppId;
        @SerializedName("domoAppUrl")
        private String domoAppUrl;
        @SerializedName("lastUpdatedLocally")
        private Long lastUpdatedLocally;
        @SerializedName("isPdpEnabled")
        private Boolean isPdpEnabled;
        @SerializedName("errorJson")
        private String errorJson;
        @SerializedName("datasourceIsSampleData")
        private Boolean datasourceIsSampleData;
        @SerializedName("datasourceIsFederated")
        private Boolean datasourceIsFederated;
        @SerializedName("cardInfo")
        private String cardInfo;
        @SerializedName("notebookSummaryJson")
        private String notebookSummaryJson;
        @SerializedName("dynamicTitle")
        private String dynamicTitle;
        @SerializedName("dynamicDescription")
        private String dynamicDescription;
        @SerializedName("dml")
        private String dml;
        @SerializedName("implicitFilters")
        private String implicitFilters;
        @SerializedName("datasourcesJson")
        private String datasourcesJson;
        @SerializedName("pollJson")
        private String pollJson;
        /**
         * For pages and owners, an empty JSON array parses to a zero-length array, while a missing
         * key leaves null. Code reading them must handle both cases.
         */
        @SerializedName("pages")
        private PageTitle[] pages;
        @SerializedName("owners")
        private Owner[] owners;
        /**
         * The nested exclusions object and the flat exclusionPageId and exclusionCardId keys are
         * parsed independently. Nothing in this class keeps them in step, and setting one never
         * changes the other.
         */
        @SerializedName("exclusions")
        private PageCardExclusion exclusions;
        @SerializedName("certifiedState")
        private String certifiedState;
        @SerializedName("certificationRequestId")
        private String certificationRequestId;
        @SerializedName("certificationLastUpdated")
        private Long certificationLastUpdated;
        @SerializedName("certificationUserId")
        private String certificationUserId;
        @SerializedName("certificationProcessName")
        private String certificationProcessName;
        @SerializedName("certificationProcessType")
        private String certificationProcessType;
        @SerializedName("certificationAdminCertified")
        private Boolean certificationAdminCertified;
        /**
         * The nested certification object and the flat certification* fields above are separate
         * keys that are parsed and set independently. This class never derives one from the other.
         */
        @SerializedName("certification")
        private Certification certification;
        @SerializedName("cardId")
        private String cardId;
        /**
         * access and hasAccess are separate keys with separate setters. A response may set either,
         * both or neither.
         */
        @SerializedName("access")
        private Boolean access;
        @SerializedName("favorite")
        private Boolean favorite;
        @SerializedName("read")
        private Boolean read;
        @SerializedName("documentId")
        private String documentId;
        @SerializedName("historyId")
        private String historyId;
        @SerializedName("pollCardId")
        private String pollCardId;
        @SerializedName("pollDataJson")
        private String pollDataJson;
        @SerializedName("recipientId")
        private String recipientId;
        @SerializedName("recipientType")
        private String recipientType;
        @SerializedName("pageId")
        private String pageId;
        @SerializedName("pageCardId")
        private String pageCardId;
        @SerializedName("instanceId")
        private String instanceId;
        @SerializedName("exclusionPageId")
        private String exclusionPageId;
        @SerializedName("exclusionCardId")
        private String exclusionCardId;
        @SerializedName("acceptFilters")
        private Boolean acceptFilters;
        @SerializedName("acceptSegments")
        private Boolean acceptSegments;
        @SerializedName("acceptDateFilter")
        private Boolean acceptDateFilter;

        @Nullable
        @Override
        public final String notebookSummaryJson() {
            return notebookSummaryJson;
        }

        /**
         * The setters do no validation and accept null. Passing null clears the value so the
         * getter reports it as absent again.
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
         * Unlike most setters here, this one is declared by PageCardAndStatsView, so code holding
         * only the interface can assign the instance id after parsing.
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
         * Keeps the caller's array itself, not a copy. Later writes into that array show up
         * through owners().
         */
        public final void setOwners(Owner[] owners) {
            this.owners = owners;
        }

        public final void setPageCardId(String pageCardId) {
            this.pageCardId = pageCardId;
        }

        /**
         * This setter is also part of PageCardAndStatsView, so interface users can attach a page
         * id that the response did not carry.
         */
        @Override
        public final void setPageId(String pageId) {
            this.pageId = pageId;
        }

        /**
         * Keeps the caller's array by reference. Changing its elements afterwards changes what
         * pages() returns.
         */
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
         * Stores the given slicer array by reference, as parsed or supplied, and reads it back
         * unchanged through slicers().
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

        /**
         * shareTime is a Long and may be null when the record carries no share data, so compare or
         * unbox it only after a null check.
         */
        @Override
        @Nullable
        public final Long shareTime() {
            return shareTime;
        }

        /**
         * A null problemCount means the key was absent and is not the same as zero problems.
         */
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
         * Returns the stored array itself. Writing into it changes this record for every other
         * holder of the instance.
         */
        @Nullable
        @Override
        public final PageTitle[] pages() {
            return pages;
        }

        /**
         * Returns the internal owners array, not a copy, so callers must not modify it unless they
         * mean to change this record.
         */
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

        /**
         * sortOrder is null when unset, so code that sorts on it must place null entries
         * deliberately rather than unboxing them.
         */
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

        /**
         * Returns the stored slicer array reference. It may be null or zero-length, depending on
         * whether the key was missing or empty.
         */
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
    }
}
