/*
 * Shows a screen that first asks the user to pick an industry, then lists departments from a
 * cursor loader and opens one when tapped. On view creation the stored industry id decides the
 * path. With none, the industry list is fetched in the background and offered in a bottom sheet.
 * With one, the department list is shown at once, and a department id passed in the arguments is
 * opened straight away. Choosing an industry saves it through the page service and in Prefs, then
 * swaps the picker for the list. The loader callback builds a header-wrapped adapter once per view
 * and afterwards only swaps cursors.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.afollestad.materialdialogs.MaterialDialog
import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.buzz.extensions.isGone
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.fadeIn
import com.selsavan.domoutils.extensions.fadeOut
import com.selsavan.domoutils.extensions.fadeTo
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.domoutils.extensions.tintIcons
import com.selsavan.taka.R
import com.selsavan.taka.activities.DepartmentFragment
import com.selsavan.taka.databinding.BottomsheetIndustriesBinding
import com.selsavan.taka.databinding.FragmentBusinessInABoxBinding
import com.selsavan.taka.databinding.IndustryRowBinding
import com.selsavan.taka.databinding.StartPageHeaderBinding
import com.selsavan.taka.databinding.StartRowBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.AnimationUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.LoadingImageView
import com.squareup.phrase.Phrase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

import timber.log.Timber

class BusinessInABoxFragment :
    BaseFragment<FragmentBusinessInABoxBinding>(FragmentBusinessInABoxBinding::class.java),
    LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var pageService: PageService

    @Inject
    lateinit var guideService: GuideService

    /**
     * Read once from the fragment arguments on first access; null when the fragment was opened
     * without a department id, in which case nothing is opened automatically.
     */
    private val departmentId by lazy {
        arguments?.getString(ARG_DEPARTMENT_ID)
    }

    @Volatile
    private var industries: Map<String, String>? = null

    /**
     * Created only in onIndustrySaved, so it is null when the list was shown from a stored
     * industry and the stop call in onLoadFinished is then skipped.
     */
    private var loadingView: LoadingImageView? = null

    /**
     * Holds the header wrapper around DepartmentAdapter; null means the next loader result must
     * build a new adapter and header.
     */
    private var adapter: HeaderRecyclerViewAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        // Injection must come before selectIndustry, showDepartments or showGuide below, since
        // they use the lateinit services and would throw if these were still unset.
        getApplicationComponent().inject(this)

        showBackButtonOnToolbar()
        if (Prefs.selectedIndustryId == null) {
            // Prompt user to select industry
            TrackingService.trackState("bib_selectindustry")
            selectIndustry()
            // Pull-to-refresh stays off while no industry is chosen; setupView turns it back on
            // once the department list is shown.
            binding?.swipeRefreshLayout?.isEnabled = false
            showGuide()
        } else {
            // Otherwise show already-existing departments
            TrackingService.trackState("bib_dashboards")
            binding?.selectCompanyTypeContainer.hide()
            binding?.departmentList.show()
            binding?.departmentList?.setBackgroundColor(view.context.getColor(R.color.content))
            showDepartments()

            // If a department id was passed in via navigation, open it now
            departmentId?.let { departmentId ->
                openDepartment(departmentId)
                // Returning here skips showGuide, so the guide overlay is not started when the
                // screen immediately navigates on into a department.
                return
            }

            showGuide()
        }
    }

    /**
     * Tries to store the industry on the server first. If setIndustry returns false, it asks the
     * server which industry is selected and accepts that one with its label instead. Only when the
     * server reports no selection, or any step throws, is the error dialog shown, switched to the
     * main thread because it touches views.
     */
    fun industrySelected(industryId: String, industryName: String) {
        GlobalScope.launch {
            try {
                if (pageService.setIndustry(industryId)) {
                    Prefs.selectedIndustryId = industryId
                    Prefs.selectedIndustryName = industryName
                    onIndustrySaved(industryId)
                } else {
                    val industry = pageService.getIndustry()
                    if (industry?.selected == null) {
                        withContext(Dispatchers.Main) {
                            showIndustryError()
                        }
                    } else {
                        Prefs.selectedIndustryId = industry.selected
                        Prefs.selectedIndustryName = industry.selectedLabel
                        onIndustrySaved(industry.selected ?: industryId)
                    }
                }
            } catch (err: Throwable) {
                Timber.wtf(err, "Exception while setting industry")
                withContext(Dispatchers.Main) {
                    showIndustryError()
                }
            }
        }
    }

    /**
     * Switches to the main thread because it animates views and starts the list. If the binding is
     * already gone, the Prefs values set by the caller remain saved but no list is shown.
     */
    private suspend fun onIndustrySaved(industryId: String) {
        withContext(Dispatchers.Main) {
            TrackingService.trackAction("bib_selectindustry", industryId)
            binding?.let { binding ->
                binding.selectCompanyTypeContainer.fadeTo(binding.departmentList)
                loadingView = LoadingImageView(binding.bottomSheetParent)
                showDepartments()
                // Starts a page load so the loader's query can return rows; the loading view
                // created above keeps running until onLoadFinished receives a non-empty cursor.
                pageService.load(false, null)
            }
        }
    }

    /**
     * Fire-and-forget: the caller does not wait, so a tap on the picker before the fetch ends
     * still sees industries as null.
     */
    private fun loadIndustries() {
        GlobalScope.launch {
            industries = pageService.getIndustries()
        }
    }

    private fun selectIndustry() {
        loadIndustries()
        // Departments are cleared through the page service before the picker is offered.
        pageService.clearDepartments()

        binding?.selectCompanyTypeButton.onClick {
            // When the list has not arrived, the user sees an error and a new fetch starts. The
            // let below still runs in the same click and opens the sheet only if the map happened
            // to arrive in the meantime.
            if (industries == null) {
                activity?.let { activity ->
                    MaterialDialog(activity).show {
                        message(R.string.error_industry_list)
                        positiveButton(android.R.string.ok)
                    }
                }
                loadIndustries()
            }
            industries?.let { industryMap ->
                val industriesBinding =
                    BottomsheetIndustriesBinding
                        .inflate(layoutInflater, binding?.bottomSheetParent, false)

                industriesBinding.industryList.setLayoutManager(LinearLayoutManager(context))
                industriesBinding.industryList.setAdapter(IndustryAdapter(industryMap))

                binding?.bottomSheetParent?.setBottomSheetContentView(industriesBinding.root)
                binding?.bottomSheetParent?.showBottomSheet(1, null)
            }
        }
    }

    private fun openDepartment(departmentId: String) {
        // Without an attached activity there is no navigation host to navigate in, so the call is
        // skipped.
        if (activity == null) return
        findNavController()
            .navigate(R.id.departmentAction, DepartmentFragment.getBundle(departmentId))
    }

    /**
     * Called from every showDepartments call, so each call also adds one more
     * DepartmentSpaceDecoration to the list.
     */
    private fun setupView() {
        binding?.swipeRefreshLayout?.isEnabled = true
        val mLayoutManager = LinearLayoutManager(context)
        binding?.departmentList?.setHasFixedSize(true)
        binding?.departmentList?.layoutManager = mLayoutManager
        binding?.departmentList?.addItemDecoration(DepartmentSpaceDecoration())
    }

    private fun showIndustryError() {
        activity?.let { activity ->
            MaterialDialog(activity).show {
                message(R.string.error_set_industry)
                positiveButton(android.R.string.ok)
            }
        }
    }

    /**
     * Prepares the list, asks the page service to load departments, then starts or restarts loader
     * 50 with this fragment as callbacks; its rows arrive in onLoadFinished.
     */
    fun showDepartments() {
        setupView()
        pageService.loadDepartments(true)
        initOrRestartLoader(50, null, this)
    }

    private fun showGuide() {
        // The guide is marked viewed before the delayed display, so it counts as seen even if the
        // view is gone when the delay ends and nothing is shown.
        if (guideService.hasViewedGuide("bib.overlay-departments")) {
            return
        }
        guideService.setGuideViewed("bib.overlay-departments")

        // Eat clicks on the guide
        binding?.bibGuide.onClick {}

        // The overlay appears 500 ms later on the main looper; showGuideAfterDelay rechecks isGone
        // because the fragment may have left the screen by then.
        Handler(Looper.getMainLooper()).postDelayed({
            showGuideAfterDelay()
        }, 500)
    }

    private fun showGuideAfterDelay() {
        if (isGone) {
            return
        }

        // The current color is captured before the guide recolors the bar, so the getStarted
        // handler can put it back. When it reads 0, the guide neither applies its own color nor
        // restores one.
        val previousStatusBarColor = activity?.window?.statusBarColor
        binding?.bibGuide?.alpha = 0f
        binding?.bibGuide.fadeIn()
        binding?.getStarted.onClick {
            binding?.bibGuide.fadeOut()
            // Restore the status bar color from before the guide was shown
            if (previousStatusBarColor != 0) {
                activity?.window?.statusBarColor = previousStatusBarColor ?: 0
            }
        }
        if (previousStatusBarColor != 0) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.statusBarColor = Color.parseColor("#3F5260")
        }
    }

    /**
     * Binds one department row; whiteColor is resolved lazily from the row's context on the first
     * bind and reused for later binds of the same holder.
     */
    inner class DepartmentRowViewHolder(private val itemBinding: StartRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val whiteColor by lazy { itemView.context.getColor(R.color.content) }

        fun bind(cursor: Cursor) {
            // Wraps the cursor handed in by the adapter for the row being bound, and reads the id,
            // title and colors from it.
            val page = PageRecord.wrapCursor(cursor)
            val departmentId = page.id()

            itemBinding.departmentTitle.text = page.title()

            // Left-to-right gradient running from the page's secondary color into its main color,
            // used as the row background.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    page.secondaryColor(),
                    page.color()
                )
            )
            itemBinding.root.background = gradient

            val adaptiveRippleDrawable = AnimationUtils.getAdaptiveRippleDrawable(whiteColor, page.color())
            itemBinding.ripple.background = adaptiveRippleDrawable

            // departmentId is captured per bind, so a recycled row navigates to the department it
            // was bound to last.
            itemBinding.ripple.onClick {
                Navigation.findNavController(this).navigate(
                    R.id.departmentAction,
                    DepartmentFragment.getBundle(departmentId)
                )
            }
        }
    }

    /**
     * Cursor-backed list of department rows; it is always used inside the
     * HeaderRecyclerViewAdapter built in onLoadFinished.
     */
    inner class DepartmentAdapter(cursor: Cursor?) :
        CursorRecyclerViewAdapter<BusinessInABoxFragment.DepartmentRowViewHolder>(cursor) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DepartmentRowViewHolder {
            val itemBinding =
                StartRowBinding
                    .inflate(layoutInflater, parent, false)
            return DepartmentRowViewHolder(itemBinding)
        }

        override fun onBindViewHolder(viewHolder: DepartmentRowViewHolder, cursor: Cursor) {
            viewHolder.bind(cursor)
        }

        /**
         * Reports zero rows while no cursor has been set.
         */
        override fun getItemCount() = cursor?.count ?: 0
    }

    inner class DepartmentSpaceDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Adds a one-dp gap under every child of the list, the header included.
            outRect.bottom = resources.getDimension(R.dimen.one_dp).toInt()
        }
    }

    /**
     * Copies the id-to-name map into a list so rows can be addressed by position; row order
     * follows the map's iteration order.
     */
    inner class IndustryAdapter(industryMap: Map<String, String>) :
        RecyclerView.Adapter<IndustryAdapter.IndustryViewHolder>() {

        val industries: ArrayList<Industry> = ArrayList()

        init {
            // convert from Map<String, String> to ArrayList<Industry>
            for ((key, value) in industryMap) {
                this.industries.add(
                    Industry(
                        key,
                        value
                    )
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndustryViewHolder {
            val itemBinding =
                IndustryRowBinding
                    .inflate(layoutInflater, parent, false)

            return IndustryViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: IndustryViewHolder, position: Int) {
            val industry = industries[position]
            holder.bind(industry)
        }

        override fun getItemCount() = industries.size

        inner class Industry(val id: String, val name: String)

        inner class IndustryViewHolder(private val itemBinding: IndustryRowBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            fun bind(industry: Industry) {
                itemBinding.root.text = industry.name
                // Hides the sheet first, then starts the background save of the chosen id and
                // name.
                itemBinding.root.onClick {
                    binding?.bottomSheetParent?.hideBottomSheet(null)
                    industrySelected(industry.id, industry.name)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // When another destination is current, no items are added and the menu stays as the
        // superclass left it.
        if (!isCurrentDestination()) return

        inflater.inflate(R.menu.activity_start_menu, menu)
        // The new-conversation item is only kept when the feature service reports the feature as
        // enabled.
        if (!FeatureService.isBuzzEnabled()) {
            menu.removeItem(R.id.menu_new_conversation)
        }

        menu.tintIcons(context)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_new_conversation -> {
                TrackingService.trackAction("buzz_universal_compose_button_click")
                activity?.let { activity ->
                    startActivity(NewChatActivity.newIntent(activity))
                    ViewUtils.defaultEnterTransition(activity)
                }
            }
        }

        // The superclass result is returned even after the new-conversation case was handled here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Queries page tiles under one fixed parent id, ordered by originalSortOrder; every load or
     * restart of loader 50 runs this same query.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            requireContext(),
            PageTileView.CONTENT_URI, null,
            "parentId=?",
            arrayOf("-100006"),
            "originalSortOrder"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // An empty cursor leaves the loading view running and the refresh indicator visible, so
        // both end only when department rows exist.
        if (data.count > 0) {
            loadingView?.stop()
            binding?.swipeRefreshLayout?.isRefreshing = false
        }

        val adapter = this.adapter
        // The first result for a view builds the adapter and a header whose title fills the
        // industry placeholder of bib_title with the stored industry name. Later results only swap
        // the cursor.
        if (adapter == null) {
            val headerAdapter = HeaderRecyclerViewAdapter(DepartmentAdapter(data))

            binding?.departmentList?.layoutManager = LinearLayoutManager(activity)

            val headerRoot = StartPageHeaderBinding.inflate(layoutInflater, binding?.departmentList, false)
            headerRoot.title.text = Phrase
                .from(activity, R.string.bib_title)
                .put("industry", Prefs.selectedIndustryName)
                .format()
            activity?.let { activity ->
                headerRoot.title.setTextColor(activity.getColor(R.color.brand))
            }
            headerAdapter.addHeaderView(headerRoot.root)

            binding?.departmentList?.adapter = headerAdapter
            this.adapter = headerAdapter

        } else {
            // The cast holds because onLoadFinished is the only place that creates this wrapper,
            // and it always wraps a DepartmentAdapter.
            val wrapped = adapter.wrappedAdapter as DepartmentAdapter
            wrapped.swapCursor(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter belongs to the destroyed list. Clearing it makes the next load build a
        // fresh one for the new view.
        adapter = null
    }

    /**
     * Reloads pages and guides; the refreshing indicator is cleared in onLoadFinished, and only
     * when the delivered cursor has rows.
     */
    override fun onRefresh() {
        pageService.load(false, null)
        guideService.loadUnviewedGuides()
    }

    companion object {
        const val ARG_DEPARTMENT_ID = "departmentId"

        /**
         * Builds the arguments that the departmentId property reads back under ARG_DEPARTMENT_ID.
         */
        @JvmStatic
        fun getBundle(departmentId: String): Bundle =
            Bundle().apply { putString(ARG_DEPARTMENT_ID, departmentId) }
    }
}
