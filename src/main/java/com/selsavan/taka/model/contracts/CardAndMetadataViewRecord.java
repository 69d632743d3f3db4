/*
 * Converts one card-with-metadata record between three forms that all implement
 * CardAndMetadataView. The first is a live CursorProxy that reads columns from an Android Cursor
 * row on every call. The second is an Adapter object that Gson fills from JSON or that code
 * builds. The third is the ContentValues written back to SQLite. buildFromCursor reads a
 * CursorProxy once into a detached Adapter, wrapCursor hands back the proxy itself,
 * Adapter.getContentValues writes out through ContentValuesBuilder, and addFromContentValues
 * merges values back in. Column names are repeated as literals in PROJECTION,
 * ContentValuesBuilder, CursorProxy, Projections and addFromContentValues, so all copies must stay
 * equal.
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

public final class CardAndMetadataViewRecord {
    /**
     * Column list for queries. Each name matches a CursorProxy getter, a ContentValuesBuilder key
     * and a Projections accessor. There are no entries for datasourcesJson, shareRecordJson,
     * metadataJson, pollJson, slicers, pages, owners, exclusions or certification. Those values
     * therefore never come from a cursor and only exist on an Adapter. The array is private and is
     * handed out only as a copy by projection(), so no caller can change the list used by every
     * other caller.
     */
    private static final String[] PROJECTION = {"urn", "type", "chartType", "title", "description", "userOwnerIds", "groupOwnerIds", "isCurrentUserOwner", "viewCount", "commentCount", "alertCount", "problemCount", "hasAccess", "size", "htmlPath", "error", "query", "dataQueryJson", "previewUrl", "badgeType", "base64ImageMimeType", "allowTableDrill", "loaded", "loadedLarge", "loadedLargePreview", "loadedSmall", "id", "badgeUpdated", "dataUpdated", "creatorId", "delegatorId", "active", "locked", "drillPathURNsArray", "viewsTotal", "viewsUserCount", "accessUserCount", "favoriteUserCount", "trendingReasonType", "trendingReasonCount", "dateRangeJson", "dateGrainJson", "dateRangeMinMaxJson", "domoAppId", "domoAppUrl", "lastUpdatedLocally", "isPdpEnabled", "errorJson", "datasourceIsSampleData", "datasourceIsFederated", "cardInfo", "mimeType", "notebookJson", "notebookSummaryJson", "dynamicTitle", "dynamicDescription", "dml", "implicitFilters", "certifiedState", "certificationRequestId", "certificationLastUpdated", "certificationUserId", "certificationProcessName", "certificationProcessType", "certificationAdminCertified", "metadataCardId", "documentId", "historyId", "versionId", "metadataUpdated", "usingSampleData", "metadataTitle", "metadataDescription", "metadataChartType", "metadataFileType", "textHtml"};

    /**
     * Snapshots the cursor's current row into a new Adapter by calling each CursorProxy getter
     * once, so the result keeps its values after the cursor moves or closes. The cursor must
     * already sit on the row to read. Absent or NULL columns come back as null fields. A fresh
     * HashMap is used, so every call resolves column indices again; when reading many rows, the
     * overload that takes a shared cache avoids repeating those lookups.
     */
    public static final CardAndMetadataView buildFromCursor(Cursor cursor) {
        // The proxy only lives for this one read, and its index cache is discarded with it. The
        // arguments that follow must match the private Adapter constructor's order exactly. Most
        // are Strings, so two swapped arguments would still compile and would silently store one
        // column's value in another field.
        CursorProxy row = new CursorProxy(cursor, new HashMap());
        // Values that are not stored as columns (JSON blobs, arrays, exclusions, certification) stay null.
        Adapter orb = new Adapter(row.urn(), row.type(), row.chartType(), row.title(), row.description(), row.userOwnerIds(), row.groupOwnerIds(), row.isCurrentUserOwner(), row.viewCount(), row.commentCount(), row.alertCount(), row.problemCount(), row.hasAccess(), row.size(), row.htmlPath(), row.error(), row.query(), row.dataQueryJson(), row.previewUrl(), row.badgeType(), row.base64ImageMimeType(), row.allowTableDrill(), row.loaded(), row.loadedLarge(), row.loadedLargePreview(), row.loadedSmall(), row.id(), row.badgeUpdated(), row.dataUpdated(), row.creatorId(), row.delegatorId(), row.active(), row.locked(), row.drillPathURNsArray(), row.viewsTotal(), row.viewsUserCount(), row.accessUserCount(), row.favoriteUserCount(), row.trendingReasonType(), row.trendingReasonCount(), row.dateRangeJson(), row.dateGrainJson(), row.dateRangeMinMaxJson(), row.domoAppId(), row.domoAppUrl(), row.lastUpdatedLocally(), row.isPdpEnabled(), row.errorJson(), row.datasourceIsSampleData(), row.datasourceIsFederated(), row.cardInfo(), row.mimeType(), row.notebookJson(), row.notebookSummaryJson(), row.dynamicTitle(), row.dynamicDescription(), row.dml(), row.implicitFilters(), null, null, null, null, null, null, null, null, row.certifiedState(), row.certificationRequestId(), row.certificationLastUpdated(), row.certificationUserId(), row.certificationProcessName(), row.certificationProcessType(), row.certificationAdminCertified(), null, row.metadataCardId(), row.documentId(), row.historyId(), row.versionId(), row.metadataUpdated(), row.usingSampleData(), row.metadataTitle(), row.metadataDescription(), row.metadataChartType(), row.metadataFileType(), row.textHtml());
        // The declared return type is the interface, so a caller that needs the setters or
        // getContentValues has to work with it as an Adapter.
        return orb;
    }

    /**
     * Returns a live view rather than a copy. Each getter reads whichever row the cursor is on
     * when it is called, so moving the cursor changes what the same object returns. Holding on to
     * it past the cursor's lifetime gives nulls, not stale values. The empty cache is filled
     * lazily, one column name at a time, on first access.
     */
    public static CardAndMetadataView wrapCursor(Cursor cursor) {
        // The trailing 0 only selects the public CursorProxy constructor; its value is ignored.
        return new CursorProxy(cursor, new HashMap(), 0);
    }

    /**
     * Lets several proxies share one column-index cache, so each column name is resolved once
     * across all of them. The cache is keyed only by name, so it may only be shared among cursors
     * with the same column layout. Example: if title is column 3 in the first cursor and column 5
     * in a second cursor with another projection, a proxy over the second still reads column 3.
     */
    public static CardAndMetadataView wrapCursor(Cursor cursor, HashMap cache) {
        return new CursorProxy(cursor, cache, 0);
    }

    /**
     * Same snapshot as the one-argument form, but column indices go through the caller's cache.
     * Iterating a result set with one cache therefore calls getColumnIndex once per column name
     * instead of once per column per row. The layout rule for shared caches described at
     * wrapCursor applies here too.
     */
    public static final CardAndMetadataView buildFromCursor(Cursor cursor, HashMap cache) {
        // The private two-argument constructor is reachable because CursorProxy is nested in this
        // class; outside callers must go through the public one with the extra int.
        CursorProxy row = new CursorProxy(cursor, cache);
        // Arguments follow the private constructor's order. The eight nulls after implicitFilters
        // fill datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners
        // and exclusions. The single null after certificationAdminCertified fills certification.
        Adapter orb = new Adapter(row.urn(), row.type(), row.chartType(), row.title(), row.description(), row.userOwnerIds(), row.groupOwnerIds(), row.isCurrentUserOwner(), row.viewCount(), row.commentCount(), row.alertCount(), row.problemCount(), row.hasAccess(), row.size(), row.htmlPath(), row.error(), row.query(), row.dataQueryJson(), row.previewUrl(), row.badgeType(), row.base64ImageMimeType(), row.allowTableDrill(), row.loaded(), row.loadedLarge(), row.loadedLargePreview(), row.loadedSmall(), row.id(), row.badgeUpdated(), row.dataUpdated(), row.creatorId(), row.delegatorId(), row.active(), row.locked(), row.drillPathURNsArray(), row.viewsTotal(), row.viewsUserCount(), row.accessUserCount(), row.favoriteUserCount(), row.trendingReasonType(), row.trendingReasonCount(), row.dateRangeJson(), row.dateGrainJson(), row.dateRangeMinMaxJson(), row.domoAppId(), row.domoAppUrl(), row.lastUpdatedLocally(), row.isPdpEnabled(), row.errorJson(), row.datasourceIsSampleData(), row.datasourceIsFederated(), row.cardInfo(), row.mimeType(), row.notebookJson(), row.notebookSummaryJson(), row.dynamicTitle(), row.dynamicDescription(), row.dml(), row.implicitFilters(), null, null, null, null, null, null, null, null, row.certifiedState(), row.certificationRequestId(), row.certificationLastUpdated(), row.certificationUserId(), row.certificationProcessName(), row.certificationProcessType(), row.certificationAdminCertified(), null, row.metadataCardId(), row.documentId(), row.historyId(), row.versionId(), row.metadataUpdated(), row.usingSampleData(), row.metadataTitle(), row.metadataDescription(), row.metadataChartType(), row.metadataFileType(), row.textHtml());
        return orb;
    }

    /**
     * Each call starts a new, empty ContentValues. Only the keys set through the builder will be
     * present, which matters for updates, where absent keys leave their columns untouched.
     */
    public static ContentValuesBuilder contentValuesBuilder() {
        // The 0 only picks the public constructor and is otherwise unused.
        return new ContentValuesBuilder(0);
    }

    /**
     * Returns a fresh array on every call, so a caller that sorts, trims or overwrites its copy
     * cannot change the projection seen by anyone else.
     */
    public static String[] projection() {
        String[] columns = PROJECTION;
        // Arrays.copyOf with the full length gives a shallow copy; the element Strings are shared,
        // which is enough because Strings cannot be changed.
        return Arrays.copyOf(columns, columns.length);
    }

    /**
     * Fluent writer that puts one key per setter into a single ContentValues, using the same names
     * as PROJECTION. Setters may be called in any order, and calling one twice keeps the last
     * value. A null argument does not skip the key: ContentValues stores a null for it, which
     * SQLite writes as NULL. Callers that want to leave a column alone must not call its setter at
     * all, which is how Adapter.getContentValues uses this class.
     */
    public static final class ContentValuesBuilder {
        /**
         * Owned by the builder, but build() hands out this same instance instead of a copy.
         */
        private final ContentValues contentValues;

        /**
         * The int argument is ignored; it only keeps this public constructor's signature apart
         * from the private one.
         */
        public ContentValuesBuilder(int i) {
            this();
        }

        /**
         * Allocates the only ContentValues this builder will ever write to.
         */
        private ContentValuesBuilder() {
            this.contentValues = new ContentValues();
        }

        /**
         * Returns the live instance. Setters called after build() still change the object already
         * handed out, and calling build() twice yields the same object, not two.
         */
        public final ContentValues build() {
            return contentValues;
        }

        /**
         * Stored as an Integer, the boxed type that CursorProxy reads back with getInt and that
         * addFromContentValues casts to.
         */
        public final ContentValuesBuilder commentCount(Integer commentCount) {
            contentValues.put("commentCount", commentCount);
            return this;
        }

        /**
         * Stored as a String. The matching CursorProxy getter catches OutOfMemoryError and returns
         * null, so a very large value written here may read back as null from a cursor.
         */
        public final ContentValuesBuilder base64ImageMimeType(String base64ImageMimeType) {
            contentValues.put("base64ImageMimeType", base64ImageMimeType);
            return this;
        }

        /**
         * Stored as a Long. addFromContentValues casts this key to Long, so the same key filled
         * elsewhere with an Integer would fail that cast.
         */
        public final ContentValuesBuilder lastUpdatedLocally(Long lastUpdatedLocally) {
            contentValues.put("lastUpdatedLocally", lastUpdatedLocally);
            return this;
        }

        /**
         * Written under metadataTitle. Adapter also reads this value from the JSON key
         * metadataTitle, unlike metadataUpdated and metadataFileType, whose JSON keys differ from
         * their column names.
         */
        public final ContentValuesBuilder metadataTitle(String metadataTitle) {
            contentValues.put("metadataTitle", metadataTitle);
            return this;
        }

        /**
         * A Boolean put into ContentValues is stored by SQLite as 1 or 0. CursorProxy turns it
         * back into a Boolean with getShort != 0.
         */
        public final ContentValuesBuilder loaded(Boolean loaded) {
            contentValues.put("loaded", loaded);
            return this;
        }

        /**
         * Another Boolean column. A null argument still creates the key, with a null value, so the
         * column is written as NULL.
         */
        public final ContentValuesBuilder usingSampleData(Boolean usingSampleData) {
            contentValues.put("usingSampleData", usingSampleData);
            return this;
        }

        /**
         * The key is metadataFileType, even though Adapter fills the same field from the JSON key
         * fileType.
         */
        public final ContentValuesBuilder metadataFileType(String metadataFileType) {
            contentValues.put("metadataFileType", metadataFileType);
            return this;
        }

        /**
         * Plain text column; nothing here checks its content, and any String, including an empty
         * one, is stored as given.
         */
        public final ContentValuesBuilder trendingReasonType(String trendingReasonType) {
            contentValues.put("trendingReasonType", trendingReasonType);
            return this;
        }

        /**
         * Integer column. The parameter is an Integer, so only values in the 32-bit range can be
         * written through this setter.
         */
        public final ContentValuesBuilder viewsTotal(Integer viewsTotal) {
            contentValues.put("viewsTotal", viewsTotal);
            return this;
        }

        /**
         * Stored as text; versionId, historyId, documentId and metadataCardId are all written as
         * Strings, not numbers.
         */
        public final ContentValuesBuilder versionId(String versionId) {
            contentValues.put("versionId", versionId);
            return this;
        }

        /**
         * Kept under its own key; nothing in this builder links it to the id column.
         */
        public final ContentValuesBuilder metadataCardId(String metadataCardId) {
            contentValues.put("metadataCardId", metadataCardId);
            return this;
        }

        /**
         * A null argument stores NULL, which CursorProxy later returns as null rather than 0.
         * Callers can therefore tell an unknown count from a count of zero.
         */
        public final ContentValuesBuilder problemCount(Integer problemCount) {
            contentValues.put("problemCount", problemCount);
            return this;
        }

        /**
         * Passed as a String and read back by CursorProxy with getString, even though the name
         * reads like a number.
         */
        public final ContentValuesBuilder size(String size) {
            contentValues.put("size", size);
            return this;
        }

        /**
         * Separate from errorJson, which has its own key; setting one does not set or clear the
         * other.
         */
        public final ContentValuesBuilder error(String error) {
            contentValues.put("error", error);
            return this;
        }

        /**
         * The certification values are flattened into separate keys like this one. The
         * Certification object itself has no key in this builder.
         */
        public final ContentValuesBuilder certificationUserId(String certificationUserId) {
            contentValues.put("certificationUserId", certificationUserId);
            return this;
        }

        /**
         * Distinct from viewsTotal and viewsUserCount; each count has its own key and setter.
         */
        public final ContentValuesBuilder viewCount(Integer viewCount) {
            contentValues.put("viewCount", viewCount);
            return this;
        }

        /**
         * One of four independent loaded flags, with loaded, loadedLarge and loadedLargePreview;
         * setting one never touches the others.
         */
        public final ContentValuesBuilder loadedSmall(Boolean loadedSmall) {
            contentValues.put("loadedSmall", loadedSmall);
            return this;
        }

        /**
         * Integer column read back with getInt, so values are limited to the 32-bit range.
         */
        public final ContentValuesBuilder accessUserCount(Integer accessUserCount) {
            contentValues.put("accessUserCount", accessUserCount);
            return this;
        }

        /**
         * Stored under the key type, the same literal that CursorProxy.type() and
         * Projections.type() use.
         */
        public final ContentValuesBuilder type(String type) {
            contentValues.put("type", type);
            return this;
        }

        /**
         * Text id. delegatorId is a separate key, and neither value is validated here.
         */
        public final ContentValuesBuilder creatorId(String creatorId) {
            contentValues.put("creatorId", creatorId);
            return this;
        }

        /**
         * Text key stored verbatim; the URL that pairs with it has its own setter further down.
         */
        public final ContentValuesBuilder domoAppId(String domoAppId) {
            contentValues.put("domoAppId", domoAppId);
            return this;
        }

        /**
         * JSON text stored as given. It is not parsed or validated before being put, so malformed
         * JSON is only found by whoever reads it back.
         */
        public final ContentValuesBuilder dateRangeMinMaxJson(String dateRangeMinMaxJson) {
            contentValues.put("dateRangeMinMaxJson", dateRangeMinMaxJson);
            return this;
        }

        /**
         * Separate from chartType; the two keys can hold different values for the same row.
         */
        public final ContentValuesBuilder metadataChartType(String metadataChartType) {
            contentValues.put("metadataChartType", metadataChartType);
            return this;
        }

        /**
         * Takes a String, unlike dataUpdated and badgeUpdated, which are Long. Adapter fills this
         * field from the JSON key updated, not metadataUpdated.
         */
        public final ContentValuesBuilder metadataUpdated(String metadataUpdated) {
            contentValues.put("metadataUpdated", metadataUpdated);
            return this;
        }

        /**
         * Raw JSON string, stored without parsing, like dateGrainJson and dateRangeMinMaxJson.
         */
        public final ContentValuesBuilder dateRangeJson(String dateRangeJson) {
            contentValues.put("dateRangeJson", dateRangeJson);
            return this;
        }

        /**
         * Boolean flag stored as 1 or 0. The key keeps the is prefix, unlike the flags loaded and
         * active.
         */
        public final ContentValuesBuilder isPdpEnabled(Boolean isPdpEnabled) {
            contentValues.put("isPdpEnabled", isPdpEnabled);
            return this;
        }

        /**
         * Paired by name with trendingReasonType, but the builder does not require the two to be
         * set together.
         */
        public final ContentValuesBuilder trendingReasonCount(Integer trendingReasonCount) {
            contentValues.put("trendingReasonCount", trendingReasonCount);
            return this;
        }

        /**
         * Stored under title. dynamicTitle and metadataTitle are independent keys and are not
         * derived from it.
         */
        public final ContentValuesBuilder title(String title) {
            contentValues.put("title", title);
            return this;
        }

        /**
         * Text stored as given; no format is enforced on it here.
         */
        public final ContentValuesBuilder implicitFilters(String implicitFilters) {
            contentValues.put("implicitFilters", implicitFilters);
            return this;
        }

        /**
         * Text state value; no set of allowed values is enforced by this builder.
         */
        public final ContentValuesBuilder certifiedState(String certifiedState) {
            contentValues.put("certifiedState", certifiedState);
            return this;
        }

        /**
         * Written like any other key. Nothing here rejects a null urn or treats it differently
         * from the other columns.
         */
        public final ContentValuesBuilder urn(String urn) {
            contentValues.put("urn", urn);
            return this;
        }

        /**
         * Boolean stored as 1 or 0 and read back through getShort, where any non-zero number
         * counts as true.
         */
        public final ContentValuesBuilder datasourceIsFederated(Boolean datasourceIsFederated) {
            contentValues.put("datasourceIsFederated", datasourceIsFederated);
            return this;
        }

        /**
         * Despite the name this is a single String, so any list must already be encoded as text by
         * the caller before it is put.
         */
        public final ContentValuesBuilder drillPathURNsArray(String drillPathURNsArray) {
            contentValues.put("drillPathURNsArray", drillPathURNsArray);
            return this;
        }

        /**
         * Integer with no range check; negative values are stored as given.
         */
        public final ContentValuesBuilder alertCount(Integer alertCount) {
            contentValues.put("alertCount", alertCount);
            return this;
        }

        /**
         * Text stored verbatim. dataQueryJson is a separate key and is not derived from this one.
         */
        public final ContentValuesBuilder query(String query) {
            contentValues.put("query", query);
            return this;
        }

        public final ContentValuesBuilder delegatorId(String delegatorId) {
            contentValues.put("delegatorId", delegatorId);
            return this;
        }

        /**
         * Text stored alongside certificationProcessName as part of the flattened certification
         * fields.
         */
        public final ContentValuesBuilder certificationProcessType(String certificationProcessType) {
            contentValues.put("certificationProcessType", certificationProcessType);
            return this;
        }

        /**
         * Long column read back with getLong, so a value that needs all 64 bits survives the round
         * trip.
         */
        public final ContentValuesBuilder dataUpdated(Long dataUpdated) {
            contentValues.put("dataUpdated", dataUpdated);
            return this;
        }

        /**
         * Independent of title; setting either one leaves the other as it was.
         */
        public final ContentValuesBuilder dynamicTitle(String dynamicTitle) {
            contentValues.put("dynamicTitle", dynamicTitle);
            return this;
        }

        /**
         * Boolean flag, independent of loadedLarge; both can be set in the same ContentValues.
         */
        public final ContentValuesBuilder loadedLargePreview(Boolean loadedLargePreview) {
            contentValues.put("loadedLargePreview", loadedLargePreview);
            return this;
        }

        /**
         * A single String. userOwnerIds is a separate key, and the owners array has no column at
         * all.
         */
        public final ContentValuesBuilder groupOwnerIds(String groupOwnerIds) {
            contentValues.put("groupOwnerIds", groupOwnerIds);
            return this;
        }

        /**
         * Text id; stored as a String even if it looks numeric.
         */
        public final ContentValuesBuilder documentId(String documentId) {
            contentValues.put("documentId", documentId);
            return this;
        }

        /**
         * Text stored as given; its content is not interpreted here.
         */
        public final ContentValuesBuilder dml(String dml) {
            contentValues.put("dml", dml);
            return this;
        }

        /**
         * Long, like dataUpdated and certificationLastUpdated. The matching cast in
         * addFromContentValues requires a Long.
         */
        public final ContentValuesBuilder badgeUpdated(Long badgeUpdated) {
            contentValues.put("badgeUpdated", badgeUpdated);
            return this;
        }

        /**
         * Boolean stored as 1 or 0; a null argument writes NULL instead of false.
         */
        public final ContentValuesBuilder active(Boolean active) {
            contentValues.put("active", active);
            return this;
        }

        /**
         * JSON text, kept separate from notebookJson under its own key.
         */
        public final ContentValuesBuilder notebookSummaryJson(String notebookSummaryJson) {
            contentValues.put("notebookSummaryJson", notebookSummaryJson);
            return this;
        }

        /**
         * JSON text kept apart from the plain error key.
         */
        public final ContentValuesBuilder errorJson(String errorJson) {
            contentValues.put("errorJson", errorJson);
            return this;
        }

        /**
         * Boolean flag. A null argument writes NULL, which reads back as null, not false.
         */
        public final ContentValuesBuilder isCurrentUserOwner(Boolean isCurrentUserOwner) {
            contentValues.put("isCurrentUserOwner", isCurrentUserOwner);
            return this;
        }

        /**
         * Separate from metadataChartType; each keeps its own value.
         */
        public final ContentValuesBuilder chartType(String chartType) {
            contentValues.put("chartType", chartType);
            return this;
        }

        /**
         * Text stored verbatim; nothing here checks that it names an existing file.
         */
        public final ContentValuesBuilder htmlPath(String htmlPath) {
            contentValues.put("htmlPath", htmlPath);
            return this;
        }

        /**
         * Raw JSON text, not parsed by this builder.
         */
        public final ContentValuesBuilder notebookJson(String notebookJson) {
            contentValues.put("notebookJson", notebookJson);
            return this;
        }

        /**
         * Independent of description and metadataDescription.
         */
        public final ContentValuesBuilder dynamicDescription(String dynamicDescription) {
            contentValues.put("dynamicDescription", dynamicDescription);
            return this;
        }

        /**
         * Text, one of the flattened certification columns.
         */
        public final ContentValuesBuilder certificationProcessName(String certificationProcessName) {
            contentValues.put("certificationProcessName", certificationProcessName);
            return this;
        }

        /**
         * Distinct from usingSampleData; each is its own Boolean column.
         */
        public final ContentValuesBuilder datasourceIsSampleData(Boolean datasourceIsSampleData) {
            contentValues.put("datasourceIsSampleData", datasourceIsSampleData);
            return this;
        }

        /**
         * Text id stored as given.
         */
        public final ContentValuesBuilder historyId(String historyId) {
            contentValues.put("historyId", historyId);
            return this;
        }

        /**
         * Text stored as given, read back with getString.
         */
        public final ContentValuesBuilder cardInfo(String cardInfo) {
            contentValues.put("cardInfo", cardInfo);
            return this;
        }

        /**
         * Stored under description; dynamicDescription and metadataDescription are separate keys.
         */
        public final ContentValuesBuilder description(String description) {
            contentValues.put("description", description);
            return this;
        }

        /**
         * Last name in PROJECTION; stored as text.
         */
        public final ContentValuesBuilder textHtml(String textHtml) {
            contentValues.put("textHtml", textHtml);
            return this;
        }

        /**
         * URL text stored verbatim; it is not parsed or checked here.
         */
        public final ContentValuesBuilder domoAppUrl(String domoAppUrl) {
            contentValues.put("domoAppUrl", domoAppUrl);
            return this;
        }

        /**
         * Boolean stored as 1 or 0.
         */
        public final ContentValuesBuilder locked(Boolean locked) {
            contentValues.put("locked", locked);
            return this;
        }

        /**
         * Boolean stored as 1 or 0; null writes NULL, so absent access and denied access remain
         * distinguishable.
         */
        public final ContentValuesBuilder hasAccess(Boolean hasAccess) {
            contentValues.put("hasAccess", hasAccess);
            return this;
        }

        /**
         * Integer count with no range check.
         */
        public final ContentValuesBuilder favoriteUserCount(Integer favoriteUserCount) {
            contentValues.put("favoriteUserCount", favoriteUserCount);
            return this;
        }

        /**
         * Text for the metadata side of the record, kept apart from description.
         */
        public final ContentValuesBuilder metadataDescription(String metadataDescription) {
            contentValues.put("metadataDescription", metadataDescription);
            return this;
        }

        /**
         * URL text stored as given.
         */
        public final ContentValuesBuilder previewUrl(String previewUrl) {
            contentValues.put("previewUrl", previewUrl);
            return this;
        }

        /**
         * Raw JSON text, like dateRangeJson.
         */
        public final ContentValuesBuilder dateGrainJson(String dateGrainJson) {
            contentValues.put("dateGrainJson", dateGrainJson);
            return this;
        }

        /**
         * Integer count, separate from viewsTotal and viewCount.
         */
        public final ContentValuesBuilder viewsUserCount(Integer viewsUserCount) {
            contentValues.put("viewsUserCount", viewsUserCount);
            return this;
        }

        /**
         * The only certification value stored as a Long; the others are Strings, apart from the
         * one Boolean.
         */
        public final ContentValuesBuilder certificationLastUpdated(Long certificationLastUpdated) {
            contentValues.put("certificationLastUpdated", certificationLastUpdated);
            return this;
        }

        /**
         * Stored under id. The Adapter exposes the same field through both id() and getId().
         */
        public final ContentValuesBuilder id(String id) {
            contentValues.put("id", id);
            return this;
        }

        /**
         * Text id; the certification object has no key, so only this flattened id is stored.
         */
        public final ContentValuesBuilder certificationRequestId(String certificationRequestId) {
            contentValues.put("certificationRequestId", certificationRequestId);
            return this;
        }

        /**
         * The only Boolean among the certification columns.
         */
        public final ContentValuesBuilder certificationAdminCertified(Boolean certificationAdminCertified) {
            contentValues.put("certificationAdminCertified", certificationAdminCertified);
            return this;
        }

        /**
         * Text stored verbatim.
         */
        public final ContentValuesBuilder badgeType(String badgeType) {
            contentValues.put("badgeType", badgeType);
            return this;
        }

        /**
         * Raw JSON text, stored separately from query.
         */
        public final ContentValuesBuilder dataQueryJson(String dataQueryJson) {
            contentValues.put("dataQueryJson", dataQueryJson);
            return this;
        }

        /**
         * Boolean stored as 1 or 0.
         */
        public final ContentValuesBuilder allowTableDrill(Boolean allowTableDrill) {
            contentValues.put("allowTableDrill", allowTableDrill);
            return this;
        }

        /**
         * Boolean flag, independent of loadedSmall and loadedLargePreview.
         */
        public final ContentValuesBuilder loadedLarge(Boolean loadedLarge) {
            contentValues.put("loadedLarge", loadedLarge);
            return this;
        }

        /**
         * Separate from base64ImageMimeType; the two keys are set independently.
         */
        public final ContentValuesBuilder mimeType(String mimeType) {
            contentValues.put("mimeType", mimeType);
            return this;
        }

        /**
         * A single String. The owners array itself is never written through this builder.
         */
        public final ContentValuesBuilder userOwnerIds(String userOwnerIds) {
            contentValues.put("userOwnerIds", userOwnerIds);
            return this;
        }
    }

    /**
     * Implements CardAndMetadataView over a Cursor without copying. Every getter resolves its
     * column index through the cache, runs the same chain of checks, and reads the cell only if
     * all of them pass; otherwise it returns null. Integers use getInt, timestamps getLong and
     * Booleans getShort != 0, so 0 reads as false and any other number, for example 2, as true.
     * Getters for values that have no column return null without touching the cursor.
     */
    public static final class CursorProxy implements com.selsavan.taka.model.contracts.CardAndMetadataView {
        /**
         * Maps a column name to its index and may be shared with other proxies. It also remembers
         * -1 for missing columns, so a failed lookup is not repeated. Access is not synchronized,
         * so a shared cache must be used from one thread at a time.
         */
        private final HashMap mCachedColumnIndexCache;
        /**
         * Not owned: the proxy never moves or closes it, so position and lifetime stay with the
         * caller.
         */
        private final Cursor cursor;

        /**
         * Public entry point. The int is ignored and only separates this signature from the
         * private constructor's.
         */
        public CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache, int i) {
            this(cursor, mCachedColumnIndexCache);
        }

        /**
         * Stores the references only; nothing is read from the cursor until a getter runs.
         */
        private CursorProxy(Cursor cursor, HashMap mCachedColumnIndexCache) {
            this.cursor = cursor;
            this.mCachedColumnIndexCache = mCachedColumnIndexCache;
        }

        /**
         * Returns the column index for a name and calls Cursor.getColumnIndex only on the first
         * request for that name in this cache. Example: the first title() call finds title at 3
         * and stores 3. Later calls, from this proxy or any other sharing the map, return 3
         * without asking the cursor. A missing column is stored as -1 and returned as -1 from then
         * on.
         */
        private int lookupColumnIndexCached(String columnName) {
            // Tests for presence rather than value, so a cached -1 is returned as is instead of
            // being looked up again.
            if (!mCachedColumnIndexCache.containsKey(columnName)) {
                int index;
                // getColumnIndex gives -1 when the cursor has no such column, for example when it
                // was queried with a narrower projection than PROJECTION.
                index = cursor.getColumnIndex(columnName);
                mCachedColumnIndexCache.put(
                    columnName,
                    index
                );
                return index;
            }
            // The raw map returns Object, and the cast unboxes the stored Integer back to int.
            return ((int) mCachedColumnIndexCache.get(columnName));
        }

        /**
         * Integer read with getInt. A NULL cell gives null rather than 0, so a missing count stays
         * distinct from zero.
         */
        @Nullable
        @Override
        public final Integer accessUserCount() {
            final int index = lookupColumnIndexCached("accessUserCount");
            // The checks run left to right and stop at the first failure. A missing column (-1), a
            // closed cursor, an index beyond the column count, a position at or past the row count
            // (for example position 5 in a 5-row cursor after moveToNext ran off the end) or a
            // NULL cell each give null instead of a read.
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Boolean stored as an integer. The cell is read as a short and compared with 0, so 1
         * gives true, 0 gives false and NULL gives null.
         */
        @Nullable
        @Override
        public final Boolean active() {
            final int index = lookupColumnIndexCached("active");
            // Reading a short and testing for non-zero accepts any integer encoding, not just 1,
            // as true.
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Integer count, null when the column is missing or NULL.
         */
        @Nullable
        @Override
        public final Integer alertCount() {
            final int index = lookupColumnIndexCached("alertCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Boolean flag decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean allowTableDrill() {
            final int index = lookupColumnIndexCached("allowTableDrill");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Text read with getString after the shared guard.
         */
        @Nullable
        @Override
        public final String badgeType() {
            final int index = lookupColumnIndexCached("badgeType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Read with getLong so a 64-bit timestamp is not truncated.
         */
        @Nullable
        @Override
        public final Long badgeUpdated() {
            final int index = lookupColumnIndexCached("badgeUpdated");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getLong(index) : null;
        }

        /**
         * The only getter wrapped in a try. An OutOfMemoryError while reading this string is
         * logged, a garbage collection is requested and null is returned instead of letting the
         * error propagate. Other exceptions are not caught here. A null result can therefore mean
         * a missing column, a NULL cell or a failed read.
         */
        @Nullable
        @Override
        public final String base64ImageMimeType() {
            try {
                final int index = lookupColumnIndexCached("base64ImageMimeType");
                return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                    && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                    cursor.getString(index) : null;
            } catch (OutOfMemoryError e) {
                // Logs the error with its stack trace through Timber; the caller only sees the
                // null result.
                Timber.wtf(e, "OOM trying to read base64 image");
                // System.gc only asks the VM to collect. Nothing here retries the read, so the
                // next call starts from scratch.
                System.gc();
            }
            // Reached only from the catch, because the try block returns on every other path.
            return null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String cardInfo() {
            final int index = lookupColumnIndexCached("cardInfo");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Always null here, because certification has no column; callers reading from a cursor
         * have to use the flattened getters such as certifiedState.
         */
        @Nullable
        @Override
        public final Certification certification() {
            return null;
        }

        /**
         * The one Boolean certification column, decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean certificationAdminCertified() {
            final int index = lookupColumnIndexCached("certificationAdminCertified");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Long timestamp read with getLong.
         */
        @Nullable
        @Override
        public final Long certificationLastUpdated() {
            final int index = lookupColumnIndexCached("certificationLastUpdated");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getLong(index) : null;
        }

        /**
         * Text read after the shared guard.
         */
        @Nullable
        @Override
        public final String certificationProcessName() {
            final int index = lookupColumnIndexCached("certificationProcessName");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text, part of the flattened certification fields.
         */
        @Nullable
        @Override
        public final String certificationProcessType() {
            final int index = lookupColumnIndexCached("certificationProcessType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text id; null when the row has none.
         */
        @Nullable
        @Override
        public final String certificationRequestId() {
            final int index = lookupColumnIndexCached("certificationRequestId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String certificationUserId() {
            final int index = lookupColumnIndexCached("certificationUserId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text state, read as stored without interpreting it.
         */
        @Nullable
        @Override
        public final String certifiedState() {
            final int index = lookupColumnIndexCached("certifiedState");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString; independent of metadataChartType.
         */
        @Nullable
        @Override
        public final String chartType() {
            final int index = lookupColumnIndexCached("chartType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Integer count; NULL gives null, not 0.
         */
        @Nullable
        @Override
        public final Integer commentCount() {
            final int index = lookupColumnIndexCached("commentCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String creatorId() {
            final int index = lookupColumnIndexCached("creatorId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned raw; it is not parsed here.
         */
        @Nullable
        @Override
        public final String dataQueryJson() {
            final int index = lookupColumnIndexCached("dataQueryJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Long timestamp read with getLong.
         */
        @Nullable
        @Override
        public final Long dataUpdated() {
            final int index = lookupColumnIndexCached("dataUpdated");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getLong(index) : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean datasourceIsFederated() {
            final int index = lookupColumnIndexCached("datasourceIsFederated");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded the same way; separate from usingSampleData.
         */
        @Nullable
        @Override
        public final Boolean datasourceIsSampleData() {
            final int index = lookupColumnIndexCached("datasourceIsSampleData");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * No column exists for this value, so a cursor-backed view never has it. It is only
         * available on an Adapter filled from JSON or built in code.
         */
        @Nullable
        @Override
        public final String datasourcesJson() {
            return null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String dateGrainJson() {
            final int index = lookupColumnIndexCached("dateGrainJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String dateRangeJson() {
            final int index = lookupColumnIndexCached("dateRangeJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String dateRangeMinMaxJson() {
            final int index = lookupColumnIndexCached("dateRangeMinMaxJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String delegatorId() {
            final int index = lookupColumnIndexCached("delegatorId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String description() {
            final int index = lookupColumnIndexCached("description");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text returned as stored.
         */
        @Nullable
        @Override
        public final String dml() {
            final int index = lookupColumnIndexCached("dml");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text id, returned as text even if it looks numeric.
         */
        @Nullable
        @Override
        public final String documentId() {
            final int index = lookupColumnIndexCached("documentId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString; the URL getter below uses the same guard.
         */
        @Nullable
        @Override
        public final String domoAppId() {
            final int index = lookupColumnIndexCached("domoAppId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * URL text returned as stored.
         */
        @Nullable
        @Override
        public final String domoAppUrl() {
            final int index = lookupColumnIndexCached("domoAppUrl");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * A single String, not an array; any decoding into a list is up to the caller.
         */
        @Nullable
        @Override
        public final String drillPathURNsArray() {
            final int index = lookupColumnIndexCached("drillPathURNsArray");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String dynamicDescription() {
            final int index = lookupColumnIndexCached("dynamicDescription");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String dynamicTitle() {
            final int index = lookupColumnIndexCached("dynamicTitle");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Plain text, read independently of errorJson.
         */
        @Nullable
        @Override
        public final String error() {
            final int index = lookupColumnIndexCached("error");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String errorJson() {
            final int index = lookupColumnIndexCached("errorJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Exclusions have no column, so this is always null for a cursor; only an Adapter can
         * carry them.
         */
        @Nullable
        @Override
        public final PageCardExclusion exclusions() {
            return null;
        }

        /**
         * Integer count read with getInt.
         */
        @Nullable
        @Override
        public final Integer favoriteUserCount() {
            final int index = lookupColumnIndexCached("favoriteUserCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * A single String; owners() gives no array here, so this text and userOwnerIds are the
         * cursor-side owner data.
         */
        @Nullable
        @Override
        public final String groupOwnerIds() {
            final int index = lookupColumnIndexCached("groupOwnerIds");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Boolean decoded with getShort != 0; null when unknown.
         */
        @Nullable
        @Override
        public final Boolean hasAccess() {
            final int index = lookupColumnIndexCached("hasAccess");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String historyId() {
            final int index = lookupColumnIndexCached("historyId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Path text returned as stored.
         */
        @Nullable
        @Override
        public final String htmlPath() {
            final int index = lookupColumnIndexCached("htmlPath");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text id; the Adapter also offers it through getId, but the proxy only implements id().
         */
        @Nullable
        @Override
        public final String id() {
            final int index = lookupColumnIndexCached("id");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text returned as stored.
         */
        @Nullable
        @Override
        public final String implicitFilters() {
            final int index = lookupColumnIndexCached("implicitFilters");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean isCurrentUserOwner() {
            final int index = lookupColumnIndexCached("isCurrentUserOwner");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean isPdpEnabled() {
            final int index = lookupColumnIndexCached("isPdpEnabled");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Long read with getLong.
         */
        @Nullable
        @Override
        public final Long lastUpdatedLocally() {
            final int index = lookupColumnIndexCached("lastUpdatedLocally");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getLong(index) : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean loaded() {
            final int index = lookupColumnIndexCached("loaded");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded with getShort != 0; independent of the other loaded flags.
         */
        @Nullable
        @Override
        public final Boolean loadedLarge() {
            final int index = lookupColumnIndexCached("loadedLarge");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean loadedLargePreview() {
            final int index = lookupColumnIndexCached("loadedLargePreview");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean loadedSmall() {
            final int index = lookupColumnIndexCached("loadedSmall");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Boolean decoded with getShort != 0.
         */
        @Nullable
        @Override
        public final Boolean locked() {
            final int index = lookupColumnIndexCached("locked");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String metadataCardId() {
            final int index = lookupColumnIndexCached("metadataCardId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text, independent of chartType.
         */
        @Nullable
        @Override
        public final String metadataChartType() {
            final int index = lookupColumnIndexCached("metadataChartType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String metadataDescription() {
            final int index = lookupColumnIndexCached("metadataDescription");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Reads the column metadataFileType. On the Adapter the same value arrives from the JSON
         * key fileType.
         */
        @Nullable
        @Override
        public final String metadataFileType() {
            final int index = lookupColumnIndexCached("metadataFileType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * No column, so always null for a cursor.
         */
        @Nullable
        @Override
        public final String metadataJson() {
            return null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String metadataTitle() {
            final int index = lookupColumnIndexCached("metadataTitle");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Read as a String, the same type ContentValuesBuilder writes. The column is
         * metadataUpdated, although the Adapter's JSON key for it is updated.
         */
        @Nullable
        @Override
        public final String metadataUpdated() {
            final int index = lookupColumnIndexCached("metadataUpdated");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString; separate from base64ImageMimeType.
         */
        @Nullable
        @Override
        public final String mimeType() {
            final int index = lookupColumnIndexCached("mimeType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String notebookJson() {
            final int index = lookupColumnIndexCached("notebookJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * JSON text returned unparsed.
         */
        @Nullable
        @Override
        public final String notebookSummaryJson() {
            final int index = lookupColumnIndexCached("notebookSummaryJson");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * No owners column exists; the userOwnerIds and groupOwnerIds strings are the only owner
         * data a cursor provides.
         */
        @Nullable
        @Override
        public final Owner[] owners() {
            return null;
        }

        /**
         * Pages are not stored in any column, so this is always null here.
         */
        @Nullable
        @Override
        public final PageTitle[] pages() {
            return null;
        }

        /**
         * No column, so always null for a cursor.
         */
        @Nullable
        @Override
        public final String pollJson() {
            return null;
        }

        /**
         * URL text returned as stored.
         */
        @Nullable
        @Override
        public final String previewUrl() {
            final int index = lookupColumnIndexCached("previewUrl");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Integer count; NULL gives null.
         */
        @Nullable
        @Override
        public final Integer problemCount() {
            final int index = lookupColumnIndexCached("problemCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Text returned as stored.
         */
        @Nullable
        @Override
        public final String query() {
            final int index = lookupColumnIndexCached("query");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * No column, so always null for a cursor.
         */
        @Nullable
        @Override
        public final String shareRecordJson() {
            return null;
        }

        /**
         * Read with getString, the same type the builder writes.
         */
        @Nullable
        @Override
        public final String size() {
            final int index = lookupColumnIndexCached("size");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Slicers have no column, so a cursor-backed view always reports null; only JSON or the
         * Builder can supply them.
         */
        @Nullable
        @Override
        public final SlicerRecord.Adapter[] slicers() {
            return null;
        }

        /**
         * Text returned as stored.
         */
        @Nullable
        @Override
        public final String textHtml() {
            final int index = lookupColumnIndexCached("textHtml");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String title() {
            final int index = lookupColumnIndexCached("title");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Integer count read with getInt.
         */
        @Nullable
        @Override
        public final Integer trendingReasonCount() {
            final int index = lookupColumnIndexCached("trendingReasonCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String trendingReasonType() {
            final int index = lookupColumnIndexCached("trendingReasonType");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString.
         */
        @Nullable
        @Override
        public final String type() {
            final int index = lookupColumnIndexCached("type");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Text read with getString; null when the column is absent, like every other getter.
         */
        @Nullable
        @Override
        public final String urn() {
            final int index = lookupColumnIndexCached("urn");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * A single String, separate from groupOwnerIds.
         */
        @Nullable
        @Override
        public final String userOwnerIds() {
            final int index = lookupColumnIndexCached("userOwnerIds");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Boolean decoded with getShort != 0; separate from datasourceIsSampleData.
         */
        @Nullable
        @Override
        public final Boolean usingSampleData() {
            final int index = lookupColumnIndexCached("usingSampleData");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getShort(index) != 0 : null;
        }

        /**
         * Text id read with getString.
         */
        @Nullable
        @Override
        public final String versionId() {
            final int index = lookupColumnIndexCached("versionId");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getString(index) : null;
        }

        /**
         * Integer count read with getInt.
         */
        @Nullable
        @Override
        public final Integer viewCount() {
            final int index = lookupColumnIndexCached("viewCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Integer count read with getInt.
         */
        @Nullable
        @Override
        public final Integer viewsTotal() {
            final int index = lookupColumnIndexCached("viewsTotal");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }

        /**
         * Integer count read with getInt; last getter of the proxy.
         */
        @Nullable
        @Override
        public final Integer viewsUserCount() {
            final int index = lookupColumnIndexCached("viewsUserCount");
            return index != -1 && !cursor.isClosed() && index < cursor.getColumnCount()
                && cursor.getPosition() < cursor.getCount() && !cursor.isNull(index) ?
                cursor.getInt(index) : null;
        }
    }

    /**
     * Static accessors that return column names, each the same literal used in PROJECTION,
     * ContentValuesBuilder and CursorProxy, so callers can refer to a column without spelling the
     * string. They cover only the names that have columns; there are no accessors for pollJson,
     * slicers or the other in-memory values.
     */
    public static final class Projections {
        /**
         * Same name as the ContentValuesBuilder key and the CursorProxy lookup.
         */
        public static String commentCount() {
            return "commentCount";
        }

        public static String base64ImageMimeType() {
            return "base64ImageMimeType";
        }

        public static String lastUpdatedLocally() {
            return "lastUpdatedLocally";
        }

        public static String metadataTitle() {
            return "metadataTitle";
        }

        public static String loaded() {
            return "loaded";
        }

        /**
         * Column name only; renaming it here without changing PROJECTION and the other literals
         * would make lookups return -1.
         */
        public static String usingSampleData() {
            return "usingSampleData";
        }

        /**
         * Returns the column name, not the JSON key fileType that Adapter uses for the same value.
         */
        public static String metadataFileType() {
            return "metadataFileType";
        }

        public static String trendingReasonType() {
            return "trendingReasonType";
        }

        public static String viewsTotal() {
            return "viewsTotal";
        }

        public static String versionId() {
            return "versionId";
        }

        public static String metadataCardId() {
            return "metadataCardId";
        }

        public static String problemCount() {
            return "problemCount";
        }

        public static String size() {
            return "size";
        }

        public static String error() {
            return "error";
        }

        public static String certificationUserId() {
            return "certificationUserId";
        }

        public static String viewCount() {
            return "viewCount";
        }

        public static String loadedSmall() {
            return "loadedSmall";
        }

        /**
         * Matches the key written by ContentValuesBuilder.accessUserCount.
         */
        public static String accessUserCount() {
            return "accessUserCount";
        }

        public static String type() {
            return "type";
        }

        public static String creatorId() {
            return "creatorId";
        }

        public static String domoAppId() {
            return "domoAppId";
        }

        public static String dateRangeMinMaxJson() {
            return "dateRangeMinMaxJson";
        }

        public static String metadataChartType() {
            return "metadataChartType";
        }

        /**
         * Returns the column name metadataUpdated, not the JSON key updated that Adapter uses.
         */
        public static String metadataUpdated() {
            return "metadataUpdated";
        }

        public static String dateRangeJson() {
            return "dateRangeJson";
        }

        public static String isPdpEnabled() {
            return "isPdpEnabled";
        }

        public static String trendingReasonCount() {
            return "trendingReasonCount";
        }

        public static String title() {
            return "title";
        }

        public static String implicitFilters() {
            return "implicitFilters";
        }

        /**
         * Column for the flattened certification state; there is no accessor for a certification
         * object.
         */
        public static String certifiedState() {
            return "certifiedState";
        }

        /**
         * Matches the key written by ContentValuesBuilder.urn.
         */
        public static String urn() {
            return "urn";
        }

        public static String datasourceIsFederated() {
            return "datasourceIsFederated";
        }

        public static String drillPathURNsArray() {
            return "drillPathURNsArray";
        }

        public static String alertCount() {
            return "alertCount";
        }

        public static String query() {
            return "query";
        }

        public static String delegatorId() {
            return "delegatorId";
        }

        public static String certificationProcessType() {
            return "certificationProcessType";
        }

        public static String dataUpdated() {
            return "dataUpdated";
        }

        public static String dynamicTitle() {
            return "dynamicTitle";
        }

        public static String loadedLargePreview() {
            return "loadedLargePreview";
        }

        public static String groupOwnerIds() {
            return "groupOwnerIds";
        }

        public static String documentId() {
            return "documentId";
        }

        public static String dml() {
            return "dml";
        }

        public static String badgeUpdated() {
            return "badgeUpdated";
        }

        public static String active() {
            return "active";
        }

        public static String notebookSummaryJson() {
            return "notebookSummaryJson";
        }

        public static String errorJson() {
            return "errorJson";
        }

        public static String isCurrentUserOwner() {
            return "isCurrentUserOwner";
        }

        public static String chartType() {
            return "chartType";
        }

        public static String htmlPath() {
            return "htmlPath";
        }

        public static String notebookJson() {
            return "notebookJson";
        }

        public static String dynamicDescription() {
            return "dynamicDescription";
        }

        public static String certificationProcessName() {
            return "certificationProcessName";
        }

        public static String datasourceIsSampleData() {
            return "datasourceIsSampleData";
        }

        public static String historyId() {
            return "historyId";
        }

        public static String cardInfo() {
            return "cardInfo";
        }

        public static String description() {
            return "description";
        }

        public static String textHtml() {
            return "textHtml";
        }

        public static String domoAppUrl() {
            return "domoAppUrl";
        }

        public static String locked() {
            return "locked";
        }

        public static String hasAccess() {
            return "hasAccess";
        }

        public static String favoriteUserCount() {
            return "favoriteUserCount";
        }

        public static String metadataDescription() {
            return "metadataDescription";
        }

        public static String previewUrl() {
            return "previewUrl";
        }

        public static String dateGrainJson() {
            return "dateGrainJson";
        }

        public static String viewsUserCount() {
            return "viewsUserCount";
        }

        public static String certificationLastUpdated() {
            return "certificationLastUpdated";
        }

        /**
         * Column name used by both id() and getId() on the Adapter side.
         */
        public static String id() {
            return "id";
        }

        public static String certificationRequestId() {
            return "certificationRequestId";
        }

        public static String certificationAdminCertified() {
            return "certificationAdminCertified";
        }

        public static String badgeType() {
            return "badgeType";
        }

        public static String dataQueryJson() {
            return "dataQueryJson";
        }

        public static String allowTableDrill() {
            return "allowTableDrill";
        }

        public static String loadedLarge() {
            return "loadedLarge";
        }

        public static String mimeType() {
            return "mimeType";
        }

        /**
         * Last accessor; its name is the same literal that ContentValuesBuilder.userOwnerIds
         * writes.
         */
        public static String userOwnerIds() {
            return "userOwnerIds";
        }
    }

    public static final class Adapter extends ResponseAdapter implements com.selsavan.taka.model.contracts.CardAndMetadataView {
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
        @SerializedName("userOwnerIds")
        private String userOwnerIds;
        @SerializedName("groupOwnerIds")
        private String groupOwnerIds;
        /**
         * Boxed Boolean, so null means unknown and stays distinct from false. getContentValues
         * relies on that to leave unknown values out.
         */
        @SerializedName("isCurrentUserOwner")
        private Boolean isCurrentUserOwner;
        /**
         * Boxed Integer, so a missing count is null rather than 0.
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
         * Boxed Long; Gson leaves it null when the key is absent from the JSON.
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
        /**
         * Has no column: it lives only in memory and is neither written by getContentValues nor
         * read by addFromContentValues.
         */
        @SerializedName("datasourcesJson")
        private String datasourcesJson;
        /**
         * In-memory only, like datasourcesJson; a cursor round trip drops it.
         */
        @SerializedName("shareRecordJson")
        private String shareRecordJson;
        /**
         * In-memory only; buildFromCursor always leaves it null.
         */
        @SerializedName("metadataJson")
        private String metadataJson;
        /**
         * In-memory only; a CursorProxy always reports it as null.
         */
        @SerializedName("pollJson")
        private String pollJson;
        /**
         * Array held by reference. Neither the setter, the constructor nor copy() clones it, so a
         * change to an element is seen by every holder of the array.
         */
        @SerializedName("slicers")
        private SlicerRecord.Adapter[] slicers;
        /**
         * Held by reference, like slicers, and never stored in a column.
         */
        @SerializedName("pages")
        private PageTitle[] pages;
        /**
         * Held by reference. Only the userOwnerIds and groupOwnerIds strings reach the database.
         */
        @SerializedName("owners")
        private Owner[] owners;
        /**
         * Only filled from JSON or code; buildFromCursor passes null for it.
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
         * Whole object from the JSON key certification. The flattened certification fields above
         * are separate and are not derived from it here.
         */
        @SerializedName("certification")
        private Certification certification;
        @SerializedName("metadataCardId")
        private String metadataCardId;
        @SerializedName("documentId")
        private String documentId;
        @SerializedName("historyId")
        private String historyId;
        @SerializedName("versionId")
        private String versionId;
        /**
         * Gson fills this from the JSON key updated, while the column and ContentValues key are
         * metadataUpdated. Renaming either side must keep that mapping.
         */
        @SerializedName("updated")
        private String metadataUpdated;
        @SerializedName("usingSampleData")
        private Boolean usingSampleData;
        @SerializedName("metadataTitle")
        private String metadataTitle;
        @SerializedName("metadataDescription")
        private String metadataDescription;
        @SerializedName("metadataChartType")
        private String metadataChartType;
        /**
         * The JSON key fileType maps onto the metadataFileType column.
         */
        @SerializedName("fileType")
        private String metadataFileType;
        @SerializedName("textHtml")
        private String textHtml;

        /**
         * No-argument constructor, which Gson uses to create the object before setting fields from
         * JSON; every field starts as null.
         */
        public Adapter() {
            super(0);
        }

        /**
         * Assigns each argument to the field of the same name with no checks or copies, so nulls
         * are kept and arrays are shared. buildFromCursor, Builder.build and the public
         * constructor all pass arguments by position, so the parameter order is a contract for
         * them.
         */
        private Adapter(String urn, String type, String chartType, String title, String description, String userOwnerIds, String groupOwnerIds, Boolean isCurrentUserOwner, Integer viewCount, Integer commentCount, Integer alertCount, Integer problemCount, Boolean hasAccess, String size, String htmlPath, String error, String query, String dataQueryJson, String previewUrl, String badgeType, String base64ImageMimeType, Boolean allowTableDrill, Boolean loaded, Boolean loadedLarge, Boolean loadedLargePreview, Boolean loadedSmall, String id, Long badgeUpdated, Long dataUpdated, String creatorId, String delegatorId, Boolean active, Boolean locked, String drillPathURNsArray, Integer viewsTotal, Integer viewsUserCount, Integer accessUserCount, Integer favoriteUserCount, String trendingReasonType, Integer trendingReasonCount, String dateRangeJson, String dateGrainJson, String dateRangeMinMaxJson, String domoAppId, String domoAppUrl, Long lastUpdatedLocally, Boolean isPdpEnabled, String errorJson, Boolean datasourceIsSampleData, Boolean datasourceIsFederated, String cardInfo, String mimeType, String notebookJson, String notebookSummaryJson, String dynamicTitle, String dynamicDescription, String dml, String implicitFilters, String datasourcesJson, String shareRecordJson, String metadataJson, String pollJson, SlicerRecord.Adapter[] slicers, PageTitle[] pages, Owner[] owners, PageCardExclusion exclusions, String certifiedState, String certificationRequestId, Long certificationLastUpdated, String certificationUserId, String certificationProcessName, String certificationProcessType, Boolean certificationAdminCertified, Certification certification, String metadataCardId, String documentId, String historyId, String versionId, String metadataUpdated, Boolean usingSampleData, String metadataTitle, String metadataDescription, String metadataChartType, String metadataFileType, String textHtml) {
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
            // Reference assignment only; the caller's array and this field are the same object.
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
            // Stored as given; nothing here fills the flattened certification fields from it.
            this.certification = certification;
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
        }

        /**
         * id() and getId() return the same field, so setId changes what both report.
         */
        @Nullable
        @Override
        public final String id() {
            return id;
        }

        /**
         * Second accessor for the same id, overriding an inherited getId; both must keep returning
         * the same field.
         */
        @Nullable
        @Override
        public final String getId() {
            return id;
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

        /**
         * Changes the value behind both id() and getId().
         */
        public final void setId(String id) {
            this.id = id;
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

        /**
         * Sets an in-memory value only; getContentValues will not write it.
         */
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
         * Keeps the caller's array by reference; later edits to its elements show up here.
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
         * Replaces only the object; the flattened certification fields keep their own values.
         */
        public final void setCertification(Certification certification) {
            this.certification = certification;
        }

        public final void setMetadataCardId(String metadataCardId) {
            this.metadataCardId = metadataCardId;
        }

        public final void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public final void setHistoryId(String historyId) {
            this.historyId = historyId;
        }

        public final void setVersionId(String versionId) {
            this.versionId = versionId;
        }

        /**
         * Sets the field that Gson reads from the JSON key updated and getContentValues writes as
         * metadataUpdated.
         */
        public final void setMetadataUpdated(String metadataUpdated) {
            this.metadataUpdated = metadataUpdated;
        }

        public final void setUsingSampleData(Boolean usingSampleData) {
            this.usingSampleData = usingSampleData;
        }

        public final void setMetadataTitle(String metadataTitle) {
            this.metadataTitle = metadataTitle;
        }

        public final void setMetadataDescription(String metadataDescription) {
            this.metadataDescription = metadataDescription;
        }

        public final void setMetadataChartType(String metadataChartType) {
            this.metadataChartType = metadataChartType;
        }

        /**
         * Sets the field that Gson reads from fileType and getContentValues writes as
         * metadataFileType.
         */
        public final void setMetadataFileType(String metadataFileType) {
            this.metadataFileType = metadataFileType;
        }

        public final void setTextHtml(String textHtml) {
            this.textHtml = textHtml;
        }

        @Nullable
        @Override
        public final String urn() {
            return urn;
        }

        @Nullable
        @Override
        public final String type() {
            return type;
        }

        @Nullable
        @Override
        public final String chartType() {
            return chartType;
        }

        @Nullable
        @Override
        public final String title() {
            return title;
        }

        @Nullable
        @Override
        public final String description() {
            return description;
        }

        @Nullable
        @Override
        public final String userOwnerIds() {
            return userOwnerIds;
        }

        @Nullable
        @Override
        public final String groupOwnerIds() {
            return groupOwnerIds;
        }

        @Nullable
        @Override
        public final Boolean isCurrentUserOwner() {
            return isCurrentUserOwner;
        }

        @Nullable
        @Override
        public final Integer viewCount() {
            return viewCount;
        }

        @Nullable
        @Override
        public final Integer commentCount() {
            return commentCount;
        }

        @Nullable
        @Override
        public final Integer alertCount() {
            return alertCount;
        }

        @Nullable
        @Override
        public final Integer problemCount() {
            return problemCount;
        }

        @Nullable
        @Override
        public final Boolean hasAccess() {
            return hasAccess;
        }

        @Nullable
        @Override
        public final String size() {
            return size;
        }

        @Nullable
        @Override
        public final String htmlPath() {
            return htmlPath;
        }

        @Nullable
        @Override
        public final String error() {
            return error;
        }

        @Nullable
        @Override
        public final String query() {
            return query;
        }

        @Nullable
        @Override
        public final String dataQueryJson() {
            return dataQueryJson;
        }

        @Nullable
        @Override
        public final String previewUrl() {
            return previewUrl;
        }

        @Nullable
        @Override
        public final String badgeType() {
            return badgeType;
        }

        @Nullable
        @Override
        public final String base64ImageMimeType() {
            return base64ImageMimeType;
        }

        @Nullable
        @Override
        public final Boolean allowTableDrill() {
            return allowTableDrill;
        }

        @Nullable
        @Override
        public final Boolean loaded() {
            return loaded;
        }

        @Nullable
        @Override
        public final Boolean loadedLarge() {
            return loadedLarge;
        }

        @Nullable
        @Override
        public final Boolean loadedLargePreview() {
            return loadedLargePreview;
        }

        @Nullable
        @Override
        public final Boolean loadedSmall() {
            return loadedSmall;
        }

        @Nullable
        @Override
        public final Long badgeUpdated() {
            return badgeUpdated;
        }

        @Nullable
        @Override
        public final Long dataUpdated() {
            return dataUpdated;
        }

        @Nullable
        @Override
        public final String creatorId() {
            return creatorId;
        }

        @Nullable
        @Override
        public final String delegatorId() {
            return delegatorId;
        }

        @Nullable
        @Override
        public final Boolean active() {
            return active;
        }

        @Nullable
        @Override
        public final Boolean locked() {
            return locked;
        }

        @Nullable
        @Override
        public final String drillPathURNsArray() {
            return drillPathURNsArray;
        }

        @Nullable
        @Override
        public final Integer viewsTotal() {
            return viewsTotal;
        }

        @Nullable
        @Override
        public final Integer viewsUserCount() {
            return viewsUserCount;
        }

        @Nullable
        @Override
        public final Integer accessUserCount() {
            return accessUserCount;
        }

        @Nullable
        @Override
        public final Integer favoriteUserCount() {
            return favoriteUserCount;
        }

        @Nullable
        @Override
        public final String trendingReasonType() {
            return trendingReasonType;
        }

        @Nullable
        @Override
        public final Integer trendingReasonCount() {
            return trendingReasonCount;
        }

        @Nullable
        @Override
        public final String dateRangeJson() {
            return dateRangeJson;
        }

        @Nullable
        @Override
        public final String dateGrainJson() {
            return dateGrainJson;
        }

        @Nullable
        @Override
        public final String dateRangeMinMaxJson() {
            return dateRangeMinMaxJson;
        }

        @Nullable
        @Override
        public final String domoAppId() {
            return domoAppId;
        }

        @Nullable
        @Override
        public final String domoAppUrl() {
            return domoAppUrl;
        }

        @Nullable
        @Override
        public final Long lastUpdatedLocally() {
            return lastUpdatedLocally;
        }

        @Nullable
        @Override
        public final Boolean isPdpEnabled() {
            return isPdpEnabled;
        }

        @Nullable
        @Override
        public final String errorJson() {
            return errorJson;
        }

        @Nullable
        @Override
        public final Boolean datasourceIsSampleData() {
            return datasourceIsSampleData;
        }

        @Nullable
        @Override
        public final Boolean datasourceIsFederated() {
            return datasourceIsFederated;
        }

        @Nullable
        @Override
        public final String cardInfo() {
            return cardInfo;
        }

        @Nullable
        @Override
        public final String mimeType() {
            return mimeType;
        }

        @Nullable
        @Override
        public final String notebookJson() {
            return notebookJson;
        }

        @Nullable
        @Override
        public final String notebookSummaryJson() {
            return notebookSummaryJson;
        }

        @Nullable
        @Override
        public final String dynamicTitle() {
            return dynamicTitle;
        }

        @Nullable
        @Override
        public final String dynamicDescription() {
            return dynamicDescription;
        }

        @Nullable
        @Override
        public final String dml() {
            return dml;
        }

        @Nullable
        @Override
        public final String implicitFilters() {
            return implicitFilters;
        }

        @Nullable
        @Override
        public final String datasourcesJson() {
            // Only the Adapter can return a value here; the cursor form always gives null.
            return datasourcesJson;
        }

        @Nullable
        @Override
        public final String shareRecordJson() {
            return shareRecordJson;
        }

        @Nullable
        @Override
        public final String metadataJson() {
            return metadataJson;
        }

        @Nullable
        @Override
        public final String pollJson() {
            return pollJson;
        }

        @Nullable
        @Override
        public final SlicerRecord.Adapter[] slicers() {
            // Returns the stored array itself, not a copy, so callers can change its elements in
            // place.
            return slicers;
        }

        @Nullable
        @Override
        public final PageTitle[] pages() {
            return pages;
        }

        @Nullable
        @Override
        public final Owner[] owners() {
            return owners;
        }

        @Nullable
        @Override
        public final PageCardExclusion exclusions() {
            return exclusions;
        }

        @Nullable
        @Override
        public final String certifiedState() {
            return certifiedState;
        }

        @Nullable
        @Override
        public final String certificationRequestId() {
            return certificationRequestId;
        }

        @Nullable
        @Override
        public final Long certificationLastUpdated() {
            return certificationLastUpdated;
        }

        @Nullable
        @Override
        public final String certificationUserId() {
            return certificationUserId;
        }

        @Nullable
        @Override
        public final String certificationProcessName() {
            return certificationProcessName;
        }

        @Nullable
        @Override
        public final String certificationProcessType() {
            return certificationProcessType;
        }

        @Nullable
        @Override
        public final Boolean certificationAdminCertified() {
            return certificationAdminCertified;
        }

        @Nullable
        @Override
        public final Certification certification() {
            // The whole certification object, available only when it came from JSON or the
            // Builder.
            return certification;
        }

        @Nullable
        @Override
        public final String metadataCardId() {
            return metadataCardId;
        }

        @Nullable
        @Override
        public final String documentId() {
            return documentId;
        }

        @Nullable
        @Override
        public final String historyId() {
            return historyId;
        }

        @Nullable
        @Override
        public final String versionId() {
            return versionId;
        }

        @Nullable
        @Override
        public final String metadataUpdated() {
            // Value that came from the JSON key updated, a setter or the metadataUpdated column.
            return metadataUpdated;
        }

        @Nullable
        @Override
        public final Boolean usingSampleData() {
            return usingSampleData;
        }

        @Nullable
        @Override
        public final String metadataTitle() {
            return metadataTitle;
        }

        @Nullable
        @Override
        public final String metadataDescription() {
            return metadataDescription;
        }

        @Nullable
        @Override
        public final String metadataChartType() {
            return metadataChartType;
        }

        @Nullable
        @Override
        public final String metadataFileType() {
            return metadataFileType;
        }

        @Nullable
        @Override
        public final String textHtml() {
            return textHtml;
        }

        /**
         * Public form of the full constructor. The trailing int is ignored and only keeps its
         * signature apart from the private one. Every parameter may be null.
         */
        public Adapter(@Nullable String urn, @Nullable String type, @Nullable String chartType, @Nullable String title, @Nullable String description, @Nullable String userOwnerIds, @Nullable String groupOwnerIds, @Nullable Boolean isCurrentUserOwner, @Nullable Integer viewCount, @Nullable Integer commentCount, @Nullable Integer alertCount, @Nullable Integer problemCount, @Nullable Boolean hasAccess, @Nullable String size, @Nullable String htmlPath, @Nullable String error, @Nullable String query, @Nullable String dataQueryJson, @Nullable String previewUrl, @Nullable String badgeType, @Nullable String base64ImageMimeType, @Nullable Boolean allowTableDrill, @Nullable Boolean loaded, @Nullable Boolean loadedLarge, @Nullable Boolean loadedLargePreview, @Nullable Boolean loadedSmall, @Nullable String id, @Nullable Long badgeUpdated, @Nullable Long dataUpdated, @Nullable String creatorId, @Nullable String delegatorId, @Nullable Boolean active, @Nullable Boolean locked, @Nullable String drillPathURNsArray, @Nullable Integer viewsTotal, @Nullable Integer viewsUserCount, @Nullable Integer accessUserCount, @Nullable Integer favoriteUserCount, @Nullable String trendingReasonType, @Nullable Integer trendingReasonCount, @Nullable String dateRangeJson, @Nullable String dateGrainJson, @Nullable String dateRangeMinMaxJson, @Nullable String domoAppId, @Nullable String domoAppUrl, @Nullable Long lastUpdatedLocally, @Nullable Boolean isPdpEnabled, @Nullable String errorJson, @Nullable Boolean datasourceIsSampleData, @Nullable Boolean datasourceIsFederated, @Nullable String cardInfo, @Nullable String mimeType, @Nullable String notebookJson, @Nullable String notebookSummaryJson, @Nullable String dynamicTitle, @Nullable String dynamicDescription, @Nullable String dml, @Nullable String implicitFilters, @Nullable String datasourcesJson, @Nullable String shareRecordJson, @Nullable String metadataJson, @Nullable String pollJson, @Nullable SlicerRecord.Adapter[] slicers, @Nullable PageTitle[] pages, @Nullable Owner[] owners, @Nullable PageCardExclusion exclusions, @Nullable String certifiedState, @Nullable String certificationRequestId, @Nullable Long certificationLastUpdated, @Nullable String certificationUserId, @Nullable String certificationProcessName, @Nullable String certificationProcessType, @Nullable Boolean certificationAdminCertified, @Nullable Certification certification, @Nullable String metadataCardId, @Nullable String documentId, @Nullable String historyId, @Nullable String versionId, @Nullable String metadataUpdated, @Nullable Boolean usingSampleData, @Nullable String metadataTitle, @Nullable String metadataDescription, @Nullable String metadataChartType, @Nullable String metadataFileType, @Nullable String textHtml, int i) {
            this(urn, type, chartType, title, description, userOwnerIds, groupOwnerIds, isCurrentUserOwner, viewCount, commentCount, alertCount, problemCount, hasAccess, size, htmlPath, error, query, dataQueryJson, previewUrl, badgeType, base64ImageMimeType, allowTableDrill, loaded, loadedLarge, loadedLargePreview, loadedSmall, id, badgeUpdated, dataUpdated, creatorId, delegatorId, active, locked, drillPathURNsArray, viewsTotal, viewsUserCount, accessUserCount, favoriteUserCount, trendingReasonType, trendingReasonCount, dateRangeJson, dateGrainJson, dateRangeMinMaxJson, domoAppId, domoAppUrl, lastUpdatedLocally, isPdpEnabled, errorJson, datasourceIsSampleData, datasourceIsFederated, cardInfo, mimeType, notebookJson, notebookSummaryJson, dynamicTitle, dynamicDescription, dml, implicitFilters, datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners, exclusions, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification, metadataCardId, documentId, historyId, versionId, metadataUpdated, usingSampleData, metadataTitle, metadataDescription, metadataChartType, metadataFileType, textHtml);
        }

        /**
         * Collects values by name and passes them to the private Adapter constructor in build(),
         * so callers need not keep the long positional order. Values that are never set stay null.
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

            public Builder() {}

            /**
             * The int is ignored; this behaves the same as the no-argument constructor.
             */
            public Builder(int i) {}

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

            /**
             * Sets the value later returned by both id() and getId().
             */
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

            /**
             * In-memory value; it will not reach ContentValues from the built Adapter.
             */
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
             * Stores the array reference. The built Adapter shares it with this builder and with
             * any other Adapter built from it.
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

            /**
             * Sets the whole object; the flattened certification setters are independent of it.
             */
            @NonNull
            public final Builder certification(Certification certification) {
                this.certification = certification;
                return this;
            }

            @NonNull
            public final Builder metadataCardId(String metadataCardId) {
                this.metadataCardId = metadataCardId;
                return this;
            }

            @NonNull
            public final Builder documentId(String documentId) {
                this.documentId = documentId;
                return this;
            }

            @NonNull
            public final Builder historyId(String historyId) {
                this.historyId = historyId;
                return this;
            }

            @NonNull
            public final Builder versionId(String versionId) {
                this.versionId = versionId;
                return this;
            }

            /**
             * Sets the field that getContentValues later writes under metadataUpdated.
             */
            @NonNull
            public final Builder metadataUpdated(String metadataUpdated) {
                this.metadataUpdated = metadataUpdated;
                return this;
            }

            @NonNull
            public final Builder usingSampleData(Boolean usingSampleData) {
                this.usingSampleData = usingSampleData;
                return this;
            }

            @NonNull
            public final Builder metadataTitle(String metadataTitle) {
                this.metadataTitle = metadataTitle;
                return this;
            }

            @NonNull
            public final Builder metadataDescription(String metadataDescription) {
                this.metadataDescription = metadataDescription;
                return this;
            }

            @NonNull
            public final Builder metadataChartType(String metadataChartType) {
                this.metadataChartType = metadataChartType;
                return this;
            }

            /**
             * Sets the field that getContentValues later writes under metadataFileType.
             */
            @NonNull
            public final Builder metadataFileType(String metadataFileType) {
                this.metadataFileType = metadataFileType;
                return this;
            }

            @NonNull
            public final Builder textHtml(String textHtml) {
                this.textHtml = textHtml;
                return this;
            }

            /**
             * The builder keeps its values after build(), so it can be reused. Example: build(),
             * then title("B"), then build() again gives a second Adapter that differs from the
             * first only in title, with any arrays shared between the two.
             */
            @NonNull
            public final Adapter build() {
                // A swapped pair of same-typed arguments here would compile and misassign
                // silently, so the order must match the constructor exactly.
                Adapter orb = new Adapter(urn, type, chartType, title, description, userOwnerIds, groupOwnerIds, isCurrentUserOwner, viewCount, commentCount, alertCount, problemCount, hasAccess, size, htmlPath, error, query, dataQueryJson, previewUrl, badgeType, base64ImageMimeType, allowTableDrill, loaded, loadedLarge, loadedLargePreview, loadedSmall, id, badgeUpdated, dataUpdated, creatorId, delegatorId, active, locked, drillPathURNsArray, viewsTotal, viewsUserCount, accessUserCount, favoriteUserCount, trendingReasonType, trendingReasonCount, dateRangeJson, dateGrainJson, dateRangeMinMaxJson, domoAppId, domoAppUrl, lastUpdatedLocally, isPdpEnabled, errorJson, datasourceIsSampleData, datasourceIsFederated, cardInfo, mimeType, notebookJson, notebookSummaryJson, dynamicTitle, dynamicDescription, dml, implicitFilters, datasourcesJson, shareRecordJson, metadataJson, pollJson, slicers, pages, owners, exclusions, certifiedState, certificationRequestId, certificationLastUpdated, certificationUserId, certificationProcessName, certificationProcessType, certificationAdminCertified, certification, metadataCardId, documentId, historyId, versionId, metadataUpdated, usingSampleData, metadataTitle, metadataDescription, metadataChartType, metadataFileType, textHtml);
                return orb;
            }
        }

        /**
         * Equivalent to new Builder(); every value starts as null.
         */
        public static Builder builder() {
            return new Builder();
        }

        /**
         * Makes a shallow snapshot of any CardAndMetadataView by reading every getter into a
         * Builder. From a CursorProxy it reads the current row once, like buildFromCursor, and the
         * values without columns come back null. From another Adapter the arrays and nested
         * objects are shared, not cloned. A null source throws NullPointerException on the first
         * getter.
         */
        public static Adapter copy(CardAndMetadataView source) {
            return new Builder()
                .urn(source.urn())
                .type(source.type())
                .chartType(source.chartType())
                .title(source.title())
                .description(source.description())
                .userOwnerIds(source.userOwnerIds())
                .groupOwnerIds(source.groupOwnerIds())
                .isCurrentUserOwner(source.isCurrentUserOwner())
                .viewCount(source.viewCount())
                .commentCount(source.commentCount())
                .alertCount(source.alertCount())
                .problemCount(source.problemCount())
                .hasAccess(source.hasAccess())
                .size(source.size())
                .htmlPath(source.htmlPath())
                .error(source.error())
                .query(source.query())
                .dataQueryJson(source.dataQueryJson())
                .previewUrl(source.previewUrl())
                .badgeType(source.badgeType())
                .base64ImageMimeType(source.base64ImageMimeType())
                .allowTableDrill(source.allowTableDrill())
                .loaded(source.loaded())
                .loadedLarge(source.loadedLarge())
                .loadedLargePreview(source.loadedLargePreview())
                .loadedSmall(source.loadedSmall())
                .id(source.id())
                .badgeUpdated(source.badgeUpdated())
                .dataUpdated(source.dataUpdated())
                .creatorId(source.creatorId())
                .delegatorId(source.delegatorId())
                .active(source.active())
                .locked(source.locked())
                .drillPathURNsArray(source.drillPathURNsArray())
                .viewsTotal(source.viewsTotal())
                .viewsUserCount(source.viewsUserCount())
                .accessUserCount(source.accessUserCount())
                .favoriteUserCount(source.favoriteUserCount())
                .trendingReasonType(source.trendingReasonType())
                .trendingReasonCount(source.trendingReasonCount())
                .dateRangeJson(source.dateRangeJson())
                .dateGrainJson(source.dateGrainJson())
                .dateRangeMinMaxJson(source.dateRangeMinMaxJson())
                .domoAppId(source.domoAppId())
                .domoAppUrl(source.domoAppUrl())
                .lastUpdatedLocally(source.lastUpdatedLocally())
                .isPdpEnabled(source.isPdpEnabled())
                .errorJson(source.errorJson())
                .datasourceIsSampleData(source.datasourceIsSampleData())
                .datasourceIsFederated(source.datasourceIsFederated())
                .cardInfo(source.cardInfo())
                .mimeType(source.mimeType())
                .notebookJson(source.notebookJson())
                .notebookSummaryJson(source.notebookSummaryJson())
                .dynamicTitle(source.dynamicTitle())
                .dynamicDescription(source.dynamicDescription())
                .dml(source.dml())
                .implicitFilters(source.implicitFilters())
                .datasourcesJson(source.datasourcesJson())
                .shareRecordJson(source.shareRecordJson())
                .metadataJson(source.metadataJson())
                .pollJson(source.pollJson())
                .slicers(source.slicers())
                .pages(source.pages())
                .owners(source.owners())
                .exclusions(source.exclusions())
                .certifiedState(source.certifiedState())
                .certificationRequestId(source.certificationRequestId())
                .certificationLastUpdated(source.certificationLastUpdated())
                .certificationUserId(source.certificationUserId())
                .certificationProcessName(source.certificationProcessName())
                .certificationProcessType(source.certificationProcessType())
                .certificationAdminCertified(source.certificationAdminCertified())
                .certification(source.certification())
                .metadataCardId(source.metadataCardId())
                .documentId(source.documentId())
                .historyId(source.historyId())
                .versionId(source.versionId())
                .metadataUpdated(source.metadataUpdated())
                .usingSampleData(source.usingSampleData())
                .metadataTitle(source.metadataTitle())
                .metadataDescription(source.metadataDescription())
                .metadataChartType(source.metadataChartType())
                .metadataFileType(source.metadataFileType())
                .textHtml(source.textHtml())
                .build();
        }

        /**
         * Merges a ContentValues into this Adapter. A present key overwrites its field, even with
         * null, and absent keys leave fields unchanged. Only column keys are read, so the
         * in-memory fields are untouched. Each value is cast to the exact boxed type
         * ContentValuesBuilder writes, so a value put with another type, such as a Long under
         * viewCount, throws ClassCastException.
         */
        public final void addFromContentValues(ContentValues contentValues) {
            // containsKey is used rather than a non-null get, so an explicit null in the
            // ContentValues clears the field.
            if (contentValues.containsKey("urn")) {
                this.urn = (String)contentValues.get("urn");
            }
            if (contentValues.containsKey("type")) {
                this.type = (String)contentValues.get("type");
            }
            if (contentValues.containsKey("chartType")) {
                this.chartType = (String)contentValues.get("chartType");
            }
            if (contentValues.containsKey("title")) {
                this.title = (String)contentValues.get("title");
            }
            if (contentValues.containsKey("description")) {
                this.description = (String)contentValues.get("description");
            }
            if (contentValues.containsKey("userOwnerIds")) {
                this.userOwnerIds = (String)contentValues.get("userOwnerIds");
            }
            if (contentValues.containsKey("groupOwnerIds")) {
                this.groupOwnerIds = (String)contentValues.get("groupOwnerIds");
            }
            // Expects a Boolean object, as the builder puts it; an Integer 1 or 0 under this key
            // would fail the cast.
            if (contentValues.containsKey("isCurrentUserOwner")) {
                this.isCurrentUserOwner = (Boolean)contentValues.get("isCurrentUserOwner");
            }
            if (contentValues.containsKey("viewCount")) {
                this.viewCount = (Integer)contentValues.get("viewCount");
            }
            if (contentValues.containsKey("commentCount")) {
                this.commentCount = (Integer)contentValues.get("commentCount");
            }
            if (contentValues.containsKey("alertCount")) {
                this.alertCount = (Integer)contentValues.get("alertCount");
            }
            if (contentValues.containsKey("problemCount")) {
                this.problemCount = (Integer)contentValues.get("problemCount");
            }
            if (contentValues.containsKey("hasAccess")) {
                this.hasAccess = (Boolean)contentValues.get("hasAccess");
            }
            if (contentValues.containsKey("size")) {
                this.size = (String)contentValues.get("size");
            }
            if (contentValues.containsKey("htmlPath")) {
                this.htmlPath = (String)contentValues.get("htmlPath");
            }
            if (contentValues.containsKey("error")) {
                this.error = (String)contentValues.get("error");
            }
            if (contentValues.containsKey("query")) {
                this.query = (String)contentValues.get("query");
            }
            if (contentValues.containsKey("dataQueryJson")) {
                this.dataQueryJson = (String)contentValues.get("dataQueryJson");
            }
            if (contentValues.containsKey("previewUrl")) {
                this.previewUrl = (String)contentValues.get("previewUrl");
            }
            if (contentValues.containsKey("badgeType")) {
                this.badgeType = (String)contentValues.get("badgeType");
            }
            if (contentValues.containsKey("base64ImageMimeType")) {
                this.base64ImageMimeType = (String)contentValues.get("base64ImageMimeType");
            }
            if (contentValues.containsKey("allowTableDrill")) {
                this.allowTableDrill = (Boolean)contentValues.get("allowTableDrill");
            }
            if (contentValues.containsKey("loaded")) {
                this.loaded = (Boolean)contentValues.get("loaded");
            }
            if (contentValues.containsKey("loadedLarge")) {
                this.loadedLarge = (Boolean)contentValues.get("loadedLarge");
            }
            if (contentValues.containsKey("loadedLargePreview")) {
                this.loadedLargePreview = (Boolean)contentValues.get("loadedLargePreview");
            }
            if (contentValues.containsKey("loadedSmall")) {
                this.loadedSmall = (Boolean)contentValues.get("loadedSmall");
            }
            if (contentValues.containsKey("id")) {
                this.id = (String)contentValues.get("id");
            }
            // Expects a Long; an Integer under this key would fail the cast.
            if (contentValues.containsKey("badgeUpdated")) {
                this.badgeUpdated = (Long)contentValues.get("badgeUpdated");
            }
            if (contentValues.containsKey("dataUpdated")) {
                this.dataUpdated = (Long)contentValues.get("dataUpdated");
            }
            if (contentValues.containsKey("creatorId")) {
                this.creatorId = (String)contentValues.get("creatorId");
            }
            if (contentValues.containsKey("delegatorId")) {
                this.delegatorId = (String)contentValues.get("delegatorId");
            }
            if (contentValues.containsKey("active")) {
                this.active = (Boolean)contentValues.get("active");
            }
            if (contentValues.containsKey("locked")) {
                this.locked = (Boolean)contentValues.get("locked");
            }
            if (contentValues.containsKey("drillPathURNsArray")) {
                this.drillPathURNsArray = (String)contentValues.get("drillPathURNsArray");
            }
            if (contentValues.containsKey("viewsTotal")) {
                this.viewsTotal = (Integer)contentValues.get("viewsTotal");
            }
            if (contentValues.containsKey("viewsUserCount")) {
                this.viewsUserCount = (Integer)contentValues.get("viewsUserCount");
            }
            if (contentValues.containsKey("accessUserCount")) {
                this.accessUserCount = (Integer)contentValues.get("accessUserCount");
            }
            if (contentValues.containsKey("favoriteUserCount")) {
                this.favoriteUserCount = (Integer)contentValues.get("favoriteUserCount");
            }
            if (contentValues.containsKey("trendingReasonType")) {
                this.trendingReasonType = (String)contentValues.get("trendingReasonType");
            }
            if (contentValues.containsKey("trendingReasonCount")) {
                this.trendingReasonCount = (Integer)contentValues.get("trendingReasonCount");
            }
            if (contentValues.containsKey("dateRangeJson")) {
                this.dateRangeJson = (String)contentValues.get("dateRangeJson");
            }
            if (contentValues.containsKey("dateGrainJson")) {
                this.dateGrainJson = (String)contentValues.get("dateGrainJson");
            }
            if (contentValues.containsKey("dateRangeMinMaxJson")) {
                this.dateRangeMinMaxJson = (String)contentValues.get("dateRangeMinMaxJson");
            }
            if (contentValues.containsKey("domoAppId")) {
                this.domoAppId = (String)contentValues.get("domoAppId");
            }
            if (contentValues.containsKey("domoAppUrl")) {
                this.domoAppUrl = (String)contentValues.get("domoAppUrl");
            }
            if (contentValues.containsKey("lastUpdatedLocally")) {
                this.lastUpdatedLocally = (Long)contentValues.get("lastUpdatedLocally");
            }
            if (contentValues.containsKey("isPdpEnabled")) {
                this.isPdpEnabled = (Boolean)contentValues.get("isPdpEnabled");
            }
            if (contentValues.containsKey("errorJson")) {
                this.errorJson = (String)contentValues.get("errorJson");
            }
            if (contentValues.containsKey("datasourceIsSampleData")) {
                this.datasourceIsSampleData = (Boolean)contentValues.get("datasourceIsSampleData");
            }
            if (contentValues.containsKey("datasourceIsFederated")) {
                this.datasourceIsFederated = (Boolean)contentValues.get("datasourceIsFederated");
            }
            if (contentValues.containsKey("cardInfo")) {
                this.cardInfo = (String)contentValues.get("cardInfo");
            }
            if (contentValues.containsKey("mimeType")) {
                this.mimeType = (String)contentValues.get("mimeType");
            }
            if (contentValues.containsKey("notebookJson")) {
                this.notebookJson = (String)contentValues.get("notebookJson");
            }
            if (contentValues.containsKey("notebookSummaryJson")) {
                this.notebookSummaryJson = (String)contentValues.get("notebookSummaryJson");
            }
            if (contentValues.containsKey("dynamicTitle")) {
                this.dynamicTitle = (String)contentValues.get("dynamicTitle");
            }
            if (contentValues.containsKey("dynamicDescription")) {
                this.dynamicDescription = (String)contentValues.get("dynamicDescription");
            }
            if (contentValues.containsKey("dml")) {
                this.dml = (String)contentValues.get("dml");
            }
            if (contentValues.containsKey("implicitFilters")) {
                this.implicitFilters = (String)contentValues.get("implicitFilters");
            }
            // Only the flattened certification columns are read; the certification object keeps
            // whatever it held.
            if (contentValues.containsKey("certifiedState")) {
                this.certifiedState = (String)contentValues.get("certifiedState");
            }
            if (contentValues.containsKey("certificationRequestId")) {
                this.certificationRequestId = (String)contentValues.get("certificationRequestId");
            }
            if (contentValues.containsKey("certificationLastUpdated")) {
                this.certificationLastUpdated = (Long)contentValues.get("certificationLastUpdated");
            }
            if (contentValues.containsKey("certificationUserId")) {
                this.certificationUserId = (String)contentValues.get("certificationUserId");
            }
            if (contentValues.containsKey("certificationProcessName")) {
                this.certificationProcessName = (String)contentValues.get("certificationProcessName");
            }
            if (contentValues.containsKey("certificationProcessType")) {
                this.certificationProcessType = (String)contentValues.get("certificationProcessType");
            }
            if (contentValues.containsKey("certificationAdminCertified")) {
                this.certificationAdminCertified = (Boolean)contentValues.get("certificationAdminCertified");
            }
            if (contentValues.containsKey("metadataCardId")) {
                this.metadataCardId = (String)contentValues.get("metadataCardId");
            }
            if (contentValues.containsKey("documentId")) {
                this.documentId = (String)contentValues.get("documentId");
            }
            if (contentValues.containsKey("historyId")) {
                this.historyId = (String)contentValues.get("historyId");
            }
            if (contentValues.containsKey("versionId")) {
                this.versionId = (String)contentValues.get("versionId");
            }
            // Reads the column name metadataUpdated, not the JSON key updated.
            if (contentValues.containsKey("metadataUpdated")) {
                this.metadataUpdated = (String)contentValues.get("metadataUpdated");
            }
            if (contentValues.containsKey("usingSampleData")) {
                this.usingSampleData = (Boolean)contentValues.get("usingSampleData");
            }
            if (contentValues.containsKey("metadataTitle")) {
                this.metadataTitle = (String)contentValues.get("metadataTitle");
            }
            if (contentValues.containsKey("metadataDescription")) {
                this.metadataDescription = (String)contentValues.get("metadataDescription");
            }
            if (contentValues.containsKey("metadataChartType")) {
                this.metadataChartType = (String)contentValues.get("metadataChartType");
            }
            // Reads the column name metadataFileType, not the JSON key fileType.
            if (contentValues.containsKey("metadataFileType")) {
                this.metadataFileType = (String)contentValues.get("metadataFileType");
            }
            if (contentValues.containsKey("textHtml")) {
                this.textHtml = (String)contentValues.get("textHtml");
            }
        }

        /**
         * Writes each non-null column field through ContentValuesBuilder and returns the result.
         * Null fields are left out rather than written as NULL, so an update with this object
         * leaves those columns as they were and cannot clear them. Fields without a column are
         * never written. Example: an Adapter with only urn and title set yields exactly the two
         * keys urn and title.
         */
        @Override
        public final ContentValues getContentValues() {
            // Starts from an empty ContentValues. Each builder setter returns the same builder, so
            // the reassignments below keep one instance.
            ContentValuesBuilder builder = CardAndMetadataViewRecord.contentValuesBuilder();
            // The null check separates unknown from a value; without it every missing field would
            // be written as NULL.
            if (urn != null) {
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
            // Written as a Boolean, which SQLite stores as 1 or 0 and CursorProxy reads back with
            // getShort.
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
            // Certification reaches the database only through these flattened fields; the
            // certification object itself is not written.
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
            // Written under metadataUpdated, so a value Gson read from updated ends up in the
            // metadataUpdated column.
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
            // Returns the builder's own instance; the builder is local to this call, so no other
            // code can change the result through it.
            return builder.build();
        }

    }
}
