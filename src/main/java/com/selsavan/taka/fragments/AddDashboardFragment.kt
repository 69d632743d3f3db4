/*
 * Lets the user pick pages and save them as a new dashboard. It runs PagesFragment in
 * dashboard-adding mode and loads page tiles through a cursor loader. On save it sends the chosen
 * ids and an optional parent id to the page service, then closes the activity on success or shows
 * a failure snackbar.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.SelectionSelectionBuilder
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.AddDashboardActivity
import com.selsavan.taka.data.sqlitehelpers.PagesSelectionBuilder
import com.selsavan.taka.model.NetworkObserver
import com.selsavan.taka.model.contracts.PageTileView
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar

class AddDashboardFragment : PagesFragment() {
    private var loadingView: LoadingImageView? = null

    /**
     * Null when there are no arguments or no parent id; passed as is to addDashboard.
     */
    val parentId: String? by lazy {
        arguments?.getString(AddDashboardActivity.PARENT_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already true while PagesFragment's onCreate
        // runs.
        addDashboardMode = true
        super.onCreate(savedInstanceState)
    }

    fun addPages(addedIds: List<String>) {
        val ids = ArrayList<String>()
        ids.addAll(addedIds)

        activity?.let {
            val content: View = it.findViewById(android.R.id.content)
            loadingView = LoadingImageView(content as ViewGroup)
        }

        // With an empty list no request is sent and the save button stays visible.
        if (ids.size > 0) {
            // Hidden during the request so save cannot be tapped twice; error shows it again and
            // finish closes the activity.
            activity?.findViewById<View>(R.id.menu_save)?.hide()
            DomoApplication.getApplicationComponent().getPageService()
                .addDashboard(ids, parentId, object : NetworkObserver(activity, null) {
                    override fun error() {
                        super.error()
                        // The callback can arrive after the activity is gone, so the UI work is
                        // skipped.
                        if (activity.isGone) {
                            return
                        }
                        mSaveOverlay.hide()
                        activity?.findViewById<ActionMenuItemView>(R.id.menu_save).show()
                        loadingView?.stop()
                        activity?.let {
                            Snackbar.make(it.findViewById(android.R.id.content), R.string.add_dashboard_fail, Snackbar.LENGTH_LONG).show()
                        }
                    }

                    override fun finish() {
                        super.finish()
                        if (activity.isGone) {
                            return
                        }
                        loadingView?.stop()
                        activity?.finish()
                    }
                })
        }
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The builder supplies the selection and its arguments, and rows are sorted by
        // originalSortOrder.
        val builder: SelectionSelectionBuilder =
            PagesSelectionBuilder("", false, false, false, false, true, true, false).invoke()
        return CursorLoader(
            requireContext(), PageTileView.CONTENT_URI, null, builder.getSelection(),
            builder.getSelectionArgs(), "originalSortOrder"
        )
    }
}
