/*
 * Supplies the feature service to a FeatureSwitcherActivity. The provider passed to create is
 * stored, and injectMembers reads it once per call and hands the result to the static setter,
 * which only assigns the activity's field.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.FeatureService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FeatureSwitcherActivity_MembersInjector implements MembersInjector<FeatureSwitcherActivity> {
    private final javax.inject.Provider<FeatureService> featureServiceProvider;

    public FeatureSwitcherActivity_MembersInjector(javax.inject.Provider<FeatureService> featureServiceProvider) {
        this.featureServiceProvider = featureServiceProvider;
    }

    /**
     * The annotation names the field this setter writes as a fully qualified string, which must
     * match the activity's field.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.FeatureSwitcherActivity.featureService")
    public static void injectFeatureService(FeatureSwitcherActivity instance, FeatureService featureService) {
        instance.featureService = featureService;
    }

    @Override
    public void injectMembers(FeatureSwitcherActivity instance) {
        injectFeatureService(instance, featureServiceProvider.get());
    }

    public static dagger.MembersInjector<FeatureSwitcherActivity> create(javax.inject.Provider<FeatureService> featureServiceProvider) {
        return new FeatureSwitcherActivity_MembersInjector(featureServiceProvider);
    }
}
