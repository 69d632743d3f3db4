/*
 * Dagger injector that sets three service fields on CreateApprovalRequestActivity. It holds a
 * provider each for approvals, pages and data sources, and injectMembers takes one value from each
 * provider and assigns it through the matching static setter.
 */
package com.selsavan.taka.activities;

import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.DataSourceService;
import com.selsavan.taka.services.PageService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CreateApprovalRequestActivity_MembersInjector implements MembersInjector<CreateApprovalRequestActivity> {
    /**
     * The fields are declared alphabetically, but the constructor and create take them in the
     * order approval, page, data source.
     */
    private final Provider<ApprovalService> approvalServiceProvider;
    private final Provider<DataSourceService> dataSourceServiceProvider;
    private final Provider<PageService> pageServiceProvider;

    /**
     * Providers are queried in the order approval, page, data source. The three assignments do not
     * depend on each other, so that order only decides which provider runs first.
     */
    public final void injectMembers(CreateApprovalRequestActivity createApprovalRequestActivity) {
        injectApprovalService(createApprovalRequestActivity, (ApprovalService) this.approvalServiceProvider.get());
        injectPageService(createApprovalRequestActivity, (PageService) this.pageServiceProvider.get());
        injectDataSourceService(createApprovalRequestActivity, (DataSourceService) this.dataSourceServiceProvider.get());
    }

    /**
     * Callers must pass the page provider second and the data source provider third, because these
     * share the same generic Provider type and a swap would still compile.
     */
    public CreateApprovalRequestActivity_MembersInjector(Provider<ApprovalService> approvalServiceProvider, Provider<PageService> pageServiceProvider, Provider<DataSourceService> dataSourceServiceProvider) {
        this.approvalServiceProvider = approvalServiceProvider;
        this.pageServiceProvider = pageServiceProvider;
        this.dataSourceServiceProvider = dataSourceServiceProvider;
    }

    /**
     * Factory that forwards its three providers to the constructor in the same order.
     */
    public static MembersInjector<CreateApprovalRequestActivity> create(Provider<ApprovalService> approvalServiceProvider, Provider<PageService> pageServiceProvider, Provider<DataSourceService> dataSourceServiceProvider) {
        return new CreateApprovalRequestActivity_MembersInjector(approvalServiceProvider, pageServiceProvider, dataSourceServiceProvider);
    }

    /**
     * Each setter writes one field directly, so the three fields must be visible to this package;
     * the string names the field being set.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.CreateApprovalRequestActivity.approvalService")
    public static void injectApprovalService(CreateApprovalRequestActivity createApprovalRequestActivity, ApprovalService approvalService) {
        createApprovalRequestActivity.approvalService = approvalService;
    }

    @InjectedFieldSignature("com.selsavan.taka.activities.CreateApprovalRequestActivity.dataSourceService")
    public static void injectDataSourceService(CreateApprovalRequestActivity createApprovalRequestActivity, DataSourceService dataSourceService) {
        createApprovalRequestActivity.dataSourceService = dataSourceService;
    }

    /**
     * Also callable on its own, which sets pageService without touching the other two fields.
     */
    @InjectedFieldSignature("com.selsavan.taka.activities.CreateApprovalRequestActivity.pageService")
    public static void injectPageService(CreateApprovalRequestActivity createApprovalRequestActivity, PageService pageService) {
        createApprovalRequestActivity.pageService = pageService;
    }
}
