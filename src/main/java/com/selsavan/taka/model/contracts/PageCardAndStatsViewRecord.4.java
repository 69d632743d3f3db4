package com.selsavan.taka.model.contracts;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Holder type only: it is final and declares no members of its own, so all of its behaviour lives
 * in the nested Adapter.
 */
public final class PageCardAndStatsViewRecord {

	/**
	 * Static nested, so an Adapter can be created without an enclosing PageCardAndStatsViewRecord
	 * instance, both by Gson and by the builder. It is also the concrete type that fills the
	 * PageCardAndStatsView contract.
	 */
	public final static class Adapter extends ResponseAdapter implements PageCardAndStatsView {
		/**
		 * Every field is a boxed or reference type. A key absent from the JSON therefore stays
		 * null instead of becoming false or 0. Anything reading these values through the view
		 * accessors must treat null as "not sent", which is distinct from an explicit false or
		 * zero.
		 */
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
		 * Declared with the concrete SlicerRecord.Adapter element type so Gson has a class to
		 * build each nested slicer object into. An interface element type would give it nothing to
		 * instantiate.
		 */
		@SerializedName("slicers") private SlicerRecord.Adapter[] slicers;
		@SerializedName("pages") private PageTitle[] pages;
		@SerializedName("owners") private Owner[] owners;
		/**
		 * A single nested object, not an array, so the JSON must carry one exclusions object under
		 * this key.
		 */
		@SerializedName("exclusions") private PageCardExclusion exclusions;
		@SerializedName("certifiedState") private String certifiedState;
		@SerializedName("certificationRequestId") private String certificationRequestId;
		@SerializedName("certificationLastUpdated") private Long certificationLastUpdated;
		@SerializedName("certificationUserId") private String certificationUserId;
		@SerializedName("certificationProcessName") private String certificationProcessName;
		@SerializedName("certificationProcessType") private String certificationProcessType;
		@SerializedName("certificationAdminCertified") private Boolean certificationAdminCertified;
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
		 * The Java name differs from the JSON key "updated". Renaming the field leaves the wire
		 * format alone, but editing the annotation string changes which key is read. This value is
		 * a String, unlike the Long timestamps above, so it is kept as received and not parsed.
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
		/**
		 * Read from the JSON key "cardId" but stored as shareCardId. Code that searches for the
		 * key name will not find the field by its Java name.
		 */
		@SerializedName("cardId") private String shareCardId;
		@SerializedName("sharerId") private String sharerId;
		@SerializedName("sharerDisplayName") private String sharerDisplayName;
		@SerializedName("recipientId") private String recipientId;
		@SerializedName("recipientType") private String recipientType;
		/**
		 * Read from the JSON key "message" and stored as shareMessage, so the key and the field
		 * name have to be matched by the annotation, not by name.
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
		 * Public no-arg constructor used when Gson builds an instance from JSON. It passes the
		 * same 0 to ResponseAdapter as the full constructor, so both creation paths start from the
		 * same base state.
		 */
		public Adapter() { super(0); }
		
		/**
		 * Entry point for building an Adapter in code. The full constructor is private and takes
		 * over a hundred positional arguments, so the builder is the usable route.
		 */
		public static Builder builder() { return new Builder(); }
		
		/**
		 * Private, so it can be called only from code inside PageCardAndStatsViewRecord. Many
		 * neighbouring parameters share the type String or Boolean, and swapping two of them still
		 * compiles, so the argument order must match the parameter order exactly. Adding a value
		 * takes a field, a parameter here, an assignment below, a builder call in copy and a
		 * matching view accessor. Leaving any one out makes that value drop to null on every copy.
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
				final Boolean acceptDateFilter
				
				) {
			// Same base-class argument as the no-arg constructor, so an instance built through the
			// builder matches one built by Gson at the ResponseAdapter level.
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
			// The array and object references are stored as given, not duplicated. Later changes
			// to the caller's arrays show through this instance, and the other way round.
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
		 * Builds a new Adapter from any PageCardAndStatsView, not only from another Adapter. Every
		 * value is read through the view's accessors. `other` must not be null, because the first
		 * accessor call would throw NullPointerException. Null values returned by the accessors
		 * are passed on unchanged, so a missing field in the source stays missing in the copy.
		 */
		public static Adapter copy(final PageCardAndStatsView other) {
			// One builder call per view accessor. A value that has an accessor but no line here is
			// silently left at the builder's default in every copy.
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

	}
}
