/*
 * Converts card data among three forms: Gson-built objects from JSON, ContentValues for writing a
 * row, and Cursor rows for reading. Adapter keeps each value in a nullable boxed field. It is
 * filled by Gson, by its Builder, by copy from any Card, or by addFromContentValues, and
 * getContentValues turns it into keys through ContentValuesBuilder. Reading back, wrapCursor gives
 * a CursorProxy that reads the cursor's current row on every call, while buildFromCursor reads all
 * columns once and freezes them into a new Adapter. One literal per value serves as JSON name, key
 * and column; nine in-memory fields, arrays and objects among them, have no column.
 */
package com.selsavan.taka.model.contracts;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.selsavan.taka.model.jsonadapters.ResponseAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.HashMap;

import timber.log.Timber;

/**
 * Holds no state of its own; it only groups the Adapter model, the column list, the key writer and
 * the cursor readers, which share one set of column names. Adding a stored value means changing
 * every one of them in step, because each is written out by hand with no shared table. That means
 * the Adapter field, constructor, copy, getContentValues, addFromContentValues, setter and getter,
 * the Builder field and method, PROJECTION, Projections, ContentValuesBuilder, the CursorProxy
 * getter, and the argument lists of both buildFromCursor overloads.
 */
public final class CardRecord {

    /**
     * Mutable Card implementation that serves as the JSON model and as a detached snapshot of a
     * row. Every field is a boxed type so that null can mean absent: a missing JSON property, a
     * key left out of ContentValues, or a NULL or missing column. getContentValues relies on that
     * null to decide which keys to write. The public no-argument constructor lets Gson or other
     * code create an empty instance. The private all-argument constructor is reached only through
     * Builder, copy and buildFromCursor.
     */
    public static final class Adapter extends ResponseAdapter implements Card {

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
         * Owner ids are held as one String per kind and nothing here splits them. They are
         * separate from the owners array, which has no column.
         */
        @SerializedName("userOwnerIds")
        private String userOwnerIds;
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;
        /**
         * Flags are Boolean rather than boolean so that an absent JSON property stays null and is
         * skipped by getContentValues, instead of being written as false.
         */
        @SerializedName("isCurrentUserOwner")
        private Boolean isCurrentUserOwner;
        /**
         * Counts are Integer for the same reason: a missing value stays null instead of becoming
         * 0, and CursorProxy reads the stored value back with getInt.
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
        /**
         * An ordinary String column here. Its CursorProxy getter is the only read that is guarded
         * against OutOfMemoryError.
         */
        @SerializedName("base64ImageMimeType")
        private String base64ImageMimeType;
        @SerializedName("allowTableDrill")
        private Boolean allowTableDrill;
        /**
         * The four loaded flags are stored and read independently. Nothing in this class keeps
         * them consistent with each other or with any other field.
         */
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
         * Long fields are written with ContentValues.put(String, Long) and read with getLong; no
         * unit is applied or converted anywhere in this class.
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
         * Held as one String, not an array, both in JSON and in the column. Nothing here splits it
         * into items.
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
         * The fields ending in Json hold JSON text as plain Strings. They are stored and read back
         * verbatim; nothing here parses or validates them, so malformed text is kept as it is.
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
        /**
         * Stored only when set; nothing here fills it with the current time.
         */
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
        /**
         * From here through pollJson, these String fields are filled by Gson, by the Builder or by
         * copy, but they have no PROJECTION entry and no ContentValuesBuilder method.
         * getContentValues therefore never writes them, and rows read back through CursorProxy or
         * buildFromCursor always carry null for them.
         */
        @SerializedName("shareRecordJson")
        private String shareRecordJson;
        @SerializedName("metadataJson")
        private String metadataJson;
        @SerializedName("pollJson")
        private String pollJson;
        /**
         * slicers, pages, owners and exclusions follow the same rule as the JSON strings above and
         * live only in memory and in JSON. Gson builds their element objects from the nested JSON;
         * nothing here flattens them into columns.
         */
        @SerializedName("slicers")
        private SlicerRecord.Adapter[] slicers;
        @SerializedName("pages")
        private PageTitle[] pages;
        @SerializedName("owners")
        private Owner[] owners;
        @SerializedName("exclusions")
        private PageCardExclusion exclusions;
        /**
         * The certification strings, timestamp and flag, from certifiedState through
         * certificationAdminCertified, are ordinary stored columns, unlike the certification
         * object below.
         */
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
         * The certification object has no column, and buildFromCursor passes null for it. A card
         * rebuilt from storage therefore has only the flat certification values above.
         */
        @SerializedName("certification")
        private Certification certification;

        /**
         * Leaves every field null. It passes ResponseAdapter the same constant as the private
         * constructor, so both construction paths set up the superclass identically.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Takes every field in declaration order and stores the references as given; arrays and
         * objects are not cloned, so the caller and this Adapter share them. Arguments are
         * positional and many share a type, so two swapped String arguments at a call site still
         * compile. Builder.build and both buildFromCursor overloads must keep exactly this order.
         */
        private Adapter(String urn, String type, String chartType, String title, String description,
                String userOwnerIds, String groupOwnerIds, Boolean isCurrentUserOwner,
                Integer viewCount, Integer commentCount, Integer alertCount, Integer problemCount,
                Boolean hasAccess, String size, String htmlPath, String error, String query,
                String dataQueryJson, String previewUrl, String badgeType,
                String base64ImageMimeType, Boolean allowTableDrill, Boolean loaded,
                Boolean loadedLarge, Boolean loadedLargePreview, Boolean loadedSmall, String id,
                Long badgeUpdated, Long dataUpdated, String creatorId, String delegatorId,
                Boolean active, Boolean locked, String drillPathURNsArray, Integer viewsTotal,
                Integer viewsUserCount, Integer accessUserCount, Integer favoriteUserCount,
                String trendingReasonType, Integer trendingReasonCount, String dateRangeJson,
                String dateGrainJson, String dateRangeMinMaxJson, String domoAppId,
                String domoAppUrl, Long lastUpdatedLocally, Boolean isPdpEnabled,
                String errorJson, Boolean datasourceIsSampleData, Boolean datasourceIsFederated,
                String cardInfo, String mimeType, String notebookJson, String notebookSummaryJson,
                String dynamicTitle, String dynamicDescription, String dml, String implicitFilters,
                String datasourcesJson, String shareRecordJson, String metadataJson,
                String pollJson, SlicerRecord.Adapter[] slicers, PageTitle[] pages, Owner[] owners,
                PageCardExclusion exclusions, String certifiedState, String certificationRequestId,
                Long certificationLastUpdated, String certificationUserId,
                String certificationProcessName, String certificationProcessType,
                Boolean certificationAdminCertified, Certification certification) {
            super(0);

            // Plain assignments with no validation: null is accepted for every parameter and later
            // means absent everywhere in this class.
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
            // The array references are stored, not copied, so a later change to an element of the
            // caller's array shows through slicers(), pages() and owners().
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
        }

        /**
         * Returns a fresh Builder with all values null. Each Builder call sets one value, and
         * build can be called more than once to make separate Adapters from the same values.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Copies through the Card interface, so the source can be another Adapter or a
         * CursorProxy. Values are taken one getter call at a time, so a CursorProxy source must
         * stay on one row for the whole call. From a CursorProxy, the nine values that have no
         * column come out null. The copy is shallow: arrays and objects returned by the source are
         * stored in the new Adapter as they are.
         */
        public static Adapter copy(Card card) {
            return new Builder()
                    .urn(card.urn())
                    .type(card.type())
                    .chartType(card.chartType())
                    .title(card.title())
                    .description(card.description())
                    .userOwnerIds(card.userOwnerIds())
                    .groupOwnerIds(card.groupOwnerIds())
                    .isCurrentUserOwner(card.isCurrentUserOwner())
                    .viewCount(card.viewCount())
                    .commentCount(card.commentCount())
                    .alertCount(card.alertCount())
                    .problemCount(card.problemCount())
                    .hasAccess(card.hasAccess())
                    .size(card.size())
                    .htmlPath(card.htmlPath())
                    .error(card.error())
                    .query(card.query())
                    .dataQueryJson(card.dataQueryJson())
                    .previewUrl(card.previewUrl())
                    .badgeType(card.badgeType())
                    .base64ImageMimeType(card.base64ImageMimeType())
                    .allowTableDrill(card.allowTableDrill())
                    .loaded(card.loaded())
                    .loadedLarge(card.loadedLarge())
                    .loadedLargePreview(card.loadedLargePreview())
                    .loadedSmall(card.loadedSmall())
                    .id(card.id())
                    .badgeUpdated(card.badgeUpdated())
                    .dataUpdated(card.dataUpdated())
                    .creatorId(card.creatorId())
                    .delegatorId(card.delegatorId())
                    .active(card.active())
                    .locked(card.locked())
                    .drillPathURNsArray(card.drillPathURNsArray())
                    .viewsTotal(card.viewsTotal())
                    .viewsUserCount(card.viewsUserCount())
                    .accessUserCount(card.accessUserCount())
                    .favoriteUserCount(card.favoriteUserCount())
                    .trendingReasonType(card.trendingReasonType())
                    .trendingReasonCount(card.trendingReasonCount())
                    .dateRangeJson(card.dateRangeJson())
                    .dateGrainJson(card.dateGrainJson())
                    .dateRangeMinMaxJson(card.dateRangeMinMaxJson())
                    .domoAppId(card.domoAppId())
                    .domoAppUrl(card.domoAppUrl())
                    .lastUpdatedLocally(card.lastUpdatedLocally())
                    .isPdpEnabled(card.isPdpEnabled())
                    .errorJson(card.errorJson())
                    .datasourceIsSampleData(card.datasourceIsSampleData())
                    .datasourceIsFederated(card.datasourceIsFederated())
                    .cardInfo(card.cardInfo())
                    .mimeType(card.mimeType())
                    .notebookJson(card.notebookJson())
                    .notebookSummaryJson(card.notebookSummaryJson())
                    .dynamicTitle(card.dynamicTitle())
                    .dynamicDescription(card.dynamicDescription())
                    .dml(card.dml())
                    .implicitFilters(card.implicitFilters())
                    .datasourcesJson(card.datasourcesJson())
                    .shareRecordJson(card.shareRecordJson())
                    .metadataJson(card.metadataJson())
                    .pollJson(card.pollJson())
                    .slicers(card.slicers())
                    .pages(card.pages())
                    .owners(card.owners())
                    .exclusions(card.exclusions())
                    .certifiedState(card.certifiedState())
                    .certificationRequestId(card.certificationRequestId())
                    .certificationLastUpdated(card.certificationLastUpdated())
                    .certificationUserId(card.certificationUserId())
                    .certificationProcessName(card.certificationProcessName())
                    .certificationProcessType(card.certificationProcessType())
                    .certificationAdminCertified(card.certificationAdminCertified())
                    .certification(card.certification())
                    .build();
        }

        /**
         * Builds the values for an insert or update, writing at most one key per stored column. A
         * null field is left out rather than written as NULL, so an update with this result keeps
         * the stored value of every unknown field; this path can never set a column back to NULL.
         * Example: an Adapter with only id and title set yields ContentValues with exactly the
         * keys id and title. The JSON-only fields are never written.
         */
        @Override
        public final ContentValues getContentValues() {
            // A new ContentValuesBuilder for each call, so every call returns its own
            // ContentValues, which the caller may change freely.
            final ContentValuesBuilder builder = CardRecord.contentValuesBuilder();

            if (urn != null) {
                builder.urn(urn);
            }

            if (type != null) {
                builder.type(type);
            }

            if (chartType != null) {
                builder.chartType(chartType);
            }

            if (title != null) {
                builder.title(title);
            }

            if (description != null) {
                builder.description(description);
            }

            if (userOwnerIds != null) {
                builder.userOwnerIds(userOwnerIds);
            }

            if (groupOwnerIds != null) {
                builder.groupOwnerIds(groupOwnerIds);
            }

            // The Boolean goes through ContentValues.put(String, Boolean), which stores it as 1 or
            // 0. CursorProxy turns that back into true or false with getShort(...) != 0.
            if (isCurrentUserOwner != null) {
                builder.isCurrentUserOwner(isCurrentUserOwner);
            }

            if (viewCount != null) {
                builder.viewCount(viewCount);
            }

            if (commentCount != null) {
                builder.commentCount(commentCount);
            }

            if (alertCount != null) {
                builder.alertCount(alertCount);
            }

            if (problemCount != null) {
                builder.problemCount(problemCount);
            }

            if (hasAccess != null) {
                builder.hasAccess(hasAccess);
            }

            if (size != null) {
                builder.size(size);
            }

            if (htmlPath != null) {
                builder.htmlPath(htmlPath);
            }

            if (error != null) {
                builder.error(error);
            }

            if (query != null) {
                builder.query(query);
            }

            if (dataQueryJson != null) {
                builder.dataQueryJson(dataQueryJson);
            }

            if (previewUrl != null) {
                builder.previewUrl(previewUrl);
            }

            if (badgeType != null) {
                builder.badgeType(badgeType);
            }

            if (base64ImageMimeType != null) {
                builder.base64ImageMimeType(base64ImageMimeType);
            }

            if (allowTableDrill != null) {
                builder.allowTableDrill(allowTableDrill);
            }

            if (loaded != null) {
                builder.loaded(loaded);
            }

            if (loadedLarge != null) {
                builder.loadedLarge(loadedLarge);
            }

            if (loadedLargePreview != null) {
                builder.loadedLargePreview(loadedLargePreview);
            }

            if (loadedSmall != null) {
                builder.loadedSmall(loadedSmall);
            }

            // Like every other key, id is written only when non-null; an Adapter without an id
            // gives values with no id key at all.
            if (id != null) {
                builder.id(id);
            }

            if (badgeUpdated != null) {
                builder.badgeUpdated(badgeUpdated);
            }

            if (dataUpdated != null) {
                builder.dataUpdated(dataUpdated);
            }

            if (creatorId != null) {
                builder.creatorId(creatorId);
            }

            if (delegatorId != null) {
                builder.delegatorId(delegatorId);
            }

            if (active != null) {
                builder.active(active);
            }

            if (locked != null) {
                builder.locked(locked);
            }

            if (drillPathURNsArray != null) {
                builder.drillPathURNsArray(drillPathURNsArray);
            }

            if (viewsTotal != null) {
                builder.viewsTotal(viewsTotal);
            }

            if (viewsUserCount != null) {
                builder.viewsUserCount(viewsUserCount);
            }

            if (accessUserCount != null) {
                builder.accessUserCount(accessUserCount);
            }

            if (favoriteUserCount != null) {
                builder.favoriteUserCount(favoriteUserCount);
            }

            if (trendingReasonType != null) {
                builder.trendingReasonType(trendingReasonType);
            }

            if (trendingReasonCount != null) {
                builder.trendingReasonCount(trendingReasonCount);
            }

            if (dateRangeJson != null) {
                builder.dateRangeJson(dateRangeJson);
            }

            if (dateGrainJson != null) {
                builder.dateGrainJson(dateGrainJson);
            }

            if (dateRangeMinMaxJson != null) {
                builder.dateRangeMinMaxJson(dateRangeMinMaxJson);
            }

            if (domoAppId != null) {
                builder.domoAppId(domoAppId);
            }

            if (domoAppUrl != null) {
                builder.domoAppUrl(domoAppUrl);
            }

            // Written only if already set; nothing in this method stamps it, so a caller that
            // wants it stored must set it first.
            if (lastUpdatedLocally != null) {
                builder.lastUpdatedLocally(lastUpdatedLocally);
            }

            if (isPdpEnabled != null) {
                builder.isPdpEnabled(isPdpEnabled);
            }

            if (errorJson != null) {
                builder.errorJson(errorJson);
            }

            if (datasourceIsSampleData != null) {
                builder.datasourceIsSampleData(datasourceIsSampleData);
            }

            if (datasourceIsFederated != null) {
                builder.datasourceIsFederated(datasourceIsFederated);
            }

            if (cardInfo != null) {
                builder.cardInfo(cardInfo);
            }

            if (mimeType != null) {
                builder.mimeType(mimeType);
            }

            if (notebookJson != null) {
                builder.notebookJson(notebookJson);
            }

            if (notebookSummaryJson != null) {
                builder.notebookSummaryJson(notebookSummaryJson);
            }

            if (dynamicTitle != null) {
                builder.dynamicTitle(dynamicTitle);
            }

            if (dynamicDescription != null) {
                builder.dynamicDescription(dynamicDescription);
            }

            if (dml != null) {
                builder.dml(dml);
            }

            if (implicitFilters != null) {
                builder.implicitFilters(implicitFilters);
            }

            // The certification columns are the last keys written. The certification object field
            // has no key and is dropped here.
            if (certifiedState != null) {
                builder.certifiedState(certifiedState);
            }

            if (certificationRequestId != null) {
                builder.certificationRequestId(certificationRequestId);
            }

            if (certificationLastUpdated != null) {
                builder.certificationLastUpdated(certificationLastUpdated);
            }

            if (certificationUserId != null) {
                builder.certificationUserId(certificationUserId);
            }

            if (certificationProcessName != null) {
                builder.certificationProcessName(certificationProcessName);
            }

            if (certificationProcessType != null) {
                builder.certificationProcessType(certificationProcessType);
            }

            if (certificationAdminCertified != null) {
                builder.certificationAdminCertified(certificationAdminCertified);
            }

            // Returns the ContentValues held by the local builder. That builder is not kept, so
            // the caller holds the only reference.
            return builder.build();
        }

        /**
         * Overlays the given values on this Adapter. A key that is present replaces its field even
         * when the value is null; an absent key leaves the field unchanged. Each value must have
         * the boxed type that ContentValuesBuilder puts for that key, such as Boolean for flags
         * and Long for timestamps, or the cast throws ClassCastException. Keys not listed here are
         * ignored, and the JSON-only fields are never touched.
         */
        public final void addFromContentValues(ContentValues values) {
            // Uses containsKey instead of a null check on get, so an explicit null entry clears
            // the field while a missing entry keeps it. Example: values holding title=null and no
            // description key set title to null and leave description as it was.
            if (values.containsKey("urn")) {
                urn = (String) values.get("urn");
            }

            if (values.containsKey("type")) {
                type = (String) values.get("type");
            }

            if (values.containsKey("chartType")) {
                chartType = (String) values.get("chartType");
            }

            if (values.containsKey("title")) {
                title = (String) values.get("title");
            }

            if (values.containsKey("description")) {
                description = (String) values.get("description");
            }

            if (values.containsKey("userOwnerIds")) {
                userOwnerIds = (String) values.get("userOwnerIds");
            }

            if (values.containsKey("groupOwnerIds")) {
                groupOwnerIds = (String) values.get("groupOwnerIds");
            }

            // The (Boolean) cast matches what getContentValues puts for flags. A flag supplied as
            // an Integer 1, as a row's raw value might be, would throw here.
            if (values.containsKey("isCurrentUserOwner")) {
                isCurrentUserOwner = (Boolean) values.get("isCurrentUserOwner");
            }

            if (values.containsKey("viewCount")) {
                viewCount = (Integer) values.get("viewCount");
            }

            if (values.containsKey("commentCount")) {
                commentCount = (Integer) values.get("commentCount");
            }

            if (values.containsKey("alertCount")) {
                alertCount = (Integer) values.get("alertCount");
            }

            if (values.containsKey("problemCount")) {
                problemCount = (Integer) values.get("problemCount");
            }

            if (values.containsKey("hasAccess")) {
                hasAccess = (Boolean) values.get("hasAccess");
            }

            if (values.containsKey("size")) {
                size = (String) values.get("size");
            }

            if (values.containsKey("htmlPath")) {
                htmlPath = (String) values.get("htmlPath");
            }

            if (values.containsKey("error")) {
                error = (String) values.get("error");
            }

            if (values.containsKey("query")) {
                query = (String) values.get("query");
            }

            if (values.containsKey("dataQueryJson")) {
                dataQueryJson = (String) values.get("dataQueryJson");
            }

            if (values.containsKey("previewUrl")) {
                previewUrl = (String) values.get("previewUrl");
            }

            if (values.containsKey("badgeType")) {
                badgeType = (String) values.get("badgeType");
            }

            if (values.containsKey("base64ImageMimeType")) {
                base64ImageMimeType = (String) values.get("base64ImageMimeType");
            }

            if (values.containsKey("allowTableDrill")) {
                allowTableDrill = (Boolean) values.get("allowTableDrill");
            }

            if (values.containsKey("loaded")) {
                loaded = (Boolean) values.get("loaded");
            }

            if (values.containsKey("loadedLarge")) {
                loadedLarge = (Boolean) values.get("loadedLarge");
            }

            if (values.containsKey("loadedLargePreview")) {
                loadedLargePreview = (Boolean) values.get("loadedLargePreview");
            }

            if (values.containsKey("loadedSmall")) {
                loadedSmall = (Boolean) values.get("loadedSmall");
            }

            // An id key replaces this Adapter's id, so overlaying values taken from another row
            // also changes which card this object identifies.
            if (values.containsKey("id")) {
                id = (String) values.get("id");
            }

            // The Long cast fails for an Integer entry under this key, even when the number would
            // fit; the key must have been put through put(String, Long).
            if (values.containsKey("badgeUpdated")) {
                badgeUpdated = (Long) values.get("badgeUpdated");
            }

            if (values.containsKey("dataUpdated")) {
                dataUpdated = (Long) values.get("dataUpdated");
            }

            if (values.containsKey("creatorId")) {
                creatorId = (String) values.get("creatorId");
            }

            if (values.containsKey("delegatorId")) {
                delegatorId = (String) values.get("delegatorId");
            }

            if (values.containsKey("active")) {
                active = (Boolean) values.get("active");
            }

            if (values.containsKey("locked")) {
                locked = (Boolean) values.get("locked");
            }

            if (values.containsKey("drillPathURNsArray")) {
                drillPathURNsArray = (String) values.get("drillPathURNsArray");
            }

            if (values.containsKey("viewsTotal")) {
                viewsTotal = (Integer) values.get("viewsTotal");
            }

            if (values.containsKey("viewsUserCount")) {
                viewsUserCount = (Integer) values.get("viewsUserCount");
            }

            if (values.containsKey("accessUserCount")) {
                accessUserCount = (Integer) values.get("accessUserCount");
            }

            if (values.containsKey("favoriteUserCount")) {
                favoriteUserCount = (Integer) values.get("favoriteUserCount");
            }

            if (values.containsKey("trendingReasonType")) {
                trendingReasonType = (String) values.get("trendingReasonType");
            }

            if (values.containsKey("trendingReasonCount")) {
                trendingReasonCount = (Integer) values.get("trendingReasonCount");
            }

            if (values.containsKey("dateRangeJson")) {
                dateRangeJson = (String) values.get("dateRangeJson");
            }

            if (values.containsKey("dateGrainJson")) {
                dateGrainJson = (String) values.get("dateGrainJson");
            }

            if (values.containsKey("dateRangeMinMaxJson")) {
                dateRangeMinMaxJson = (String) values.get("dateRangeMinMaxJson");
            }

            if (values.containsKey("domoAppId")) {
                domoAppId = (String) values.get("domoAppId");
            }

            if (values.containsKey("domoAppUrl")) {
                domoAppUrl = (String) values.get("domoAppUrl");
            }

            if (values.containsKey("lastUpdatedLocally")) {
                lastUpdatedLocally = (Long) values.get("lastUpdatedLocally");
            }

            if (values.containsKey("isPdpEnabled")) {
                isPdpEnabled = (Boolean) values.get("isPdpEnabled");
            }

            if (values.containsKey("errorJson")) {
                errorJson = (String) values.get("errorJson");
            }

            if (values.containsKey("datasourceIsSampleData")) {
                datasourceIsSampleData = (Boolean) values.get("datasourceIsSampleData");
            }

            if (values.containsKey("datasourceIsFederated")) {
                datasourceIsFederated = (Boolean) values.get("datasourceIsFederated");
            }

            if (values.containsKey("cardInfo")) {
                cardInfo = (String) values.get("cardInfo");
            }

            if (values.containsKey("mimeType")) {
                mimeType = (String) values.get("mimeType");
            }

            if (values.containsKey("notebookJson")) {
                notebookJson = (String) values.get("notebookJson");
            }

            if (values.containsKey("notebookSummaryJson")) {
                notebookSummaryJson = (String) values.get("notebookSummaryJson");
            }

            if (values.containsKey("dynamicTitle")) {
                dynamicTitle = (String) values.get("dynamicTitle");
            }

            if (values.containsKey("dynamicDescription")) {
                dynamicDescription = (String) values.get("dynamicDescription");
            }

            if (values.containsKey("dml")) {
                dml = (String) values.get("dml");
            }

            if (values.containsKey("implicitFilters")) {
                implicitFilters = (String) values.get("implicitFilters");
            }

            if (values.containsKey("certifiedState")) {
                certifiedState = (String) values.get("certifiedState");
            }

            if (values.containsKey("certificationRequestId")) {
                certificationRequestId = (String) values.get("certificationRequestId");
            }

            if (values.containsKey("certificationLastUpdated")) {
                certificationLastUpdated = (Long) values.get("certificationLastUpdated");
            }

            if (values.containsKey("certificationUserId")) {
                certificationUserId = (String) values.get("certificationUserId");
            }

            if (values.containsKey("certificationProcessName")) {
                certificationProcessName = (String) values.get("certificationProcessName");
            }

            if (values.containsKey("certificationProcessType")) {
                certificationProcessType = (String) values.get("certificationProcessType");
            }

            if (values.containsKey("certificationAdminCertified")) {
                certificationAdminCertified = (Boolean) values.get("certificationAdminCertified");
            }
        }

        /**
         * Setters replace one field in place with no checks, and null is allowed. A null set here
         * is then skipped by getContentValues, so it never reaches the stored row through an
         * update.
         */
        public final void setId(String id) {
            this.id = id;
        }

        public final void setUrn(String urn) {
            this.urn = urn;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setChartType(String chartType) {
            this.chartType = chartType;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setUserOwnerIds(String userOwnerIds) {
            this.userOwnerIds = userOwnerIds;
        }

        public final void setGroupOwnerIds(String groupOwnerIds) {
            this.groupOwnerIds = groupOwnerIds;
        }

        public final void setIsCurrentUserOwner(Boolean isCurrentUserOwner) {
            this.isCurrentUserOwner = isCurrentUserOwner;
        }

        public final void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public final void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public final void setAlertCount(Integer alertCount) {
            this.alertCount = alertCount;
        }

        public final void setProblemCount(Integer problemCount) {
            this.problemCount = problemCount;
        }

        public final void setHasAccess(Boolean hasAccess) {
            this.hasAccess = hasAccess;
        }

        public final void setSize(String size) {
            this.size = size;
        }

        public final void setHtmlPath(String htmlPath) {
            this.htmlPath = htmlPath;
        }

        public final void setError(String error) {
            this.error = error;
        }

        public final void setQuery(String query) {
            this.query = query;
        }

        public final void setDataQueryJson(String dataQueryJson) {
            this.dataQueryJson = dataQueryJson;
        }

        public final void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public final void setBadgeType(String badgeType) {
            this.badgeType = badgeType;
        }

        public final void setBase64ImageMimeType(String base64ImageMimeType) {
            this.base64ImageMimeType = base64ImageMimeType;
        }

        public final void setAllowTableDrill(Boolean allowTableDrill) {
            this.allowTableDrill = allowTableDrill;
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

        public final void setBadgeUpdated(Long badgeUpdated) {
            this.badgeUpdated = badgeUpdated;
        }

        public final void setDataUpdated(Long dataUpdated) {
            this.dataUpdated = dataUpdated;
        }

        public final void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public final void setDelegatorId(String delegatorId) {
            this.delegatorId = delegatorId;
        }

        public final void setActive(Boolean active) {
            this.active = active;
        }

        public final void setLocked(Boolean locked) {
            this.locked = locked;
        }

        public final void setDrillPathURNsArray(String drillPathURNsArray) {
            this.drillPathURNsArray = drillPathURNsArray;
        }

        public final void setViewsTotal(Integer viewsTotal) {
            this.viewsTotal = viewsTotal;
        }

        public final void setViewsUserCount(Integer viewsUserCount) {
            this.viewsUserCount = viewsUserCount;
        }

        public final void setAccessUserCount(Integer accessUserCount) {
            this.accessUserCount = accessUserCount;
        }

        public final void setFavoriteUserCount(Integer favoriteUserCount) {
            this.favoriteUserCount = favoriteUserCount;
        }

        public final void setTrendingReasonType(String trendingReasonType) {
            this.trendingReasonType = trendingReasonType;
        }

        public final void setTrendingReasonCount(Integer trendingReasonCount) {
            this.trendingReasonCount = trendingReasonCount;
        }

        public final void setDateRangeJson(String dateRangeJson) {
            this.dateRangeJson = dateRangeJson;
        }

        public final void setDateGrainJson(String dateGrainJson) {
            this.dateGrainJson = dateGrainJson;
        }

        public final void setDateRangeMinMaxJson(String dateRangeMinMaxJson) {
            this.dateRangeMinMaxJson = dateRangeMinMaxJson;
        }

        public final void setDomoAppId(String domoAppId) {
            this.domoAppId = domoAppId;
        }

        public final void setDomoAppUrl(String domoAppUrl) {
            this.domoAppUrl = domoAppUrl;
        }

        public final void setLastUpdatedLocally(Long lastUpdatedLocally) {
            this.lastUpdatedLocally = lastUpdatedLocally;
        }

        public final void setIsPdpEnabled(Boolean isPdpEnabled) {
            this.isPdpEnabled = isPdpEnabled;
        }

        public final void setErrorJson(String errorJson) {
            this.errorJson = errorJson;
        }

        public final void setDatasourceIsSampleData(Boolean datasourceIsSampleData) {
            this.datasourceIsSampleData = datasourceIsSampleData;
        }

        public final void setDatasourceIsFederated(Boolean datasourceIsFederated) {
            this.datasourceIsFederated = datasourceIsFederated;
        }

        public final void setCardInfo(String cardInfo) {
            this.cardInfo = cardInfo;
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

        public final void setDynamicTitle(String dynamicTitle) {
            this.dynamicTitle = dynamicTitle;
        }

        public final void setDynamicDescription(String dynamicDescription) {
            this.dynamicDescription = dynamicDescription;
        }

        public final void setDml(String dml) {
            this.dml = dml;
        }

        public final void setImplicitFilters(String implicitFilters) {
            this.implicitFilters = implicitFilters;
        }

        public final void setDatasourcesJson(String datasourcesJson) {
            this.datasourcesJson = datasourcesJson;
        }

        public final void setShareRecordJson(String shareRecordJson) {
            this.shareRecordJson = shareRecordJson;
        }

        public final void setMetadataJson(String metadataJson) {
            this.metadataJson = metadataJson;
        }

        public final void setPollJson(String pollJson) {
            this.pollJson = pollJson;
        }

        /**
         * Stores the caller's array itself, so later edits to that array also change this Adapter.
         */
        public final void setSlicers(SlicerRecord.Adapter[] slicers) {
            this.slicers = slicers;
        }

        public final void setPages(PageTitle[] pages) {
            this.pages = pages;
        }

        public final void setOwners(Owner[] owners) {
            this.owners = owners;
        }

        public final void setExclusions(PageCardExclusion exclusions) {
            this.exclusions = exclusions;
        }

        public final void setCertifiedState(String certifiedState) {
            this.certifiedState = certifiedState;
        }

        public final void setCertificationRequestId(String certificationRequestId) {
            this.certificationRequestId = certificationRequestId;
        }

        public final void setCertificationLastUpdated(Long certificationLastUpdated) {
            this.certificationLastUpdated = certificationLastUpdated;
        }

        public final void setCertificationUserId(String certificationUserId) {
            this.certificationUserId = certificationUserId;
        }

        public final void setCertificationProcessName(String certificationProcessName) {
            this.certificationProcessName = certificationProcessName;
        }

        public final void setCertificationProcessType(String certificationProcessType) {
            this.certificationProcessType = certificationProcessType;
        }

        public final void setCertificationAdminCertified(Boolean certificationAdminCertified) {
            this.certificationAdminCertified = certificationAdminCertified;
        }

        /**
         * Kept only in memory; no key or column carries this object.
         */
        public final void setCertification(Certification certification) {
            this.certification = certification;
        }

        @Override
        @Nullable
        public final String getId() {
            return id;
        }

        @Override
        @Nullable
        public final String urn() {
            return urn;
        }

        @Override
        @Nullable
        public final String type() {
            return type;
        }

        @Override
        @Nullable
        public final String chartType() {
            return chartType;
        }

        @Override
        @Nullable
        public final String title() {
            return title;
        }

        @Override
        @Nullable
        public final String description() {
            return description;
        }

        @Override
        @Nullable
        public final String userOwnerIds() {
            return userOwnerIds;
        }

        @Override
        @Nullable
        public final String groupOwnerIds() {
            return groupOwnerIds;
        }

        /**
         * Getters return the field directly, and null means absent, not false. Callers should
         * compare with Boolean.TRUE or test for null, because unboxing a null Boolean throws
         * NullPointerException.
         */
        @Override
        @Nullable
        public final Boolean isCurrentUserOwner() {
            return isCurrentUserOwner;
        }

        /**
         * Unboxing a null count throws NullPointerException, so a caller that wants 0 for an
         * unknown count must test for null first.
         */
        @Override
        @Nullable
        public final Integer viewCount() {
            return viewCount;
        }

        @Override
        @Nullable
        public final Integer commentCount() {
            return commentCount;
        }

        @Override
        @Nullable
        public final Integer alertCount() {
            return alertCount;
        }

        @Override
        @Nullable
        public final Integer problemCount() {
            return problemCount;
        }

        @Override
        @Nullable
        public final Boolean hasAccess() {
            return hasAccess;
        }

        @Override
        @Nullable
        public final String size() {
            return size;
        }

        @Override
        @Nullable
        public final String htmlPath() {
            return htmlPath;
        }

        @Override
        @Nullable
        public final String error() {
            return error;
        }

        @Override
        @Nullable
        public final String query() {
            return query;
        }

        @Override
        @Nullable
        public final String dataQueryJson() {
            return dataQueryJson;
        }

        @Override
        @Nullable
        public final String previewUrl() {
            return previewUrl;
        }

        @Override
        @Nullable
        public final String badgeType() {
            return badgeType;
        }

        @Override
        @Nullable
        public final String base64ImageMimeType() {
            return base64ImageMimeType;
        }

        @Override
        @Nullable
        public final Boolean allowTableDrill() {
            return allowTableDrill;
        }

        @Override
        @Nullable
        public final Boolean loaded() {
            return loaded;
        }

        @Override
        @Nullable
        public final Boolean loadedLarge() {
            return loadedLarge;
        }

        @Override
        @Nullable
        public final Boolean loadedLargePreview() {
            return loadedLargePreview;
        }

        @Override
        @Nullable
        public final Boolean loadedSmall() {
            return loadedSmall;
        }

        @Override
        @Nullable
        public final String id() {
            return id;
        }

        @Override
        @Nullable
        public final Long badgeUpdated() {
            return badgeUpdated;
        }

        @Override
        @Nullable
        public final Long dataUpdated() {
            return dataUpdated;
        }

        @Override
        @Nullable
        public final String creatorId() {
            return creatorId;
        }

        @Override
        @Nullable
        public final String delegatorId() {
            return delegatorId;
        }

        @Override
        @Nullable
        public final Boolean active() {
            return active;
        }

        @Override
        @Nullable
        public final Boolean locked() {
            return locked;
        }

        @Override
        @Nullable
        public final String drillPathURNsArray() {
            return drillPathURNsArray;
        }

        @Override
        @Nullable
        public final Integer viewsTotal() {
            return viewsTotal;
        }

        @Override
        @Nullable
        public final Integer viewsUserCount() {
            return viewsUserCount;
        }

        @Override
        @Nullable
        public final Integer accessUserCount() {
            return accessUserCount;
        }

        @Override
        @Nullable
        public final Integer favoriteUserCount() {
            return favoriteUserCount;
        }

        @Override
        @Nullable
        public final String trendingReasonType() {
            return trendingReasonType;
        }

        @Override
        @Nullable
        public final Integer trendingReasonCount() {
            return trendingReasonCount;
        }

        @Override
        @Nullable
        public final String dateRangeJson() {
            return dateRangeJson;
        }

        @Override
        @Nullable
        public final String dateGrainJson() {
            return dateGrainJson;
        }

        @Override
        @Nullable
        public final String dateRangeMinMaxJson() {
            return dateRangeMinMaxJson;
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
        public final Long lastUpdatedLocally() {
            return lastUpdatedLocally;
        }

        @Override
        @Nullable
        public final Boolean isPdpEnabled() {
            return isPdpEnabled;
        }

        @Override
        @Nullable
        public final String errorJson() {
            return errorJson;
        }

        @Override
        @Nullable
        public final Boolean datasourceIsSampleData() {
            return datasourceIsSampleData;
        }

        @Override
        @Nullable
        public final Boolean datasourceIsFederated() {
            return datasourceIsFederated;
        }

        @Override
        @Nullable
        public final String cardInfo() {
            return cardInfo;
        }

        @Override
        @Nullable
        public final String mimeType() {
            return mimeType;
        }

        @Override
        @Nullable
        public final String notebookJson() {
            return notebookJson;
        }

        @Override
        @Nullable
        public final String notebookSummaryJson() {
            return notebookSummaryJson;
        }

        @Override
        @Nullable
        public final String dynamicTitle() {
            return dynamicTitle;
        }

        @Override
        @Nullable
        public final String dynamicDescription() {
            return dynamicDescription;
        }

        @Override
        @Nullable
        public final String dml() {
            return dml;
        }

        @Override
        @Nullable
        public final String implicitFilters() {
            return implicitFilters;
        }

        @Override
        @Nullable
        public final String datasourcesJson() {
            return datasourcesJson;
        }

        @Override
        @Nullable
        public final String shareRecordJson() {
            return shareRecordJson;
        }

        @Override
        @Nullable
        public final String metadataJson() {
            return metadataJson;
        }

        @Override
        @Nullable
        public final String pollJson() {
            return pollJson;
        }

        /**
         * Returns the internal array itself, not a copy, so writes into the returned array change
         * this Adapter.
         */
        @Override
        @Nullable
        public final SlicerRecord.Adapter[] slicers() {
            return slicers;
        }

        @Override
        @Nullable
        public final PageTitle[] pages() {
            return pages;
        }

        @Override
        @Nullable
        public final Owner[] owners() {
            return owners;
        }

        @Override
        @Nullable
        public final PageCardExclusion exclusions() {
            return exclusions;
        }

        @Override
        @Nullable
        public final String certifiedState() {
            return certifiedState;
        }

        @Override
        @Nullable
        public final String certificationRequestId() {
            return certificationRequestId;
        }

        @Override
        @Nullable
        public final Long certificationLastUpdated() {
            return certificationLastUpdated;
        }

        @Override
        @Nullable
        public final String certificationUserId() {
            return certificationUserId;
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
        public final Boolean certificationAdminCertified() {
            return certificationAdminCertified;
        }

        /**
         * Set only through Gson, the Builder, copy or setCertification; never filled from a cursor
         * row.
         */
        @Override
        @Nullable
        public final Certification certification() {
            return certification;
        }

        /**
         * Collects values one at a time and passes them positionally to the private Adapter
         * constructor in build. There is no validation and no required value: an untouched Builder
         * builds an Adapter with every value null. A Builder can be reused, because build reads
         * the current values each time. Adapters built before a later setter call keep their
         * earlier values, but any array set on the Builder is shared by every Adapter it builds.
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

            public Builder() {
            }

            /**
             * Builds a {@link Adapter}.
             *
             * @return The new {@link Adapter}.
             */
            @NonNull
            public final Adapter build() {
                // Positional call whose order must match the private constructor parameter by
                // parameter. Most neighbouring parameters are Strings, so a swapped pair compiles
                // and quietly stores values under the wrong field.
                return new Adapter(
                        urn,
                        type,
                        chartType,
                        title,
                        description,
                        userOwnerIds,
                        groupOwnerIds,
                        isCurrentUserOwner,
                        viewCount,
                        commentCount,
                        alertCount,
                        problemCount,
                        hasAccess,
                        size,
                        htmlPath,
                        error,
                        query,
                        dataQueryJson,
                        previewUrl,
                        badgeType,
                        base64ImageMimeType,
                        allowTableDrill,
                        loaded,
                        loadedLarge,
                        loadedLargePreview,
                        loadedSmall,
                        id,
                        badgeUpdated,
                        dataUpdated,
                        creatorId,
                        delegatorId,
                        active,
                        locked,
                        drillPathURNsArray,
                        viewsTotal,
                        viewsUserCount,
                        accessUserCount,
                        favoriteUserCount,
                        trendingReasonType,
                        trendingReasonCount,
                        dateRangeJson,
                        dateGrainJson,
                        dateRangeMinMaxJson,
                        domoAppId,
                        domoAppUrl,
                        lastUpdatedLocally,
                        isPdpEnabled,
                        errorJson,
                        datasourceIsSampleData,
                        datasourceIsFederated,
                        cardInfo,
                        mimeType,
                        notebookJson,
                        notebookSummaryJson,
                        dynamicTitle,
                        dynamicDescription,
                        dml,
                        implicitFilters,
                        datasourcesJson,
                        shareRecordJson,
                        metadataJson,
                        pollJson,
                        slicers,
                        pages,
                        owners,
                        exclusions,
                        certifiedState,
                        certificationRequestId,
                        certificationLastUpdated,
                        certificationUserId,
                        certificationProcessName,
                        certificationProcessType,
                        certificationAdminCertified,
                        certification
                );
            }

            /**
             * Each setter returns this so calls can chain, as copy does. A later call for the same
             * value overwrites an earlier one.
             */
            @NonNull
            public final Builder urn(String urn) {
                this.urn = urn;
                return this;
            }

            @NonNull
            public final Builder type(String type) {
                this.type = type;
                return this;
            }

            @NonNull
            public final Builder chartType(String chartType) {
                this.chartType = chartType;
                return this;
            }

            @NonNull
            public final Builder title(String title) {
                this.title = title;
                return this;
            }

            @NonNull
            public final Builder description(String description) {
                this.description = description;
                return this;
            }

            @NonNull
            public final Builder userOwnerIds(String userOwnerIds) {
                this.userOwnerIds = userOwnerIds;
                return this;
            }

            @NonNull
            public final Builder groupOwnerIds(String groupOwnerIds) {
                this.groupOwnerIds = groupOwnerIds;
                return this;
            }

            @NonNull
            public final Builder isCurrentUserOwner(Boolean isCurrentUserOwner) {
                this.isCurrentUserOwner = isCurrentUserOwner;
                return this;
            }

            @NonNull
            public final Builder viewCount(Integer viewCount) {
                this.viewCount = viewCount;
                return this;
            }

            @NonNull
            public final Builder commentCount(Integer commentCount) {
                this.commentCount = commentCount;
                return this;
            }

            @NonNull
            public final Builder alertCount(Integer alertCount) {
                this.alertCount = alertCount;
                return this;
            }

            @NonNull
            public final Builder problemCount(Integer problemCount) {
                this.problemCount = problemCount;
                return this;
            }

            @NonNull
            public final Builder hasAccess(Boolean hasAccess) {
                this.hasAccess = hasAccess;
                return this;
            }

            @NonNull
            public final Builder size(String size) {
                this.size = size;
                return this;
            }

            @NonNull
            public final Builder htmlPath(String htmlPath) {
                this.htmlPath = htmlPath;
                return this;
            }

            @NonNull
            public final Builder error(String error) {
                this.error = error;
                return this;
            }

            @NonNull
            public final Builder query(String query) {
                this.query = query;
                return this;
            }

            @NonNull
            public final Builder dataQueryJson(String dataQueryJson) {
                this.dataQueryJson = dataQueryJson;
                return this;
            }

            @NonNull
            public final Builder previewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
                return this;
            }

            @NonNull
            public final Builder badgeType(String badgeType) {
                this.badgeType = badgeType;
                return this;
            }

            @NonNull
            public final Builder base64ImageMimeType(String base64ImageMimeType) {
                this.base64ImageMimeType = base64ImageMimeType;
                return this;
            }

            @NonNull
            public final Builder allowTableDrill(Boolean allowTableDrill) {
                this.allowTableDrill = allowTableDrill;
                return this;
            }

            @NonNull
            public final Builder loaded(Boolean loaded) {
                this.loaded = loaded;
                return this;
            }

            @NonNull
            public final Builder loadedLarge(Boolean loadedLarge) {
                this.loadedLarge = loadedLarge;
                return this;
            }

            @NonNull
            public final Builder loadedLargePreview(Boolean loadedLargePreview) {
                this.loadedLargePreview = loadedLargePreview;
                return this;
            }

            @NonNull
            public final Builder loadedSmall(Boolean loadedSmall) {
                this.loadedSmall = loadedSmall;
                return this;
            }

            @NonNull
            public final Builder id(String id) {
                this.id = id;
                return this;
            }

            @NonNull
            public final Builder badgeUpdated(Long badgeUpdated) {
                this.badgeUpdated = badgeUpdated;
                return this;
            }

            @NonNull
            public final Builder dataUpdated(Long dataUpdated) {
                this.dataUpdated = dataUpdated;
                return this;
            }

            @NonNull
            public final Builder creatorId(String creatorId) {
                this.creatorId = creatorId;
                return this;
            }

            @NonNull
            public final Builder delegatorId(String delegatorId) {
                this.delegatorId = delegatorId;
                return this;
            }

            @NonNull
            public final Builder active(Boolean active) {
                this.active = active;
                return this;
            }

            @NonNull
            public final Builder locked(Boolean locked) {
                this.locked = locked;
                return this;
            }

            @NonNull
            public final Builder drillPathURNsArray(String drillPathURNsArray) {
                this.drillPathURNsArray = drillPathURNsArray;
                return this;
            }

            @NonNull
            public final Builder viewsTotal(Integer viewsTotal) {
                this.viewsTotal = viewsTotal;
                return this;
            }

            @NonNull
            public final Builder viewsUserCount(Integer viewsUserCount) {
                this.viewsUserCount = viewsUserCount;
                return this;
            }

            @NonNull
            public final Builder accessUserCount(Integer accessUserCount) {
                this.accessUserCount = accessUserCount;
                return this;
            }

            @NonNull
            public final Builder favoriteUserCount(Integer favoriteUserCount) {
                this.favoriteUserCount = favoriteUserCount;
                return this;
            }

            @NonNull
            public final Builder trendingReasonType(String trendingReasonType) {
                this.trendingReasonType = trendingReasonType;
                return this;
            }

            @NonNull
            public final Builder trendingReasonCount(Integer trendingReasonCount) {
                this.trendingReasonCount = trendingReasonCount;
                return this;
            }

            @NonNull
            public final Builder dateRangeJson(String dateRangeJson) {
                this.dateRangeJson = dateRangeJson;
                return this;
            }

            @NonNull
            public final Builder dateGrainJson(String dateGrainJson) {
                this.dateGrainJson = dateGrainJson;
                return this;
            }

            @NonNull
            public final Builder dateRangeMinMaxJson(String dateRangeMinMaxJson) {
                this.dateRangeMinMaxJson = dateRangeMinMaxJson;
                return this;
            }

            @NonNull
            public final Builder domoAppId(String domoAppId) {
                this.domoAppId = domoAppId;
                return this;
            }

            @NonNull
            public final Builder domoAppUrl(String domoAppUrl) {
                this.domoAppUrl = domoAppUrl;
                return this;
            }

            @NonNull
            public final Builder lastUpdatedLocally(Long lastUpdatedLocally) {
                this.lastUpdatedLocally = lastUpdatedLocally;
                return this;
            }

            @NonNull
            public final Builder isPdpEnabled(Boolean isPdpEnabled) {
                this.isPdpEnabled = isPdpEnabled;
                return this;
            }

            @NonNull
            public final Builder errorJson(String errorJson) {
                this.errorJson = errorJson;
                return this;
            }

            @NonNull
            public final Builder datasourceIsSampleData(Boolean datasourceIsSampleData) {
                this.datasourceIsSampleData = datasourceIsSampleData;
                return this;
            }

            @NonNull
            public final Builder datasourceIsFederated(Boolean datasourceIsFederated) {
                this.datasourceIsFederated = datasourceIsFederated;
                return this;
            }

            @NonNull
            public final Builder cardInfo(String cardInfo) {
                this.cardInfo = cardInfo;
                return this;
            }

            @NonNull
            public final Builder mimeType(String mimeType) {
                this.mimeType = mimeType;
                return this;
            }

            @NonNull
            public final Builder notebookJson(String notebookJson) {
                this.notebookJson = notebookJson;
                return this;
            }

            @NonNull
            public final Builder notebookSummaryJson(String notebookSummaryJson) {
                this.notebookSummaryJson = notebookSummaryJson;
                return this;
            }

            @NonNull
            public final Builder dynamicTitle(String dynamicTitle) {
                this.dynamicTitle = dynamicTitle;
                return this;
            }

            @NonNull
            public final Builder dynamicDescription(String dynamicDescription) {
                this.dynamicDescription = dynamicDescription;
                return this;
            }

            @NonNull
            public final Builder dml(String dml) {
                this.dml = dml;
                return this;
            }

            @NonNull
            public final Builder implicitFilters(String implicitFilters) {
                this.implicitFilters = implicitFilters;
                return this;
            }

            @NonNull
            public final Builder datasourcesJson(String datasourcesJson) {
                this.datasourcesJson = datasourcesJson;
                return this;
            }

            @NonNull
            public final Builder shareRecordJson(String shareRecordJson) {
                this.shareRecordJson = shareRecordJson;
                return this;
            }

            @NonNull
            public final Builder metadataJson(String metadataJson) {
                this.metadataJson = metadataJson;
                return this;
            }

            @NonNull
            public final Builder pollJson(String pollJson) {
                this.pollJson = pollJson;
                return this;
            }

            /**
             * Stores the array reference as given; no defensive copy is made on the way into the
             * Adapter.
             */
            @NonNull
            public final Builder slicers(SlicerRecord.Adapter[] slicers) {
                this.slicers = slicers;
                return this;
            }

            @NonNull
            public final Builder pages(PageTitle[] pages) {
                this.pages = pages;
                return this;
            }

            @NonNull
            public final Builder owners(Owner[] owners) {
                this.owners = owners;
                return this;
            }

            @NonNull
            public final Builder exclusions(PageCardExclusion exclusions) {
                this.exclusions = exclusions;
                return this;
            }

            @NonNull
            public final Builder certifiedState(String certifiedState) {
                this.certifiedState = certifiedState;
                return this;
            }

            @NonNull
            public final Builder certificationRequestId(String certificationRequestId) {
                this.certificationRequestId = certificationRequestId;
                return this;
            }

            @NonNull
            public final Builder certificationLastUpdated(Long certificationLastUpdated) {
                this.certificationLastUpdated = certificationLastUpdated;
                return this;
            }

            @NonNull
            public final Builder certificationUserId(String certificationUserId) {
                this.certificationUserId = certificationUserId;
                return this;
            }

            @NonNull
            public final Builder certificationProcessName(String certificationProcessName) {
                this.certificationProcessName = certificationProcessName;
                return this;
            }

            @NonNull
            public final Builder certificationProcessType(String certificationProcessType) {
                this.certificationProcessType = certificationProcessType;
                return this;
            }

            @NonNull
            public final Builder certificationAdminCertified(Boolean certificationAdminCertified) {
                this.certificationAdminCertified = certificationAdminCertified;
                return this;
            }

            @NonNull
            public final Builder certification(Certification certification) {
                this.certification = certification;
                return this;
            }
        }
    }

    /**
     * Columns requested when reading a card row, in Adapter field order, without the nine fields
     * that have no column. CursorProxy looks columns up by name, not by position, so this order
     * does not affect what it reads. A column left out of a query simply reads as null through the
     * proxy.
     */
    private static final String[] PROJECTION = new String[] {
        "urn",
        "type",
        "chartType",
        "title",
        "description",
        "userOwnerIds",
        "groupOwnerIds",
        "isCurrentUserOwner",
        "viewCount",
        "commentCount",
        "alertCount",
        "problemCount",
        "hasAccess",
        "size",
        "htmlPath",
        "error",
        "query",
        "dataQueryJson",
        "previewUrl",
        "badgeType",
        "base64ImageMimeType",
        "allowTableDrill",
        "loaded",
        "loadedLarge",
        "loadedLargePreview",
        "loadedSmall",
        "id",
        "badgeUpdated",
        "dataUpdated",
        "creatorId",
        "delegatorId",
        "active",
        "locked",
        "drillPathURNsArray",
        "viewsTotal",
        "viewsUserCount",
        "accessUserCount",
        "favoriteUserCount",
        "trendingReasonType",
        "trendingReasonCount",
        "dateRangeJson",
        "dateGrainJson",
        "dateRangeMinMaxJson",
        "domoAppId",
        "domoAppUrl",
        "lastUpdatedLocally",
        "isPdpEnabled",
        "errorJson",
        "datasourceIsSampleData",
        "datasourceIsFederated",
        "cardInfo",
        "mimeType",
        "notebookJson",
        "notebookSummaryJson",
        "dynamicTitle",
        "dynamicDescription",
        "dml",
        "implicitFilters",
        "certifiedState",
        "certificationRequestId",
        "certificationLastUpdated",
        "certificationUserId",
        "certificationProcessName",
        "certificationProcessType",
        "certificationAdminCertified"
    };

    /**
     * Returns a fresh copy on each call, so a caller that edits the returned array, for example to
     * add a column, cannot change PROJECTION for other callers.
     */
    public static String[] projection() {
        return Arrays.copyOf(PROJECTION, PROJECTION.length);
    }

    /**
     * Static accessors for single column names, each returning the same string used as JSON name,
     * ContentValues key and PROJECTION entry, so callers can name one column without repeating the
     * literal.
     */
    public static final class Projections {

        public static String urn() {
            return "urn";
        }

        public static String type() {
            return "type";
        }

        public static String chartType() {
            return "chartType";
        }

        public static String title() {
            return "title";
        }

        public static String description() {
            return "description";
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

        public static String viewCount() {
            return "viewCount";
        }

        public static String commentCount() {
            return "commentCount";
        }

        public static String alertCount() {
            return "alertCount";
        }

        public static String problemCount() {
            return "problemCount";
        }

        public static String hasAccess() {
            return "hasAccess";
        }

        public static String size() {
            return "size";
        }

        public static String htmlPath() {
            return "htmlPath";
        }

        public static String error() {
            return "error";
        }

        public static String query() {
            return "query";
        }

        public static String dataQueryJson() {
            return "dataQueryJson";
        }

        public static String previewUrl() {
            return "previewUrl";
        }

        public static String badgeType() {
            return "badgeType";
        }

        public static String base64ImageMimeType() {
            return "base64ImageMimeType";
        }

        public static String allowTableDrill() {
            return "allowTableDrill";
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

        public static String id() {
            return "id";
        }

        public static String badgeUpdated() {
            return "badgeUpdated";
        }

        public static String dataUpdated() {
            return "dataUpdated";
        }

        public static String creatorId() {
            return "creatorId";
        }

        public static String delegatorId() {
            return "delegatorId";
        }

        public static String active() {
            return "active";
        }

        public static String locked() {
            return "locked";
        }

        public static String drillPathURNsArray() {
            return "drillPathURNsArray";
        }

        public static String viewsTotal() {
            return "viewsTotal";
        }

        public static String viewsUserCount() {
            return "viewsUserCount";
        }

        public static String accessUserCount() {
            return "accessUserCount";
        }

        public static String favoriteUserCount() {
            return "favoriteUserCount";
        }

        public static String trendingReasonType() {
            return "trendingReasonType";
        }

        public static String trendingReasonCount() {
            return "trendingReasonCount";
        }

        public static String dateRangeJson() {
            return "dateRangeJson";
        }

        public static String dateGrainJson() {
            return "dateGrainJson";
        }

        public static String dateRangeMinMaxJson() {
            return "dateRangeMinMaxJson";
        }

        public static String domoAppId() {
            return "domoAppId";
        }

        public static String domoAppUrl() {
            return "domoAppUrl";
        }

        public static String lastUpdatedLocally() {
            return "lastUpdatedLocally";
        }

        public static String isPdpEnabled() {
            return "isPdpEnabled";
        }

        public static String errorJson() {
            return "errorJson";
        }

        public static String datasourceIsSampleData() {
            return "datasourceIsSampleData";
        }

        public static String datasourceIsFederated() {
            return "datasourceIsFederated";
        }

        public static String cardInfo() {
            return "cardInfo";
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

        public static String dynamicTitle() {
            return "dynamicTitle";
        }

        public static String dynamicDescription() {
            return "dynamicDescription";
        }

        public static String dml() {
            return "dml";
        }

        public static String implicitFilters() {
            return "implicitFilters";
        }

        /**
         * Only the flat certification columns have names here. There is none for the certification
         * object or for the other in-memory fields.
         */
        public static String certifiedState() {
            return "certifiedState";
        }

        public static String certificationRequestId() {
            return "certificationRequestId";
        }

        public static String certificationLastUpdated() {
            return "certificationLastUpdated";
        }

        public static String certificationUserId() {
            return "certificationUserId";
        }

        public static String certificationProcessName() {
            return "certificationProcessName";
        }

        public static String certificationProcessType() {
            return "certificationProcessType";
        }

        public static String certificationAdminCertified() {
            return "certificationAdminCertified";
        }
    }

    /**
     * Thin chainable wrapper over one ContentValues. Each method puts its key even when the value
     * is null, so, unlike getContentValues, a direct caller can write an explicit NULL, and
     * addFromContentValues would then set that field to null. The private constructor means
     * instances come only from CardRecord.contentValuesBuilder().
     */
    public static final class ContentValuesBuilder {
        /**
         * One map per builder: every method writes into it, and build hands out this same object.
         */
        private final ContentValues contentValues = new ContentValues();

        private ContentValuesBuilder() {
        }

        /**
         * Returns the live map, not a copy, so builder calls made after build still change the
         * returned ContentValues.
         */
        public final ContentValues build() {
            return contentValues;
        }

        /**
         * A second call with the same key replaces the first value, as ContentValues.put does.
         */
        public final ContentValuesBuilder urn(String value) {
            contentValues.put("urn", value);
            return this;
        }

        public final ContentValuesBuilder type(String value) {
            contentValues.put("type", value);
            return this;
        }

        public final ContentValuesBuilder tabId(String value) {
            contentValues.put("tabId", value);
            return this;
        }

        public final ContentValuesBuilder chartType(String value) {
            contentValues.put("chartType", value);
            return this;
        }

        public final ContentValuesBuilder title(String value) {
            contentValues.put("title", value);
            return this;
        }

        public final ContentValuesBuilder description(String value) {
            contentValues.put("description", value);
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
         * put(String, Boolean) keeps the Boolean type, which is the type addFromContentValues
         * casts to when these values come back to an Adapter.
         */
        public final ContentValuesBuilder isCurrentUserOwner(Boolean value) {
            contentValues.put("isCurrentUserOwner", value);
            return this;
        }

        public final ContentValuesBuilder viewCount(Integer value) {
            contentValues.put("viewCount", value);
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

        public final ContentValuesBuilder problemCount(Integer value) {
            contentValues.put("problemCount", value);
            return this;
        }

        public final ContentValuesBuilder hasAccess(Boolean value) {
            contentValues.put("hasAccess", value);
            return this;
        }

        public final ContentValuesBuilder size(String value) {
            contentValues.put("size", value);
            return this;
        }

        public final ContentValuesBuilder htmlPath(String value) {
            contentValues.put("htmlPath", value);
            return this;
        }

        public final ContentValuesBuilder error(String value) {
            contentValues.put("error", value);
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

        public final ContentValuesBuilder previewUrl(String value) {
            contentValues.put("previewUrl", value);
            return this;
        }

        public final ContentValuesBuilder badgeType(String value) {
            contentValues.put("badgeType", value);
            return this;
        }

        public final ContentValuesBuilder base64ImageMimeType(String value) {
            contentValues.put("base64ImageMimeType", value);
            return this;
        }

        public final ContentValuesBuilder allowTableDrill(Boolean value) {
            contentValues.put("allowTableDrill", value);
            return this;
        }

        public final ContentValuesBuilder loaded(Boolean value) {
            contentValues.put("loaded", value);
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

        public final ContentValuesBuilder loadedSmall(Boolean value) {
            contentValues.put("loadedSmall", value);
            return this;
        }

        public final ContentValuesBuilder id(String value) {
            contentValues.put("id", value);
            return this;
        }

        /**
         * The Long parameter makes callers pass a Long, which is the type addFromContentValues
         * casts this key to.
         */
        public final ContentValuesBuilder badgeUpdated(Long value) {
            contentValues.put("badgeUpdated", value);
            return this;
        }

        public final ContentValuesBuilder dataUpdated(Long value) {
            contentValues.put("dataUpdated", value);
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

        public final ContentValuesBuilder active(Boolean value) {
            contentValues.put("active", value);
            return this;
        }

        public final ContentValuesBuilder locked(Boolean value) {
            contentValues.put("locked", value);
            return this;
        }

        public final ContentValuesBuilder drillPathURNsArray(String value) {
            contentValues.put("drillPathURNsArray", value);
            return this;
        }

        public final ContentValuesBuilder viewsTotal(Integer value) {
            contentValues.put("viewsTotal", value);
            return this;
        }

        public final ContentValuesBuilder viewsUserCount(Integer value) {
            contentValues.put("viewsUserCount", value);
            return this;
        }

        public final ContentValuesBuilder accessUserCount(Integer value) {
            contentValues.put("accessUserCount", value);
            return this;
        }

        public final ContentValuesBuilder favoriteUserCount(Integer value) {
            contentValues.put("favoriteUserCount", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonType(String value) {
            contentValues.put("trendingReasonType", value);
            return this;
        }

        public final ContentValuesBuilder trendingReasonCount(Integer value) {
            contentValues.put("trendingReasonCount", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeJson(String value) {
            contentValues.put("dateRangeJson", value);
            return this;
        }

        public final ContentValuesBuilder dateGrainJson(String value) {
            contentValues.put("dateGrainJson", value);
            return this;
        }

        public final ContentValuesBuilder dateRangeMinMaxJson(String value) {
            contentValues.put("dateRangeMinMaxJson", value);
            return this;
        }

        public final ContentValuesBuilder domoAppId(String value) {
            contentValues.put("domoAppId", value);
            return this;
        }

        public final ContentValuesBuilder domoAppUrl(String value) {
            contentValues.put("domoAppUrl", value);
            return this;
        }

        public final ContentValuesBuilder lastUpdatedLocally(Long value) {
            contentValues.put("lastUpdatedLocally", value);
            return this;
        }

        public final ContentValuesBuilder isPdpEnabled(Boolean value) {
            contentValues.put("isPdpEnabled", value);
            return this;
        }

        public final ContentValuesBuilder errorJson(String value) {
            contentValues.put("errorJson", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsSampleData(Boolean value) {
            contentValues.put("datasourceIsSampleData", value);
            return this;
        }

        public final ContentValuesBuilder datasourceIsFederated(Boolean value) {
            contentValues.put("datasourceIsFederated", value);
            return this;
        }

        public final ContentValuesBuilder cardInfo(String value) {
            contentValues.put("cardInfo", value);
            return this;
        }

        public final ContentValuesBuilder mimeType(String value) {
            contentValues.put("mimeType", value);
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

        public final ContentValuesBuilder dynamicTitle(String value) {
            contentValues.put("dynamicTitle", value);
            return this;
        }

        public final ContentValuesBuilder dynamicDescription(String value) {
            contentValues.put("dynamicDescription", value);
            return this;
        }

        public final ContentValuesBuilder dml(String value) {
            contentValues.put("dml", value);
            return this;
        }

        public final ContentValuesBuilder implicitFilters(String value) {
            contentValues.put("implicitFilters", value);
            return this;
        }

        /**
         * The certification keys are written like all the others; there is no method for the
         * certification object.
         */
        public final ContentValuesBuilder certifiedState(String value) {
            contentValues.put("certifiedState", value);
            return this;
        }

        public final ContentValuesBuilder certificationRequestId(String value) {
            contentValues.put("certificationRequestId", value);
            return this;
        }

        public final ContentValuesBuilder certificationLastUpdated(Long value) {
            contentValues.put("certificationLastUpdated", value);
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

        public final ContentValuesBuilder certificationProcessType(String value) {
            contentValues.put("certificationProcessType", value);
            return this;
        }

        public final ContentValuesBuilder certificationAdminCertified(Boolean value) {
            contentValues.put("certificationAdminCertified", value);
            return this;
        }
    }

    /**
     * Returns a new, empty builder on each call, so builders are never shared between callers.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        return new ContentValuesBuilder();
    }

    /**
     * Returns a live view over the cursor, not a copy. Each getter reads whatever row the cursor
     * is on at the time of the call, so one wrapper can serve every row as the cursor moves, and
     * its values change when it does. Each call makes a new, empty column cache.
     */
    public static Card wrapCursor(Cursor cursor) {
        return new CursorProxy(cursor, new HashMap());
    }

    /**
     * Card backed directly by a Cursor. It holds no row data, only the cursor and a name-to-index
     * cache, so it works only while the cursor is open and returns null for every column once the
     * cursor is closed. Values with no column always read as null.
     */
    public static final class CursorProxy implements Card {
        private final Cursor cursor;
        /**
         * Raw HashMap from column name to Integer index. It may be shared with other proxies
         * through the two-argument factories, and an index found for one cursor is trusted for
         * every cursor the map is later used with.
         */
        private final HashMap mCachedColumnIndexCache;

        /**
         * Private, so proxies are created only by wrapCursor and buildFromCursor.
         */
        private CursorProxy(Cursor cursor, HashMap cache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = cache;
        }

        /**
         * Asks the cursor for a name once and remembers the answer, including -1 for a column the
         * cursor lacks, so a missing column costs one lookup rather than one per call. A shared
         * cache must only join cursors with the same column layout: an index cached while title
         * was column 3 is used as column 3 of every later cursor.
         */
        private int lookupColumnIndexCached(String columnName) {
            // Checks containsKey, so any stored entry, including -1, counts as cached and is
            // returned without asking the cursor again.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int i = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(columnName, i);
                return i;
            }
            // Casts from the raw map. This method only ever puts boxed ints, so the unboxing holds
            // for entries it stored itself.
            return (Integer) mCachedColumnIndexCache.get(columnName);
        }

        /**
         * Each getter returns null instead of reading when the column is missing (-1), the cursor
         * is closed, the cached index is past the column count, the position is at or past the
         * end, or the value is SQL NULL. The tests run in that order and stop at the first true
         * one. Example: on a 3-row cursor moved past the last row, getPosition() is 3, 3 >= 3, and
         * the getter returns null.
         */
        @Override
        @Nullable
        public final String urn() {
            int columnIndex = lookupColumnIndexCached("urn");
            // The column-count test guards an index cached from a wider cursor: index 70 against a
            // 60-column cursor yields null instead of an exception. The position test only covers
            // positions at or past the end, so callers must move the cursor onto a row before
            // calling any getter.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String type() {
            int columnIndex = lookupColumnIndexCached("type");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String chartType() {
            int columnIndex = lookupColumnIndexCached("chartType");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String title() {
            int columnIndex = lookupColumnIndexCached("title");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String description() {
            int columnIndex = lookupColumnIndexCached("description");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String userOwnerIds() {
            int columnIndex = lookupColumnIndexCached("userOwnerIds");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String groupOwnerIds() {
            int columnIndex = lookupColumnIndexCached("groupOwnerIds");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean isCurrentUserOwner() {
            int columnIndex = lookupColumnIndexCached("isCurrentUserOwner");
            // Flags are read as a short and compared with 0: a stored 1 gives true, 0 gives false,
            // and any other non-zero number also gives true. SQL NULL gives null rather than
            // false.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Integer viewCount() {
            int columnIndex = lookupColumnIndexCached("viewCount");
            // Counts use getInt. The isNull test keeps a SQL NULL as null instead of letting it
            // read as 0.
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer commentCount() {
            int columnIndex = lookupColumnIndexCached("commentCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer alertCount() {
            int columnIndex = lookupColumnIndexCached("alertCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer problemCount() {
            int columnIndex = lookupColumnIndexCached("problemCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean hasAccess() {
            int columnIndex = lookupColumnIndexCached("hasAccess");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final String size() {
            int columnIndex = lookupColumnIndexCached("size");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String htmlPath() {
            int columnIndex = lookupColumnIndexCached("htmlPath");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String error() {
            int columnIndex = lookupColumnIndexCached("error");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String query() {
            int columnIndex = lookupColumnIndexCached("query");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dataQueryJson() {
            int columnIndex = lookupColumnIndexCached("dataQueryJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String previewUrl() {
            int columnIndex = lookupColumnIndexCached("previewUrl");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String badgeType() {
            int columnIndex = lookupColumnIndexCached("badgeType");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        /**
         * The only getter wrapped in a try. An OutOfMemoryError while reading this column is
         * logged through Timber.wtf, followed by a request for garbage collection, and the getter
         * returns null, so buildFromCursor still completes with this value missing. Errors in
         * every other getter propagate to the caller.
         */
        @Override
        @Nullable
        public final String base64ImageMimeType() {
            try {
                int columnIndex = lookupColumnIndexCached("base64ImageMimeType");
                return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
            } catch (OutOfMemoryError e) {
                Timber.wtf(e, "OOM trying to read base64 image");
                // System.gc only requests a collection; it is the returned null, not the
                // collection, that lets the caller carry on.
                System.gc();
                return null;
            }
        }

        @Override
        @Nullable
        public final Boolean allowTableDrill() {
            int columnIndex = lookupColumnIndexCached("allowTableDrill");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean loaded() {
            int columnIndex = lookupColumnIndexCached("loaded");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean loadedLarge() {
            int columnIndex = lookupColumnIndexCached("loadedLarge");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean loadedLargePreview() {
            int columnIndex = lookupColumnIndexCached("loadedLargePreview");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean loadedSmall() {
            int columnIndex = lookupColumnIndexCached("loadedSmall");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final String id() {
            int columnIndex = lookupColumnIndexCached("id");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        /**
         * Timestamps use getLong, matching the Long that ContentValuesBuilder puts, so the value
         * is read back at full width.
         */
        @Override
        @Nullable
        public final Long badgeUpdated() {
            int columnIndex = lookupColumnIndexCached("badgeUpdated");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getLong(columnIndex);
        }

        @Override
        @Nullable
        public final Long dataUpdated() {
            int columnIndex = lookupColumnIndexCached("dataUpdated");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getLong(columnIndex);
        }

        @Override
        @Nullable
        public final String creatorId() {
            int columnIndex = lookupColumnIndexCached("creatorId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String delegatorId() {
            int columnIndex = lookupColumnIndexCached("delegatorId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean active() {
            int columnIndex = lookupColumnIndexCached("active");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean locked() {
            int columnIndex = lookupColumnIndexCached("locked");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final String drillPathURNsArray() {
            int columnIndex = lookupColumnIndexCached("drillPathURNsArray");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Integer viewsTotal() {
            int columnIndex = lookupColumnIndexCached("viewsTotal");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer viewsUserCount() {
            int columnIndex = lookupColumnIndexCached("viewsUserCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer accessUserCount() {
            int columnIndex = lookupColumnIndexCached("accessUserCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final Integer favoriteUserCount() {
            int columnIndex = lookupColumnIndexCached("favoriteUserCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final String trendingReasonType() {
            int columnIndex = lookupColumnIndexCached("trendingReasonType");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Integer trendingReasonCount() {
            int columnIndex = lookupColumnIndexCached("trendingReasonCount");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getInt(columnIndex);
        }

        @Override
        @Nullable
        public final String dateRangeJson() {
            int columnIndex = lookupColumnIndexCached("dateRangeJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dateGrainJson() {
            int columnIndex = lookupColumnIndexCached("dateGrainJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dateRangeMinMaxJson() {
            int columnIndex = lookupColumnIndexCached("dateRangeMinMaxJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String domoAppId() {
            int columnIndex = lookupColumnIndexCached("domoAppId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String domoAppUrl() {
            int columnIndex = lookupColumnIndexCached("domoAppUrl");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Long lastUpdatedLocally() {
            int columnIndex = lookupColumnIndexCached("lastUpdatedLocally");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getLong(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean isPdpEnabled() {
            int columnIndex = lookupColumnIndexCached("isPdpEnabled");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final String errorJson() {
            int columnIndex = lookupColumnIndexCached("errorJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean datasourceIsSampleData() {
            int columnIndex = lookupColumnIndexCached("datasourceIsSampleData");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final Boolean datasourceIsFederated() {
            int columnIndex = lookupColumnIndexCached("datasourceIsFederated");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        @Override
        @Nullable
        public final String cardInfo() {
            int columnIndex = lookupColumnIndexCached("cardInfo");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String mimeType() {
            int columnIndex = lookupColumnIndexCached("mimeType");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String notebookJson() {
            int columnIndex = lookupColumnIndexCached("notebookJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String notebookSummaryJson() {
            int columnIndex = lookupColumnIndexCached("notebookSummaryJson");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dynamicTitle() {
            int columnIndex = lookupColumnIndexCached("dynamicTitle");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dynamicDescription() {
            int columnIndex = lookupColumnIndexCached("dynamicDescription");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String dml() {
            int columnIndex = lookupColumnIndexCached("dml");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String implicitFilters() {
            int columnIndex = lookupColumnIndexCached("implicitFilters");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        /**
         * No column backs this value, so every proxy returns null here whatever the cursor holds;
         * the same holds for the other column-less getters that follow.
         */
        @Override
        @Nullable
        public final String datasourcesJson() {
            return null;
        }

        @Override
        @Nullable
        public final String shareRecordJson() {
            return null;
        }

        @Override
        @Nullable
        public final String metadataJson() {
            return null;
        }

        @Override
        @Nullable
        public final String pollJson() {
            return null;
        }

        /**
         * Returns null rather than an empty array, so callers iterating the result must test for
         * null.
         */
        @Override
        @Nullable
        public final SlicerRecord.Adapter[] slicers() {
            return null;
        }

        @Override
        @Nullable
        public final PageTitle[] pages() {
            return null;
        }

        @Override
        @Nullable
        public final Owner[] owners() {
            return null;
        }

        @Override
        @Nullable
        public final PageCardExclusion exclusions() {
            return null;
        }

        @Override
        @Nullable
        public final String certifiedState() {
            int columnIndex = lookupColumnIndexCached("certifiedState");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String certificationRequestId() {
            int columnIndex = lookupColumnIndexCached("certificationRequestId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Long certificationLastUpdated() {
            int columnIndex = lookupColumnIndexCached("certificationLastUpdated");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getLong(columnIndex);
        }

        @Override
        @Nullable
        public final String certificationUserId() {
            int columnIndex = lookupColumnIndexCached("certificationUserId");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String certificationProcessName() {
            int columnIndex = lookupColumnIndexCached("certificationProcessName");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final String certificationProcessType() {
            int columnIndex = lookupColumnIndexCached("certificationProcessType");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public final Boolean certificationAdminCertified() {
            int columnIndex = lookupColumnIndexCached("certificationAdminCertified");
            return (columnIndex == -1 || cursor.isClosed() || columnIndex >= cursor.getColumnCount() || cursor.getPosition() >= cursor.getCount() || cursor.isNull(columnIndex)) ? null : cursor.getShort(columnIndex) != 0;
        }

        /**
         * Always null, even when the flat certification columns above are set. Code that needs
         * certification details from a stored row must read those columns.
         */
        @Override
        @Nullable
        public final Certification certification() {
            return null;
        }
    }

    /**
     * Reads every column of the current row once, through a throwaway CursorProxy, and returns a
     * detached Adapter that keeps its values after the cursor moves. Each call creates its own
     * empty cache, so calling it for every row repeats the name lookups; the overload that takes a
     * cache lets a loop reuse one. With the cursor past the last row it returns an Adapter with
     * every value null.
     */
    public static final Card buildFromCursor(Cursor cursor) {
        final CursorProxy proxy = new CursorProxy(cursor, new HashMap());
        // Arguments follow the private constructor order. The eight nulls after implicitFilters
        // fill datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners
        // and exclusions, and the final null fills certification, because none of these has a
        // column.
        return new Adapter(
                proxy.urn(),
                proxy.type(),
                proxy.chartType(),
                proxy.title(),
                proxy.description(),
                proxy.userOwnerIds(),
                proxy.groupOwnerIds(),
                proxy.isCurrentUserOwner(),
                proxy.viewCount(),
                proxy.commentCount(),
                proxy.alertCount(),
                proxy.problemCount(),
                proxy.hasAccess(),
                proxy.size(),
                proxy.htmlPath(),
                proxy.error(),
                proxy.query(),
                proxy.dataQueryJson(),
                proxy.previewUrl(),
                proxy.badgeType(),
                proxy.base64ImageMimeType(),
                proxy.allowTableDrill(),
                proxy.loaded(),
                proxy.loadedLarge(),
                proxy.loadedLargePreview(),
                proxy.loadedSmall(),
                proxy.id(),
                proxy.badgeUpdated(),
                proxy.dataUpdated(),
                proxy.creatorId(),
                proxy.delegatorId(),
                proxy.active(),
                proxy.locked(),
                proxy.drillPathURNsArray(),
                proxy.viewsTotal(),
                proxy.viewsUserCount(),
                proxy.accessUserCount(),
                proxy.favoriteUserCount(),
                proxy.trendingReasonType(),
                proxy.trendingReasonCount(),
                proxy.dateRangeJson(),
                proxy.dateGrainJson(),
                proxy.dateRangeMinMaxJson(),
                proxy.domoAppId(),
                proxy.domoAppUrl(),
                proxy.lastUpdatedLocally(),
                proxy.isPdpEnabled(),
                proxy.errorJson(),
                proxy.datasourceIsSampleData(),
                proxy.datasourceIsFederated(),
                proxy.cardInfo(),
                proxy.mimeType(),
                proxy.notebookJson(),
                proxy.notebookSummaryJson(),
                proxy.dynamicTitle(),
                proxy.dynamicDescription(),
                proxy.dml(),
                proxy.implicitFilters(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                proxy.certifiedState(),
                proxy.certificationRequestId(),
                proxy.certificationLastUpdated(),
                proxy.certificationUserId(),
                proxy.certificationProcessName(),
                proxy.certificationProcessType(),
                proxy.certificationAdminCertified(),
                null
        );
    }

    /**
     * Like wrapCursor, but with a caller-supplied cache, so several proxies or repeated calls over
     * the same cursor can share column lookups. Each proxy writes into the map, which must only
     * ever be used with cursors that share one column layout.
     */
    public static Card wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache);
    }

    /**
     * Same as the one-argument buildFromCursor, except that column indexes are read from and added
     * to the given cache. Example: building 100 rows with one shared map asks the cursor once per
     * column on the first row and not again afterwards; the one-argument form repeats those
     * lookups for every row.
     */
    public static final Card buildFromCursor(Cursor cursor, HashMap cache) {
        final CursorProxy proxy = new CursorProxy(cursor, cache);
        // Must keep the same argument order as the other overload and the constructor. A column
        // added to one list but not the other would make the two overloads build different
        // Adapters from the same row.
        return new Adapter(
                proxy.urn(),
                proxy.type(),
                proxy.chartType(),
                proxy.title(),
                proxy.description(),
                proxy.userOwnerIds(),
                proxy.groupOwnerIds(),
                proxy.isCurrentUserOwner(),
                proxy.viewCount(),
                proxy.commentCount(),
                proxy.alertCount(),
                proxy.problemCount(),
                proxy.hasAccess(),
                proxy.size(),
                proxy.htmlPath(),
                proxy.error(),
                proxy.query(),
                proxy.dataQueryJson(),
                proxy.previewUrl(),
                proxy.badgeType(),
                proxy.base64ImageMimeType(),
                proxy.allowTableDrill(),
                proxy.loaded(),
                proxy.loadedLarge(),
                proxy.loadedLargePreview(),
                proxy.loadedSmall(),
                proxy.id(),
                proxy.badgeUpdated(),
                proxy.dataUpdated(),
                proxy.creatorId(),
                proxy.delegatorId(),
                proxy.active(),
                proxy.locked(),
                proxy.drillPathURNsArray(),
                proxy.viewsTotal(),
                proxy.viewsUserCount(),
                proxy.accessUserCount(),
                proxy.favoriteUserCount(),
                proxy.trendingReasonType(),
                proxy.trendingReasonCount(),
                proxy.dateRangeJson(),
                proxy.dateGrainJson(),
                proxy.dateRangeMinMaxJson(),
                proxy.domoAppId(),
                proxy.domoAppUrl(),
                proxy.lastUpdatedLocally(),
                proxy.isPdpEnabled(),
                proxy.errorJson(),
                proxy.datasourceIsSampleData(),
                proxy.datasourceIsFederated(),
                proxy.cardInfo(),
                proxy.mimeType(),
                proxy.notebookJson(),
                proxy.notebookSummaryJson(),
                proxy.dynamicTitle(),
                proxy.dynamicDescription(),
                proxy.dml(),
                proxy.implicitFilters(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                proxy.certifiedState(),
                proxy.certificationRequestId(),
                proxy.certificationLastUpdated(),
                proxy.certificationUserId(),
                proxy.certificationProcessName(),
                proxy.certificationProcessType(),
                proxy.certificationAdminCertified(),
                null
        );
    }
}
