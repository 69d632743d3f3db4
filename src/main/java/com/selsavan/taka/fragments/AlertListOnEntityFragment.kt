/*
 * Lists the alerts attached to one entity, identified by an id string and a type string passed in
 * the arguments. loadData starts loader 9, whose query in onCreateLoader filters Alert rows by
 * resourceId and resourceType, and asks the service for 50 alerts of the same entity from the
 * given offset. Loading runs when the view is created unless lazyLoad is set, in which case it
 * waits for forceLazyFragmentToLoad. A finished share flow also reloads from offset 0 with
 * deleteExisting set.
 */
package com.selsavan.taka.fragments

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.selsavan.domoutils.LazyFragment
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.Alert
import com.selsavan.taka.util.AlertUtils

/**
 * Displays the list of alerts for a specific entity.
 */
class AlertListOnEntityFragment : AlertListFragment(), LazyFragment {

    /**
     * Both lazy arguments throw on first access if arguments are null or the key is absent,
     * because getString then returns null; newInstance sets both.
     */
    private val entityId by lazy {
        arguments?.getString(ARG_ENTITY_ID)!!
    }

    private val entityType by lazy {
        arguments?.getString(ARG_ENTITY_TYPE)!!
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(DomoApplication.get(), Alert.CONTENT_URI, null,
                "resourceId =? AND resourceType =?",
                arrayOf(entityId, entityType), "triggered DESC")
    }

    private fun handleEmptyStateString() {
        binding?.genericEmptyStateString?.show()
    }

    // Handles the result of sharing an alert and reloads the list.
    override val shareAlertLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AlertUtils.handleShareAlertResult(result, context, binding?.mainContentContainer)
            // Reloads the first page with deleteExisting true after the share result has been
            // shown.
            loadData(0, true, true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (lazyLoad == false) {
            forceLazyFragmentToLoad()
        }
        handleEmptyStateString()
    }

    override fun forceLazyFragmentToLoad() {
        // Returns early when isFragmentGone is true, so a late lazy-load request starts no loader
        // or service call.
        if (this.isFragmentGone())
            return

        loadData(0, true, true)
    }

    override fun loadData(offset: Int, deleteExisting: Boolean, useCache: Boolean) {
        initOrRestartLoader(9, null, this)
        service.loadAlertsForEntity(entityId, entityType, useCache, 50, offset, deleteExisting,
                this.alertsActionListener)
    }

    companion object {
        private const val ARG_ENTITY_ID = "entityId"
        private const val ARG_ENTITY_TYPE = "entityType"

        @JvmStatic
        fun newInstance(entityId: String, entityType: String, lazyLoad: Boolean):
                AlertListOnEntityFragment {
            val fragment = AlertListOnEntityFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ENTITY_ID, entityId)
                putString(ARG_ENTITY_TYPE, entityType)
                // onViewCreated reads this flag as lazyLoad to choose between loading at once and
                // waiting for forceLazyFragmentToLoad.
                putBoolean(ARG_LAZY_LOAD, lazyLoad)
            }
            return fragment
        }
    }
}
