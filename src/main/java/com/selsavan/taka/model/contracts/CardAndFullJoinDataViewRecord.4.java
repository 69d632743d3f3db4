package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

public final class CardAndFullJoinDataViewRecord {

    /**
     * One mutable record that combines the card's own columns with joined columns (cardId, userId,
     * viewed, access, the metadata, poll, share and summary groups). addFromContentValues
     * overwrites fields in place, so every holder of a shared instance sees those changes.
     */
    public static final class Adapter extends ResponseAdapter implements CardAndFullJoinDataView {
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
         * userOwnerIds, groupOwnerIds and drillPathURNsArray are declared String, so Gson accepts
         * only a JSON string at these keys. A bare JSON array here makes the whole parse fail.
         */
        @SerializedName("userOwnerIds")
        private String userOwnerIds;
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;
        @SerializedName("isCurrentUserOwner")
        private Boolean isCurrentUserOwner;
        /**
         * Gson reads Integer fields at int precision. A number with a non-zero fraction, or one
         * outside the int range, fails the whole parse instead of being truncated. For example,
         * 3.0 is accepted and 3.5 is rejected.
         */
        @SerializedName("viewCount")
        private Integer viewCount;
        @SerializedName("commentCount")
        private Integer commentCount;
        @SerializedName("alertCount")
        private Integer alertCount;
        @SerializedName("problemCount")
        private Integer problemCount;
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
        /**
         * The *Json fields are also plain Strings, so the JSON must carry them as string values,
         * not as nested objects. Nothing in this class parses the embedded text.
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
        @SerializedName("loadedLargePreview")
        private Boolean loadedLargePreview;
        @SerializedName("loadedSmall")
        private Boolean loadedSmall;
        @SerializedName("id")
        private String id;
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
        @SerializedName("datasourcesJson")
        private String datasourcesJson;
        @SerializedName("shareRecordJson")
        private String shareRecordJson;
        @SerializedName("metadataJson")
        private String metadataJson;
        @SerializedName("pollJson")
        private String pollJson;
        /**
         * slicers, pages, owners and exclusions come in as nested JSON structures. They have no
         * ContentValues counterpart, so JSON is the only way this class fills them outside the
         * constructors and the builder.
         */
        @SerializedName("slicers")
        private SlicerRecord.Adapter[] slicers;
        @SerializedName("pages")
        private PageTitle[] pages;
        @SerializedName("owners")
        private Owner[] owners;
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
            // Arguments must line up position by position with the full constructor's parameters.
            // Many neighbouring parameters share a type (String, Boolean, Integer), so a swapped
            // pair still compiles and puts values into the wrong fields.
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
         * Each call returns a new Builder, so values set on one builder never appear in another.
         */
        public static Builder builder() {
            return new Builder(0);
        }

        /**
         * Builds a new Adapter from any CardAndFullJoinDataView by reading each accessor once. An
         * accessor added to the interface must also be added to this chain, or the copy leaves it
         * out. This method does not clone the arrays or objects it passes on (slicers, pages,
         * owners, exclusions, certification). A null argument throws NullPointerException at the
         * first accessor call.
         */
        public static Adapter copy(CardAndFullJoinDataView cardAndFullJoinDataView) {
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
         * Like every accessor here, this returns the boxed field as is. It is null when the value
         * was never set, so unboxing the result straight to boolean throws NullPointerException.
         */
        @Nullable
        @Override
        public final Boolean access() {
            return access;
        }

        /**
         * null means no count was supplied, which is not the same as 0. Code that adds or compares
         * counts has to handle null before unboxing.
         */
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
         * Merges a partial row into this record. Only keys present in contentValues are written,
         * so absent keys keep their current value, and a key present with a null value sets the
         * field to null. contentValues must be non-null. Each value is cast to the field's exact
         * boxed type, so it must have been stored as that type. For example, viewCount put as the
         * Long 5L instead of the Integer 5 throws ClassCastException at that key. Nothing is
         * rolled back, so fields assigned before the failing key stay changed.
         */
        public final void addFromContentValues(ContentValues contentValues) {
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
            // Boolean keys must hold Boolean objects. An Integer 0 or 1 under this key fails the
            // cast.
            if (contentValues.containsKey("isCurrentUserOwner")) {
                isCurrentUserOwner = (Boolean) contentValues.get("isCurrentUserOwner");
            }
            if (contentValues.containsKey("viewCount")) {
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
            // Timestamp keys are cast to Long, so a value stored with the Integer overload of put
            // fails even when the number is small.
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
            // datasourcesJson, shareRecordJson, metadataJson and pollJson are never read in this
            // method. Neither are slicers, pages, owners, exclusions and certification. Those keys
            // in contentValues have no effect, and the matching fields keep whatever they held
            // before.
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
            // From here on the joined columns are filled. cardId, metadataCardId, pollCardId,
            // shareCardId and summaryCardId are read independently, and nothing here checks that
            // they match one another or id.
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
            // metadataUpdated is read as a String, unlike the Long timestamps above. A Long stored
            // under this key throws ClassCastException.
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
    }
}
