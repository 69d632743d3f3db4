package com.selsavan.taka.fragments

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.KeyboardUtils
import com.selsavan.domoutils.extensions.launch
import com.selsavan.domoutils.views.BottomSheetParentLayout
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.activities.BuzzSettingsActivity
import com.selsavan.taka.activities.ChangePasswordActivity
import com.selsavan.taka.activities.FeatureSwitcherActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.activities.SecuritySettingsActivity
import com.selsavan.taka.activities.WebActivity
import com.selsavan.taka.databinding.FragmentSettingsBinding
import com.selsavan.taka.databinding.LogoFooterViewBinding
import com.selsavan.taka.databinding.TestRequireAppUpdateBinding
import com.selsavan.taka.extensions.navigate
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.managers.GuideManager
import com.selsavan.taka.managers.UpgradeManager
import com.selsavan.taka.model.AuthenticatedUser
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.services.FeatureService
import com.selsavan.taka.services.GuideService
import com.selsavan.taka.services.PropertyService
import com.selsavan.taka.services.TrackingService
import com.selsavan.taka.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.squareup.phrase.Phrase
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.SynergyMetaData
import unnamed.TextMathUtils
import com.selsavan.domoutils.extensions.hide
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.show

/**
 * "Settings"
 */
class SettingsFragment :
    BaseFragment<FragmentSettingsBinding>(
        FragmentSettingsBinding::class.java,
    ) {

    /**
     * Counts taps on the footer logo. onTitleClick resets it to zero once it passes 9, so every
     * tenth tap opens the feature switcher.
     */
    private var titleClickCount = 0;

    /**
     * Filled by the injection call in init, so it is set before any lifecycle callback such as
     * setupRows or getDomainText reads it.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Null until onCreate registers it. featureSwitcherButton uses a safe call, so a launch
     * attempted before registration does nothing.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null

    init {
        // Runs at construction time, before onCreate and before any view exists.
        DomoApplication.getApplicationComponent().inject(this)
    }

    /**
     * Bound over the same root view as the main binding in onCreateView. onViewCreated loads the
     * brand theme logo into its footerLogo.
     */
    private var footerBinding: LogoFooterViewBinding? = null

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun changePassword() {
        // The intent is built from the current activity, and the enter transition that follows is
        // applied to that same activity.
        val intent = Intent(activity, ChangePasswordActivity::class.java)
        startActivity(intent)
        ViewUtils.defaultEnterTransition(activity)
    }

    private fun featureSwitcherButton() {
        // Returns early when the fragment is detached. The switcher's answer comes back through
        // onActivityResult via resultLauncher.
        val activity = activity ?: return
        resultLauncher?.launch(
            Intent(activity, FeatureSwitcherActivity::class.java),
        )
    }

    /**
     * Returns the configuration title and version only when stored app configs are non-empty and
     * the fragment is attached. Otherwise it returns null, which makes onViewCreated hide
     * configurationInfo.
     */
    private fun getConfigurationText(): String? {
        if (Prefs.appConfigs.isNotEmpty()) {
            val context = context
            if (context != null) {
                val currentConfigInfo =
                    DomoApplication.getApplicationComponent()
                        .appConfigurationService.getCurrentConfigInfo(
                            context,
                        )
                // Passes the title, a single space and the version to TextMathUtils.concatThree,
                // in that order.
                return TextMathUtils.concatThree(
                    currentConfigInfo.currentConfigTitle,
                    " ",
                    currentConfigInfo.version,
                )
            }
        }
        return null
    }

    /**
     * Creates a formatted string representing the current
     * year of the copyright.
     * @return the string with the year
     */
    private val copyrightText: CharSequence
        get() {
            val year = Calendar.getInstance()[Calendar.YEAR]
            return Phrase.from(getActivity(), R.string.copyright)
                .put("year", year)
                .format()
        }
    private fun getDomainText(): String {
        // Prefixes the stored server with a scheme for display in settingsDomain; authManager must
        // already be injected.
        return TextMathUtils.concatTwo("https://", authManager.server)
    }

    private fun getVersionText(): CharSequence {
        // Stays empty when the fragment is detached or the package lookup fails, so the caller
        // then shows an empty version line.
        val returnString = StringBuilder()
        // construct the version string from the package info
        try {
            val activity: Activity? = activity
            if (activity != null) {
                val pm = activity.packageManager
                val info = pm.getPackageInfo(activity.packageName, 0)
                // put requires settings_version to contain a version key, while putOptional lets
                // the pattern leave out the other two keys without an error.
                returnString.append(
                    Phrase.from(activity, R.string.settings_version)
                        .put("version", info.versionName)
                        .putOptional("phoenix_version", "1.126.25")
                        .putOptional("synergy_version", SynergyMetaData().version())
                        .format(),
                )
            }
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            // Logs the lookup failure and falls through, leaving the version text empty instead of
            // crashing the screen.
            Timber.wtf(nameNotFoundException, "Failed to load version?")
        }
        return returnString.toString()
    }

    /**
     * Serves both logout buttons; which kind of logout runs depends only on the id of the clicked
     * view.
     */
    private fun logout(v: View) {
        val activity: Activity? = activity
        if (activity != null) {
            // The action is tracked before the logout screen starts, and only while the fragment
            // is attached.
            TrackingService.trackAction(
                "profile_menu_logout",
                "user-initiated",
            )
            // True only for the settings_logout_all view; any other view logs out just the current
            // account.
            val logOutAll = v.id == R.id.settings_logout_all
            val intent: Intent =
                LogOutActivity.newIntent(
                    activity,
                    false,
                    logOutAll,
                    null,
                    null,
                    null,
                )
            // Clearing the task and starting a new one removes the existing activities, so back
            // navigation cannot return to the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // Zero means no enter animation; the outgoing screen uses R.anim.stay.
            activity.overridePendingTransition(0, R.anim.stay)
        }
    }

    private fun manageBuzzSettings() {
        // The activity check only guards against a detached fragment, since the navigation call
        // below goes through the fragment's own navigate extension.
        val activity = activity
        if (activity != null) {
            BuzzSettingsActivity.showActivity(activity)
        }
    }

    private fun manageDisplaySettings() {
        val activity = activity
        if (activity != null) {
            this.navigate(R.id.displaySettingsAction, null)
        }
    }

    private fun manageNotifications() {
        // Uses the navigation controller directly, unlike manageDisplaySettings and openProfile,
        // which go through the navigate extension.
        findNavController().navigate(
            R.id.notificationSettingsAction,
        )
    }

    private fun manageSecuritySettings() {
        val activity = activity
        if (activity != null) {
            SecuritySettingsActivity.showActivity(activity)
        }
    }

    /**
     * Handles the feature switcher's answer. It acts only when the result is RESULT_OK, data is
     * present and the didFeaturesChange extra is true; every other result is ignored.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data: Intent? = result.data
            if (data?.getBooleanExtra("didFeaturesChange", false) == true) {
                // If configurable navigation is on and no configuration is stored, the
                // configuration is reloaded in the background and then the app restarts. If one is
                // already stored, the app restarts at once. If the feature is off, the
                // configuration is cleared and the app restarts.
                if (FeatureService.isFeatureEnabled("mobile-configurable-nav")) {
                    if (Prefs.appConfigs.isBlank()) {
                        Timber.d("No configuration found, reloading configuration")
                        val activity = activity
                        if (activity != null) {
                            // Runs on the IO dispatcher and is not tied to the fragment's
                            // lifecycle, so the activity may be destroyed while it runs; the
                            // isGone checks below cover that case.
                            GlobalScope.launch(Dispatchers.IO) {
                                Timber.d("Loading configuration from network first")
                                val appConfigurationService =
                                    DomoApplication.getApplicationComponent()
                                        .appConfigurationService
                                // The log lines describe the false argument as a network load; the
                                // true-argument file load further down runs only when this call
                                // returns false.
                                var success = appConfigurationService.reloadConfiguration(activity, false)

                                //check to see if the activity was destroyed from underneath us
                                if (getActivity().isGone) {
                                    Timber.d("Activity was gone. Not reloading configuration.")
                                    return@launch
                                }

                                if (success) {
                                    // Switches to the main dispatcher because restarting starts an
                                    // activity, which has to happen on the UI thread.
                                    withContext(Dispatchers.Main) {
                                        Timber.d("Configuration load worked.  Restarting.")
                                        HomeActivity.restartActivity(getActivity())
                                    }
                                    // Returning here skips the file fallback once the network load
                                    // has succeeded.
                                    return@launch
                                }

                                Timber.d("Loading configuration from file")
                                success = appConfigurationService.reloadConfiguration(
                                    activity,
                                    true,
                                )

                                if (success) {
                                    // If both loads fail, or the activity is gone, nothing
                                    // restarts and the current screen stays as it is.
                                    if (!getActivity().isGone) {
                                        withContext(Dispatchers.Main) {
                                            Timber.d("Configuration load worked.  Restarting.")
                                            HomeActivity.restartActivity(getActivity())
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Timber.d("Found configuration already, just restarting")
                        // Runs directly because activity-result callbacks arrive on the main
                        // thread.
                        HomeActivity.restartActivity(getActivity())
                    }
                } else {
                    // If feature is disabled immediately clear the configuration
                    Timber.d("Clearing configuration, then restarting")
                    // The configuration is cleared before the restart, so the restarted home
                    // activity starts without the configurable navigation.
                    DomoApplication.getApplicationComponent().appConfigurationService.clearAppConfiguration()
                    HomeActivity.restartActivity(getActivity())
                }
            }
        }
    }

    /**
     * Shows AccountBottomSheetFragment inside the host activity's shared bottom sheet layout.
     */
    private fun openAccountBottomsheet() {
        val accountBottomSheetFragment = AccountBottomSheetFragment()

        val activity = activity
        val bottomSheet = activity?.findViewById<BottomSheetParentLayout>(R.id.bottom_sheet_layout)
        // Gives the sheet's content container a fresh id taken from a random UUID hash, so the
        // fragment transaction below has a container id to target.
        val genId = abs(UUID.randomUUID().hashCode())
        bottomSheet?.bottomSheetContentContainer?.id = genId
        val contentContainer = bottomSheet?.bottomSheetContentContainer?.id

        // Stays null when the activity has no bottom_sheet_layout; in that case no fragment is
        // added, and showBottomSheet is also skipped through the safe call.
        if (contentContainer != null) {
            val activity = getActivity()
            if (activity != null) {
                val transaction =
                    activity.supportFragmentManager?.beginTransaction()
                // replace with a fixed tag swaps out any account sheet that is already present
                // instead of stacking a second one.
                transaction?.replace(
                    contentContainer,
                    accountBottomSheetFragment,
                    "accountBottomsheet",
                )
                transaction?.commit()
            }
        }
        bottomSheet?.showBottomSheet(1, null)
    }

    /**
     * Navigates only when there is a current user with a non-null id; the bundle comes from
     * ProfileNavFragment.getBundle.
     */
    private fun openProfile() {
        val me: AuthenticatedUser? = DomoApplication.getCurrentUser()
        if (me != null) {
            val userId: String? = me.id
            if (userId != null) {
                val bundle: Bundle =
                    ProfileNavFragment.getBundle(
                        userId,
                    )

                this.navigate(R.id.profileAction, bundle)
            }
        }
    }

    private fun openUrl(url: String) {
        val activity = activity
        if (activity != null) {
            // Opens the page in the in-app WebActivity; nothing happens while the fragment is
            // detached.
            startActivity(WebActivity.newIntent(activity, url, "www.vendor.example"))
            ViewUtils.defaultEnterTransition(activity)
        }
    }

    /**
     * Resets the display name and the Buzz intro channel flow so the
     * intro channel flow can be verified manually.
     */
    private fun resetBuzzIntroChannelFlow(view: View?) {
        DomoApplication.getApplicationComponent().userService.updateDisplayName(null)
        DomoApplication.getApplicationComponent().userService.resetBuzzIntroChannelFlow()

        // The reset always runs; only the confirmation depends on having a view to anchor the
        // Snackbar.
        if (view != null) {
            Snackbar.make(view, "RAMs reset", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun resetGuidesButton(view: View?) {
        // Resets local guide state and the service's guide records before loading unviewed guides,
        // so the reset guides count as unviewed again.
        GuideManager.resetAll()
        val guideService: GuideService = DomoApplication.getApplicationComponent().guideService
        guideService.resetGuides()
        guideService.loadUnviewedGuides()
        if (view != null) {
            Snackbar.make(view, "Guides reset", Snackbar.LENGTH_SHORT).show()
        }
    }


    private fun resetPushToken(view: View?) {
        // Resets the push registration through notificationSettingsService; the Snackbar only
        // confirms the reset.
        DomoApplication.getApplicationComponent()
            .notificationSettingsService.resetPushRegistration()
        if (view != null) {
            Snackbar.make(view, "Firebase push token reset", Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Each visible row gets text, an icon, a tint and accessibilityTraversalBefore set to the next
     * row's id. Screen readers then move through profile, notifications, Buzz, display, password,
     * security, privacy policy, service agreement and feature switcher in that order. The method
     * does nothing when the binding is null.
     */
    private fun setupRows() {
        val currentUser = DomoApplication.getCurrentUser()
        val binding = getBinding()
        if (binding == null) {
            return
        }

        // Manage my profile
        if (!DomoApplication.isSaasSaasUser() && currentUser != null) {
            // Shown only to users who are not SaaS users and who are signed in.
            binding.settingsProfileRow.settingsRowText.text = getString(R.string.settings_my_profile)
            // FIT_XY and a null tint let the user's avatar show untinted, unlike the icons on the
            // other rows.
            binding.settingsProfileRow.settingsRowImage.scaleType = ImageView.ScaleType.FIT_XY
            binding.settingsProfileRow.settingsRowImage.imageTintList = null
            binding.settingsProfileRow.settingsRowImage.setUser(
                DomoApplication.getCurrentUser()
                    ?.id,
            )
            binding.settingsProfileRow.root.accessibilityTraversalBefore =
                binding.settingsNotificationRow.root.id
        } else {
            // The password divider is hidden together with the profile row.
            binding.settingsProfileRow.root.hide()
            binding.settingsPasswordDivider.hide()
        }

        // Manage notifications
        if (!DomoApplication.isSaasSaasUser() && DomoApplication.getCurrentUser() != null) {
            // Uses the same user and SaaS conditions as the profile row.
            binding.settingsNotificationRow.settingsRowText.setText(R.string.manage_notifications)
            binding.settingsNotificationRow.settingsRowImage.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.settingsNotificationRow.settingsRowImage.context,
                    R.drawable.ic_phosphor_bellsimple,
                ),
            )
            binding.settingsNotificationRow.settingsRowImage.imageTintList =
                binding.settingsNotificationRow.root.context.getColorStateList(
                    R.color.icon,
                )
            binding.settingsNotificationRow.root.accessibilityTraversalBefore =
                binding.settingsBuzzRow.root.id
        } else {
            binding.settingsNotificationRow.root.hide()
            binding.settingsNotificationDivider.hide()
        }

        // Manage Buzz (requirement: buzz is enabled and user is not saas)
        if (FeatureService.isBuzzEnabled() && !DomoApplication.isSaasSaasUser()) {
            // Needs Buzz to be enabled and the user not to be a SaaS user.
            binding.settingsBuzzRow.settingsRowText.setText(R.string.buzz_settings)
            binding.settingsBuzzRow.settingsRowImage.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.settingsBuzzRow.settingsRowImage.context,
                    R.drawable.ic_phosphor_chats,
                ),
            )
            binding.settingsBuzzRow.settingsRowImage.imageTintList =
                binding.settingsBuzzRow.root.context.getColorStateList(R.color.icon)
            binding.settingsBuzzRow.root.accessibilityTraversalBefore =
                binding.settingsDisplayRow.root.id
        } else {
            binding.settingsBuzzRow.root.hide()
            binding.settingsBuzzDivider.hide()
        }

        // Manage Display
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Shown only on API 29 (Q) and higher; older devices lose both the row and its
            // divider.
            binding.settingsDisplayRow.settingsRowText.setText(R.string.settings_display)
            binding.settingsDisplayRow.settingsRowImage.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.settingsDisplayRow.settingsRowImage.context,
                    R.drawable.ic_phosphor_devicemobile,
                ),
            )
            binding.settingsDisplayRow.settingsRowImage.imageTintList =
                binding.settingsDisplayRow.root.context.getColorStateList(R.color.icon)
            binding.settingsDisplayRow.root.accessibilityTraversalBefore =
                binding.settingsPasswordRow.root.id
        } else {
            binding.settingsDisplayRow.root.hide()
            binding.settingsDisplayDivider.hide()
        }

        // Manage password
        if (authManager.isSsoUser()) {
            // Single sign-on users get no password row, since their password is not changed here.
            binding.settingsPasswordDivider.hide()
            binding.settingsPasswordRow.root.hide()
        } else {
            // Change password
            binding.settingsPasswordRow.settingsRowText.setText(R.string.settings_change_password)
            binding.settingsPasswordRow.settingsRowImage.setImageDrawable(
                ContextCompat.getDrawable(
                    binding.settingsPasswordRow.settingsRowImage.context,
                    R.drawable.ic_phosphor_lock,
                ),
            )

            binding.settingsPasswordRow.settingsRowImage.imageTintList =
                binding.settingsPasswordRow.root.context.getColorStateList(R.color.icon)

            binding.settingsPasswordRow.root.accessibilityTraversalBefore =
                binding.settingsSecurityRow.root.id
        }

        // Manage security
        binding.settingsSecurityRow.settingsRowText.setText(
            R.string.settings_security,
        )
        binding.settingsSecurityRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsSecurityRow.settingsRowImage.context,
                R.drawable.ic_phosphor_lock,
            ),
        )
        binding.settingsSecurityRow.settingsRowImage.imageTintList =
            binding.settingsSecurityRow.root.context.getColorStateList(R.color.icon)
        binding.settingsSecurityRow.root.accessibilityTraversalBefore =
            binding.settingsPrivacyPolicyRow.root.id

        // Privacy policy
        binding.settingsPrivacyPolicyRow.settingsRowText.setText(R.string.settings_privacy_policy)
        binding.settingsPrivacyPolicyRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsPrivacyPolicyRow.settingsRowImage.context,
                R.drawable.ic_phosphor_filetext,
            ),
        )
        binding.settingsPrivacyPolicyRow.settingsRowImage.imageTintList =
            binding.settingsPrivacyPolicyRow.root.context.getColorStateList(R.color.icon)

        // Service agreement
        binding.settingsServiceAgreementRow.settingsRowText.setText(
            R.string.settings_service_agreement,
        )
        binding.settingsPrivacyPolicyRow.root.accessibilityTraversalBefore =
            binding.settingsServiceAgreementRow.root.id
        binding.settingsServiceAgreementRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsServiceAgreementRow.settingsRowImage.context,
                R.drawable.ic_phosphor_filetext,
            ),
        )
        binding.settingsServiceAgreementRow.settingsRowImage.imageTintList =
            binding.settingsServiceAgreementRow.root.context.getColorStateList(R.color.icon)

        // Service agreement
        binding.settingsServiceAgreementRow.root.accessibilityTraversalBefore =
            binding.settingsFeatureSwitcherRow.root.id

        // Developer rows use fixed literal text instead of string resources.
        binding.settingsFeatureSwitcherRow.settingsRowText.text = "Feature switcher"
        binding.settingsFeatureSwitcherRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsFeatureSwitcherRow.settingsRowImage.context,
                R.drawable.ic_phosphor_wrench,
            ),
        )
        binding.settingsFeatureSwitcherRow.settingsRowImage.imageTintList =
            binding.settingsFeatureSwitcherRow.root.context.getColorStateList(
                R.color.icon,
            )

        binding.settingsResetBuzzIntroChannelRow.settingsRowText.text =
            "Reset buzz welcome channel"
        binding.settingsResetBuzzIntroChannelRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsResetBuzzIntroChannelRow.settingsRowImage.context,
                R.drawable.ic_phosphor_buzz,
            ),
        )
        binding.settingsResetBuzzIntroChannelRow.settingsRowImage.imageTintList =
            binding.settingsResetBuzzIntroChannelRow.root.context.getColorStateList(R.color.icon)

        binding.settingsResetGuidesRow.settingsRowText.text = "Reset guides"
        binding.settingsResetGuidesRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsResetGuidesRow.settingsRowImage.context,
                R.drawable.ic_phosphor_question,
            ),
        )
        binding.settingsResetGuidesRow.settingsRowImage.imageTintList =
            binding.settingsResetGuidesRow.root.context.getColorStateList(R.color.icon)

        binding.settingsResetPushTokenRow.settingsRowText.text = "Reset firebase push token"
        binding.settingsResetPushTokenRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.settingsResetPushTokenRow.settingsRowImage.context,
                R.drawable.ic_firebase,
            ),
        )
        binding.settingsResetPushTokenRow.settingsRowImage.imageTintList =
            binding.settingsResetPushTokenRow.root.context.getColorStateList(
                R.color.icon,
            )

        binding.testRequireAppUpdateRow.settingsRowText.text = "Test require an app update"
        binding.testRequireAppUpdateRow.settingsRowImage.setImageDrawable(
            ContextCompat.getDrawable(
                binding.testRequireAppUpdateRow.settingsRowImage.context,
                R.drawable.ic_phosphor_devicemobile,
            ),
        )
        binding.testRequireAppUpdateRow.settingsRowImage.imageTintList =
            binding.testRequireAppUpdateRow.root.context.getColorStateList(
                R.color.icon,
            )

        // Hide feature switcher if dev switcher is not enabled
        if (FeatureService.isFeatureEnabled("switcher")) {
            // The developer section, which holds the switcher, the reset rows and the update test,
            // is visible only when the switcher flag is on. Tapping the footer logo ten times
            // still opens the switcher either way.
            binding.settingsFeatureSwitcherRow.root.show()
            binding.developerSettings.show()
        } else {
            binding.developerSettings.hide()
        }

        // hide logout all if only one account is available
        if (authManager.getAccounts().size < 2) {
            // Hidden whenever there are fewer than two accounts, including zero.
            binding.logoutAllContainer.hide()
        }

        binding.settingsProfileRow.root.onClick { openProfile() }

        binding.settingsNotificationRow.root.onClick { manageNotifications() }

        binding.settingsBuzzRow.root.onClick { manageBuzzSettings() }

        binding.settingsPasswordRow.root.onClick { changePassword() }

        binding.settingsSecurityRow.root.onClick { manageSecuritySettings() }

        binding.settingsDisplayRow.root.onClick { manageDisplaySettings() }

        binding.settingsPrivacyPolicyRow.root.onClick { showPrivacyPolicy() }

        binding.settingsServiceAgreementRow.root.onClick { showServiceAgreement() }

        // Both logout buttons lead to logout, which tells them apart by view id.
        binding.settingsLogout.onClick { logout(this) }

        binding.settingsLogoutAll.onClick { logout(this) }

        binding.settingsFeatureSwitcherRow.root.onClick { featureSwitcherButton() }

        binding.settingsResetBuzzIntroChannelRow.root.onClick { resetBuzzIntroChannelFlow(this) }

        binding.settingsResetGuidesRow.root.onClick { resetGuidesButton(this) }

        binding.settingsResetPushTokenRow.root.onClick { resetPushToken(this) }

        binding.testRequireAppUpdateRow.root.onClick { testRequireAppUpdate() }

        // Instance Switch
        binding.instanceSwitchRow.show()
        // Shows the server currently in use; tapping the row opens the account bottom sheet.
        binding.currentInstance.text = DomoApplication.getApplicationComponent()
            .authManager.server
        binding.instanceSwitchRow.onClick { openAccountBottomsheet() }
        val activity = getActivity()
        if (activity != null) {
            // The footer logo is looked up in the activity rather than the binding; nothing is
            // wired up if it is not found.
            activity.findViewById<ImageView>(R.id.footer_logo)?.setOnClickListener { v ->
                onTitleClick(v)
            }
        }
    }

    private fun onTitleClick(v: View) {
        // For example, nine taps leave the count at 9. The tenth makes it 10, which is greater
        // than 9, so the switcher opens and the count goes back to 0.
        titleClickCount++
        if (titleClickCount > 9) {
            featureSwitcherButton()
            titleClickCount = 0
        }
    }

    /**
     * Opens the url that links to the privacy policy.
     */
    private fun showPrivacyPolicy() {
        TrackingService.trackAction("settings_viewed_privacy_policy")
        openUrl(PRIVACY_POLICY_URL)
    }

    /**
     * Opens the url that links to the service agreement.
     */
    private fun showServiceAgreement() {
        TrackingService.trackAction("settings_viewed_service_agreement")
        openUrl(SERVICE_TERMS_URL)
    }

    private fun testRequireAppUpdate() {
        // Works only when hosted by HomeActivity with a bottom sheet present; otherwise it returns
        // silently.
        val homeActivity = (activity as? HomeActivity) ?: return
        val bottomSheetLayout = homeActivity.bottomSheet ?: return

        // Inflated without attaching to the parent, because setBottomSheetContentView adds it
        // later.
        val requireAppUpdateLayout = TestRequireAppUpdateBinding.inflate(
            LayoutInflater.from(bottomSheetLayout.context),
            bottomSheetLayout,
            false
        )

        requireAppUpdateLayout.testButton.onClick {
            // Both inputs are read at tap time, so edits made before tapping are used. They are
            // passed along with the current app version and a true flag to UpgradeManager.
            val minVersion = requireAppUpdateLayout.minVersionInput.text.toString()
            val warnVersion = requireAppUpdateLayout.warnVersionInput.text.toString()

            UpgradeManager.showUpgradeWarnings(
                activity,
                DomoApplication.getCurrentAppVersion(),
                minVersion,
                warnVersion,
                true
            )
        }

        requireAppUpdateLayout.currentVersionText.text = DomoApplication.getCurrentAppVersion()
        bottomSheetLayout.setBottomSheetContentView(requireAppUpdateLayout.root)
        // When the sheet hides, its content is removed and the keyboard opened by the inputs is
        // dismissed.
        bottomSheetLayout.setVisibilityChangeListener { visible: Boolean -> onBottomSheetVisibilityChanged(bottomSheetLayout, visible) }
        bottomSheetLayout.showBottomSheet(1, null)
    }

    fun onBottomSheetVisibilityChanged(
        bottomSheetLayout: BottomSheetParentLayout,
        visible: Boolean
    ) {
        if (!visible) {
            // Clearing the content drops the inflated test panel, so the next open inflates a
            // fresh one.
            bottomSheetLayout.setBottomSheetContentView(null)
            KeyboardUtils.hideSoftKeyboard(getActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding has to be set before the footer bind below, which reads it with a non-null
        // assertion.
        setBinding(FragmentSettingsBinding.inflate(inflater, container, false))
        // Binds the footer views found inside the settings root, so both bindings share one view
        // tree.
        footerBinding = LogoFooterViewBinding.bind(getBinding()!!.root)
        return getBinding()?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment is started; registering
        // in onCreate meets that, and the callback forwards to onActivityResult.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> this.onActivityResult(result) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are set up first, and then the footer text fields are filled.
        this.setupRows()

        // set all of the text values
        val binding = getBinding()
        binding?.settingsVersion?.text = getVersionText()

        // show configuration info
        val configurationText = getConfigurationText()
        // A null configuration text means no stored config or a detached fragment, so the info
        // view is hidden.
        if (configurationText != null) {
            val binding = getBinding()
            binding?.configurationInfo?.text = configurationText
        } else {
            val binding = getBinding()
            if(binding != null) {
                val configInfo: View = binding.configurationInfo
                if(configInfo != null) {
                    configInfo.hide()
                }
            }
        }

        getBinding()?.settingsDomain?.text = getDomainText()
        getBinding()?.settingsCopyright?.text = copyrightText

        // Loads the brand theme's secondary logo URL into the footer logo; nothing is loaded when
        // the theme or the URL is null.
        val theme = PropertyService.mobileBrandTheme
        if (theme != null) {
            val logoString = theme.logoSecondaryURLString
            if (logoString != null) {
                Picasso.get().load(logoString).into(footerBinding?.footerLogo)
            }
        }

        // Asks the shared BuzzViewModel to load its state keys with a false argument each time the
        // view is created.
        BuzzViewModel.getInstance(DomoApplication.get()).loadBuzzStateKeys(false)
    }

    /**
     * Fixed page addresses opened by showPrivacyPolicy and showServiceAgreement through openUrl.
     */
    companion object {
        private const val PRIVACY_POLICY_URL = "https://www.vendor.example/company/privacy-policy"
        private const val SERVICE_TERMS_URL = "https://www.vendor.example/company/service-terms"
    }
}
