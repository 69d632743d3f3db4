package query

import kotlinx.datetime.LocalDate

/**
 * Gives today's date; the "to date" periods count up to it.
 */
interface CurrentDateProvider {
    fun currentDate(): LocalDate
}
