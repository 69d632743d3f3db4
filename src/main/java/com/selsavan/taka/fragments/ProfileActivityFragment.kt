/*
 * Shows a person's recently viewed and most viewed cards in a list, either as a summary with both
 * sections under headers or as a full list of a single section. Arguments from newInstance set the
 * person and the mode, which decides which requests run and how many cards each asks for.
 * loadActivity runs the requests in parallel, updateCardIds merges the results into one id list
 * with header markers, and pageService loads the card data before the list is published. The
 * adapter and header holder read that shared id list, turning marker ids into headers and other
 * ids into card rows.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.getActivity
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.ProfileActivityActivity
import com.selsavan.taka.databinding.FragmentProfileActivityBinding
import com.selsavan.taka.databinding.ProfileActivityCardRowBinding
import com.selsavan.taka.databinding.ViewAllHeaderBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.networkresponse.ActivityMostViewedResponse
import com.selsavan.taka.model.networkresponse.ActivityRecentlyViewedResponse
import com.selsavan.taka.network.Api
import com.selsavan.taka.services.PageService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.viewholders.CardThumbnailViewHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Response

class ProfileActivityFragment : BaseFragment<FragmentProfileActivityBinding>(
        FragmentProfileActivityBinding::class.java), ScrollableViewFragment {

    /**
     * Null until onCreateView has set the binding.
     */
    override fun getScrollableView(): View? = this.binding?.activityList

    /**
     * Ordered row ids, including header markers, read by the adapter. It is replaced only after
     * card data has loaded.
     */
    private val activityCardIds = ArrayList<String>()
    private val adapter = ProfileActivityAdapter()

    @Inject
    lateinit var pageService: PageService

    @Inject
    lateinit var userApi: Api.Users

    /**
     * Read once on first access. requireArguments throws if the fragment was built without
     * arguments, so newInstance should be used.
     */
    private val personId: String? by lazy { requireArguments().getString(ARG_PERSON_ID) }
    /**
     * Null means summary mode with both sections; RECENT or MOST means a full list of that one
     * section.
     */
    private val activityType: String? by lazy { requireArguments().getString(ARG_ACTIVITY_TYPE) }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Injection runs here because onViewCreated calls loadActivity right after, and that uses
        // the lateinit pageService and userApi.
        val domoApplication = DomoApplication.getApplicationComponent()
        domoApplication.inject(this)

        binding = FragmentProfileActivityBinding.inflate(LayoutInflater.from(context), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.activityList?.layoutManager = LinearLayoutManager(context)
        binding?.activityList?.adapter = adapter

        // Stays visible until updateCardIds shows either the cards or the zero state.
        binding?.loadingView?.show()

        loadActivity()
    }

    private fun loadActivity() {
        // The outer coroutine runs on Main so updateCardIds can touch views. The two inner ones
        // use GlobalScope's default dispatcher, because execute blocks its thread.
        GlobalScope.async(Dispatchers.Main) {
            val recentlyViewedResponse = GlobalScope.async {
                if (activityType == null || activityType == RECENT) {
                    // Summary mode asks for 3 cards per section. A single-section mode asks for
                    // 30.
                    val count = if (activityType == null) COUNT_SUMMARY else COUNT_ALL
                    return@async userApi.requestRecentlyViewedCards(personId, count).execute()
                }
                return@async null
            }
            val mostViewedResponse = GlobalScope.async {
                if (activityType == null || activityType == MOST) {
                    val count = if (activityType == null) COUNT_SUMMARY else COUNT_ALL
                    return@async userApi.requestMostViewedCards(personId, count).execute()
                }
                return@async null
            }

            // A failed request becomes null, so the other section can still show.
            val recentlyViewedResults = try { recentlyViewedResponse.await() } catch (e: Exception) { null }
            val mostViewedResults = try { mostViewedResponse.await() } catch (e: Exception) { null }

            updateCardIds(recentlyViewedResults, mostViewedResults)
        }
    }

    private fun updateCardIds(recentlyViewedResponse: Response<ActivityRecentlyViewedResponse>?, topCardsResponse: Response<ActivityMostViewedResponse>?) {
        // Section header ids are mixed into the list ahead of each section's card ids
        val cardIds = ArrayList<String>()
        // A failed or empty response adds nothing, not even its header.
        if (recentlyViewedResponse != null && recentlyViewedResponse.isSuccessful) {
            if (recentlyViewedResponse.body()?.cards?.isNotEmpty() == true) {
                // A header only appears in summary mode. For example, with type null and two
                // recent cards the list starts RECENT, id1, id2.
                if (activityType != RECENT) {
                    cardIds.add(HEADER_ID_RECENT)
                }
                recentlyViewedResponse.body()?.cards?.forEach { if (it.id != null) cardIds.add(it.id!!) }
            }
        }
        if (topCardsResponse != null && topCardsResponse.isSuccessful) {
            if (topCardsResponse.body()?.cards?.isNotEmpty() == true) {
                if (activityType != MOST) {
                    cardIds.add(HEADER_ID_MOST)
                }
                topCardsResponse.body()?.cards?.forEach { if (it.id != null) cardIds.add(it.id!!) }
            }
        }

        // Both sections empty or failed gives the zero state, and no card load is started.
        if (cardIds.size == 0) {
            if (!isFragmentGone()) {
                binding?.loadingView?.hide()
                binding?.zeroState?.show()
            }
        } else {
            // Markers are dropped and duplicates removed, since one card may appear in both
            // sections. For example, [RECENT, a, b, MOST, b] is sent as "a,b".
            val cardIdsToLoad = cardIds.filterNot { it in listOf(HEADER_ID_MOST, HEADER_ID_RECENT) }
            val encodedCardIds = cardIdsToLoad.distinct().joinToString(",")
            // The list is swapped in only in the callback, so rows are bound after their card data
            // exists for ModelUtils. The full cardIds list is kept, so a card in both sections
            // shows twice.
            pageService.loadCards(encodedCardIds, true) {
                if (!isFragmentGone()) {
                    binding?.loadingView?.hide()
                    activityCardIds.clear()
                    activityCardIds.addAll(cardIds)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    inner class ProfileActivityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            // Stable ids come from each string's hashCode plus its count of earlier occurrences,
            // so rows keep their identity across notifyDataSetChanged.
            setHasStableIds(true)
        }

        override fun getItemCount(): Int = activityCardIds.size

        /**
         * For example, with ids [a, b, a], position 2 has one earlier a, so its id is the hash of
         * "a#1" and differs from position 0's "a#0".
         */
        override fun getItemId(position: Int): Long {
            val id = activityCardIds[position]
            val occurrence = activityCardIds.subList(0, position).count { it == id }
            return (id + "#" + occurrence).hashCode().toLong()
        }

        override fun getItemViewType(position: Int): Int {
            // Ids equal to either marker string are drawn as headers, and every other id is drawn
            // as a card.
            when (activityCardIds[position]) {
                HEADER_ID_MOST, HEADER_ID_RECENT -> return VIEW_TYPE_HEADER
                else -> return VIEW_TYPE_CARD
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                holder.bind(activityCardIds[position])
            } else {
                // If no card data is found, the holder is returned without binding.
                val data = ModelUtils.getCardAndFullJoinDataView(activityCardIds[position])
                        ?: return
                if (holder is CardThumbnailViewHolder) {
                    holder.bind(data)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_HEADER) {
                val inflater = ViewAllHeaderBinding.inflate(layoutInflater, parent, false)
                return HeaderViewHolder(inflater)
            } else {
                val inflater = ProfileActivityCardRowBinding.inflate(layoutInflater, parent, false)
                return CardThumbnailViewHolder(inflater)
            }
        }
    }

    inner class HeaderViewHolder(private val itemBinding: ViewAllHeaderBinding) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(headerId: String) {
            // Picks the title and the type that View All passes on. Any id other than the RECENT
            // marker maps to most viewed.
            val (string, type) = when (headerId) {
                HEADER_ID_RECENT -> R.string.recently_viewed to RECENT
                else -> R.string.most_viewed to MOST
            }

            itemBinding.title.text = itemView.resources.getString(string)
            itemBinding.viewAll.onClick {
                // The click does nothing when no hosting activity is found or personId is null.
                itemView.context.getActivity()?.let { activity ->
                    personId?.let {
                        activity.startActivity(ProfileActivityActivity.newIntent(activity, it, type))
                        ViewUtils.defaultEnterTransition(activity)
                    }
                }
            }
        }
    }

    companion object {
        private val COUNT_SUMMARY = 3
        private val COUNT_ALL = 30

        private val VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_CARD = 1
        private val HEADER_ID_RECENT = "RECENT"
        private val HEADER_ID_MOST = "MOST"

        private val ARG_PERSON_ID = "personId"
        private val ARG_ACTIVITY_TYPE = "activityType"

        const val RECENT = "RECENT"
        const val MOST = "MOST"

        /**
         * A null activityType gives summary mode. RECENT or MOST gives the full list of that
         * section.
         */
        fun newInstance(personId: String, activityType: String? = null): ProfileActivityFragment {
            val args = Bundle()
            args.putString(ARG_PERSON_ID, personId)
            args.putString(ARG_ACTIVITY_TYPE, activityType)
            val fragment = ProfileActivityFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
