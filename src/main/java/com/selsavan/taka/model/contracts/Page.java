/*
 * Declares the page table's contract: each @Column pairs a column name constant with its accessor.
 * The @ExcludeFromTable accessors, such as parent, childrenJson and owners, belong to the record
 * but get no column. CONTENT_URI addresses the table at the page provider's authority. The
 * remaining constants name JSON fields, icon keys, deploy states and fixed page ids.
 */
package com.selsavan.taka.model.contracts;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.selsavan.taka.data.PageContentProvider;
import com.selsavan.taka.model.Owner;
import com.madebyatomicrobot.vinyl.annotations.ExcludeFromTable;
import com.madebyatomicrobot.vinyl.annotations.GsonName;
import com.madebyatomicrobot.vinyl.annotations.Record;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
@Record
public interface Page extends SortedProviGenBaseContract {
    /**
     * Plain string constants for deploy states, from powerUnknown through deployed; the interface
     * itself does not tie them to deployState().
     */
    String DEPLOY_STATE_POWER_UNKNOWN   = "powerUnknown";
    String DEPLOY_STATE_POWERING        = "powering";
    String DEPLOY_STATE_POWERED         = "powered";
    String DEPLOY_STATE_DEPLOY_UNKNOWN  = "deployUnknown";
    String DEPLOY_STATE_DEPLOYING       = "deploying";
    String DEPLOY_STATE_DEPLOYED        = "deployed";

    /**
     * Read from the JSON key "parent" but, being excluded from the table, never stored in a
     * column.
     */
    @ExcludeFromTable
    @GsonName("parent")
    String parent();
    /*
     * Field names used in the json response.
     */
    String JSON_FIELD_OWNERS = "owners";
    String JSON_FIELD_OWNER = "owner";
    String JSON_FIELD_OWNER_NAME = "ownerName";
    String JSON_FIELD_CHILDREN = "children";
    String JSON_FIELD_SS_CONFIGURATION_ID = "ssConfigurationId";
    String JSON_FIELD_PAGE_STYLE = "pageStyle";


    String TABLE_NAME = "page";

    @ContentUri
    Uri CONTENT_URI = Uri.parse("content://" + PageContentProvider.AUTHORITY + "/" + TABLE_NAME);

    /**
     * Children arrive as a raw JSON string that is kept off the table.
     */
    @ExcludeFromTable
    String childrenJson();

    @Column(Column.Type.TEXT)
    String TITLE = "title";
    @Nullable
    String title();

    @Column(Column.Type.TEXT)
    String DESCRIPTION = "description";
    String description();

    /**
     * Boolean accessors here are backed by INTEGER columns, as SQLite has no boolean type.
     */
    @Column(Column.Type.INTEGER)
    String IS_FEATURE = "isFeature";
    Boolean isFeature();

    @Column(Column.Type.INTEGER)
    String IS_TREND = "isTrend";
    Boolean isTrend();

    @Column(Column.Type.INTEGER)
    String COLOR = "color";
    Integer color();

    @Column(Column.Type.INTEGER)
    String SECONDARY_COLOR = "secondaryColor";
    Integer secondaryColor();

    @Column(Column.Type.TEXT)
    String ICON = "icon";
    String icon();
    /**
     * Known icon keys, each a short lowercase string that can be compared with icon().
     */
    String ICON_HR = "hr";
    String ICON_MARKETING = "marketing";
    String ICON_SALES = "sales";
    String ICON_IT = "it";
    String ICON_CLIENT_SERVICES = "client_services";
    String ICON_CEO = "ceo";
    String ICON_OPERATIONS = "operations";
    String ICON_FINANCE = "finance";
    String ICON_MORE = "more";

    /**
     * Stored in an INTEGER column and read back as Long.
     */
    @Column(Column.Type.INTEGER)
    String LAST_ACCESS = "lastAccess";
    Long lastAccess();

    @Column(Column.Type.TEXT)
    String INSTANCE_ID = "instanceId";
    String instanceId();

    /**
     * Array-valued, so it is excluded from the table rather than given a column.
     */
    @ExcludeFromTable
    Owner[] owners();

    @Column(Column.Type.INTEGER)
    String HAS_ACCESS = "hasAccess";
    Boolean hasAccess();

    @Column(Column.Type.INTEGER)
    String IS_OWNER = "isOwner";
    Boolean isOwner();

    @Column(Column.Type.INTEGER)
    String LOCKED = "locked";
    Boolean locked();

    @Column(Column.Type.TEXT)
    String DEPLOY_STATE = "deployState";
    String deployState();

    @Column(Column.Type.TEXT)
    String PAGE_INFO = "pageInfo";
    String pageInfo();

    @Column(Column.Type.TEXT)
    String FILTER_SETTINGS_JSON = "filterSettingsJson";
    String filterSettingsJson();

    @Column(Column.Type.TEXT)
    String GROUP_OWNER_IDS = "groupOwnerIds";
    String groupOwnerIds();

    @Column(Column.Type.TEXT)
    String USER_OWNER_IDS = "userOwnerIds";
    String userOwnerIds();

    @Column(Column.Type.TEXT)
    String FILTER_VIEW_ID = "filterViewId";
    String filterViewId();

    /**
     * The constant's value, arePageFiltersEnabled, differs from its name PAGE_FILTERS_ENABLED;
     * queries must use the value.
     */
    @Column(Column.Type.INTEGER)
    String PAGE_FILTERS_ENABLED = "arePageFiltersEnabled";
    Boolean arePageFiltersEnabled();

    @Column(Column.Type.INTEGER)
    String CAN_ADD_CARD = "canAddCard";
    Boolean canAddCard();

    @Column(Column.Type.INTEGER)
    String IS_PUBLICATION_GROUP = "isPublicationGroup";
    Boolean isPublicationGroup();

    @Column(Column.Type.INTEGER)
    String SHARED_VIEW = "sharedView";
    Boolean sharedView();

    @Column(Column.Type.INTEGER)
    String BIB_HIDDEN = "bibHiddenPage";
    Boolean bibHiddenPage();

    /**
     * Fixed page ids kept as negative numeric strings. "-1" is the root page, and the rest are
     * distinct values between -100016 and -100000.
     */
    String ID_FAVORITES         = "-100003";
    String ID_OVERVIEW          = "-100000";
    String ID_ALERTS            = "-100001";
    String ID_SHARED            = "-100002";
    String ID_START             = "-100006";
    String ID_ROOT_PAGE         = "-1";
    String ID_APP_STORE         = "-100016";
    String ID_DEPARTMENT_MARKETING          = "-100008";
    String ID_DEPARTMENT_SALES              = "-100007";
    String ID_DEPARTMENT_HR                 = "-100009";
    String ID_DEPARTMENT_IT                 = "-100010";
    String ID_DEPARTMENT_CLIENT_SERVICES    = "-100011";
    String ID_DEPARTMENT_CEO                = "-100012";
    String ID_DEPARTMENT_OPERATIONS         = "-100013";
    String ID_DEPARTMENT_FINANCE            = "-100014";
    String ID_DEPARTMENT_OTHER              = "-100015";


    /**
     * SOURCE retention means this annotation is dropped at compile time and only guides tools and
     * readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DeployStates {}
}
