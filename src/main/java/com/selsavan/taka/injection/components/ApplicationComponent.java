/*
 * Declares the contract of an application-wide dependency graph that uses javax.inject qualifiers.
 * It has two kinds of members. The no-argument methods hand out shared objects such as
 * preferences, HTTP clients, API interfaces, services and helpers. The one-argument void inject
 * methods take an instance that something else has already constructed and fill its injectable
 * members. Several objects share a Java type: two SharedPreferences, three OkHttpClient and two
 * Api.Buzz2. They are told apart only by their @Named strings, so the string is part of the lookup
 * key. This interface holds no state; whether repeated calls share one object is decided by
 * whatever implements it.
 */
package com.selsavan.taka.injection.components;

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
import com.selsavan.taka.fragments.PeopleListFragment;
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
import com.selsavan.taka.model.ApiEndpoint;
import com.selsavan.taka.network.Api;
import com.selsavan.taka.network.MockClient;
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
import com.selsavan.taka.services.DataFlowService;
import com.selsavan.taka.services.DataSourceService;
import com.selsavan.taka.services.DocumentService;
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
import com.selsavan.taka.services.PropertyService;
import com.selsavan.taka.services.SearchService;
import com.selsavan.taka.services.ShareService;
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
import com.selsavan.taka.views.TooltipView;
import com.selsavan.taka.views.csr.AnnotationBottomSheet;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import java.net.CookieManager;

import javax.inject.Named;

import okhttp3.OkHttpClient;

/**
 * Provision methods come first and member-injection overloads after them. A call inject(x)
 * compiles only when some overload's parameter type accepts the compile-time type of x. When
 * several overloads accept it, Java picks the most specific one, so a class without an overload of
 * its own can only be injected through one declared for a supertype.
 */
public interface ApplicationComponent {

    /**
     * The only provision method without a get prefix. It returns whichever Context the
     * implementation bound, so a holder should not assume that Context belongs to any one screen.
     */
    Context context();

    RestAdapterFactory getRestAdapterFactory();

    /**
     * An Android Handler runs posted work on the Looper it was created with. Which thread that is
     * depends on how the implementation built it, not on the thread that calls this getter.
     */
    Handler getHandler();

    /**
     * Gson instances are thread-safe, so one shared object can serve every caller. JSON written
     * and read through it follows the same registered adapters.
     */
    Gson getGson();

    /**
     * Events posted to an Otto Bus reach only subscribers registered on that same Bus instance.
     * Posters and subscribers must therefore obtain it from the same graph for events to arrive.
     */
    Bus getOttoBus();

    /**
     * The qualifier is part of the binding key. An unqualified request for SharedPreferences
     * matches neither this binding nor the instance one below it.
     */
    @Named("global.prefs")
    SharedPreferences getGlobalPreferences();

    /**
     * Kept apart from the global store only by this string. The string must match the binding
     * exactly, dot included, or the request finds a different key or none.
     */
    @Named("instance.prefs")
    SharedPreferences getInstancePreferences();

    AuthManager getAuthManager();

    /**
     * A java.net.CookieManager keeps cookies in its CookieStore. Handing out one shared instance
     * lets different callers read and write the same cookie jar.
     */
    CookieManager getCookieManager();

    /**
     * First of three OkHttpClient keys. The compiler cannot tell them apart because all share one
     * type, so choosing the wrong qualifier gives a client with a different configuration and no
     * build error.
     */
    @Named("domo.client")
    OkHttpClient getClient();

    /**
     * Same return type as the client above. Only this qualifier string selects the different
     * binding.
     */
    @Named("domo.nonblock.client")
    OkHttpClient getNonBlockingClient();

    /**
     * A third OkHttpClient binding, distinguished solely by its longer qualifier. Copying the
     * string from the previous getter by mistake would silently return that client instead.
     */
    @Named("domo.nonblock.client.noredirect")
    OkHttpClient getNonBlockingNoRedirects();

    /**
     * Qualified Api.Buzz2 binding. It is a separate key from the unqualified getBuzzApi() below,
     * so the two may be different objects with different client setups.
     */
    @Named("no.auth.buzz.api")
    Api.Buzz2 getNoAuthBuzzApi();

    /**
     * Unqualified request for Api.Buzz2. It never resolves to the no.auth.buzz.api binding above.
     */
    Api.Buzz2 getBuzzApi();

    /**
     * Api exposes several nested interface types, each its own binding key, which is why each
     * needs its own getter. Asking for the outer Api type would match none of them.
     */
    Api.Pages getPageApi();

    Api.Forms getFormsApi();

    Api.DataSource getDatasourceApi();

    Api.DomoCom getDomoComApi();

    Api.AppStore getAppStoreApi();

    /**
     * The qualifier sits on the same line as the return type but still belongs to the key. A
     * request for an unqualified ApiEndpoint does not match it.
     */
    @Named("domo") ApiEndpoint getApiEndpoint();

    /**
     * AccountAuthenticator is both returned here and accepted by an inject overload further down.
     * Changes to its injected members therefore affect both ways of obtaining one.
     */
    AccountAuthenticator getAccountAuthenticator();

    /**
     * From here to the coroutine hooks, each getter returns one service or helper. Whether two
     * calls return the same object depends on the implementation's scoping, not on this interface.
     */
    AuthenticationService getAuthenticationService();

    GuideService getGuideService();

    UserService getUserService();

    LandingsService getLandingsService();

    InboxService getInboxService();

    PageService getPageService();

    DomoAppService getDomoAppService();

    CardService getCardService();

    /**
     * Utilities such as CardUtils are handed out as objects rather than used statically. They also
     * have inject overloads below, so their collaborators come from this same graph.
     */
    CardUtils getCardUtil();

    FeatureService getFeatureService();

    FormsService getFormsService();

    DataSourceService getDataSourceService();

    DataFlowService getDataFlowService();

    DocumentUtils getDocumentUtils();

    ImageUtils getImageUtils();

    FileUtils getFileUtils();

    NotificationSettingsService getNotificationSettingsService();

    DocumentService getDocumentService();

    /**
     * RequestCache comes from the domoutils package and is requested without a qualifier. It is a
     * different key from the qualified Phoenix cache that follows.
     */
    RequestCache getRequestCache();

    @Named("phoenix.cache")
    PhoenixRequestResponseCache getPhoenixCache();

    ShareService getShareService();

    PageLayoutService getPageLayoutService();

    AuthoritiesService getAuthoritiesService();

    AnnotationService getAnnotationService();

    DomoThreadPoolExecutorFactory getThreadPoolExecutorFactory();

    PropertyService getPropertyService();

    AppStoreService getAppStoreService();

    PollCardService getPollCardService();

    ProjectService getProjectService();

    ApprovalService getApprovalService();

    SearchService getSearchService();

    AuthenticatedShortUrlService getAuthenticatedShortUrlService();

    AppConfigurationService getAppConfigurationService();

    CardWebViewCache getCardWebViewCache();

    ShortUrlService getShortUrlService();

    /**
     * The key is the nested CoroutineHooks type. A request for the enclosing DomoCoroutines type
     * would not match this binding.
     */
    DomoCoroutines.CoroutineHooks getCoroutineHooks();

    /**
     * Member-injection overloads start here. Each receives an instance its caller already created
     * and fills that instance's injectable fields and methods. It returns nothing, so the caller
     * keeps its own reference.
     */
    void inject(Buzz2ChannelFragment buzz2ChannelFragment);

    void inject(BuzzInviteContactsActivity buzzInviteContactsActivity);

    void inject(BuzzEasySharedMessageViewHolder buzzEasySharedMessageViewHolder);

    void inject(BuzzRichMessageViewHolder buzzRichMessageViewHolder);

    /**
     * A view model's injected members are unset from construction until this call returns. Code
     * running inside its constructor cannot use them.
     */
    void inject(BuzzViewModel buzzViewModel);

    /**
     * A separate overload from inject(BuzzViewModel). Java chooses the overload by the argument's
     * compile-time type, so a reference typed as BuzzViewModel would reach the other overload even
     * when it points at this type.
     */
    void inject(TypingBuzzViewModel buzzViewModel);

    /**
     * Injected fields of this view stay unset from construction until this call runs. Anything the
     * view does before then, such as drawing or measuring, cannot rely on them.
     */
    void inject(BuzzEmailEntryView buzzEmailEntryView);

    void inject(BuzzInviteRemindView buzzInviteRemindView);

    void inject(EmojiPicker emojiPicker);

    /**
     * The Android framework instantiates activities itself, not this graph. This overload is how
     * their injectable members get filled, and the activity must make the call before it first
     * reads any of them.
     */
    void inject(ApprovalActionActivity approvalActionActivity);

    void inject(Buzz2ChannelSettingsActivity buzz2ChannelSettingsActivity);

    void inject(Buzz2ReplyActivity buzz2ReplyActivity);

    void inject(Buzz2SettingsDetailsActivity buzz2SettingsDetailsActivity);

    void inject(Buzz2SettingsFragment buzz2SettingsFragment);

    void inject(BuzzSettingsActivity buzzSettingsActivity);

    void inject(CardSearchActivity cardSearchActivity);

    void inject(ChangePasswordActivity changePasswordActivity);

    void inject(CreateApprovalRequestActivity createApprovalRequestActivity);

    void inject(DateRangeActivity dateRangeActivity);

    void inject(DepartmentFragment departmentFragment);

    void inject(DocumentPreviewActivity documentPreviewActivity);

    void inject(EmailToBuzzActivity emailToBuzzActivity);

    void inject(FeatureSwitcherActivity featureSwitcherActivity);

    void inject(ForgotPasswordPromptActivity forgotPasswordPromptActivity);

    void inject(InviteActivity inviteActivity);

    void inject(LogOutActivity logOutActivity);

    void inject(LoginActivity loginActivity);

    void inject(NavigationDrawerActivity navigationDrawerActivity);

    void inject(PeopleSearchActivity peopleSearchActivity);

    void inject(ProjectEditActivity projectEditActivity);

    void inject(ProxyUserLoginActivity proxyUserLoginActivity);

    void inject(PublicationGroupFragment publicationGroupFragment);

    void inject(PublishCardActivity publishCardActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(SaveDocCardAsActivity saveDocCardAsActivity);

    void inject(SecuritySettingsActivity securitySettingsActivity);

    void inject(SelectDateGrainActivity selectDateGrainActivity);

    void inject(ShareAlertActivity shareAlertActivity);

    void inject(ShareCardActivity shareCardActivity);

    void inject(ShareDataAppActivity shareDataAppActivity);

    void inject(SharePageActivity sharePageActivity);

    void inject(TagsActivity tagsActivity);

    void inject(TaskAttachmentsActivity taskAttachmentsActivity);

    void inject(TemplateSelectionActivity templateSelectionActivity);

    void inject(TwoFactorActivity twoFactorActivity);

    void inject(WelcomeActivity welcomeActivity);

    /**
     * Non-UI classes are injected the same way as screens. The instance must exist first, and only
     * its injectable members are touched.
     */
    void inject(Buzz2TopicGroupChatSearchProvider buzz2TopicGroupChatSearchProvider);

    /**
     * The Android framework re-creates fragments after configuration changes and process death. A
     * restored fragment is a new object with unset injected fields and needs this call again.
     */
    void inject(AboutFragment aboutFragment);

    void inject(AlertCenterFragment alertCenterFragment);

    void inject(AlertDetails2OverviewFragment alertDetails2OverviewFragment);

    void inject(AlertDetailsFragment alertDetailsFragment);

    void inject(AlertDetailsHistoryFragment alertDetailsHistoryFragment);

    void inject(AlertListFragment alertListFragment);

    void inject(AlertSettingsFragment alertSettingsFragment);

    void inject(AppFragment appFragment);

    void inject(AppStoreAppDetailsFragment appStoreAppDetailsFragment);

    void inject(AppStoreCatalogFragment appStoreCatalogFragment);

    void inject(AppStoreConnectorDetailsFragment appStoreConnectorDetailsFragment);

    void inject(AppStoreDeploymentsListFragment appStoreDeploymentsListFragment);

    void inject(AppStoreVersionOneFragment appStoreVersionOneFragment);

    void inject(ApprovalActionFragment approvalActionFragment);

    void inject(ApprovalActivityFragment approvalActivityFragment);

    void inject(ApprovalCommentFragment approvalCommentFragment);

    void inject(ApprovalDetailsFragment approvalDetailsFragment);

    void inject(ApprovalDetailsPagerFragment approvalDetailsPagerFragment);

    void inject(ApprovalHomeFragment approvalHomeFragment);

    void inject(ApprovalPageFragment approvalPageFragment);

    void inject(ApprovalStatsFragment approvalStatsFragment);

    void inject(BrandThemeReferenceFragment brandThemeReferenceFragment);

    void inject(BusinessInABoxFragment businessInABoxFragment);

    void inject(Buzz2PeopleFragment buzz2PeopleFragment);

    void inject(Buzz2RelatedChannelsFragment buzz2RelatedChannelsFragment);

    void inject(BuzzChannelDetailsFragment buzzChannelDetailsFragment);

    void inject(BuzzChannelThreadsFragment buzzChannelThreadsFragment);

    void inject(BuzzChannelWithHeadersFragment buzzChannelWithHeadersFragment);

    void inject(BuzzDiscoveryFragment buzzDiscoveryFragment);

    void inject(BuzzEasyModeFragment buzzEasyModeFragment);

    void inject(BuzzFlagForFollowUpFragment buzzFlagForFollowUpFragment);

    void inject(CertificationCenterFragment certificationCenterFragment);

    void inject(CertificationListFragment certificationListFragment);

    void inject(CertificationsSubmittedByYouFragment certificationsSubmittedByYouFragment);

    void inject(ConnectorAccountFragment connectorAccountFragment);

    void inject(ConnectorHookupDetailsFragment connectorHookupDetailsFragment);

    void inject(DailyDomoPeopleFragment dailyDomoPeopleFragment);

    void inject(DataAppFragment dataAppFragment);

    void inject(DataAppsDetailsFragment dataAppsDetailsFragment);

    void inject(DataAppsLandingFragment dataAppsLandingFragment);

    void inject(DataCenterListsContainerFragment dataCenterListsContainerFragment);

    void inject(DataFlowDetailsFragment dataFlowDetailsFragment);

    void inject(DataFlowsListFragment dataFlowsListFragment);

    void inject(DataSourceAccessListFragment dataSourceAccessListFragment);

    void inject(DataSourceCardsListFragment dataSourceCardsListFragment);

    void inject(DataSourceColumnsListFragment dataSourceColumnsListFragment);

    void inject(DataSourceDetailsFragment dataSourceDetailsFragment);

    void inject(DataSourceTableFragment dataSourceTableFragment);

    void inject(DataSourcesListFragment dataSourcesListFragment);

    void inject(DocumentPreviewFragment documentPreviewFragment);

    void inject(DocumentRevisionFragment documentRevisionFragment);

    void inject(DynamicGroupRulesFragment dynamicGroupRulesFragment);

    void inject(FeatureSelectionFragment featureSelectionFragment);

    void inject(GlobalFavoritesFragment globalFavoritesFragment);

    void inject(GlobalSearchFragment globalSearchFragment);

    void inject(GoalsCardFragment goalsCardFragment);

    void inject(GroupFragment groupFragment);

    void inject(GroupMembershipFragment groupMembershipFragment);

    void inject(GroupResourcesFragment groupResourcesFragment);

    void inject(Groups2Fragment groups2Fragment);

    void inject(GroupsFragment groupsFragment);

    void inject(HomeTilesFragment homeTilesFragment);

    void inject(InsightsFragment insightsFragment);

    void inject(NewAppCardFragment newAppCardFragment);

    void inject(NewCardContainerFragment newCardContainerFragment);

    void inject(NewCardDetailsFragment newCardDetailsFragment);

    void inject(NewDocCardFragment newDocCardFragment);

    void inject(NewKpiCardFragment newKpiCardFragment);

    void inject(NewNotebookCardFragment newNotebookCardFragment);

    void inject(NotificationTabsFragment notificationTabsFragment);

    void inject(NotificationsFragment notificationsFragment);

    void inject(PageFragment pageFragment);

    void inject(PageLayoutFragment pageLayoutFragment);

    void inject(PagesFragment pagesFragment);

    void inject(PeopleListFragment peopleListFragment);

    void inject(PersonalizeTabBarFragment personalizeTabBarFragment);

    void inject(ProfileActivityFragment profileActivityFragment);

    void inject(ProfileFragment2 profileFragment2);

    void inject(ProfileGoalsFragment profileGoalsFragment);

    void inject(ProfileNavFragment profileNavFragment);

    void inject(ProfileOrgChartFragment profileOrgChartFragment);

    void inject(ProfileStatsFragment profileStatsFragment);

    void inject(ProjectDetailsFragment projectDetailsFragment);

    void inject(ProjectsFragment projectsFragment);

    void inject(RelatedChannelsFragment relatedChannelsFragment);

    void inject(ResourceListFragment resourceListFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SimpleCardListFragment simpleCardListFragment);

    void inject(SmartAlertsFragment smartAlertsFragment);

    void inject(SortBottomSheetFragment sortBottomSheetFragment);

    void inject(TaskCenterFragment taskCenterFragment);

    void inject(TaskDetailsFragment taskDetailsFragment);

    void inject(TasksFragment tasksFragment);

    void inject(UniversalComposeSearchChannelListFragment universalComposeSearchChannelListFragment);

    /**
     * No getter above returns MockClient or OkHttpClientUtil. Each instance is built by its own
     * caller and only then filled here.
     */
    void inject(MockClient mockClient);

    void inject(OkHttpClientUtil okHttpClientUtil);

    void inject(AccountAuthenticator accountAuthenticator);

    /**
     * AuthManager is also provided by getAuthManager(). Members injected here are the same set
     * whichever way an instance is obtained, so adding one affects both paths.
     */
    void inject(AuthManager authManager);

    /**
     * Like every overload in this interface, this one only fills the given instance's members. It
     * does not start, schedule or register anything.
     */
    void inject(ApproveApprovalBackgroundService approveApprovalBackgroundService);

    /**
     * AlertService has an inject overload but no getter in this interface, so callers cannot ask
     * the graph for one and must create it first. The same holds for DailyDomoService and
     * BaseService.
     */
    void inject(AlertService alertService);

    void inject(AnnotationService annotationService);

    void inject(AppConfigurationService appConfigurationService);

    void inject(AppStoreService appStoreService);

    void inject(ApprovalService approvalService);

    void inject(AuthenticatedShortUrlService authenticatedShortUrlService);

    /**
     * AuthenticationService is also returned by getAuthenticationService(), so it appears on both
     * the provision and the member-injection path.
     */
    void inject(AuthenticationService authenticationService);

    void inject(AuthoritiesService authoritiesService);

    /**
     * An argument whose compile-time type is BaseService selects this overload. Arguments typed as
     * one of the services listed next to it select their own overload instead.
     */
    void inject(BaseService baseService);

    void inject(CardService cardService);

    void inject(DailyDomoService dailyDomoService);

    void inject(DataFlowService dataFlowService);

    void inject(DataSourceService dataSourceService);

    void inject(DocumentService documentService);

    void inject(DomoAppService domoAppService);

    void inject(FeatureService featureService);

    void inject(FormsService formsService);

    void inject(GuideService guideService);

    void inject(InboxService inboxService);

    void inject(LandingsService landingsService);

    void inject(NotificationSettingsService notificationSettingsService);

    void inject(PageLayoutService pageLayoutService);

    void inject(PageService pageService);

    void inject(PollCardService pollCardService);

    void inject(ProjectService projectService);

    void inject(PropertyService propertyService);

    void inject(SearchService searchService);

    void inject(ShareService shareService);

    void inject(ShortUrlService shortUrlService);

    void inject(UserService userService);

    /**
     * Unlike the neighbouring utilities, AuthenticationUtils has no getter above. It can only be
     * injected, not requested from the graph.
     */
    void inject(AuthenticationUtils authenticationUtils);

    void inject(CardUtils cardUtils);

    void inject(DocumentUtils documentUtils);

    void inject(FileUtils fileUtils);

    void inject(ImageUtils imageUtils);

    /**
     * Each view-holder instance is filled separately, so every newly created holder needs its own
     * call. Holders share an injected object only when the graph hands them the same one.
     */
    void inject(AlertSharedPreviewViewHolder alertSharedPreviewViewHolder);

    void inject(AppCardViewHolder appCardViewHolder);

    void inject(CertificationProcessViewHolder certificationProcessViewHolder);

    void inject(CertificationRequestInstructionsViewHolder certificationRequestInstructionsViewHolder);

    void inject(CertificationViewHolder certificationViewHolder);

    void inject(DavinciCardViewHolder davinciCardViewHolder);

    void inject(HomePagePeopleViewHolder homePagePeopleViewHolder);

    void inject(SearchResultViewHolder searchResultViewHolder);

    /**
     * These view models are filled after construction, just like the Buzz view models above, and
     * their injected members are unavailable inside their constructors.
     */
    void inject(ApprovalViewModel approvalViewModel);

    void inject(GoalsViewModel goalsViewModel);

    void inject(PusherViewModel pusherViewModel);

    /**
     * Custom views from the taka views package follow the same rule as the Buzz views: injected
     * members are usable only after this call has run on the instance.
     */
    void inject(OrgChartView orgChartView);

    void inject(TooltipView tooltipView);

    /**
     * Types are matched by their fully qualified name. A same-named class from another package
     * would need an overload of its own rather than reaching this one.
     */
    void inject(AnnotationBottomSheet annotationBottomSheet);
}
