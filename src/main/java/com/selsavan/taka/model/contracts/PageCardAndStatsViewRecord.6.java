package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import androidx.annotation.Nullable;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the Adapter and supplies contentValuesBuilder(), which the Adapter uses to build its
 * ContentValues.
 */
public final class PageCardAndStatsViewRecord {

    /**
     * Gson target for one card-and-stats entry of a response. It exposes the fields through the
     * PageCardAndStatsView getters and turns them into ContentValues for storage. Many fields have
     * no getter and reach the outside only through getContentValues.
     */
    public static final class Adapter extends ResponseAdapter implements PageCardAndStatsView {
        /**
         * Gson matches each JSON key by the SerializedName string, not by the Java field name.
         * Renaming a field is harmless, but changing the string changes which key is read. The
         * field keeps its default null when that key is absent.
         */
        @SerializedName("urn") private String urn;
        @SerializedName("type") private String type;
        @SerializedName("chartType") private String chartType;
        @SerializedName("title") private String title;
        @SerializedName("description") private String description;
        /**
         * Owner ids are kept as one string exactly as received. No splitting or validation happens
         * here, so whatever format the server sends is what gets stored.
         */
        @SerializedName("userOwnerIds") private String userOwnerIds;
        @SerializedName("groupOwnerIds") private String groupOwnerIds;
        /**
         * Flags and counts use Boolean, Integer and Long rather than primitives. Gson leaves a
         * missing key as null, which the null checks in getContentValues treat as "not sent". A
         * primitive would read as false or 0 and be written as if the server had sent that.
         */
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
        /**
         * Like the other *Json and *Array fields, this is held and stored as a single string and
         * is not parsed by this class.
         */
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
        /**
         * This value is read from the same JSON as the rest and stored only when present. Nothing
         * in this class stamps the current time into it.
         */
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
        @SerializedName("certifiedState") private String certifiedState;
        @SerializedName("certificationRequestId") private String certificationRequestId;
        @SerializedName("certificationLastUpdated") private Long certificationLastUpdated;
        @SerializedName("certificationUserId") private String certificationUserId;
        @SerializedName("certificationProcessName") private String certificationProcessName;
        @SerializedName("certificationProcessType") private String certificationProcessType;
        @SerializedName("certificationAdminCertified") private Boolean certificationAdminCertified;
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
         * getId() and id() both return the same field, so the two interface methods can never
         * disagree. Either may be null when the response had no id.
         */
        @Nullable @Override public final String getId() { return id; }
        @Nullable @Override public final String id() { return id; }
        @Nullable @Override public final Boolean hasAccess() { return hasAccess; }
        @Nullable @Override public final String htmlPath() { return htmlPath; }
        @Nullable @Override public final String implicitFilters() { return implicitFilters; }
        @Nullable @Override public final String groupOwnerIds() { return groupOwnerIds; }
        @Nullable @Override public final String metadataJson() { return metadataJson; }
        @Nullable @Override public final Boolean loadedLargePreview() { return loadedLargePreview; }
        @Nullable @Override public final Boolean isCurrentUserOwner() { return isCurrentUserOwner; }
        @Nullable @Override public final String mimeType() { return mimeType; }
        @Nullable @Override public final String metadataCardId() { return metadataCardId; }
        @Nullable @Override public final String metadataDescription() { return metadataDescription; }
        @Nullable @Override public final String notebookJson() { return notebookJson; }
        @Nullable @Override public final String historyId() { return historyId; }
        @Nullable @Override public final String metadataChartType() { return metadataChartType; }
        @Nullable @Override public final String metadataFileType() { return metadataFileType; }
        @Nullable @Override public final Boolean loadedLarge() { return loadedLarge; }
        @Nullable @Override public final String instanceId() { return instanceId; }
        @Nullable @Override public final String metadataTitle() { return metadataTitle; }
        @Nullable @Override public final Boolean isPdpEnabled() { return isPdpEnabled; }
        @Nullable @Override public final String metadataUpdated() { return metadataUpdated; }
        @Nullable @Override public final Boolean loaded() { return loaded; }
        @Nullable @Override public final Boolean loadedSmall() { return loadedSmall; }
        @Nullable @Override public final Long lastUpdatedLocally() { return lastUpdatedLocally; }
        @Nullable @Override public final Boolean locked() { return locked; }

        /**
         * Builds the row for this card from whatever the JSON supplied. Each field is copied only
         * when it is non-null, so a key absent from the response leaves no entry in the
         * ContentValues at all. That way an update built from a partial response does not
         * overwrite stored columns with null. An empty string, false or 0 is not null, and is
         * written like any other value.
         */
        @Override
        public final ContentValues getContentValues() {
            ContentValuesBuilder contentValuesBuilder = PageCardAndStatsViewRecord.contentValuesBuilder();
            // The result of every builder call is assigned back, so the chain does not depend on a
            // setter changing the builder in place. Keep this form when adding a column, and add
            // the column next to the field it copies.
            if (this.urn != null) { contentValuesBuilder = contentValuesBuilder.urn(urn); }
            if (this.type != null) { contentValuesBuilder = contentValuesBuilder.type(type); }
            if (this.chartType != null) { contentValuesBuilder = contentValuesBuilder.chartType(chartType); }
            if (this.title != null) { contentValuesBuilder = contentValuesBuilder.title(title); }
            if (this.description != null) { contentValuesBuilder = contentValuesBuilder.description(description); }
            if (this.userOwnerIds != null) { contentValuesBuilder = contentValuesBuilder.userOwnerIds(userOwnerIds); }
            if (this.groupOwnerIds != null) { contentValuesBuilder = contentValuesBuilder.groupOwnerIds(groupOwnerIds); }
            // Boolean values go to the builder boxed. Only a non-null value is passed, so the
            // builder's setters never see null from this method.
            if (this.isCurrentUserOwner != null) { contentValuesBuilder = contentValuesBuilder.isCurrentUserOwner(isCurrentUserOwner); }
            if (this.viewCount != null) { contentValuesBuilder = contentValuesBuilder.viewCount(viewCount); }
            if (this.commentCount != null) { contentValuesBuilder = contentValuesBuilder.commentCount(commentCount); }
            if (this.alertCount != null) { contentValuesBuilder = contentValuesBuilder.alertCount(alertCount); }
            if (this.problemCount != null) { contentValuesBuilder = contentValuesBuilder.problemCount(problemCount); }
            if (this.hasAccess != null) { contentValuesBuilder = contentValuesBuilder.hasAccess(hasAccess); }
            if (this.size != null) { contentValuesBuilder = contentValuesBuilder.size(size); }
            if (this.htmlPath != null) { contentValuesBuilder = contentValuesBuilder.htmlPath(htmlPath); }
            if (this.error != null) { contentValuesBuilder = contentValuesBuilder.error(error); }
            if (this.query != null) { contentValuesBuilder = contentValuesBuilder.query(query); }
            if (this.dataQueryJson != null) { contentValuesBuilder = contentValuesBuilder.dataQueryJson(dataQueryJson); }
            if (this.previewUrl != null) { contentValuesBuilder = contentValuesBuilder.previewUrl(previewUrl); }
            if (this.badgeType != null) { contentValuesBuilder = contentValuesBuilder.badgeType(badgeType); }
            if (this.base64ImageMimeType != null) { contentValuesBuilder = contentValuesBuilder.base64ImageMimeType(base64ImageMimeType); }
            if (this.allowTableDrill != null) { contentValuesBuilder = contentValuesBuilder.allowTableDrill(allowTableDrill); }
            if (this.loaded != null) { contentValuesBuilder = contentValuesBuilder.loaded(loaded); }
            if (this.loadedLarge != null) { contentValuesBuilder = contentValuesBuilder.loadedLarge(loadedLarge); }
            if (this.loadedLargePreview != null) { contentValuesBuilder = contentValuesBuilder.loadedLargePreview(loadedLargePreview); }
            if (this.loadedSmall != null) { contentValuesBuilder = contentValuesBuilder.loadedSmall(loadedSmall); }
            // The id is skipped like any other null field. A response without an id therefore
            // yields ContentValues without that key, and the caller must supply it where one is
            // needed.
            if (this.id != null) { contentValuesBuilder = contentValuesBuilder.id(id); }
            if (this.badgeUpdated != null) { contentValuesBuilder = contentValuesBuilder.badgeUpdated(badgeUpdated); }
            if (this.dataUpdated != null) { contentValuesBuilder = contentValuesBuilder.dataUpdated(dataUpdated); }
            if (this.creatorId != null) { contentValuesBuilder = contentValuesBuilder.creatorId(creatorId); }
            if (this.delegatorId != null) { contentValuesBuilder = contentValuesBuilder.delegatorId(delegatorId); }
            if (this.active != null) { contentValuesBuilder = contentValuesBuilder.active(active); }
            if (this.locked != null) { contentValuesBuilder = contentValuesBuilder.locked(locked); }
            if (this.drillPathURNsArray != null) { contentValuesBuilder = contentValuesBuilder.drillPathURNsArray(drillPathURNsArray); }
            if (this.viewsTotal != null) { contentValuesBuilder = contentValuesBuilder.viewsTotal(viewsTotal); }
            if (this.viewsUserCount != null) { contentValuesBuilder = contentValuesBuilder.viewsUserCount(viewsUserCount); }
            if (this.accessUserCount != null) { contentValuesBuilder = contentValuesBuilder.accessUserCount(accessUserCount); }
            if (this.favoriteUserCount != null) { contentValuesBuilder = contentValuesBuilder.favoriteUserCount(favoriteUserCount); }
            if (this.trendingReasonType != null) { contentValuesBuilder = contentValuesBuilder.trendingReasonType(trendingReasonType); }
            if (this.trendingReasonCount != null) { contentValuesBuilder = contentValuesBuilder.trendingReasonCount(trendingReasonCount); }
            if (this.dateRangeJson != null) { contentValuesBuilder = contentValuesBuilder.dateRangeJson(dateRangeJson); }
            if (this.dateGrainJson != null) { contentValuesBuilder = contentValuesBuilder.dateGrainJson(dateGrainJson); }
            if (this.dateRangeMinMaxJson != null) { contentValuesBuilder = contentValuesBuilder.dateRangeMinMaxJson(dateRangeMinMaxJson); }
            if (this.domoAppId != null) { contentValuesBuilder = contentValuesBuilder.domoAppId(domoAppId); }
            if (this.domoAppUrl != null) { contentValuesBuilder = contentValuesBuilder.domoAppUrl(domoAppUrl); }
            if (this.lastUpdatedLocally != null) { contentValuesBuilder = contentValuesBuilder.lastUpdatedLocally(lastUpdatedLocally); }
            if (this.isPdpEnabled != null) { contentValuesBuilder = contentValuesBuilder.isPdpEnabled(isPdpEnabled); }
            if (this.errorJson != null) { contentValuesBuilder = contentValuesBuilder.errorJson(errorJson); }
            if (this.datasourceIsSampleData != null) { contentValuesBuilder = contentValuesBuilder.datasourceIsSampleData(datasourceIsSampleData); }
            if (this.datasourceIsFederated != null) { contentValuesBuilder = contentValuesBuilder.datasourceIsFederated(datasourceIsFederated); }
            if (this.cardInfo != null) { contentValuesBuilder = contentValuesBuilder.cardInfo(cardInfo); }
            if (this.mimeType != null) { contentValuesBuilder = contentValuesBuilder.mimeType(mimeType); }
            if (this.notebookJson != null) { contentValuesBuilder = contentValuesBuilder.notebookJson(notebookJson); }
            if (this.notebookSummaryJson != null) { contentValuesBuilder = contentValuesBuilder.notebookSummaryJson(notebookSummaryJson); }
            if (this.dynamicTitle != null) { contentValuesBuilder = contentValuesBuilder.dynamicTitle(dynamicTitle); }
            if (this.dynamicDescription != null) { contentValuesBuilder = contentValuesBuilder.dynamicDescription(dynamicDescription); }
            if (this.dml != null) { contentValuesBuilder = contentValuesBuilder.dml(dml); }
            if (this.implicitFilters != null) { contentValuesBuilder = contentValuesBuilder.implicitFilters(implicitFilters); }
            if (this.certifiedState != null) { contentValuesBuilder = contentValuesBuilder.certifiedState(certifiedState); }
            if (this.certificationRequestId != null) { contentValuesBuilder = contentValuesBuilder.certificationRequestId(certificationRequestId); }
            if (this.certificationLastUpdated != null) { contentValuesBuilder = contentValuesBuilder.certificationLastUpdated(certificationLastUpdated); }
            if (this.certificationUserId != null) { contentValuesBuilder = contentValuesBuilder.certificationUserId(certificationUserId); }
            if (this.certificationProcessName != null) { contentValuesBuilder = contentValuesBuilder.certificationProcessName(certificationProcessName); }
            if (this.certificationProcessType != null) { contentValuesBuilder = contentValuesBuilder.certificationProcessType(certificationProcessType); }
            if (this.certificationAdminCertified != null) { contentValuesBuilder = contentValuesBuilder.certificationAdminCertified(certificationAdminCertified); }
            if (this.cardId != null) { contentValuesBuilder = contentValuesBuilder.cardId(cardId); }
            if (this.userId != null) { contentValuesBuilder = contentValuesBuilder.userId(userId); }
            if (this.viewed != null) { contentValuesBuilder = contentValuesBuilder.viewed(viewed); }
            if (this.access != null) { contentValuesBuilder = contentValuesBuilder.access(access); }
            if (this.favorite != null) { contentValuesBuilder = contentValuesBuilder.favorite(favorite); }
            if (this.read != null) { contentValuesBuilder = contentValuesBuilder.read(read); }
            if (this.metadataCardId != null) { contentValuesBuilder = contentValuesBuilder.metadataCardId(metadataCardId); }
            if (this.documentId != null) { contentValuesBuilder = contentValuesBuilder.documentId(documentId); }
            if (this.historyId != null) { contentValuesBuilder = contentValuesBuilder.historyId(historyId); }
            if (this.versionId != null) { contentValuesBuilder = contentValuesBuilder.versionId(versionId); }
            if (this.metadataUpdated != null) { contentValuesBuilder = contentValuesBuilder.metadataUpdated(metadataUpdated); }
            if (this.usingSampleData != null) { contentValuesBuilder = contentValuesBuilder.usingSampleData(usingSampleData); }
            if (this.metadataTitle != null) { contentValuesBuilder = contentValuesBuilder.metadataTitle(metadataTitle); }
            if (this.metadataDescription != null) { contentValuesBuilder = contentValuesBuilder.metadataDescription(metadataDescription); }
            if (this.metadataChartType != null) { contentValuesBuilder = contentValuesBuilder.metadataChartType(metadataChartType); }
            if (this.metadataFileType != null) { contentValuesBuilder = contentValuesBuilder.metadataFileType(metadataFileType); }
            if (this.textHtml != null) { contentValuesBuilder = contentValuesBuilder.textHtml(textHtml); }
            if (this.pollCardId != null) { contentValuesBuilder = contentValuesBuilder.pollCardId(pollCardId); }
            if (this.pollDataJson != null) { contentValuesBuilder = contentValuesBuilder.pollDataJson(pollDataJson); }
            if (this.shareCardId != null) { contentValuesBuilder = contentValuesBuilder.shareCardId(shareCardId); }
            if (this.sharerId != null) { contentValuesBuilder = contentValuesBuilder.sharerId(sharerId); }
            if (this.sharerDisplayName != null) { contentValuesBuilder = contentValuesBuilder.sharerDisplayName(sharerDisplayName); }
            if (this.recipientId != null) { contentValuesBuilder = contentValuesBuilder.recipientId(recipientId); }
            if (this.recipientType != null) { contentValuesBuilder = contentValuesBuilder.recipientType(recipientType); }
            if (this.shareMessage != null) { contentValuesBuilder = contentValuesBuilder.shareMessage(shareMessage); }
            if (this.shareTime != null) { contentValuesBuilder = contentValuesBuilder.shareTime(shareTime); }
            if (this.summaryCardId != null) { contentValuesBuilder = contentValuesBuilder.summaryCardId(summaryCardId); }
            if (this.summaryUrn != null) { contentValuesBuilder = contentValuesBuilder.summaryUrn(summaryUrn); }
            if (this.summaryNumber != null) { contentValuesBuilder = contentValuesBuilder.summaryNumber(summaryNumber); }
            if (this.summaryNumberLabel != null) { contentValuesBuilder = contentValuesBuilder.summaryNumberLabel(summaryNumberLabel); }
            if (this.pageId != null) { contentValuesBuilder = contentValuesBuilder.pageId(pageId); }
            if (this.pageCardId != null) { contentValuesBuilder = contentValuesBuilder.pageCardId(pageCardId); }
            if (this.instanceId != null) { contentValuesBuilder = contentValuesBuilder.instanceId(instanceId); }
            if (this.sortOrder != null) { contentValuesBuilder = contentValuesBuilder.sortOrder(sortOrder); }
            if (this.exclusionPageId != null) { contentValuesBuilder = contentValuesBuilder.exclusionPageId(exclusionPageId); }
            if (this.exclusionCardId != null) { contentValuesBuilder = contentValuesBuilder.exclusionCardId(exclusionCardId); }

            if (this.acceptFilters != null) { contentValuesBuilder = contentValuesBuilder.acceptFilters(acceptFilters); }
            if (this.acceptSegments != null) { contentValuesBuilder = contentValuesBuilder.acceptSegments(acceptSegments); }
            if (this.acceptDateFilter != null) { contentValuesBuilder = contentValuesBuilder.acceptDateFilter(acceptDateFilter); }
            // If every field was null, this returns the builder's result with nothing set from
            // this object.
            return contentValuesBuilder.build();
        }
    }

}
