/*
 * Shows a list of approval statistic tiles built from a cursor of approval-rank records, and each
 * tile holds a nested list of ranked users. For each cursor row, onBindViewHolder decodes the
 * row's ranks JSON with the application Gson. It then picks a title and formats the company and
 * personal figures according to the rank type, and passes everything to the tile's view holder.
 * Each tile keeps one row adapter and swaps its data only when the list or rank type changes. It
 * shows a see-all link when there are more rankings than the cap. Each rank row fills in user
 * details from a cached user, or fetches the profile asynchronously and ignores results that
 * arrive late or belong to another user.
 */
package com.selsavan.taka.adapters

import android.database.Cursor
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.adapters.CursorRecyclerViewAdapter
import com.selsavan.domoutils.extensions.activityOrNull
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ApprovalRankRowBinding
import com.selsavan.taka.databinding.ApprovalStatsTileBinding
import com.selsavan.taka.fragments.ApprovalRankShowAllFragment
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.model.contracts.ApprovalRankRecord
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.model.networkresponse.ApprovalResponse
import com.selsavan.taka.util.ApprovalUtil
import com.selsavan.taka.util.ModelUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.math.min
import kotlin.math.roundToInt
import org.apache.commons.collections4.ListUtils

/**
 * days is only forwarded to the see-all screen. numberOfRankingsToShow limits the rows in each
 * tile. With the default of Int.MAX_VALUE there is no limit, and the see-all link never appears
 * because no list size can exceed it.
 */
@Instrumented
class ApprovalRankAdapter(
    cursor: Cursor?,
    var days: Int,
    val numberOfRankingsToShow: Int = Int.MAX_VALUE
) :
    CursorRecyclerViewAdapter<ApprovalRankAdapter.ApprovalRankViewHolder>(cursor) {

    override fun onBindViewHolder(viewHolder: ApprovalRankViewHolder, cursor: Cursor?) {
        val approvalRankRecord = ApprovalRankRecord.buildFromCursor(cursor)
        val gson = DomoApplication.getDefaultGson()
        val rankingJson = approvalRankRecord.ranksJson()
        val type = ApprovalUtil.getApprovalRankRowType()
        // The ranks JSON is decoded into a list of rank rows, using the row type from ApprovalUtil
        // as the generic target type.
        val rankings: ArrayList<ApprovalResponse.ApprovalRankRow> =
            if (gson is Gson) {
                GsonInstrumentation.fromJson(
                    gson,
                    rankingJson,
                    type
                )
            } else {
                gson.fromJson(rankingJson, type)
            } ?: ArrayList()

        // Type 0 shows response times. Types 1 and 2 show counts: the company average is rounded,
        // but your own value is truncated, so 12.6 for each shows "13" and "12". Any other type
        // matches no branch, so nothing is bound.
        when (approvalRankRecord.rankType()) {
            0 -> {
                viewHolder.bind(
                    R.string.average_response_time,
                    ApprovalUtil.formatResponseTime(approvalRankRecord.companyAverage(), true),
                    ApprovalUtil.formatResponseTime(approvalRankRecord.you(), true),
                    rankings,
                    0
                )
            }
            1 -> {
                viewHolder.bind(
                    R.string.total_requests_approved,
                    approvalRankRecord.companyAverage()?.roundToInt()?.toString(),
                    approvalRankRecord.you()?.toInt()?.toString(),
                    rankings,
                    1
                )
            }
            2 -> {
                viewHolder.bind(
                    R.string.total_requests_reviewed,
                    approvalRankRecord.companyAverage()?.roundToInt()?.toString(),
                    approvalRankRecord.you()?.toInt()?.toString(),
                    rankings,
                    2
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalRankViewHolder {
        return ApprovalRankViewHolder(
            ApprovalStatsTileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * This is an inner class so that bind and setOrSwapAdapter can read days and
     * numberOfRankingsToShow from the outer adapter.
     */
    inner class ApprovalRankViewHolder(private val itemBinding: ApprovalStatsTileBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Created on the first bind of this holder and reused on every later bind, including when
         * the holder is recycled for another cursor row.
         */
        private var rankRowAdapter: ApprovalRankRowAdapter? = null

        fun adapterContentIsDifferent(
            rankings: ArrayList<ApprovalResponse.ApprovalRankRow>,
            rankType: Int
        ): Boolean {
            // isEqualList compares the lists element by element with equals. Before any row
            // adapter exists, the null list counts as different from the new one.
            return !ListUtils.isEqualList(rankRowAdapter?.rankings, rankings) || rankRowAdapter?.rankType != rankType
        }

        fun bind(
            title: Int,
            companyText: CharSequence?,
            youText: CharSequence?,
            rankings: ArrayList<ApprovalResponse.ApprovalRankRow>,
            rankType: Int
        ) {
            itemBinding.title.text = itemView.resources.getString(title)
            itemBinding.companyValue.text = companyText
            itemBinding.youValue.text = youText

            setOrSwapAdapter(rankings, rankType)

            // For example, with a cap of 5 and 7 rankings the link appears. The click listener is
            // set again on every bind, so it always uses this bind's rankType and the current
            // days.
            if (rankings.size > numberOfRankingsToShow) {
                itemBinding.seeAll.show()
                itemBinding.seeAll.onClick {
                    val bundle = ApprovalRankShowAllFragment.newBundle(rankType, days)
                    Navigation.findNavController(itemView).navigate(R.id.approvalRankShowAllAction, bundle)
                }
            } else {
                itemBinding.seeAll.hide()
            }
        }

        fun setOrSwapAdapter(rankings: ArrayList<ApprovalResponse.ApprovalRankRow>, rankType: Int) {
            // An empty adapter slot means this is the holder's first bind, so the layout manager
            // and row adapter are set up exactly once.
            if (itemBinding.rankingsList.adapter == null) {
                rankRowAdapter = ApprovalRankRowAdapter(
                    rankings,
                    rankType,
                    numberOfRankingsToShow
                )
                itemBinding.rankingsList.layoutManager = LinearLayoutManager(itemView.context)

                // With no item animator, the full reload in the else branch redraws rows without
                // change animations.
                itemBinding.rankingsList.itemAnimator = null

                itemBinding.rankingsList.adapter = rankRowAdapter
            } else if (adapterContentIsDifferent(rankings, rankType)) {
                rankRowAdapter?.rankings = rankings
                rankRowAdapter?.rankType = rankType
                rankRowAdapter?.notifyDataSetChanged()
            }
        }



    }

    /**
     * This is not an inner class, so it receives the row cap through its constructor. rankings and
     * rankType are var so that setOrSwapAdapter can replace them in place.
     */
    class ApprovalRankRowAdapter(
        var rankings: ArrayList<ApprovalResponse.ApprovalRankRow>,
        var rankType: Int,
        val numberOfRankingsToShow: Int
    ) : RecyclerView.Adapter<ApprovalRankRowAdapter.ApprovalRankRowViewHolder>() {
        //region ViewHolder / Adapter
        override fun onBindViewHolder(viewHolder: ApprovalRankRowViewHolder, position: Int) {
            val rank = rankings[position]
            // Types 1 and 2 show the score as an integer. Only type 0 adds the reviewed count next
            // to the score.
            viewHolder.bind(rank, rankType == 1 || rankType == 2, rankType == 0, rankType)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ApprovalRankRowViewHolder {
            return ApprovalRankRowViewHolder(
                ApprovalRankRowBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            // For example, a cap of 3 with 10 rankings shows 3 rows, and a cap of 3 with 2
            // rankings shows 2.
            return min(numberOfRankingsToShow, rankings.size)
        }

        class ApprovalRankRowViewHolder(private val itemBinding: ApprovalRankRowBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * Records which user this recycled row currently shows, so a late profile callback can
             * be matched against it.
             */
            private var boundUserId: String? = null

            fun bind(
                row: ApprovalResponse.ApprovalRankRow,
                displayScoreAsInt: Boolean,
                displayTotalReviewed: Boolean,
            rankType: Int
            ) {
                val userId = row.userId
                boundUserId = userId
                val me: AuthenticatedUser? = DomoApplication.getCurrentUser()

                // The signed-in user's own row is drawn in the brand color. The title text keeps
                // its default color.
                setTextColor(userId == me?.id)

                // A missing rank, or a rank above 999, shows the not-applicable text instead; a
                // rank of 1000 is shown that way.
                if (row.rank != null && row.rank!! <= 999) {
                    itemBinding.rankNumber.text = "${row.rank}"
                } else {
                    itemBinding.rankNumber.text = itemView.resources.getString(R.string.not_applicable)
                }

                // getScoreFor chooses the score that matches the tile's rank type. Type 0 formats
                // it as a response time and types 1 and 2 truncate it to an integer.
                val score = row.getScoreFor(rankType)
                itemBinding.rankScore.text = if (displayScoreAsInt) {
                    score?.toInt()?.toString()
                } else {
                    ApprovalUtil.formatResponseTime(score, false)
                }

                if (displayTotalReviewed) {
                    itemBinding.rankTotalReviewed.show()
                    itemBinding.rankTotalReviewedCount.show()
                    itemBinding.rankTotalReviewedCount.text = row.reviewed?.toInt()?.toString()
                } else {
                    itemBinding.rankTotalReviewed.hide()
                    itemBinding.rankTotalReviewedCount.hide()
                }

                // A cached user fills the row right away. Otherwise the row is cleared, the profile
                // is fetched, and the row is filled when the callback arrives.
                if (userId != null) {
                    // ModelUtils.getUser looks up the user record for this id; a null result sends
                    // the row down the fetch path.
                    val user: UserRecord.Adapter? = ModelUtils.getUser(userId)

                    var userFound = user != null
                    if (userFound) {
                        setUserInfo(user?.id, user?.displayName(), user?.title())
                    }

                    if (!userFound) {
                        setUserInfo(userId, null, null)
                        userId.let {
                            loadUser(it)
                        }
                    }
                }
            }

            /**
             * The requested id is captured in the callback so onUserProfileLoaded can compare it
             * with boundUserId when the result arrives.
             */
            private fun loadUser(userId: String) {
                DomoApplication.getApplicationComponent().getUserService()
                    .loadUserProfileAsync(userId) { user: UserAdapter? ->
                        onUserProfileLoaded(userId, user)
                    }
            }

            private fun setTextColor(isMe: Boolean) {
                val color = itemView.context.getColor(if (isMe) R.color.brand else R.color.text)
                itemBinding.rankNumber.setTextColor(color)
                itemBinding.rankName.setTextColor(color)
                itemBinding.rankScore.setTextColor(color)
            }

            /**
             * The avatar gets the id even when the name and title are still unknown. A null title
             * hides the title view so it does not keep the previous user's text.
             */
            private fun setUserInfo(userId: String?, name: String?, title: String?) {
                itemBinding.rankAvatar.setUser(userId)
                itemBinding.rankName.text = name
                if (title != null) {
                    itemBinding.rankTitle.text = title
                    itemBinding.rankTitle.show()
                } else {
                    itemBinding.rankTitle.hide()
                }
            }

            // Ignores results that arrive after the view is detached or for a different user
            private fun onUserProfileLoaded(userId: String, user: UserAdapter?) {
                if (itemBinding.root.activityOrNull() == null) return
                // A null profile leaves the row as bound: the avatar is set, the name is empty and
                // the title is hidden.
                if (user == null) return
                // Both the current binding and the returned profile must match the requested id.
                // Otherwise a slow response could overwrite a row that was recycled for someone
                // else.
                if (userId != boundUserId || user.id != userId) return
                setUserInfo(user.id, user.displayName, user.title)
            }
        }
        //endregion
    }
}
