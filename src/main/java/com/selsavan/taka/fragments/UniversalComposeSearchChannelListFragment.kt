/*
 * Shows a searchable list of channels followed by an invite row, for picking channels as tags. A
 * search runs with "*" once the view exists, again on each text change, on tag removal and after a
 * row click. Each response goes to onResponse. It wraps every result not yet in selectedChannelIds
 * as a one-row BuzzCursor typed 24 and appends a footer cursor typed 20. The cursors are merged
 * into a SortedMergeCursor for BuzzSearchAdapter. Clicking a row records its id, reports it
 * through tagListener and searches again, so that channel drops out of the list.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.model.Buzz2Tag
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.model.SearchRequest
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BaseActivity
import com.selsavan.taka.cursors.SortedMergeCursor
import com.selsavan.taka.cursors.TypedCursor
import com.selsavan.taka.cursors.sortingstrategies.LeftThenRightSortStrategy
import com.selsavan.taka.databinding.FragmentUniversalComposeSearchChannelListBinding
import com.selsavan.taka.databinding.InviteToDomoRowBinding
import com.selsavan.taka.databinding.UniversalComposeSearchChannelRowBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.CombinedSearchResult
import com.selsavan.taka.views.LoadingImageView
import java.util.UUID

class UniversalComposeSearchChannelListFragment :
  BaseFragment<FragmentUniversalComposeSearchChannelListBinding>(FragmentUniversalComposeSearchChannelListBinding::class.java),
  ShareSearchFragment.OnTagRemovedListener, TextWatcher {
  /**
   * Current query text, with "*" used when the field is empty; the search callback compares
   * against it so only the latest query's response is shown.
   */
  private var searchQuery: String? = null
  /**
   * Ids of channels already turned into tags; onResponse filters them out, rowClicked adds to it
   * and tagRemoved takes from it.
   */
  private var selectedChannelIds: HashSet<String> = LinkedHashSet()
  private var searchedConversations: ArrayList<TypedCursor>? = null
  var tagListener: UniversalComposePeopleSearchFragment.OnTagAddedListener? = null
  var loadingImageView: LoadingImageView? = null

  /**
   * Builds a new one-row footer cursor on every access. Its view type 20 is not 24, so the adapter
   * creates a BuzzFooterView for it.
   */
  private val footerCursor: TypedCursor
    get() {
      val cursor = BuzzFooterCursor()
      return object : TypedCursor(cursor) {
        // view type of the invite footer row
        override fun getViewType(): Int = 20
      }
    }

  private fun invite() {
    (activity as BaseActivity).invite(null, null)
  }

  /**
   * Does nothing once the fragment is gone or while searchQuery is null, and asks only for
   * "buzz_channel" results, capped at MAX_SEARCH_COUNT.
   */
  private fun loadSearch() {
    if (isFragmentGone()) {
      return
    }
    val b = binding
    // A new indicator is created on each call, and onResponse stops only the one held here, that
    // is, the latest.
    loadingImageView = b?.searchChannelsCoordinator?.let { LoadingImageView(it) }

    searchQuery?.let { searchText ->
      DomoApplication.getApplicationComponent().searchService
        .loadSearch(
          arrayOf(
            "buzz_channel",
          ), searchText, MAX_SEARCH_COUNT, 0, null, null, 0,
          SearchRequest.Sort(true, null), null,
        ) { result ->
          // ignore responses for queries that are no longer current
          if (!isFragmentGone() && searchQuery == searchText) {
            onResponse(result)
          }
        }
    }
  }

  /**
   * The indicator is stopped even for a null result, which leaves the current list untouched.
   * Example: 3 results, one of them selected, give 2 channel cursors plus the footer, so 3 rows.
   */
  fun onResponse(searchResult: CombinedSearchResult?) {
    loadingImageView?.stop()

    if (searchResult == null) {
      return
    }
    // Rebuilt from scratch on every response, so rows from an older query never mix with newer
    // ones.
    searchedConversations = ArrayList()
    val results = searchResult.searchResults
    results?.let {
      val filtered = it.filter { !selectedChannelIds.contains(it.id) }
      for (result in filtered) {
        searchedConversations?.add(
          object : TypedCursor(BuzzCursor(result.title, result.id)) {
            // view type of a channel row
            override fun getViewType(): Int = 24
          },
        )
      }
    }
    searchedConversations?.add(footerCursor)
    if (searchedConversations?.isNotEmpty() == true) {
      // Merges the per-row cursors into one cursor whose positions and view types drive the
      // adapter.
      val combinedCursor = SortedMergeCursor(LeftThenRightSortStrategy(), searchedConversations)
      updateListAdapter(combinedCursor)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Injection runs before the base class creates the view and binding.
    DomoApplication.getApplicationComponent().inject(this)
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val b = binding
    if (b != null) {
      val list = b.searchBuzzList
      if (list != null) {
        list.layoutManager = LinearLayoutManager(list.context)
        list.itemAnimator = DefaultItemAnimator()
      }
    }
    // The initial search uses the same "*" query as an emptied text field.
    searchQuery = "*"
    loadSearch()
  }

  /**
   * Creates the adapter on first use, or when the list holds another adapter type. Otherwise it
   * swaps the cursor in place, ignoring a null cursor.
   */
  private fun updateListAdapter(combinedCursor: SortedMergeCursor?) {
    val b = binding
    val adapter = b?.searchBuzzList?.adapter
    if (adapter == null || adapter !is BuzzSearchAdapter) {
      val searchAdapter = BuzzSearchAdapter(combinedCursor)
      binding?.searchBuzzList?.setAdapter(searchAdapter)
    } else {
      combinedCursor?.let {
        adapter.swapCursor(it)
      }
    }
  }

  override fun afterTextChanged(s: Editable?) {
  }

  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  /**
   * Every keystroke starts a new search. Responses for superseded text are dropped by the query
   * check in loadSearch, and null text triggers nothing.
   */
  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    text?.let {
      if (text.isEmpty()) {
        searchQuery = "*"
        loadSearch()
      } else {
        searchQuery = text.toString()
        loadSearch()
      }
    }
  }

  /**
   * Freeing the id lets that channel appear again in the search that follows. A null tag removes
   * nothing.
   */
  override fun tagRemoved(tag: Buzz2Tag?) {
    selectedChannelIds.remove(tag?.id)
    loadSearch()
  }

  /**
   * One-row MatrixCursor over COLUMNS, built from a channel's fields when one is given. Otherwise
   * it uses title and id, with a random UUID for a null id and nulls for type, themId and
   * objectType.
   */
  inner class BuzzCursor constructor(
    title: String? = null,
    id: String? = null,
    channel: Buzz3Channel? = null,
  ) : MatrixCursor(COLUMNS) {
    override fun getCount(): Int = 1

    init {
      channel?.let {
        addRow(
          arrayOf(
            it.id,
            it.title,
            it.type,
            it.themId,
            it.objectType,
          ),
        )
      } ?: run {
        addRow(arrayOf(id ?: UUID.randomUUID().toString(), title, null, null, null))
      }
    }
  }

  inner class BuzzSearchAdapter(c: Cursor?) :
    CursorRecyclerViewAdapter<ViewHolder>(c) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val holder: ViewHolder
      // 24 is the type given to channel cursors in onResponse; every other type gets the invite
      // row.
      if (viewType == 24) {
        val itemBinding = UniversalComposeSearchChannelRowBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
        )
        holder = UniversalBuzzChannelRow(itemBinding)
      } else {
        val itemBinding = InviteToDomoRowBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false,
        )
        holder = BuzzFooterView(itemBinding)
      }
      return holder
    }

    /**
     * The merge cursor arrives positioned on the row; its current child is a TypedCursor whose
     * wrappedCursor is the BuzzCursor the row holder reads.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder?, cursor: Cursor?) {
      val sortedMergeCursor = (cursor as? SortedMergeCursor)
      val cusor = sortedMergeCursor?.cursor
      if (viewHolder is UniversalBuzzChannelRow) {
        viewHolder.bind(cusor?.wrappedCursor)
      } else if (viewHolder is BuzzFooterView) {
        viewHolder.bind()
      }
    }

    /**
     * Offsets the id by view type so a footer and a channel row sharing a base id stay distinct.
     * Example: base id 5 gives 2400005 for type 24 and 2000005 for type 20.
     */
    override fun getItemId(position: Int): Long {
      val viewType: Long = getItemViewType(position).toLong()
      return super.getItemId(position) + (viewType * 100000)
    }

    /**
     * Requires the adapter's cursor to be a SortedMergeCursor; any other cursor makes the cast
     * throw.
     */
    override fun getItemViewType(position: Int): Int {
      val cursor = getCursor() as SortedMergeCursor
      return cursor.getViewType(position)
    }
  }

  /**
   * Holds no rows but reports a count of 1, so the footer takes exactly one list position.
   */
  inner class BuzzFooterCursor : MatrixCursor(COLUMNS) {
    override fun getCount(): Int = 1
  }

  inner class BuzzFooterView(private val itemBinding: InviteToDomoRowBinding) :
    ViewHolder(itemBinding.root) {
    fun bind() {
      itemBinding.root.setOnClickListener { invite() }
    }
  }

  inner class UniversalBuzzChannelRow constructor(private val itemBinding: UniversalComposeSearchChannelRowBinding) :
    ViewHolder(
      itemBinding.root,
    ) {
    var mBuzzCursor: BuzzCursor? = null
    var mChannelType: String? = null

    /**
     * Stops silently if no cursor is bound or the id or title is null. The id is added to
     * selectedChannelIds before the reload, so the new results leave this channel out.
     */
    private fun rowClicked() {
      val cursor = mBuzzCursor ?: return
      val id = cursor.getString(cursor.getColumnIndex(ID_COLUMN))
      id ?: return
      val title = cursor.getString(cursor.getColumnIndex(TITLE))
      title ?: return
      selectedChannelIds.add(id)
      tagListener?.tagAdded(
        Buzz2Tag.Buzz2TagBuilder().id(id).displayText(title)
          .type("BUZZ").build(),
      )
      loadSearch()
    }

    /**
     * A cursor that is not a BuzzCursor leaves the holder as it was. The title is cleared first so
     * a recycled view never keeps an old title when the new one is null.
     */
    fun bind(cursor: Cursor?) {
      val buzzCursor = cursor as? BuzzCursor ?: return
      mBuzzCursor = buzzCursor
      mChannelType = buzzCursor.getString(buzzCursor.getColumnIndex(TYPE))
      itemBinding.rowTitle.text = null
      mBuzzCursor?.let {
        val title = it.getString(it.getColumnIndex(TITLE))
        itemBinding.rowTitle.text = title
      }
      itemBinding.root.setOnClickListener { rowClicked() }
      setupChannelIcons()
    }

    /**
     * "DirectChat" rows show the other user's avatar from themId and "ObjectChat" rows pick an
     * icon by object type. Any other type, including the null set for search-result rows, gets the
     * chat icon.
     */
    private fun setupChannelIcons() {
      val b = itemBinding
      b.avatarImage.visibility = View.VISIBLE
      if (mChannelType == "DirectChat") {
        mBuzzCursor?.let {
          val themId = it.getString(it.getColumnIndex(THEM_ID))
          b.avatarImage.setUser(themId)
        }
      } else if (mChannelType == "ObjectChat") {
        setupObjectChats()
      } else {
        b.avatarImage.setImageResource(resourceChannel)
      }
    }

    /**
     * A null or unlisted object type falls back to the card icon; both project types share one
     * icon.
     */
    private fun setupObjectChats() {
      val b = itemBinding
      val objectType =
        mBuzzCursor?.let { it.getString(it.getColumnIndex(OBJECT_TYPE)) }
      objectType?.let {
        when (it) {
          "PAGE" -> b.avatarImage.setImageResource(resourcePages)
          "DATA_SOURCE" -> b.avatarImage.setImageResource(resourceDataSet)
          "CARD" -> b.avatarImage.setImageResource(resourcesCard)
          "CERTIFICATION" -> b.avatarImage.setImageResource(resourceCertification)
          "APPROVAL" -> b.avatarImage.setImageResource(resourceApprovals)
          "PROJECT", "PROJECT_TASK" -> b.avatarImage.setImageResource(resourceProjects)
          else -> b.avatarImage.setImageResource(resourcesCard)
        }
      } ?: run { b.avatarImage.setImageResource(resourcesCard) }
    }

    private val resourceApprovals: Int get() = R.drawable.ic_phosphor_checklist

    private val resourcesCard: Int get() = R.drawable.ic_phosphor_chartbar

    private val resourceCertification: Int get() = R.drawable.ic_phosphor_certified_fill

    private val resourceDataSet: Int get() = R.drawable.ic_phosphor_database

    private val resourcePages: Int get() = R.drawable.ic_phosphor_pagesbar

    private val resourceChannel: Int get() = R.drawable.ic_phosphor_chats

    private val resourceProjects: Int get() = R.drawable.ic_phosphor_checksquare
  }

  companion object {
    const val ID_COLUMN = "_id"
    const val TITLE = "title"
    const val TYPE = "type"
    const val THEM_ID = "themId"
    const val OBJECT_TYPE = "objectType"

    /**
     * Column order must match the arrays passed to addRow in BuzzCursor, since values are stored
     * by position.
     */
    val COLUMNS = arrayOf(
      ID_COLUMN,
      TITLE,
      TYPE,
      THEM_ID,
      OBJECT_TYPE,
    )

    @JvmStatic
    fun newInstance(): UniversalComposeSearchChannelListFragment {
      return UniversalComposeSearchChannelListFragment()
    }

    /**
     * Passed with every search request as the result limit, so at most 50 channel rows plus the
     * footer are shown.
     */
    const val MAX_SEARCH_COUNT: Int = 50
  }
}
