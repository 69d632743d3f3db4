package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import androidx.annotation.Nullable;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Outer holder for the Adapter below. The static contentValuesBuilder() factory that Adapter calls
 * to build its column values belongs to this class.
 */
public final class CardAndFullJoinDataViewRecord {

  /**
   * Holds the card data fields read from JSON, exposes them through their accessors, and
   * copies the non-null ones into a ContentValues object.
   */
  public static final class Adapter extends ResponseAdapter implements CardAndFullJoinDataView {
    @SuppressWarnings("unused")
    @SerializedName("urn")
    private String urn;

    @SuppressWarnings("unused")
    @SerializedName("type")
    private String type;

    @SuppressWarnings("unused")
    @SerializedName("chartType")
    private String chartType;

    @SuppressWarnings("unused")
    @SerializedName("title")
    private String title;

    @SuppressWarnings("unused")
    @SerializedName("description")
    private String description;

    @SuppressWarnings("unused")
    @SerializedName("userOwnerIds")
    private String userOwnerIds;

    @SuppressWarnings("unused")
    @SerializedName("groupOwnerIds")
    private String groupOwnerIds;

    /**
     * Boolean and the other boxed types are kept so that a missing key or a JSON null stays null.
     * A primitive would default to false or 0, and getContentValues would then write that default
     * instead of leaving the column out.
     */
    @SuppressWarnings("unused")
    @SerializedName("isCurrentUserOwner")
    private Boolean isCurrentUserOwner;

    /**
     * Gson reads this as an int. A count outside the int range makes the whole response fail to
     * parse rather than being clamped.
     */
    @SuppressWarnings("unused")
    @SerializedName("viewCount")
    private Integer viewCount;

    @SuppressWarnings("unused")
    @SerializedName("commentCount")
    private Integer commentCount;

    @SuppressWarnings("unused")
    @SerializedName("alertCount")
    private Integer alertCount;

    @SuppressWarnings("unused")
    @SerializedName("problemCount")
    private Integer problemCount;

    @SuppressWarnings("unused")
    @SerializedName("hasAccess")
    private Boolean hasAccess;

    @SuppressWarnings("unused")
    @SerializedName("size")
    private String size;

    @SuppressWarnings("unused")
    @SerializedName("htmlPath")
    private String htmlPath;

    @SuppressWarnings("unused")
    @SerializedName("error")
    private String error;

    @SuppressWarnings("unused")
    @SerializedName("query")
    private String query;

    /**
     * Fields ending in Json are plain Strings. Gson accepts a JSON string or number here, but a
     * JSON object or array under this key makes parsing throw.
     */
    @SuppressWarnings("unused")
    @SerializedName("dataQueryJson")
    private String dataQueryJson;

    @SuppressWarnings("unused")
    @SerializedName("previewUrl")
    private String previewUrl;

    @SuppressWarnings("unused")
    @SerializedName("badgeType")
    private String badgeType;

    @SuppressWarnings("unused")
    @SerializedName("base64ImageMimeType")
    private String base64ImageMimeType;

    @SuppressWarnings("unused")
    @SerializedName("allowTableDrill")
    private Boolean allowTableDrill;

    @SuppressWarnings("unused")
    @SerializedName("loaded")
    private Boolean loaded;

    @SuppressWarnings("unused")
    @SerializedName("loadedLarge")
    private Boolean loadedLarge;

    @SuppressWarnings("unused")
    @SerializedName("loadedLargePreview")
    private Boolean loadedLargePreview;

    @SuppressWarnings("unused")
    @SerializedName("loadedSmall")
    private Boolean loadedSmall;

    @SuppressWarnings("unused")
    @SerializedName("id")
    private String id;

    /**
     * Long rather than Integer, so values beyond the int range, such as millisecond timestamps,
     * still fit.
     */
    @SuppressWarnings("unused")
    @SerializedName("badgeUpdated")
    private Long badgeUpdated;

    @SuppressWarnings("unused")
    @SerializedName("dataUpdated")
    private Long dataUpdated;

    @SuppressWarnings("unused")
    @SerializedName("creatorId")
    private String creatorId;

    @SuppressWarnings("unused")
    @SerializedName("delegatorId")
    private String delegatorId;

    @SuppressWarnings("unused")
    @SerializedName("active")
    private Boolean active;

    @SuppressWarnings("unused")
    @SerializedName("locked")
    private Boolean locked;

    @SuppressWarnings("unused")
    @SerializedName("drillPathURNsArray")
    private String drillPathURNsArray;

    @SuppressWarnings("unused")
    @SerializedName("viewsTotal")
    private Integer viewsTotal;

    @SuppressWarnings("unused")
    @SerializedName("viewsUserCount")
    private Integer viewsUserCount;

    @SuppressWarnings("unused")
    @SerializedName("accessUserCount")
    private Integer accessUserCount;

    @SuppressWarnings("unused")
    @SerializedName("favoriteUserCount")
    private Integer favoriteUserCount;

    @SuppressWarnings("unused")
    @SerializedName("trendingReasonType")
    private String trendingReasonType;

    @SuppressWarnings("unused")
    @SerializedName("trendingReasonCount")
    private Integer trendingReasonCount;

    @SuppressWarnings("unused")
    @SerializedName("dateRangeJson")
    private String dateRangeJson;

    @SuppressWarnings("unused")
    @SerializedName("dateGrainJson")
    private String dateGrainJson;

    @SuppressWarnings("unused")
    @SerializedName("dateRangeMinMaxJson")
    private String dateRangeMinMaxJson;

    @SuppressWarnings("unused")
    @SerializedName("domoAppId")
    private String domoAppId;

    @SuppressWarnings("unused")
    @SerializedName("domoAppUrl")
    private String domoAppUrl;

    @SuppressWarnings("unused")
    @SerializedName("lastUpdatedLocally")
    private Long lastUpdatedLocally;

    @SuppressWarnings("unused")
    @SerializedName("isPdpEnabled")
    private Boolean isPdpEnabled;

    @SuppressWarnings("unused")
    @SerializedName("errorJson")
    private String errorJson;

    @SuppressWarnings("unused")
    @SerializedName("datasourceIsSampleData")
    private Boolean datasourceIsSampleData;

    @SuppressWarnings("unused")
    @SerializedName("datasourceIsFederated")
    private Boolean datasourceIsFederated;

    @SuppressWarnings("unused")
    @SerializedName("cardInfo")
    private String cardInfo;

    @SuppressWarnings("unused")
    @SerializedName("mimeType")
    private String mimeType;

    @SuppressWarnings("unused")
    @SerializedName("notebookJson")
    private String notebookJson;

    @SuppressWarnings("unused")
    @SerializedName("notebookSummaryJson")
    private String notebookSummaryJson;

    @SuppressWarnings("unused")
    @SerializedName("dynamicTitle")
    private String dynamicTitle;

    @SuppressWarnings("unused")
    @SerializedName("dynamicDescription")
    private String dynamicDescription;

    @SuppressWarnings("unused")
    @SerializedName("dml")
    private String dml;

    @SuppressWarnings("unused")
    @SerializedName("implicitFilters")
    private String implicitFilters;

    /**
     * datasourcesJson has an accessor but getContentValues never copies it, so it lives only on
     * this object.
     */
    @SuppressWarnings("unused")
    @SerializedName("datasourcesJson")
    private String datasourcesJson;

    /**
     * Parsed as a nested object, not a string. Like certification and datasourcesJson, it is
     * exposed through its accessor but never copied into ContentValues.
     */
    @SuppressWarnings("unused")
    @SerializedName("exclusions")
    private PageCardExclusion exclusions;

    @SuppressWarnings("unused")
    @SerializedName("certifiedState")
    private String certifiedState;

    @SuppressWarnings("unused")
    @SerializedName("certificationRequestId")
    private String certificationRequestId;

    @SuppressWarnings("unused")
    @SerializedName("certificationLastUpdated")
    private Long certificationLastUpdated;

    @SuppressWarnings("unused")
    @SerializedName("certificationUserId")
    private String certificationUserId;

    @SuppressWarnings("unused")
    @SerializedName("certificationProcessName")
    private String certificationProcessName;

    @SuppressWarnings("unused")
    @SerializedName("certificationProcessType")
    private String certificationProcessType;

    @SuppressWarnings("unused")
    @SerializedName("certificationAdminCertified")
    private Boolean certificationAdminCertified;

    /**
     * The nested Certification object is only returned by certification(). The stored
     * certification data is the flat certification* fields copied in getContentValues.
     */
    @SuppressWarnings("unused")
    @SerializedName("certification")
    private Certification certification;

    @SuppressWarnings("unused")
    @SerializedName("cardId")
    private String cardId;

    @SuppressWarnings("unused")
    @SerializedName("userId")
    private String userId;

    @SuppressWarnings("unused")
    @SerializedName("viewed")
    private Boolean viewed;

    @SuppressWarnings("unused")
    @SerializedName("access")
    private Boolean access;

    @SuppressWarnings("unused")
    @SerializedName("favorite")
    private Boolean favorite;

    @SuppressWarnings("unused")
    @SerializedName("documentId")
    private String documentId;

    /**
     * Each accessor returns the raw parsed value. Null means the key was absent or null in the
     * JSON, and callers must handle it.
     */
    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String chartType() {
      return chartType;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String description() {
      return description;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String groupOwnerIds() {
      return groupOwnerIds;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean isCurrentUserOwner() {
      return isCurrentUserOwner;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Integer commentCount() {
      return commentCount;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean hasAccess() {
      return hasAccess;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String htmlPath() {
      return htmlPath;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String error() {
      return error;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dataQueryJson() {
      return dataQueryJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String base64ImageMimeType() {
      return base64ImageMimeType;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean loaded() {
      return loaded;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean loadedLarge() {
      return loadedLarge;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean loadedLargePreview() {
      return loadedLargePreview;
    }

    /**
     * id() and getId() both read this same field, so they always return the same value.
     */
    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String id() {
      return id;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Long badgeUpdated() {
      return badgeUpdated;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Long dataUpdated() {
      return dataUpdated;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String creatorId() {
      return creatorId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String delegatorId() {
      return delegatorId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String drillPathURNsArray() {
      return drillPathURNsArray;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Integer favoriteUserCount() {
      return favoriteUserCount;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dateRangeJson() {
      return dateRangeJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dateGrainJson() {
      return dateGrainJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dateRangeMinMaxJson() {
      return dateRangeMinMaxJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String domoAppId() {
      return domoAppId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String domoAppUrl() {
      return domoAppUrl;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Long lastUpdatedLocally() {
      return lastUpdatedLocally;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean isPdpEnabled() {
      return isPdpEnabled;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String errorJson() {
      return errorJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean datasourceIsSampleData() {
      return datasourceIsSampleData;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean datasourceIsFederated() {
      return datasourceIsFederated;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String cardInfo() {
      return cardInfo;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dynamicTitle() {
      return dynamicTitle;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dynamicDescription() {
      return dynamicDescription;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String dml() {
      return dml;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String implicitFilters() {
      return implicitFilters;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String datasourcesJson() {
      return datasourcesJson;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final PageCardExclusion exclusions() {
      return exclusions;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String certifiedState() {
      return certifiedState;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String certificationRequestId() {
      return certificationRequestId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Long certificationLastUpdated() {
      return certificationLastUpdated;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String certificationUserId() {
      return certificationUserId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String certificationProcessName() {
      return certificationProcessName;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String certificationProcessType() {
      return certificationProcessType;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean certificationAdminCertified() {
      return certificationAdminCertified;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Certification certification() {
      return certification;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String cardId() {
      return cardId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String documentId() {
      return documentId;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final Boolean favorite() {
      return favorite;
    }

    /**
     * Same value as id(). Both names exist to satisfy the implemented interface.
     */
    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String getId() {
      return id;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public final String historyId() {
      return historyId;
    }

    @SuppressWarnings("unused")
    @Override
    public final ContentValues getContentValues() {
      // A fresh builder is created on every call, so repeated calls do not share state and each
      // call reflects the current field values.
      ContentValuesBuilder builder = CardAndFullJoinDataViewRecord.contentValuesBuilder();

      // A null field is left out of the ContentValues entirely instead of being put as NULL. An
      // update that uses these values therefore keeps the stored column value for any key missing
      // from the response, and an insert gets the column default. An empty string is not null and
      // is copied.
      if (urn != null) {
        // The builder's return value is reassigned each time, so this works whether a setter
        // returns the same builder or a new one.
        builder = builder.urn(urn);
      }

      if (type != null) {
        builder = builder.type(type);
      }

      if (chartType != null) {
        builder = builder.chartType(chartType);
      }

      if (title != null) {
        builder = builder.title(title);
      }

      if (description != null) {
        builder = builder.description(description);
      }

      if (userOwnerIds != null) {
        builder = builder.userOwnerIds(userOwnerIds);
      }

      if (groupOwnerIds != null) {
        builder = builder.groupOwnerIds(groupOwnerIds);
      }

      if (isCurrentUserOwner != null) {
        builder = builder.isCurrentUserOwner(isCurrentUserOwner);
      }

      if (viewCount != null) {
        builder = builder.viewCount(viewCount);
      }

      if (commentCount != null) {
        builder = builder.commentCount(commentCount);
      }

      if (alertCount != null) {
        builder = builder.alertCount(alertCount);
      }

      if (problemCount != null) {
        builder = builder.problemCount(problemCount);
      }

      if (hasAccess != null) {
        builder = builder.hasAccess(hasAccess);
      }

      if (size != null) {
        builder = builder.size(size);
      }

      if (htmlPath != null) {
        builder = builder.htmlPath(htmlPath);
      }

      if (error != null) {
        builder = builder.error(error);
      }

      if (query != null) {
        builder = builder.query(query);
      }

      if (dataQueryJson != null) {
        builder = builder.dataQueryJson(dataQueryJson);
      }

      if (previewUrl != null) {
        builder = builder.previewUrl(previewUrl);
      }

      if (badgeType != null) {
        builder = builder.badgeType(badgeType);
      }

      if (base64ImageMimeType != null) {
        builder = builder.base64ImageMimeType(base64ImageMimeType);
      }

      if (allowTableDrill != null) {
        builder = builder.allowTableDrill(allowTableDrill);
      }

      if (loaded != null) {
        builder = builder.loaded(loaded);
      }

      if (loadedLarge != null) {
        builder = builder.loadedLarge(loadedLarge);
      }

      if (loadedLargePreview != null) {
        builder = builder.loadedLargePreview(loadedLargePreview);
      }

      if (loadedSmall != null) {
        builder = builder.loadedSmall(loadedSmall);
      }

      // Only copied when present. With id absent, the resulting ContentValues has no id key, and
      // any insert or lookup that depends on it must cope with that.
      if (id != null) {
        builder = builder.id(id);
      }

      if (badgeUpdated != null) {
        builder = builder.badgeUpdated(badgeUpdated);
      }

      if (dataUpdated != null) {
        builder = builder.dataUpdated(dataUpdated);
      }

      if (creatorId != null) {
        builder = builder.creatorId(creatorId);
      }

      if (delegatorId != null) {
        builder = builder.delegatorId(delegatorId);
      }

      if (active != null) {
        builder = builder.active(active);
      }

      if (locked != null) {
        builder = builder.locked(locked);
      }

      if (drillPathURNsArray != null) {
        builder = builder.drillPathURNsArray(drillPathURNsArray);
      }

      if (viewsTotal != null) {
        builder = builder.viewsTotal(viewsTotal);
      }

      if (viewsUserCount != null) {
        builder = builder.viewsUserCount(viewsUserCount);
      }

      if (accessUserCount != null) {
        builder = builder.accessUserCount(accessUserCount);
      }

      if (favoriteUserCount != null) {
        builder = builder.favoriteUserCount(favoriteUserCount);
      }

      if (trendingReasonType != null) {
        builder = builder.trendingReasonType(trendingReasonType);
      }

      if (trendingReasonCount != null) {
        builder = builder.trendingReasonCount(trendingReasonCount);
      }

      if (dateRangeJson != null) {
        builder = builder.dateRangeJson(dateRangeJson);
      }

      if (dateGrainJson != null) {
        builder = builder.dateGrainJson(dateGrainJson);
      }

      if (dateRangeMinMaxJson != null) {
        builder = builder.dateRangeMinMaxJson(dateRangeMinMaxJson);
      }

      if (domoAppId != null) {
        builder = builder.domoAppId(domoAppId);
      }

      if (domoAppUrl != null) {
        builder = builder.domoAppUrl(domoAppUrl);
      }

      if (lastUpdatedLocally != null) {
        builder = builder.lastUpdatedLocally(lastUpdatedLocally);
      }

      if (isPdpEnabled != null) {
        builder = builder.isPdpEnabled(isPdpEnabled);
      }

      if (errorJson != null) {
        builder = builder.errorJson(errorJson);
      }

      if (datasourceIsSampleData != null) {
        builder = builder.datasourceIsSampleData(datasourceIsSampleData);
      }

      if (datasourceIsFederated != null) {
        builder = builder.datasourceIsFederated(datasourceIsFederated);
      }

      if (cardInfo != null) {
        builder = builder.cardInfo(cardInfo);
      }

      if (mimeType != null) {
        builder = builder.mimeType(mimeType);
      }

      if (notebookJson != null) {
        builder = builder.notebookJson(notebookJson);
      }

      if (notebookSummaryJson != null) {
        builder = builder.notebookSummaryJson(notebookSummaryJson);
      }

      if (dynamicTitle != null) {
        builder = builder.dynamicTitle(dynamicTitle);
      }

      if (dynamicDescription != null) {
        builder = builder.dynamicDescription(dynamicDescription);
      }

      if (dml != null) {
        builder = builder.dml(dml);
      }

      if (implicitFilters != null) {
        builder = builder.implicitFilters(implicitFilters);
      }

      // The order of these checks has no effect. Each one writes a distinct key, and a later check
      // never overwrites an earlier one.
      if (certifiedState != null) {
        builder = builder.certifiedState(certifiedState);
      }

      if (certificationRequestId != null) {
        builder = builder.certificationRequestId(certificationRequestId);
      }

      if (certificationLastUpdated != null) {
        builder = builder.certificationLastUpdated(certificationLastUpdated);
      }

      if (certificationUserId != null) {
        builder = builder.certificationUserId(certificationUserId);
      }

      if (certificationProcessName != null) {
        builder = builder.certificationProcessName(certificationProcessName);
      }

      if (certificationProcessType != null) {
        builder = builder.certificationProcessType(certificationProcessType);
      }

      if (certificationAdminCertified != null) {
        builder = builder.certificationAdminCertified(certificationAdminCertified);
      }

      if (cardId != null) {
        builder = builder.cardId(cardId);
      }

      if (userId != null) {
        builder = builder.userId(userId);
      }

      if (viewed != null) {
        builder = builder.viewed(viewed);
      }

      if (access != null) {
        builder = builder.access(access);
      }

      if (favorite != null) {
        builder = builder.favorite(favorite);
      }

      if (read != null) {
        builder = builder.read(read);
      }

      if (metadataCardId != null) {
        builder = builder.metadataCardId(metadataCardId);
      }

      if (documentId != null) {
        builder = builder.documentId(documentId);
      }

      if (historyId != null) {
        builder = builder.historyId(historyId);
      }

      if (versionId != null) {
        builder = builder.versionId(versionId);
      }

      if (metadataUpdated != null) {
        builder = builder.metadataUpdated(metadataUpdated);
      }

      if (usingSampleData != null) {
        builder = builder.usingSampleData(usingSampleData);
      }

      if (metadataTitle != null) {
        builder = builder.metadataTitle(metadataTitle);
      }

      if (metadataDescription != null) {
        builder = builder.metadataDescription(metadataDescription);
      }

      if (metadataChartType != null) {
        builder = builder.metadataChartType(metadataChartType);
      }

      if (metadataFileType != null) {
        builder = builder.metadataFileType(metadataFileType);
      }

      if (textHtml != null) {
        builder = builder.textHtml(textHtml);
      }

      if (pollCardId != null) {
        builder = builder.pollCardId(pollCardId);
      }

      if (pollDataJson != null) {
        builder = builder.pollDataJson(pollDataJson);
      }

      if (shareCardId != null) {
        builder = builder.shareCardId(shareCardId);
      }

      if (sharerId != null) {
        builder = builder.sharerId(sharerId);
      }

      if (sharerDisplayName != null) {
        builder = builder.sharerDisplayName(sharerDisplayName);
      }

      if (recipientId != null) {
        builder = builder.recipientId(recipientId);
      }

      if (recipientType != null) {
        builder = builder.recipientType(recipientType);
      }

      if (shareMessage != null) {
        builder = builder.shareMessage(shareMessage);
      }

      if (shareTime != null) {
        builder = builder.shareTime(shareTime);
      }

      if (summaryCardId != null) {
        builder = builder.summaryCardId(summaryCardId);
      }

      if (summaryUrn != null) {
        builder = builder.summaryUrn(summaryUrn);
      }

      if (summaryNumber != null) {
        builder = builder.summaryNumber(summaryNumber);
      }

      if (summaryNumberLabel != null) {
        builder = builder.summaryNumberLabel(summaryNumberLabel);
      }

      // Returns whatever keys were set above. If every field is null, the result is an empty
      // ContentValues.
      return builder.build();
    }
  }
}
