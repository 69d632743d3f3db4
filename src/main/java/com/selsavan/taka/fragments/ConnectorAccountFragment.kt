/*
 * Lets a user pick or add a connector account for an app-store app, then either deploys the app
 * with sample data or powers up an existing deployment. loadData observes the locally stored app,
 * derives DeploymentData from its configuration JSON and, when an account is needed, observes the
 * provider's accounts and provider info, which bindAccounts and bindDataProvider render. A new
 * account is added through an OAuth activity, whose result triggers an account re-fetch, or
 * through a hookup-details screen that calls back into loginMetadata and validateMetadata via a
 * nav-graph view model. Deploy and power-up requests run in GlobalScope, and the fragment
 * navigates away without waiting for them.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.RootAppStoreNavigationDirections
import com.selsavan.taka.activities.OAuthActivity
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.ConnectorAccount
import com.selsavan.taka.data.room.entity.ConnectorDataProvider
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.databinding.FragmentConnectorAccountsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration
import com.selsavan.taka.model.networkrequest.AppDeploymentRequest
import com.selsavan.taka.model.networkrequest.AppDeploymentRequest.AppDeploySettings
import com.selsavan.taka.model.networkrequest.AppPowerupRequest
import com.selsavan.taka.model.networkrequest.CreateConnectorAccountRequest
import com.selsavan.taka.model.networkrequest.VerifyConnectorAccountRequest
import com.selsavan.taka.model.networkresponse.ConnectorLoginValidationResponse
import com.selsavan.taka.services.AppStoreService
import com.selsavan.taka.viewmodels.AppStoreDeploymentViewModel
import com.google.gson.reflect.TypeToken
import com.squareup.phrase.Phrase
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import org.apache.commons.text.StringEscapeUtils
import timber.log.Timber

class ConnectorAccountFragment : BaseFragment<FragmentConnectorAccountsBinding>(
    FragmentConnectorAccountsBinding::class.java
),
    AppStoreDeploymentViewModel.LoginMetadataListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Arguments are read lazily on first use, so the fragment must have its arguments Bundle set
     * (see newBundle) before any of these are touched.
     */
    private val appId by lazy { requireArguments().getString(ARG_APP_ID) }
    private val connectorId by lazy { requireArguments().getString(ARG_CONNECTOR_ID) }
    /**
     * A value of 0 means "no existing deployment" and selects the full-deploy path; any other
     * value selects the power-up path in loadData and bindAccounts.
     */
    private val deploymentId by lazy { requireArguments().getLong(ARG_DEPLOYMENT_ID,0) }
    private val connectorConfigurationName by lazy { requireArguments().getString(ARG_CONNECTOR_CONFIGURATION_NAME) }
    /**
     * newBundle stores a null pageId as 0, so 0 here means no page was given; loadData treats
     * deploymentId 0 with pageId 0 as a request for a full deploy.
     */
    private val pageId by lazy { requireArguments().getLong(ARG_PAGE_ID) }
    private val registryId by lazy { requireArguments().getString(ARG_REGISTRY_ID) }
    private val repository by lazy { AppStoreRepositoryProvider() }
    @Inject
    lateinit var appStoreService: AppStoreService

    private var appDetails: AppStoreApp? = null
    /**
     * Holds the latest list emitted by the repository observer; the spinner listener indexes into
     * it and pickNewAccountName checks it for name clashes.
     */
    private var connectorAccounts: Array<ConnectorAccount>? = null
    private var connectorDataProvider: ConnectorDataProvider? = null
    private var providerName: String? = null
    /**
     * Set only by the spinner's selection callback and cleared when there are no accounts;
     * doPowerUp refuses to run without it when login data is required.
     */
    private var selectedAccountId: String? = null
    /**
     * Built by getDeploymentDataFromApp and reused on later emissions, so values found earlier are
     * kept unless a later section overwrites them.
     */
    private var deploymentData: DeploymentData? = null

    /**
     * Registered as a property initializer because activity-result launchers have to be registered
     * before the fragment is created; results arrive in onSsoResult.
     */
    private val ssoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),::onSsoResult)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to happen before loadData, which uses appStoreService straight away;
        // onViewCreated has already run by now, so the binding exists.
        getApplicationComponent().inject(this)
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefreshLayout(getBinding()?.swipeRefreshLayout)
        // A pull-to-refresh calls onRefresh, which reloads with useCache = false.
        getBinding()?.swipeRefreshLayout?.setOnRefreshListener(this)
        setHasOptionsMenu(true)
    }

    /**
     * Chooses among three flows once the stored app arrives: accounts are needed
     * (accountProviderKey found), an existing deployment is powered up (deploymentId set), or a
     * sample-data deploy starts at once (pageId 0). Any other combination pops the fragment.
     */
    private fun loadData(useCache: Boolean) {
        if (appId == null) {
            if (Timber.treeCount > 0) {
                Timber.wtf("Got into ConnectorAccountFragment without an appId")
            }
            // Without an appId nothing can be looked up, so the fragment pops itself instead of
            // showing an empty screen.
            finishFragment(false)
            return
        }
        getBinding()?.swipeRefreshLayout?.isRefreshing = true
        // Load from local db
        repository.getApp(appId!!).observe(viewLifecycleOwner) { appStoreApp ->
            if (appStoreApp == null) return@observe
            // The observer may fire again on every change to the stored app, and each time this
            // recomputes deploymentData and registers new observers.
            appDetails = appStoreApp
            appStoreApp.title?.let { bindTitle(it) }
            deploymentData = getDeploymentDataFromApp(appStoreApp)
            // A provider key means an account must be chosen, so the UI is driven by the account
            // and provider observers and the deploy decision waits for the user's click.
            deploymentData?.accountProviderKey?.let { accountProviderKey ->
                repository.getConnectorAccounts(accountProviderKey).observe(viewLifecycleOwner) { accounts ->
                    connectorAccounts = accounts
                    bindAccounts()
                }
                repository.getConnectorDataProviderInfo(accountProviderKey).observe(viewLifecycleOwner) { provider ->
                    provider?.let { bindDataProvider(it) }
                }
                // Runs alongside the local observers; useCache is passed through unchanged, and
                // onRefresh and a successful account creation pass false.
                launch {
                    appStoreService.getConnectorAccounts(accountProviderKey, useCache)
                }
                appStoreService.getDataProviderInfo(accountProviderKey, useCache)
                // Returning here skips the no-account branches below, which only apply when no
                // accountProviderKey was found.
                return@observe
            }
            if (deploymentId != 0L) {
                // No account is needed, so the sample data can be replaced right away
                getBinding()?.swipeRefreshLayout?.isRefreshing = false
                getBinding()?.whichAccountText?.text = getString(R.string.replace_sample_data)
                getBinding()?.accountHeader?.hide()
                getBinding()?.accountsSpinner?.hide()
                getBinding()?.linkedAccountCount?.hide()
                getBinding()?.addAccountGroup?.hide()
                getBinding()?.deployButton?.show()
                getBinding()?.deployButton?.onClick {
                    doPowerUp()
                }
            } else if (pageId == 0L) {
                doFullDeploy()
            } else {
                if (Timber.treeCount > 0) {
                    Timber.wtf("Trying to do a powerUp or deploy, but are missing data. pageId: $pageId, deploymentId: $deploymentId, appId: $appId")
                }
                finishFragment(false)
            }
        }

        // Do a full refresh from the server
        launch {
            // Runs on every loadData call whatever the branch taken above, including before the
            // local app has been emitted.
            appStoreService.getAppDetails(appId!!, useCache)
        }
    }

    /**
     * Called on each accounts emission; null and empty both leave the deploy button hidden and
     * clear the selection, so the user cannot deploy with a stale account.
     */
    private fun bindAccounts() {
        connectorAccounts?.let {
            setupSpinner(it)
            if (it.isEmpty()) {
                getBinding()?.accountsSpinner?.hide()
                getBinding()?.accountHeader?.hide()
            } else {
                getBinding()?.accountsSpinner?.show()
                getBinding()?.accountHeader?.show()
            }

            // ICU MessageFormat with a named argument, so the string resource is expected to use a
            // {count} placeholder; e.g. three accounts format it with count = 3.
            getBinding()?.linkedAccountCount?.text =
                MessageFormat.format(
                    resources.getString(R.string.linked_account),
                    mapOf("count" to it.size)
                )

            // The click handler is set on every emission and chooses the flow when clicked, using
            // the same deploymentId rule as loadData.
            getBinding()?.deployButton.onClick {
                if (deploymentId != 0L) {
                    doPowerUp()
                } else {
                    doFullDeploy()
                }
            }
            if (it.isEmpty()) {
                selectedAccountId = null
                getBinding()?.deployButton?.hide()
            } else {
                getBinding()?.deployButton?.show()
            }
        } ?: run {
            selectedAccountId = null
            getBinding()?.deployButton?.hide()
        }
    }

    /**
     * Reuses the spinner's existing adapter when there is one, swapping its items and notifying
     * it, so the spinner is not rebuilt on each emission.
     */
    private fun setupSpinner(accounts: Array<ConnectorAccount>) {
        val adapter = getBinding()?.accountsSpinner?.adapter
        if (adapter == null) {
            val spinnerAdapter = SpinnerAdapter(requireActivity(), accounts)
            getBinding()?.accountsSpinner?.adapter = spinnerAdapter
        } else {
            (adapter as? SpinnerAdapter)?.setListItems(accounts)
            (adapter as? SpinnerAdapter)?.notifyDataSetChanged()
        }
        context?.let {
            getBinding()?.accountsSpinner?.popupBackground?.setTint(it.getColor(R.color.brand))
        }
        getBinding()?.accountsSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Spinner also reports its initial selection here, so the first account becomes
                // selectedAccountId without user action. The size check guards against a position
                // from a list that has since been replaced by a shorter one.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    connectorAccounts?.let {
                        if (it.size > position) {
                            selectedAccountId = it[position].id
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    selectedAccountId = null
                }
            }
    }

    /**
     * Parses the provider's authentication configurations, translating "~key" placeholders first
     * when a translation map is present, then wires the add-account control for the provider's
     * scheme; other schemes leave that control untouched.
     */
    private fun bindDataProvider(connectorDataProvider: ConnectorDataProvider) {
        this.connectorDataProvider = connectorDataProvider
        providerName = connectorDataProvider.defaultConnectorLabel
        // A missing configuration JSON gives an empty array, which matters for the oauth-metadata
        // fallback just below.
        val configurations = connectorDataProvider.authenticationSchemeConfigurationJson?.let {
            val gson = DomoApplication.getDefaultGson()
            if (connectorDataProvider.translationMapJson != null) {
                val translationMap: Map<String, String> = gson.fromJson(
                    connectorDataProvider.translationMapJson,
                    object : TypeToken<Map<String, String>>() {}.type
                )
                val translatedAuth = translateAuthConfigurationJson(it, translationMap)
                gson.fromJson(translatedAuth, Array<ConnectorAuthenticationConfiguration>::class.java)
            } else {
                gson.fromJson(it, Array<ConnectorAuthenticationConfiguration>::class.java)
            }
        } ?: arrayOf()

        // oauth-metadata with nothing to ask the user falls back to plain oauth; this changes the
        // field on the shared entity object, so loginMetadata later sees "oauth" too.
        if (connectorDataProvider.authenticationScheme == "oauth-metadata" && configurations.isEmpty()) {
            connectorDataProvider.authenticationScheme = "oauth"
        }

        when (connectorDataProvider.authenticationScheme) {
            "oauth" -> {
                // The add-account control is shown only once an OAuth URL has come back; a null
                // result leaves it as it was.
                launch {
                    appStoreService.getOauthUrl(
                        connectorDataProvider.accountProviderKey,
                        "https://oauth.company.example/connectors/config/oauthlanding"
                    )?.let {
                        getBinding()?.addAccountGroup?.show()
                        getBinding()?.addAccountGroup?.onClick {
                            openSSOActivity(it)
                        }
                    }
                }
            }

            "oauth-metadata", "fields" -> {
                getBinding()?.addAccountGroup?.show()
                getBinding()?.addAccountGroup?.onClick {
                    // The view model is scoped to the app-store nav graph, so the hookup-details
                    // screen gets the same instance and can call back into this fragment as the
                    // listener.
                    val appDeploymentViewModel: AppStoreDeploymentViewModel by navGraphViewModels(R.id.root_app_store_navigation)
                    appDeploymentViewModel.loginMetadataListener = this@ConnectorAccountFragment

                    val action = RootAppStoreNavigationDirections.connectorHookupDetailsAction(
                        configurations
                    )
                    findNavController().navigate(action)
                }
            }
        }
    }

    /**
     * Callback from the hookup-details screen with the values the user entered. The configurations
     * become a name-to-value map; oauth-metadata uses it to fetch an OAuth URL, and fields uses it
     * to create an account directly.
     */
    override fun loginMetadata(metadata: Array<out ConnectorAuthenticationConfiguration>?) {
        metadata?.also {
            val metadataMap = it.map { authConfig ->
                Pair(authConfig.name, authConfig.value)
            }.toMap() as Map<Any, Any>
            if (connectorDataProvider?.authenticationScheme  ==  "oauth-metadata") {
                launch {
                    appStoreService.getOauthUrl(
                        connectorDataProvider?.accountProviderKey!!,
                        "https://oauth.company.example/connectors/config/oauthlanding",
                        metadataMap
                    )?.let {
                        openSSOActivity(it)
                    }
                }
            } else if (connectorDataProvider?.authenticationScheme == "fields"){
                launch {
                    deploymentData?.let { deploymentData ->
                        deploymentData.accountProviderKey?.let { accountProviderKey ->
                            val accountName = pickNewAccountName()
                            val createConnectorAccountRequest = CreateConnectorAccountRequest(
                                name = accountName,
                                displayName = accountName,
                                dataProviderType = accountProviderKey,
                                configurations = metadataMap
                            )
                            // A non-null response counts as success and triggers a cache-bypassing
                            // reload so the new account shows up in the spinner; a null response
                            // shows a network error beneath the add-account control.
                            appStoreService.createConnectorAccount(createConnectorAccountRequest)?.let {
                                getBinding()?.swipeRefreshLayout?.isRefreshing = true
                                loadData(false)
                            } ?: run {
                                getBinding()?.addAccountError?.text = resources.getString(R.string.network_error)
                                getBinding()?.addAccountError?.show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the hookup-details screen check credentials before submitting. Returns null when
     * metadata is null or no accountProviderKey is known; otherwise it returns the service's
     * validation response.
     */
    override suspend fun validateMetadata(metadata: Array<out ConnectorAuthenticationConfiguration>?):ConnectorLoginValidationResponse? {
        return metadata?.let { configurations ->
            deploymentData?.accountProviderKey?.let {
                val metadataMap = configurations.map { authConfig -> Pair(authConfig.name, authConfig.value) }.toMap() as Map<Any, Any>
                val validateConnectorLoginRequest = VerifyConnectorAccountRequest(dataProviderKey = deploymentData!!.accountProviderKey!!, credentials = metadataMap)
                return appStoreService.validateConnectorLogin(validateConnectorLoginRequest)
            }
        }
    }

    /**
     * The result of this activity comes back through ssoLauncher into onSsoResult.
     */
    internal fun openSSOActivity(oauthUrl: String) {
        val intent =
            OAuthActivity.newIntent(
                requireActivity(),
                null,
                true,
                oauthUrl,
                arrayListOf("https://oauth.company.example", "https://oauth.dev.company.example")
            )
        ssoLauncher.launch(intent)
    }

    private fun bindTitle(title: String) {
        getBinding()?.connectorTitle?.text = title
    }

    /**
     * Asks for pusher events about deploy and connect success, then starts the sample-data deploy
     * in GlobalScope so the request is not tied to this fragment's lifecycle, and navigates to app
     * details right away.
     */
    private fun doFullDeploy() {
        appId?.let {
            DomoApplication.sPusherViewModel.requestPusherEvents(
                "appstore",
                null,
                null,
                true,
                "app_deploy_success",
                "app_connect_success"
            )

            GlobalScope.launch {
                appStoreService.deployApp(
                    AppDeploymentRequest(
                        appId = it,
                        appType = appDetails?.appType,
                        appDeploySettings = getAppDeploySettings(),
                        userSpecifiedAppTitle = appDetails?.title,
                        appDeploymentType = AppDeploymentRequest.AppDeploymentType(deploymentType ="sample_data_deploy")
                    )
                )
            }
            finishFragment(true)
        }
    }

    /**
     * Sends a power-up for the existing deploymentId with the chosen account, then navigates to
     * app details without waiting for the request to finish.
     */
    internal fun doPowerUp() {
        // When login data is required but either the configuration name or the selected account is
        // missing, the click does nothing and the user stays on this screen.
        if (deploymentData?.needsLoginData == true && (deploymentData?.connectorConfigurationName == null || selectedAccountId == null)) {
            // If this connector needs login data, wait until we have full loginData
            return
        }

        val appDeploySettings = mutableMapOf<String, AppDeploySettings>()
        if (deploymentData?.connectorConfigurationName != null) {
            // If we have a selected account send data needed for credential selection
            val settings = mutableMapOf<String, Long>()
            if (selectedAccountId != null) {
                settings[deploymentData!!.connectorConfigurationName!!] =
                    selectedAccountId!!.toLong()
            }
            appDeploySettings[deploymentData!!.connectorId!!] = AppDeploySettings(settings)
        }

        // configurationId comes only from the app's configuration sections; without it, or without
        // an appId, the power-up cannot be built, so the fragment pops itself.
        if (deploymentData?.configurationId == null || appId == null) {
            if (Timber.treeCount > 0) {
                Timber.wtf("Trying to do a powerUp but are missing data. configurationId: ${deploymentData?.configurationId}, appId: $appId")
            }
            finishFragment(false)
            return
        } else {
            // Only connect success is requested here, unlike doFullDeploy, which also asks for
            // deploy success.
            DomoApplication.sPusherViewModel.requestPusherEvents(
                "appstore",
                null,
                null,
                true,
                "app_connect_success"
            )
            GlobalScope.launch {
                appStoreService.powerupApp(
                    AppPowerupRequest(
                        configurationId = deploymentData!!.configurationId!!,
                        deploymentId = deploymentId,
                        appDeploySettings = getAppDeploySettings(),
                        pageId = pageId,
                        appId = appId!!
                    ),
                    registryId
                )
            }
            finishFragment(true)
        }


    }

    /**
     * On success navigates to app details. With deploymentId 0 it pops up to and including the
     * app-details fragment, so the new details screen replaces the old one; otherwise it pops up
     * to and including this fragment. On failure it just pops the back stack.
     */
    private fun finishFragment(gotoAppDetails: Boolean) {
        if (gotoAppDetails) {
            val navOptions = NavOptions.Builder().setPopUpTo(
                if (deploymentId == 0L) R.id.appStoreAppDetailsFragment else R.id.connectorAccountFragment,
                true
            ).build()
            findNavController().navigate(
                R.id.appStoreAppDetailsAction,
                AppStoreAppDetailsFragment.getBundle(
                    appId!!,
                    AppStoreCatalogFragment.isAppMobileReady(appId)
                ),
                navOptions
            )
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    /**
     * The check skips the work when the fragment has gone while the OAuth activity was open. A
     * successful login re-fetches accounts bypassing the cache, and the accounts observer in
     * loadData rebinds the spinner.
     */
    private fun onSsoResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK && !isFragmentGone()) {
            getBinding()?.swipeRefreshLayout?.isRefreshing = true
            deploymentData?.let { deploymentData ->
                deploymentData.accountProviderKey?.let { accountProviderKey ->

                    launch {
                        appStoreService.getConnectorAccounts(accountProviderKey, false)
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        loadData(false)
    }

    /**
     * Walks every configuration section; connectorId and configurationId come from the last
     * section, and the connectorId argument, when given, wins over the section's own value.
     */
    private fun getDeploymentDataFromApp(appDetails: AppStoreApp): DeploymentData {
        val deploymentData = deploymentData ?: DeploymentData()
        appDetails.configurationSectionJson?.let {
            DomoApplication.getDefaultGson().fromJson(
                it,
                Array<AppStoreApp.AppConfigurationsSection>::class.java
            )
        }?.let { sections ->
            if (sections.isEmpty()) {
                // An empty section array leaves the data as it was; a null JSON does the same by
                // skipping this block.
                return deploymentData
            }
            // We're picking the last AppConfiguration step as the one we want.
            for (appConfigurationSection in sections) {
                deploymentData.connectorId = connectorId ?: appConfigurationSection.connectorId
                deploymentData.configurationId = appConfigurationSection.id
                appConfigurationSection.connectorConfiguration?.steps?.let { steps ->
                    if (steps.isNotEmpty()) {
                        steps.forEach { connectorConfigurationStep ->
                            connectorConfigurationStep.sections?.let { configurationSections ->
                                if (configurationSections.isNotEmpty()) {
                                    configurationSections.forEach { connectorSection ->
                                        // Update the deployment data based on what we find here
                                        if (connectorSection.type!!.contains("account")) {
                                            deploymentData.needsLoginData = true
                                            if (!connectorSection.data.isNullOrEmpty()) {
                                                // The key is read from the section's data map under
                                                // "dataProviderKey"; a non-String value gives null.
                                                deploymentData.accountProviderKey =
                                                    connectorSection.data?.get("dataProviderKey") as? String
                                            }
                                            // The connectorConfigurationName argument takes
                                            // priority over the section's own name.
                                            deploymentData.connectorConfigurationName =
                                                connectorConfigurationName
                                                    ?: connectorSection.name
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return deploymentData
    }

    /**
     * Builds the per-connector settings sent with deploy and power-up. With connectorId "c1",
     * configuration name "acct" and selected account "42", the result is {"c1": settings {"acct":
     * "42"}}. With no selected account, "c1" maps to empty settings; with no configuration name,
     * the map is empty.
     */
    private fun getAppDeploySettings(): MutableMap<String, AppDeploySettings> {
        val appDeploySettings = mutableMapOf<String, AppDeploySettings>()
        if (deploymentData?.connectorConfigurationName != null) {
            val settings = mutableMapOf<String, String>()
            if (selectedAccountId != null) {
                settings[deploymentData!!.connectorConfigurationName!!] = selectedAccountId!!
            }
            appDeploySettings[deploymentData!!.connectorId!!] = AppDeploySettings(settings)
        }
        return appDeploySettings
    }

    /**
     * Tries the plain name first, then the counted format with count 1, 2, … until the name
     * matches no existing account's name, and returns the first free one.
     */
    private fun pickNewAccountName(): String? {
        providerName?.let { pName ->
            var index = 0
            var accountName : String?
            do {
                if (index  ==  0) {
                    accountName = Phrase.from(resources.getString(R.string.new_account_format))
                        .putOptional("provider_name", pName).format().toString()
                } else {
                    accountName = Phrase.from(resources.getString(R.string.new_account_format_with_count))
                        .putOptional("provider_name", pName)
                        .putOptional("count", index)
                        .format().toString()
                }
                var happy = true
                connectorAccounts?.let { accounts ->
                    for (account in accounts) {
                        if (account.name ==  accountName) {
                            // A clash moves on to the next count and rebuilds the name, and the
                            // whole account list is scanned again.
                            index++
                            happy = false
                            break
                        }
                    }
                }
            } while (!happy)
            return accountName
        }
        return null
    }

    /**
     * Shows each account's displayName in the spinner; item ids are just positions, and selection
     * is mapped back to accounts by position in setupSpinner.
     */
    inner class SpinnerAdapter(parentActivity: Activity,listItems: Array<ConnectorAccount>?) :
        BaseAdapter() {
        private val inflater: LayoutInflater
        private var listItems: Array<ConnectorAccount>? = null

        init {
            this.listItems = listItems
            this.inflater = LayoutInflater.from(parentActivity)
        }

        override fun getCount(): Int {
            return listItems?.size ?: 0
        }

        override fun getItem(i: Int): Any {
            return listItems!![i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        fun getListItems(): Array<ConnectorAccount>? {
            return listItems
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view
            // Reuses the recycled row view when the spinner passes one and inflates a new row only
            // otherwise.
            if (view == null) {
                view = inflater.inflate(
                    R.layout.simple_list_item,
                    viewGroup,
                    false
                )
            }
            (view?.findViewById<View>(android.R.id.text1) as? TextView)?.text =
                (getItem(i) as? ConnectorAccount)?.displayName
            return view!!
        }

        fun setListItems(listItems: Array<ConnectorAccount>?) {
            this.listItems = listItems
        }


    }

    /**
     * A value that starts with "~" is treated as a translation key. A key found in the map returns
     * the translation, JSON-escaped because it is spliced back into a JSON string literal; an
     * unknown key or a value without "~" is returned unchanged.
     */
    private fun checkForTranslation(translatableString: String, translationMap: Map<String, String>): String {
        return if (translatableString.startsWith("~")) {
            val translationKey = translatableString.substring(1)
            if (translationMap.containsKey(translationKey)) {
                StringEscapeUtils.escapeJson(translationMap[translationKey] as String)
            } else {
                translatableString
            }
        } else {
            translatableString
        }
    }

    // Replaces every quoted "~key" value in the JSON with its escaped translation
    private fun translateAuthConfigurationJson(authenticationConfigurationJson: String, translationMap: Map<String, String>) : String {
        var currentIndex = 0
        var jsonString:String = authenticationConfigurationJson

        // Example: in {"label":"~user"} the match is at the quote before "~", the closing quote is
        // found after it, "~user" is replaced by its translation, and the search resumes just past
        // the "~".
        var startIndex = jsonString.indexOf ("\"~",currentIndex)
        while (startIndex != -1)
        {

            currentIndex = startIndex + 2
            val endIndex = jsonString.indexOf ("\"", currentIndex)
            if (endIndex != -1) {
                // The range covers the characters between the quotes, so the quotes themselves are
                // kept around the replacement.
                val translatableString = jsonString.subSequence(startIndex+1 .. endIndex-1).toString()
                jsonString = jsonString.replaceRange(startIndex+1 .. endIndex-1, checkForTranslation(translatableString, translationMap)).toString()
            }
            startIndex = jsonString.indexOf ("\"~", currentIndex)
        }

        return jsonString
    }

    companion object {
        private const val ARG_APP_ID = "appId"
        const val ARG_CONNECTOR_ID = "connectorId"
        const val ARG_DEPLOYMENT_ID = "deploymentId"
        const val ARG_CONNECTOR_CONFIGURATION_NAME = "connectorConfigurationName"
        const val ARG_PAGE_ID = "pageId"
        const val ARG_REGISTRY_ID = "registryId"

        /**
         * Builds the fragment with its arguments; the same Bundle comes from newBundle.
         */
        fun newInstance(
            appId: String?,
            connectorId: String?,
            deploymentId: Long,
            connectorConfigurationName: String?,
            pageId: Long?,
            registryId: String?
        ): ConnectorAccountFragment {
            return ConnectorAccountFragment().apply {
                arguments =
                    newBundle(appId, connectorId, deploymentId, connectorConfigurationName,pageId, registryId)
            }
        }

        fun newBundle(
            appId: String?,
            connectorId: String?,
            deploymentId: Long,
            connectorConfigurationName: String? = null,
            pageId: Long?,
            registryId: String?
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_APP_ID, appId)
            bundle.putString(ARG_CONNECTOR_ID, connectorId)
            bundle.putLong(ARG_DEPLOYMENT_ID, deploymentId)
            bundle.putString(ARG_CONNECTOR_CONFIGURATION_NAME, connectorConfigurationName)
            // A null pageId is stored as 0, which loadData treats as "no page".
            bundle.putLong(ARG_PAGE_ID,pageId ?: 0)
            bundle.putString(ARG_REGISTRY_ID,registryId)
            return bundle
        }
    }

    /**
     * Collects what the app's configuration sections tell this screen: which provider's accounts
     * to show, which connector and configuration the deploy settings are keyed by, and whether an
     * account is required.
     */
    data class DeploymentData(
        var accountProviderKey: String? = null,
        var connectorId: String? = null,
        var connectorConfigurationName: String? = null,
        var configurationId: Long? = null,
        var providerName: String? = null,
        var needsLoginData: Boolean = false
    )
}
