/*
 * Shows one person's org chart. When the view is created it asks the user service to load that
 * person's team, and a cursor loader reads the team rows whose userId matches the person id from
 * the fragment arguments. When rows arrive, populateOrgChart sorts each related id by its
 * relationship code into reports-to, peers and direct reports. It hands these lists to the chart
 * view along with a selection builder whose SQL is built from the same person id. Clicking an
 * avatar in the chart navigates to that person's profile.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.data.sqlitehelpers.ProfileSelectionBuilder
import com.selsavan.taka.databinding.FragmentProfileOrgChartBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.model.contracts.Team
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.UserService
import com.squareup.phrase.Phrase
import javax.inject.Inject

/**
 * Loads and displays the organizational "tree" for a user.
 */
class ProfileOrgChartFragment : BaseFragment<FragmentProfileOrgChartBinding>(FragmentProfileOrgChartBinding::class.java), ScrollableViewFragment, LoaderManager.LoaderCallbacks<Cursor> {
    @Inject
    lateinit var userService: UserService

    /**
     * Builds the query for the loader started with TEAM_LOADER_ID: all columns of the Team rows
     * whose userId equals the argument person id, ordered by displayName.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            DomoApplication.get(), Team.CONTENT_URI,
            null, "userId=?", arrayOf(personId), "displayName"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A cursor is used only if it is non-null and non-empty, and only while the activity and
        // this fragment are both still present. moveToFirst also leaves the cursor on its first
        // row, which the do-while in populateOrgChart relies on.
        if (!activity.isGone && !isFragmentGone() && data != null && data.moveToFirst()) {
            populateOrgChart(data)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {}
    override fun getScrollableView(): View? = binding?.scrollableView

    /**
     * Read from the arguments on each access, and requireArguments throws if the fragment has no
     * arguments. Instances should therefore be created through newInstance or given a bundle from
     * getBundle.
     */
    private val personId: String?
        get() = requireArguments().getString(BUNDLE_KEY_PERSON_ID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must run before userService is used a few lines below, because the field is
        // lateinit.
        applicationComponent.inject(this)
        val personId = personId
        val binding = binding
        // The service load, the loader and the click listener are all set up only when the view
        // binding exists. Loader results arrive later in onLoadFinished.
        if (binding != null) {
            userService.loadTeam(personId, null, true)
            initOrRestartLoader(TEAM_LOADER_ID, null, this)
            binding.profileOrgChart.setPersonId(personId)
            // opens the profile of the clicked person
            binding.profileOrgChart.setAvatarClickListener { selectedPersonId ->
                navigate(R.id.profileAction, ProfileNavFragment.getBundle(selectedPersonId!!))
            }
        }
    }

    /**
     * Recomputed on each read. The query unions a single row for the person, with relationship 1,
     * with the id, displayName and relationship of every user joined to a team row whose relatedId
     * is that user's id and whose userId is the person.
     */
    private val profileSectionBuilder: ProfileSelectionBuilder
        get() {
            // the id is placed inside a double-quoted SQL literal, so its double quotes are doubled
            val quotedPersonId = personId?.replace("\"", "\"\"")
            var query = Phrase.from("select * from (select \"{current_user_id}\" as {col_id}, \"name\" as {col_display_name}, 1 as {col_relationship} UNION select * from (select {col_id},{col_display_name},{col_relationship} from {user_table}, {team_table} where {col_id}={col_related_id} and {col_user_id}=\"{current_user_id}\")) ")
                .put("current_user_id", quotedPersonId)
                .put("col_id", "id")
                .put("col_display_name", "displayName")
                .put("col_related_id", "relatedId")
                .put("col_user_id", "userId")
                .put("col_relationship", "relationship")
                .put("user_table", "user")
                .put("team_table", "team")
                .format().toString()
            // The sort key puts rows into buckets before ordering by displayName. Relationship 0
            // gives 0; relationship 1 gives 1 for the person's own row and 2 for other rows; any
            // other value gives 3. For example, a relationship 2 row sorts after every
            // relationship 1 row.
            val sortOrder = Phrase.from("(case {col_relationship} when 0 then 0 when 1 then (case when id=\"{current_user_id}\" then 1 else 2 end) else 3 end), {col_display_name}")
                .put("current_user_id", quotedPersonId)
                .put("col_display_name", "displayName")
                .put("col_relationship", "relationship")
                .format().toString()
            // All filtering lives in the query and sort text, so the selection argument array is
            // empty.
            return ProfileSelectionBuilder(Team.ORG_CHART_PERSON_SEARCH, null, query, arrayOf(), sortOrder, 0)
        }

    /**
     * Expects a cursor already positioned on its first row. Each row's relatedId goes into exactly
     * one of the three lists.
     */
    private fun populateOrgChart(data: Cursor) {
        val reportsTo = ArrayList<String>()
        val peers = ArrayList<String>()
        val directReports = ArrayList<String>()
        do {
            // A row is skipped when the cursor lacks the relatedId or the relationship column.
            var index = data.getColumnIndex("relatedId")
            if (index != -1) {
                val relatedId = data.getString(index)
                index = data.getColumnIndex("relationship")
                if (index != -1) {
                    // Code 0 means reports-to and 2 means direct report. Every other code,
                    // including 1, counts as a peer.
                    when (data.getInt(index)) {
                        0 -> reportsTo.add(relatedId!!)
                        2 -> directReports.add(relatedId!!)
                        else -> peers.add(relatedId!!)
                    }
                }
            }
        } while (data.moveToNext())
        // The lists are handed over only while the binding still exists. Invite mode is switched
        // on when the feature flag allows it and is never switched off here.
        if (binding != null) {
            val profileOrgChart = binding!!.profileOrgChart
            profileOrgChart.setProfileSelectionBuilder(profileSectionBuilder)
            profileOrgChart.setReportsTo(reportsTo)
            profileOrgChart.setPeers(peers)
            profileOrgChart.setDirectReports(directReports)
            if (FeatureService.isInviteEnabled()) {
                profileOrgChart.setInvite(true)
            }
        }
    }

    companion object {
        /**
         * Create a new instance of the fragment with required arguments
         *
         * @param personId user id
         * @return a new `ProfileOrgChartFragment` instance with required arguments bundled
         */
        fun newInstance(personId: String?): ProfileOrgChartFragment {
            val orgChartFragment = ProfileOrgChartFragment()
            orgChartFragment.arguments = getBundle(personId)
            return orgChartFragment
        }

        /**
         * Shared by newInstance and callers that navigate here. A null person id is stored as a
         * null string under the key.
         */
        fun getBundle(personId: String?): Bundle {
            val bundle = Bundle()
            bundle.putString(BUNDLE_KEY_PERSON_ID, personId)
            return bundle
        }

        private const val BUNDLE_KEY_PERSON_ID = "personId"
        /**
         * Loader id passed to initOrRestartLoader; onLoadFinished does not check it.
         */
        private const val TEAM_LOADER_ID: Int = 3
    }
}
