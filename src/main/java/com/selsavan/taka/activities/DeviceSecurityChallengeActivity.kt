/*
 * Runs the device credential check before the user may continue. onCreate launches the
 * KeyguardManager confirmation through a result launcher and sets
 * DomoApplication.sIsEnforcingSecurity while the prompt is up. onReauthenticationResult then
 * either logs the user out in a fresh task or brings forward the running task whose base activity
 * class name equals DomoApplication.sNextIntentName. Every path out of the result handler clears
 * the prompt timer, the enforcing flag, sNextIntentName and the shared persistentTaskId, and
 * finishes.
 */
package com.selsavan.taka.activities

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.RootLevelActivity
import timber.log.Timber

/**
 * Asks the user to confirm the device credential (pattern, PIN or password) through the
 * [KeyguardManager] prompt and finishes once the result comes back.
 */
class DeviceSecurityChallengeActivity : BaseActivity(), RootLevelActivity {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; every result goes to onReauthenticationResult.
     */
    private val reauthenticationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
        onReauthenticationResult(activityResult)
    }

    fun onReauthenticationResult(activityResult: ActivityResult) {
        DomoApplication.clearDeviceSecurityPromptTimer()
        DomoApplication.sIsEnforcingSecurity = false
        try {
            // Any code other than RESULT_OK, including the user cancelling the prompt, is treated
            // as a failed challenge.
            if (activityResult.resultCode != RESULT_OK) {
                Timber.d("Logging out after failed device authentication challenge")
                // Dropped so no pending destination survives into the logout flow.
                DomoApplication.sNextIntentName = null

                val intent = LogOutActivity.newIntent(this, isSecurityLogout = true)
                // CLEAR_TASK together with NEW_TASK makes LogOutActivity the root of a new task
                // and discards the activities beneath it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                overridePendingTransition(0, R.anim.stay)
                // The finally block still runs after this return, so this activity finishes here
                // too.
                return
            }
            val nextIntentName = DomoApplication.sNextIntentName
            if (nextIntentName != null) {
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appTasks = activityManager.getRunningTasks(1000)
                if (appTasks != null) {
                    for (info in appTasks) {
                        val baseActivity = info.baseActivity
                        if (baseActivity != null) {
                            val className = baseActivity.className
                            // Matching is on the fully qualified class name of the task's base
                            // activity, compared exactly against sNextIntentName.
                            if (className != null && className == nextIntentName) {
                                // Bring the matching task back to the front once this activity has gone
                                Handler(Looper.getMainLooper()).postDelayed({
                                    @Suppress("DEPRECATION")
                                    activityManager.moveTaskToFront(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) info.taskId else info.id, 0)
                                }, 1)
                                // Only the first matching task is moved to the front.
                                break
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs on success, on logout and on any exception, so the pending destination is
            // consumed exactly once per challenge.
            DomoApplication.sNextIntentName = null
            finish()
            // persistentTaskId lives in the companion object, so it is shared by every instance;
            // zero marks that no challenge task is recorded.
            persistentTaskId = 0
        }
    }

    /**
     * Stores into the shared companion field, not into per-instance state.
     */
    override fun setTaskId(taskId: Int) {
        persistentTaskId = taskId
    }

    override fun clearTaskId() {
        persistentTaskId = 0
    }

    override fun activityRequiresAuth(): Boolean {
        return true
    }

    override fun setCurrentTask() {
        DomoApplication.setCurrentTask(this, taskId, this.getString(R.string.nav_security_challenge))
    }

    override fun onBackPressed() {
        super.onBackPressed()

        Timber.w("DeviceSecurityChallengeActivity screen seen.  Should not happen.")
        persistentTaskId = 0

        DomoApplication.sIsEnforcingSecurity = false
        DomoApplication.clearDeviceSecurityPromptTimer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_security_challenge)

        // When a logout is already under way the prompt is skipped, and the enforcing flag is
        // lowered so it does not stay set.
        if (finishIfLoggingOut()) {
            DomoApplication.sIsEnforcingSecurity = false
            return
        }

        val manager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // The Android API returns null here when no secure lock screen is set, which leads to the
        // else branch.
        val intent = manager.createConfirmDeviceCredentialIntent(this.getString(R.string.lock_screen_title), this.getString(R.string.lock_screen_text))
        if (intent != null) {
            DomoApplication.sIsEnforcingSecurity = true
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            reauthenticationLauncher.launch(intent)
            // The timer is cleared right after launching the prompt, so it is not left pending
            // while the prompt is open.
            DomoApplication.clearDeviceSecurityPromptTimer()
        }
        else {
            Timber.w("Could not get Device Credential Intent")
            DomoApplication.sIsEnforcingSecurity = false
            persistentTaskId = 0
            DomoApplication.clearDeviceSecurityPromptTimer()
            DomoApplication.sIsEnforcingSecurity = false
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        if (finishIfLoggingOut()) {
            DomoApplication.sIsEnforcingSecurity = false
        }
    }

    companion object {
        @JvmField
        var persistentTaskId = 0

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, DeviceSecurityChallengeActivity::class.java)
        }
    }
}
