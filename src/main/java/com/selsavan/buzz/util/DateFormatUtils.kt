/*
 * Turns epoch-millisecond timestamps into display strings with Joda-Time patterns read from string
 * resources, so each locale's resources decide the layout. It also tests whether two timestamps
 * fall on the same calendar day.
 */
package com.selsavan.buzz.util

import android.content.Context
import androidx.annotation.StringRes
import com.selsavan.buzz.R
import com.selsavan.domoutils.DomoUtilsApplication
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateFormatUtils {
    companion object {
        private fun getFormatterForString(@StringRes resId: Int): DateTimeFormatter? {
            val context: Context = DomoUtilsApplication.get()
            // A formatter is built from the resource pattern on each call; an invalid pattern
            // makes forPattern throw IllegalArgumentException.
            return DateTimeFormat.forPattern(context.getString(resId))
        }

        fun formatBuzz2DateSeparator(instant: Long): String? {
            val fmt = getFormatterForString(R.string.buzz2_date_separator_format)
            // print(instant) reads the value as milliseconds since the epoch and renders it in the
            // JVM default time zone.
            return if (fmt != null) fmt.print(instant) else null
        }

        fun formatBuzz2NewChannelDate(instant: Long): String? {
            val fmt = getFormatterForString(R.string.buzz2_new_channel_date_format)
            return if (fmt != null) fmt.print(instant) else null
        }

        fun formatBuzz2Time(instant: Long): String? {
            val fmt = getFormatterForString(R.string.date_range_pattern_hour_short)
            return if (fmt != null) fmt.print(instant) else null
        }

        fun formatBuzz2TimeAndDate(instant: Long): String? {
            val fmt = getFormatterForString(R.string.buzz2_timestame_with_date_format)
            return if (fmt != null) fmt.print(instant) else null
        }

        fun isSameDay(firstInstant: Long, secondInstant: Long): Boolean {
            val date1 = DateTime(firstInstant)
            val date2 = DateTime(secondInstant)
            // Both DateTimes use the default time zone, so 23:30 and 00:10 the next local morning
            // give false although they are only 40 minutes apart.
            val sameDay = date1.dayOfMonth() == date2.dayOfMonth() && date1.monthOfYear() == date2.monthOfYear() &&
                date1.year() == date2.year()

            return sameDay
        }
    }
}
