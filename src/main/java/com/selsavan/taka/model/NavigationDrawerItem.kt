/*
 * Defines the entries shown in the app's navigation drawer: each one carries a display name, an
 * icon set, an enabled state, a click listener and an item id, all fixed when it is constructed.
 * Most nested classes extend RegularNavigationDrawerItem and supply only a type string and
 * sometimes an enabled value. The base then derives each field from that type and an optional
 * NavigationItem: the item's title and icon name win when present, and the click listener comes
 * from NavigationDrawerActivity. LaunchpadNavDrawerItem and EntityDrawerItem instead call the
 * outer constructor directly so they can keep their NavigationItem and pass it to the click
 * handler.
 */
package com.selsavan.taka.model

import android.app.Activity
import android.view.View
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.services.FeatureService

/**
 * A navigation drawer entry with a name, an icon set, a click handler
 * and an item id.
 */
open class NavigationDrawerItem(
    var name: String,
    var iconSet: NavigationItem.Companion.IconSet? = null,
    var isEnabled: Boolean,
    var onClickListener: View.OnClickListener? = null,
    var itemId: String,
    var navigationItem: NavigationItem? = null,
    var moreNavigationItems: MutableList<NavigationItem>? = null,
) {
    /**
     * RegularNavigationDrawerItem, declared last here, sets navigationItem to null and builds its
     * click handler without it. So for its subclasses a NavigationItem affects only the name and
     * icon, and itemId is always the fixed type string. No nested class sets moreNavigationItems,
     * so it stays null unless assigned after construction.
     */
    companion object {
        /**
         * isEnabled is the result of FeatureService.isFeatureEnabled("approvalcenter") read once,
         * when this object is constructed. A later change in FeatureService does not update an
         * existing item, so the drawer must be rebuilt for the change to show.
         */
        class ApprovalsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "approvals", navigationItem, FeatureService.isFeatureEnabled("approvalcenter"), inTabBar)

        /**
         * Enabled state comes from FeatureService.isBuzzEnabled() at construction, not from a
         * keyed isFeatureEnabled lookup.
         */
        class BuzzNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "buzz", navigationItem, FeatureService.isBuzzEnabled(), inTabBar)

        /**
         * The enabled argument is left out, so the item takes the default of true. inTabBar must
         * be passed by name because it follows that skipped parameter.
         */
        class CertificationCenterNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "certificationCenter", navigationItem, inTabBar = inTabBar)

        /**
         * Always enabled; its id "configSwitcher" is also the type handed to the click handler.
         */
        class ConfigSwitcherNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "configSwitcher", navigationItem, inTabBar = inTabBar)


        /**
         * The type string here is "alertCenter", which differs from the class name, so lookups by
         * itemId must use that string.
         */
        class AlertsCenterNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "alertCenter", navigationItem, inTabBar = inTabBar)

        /**
         * Always enabled, with type "people".
         */
        class PeopleNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "people", navigationItem, inTabBar = inTabBar)

        /**
         * The type and itemId are "pages", not a name matching the class.
         */
        class DashboardsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "pages", navigationItem, inTabBar = inTabBar)

        /**
         * Shares the "mobile-configurable-nav" key with PersonalizeTabBarNavDrawerItem, so the two
         * are always enabled or disabled together when built at the same time.
         */
        class FavoritesNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "favorites", navigationItem, FeatureService.isFeatureEnabled("mobile-configurable-nav"), inTabBar)

        /**
         * Enabled by the same "mobile-configurable-nav" lookup as FavoritesNavDrawerItem.
         */
        class PersonalizeTabBarNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "personalizeTabBar", navigationItem, FeatureService.isFeatureEnabled("mobile-configurable-nav"), inTabBar)

        /**
         * Always enabled, with type "home".
         */
        class HomeNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "home", navigationItem, inTabBar = inTabBar)

        /**
         * Always enabled, with type "search".
         */
        class SearchNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "search", navigationItem, inTabBar = inTabBar)

        /**
         * Enabled only when isFeatureEnabled("goals-v1") returns true at construction.
         */
        class GoalsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "goals", navigationItem, FeatureService.isFeatureEnabled("goals-v1"), inTabBar)

        /**
         * Type "domoApps", enabled by the "mobile-data-apps" lookup.
         */
        class DomoAppsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "domoApps", navigationItem, FeatureService.isFeatureEnabled("mobile-data-apps"), inTabBar)

        /**
         * The id is "projectsAndTasks", which is the string used for name, icon and click routing.
         */
        class ProjectsTasksNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "projectsAndTasks", navigationItem, inTabBar = inTabBar)

        /**
         * Type "dataCenter", enabled by the "mobile-datacenter" lookup.
         */
        class DataCenterNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "dataCenter", navigationItem, FeatureService.isFeatureEnabled("mobile-datacenter"), inTabBar)

        /**
         * Unlike the regular items, this keeps navigationItem and passes it to the click handler,
         * so a handler can act on it. It is always enabled and its id is always "launchpad".
         */
        class LaunchpadNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : NavigationDrawerItem(
            name = navigationItem?.title
                ?: NavigationItem.getTypeText("launchpad"),
            iconSet = NavigationItem.getBestIconForType("launchpad", navigationItem?.iconName, activity),
            isEnabled = true,
            onClickListener = NavigationDrawerActivity.getNavigationDrawerClickHandler(activity, "launchpad", navigationItem, inTabBar),
            itemId = "launchpad",
            navigationItem = navigationItem
        )

        /**
         * The click type and itemId prefer navigationItem.entityType, but name and icon use the
         * entityType argument. For example, with entityType "card" and an item whose entityType is
         * "page", the item routes and is identified as "page" yet shows the text and icon for
         * "card" unless the item has its own title and icon name. navigationItem has no default,
         * so callers must pass it, even as null.
         */
        class EntityDrawerItem(
            activity: Activity,
            entityType: String,
            navigationItem: NavigationItem?,
            inTabBar: Boolean? = null
        ) : NavigationDrawerItem(
            name = navigationItem?.title
                ?: NavigationItem.getTypeText(entityType),
            iconSet = NavigationItem.getBestIconForType(entityType, navigationItem?.iconName, activity),
            isEnabled = true,
            onClickListener = NavigationDrawerActivity.getNavigationDrawerClickHandler(
                activity,
                navigationItem?.entityType ?: entityType,
                navigationItem,
                inTabBar
            ),
            itemId = navigationItem?.entityType ?: entityType,
            navigationItem = navigationItem
        )

        /**
         * Passes true explicitly, which equals the default, so the item is always enabled.
         */
        class MarketplaceNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "marketplace", navigationItem, true, inTabBar)

        /**
         * Always enabled, with type "notifications".
         */
        class NotificationsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "notifications", navigationItem, inTabBar = inTabBar)

        /**
         * Always enabled, with type "profile".
         */
        class ProfileNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "profile", navigationItem, inTabBar = inTabBar)

        /**
         * Enabled state comes from FeatureService.isAIChatEnabled() at construction.
         */
        class AIChatNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "aiChat", navigationItem, FeatureService.isAIChatEnabled(), inTabBar)

        /**
         * The type is "workflowQueues", not a name matching the class. It is enabled by the
         * "flutter-task-center" lookup.
         */
        class TaskCenterNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "workflowQueues", navigationItem, FeatureService.isFeatureEnabled("flutter-task-center"), inTabBar)

        /**
         * The type is "help", which also becomes the itemId.
         */
        class HelpCenterNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "help", navigationItem, inTabBar = inTabBar)

        /**
         * Always enabled, with type "settings"; the inTabBar value is passed to the click handler.
         */
        class SettingsNavDrawerItem(
            activity: Activity,
            navigationItem: NavigationItem? = null,
            inTabBar: Boolean? = null
        ) : RegularNavigationDrawerItem(activity, "settings", navigationItem, inTabBar = inTabBar)

        /**
         * Drawer item for a fixed item type; the item itself keeps no navigation item.
         */
        open class RegularNavigationDrawerItem(
            activity: Activity,
            type: String,
            navigationItem: NavigationItem?,
            isEnabled: Boolean = true,
            inTabBar: Boolean? = null
        ) : NavigationDrawerItem(
            name = navigationItem?.title
                ?: NavigationItem.getTypeText(type),
            iconSet = NavigationItem.getBestIconForType(type, navigationItem?.iconName, activity),
            isEnabled = isEnabled,
            onClickListener = NavigationDrawerActivity.getNavigationDrawerClickHandler(activity, type, inTabBar = inTabBar),
            itemId = type,
            navigationItem = null
        ) {}
    }
}
