/*
 * NavigationItem describes one navigation entry: a feature or entity, identified by a type string
 * in entityType. Its fields carry Gson serialized names and it is Parcelable, and child entries
 * can nest through items. The companion maps a type string to four things: a display label through
 * getTypeText and getBestDisplayTitleForType, an IconSet through getDefaultIconForType and
 * getBestIconForType (which normalizes custom icon names first), a root navigation id, and an
 * argument Bundle for the destination fragment. Labels and arguments read application-wide state
 * through DomoApplication. Building launchpad arguments also writes launchpadData back into the
 * item that is passed in.
 */
package com.selsavan.taka.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import com.selsavan.domoutils.PhosphorIconUtil
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.extensions.getResourcesForLocale
import com.selsavan.taka.fragments.AppFragment
import com.selsavan.taka.fragments.DataAppFragment
import com.selsavan.taka.fragments.LaunchpadFragment
import com.selsavan.taka.fragments.NewCardDetailsFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.fragments.ProfileNavFragment
import com.selsavan.taka.fragments.SelectAppConfigurationFragment
import com.google.gson.annotations.SerializedName
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Every property is a var, so anything holding a reference can change an item after it is built,
 * including getNavArgsForType, which fills in launchpadData. entityType is the only property
 * without a default, and its value is one of the companion's type strings. items holds child
 * entries of the same class, and itemsSortOrder is a mutable list of strings.
 */
@Parcelize
data class NavigationItem(
    @SerializedName("guid") var guid: String? = null,
    @SerializedName("entityType") var entityType: String,
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("appURL") var appURL: String? = null,
    @SerializedName("icon") var iconName: String? = null,
    @SerializedName("iconId") var iconId: Int? = null,
    @SerializedName("selectedIconId") var selectedIconId: Int? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("showFullScreen") var showFullScreen: Boolean = false,
    @SerializedName("description") var description: String? = null,
    @SerializedName("launchpadData") var launchpadData: LaunchpadData? = null,
    @SerializedName("viewAs") var viewAs: String? = null,
    @SerializedName("items") var items: List<NavigationItem>? = null,
    @SerializedName("isUserCreated") var isUserCreated: Boolean = false,
    @SerializedName("itemsSortOrder") var itemsSortOrder: MutableList<String>? = null
) : Parcelable {

    /**
     * These are the type strings that every lookup below compares against. Some values are close:
     * FEATURE_DASHBOARDS is "pages" while ENTITY_PAGE is "page", and FEATURE_DOMO_APPS is
     * "domoApps" while ENTITY_DOMO_APP is "domoApp". A typo therefore falls into the else branches
     * and does not fail loudly.
     */
    companion object {
        const val ENTITY_APP = "app"
        const val ENTITY_APP_CARD = "app_card"
        const val ENTITY_CARD = "card"
        const val ENTITY_CUSTOM_APP = "customApp"
        const val ENTITY_DOMO_APP = "domoApp"
        const val ENTITY_FOLDER = "folder"
        const val ENTITY_LAUNCHPAD = "launchpad"
        const val ENTITY_LEGACY_DOMO_APP = "data_app"
        const val ENTITY_PAGE = "page"
        const val FEATURE_AI_CHAT = "aiChat"
        const val FEATURE_ALERT_CENTER = "alertCenter"
        const val FEATURE_APPROVALS = "approvals"
        const val FEATURE_BIB = "businessInABox"
        const val FEATURE_BUZZ = "buzz"
        const val FEATURE_CERTIFICATION_CENTER = "certificationCenter"
        const val FEATURE_CONFIG_SWITCHER = "configSwitcher"
        const val FEATURE_DASHBOARDS = "pages"
        const val FEATURE_DATA_CENTER = "dataCenter"
        const val FEATURE_DOMO_APPS = "domoApps"
        const val FEATURE_FAVORITES = "favorites"
        const val FEATURE_FORMS = "forms"
        const val FEATURE_GOALS = "goals"
        const val FEATURE_HELP = "help"
        const val FEATURE_HOME_TILES = "home"
        const val FEATURE_MARKETPLACE = "marketplace"
        const val FEATURE_NOTIFICATIONS = "notifications"
        const val FEATURE_PEOPLE = "people"
        const val FEATURE_PERSONALIZE_TAB_BAR = "personalizeTabBar"
        const val FEATURE_PROFILE = "profile"
        const val FEATURE_PROJECTS_TASKS = "projectsAndTasks"
        const val FEATURE_SEARCH = "search"
        const val FEATURE_SETTINGS = "settings"
        const val FEATURE_TASK_CENTER = "workflowQueues"
        const val MORE = "more"

        /**
         * Each branch picks one string resource. With forceEnglish set it reads that resource from
         * US-locale resources, and otherwise from the application context in the current locale.
         * Matching is exact, so a type with a suffix such as "card:42" or an unlisted type such as
         * MORE returns "". The empty result is what lets getBestDisplayTitleForType keep an
         * unknown type's title unchanged.
         */
        fun getTypeText(type: String, forceEnglish: Boolean = false): String {
            val context = DomoApplication.get()
            return when (type) {
                FEATURE_DOMO_APPS -> if (forceEnglish) {
                    // The English form is only requested with forceEnglish, which
                    // getBestDisplayTitleForType uses to recognise default titles.
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_apps)
                } else
                    context.getString(R.string.nav_apps)
                FEATURE_DATA_CENTER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_data)
                } else
                    context.getString(R.string.nav_data)
                FEATURE_AI_CHAT -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.ai)
                } else
                    context.getString(R.string.ai)
                FEATURE_ALERT_CENTER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.small_alerts)
                } else
                    context.getString(R.string.small_alerts)
                FEATURE_APPROVALS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_approvals)
                } else
                    context.getString(R.string.nav_approvals)
                FEATURE_BIB -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.business_in_a_box)
                } else
                    context.getString(R.string.business_in_a_box)
                FEATURE_BUZZ -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_buzz)
                } else
                    context.getString(R.string.nav_buzz)
                FEATURE_CERTIFICATION_CENTER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.small_certifications)
                } else
                    context.getString(R.string.small_certifications)
                FEATURE_CONFIG_SWITCHER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.switch_app_configuration)
                } else
                    context.getString(R.string.switch_app_configuration)
                FEATURE_DASHBOARDS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_pages)
                } else
                    context.getString(R.string.nav_pages)
                FEATURE_FAVORITES -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.page_favorites)
                } else
                    context.getString(R.string.page_favorites)
                FEATURE_FORMS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.forms)
                } else
                    context.getString(R.string.forms)
                FEATURE_GOALS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_goals)
                } else
                    context.getString(R.string.nav_goals)
                FEATURE_HELP -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_help_center)
                } else
                    context.getString(R.string.nav_help_center)
                FEATURE_HOME_TILES -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_home)
                } else
                    context.getString(R.string.nav_home)
                FEATURE_MARKETPLACE -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_app_store)
                } else
                    context.getString(R.string.nav_app_store)
                FEATURE_NOTIFICATIONS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_notifications)
                } else
                    context.getString(R.string.nav_notifications)
                FEATURE_PERSONALIZE_TAB_BAR -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.personalize_nav_bar)
                } else
                    context.getString(R.string.personalize_nav_bar)
                FEATURE_PEOPLE -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_people)
                } else
                    context.getString(R.string.nav_people)
                FEATURE_PROFILE -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.profile)
                } else
                    context.getString(R.string.profile)
                FEATURE_PROJECTS_TASKS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.small_nav_tasks)
                } else
                    context.getString(R.string.small_nav_tasks)
                FEATURE_SEARCH -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_search)
                } else
                    context.getString(R.string.nav_search)
                FEATURE_SETTINGS -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.settings)
                } else
                    context.getString(R.string.settings)
                FEATURE_TASK_CENTER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_task_center)
                } else
                    context.getString(R.string.nav_task_center)
                ENTITY_PAGE -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.page)
                } else
                    context.getString(R.string.page)
                ENTITY_CARD -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.card)
                } else
                    context.getString(R.string.card)
                "app", "app_card", "customApp" -> if (forceEnglish) {
                    // These literals equal the values of ENTITY_APP, ENTITY_APP_CARD and
                    // ENTITY_CUSTOM_APP, so all three entity kinds share one label.
                    context.getResourcesForLocale(Locale.US).getString(R.string.custom_app)
                } else
                    context.getString(R.string.custom_app)
                ENTITY_LAUNCHPAD -> if (forceEnglish) {
                    // A launchpad shares the nav_home label with FEATURE_HOME_TILES, and
                    // getDefaultIconForType gives both the house icon as well.
                    context.getResourcesForLocale(Locale.US).getString(R.string.nav_home)
                } else
                    context.getString(R.string.nav_home)
                ENTITY_FOLDER -> if (forceEnglish) {
                    context.getResourcesForLocale(Locale.US).getString(R.string.folder)
                } else
                    context.getString(R.string.folder)
                "data_app", "domoApp" -> if (forceEnglish) {
                    // These literals equal ENTITY_LEGACY_DOMO_APP and ENTITY_DOMO_APP, so both are
                    // labeled with the single app string.
                    context.getResourcesForLocale(Locale.US).getString(R.string.app)
                } else
                    context.getString(R.string.app)
                else -> ""
            }
        }

        /**
         * Returns a new array of 29 type strings on each call. FEATURE_BIB, ENTITY_APP_CARD,
         * ENTITY_CUSTOM_APP, ENTITY_LEGACY_DOMO_APP and MORE are not in it.
         */
        fun getAllTypes() = arrayOf(
            FEATURE_ALERT_CENTER,
            FEATURE_APPROVALS,
            FEATURE_BUZZ,
            FEATURE_CERTIFICATION_CENTER,
            FEATURE_CONFIG_SWITCHER,
            FEATURE_DATA_CENTER,
            FEATURE_DOMO_APPS,
            FEATURE_DASHBOARDS,
            FEATURE_FAVORITES,
            FEATURE_FORMS,
            FEATURE_GOALS,
            FEATURE_HELP,
            FEATURE_HOME_TILES,
            FEATURE_MARKETPLACE,
            FEATURE_NOTIFICATIONS,
            FEATURE_PEOPLE,
            FEATURE_PERSONALIZE_TAB_BAR,
            FEATURE_PROFILE,
            FEATURE_PROJECTS_TASKS,
            FEATURE_SEARCH,
            FEATURE_SETTINGS,
            FEATURE_TASK_CENTER,
            ENTITY_PAGE,
            ENTITY_CARD,
            ENTITY_APP,
            ENTITY_DOMO_APP,
            ENTITY_LAUNCHPAD,
            ENTITY_FOLDER,
            FEATURE_AI_CHAT
        )

        // Uses the type's default icon unless a different icon name is given;
        // a name without a matching drawable falls back to the question icon
        @SuppressLint("DiscouragedApi")
        fun getBestIconForType(type: String, iconName: String? = null, context: Context? = null): IconSet? {
            // The drawable is looked up from the raw iconName, not the normalized one, and only
            // when both iconName and a context are present.
            var phosphorDrawable = if (iconName != null && context != null) PhosphorIconUtil.getDrawable(context, iconName) else null
            val normalizedIconName = normalizeIconName(iconName)
            // getDefaultIconForType builds a new IconSet on every call, so setting
            // phosphorDrawable on it does not affect any other caller. For a type with no default,
            // defaultIcon is null and the assignment is skipped.
            val defaultIcon = getDefaultIconForType(type)
            defaultIcon?.phosphorDrawable = phosphorDrawable

            // An icon name that normalizes to nothing, such as null, "" or "ph__fill", or a
            // missing context, returns the default set. That result is null for types without a
            // default.
            if (normalizedIconName == null || context == null) {
                return defaultIcon
            }

            // Default names are hyphenated. For type "favorites" with icon "star-fill",
            // normalizeIconName leaves "star-fill" unchanged because it only strips "_fill", so it
            // equals the default name and the default set is returned.
            if (defaultIcon?.iconName == normalizedIconName) {
                return defaultIcon
            }

            // Drawable resource names carry the ic_phosphor_ prefix
            val iconNameWithoutPrefix = if (normalizedIconName.startsWith("ic_phosphor_")) {
                normalizedIconName
            } else {
                "ic_phosphor_$normalizedIconName"
            }

            // getIdentifier returns 0 when no drawable has that name, and each variant then falls
            // back to the question icon on its own. Example: "PH_GEAR_FILL" normalizes to "gear",
            // so this looks up "ic_phosphor_gear_duotone" and "ic_phosphor_gear_fill".
            val duotoneId = context.resources.getIdentifier(
                "${iconNameWithoutPrefix}_duotone",
                "drawable",
                context.packageName
            ).let {
                if (it == 0) {
                    R.drawable.ic_phosphor_question_duotone
                } else it
            }

            // The fill id is resolved independently, so one set can pair a real duotone drawable
            // with the question fill, or the other way round.
            val fillId = context.resources.getIdentifier(
                "${iconNameWithoutPrefix}_fill",
                "drawable",
                context.packageName
            ).let {
                if (it == 0) {
                    R.drawable.ic_phosphor_question_fill
                } else it
            }

            // The returned set keeps the caller's iconName as given, not the normalized form,
            // together with any phosphorDrawable found above.
            return IconSet(duotoneId, fillId, iconName, phosphorDrawable)
        }

        /**
         * Exact type matches are tried first. After that, entity types are matched by prefix, so a
         * type with a suffix such as "card:42" or "customApp:9" still gets an icon. Types with
         * neither kind of match, such as FEATURE_FORMS, FEATURE_TASK_CENTER, FEATURE_BIB and
         * ENTITY_FOLDER, return null. Each IconSet holds the unselected drawable first and the
         * selected drawable second.
         */
        fun getDefaultIconForType(type: String): IconSet? {
            when (type) {
                FEATURE_DOMO_APPS -> return IconSet(
                    R.drawable.ic_phosphor_rocket_duotone,
                    R.drawable.ic_phosphor_rocket_fill,
                    "rocket-fill"
                )
                FEATURE_DATA_CENTER -> return IconSet(
                    R.drawable.ic_phosphor_database_duotone,
                    R.drawable.ic_phosphor_database_fill,
                    "database"
                )
                // AI chat uses the same drawable whether it is selected or not.
                FEATURE_AI_CHAT -> return IconSet(
                    R.drawable.ic_phosphor_chatcenteredsparkle,
                    R.drawable.ic_phosphor_chatcenteredsparkle,
                    "ai-sparkle"
                )
                // The alert center pairs the plain bellsimple drawable with the fill, while
                // notifications use the duotone bell. Both report the name "bell-fill".
                FEATURE_ALERT_CENTER -> return IconSet(
                    R.drawable.ic_phosphor_bellsimple,
                    R.drawable.ic_phosphor_bellsimple_fill,
                    "bell-fill"
                )
                // Approvals show the fill drawable in both states.
                FEATURE_APPROVALS -> return IconSet(
                    R.drawable.ic_phosphor_checklist_fill,
                    R.drawable.ic_phosphor_checklist_fill,
                    "checked-list-fill"
                )
                FEATURE_BUZZ -> return IconSet(
                    R.drawable.ic_phosphor_chats_duotone,
                    R.drawable.ic_phosphor_chats_fill,
                    "chat-bubbles-fill"
                )
                FEATURE_CERTIFICATION_CENTER -> return IconSet(
                    R.drawable.ic_phosphor_certified_duotone,
                    R.drawable.ic_phosphor_certified_fill,
                    "certified-fill"
                )
                FEATURE_CONFIG_SWITCHER -> return IconSet(
                    R.drawable.ic_phosphor_wrench_duotone,
                    R.drawable.ic_phosphor_wrench_fill,
                    "wrench-fill"
                )
                FEATURE_DASHBOARDS -> return IconSet(
                    R.drawable.ic_phosphor_pagesbar_duotone,
                    R.drawable.ic_phosphor_pagesbar_fill,
                    "pages-bars-fill"
                )
                FEATURE_FAVORITES -> return IconSet(
                    R.drawable.ic_phosphor_star_duotone,
                    R.drawable.ic_phosphor_star_fill,
                    "star-fill"
                )
                FEATURE_GOALS -> return IconSet(
                    R.drawable.ic_phosphor_goals_duotone,
                    R.drawable.ic_phosphor_goals_fill,
                    "goals"
                )
                FEATURE_HELP -> return IconSet(
                    R.drawable.ic_phosphor_question_duotone,
                    R.drawable.ic_phosphor_question_fill,
                    "question-circle-fill"
                )
                FEATURE_HOME_TILES, ENTITY_LAUNCHPAD -> return IconSet(
                    R.drawable.ic_phosphor_house_duotone,
                    R.drawable.ic_phosphor_house_fill,
                    "home-fill"
                )
                // MORE has an icon here and a root id below, but getTypeText gives it no label.
                MORE -> return IconSet(
                    R.drawable.ic_phosphor_lineshorizontal_duotone,
                    R.drawable.ic_phosphor_lineshorizontal_fill,
                    "lines-horizontal"
                )
                FEATURE_MARKETPLACE -> return IconSet(
                    R.drawable.ic_phosphor_marketplace_duotone,
                    R.drawable.ic_phosphor_marketplace_fill,
                    "marketplace-duo-fill"
                )
                FEATURE_NOTIFICATIONS -> return IconSet(
                    R.drawable.ic_phosphor_bellsimple_duotone,
                    R.drawable.ic_phosphor_bellsimple_fill,
                    "bell-fill"
                )
                FEATURE_SETTINGS -> return IconSet(
                    R.drawable.ic_phosphor_gear_duotone,
                    R.drawable.ic_phosphor_gear_fill,
                    "gear-fill"
                )
                FEATURE_PEOPLE -> return IconSet(
                    R.drawable.ic_phosphor_users_duotone,
                    R.drawable.ic_phosphor_users_fill,
                    "people-fill"
                )
                FEATURE_PERSONALIZE_TAB_BAR -> return IconSet(
                    R.drawable.ic_phosphor_sliders_duotone,
                    R.drawable.ic_phosphor_sliders_fill,
                    "settings"
                )
                FEATURE_PROFILE -> return IconSet(
                    R.drawable.ic_phosphor_user_duotone,
                    R.drawable.ic_phosphor_user_fill,
                    "person-fill"
                )
                FEATURE_PROJECTS_TASKS -> return IconSet(
                    R.drawable.ic_phosphor_checksquare_duotone,
                    R.drawable.ic_phosphor_checksquare_fill,
                    "check-square-fill"
                )
                FEATURE_SEARCH -> return IconSet(
                    R.drawable.ic_phosphor_magnifyingglass_duotone,
                    R.drawable.ic_phosphor_magnifyingglass_fill,
                    "search"
                )
            }

            // Because the exact matches above run first, "domoApps" keeps its FEATURE_DOMO_APPS
            // case and "pages" keeps its FEATURE_DASHBOARDS case, instead of reaching these prefix
            // checks.
            if (
                type.startsWith(ENTITY_APP) ||
                type.startsWith(ENTITY_APP_CARD) ||
                type.startsWith(ENTITY_CUSTOM_APP)
            ) {
                return IconSet(
                    R.drawable.ic_phosphor_bubbles_duotone,
                    R.drawable.ic_phosphor_bubbles_fill,
                    "grouping-fill"
                )
            }

            // This covers both "domoApp" and "data_app" prefixes, and gives them the same rocket
            // set as FEATURE_DOMO_APPS.
            if (
                type.startsWith(ENTITY_DOMO_APP) ||
                type.startsWith(ENTITY_LEGACY_DOMO_APP)
            ) {
                return IconSet(
                    R.drawable.ic_phosphor_rocket_duotone,
                    R.drawable.ic_phosphor_rocket_fill,
                    "rocket-fill"
                )
            }

            // The card check comes after the app checks, so "app_card" is caught by the ENTITY_APP
            // prefix above and gets the bubbles set.
            if (type.startsWith(ENTITY_CARD)) {
                return IconSet(
                    R.drawable.ic_phosphor_card_duotone,
                    R.drawable.ic_phosphor_card_fill,
                    "card"
                )
            }

            // A type that only starts with "page" reuses the dashboards drawables.
            if (type.startsWith(ENTITY_PAGE)) {
                return IconSet(
                    R.drawable.ic_phosphor_pagesbar_duotone,
                    R.drawable.ic_phosphor_pagesbar_fill,
                    "pages-bars-fill"
                )
            }

            return null
        }

        // Helper function to get identifying icon name from eg "ic_phosphor_chat_centered_sparkle_duotone"
        fun normalizeIconName(iconName: String?): String? {

            // Null and empty input give null here, the same result as a name that reduces to
            // nothing at the end.
            if (iconName == null) return null
            if (iconName.isEmpty()) return null
            // Matching is case-insensitive because the name is lowercased before any prefix or
            // suffix is compared.
            var normalizedIconName = iconName.lowercase()

            // Prefixes are removed in a fixed order (ph_, then domo_, then ic_phosphor_), each at
            // most once. So "ph_domo_rocket" becomes "rocket", but "domo_ph_rocket" becomes
            // "ph_rocket".
            if (normalizedIconName.startsWith("ph_")) {
                normalizedIconName = normalizedIconName.substring(3)
            }

            if (normalizedIconName.startsWith("domo_")) {
                normalizedIconName = normalizedIconName.substring(5)
            }

            if (normalizedIconName.startsWith("ic_phosphor_")) {
                normalizedIconName = normalizedIconName.substring(12)
            }

            // Only one suffix is removed, and "_duotone" is checked before "_fill". Hyphenated
            // names such as "bell-fill" are left unchanged.
            if (normalizedIconName.endsWith("_duotone")) {
                normalizedIconName = normalizedIconName.substring(0, normalizedIconName.length - "_duotone".length)
            } else if (normalizedIconName.endsWith("_fill")) {
                normalizedIconName = normalizedIconName.substring(0, normalizedIconName.length - "_fill".length)
            }

            // "ph__duotone" reduces to "" at this point and is reported as null, so
            // getBestIconForType falls back to the default set.
            if (normalizedIconName.isEmpty()) return null

            return normalizedIconName

        }

        /**
         * Accepts the same seven entity values as typeIsEntity. ENTITY_LAUNCHPAD and ENTITY_FOLDER
         * are not counted as entities by either function.
         */
        fun isEntity(type: String) = when (type) {
            ENTITY_APP,
            ENTITY_CARD,
            ENTITY_PAGE,
            ENTITY_APP_CARD,
            ENTITY_CUSTOM_APP,
            ENTITY_LEGACY_DOMO_APP,
            ENTITY_DOMO_APP -> true
            else -> false
        }

        /**
         * Exact comparisons only, so a type with a suffix such as "page:5" is not an entity here.
         */
        fun typeIsEntity(type: String) = type == ENTITY_PAGE ||
                type == ENTITY_CARD ||
                type == ENTITY_APP ||
                type == ENTITY_APP_CARD ||
                type == ENTITY_LEGACY_DOMO_APP ||
                type == ENTITY_DOMO_APP ||
                type == ENTITY_CUSTOM_APP

        /**
         * Only the part before the first colon is matched, so "page:123" maps to rootPage, and a
         * type without a colon is matched whole. Types with no destination, such as
         * FEATURE_SEARCH, FEATURE_GOALS, FEATURE_FORMS, FEATURE_BIB and ENTITY_FOLDER, give 0.
         */
        fun getRootNavigationForItem(type: String) = when (type.substringBefore(":")) {
            FEATURE_APPROVALS -> R.id.rootApproval
            FEATURE_FAVORITES -> R.id.rootGlobalFavorites
            FEATURE_ALERT_CENTER -> R.id.rootAlerts
            FEATURE_AI_CHAT -> R.id.rootAIChat
            FEATURE_PERSONALIZE_TAB_BAR -> R.id.rootPersonalizeTabBar
            FEATURE_PEOPLE -> R.id.rootPeople
            ENTITY_LAUNCHPAD -> R.id.rootLaunchpad
            FEATURE_PROFILE -> R.id.rootProfile
            ENTITY_APP_CARD, ENTITY_CUSTOM_APP, ENTITY_APP -> R.id.rootApp
            FEATURE_BUZZ -> R.id.rootBuzz
            ENTITY_CARD -> R.id.rootCard
            FEATURE_HELP -> R.id.rootHelpCenter
            FEATURE_HOME_TILES -> R.id.rootHomeTiles
            "more" -> R.id.rootMore
            ENTITY_PAGE -> R.id.rootPage
            FEATURE_DASHBOARDS -> R.id.rootPages
            FEATURE_CERTIFICATION_CENTER -> R.id.rootCertificationCenter
            FEATURE_MARKETPLACE -> R.id.rootAppStore
            FEATURE_PROJECTS_TASKS -> R.id.rootProjects
            FEATURE_TASK_CENTER -> R.id.rootTaskCenter
            FEATURE_DATA_CENTER  -> R.id.rootDataCenter
            FEATURE_CONFIG_SWITCHER -> R.id.rootConfigSwitcher
            FEATURE_DOMO_APPS -> R.id.rootDataApps
            ENTITY_DOMO_APP, ENTITY_LEGACY_DOMO_APP-> R.id.rootDataApp
            FEATURE_NOTIFICATIONS -> R.id.rootNotifications
            FEATURE_SETTINGS -> R.id.rootSettings
            else -> 0
        }

        /**
         * Unlike the root lookup, this matches the type exactly without splitting at a colon. It
         * returns null for any type not listed and whenever a required id or URL is missing. name
         * is passed through only to the app bundles.
         */
        fun getNavArgsForType(type: String, entityId: String?, name: String?, appURL: String?, navigationItem: NavigationItem?, isInTabBar: Boolean): Bundle? =
            when (type) {
                // Gives null when there is no current user or that user has no id.
                FEATURE_PROFILE -> {
                    DomoApplication.getCurrentUser()?.let { user ->
                        user.id?.let { ProfileNavFragment.getBundle(it) }
                    }
                }
                FEATURE_CONFIG_SWITCHER -> {
                    // Reads the current configuration from the application component each time, so
                    // the bundle reflects the configuration at call time.
                    val appConfigService =
                        DomoApplication.getApplicationComponent().appConfigurationService
                    val currentConfigInfo = appConfigService.getCurrentConfigInfo(DomoApplication.get().applicationContext)
                    SelectAppConfigurationFragment.getBundle(currentConfigInfo, false)
                }
                ENTITY_PAGE -> PageFragment.getBundle(entityId)
                ENTITY_CARD -> NewCardDetailsFragment.newBundle(entityId)
                // A plain app needs a non-empty appURL, and otherwise no bundle is built.
                ENTITY_APP -> {
                    if (!appURL.isNullOrEmpty()) {
                        AppFragment.newBundle(name, appURL)
                    } else {
                        null
                    }
                }
                // App cards and custom apps are opened by entityId with no URL.
                ENTITY_APP_CARD, ENTITY_CUSTOM_APP -> AppFragment.newBundle(name, null, entityId)
                ENTITY_LEGACY_DOMO_APP, ENTITY_DOMO_APP -> {
                    if (!entityId.isNullOrEmpty()) {
                        // The flag passed is the inverse of isInTabBar. The same app gets
                        // different arguments when opened from the tab bar than from anywhere
                        // else.
                        DataAppFragment.getBundle(entityId, !isInTabBar)
                    } else {
                        null
                    }
                }
                // This branch changes the caller's item. It creates LaunchpadData if there is none
                // and overwrites launchpadId with "entityType:entityId", for example
                // "launchpad:7". Because Kotlin string templates print null as "null", a null
                // entityId gives "launchpad:null". A null navigationItem yields a null bundle.
                ENTITY_LAUNCHPAD -> {
                    if (navigationItem?.launchpadData == null) {
                        navigationItem?.launchpadData = LaunchpadData()
                    }
                    navigationItem?.let {
                        it.launchpadData?.let { launchpadData ->
                            launchpadData.launchpadId = "${it.entityType}:${it.entityId}"
                            LaunchpadFragment.newBundle(launchpadData, "", it.title)
                        }
                    }
                }
                else -> null
            }

        /**
         * A null title gives the localized type text, and entity titles are used as given. For
         * other types, a title that contains the English type text is replaced by the localized
         * text. For example, "Settings" shows in the device language. If the type is unknown, the
         * English text is empty and the title is kept as given.
         */
        fun getBestDisplayTitleForType(type: String, title: String?): String {
            // A null title always shows the localized type text, which is "" for unknown types.
            return if (title == null) {
                getTypeText(type)
            } else if (this.typeIsEntity(type)) {
                title
            } else {
                // The English text is used for the check because a stored default title is
                // compared against the US-locale string, whatever the current locale is.
                val typeText = getTypeText(type, true)
                // The contains check is case-sensitive and replaces the whole title. If the
                // English settings text is "Settings", a title of "My Settings" becomes just the
                // localized settings text.
                if (typeText.isNotEmpty() && title.contains(typeText)) {
                    getTypeText(type)
                } else {
                    title
                }
            }
        }

        /**
         * Returns the selected (second) or unselected (first) drawable id of the type's default
         * set, or null when the type has no default.
         */
        fun getDefaultIconForType(type: String, isSelected: Boolean): Int? {
            val tabBarIcon = getDefaultIconForType(type)
            return if (isSelected) {
                tabBarIcon?.selectedIconId
            } else {
                tabBarIcon?.iconId
            }
        }

        /**
         * iconId is the unselected drawable and selectedIconId is the selected one.
         * phosphorDrawable is a var so that getBestIconForType can attach the looked-up drawable
         * after the set is built.
         */
        data class IconSet(
            val iconId: Int?,
            val selectedIconId: Int?,
            val iconName: String?,
            var phosphorDrawable: Drawable? = null
        )
    }
}
