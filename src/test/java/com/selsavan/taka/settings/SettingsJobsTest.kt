package com.selsavan.taka.settings

import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatDelegate
import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.buzz.util.BuzzPrefs
import com.selsavan.taka.activities.BuzzSettingsActivity
import com.selsavan.taka.activities.ChangePasswordActivity
import com.selsavan.taka.activities.DeviceSecurityChallengeActivity
import com.selsavan.taka.activities.HomeActivity
import com.selsavan.taka.activities.RemoveInactiveConversationsActivity
import com.selsavan.taka.activities.SecuritySettingsActivity
import com.selsavan.taka.activities.ZeroNavigationActivity
import com.selsavan.taka.approvals.forgetTheLastTap
import com.selsavan.taka.approvals.shows
import com.selsavan.taka.approvals.tap
import com.selsavan.taka.approvals.tapInTheDrawer
import com.selsavan.taka.approvals.texts
import com.selsavan.taka.approvals.withText
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.fragments.DisplaySettingsFragment
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Settings, signed in as Ada: what the display and security screens keep, the lock asked on return, and the password
 *  change's refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun freshTaps() = forgetTheLastTap()

    /** The night mode is the process's, and outlives a test: the next ones start in the app's default again. */
    @After
    fun followTheSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    private fun settings(): ActivityController<ZeroNavigationActivity> {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        return Robolectric.buildActivity(ZeroNavigationActivity::class.java,
            ZeroNavigationActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.settingsFragment)).setup().visible()
    }

    /** The app goes to the background for this long (its last screen paused and stopped) and comes back to the screen. */
    private fun away(screen: ActivityController<*>, time: Duration) {
        screen.pause().stop()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(time)
        screen.start().resume()
    }

    @Test
    fun theDarkThemeIsChosenAndKept() {
        val home = settings().get()
        tap(home.findViewById(R.id.settings_display_row))
        SignedIn.until { home.findViewById<android.view.View>(R.id.chooseColorModeDescription) != null }

        tap(home.findViewById(R.id.chooseColorModeDescription))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1L)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(1, Prefs.appTheme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // the screen starts again in the new theme
        assertTrue(home.isFinishing)
        assertEquals(ZeroNavigationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theDisplaySettingsOpenFromAnotherScreen() {
        val home = settings().get()
        DisplaySettingsFragment.showActivity(home)
        val intent = shadowOf(home).nextStartedActivity
        assertNotNull("an activity of the app takes the intent", home.packageManager.resolveActivity(intent, 0))

        val display = Robolectric.buildActivity(ZeroNavigationActivity::class.java, intent).setup().visible().get()
        SignedIn.until { display.findViewById<View>(R.id.chooseColorModeDescription) != null }
    }

    @Test
    fun theAppLockIsRequiredFromTheSecuritySettings() {
        val home = settings().get()
        tap(home.findViewById(R.id.settings_security_row))
        val security = Robolectric.buildActivity(SecuritySettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        assertFalse(Prefs.userRequireSecuredPhone)

        tap(security.findViewById(R.id.lock_when_not_in_use))
        assertTrue(Prefs.userRequireSecuredPhone)
        // this device has no screen lock of its own: the screen says so and offers the system settings
        assertTrue(security.findViewById<android.view.View>(R.id.secure_device_warning).isShown)
        assertTrue(security.findViewById<android.view.View>(R.id.secure_device_button).isShown)
    }

    /** With the lock on and a screen lock of the device's own, a trip away longer than the lock's time asks for the
     *  device credential on return; a shorter one doesn't. */
    @Test
    fun aLongTripAwayAsksForTheDeviceCredentialOnReturn() {
        val settings = settings()
        // the app's cold start owes the prompt when it finds a stored session: the one an earlier test left in the
        // statics is not this start's
        DomoApplication.clearDeviceSecurityPromptTimer()
        tap(settings.get().findViewById(R.id.settings_security_row))
        val security = Robolectric.buildActivity(SecuritySettingsActivity::class.java, shadowOf(settings.get()).nextStartedActivity)
        settings.pause().stop()
        security.setup().visible()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        tap(security.get().findViewById(R.id.lock_when_not_in_use))
        val lock = Duration.ofMillis(Prefs.secureDeviceLockMillis.toLong())

        val challenges = { generateSequence { shadowOf(security.get()).nextStartedActivity }.filter { it.component?.className == DeviceSecurityChallengeActivity::class.java.name }.toList() }

        away(security, lock.dividedBy(2))
        assertEquals(0, challenges().size)

        away(security, lock.plusSeconds(1))
        val challenge = Robolectric.buildActivity(DeviceSecurityChallengeActivity::class.java, challenges().single()).setup().get()
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(challenge).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun aWrongCurrentPasswordIsRefusedWithTheServersReason() {
        val home = settings().get()
        tap(home.findViewById(R.id.settings_password_row))
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()

        fill(screen, "Ledger-41", "Compass-9", "Compass-9")
        tap(screen.findViewById(R.id.change_password_button))
        SignedIn.until { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("The current password is not correct.") } == true }
        assertTrue(screen.findViewById<android.view.View>(R.id.change_password_button).isEnabled)
        assertEquals("Ledger-42", ada().get("password").asString)
    }

    /** The form is checked before anything is sent: every field filled, the new password typed twice alike. */
    @Test
    fun anIncompleteOrUnconfirmedFormIsNotSent() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().visible().get()

        fill(screen, "Ledger-42", "Compass-9", "")
        tap(screen.findViewById(R.id.change_password_button))
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(screen.getString(R.string.change_password_error_empty_field)))

        fill(screen, "Ledger-42", "Compass-9", "Compass-8")
        tap(screen.findViewById(R.id.change_password_button))
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(screen.getString(R.string.change_password_error_match)))
        assertEquals("Ledger-42", ada().get("password").asString)
    }

    /** Chat settings → inactive conversations → 30 days: the server keeps it, and the settings screen takes it from there again. */
    @Test
    fun theDaysAfterWhichAChatIsInactiveAreKept() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app, destinationId = R.id.settingsFragment)).setup().visible().get()
        SignedIn.until { home.findViewById<android.view.View>(R.id.settings_buzz_row) != null }
        tap(home.findViewById(R.id.settings_buzz_row))
        val chatSettings = Robolectric.buildActivity(BuzzSettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        assertTrue(chatSettings.shows("Inactive for 7 days"))

        tap(chatSettings.findViewById(R.id.removalRate))
        val request = shadowOf(chatSettings).nextStartedActivityForResult
        val choices = Robolectric.buildActivity(RemoveInactiveConversationsActivity::class.java, request.intent).setup().visible().get()
        assertTrue(choices.shows("Inactive for 30 days"))
        tap(choices.findViewById(R.id.thirtyButton))
        choices.onBackPressed()
        shadowOf(chatSettings).receiveResult(request.intent, shadowOf(choices).resultCode, shadowOf(choices).resultIntent)
        assertTrue(chatSettings.shows("Inactive for 30 days"))
        SignedIn.until { backend.state().getAsJsonObject("chatStateKeys")?.getAsJsonObject("1001")?.get("INACTIVE_CHANNEL_DAYS")?.asString == "30" }

        // another device of Ada's, which holds the default, takes the setting from the server when its settings open
        BuzzPrefs.inactiveChannelDays = 7
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(app, destinationId = R.id.settingsFragment)).setup().visible()
        SignedIn.until { BuzzPrefs.inactiveChannelDays == 30 }
    }

    /** Home's drawer, its Settings row, then Manage notifications and its Alerts tab. */
    private fun alertNotificationSettingsFromHome(): HomeActivity {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        SignedIn.loadFeaturesAndAuthorities()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        tapInTheDrawer(home, "Settings")
        ShadowLooper.idleMainLooper()
        tap(home.findViewById(R.id.settings_notification_row))
        SignedIn.until { withText(home.window.decorView, "Alerts") != null }
        tap(withText(home.window.decorView, "Alerts")!!.parent as View)
        return home
    }

    @Test
    fun theAlertsNotificationScheduleIsChangedAndKept() {
        val home = alertNotificationSettingsFromHome()
        fun checked(row: Int) = home.findViewById<View>(row).findViewById<CheckBox>(R.id.alertSettingsRowCheck).isChecked
        // the immediate alerts go by email and push, not by SMS
        SignedIn.until { checked(R.id.alertSettingsEmailRow) && checked(R.id.alertSettingsPushNotificationRow) }
        assertFalse(checked(R.id.alertSettingsSmsRow))
        SignedIn.until { home.findViewById<Spinner>(R.id.spinnerDailyTime).adapter != null }

        fun schedule(frequency: String) = backend.state().getAsJsonArray("notificationSchedules").map { it.asJsonObject }
            .first { it["userId"].asString == "1001" && it["frequency"].asString == frequency }
        tap(home.findViewById(R.id.alertSettingsSmsRow))
        SignedIn.until { schedule("IMMEDIATE")["preferences"].asJsonArray[0].asJsonObject["sendSms"].asBoolean }
        // each reload of the stored schedule sets the spinner to the stored hour again, so an hour picked before a
        // reload is undone on screen and never sent: 17:00 is picked again while the screen shows another hour
        val daily = home.findViewById<Spinner>(R.id.spinnerDailyTime)
        SignedIn.until {
            if (daily.selectedItemPosition != 17) daily.setSelection(17)
            schedule("DAILY")["hourOfDay"].asInt == 17
        }
        SignedIn.until { checked(R.id.alertSettingsSmsRow) }
    }

    private fun fill(screen: ChangePasswordActivity, current: String, new: String, confirm: String) {
        screen.findViewById<EditText>(R.id.change_password_current_password).setText(current)
        screen.findViewById<EditText>(R.id.change_password_new_password).setText(new)
        screen.findViewById<EditText>(R.id.change_password_new_password_confirm).setText(confirm)
    }

    private fun ada() = backend.state().getAsJsonArray("users").map { it.asJsonObject }.first { it.get("id").asString == "1001" }
}
