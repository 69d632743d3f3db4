/*
 * Declares application-wide Dagger bindings: the DomoApplication object under its own type and
 * under Context, a CardWebViewCache, and a main-thread Handler. It also declares two
 * SharedPreferences bindings, told apart by the names global.prefs and instance.prefs. The module
 * has no fields. The instance.prefs binding reads the current account from an AuthManager, so
 * getAccount() must return an account whenever it is injected.
 */
package com.selsavan.taka.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.util.CardWebViewCache;

import app.cache.CacheRegistry;
import app.cache.naming.DbNameProvider;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public final class ApplicationModule {

    public ApplicationModule() {}

    @Provides
    @Singleton
    public final DomoApplication provideDomoApplication() {
        return DomoApplication.get();
    }

    @Provides
    @Singleton
    public final Context provideApplicationContext() {
        return DomoApplication.get();
    }

    @Provides
    @Singleton
    public final CardWebViewCache provideCardWebViewCache(final DomoApplication domoApplication) {
        return new CardWebViewCache();
    }

    @Provides
    public final Handler provideHandler() {
        // Unscoped, so each injection receives a new Handler; all of them post to the main looper.
        return new Handler(Looper.getMainLooper());
    }

    @Provides
    @Named("global.prefs")
    public final SharedPreferences providePersistentPrefs() {
        return DomoApplication.get().getSharedPreferences("global.prefs", Context.MODE_PRIVATE);
    }

    @Provides
    @Named("instance.prefs")
    public final SharedPreferences provideSharedPrefs(final AuthManager authManager) {
        CacheRegistry registry = CacheRegistry.instance;
        DbNameProvider dbNameProvider;
        if (registry != null) {
            dbNameProvider = registry.valueNames;
        } else {
            dbNameProvider = null;
        }
        if (dbNameProvider != null) {
            // With a registry name provider present, the file name comes from buildDbFileName
            // applied to the account name.
            String prefsPath = dbNameProvider.buildDbFileName(authManager.getAccount().name);
            return DomoApplication.get().getSharedPreferences(prefsPath, Context.MODE_PRIVATE);
        }
        else {
            // Fallback when CacheRegistry.instance or its valueNames is null: an account named
            // user1 gives user1-domo.caches.values.db.
            String accountPrefsPath = authManager.getAccount().name + "-domo.caches.values.db";
            return DomoApplication.get().getSharedPreferences(accountPrefsPath, Context.MODE_PRIVATE);
        }
    }

    public ApplicationModule(int i) {}

}
