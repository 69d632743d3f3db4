package com.selsavan.taka.model.contracts;

import androidx.annotation.NonNull;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

public final class PageCardAndStatsViewRecord {

  public static final class Adapter extends ResponseAdapter implements PageCardAndStatsView {
    /**
     * Every scalar field is boxed (String, Boolean, Integer, Long), so a key that is missing or
     * null in the JSON stays null instead of becoming false or 0. Readers must null-check before
     * unboxing: for example, viewCount > 0 throws NullPointerException when the key was absent.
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
     * These owner id fields are plain Strings. A JSON array or object under either key makes Gson
     * fail the whole parse rather than skip the field.
     */
    @SerializedName("userOwnerIds")
    private String userOwnerIds;

    @SerializedName("groupOwnerIds")
    private String groupOwnerIds;

    @SerializedName("isCurrentUserOwner")
    private Boolean isCurrentUserOwner;

    /**
     * Gson reads Integer fields as int. A value with a fraction, or one outside int range such as
     * 3000000000, fails the parse of the whole object instead of being rounded or clamped.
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

    /**
     * Long fields accept whole numbers past int range. A fractional value still fails the parse.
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
     * Despite its name, this field is a String. A JSON array under "drillPathURNsArray" makes Gson
     * throw a JsonSyntaxException for the whole response.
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
     * The *Json fields keep JSON text as a string, and Gson does not look inside it. The response
     * must send a quoted string here, and a nested object under one of these keys fails the parse.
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

    @SerializedName("datasourcesJson")
    private String datasourcesJson;

    @SerializedName("shareRecordJson")
    private String shareRecordJson;

    @SerializedName("metadataJson")
    private String metadataJson;

    @SerializedName("pollJson")
    private String pollJson;

    /**
     * For the array fields, an absent or null key leaves the field null, while an empty JSON array
     * gives a length-0 array. Code reading these must handle both cases.
     */
    @SerializedName("slicers")
    private SlicerRecord.Adapter[] slicers;

    @SerializedName("pages")
    private PageTitle[] pages;

    @SerializedName("owners")
    private Owner[] owners;

    /**
     * This is a single object, not an array. An absent key leaves it null.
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
     * Builder is a mutable collector for Adapter values and has no locking, so each instance
     * belongs to one thread. Calling a setter again overwrites the earlier value, and passing null
     * clears it. build() can be called repeatedly; each call builds a new Adapter from the values
     * held at that moment. Setter calls made afterwards only reassign builder fields, so they
     * cannot swap values inside an Adapter that was already built.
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
       * Every field starts null. build() on a fresh builder therefore passes null for all values,
       * including the arrays.
       */
      public Builder() {
      }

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
       * The array is stored by reference, not copied. If the caller changes its contents after
       * this call and before build(), build() passes on the changed contents.
       */
      @NonNull
      public final Builder slicers(SlicerRecord.Adapter[] slicers0) {
        slicers = slicers0;
        return this;
      }

      /**
       * The reference is kept as given, the same as for slicers.
       */
      @NonNull
      public final Builder pages(PageTitle[] pages0) {
        pages = pages0;
        return this;
      }

      /**
       * The reference is kept as given, the same as for slicers.
       */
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

      /**
       * sortOrder is boxed like the other numbers, so leaving it unset passes null rather than 0.
       */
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
       * The constructor arguments are positional and must follow the Adapter constructor's
       * parameter order one for one. Many neighbours share a type (String, Boolean, Integer), so
       * swapping two such lines still compiles but silently moves a value into the wrong field.
       * When adding a field, add it to the Builder, the setter list, this call and the constructor
       * in matching positions.
       */
      @NonNull
      public final Adapter build() {
        // Every builder field is passed through unchanged, in declaration order, with unset ones
        // going in as null. The final literal 0 comes after the last builder value.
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
       * This constructor ignores its argument and assigns nothing. It gives the same all-null
       * starting state as Builder().
       */
      public Builder(int marker) {
      }
    }
  }
}
