/*
 * Holds the app's shared compile-time keys and codes in one object: intent actions and extras,
 * saved-state Bundle keys, preference names, loader and permission request ids, notification ids,
 * layout sizes and string values stored or exchanged elsewhere. Source-retained IntDef and
 * StringDef annotations group some of the int and string sets, so Android lint can flag a value
 * outside a set wherever an annotated parameter or type is used. Most members are const vals,
 * which are inlined at every use, so a changed value takes effect only in code compiled against
 * it. The five dynamic loader bases are instead @JvmField vars: mutable static fields shared by
 * every caller in the process.
 */
package com.selsavan.taka

import androidx.annotation.IntDef
import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.jvm.JvmField

object Constants {
    /**
     * The platform's RESULT_CANCELED is 0, RESULT_OK is -1 and RESULT_FIRST_USER is 1, so 2 stays
     * clear of all three built-in activity result codes.
     */
    const val RESULT_CONFLICT = 2

    /**
     * This id is paired with the display name on the next line for one fixed built-in user.
     */
    const val SAASAAS_USER_ID = "SAAS_SAAS"
    const val SAASAAS_USER_NAME = "Domo User"

    const val USER_ID = "userId"
    /**
     * This holds the same string as BUNDLE_UNIQUE_CARD_ID, so a value put under either name lands
     * in the same Bundle or Intent slot, and a later put overwrites the earlier one.
     */
    const val UNIQUE_CARD_ID = "uniqueCardId"

    // Named instances
    const val NAMED_RETROFIT_GSON = "gson"
    /**
     * All eighteen names in this group are distinct strings, so a lookup by one can match only its
     * own entry. Pairs such as the plain and no-redirect variants differ only by a suffix, so copy
     * the full string when adding a user.
     */
    const val NAMED_CARDS_API = "cards.api"
    const val NAMED_NONBLOCKING_RETROFIT_GSON = "no.auth.gson"
    const val NAMED_NONBLOCKING_RETROFIT_GSON_NO_REDIRECTS = "no.auth.gson.no.redirects"
    const val NAMED_LOGAN_BUZZ_API = "logan.buzz.api"
    const val NAMED_NOAUTH_BUZZ_API = "no.auth.buzz.api"
    const val NAMED_FEDERATED_RETROFIT_GSON = "federated.gson"
    const val NAMED_FEDERATED_CARDS_API = "federated.cards.api"
    const val NAMED_CLIENT = "domo.client"
    const val NAMED_FEDERATED_CLIENT = "federated.domo.client"
    const val NAMED_NONBLOCKING_CLIENT = "domo.nonblock.client"
    const val NAMED_NONBLOCKING_CLIENT_NO_REDIRECTS = "domo.nonblock.client.noredirect"
    const val NAMED_CARD_WEBVIEW_CACHE = "card.webview.cache"
    const val NAMED_PHOENIX_CACHE = "phoenix.cache"
    const val NAMED_DOMO = "domo"
    const val NAMED_DOMO_COM = "domocom"
    const val NAMED_JACKSON = "jackson"
    const val NAMED_LOGAN = "logan"

    // Preferences
    const val PREFERENCES_GLOBAL = "global.prefs"
    /**
     * PREFERENCES_GLOBAL above holds the same file name as NAMED_PREFERENCES_GLOBAL further down,
     * so getSharedPreferences with either name opens one file.
     */
    const val PREFERENCE_PUSH_KEY = "push_key"
    const val PREFERENCE_CURRENT_ACCOUNT_NAME = "current_account_name"
    const val PREFERENCE_KEY_REMEMBER_DEVICE = "auth_2fa_remember"
    const val PREFERENCE_CERTIFIED_CONTENT_INSTRUCTIONS_SEEN = "certified_content_instructions_seen"
    const val PREFERENCE_AUTHORIZED_DOMAINS = "authorized_domains"
    const val PREFERENCE_OS_6_UPGRADE_WARNING_SEEN = "os_6_upgrade_warning_seen"

    const val CSR_PAYLOAD = "csrpayload"
    /**
     * The four customer-state keys share one dotted prefix and differ only in their last segment.
     */
    const val CUSTOMER_STATE_ENVIRONMENT = "domo.customer.environment"
    const val CUSTOMER_STATE_TIER = "domo.customer.tier"
    const val CUSTOMER_STATE_MIN_VERSION = "domo.customer.min_version"
    const val CUSTOMER_STATE_WARN_VERSION = "domo.customer.warn_version"

    /**
     * ALL is 0 and MY is 1, the same values as PROJECTS_ALL and PROJECTS_MY. An int saved with one
     * meaning therefore reads back as the other without any runtime error.
     */
    const val TASKS_MY = 1
    const val TASKS_ALL = 0
    /**
     * Task list types are exact strings: workingOn is camel case while the other two are lower
     * case, so comparisons must use the constants rather than retyped text.
     */
    const val TASK_LIST_TYPE_TODO = "todo"
    const val TASK_LIST_TYPE_COMPLETE = "complete"
    const val TASK_LIST_TYPE_WORKING_ON = "workingOn"

    /**
     * The number type's string is numeric, not number, and date and datetime are separate values.
     */
    const val COLUMN_TYPE_STRING = "string"
    const val COLUMN_TYPE_DATE = "date"
    const val COLUMN_TYPE_DATETIME = "datetime"
    const val COLUMN_TYPE_NUMBER = "numeric"
    /**
     * This is the MIME type Android uses for package archive files.
     */
    const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    /**
     * View alpha runs from 0, fully transparent, to 1, fully opaque, so this value means full
     * opacity.
     */
    const val ALPHA_FULL = 1.0f
    const val BEAST_MODE_FILTER_PREFIX = "calculation_"
    const val DELETE_HEADER = "DELETE"

    // Deep link data constants
    const val DEEP_LINK_TYPE = "deepLinkType"
    /**
     * DEEP_LINK_TYPE above is the key, and the values from here down are what it may hold. The
     * view deep link value is view_redirect, which differs from its constant name, and redirect is
     * a separate value, so a check for redirect does not match it.
     */
    const val DEEP_LINK_TYPE_OBJECTIVE = "objective"
    const val DEEP_LINK_TYPE_GOALS = "goals"
    const val DEEP_LINK_TYPE_REDIRECT = "redirect"
    const val DEEP_LINK_TYPE_NOTIFICATION = "notification"
    const val DEEP_LINK_TYPE_APPROVALS = "approvals"
    const val DEEP_LINK_TYPE_VIEW_DEEP_LINK = "view_redirect"

    // Intent data constants
    const val GOALS_APP_OBJECTIVE_ACTION = "com.selsavan.goals.Objective"
    /**
     * An intent resolves only to components whose filter declares the exact action string above.
     * The two extras carry the objective and key result ids alongside that action.
     */
    const val GOALS_EXTRA_OBJECTIVE_ID = "objectiveId"
    const val GOALS_EXTRA_KEY_RESULT_ID = "keyResultId"

    // Domo apps
    const val DOMO_APP_CARD_ACTION = "com.selsavan.taka.Card"
    const val DOMO_APP_DATASET_ACTION = "com.selsavan.taka.Dataset"

    // Notifications
    const val NOTIFICATION_CHANNEL_ID = "com.selsavan.android.NOTIFICATIONS"
    /**
     * From API 26, a notification must name an existing channel, and the id above is that
     * channel's identity. Posting under a different id targets a different channel, whatever its
     * name is.
     */
    const val NOTIFICATION_CHANNEL_NAME = "Domo"
    const val NOTIFICATION_DATASOURCE_UPDATED_ID = "com.selsavan.android.DATASOURCE_UPDATED"
    /**
     * NotificationManager.notify with an id that is already showing replaces that notification.
     * The five distinct ids 1 to 5 therefore keep the categories apart, while two posts in one
     * category, with no differing tag, replace each other.
     */
    const val NOTIFICATION_ID_CARD_OR_PAGE_SHARE = 1
    const val NOTIFICATION_ID_APPROVAL = 2
    const val NOTIFICATION_ID_ALERT = 3
    const val NOTIFICATION_ID_APPSTORE = 4
    const val NOTIFICATION_ID_QUEUE = 5

    // Grids and such
    const val HEADER_SUBPAGE_SPACING = 7.0f
    /**
     * The list layout uses one column and the grid layout two.
     */
    const val LIST_CARD_COLUMN_COUNT = 1
    const val GRID_CARD_COLUMN_COUNT = 2
    const val LIST_CARD_SPACING = 7.0f
    const val GRID_CARD_SPACING = 7.0f
    const val HOME_GRID_CARD_SPACING = 0.0f
    const val HOME_GRID_CARD_SPACING_EDIT = 5.0f

    // OAuth
    const val OAUTH_AUTHORIZATION = "Authorization"
    /**
     * The trailing space belongs to the prefix. Appending a token therefore gives Bearer, a space
     * and then the token, which is the value form for the Authorization header named above.
     */
    const val OAUTH_BEARER = "Bearer "

    // Loader constants
    const val LOADER_ID_NAVIGATION_PAGES = 1
    const val LOADER_ID_NAVIGATION_PAGE_STACK = 2
    const val LOADER_ID_DAILY_DOMO = 4
    const val LOADER_ID_CARD = 5
    const val LOADER_ID_PEOPLE = 3
    const val LOADER_ID_ALERTS_ON_CARD = 9
    const val LOADER_ID_ABOUT_VIEWS = 10
    const val LOADER_ID_ABOUT_ACCESS = 11
    const val LOADER_ID_ABOUT_FAVORITES = 12
    const val LOADER_ID_ABOUT_CARD = 13
    const val LOADER_ID_PEOPLE_STAT_SEARCH = 14
    const val LOADER_ID_PEOPLE_SEARCH_FILTER = 15
    const val LOADER_ID_PEOPLE_FOLLOWING = 16
    const val LOADER_ID_DOCUMENT_REVISIONS = 17
    const val LOADER_ID_PUBLICATION_GROUP = 18
    const val LOADER_ID_GROUPS_MY = 6
    const val LOADER_ID_GROUPS_ALL = 7
    const val LOADER_ID_NAVIGATION_SUB_PAGES = 8
    const val LOADER_ID_PROJECTS = 19
    const val LOADER_ID_TASKS = 20
    const val LOADER_ID_PROJECT = 21
    const val LOADER_ID_PROJECT_MEMBERS = 22
    const val LOADER_ID_PROJECT_LISTS = 23
    const val LOADER_ID_TASK = 24
    const val LOADER_ID_TASK_TAGS = 25
    const val LOADER_ID_TASK_ASSIGNEES = 26
    const val LOADER_ID_TASK_ATTACHMENTS = 27
    const val LOADER_ID_PROJECT_TAGS = 28
    const val LOADER_ID_HOME_TILES = 29
    const val LOADER_ID_GLOBAL_SEARCH_CARD = 30
    const val LOADER_ID_SEARCH_USER = 31
    const val LOADER_ID_SEARCH_GROUP = 32
    const val LOADER_ID_RELATED_CARDS = 33
    const val LOADER_ID_ANDROID_VERSION = 34
    const val LOADER_ID_SOCIAL_USER_VERSION = 35
    const val LOADER_ID_BUZZ_INBOX_COUNT = 36
    const val LOADER_ID_STATS = 37
    const val LOADER_ID_APPROVAL_DETAILS_DYNAMIC_FIELDS = 38
    const val LOADER_ID_APPROVALS_DETAILS_SYSTEM = 39
    const val LOADER_ID_APPROVAL_TEMPLATES = 40
    const val LOADER_ID_ANALYZER = 41
    const val LOADER_ID_CONTACTS = 42
    const val LOADER_ID_DEPARTMENT = 43
    const val LOADER_ID_NOTIFICATIONS_BUZZ = 44
    const val LOADER_ID_NOTIFICATIONS_ALERTS = 45
    const val LOADER_ID_SETTINGS_ALERTS_INSTANT = 46
    const val LOADER_ID_SETTINGS_ALERTS_DAILY = 47
    const val LOADER_ID_SETTINGS_ALERTS_DAILY_CARD_FAVORITES = 48
    const val LOADER_ID_SETTINGS_ALERTS_WEEKLY = 49
    const val LOADER_ID_BIB = 50
    const val LOADER_ID_APPROVALS_WAITING_ON_YOU_ACTIVE = 51
    const val LOADER_ID_APPROVALS_WAITING_ON_YOU_HISTORY = 52
    const val LOADER_ID_APPROVALS_SUBMITTED_BY_YOU_ACTIVE = 53
    const val LOADER_ID_APPROVALS_SUBMITTED_BY_YOU_HISTORY = 54
    const val LOADER_ID_ALERTS_BY_FREQUENCY = 55
    const val LOADER_ID_ALERTS_SUGGESTED = 56
    const val LOADER_ID_PAGE_LAYOUT = 57
    const val LOADER_ID_ALERT_DETAILS = 58
    const val LOADER_ID_ALERT_DETAILS_CARD = 59
    const val LOADER_ID_ALERT_DETAILS_AVATAR = 60
    const val LOADER_ID_ALERT_DETAILS_CONFIGURATION = 61
    const val LOADER_ID_ALERT_DETAILS_HISTORY = 62
    const val LOADER_ID_ALERT_DETAILS_ACCESS = 63
    const val LOADER_ID_CERTIFICATION_CENTER_COUNT = 64
    const val LOADER_ID_SMART_ALERTS = 65
    const val LOADER_ID_DATASOURCE_DETAILS = 66
    const val LOADER_ID_DATASOURCE_CARDS = 67
    const val LOADER_ID_DATASOURCE_COLUMNS = 68
    const val LOADER_ID_DATASOURCE_STATS = 69
    const val LOADER_ID_DATASOURCE_APPROVAL_DETAILS = 70
    const val LOADER_ID_ANALYZER_FILTER_VIEW = 74
    const val LOADER_ID_DATAFLOW_INPUT_DATASOURCES = 72
    const val LOADER_ID_DATAFLOW_OUTPUT_DATASOURCES = 73
    const val LOADER_ID_APPROVAL_LIST = 71
    const val LOADER_ID_APPROVAL_STATS = 75
    const val LOADER_ID_SUMMARY_NUMBER = 76
    const val LOADER_ID_NAV_APPROVALS_COUNT = 77
    const val LOADER_ID_DATASOURCE_STATS_OWNERS = 78
    const val LOADER_ID_DATASOURCE_STATS_CO_OWNERS = 79
    const val LOADER_ID_DATASOURCE_STATS_EDITORS = 80
    const val LOADER_ID_DATASOURCE_STATS_CAN_SHARE = 81
    const val LOADER_ID_ANALYZER_SEGMENTS = 82
    const val LOADER_ID_APPROVAL_NETWORK_CALL_STATUS = 83
    const val LOADER_ID_APPROVAL_NETWORK_CALL_STATUS_2 = 84
    const val LOADER_ID_APPROVAL_HOME = 85
    const val LOADER_ID_APPROVAL_HOME_CATEGORY_LIST = 86
    const val LOADER_ID_APPROVAL_RANKINGS_SHOW_ALL = 87
    const val LOADER_ID_APPROVAL_DETAILS = 88
    const val LOADER_ID_VARIABLE = 89
    const val LOADER_ID_CARD_DATE_RANGE = 90
    const val LOADER_ID_DATA_APP_ACCESS = 91
    const val LOADER_ID_ALERTS_INBOX_COUNT = 92
    /**
     * The last three names drop the ID_ infix but take the next numbers, 93 to 95, in the same id
     * space.
     */
    const val LOADER_CARD_FAVORITES = 93
    const val LOADER_PAGE_FAVORITES = 94
    const val LOADER_DATA_APPS = 95

    // Preferences
    const val NAMED_PREFERENCES_GLOBAL = "global.prefs"
    /**
     * instance.prefs names a file separate from global.prefs, so keys written to one are not
     * visible through the other.
     */
    const val NAMED_PREFERENCES_INSTANCE = "instance.prefs"

    // Intent/Extras constants
    const val TILE_TYPE_TREND = "dailydomo"
    const val TILE_TYPE_PAGE = "stack"
    const val TILE_TYPE_PROJECT = "project"
    const val TILE_TYPE_CARD = "card"
    const val TILE_TYPE_BUZZ = "buzz"
    const val TILE_TYPE_PUBLICATION = "publication_group"
    const val TILE_TYPE_POWER_UP = "power_up"
    const val TILE_TYPE_SHARED_CARD_LIMIT = "free_domo_shared_cards"

    // Daily Domo/Social stats
    const val DAILY_DOMO_ID_SHARES = "shares"
    const val DAILY_DOMO_ID_APPROVALS = "approval_center"
    const val DAILY_DOMO_ID_NEWUSERS = "newusers"
    const val DAILY_DOMO_ID_MOST_FOLLOWED_USERS = "most_followed_users"
    const val DAILY_DOMO_ID_NEW_CARDS = "new_cards"
    const val DAILY_DOMO_ID_RECENTLY_DISCUSSED_CARDS = "recently_commented_cards"
    const val DAILY_DOMO_ID_MOST_VIEWED_CARDS = "most_viewed_cards"
    const val DAILY_DOMO_ID_MOST_FAVORITED_CARDS = "most_favorited_cards"

    // Constants for saving/restoring state
    const val BUNDLE_LAZY_LOAD = "bLazyLoad"
    const val BUNDLE_TAGS = "tags"
    const val BUNDLE_NEXT_INTENT = "nextIntent"
    const val BUNDLE_RESOURCE_TYPE = "resourceType"
    const val BUNDLE_RESOURCE_TITLE = "resourceTitle"
    const val BUNDLE_RESOURCE_SELECTED = "resourceSelected"
    const val BUNDLE_PREFERENCE_VALUE = "preferenceValue"
    const val BUNDLE_ORIGINAL_ACTION = "bAction"
    const val BUNDLE_ORIGINAL_TYPE = "bType"
    const val BUNDLE_SCROLL_POSITION = "scrollPosition"
    const val BUNDLE_DATE_RANGE_FILTER = "dateRangeFilter"
    const val BUNDLE_VIEW_STATE = "bViewState"
    const val BUNDLE_LOGIN_STATE_SHOW_CONNECT = "showConnect"
    const val BUNDLE_ACCOUNT_ENVIRONMENT = "account_environment"
    const val BUNDLE_ACCOUNT_SERVER = "account_server"
    const val BUNDLE_DOMAIN = "domain"
    const val BUNDLE_ACCOUNT_AUTHENTICATED_USER_JSON = "account_authenticated_user_json"
    const val BUNDLE_ACCOUNT_AUTHENTICATION_METHOD_JSON = "account_method_json"
    const val BUNDLE_ACCOUNT_TOE = "account_toe"
    const val BUNDLE_ACCOUNT_SID = "account_auth_token"
    const val BUNDLE_ACCOUNT_PROXY_USER = "account_proxy_user"
    const val BUNDLE_INSTANCE_STATE_SUPPORTED_AUTHENTICATION_METHOD = "ssoURL"
    const val BUNDLE_PAGE_ID = "bPageId"
    const val BUNDLE_CARD_ID = "bCardId"
    const val BUNDLE_CARD_IDS = "bCardIds"
    const val BUNDLE_GLOBAL_SEARCH_IDS = "bGlobalSearchIds"
    const val BUNDLE_ALERT_SHARE_SUCCESS = "bAlertShareSuccess"
    const val BUNDLE_PAGE_SHARE_SUCCESS = "bPageShareSuccess"
    const val BUNDLE_CARD_SHARE_SUCCESS = "bCardShareSuccess"
    const val BUNDLE_ALERT_SHARE_TITLE = "bAlertShareTitle"
    const val BUNDLE_ALERT_SHARE_FORBIDDEN = "bAlertShareForbidden"
    const val BUNDLE_ACTIONBAR_TITLE = "pageTitle"
    const val BUNDLE_IS_VIEW_CONTROLLER_INITIALIZED = "isViewControllerInitialized"
    const val BUNDLE_ARCHIVED_AND_TASKS_LISTS = "viewArchivedTasks"
    const val BUNDLE_PEOPLE_TYPE = "peopleType"
    const val BUNDLE_PROJECTS_TYPE = "projectsType"
    const val BUNDLE_RETRY_ACCOUNT_LOGIN = "retryAccountLogin"
    const val BUNDLE_TASKS_ASSIGNED_BY_ME = "assignedByMe"
    const val BUNDLE_TASKS_TYPE = "tasksType"
    const val BUNDLE_TASK_VIEW_READONLY = "tasksFragmentReadOnly"
    const val BUNDLE_PERSON_ID = "personId"
    const val BUNDLE_CHANNEL_ID = "channelId"
    const val BUNDLE_GROUP_ID = "groupId"
    const val BUNDLE_INTERNAL_WEBVIEW = "bInternalWebview"
    const val BUNDLE_AUTH_URL = "authUrl"
    const val BUNDLE_FINISH_URL = "finishUrl"
    const val BUNDLE_PERSON_LIST = "personList"
    const val BUNDLE_SELECTED_USER_ID = "selected_user_id"
    const val BUNDLE_SELECTED_USER_IDS = "selected_user_ids"
    const val BUNDLE_SELECTED_GROUP_ID = "selected_group_id"
    const val BUNDLE_SELECTED_GROUP_IDS = "selected_group_ids"
    const val BUNDLE_SELECTED_CHANNEL = "selected_channel"
    const val BUNDLE_SELECTED_CHANNEL_ID = "selected_channel_id"
    const val BUNDLE_REMOVED_USER_IDS = "removed_user_ids"
    const val BUNDLE_REMOVED_GROUP_IDS = "removed_group_ids"
    const val BUNDLE_CALLER_ID = "bCallerId"
    const val BUNDLE_CHART_STATE = "chartState"
    const val BUNDLE_UNIQUE_CARD_ID = "uniqueCardId"
    /**
     * Here cardId and bCardId in BUNDLE_CARD_ID are different keys, so a value put under one is
     * not read back through the other.
     */
    const val BUNDLE_FRAGMENT_CARD_ID = "cardId"
    const val BUNDLE_FRAGMENT_DOCUMENT_ID = "documentId"
    const val BUNDLE_FRAGMENT_DATASOURCE_ID = "dataSourceId"
    const val BUNDLE_PROJECT_ID = "projectId"
    const val BUNDLE_PROJECT_NAME = "projectName"
    const val BUNDLE_DATE_RANGE_TYPE = "dateRangeType"
    const val BUNDLE_DATE_TIME_ELEMENT = "dateTimeElement"
    const val BUNDLE_DATE_GRAIN_TYPE = "dateGrainType"
    const val BUNDLE_EMAIL_ADDRESS = "email"
    const val BUNDLE_PERIODS = "periods"
    const val BUNDLE_ACCOUNTS = "bAccounts"
    const val BUNDLE_TEXT_REPLY = "text_reply"
    const val BUNDLE_CURRENT_SEARCH_QUERY = "currentSearchQuery"
    const val BUNDLE_ADVANCED_MODE = "advancedMode"
    const val BUNDLE_CURRENT_PAGER_CARD_ID = "currentPagerCardId"
    const val BUNDLE_AUTH_STATE = "bAuthState"
    const val BUNDLE_AUTH_PUSH_EXCLUSIONS = "bAuthPushExclusions"
    const val BUNDLE_IS_CERTIFICATION_REQUEST = "bIsCertificationRequest"
    const val BUNDLE_APPROVAL_MESSAGE = "bApprovalMessage"
    const val BUNDLE_APPROVAL_ACTION_APPROVAL_ID = "bApprovalActionApprovalId"
    const val BUNDLE_APPROVAL_ACTION_RESULT = "bApprovalActionResult"
    const val BUNDLE_CARD_TEXT = "bCardText"
    const val BUNDLE_OVERRIDE_DATE_RANGE = "overrideDateRange"
    const val BUNDLE_DRILL_UNIQUE_ID = "drillUniqueId"

    // Annotations

    @IntDef(PEOPLE_ALL, PEOPLE_FOLLOWING, PEOPLE_TEAM, PEOPLE_GROUP_MEMBERS)
    @Retention(AnnotationRetention.SOURCE)
    annotation class People

    /**
     * These IntDefs refer to consts declared further down, which is allowed for compile-time
     * constants. Source retention drops the annotation after compilation, so it only lets lint
     * check that an annotated int is one of the listed values, 2 or 3 here, and adds no runtime
     * check.
     */
    @IntDef(TYPE_SEARCH_USER, TYPE_SEARCH_GROUP)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Buzz2SearchAdapterType

    @IntDef(TASKS_ALL, TASKS_MY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Tasks

    @IntDef(PROJECTS_ALL, PROJECTS_MY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Projects

    /**
     * The fourteen request codes 1 to 14 are all distinct. The permission result callback receives
     * the code that was passed with the request, and distinct values are what let it tell one
     * request from another.
     */
    @IntDef(
        PERMISSION_REQUEST_DOCUMENT_UTIL_DOWNLOAD,
        PERMISSION_REQUEST_DOCUMENT_UTIL_UPLOAD,
        PERMISSION_REQUEST_DOCUMENT_UTIL_TAKE_PHOTO,
        PERMISSION_REQUEST_DIAL_PHONE,
        PERMISSION_REQUEST_ANNOTATION_SHARE,
        PERMISSION_REQUEST_ANNOTATION_SAVE,
        PERMISSION_REQUEST_ANNOTATE,
        PERMISSION_REQUEST_SHARE_IMAGE_CARD,
        PERMISSION_REQUEST_WRITE_CONTACTS,
        PERMISSION_READ_EXTERNAL_STORAGE,
        PERMISSION_LOCATIONS,
        PERMISSION_REQUEST_DOMOAPP_LOCATION,
        PERMISSION_REQUEST_NOTIFICATIONS,
        PERMISSION_REQUEST_SHARE_IMAGE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class PermissionRequestCode

    /**
     * This source-retained StringDef covers the eight daily ids declared above, and lint checks
     * annotated string values against that set.
     */
    @StringDef(
        DAILY_DOMO_ID_SHARES,
        DAILY_DOMO_ID_APPROVALS,
        DAILY_DOMO_ID_NEWUSERS,
        DAILY_DOMO_ID_MOST_FOLLOWED_USERS,
        DAILY_DOMO_ID_NEW_CARDS,
        DAILY_DOMO_ID_RECENTLY_DISCUSSED_CARDS,
        DAILY_DOMO_ID_MOST_VIEWED_CARDS,
        DAILY_DOMO_ID_MOST_FAVORITED_CARDS
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DailyDomoType

    /**
     * The members are 0, 1, 2 and 4, so lint rejects 3. The Target makes this a type-use
     * annotation, placed on a type or type parameter rather than on a declaration.
     */
    @IntDef(APP_THEME_LIGHT, APP_THEME_DARK, APP_THEME_SYSTEM, APP_THEME_FAINT)
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER)
    annotation class AppThemePreference

    // People Types
    const val PEOPLE_ALL = 0
    /**
     * People types run from 0 to 3 with no gaps and form the People annotation's set.
     */
    const val PEOPLE_FOLLOWING = 1
    const val PEOPLE_TEAM = 2
    const val PEOPLE_GROUP_MEMBERS = 3

    // Project Types
    const val PROJECTS_ALL = 0
    const val PROJECTS_MY = 1

    // Buzz Search Types
    const val TYPE_SEARCH_USER = 2
    /**
     * Search types start at 2, so 0 and 1 fall outside the Buzz2SearchAdapterType set.
     */
    const val TYPE_SEARCH_GROUP = 3

    // Permission Request codes
    const val PERMISSION_REQUEST_DOCUMENT_UTIL_DOWNLOAD = 2
    /**
     * Upload is 1 and download 2, the reverse of source order; each code from 1 to 14 is used
     * once.
     */
    const val PERMISSION_REQUEST_DOCUMENT_UTIL_UPLOAD = 1
    const val PERMISSION_REQUEST_DOCUMENT_UTIL_TAKE_PHOTO = 3
    const val PERMISSION_REQUEST_DIAL_PHONE = 4
    const val PERMISSION_REQUEST_ANNOTATION_SHARE = 5
    const val PERMISSION_REQUEST_ANNOTATION_SAVE = 6
    const val PERMISSION_REQUEST_ANNOTATE = 7
    const val PERMISSION_REQUEST_SHARE_IMAGE_CARD = 8
    const val PERMISSION_REQUEST_WRITE_CONTACTS = 9
    const val PERMISSION_READ_EXTERNAL_STORAGE = 10
    const val PERMISSION_LOCATIONS = 11
    const val PERMISSION_REQUEST_DOMOAPP_LOCATION = 12
    const val PERMISSION_REQUEST_NOTIFICATIONS = 13
    const val PERMISSION_REQUEST_SHARE_IMAGE = 14

    const val ALL_DATASETS = "all"
    /**
     * This is a SQL aggregate expression. Used as a query projection, it yields one row holding
     * the count of rows whose _id is not null.
     */
    const val COUNT_SEARCH = "count(_id)"

    /**
     * The short throttle, 20, is one fiftieth of the standard 1000.
     */
    const val CP_UPDATE_THROTTLE = 1000
    const val CP_UPDATE_THROTTLE_SUPER_SHORT = 20

    // Dynamic loader ids, mutable at runtime
    @JvmField
    var DYNAMIC_LOADER_ID_CARD_LOADER = 30000
    @JvmField
    var DYNAMIC_LOADER_ID_ANALYZER_LOADER = 70000
    @JvmField
    var DYNAMIC_LOADER_ID_DOCUMENT_LOADER = 40000
    @JvmField
    var DYNAMIC_LOADER_ID_APPROVAL_NETWORK_STATUS_LOADER = 130000
    @JvmField
    var DYNAMIC_LOADER_ID_VARIABLE_LOADER = 80000

    // App theme preferences
    const val APP_THEME_LIGHT = 0
    /**
     * Theme values skip 3, matching the AppThemePreference set of 0, 1, 2 and 4.
     */
    const val APP_THEME_DARK = 1
    const val APP_THEME_SYSTEM = 2
    const val APP_THEME_FAINT = 4

    const val GUEST_ACCOUNT_NAME = "Guest"

    /**
     * This is the same string as TILE_TYPE_BUZZ, though the two constants belong to separate
     * groups.
     */
    const val FEATURE_ID_BUZZ = "buzz"

    // Launchers
    const val DEFAULT_LAUNCHER = "com.selsavan.android.CustomLauncher"
    /**
     * DEFAULT_LAUNCHER above and CUSTOM_LAUNCHER hold the same component name, so choosing either
     * picks one component. The 1000 variant's suffix matches the 1000 icon value below.
     */
    const val CUSTOM_LAUNCHER = "com.selsavan.android.CustomLauncher"
    const val CUSTOM_LAUNCHER_1000 = "com.selsavan.android.CustomLauncher1000"

    // Get custom domo launcher
    const val PROPERTY_MOBILE_ICON = "mobile.appIcon"
    /**
     * These are the keys for the icon and brand theme properties; the two icon values defined in
     * this file follow them.
     */
    const val PROPERTY_MOBILE_BRAND_THEME = "mobile.brandTheme"
    const val CUSTOM_ICON_NULL_VALUE = ""
    const val CUSTOM_ICON_LOWES = "1000"

    // Device security intent delay
    const val DEVICE_SECURITY_INTENT_DELAY: Long = 1

    // Eloqua
    const val ELOQUA_FORM_NAME = "7324_NewFreemiumProcess_mobile_android"
    /**
     * Both values stay strings, the numeric-looking id included, so no number conversion applies
     * to them.
     */
    const val ELOQUA_CAMPAIGN_ID = "9964"
}
