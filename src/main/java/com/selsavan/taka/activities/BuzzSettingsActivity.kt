/*
 * Shows after how many days of inactivity channels are removed, and lets the user change that
 * count on a separate screen. The count starts from BuzzPrefs and bindViews shows it, with -1
 * meaning channels are never removed. When the removal screen returns RESULT_OK, the new count is
 * stored in BuzzPrefs, passed on as a user-scoped state update and shown again.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.buzz.model.request.UpdateSettingsRequest
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.buzz.viewmodels.BuzzViewModel
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityBuzzSettingsBinding
import com.selsavan.taka.util.ViewUtils

class BuzzSettingsActivity : BaseActivity() {

    /**
     * If the result has no data or no "remove_count" extra, the current count is kept, but it is
     * still stored and sent again.
     */
    private val inactiveConversationsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val updatedDays: Int

            val data = result.data
            if (data != null) {
                updatedDays = data.getIntExtra("remove_count", inactiveChannelDays)
            } else {
                updatedDays = inactiveChannelDays
            }

            inactiveChannelDays = updatedDays
            BuzzPrefs.inactiveChannelDays = updatedDays
            // The count is sent as text; for example, 30 becomes "30".
            setBuzzState("INACTIVE_CHANNEL_DAYS", inactiveChannelDays.toString())
            bindViews()
        }
    }
    /**
     * Read from BuzzPrefs once, when the activity is constructed.
     */
    var inactiveChannelDays: Int = BuzzPrefs.inactiveChannelDays
    private lateinit var binding: ActivityBuzzSettingsBinding

    /**
     * Sends nothing when there is no current user. The update call's result is not checked.
     */
    private fun setBuzzState(key: String, value: String) {
        val userId: String? = DomoApplication.getCurrentUser()?.id
        if (userId != null) {
            BuzzViewModel(DomoApplication.get()).updateBuzzState(
                UpdateSettingsRequest(key, value, "USER", userId)
            )
        }
    }

    fun bindViews() {
        // -1 is the value for never removing channels and gets its own string instead of a count.
        if (inactiveChannelDays == -1) {
            binding.inactivityCount.setText(getString(R.string.never_remove_channels))
        } else {
            // The resource is used as an ICU pattern with a named argument "count"; for 7 days, 7
            // is filled in as count.
            binding.inactivityCount.setText(
                MessageFormat.format(
                    getString(R.string.inactive_remove_channels),
                    mapOf<String?, Int?>(Pair<String?, Int?>(
                        "count",
                        inactiveChannelDays
                    ))
                )
            )
        }
        // The listener is replaced on every bindViews call. It reads inactiveChannelDays when
        // clicked, so the removal screen gets the latest count.
        binding.removalRate.onClick {
            val intent: Intent = RemoveInactiveConversationsActivity.newIntent(this@BuzzSettingsActivity, inactiveChannelDays)
            inactiveConversationsLauncher.launch(intent)
            ViewUtils.defaultEnterTransition(this@BuzzSettingsActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and must be set before bindViews runs below.
        binding = ActivityBuzzSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        bindViews()
    }

    companion object {
        @JvmStatic
        fun showActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BuzzSettingsActivity::class.java))
            ViewUtils.defaultEnterTransition(activity)
        }
    }
}
