/*
 * Hosts the root navigation graph and opens one starting screen picked from the launching intent.
 * That screen is either an explicit destination id with its argument bundle, or project details
 * when a project id extra is present. onCreate returns early when the user is logging out, or when
 * a "goals" deep link is dispatched to another user instance. Otherwise it stores the destination
 * and calls setNavigationGraph, which inflates the graph, navigates and registers this activity as
 * the destination listener. That listener keeps the toolbar title in step with the screen and
 * finishes the activity at the empty destination, while back presses end by popping the nav back
 * stack.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityZeroNavigationBinding
import com.selsavan.taka.fragments.ProjectDetailsFragment
import com.selsavan.taka.managers.GuideManager
import com.selsavan.taka.util.MultipleUserInstanceUtil
import timber.log.Timber

class ZeroNavigationActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    companion object {
        private const val EXTRA_DESTINATION_ID = "destinationId"
        private const val EXTRA_DESTINATION_ARGS = "destinationArgs"

        const val EXTRA_DEEP_LINK_TYPE = "deepLinkType"
        const val EXTRA_PROJECT_ID = "projectId"
        const val EXTRA_DEEP_LINK_INTENT = "deepLinkIntent"

        /*
         * The new Activity's `onCreate()` will use the `destinationId` and
         * `destinationArgs` to set its NavigationGraph and pass arguments to it.
         */
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, destinationId: Int? = null, bundle: Bundle? = null) =
            Intent(context, ZeroNavigationActivity::class.java).apply {
                // When destinationId is null, onCreate's getIntExtra falls back to -1, so no
                // explicit destination is opened.
                putExtra(EXTRA_DESTINATION_ID, destinationId)
                putExtra(EXTRA_DESTINATION_ARGS, bundle)
            }
    }

    private lateinit var binding: ActivityZeroNavigationBinding

    lateinit var navController: NavController

    private val destinationArgs: Bundle? by lazy {
        intent.getParcelableExtra(EXTRA_DESTINATION_ARGS)
    }
    /**
     * -1 means no destination is pending; onCreate sets it before calling setNavigationGraph,
     * which reads it as the navigate target.
     */
    private var destinationId: Int = -1

    private val deepLinkType: String? by lazy {
        intent.getStringExtra(EXTRA_DEEP_LINK_TYPE)
    }

    private val projectId: String? by lazy {
        intent.getStringExtra(EXTRA_PROJECT_ID)
    }

    private fun setNavigationGraph(args: Bundle? = null) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as? NavHostFragment
        navController = findViewById<View>(R.id.navHostFragment).findNavController()

        navController.graph =
            navController.navInflater.inflate(R.navigation.root_navigation)

        // Only navigate once the nav host fragment is present
        navHostFragment?.let {
            try {
                // Arguments passed in take precedence over the intent bundle; the project branch
                // passes the bundle from ProjectDetailsFragment.getBundle here.
                navController.navigate(destinationId, args ?: destinationArgs)
            } catch (e: Exception) {
                Timber.wtf(e, "Could not find destination")
            }
        }

        // A destination listener added to a controller that already has a current destination is
        // called at once, so the title is set for the starting screen too.
        navController.addOnDestinationChangedListener(this)
    }

    override fun onBackPressed() {
        when {
            // Order matters: registered back callbacks run first, then an open bottom sheet is
            // closed, and only then is the navigation stack popped.
            onBackPressedDispatcher.hasEnabledCallbacks() -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.bottomSheetLayout.isBottomSheetOpen -> {
                binding.bottomSheetLayout.hideBottomSheet(null)
            }

            else -> {
                // navController is only set once setNavigationGraph has run, so an activity opened
                // with neither a destination nor a project id falls back to default back handling.
                if (::navController.isInitialized) navController.popBackStack() else super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before the early returns, so onBackPressed can read binding even when the
        // activity is finishing.
        binding = ActivityZeroNavigationBinding.inflate(layoutInflater, null, false)

        if (finishIfLoggingOut()) {
            return
        }

        if ("goals" == deepLinkType &&
            MultipleUserInstanceUtil.dispatchIntentIfForOtherInstance(intent, this)
        ) {
            return
        }

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar.toolbar)
        showBackButtonOnToolbar(binding.toolbar.toolbar)

        destinationId = intent.getIntExtra(EXTRA_DESTINATION_ID, -1)
        // With neither a destination id nor a project id, the layout is shown but no graph is set.
        when {
            destinationId != -1 -> {
                setNavigationGraph()

                // Reset the destination id
                destinationId = -1
            }

            !projectId.isNullOrBlank() -> {
                // Open the project details screen for the project id passed in the intent
                destinationId = R.id.projectDetailsAction
                projectId?.let {
                    setNavigationGraph(ProjectDetailsFragment.getBundle(it))
                }
                // Later reads of this intent extra find no project id.
                intent.removeExtra(EXTRA_PROJECT_ID)
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        GuideManager.hideTooltipImmediately()
        KeyboardUtils.hideSoftKeyboard(this)
        // A destination without a label leaves the toolbar with no title.
        supportActionBar?.title = destination.label

        // Reaching the empty destination closes this activity
        if (destination.id == R.id.emptyFragment) {
            finish()
        }
    }
}
