package com.selsavan.taka.model.contracts;

import android.content.ContentValues;

/**
 * Column names for reading the card and full join data view, paired with a builder that writes one
 * row through ContentValues under the same names.
 */
public final class CardAndFullJoinDataViewRecord {

    // Column names of the card and full join data view.
    public static final class Projections {
        /**
         * Each name here is a bare literal that is repeated in the matching ContentValuesBuilder
         * setter. The two must stay equal. If a column is renamed in one place only, writes and
         * reads address different columns.
         */
        public static String id() {
            return "id";
        }

        public static String userId() {
            return "userId";
        }

        public static String type() {
            return "type";
        }

        public static String urn() {
            return "urn";
        }

        public static String versionId() {
            return "versionId";
        }

        public static String historyId() {
            return "historyId";
        }

        public static String creatorId() {
            return "creatorId";
        }

        public static String delegatorId() {
            return "delegatorId";
        }

        public static String title() {
            return "title";
        }

        public static String userOwnerIds() {
            return "userOwnerIds";
        }

        public static String groupOwnerIds() {
            return "groupOwnerIds";
        }

        public static String isCurrentUserOwner() {
            return "isCurrentUserOwner";
        }

        public static String hasAccess() {
            return "hasAccess";
        }

        public static String access() {
            return "access";
        }

        public static String accessUserCount() {
            return "accessUserCount";
        }

        public static String viewCount() {
            return "viewCount";
        }

        public static String viewsUserCount() {
            return "viewsUserCount";
        }

        public static String viewsTotal() {
            return "viewsTotal";
        }

        public static String trendingReasonCount() {
            return "trendingReasonCount";
        }

        public static String trendingReasonType() {
            return "trendingReasonType";
        }

        public static String favoriteUserCount() {
            return "favoriteUserCount";
        }

        public static String favorite() {
            return "favorite";
        }

        public static String shareMessage() {
            return "shareMessage";
        }

        public static String shareTime() {
            return "shareTime";
        }

        public static String sharerId() {
            return "sharerId";
        }

        public static String sharerDisplayName() {
            return "sharerDisplayName";
        }

        public static String commentCount() {
            return "commentCount";
        }

        public static String alertCount() {
            return "alertCount";
        }

        public static String locked() {
            return "locked";
        }

        public static String active() {
            return "active";
        }

        public static String dynamicTitle() {
            return "dynamicTitle";
        }

        public static String dynamicDescription() {
            return "dynamicDescription";
        }

        public static String htmlPath() {
            return "htmlPath";
        }

        public static String mimeType() {
            return "mimeType";
        }

        public static String domoAppId() {
            return "domoAppId";
        }

        public static String pollCardId() {
            return "pollCardId";
        }

        public static String pollDataJson() {
            return "pollDataJson";
        }

        public static String notebookJson() {
            return "notebookJson";
        }

        public static String notebookSummaryJson() {
            return "notebookSummaryJson";
        }

        public static String dateRangeJson() {
            return "dateRangeJson";
        }

        public static String dateRangeMinMaxJson() {
            return "dateRangeMinMaxJson";
        }

        public static String dateGrainJson() {
            return "dateGrainJson";
        }

        public static String usingSampleData() {
            return "usingSampleData";
        }

        public static String errorJson() {
            return "errorJson";
        }

        public static String badgeUpdated() {
            return "badgeUpdated";
        }

        public static String badgeType() {
            return "badgeType";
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

        public static String metadataUpdated() {
            return "metadataUpdated";
        }

        public static String metadataTitle() {
            return "metadataTitle";
        }

        public static String certifiedState() {
            return "certifiedState";
        }

        public static String isPdpEnabled() {
            return "isPdpEnabled";
        }

        public static String datasourceIsFederated() {
            return "datasourceIsFederated";
        }

        public static String datasourceIsSampleData() {
            return "datasourceIsSampleData";
        }

        public static String allowTableDrill() {
            return "allowTableDrill";
        }

        public static String implicitFilters() {
            return "implicitFilters";
        }

        public static String drillPathURNsArray() {
            return "drillPathURNsArray";
        }

        public static String cardInfo() {
            return "cardInfo";
        }

        public static String domoAppUrl() {
            return "domoAppUrl";
        }

        public static String size() {
            return "size";
        }

        public static String base64ImageMimeType() {
            return "base64ImageMimeType";
        }

        public static String previewUrl() {
            return "previewUrl";
        }

        public static String loaded() {
            return "loaded";
        }

        public static String loadedSmall() {
            return "loadedSmall";
        }

        public static String loadedLarge() {
            return "loadedLarge";
        }

        public static String loadedLargePreview() {
            return "loadedLargePreview";
        }

        public static String query() {
            return "query";
        }

        public static String dataQueryJson() {
            return "dataQueryJson";
        }

        public static String chartType() {
            return "chartType";
        }

        public static String certificationAdminCertified() {
            return "certificationAdminCertified";
        }

        public static String certificationUserId() {
            return "certificationUserId";
        }

        public static String certificationProcessName() {
            return "certificationProcessName";
        }

        public static String certificationLastUpdated() {
            return "certificationLastUpdated";
        }

        public static String certificationProcessType() {
            return "certificationProcessType";
        }

        public static String certificationRequestId() {
            return "certificationRequestId";
        }

        public static String dataUpdated() {
            return "dataUpdated";
        }

        public static String lastUpdatedLocally() {
            return "lastUpdatedLocally";
        }

        public static String problemCount() {
            return "problemCount";
        }

        public static String viewed() {
            return "viewed";
        }

        public static String description() {
            return "description";
        }

        public static String recipientId() {
            return "recipientId";
        }

        public static String recipientType() {
            return "recipientType";
        }

        public static String textHtml() {
            return "textHtml";
        }

        public static String read() {
            return "read";
        }

        public static String cardId() {
            return "cardId";
        }

        public static String shareCardId() {
            return "shareCardId";
        }

        public static String documentId() {
            return "documentId";
        }

        public static String dml() {
            return "dml";
        }

        public static String error() {
            return "error";
        }
    }

    // Collects column values of one record for an insert or update.
    public static final class ContentValuesBuilder {
        /**
         * One map per builder. Every setter writes into it and returns this, so calls chain and
         * all values end up in the single map that build() hands out.
         */
        private final ContentValues contentValues;

        /**
         * Private, so a builder can only be created from code inside
         * CardAndFullJoinDataViewRecord.
         */
        private ContentValuesBuilder() {
            contentValues = new ContentValues();
        }

        /**
         * Every setter follows the same rules. put replaces any earlier value for the key, so
         * calling a setter twice keeps only the last value. Passing null stores an explicit null,
         * which writes SQL NULL into the column. A setter that is never called leaves its key out
         * of the map, so an update leaves that column unchanged and an insert falls back to the
         * column default.
         */
        public final ContentValuesBuilder id(String value) {
            contentValues.put("id", value);
            return this;
        }

        public final ContentValuesBuilder userId(String value) {
            contentValues.put("userId", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put("type", value);
            return this;
        }

        public final ContentValuesBuilder urn(String value) {
            contentValues.put("urn", value);
            return this;
        }

        public final ContentValuesBuilder versionId(String value) {
            contentValues.put("versionId", value);
            return this;
        }

        public final ContentValuesBuilder historyId(String value) {
            contentValues.put("historyId", value);
            return this;
        }

        public final ContentValuesBuilder creatorId(String value) {
            contentValues.put("creatorId", value);
            return this;
        }

        public final ContentValuesBuilder delegatorId(String value) {
            contentValues.put("delegatorId", value);
            return this;
        }

        public final ContentValuesBuilder title(String value) {
            contentValues.put("title", value);
            return this;
        }

        public final ContentValuesBuilder userOwnerIds(String value) {
            contentValues.put("userOwnerIds", value);
            return this;
        }

        public final ContentValuesBuilder groupOwnerIds(String value) {
            contentValues.put("groupOwnerIds", value);
            return this;
        }

        /**
         * Boolean values stay Boolean inside the map, but SQLite has no boolean storage class and
         * binds them as 1 or 0. Readers of this column get an integer back, not true or false. The
         * same holds for every Boolean setter below.
         */
        public final ContentValuesBuilder isCurrentUserOwner(Boolean value) {
            contentValues.put("isCurrentUserOwner", value);
            return this;
        }

        public final ContentValuesBuilder hasAccess(Boolean value) {
            contentValues.put("hasAccess", value);
            return this;
        }

        public final ContentValuesBuilder access(Boolean value) {
            contentValues.put("access", value);
            return this;
        }

        /**
         * Count columns take Integer, so a value is limited to the 32-bit range, at most
         * 2147483647. A long count cannot be passed here without the caller narrowing it first.
         */
        public final ContentValuesBuilder accessUserCount(Integer value) {
            contentValues.put("accessUserCount", value);
            return this;
        }

        public final ContentValuesBuilder viewCount(Integer value) {
            contentValues.put("viewCount", value);
            return this;
        }

        public final ContentValuesBuilder viewsUserCount(Integer value) {
            contentValues.put("viewsUserCount", value);
            return this;
        }

        public final ContentValuesBuilder viewsTotal(Integer value) {
            contentValues.put("viewsTotal", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonCount(Integer value) {
            contentValues.put("trendingReasonCount", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonType(String value) {
            contentValues.put("trendingReasonType", value);
            return this;
        }

        public final ContentValuesBuilder favoriteUserCount(Integer value) {
            contentValues.put("favoriteUserCount", value);
            return this;
        }

        public final ContentValuesBuilder favorite(Boolean value) {
            contentValues.put("favorite", value);
            return this;
        }

        public final ContentValuesBuilder shareMessage(String value) {
            contentValues.put("shareMessage", value);
            return this;
        }

        /**
         * Time columns like this one take Long, so the full 64-bit range is kept. An int argument
         * does not compile here, because Java will not box an int into a Long; it must be a long
         * first, e.g. 5L.
         */
        public final ContentValuesBuilder shareTime(Long value) {
            contentValues.put("shareTime", value);
            return this;
        }

        public final ContentValuesBuilder sharerId(String value) {
            contentValues.put("sharerId", value);
            return this;
        }

        public final ContentValuesBuilder sharerDisplayName(String value) {
            contentValues.put("sharerDisplayName", value);
            return this;
        }

        public final ContentValuesBuilder commentCount(Integer value) {
            contentValues.put("commentCount", value);
            return this;
        }

        public final ContentValuesBuilder alertCount(Integer value) {
            contentValues.put("alertCount", value);
            return this;
        }

        public final ContentValuesBuilder locked(Boolean value) {
            contentValues.put("locked", value);
            return this;
        }

        public final ContentValuesBuilder active(Boolean value) {
            contentValues.put("active", value);
            return this;
        }

        public final ContentValuesBuilder dynamicTitle(String value) {
            contentValues.put("dynamicTitle", value);
            return this;
        }

        public final ContentValuesBuilder dynamicDescription(String value) {
            contentValues.put("dynamicDescription", value);
            return this;
        }

        public final ContentValuesBuilder htmlPath(String value) {
            contentValues.put("htmlPath", value);
            return this;
        }

        public final ContentValuesBuilder mimeType(String value) {
            contentValues.put("mimeType", value);
            return this;
        }

        public final ContentValuesBuilder domoAppId(String value) {
            contentValues.put("domoAppId", value);
            return this;
        }

        public final ContentValuesBuilder pollCardId(String value) {
            contentValues.put("pollCardId", value);
            return this;
        }

        public final ContentValuesBuilder pollDataJson(String value) {
            contentValues.put("pollDataJson", value);
            return this;
        }

        public final ContentValuesBuilder notebookJson(String value) {
            contentValues.put("notebookJson", value);
            return this;
        }

        public final ContentValuesBuilder notebookSummaryJson(String value) {
            contentValues.put("notebookSummaryJson", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeJson(String value) {
            contentValues.put("dateRangeJson", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeMinMaxJson(String value) {
            contentValues.put("dateRangeMinMaxJson", value);
            return this;
        }

        public final ContentValuesBuilder dateGrainJson(String value) {
            contentValues.put("dateGrainJson", value);
            return this;
        }

        public final ContentValuesBuilder usingSampleData(Boolean value) {
            contentValues.put("usingSampleData", value);
            return this;
        }

        public final ContentValuesBuilder errorJson(String value) {
            contentValues.put("errorJson", value);
            return this;
        }

        public final ContentValuesBuilder badgeUpdated(Long value) {
            contentValues.put("badgeUpdated", value);
            return this;
        }

        public final ContentValuesBuilder badgeType(String value) {
            contentValues.put("badgeType", value);
            return this;
        }

        public final ContentValuesBuilder summaryCardId(String value) {
            contentValues.put("summaryCardId", value);
            return this;
        }

        /**
         * Written as text, like the other summary columns, so any formatting inside the string is
         * stored exactly as passed.
         */
        public final ContentValuesBuilder summaryNumber(String value) {
            contentValues.put("summaryNumber", value);
            return this;
        }

        public final ContentValuesBuilder summaryNumberLabel(String value) {
            contentValues.put("summaryNumberLabel", value);
            return this;
        }

        public final ContentValuesBuilder summaryUrn(String value) {
            contentValues.put("summaryUrn", value);
            return this;
        }

        public final ContentValuesBuilder metadataCardId(String value) {
            contentValues.put("metadataCardId", value);
            return this;
        }

        public final ContentValuesBuilder metadataChartType(String value) {
            contentValues.put("metadataChartType", value);
            return this;
        }

        public final ContentValuesBuilder metadataDescription(String value) {
            contentValues.put("metadataDescription", value);
            return this;
        }

        public final ContentValuesBuilder metadataFileType(String value) {
            contentValues.put("metadataFileType", value);
            return this;
        }

        /**
         * Unlike badgeUpdated, dataUpdated, certificationLastUpdated and lastUpdatedLocally, which
         * take a Long, this column is written as a String. Unless the column's declared affinity
         * converts it, SQL comparisons and ordering on it are by characters, not by number: "9"
         * sorts after "10".
         */
        public final ContentValuesBuilder metadataUpdated(String value) {
            contentValues.put("metadataUpdated", value);
            return this;
        }

        public final ContentValuesBuilder metadataTitle(String value) {
            contentValues.put("metadataTitle", value);
            return this;
        }

        public final ContentValuesBuilder certifiedState(String value) {
            contentValues.put("certifiedState", value);
            return this;
        }

        public final ContentValuesBuilder isPdpEnabled(Boolean value) {
            contentValues.put("isPdpEnabled", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsFederated(Boolean value) {
            contentValues.put("datasourceIsFederated", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsSampleData(Boolean value) {
            contentValues.put("datasourceIsSampleData", value);
            return this;
        }

        public final ContentValuesBuilder allowTableDrill(Boolean value) {
            contentValues.put("allowTableDrill", value);
            return this;
        }

        public final ContentValuesBuilder implicitFilters(String value) {
            contentValues.put("implicitFilters", value);
            return this;
        }

        public final ContentValuesBuilder drillPathURNsArray(String value) {
            contentValues.put("drillPathURNsArray", value);
            return this;
        }

        public final ContentValuesBuilder cardInfo(String value) {
            contentValues.put("cardInfo", value);
            return this;
        }

        public final ContentValuesBuilder domoAppUrl(String value) {
            contentValues.put("domoAppUrl", value);
            return this;
        }

        public final ContentValuesBuilder size(String value) {
            contentValues.put("size", value);
            return this;
        }

        public final ContentValuesBuilder base64ImageMimeType(String value) {
            contentValues.put("base64ImageMimeType", value);
            return this;
        }

        public final ContentValuesBuilder previewUrl(String value) {
            contentValues.put("previewUrl", value);
            return this;
        }

        public final ContentValuesBuilder loaded(Boolean value) {
            contentValues.put("loaded", value);
            return this;
        }

        public final ContentValuesBuilder loadedSmall(Boolean value) {
            contentValues.put("loadedSmall", value);
            return this;
        }

        public final ContentValuesBuilder loadedLarge(Boolean value) {
            contentValues.put("loadedLarge", value);
            return this;
        }

        public final ContentValuesBuilder loadedLargePreview(Boolean value) {
            contentValues.put("loadedLargePreview", value);
            return this;
        }

        public final ContentValuesBuilder query(String value) {
            contentValues.put("query", value);
            return this;
        }

        public final ContentValuesBuilder dataQueryJson(String value) {
            contentValues.put("dataQueryJson", value);
            return this;
        }

        public final ContentValuesBuilder chartType(String value) {
            contentValues.put("chartType", value);
            return this;
        }

        public final ContentValuesBuilder certificationAdminCertified(Boolean value) {
            contentValues.put("certificationAdminCertified", value);
            return this;
        }

        public final ContentValuesBuilder certificationUserId(String value) {
            contentValues.put("certificationUserId", value);
            return this;
        }

        public final ContentValuesBuilder certificationProcessName(String value) {
            contentValues.put("certificationProcessName", value);
            return this;
        }

        public final ContentValuesBuilder certificationLastUpdated(Long value) {
            contentValues.put("certificationLastUpdated", value);
            return this;
        }

        public final ContentValuesBuilder certificationProcessType(String value) {
            contentValues.put("certificationProcessType", value);
            return this;
        }

        public final ContentValuesBuilder certificationRequestId(String value) {
            contentValues.put("certificationRequestId", value);
            return this;
        }

        public final ContentValuesBuilder dataUpdated(Long value) {
            contentValues.put("dataUpdated", value);
            return this;
        }

        public final ContentValuesBuilder lastUpdatedLocally(Long value) {
            contentValues.put("lastUpdatedLocally", value);
            return this;
        }

        public final ContentValuesBuilder problemCount(Integer value) {
            contentValues.put("problemCount", value);
            return this;
        }

        public final ContentValuesBuilder viewed(Boolean value) {
            contentValues.put("viewed", value);
            return this;
        }

        public final ContentValuesBuilder description(String value) {
            contentValues.put("description", value);
            return this;
        }

        public final ContentValuesBuilder recipientId(String value) {
            contentValues.put("recipientId", value);
            return this;
        }

        public final ContentValuesBuilder recipientType(String value) {
            contentValues.put("recipientType", value);
            return this;
        }

        public final ContentValuesBuilder textHtml(String value) {
            contentValues.put("textHtml", value);
            return this;
        }

        public final ContentValuesBuilder read(Boolean value) {
            contentValues.put("read", value);
            return this;
        }

        public final ContentValuesBuilder cardId(String value) {
            contentValues.put("cardId", value);
            return this;
        }

        public final ContentValuesBuilder shareCardId(String value) {
            contentValues.put("shareCardId", value);
            return this;
        }

        public final ContentValuesBuilder documentId(String value) {
            contentValues.put("documentId", value);
            return this;
        }

        public final ContentValuesBuilder dml(String value) {
            contentValues.put("dml", value);
            return this;
        }

        public final ContentValuesBuilder error(String value) {
            contentValues.put("error", value);
            return this;
        }

        /**
         * Returns the builder's own ContentValues, not a copy, so a setter called after build()
         * still changes the map the caller already holds. Use a fresh builder for each record. If
         * no setter was called the map is empty; SQLiteDatabase.update rejects empty values, and
         * insert needs a nullColumnHack to add a row from them.
         */
        public final ContentValues build() {
            return contentValues;
        }
    }
}
