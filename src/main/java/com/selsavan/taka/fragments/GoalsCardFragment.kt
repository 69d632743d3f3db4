/*
 * Shows a card's goals in a list: it fetches the card's objectives, turns each into at most one
 * key-result row, adds a trailing add-goal row, and loads a chart for each bound key result.
 * Control runs from onViewCreated, or from forceLazyFragmentToLoad when lazy, into loadData.
 * loadData fills the objectives field, which the inner ObjectiveAdapter reads only in its init
 * block, so the adapter is built after the fetch completes. Each row holder remembers the key
 * result it last asked a chart for and drops responses that no longer match.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.ChartController
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.adapters.GoalsOwnerAdapter
import com.selsavan.taka.databinding.AddAGoalBinding
import com.selsavan.taka.databinding.FragmentGoalsCardBinding
import com.selsavan.taka.databinding.ObjectiveCardRowBinding
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.networkresponse.KeyResult
import com.selsavan.taka.model.networkresponse.Objective
import com.selsavan.taka.network.Api
import com.selsavan.taka.util.InstancePhrasingUtil
import com.selsavan.taka.viewmodels.GoalsViewModel
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.squareup.phrase.Phrase
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult
import timber.log.Timber

class GoalsCardFragment : BaseFragment<FragmentGoalsCardBinding>(FragmentGoalsCardBinding::class.java), LazyFragment {

    companion object {

        private const val ARG_CARD_ID = "argCardId"
        private const val ARG_LAZY_LOAD = "argLazyLoad"
        /**
         * View types returned by getItemViewType; onCreateViewHolder treats any value other than
         * VIEW_TYPE_ADD_GOAL as a key-result row.
         */
        private const val VIEW_TYPE_KEY_RESULTS = 0
        private const val VIEW_TYPE_ADD_GOAL = 1

        /**
         * Create a new [GoalsCardFragment] using the provided key.
         *
         * @return A new Goals card instance, passing in the card ID as an argument.
         */
        @JvmStatic
        fun newInstance(cardId: String, lazyLoad: Boolean = false): GoalsCardFragment {
            // The ID and lazy flag travel in the arguments bundle, so they survive recreation and
            // are read back through cardId and lazyLoad.
            val args = Bundle()
            args.putString(ARG_CARD_ID, cardId)
            args.putBoolean(ARG_LAZY_LOAD, lazyLoad)
            return GoalsCardFragment().apply { this.arguments = args }
        }
    }

    private val cardId: String by lazy {
        // Read once on first access; the non-null assertion throws if the fragment was built
        // without a card ID argument.
        requireArguments().getString(ARG_CARD_ID)!!
    }

    private val lazyLoad: Boolean by lazy {
        // When true, onViewCreated skips loading and data arrives only through
        // forceLazyFragmentToLoad.
        requireArguments().getBoolean(ARG_LAZY_LOAD, false)
    }

    /**
     * Result of the latest fetch; an existing adapter copied its rows at construction and does not
     * see later changes.
     */
    private var objectives: Array<Objective> = emptyArray()

    /**
     * API for getting data about Cards.
     */
    @Inject
    @field:Named("cards.api")
    lateinit var cardApi: Api.Cards

    /**
     * Every outcome ends with a new adapter; an HTTP error or exception leaves an empty array, so
     * the list then shows only the add-goal row.
     */
    private fun loadData() {
        binding?.loadingImageView?.show()
        launch {
            // awaitResult suspends and wraps the outcome in a Result instead of throwing, so all
            // three branches are handled here.
            cardApi.getObjectivesOnCard(cardId).awaitResult().apply {
                when (this) {
                    is Result.Ok -> objectives = value
                    is Result.Error -> objectives = emptyArray()
                    is Result.Exception -> objectives = emptyArray()
                }
            }
            // Safe calls skip the view updates if binding is null by the time the request returns.
            binding?.goalsList?.adapter = ObjectiveAdapter()
            binding?.loadingImageView?.hide()
        }
    }

    override fun forceLazyFragmentToLoad() {
        // Calling this when lazyLoad is false starts a second fetch alongside the one from
        // onViewCreated.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GoalsViewModel(DomoApplication.get()).loadPhrasing(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before loadData below, because loadData uses the lateinit cardApi.
        getApplicationComponent().inject(this)
        // Only the layout manager is set here; the adapter is attached by loadData once data
        // arrives.
        binding?.goalsList?.layoutManager = LinearLayoutManager(activity)
        if (!lazyLoad) {
            loadData()
        }
    }

    /**
     * One list row: key-result rows fill every field, the add-goal row carries only its viewType.
     * size is the objective's full key-result count, not a count of rows.
     */
    data class KeyResultWrapper(
        val viewType: Int,
        val keyResult: KeyResult? = null,
        val objective: Objective? = null,
        val size: Int? = null)

    /**
     * Adapter that contains [KeyResult]s
     */
    inner class ObjectiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var keyResults: ArrayList<KeyResultWrapper> = arrayListOf()

        /**
         * Per objective, only the first key result with a non-null alertId is considered, and it
         * becomes a row only if its resourceId equals this card's ID. For example, key results [a
         * with no alertId, b with an alertId and this card, c] give one row for b with size 3; an
         * objective whose first alerted key result points elsewhere adds nothing.
         */
        init {
            keyResults.clear()
            for (objective in objectives) {
                objective.keyResults
                    ?.filter { it.alertId != null }
                    ?.firstOrNull()
                    ?.let { kr ->
                        if (kr.resourceId == cardId) {
                            keyResults.add(KeyResultWrapper(VIEW_TYPE_KEY_RESULTS, kr, objective, objective.keyResults?.size))
                        }
                    }
            }
            // The add-goal row is always last, so the count is never below 1.
            keyResults.add(KeyResultWrapper(VIEW_TYPE_ADD_GOAL))
        }

        override fun getItemCount(): Int = keyResults.size

        override fun getItemViewType(position: Int): Int {
            return keyResults[position].viewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The holder's class, fixed by onCreateViewHolder from the view type, decides which
            // bind runs.
            if (holder is CardObjectiveViewHolder) {
                holder.bind(keyResults[position])
            }
            if (holder is AddGoalViewHolder) {
                holder.bind()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            // Create a new view.
            if (viewType == VIEW_TYPE_ADD_GOAL) {
                val itemBinding = AddAGoalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AddGoalViewHolder(itemBinding)
            } else { // VIEW_TYPE_KEY_RESULTS
                val itemBinding = ObjectiveCardRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CardObjectiveViewHolder(itemBinding)
            }

        }
    }

    inner class AddGoalViewHolder(private val itemBinding: AddAGoalBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind() {
            itemBinding.root.onClick {
                // Opens the goals app with no objective selected.
                activity.openGoalsApp()
            }
        }
    }

    /**
     * [RecyclerView.ViewHolder] class for [KeyResult]
     */
    inner class CardObjectiveViewHolder(
        val itemBinding: ObjectiveCardRowBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * ID of the chart last requested by this holder; a recycled holder overwrites it, so a
         * late response for its previous row is ignored.
         */
        private var boundKeyResultId: String? = null

        fun bind(keyResultWrapper: KeyResultWrapper) {
            itemBinding.objectiveHeader.text = InstancePhrasingUtil.formatPhrase(R.string.objective)
            itemBinding.keyResultHeader.text = InstancePhrasingUtil.formatPhrase(R.string.key_result)
            itemBinding.objectiveTitle.text = keyResultWrapper.objective?.name
            itemBinding.keyResultTitle.text = keyResultWrapper.keyResult?.name
            itemBinding.objectiveStatusIcon.setImageResource(Objective.getStatusIcon(keyResultWrapper.objective?.status))
            itemBinding.objectiveStatusIcon.imageTintList = resources.getColorStateList(Objective.getStatusIconTint(keyResultWrapper.objective?.status), null)
            KeyResult.setStatusIcon(itemBinding.keyResultStatusIcon, keyResultWrapper.keyResult?.colorValue)

            // A new layout manager is set each bind, but the spacing decoration is added only
            // once, since reused holders would otherwise stack decorations.
            itemBinding.ownerContainer.layoutManager =
                    DynamiclySizedLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            if (itemBinding.ownerContainer.itemDecorationCount == 0) {
                itemBinding.ownerContainer.addItemDecoration(PeopleImagesSpacesItemDecoration())
            }
            itemBinding.ownerContainer.adapter = GoalsOwnerAdapter(keyResultWrapper.objective?.owners)

            itemBinding.objectiveClickContainer.onClick {
                activity.openGoalsApp(keyResultWrapper.objective?.id)
            }

            // For rows built by the adapter size is non-null, because the key result came from
            // that same list; only a count of 0 hides the view-all section.
            if (keyResultWrapper.size != 0) {
                itemBinding.viewAllLayout.show()
                itemBinding.objectiveCount.text = Phrase.from(
                    InstancePhrasingUtil.formatPhrase(R.string.objective_count))
                    .put("total", keyResultWrapper.size ?: 0)
                    .format()
                    .toString()
            } else {
                itemBinding.viewAllLayout.hide()
            }
            // The chart loads only when the row has a key result.
            keyResultWrapper.keyResult?.let {
                bindChart(it.id.toString())
            }
        }

        /**
         * Binds a single chart
         */
        fun bindChart(keyResultId: String) {
            // The ID is recorded before the request so the response can be matched against the
            // holder's current binding.
            itemBinding.loadingView.show()
            boundKeyResultId = keyResultId
            // The coroutine runs in GlobalScope, which is not tied to the fragment, and holds the
            // holder only weakly; if the holder has been collected, the result is dropped.
            val holder = WeakReference(this)
            GlobalScope.launch(Dispatchers.Main) {
                cardApi.getKeyResultChart(keyResultId).awaitResult()
                    .let {
                        // Applies the result only while the holder still exists and is still bound
                        // to the same key result.
                        holder.get()?.takeIf { it.boundKeyResultId == keyResultId }?.apply {
                            when (it) {
                                is Result.Ok -> {
                                    // The loading view is hidden once the response arrives.
                                    itemBinding.loadingView.hide()
                                    val jsonBody = it.value.string()
                                    // Pixels in one dp, for example 3.0 on a screen with density
                                    // 3, passed to ChartController with the chart view's current
                                    // size.
                                    val pixelHack = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP, 1.0f,
                                        DomoApplication.get().resources.displayMetrics
                                    )
                                    val chartController = ChartController(
                                        itemBinding.chartView.width,
                                        itemBinding.chartView.height, pixelHack)
                                    itemBinding.chartView.renderer.isTransparentBackground = true
                                    itemBinding.chartView.chart = chartController
                                    itemBinding.chartView.setData(jsonBody, null)
                                    // Force a redraw.
                                    itemBinding.chartView.postInvalidateDelayed(100)
                                }
                                is Result.Error -> {
                                    itemBinding.loadingView.hide()
                                    // Logs only when at least one Timber tree is planted.
                                    if(Timber.treeCount > 0) {
                                        Timber.e("Error getting Key Result Chart token: ${it.response}")
                                    }
                                }
                                is Result.Exception -> {
                                    itemBinding.loadingView.hide()
                                    if(Timber.treeCount > 0) {
                                        Timber.e(it.exception, "Error getting Key Result Chart")
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }
}
