/*
 * Checks the JSON trees built from a DateRangeFilter for JSQL: the calendar table join and the
 * column read through it, the CALENDAR_PERIOD arguments, a week-to-date range, and a period
 * constant used as a Gson key. One filter (MONTH, offset -2, count 3, on OrderDate) feeds every
 * builder. The str helper reads one primitive out of the nested objects.
 */
package query.jsql

import com.google.gson.Gson
import com.selsavan.taka.model.DateRangeInfo
import com.selsavan.taka.model.PopAvailablePeriods
import com.selsavan.taka.model.daterange.DateColumn
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.daterange.DateTimeRange
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.Assert.assertEquals
import org.junit.Test
import query.CurrentDateProvider
import unnamed.QueryUtils

/** A card's date range filter becomes the JSQL that joins the calendar table and picks its period. */
class DateRangeJsqlTest {

    /**
     * Offset -2 and count 3 differ, so the assertions can tell which one a builder passed.
     */
    private val filter = DateRangeFilter(
        DateTimeRange().apply { mInterval = "MONTH"; mOffset = -2; mCount = 3 },
        DateColumn("COLUMN", "OrderDate"),
        null,
    )

    /**
     * Walks every key but the last as a nested object and reads the last one as primitive text; a
     * missing key throws at the !!.
     */
    private fun JsonObject.str(vararg path: String): String =
        path.dropLast(1).fold(this) { o, key -> o[key]!!.jsonObject }[path.last()]!!.jsonPrimitive.content

    @Test
    fun theJoinAliasIsTheTableTheIntervalColumnIsReadFrom() {
        val join = DateRangeJoin(filter)
        val column = DateColumnExpression(filter)

        assertEquals("`grain_OrderDate_anonymous`", join.str("rightItem", "alias", "name"))
        // The column's table must be the join's alias, or the interval column would be read from
        // the wrong table.
        assertEquals(join.str("rightItem", "alias", "name"), column.str("table", "name"))
        assertEquals("`OrderDate`", join.str("onExpression", "leftExpression", "columnName"))
        assertEquals("`DAY`", join.str("onExpression", "rightExpression", "columnName"))
        assertEquals("`MONTH`", column.str("columnName"))
    }

    @Test
    fun aFixedPeriodPassesTheOffsetARollingOneTheCountAndZero() {
        fun args(f: JsonObject) = f["parameters"]!!.jsonObject["expressions"]!!.jsonArray.map { it.jsonObject }

        val fixed = args(CalendarPeriod(filter))
        assertEquals("CALENDAR_PERIOD", CalendarPeriod(filter).str("name"))
        // Index 1, after the date column expression at 0.
        assertEquals(-2L, fixed[1]["value"]!!.jsonPrimitive.long)

        val rolling = args(CalendarPeriodRolling(filter) as JsonObject)
        // After the column, a rolling period passes the count and 0, here 3 and 0.
        assertEquals(listOf(3L, 0L), rolling.drop(1).map { it["value"]!!.jsonPrimitive.long })
        assertEquals(DateColumnExpression(filter), rolling[0])
    }

    @Test
    fun weekToDateOnASundayStartsThatSunday() {
        val sunday = LocalDate(2024, 6, 2)
        // A fixed date provider keeps the result independent of today's date; 2 June 2024 is a
        // Sunday, and the range starts on that same day.
        val where = QueryUtils(object : CurrentDateProvider { override fun currentDate() = sunday }).weekToDate(filter) as JsonObject

        assertEquals("2024-06-02", where.str("betweenExpressionStart", "value"))
    }

    /** The eight-weeks-ago period constant is the key under which the available periods list eight weeks ago. */
    @Test
    fun theEightWeeksAgoPeriodNamesTheEightWeeksAgoRanges() {
        // The constant is the JSON key, so eightWeeksAgo is filled only if it matches the key Gson
        // reads for that field.
        val periods = Gson().fromJson("""{"${DateRangeInfo.PERIOD_EIGHT_WEEKS_AGO}":[{"label":"8 weeks ago"}]}""", PopAvailablePeriods::class.java)

        assertEquals("8 weeks ago", periods.eightWeeksAgo?.single()?.label)
    }
}
