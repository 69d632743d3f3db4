/*
 * Turns dates, epoch instants and date-range filter JSON into localized display text. Range labels
 * start as JSON, which the application's Gson parses into DateRange, DateRangeFilter or
 * AnalyzerV3DateTimeRange models. getFilterStringFromDateTimeRange then picks a string resource by
 * range type, interval and count or offset, and fills its Phrase placeholders; a grain name is
 * wrapped around the label through grain_format. Relative ages come either from getMomentFromNow's
 * fixed millisecond bands or from getPrettyDateString, whose unit strings are supplied by a
 * TimeFormatter implementation. The remaining helpers parse with Joda or java.time patterns and
 * print with pattern resources or the platform's locale date styles, widening month or year fields
 * where asked.
 */
package com.selsavan.taka.util

import android.content.res.Resources
import android.icu.text.MessageFormat
import android.text.TextUtils
import androidx.annotation.StringRes
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.model.DateRangeInfo
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.daterange.DateRangeMinMax
import com.selsavan.taka.model.daterange.DateTimeRange
import com.selsavan.taka.model.networkresponse.AnalyzerV3DateTimeRange
import com.squareup.phrase.Phrase
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.DateTimeException
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.Months
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

/**
 * The object keeps no mutable state. Methods that produce text fetch resources, the context or the
 * Gson instance through DomoApplication on each call, so they need the application to be set up
 * first. Formatters are built per call and nothing is kept between calls.
 */
object DateFormatUtils {
    /**
     * Values of DateTimeRange.dateTimeRangeType matched in getFilterStringFromDateTimeRange.
     * DATE_RANGE_TYPE_DEFAULT matches no branch there, so a range of that type yields null rather
     * than text.
     */
    const val DATE_RANGE_TYPE_PERIOD_TO_DATE: String = "PERIOD_TO_DATE"
    const val DATE_RANGE_TYPE_FIXED_RANGE: String = "FIXED_RANGE"
    const val DATE_RANGE_TYPE_INTERVAL_OFFSET: String = "INTERVAL_OFFSET"
    const val DATE_RANGE_TYPE_THIS_QUARTER_OFFSET_YEAR: String = "THIS_QUARTER_OFFSET_YEAR"
    const val DATE_RANGE_TYPE_ROLLING_PERIOD: String = "ROLLING_PERIOD"
    const val DATE_RANGE_TYPE_DEFAULT: String = "DEFAULT"
    /**
     * Interval names compared against DateTimeRange.interval and against a grain's
     * dateTimeElement. INTERVAL_NONE and INTERVAL_DEFAULT match no branch in this object, so
     * getGrainStringResource returns 0 for them and no grain text is added.
     */
    const val INTERVAL_DAY: String = "DAY"
    const val INTERVAL_HOUR: String = "HOUR"
    const val INTERVAL_WEEK: String = "WEEK"
    const val INTERVAL_YEAR: String = "YEAR"
    const val INTERVAL_MONTH: String = "MONTH"
    const val INTERVAL_QUARTER: String = "QUARTER"
    const val INTERVAL_NONE: String = "NONE"
    const val INTERVAL_DEFAULT: String = "DEFAULT"

    /**
     * Placeholder key filled with the formatted start date in each Phrase template used by
     * buildDateRangeInfoString. Phrase's put rejects a key the pattern lacks, so those templates
     * must contain it.
     */
    private const val PHRASE_DATE_SUBSTITUTION = "date"
    /**
     * Pattern strings in the letter syntax that SimpleDateFormat, Joda's DateTimeFormat and
     * java.time's DateTimeFormatter share for these letters.
     */
    const val FORMAT_HH_MM_AM_PM = "HH:mm a"
    const val FORMAT_HH_MM_SS_AM_PM = "HH:mm:ss a"
    const val FORMAT_SHORT_MONTH_SPACE_DAY_COMMA_YEAR_HH_MM_AM_PM = "MM d, yyyy HH:mm a"
    const val FORMAT_SHORT_MONTH_SPACE_DAY_COMMA_YEAR = "MM d, yyyy"
    const val FORMAT_MONTH_SPACE_DAY_COMMA_YEAR = "MMMM d, yyyy"
    const val FORMAT_MONTH_SPACE_DAY_COMMA_YEAR_HH_MM_AM_PM = "MMMM d, yyyy HH:mm a"
    const val FORMAT_FULL_DAY_MONTH_DATE_YEAR_HH_MM_AM_PM = "EEEE MMMM d, yyyy HH:mm a"
    const val FORMAT_SHORT_DAY_MONTH_DATE_YEAR_HH_MM_AM_PM = "EEE MMM d, yyyy HH:mm a"
    const val FORMAT_MM_DD_YEAR_SLASHES = "MM/dd/yyyy"
    const val FORMAT_MM_DD_YEAR_SLASHES_NO_ZEROES = "M/d/yyyy"
    /**
     * formatDateForLocale falls back to this pattern when a date-time string is not in ISO 'T'
     * form, e.g. "2021-03-04 05:06:07".
     */
    const val FORMAT_ISO_8601 = "yyyy-MM-dd HH:mm:ss"
    /**
     * The quoted 'T' is a literal, SSS is three millisecond digits and Z reads or prints a numeric
     * offset such as +0000.
     */
    const val FORMAT_ISO_FULL = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    const val FORMAT_ISO_TIME = "HH:mm:ss.SSSZ"
    const val FORMAT_ISO_8601_DOMO_WEB = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Default pattern for parseYMDDateTimeString and the only pattern localizedDateFromRangeDate
     * accepts, e.g. "2015-12-31".
     */
    const val FORMAT_ISO_8601_YMD_ONLY = "yyyy-MM-dd"

    /**
     * Parses a date/time string that is formatted like "2015-01-23" or "2015/01/23" or whatever
     * similar pattern you need. It defaults to parsing using "yyyy-MM-dd" so for strings formatted
     * like that you can do parseYMDDateTimeString("2015-12-31") but to parse a string like
     * "2015/12/31" you'd use parseYMDDateTimeString("2015/12/31", "yyyy/MM/dd"). The pattern given
     * should always start with the year value. See [DateTimeFormat.forPattern] for a description of
     * characters that can be used in the pattern.
     */
    @JvmStatic
    @JvmOverloads
    fun parseYMDDateTimeString(
        dateString: String?,
        parseFormat: String = FORMAT_ISO_8601_YMD_ONLY,
        snapToStartOfDay: Boolean = true
    ): DateTime {
        // When snapping, parsing into a LocalDate drops any time of day the pattern reads.
        // toDateTimeAtStartOfDay then places the day in the default time zone, so "2015-12-31"
        // becomes the first instant of that day locally. Text that does not fit the pattern throws
        // Joda's IllegalArgumentException.
        return if (snapToStartOfDay) {
            LocalDate.parse(dateString, DateTimeFormat.forPattern(parseFormat)).toDateTimeAtStartOfDay()
        } else {
            // Without snapping, the time fields in the pattern are kept. The zone is the
            // formatter's default zone unless the pattern itself parses an offset.
            DateTime.parse(dateString, DateTimeFormat.forPattern(parseFormat))
        }

    }

    /**
     * Takes a whole DateRange and an optional DateGrain as JSON, pulls out the filter and the
     * grain's dateTimeElement, and hands them to the five-argument overload with showMinMax set to
     * true. Returns null when dateRangeJson is null.
     */
    fun getDateRangeString(
        dateRangeJson: String?,
        dateGrainJson: String?,
        dateRangeMinMaxJson: String?
    ): String? {
        dateRangeJson ?: return null

        val gsonWithTypeAdapters = DomoApplication.getGsonWithTypeAdapters()
        // The third component of DateRange is its filter. It is serialized back to JSON because
        // the overload expects JSON and parses it again with the same Gson. A null filter
        // serializes to "null", which reads back as null and is shown as all time.
        val (_, _, dateRangeFilter) =
            gsonWithTypeAdapters.fromJson(dateRangeJson, DateRange::class.java)
        val dateRangeFilterJson = gsonWithTypeAdapters.toJson(dateRangeFilter)
        // A missing grain gives a null dateTimeElement below, so the label carries no grain text.
        val dateGrain = if (dateGrainJson != null) {
            gsonWithTypeAdapters.fromJson(dateGrainJson, DateGrain::class.java)
        } else {
            null
        }

        return getDateRangeString(
            dateRangeJson,
            dateRangeFilterJson,
            dateRangeMinMaxJson,
            dateGrain?.dateTimeElement,
            true
        )
    }

    /**
     * Get a medium length date string without time but includes the full name month name based on the current
     * default locale. Note that this is not completely accurate to all locales. English US almost matches "MMMM d, yyyy"
     * but others will be in a different format or use a different word order.
     *
     * Normal not full month name date format "MMM d, yyyy" (Jul 7, 2004) becomes "MMMM d, yyyy" (July 7, 2004).
     */
    fun getLocalizedMediumDate(date: Date?): String {
        // Delegates with useFullMonthName set to true.
        return getLocalizedMediumDate(date, true)
    }

    /**
     * Uses DefaultFormatter, so a time three hours old is rendered through
     * time_substitution_short_hours.
     */
    fun getPrettyDateString(dateTime: DateTime): String {
        return getPrettyDateString(dateTime, DefaultFormatter())
    }

    /**
     * Starts from the platform medium date format for the default locale. The month is widened
     * only when useFullMonthName is set, the format is a SimpleDateFormat and the default locale
     * equals Locale.US. Every other case prints the platform medium format unchanged.
     */
    @JvmStatic
    fun getLocalizedMediumDate(date: Date?, useFullMonthName: Boolean): String {
        var shortDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)

        // Attempt to make local date format to a long month long year.
        if (useFullMonthName && shortDateFormat is SimpleDateFormat) {
            // Only works for the US locale for now. The rest of the world is left a date in the local medium date.
            // It would be better to reorder the parts of the day month year but without a lot of work that format
            // string could not correctly be re-ordered into other countries preferred default formats.
            if (Locale.getDefault() == Locale.US) {
                // Every run of M letters becomes MMMM, so a pattern such as "MMM d, y" turns into
                // "MMMM d, y" and prints "July 7, 2004" instead of "Jul 7, 2004".
                val pattern = "M+".toRegex().replace(shortDateFormat.toPattern(), "MMMM")
                shortDateFormat.applyPattern(pattern)
            }
        }

        return shortDateFormat.format(date)
    }

    /**
     * Java-callable form that always uses the "ago" wording.
     */
    @JvmStatic
    fun getMomentFromNow(time: Long): CharSequence {
        return getMomentFromNow(time, true)
    }

    /**
     * Buckets the time elapsed since an epoch-millisecond instant into fixed thresholds and picks
     * a string resource for each bucket. useAgo chooses between the "... ago" resources and the
     * bare duration resources. The edges are not calendar based: months count as 30 days and years
     * as 365.
     */
    fun getMomentFromNow(time: Long, useAgo: Boolean): CharSequence {
        val resources = DomoApplication.get().resources
        // DateTime(UTC).millis is the current epoch milliseconds; the zone has no effect on the
        // difference.
        var timeDelta = DateTime(DateTimeZone.UTC).millis - time
        // A time in the future is clamped to 0, so it reads as just now instead of producing a
        // negative count.
        if (timeDelta < 0L) {
            timeDelta = 0L
        }

        return when {
            // The first two bands use fixed strings. Under 45 seconds gives just now or seconds,
            // and 45 to 90 seconds gives a single minute.
            timeDelta < SECONDS.toMillis(45) -> resources.getString(if (useAgo) R.string.moment_just_now else R.string.moment_seconds)
            timeDelta < SECONDS.toMillis(90) -> resources.getString(if (useAgo) R.string.moment_a_minute_ago else R.string.moment_a_minute)
            // For 30 minutes (1,800,000 ms) the delta is past the 90-second edge and below 45
            // minutes. round(1800000 / 60000) = 30 goes into the minutes template.
            timeDelta < MINUTES.toMillis(45) -> {
                val minutes = Math.round(timeDelta.toFloat() / MINUTES.toMillis(1))
                return if (useAgo) getFormattedString(
                    R.string.moment_minutes_ago,
                    resources,
                    minutes
                ) else getFormattedString(R.string.moment_minutes, resources, minutes)
            }

            timeDelta < MINUTES.toMillis(90) -> resources.getString(if (useAgo) R.string.moment_an_hour_ago else R.string.moment_an_hour)
            // Anything from 90 minutes up to 22 hours is rounded to the nearest hour. For example,
            // 150 minutes gives round(2.5) = 3, since Math.round on a float rounds halves up.
            timeDelta < HOURS.toMillis(22) -> {
                val hours = Math.round(timeDelta.toFloat() / HOURS.toMillis(1))
                return if (useAgo) getFormattedString(R.string.moment_hours_ago, resources, hours) else getFormattedString(
                    R.string.moment_hours,
                    resources,
                    hours
                )
            }

            // Between 22 and 36 hours the single-day string is used, so 23 hours reads as a day
            // rather than as 23 hours.
            timeDelta < HOURS.toMillis(36) -> resources.getString(if (useAgo) R.string.moment_a_day_ago else R.string.moment_a_day)
            // Days are rounded: 10 days and 6 hours gives 10. Because the band starts at 36 hours,
            // the smallest count shown here is round(1.5) = 2.
            timeDelta < DAYS.toMillis(25) -> {
                val days = Math.round(timeDelta.toFloat() / DAYS.toMillis(1))
                return if (useAgo) getFormattedString(R.string.moment_days_ago, resources, days) else getFormattedString(
                    R.string.moment_days,
                    resources,
                    days
                )
            }

            timeDelta < DAYS.toMillis(45) -> resources.getString(if (useAgo) R.string.moment_a_month_ago else R.string.moment_a_month)
            // Months are 30-day blocks, so 100 days gives round(3.33) = 3. The band starts at 45
            // days, so the smallest count is round(1.5) = 2.
            timeDelta < DAYS.toMillis(345) -> {
                val months = Math.round(timeDelta.toFloat() / DAYS.toMillis(30))
                return if (useAgo) getFormattedString(
                    R.string.moment_months_ago,
                    resources,
                    months
                ) else getFormattedString(R.string.moment_months, resources, months)
            }

            timeDelta < DAYS.toMillis(545) -> resources.getString(if (useAgo) R.string.moment_a_year_ago else R.string.moment_a_year)
            else -> {
                // From 545 days onward, years are 365-day blocks, e.g. 600 days gives round(1.64)
                // = 2.
                val years = Math.round(timeDelta.toFloat() / DAYS.toMillis(365))
                return if (useAgo) getFormattedString(
                    R.string.moment_years_ago,
                    resources,
                    years
                ) else getFormattedString(R.string.moment_years, resources, years)
            }
        }
    }

    /**
     * Fills the "count" placeholder of the given resource with Phrase. Phrase rejects a template
     * that lacks that key, so each moment_* resource passed here must contain it.
     */
    private fun getFormattedString(string: Int, resources: Resources, value: Int): String {
        return Phrase.from(resources.getString(string))
            .put("count", value)
            .format().toString()
    }

    /**
     * Picks the largest unit by checking whether the time plus one unit window still lies in the
     * future. Whole units are counted with Joda's between helpers, which truncate. The unit's
     * resource comes from the supplied TimeFormatter and is filled through ICU MessageFormat with
     * a named "count" argument. For a time 3 hours 40 minutes ago, the 60-minute test fails, the
     * 24-hour test passes, and Hours.hoursBetween gives 3.
     */
    fun getPrettyDateString(dateTime: DateTime, timeFormatter: TimeFormatter): String {
        val resources = DomoApplication.get().resources
        val params = HashMap<String, Any>()
        val time: String
        // A time in the future also passes this first test, giving a zero or negative minute
        // count.
        if (dateTime.plusMinutes(60).isAfterNow) {
            params["count"] = Minutes.minutesBetween(dateTime, DateTime.now()).minutes
            time = MessageFormat.format(resources.getString(timeFormatter.minutes()), params)
        } else if (dateTime.plusHours(24).isAfterNow) {
            params["count"] = Hours.hoursBetween(dateTime, DateTime.now()).hours
            time = MessageFormat.format(resources.getString(timeFormatter.hours()), params)
        } else if (dateTime.plusMonths(1).isAfterNow) {
            params["count"] = Days.daysBetween(dateTime, DateTime.now()).days
            time = MessageFormat.format(resources.getString(timeFormatter.days()), params)
        } else if (dateTime.plusMonths(12).isAfterNow) {
            params["count"] = Months.monthsBetween(dateTime, DateTime.now()).months
            time = MessageFormat.format(resources.getString(timeFormatter.months()), params)
        } else {
            params["count"] = Years.yearsBetween(dateTime, DateTime.now()).years
            time = MessageFormat.format(resources.getString(timeFormatter.years()), params)
        }
        return time
    }

    /**
     * Four-argument form that always shows the min/max span when the filter is absent.
     */
    fun getDateRangeString(dateRangeJson: String?, dateRangeFilterJson: String?, dateRangeMinMaxJson: String?, dateTimeElement: String?): String? {
        return getDateRangeString(dateRangeJson, dateRangeFilterJson, dateRangeMinMaxJson, dateTimeElement, true)
    }

    /**
     * Builds the range label. No filter means all time, optionally followed by the data's min and
     * max dates; a filter is described by getFilterString. A recognized grain then wraps the label
     * in grain_format. Returns null when dateRangeJson is null, or when a filter is present but
     * yields no text.
     */
    fun getDateRangeString(
        dateRangeJson: String?,
        dateRangeFilterJson: String?,
        dateRangeMinMaxJson: String?,
        dateTimeElement: String?,
        showMinMax: Boolean): String? {
        // dateRangeJson only gates the call; its content is not read in this method.
        dateRangeJson ?: return null

        val gsonWithTypeAdapters = DomoApplication.getGsonWithTypeAdapters()
        var dateMinMax: DateRangeMinMax? = null
        if (dateRangeMinMaxJson != null) {
            dateMinMax = gsonWithTypeAdapters.fromJson(dateRangeMinMaxJson, DateRangeMinMax::class.java)
        }
        // A null dateRangeFilterJson makes Gson return null, which selects the all-time branch
        // below.
        val dateRangeFilter: DateRangeFilter? = gsonWithTypeAdapters.fromJson(dateRangeFilterJson, DateRangeFilter::class.java)
        val context = DomoApplication.getApplicationComponent().context()

        val dateRangeString = StringBuilder()

        if (dateRangeFilter == null) {
            dateRangeString.append(context.getString(R.string.period_all_time))
            // Both ends must be non-empty and showMinMax set. The ends are then shown in
            // parentheses after the all-time text, as two SHORT-style dates with four-digit years
            // joined by period_fixed.
            if (!TextUtils.isEmpty(dateMinMax?.min) && !TextUtils.isEmpty(dateMinMax?.max) && showMinMax) {
                dateRangeString.append(" (")
                dateRangeString.append(formatDateRange(dateMinMax?.min, dateMinMax?.max, DateFormat.SHORT))
                dateRangeString.append(")")
            }
        } else {
            val filterString = getFilterString(dateRangeFilter)
            // An unrecognized type and interval combination returns null for the whole label,
            // grain included, rather than an empty or partial string.
            if (TextUtils.isEmpty(filterString)) {
                return null
            } else {
                dateRangeString.append(filterString)
            }
        }

        if (!TextUtils.isEmpty(dateTimeElement)) {
            // 0 means the element is none of the six grain intervals, and the bare range label is
            // returned.
            val dateGrainStringId = getGrainStringResource(dateTimeElement)
            if (dateGrainStringId != 0) {
                val grainString = context.getString(dateGrainStringId)
                return Phrase.from(context, R.string.grain_format)
                    .put("date_period", dateRangeString.toString())
                    .put("date_grain", grainString)
                    .format().toString()
            }
        }
        return dateRangeString.toString()
    }

    /**
     * Describes one period starting at dateRangeInfo.start, which is read as yyyy-MM-dd. Each
     * format name has its own date pattern and Phrase template from resources. Returns an empty
     * string when the info is null, its start is empty, or its format matches none of the listed
     * names.
     */
    @JvmStatic
    fun buildDateRangeInfoString(dateRangeInfo: DateRangeInfo?): String {
        var result = ""

        if (dateRangeInfo != null && !TextUtils.isEmpty(dateRangeInfo.start)) {
            val start = parseYMDDateTimeString(dateRangeInfo.start)

            val resources = DomoApplication.get()
            // DAY prints the start directly with task_due_date_pattern and no template. Every
            // other case fills PHRASE_DATE_SUBSTITUTION in its own template.
            when (dateRangeInfo.format) {
                "MONTH" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_month_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_month_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "WEEK" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_week_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_week_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "DAY" -> result = start.toString(resources.getString(R.string.task_due_date_pattern))
                "HOUR" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_hour_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_hour_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "YEAR" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_year_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_year_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "QUARTER" -> {
                    // Months 1 to 3 map to quarter 1, 4 to 6 to 2, 7 to 9 to 3, and 10 to 12 to 4;
                    // a start in May gives 2. The quarter number and the formatted date fill
                    // separate placeholders.
                    val quarter = when {
                        start.monthOfYear < 4 -> 1
                        start.monthOfYear < 7 -> 2
                        start.monthOfYear < 10 -> 3
                        else -> 4
                    }

                    val dateFormatString = resources.getString(R.string.date_range_pattern_quarter_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_quarter_long_template)
                    result = Phrase.from(templateString)
                        .put("quarter", quarter)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "LAST" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_last_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_last_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }

                "LAST_YEAR" -> {
                    val dateFormatString = resources.getString(R.string.date_range_pattern_last_year_long_date)
                    val templateString = resources.getString(R.string.date_range_pattern_last_year_long_template)
                    result = Phrase.from(templateString)
                        .put(PHRASE_DATE_SUBSTITUTION, start.toString(dateFormatString))
                        .format().toString()
                }
            }
        }

        return result
    }

    /**
     * Get a short localized date or date time string.
     *
     * Returns the given string unchanged if it cannot be parsed.
     */
    @JvmStatic
    fun formatDateForLocale(dateToFormat: String, dataType: String, locale: Locale): String {
        if (dateToFormat.isEmpty()) {
            return ""
        }

        var convertedDateString: String
        try {
            // A "date" value must be ISO yyyy-MM-dd; any other dataType is handled as a date-time.
            // Both use the SHORT localized style of the given locale, so "2021-03-04" in Locale.US
            // prints as "3/4/21".
            convertedDateString = if (dataType == "date") {
                val convertedDate = java.time.LocalDate
                    .parse(dateToFormat)
                convertedDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale))
            } else {
                val dateTimeFormatter =
                    DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
                        .withLocale(locale)
                // Tries ISO-8601 first, e.g. "2021-03-04T05:06:07". DateTimeParseException is a
                // DateTimeException, so a space-separated value such as "2021-03-04 05:06:07"
                // drops into the fallback.
                try {
                    val convertedDate = java.time.LocalDateTime
                        .parse(dateToFormat)
                    convertedDate.format(dateTimeFormatter)
                } catch (e: DateTimeException) {
                    // Not in ISO format, so assume it is in the format "yyyy-MM-dd HH:mm:ss"
                    val convertedDate = java.time.LocalDateTime.parse(
                        dateToFormat, DateTimeFormatter.ofPattern(
                            FORMAT_ISO_8601
                        )
                    )
                    convertedDate.format(dateTimeFormatter)
                }
            }
        } catch (e: DateTimeException) {
            // If the fallback also fails, the exception reaches this outer catch. Logging happens
            // only when a Timber tree is planted, and the caller gets its input back unchanged.
            if (Timber.treeCount > 0) {
                Timber.e(e, "There was a date time error")
            }
            convertedDateString = dateToFormat
        }

        return convertedDateString
    }

    /**
     * Each of these formatters reads a Joda pattern from a string resource and prints the
     * epoch-millisecond instant in the default time zone. The layout for each locale is therefore
     * set by the resource, not by code.
     */
    @JvmStatic
    fun formatPageSmall(instant: Long): String {
        return getFormatterForString(R.string.buzz2_date_format).print(instant)
    }

    @JvmStatic
    fun formatSearchResultDate(instant: Long): String {
        return getFormatterForString(R.string.search_result_date_pattern).print(instant)
    }

    fun formatBuzz2NewChannelDate(instant: Long): String {
        return getFormatterForString(R.string.buzz2_new_channel_date_format).print(instant)
    }

    fun formatBuzz2RelatedDate(instant: Long): String {
        return getFormatterForString(R.string.buzz2_related_date_format).print(instant)
    }

    fun formatBuzz2Time(instant: Long): String {
        return getFormatterForString(R.string.date_range_pattern_hour_short).print(instant)
    }

    fun formatDateAnnotations(instant: Long): String {
        return getFormatterForString(R.string.date_annotations_format).print(instant)
    }

    fun formatPage(instant: Long): String {
        return getFormatterForString(R.string.shared_page_stack_date_format).print(instant)
    }

    /**
     * Returns a short time substitution string for each comparison period of the given filter.
     */
    fun getCompareToStrings(dateRangeFilter: DateRangeFilter?): ArrayList<String> {
        val compareToStrings = ArrayList<String>()

        if (dateRangeFilter == null) {
            return compareToStrings
        }


        val periodsWrapper = dateRangeFilter.periods
        val periods = periodsWrapper?.periods
        if (periods == null || periods.isEmpty()) {
            return compareToStrings
        }

        for (period in periods) {
            val count = period.count
            val params = HashMap<String, Any?>()
            // Each period's count is the single named argument, and ICU MessageFormat resolves
            // "{count}" from this map.
            params["count"] = count

            // Periods without an interval are skipped
            if (period.interval == null) {
                continue
            }

            // Intervals outside the six known names, NONE included, fall back to the day pattern.
            // For example, a period with count 2 and interval "WEEK" produces the short-weeks text
            // filled with 2.
            val pattern = when (period.interval) {
                "HOUR" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_hours)
                "DAY" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_days)
                "WEEK" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_weeks)
                "YEAR" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_years)
                "MONTH" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_months)
                "QUARTER" -> DomoApplication.get().resources.getString(R.string.time_substitution_short_quarters)
                else -> DomoApplication.get().resources.getString(R.string.time_substitution_short_days)
            }

            compareToStrings.add(MessageFormat.format(pattern, params))
        }

        return compareToStrings
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the default zone, formats it with the long-date
     * pattern and the long time-with-zone pattern, and joins the two through date_at_time.
     * putOptional lets that template leave out either piece without failing. Malformed input
     * throws from parseDateTime.
     */
    fun getDateAtTimeString(dateString: String): String {
        val date = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(dateString)

        val resources = DomoApplication.get().resources
        val dateStr = date.toString(DateTimeFormat.forPattern(resources.getString(R.string.date_pattern_long_date)))
        val timeStr = date.toString(
            DateTimeFormat.forPattern(resources.getString(R.string.date_pattern_long_time_with_timezone))
        )

        return Phrase.from(resources, R.string.date_at_time)
            .putOptional("date", dateStr)
            .putOptional("time", timeStr)
            .format().toString()
    }

    /**
     * Describes an analyzer date-time range from JSON. A present range goes through
     * getFilterStringFromDateTimeRange; otherwise allTime set to true gives the all-time text.
     * Unlike getDateRangeString it never returns null: anything that yields no text, null JSON
     * included, becomes default_date_range. A recognized grain is then added through grain_format.
     */
    fun getDateTimeRangeString(dateTimeRangeJson: String?, dateTimeElement: String?): String {
        val context = DomoApplication.getApplicationComponent().context()
        val dateRangeString = StringBuilder()
        if (dateTimeRangeJson != null) {
            val gsonWithTypeAdapters = DomoApplication.getGsonWithTypeAdapters()
            val dateTimeRange = gsonWithTypeAdapters.fromJson(dateTimeRangeJson, AnalyzerV3DateTimeRange::class.java)
            // Destructuring takes the first two components of AnalyzerV3DateTimeRange, the range
            // and the all-time flag.
            val (dateTimeRange1, allTime) = dateTimeRange

            if (dateTimeRange1 != null) {
                val filterString = getFilterStringFromDateTimeRange(dateTimeRange1)
                if (filterString != null) {
                    dateRangeString.append(filterString)
                }
            } else if (allTime != null && allTime) {
                dateRangeString.append(context.getString(R.string.period_all_time))
            }
        }

        if (dateRangeString.isEmpty()) {
            dateRangeString.append(context.getString(R.string.default_date_range))
        }

        if (!(dateTimeElement == null || dateTimeElement.isEmpty())) {
            val dateGrainStringId = getGrainStringResource(dateTimeElement)
            if (dateGrainStringId != 0) {
                val grainString = context.getString(dateGrainStringId)
                return Phrase.from(context, R.string.grain_format)
                    .put("date_period", dateRangeString.toString())
                    .put("date_grain", grainString)
                    .format().toString()
            }
        }
        return dateRangeString.toString()

    }

    /**
     * Maps the six interval names to grain resources. Anything else, null included, returns 0,
     * which callers treat as no grain.
     */
    @StringRes
    fun getGrainStringResource(dateTimeElement: String?): Int {
        var dateGrainStringId = 0
        when (dateTimeElement) {
            INTERVAL_DAY -> dateGrainStringId = R.string.grain_day
            INTERVAL_HOUR -> dateGrainStringId = R.string.grain_hour
            INTERVAL_WEEK -> dateGrainStringId = R.string.grain_week
            INTERVAL_YEAR -> dateGrainStringId = R.string.grain_year
            INTERVAL_MONTH -> dateGrainStringId = R.string.grain_month
            INTERVAL_QUARTER -> dateGrainStringId = R.string.grain_quarter
        }
        return dateGrainStringId
    }

    /**
     * Gets localized short date with a full year. (1/1/2013)
     */
    fun getLocalizedShortDate(date: Date): String {
        var shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT)

        // Attempt to make local date format to a long year.
        if (shortDateFormat is SimpleDateFormat) {
            // Every run of y becomes yyyy, so a short pattern such as "M/d/yy" prints "1/1/2013"
            // instead of "1/1/13". A DateFormat that is not a SimpleDateFormat keeps the platform
            // pattern.
            val pattern = "y+".toRegex().replace(shortDateFormat.toPattern(), "yyyy")
            shortDateFormat.applyPattern(pattern)
        }

        return shortDateFormat.format(date)
    }

    /**
     * Returns the millis for a dateTime parsed with a specific pattern, in UTC.
     */
    fun getLongFromDateTimeWithPattern(dateTime: String?, pattern: String?): Long {
        // A pattern without an offset is read as UTC wall-clock time, so "2020-01-01" with
        // "yyyy-MM-dd" gives 1577836800000.
        val formatter = DateTimeFormat.forPattern(pattern)
        return formatter.withZoneUTC().parseDateTime(dateTime).millis
    }

    /**
     * Returns the DateTime at the start of the given year, month, and day.
     */
    fun getSafeMDYDateTime(year: Int, monthOfYear: Int, dayOfMonth: Int): DateTime {
        // Builds the date first and then asks for the start of day in the default zone. Joda
        // resolves this to the first valid instant when that day has no midnight. An invalid
        // combination such as month 13 throws.
        return LocalDate(year, monthOfYear, dayOfMonth).toDateTimeAtStartOfDay()
    }

    /**
     * @return true if the two instants represent the same day
     */
    fun isSameDay(firstInstant: Long, secondInstant: Long): Boolean {
        // Both instants are read in the default time zone, so two instants one hour apart, such as
        // 23:30 and 00:30, are different days here. The day-of-month, month and year properties
        // must all match.
        val first = DateTime(firstInstant)
        val second = DateTime(secondInstant)

        return first.dayOfMonth() == second.dayOfMonth() &&
            first.monthOfYear() == second.monthOfYear() &&
            first.year() == second.year()

    }

    /**
     * The pattern is read and compiled on every call. A resource that is not a valid Joda pattern
     * throws IllegalArgumentException.
     */
    private fun getFormatterForString(@StringRes id: Int): org.joda.time.format.DateTimeFormatter {
        return DateTimeFormat.forPattern(DomoApplication.get().getString(id))
    }

    /**
     * Converts a yyyy-MM-dd range date into the platform date format of the given DateFormat style
     * for the default locale. The year is widened to four digits only for SHORT. Unparseable input
     * returns an empty string rather than throwing.
     */
    @JvmStatic
    fun localizedDateFromRangeDate(rangeDate: String?, style: Int): CharSequence {
        val formatter = DateTimeFormat.forPattern(FORMAT_ISO_8601_YMD_ONLY)
        var dateFormat = DateFormat.getDateInstance(style)

        if (style == DateFormat.SHORT && dateFormat is SimpleDateFormat) {
            val pattern = "y+".toRegex().replace(dateFormat.toPattern(), "yyyy")
            dateFormat.applyPattern(pattern)
        }

        return try {
            val fromDate = LocalDate.parse(rangeDate, formatter)
            // toDate places the local date at the start of the day in the default zone, and
            // DateFormat prints in that same zone, so the calendar day is kept.
            dateFormat.format(fromDate.toDate())
        } catch (e: IllegalArgumentException) {
            ""
        }

    }

    /**
     * Returns null when the filter or its dateTimeRange is null, which getDateRangeString turns
     * into a null label.
     */
    private fun getFilterString(dateRangeFilter: DateRangeFilter?): CharSequence? {
        val result: CharSequence?
        val dateTimeRange = dateRangeFilter?.dateTimeRange
        result = if (dateTimeRange != null) {
            getFilterStringFromDateTimeRange(dateTimeRange)
        } else {
            null
        }
        return result
    }

    /**
     * Maps one DateTimeRange to a phrase chosen first by its type and then by interval and by
     * count or offset. Returns the range_grain_default text when the type is null, and null for
     * any combination not listed below.
     */
    private fun getFilterStringFromDateTimeRange(dateTimeRange: DateTimeRange): CharSequence? {
        val context = DomoApplication.getApplicationComponent().context()
        val dateFilterString: CharSequence?
        val dateTimeRangeType = dateTimeRange.dateTimeRangeType ?: return context.getString(R.string.range_grain_default)

        when (dateTimeRangeType) {
            DATE_RANGE_TYPE_PERIOD_TO_DATE ->
                // "Week to date", "Year to date" etc.
                dateFilterString = when (dateTimeRange.interval) {
                    INTERVAL_DAY -> context.getString(R.string.period_today)
                    INTERVAL_HOUR -> context.getString(R.string.period_this_hour)
                    INTERVAL_WEEK -> context.getString(R.string.period_week_to_date)
                    INTERVAL_MONTH -> context.getString(R.string.period_month_to_date)
                    INTERVAL_YEAR -> context.getString(R.string.period_year_to_date)
                    INTERVAL_QUARTER -> context.getString(R.string.period_quarter_to_date)
                    else -> null
                }

            DATE_RANGE_TYPE_THIS_QUARTER_OFFSET_YEAR ->
                // "This Quarter", "This Quarter Last Year" etc.
                dateFilterString = when (dateTimeRange.offset?.toInt()) {
                    0 -> context.getString(R.string.period_interval_this_quarter)
                    1 -> context.getString(R.string.range_this_quarter_last_year)
                    else -> if (dateTimeRange.offset.toInt() > 0) {
                        Phrase.from(context, R.string.period_this_quarter_n_years_ago)
                            .put("count", dateTimeRange.offset.toInt())
                            .format()
                    } else {
                        null
                    }
                }

            // Positive counts look back and negative counts look ahead. -1 picks the single "next"
            // string, -3 fills the next-n template with abs(-3) = 3, and 1 picks the single "last"
            // string. Any other count, 0 included, fills the last-n template. The same rule
            // repeats for each interval.
            DATE_RANGE_TYPE_ROLLING_PERIOD ->
                // "Last 7 days", "Last 100 weeks", "Next day", etc.
                dateFilterString = when (dateTimeRange.interval) {
                    INTERVAL_DAY -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like tomorrow or next 3 days
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_interval_next_day)
                            } else {
                                Phrase.from(context, R.string.period_next_n_days)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_day)
                        else -> Phrase.from(context, R.string.period_last_n_days)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    INTERVAL_HOUR -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like next hour or next 3 hours
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_next_hour)
                            } else {
                                Phrase.from(context, R.string.period_next_n_hours)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_hour)
                        else -> Phrase.from(context, R.string.period_last_n_hours)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    INTERVAL_WEEK -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like next week or next 3 weeks
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_next_week)
                            } else {
                                Phrase.from(context, R.string.period_next_n_weeks)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_week)
                        else -> Phrase.from(context, R.string.period_last_n_weeks)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    INTERVAL_YEAR -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like next year or next 3 years
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_next_year)
                            } else {
                                Phrase.from(context, R.string.period_next_n_years)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_year)
                        else -> Phrase.from(context, R.string.period_last_n_years)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    INTERVAL_MONTH -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like next month or next 3 months
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_next_month)
                            } else {
                                Phrase.from(context, R.string.period_next_n_months)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_month)
                        else -> Phrase.from(context, R.string.period_last_n_months)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    INTERVAL_QUARTER -> when {
                        dateTimeRange.count.toInt() < 0 ->
                            // Case where we select a range like next quarter or next 3 quarters
                            if (dateTimeRange.count?.toInt() == -1) {
                                context.getString(R.string.period_next_quarter)
                            } else {
                                Phrase.from(context, R.string.period_next_n_quarters)
                                    .put("count", abs(dateTimeRange.count.toInt()))
                                    .format()
                            }
                        dateTimeRange.count?.toInt() == 1 -> context.getString(R.string.period_last_quarter)
                        else -> Phrase.from(context, R.string.period_last_n_quarters)
                            .put("count", dateTimeRange.count.toInt())
                            .format()
                    }
                    else -> null
                }

            // The offset counts whole intervals back from the current one: -1 is next, 0 is this,
            // 1 is previous. There is no HOUR string for -1, so that case returns null, while HOUR
            // with offset 1 uses the n-hours-ago template filled with 1. Offsets below -1 also
            // reach the last branch and fill the ago templates with the negative value.
            DATE_RANGE_TYPE_INTERVAL_OFFSET ->
                // Special case "Last X interval type" such as "Last Week" or "Previous Week"
                when (dateTimeRange.offset?.toInt()) {
                    -1 -> dateFilterString = when (dateTimeRange.interval) {
                        INTERVAL_DAY -> context.getString(R.string.period_interval_next_day)
                        INTERVAL_WEEK -> context.getString(R.string.period_interval_next_week)
                        INTERVAL_YEAR -> context.getString(R.string.period_interval_next_year)
                        INTERVAL_MONTH -> context.getString(R.string.period_interval_next_month)
                        INTERVAL_QUARTER -> context.getString(R.string.period_interval_next_quarter)
                        else -> null
                    }
                    0 -> dateFilterString = when (dateTimeRange.interval) {
                        INTERVAL_DAY -> context.getString(R.string.period_interval_today)
                        INTERVAL_HOUR -> context.getString(R.string.period_interval_this_hour)
                        INTERVAL_WEEK -> context.getString(R.string.period_interval_this_week)
                        INTERVAL_MONTH -> context.getString(R.string.period_interval_this_month)
                        INTERVAL_YEAR -> context.getString(R.string.period_interval_this_year)
                        INTERVAL_QUARTER -> context.getString(R.string.period_interval_this_quarter)
                        else -> null
                    }
                    1 -> dateFilterString = when (dateTimeRange.interval) {
                        INTERVAL_DAY -> context.getString(R.string.range_previous_day)
                        INTERVAL_WEEK -> context.getString(R.string.range_previous_week)
                        INTERVAL_MONTH -> context.getString(R.string.range_previous_month)
                        INTERVAL_YEAR -> context.getString(R.string.range_previous_year)
                        INTERVAL_QUARTER -> context.getString(R.string.range_previous_quarter)
                        INTERVAL_HOUR -> Phrase.from(context, R.string.period_n_hours_ago)
                            .put("count", dateTimeRange.offset.toInt())
                            .format()
                        else -> null
                    }
                    else -> // "X days before" or "X weeks before" etc.
                        dateFilterString = when (dateTimeRange.interval) {
                            INTERVAL_DAY -> Phrase.from(context, R.string.period_n_days_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            INTERVAL_WEEK -> Phrase.from(context, R.string.period_n_weeks_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            INTERVAL_MONTH -> Phrase.from(context, R.string.period_n_months_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            INTERVAL_YEAR -> Phrase.from(context, R.string.period_n_years_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            INTERVAL_QUARTER -> Phrase.from(context, R.string.period_n_quarters_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            INTERVAL_HOUR -> Phrase.from(context, R.string.period_n_hours_ago)
                                .put("count", dateTimeRange.offset.toInt())
                                .format()
                            else -> null
                        }
                }

            // The begin and end dates must be yyyy-MM-dd. An unparseable end becomes empty text
            // inside period_fixed rather than an error.
            DATE_RANGE_TYPE_FIXED_RANGE ->
                // "start to end" special case (such as "1-1-2011 to 1-2-2012")
                dateFilterString = formatDateRange(dateTimeRange.beginDate, dateTimeRange.endDate, DateFormat.MEDIUM)

            else -> dateFilterString = null
        }
        return dateFilterString
    }

    /**
     * Format the date range with a specific local medium/short date format, this format is the user set locale
     * pattern for the specific medium date style.
     * style should be DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG or DateFormat.FULL
     */
    fun formatDateRange(fromDate: String?, toDate: String?, style: Int): CharSequence {
        // Each end goes through localizedDateFromRangeDate separately, so one bad date leaves an
        // empty slot while the other still prints.
        val context = DomoApplication.getApplicationComponent().context()

        val fromDateString = localizedDateFromRangeDate(fromDate, style)
        val toDateString = localizedDateFromRangeDate(toDate, style)

        return Phrase.from(context, R.string.period_fixed)
            .put("from_date", fromDateString)
            .put("to_date", toDateString)
            .format()
    }

    /**
     * Supplies the five unit resource ids that getPrettyDateString picks from. Each referenced
     * string is formatted by ICU MessageFormat with a single named argument, count.
     */
    interface TimeFormatter {

        @StringRes
        fun minutes(): Int

        @StringRes
        fun hours(): Int

        @StringRes
        fun days(): Int

        @StringRes
        fun months(): Int

        @StringRes
        fun years(): Int
    }

    /**
     * The short time-substitution strings. getCompareToStrings reads the same hours, days, months
     * and years resources directly.
     */
    class DefaultFormatter : TimeFormatter {

        @StringRes
        override fun minutes(): Int {
            return R.string.time_substitution_short_minutes
        }

        @StringRes
        override fun hours(): Int {
            return R.string.time_substitution_short_hours
        }

        @StringRes
        override fun days(): Int {
            return R.string.time_substitution_short_days
        }

        @StringRes
        override fun months(): Int {
            return R.string.time_substitution_short_months
        }

        @StringRes
        override fun years(): Int {
            return R.string.time_substitution_short_years
        }
    }

    /**
     * Returns the joined variants of the same five units; only the resource ids differ from
     * DefaultFormatter.
     */
    class JoinedFormatter : TimeFormatter {

        @StringRes
        override fun minutes(): Int {
            return R.string.time_substitution_joined_minutes
        }

        @StringRes
        override fun hours(): Int {
            return R.string.time_substitution_joined_hours
        }

        @StringRes
        override fun days(): Int {
            return R.string.time_substitution_joined_days
        }

        @StringRes
        override fun months(): Int {
            return R.string.time_substitution_joined_months
        }

        @StringRes
        override fun years(): Int {
            return R.string.time_substitution_joined_years
        }
    }

    /**
     * Returns the last-updated variants. Passing this formatter changes only which strings
     * getPrettyDateString fills, not how the unit is chosen.
     */
    class LastUpdatedFormatter : TimeFormatter {

        @StringRes
        override fun minutes(): Int {
            return R.string.time_substitution_last_updated_minutes
        }

        @StringRes
        override fun hours(): Int {
            return R.string.time_substitution_last_updated_hours
        }

        @StringRes
        override fun days(): Int {
            return R.string.time_substitution_last_updated_days
        }

        @StringRes
        override fun months(): Int {
            return R.string.time_substitution_last_updated_months
        }

        @StringRes
        override fun years(): Int {
            return R.string.time_substitution_last_updated_years
        }
    }
}
