package com.selsavan.taka.model.contracts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Holds no state of its own. It only groups the Adapter type and its Builder under one name.
 */
public final class CardAndFullJoinDataViewRecord {

  public static final class Adapter extends ResponseAdapter implements CardAndFullJoinDataView {
    /**
     * Gson matches the key string, not the Java field name. A field can be renamed freely, but
     * changing this value stops the field from being filled from existing payloads. This holds for
     * every annotated field below.
     */
    @SerializedName("urn")
    @Nullable
    private String urn;

    @SerializedName("type")
    @Nullable
    private String type;

    @SerializedName("chartType")
    @Nullable
    private String chartType;

    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("description")
    @Nullable
    private String description;

    /**
     * Declared as a single String rather than an array, so the key must carry one string value,
     * and a JSON array of ids here makes Gson reject the record. The same holds for groupOwnerIds
     * and drillPathURNsArray.
     */
    @SerializedName("userOwnerIds")
    @Nullable
    private String userOwnerIds;

    @SerializedName("groupOwnerIds")
    @Nullable
    private String groupOwnerIds;

    /**
     * Booleans are boxed so that a key missing from the JSON stays null instead of becoming false.
     * Callers must tell absent apart from false and unbox only after a null check, or they get a
     * NullPointerException.
     */
    @SerializedName("isCurrentUserOwner")
    @Nullable
    private Boolean isCurrentUserOwner;

    /**
     * Counts stay null when the key is absent instead of reading as 0. Gson rejects a value
     * outside the int range or with a fractional part, for example 3000000000 or 2.5, and that
     * fails the whole record.
     */
    @SerializedName("viewCount")
    @Nullable
    private Integer viewCount;

    @SerializedName("commentCount")
    @Nullable
    private Integer commentCount;

    @SerializedName("alertCount")
    @Nullable
    private Integer alertCount;

    @SerializedName("problemCount")
    @Nullable
    private Integer problemCount;

    @SerializedName("hasAccess")
    @Nullable
    private Boolean hasAccess;

    @SerializedName("size")
    @Nullable
    private String size;

    @SerializedName("htmlPath")
    @Nullable
    private String htmlPath;

    @SerializedName("error")
    @Nullable
    private String error;

    @SerializedName("query")
    @Nullable
    private String query;

    /**
     * This field and the other *Json fields are declared as String, so Gson accepts only a JSON
     * string or null under the key. A nested object or array there fails the whole parse instead
     * of being stored. The text is kept undecoded here, and decoding it is up to the code that
     * reads the field.
     */
    @SerializedName("dataQueryJson")
    @Nullable
    private String dataQueryJson;

    @SerializedName("previewUrl")
    @Nullable
    private String previewUrl;

    @SerializedName("badgeType")
    @Nullable
    private String badgeType;

    @SerializedName("base64ImageMimeType")
    @Nullable
    private String base64ImageMimeType;

    @SerializedName("allowTableDrill")
    @Nullable
    private Boolean allowTableDrill;

    @SerializedName("loaded")
    @Nullable
    private Boolean loaded;

    @SerializedName("loadedLarge")
    @Nullable
    private Boolean loadedLarge;

    @SerializedName("loadedLargePreview")
    @Nullable
    private Boolean loadedLargePreview;

    @SerializedName("loadedSmall")
    @Nullable
    private Boolean loadedSmall;

    @SerializedName("id")
    @Nullable
    private String id;

    /**
     * Long rather than Integer, so values past 2147483647 still fit. Like the other boxed fields,
     * it is null when the key is missing, not 0.
     */
    @SerializedName("badgeUpdated")
    @Nullable
    private Long badgeUpdated;

    @SerializedName("dataUpdated")
    @Nullable
    private Long dataUpdated;

    @SerializedName("creatorId")
    @Nullable
    private String creatorId;

    @SerializedName("delegatorId")
    @Nullable
    private String delegatorId;

    @SerializedName("active")
    @Nullable
    private Boolean active;

    @SerializedName("locked")
    @Nullable
    private Boolean locked;

    @SerializedName("drillPathURNsArray")
    @Nullable
    private String drillPathURNsArray;

    @SerializedName("viewsTotal")
    @Nullable
    private Integer viewsTotal;

    @SerializedName("viewsUserCount")
    @Nullable
    private Integer viewsUserCount;

    @SerializedName("accessUserCount")
    @Nullable
    private Integer accessUserCount;

    @SerializedName("favoriteUserCount")
    @Nullable
    private Integer favoriteUserCount;

    @SerializedName("trendingReasonType")
    @Nullable
    private String trendingReasonType;

    @SerializedName("trendingReasonCount")
    @Nullable
    private Integer trendingReasonCount;

    @SerializedName("dateRangeJson")
    @Nullable
    private String dateRangeJson;

    @SerializedName("dateGrainJson")
    @Nullable
    private String dateGrainJson;

    @SerializedName("dateRangeMinMaxJson")
    @Nullable
    private String dateRangeMinMaxJson;

    @SerializedName("domoAppId")
    @Nullable
    private String domoAppId;

    @SerializedName("domoAppUrl")
    @Nullable
    private String domoAppUrl;

    @SerializedName("lastUpdatedLocally")
    @Nullable
    private Long lastUpdatedLocally;

    @SerializedName("isPdpEnabled")
    @Nullable
    private Boolean isPdpEnabled;

    @SerializedName("errorJson")
    @Nullable
    private String errorJson;

    @SerializedName("datasourceIsSampleData")
    @Nullable
    private Boolean datasourceIsSampleData;

    @SerializedName("datasourceIsFederated")
    @Nullable
    private Boolean datasourceIsFederated;

    @SerializedName("cardInfo")
    @Nullable
    private String cardInfo;

    @SerializedName("mimeType")
    @Nullable
    private String mimeType;

    @SerializedName("notebookJson")
    @Nullable
    private String notebookJson;

    @SerializedName("notebookSummaryJson")
    @Nullable
    private String notebookSummaryJson;

    @SerializedName("dynamicTitle")
    @Nullable
    private String dynamicTitle;

    @SerializedName("dynamicDescription")
    @Nullable
    private String dynamicDescription;

    @SerializedName("dml")
    @Nullable
    private String dml;

    @SerializedName("implicitFilters")
    @Nullable
    private String implicitFilters;

    @SerializedName("datasourcesJson")
    @Nullable
    private String datasourcesJson;

    @SerializedName("shareRecordJson")
    @Nullable
    private String shareRecordJson;

    @SerializedName("metadataJson")
    @Nullable
    private String metadataJson;

    @SerializedName("pollJson")
    @Nullable
    private String pollJson;

    /**
     * The arrays stay null, not empty, when the key is absent or JSON null, so loops over slicers,
     * pages or owners need a null check first. An empty JSON array gives a zero-length array
     * instead.
     */
    @SerializedName("slicers")
    @Nullable
    private SlicerRecord.Adapter[] slicers;

    @SerializedName("pages")
    @Nullable
    private PageTitle[] pages;

    @SerializedName("owners")
    @Nullable
    private Owner[] owners;

    @SerializedName("exclusions")
    @Nullable
    private PageCardExclusion exclusions;

    @SerializedName("certifiedState")
    @Nullable
    private String certifiedState;

    @SerializedName("certificationRequestId")
    @Nullable
    private String certificationRequestId;

    @SerializedName("certificationLastUpdated")
    @Nullable
    private Long certificationLastUpdated;

    @SerializedName("certificationUserId")
    @Nullable
    private String certificationUserId;

    @SerializedName("certificationProcessName")
    @Nullable
    private String certificationProcessName;

    @SerializedName("certificationProcessType")
    @Nullable
    private String certificationProcessType;

    @SerializedName("certificationAdminCertified")
    @Nullable
    private Boolean certificationAdminCertified;

    /**
     * Collects values one at a time and hands them all to the Adapter constructor in build().
     * Every field starts as null, so a value that is never set reaches the constructor as null,
     * not as a default like false or 0.
     */
    public static final class Builder {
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

      /**
       * From here on the fields appear only in the Builder, not among the annotated Adapter fields
       * above. Setting them still passes them through build() to the Adapter constructor.
       */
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
       * Nothing has to be set before build(). An untouched Builder passes null for every field.
       */
      public Builder() {}

      /**
       * Each setter stores its argument as given, null included, and returns this for chaining.
       * Calling a setter twice keeps only the last value, and passing null clears an earlier
       * value.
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

      /**
       * The Builder keeps the caller's array reference rather than a copy, so changing the array's
       * elements after this call changes what build() passes on. The same holds for pages and
       * owners.
       */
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

      /**
       * Passed to build() alongside the flat certification* fields. Nothing in the Builder checks
       * that the two agree, so a caller that sets both has to keep them consistent.
       */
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
       * Each call makes a new Adapter from the Builder's current values and leaves the Builder
       * unchanged, so one Builder can be reused by changing a few setters between calls. The
       * Builder itself does not copy the slicers, pages or owners arrays it passes on.
       */
      @NonNull
      public final Adapter build() {
        // Arguments reach the Adapter constructor by position only, and most of them are String or
        // Boolean, so two swapped neighbours still compile and quietly fill each other's fields.
        // To add a field, add its Builder field and setter, then insert it here at exactly the
        // position its parameter has in the constructor, ahead of the trailing 0.
        return new Adapter(urn, type, chartType, title, description, userOwnerIds, groupOwnerIds, isCurrentUserOwner, viewCount, commentCount, alertCount, problemCount, hasAccess, size, htmlPath, error, query, dataQueryJson, previewUrl, badgeType, base64ImageMimeType, allowTableDrill, loaded, loadedLarge, loadedLargePreview, loadedSmall, id, badgeUpdated, dataUpdated, creatorId, delegatorId, active, locked, drillPathURNsArray, viewsTotal, viewsUserCount, accessUserCount, favoriteUserCount, trendingReasonType, trendingReasonCount, dateRangeJson, dateGrainJson, dateRangeMinMaxJson, domoAppId, domoAppUrl, lastUpdatedLocally, isPdpEnabled, errorJson, datasourceIsSampleData, datasourceIsFederated, cardInfo, mimeType, notebookJson, notebookSummaryJson, dynamicTitle, dynamicDescription, dml, implicitFilters, datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners, exclusions, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification, cardId, userId, viewed, access, favorite, read, metadataCardId, documentId, historyId, versionId, metadataUpdated, usingSampleData, metadataTitle, metadataDescription, metadataChartType, metadataFileType, textHtml, pollCardId, pollDataJson, shareCardId, sharerId, sharerDisplayName, recipientId, recipientType, shareMessage, shareTime, summaryCardId, summaryUrn, summaryNumber, summaryNumberLabel, 0);
      }

      public Builder(int flags) {}
    }
  }
}
