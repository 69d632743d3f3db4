/*
 * Sends analytics events to New Relic. Callers pass trackAction or trackState one of the AppAction
 * or AppState name strings and an optional map of extra attributes. Each call hands its work to
 * launch on GlobalScope with Dispatchers.IO. That work builds a fresh map of standard attributes
 * (customer tier, locale, display language, device id), lays the caller's attributes over it, and
 * records a custom event of type "Action" or "State". The object also holds state shared by all
 * calls: a device id cached and stored in Prefs, a cached customer tier that clearCustomerTier
 * resets, and a render start time that trackPhoenixRenderStart must set before
 * trackPhoenixRenderEnd measures it. setDomainAndUserProps separately sets user-level New Relic
 * attributes for the signed-in user.
 */
package com.selsavan.taka.services

import android.os.SystemClock
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.CurrentUserDetails
import com.selsavan.taka.util.CustomerInfo
import com.newrelic.agent.android.NewRelic
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

object TrackingService {
    /**
     * Attribute keys for the event maps and New Relic attributes. Only some carry the "prop."
     * prefix, and each string is sent as written. Keys built by buildStandardContextData can be
     * overridden by a caller's map that uses the same key, because the caller's entries are added
     * last.
     */
    const val PROP_CARD_ID = "prop.card_id"
    const val PROP_CHART_TYPE = "prop.chart_type"
    const val PROP_COMPANY_TITLE = "companyTitle"
    const val PROP_CUSTOMER_NAME = "customer_name"
    const val PROP_DATA_SOURCE_ID = "prop.datasource_id"
    /**
     * Key under which buildStandardContextData stores the value of deviceId on every event.
     */
    const val PROP_DEVICE_ID = "device.id"
    const val PROP_DISPLAY_LANGUAGE = "prop.display_language"
    const val PROP_ENTITY_UNIQUE_ID = "entity_unique_id"
    const val PROP_ENVIRONMENT = "environment"
    const val PROP_ERROR_DISPLAYED = "prop.error_displayed"
    const val PROP_KEYWORDS_TYPED = "keywords_typed"
    const val PROP_LOADED_FROM_SERVER = "loaded_from_server"
    const val PROP_LOCALE = "prop.locale"
    const val PROP_PAGE_ID = "prop.page_id"
    /**
     * Key for the render time in milliseconds that trackPhoenixRenderEnd puts on the
     * PHOENIX_RENDER_TIME action.
     */
    const val PROP_RENDER_DURATION = "duration"
    const val PROP_RESULT_ID = "result_id"
    const val PROP_SEARCH_FACET = "search_facet"
    const val PROP_SEARCH_RESULT_TYPE = "search_result_type"
    const val PROP_SESSION_TOE = "session_toe"
    /**
     * Added to an event only when customerTier is neither null nor empty; see loadCustomerTier.
     */
    const val PROP_TIER = "prop.tier_level"
    const val PROP_TIME_SINCE_SEARCH_BEGUN = "time_since_search_begun"
    const val PROP_TIME_SINCE_SEARCH_EVENT = "time_since_search_event"
    const val PROP_USER_CHOICE = "user_choice"
    const val PROP_USER_CHOICE_UPGRADE = "upgrade"
    const val PROP_USER_CHOICE_WAIT = "wait"
    /**
     * Used as a New Relic attribute name, not an event key. setDomainAndUserProps first sets it to
     * the full server string and may then replace it with the server's leading labels.
     */
    const val PROP_USER_DOMAIN_PREFIX = "user.domain"
    /**
     * Set by setDomainAndUserProps either to the bare user id or to "<company>-<id>" when a
     * company prefix could be taken from the server.
     */
    const val PROP_USER_ID = "userId"
    const val PROP_USER_NAME = "user.name"

    /**
     * Cache behind deviceId. After the getter's first call it is never null again for the life of
     * the process.
     */
    private var sDeviceId: String? = null

    /**
     * Device id stored in [Prefs]; a random one is generated and stored when none exists yet.
     */
    val deviceId: String?
        get() {
            // Prefs is read only on the first access; later reads return the cached value. A
            // stored empty string counts as missing, so it is replaced by a random UUID string
            // that is written back to Prefs and reused on later launches.
            if (sDeviceId == null) {
                val storedDeviceId = Prefs.deviceId
                sDeviceId = storedDeviceId
                if (storedDeviceId == null || storedDeviceId.isEmpty()) {
                    val newDeviceId = UUID.randomUUID().toString()
                    Prefs.deviceId = newDeviceId
                    sDeviceId = newDeviceId
                }
            }
            return sDeviceId
        }

    /**
     * Shared by all renders. A second trackPhoenixRenderStart before trackPhoenixRenderEnd
     * overwrites it, so only the latest start is measured. If start was never called it stays 0,
     * and the duration becomes the whole uptime.
     */
    private var sPhoenixRenderStartTime: Long = 0

    /**
     * Current user tier. Loaded from [CustomerInfo] the first time the standard
     * context data is built.
     */
    var customerTier : String? = null

    /**
     * Resetting to null forces the next event built by buildStandardContextData to ask
     * CustomerInfo for the tier again.
     */
    fun clearCustomerTier() {
        customerTier = null
    }

    /**
     * Duration is the uptimeMillis delta since the last trackPhoenixRenderStart. For example,
     * start at 10,000 ms and end at 10,450 ms records 450 under PROP_RENDER_DURATION on a
     * PHOENIX_RENDER_TIME action.
     */
    fun trackPhoenixRenderEnd() {
        val renderDuration = SystemClock.uptimeMillis() - sPhoenixRenderStartTime
        val data = HashMap<String, Any?>(1)
        data[PROP_RENDER_DURATION] = renderDuration
        trackAction(AppAction.PHOENIX_RENDER_TIME, data)
    }

    /** Remembers when a card render started */
    fun trackPhoenixRenderStart() {
        // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep, so
        // wall-clock changes do not affect the measured duration.
        sPhoenixRenderStartTime = SystemClock.uptimeMillis()
    }

    /**
     * Records a New Relic "Action" event with the standard context data.
     */
    @JvmStatic
    @JvmOverloads
    fun trackAction(@AppAction.AppActions action: String?, contextData: Map<String, Any?>? = null) {
        // A null action records nothing and starts no background work.
        if (action == null) return

        // Everything below runs inside the launched block, including building the standard
        // attributes. The caller's contextData is only read when the block runs, not at call time.
        GlobalScope.launch (Dispatchers.IO) {
            try {
                val context = buildStandardContextData()
                // putAll is applied after the standard attributes are built, so a caller entry
                // with the same key, such as PROP_LOCALE, replaces the standard value.
                if (contextData != null) {
                    context.putAll(contextData)
                }

                // Records a custom event of type "Action" whose name is the action string, with
                // the merged map as its attributes.
                NewRelic.recordCustomEvent("Action", action, context)
            } catch (e: Throwable) {
                // Any failure, including one thrown while loading the customer tier, is logged
                // through Timber and dropped, so tracking never throws into the caller.
                Timber.wtf(e, "Problems in New Relic Land - TrackAction : $action")
            }
        }
    }

    /**
     * Convenience form that wraps a single entity id in a map under PROP_ENTITY_UNIQUE_ID. A null
     * id sends the event with only the standard attributes.
     */
    @JvmStatic
    fun trackAction(@AppAction.AppActions action: String?, entityUniqueId: String?) {
        if (action == null) return
        if (entityUniqueId == null) {
            // The cast selects the map overload. A bare null would match both this String?
            // overload and the Map? overload, and Kotlin could not choose between them.
            trackAction(action, null as Map<String, Any?>?)
        } else {
            val data = HashMap<String, Any?>()
            data[PROP_ENTITY_UNIQUE_ID] = entityUniqueId
            trackAction(action, data)
        }
    }

    /**
     * Same wrapping as the entity-id form of trackAction, but for state events. The state
     * parameter is non-null, so there is no early return.
     */
    fun trackState(@AppState.AppStates state: String, entityUniqueId: String?) {
        if (entityUniqueId == null) {
            // Cast for the same reason as in trackAction: it picks the Map overload over this
            // String? one.
            trackState(state, null as Map<String, Any?>?)
        } else {
            val data = HashMap<String, Any?>()
            data[PROP_ENTITY_UNIQUE_ID] = entityUniqueId
            trackState(state, data)
        }
    }

    /**
     * A state call produces two events: a "State" event, then an "Action" event under the same
     * name. This is why state strings such as "login_state" differ from the action strings.
     */
    @JvmStatic
    @JvmOverloads
    fun trackState(@AppState.AppStates state: String, contextData: Map<String, Any?>? = null) {
        // As in trackAction, the standard attributes are built and the caller's map is read inside
        // the launched block, not at call time.
        GlobalScope.launch (Dispatchers.IO) {
            try {
                val context = buildStandardContextData()
                if (contextData != null) {
                    context.putAll(contextData)
                }

                // Records a custom event of type "State" whose name is the state string, with the
                // standard attributes plus the caller's entries.
                NewRelic.recordCustomEvent("State", state, context)
                //also track state as action
                trackAction(state, contextData)
            } catch (e: Throwable) {
                // Catches failures from building attributes, from recording the State event, or
                // from starting the follow-up trackAction; each is logged and dropped.
                Timber.wtf(e, "Problems in New Relic land - TrackState : $state")
            }
        }
    }

    /**
     * Customer info: tier, locale, language, device
     *
     * @return [Map] with standard customer and contextData.
     */
    private fun buildStandardContextData(): MutableMap<String, Any?> {
        // A new map for every event, so nothing from one event's attributes leaks into another.
        // The initial capacity is only a sizing hint; up to four entries are stored.
        val result = HashMap<String, Any?>(3)
        // The tier goes in first and the locale and device entries follow; none of these keys
        // overlap, so the order among them does not change the result.
        loadCustomerTier(result)

        // Locale.toString gives the language and country code, for example "en_US".
        // displayLanguage gives the language name in the default locale, for example "English".
        result[PROP_LOCALE] = Locale.getDefault().toString()
        result[PROP_DISPLAY_LANGUAGE] = Locale.getDefault().displayLanguage
        // Reading deviceId here can, on first use, read Prefs or create and store a new id.
        result[PROP_DEVICE_ID] = deviceId
        return result
    }

    /**
     * Adds to [result] map user tier if it is known.
     *
     * @param result the map to add users tier if it is not null/empty.
     */
    private fun loadCustomerTier(result: MutableMap<String, Any?>) {
        // The tier is fetched once and cached. If CustomerInfo returns a null tier, customerTier
        // stays null and the lookup is repeated on every event until a non-null value comes back.
        if (customerTier == null)
            customerTier = CustomerInfo().invoke().tier
        // A null or empty tier leaves PROP_TIER out of the map entirely instead of sending an
        // empty value.
        if (!customerTier.isNullOrEmpty()) {
            result[PROP_TIER] = customerTier
        }
    }

    /**
     * Sets the New Relic user name, domain and user id attributes of the current user.
     */
    @JvmStatic
    fun setDomainAndUserProps() {
        // With no signed-in user the method does nothing, and any attributes set earlier are left
        // as they were.
        val au: AuthenticatedUser? = DomoApplication.getCurrentUser()
        if (au != null) {
            val detail: CurrentUserDetails? = au.detail
            val email: String
            // A missing detail object and a missing email both become an empty string, so
            // PROP_USER_NAME is always set for a signed-in user.
            if (detail == null) {
                email = ""
            } else {
                email = detail.email ?: ""
            }
            NewRelic.setAttribute(PROP_USER_NAME, email)
            // The server string is stored as the domain attribute right away. The code below
            // overwrites it only when the server has more than two dot-separated parts.
            val env = DomoApplication.getApplicationComponent().authManager.server
            NewRelic.setAttribute(PROP_USER_DOMAIN_PREFIX, env)
            var company: String? = null
            // Builds the company prefix from all parts except the last two. For example,
            // "team.sub.host.com" splits into four parts; the loop runs for i = 0 and 1 and gives
            // "team.sub". A two-part server such as "host.com" leaves company null.
            if (StringUtils.isNotEmpty(env)) {
                val parts = StringUtils.split(env, ".")
                if (parts.size > 2) {
                    // The range 0..size-3 excludes the final two parts, so the prefix can never be
                    // empty when size is greater than 2.
                    for (i in 0..parts.size - 2 - 1) {
                        company = if (company == null) parts[i] else company + "." + parts[i]
                    }
                    NewRelic.setAttribute(PROP_USER_DOMAIN_PREFIX, company)
                }
            }
            // With a prefix the user id becomes, for example, "team.sub-42". Without one it is the
            // bare id, so ids from different servers are only told apart when a prefix exists.
            if (company != null) {
                NewRelic.setAttribute(PROP_USER_ID, company + "-" + au.id)
            } else {
                NewRelic.setAttribute(PROP_USER_ID, au.id)
            }
        }
    }

    /**
     * Action event names passed to trackAction. The string value, not the constant name, is the
     * event name recorded in New Relic.
     */
    @AppAction.AppActions
    object AppAction {
        /**
         * SOURCE retention keeps this marker out of compiled classes. It tags the action
         * parameters and the constants meant for them.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class AppActions

        /**
         * Home screen actions: editing, reordering, refreshing and opening tiles from the home
         * screen.
         */
        @AppActions
        const val HOME_EDIT_REMOVE_CANCEL = "home_edit_remove_cancel"

        @AppActions
        const val HOME_EDIT_REMOVE = "home_edit_remove"

        @AppActions
        const val HOME_EDIT_SAVE = "home_edit_save"

        @AppActions
        const val HOME_APP_STORE = "home_app_store"

        @AppActions
        const val HOME_DRAG_REORDER = "home_drag_reorder"

        @AppActions
        const val HOME_BUZZ = "home_buzz"

        @AppActions
        const val HOME_CARD = "home_card"

        @AppActions
        const val HOME_CREATEONDESKTOP = "home_createondesktop"

        @AppActions
        const val HOME_PAGE = "home_page"

        @AppActions
        const val HOME_PROJECT = "home_project"

        @AppActions
        const val HOME_PULL_TO_REFRESH = "home_pull_to_refresh"

        /**
         * The constant name and the string differ; the string is what gets recorded.
         */
        @AppActions
        const val HOME_SHAREDCARDLIMIT = "home_companysharedcards"

        @AppActions
        const val HOME_TREND = "home_trend"

        @AppActions
        const val HOME_TAPPED_ADD_BUTTON = "home_tapped_add_button"

        @AppActions
        const val HOME_TAPPED_ADD_TILE = "home_tapped_add_tile"

        @AppActions
        const val HOME_TAPPED_GLOBAL_SEARCH = "home_tapped_global_search"

        @AppActions
        const val HOME_TAPPED_REORDER_MENU = "home_tapped_reorder_button"

        /**
         * Sign-in and onboarding actions. LOGIN's string "login" is distinct from AppState.LOGIN's
         * "login_state", so a tracked login state does not merge into this action.
         */
        @AppActions
        const val LOGIN_EXISTING = "login_existing"

        @AppActions
        const val FORGOT_PASSWORD = "forgot_password"

        @AppActions
        const val SKIP_INTRO = "skip_intro"

        @AppActions
        const val AVATAR_GO_TO_PROFILE = "avatar_go_to_profile"

        @AppActions
        const val ADD_CONTACT = "add_contact"

        @AppActions
        const val CALL_PERSON = "call_person"

        @AppActions
        const val EMAIL_SENT = "email_sent"

        @AppActions
        const val SMS_SENT = "sms_sent"

        /**
         * DOWNLOADED_ATTACHMENT and DOWNLOAD_ATTACHMENT record under different strings and so
         * count as separate events.
         */
        @AppActions
        const val DOWNLOADED_ATTACHMENT = "projects_download_task_attachment"

        @AppActions
        const val DOWNLOAD_ATTACHMENT = "download_attachment"

        @AppActions
        const val PROJECT_VIEW = "project_view"

        @AppActions
        const val PROJECT_DELETED = "project_archive"

        @AppActions
        const val CHANGED_TASK_DESCRIPTION = "projects_changed_task_description"

        @AppActions
        const val CHANGED_TASK_NAME = "projects_changed_task_name"

        @AppActions
        const val CHANGED_TASK_LIST = "projects_changed_task_list"

        @AppActions
        const val CHANGED_TASK_OWNER = "projects_changed_task_owner"

        @AppActions
        const val CHANGED_DUE_DATE = "projects_changed_task_due_date"

        /**
         * Card-level actions from a card's toolbar and options.
         */
        @AppActions
        const val CARD_DATE_RANGE = "card_date_range"

        @AppActions
        const val CARD_FAVORITE = "card_favorite"

        @AppActions
        const val CARD_UNFAVORITE = "card_unfavorite"

        @AppActions
        const val CARD_OPTIONS = "card_options"

        @AppActions
        const val FORCE_LOGOUT_PROXY = "force_logout_proxy"

        const val SEARCH_RESULT_CLICKED = "search_result_clicked"

        const val SEARCH_EXECUTED = "search_keyword"

        const val SEARCH_ABANDONED = "search_abandoned"

        const val SEARCH_FACET_REMOVED = "search_facet_removed"

        const val SEARCH_FACET_SELECTED = "search_facet_selected"

        const val SEARCH_OPENED = "search_opened"

        @AppActions
        const val FOLLOW_USER = "follow_user"

        @AppActions
        const val UNFOLLOW_USER = "unfollow_user"

        @AppActions
        const val PROFILE_EDIT = "profile_edit"

        @AppActions
        const val PROFILE_EDIT_MOBILE = "profile_edit_mobile"

        @AppActions
        const val PROFILE_EDIT_DESK = "profile_edit_desk"

        @AppActions
        const val PROFILE_EDIT_LOCATION = "profile_edit_location"

        @AppActions
        const val PROFILE_EDIT_AVATAR = "profile_edit_avatar"

        @AppActions
        const val MESSAGE_USER_STARTED = "message_user_started"

        @AppActions
        const val EDIT_PROJECT = "project_edit"

        @AppActions
        const val MENU_PEOPLE = "menu_people"

        @AppActions
        const val MENU_APP_STORE = "menu_app_store"

        /**
         * MENU_BUZZV3 and MENU_BUZZV4 record under unrelated strings, so the two menu entries are
         * counted separately.
         */
        @AppActions
        const val MENU_BUZZV3 = "domobuzz_menu"

        @AppActions
        const val MENU_BUZZV4 = "menu_buzzv4"

        @AppActions
        const val MENU_SETTINGS = "menu_settings"

        @AppActions
        const val MENU_HELP_CENTER = "menu_helpcenter"

        @AppActions
        const val MENU_PAGES = "menu_pages"

        /**
         * Same string as OPENED_PROJECTS_AND_TASKS further down, so both constants produce one
         * event name and cannot be told apart in the data.
         */
        @AppActions
        const val MENU_PROJECTS_TASKS = "projects_&_tasks"

        @AppActions
        const val MENU_ALERTS_CENTER_V2 = "menu_alerts_center_v2"

        @AppActions
        const val MENU_ALERTS_MANAGER = "menu_alerts_manager"

        @AppActions
        const val SUCCESSFUL_UBER_ADMIN_LOGIN = "successful_uber_admin_login"

        @AppActions
        const val UBER_ADMIN_LOGIN_FAILURE = "failed_uber_admin_login"

        @AppActions
        const val FORCE_LOGOUT = "force_logout"

        @AppActions
        const val LOGIN = "login"

        @AppActions
        const val LOGOUT = "profile_menu_logout"

        @AppActions
        const val SHOW_MENU = "show_menu"

        @AppActions
        const val TWO_FACTOR_AUTH_COOKIE_FIRST_LOGIN = "two_factor_auth_cookie_first_login"

        @AppActions
        const val MENU_HOME = "menu_home"

        @AppActions
        const val MENU_NOTIFICATIONS = "notifications"

        @AppActions
        const val CREATED_NEW_PROJECT = "project_create"

        @AppActions
        const val CREATED_NEW_TASK = "task_create"

        @AppActions
        const val UNASSIGNED_TASK = "projects_unassigned_task"

        @AppActions
        const val ASSIGNED_SOMEONE_TO_TASK = "projects_assigned_task"

        @AppActions
        const val ARCHIVE_TASK = "projects_archived_task"

        @AppActions
        const val CREATED_LIST = "projects_created_task_list"

        @AppActions
        const val UPLOADED_ATTACHMENT = "projects_uploaded_task_attachment"

        @AppActions
        const val REMOVED_ATTACHMENT = "projects_removed_task_attachment"

        @AppActions
        const val PREVIEWED_ATTACHMENT = "projects_previewed_task_attachment"

        @AppActions
        const val POLL_RESULTS = "poll_results"

        /**
         * Recorded by trackPhoenixRenderEnd with the render duration attached under
         * PROP_RENDER_DURATION.
         */
        @AppActions
        const val PHOENIX_RENDER_TIME = "card_render"

        /*** PERMISSION TRACKING  */
        @AppActions
        const val PERMISSION_NOTIFICATIONS_ACCEPTED = "permission_notifications_accepted"

        /**
         * Permission results are tracked as separate accepted and denied actions, not as one
         * action with a choice attribute.
         */
        @AppActions
        const val PERMISSION_NOTIFICATIONS_DENIED = "permission_notifications_denied"

        @AppActions
        const val PERMISSION_CALL_ACCEPTED = "permission_call_accepted"

        @AppActions
        const val PERMISSION_CALL_DENIED = "permission_call_denied"

        @AppActions
        const val IMPORT_TO_BUZZ = "buzz_import_email"

        @AppActions
        const val IMPORT_TO_BUZZ_ADDRESS_COPIED = "buzz_import_email_copy"

        @AppActions
        const val WELCOME_USER = "welcome_user"

        /**
         * Upgrade dialog actions. The PROP_USER_CHOICE keys defined above are not set anywhere in
         * this object.
         */
        @AppActions
        const val SUGGESTED_UPGRADE_SHOWN = "app_dialog_suggested_upgrade"

        @AppActions
        const val FORCE_UPGRADE_SHOWN = "app_dialog_force_upgrade"

        /*** FOCUS MODE TRACKING  */
        @AppActions
        const val FOCUS_MODE_ENTRY = "focus_mode_entry"

        /**
         * Focus mode switches between chart and table views, each tracked as its own action.
         */
        @AppActions
        const val FOCUS_MODE_SHOW_CHART = "focus_mode_chart"

        @AppActions
        const val FOCUS_MODE_SHOW_TABLE = "focus_mode_table"

        /**
         * notifications_alerts_notificationselected
         * notifications_alerts_viewed
         * alerts_tab_viewed
         *
         * alerts_subscribe_start
         * alerts_subscribe_unsubscribed
         * alerts_subscribe_subscribed
         *
         * alerts_share_start
         * alerts_share_finish
         *
         * alerts_manager_instantly
         * alerts_manager_daily
         * alerts_manager_weekly
         * alerts_manager_suggested
         *
         * alerts_details_overview
         * alerts_details_history
         */
        @AppActions
        const val ALERTS_NOTIFICATION_SELECTED = "notifications_alerts_notificationselected"

        /**
         * Alert actions follow the naming scheme listed in the comment above
         * ALERTS_NOTIFICATION_SELECTED.
         */
        @AppActions
        const val ALERTS_NOTIFICATIONS_VIEWED = "notifications_alerts_viewed"

        @AppActions
        const val ALERTS_TAB_VIEWED = "alerts_tab_viewed"

        @AppActions
        const val ALERTS_SUBSCRIBE_START = "alerts_subscribe_start"

        @AppActions
        const val ALERTS_SUBSCRIBE_UNSUBSCRIBED = "alerts_subscribe_unsubscribed"

        @AppActions
        const val ALERTS_SUBSCRIBE_SUBSCRIBED = "alerts_subscribe_subscribed"

        @AppActions
        const val ALERTS_SHARE_START = "alerts_share_start"

        @AppActions
        const val ALERTS_SHARE_FINISH = "alerts_share_finish"

        @AppActions
        const val ALERTS_MANAGER_INSTANTLY = "alerts_manager_instantly"

        @AppActions
        const val ALERTS_MANAGER_DAILY = "alerts_manager_daily"

        @AppActions
        const val ALERTS_MANAGER_WEEKLY = "alerts_manager_weekly"

        @AppActions
        const val ALERTS_MANAGER_SUGGESTED = "alerts_manager_suggested"

        @AppActions
        const val ALERTS_DETAILS_OVERVIEW = "alerts_details_overview"

        @AppActions
        const val ALERTS_DETAILS_HISTORY = "alerts_details_history"

        /*** BIB */
        @AppActions
        const val BIB_ASSIGNED = "bib_assigned"

        /**
         * BIB_SELECTINDUSTRY shares its string with AppState.BIB_SELECT_INDUSTRY. Because
         * trackState also emits an Action under the state name, both sources land on the same
         * action name.
         */
        @AppActions
        const val BIB_ASSIGNSTART = "bib_assignstart"

        @AppActions
        const val BIB_SELECTINDUSTRY = "bib_selectindustry"

        /**
         * Invite token events
         */
        @AppActions
        const val INVITE_SUBMIT_PEOPLE_SEARCH_NO_RESULTS = "invite_submit_people_search_no_results"

        /**
         * Invite actions come in open and submit pairs for each entry point.
         */
        @AppActions
        const val INVITE_OPEN_PEOPLE_SEARCH_NO_RESULTS = "invite_open_people_search_no_results"

        @AppActions
        const val INVITE_SUBMIT_PEOPLE_SEARCH_HEADER = "invite_submit_people_search_header"

        @AppActions
        const val INVITE_OPEN_PEOPLE_SEARCH_HEADER = "invite_open_people_search_header"

        @AppActions
        const val INVITE_SUBMIT_BUZZ_NAV = "invite_submit_buzz_nav"

        @AppActions
        const val INVITE_OPEN_BUZZ_NAV = "invite_open_buzz_nav"

        @AppActions
        const val INVITE_SUBMIT_GLOBAL_MENU = "invite_submit_global_menu"

        @AppActions
        const val INVITE_OPEN_GLOBAL_MENU = "invite_open_global_menu"

        @AppActions
        const val INVITE_SUBMIT_ORG_CHART = "invite_submit_org_chart"

        @AppActions
        const val INVITE_OPEN_ORG_CHART = "invite_open_org_chart"

        @AppActions
        const val INVITE_SUBMIT_CARD_ABOUT_ACCESS = "invite_submit_card_about_access"

        @AppActions
        const val INVITE_OPEN_CARD_ABOUT_ACCESS = "invite_open_card_about_access"

        /**
         * The recorded string reads "typahead" even though the constant name says TYPEAHEAD.
         */
        @AppActions
        const val INVITE_SUBMIT_BUZZ_TYPEAHEAD = "invite_submit_buzz_typahead"

        @AppActions
        const val INVITE_SUBMIT_BUZZ_ATTACH_MENU = "invite_submit_buzz_attach_menu"

        @AppActions
        const val INVITE_OPEN_BUZZ_ATTACH_MENU = "invite_open_buzz_attach_menu"

        /**
         * DID YOU KNOW events
         */
        @AppActions
        const val DYK_ICON_TAPPED = "did_you_know_icon_tapped"

        /**
         * Did-you-know actions: the icon, the filter per insight type, feedback and sending a
         * snapshot.
         */
        @AppActions
        const val DYK_FILTER_TAPPED = "did_you_know_filter_tapped"

        @AppActions
        const val DYK_FILTER_ON_DATASET = "did_you_know_filtered_on_dataset"

        @AppActions
        const val DYK_FILTER_ON_MARKET_BASKET = "did_you_know_filtered_on_market_basket"

        @AppActions
        const val DYK_FILTER_ON_OUTLIER = "did_you_know_filtered_on_outlier"

        @AppActions
        const val DYK_FILTER_ON_CORRELATIONS = "did_you_know_filtered_on_correlations"

        @AppActions
        const val DYK_FILTER_ON_SEGMENT = "did_you_know_filtered_on_segment"

        @AppActions
        const val DYK_THUMBS_UP = "did_you_know_thumbs_up"

        @AppActions
        const val DYK_THUMBS_DOWN = "did_you_know_thumbs_down"

        @AppActions
        const val DYK_SNAPSHOT_SEND_WITH_BUZZ = "did_you_know_snapshot_sent_with_buzz"

        /** Project & tasks actions */
        @AppActions
        const val OPENED_PROJECTS_AND_TASKS = "projects_&_tasks"

        /** PUSH NOTIFICATIONS  */
        @AppActions
        const val PUSH_NOTIFICATIONS_FAVORITED_DOCCARD_NEW_VERSION = "push_notifications_favorited_doccard_new_version"

        /**
         * Actions recorded when the app is opened from a push notification, one per notification
         * kind.
         */
        @AppActions
        const val PUSH_NOTIFICATIONS_PAGE_SHARED = "push_notifications_page_shared"

        @AppActions
        const val PUSH_NOTIFICATIONS_CARD_SHARED = "push_notifications_card_shared"

        @AppActions
        const val PUSH_NOTIFICATIONS_CERTIFICATION_REQUEST = "push_notifications_certification_request"

        @AppActions
        const val TASK_CENTER_ENTRY_PUSH = "tc_entry_push"

        /**
         * Certification center actions
         */
        @AppActions
        const val CERTIFICATION_CENTER_ACTION_REQUEST = "cc_request_create"

        /**
         * Certification center actions use the "cc_" prefix for request lists, detail actions and
         * tab switches.
         */
        @AppActions
        const val CERTIFICATION_CENTER_LISTS_OF_REQUESTS_GROUP_NAME = "cc_lists_of_requests_group_name"

        @AppActions
        const val CERTIFICATION_CENTER_LISTS_OF_REQUESTS_GROUP_DATE = "cc_lists_of_requests_group_date"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_SUBMIT = "cc_details_action_submit"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_RESUBMIT = "cc_details_action_resubmit"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_SENDBACK = "cc_details_action_sendback"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_DELEGATE = "cc_details_action_delegate"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_CANCEL = "cc_details_action_cancel"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_APPROVE = "cc_details_action_approve"

        @AppActions
        const val CERTIFICATION_CENTER_ACTION_DENY = "cc_details_action_deny"

        @AppActions
        const val CERTIFICATION_CENTER_WAITING_HISTORY_TAB = "cc_waiting_click_past"

        @AppActions
        const val CERTIFICATION_CENTER_SUBMITTED_HISTORY_TAB = "cc_submitted_click_past"

        @AppActions
        const val CERTIFICATION_CENTER_WAITING_ACTIVE_TAB = "cc_waiting_click_active"

        @AppActions
        const val CERTIFICATION_CENTER_SUBMITTED_ACTIVE_TAB = "cc_submitted_click_active"

        /**
         * Approvals actions
         */
        @AppActions
        const val APPROVAL_DASHBOARD_CLICK_CREATE_REQUEST = "ac_dashboard_click_create_request"

        /**
         * Approval actions use the "ac_" prefix and cover the dashboard, entry points, details,
         * lists, lock screen and request edits.
         */
        @AppActions
        const val APPROVAL_DASHBOARD_SELECT = "ac_dashboard_select"

        @AppActions
        const val APPROVAL_DASHBOARD_TOUR_SUBMITTED_BY_ME = "ac_dashboard_tour_submitted_by_me"

        @AppActions
        const val APPROVAL_DASHBOARD_TOUR_WAITING_ON_ME = "ac_dashboard_tour_waiting_on_me"

        @AppActions
        const val APPROVAL_DASHBOARD_VIEW_ALL_FORMS = "ac_dashboard_view_all_forms"

        @AppActions
        const val APPROVAL_DETAILS_BUZZ = "ac_details_buzz"

        @AppActions
        const val APPROVAL_DETAILS_EDIT = "ac_details_edit"

        @AppActions
        const val APPROVAL_DETAILS_EDIT_OBSERVERS = "ac_details_edit_observers"

        @AppActions
        const val APPROVAL_DETAILS_PREVIEW_ATTACHMENT = "ac_details_preview_attachment"

        @AppActions
        const val APPROVAL_ENTRY_BUZZ = "ac_entry_buzz"

        @AppActions
        const val APPROVAL_ENTRY_EMAIL = "ac_entry_email"

        @AppActions
        const val APPROVAL_ENTRY_LAUNCHER = "ac_entry_launcher"

        @AppActions
        const val APPROVAL_ENTRY_PUSH = "ac_entry_push"

        @AppActions
        const val APPROVAL_ENTRY_SMS = "ac_entry_sms"

        @AppActions
        const val APPROVAL_FORMS_SEARCH = "ac_forms_search"

        @AppActions
        const val APPROVAL_LISTS_OF_REQUESTS_DISPLAY_ZERO_STATE = "ac_lists_of_requests_display_zero_state"

        @AppActions
        const val APPROVAL_LISTS_OF_REQUESTS_SEARCH = "ac_lists_of_requests_search"

        @AppActions
        const val APPROVAL_LISTS_OF_REQUESTS_SELECT_APPROVAL = "ac_lists_of_requests_select_approval"

        @AppActions
        const val APPROVAL_LOCK_SCREEN_ACTION_APPROVE = "ac_lock_screen_action_approve"

        @AppActions
        const val APPROVAL_LOCK_SCREEN_ACTION_CANCEL = "ac_lock_screen_action_cancel"

        @AppActions
        const val APPROVAL_LOCK_SCREEN_ACTION_DENY = "ac_lock_screen_action_deny"

        @AppActions
        const val APPROVAL_REPLACE_PLACEHOLDER_APPROVER = "ac_request_replace_approver"

        @AppActions
        const val APPROVAL_REPLACE_PLACEHOLDER_OBSERVER = "ac_request_replace_observer"

        @AppActions
        const val APPROVAL_REQUEST_ADD_APPROVER = "ac_request_add_approver"

        @AppActions
        const val APPROVAL_REQUEST_ADD_OBSERVER = "ac_request_add_observer"

        @AppActions
        const val APPROVAL_REQUEST_CANCEL_CHANGES = "ac_request_cancel_changes"

        @AppActions
        const val APPROVAL_REQUEST_CREATE = "ac_request_create"

        @AppActions
        const val APPROVAL_REQUEST_CREATE_FAILED = "ac_request_create_failed"

        @AppActions
        const val APPROVAL_REQUEST_REMOVE_APPROVER = "ac_request_remove_approver"

        @AppActions
        const val APPROVAL_REQUEST_REMOVE_OBSERVER = "ac_request_remove_observer"

        @AppActions
        const val APPROVAL_REQUEST_SAVE_CHANGES = "ac_request_save_changes"

        @AppActions
        const val APPROVAL_REQUEST_UPDATE_APPROVER = "ac_request_update_approver"

        @AppActions
        const val APPROVAL_REQUEST_UPDATE_OBSERVER = "ac_request_update_observer"

        /**
         * Public embed actions
         */
        @AppActions
        const val PUBLIC_EMBED_MENU = "card_publicshare"

        /**
         * Public embed actions follow the public share flow: menu, agreement shown, accepted or
         * cancelled, sharing toggled and shared.
         */
        @AppActions
        const val PUBLIC_EMBED_EULA_ACCEPT = "card_publicshare_makepublic"

        @AppActions
        const val PUBLIC_EMBED_EULA_CANCEL = "card_publicshare_cancel"

        @AppActions
        const val PUBLIC_EMBED_EULA_SHOWN = "card_publicshare_eula_show"

        @AppActions
        const val PUBLIC_EMBED_TURNED_ON = "card_publicshare_sharingon"

        @AppActions
        const val PUBLIC_EMBED_TURNED_OFF = "card_publicshare_sharingoff"

        @AppActions
        const val PUBLIC_EMBED_TAP_SHARE = "card_publicshare_shared"

        @AppActions
        const val REQUEST_ACCESS_SHARED_CARDS_LIMIT = "shared_cards_request_access"

        /**
         * CARD ANALYZER
         */
        @AppActions
        const val CARD_ANALYZER_V2_OPENED_BY_MENU = "card_analyzer_show_From_toolbar"

        /**
         * The opened-by strings do not share the "card_analyzer_v2" prefix, so filtering by that
         * prefix misses them.
         */
        @AppActions
        const val CARD_ANALYZER_V2_OPENED_BY_BANNER = "focusmode_filterbanner"

        @AppActions
        const val CARD_ANALYZER_V2_OPENED_BY_TABLE = "table_filter"

        @AppActions
        const val CARD_ANALYZER_V2_OPEN = "card_analyzer_v2_open"

        @AppActions
        const val CARD_ANALYZER_V2_CLOSE = "card_analyzer_v2_close"

        @AppActions
        const val CARD_ANALYZER_V2_YOUR_FILTERS_ADD = "card_analyzer_v2_your_filters_add"

        @AppActions
        const val CARD_ANALYZER_V2_YOUR_FILTERS_EDIT = "card_analyzer_v2_your_filters_edit"

        @AppActions
        const val CARD_ANALYZER_V2_FILTER_TURNED_ON_OFF = "card_analyzer_v2_your_filters_filter_turned_on_off"

        @AppActions
        const val CARD_ANALYZER_V2_DATE_SLICER_CHANGED = "card_analyzer_v2_date_slicer_changed"

        @AppActions
        const val CARD_ANALYZER_V2_STRING_SLICER_CHANGED = "card_analyzer_v2_string_slicer_changed"

        @AppActions
        const val CARD_ANALYZER_V2_STRING_SLICER_TOGGLE_ALL = "card_analyzer_v2_string_slicer_toggle_all"

        @AppActions
        const val CARD_ANALYZER_V2_NUMERIC_SLICER_CHANGED = "card_analyzer_v2_numeric_slicer_changed"

        @AppActions
        const val CARD_ANALYZER_V2_REMOVE_FILTER = "card_analyzer_v2_remove_filter"

        @AppActions
        const val CARD_ANALYZER_ADD_FILTER = "card_analyzer_add_filter"

        /**
         * CARD ANALYZER for Page
         */
        @AppActions
        const val PAGE_ANALYZER_V2_OPENED_BY_MENU = "page_menu_filter"

        /**
         * Page analyzer actions mirror the card analyzer set with a "page_" prefix.
         */
        @AppActions
        const val PAGE_ANALYZER_V2_OPENED_BY_BANNER = "page_filterbanner"

        @AppActions
        const val PAGE_ANALYZER_V2_OPEN = "page_analyzer_v2_open"

        @AppActions
        const val PAGE_ANALYZER_V2_CLOSE = "page_analyzer_v2_close"

        @AppActions
        const val PAGE_ANALYZER_V2_YOUR_FILTERS_ADD = "page_analyzer_v2_your_filters_add"

        @AppActions
        const val PAGE_ANALYZER_V2_YOUR_FILTERS_EDIT = "page_analyzer_v2_your_filters_edit"

        @AppActions
        const val PAGE_ANALYZER_V2_DATE_SLICER_CHANGED = "page_analyzer_v2_date_slicer_changed"

        @AppActions
        const val PAGE_ANALYZER_V2_STRING_SLICER_CHANGED = "page_analyzer_v2_string_slicer_changed"

        @AppActions
        const val PAGE_ANALYZER_V2_STRING_SLICER_TOGGLE_ALL = "page_analyzer_v2_string_slicer_toggle_all"

        @AppActions
        const val PAGE_ANALYZER_V2_NUMERIC_SLICER_CHANGED = "page_analyzer_v2_numeric_slicer_changed"

        @AppActions
        const val PAGE_ANALYZER_V2_REMOVE_FILTER = "page_analyzer_v2_remove_filter"

        @AppActions
        const val PAGE_ANALYZER_V2_FILTER_TURNED_ON_OFF = "page_analyzer_v2_your_filters_filter_turned_on_off"

        @AppActions
        const val PAGE_ANALYZER_V2_PAGE_MENU = "page_menu"

        /**
         * DOC CARD INTERACTION
         */
        @AppActions
        const val DOC_CARD_PREVIEW = "doc_card_preview"

        /**
         * Document card actions for previewing, saving, downloading and uploading versions.
         */
        @AppActions
        const val DOC_CARD_SAVE_GALLERY = "doc_card_save_gallery"

        @AppActions
        const val DOC_CARD_DOWNLOAD = "doc_card_download"

        @AppActions
        const val DOC_CARD_UPLOAD_NEW_VERSION = "doc_card_upload_new_version"

        /*** SCHEDULED REPORTS  */
        @AppActions
        const val CARD_SCHEDULED_REPORT_VIEW = "scheduled_report_card_view"

        /*** DATE ANNOTATION  */
        @AppActions
        const val CARD_DATE_ANNOTATION_OPENBUZZ = "card_dateannotation_openbuzz"

        @AppActions
        const val CARD_DATE_ANNOTATION_POSTED = "card_dateannotation_posted"

        /*** BUZZ  */
        @AppActions
        const val BUZZ_ADD_ATTACHMENT = "buzz_add_attachment"

        /**
         * Buzz actions for composing, browsing topics, related conversations, details, GIFs and
         * favorites.
         */
        @AppActions
        const val BUZZ_UNIVERSAL_COMPOSE_BUTTON_CLICK = "buzz_universal_compose_button_click"

        @AppActions
        const val BUZZ_TOPIC_BROWSER_VIEWED = "buzz_topic_browser_viewed"

        @AppActions
        const val BUZZ_RELATED_CHANNEL_FROM_PAGE_CHANNEL = "buzz_related_conv_page"

        @AppActions
        const val BUZZ_RELATED_CHANNEL_FROM_CARD_CHANNEL = "buzz_related_conv_card"

        @AppActions
        const val BUZZ_RELATED_CHANNEL_FROM_PROJECT_CHANNEL = "buzz_related_conv_project"

        @AppActions
        const val BUZZ_RELATED_CHANNEL_FROM_DIRECT_CHAT = "buzz_related_conv_direct"

        @AppActions
        const val BUZZ_OPEN_CHANNEL_DETAILS = "buzz_details_load"

        @AppActions
        const val BUZZ_CHANNEL_DETAILS_FAVORITE = "buzz_details_favorite_conversation"

        @AppActions
        const val BUZZ_CHANNEL_DETAILS_UNFAVORITE = "buzz_details_unfavorite_conversation"

        @AppActions
        const val BUZZ_VIEW_PROJECT = "buzz_view_project"

        @AppActions
        const val BUZZ_VIEW_TASK = "buzz_view_task"

        @AppActions
        const val BUZZ_GIF_SHOW = "buzz_gif_show"

        @AppActions
        const val BUZZ_GIF_HIDE = "buzz_gif_hide"

        @AppActions
        const val BUZZ_FEED_CONVERSATION_VIEW = "buzz_feed_conversation_view"

        @AppActions
        const val BUZZ_CHANNEL_FAVORITES_VIEWED = "buzz_channel_favorites_viewed"

        @AppActions
        const val VIEWED_PRIVACY_POLICY = "settings_viewed_privacy_policy"
        /**
         * Settings actions for opening the legal documents.
         */
        @AppActions
        const val VIEWED_SERVICE_AGREEMENT = "settings_viewed_service_agreement"

        /** Buzz context message click action  */
        @AppActions
        const val BUZZ_MESSAGE_CONTEXT_CREATE_TASK = "buzz_task_create"

        /**
         * Buzz action for viewing who can see a conversation.
         */
        @AppActions
        const val BUZZ_VIEW_PEOPLE_WITH_ACCESS = "buzz_view_people_with_access"

        /**
         * Email-to-Buzz
         */
        @AppActions
        const val EMAIL_TO_BUZZ_ADDRESS_COPIED = "buzz_email_to_buzz_copy"

        // data set details
        @AppActions
        const val DATA_SOURCE_DETAILS_ALERTS = "data_source_alerts"
        /**
         * Data source detail tabs, each tracked as its own action.
         */
        @AppActions
        const val DATA_SOURCE_DETAILS_PERMISSIONS = "data_source_permissions"
        @AppActions
        const val DATA_SOURCE_DETAILS_POWERED_CARDS = "data_source_powered_cards"
        @AppActions
        const val DATA_SOURCE_DETAILS_SCHEMA = "data_source_schema"

        /*** CARD DETAILS (SAVE AS)  */
        @AppActions
        const val CARD_DETAILS_SAVE_AS_MODAL_OPEN = "CARD_DETAILS_SAVE_AS_MODAL_OPEN"
        /**
         * These strings are upper case, unlike the other action names, and are recorded exactly as
         * written.
         */
        @AppActions
        const val CARD_DETAILS_SAVE_AS_RENAME = "CARD_DETAILS_SAVE_AS_RENAME"
        @AppActions
        const val CARD_DETAILS_SAVE_AS_MODAL_SAVE = "CARD_DETAILS_SAVE_AS_MODAL_SAVE"

    }

    /**
     * State event names passed to trackState. Each is recorded as a "State" event and again as an
     * "Action" event with the same string.
     */
    @AppState.AppStates
    object AppState {
        /**
         * SOURCE-retained marker for the state parameter and the constants meant for it.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class AppStates

        /**
         * App configuration states for loading, reload, failure and the upgrade dialog.
         */
        @AppState.AppStates
        const val APP_CONFIG_CHOSE_NON_DEFAULT_FOR_USER = "app_config_non_default_loaded"

        @AppState.AppStates
        const val APP_CONFIG_LOAD_FAILED = "app_config_load_failed"

        @AppState.AppStates
        const val APP_CONFIG_RELOADED = "app_config_reloaded"

        @AppState.AppStates
        const val APP_CONFIG_UPGRADE_DIALOG = "app_config_upgrade_dialog"

        /**
         * People browsing states, from a single group to all people.
         */
        @AppState.AppStates
        const val SINGLE_GROUP = "single_group"

        @AppState.AppStates
        const val GROUP = "groups"

        @AppState.AppStates
        const val ALL_PEOPLE = "all_people"

        @AppState.AppStates
        const val FOLLOWING = "following"

        @AppState.AppStates
        const val TEAM = "teams"

        @AppState.AppStates
        const val ORG_CHART = "profile_org_chart_view"

        @AppState.AppStates
        const val PERSON_PROFILE = "profile_view"

        @AppState.AppStates
        const val STATS = "profile_stats"

        /**
         * The "_state" suffix keeps this apart from AppAction.FORGOT_PASSWORD's "forgot_password"
         * when trackState also emits the Action event.
         */
        @AppState.AppStates
        const val FORGOT_PASSWORD = "forgot_password_state"

        /**
         * Daily domo
         */
        @AppState.AppStates
        const val DAILY_DOMO_NEW_PEOPLE = "daily_domo_new_people"

        /**
         * Daily view states for new and most-followed people.
         */
        @AppState.AppStates
        const val DAILY_DOMO_MOST_FOLLOWED = "daily_domo_most_followed_people"

        @AppState.AppStates
        const val SETTINGS = "my_settings"

        @AppState.AppStates
        const val PASSWORD_LOGIN = "password_login"

        @AppState.AppStates
        const val PASSWORD_LOGIN_FAILURE = "password_login_failure"

        /**
         * The suffixed strings here and in LOGOUT and MENU keep state names from matching action
         * strings such as AppAction.LOGIN.
         */
        @AppState.AppStates
        const val LOGIN = "login_state"

        /**
         * Numbered interstitial screens shown during sign-in, one state per screen.
         */
        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_1 = "login_interstitial1"

        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_2 = "login_interstitial2"

        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_3 = "login_interstitial3"

        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_4 = "login_interstitial4"

        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_5 = "login_interstitial5"

        @AppState.AppStates
        const val LOGIN_INTERSTITIAL_6 = "login_interstitial6"

        @AppState.AppStates
        const val TWO_FACTOR_AUTH_REQUIRES_PHONE = "two_factor_auth_requires_phone"

        @AppState.AppStates
        const val TWO_FACTOR_AUTH_REQUIRES_CODE = "two_factor_auth_requires_code"

        @AppState.AppStates
        const val LOGOUT = "logout_state"

        /**
         * Help center states, one per destination opened from it.
         */
        @AppState.AppStates
        const val HELPCENTER = "helpcenter"

        @AppState.AppStates
        const val HELPCENTER_DEV = "helpcenter_developerportal"

        @AppState.AppStates
        const val HELPCENTER_SUPPORT = "helpcenter_support"

        @AppState.AppStates
        const val HELPCENTER_DOJO = "helpcenter_dojo"

        @AppState.AppStates
        const val HELPCENTER_DOMOU = "helpcenter_domouniversity"

        @AppState.AppStates
        const val HELPCENTER_KB = "helpcenter_knowledgebase"

        /**
         * Main content screen states for home, cards, drills, pages and data sources.
         */
        @AppState.AppStates
        const val HOME = "home"

        @AppState.AppStates
        const val HOME_ADD = "home_add"

        @AppState.AppStates
        const val CARD = "card_view"

        @AppState.AppStates
        const val DRILL = "drill_view"

        @AppState.AppStates
        const val PAGES = "pages_view"

        @AppState.AppStates
        const val DATA_SOURCE = "data_source"

        @AppState.AppStates
        const val PAGE = "page_view"

        @AppState.AppStates
        const val PROFILE_CONTACT_INFO = "profile_contact_info"

        @AppState.AppStates
        const val MENU = "menu_state"

        /**
         * Account creation flow states, including the separate error outcomes of the email step.
         */
        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_EMAIL = "login_createaccount_enteremail"

        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_EMAILSENT = "login_createaccount_emailsent"

        @AppState.AppStates
        const val CREATEACCOUNT_CONFIRMATIONCODE = "createaccount_confirmationcode"

        @AppState.AppStates
        const val CREATEACCOUNT_CONFIRMATIONCODE_INVALIDCODE = "createaccount_confirmationcode_invalidcode"

        @AppState.AppStates
        const val CREATEACCOUNT_CONFIRMATIONCODE_SERVERERROR = "createaccount_confirmationcode_servererror"

        @AppState.AppStates
        const val DOMAIN_CONNECTION = "domain_connection"

        @AppState.AppStates
        const val DOMAIN_CONNECTION_FAILURE = "domain_connection_failure"

        @AppState.AppStates
        const val CREATEACCOUNT_PASSWORD = "createaccount_password"

        @AppState.AppStates
        const val CREATEACCOUNT_COMPANY_DETAILS = "createaccount_companydetails"

        @AppState.AppStates
        const val CREATEACCOUNT_CUSTOMIZEPROFILE = "createaccount_customizeprofile"

        @AppState.AppStates
        const val CREATEACCOUNT_ACCOUNTLOADING = "createaccount_accountloading"

        @AppState.AppStates
        const val CREATEACCOUNT_ACCOUNTFAIL = "createaccount_accountfail"

        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_FAILEDOTHER = "login_createaccount_error_other"

        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_FAILEDNOTWORKEMAIL = "login_createaccount_error_notworkemail"

        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_FAILEDUNKNOWN = "login_createaccount_error_unknown"

        @AppState.AppStates
        const val LOGIN_CREATEACCOUNT_FAILEDILLEGALEMAIL = "login_createaccount_error_illegalemail"

        /**
         * State for a signed-in user of the kind named by this constant.
         */
        @AppState.AppStates
        const val UBER = "uber_user_state"

        /*** Projects & Tasks states  */
        @AppState.AppStates
        const val PROJECTS_ALL_PROJECTS = "projects_all_projects"

        @AppState.AppStates
        const val PROJECTS_MY_PROJECTS = "projects_my_projects"

        @AppState.AppStates
        const val PROJECTS_ALL_TASKS = "projects_all_tasks"

        @AppState.AppStates
        const val PROJECTS_MY_TASKS = "projects_my_tasks"

        @AppState.AppStates
        const val PROJECTS_ALL_ARCHIVED_TASKS = "projects_all_archived_tasks"

        @AppState.AppStates
        const val PROJECTS_MY_ARCHIVED_TASKS = "projects_my_archived_tasks"

        @AppState.AppStates
        const val PROJECTS_ASSIGNED = "projects_assigned"

        @AppState.AppStates
        const val PROJECTS_TASK_DETAILS = "projects_task_details"

        @AppState.AppStates
        const val PROJECTS_TASK_ASSIGNEES = "projects_task_assignees"

        @AppState.AppStates
        const val PROJECTS_TASK_ATTACHMENTS = "projects_task_attachments"

        /**
         * BIB_SELECT_INDUSTRY's string equals AppAction.BIB_SELECTINDUSTRY, so its follow-up
         * Action event merges with that action.
         */
        @AppState.AppStates
        const val BIB_DASHBOARDS_DEPARTMENT = "bib_dashboards_department"

        @AppState.AppStates
        const val BIB_DASHBOARDS = "bib_dashboards"

        @AppState.AppStates
        const val BIB_DASHBOARDS_APP = "bib_dashboards_app"

        @AppState.AppStates
        const val BIB_SELECT_INDUSTRY = "bib_selectindustry"

        @AppState.AppStates
        const val BIB_APPSTORE = "bib_appstore"

        /*** BUZZ  */
        @AppState.AppStates
        const val PROFILE_BUZZ = "domobuzz_profile_message"
        /**
         * Buzz screen states.
         */
        @AppState.AppStates
        const val BUZZ_CHANNELS = "buzzv3_channels"
        @AppState.AppStates
        const val BUZZ_CHANNEL_DETAIL = "buzzv3_channel_detail"
        /**
         * Same string as AppAction.MENU_NOTIFICATIONS, so the Action emitted for this state shares
         * that action's name.
         */
        @AppState.AppStates
        const val NOTIFICATIONS = "notifications"

        /**
         * Freedomo Analytics
         */
        @AppState.AppStates
        const val FREEDOMO_CARD_SHARE_LIMIT = "card_sharelimitexceeded"

        @AppState.AppStates
        const val FREEDOMO_PAGE_SHARE_LIMIT = "page_sharelimitexceeded"

        @AppState.AppStates
        const val FREEDOMO_SAVE_AS_SHARE_LIMIT = "saveas_sharelimitexceeded"

        /*** Certification Center  */
        @AppState.AppStates
        const val CERTIFICATION_CENTER_WAITING = "cc_dashboard_click_waiting_on_me"
        @AppState.AppStates
        const val CERTIFICATION_CENTER_SUBMITTED = "cc_dashboard_click_submitted_by_me"
        @AppState.AppStates
        const val APPROVALS_LOGIN_INTERSTITIAL_1 = "approvals_login_interstitial1"
        @AppState.AppStates
        const val APPROVALS_LOGIN_INTERSTITIAL_2 = "approvals_login_interstitial2"
        @AppState.AppStates
        const val APPROVALS_LOGIN_INTERSTITIAL_3 = "approvals_login_interstitial3"
        @AppState.AppStates
        const val APPROVALS_LOGIN_METHOD_SELECT = "approvals_login_method_select"
        @AppState.AppStates
        const val LOGIN_METHOD_SELECT = "login_method_select"

        const val CARD_DATE_ANNOTATION_CREATE = "card_dateannotation_create"
        const val CARD_DATE_ANNOTATION_VIEWEXISTING = "card_dateannotation_viewexisting"

        /**
         * Recorded under exactly this string, which differs from the TWO_FACTOR_AUTH_REQUIRES
         * states above.
         */
        @AppState.AppStates
        const val TWO_FACTOR = "two_facor_authentication_state"
    }
}
