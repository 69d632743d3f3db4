/*
 * Shows the connector login fields passed in as arguments in a list and checks them when the user
 * saves, either from the menu item or from the next button. handleSave first marks required fields
 * that are empty and redraws each row. When every field passes, it hands the values to the
 * listener held by the navigation-graph view model for a remote check. On success the listener
 * receives the metadata and the screen closes; on failure an error line is shown.
 */
package com.selsavan.taka.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ConnectorLoginDynamicInputRowBinding
import com.selsavan.taka.databinding.FragmentConnectorLoginDetailsBinding
import com.selsavan.taka.model.ConnectorAuthenticationConfiguration
import com.selsavan.taka.viewholders.LoginMetadataDynamicFieldViewHolder
import com.selsavan.taka.viewmodels.AppStoreDeploymentViewModel
import com.squareup.phrase.Phrase

class ConnectorHookupDetailsFragment : BaseFragment<FragmentConnectorLoginDetailsBinding>(FragmentConnectorLoginDetailsBinding::class.java) {
    private val accountName by lazy { requireArguments().getString(ARG_ACCOUNT_NAME) }
    /**
     * The safe cast gives null when the argument is missing or not this array type; then the list
     * stays empty and handleSave returns false.
     */
    private val initialMetadata by lazy { requireArguments().getSerializable(ARG_INITIAL_METADATA) as? Array<ConnectorAuthenticationConfiguration> }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getApplicationComponent().inject(this)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The save menu is inflated only when isCurrentDestination() reports true.
        if (isCurrentDestination()) {
            inflater.inflate(R.menu.fragment_connector_login_details_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            return handleSave()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.loginItemsList?.layoutManager = LinearLayoutManager(activity)
        binding?.loginItemsList?.itemAnimator = DefaultItemAnimator()
        setHasOptionsMenu(true)
        populateLoginItems()
        binding?.nextButton?.onClick {
            handleSave()
        }
    }

    /**
     * Returns true only when the fields are valid and there is no listener, so the screen closes
     * at once. It returns false when a required field is empty, and also after the asynchronous
     * check is launched, even though that check may close the screen later.
     */
    private fun handleSave(): Boolean {
        initialMetadata?.let { metadata ->
            var valid = true
            // Items are changed in place, and the adapter holds this same array, so
            // notifyItemChanged rebinds each row with its new error flag. Both branches notify so
            // that a row whose error has been cleared is redrawn too.
            metadata.forEachIndexed { index, item ->
                if (item.required && item.value.isNullOrEmpty()) {
                    item.isShowErrorMessage = true
                    binding?.loginItemsList?.adapter?.notifyItemChanged(index)
                    valid = false
                } else {
                    item.isShowErrorMessage = false
                    binding?.loginItemsList?.adapter?.notifyItemChanged(index)
                }
            }
            if (valid) {
                // This view model is scoped to the root_app_store_navigation graph, so it is
                // shared with the other destinations in that graph that set the listener.
                val deployViewModel: AppStoreDeploymentViewModel by navGraphViewModels(R.id.root_app_store_navigation)
                // result is null when the view model has no listener; in that case no check runs.
                val result = deployViewModel.loginMetadataListener?.let { listener ->

                    launch {
                        // Hides any error left over from an earlier attempt before the new check
                        // runs.
                        binding?.addAccountError?.hide()
                        val response = listener.validateMetadata(initialMetadata)
                        // A null response is treated the same as an explicit "ERROR" result.
                        if (response == null || response.result == "ERROR") {
                            binding?.addAccountError?.let { view ->
                                val errorMessage = response?.messages?.values?.joinToString("\n")
                                if (!errorMessage.isNullOrBlank()) {
                                    // Fills the {error} slot of the template with the joined
                                    // messages. When there are no messages, the generic network
                                    // error is shown instead.
                                    view.text = Phrase.from(resources.getString(R.string.login_validation_error)).putOptional("error", errorMessage).format().toString()
                                } else {
                                    view.text = resources.getString(R.string.network_error)
                                }
                                view.show()
                            }
                        } else {
                            // The listener receives the metadata only after the check has passed,
                            // and then the screen is popped.
                            listener.loginMetadata(initialMetadata)
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
                }
                // Nothing to validate against: close the screen right away
                if (result == null) {
                    activity?.supportFragmentManager?.popBackStack()
                    return true
                }
            }
        }
        return false
    }

    private fun populateLoginItems() {
        // Creates the adapter the first time. After that, it replaces the array of the existing
        // adapter.
        initialMetadata?.let { metadata ->
            if (binding?.loginItemsList?.adapter == null) {
                binding?.loginItemsList?.adapter = LoginMetadataAdapter(metadata)
            } else {
                (binding?.loginItemsList?.adapter as? LoginMetadataAdapter)?.items = metadata
            }
        }
    }

    /**
     * Binds one row per configuration entry and passes the row its position along with the item.
     */
    inner class LoginMetadataAdapter(var items: Array<ConnectorAuthenticationConfiguration>) : RecyclerView.Adapter<LoginMetadataDynamicFieldViewHolder>() {
        override fun onBindViewHolder(holder: LoginMetadataDynamicFieldViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginMetadataDynamicFieldViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ConnectorLoginDynamicInputRowBinding.inflate(inflater, parent, false)
            return LoginMetadataDynamicFieldViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        private const val ARG_ACCOUNT_NAME = "accountName"
        private const val ARG_INITIAL_METADATA = "initialMetadata"

        /**
         * The metadata is stored as a Serializable, and the initialMetadata property reads it back
         * with a cast.
         */
        fun newInstance(accountName: String?, initialMetadata: Array<ConnectorAuthenticationConfiguration>): ConnectorHookupDetailsFragment {
            return ConnectorHookupDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ACCOUNT_NAME, accountName)
                    putSerializable(ARG_INITIAL_METADATA, initialMetadata)
                }
            }
        }
    }
}
