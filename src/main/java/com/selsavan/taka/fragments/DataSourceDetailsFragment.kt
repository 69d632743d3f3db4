/*
 * Shows one data source's details: its status banner, last run, owner, counts, access list,
 * certification state, powering dataflow and run controls. Three cursor loaders feed the screen,
 * and onLoadFinished routes each one by id. Id 69 fills the access section, 70 fills the
 * certification section with approval details, and any other id (66 here) rebuilds dataSource and
 * calls bind. loadData asks the injected services to fetch fresh data, and its callbacks fill
 * poweredByDataFlow and singleDataFlow directly. Injection must happen before the first loadData,
 * and loader 70 only starts after the data source row has arrived, because its query needs that
 * row's certification request id.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.DomoCoroutines
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.CertificationTemplateActivity
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.data.room.entity.DataFlow
import com.selsavan.taka.databinding.AboutFragmentPeopleListBinding
import com.selsavan.taka.databinding.FragmentDatasourceDetailsBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CertificationStates
import com.selsavan.taka.model.Owner
import com.selsavan.taka.model.contracts.ApprovalDetails
import com.selsavan.taka.model.contracts.ApprovalDetailsRecord
import com.selsavan.taka.model.contracts.DataSource
import com.selsavan.taka.model.contracts.DataSourceRecord
import com.selsavan.taka.model.contracts.DataSourceStat
import com.selsavan.taka.services.ApprovalService
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.DataFlowService
import com.selsavan.taka.services.DataSourceService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ImageUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.AboutFragmentPeopleListViewHolder
import com.selsavan.taka.viewholders.AboutViewHolderBase
import com.selsavan.taka.viewholders.CertificationViewHolder
import com.selsavan.taka.viewmodels.DataFlowViewModel
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result

class DataSourceDetailsFragment : BaseFragment<FragmentDatasourceDetailsBinding>(FragmentDatasourceDetailsBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener,
    CertificationViewHolder.CertificationActionListener {

    /**
     * Read lazily from the arguments set by newInstance or getBundle. The !! throws on first
     * access if the key is missing.
     */
    private val dataSourceId: String by lazy { requireArguments().getString(ARG_DATASOURCE_ID)!! }

    /**
     * Rebuilt from the first row each time the data source loader delivers. It stays null until
     * then, so the access, certification, menu and run checks all handle a null data source.
     */
    var dataSource: DataSource? = null
    private var approvalDetails: ApprovalDetails? = null
    /**
     * Created on the first call to setupCertificationSection and reused afterwards. Later calls
     * only rebind it with new data.
     */
    private var certificationViewHolder: CertificationViewHolder? = null
    /**
     * Keeps setPassClicksToParent to a single call per resume. onPause clears it, so the next
     * access-section setup installs it again.
     */
    private var recyclerViewClicksAreSetup = false
    /**
     * Set by the view model observer in loadData, only when the data source feeds exactly one
     * dataflow. When set, the dataflow count opens that dataflow's details instead of the list.
     */
    private var singleDataFlow: DataFlow? = null
    /**
     * Set when the data source's transport type is DATAFLOW and the dataflow lookup returns a
     * result. bindPoweredByDataFlow shows the section only while this is non-null.
     */
    private var poweredByDataFlow: DataFlow? = null

    // Activity Launchers
    // ------------------------------------
    private val approvalsActionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), approvalsActionResultCallback())
    /**
     * Both launchers are registered in property initializers, so registration happens while the
     * fragment is constructed, as the Activity Result API requires. They are handed to
     * CertificationViewHolder and also used directly by certifyDataset.
     */
    private val certifyEntityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), certifyDatasetResultCallback())

    /**
     * The three services are filled by inject in onActivityCreated. Touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var approvalService: ApprovalService

    @Inject
    lateinit var dataSourceService: DataSourceService

    @Inject
    lateinit var dataFlowService: DataFlowService

    // Interface Implementation
    // -------------------
    override fun certificationCancelled() {
        // Passing false skips the cache, so the screen reloads the certification state as it now
        // stands rather than a cached copy.
        loadData(false)
    }

    override fun certificationRemoved() {
        loadData(false)
    }

    // LifeCycle
    // -------------------

    override fun onPause() {
        super.onPause()
        // Lets the next setupAccessSection call reinstall click passing on the access list.
        recyclerViewClicksAreSetup = false
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before loadData, which uses the injected services.
        getApplicationComponent().inject(this)

        TrackingService.trackState("data_source")
        // Starts the access-stats loader (69) and the data source loader (66, handled by the else
        // branches). Loader 70 is not started here because its query needs
        // dataSource.certificationRequestId().
        initOrRestartLoader(69, null, this)
        initOrRestartLoader(66, null, this)
        // The first load may use cached data. Swipe refresh and certification callbacks force a
        // fresh load instead.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.accessView?.run {
            layoutManager = LinearLayoutManager(activity)
            // Item animations are turned off, because the adapter is swapped on every stats
            // delivery.
            itemAnimator = null
            emptyView = binding?.accessEmptyView
        }

        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        // A pull-to-refresh gesture calls onRefresh, which runs loadData(false).
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        setHasOptionsMenu(true)
    }

    // Loader
    // -------------------

    // 69 loads the access stats, 70 the approval details, any other id the data source itself
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            69 -> CursorLoader(DomoApplication.get(), DataSourceStat.CONTENT_URI, null, "dataSourceId=?", arrayOf(dataSourceId), null)
            // Loader 70 is only started after dataSource is set, so the request id normally comes
            // from the loaded row.
            70 -> CursorLoader(DomoApplication.get(), ApprovalDetails.CONTENT_URI, null, "id=?", arrayOf(dataSource?.certificationRequestId() ?: ""), null)
            else -> {
                CursorLoader(DomoApplication.get(), DataSource.CONTENT_URI, null, "dataId=?", arrayOf(dataSourceId), null)
            }
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        // Deliveries that arrive after the fragment is gone are ignored.
        if (!isFragmentGone()) {
            binding?.swipeRefreshLayout?.isRefreshing = false

            // A null or empty cursor only stops the refresh spinner and leaves every section as it
            // was.
            if (cursor?.moveToFirst() == true) {
                when (loader.id) {
                    // dataSource can still be null here if the stats arrive before the data source
                    // row.
                    69 -> setupAccessSection(dataSource, cursor)
                    70 -> {
                        approvalDetails = ApprovalDetailsRecord.buildFromCursor(cursor)
                        setupCertificationSection(dataSource, approvalDetails)
                    }
                    else -> {
                        dataSource = DataSourceRecord.buildFromCursor(cursor)
                        dataSource?.let { dataSource ->
                            activity?.let { activity ->
                                binding?.let { bind(it, dataSource, activity) }
                                // Rebuilds the options menu, because its certify entry depends on
                                // the certification state just loaded.
                                activity.invalidateOptionsMenu()
                                // Example: NOT_CERTIFIED or a null state hides the section, and
                                // REQUESTED shows it without approval details. Any other state,
                                // such as CERTIFIED or PENDING, starts loader 70, whose result
                                // then calls setupCertificationSection with the details.
                                if (dataSource.certifiedState() == CertificationStates.NOT_CERTIFIED
                                    || dataSource.certifiedState() == null)
                                    binding?.certificationSection?.root.hide()
                                else if (dataSource.certifiedState() == CertificationStates.REQUESTED) {
                                    setupCertificationSection(dataSource, null)
                                } else
                                    // the remaining certification states need the approval details loaded first
                                    initOrRestartLoader(70, null, this)
                            }
                        }
                    }
                }

            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}


    /**
     * Runs on every data source delivery. Each call resets texts and visibility from the row and
     * reinstalls the click listeners for the sections it shows.
     */
    fun bind(binding: FragmentDatasourceDetailsBinding, dataSource: DataSource, activity: FragmentActivity) {
        dataSource.let {

            // Data Source Status
            // -----------------------------------------------------
            when (it.status()) {
                "INVALID",
                "ERROR" -> {
                    context?.let { binding.errorIcon.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_phosphor_info_fill)) }
                    context?.getColor(R.color.important)?.let {
                        binding.errorColorStrip.setBackgroundColor(it)
                        binding.errorIcon.tintDrawable(it)
                    }
                    binding.errorBannerText.text = resources.getString(R.string.dataset_error)
                    binding.errorBanner.show()
                }

                "INACTIVE_SCHEDULE",
                "INACTIVE" -> {
                    context?.getColor(R.color.icon)?.let {
                        binding.errorColorStrip.setBackgroundColor(it)
                        binding.errorIcon.tintDrawable(it)
                    }
                    binding.errorBannerText.text = resources.getString(R.string.dataset_disabled)
                    binding.errorBanner.show()
                }

                "OUTDATED" -> {
                    context?.getColor(R.color.warning)?.let {
                        binding.errorColorStrip.setBackgroundColor(it)
                        binding.errorIcon.tintDrawable(it)
                    }
                    binding.errorBannerText.text = resources.getString(R.string.last_run_failed)
                    binding.errorBanner.show()
                }

                else -> binding.errorBanner.hide()
            }


            // Last Run -------------------------------------------------------------
            if (it.lastUpdated() != null && it.lastUpdated() != 0L) {
                // Shows a capitalised relative phrase, plus an absolute medium-length date and
                // time in the default locale.
                binding.lastRunDescription.text = DateFormatUtils.getMomentFromNow(it.lastUpdated()).toString().capitalize()

                val simpleDate = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM)
                binding.lastRunTime.text = simpleDate.format(Date(it.lastUpdated()))
            } else
                binding.lastRunDescription.text = resources.getString(R.string.never)

            // Data Source Owner Data --------------------------------------------------------
            binding.ownerAvatar.setUser(it.ownerId())
            binding.ownerName.text = it.ownerDisplayName()
            // A tap anywhere on the owner row is forwarded to the avatar's own click handling.
            binding.ownerGroup.onClick() {
                binding.ownerAvatar.performClick()
            }

            // Data Source Content Data ----------------------------------------------------
            binding.datasourceName.text = it.name()
            binding.certificationIcon.setImageDrawable(getCertifiedIcon(it))
            binding.providerName.text = it.dataProviderName()

            // Data Source Description data ----------------------------------------------
            if (it.description().isNullOrEmpty()) {
                binding.descriptionGroup.hide()
            } else {
                binding.description.text = it.description()
                binding.descriptionGroup.show()
            }

            // Data Source Provider Data -------------------------------------------------------

            // Row Count
            binding.rowCount.text = MessageFormat.format(DomoApplication.get().resources.getString(R.string.row_count),
                mapOf("row_count" to (it.rowCount() ?: 0L)))


            // Provider Type Image
            val providerType = it.dataProviderType() ?: it.type()
            if (providerType != null) {
                DomoApplication.getImageUtils().loadDataSourceSizedImage(binding.providerIcon,
                    providerType,
                    ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM)
            }

            // Card Count
            val cardCount = it.cardCount() ?: 0L
            binding.cardCount.text = cardCount.toString()

            // The card list is only reachable when there is at least one card. A null count is
            // treated as 0.
            if (cardCount > 0L) {
                binding.cardCountGroup.onClick {
                    if (!isFragmentGone()) {
                        findNavController().navigate(DataSourceDetailsFragmentDirections.datasourceCardsAction(dataSource.dataId()))
                    }
                }

            }

            // View Data Set
            binding.viewDatasetButton.onClick {
                if (!isFragmentGone()) {
                    findNavController().navigate(DataSourceDetailsFragmentDirections.datasourceDataAction(dataSource.dataId()))
                }
            }


            // Alerts Count
            binding.alertGroup.show()
            // A null alert count sets the text to null, and navigation to the alerts list is only
            // added when the count is above 0.
            binding.alertsCount.text = it.alertCount()?.let { count -> count.toString() }
            if (it.alertCount() != null && it.alertCount().toLong() > 0) {
                binding.alertGroup.onClick {
                    if (!isFragmentGone()) {
                        findNavController().navigate(DataSourceDetailsFragmentDirections.datasourceAlertsAction(dataSource.dataId(), "DATASET"))
                    }
                }
            }

            // Buzz Channel
            if (FeatureService.isFeatureEnabled("datasets-buzz-channel")) {
                binding.buzzSection.show()
                binding.buzzSection.onClick {
                    if (!isFragmentGone()) {
                        findNavController().navigate(R.id.buzzChannelAction,
                            BuzzChannelWithHeadersFragment.getBundle(channelType = 10, objectId = dataSource.dataId()))
                    }
                }
            } else {
                binding.buzzSection.hide()
            }


            // Run Button & Run State
            // -------------------------------------------

            // Run Button
            if (FeatureService.isFeatureEnabled("mobile-datacenter") && userCanRun()) {
                updateRunState(binding, dataSource)
                binding.runButton.show()
            }

            // Dataflow Count
            if (it.dataFlowCount() != null && it.dataFlowCount().toLong() > 0) {
                binding.dataFlowCount.text = it.dataFlowCount().toString()
                binding.dataFlowCountGroup.onClick {
                    if (!isFragmentGone()) {
                        // With exactly one known dataflow this opens its details directly.
                        // Otherwise it opens the dataflow list filtered by this data source.
                        singleDataFlow?.let{ dataflow ->
                            findNavController().navigate(R.id.dataflowDetailsAction,DataFlowDetailsFragment.getBundle(dataflow.id))
                        } ?:run{
                            findNavController().navigate(DataSourceDetailsFragmentDirections.dataflowsListAction(dataSourceId))
                        }
                    }
                }
                binding.dataFlowCountGroup.show()
            }
            else{
                binding.dataFlowCountGroup.hide()
            }

            // Re-applied on each bind, so a dataflow that arrived earlier through loadData stays
            // shown after the views refresh.
            bindPoweredByDataFlow(binding)
        }
    }

    /**
     * Shows the section only while poweredByDataFlow is set, and hides it otherwise.
     */
    private fun bindPoweredByDataFlow(binding: FragmentDatasourceDetailsBinding) {
        this.poweredByDataFlow?.let { dataFlow ->
            binding.dataflowName.text = dataFlow.name
            // A null run date falls back to the "never" string, lower-cased with the resources'
            // default locale.
            var lastRunDay: String = dataFlow.lastRunDate?.let {  lastRunDate ->
                DateFormatUtils.getMomentFromNow(lastRunDate).toString()
            } ?: resources.getString(R.string.never).toLowerCase(resources.defaultLocale)
            // putOptional does not fail if the template leaves out the last_run_time key.
            binding.dataflowDetails.text = Phrase.from(resources.getString(R.string.last_run_time)).putOptional("last_run_time", lastRunDay).format()
            binding.poweredBySection.onClick {
                findNavController().navigate(R.id.dataflowDetailsAction,DataFlowDetailsFragment.getBundle(dataFlow.id))
            }
            binding.poweredBySection.show()

        } ?: binding.poweredBySection.hide()
    }

    /**
     * Returns an icon only for CERTIFIED. Returning null clears any icon left from an earlier
     * bind.
     */
    private fun getCertifiedIcon(dataSource: DataSource): Drawable? {
        if (!TextUtils.isEmpty(dataSource.certifiedState()) && dataSource.certifiedState() == CertificationStates.CERTIFIED) {
            // A COMPANY process type passes 0 and every other type passes 1. For example, a
            // certified data source with a group process gets type 1.
            val certificationType = if (CertificationStates.COMPANY != dataSource.certificationProcessType()) 1 else 0
            return ApprovalUtil.getCertificationIcon(context, certificationType, 0, false)
        }
        return null
    }

    // Certification
    // -----------------------------------------------------------------------------
    private fun setupCertificationSection(dataSource: DataSource?, approvalDetails: ApprovalDetails?) {
        // If the binding is gone the holder stays null, and creation is tried again on the next
        // call.
        if (certificationViewHolder == null) {
            certificationViewHolder = binding?.certificationSection?.let { certificationSection ->
                CertificationViewHolder(certificationSection,
                        "DSET",
                        dataSourceId,
                        this,
                        with(DomoCoroutines) { fragmentCoroutineScope() },
                        approvalsActionLauncher,
                        certifyEntityLauncher)
            }
        }
        // The data source owner is passed as the only owner. With a null dataSource, the owner's
        // id and name are null.
        certificationViewHolder?.bindWithData(dataSource, arrayOf(Owner(dataSource?.ownerId(), "USER", dataSource?.ownerDisplayName())), approvalDetails)
        binding?.certificationSection?.root.show()
    }

    //  Certify Dataset
    // ------------------------------------------------
    private fun certifyDataset(item: MenuItem) {
        if (isFragmentGone()) {
            return
        }

        if (isDatasetOwnerCurrentUser()) {
            val intent = CertificationTemplateActivity.newIntent(activity as FragmentActivity, dataSourceId, "DSET")
            certifyEntityLauncher.launch(intent)
        } else { // create a simple certification request
            launch {
                item.isEnabled = false
                val loading = binding?.datasourceDetailsLayout?.let { LoadingImageView(it) }
                // The owner's name is read before the request, so the snackbar names the owner
                // even if dataSource is replaced meanwhile.
                val user = dataSource?.ownerDisplayName()
                TrackingService.trackAction("cc_request_create")
                val response = approvalService.createCertificationRequest("DSET", dataSourceId)
                if (response is Result.Ok) {
                    val currentUser = DomoApplication.getCurrentUser()
                    // On success the local certification record is marked REQUESTED for the
                    // current user, so the screen reflects the request without waiting for a
                    // reload.
                    ApprovalUtil.updateCertification("DSET", dataSourceId,
                        CertificationStates.REQUESTED,
                        currentUser?.id,
                        false)
                    activity?.let {
                        binding?.datasourceDetailsLayout?.let { layout -> Snackbar.make(layout, Phrase.from(getString(R.string.certification_success_non_owner)).put("user", user).format(), 5000).show() }
                        // Rebuilding the menu on success and failure alike brings the certify
                        // entry back in line with the current state.
                        it.invalidateOptionsMenu()
                    }
                } else {
                    activity?.let {
                        binding?.datasourceDetailsLayout?.let { layout -> Snackbar.make(layout, R.string.dataset_certification_request_failed, Snackbar.LENGTH_SHORT).show() }
                        it.invalidateOptionsMenu()
                    }
                }
                // Runs after either outcome, so the loading indicator is stopped whether the
                // request succeeded or failed.
                loading?.stop()
            }
        }
    }

    /**
     * True when there is no data source or no state, because certifiedState() is then null.
     * Otherwise it is true for any state except CERTIFIED, PENDING and REQUESTED.
     */
    private fun isDatasetInCertifiableState(): Boolean {
        return this.dataSource?.certifiedState().let{
            it == null || (it != CertificationStates.CERTIFIED && it != CertificationStates.PENDING && it != CertificationStates.REQUESTED )
        }
    }

    /**
     * False when the owner id is unknown. With a known owner and no signed-in user, the comparison
     * against null also gives false.
     */
    private fun isDatasetOwnerCurrentUser(): Boolean {
        val owner = this.dataSource?.ownerId() ?: return false
        val currentUser = DomoApplication.getCurrentUser()
        return owner == currentUser?.id
    }

    private fun hasAuthorityToCertify(): Boolean {
        return AuthoritiesService.hasAuthority("certifiedcontent.request")
    }

    // Access Section
    // -----------------------------------------------------------------------------
    private fun setupAccessSection(dataSource: DataSource?, cursor: Cursor?) {
        // The cursor is wrapped with type 67, the same value getItemViewType returns. The wrapper
        // is named as allowing an empty cursor.
        val adapter = DataSourceAccessAdapter(AllowEmptyTypedCursor(cursor, 67), dataSource)
        binding?.accessView?.let { accessView ->
            accessView.adapter?.let { accessView.swapAdapter(adapter, false) } ?: run { accessView.adapter = adapter }
        }
        binding?.accessSection?.show()
        // A tap on the whole section opens the full access list.
        binding?.accessSection?.onClick {
            findNavController().navigate(DataSourceDetailsFragmentDirections.datasourceAccessAction(dataSourceId))
        }
        if (!recyclerViewClicksAreSetup) {
            recyclerViewClicksAreSetup = true
            // Lets taps on the list rows reach the section's click listener instead of being
            // consumed by the list.
            binding?.accessView?.run { setPassClicksToParent() }
        }
    }

    // Activity Results
    // -----------------------------------------------------------------------------
    private fun certifyDatasetResultCallback() = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            binding?.datasourceDetailsLayout?.let { layout ->
                Snackbar.make(layout, R.string.certification_success, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Approval actions finished elsewhere trigger an uncached reload, so the certification section
     * picks up their result.
     */
    private fun approvalsActionResultCallback() = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadData(false)
        }
    }


    override fun onRefresh() {
        loadData(false)
    }

    /**
     * Starts the permission and data source fetches. The data source callback then starts the
     * approval details fetch when a request id exists, and, under the mobile-datacenter flag, the
     * dataflow lookups. useCache is passed through to each service call.
     */
    private fun loadData(useCache: Boolean = true) {
        dataSourceService.loadDataSourcePermissions(dataSourceId, useCache, null)
        dataSourceService.loadDataSource(dataSourceId, useCache) { source ->
            if (!isFragmentGone()) {
                launch {
                    source.certificationRequestId()?.let { approvalService.requestApprovalDetails(useCache, it) }
                }
                if (FeatureService.isFeatureEnabled("mobile-datacenter")) {
                    // a data source written by a dataflow shows the dataflow powering it
                    if (source.transportType() == "DATAFLOW") {
                        dataFlowService.getDataFlowDetails(source.dataId(), useCache) { dataFlow ->
                            if (dataFlow != null && !isFragmentGone()) {
                                poweredByDataFlow = dataFlow
                                binding?.let { bindPoweredByDataFlow(it) }
                            }
                        }
                    }
                    // Runs only while the single dataflow has not been resolved yet. The observer
                    // is tied to viewLifecycleOwner, so it stops when the view is destroyed.
                    if (source.dataFlowCount() == 1L && singleDataFlow == null) {
                        // Calling create on the factory directly makes a new view model instance
                        // each time. It is not kept in this fragment's ViewModelStore.
                        val model = ViewModelProvider.AndroidViewModelFactory(DomoApplication.get()).create(DataFlowViewModel::class.java)
                        model.getSingleDataFlowWithDataSetAsInput(dataSourceId).observe(viewLifecycleOwner) { singleDataFlow = it }
                        // Searches for up to 50 dataflows that have this data source among their
                        // input datasets. The callback is null, so this fragment does not read the
                        // result here.
                        dataFlowService.searchDataFlows("*",
                            arrayOf(SearchRequest.Filters("term", dataSourceId, "input_datasets.id", null)),
                            50, 0, null, useCache, null)
                    }
                }
            }
        }
    }




    /**
     * Needs one of ownership, ADMIN permission on the data source, or dataset.admin. It also needs
     * a stream id, CONNECTOR transport, and dataset.manage or dataset.admin. Example: an owner
     * with dataset.manage on a connector stream passes, while dataset.admin alone covers both
     * authority checks.
     */
    private fun userCanRun(): Boolean {
        return (DomoApplication.getCurrentUser()?.id == this.dataSource?.ownerId()
                || this.dataSource?.permissions()?.contains("ADMIN") == true
                || AuthoritiesService.hasAuthority("dataset.admin")) &&
                this.dataSource?.streamId() != null &&
                this.dataSource?.transportType() == "CONNECTOR" &&
                (AuthoritiesService.hasAuthority("dataset.manage") || AuthoritiesService.hasAuthority("dataset.admin"))
    }

    /**
     * Maps the phase to a button mode and a progress step from 0 to 5. Steps 1 to 4 fill the four
     * segments, 5 means idle or complete, and 0 means failed, canceled or unrecognised. An
     * unrecognised phase keeps progress at 0 and leaves the button unchanged.
     */
    private fun updateRunState(binding: FragmentDatasourceDetailsBinding, dataSource: DataSource?) {
        var progress = 0
        when (dataSource?.phase()) {
            null -> { // idle
                setRunButton(binding, BUTTON_RUN)
                progress = MAX_PHASES + 1
            }
            "QUEUE" -> {
                setRunButton(binding, BUTTON_STOP)
                binding.runStateText.text = resources.getString(R.string.dataset_connecting)
                progress = 1
            }
            "INIT" -> {
                setRunButton(binding, BUTTON_STOP)
                binding.runStateText.text = resources.getString(R.string.dataset_connecting)
                progress = 1
            }
            "IMPORT" -> {
                setRunButton(binding, BUTTON_STOP)
                binding.runStateText.text = resources.getString(R.string.dataset_importing)
                progress = 2
            }
            "DATASTORE" -> {
                setRunButton(binding, BUTTON_DISABLED)
                binding.runStateText.text = resources.getString(R.string.dataset_storing)
                progress = 3
            }
            "INDEX" -> {
                setRunButton(binding, BUTTON_DISABLED)
                binding.runStateText.text = resources.getString(R.string.dataset_preparing)
                progress = 4
            }
            "COMPLETE" -> {
                setRunButton(binding, BUTTON_RUN)
                binding.runStateText.text = resources.getString(R.string.complete)
                binding.runStepText.text = ""
                progress = MAX_PHASES + 1
            }
            "COMPLETE_WITH_FAILURE" -> {
                setRunButton(binding, BUTTON_RUN)
                binding.runStepText.text = ""
                progress = 0
            }
            "CANCELED" -> {
                setRunButton(binding, BUTTON_RUN)
                binding.runStateText.text = resources.getString(R.string.canceled_request)
                binding.runStepText.text = ""
                progress = 0
            }
        }

        // Segments before the current step are green, the current step is blue, and later steps
        // are grey. Example: IMPORT gives progress 2, so segment 1 is green, segment 2 blue, and
        // segments 3 and 4 grey.
        for (i in 1 until MAX_PHASES + 1) {
            if (i < progress) {
                colorSegment(binding, i, resources.getColor(R.color.green_4, null))
            } else if (i == progress) {
                colorSegment(binding, i, resources.getColor(R.color.domo_blue_6, null))
            } else if (i > progress) {
                colorSegment(binding, i, resources.getColor(R.color.gray_3, null))
            }
        }
        // Progress 5 (idle or complete) colours all four segments green but does not show the
        // state group from here.
        if (progress <= MAX_PHASES) {
            binding.runStateGroup.show()
            // get rid of the step text if phase is defaulted
            if (progress == 0) {
                binding.runSegmentGroup.hide()
                binding.runStepText.hide()
            } else {
                // Example: progress 3 fills the count placeholder, giving step 3 of 4.
                binding.runStepText.text = Phrase.from(resources.getString(R.string.step_x_of_4)).put("count", progress).format()
                binding.runSegmentGroup.show()
            }
        }

    }

    /**
     * Any position outside 1 to 3 colours the fourth segment.
     */
    private fun colorSegment(binding: FragmentDatasourceDetailsBinding, position: Int, @ColorInt color: Int) {
        val segment: View = when (position) {
            1 -> binding.runSegment1
            2 -> binding.runSegment2
            3 -> binding.runSegment3
            else -> binding.runSegment4
        }
        // SRC tint mode replaces the background's colour with the tint entirely instead of
        // blending the two.
        segment.backgroundTintMode = PorterDuff.Mode.SRC
        segment.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Each mode reinstalls the click listener, so a tap always acts on the most recently set mode.
     */
    private fun setRunButton(binding: FragmentDatasourceDetailsBinding, state: String) {
        binding.runButton.backgroundTintMode = PorterDuff.Mode.SRC
        when (state) {
            BUTTON_RUN -> {
                binding.runButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phosphor_play_fill, 0, 0, 0)
                context?.getColorStateList(R.color.brandAction)?.let { binding.runButton.backgroundTintList = it }
                binding.runButton.isEnabled = true
                binding.runButton.text = resources.getString(R.string.run_dataset)
                binding.runButton.onClick {
                    // Subscribes to pusher events on the datacenter channel for this data source,
                    // naming the phase-change and import-complete events. Both callbacks end by
                    // starting the run. The second one first clears the isManuallyUpdating flag on
                    // the matching data source row.
                    DomoApplication.sPusherViewModel.requestPusherEvents("datacenter-$dataSourceId",
                        {
                            activity?.let {
                                if (!it.isGone) {
                                    Snackbar.make(binding.datasourceDetailsLayout, it.getString(R.string.dataset_started), Snackbar.LENGTH_LONG).show()
                                }
                            }
                            dataSourceService.runDataSource(activity, dataSource?.streamId(), dataSourceId)
                        },
                        {
                            DomoApplication.get().contentResolver.update(DataSource.CONTENT_URI,
                                DataSourceRecord.contentValuesBuilder().isManuallyUpdating(false).build(),
                                "dataId=?",
                                arrayOf(dataSourceId))
                            dataSourceService.runDataSource(activity, dataSource?.streamId(), dataSourceId)
                        },
                        true,
                        "stream-execution-phase-changed",
                        "data-import-complete")
                }
            }
            BUTTON_STOP -> {
                binding.runButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phosphor_stop_fill, 0, 0, 0)
                context?.getColorStateList(R.color.important)?.let { binding.runButton.backgroundTintList = it }
                binding.runButton.isEnabled = true
                binding.runButton.text = resources.getString(R.string.stop_dataset)
                binding.runButton.onClick {
                    // After stopping the stream the data is reloaded, possibly from the cache, so
                    // the run state can update.
                    dataSourceService.stopStream(
                        activity,
                        dataSource?.streamId(),
                        dataSourceId
                    ) { loadData() }
                }
            }
            // Keeps the icon and text of the previous mode and only greys out and disables the
            // button.
            BUTTON_DISABLED -> {
                context?.getColorStateList(R.color.brandContrastDisabled)?.let { binding.runButton.backgroundTintList = it }
                binding.runButton.isEnabled = false
            }
        }
    }



    // Buzz Options Menu
    // -----------------------------------------------------------------------------
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menus built while another destination is current are left without these items.
        if (!isCurrentDestination()) {
            return
        }

        // Inflates the menu when certifying is possible or buzz is on, then removes whatever does
        // not apply. Example: with buzz on but no certify authority, only the new-conversation
        // entry is kept. With neither, nothing is inflated.
        if ((hasAuthorityToCertify() && isDatasetInCertifiableState()) || FeatureService.isBuzzEnabled()) {
            inflater.inflate(R.menu.activity_datasource_menu, menu)
            if (!FeatureService.isBuzzEnabled()) {
                menu.removeItem(R.id.menu_new_conversation)
            }
            if (!hasAuthorityToCertify() || !isDatasetInCertifiableState()) {
                menu.removeItem(R.id.menu_overflow)
            }
        }
        menu.tintIcons(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true. Any other item returns false so the event passes on to other
        // handlers.
        when (item.itemId) {
            R.id.menu_certify_content ->
                certifyDataset(item)
            R.id.menu_new_conversation -> {
                activity?.let { act ->
                    startActivity(NewChatActivity.newIntent(act, chatType = 10, objectId = dataSourceId, objectName = dataSource?.name()))
                    ViewUtils.defaultEnterTransition(act)
                }
            }
            else -> return false
        }
        return true
    }


    /**
     * Always reports one item. That single view holder receives the whole cursor through setCursor
     * and renders the people list itself.
     */
    inner class DataSourceAccessAdapter(data: Cursor?, var dataSource: DataSource?) : CursorRecyclerViewAdapter<AboutViewHolderBase>(data) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutViewHolderBase {
            val binding = AboutFragmentPeopleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AboutFragmentPeopleListViewHolder(binding, viewType, false)
        }

        override fun getItemViewType(position: Int): Int {
            // Matches the type 67 passed to AllowEmptyTypedCursor in setupAccessSection.
            return 67
        }

        override fun onBindViewHolder(viewHolder: AboutViewHolderBase?, cursor: Cursor?) {
            val peopleViewHolder = viewHolder as? AboutFragmentPeopleListViewHolder
            cursor?.let {
                // The cast assumes the adapter's cursor is the typed wrapper built in
                // setupAccessSection.
                peopleViewHolder?.setCursor(cursor as TypedCursor?)
            }
        }

        override fun getItemCount(): Int {
            return 1
        }
    }

    companion object {
        private const val ARG_DATASOURCE_ID = "dataSourceId"

        /**
         * newInstance and getBundle write the same argument key that dataSourceId reads.
         */
        fun newInstance(dataSourceId: String): DataSourceDetailsFragment {
            val fragment = DataSourceDetailsFragment()
            fragment.arguments = Bundle().apply { putString(ARG_DATASOURCE_ID, dataSourceId) }
            return fragment
        }

        @JvmStatic fun getBundle(dataSourceId: String): Bundle {
            return Bundle().apply { putString(ARG_DATASOURCE_ID, dataSourceId) }
        }

        /**
         * Button modes understood by setRunButton. Any other value changes only the tint mode.
         */
        private const val BUTTON_RUN = "run"
        private const val BUTTON_STOP = "stop"
        private const val BUTTON_DISABLED = "disabled"

        /**
         * Matches the four run segments and the of-4 step string. updateRunState uses MAX_PHASES +
         * 1 to mean no step is in progress.
         */
        private const val MAX_PHASES = 4

    }


}
