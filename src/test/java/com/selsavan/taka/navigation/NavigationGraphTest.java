/*
 * Robolectric tests that load the root navigation graph into a NavHostController whose "fragment"
 * navigator only records destinations, then drive it by resource id. setUp builds the controller
 * and turns ACTIONS into the map of expected destinations. Each test navigates from the empty
 * start, compares the reached destination's resource entry name with that map, and pops back to
 * emptyFragment after each case so every case starts from the same stack. The Directions test
 * finds the generated classes on disk and calls each static factory by reflection. It then enters
 * the screen that owns the action (or, for a global action, the start of the target's graph)
 * before navigating. The helpers resolve ids and names through the app's resources and walk nested
 * graphs depth-first.
 */
package com.selsavan.taka.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;
import com.selsavan.taka.R;
import com.selsavan.taka.RootNavigationDirections;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The root graph as the tabs load it: each root id and each action of the *Directions classes in the build,
 * taken from the destination that owns it, reaches its screen with the arguments the Directions pass.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationGraphTest {

    /** Where each action leads: action id, then the destination id it reaches (a nested graph's start). */
    private static final String[] ACTIONS = {
        "rootAIChat aiTabsFragment", "rootAlerts alertCenterFragment", "rootApp appFragment",
        "rootAppStore appStoreCatalogFragment", "rootApproval approvalHomeFragment", "rootBuzz buzzEasyModeFragment",
        "rootCard newCardDetailsFragment", "rootCertificationCenter certificationCenterFragment",
        "rootConfigSwitcher selectAppConfigurationFragment", "rootDataApp dataAppFragment",
        "rootDataApps dataAppsLandingFragment", "rootDataCenter dataCenterListsContainerFragment",
        "rootGlobalFavorites globalFavoritesFragment", "rootHelpCenter helpCenterFragment",
        "rootHomeTiles homeTileFragment", "rootLaunchpad launchpadFragment", "rootMore moreFragment",
        "rootNotifications notificationTabsFragment", "rootPage pageFragment", "rootPages pagesFragment",
        "rootPeople peopleHome", "rootPersonalizeTabBar personalizeTabBarFragment",
        "rootPersonalizeTabBarFragmentAction personalizeTabBarFragment", "rootProfile profileNavFragment",
        "rootProjects projectTabsContainerFragment", "rootSettings settingsFragment",
        "rootTaskCenter taskCenterFragment",
        "aiChatAction aiTabsFragment", "alertDetailsAction alertDetailsFragment",
        "appStoreAppDetailsAction appStoreAppDetailsFragment",
        "appStoreConnectorDetailsAction appStoreConnectorDetailsFragment", "approvalChainAction approvalChainFragment",
        "approvalDetailsAction approvalDetailsFragment", "approvalDetailsPagerAction approvalDetailsPagerFragment",
        "businessInABoxAction businessInABoxFragment", "buzzChannelAction buzzChannelFragment",
        "buzzChannelThreadsAction buzzChannelThreadsFragment", "buzzRelatedChannelsAction buzz2RelatedChannelsFragment",
        "cardAction newCardDetailsFragment", "certificationsSubmittedByYouAction certificationsSubmittedByYou",
        "dataAppAction dataAppFragment", "dataflowDetailsAction dataFlowDetailsFragment",
        "datasourceDetailsAction dataSourceDetailsFragment", "departmentAction departmentFragment",
        "featureSelectionAction featureSelectionFragment", "formAction formFragment",
        "globalSearchAction globalSearchFragment", "groupAction groupFragment", "groupMembersAction groupMembersFragment",
        "pageAction pageFragment", "profileAction profileNavFragment", "projectDetailsAction projectDetailsFragment",
        "selectAppConfigurationAction selectAppConfigurationFragment", "subscribers shareSearchFragment",
        "taskDetailsAction taskDetailsFragment",
        "approvalActionAction approvalActionFragment", "approvalActivityAction approvalActivityFragment",
        "approvalActivitySwitchAction approvalActivitySwitchFragment", "approvalListAction approvalListFragment",
        "approvalListAndCategoryAction approvalListAndCategoryFragment",
        "approvalRankShowAllAction approvalRankShowAllFragment", "approvalStatsAction approvalStatsFragment",
        "appStoreCatalogAction appStoreCatalogFragment", "appStoreDeploymentsListAction appStoreDeploymentsListFragment",
        "appStoreVersionOneAction appStoreVersionOneFragment", "connectorAccountAction connectorAccountFragment",
        "connectorHookupDetailsAction connectorHookupDetailsFragment",
        "buzzChannelPeopleAction buzzPeopleTabsFragment", "channelDetailsAction buzzChannelDetailsFragment",
        "buzzChannelAttachmentsAction buzzChannelAttachmentsFragment", "buzzDiscoveryAction buzzDiscoveryFragment",
        "buzzFlagForFollowUpAction buzzFlagForFollowUpFragment", "buzzTrendingTopicsAction buzzTrendingTopicsFragment",
        "certificationsWaitingOnYouAction certificationsWaitingOnYouFragment",
        "dataflowsListAction dataFlowsListFragment", "datasourceAccessAction dataSourceAccessListFragment",
        "datasourceAlertsAction alertListOnEntityFragment", "datasourceCardsAction dataSourceCardsListFragment",
        "datasourceDataAction dataSourceDataFragment", "brandThemeReferenceAction brandThemeReferenceFragment",
        "groupMembershipAction groupMembershipFragment", "groupResourcesAction groupResourcesFragment",
        "membershipCriteriaAction dynamicGroupRulesFragment", "alertListByFrequencyAction alertListByFrequencyFragment",
        "displaySettingsAction displaySettingsFragment", "notificationSettingsAction notificationSettingsFragment",
    };

    /** A fragment navigator that keeps the back stack and creates no fragment, so screens out of the build count. */
    @Navigator.Name("fragment")
    static final class RecordingNavigator extends Navigator<FragmentNavigator.Destination> {
        @Override
        public FragmentNavigator.Destination createDestination() {
            // The destination is tied to this navigator, so inflating the graph yields fragment
            // destinations that carry the class name read from the XML; owner() matches Directions
            // classes against that class name.
            return new FragmentNavigator.Destination(this);
        }
    }

    private Application app;
    private NavHostController nav;
    /**
     * Filled by setUp from ACTIONS: an action or root id name maps to the entry name of the
     * destination it should reach. A key listed twice keeps its last pair.
     */
    private final Map<String, String> reaches = new HashMap<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nav = new NavHostController(app);
        // Registered before setGraph because NavHostController alone has no navigator named
        // "fragment", and the graph's fragment destinations are inflated through it.
        nav.getNavigatorProvider().addNavigator(new RecordingNavigator());
        // Setting the graph also navigates to its start destination, which the first test expects
        // to be emptyFragment.
        nav.setGraph(R.navigation.root_navigation);
        for (String line : ACTIONS) {
            // Splits on one space, e.g. "rootApp appFragment" gives key rootApp and value
            // appFragment; any third word would be dropped.
            String[] pair = line.split(" ");
            reaches.put(pair[0], pair[1]);
        }
    }

    @Test
    public void eachRootIdOpensItsTabsScreenFromTheEmptyStart() {
        assertEquals("emptyFragment", name(nav.getCurrentDestination()));
        // Keeps only keys starting with "root", sorted so failures come in a stable order.
        List<String> roots = reaches.keySet().stream().filter(a -> a.startsWith("root")).sorted().collect(Collectors.toList());
        // 27 is the count of root-prefixed entries in ACTIONS, so a root id added to the table
        // without changing this number fails here.
        assertEquals(27, roots.size());
        for (String root : roots) {
            int id = id(root);
            // as HomeActivity opens a tab: the root replaces any copy of itself
            nav.navigate(id, null, new androidx.navigation.NavOptions.Builder().setPopUpTo(id, true).build());
            // Navigating to the id of a nested graph lands on that graph's start, which is why
            // ACTIONS lists a start screen for such roots.
            assertEquals(root, reaches.get(root), name(nav.getCurrentDestination()));
            // popBackStack returns true only if something above emptyFragment was popped, so this
            // also confirms the root was pushed on top of the start.
            assertTrue(nav.popBackStack(R.id.emptyFragment, false));
        }
    }

    @Test
    public void everyDirectionsActionReachesItsScreenWithItsArguments() throws Exception {
        // Every *Directions class found under the compiled app package, in path order.
        List<Class<?>> directions = directionsClasses();
        // A lower bound of 40 catches a scan that walked the wrong directory and found few or no
        // classes.
        assertTrue("Directions classes in the build: " + directions.size(), directions.size() >= 40);
        for (Class<?> type : directions) {
            // "GroupFragmentDirections" gives the owner name "GroupFragment", which owner() then
            // looks up.
            String owner = type.getSimpleName().replaceAll("Directions$", "");
            for (Method factory : type.getMethods()) {
                // getMethods also returns inherited instance methods such as those of Object; only
                // static methods returning NavDirections are the action factories.
                if (!Modifier.isStatic(factory.getModifiers()) || !NavDirections.class.isAssignableFrom(factory.getReturnType())) {
                    continue;
                }
                // Static, so invoked with a null target; each parameter gets a value from
                // sampleArguments.
                NavDirections action = (NavDirections) factory.invoke(null, sampleArguments(factory));
                String where = type.getSimpleName() + "." + factory.getName();
                // The factory's name must equal the action id's resource entry name, since reaches
                // is looked up by factory name below.
                assertEquals(where, factory.getName(), app.getResources().getResourceEntryName(action.getActionId()));

                // a global action is the same from every screen: it is taken where its destination's graph starts
                boolean global = nav.getGraph().getAction(action.getActionId()) != null;
                // For a global action the target's id is taken from reaches, and the test enters
                // the start of the graph that holds it; any other action is taken from its owning
                // screen.
                enter(global ? start(node(id(reaches.get(factory.getName())))) : owner(owner));
                nav.navigate(action);
                NavDestination reached = nav.getCurrentDestination();
                assertEquals(where, reaches.get(factory.getName()), name(reached));
                Bundle passed = action.getArguments();
                // Compares the argument names as sorted sets, so an argument the destination
                // declares but the Directions never pass, or the reverse, fails here.
                assertEquals(where, new TreeSet<>(passed.keySet()), new TreeSet<>(reached.getArguments().keySet()));
                // The back stack entry holds what the destination actually received, including
                // values matched against its declared arguments.
                Bundle received = nav.getCurrentBackStackEntry().getArguments();
                for (String key : passed.keySet()) {
                    // For example a String argument must come back as "v0" and an int at position
                    // 1 as 4.
                    assertEquals(where + " " + key, passed.get(key), received.get(key));
                }
                // Resets to the start so the next factory is entered from the same stack.
                assertTrue(nav.popBackStack(R.id.emptyFragment, false));
            }
        }
    }

    @Test
    public void requiredArgumentsRefuseAWrongTypeAndNonNullOnesRefuseNull() {
        // The two refused actions are taken from the group screen, which enter reaches through its
        // graph if needed.
        enter(R.id.groupFragment);
        Bundle wrongType = new Bundle();
        wrongType.putString("groupId", "g1");
        wrongType.putString("resourceType", "pages");
        wrongType.putInt("activityType", 1);
        // These values for groupResourcesAction are expected to be turned down with
        // IllegalArgumentException.
        assertRefused(R.id.groupResourcesAction, wrongType);

        Bundle nullGroup = new Bundle();
        // A null groupId for groupMembershipAction is expected to be refused in the same way.
        nullGroup.putString("groupId", null);
        nullGroup.putBoolean("isOwners", true);
        nullGroup.putString("groupType", "closed");
        assertRefused(R.id.groupMembershipAction, nullGroup);

        // rootAppStore is used as the action from the group screen to reach the app store tab.
        nav.navigate(R.id.rootAppStore);
        Bundle deployments = new Bundle();
        deployments.putString("appId", "app-7");
        // connectorId is passed as null, and this navigation is expected to go through, unlike the
        // null groupId above.
        deployments.putString("connectorId", null);
        nav.navigate(R.id.appStoreDeploymentsListAction, deployments);
        assertEquals("appStoreDeploymentsListFragment", name(nav.getCurrentDestination()));
        // appId is declared non-nullable, so the success above does not come from a lax appId.
        assertFalse(nav.getCurrentDestination().getArguments().get("appId").isNullable());
    }

    /**
     * Only IllegalArgumentException counts as a refusal; any other exception propagates and fails
     * the test, and a successful navigation fails with where it landed.
     */
    private void assertRefused(int action, Bundle args) {
        try {
            nav.navigate(action, args);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("navigated to " + name(nav.getCurrentDestination()) + " with " + args);
    }

    /** Opens a screen as the app does: a screen of a nested graph from inside that graph. */
    private void enter(int id) {
        // The graph that directly contains the destination; node() fails with AssertionError if
        // the id is in no graph.
        NavGraph graph = node(id).getParent();
        // Compared by identity with the root graph: a screen in a nested graph is reached by first
        // navigating to that graph's id, which lands on its start.
        if (graph != nav.getGraph()) {
            nav.navigate(graph.getId());
        }
        // If the graph's start is already the wanted screen, no second navigation is pushed.
        if (nav.getCurrentDestination().getId() != id) {
            nav.navigate(id);
        }
    }

    /** The start of the graph that holds a destination. */
    private static int start(NavDestination destination) {
        // getParent is null for the root graph itself, so this is for destinations inside a graph.
        return destination.getParent().getStartDestinationId();
    }

    private NavDestination node(int id) {
        // Linear search over a fresh pre-order list of the whole graph tree.
        return all().stream().filter(d -> d.getId() == id).findFirst().orElseThrow(AssertionError::new);
    }

    private List<NavDestination> all() {
        List<NavDestination> all = new ArrayList<>();
        collect(nav.getGraph(), all);
        return all;
    }

    /** The destination whose *Directions class this is: a fragment's, a graph's (its start) or connectorAccountAction's. */
    private int owner(String name) {
        // A Directions class named after this action rather than a screen or graph has no match in
        // the loop below, so it is mapped directly.
        if (name.equals("ConnectorAccountAction")) {
            return R.id.connectorAccountFragment;
        }
        for (NavDestination destination : all()) {
            if (destination instanceof NavGraph) {
                // A graph with id 0 gets an empty name so it never matches. Otherwise underscores
                // are dropped and case ignored: a graph "root_navigation" becomes "rootnavigation"
                // and matches "RootNavigation".
                String graph = destination.getId() == 0 ? "" : name(destination).replace("_", "");
                if (graph.equalsIgnoreCase(name)) {
                    return ((NavGraph) destination).getStartDestinationId();
                }
            } else if (((FragmentNavigator.Destination) destination).getClassName().endsWith("." + name)) {
                return destination.getId();
            }
        }
        throw new AssertionError("no destination owns " + name + "Directions");
    }

    private static void collect(NavGraph graph, List<NavDestination> into) {
        // Each graph is added before its children, and nested graphs are added only through the
        // recursion.
        into.add(graph);
        for (NavDestination node : graph) {
            if (node instanceof NavGraph) {
                collect((NavGraph) node, into);
            } else {
                into.add(node);
            }
        }
    }

    private static Object[] sampleArguments(Method factory) {
        Class<?>[] types = factory.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            // String gets "v" plus its index, boolean TRUE, int 3 plus the index, long 40 plus the
            // index, and an array an empty one of its component type. Any other type gets null;
            // for example (String, int) gives ["v0", 4].
            values[i] = t == String.class ? "v" + i : t == boolean.class ? Boolean.TRUE : t == int.class ? 3 + i
                    : t == long.class ? 40L + i : t.isArray() ? Array.newInstance(t.getComponentType(), 0) : null;
        }
        return values;
    }

    /** The *Directions classes compiled from the app's sources. */
    private static List<Class<?>> directionsClasses() throws Exception {
        // RootNavigationDirections.class lies at root/com/selsavan/taka/, so four getParent calls
        // climb from the file to the class output root. This needs a file: URL; a class loaded
        // from a jar has none.
        Path root = new File(RootNavigationDirections.class.getResource("RootNavigationDirections.class").toURI())
                .toPath().getParent().getParent().getParent().getParent();
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/selsavan"))) {
            // Sorted so the classes, and so the test's failures, come in a stable order.
            for (Path file : files.filter(p -> p.toString().endsWith("Directions.class")).sorted().collect(Collectors.toList())) {
                // "com/selsavan/taka/RootNavigationDirections.class" becomes
                // "com.selsavan.taka.RootNavigationDirections".
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                found.add(Class.forName(name));
            }
        }
        return found;
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name, which the assertion below reports with that
        // name.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        assertTrue(name, id != 0);
        return id;
    }

    private String name(NavDestination destination) {
        assertNotNull(destination);
        // The entry name without package or type, e.g. "emptyFragment", which is the form used in
        // ACTIONS.
        return app.getResources().getResourceEntryName(destination.getId());
    }
}
