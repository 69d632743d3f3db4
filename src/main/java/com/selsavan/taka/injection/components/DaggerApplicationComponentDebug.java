/*
 * Assembles the application's object graph for the debug configuration. A Builder collects up to
 * ten module instances, creates default ones for any left unset, and passes them to
 * ApplicationComponentDebugImpl. Its constructor runs initialize once, which creates a Provider
 * for each binding in dependency order; most are wrapped in DoubleCheck, so the first get()
 * creates the object and later calls return that same object. Callers either pull objects through
 * the getter methods, or pass an existing activity, fragment, view, view holder, view model or
 * service to an inject overload, which copies provider results into that object's fields. A few
 * bindings, such as AuthenticationService, the instance preferences and the Buzz and DomoTalk
 * APIs, call their module method again on every request instead of going through a cached
 * provider.
 */
package com.selsavan.taka.injection.components;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.selsavan.buzz.Buzz2ChannelFragment;
import com.selsavan.buzz.activities.BuzzInviteContactsActivity;
import com.selsavan.buzz.viewholders.BuzzEasySharedMessageViewHolder;
import com.selsavan.buzz.viewholders.BuzzRichMessageViewHolder;
import com.selsavan.buzz.viewmodels.BuzzViewModel;
import com.selsavan.buzz.viewmodels.TypingBuzzViewModel;
import com.selsavan.buzz.views.BuzzEmailEntryView;
import com.selsavan.buzz.views.BuzzInviteRemindView;
import com.selsavan.buzz.views.EmojiPicker;
import com.selsavan.domoutils.DomoCoroutines;
import com.selsavan.domoutils.RequestCache;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.activities.ApprovalActionActivity;
import com.selsavan.taka.activities.Buzz2ChannelSettingsActivity;
import com.selsavan.taka.activities.Buzz2ReplyActivity;
import com.selsavan.taka.activities.Buzz2SettingsDetailsActivity;
import com.selsavan.taka.activities.Buzz2SettingsFragment;
import com.selsavan.taka.activities.BuzzSettingsActivity;
import com.selsavan.taka.activities.CardSearchActivity;
import com.selsavan.taka.activities.ChangePasswordActivity;
import com.selsavan.taka.activities.CreateApprovalRequestActivity;
import com.selsavan.taka.activities.DateRangeActivity;
import com.selsavan.taka.activities.DepartmentFragment;
import com.selsavan.taka.activities.DocumentPreviewActivity;
import com.selsavan.taka.activities.EmailToBuzzActivity;
import com.selsavan.taka.activities.FeatureSwitcherActivity;
import com.selsavan.taka.activities.ForgotPasswordPromptActivity;
import com.selsavan.taka.activities.InviteActivity;
import com.selsavan.taka.activities.LogOutActivity;
import com.selsavan.taka.activities.LoginActivity;
import com.selsavan.taka.activities.NavigationDrawerActivity;
import com.selsavan.taka.activities.PeopleSearchActivity;
import com.selsavan.taka.activities.ProjectEditActivity;
import com.selsavan.taka.activities.ProxyUserLoginActivity;
import com.selsavan.taka.activities.PublicationGroupFragment;
import com.selsavan.taka.activities.PublicationGroupFragment_MembersInjector;
import com.selsavan.taka.activities.PublishCardActivity;
import com.selsavan.taka.activities.ResetPasswordActivity;
import com.selsavan.taka.activities.SaveDocCardAsActivity;
import com.selsavan.taka.activities.SecuritySettingsActivity;
import com.selsavan.taka.activities.SelectDateGrainActivity;
import com.selsavan.taka.activities.ShareAlertActivity;
import com.selsavan.taka.activities.ShareCardActivity;
import com.selsavan.taka.activities.ShareDataAppActivity;
import com.selsavan.taka.activities.SharePageActivity;
import com.selsavan.taka.activities.TagsActivity;
import com.selsavan.taka.activities.TaskAttachmentsActivity;
import com.selsavan.taka.activities.TemplateSelectionActivity;
import com.selsavan.taka.activities.TwoFactorActivity;
import com.selsavan.taka.activities.WelcomeActivity;
import com.selsavan.taka.data.Buzz2TopicGroupChatSearchProvider;
import com.selsavan.taka.data.room.repository.AppStoreRepository;
import com.selsavan.taka.fragments.AboutFragment;
import com.selsavan.taka.fragments.AlertCenterFragment;
import com.selsavan.taka.fragments.AlertDetails2OverviewFragment;
import com.selsavan.taka.fragments.AlertDetailsFragment;
import com.selsavan.taka.fragments.AlertDetailsHistoryFragment;
import com.selsavan.taka.fragments.AlertListFragment;
import com.selsavan.taka.fragments.AlertSettingsFragment;
import com.selsavan.taka.fragments.AppFragment;
import com.selsavan.taka.fragments.AppStoreAppDetailsFragment;
import com.selsavan.taka.fragments.AppStoreCatalogFragment;
import com.selsavan.taka.fragments.AppStoreConnectorDetailsFragment;
import com.selsavan.taka.fragments.AppStoreDeploymentsListFragment;
import com.selsavan.taka.fragments.AppStoreVersionOneFragment;
import com.selsavan.taka.fragments.ApprovalActionFragment;
import com.selsavan.taka.fragments.ApprovalActivityFragment;
import com.selsavan.taka.fragments.ApprovalCommentFragment;
import com.selsavan.taka.fragments.ApprovalDetailsFragment;
import com.selsavan.taka.fragments.ApprovalDetailsPagerFragment;
import com.selsavan.taka.fragments.ApprovalHomeFragment;
import com.selsavan.taka.fragments.ApprovalPageFragment;
import com.selsavan.taka.fragments.ApprovalStatsFragment;
import com.selsavan.taka.fragments.BrandThemeReferenceFragment;
import com.selsavan.taka.fragments.BusinessInABoxFragment;
import com.selsavan.taka.fragments.Buzz2PeopleFragment;
import com.selsavan.taka.fragments.Buzz2RelatedChannelsFragment;
import com.selsavan.taka.fragments.BuzzChannelDetailsFragment;
import com.selsavan.taka.fragments.BuzzChannelThreadsFragment;
import com.selsavan.taka.fragments.BuzzChannelWithHeadersFragment;
import com.selsavan.taka.fragments.BuzzDiscoveryFragment;
import com.selsavan.taka.fragments.BuzzEasyModeFragment;
import com.selsavan.taka.fragments.BuzzFlagForFollowUpFragment;
import com.selsavan.taka.fragments.CertificationCenterFragment;
import com.selsavan.taka.fragments.CertificationListFragment;
import com.selsavan.taka.fragments.CertificationsSubmittedByYouFragment;
import com.selsavan.taka.fragments.ConnectorAccountFragment;
import com.selsavan.taka.fragments.ConnectorHookupDetailsFragment;
import com.selsavan.taka.fragments.DailyDomoPeopleFragment;
import com.selsavan.taka.fragments.DataAppFragment;
import com.selsavan.taka.fragments.DataAppsDetailsFragment;
import com.selsavan.taka.fragments.DataAppsLandingFragment;
import com.selsavan.taka.fragments.DataCenterListsContainerFragment;
import com.selsavan.taka.fragments.DataFlowDetailsFragment;
import com.selsavan.taka.fragments.DataFlowsListFragment;
import com.selsavan.taka.fragments.DataSourceAccessListFragment;
import com.selsavan.taka.fragments.DataSourceCardsListFragment;
import com.selsavan.taka.fragments.DataSourceColumnsListFragment;
import com.selsavan.taka.fragments.DataSourceDetailsFragment;
import com.selsavan.taka.fragments.DataSourceTableFragment;
import com.selsavan.taka.fragments.DataSourcesListFragment;
import com.selsavan.taka.fragments.DocumentPreviewFragment;
import com.selsavan.taka.fragments.DocumentRevisionFragment;
import com.selsavan.taka.fragments.DynamicGroupRulesFragment;
import com.selsavan.taka.fragments.FeatureSelectionFragment;
import com.selsavan.taka.fragments.GlobalFavoritesFragment;
import com.selsavan.taka.fragments.GlobalSearchFragment;
import com.selsavan.taka.fragments.GoalsCardFragment;
import com.selsavan.taka.fragments.GroupFragment;
import com.selsavan.taka.fragments.GroupMembershipFragment;
import com.selsavan.taka.fragments.GroupResourcesFragment;
import com.selsavan.taka.fragments.Groups2Fragment;
import com.selsavan.taka.fragments.GroupsFragment;
import com.selsavan.taka.fragments.HomeTilesFragment;
import com.selsavan.taka.fragments.InsightsFragment;
import com.selsavan.taka.fragments.NewAppCardFragment;
import com.selsavan.taka.fragments.NewCardContainerFragment;
import com.selsavan.taka.fragments.NewCardDetailsFragment;
import com.selsavan.taka.fragments.NewDocCardFragment;
import com.selsavan.taka.fragments.NewKpiCardFragment;
import com.selsavan.taka.fragments.NewNotebookCardFragment;
import com.selsavan.taka.fragments.NotificationTabsFragment;
import com.selsavan.taka.fragments.NotificationsFragment;
import com.selsavan.taka.fragments.PageFragment;
import com.selsavan.taka.fragments.PageLayoutFragment;
import com.selsavan.taka.fragments.PagesFragment;
import com.selsavan.taka.fragments.PagesFragment_MembersInjector;
import com.selsavan.taka.fragments.PeopleListFragment;
import com.selsavan.taka.fragments.PeopleListFragment_MembersInjector;
import com.selsavan.taka.fragments.PersonalizeTabBarFragment;
import com.selsavan.taka.fragments.ProfileActivityFragment;
import com.selsavan.taka.fragments.ProfileFragment2;
import com.selsavan.taka.fragments.ProfileGoalsFragment;
import com.selsavan.taka.fragments.ProfileNavFragment;
import com.selsavan.taka.fragments.ProfileOrgChartFragment;
import com.selsavan.taka.fragments.ProfileStatsFragment;
import com.selsavan.taka.fragments.ProjectDetailsFragment;
import com.selsavan.taka.fragments.ProjectsFragment;
import com.selsavan.taka.fragments.RelatedChannelsFragment;
import com.selsavan.taka.fragments.ResourceListFragment;
import com.selsavan.taka.fragments.SettingsFragment;
import com.selsavan.taka.fragments.SimpleCardListFragment;
import com.selsavan.taka.fragments.SmartAlertsFragment;
import com.selsavan.taka.fragments.SortBottomSheetFragment;
import com.selsavan.taka.fragments.TaskCenterFragment;
import com.selsavan.taka.fragments.TaskDetailsFragment;
import com.selsavan.taka.fragments.TasksFragment;
import com.selsavan.taka.fragments.UniversalComposeSearchChannelListFragment;
import com.selsavan.taka.injection.factories.RestAdapterFactory;
import com.selsavan.taka.injection.modules.ApiModule;
import com.selsavan.taka.injection.modules.ApiModuleDebug;
import com.selsavan.taka.injection.modules.ApiModuleDebug_ProvideClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleDebug_ProvideEndpointFactory;
import com.selsavan.taka.injection.modules.ApiModuleDebug_ProvideFederatedClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleDebug_ProvideNonBlockingAuthClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideAlertsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideAppConfigurationApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideAppStoreApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideApprovalApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideAuthoritiesApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideBuzz2Factory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideCardsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideCookieManagerFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDailyDomoApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDataFlowApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDataSourceApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDocumentsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDomoComFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDomoComRetrofitFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideDomoTalkFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideFeaturesApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideFederatedCardsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideFederatedRetrofitFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideFormsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideGsonFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideGuideApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideInboxApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideLandingsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideNavigationApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideNoAuthBuzzApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideNoAuthRetrofitFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideNotificationSettingsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvidePhoenixCacheFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideProjectsApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvidePropertiesApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvidePusherApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideRequestAdapterWrapperFactoryFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideRetrofitFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideSearchApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideShareApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideShortUrlApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvideUsersApiFactory;
import com.selsavan.taka.injection.modules.ApiModule_ProvidesAuthenticatedShortUrlApiFactory;
import com.selsavan.taka.injection.modules.ApplicationModule;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvideCardWebViewCacheFactory;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvideDomoApplicationFactory;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvideHandlerFactory;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvidePersistentPrefsFactory;
import com.selsavan.taka.injection.modules.ApplicationModule_ProvideSharedPrefsFactory;
import com.selsavan.taka.injection.modules.DomoComModule;
import com.selsavan.taka.injection.modules.DomoComModule_ProvideDomoComEndpointFactory;
import com.selsavan.taka.injection.modules.OttoModule;
import com.selsavan.taka.injection.modules.OttoModule_ProvideBusFactory;
import com.selsavan.taka.injection.modules.RoomModule;
import com.selsavan.taka.injection.modules.RoomModule_ProvideAppStoreRepositoryFactory;
import com.selsavan.taka.injection.modules.ServiceModule;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAlertServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAnnotationServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAppConfigurationServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAppStoreServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideApprovalServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAuthenticatedShortUrlServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAuthenticationServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideAuthoritiesServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideCardServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideDailyDomoServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideDataFlowServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideDataSourceServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideDocumentServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideDomoAppServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideFeaturesServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideFormsServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideGuideServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideInboxServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideLandingsServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideNavigationServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvidePageLayoutServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvidePollCardServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideProjectServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvidePropertyServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideSearchServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideShareServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideShortUrlServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideSubscriptionServiceFactory;
import com.selsavan.taka.injection.modules.ServiceModule_ProvideUserServiceFactory;
import com.selsavan.taka.injection.modules.SystemServicesModule;
import com.selsavan.taka.injection.modules.SystemServicesModule_ProvideAccountAuthenticatorFactory;
import com.selsavan.taka.injection.modules.SystemServicesModule_ProvideAccountManagerFactory;
import com.selsavan.taka.injection.modules.SystemServicesModule_ProvideAuthManagerFactory;
import com.selsavan.taka.injection.modules.ThreadExecutorModule;
import com.selsavan.taka.injection.modules.ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory;
import com.selsavan.taka.injection.modules.ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory;
import com.selsavan.taka.injection.modules.UtilsModule;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideAuthenticationUtilsFactory;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideCardUtilFactory;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideDocumentUtilFactory;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideFileUtilsFactory;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideImageUtilsFactory;
import com.selsavan.taka.injection.modules.UtilsModule_ProvideRequestCacheFactory;
import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.MockClient;
import com.selsavan.taka.network.MockClient_MembersInjector;
import com.selsavan.taka.network.OkHttpClientUtil;
import com.selsavan.taka.network.authentication.AccountAuthenticator;
import com.selsavan.taka.network.authentication.AuthManager;
import com.selsavan.taka.push.ApproveApprovalBackgroundService;
import com.selsavan.taka.services.AlertService;
import com.selsavan.taka.services.AnnotationService;
import com.selsavan.taka.services.AppConfigurationService;
import com.selsavan.taka.services.AppStoreService;
import com.selsavan.taka.services.ApprovalService;
import com.selsavan.taka.services.AuthenticatedShortUrlService;
import com.selsavan.taka.services.AuthenticationService;
import com.selsavan.taka.services.AuthoritiesService;
import com.selsavan.taka.services.BaseService;
import com.selsavan.taka.services.CardService;
import com.selsavan.taka.services.DailyDomoService;
import com.selsavan.taka.services.DailyDomoService_MembersInjector;
import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.DataSourceService;
import com.selsavan.taka.services.DataSourceService_MembersInjector;
import com.selsavan.taka.services.DocumentService;
import com.selsavan.taka.services.DocumentService_MembersInjector;
import com.selsavan.taka.services.DomoAppService;
import com.selsavan.taka.services.DomoThreadPoolExecutorFactory;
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
import com.selsavan.taka.services.ProjectService_MembersInjector;
import com.selsavan.taka.services.PropertyService;
import com.selsavan.taka.services.SearchService;
import com.selsavan.taka.services.ShareService;
import com.selsavan.taka.services.ShareService_MembersInjector;
import com.selsavan.taka.services.ShortUrlService;
import com.selsavan.taka.services.UserService;
import com.selsavan.taka.util.AuthenticationUtils;
import com.selsavan.taka.util.CardUtils;
import com.selsavan.taka.util.CardWebViewCache;
import com.selsavan.taka.util.DocumentUtils;
import com.selsavan.taka.util.FileUtils;
import com.selsavan.taka.util.ImageUtils;
import com.selsavan.taka.util.PhoenixRequestResponseCache;
import com.selsavan.taka.viewholders.AlertSharedPreviewViewHolder;
import com.selsavan.taka.viewholders.AppCardViewHolder;
import com.selsavan.taka.viewholders.CertificationProcessViewHolder;
import com.selsavan.taka.viewholders.CertificationRequestInstructionsViewHolder;
import com.selsavan.taka.viewholders.CertificationViewHolder;
import com.selsavan.taka.viewholders.DavinciCardViewHolder;
import com.selsavan.taka.viewholders.HomePagePeopleViewHolder;
import com.selsavan.taka.viewholders.SearchResultViewHolder;
import com.selsavan.taka.viewmodels.ApprovalViewModel;
import com.selsavan.taka.viewmodels.GoalsViewModel;
import com.selsavan.taka.viewmodels.PusherViewModel;
import com.selsavan.taka.views.OrgChartView;
import com.selsavan.taka.views.OrgChartView_MembersInjector;
import com.selsavan.taka.views.TooltipView;
import com.selsavan.taka.views.csr.AnnotationBottomSheet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.net.CookieManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Static entry point only: the private constructor blocks instances, so a component is obtained
 * through builder() or create(), and each call returns a separate component with its own providers
 * and scoped objects.
 */
@DaggerGenerated
public final class DaggerApplicationComponentDebug {
  private DaggerApplicationComponentDebug() {
  }

  /**
   * Returns a new Builder with all ten module fields unset, so modules set on one Builder never
   * leak into another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no setter called: every module is a default no-argument
   * instance. Use builder() instead when any module has to be preconfigured before the graph is
   * built.
   */
  public static ApplicationComponentDebug create() {
    return new Builder().build();
  }

  /**
   * Collects optional module instances before the component exists. Every setter rejects null,
   * replaces any earlier value for that module and returns this for chaining. build() then creates
   * defaults for whatever is still unset.
   */
  public static final class Builder {
    /**
     * Stays null until set or until build() stores a default here. A second build() on the same
     * Builder reuses whatever the first build stored.
     */
    private ApplicationModule applicationModule;

    /**
     * Supplies the debug HTTP clients and the endpoint. It is passed only into initialize, so the
     * component keeps no field for it.
     */
    private ApiModuleDebug apiModuleDebug;

    /**
     * Kept by the component after build, because several bindings call ApiModule methods at
     * request time rather than through a cached provider.
     */
    private ApiModule apiModule;

    /**
     * Kept by the component for the per-call AuthenticationService lookup, in addition to feeding
     * the scoped service providers.
     */
    private ServiceModule serviceModule;

    /**
     * Kept by the component for the per-call AccountManager lookup, in addition to feeding the
     * AuthManager and AccountAuthenticator providers.
     */
    private SystemServicesModule systemServicesModule;

    /**
     * Used only inside initialize to create the utility providers: image, document, file, card and
     * authentication utilities, plus the request cache.
     */
    private UtilsModule utilsModule;

    /**
     * Used only to create the scoped event Bus returned by getOttoBus.
     */
    private OttoModule ottoModule;

    /**
     * Supplies the separate endpoint behind the DomoCom Retrofit. The main endpoint comes from the
     * debug API module instead.
     */
    private DomoComModule domoComModule;

    /**
     * Supplies the thread pool factory and coroutine hooks, both scoped and exposed only through
     * getters.
     */
    private ThreadExecutorModule threadExecutorModule;

    /**
     * Supplies the AppStoreRepository, which is shared by NewCardContainerFragment and
     * PageFragment.
     */
    private RoomModule roomModule;

    private Builder() {
    }

    /**
     * Replaces the default ApplicationModule. On a null argument checkNotNull throws
     * NullPointerException before the assignment runs, so any earlier value survives.
     */
    public final Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Replaces the default debug API module, which decides the OkHttpClient variants and the
     * endpoint every Retrofit below is built on.
     */
    public final Builder apiModuleDebug(ApiModuleDebug apiModuleDebug) {
      this.apiModuleDebug = Preconditions.checkNotNull(apiModuleDebug);
      return this;
    }

    /**
     * Replaces the default ApiModule. Because the component keeps this instance, it is also used
     * for the per-call Gson, Retrofit, Buzz2 and DomoTalk lookups.
     */
    public final Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Replaces the default ServiceModule. Every scoped service provider and the per-call
     * AuthenticationService lookup go through this instance.
     */
    public final Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Replaces the default SystemServicesModule, which backs AuthManager, AccountAuthenticator and
     * the per-call AccountManager.
     */
    public final Builder systemServicesModule(SystemServicesModule systemServicesModule) {
      this.systemServicesModule = Preconditions.checkNotNull(systemServicesModule);
      return this;
    }

    /**
     * Replaces the default UtilsModule. It is read only during initialize, so changing it after
     * build() has no effect on the component.
     */
    public final Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * Replaces the default OttoModule that produces the shared Bus.
     */
    public final Builder ottoModule(OttoModule ottoModule) {
      this.ottoModule = Preconditions.checkNotNull(ottoModule);
      return this;
    }

    /**
     * Replaces the default DomoComModule that produces the DomoCom endpoint.
     */
    public final Builder domoComModule(DomoComModule domoComModule) {
      this.domoComModule = Preconditions.checkNotNull(domoComModule);
      return this;
    }

    /**
     * Replaces the default ThreadExecutorModule. Its two bindings are scoped, so each is created
     * once per component.
     */
    public final Builder threadExecutorModule(ThreadExecutorModule threadExecutorModule) {
      this.threadExecutorModule = Preconditions.checkNotNull(threadExecutorModule);
      return this;
    }

    /**
     * Replaces the default RoomModule behind the AppStoreRepository provider.
     */
    public final Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    /**
     * Fills every still-null module with a default instance, then constructs the component.
     * Example: if only apiModule(custom) was called, nine defaults are created and the custom
     * ApiModule is shared by all API bindings. Because defaults are written back into the
     * Builder's fields, calling build() twice yields two components that share the same ten module
     * objects but still hold separate scoped instances.
     */
    public final ApplicationComponentDebug build() {
      // The ten null checks are independent: no default module takes another as a constructor
      // argument, so their order has no effect on the result.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (apiModuleDebug == null) {
        this.apiModuleDebug = new ApiModuleDebug();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (systemServicesModule == null) {
        this.systemServicesModule = new SystemServicesModule();
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (ottoModule == null) {
        this.ottoModule = new OttoModule();
      }
      if (domoComModule == null) {
        this.domoComModule = new DomoComModule();
      }
      if (threadExecutorModule == null) {
        this.threadExecutorModule = new ThreadExecutorModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule();
      }
      // All ten parameter types differ, so passing the modules out of order would not compile.
      // initialize runs inside this constructor, so the returned component is fully wired.
      return new ApplicationComponentDebugImpl(applicationModule, apiModuleDebug, apiModule, serviceModule, systemServicesModule, utilsModule, ottoModule, domoComModule, threadExecutorModule, roomModule);
    }
  }

  /**
   * Owns one Provider per binding plus the four modules still needed after construction. Within
   * one component, every call to a scoped getter and every field injection of that type receive
   * the same object. For example, getCardService, AboutFragment.cardService and
   * CardUtils.cardService all hold one CardService. Two components built separately do not share
   * these objects.
   */
  public static final class ApplicationComponentDebugImpl implements ApplicationComponentDebug {
    private final ApplicationComponentDebugImpl applicationComponentDebugImpl = this;

    /**
     * Read at request time by namedRetrofit, domoTalk, getBuzzApi, getGson and
     * getRestAdapterFactory, none of which go through a cached provider.
     */
    private final ApiModule apiModule;

    /**
     * Read by getGlobalPreferences, getHandler, getInstancePreferences and the HomeTilesFragment
     * injector, each of which calls an ApplicationModule method on every request.
     */
    private final ApplicationModule applicationModule;

    /**
     * Needed only by accountManager(), which resolves an AccountManager on every call.
     */
    private final SystemServicesModule systemServicesModule;

    /**
     * Needed only by getAuthenticationService. Because that lookup is not cached,
     * AuthenticationService has no single shared instance in this component.
     */
    private final ServiceModule serviceModule;

    /**
     * Scoped AuthManager. It is assigned first in initialize because the debug client and endpoint
     * capture it, and every getInstancePreferences call reads it.
     */
    private Provider<AuthManager> provideAuthManagerProvider;

    private Provider<ImageUtils> provideImageUtilsProvider;

    /**
     * Scoped application object. Almost every service factory, the cookie manager, the web view
     * cache, the Room repository and both non-blocking clients capture it.
     */
    private Provider<DomoApplication> provideDomoApplicationProvider;

    private Provider<CardService> provideCardServiceProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<FeatureService> provideFeaturesServiceProvider;

    private Provider<PropertyService> providePropertyServiceProvider;

    private Provider<AuthoritiesService> provideAuthoritiesServiceProvider;

    private Provider<AlertService> provideAlertServiceProvider;

    private Provider<DocumentUtils> provideDocumentUtilProvider;

    private Provider<ProjectService> provideProjectServiceProvider;

    /**
     * Debug OkHttpClient backing the main Retrofit, the DomoCom Retrofit and namedRetrofit.
     * getClient returns this same scoped instance.
     */
    private Provider<OkHttpClient> provideClientProvider;

    /**
     * Scoped endpoint shared by the main, federated and both no-auth Retrofit bindings. The
     * DomoCom Retrofit uses provideDomoComEndpointProvider instead.
     */
    private Provider<ApiEndpoint> provideEndpointProvider;

    private Provider<DocumentService> provideDocumentServiceProvider;

    private Provider<AuthenticationUtils> provideAuthenticationUtilsProvider;

    private Provider<ApprovalService> provideApprovalServiceProvider;

    private Provider<GuideService> provideGuideServiceProvider;

    /**
     * Despite its name, this field holds the PageService binding. getPageService and every
     * pageService or mPageService field read it.
     */
    private Provider<PageService> provideNavigationServiceProvider;

    private Provider<DataSourceService> provideDataSourceServiceProvider;

    private Provider<ShareService> provideShareServiceProvider;

    private Provider<InboxService> provideInboxServiceProvider;

    private Provider<CardWebViewCache> provideCardWebViewCacheProvider;

    private Provider<DailyDomoService> provideDailyDomoServiceProvider;

    /**
     * Despite its name, this field holds the NotificationSettingsService binding that
     * getNotificationSettingsService and the alert fragments read.
     */
    private Provider<NotificationSettingsService> provideSubscriptionServiceProvider;

    /**
     * Each get() calls ApiModule's Gson method again. It is captured by the five Retrofit bindings
     * and handed as a provider to getRestAdapterFactory.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Main Retrofit, built on the authenticated debug client. Any API binding reading it obtains
     * its Retrofit from this provider the first time that API is requested.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Api.Users> provideUsersApiProvider;

    private Provider<SearchService> provideSearchServiceProvider;

    private Provider<DataFlowService> provideDataFlowServiceProvider;

    private Provider<AnnotationService> provideAnnotationServiceProvider;

    private Provider<DomoAppService> provideDomoAppServiceProvider;

    private Provider<AppStoreRepository> provideAppStoreRepositoryProvider;

    private Provider<AppStoreService> provideAppStoreServiceProvider;

    private Provider<Api.Cards> provideCardsApiProvider;

    private Provider<Api.Alerts> provideAlertsApiProvider;

    private Provider<Api.DataSource> provideDataSourceApiProvider;

    private Provider<AuthenticatedShortUrlService> provideAuthenticatedShortUrlServiceProvider;

    private Provider<RequestCache> provideRequestCacheProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<Api.Pages> provideNavigationApiProvider;

    private Provider<PageLayoutService> providePageLayoutServiceProvider;

    /**
     * Separate client for the federated Retrofit. It takes the same application and AuthManager
     * inputs as the main client but comes from a different debug module method.
     */
    private Provider<OkHttpClient> provideFederatedClientProvider;

    private Provider<Retrofit> provideFederatedRetrofitProvider;

    private Provider<Api.Cards> provideFederatedCardsApiProvider;

    private Provider<Api.Search> provideSearchApiProvider;

    private Provider<Api.DataFlow> provideDataFlowApiProvider;

    private Provider<Api.DailyDomo> provideDailyDomoApiProvider;

    private Provider<Api.Projects> provideProjectsApiProvider;

    private Provider<Api.Documents> provideDocumentsApiProvider;

    /**
     * Non-blocking client created from the application alone, without the AuthManager. It is used
     * by the no-auth Retrofit and, resolved once per call, by getRestAdapterFactory.
     */
    private Provider<OkHttpClient> provideNonBlockingAuthClientProvider;

    private Provider<Retrofit> provideNoAuthRetrofitProvider;

    private Provider<Api.Features> provideFeaturesApiProvider;

    private Provider<Api.Properties> providePropertiesApiProvider;

    private Provider<Api.Share> provideShareApiProvider;

    /**
     * Variant of the non-blocking client feeding only the no-redirects Retrofit, and through it
     * only the ShortUrl API.
     */
    private Provider<OkHttpClient> provideNonBlockingAuthClientNoRedirectsProvider;

    private Provider<Retrofit> provideNoAuthRetrofitWithoutRedirectsProvider;

    private Provider<Api.ShortUrl> provideShortUrlApiProvider;

    private Provider<Api.AuthenticatedShortUrl> providesAuthenticatedShortUrlApiProvider;

    private Provider<Api.Approval> provideApprovalApiProvider;

    private Provider<Api.Authorities> provideAuthoritiesApiProvider;

    private Provider<Api.Inbox> provideInboxApiProvider;

    private Provider<Api.NotificationSettings> provideNotificationSettingsApiProvider;

    private Provider<Api.Guide> provideGuideApiProvider;

    private Provider<Api.AppStore> provideAppStoreApiProvider;

    private Provider<Api.Landings> provideLandingsApiProvider;

    private Provider<Api.Forms> provideFormsApiProvider;

    private Provider<Api.AppConfiguration> provideAppConfigurationApiProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    private Provider<CookieManager> provideCookieManagerProvider;

    private Provider<Api.Pusher> providePusherApiProvider;

    private Provider<AccountAuthenticator> provideAccountAuthenticatorProvider;

    private Provider<Bus> provideBusProvider;

    private Provider<Api.Buzz2> provideNoAuthBuzzApiProvider;

    private Provider<PhoenixRequestResponseCache> providePhoenixCacheProvider;

    private Provider<CardUtils> provideCardUtilProvider;

    private Provider<PollCardService> providePollCardServiceProvider;

    private Provider<ShortUrlService> provideShortUrlServiceProvider;

    private Provider<LandingsService> provideLandingsServiceProvider;

    /**
     * Scoped thread pool factory. The field name carries a suffix from its module method, which
     * must match exactly for references to resolve.
     */
    private Provider<DomoThreadPoolExecutorFactory> provideThreadPoolFactory$app_domoReleaseProvider;

    private Provider<DomoCoroutines.CoroutineHooks> provideCoroutineHooks$app_domoReleaseProvider;

    /**
     * Endpoint used only by the DomoCom Retrofit, kept apart from provideEndpointProvider so the
     * DomoCom API can target another base address.
     */
    private Provider<ApiEndpoint> provideDomoComEndpointProvider;

    private Provider<Retrofit> provideDomoComRetrofitProvider;

    private Provider<Api.DomoCom> provideDomoComProvider;

    private Provider<FormsService> provideFormsServiceProvider;

    private Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    private ApplicationComponentDebugImpl(ApplicationModule applicationModuleParam,
        ApiModuleDebug apiModuleDebugParam, ApiModule apiModuleParam,
        ServiceModule serviceModuleParam, SystemServicesModule systemServicesModuleParam,
        UtilsModule utilsModuleParam, OttoModule ottoModuleParam,
        DomoComModule domoComModuleParam, ThreadExecutorModule threadExecutorModuleParam,
        RoomModule roomModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationModule = applicationModuleParam;
      this.systemServicesModule = systemServicesModuleParam;
      this.serviceModule = serviceModuleParam;
      initialize(applicationModuleParam, apiModuleDebugParam, apiModuleParam, serviceModuleParam, systemServicesModuleParam, utilsModuleParam, ottoModuleParam, domoComModuleParam, threadExecutorModuleParam, roomModuleParam);
    }

    /**
     * Does nothing: this component sets no fields on Buzz2ChannelFragment, so calling it leaves
     * the fragment unchanged. The same holds for every empty inject overload in this run.
     */
    @Override
    public final void inject(final Buzz2ChannelFragment fragment) {
    }

    @Override
    public final void inject(final BuzzInviteContactsActivity activity) {
    }

    @Override
    public final void inject(final BuzzEasySharedMessageViewHolder buzzEasySharedMessageViewHolder) {
    }

    @Override
    public final void inject(final BuzzRichMessageViewHolder buzzRichMessageViewHolder) {
    }

    @Override
    public final void inject(final BuzzViewModel buzzViewModel) {
    }

    @Override
    public final void inject(final TypingBuzzViewModel typingBuzzViewModel) {
    }

    @Override
    public final void inject(final BuzzEmailEntryView buzzEmailEntryView) {
    }

    @Override
    public final void inject(final BuzzInviteRemindView buzzInviteRemindView) {
    }

    @Override
    public final void inject(final EmojiPicker emojiPicker) {
    }

    @Override
    public final void inject(final ApprovalActionActivity activity) {
    }

    @Override
    public final void inject(final Buzz2ChannelSettingsActivity activity) {
    }

    @Override
    public final void inject(final Buzz2SettingsDetailsActivity activity) {
    }

    @Override
    public final void inject(final Buzz2SettingsFragment fragment) {
    }

    @Override
    public final void inject(final BuzzSettingsActivity activity) {
    }

    @Override
    public final void inject(final CardSearchActivity activity) {
    }

    @Override
    public final void inject(final DateRangeActivity activity) {
    }

    @Override
    public final void inject(final EmailToBuzzActivity activity) {
    }

    @Override
    public final void inject(final ForgotPasswordPromptActivity activity) {
    }

    @Override
    public final void inject(final ProxyUserLoginActivity activity) {
    }

    @Override
    public final void inject(final SecuritySettingsActivity activity) {
    }

    @Override
    public final void inject(final SelectDateGrainActivity activity) {
    }

    /**
     * Does nothing for the search provider, even though other types in this class do receive
     * Buzz-related APIs.
     */
    @Override
    public final void inject(final Buzz2TopicGroupChatSearchProvider provider) {
    }

    @Override
    public final void inject(final AlertDetailsFragment fragment) {
    }

    @Override
    public final void inject(final AppStoreVersionOneFragment fragment) {
    }

    @Override
    public final void inject(final BrandThemeReferenceFragment fragment) {
    }

    @Override
    public final void inject(final Buzz2RelatedChannelsFragment fragment) {
    }

    @Override
    public final void inject(final BuzzChannelThreadsFragment fragment) {
    }

    @Override
    public final void inject(final BuzzChannelWithHeadersFragment fragment) {
    }

    @Override
    public final void inject(final BuzzDiscoveryFragment fragment) {
    }

    @Override
    public final void inject(final BuzzEasyModeFragment fragment) {
    }

    @Override
    public final void inject(final BuzzFlagForFollowUpFragment fragment) {
    }

    @Override
    public final void inject(final CertificationsSubmittedByYouFragment fragment) {
    }

    @Override
    public final void inject(final ConnectorHookupDetailsFragment fragment) {
    }

    @Override
    public final void inject(final FeatureSelectionFragment fragment) {
    }

    @Override
    public final void inject(final GlobalSearchFragment fragment) {
    }

    @Override
    public final void inject(final ProfileNavFragment fragment) {
    }

    @Override
    public final void inject(final RelatedChannelsFragment fragment) {
    }

    @Override
    public final void inject(final SortBottomSheetFragment fragment) {
    }

    @Override
    public final void inject(final UniversalComposeSearchChannelListFragment fragment) {
    }

    /**
     * Does nothing, although the component does expose OkHttpClient instances through getClient,
     * getNonBlockingClient and getNonBlockingNoRedirects.
     */
    @Override
    public final void inject(final OkHttpClientUtil okHttpClientUtil) {
    }

    /**
     * Does nothing to the object passed in. The scoped AccountAuthenticator from
     * getAccountAuthenticator is created by its module, not filled here.
     */
    @Override
    public final void inject(final AccountAuthenticator accountAuthenticator) {
    }

    /**
     * Does nothing, unlike inject(ImageUtils), inject(CardUtils) and inject(DocumentUtils), which
     * do assign fields.
     */
    @Override
    public final void inject(final FileUtils fileUtils) {
    }

    @Override
    public final void inject(final CertificationProcessViewHolder certificationProcessViewHolder) {
    }

    @Override
    public final void inject(final CertificationRequestInstructionsViewHolder certificationRequestInstructionsViewHolder) {
    }

    @Override
    public final void inject(final DavinciCardViewHolder davinciCardViewHolder) {
    }

    /**
     * Last empty overload. All overloads from here on forward to a private helper that assigns
     * fields.
     */
    @Override
    public final void inject(final TooltipView tooltipView) {
    }

    /**
     * Forwards to the helper and ignores its return value. Calling it twice reassigns the same
     * scoped AuthManager and ImageUtils, so repeat calls change nothing.
     */
    @Override
    public final void inject(final LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * Forwards to the drawer helper, which touches more bindings than any other activity in this
     * class.
     */
    @Override
    public final void inject(final NavigationDrawerActivity activity) {
      injectNavigationDrawerActivity(activity);
    }

    @Override
    public final void inject(final WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    @Override
    public final void inject(final PeopleSearchActivity peopleSearchActivity) {
      injectPeopleSearchActivity(peopleSearchActivity);
    }

    @Override
    public final void inject(final DocumentPreviewActivity documentPreviewActivity) {
      injectDocumentPreviewActivity(documentPreviewActivity);
    }

    @Override
    public final void inject(final ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    @Override
    public final void inject(final ProjectEditActivity projectEditActivity) {
      injectProjectEditActivity(projectEditActivity);
    }

    /**
     * Forwards to the TagsActivity helper, which resolves a DomoTalk API anew on every call.
     */
    @Override
    public final void inject(final TagsActivity tagsActivity) {
      injectTagsActivity(tagsActivity);
    }

    @Override
    public final void inject(final TaskAttachmentsActivity taskAttachmentsActivity) {
      injectTaskAttachmentsActivity(taskAttachmentsActivity);
    }

    @Override
    public final void inject(final TwoFactorActivity twoFactorActivity) {
      injectTwoFactorActivity(twoFactorActivity);
    }

    @Override
    public final void inject(final LogOutActivity logOutActivity) {
      injectLogOutActivity(logOutActivity);
    }

    @Override
    public final void inject(final Buzz2ReplyActivity activity) {
      injectBuzz2ReplyActivity(activity);
    }

    @Override
    public final void inject(final InviteActivity activity) {
      injectInviteActivity(activity);
    }

    @Override
    public final void inject(final ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    @Override
    public final void inject(final SaveDocCardAsActivity activity) {
      injectSaveDocCardAsActivity(activity);
    }

    @Override
    public final void inject(final TemplateSelectionActivity activity) {
      injectTemplateSelectionActivity(activity);
    }

    @Override
    public final void inject(final CreateApprovalRequestActivity activity) {
      injectCreateApprovalRequestActivity(activity);
    }

    @Override
    public final void inject(final ShareCardActivity activity) {
      injectShareCardActivity(activity);
    }

    @Override
    public final void inject(final SharePageActivity activity) {
      injectSharePageActivity(activity);
    }

    @Override
    public final void inject(final ShareAlertActivity activity) {
      injectShareAlertActivity(activity);
    }

    @Override
    public final void inject(final ShareDataAppActivity activity) {
      injectShareDataAppActivity(activity);
    }

    @Override
    public final void inject(final PublishCardActivity activity) {
      injectPublishCardActivity(activity);
    }

    @Override
    public final void inject(final NotificationTabsFragment fragment) {
      injectNotificationTabsFragment(fragment);
    }

    @Override
    public final void inject(final FeatureSwitcherActivity activity) {
      injectFeatureSwitcherActivity(activity);
    }

    @Override
    public final void inject(final ApprovalActionFragment fragment) {
      injectApprovalActionFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalDetailsPagerFragment fragment) {
      injectApprovalDetailsPagerFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalStatsFragment fragment) {
      injectApprovalStatsFragment(fragment);
    }

    @Override
    public final void inject(final ProfileFragment2 fragment) {
      injectProfileFragment2(fragment);
    }

    @Override
    public final void inject(final PeopleListFragment fragment) {
      injectPeopleListFragment(fragment);
    }

    @Override
    public final void inject(final GroupsFragment fragment) {
      injectGroupsFragment(fragment);
    }

    @Override
    public final void inject(final AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @Override
    public final void inject(final AlertListFragment fragment) {
      injectAlertListFragment(fragment);
    }

    @Override
    public final void inject(final ProfileStatsFragment fragment) {
      injectProfileStatsFragment(fragment);
    }

    @Override
    public final void inject(final ProfileOrgChartFragment fragment) {
      injectProfileOrgChartFragment(fragment);
    }

    @Override
    public final void inject(final DocumentRevisionFragment fragment) {
      injectDocumentRevisionFragment(fragment);
    }

    @Override
    public final void inject(final ProjectsFragment fragment) {
      injectProjectsFragment(fragment);
    }

    @Override
    public final void inject(final TasksFragment fragment) {
      injectTasksFragment(fragment);
    }

    @Override
    public final void inject(final PageLayoutFragment fragment) {
      injectPageLayoutFragment(fragment);
    }

    @Override
    public final void inject(final DailyDomoPeopleFragment fragment) {
      injectDailyDomoPeopleFragment(fragment);
    }

    @Override
    public final void inject(final Buzz2PeopleFragment fragment) {
      injectBuzz2PeopleFragment(fragment);
    }

    @Override
    public final void inject(final SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public final void inject(final TaskCenterFragment fragment) {
      injectTaskCenterFragment(fragment);
    }

    @Override
    public final void inject(final NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public final void inject(final ResourceListFragment fragment) {
      injectResourceListFragment(fragment);
    }

    @Override
    public final void inject(final CertificationListFragment fragment) {
      injectCertificationListFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalPageFragment fragment) {
      injectApprovalPageFragment(fragment);
    }

    @Override
    public final void inject(final AlertSettingsFragment fragment) {
      injectAlertSettingsFragment(fragment);
    }

    @Override
    public final void inject(final AlertDetailsHistoryFragment fragment) {
      injectAlertDetailsHistoryFragment(fragment);
    }

    @Override
    public final void inject(final SmartAlertsFragment fragment) {
      injectSmartAlertsFragment(fragment);
    }

    @Override
    public final void inject(final ProfileActivityFragment fragment) {
      injectProfileActivityFragment(fragment);
    }

    @Override
    public final void inject(final DataCenterListsContainerFragment fragment) {
      injectDataCenterListsContainerFragment(fragment);
    }

    @Override
    public final void inject(final DataFlowDetailsFragment fragment) {
      injectDataFlowDetailsFragment(fragment);
    }

    @Override
    public final void inject(final DataSourceDetailsFragment fragment) {
      injectDataSourceDetailsFragment(fragment);
    }

    @Override
    public final void inject(final DataSourceCardsListFragment fragment) {
      injectDataSourceCardsListFragment(fragment);
    }

    @Override
    public final void inject(final DataSourceColumnsListFragment fragment) {
      injectDataSourceColumnsListFragment(fragment);
    }

    @Override
    public final void inject(final DataSourceTableFragment fragment) {
      injectDataSourceTableFragment(fragment);
    }

    @Override
    public final void inject(final DataSourceAccessListFragment fragment) {
      injectDataSourceAccessListFragment(fragment);
    }

    @Override
    public final void inject(final AlertDetails2OverviewFragment fragment) {
      injectAlertDetails2OverviewFragment(fragment);
    }

    @Override
    public final void inject(final DocumentPreviewFragment fragment) {
      injectDocumentPreviewFragment(fragment);
    }

    @Override
    public final void inject(final NewKpiCardFragment fragment) {
      injectNewKpiCardFragment(fragment);
    }

    @Override
    public final void inject(final NewAppCardFragment fragment) {
      injectNewAppCardFragment(fragment);
    }

    @Override
    public final void inject(final AppFragment fragment) {
      injectAppFragment(fragment);
    }

    @Override
    public final void inject(final NewNotebookCardFragment fragment) {
      injectNewNotebookCardFragment(fragment);
    }

    @Override
    public final void inject(final NewCardContainerFragment fragment) {
      injectNewCardContainerFragment(fragment);
    }

    @Override
    public final void inject(final NewDocCardFragment fragment) {
      injectNewDocCardFragment(fragment);
    }

    @Override
    public final void inject(final Groups2Fragment fragment) {
      injectGroups2Fragment(fragment);
    }

    @Override
    public final void inject(final DataFlowsListFragment fragment) {
      injectDataFlowsListFragment(fragment);
    }

    @Override
    public final void inject(final DataSourcesListFragment fragment) {
      injectDataSourcesListFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalDetailsFragment fragment) {
      injectApprovalDetailsFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalCommentFragment fragment) {
      injectApprovalCommentFragment(fragment);
    }

    @Override
    public final void inject(final AppStoreCatalogFragment fragment) {
      injectAppStoreCatalogFragment(fragment);
    }

    @Override
    public final void inject(final GoalsCardFragment fragment) {
      injectGoalsCardFragment(fragment);
    }

    @Override
    public final void inject(final AppStoreAppDetailsFragment fragment) {
      injectAppStoreAppDetailsFragment(fragment);
    }

    @Override
    public final void inject(final AppStoreConnectorDetailsFragment fragment) {
      injectAppStoreConnectorDetailsFragment(fragment);
    }

    @Override
    public final void inject(final ProfileGoalsFragment fragment) {
      injectProfileGoalsFragment(fragment);
    }

    @Override
    public final void inject(final AppStoreDeploymentsListFragment fragment) {
      injectAppStoreDeploymentsListFragment(fragment);
    }

    @Override
    public final void inject(final ConnectorAccountFragment fragment) {
      injectConnectorAccountFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalActivityFragment fragment) {
      injectApprovalActivityFragment(fragment);
    }

    @Override
    public final void inject(final SimpleCardListFragment fragment) {
      injectSimpleCardListFragment(fragment);
    }

    @Override
    public final void inject(final AlertCenterFragment fragment) {
      injectAlertCenterFragment(fragment);
    }

    @Override
    public final void inject(final NewCardDetailsFragment fragment) {
      injectNewCardDetailsFragment(fragment);
    }

    @Override
    public final void inject(final GroupFragment fragment) {
      injectGroupFragment(fragment);
    }

    @Override
    public final void inject(final DynamicGroupRulesFragment fragment) {
      injectDynamicGroupRulesFragment(fragment);
    }

    @Override
    public final void inject(final GroupMembershipFragment fragment) {
      injectGroupMembershipFragment(fragment);
    }

    @Override
    public final void inject(final GroupResourcesFragment fragment) {
      injectGroupResourcesFragment(fragment);
    }

    @Override
    public final void inject(final InsightsFragment fragment) {
      injectInsightsFragment(fragment);
    }

    @Override
    public final void inject(final ProjectDetailsFragment fragment) {
      injectProjectDetailsFragment(fragment);
    }

    @Override
    public final void inject(final PagesFragment fragment) {
      injectPagesFragment(fragment);
    }

    @Override
    public final void inject(final PageFragment fragment) {
      injectPageFragment(fragment);
    }

    @Override
    public final void inject(final HomeTilesFragment fragment) {
      injectHomeTilesFragment(fragment);
    }

    @Override
    public final void inject(final BusinessInABoxFragment fragment) {
      injectBusinessInABoxFragment(fragment);
    }

    @Override
    public final void inject(final DepartmentFragment fragment) {
      injectDepartmentFragment(fragment);
    }

    @Override
    public final void inject(final PublicationGroupFragment fragment) {
      injectPublicationGroupFragment(fragment);
    }

    @Override
    public final void inject(final BuzzChannelDetailsFragment fragment) {
      injectBuzzChannelDetailsFragment(fragment);
    }

    @Override
    public final void inject(final ApprovalHomeFragment fragment) {
      injectApprovalHomeFragment(fragment);
    }

    @Override
    public final void inject(final TaskDetailsFragment fragment) {
      injectTaskDetailsFragment(fragment);
    }

    @Override
    public final void inject(final CertificationCenterFragment fragment) {
      injectCertificationCenterFragment(fragment);
    }

    @Override
    public final void inject(final DataAppsLandingFragment fragment) {
      injectDataAppsLandingFragment(fragment);
    }

    @Override
    public final void inject(final DataAppsDetailsFragment fragment) {
      injectDataAppsDetailsFragment(fragment);
    }

    @Override
    public final void inject(final DataAppFragment fragment) {
      injectDataAppFragment(fragment);
    }

    @Override
    public final void inject(final GlobalFavoritesFragment fragment) {
      injectGlobalFavoritesFragment(fragment);
    }

    @Override
    public final void inject(final PersonalizeTabBarFragment fragment) {
      injectPersonalizeTabBarFragment(fragment);
    }

    /**
     * Forwards to injectBaseService, which sets only the two base fields. Subclass services have
     * their own overloads that set these base fields plus their own.
     */
    @Override
    public final void inject(final BaseService service) {
      injectBaseService(service);
    }

    @Override
    public final void inject(final PageService service) {
      injectPageService(service);
    }

    @Override
    public final void inject(final UserService service) {
      injectUserService(service);
    }

    @Override
    public final void inject(final AuthenticationService service) {
      injectAuthenticationService(service);
    }

    @Override
    public final void inject(final CardService service) {
      injectCardService(service);
    }

    @Override
    public final void inject(final DataSourceService service) {
      injectDataSourceService(service);
    }

    @Override
    public final void inject(final DataFlowService service) {
      injectDataFlowService(service);
    }

    @Override
    public final void inject(final DomoAppService domoAppService) {
      injectDomoAppService(domoAppService);
    }

    @Override
    public final void inject(final PollCardService service) {
      injectPollCardService(service);
    }

    @Override
    public final void inject(final SearchService service) {
      injectSearchService(service);
    }

    @Override
    public final void inject(final DailyDomoService service) {
      injectDailyDomoService(service);
    }

    @Override
    public final void inject(final ProjectService service) {
      injectProjectService(service);
    }

    @Override
    public final void inject(final DocumentService service) {
      injectDocumentService(service);
    }

    @Override
    public final void inject(final FeatureService service) {
      injectFeatureService(service);
    }

    @Override
    public final void inject(final PropertyService service) {
      injectPropertyService(service);
    }

    @Override
    public final void inject(final ShareService service) {
      injectShareService(service);
    }

    @Override
    public final void inject(final ShortUrlService service) {
      injectShortUrlService(service);
    }

    @Override
    public final void inject(final AuthenticatedShortUrlService service) {
      injectAuthenticatedShortUrlService(service);
    }

    @Override
    public final void inject(final ApprovalService service) {
      injectApprovalService(service);
    }

    @Override
    public final void inject(final AlertService service) {
      injectAlertService(service);
    }

    @Override
    public final void inject(final AuthoritiesService service) {
      injectAuthoritiesService(service);
    }

    @Override
    public final void inject(final InboxService service) {
      injectInboxService(service);
    }

    @Override
    public final void inject(final NotificationSettingsService service) {
      injectNotificationSettingsService(service);
    }

    @Override
    public final void inject(final AnnotationService service) {
      injectAnnotationService(service);
    }

    @Override
    public final void inject(final GuideService service) {
      injectGuideService(service);
    }

    @Override
    public final void inject(final PageLayoutService service) {
      injectPageLayoutService(service);
    }

    @Override
    public final void inject(final AppStoreService service) {
      injectAppStoreService(service);
    }

    @Override
    public final void inject(final LandingsService service) {
      injectLandingsService(service);
    }

    @Override
    public final void inject(final FormsService service) {
      injectFormsService(service);
    }

    @Override
    public final void inject(final AppConfigurationService service) {
      injectAppConfigurationService(service);
    }

    @Override
    public final void inject(final ImageUtils imageUtils) {
      injectImageUtils(imageUtils);
    }

    @Override
    public final void inject(final CardUtils cardUtils) {
      injectCardUtils(cardUtils);
    }

    @Override
    public final void inject(final DocumentUtils documentUtils) {
      injectDocumentUtils(documentUtils);
    }

    @Override
    public final void inject(final AuthenticationUtils authenticationUtils) {
      injectAuthenticationUtils(authenticationUtils);
    }

    /**
     * Forwards to injectAuthManager. Calling it on the scoped AuthManager from getAuthManager
     * gives that shared object its account manager, cache and context.
     */
    @Override
    public final void inject(final AuthManager authManager) {
      injectAuthManager(authManager);
    }

    @Override
    public final void inject(final AnnotationBottomSheet annotationBottomSheet) {
      injectAnnotationBottomSheet(annotationBottomSheet);
    }

    @Override
    public final void inject(final ApproveApprovalBackgroundService approveApprovalBackgroundService) {
      injectApproveApprovalBackgroundService(approveApprovalBackgroundService);
    }

    /**
     * Forwards to injectMockClient, which sets only the cookie manager.
     */
    @Override
    public final void inject(final MockClient mockClient) {
      injectMockClient(mockClient);
    }

    @Override
    public final void inject(final OrgChartView orgChartView) {
      injectOrgChartView(orgChartView);
    }

    @Override
    public final void inject(final CertificationViewHolder certificationViewHolder) {
      injectCertificationViewHolder(certificationViewHolder);
    }

    @Override
    public final void inject(final SearchResultViewHolder searchResultViewHolder) {
      injectSearchResultViewHolder(searchResultViewHolder);
    }

    @Override
    public final void inject(final HomePagePeopleViewHolder homePagePeopleViewHolder) {
      injectHomePagePeopleViewHolder(homePagePeopleViewHolder);
    }

    @Override
    public final void inject(final AlertSharedPreviewViewHolder alertSharedPreviewViewHolder) {
      injectAlertSharedPreviewViewHolder(alertSharedPreviewViewHolder);
    }

    @Override
    public final void inject(final AppCardViewHolder appCardViewHolder) {
      injectAppCardViewHolder(appCardViewHolder);
    }

    @Override
    public final void inject(final GoalsViewModel goalsViewModel) {
      injectGoalsViewModel(goalsViewModel);
    }

    @Override
    public final void inject(final PusherViewModel pusherViewModel) {
      injectPusherViewModel(pusherViewModel);
    }

    @Override
    public final void inject(final ApprovalViewModel approvalViewModel) {
      // Last inject overload. View models receive API clients directly instead of services.
      injectApprovalViewModel(approvalViewModel);
    }

    /**
     * Resolves an AccountManager from the scoped DomoApplication on every call, with no caching.
     * In this class only injectAuthManager calls it, once per injection.
     */
    private AccountManager accountManager() {
      return SystemServicesModule_ProvideAccountManagerFactory.provideAccountManager(systemServicesModule, provideDomoApplicationProvider.get());
    }

    /**
     * Builds the DomoTalk API over namedRetrofit on each call, so every TagsActivity injection
     * triggers a separate Retrofit and DomoTalk module call instead of sharing a cached API.
     */
    private Api.DomoTalk domoTalk() {
      return ApiModule_ProvideDomoTalkFactory.provideDomoTalk(apiModule, namedRetrofit());
    }

    // Scoped bindings are wrapped in DoubleCheck; the Gson and Retrofit bindings use their factories directly.
    private void initialize(final ApplicationModule applicationModuleParam,
        final ApiModuleDebug apiModuleDebugParam, final ApiModule apiModuleParam,
        final ServiceModule serviceModuleParam, final SystemServicesModule systemServicesModuleParam,
        final UtilsModule utilsModuleParam, final OttoModule ottoModuleParam,
        final DomoComModule domoComModuleParam, final ThreadExecutorModule threadExecutorModuleParam,
        final RoomModule roomModuleParam) {
      // Created first because provideClientProvider and provideEndpointProvider capture this
      // field's current value. If a field were still null when passed to a factory, that null
      // would be kept, and the factory's get() would fail later.
      this.provideAuthManagerProvider = DoubleCheck.provider(new SystemServicesModule_ProvideAuthManagerFactory(systemServicesModuleParam));
      // UtilsModule needs no other provider to create ImageUtils. Any fields ImageUtils needs are
      // set only when inject(ImageUtils) is called on it.
      this.provideImageUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideImageUtilsFactory(utilsModuleParam));
      // Must precede every provider below that captures it, which covers the service factories,
      // CardWebViewCache, the Room repository, the cookie manager and both non-blocking clients.
      this.provideDomoApplicationProvider = DoubleCheck.provider(new ApplicationModule_ProvideDomoApplicationFactory(applicationModuleParam));
      // Service factories receive only the DomoApplication provider. A CardService's API clients
      // and caches are assigned by injectCardService, and only when inject(CardService) is called
      // on that object.
      this.provideCardServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideCardServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideUserServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideUserServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideFeaturesServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideFeaturesServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.providePropertyServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePropertyServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAuthoritiesServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAuthoritiesServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAlertServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAlertServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // DocumentUtils is created from UtilsModule alone; its endpoint, DocumentService and
      // FileUtils fields come from injectDocumentUtils.
      this.provideDocumentUtilProvider = DoubleCheck.provider(new UtilsModule_ProvideDocumentUtilFactory(utilsModuleParam));
      this.provideProjectServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideProjectServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Debug client built from the application and the AuthManager, both assigned above. The main
      // Retrofit, the DomoCom Retrofit and namedRetrofit all use this single scoped client.
      this.provideClientProvider = DoubleCheck.provider(new ApiModuleDebug_ProvideClientFactory(apiModuleDebugParam, provideDomoApplicationProvider, provideAuthManagerProvider));
      // The endpoint is derived from the AuthManager, so an endpoint change after the first get()
      // is not picked up, since DoubleCheck keeps the first result.
      this.provideEndpointProvider = DoubleCheck.provider(new ApiModuleDebug_ProvideEndpointFactory(apiModuleDebugParam, provideAuthManagerProvider));
      this.provideDocumentServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDocumentServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // AuthenticationUtils is scoped here, but its preferences field is set by
      // injectAuthenticationUtils from a per-call preferences lookup.
      this.provideAuthenticationUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideAuthenticationUtilsFactory(utilsModuleParam));
      this.provideApprovalServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideApprovalServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideGuideServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideGuideServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The PageService binding is stored under the navigation name, and every pageService field
      // in the injectors below reads this provider.
      this.provideNavigationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideNavigationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDataSourceServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDataSourceServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideShareServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideShareServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideInboxServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideInboxServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // CardWebViewCache is one shared instance, handed to AppCardViewHolder, PageLayoutFragment
      // and SimpleCardListFragment so they all use one cache.
      this.provideCardWebViewCacheProvider = DoubleCheck.provider(new ApplicationModule_ProvideCardWebViewCacheFactory(applicationModuleParam, provideDomoApplicationProvider));
      this.provideDailyDomoServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDailyDomoServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The NotificationSettingsService binding is stored under the subscription name.
      // AlertCenterFragment, AlertSettingsFragment and AlertDetails2OverviewFragment all receive
      // this one instance.
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideSubscriptionServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Assigned before the five Retrofit bindings that capture it: main, federated, no-auth,
      // no-auth without redirects, and DomoCom.
      this.provideGsonProvider = new ApiModule_ProvideGsonFactory(apiModuleParam);
      // Captures the client, endpoint and Gson providers, all assigned above. The 21
      // DoubleCheck-wrapped API bindings that read it each make one Retrofit module call on first
      // use, so they hold separate Retrofit objects unless ApiModule itself returns a shared one.
      this.provideRetrofitProvider = new ApiModule_ProvideRetrofitFactory(apiModuleParam, provideClientProvider, provideEndpointProvider, provideGsonProvider);
      // First API over the main Retrofit. The Users API is shared by UserService, ApprovalService,
      // GoalsViewModel and the group and profile fragments.
      this.provideUsersApiProvider = DoubleCheck.provider(new ApiModule_ProvideUsersApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideSearchServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideSearchServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDataFlowServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDataFlowServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAnnotationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAnnotationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDomoAppServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDomoAppServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // AppStoreRepository is created from RoomModule with the application, and is shared by
      // NewCardContainerFragment and PageFragment.
      this.provideAppStoreRepositoryProvider = DoubleCheck.provider(new RoomModule_ProvideAppStoreRepositoryFactory(roomModuleParam, provideDomoApplicationProvider));
      this.provideAppStoreServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAppStoreServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The main Cards API is shared by CardService, AnnotationService, PollCardService,
      // DomoAppService and GoalsCardFragment.
      this.provideCardsApiProvider = DoubleCheck.provider(new ApiModule_ProvideCardsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAlertsApiProvider = DoubleCheck.provider(new ApiModule_ProvideAlertsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDataSourceApiProvider = DoubleCheck.provider(new ApiModule_ProvideDataSourceApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAuthenticatedShortUrlServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAuthenticatedShortUrlServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // One RequestCache per component. Every service injector writes it into mRequestCache, so
      // cached requests are visible across all services.
      this.provideRequestCacheProvider = DoubleCheck.provider(new UtilsModule_ProvideRequestCacheFactory(utilsModuleParam));
      // One application Context per component. It fills every service's mContext and is returned
      // by context().
      this.provideApplicationContextProvider = DoubleCheck.provider(new ApplicationModule_ProvideApplicationContextFactory(applicationModuleParam));
      this.provideNavigationApiProvider = DoubleCheck.provider(new ApiModule_ProvideNavigationApiFactory(apiModuleParam, provideRetrofitProvider));
      this.providePageLayoutServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePageLayoutServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Federated client with the same application and AuthManager inputs as the main client. It
      // feeds only the federated Retrofit.
      this.provideFederatedClientProvider = DoubleCheck.provider(new ApiModuleDebug_ProvideFederatedClientFactory(apiModuleDebugParam, provideDomoApplicationProvider, provideAuthManagerProvider));
      // Same endpoint and Gson as the main Retrofit but a different client. Only the federated
      // Cards API reads it, and that API reaches only CardService.federatedCardsApi.
      this.provideFederatedRetrofitProvider = new ApiModule_ProvideFederatedRetrofitFactory(apiModuleParam, provideFederatedClientProvider, provideEndpointProvider, provideGsonProvider);
      this.provideFederatedCardsApiProvider = DoubleCheck.provider(new ApiModule_ProvideFederatedCardsApiFactory(apiModuleParam, provideFederatedRetrofitProvider));
      this.provideSearchApiProvider = DoubleCheck.provider(new ApiModule_ProvideSearchApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDataFlowApiProvider = DoubleCheck.provider(new ApiModule_ProvideDataFlowApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDailyDomoApiProvider = DoubleCheck.provider(new ApiModule_ProvideDailyDomoApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideProjectsApiProvider = DoubleCheck.provider(new ApiModule_ProvideProjectsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDocumentsApiProvider = DoubleCheck.provider(new ApiModule_ProvideDocumentsApiFactory(apiModuleParam, provideRetrofitProvider));
      // Unlike the main client, this one takes no AuthManager. It backs the no-auth Retrofit and
      // getRestAdapterFactory.
      this.provideNonBlockingAuthClientProvider = DoubleCheck.provider(new ApiModuleDebug_ProvideNonBlockingAuthClientFactory(apiModuleDebugParam, provideDomoApplicationProvider));
      // Read by the Features, Properties, Authorities and no-auth Buzz2 APIs. Those four therefore
      // skip the AuthManager-based main client.
      this.provideNoAuthRetrofitProvider = new ApiModule_ProvideNoAuthRetrofitFactory(apiModuleParam, provideNonBlockingAuthClientProvider, provideEndpointProvider, provideGsonProvider);
      this.provideFeaturesApiProvider = DoubleCheck.provider(new ApiModule_ProvideFeaturesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.providePropertiesApiProvider = DoubleCheck.provider(new ApiModule_ProvidePropertiesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.provideShareApiProvider = DoubleCheck.provider(new ApiModule_ProvideShareApiFactory(apiModuleParam, provideRetrofitProvider));
      // Second non-blocking client, used only through the no-redirects Retrofit.
      this.provideNonBlockingAuthClientNoRedirectsProvider = DoubleCheck.provider(new ApiModuleDebug_ProvideNonBlockingAuthClientNoRedirectsFactory(apiModuleDebugParam, provideDomoApplicationProvider));
      // Read only by the ShortUrl API, so short-URL requests are handled without the redirect
      // behaviour of the other non-blocking client.
      this.provideNoAuthRetrofitWithoutRedirectsProvider = new ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory(apiModuleParam, provideNonBlockingAuthClientNoRedirectsProvider, provideEndpointProvider, provideGsonProvider);
      this.provideShortUrlApiProvider = DoubleCheck.provider(new ApiModule_ProvideShortUrlApiFactory(apiModuleParam, provideNoAuthRetrofitWithoutRedirectsProvider));
      // The authenticated short-URL API runs on the main Retrofit, while the plain ShortUrl API
      // above uses the no-redirects no-auth Retrofit.
      this.providesAuthenticatedShortUrlApiProvider = DoubleCheck.provider(new ApiModule_ProvidesAuthenticatedShortUrlApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideApprovalApiProvider = DoubleCheck.provider(new ApiModule_ProvideApprovalApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAuthoritiesApiProvider = DoubleCheck.provider(new ApiModule_ProvideAuthoritiesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.provideInboxApiProvider = DoubleCheck.provider(new ApiModule_ProvideInboxApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideNotificationSettingsApiProvider = DoubleCheck.provider(new ApiModule_ProvideNotificationSettingsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideGuideApiProvider = DoubleCheck.provider(new ApiModule_ProvideGuideApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAppStoreApiProvider = DoubleCheck.provider(new ApiModule_ProvideAppStoreApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideLandingsApiProvider = DoubleCheck.provider(new ApiModule_ProvideLandingsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideFormsApiProvider = DoubleCheck.provider(new ApiModule_ProvideFormsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAppConfigurationApiProvider = DoubleCheck.provider(new ApiModule_ProvideAppConfigurationApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideFileUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideFileUtilsFactory(utilsModuleParam));
      // Scoped CookieManager from the application. It is returned by getCookieManager and handed
      // to MockClient by injectMockClient.
      this.provideCookieManagerProvider = DoubleCheck.provider(new ApiModule_ProvideCookieManagerFactory(apiModuleParam, provideDomoApplicationProvider));
      this.providePusherApiProvider = DoubleCheck.provider(new ApiModule_ProvidePusherApiFactory(apiModuleParam, provideRetrofitProvider));
      // Scoped AccountAuthenticator returned by getAccountAuthenticator. Note that
      // inject(AccountAuthenticator) sets nothing on the object passed in.
      this.provideAccountAuthenticatorProvider = DoubleCheck.provider(new SystemServicesModule_ProvideAccountAuthenticatorFactory(systemServicesModuleParam, provideDomoApplicationProvider));
      // One Otto Bus per component, so subscribers and posters reached through getOttoBus share
      // it.
      this.provideBusProvider = DoubleCheck.provider(new OttoModule_ProvideBusFactory(ottoModuleParam));
      // Scoped Buzz2 API on the no-auth Retrofit, returned by getNoAuthBuzzApi. getBuzzApi instead
      // builds a Buzz2 API over namedRetrofit on every call.
      this.provideNoAuthBuzzApiProvider = DoubleCheck.provider(new ApiModule_ProvideNoAuthBuzzApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.providePhoenixCacheProvider = DoubleCheck.provider(new ApiModule_ProvidePhoenixCacheFactory(apiModuleParam, provideDomoApplicationProvider));
      this.provideCardUtilProvider = DoubleCheck.provider(new UtilsModule_ProvideCardUtilFactory(utilsModuleParam));
      this.providePollCardServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePollCardServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideShortUrlServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideShortUrlServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideLandingsServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideLandingsServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Scoped thread pool factory from ThreadExecutorModule alone, returned by
      // getThreadPoolExecutorFactory.
      this.provideThreadPoolFactory$app_domoReleaseProvider = DoubleCheck.provider(new ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory(threadExecutorModuleParam));
      this.provideCoroutineHooks$app_domoReleaseProvider = DoubleCheck.provider(new ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory(threadExecutorModuleParam));
      // DomoCom endpoint from DomoComModule with no other inputs. It is scoped, so the first
      // result is kept.
      this.provideDomoComEndpointProvider = DoubleCheck.provider(new DomoComModule_ProvideDomoComEndpointFactory(domoComModuleParam));
      // Main authenticated client paired with the DomoCom endpoint. Only provideDomoComProvider
      // reads this Retrofit.
      this.provideDomoComRetrofitProvider = new ApiModule_ProvideDomoComRetrofitFactory(apiModuleParam, provideClientProvider, provideDomoComEndpointProvider, provideGsonProvider);
      this.provideDomoComProvider = DoubleCheck.provider(new ApiModule_ProvideDomoComFactory(apiModuleParam, provideDomoComRetrofitProvider));
      this.provideFormsServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideFormsServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Last binding; nothing else in initialize captures it, so its position does not affect the
      // others.
      this.provideAppConfigurationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAppConfigurationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
    }

    /**
     * Assigns four shared services. pageService comes from the PageService binding held in
     * provideNavigationServiceProvider, so this fragment sees the same PageService as every other
     * injected screen.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.cardService = provideCardServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * notificationSettingsService receives the NotificationSettingsService stored in
     * provideSubscriptionServiceProvider. All three services are scoped, so a second injection
     * assigns identical objects.
     */
    @CanIgnoreReturnValue
    private AlertCenterFragment injectAlertCenterFragment(AlertCenterFragment instance) {
      instance.alertService = provideAlertServiceProvider.get();
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      instance.inboxService = provideInboxServiceProvider.get();
      return instance;
    }

    /**
     * The field named service receives AlertService. The other two fields get PageService and
     * NotificationSettingsService, each from a provider whose name differs from its type.
     */
    @CanIgnoreReturnValue
    private AlertDetails2OverviewFragment injectAlertDetails2OverviewFragment(
        AlertDetails2OverviewFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      return instance;
    }

    /**
     * Only the alert service is assigned. Anything else the fragment needs is outside this
     * component.
     */
    @CanIgnoreReturnValue
    private AlertDetailsHistoryFragment injectAlertDetailsHistoryFragment(
        AlertDetailsHistoryFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AlertListFragment injectAlertListFragment(AlertListFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * Every service injector first sets the base mRequestCache and mContext. AlertService also has
     * its own context field, which gets the same scoped application Context, so both fields point
     * to one object.
     */
    @CanIgnoreReturnValue
    private AlertService injectAlertService(AlertService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideAlertsApiProvider.get();
      instance.context = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * Assigns the shared notification settings and alert services, the same instances
     * AlertCenterFragment receives.
     */
    @CanIgnoreReturnValue
    private AlertSettingsFragment injectAlertSettingsFragment(AlertSettingsFragment instance) {
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * Even view holders get the scoped AlertService, so many holders share one service rather than
     * each owning one.
     */
    @CanIgnoreReturnValue
    private AlertSharedPreviewViewHolder injectAlertSharedPreviewViewHolder(
        AlertSharedPreviewViewHolder instance) {
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * Receives the same AnnotationService that getAnnotationService returns and that
     * NewKpiCardFragment uses.
     */
    @CanIgnoreReturnValue
    private AnnotationBottomSheet injectAnnotationBottomSheet(AnnotationBottomSheet instance) {
      instance.annotationService = provideAnnotationServiceProvider.get();
      return instance;
    }

    /**
     * Annotations go through the main Cards API. There is no separate annotations API binding in
     * this component.
     */
    @CanIgnoreReturnValue
    private AnnotationService injectAnnotationService(AnnotationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideCardsApiProvider.get();
      return instance;
    }

    /**
     * Only the shared web view cache is assigned, the same instance PageLayoutFragment and
     * SimpleCardListFragment receive.
     */
    @CanIgnoreReturnValue
    private AppCardViewHolder injectAppCardViewHolder(AppCardViewHolder instance) {
      instance.webViewCache = provideCardWebViewCacheProvider.get();
      return instance;
    }

    /**
     * Base fields first, then the app configuration API on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private AppConfigurationService injectAppConfigurationService(AppConfigurationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.appConfiguration = provideAppConfigurationApiProvider.get();
      return instance;
    }

    /**
     * Only DomoAppService is assigned; NewAppCardFragment gets the same instance plus the
     * endpoint.
     */
    @CanIgnoreReturnValue
    private AppFragment injectAppFragment(AppFragment instance) {
      instance.domoAppService = provideDomoAppServiceProvider.get();
      return instance;
    }

    /**
     * Shares the scoped AppStoreService and PageService with the catalog, connector and
     * deployments screens.
     */
    @CanIgnoreReturnValue
    private AppStoreAppDetailsFragment injectAppStoreAppDetailsFragment(
        AppStoreAppDetailsFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreCatalogFragment injectAppStoreCatalogFragment(AppStoreCatalogFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    /**
     * Also receives SearchService, unlike the other app store fragments.
     */
    @CanIgnoreReturnValue
    private AppStoreConnectorDetailsFragment injectAppStoreConnectorDetailsFragment(
        AppStoreConnectorDetailsFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreDeploymentsListFragment injectAppStoreDeploymentsListFragment(
        AppStoreDeploymentsListFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the AppStore API on the main Retrofit, the same object getAppStoreApi
     * returns.
     */
    @CanIgnoreReturnValue
    private AppStoreService injectAppStoreService(AppStoreService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.appStoreApi = provideAppStoreApiProvider.get();
      return instance;
    }

    /**
     * The approval fragments, activities, view holders and background service below all receive
     * the same scoped ApprovalService.
     */
    @CanIgnoreReturnValue
    private ApprovalActionFragment injectApprovalActionFragment(ApprovalActionFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalActivityFragment injectApprovalActivityFragment(
        ApprovalActivityFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalCommentFragment injectApprovalCommentFragment(ApprovalCommentFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * DocumentUtils is also scoped, so the details and pager fragments share one instance with the
     * document screens.
     */
    @CanIgnoreReturnValue
    private ApprovalDetailsFragment injectApprovalDetailsFragment(ApprovalDetailsFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalDetailsPagerFragment injectApprovalDetailsPagerFragment(
        ApprovalDetailsPagerFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalHomeFragment injectApprovalHomeFragment(ApprovalHomeFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalPageFragment injectApprovalPageFragment(ApprovalPageFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * mRequestCache and requestCache both receive the one scoped RequestCache. Two API clients are
     * attached, approvals and users, both on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private ApprovalService injectApprovalService(ApprovalService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideApprovalApiProvider.get();
      instance.userApi = provideUsersApiProvider.get();
      instance.requestCache = provideRequestCacheProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalStatsFragment injectApprovalStatsFragment(ApprovalStatsFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * The view model receives the approvals API directly, the same instance ApprovalService.api
     * holds.
     */
    @CanIgnoreReturnValue
    private ApprovalViewModel injectApprovalViewModel(ApprovalViewModel instance) {
      instance.api = provideApprovalApiProvider.get();
      return instance;
    }

    /**
     * A background service also gets the component's scoped ApprovalService, so it shares state
     * with the UI screens.
     */
    @CanIgnoreReturnValue
    private ApproveApprovalBackgroundService injectApproveApprovalBackgroundService(
        ApproveApprovalBackgroundService instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * accountManager() runs a fresh lookup on each injection; requestCache and context are the
     * shared scoped instances. The scoped AuthManager gets these fields only if
     * inject(AuthManager) is called on it.
     */
    @CanIgnoreReturnValue
    private AuthManager injectAuthManager(AuthManager instance) {
      instance.accountManager = accountManager();
      instance.requestCache = provideRequestCacheProvider.get();
      instance.context = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * Base fields, then the authenticated short-URL API on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private AuthenticatedShortUrlService injectAuthenticatedShortUrlService(
        AuthenticatedShortUrlService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.shortUrlApi = providesAuthenticatedShortUrlApiProvider.get();
      return instance;
    }

    /**
     * Only the base fields are set. Because getAuthenticationService is not cached, each new
     * AuthenticationService needs its own inject call to receive them.
     */
    @CanIgnoreReturnValue
    private AuthenticationService injectAuthenticationService(AuthenticationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * preferences is resolved once, at injection, through getInstancePreferences, which reads the
     * scoped AuthManager. The component does not update this field later.
     */
    @CanIgnoreReturnValue
    private AuthenticationUtils injectAuthenticationUtils(AuthenticationUtils instance) {
      instance.preferences = getInstancePreferences();
      return instance;
    }

    /**
     * Uses the Authorities API on the no-auth Retrofit together with the scoped AuthManager.
     */
    @CanIgnoreReturnValue
    private AuthoritiesService injectAuthoritiesService(AuthoritiesService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.authoritiesApi = provideAuthoritiesApiProvider.get();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * Sets only the two base fields that every service injector also sets.
     */
    @CanIgnoreReturnValue
    private BaseService injectBaseService(BaseService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * Shares PageService and GuideService with DepartmentFragment, which is injected the same way.
     */
    @CanIgnoreReturnValue
    private BusinessInABoxFragment injectBusinessInABoxFragment(BusinessInABoxFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    /**
     * The people fragment shares the scoped ShareService with the share activities.
     */
    @CanIgnoreReturnValue
    private Buzz2PeopleFragment injectBuzz2PeopleFragment(Buzz2PeopleFragment instance) {
      instance.shareService = provideShareServiceProvider.get();
      return instance;
    }

    /**
     * Only the AuthManager is assigned, under its m-prefixed field name.
     */
    @CanIgnoreReturnValue
    private Buzz2ReplyActivity injectBuzz2ReplyActivity(Buzz2ReplyActivity instance) {
      instance.mAuthManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * Receives the authenticated short-URL service, not the plain ShortUrlService, which uses the
     * no-redirects client.
     */
    @CanIgnoreReturnValue
    private BuzzChannelDetailsFragment injectBuzzChannelDetailsFragment(
        BuzzChannelDetailsFragment instance) {
      instance.authenticatedShortUrlService = provideAuthenticatedShortUrlServiceProvider.get();
      return instance;
    }

    /**
     * Three main-Retrofit APIs plus the federated Cards API, which differs from cardsApi only in
     * its HTTP client. userService is the shared UserService, so both services work on one user
     * state.
     */
    @CanIgnoreReturnValue
    private CardService injectCardService(CardService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.cardsApi = provideCardsApiProvider.get();
      instance.federatedCardsApi = provideFederatedCardsApiProvider.get();
      instance.pagesApi = provideNavigationApiProvider.get();
      instance.searchApi = provideSearchApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * All four fields are scoped, so CardUtils shares ImageUtils, CardService, PageService and
     * DocumentService with every screen. Those services' own fields depend on their separate
     * inject calls.
     */
    @CanIgnoreReturnValue
    private CardUtils injectCardUtils(CardUtils instance) {
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.cardService = provideCardServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.documentService = provideDocumentServiceProvider.get();
      return instance;
    }

    /**
     * Certification screens use the approval service; there is no separate certification binding.
     */
    @CanIgnoreReturnValue
    private CertificationCenterFragment injectCertificationCenterFragment(
        CertificationCenterFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CertificationListFragment injectCertificationListFragment(
        CertificationListFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CertificationViewHolder injectCertificationViewHolder(CertificationViewHolder instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * Only UserService is assigned, under its m-prefixed field name.
     */
    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ConnectorAccountFragment injectConnectorAccountFragment(
        ConnectorAccountFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateApprovalRequestActivity injectCreateApprovalRequestActivity(
        CreateApprovalRequestActivity instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * Combines the DailyDomo service, UserService and ImageUtils, all scoped.
     */
    @CanIgnoreReturnValue
    private DailyDomoPeopleFragment injectDailyDomoPeopleFragment(DailyDomoPeopleFragment instance) {
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    /**
     * Base fields first. The DailyDomo API and AuthManager are then set through the
     * MembersInjector helper for this class rather than by direct assignment.
     */
    @CanIgnoreReturnValue
    private DailyDomoService injectDailyDomoService(DailyDomoService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      DailyDomoService_MembersInjector.injectMDailyDomoApi(instance, provideDailyDomoApiProvider.get());
      DailyDomoService_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      return instance;
    }

    /**
     * Only PageService is assigned.
     */
    @CanIgnoreReturnValue
    private DataAppFragment injectDataAppFragment(DataAppFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataAppsDetailsFragment injectDataAppsDetailsFragment(DataAppsDetailsFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    /**
     * Guide service and image utilities, both scoped and shared with other landing screens.
     */
    @CanIgnoreReturnValue
    private DataAppsLandingFragment injectDataAppsLandingFragment(DataAppsLandingFragment instance) {
      instance.guideService = provideGuideServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    /**
     * The container only needs search; list children get their own services through separate
     * inject calls.
     */
    @CanIgnoreReturnValue
    private DataCenterListsContainerFragment injectDataCenterListsContainerFragment(
        DataCenterListsContainerFragment instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    /**
     * Flow details need both DataFlowService and DataSourceService, both scoped.
     */
    @CanIgnoreReturnValue
    private DataFlowDetailsFragment injectDataFlowDetailsFragment(DataFlowDetailsFragment instance) {
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then two main-Retrofit APIs: search and data flow.
     */
    @CanIgnoreReturnValue
    private DataFlowService injectDataFlowService(DataFlowService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.searchApi = provideSearchApiProvider.get();
      instance.dataFlowApi = provideDataFlowApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataFlowsListFragment injectDataFlowsListFragment(DataFlowsListFragment instance) {
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    /**
     * The data source list fragments below all share one DataSourceService.
     */
    @CanIgnoreReturnValue
    private DataSourceAccessListFragment injectDataSourceAccessListFragment(
        DataSourceAccessListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceCardsListFragment injectDataSourceCardsListFragment(
        DataSourceCardsListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceColumnsListFragment injectDataSourceColumnsListFragment(
        DataSourceColumnsListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * Combines three shared services: data source, data flow and approval.
     */
    @CanIgnoreReturnValue
    private DataSourceDetailsFragment injectDataSourceDetailsFragment(
        DataSourceDetailsFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * Both the base-class mContext and the subclass mContext receive the same scoped Context.
     * Dropping either of the two assignments would leave one of them null.
     */
    @CanIgnoreReturnValue
    private DataSourceService injectDataSourceService(DataSourceService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      // DataSourceService has its own mContext, so the base class field is set through a cast.
      ((BaseService) instance).mContext = provideApplicationContextProvider.get();
      DataSourceService_MembersInjector.injectMDataSourceApi(instance, provideDataSourceApiProvider.get());
      DataSourceService_MembersInjector.injectMContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * The field named service receives DataSourceService.
     */
    @CanIgnoreReturnValue
    private DataSourceTableFragment injectDataSourceTableFragment(DataSourceTableFragment instance) {
      instance.service = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourcesListFragment injectDataSourcesListFragment(DataSourcesListFragment instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    /**
     * Same two services as BusinessInABoxFragment.
     */
    @CanIgnoreReturnValue
    private DepartmentFragment injectDepartmentFragment(DepartmentFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    /**
     * Only DocumentUtils is assigned.
     */
    @CanIgnoreReturnValue
    private DocumentPreviewActivity injectDocumentPreviewActivity(
        DocumentPreviewActivity instance) {
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DocumentPreviewFragment injectDocumentPreviewFragment(DocumentPreviewFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DocumentRevisionFragment injectDocumentRevisionFragment(DocumentRevisionFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Documents API through the MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private DocumentService injectDocumentService(DocumentService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      DocumentService_MembersInjector.injectMDocumentsApi(instance, provideDocumentsApiProvider.get());
      return instance;
    }

    /**
     * The endpoint, DocumentService and FileUtils are scoped; DocumentUtils and the document
     * screens share the same DocumentService.
     */
    @CanIgnoreReturnValue
    private DocumentUtils injectDocumentUtils(DocumentUtils instance) {
      instance.mApiEndpoint = provideEndpointProvider.get();
      instance.mDocumentService = provideDocumentServiceProvider.get();
      instance.mFileUtils = provideFileUtilsProvider.get();
      return instance;
    }

    /**
     * No base fields are set here. authenticationService comes from getAuthenticationService,
     * which calls its module method on every request, so this field is not guaranteed to be the
     * object other injections receive.
     */
    @CanIgnoreReturnValue
    private DomoAppService injectDomoAppService(DomoAppService instance) {
      instance.cardsApi = provideCardsApiProvider.get();
      instance.authenticationService = getAuthenticationService();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * Gets both the raw Users API and UserService. Both are scoped, so they match what the other
     * group fragments hold.
     */
    @CanIgnoreReturnValue
    private DynamicGroupRulesFragment injectDynamicGroupRulesFragment(
        DynamicGroupRulesFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Features API on the no-auth Retrofit, the scoped AuthManager, and
     * preferences resolved once at injection.
     */
    @CanIgnoreReturnValue
    private FeatureService injectFeatureService(FeatureService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.featuresApi = provideFeaturesApiProvider.get();
      instance.authManager = provideAuthManagerProvider.get();
      instance.preferences = getInstancePreferences();
      return instance;
    }

    /**
     * navFeatureService in the drawer and featureService here are the same scoped FeatureService.
     */
    @CanIgnoreReturnValue
    private FeatureSwitcherActivity injectFeatureSwitcherActivity(FeatureSwitcherActivity instance) {
      instance.featureService = provideFeaturesServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Forms API, the same instance getFormsApi returns.
     */
    @CanIgnoreReturnValue
    private FormsService injectFormsService(FormsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.formsApi = provideFormsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GlobalFavoritesFragment injectGlobalFavoritesFragment(GlobalFavoritesFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * Receives the main Cards API directly, not CardService.
     */
    @CanIgnoreReturnValue
    private GoalsCardFragment injectGoalsCardFragment(GoalsCardFragment instance) {
      instance.cardApi = provideCardsApiProvider.get();
      return instance;
    }

    /**
     * Users API and the shared RequestCache, the same cache every service holds.
     */
    @CanIgnoreReturnValue
    private GoalsViewModel injectGoalsViewModel(GoalsViewModel instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.requestCache = provideRequestCacheProvider.get();
      return instance;
    }

    /**
     * The group fragments below share one Users API; only some also receive UserService.
     */
    @CanIgnoreReturnValue
    private GroupFragment injectGroupFragment(GroupFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupMembershipFragment injectGroupMembershipFragment(GroupMembershipFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupResourcesFragment injectGroupResourcesFragment(GroupResourcesFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private Groups2Fragment injectGroups2Fragment(Groups2Fragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupsFragment injectGroupsFragment(GroupsFragment instance) {
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Guide API on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private GuideService injectGuideService(GuideService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideGuideApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private HomePagePeopleViewHolder injectHomePagePeopleViewHolder(
        HomePagePeopleViewHolder instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * mPreferences comes from the persistent-preferences module method, called on every injection,
     * not from getInstancePreferences, unlike PageLayoutFragment and ProfileFragment2.
     */
    @CanIgnoreReturnValue
    private HomeTilesFragment injectHomeTilesFragment(HomeTilesFragment instance) {
      instance.mPreferences = ApplicationModule_ProvidePersistentPrefsFactory.providePersistentPrefs(applicationModule);
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * Endpoint, AuthManager and Context are all scoped, so every injected ImageUtils points at the
     * same three objects.
     */
    @CanIgnoreReturnValue
    private ImageUtils injectImageUtils(ImageUtils instance) {
      instance.mApiEndpoint = provideEndpointProvider.get();
      instance.mAuthManager = provideAuthManagerProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Inbox API; the notification fragments share this service.
     */
    @CanIgnoreReturnValue
    private InboxService injectInboxService(InboxService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideInboxApiProvider.get();
      return instance;
    }

    /**
     * Receives two raw APIs, alerts and data source, rather than their services.
     */
    @CanIgnoreReturnValue
    private InsightsFragment injectInsightsFragment(InsightsFragment instance) {
      instance.alertsApi = provideAlertsApiProvider.get();
      instance.dataApi = provideDataSourceApiProvider.get();
      return instance;
    }

    /**
     * Only the scoped AuthenticationUtils is assigned; its own preferences depend on
     * inject(AuthenticationUtils).
     */
    @CanIgnoreReturnValue
    private InviteActivity injectInviteActivity(InviteActivity instance) {
      instance.authenticationUtils = provideAuthenticationUtilsProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Landings API on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private LandingsService injectLandingsService(LandingsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.landingsApi = provideLandingsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private LogOutActivity injectLogOutActivity(LogOutActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * AuthManager and ImageUtils, both scoped, so the login screen shares them with the drawer and
     * settings.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    /**
     * Only the cookie manager is set, through the MockClient MembersInjector helper; the object is
     * the same one getCookieManager returns.
     */
    @CanIgnoreReturnValue
    private MockClient injectMockClient(MockClient instance) {
      MockClient_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      return instance;
    }

    /**
     * preferences is resolved first, and that lookup calls provideAuthManagerProvider.get(), so
     * this may be where the scoped AuthManager is created. The remaining seven fields are scoped
     * and do not depend on their order.
     */
    @CanIgnoreReturnValue
    private NavigationDrawerActivity injectNavigationDrawerActivity(
        NavigationDrawerActivity instance) {
      instance.preferences = getInstancePreferences();
      instance.cardService = provideCardServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.authManager = provideAuthManagerProvider.get();
      instance.navFeatureService = provideFeaturesServiceProvider.get();
      instance.propertyService = providePropertyServiceProvider.get();
      instance.authoritiesService = provideAuthoritiesServiceProvider.get();
      return instance;
    }

    /**
     * Same DomoAppService as AppFragment, plus the scoped endpoint.
     */
    @CanIgnoreReturnValue
    private NewAppCardFragment injectNewAppCardFragment(NewAppCardFragment instance) {
      instance.domoAppService = provideDomoAppServiceProvider.get();
      instance.apiEndpoint = provideEndpointProvider.get();
      return instance;
    }

    /**
     * Receives the shared AppStoreRepository alongside the approval and page services.
     */
    @CanIgnoreReturnValue
    private NewCardContainerFragment injectNewCardContainerFragment(
        NewCardContainerFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.appStoreRepository = provideAppStoreRepositoryProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewCardDetailsFragment injectNewCardDetailsFragment(NewCardDetailsFragment instance) {
      instance.guideService = provideGuideServiceProvider.get();
      instance.cardService = provideCardServiceProvider.get();
      return instance;
    }

    /**
     * Only DocumentService is assigned.
     */
    @CanIgnoreReturnValue
    private NewDocCardFragment injectNewDocCardFragment(NewDocCardFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      return instance;
    }

    /**
     * CardService and AnnotationService, both scoped.
     */
    @CanIgnoreReturnValue
    private NewKpiCardFragment injectNewKpiCardFragment(NewKpiCardFragment instance) {
      instance.cardService = provideCardServiceProvider.get();
      instance.annotationService = provideAnnotationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewNotebookCardFragment injectNewNotebookCardFragment(
        NewNotebookCardFragment instance) {
      instance.cardService = provideCardServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the notification settings API.
     */
    @CanIgnoreReturnValue
    private NotificationSettingsService injectNotificationSettingsService(
        NotificationSettingsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideNotificationSettingsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NotificationTabsFragment injectNotificationTabsFragment(
        NotificationTabsFragment instance) {
      instance.inboxService = provideInboxServiceProvider.get();
      return instance;
    }

    /**
     * The field named service receives InboxService.
     */
    @CanIgnoreReturnValue
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      instance.service = provideInboxServiceProvider.get();
      return instance;
    }

    /**
     * ImageUtils is set through the OrgChartView MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private OrgChartView injectOrgChartView(OrgChartView instance) {
      OrgChartView_MembersInjector.injectMImageUtils(instance, provideImageUtilsProvider.get());
      return instance;
    }

    /**
     * PageService and AppStoreRepository go into m-prefixed fields; both are scoped.
     */
    @CanIgnoreReturnValue
    private PageFragment injectPageFragment(PageFragment instance) {
      instance.mPageService = provideNavigationServiceProvider.get();
      instance.mAppStoreRepository = provideAppStoreRepositoryProvider.get();
      return instance;
    }

    /**
     * Mixes scoped objects with preferences resolved once at injection. The web view cache is
     * shared with the card view holders.
     */
    @CanIgnoreReturnValue
    private PageLayoutFragment injectPageLayoutFragment(PageLayoutFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      instance.apiEndpoint = provideEndpointProvider.get();
      instance.preferences = getInstancePreferences();
      instance.webViewCache = provideCardWebViewCacheProvider.get();
      return instance;
    }

    /**
     * Only the base fields are set; PageService receives this scoped PageLayoutService as a field.
     */
    @CanIgnoreReturnValue
    private PageLayoutService injectPageLayoutService(PageLayoutService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * The heaviest service injector: base fields, its own context (the same Context as mContext),
     * the Pages API, three other scoped services, and preferences resolved at injection. Those
     * services get their own fields only through their own inject calls.
     */
    @CanIgnoreReturnValue
    private PageService injectPageService(PageService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.pagesApi = provideNavigationApiProvider.get();
      instance.context = provideApplicationContextProvider.get();
      instance.pageLayoutService = providePageLayoutServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      instance.appStoreService = provideAppStoreServiceProvider.get();
      instance.mPreferences = getInstancePreferences();
      return instance;
    }

    /**
     * PageService is set through the PagesFragment MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private PagesFragment injectPagesFragment(PagesFragment instance) {
      PagesFragment_MembersInjector.injectMPageService(instance, provideNavigationServiceProvider.get());
      return instance;
    }

    /**
     * All three fields go through the MembersInjector helper; the preferences come from a per-call
     * lookup.
     */
    @CanIgnoreReturnValue
    private PeopleListFragment injectPeopleListFragment(PeopleListFragment instance) {
      PeopleListFragment_MembersInjector.injectMUserService(instance, provideUserServiceProvider.get());
      PeopleListFragment_MembersInjector.injectMImageUtils(instance, provideImageUtilsProvider.get());
      PeopleListFragment_MembersInjector.injectMSharedPreferences(instance, getInstancePreferences());
      return instance;
    }

    /**
     * The people search activity receives AlertService, not a people or search service.
     */
    @CanIgnoreReturnValue
    private PeopleSearchActivity injectPeopleSearchActivity(PeopleSearchActivity instance) {
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private PersonalizeTabBarFragment injectPersonalizeTabBarFragment(
        PersonalizeTabBarFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the main Cards API.
     */
    @CanIgnoreReturnValue
    private PollCardService injectPollCardService(PollCardService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.cardsApi = provideCardsApiProvider.get();
      return instance;
    }

    /**
     * Raw Users API plus PageService.
     */
    @CanIgnoreReturnValue
    private ProfileActivityFragment injectProfileActivityFragment(ProfileActivityFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * preferences is resolved once at injection; the other three fields are scoped.
     */
    @CanIgnoreReturnValue
    private ProfileFragment2 injectProfileFragment2(ProfileFragment2 instance) {
      instance.userService = provideUserServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      instance.preferences = getInstancePreferences();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileGoalsFragment injectProfileGoalsFragment(ProfileGoalsFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileOrgChartFragment injectProfileOrgChartFragment(ProfileOrgChartFragment instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileStatsFragment injectProfileStatsFragment(ProfileStatsFragment instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectDetailsFragment injectProjectDetailsFragment(ProjectDetailsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectEditActivity injectProjectEditActivity(ProjectEditActivity instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Projects API through the MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private ProjectService injectProjectService(ProjectService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      ProjectService_MembersInjector.injectMProjectApi(instance, provideProjectsApiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectsFragment injectProjectsFragment(ProjectsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Properties API on the no-auth Retrofit and the scoped AuthManager.
     */
    @CanIgnoreReturnValue
    private PropertyService injectPropertyService(PropertyService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.mPropertiesApi = providePropertiesApiProvider.get();
      instance.mAuthManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * PageService is set through the PublicationGroupFragment MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private PublicationGroupFragment injectPublicationGroupFragment(
        PublicationGroupFragment instance) {
      PublicationGroupFragment_MembersInjector.injectMPageService(instance, provideNavigationServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PublishCardActivity injectPublishCardActivity(PublishCardActivity instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * Pusher API on the main Retrofit plus the scoped endpoint.
     */
    @CanIgnoreReturnValue
    private PusherViewModel injectPusherViewModel(PusherViewModel instance) {
      instance.api = providePusherApiProvider.get();
      instance.apiEndpoint = provideEndpointProvider.get();
      return instance;
    }

    /**
     * userService and authManager are scoped. authenticationService is resolved per call, so it
     * may differ from the one UserService holds.
     */
    @CanIgnoreReturnValue
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      instance.userService = provideUserServiceProvider.get();
      instance.authenticationService = getAuthenticationService();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ResourceListFragment injectResourceListFragment(ResourceListFragment instance) {
      instance.mAlertService = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SaveDocCardAsActivity injectSaveDocCardAsActivity(SaveDocCardAsActivity instance) {
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchResultViewHolder injectSearchResultViewHolder(SearchResultViewHolder instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Search API, the same instance CardService and DataFlowService hold.
     */
    @CanIgnoreReturnValue
    private SearchService injectSearchService(SearchService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.searchApi = provideSearchApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    /**
     * Three scoped services; shareService is shared by all four share screens.
     */
    @CanIgnoreReturnValue
    private ShareAlertActivity injectShareAlertActivity(ShareAlertActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.alertService = provideAlertServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareCardActivity injectShareCardActivity(ShareCardActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.mCardService = provideCardServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareDataAppActivity injectShareDataAppActivity(ShareDataAppActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SharePageActivity injectSharePageActivity(SharePageActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * Base fields, then the Share API through the MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private ShareService injectShareService(ShareService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      ShareService_MembersInjector.injectMSharingApi(instance, provideShareApiProvider.get());
      return instance;
    }

    /**
     * Base fields, then the ShortUrl API on the no-redirects no-auth Retrofit.
     */
    @CanIgnoreReturnValue
    private ShortUrlService injectShortUrlService(ShortUrlService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.shortUrlApi = provideShortUrlApiProvider.get();
      return instance;
    }

    /**
     * DailyDomo service, ImageUtils and web view cache, all scoped.
     */
    @CanIgnoreReturnValue
    private SimpleCardListFragment injectSimpleCardListFragment(SimpleCardListFragment instance) {
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.webViewCache = provideCardWebViewCacheProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SmartAlertsFragment injectSmartAlertsFragment(SmartAlertsFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * mBuzzApi gets a DomoTalk API from a fresh module call on each injection, so two TagsActivity
     * instances are not guaranteed to share it.
     */
    @CanIgnoreReturnValue
    private TagsActivity injectTagsActivity(TagsActivity instance) {
      instance.mBuzzApi = domoTalk();
      return instance;
    }

    /**
     * The projectApi field receives ProjectService, not the raw Projects API.
     */
    @CanIgnoreReturnValue
    private TaskAttachmentsActivity injectTaskAttachmentsActivity(TaskAttachmentsActivity instance) {
      instance.projectApi = provideProjectServiceProvider.get();
      instance.documentService = provideDocumentServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskCenterFragment injectTaskCenterFragment(TaskCenterFragment instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskDetailsFragment injectTaskDetailsFragment(TaskDetailsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TasksFragment injectTasksFragment(TasksFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TemplateSelectionActivity injectTemplateSelectionActivity(
        TemplateSelectionActivity instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TwoFactorActivity injectTwoFactorActivity(TwoFactorActivity instance) {
      instance.sharedPreferences = getInstancePreferences();
      return instance;
    }

    /**
     * Base fields, the Users API, and an AuthenticationService resolved per call rather than from
     * a cached provider.
     */
    @CanIgnoreReturnValue
    private UserService injectUserService(UserService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.usersApi = provideUsersApiProvider.get();
      instance.authenticationService = getAuthenticationService();
      return instance;
    }

    /**
     * AuthManager and PropertyService, both scoped.
     */
    @CanIgnoreReturnValue
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      instance.propertyService = providePropertyServiceProvider.get();
      return instance;
    }

    /**
     * Builds the main Retrofit without provideRetrofitProvider: it takes the scoped client and
     * endpoint and calls the Gson module method directly. domoTalk and getBuzzApi call it on every
     * use, so neither of their results is cached.
     */
    private Retrofit namedRetrofit() {
      return ApiModule_ProvideRetrofitFactory.provideRetrofit(apiModule, provideClientProvider.get(), provideEndpointProvider.get(), ApiModule_ProvideGsonFactory.provideGson(apiModule));
    }

    /**
     * The getters below return from scoped providers unless noted; repeated calls on one component
     * give the same object.
     */
    @Override
    public final Context context() {
      return provideApplicationContextProvider.get();
    }

    @Override
    public final AccountAuthenticator getAccountAuthenticator() {
      return provideAccountAuthenticatorProvider.get();
    }

    @Override
    public final AnnotationService getAnnotationService() {
      return provideAnnotationServiceProvider.get();
    }

    @Override
    public final ApiEndpoint getApiEndpoint() {
      return provideEndpointProvider.get();
    }

    @Override
    public final AppConfigurationService getAppConfigurationService() {
      return provideAppConfigurationServiceProvider.get();
    }

    @Override
    public final Api.AppStore getAppStoreApi() {
      return provideAppStoreApiProvider.get();
    }

    @Override
    public final AppStoreService getAppStoreService() {
      return provideAppStoreServiceProvider.get();
    }

    @Override
    public final ApprovalService getApprovalService() {
      return provideApprovalServiceProvider.get();
    }

    @Override
    public final AuthManager getAuthManager() {
      return provideAuthManagerProvider.get();
    }

    @Override
    public final AuthenticatedShortUrlService getAuthenticatedShortUrlService() {
      return provideAuthenticatedShortUrlServiceProvider.get();
    }

    /**
     * Calls the module method on every request and is not cached, so callers should not count on
     * getting the same AuthenticationService back.
     */
    @Override
    public final AuthenticationService getAuthenticationService() {
      return ServiceModule_ProvideAuthenticationServiceFactory.provideAuthenticationService(serviceModule, provideDomoApplicationProvider.get());
    }

    @Override
    public final AuthoritiesService getAuthoritiesService() {
      return provideAuthoritiesServiceProvider.get();
    }

    /**
     * Not cached: each call runs namedRetrofit and the Buzz2 module method again. Use
     * getNoAuthBuzzApi for the scoped Buzz2 API on the no-auth client.
     */
    @Override
    public final Api.Buzz2 getBuzzApi() {
      return ApiModule_ProvideBuzz2Factory.provideBuzz2(apiModule, namedRetrofit());
    }

    @Override
    public final CardService getCardService() {
      return provideCardServiceProvider.get();
    }

    @Override
    public final CardUtils getCardUtil() {
      return provideCardUtilProvider.get();
    }

    @Override
    public final CardWebViewCache getCardWebViewCache() {
      return provideCardWebViewCacheProvider.get();
    }

    @Override
    public final OkHttpClient getClient() {
      return provideClientProvider.get();
    }

    @Override
    public final CookieManager getCookieManager() {
      return provideCookieManagerProvider.get();
    }

    @Override
    public final DomoCoroutines.CoroutineHooks getCoroutineHooks() {
      return provideCoroutineHooks$app_domoReleaseProvider.get();
    }

    @Override
    public final DataFlowService getDataFlowService() {
      return provideDataFlowServiceProvider.get();
    }

    @Override
    public final DataSourceService getDataSourceService() {
      return provideDataSourceServiceProvider.get();
    }

    @Override
    public final Api.DataSource getDatasourceApi() {
      return provideDataSourceApiProvider.get();
    }

    @Override
    public final DocumentService getDocumentService() {
      return provideDocumentServiceProvider.get();
    }

    @Override
    public final DocumentUtils getDocumentUtils() {
      return provideDocumentUtilProvider.get();
    }

    @Override
    public final DomoAppService getDomoAppService() {
      return provideDomoAppServiceProvider.get();
    }

    @Override
    public final Api.DomoCom getDomoComApi() {
      return provideDomoComProvider.get();
    }

    @Override
    public final FeatureService getFeatureService() {
      return provideFeaturesServiceProvider.get();
    }

    @Override
    public final FileUtils getFileUtils() {
      return provideFileUtilsProvider.get();
    }

    @Override
    public final Api.Forms getFormsApi() {
      return provideFormsApiProvider.get();
    }

    @Override
    public final FormsService getFormsService() {
      return provideFormsServiceProvider.get();
    }

    /**
     * Persistent preferences from the module, resolved on every call without needing the
     * AuthManager.
     */
    @Override
    public final SharedPreferences getGlobalPreferences() {
      return ApplicationModule_ProvidePersistentPrefsFactory.providePersistentPrefs(applicationModule);
    }

    /**
     * Calls the Gson module method directly on every request, as provideGsonProvider also does on
     * each get().
     */
    @Override
    public final Gson getGson() {
      return ApiModule_ProvideGsonFactory.provideGson(apiModule);
    }

    @Override
    public final GuideService getGuideService() {
      return provideGuideServiceProvider.get();
    }

    /**
     * Handler from the module on every call; it is not held by the component.
     */
    @Override
    public final Handler getHandler() {
      return ApplicationModule_ProvideHandlerFactory.provideHandler(applicationModule);
    }

    @Override
    public final ImageUtils getImageUtils() {
      return provideImageUtilsProvider.get();
    }

    @Override
    public final InboxService getInboxService() {
      return provideInboxServiceProvider.get();
    }

    /**
     * Each call reads the scoped AuthManager and passes it to the module, so the first call also
     * creates the AuthManager if nothing else has.
     */
    @Override
    public final SharedPreferences getInstancePreferences() {
      return ApplicationModule_ProvideSharedPrefsFactory.provideSharedPrefs(applicationModule, provideAuthManagerProvider.get());
    }

    @Override
    public final LandingsService getLandingsService() {
      return provideLandingsServiceProvider.get();
    }

    /**
     * Scoped Buzz2 API on the no-auth Retrofit, unlike getBuzzApi.
     */
    @Override
    public final Api.Buzz2 getNoAuthBuzzApi() {
      return provideNoAuthBuzzApiProvider.get();
    }

    @Override
    public final OkHttpClient getNonBlockingClient() {
      return provideNonBlockingAuthClientProvider.get();
    }

    @Override
    public final OkHttpClient getNonBlockingNoRedirects() {
      return provideNonBlockingAuthClientNoRedirectsProvider.get();
    }

    /**
     * Returns the NotificationSettingsService held in provideSubscriptionServiceProvider.
     */
    @Override
    public final NotificationSettingsService getNotificationSettingsService() {
      return provideSubscriptionServiceProvider.get();
    }

    @Override
    public final Bus getOttoBus() {
      return provideBusProvider.get();
    }

    /**
     * Returns the Pages API that PageService and CardService also hold.
     */
    @Override
    public final Api.Pages getPageApi() {
      return provideNavigationApiProvider.get();
    }

    @Override
    public final PageLayoutService getPageLayoutService() {
      return providePageLayoutServiceProvider.get();
    }

    /**
     * Returns the PageService held in provideNavigationServiceProvider.
     */
    @Override
    public final PageService getPageService() {
      return provideNavigationServiceProvider.get();
    }

    @Override
    public final PhoenixRequestResponseCache getPhoenixCache() {
      return providePhoenixCacheProvider.get();
    }

    @Override
    public final PollCardService getPollCardService() {
      return providePollCardServiceProvider.get();
    }

    @Override
    public final ProjectService getProjectService() {
      return provideProjectServiceProvider.get();
    }

    @Override
    public final PropertyService getPropertyService() {
      return providePropertyServiceProvider.get();
    }

    @Override
    public final RequestCache getRequestCache() {
      return provideRequestCacheProvider.get();
    }

    /**
     * Resolves the non-blocking client now but passes the Gson provider itself, so the factory can
     * fetch Gson when it needs it. The module is called on every request, so the result is not
     * cached.
     */
    @Override
    public final RestAdapterFactory getRestAdapterFactory() {
      return ApiModule_ProvideRequestAdapterWrapperFactoryFactory.provideRequestAdapterWrapperFactory(apiModule, provideNonBlockingAuthClientProvider.get(), provideGsonProvider);
    }

    @Override
    public final SearchService getSearchService() {
      return provideSearchServiceProvider.get();
    }

    @Override
    public final ShareService getShareService() {
      return provideShareServiceProvider.get();
    }

    @Override
    public final ShortUrlService getShortUrlService() {
      return provideShortUrlServiceProvider.get();
    }

    @Override
    public final DomoThreadPoolExecutorFactory getThreadPoolExecutorFactory() {
      return provideThreadPoolFactory$app_domoReleaseProvider.get();
    }

    /**
     * Last getter; the same scoped UserService that every injector's userService field receives.
     */
    @Override
    public final UserService getUserService() {
      return provideUserServiceProvider.get();
    }
  }
}
