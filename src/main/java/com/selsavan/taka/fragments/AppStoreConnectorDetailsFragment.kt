/*
 * Shows the details of one connector, chosen by an id in the fragment arguments, and the apps that
 * can use it. Once the activity is created, the fragment injects its services, shows a shimmer
 * skeleton and calls loadData. loadData observes the repository's LiveData for the connector,
 * requests details from AppStoreService and, when needed, searches for apps filtered by the
 * connector id. Each non-null Connector emitted is passed to bind, which parses its JSON fields
 * with Gson and shows or hides each layout group by whether that data exists. The search result is
 * kept in loadedApps and bound both when the search returns and on every connector bind, so
 * whichever arrives second still renders the apps.
 */
package com.selsavan.taka.fragments

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.stripHtmlTags
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.Connector
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.databinding.AppStoreAppCapabilitiesRowBinding
import com.selsavan.taka.databinding.AppStoreConnectorFaqRowBinding
import com.selsavan.taka.databinding.AppStoreDetailsConnectorRowBinding
import com.selsavan.taka.databinding.FragmentAppstoreConnectorDetailsBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.services.AppStoreService
import com.selsavan.taka.services.SearchService
import com.selsavan.taka.util.DateFormatUtils
import com.selsavan.taka.util.ImageUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Date
import javax.inject.Inject

/**
 * Pull-to-refresh calls onRefresh, which reloads everything without the cache.
 */
@Instrumented
class AppStoreConnectorDetailsFragment : BaseFragment<FragmentAppstoreConnectorDetailsBinding>(FragmentAppstoreConnectorDetailsBinding::class.java), SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var appStoreService: AppStoreService

    @Inject
    lateinit var searchService: SearchService

    /**
     * Built lazily from the application instance on first use, which here is the first loadData
     * call.
     */
    private val repository: AppStoreRepository by lazy {
        AppStoreRepository(
            DomoApplication.get()
        )
    }

    /**
     * requireArguments throws if the fragment has no arguments at all, while a bundle without the
     * key gives an empty id.
     */
    private val connectorId: String by lazy { requireArguments().getString(ARG_CONNECTOR_ID) ?: "" }

    /**
     * Becomes true after the first search callback, so later cached loads can skip the search;
     * only a refresh forces it again.
     */
    private var compatibleAppsLoaded: Boolean = false
    /**
     * Latest app search results; stays null until the search returns, or when the callback
     * delivers a null entry, and null hides the compatible apps group.
     */
    private var loadedApps: Array<CombinedSearchResult.SearchResult>? = null

    /**
     * The connector source currently observed, so a later load can drop its observer first.
     */
    private var connectorLiveData: LiveData<*>? = null

    /**
     * Injection has to happen before loadData, because loadData reads the lateinit services and
     * would throw if they were still unset. The first load is allowed to use the cache.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getApplicationComponent().inject(this)
        showSkeleton()
        loadData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.faqRecycler?.layoutManager = LinearLayoutManager(activity)
        // With no item animator, notifyDataSetChanged redraws rows without change animations; the
        // same is done for the other two recyclers.
        binding?.faqRecycler?.itemAnimator = null
        binding?.capabilitiesRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.capabilitiesRecycler?.itemAnimator = null
        binding?.compatibleAppsRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.compatibleAppsRecycler?.itemAnimator = null
        setHasOptionsMenu(true)
    }

    /**
     * A pull refresh bypasses the cache and, because useCache is false, also forces the
     * compatible-apps search to run again.
     */
    override fun onRefresh() {
        loadData(false)
    }

    private fun loadData(useCache: Boolean) {
        // Drops the observer from the previous load so that refreshes do not stack observers, each
        // of which would call bind on every emission.
        connectorLiveData?.removeObservers(viewLifecycleOwner)
        val liveData = repository.getConnector(connectorId)
        connectorLiveData = liveData
        // Null emissions are ignored, so the spinner and skeleton stay visible until a real
        // connector arrives.
        liveData.observe(viewLifecycleOwner) { entry ->
            entry?.run {
                binding?.swipeRefreshLayout?.isRefreshing = false
                hideSkeleton()
                bind(entry)
            }
        }
        // Requests the connector details with the cache flag.
        appStoreService.getAppStoreConnectorDetails(connectorId, useCache)
        // For example, the first load runs the search because the flag is false, a refresh runs it
        // because useCache is false, and a later cached load after a successful search skips it.
        if (!compatibleAppsLoaded || !useCache) {
            // Apps that can use this connector
            searchService.loadSearch(
                arrayOf<String>("app"), "*", 4, 0,
                arrayOf(
                    SearchRequest.Filters("term", null, "connector_ids", null, false, arrayOf(connectorId))
                ),
                arrayOf<String>(), 0, null, null
            ) { entry ->
                compatibleAppsLoaded = true
                // Storing the results before binding lets bind reuse them if the connector arrives
                // later.
                loadedApps = entry?.searchResults
                bindCompatibleApps()
            }
        }
    }

    /**
     * Every section follows one pattern: fill the view and show its group, or hide the group when
     * the field is null or empty. A rebind with new data therefore also hides sections that no
     * longer apply.
     */
    fun bind(connector: Connector) {
        val gson = DomoApplication.getDefaultGson()

        binding?.owner?.setText(connector.producer)
        binding?.name?.setText(connector.label)
        binding?.description?.setText(connector.description)
        DomoApplication.getImageUtils()
            .loadConnectorSizedImage(binding?.providerIcon, connector.id, ImageUtils.DATA_SOURCE_IMAGE_SIZE.MEDIUM)

        // Usage JSON is parsed into sections, and their industry values are joined after dropping
        // "(blank)" entries. For example, Retail, (blank) and Finance become "Retail, Finance".
        connector.usageJson?.let { usageJson ->
            val usages = gson.fromJson(usageJson, Array<Connector.UsageSection>::class.java)
            val whoIsThisForStrings: List<String?> = usages.map { it.industry }
            val whoIsThisForStringAnswer = whoIsThisForStrings.filter { it != "(blank)" }
            if (whoIsThisForStringAnswer.isNotEmpty()) {
                binding?.whoIsThisForAnswer?.setText(whoIsThisForStringAnswer.joinToString())
                binding?.whoIsThisForGroup?.show()
            } else {
                binding?.whoIsThisForGroup?.hide()
            }
        } ?: run { binding?.whoIsThisForGroup?.hide() }

        // The effort value is converted to Int and picks a combined text; 0 or any value above 8
        // yields the custom implementation text.
        connector.effort?.let { effort ->
            binding?.setupEffortDescription?.setText(getFullEffortText(effort.toInt()))
            binding?.setupEffortGroup1?.show()
        } ?: run { binding?.setupEffortGroup1?.hide() }

        // HTML tags are stripped before display.
        connector.details?.let { details ->
            binding?.detailsText?.setText(details.stripHtmlTags())
            binding?.detailsGroup?.show()
        } ?: run { binding?.detailsGroup?.hide() }

        // The FAQ adapter is created once and then has its array swapped on later binds, so the
        // recycler keeps the same adapter.
        connector.faqJson?.let { faqJson ->
            val faqAdapter = binding?.faqRecycler?.adapter

            val faqSections = gson.fromJson(faqJson, Array<Connector.FaqSection>::class.java)
            if (faqSections.isNotEmpty()) {
                // Only the first three FAQs are shown
                val shownFaqs = faqSections.take(3).toTypedArray()
                if (faqAdapter == null) {
                    binding?.faqRecycler?.adapter = FaqAdapter(shownFaqs)
                } else {
                    (faqAdapter as? FaqAdapter)?.faqs = shownFaqs
                    faqAdapter.notifyDataSetChanged()
                }
                // The view-all link is hidden in every branch.
                binding?.viewAllFaqsLink?.hide()
                binding?.faqsGroup?.show()
            } else {
                binding?.viewAllFaqsLink?.hide()
                binding?.faqsGroup?.hide()
            }
        } ?: run {
            binding?.viewAllFaqsLink?.hide()
            binding?.faqsGroup?.hide()
        }

        // Needs an attached context to resolve the four gradient colours, which are drawn left to
        // right with rounded corners as the slider background. With no context, the gradient and
        // the second effort group are left as they were.
        context?.let {  fragContext ->
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(fragContext, R.color.setup_effort_gradient_color_1),
                    ContextCompat.getColor(fragContext, R.color.setup_effort_gradient_color_2),
                    ContextCompat.getColor(fragContext, R.color.setup_effort_gradient_color_3),
                    ContextCompat.getColor(fragContext, R.color.setup_effort_gradient_color_4)
                )
            ).apply {
                cornerRadius = resources.getDimension(R.dimen.app_store_setup_effort_corner_radius)
                binding?.setupEffortSliderContainer?.background = this
            }

            // Both guidelines are set to effort divided by 10. For example, effort 4 puts the
            // marker at 0.4, shows "up to an hour" as the time and self service as the type.
            // Effort 0 hides this group, while the first effort group still shows the custom
            // implementation text.
            connector.effort?.let { effort ->
                if (effort.toInt() != 0) {
                    binding?.sliderLeftGuideline?.setGuidelinePercent(effort.toInt() / 10.0f)
                    binding?.sliderRightGuideline?.setGuidelinePercent(effort.toInt() / 10.0f)
                    binding?.setupEffortTime?.setText(getEffortTime(effort.toInt()))
                    binding?.setupEffortType?.setText(getEffortType(effort.toInt()))
                    binding?.setupEffortGroup2?.show()
                } else  { binding?.setupEffortGroup2?.hide()
                }
            } ?: run  { binding?.setupEffortGroup2?.hide() }
        }

        // Rebinding here covers the case where the search finished before the connector data
        // arrived.
        bindCompatibleApps()

        // The adapter is reused in the same way as the FAQ adapter; an empty array hides the
        // group.
        connector.capabilitiesJson?.let { capabilitiesJson ->
            val capabilitiesSections = gson.fromJson(capabilitiesJson, Array<Connector.CapabilitiesSection>::class.java)
            if (capabilitiesSections.isNotEmpty()) {
                val capabilitiesAdapter = binding?.capabilitiesRecycler?.adapter
                if (capabilitiesAdapter == null) {
                    binding?.capabilitiesRecycler?.adapter = CapabilitiesAdapter(capabilitiesSections)
                } else {
                    (capabilitiesAdapter as? CapabilitiesAdapter)?.capabilities = capabilitiesSections
                    capabilitiesAdapter.notifyDataSetChanged()
                }
                binding?.capabilitiesGroup?.show()
            } else

            {
                binding?.capabilitiesGroup?.hide()
            }
        } ?: run { binding?.capabilitiesGroup?.hide() }

        // The tag container is cleared first, so a rebind does not duplicate pills; tags with a
        // null label are skipped.
        connector.tagsJson?.let { tagsSections ->

            binding?.tagsContainer?.removeAllViewsInLayout()
            val tags: Array<Connector.TagsSection> = gson.fromJson(tagsSections, Array<Connector.TagsSection>::class.java)
            if (tags.isNotEmpty()) {
                for (i in tags.indices) {
                    val label = tags[i].label
                    label?.let { tagLabel -> binding?.tagsContainer?.let { addTag(it, tagLabel) } }
                }
                binding?.tagsSectionGroup?.show()
            } else {  binding?.tagsSectionGroup?.hide() }


        } ?: run {   binding?.tagsSectionGroup?.hide() }

        // The value goes through Date(Long), so it is read as milliseconds since the epoch, and it
        // is shown as a localized medium date.
        connector.publishedStart?.let { publishedStart ->
            binding?.lastUpdatedText
                ?.setText(DateFormatUtils.getLocalizedMediumDate(Date(publishedStart.toLong()), true))
            binding?.lastUpdatedText?.show()
            binding?.lastUpdatedTitle?.show()
        } ?: run {
            binding?.lastUpdatedText?.hide()
            binding?.lastUpdatedTitle?.hide()
        }

        // Both the title and the value are shown or hidden together.
        connector.versionString?.let { versionString ->
            binding?.versionText?.setText(versionString)
            binding?.versionText?.show()
            binding?.versionTitle?.show()
        } ?: run {
            binding?.versionText?.hide()
            binding?.versionTitle?.hide()
        }
    }

    /**
     * A null or empty result hides the group; otherwise the existing adapter gets the new array or
     * a new one is created.
     */
    private fun bindCompatibleApps() {
        loadedApps?.run {
            if (loadedApps!!.isNotEmpty()) {
                val compatibleAppsAdapter = binding?.compatibleAppsRecycler?.adapter as? CompatibleAppsAdapter
                if (compatibleAppsAdapter == null) {
                    binding?.compatibleAppsRecycler?.adapter = CompatibleAppsAdapter(loadedApps!!)
                } else {
                    compatibleAppsAdapter.apps = loadedApps!!
                    compatibleAppsAdapter.notifyDataSetChanged()
                }
                binding?.compatibleAppsGroup?.show()
            } else  { binding?.compatibleAppsGroup?.hide() }
        }
            ?: run  { binding?.compatibleAppsGroup?.hide() }
    }

    /**
     * Each tag is inflated without being attached, its remove button is hidden and the view is
     * then added to the container. A tap opens global search with the tag text, types app and
     * connector, and APP_STORE. The listener is attached only when the fragment has an activity.
     */
    private fun addTag(tagContainer: ViewGroup, tagText: String) {
        val view = layoutInflater.inflate(R.layout.tag_pill_wrapper, tagContainer, false)
        val textView = view.findViewById<View>(R.id.tag_text) as? TextView
        textView?.setText(tagText)
        if (activity != null && textView != null) {
            textView.onClick {
                navigate(
                    R.id.globalSearchAction,
                    GlobalSearchFragment.getBundle(
                        tagText,
                        false,
                        null,
                        false,
                        false,
                        false,
                        false,
                        arrayListOf("app", "connector"), null,
                        "APP_STORE"
                    )
                )
            }
        }
        (view.findViewById<View>(R.id.tag_remove_button) as? ImageView)?.hide()
        tagContainer.addView(view)
    }


    /**
     * Maps effort 1 to 8 to a time text in pairs; any other value, 0 included, gives an empty
     * string.
     */
    private fun getEffortTime(effortInt: Int): String =
        when (effortInt) {
            1, 2 -> resources.getString(R.string.app_store_a_few_minutes)
            3, 4 -> resources.getString(R.string.app_store_up_to_an_hour)
            5, 6 -> resources.getString(R.string.app_store_up_to_a_day)
            7, 8 -> resources.getString(R.string.app_store_up_to_a_week)
            else -> ""
        }

    /**
     * Efforts 1 and 2 have no type, 3 to 8 are self service, and everything else, 0 and 9 or more
     * included, is custom implementation.
     */
    private fun getEffortType(effortInt: Int): String =
        when (effortInt) {
            1, 2 -> ""
            3, 4, 5, 6, 7, 8 -> resources.getString(R.string.app_store_self_service)
            else -> resources.getString(R.string.app_store_custom_implementation_available)
        }

    /**
     * Combines the time and the type into one text in the same pairs; 1 and 2 carry no
     * self-service suffix.
     */
    private fun getFullEffortText(effortInt: Int): String =
        when (effortInt) {
            1, 2 -> resources.getString(R.string.app_store_a_few_minutes)
            3, 4 -> resources.getString(R.string.app_store_up_to_an_hour_self_service)
            5, 6 -> resources.getString(R.string.app_store_up_to_a_day_self_service)
            7, 8 -> resources.getString(R.string.app_store_up_to_a_week_self_service)
            else -> resources.getString(R.string.app_store_custom_implementation_available)
        }

    /**
     * Brings the shimmer layout to the front, starts its animation and hides the real content;
     * hideSkeleton reverses this when the first non-null connector arrives.
     */
    private fun showSkeleton() {
        val shimmerView = binding?.loadingSkeleton?.root
        shimmerView?.run{
            bringToFront()
            this.findViewById<ShimmerFrameLayout>(R.id.shimmerFrame).startShimmer() }
        shimmerView?.show()

        binding?.detailsContainer?.hide()
    }

    /**
     * Stops the animation before hiding the skeleton, then reveals the details.
     */
    private fun hideSkeleton() {
        val shimmerView = binding?.loadingSkeleton?.root
        shimmerView?.run { this.findViewById<ShimmerFrameLayout>(R.id.shimmerFrame).stopShimmer() }
        shimmerView?.hide()

        binding?.detailsContainer?.show()
    }

    /**
     * faqs is mutable so that bind can swap the array and then call notifyDataSetChanged.
     */
    class FaqAdapter(var faqs: Array<Connector.FaqSection>) : RecyclerView.Adapter<FaqViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
            val itemBinding = AppStoreConnectorFaqRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FaqViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
            holder.bind(faqs[position])
        }

        override fun getItemCount() = faqs.size
    }

    class FaqViewHolder(private val itemBinding: AppStoreConnectorFaqRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(faq: Connector.FaqSection) {
            itemBinding.faqQuestion.setText(faq.question.stripHtmlTags())

            // Answers are joined with blank lines between them. Each answer first turns list items
            // into bullet lines, and the remaining tags are stripped afterwards. For example,
            // "<ul><li>A</li></ul>" ends up as a bullet line "  •  A".
            itemBinding.faqAnswer.setText ((faq.answer?.joinToString(separator = "\n\n") { answerObj ->
                cleanupHtml(answerObj.answer).toString()
            }).stripHtmlTags())
        }

        /**
         * Rewrites only li and closing ul tags; a null input stays null.
         */
        private fun cleanupHtml(inString: String?): String? =
            inString
                ?.replace("<li>", "\n  •  ")
                ?.replace("</li>", "\n")
                ?.replace("</ul>", "\n")
    }

    /**
     * Declared inner so that it can hand the enclosing fragment to each view holder.
     */
    inner class CapabilitiesAdapter(var capabilities: Array<Connector.CapabilitiesSection>) : RecyclerView.Adapter<CapabilitiesViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CapabilitiesViewHolder {
            val itemBinding = AppStoreAppCapabilitiesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CapabilitiesViewHolder(this@AppStoreConnectorDetailsFragment, itemBinding)
        }

        override fun onBindViewHolder(holder: CapabilitiesViewHolder, position: Int) {
            holder.bind(capabilities[position])
        }

        override fun getItemCount() = capabilities.size
    }

    /**
     * A row whose label is null gets no icon, text or click handler.
     */
    class CapabilitiesViewHolder(val fragment: Fragment, private val itemBinding: AppStoreAppCapabilitiesRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(capability: Connector.CapabilitiesSection) {
            val capabilityLabel = capability.label
            capabilityLabel?.run {
                itemBinding.capabilityIcon.setImageDrawable(getIconForCapability(capabilityLabel))
                itemBinding.capabilityName.setText(getStringForCapability(capabilityLabel))
                // A tap opens global search with an empty query, a capability_facet term filter on
                // the label, types app and connector, and APP_STORE.
                itemBinding.root.onClick {
                    this.navigate(
                        R.id.globalSearchAction,
                        GlobalSearchFragment.getBundle(
                            "",
                            false,
                            arrayListOf(
                                SearchRequest.Filters(
                                    "term",
                                    null,
                                    "capability_facet",
                                    capabilityLabel,
                                    false,
                                    arrayOf(capabilityLabel)
                                )
                            ),
                            false,
                            false,
                            false,
                            false,
                            arrayListOf("app", "connector"), null,
                            "APP_STORE"
                        )
                    )
                }
            }
        }

        /**
         * Labels are matched exactly; Data Science and DataFlow share one icon, and any unknown
         * label falls back to the plug icon.
         */
        private fun getIconForCapability(label: String): Drawable? =
            when (label) {
                "Enterprise App" -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_chartselect)
                "Writeback" -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_wrench)
                "Data Science" -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_dataflow)
                "Dashboard" -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_pagesbar)
                "DataFlow" -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_dataflow)
                else -> ContextCompat.getDrawable(itemView.context, R.drawable.ic_phosphor_plug)
            }

        /**
         * Any unknown label falls back to the generic connector string.
         */
        private fun getStringForCapability(label: String): String =
            when (label) {
                "Enterprise App" -> itemView.context.getString(R.string.enterprise_app)
                "Writeback" -> itemView.context.getString(R.string.writeback)
                "Data Science" -> itemView.context.getString(R.string.data_science)
                "Dashboard" -> itemView.context.getString(R.string.dashboard)
                "DataFlow" -> itemView.context.getString(R.string.data_flow)
                else -> itemView.context.getString(R.string.connector)
            }
    }

    /**
     * Declared inner so that each view holder can navigate through the enclosing fragment.
     */
    inner class CompatibleAppsAdapter(var apps: Array<CombinedSearchResult.SearchResult>) : RecyclerView.Adapter<CompatibleAppViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompatibleAppViewHolder {
            val itemBinding = AppStoreDetailsConnectorRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CompatibleAppViewHolder(this@AppStoreConnectorDetailsFragment, itemBinding)
        }

        override fun onBindViewHolder(holder: CompatibleAppViewHolder, position: Int) {
            holder.bind(apps[position])
        }

        override fun getItemCount() = apps.size
    }

    /**
     * The icon is loaded only when a thumbnail URI exists. A tap opens the app details with the id
     * and whether the app is mobile ready, and a null id makes the tap do nothing.
     */
    class CompatibleAppViewHolder(val fragment: Fragment, private val itemBinding: AppStoreDetailsConnectorRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(appSearchResult: CombinedSearchResult.SearchResult) {
            itemBinding.connectorName.setText(appSearchResult.title)
            val imageUtils = DomoApplication.getImageUtils()
            appSearchResult.iconThumbUri?.let { iconThumbUri ->
                imageUtils.loadAppStoreImage(itemBinding.connectorIcon, iconThumbUri)
            }
            itemBinding.root.onClick {
                appSearchResult.id?.let { id ->
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.appStoreAppDetailsAction,
                        AppStoreAppDetailsFragment.getBundle(
                            id, AppStoreCatalogFragment.isAppMobileReady(appSearchResult.id)
                        )
                    )
                }
            }
        }
    }

    /**
     * ARG_CONNECTOR_ID is the single argument key, written by getBundle and read by connectorId.
     */
    companion object {
        private const val ARG_CONNECTOR_ID = "connectorId"

        /**
         * Builds a fragment whose arguments come from the same getBundle used by navigation
         * callers.
         */
        fun newInstance(connectorId: String): AppStoreConnectorDetailsFragment {
            val fragment = AppStoreConnectorDetailsFragment()
            fragment.arguments = getBundle(connectorId)
            return fragment
        }

        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun getBundle(
            connectorId: String
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(ARG_CONNECTOR_ID, connectorId)
            return bundle
        }
    }
}
