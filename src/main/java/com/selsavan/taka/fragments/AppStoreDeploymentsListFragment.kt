/*
 * Shows the deployments of one app store app in a list, fed by a view model shared across the app
 * store navigation graph. Arguments from newInstance give the app id and an optional connector id.
 * loadData runs from onActivityCreated, after the view exists, and passes each non-null list it
 * observes into bind. bind creates a DeploymentsAdapter on the first non-empty list and afterwards
 * swaps its array and refreshes it. Each row shows the deployment title, which opens its parent
 * page, and the owner when a user is found for the id; a connector id also shows a button that
 * opens the connector account screen.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.taka.R
import com.selsavan.taka.data.room.entity.AppStoreDeployment
import com.selsavan.taka.databinding.AppStoreDeploymentDetailsRowBinding
import com.selsavan.taka.databinding.FragmentAppstoreAppDeploymentsBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.services.AppStoreService
import com.selsavan.taka.util.ModelUtils
import com.selsavan.taka.viewmodels.AppStoreDeploymentViewModel
import javax.inject.Inject
import com.selsavan.domoutils.extensions.onClick

class AppStoreDeploymentsListFragment :
    BaseFragment<FragmentAppstoreAppDeploymentsBinding>(FragmentAppstoreAppDeploymentsBinding::class.java) {

    @Inject
    lateinit var appStoreService: AppStoreService

    /**
     * A missing app id argument falls back to an empty string, while requireArguments throws if
     * the fragment has no arguments bundle at all.
     */
    private val appId by lazy {
        requireArguments().getString(ARG_APP_ID) ?: ""
    }

    /**
     * Stays null when newInstance got no connector id, and loadData uses that null to hide the add
     * button.
     */
    private val connectorId by lazy {
        requireArguments().getString(ARG_CONNECTOR_ID)
    }


    companion object {
        private const val ARG_APP_ID = "appId"
        private const val ARG_CONNECTOR_ID = "connectorId"

        /**
         * Both values go into the arguments bundle so they survive fragment recreation; a null
         * connector id is stored as null.
         */
        fun newInstance(appId: String, connectorId: String?) = AppStoreDeploymentsListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_APP_ID, appId)
                putString(ARG_CONNECTOR_ID, connectorId)
            }
        }
    }


    /**
     * Get the view model and start observing the data
     *
     */
    private fun loadData() {
        // Scoped to the navigation graph, so this view model instance is shared with the other
        // fragments of that graph while it stays on the back stack.
        val vm: AppStoreDeploymentViewModel by navGraphViewModels(R.id.root_app_store_navigation)

        // Tied to the view lifecycle, so updates stop when the view is destroyed; null values are
        // skipped and leave the list as it was.
        vm.deploymentList.observe(viewLifecycleOwner) {
            if (it != null) {
                bind(it)
            }
        }

        if (connectorId != null) {
            binding?.appDeployAddFab?.show()
            binding?.appDeployAddFab?.let { fab ->
                fab.onClick {
                    // Popping up to the app details screen, non-inclusive, keeps that screen
                    // directly beneath the connector account screen on the back stack.
                    val navOptions = NavOptions.Builder()
                        .setPopUpTo(R.id.appStoreAppDetailsFragment, false)
                        .build()
                    // Only the app and connector ids are passed; the other newBundle arguments are
                    // zero or null.
                    NavHostFragment.findNavController(this@AppStoreDeploymentsListFragment).navigate(R.id.connectorAccountAction,
                        ConnectorAccountFragment.newBundle(appId, connectorId, 0L, null, 0L, null),
                        navOptions)
                }
            }
        } else {
            binding?.appDeployAddFab?.hide()
        }
    }
    /**
     * An empty list sets up no adapter when none exists yet.
     */
    fun bind(deployments: List<AppStoreDeployment>) {
        // For example, a first list of three deployments creates an adapter with three rows; a
        // later empty list still passes this check because the adapter exists, so the rows drop to
        // zero.
        if (deployments.isNotEmpty() || binding?.itemsRecycler?.adapter != null) {

            val currentAdapter = binding?.itemsRecycler?.adapter
            if (currentAdapter == null) {
                binding?.itemsRecycler?.adapter = DeploymentsAdapter(deployments.toTypedArray())
            } else {
                // With as?, an adapter of another type yields null, so its array is left as is
                // while the refresh below still runs.
                val adapter = currentAdapter as? DeploymentsAdapter
                adapter?.deployments = deployments.toTypedArray()
                // Whole-list refresh; because onViewCreated sets no item animator, rows are
                // redrawn without change animations.
                currentAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection comes first so injected fields are set before loadData; onViewCreated has
        // already run, so binding and viewLifecycleOwner are ready.
        applicationComponent.inject(this)
        loadData()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, before bind can attach an adapter from the first
        // observed list.
        binding?.itemsRecycler?.layoutManager = LinearLayoutManager(activity)
        binding?.itemsRecycler?.itemAnimator = null
        setHasOptionsMenu(false)
    }

    class DeploymentsViewHolder constructor(val fragment: Fragment,
                                            private val itemBinding: AppStoreDeploymentDetailsRowBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(deployment: AppStoreDeployment) {
            itemBinding.pageName.text = deployment.registeredTitle
            // Opens the page screen for the deployment's parent page, passing its id as a string.
            itemBinding.pageName.onClick {
                this.navigate(
                R.id.pageAction,
                PageFragment.getBundle(deployment.parentPageId.toString()))
            }


            val user = ModelUtils.getAvatarUser(deployment.userId)

            // Owner views are filled when a user is found for the id, and cleared otherwise.
            if (user != null) {
                itemBinding.ownerAvatar.visibility = View.VISIBLE
                // Adds an accessibility action, labelled with the go_to_profile string, that
                // performs the avatar's click.
                ViewCompat.addAccessibilityAction(itemBinding.ownerAvatar, itemView.resources.getString(R.string.go_to_profile),
                    AccessibilityViewCommand { _, _ ->
                    itemBinding.ownerAvatar.callOnClick()
                })

                itemBinding.ownerAvatar.setUser(user)
                itemBinding.ownerName.text = user.displayName()
                // Taps on the click catcher are forwarded to the avatar, so both share one click
                // behavior.
                itemBinding.ownerClickCatcher.onClick {
                    itemBinding.ownerAvatar.callOnClick()
                }
            } else {
                // INVISIBLE keeps the avatar's space in the row, and clearing the listener stops a
                // recycled row from keeping a previous owner's click.
                itemBinding.ownerAvatar.visibility = View.INVISIBLE
                itemBinding.ownerName.text = ""
                itemBinding.ownerClickCatcher.setOnClickListener(null)
            }
        }
    }

    /**
     * Inner so each view holder can be created with a reference to this fragment; deployments is a
     * var so bind can swap the array in place.
     */
    inner class DeploymentsAdapter(var deployments: Array<AppStoreDeployment>) :
        RecyclerView.Adapter<DeploymentsViewHolder>() {

        override fun onBindViewHolder(holder: DeploymentsViewHolder, position: Int) {
            holder.bind(deployments[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DeploymentsViewHolder(this@AppStoreDeploymentsListFragment, AppStoreDeploymentDetailsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = deployments.size

    }
}
