/*
 * Shows and edits the current user's alert notification settings: which channels instant alerts
 * use, the daily and weekly schedules, and a daily option that covers updates to favorites. On
 * each resume four cursor loaders query the notification settings view, each filtered by frequency
 * and event type. onLoadFinished builds a record from the first row, and bindView sends it by
 * loader id to the matching bind method. Those methods fill the switches and spinners and attach
 * listeners that write changes back through NotificationSettingsService, either as preference
 * updates or as schedule updates. onViewCreated starts a refresh of schedules and alerts and shows
 * a loading indicator that the first finished load removes.
 */
package com.selsavan.taka.fragments

import android.database.Cursor
import android.icu.text.MessageFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.navigation.fragment.findNavController

import com.selsavan.domoutils.extensions.onClick
import com.selsavan.domoutils.extensions.tintDrawable
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.AlertSettingsRowBinding
import com.selsavan.taka.databinding.FragmentAlertSettingsBinding
import com.selsavan.taka.extensions.isFragmentGone
import com.selsavan.taka.model.contracts.AlertWithSubscriptionsView
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionFullView
import com.selsavan.taka.model.contracts.NotificationSettingsSubscriptionFullViewRecord
import com.selsavan.taka.model.networkrequest.UpdateNotificationPreferenceRequest
import com.selsavan.taka.model.networkrequest.UpdateNotificationSubscriptionRequest
import com.selsavan.taka.services.AlertService
import com.selsavan.taka.services.NotificationSettingsService
import com.selsavan.taka.views.LoadingImageView

import javax.inject.Inject

/**
 * Acts as its own LoaderCallbacks, so each loader started with `this` returns its cursor here. The
 * binding exists only between onCreateView and view teardown, which is why every view access goes
 * through safe calls.
 */
class AlertSettingsFragment : BaseFragment<FragmentAlertSettingsBinding>(FragmentAlertSettingsBinding::class.java), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Set by showLoadingView and cleared by hideLoadingView; null whenever no indicator is
     * showing.
     */
    private var loadingView: LoadingImageView? = null

    /**
     * Filled by the injection in onCreateView; reading either service before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var notificationSettingsService: NotificationSettingsService

    @Inject lateinit var alertService: AlertService

    /**
     * These ids must match the ones used in initOrRestartLoaders and onCreateLoader. Id 48 is the
     * daily favorites row, and it toggles only the email channel. An id outside 46 to 49 binds
     * nothing.
     */
    private fun bindView(loaderId: Int, setting: NotificationSettingsSubscriptionFullView?) {
        when (loaderId) {
            46 -> bindInstant(setting)
            47 -> bindDaily(setting)
            48 -> bindDailyCardFavorite(setting, "sendEmail")
            49 -> bindWeekly(setting)
        }
    }

    /**
     * Runs when the daily loader delivers a row, and the link and count are refreshed on every
     * reload. Without a stored setting the spinner keeps no adapter.
     */
    private fun bindDaily(setting: NotificationSettingsSubscriptionFullView?) {
        binding?.viewDailyAlerts?.onClick { findNavController().navigate(R.id.alertListByFrequencyAction, AlertListByFrequencyFragment.getBundle(AlertListByFrequencyFragment.AlertListType.DAILY.ordinal)) }
        setDailyAlertsText()

        setting?.let {
            // The adapter is created once, so a reload after onResume reuses it and only the
            // selection and listener are replaced.
            if (binding?.spinnerDailyTime?.adapter == null) {
                binding?.spinnerDailyTime?.adapter = TimeOfDaySpinnerAdapter()
            }
            // Spinner positions run from 12 AM at 0 to 11 PM at 23, so the stored hour is the
            // position. For example, hourOfDay 14 selects 2 PM.
            binding?.spinnerDailyTime?.setSelection(it.hourOfDay().toInt())
            // The listener captures this setting, so a new hour is sent together with the stored
            // daysToRun.
            binding?.spinnerDailyTime?.onItemSelectedListener = updateSubscriptionListener(NotificationSettingsService.NOTIFICATION_DAILY, it)
        }
    }

    /**
     * preferenceType names the channel that the switch controls; a stored null email value shows
     * as unchecked.
     */
    private fun bindDailyCardFavorite(setting: NotificationSettingsSubscriptionFullView?, preferenceType: String) {
        setting?.let { pref ->
            binding?.includeUpdatesToFavorites?.isChecked = pref.sendEmail() ?: false
            // Clicking the switch has already toggled it, so the request carries the new state.
            // Clicking the container must flip the switch by hand first and then send the same
            // request.
            binding?.includeUpdatesToFavorites?.onClick { updateDailyCardPreference(pref, preferenceType) }
            binding?.includeUpdatesContainer?.onClick {
                binding?.includeUpdatesToFavorites?.isChecked = !(binding?.includeUpdatesToFavorites?.isChecked
                        ?: false)
                updateDailyCardPreference(pref, preferenceType)
            }
        }
    }

    /**
     * Reads the switch state at call time. If the binding is already gone, no request is sent.
     */
    private fun updateDailyCardPreference(setting: NotificationSettingsSubscriptionFullView, preferenceType: String) {
        binding?.includeUpdatesToFavorites?.let {
            notificationSettingsService.updatePreference(setting.frequency(), buildUpdatePreferenceRequest(setting, preferenceType, it.isChecked))
        }
    }

    /**
     * The three channel rows become visible only once an immediate setting row has loaded. Each
     * switch is checked only when its stored flag is exactly true.
     */
    private fun bindInstant(setting: NotificationSettingsSubscriptionFullView?) {
        binding?.viewInstantAlerts?.onClick { findNavController().navigate(R.id.alertListByFrequencyAction, AlertListByFrequencyFragment.getBundle(AlertListByFrequencyFragment.AlertListType.USER.ordinal)) }
        setInstantAlertsText()

        setting?.let { pref ->
            binding?.alertSettingsEmailRow?.let { showInstantRow(it, R.drawable.ic_phosphor_envelope, "sendEmail", pref, resources.getString(R.string.alert_settings_email), pref.sendEmail() == true) } // Email
            binding?.alertSettingsPushNotificationRow?.let { showInstantRow(it, R.drawable.ic_phosphor_devicemobile, "sendMobile", pref, resources.getString(R.string.alert_settings_push), pref.sendMobile() == true) } // Push
            binding?.alertSettingsSmsRow?.let { showInstantRow(it, R.drawable.ic_phosphor_chatsms, "sendSms", pref, resources.getString(R.string.alert_settings_sms), pref.sendSms() == true) } // SMS
        }
    }

    /**
     * Binds both weekly spinners. The day spinner sends the setting's stored hour, and the time
     * spinner sends the stored daysToRun.
     */
    private fun bindWeekly(setting: NotificationSettingsSubscriptionFullView?) {
        binding?.viewWeeklyAlerts?.onClick { findNavController().navigate(R.id.alertListByFrequencyAction, AlertListByFrequencyFragment.getBundle(AlertListByFrequencyFragment.AlertListType.WEEKLY.ordinal)) }
        setWeeklyAlertsText()

        setting?.let {
            if (binding?.spinnerWeeklyDays?.adapter == null) {
                binding?.spinnerWeeklyDays?.adapter = DaySpinnerAdapter()
            }
            // The stored day runs from 1 to 7, where 7 means Sunday. Taking it modulo 7 maps it
            // onto adapter positions where Sunday is 0. For example, 7 gives 0 (Sunday) and 3
            // gives 3 (Wednesday).
            binding?.spinnerWeeklyDays?.setSelection(it.daysToRun().toInt() % SUNDAY_VALUE)
            binding?.spinnerWeeklyDays?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    notificationSettingsService.updateSubscription(NotificationSettingsService.NOTIFICATION_WEEKLY, UpdateNotificationSubscriptionRequest(it.hourOfDay().toInt(), if (position == 0) "7" else "" + position))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Do nothing
                }
            }

            if (binding?.spinnerWeeklyTime?.adapter == null) {
                binding?.spinnerWeeklyTime?.adapter = TimeOfDaySpinnerAdapter()
            }
            binding?.spinnerWeeklyTime?.setSelection(it.hourOfDay().toInt())
            binding?.spinnerWeeklyTime?.onItemSelectedListener = updateSubscriptionListener(NotificationSettingsService.NOTIFICATION_WEEKLY, it)
        }
    }

    /**
     * The services must already be injected, which onCreateView does. A failed alert load leaves
     * the counts as they were.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackButtonOnToolbar()

        notificationSettingsService.loadSubscriptionSchedules()
        alertService.loadAllAlertsForUser(DomoApplication.getCurrentUser()?.id, true, object : AlertService.AlertsActionListener {
            override fun fail() {
                // Do nothing on error
            }

            override fun success() {
                // The load completes asynchronously and may finish after the view is gone, so
                // nothing is touched once the fragment has left.
                if (isFragmentGone()) return

                setInstantAlertsText()
                setDailyAlertsText()
                setWeeklyAlertsText()
            }
        })
        // Shown after the requests start; onLoadFinished removes it when the first loader delivers
        // a result.
        showLoadingView()
    }

    /**
     * Injection happens here so that both services are ready before onViewCreated calls them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAlertSettingsBinding.inflate(inflater, container, false)
        DomoApplication.getApplicationComponent().inject(this)

        return binding?.root
    }

    /**
     * Configures one reusable channel row. preferenceType selects the channel in
     * buildUpdatePreferenceRequest, and isChecked is the stored value to display.
     */
    private fun showInstantRow(itemBinding: AlertSettingsRowBinding, imageResourceId: Int, preferenceType: String, setting: NotificationSettingsSubscriptionFullView, text: String, isChecked: Boolean) {
        itemBinding.root.visibility = View.VISIBLE
        itemBinding.alertSettingsRowImage.setImageResource(imageResourceId)
        context?.let { itemBinding.alertSettingsRowImage.tintDrawable(it.getColor(R.color.icon)) }
        itemBinding.alertSettingsRowText.text = text
        itemBinding.alertSettingsRowCheck.isChecked = false
        itemBinding.alertSettingsRowCheck.isChecked = isChecked
        // Skips the switch's transition animation, so the restored state appears at once instead
        // of animating.
        itemBinding.alertSettingsRowCheck.jumpDrawablesToCurrentState()
        // The switch has already toggled itself when this runs, so its current isChecked value is
        // the new choice. A click on the row instead flips the switch in code and then sends the
        // same request.
        itemBinding.alertSettingsRowCheck.onClick {
            notificationSettingsService.updatePreference(setting.frequency(), buildUpdatePreferenceRequest(setting, preferenceType, itemBinding.alertSettingsRowCheck.isChecked))
        }
        itemBinding.root.onClick {
            itemBinding.alertSettingsRowCheck.isChecked = !itemBinding.alertSettingsRowCheck.isChecked
            notificationSettingsService.updatePreference(setting.frequency(), buildUpdatePreferenceRequest(setting, preferenceType, itemBinding.alertSettingsRowCheck.isChecked))
        }
    }

    /**
     * Restarting the loaders on every resume re-reads settings that may have changed while the
     * screen was hidden.
     */
    override fun onResume() {
        super.onResume()
        initOrRestartLoaders()
    }

    /**
     * No arguments are passed; onCreateLoader picks the query from the id alone.
     */
    private fun initOrRestartLoaders() {
        initOrRestartLoader(46, null, this)
        initOrRestartLoader(47, null, this)
        initOrRestartLoader(48, null, this)
        initOrRestartLoader(49, null, this)
    }

    /**
     * Each query keeps only enabled rows ("1") for one frequency and event type. Id 46 is
     * immediate alert-triggered, 47 is daily alert-triggered, 48 is daily card favorites, and any
     * other id, 49 in practice, is weekly alert-triggered.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        when (id) {
            46 -> return CursorLoader(
                    DomoApplication.get(),
                    NotificationSettingsSubscriptionFullView.CONTENT_URI,
                    null,
                    "frequency =? AND eventType =? AND enabled =?",
                    arrayOf<String?>(NotificationSettingsService.NOTIFICATION_IMMEDIATE, NotificationSettingsService.PREFERENCE_ALERT_TRIGGERED, "1"),
                    null
            )
            47 -> return CursorLoader(
                    DomoApplication.get(),
                    NotificationSettingsSubscriptionFullView.CONTENT_URI,
                    null,
                    "frequency =? AND eventType =? AND enabled =?",
                    arrayOf<String?>(NotificationSettingsService.NOTIFICATION_DAILY, NotificationSettingsService.PREFERENCE_ALERT_TRIGGERED, "1"),
                    null
            )
            48 -> return CursorLoader(
                    DomoApplication.get(),
                    NotificationSettingsSubscriptionFullView.CONTENT_URI,
                    null,
                    "frequency =? AND eventType =? AND enabled =?",
                    arrayOf<String?>(NotificationSettingsService.NOTIFICATION_DAILY, NotificationSettingsService.PREFERENCE_CARD_FAVORITES, "1"),
                    null
            )
            else -> return CursorLoader(
                    DomoApplication.get(),
                    NotificationSettingsSubscriptionFullView.CONTENT_URI,
                    null,
                    "frequency =? AND eventType =? AND enabled =?",
                    arrayOf<String?>(NotificationSettingsService.NOTIFICATION_WEEKLY, NotificationSettingsService.PREFERENCE_ALERT_TRIGGERED, "1"),
                    null
            )
        }
    }

    /**
     * Whichever loader finishes first hides the loading view. Only the first row is used, and an
     * empty cursor leaves that section as the layout defines it.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (isFragmentGone()) return

        hideLoadingView()

        if (data.moveToFirst()) {
            val setting = NotificationSettingsSubscriptionFullViewRecord.buildFromCursor(data)
            bindView(loader.id, setting)
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Do nothing
    }

    /**
     * Because TimeOfDaySpinnerAdapter lists hours in order, the selected position is sent directly
     * as the hour of day.
     */
    private fun updateSubscriptionListener(frequency: String, setting: NotificationSettingsSubscriptionFullView): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                notificationSettingsService.updateSubscription(frequency, UpdateNotificationSubscriptionRequest(position, setting.daysToRun()))
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    /**
     * Only the channel named by `preferenceType` takes `isChecked`; every other channel resends
     * its stored value. A channel with no stored value is sent as false.
     */
    fun buildUpdatePreferenceRequest(setting: NotificationSettingsSubscriptionFullView, preferenceType: String, isChecked: Boolean): UpdateNotificationPreferenceRequest {
        // For example, with preferenceType "sendSms", isChecked true, stored email true and stored
        // slack null, the request carries sms true, email true, mobile as stored and slack false.
        return UpdateNotificationPreferenceRequest(
                setting.eventType(),
                setting.resourceType(),
                setting.preferenceEnabled(),
                (if (preferenceType == "sendSms") isChecked else setting.sendSms()) ?: false,
                (if (preferenceType == "sendEmail") isChecked else setting.sendEmail()) ?: false,
                (if (preferenceType == "sendMobile") isChecked else setting.sendMobile()) ?: false,
                (if (preferenceType == "sendSlack") isChecked else setting.sendSlack()) ?: false
        )
    }

    /**
     * Runs a synchronous COUNT(1) query for the current user's alerts of the given subscription
     * type on the calling thread. The count is 0 when the cursor is null or empty. The result is
     * formatted into count_alerts through the named argument "count", and the text is empty when
     * no context is attached.
     */
    private fun getAlertCountByTypeForCurrentUser(type: String): CharSequence {
        var alertCount = 0
        val cursor = DomoApplication.get().contentResolver.query(AlertWithSubscriptionsView.CONTENT_URI, arrayOf("COUNT(1) AS count"), "subscriptionType =? AND subscriberId =?", arrayOf(type, DomoApplication.getCurrentUser()?.id), null)
        // use closes the cursor even if reading it throws.
        cursor?.use {
            if (cursor.moveToFirst()) {
                alertCount = cursor.getInt(0)
            }
        }
        context?.resources?.let {
            return MessageFormat.format(it.getString(R.string.count_alerts), mapOf("count" to alertCount))
        }
        return ""
    }

    /**
     * The subscription type names are used as the subscriptionType column values in the count
     * query.
     */
    private fun setInstantAlertsText() {
        binding?.viewInstantAlerts?.text = getAlertCountByTypeForCurrentUser(AlertSubscriptionType.USER.name)
    }

    private fun setDailyAlertsText() {
        binding?.viewDailyAlerts?.text = getAlertCountByTypeForCurrentUser(AlertSubscriptionType.DAILY.name)
    }

    private fun setWeeklyAlertsText() {
        binding?.viewWeeklyAlerts?.text = getAlertCountByTypeForCurrentUser(AlertSubscriptionType.WEEKLY.name)
    }

    /**
     * Positions 0 to 6 run from Sunday to Saturday, matching the modulo-7 mapping in bindWeekly.
     * Each item is a string resource id, not display text.
     */
    inner class DaySpinnerAdapter : BaseAdapter() {

        var daysOfWeek: List<Int> = arrayListOf(
                R.string.sunday,
                R.string.monday,
                R.string.tuesday,
                R.string.wednesday,
                R.string.thursday,
                R.string.friday,
                R.string.saturday
        )

        override fun getCount(): Int {
            return daysOfWeek.size
        }

        override fun getItem(position: Int): Int {
            return daysOfWeek[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        private fun onCreateView(parent: ViewGroup): View {
            return LayoutInflater.from(activity).inflate(R.layout.simple_list_item, parent, false)
        }

        /**
         * Reuses convertView when it is given. BaseAdapter's dropdown view defaults to getView, so
         * the open list uses the same layout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView
                ?: onCreateView(parent)).apply {
            (findViewById<View>(android.R.id.text1) as TextView).text = resources.getString(daysOfWeek[position])
        }
    }

    /**
     * Has 24 entries, one per hour, so a position equals an hour of day from 0 to 23.
     */
    inner class TimeOfDaySpinnerAdapter : BaseAdapter() {

        var timesOfDay: List<Int> = arrayListOf(
                R.string.time_12_am,
                R.string.time_1_am,
                R.string.time_2_am,
                R.string.time_3_am,
                R.string.time_4_am,
                R.string.time_5_am,
                R.string.time_6_am,
                R.string.time_7_am,
                R.string.time_8_am,
                R.string.time_9_am,
                R.string.time_10_am,
                R.string.time_11_am,
                R.string.time_12_pm,
                R.string.time_1_pm,
                R.string.time_2_pm,
                R.string.time_3_pm,
                R.string.time_4_pm,
                R.string.time_5_pm,
                R.string.time_6_pm,
                R.string.time_7_pm,
                R.string.time_8_pm,
                R.string.time_9_pm,
                R.string.time_10_pm,
                R.string.time_11_pm
        )

        override fun getCount(): Int {
            return timesOfDay.size
        }

        override fun getItem(position: Int): Int {
            return timesOfDay[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        private fun onCreateView(parent: ViewGroup): View {
            return LayoutInflater.from(activity).inflate(R.layout.simple_list_item, parent, false)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView
                ?: onCreateView(parent)).apply {
            (findViewById<View>(android.R.id.text1) as TextView).text = resources.getString(timesOfDay[position])
        }
    }

    /**
     * Removes any existing indicator first, so that at most one is active. Nothing is shown if the
     * binding is null.
     */
    private fun showLoadingView() {
        hideLoadingView()

        loadingView = binding?.contentContainer?.let { LoadingImageView(it) }
    }

    /**
     * Stops the indicator and drops the reference, so calling this again does nothing.
     */
    private fun hideLoadingView() {
        loadingView?.stop()

        loadingView = null
    }

    companion object {

        /**
         * The stored weekly day value for Sunday. It serves as the modulus that turns stored days
         * into spinner positions.
         */
        private const val SUNDAY_VALUE = 7

        @JvmStatic
        fun newInstance(): AlertSettingsFragment {
            return AlertSettingsFragment()
        }
    }
}
