package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityDataAppsBinding
import com.selsavan.taka.fragments.DataAppFragment
import com.selsavan.taka.managers.GuideManager
import timber.log.Timber

/**
 * Registered in setNavigationGraph, so the toolbar, keyboard and tooltip are updated on every
 * destination change.
 */
class DataAppActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    private lateinit var binding: ActivityDataAppsBinding

    lateinit var navController: NavController

    /**
     * Null when the intent has no data app ID. In that case no data app is opened and the graph
     * stays on its start destination.
     */
    private val dataAppId: String? by lazy {
        intent.getStringExtra(EXTRA_DATA_APP)
    }
    private val pageId: String? by lazy {
        intent.getStringExtra(EXTRA_PAGE_ID)
    }

    /**
     * Starts at -1, which matches neither ID checked in onDestinationChanged, so the back button
     * is shown while it holds that value.
     */
    private var destinationId = -1

    /**
     * Set up the navigation graph to navigate within the Data Apps Activity
     */
    private fun setNavigationGraph() {
        // Null if the container is not a NavHostFragment, and then the initial navigation to the
        // data app is skipped.
        val host = supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment

        // Set up the nav controller and its graph
        val navHostFragment = findViewById<View>(R.id.navHostFragment)
        navController = navHostFragment.findNavController()
        val navigationGraph = navController.navInflater.inflate(R.navigation.root_navigation)

        // The graph must be set before navigate is called, or the action cannot be resolved.
        navController.graph = navigationGraph

        if (host != null) {
            //Try opening a particular page
            try {
                dataAppId?.let {
                    // pageId may be null. In that case only the data app ID is passed to
                    // DataAppFragment.
                    navController.navigate(
                        R.id.dataAppAction,
                        DataAppFragment.getBundle(
                            dataAppId = it,
                            pageId = pageId
                        )
                    )
                }
            } catch (e: Exception) {
                // A failed navigation is only logged, and the activity stays on the graph's start
                // destination.
                Timber.wtf(e, "Could not find destination")
            }
        }

        // Update the toolbar whenever the destination changes.
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Allows this activity to rotate.
     */
    override fun forcePortrait(): Boolean = false

    /**
     * Checks run in order: enabled dispatcher callbacks, then an open bottom sheet, then the nav
     * back stack.
     */
    override fun onBackPressed() {
        // Let enabled callbacks handle the back press first
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else if (binding.bottomSheetLayout.isBottomSheetOpen) {
            binding.bottomSheetLayout.hideBottomSheet(null)
        } else {
            navController.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOverrideResources(false)
        // Returning below skips setContentView and navigation setup, so navController is never
        // initialized on that path.
        binding = ActivityDataAppsBinding.inflate(layoutInflater)

        // Finish activity if logging out
        if (finishIfLoggingOut()) return

        setContentView(binding.root)

        // Set the toolbar to the support action bar.
        setSupportActionBar(binding.toolbar.toolbar)

        // This sets the top status bar header color
        window?.run {
            statusBarColor = Color.BLACK
        }

        // Resize the window when the keyboard opens so focused inputs stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Set up the navigation for the Data Apps activity
        setNavigationGraph()
    }

    /**
     * Update the Toolbar for the newly selected destination
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // We navigated to a new destination, so make sure we don't have a tooltip view open
            GuideManager.hideTooltipImmediately()

            // Hide keyboard on navigation.
            KeyboardUtils.hideSoftKeyboard(this)
            // A destination with no label clears the title.
            supportActionBar?.title = destination.label

            // Reaching emptyFragment closes the activity. The toolbar updates below still run.
            if (destination.id == R.id.emptyFragment) {
                finish()
            }

            destinationId = destination.id
            if (destinationId != R.id.dataAppsFragmentContainer && destinationId != R.id.dataAppFragment) {
                showBackButtonOnToolbar(binding.toolbar.toolbar)
            }
            supportActionBar?.show()
    }

    companion object {
        private const val EXTRA_DATA_APP = "dataApp"
        private const val EXTRA_PAGE_ID = "pageId"

        /**
         * Convenience method for creating a data app intent for opening a specific page.
         *
         * @param [context] Application context or activity context
         * @param [dataApp] ID for the Data App
         * @param [pageId] (Optional) ID for the Page within the Data App
         *
         */
        @JvmOverloads
        @JvmStatic
        fun newIntent(context: Context, dataApp: String? = null, pageId: String? = null) =
            Intent(context, DataAppActivity::class.java).apply {
                // Null arguments are stored as null extras and read back as null.
                putExtra(EXTRA_DATA_APP, dataApp)
                putExtra(EXTRA_PAGE_ID, pageId)
            }
    }
}
