/*
 * Shows and edits the notification settings of one channel, whose id arrives as an intent extra.
 * onCreate builds the layout, cancels and finishes on an empty id, and otherwise shows a loading
 * overlay while a coroutine loads the settings. When they arrive, the overlay is removed and the
 * overview view is bound and given a click listener. One item type is flipped and saved in place.
 * Any other type opens a details screen, whose result replaces buzzSettings and refreshes the
 * view.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityBuzz2ChannelSettingsBinding
import com.selsavan.taka.util.ViewUtils
import com.selsavan.taka.views.Buzz2NotificationOverview
import com.selsavan.taka.views.LoadingImageView
import com.google.android.material.snackbar.Snackbar

/**
 * Buzz2 per channel notification settings
 */
class Buzz2ChannelSettingsActivity : BaseActivity() {
    companion object {
        private const val EXTRA_CHANNEL_ID = "channelId"

        /**
         * Callers should build the start intent here. The lazy channelId asserts the extra is
         * non-null, so starting the activity without it throws when onCreate first reads the id.
         */
        fun newIntent(context: Context, channelId: String): Intent {
            val intent = Intent(context, Buzz2ChannelSettingsActivity::class.java)
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
            return intent
        }
    }

    private lateinit var binding: ActivityBuzz2ChannelSettingsBinding
    private var loadingView: LoadingImageView? = null
    /**
     * Shared state written by the initial load, the details result callback and the in-place
     * toggle; it may be null after any of them.
     */
    private var buzzSettings: Buzz2NotificationSettings? = null

    /**
     * An empty string passes the null assertion and is rejected in onCreate instead.
     */
    private val channelId: String by lazy {
        intent.getStringExtra(EXTRA_CHANNEL_ID)!!
    }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. Only RESULT_OK is handled. A missing "preferenceValue" extra sets buzzSettings
     * to null, and that null is passed to update.
     */
    private val preferenceChangeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            buzzSettings = data?.getParcelableExtra(
                "preferenceValue"
            )
            binding.channelSettings.update(buzzSettings)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuzz2ChannelSettingsBinding.inflate(
            layoutInflater,
            null,
            false
        )
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        DomoApplication.getApplicationComponent().inject(this)
        // This is the first read of channelId, so a missing extra fails here.
        if (TextUtils.isEmpty(channelId)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        setTitle(R.string.buzz2_channel_notifications_title)
        showLoadingView()
        loadChannelSettings()
    }

    /**
     * Does nothing when no overlay is showing.
     */
    private fun hideLoadingView() {
        loadingView?.stop()
        loadingView = null
    }

    private fun showLoadingView() {
        // Clearing first stops a second call from leaving an earlier overlay running.
        hideLoadingView()
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        loadingView = LoadingImageView(content)
    }

    /**
     * The load runs in a coroutine and only then calls onChannelSettingsLoaded; the result may be
     * null.
     */
    fun loadChannelSettings() {
        launch {
            val buzz2ViewModel = BuzzViewModel(DomoApplication.get())
            buzzSettings = buzz2ViewModel.loadChannelSettings(channelId)
            onChannelSettingsLoaded()
        }
    }

    fun onChannelSettingsLoaded() {
        hideLoadingView()
        val wrappedChannel = WrappedChannel(channelId)
        // Whether the chat is direct is worked out from the channel id alone and passed to bind.
        val isDirect = wrappedChannel.isDirectChat()
        binding.channelSettings.bind(buzzSettings, isDirect)
        binding.channelSettings.clickListener = object : Buzz2NotificationOverview.ClickListener {
            override fun onItemClicked(type: Int) {
                // type 5 toggles muting of @all mentions in place
                if (type == 5) {
                    // The current value is read from the view's settings, not from buzzSettings.
                    // If it is null, the click does nothing. Example: the view shows false, so
                    // buzzSettings becomes true, and a failed save restores false.
                    val newValue = binding.channelSettings.settings?.muteAtAllMentions
                    if (newValue != null) {
                        // When buzzSettings is null the assignment is skipped, but the save still
                        // runs with null.
                        buzzSettings?.muteAtAllMentions = !newValue
                        // The view shows the flipped value before saving; a failed save shows a
                        // message and sets the previous value back.
                        binding.channelSettings.update(buzzSettings)
                        this@Buzz2ChannelSettingsActivity.launch {
                            // update user settings
                            val buzz2ViewModel = BuzzViewModel(DomoApplication.get())
                            val updated = buzz2ViewModel.changeNotificationPreferences(
                                channelId, buzzSettings
                            )
                            if (!updated) {
                                buzzSettings?.muteAtAllMentions = newValue
                                binding.channelSettings.update(buzzSettings)
                                Snackbar.make(findViewById(android.R.id.content), R.string.buzz2_save_error, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    }
                } else {
                    // open the details screen for the selected setting
                    val launchIntent = Buzz2SettingsDetailsActivity.newIntent(
                        this@Buzz2ChannelSettingsActivity, type, binding.channelSettings.settings,
                        channelId
                    )
                    // The details screen gets the view's current settings; its result returns
                    // through preferenceChangeLauncher.
                    preferenceChangeLauncher.launch(launchIntent)
                    ViewUtils.defaultEnterTransition(this@Buzz2ChannelSettingsActivity)
                }
            }
        }
    }
}
