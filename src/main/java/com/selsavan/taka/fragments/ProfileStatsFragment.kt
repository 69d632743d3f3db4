/*
 * Shows one user's profile statistics. onViewCreated asks the user service to load the profile and
 * starts a cursor loader that reads that user's stats columns from the User content URI. Each
 * finished load is turned into a user record by UserRecord.buildFromCursor and passed to bindView.
 * bindView fills the counters, the completeness percentage and the score title. The score gauge
 * animates from 0 only on the first bind, guarded by a flag kept for the life of the fragment
 * instance.
 */
package com.selsavan.taka.fragments

import android.animation.ObjectAnimator
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.databinding.FragmentProfileStatsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.User
import com.selsavan.taka.model.contracts.UserRecord
import com.selsavan.taka.model.jsonadapters.UserAdapter
import com.selsavan.taka.services.UserService
import java.text.NumberFormat
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Displays a user's profile stats and graphs
 */
class ProfileStatsFragment : BaseFragment<FragmentProfileStatsBinding>(FragmentProfileStatsBinding::class.java), ScrollableViewFragment, LoaderManager.LoaderCallbacks<Cursor> {
    @Inject
    lateinit var userService: UserService
    /**
     * Set after the first animation. Later cursor deliveries, which CursorLoader sends when the
     * observed data changes, then update the values without replaying the gauge animation.
     */
    private var scoreAnimated = false

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Reads only the stats projection of the User row whose id is the argument person id.
        return CursorLoader(
            DomoApplication.get(),
            User.CONTENT_URI,
            UserAdapter.statsProjection(),
            "id=?",
            arrayOf(requireArguments().getString(BUNDLE_KEY_PERSON_ID)),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // Ignores empty cursors and loads that finish after the activity or fragment is gone. Only
        // the stats loader id is handled, so a result from any other id is dropped.
        if (!activity.isGone && !isFragmentGone() && data != null && data.moveToFirst()) {
            val id = loader.id
            when (id) {
                PROFILE_STATS_LOADER_ID -> bindView(UserRecord.buildFromCursor(data))
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}
    override fun getScrollableView(): View? = binding?.scrollableView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applicationComponent.inject(this)
        val personId = requireArguments().getString(BUNDLE_KEY_PERSON_ID)
        // Without a person id, neither the service request nor the loader starts, and the views
        // keep their initial values.
        if (personId != null) {
            userService.loadUserProfileAsync(personId, null)
            LoaderManager.getInstance(this)
                .initLoader(PROFILE_STATS_LOADER_ID, null, this)
        }
    }

    /**
     * Animate the domo score view
     *
     * @param domoScore the domo score
     */
    private fun animateScore(domoScore: Int) {
        // The final number is set as the title at once, and only the gauge's score animates. A max
        // of 100 fixes the gauge range.
        binding?.profileStatsDomoScore?.title = domoScore.toString()
        binding?.profileStatsDomoScore?.max = 100
        // ObjectAnimator drives the "score" property by name, so the target view needs a float
        // setScore setter. The score moves from 0 to domoScore over 1000 ms with ease-in and
        // ease-out.
        val animator = ObjectAnimator.ofFloat(binding?.profileStatsDomoScore,
            "score", 0f, domoScore.toFloat())
        animator.duration = DOMO_SCORE_ANIMATION_DURATION.toLong()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Bind stats to views
     *
     * @param user the stats user
     */
    private fun bindView(user: User) {
        // A total of "72.6" parses to 72.6 and rounds to 73. An empty or null total keeps 0. An
        // unparsable total is logged and also gives 0, because score keeps its initial value.
        var score = 0f
        var domoScore = 0
        if (!TextUtils.isEmpty(user.totalScore())) {
            try {
                score = user.totalScore()!!.toFloat()
            } catch (ex: NumberFormatException) {
                Timber.wtf(ex, "User DomoScore is invalid float")
            }
            // we are only interested in integers!
            domoScore = score.roundToInt()
        }
        if (binding != null) {
            binding!!.profileStatsDomoScore.title = domoScore.toString()
            binding!!.profileStatsFollowers.text = getFormattedIntValue(user.followers())
            binding!!.profileStatsLikes.text = getFormattedIntValue(user.likes())
            binding!!.profileStatsViews.text = getFormattedIntValue(user.profileViews())
            binding!!.profileStatsInvitations.text = getFormattedIntValue(user.invitationsCount())
            binding!!.profileStatsConversations.text = getFormattedIntValue(user.comments())

            // calculate percentage
            val percent = if (user.profileScore() == null) 0 else user.profileScore()!!.toFloat() / 100
            binding!!.profileStatsComplete.text = NumberFormat.getPercentInstance().format(percent.toDouble())
        }
        if (!scoreAnimated) {
            animateScore(domoScore)
            scoreAnimated = true
        }
    }

    /**
     * Returns a formatted version of an integer
     *
     * @param textValue the value to format, null is formatted as 0
     * @return Formatted integer
     */
    private fun getFormattedIntValue(textValue: Int?): String {
        // Null counts as zero. The number is formatted for the default locale, so 12345 shows as
        // 12,345 in English locales.
        var value = textValue
        if (value == null) {
            value = 0
        }
        val format = NumberFormat.getInstance()
        return format.format(value.toLong())
    }

    companion object {
        // boundary constants
        private const val DOMO_SCORE_ANIMATION_DURATION = 1000
        /**
         * Must match both the id given to initLoader and the id checked in onLoadFinished, or
         * loaded data is never bound.
         */
        private const val PROFILE_STATS_LOADER_ID = 37
        private const val BUNDLE_KEY_PERSON_ID = "personId"

        /**
         * Create a new instance of the fragment with required arguments
         *
         * @param personId user id
         * @return a new `ProfileStatsFragment` instance with required arguments bundled
         */
        fun newInstance(personId: String?): ProfileStatsFragment {
            val statsFragment = ProfileStatsFragment()
            val args = Bundle()
            args.putString(BUNDLE_KEY_PERSON_ID, personId)
            statsFragment.arguments = args
            return statsFragment
        }
    }
}
