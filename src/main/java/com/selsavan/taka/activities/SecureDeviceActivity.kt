/*
 * Shows a screen that blocks the app until the user either logs out or opens the system security
 * settings. It does not require authentication and ignores the back button. Its task id is kept in
 * a companion field shared by all instances.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivitySecureDeviceBinding
import com.selsavan.taka.model.RootLevelActivity

class SecureDeviceActivity : BaseActivity(), RootLevelActivity {
    private lateinit var binding: ActivitySecureDeviceBinding

    /**
     * No authentication is required, so this screen can be shown before the user is signed in.
     */
    override fun activityRequiresAuth(): Boolean = false

    /**
     * The id is stored in the companion field, so it outlives any single instance.
     */
    public override fun setTaskId(taskId: Int) {
        persistentTaskId = taskId
    }

    override fun clearTaskId() {
        persistentTaskId = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecureDeviceBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Returns before the buttons are wired when a logout is already in progress.
        if (finishIfLoggingOut()) return

        binding.secureDeviceLogoutButton.onClick {
            with(LogOutActivity.newIntent(this@SecureDeviceActivity, deleteCurrentUser = true)) {
                // These flags start the logout in a new task and clear the current one, so this
                // screen is not left behind.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
                overridePendingTransition(0, R.anim.stay)
            }
        }

        binding.secureDeviceSecureButton.onClick {
            startActivity(Intent().apply {
                action = Settings.ACTION_SECURITY_SETTINGS
            })
            // The device security prompt timer is cleared right after the settings screen is
            // launched.
            DomoApplication.clearDeviceSecurityPromptTimer()
        }
    }

    override fun setCurrentTask() {
        DomoApplication.setCurrentTask(this, taskId, getString(R.string.nav_secure_device))
    }

    /**
     * The back press is swallowed, so the user must choose one of the two buttons.
     */
    override fun onBackPressed() {
        // ignore back presses
    }

    companion object {

        @JvmField
        var persistentTaskId: Int = 0

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, SecureDeviceActivity::class.java)
        }
    }

}
