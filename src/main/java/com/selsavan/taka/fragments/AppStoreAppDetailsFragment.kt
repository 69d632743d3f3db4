/*
 * The fragment reads an app id and a mobile-ready flag from its arguments and loads in two parts.
 * A first cached pass attaches LiveData observers for the app, its deployments and its registry
 * states. A coroutine then asks AppStoreService for the same data, and swipe-to-refresh repeats
 * that without the cache. The app observer calls onAppLoaded, while the two lists go to
 * AppStoreAppListObserver instances told apart by index 0 and 1. The deployment list is also
 * pushed into a view model scoped to the app store navigation graph.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.stripHtmlTags
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.AppStoreApp
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.entity.AppStoreRegistryState
import com.selsavan.taka.databinding.FragmentAppstoreAppDetailsBinding
import com.selsavan.taka.services.AppStoreService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.viewmodels.AppStoreDeploymentViewModel
import javax.inject.Inject

/**
 * One app of the app store: what it is, who made it, whether it is installed, and the button that
 * deploys it (through the connector account screen). A deployment that finishes while the screen is
 * open takes the user to the page it made.
 */
class AppStoreAppDetailsFragment : BaseFragment<FragmentAppstoreAppDetailsBinding>(FragmentAppstoreAppDetailsBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var appStoreService: AppStoreService

    @Inject
    lateinit var pageService: PageService

    /**
     * A missing app id argument becomes an empty string rather than null. requireArguments throws
     * IllegalStateException if the fragment has no arguments at all.
     */
    val appId: String by lazy { requireArguments().getString(ARG_APP_ID) ?: "" }

    private val repository by lazy { AppStoreRepositoryProvider() }

    /**
     * The app observer reads this field each time it fires instead of capturing it at
     * registration. After a pull to refresh, a later empty emission is therefore treated as a
     * final answer.
     */
    private var cacheInUse = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before loadData, which uses the lateinit appStoreService.
        // onActivityCreated runs after onViewCreated, so binding and viewLifecycleOwner already
        // exist here.
        getApplicationComponent().inject(this)
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // A missing mobile-ready argument reads as false, so the desktop warning shows.
        if (!requireArguments().getBoolean(ARG_MOBILE_READY)) binding?.desktopWarning?.show() else binding?.desktopWarning?.hide()
    }

    override fun onRefresh() {
        loadData(false)
    }

    private fun loadData(useCache: Boolean) {
        cacheInUse = useCache
        binding?.swipeRefreshLayout?.isRefreshing = true
        // Observers are attached only on the cached first load. A refresh passes false and reuses
        // them, so each LiveData keeps a single observer for the view lifecycle.
        if (useCache) {
            repository.getApp(appId).observe(viewLifecycleOwner) { onAppLoaded(this, cacheInUse, it) }
            repository.getAppDeployments(appId).observe(viewLifecycleOwner, AppStoreAppListObserver(this, 0))
            repository.getRegistryStates(appId).observe(viewLifecycleOwner, AppStoreAppListObserver(this, 1))
        }
        launch {
            appStoreService.getAppDetails(appId, useCache)
            appStoreService.getAppDeployments(appId, useCache)
            // The spinner stops only after both service calls have returned, one after the other.
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun bind(app: AppStoreApp) {
        binding?.loadingSkeleton?.root?.hide()
        binding?.name?.text = app.title
        binding?.owner?.text = app.customerName
        binding?.description?.text = app.description.stripHtmlTags()
        // A null subtitle hides the whole details group; a present one has its HTML tags stripped
        // before display.
        app.subtitle?.let {
            binding?.detailsText?.text = it.stripHtmlTags()
            binding?.detailsGroup?.show()
        } ?: binding?.detailsGroup?.hide()
        binding?.getAppButton?.onClick {
            findNavController().navigate(R.id.connectorAccountAction,
                ConnectorAccountFragment.newBundle(appId, null, 0L, null, 0L, null))
        }
    }

    private fun bindDeployments(deployments: List<AppStoreDeployment>) {
        // The view model is scoped to the app store navigation graph, so the list set here is
        // shared with the other destinations of that graph.
        val vm: AppStoreDeploymentViewModel by navGraphViewModels(R.id.root_app_store_navigation)
        vm.deploymentList.value = deployments
        if (deployments.isEmpty()) {
            binding?.installedNotice?.hide()
            return
        }
        binding?.installedNotice?.show()
        binding?.installedNotice?.onClick {
            findNavController().navigate(R.id.appStoreDeploymentsListAction,
                Bundle().apply { putString(ARG_APP_ID, appId) })
        }
    }

    /**
     * A registry that is deployed or powered up is done: its state is refreshed from the server and
     * the page it made is opened. Any other state is a deployment still running.
     */
    private fun bindRegistryStates(states: List<AppStoreRegistryState>) {
        // For states [deploying, deployed], running holds deploying, which becomes the label. The
        // deployed entry is the one handled below, and only the first finished entry is acted on.
        val running = states.filter { it.state != STATE_DEPLOYED && it.state != STATE_POWERED }
        if (running.isEmpty()) binding?.runStateGroup?.hide() else {
            binding?.runStateText?.text = running.first().state
            binding?.runStateGroup?.show()
        }
        states.firstOrNull { it.state == STATE_DEPLOYED || it.state == STATE_POWERED }?.let { done ->
            launch {
                updateRegistryState(this@AppStoreAppDetailsFragment, done)
                loadParentPage(this@AppStoreAppDetailsFragment, done)
            }
        }
    }

    companion object {
        private const val ARG_APP_ID = "appId"
        private const val ARG_MOBILE_READY = "mobileReady"
        private const val STATE_DEPLOYED = "deployed"
        private const val STATE_POWERED = "powered"

        @JvmStatic
        fun getBundle(appId: String, isMobileReady: Boolean): Bundle = Bundle().apply {
            putString(ARG_APP_ID, appId)
            putBoolean(ARG_MOBILE_READY, isMobileReady)
        }

        /**
         * With the cache in use a missing app only means the server hasn't answered yet, so the
         * skeleton stays.
         */
        @JvmStatic
        fun onAppLoaded(fragment: AppStoreAppDetailsFragment, useCache: Boolean, app: AppStoreApp?) {
            // Without the cache, a null app means nothing was found, so the skeleton is hidden and
            // the fields stay empty.
            if (app != null) fragment.bind(app) else if (!useCache) fragment.binding?.loadingSkeleton?.root?.hide()
        }

        @JvmStatic
        fun onPrimaryListChanged(fragment: AppStoreAppDetailsFragment, deployments: List<AppStoreDeployment?>?) {
            // A null list and null entries are dropped, so an absent list hides the installed
            // notice.
            fragment.bindDeployments(deployments?.filterNotNull() ?: emptyList())
        }

        @JvmStatic
        fun onSecondaryListChanged(fragment: AppStoreAppDetailsFragment, states: List<AppStoreRegistryState>?) {
            // A null list counts as empty: the run-state group hides and no finished registry is
            // handled.
            fragment.bindRegistryStates(states ?: emptyList())
        }
    }
}
