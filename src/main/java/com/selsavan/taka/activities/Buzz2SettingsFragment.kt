/*
 * Shows the channel notification settings in one overview view and saves changes to them.
 * onCreateView starts loading the settings, and onViewCreated wires row taps and puts a loading
 * indicator over the overview, which loadSettings stops once the settings arrive and are bound.
 * Tapping row 5 flips the mute flag in the view at once, saves it in the background and restores
 * the old value if the save fails. Any other row opens a details screen, whose returned settings
 * are applied to the view before a full reload.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.Buzz2Settings
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.FragmentBuzz2SettingsBinding
import com.selsavan.taka.fragments.BaseFragment
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.Buzz2NotificationOverview
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar

class Buzz2SettingsFragment : BaseFragment<FragmentBuzz2SettingsBinding>(FragmentBuzz2SettingsBinding::class.java) {
    /**
     * The indicator over the channel settings view, or null when none is running; showLoadingView
     * clears any earlier one, so at most one is tracked.
     */
    private var loadingView: LoadingImageView? = null
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. Only a RESULT_OK result that carries data is handled.
     */
    private val preferenceChangeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val preferenceValue: Buzz2NotificationSettings? =
                    data.getParcelableExtra<Buzz2NotificationSettings>("preferenceValue")
                // If the extra is missing, preferenceValue is null and is still passed to update.
                binding?.channelSettings?.update(preferenceValue)
                // The reload follows the local update so the view ends up with the stored
                // settings; its hideLoadingView call does nothing when no indicator is running.
                loadSettings()
            }
        }
    }

    /**
     * Does nothing when no indicator exists, so callers can call it without checking first.
     */
    private fun hideLoadingView() {
        if (loadingView != null) {
            loadingView!!.stop()
            loadingView = null
        }
    }

    /**
     * An indicator is created only when the binding and its channelSettings view exist.
     */
    private fun showLoadingView() {
        hideLoadingView()
        val channelSettings = binding?.channelSettings
        if (channelSettings != null) {
            loadingView = LoadingImageView(channelSettings)
        }
    }

    /**
     * Each call builds a new BuzzViewModel from the application. A null result binds null channel
     * settings.
     */
    fun loadSettings() {
        launch {
            val notificationSettings = BuzzViewModel(DomoApplication.get()).loadSettings()
            hideLoadingView()
            binding?.channelSettings?.bind(notificationSettings?.channelSettings)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBuzz2SettingsBinding.inflate(inflater, container, false)
        // Injection happens before loadSettings so injected members exist before the load starts.
        DomoApplication.getApplicationComponent().inject(this)
        loadSettings()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButtonOnToolbar()
        binding?.channelSettings?.clickListener = object : Buzz2NotificationOverview.ClickListener {
            override fun onItemClicked(itemId: Int) {
                // Row 5 toggles muting of @all mentions in place instead of opening the details screen
                if (itemId == 5) {
                    // If the view has no settings yet, the tap is ignored.
                    val muteAtAllMentions = binding?.channelSettings?.settings?.muteAtAllMentions
                    if (muteAtAllMentions != null) {
                        // The request carries only muteAtAllMentions and leaves the other fields
                        // at their defaults; for example, true becomes false in both the view and
                        // the request.
                        val preference = Buzz2Settings()
                        val preferencesWrapper = Buzz2NotificationSettings()
                        preferencesWrapper.muteAtAllMentions = !muteAtAllMentions
                        preference.channelSettings = preferencesWrapper
                        binding?.channelSettings?.update(preference.channelSettings)

                        this@Buzz2SettingsFragment.launch {
                            val savedSuccess: Boolean =
                                BuzzViewModel(DomoApplication.get()).changeNotificationPreferences(preference)
                            // On failure the view is set back to the previous value and a Snackbar
                            // is shown.
                            if (!savedSuccess) {
                                // Uses the value captured before the toggle, so the view returns
                                // to what it showed before the tap.
                                val revertedWrapper = Buzz2NotificationSettings()
                                revertedWrapper.muteAtAllMentions = muteAtAllMentions
                                binding?.channelSettings?.update(revertedWrapper)
                                // The Snackbar is skipped when the fragment is no longer attached
                                // to an activity.
                                val v: View? = activity?.findViewById(android.R.id.content)
                                if (v != null) {
                                    Snackbar.make(v, R.string.buzz2_save_error, Snackbar.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                } else {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        // Passes the tapped row id and the view's current settings; the edited
                        // settings come back through preferenceChangeLauncher.
                        val intent: Intent = Buzz2SettingsDetailsActivity.newIntent(
                            hostActivity, itemId,
                            binding?.channelSettings?.settings
                        )
                        preferenceChangeLauncher.launch(intent)
                        ViewUtils.defaultEnterTransition(context)
                    }
                }
            }
        }

        // The load was already started in onCreateView; this only shows the indicator that
        // loadSettings later stops.
        showLoadingView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): Buzz2SettingsFragment {
            return Buzz2SettingsFragment()
        }
    }
}
