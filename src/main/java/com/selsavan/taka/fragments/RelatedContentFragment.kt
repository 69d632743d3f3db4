package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.buzz.db.BuzzRepository
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.GlobalSearchActivity
import com.selsavan.taka.activities.RelatedContentActivity
import com.selsavan.taka.cursors.AllowEmptyTypedCursor
import com.selsavan.taka.data.sqlitehelpers.GlobalSearchCardSelectionBuilder
import com.selsavan.taka.databinding.Buzz2RelatedConversationRowBinding
import com.selsavan.taka.databinding.FragmentRelatedContentBinding
import com.selsavan.taka.databinding.GlobalSearchTypeaheadCardRowBinding
import com.selsavan.taka.databinding.RelatedContentLoadingRowBinding
import com.selsavan.taka.databinding.RowLinkCardBinding
import com.selsavan.taka.databinding.RowRelatedDataEmptyBinding
import com.selsavan.taka.databinding.ViewAllHeaderBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.CardAndFullJoinDataView
import com.selsavan.taka.model.contracts.CardAndFullJoinDataViewRecord
import com.selsavan.taka.model.contracts.LinkedCard
import com.selsavan.taka.model.contracts.LinkedCardRecord
import com.selsavan.taka.services.CardService
import com.selsavan.taka.services.PageService
import com.selsavan.taka.viewholders.CardThumbnailViewHolder
import com.selsavan.taka.viewholders.RelatedConversationViewHolder
import com.squareup.phrase.Phrase

/**
 * A [RelatedContentFragment] UI component that shows the cards and channels related to a card and lets the user
 * link another card to it.
 */
class RelatedContentFragment : BaseFragment<FragmentRelatedContentBinding>(FragmentRelatedContentBinding::class.java), LoaderManager.LoaderCallbacks<Cursor>,
		LazyFragment {
	private val globalSearchResultLauncher: ActivityResultLauncher<Intent>
	// ------------------------------------------------------------------------------------------------------------------------
	// region Args
	// ------------------------------------------------------------------------------------------------------------------------
	private val cardId: String by lazy { requireArguments().getString(ARG_CARD_ID)!! }
	private val lazyLoad: Boolean by lazy { requireArguments().getBoolean(ARG_LAZY_LOAD, false) }
	/**
	 * The default of 3 applies only when the argument is absent; newInstance always stores a limit
	 * and defaults it to -1, which means no limit.
	 */
	private val limit: Int by lazy { requireArguments().getInt(ARG_LIMIT, 3) }
	private val onlyShowCards: Boolean by lazy { requireArguments().getBoolean(ARG_ONLY_SHOW_CARDS, false) }
	private val onlyShowConversations: Boolean by lazy { requireArguments().getBoolean(ARG_ONLY_SHOW_CONVERSATIONS, false) }
	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region Services
	// ------------------------------------------------------------------------------------------------------------------------
	private val cardService: CardService
		get() = DomoApplication.getApplicationComponent().getCardService()
	private val pageService: PageService
		get() = DomoApplication.getApplicationComponent().getPageService()
	//endregion

	// ------------------------------------------------------------------------------------------------------------------------
	// region Variables
	// ------------------------------------------------------------------------------------------------------------------------
	private var totalRelatedCards = 0
	private var totalRelatedConversations = 0
	private var cards: Array<CardAndFullJoinDataView>? = null
	private var channels: List<Buzz3Channel>? = null
	//endregion

	override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
		// Loading runs in two stages: the linked-card rows give the target ids, and those ids then
		// feed the loader that reads the full card data.
		when (loader.id) {
			Service.RELATED_CONTENT_LOADER -> showRelatedCards(data)
			Service.RELATED_CARDS_LOADER -> {
				var mCardIds: String? = buildCardIdList(data)
				if (mCardIds == null) {
					mCardIds = ""
				}
				// With no linked ids the second loader is never started, and the cards section
				// shows its empty row.
				if (TextUtils.isEmpty(mCardIds)) {
					showRelatedCards(null)
				} else {
					pageService.loadCards(mCardIds!!)
					cardService.loadStats(mCardIds!!, false, true)
					val args = Bundle()
					// The id list reaches onCreateLoader only through these args, as one comma
					// separated string such as "a,b,c".
					args.putString(ARGS_CARD_ID_LIST, mCardIds)
					initOrRestartLoader(Service.RELATED_CONTENT_LOADER, args, this)
				}
			}
		}
	}

	override fun onLoaderReset(loader: Loader<Cursor>) {
	}

	// ------------------------------------------------------------------------------------------------------------------------
	// endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------------------------------------------------
	// region Related Cards
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Builds a comma separated list of the linked card ids and creates an empty entry for each of those cards.
	 */
	private fun buildCardIdList(cursor: Cursor?): String? {
		// A null, empty or unreadable cursor returns null, which the caller treats like an empty
		// id list.
		if (cursor == null || cursor.count <= 0 || !cursor.moveToFirst()) {
			return null
		}
		val ids = StringBuilder("")
		val count = cursor.count
		var i = 0
		val cardService = cardService
		do {
			val id = LinkedCardRecord.wrapCursor(cursor).targetCardId()
			if (!TextUtils.isEmpty(id)) {
				// A comma goes before every id except the first one added; rows "a", "b", "c" give
				// "a,b,c".
				if (ids.isNotEmpty()) {
					ids.append(",")
				}
				ids.append(id)
				cardService.createEmpty(id!!)
			}
			i++
		} while (cursor.moveToNext())
		return ids.toString()
	}

	/**
	 * Loads all related channels.
	 */
	private fun loadRelatedChannels() {
		launch {
			try {
				if (isFragmentGone()) {
					return@launch
				}
				val application = DomoApplication.get()
				val buzzViewModel = BuzzViewModel(application)
				val objectChannel = buzzViewModel.getChannelForObject(cardId, 1) ?: return@launch
				// Checked again after the object channel is fetched, because the fragment can go
				// away in the meantime.
				if (isFragmentGone()) {
					return@launch
				}
				// A limit below 1 means no limit, and that case requests the related channels with
				// different arguments than a limited list does.
				val channelArray = if (limit < 1) {
					buzzViewModel.loadRelatedChannels(objectChannel.id, 90, 100)
				} else {
					buzzViewModel.loadRelatedChannels(objectChannel.id, 14, 5)
				}
				var channelIdList: ArrayList<String>? = null
				if (channelArray != null) {
					channelIdList = ArrayList(channelArray.size)
					for (i in channelArray.indices) {
						channelIdList!!.add(channelArray[i].id)
					}
				}
				// A null or empty result shows the empty conversations row at once; the observer
				// is still registered below, with a null id list when the result was null.
				if (channelArray == null || channelArray.isEmpty()) {
					showRelatedChannels(null)
				}
				observeRelatedChannels(channelIdList)
			} catch (ex: IllegalArgumentException) {
				// The related channels are left as they are.
			}
		}
	}

	/**
	 * Launches a [GlobalSearchActivity] to let the user select a related card.
	 */
	private fun selectLinkedCard() {
		val context = context
		if (context != null) {
			globalSearchResultLauncher.launch(
				GlobalSearchActivity.newIntent(
					context, null, false, null, true,
					true, null, false,
					arrayListOf("card"),
					null, null
				)
			)
		}
	}
	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region Data Source Management
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Helper method to determine if the given view type belongs to the related cards section.
	 */
	private fun isForCards(cursorType: Int): Boolean {
		// Every view type not listed here is treated as part of the conversations section.
		return cursorType == ViewTypes.HS_RELATED_CARDS || cursorType == ViewTypes.HS_RELATED_CARDS_VIEW_ALL || cursorType == ViewTypes.HS_RELATED_CARDS_EMPTY
	}

	/**
	 * Updates the display with the information returned from the loader query.
	 *
	 * @param cursor the db cursor with the related data.
	 */
	private fun showRelatedCards(cursor: Cursor?) {
		// A null cursor means the id list is empty, so the total drops to zero.
		totalRelatedCards = cursor?.count ?: 0
		// Cards and channels share one adapter, which is created by whichever of them arrives
		// first.
		if (binding?.relatedList?.adapter == null) {
			binding?.relatedList?.adapter = RelatedContentAdapter()
		}
		val adapter: RelatedContentAdapter? = binding?.relatedList?.adapter as? RelatedContentAdapter
		adapter?.setCards(cursor)
		binding?.relatedList?.adapter?.notifyDataSetChanged()
	}

	private fun showRelatedChannels(channels: List<Buzz3Channel>?) {
		if (channels != null) {
			totalRelatedConversations = channels.size
		}
		if (binding?.relatedList?.adapter == null) {
			binding?.relatedList?.adapter = RelatedContentAdapter()
		}
		val adapter: RelatedContentAdapter? = binding?.relatedList?.adapter as? RelatedContentAdapter
		adapter?.setChannels(channels)
		binding?.relatedList?.adapter?.notifyDataSetChanged()
	}

	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region Ui Update and Management
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Forces this lazy fragment to load the related cards and channels and update its display with the loaded data.
	 */
	override fun forceLazyFragmentToLoad() {
		if (isFragmentGone()) {
			return
		}
		val loaderManager = LoaderManager.getInstance(this)
		// initLoader is only called when no loader exists, so calling this method again keeps the
		// existing loader and its data.
		if (loaderManager.getLoader<Loader<Cursor>>(Service.RELATED_CARDS_LOADER) == null) {
			loaderManager.initLoader(Service.RELATED_CARDS_LOADER, null, this)
		}
		loadRelatedChannels()
		// This asks for the linked cards of cardId; the RELATED_CARDS_LOADER reads those rows by
		// sourceCardId.
		cardService.loadRelatedCards(cardId, true)
	}

	/** @suppress */
	fun observeRelatedChannels(channelIds: List<String>?) {
		val app = DomoApplication.get()
		val repo = BuzzRepository(app)
		val repoChannels = repo.getChannelsInList(channelIds)
		// Bound to the view lifecycle, so updates stop when the view is destroyed; each call adds
		// another observer.
		repoChannels?.observe(viewLifecycleOwner) { onRelatedChannelsChanged(this, it) }
	}

	/** @suppress */
	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
		// The linked-card loader filters on this card; every other id builds its query from the id
		// list in args.
		if (id == Service.RELATED_CARDS_LOADER) {
			return CursorLoader(
				DomoApplication.get(),
				LinkedCard.CONTENT_URI,
				null,
				"sourceCardId=?",
				arrayOf(cardId),
				null
			)
		}
		val cardIds = args?.getString(ARGS_CARD_ID_LIST)
		val selectionBuilder = GlobalSearchCardSelectionBuilder(cardIds)
			.invoke()
		return CursorLoader(
			DomoApplication.get(),
			CardAndFullJoinDataView.CONTENT_URI,
			null,
			selectionBuilder.getSelection(),
			selectionBuilder.getSelectionArgs(),
			selectionBuilder.getOrderBy()
		)
	}

	/** @suppress */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.relatedList?.layoutManager = LinearLayoutManager(activity)
		// When lazyLoad is set, nothing loads until the host calls forceLazyFragmentToLoad.
		if (!lazyLoad) {
			forceLazyFragmentToLoad()
		}
	}
	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region Click Related Fns
	// ------------------------------------------------------------------------------------------------------------------------
	/**
	 * Method handler for when the "view all" button (beside the heading) is clicked.
	 *
	 * @param view the UI view that was clicked.
	 */
	private fun onViewAllCardsClick(view: View?) {
		startActivity(RelatedContentActivity.newIntent(context!!, cardId, true))
	}

	private fun onViewAllChannelsClick(view: View?) {
		startActivity(RelatedContentActivity.newIntent(context!!, cardId, false))
	}

	/**
	 * Method handler for when the "link a card" button is clicked.
	 *
	 * @param view the UI view that was clicked.
	 */
	private fun onLinkCardClick(view: View?) {
		selectLinkedCard()
	}
	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region View Holders
	// ------------------------------------------------------------------------------------------------------------------------
	data class ListItem(
		val viewType: Int,
		val card: CardAndFullJoinDataView? = null,
		val channel: Buzz3Channel? = null
	)

	/**
	 * Row order: the cards section (header when limited, the cards or an empty row, then the link
	 * button), followed by the conversations section (header when limited, the channels or an
	 * empty row).
	 */
	inner class RelatedContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		val listItems: ArrayList<ListItem> = ArrayList()
		private fun buildList() {
			listItems.clear()
			if (!onlyShowConversations) {
				if (limit > 0) {
					listItems.add(ListItem(ViewTypes.HS_RELATED_CARDS_VIEW_ALL))
				}
				if (cards.isNullOrEmpty()) {
					listItems.add(ListItem(ViewTypes.HS_RELATED_CARDS_EMPTY))
				} else {
					cards?.forEachIndexed { index, card ->
						if (limit < 1 || index < limit) {
							listItems.add(ListItem(ViewTypes.HS_RELATED_CARDS, card))
						}
					}
				}
				listItems.add(ListItem(ViewTypes.HS_LINK_CARD_BUTTON))
			}
			if (!onlyShowCards) {
				if (limit > 0) {
					listItems.add(ListItem(ViewTypes.HS_RELATED_CONVERSATIONS_VIEW_ALL))
                }
                if (channels.isNullOrEmpty()) {
                    listItems.add(ListItem(ViewTypes.HS_RELATED_CONVERSATIONS_EMPTY))
                } else {
                    channels?.forEach {
                        listItems.add(ListItem(ViewTypes.HS_RELATED_CONVERSATION, channel = it))
                    }
                }
			}
		}

		internal fun setCards(cardsCursor: Cursor?) {
			val tmp = ArrayList<CardAndFullJoinDataView>()
			if (cardsCursor != null && cardsCursor.moveToFirst()) {
				do {
					tmp.add(CardAndFullJoinDataViewRecord.buildFromCursor(cardsCursor))
				} while (cardsCursor.moveToNext())
			}
			// Always replaced with an array, even for a null cursor, so after the first call cards
			// is never null and an empty result gives the empty row.
			cards = tmp.toTypedArray()
			buildList()
		}

		internal fun setChannels(channelList: List<Buzz3Channel>?) {
			channels = channelList
			buildList()
		}

		override fun getItemViewType(position: Int): Int {
			return listItems[position].viewType
		}

		override fun getItemCount(): Int {
			return listItems.size
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val li = LayoutInflater.from(parent.context)
			return when (viewType) {
				ViewTypes.HS_RELATED_CARDS_EMPTY,
				ViewTypes.HS_RELATED_CONVERSATIONS_EMPTY -> {
					EmptyViewHolder(RowRelatedDataEmptyBinding.inflate(li, parent, false))
				}
				ViewTypes.HS_RELATED_CARDS_VIEW_ALL,
				ViewTypes.HS_RELATED_CONVERSATIONS_VIEW_ALL -> {
					HeaderViewHolder(ViewAllHeaderBinding.inflate(li, parent, false))
				}
				ViewTypes.HS_RELATED_CARDS -> {
					CardThumbnailViewHolder(GlobalSearchTypeaheadCardRowBinding.inflate(li, parent, false))
				}
				ViewTypes.HS_RELATED_CONVERSATION -> {
					RelatedConversationViewHolder(Buzz2RelatedConversationRowBinding.inflate(li, parent, false))
				}
				ViewTypes.HS_LINK_CARD_BUTTON -> {
					LinkCardViewHolder(RowLinkCardBinding.inflate(li, parent, false))
				}
				else -> {
					// Any unknown view type falls back to the loading row.
					LoadingViewHolder(RelatedContentLoadingRowBinding.inflate(li, parent, false))
				}
			}
		}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
				is EmptyViewHolder -> {
					holder.bind(listItems[position].viewType)
				}
				is HeaderViewHolder -> {
					holder.bind(listItems[position].viewType)
				}
				is CardThumbnailViewHolder -> {
					// A card row without a card is left unbound.
					listItems[position].card?.let { holder.bind(it) }
				}
				is RelatedConversationViewHolder -> {
					holder.bind(listItems[position].channel)
				}
				is LinkCardViewHolder -> {
					holder.bind()
				}
			}
		}
	}

	/**
	 * Loading row UI view holder class.
	 */
	class LoadingViewHolder(private val binding: RelatedContentLoadingRowBinding) :
		RecyclerView.ViewHolder(binding.root)

	/**
	 * UI view holder class shown when there are no related cards or channels.
	 */
	inner class EmptyViewHolder(private val binding: RowRelatedDataEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(cursorType: Int) {
			binding.relatedLabel.setText(getText(cursorType))
		}

		@StringRes
		fun getText(cursorType: Int): Int {
			return if (isForCards(cursorType)) {
				R.string.related_cards_empty
			} else {
				R.string.related_channels_empty
			}
		}
	}

	/**
	 * "Link a card" button UI view holder class.
	 */
	inner class LinkCardViewHolder(private val binding: RowLinkCardBinding) : RecyclerView.ViewHolder(
		binding.root
	) {
		fun bind() {
			binding.root.setOnClickListener { onLinkCardClick(it) }
		}
	}

	/**
	 * Section header UI view holder class with an optional "view all" button.
	 */
	inner class HeaderViewHolder(private val binding: ViewAllHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(cursorType: Int) {
			binding.title.text = getText(cursorType)
			if (limit > 0) {
				val forCards = isForCards(cursorType)
				// "View all" is shown only when the total goes past the limit; with a limit of 3
				// and 5 related cards the button appears, with 3 cards it stays hidden.
				if (forCards && cards != null && totalRelatedCards > limit) {
					binding.viewAll.show()
					binding.viewAll.setOnClickListener { onViewAllCardsClick(it) }
				} else if (!forCards && channels != null && totalRelatedConversations > limit) {
					binding.viewAll.show()
					binding.viewAll.setOnClickListener { onViewAllChannelsClick(it) }
				} else {
					binding.viewAll.hide()
				}
			}
		}

		fun getText(cursorType: Int): String {
			val forCards = isForCards(cursorType)
			@StringRes val mResId: Int = if (forCards) {
				R.string.related_cards_count
			} else {
				R.string.related_conversations_count
			}
			// The string resource must hold a {count} placeholder, since Phrase fails on a key its
			// pattern lacks.
			return Phrase.from(itemView.context, mResId)
				.put(
					KEY_COUNT,
					if (forCards) {
						totalRelatedCards
					} else {
						totalRelatedConversations
					}
				)
				.format().toString()
		}
	}

	/**
	 * Loader ids used by this fragment.
	 */
	private interface Service {
		companion object {
			const val RELATED_CARDS_LOADER = 33
			const val RELATED_CONTENT_LOADER = 5
		}
	}

	/**
	 * View types of the rows in the related content list.
	 */
	private object ViewTypes {
		const val HS_RELATED_CONVERSATION = 43
		const val HS_RELATED_CARDS = 44
		const val HS_RELATED_CARDS_VIEW_ALL = 45
		const val HS_RELATED_CONVERSATIONS_VIEW_ALL = 46
		const val HS_RELATED_CARDS_EMPTY = 48
		const val HS_RELATED_CONVERSATIONS_EMPTY = 49
		const val HS_LINK_CARD_BUTTON = 71
	}

	/**
	 * Basic cursor which filters the results to limit the number of cards.
	 */
	abstract inner class RelatedDataCursor(cursor: Cursor, cursorType: Int) : AllowEmptyTypedCursor(cursor, cursorType) {
		final override fun getCount(): Int {
			if (mCursor == null) {
				return 1
			}
			// The count is capped at the limit; with a limit of 3 and 5 rows it reports 3. A
			// missing cursor counts as one row.
			if (limit > 0 && mCursor.count > limit) {
				return limit
			}
			return mCursor.count
		}

		final override fun getTotalCount(): Int {
			return count
		}

		val isEmpty: Boolean
			get() = mCursor == null || mCursor.count == 0
	}
	//endregion
	// ------------------------------------------------------------------------------------------------------------------------
	// region Constants and Static Factories
	// ------------------------------------------------------------------------------------------------------------------------
	companion object {
		/** The "cardId" argument key used by instances of this fragment. */
		private const val ARG_CARD_ID = "argCardId"

		/** The "lazyLoad" argument key used by instances of this fragment. */
		private const val ARG_LAZY_LOAD = "argLazyLoad"

		/** The "limit" argument key used by instances of this fragment. */
		private const val ARG_LIMIT = "argLimit"

		/** The "onlyShowCards" argument key used by instances of this fragment. */
		private const val ARG_ONLY_SHOW_CARDS = "argOnlyShowCards"

		/** The "onlyShowConversations" argument key used by instances of this fragment. */
		private const val ARG_ONLY_SHOW_CONVERSATIONS = "argOnlyShowConversations"

		/** The loader argument key holding the comma separated list of related card ids. */
		private const val ARGS_CARD_ID_LIST = "bCardIds"

		/** The placeholder key for the count in the header texts. */
		private const val KEY_COUNT = "count"

        /**
         * Builds and returns a [RelatedContentFragment] instance
         *
         * @param cardId The ID of the card the related content is for.
         * @param lazyLoad Only loads the content when the application calls [forceLazyFragmentToLoad] on this fragment.
         * @param limit  The limit of the number of related cards and conversation. Set this value to `0` to turn the
         * limit off and to display all cards/conversations.
         * @param onlyShowCards  Only shows related cards.
		 * @param onlyShowConversations  Only shows related conversations.
		*/
		@JvmStatic
		fun newInstance(
			cardId: String,
			lazyLoad: Boolean = false,
			limit: Int = -1,
			onlyShowCards: Boolean = false,
			onlyShowConversations: Boolean = false
		): RelatedContentFragment {
			return RelatedContentFragment().apply {
				arguments = Bundle().apply {
					putString(ARG_CARD_ID, cardId)
					putBoolean(ARG_LAZY_LOAD, lazyLoad)
					putInt(ARG_LIMIT, limit)
					putBoolean(ARG_ONLY_SHOW_CARDS, onlyShowCards)
					putBoolean(ARG_ONLY_SHOW_CONVERSATIONS, onlyShowConversations)
				}
			}
		}

		@JvmStatic
		private fun onRelatedChannelsChanged(fragment: RelatedContentFragment, channels: List<Buzz3Channel>?) {
			fragment.showRelatedChannels(channels)
		}

		@JvmStatic
		private fun onGlobalSearchResult(fragment: RelatedContentFragment, result: ActivityResult) {
			// The card is linked only when the search ends with RESULT_OK and returns data; the
			// selected id is read from the "resourceSelected" extra.
			if (result.resultCode == Activity.RESULT_OK && result.data != null) {
				val intent: Intent? = result.data
				val value = intent?.getStringExtra("resourceSelected")
				fragment.cardService.linkRelatedCard(fragment.cardId, value, fragment.activity)
			}
		}
	}

	init {
		// Activity result launchers must be registered before the fragment is created, so this
		// runs in the initializer rather than in a lifecycle callback.
		globalSearchResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			onGlobalSearchResult(this, result)
		}
	}
}
