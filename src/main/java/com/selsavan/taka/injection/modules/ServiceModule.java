/*
 * Dagger module that supplies the app's service objects, with one provider per service type. Every
 * provider follows the same three steps: construct the service, pass it to
 * DomoApplication.getApplicationComponent().inject so the component fills its injected members,
 * and return it. Each provider receives the DomoApplication binding as a parameter, but injection
 * goes through the static component accessor, so that component must already be built before any
 * of these providers runs. All providers except the one for AuthenticationService are @Singleton,
 * giving one shared instance per component.
 */
package com.selsavan.taka.injection.modules;

import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.AnnotationService;
import com.selsavan.taka.services.AppConfigurationService;
import com.selsavan.taka.services.AppStoreService;
import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.AuthenticatedShortUrlService;
import com.selsavan.taka.services.AuthenticationService;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.DailyDomoService;
import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.DataSourceService;
import com.selsavan.taka.services.DocumentService;
import com.selsavan.taka.services.DomoAppService;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.services.FormsService;
import com.selsavan.taka.services.GuideService;
import com.selsavan.taka.services.InboxService;
import com.selsavan.taka.services.LandingsService;
import com.selsavan.taka.services.NotificationSettingsService;
import com.selsavan.taka.services.PageLayoutService;
import com.selsavan.taka.services.PageService;
import com.selsavan.taka.services.PollCardService;
import com.selsavan.taka.services.ProjectService;
import com.selsavan.taka.services.PropertyService;
import com.selsavan.taka.services.SearchService;
import com.selsavan.taka.services.ShareService;
import com.selsavan.taka.services.ShortUrlService;
import com.selsavan.taka.services.UserService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public final class ServiceModule {

    public ServiceModule() {
    }

    /**
     * Left unscoped, so every injection point that asks for AuthenticationService gets its own
     * freshly built and injected instance rather than a shared one.
     */
    @Provides
    public final AuthenticationService provideAuthenticationService(DomoApplication domoApplication) {
        // Constructed with no arguments; any dependencies it has arrive only through the inject
        // call below.
        AuthenticationService service = new AuthenticationService();
        // Members injection must come before the return, because a caller that received the
        // service earlier would find its injected fields still unset.
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }



    /**
     * Singleton scope means this body runs at most once per component; later requests for
     * LandingsService reuse the first instance.
     */
    @Singleton
    @Provides
    public final LandingsService provideLandingsService(DomoApplication domoApplication) {
        LandingsService service = new LandingsService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final CardService provideCardService(DomoApplication domoApplication) {
        CardService service = new CardService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final ShortUrlService provideShortUrlService(DomoApplication domoApplication) {
        ShortUrlService service = new ShortUrlService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final DailyDomoService provideDailyDomoService(DomoApplication domoApplication) {
        DailyDomoService service = new DailyDomoService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final InboxService provideInboxService(DomoApplication domoApplication) {
        InboxService service = new InboxService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final FeatureService provideFeaturesService(DomoApplication domoApplication) {
        FeatureService service = new FeatureService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final GuideService provideGuideService(DomoApplication domoApplication) {
        GuideService service = new GuideService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    /**
     * Dagger binds by return type, so this provides PageService regardless of the method's name;
     * the fully qualified class name refers to the same imported type.
     */
    @Singleton
    @Provides
    public final com.selsavan.taka.services.PageService provideNavigationService(DomoApplication domoApplication) {
        com.selsavan.taka.services.PageService service = new com.selsavan.taka.services.PageService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final UserService provideUserService(DomoApplication domoApplication) {
        UserService service = new UserService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final ShareService provideShareService(DomoApplication application) {
        // ShareService is built through its int constructor with 0, unlike most services here,
        // which use the no-argument constructor; injection then proceeds as for the rest.
        ShareService lookupService = new ShareService(0);
        DomoApplication.getApplicationComponent().inject(lookupService);
        return lookupService;
    }

    @Singleton
    @Provides
    public final AppConfigurationService provideAppConfigurationService(DomoApplication domoApplication) {
        AppConfigurationService service = new AppConfigurationService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final AppStoreService provideAppStoreService(DomoApplication domoApplication) {
        AppStoreService service = new AppStoreService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    /**
     * As with the page provider, the return type NotificationSettingsService decides what is
     * bound, not the method name.
     */
    @Singleton
    @Provides
    public final NotificationSettingsService provideSubscriptionService(DomoApplication domoApplication) {
        NotificationSettingsService service = new NotificationSettingsService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final AuthoritiesService provideAuthoritiesService(DomoApplication domoApplication) {
        AuthoritiesService service = new AuthoritiesService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final PollCardService providePollCardService(DomoApplication application) {
        PollCardService pollCardService = new PollCardService();
        DomoApplication.getApplicationComponent().inject(pollCardService);

        return pollCardService;
    }

    @Singleton
    @Provides
    public final PageLayoutService providePageLayoutService(DomoApplication application) {
        PageLayoutService pageLayoutService = new PageLayoutService();
        DomoApplication.getApplicationComponent().inject(pageLayoutService);

        return pageLayoutService;
    }

    @Singleton
    @Provides
    public final ProjectService provideProjectService(DomoApplication application) {
        ProjectService projectService = new ProjectService();
        DomoApplication.getApplicationComponent().inject(projectService);

        return projectService;
    }


    @Singleton
    @Provides
    public final FormsService provideFormsService(DomoApplication application){
        FormsService service = new FormsService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final ApprovalService provideApprovalService(DomoApplication application) {
        ApprovalService service = new ApprovalService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final DomoAppService provideDomoAppService(DomoApplication application) {
        DomoAppService service = new DomoAppService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final AuthenticatedShortUrlService provideAuthenticatedShortUrlService(DomoApplication application) {
        AuthenticatedShortUrlService service = new AuthenticatedShortUrlService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final PropertyService providePropertyService(DomoApplication application) {
        PropertyService service = new PropertyService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final AnnotationService provideAnnotationService(DomoApplication domoApplication) {
        AnnotationService service = new AnnotationService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final SearchService provideSearchService(DomoApplication application) {
        SearchService service = new SearchService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    @Singleton
    @Provides
    public final DocumentService provideDocumentService(DomoApplication application) {
        // DocumentService also goes through the int constructor with 0 before members injection.
        DocumentService service = new DocumentService(0);
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }

    //region Data Source Service
    @Singleton
    @Provides
    public final DataSourceService provideDataSourceService(DomoApplication domoApplication) {
        // Takes the same int-constructor path as DocumentService and ShareService.
        DataSourceService service = new DataSourceService(0);
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }
    //endregion

    //region Alert Service
    @Singleton
    @Provides
    public final AlertService provideAlertService(DomoApplication application) {
        // Constructed through the fully qualified class name, which is the same AlertService type
        // imported above.
        AlertService alertService = new com.selsavan.taka.services.AlertService();
        DomoApplication.getApplicationComponent().inject(alertService);

        return alertService;
    }
    //endregion

    //region Data Flow Service
    @Singleton
    @Provides
    public final DataFlowService provideDataFlowService(DomoApplication domoApplication) {
        DataFlowService service = new DataFlowService();
        DomoApplication.getApplicationComponent().inject(service);

        return service;
    }
    //endregion

    public ServiceModule(int i) {
    }
}
