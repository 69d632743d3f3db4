/*
 * Fills eight NavigationDrawerActivity fields: named shared preferences, the card, user, feature,
 * property and authorities services, image utilities and the authentication manager. The
 * constructor and create take one provider per field in a fixed order. injectMembers walks them in
 * that order, calling get once on each and handing the value to the matching static setter. The
 * setters are public and static, so a single field can be assigned without a provider. The
 * class-level qualifier metadata records that one binding carries a Named qualifier.
 */
package com.selsavan.taka.activities;

import android.content.SharedPreferences;

import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.services.PropertyService;
import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.ImageUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;

/**
 * javax.inject.Named is listed because the preferences binding is qualified, so an unqualified
 * SharedPreferences binding would not satisfy it.
 */
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class NavigationDrawerActivity_MembersInjector implements MembersInjector<NavigationDrawerActivity> {
    // Supplies the preferences bound under the name given on injectPreferences, not any
    // unqualified SharedPreferences.
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<CardService> cardServiceProvider;
    private final javax.inject.Provider<UserService> userServiceProvider;
    private final javax.inject.Provider<ImageUtils> imageUtilsProvider;
    private final javax.inject.Provider<AuthManager> authManagerProvider;
    // No qualifier is attached, so despite the nav prefix in its name this resolves to the
    // unqualified FeatureService binding.
    private final javax.inject.Provider<FeatureService> navFeatureServiceProvider;
    private final javax.inject.Provider<PropertyService> propertyServiceProvider;
    private final javax.inject.Provider<AuthoritiesService> authoritiesServiceProvider;

    // Parameters arrive in the order preferences, card, user, image utils, auth manager, feature,
    // property, authorities; create passes them through unchanged, so callers must keep this
    // order.
    public NavigationDrawerActivity_MembersInjector(javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<CardService> cardServiceProvider, javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<AuthManager> authManagerProvider, javax.inject.Provider<FeatureService> navFeatureServiceProvider, javax.inject.Provider<PropertyService> propertyServiceProvider, javax.inject.Provider<AuthoritiesService> authoritiesServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cardServiceProvider = cardServiceProvider;
        this.userServiceProvider = userServiceProvider;
        this.imageUtilsProvider = imageUtilsProvider;
        this.authManagerProvider = authManagerProvider;
        this.navFeatureServiceProvider = navFeatureServiceProvider;
        this.propertyServiceProvider = propertyServiceProvider;
        this.authoritiesServiceProvider = authoritiesServiceProvider;
    }

    // The setters are declared alphabetically while injectMembers follows constructor order;
    // declaration order has no effect.
    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.authManager")
    public static void injectAuthManager(NavigationDrawerActivity instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.authoritiesService")
    public static void injectAuthoritiesService(NavigationDrawerActivity instance, AuthoritiesService authoritiesService) {
        instance.authoritiesService = authoritiesService;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.cardService")
    public static void injectCardService(NavigationDrawerActivity instance, CardService cardService) {
        instance.cardService = cardService;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.imageUtils")
    public static void injectImageUtils(NavigationDrawerActivity instance, ImageUtils imageUtils) {
        instance.imageUtils = imageUtils;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.navFeatureService")
    public static void injectNavFeatureService(NavigationDrawerActivity instance, FeatureService navFeatureService) {
        instance.navFeatureService = navFeatureService;
    }

    // The Named value must equal the qualifier on the preferences binding exactly, string for
    // string.
    @Named("instance.prefs")
    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.preferences")
    public static void injectPreferences(NavigationDrawerActivity instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.propertyService")
    public static void injectPropertyService(NavigationDrawerActivity instance, PropertyService propertyService) {
        instance.propertyService = propertyService;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.NavigationDrawerActivity.userService")
    public static void injectUserService(NavigationDrawerActivity instance, UserService userService) {
        instance.userService = userService;
    }

    // Every call assigns all eight fields anew. If a provider throws partway through, the fields
    // earlier in the sequence are already set and the later ones keep their previous values.
    @Override
    public void injectMembers(NavigationDrawerActivity instance) {
        injectPreferences(instance, preferencesProvider.get());
        injectCardService(instance, cardServiceProvider.get());
        injectUserService(instance, userServiceProvider.get());
        injectImageUtils(instance, imageUtilsProvider.get());
        injectAuthManager(instance, authManagerProvider.get());
        injectNavFeatureService(instance, navFeatureServiceProvider.get());
        injectPropertyService(instance, propertyServiceProvider.get());
        injectAuthoritiesService(instance, authoritiesServiceProvider.get());
    }

    // Static factory whose parameters match the constructor one for one.
    public static dagger.MembersInjector<NavigationDrawerActivity> create(javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<CardService> cardServiceProvider, javax.inject.Provider<UserService> userServiceProvider, javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<AuthManager> authManagerProvider, javax.inject.Provider<FeatureService> navFeatureServiceProvider, javax.inject.Provider<PropertyService> propertyServiceProvider, javax.inject.Provider<AuthoritiesService> authoritiesServiceProvider) {
        return new NavigationDrawerActivity_MembersInjector(preferencesProvider, cardServiceProvider, userServiceProvider, imageUtilsProvider, authManagerProvider, navFeatureServiceProvider, propertyServiceProvider, authoritiesServiceProvider);
    }
}
