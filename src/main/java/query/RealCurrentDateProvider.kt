/*
 * Supplies the calendar date from the system clock in the device's default time zone.
 */
package query

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * Today in the device's time zone.
 */
class RealCurrentDateProvider : CurrentDateProvider {
    override fun currentDate(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())
}
