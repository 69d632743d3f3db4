/*
 * Hosts a single page screen by picking a child page fragment from the page id and its arguments,
 * then handling the action bar menu, the home-tile actions and the power-up banner around it. Its
 * arguments come from getBundle and are read lazily, so they are only looked at after the fragment
 * is attached. onCreateView creates the child fragment or reuses it, and onViewCreated injects the
 * services, sets the title and enables the menu. The child fragment gets the first chance to build
 * and handle menu items, and this class handles whatever it leaves. Three result launchers take
 * the results back from the assignee picker, the doc-card upload and the share screen.
 */
package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.taka.R
import com.selsavan.taka.activities.NavigationDrawerActivity
import com.selsavan.taka.activities.SaveDocCardAsActivity
import com.selsavan.taka.activities.SharePageActivity
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.data.room.repository.AppStoreRepository
import com.selsavan.taka.databinding.FragmentPageBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.AnalyzerVariable
import com.selsavan.taka.model.ColumnFilter
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.HomeNavigationTileView
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.model.contracts.PageTileViewRecord
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.daterange.DateTimeRange
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.CardUtils
import com.selsavan.taka.util.DailyDomoUtil
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.PageUtils
import com.selsavan.taka.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import java.util.HashMap
import javax.inject.Inject
import unnamed.TextMathUtils
import com.selsavan.domoutils.extensions.tintIcons

/**
 * Acts as a ViewPager page listener, but all three listener callbacks are left empty.
 */
class PageFragment :
    BaseFragment<FragmentPageBinding>(FragmentPageBinding::class.java),
    ViewPager.OnPageChangeListener {

    // region Properties and Injection
    @Inject
    lateinit var mPageService: PageService
    /**
     * Used to find the app deployment for this page; it is injected in onViewCreated, so it must
     * not be read before then.
     */
    @Inject
    lateinit var mAppStoreRepository: AppStoreRepository
    // endregion

    // region Common Extras


    private val pageId: String? by lazy { arguments?.getString(EXTRA_PAGE_ID) }
    private val title: String? by lazy { arguments?.getString(EXTRA_TITLE) }
    private val deepLinkType: String? by lazy { arguments?.getString(EXTRA_DEEP_LINK_TYPE) }
    private val deepLinkData: String? by lazy { arguments?.getString(EXTRA_DEEP_LINK_DATA) }
    private val cardId: String? by lazy { arguments?.getString(EXTRA_CARD_ID) }
    private val isPublicationGroup: Boolean by lazy {
        // The default applies only when arguments exist; with no arguments the non-null assertion
        // throws the first time this is read.
        arguments?.getBoolean(EXTRA_IS_PUBLICATION_GROUP, false)!!
    }

    private val isBibDashboard: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_BIB_DASHBOARD, false)!!
    }

    private val pFilterId: String? by lazy { arguments?.getString(EXTRA_P_FILTER_ID) }
    /**
     * Stays null until showPowerUpBanner finds a deployment; together with appId and registryId it
     * is later passed to CardUtils.powerUpApp.
     */
    var deploymentId: Long? = null
    var registryId: String? = null
    var appId: String? = null
    private val dataAppId: String? by lazy { arguments?.getString(EXTRA_DATA_APP) }

    /**
     * The safe cast gives null when the stored value is absent or is not an array of this type,
     * and the same holds for the variables below.
     */
    private val drillPageFilters: Array<ColumnFilter>? by lazy { (arguments?.getSerializable(EXTRA_FILTERS) as? Array<ColumnFilter>?) }
    private val drillPageVariables: Array<AnalyzerVariable>? by lazy { (arguments?.getSerializable(EXTRA_VARIABLES) as? Array<AnalyzerVariable>?) }

    /**
     * Makes sure the card from the arguments is opened only once per fragment instance, so a
     * recreated view does not navigate to the card again.
     */
    var openedCard = false
    /**
     * The child fragment that renders the page and gets menu, refresh and back-press calls first.
     */
    private var mPageFragment: PageFragmentBase<*>? = null
    //endregion

    //region ActivityResultLaunchers
    private val selectAssigneeLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.data != null) {
                    // The picker returns the chosen user under the "userId" extra; with no extra,
                    // nothing is tracked or sent.
                    val userId = result.data!!.getStringExtra("userId")

                    if (userId != null) {
                        // Track the successful assignment
                        val data: MutableMap<String, Any?> = HashMap<String, Any?>()
                        data["entityUniqueID"] = pageTitle
                        data["pageID"] = pageId
                        TrackingService.trackAction("bib_assigned", data)

                        // The power-up request needs the page container view, so it is skipped if
                        // the view binding is already gone.
                        binding?.pageContainer?.let {
                            CardUtils.sendPowerUpRequest(pageId!!, userId,
                                    it)
                        }

                    }
                }
            }

    var resultLauncher: ActivityResultLauncher<Intent>? = null
    // endregion

    // region Component Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stale sessions for this page are cleared both here and in onDestroy.
        PageService.clearStalePageSessions(pageId)
        // Registered in onCreate, before the fragment is started, as the Activity Result API
        // requires. The refresh runs on every result, even a cancelled one, but the data is pushed
        // to a card only on RESULT_OK.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                mPageFragment?.onRefresh()

                if (result.resultCode == Activity.RESULT_OK) {
                    pushToCard(result.data)
                }
            }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPageBinding.inflate(layoutInflater, null, false)

        // If savedInstanceState is not null, Android will automatically handle the logic for fragment retrieval.
        mPageFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? PageFragmentBase<*>
        // After recreation the child fragment is found by FRAGMENT_TAG, and a new one is built
        // only when none exists. commitNow attaches it at once, so mPageFragment is usable by the
        // time menu calls arrive.
        if (mPageFragment == null) {
            mPageFragment = configureNewFragment(pageId!!)
            childFragmentManager.beginTransaction().replace(
                R.id.page_container, mPageFragment!!, FRAGMENT_TAG).commitNow()
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Services are injected here, after onCreateView, so mPageService and mAppStoreRepository
        // are only usable from this point on.
        applicationComponent.inject(this)
        // With an empty page id, the title is not set and the options menu is never enabled.
        if (TextUtils.isEmpty(pageId)) return

        if (isArrivingFromDeepLink()) DomoApplication.getOverrideTask()

        if (cardId != null && !openedCard) {
            openedCard = true
            navigate(R.id.cardAction,
                NewCardDetailsFragment.newBundle(cardId))
        }

        // The notification share is tracked only when the deep link type is exactly "notification"
        // and there is payload data.
        if (isArrivingFromDeepLink() && "notification" == deepLinkType && deepLinkData != null) {
            TrackingService.trackAction("push_notifications_page_shared", deepLinkData)
        }

        when {
            // An explicit title argument wins; otherwise the cached page name is used if it is not
            // blank, and if neither exists the title is left as it is.
            !TextUtils.isEmpty(title) -> setTitle(title)
            else -> {
                val pageName = ModelUtils.getPageName(pageId)
                if (!pageName.isNullOrBlank()) {
                    setTitle(pageName)
                }
            }
        }

        setHasOptionsMenu(true)
    }

    override fun onDestroy() {
        if (!TextUtils.isEmpty(pageId)) {
            // Records the visit and clears stale sessions only when the page id is set.
            PageService.setPageAccessed(pageId)
            PageService.clearStalePageSessions(pageId)
        }
        super.onDestroy()
    }

    /**
     * Returns false when there is no child fragment or the child does not consume the back press.
     */
    override fun onBackPressed(): Boolean = mPageFragment?.handleBackPress() ?: false
    // endregion

    // region Action Bar
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Menus are built only while this fragment is the current navigation destination, so a
        // page further down the back stack does not add its items.
        if (!isCurrentDestination) return

        mPageFragment?.onCreateOptionsMenu(menu, inflater)

        menu.findItem(R.id.menu_new_conversation)?.run {
            // The new-conversation item depends on the Buzz feature, and the doc-card upload item
            // below depends on the content.card.edit authority.
            isVisible = FeatureService.isBuzzEnabled()
        }

        menu.findItem(R.id.upload_a_doc_card)?.run {
            isVisible = AuthoritiesService.hasAuthority("content.card.edit")
        }


        // Only one of favorite and unfavorite stays visible: if PageUtils.isChildOf reports this
        // page under "-100003", favorite is hidden, and otherwise unfavorite is hidden. Nothing
        // changes if either item is missing.
        menu.findItem(R.id.menu_favorite)?.let { favorite ->
            menu.findItem(R.id.menu_unfavorite)?.let { unfavorite ->
                if (PageUtils.isChildOf("-100003", pageId!!)) {
                    favorite.isVisible = false
                } else unfavorite.isVisible = false
            }
        }

        menu.tintIcons(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The child fragment is asked first, so any item it handles never reaches the cases below.
        if (!isCurrentDestination) return false

        val id = item.itemId
        val title = pageTitle
        if (mPageFragment?.onOptionsItemSelected(item) == true) {
            return true
        }


        return when (id) {
            // The network observer gets a retry that calls addToHome again with no observer, plus
            // a success action that shows the added_to_home snackbar.
            R.id.menu_add_to_home -> {
                activity?.run {
                    addToHome(
                        getConnectionNetworkObserver(
                            findViewById(android.R.id.content),
                            R.string.failed_to_add_to_home,
                            null,
                            { addToHome() },
                            {
                                activity?.run {
                                    Snackbar.make(findViewById(android.R.id.content),
                                        R.string.added_to_home, Snackbar.LENGTH_SHORT).show()
                                }
                            }))
                }
                true
            }
            // Works the same way as adding: the retry calls removeFromHome with no observer, and
            // success shows the removed_from_home snackbar.
            R.id.menu_remove_from_home -> {
                activity?.run {
                    removeFromHome(
                        getConnectionNetworkObserver(
                            findViewById(android.R.id.content),
                            R.string.failed_to_remove_from_home,
                            null,
                            { removeFromHome() },
                            {
                                activity?.run {
                                    Snackbar.make(findViewById(android.R.id.content),
                                        R.string.removed_from_home, Snackbar.LENGTH_SHORT).show()
                                }
                            }))
                }
                true
            }
            R.id.menu_search -> {
                (activity as? NavigationDrawerActivity)?.openGlobalSearch()
                true
            }
            R.id.menu_new_conversation -> {
                activity?.let {
                    // The chat type 2 here matches the channel type 2 used for the page's
                    // conversation view below.
                    startActivity(NewChatActivity.newIntent(context = it, chatType = 2, objectId = pageId, objectName = title?.toString()))
                    ViewUtils.defaultEnterTransition(it)
                }
                true
            }
            R.id.menu_view_conversation -> {
                navigate(R.id.buzzChannelAction,
                    BuzzChannelWithHeadersFragment.getBundle(objectId = pageId, channelName = title?.toString(), channelType = 2)
                )
                // Cases that navigate or start work fall through to the superclass result rather
                // than returning true.
                super.onOptionsItemSelected(item)
            }
            R.id.menu_favorite -> {
                // invalidateOptionsMenu rebuilds the menu, so the favorite and unfavorite items
                // are re-evaluated by onCreateOptionsMenu.
                mPageService.favoritePage(pageId!!)
                activity?.invalidateOptionsMenu()
                super.onOptionsItemSelected(item)
            }
            R.id.menu_unfavorite -> {
                mPageService.unfavoritePage(pageId!!)
                activity?.invalidateOptionsMenu()
                super.onOptionsItemSelected(item)
            }
            R.id.menu_ai_chat -> {
                navigate(
                    R.id.aiChatAction,
                    AIChatFragment.getBundle(title?.toString(), "page", pageId, true)
                )
                super.onOptionsItemSelected(item)
            }
            R.id.upload_a_doc_card -> {
                uploadDocCard()
                super.onOptionsItemSelected(item)
            }
            R.id.menu_share_page -> {
                activity?.let {
                    // The result goes to sharePageLauncher, which shows a snackbar only if the
                    // share reports success.
                    sharePageLauncher.launch(
                        SharePageActivity.newIntent(it, pageId!!)
                    )
                    ViewUtils.defaultEnterTransition(it)
                }

                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion

    private fun uploadDocCard() {
        activity?.let {
            // The result returns to resultLauncher, which refreshes the child and, on RESULT_OK,
            // pushes the data to a card.
            resultLauncher?.launch(SaveDocCardAsActivity.newIntent(it, pageId = pageId))
        }
    }

    fun showPowerUpBanner() {
        // The lookup runs only while deploymentId is null, so once a deployment is found, later
        // calls do nothing.
        if (deploymentId == null) {
            // Observed with this fragment as the lifecycle owner. Each non-null emission stores
            // the ids, shows the sample-data banner and makes a tap on it start powerUp.
            mAppStoreRepository.getAppDeploymentByPageId(pageId!!).observe(this, { deploymentFound: AppStoreDeployment? ->
                if (deploymentFound != null) {
                    deploymentId = deploymentFound.deploymentId
                    appId = deploymentFound.appId
                    registryId = deploymentFound.registryId

                    binding?.sampleDataLayout?.appSampleDataContainer.show()
                    binding?.sampleDataLayout?.appSampleDataContainer.onClick { powerUp() }
                }

            })

        }

    }

    // region Overrides
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { /* intentionally not implemented */
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
    // endregion Overrides

    // region Internal API
    private val pageTitle: CharSequence?
        private get() {
            val activity = activity as? AppCompatActivity
            // Null when the host is not an AppCompatActivity or has no support action bar; both
            // tracking and the share snackbar use this value.
            return activity?.supportActionBar?.title
        }

    private fun isArrivingFromDeepLink(): Boolean {
        // Any non-empty deep link type counts as arriving from a deep link.
        return !TextUtils.isEmpty(deepLinkType)
    }

    private fun configureNewFragment(pageId: String): PageFragmentBase<*>? {
        // The page ids "newusers" and "most_followed_users", matched ignoring case, get the people
        // list, titled from the home tile record. For example, "NewUsers" takes this branch.
        return when {
            "newusers".equals(pageId, true) || "most_followed_users".equals(pageId, true) -> {
                val pageName : String? = getPageTitleView(pageId)?.title()

                DailyDomoPeopleFragment.newInstance(pageName, pageId)
            }
            else -> {
                val pageName: String? = ModelUtils.getPageName(pageId)
                // The cached page name is preferred, and the title argument is only the fallback.
                val finalTitle = pageName ?: this.title

                // Page layout pages get the resolved title, while the simple card list gets the
                // raw title argument.
                if (isPageLayoutPage) {
                    PageLayoutFragment.newInstance(
                        pageId, isPublicationGroup, finalTitle, pFilterId, isBibDashboard, dataAppId,
                        drillPageFilters, drillPageVariables)
                } else
                    SimpleCardListFragment.newInstance(title, pageId)
            }
        }
    }

    private fun getPageTitleView(pageId: String): PageTileView? {
        // Looks for the home tile whose tileId is this page, taking the first by tileSortOrder.
        // use closes the cursor, and the returns inside it exit the whole function.
        return activity?.contentResolver?.query(HomeNavigationTileView.CONTENT_URI, null, "tileId=?", arrayOf(pageId), "tileSortOrder limit 1")?.use {

            if (it.moveToFirst()) {
                return PageTileViewRecord.buildFromCursor(it)
            }
            // Also reached as null when there is no activity or the query returns no cursor.
            return null
        }
    }

    private fun addToHome(connectionNetworkObserver: NetworkObserver? = null) {
        // DailyDomo pages are added as a "dailydomo" tile and all others as "stack". Note the
        // argument order differs from removeTileFromHome.
        mPageService.addTileToHome(
            if (DailyDomoUtil.isDailyDomo(pageId)) "dailydomo" else "stack",
            pageId,
            ModelUtils.getPageName(pageId),
            connectionNetworkObserver)
        // Rebuilds the menu so the add and remove home items can reflect the new state.
        activity?.invalidateOptionsMenu()
    }

    private fun removeFromHome(connectionNetworkObserver: NetworkObserver? = null) {
        mPageService.removeTileFromHome(
            pageId,
            if (DailyDomoUtil.isDailyDomo(pageId)) "dailydomo" else "stack",
            connectionNetworkObserver)
        activity?.invalidateOptionsMenu()
    }

    fun powerUp() {

        // Track the start of the assignment
        val data: MutableMap<String, Any?> = HashMap<String, Any?>()
        data["entityUniqueID"] = pageTitle
        data["pageID"] = pageId
        TrackingService.trackAction("bib_assignstart", data)
        // selectAssigneeLauncher receives the picked user and finishes the assignment that is
        // tracked as started here.
        CardUtils.powerUpApp(this, deploymentId, appId, pageId, registryId, selectAssigneeLauncher)
    }

    val isPageLayoutPage: Boolean
        get() = !DailyDomoUtil.isDailyDomo(pageId) && "free_domo_shared_cards" != pageId

    private val sharePageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val launchIntent = result.data
                // The share screen reports success through the "bPageShareSuccess" extra; a
                // missing extra counts as false.
                if (launchIntent?.getBooleanExtra("bPageShareSuccess", false) == true) {

                    activity?.let { ctx ->
                        Snackbar.make(
                            ctx.findViewById(android.R.id.content),
                            Phrase.from(ctx, R.string.share_page_snack)
                                .put("page_name", pageTitle)
                                .format(),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }

    fun hidePowerUpBanner() {
        // hide is called on a possibly null container, so it runs even when the binding is gone.
        binding?.sampleDataLayout?.appSampleDataContainer.hide()
    }
    // endregion Internal API

    companion object {

        // region Statics
        const val FRAGMENT_TAG = "pageFragment"
        const val EXTRA_PAGE_ID = "pageId"
        const val EXTRA_TITLE = "title"
        const val EXTRA_DEEP_LINK_TYPE = "deepLinkType"
        const val EXTRA_DEEP_LINK_DATA = "deepLinkData"
        const val EXTRA_CARD_ID = "cardId"
        const val EXTRA_IS_PUBLICATION_GROUP = "isPublicationGroup"
        const val EXTRA_IS_BIB_DASHBOARD = "isBibDashboard"
        const val EXTRA_P_FILTER_ID = "pFilterId"
        const val EXTRA_DATA_APP = "dataAppId"
        const val EXTRA_FILTERS = "filters"
        const val EXTRA_VARIABLES = "variables"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            pageId: String? = null,
            title: String? = null,
            cardId: String? = null,
            isPublicationGroup: Boolean = false,
            isBibDashboard: Boolean = false,
            pFilterId: String? = null,
            deepLinkType: String? = null,
            deepLinkData: String? = null,
        ) =
            PageFragment().apply {
                // newInstance never sets dataAppId, filters or variables. Callers that need them
                // must build the arguments with getBundle.
                arguments = getBundle(
                    pageId, title, cardId, isPublicationGroup, isBibDashboard, pFilterId,
                    deepLinkType, deepLinkData)
            }

        @JvmStatic
        @JvmOverloads
        fun getBundle(
            pageId: String? = null,
            title: String? = null,
            cardId: String? = null,
            isPublicationGroup: Boolean = false,
            isBibDashboard: Boolean = false,
            pFilterId: String? = null,
            deepLinkType: String? = null,
            deepLinkData: String? = null,
            dataAppId: String? = null,
            filters: Array<ColumnFilter>? = null,
            variables: Array<AnalyzerVariable>? = null
        ): Bundle = Bundle().apply {
            putString(EXTRA_PAGE_ID, pageId)
            putString(EXTRA_TITLE, title)
            putString(EXTRA_DEEP_LINK_TYPE, deepLinkType)
            putString(EXTRA_DEEP_LINK_DATA, deepLinkData)
            putString(EXTRA_CARD_ID, cardId)
            putBoolean(EXTRA_IS_PUBLICATION_GROUP, isPublicationGroup)
            putBoolean(EXTRA_IS_BIB_DASHBOARD, isBibDashboard)
            putString(EXTRA_P_FILTER_ID, pFilterId)
            putString(EXTRA_DATA_APP, dataAppId)
            // The arrays are stored as Serializable and read back with a safe cast, so a null
            // array simply reads as null.
            putSerializable(EXTRA_FILTERS, filters)
            putSerializable(EXTRA_VARIABLES, variables)
        }

        @JvmStatic
        fun applyDateFilters(
            pageId: String, inFilter: DateRangeFilter?,
            overrideDateRange: Boolean, inDateTimeElement: String?
        ) {
            // this is the definition of a 'cleared' DateRangeFilter...
            val filter = inFilter?.run {
                // A filter equal to an empty DateTimeRange with null other fields counts as
                // cleared, and it is handled the same as having no filter.
                if (this == DateRangeFilter(DateTimeRange(), null, null))
                    null
                else this
            }
            // With no usable filter, the range is built from null, still carrying
            // overrideDateRange.
            val today = filter?.let { AnalyzerV3DateTimeRange(it.dateTimeRange, overrideDateRange) }
                ?: AnalyzerV3DateTimeRange(null, overrideDateRange)

            // A null grain or "DEFAULT", matched ignoring case, becomes "clear_date_grain". For
            // example, "default" gives "clear_date_grain", while "MONTH" passes through unchanged.
            val dateTimeElement = if (inDateTimeElement == null
                || inDateTimeElement.equals("DEFAULT", true))
                    "clear_date_grain"
            else inDateTimeElement

            // This is a static helper, so the page service is taken from the application component
            // instead of injection.
            val pageService = DomoApplication.getApplicationComponent().getPageService()
            // Filters are saved under the reduced page id; if that comes back null, nothing is
            // saved.
            getCleanPageURN(pageId)?.let {
                pageService.saveCurrentPageFilters(pageId = it, dateTimeRangeOverride = today,
                    graphByOverride = dateTimeElement)
            }
        }

        private fun getCleanPageURN(page: String?): String? {
            // An id without ":" splits into one part and is returned unchanged, so "123" stays
            // "123". With more parts, the parts list and 1 are handed to TextMathUtils.getFromEnd.
            return page?.split(":")?.run {
                if (this.size > 1) TextMathUtils.getFromEnd(this, 1) else page
            } ?: page
        }

    }

}
