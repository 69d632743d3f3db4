/*
 * Shows and edits the notification level of one notification type, either for a single channel or
 * for the global settings. Callers build the launch intent with newIntent, and onCreate reads
 * those extras lazily, binds the current level and hides options by channel kind and type. Each
 * change in the preference group goes to savePreferences, which saves a fresh settings object with
 * just that level set through a view model in a coroutine. Then onSuccess sets an OK result
 * carrying the changed settings, or onFailure shows a snackbar.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.selsavan.buzz.model.Buzz2NotificationSettings
import com.selsavan.buzz.model.Buzz2Settings
import com.selsavan.buzz.model.WrappedChannel
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.isGone
import com.selsavan.domoutils.extensions.launch
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityBuzz2SettingsDetailsBinding
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class Buzz2SettingsDetailsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_NOTIFICATION_TYPE = "notificationType"
        private const val EXTRA_SETTINGS = "settings"
        private const val EXTRA_CHANNEL_ID = "channelId"

        /**
         * JvmOverloads lets Java callers leave out channelId, and a null channelId makes
         * savePreferences take the global-settings path.
         */
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            context: Context,
            notificationType: Int,
            settings: Buzz2NotificationSettings?,
            channelId: String? = null
        ) = Intent(context, Buzz2SettingsDetailsActivity::class.java).apply {
            putExtra(EXTRA_NOTIFICATION_TYPE, notificationType)
            putExtra(EXTRA_SETTINGS, settings)
            putExtra(EXTRA_CHANNEL_ID, channelId)
        }
    }

    private lateinit var binding: ActivityBuzz2SettingsDetailsBinding
    /**
     * Falls back to -1 when the extra is missing.
     */
    private val notificationType by lazy { intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, -1) }
    /**
     * The safe cast gives null if the extra is missing or of another type, and onCreate then skips
     * binding and leaves the title unset.
     */
    private val settings by lazy { intent.getParcelableExtra<Parcelable>(EXTRA_SETTINGS) as? Buzz2NotificationSettings }
    private val channelId by lazy { intent.getStringExtra(EXTRA_CHANNEL_ID) }

    /**
     * Set on every change so that onSuccess can return it under "preferenceValue".
     */
    private var changedSettings: Buzz2NotificationSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBuzz2SettingsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showBackButtonOnToolbar(binding.toolbar.toolbar)

        DomoApplication.getApplicationComponent().inject(this)

        settings?.let {
            binding.detailsPreferenceGroup.bind(it.getNotificationLevel(notificationType))
            val mutableChannel = WrappedChannel(channelId)
            if (mutableChannel.isDirectChat()) {
                binding.detailsPreferenceGroup.hideMentions()
            }

            if (notificationType == 4) {
                binding.detailsPreferenceGroup.hideNone()
            }

            title = it.getTitle(this, notificationType)
        }

        binding.detailsPreferenceGroup.setPreferenceChangeListener { notificationLevel ->
            savePreferences(notificationLevel)
        }
    }

    private fun savePreferences(notificationLevel: Int) {
        changedSettings = Buzz2NotificationSettings().apply {
            setValueForLevel(notificationType, notificationLevel)
        }
        val model = BuzzViewModel(DomoApplication.get())
        launch {
            // An empty channelId counts as no channel, so the change is wrapped as channelSettings
            // of a new Buzz2Settings and saved globally.
            val success = if (!channelId.isNullOrEmpty()) {
                // update notification for channel
                model.changeNotificationPreferences(channelId, changedSettings)
            } else {
                val notificationSettings = Buzz2Settings().apply {
                    channelSettings = changedSettings
                }
                model.changeNotificationPreferences(notificationSettings)
            }
            if (success) {
                onSuccess()
            } else {
                onFailure()
            }
        }
    }

    fun onSuccess() {
        // The save finishes asynchronously, so this returns early when isGone is true.
        if (isGone) return
        val data = Intent().apply {
            putExtra("preferenceValue", changedSettings)
        }
        // setResult does not close the screen, and the caller gets this result once the user
        // leaves.
        setResult(Activity.RESULT_OK, data)
    }

    fun onFailure() {
        // On failure any result set by an earlier successful save stays in place.
        if (isGone) return
        Snackbar.make(
            binding.detailsCoordinatorLayout,
            R.string.buzz2_save_error,
            Snackbar.LENGTH_LONG
        ).show()
    }
}
