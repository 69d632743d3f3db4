/*
 * Shows the app store catalog as one vertical list: row 0 is a header, row 1 is a built-in
 * featured-apps section, and each later row is one section of the current campaign, in
 * sectionOrder. loadData asks appStoreService for the campaign. The repository's campaign LiveData
 * then delivers it to onCampaignLoaded, which sorts the sections and subscribes to each section's
 * items by title. Each section row holds a nested horizontal list: a grid of up to three rows for
 * swimlanes, a single row for carousels, and featured-side tiles for endcaps. Taps open app
 * details, connector details or a link, or start a global search limited to apps and connectors.
 */
package com.selsavan.taka.fragments

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.AppStoreCampaignAndSections
import com.selsavan.taka.data.room.entity.AppStoreCampaignSection
import com.selsavan.taka.data.room.entity.AppStoreCatalogItem
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.databinding.AppStoreCampaignCarouselItemBinding
import com.selsavan.taka.databinding.AppStoreCampaignSectionBinding
import com.selsavan.taka.databinding.AppStoreCampaignSwimlaneItemBinding
import com.selsavan.taka.databinding.AppStoreCatalogHeaderBinding
import com.selsavan.taka.databinding.AppStoreFeaturedSideBinding
import com.selsavan.taka.databinding.AppStoreFeaturedSideItemBinding
import com.selsavan.taka.databinding.FragmentAppStoreCatalogBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.services.AppStoreService
import com.selsavan.taka.util.CardUtils
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.max

/**
 * Dependencies are injected in onActivityCreated, so appStoreService is only usable from that
 * point on. Every nested adapter and view holder is an inner class because they call back into the
 * fragment's open and image-loading methods.
 */
class AppStoreCatalogFragment : BaseFragment<FragmentAppStoreCatalogBinding>(FragmentAppStoreCatalogBinding::class.java) {
    /**
     * Injected by applicationComponent.inject(this); loadData and loadItemImage use it to fetch
     * the campaign and per-app details.
     */
    @Inject
    lateinit var appStoreService: AppStoreService

    /**
     * Built on first access, which is the first campaign observation made by bindCampaign.
     */
    private val repository: AppStoreRepository by lazy { AppStoreRepositoryProvider() }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again when onActivityCreated runs for a new view.
     */
    private fun bindCampaign() {
        repository.campaign.observe(viewLifecycleOwner) { onCampaignLoaded(it) }
    }

    /**
     * Only the first campaign in the emitted list is displayed. An empty list returns at once and
     * leaves whatever the adapter already shows.
     */
    private fun onCampaignLoaded(campaign: List<AppStoreCampaignAndSections>?) {
        if (campaign!!.isEmpty()) return

        // only rebind when a different campaign arrives
        val adapter = binding?.catalogRecycler?.adapter as? AppStoreCatalogAdapter
        // Skips rebinding when the adapter already holds a campaign with the same campaignId. For
        // example, a second emission whose first campaign is again "A" does nothing, while one
        // starting with "B" replaces the rows and subscribes to B's sections.
        if (adapter?.campaign?.campaign?.campaignId == campaign[0].campaign.campaignId) return

        val currentCampaign: AppStoreCampaignAndSections = campaign[0]
        val sections: List<AppStoreCampaignSection>

        // Sorting by sectionOrder fixes the row order. Sections with orders 3, 1, 2 appear at list
        // positions 2, 3, 4 as orders 1, 2, 3, because two fixed rows come first.
        sections = currentCampaign.sections.sortedBy { it.sectionOrder }
        // Writing the sorted list back onto the campaign is required, because the adapter indexes
        // campaign.sections directly by position minus the header count.
        currentCampaign.sections = sections
        (binding?.catalogRecycler?.adapter as? AppStoreCatalogAdapter)?.campaign = currentCampaign
        // Redraws before any items arrive; sections without items bind with a count of 0 and hide
        // their title and nested list until their items come in.
        binding?.catalogRecycler?.adapter?.notifyDataSetChanged()

        // Each section gets its own items LiveData, looked up by title. Every emission stores the
        // list on the matching sections and then redraws the whole outer list.
        sections.forEach { section ->
            repository.getItemsInSection(section.title)
                    .observe(viewLifecycleOwner) { items ->
                        (binding?.catalogRecycler?.adapter as? AppStoreCatalogAdapter)?.addLayoutItems(section.title, items!!)
                        binding?.catalogRecycler?.adapter?.notifyDataSetChanged()
                    }
        }
    }

    /**
     * Maps an appId to the image id read from that app's details. It lives as long as the fragment
     * instance and is never cleared, so each app needs only one successful details fetch.
     */
    private val appImageUrlCache = hashMapOf<String, Int>()
    /**
     * Fallback image loader for items that carry no image of their own. With a cached id it loads
     * the image at once. Otherwise it starts a details fetch through launch, caches the image id
     * and asks the adapter to rebind that position; the second bind then takes the cached branch.
     * Items with no appId, or with appType "connector", are left untouched.
     */
    fun loadItemImage(appStoreItem: AppStoreCatalogItem, imageDestinationView: ImageView?, viewHolderPosition: Int, adapter: CampaignSectionAdapter) {
        val app = appStoreItem.appId
        // connectors are not looked up for an app image
        if (app != null && appStoreItem.appType != "connector") {
            appImageUrlCache[app]?.let {
                val imageUtils = DomoApplication.getImageUtils()
                // The id round-trips through Int before the URL is built, so a cached 42 is
                // requested as "42", and an id string such as "007" comes back as "7".
                imageUtils.loadAppStoreImage(imageDestinationView, imageUtils.buildDomoAppUrlFromId(it.toString()))
                imageDestinationView.show()
            } ?: run {
                launch {
                    // Runs only on a cache miss. The result is matched to the view and position
                    // captured at bind time, not to whatever the view shows when the fetch
                    // completes.
                    val appDetails = appStoreService.getAppDetails(app, true)
                    if (appDetails != null) {
                        val imageId = appDetails.imageId
                        if (imageId != null) {
                            appImageUrlCache[app] = imageId.toInt()
                            // Triggers onBindViewHolder for the same position, which finds the
                            // freshly cached id and loads the image.
                            adapter.notifyItemChanged(viewHolderPosition)
                            imageDestinationView.show()
                        }
                    } else {
                        // INVISIBLE rather than GONE keeps the image's space, so the tile's layout
                        // does not shift when no details come back.
                        imageDestinationView?.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the fragment contribute entries to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before loadData, which calls appStoreService.
        applicationComponent.inject(this)

        binding?.catalogRecycler?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter has to be installed before bindCampaign. onCampaignLoaded finds it by
        // casting the recycler's adapter, and without it that cast yields null and nothing is
        // shown.
        binding?.catalogRecycler?.adapter = AppStoreCatalogAdapter()

        bindCampaign()

        loadData()
    }

    private fun loadData() {
        // The return value is ignored here; rows are filled only by the repository.campaign
        // observer set up in bindCampaign.
        appStoreService.getCampaign(false)
    }

    private fun openApp(appId: String, item: AppStoreCatalogItem) {
        // Callers pass item.appId as appId, so both arguments come from the same id. The second
        // one tells the details screen whether that id is in isAppMobileReady's list.
        navigate(R.id.appStoreAppDetailsAction, AppStoreAppDetailsFragment.getBundle(appId, isAppMobileReady(item.appId)))
    }

    /**
     * A connector's link ends with its id, e.g. "/appstore/connector/<id>".
     */
    private fun openConnector(item: AppStoreCatalogItem) {
        // A link with no path segments yields null, and the tap then does nothing.
        Uri.parse(item.link).lastPathSegment?.let { connectorId ->
            navigate(R.id.appStoreConnectorDetailsAction, AppStoreConnectorDetailsFragment.getBundle(connectorId))
        }
    }

    private fun openLink(link: String) {
        // Passes the fragment's root view, which is null once the view has been destroyed.
        CardUtils.openLink(requireContext(), link, true, view)
    }

    /**
     * A section's search terms are the JSON of a SearchValues (query and filters).
     */
    private fun openSearch(searchTermsJson: String) {
        // SearchValues has defaults for every parameter, so Gson can build it with the no-arg
        // constructor; fields missing from the JSON stay null.
        val searchValues = DomoApplication.getDefaultGson().fromJson(searchTermsJson, SearchValues::class.java)
        openSearchValues(searchValues.query, searchValues.filters)
    }

    private fun openSearchValues(query: String?, filters: ArrayList<SearchRequest.Filters>?) {
        // A null filter list stays null, and otherwise the filters pass through sanitizeFacets.
        // The search is limited to the entity types "app" and "connector" and is tagged with the
        // source "APP_STORE".
        val facets = filters?.let { ArrayList(sanitizeFacets(it.toTypedArray()).asList()) }
        navigate(
            R.id.globalSearchAction,
            GlobalSearchFragment.getBundle(query, false, facets, false, false, false, false, arrayListOf("app", "connector"), null, "APP_STORE")
        )
    }

    // folds all "entity_sub_type" facets into a single term filter
    fun sanitizeFacets(facets: Array<SearchRequest.Filters>): Array<SearchRequest.Filters> {
        // Filters keep their order, and the merged one is appended last. For example,
        // [entity_sub_type=a, category=x, entity_sub_type=b] becomes [category=x, term
        // entity_sub_type with values a, b]. With no entity_sub_type filters the input is returned
        // unchanged, and null values are collected as they are.
        val sanitized = ArrayList<SearchRequest.Filters>()
        val subTypes = ArrayList<String?>()
        for (filters in facets) {
            if (filters.field == "entity_sub_type") {
                subTypes.add(filters.value)
            } else {
                sanitized.add(filters)
            }
        }
        if (subTypes.isNotEmpty()) {
            sanitized.add(SearchRequest.Filters("term", null, "entity_sub_type", null, false, subTypes.toTypedArray()))
        }
        return sanitized.toTypedArray()
    }

    /**
     * Item count is always at least two, so the header and the built-in section show even before a
     * campaign loads. Positions from 2 upward map to campaign.sections[position - 2].
     */
    inner class AppStoreCatalogAdapter : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        /**
         * Replaced wholesale by onCampaignLoaded; its sections' items are filled in later by
         * addLayoutItems.
         */
        var campaign: AppStoreCampaignAndSections? = null

        /**
         * Builds the row-1 section from a fixed JSON swimlane. Its title equals
         * HARDCODED_MOBILE_SECTION_NAME, so the bound row hides its title. Every appId in it is
         * also in isAppMobileReady's list, so opening any of these apps passes true.
         */
        private fun getMobileConnectorsSection(): AppStoreCampaignSection {
            val json = "{ \"title\": \"${HARDCODED_MOBILE_SECTION_NAME}\", \"type\": \"swimlane\", \"row\": 0, \"content\": " +
                    "[{ \"title\": \"Jira - Development Productivity\", \"subTitle\": \"Gain visibility into your team's projects and priorities\", " +
                    "\"description\": \"The Jira Development Productivity app gives immediate visibility into current priorities and " +
                    "resource allocation across your development organization. Understand what your team is working on and easily know which " +
                    "issues needs further attention. Use this app to share insights, maintain project alignment, and act with increased agility.\", " +
                    "\"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], \"appId\": \"94B87A277EC37F6D8841A0EC2ACE016925764050DFE8154E8AB15E858FAE62A0\", " +
                    "\"link\": \"/appstore/details/94B87A277EC37F6D8841A0EC2ACE016925764050DFE8154E8AB15E858FAE62A0\", \"priceType\": \"free\", \"publisherName\": \"Acme\" }," +
                    "{ \"title\": \"JIRA Dashboard\", \"subTitle\": \"Keep projects on track with a pre-built dashboard that helps you visualize your data.\", " +
                    "\"description\": \"JIRA gives teams bug tracking and agile project management abilities. Product teams use JIRA to help them get organized and work together " +
                    "quickly and efficiently. The JIRA QuickStart provides your organization with a summary of current projects, open and new issues, top resolvers, " +
                    "and top performers in your teams.\", \"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"AA8DB1A1359CD12C21EFFC157261B0DDF911B3AB5D5702C6D82D3D1EE0C1367A\", " +
                    "\"link\": \"/appstore/details/AA8DB1A1359CD12C21EFFC157261B0DDF911B3AB5D5702C6D82D3D1EE0C1367A\", \"priceType\": \"free\", \"publisherName\": \"Acme\" }," +
                    "{ \"title\": \"Instagram Dashboard\", \"subTitle\": \"Increase Instagram post performance by tracking top liked posts, likes, and more.\", " +
                    "\"description\": \"Instagram is a photo and video-sharing social networking service. The Acme Instagram QuickStart Dashboard provides insight into your " +
                    "Instagram data, helping increase Instagram post performance by tracking top liked posts, likes, forecasted likes, most recent post performance, year-over-year " +
                    "trends, and more.\n\n<h5>Business questions answered by this app:</h5>\n" +
                    "• What is post activity over the last seven days?\n• Which posts have the most likes? \n" +
                    "• How many individuals are posts reaching? \n• How well are posts engaging followers?\n\n\n" +
                    "<h5>The following metrics are included:</h5>\n" +
                    "• Best times to post\n• Best days to post\n• Engagements trend by month\n• Engagement by filter\n• Comments per post YoY\n" +
                    "• Likes per post YoY\n• Likes and comments by month \n• Total followers by day\n• Most liked posts \n" +
                    "• Post activity\n\", \"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"2D637073578517758CE0954558A899D5CF6FB4DC26CCE2185BE48F6D845414C9\", " +
                    "\"link\": \"/appstore/details/2D637073578517758CE0954558A899D5CF6FB4DC26CCE2185BE48F6D845414C9\", \"priceType\": \"free\", " +
                    "\"publisherName\": \"Acme\" },{ \"title\": \"Twitter Dashboard\", " +
                    "\"subTitle\": \"Get an instant dashboard of your top KPIs to help boost sales, brand recognition, and loyalty.\", " +
                    "\"description\": \"Businesses around the world use Twitter to create successful social media campaigns, boost sales, and create brand recognition " +
                    "and loyalty. The Twitter QuickStart Dashboard helps you maximize your Twitter performance by tracking important metrics and providing a summary " +
                    "view of how your content is doing overall.\n\n<h5>Business questions answered by this app:</h5>\n" +
                    "• Who is my brand reaching? \n• How engaging is my content? \n" +
                    "• What content is most popular?\n\n\n<h5>The following metrics are included:</h5>\n" +
                    "• Tweet activity\n• Paid tweet performance\n• Recent social influencers \n" +
                    "• Trending hashtags\n• Retweets last 30 days\n• Mention reach by day\n" +
                    "• Sent tweets and replies\n• Total followers by day\n• Retweet reach by day\n\", " +
                    "\"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"541D81A278FEFBB86B1CA2A762EF49C9371D1A97D80C585D7BF22224E86B7BB8\", " +
                    "\"link\": \"/appstore/details/541D81A278FEFBB86B1CA2A762EF49C9371D1A97D80C585D7BF22224E86B7BB8\", " +
                    "\"priceType\": \"free\", \"publisherName\": \"Acme\" }," +
                    "{ \"title\": \"Trello Dashboard\", \"subTitle\": \"Get a detailed summary of the data in your current Trello boards. \", " +
                    "\"description\": \"Trello is a web-based application that keeps track of everything, from the big picture to the minute details. " +
                    "Teams around the world use Trello to get organized and work together quickly and efficiently. Acme’s Trello QuickStart Dashboard furthers that " +
                    "mission, providing your organization with a deeper dive into Trello data—a dashboard summary of current boards, lists, cards, labels, and activities.\n\n" +
                    "<h5>Business questions answered by this app:</h5>\n" +
                    "• How are members using the boards?\n• What still needs to be done? \n" +
                    "• What is the status of each badge? \n• What is going on within each badge?\n\n\n" +
                    "<h5>The following metrics are included:</h5>\n• List pipeline\n• Checklist items checked\n" +
                    "• Badge comments\n• Due dates by day\n• Member activity by day\n• Items due in the next seven days\n" +
                    "• Labeled and unlabeled badges\n\", \"appType\": \"page\", " +
                    "\"capabilities\": [\"Dashboard\", \"DataFlow\", \"Connector\"], " +
                    "\"appId\": \"484F9AD3BDE3BC46A940FBD41AE5CE7D04DCEFA2B3156012DC2DB7D9BDDCB106\", " +
                    "\"link\": \"/appstore/details/484F9AD3BDE3BC46A940FBD41AE5CE7D04DCEFA2B3156012DC2DB7D9BDDCB106\", \"priceType\": \"free\", " +
                    "\"publisherName\": \"Acme\" },{ \"title\": \"MailChimp Dashboard\", " +
                    "\"subTitle\": \"Integrate and analyze MailChimp data with any other source of data in your organization.\", " +
                    "\"description\": \"MailChimp provides tools for email marketing, ads, landing pages, and CRM tools to grow your business on your own terms. " +
                    "With the Acme MailChimp QuickStart, you can improve email marketing campaigns further and learn more about your readers through " +
                    "summary information on email sends, deliveries, bounces, customer interaction through clicks and opens, and more.\n\n<h5>" +
                    "Business questions answered by this app:</h5>\n• How can current email marketing campaigns be improved?\n" +
                    "• How can bounce rate and unsubscribes be reduced? \n" +
                    "• What are the most-opened email campaigns?\n\n\n" +
                    "<h5>The following metrics are included:</h5>\n" +
                    "• Recent email engagement\n• Most opened campaigns\n• Recent click activity\n• Least clicked campaigns\n" +
                    "• Delivery rate\n• Bounces trend\n• Bounce rate\n• Campaign unsubscribes\n• Open rate worldwide\n\", \"appType\": \"page\", " +
                    "\"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"9742DB8C81A6E8E0066C48EE46CA262D2E06DD0486B95838E937A49CAE2C501B\", " +
                    "\"link\": \"/appstore/details/9742DB8C81A6E8E0066C48EE46CA262D2E06DD0486B95838E937A49CAE2C501B\", " +
                    "\"priceType\": \"free\", \"publisherName\": \"Acme\" }," +
                    "{ \"title\": \"Facebook (Business)  Dashboard\", " +
                    "\"subTitle\": \"Improve Facebook engagement by tracking metrics all in one place. \", " +
                    "\"description\": \"Facebook for Business gives you up-to-date best practices and case studies for using Facebook to meet your business goals. With " +
                    "the Facebook (Business) QuickStart Dashboard, improve Facebook engagement by tracking net page fan trends, top trending posts, post reach, and page engagement." +
                    "\n\n<h5>Business questions answered by this app:</h5>\n" +
                    "• Who is in your circle of fans?\n• How are your fans engaging with your content and brand? \n" +
                    "• What do your fans engage with most?\n\n\n<h5>The following metrics are included:</h5>\n" +
                    "• Net page fans\n• Post activity\n• Trending posts over the last 7 days\n" +
                    "• Page engagement rate\n• Post reach trend\n• Fan age segments\n" +
                    "• Page view growth\n• Viral post impressions\n• Negative and positive feedback by day\n\", " +
                    "\"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"C9D8B3EEBBF44974FD50F190CD5515213F896EADA4811BF4338CAA514F89EEE5\", " +
                    "\"link\": \"/appstore/details/C9D8B3EEBBF44974FD50F190CD5515213F896EADA4811BF4338CAA514F89EEE5\", " +
                    "\"priceType\": \"free\", \"publisherName\": \"Acme\" }," +
                    "{ \"title\": \"Salesforce Dashboard\", " +
                    "\"subTitle\": \"Get a pre-built dashboard of your Salesforce data to help you convert more leads and close more deals.\", " +
                    "\"description\": \"Whether you live and breathe Salesforce every day, or if you’re a leader who needs insights without the nitty-gritty details, " +
                    "Acme makes your Salesforce data even easier to consume and then put to use. Acme helps you combine Salesforce insights with data from any other " +
                    "source, so you can make faster, better-informed decisions.\n\n<h5>Business questions answered by this app:</h5>\n" +
                    "• Who are current lead sources? \n• Which reps are top-performing? \n" +
                    "• How can I improve individual and team performance?\n\n\n<h5>The following metrics are included:</h5>\n" +
                    "• Projected sales\n• Sales pipeline\n• Leads, closes and wins\n" +
                    "• Top sales sources\n• Top salespeople\n• Close rate\n" +
                    "• Global leads\n• Lead sources\n• Open opportunities\n" +
                    "• Average sales cycle\n• Sales funnel\n• Top 10 closers\n\", " +
                    "\"appType\": \"page\", \"capabilities\": [\"Dashboard\", \"Connector\"], " +
                    "\"appId\": \"AA077F648411266BB55DFC200BB22EFEC07FE70877F46CA7D281FF4758271D67\", " +
                    "\"link\": \"/appstore/details/AA077F648411266BB55DFC200BB22EFEC07FE70877F46CA7D281FF4758271D67\", \"priceType\": \"free\", " +
                    "\"publisherName\": \"Acme\" }]}"

            // Parsed again on every call, so each bind of row 1 gets a fresh section object and a
            // fresh items list.
            val section: AppStoreCampaignSection = DomoApplication.getGsonWithTypeAdapters().fromJson(json, AppStoreCampaignSection::class.java)
            return section
        }

        override fun getItemCount(): Int {
            return HEADER_ITEM_COUNT + (campaign?.sections?.size ?: 0)
        }

        /**
         * Stores items on every section whose title matches. It does nothing before a campaign is
         * set, and the caller must redraw afterwards.
         */
        fun addLayoutItems(title: String, items: List<AppStoreCatalogItem>) {
            campaign?.sections?.forEach {
                if (it.title == title) {
                    it.items = items
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Positions 0 and 1 return themselves, which equal TYPE_HEADER and
            // TYPE_MOBILE_CONNECTORS.
            if (position < HEADER_ITEM_COUNT) return position
            // Position 3 reads section index 1. A null type, an unknown type or a missing campaign
            // all fall back to a swimlane row.
            return when (campaign?.sections?.get(position - HEADER_ITEM_COUNT)?.type) {
                "carousel" -> TYPE_CAMPAIGN_CAROUSEL_ITEM
                "swimlane" -> TYPE_CAMPAIGN_SWIMLANE_ITEM
                "endcap" -> TYPE_CAMPAIGN_ENDCAP_ITEM
                else -> TYPE_CAMPAIGN_SWIMLANE_ITEM
            }
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            // The header holder matches neither type and receives no binding.
            if (holder is CatalogCampaignSectionViewHolder || holder is FeaturedSideViewHolder) {
                // Only position 1 reaches this branch with a section holder, so it gets the
                // built-in section; the header at position 0 is skipped by the safe cast.
                if (position < HEADER_ITEM_COUNT) {
                    (holder as? CatalogCampaignSectionViewHolder)?.let { viewHolder ->
                        val section = getMobileConnectorsSection()
                        viewHolder.bind(section)
                    }
                } else {
                    // getOrNull leaves the holder as it was if the position is past the end of the
                    // current section list.
                    campaign?.sections?.getOrNull(position - HEADER_ITEM_COUNT)?.let {
                        (holder as? CatalogCampaignSectionViewHolder)?.bind(it)
                                ?: (holder as? FeaturedSideViewHolder)?.bind(it)
                    }
                }
            }
        }

        /**
         * Campaign sections and the built-in section share AppStoreCampaignSectionBinding, and
         * only the mode passed to the holder differs. Endcaps get the featured-side layout
         * instead.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> AppStoreCatalogHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    CatalogHeaderViewHolder(it)
                }
                TYPE_MOBILE_CONNECTORS -> AppStoreCampaignSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    CatalogCampaignSectionViewHolder(it, SWIM_LANE_TYPE)
                }
                TYPE_CAMPAIGN_SWIMLANE_ITEM -> AppStoreCampaignSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    CatalogCampaignSectionViewHolder(it, SWIM_LANE_TYPE)
                }
                TYPE_CAMPAIGN_CAROUSEL_ITEM -> AppStoreCampaignSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    CatalogCampaignSectionViewHolder(it, CAROUSEL_TYPE)
                }
                TYPE_CAMPAIGN_ENDCAP_ITEM -> AppStoreFeaturedSideBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    FeaturedSideViewHolder(it)
                }
                else -> AppStoreCampaignSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    // The literal "swimlane" equals SWIM_LANE_TYPE, so unknown view types also
                    // build a swimlane grid.
                    CatalogCampaignSectionViewHolder(it, "swimlane")
                }
            }
        }
    }

    /**
     * Holds only the inflated header; the adapter never binds data to it.
     */
    inner class CatalogHeaderViewHolder(private val itemBinding: AppStoreCatalogHeaderBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root)

    /**
     * bind receives the position and the owning adapter so that loadItemImage can request a rebind
     * of exactly that item once its image id is known.
     */
    abstract class CampaignItemViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        abstract fun bind(appStoreItem: AppStoreCatalogItem?, position: Int, adapter: CampaignSectionAdapter)
    }

    inner class SwimLaneCampaignItemViewHolder(private val itemBinding: AppStoreCampaignSwimlaneItemBinding) : CampaignItemViewHolder(itemBinding.root) {
        override fun bind(appStoreItem: AppStoreCatalogItem?, position: Int, adapter: CampaignSectionAdapter) {
            appStoreItem?.let { item ->
                itemBinding.campaignItemTitle.text = item.title
                // An empty or null subTitle falls back to the full description.
                itemBinding.campaignItemDescription.text = if (item.subTitle.isNullOrEmpty()) item.description else item.subTitle
                // short circuit the image load when we have a non-app image
                val imageUtils = DomoApplication.getImageUtils()
                // An item's own image wins; only items without one go through the app-details
                // lookup.
                item.image?.let { image ->
                    imageUtils.loadAppStoreImage(itemBinding.campaignImage, image)
                } ?: loadItemImage(item, itemBinding.campaignImage, position, adapter)

                // connectors open as connectors, everything else opens as an app
                if (!item.appType.isNullOrEmpty() && item.appType == "connector" && item.link != null) {
                    itemBinding.root.onClick { openConnector(item) }
                } else {
                    item.appId?.let { appId ->
                        itemBinding.root.onClick { openApp(appId, item) }
                    }
                }
            }
        }
    }

    /**
     * Pairs a capability name, searched for in an item's capabilitiesJson, with the icon it
     * toggles.
     */
    data class CapabilitiesInfo(val name: String, val icon: ImageView)
    inner class CarouselCampaignItemViewHolder(private val itemBinding: AppStoreCampaignCarouselItemBinding) : CampaignItemViewHolder(itemBinding.root) {

        /**
         * Names must match the text in capabilitiesJson exactly, including the space in "Data
         * Science" and "Enterprise App".
         */
        private val capabilitiesIcons: Array<CapabilitiesInfo> = arrayOf(
            CapabilitiesInfo("Dashboard", itemBinding.dashboardsIcon),
            CapabilitiesInfo("Enterprise App", itemBinding.appsIcon),
            CapabilitiesInfo("Connector", itemBinding.connectorIcon),
            CapabilitiesInfo("Data Science", itemBinding.dataScienceIcon),
            CapabilitiesInfo("DataFlow", itemBinding.dataFlowIcon),
            CapabilitiesInfo("Writeback", itemBinding.writeBackIcon)
        )

        override fun bind(appStoreItem: AppStoreCatalogItem?, position: Int, adapter: CampaignSectionAdapter) {
            appStoreItem?.let { item ->
                itemBinding.campaignCarouselItemTitle.text = item.title
                itemBinding.campaignCarouselItemDescription.text = if (item.subTitle.isNullOrEmpty()) item.description else item.subTitle

                val imageUtils = DomoApplication.getImageUtils()
                (item.background ?: item.image)?.let { background ->
                    imageUtils.loadAppStoreImage(itemBinding.campaignCarouselImage, background)
                } ?: loadItemImage(item, itemBinding.campaignCarouselImage, position, adapter)

                // connectors open as connectors, links open their link, everything else opens as an app
                if (!item.appType.isNullOrEmpty() && item.appType == "connector" && item.link != null) {
                    itemBinding.root.onClick { openConnector(item) }
                } else if (!item.appType.isNullOrEmpty() && item.appType == "link") {
                    item.link?.let { link ->
                        itemBinding.root.onClick { openLink(link) }
                    }
                } else {
                    item.appId?.let { appId ->
                        itemBinding.root.onClick { openApp(appId, item) }
                    }
                }

                // Matching is a substring test on the raw JSON text. For example,
                // ["Dashboard","Connector"] shows the dashboard and connector icons and hides the
                // other four, while null JSON hides all six.
                val caps = item.capabilitiesJson ?: ""
                capabilitiesIcons.forEach { info ->
                    if (caps.contains(info.name)) info.icon.show()
                    else info.icon.hide()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun isAppMobileReady(appId: String?): Boolean {
            return arrayOf(
                    "94B87A277EC37F6D8841A0EC2ACE016925764050DFE8154E8AB15E858FAE62A0",
                    "AA8DB1A1359CD12C21EFFC157261B0DDF911B3AB5D5702C6D82D3D1EE0C1367A",
                    "2D637073578517758CE0954558A899D5CF6FB4DC26CCE2185BE48F6D845414C9",
                    "541D81A278FEFBB86B1CA2A762EF49C9371D1A97D80C585D7BF22224E86B7BB8",
                    "484F9AD3BDE3BC46A940FBD41AE5CE7D04DCEFA2B3156012DC2DB7D9BDDCB106",
                    "9742DB8C81A6E8E0066C48EE46CA262D2E06DD0486B95838E937A49CAE2C501B",
                    "C9D8B3EEBBF44974FD50F190CD5515213F896EADA4811BF4338CAA514F89EEE5",
                    "6D20A721C7CDE594C1194CB32F3EC9B06F97C4EC23C188FF9537C58FB9855380",
                    "AA077F648411266BB55DFC200BB22EFEC07FE70877F46CA7D281FF4758271D67"
            ).contains(appId)
        }

        /**
         * Positions 0 and 1 of the outer list use these first two values directly as their view
         * types.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_MOBILE_CONNECTORS = 1
        private const val TYPE_CAMPAIGN_CAROUSEL_ITEM = 2
        private const val TYPE_CAMPAIGN_SWIMLANE_ITEM = 3
        private const val TYPE_CAMPAIGN_ENDCAP_ITEM = 4
        /**
         * Lower bound for a swimlane grid's row count, so an empty section still gets a valid span
         * count of 1.
         */
        private const val CAMPAIGN_SECTION_MIN_ROWS = 1
        /**
         * Upper bound on the rows of a swimlane grid; sections with more than two items use it.
         */
        private const val CAMPAIGN_SECTION_MAX_ROWS = 3
        /**
         * Number of fixed rows before the campaign sections; getItemViewType and onBindViewHolder
         * subtract it to index into campaign.sections.
         */
        private const val HEADER_ITEM_COUNT = 2

        /**
         * Used both as the built-in section's JSON title and as the marker that hides that
         * section's title.
         */
        private const val HARDCODED_MOBILE_SECTION_NAME = "Mobile Featured Apps"

        private const val CAROUSEL_TYPE = "carousel"
        private const val SWIM_LANE_TYPE = "swimlane"
    }



    /**
     * The layout mode is fixed when the holder is created, so recycling only ever rebinds a
     * section into a holder of the same mode. Swimlanes get a horizontal grid; carousels get one
     * horizontal row with end padding after the last tile.
     */
    inner class CatalogCampaignSectionViewHolder(private val itemBinding: AppStoreCampaignSectionBinding, private val sectionType: String) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root) {

        init {
            if (sectionType == SWIM_LANE_TYPE) {
                // The span count set here is only a start value; bind resets it to fit the item
                // count.
                itemBinding.campaignItemRecycler.layoutManager = GridLayoutManager(itemView.context, CAMPAIGN_SECTION_MAX_ROWS, GridLayoutManager.HORIZONTAL, false)
                // The adapter starts empty and is filled on each bind through layoutItems.
                itemBinding.campaignItemRecycler.adapter = CampaignSectionAdapter(null, sectionType)
            } else {
                itemBinding.campaignItemRecycler.layoutManager = LinearLayoutManager(itemView.context, GridLayoutManager.HORIZONTAL, false)
                itemBinding.campaignItemRecycler.adapter = CampaignSectionAdapter(null, sectionType)
                // pads the end of the last carousel item
                itemBinding.campaignItemRecycler.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
                        val adapter = parent.adapter
                        val position = parent.getChildAdapterPosition(view)
                        // Only the last child gets the offset, so the final carousel tile does not
                        // sit flush against the edge.
                        if (adapter != null && position + 1 == adapter.itemCount) {
                            outRect.right = itemView.resources.getDimensionPixelSize(R.dimen.app_store_catalog_recycler_end_padding)
                        }
                    }
                })
            }
        }

        fun bind(layout: AppStoreCampaignSection) {
            val count = layout.items?.count() ?: 0
            // For a count above 2 the grid uses 3 rows; otherwise it uses the count itself, but at
            // least 1. So 5 items give 3 rows, 2 give 2, 1 gives 1 and 0 gives 1.
            val spanCount = if (count > 2) CAMPAIGN_SECTION_MAX_ROWS else max(count, CAMPAIGN_SECTION_MIN_ROWS)

            // An empty section hides both its title and its list, which is how sections still
            // waiting for items stay out of view.
            if (count == 0) {
                itemBinding.sectionTitle.hide()
                itemBinding.campaignItemRecycler.hide()
            } else {
                // The built-in section shows its items without a title.
                if (layout.title == HARDCODED_MOBILE_SECTION_NAME)
                    itemBinding.sectionTitle.hide()
                else
                    itemBinding.sectionTitle.show()

                itemBinding.campaignItemRecycler.show()
            }

            itemBinding.sectionTitle.text = layout.title


            // Row count only applies to swimlane grids; carousels instead toggle the view-all
            // link.
            if (sectionType == SWIM_LANE_TYPE) {
                (itemBinding.campaignItemRecycler.layoutManager as? GridLayoutManager)?.spanCount = spanCount

            } else {
                // The carousel titled "Featured Apps" hides its view-all link.
                if (layout.title == "Featured Apps") {
                    itemBinding.viewAllLink.hide()
                } else {
                    itemBinding.viewAllLink.show()
                }
            }


            (itemBinding.campaignItemRecycler.adapter as? CampaignSectionAdapter)
                    ?.layoutItems = layout.items
            // Handing over the list and redrawing is needed because a recycled holder may still
            // show another section's items.
            itemBinding.campaignItemRecycler.adapter?.notifyDataSetChanged()

            // Sets the view-all handler only when the section has search terms.
            layout.searchTermsJson?.let { searchLink ->
                itemBinding.viewAllLink.onClick {
                    openSearch(searchLink)
                }
            }
        }
    }

    /**
     * Shows an endcap section as a horizontal row of gradient tiles that each start a search.
     */
    inner class FeaturedSideViewHolder(private val itemBinding: AppStoreFeaturedSideBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.itemRecycler.layoutManager = LinearLayoutManager(itemView.context, GridLayoutManager.HORIZONTAL, false)
            itemBinding.itemRecycler.addItemDecoration(FeaturedSideHolderDecoration())
        }

        fun bind(layout: AppStoreCampaignSection) {
            itemBinding.header.text = layout.title

            // A section's link names the search field used by its tiles and defaults to
            // "capability_facet".
            val type = layout.link ?: "capability_facet"

            // The adapter is created on the first bind and reused afterwards; a rebind just swaps
            // the items and the type and redraws.
            if (itemBinding.itemRecycler.adapter == null) {
                val adapter = FeaturedSideAdapter(layout.items, type)
                itemBinding.itemRecycler.adapter = adapter
            } else {
                (itemBinding.itemRecycler.adapter as? FeaturedSideAdapter)?.featuredSides = layout.items
                (itemBinding.itemRecycler.adapter as? FeaturedSideAdapter)?.type = type
                itemBinding.itemRecycler.adapter?.notifyDataSetChanged()
            }
        }

    }

    class FeaturedSideHolderDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        /**
         * Adds end padding after the last featured-side tile, as the carousel decoration does for
         * carousel rows.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            if (adapter != null && position + 1 == adapter.itemCount) {
                with(outRect) {
                    right = parent.resources.getDimensionPixelSize(R.dimen.app_store_catalog_recycler_end_padding)
                }
            }
        }
    }

    /**
     * Target for the JSON parsed in openSearch, and the query and filters built for each
     * featured-side tile.
     */
    data class SearchValues(var query: String? = null, var filters: ArrayList<SearchRequest.Filters>? = null)
    inner class FeaturedSideItemViewHolder(private val itemBinding: AppStoreFeaturedSideItemBinding, type: String) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Mutable because FeaturedSideAdapter overwrites it before each bind, after the section's
         * type may have changed.
         */
        var type: String = type

        /**
         * Links containing "appstore/search" carry their search in the query string. A fixed
         * scheme and host are put in front so Uri can read q as the query and f as a JSON array of
         * filters. A parse failure is logged, and whatever was filled in so far is returned. Any
         * other link becomes one term filter built from type, the title (or the link when the
         * title is null) and the link as its single value.
         */
        private fun getSearchValues(featuredSide: AppStoreCatalogItem): SearchValues {

            val searchValues = SearchValues()
            if (featuredSide.link?.contains("appstore/search") == true) {
                try {
                    val uri = Uri.parse("https://catalog.example/${featuredSide.link}")
                    val filtersData = uri.getQueryParameter("f")
                    if (filtersData != null) {
                        // The TypeToken keeps the list's element type, which Gson needs to build
                        // SearchRequest.Filters objects and not untyped maps.
                        val mapType = object : TypeToken<ArrayList<SearchRequest.Filters>>() {}.type
                        searchValues.filters = DomoApplication.getDefaultGson().fromJson<ArrayList<SearchRequest.Filters>>(filtersData, mapType)
                    }
                    searchValues.query = uri.getQueryParameter("q")
                } catch(e: Exception) {
                    Timber.w(e, "Had a problem parsing the search filters out of: '${featuredSide.link}'")
                }
            } else {
                searchValues.filters = arrayListOf(SearchRequest.Filters("term",
                        null,
                        type,
                        featuredSide.title ?: featuredSide.link,
                        false,
                        arrayOf(featuredSide.link)))
            }

            return searchValues
        }

        fun bind(featuredSide: AppStoreCatalogItem?) {
            if (featuredSide == null) return

            itemBinding.featuredSideTitle.text = featuredSide.title
            itemBinding.featuredSideDescription.text = featuredSide.description

            // Computed at bind time; the click handler captures this result and does not read the
            // item again.
            val searchValues = getSearchValues(featuredSide)

            itemView.onClick {
                openSearchValues(searchValues.query, searchValues.filters)
            }

            // Unknown or null background names fall back to the green gradient.
            itemBinding.featuredSideContainer.background = when (featuredSide.background) {
                "teal" -> itemView.context.getDrawable(R.drawable.gradient_teal)
                "purple" -> itemView.context.getDrawable(R.drawable.gradient_purple)
                "orange" -> itemView.context.getDrawable(R.drawable.gradient_orange)
                else -> itemView.context.getDrawable(R.drawable.gradient_green)
            }
        }
    }

    /**
     * Shows the endcap tiles; type is passed to each holder as the search field for its term
     * filter.
     */
    inner class FeaturedSideAdapter(var featuredSides: List<AppStoreCatalogItem>?, var type: String) : androidx.recyclerview.widget.RecyclerView.Adapter<FeaturedSideItemViewHolder>() {
        override fun onBindViewHolder(holder: FeaturedSideItemViewHolder, position: Int) {
            // Refreshed on every bind because a recycled holder may have been created under an
            // earlier type.
            holder.type = type
            holder.bind(featuredSides?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedSideItemViewHolder {
            val binding = AppStoreFeaturedSideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeaturedSideItemViewHolder(binding, type)
        }

        override fun getItemCount(): Int = featuredSides?.count() ?: 0
    }

    /**
     * Builds a swimlane tile or a carousel tile depending on the section's mode, not on the view
     * type. The items come from layoutItems, which CatalogCampaignSectionViewHolder replaces on
     * every bind.
     */
    inner class CampaignSectionAdapter(var layoutItems: List<AppStoreCatalogItem>?, private val sectionType: String) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

        init {
            // Stable ids must be switched on before the adapter is attached to its RecyclerView,
            // which is why this happens in init.
            this.setHasStableIds(true)
        }
        override fun getItemCount(): Int = layoutItems?.count() ?: 0

        override fun getItemId(position: Int): Long {
            // An item's id is its position, so after a list swap, ids name slots rather than
            // particular items.
            return position.toLong()
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            (holder as? CampaignItemViewHolder)?.bind(layoutItems?.get(position), position, this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            return if (sectionType == SWIM_LANE_TYPE) {
                val binding = AppStoreCampaignSwimlaneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SwimLaneCampaignItemViewHolder(binding)
            } else {
                val binding = AppStoreCampaignCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CarouselCampaignItemViewHolder(binding)
            }
        }
    }
}
