/*
 * Builds the object graph for the release configuration. A Builder collects ten optional modules
 * and fills in a default for any left unset, then hands them to ApplicationComponentReleaseImpl.
 * Its initialize method wires the Provider fields, most wrapped in DoubleCheck so the first get()
 * creates a value and later calls return that same value. Callers either pull objects through
 * getters such as getCardService or getAuthManager, or pass an existing activity, fragment, view,
 * view model, utility or service to an inject overload that copies provider results into its
 * fields. Building the component creates only modules, factories and DoubleCheck wrappers;
 * services, clients and API objects appear on first request and live as long as the component that
 * holds them.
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
import com.selsavan.taka.injection.modules.ApiModuleRelease;
import com.selsavan.taka.injection.modules.ApiModuleRelease_ProvideClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleRelease_ProvideEndpointFactory;
import com.selsavan.taka.injection.modules.ApiModuleRelease_ProvideFederatedClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleRelease_ProvideNonBlockingAuthClientFactory;
import com.selsavan.taka.injection.modules.ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory;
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
 * Holds only static entry points. The private constructor stops instantiation, so a component can
 * be obtained only through builder() or create().
 */
@DaggerGenerated
public final class DaggerApplicationComponentRelease {
  /**
   * No instances are needed; every member of the outer class is static or a nested type.
   */
  private DaggerApplicationComponentRelease() {
  }

  /**
   * Returns a Builder with no modules set. Any module not supplied before build() is replaced by a
   * default instance, so a caller overrides only what it needs, for example a custom
   * ApplicationModule while the other nine stay at their defaults.
   */
  public static Builder builder() {
    return new Builder(0);
  }

  /**
   * Same as builder().build() with every module defaulted. Two calls produce two independent
   * components with separate DoubleCheck caches, so singleton-style values such as the AuthManager
   * or the main OkHttpClient are resolved separately in each.
   */
  public static ApplicationComponentRelease create() {
    return new Builder(0).build();
  }

  /**
   * Collects module instances for build(). A field left null means "construct the default", so a
   * module cannot be left deliberately absent; build() always ends with ten non-null modules.
   */
  public static final class Builder {
    /**
     * Null until applicationModule(...) runs. The component keeps this module after construction
     * because preferences, the Handler and HomeTilesFragment injection call its factory methods
     * directly.
     */
    private ApplicationModule applicationModule;

    private ApiModuleRelease apiModuleRelease;

    private ApiModule apiModule;

    private ServiceModule serviceModule;

    private SystemServicesModule systemServicesModule;

    private UtilsModule utilsModule;

    private OttoModule ottoModule;

    private DomoComModule domoComModule;

    private ThreadExecutorModule threadExecutorModule;

    private RoomModule roomModule;

    /**
     * Private no-argument constructor. Outside code uses the public int constructor, normally
     * through the static builder() or create().
     */
    private Builder() {
    }

    /**
     * The int argument is ignored by the empty body. builder() and create() pass 0, and the result
     * is the same as a Builder with nothing set.
     */
    public Builder(int i) {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a null module fails
     * here instead of quietly falling back to the default in build(). Returns this so setters can
     * be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same null check as the other setters. The release API module supplies every OkHttpClient
     * variant and the shared endpoint, so replacing it changes the basis of every Retrofit and API
     * built in initialize, including the federated and DomoCom chains.
     */
    public Builder apiModuleRelease(ApiModuleRelease apiModuleRelease) {
      this.apiModuleRelease = Preconditions.checkNotNull(apiModuleRelease);
      return this;
    }

    /**
     * ApiModule builds Gson, every Retrofit and every Api interface. The component keeps this
     * module for getGson, getBuzzApi, namedRetrofit, domoTalk and getRestAdapterFactory, which
     * call it after construction.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Each ServiceModule factory receives the DomoApplication provider. The component also keeps
     * this module so getAuthenticationService can call it on every request.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * SystemServicesModule supplies the AuthManager, the AccountAuthenticator and, through
     * accountManager(), the AccountManager. The component keeps it for the last of these, which is
     * resolved on demand.
     */
    public Builder systemServicesModule(SystemServicesModule systemServicesModule) {
      this.systemServicesModule = Preconditions.checkNotNull(systemServicesModule);
      return this;
    }

    /**
     * UtilsModule supplies ImageUtils, DocumentUtils, CardUtils, FileUtils, AuthenticationUtils
     * and the RequestCache. initialize wraps each of them in DoubleCheck.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    /**
     * OttoModule provides the Otto Bus behind getOttoBus. The bus is cached per component, so
     * every caller of one component posts to and subscribes on the same Bus object.
     */
    public Builder ottoModule(OttoModule ottoModule) {
      this.ottoModule = Preconditions.checkNotNull(ottoModule);
      return this;
    }

    /**
     * DomoComModule contributes only the endpoint for the separate DomoCom Retrofit chain built in
     * initialize.
     */
    public Builder domoComModule(DomoComModule domoComModule) {
      this.domoComModule = Preconditions.checkNotNull(domoComModule);
      return this;
    }

    /**
     * ThreadExecutorModule provides the thread-pool factory and the coroutine hooks, each cached
     * once per component and read only by its getter.
     */
    public Builder threadExecutorModule(ThreadExecutorModule threadExecutorModule) {
      this.threadExecutorModule = Preconditions.checkNotNull(threadExecutorModule);
      return this;
    }

    /**
     * RoomModule provides the AppStoreRepository. Only NewCardContainerFragment and PageFragment
     * injection read it.
     */
    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    /**
     * Fills in defaults and constructs the component. Calling build() twice on one Builder gives
     * two components that share the same module objects but keep separate providers and caches.
     */
    public ApplicationComponentRelease build() {
      // Each null check below swaps a missing module for a new default. Defaults are stored back
      // into the Builder, so a second build() reuses them instead of constructing new ones.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule(0);
      }
      if (apiModuleRelease == null) {
        this.apiModuleRelease = new ApiModuleRelease();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule(0);
      }
      if (systemServicesModule == null) {
        this.systemServicesModule = new SystemServicesModule(0);
      }
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule(0);
      }
      if (ottoModule == null) {
        this.ottoModule = new OttoModule(0);
      }
      if (domoComModule == null) {
        this.domoComModule = new DomoComModule(0);
      }
      if (threadExecutorModule == null) {
        this.threadExecutorModule = new ThreadExecutorModule();
      }
      if (roomModule == null) {
        this.roomModule = new RoomModule(0);
      }
      // The trailing 0 selects the public constructor, which ignores it. Every parameter has a
      // distinct module type, so putting the arguments in the wrong order fails to compile instead
      // of miswiring.
      return new ApplicationComponentReleaseImpl(applicationModule, apiModuleRelease, apiModule, serviceModule, systemServicesModule, utilsModule, ottoModule, domoComModule, threadExecutorModule, roomModule, 0);
    }
  }

  /**
   * Owns every Provider of the release graph. Provider fields are assigned once in initialize and
   * only read afterwards. Getters and inject helpers either call get() on them or call module
   * methods directly for the bindings that are resolved without caching: preferences, the Handler,
   * AuthenticationService, Gson in getGson, the Buzz2 API and the DomoTalk API.
   */
  public static final class ApplicationComponentReleaseImpl implements ApplicationComponentRelease {
    private final ApplicationComponentReleaseImpl applicationComponentReleaseImpl = this;

    /**
     * Only four modules are kept as fields because only they are needed after initialize.
     * apiModule serves getGson, getBuzzApi, namedRetrofit, domoTalk and getRestAdapterFactory.
     * applicationModule serves both preference getters, getHandler and HomeTilesFragment.
     * systemServicesModule serves accountManager(), and serviceModule serves
     * getAuthenticationService.
     */
    private final ApiModule apiModule;

    private final ApplicationModule applicationModule;

    private final SystemServicesModule systemServicesModule;

    private final ServiceModule serviceModule;

    /**
     * Cached DomoApplication. Nearly every service factory, the client factories and several API
     * and utility factories take this provider, so initialize assigns it before any of them.
     */
    private Provider<DomoApplication> provideDomoApplicationProvider;

    private Provider<CardUtils> provideCardUtilProvider;

    private Provider<DocumentUtils> provideDocumentUtilProvider;

    /**
     * Cached UserService shared by getUserService, many screens, and the PageService, CardService
     * and DailyDomo-related injections. Every consumer of one component sees the same UserService
     * object.
     */
    private Provider<UserService> provideUserServiceProvider;

    private Provider<ShareService> provideShareServiceProvider;

    private Provider<CardService> provideCardServiceProvider;

    /**
     * Despite the navigation name, this holds the PageService. getPageService and every
     * pageService or mPageService injection read it, so renaming the field means updating many
     * helpers.
     */
    private Provider<PageService> provideNavigationServiceProvider;

    private Provider<SearchService> provideSearchServiceProvider;

    private Provider<PropertyService> providePropertyServiceProvider;

    private Provider<DataSourceService> provideDataSourceServiceProvider;

    private Provider<DataFlowService> provideDataFlowServiceProvider;

    private Provider<DomoAppService> provideDomoAppServiceProvider;

    private Provider<PollCardService> providePollCardServiceProvider;

    private Provider<DailyDomoService> provideDailyDomoServiceProvider;

    private Provider<ProjectService> provideProjectServiceProvider;

    /**
     * Cached DocumentService, handed to screens, to CardUtils and to DocumentUtils injection as
     * mDocumentService.
     */
    private Provider<DocumentService> provideDocumentServiceProvider;

    private Provider<FeatureService> provideFeaturesServiceProvider;

    /**
     * Cached application Context. PageService and AlertService receive this one object twice, once
     * into the base mContext field and once into their own context field.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<CardWebViewCache> provideCardWebViewCacheProvider;

    private Provider<InboxService> provideInboxServiceProvider;

    /**
     * Despite the subscription name, this holds the NotificationSettingsService.
     * getNotificationSettingsService and the alert settings, alert overview and alert center
     * fragments read it.
     */
    private Provider<NotificationSettingsService> provideSubscriptionServiceProvider;

    private Provider<AnnotationService> provideAnnotationServiceProvider;

    private Provider<ShortUrlService> provideShortUrlServiceProvider;

    private Provider<AuthenticatedShortUrlService> provideAuthenticatedShortUrlServiceProvider;

    private Provider<AlertService> provideAlertServiceProvider;

    private Provider<AuthoritiesService> provideAuthoritiesServiceProvider;

    private Provider<ApprovalService> provideApprovalServiceProvider;

    private Provider<GuideService> provideGuideServiceProvider;

    private Provider<PageLayoutService> providePageLayoutServiceProvider;

    /**
     * Cached AppStoreService, shared by the app store fragments, the connector account fragment,
     * PageService injection and getAppStoreService.
     */
    private Provider<AppStoreService> provideAppStoreServiceProvider;

    private Provider<LandingsService> provideLandingsServiceProvider;

    private Provider<FormsService> provideFormsServiceProvider;

    private Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    /**
     * Cards API built on the main Retrofit. CardService, DomoAppService, PollCardService,
     * AnnotationService and GoalsCardFragment share this one cached instance.
     */
    private Provider<Api.Cards> provideCardsApiProvider;

    /**
     * Cached RequestCache. Most service injections, AuthManager injection, GoalsViewModel and
     * getRequestCache share it, so entries written through one consumer are held in the same
     * object the others read.
     */
    private Provider<RequestCache> provideRequestCacheProvider;

    private Provider<FileUtils> provideFileUtilsProvider;

    /**
     * Cached Otto Bus. Only getOttoBus reads it; no inject helper here assigns it.
     */
    private Provider<Bus> provideBusProvider;

    private Provider<ImageUtils> provideImageUtilsProvider;

    private Provider<AppStoreRepository> provideAppStoreRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() calls the ApiModule method again. Retrofits built
     * at different times therefore receive separate calls for their Gson.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Main OkHttpClient, built from DomoApplication and AuthManager and then cached. It backs
     * provideRetrofitProvider, the DomoCom Retrofit, namedRetrofit and getClient.
     */
    private Provider<OkHttpClient> provideClientProvider;

    /**
     * Endpoint computed from the AuthManager on the first get() and then reused for the life of
     * the component. Later changes inside the AuthManager do not re-run this factory.
     */
    private Provider<ApiEndpoint> provideEndpointProvider;

    /**
     * Cached CookieManager, read only by MockClient injection and getCookieManager.
     */
    private Provider<CookieManager> provideCookieManagerProvider;

    /**
     * OkHttpClient built from DomoApplication alone, without the AuthManager. It backs the no-auth
     * Retrofit and the RestAdapterFactory returned by getRestAdapterFactory.
     */
    private Provider<OkHttpClient> provideNonBlockingAuthClientProvider;

    private Provider<Api.Buzz2> provideNoAuthBuzzApiProvider;

    /**
     * Client from the no-redirects factory. It feeds only
     * provideNoAuthRetrofitWithoutRedirectsProvider and getNonBlockingNoRedirects.
     */
    private Provider<OkHttpClient> provideNonBlockingAuthClientNoRedirectsProvider;

    /**
     * Cached AuthenticationUtils. InviteActivity is the only injection that receives it, and it
     * has no getter.
     */
    private Provider<AuthenticationUtils> provideAuthenticationUtilsProvider;

    /**
     * Cached thread-pool factory, read only by getThreadPoolExecutorFactory.
     */
    private Provider<DomoThreadPoolExecutorFactory> provideThreadPoolFactory$app_domoReleaseProvider;

    private Provider<DomoCoroutines.CoroutineHooks> provideCoroutineHooks$app_domoReleaseProvider;

    /**
     * Cached AccountAuthenticator built from DomoApplication, read only by
     * getAccountAuthenticator. inject(AccountAuthenticator) does not touch it.
     */
    private Provider<AccountAuthenticator> provideAccountAuthenticatorProvider;

    /**
     * Cached PhoenixRequestResponseCache built from DomoApplication, read only by getPhoenixCache.
     */
    private Provider<PhoenixRequestResponseCache> providePhoenixCacheProvider;

    /**
     * Cached AuthManager. Many providers and helpers depend on it, including the main client, the
     * federated client, the endpoint and getInstancePreferences.
     */
    private Provider<AuthManager> provideAuthManagerProvider;

    /**
     * Endpoint from DomoComModule, separate from provideEndpointProvider. Only the DomoCom
     * Retrofit uses it.
     */
    private Provider<ApiEndpoint> provideDomoComEndpointProvider;

    /**
     * Unscoped Retrofit over the non-blocking client and the shared endpoint. The Features,
     * Properties, Authorities and no-auth Buzz2 APIs are built on it.
     */
    private Provider<Retrofit> provideNoAuthRetrofitProvider;

    private Provider<Api.Features> provideFeaturesApiProvider;

    /**
     * Unscoped Retrofit over the no-redirects client. Only the ShortUrl API is built on it.
     */
    private Provider<Retrofit> provideNoAuthRetrofitWithoutRedirectsProvider;

    /**
     * Unscoped Retrofit pairing the main client with the DomoCom endpoint. Only the cached DomoCom
     * API consumes it.
     */
    private Provider<Retrofit> provideDomoComRetrofitProvider;

    /**
     * The federated client, Retrofit and Cards API form their own chain. CardService receives both
     * this federated Cards API and the regular one.
     */
    private Provider<OkHttpClient> provideFederatedClientProvider;

    private Provider<Retrofit> provideFederatedRetrofitProvider;

    private Provider<Api.Cards> provideFederatedCardsApiProvider;

    /**
     * Main Retrofit, unscoped. Each DoubleCheck API provider built on it calls get() once, on its
     * own first request, so each cached API triggers its own call to the Retrofit module method.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Users API on the main Retrofit. It is injected directly into several group, profile and
     * goals screens, bypassing UserService, as well as into UserService and ApprovalService.
     */
    private Provider<Api.Users> provideUsersApiProvider;

    private Provider<Api.Search> provideSearchApiProvider;

    private Provider<Api.DataFlow> provideDataFlowApiProvider;

    private Provider<Api.DailyDomo> provideDailyDomoApiProvider;

    private Provider<Api.Projects> provideProjectsApiProvider;

    private Provider<Api.Documents> provideDocumentsApiProvider;

    private Provider<Api.Properties> providePropertiesApiProvider;

    private Provider<Api.Share> provideShareApiProvider;

    private Provider<Api.ShortUrl> provideShortUrlApiProvider;

    /**
     * Authenticated ShortUrl API on the main Retrofit. Contrast provideShortUrlApiProvider, which
     * uses the no-redirects Retrofit.
     */
    private Provider<Api.AuthenticatedShortUrl> providesAuthenticatedShortUrlApiProvider;

    private Provider<Api.Approval> provideApprovalApiProvider;

    private Provider<Api.Authorities> provideAuthoritiesApiProvider;

    private Provider<Api.Inbox> provideInboxApiProvider;

    private Provider<Api.NotificationSettings> provideNotificationSettingsApiProvider;

    private Provider<Api.Guide> provideGuideApiProvider;

    private Provider<Api.Alerts> provideAlertsApiProvider;

    private Provider<Api.DataSource> provideDataSourceApiProvider;

    /**
     * Despite the navigation name, this holds Api.Pages. It feeds PageService, CardService and
     * getPageApi.
     */
    private Provider<Api.Pages> provideNavigationApiProvider;

    private Provider<Api.Pusher> providePusherApiProvider;

    /**
     * Api.DomoCom from the DomoCom Retrofit chain, read only by getDomoComApi.
     */
    private Provider<Api.DomoCom> provideDomoComProvider;

    private Provider<Api.AppStore> provideAppStoreApiProvider;

    private Provider<Api.Landings> provideLandingsApiProvider;

    private Provider<Api.Forms> provideFormsApiProvider;

    private Provider<Api.AppConfiguration> provideAppConfigurationApiProvider;

    /**
     * Public entry used by Builder.build(). The int is ignored and the call delegates to the
     * private constructor.
     */
    public ApplicationComponentReleaseImpl(ApplicationModule applicationModuleParam,
        ApiModuleRelease apiModuleReleaseParam, ApiModule apiModuleParam,
        ServiceModule serviceModuleParam, SystemServicesModule systemServicesModuleParam,
        UtilsModule utilsModuleParam, OttoModule ottoModuleParam, DomoComModule domoComModuleParam,
        ThreadExecutorModule threadExecutorModuleParam, RoomModule roomModuleParam, int i) {
      this(applicationModuleParam, apiModuleReleaseParam, apiModuleParam, serviceModuleParam, systemServicesModuleParam, utilsModuleParam, ottoModuleParam, domoComModuleParam, threadExecutorModuleParam, roomModuleParam);
    }

    /**
     * Stores the four modules needed after construction, then wires the providers. initialize
     * reads only its parameters, so the order of these assignments relative to initialize does not
     * affect wiring.
     */
    private ApplicationComponentReleaseImpl(ApplicationModule applicationModuleParam,
        ApiModuleRelease apiModuleReleaseParam, ApiModule apiModuleParam,
        ServiceModule serviceModuleParam, SystemServicesModule systemServicesModuleParam,
        UtilsModule utilsModuleParam, OttoModule ottoModuleParam, DomoComModule domoComModuleParam,
        ThreadExecutorModule threadExecutorModuleParam, RoomModule roomModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationModule = applicationModuleParam;
      this.systemServicesModule = systemServicesModuleParam;
      this.serviceModule = serviceModuleParam;
      initialize(applicationModuleParam, apiModuleReleaseParam, apiModuleParam, serviceModuleParam, systemServicesModuleParam, utilsModuleParam, ottoModuleParam, domoComModuleParam, threadExecutorModuleParam, roomModuleParam);

    }

    /**
     * Assigns every Provider field. Java passes the field's current value into each factory
     * constructor, so a provider must be assigned before any line that hands it to another
     * factory. Moving a line above its dependency would give that factory null, and the failure
     * would show only at its first get().
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final ApiModuleRelease apiModuleReleaseParam, final ApiModule apiModuleParam,
        final ServiceModule serviceModuleParam,
        final SystemServicesModule systemServicesModuleParam,
        final UtilsModule utilsModuleParam, final OttoModule ottoModuleParam,
        final DomoComModule domoComModuleParam,
        final ThreadExecutorModule threadExecutorModuleParam, final RoomModule roomModuleParam) {
      // AuthManager comes first because the main client, the federated client and the endpoint
      // take it as a dependency.
      this.provideAuthManagerProvider = DoubleCheck.provider(new SystemServicesModule_ProvideAuthManagerFactory(systemServicesModuleParam));
      this.provideImageUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideImageUtilsFactory(utilsModuleParam));
      // DomoApplication must precede the service, client, cache, repository and authenticator
      // factories that capture it.
      this.provideDomoApplicationProvider = DoubleCheck.provider(new ApplicationModule_ProvideDomoApplicationFactory(applicationModuleParam));
      // Service factories below receive only DomoApplication. Their API and cache fields are
      // filled later through the matching inject overload, not by this wiring.
      this.provideCardServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideCardServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideUserServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideUserServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideFeaturesServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideFeaturesServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.providePropertyServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePropertyServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAuthoritiesServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAuthoritiesServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAlertServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAlertServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDocumentUtilProvider = DoubleCheck.provider(new UtilsModule_ProvideDocumentUtilFactory(utilsModuleParam));
      this.provideProjectServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideProjectServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The main client needs DomoApplication and AuthManager, both assigned above. The endpoint
      // on the next line needs only the AuthManager.
      this.provideClientProvider = DoubleCheck.provider(new ApiModuleRelease_ProvideClientFactory(apiModuleReleaseParam, provideDomoApplicationProvider, provideAuthManagerProvider));
      this.provideEndpointProvider = DoubleCheck.provider(new ApiModuleRelease_ProvideEndpointFactory(apiModuleReleaseParam, provideAuthManagerProvider));
      this.provideDocumentServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDocumentServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAuthenticationUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideAuthenticationUtilsFactory(utilsModuleParam));
      this.provideApprovalServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideApprovalServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideGuideServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideGuideServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideNavigationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideNavigationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDataSourceServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDataSourceServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideShareServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideShareServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideInboxServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideInboxServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideCardWebViewCacheProvider = DoubleCheck.provider(new ApplicationModule_ProvideCardWebViewCacheFactory(applicationModuleParam, provideDomoApplicationProvider));
      this.provideDailyDomoServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDailyDomoServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideSubscriptionServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideSubscriptionServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Gson is left unscoped and assigned just before the first Retrofit factory that captures
      // it.
      this.provideGsonProvider = new ApiModule_ProvideGsonFactory(apiModuleParam);
      // Takes the client, endpoint and Gson providers, all assigned above. It is left unscoped, so
      // every API factory that pulls from it causes a separate module call.
      this.provideRetrofitProvider = new ApiModule_ProvideRetrofitFactory(apiModuleParam, provideClientProvider, provideEndpointProvider, provideGsonProvider);
      // First API built on the main Retrofit. DoubleCheck means its Retrofit is requested only
      // once, on the first get() of the Users API.
      this.provideUsersApiProvider = DoubleCheck.provider(new ApiModule_ProvideUsersApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideSearchServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideSearchServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDataFlowServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDataFlowServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideAnnotationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAnnotationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideDomoAppServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideDomoAppServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The AppStoreRepository from RoomModule is created from DomoApplication on first request.
      this.provideAppStoreRepositoryProvider = DoubleCheck.provider(new RoomModule_ProvideAppStoreRepositoryFactory(roomModuleParam, provideDomoApplicationProvider));
      this.provideAppStoreServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAppStoreServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideCardsApiProvider = DoubleCheck.provider(new ApiModule_ProvideCardsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAlertsApiProvider = DoubleCheck.provider(new ApiModule_ProvideAlertsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDataSourceApiProvider = DoubleCheck.provider(new ApiModule_ProvideDataSourceApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAuthenticatedShortUrlServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAuthenticatedShortUrlServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The RequestCache factory takes only the module, so it can be resolved before
      // DomoApplication is ever requested.
      this.provideRequestCacheProvider = DoubleCheck.provider(new UtilsModule_ProvideRequestCacheFactory(utilsModuleParam));
      // The Context provider is assigned here but first read only inside inject helpers and
      // context(), so its position after the service providers is harmless.
      this.provideApplicationContextProvider = DoubleCheck.provider(new ApplicationModule_ProvideApplicationContextFactory(applicationModuleParam));
      this.provideNavigationApiProvider = DoubleCheck.provider(new ApiModule_ProvideNavigationApiFactory(apiModuleParam, provideRetrofitProvider));
      this.providePageLayoutServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePageLayoutServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // The federated client needs DomoApplication and AuthManager. The federated Retrofit on the
      // next line reuses the shared endpoint and Gson with this client.
      this.provideFederatedClientProvider = DoubleCheck.provider(new ApiModuleRelease_ProvideFederatedClientFactory(apiModuleReleaseParam, provideDomoApplicationProvider, provideAuthManagerProvider));
      this.provideFederatedRetrofitProvider = new ApiModule_ProvideFederatedRetrofitFactory(apiModuleParam, provideFederatedClientProvider, provideEndpointProvider, provideGsonProvider);
      // The federated Cards API is cached, so the federated Retrofit behind it is requested once,
      // on the first get().
      this.provideFederatedCardsApiProvider = DoubleCheck.provider(new ApiModule_ProvideFederatedCardsApiFactory(apiModuleParam, provideFederatedRetrofitProvider));
      this.provideSearchApiProvider = DoubleCheck.provider(new ApiModule_ProvideSearchApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDataFlowApiProvider = DoubleCheck.provider(new ApiModule_ProvideDataFlowApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDailyDomoApiProvider = DoubleCheck.provider(new ApiModule_ProvideDailyDomoApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideProjectsApiProvider = DoubleCheck.provider(new ApiModule_ProvideProjectsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideDocumentsApiProvider = DoubleCheck.provider(new ApiModule_ProvideDocumentsApiFactory(apiModuleParam, provideRetrofitProvider));
      // The non-blocking client must come before the no-auth Retrofit that captures it. The
      // Features and Properties APIs right after depend on that Retrofit.
      this.provideNonBlockingAuthClientProvider = DoubleCheck.provider(new ApiModuleRelease_ProvideNonBlockingAuthClientFactory(apiModuleReleaseParam, provideDomoApplicationProvider));
      this.provideNoAuthRetrofitProvider = new ApiModule_ProvideNoAuthRetrofitFactory(apiModuleParam, provideNonBlockingAuthClientProvider, provideEndpointProvider, provideGsonProvider);
      this.provideFeaturesApiProvider = DoubleCheck.provider(new ApiModule_ProvideFeaturesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.providePropertiesApiProvider = DoubleCheck.provider(new ApiModule_ProvidePropertiesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.provideShareApiProvider = DoubleCheck.provider(new ApiModule_ProvideShareApiFactory(apiModuleParam, provideRetrofitProvider));
      // The no-redirects client must come before its Retrofit and the ShortUrl API built from it
      // on the next two lines.
      this.provideNonBlockingAuthClientNoRedirectsProvider = DoubleCheck.provider(new ApiModuleRelease_ProvideNonBlockingAuthClientNoRedirectsFactory(apiModuleReleaseParam, provideDomoApplicationProvider));
      this.provideNoAuthRetrofitWithoutRedirectsProvider = new ApiModule_ProvideNoAuthRetrofitWithoutRedirectsFactory(apiModuleParam, provideNonBlockingAuthClientNoRedirectsProvider, provideEndpointProvider, provideGsonProvider);
      this.provideShortUrlApiProvider = DoubleCheck.provider(new ApiModule_ProvideShortUrlApiFactory(apiModuleParam, provideNoAuthRetrofitWithoutRedirectsProvider));
      this.providesAuthenticatedShortUrlApiProvider = DoubleCheck.provider(new ApiModule_ProvidesAuthenticatedShortUrlApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideApprovalApiProvider = DoubleCheck.provider(new ApiModule_ProvideApprovalApiFactory(apiModuleParam, provideRetrofitProvider));
      // The Authorities API uses the no-auth Retrofit, unlike the Approval and Inbox APIs around
      // it, which use the main one.
      this.provideAuthoritiesApiProvider = DoubleCheck.provider(new ApiModule_ProvideAuthoritiesApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.provideInboxApiProvider = DoubleCheck.provider(new ApiModule_ProvideInboxApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideNotificationSettingsApiProvider = DoubleCheck.provider(new ApiModule_ProvideNotificationSettingsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideGuideApiProvider = DoubleCheck.provider(new ApiModule_ProvideGuideApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAppStoreApiProvider = DoubleCheck.provider(new ApiModule_ProvideAppStoreApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideLandingsApiProvider = DoubleCheck.provider(new ApiModule_ProvideLandingsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideFormsApiProvider = DoubleCheck.provider(new ApiModule_ProvideFormsApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAppConfigurationApiProvider = DoubleCheck.provider(new ApiModule_ProvideAppConfigurationApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideFileUtilsProvider = DoubleCheck.provider(new UtilsModule_ProvideFileUtilsFactory(utilsModuleParam));
      // The CookieManager factory takes DomoApplication. It is resolved only when MockClient
      // injection or getCookieManager first asks for it.
      this.provideCookieManagerProvider = DoubleCheck.provider(new ApiModule_ProvideCookieManagerFactory(apiModuleParam, provideDomoApplicationProvider));
      this.providePusherApiProvider = DoubleCheck.provider(new ApiModule_ProvidePusherApiFactory(apiModuleParam, provideRetrofitProvider));
      this.provideAccountAuthenticatorProvider = DoubleCheck.provider(new SystemServicesModule_ProvideAccountAuthenticatorFactory(systemServicesModuleParam, provideDomoApplicationProvider));
      this.provideBusProvider = DoubleCheck.provider(new OttoModule_ProvideBusFactory(ottoModuleParam));
      // The no-auth Buzz2 API is cached, unlike getBuzzApi, which builds a Buzz2 API on the main
      // Retrofit at every call.
      this.provideNoAuthBuzzApiProvider = DoubleCheck.provider(new ApiModule_ProvideNoAuthBuzzApiFactory(apiModuleParam, provideNoAuthRetrofitProvider));
      this.providePhoenixCacheProvider = DoubleCheck.provider(new ApiModule_ProvidePhoenixCacheFactory(apiModuleParam, provideDomoApplicationProvider));
      this.provideCardUtilProvider = DoubleCheck.provider(new UtilsModule_ProvideCardUtilFactory(utilsModuleParam));
      this.providePollCardServiceProvider = DoubleCheck.provider(new ServiceModule_ProvidePollCardServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideShortUrlServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideShortUrlServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideLandingsServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideLandingsServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      this.provideThreadPoolFactory$app_domoReleaseProvider = DoubleCheck.provider(new ThreadExecutorModule_ProvideThreadPoolFactory$app_domoReleaseFactory(threadExecutorModuleParam));
      this.provideCoroutineHooks$app_domoReleaseProvider = DoubleCheck.provider(new ThreadExecutorModule_ProvideCoroutineHooks$app_domoReleaseFactory(threadExecutorModuleParam));
      // DomoCom chain: a cached endpoint from DomoComModule, an unscoped Retrofit pairing it with
      // the main client and Gson, then a cached Api.DomoCom on top.
      this.provideDomoComEndpointProvider = DoubleCheck.provider(new DomoComModule_ProvideDomoComEndpointFactory(domoComModuleParam));
      this.provideDomoComRetrofitProvider = new ApiModule_ProvideDomoComRetrofitFactory(apiModuleParam, provideClientProvider, provideDomoComEndpointProvider, provideGsonProvider);
      this.provideDomoComProvider = DoubleCheck.provider(new ApiModule_ProvideDomoComFactory(apiModuleParam, provideDomoComRetrofitProvider));
      this.provideFormsServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideFormsServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
      // Last assignment. Every Provider field is non-null once initialize returns, and getters may
      // be called from then on.
      this.provideAppConfigurationServiceProvider = DoubleCheck.provider(new ServiceModule_ProvideAppConfigurationServiceFactory(serviceModuleParam, provideDomoApplicationProvider));
    }

    /**
     * Sets the AuthManager and ImageUtils fields through injectLoginActivity. Those fields stay
     * null on the activity until this runs.
     */
    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Fills eight fields through injectNavigationDrawerActivity, including freshly computed
     * instance preferences.
     */
    @Override
    public void inject(NavigationDrawerActivity activity) {
      injectNavigationDrawerActivity(activity);
    }

    /**
     * Empty body: passing an ApprovalActionActivity compiles but no field is assigned. Contrast
     * ApprovalActionFragment, which receives an ApprovalService.
     */
    @Override
    public void inject(ApprovalActionActivity approvalActionActivity) {
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    @Override
    public void inject(PeopleSearchActivity peopleSearchActivity) {
      injectPeopleSearchActivity(peopleSearchActivity);
    }

    /**
     * Buzz2ChannelSettingsActivity has an empty overload; the object is returned untouched.
     */
    @Override
    public void inject(Buzz2ChannelSettingsActivity channelSettings) {
    }

    @Override
    public void inject(DocumentPreviewActivity documentPreviewActivity) {
      injectDocumentPreviewActivity(documentPreviewActivity);
    }

    @Override
    public void inject(Buzz2SettingsDetailsActivity buzz2SettingsDetailsActivity) {
    }

    @Override
    public void inject(ChangePasswordActivity changePasswordActivity) {
      injectChangePasswordActivity(changePasswordActivity);
    }

    @Override
    public void inject(ProjectEditActivity projectEditActivity) {
      injectProjectEditActivity(projectEditActivity);
    }

    @Override
    public void inject(TagsActivity tagsActivity) {
      injectTagsActivity(tagsActivity);
    }

    @Override
    public void inject(TaskAttachmentsActivity taskAttachmentsActivity) {
      injectTaskAttachmentsActivity(taskAttachmentsActivity);
    }

    @Override
    public void inject(TwoFactorActivity activity) {
      injectTwoFactorActivity(activity);
    }

    @Override
    public void inject(LogOutActivity activity) {
      injectLogOutActivity(activity);
    }

    /**
     * Buzz2ReplyActivity receives only the AuthManager, through its mAuthManager field.
     */
    @Override
    public void inject(Buzz2ReplyActivity buzz2ReplyActivity) {
      injectBuzz2ReplyActivity(buzz2ReplyActivity);
    }

    @Override
    public void inject(InviteActivity activity) {
      injectInviteActivity(activity);
    }

    /**
     * Empty overload for BuzzInviteContactsActivity; nothing is assigned.
     */
    @Override
    public void inject(BuzzInviteContactsActivity contactsActivity) {
    }

    @Override
    public void inject(BuzzSettingsActivity buzzSettingsActivity) {
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    @Override
    public void inject(SaveDocCardAsActivity saveDocCardAsActivity) {
      injectSaveDocCardAsActivity(saveDocCardAsActivity);
    }

    @Override
    public void inject(EmailToBuzzActivity emailToBuzzActivity) {
    }

    @Override
    public void inject(TemplateSelectionActivity templateSelectionActivity) {
      injectTemplateSelectionActivity(templateSelectionActivity);
    }

    @Override
    public void inject(CreateApprovalRequestActivity createApprovalRequestActivity) {
      injectCreateApprovalRequestActivity(createApprovalRequestActivity);
    }

    @Override
    public void inject(ShareCardActivity shareCardActivity) {
      injectShareCardActivity(shareCardActivity);
    }

    @Override
    public void inject(Buzz2SettingsFragment buzz2SettingsFragment) {
    }

    @Override
    public void inject(SharePageActivity sharePageActivity) {
      injectSharePageActivity(sharePageActivity);
    }

    @Override
    public void inject(CardSearchActivity cardSearchActivity) {
    }

    @Override
    public void inject(ShareAlertActivity shareAlertActivity) {
      injectShareAlertActivity(shareAlertActivity);
    }

    @Override
    public void inject(ShareDataAppActivity shareDataAppActivity) {
      injectShareDataAppActivity(shareDataAppActivity);
    }

    @Override
    public void inject(PublishCardActivity publishCardActivity) {
      injectPublishCardActivity(publishCardActivity);
    }

    /**
     * Fragment overload placed among the activity overloads. It sets the InboxService on
     * NotificationTabsFragment.
     */
    @Override
    public void inject(NotificationTabsFragment notificationTabsFragment) {
      injectNotificationTabsFragment(notificationTabsFragment);
    }

    @Override
    public void inject(FeatureSwitcherActivity featureSwitcherActivity) {
      injectFeatureSwitcherActivity(featureSwitcherActivity);
    }

    @Override
    public void inject(SecuritySettingsActivity securitySettingsActivity) {
    }

    @Override
    public void inject(DateRangeActivity dateRangeActivity) {
    }

    @Override
    public void inject(ForgotPasswordPromptActivity forgotPasswordPromptActivity) {
    }

    @Override
    public void inject(ProxyUserLoginActivity proxyUserLoginActivity) {
    }

    @Override
    public void inject(SelectDateGrainActivity selectDateGrainActivity) {
    }

    /**
     * Sets nothing on the AccountAuthenticator passed in. The component's own cached authenticator
     * is a separate object, reached through getAccountAuthenticator.
     */
    @Override
    public void inject(AccountAuthenticator accountAuthenticator) {
    }

    /**
     * Buzz2ChannelFragment and the Buzz view holders, view models and views that follow all have
     * empty overloads. Calling them returns without changing the object.
     */
    @Override
    public void inject(Buzz2ChannelFragment buzz2ChannelFragment) {
    }

    @Override
    public void inject(BuzzEasySharedMessageViewHolder buzzEasySharedMessageViewHolder) {
    }

    @Override
    public void inject(BuzzRichMessageViewHolder buzzRichMessageViewHolder) {
    }

    @Override
    public void inject(BuzzViewModel buzzViewModel) {
    }

    @Override
    public void inject(TypingBuzzViewModel typingBuzzViewModel) {
    }

    @Override
    public void inject(BuzzEmailEntryView buzzEmailEntryView) {
    }

    @Override
    public void inject(BuzzInviteRemindView buzzInviteRemindView) {
    }

    @Override
    public void inject(EmojiPicker emojiPicker) {
    }

    /**
     * ConnectorAccountFragment gets only the AppStoreService.
     */
    @Override
    public void inject(ConnectorAccountFragment connectorAccountFragment) {
      injectConnectorAccountFragment(connectorAccountFragment);
    }

    @Override
    public void inject(FeatureSelectionFragment featureSelectionFragment) {
    }

    @Override
    public void inject(GlobalSearchFragment globalSearchFragment) {
    }

    @Override
    public void inject(Buzz2RelatedChannelsFragment buzz2RelatedChannelsFragment) {
    }

    @Override
    public void inject(ApprovalHomeFragment approvalHomeFragment) {
      injectApprovalHomeFragment(approvalHomeFragment);
    }

    @Override
    public void inject(ApprovalActionFragment approvalActionFragment) {
      injectApprovalActionFragment(approvalActionFragment);
    }

    @Override
    public void inject(ProfileFragment2 profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    /**
     * PeopleListFragment is filled through PeopleListFragment_MembersInjector helpers rather than
     * direct field assignment.
     */
    @Override
    public void inject(PeopleListFragment peopleListFragment) {
      injectPeopleListFragment(peopleListFragment);
    }

    @Override
    public void inject(GroupsFragment groupsFragment) {
      injectGroupsFragment(groupsFragment);
    }

    /**
     * Groups2Fragment receives the raw Users API, not UserService, unlike GroupsFragment above.
     */
    @Override
    public void inject(Groups2Fragment groups2Fragment) {
      injectGroups2Fragment(groups2Fragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    @Override
    public void inject(ProfileStatsFragment profileStatsFragment) {
      injectProfileStatsFragment(profileStatsFragment);
    }

    @Override
    public void inject(ProfileOrgChartFragment profileOrgChartFragment) {
      injectProfileOrgChartFragment(profileOrgChartFragment);
    }

    /**
     * ProfileNavFragment has an empty overload; no field is set.
     */
    @Override
    public void inject(ProfileNavFragment profileNavFragment) {
    }

    @Override
    public void inject(DataSourceColumnsListFragment dataSourceColumnsList) {
      injectDataSourceColumnsListFragment(dataSourceColumnsList);
    }

    @Override
    public void inject(AlertListFragment alertListFragment) {
      injectAlertListFragment(alertListFragment);
    }

    @Override
    public void inject(SortBottomSheetFragment sortBottomSheetFragment) {
    }

    @Override
    public void inject(DocumentRevisionFragment documentRevisionFragment) {
      injectDocumentRevisionFragment(documentRevisionFragment);
    }

    @Override
    public void inject(ProjectsFragment projectsFragment) {
      injectProjectsFragment(projectsFragment);
    }

    @Override
    public void inject(TasksFragment tasksFragment) {
      injectTasksFragment(tasksFragment);
    }

    @Override
    public void inject(PageLayoutFragment pageLayoutFragment) {
      injectPageLayoutFragment(pageLayoutFragment);
    }

    @Override
    public void inject(DailyDomoPeopleFragment dailyDomoPeopleFragment) {
      injectDailyDomoPeopleFragment(dailyDomoPeopleFragment);
    }

    @Override
    public void inject(Buzz2PeopleFragment buzz2PeopleFragment) {
      injectBuzz2PeopleFragment(buzz2PeopleFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(TaskCenterFragment taskCenterFragment) {
      injectTaskCenterFragment(taskCenterFragment);
    }

    /**
     * The parameter type is NotificationsFragment; the fragment receives the InboxService in its
     * service field.
     */
    @Override
    public void inject(NotificationsFragment activityFragment) {
      injectNotificationsFragment(activityFragment);
    }

    @Override
    public void inject(DataSourceCardsListFragment dataSourceCardsListFragment) {
      injectDataSourceCardsListFragment(dataSourceCardsListFragment);
    }

    /**
     * Empty overload for AlertDetailsFragment, whereas AlertDetails2OverviewFragment below
     * receives three services.
     */
    @Override
    public void inject(AlertDetailsFragment alertDetailsActivity) {
    }

    @Override
    public void inject(ResourceListFragment resourceListFragment) {
      injectResourceListFragment(resourceListFragment);
    }

    @Override
    public void inject(CertificationListFragment certificationListFragment) {
      injectCertificationListFragment(certificationListFragment);
    }

    @Override
    public void inject(ApprovalPageFragment approvalPageFragment) {
      injectApprovalPageFragment(approvalPageFragment);
    }

    @Override
    public void inject(AlertSettingsFragment alertSettingsFragment) {
      injectAlertSettingsFragment(alertSettingsFragment);
    }

    @Override
    public void inject(AlertDetailsHistoryFragment alertDetailsHistoryFragment) {
      injectAlertDetailsHistoryFragment(alertDetailsHistoryFragment);
    }

    @Override
    public void inject(SmartAlertsFragment smartAlertsFragment) {
      injectSmartAlertsFragment(smartAlertsFragment);
    }

    @Override
    public void inject(ProfileActivityFragment profileActivityFragment) {
      injectProfileActivityFragment(profileActivityFragment);
    }

    @Override
    public void inject(DataCenterListsContainerFragment dataCenterListsContainerFragment) {
      injectDataCenterListsContainerFragment(dataCenterListsContainerFragment);
    }

    @Override
    public void inject(DataFlowDetailsFragment dataFlowDetailsFragment) {
      injectDataFlowDetailsFragment(dataFlowDetailsFragment);
    }

    @Override
    public void inject(DataSourceDetailsFragment dataSourcesDetailsFragment) {
      injectDataSourceDetailsFragment(dataSourcesDetailsFragment);
    }

    @Override
    public void inject(DataSourceAccessListFragment dataSourceUsersList) {
      injectDataSourceAccessListFragment(dataSourceUsersList);
    }

    @Override
    public void inject(AlertDetails2OverviewFragment alertDetails2OverviewFragment) {
      injectAlertDetails2OverviewFragment(alertDetails2OverviewFragment);
    }

    @Override
    public void inject(DocumentPreviewFragment documentPreviewFragment) {
      injectDocumentPreviewFragment(documentPreviewFragment);
    }

    @Override
    public void inject(NewKpiCardFragment newKpiCardFragment) {
      injectNewKpiCardFragment(newKpiCardFragment);
    }

    @Override
    public void inject(NewAppCardFragment newAppCardFragment) {
      injectNewAppCardFragment(newAppCardFragment);
    }

    @Override
    public void inject(AppFragment appFragment) {
      injectAppFragment(appFragment);
    }

    @Override
    public void inject(BusinessInABoxFragment businessInABoxFragment) {
      injectBusinessInABoxFragment(businessInABoxFragment);
    }

    @Override
    public void inject(DepartmentFragment departmentFragment) {
      injectDepartmentFragment(departmentFragment);
    }

    /**
     * PublicationGroupFragment is filled through its MembersInjector helper rather than by direct
     * assignment.
     */
    @Override
    public void inject(PublicationGroupFragment publicationGroupFragment) {
      injectPublicationGroupFragment(publicationGroupFragment);
    }

    @Override
    public void inject(NewNotebookCardFragment newNotebookCardFragment) {
      injectNewNotebookCardFragment(newNotebookCardFragment);
    }

    @Override
    public void inject(NewCardContainerFragment newCardContainerFragment) {
      injectNewCardContainerFragment(newCardContainerFragment);
    }

    @Override
    public void inject(NewDocCardFragment newDocCardFragment) {
      injectNewDocCardFragment(newDocCardFragment);
    }

    @Override
    public void inject(DataFlowsListFragment dataFlowsListFragment) {
      injectDataFlowsListFragment(dataFlowsListFragment);
    }

    @Override
    public void inject(DataSourcesListFragment dataSourcesListFragment) {
      injectDataSourcesListFragment(dataSourcesListFragment);
    }

    @Override
    public void inject(DataSourceTableFragment dataSourceTableFragment) {
      injectDataSourceTableFragment(dataSourceTableFragment);
    }

    @Override
    public void inject(ApprovalDetailsFragment approvalDetailsFragment) {
      injectApprovalDetailsFragment(approvalDetailsFragment);
    }

    @Override
    public void inject(ApprovalCommentFragment approvalCommentFragment) {
      injectApprovalCommentFragment(approvalCommentFragment);
    }

    @Override
    public void inject(GoalsCardFragment goalsCardFragment) {
      injectGoalsCardFragment(goalsCardFragment);
    }

    @Override
    public void inject(ProfileGoalsFragment profileGoalsFragment) {
      injectProfileGoalsFragment(profileGoalsFragment);
    }

    @Override
    public void inject(ApprovalDetailsPagerFragment approvalDetailsPagerFragment) {
      injectApprovalDetailsPagerFragment(approvalDetailsPagerFragment);
    }

    @Override
    public void inject(AppStoreDeploymentsListFragment appStoreDeploymentsListFragment) {
      injectAppStoreDeploymentsListFragment(appStoreDeploymentsListFragment);
    }

    @Override
    public void inject(AlertCenterFragment alertsMainFragment) {
      injectAlertCenterFragment(alertsMainFragment);
    }

    @Override
    public void inject(ApprovalStatsFragment approvalStatsFragment) {
      injectApprovalStatsFragment(approvalStatsFragment);
    }

    @Override
    public void inject(NewCardDetailsFragment newCardDetailsFragment) {
      injectNewCardDetailsFragment(newCardDetailsFragment);
    }

    @Override
    public void inject(GroupFragment groupFragment) {
      injectGroupFragment(groupFragment);
    }

    @Override
    public void inject(DynamicGroupRulesFragment dynamicGroupRulesFragment) {
      injectDynamicGroupRulesFragment(dynamicGroupRulesFragment);
    }

    @Override
    public void inject(GroupMembershipFragment groupMembershipFragment) {
      injectGroupMembershipFragment(groupMembershipFragment);
    }

    @Override
    public void inject(GroupResourcesFragment groupResourcesFragment) {
      injectGroupResourcesFragment(groupResourcesFragment);
    }

    @Override
    public void inject(InsightsFragment insightsFragment) {
      injectInsightsFragment(insightsFragment);
    }

    @Override
    public void inject(ProjectDetailsFragment projectDetailsFragment) {
      injectProjectDetailsFragment(projectDetailsFragment);
    }

    /**
     * PagesFragment is also filled through a MembersInjector helper, with the PageService.
     */
    @Override
    public void inject(PagesFragment pagesFragment) {
      injectPagesFragment(pagesFragment);
    }

    /**
     * AppStoreVersionOneFragment has an empty overload, unlike the other app store fragments.
     */
    @Override
    public void inject(AppStoreVersionOneFragment appStoreVersionOneFragment) {
    }

    @Override
    public void inject(AppStoreCatalogFragment appStoreCatalogFragment) {
      injectAppStoreCatalogFragment(appStoreCatalogFragment);
    }

    @Override
    public void inject(AppStoreAppDetailsFragment appStoreAppDetailsFragment) {
      injectAppStoreAppDetailsFragment(appStoreAppDetailsFragment);
    }

    @Override
    public void inject(AppStoreConnectorDetailsFragment appStoreConnectorDetailsFragment) {
      injectAppStoreConnectorDetailsFragment(appStoreConnectorDetailsFragment);
    }

    @Override
    public void inject(BuzzEasyModeFragment buzzEasyModeFragment) {
    }

    @Override
    public void inject(BuzzDiscoveryFragment buzzDiscoveryFragment) {
    }

    @Override
    public void inject(ApprovalActivityFragment approvalActivityFragment) {
      injectApprovalActivityFragment(approvalActivityFragment);
    }

    @Override
    public void inject(SimpleCardListFragment simpleCardListFragment) {
      injectSimpleCardListFragment(simpleCardListFragment);
    }

    @Override
    public void inject(PageFragment pageFragment) {
      injectPageFragment(pageFragment);
    }

    @Override
    public void inject(BuzzChannelThreadsFragment buzzThreadsFragment) {
    }

    @Override
    public void inject(BuzzFlagForFollowUpFragment buzzFlagForFollowUpFragment) {
    }

    @Override
    public void inject(BrandThemeReferenceFragment brandThemeReferenceFragment) {
    }

    @Override
    public void inject(RelatedChannelsFragment relatedChannelsFragment) {
    }

    @Override
    public void inject(HomeTilesFragment homeTilesFragment) {
      injectHomeTilesFragment(homeTilesFragment);
    }

    @Override
    public void inject(BuzzChannelWithHeadersFragment buzzChannelWithHeadersFragment) {
    }

    @Override
    public void inject(UniversalComposeSearchChannelListFragment universalComposeSearchChannelListFragment) {
    }

    @Override
    public void inject(GlobalFavoritesFragment globalFavoritesFragment) {
      injectGlobalFavoritesFragment(globalFavoritesFragment);
    }

    @Override
    public void inject(DataAppsLandingFragment dataAppsLandingFragment) {
      injectDataAppsLandingFragment(dataAppsLandingFragment);
    }

    @Override
    public void inject(DataAppsDetailsFragment dataAppsDetailsFragment) {
      injectDataAppsDetailsFragment(dataAppsDetailsFragment);
    }

    @Override
    public void inject(DataAppFragment dataAppFragment) {
      injectDataAppFragment(dataAppFragment);
    }

    @Override
    public void inject(BuzzChannelDetailsFragment buzzChannelDetailsFragment) {
      injectBuzzChannelDetailsFragment(buzzChannelDetailsFragment);
    }

    @Override
    public void inject(CertificationCenterFragment certificationCenterFragment) {
      injectCertificationCenterFragment(certificationCenterFragment);
    }

    @Override
    public void inject(CertificationsSubmittedByYouFragment certificationsSubmittedByYouFragment) {
    }

    @Override
    public void inject(TaskDetailsFragment taskDetailsFragment) {
      injectTaskDetailsFragment(taskDetailsFragment);
    }

    @Override
    public void inject(ConnectorHookupDetailsFragment connectorHookupDetailsFragment) {
    }

    @Override
    public void inject(PersonalizeTabBarFragment personalizeTabBarFragment) {
      injectPersonalizeTabBarFragment(personalizeTabBarFragment);
    }

    /**
     * Service overloads start here. Java chooses the overload by the argument's static type, so a
     * CardService passed as a BaseService gets only the two base fields from injectBaseService.
     */
    @Override
    public void inject(PageService pageService) {
      injectPageService(pageService);
    }

    @Override
    public void inject(UserService userService) {
      injectUserService(userService);
    }

    @Override
    public void inject(AuthenticationService authenticationService) {
      injectAuthenticationService(authenticationService);
    }

    @Override
    public void inject(CardService cardService) {
      injectCardService(cardService);
    }

    @Override
    public void inject(DataSourceService dataSourceService) {
      injectDataSourceService(dataSourceService);
    }

    @Override
    public void inject(DataFlowService dataFlowService) {
      injectDataFlowService(dataFlowService);
    }

    @Override
    public void inject(DomoAppService domoAppService) {
      injectDomoAppService(domoAppService);
    }

    @Override
    public void inject(PollCardService pollCardService) {
      injectPollCardService(pollCardService);
    }

    @Override
    public void inject(SearchService searchService) {
      injectSearchService(searchService);
    }

    @Override
    public void inject(DailyDomoService dailyDomoService) {
      injectDailyDomoService(dailyDomoService);
    }

    @Override
    public void inject(ProjectService projectService) {
      injectProjectService(projectService);
    }

    @Override
    public void inject(DocumentService documentService) {
      injectDocumentService(documentService);
    }

    @Override
    public void inject(FeatureService featureService) {
      injectFeatureService(featureService);
    }

    @Override
    public void inject(PropertyService propertyService) {
      injectPropertyService(propertyService);
    }

    @Override
    public void inject(ShareService shareService) {
      injectShareService(shareService);
    }

    /**
     * Only the request cache and context are set. Subclasses with their own overloads get the same
     * two fields plus their APIs.
     */
    @Override
    public void inject(BaseService baseService) {
      injectBaseService(baseService);
    }

    @Override
    public void inject(ShortUrlService shortUrlService) {
      injectShortUrlService(shortUrlService);
    }

    @Override
    public void inject(AuthenticatedShortUrlService authenticatedShortUrlService) {
      injectAuthenticatedShortUrlService(authenticatedShortUrlService);
    }

    @Override
    public void inject(ApprovalService approvalService) {
      injectApprovalService(approvalService);
    }

    @Override
    public void inject(AlertService alertService) {
      injectAlertService(alertService);
    }

    @Override
    public void inject(AuthoritiesService authoritiesService) {
      injectAuthoritiesService(authoritiesService);
    }

    @Override
    public void inject(InboxService inboxService) {
      injectInboxService(inboxService);
    }

    @Override
    public void inject(NotificationSettingsService notificationSettingsService) {
      injectNotificationSettingsService(notificationSettingsService);
    }

    @Override
    public void inject(AnnotationService annotationService) {
      injectAnnotationService(annotationService);
    }

    @Override
    public void inject(GuideService guideService) {
      injectGuideService(guideService);
    }

    @Override
    public void inject(PageLayoutService pageLayoutService) {
      injectPageLayoutService(pageLayoutService);
    }

    @Override
    public void inject(AppStoreService appStoreService) {
      injectAppStoreService(appStoreService);
    }

    @Override
    public void inject(LandingsService landingsService) {
      injectLandingsService(landingsService);
    }

    @Override
    public void inject(FormsService formsService) {
      injectFormsService(formsService);
    }

    @Override
    public void inject(AppConfigurationService appConfigurationService) {
      injectAppConfigurationService(appConfigurationService);
    }

    @Override
    public void inject(ImageUtils imageUtils) {
      injectImageUtils(imageUtils);
    }

    @Override
    public void inject(CardUtils cardUtils) {
      injectCardUtils(cardUtils);
    }

    @Override
    public void inject(DocumentUtils documentUtils) {
      injectDocumentUtils(documentUtils);
    }

    /**
     * FileUtils passed here receives nothing, although the component caches a FileUtils that
     * DocumentUtils injection and getFileUtils hand out.
     */
    @Override
    public void inject(FileUtils fileUtils) {
    }

    @Override
    public void inject(AuthenticationUtils authenticationUtils) {
      injectAuthenticationUtils(authenticationUtils);
    }

    /**
     * Fills an AuthManager's account manager, request cache and context. It does not replace the
     * component's cached AuthManager.
     */
    @Override
    public void inject(AuthManager authManager) {
      injectAuthManager(authManager);
    }

    @Override
    public void inject(AnnotationBottomSheet annotationBottomSheet) {
      injectAnnotationBottomSheet(annotationBottomSheet);
    }

    @Override
    public void inject(ApproveApprovalBackgroundService approveApprovalBackgroundService) {
      injectApproveApprovalBackgroundService(approveApprovalBackgroundService);
    }

    /**
     * MockClient receives the cached CookieManager through its MembersInjector helper.
     */
    @Override
    public void inject(MockClient mockClient) {
      injectMockClient(mockClient);
    }

    @Override
    public void inject(OrgChartView orgChartView) {
      injectOrgChartView(orgChartView);
    }

    @Override
    public void inject(CertificationViewHolder certificationViewHolder) {
      injectCertificationViewHolder(certificationViewHolder);
    }

    @Override
    public void inject(CertificationProcessViewHolder certificationProcessViewHolder) {
    }

    @Override
    public void inject(CertificationRequestInstructionsViewHolder certificationRequestInstructionsViewHolder) {
    }

    @Override
    public void inject(DavinciCardViewHolder davinciCardViewHolder) {
    }

    @Override
    public void inject(TooltipView tooltipView) {
    }

    @Override
    public void inject(SearchResultViewHolder searchResultViewHolder) {
      injectSearchResultViewHolder(searchResultViewHolder);
    }

    @Override
    public void inject(HomePagePeopleViewHolder homePagePeopleViewHolder) {
      injectHomePagePeopleViewHolder(homePagePeopleViewHolder);
    }

    @Override
    public void inject(AlertSharedPreviewViewHolder alertSharedPreviewViewHolder) {
      injectAlertSharedPreviewViewHolder(alertSharedPreviewViewHolder);
    }

    @Override
    public void inject(AppCardViewHolder appCardViewHolder) {
      injectAppCardViewHolder(appCardViewHolder);
    }

    @Override
    public void inject(GoalsViewModel goalsViewModel) {
      injectGoalsViewModel(goalsViewModel);
    }

    @Override
    public void inject(PusherViewModel pusherViewModel) {
      injectPusherViewModel(pusherViewModel);
    }

    @Override
    public void inject(ApprovalViewModel approvalViewModel) {
      injectApprovalViewModel(approvalViewModel);
    }

    /**
     * OkHttpClientUtil has an empty overload; no client or helper is assigned.
     */
    @Override
    public void inject(OkHttpClientUtil okHttpClientUtil) {
    }

    /**
     * Empty overload for Buzz2TopicGroupChatSearchProvider, the last inject method.
     */
    @Override
    public void inject(Buzz2TopicGroupChatSearchProvider buzz2TopicGroupChatSearchProvider) {
    }

    /**
     * Cached application Context from ApplicationModule, the same object that service injections
     * store in their context fields.
     */
    @Override
    public Context context() {
      return provideApplicationContextProvider.get();
    }

    /**
     * Resolved through ApplicationModule on every call, with no caching in this component and no
     * AuthManager involved. HomeTilesFragment injection uses the same module call.
     */
    @Override
    public SharedPreferences getGlobalPreferences() {
      return ApplicationModule_ProvidePersistentPrefsFactory.providePersistentPrefs(applicationModule);
    }

    /**
     * Calls the module with the cached AuthManager on every invocation. The first call may create
     * the AuthManager, and the result is never cached here, so each injection that uses it gets a
     * separate module call.
     */
    @Override
    public SharedPreferences getInstancePreferences() {
      return ApplicationModule_ProvideSharedPrefsFactory.provideSharedPrefs(applicationModule, provideAuthManagerProvider.get());
    }

    @Override
    public CardService getCardService() {
      return provideCardServiceProvider.get();
    }

    @Override
    public UserService getUserService() {
      return provideUserServiceProvider.get();
    }

    /**
     * No cached provider exists for AuthenticationService. Each call asks ServiceModule again, so
     * ResetPasswordActivity, UserService and DomoAppService injections each get their own call's
     * result.
     */
    @Override
    public AuthenticationService getAuthenticationService() {
      return ServiceModule_ProvideAuthenticationServiceFactory.provideAuthenticationService(serviceModule, provideDomoApplicationProvider.get());
    }

    /**
     * Returns the cached main client, the same one the main and DomoCom Retrofits are built on.
     */
    @Override
    public OkHttpClient getClient() {
      return provideClientProvider.get();
    }

    @Override
    public DataSourceService getDataSourceService() {
      return provideDataSourceServiceProvider.get();
    }

    @Override
    public AnnotationService getAnnotationService() {
      return provideAnnotationServiceProvider.get();
    }

    @Override
    public AuthManager getAuthManager() {
      return provideAuthManagerProvider.get();
    }

    @Override
    public ImageUtils getImageUtils() {
      return provideImageUtilsProvider.get();
    }

    /**
     * Reads the PageService from the provider named after navigation.
     */
    @Override
    public PageService getPageService() {
      return provideNavigationServiceProvider.get();
    }

    @Override
    public DomoThreadPoolExecutorFactory getThreadPoolExecutorFactory() {
      return provideThreadPoolFactory$app_domoReleaseProvider.get();
    }

    @Override
    public DomoCoroutines.CoroutineHooks getCoroutineHooks() {
      return provideCoroutineHooks$app_domoReleaseProvider.get();
    }

    @Override
    public Bus getOttoBus() {
      return provideBusProvider.get();
    }

    /**
     * Calls the module method directly instead of going through provideGsonProvider. Since that
     * provider is unscoped, either path invokes ApiModule once per call.
     */
    @Override
    public Gson getGson() {
      return ApiModule_ProvideGsonFactory.provideGson(apiModule);
    }

    @Override
    public CardWebViewCache getCardWebViewCache() {
      return provideCardWebViewCacheProvider.get();
    }

    @Override
    public DocumentService getDocumentService() {
      return provideDocumentServiceProvider.get();
    }

    @Override
    public FeatureService getFeatureService() {
      return provideFeaturesServiceProvider.get();
    }

    /**
     * Reads the NotificationSettingsService from the provider named after subscriptions.
     */
    @Override
    public NotificationSettingsService getNotificationSettingsService() {
      return provideSubscriptionServiceProvider.get();
    }

    @Override
    public DocumentUtils getDocumentUtils() {
      return provideDocumentUtilProvider.get();
    }

    @Override
    public CardUtils getCardUtil() {
      return provideCardUtilProvider.get();
    }

    @Override
    public PollCardService getPollCardService() {
      return providePollCardServiceProvider.get();
    }

    @Override
    public ShortUrlService getShortUrlService() {
      return provideShortUrlServiceProvider.get();
    }

    @Override
    public AuthenticatedShortUrlService getAuthenticatedShortUrlService() {
      return provideAuthenticatedShortUrlServiceProvider.get();
    }

    @Override
    public GuideService getGuideService() {
      return provideGuideServiceProvider.get();
    }

    /**
     * Cached Buzz2 API on the no-auth Retrofit. Compare getBuzzApi, which builds a new one on the
     * main Retrofit at every call.
     */
    @Override
    public Api.Buzz2 getNoAuthBuzzApi() {
      return provideNoAuthBuzzApiProvider.get();
    }

    @Override
    public OkHttpClient getNonBlockingClient() {
      return provideNonBlockingAuthClientProvider.get();
    }

    @Override
    public OkHttpClient getNonBlockingNoRedirects() {
      return provideNonBlockingAuthClientNoRedirectsProvider.get();
    }

    @Override
    public FileUtils getFileUtils() {
      return provideFileUtilsProvider.get();
    }

    @Override
    public RequestCache getRequestCache() {
      return provideRequestCacheProvider.get();
    }

    @Override
    public PageLayoutService getPageLayoutService() {
      return providePageLayoutServiceProvider.get();
    }

    @Override
    public LandingsService getLandingsService() {
      return provideLandingsServiceProvider.get();
    }

    @Override
    public AppStoreService getAppStoreService() {
      return provideAppStoreServiceProvider.get();
    }

    @Override
    public Api.AppStore getAppStoreApi() {
      return provideAppStoreApiProvider.get();
    }

    @Override
    public ProjectService getProjectService() {
      return provideProjectServiceProvider.get();
    }

    @Override
    public DataFlowService getDataFlowService() {
      return provideDataFlowServiceProvider.get();
    }

    /**
     * The Handler comes straight from ApplicationModule at each call, with no caching in this
     * component.
     */
    @Override
    public Handler getHandler() {
      return ApplicationModule_ProvideHandlerFactory.provideHandler(applicationModule);
    }

    @Override
    public AuthoritiesService getAuthoritiesService() {
      return provideAuthoritiesServiceProvider.get();
    }

    @Override
    public PhoenixRequestResponseCache getPhoenixCache() {
      return providePhoenixCacheProvider.get();
    }

    /**
     * Returns the endpoint cached on first use, derived from the AuthManager state at that moment.
     */
    @Override
    public ApiEndpoint getApiEndpoint() {
      return provideEndpointProvider.get();
    }

    @Override
    public ApprovalService getApprovalService() {
      return provideApprovalServiceProvider.get();
    }

    @Override
    public InboxService getInboxService() {
      return provideInboxServiceProvider.get();
    }

    @Override
    public CookieManager getCookieManager() {
      return provideCookieManagerProvider.get();
    }

    /**
     * Passes the non-blocking client as a resolved instance but Gson as the provider itself, so
     * the RestAdapterFactory can request Gson later without a cached value. A new factory object
     * comes from the module at each call.
     */
    @Override
    public RestAdapterFactory getRestAdapterFactory() {
      return ApiModule_ProvideRequestAdapterWrapperFactoryFactory.provideRequestAdapterWrapperFactory(apiModule, provideNonBlockingAuthClientProvider.get(), provideGsonProvider);
    }

    @Override
    public AccountAuthenticator getAccountAuthenticator() {
      return provideAccountAuthenticatorProvider.get();
    }

    @Override
    public PropertyService getPropertyService() {
      return providePropertyServiceProvider.get();
    }

    @Override
    public DomoAppService getDomoAppService() {
      return provideDomoAppServiceProvider.get();
    }

    @Override
    public SearchService getSearchService() {
      return provideSearchServiceProvider.get();
    }

    @Override
    public ShareService getShareService() {
      return provideShareServiceProvider.get();
    }

    @Override
    public FormsService getFormsService() {
      return provideFormsServiceProvider.get();
    }

    @Override
    public Api.Forms getFormsApi() {
      return provideFormsApiProvider.get();
    }

    @Override
    public AppConfigurationService getAppConfigurationService() {
      return provideAppConfigurationServiceProvider.get();
    }

    @Override
    public Api.DataSource getDatasourceApi() {
      return provideDataSourceApiProvider.get();
    }

    /**
     * Not cached: each call runs namedRetrofit, which builds a Retrofit from the cached client and
     * endpoint and a newly requested Gson, and then asks the module for a Buzz2 API.
     */
    @Override
    public Api.Buzz2 getBuzzApi() {
      return ApiModule_ProvideBuzz2Factory.provideBuzz2(apiModule, namedRetrofit());
    }

    @Override
    public Api.Pages getPageApi() {
      return provideNavigationApiProvider.get();
    }

    @Override
    public Api.DomoCom getDomoComApi() {
      return provideDomoComProvider.get();
    }

    /**
     * Builds a Retrofit the same way provideRetrofitProvider does, by calling the module method
     * directly. getBuzzApi and domoTalk use it, and neither keeps the result.
     */
    private Retrofit namedRetrofit() {
      return ApiModule_ProvideRetrofitFactory.provideRetrofit(apiModule, provideClientProvider.get(), provideEndpointProvider.get(), ApiModule_ProvideGsonFactory.provideGson(apiModule));
    }

    /**
     * Builds an Api.DomoTalk on a Retrofit from namedRetrofit. TagsActivity injection is the only
     * caller.
     */
    private Api.DomoTalk domoTalk() {
      return ApiModule_ProvideDomoTalkFactory.provideDomoTalk(apiModule, namedRetrofit());
    }

    /**
     * Sets eight fields. The preferences come from getInstancePreferences, which is computed at
     * injection time and not cached, while the other seven are the component's cached singletons.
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
     * WelcomeActivity receives the cached AuthManager and PropertyService.
     */
    @CanIgnoreReturnValue
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      instance.propertyService = providePropertyServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private PeopleSearchActivity injectPeopleSearchActivity(PeopleSearchActivity instance) {
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * DocumentPreviewActivity needs only DocumentUtils. The DocumentService it may use is reached
     * through that helper's own injection.
     */
    @CanIgnoreReturnValue
    private DocumentPreviewActivity injectDocumentPreviewActivity(
        DocumentPreviewActivity instance) {
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    /**
     * The target field is named mUserService; the value is the cached UserService.
     */
    @CanIgnoreReturnValue
    private ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectEditActivity injectProjectEditActivity(ProjectEditActivity instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    /**
     * mBuzzApi receives an Api.DomoTalk from domoTalk(). That value is rebuilt on each injection,
     * so two TagsActivity instances hold separate API objects.
     */
    @CanIgnoreReturnValue
    private TagsActivity injectTagsActivity(TagsActivity instance) {
      instance.mBuzzApi = domoTalk();
      return instance;
    }

    /**
     * The projectApi field receives the ProjectService, not an Api interface. DocumentService and
     * DocumentUtils complete the set.
     */
    @CanIgnoreReturnValue
    private TaskAttachmentsActivity injectTaskAttachmentsActivity(
        TaskAttachmentsActivity instance) {
      instance.projectApi = provideProjectServiceProvider.get();
      instance.documentService = provideDocumentServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    /**
     * TwoFactorActivity's sharedPreferences are computed by getInstancePreferences at this moment.
     */
    @CanIgnoreReturnValue
    private TwoFactorActivity injectTwoFactorActivity(TwoFactorActivity instance) {
      instance.sharedPreferences = getInstancePreferences();
      return instance;
    }

    @CanIgnoreReturnValue
    private LogOutActivity injectLogOutActivity(LogOutActivity instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private Buzz2ReplyActivity injectBuzz2ReplyActivity(Buzz2ReplyActivity instance) {
      instance.mAuthManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private InviteActivity injectInviteActivity(InviteActivity instance) {
      instance.authenticationUtils = provideAuthenticationUtilsProvider.get();
      return instance;
    }

    /**
     * authenticationService comes from getAuthenticationService, so this activity gets its own
     * module call's result rather than a shared instance.
     */
    @CanIgnoreReturnValue
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      instance.userService = provideUserServiceProvider.get();
      instance.authenticationService = getAuthenticationService();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SaveDocCardAsActivity injectSaveDocCardAsActivity(SaveDocCardAsActivity instance) {
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TemplateSelectionActivity injectTemplateSelectionActivity(
        TemplateSelectionActivity instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    /**
     * Approval, page and data source services are all cached singletons shared with other screens.
     */
    @CanIgnoreReturnValue
    private CreateApprovalRequestActivity injectCreateApprovalRequestActivity(
        CreateApprovalRequestActivity instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * ShareCardActivity stores the CardService in mCardService and the ShareService in
     * shareService.
     */
    @CanIgnoreReturnValue
    private ShareCardActivity injectShareCardActivity(ShareCardActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.mCardService = provideCardServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SharePageActivity injectSharePageActivity(SharePageActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareAlertActivity injectShareAlertActivity(ShareAlertActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      instance.alertService = provideAlertServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareDataAppActivity injectShareDataAppActivity(ShareDataAppActivity instance) {
      instance.shareService = provideShareServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private PublishCardActivity injectPublishCardActivity(PublishCardActivity instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NotificationTabsFragment injectNotificationTabsFragment(
        NotificationTabsFragment instance) {
      instance.inboxService = provideInboxServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private FeatureSwitcherActivity injectFeatureSwitcherActivity(
        FeatureSwitcherActivity instance) {
      instance.featureService = provideFeaturesServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ConnectorAccountFragment injectConnectorAccountFragment(
        ConnectorAccountFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalHomeFragment injectApprovalHomeFragment(ApprovalHomeFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalActionFragment injectApprovalActionFragment(ApprovalActionFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * ProfileFragment2 mixes three cached singletons with freshly computed instance preferences.
     */
    @CanIgnoreReturnValue
    private ProfileFragment2 injectProfileFragment2(ProfileFragment2 instance) {
      instance.userService = provideUserServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      instance.preferences = getInstancePreferences();
      return instance;
    }

    /**
     * Uses MembersInjector static helpers instead of direct assignment. The preferences come from
     * getInstancePreferences at injection time.
     */
    @CanIgnoreReturnValue
    private PeopleListFragment injectPeopleListFragment(PeopleListFragment instance) {
      PeopleListFragment_MembersInjector.injectMUserService(instance, provideUserServiceProvider.get());
      PeopleListFragment_MembersInjector.injectMImageUtils(instance, provideImageUtilsProvider.get());
      PeopleListFragment_MembersInjector.injectMSharedPreferences(instance, getInstancePreferences());
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupsFragment injectGroupsFragment(GroupsFragment instance) {
      instance.mUserService = provideUserServiceProvider.get();
      return instance;
    }

    /**
     * userApi holds the cached Users API built on the main Retrofit.
     */
    @CanIgnoreReturnValue
    private Groups2Fragment injectGroups2Fragment(Groups2Fragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      return instance;
    }

    /**
     * AboutFragment receives the approval, card, data source and page services, all cached.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.cardService = provideCardServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileStatsFragment injectProfileStatsFragment(ProfileStatsFragment instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileOrgChartFragment injectProfileOrgChartFragment(
        ProfileOrgChartFragment instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceColumnsListFragment injectDataSourceColumnsListFragment(
        DataSourceColumnsListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * AlertListFragment's field is named service and receives the AlertService.
     */
    @CanIgnoreReturnValue
    private AlertListFragment injectAlertListFragment(AlertListFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DocumentRevisionFragment injectDocumentRevisionFragment(
        DocumentRevisionFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectsFragment injectProjectsFragment(ProjectsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TasksFragment injectTasksFragment(TasksFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    /**
     * Sets five fields. Preferences are computed fresh, and apiEndpoint and webViewCache are
     * cached objects shared with other screens.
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
     * The DailyDomo, User and ImageUtils instances are the same objects given to HomeTilesFragment
     * and other screens.
     */
    @CanIgnoreReturnValue
    private DailyDomoPeopleFragment injectDailyDomoPeopleFragment(
        DailyDomoPeopleFragment instance) {
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private Buzz2PeopleFragment injectBuzz2PeopleFragment(Buzz2PeopleFragment instance) {
      instance.shareService = provideShareServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskCenterFragment injectTaskCenterFragment(TaskCenterFragment instance) {
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      instance.service = provideInboxServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceCardsListFragment injectDataSourceCardsListFragment(
        DataSourceCardsListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ResourceListFragment injectResourceListFragment(ResourceListFragment instance) {
      instance.mAlertService = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CertificationListFragment injectCertificationListFragment(
        CertificationListFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalPageFragment injectApprovalPageFragment(ApprovalPageFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * notificationSettingsService reads the provider named after subscriptions.
     */
    @CanIgnoreReturnValue
    private AlertSettingsFragment injectAlertSettingsFragment(AlertSettingsFragment instance) {
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AlertDetailsHistoryFragment injectAlertDetailsHistoryFragment(
        AlertDetailsHistoryFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SmartAlertsFragment injectSmartAlertsFragment(SmartAlertsFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * ProfileActivityFragment receives both the raw Users API and the PageService.
     */
    @CanIgnoreReturnValue
    private ProfileActivityFragment injectProfileActivityFragment(
        ProfileActivityFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataCenterListsContainerFragment injectDataCenterListsContainerFragment(
        DataCenterListsContainerFragment instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataFlowDetailsFragment injectDataFlowDetailsFragment(
        DataFlowDetailsFragment instance) {
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceDetailsFragment injectDataSourceDetailsFragment(
        DataSourceDetailsFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourceAccessListFragment injectDataSourceAccessListFragment(
        DataSourceAccessListFragment instance) {
      instance.dataSourceService = provideDataSourceServiceProvider.get();
      return instance;
    }

    /**
     * Three services, one of them the NotificationSettingsService from the subscription-named
     * provider.
     */
    @CanIgnoreReturnValue
    private AlertDetails2OverviewFragment injectAlertDetails2OverviewFragment(
        AlertDetails2OverviewFragment instance) {
      instance.service = provideAlertServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DocumentPreviewFragment injectDocumentPreviewFragment(
        DocumentPreviewFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewKpiCardFragment injectNewKpiCardFragment(NewKpiCardFragment instance) {
      instance.cardService = provideCardServiceProvider.get();
      instance.annotationService = provideAnnotationServiceProvider.get();
      return instance;
    }

    /**
     * NewAppCardFragment receives the DomoAppService and the cached endpoint.
     */
    @CanIgnoreReturnValue
    private NewAppCardFragment injectNewAppCardFragment(NewAppCardFragment instance) {
      instance.domoAppService = provideDomoAppServiceProvider.get();
      instance.apiEndpoint = provideEndpointProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppFragment injectAppFragment(AppFragment instance) {
      instance.domoAppService = provideDomoAppServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private BusinessInABoxFragment injectBusinessInABoxFragment(BusinessInABoxFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DepartmentFragment injectDepartmentFragment(DepartmentFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.guideService = provideGuideServiceProvider.get();
      return instance;
    }

    /**
     * The static helper sets the fragment's page service from the PageService provider.
     */
    @CanIgnoreReturnValue
    private PublicationGroupFragment injectPublicationGroupFragment(
        PublicationGroupFragment instance) {
      PublicationGroupFragment_MembersInjector.injectMPageService(instance, provideNavigationServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private NewNotebookCardFragment injectNewNotebookCardFragment(
        NewNotebookCardFragment instance) {
      instance.cardService = provideCardServiceProvider.get();
      return instance;
    }

    /**
     * appStoreRepository is the cached Room repository, shared only with PageFragment.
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
    private NewDocCardFragment injectNewDocCardFragment(NewDocCardFragment instance) {
      instance.documentService = provideDocumentServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataFlowsListFragment injectDataFlowsListFragment(DataFlowsListFragment instance) {
      instance.dataFlowService = provideDataFlowServiceProvider.get();
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataSourcesListFragment injectDataSourcesListFragment(
        DataSourcesListFragment instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    /**
     * DataSourceTableFragment stores the DataSourceService in a field named service.
     */
    @CanIgnoreReturnValue
    private DataSourceTableFragment injectDataSourceTableFragment(
        DataSourceTableFragment instance) {
      instance.service = provideDataSourceServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalDetailsFragment injectApprovalDetailsFragment(
        ApprovalDetailsFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      instance.documentUtils = provideDocumentUtilProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalCommentFragment injectApprovalCommentFragment(
        ApprovalCommentFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * cardApi is the cached Cards API, shared with CardService and the other Cards API consumers.
     */
    @CanIgnoreReturnValue
    private GoalsCardFragment injectGoalsCardFragment(GoalsCardFragment instance) {
      instance.cardApi = provideCardsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileGoalsFragment injectProfileGoalsFragment(ProfileGoalsFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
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
    private AppStoreDeploymentsListFragment injectAppStoreDeploymentsListFragment(
        AppStoreDeploymentsListFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AlertCenterFragment injectAlertCenterFragment(AlertCenterFragment instance) {
      instance.alertService = provideAlertServiceProvider.get();
      instance.notificationSettingsService = provideSubscriptionServiceProvider.get();
      instance.inboxService = provideInboxServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalStatsFragment injectApprovalStatsFragment(ApprovalStatsFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NewCardDetailsFragment injectNewCardDetailsFragment(NewCardDetailsFragment instance) {
      instance.guideService = provideGuideServiceProvider.get();
      instance.cardService = provideCardServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupFragment injectGroupFragment(GroupFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DynamicGroupRulesFragment injectDynamicGroupRulesFragment(
        DynamicGroupRulesFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupMembershipFragment injectGroupMembershipFragment(
        GroupMembershipFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GroupResourcesFragment injectGroupResourcesFragment(
        GroupResourcesFragment instance) {
      instance.userApi = provideUsersApiProvider.get();
      return instance;
    }

    /**
     * InsightsFragment receives the raw Alerts and DataSource APIs instead of the matching
     * services.
     */
    @CanIgnoreReturnValue
    private InsightsFragment injectInsightsFragment(InsightsFragment instance) {
      instance.alertsApi = provideAlertsApiProvider.get();
      instance.dataApi = provideDataSourceApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectDetailsFragment injectProjectDetailsFragment(ProjectDetailsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    /**
     * Goes through PagesFragment_MembersInjector with the cached PageService.
     */
    @CanIgnoreReturnValue
    private PagesFragment injectPagesFragment(PagesFragment instance) {
      PagesFragment_MembersInjector.injectMPageService(instance, provideNavigationServiceProvider.get());
      return instance;
    }

    /**
     * PageFragment stores the PageService and the cached AppStoreRepository in m-prefixed fields.
     */
    @CanIgnoreReturnValue
    private PageFragment injectPageFragment(PageFragment instance) {
      instance.mPageService = provideNavigationServiceProvider.get();
      instance.mAppStoreRepository = provideAppStoreRepositoryProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreCatalogFragment injectAppStoreCatalogFragment(
        AppStoreCatalogFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreAppDetailsFragment injectAppStoreAppDetailsFragment(
        AppStoreAppDetailsFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreConnectorDetailsFragment injectAppStoreConnectorDetailsFragment(
        AppStoreConnectorDetailsFragment instance) {
      instance.appStoreService = provideAppStoreServiceProvider.get();
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalActivityFragment injectApprovalActivityFragment(
        ApprovalActivityFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * SimpleCardListFragment shares the cached CardWebViewCache with PageLayoutFragment and
     * AppCardViewHolder.
     */
    @CanIgnoreReturnValue
    private SimpleCardListFragment injectSimpleCardListFragment(SimpleCardListFragment instance) {
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      instance.webViewCache = provideCardWebViewCacheProvider.get();
      return instance;
    }

    /**
     * mPreferences are the persistent preferences from ApplicationModule, not the
     * AuthManager-dependent instance preferences most other screens receive.
     */
    @CanIgnoreReturnValue
    private HomeTilesFragment injectHomeTilesFragment(HomeTilesFragment instance) {
      instance.mPreferences = ApplicationModule_ProvidePersistentPrefsFactory.providePersistentPrefs(applicationModule);
      instance.dailyDomoService = provideDailyDomoServiceProvider.get();
      instance.pageService = provideNavigationServiceProvider.get();
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GlobalFavoritesFragment injectGlobalFavoritesFragment(
        GlobalFavoritesFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataAppsLandingFragment injectDataAppsLandingFragment(
        DataAppsLandingFragment instance) {
      instance.guideService = provideGuideServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataAppsDetailsFragment injectDataAppsDetailsFragment(
        DataAppsDetailsFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      instance.imageUtils = provideImageUtilsProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private DataAppFragment injectDataAppFragment(DataAppFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * BuzzChannelDetailsFragment receives the AuthenticatedShortUrlService, whose API sits on the
     * main Retrofit.
     */
    @CanIgnoreReturnValue
    private BuzzChannelDetailsFragment injectBuzzChannelDetailsFragment(
        BuzzChannelDetailsFragment instance) {
      instance.authenticatedShortUrlService = provideAuthenticatedShortUrlServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private CertificationCenterFragment injectCertificationCenterFragment(
        CertificationCenterFragment instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private TaskDetailsFragment injectTaskDetailsFragment(TaskDetailsFragment instance) {
      instance.projectService = provideProjectServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private PersonalizeTabBarFragment injectPersonalizeTabBarFragment(
        PersonalizeTabBarFragment instance) {
      instance.pageService = provideNavigationServiceProvider.get();
      return instance;
    }

    /**
     * The CookieManager goes in through the MembersInjector helper.
     */
    @CanIgnoreReturnValue
    private MockClient injectMockClient(MockClient instance) {
      MockClient_MembersInjector.injectMCookieManager(instance, provideCookieManagerProvider.get());
      return instance;
    }

    /**
     * mContext and context receive the same cached Context. The PageService also gets the
     * PageLayoutService, UserService and AppStoreService singletons from this component, plus
     * instance preferences computed now.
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
     * authenticationService is requested from ServiceModule at injection time rather than from a
     * cache.
     */
    @CanIgnoreReturnValue
    private UserService injectUserService(UserService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.usersApi = provideUsersApiProvider.get();
      instance.authenticationService = getAuthenticationService();
      return instance;
    }

    @CanIgnoreReturnValue
    private AuthenticationService injectAuthenticationService(AuthenticationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * Sets both the regular and the federated Cards API, plus the Pages and Search APIs and the
     * cached UserService.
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
     * Three of the four assignments use the same cached Context or RequestCache objects.
     */
    @CanIgnoreReturnValue
    private DataSourceService injectDataSourceService(DataSourceService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      // DataSourceService declares its own mContext, so the base field is set through the cast
      ((BaseService) instance).mContext = provideApplicationContextProvider.get();
      DataSourceService_MembersInjector.injectMDataSourceApi(instance, provideDataSourceApiProvider.get());
      // The subclass mContext receives the same cached Context as the base field, so both refer to
      // one object.
      DataSourceService_MembersInjector.injectMContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DataFlowService injectDataFlowService(DataFlowService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.searchApi = provideSearchApiProvider.get();
      instance.dataFlowApi = provideDataFlowApiProvider.get();
      return instance;
    }

    /**
     * Sets only the Cards API, an AuthenticationService from a fresh module call and the
     * AuthManager. No request cache or context is assigned here.
     */
    @CanIgnoreReturnValue
    private DomoAppService injectDomoAppService(DomoAppService instance) {
      instance.cardsApi = provideCardsApiProvider.get();
      instance.authenticationService = getAuthenticationService();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private PollCardService injectPollCardService(PollCardService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.cardsApi = provideCardsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchService injectSearchService(SearchService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.searchApi = provideSearchApiProvider.get();
      return instance;
    }

    /**
     * DailyDomoService receives its API and the AuthManager through MembersInjector helpers after
     * the two base fields.
     */
    @CanIgnoreReturnValue
    private DailyDomoService injectDailyDomoService(DailyDomoService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      DailyDomoService_MembersInjector.injectMDailyDomoApi(instance, provideDailyDomoApiProvider.get());
      DailyDomoService_MembersInjector.injectMAuthManager(instance, provideAuthManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProjectService injectProjectService(ProjectService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      ProjectService_MembersInjector.injectMProjectApi(instance, provideProjectsApiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DocumentService injectDocumentService(DocumentService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      DocumentService_MembersInjector.injectMDocumentsApi(instance, provideDocumentsApiProvider.get());
      return instance;
    }

    /**
     * FeatureService gets the Features API from the no-auth Retrofit, the AuthManager and instance
     * preferences computed at injection time.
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
     * PropertyService gets the Properties API from the no-auth Retrofit and the cached
     * AuthManager.
     */
    @CanIgnoreReturnValue
    private PropertyService injectPropertyService(PropertyService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.mPropertiesApi = providePropertiesApiProvider.get();
      instance.mAuthManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareService injectShareService(ShareService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      ShareService_MembersInjector.injectMSharingApi(instance, provideShareApiProvider.get());
      return instance;
    }

    /**
     * Sets only the two base fields, the same pair that every concrete service helper here sets
     * first.
     */
    @CanIgnoreReturnValue
    private BaseService injectBaseService(BaseService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * ShortUrlService uses the API built on the no-redirects Retrofit.
     */
    @CanIgnoreReturnValue
    private ShortUrlService injectShortUrlService(ShortUrlService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.shortUrlApi = provideShortUrlApiProvider.get();
      return instance;
    }

    /**
     * AuthenticatedShortUrlService writes to the same field name, shortUrlApi, but receives the
     * API built on the main Retrofit.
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
     * mRequestCache and requestCache receive the same cached RequestCache object, so entries
     * stored through either field are visible through the other.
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

    /**
     * mContext and context both hold the cached application Context.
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
     * AuthoritiesService receives the Authorities API from the no-auth Retrofit and the
     * AuthManager.
     */
    @CanIgnoreReturnValue
    private AuthoritiesService injectAuthoritiesService(AuthoritiesService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.authoritiesApi = provideAuthoritiesApiProvider.get();
      instance.authManager = provideAuthManagerProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private InboxService injectInboxService(InboxService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideInboxApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private NotificationSettingsService injectNotificationSettingsService(
        NotificationSettingsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideNotificationSettingsApiProvider.get();
      return instance;
    }

    /**
     * The annotation service's api field receives the Cards API, not a separate annotations API.
     */
    @CanIgnoreReturnValue
    private AnnotationService injectAnnotationService(AnnotationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideCardsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private GuideService injectGuideService(GuideService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.api = provideGuideApiProvider.get();
      return instance;
    }

    /**
     * PageLayoutService receives only the two base fields.
     */
    @CanIgnoreReturnValue
    private PageLayoutService injectPageLayoutService(PageLayoutService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppStoreService injectAppStoreService(AppStoreService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.appStoreApi = provideAppStoreApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private LandingsService injectLandingsService(LandingsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.landingsApi = provideLandingsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private FormsService injectFormsService(FormsService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.formsApi = provideFormsApiProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AppConfigurationService injectAppConfigurationService(
        AppConfigurationService instance) {
      instance.mRequestCache = provideRequestCacheProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      instance.appConfiguration = provideAppConfigurationApiProvider.get();
      return instance;
    }

    /**
     * ImageUtils receives the cached endpoint, AuthManager and Context. The ImageUtils cached by
     * this component gets these only if this overload is called on it.
     */
    @CanIgnoreReturnValue
    private ImageUtils injectImageUtils(ImageUtils instance) {
      instance.mApiEndpoint = provideEndpointProvider.get();
      instance.mAuthManager = provideAuthManagerProvider.get();
      instance.mContext = provideApplicationContextProvider.get();
      return instance;
    }

    /**
     * CardUtils receives four cached singletons, including ImageUtils and the PageService.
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
     * DocumentUtils receives the cached endpoint, DocumentService and FileUtils.
     */
    @CanIgnoreReturnValue
    private DocumentUtils injectDocumentUtils(DocumentUtils instance) {
      instance.mApiEndpoint = provideEndpointProvider.get();
      instance.mDocumentService = provideDocumentServiceProvider.get();
      instance.mFileUtils = provideFileUtilsProvider.get();
      return instance;
    }

    /**
     * AuthenticationUtils' preferences are computed at injection time from the cached AuthManager.
     */
    @CanIgnoreReturnValue
    private AuthenticationUtils injectAuthenticationUtils(AuthenticationUtils instance) {
      instance.preferences = getInstancePreferences();
      return instance;
    }

    /**
     * The AccountManager comes from accountManager(), which is not cached, so each AuthManager
     * injection asks SystemServicesModule again.
     */
    @CanIgnoreReturnValue
    private AuthManager injectAuthManager(AuthManager instance) {
      instance.accountManager = accountManager();
      instance.requestCache = provideRequestCacheProvider.get();
      instance.context = provideApplicationContextProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AnnotationBottomSheet injectAnnotationBottomSheet(AnnotationBottomSheet instance) {
      instance.annotationService = provideAnnotationServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApproveApprovalBackgroundService injectApproveApprovalBackgroundService(
        ApproveApprovalBackgroundService instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    /**
     * OrgChartView is filled through its MembersInjector helper with the cached ImageUtils.
     */
    @CanIgnoreReturnValue
    private OrgChartView injectOrgChartView(OrgChartView instance) {
      OrgChartView_MembersInjector.injectMImageUtils(instance, provideImageUtilsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CertificationViewHolder injectCertificationViewHolder(
        CertificationViewHolder instance) {
      instance.approvalService = provideApprovalServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchResultViewHolder injectSearchResultViewHolder(SearchResultViewHolder instance) {
      instance.searchService = provideSearchServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private HomePagePeopleViewHolder injectHomePagePeopleViewHolder(
        HomePagePeopleViewHolder instance) {
      instance.userService = provideUserServiceProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private AlertSharedPreviewViewHolder injectAlertSharedPreviewViewHolder(
        AlertSharedPreviewViewHolder instance) {
      instance.alertService = provideAlertServiceProvider.get();
      return instance;
    }

    /**
     * AppCardViewHolder receives the shared CardWebViewCache.
     */
    @CanIgnoreReturnValue
    private AppCardViewHolder injectAppCardViewHolder(AppCardViewHolder instance) {
      instance.webViewCache = provideCardWebViewCacheProvider.get();
      return instance;
    }

    /**
     * GoalsViewModel receives the raw Users API and the shared RequestCache.
     */
    @CanIgnoreReturnValue
    private GoalsViewModel injectGoalsViewModel(GoalsViewModel instance) {
      instance.userApi = provideUsersApiProvider.get();
      instance.requestCache = provideRequestCacheProvider.get();
      return instance;
    }

    /**
     * PusherViewModel receives the Pusher API on the main Retrofit and the cached endpoint.
     */
    @CanIgnoreReturnValue
    private PusherViewModel injectPusherViewModel(PusherViewModel instance) {
      instance.api = providePusherApiProvider.get();
      instance.apiEndpoint = provideEndpointProvider.get();
      return instance;
    }

    @CanIgnoreReturnValue
    private ApprovalViewModel injectApprovalViewModel(ApprovalViewModel instance) {
      instance.api = provideApprovalApiProvider.get();
      return instance;
    }

    /**
     * Resolved through SystemServicesModule with the cached DomoApplication on every call. Only
     * injectAuthManager uses it.
     */
    private AccountManager accountManager() {
      return SystemServicesModule_ProvideAccountManagerFactory.provideAccountManager(systemServicesModule, provideDomoApplicationProvider.get());
    }
  }
}
