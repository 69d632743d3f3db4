/*
 * Shows the child pages of one department page as a pull-to-refresh list read through a cursor
 * loader, with the page's gradient colors and title on top. On view creation it injects its
 * services, starts the loader, asks the page service to load departments and logs a tracking
 * state. Every finished load builds a fresh adapter with an instructions header, plus an add
 * footer for content admins, then may show a spotlight guide over the first row. Each row binds a
 * page record to show its access or data label and owner avatars. Tapping a row either requests
 * access or navigates to that page.
 */
package com.selsavan.taka.activities

import android.content.Intent
import android.database.Cursor
import android.graphics.PointF
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selsavan.buzz.activities.NewChatActivity
import com.selsavan.domoutils.Action1
import com.selsavan.domoutils.MultipleClickPreventer
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.adapters.HeaderRecyclerViewAdapter
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.screenPosition
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.BibInstructionsHeaderBinding
import com.selsavan.taka.databinding.DepartmentAppRowBinding
import com.selsavan.taka.databinding.FragmentDepartmentBinding
import com.selsavan.taka.extensions.dpToPx
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.BaseFragment
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.contracts.Page
import com.selsavan.taka.model.contracts.PageRecord
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.services.AuthoritiesService
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.guides.SpotlightGuideView
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase

import javax.inject.Inject

import kotlin.jvm.JvmStatic
import com.selsavan.domoutils.extensions.tintIcons

class DepartmentFragment : BaseFragment<FragmentDepartmentBinding>(FragmentDepartmentBinding::class.java),
		LoaderManager.LoaderCallbacks<Cursor>, SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Injected at the applicationComponent.inject call in onViewCreated, so this field and
	 * guideService must not be read before that call runs.
	 */
	@Inject
	lateinit var pageService: PageService

	@Inject
	lateinit var guideService: GuideService

	/**
	 * Read lazily from the arguments built by getBundle; it throws if the arguments or the key are
	 * missing.
	 */
	private val pageId: String by lazy {
		requireArguments().getString(ARG_PAGE_ID)!!
	}

	/**
	 * May be null when ModelUtils has no such page; the color and title setup is then skipped and
	 * tracking sends a null title.
	 */
	private val page: Page? by lazy {
		ModelUtils.getPage(pageId)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
		binding?.swipeRefreshLayout?.setOnRefreshListener(this)

		// Must run before loadDepartments and loadUnviewedPageGuides below, which use the injected
		// lateinit services.
		applicationComponent.inject(this)

		binding?.appList?.layoutManager = LinearLayoutManager(activity)

		setupColorAndTitle()

		// If a loader with this id already exists, LoaderManager reuses it rather than creating a
		// new query.
		LoaderManager.getInstance(this).initLoader(DepartmentLoaderId, null, this)

		pageService.loadDepartments(true)

		val attributes  = HashMap<String, String?>()
		attributes["entityUniqueID"] = page?.title()
		attributes["pageID"] = pageId
		TrackingService.trackState("bib_dashboards_department", attributes)

		guideService.loadUnviewedPageGuides(pageId)
	}

	/**
	 * A new Action1 is built on each read; it refreshes only while the fragment is neither gone
	 * nor destroyed, so a late retry does nothing after teardown.
	 */
	private val retryAction: Action1<Void>
		get() = Action1<Void> {
			if (!isFragmentGone() && !isDestroyed) {
				this.onRefresh()
			}
		}

	private fun setupColorAndTitle() {
		page?.apply {
			val gradientDrawable = GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT,
				intArrayOf(secondaryColor(), color())
			)

			binding?.contentContainer?.background = gradientDrawable

			// The page title fills the "name" placeholder of the dashboard title string.
			setTitle(Phrase.from(activity, R.string.bib_dashboard_title)
				.put("name", title())
				.format()
				.toString())
		}
	}

	override fun onRefresh() {
		// retryAction is handed to the observer along with the failure message; when it is invoked
		// it calls back into this method.
		pageService.load(false, getConnectionNetworkObserver(null, R.string.failed_to_refresh_page, null, retryAction, null))
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		// Returns without adding items unless this fragment is the current destination.
		if (!isCurrentDestination)
			return

		inflater.inflate(R.menu.activity_start_menu, menu)

		// The new conversation item is inflated first and then removed when the feature is off.
		if (!FeatureService.isBuzzEnabled())
			menu.removeItem(R.id.menu_new_conversation)

		menu.tintIcons(context)
	}

	/**
	 * Selects rows whose parentId is this page and whose bibHiddenPage is "0" or NULL, ordered by
	 * originalSortOrder. For example, a child with bibHiddenPage set to 1 is left out.
	 */
	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
		return CursorLoader(
			requireContext(),
			PageTileView.CONTENT_URI,
			null,
			"parentId=? AND (bibHiddenPage=? OR bibHiddenPage IS NULL)",
			arrayOf(pageId, "0"),
			"originalSortOrder"
		)
	}

	/**
	 * Each load replaces the whole adapter, so the header and footer are inflated again on every
	 * refresh. Clearing isRefreshing here ends the pull-to-refresh spinner that onRefresh started.
	 */
	override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
		binding?.swipeRefreshLayout?.isRefreshing = false

		val adapter = HeaderRecyclerViewAdapter(AppAdapter(data))

		val instructionsHeaderBinding = BibInstructionsHeaderBinding.inflate(layoutInflater, binding?.appList, false).apply {
			instructions.text = Phrase
				.from(activity, R.string.choose_a_dashboard_message)
				.put("industry", Prefs.selectedIndustryName)
				.format()
		}

		// Only users holding the content.admin authority get the footer, which opens
		// AddDashboardActivity for this page.
		if (AuthoritiesService.hasAuthority("content.admin")) {
			val footerView = layoutInflater.inflate(R.layout.bib_add_footer, binding?.appList, false)
			footerView.onClick {
				startActivity(
					AddDashboardActivity.newIntent(this.context, pageId)
				)
			}
			adapter.addFooterView(footerView)
		}

		// The header takes adapter position 0, so the first app row sits at position 1, which is
		// the position showGuide looks up.
		adapter.addHeaderView(instructionsHeaderBinding.root)

		binding?.appList?.adapter = adapter

		showGuide()
	}

	/**
	 * The cursor is cleared only when the list's adapter is a CursorRecyclerViewAdapter; any other
	 * adapter is left as it is.
	 */
	override fun onLoaderReset(loader: Loader<Cursor>) {
		val adapter = binding?.appList?.adapter

		if (adapter is CursorRecyclerViewAdapter<*>) {
			adapter.swapCursor(null)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == R.id.menu_new_conversation) {
			TrackingService.trackAction("buzz_universal_compose_button_click")

			val intent = Intent(activity, NewChatActivity::class.java)
			startActivity(intent)
			ViewUtils.defaultEnterTransition(activity)
		}

		// The super result is returned even after handling the new conversation item.
		return super.onOptionsItemSelected(item)
	}

	private fun showGuide() {
		if (guideService.hasViewedGuide("bib.overlay-department-dashboards")) {
			return
		}

		// The guide is marked viewed before the delayed post, so it is not offered again even if
		// the post later finds no row or no activity.
		guideService.setGuideViewed("bib.overlay-department-dashboards")

		// Spotlight the first app row once the list has been laid out
		Handler(Looper.getMainLooper()).postDelayed({
			// After the 500 ms delay the fragment may already be gone, so nothing is shown then.
			if (isFragmentGone()) {
				return@postDelayed
			}

			// Position 1 is the first row after the header; if that row is not laid out, the
			// lookup gives null and no guide appears.
			binding?.appList?.findViewHolderForAdapterPosition(1)?.itemView?.apply {
				val fragmentActivity = activity ?: return@apply
				val location = this.screenPosition(fragmentActivity)
				val sizeOfIndicator = (height / 2).toFloat()

				val indicatorOffset = 20f.dpToPx()
				val margin = 8f.dpToPx()
				// Example: a row 100 px tall gives an indicator size of 50. If 20dp is 40 px and
				// 8dp is 16 px, x is 16 + 40 + 50 = 106 and y is the row's top y plus 50, the
				// row's vertical center.
				val indicatorPosition = PointF(margin + (indicatorOffset + sizeOfIndicator), (location.y + height / 2).toFloat())

				// The first argument reuses the offset plus half-height that also set the x
				// position.
				val guideConfig = SpotlightGuideView.GuideConfig(
										(indicatorOffset + sizeOfIndicator),
										indicatorPosition,
										getString(R.string.guide_choose_dashboard_title),
										getString(R.string.guide_choose_dashboard_description)
									)

				SpotlightGuideView.Builder(context)
					.config(guideConfig)
					.showCloseButton(true)
					.build()
					.showInActivity()
			}
		}, 500)
	}

	/**
	 * Turns each cursor row into a PageRecord and hands it to the view holder.
	 */
	class AppAdapter(cursor: Cursor) : CursorRecyclerViewAdapter<AppViewHolder>(cursor) {
		public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
			val itemBinding = DepartmentAppRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			return AppViewHolder(itemBinding)
		}

		override fun onBindViewHolder(viewHolder: AppViewHolder, cursor: Cursor) {
			viewHolder.bind(PageRecord.buildFromCursor(cursor))
		}
	}

	class AppViewHolder(private val itemBinding: DepartmentAppRowBinding) : RecyclerView.ViewHolder(itemBinding.root) {

		/**
		 * MultipleClickPreventer drops rapid repeat taps. Without access the tap only sends an
		 * access request, and page.id() must not be null there. With access it tracks the tap and
		 * navigates to the page.
		 */
		private fun setupOnClickListener(page: Page, hasAccess: Boolean) {
			itemBinding.actionRipple.setOnClickListener {
				if (!MultipleClickPreventer.allowClick()) {
					return@setOnClickListener
				}

				val pageId = page.id()
				if (!hasAccess) {
					DomoApplication
						.getApplicationComponent()
						.pageService
						.requestAccess(pageId!!,
							{
								// The snackbar is skipped when the activity has gone away before
								// the request returns.
								if (!itemView.activityOrNull().isGone) {
									Snackbar.make(itemView, R.string.access_request_success, Snackbar.LENGTH_SHORT).show()
								}
							},
							{
								if (!itemView.activityOrNull().isGone) {
									Snackbar.make(itemView, R.string.access_request_error, Snackbar.LENGTH_LONG).show()
								}
							})
					return@setOnClickListener
				}

				val attributes  = HashMap<String, String?>()
				attributes["entityUniqueID"] = page.title()
				attributes["pageID"] = pageId
				TrackingService.trackState("bib_dashboards_app", attributes)

				Navigation.findNavController(this.itemView)
					.navigate(R.id.pageAction,
							PageFragment.getBundle(pageId, page.title(), null, false, true))
			}
		}

		private fun setupOwnerContainer(page: Page) {
			// Null or empty id strings become empty lists; otherwise the ids are split on commas,
			// so "g1,g2" gives two ids.
			val groupOwnerIds = if (page.groupOwnerIds().isNullOrEmpty()) emptyList<String>() else page.groupOwnerIds().split(",")
			val userOwnerIds = if (page.userOwnerIds().isNullOrEmpty()) emptyList<String>() else page.userOwnerIds().split(",")

			// Zero owners hides the container, exactly one uses the single avatar, and two or more
			// use the two-avatar layout.
			if (groupOwnerIds.isEmpty() && userOwnerIds.isEmpty()) {
				itemBinding.ownerContainer.hide()
			} else if ((groupOwnerIds.size + userOwnerIds.size) == 1) {
				itemBinding.ownerContainer.show()
				itemBinding.singleOwnerAvatar.show()
				itemBinding.multipleOwnersContainer.hide()

				if (groupOwnerIds.isNotEmpty()) {
					itemBinding.singleOwnerAvatar.setGroup(groupOwnerIds.first())
					itemBinding.appOwnerName.text = ModelUtils.getGroupDisplayName(groupOwnerIds.first())
				} else {
					itemBinding.singleOwnerAvatar.setUser(userOwnerIds.first())
					itemBinding.appOwnerName.text = ModelUtils.getUserDisplayName(userOwnerIds.first())
				}
			} else {
				itemBinding.ownerContainer.show()
				itemBinding.singleOwnerAvatar.hide()
				itemBinding.multipleOwnersContainer.show()

				// Group ids come first. One group plus three users shows the group and the first
				// user, and with no groups the first two user ids are shown. Since the total is
				// above one, the second id always exists.
				if (groupOwnerIds.isNotEmpty()) {
					itemBinding.multipleOwnerAvatar1.setGroup(groupOwnerIds.first())

					if (groupOwnerIds.size > 1) {
						itemBinding.multipleOwnerAvatar2.setGroup(groupOwnerIds[1])
					} else {
						itemBinding.multipleOwnerAvatar2.setUser(userOwnerIds.first())
					}
				} else {
					itemBinding.multipleOwnerAvatar1.setUser(userOwnerIds.first())
					itemBinding.multipleOwnerAvatar2.setUser(userOwnerIds[1])
				}

				// With several owners no names are listed, only the generic multiple-owners text.
				itemBinding.appOwnerName.text = itemView.resources.getString(R.string.multiple_owners)
			}
		}

		fun bind(page: Page) {
			// Pages that are not powered (and have a deploy state) show sample data
			val isSample = page.deployState() != "powered" &&
				page.deployState() != null

			// A null hasAccess counts as no access.
			val hasAccess = page.hasAccess() ?: false

			itemBinding.title.text = page.title()

			val description = page.description()
			// Only sample pages with a non-blank description show it; live pages always hide it.
			if (!description.isNullOrBlank() && isSample) {
				itemBinding.description.visibility = View.VISIBLE
				itemBinding.description.text = page.description()
			} else {
				itemBinding.description.visibility = View.GONE
			}

			itemBinding.actionLabel.apply {
				// Missing access wins over data state. A page without access shows the request
				// label even when it is powered or sample.
				setText(if (!hasAccess) {
					R.string.request_access
				} else if (!isSample) {
					R.string.rbd_live_data
				} else {
					R.string.sample_data
				})
			}

			setupOwnerContainer(page)

			setupOnClickListener(page, hasAccess)
		}
	}

	companion object {
		private const val ARG_PAGE_ID: String = "bPageId"

		/**
		 * Fixed id, so a recreated view reattaches to the same loader through initLoader.
		 */
		private const val DepartmentLoaderId: Int = 43

		/**
		 * The argument key is private, so callers should build this fragment's arguments with this
		 * method for pageId to find its value.
		 */
		@JvmStatic
		fun getBundle(pageId: String): Bundle {
			val bundle = Bundle()
			bundle.putString(ARG_PAGE_ID, pageId)
			return bundle
		}
	}
}
