/*
 * Supplies the alert service to a PeopleSearchActivity. create stores one provider; injectMembers
 * asks it for a value on each call and assigns it through the static setter, which writes the
 * activity field directly.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.AlertService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PeopleSearchActivity_MembersInjector implements MembersInjector<PeopleSearchActivity> {
    private final javax.inject.Provider<AlertService> alertServiceProvider;

    public PeopleSearchActivity_MembersInjector(javax.inject.Provider<AlertService> alertServiceProvider) {
        this.alertServiceProvider = alertServiceProvider;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.PeopleSearchActivity.alertService")
    public static void injectAlertService(PeopleSearchActivity instance, AlertService alertService) {
        instance.alertService = alertService;
    }

    @Override
    public void injectMembers(PeopleSearchActivity instance) {
        // Calling this again replaces the field with a fresh value from the provider.
        injectAlertService(instance, alertServiceProvider.get());
    }

    public static dagger.MembersInjector<PeopleSearchActivity> create(javax.inject.Provider<AlertService> alertServiceProvider) {
        return new PeopleSearchActivity_MembersInjector(alertServiceProvider);
    }
}
