/*
 * Declares the card table's schema for a ProviGen content provider, together with the matching
 * Vinyl record accessors. Each String constant marked @Column becomes a column of the named SQLite
 * type. Constants without @Column are only shared string values, such as badge types, JSON keys
 * and dynamic text types. Accessor names follow the column strings rather than the constant names,
 * so each column can be read by its accessor. Accessors marked @ExcludeFromTable carry related
 * data with no column here, and CONTENT_URI ties the table to the provider's authority.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import com.selsavan.taka.data.CardContentProvider;
import com.selsavan.taka.data.PageTitle;
import com.selsavan.taka.model.Owner;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

@Record
public interface Card extends ProviGenBaseContract, Certifiable {
    /**
     * Used both as the SQLite table name and as the last path segment of CONTENT_URI, so renaming
     * it changes both.
     */
    public static final String TABLE_NAME = "card";

    /**
     * Card identifier stored as TEXT. It is separate from the integer _ID column that ProviGen
     * contracts already carry.
     */
    @Column("TEXT")
    public static final String ID = "id";

    // Views
    @Column("INTEGER")
    public static final String VIEWS_TOTAL = "viewsTotal";
    @Column("INTEGER")
    public static final String VIEWS_USER_COUNT = "viewsUserCount";

    @Column("INTEGER")
    public static final String COMMENT_COUNT = "commentCount";
    @Column("INTEGER")
    public static final String VIEW_COUNT = "viewCount";
    @Column("INTEGER")
    public static final String ACCESS_USER_COUNT = "accessUserCount";
    @Column("INTEGER")
    public static final String FAVORITE_USER_COUNT = "favoriteUserCount";
    @Column("INTEGER")
    public static final String PROBLEM_COUNT = "problemCount";
    @Column("TEXT")
    public static final String TRENDING_REASON_COUNT = "trendingReasonCount";

    /**
     * SQLite has no boolean type, so flags like this one are INTEGER columns read back through
     * Boolean accessors such as active().
     */
    @Column("INTEGER")
    public static final String ACTIVE = "active";
    @Column("INTEGER")
    public static final String ALERT_COUNT = "alertCount";

    @Column("TEXT")
    public static final String TITLE = "title";
    @Column("TEXT")
    public static final String TYPE = "type";
    @Column("TEXT")
    public static final String DESCRIPTION = "description";
    @Column("INTEGER")
    public static final String HAS_ACCESS = "hasAccess";
    /**
     * The column string, not the constant name, sets the accessor name: PDP_ENABLED maps to
     * isPdpEnabled(), IS_OWNER to isCurrentUserOwner() and ALLOW_DRILL to allowTableDrill().
     */
    @Column("INTEGER")
    public static final String PDP_ENABLED = "isPdpEnabled";
    @Column("INTEGER")
    public static final String LOADED = "loaded";

    /**
     * Stored as INTEGER but read as Long by lastUpdatedLocally(); dataUpdated and badgeUpdated
     * work the same way.
     */
    @Column("INTEGER")
    public static final String LAST_UPDATED_LOCALLY = "lastUpdatedLocally";
    @Column("INTEGER")
    public static final String DATA_UPDATED = "dataUpdated";

    @Column("INTEGER")
    public static final String DATASOURCE_IS_FEDERATED = "datasourceIsFederated";
    @Column("INTEGER")
    public static final String DATASOURCE_IS_SAMPLE_DATA = "datasourceIsSampleData";

    @Column("TEXT")
    public static final String BASE64_IMAGE_MIME_TYPE = "base64ImageMimeType";

    @Column("INTEGER")
    public static final String LOADED_SMALL = "loadedSmall";
    @Column("INTEGER")
    public static final String LOADED_LARGE_PREVIEW = "loadedLargePreview";
    @Column("INTEGER")
    public static final String LOADED_LARGE = "loadedLarge";

    @Column("TEXT")
    public static final String MIME_TYPE = "mimeType";
    @Column("TEXT")
    public static final String ERROR = "error";
    @Column("TEXT")
    public static final String ERROR_JSON = "errorJson";

    /**
     * Owner ids are kept as single TEXT values in the row. The structured owners() array further
     * down is excluded from the table.
     */
    @Column("TEXT")
    public static final String GROUP_OWNER_IDS = "groupOwnerIds";
    @Column("TEXT")
    public static final String USER_OWNER_IDS = "userOwnerIds";

    @Column("TEXT")
    public static final String DELEGATOR_ID = "delegatorId";

    // Card Information
    @Column("TEXT")
    public static final String CREATOR_ID = "creatorId";
    @Column("TEXT")
    public static final String CARD_INFO = "cardInfo";

    @Column("TEXT")
    public static final String URN = "urn";

    @Column("TEXT")
    public static final String SIZE = "size";

    @Column("TEXT")
    public static final String HTML_PATH = "htmlPath";
    @Column("TEXT")
    public static final String PREVIEW_URL = "previewUrl";

    @Column("TEXT")
    public static final String QUERY = "query";
    @Column("TEXT")
    public static final String CHART_TYPE = "chartType";
    @Column("INTEGER")
    public static final String BADGE_UPDATED = "badgeUpdated";
    @Column("TEXT")
    public static final String BADGE_TYPE = "badgeType";

    // Card Badge Information
    public static final String BUTTON_CHART_TYPE = "badge_buttons";
    public static final String EMPTY_BADGE_TYPE = "empty";
    public static final String SLICER_CHART_TYPE = "badge_slicer";
    public static final String WORD_CLOUD_TYPE = "badge_word_cloud";

    /**
     * The column strings dynamicDescription and dynamicTitle are the same text as the JSON keys
     * JSON_FIELD_DYNAMIC_DESCRIPTION and JSON_FIELD_DYNAMIC_TITLE. Only the constant names carry
     * the _JSON suffix.
     */
    @Column("TEXT")
    public static final String DYNAMIC_DESCRIPTION_JSON = "dynamicDescription";
    @Column("TEXT")
    public static final String DYNAMIC_TITLE_JSON = "dynamicTitle";

    // Drill Variables
    @Column("TEXT")
    public static final String DRILL_PATH_URNS = "drillPathURNsArray";
    @Column("INTEGER")
    public static final String ALLOW_DRILL = "allowTableDrill";

    // The tab selected on a card with tabs
    @Column("TEXT")
    public static final String TAB_ID = "tabId";

    @Column("INTEGER")
    public static final String LOCKED = "locked";
    @Column("INTEGER")
    public static final String IS_OWNER = "isCurrentUserOwner";

    @Column("TEXT")
    public static final String DOMO_APP_ID = "domoAppId";
    @Column("TEXT")
    public static final String DOMO_APP_URL = "domoAppUrl";

    /**
     * Holds raw JSON as TEXT. DML_JSON maps to the column and accessor dml(), and DATA_QUERY maps
     * to dataQueryJson(), so search by column string when renaming.
     */
    @Column("TEXT")
    public static final String DML_JSON = "dml";
    @Column("TEXT")
    public static final String IMPLICIT_FILTERS_JSON = "implicitFilters";
    @Column("TEXT")
    public static final String NOTEBOOK_JSON = "notebookJson";
    @Column("TEXT")
    public static final String NOTEBOOK_SUMMARY_JSON = "notebookSummaryJson";
    @Column("TEXT")
    public static final String DATE_GRAIN_JSON = "dateGrainJson";
    /**
     * Date range, date grain and the range's min/max are each kept as separate JSON text columns.
     */
    @Column("TEXT")
    public static final String DATE_RANGE_JSON = "dateRangeJson";
    @Column("TEXT")
    public static final String DATE_RANGE_MIN_MAX_JSON = "dateRangeMinMaxJson";
    @Column("TEXT")
    public static final String DATA_QUERY = "dataQueryJson";

    @Column("TEXT")
    public static final String TRENDING_REASON_TYPE = "trendingReasonType";

    // JSON field names
    public static final String JSON_FIELD_ACCESS = "access";
    public static final String JSON_FIELD_CERT_STATE = "state";
    public static final String JSON_FIELD_SUBSCRIPTIONS = "subscriptions";
    public static final String JSON_FIELD_SHARE_RECORD = "shareRecord";
    public static final String JSON_FIELD_SUBSCRIPTION = "subscription";
    public static final String JSON_FIELD_DATA = "data";
    /**
     * domoappId differs in case from the domoAppId column, as domoappUrl does from domoAppUrl and
     * drillPathURNs from drillPathURNsArray. JSON keys and column names must therefore be edited
     * separately.
     */
    public static final String JSON_FIELD_DATA_DOMO_APP_ID = "domoappId";
    public static final String JSON_FIELD_DATA_QUERY = "dataQuery";
    public static final String JSON_FIELD_DML = "dml";
    public static final String JSON_FIELD_FILTERS = "filters";
    public static final String JSON_FIELD_DATASOURCES = "datasources";
    public static final String JSON_FIELD_DATE_INFO = "dateInfo";
    public static final String JSON_FIELD_DATE_RANGE = "dateRange";
    public static final String JSON_FIELD_DATE_GRAIN = "dateGrain";
    public static final String JSON_FIELD_METADATA = "metadata";
    public static final String JSON_PAGES = "pages";
    public static final String JSON_SLICERS = "slicers";
    public static final String JSON_FIELD_TRENDING_REASON = "trendingReason";
    public static final String JSON_FIELD_NOTEBOOK_MARKUP = "tagMarkup";
    public static final String JSON_FIELD_NOTEBOOK_VERSION = "notebookVersion";
    public static final String JSON_FIELD_DYNAMIC_DESCRIPTION = "dynamicDescription";
    public static final String JSON_FIELD_DYNAMIC_TITLE = "dynamicTitle";
    public static final String JSON_FIELD_OWNERS = "owners";
    public static final String JSON_FIELD_OWNER = "ownerId";
    public static final String JSON_FIELD_DRILL_PATH_URNS = "drillPathURNs";
    public static final String JSON_FIELD_DOMO_APP_URL = "domoappUrl";

    // Dynamic text types
    public static final String DATA_SOURCE_NAME_DYNAMIC = "DATA_SOURCE_NAME";
    public static final String DATA_SOURCE_OWNER_DYNAMIC = "DATA_SOURCE_OWNER";
    public static final String DATA_SOURCE_DATA_LAST_UPDATED_DYNAMIC = "DATA_SOURCE_DATA_LAST_UPDATED";

    public static final String DATE_RANGE_FILTER_COLUMN_DYNAMIC = "DATE_RANGE_FILTER_COLUMN";
    public static final String DATE_RANGE_FILTER_PERIODS_DYNAMIC = "DATE_RANGE_FILTER_PERIODS";
    public static final String DATE_RANGE_FILTER_DATE_TIME_RANGE_DYNAMIC = "DATE_RANGE_FILTER_DATE_TIME_RANGE";

    public static final String DATE_GRAIN_DYNAMIC = "DATE_GRAIN";
    public static final String SEGMENT_DESCRIPTION_DYNAMIC = "SEGMENT_DESCRIPTION";
    public static final String SEGMENT_NAME_DYNAMIC = "SEGMENT_NAME";
    public static final String FILTER_DYNAMIC = "FILTER";

    public static final String TEXT_DYNAMIC = "TEXT";
    public static final String VARIABLE_DYNAMIC = "VARIABLE_VALUE";

    @ContentUri
    public static final Uri CONTENT_URI = Uri.parse("content://" + CardContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * Each accessor below matches one column string above by name. INTEGER columns are read as
     * Integer, Long or Boolean depending on the accessor's return type.
     */
    String id();

    Integer accessUserCount();

    Boolean active();

    Integer alertCount();

    Boolean allowTableDrill();

    Long badgeUpdated();

    String badgeType();

    String base64ImageMimeType();

    String cardInfo();

    String chartType();

    String creatorId();

    Integer commentCount();

    String dataQueryJson();

    Long dataUpdated();

    Boolean datasourceIsFederated();

    Boolean datasourceIsSampleData();

    String delegatorId();

    String description();

    String dml();

    String dateGrainJson();

    String dateRangeJson();

    String dateRangeMinMaxJson();

    String domoAppId();

    String domoAppUrl();

    String dynamicDescription();

    String dynamicTitle();

    String drillPathURNsArray();

    String error();

    String errorJson();

    Integer favoriteUserCount();

    String groupOwnerIds();

    Boolean hasAccess();

    String htmlPath();

    String implicitFilters();

    Boolean isCurrentUserOwner();

    Boolean isPdpEnabled();

    Long lastUpdatedLocally();

    Boolean loaded();

    Boolean loadedLarge();

    Boolean loadedLargePreview();

    Boolean loadedSmall();

    Boolean locked();

    String mimeType();

    String notebookJson();

    String notebookSummaryJson();

    Integer problemCount();

    String previewUrl();

    String query();

    String size();

    String title();

    Integer trendingReasonCount();

    String trendingReasonType();

    String type();

    String urn();

    String userOwnerIds();

    Integer viewCount();

    Integer viewsTotal();

    Integer viewsUserCount();

    // Relationships
    @ExcludeFromTable
    String datasourcesJson();

    @ExcludeFromTable
    Owner[] owners();

    @ExcludeFromTable
    SlicerRecord.Adapter[] slicers();

    @ExcludeFromTable
    String metadataJson();

    @ExcludeFromTable
    String pollJson();

    @ExcludeFromTable
    String shareRecordJson();

    @ExcludeFromTable
    PageCardExclusion exclusions();

    // Page
    @ExcludeFromTable
    PageTitle[] pages();
}
