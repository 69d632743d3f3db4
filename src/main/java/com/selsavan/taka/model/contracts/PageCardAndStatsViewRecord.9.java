package com.selsavan.taka.model.contracts;

import android.content.ContentValues;

/*
 * Column names of the page card and stats view, and a builder that collects
 * column values into a ContentValues object.
 */
public final class PageCardAndStatsViewRecord {

  /**
   * Column name strings for reading rows of the view. Each method returns a fixed literal, and
   * those literals are repeated by hand in ContentValuesBuilder below. The two lists must stay
   * spelled alike, including case, as in drillPathURNsArray.
   */
  public static final class Projections {

    /**
     * Listed first and out of alphabetical order. The returned string is still just "id", the same
     * key used by the builder's id setter.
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

    public static String metadataFileType() {
      return "metadataFileType";
    }

    public static String metadataTitle() {
      return "metadataTitle";
    }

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

    /**
     * Returns the column name "size". The builder's size setter takes a String for this column,
     * not a number.
     */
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
   * Collects column values into one ContentValues that the builder owns until build() is called.
   * Each setter writes under the same literal key that the matching Projections method returns, so
   * a column renamed in one class must be renamed in the other. Otherwise reads and writes
   * silently address different columns. A column whose setter is never called is absent from the
   * result, which is not the same as being present with a null value.
   */
  public static final class ContentValuesBuilder {

    /**
     * One mutable map per builder. There is no locking, so a builder is meant to be filled and
     * read on a single thread.
     */
    private final ContentValues contentValues = new ContentValues();

    // The argument is ignored; this constructor only exposes the private one.
    public ContentValuesBuilder(int ignored) {
      this();
    }

    /**
     * The only real constructor is private, so code outside this class gets a builder through the
     * public constructor above, whose int argument has no effect.
     */
    private ContentValuesBuilder() {}

    /**
     * Every setter has the same rules. A null argument still stores the key with a null value, so
     * the column is written as NULL rather than left out. Calling a setter twice for one key keeps
     * only the last value. Nothing is validated or converted here.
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
     * The Integer setters (accessUserCount, alertCount, commentCount, favoriteUserCount,
     * problemCount, sortOrder, trendingReasonCount, viewCount, viewsTotal, viewsUserCount) accept
     * any int, including negatives and zero. There is no range check.
     */
    public ContentValuesBuilder accessUserCount(Integer accessUserCount) {
      contentValues.put("accessUserCount", accessUserCount);
      return this;
    }

    /**
     * The Boolean setters store a Boolean object. When the values reach a SQLite table, true and
     * false are kept as 1 and 0, and null stays NULL.
     */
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
     * The Long setters (badgeUpdated, certificationLastUpdated, dataUpdated, lastUpdatedLocally,
     * shareTime) store the number unchanged. No unit or time zone is applied here, so the caller
     * decides what the number means.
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

    /**
     * The *Json setters (dataQueryJson, dateGrainJson, dateRangeJson, dateRangeMinMaxJson,
     * errorJson, notebookJson, notebookSummaryJson, pollDataJson) take already serialized text.
     * The string is stored unparsed, so malformed JSON is only detected by whoever reads it back.
     */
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

    /**
     * Despite the name, the array arrives as a single String that the caller has already
     * serialized. The same is true of groupOwnerIds and userOwnerIds.
     */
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

    /**
     * The id key is set like any other column. Nothing here requires it, so a ContentValues built
     * without calling id() holds no id entry at all.
     */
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
     * Takes a String, while dataUpdated, badgeUpdated, certificationLastUpdated and
     * lastUpdatedLocally take Long. Callers must pass this one as text, and the value is stored
     * exactly as given.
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
     * Hands back the builder's own ContentValues instance, not a copy. Setter calls made after
     * build() change the object already returned, and calling build() twice gives the same object
     * both times. Start a new builder for each separate row.
     */
    public ContentValues build() {
      return contentValues;
    }
  }
}
