/*
 * Shows a person's objectives in a scrolling list. Once the view exists, the fragment injects its
 * dependencies, gives the list a vertical layout manager and fetches the objectives through the
 * users API inside a coroutine. ObjectiveAdapter turns the result into ObjectiveWrapper rows with
 * section headers, and the view type of each row picks a header holder or an objective row holder.
 * Each objective row shows a status icon, an expiry date, owner images and colored key result
 * indicators, and tapping the row opens the goals app for that objective.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.parseYMDDateTimeString
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.adapters.GoalsOwnerAdapter
import com.selsavan.taka.databinding.FragmentProfileGoalsBinding
import com.selsavan.taka.databinding.ObjectiveRowBinding
import com.selsavan.taka.databinding.ObjectiveSectionHeaderBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.openGoalsApp
import com.selsavan.taka.layoutmanagers.DynamiclySizedLinearLayoutManager
import com.selsavan.taka.model.networkresponse.KeyResult
import com.selsavan.taka.model.networkresponse.Objective
import com.selsavan.taka.network.Api
import com.selsavan.taka.util.InstancePhrasingUtil
import com.selsavan.taka.views.PeopleImagesSpacesItemDecoration
import com.squareup.phrase.Phrase
import java.text.SimpleDateFormat
import javax.inject.Inject
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.awaitResult

class ProfileGoalsFragment :
    BaseFragment<FragmentProfileGoalsBinding>(FragmentProfileGoalsBinding::class.java), ScrollableViewFragment {

    /**
     * Read lazily, so the first access must come after the arguments are set, which newInstance
     * does. requireArguments throws if there are none, and the value is null when the key is
     * absent.
     */
    private val personId: String? by lazy { requireArguments().getString(ARG_PERSON_ID) }

    @Inject
    lateinit var userApi: Api.Users

    companion object {
        private const val VIEW_TYPE_OBJECTIVE_HEADER = 0
        private const val VIEW_TYPE_CONTRIBUTING_HEADER = 1
        private const val VIEW_TYPE_OBJECTIVE = 2
        /**
         * Number of key result indicators drawn per row before the rest are folded into a "more"
         * pill.
         */
        const val MAX_KEY_RESULT_PREVIEW = 8

        private const val ARG_PERSON_ID = "personId"

        fun newInstance(personId: String): ProfileGoalsFragment {
            return ProfileGoalsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PERSON_ID, personId)
                }
            }
        }
    }

    /**
     * Null before the view is created or whenever the binding is unset.
     */
    override fun getScrollableView(): View? {
        return binding?.goalsList
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileGoalsBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before loadData, because the request reads the lateinit userApi and would
        // throw if it were still unassigned.
        applicationComponent.inject(this)
        binding?.goalsList?.layoutManager = LinearLayoutManager(context)
        loadData()
    }

    private fun loadData() {
        // The loading view is hidden again after either outcome, so it never stays up once the
        // request returns.
        binding?.loadingView?.show()

        launch {
            val result = userApi.loadOwnerObjectives(personId).awaitResult()
            // A failed request is shown the same way as an empty list
            val objectives = when (result) {
                is Result.Ok -> result.value
                else -> listOf()
            }
            // The zero state is shown instead of attaching an adapter, so an empty result leaves
            // the list without any rows.
            if (objectives.isEmpty()) {
                binding?.zeroState?.show()
            } else {
                binding?.goalsList?.adapter = ObjectiveAdapter(objectives)
            }
            binding?.loadingView?.hide()
        }
    }

    /**
     * The rows are built once, in init, from the list passed in. Every callback then reads from
     * rows, so the item count and view types always agree with the same snapshot.
     */
    inner class ObjectiveAdapter(objectives: List<Objective>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: ArrayList<ObjectiveWrapper> = ArrayList()
        override fun getItemCount(): Int {
            return rows.size
        }

        override fun getItemViewType(position: Int): Int {
            return rows[position].viewType
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    // Header rows carry no objective, so the header text is picked from the view
                    // type alone.
                    holder.bind(rows[position].viewType)
                }
                is ObjectiveRowViewHolder -> {
                    holder.bind(rows[position].objective)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            return when (viewType) {
                // Both header types share one layout. Any other view type becomes an objective
                // row.
                VIEW_TYPE_OBJECTIVE_HEADER, VIEW_TYPE_CONTRIBUTING_HEADER -> {
                    val binding = ObjectiveSectionHeaderBinding.inflate(layoutInflater, parent, false)
                    HeaderViewHolder(binding)
                }
                else -> {
                    val binding = ObjectiveRowBinding.inflate(layoutInflater, parent, false)
                    ObjectiveRowViewHolder(binding)
                }
            }
        }

        /**
         * Returns true only when one owner has an ownerId whose string form equals personId and
         * whose ownerType is "USER". Null owners, or a null personId, give false.
         */
        fun userIsOwner(objective: Objective): Boolean {
            objective.owners?.forEach {
                if (it.ownerId.toString() == personId && it.ownerType == "USER") return true
            }
            return false
        }

        init {
            rows.clear()
            // Section headers: one before the person's own objectives (if the list starts with one),
            // and one before the first objective they only contribute to
            var contributingSectionAdded = false
            // Example: with owned A, contributed B, owned C and contributed D, the rows are:
            // objective header, A, contributing header, B, C, D. The objective header appears only
            // when the first objective is owned, and the contributing header appears at most once.
            objectives.forEachIndexed { index, objective ->
                if (index == 0 && userIsOwner(objective)) {
                    rows.add(ObjectiveWrapper(VIEW_TYPE_OBJECTIVE_HEADER))
                } else if (!contributingSectionAdded && !userIsOwner(objective)) {
                    rows.add(ObjectiveWrapper(VIEW_TYPE_CONTRIBUTING_HEADER))
                    contributingSectionAdded = true
                }
                rows.add(ObjectiveWrapper(VIEW_TYPE_OBJECTIVE, objective))

            }
        }
    }

    inner class ObjectiveRowViewHolder(private val itemBinding: ObjectiveRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * A null or empty list hides the indicators and the card icon and replaces the label with
         * the "no key results" text.
         */
        private fun setupKeyResults(keyResultsList: List<KeyResult>?) {
            if (keyResultsList.isNullOrEmpty()) {
                itemBinding.cardPoweredIcon.hide()
                itemBinding.keyResults.text = InstancePhrasingUtil.formatPhrase(R.string.no_key_results)
                itemBinding.keyResultIndicatorList.hide()
                return
            }
            itemBinding.keyResults.show()
            itemBinding.keyResultIndicatorList.show()
            // Holders are recycled, so the indicators from the previously bound objective must be
            // removed first or they would pile up.
            itemBinding.keyResultIndicatorList.removeAllViews()
            // This checks every key result, not only the previewed ones. One "CARD" result
            // anywhere shows the card icon.
            var evokedAction = false
            keyResultsList.forEachIndexed { index, keyResult ->
                if(keyResult.resourceType == "CARD") evokedAction = true
                if (index < MAX_KEY_RESULT_PREVIEW) {
                    val imageView = LayoutInflater.from(itemView.context).inflate(
                        R.layout.key_result_indicator,
                        itemBinding.keyResultIndicatorList,
                        false
                    ) as ImageView
                    val dataAchievementScore = keyResult.dataAchievementScore

                    // A key result with no score gets no indicator, so fewer than
                    // MAX_KEY_RESULT_PREVIEW circles can appear even when the list is longer.
                    dataAchievementScore?.let {
                        imageView.setImageResource(
                            if (it.toDouble() >= Prefs.onTrackThreshold) {
                                R.drawable.ic_green_circle
                            } else if (it.toDouble() < Prefs.needsAttentionThreshold) {
                                R.drawable.ic_red_circle
                            } else {
                                R.drawable.ic_yellow_circle
                            }
                        )
                        itemBinding.keyResultIndicatorList.addView(imageView)
                    }

                }
            }
            if (keyResultsList.size > MAX_KEY_RESULT_PREVIEW) {
                // Example: 11 key results give more = 3. The pill counts every key result past the
                // preview limit, whether or not the previewed ones drew a circle.
                val more = keyResultsList.size - MAX_KEY_RESULT_PREVIEW
                val morePill = LayoutInflater.from(itemView.context)
                    .inflate(
                        R.layout.key_result_indicator_more,
                        itemBinding.keyResultIndicatorList,
                        false
                    ) as TextView
                morePill.text = Phrase.from(itemView.resources.getString(R.string.pill_more_users))
                    .put("more", more)
                    .format()
                    .toString()
                itemBinding.keyResultIndicatorList.addView(morePill)
            }
            if(evokedAction) itemBinding.cardPoweredIcon.show() else itemBinding.cardPoweredIcon.hide()
        }

        /**
         * A null objective leaves the recycled row showing whatever it last displayed.
         */
        fun bind(item: Objective?) {
            item?.let { objective ->
                itemBinding.keyResults.text = InstancePhrasingUtil.formatPhrase(R.string.key_results)
                itemBinding.objectiveTitle.text = objective.name
                itemBinding.objectiveIcon.hide()
                itemBinding.objectiveIcon.show()
                itemBinding.objectiveIcon.setImageResource(Objective.getStatusIcon(objective.status))
                itemBinding.objectiveIcon.imageTintList = resources.getColorStateList(
                    Objective.getStatusIconTint(objective.status), null
                )
                // A non-empty expiresAt is parsed as a year-month-day date-time string and
                // formatted with the pattern from the date_format resource.
                if (objective.expiresAt.isNullOrEmpty()) {
                    itemBinding.objectiveDate.hide()

                } else {
                    itemBinding.objectiveDate.show()
                    SimpleDateFormat(itemView.resources.getString(R.string.date_format))
                        .format(objective.expiresAt.parseYMDDateTimeString().time).also {
                            itemBinding.objectiveDate.text = it
                        }
                }
                // A fresh horizontal layout manager and a new GoalsOwnerAdapter are attached on
                // every bind, so the owner images always match this objective.
                val dynamiclySizedLinearLayoutManager = DynamiclySizedLinearLayoutManager(
                    activity,
                    RecyclerView.HORIZONTAL, false
                )
                itemBinding.ownerContainer.layoutManager = dynamiclySizedLinearLayoutManager
                // The holder is reused, so the spacing decoration is added only once. Adding it on
                // each bind would stack the spacing.
                if (itemBinding.ownerContainer.itemDecorationCount == 0) {
                    itemBinding.ownerContainer.addItemDecoration(PeopleImagesSpacesItemDecoration())
                }
                itemBinding.ownerContainer.adapter = GoalsOwnerAdapter(objective.owners)

                setupKeyResults(objective.keyResults)
                // The click listener is replaced on each bind so that it captures the current
                // objective's id.
                itemBinding.root.onClick {
                    activity.openGoalsApp(objective.id)
                }
            }
        }
    }

    /**
     * A nested, not inner, class because it needs no fragment state. The header layout's root must
     * be a TextView, or the cast in bind fails.
     */
    class HeaderViewHolder(private val itemBinding: ObjectiveSectionHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(headerType: Int) {
            // Any header type other than the objective header gets the contributing text.
            val headerString = when (headerType) {
                VIEW_TYPE_OBJECTIVE_HEADER -> InstancePhrasingUtil.formatPhrase(R.string.personal_objectives)
                else -> InstancePhrasingUtil.formatPhrase(R.string.contributing_to_objectives)
            }
            (itemView as TextView).text = headerString
        }
    }

    /**
     * Header rows leave objective null, and only VIEW_TYPE_OBJECTIVE rows set it.
     */
    data class ObjectiveWrapper(val viewType: Int, val objective: Objective? = null)
}
