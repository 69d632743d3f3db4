package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import androidx.annotation.Nullable;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Holder type only; the record's fields and accessors all live in the nested Adapter.
 */
public final class PageCardAndStatsViewRecord {

    public static final class Adapter extends ResponseAdapter implements PageCardAndStatsView {
        /**
         * Every field is a boxed type, so an absent JSON key or column leaves it null rather than
         * 0 or false. Every getter can therefore return null.
         */
        @SerializedName("urn")
        private String urn;
        @SerializedName("type")
        private String type;
        @SerializedName("chartType")
        private String chartType;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        /**
         * Owner ids are kept as one String, not a collection; this class does no splitting or
         * parsing of it.
         */
        @SerializedName("userOwnerIds")
        private String userOwnerIds;
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;
        @SerializedName("isCurrentUserOwner")
        private Boolean isCurrentUserOwner;
        /**
         * Counts are Integer. Unboxing a null count into an int throws NullPointerException, so
         * callers must check for null first.
         */
        @SerializedName("viewCount")
        private Integer viewCount;
        @SerializedName("commentCount")
        private Integer commentCount;
        @SerializedName("alertCount")
        private Integer alertCount;
        @SerializedName("problemCount")
        private Integer problemCount;
        /**
         * hasAccess and access are separate keys and separate fields; neither is derived from the
         * other here.
         */
        @SerializedName("hasAccess")
        private Boolean hasAccess;
        @SerializedName("size")
        private String size;
        @SerializedName("htmlPath")
        private String htmlPath;
        @SerializedName("error")
        private String error;
        @SerializedName("query")
        private String query;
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
        @SerializedName("loadedLargePreview")
        private Boolean loadedLargePreview;
        @SerializedName("loadedSmall")
        private Boolean loadedSmall;
        /**
         * "id" and "cardId" are distinct keys; nothing in this class copies one into the other.
         */
        @SerializedName("id")
        private String id;
        /**
         * Long fields accept only a Long from ContentValues. A value stored with put(key, int)
         * arrives as Integer and fails the cast in addFromContentValues.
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
        @SerializedName("locked")
        private Boolean locked;
        /**
         * Held as a String despite the name; this class neither parses nor validates the contents.
         */
        @SerializedName("drillPathURNsArray")
        private String drillPathURNsArray;
        @SerializedName("viewsTotal")
        private Integer viewsTotal;
        @SerializedName("viewsUserCount")
        private Integer viewsUserCount;
        @SerializedName("accessUserCount")
        private Integer accessUserCount;
        @SerializedName("favoriteUserCount")
        private Integer favoriteUserCount;
        @SerializedName("trendingReasonType")
        private String trendingReasonType;
        @SerializedName("trendingReasonCount")
        private Integer trendingReasonCount;
        /**
         * The *Json fields keep raw text as received; nothing here parses or checks it.
         */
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
        @SerializedName("mimeType")
        private String mimeType;
        @SerializedName("notebookJson")
        private String notebookJson;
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
        @SerializedName("cardId")
        private String cardId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("viewed")
        private Boolean viewed;
        @SerializedName("access")
        private Boolean access;
        @SerializedName("favorite")
        private Boolean favorite;
        @SerializedName("acceptFilters")
        private Boolean acceptFilters;
        @SerializedName("acceptSegments")
        private Boolean acceptSegments;
        @SerializedName("acceptDateFilter")
        private Boolean acceptDateFilter;

        /**
         * Accessors return the stored field exactly, with no defaults: null means the value was
         * never set or was cleared by a null entry.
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

        /**
         * Integer count, distinct from the Boolean access flag above.
         */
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
            // Presence of the key, not its value, decides. A key mapped to null clears the field
            // to null, while a missing key leaves the current value alone. Repeated calls
            // therefore merge, with later values winning. values itself must be non-null, since
            // containsKey on null throws NullPointerException.
            if (values.containsKey("urn")) {
                // Each cast needs the exact boxed type stored by the matching put overload. If one
                // throws partway, the fields assigned above it stay overwritten; nothing is rolled
                // back.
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
                // A Boolean column must have been stored as Boolean. put("isCurrentUserOwner", 1)
                // stores an Integer, which throws ClassCastException here instead of reading as
                // true.
                this.isCurrentUserOwner = (Boolean) values.get("isCurrentUserOwner");
            }
            if (values.containsKey("viewCount")) {
                // put("viewCount", 5) stores Integer 5 and casts fine. put("viewCount", 5L) stores
                // a Long and throws ClassCastException.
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
                // put("badgeUpdated", 1000L) works. put("badgeUpdated", 1000) stores an Integer
                // and the Long cast throws.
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
            // The accept* flags are read last, but each key is checked on its own, so the order of
            // these blocks does not affect the result.
            if (values.containsKey("acceptFilters")) {
                this.acceptFilters = (Boolean) values.get("acceptFilters");
            }
            if (values.containsKey("acceptSegments")) {
                this.acceptSegments = (Boolean) values.get("acceptSegments");
            }
            if (values.containsKey("acceptDateFilter")) {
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

        /**
         * error and errorJson come from different keys; each accessor returns only its own field.
         */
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
    }
}
