/*
 * Lets the user pick a date and time that is not in the past and returns it as epoch milliseconds
 * under BUNDLE_END_DATE. The instant is held in two parts: currentDay (start of the chosen day)
 * and currentTime (milliseconds since midnight). The date and time dialogs set these separately
 * through onDateSet and onTimeSet, and updateCurrentDate joins them into currentDate and refreshes
 * both labels. Saving is refused with a snackbar when the value is earlier than the moment of the
 * tap, and the screen stays open.
 */
package com.selsavan.buzz.activities

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.TimePicker
import com.selsavan.buzz.R
import com.selsavan.buzz.databinding.ActivityDateTimeSelectBinding
import com.selsavan.buzz.util.DateFormatUtils
import com.selsavan.domoutils.extensions.onClick
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime
import java.util.GregorianCalendar

/**
 * Implementing both dialog listeners lets each dialog call back into this activity.
 */
class DateTimeSelectActivity : BaseBuzzActivity(0), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    var currentTime: Long = 0
    var currentDate: Long = 0
    /**
     * A value of zero or below means no day is chosen yet, which keeps currentDate at 0 in
     * updateCurrentDate.
     */
    var currentDay: Long = 0
    private lateinit var binding: ActivityDateTimeSelectBinding

    private fun updateCurrentDate() {
        // For example, a day's midnight plus currentTime 52,200,000 (14:30) yields that day at
        // 14:30. While currentDay is not positive, picking only a time leaves currentDate at 0 and
        // both labels show their prompts.
        currentDate = if (currentDay > 0) currentDay + currentTime else 0
        if (currentDate > 0) {
            binding.dateText.text = DateFormatUtils.formatBuzz2NewChannelDate(currentDate)
        } else {
            binding.dateText.text = getString(R.string.select_date)
        }
        if (currentDate > 0) {
            binding.timeText.text = DateFormatUtils.formatBuzz2Time(currentDate)
        } else {
            binding.timeText.text = getString(R.string.select_time)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDateTimeSelectBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupToolbar()

        // Reads 0 when the extra is absent or was stored as null, meaning no preset date.
        currentDate = intent.getLongExtra(EXTRA_END_DATE, 0)

        val startDate = if (currentDate > 0) {
            currentDate
        } else {
            System.currentTimeMillis()
        }

        currentTime = DateTime(startDate).millisOfDay.toLong()

        // With a preset date this is that day's midnight. Without one it equals 0 minus now's time
        // of day, a negative value, so the day stays unset. currentTime still holds now's time of
        // day, so a later date pick alone gives that day at the current clock time.
        currentDay = currentDate - currentTime

        if (currentDate > 0) {
            binding.dateText.text = DateFormatUtils.formatBuzz2NewChannelDate(currentDate)
        } else {
            binding.dateText.text = getString(R.string.select_date)
        }
        binding.date.onClick {
            // Shadows the field: the dialog opens on the chosen instant, or on now when nothing is
            // chosen.
            val currentDate = if (currentDate > 0) {
                currentDate
            } else {
                System.currentTimeMillis()
            }

            with((DateTime(currentDate))) {
                // Joda months run 1 to 12 while DatePickerDialog counts 0 to 11, hence the minus
                // one. onDateSet receives the month 0-based, which GregorianCalendar takes as is.
                DatePickerDialog(this@DateTimeSelectActivity, this@DateTimeSelectActivity, year, monthOfYear - 1, dayOfMonth).show()
            }
        }

        if (currentDate > 0) {
            binding.timeText.text = DateFormatUtils.formatBuzz2Time(currentDate)
        } else {
            binding.timeText.text = getString(R.string.select_time)
        }
        binding.time.onClick {
            val currentDate = if (currentDate > 0) {
                currentDate
            } else {
                System.currentTimeMillis()
            }
            with(DateTime(currentDate)) {
                object : TimePickerDialog(this@DateTimeSelectActivity, this@DateTimeSelectActivity,
                        hourOfDay,
                        minuteOfHour,
                        DateFormat.is24HourFormat(this@DateTimeSelectActivity)) {
                    // Snap the picked minute down to the quarter hour
                    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
                        // For example, 37 becomes 30 and 59 becomes 45. A picker minute stays
                        // within 0 to 59, so one branch always applies.
                        if (minute < 15) {
                            view.minute = 0
                        } else if (minute < 30) {
                            view.minute = 15
                        } else if (minute < 45) {
                            view.minute = 30
                        } else if (minute < 60) {
                            view.minute = 45
                        }
                    }
                }.show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        // GregorianCalendar uses the default time zone and leaves the time fields at zero, giving
        // the day's midnight.
        currentDay = GregorianCalendar(year, month, dayOfMonth).timeInMillis

        updateCurrentDate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_save) {
            // An unset date (0) always fails this test, so the snackbar also covers the case where
            // nothing was picked.
            if (currentDate >= System.currentTimeMillis()) {
                val data = Intent()

                data.putExtra(BUNDLE_END_DATE, currentDate)
                setResult(RESULT_OK, data)
                finish()

                return true
            } else {
                Snackbar.make(findViewById(android.R.id.content), R.string.selected_date_cannot_be_past, Snackbar.LENGTH_LONG).show()
            }
        }
        // A rejected save also reaches this line, so the base class sees the item after the
        // snackbar is shown.
        return super.onOptionsItemSelected(item)
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // For example, 14:30 gives (840 + 30) × 60 × 1000 = 52,200,000 ms. The 60L makes the
        // multiplication Long.
        currentTime = (hourOfDay * 60 + minute) * 60L * 1000L

        updateCurrentDate()
    }

    companion object {
        const val BUNDLE_END_DATE = "bundleEndDate"
        private const val EXTRA_END_DATE = "endDate"
        /**
         * A null endDate is stored as a null extra, which onCreate reads back as 0, the same as no
         * preset.
         */
        fun newIntent(context: Context, endDate: Long?): Intent {
            val intent = Intent(context, DateTimeSelectActivity::class.java)
            intent.putExtra(EXTRA_END_DATE, endDate)
            return intent
        }
    }
}
