/*
 * Shows the stored app configurations in a refreshable list and lets the user switch to one of
 * them. setupAdapter decodes the JSON array kept in Prefs and keeps shipping, draft and beta
 * entries. It sorts them by title, moves the current selection and a config with one fixed parent
 * id to the top, and hands the list to ViewsRecyclerAdapter. Each NavigationViewHolder localizes
 * its row and checks the row that matches the fragment's current-configuration argument. Tapping
 * any other row writes the chosen ids and theme to Prefs and restarts HomeActivity in a cleared
 * task. Pull-to-refresh and the refresh icon fetch configurations through HomeActivity on the IO
 * dispatcher, then rebuild the list on the main thread.
 */
package com.selsavan.taka.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.databinding.FragmentAppConfigSelectorBinding
import com.selsavan.taka.databinding.NavigationViewRowBinding
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.extensions.getResourcesForLocale
import com.selsavan.taka.model.AppJsonConfig
import com.selsavan.taka.model.NavigationItem
import com.selsavan.taka.services.AppConfigurationService
import com.selsavan.taka.util.ConfigAppLocalization
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements OnRefreshListener itself, so the swipe gesture and the refresh icon both end up in
 * the same onRefresh.
 */
@Instrumented
class SelectAppConfigurationFragment : BaseFragment<FragmentAppConfigSelectorBinding>(FragmentAppConfigSelectorBinding::class.java),
    SwipeRefreshLayout.OnRefreshListener {

    // Read from the fragment arguments
    private val currentItemInfo: AppConfigurationService.CurrentConfigurationInfo? by lazy {
        // Lazy, so the argument is read on first access and then cached. requireArguments throws
        // if the fragment has no bundle, which newInstance prevents. A null value means there is
        // no current configuration, and then no row gets the check mark.
        requireArguments().getParcelable<AppConfigurationService.CurrentConfigurationInfo>(
            ARG_CURRENT_ITEM_INFO)
    }

    /**
     * A missing key reads as false. When true this is the first-time picker: no refresh icon,
     * onRefresh only stops the spinner, and the second explanatory text is shown.
     */
    private val isInitialChoice: Boolean by lazy {
        requireArguments().getBoolean(ARG_IS_INITIAL_CHOICE)
    }

    /**
     * Binds one row. The adapter passes in the current-configuration info and the US-English
     * default view name, so each row can tell whether it is the selected config or the default
     * view.
     */
    class NavigationViewHolder(
        val itemBinding: NavigationViewRowBinding,
        parentActivity: FragmentActivity?,
        private val currentItemInfo: AppConfigurationService.CurrentConfigurationInfo?,
        private val defaultViewEnglishName: String
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Held weakly so a holder does not keep the activity alive; if the activity has been
         * collected, restartHomeActivity does nothing.
         */
        private val parentRef = WeakReference(parentActivity)

        /**
         * A non-empty name is lowercased, normalized and wrapped as ic_phosphor_<name>_duotone,
         * then looked up by name. An empty name gives the logo icon for the default view and the
         * browsers icon otherwise. getIdentifier returns 0 for an unknown name, and the final
         * check turns that 0 into the browsers icon.
         */
        private fun getIconFromDrawableId(configIconName: String?, isDefault: Boolean, parent: FragmentActivity): Int {
            val fallbackIcon = R.drawable.ic_phosphor_browsers_duotone

            // Look up the drawable by the normalized, lowercased icon name
            val iconResourceId = if (!configIconName.isNullOrEmpty()) {
                val drawableName =
                    "ic_phosphor_${NavigationItem.normalizeIconName(configIconName.lowercase())}_duotone"
                parent.resources.getIdentifier(drawableName, "drawable", parent.packageName)
            } else if (isDefault) {
                R.drawable.ic_phosphor_domologo_duotone
            } else {
                R.drawable.ic_phosphor_browsers_duotone
            }

            return if (iconResourceId != 0) {
                iconResourceId
            } else {
                fallbackIcon
            }
        }

        fun restartHomeActivity() {
            parentRef.get()?.apply {
                val restart = HomeActivity.newIntent(this)
                // CLEAR_TASK together with NEW_TASK discards the existing back stack, so
                // HomeActivity starts as the only activity; finish then closes the current one.
                restart.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(restart)
                finish()
            }
        }

        @SuppressLint("DiscouragedApi", "NewApi")
        fun bind(appConfig: AppJsonConfig, configLocalization: ConfigAppLocalization) {
            // Translate the 'name' and 'description' in the views list based on locale
            var configTitle = appConfig.title ?: appConfig.oldTitle ?: ""
            var configVersion = ""
            var configDescription = appConfig.description
            // The raw title is compared with the US-English default name, so the default view is
            // recognized in any device language. Its title and description are then replaced with
            // localized strings.
            var isDefault = configTitle == defaultViewEnglishName
            if (isDefault) {
                isDefault = true
                configTitle =
                    this@NavigationViewHolder.itemView.context.getString(R.string.domo_default_view_name)
                configDescription =
                    this@NavigationViewHolder.itemView.resources.getString(R.string.default_user_group_description)
            } else {
                // A translation replaces the text only when the lookup returns non-null; otherwise
                // the original title or description stays.
                configLocalization.getLocalizedString(configTitle)?.let {
                    configTitle = it
                }
                configLocalization.getLocalizedString(configDescription)?.let {
                    configDescription = it
                }
            }

            // Get app config icon
            val mActivity = (this).itemView.context
            val appConfigService =
                DomoApplication.getApplicationComponent().getAppConfigurationService()
            val icon = appConfig.icon
            appConfigService.loadConfigIconInto(icon, this.itemBinding.viewIcon, mActivity, isDefault)
            this.itemBinding.viewName.text = configTitle
            this.itemBinding.viewDescription.text = configDescription

            // Set Config Version and Status
            val configVersionString = appConfig.version
            // Example: version "3" and status "BETA" give the formatted version, a space, then the
            // formatted status. With only one of the two there is no space. The format strings use
            // named arguments, which android.icu MessageFormat fills from the map.
            configVersionString?.let {
                configVersion = MessageFormat.format(
                    itemBinding.root.context.getString(R.string.version_colon),
                    mapOf("version" to it))
            }
            val configStatusString = appConfig.status
            configStatusString?.let {
                if (configVersion.isNotEmpty()) {
                    configVersion += " "
                }
                configVersion += MessageFormat.format(
                    itemBinding.root.context.getString(R.string.config_status),
                    mapOf("status" to AppJsonConfig.getLocalizedShippingTitle(configStatusString, itemBinding.root.context))
                )
            }
            // The caption is empty, and its view hidden, only when both version and status are
            // null.
            if (configVersion.isNotEmpty()) {
                itemBinding.versionAndStatusText.text = configVersion
                itemBinding.versionAndStatusText.show()
            } else {
                itemBinding.versionAndStatusText.hide()
            }

            // A row counts as current only when the displayed title, version and status all match.
            // configTitle is never null, so a match on the first test proves currentItemInfo is
            // non-null, which lets the next two tests use it without a safe call.
            if (configTitle == currentItemInfo?.currentConfigTitle &&
                currentItemInfo.version == appConfig.version &&
                currentItemInfo.status == appConfig.status
            ) {
                // disable the view highlight color
                this.itemBinding.viewRow.setBackgroundColor(itemBinding.root.context.getColor(R.color.content))
                // The listener is cleared because a recycled holder may still carry the click
                // handler bound for another row.
                itemBinding.viewRow.setOnClickListener(null)
                itemBinding.viewCheck.show()
            } else {
                itemBinding.viewCheck.hide()
                // disable the view highlight color
                this.itemBinding.viewRow.setBackgroundColor(itemBinding.root.context.getColor(R.color.content))
                itemBinding.viewRow.onClick() {
                    // set the app theme according to the selected view
                    Prefs.currentConfigId = appConfig.id
                    Prefs.currentParentConfigId = appConfig.parentId
                    // bind replaced the title of default rows with the localized default name, so
                    // that name identifies them here. The default row gets the main theme with
                    // brand colors cleared; every other row gets the customer theme.
                    val newTheme: String

                    // Check if this is the default view
                    if (configTitle == this@NavigationViewHolder.itemView.resources.getString(R.string.domo_default_view_name)) {
                        newTheme = "main"
                        Prefs.appThemeName = newTheme
                        BrandColors.clearBrandColors()
                        DomoApplication.get().setupAppTheme()
                    } else {
                        newTheme = "customer"
                        Prefs.appThemeName = newTheme
                        DomoApplication.get().setupAppTheme()
                    }

                    // Refresh push notification exclusions
                    val notificationSettingsService = DomoApplication.getApplicationComponent().getNotificationSettingsService()
                    // Called after the new ids are stored in Prefs and before the restart.
                    notificationSettingsService.setPushExclusions(appConfigService.getPushNotificationExclusionsForCurrentConfig(), true)

                    // Update the current config hash
                    Prefs.currentConfigHash = appConfig.hashCode()

                    restartHomeActivity()
                }
            }
        }
    }

    class ViewsRecyclerAdapter(
        val views: List<AppJsonConfig>,
        private val parentActivity: FragmentActivity?,
        private val currentItemInfo: AppConfigurationService.CurrentConfigurationInfo?,
        private val defaultViewEnglishName: String
    ) : RecyclerView.Adapter<NavigationViewHolder>() {

        /**
         * Created once and shared by all rows. The !! throws NullPointerException when no activity
         * is supplied, for example when the fragment is detached.
         */
        private val localizations: ConfigAppLocalization = ConfigAppLocalization(parentActivity!!)

        override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) =
            holder.bind(views[position],localizations)
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
            return NavigationViewHolder(
                NavigationViewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                parentActivity, currentItemInfo, defaultViewEnglishName)
        }

        override fun getItemCount(): Int = views.size
    }

    // Setup the adapter and the swipe refresh layout
    internal fun setupAdapter() {
        val localList = ArrayList<AppJsonConfig>()
        val gson = DomoApplication.getDefaultGson()
        val json = Prefs.appConfigs
        // Gson returns null when the stored JSON is null or empty, and then a single built-in
        // default view is used instead.
        val list =
            gson.fromJson(json, Array<AppJsonConfig>::class.java) ?:
            // if no views are retrieved, create a default view
            arrayOf(
                AppJsonConfig(
                    "domo-default",
                    getString(R.string.default_user_group_description),
                    getString(R.string.domo_default_view_name)))

        // Keep only shipping, draft and beta configs
        val filteredApps = list.filter { appConfig ->
            when {
                // The status match ignores case through uppercase; a config with a null status is
                // dropped.
                appConfig.status?.uppercase() == "SHIPPING" -> true
                appConfig.status?.uppercase() == "DRAFT" -> true
                appConfig.status?.uppercase() == "BETA" -> true
                else -> false
            }
        }
        // sortedBy is stable, so equal titles keep their input order. String order follows
        // character codes, so uppercase titles sort before lowercase ones.
        localList.addAll(filteredApps.sortedBy { it.title })

        val configService = DomoApplication.getApplicationComponent().getAppConfigurationService()
        // getLatestShippingConfig is given the unfiltered list, not filteredApps.
        val mainConfig = configService.getLatestShippingConfig(list)

        var currentIndex = 0
        // The current selection is promoted only when a main config exists. currentIndex then
        // becomes 1, so the next step inserts below it.
        if (mainConfig != null) {
            // 1. Promote the user's current selection to the very top
            val currentConfig = localList.find { config ->
                config.id == currentItemInfo?.id
            }
            if (currentConfig != null) {
                localList.remove(currentConfig)
                localList.add(0, currentConfig)  // This should be the index 0 for the current config
                currentIndex = 1
            }
        }
        // 2. Now promote Main Config to the top (will be under current if exists)
        if (mainConfig?.parentId != "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d") {
            // This block also runs when mainConfig is null, because null differs from the fixed
            // id. drop(currentIndex) keeps the search from picking the row already promoted.
            // Example: sorted [A, B, C], with B current and C carrying the fixed parent id,
            // becomes [B, A, C] after step 1 and [B, C, A] here.
            val parentConfig = localList.drop(currentIndex).find { config ->
                config.parentId == "a6bc1b3e-2426-44cb-a3e2-f4dbc8d87d6d"
            }
            parentConfig?.let {
                localList.remove(it)
                localList.add(currentIndex, it)  // insert below the current config, if any
            }
        }

        // get the english version of default name to determine the user's view locale
        val defaultViewEnglishName =
            context?.getResourcesForLocale(Locale.US)?.getString(R.string.domo_default_view_name) ?: ""

        // Set up SwipeToRefresh listener
        this.setupSwipeRefreshLayout(binding?.swipeRefreshLayout)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        // Show the refresh icon only when this is not the initial choice screen
        if (!isInitialChoice) {
            binding?.refreshIcon?.show()
            binding?.refreshIcon?.onClick {
                onRefresh()
            }
        }

        // A new adapter is built on every call, so a refresh replaces the whole list rather than
        // updating rows.
        binding?.viewsList?.layoutManager = LinearLayoutManager(activity)
        binding?.viewsList?.adapter = ViewsRecyclerAdapter(localList, activity, currentItemInfo, defaultViewEnglishName)

        // The second explanatory text appears only on the initial choice screen.
        when(isInitialChoice) {
            true -> binding?.explanatoryText2?.show()
            else -> binding?.explanatoryText2?.hide()
        }
    }

    // Refresh the config list
    override fun onRefresh() {
        if (!isInitialChoice) {
            binding?.swipeRefreshLayout?.isRefreshing = true
            // Reload and display the configurations
            val parentA = activity
            val home = (parentA as? HomeActivity)

            // Fetching runs on the IO dispatcher. Stopping the spinner and rebuilding the list
            // happen back on Main because setupAdapter touches views. setupAdapter re-reads
            // Prefs.appConfigs, so the list reflects whatever is stored when it runs.
            home?.launch(Dispatchers.IO){
                home.checkForLatestConfigurations(false)

                withContext(Dispatchers.Main) {
                    // Now update the adapter with the fresh list
                    binding?.swipeRefreshLayout?.isRefreshing = false
                    setupAdapter()
                }
            } ?: run {
                // Runs when the activity is not a HomeActivity: the spinner is stopped, then
                // error() throws IllegalStateException.
                binding?.swipeRefreshLayout?.isRefreshing = false
                error("Code assumption violated: Activity is not HomeActivity")
            }
        } else {
            // No refresh possible here
            binding?.swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is rebuilt from Prefs each time the view is created, not from saved instance
        // state.
        setupAdapter()
    }

    companion object {
        /**
         * These keys are shared by getBundle and the lazy argument readers above.
         */
        const val ARG_CURRENT_ITEM_INFO = "currentItemInfo"
        const val ARG_IS_INITIAL_CHOICE = "isInitialChoice"

        fun getBundle(
            currentItemInfo: AppConfigurationService.CurrentConfigurationInfo? = null,
            isInitialChoice: Boolean
        ): Bundle = Bundle().apply {
            // A null currentItemInfo is stored as null and read back as null.
            putParcelable(ARG_CURRENT_ITEM_INFO, currentItemInfo)
            putBoolean(ARG_IS_INITIAL_CHOICE, isInitialChoice)
        }

        fun newInstance(currentItemInfo: AppConfigurationService.CurrentConfigurationInfo?, isInitialChoice: Boolean) =
            SelectAppConfigurationFragment().apply {
                // Arguments are always set here, so the lazy requireArguments calls do not throw
                // for instances made this way.
                arguments = getBundle(currentItemInfo, isInitialChoice)
            }
    }
}
