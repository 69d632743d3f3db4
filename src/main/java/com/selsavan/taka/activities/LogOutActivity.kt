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
import com.selsavan.android.R
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.model.RemovedAccount
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import core.app.main.auth.account.AuthManager
import com.selsavan.taka.databinding.ActivityLoggingOutBinding
import core.app.main.di.component.AppComponentBase
import core.app.main.navigation.AppSessionState
import core.app.main.navigation.RestartNavigationTask
import core.app.main.support.AnalyticsTracker
import core.app.main.support.ExecutorHolder
import core.app.main.support.PagesRepository
import app.markers.ThemeHolder
import q1.b.c.g
import timber.log.Timber

@Instrumented
class LogOutActivity : g(), TraceFieldInterface {

  val shouldFinishActivity by lazy { intent.getBooleanExtra(KEY_FINISH_ACTIVITY, false) }

  private val shouldRemoveAllAccounts by lazy { intent.getBooleanExtra(KEY_REMOVE_ALL_ACCOUNTS, false) }

  val switchingToAccount by lazy { intent.getParcelableExtra<Parcelable>(KEY_SWITCH_TO_ACCOUNT) as? Account }

  val postLogoutIntent by lazy { intent.getParcelableExtra<Parcelable>(KEY_POST_LOGOUT_INTENT) as? Intent }

  /**
   * Account that should be logged out.
   */
  private val logoutAccount: Account? by lazy { intent.getParcelableExtra<Parcelable>(KEY_LOGOUT_ACCOUNT) as? Account }

  val isSwitchingToAccount
    get() = switchingToAccount != null

  /**
   * Set only in the delayed block when not switching, or restored from saved state.
   */
  var removedAccounts: Array<RemovedAccount>? = null

  /** An [AuthManager] from which to get the associated authorization account. */
  lateinit var authManager: AuthManager

  private lateinit var binding: ActivityLoggingOutBinding

  override fun _nr_setTrace(trace: Trace?) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    TraceMachine.startTracing("LogOutActivity");
    TraceMachine.enterMethod(null, "LogOutActivity#onCreate", null);
    // Applied before super.onCreate so the style is in place before any view is inflated.
    theme.applyStyle(ThemeHolder.instance.currentStyle(), false)
    super.onCreate(savedInstanceState)

    // Phones are locked to portrait. Tablets keep whatever orientation they have.
    if (!resources.getBoolean(R.bool.is_tablet)) {
      requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }

    AnalyticsTracker.logEvent("logout_state", null)

    val view = layoutInflater.inflate(R.layout.activity_logging_out, null, false)
    val messageText = view.findViewById<TextView>(R.id.message_text)
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.message_text))
    // The root of the layout must be a LinearLayout, or this cast throws.
    binding = ActivityLoggingOutBinding(view as LinearLayout, messageText)
    setContentView(binding.root)

    authManager = (DomoApplication.getApplicationComponent() as AppComponentBase).authManagerProvider.get()

    // Switching goes ahead only if the target is among the account manager's accounts. Account
    // equality compares name and type.
    if (isSwitchingToAccount) {
      // Runs before the account check, so the reset also happens when the target is unknown.
      PagesRepository.reset()
      var isValidAccount = false

      for (account in authManager.getAccounts()) {
        if (account == switchingToAccount) {
          DomoApplication.switchAccount(switchingToAccount)
          isValidAccount = true
          break
        }
      }

      // For an unknown target, no account is removed and the executor is kept. The task is cleared
      // and login opens, flagged as adding a new account.
      if (!isValidAccount) {
        val intent = LoginActivity.createIntent(this).apply {
          putExtra(KEY_ADDING_NEW_ACCOUNT, true)
          // clear the current activity stack
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        finish()
        // Every exit path must close the trace opened at the start of onCreate.
        TraceMachine.exitMethod()
        return
      }
    }

    if (isSwitchingToAccount) {
      binding.messageText?.text = getString(R.string.switching_accounts)
    }
    try {
      // The old executor is shut down before its replacement is made. If creating the new one
      // throws, the shut-down executor stays in ExecutorHolder.
      ExecutorHolder.executor.shutdown()
      val comp = DomoApplication.getApplicationComponent()
      ExecutorHolder.executor = (comp as AppComponentBase).executorFactoryProvider.get().createExecutor()
    } catch (ignored: Exception) {
      // failing to recreate the executor does not stop the log out
    }

    // The removal and navigation restart run 500 ms after onCreate, on the thread that created
    // this Handler, so the logging-out screen is already shown.
    Handler().postDelayed({
      // When switching, no account is removed here. The switch was already made in onCreate.
      if (!isSwitchingToAccount) {
        removedAccounts = if (shouldRemoveAllAccounts) {
          authManager.removeAllAccounts()
        } else {
          // A null result from the account manager leaves removedAccounts null, so nothing is
          // saved for it.
          authManager.removeAccount(logoutAccount)?.let { arrayOf(it) }
        }
      }

      // The flag is set before the task starts. The list holds only classes whose instanceCount is
      // nonzero, in the order checked below.
      AppSessionState.IS_LOGGING_OUT = true
      val openActivities = ArrayList<Class<*>>()
      if (PagesActivity.instanceCount != 0) {
        openActivities.add(PagesActivity::class.java)
      }
      if (BuzzActivity.instanceCount != 0) {
        openActivities.add(BuzzActivity::class.java)
      }
      if (ProjectsActivity.instanceCount != 0) {
        openActivities.add(ProjectsActivity::class.java)
      }
      if (Buzz2InboxActivity.instanceCount != 0) {
        openActivities.add(Buzz2InboxActivity::class.java)
      }
      if (PeopleActivity.instanceCount != 0) {
        openActivities.add(PeopleActivity::class.java)
      }
      if (GlobalSearch2Activity.instanceCount != 0) {
        openActivities.add(GlobalSearch2Activity::class.java)
      }
      if (SettingsActivity.instanceCount != 0) {
        openActivities.add(SettingsActivity::class.java)
      }
      if (ApprovalGuidedHomeActivity.instanceCount != 0) {
        openActivities.add(ApprovalGuidedHomeActivity::class.java)
      }
      if (ApprovalHomeActivity.instanceCount != 0) {
        openActivities.add(ApprovalHomeActivity::class.java)
      }
      if (CertificationCenterActivity.instanceCount != 0) {
        openActivities.add(CertificationCenterActivity::class.java)
      }
      if (DataCenterActivity.instanceCount != 0) {
        openActivities.add(DataCenterActivity::class.java)
      }
      if (NotificationsActivity.instanceCount != 0) {
        openActivities.add(NotificationsActivity::class.java)
      }
      if (AlertsCenterActivity.instanceCount != 0) {
        openActivities.add(AlertsCenterActivity::class.java)
      }
      if (AppStoreActivity.instanceCount != 0) {
        openActivities.add(AppStoreActivity::class.java)
      }
      if (HomeActivity.instanceCount != 0) {
        openActivities.add(HomeActivity::class.java)
      }
      AsyncTaskInstrumentation.execute(RestartNavigationTask(this, openActivities))
    }, 500)

    TraceMachine.exitMethod();
  }

  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    // Null when the key is absent or the array cannot be cast.
    removedAccounts = savedInstanceState.getParcelableArray(KEY_B_ACCOUNTS) as? Array<RemovedAccount>
  }

  override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
    super.onSaveInstanceState(outState, outPersistentState)
    removedAccounts?.also {
      outState.putParcelableArray(KEY_B_ACCOUNTS, it)
    }
  }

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
    val intent = HomeActivity.createIntent(this, false)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
    finish()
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

    /**
     * A null flag is stored as null and reads back as false through getBooleanExtra.
     */
    @JvmStatic
    fun createIntent(context: Context,
                     finishActivity: Boolean? = false,
                     removeAllAccounts: Boolean? = false,
                     switchingToAccount: Account? = null,
                     postLogoutIntent: Intent? = null,
                     logoutAccount: Account? = null): Intent {
      return Intent(context, LogOutActivity::class.java).apply {
        putExtra(KEY_FINISH_ACTIVITY, finishActivity)
        putExtra(KEY_REMOVE_ALL_ACCOUNTS, removeAllAccounts)
        putExtra(KEY_SWITCH_TO_ACCOUNT, switchingToAccount)
        putExtra(KEY_POST_LOGOUT_INTENT, postLogoutIntent)
        putExtra(KEY_LOGOUT_ACCOUNT, logoutAccount)
      }
    }

    /**
     * Starts the post logout intent with the correct flags and finishes the activity.
     */
    @JvmStatic
    fun startPostLogoutIntent(activity: LogOutActivity, intent: Intent) {
      // An intent carrying a deep-link extra starts directly in a cleared task. Any other intent
      // is passed to the home screen under the next-intent key.
      if (intent.hasExtra(KEY_DEEPLINK_INTENT)) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
      } else {
        val enforceStart = HomeActivity.createIntent(activity, false)
        enforceStart.putExtra(KEY_NEXT_INTENT, intent)
        enforceStart.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(enforceStart)
      }
      // The fade applies only because it is called right after startActivity.
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
      activity.finish()
    }
  }
}
