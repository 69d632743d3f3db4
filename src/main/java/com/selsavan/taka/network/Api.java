/*
 * Declares, as Retrofit service interfaces nested in one holder class, the HTTP endpoints the app
 * uses for sign-in, alerts, cards, pages, data sources, users, projects, approvals, forms and
 * settings. The interfaces hold no code: a Retrofit instance turns each into a proxy whose methods
 * build a request from the annotations and return a Call that sends nothing until it is executed
 * or enqueued. A path without a leading slash resolves under the base URL's path, a path that
 * starts with a slash resolves from the host root, and an @Url argument replaces the configured
 * address at call time. Several groups post BatchRequest arrays to the shared V2_BATCH path and
 * differ only in the type each BatchResponse is decoded into. The nested Paths and URL-template
 * interfaces hold strings that callers fill with String.format or by replacing brace placeholders.
 */
package com.selsavan.taka.network;

import com.selsavan.buzz.model.response.AttachmentUploadResponse;
import com.selsavan.buzz.model.response.Buzz2ChannelResponse;
import com.selsavan.buzz.model.response.Buzz2MessageResponse;
import com.selsavan.buzz.model.response.TagResponse;
import com.selsavan.domoutils.model.BatchRequest;
import com.selsavan.domoutils.model.BatchResponse;
import com.selsavan.domoutils.model.ImageAddedResponse;
import com.selsavan.domoutils.model.InviteUserRequest;
import com.selsavan.domoutils.model.SearchRequest;
import com.selsavan.domoutils.model.UploadedableTypedFile;
import com.selsavan.taka.data.room.entity.AppStoreApp;
import com.selsavan.taka.data.room.entity.AppStoreCampaign;
import com.selsavan.taka.data.room.entity.AppStoreDeployment;
import com.selsavan.taka.data.room.entity.AppStoreRegistryState;
import com.selsavan.taka.data.room.entity.Connector;
import com.selsavan.taka.data.room.entity.ConnectorAccount;
import com.selsavan.taka.data.room.entity.ConnectorDataProvider;
import com.selsavan.taka.data.room.entity.DataFlowExecution;
import com.selsavan.taka.data.room.entity.Feature;
import com.selsavan.taka.data.room.entity.SavedSearch;
import com.selsavan.taka.model.AlertShareRequest;
import com.selsavan.taka.model.AlertSubscriptionRequest;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.CardViewState;
import com.selsavan.taka.model.CombinedSearchResult;
import com.selsavan.taka.model.DataSourceShareEntity;
import com.selsavan.taka.model.DateRangesInfo;
import com.selsavan.taka.model.FilterGroup;
import com.selsavan.taka.model.GraphQLRequest;
import com.selsavan.taka.model.LaunchpadData;
import com.selsavan.taka.model.PopAvailablePeriods;
import com.selsavan.taka.model.PushPayloadRequest;
import com.selsavan.taka.model.SearchSuggestionRequest;
import com.selsavan.taka.model.SearchSuggestionsResponse;
import com.selsavan.taka.model.SmartAlertRequest;
import com.selsavan.taka.model.contracts.AlertEvaluationRecord;
import com.selsavan.taka.model.contracts.AlertRecord;
import com.selsavan.taka.model.contracts.AlertSubscriptionRecord;
import com.selsavan.taka.model.contracts.CardRecord;
import com.selsavan.taka.model.contracts.CustomerStateRecord;
import com.selsavan.taka.model.contracts.CustomerTrialRecord;
import com.selsavan.taka.model.contracts.DailyDomoRecord;
import com.selsavan.taka.model.contracts.DataAppRecord;
import com.selsavan.taka.model.contracts.DataSourceRecord;
import com.selsavan.taka.model.contracts.DataSourceStatRecord;
import com.selsavan.taka.model.contracts.DocumentRevisionRecord;
import com.selsavan.taka.model.contracts.FilterViewRecord;
import com.selsavan.taka.model.contracts.GroupRecord;
import com.selsavan.taka.model.contracts.HomeTileRecord;
import com.selsavan.taka.model.contracts.InboxRecord;
import com.selsavan.taka.model.contracts.LinkedCardRecord;
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionRecord;
import com.selsavan.taka.model.contracts.ProjectListRecord;
import com.selsavan.taka.model.contracts.ProjectRecord;
import com.selsavan.taka.model.contracts.PropertyRecord;
import com.selsavan.taka.model.contracts.SmartAlertRecord;
import com.selsavan.taka.model.contracts.TaskAttachmentRecord;
import com.selsavan.taka.model.contracts.TaskRecord;
import com.selsavan.taka.model.jsonadapters.UserAdapter;
import com.selsavan.taka.model.networkrequest.AccessRequest;
import com.selsavan.taka.model.networkrequest.AddAttachmentRequest;
import com.selsavan.taka.model.networkrequest.AddAvatarToImagesRequest;
import com.selsavan.taka.model.networkrequest.AddDashboardRequest;
import com.selsavan.taka.model.networkrequest.AddMembersToGroupRequest;
import com.selsavan.taka.model.networkrequest.AddProjectListRequest;
import com.selsavan.taka.model.networkrequest.AnalyzerStackDatasourcesRequest;
import com.selsavan.taka.model.networkrequest.AnalyzerValuesRequest;
import com.selsavan.taka.model.networkrequest.AppDeploymentRequest;
import com.selsavan.taka.model.networkrequest.AppPowerupRequest;
import com.selsavan.taka.model.networkrequest.ApprovalRequest;
import com.selsavan.taka.model.networkrequest.CardCreationRequest;
import com.selsavan.taka.model.networkrequest.CardDetailsRequest;
import com.selsavan.taka.model.networkrequest.CardTitleRequest;
import com.selsavan.taka.model.networkrequest.CardViewCountsIncrement;
import com.selsavan.taka.model.networkrequest.ChartRequest;
import com.selsavan.taka.model.networkrequest.CreateAnnotationRequest;
import com.selsavan.taka.model.networkrequest.CreateConnectorAccountRequest;
import com.selsavan.taka.model.networkrequest.CreateInstanceRequest;
import com.selsavan.taka.model.networkrequest.CreateProjectRequest;
import com.selsavan.taka.model.networkrequest.CreateTaskRequest;
import com.selsavan.taka.model.networkrequest.CustomerInfoRequest;
import com.selsavan.taka.model.networkrequest.DataFlowStateChangeRequest;
import com.selsavan.taka.model.networkrequest.DataSourceRunRequest;
import com.selsavan.taka.model.networkrequest.DataSourceSearchRequest;
import com.selsavan.taka.model.networkrequest.DeregisterForPushRequest;
import com.selsavan.taka.model.networkrequest.EmbedCardRequest;
import com.selsavan.taka.model.networkrequest.EncryptionAudit;
import com.selsavan.taka.model.networkrequest.GuideUpdateRequest;
import com.selsavan.taka.model.networkrequest.InsightRequest;
import com.selsavan.taka.model.networkrequest.InstallAppRequest;
import com.selsavan.taka.model.networkrequest.LinkedCardRequest;
import com.selsavan.taka.model.networkrequest.MarkInboxReadRequest;
import com.selsavan.taka.model.networkrequest.NotifyEmailRejectedRequest;
import com.selsavan.taka.model.networkrequest.PasswordResetRequest;
import com.selsavan.taka.model.networkrequest.PollData;
import com.selsavan.taka.model.networkrequest.PopAvailableRequest;
import com.selsavan.taka.model.networkrequest.RegisterForPushRequest;
import com.selsavan.taka.model.networkrequest.SaveAsRequest;
import com.selsavan.taka.model.networkrequest.SavePageFiltersRequest;
import com.selsavan.taka.model.networkrequest.SendCodeRequest;
import com.selsavan.taka.model.networkrequest.ShareRequest;
import com.selsavan.taka.model.networkrequest.TableDataRequest;
import com.selsavan.taka.model.networkrequest.TableEndOfDrillRequest;
import com.selsavan.taka.model.networkrequest.TableSumoRequest;
import com.selsavan.taka.model.networkrequest.TokenRenewalRequest;
import com.selsavan.taka.model.networkrequest.UpdateCardMetadataRequest;
import com.selsavan.taka.model.networkrequest.UpdateCardRequest;
import com.selsavan.taka.model.networkrequest.UpdateImageVersionRequest;
import com.selsavan.taka.model.networkrequest.UpdateNotificationPreferenceRequest;
import com.selsavan.taka.model.networkrequest.UpdateNotificationSubscriptionRequest;
import com.selsavan.taka.model.networkrequest.UpdateProfileImageRequest;
import com.selsavan.taka.model.networkrequest.UpdateProfileRequest;
import com.selsavan.taka.model.networkrequest.UpgradeRoleRequest;
import com.selsavan.taka.model.networkrequest.VerifyCodeRequest;
import com.selsavan.taka.model.networkrequest.VerifyConnectorAccountRequest;
import com.selsavan.taka.model.networkrequest.VoteRequest;
import com.selsavan.taka.model.networkrequest.WorkFlowStartRequest;
import com.selsavan.taka.model.networkresponse.ActivityMostViewedResponse;
import com.selsavan.taka.model.networkresponse.ActivityRecentlyViewedResponse;
import com.selsavan.taka.model.networkresponse.AnalyzerV3RequestResponse;
import com.selsavan.taka.model.networkresponse.AndroidConfigResponse;
import com.selsavan.taka.model.networkresponse.ApprovalResponse;
import com.selsavan.taka.model.networkresponse.AppsCardPreloadResponse;
import com.selsavan.buzz.model.response.AvatarUpdateResponse;
import com.selsavan.taka.model.networkresponse.BatchResponseNested;
import com.selsavan.taka.model.networkresponse.CardAdminSummaryRequest;
import com.selsavan.taka.model.networkresponse.CardAdminSummaryResponse;
import com.selsavan.taka.model.networkresponse.CardDetailsControl;
import com.selsavan.taka.model.networkresponse.CardDetailsResponse;
import com.selsavan.taka.model.networkresponse.ChartRenderResponse;
import com.selsavan.taka.model.networkresponse.CheckEmailResponse;
import com.selsavan.taka.model.networkresponse.CompanyProjectsResponse;
import com.selsavan.taka.model.networkresponse.ConnectorLoginValidationResponse;
import com.selsavan.taka.model.networkresponse.CreateImageSizesResponse;
import com.selsavan.taka.model.networkresponse.CustomerBootstrapResponse;
import com.selsavan.taka.model.networkresponse.CustomerLandingPageResponse;
import com.selsavan.taka.model.networkresponse.DashboardTypeResponse;
import com.selsavan.taka.model.networkresponse.DataAppAccessResponse;
import com.selsavan.taka.model.networkresponse.DataSourcePermissionResponse;
import com.selsavan.taka.model.networkresponse.DataSourceSearchResponse;
import com.selsavan.taka.model.networkresponse.DecryptedDataSourceResponse;
import com.selsavan.taka.model.networkresponse.DecryptionOwnerResponse;
import com.selsavan.taka.model.networkresponse.Department;
import com.selsavan.taka.model.networkresponse.DocumentRevisionResponse;
import com.selsavan.taka.model.networkresponse.DocumentUploadResponse;
import com.selsavan.taka.model.networkresponse.EmbedCardResponse;
import com.selsavan.taka.model.networkresponse.Field;
import com.selsavan.taka.model.networkresponse.FollowersResponse;
import com.selsavan.taka.model.networkresponse.Form;
import com.selsavan.taka.model.networkresponse.FormDataInfo;
import com.selsavan.taka.model.networkresponse.GroupMembersResponse;
import com.selsavan.taka.model.networkresponse.GroupPermissionsResponse;
import com.selsavan.taka.model.networkresponse.GroupSummaryResponse;
import com.selsavan.taka.model.networkresponse.GroupsWithAccessResponse;
import com.selsavan.taka.model.networkresponse.GuideState;
import com.selsavan.taka.model.networkresponse.Insight;
import com.selsavan.taka.model.networkresponse.InsightResponse;
import com.selsavan.taka.model.networkresponse.InstanceCheckResponse;
import com.selsavan.taka.model.networkresponse.InstancePreferences;
import com.selsavan.taka.model.networkresponse.InviteUserResponse;
import com.selsavan.taka.model.networkresponse.LandingEntity;
import com.selsavan.taka.model.networkresponse.MinMaxResponse;
import com.selsavan.taka.model.networkresponse.NavigationPageFiltersResponse;
import com.selsavan.taka.model.networkresponse.NavigationPageResponse;
import com.selsavan.taka.model.networkresponse.NavigationPageStackResponse;
import com.selsavan.taka.model.networkresponse.NotebookResponse;
import com.selsavan.taka.model.networkresponse.NotificationPreferenceResponse;
import com.selsavan.taka.model.networkresponse.OAuthResponse;
import com.selsavan.taka.model.networkresponse.Objective;
import com.selsavan.taka.model.networkresponse.PageAccess;
import com.selsavan.taka.model.networkresponse.PageAccessResponse;
import com.selsavan.taka.model.networkresponse.PageAdminSummaryRequest;
import com.selsavan.taka.model.networkresponse.PageAdminSummaryResponse;
import com.selsavan.taka.model.networkresponse.PowerupResponse;
import com.selsavan.taka.model.networkresponse.PublicationGroupResponse;
import com.selsavan.taka.model.networkresponse.PusherConfigResponse;
import com.selsavan.taka.model.networkresponse.RegisterForPushResponse;
import com.selsavan.taka.model.networkresponse.SaasaasBootstrapResponse;
import com.selsavan.taka.model.networkresponse.SchemaTableHeaderResponse;
import com.selsavan.taka.model.networkresponse.ShortUrlResponse;
import com.selsavan.taka.model.networkresponse.SmartAlertsStateResponse;
import com.selsavan.taka.model.networkresponse.SubmitWorkflowForm;
import com.selsavan.taka.model.networkresponse.SumoTableDataResponse;
import com.selsavan.taka.model.networkresponse.SumoTableHeaderResponse;
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod;
import com.selsavan.taka.model.networkresponse.TableDataGrid;
import com.selsavan.taka.model.networkresponse.TableDataResponse;
import com.selsavan.taka.model.networkresponse.TableHeaderResponse;
import com.selsavan.taka.model.networkresponse.TaskAssignmentsCountResponse;
import com.selsavan.taka.model.networkresponse.TokenDetailsResponse;
import com.selsavan.taka.model.networkresponse.TokenRenewalResponse;
import com.selsavan.taka.model.networkresponse.TypeaheadResponse;
import com.selsavan.taka.model.networkresponse.UserArrayResponse;
import com.selsavan.taka.model.networkresponse.UserAuthenticationResponse;
import com.selsavan.taka.model.networkresponse.UserDetailsResponse;
import com.selsavan.taka.model.networkresponse.UserManagedAttribute;
import com.selsavan.taka.model.networkresponse.UserTeamResponse;
import com.selsavan.taka.model.networkresponse.UsersWithAccessResponse;
import com.selsavan.taka.model.networkresponse.ValuesResponse;
import com.selsavan.taka.model.networkresponse.VerifyCodeResponse;
import com.selsavan.taka.model.networkresponse.WorkflowForm;
import com.selsavan.taka.model.networkresponse.WorkflowFormStartModel;
import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter;
import com.selsavan.taka.services.FeatureService;
import com.selsavan.taka.util.CustomerEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Holder with no instance state: it keeps the two batch paths and gathers the endpoint interfaces
 * under one name, so a service is requested from Retrofit as Api.Cards, Api.Users and so on.
 */
public final class Api {

    /**
     * Shared relative path of the batch endpoint. DailyDomo, Documents, Pages, Users and Projects
     * post BatchRequest arrays here, so changing this value moves every one of those batched calls
     * at once. Being relative, it lands under the base URL's path: a base ending in /x/ gives
     * /x/v2/batch.
     */
    public static final String V2_BATCH = "v2/batch";
    /**
     * Same batch path with the failOnError=false query flag appended. Features.loadFeaturesBatched
     * writes the identical string inline in its annotation instead of naming this constant, so
     * editing this value does not change that method.
     */
    public static final String V2_BATCH_NO_FAIL = "v2/batch?failOnError=false";

    /**
     * Sign-in, token and password-reset calls. Several methods take the Authorization value as an
     * argument, so the request carries exactly the string the caller passes; Retrofit leaves out a
     * header whose argument is null.
     */
    public interface Authentication {


        String API_RESET_PATH = "/api/identity/v1/password/reset";
        /**
         * Used as the annotation path of refreshLegacyAuth. It is relative and lands under the
         * base URL's path, whereas API_IDENTITY_V1_AUTHENTICATION_METHOD starts with a slash and
         * resolves from the host root.
         */
        String API_IDENTITY_V1_AUTHENTICATION = "api/content/v2/authentication";
        /**
         * Same segments as applyReset's annotation but without its leading slash. When the base
         * URL has a path, the two resolve to different addresses, so they cannot be swapped for
         * one another.
         */
        String API_DOMOWEB_AUTH_LOGIN = "api/domoweb/auth/login";
        String API_IDENTITY_V1_AUTHENTICATION_METHOD = "/api/identity/v1/authentication/method";


        @POST("/api/oauth2/token")
        @FormUrlEncoded
        Call<OAuthResponse> createTokenPassword(
                @retrofit2.http.Field("grant_type") String password,
                @retrofit2.http.Field("username") String username,
                @retrofit2.http.Field("password") String password1,
                @retrofit2.http.Field("client_id") String clientId,
                @retrofit2.http.Field("scope") String scope,
                @retrofit2.http.Field("access_type") String accessType
        );

        /**
         * Second step of a two-factor sign-in. It uses the same endpoint and form encoding as
         * createTokenPassword, but factor_token and factor_code replace the username and password;
         * grant_type again comes from the first argument.
         */
        @POST("/api/oauth2/token")
        @FormUrlEncoded
        Call<OAuthResponse> createTokenTwoFactor(
                @retrofit2.http.Field("grant_type") String password,
                @retrofit2.http.Field("factor_token") String factor_token,
                @retrofit2.http.Field("factor_code") String factor_code,
                @retrofit2.http.Field("client_id") String clientId,
                @retrofit2.http.Field("scope") String scope,
                @retrofit2.http.Field("access_type") String accessType
        );

        /**
         * Exchanges an hmac value for a token on the same endpoint. It sends no username, password
         * or refresh token, only grant_type, hmac, client_id, scope and access_type.
         */
        @POST("/api/oauth2/token")
        @FormUrlEncoded
        Call<OAuthResponse> createTokenFromSid(
                @retrofit2.http.Field("grant_type") String password,
                @retrofit2.http.Field("hmac") String hmac,
                @retrofit2.http.Field("client_id") String clientId,
                @retrofit2.http.Field("scope") String scope,
                @retrofit2.http.Field("access_type") String accessType
        );

        /**
         * Refresh grant that sends just grant_type and refresh_token. Unlike the other token
         * calls, it passes no client_id, scope or access_type field.
         */
        @POST("/api/oauth2/token")
        @FormUrlEncoded
        Call<OAuthResponse> refreshToken(
                @retrofit2.http.Field("grant_type") String password,
                @retrofit2.http.Field("refresh_token") String refreshToken
        );

        /**
         * Host-root path, so it is unaffected by any path on the base URL. The Authorization
         * argument is sent verbatim, so any scheme prefix must already be part of the string.
         */
        @GET("/api/content/v1/mobile/environment")
        Call<CustomerEnvironment> getCustomerEnvironmentDetails(@Header("Authorization") String authHeader);

        /**
         * The refresh token travels as a query parameter on a GET. The reply is an undecoded
         * ResponseBody, which the caller has to close.
         */
        @GET("/api/oauth2/revoke")
        Call<ResponseBody> revokeToken(@Query("refresh_token") String refreshToken);

        @GET("/api/oauth2/sid")
        Call<TokenDetailsResponse> getLegacyToken(@Header("Authorization") String authHeader);

        @GET("/api/content/v3/users/me?includeDetails=true")
        Call<AuthenticatedUser> getCurrentUserDetails(@Header("Authorization") String authHeader);

        /**
         * The caller's token goes in the custom authentication header named in the annotation, not
         * in Authorization, and the renewal request is converted into the body.
         */
        @POST(API_IDENTITY_V1_AUTHENTICATION)
        Call<TokenRenewalResponse> refreshLegacyAuth(@Header("X-DOMO-AUTHENTICATION") String authHeader, @Body TokenRenewalRequest tokenRenewalRequest);

        /**
         * Takes no credentials or header arguments at all, so it needs no token to be built.
         */
        @GET(API_IDENTITY_V1_AUTHENTICATION_METHOD)
        Call<SupportedAuthenticationMethod> requestSupportedAuthenticationMethods();

        /**
         * The reset token is sent as the resetToken query parameter, and the result comes back as
         * an undecoded body.
         */
        @GET("/api/domoweb/auth/verifyReset")
        Call<ResponseBody> verifyPasswordResetLink(@Query("resetToken") String resetToken);

        @PUT
        Call<ResponseBody> resetUserPassword(@Url String path, @Query("emailAddress") String emailAddress);

        /**
         * Posts the reset request to a host-root login path. API_DOMOWEB_AUTH_LOGIN holds the same
         * segments without the leading slash, and the two resolve differently when the base URL
         * has a path.
         */
        @POST("/api/domoweb/auth/login")
        Call<UserAuthenticationResponse> applyReset(@Body PasswordResetRequest passwordResetRequest);

    }

    /**
     * Insight, smart-alert and alert endpoints. Five alert lists fix limit=100 in the annotation,
     * so a caller walking one steps offset through 0, 100, 200 and so on. requestAllAlerts, the
     * data-source, card, suggested and by-type lists, and listEvaluations take the limit as an
     * argument instead.
     */
    public interface Alerts {

        /**
         * The cache flag is a string query value rather than a boolean, so the caller decides its
         * exact text; null leaves it out.
         */
        @POST("/api/social/v1/insights")
        Call<InsightResponse> getUserInsights(
                @Body InsightRequest insightRequest,
                @Query("useCache") String cache
        );

        @POST("/api/social/v1/insights/feedback")
        Call<ResponseBody> updateInsightFeedback(
                @Body Insight insight,
                @Query("insightFeedbackType") String insightFeedbackType
        );

        @POST("/api/social/v1/smart-alerts")
        Call<SmartAlertRecord.Adapter[]> listSmartAlerts(
                @Body SmartAlertRequest smartAlertRequest
        );

        /**
         * resourceType=CARD is fixed in the annotations of this enable call, the disable call
         * below and the state read, so all three apply to cards, with the card id in resourceId.
         * The enable and disable calls are bodiless POSTs, which Retrofit sends with an empty
         * body.
         */
        @POST("/api/social/v1/smart-alerts/enable?resourceType=CARD")
        Call<ResponseBody> enableSmartAlertsForCard(@Query("resourceId") String id);

        @POST("/api/social/v1/smart-alerts/disable?resourceType=CARD")
        Call<ResponseBody> disableSmartAlertsForCard(@Query("resourceId") String id);

        @GET("/api/social/v1/smart-alerts/state?resourceType=CARD")
        Call<SmartAlertsStateResponse> getSmartAlertsState(@Query("resourceId") String id);

        /**
         * The like, dislike and clearfeedback calls each post the whole alert adapter as the body
         * rather than an id, so the caller must hold the decoded alert, not just its key.
         */
        @POST("/api/social/v1/smart-alerts/like")
        Call<ResponseBody> likeSmartAlert(@Body SmartAlertRecord.Adapter alert);

        @POST("/api/social/v1/smart-alerts/dislike")
        Call<ResponseBody> dislikeSmartAlert(@Body SmartAlertRecord.Adapter alert);

        @POST("/api/social/v1/smart-alerts/clearfeedback")
        Call<ResponseBody> clearSmartAlertFeedback(@Body SmartAlertRecord.Adapter alert);

        /**
         * DELETE with no body. The subscription is picked by the type and subscriberId query
         * values, and the second argument is sent as type.
         */
        @DELETE("api/social/v4/alerts/{alertId}/subscriptions")
        Call<ResponseBody> deleteSubscription(@Path("alertId") String alertId, @Query("type") String SUBSCRIPTION_TYPE_USER, @Query("subscriberId") String userId);

        @GET("api/social/v4/alerts/{alertId}")
        Call<AlertRecord.Adapter> requestAlert(@Path("alertId") String id);

        /**
         * Shares its static query with requestAllAlertsForSubscriber; the two differ only in
         * filtering by ownerId here and by subscriberId there.
         */
        @GET("api/social/v4/alerts?fields=all&limit=100")
        Call<AlertRecord.Adapter[]> requestAlertsByOwner(@Query("ownerId") String userId, @Query("offset") int offset);

        @GET("api/social/v4/alerts?fields=all&limit=100&disabled=true")
        Call<AlertRecord.Adapter[]> requestDisabledAlerts(@Query("offset") int offset);

        /**
         * The only argument is offset. The current-user filter comes from the static
         * currentUserSubscriptions=true flag, not from an id.
         */
        @GET("api/social/v4/alerts?currentUserSubscriptions=true&fields=all&limit=100&observed=true")
        Call<AlertRecord.Adapter[]> requestObservedAlerts(@Query("offset") int offset);

        @GET("api/social/v4/alerts?fields=all&limit=100&triggered=true")
        Call<AlertRecord.Adapter[]> requestTriggeredAlerts(@Query("subscriberId") String subscriberId, @Query("offset") int offset);

        /**
         * all=true with no static limit, so both offset and limit come from the caller. For
         * example, limit 50 with offset 100 asks for the third page of 50.
         */
        @GET("api/social/v4/alerts?fields=all&all=true")
        Call<AlertRecord.Adapter[]> requestAllAlerts(@Query("offset") int offset, @Query("limit") int limit);

        @GET("api/social/v4/alerts?fields=all&limit=100")
        Call<AlertRecord.Adapter[]> requestAllAlertsForSubscriber(@Query("subscriberId") String userId, @Query("offset") int offset);

        /**
         * The data-source and card lists share fields=all&sort=createdAt and differ only in
         * filtering by dataSetId or cardId. Their ints go in the order limit then offset, while
         * requestAllAlerts takes offset then limit, so swapping two arguments at a call site
         * changes the paging without any compile error.
         */
        @GET("api/social/v4/alerts?fields=all&sort=createdAt")
        Call<AlertRecord.Adapter[]> requestAlertsForDataSource(@Query("dataSetId") String dataSourceId, @Query("limit") int limit, @Query("offset") int offset);

        @GET("api/social/v4/alerts?fields=all&sort=createdAt")
        Call<AlertRecord.Adapter[]> requestAlertsForCard(@Query("cardId") String cardId, @Query("limit") int limit, @Query("offset") int offset);

        /**
         * Evaluation history for one alert, paged by a caller-supplied limit and offset, in that
         * order.
         */
        @GET("/api/social/v4/alerts/{alertId}/evaluations")
        Call<AlertEvaluationRecord.Adapter[]> listEvaluations(@Path("alertId") String id, @Query("limit") int limit, @Query("offset") int offset);

        /**
         * Three verbs share this subscriptions path. The PATCH here sends one request and decodes
         * one subscription, the PUT below sends a list and decodes an array, and the POST after it
         * sends one request and returns an undecoded body.
         */
        @PATCH("api/social/v4/alerts/{alertId}/subscriptions")
        Call<AlertSubscriptionRecord.Adapter> toggleNotification(@Path("alertId") String id, @Body AlertSubscriptionRequest alertSubscriptionRequest);

        @PUT("api/social/v4/alerts/{alertId}/subscriptions")
        Call<AlertSubscriptionRecord.Adapter[]> updateSubscriptions(@Path("alertId") String id, @Body List<AlertSubscriptionRequest> alertSubscriptionRequest);

        @POST("api/social/v4/alerts/{alertId}/subscriptions")
        Call<ResponseBody> updateSubscriptionForUser(@Path("alertId") String id, @Body AlertSubscriptionRequest alertSubscriptionRequest);

        @POST("api/social/v4/alerts/{alertId}/share")
        Call<ResponseBody> shareAlert(@Path("alertId") String id, @Body AlertShareRequest alertShareRequest);

        /**
         * The first int is sent as limit and the second as offset; suggested=true and
         * sort=createdAt are fixed.
         */
        @GET("api/social/v4/alerts?fields=all&sort=createdAt&suggested=true")
        Call<AlertRecord.Adapter[]> requestSuggestedAlerts(@Query("limit") int i, @Query("offset") int offset);

        /**
         * The string argument goes out as subscriptionTypes, followed by limit and offset in that
         * order.
         */
        @GET("api/social/v4/alerts?fields=all&sort=createdAt")
        Call<AlertRecord.Adapter[]> requestAlertsForSubscriberByType(@Query("subscriptionTypes") String globalAlerts, @Query("limit") int i, @Query("offset") int offset);
    }


    public interface AuthenticatedShortUrl {
        @GET
        Call<ShortUrlResponse> createShortUrl(@Url String fullUrl);
    }

    /**
     * Same shape as AuthenticatedShortUrl, but declared as a separate interface, so each can be
     * created from its own Retrofit instance.
     */
    public interface ShortUrl {
        @GET
        Call<ShortUrlResponse> url(
                @Url String fullUrl
        );

        @GET
        Call<ResponseBody> buzzUrl(
                @Url String icampaign
        );
    }

    /**
     * Feed categories, fetched one at a time with requestAll or several at once through the batch
     * endpoint. Every path string here repeats the fixed limit=40.
     */
    public interface DailyDomo {

        @POST(V2_BATCH)
        Call<BatchResponse<DailyDomoRecord.Adapter>[]> request(@Body BatchRequest[] dailyDomoBatchRequest);

        /**
         * Host-root templates with braces, not format specifiers. CATEGORY_PATH's {category} has
         * to be replaced by text substitution, because Retrofit fills braces only in annotation
         * paths. Example: category shares gives /api/content/v4/dailydomo/shares?limit=40, which
         * equals SHARES_PATH.
         */
        interface Paths {
            String CATEGORY_PATH = "/api/content/v4/dailydomo/{category}?limit=40";
            String NEW_USERS_PATH = "/api/content/v4/dailydomo/newusers?limit=40";
            String SHARES_PATH = "/api/content/v4/dailydomo/shares?limit=40";
        }

        /**
         * Relative twin of CATEGORY_PATH, with the same segments and limit=40 but no leading
         * slash, so it resolves under the base URL's path.
         */
        @GET("api/content/v4/dailydomo/{category}?limit=40")
        Call<DailyDomoRecord.Adapter> requestAll(@Path("category") String invocationCategory);

        /**
         * A raw RequestBody bypasses the converter, so the caller supplies both the bytes and the
         * content type.
         */
        @PUT("api/content/v4/dailydomo/{category}/read")
        Call<ResponseBody> markRead(@Path("category") String invocationCategory, @Body RequestBody json);

    }

    public interface DomoTalk {
        @GET("api/content/v1/tags")
        Call<TagResponse[]> requestHashtags(@Query("q") String hashTag);
    }

    /**
     * Control of data-processing flows: start an execution, set the state of an existing
     * execution, and read a flow's details.
     */
    public interface DataFlow {

        /**
         * Both ids are path segments, so the execution has to be known already, for example one
         * whose DataFlowExecution came back from runDataFlow.
         */
        @POST("api/dataprocessing/v1/dataflows/{dataFlowId}/executions/{executionId}/state")
        Call<ResponseBody> setExecutionState(
                @Path("dataFlowId") String dataFlowId,
                @Path("executionId") String executionId,
                @Body DataFlowStateChangeRequest dataFlowStateChangeRequest
        );

        /**
         * Bodiless POST, which Retrofit sends with an empty body; the reply decodes into a
         * DataFlowExecution entity.
         */
        @POST("api/dataprocessing/v1/dataflows/{dataFlowId}/executions")
        Call<DataFlowExecution> runDataFlow(
                @Path("dataFlowId") String dataflowId
        );

        /**
         * The entity type is fully qualified because, inside this interface, the simple name
         * DataFlow refers to the enclosing Api.DataFlow itself.
         */
        @GET("api/dataprocessing/v2/dataflows/{dataFlowId}")
        Call<com.selsavan.taka.data.room.entity.DataFlow> getDataFlowDetails(@Path("dataFlowId") String dataFlowId);

    }


    /**
     * Data-source endpoints: run or stop its stream, column schemas, values and ranges, encryption
     * keys, permissions, sharing, cards and filter groups. The paths mix leading slashes, API
     * versions and the dataaccess prefix, so each must stay exactly as written.
     */
    public interface DataSource {
        /**
         * Both stream calls are keyed by a stream id, not a data source id. The abort call has no
         * body and is sent with an empty one.
         */
        @POST("/api/data/v1/streams/{streamId}/executions/abort")
        Call<ResponseBody> stopStream(@Path("streamId") String streamId);

        @POST("/api/data/v1/streams/{streamId}/executions")
        Call<ResponseBody> runDataSource(@Path("streamId") String streamId, @Body DataSourceRunRequest dataSourceRunRequest);

        @GET("api/query/v1/datasources/{dataSourceId}/schema/indexed")
        Call<SchemaTableHeaderResponse> requestAllTableColumnsForDatasource(@Path("dataSourceId") String dataSourceId);

        /**
         * limit=300 is fixed in the annotation. filters and search are plain strings, a null one
         * is left out, and isFormula is sent as the text true or false.
         */
        @GET("dataaccess/loadvaluesforcolumn?limit=300")
        Call<ValuesResponse> requestColumnValues(@Query("pageId") String pageId, @Query("dataSourceId") String dataSourceId, @Query("columnName") String columnName, @Query("isFormula") boolean isFormula, @Query("filters") String filters, @Query("search") String searchTerm);

        /**
         * The min/max-date and min/avg/max calls decode into a plain String array, so no model
         * class names the entries.
         */
        @GET("dataaccess/getminmaxdate")
        Call<String[]> requestColumnMinMaxDate(@Query("pageId") String pageId, @Query("dataSourceId") String dataSourceId, @Query("dateColumnName") String column, @Query("filters") String filters);

        @GET("dataaccess/getminavgmax")
        Call<String[]> requestColumnMinAvgMax(@Query("pageId") String pageId, @Query("dataSourceId") String dataSourceId, @Query("columnName") String columnName, @Query("isFormula") boolean isFormula, @Query("filters") String filters);

        @GET("api/data/v2/onboard/agents/datakey/{datasourceid}")
        Call<DecryptedDataSourceResponse> decryptDataSource(@Path("datasourceid") String datasourceId, @Query("passwordHash") String passwordHash);

        @GET("api/data/v2/onboard/agents/datakey/{datasourceid}/useraccess")
        Call<DecryptionOwnerResponse[]> requestDecryptionOwnerRights(@Path("datasourceid") String dataSourceId);

        /**
         * The int named numberOfColumns is sent as limit, and offset moves the window, so stepping
         * through the grid advances offset by that same limit.
         */
        @GET("api/data/v2/datasources/{datasourceid}/datagrids")
        Call<TableDataGrid> requestDatasourceDatagrid(
                @Path("datasourceid") String datasourceId,
                @Query("limit") int numberOfColumns,
                @Query("offset") int offset
        );

        @POST("api/data/v2/onboard/agents/datakey/audit")
        Call<ResponseBody> sendEncryptionAudit(@Body EncryptionAudit auditRequest);

        @GET("api/data/v3/datasources/{dataSourceId}?includeAllDetails=true")
        Call<DataSourceRecord.Adapter> requestDataSource(@Path("dataSourceId") String dataSourceId);

        @POST("api/data/ui/v3/datasources/search")
        Call<DataSourceSearchResponse> searchDataSources(@Body DataSourceSearchRequest dataSourceSearchRequest);

        /**
         * A List query parameter is repeated once per element after the fixed
         * includeAllDetails=true: ids a and b give dataSourceId=a&dataSourceId=b. An empty list
         * adds no dataSourceId at all.
         */
        @GET("api/data/v3/datasources/bulk?includeAllDetails=true")
        Call<DataSourceSearchResponse> requestDataSourcesBulk(@Query("dataSourceId") List<String> ids);

        @GET("api/data/v3/datasources/{dataSourceId}/permissions")
        Call<DataSourcePermissionResponse> requestDataSourcePermissions(@Path("dataSourceId") String dataSourceId);

        /**
         * Grants are written with a PUT carrying the permission body. Removal uses the DELETE
         * below, which names the entity type and id as path segments instead.
         */
        @PUT("api/data/v3/datasources/{dataSourceId}/permissions")
        Call<ResponseBody> setDataSourcePermission(
                @Path("dataSourceId") String dataSourceId,
                @Body DataSourceStatRecord.Adapter dataSourcePermission
        );

        //Request for Datasource permission for current user
        @GET("api/data/v3/datasources/{dataSourceId}/permissions/currentUser")
        Call<String> requestCurrentUserDataSourcePermissions(@Path("dataSourceId") String dataSourceId);

        /**
         * Example: data source d1, entity type USER and entity id 7 give DELETE
         * api/data/v3/datasources/d1/permissions/USER/7. A slash inside any of the three values is
         * encoded rather than starting a new segment.
         */
        @DELETE("api/data/v3/datasources/{dataSourceId}/permissions/{entityType}/{entityId}")
        Call<ResponseBody> removeDataSourcePermission(
                @Path("dataSourceId") String dataSourceId,
                @Path("entityType") String entityType,
                @Path("entityId") String entityId
        );

        @POST("api/data/v3/datasources/{dataSourceId}/share")
        Call<ResponseBody> shareDataSource(@Path("dataSourceId") String dataSourceId, @Body DataSourceShareEntity dataSourceShareEntity);

        /**
         * drill is a boolean query value, sent as true or false.
         */
        @GET("api/content/v1/datasources/{dataSourceId}/cards")
        Call<CardRecord.Adapter[]> requestDataSourceCards(@Path("dataSourceId") String dataSourceId, @Query("drill") boolean drill);

        @GET("api/query/v1/data-control/{datasourceId}/filter-groups/user?options=lite,include_open_policy")
        Call<FilterGroup[]> requestFilterGroups(@Path("datasourceId") String dataSourceId);
    }


    /**
     * Feature flags and settings. Each of the four methods takes the Authorization value as an
     * argument.
     */
    public interface Features {

        @GET("companysettings")
        @Headers("X-Requested-With: XMLHttpRequest")
        Call<ResponseBody> loadCompanySettings(@Header("Authorization") String s);

        /**
         * Same string as V2_BATCH_NO_FAIL, written inline. Each BatchResponse in the reply wraps
         * one Feature.
         */
        @POST("v2/batch?failOnError=false")
        Call<BatchResponse<Feature>[]> loadFeaturesBatched(@Header("Authorization") String s, @Body BatchRequest[] featureBatchRequest);

        public static final String API_CONTENT_V3_FEATURES_FEATURE_FEATURE_BY_USER = "api/content/v3/features/{feature}?featureBy=USER";

        @GET(API_CONTENT_V3_FEATURES_FEATURE_FEATURE_BY_USER)
        Call<Feature> loadSingleFeature(@Header("Authorization") String s, @Path("feature") String feature);

        @GET("api/ai/v1/settings/general")
        Call<FeatureService.AISettings> loadAISettings(@Header("Authorization") String accessToken);
    }


    /**
     * Per-user values stored under an app and a configuration, addressed by the appId,
     * configurationId and key segments. GET, PUT and DELETE on the same path read, write and
     * remove one value.
     */
    public interface AppConfiguration {

        @GET("/api/content/v1/mobile/apps/{appId}/configurations/{configurationId}/my-user-values/{key}")
        Call<LaunchpadData> getUserValue(
                @Path("appId") String appId,
                @Path("configurationId") String configurationId,
                @Path("key") String background
        );

        /**
         * userData is declared as Object, so the runtime object is handed to the converter as is.
         * The reply decodes as LaunchpadData, like the GET above.
         */
        @PUT("/api/content/v1/mobile/apps/{appId}/configurations/{configurationId}/my-user-values/{key}")
        Call<LaunchpadData> updateUserValue(
                @Path("appId") String appId,
                @Path("configurationId") String configurationId,
                @Path("key") String background,
                @Body Object userData);

        @DELETE("/api/content/v1/mobile/apps/{appId}/configurations/{configurationId}/my-user-values/{key}")
        Call<ResponseBody> deleteUserValue(
                @Path("appId") String appId,
                @Path("configurationId") String configurationId,
                @Path("key") String background
        );

        /**
         * show=all is fixed, and the app comes back as an undecoded body.
         */
        @GET("/api/content/v1/mobile/apps/{appId}?show=all")
        Call<ResponseBody> getApp(@Path("appId") String appId);
    }


    /**
     * Sign-up endpoints: email and instance checks, instance creation, customer info, a
     * rejected-email notice and verification codes. Only checkInstance, createInstance and
     * submitCustomerInfo take an Authorization argument.
     */
    public interface DomoCom {

        @GET("api/free/emailCheck")
        Call<CheckEmailResponse> checkEmail(@Query("email") String email, @Query("uniqueFormId") String formId);

        /**
         * The form id goes out as uffid here but as uniqueFormId in checkEmail, so the two query
         * names are not interchangeable.
         */
        @GET("api/free/v2/instanceCheck")
        Call<InstanceCheckResponse> checkInstance(@Query("uffid") String uniqueFormId, @Query("email") String email, @Header("Authorization") String auth);

        @POST("send/v2/dragonglass")
        Call<ResponseBody> createInstance(@Body CreateInstanceRequest instanceRequest, @Header("Authorization") String auth);

        @POST("api/free/v2/emailRejected")
        Call<ResponseBody> notifyEmailRejected(@Body NotifyEmailRejectedRequest notifyEmailRejectedRequest);

        @POST("send/v2/dragonglass/mobile")
        Call<ResponseBody> submitCustomerInfo(@Body CustomerInfoRequest customerInfoRequest, @Header("Authorization") String auth);

        /**
         * sendCode returns an undecoded body, while verifyCode decodes a VerifyCodeResponse; only
         * the second path has the v2 segment.
         */
        @POST("api/free/code/send")
        Call<ResponseBody> sendCode(@Body SendCodeRequest sendCodeReques);

        @POST("api/free/v2/code/status")
        Call<VerifyCodeResponse> verifyCode(@Body VerifyCodeRequest verifyCodeRequest);
    }

    /**
     * Search queries, suggestions, saved searches and click recording.
     */
    public interface Search {
        @POST("api/search/v1/query")
        Call<CombinedSearchResult> requestSearchElastic(@Body SearchRequest searchRequest);

        @POST("api/search/v1/suggest")
        Call<SearchSuggestionsResponse> requestSearchSuggestions(@Body SearchSuggestionRequest suggestionRequest);

        @GET("api/search/v1/saved")
        Call<SavedSearch[]> getSavedSearches(@Query("queryProfile") String queryProfile);

        /**
         * Bodiless POST with five query parameters. Any null one is left out while the others are
         * still sent.
         */
        @POST("api/search/v1/click")
        Call<ResponseBody> recordClick(
                @Query("type") String resultType,
                @Query("queryProfile") String queryProfile,
                @Query("queryUuid") String queryUid,
                @Query("databaseId") String resultId,
                @Query("winnerText") String clickText
        );
    }

    /**
     * Card endpoints: title and metadata edits, rendering, table and summary data, annotations,
     * linked cards, polls, stats and access. The same render path is reached by two methods that
     * differ only in the parts value passed.
     */
    public interface Cards {
        /**
         * Format templates, not Retrofit paths: String.format(DAVINCI_PATH, "12") gives
         * /api/davinci/v1/image/png/12, and CSR_PNG_PATH with 12 gives
         * /api/content/v1/cards/kpi/12/render/png.
         */
        String DAVINCI_PATH = "/api/davinci/v1/image/png/%s";
        String CSR_PNG_PATH = "/api/content/v1/cards/kpi/%s/render/png";


        /**
         * Relative path without the api prefix that most card calls use; the urn argument fills
         * {cardid}.
         */
        @PUT("domocontent/{cardid}")
        Call<ResponseBody> editCardTitle(
                @Path("cardid") String urn,
                @Body CardTitleRequest cardTitleRequest
        );

        /**
         * urns is a single string, so several cards have to be joined into one value by the
         * caller.
         */
        @GET("api/content/v1/cards/viewcounts")
        Call<ResponseBody> getViewCounts(
                @Query("urns") String cardId
        );

        @GET("/api/content/v1/customer-states/authorized-app-domains")
        Call<CustomerStateRecord.Adapter> loadWhitelistDomains();

        @GET("/api/social/v1/objectives")
        Call<Objective[]> getObjectivesOnCard(@Query("cardId") String id);

        @GET("/api/content/v1/cards/poll/{id}")
        Call<PollData> getPoll(@Path("id") String id);

        @PUT("/api/content/v1/cards/poll/{id}/vote")
        Call<ResponseBody> submitVote(@Path("id") String pollId, @Body VoteRequest voteRequest);

        @POST("api/content/v1/cards/{cardId}/annotation")
        Call<ResponseBody> createAnnotation(@Body CreateAnnotationRequest createAnnotationRequest, @Path("cardId") String metaDataId);

        /**
         * Decodes into a HashMap from string keys to DateMinMax values, so the reply has to be an
         * object shaped like a map.
         */
        @GET("/api/content/v1/cards/minmaxdates")
        Call<HashMap<String, ChartRenderResponse.DateMinMax>> getCardMinMaxDates(@Query("urns") String cardId);

        /**
         * A PUT that reads: the body carries the detail options and the reply is the
         * CardDetailsResponse, despite the method's get prefix.
         */
        @PUT("/api/content/v1/cards/{cardId}/details")
        Call<CardDetailsResponse> getCardDetails(@Path("cardId") String cardId, @Body CardDetailsRequest param);

        @DELETE("api/content/v1/cards/{cardId}/annotation/{annotationId}")
        Call<ResponseBody> deleteAnnotation(@Path("cardId") String id, @Path("annotationId") String annotationId);

        /**
         * addLinkedCard and requestLinkedCards resolve under the base URL's path, while
         * deleteLinkedCard starts with a slash and resolves from the host root, with the target
         * card in targetCardId.
         */
        @POST("api/content/v1/cards/{cardId}/link")
        Call<LinkedCardRecord.Adapter> addLinkedCard(@Path("cardId") String id, @Body LinkedCardRequest linkedCardRequest);

        @GET("api/content/v1/cards/{cardId}/link")
        Call<LinkedCardRecord.Adapter[]> requestLinkedCards(@Path("cardId") String id);

        @DELETE("/api/content/v1/cards/{cardId}/link")
        Call<ResponseBody> deleteLinkedCard(@Path("cardId") String id, @Query("targetCardId") String targetId);

        @GET("/api/social/v1/objectives/key-results/{id}/chart")
        Call<ResponseBody> getKeyResultChart(@Path("id") String id);

        @Headers("Accept: application/json, */*; q=0.01") //force a json response object
        @Multipart
        @POST("documents/resizerevision/{cardid}")
        Call<CreateImageSizesResponse> createImageSizes(@Path("cardid") String cardId, @Part("data") RequestBody data);

        /**
         * The kpiId argument fills {cardid} under the badges/documentkpis prefix, not under cards.
         */
        @POST("badges/documentkpis/{cardid}/revision/update")
        Call<ResponseBody> setCurrentImageRevision(
                @Path("cardid") String kpiId,
                @Body UpdateImageVersionRequest updateImageVersionRequest
        );

        @PUT("/api/content/v1/analytics/views/cards/increment")
        Call<ResponseBody> incrementViewCounts(
                @Body CardViewCountsIncrement cardViewCount
        );

        @GET("/api/content/v2/views/{viewId}")
        Call<CardViewState> requestView(@Path("viewId") String viewId);

        @POST("kpis/{cardId}/removefromfavorites")
        Call<ResponseBody> removeFromFavorites(@Path("cardId") String cardId);

        @POST("kpis/{cardId}/addtofavorites")
        Call<ResponseBody> addToFavorites(@Path("cardId") String cardId);

        @POST("api/content/v1/cards/{cardId}/requestaccess")
        Call<ResponseBody> requestAccess(@Path("cardId") String cardId, @Body AccessRequest accessRequest);

        /**
         * Table data and end-of-drill both PUT to the card's kpi urn and decode TableDataResponse.
         * They differ in the path suffix and the request type.
         */
        @PUT("api/content/v1/cards/kpi/{urn}/table")
        Call<TableDataResponse> requestTableData(@Path("urn") String urn, @Body TableDataRequest tableRequest);

        @PUT("api/content/v1/cards/kpi/{urn}/endofdrill")
        Call<TableDataResponse> requestTableDataEndOfDrill(@Path("urn") String urn, @Body TableEndOfDrillRequest tableDataRequest);

        /**
         * Overloaded pair on the same sumo path. This POST sends the filters as a body with a
         * fixed limit=20000, while the GET below sends them as the dataControlContext string and
         * has no limit. Java picks the overload from the second argument's type, TableSumoRequest
         * or String.
         */
        @POST("api/content/v1/sumo/{urn}?limit=20000")
        Call<SumoTableDataResponse> requestTableSumo(@Path("urn") String urn, @Body TableSumoRequest filters);

        @GET("api/content/v1/sumo/{urn}")
        Call<SumoTableDataResponse> requestTableSumo(@Path("urn") String urn, @Query("dataControlContext") String filters);

        @GET("api/content/v1/typeahead?type=card")
        Call<TypeaheadResponse> requestTypeAhead(@Query("filter") String cardTitle, @Query("count") int count);

        /**
         * Two stats calls share this path: this one adds daysAgo, and requestStatsWithUsers adds
         * includeUsers instead; neither sends both.
         */
        @GET("api/content/v1/cards/stats")
        Call<CardStatsTypeAdapter> requestStats(@Query("urns") String cardUrn, @Query("daysAgo") int daysAgo);

        @GET("api/content/v1/cards/stats")
        Call<CardStatsTypeAdapter> requestStatsWithUsers(@Query("urns") String cardUrn, @Query("includeUsers") boolean b);

        @GET("api/content/v1/badges/{cardid}/users?includeGroupUsers=true")
        Call<UsersWithAccessResponse[]> requestUsersWithAccess(@Path("cardid") String cardId, @Query("userIds") String userIds);

        @GET("api/content/v1/badges/{cardid}/groups")
        Call<GroupsWithAccessResponse[]> requestGroupsWithAccess(@Path("cardid") String cardId, @Query("groupIds") String groupIds);

        /**
         * Relative cards path with four fixed flags, including mobileClientType=android; size is
         * the only query value the caller supplies.
         */
        @GET("cards/{cardId}/render?includePolygonData=false&includeDateInfo=true&includeDrillFilter=true&mobileClientType=android")
        Call<CardRecord.Adapter> requestNonChartRender(@Path("cardId") String id, @Query("size") String size);

        /**
         * requestChartSummaryNumber and requestChartRender build identical PUTs apart from the
         * parts value the caller passes, and both decode ChartRenderResponse.
         */
        @PUT("api/content/v1/cards/kpi/{cardUrn}/render")
        Call<ChartRenderResponse> requestChartSummaryNumber(@Path("cardUrn") String id, @Body ChartRequest chartRequest, @Query("locale") String languageCode, @Query("parts") String totalSummary);

        @PUT("api/content/v1/cards/kpi/{cardUrn}/render")
        Call<ChartRenderResponse> requestChartRender(@Path("cardUrn") String id, @Body ChartRequest chartRequest, @Query("locale") String languageCode, @Query("parts") String parts);

        @POST("api/content/v1/pop/available?abbreviated=true")
        Call<PopAvailablePeriods> requestPopPeriods(@Body PopAvailableRequest popAvailableRequest, @Query("locale") String languageCode);

        /**
         * pageId is a query parameter, so a null page id sends the request with no pageId.
         */
        @POST("api/content/v1/cards")
        Call<CardRecord.Adapter> createNewCard(@Query("pageId") String pageId, @Body CardCreationRequest request);

        @GET("api/content/v1/pop/datetime")
        Call<DateRangesInfo> requestDateRangesInfo();

        /**
         * Both dataaccess header calls are relative. One is keyed by kpiId and the other by
         * dataSourceId, and each has its own response type.
         */
        @GET("dataaccess/loaddatasourcesummary")
        Call<TableHeaderResponse> requestAllTableColumns(@Query("kpiId") String cardId);

        @GET("dataaccess/loadcontentdatasource")
        Call<SumoTableHeaderResponse> requestDataSourceHeaders(@Query("dataSourceId") String dataSourceId);

        @PUT("api/content/v1/cards/{cardId}")
        Call<CardRecord.Adapter> updateCardInfo(@Path("cardId") String cardId, @Body UpdateCardRequest request);

        @GET("api/apps/v1/instances/cards/{cardId}/preload")
        Call<AppsCardPreloadResponse> requestAppCardPreload(@Path("cardId") String cardId);

        @POST("/api/content/v1/cards/notebook/{cardId}")
        Call<NotebookResponse> requestNotebookHtml(@Path("cardId") String uid, @Body ChartRequest request);
    }

    /**
     * Document endpoints: download, preview metadata and previews, update and upload, plus
     * revision lookups batched through V2_BATCH.
     */
    public interface Documents {

        /**
         * DATA_FILE and DOCUMENT_PREVIEW use %s for String.format. DOCUMENT_REVISION uses a
         * {documentid} brace, which String.format leaves untouched, so that one needs text
         * replacement instead.
         */
        interface Paths {
            String DATA_FILE = "/api/data/v1/data-files/%s";
            String DOCUMENT_REVISION = "/api/data/v1/data-files/{documentid}/details?expand=revisions";
            /**
             * The four %s slots are filled in the order document, revision, page, width:
             * String.format(DOCUMENT_PREVIEW, "d1", "r2", "3", "400") gives
             * /api/content/v1/doc-previews/d1/r2/PNG?page=3&width=400.
             */
            String DOCUMENT_PREVIEW = "/api/content/v1/doc-previews/%s/%s/PNG?page=%s&width=%s";
        }

        String API_DATA_V1_DATA_FILES_DOCUMENT_ID_REVISIONS_REVISION_ID = "api/data/v1/data-files/{documentid}/revisions/{revisionid}";


        @GET("api/data/v1/data-files/{documentid}/revisions/{revisionid}")
        Call<ResponseBody> requestDocumentDownload(@Path("documentid") String documentId, @Path("revisionid") String revisionId);

        @GET("api/content/v1/doc-previews/{documentid}/{revisionid}/meta")
        Call<DocumentRevisionRecord.Adapter> requestDocumentMeta(@Path("documentid") String documentId, @Path("revisionid") String revisionId);

        @POST(V2_BATCH)
        Call<BatchResponse<DocumentRevisionResponse>[]> requestDocumentRevisions(@Body BatchRequest[] documentRevisionRequests);

        /**
         * The arguments named key and revisionCount fill {documentid} and {revisionid}, and the
         * file goes in a part named file.
         */
        @Multipart
        @POST("api/content/v1/doc-previews/{documentid}/{revisionid}")
        Call<ResponseBody> setDocumentPreview(@Path("documentid") String key, @Path("revisionid") String revisionCount, @Part("file") UploadedableTypedFile f);

        @Multipart
        @PUT("api/data/v1/data-files/{documentid}?public=false")
        Call<DocumentUploadResponse> updateDocument(@Path("documentid") String documentId, @Query("description") String description, @Part MultipartBody.Part file);

        /**
         * Query values such as name and public go on the URL even though the body is multipart;
         * the file is the part named file.
         */
        @Multipart
        @POST("api/data/v1/data-files")
        Call<AttachmentUploadResponse> uploadDocument(@Query("name") String name, @Part("file") UploadedableTypedFile file, @Query("public") boolean aPublic);
    }

    /**
     * Guide state: fetch by a list of ids sent as the body, reset everything with a bodiless POST,
     * or post an update.
     */
    public interface Guide {

        @POST("api/content/v1/guide/fetch")
        Call<GuideState[]> fetchGuides(@Body List<String> guideIds);

        @POST("api/content/v1/guide/reset")
        Call<ResponseBody> resetGuides();

        @POST("api/content/v1/guide/update")
        Call<ResponseBody> updateGuides(@Body GuideUpdateRequest guideUpdateRequest);
    }

    /**
     * Page and dashboard endpoints: navigation, page stacks and access, filter views and saved
     * filters, analyzer value ranges, card parts, favourites, home tiles, data apps and
     * visibility. The analyzer calls come in stack and card forms that differ in path and body
     * type.
     */
    public interface Pages {

        /**
         * Concatenates to
         * /api/content/v3/stacks/{pageId}/cards?includeV4PageLayouts=true&virtualLayout=true&includeDocCardMimeType=true;
         * requestPage fills {pageId} and appends parts after these flags.
         */
        String API_CONTENT_V4_PAGE = "/api/content/v3/stacks/{pageId}/cards?includeV4PageLayouts=true" +
                "&virtualLayout=true&includeDocCardMimeType=true";
        /**
         * Matches the annotation on request(boolean) character for character, but that method
         * writes the string out rather than naming this constant.
         */
        String API_CONTENT_V2_PAGES_NAVIGATION = "/api/content/v2/pages/navigation?includeHidden=true";
        String API_CONTENT_V1_FREE_DISPLAY = "/api/content/v1/free/shares/display";
        String API_CONTENT_V1_FREE_PROGRESS = "/api/content/v1/free/shares/progress";
        /**
         * Comma-separated parts list. A value like this, passed as requestPage's parts argument,
         * is sent as one query value.
         */
        public static final String PAGE_STACK_PARTS = "drillPathURNs,shareRecord,metadata,slicers,owners,dateInfo,subscriptions";


        @GET("/api/content/v1/pages/{pageId}/variable/controls/list")
        Call<List<CardDetailsControl>> requestPageVariables(@Path("pageId") String pageId);

        @GET("/api/content/v1/pages/{pageId}/access")
        Call<PageAccess> requestPageAccess(@Path("pageId") String pageId);

        @GET("api/content/v1/share/accesslist/badge/{pageId}")
        Call<PageAccessResponse> getPageAccess(@Path("pageId") String pageId);

        @GET(API_CONTENT_V4_PAGE)
        Call<NavigationPageStackResponse> requestPage(@Path("pageId") String pageId, @Query("parts") String parts);

        @GET("api/content/v3/pages/{pageId}/analyzer/named")
        Call<FilterViewRecord.Adapter[]> requestNamedFilterViews(@Path("pageId") String id);

        @POST("api/content/v1/pages/{pageId}/analyzer")
        Call<ResponseBody> savePageFilters(@Path("pageId") String pageId, @Body SavePageFiltersRequest filters);

        @GET("api/content/v3/pages/{pageId}/analyzer")
        Call<AnalyzerV3RequestResponse> requestStackFiltersV3(@Path("pageId") String id);

        @GET("api/content/v2/pages/{pageId}/analyzer/load")
        Call<NavigationPageFiltersResponse> requestStackFilters(@Path("pageId") String dashboardId);

        /**
         * The v3 filters are read and saved with the same AnalyzerV3RequestResponse type for both
         * the PUT body and its reply, while the older requestStackFilters decodes
         * NavigationPageFiltersResponse.
         */
        @PUT("api/content/v3/pages/{pageId}/analyzer")
        Call<AnalyzerV3RequestResponse> savePageFiltersV3(@Path("pageId") String pageId, @Body AnalyzerV3RequestResponse filters);

        /**
         * The body is a list of Long group ids set on the page with a PUT; the reply is not
         * decoded.
         */
        @PUT("api/content/v3/pages/{pageId}/filterGroups")
        Call<ResponseBody> saveFilterGroupsV3(@Path("pageId") String pageId, @Body List<Long> filterGroupIds);

        /**
         * Fixed parts presets. requestParts below takes parts as an argument instead, so the same
         * path serves any combination.
         */
        @GET("api/content/v1/cards?parts=datasources,owners")
        Call<CardRecord.Adapter[]> requestDatasources(@Query("urns") String cardUrns);

        @GET("api/content/v1/cards?parts=subscriptions,owners")
        Call<CardRecord.Adapter[]> requestSubscriptions(@Query("urns") String cardUrn);

        @GET("api/content/v1/cards")
        Call<CardRecord.Adapter[]> requestParts(@Query("urns") String ids, @Query("parts") String parts);

        /**
         * Same PUT path as Cards.updateCardInfo and the same CardRecord.Adapter reply, but a
         * different request body type.
         */
        @PUT("api/content/v1/cards/{cardId}")
        Call<CardRecord.Adapter> updateCardMetadata(@Path("cardId") String cardId, @Body UpdateCardMetadataRequest updateCardMetadataRequest);

        @POST("api/content/v1/cards/{urn}/saveas")
        Call<CardRecord.Adapter> saveAs(@Path("urn") String urn, @Body SaveAsRequest saveAsRequest);

        @PUT("api/content/v1/pages/{pageId}")
        Call<ResponseBody> updatePage(@Path("pageId") String id, @Body RequestBody updatePageRequest);

        @POST("api/content/v1/pages/{pageId}/requestaccess")
        Call<ResponseBody> requestAccess(@Path("pageId") String pageId);

        @GET("api/content/v3/stacks/start/department")
        Call<Department[]> requestDepartments();

        /**
         * Stack analyzer calls take the page urn, and the min/avg/max form adds a data source id
         * as a second path segment. The card analyzer calls below take the card urn alone with an
         * AnalyzerValuesRequest body.
         */
        @PUT("/api/content/v2/analyzer/stacks/{urn}/datasources/{datasources}/minavgmax")
        Call<MinMaxResponse> requestAnalyzerMinMaxAvg(@Path("urn") String pageuId, @Path("datasources") String datasourceId, @Body AnalyzerValuesRequest analyzerValuesRequest);

        @PUT("api/content/v1/cards/kpi/embed/{urn}/state")
        Call<EmbedCardResponse> embedCard(
                @Path("urn") String id,
                @Body EmbedCardRequest body
        );

        @GET("api/content/v1/cards/kpi/embed/{urn}/state")
        Call<EmbedCardResponse> getEmbeddedCard(@Path("urn") String id);

        @PUT("/api/content/v2/analyzer/stacks/{urn}/minmaxdate")
        Call<MinMaxResponse> requestAnalyzerMinMaxDate(@Path("urn") String urn, @Body AnalyzerStackDatasourcesRequest request);

        @PUT("/api/content/v2/analyzer/stacks/{urn}/values")
        Call<ValuesResponse> requestAnalyzerColumnValues(@Path("urn") String urn, @Body AnalyzerStackDatasourcesRequest request);

        @PUT("/api/content/v2/analyzer/cards/{urn}/minmaxdate")
        Call<MinMaxResponse> requestCardAnalyzerMinMaxDate(@Path("urn") String cardId, @Body AnalyzerValuesRequest analyzerValuesRequest);

        @PUT("/api/content/v2/analyzer/cards/{urn}/minavgmax")
        Call<MinMaxResponse> requestCardAnalyzerMinMaxAvg(@Path("urn") String cardId, @Body AnalyzerValuesRequest analyzerValuesRequest);

        @PUT("/api/content/v2/analyzer/cards/{urn}/values")
        Call<ValuesResponse> requestCardAnalyzerColumnValues(@Path("urn") String cardId, @Body AnalyzerValuesRequest analyzerValuesRequest);

        @GET("api/content/v3/pages/analyzer/{analyzerId}")
        Call<ResponseBody> requestFilterView(@Path("analyzerId") String id);

        @PUT("api/content/v3/pages/{pageId}/analyzer/{analyzerId}/lastViewed")
        Call<ResponseBody> markFilterViewApplied(@Path("pageId") String pageId, @Path("analyzerId") String id);

        /**
         * The body is an array, so several dashboards can be added in one POST.
         */
        @POST("api/content/v1/dashboard/pages")
        Call<ResponseBody> addDashboard(@Body AddDashboardRequest[] addDashboardRequest);

        @PUT("api/content/v1/pages/{pageId}/dashboard/install")
        Call<ResponseBody> installApp(@Body InstallAppRequest installAppRequest, @Path("pageId") String pageId);

        /**
         * includeStartPage is appended after the fixed includeHidden=true, so true gives
         * navigation?includeHidden=true&includeStartPage=true.
         */
        @GET("/api/content/v2/pages/navigation?includeHidden=true")
        Call<NavigationPageResponse> request(@Query("includeStartPage") boolean includeStartPage);

        @GET("api/content/v2/navigation/home")
        Call<HomeTileRecord.Adapter[]> requestHomeTiles();

        /**
         * The whole tile array is sent back, and the server receives the tiles in the array's
         * order.
         */
        @PUT("api/content/v2/navigation/home")
        Call<ResponseBody> updateHomeTileOrder(@Body HomeTileRecord.Adapter[] pageRecordAdapters);

        @POST("api/workflow/v1/instances/message")
        Call<ResponseBody> startWorkflow(@Body WorkFlowStartRequest workflowModel);

        @GET("api/content/v1/saasaas/getUserPages")
        Call<HomeTileRecord.Adapter[]> requestSaasaasTiles();

        @POST("api/content/v1/variable/controls/chartpacket")
        Call<List<CardDetailsControl>> requestVariablesChartPacket(@Query("ids") List<Long> id, @Body ChartRequest chartRequest);

        @POST(V2_BATCH)
        Call<BatchResponse<BatchResponseNested>[]> requestFreeSharedCards(@Body BatchRequest[] enabledPagesRequests);

        @GET("api/domoweb/saasaas/bootstrap")
        Call<SaasaasBootstrapResponse> saasaasBootstrap();

        @GET("api/content/v1/dataapps")
        Call<List<DataAppRecord.Adapter>> requestDataApps();

        /**
         * The urn argument fills {dataAppId}, and includeHiddenViews=true is fixed.
         */
        @GET("api/content/v1/dataapps/{dataAppId}?includeHiddenViews=true")
        Call<DataAppRecord.Adapter> requestDataApp(@Path("dataAppId") String urn);

        @GET("api/content/v1/dataapps/{dataAppId}/dataSources")
        Call<List<DataSourceRecord.Adapter>> requestDataSources(@Path("dataAppId") String dataAppId);

        @GET("api/content/v1/dashboard/industries")
        Call<Map<String, String>> requestIndustries();

        @PUT("api/content/v1/dashboard/type")
        Call<ResponseBody> setDashboardType(@Body RequestBody requestBody);

        /**
         * Favourite toggles: PUT marks and DELETE unmarks, with separate paths for data apps and
         * pages.
         */
        @DELETE("api/content/v1/dataapps/{dataAppId}/favorite")
        Call<ResponseBody> unfavoriteApp(@Path("dataAppId") String urn);

        @DELETE("api/content/v1/pages/{pageId}/favorite")
        Call<ResponseBody> unfavoritePage(@Path("pageId") String id);

        @PUT("api/content/v1/dataapps/{dataAppId}/favorite")
        Call<ResponseBody> favoriteApp(@Path("dataAppId") String urn);

        @PUT("api/content/v1/pages/{pageId}/favorite")
        Call<ResponseBody> favoritePage(@Path("pageId") String id);

        @GET("api/content/v1/dashboard/type")
        Call<DashboardTypeResponse> requestDashboardType();

        @GET("api/content/v1/dataapps/{dataAppId}/access")
        Call<DataAppAccessResponse> dataAppAccess(@Path("dataAppId") String urn);

        /**
         * Boolean path segment: page 12 with hidden true gives
         * dashboard/setPageVisibility/12/true, and with false gives
         * dashboard/setPageVisibility/12/false. The relative path has no api prefix.
         */
        @POST("dashboard/setPageVisibility/{pageid}/{pagevisibility}")
        Call<ResponseBody> updatePageVisibility(@Path("pageid") String pageId, @Path("pagevisibility") boolean hidden);
    }

    /**
     * People, groups and profile endpoints, plus image URL templates. Several details calls build
     * on API_CONTENT_V2_USERS_DETAILS, and three overloads named requestGroups are told apart by
     * their parameter types.
     */
    public interface Users {

        /**
         * Same string as inviteUser's annotation. inviteUsers instead sends its requests through
         * the batch path.
         */
        String API_INVITE_USER = "api/content/v3/users?sendNotification=true";
        String API_CONTENT_V2_USERS_PROFILE = "api/content/mobile/users/profile/{userid}?noCache=true";
        public static final String API_CONTENT_V2_USERS_DETAILS = "api/content/v2/users/details";
        /**
         * Concatenates to
         * api/content/v2/users/details?limit=100000&filter=active,inactive,pending, the same text
         * written out in requestUserDetailsStream's annotation.
         */
        public static final String API_CONTENT_V2_USERS_DETAILS_WITH_OFFSET = API_CONTENT_V2_USERS_DETAILS
                + "?limit=100000&filter=active,inactive,pending";
        /**
         * Concatenates to api/content/v2/users/details?fields=id,followers for requestFollowers,
         * which appends ids after it.
         */
        public static final String API_CONTENT_V2_USERS_DETAILS_FOLLOWERS =
                API_CONTENT_V2_USERS_DETAILS + "?fields=id,followers";
        public static final String API_CONTENT_V2_GROUP_MEMBERS = "api/content/v2/groups/{groupid}?includeUsers=true";

        /**
         * Format templates filled with String.format: imageUrl with 7 and 100 gives /avatar/7/100,
         * imageUrlByKey with 7 and k1 gives /avatar/userImage/7?key=k1, and companyLogoUrl has no
         * slot.
         */
        interface PicassoUrls {
            String newImageUrl = "/v2/avatar/%s/%s";
            String imageUrl = "/avatar/%s/%s";
            String groupAvatarUrl = "/api/content/v1/avatar/GROUP/%s";
            String imageUrlByKey = "/avatar/userImage/%s?key=%s";
            String companyLogoUrl = "/api/content/v1/customer-states/companyLogo";
            String dataUrl = "/api/data/v1/providers/%s/images/%s.png";
            String connectorsUrl = "/api/data/v1/connectors/display/%s/images/%s.png";
            String appStoreUrl = "/api/library/v1/images/%s";

        }

        /**
         * The ids argument is one string, appended as a single ids value after
         * fields=id,followers.
         */
        @GET(API_CONTENT_V2_USERS_DETAILS_FOLLOWERS)
        Call<FollowersResponse> requestFollowers(@Query("ids") String userIds);

        /**
         * Follow and unfollow share a path and the userId query, and differ only in DELETE versus
         * PUT.
         */
        @DELETE("api/social/v2/following")
        Call<ResponseBody> requestUnfollow(@Query("userId") String userId);

        @PUT("api/social/v2/following")
        Call<ResponseBody> requestFollow(@Query("userId") String userId);

        @GET("api/content/mobile/users/profile/{userid}?noCache=true")
        Call<UserAdapter> requestUserProfile(@Path("userid") String userId);

        /**
         * A String array query repeats id per element, so users 1 and 2 give id=1&id=2.
         */
        @GET("api/content/v3/users")
        Call<UserAdapter[]> requestMiniUsers(@Query("id") String[] userIds);

        @POST(V2_BATCH)
        Call<BatchResponse<UserAdapter>[]> request(@Body BatchRequest[] miniUserRequests);

        @GET("api/content/v2/users/{userId}/teams")
        Call<UserTeamResponse> requestUserTeam(@Path("userId") String userId);

        /**
         * Two methods PUT to the same patch path; only the body type differs, one for profile
         * fields and one for the image.
         */
        @PUT("api/content/mobile/users/profile/patch/{userId}")
        Call<ResponseBody> updateUserProfile(@Path("userId") String userId, @Body UpdateProfileRequest updateProfileRequest);

        @PUT("api/content/mobile/users/profile/patch/{userId}")
        Call<ResponseBody> updateUserProfileImage(@Path("userId") String userId, @Body UpdateProfileImageRequest updateProfileImageRequest);

        @POST("/api/buzz/v1/intro/reset")
        Call<ResponseBody> resetRamFlow();

        /**
         * Form fields named cp.oldPassword, cp.newPassword and cp.newPasswordConfirm, with
         * X-Requested-With fixed. The path is relative and has no api prefix.
         */
        @POST("userprofile/changepassword")
        @FormUrlEncoded
        @Headers("X-Requested-With: XMLHttpRequest")
        Call<ResponseBody> changePassword(
                @retrofit2.http.Field("cp.oldPassword") String oldPassword,
                @retrofit2.http.Field("cp.newPassword") String newPassword,
                @retrofit2.http.Field("cp.newPasswordConfirm") String confirmNewPassword);


        /**
         * The raw RequestBody goes out without conversion, so the caller builds the image bytes
         * and content type.
         */
        @POST("avatar/uploaduserimage/{userId}")
        Call<AvatarUpdateResponse> uploadAvatar(@Path("userId") String userId,
                                                @Body RequestBody body);

        /**
         * fields, ids and filter are each a single string, and a null one is dropped from the
         * query.
         */
        @GET(API_CONTENT_V2_USERS_DETAILS)
        Call<UserDetailsResponse> requestUserDetails(@Query("fields") String csvFields, @Query("ids") String userIds, @Query("filter") String csvFilter);

        @Streaming
        @GET("api/content/v2/users/details?limit=100000&filter=active,inactive,pending")
        Call<ResponseBody> requestUserDetailsStream(@Query("fields") String csvFields, @Query("offset") int offset);

        @POST("api/content/v3/users?sendNotification=true")
        Call<InviteUserResponse> inviteUser(@Body InviteUserRequest inviteUserRequest);

        @POST(V2_BATCH)
        Call<BatchResponse<InviteUserResponse>[]> inviteUsers(@Body BatchRequest[] inviteUserRequest);

        @POST("api/buzz/v1/online-status?isMobile=true")
        Call<ResponseBody> postHeartbeat();

        @GET("api/content/v2/users/{userId}/trendingbadges?offset=0")
        Call<ActivityMostViewedResponse> requestMostViewedCards(@Path("userId") String userId, @Query("limit") int pageSize);

        @GET("api/content/v2/users/{userId}/viewingbadges?offset=0")
        Call<ActivityRecentlyViewedResponse> requestRecentlyViewedCards(@Path("userId") String userId, @Query("limit") int pageSize);

        /**
         * Four grouplist methods share this path: by member, by owner, unfiltered, and owned by a
         * group. getGroupsForUser, getGroupsForOwner and getAllGroups end with limit, search and
         * offset, while getGroupsOwnedByGroup takes limit, offset, owner and search.
         */
        @GET("/api/content/v2/groups/grouplist")
        Call<List<GroupRecord.Adapter>> getGroupsForUser(@Query("members") String memberId, @Query("limit") int limit, @Query("search") String searchQuery, @Query("offset") int offset);

        @GET("/api/content/v2/groups/grouplist")
        Call<List<GroupRecord.Adapter>> getGroupsForOwner(@Query("owner") String ownerId, @Query("limit") int limit, @Query("search") String searchQuery, @Query("offset") int offset);

        @GET("api/content/v2/groups")
        Call<List<GroupRecord.Adapter>> requestGroups();

        /**
         * Three overloads named requestGroups: one with no arguments, one with a String array body
         * plus includeUsers, and one sending a BatchRequest array to the batch path. Java chooses
         * among them by argument types.
         */
        @POST("api/content/v2/groups/get")
        Call<List<GroupRecord.Adapter>> requestGroups(@Body String[] groupIds, @Query("includeUsers") boolean includeUsers);

        @POST(V2_BATCH)
        Call<BatchResponse<GroupMembersResponse>[]> requestGroups(@Body BatchRequest[] bulkGroupsRequest);

        @GET(API_CONTENT_V2_GROUP_MEMBERS)
        Call<GroupMembersResponse> requestGroupMembers(@Path("groupid") String id);

        @POST("api/content/v2/users/{userId}/images")
        Call<ImageAddedResponse> addImageToUser(@Path("userId") String userId, @Body AddAvatarToImagesRequest request);

        @PUT("/api/content/v2/groups/access")
        Call<ResponseBody> addMembersAndOwnersToGroup(@Body AddMembersToGroupRequest[] addMembersToGroupRequests);

        @GET("/api/content/v2/groups/summary")
        Call<GroupSummaryResponse> getGroupSummary();

        /**
         * The boolean argument is sent as checkOwnership.
         */
        @GET("/api/content/v2/groups/{groupId}/permissions")
        Call<GroupPermissionsResponse> getGroupPermissions(@Path("groupId") String groupId, @Query("checkOwnership") boolean b);

        @GET("/api/content/v2/groups/grouplist")
        Call<List<GroupRecord.Adapter>> getAllGroups(@Query("limit") int limit, @Query("search") String searchQuery, @Query("offset") int offset);

        /**
         * The admin summaries for cards and pages page with limit and skip rather than offset, and
         * the body selects what is summarised.
         */
        @POST("/api/content/v1/cards/adminsummary")
        Call<CardAdminSummaryResponse> getCardsSharedWithGroup(@Body CardAdminSummaryRequest request, @Query("limit") int limit, @Query("skip") int skip);

        @POST("/api/content/v1/pages/adminsummary")
        Call<PageAdminSummaryResponse> getPagesSharedWithGroup(@Body PageAdminSummaryRequest request, @Query("limit") int limit, @Query("skip") int skip);

        @GET("api/content/v3/users/me/trial")
        Call<CustomerTrialRecord.Adapter> checkTrial();

        @POST("api/content/v3/users/ding")
        Call<ResponseBody> ding(@Body String notifyString);

        @POST("api/content/v3/users/me/trial")
        Call<CustomerTrialRecord.Adapter> startTrial(@Body UpgradeRoleRequest upgradeRoleRequest);

        /**
         * ascending=true, sort=name and ownerType=GROUP are fixed. owner and search come from the
         * caller, and a null search is omitted.
         */
        @GET("/api/content/v2/groups/grouplist?ascending=true&sort=name&ownerType=GROUP")
        Call<List<GroupRecord.Adapter>> getGroupsOwnedByGroup(@Query("limit") int limit, @Query("offset") int offset, @Query("owner") String userId, @Query("search") String query);

        @PUT("/api/social/v2/following/users")
        Call<ResponseBody> reorderPeopleYouFollow(@Body String[] idArray);

        @GET("api/content/v1/bootstrap")
        Call<CustomerBootstrapResponse> requestCustomerBootstrap();

        /**
         * The stackId argument fills {pageId}, and limit is a query value.
         */
        @GET("api/content/v1/access/users/page/{pageId}")
        Call<UserArrayResponse> requestPageAcesses(@Path("pageId") String stackId, @Query("limit") int limit);

        @GET("/api/content/v3/users/managed-attributes")
        Call<UserManagedAttribute[]> getProfileEditableFields();

        @GET("/api/social/v1/objectives/preferences")
        Call<InstancePreferences> requestInstancePreferences();

        @GET("/api/social/v1/objectives?ownerType=USER&includeContributing=true")
        Call<List<Objective>> loadOwnerObjectives(@Query("ownerId") String ownerId);

        @GET("api/content/v1/mobile/config/android")
        Call<AndroidConfigResponse> requestAndroidConfig();
    }


    /**
     * Channel metadata and its messages are fetched by separate calls.
     */
    public interface Buzz2 {
        /**
         * Concatenated into one query. includeMessages=false and messageLimit=0 ask for no
         * messages, so message bodies have to come through loadMessages with their ids.
         */
        @GET("/api/buzz/v1/channels/{channelId}?includeMyMeta=true" +
                "&includeAccesses=true" +
                "&includeFilters=true" +
                "&includeMessages=false" +
                "&messageLimit=0" +
                "&includePinnedCount=true" +
                "&includePermissionCount=true" +
                "&pagingMode=MOST_RECENT" +
                "&pagingField=LAST_UPDATED" +
                "&includeVideo=true")
        Call<Buzz2ChannelResponse> loadChannel(@Path("channelId") String urn);


        /**
         * Message ids go as a List body on a POST, not as query parameters.
         */
        @POST("/api/buzz/v1/messages/batch/ids")
        Call<Buzz2MessageResponse> loadMessages(@Body List<String> messageIds);
    }

    public interface Landings {
        @GET("/api/content/v1/landings/me")
        Call<List<LandingEntity>> loadUserLandingEntities();

        @GET("/api/customer/v1/properties/mobile.landingResource")
        Call<CustomerLandingPageResponse> getCustomerLandingPage();
    }

    /**
     * Connector accounts, OAuth redirects, app deployment and powerup, and library details.
     * Deployment details exist in a v3 and a v1 path form, both keyed by a registry id.
     */
    public interface AppStore {
        @POST("api/data/v1/accounts")
        Call<ConnectorAccount> createConnectorAccount(@Body CreateConnectorAccountRequest createConnectorAccountRequest);

        @POST("api/library/v1/apps/deployments/v3/deploy/async")
        Call<AppStoreRegistryState> deployAppAsync(@Body AppDeploymentRequest appDeploymentRequest);

        @GET("api/data/v1/providers/{dataProviderKey}")
        Call<ConnectorDataProvider> getDataProviderInfo(@Path("dataProviderKey") String dataProviderKey);

        /**
         * Two redirect calls share this path. This one sends accountTemplateId and callback as
         * query parameters with an empty body, while the next sends callback with a Map body.
         */
        @POST("api/data/v2/oauth/providers/{oauthProviderKey}/redirect")
        Call<ResponseBody> getExternalOauthRedirectUrl(
                @Path("oauthProviderKey") String oauthProviderKey,
                @Query("accountTemplateId") String accountTemplateId,
                @Query("callback") String callback
        );

        @POST("api/data/v2/oauth/providers/{oauthProviderKey}/redirect")
        Call<ResponseBody> getOauthRedirectUrl(
                @Path("oauthProviderKey") String oauthProviderKey,
                @Query("callback") String callback,
                @Body Map<Object, Object> body
        );

        @GET("api/library/v1/apps/{appId}/deployments")
        Call<AppStoreDeployment[]> loadAppDeployments(@Path("appId") String appId);

        @GET("api/library/v1/apps/{appId}/details")
        Call<AppStoreApp> loadAppDetails(@Path("appId") String appId);

        @GET("api/connectors/appstore/v2/details/connector/{connectorId}")
        Call<Connector> loadAppStoreConnectorDetails(@Path("connectorId") String connectorId);

        @GET("api/library/v2/feature/campaign")
        Call<AppStoreCampaign> loadCampaign();

        @GET("api/data/v1/accounts/provider/{dataProviderKey}")
        Call<ConnectorAccount[]> loadConnectorAccounts(@Path("dataProviderKey") String dataProviderKey);

        @GET("api/data/v1/connectors/{connectorId}")
        Call<Connector> loadConnectorDetails(@Path("connectorId") String connectorId);

        /**
         * The v3 details call and the v1 lookup below take the same registry id but hit different
         * paths; both decode AppStoreDeployment.
         */
        @GET("api/library/v1/apps/deployments/v3/{registryId}/details")
        Call<AppStoreDeployment> loadDeploymentDetails(@Path("registryId") String registryId);

        @GET("api/library/v1/apps/deployments/{registryId}")
        Call<AppStoreDeployment> loadV1DeploymentDetails(@Path("registryId") String registryId);

        @POST("api/library/v1/apps/deployments/v3")
        Call<PowerupResponse> powerupApp(@Body AppPowerupRequest appPowerupRequest);

        /**
         * Registry id in the path plus an AppDeploymentRequest body. deployAppAsync posts the same
         * request type without an id and decodes AppStoreRegistryState instead of PowerupResponse.
         */
        @POST("api/library/v1/apps/deployments/v3/powerup/{registryId}")
        Call<PowerupResponse> powerupAppAsync(@Path("registryId") String registryId, @Body AppDeploymentRequest appDeploymentRequest);

        @POST("api/data/v1/accounts/validators")
        Call<ConnectorLoginValidationResponse> validateConnectorLogin(@Body VerifyConnectorAccountRequest verifyConnectorAccountRequest);
    }

    /**
     * Posts to an address the caller supplies in full, with the callback as a query parameter and
     * the login page sent as the Referer header.
     */
    public interface OAuthAuthentication {
        @POST
        @Headers({
                "User-Agent-Override: Mozilla/5.0 (Linux; Android 5.1) AppleWebKit/537.36 (KHTML, like Gecko) " +
                        "Version/4.0 Chrome/39.0.0.0 Mobile Safari/537.36"
        })
        Call<ResponseBody> submit(@Url String urn, @Query("callback") String callback, @Header("Referer") String loginUrl);
    }

    public interface Inbox {

        /**
         * The typeAll argument is sent as resourceType, and limit and offset page the list.
         */
        @GET("/api/messaging/v1/inbox")
        Call<InboxRecord.Adapter[]> loadInbox(@Query("resourceType") String typeAll, @Query("limit") int limit, @Query("offset") int offset);

        /**
         * viewed=false is fixed in the query. The reply has to be a bare number to decode into
         * Integer.
         */
        @GET("/api/messaging/v1/inbox/count?viewed=false")
        Call<Integer> loadInboxCount(@Query("resourceType") String typeAll);

        @PUT("/api/messaging/v1/inbox")
        Call<ResponseBody> markInboxRead(@Body MarkInboxReadRequest request);
    }

    /**
     * Notification schedules and preferences, push registration and push sending. The register and
     * deregister calls take the path and the Authorization value as arguments.
     */
    public interface NotificationSettings {

        public static final String APP_GROUP_DOMO = "DOMO", APP_GROUP_APPROVALS = "APPROVALS", APP_GROUP_GOALS = "GOALS";
        public static final String PUSH_REGISTER = "api/messaging/v2/mobile-push/register";
        public static final String PUSH_DEREGISTER = "api/messaging/v1/mobile-push/deregister";

        @GET("/api/messaging/v3/subscriptions/schedule/primary/{frequency}")
        Call<NotificationSettingsSubscriptionRecord.Adapter> loadSubscriptionSchedulesByFrequency(@Path("frequency") String urn);

        @PUT("/api/messaging/v3/subscriptions/schedule/primary/{frequency}/preferences/{eventType}")
        Call<NotificationPreferenceResponse> updatePreference(
                @Path("frequency") String frequency,
                @Path("eventType") String eventType,
                @Body UpdateNotificationPreferenceRequest updateRequest
        );

        @PUT("/api/messaging/v3/subscriptions/schedule/primary/{frequency}")
        Call<ResponseBody> updateSubscription(
                @Path("frequency") String urn,
                @Body UpdateNotificationSubscriptionRequest subscription
        );

        @POST
        Call<RegisterForPushResponse> registerForPush(@Body RegisterForPushRequest registerForPushRequestBody, @Url String path, @Header("Authorization") String auth);

        @POST
        Call<ResponseBody> deregisterForPush(@Body DeregisterForPushRequest entity, @Url String path, @Header("Authorization") String auth);

        /**
         * userIds is one string, so several recipients must be joined into it by the caller.
         * appGroup and userIds are query values, and the payload is the body.
         */
        @POST("api/messaging/v1/mobile-push/send")
        Call<ResponseBody> sendPushToUsers(
                @Query("appGroup") String appGroup,
                @Query("userIds") String userId,
                @Body PushPayloadRequest pushPayload
        );

    }

    /**
     * Form and workflow endpoints: list and hydrate forms, hydrate single fields, submit answers,
     * and load, start or submit workflow forms.
     */
    public interface Forms {

        @POST("/api/forms/v2/{formId}/submission")
        Call<ResponseBody> submitForm(
                @Path("formId") String formId,
                @Body List<Field> body
        );

        @GET("/api/forms/v2?addUsers=false")
        Call<List<Form>> getAllForms();

        /**
         * Field hydration takes the form and field ids in the path and a FormDataInfo body, and
         * decodes a single Field.
         */
        @POST("/api/forms/v2/{formId}/hydration/fields/{fieldId}")
        Call<Field> getFieldOnPage(@Path("formId") final String formId,
                                   @Path("fieldId") final String fieldId,
                                   @Body final FormDataInfo body);


        /**
         * The body is typed as Object, so whatever the caller passes goes to the converter
         * unchanged.
         */
        @POST("/api/forms/v2/{formId}/hydration")
        Call<Form> getFormOnPage(
                @Path("formId") String formRecordId,
                @Body final Object body
        );

        @GET("/api/workflow/v1/models/widget/{workflowId}")
        Call<WorkflowForm> getWorkflowFormOnPage(@Path("workflowId") String workflowId);

        /**
         * Same endpoint as Pages.startWorkflow, but written here with a leading slash and there
         * without one, and with a SubmitWorkflowForm body instead of a WorkFlowStartRequest.
         */
        @POST("/api/workflow/v1/instances/message")
        Call<ResponseBody> submitWorkflowForm(@Body SubmitWorkflowForm formData);

        /**
         * Model id and version each fill a path segment, and the reply decodes as a list of start
         * models.
         */
        @GET("/api/workflow/v1/models/{modelId}/versions/{modelVersion}/starts")
        Call<List<WorkflowFormStartModel>> getWorkflowStart(@Path("modelId") String activeModel, @Path("modelVersion") String activeVersion);

    }

    /**
     * Approval lists, details, rankings, counts and actions, plus a GraphQL endpoint reached with
     * two different reply types.
     */
    public interface Approval {

        /**
         * Cursor paging: after carries the cursor and is omitted when null. categoryIds is
         * repeated once per array element.
         */
        @GET("api/approvals/v1/approvals/combined")
        Call<ApprovalResponse.CombinedList> requestCombinedApprovalList(
                @Query("searchTerm") String query,
                @Query("after") String cursor,
                @Query("categoryIds") String[] categories,
                @Query("limit") int limit
        );

        @GET("api/approvals/v1/query/coupa")
        Call<ApprovalResponse.WorkflowConnectionV2> requestCoupaList(@Query("after") String cursor, @Query("limit") int limit);

        @GET("api/approvals/v1/approvals/{id}")
        Call<ApprovalResponse.CombinedApproval> requestCombinedApprovalDetails(@Path("id") String id);

        @GET("api/approvals/v1/gamification")
        Call<ApprovalResponse.ApprovalRankResponse> requestRanks(@Query("days") int durationDays, @Query("orderBy") String ordering);

        /**
         * The body is an array of count requests, and the reply decodes into a map from string
         * keys to Integer counts.
         */
        @POST("api/approvals/v1/counts/coupa")
        Call<Map<String, Integer>> requestCoupaCounts(@Body ApprovalRequest.ApprovalCountRequest[] connectionIds);

        /**
         * Two methods post the same GraphQLRequest to one path. This one decodes into
         * ApprovalResponse, and the next into a Map of String to Object, which accepts reply
         * shapes the typed model does not describe.
         */
        @POST("api/synapse/approval/graphql")
        Call<ApprovalResponse> sendGraphQLRequest(@Body GraphQLRequest request);

        @POST("api/synapse/approval/graphql")
        Call<Map<String, Object>> sendGraphQLRequestDynamicResponse(@Body GraphQLRequest request);

        /**
         * The action segment comes from the caller and is path-encoded; the reply decodes as a
         * CombinedApproval.
         */
        @POST("api/approvals/v1/approvals/{id}/{action}")
        Call<ApprovalResponse.CombinedApproval> takeActionOnCoupaRequest(
                @Path("id") String id,
                @Path("action") String action,
                @Body ApprovalRequest.ActOnCoupaRequest request
        );

    }

    public interface Share {
        /**
         * Example: unShare("page", "12", "USER", "7") sends DELETE
         * api/content/v1/share/page/12/USER/7, so the argument order must match the segment order.
         */
        @DELETE("api/content/v1/share/{resourceType}/{resourceId}/{targetType}/{targetId}")
        Call<ResponseBody> unShare(
                @Path("resourceType") String resourceType,
                @Path("resourceId") String resourceId,
                @Path("targetType") String targetType,
                @Path("targetId") String targetId
        );

        /**
         * sendEmail is sent as true or false. Data apps use their own share path with the same
         * ShareRequest type.
         */
        @POST("api/content/v1/share")
        Call<ResponseBody> share(@Query("sendEmail") boolean sendEmail, @Body ShareRequest shareRequest);

        @POST("api/content/v1/dataapps/share")
        Call<ResponseBody> shareDataApps(
                @Query("sendEmail") boolean sendEmail,
                @Body ShareRequest shareDataapp
        );
    }

    /**
     * Projects, lists and tasks. Single items have their own paths, while bulk reads and updates
     * post to V2_BATCH with a result type per method.
     */
    public interface Projects {
        /**
         * These templates use brace placeholders, which String.format does not touch. Only
         * TASK_UPDATE and PERSONAL appear in annotations here, where Retrofit fills {taskid} and
         * {userid}.
         */
        public interface Paths {
            String PROJECT_LIST = "/api/content/v1/projects/{projectid}/lists";
            /**
             * Concatenation example: PROJECT_LIST_ARCHIVED is
             * /api/content/v1/projects/{projectid}/lists?archived=true, and ARCHIVE_ALL_TASKS is
             * /api/content/v1/projects/{projectid}/lists/{listid}/tasks/archive.
             */
            String PROJECT_LIST_ARCHIVED = PROJECT_LIST + "?archived=true";
            String ARCHIVE_LIST = "/api/content/mobile/v1/projects/lists/{listid}/patch";
            String ARCHIVE_ALL_TASKS = PROJECT_LIST + "/{listid}/tasks/archive";
            String UNARCHIVE_ALL_TASKS = PROJECT_LIST + "/{listid}/tasks/unarchive";
            String MEMBER_UPDATE = "/api/content/v1/projects/{projectid}/members/{memberid}";

            String TASKS = "/api/content/v1/projects/{projectid}/tasks";
            String TASKS_ARCHIVED = TASKS + "?archived=true";
            String TASK_UPDATE = "/api/content/v1/tasks/{taskid}";

            /**
             * TASKS_ASSIGNED_BY_ME, its ARCHIVED form and TASKS_ASSIGNED_BY_ME_2 have placeholders
             * after the question mark. Retrofit rejects a replace block in an annotation's query
             * string, so these have to be filled by text substitution.
             */
            String TASKS_ASSIGNED_BY_ME = "/api/content/v1/tasks?assignedByOwnerId={userid}";
            String TASKS_ASSIGNED_BY_ME_ARCHIVED = TASKS_ASSIGNED_BY_ME + "&archived=true";
            String TASKS_ASSIGNED_BY_ME_2 = "/api/content/v2/users/{userid}/tasks/assignments?limit=1000&offset=0&status={status}";

            String ALL = "/api/content/v1/projects?limit=200&status=active";
            String UPDATE = "/api/content/v1/projects/{projectid}";

            String PERSONAL = "api/content/v2/users/{userid}/projects?limit=1&offset=0&status=personal";

            String OWNER_OF = "/api/content/v2/users/{userid}/projects?limit=200&offset=0&status=active";
        }


        @GET("api/content/v1/tasks/{taskId}")
        Call<TaskRecord.Adapter> loadTask(@Path("taskId") String taskId);

        @GET("api/content/v1/projects/{projectId}")
        Call<ProjectRecord.Adapter> loadProject(@Path("projectId") String projectId);

        /**
         * Each batch entry decodes as a ProjectListRecord.Adapter array, so the reply is an array
         * of wrappers that each hold an array.
         */
        @POST(V2_BATCH)
        Call<BatchResponse<ProjectListRecord.Adapter[]>[]> loadLists(@Body BatchRequest[] bulkProjectRequest);

        @POST("api/content/v1/tasks/{taskId}/attachments")
        Call<TaskAttachmentRecord.Adapter> addAttachment(@Path("taskId") String taskId, @Body AddAttachmentRequest addAttachmentRequest);

        @DELETE("api/content/v1/tasks/{taskId}/attachments/{attachmentId}")
        Call<ResponseBody> deleteAttachment(@Path("taskId") String taskId, @Path("attachmentId") String attachmentId);

        @POST(V2_BATCH)
        Call<BatchResponse<ProjectListRecord.Adapter>[]> archiveList(@Body BatchRequest[] bulkArchiveOrUnarchiveListsRequest);

        @POST(V2_BATCH)
        Call<BatchResponse<ProjectRecord.Adapter>[]> update(@Body BatchRequest[] bulkProjectUpdateDetailsRequest);

        @DELETE("api/content/v1/projects/{projectId}")
        Call<ResponseBody> delete(@Path("projectId") String projectId);

        /**
         * Project tasks come back nested the same way, with a TaskRecord.Adapter array in each
         * wrapper. The assigned-counts call below holds one TaskAssignmentsCountResponse per
         * wrapper.
         */
        @POST(V2_BATCH)
        Call<BatchResponse<TaskRecord.Adapter[]>[]> requestProjectTasks(@Body BatchRequest[] bulkProjectTasksRequest);

        @POST(V2_BATCH)
        Call<BatchResponse<TaskAssignmentsCountResponse>[]> requestProjectTasksIHaveAssignedCounts(@Body BatchRequest[] bulkProjectTasksIHaveAssignedCountsRequest);

        @GET(Paths.PERSONAL)
        Call<CompanyProjectsResponse> requestPersonalProjects(@Path("userid") String userId);

        @POST(V2_BATCH)
        Call<BatchResponse<CompanyProjectsResponse>[]> request(@Body BatchRequest[] bulkProjectsRequest);

        /**
         * The wrapped type is Object, so each result is decoded generically rather than into a
         * model.
         */
        @POST(V2_BATCH)
        Call<BatchResponse<Object>[]> archiveListTasks(@Body BatchRequest[] bulkArchiveOrUnarchiveTasksRequest);

        /**
         * Create posts under the project and list ids. updateTask PUTs the same request type to
         * TASK_UPDATE, keyed only by the task urn.
         */
        @POST("api/content/v1/projects/{projectId}/lists/{listId}/tasks")
        Call<TaskRecord.Adapter> createTask(@Path("projectId") String projectId, @Path("listId") String listId, @Body CreateTaskRequest createTaskRequest);

        @PUT("api/content/v1/projects/{projectId}/lists/{listId}")
        Call<ProjectListRecord.Adapter> updateList(@Path("projectId") String projectId, @Path("listId") String listId, @Body ProjectListRecord.Adapter listToUpdate);

        @PUT(Paths.TASK_UPDATE)
        Call<TaskRecord.Adapter> updateTask(@Path("taskid") String urn, @Body CreateTaskRequest createTaskRequest);

        @POST(V2_BATCH)
        Call<BatchResponse<TaskRecord.Adapter>[]> updateTasks(@Body BatchRequest[] bulkTaskAssignRequest);

        @POST("api/content/v1/projects/{projectId}/lists")
        Call<ProjectListRecord.Adapter> addList(@Path("projectId") String projectId, @Body AddProjectListRequest addProjectListRequest);

        @POST("api/content/v1/projects")
        Call<ProjectRecord.Adapter> create(@Body CreateProjectRequest createProjectRequest);
    }

    /**
     * Authority names for the token passed in as Authorization, decoded as a plain String array.
     */
    public interface Authorities {

        @GET("api/authorization/v1/authorities/me")
        Call<String[]> requestAuthorities(@Header("Authorization") String accessToken);
    }

    public interface Pusher {

        public static final String PUSHER_AUTHENTICATION = "/api/socket/v1/pusher/authenticate";

        /**
         * feature is a query value and is left off when null.
         */
        @GET("/api/socket/v1/pusher/config")
        Call<PusherConfigResponse> requestPusherConfig(@Query("feature") String feature);
    }

    /**
     * User and customer property reads, each with an explicit Authorization argument.
     */
    public interface Properties {

        /**
         * User properties are keyed by user id and property name in the path, customer properties
         * by name alone. Both constants are relative, so they resolve under the base URL's path.
         */
        public static final String API_CONTENT_V1_USER_PROPERTY = "api/user/v1/properties/{userId}/{property}";
        public static final String API_CONTENT_V1_CUSTOMER_PROPERTY = "api/customer/v1/properties/{property}";

        /**
         * Example: user 7 and property theme give api/user/v1/properties/7/theme under the base
         * URL.
         */
        @GET(API_CONTENT_V1_USER_PROPERTY)
        Call<PropertyRecord.Adapter> loadUserProperty(@Path("userId") String userId, @Path("property") String property, @Header("Authorization") String auth);

        @GET(API_CONTENT_V1_CUSTOMER_PROPERTY)
        Call<PropertyRecord.Adapter> loadCustomerProperty(@Path("property") String property, @Header("Authorization") String auth);

    }


}
