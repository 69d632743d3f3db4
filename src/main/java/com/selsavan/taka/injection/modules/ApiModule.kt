/*
 * Sets up the network layer for dependency injection and holds the custom Gson deserializers that
 * the network layer needs. provideGson registers each deserializer against its model type. The
 * resulting Gson goes into several Retrofit builders, which differ only in the OkHttp client they
 * take and, in one case, the converter. Every API interface provider below asks for one of those
 * named Retrofits and calls create on it. Most deserializers first map the plain fields with the
 * application's default Gson, then read selected nested sections from the raw JsonObject and store
 * them as JSON text or derived fields. The two status helpers in the companion are shared by the
 * data source and data flow deserializers.
 */
package com.selsavan.taka.injection.modules

import com.selsavan.taka.extensions.parseChartColor
import android.text.TextUtils
import android.util.SparseArray
import android.webkit.CookieSyncManager
import com.selsavan.buzz.BuzzApi
import com.selsavan.buzz.BuzzTypeAdapters
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.ChannelUpdatedEvent
import com.selsavan.buzz.model.request.EditMembershipRequest
import com.selsavan.buzz.model.response.BooleanResponse
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.buzz.model.response.Buzz2GrantPreviewResponse
import com.selsavan.buzz.model.response.Buzz2MessageResponse
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.model.response.CommandTypeaheadResponse
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.data.PageTitle
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreCampaignSection
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.Connector
import com.selsavan.taka.data.room.entity.ConnectorDataProvider
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.data.room.entity.DataFlowExecution
import com.selsavan.taka.injection.factories.RestAdapterFactory
import com.selsavan.taka.model.ApiEndpoint
import com.selsavan.taka.model.AppConfigProperty
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.CardViewState
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.FilterGroup
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.AlertRecord
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.ApprovalRankRecord
import com.selsavan.taka.model.contracts.CardRecord
import com.selsavan.taka.model.contracts.DailyDomoRecord
import com.selsavan.taka.model.contracts.DataAppRecord
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.contracts.GroupRecord
import com.selsavan.taka.model.contracts.MetadataRecord
import com.selsavan.taka.model.contracts.PageFilter
import com.selsavan.taka.model.contracts.PageFilterRecord
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.ProjectRecord
import com.selsavan.taka.model.contracts.SlicerRecord
import com.selsavan.taka.model.contracts.SmartAlertRecord
import com.selsavan.taka.model.contracts.TableColumnRecord
import com.selsavan.taka.model.contracts.TaskRecord
import com.selsavan.taka.model.contracts.TemplateDetailsRecord
import com.selsavan.taka.model.jsonadapters.ColumnFilterTypeAdapter
import com.selsavan.taka.model.jsonadapters.TrendingReason
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.selsavan.taka.model.networkresponse.AnalyzerV3RequestResponse
import com.selsavan.taka.model.networkresponse.BatchResponseNested
import com.selsavan.taka.model.networkresponse.CardDetailsControl
import com.selsavan.taka.model.networkresponse.ColumnMetadata
import com.selsavan.taka.model.networkresponse.Field
import com.selsavan.taka.model.networkresponse.FormMappingInfo
import com.selsavan.taka.model.networkresponse.Insight
import com.selsavan.taka.model.networkresponse.PageLayoutV4
import com.selsavan.taka.model.networkresponse.SharesDisplayResponse
import com.selsavan.taka.model.networkresponse.SharesProgressResponse
import com.selsavan.taka.model.networkresponse.TableDataResponse
import com.selsavan.taka.model.networkresponse.TableDataResponse.SubtotalRow
import com.selsavan.taka.model.networkresponse.TableDataResponse.SubtotalRows
import com.selsavan.taka.model.networkresponse.TableDataResponse.TotalRow
import com.selsavan.taka.model.sumotable.TableStyle
import com.selsavan.taka.model.typeadapters.CardStatsTypeAdapter
import com.selsavan.taka.network.Api
import com.selsavan.taka.network.WebkitCookieManagerProxy
import com.selsavan.taka.util.CardTypeUtil
import com.selsavan.taka.util.PhoenixRequestResponseCache
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.ToNumberPolicy
import com.google.gson.internal.bind.DateTypeAdapter
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.Module
import dagger.Provides
import java.lang.reflect.Type
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import timber.log.Timber

@Module
class ApiModule {

    /**
     * Helpers that map the separate status fields of a record onto one status string. They are
     * private to the module and are called only from DataSourceRecordAdapterJsonDeserializer and
     * DataFlowJsonDeserializer.
     */
    companion object {
        /**
         * Tests each candidate in a fixed priority order against both status() and state(),
         * ignoring case, and returns the first candidate that either field matches. The order is
         * ERROR, INVALID, OUTDATED, INACTIVE, INACTIVE_SCHEDULE. For example, status "outdated"
         * with state "Error" gives "ERROR", because ERROR is tested first. Null fields never
         * match, so a record with both fields null falls through to the final value. The result is
         * never null, despite the nullable return type.
         */
        private fun normalizeDataSourceStatus(dataSource: DataSource): String? {
            var status = "ERROR"
            if (!status.equals(dataSource.status(), ignoreCase = true) && !status.equals(dataSource.state(), ignoreCase = true)) {
                status = "INVALID"
                if (!status.equals(dataSource.status(), ignoreCase = true) && !status.equals(dataSource.state(), ignoreCase = true)) {
                    status = "OUTDATED"
                    if (!status.equals(dataSource.status(), ignoreCase = true) && !status.equals(dataSource.state(), ignoreCase = true)) {
                        status = "INACTIVE"
                        if (!status.equals(dataSource.status(), ignoreCase = true) && !status.equals(dataSource.state(), ignoreCase = true)) {
                            status = "INACTIVE_SCHEDULE"
                            if (!status.equals(dataSource.status(), ignoreCase = true) && !status.equals(dataSource.state(), ignoreCase = true)) {
                                // The fallback is lower-case "success", while every matched value
                                // keeps the upper-case spelling of its candidate. Callers
                                // comparing the result must allow for both spellings.
                                status = "success"
                            }
                        }
                    }
                }
            }

            return status
        }

        /**
         * Walks the data flow candidates in priority order: FAILED, DISABLED, FAILED_INDEXING,
         * ABANDONED, REJECTED, DRAFT, KILLED. Each candidate matches status or lastExecutionState,
         * ignoring case, and the first match wins. Callers must set lastExecutionState before
         * calling, because that field takes part in every test. With status "ACTIVE", state
         * "SUCCESS", abandoned false and draft true, the walk reaches DRAFT and returns "DRAFT".
         * If nothing matches, the result is "success".
         */
        private fun normalizeDataFlowStatus(dataFlow: DataFlow): String? {
            var status = "FAILED"
            // FAILED has one extra trigger. A lastExecutionState of FAILED_DATA_FLOW also yields
            // "FAILED", even though that string is not the candidate itself.
            if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)
                && !"FAILED_DATA_FLOW".equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                status = "DISABLED"
                if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                    status = "FAILED_INDEXING"
                    if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                        status = "ABANDONED"
                        if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                            // ABANDONED is returned either when a status field says so or when the
                            // abandoned flag is true. A null flag counts as false here.
                            if (dataFlow.abandoned == true) {
                                return status
                            } else {
                                status = "REJECTED"
                                if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                                    status = "DRAFT"
                                    if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                                        // DRAFT follows the same pattern as ABANDONED: a matching
                                        // status field or a draft flag that is true both return
                                        // "DRAFT" before KILLED is tested.
                                        if (dataFlow.draft == true) {
                                            return status
                                        } else {
                                            status = "KILLED"
                                            if (!status.equals(dataFlow.status, ignoreCase = true) && !status.equals(dataFlow.lastExecutionState, ignoreCase = true)) {
                                                status = "success"
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return status
        }
    }

    /**
     * Builds the Gson that the "gson", "federated.gson", "no.auth.gson",
     * "no.auth.gson.no.redirects" and "domocom" Retrofits use to convert responses. The method is
     * unscoped, so each injection builds a new Gson with the same registrations. Most keys are
     * Adapter or model classes, and each value is the matching deserializer nested in this module
     * or in BuzzTypeAdapters. A model type with no entry here falls back to Gson's reflective
     * mapping, using the naming policy below.
     */
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(CardStatsTypeAdapter::class.java, CardStatsTypeAdapter.getTypeAdapter())
                .registerTypeAdapter(DailyDomoRecord.Adapter::class.java, DailyDomoRecordAdapterJsonDeserializer())
                .registerTypeAdapter(CardRecord.Adapter::class.java, CardRecordAdapterJsonDeserializer())
                .registerTypeAdapter(PageRecord.Adapter::class.java, PageRecordAdapterJsonDeserializer())
                .registerTypeAdapter(UserAdapter::class.java, UserAdapterJsonDeserializer())
                .registerTypeAdapter(ProjectRecord.Adapter::class.java, ProjectRecordJsonDeserializer())
                .registerTypeAdapter(TaskRecord.Adapter::class.java, TaskRecordJsonDeserializer())
                .registerTypeAdapter(TableColumnRecord.Adapter::class.java, TableColumnRecordJsonDeserializer())
                .registerTypeAdapter(ColumnMetadata::class.java, ColumnMetadataJsonDeserializer())
                .registerTypeAdapter(Buzz3Message::class.java, BuzzTypeAdapters.Buzz2MessageJsonDeserializer())
                .registerTypeAdapter(Buzz2Response::class.java, BuzzTypeAdapters.Buzz2ResponseJsonDeserializer())
                .registerTypeAdapter(Buzz2ChannelResponse::class.java, BuzzTypeAdapters.Buzz2ChannelResponseJsonDeserializer())
                .registerTypeAdapter(Buzz2MessageResponse::class.java, BuzzTypeAdapters.Buzz2MessageResponseJsonDeserializer())
                .registerTypeAdapter(CommandTypeaheadResponse::class.java, BuzzTypeAdapters.CommandTypeaheadJsonDeserializer())
                .registerTypeAdapter(EditMembershipRequest::class.java, BuzzTypeAdapters.EditGroupMembershipRequestSerializer())
                .registerTypeAdapter(ChannelUpdatedEvent::class.java, BuzzTypeAdapters.ChannelUpdatedEventJsonDeserializer())
                .registerTypeAdapter(Buzz2GrantPreviewResponse::class.java, BuzzTypeAdapters.Buzz2GrantPreviewResponseJsonDeserializer())
                .registerTypeAdapter(ApprovalDetailsRecord.Adapter::class.java, ApprovalResponseJsonDeserializer())
                .registerTypeAdapter(TemplateDetailsRecord.Adapter::class.java, ApprovalTemplateResponseJsonDeserializer())
                .registerTypeAdapter(ApprovalRankRecord.Adapter::class.java, ApprovalRankResponseJsonDeserializer())
                .registerTypeAdapter(CardViewState::class.java, CardViewResponseJsonDeserializer())
                .registerTypeAdapter(FilterGroup::class.java, FilterGroupResponseJsonDeserializer())
                .registerTypeAdapter(PageFilterRecord.Adapter::class.java, PageFilterJsonDeserializer())
                .registerTypeAdapter(TableDataResponse::class.java, TableDataResponseJsonDeserializer())
                .registerTypeAdapter(Array<ColumnFilter>::class.java, ColumnFilterTypeAdapter.ParcelableAnalyzerFilterArrayJsonDeserializer())
                .registerTypeAdapter(ColumnFilter::class.java, ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonDeserializer())
                .registerTypeAdapter(ColumnFilter::class.java, ColumnFilterTypeAdapter.ParcelableAnalyzerFilterJsonSerializer())
                .registerTypeAdapter(BooleanResponse::class.java, BooleanResponseJsonDeserializer())
                .registerTypeAdapter(BatchResponseNested::class.java, BatchResponseNestedJsonDeserializer())
                .registerTypeAdapter(SmartAlertRecord.Adapter::class.java, SmartAlertResponseJsonDeserializer())
                .registerTypeAdapter(AlertRecord.Adapter::class.java, AlertResponseJsonDeserializer())
                .registerTypeAdapter(DataSourceRecord.Adapter::class.java, DataSourceRecordAdapterJsonDeserializer())
                .registerTypeAdapter(GroupRecord.Adapter::class.java, GroupsRecordAdapterJsonDeserializer())
                .registerTypeAdapter(DataFlow::class.java, DataFlowJsonDeserializer())
                .registerTypeAdapter(DataFlowExecution::class.java, DataFlowExecutionJsonDeserializer())
                .registerTypeAdapter(AnalyzerV3RequestResponse::class.java, AnalyzerV3RequestResponseJsonDeserializer())
                .registerTypeAdapter(AppStoreCatalogItem::class.java, AppStoreCatalogItemDeserializer())
                .registerTypeAdapter(AppStoreCampaignSection::class.java, AppStoreSectionDeserializer())
                .registerTypeAdapter(AppStoreApp::class.java, AppStoreAppDeserializer())
                .registerTypeAdapter(AppStoreDeployment::class.java, AppStoreDeploymentDeserializer())
                .registerTypeAdapter(Connector::class.java, ConnectorDeserializer())
                .registerTypeAdapter(Insight::class.java, InsightDeserializer())
                .registerTypeAdapter(ConnectorDataProvider::class.java, ConnectorDataProviderDeserializer())
                .registerTypeAdapter(CardDetailsControl::class.java, CardDetailsControlJsonDeserializer())
                .registerTypeAdapter(DataAppRecord.Adapter::class.java, DataAppJsonDeserializer())
                .registerTypeAdapter(Field::class.java, FormFieldJsonDeserializer())
                .registerTypeAdapter(AppConfigProperty::class.java, AppConfigPropertyDeserializer())
                .registerTypeAdapter(AppJsonConfig::class.java, AppJsonConfigDeserializer())
                .registerTypeAdapter(FormMappingInfo::class.java, FormMappingDeserializer())
                .registerTypeAdapter(PageLayoutV4.WorkflowParameter::class.java, WorkflowParameterDeserializer())
                .create()
    }

    @Provides
    @Singleton
    fun provideCookieManager(domoApplication: DomoApplication?): CookieManager {
        // The CookieSyncManager instance is created before the webkit CookieManager is touched on
        // the next line.
        CookieSyncManager.createInstance(domoApplication)
        android.webkit.CookieManager.getInstance().setAcceptCookie(true)
        // The null first argument and ACCEPT_ALL are passed straight to the proxy's constructor.
        // ACCEPT_ALL is the java.net policy that accepts cookies from any host.
        val cookieManager = WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL)
        // setDefault replaces whatever default CookieHandler was set before, for the whole
        // process, so the order in which this provider runs relative to other cookie setup decides
        // which handler stays active.
        CookieHandler.setDefault(cookieManager)
        return cookieManager
    }

    @Provides
    @Named("phoenix.cache")
    @Singleton
    fun providePhoenixCache(domoApplication: DomoApplication?) = PhoenixRequestResponseCache()

    /**
     * Retrofit that converts bodies with Jackson instead of Gson, so none of the Gson
     * deserializers in this module apply to interfaces built from it. Its base URL comes from the
     * endpoint object injected under the "domo" name.
     */
    @Provides
    @Named("jackson")
    fun provideJacksonRetrofit(@Named("domo.client") client: OkHttpClient?,
                               @Named("domo") endpoint: ApiEndpoint): Retrofit {
        return Retrofit.Builder()
                .baseUrl(endpoint.url)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build()
    }

    /**
     * Main Retrofit: the custom Gson together with the "domo.client" OkHttp client. Most API
     * providers below take this one. Because the method is unscoped, every provider that injects
     * it builds a new Retrofit, and all of them share the same base URL and Gson setup.
     */
    @Provides
    @Named("gson")
    fun provideRetrofit(@Named("domo.client") client: OkHttpClient?,
                        @Named("domo") endpoint: ApiEndpoint,
                        gson: Gson?): Retrofit {
        return Retrofit.Builder()
                .baseUrl(endpoint.url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }

    /**
     * Identical to the "gson" Retrofit except for its OkHttp client, which is injected under
     * "federated.domo.client". Any difference in headers or authentication comes from that client,
     * not from this builder.
     */
    @Provides
    @Named("federated.gson")
    fun provideFederatedRetrofit(@Named("federated.domo.client") client: OkHttpClient?,
                                 @Named("domo") endpoint: ApiEndpoint,
                                 gson: Gson?): Retrofit {
        return Retrofit.Builder()
                .baseUrl(endpoint.url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }

    /**
     * Uses the "domo.nonblock.client" OkHttp client. The APIs built on it (Features, Authorities,
     * Properties and the no-auth Buzz2) share the same Gson as every other Gson-based interface.
     */
    @Provides
    @Named("no.auth.gson")
    fun provideNoAuthRetrofit(@Named("domo.nonblock.client") client: OkHttpClient?,
                              @Named("domo") endpoint: ApiEndpoint,
                              gson: Gson?): Retrofit {
        return Retrofit.Builder()
                .baseUrl(endpoint.url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }

    /**
     * Same client family as "no.auth.gson", but with the client injected under
     * "domo.nonblock.client.noredirect". Only ShortUrl is created from it.
     */
    @Provides
    @Named("no.auth.gson.no.redirects")
    fun provideNoAuthRetrofitWithoutRedirects(@Named("domo.nonblock.client.noredirect") client: OkHttpClient?,
                                              @Named("domo") endpoint: ApiEndpoint,
                                              gson: Gson?): Retrofit {
        return Retrofit.Builder()
                .baseUrl(endpoint.url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
    }

    @Provides
    @Singleton
    fun provideDailyDomoApi(@Named("gson") restAdapter: Retrofit): Api.DailyDomo =
            restAdapter.create(Api.DailyDomo::class.java)

    @Provides
    @Singleton
    fun provideAppStoreApi(@Named("gson") restAdapter: Retrofit): Api.AppStore =
            restAdapter.create(Api.AppStore::class.java)

    @Provides
    @Singleton
    fun provideUsersApi(@Named("gson") restAdapter: Retrofit): Api.Users =
            restAdapter.create(Api.Users::class.java)

    @Provides
    @Named("cards.api")
    @Singleton
    fun provideCardsApi(@Named("gson") restAdapter: Retrofit): Api.Cards =
            restAdapter.create(Api.Cards::class.java)

    /**
     * The same Api.Cards interface as "cards.api", bound under a separate name to the federated
     * Retrofit. Callers pick between the two with the qualifier; unqualified injection of
     * Api.Cards finds neither binding.
     */
    @Provides
    @Named("federated.cards.api")
    @Singleton
    fun provideFederatedCardsApi(@Named("federated.gson") restAdapter: Retrofit): Api.Cards =
            restAdapter.create(Api.Cards::class.java)

    @Provides
    @Singleton
    fun provideProjectsApi(@Named("gson") restAdapter: Retrofit): Api.Projects =
            restAdapter.create(Api.Projects::class.java)

    @Provides
    @Singleton
    fun provideNavigationApi(@Named("gson") restAdapter: Retrofit): Api.Pages =
            restAdapter.create(Api.Pages::class.java)

    /**
     * The return type is inferred from create, so the binding is for Api.Search. Adding a
     * different return type here would change the key Dagger binds.
     */
    @Provides
    @Singleton
    fun provideSearchApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Search::class.java)

    @Provides
    @Singleton
    fun provideShareApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Share::class.java)

    @Provides
    @Singleton
    fun providesAuthenticatedShortUrlApi(@Named("gson") restAdapter: Retrofit): Api.AuthenticatedShortUrl =
            restAdapter.create(Api.AuthenticatedShortUrl::class.java)

    /**
     * Built on the Retrofit whose client is injected as "domo.nonblock.client.noredirect", unlike
     * the authenticated short URL API above, which uses the main Retrofit.
     */
    @Provides
    @Singleton
    fun provideShortUrlApi(@Named("no.auth.gson.no.redirects") restAdapter: Retrofit): Api.ShortUrl =
            restAdapter.create(Api.ShortUrl::class.java)

    @Provides
    @Singleton
    fun providePusherApi(@Named("gson") restAdapter: Retrofit): Api.Pusher =
            restAdapter.create(Api.Pusher::class.java)

    @Provides
    @Singleton
    fun provideGuideApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Guide::class.java)

    @Provides
    @Singleton
    fun provideNotificationSettingsApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.NotificationSettings::class.java)

    @Provides
    @Singleton
    fun provideApprovalApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Approval::class.java)

    @Provides
    @Singleton
    fun provideFormsApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Forms::class.java)

    @Provides
    @Singleton
    fun provideDocumentsApi(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Documents::class.java)

    /**
     * Features and Authorities both use the "no.auth.gson" Retrofit, not the main "gson" one.
     */
    @Provides
    @Singleton
    fun provideFeaturesApi(@Named("no.auth.gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Features::class.java)
    @Provides
    @Singleton
    fun provideAuthoritiesApi(@Named("no.auth.gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Authorities::class.java)

    @Provides
    @Singleton
    fun provideAppConfigurationApi(@Named("gson") restAdapter: Retrofit): Api.AppConfiguration =
            restAdapter.create(Api.AppConfiguration::class.java)

    @Provides
    @Singleton
    fun provideDataSourceApi(@Named("gson") restAdapter: Retrofit): Api.DataSource =
            restAdapter.create(Api.DataSource::class.java)

    @Provides
    @Singleton
    fun provideOAuthAuthencationApi(@Named("gson") restAdapter: Retrofit): Api.OAuthAuthentication =
            restAdapter.create(Api.OAuthAuthentication::class.java)

    @Provides
    @Singleton
    fun provideDataFlowApi(@Named("gson") restAdapter: Retrofit): Api.DataFlow =
            restAdapter.create(Api.DataFlow::class.java)

    @Provides
    @Named("domocom")
    fun provideDomoComRetrofit(@Named("domo.client") client: OkHttpClient?,
                               @Named("domocom") endpoint: ApiEndpoint,
                               gson: Gson?): Retrofit = Retrofit.Builder()
            .baseUrl(endpoint.url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()

    @Provides
    @Singleton
    fun provideDomoCom(@Named("domocom") restAdapter: Retrofit) =
            restAdapter.create(Api.DomoCom::class.java)

    /**
     * Hands the non-blocking client and one Gson to RestAdapterFactory. gsonProvider.get() is
     * called once per provision, and since provideGson is unscoped, each factory receives its own
     * new Gson.
     */
    @Provides
    fun provideRequestAdapterWrapperFactory(@Named("domo.nonblock.client") client: OkHttpClient?,
                                            gsonProvider: Provider<Gson>) = RestAdapterFactory(client, gsonProvider.get())

    @Provides
    fun provideBuzz2(@Named("gson") restAdapter: Retrofit): Api.Buzz2 {
        return restAdapter.create(Api.Buzz2::class.java)
    }

    /**
     * Creates BuzzApi, an interface from the buzz package, on the main Retrofit. The Buzz type
     * adapters registered in provideGson are what let its responses deserialize.
     */
    @Provides
    fun provideBuzz3(@Named("gson") restAdapter: Retrofit): BuzzApi {
        return restAdapter.create(BuzzApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLandingsApi(@Named("gson") restAdapter: Retrofit): Api.Landings =
            restAdapter.create(Api.Landings::class.java)

    @Provides
    @Singleton
    fun provideAlertsApi(@Named("gson") restAdapter: Retrofit): Api.Alerts =
            restAdapter.create(Api.Alerts::class.java)

    @Provides
    @Singleton
    fun provideInboxApi(@Named("gson") restAdapter: Retrofit): Api.Inbox =
            restAdapter.create(Api.Inbox::class.java)

    /**
     * The same Api.Buzz2 interface bound a second time under "no.auth.buzz.api", on the
     * "no.auth.gson" Retrofit, and kept as a singleton.
     */
    @Provides
    @Named("no.auth.buzz.api")
    @Singleton
    fun provideNoAuthBuzzApi(@Named("no.auth.gson") restAdapter: Retrofit) =
            restAdapter.create(Api.Buzz2::class.java)

    /**
     * Unscoped like the Buzz providers, so each injection creates a new proxy.
     */
    @Provides
    fun provideDomoTalk(@Named("gson") restAdapter: Retrofit) =
            restAdapter.create(Api.DomoTalk::class.java)

    @Provides
    @Singleton
    fun providePropertiesApi(@Named("no.auth.gson") restAdapter: Retrofit): Api.Properties =
            restAdapter.create(Api.Properties::class.java)

    /**
     * Maps a primitive JSON value onto BooleanResponse by its string form. Only "true", in any
     * case, gives true; "TRUE" gives true, while "yes", "1" or an empty string give false.
     */
    class BooleanResponseJsonDeserializer : JsonDeserializer<BooleanResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): BooleanResponse {
            val responseString: String = json.asString
            // A JSON boolean true reaches this line as the string "true", so both true and "true"
            // in the response yield true.
            return BooleanResponse(!TextUtils.isEmpty(responseString) && "true".equals(responseString, ignoreCase = true))
        }
    }

    /**
     * Reads an object keyed by column name into a column name to data type map. For example,
     * {"sales":{"dataType":"DOUBLE"},"region":{}} becomes {sales=DOUBLE}. Columns without a
     * dataType key are dropped, and an empty object gives an empty map.
     */
    class ColumnMetadataJsonDeserializer : JsonDeserializer<ColumnMetadata> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ColumnMetadata {
            val entries = json.asJsonObject.entrySet()
            val metadata = HashMap<String, String>(entries.size)
            for (entry in entries) {
                val columnName = entry.key
                val columnJson: JsonObject? = entry.value.asJsonObject
                // Each value must be a JSON object: asJsonObject throws IllegalStateException
                // before this check runs if a column's value is a primitive or an array.
                if (columnJson?.has("dataType") == true) {
                    val dataType = columnJson.get("dataType").asString
                    metadata[columnName] = dataType
                }
            }
            val columnMetadata = ColumnMetadata()
            columnMetadata.columnMetadata = metadata
            return columnMetadata
        }
    }

    /**
     * Chooses between two response shapes by the presence of a "slots" key and returns the
     * concrete subtype, which is parsed with the application's default Gson and not through the
     * context.
     */
    @Instrumented
    class BatchResponseNestedJsonDeserializer : JsonDeserializer<BatchResponseNested> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): BatchResponseNested {
            val gson = DomoApplication.getDefaultGson()
            // Only the key's presence matters: "slots": null still selects SharesDisplayResponse.
            return if (json.asJsonObject.has("slots")) {
                gson.fromJson(json, SharesDisplayResponse::class.java)
            } else {
                gson.fromJson(json, SharesProgressResponse::class.java)
            }
        }
    }

    /**
     * Parses a connector with the application's default Gson, then overwrites or fills several
     * fields from the raw object. Label, description and details pass through the tilde
     * translation lookup against the connector's own translationMap. Array sections are stored as
     * JSON text, and the powerup, view and version sub-objects are parsed into small section types
     * so single values can be copied out. A null parse, from a JSON null, returns null.
     */
    @Instrumented
    class ConnectorDeserializer : JsonDeserializer<Connector> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Connector? {
            val root = json.asJsonObject
            var connector: Connector? = null
            // translationMap has to come from this first parse, because the translation calls
            // below read it from the parsed connector.
            val connectorJson = DomoApplication.getDefaultGson().fromJson(json, Connector::class.java)

            if (connectorJson != null) {

                connector = connectorJson
                // Replaces whatever label and description the parse set with the translated
                // values. When a key is absent from the root, the field becomes null even if the
                // parse had set it through some other mapping.
                connector.label = checkForTranslation(root, connector.translationMap, "label")
                connector.description = checkForTranslation(root, connector.translationMap, "description")
                // Each array section is checked for both presence and array type, so a missing
                // key, a JSON null or an object leaves the target field untouched instead of
                // throwing.
                if (root.has("tags") && root.get("tags").isJsonArray) {
                    val tagsArray = root.getAsJsonArray("tags")
                    if (tagsArray != null) {
                        connector.tagsJson = tagsArray.toString()
                    }
                }
                if (root.has("usage") && root.get("usage").isJsonArray) {
                    val usageArray = root.getAsJsonArray("usage")
                    if (usageArray != null) {
                        connector.usageJson = usageArray.toString()
                    }
                }
                // Only the difficulty value of the powerup section is kept, stored as the
                // connector's effort.
                if (root.has("powerup") && root.get("powerup").isJsonObject) {
                    val powerupSection = DomoApplication.getDefaultGson().fromJson(root.getAsJsonObject("powerup"), Connector.PowerUpSection::class.java)
                    if (powerupSection != null) {
                        connector.effort = powerupSection.difficulty
                    }
                }
                // The view summary's details text goes through the same tilde lookup as label and
                // description, and is set only when a summary is present.
                if (root.has("view") && root.get("view").isJsonObject) {
                    val viewSection = DomoApplication.getDefaultGson().fromJson(root.getAsJsonObject("view"), Connector.ViewSection::class.java)
                    if (viewSection != null && viewSection.summary != null) {
                        connector.details = checkForTranslation(viewSection.summary!!.details, connector.translationMap)
                    }
                }
                if (root.has("capabilities") && root.get("capabilities").isJsonArray) {
                    val capabilitiesArray = root.getAsJsonArray("capabilities")
                    if (capabilitiesArray != null) {
                        connector.capabilitiesJson = capabilitiesArray.toString()
                    }
                }
                if (root.has("faqs") && root.get("faqs").isJsonArray) {
                    val faqsArray = root.getAsJsonArray("faqs")
                    if (faqsArray != null) {
                        connector.faqJson = faqsArray.toString()
                    }
                }
                // versionString is built from the version section's major value, with a dot and
                // the minor value appended when minor is set. When major is null, nothing is
                // stored, whatever minor holds.
                if (root.has("version") && root.get("version").isJsonObject) {
                    val versionObject = DomoApplication.getDefaultGson().fromJson(root.getAsJsonObject("version"), Connector.VersionSection::class.java)
                    if (versionObject != null) {
                        if (versionObject.major != null) {
                            var version: StringBuffer
                            version = StringBuffer(versionObject.major!!)
                            if (versionObject.minor != null) {
                                version.append(".").append(versionObject.minor)
                            }
                            connector.versionString = version.toString()
                        }
                    }
                }
            }
            return connector
        }

        /**
         * Looks up jsonLabel on the object and translates its string value. It returns null when
         * the key is absent. A present key whose value is not a primitive makes asString throw.
         */
        fun checkForTranslation(jsonObject: JsonObject, translationMap: HashMap<String, String>?, jsonLabel: String?): String? {
            return if (jsonObject.has(jsonLabel)) {
                checkForTranslation(jsonObject.get(jsonLabel).asString, translationMap)
            } else null
        }

        /**
         * A string starting with "~" is treated as a translation key made of everything after the
         * tilde. With "~label.sales" and a map holding "label.sales" to "Sales", the result is
         * "Sales". A key the map does not hold returns the original text, tilde included. Strings
         * without a tilde, and null, are returned unchanged.
         */
        fun checkForTranslation(translatableString: String?, translationMap: HashMap<String, String>?): String? {
            if (translatableString != null && translatableString.startsWith("~")) {
                val translationKey = translatableString.substring(1)
                // translationMap must be non-null whenever a tilde string arrives, because it is
                // dereferenced with !! at this point.
                return if (translationMap!!.containsKey(translationKey)) {
                    translationMap[translationKey]
                } else {
                    translatableString
                }
            }
            return translatableString
        }
    }


    /**
     * Parses the control with the application's default Gson, then keeps chartPacket and format as
     * raw JSON text on the result. Each is set only when the key holds an object.
     */
    @Instrumented
    class CardDetailsControlJsonDeserializer : JsonDeserializer<CardDetailsControl> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CardDetailsControl {
            val json = jsonElement.asJsonObject
            val cardDetailsControl: CardDetailsControl = DomoApplication.getDefaultGson().fromJson(jsonElement, CardDetailsControl::class.java)
            if (json.has("chartPacket") && json.get("chartPacket").isJsonObject) {
                // Rename the header and footer text keys in the stored chart packet
                var chartPacketStr = json.getAsJsonObject("chartPacket").toString()
                // replace works on the whole serialized text, so every occurrence of these
                // substrings is renamed, including any inside string values or longer key names.
                // For example, {"header_text":"A"} becomes {"header_junk_text":"A"}.
                chartPacketStr = chartPacketStr.replace("header_text", "header_junk_text")
                chartPacketStr = chartPacketStr.replace("footer_text", "footer_junk_text")
                cardDetailsControl.chartPacketJson = chartPacketStr
            }
            // The format object is stored unchanged; only chartPacket goes through the renaming.
            if (json.has("format") && json.get("format").isJsonObject) {
                val formatJson = json.getAsJsonObject("format")
                cardDetailsControl.formatJson = formatJson.toString()
            }
            return cardDetailsControl
        }
    }

    /**
     * Parses an insight and stores its chartPacket as JSON text.
     */
    @Instrumented
    class InsightDeserializer : JsonDeserializer<Insight> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Insight {
            val rootObject = json.asJsonObject
            val insight: Insight = DomoApplication.getDefaultGson().fromJson(json, Insight::class.java)
            // Unlike most deserializers here, this one checks only presence and not type, so a
            // chartPacket that is null or not an object makes getAsJsonObject throw.
            if (rootObject.has("chartPacket")) {
                insight.chartPacketJson = rootObject.getAsJsonObject("chartPacket").toString()
            }
            return insight
        }
    }

    /**
     * Parses a data provider and stores authenticationSchemeConfiguration (when an array) and
     * translationMap (when an object) as raw JSON text. A JSON null input returns null without
     * reading either section.
     */
    @Instrumented
    class ConnectorDataProviderDeserializer : JsonDeserializer<ConnectorDataProvider> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConnectorDataProvider? {
            val rootObject = json.asJsonObject
            val dataProviderObject: ConnectorDataProvider? = DomoApplication.getDefaultGson().fromJson(json, ConnectorDataProvider::class.java)

            if (dataProviderObject != null) {
                if (rootObject.has("authenticationSchemeConfiguration") && rootObject.get("authenticationSchemeConfiguration").isJsonArray) {
                    val authConfigArray = rootObject.getAsJsonArray("authenticationSchemeConfiguration")

                    if (authConfigArray != null) {
                        dataProviderObject.authenticationSchemeConfigurationJson = authConfigArray.toString()
                    }
                }

                if (rootObject.has("translationMap") && rootObject.get("translationMap").isJsonObject) {
                    val translationMap = rootObject.getAsJsonObject("translationMap")

                    if (translationMap != null) {
                        dataProviderObject.translationMapJson = translationMap.toString()
                    }
                }
            }
            return dataProviderObject
        }
    }

    /**
     * Builds a card record in layers, in a fixed order. The root fields come first, then the
     * fields inside "data", then date settings, owners, metadata, pages and certification. Later
     * steps overwrite earlier ones wherever they set the same field, so the order of the blocks
     * decides which source wins. Fields of the root and of "data" that share a name are mapped the
     * same way, because both layers are parsed into the same Adapter type.
     */
    @Instrumented
    class CardRecordAdapterJsonDeserializer : JsonDeserializer<CardRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): CardRecord.Adapter {
            var jsonAdapter: CardRecord.Adapter
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            // First parse all the basic fields outside of the `data` sub-field
            jsonAdapter = gson.fromJson(jsonElement, CardRecord.Adapter::class.java)
            // drillPathURNs is kept as its JSON array text and only when it is an array; any other
            // type is ignored.
            if (json.has("drillPathURNs") && json.get("drillPathURNs").isJsonArray) {
                val drillPathUrns = json.getAsJsonArray("drillPathURNs")
                jsonAdapter.setDrillPathURNsArray(drillPathUrns.toString())
            }
            if (json.has("data")) {
                //  Then parse the sub-fields held within `data`
                val dataJson = json.getAsJsonObject("data")
                // The data object is parsed into a second Adapter and copied onto the root adapter
                // through its content values, so fields named inside "data" reach the root record
                // without a separate mapping. getAsJsonObject above requires "data" to be an
                // object.
                val dataAdapter: CardRecord.Adapter = gson.fromJson(dataJson, CardRecord.Adapter::class.java)
                jsonAdapter.addFromContentValues(dataAdapter.getContentValues())
                if (dataJson.has("dateRange")) {
                    val dateRangeObject = dataJson.getAsJsonObject("dateRange")
                    jsonAdapter.setDateRangeJson(dateRangeObject.toString())
                }
                if (dataJson.has("dateGrain")) {
                    val dateGrainObject = dataJson.getAsJsonObject("dateGrain")
                    jsonAdapter.setDateGrainJson(dateGrainObject.toString())
                }
                if (dataJson.has("domoappUrl")) {
                    jsonAdapter.setDomoAppUrl(dataJson["domoappUrl"].asString)
                }
                if (dataJson.has("dataQuery")) {
                    val dataQueryObject = dataJson.getAsJsonObject("dataQuery")
                    jsonAdapter.setDataQueryJson(dataQueryObject.toString())
                }
                // The poll check runs after the data merge, so a card type given inside "data"
                // counts. For polls, the whole data object is kept as JSON text.
                if (CardTypeUtil.isPoll(jsonAdapter)) {
                    jsonAdapter.setPollJson(dataJson.toString())
                }

                if (dataJson.has("domoappId")) {
                    jsonAdapter.setDomoAppId(dataJson["domoappId"].asString)
                }
            }
            // dateInfo is read after "data", so when both carry dateRange or dateGrain, the
            // dateInfo values are the ones stored.
            if (json.has("dateInfo")) {

                val dateInfoObject = json.getAsJsonObject("dateInfo")
                if (dateInfoObject.has("dateRange")) {
                    jsonAdapter.setDateRangeJson(dateInfoObject.getAsJsonObject("dateRange").toString())
                }
                if (dateInfoObject.has("dateGrain")) {
                    jsonAdapter.setDateGrainJson(dateInfoObject.getAsJsonObject("dateGrain").toString())
                }
            }
            // ownerIds and groupIds are declared outside the owners block so that the ownerId
            // fallback below can see whether any typed owner was found.
            val ownerIds: MutableList<String?> = ArrayList()
            val groupIds: MutableList<String?> = ArrayList()
            if (json.has("owners")) {
                val owners = gson.fromJson(json["owners"].asJsonArray, Array<Owner>::class.java)
                jsonAdapter.setOwners(owners)
                for (owner in owners) {
                    if (owner != null && owner.type != null) {
                        when (owner.type) {
                            "USER" -> ownerIds.add(owner.id)
                            "GROUP" -> groupIds.add(owner.id)
                        }
                    }
                }
                // Ids are joined with commas in array order. Owners [{id "1", USER}, {id "7",
                // GROUP}, {id "2", USER}] give user ids "1,2" and group ids "7". Owners of any
                // other type are kept in setOwners but appear in neither list.
                jsonAdapter.setUserOwnerIds(TextUtils.join(",", ownerIds))
                jsonAdapter.setGroupOwnerIds(TextUtils.join(",", groupIds))
            }
            //  Fall back to the single ownerId field when no owners were found.
            if (ownerIds.size == 0 && groupIds.size == 0 && json.has("ownerId") && !json["ownerId"].isJsonNull) {
                // This fallback also runs when "owners" is present but yields no USER or GROUP
                // entry, and then it replaces the owners set above with one synthesized USER
                // owner.
                val ownerId = json["ownerId"].asString
                jsonAdapter.setUserOwnerIds(ownerId)
                jsonAdapter.setOwners(arrayOf(Owner(ownerId, "USER", null)))
            }
            // datasources must be an array and subscriptions must be an array; the subscriptions
            // text is stored as the card's implicit filters.
            if (json.has("datasources")) {
                jsonAdapter.setDatasourcesJson(json.getAsJsonArray("datasources").toString())
            }
            if (json.has("subscriptions")) {
                jsonAdapter.setImplicitFilters(json.getAsJsonArray("subscriptions").toString())
            }
            if (json.has("shareRecord")) {
                jsonAdapter.setShareRecordJson(json.getAsJsonObject("shareRecord").toString())
            }
            // Only the type and count of trendingReason are kept; the object must be present as an
            // object.
            if (json.has("trendingReason")) {
                val trendingReason = DomoApplication.getDefaultGson().fromJson(json.getAsJsonObject("trendingReason"), TrendingReason::class.java)
                jsonAdapter.setTrendingReasonType(trendingReason.mType)
                jsonAdapter.setTrendingReasonCount(trendingReason.count)
            }
            if (json.has("metadata")) {
                val metaJson = json.getAsJsonObject("metadata")
                jsonAdapter.setMetadataJson(metaJson.toString())
                // Only notebookVersion "v4" copies tagMarkup into the notebook JSON, and tagMarkup
                // must then be present, because asString is called on it directly.
                if (metaJson.has("notebookVersion") && "v4" == metaJson["notebookVersion"].asString) {
                    jsonAdapter.setNotebookJson(metaJson["tagMarkup"].asString)
                }
                if (metaJson.has("dynamicTitle")) {
                    jsonAdapter.setDynamicTitle(metaJson["dynamicTitle"].asString)
                }
                if (metaJson.has("dynamicDescription")) {
                    jsonAdapter.setDynamicDescription(metaJson["dynamicDescription"].asString)
                }
                if (metaJson.has("dml")) {
                    jsonAdapter.setDml(metaJson["dml"].asString)
                }
                // The metadata is parsed a second time as a MetadataRecord so its chart type can
                // serve as the badge when the card record has none yet. An existing badge type is
                // kept.
                val meta: MetadataRecord.Adapter = gson.fromJson(metaJson, MetadataRecord.Adapter::class.java)
                if (jsonAdapter.badgeType() == null) {
                    jsonAdapter.setBadgeType(meta.metadataChartType())
                }
            }
            if (json.has("pages")) {
                val pageArray = json.getAsJsonArray("pages")
                if (pageArray != null) {
                    val pageInfo = gson.fromJson(pageArray, Array<PageTitle>::class.java)
                    jsonAdapter.setPages(pageInfo)
                }
            }

            //  Copy the certification details onto the card.
            jsonAdapter.certification()?.run {
                // Inside run, these names refer to the certification object's properties, not to
                // the adapter's, and the block runs only when certification() is non-null.
                jsonAdapter.setCertifiedState(state)
                jsonAdapter.setCertificationLastUpdated(lastUpdated)
                jsonAdapter.setCertificationUserId(userId)
                jsonAdapter.setCertificationProcessType(processType)
                jsonAdapter.setCertificationRequestId(approvalRequestId)
                jsonAdapter.setCertificationProcessName(processName)
                jsonAdapter.setCertificationAdminCertified(adminCertified)
            }

            //  A top-level state field overrides the certified state.
            if (json.has("state")) {
                jsonAdapter.setCertifiedState(json["state"].asString)
            }
            if (json.has("access")) {
                // access must be a JSON boolean or a string that Gson can read as one.
                jsonAdapter.setHasAccess(json["access"].asBoolean)
            }
            //  Fall back to the URN when no id is set.
            if (TextUtils.isEmpty(jsonAdapter.id())) {
                // An id that is missing or empty takes the urn, so code keyed on id still has a
                // value for cards that only carry a urn.
                jsonAdapter.setId(jsonAdapter.urn())
            }

            //  Parse the slicer definitions if present
            if (json.has("slicers")) {
                // Slicers are parsed with the application's default Gson into SlicerRecord
                // adapters; the key must hold an array.
                val slicersJson: JsonArray = json["slicers"].asJsonArray
                jsonAdapter.setSlicers(gson.fromJson(slicersJson, Array<SlicerRecord.Adapter>::class.java))
            }
            return jsonAdapter
        }
    }

    /**
     * Parses an alert and adds two derived fields. The nested error message becomes errorMessage,
     * and the filters array is kept as JSON text. A JSON null input returns null.
     */
    @Instrumented
    class AlertResponseJsonDeserializer : JsonDeserializer<AlertRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AlertRecord.Adapter? {
            var adapter: AlertRecord.Adapter? = null
            val rootObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()

            adapter = gson.fromJson(json, AlertRecord.Adapter::class.java)
            if (adapter != null) {
                // error must be an object; a message inside it that is null or not a primitive
                // makes asString throw.
                if (rootObject.has("error")) {
                    val error = rootObject.getAsJsonObject("error")
                    if (error.has("message")) {
                        adapter.setErrorMessage(error["message"].asString)
                    }
                }
                if (rootObject.has("filters")) {
                    val filters = rootObject.getAsJsonArray("filters")
                    adapter.setFiltersJson(filters.toString())
                }
            }
            return adapter
        }
    }

    @Instrumented
    class UserAdapterJsonDeserializer : JsonDeserializer<UserAdapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserAdapter {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            //  Get root fields first, basically everything is at root
            val adapter = gson.fromJson(jsonElement, UserAdapter::class.java)
            //  Check for special cases
            if (json.has(UserAdapter.JSON_FIELD_FOLLOWERS)) {
                // followers may come as an array or as a number. ["a","b","c"] gives 3, and 12
                // gives 12.
                val followers = json[UserAdapter.JSON_FIELD_FOLLOWERS]
                if (followers.isJsonArray) {
                    adapter.followers = followers.asJsonArray.size()
                } else {
                    adapter.followers = followers.asJsonPrimitive.asInt
                }
            }
            if (json.has(UserAdapter.JSON_FIELD_USER_ID)) {
                val userIdString = json.getAsJsonPrimitive(UserAdapter.JSON_FIELD_USER_ID).asString
                if (!TextUtils.isEmpty(userIdString)) {
                    // The user id field overrides the root id
                    adapter.id = userIdString
                }
            }
            // An empty title string leaves whatever the parse set instead of clearing it.
            if (json.has(UserAdapter.JSON_FIELD_USER_TITLE)) {
                val title = json.getAsJsonPrimitive(UserAdapter.JSON_FIELD_USER_TITLE).asString
                if (!TextUtils.isEmpty(title)) {
                    adapter.title = title
                }
            }
            // Only a missing key or a JSON null sets active to true; an explicit false stays
            // false.
            if (!json.has("active") || json["active"].isJsonNull) {
                // A missing or null active field is treated as active.
                adapter.setActive(true)
            }
            return adapter
        }
    }

    /**
     * Parses a project and keeps lists, tasks and members as raw JSON array text. Each is set only
     * when the key holds an array.
     */
    @Instrumented
    class ProjectRecordJsonDeserializer : JsonDeserializer<ProjectRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ProjectRecord.Adapter {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val jsonAdapter = gson.fromJson(jsonElement, ProjectRecord.Adapter::class.java)
            if (json.has("lists") && json["lists"].isJsonArray) {
                val listArray = json.getAsJsonArray("lists")
                jsonAdapter.setListsJson(listArray.toString())
            }
            if (json.has("tasks") && json["tasks"].isJsonArray) {
                val taskArray = json.getAsJsonArray("tasks")
                jsonAdapter.setTasksJson(taskArray.toString())
            }
            if (json.has("members") && json["members"].isJsonArray) {
                val memberArray = json.getAsJsonArray("members")
                jsonAdapter.setMembersJson(memberArray.toString())
            }
            return jsonAdapter
        }
    }

    /**
     * Parses a task and keeps contributors, tags and attachments as raw JSON array text, each only
     * when the key holds an array.
     */
    @Instrumented
    class TaskRecordJsonDeserializer : JsonDeserializer<TaskRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TaskRecord.Adapter {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()

            val jsonAdapter = gson.fromJson(jsonElement, TaskRecord.Adapter::class.java)
            if (json.has("contributors") && json["contributors"].isJsonArray) {
                val contributorsJson = json.getAsJsonArray("contributors")
                jsonAdapter.setContributorsJson(contributorsJson.toString())
            }
            if (json.has("tags") && json["tags"].isJsonArray) {
                val tagsJson = json.getAsJsonArray("tags")
                jsonAdapter.setTagsJson(tagsJson.toString())
            }
            if (json.has("attachments") && json["attachments"].isJsonArray) {
                val attachmentsJson = json.getAsJsonArray("attachments")
                jsonAdapter.setAttachmentJson(attachmentsJson.toString())
            }
            return jsonAdapter
        }
    }

    /**
     * Parses the record and keeps its unread and read arrays as JSON text. Keys that are missing
     * or not arrays leave those fields as parsed.
     */
    @Instrumented
    class DailyDomoRecordAdapterJsonDeserializer : JsonDeserializer<DailyDomoRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): DailyDomoRecord.Adapter {
            var jsonAdapter: DailyDomoRecord.Adapter
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()

            jsonAdapter = gson.fromJson(jsonElement, DailyDomoRecord.Adapter::class.java)
            if (json.has("unread") && json["unread"].isJsonArray) {
                val unread = json.getAsJsonArray("unread")
                jsonAdapter.setUnreadArray(unread.toString())
            }
            if (json.has("read") && json["read"].isJsonArray) {
                val read = json.getAsJsonArray("read")
                jsonAdapter.setReadArray(read.toString())
            }
            return jsonAdapter
        }
    }

    /**
     * Builds a page record from the root fields, then adds children text, the publication group
     * flag, style values, and owners with a fallback. The steps mirror the card record's owner
     * handling, but the fallback uses the "owner" and "ownerName" keys.
     */
    @Instrumented
    class PageRecordAdapterJsonDeserializer : JsonDeserializer<PageRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): PageRecord.Adapter {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()

            // Get root fields first, basically everything is at root
            val jsonAdapter = gson.fromJson(jsonElement, PageRecord.Adapter::class.java)
            // Store the raw children array as JSON
            if (json.has("children") && json["children"].isJsonArray) {
                val children = json.getAsJsonArray("children")
                jsonAdapter.setChildrenJson(children.toString())
            }
            // When ssConfigurationId is present, it replaces the parsed id and marks the record as
            // a publication group. Every other record is explicitly marked as not one, so the flag
            // is always set.
            if (json.has("ssConfigurationId")) {
                jsonAdapter.id = json["ssConfigurationId"].asString
                jsonAdapter.setIsPublicationGroup(true)
            } else {
                jsonAdapter.setIsPublicationGroup(false)
            }
            if (json.has("pageStyle")) {
                val pageStyle = json["pageStyle"].asJsonObject
                if (pageStyle.has("icon")) {
                    jsonAdapter.setIcon(pageStyle["icon"].asString)
                }

                if (pageStyle.has("color")) {
                    // A color string that parseChartColor rejects with IllegalArgumentException is
                    // logged and leaves the color unset. Any other exception type still propagates
                    // out of deserialize.
                    val colorString = pageStyle["color"].asString
                    try {
                        jsonAdapter.setColor(colorString.parseChartColor())
                    } catch (iae: IllegalArgumentException) {
                        Timber.wtf(iae, "Bad color: $colorString")
                    }
                }
                if (pageStyle.has("secondaryColor")) {
                    val secondaryColorString = pageStyle["secondaryColor"].asString
                    try {
                        jsonAdapter.setSecondaryColor(secondaryColorString.parseChartColor())
                    } catch (iae: IllegalArgumentException) {
                        Timber.wtf(iae, "Bad secondary color: $secondaryColorString")
                    }
                }
            }
            val ownerIds: MutableList<String?> = ArrayList()
            val groupIds: MutableList<String?> = ArrayList()
            if (json.has("owners")) {
                val owners = gson.fromJson(json["owners"].asJsonArray, Array<Owner>::class.java)
                val ownerCount = owners.size
                // setOwners is called with the same whole array on each pass, so the stored owners
                // equal the parsed array. With an empty array the loop never runs and setOwners is
                // not called.
                for (i in 0 until ownerCount) {
                    jsonAdapter.setOwners(owners)
                    val owner = owners[i]
                    if (owner != null && owner.type != null) {
                        when (owner.type) {
                            "USER" -> ownerIds.add(owner.id)
                            "GROUP" -> groupIds.add(owner.id)
                        }
                    }
                }
                jsonAdapter.setUserOwnerIds(TextUtils.join(",", ownerIds))
                jsonAdapter.setGroupOwnerIds(TextUtils.join(",", groupIds))
            }

            // Fall back to the owner and ownerName fields when no owners were found.
            if (ownerIds.size == 0 && groupIds.size == 0 && json.has("owner") && !json["owner"].isJsonNull) {
                // The fallback owner is always typed USER. displayName is filled only when
                // ownerName is present and not null.
                val ownerId = json["owner"].asString
                jsonAdapter.setUserOwnerIds(ownerId)
                val owner = Owner().apply {
                    id = ownerId
                    type = "USER"
                    if (json.has("ownerName") && !json["ownerName"].isJsonNull) {
                        displayName = json["ownerName"].asString
                    }
                }
                jsonAdapter.setOwners(arrayOf(owner))
            }
            return jsonAdapter
        }
    }

    /**
     * Registered for PageFilterRecord.Adapter and returns that subtype. The values list is
     * serialized back to JSON text with the same Gson and stored next to the list.
     */
    @Instrumented
    class PageFilterJsonDeserializer : JsonDeserializer<PageFilter> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): PageFilterRecord.Adapter {
            val gson = DomoApplication.getDefaultGson()
            val jsonAdapter = gson.fromJson(jsonElement, PageFilterRecord.Adapter::class.java)
            // values() is whatever list the parse produced; if it is null, toJson writes the text
            // "null".
            val values = jsonAdapter.values()
            jsonAdapter.setValuesJson(gson.toJson(values))
            return jsonAdapter
        }
    }

    /**
     * Parses a table column and keeps filterJson as JSON text; a present filterJson must be an
     * object.
     */
    @Instrumented
    class TableColumnRecordJsonDeserializer : JsonDeserializer<TableColumnRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TableColumnRecord.Adapter {
            var jsonAdapter: TableColumnRecord.Adapter
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            jsonAdapter = gson.fromJson(jsonElement, TableColumnRecord.Adapter::class.java)
            if (json.has("filterJson")) {
                jsonAdapter.setFilterJson(json.getAsJsonObject("filterJson").toString())
            }
            return jsonAdapter
        }
    }

    /**
     * Parses a template and keeps fields, approvers, observers and categories as JSON array text.
     * Each key is checked only for presence, so a present key must hold an array.
     */
    @Instrumented
    class ApprovalTemplateResponseJsonDeserializer : JsonDeserializer<TemplateDetailsRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TemplateDetailsRecord.Adapter? {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            // Parse the JSON into the response object
            val jsonAdapter: TemplateDetailsRecord.Adapter? = gson.fromJson(jsonElement, TemplateDetailsRecord.Adapter::class.java)
            if (jsonAdapter != null) {
                // Store the nested arrays as JSON strings
                if (json.has("fields")) {
                    val fieldsArray = json.getAsJsonArray("fields")
                    jsonAdapter.setFieldsJson(fieldsArray.toString())
                }

                // approvers
                if (json.has("approvers")) {
                    val approversArray = json.getAsJsonArray("approvers")
                    jsonAdapter.setApproversJson(approversArray.toString())
                }

                // observers
                if (json.has("observers")) {
                    val observersArray = json.getAsJsonArray("observers")
                    jsonAdapter.setObserversJson(observersArray.toString())
                }

                // categories
                if (json.has("categories")) {
                    val categoriesArray = json.getAsJsonArray("categories")
                    jsonAdapter.setCategoriesJson(categoriesArray.toString())
                }
            }
            return jsonAdapter
        }
    }

    /**
     * Parses approval details and keeps chain, observers, fields and categories as JSON array
     * text. As with the template deserializer, a present key must hold an array.
     */
    @Instrumented
    class ApprovalResponseJsonDeserializer : JsonDeserializer<ApprovalDetailsRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
                : ApprovalDetailsRecord.Adapter? {
            var adapter: ApprovalDetailsRecord.Adapter? = null
            val rootObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            // Parse the JSON into the response object as we get most of what we need
            adapter = gson.fromJson(json, ApprovalDetailsRecord.Adapter::class.java)
            if (adapter != null) {
                if (rootObject.has("chain")) {
                    val approvalChain = rootObject.getAsJsonArray("chain")
                    adapter.setApprovalChainJson(approvalChain.toString())
                }
                if (rootObject.has("observers")) {
                    val observers = rootObject.getAsJsonArray("observers")
                    adapter.setObserversJson(observers.toString())
                }
                if (rootObject.has("fields")) {
                    val fields = rootObject.getAsJsonArray("fields")
                    adapter.setFieldsJson(fields.toString())
                }
                if (rootObject.has("categories")) {
                    val categories = rootObject.getAsJsonArray("categories")
                    adapter.setCategoriesJson(categories.toString())
                }
            }
            return adapter
        }
    }

    /**
     * Parses a rank record and keeps its ranks array as JSON text when present. A JSON null input
     * returns null.
     */
    @Instrumented
    class ApprovalRankResponseJsonDeserializer : JsonDeserializer<ApprovalRankRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ApprovalRankRecord.Adapter? {
            var adapter: ApprovalRankRecord.Adapter? = null
            val rootObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            // Parse the JSON into the response object as we get most of what we need
            adapter = gson.fromJson(json, ApprovalRankRecord.Adapter::class.java)
            if (adapter != null && rootObject.has("ranks")) {
                val ranks = rootObject.getAsJsonArray("ranks")
                adapter.setRanksJson(ranks.toString())
            }
            return adapter
        }
    }

    /**
     * Parses the view state with the application's default Gson and then patches two fields.
     * chartState is kept as JSON text. filters are parsed with getGsonWithTypeAdapters, a
     * different application Gson from the one used for the rest of the object.
     */
    @Instrumented
    class CardViewResponseJsonDeserializer : JsonDeserializer<CardViewState> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CardViewState {
            val rootObject = json.asJsonObject
            // Parse JSON into response object as we get most everything there
            val cardViewResponse: CardViewState = DomoApplication.getDefaultGson().fromJson(json, CardViewState::class.java)
            if (rootObject.has("chartState")) {
                cardViewResponse.chartStateJson = rootObject.getAsJsonObject("chartState").toString()
            }
            if (rootObject.has("filters") && rootObject["filters"].isJsonArray) {
                val filters = rootObject.getAsJsonArray("filters")
                cardViewResponse.filters = DomoApplication.getGsonWithTypeAdapters().fromJson(filters, Array<ColumnFilter>::class.java)
            }
            return cardViewResponse
        }
    }

    /**
     * Parses a filter group and copies filterGroupType into type when present.
     */
    @Instrumented
    class FilterGroupResponseJsonDeserializer : JsonDeserializer<FilterGroup> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FilterGroup {
            val rootObject = json.asJsonObject
            val filterGroup = DomoApplication.getDefaultGson().fromJson(json, FilterGroup::class.java)
            if (rootObject.has("filterGroupType")) {
                // The !! throws if the parse produced null, which can happen only for a JSON null
                // input.
                filterGroup!!.type = rootObject["filterGroupType"].asString
            }
            return filterGroup
        }
    }

    /**
     * Turns a table response into row data ready for display. It inserts a subtotal row after each
     * group and appends the total row at the end, then rebuilds the per-cell styles so their row
     * indices match the rows as inserted. Styles are stored as JSON text keyed by column index and
     * then by row index, with colors converted to integers by parseChartColor.
     */
    @Instrumented
    class TableDataResponseJsonDeserializer : JsonDeserializer<TableDataResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): TableDataResponse {
            val tableDataObjectRoot: JsonObject = json.asJsonObject
            val tableDataResponse: TableDataResponse = DomoApplication.getDefaultGson().fromJson(tableDataObjectRoot, TableDataResponse::class.java)
            val cellStylesObject = JsonObject()

            //  Check for subtotals and table totals and build a parallel sparse array of them
            val subtotalRows: SubtotalRows? = tableDataResponse.subtotalRows
            val tableTotals: TotalRow? = tableDataResponse.totalRow
            // Maps each inserted subtotal row's final position to its SubtotalRow. SparseArray
            // keeps its keys in ascending order, which the index shifting below relies on.
            val subtotalsArray = SparseArray<SubtotalRow>()
            val totalsRowIndex: Int
            // Insertion needs row data and at least one of subtotals or a total row. Otherwise the
            // rows are left as parsed and the total index stays 0.
            if (tableDataResponse.tableData?.rows != null && (subtotalRows?.rows != null || tableTotals != null)) {
                //  Subtotal and total rows are inserted into the row data here, and their
                //  positions are recorded in the response's total row indices.
                @Suppress("UNCHECKED_CAST")
                val tableRows = tableDataResponse.tableData!!.rows!! as ArrayList<Array<String?>>
                addSubtotalRows(tableDataResponse, subtotalRows, subtotalsArray, tableRows)
                if (tableTotals != null && tableTotals.cells != null) {
                    val totalRowStrings = arrayOfNulls<String>(tableTotals.cells!!.size)
                    for (index in tableTotals.cells!!.indices) {
                        totalRowStrings[index] = tableTotals.cells!![index].displayName
                    }
                    // The total row is made of the display names of its cells, appended after all
                    // data and subtotal rows.
                    tableRows.add(totalRowStrings)
                    // totalRowIndices receives the size after the append, which is the one-based
                    // position; totalsRowIndex on the next line is the zero-based index. With 5
                    // rows before the append, the list gets 6 and totalsRowIndex is 5.
                    tableDataResponse.totalRowIndices.add(tableRows.size)
                    totalsRowIndex = tableRows.size - 1
                } else {
                    totalsRowIndex = 0
                }
            } else {
                totalsRowIndex = 0
            }

            // cellStyles is keyed first by column index and then by row index. Row indices
            // are shifted past any inserted subtotal rows, and the subtotal and total rows
            // get styles of their own.
            try {
                // Without a cellStyles key, an empty object is used, so the subtotal and total
                // styles below are still produced.
                val cellStyles = if (tableDataObjectRoot.has("cellStyles")) {
                    tableDataObjectRoot["cellStyles"].asJsonObject
                } else {
                    JsonObject()
                }
                val columns = tableDataResponse.columns
                if (columns != null) {
                    for (columnIndex in columns.indices) {
                        var columnStylesObject: JsonObject
                        columnStylesObject = JsonObject()
                        // Column keys in cellStyles are decimal strings of the column index ("0",
                        // "1", …), matched against the parsed columns list. Styles for indices
                        // beyond that list are ignored.
                        if (cellStyles.has(columnIndex.toString())) {
                            val rowsObject = cellStyles[columnIndex.toString()].asJsonObject
                            val rowEntries = rowsObject.entrySet()
                            for (entry in rowEntries) {
                                val rowIndex = entry.key
                                val rowItemObject = JsonObject()
                                val row = entry.value.asJsonObject
                                if (row.has("background-color")) {
                                    val bgColor = row["background-color"].asString
                                    // Colors are stored as the integer from parseChartColor rather
                                    // than as the original string. A string it rejects throws here
                                    // and is not caught by the OutOfMemoryError handler.
                                    val bgColorInt = bgColor.parseChartColor()
                                    rowItemObject.addProperty("background-color", bgColorInt)
                                }
                                if (row.has("font-weight")) {
                                    rowItemObject.addProperty("font-weight", row["font-weight"].asString)
                                }
                                if (row.has("font-style")) {
                                    rowItemObject.addProperty("font-style", row["font-style"].asString)
                                }
                                if (row.has("color")) {
                                    val fgColor = row["color"].asString
                                    val fgColorInt = fgColor.parseChartColor()
                                    rowItemObject.addProperty("color", fgColorInt)
                                }

                                //  Shift the row index past any subtotal rows inserted before it.
                                if (subtotalsArray.size() > 0) {
                                    // Each subtotal position at or below the running index pushes
                                    // the row down by one, and the keys are visited in ascending
                                    // order. With subtotals at {2, 4}, original row 2 becomes 3,
                                    // since 2 ≤ 2 but 4 > 3. Original row 0 stays 0.
                                    var adjustedIndex = rowIndex.toInt()
                                    for (index in 0 until subtotalsArray.size()) {
                                        if (subtotalsArray.keyAt(index) <= adjustedIndex) {
                                            ++adjustedIndex
                                        }
                                    }
                                    columnStylesObject.add(adjustedIndex.toString(), rowItemObject)
                                } else {
                                    // Without subtotals, the original key string is reused
                                    // unchanged.
                                    columnStylesObject.add(rowIndex, rowItemObject)
                                }
                            }
                        }
                        if (subtotalsArray.size() > 0) {
                            //  Apply the subtotal styles to the inserted subtotal rows.
                            try {
                                // The subtotal rows' shared default style is merged with this
                                // column's cell style for each inserted subtotal row, under the
                                // row's final position.
                                val defaultStyle = tableDataResponse.subtotalRows?.style
                                for (index in 0 until subtotalsArray.size()) {
                                    val subtotalIndex = subtotalsArray.keyAt(index)
                                    val rowStyle = subtotalsArray[subtotalIndex].cells?.get(columnIndex)?.style
                                    val cellStyleJson = getCellStylesJson(defaultStyle, rowStyle)
                                    if (cellStyleJson != null) {
                                        columnStylesObject.add(subtotalIndex.toString(), cellStyleJson)
                                    }
                                }
                            } catch (iob: IndexOutOfBoundsException) {
                                // When a subtotal row has fewer cells than there are columns, the
                                // remaining subtotal styles for this column are skipped. The
                                // column's other styles are kept.
                                Timber.wtf("Error adding column styles during table data deserialization: index out of bounds")
                            }
                        }
                        // The total row's style goes under totalsRowIndex. That index is 0 when no
                        // total row was appended, so the style then lands on row 0.
                        if (tableTotals != null) {
                            val defaultStyle = tableTotals.style
                            val cellStyle = tableTotals.cells?.get(columnIndex)?.style
                            val cellStyleJson = getCellStylesJson(defaultStyle, cellStyle)
                            if (cellStyleJson != null) {
                                columnStylesObject.add(totalsRowIndex.toString(), cellStyleJson)
                            }
                        }
                        // Columns with no style entries are left out of the output.
                        if (columnStylesObject.size() > 0) {
                            cellStylesObject.add(columnIndex.toString(), columnStylesObject)
                        }
                    }
                }
                // Runs once all columns are processed. If an OutOfMemoryError occurs partway
                // through, this assignment is skipped and cellStylesJson keeps the value the
                // initial parse gave it.
                tableDataResponse.cellStylesJson = cellStylesObject.toString()
            } catch (me: OutOfMemoryError) {
                Timber.wtf(me, "Got an out of memory parsing table styles")
            }
            return tableDataResponse
        }

        /**
         * Inserts a subtotal row after the last row of each run of equal grouping-column values.
         * The rows must be ordered so that each group is contiguous. A value that appears in two
         * separate runs gets its subtotal after each run. Any missing piece ends the method
         * without changes: no subtotals, no grouping column name, an empty list, or no column with
         * that name.
         */
        @Suppress("NAME_SHADOWING")
        private fun addSubtotalRows(tableResponse: TableDataResponse, subtotalRows: SubtotalRows?,
                                    outSubtotalRows: SparseArray<SubtotalRow>, tableRows: ArrayList<Array<String?>>) {

            // Nothing to insert without subtotal rows and a grouping column.

            if (subtotalRows == null || subtotalRows.rows == null) {
                return
            }
            val groupColumnName = subtotalRows.groupingColumn
            if (groupColumnName == null || groupColumnName.isEmpty()) {
                return
            }
            val subtotalRowCount = subtotalRows.rows?.size ?: 0
            if (subtotalRowCount == 0) {
                return
            }

            // Find the index of the grouping column by its name.

            val columns = tableResponse.columns
            var groupingColumnIndex = -1
            if (columns != null) {
                // The grouping column is found by name() with an exact, case-sensitive
                // TextUtils.equals, and the first match is used.
                groupColumnLookup@ for (index in columns.indices) {
                    if (TextUtils.equals(groupColumnName, columns[index].name())) {
                        groupingColumnIndex = index
                        break@groupColumnLookup
                    }
                }
            }
            if (groupingColumnIndex == -1) {
                return
            }

            // Build the subtotal lookup map keyed by grouping value.

            val subtotalGroupLookup = HashMap<String?, SubtotalRow>(subtotalRowCount)
            // Subtotals are keyed by groupingValue. If two subtotal rows share a value, the later
            // one replaces the earlier in the map.
            val subtotalRowsList = subtotalRows.rows
            for (subtotalIndex in 0 until subtotalRowCount) {
                val subtotalRow = subtotalRowsList?.get(subtotalIndex)
                if (subtotalRow != null) {
                    subtotalGroupLookup[subtotalRow.groupingValue] = subtotalRow
                }
            }

            // Insert a subtotal row after the last row of each group.

            var currentGroupName: String?
            var nextGroupName: String?
            var tableRowIndex = 0
            // tableRows.size is re-read on each pass because rows are inserted during the loop.
            while (tableRowIndex < tableRows.size) {
                currentGroupName = tableRows[tableRowIndex][groupingColumnIndex]
                // The last row is compared with null, so the final group always ends there, unless
                // its grouping value is itself null, since TextUtils.equals treats two nulls as
                // equal.
                nextGroupName = if (tableRowIndex < tableRows.size - 1) {
                    tableRows[tableRowIndex + 1][groupingColumnIndex]
                } else {
                    null
                }
                // For rows A, A, B: row 1 (A, next B) inserts A's subtotal at 2, records key 2 and
                // position 3, and moves on. Row 3 (B, next none) inserts B's subtotal at 4 and
                // records key 4 and position 5. The final rows are A, A, subA, B, subB.
                if (!TextUtils.equals(currentGroupName, nextGroupName)) {
                    val subtotalRow = subtotalGroupLookup[currentGroupName]
                    if (subtotalRow != null) {
                        //  Build the row string list to insert for this subtotal row
                        val rowStrings = arrayOfNulls<String>(subtotalRow.cells?.size ?: 0)
                        if (subtotalRow.cells != null) {
                            for (cellIndex in 0 until subtotalRow.cells!!.size) {
                                rowStrings[cellIndex] = subtotalRow.cells?.get(cellIndex)?.displayName
                            }
                        }
                        val insertRowStringsAt = tableRowIndex + 1
                        outSubtotalRows.put(insertRowStringsAt, subtotalRow)
                        tableResponse.totalRowIndices.add(tableRowIndex + 2)
                        tableRows.add(insertRowStringsAt, rowStrings)
                        // Moving to the inserted row before the increment makes the loop skip it,
                        // so a subtotal row is never read as data and never compared as a group
                        // value.
                        tableRowIndex = insertRowStringsAt
                    }
                }
                ++tableRowIndex
            }
        }

        /**
         * Merges a row-level default style with a cell style through TableStyle.merge and converts
         * the result into the same JSON keys used for cellStyles. Colors become integers, and
         * font-weight, font-style and white-space are copied as text. It returns null when both
         * inputs are null, when the merged style isEmpty, or when no property was written.
         */
        private fun getCellStylesJson(rowStyle: TableStyle?, cellStyle: TableStyle?): JsonObject? {
            var cellStyle = cellStyle
            if (rowStyle != null) {
                // With no row style, the cell style is used as given; merge is only called when a
                // row style exists.
                cellStyle = rowStyle.merge(cellStyle)
            }
            if (cellStyle != null && !cellStyle.isEmpty) {
                val obj = JsonObject()
                val backgroundColor = cellStyle.backgroundColor
                if (backgroundColor != null) {
                    val backgroundColorInt = backgroundColor.parseChartColor()
                    obj.addProperty("background-color", backgroundColorInt)
                }
                val color = cellStyle.color
                if (color != null) {
                    val colorInt = color.parseChartColor()
                    obj.addProperty("color", colorInt)
                }
                val fontWeight = cellStyle.fontWeight
                if (fontWeight != null) {
                    obj.addProperty("font-weight", fontWeight)
                }
                val fontStyle = cellStyle.fontStyle
                if (fontStyle != null) {
                    obj.addProperty("font-style", fontStyle)
                }
                val whiteSpace = cellStyle.whitespace
                if (whiteSpace != null) {
                    obj.addProperty("white-space", whiteSpace)
                }
                return if (obj.size() > 0) {
                    obj
                } else null
            }
            return null
        }
    }

    /**
     * Parses a smart alert, keeps chartPacket and observedAt as JSON text, and assigns an id. A
     * JSON null input returns null and uses none of these steps.
     */
    @Instrumented
    class SmartAlertResponseJsonDeserializer : JsonDeserializer<SmartAlertRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
                : SmartAlertRecord.Adapter? {
            var adapter: SmartAlertRecord.Adapter? = null
            val rootObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            // A new random UUID is made on every call, so parsing the same alert twice yields two
            // different ids, and any id in the JSON is replaced.
            val id = UUID.randomUUID().toString()

            //  Parse the JSON into the response object we get most of what we need
            adapter = gson.fromJson(json, SmartAlertRecord.Adapter::class.java)
            if (adapter != null) {
                if (rootObject.has("chartPacket")) {
                    adapter.setChartPacketJson(rootObject["chartPacket"].toString())
                }
                if (rootObject.has("observedAt")) {
                    // toString gives the JSON form, so a string observedAt is stored with its
                    // surrounding quotes: the value abc is stored as "abc", quotes included.
                    adapter.setObservedAtText(rootObject["observedAt"].toString())
                }
                //  Assign a generated id
                adapter.id = id
            }
            return adapter
        }
    }

    /**
     * Parses a workflow parameter with its own Gson instead of the application's default.
     */
    @Instrumented
    class WorkflowParameterDeserializer : JsonDeserializer<PageLayoutV4.WorkflowParameter> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PageLayoutV4.WorkflowParameter {
            // LONG_OR_DOUBLE makes numbers that land in untyped (Any) fields come out as Long when
            // they have no fraction and Double otherwise, so 3 becomes 3L rather than 3.0. This
            // Gson has neither the naming policy nor the adapters of provideGson, and a new one is
            // built on every call.
            val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
            return gson.fromJson(jsonElement, PageLayoutV4.WorkflowParameter::class.java)
        }
    }

    /**
     * Parses an app config, then replaces properties and builds userValues from raw JSON.
     */
    @Instrumented
    class AppJsonConfigDeserializer : JsonDeserializer<AppJsonConfig> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AppJsonConfig {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val jsonConfig = gson.fromJson(jsonElement, AppJsonConfig::class.java)
            if (json.has("properties")) {
                // The TypeToken gives the array element type at runtime. The parse uses
                // getGsonWithTypeAdapters rather than the default Gson used for the rest of the
                // object.
                val arrayType = object : TypeToken<Array<AppConfigProperty>>() {}.type
                jsonConfig.properties = DomoApplication.getGsonWithTypeAdapters().fromJson<Array<AppConfigProperty>>(json["properties"], arrayType)
            }

            //  Deserialize the JSON object of user values into a map of string to strings.
            if (json.has("myUserValues")) {
                // myUserValues must be a JSON object; each value is first read as a generic Any.
                val mapType = object : TypeToken<Map<String, Any>>() {}.type
                val myUserValues: Map<String, Any> = gson.fromJson(json["myUserValues"], mapType)
                jsonConfig.userValues = HashMap()
                for ((key, value) in myUserValues) {
                    // Each value is written back with toJson, so the map holds JSON text. A string
                    // "x" is stored with its quotes as "x", and a nested object becomes its JSON
                    // text.
                    jsonConfig.userValues!![key] = gson.toJson(value)
                }
            }
            return jsonConfig
        }
    }

    /**
     * Keeps the property's value as raw JSON text, whatever its type. A string is stored with
     * quotes, and a number, array or object as its JSON form.
     */
    @Instrumented
    class AppConfigPropertyDeserializer : JsonDeserializer<AppConfigProperty> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AppConfigProperty {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val property = gson.fromJson(jsonElement, AppConfigProperty::class.java)
            if (json.has(AppConfigProperty.JSON_FIELD_VALUE)) {
                property.value = json[AppConfigProperty.JSON_FIELD_VALUE].toString()
            }
            return property
        }
    }

    /**
     * Parses a catalog item and keeps capabilities as JSON array text. typeOfT is nullable so that
     * AppStoreSectionDeserializer can call this directly with null.
     */
    @Instrumented
    class AppStoreCatalogItemDeserializer : JsonDeserializer<AppStoreCatalogItem> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): AppStoreCatalogItem? {
            val jsonObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val catalogItem = gson.fromJson(json, AppStoreCatalogItem::class.java)
            // Only presence is checked, so a present capabilities key that is not an array makes
            // asJsonArray throw.
            if (catalogItem != null && jsonObject.has("capabilities")) {
                catalogItem.capabilitiesJson = jsonObject["capabilities"].asJsonArray.toString()
            }
            return catalogItem
        }
    }

    /**
     * Parses a deployment and keeps dataSources as JSON text, only when it is an array.
     */
    @Instrumented
    class AppStoreDeploymentDeserializer : JsonDeserializer<AppStoreDeployment> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): AppStoreDeployment? {
            val jsonObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val deployment = gson.fromJson(json, AppStoreDeployment::class.java)
            if (deployment != null && jsonObject.has("dataSources") && jsonObject["dataSources"].isJsonArray) {
                deployment.dataSourcesJson = jsonObject["dataSources"].asJsonArray.toString()
            }
            return deployment
        }
    }

    /**
     * Parses a campaign section. searchTerms is kept as JSON text and content is turned into
     * catalog items.
     */
    @Instrumented
    class AppStoreSectionDeserializer : JsonDeserializer<AppStoreCampaignSection> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AppStoreCampaignSection? {
            val jsonObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val section = gson.fromJson(json, AppStoreCampaignSection::class.java)
            if (section != null) {
                if (jsonObject.has("searchTerms")) {
                    section.searchTermsJson = jsonObject["searchTerms"].asJsonObject.toString()
                }
                if (jsonObject.has("content")) {
                    val contentArray = jsonObject["content"].asJsonArray
                    // items is left as parsed when content is an empty array.
                    if (contentArray.size() > 0) {
                        val items: MutableList<AppStoreCatalogItem> = ArrayList()
                        for (itemJson in contentArray) {
                            // Each item is parsed with a new AppStoreCatalogItemDeserializer
                            // called directly, not through context. Items that come back null are
                            // dropped from the list.
                            val item = AppStoreCatalogItemDeserializer().deserialize(itemJson, null, context)
                            if (item != null) {
                                items.add(item)
                            }
                        }
                        section.items = items
                    }
                }
            }
            return section
        }
    }

    /**
     * Parses an app and then copies values out of its nested sections: about, complexity,
     * appImageDependencies and appTypeInfo. Tags, capabilities and configurations are kept as JSON
     * array text. Each section is used only when its key holds the expected JSON type.
     */
    @Instrumented
    class AppStoreAppDeserializer : JsonDeserializer<AppStoreApp> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AppStoreApp? {
            val jsonObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val app = gson.fromJson(json, AppStoreApp::class.java)
            if (app != null) {
                if (jsonObject.has("about") && jsonObject["about"].isJsonObject) {
                    val aboutInfo = gson.fromJson(jsonObject["about"].asJsonObject, AppStoreApp.AppAboutSection::class.java)
                    if (aboutInfo != null) {
                        // audience is copied only when non-empty, and results are serialized to
                        // benefitsJson only when the list is non-empty. Empty values leave those
                        // fields as parsed.
                        if (aboutInfo.audience != null && aboutInfo.audience!!.isNotEmpty()) {
                            app.audience = aboutInfo.audience
                        }
                        if (aboutInfo.results != null && aboutInfo.results!!.size != 0) {
                            app.benefitsJson = gson.toJson(aboutInfo.results)
                        }
                    }
                }
                if (jsonObject.has("complexity") && jsonObject["complexity"].isJsonObject) {
                    val complexityInfo = gson.fromJson(jsonObject["complexity"].asJsonObject, AppStoreApp.AppComplexitySection::class.java)
                    if (complexityInfo != null) {
                        app.effort = complexityInfo.effort
                    }
                }
                if (jsonObject.has("appTags") && jsonObject["appTags"].isJsonArray) {
                    app.tagsJson = jsonObject["appTags"].asJsonArray.toString()
                }
                if (jsonObject.has("appImageDependencies")
                        && jsonObject["appImageDependencies"].isJsonArray) {
                    val imageDependencies = gson.fromJson(jsonObject["appImageDependencies"].asJsonArray, Array<AppStoreApp.AppImageDependency>::class.java)
                    if (imageDependencies != null) {
                        var foundPreview = false
                        // The first "screenshot" entry becomes the preview image, and later
                        // screenshots are ignored. Every "icon-thumb" entry sets imageId, so the
                        // last one in the array wins.
                        for ((_, gid, type, url) in imageDependencies) {
                            if (type != null) {
                                if (type == "screenshot" && !foundPreview) {
                                    app.previewImagePath = url
                                    foundPreview = true
                                } else if (type == "icon-thumb") {
                                    app.imageId = gid
                                }
                            }
                        }
                        // The root gid is a fallback only when no icon-thumb was found, and it is
                        // reached only when appImageDependencies is an array.
                        if (app.imageId == null && jsonObject.has("gid")) {
                            app.imageId = jsonObject["gid"].asInt
                        }
                    }
                }
                if (jsonObject.has("capabilities") && jsonObject["capabilities"].isJsonArray) {
                    app.capabilitiesJson = jsonObject["capabilities"].asJsonArray.toString()
                }
                if (jsonObject.has("configurations") && jsonObject["configurations"].isJsonArray) {
                    val configuration = jsonObject["configurations"].asJsonArray
                    // toJson of a JsonArray writes its JSON text, so this stores the
                    // configurations array as text.
                    app.configurationSectionJson = gson.toJson(configuration)
                }
                if (jsonObject.has("appTypeInfo") && jsonObject["appTypeInfo"].isJsonObject) {
                    val appTypeInfo = gson.fromJson(jsonObject["appTypeInfo"].asJsonObject, AppStoreApp.AppTypeInfoSection::class.java)
                    if (appTypeInfo != null) {
                        app.appType = appTypeInfo.appType
                    }
                }
            }
            return app
        }
    }

    /**
     * Parses a data app and copies the navigation background and font colors, when they are
     * primitives, and the theme object as JSON text.
     */
    @Instrumented
    class DataAppJsonDeserializer : JsonDeserializer<DataAppRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): DataAppRecord.Adapter {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val dataAppRecord = gson.fromJson(jsonElement, DataAppRecord.Adapter::class.java)
            if (json.has("navigation") && json["navigation"].isJsonObject) {
                val navJson = json.getAsJsonObject("navigation")
                if (navJson.has("backgroundColor")
                        && navJson["backgroundColor"].isJsonPrimitive) {
                    dataAppRecord.setBackgroundColor(navJson.getAsJsonPrimitive("backgroundColor").asString)
                }
                if (navJson.has("fontColor") && navJson["fontColor"].isJsonPrimitive) {
                    dataAppRecord.setFontColor(navJson["fontColor"].asString)
                }
            }
            if (json.has("theme") && json["theme"].isJsonObject) {
                dataAppRecord.setStyleJson(json.getAsJsonObject("theme").toString())
            }
            return dataAppRecord
        }
    }

    /**
     * Keeps fieldMapping as raw JSON text of whatever type it holds. A string value keeps its
     * quotes.
     */
    @Instrumented
    class FormMappingDeserializer : JsonDeserializer<FormMappingInfo> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): FormMappingInfo {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val formMapping = gson.fromJson(jsonElement, FormMappingInfo::class.java)
            if (json.has("fieldMapping")) {
                formMapping.formFieldMapping = json["fieldMapping"].toString()
            }
            return formMapping
        }
    }

    /**
     * Parses a group and copies groupId into id and groupType into type when they are non-null, so
     * callers can read id and type whichever keys the response used.
     */
    @Instrumented
    class GroupsRecordAdapterJsonDeserializer : JsonDeserializer<GroupRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GroupRecord.Adapter {
            val gson = DomoApplication.getDefaultGson()
            val result = gson.fromJson(json, GroupRecord.Adapter::class.java) as GroupRecord.Adapter
            if (result.groupId() != null) {
                result.setId(result.groupId())
            }
            if (result.groupType() != null) {
                result.setType(result.groupType())
            }
            return result
        }
    }

    /**
     * Fills fieldOptions from one of two arrays of primitives. Only the first element is checked
     * for being a primitive, and empty arrays are skipped.
     */
    @Instrumented
    class FormFieldJsonDeserializer : JsonDeserializer<Field> {
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext?): Field {
            val json = jsonElement.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val field = gson.fromJson(jsonElement, Field::class.java)

            // Parse the options/values arrays into the field options where present.

            if (json.has(Field.JSON_FIELD_OPTIONS)) {
                // options must be an object whenever it is present.
                val options = json.getAsJsonObject(Field.JSON_FIELD_OPTIONS)
                if (options.has(Field.JSON_FIELD_VALUES)) {
                    if (options[Field.JSON_FIELD_VALUES].isJsonArray) {
                        val values = options.getAsJsonArray(Field.JSON_FIELD_VALUES)
                        if (values != null && !values.isEmpty && values[0].isJsonPrimitive) {
                            field.fieldOptions = DomoApplication.getGsonWithTypeAdapters().fromJson(values, Array<String?>::class.java)
                        }
                    }
                }
            }
            // The top-level value array is read after options.values, so when both qualify, the
            // top-level one ends up in fieldOptions.
            if (json.has(Field.JSON_FIELD_VALUE)) {
                val values = json[Field.JSON_FIELD_VALUE]
                if (values.isJsonArray) {
                    val valueArray = values.asJsonArray
                    if (valueArray != null && !valueArray.isEmpty && valueArray[0].isJsonPrimitive) {
                        field.fieldOptions = DomoApplication.getGsonWithTypeAdapters().fromJson(valueArray, Array<String?>::class.java)
                    }
                }
            }
            return field
        }
    }

    /**
     * Parses an analyzer request. It keeps the raw dateTimeRange object only when it carries a
     * range or a true flag, and parses filters with getGsonWithTypeAdapters.
     */
    @Instrumented
    class AnalyzerV3RequestResponseJsonDeserializer : JsonDeserializer<AnalyzerV3RequestResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AnalyzerV3RequestResponse? {
            val rootObject = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val response = gson.fromJson(json, AnalyzerV3RequestResponse::class.java)
            //  Keep the raw `dateTimeRange` JSON string only when it holds a range
            //  or its flag is set.
            if (response != null) {
                val dateTimeRangeElement = rootObject["dateTimeRange"]
                // The is-check also rules out a missing key and JSON null, so either leaves the
                // JSON field unset.
                if (dateTimeRangeElement is JsonObject) {
                    // The destructuring takes the first two components of the parsed range. A
                    // range that is null with its flag false or null is dropped.
                    val (dateTimeRange, rangeFlag) = gson.fromJson(dateTimeRangeElement, AnalyzerV3DateTimeRange::class.java)
                    if (dateTimeRange != null || rangeFlag == true) {
                        response.setDateTimeRangeJson(dateTimeRangeElement.toString())
                    }
                }
                if (rootObject.has("filters")) {
                    // filters must be an array whenever the key is present.
                    response.filters = DomoApplication.getGsonWithTypeAdapters().fromJson(rootObject["filters"].asJsonArray, Array<ColumnFilter>::class.java)
                }
            }
            return response
        }
    }

    /**
     * Parses a data flow and adds the inputs and outputs array text, a success rate, and details
     * from the last execution. When a last execution is present, status is replaced by the
     * normalized value; otherwise status stays as parsed.
     */
    @Instrumented
    class DataFlowJsonDeserializer : JsonDeserializer<DataFlow> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DataFlow? {
            val root = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val dataFlow = gson.fromJson(json, DataFlow::class.java)
            if (dataFlow != null) {
                if (root.has("inputs")) {
                    val dataFlowInputs = root.getAsJsonArray("inputs")
                    val inputsJson = dataFlowInputs.toString()
                    dataFlow.inputDatasetsJson = inputsJson
                }
                if (root.has("outputs")) {
                    val dataFlowOutputs = root.getAsJsonArray("outputs")
                    val outputsJson = dataFlowOutputs.toString()
                    dataFlow.outputDatasetsJson = outputsJson
                }
                if (dataFlow.successCount != null && dataFlow.runCount != null) {
                    // A success count of zero gives 0 without dividing, so zero runs do not
                    // produce NaN. Otherwise, 3 successes over 4 runs give 0.75.
                    val successRate: Float = if (dataFlow.successCount!!.toFloat() == 0f) {
                        0f
                    } else {
                        dataFlow.successCount!!.toFloat() / dataFlow.runCount!!
                    }
                    dataFlow.successRate = successRate
                }
                if (root.has("lastExecution")) {
                    val lastExecutionJsonObject = root.getAsJsonObject("lastExecution")
                    if (lastExecutionJsonObject != null) {
                        dataFlow.lastExecutionJson = lastExecutionJsonObject.toString()

                        //  Take the last run date and state from the last execution and
                        //  normalize the dataflow status with them.
                        val lastExecutionJson = dataFlow.lastExecutionJson
                        // The stored text is parsed back into DataFlowExecution with the default
                        // Gson. This does not run DataFlowExecutionJsonDeserializer unless that
                        // Gson has it registered.
                        val lastExecution = gson.fromJson(lastExecutionJson, DataFlowExecution::class.java)
                        // Positional destructuring takes component 1 as the execution id,
                        // component 6 as startedAt and component 8 as the state. Reordering the
                        // properties of DataFlowExecution would change what these names receive.
                        val (executionId, _, _, _, _, startedAt, _, executionState) = lastExecution
                        dataFlow.lastRunDate = startedAt
                        dataFlow.lastExecutionState = executionState
                        // lastExecutionState is assigned just above so that
                        // normalizeDataFlowStatus can see it. Swapping the two lines would
                        // normalize against the state that was parsed, not the one from the last
                        // execution.
                        dataFlow.status = normalizeDataFlowStatus(dataFlow)

                        dataFlow.lastExecutionId = executionId

                        //  A successful last execution sets the last-indexed time to its start time.
                        if (executionState != null && executionState == "SUCCESS") {
                            dataFlow.lastIndexed = startedAt
                        }
                    }
                }
            }
            return dataFlow
        }
    }

    /**
     * Parses an execution and keeps its errors array as JSON text. A present errors key must be an
     * array.
     */
    @Instrumented
    class DataFlowExecutionJsonDeserializer : JsonDeserializer<DataFlowExecution> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DataFlowExecution? {
            val root = json.asJsonObject
            val gson = DomoApplication.getDefaultGson()
            val dataFlowExecution = gson.fromJson(json, DataFlowExecution::class.java)
            if (dataFlowExecution != null) {
                if (root.has("errors")) {
                    val errorsJsonArray = root.getAsJsonArray("errors")
                    dataFlowExecution.errorsJson = errorsJsonArray.toString()
                }
            }
            return dataFlowExecution
        }
    }

    /**
     * Parses a data source and flattens the nested owner, cardInfo, dataProvider and certification
     * into flat fields. It always replaces status with the normalized value. Unlike the card
     * deserializer, no top-level state overrides the certified state here.
     */
    @Instrumented
    class DataSourceRecordAdapterJsonDeserializer : JsonDeserializer<DataSourceRecord.Adapter> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): DataSourceRecord.Adapter {

            var jsonAdapter: DataSourceRecord.Adapter
            val gson = DomoApplication.getDefaultGson()

            jsonAdapter = gson.fromJson(jsonElement, DataSourceRecord.Adapter::class.java)

            //  Copy the owner details onto the record.
            if (jsonAdapter.owner() != null) {
                // Both owner fields are copied from the same owner object, and only when one is
                // present.
                jsonAdapter.setOwnerDisplayName(jsonAdapter.owner()?.displayName)
                jsonAdapter.setOwnerId(jsonAdapter.owner()?.id)
            }

            //  Normalize the status from the status and state fields.
            jsonAdapter.setStatus(normalizeDataSourceStatus(jsonAdapter))

            //  Set the card count from the cardInfo object if present

            jsonAdapter.cardInfo()?.run {
                // cardCount comes from cardInfo and is set whenever cardInfo exists, even if the
                // count is null.
                jsonAdapter.setCardCount(cardCount)
            }
            jsonAdapter.dataProvider()?.run {
                if (name != null) {
                    jsonAdapter.setDataProviderName(name)
                }
            }
            // The same seven certification fields as for cards are copied, read through
            // certification() on each line.
            if (jsonAdapter.certification() != null) {
                jsonAdapter.setCertifiedState(jsonAdapter.certification()?.state)
                jsonAdapter.setCertificationLastUpdated(jsonAdapter.certification()?.lastUpdated)
                jsonAdapter.setCertificationUserId(jsonAdapter.certification()?.userId)
                jsonAdapter.setCertificationProcessType(jsonAdapter.certification()?.processType)
                jsonAdapter.setCertificationRequestId(jsonAdapter.certification()?.approvalRequestId)
                jsonAdapter.setCertificationProcessName(jsonAdapter.certification()?.processName)
                jsonAdapter.setCertificationAdminCertified(jsonAdapter.certification()?.adminCertified)
            }
            return jsonAdapter
        }
    }
}
