/*
 * Shows the current user's alerts for one subscription frequency, or the suggested alerts, chosen
 * by an integer argument that is read as an AlertListType ordinal. On resume, loadData starts a
 * cursor loader over AlertWithSubscriptionsView and asks the service for a page of 50 alerts from
 * offset 0, with results reported to alertsActionListener. The loader id picks the query in
 * onCreateLoader: 55 filters by subscription type and user, and 56 lists suggested alerts. Once
 * the view exists, the same ordinal also picks the title and the empty-state text.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.contracts.AlertWithSubscriptionsView

class AlertListByFrequencyFragment : AlertListFragment() {

    enum class AlertListType {
        USER, DAILY, WEEKLY, SUGGESTED
    }

    /**
     * Ordinal of AlertListType taken from the arguments, which getBundle builds. The !! throws if
     * arguments are null, and if the key is absent getInt yields 0, which means USER.
     */
    private val type by lazy {
        arguments?.getInt(ARG_ALERT_LIST_TYPE)!!
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // loadData asks for id 55 for the frequency lists. For example, type 2 maps to WEEKLY, so
        // the query returns rows with subscriptionType WEEKLY for currentUserId, newest triggered
        // first.
        return if (id == 55) {
            CursorLoader(DomoApplication.get(), AlertWithSubscriptionsView.CONTENT_URI, null,
                    "subscriptionType =? AND subscriberId =?", arrayOf(AlertListType.values()[type].name, currentUserId), "triggered DESC")
        } else {
            // Any other id, which loadData sends as 56, selects the suggested rows, with GROUP BY
            // alertId appended to the selection text.
            CursorLoader(DomoApplication.get(), AlertWithSubscriptionsView.CONTENT_URI, null,
                    "suggested =? GROUP BY alertId", arrayOf("1"), "triggered DESC")
        }
    }

    private fun handleEmptyStateString() {
        binding?.specificEmptyStateString?.show()

        // Ints outside the four enum ordinals fall through to the generic empty text.
        binding?.specificEmptyStateString?.text = when (type) {
            AlertListType.USER.ordinal -> getString(R.string.alerts_empty_instantly)
            AlertListType.DAILY.ordinal -> getString(R.string.alerts_empty_daily)
            AlertListType.WEEKLY.ordinal -> getString(R.string.alerts_empty_weekly)
            AlertListType.SUGGESTED.ordinal -> getString(R.string.alerts_empty_suggested)
            else -> getString(R.string.alerts_empty_body)
        }
    }

    override fun loadData(offset: Int, deleteExisting: Boolean, useCache: Boolean) {
        isLoading = true
        val alertListType = AlertListType.values()[type]
        if (alertListType == AlertListType.SUGGESTED) {
            // initLoader reuses an existing loader with the same id, so repeated resumes keep one
            // cursor query while the service refreshes the data behind it.
            LoaderManager.getInstance(this).initLoader(56, null, this)
            service.loadSuggestedAlerts(this.alertsActionListener, useCache, 50, offset)
        } else {
            LoaderManager.getInstance(this).initLoader(55, null, this)
            service.loadAlertsForUserByType(alertListType.name, useCache, 50, offset, deleteExisting, this.alertsActionListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleEmptyStateString()
        when (type) {
            AlertListType.USER.ordinal -> setTitle(R.string.alerts_list_instant_title)
            AlertListType.DAILY.ordinal -> setTitle(R.string.alerts_list_daily_title)
            AlertListType.WEEKLY.ordinal -> setTitle(R.string.alerts_list_weekly_title)
            AlertListType.SUGGESTED.ordinal -> setTitle(R.string.alerts_empty_suggested)
            else -> setTitle(R.string.alerts_empty_body)
        }

    }

    override fun onResume() {
        super.onResume()
        loadData(0, false, true)
    }

    companion object {
        private const val ARG_ALERT_LIST_TYPE = "alertListType"

        /**
         * Returns the arguments required to create a new AlertListByFrequencyFragment.
         *
         * @param alertListType the type of alerts to show on the created fragment.
         */
        @JvmStatic
        fun getBundle(alertListType: Int): Bundle {
            return Bundle().apply {
                putInt(ARG_ALERT_LIST_TYPE, alertListType)
            }
        }
    }
}
