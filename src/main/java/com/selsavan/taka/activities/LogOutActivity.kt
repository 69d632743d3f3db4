/*
 * Shows a logging-out screen that either switches the app to another signed-in account or signs
 * out one or all accounts, then sends the user to the next screen. onCreate reads its options
 * lazily from the extras that newIntent writes, injects authManager, and for a switch checks the
 * target against authManager's accounts, falling back to the login screen in a fresh task when it
 * is absent. Otherwise, after a 500 ms delay, it logs out (skipped when switching), keeps the
 * result in removedAccounts and calls finishLogOut. finishLogOut picks the destination: the
 * post-logout intent, home while still logged in, or the welcome screen. removedAccounts is
 * carried across recreation through the saved-state bundle.
 */
package com.selsavan.taka.activities

import android.accounts.Account
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.PersistableBundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.brand.ThemeProvider
import com.selsavan.taka.model.RemovedAccount
import com.selsavan.taka.network.authentication.AuthManager
import com.selsavan.taka.services.BaseService
import com.selsavan.taka.services.TrackingService
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.selsavan.taka.databinding.ActivityLoggingOutBinding
import javax.inject.Inject
import timber.log.Timber

@Instrumented
class LogOutActivity : AppCompatActivity(), TraceFieldInterface {

  /**
   * False when the extra is absent; read only on first access.
   */
  val shouldFinishActivity by lazy { intent.getBooleanExtra(KEY_FINISH_ACTIVITY, false) }

  private val shouldRemoveAllAccounts by lazy { intent.getBooleanExtra(KEY_REMOVE_ALL_ACCOUNTS, false) }

  /**
   * Null when the extra is absent or not an Account; any non-null value puts the activity into
   * switch mode instead of logging out.
   */
  val switchingToAccount by lazy { intent.getParcelableExtra<Parcelable>(KEY_SWITCH_TO_ACCOUNT) as? Account }

  /**
   * Checked first by finishLogOut, so when present it wins over every other destination.
   */
  val postLogoutIntent by lazy { intent.getParcelableExtra<Parcelable>(KEY_POST_LOGOUT_INTENT) as? Intent }

  /**
   * Account that should be logged out.
   */
  private val logoutAccount: Account? by lazy { intent.getParcelableExtra<Parcelable>(KEY_LOGOUT_ACCOUNT) as? Account }

  val isSwitchingToAccount
    get() = switchingToAccount != null

  /**
   * Null while switching, before the delayed step runs, or when the logout call returns null.
   */
  var removedAccounts: Array<RemovedAccount>? = null

  /** An [AuthManager] from which to get the associated authorization account. */
  @Inject
  lateinit var authManager: AuthManager

  private lateinit var binding: ActivityLoggingOutBinding

  /**
   * Required by TraceFieldInterface; no trace is kept.
   */
  override fun _nr_setTrace(trace: Trace?) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    // Every return path must reach TraceMachine.exitMethod, which is why the early return below
    // calls it too.
    TraceMachine.startTracing("LogOutActivity");
    TraceMachine.enterMethod(null, "LogOutActivity#onCreate", null);
    ThemeProvider.setTheme()
    super.onCreate(savedInstanceState)

    // Phones are locked to portrait; tablets keep their default orientation.
    if (!resources.getBoolean(R.bool.is_tablet)) {
      requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    TrackingService.trackState("logout_state")

    val view = layoutInflater.inflate(R.layout.activity_logging_out, null, false)
    binding = ActivityLoggingOutBinding.bind(view)
    setContentView(binding.root)

    // Must run before the switch check, which reads authManager.
    DomoApplication.getApplicationComponent().inject(this)

    if (isSwitchingToAccount) {
      // Caches are cleared before the target is validated, so they are gone even when the switch
      // falls back to login.
      DomoApplication.clearCaches()
      var isValidAccount = false

      // Compared with Account equality; only a matching account is switched to, and the scan stops
      // at the first match.
      for (account in authManager.getAccounts()) {
        if (account == switchingToAccount) {
          DomoApplication.switchAccount(switchingToAccount)
          isValidAccount = true
          break
        }
      }

      // Target not signed in: open login to add it as a new account, clear the task, and finish
      // without logging anything out.
      if (!isValidAccount) {
        val intent = LoginActivity.newIntent(this).apply {
          putExtra(KEY_ADDING_NEW_ACCOUNT, true)
          // clear the current activity stack
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
        // Closes tracing here because the end of onCreate is never reached on this path.
        TraceMachine.exitMethod()
        return
      }
    }

    if (isSwitchingToAccount) {
      binding.messageText?.text = getString(R.string.switching_accounts)
    }
    try {
      // The services' executor is shut down and a new one made.
      BaseService.resetExecutor()
    } catch (ignored: Exception) {
      // failing to recreate the executor does not stop the log out
    }

    // Runs on the creating thread's looper 500 ms after onCreate.
    Handler().postDelayed({
      if (!isSwitchingToAccount) {
        // With removeAllAccounts, nulls are dropped, e.g. [a, null, b] becomes [a, b]; otherwise
        // the single result is wrapped in a one-element array, or null if logout returns null.
        removedAccounts = if (shouldRemoveAllAccounts) {
          authManager.logoutAll()?.filterNotNull()?.toTypedArray()
        } else {
          authManager.logout(logoutAccount)?.let { arrayOf(it) }
        }
      }

      // Screens still open finish themselves while the flag is set (BaseActivity.finishIfLoggingOut).
      BaseActivity.isLoggingOut = true
      finishLogOut(this)
    }, 500)

    TraceMachine.exitMethod();
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Null when the key is absent. Entries of any other type are skipped.
    removedAccounts = savedInstanceState.getParcelableArray(KEY_B_ACCOUNTS)
      ?.filterIsInstance<RemovedAccount>()?.toTypedArray()
  }

  /**
   * Nothing is written when removedAccounts is null, so a restore then yields null.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    removedAccounts?.also {
      outState.putParcelableArray(KEY_B_ACCOUNTS, it)
    }
  }

  /**
   * Stores the same array as the single-argument overload.
   */
  override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    super.onSaveInstanceState(outState, outPersistentState)
    removedAccounts?.also {
      outState.putParcelableArray(KEY_B_ACCOUNTS, it)
    }
  }

  /**
   * Start and stop are reported to the application-state monitor to track foreground state.
   */
  override fun onStart() {
    super.onStart()
    ApplicationStateMonitor.getInstance().activityStarted()
  }

  override fun onStop() {
    super.onStop()
    ApplicationStateMonitor.getInstance().activityStopped()
  }

  /**
   * Navigates to the home activity.
   */
  fun navigateToHome() {
    Timber.d("navigateToHomeActivity")
    // this intent clears all activities from the task
    val intent = HomeActivity.newIntent(this, false)
    // Assigns the flags outright, replacing any set by HomeActivity.newIntent.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
    finish()
    // Fade transition applied to the switch just started.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  companion object {
    private const val KEY_B_ACCOUNTS = "bAccounts"
    private const val KEY_FINISH_ACTIVITY = "finishActivity"
    private const val KEY_REMOVE_ALL_ACCOUNTS = "removeAllAccounts"
    private const val KEY_SWITCH_TO_ACCOUNT = "switchingToAccount"
    private const val KEY_POST_LOGOUT_INTENT = "postLogoutIntent"
    private const val KEY_LOGOUT_ACCOUNT = "logoutAccount"
    private const val KEY_ADDING_NEW_ACCOUNT = "addingNewAccount"
    private const val KEY_DEEPLINK_INTENT = "deepLinkIntent"
    private const val KEY_NEXT_INTENT = "nextIntent"
    private const val KEY_DELETE_CURRENT_USER = "deleteCurrentUser"
    private const val KEY_USER_INITIATED = "isUserInitiated"
    private const val KEY_SECURITY_LOGOUT = "isSecurityLogout"

    @JvmStatic
    @JvmOverloads
    fun newIntent(context: Context,
                  finishActivity: Boolean? = false,
                  removeAllAccounts: Boolean? = false,
                  account: Account? = null,
                  postLogoutIntent: Intent? = null,
                  tmpAccount: Account? = null,
                  deleteCurrentUser: Boolean = false,
                  isUserInitiated: Boolean = true,
                  isSecurityLogout: Boolean = false): Intent {
      return Intent(context, LogOutActivity::class.java).apply {
        putExtra(KEY_FINISH_ACTIVITY, finishActivity)
        putExtra(KEY_REMOVE_ALL_ACCOUNTS, removeAllAccounts)
        putExtra(KEY_SWITCH_TO_ACCOUNT, account)
        putExtra(KEY_POST_LOGOUT_INTENT, postLogoutIntent)
        putExtra(KEY_LOGOUT_ACCOUNT, tmpAccount)
        putExtra(KEY_DELETE_CURRENT_USER, deleteCurrentUser)
        putExtra(KEY_USER_INITIATED, isUserInitiated)
        putExtra(KEY_SECURITY_LOGOUT, isSecurityLogout)
      }
    }

    /**
     * The accounts are removed: a post-logout intent opens next; an account still signed in (or
     * switched to) opens home; with none left the launcher screen opens in a new task.
     */
    @JvmStatic
    fun finishLogOut(activity: LogOutActivity) {
      // Cleared before navigating away.
      BaseActivity.isLoggingOut = false
      val postLogoutIntent = activity.postLogoutIntent
      // Order matters: a post-logout intent wins even while still logged in; after a successful
      // switch with none, isLoggedIn leads home.
      when {
        postLogoutIntent != null -> startPostLogoutIntent(activity, postLogoutIntent)
        DomoApplication.isLoggedIn() -> activity.navigateToHome()
        else -> {
          // Component is reset before the welcome screen starts in a new task.
          DomoApplication.resetApplicationComponentForLogout()
          activity.startActivity(WelcomeActivity.newIntent(activity).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          })
          activity.finish()
        }
      }
    }

    /**
     * Starts the post logout intent with the correct flags and finishes the activity.
     */
    @JvmStatic
    fun startPostLogoutIntent(activity: LogOutActivity, intent: Intent) {
      // Deep-link intents start directly in a fresh task; any other intent is carried as the
      // KEY_NEXT_INTENT extra of a home intent.
      if (intent.hasExtra(KEY_DEEPLINK_INTENT)) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
      } else {
        val enforceStart = HomeActivity.newIntent(activity, false)
        enforceStart.putExtra(KEY_NEXT_INTENT, intent)
        enforceStart.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(enforceStart)
      }
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
      activity.finish()
    }
  }
}
