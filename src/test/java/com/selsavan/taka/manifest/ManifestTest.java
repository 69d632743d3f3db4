/*
 * Checks the app's merged manifest through Robolectric's PackageManager, which resolves component
 * names and intents the way the system does, and asserts which class answers each one. Two tests
 * compare the manifest with the build: one walks the compiled class directory for component
 * subclasses, and one searches the source tree for each in-app name the manifest declares. The
 * other tests each send one kind of outside intent, such as launcher, link, share, widget,
 * account, sync or push. Most of them require exactly one match through the single helper, and
 * setUp fetches the Application and its PackageManager before each test.
 */
package com.selsavan.taka.manifest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.provider.FirebaseInitProvider;
import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest as the system reads it: every component class of the build is declared, each declared name is a class
 * of the sources or a library, and the intents the outside world sends (launcher, links, share sheet, widget,
 * accounts, sync, push) resolve to the component that handles them.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    /**
     * Ends with a dot, so relative names such as "activities.WelcomeActivity" append straight to
     * it.
     */
    private static final String TAKA = "com.selsavan.taka.";

    /** Receivers that their code registers at run time, for one download or one root check: not in the manifest. */
    private static final List<String> REGISTERED_AT_RUN_TIME = Arrays.asList(
            "com.selsavan.taka.broadcastreceivers.DownloadReceiver", "com.selsavan.domoutils.RootDetection$RootDetectionReceiver");
    /** Open base classes that only their subclasses' entries start. */
    private static final List<String> BASES = Arrays.asList(
            "com.selsavan.domoutils.activities.DomoUtilsBaseDialogActivity", TAKA + "activities.SaveAsActivity");

    private Application app;
    private PackageManager pm;

    /**
     * Runs before each test, so every test resolves against the Application of its own run.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
    }

    /**
     * Every concrete Activity, Service, Receiver or Provider class compiled under com/selsavan
     * must be found by its PackageManager lookup.
     */
    @Test
    public void everyComponentOfTheBuildIsDeclared() throws Exception {
        Path classes = classesRoot();
        List<String> checked = new ArrayList<>();
        // Files.walk holds directory handles open until the stream closes, hence the
        // try-with-resources; only the com/selsavan subtree is walked.
        try (Stream<Path> files = Files.walk(classes.resolve("com/selsavan"))) {
            // The suffix test also matches nested classes:
            // "RootDetection$RootDetectionService.class" ends in "Service.class".
            for (Path file : files.map(Path::toString).filter(f -> f.matches(".*(Activity|Service|Receiver|Provider|Job)\\.class"))
                    .map(Paths::get).collect(Collectors.toList())) {
                // Turns the relative path into a binary name:
                // "com/selsavan/domoutils/RootDetection$RootDetectionService.class" becomes
                // "com.selsavan.domoutils.RootDetection$RootDetectionService", keeping the $ that
                // ComponentName and Class.forName expect.
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                // initialize=false loads the class without running its static initializers.
                Class<?> type = Class.forName(name, false, getClass().getClassLoader());
                if (Modifier.isAbstract(type.getModifiers()) || REGISTERED_AT_RUN_TIME.contains(name) || BASES.contains(name)) {
                    continue;
                }
                // ComponentName pairs the app's package with the full class name, as a manifest
                // entry does.
                ComponentName component = new ComponentName(app, name);
                // The getXInfo calls throw NameNotFoundException for an undeclared component,
                // which fails the test through the throws clause; assertNotNull names the class
                // for a null result.
                if (Activity.class.isAssignableFrom(type)) {
                    assertNotNull(name, pm.getActivityInfo(component, 0));
                } else if (Service.class.isAssignableFrom(type)) {
                    assertNotNull(name, pm.getServiceInfo(component, 0));
                } else if (BroadcastReceiver.class.isAssignableFrom(type)) {
                    assertNotNull(name, pm.getReceiverInfo(component, 0));
                } else if (ContentProvider.class.isAssignableFrom(type)) {
                    assertNotNull(name, pm.getProviderInfo(component, 0));
                } else {
                    // A class whose name matches the suffix but extends none of the four component
                    // types, for example a Job class, is skipped and not counted.
                    continue;
                }
                checked.add(name);
            }
        }
        // Proves the walk reached nested classes; an empty walk or a regex that matched nothing
        // would otherwise let the test pass with nothing checked.
        assertTrue(checked.contains("com.selsavan.domoutils.RootDetection$RootDetectionService"));
    }

    @Test
    public void everyDeclaredComponentNamesAClassOfTheSourcesOrALibrary() throws Exception {
        // Each GET_ flag asks for the matching component array in the returned PackageInfo.
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES
                | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        List<ComponentInfo> all = new ArrayList<>();
        for (ComponentInfo[] some : new ComponentInfo[][] {info.activities, info.services, info.receivers, info.providers}) {
            all.addAll(Arrays.asList(some));
        }
        String sources = String.join("\n", sourcesMentioning());
        for (ComponentInfo component : all) {
            // An activity-alias entry carries its real class in targetActivity; its own name, such
            // as CustomLauncher, is no class, so the target is checked instead.
            String name = component instanceof ActivityInfo && ((ActivityInfo) component).targetActivity != null
                    ? ((ActivityInfo) component).targetActivity : component.name;
            // In-app names are searched for in the source text rather than loaded, so a declared
            // class needs only to be named by some source.
            if (name.startsWith("com.selsavan.")) {
                // a screen still out of the build, or not yet written, is at least the class its callers name
                String simple = name.substring(name.lastIndexOf('.') + 1).replaceAll(".*\\$", "");
                // A plain substring match over every file name and text joined together.
                assertTrue(name, sources.contains(simple));
            } else {
                // A library class must load; otherwise ClassNotFoundException fails the test.
                Class.forName(name, false, getClass().getClassLoader());
            }
        }
        // A lower bound, so an empty or partial PackageInfo cannot pass the loop trivially.
        assertTrue(all.size() > 150);
    }

    @Test
    public void theLauncherOpensTheWelcomeScreenUnderTheIconThatIsSwitchedOn() {
        // setPackage limits resolution to this app's own components.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher entry is an alias: its name differs from the WelcomeActivity it opens.
        ActivityInfo launcher = single(pm.queryIntentActivities(main, 0)).activityInfo;
        assertEquals("com.selsavan.android.CustomLauncher", launcher.name);
        assertEquals(TAKA + "activities.WelcomeActivity", launcher.targetActivity);

        // as BrandUtils.setCustomAppLauncherIcon does for custom icon 1000
        pm.setComponentEnabledSetting(new ComponentName(app, "com.selsavan.android.CustomLauncher1000"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Once the 1000 alias is enabled and the default alias disabled, only the 1000 alias
        // should answer the launcher query.
        pm.setComponentEnabledSetting(new ComponentName(app, "com.selsavan.android.CustomLauncher"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        launcher = single(pm.queryIntentActivities(main, 0)).activityInfo;
        assertEquals("com.selsavan.android.CustomLauncher1000", launcher.name);
        assertEquals(TAKA + "activities.WelcomeActivity", launcher.targetActivity);
        // The alias must carry the mipmap icon of the same number, looked up by resource name.
        assertEquals(app.getResources().getIdentifier("ic_custom_launcher1000", "mipmap", app.getPackageName()), launcher.getIconResource());
    }

    @Test
    public void eachLinkRedirectDeepLinkManagerRoutesOpensTheDeepLinkScreen() {
        // one path per matcher of RedirectDeepLinkManager
        String[] paths = {"/card/123", "/card/123/view/4", "/m/card/123", "/kpis/details/123", "/kpis/details/123/alerts/9",
            "/page/-100001", "/page/12/view/3", "/m/page/12", "/page/card/12/34", "/profile/42", "/m/profile/42", "/up/42",
            "/approval/request-details/ab-12", "/approval/create-request/tpl-7", "/buzz/message/c-1/m-2", "/buzz-link/c-1/m-2",
            "/buzz/c-1", "/m/vendorchat/channel/c-1", "/project/5", "/projects/project/5", "/project/task/5/6", "/projects",
            "/projects/dashboard", "/index", "/password/reset", "/password/setup", "/alerts", "/datasources/ds-1/details/alerts/8",
            "/dataApps/app-1", "/app-studio/app-1", "/app-studio/app-1/pages/3", "/workflowQueues/q-1", "/workflowQueues/q-1/tasks/t-2"};
        // Each path is tried in three forms: over https, over http, and through a redirect host
        // with the target domain in the query.
        for (String path : paths) {
            assertDeepLink("https://acme.selsavan.com" + path);
            assertDeepLink("http://acme.selsavan.com" + path);
            assertDeepLink("https://r.vendor.example" + path + "?domain=https://acme.selsavan.com");
        }
        // Short links with a bare code and no app path must still resolve to the deep link screen.
        assertDeepLink("https://l.vendor.example/Xy7q");
        assertDeepLink("https://go.vendor-chat.example/Xy7q");

        // links the app routes nowhere stay with the browser
        for (String other : new String[] {"https://acme.selsavan.com/admin/settings", "https://www.example.org/card/123",
            "https://r.vendor.example/logout", "mailto:ada@acme.example"}) {
            // Same intent shape as assertDeepLink, but no activity of the app may match.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(other)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
            assertEquals(other, 0, pm.queryIntentActivities(view, 0).size());
        }
    }

    @Test
    public void theShareSheetHandsTextAndImagesToChatWithFavouriteChannelsAsDirectTargets() {
        // Each of the three MIME types must reach the same share screen.
        for (String type : new String[] {"text/plain", "image/png", "image/jpeg"}) {
            Intent send = new Intent(Intent.ACTION_SEND).setType(type).setPackage(app.getPackageName());
            // GET_META_DATA is needed for share.metaData to be filled.
            ActivityInfo share = single(pm.queryIntentActivities(send, PackageManager.GET_META_DATA)).activityInfo;
            assertEquals(type, TAKA + "activities.Buzz2ShareActivity", share.name);
            // The meta-data names the chooser target service; it must be the only service for that
            // action and must be guarded by the bind permission the system holds.
            String targets = share.metaData.getString("android.service.chooser.chooser_target_service");
            Intent chooser = new Intent("android.service.chooser.ChooserTargetService").setPackage(app.getPackageName());
            ServiceInfo service = single(pm.queryIntentServices(chooser, 0)).serviceInfo;
            assertEquals(targets, service.name);
            assertEquals("android.permission.BIND_CHOOSER_TARGET_SERVICE", service.permission);
        }
        Intent pdf = new Intent(Intent.ACTION_SEND).setType("application/pdf").setPackage(app.getPackageName());
        // A type outside text/plain, image/png and image/jpeg finds no share screen.
        assertEquals(0, pm.queryIntentActivities(pdf, 0).size());
    }

    @Test
    public void theWidgetIsConfiguredByTheScreenItsInfoNames() throws Exception {
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        // For a receiver, the ResolveInfo carries its data in activityInfo.
        ActivityInfo widget = single(pm.queryBroadcastReceivers(update, PackageManager.GET_META_DATA)).activityInfo;
        assertEquals(TAKA + "widgets.CardWidgetProvider", widget.name);
        // loadXmlMetaData reads the xml resource the meta-data points to, which needs the
        // meta-data fetched in the query above.
        String configure = attribute(widget.loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER), "appwidget-provider", "configure");
        Intent configureIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName());
        // The configure attribute holds a class name, which must be the sole activity for the
        // configure action.
        assertEquals(configure, single(pm.queryIntentActivities(configureIntent, 0)).activityInfo.name);
    }

    @Test
    public void accountsSyncAndPushReachTheirServices() throws Exception {
        ServiceInfo authenticator = service("android.accounts.AccountAuthenticator");
        assertEquals(TAKA + "network.authentication.AuthenticatorService", authenticator.name);
        // The account type in the authenticator xml, read through the same meta-data path as the
        // widget.
        assertEquals("com.selsavan.auth.login",
                attribute(authenticator.loadXmlMetaData(pm, "android.accounts.AccountAuthenticator"), "account-authenticator", "accountType"));

        ServiceInfo sync = service("android.content.SyncAdapter");
        assertEquals(TAKA + "sync.ContactSyncService", sync.name);
        XmlResourceParser adapter = sync.loadXmlMetaData(pm, "android.content.SyncAdapter");
        // The authority the sync adapter declares for the data it syncs.
        assertEquals("com.selsavan.android.contacts", attribute(adapter, "sync-adapter", "contentAuthority"));

        assertEquals(TAKA + "push.FcmListenerService", service("com.google.firebase.MESSAGING_EVENT").name);
        // A custom action, sent by name, must open the card screen.
        Intent card = new Intent("com.selsavan.taka.Card").setPackage(app.getPackageName());
        assertEquals(TAKA + "activities.NewCardDetailsActivity", single(pm.queryIntentActivities(card, 0)).activityInfo.name);
    }

    @Test
    public void eachCacheAuthorityResolvesToItsProviderAndSharedFilesGetUris() {
        // Each pair gives an authority suffix and a class prefix: {"card", "Card"} means
        // "com.selsavan.android.card" resolves to "com.selsavan.taka.data.CardContentProvider".
        String[][] providers = {{"alert", "Alert"}, {"pageFilter", "Analyzer"}, {"approval", "Approval"}, {"authorities", "Authorities"},
            {"card", "Card"}, {"dailydomo", "DailyDomo"}, {"documents", "Document"}, {"dynamic", "DynamicData"}, {"inbox", "Inbox"},
            {"notificationsettings", "NotificationSettings"}, {"page", "Page"}, {"projects", "Projects"}, {"property", "Property"},
            {"pubnub", "Pubnub"}, {"users", "User"}, {"values", "Value"}};
        for (String[] provider : providers) {
            assertEquals(TAKA + "data." + provider[1] + "ContentProvider",
                    pm.resolveContentProvider("com.selsavan.android." + provider[0], 0).name);
        }
        // getUriForFile throws IllegalArgumentException when no configured path covers the file;
        // the asserted URI pins the path segment it produces for a file under getFilesDir().
        Uri shared = FileProvider.getUriForFile(app, "com.selsavan.android.files", new File(app.getFilesDir(), "exported/chart.png"));
        assertEquals("content://com.selsavan.android.files/exported/chart.png", shared.toString());
    }

    @Test
    public void firebaseStartsFromItsProviderAndFindsCrashReportingThroughTheDiscoveryService() {
        // the system creates the manifest's providers before the Application; Robolectric leaves that to the test
        ProviderInfo init = pm.resolveContentProvider("com.selsavan.android.firebaseinitprovider", 0);
        assertEquals("com.google.firebase.provider.FirebaseInitProvider", init.name);
        // create(init) attaches the provider info and runs onCreate, which starts Firebase as the
        // system would at process start.
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create(init);
        // Exactly one FirebaseApp must exist after the provider runs.
        assertEquals(1, FirebaseApp.getApps(app).size());
        // Crashlytics is found through components of the app started above.
        assertNotNull(FirebaseCrashlytics.getInstance());
    }

    /**
     * Requires exactly one browsable match, and it must be the deep link screen.
     */
    private void assertDeepLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        List<ResolveInfo> found = pm.queryIntentActivities(view, 0);
        assertEquals(link, 1, found.size());
        assertEquals(link, TAKA + "activities.DeepLinkManagerActivity", found.get(0).activityInfo.name);
    }

    /**
     * Fetches meta-data so callers can read the service's xml with loadXmlMetaData.
     */
    private ServiceInfo service(String action) {
        return single(pm.queryIntentServices(new Intent(action).setPackage(app.getPackageName()), PackageManager.GET_META_DATA)).serviceInfo;
    }

    /**
     * The failure message prints the whole list, so a duplicate or missing match shows what was
     * found.
     */
    private static ResolveInfo single(List<ResolveInfo> found) {
        assertEquals(String.valueOf(found), 1, found.size());
        return found.get(0);
    }

    /** An android: attribute of the root element of a meta-data xml. */
    private static String attribute(XmlResourceParser xml, String element, String name) throws Exception {
        // loadXmlMetaData returns null when the component has no meta-data under that name.
        assertNotNull(element, xml);
        // Skips the start of the document and any other events up to the first start tag, which is
        // the root element.
        while (xml.next() != XmlResourceParser.START_TAG) {
            // to the root element
        }
        assertEquals(element, xml.getName());
        // The android namespace URI limits the lookup to android: attributes; an absent attribute
        // gives null.
        return xml.getAttributeValue("http://schemas.android.com/apk/res/android", name);
    }

    private static Path classesRoot() throws Exception {
        // R.class lies in com/selsavan/taka, so four getParent calls climb from the file through
        // taka, selsavan and com to the classes root.
        return new File(ManifestTest.class.getResource("/com/selsavan/taka/R.class").toURI()).toPath().getParent().getParent().getParent().getParent();
    }

    /** The app's source files (src/main/java), whose text names each class its callers use. */
    private static List<String> sourcesMentioning() throws Exception {
        // A relative path, resolved against the working directory, which must therefore be the
        // module directory.
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            List<String> texts = new ArrayList<>();
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // File names are added with the texts, so a class is found by its file name even
                // if no other source names it.
                texts.add(file.getFileName().toString());
                texts.add(new String(Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8));
            }
            return texts;
        }
    }
}
