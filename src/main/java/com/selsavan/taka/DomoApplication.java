/*
 * Acts as the process-wide application object, keeping static state that the rest of the app reads
 * through static accessors: the cached user, the injector's graph manager, task ids, timers and
 * the PusherViewModel. onCreate builds the dependency graph first, then the logger, cookie store,
 * Picasso singleton, theme and PusherViewModel, because those later steps call
 * getApplicationComponent and isLoggedIn. When the process goes to background, onPaused records
 * the background time, saves the current task as the override, schedules a delayed Pusher
 * disconnect and stops the heartbeat; setAppInForeground cancels that disconnect and restarts the
 * heartbeat. Logout and account switch rebuild or clear the graph, cached user and caches, so the
 * next getCurrentUser reloads from the auth manager.
 */
package com.selsavan.taka;

import android.accounts.Account;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.cache.CacheRegistry;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.selsavan.buzz.BuzzApplication;
import com.selsavan.domoutils.DomoUtilsAdapter;
import com.selsavan.domoutils.DomoUtilsApplication;
import com.selsavan.domoutils.brand.BrandColors;
import com.selsavan.domoutils.brand.FontInterceptor;
import com.selsavan.taka.activities.BaseActivity;
import com.selsavan.taka.activities.SecureDeviceActivity;
import com.selsavan.taka.brand.TakaColors;
import com.selsavan.taka.brand.ThemeProvider;
import com.selsavan.taka.brand.ThemeRefresher;
import com.selsavan.taka.extensions.Prefs;
import com.selsavan.taka.injection.components.ApplicationComponent;
import com.selsavan.taka.injection.components.ApplicationComponentRelease;
import com.selsavan.taka.injection.components.DaggerGraphManager;
import com.selsavan.taka.logging.CrashReportingTree;
import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.ComputedTheme;
import com.selsavan.taka.model.CurrentUserDetails;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.services.TrackingService;
import com.selsavan.taka.util.AppConfigUtils;
import com.selsavan.taka.util.BundleOptimizer;
import com.selsavan.taka.util.FileUtils;
import com.selsavan.taka.util.ImageUtils;
import com.selsavan.taka.util.MultipleUserInstanceUtil;
import com.selsavan.taka.util.TestUtils;
import com.selsavan.taka.viewmodels.PusherViewModel;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;
import com.squareup.otto.Bus;
import com.squareup.phrase.Phrase;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

import io.flutter.embedding.engine.FlutterEngineGroup;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Our application class, persists throughout the lifetime of the application.
 */
public class DomoApplication extends DomoUtilsApplication implements LifecycleObserver {

    // Heartbeat interval, used to change how often we phone home to indicate we're active.
    private static final long HEARTBEAT_INTERVAL = TimeUnit.MINUTES.toMillis(1);

    /**
     * Delay between onPaused and disconnecting the PusherViewModel; setAppInForeground cancels the
     * pending disconnect if the app returns within these 30 seconds.
     */
    private static final long PUSHER_DISCONNECT_DELAY = TimeUnit.SECONDS.toMillis(30);

    /**
     * Assigned in the constructor, so it is set once the platform has created the application
     * object; static helpers such as getCurrentAppVersion and initializePusherViewModel read it.
     */
    @NonNull
    private static DomoApplication sInstance;

    /**
     * Cached user. A null value, or one with a null id, makes getCurrentUser reload it; logout and
     * switchAccount set it back to null.
     */
    private static AuthenticatedUser sCurrentUser;
    /**
     * Owns the dependency graph; created lazily by initializeInjector and replaceable in test mode
     * through setOverridingGraphManager.
     */
    private static DaggerGraphManager sGraphManager;
    private static final Gson sGson = new Gson();
    /**
     * Task id last stored by setCurrentTask; 0 means default task behavior, and only a value above
     * 0 makes the next different task hide this one from recents.
     */
    private static int sCurrentTaskId;
    private static String sNavMenuName;
    /**
     * Snapshot of sCurrentTaskId taken in onPaused; getOverrideTask hands it out once and resets
     * it to 0.
     */
    private static int sOverrideTaskId;
    private static String sOverrideNavMenuName;
    /** The class name of the activity that a forwarded deep link opens. */
    public static String deepLinkTargetClassName;
    /**
     * Non-null while the heartbeat is scheduled; setupHeartbeat only schedules when this is null,
     * so repeated calls never stack timers.
     */
    private static Timer sHeartbeat;
    /**
     * While true, onPaused does not record a background time.
     */
    public static boolean sIsEnforcingSecurity = false;
    /**
     * The pending delayed disconnect started in onPaused; null when none is scheduled.
     */
    private static Timer sPusherDisconnectTimer;
    /**
     * Lazily filled by getCurrentAppVersion with the package versionName.
     */
    private static String sCurrentAppVersion;
    public static PusherViewModel sPusherViewModel;
    /**
     * Global-preferences flag set after an install referrer was read and tracked;
     * checkInstallReferrer returns early once it is true.
     */
    private final String prefKey = "checkedInstallReferrer";
    /**
     * Single thread, so install referrer checks run one at a time and off the calling thread.
     */
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static String sNextIntentName = null;
    public static boolean isTestingMode = false;
    /**
     * One shared ViewPump interceptor; changeFont updates its family and setupFont installs it.
     */
    public static FontInterceptor fontInterceptor = new FontInterceptor();
    /**
     * Created in onCreate; null until then.
     */
    public static FlutterEngineGroup engines = null;
    /**
     * Logs the error through Timber.wtf, which the CrashReportingTree planted in onCreate
     * receives.
     */
    public static void reportPhraseException(Throwable error) {
        logPhraseException(error);
    }

    /**
     * Returned by getDomoUtilsApplicationAdapter; the setter ignores new values, so this instance
     * stays for the life of the process.
     */
    UtilsApplicationAdapter domoUtilsApplicationAdapter = new UtilsApplicationAdapter();

    /**
     * Runs before onCreate: stores the instance for get() and installs the utils adapter
     * implementation so the utils library can call back into this app.
     */
    public DomoApplication() {
        super();
        sInstance = this;
        DomoUtilsAdapter.setInstance(new DomoUtilsAdapterImpl());
    }

    /**
     * Full clear, the same as clearCaches(false).
     */
    public static void clearCaches() {
        clearCaches(false);
    }

    /**
     * Clears the app caches. When partialClear is true, the request and utils caches are kept.
     */
    public static void clearCaches(boolean partialClear) {
        // Partial clears come from onTrimMemory at levels other than UI_HIDDEN and
        // RUNNING_CRITICAL.
        if (!partialClear) {
            getApplicationComponent().getRequestCache().clearAll();
            DomoUtilsApplication.clearUtilsCache();
        }
        // The Phoenix cache is cleared in both modes.
        getApplicationComponent().getPhoenixCache().clearAll();
        try {
            // evictAll can throw IOException, which is caught below and logged, so a failure does
            // not reach the caller. Picasso downloads through this client (see onCreate), so its
            // memory cache is cleared here too, but only when a client exists.
            final OkHttpClient client = getApplicationComponent().getClient();
            if (client != null) {
                final Cache cache = client.cache();
                if (cache != null) {
                    cache.evictAll();
                }
                PicassoTools.clearCache(Picasso.get());
            }
        } catch (IOException e) {
            Timber.wtf(e, "Failed to remove OKHttpCaches");
        }
    }

    /**
     * Static wrappers around the private instance methods, taking the application object
     * explicitly.
     */
    public static void invokeTrackInstallReferrer(DomoApplication app, String referrer) {
        app.sendInstallReferrerBroadcast(referrer);
    }

    public static void invokeCheckInstallReferrer(DomoApplication app, InstallReferrerClient referrerClient) {
        app.startInstallReferrerCheck(referrerClient);
    }

    public static void changeFont(String fontFamily) {
        fontInterceptor.setFamily(fontFamily);
    }

    /**
     * Sets the stored background time to 0; onPaused only records a new time when the stored value
     * is 0.
     */
    public static void clearDeviceSecurityPromptTimer() {
        Prefs.setLastBackgroundTime(0L);
    }

    /**
     * Discards the override task id: reading it through getOverrideTask resets it to 0.
     */
    public static void clearOverrideTask() {
        getOverrideTask();
    }

    public static void trackInstallReferrerFor(DomoApplication app, String referrer) {
        app.trackInstallReferrer(referrer);
    }

    /**
     * Returns the cached user without the reload that getCurrentUser performs; the heartbeat task
     * reads the user through this.
     */
    public static AuthenticatedUser getRawCurrentUser() {
        return sCurrentUser;
    }

    public static DaggerGraphManager getGraphManager() {
        return sGraphManager;
    }

    public static void forceDeviceSecurityPrompt() {
        // Backdates the last background time by the full lock duration, so the time since
        // background already equals the lock time. Example: elapsedRealtime 100000 ms and a 30000
        // ms lock store 70000.
        Prefs.setLastBackgroundTime(SystemClock.elapsedRealtime() - Prefs.getSecureDeviceLockMillis());
    }

    public static void clearPusherDisconnectTimer() {
        // Accepts a null timer; the disconnect task itself calls this after disconnecting.
        if (sPusherDisconnectTimer != null) {
            sPusherDisconnectTimer.cancel();
        }
        sPusherDisconnectTimer = null;
    }

    /**
     * Removes old files from exported file cache and exported documents directory
     */
    private void deleteOldFiles() {
        // Files older than one hour are removed from the internal exported folder and the external
        // Documents folder; called both on pause and when the app returns to foreground.
        final File exportedFilesCacheDir = new File(getFilesDir(), "exported");
        final long oneHourInMillis = TimeUnit.HOURS.toMillis(1);
        FileUtils.removeOldFiles(exportedFilesCacheDir, oneHourInMillis, true);
        FileUtils.removeOldFiles(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            oneHourInMillis, true);
    }

    @NonNull
    public static DomoApplication get() {
        // Returns the instance stored in the constructor.
        return sInstance;
    }

    /**
     * Finds the app task with the given id.
     */
    @Nullable
    private static ActivityManager.AppTask getAppTask(final Activity activity, final int taskId) {
        // getAppTasks lists only this app's tasks; returns null when none has the id. getTaskInfo
        // throws IllegalArgumentException for a task that no longer exists, which setCurrentTask
        // catches.
        final ActivityManager am = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            final List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
            if (appTaskList != null) {
                for (ActivityManager.AppTask at : appTaskList) {
                    if (at.getTaskInfo().id == taskId) {
                        return at;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gets the ApplicationComponent.
     *
     * @return The application component.
     */
    public static ApplicationComponent getApplicationComponent() {
        // Lazy creation lets static callers reach the graph even before onCreate has run
        // initializeInjector.
        if (sGraphManager == null) {
            initializeInjector();
        }
        return sGraphManager.get();
    }

    /**
     * Gets the Otto Bus application component.
     */
    private static Bus getBus() {
        // Looked up from the graph on each call, so after initializeInjector clears the graph the
        // bus comes from the current one.
        return getApplicationComponent().getOttoBus();
    }

    /**
     * Returns the version name for the app. Used for tracking.
     *
     * @return The current version of the app.
     */
    public static String getCurrentAppVersion() {
        // The first call reads versionName from the PackageManager and caches it; a missing
        // package is treated as fatal and throws IllegalStateException.
        if (TextUtils.isEmpty(sCurrentAppVersion)) {
            try {
                final String packageName = sInstance.getPackageName();
                sCurrentAppVersion = sInstance.getPackageManager().getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Timber.wtf(e, "Unable to load the current version... we shouldn't be allowed to run.");
                throw new IllegalStateException("Unable to load the current version... we shouldn't be allowed to run.");
            }
        }
        return sCurrentAppVersion;
    }

    public static String getCurrentLanguage(Context context){
        // Language of the first configured locale, e.g. "en" for an en-US device.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Retrieves the AuthenticatedUser
     *
     * @return Currently Logged In User
     */
    @Nullable
    public static AuthenticatedUser getCurrentUser() {
        // Reloads when nothing is cached or the cached user has no id, so a user without an id is
        // fetched again on every call. Mock mode builds a fixed automation user instead of asking
        // the auth manager.
        if (sCurrentUser == null || sCurrentUser.id == null) {
            if (TestUtils.isRunningMocks()) {
                sCurrentUser = new AuthenticatedUser("85048308", "Automation User", null, "Admin", "1", new CurrentUserDetails("Badass", "autouser@test.example", "5555550100", null, null, null));
            } else {
                final AuthenticatedUser rawUser = getApplicationComponent().getAuthManager()
                    .getAuthenticatedUser();
                sCurrentUser = rawUser;
            }
            // With a user that has an id, tracking properties are set; otherwise the NewRelic user
            // name, domain and id attributes are set to empty strings.
            if (sCurrentUser != null && sCurrentUser.id != null) {
                TrackingService.setDomainAndUserProps();
            } else {
                NewRelic.setAttribute("user.name", "");
                NewRelic.setAttribute("user.domain","");
                NewRelic.setAttribute("userId","");
            }
        }
        return sCurrentUser;
    }

    /**
     * Retrieves a plain GSON instance.
     *
     * @return GSON instance
     */
    public static Gson getDefaultGson() {
        // Shared plain instance without the custom type adapters that getGsonWithTypeAdapters
        // provides.
        return sGson;
    }

    /**
     * Retrieves a GSON object that is configured to use Domo's Custom Type Adapters.
     *
     * @return GSON instance with the Custom Type Adapters
     */
    public static Gson getGsonWithTypeAdapters() {
        return getApplicationComponent().getGson();
    }

    /**
     * Retrieves the util which is used to cache images.
     *
     * @return {@link ImageUtils}
     */
    public static ImageUtils getImageUtils() {
        return getApplicationComponent().getImageUtils();
    }

    public static String getNavMenuName() {
        return sNavMenuName;
    }

    public static String getOverrideNavMenuName() {
        return sOverrideNavMenuName;
    }

    /**
     * Returns the override task id and resets it.
     */
    public static int getOverrideTask() {
        // Read-and-reset: if onPaused stored 42, the first call returns 42 and the next returns 0
        // until onPaused stores a value again.
        final int overrideTaskId = sOverrideTaskId;
        sOverrideTaskId = 0;
        return overrideTaskId;
    }

    public static PusherViewModel getPusherViewModel() {
        return sPusherViewModel;
    }

    public static FlutterEngineGroup getEngines(){
        return engines;
    }

    /**
     * Plants the crash reporting Timber tree.
     */
    private void initLogger() {
        // Planted after initializeInjector in onCreate, so later Timber calls, including
        // Timber.wtf in clearCaches and logPhraseException, reach it.
        Timber.plant(new CrashReportingTree(0));
    }

    /**
     * Initializes the cookie manager from the application graph.
     */
    private void initializeCookieStore() {
        // Only fetches the cookie manager so the graph builds it at startup; requires
        // sGraphManager, which initializeInjector sets just before.
        sGraphManager.get().getCookieManager();
    }

    /**
     * Initializes the standard injector for this application.
     */
    private static void initializeInjector() {
        // An existing manager is cleared rather than replaced, so anyone holding the object from
        // getGraphManager keeps the same instance.
        if (sGraphManager != null) {
            sGraphManager.clear();
        } else {
            sGraphManager = new ApplicationComponentRelease.ReleaseDaggerGraphManager(0);
        }
    }

    /**
     * Initializes the PusherViewModel, disconnecting any previous one.
     */
    public static void initializePusherViewModel(){
        // The old model is disconnected before the new one replaces it, so two live connections
        // are not kept; the new model is built with sInstance.
        if(sPusherViewModel != null){
            sPusherViewModel.disconnect();
        }
        sPusherViewModel = new PusherViewModel(sInstance);
    }

    /**
     * Checks if a user is currently logged in or not.
     *
     * @return True if the user is logged in, false otherwise.
     */
    public static boolean isLoggedIn() {
        final ApiEndpoint apiEndpoint = getApplicationComponent().getApiEndpoint();
        final AuthenticatedUser currentUser = getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        return !TextUtils.isEmpty(
            getApplicationComponent().getAuthManager().getToken())
            && !TestUtils.isRunningMocks()
            && apiEndpoint != null
            && !"https://".equals(
            apiEndpoint.getUrl());
    }

    public static boolean isProxyUser() {
        // isLoggedIn is checked first, so a proxy flag on a logged-out auth manager still gives
        // false.
        return isLoggedIn() && getApplicationComponent().getAuthManager().isProxyUser();
    }

    public static boolean isSaasSaasUser() {
        final AuthenticatedUser currentUser = getCurrentUser();
        // Users with the id "SAAS_SAAS" get no heartbeat (see setupHeartbeat and its task).
        return currentUser != null && "SAAS_SAAS".equals(currentUser.id);
    }

    private void startInstallReferrerCheck(InstallReferrerClient referrerClient) {
        getInstallReferrerFromClient(referrerClient);
    }

    private static void logPhraseException(Throwable error){
        Timber.wtf(error, "Phrase exception");
    }

    private void sendInstallReferrerBroadcast(String referrer) {
        // Hands the referrer to the analytics CampaignTrackingReceiver by calling onReceive
        // directly with a synthetic INSTALL_REFERRER intent carrying it in the "referrer" extra,
        // instead of sending a system broadcast.
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", referrer);
        receiver.onReceive(getApplicationContext(), intent);
    }

    // region Otto Bus
    public static void post(final Object o) {
        getBus().post(o);
    }

    public static void register(final Object o) {
        // Otto throws when an object is registered twice or is otherwise rejected; any such error
        // is recorded in Crashlytics instead of crashing the caller.
        try {
            getBus().register(o);
        } catch (Throwable t) {
            FirebaseCrashlytics.getInstance().recordException(t);
        }
    }

    public static void removeHeartbeat() {
        // Cancelled and then set to null, because a cancelled Timer cannot be scheduled again and
        // setupHeartbeat only creates a new one when this is null.
        if (sHeartbeat != null) {
            sHeartbeat.cancel();
            sHeartbeat = null;
        }
    }

    /**
     * Re-initializes the ApplicationComponent and clears the current user for logout.
     */
    public static void resetApplicationComponentForLogout() {
        // Rebuilds the graph before dropping the user, so the next getCurrentUser reads from the
        // fresh auth manager. The PusherViewModel is injected from the graph: it is made again on
        // the new one, whose API names the server then signed in to.
        initializeInjector();
        initializePusherViewModel();
        sCurrentUser = null;
        // Resets the utils library's and the Buzz library's own state as well.
        DomoUtilsApplication.reset();
        BuzzApplication.reset();
    }

    public static void setAppInForeground() {
        // Cancels the disconnect scheduled by onPaused when the app returns within
        // PUSHER_DISCONNECT_DELAY.
        if (sPusherDisconnectTimer != null) {
            sPusherDisconnectTimer.cancel();
            sPusherDisconnectTimer = null;
        }
        sInstance.deleteOldFiles();
        // While logging out, neither the heartbeat nor the Pusher model is touched.
        if (!BaseActivity.Companion.isLoggingOut()) {
            setupHeartbeat();
            sPusherViewModel.disconnect(true);
        }
    }

    /**
     * Set the current task Id and nav menu name of an activity. The previous task is excluded from
     * recents and the new task is included.
     *
     * @param activity The activity setting the current task.
     * @param taskId The new task Id.
     * @param menuName Title of current menu.
     */
    public static void setCurrentTask(final Activity activity, final int taskId, final String menuName) {
        // Only a positive previous id that differs from the new one is hidden, so setting the same
        // task again leaves it visible.
        if (sCurrentTaskId > 0 && sCurrentTaskId != taskId) {
            try {
                final ActivityManager.AppTask prevTask = getAppTask(activity, sCurrentTaskId);
                if (prevTask != null) {
                    prevTask.setExcludeFromRecents(true);
                }
            } catch (IllegalArgumentException e) {
                // No task, having the current id isn't the end of the world.
            }
        }
        // Becomes 0 only when the lookup throws; a lookup that returns null keeps the given id.
        int parsedTaskId = taskId;
        if (taskId != 0) {
            try {
                final ActivityManager.AppTask nextTask = getAppTask(activity, taskId);
                if (nextTask != null) {
                    nextTask.setExcludeFromRecents(false);
                }
            } catch (IllegalArgumentException e) {
                // No task, move back to 'default' behavior.
                parsedTaskId = 0;
            }
        }
        sCurrentTaskId = parsedTaskId;
        sNavMenuName = menuName;
    }

    /**
     * Useful method for the UI test infrastructure.
     */
    public static void setOverridingGraphManager(DaggerGraphManager graphManager) {
        // Outside test mode the graph manager cannot be replaced; the call throws instead.
        if (!TestUtils.isTestMode()) {
            throw new IllegalArgumentException(
                "This method is so we can pass in the test graph manager which isn't part of this project/library");
        }
        sGraphManager = graphManager;
    }

    public static void setupHeartbeat() {
        // Not started for SAAS_SAAS users or while a heartbeat timer already exists.
        if (sHeartbeat == null && !isSaasSaasUser()) {
            sHeartbeat = new Timer();
            // Runs at once (delay 0) and then every minute on the Timer's own thread; each run
            // rechecks the graph, a cached user with an id, the SAAS_SAAS id and test mode, since
            // these can change after scheduling.
            sHeartbeat.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (getGraphManager() != null
                        && getRawCurrentUser() != null
                        && !TextUtils.isEmpty(getRawCurrentUser().id)
                        && !isSaasSaasUser()
                        && !TestUtils.isTestMode()) {
                        getGraphManager().get().getUserService().postHeartbeat();
                    }
                }
            }, 0, HEARTBEAT_INTERVAL);
        }
    }

    /**
     * Switch account in authManager, and clear cookies and caches
     */
    public static void switchAccount(final Account account) {
        // Order matters: the auth manager switches first, then cookies and all caches are cleared,
        // then the cached user is dropped so getCurrentUser loads the new account. The heartbeat
        // stops here until setupHeartbeat is called again.
        getApplicationComponent().getAuthManager().switchAccount(account);
        MultipleUserInstanceUtil.clearCookies();
        clearCaches(false);
        sCurrentUser = null;
        removeHeartbeat();
    }

    private void trackInstallReferrer(final String referrer) {
        // The broadcast is run on the main looper, the thread on which receivers' onReceive
        // normally runs.
        new Handler(getMainLooper()).post(() ->
            sendInstallReferrerBroadcast(referrer));
    }

    public static void unregister(final Object o) {
        try {
            getBus().unregister(o);
        } catch (Throwable t) {

        }
    }
    // endregion
    public final void getInstallReferrerFromClient(
        InstallReferrerClient referrerClient) {
        // The connection is asynchronous and the result arrives in this listener; only the OK case
        // stores the flag, so other outcomes let a later checkInstallReferrer try again.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        final ReferrerDetails response;
                        try {
                            // On RemoteException the connection is closed and no flag is stored,
                            // so the check runs again on the next call.
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            referrerClient.endConnection();
                            return;
                        }
                        final String referrer = response.getInstallReferrer();
                        trackInstallReferrerFor(DomoApplication.this, referrer);
                        // Marks the referrer as handled so later checkInstallReferrer calls return
                        // early.
                        getGlobalPreferences().edit().putBoolean(prefKey, true).apply();
                        referrerClient.endConnection();
                        break;

                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        referrerClient.endConnection();
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    public final void checkInstallReferrer() {
        // Returns at once when a referrer was already handled.
        if (getGlobalPreferences().getBoolean(prefKey, false)) {
            return;
        }
        // The client is built on the calling thread; its connection is started on
        // backgroundExecutor.
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();

        backgroundExecutor.execute(() ->
            invokeCheckInstallReferrer(DomoApplication.this, referrerClient));
    }


    @NotNull
    @Override
    public final DomoUtilsApplicationAdapter getDomoUtilsApplicationAdapter() {
        return domoUtilsApplicationAdapter;
    }

    @Override
    public final void setDomoUtilsApplicationAdapter(@NotNull DomoUtilsApplicationAdapter domoUtilsApplicationAdapter) {
        // The adapter is fixed; setting it is ignored.
    }

    // region Life Cycle Methods
    @Override
    public final void onCreate() {
        // Observing the process lifecycle makes onPaused run when the whole app goes to
        // background, not for each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        super.onCreate();
        // One FlutterEngineGroup per process, exposed through getEngines.
        engines = new FlutterEngineGroup(this);
        // Created only if no registry exists yet.
        if(CacheRegistry.instance == null){
            CacheRegistry.instance = new CacheRegistry(this);
        }
        // The graph must exist before the logger, cookie store, Picasso (which takes its OkHttp
        // client) and isLoggedIn below.
        initializeInjector();
        initLogger();
        initializeCookieStore();
        // No released Phrase (1.0.3, 1.1.0 or 1.2.0) has an external logger (sExternalLogger) to
        // hand its errors to reportPhraseException, so that line of the first commit stays out.
        // Picasso.setSingletonInstance only succeeds before any Picasso.get call, so this must run
        // early. It shares the graph's OkHttp client and its disk cache, which clearCaches evicts.
        Picasso.setSingletonInstance(new Picasso.Builder(sInstance)
                .downloader(new OkHttp3Downloader(getApplicationComponent().getClient()))
                .build());
        setupAppTheme();
        // A logged-in user starts with the background time backdated, so the device security
        // prompt is due at launch.
        if (isLoggedIn()) {
            DomoApplication.forceDeviceSecurityPrompt();
        }
        // Needs the graph and sInstance, both set by this point.
        initializePusherViewModel();
        BuzzApplication.buzzApplicationCallback = new DomoBuzzApplicationCallback();
        // The install referrer check runs only when Flavor.DOMO is true.
        if (Flavor.DOMO) {
            checkInstallReferrer();
        }
        BundleOptimizer.init(this);
        // ThemeRefresher receives lifecycle callbacks for every activity.
        this.registerActivityLifecycleCallbacks(ThemeRefresher.INSTANCE);
    }

    /**
     * If our application's activities are paused, the app itself is paused. This method allows us
     * to check that the app has entered the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPaused() {
        // Proxy sessions are logged out entirely whenever the app goes to background.
        if (isProxyUser()) {
            getApplicationComponent().getAuthManager().logoutAll();
        }
        deleteOldFiles();
        // The time is recorded only once per background cycle: not while security is enforced, not
        // while SecureDeviceActivity holds a task, and not when a time is already stored, so the
        // earliest time stands until it is reset to 0.
        if (!sIsEnforcingSecurity && SecureDeviceActivity.persistentTaskId == 0 && Prefs.getLastBackgroundTime() == 0) {
            Prefs.setLastBackgroundTime(SystemClock.elapsedRealtime());
        }
        // The one-time approvals security flag is reset on every trip to background.
        Prefs.setApprovalsOneTimeSecurityCompleted(false);
        // Task id and menu name are saved for getOverrideTask unless SecureDeviceActivity holds a
        // persistent task.
        if(SecureDeviceActivity.persistentTaskId == 0){
            sOverrideTaskId = sCurrentTaskId;
            sOverrideNavMenuName = sNavMenuName;
        }
        // At most one pending disconnect; it runs after 30 seconds on the Timer's thread and then
        // clears its own timer reference.
        if (sPusherDisconnectTimer == null) {
            sPusherDisconnectTimer = new Timer();
            sPusherDisconnectTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sPusherViewModel.disconnect();
                    DomoApplication.clearPusherDisconnectTimer();
                }
            }, PUSHER_DISCONNECT_DELAY);
        }
        // The heartbeat stops in background; setAppInForeground starts it again.
        DomoApplication.removeHeartbeat();
    }

    @Override
    public final void onTerminate() {
        sPusherViewModel.disconnect();
        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // UI_HIDDEN keeps all caches, RUNNING_CRITICAL clears everything, and any other level
        // clears partially, keeping request and utils caches; e.g. TRIM_MEMORY_BACKGROUND leads to
        // clearCaches(true).
        if(level == TRIM_MEMORY_UI_HIDDEN){
            return;
        } else if(level == TRIM_MEMORY_RUNNING_CRITICAL){
            clearCaches();
        } else {
            clearCaches(true);
        }
    }
    //endregion Life Cycle Methods


    public final void setupAppTheme() {
        // Brand view modifiers are added before the night mode is chosen.
        BrandColors.INSTANCE.addViewModifiers(TakaColors.INSTANCE.getViewModifiers());

        // Preference 0 maps to MODE_NIGHT_NO and 1 to MODE_NIGHT_YES; any other value keeps -1,
        // which is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
        int nightMode = -1;
        switch (Prefs.getAppTheme()) {
            case 0:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;

            case 1:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
        }
        // The theme preference and theme name are handed to ThemeProvider as they stand.
        ThemeProvider.setUserThemePreferences(Prefs.getAppTheme(), Prefs.getAppThemeName());
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    public final void setupFont() {
        // Installs the shared fontInterceptor into ViewPump. The family becomes the computed
        // theme's font only when configurable navigation is enabled and a computed theme exists;
        // otherwise it is set to null.
        ViewPump.Builder initialization = ViewPump.builder();
        initialization.addInterceptor(fontInterceptor);
        ViewPump.init(initialization.build());
        final ComputedTheme theme = AppConfigUtils.getComputedTheme();
        if (FeatureService.isConfigurableNavigationEnabled()) {
            if (theme != null) {
                DomoApplication.changeFont(theme.getFont());
            } else {
                DomoApplication.changeFont(null);
            }
        } else {
            DomoApplication.changeFont(null);
        }
    }

}
