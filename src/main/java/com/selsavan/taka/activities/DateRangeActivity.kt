/*
 * Lets the user edit a card's or a page's date range filter, its date grain and its
 * period-over-period comparison, then hands the result back. onCreate parses the JSON extras into
 * currentDateRange and currentDateGrain and keeps copies as the originals. setupFields then maps
 * the filter's dateTimeRange onto one of the RANGE_* constants. setRangeType shows the fields for
 * that type and caps the grain through constrainGrain. Choices from the child pickers arrive
 * through the result launchers, rewrite the filter, and call updatePopAvailablePeriods to fetch
 * the comparison periods again. apply compares the current state with the originals and either
 * just closes, passes the filters to PageFragment for a page, or returns them as JSON in the
 * result intent.
 */
package com.selsavan.taka.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.icu.text.MessageFormat
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntDef
import androidx.annotation.VisibleForTesting
import com.selsavan.domoutils.activities.DomoUtilsBaseDialogActivity
import com.selsavan.domoutils.brand.BrandColors
import com.selsavan.domoutils.extensions.onClick
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityDateRangeBinding
import com.selsavan.taka.extensions.defaultLocale
import com.selsavan.taka.fragments.PageFragment
import com.selsavan.taka.model.DateRangesInfo
import com.selsavan.taka.model.PopAvailablePeriods
import com.selsavan.taka.model.daterange.DateColumn
import com.selsavan.taka.model.daterange.DateGrain
import com.selsavan.taka.model.daterange.DateRange
import com.selsavan.taka.model.daterange.DateRangeFilter
import com.selsavan.taka.model.daterange.DateRangeMinMax
import com.selsavan.taka.model.daterange.DateTimeRange
import com.selsavan.taka.model.daterange.Period
import com.selsavan.taka.model.daterange.Periods
import com.selsavan.taka.model.networkrequest.PopAvailableRequest
import com.selsavan.taka.util.DateFormatUtils.formatDateRange
import com.selsavan.taka.util.DateFormatUtils.getLocalizedShortDate
import com.selsavan.taka.util.DateFormatUtils.getSafeMDYDateTime
import com.selsavan.taka.util.DateFormatUtils.parseYMDDateTimeString
import com.squareup.phrase.Phrase
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.joda.time.DateTime
import retrofit2.Call
import timber.log.Timber
import java.text.DateFormat
import kotlin.math.abs

/**
 * The current* fields hold the edits in progress. The original* fields are the snapshot that apply
 * compares them against to decide whether anything changed.
 */
class DateRangeActivity : DomoUtilsBaseDialogActivity() {
	/**
	 * Always one of the RANGE_* constants, and it is changed only through setRangeType, which also
	 * updates the visible fields.
	 */
	@RangeType
	private var currentRangeType = 0
	private var dateColumn: DateColumn? = null
	/**
	 * Formatted "min to max" text built from the min/max extra, or null when either bound is
	 * missing. apply compares it with originalAllTimeRange.
	 */
	private var allTimeRange: String? = null
	/**
	 * Label shown on the range selector for RANGE_ALL_TIME; it includes allTimeRange when both
	 * bounds are known.
	 */
	private var allTimeRangeLabel: CharSequence? = null

	/**
	 * Set at the end of setupFields from whatever type the incoming filter mapped to.
	 */
	@RangeType
	private var originalRangeType = 0
	private var originalDateRange: DateRange? = null
	private var originalDateGrain: DateGrain? = null
	private var originalAllTimeRange: String? = null
	/**
	 * Seeded from the min/max extra in setupFields; apply compares it with beginDate.
	 */
	private var originalBeginDate: DateTime? = null
	private var originalEndDate: DateTime? = null
	private var dateRangesInfo: DateRangesInfo? = null
	private var currentDateRange: DateRange? = null
	private var currentDateRangeMinMax: DateRangeMinMax? = null
	private var currentDateGrain: DateGrain? = null
	/**
	 * Interval unit of a ROLLING_PERIOD range, such as "DAY" or "MONTH".
	 * updateLastXIntervalSelector replaces null with "DAY".
	 */
	private var lastXInterval: String? = null
	/**
	 * Bounds of a RANGE_BETWEEN range. They start as the min/max extra, are replaced by a loaded
	 * FIXED_RANGE, and change when a date is picked.
	 */
	private var beginDate: DateTime? = null
	private var endDate: DateTime? = null

	/**
	 * Last answer from loadPopPeriods. It is null until that callback runs, and selectPeriods does
	 * nothing while it is null.
	 */
	private var popAvailablePeriods: PopAvailablePeriods? = null
	/**
	 * Pending comparison-periods request; updatePopAvailablePeriods cancels it before starting a
	 * new one.
	 */
	private var popCall: Call<*>? = null

	/**
	 * Each extra is read lazily, once, from the launching intent built by newIntent.
	 */
	private val dateRangeJson: String? by lazy {
		intent.getStringExtra(EXTRA_DATE_RANGE_JSON)
	}
	private val dateGrainJson: String? by lazy {
		intent.getStringExtra(EXTRA_DATE_GRAIN_JSON)
	}
	private val dateRangeMinMaxJson: String? by lazy {
		intent.getStringExtra(EXTRA_DATE_RANGE_MIN_MAX_JSON)
	}
	private val isPopCard: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_IS_POP_CARD, false)
	}
	private val grainNone: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_GRAIN_NONE, false)
	}
	private val isPageDateRange: Boolean by lazy {
		intent.getBooleanExtra(EXTRA_IS_PAGE_DATE_RANGE, false)
	}
	private val pageId: String? by lazy {
		intent.getStringExtra(EXTRA_PAGE_ID)
	}
	/**
	 * Starts false and is replaced by the extra in onCreate. Any range picked other than
	 * RANGE_DEFAULT sets it to true.
	 */
	private var overrideDateRange: Boolean? = false
	/**
	 * Signed count for rolling ranges: positive for last X, negative for next X. It is loaded from
	 * the incoming filter, which may make it null, and setRangeType then replaces null with 1 or
	 * -1.
	 */
	internal var count: Int? = 0
	/**
	 * Largest grain the current range allows. constrainGrain updates it and selectGrain passes it
	 * to the grain picker.
	 */
	private var maximumGrain = "YEAR"
	/**
	 * Monitor that serialises updatePopAvailablePeriods.
	 */
	private val popLock = Any()

	/**
	 * The setter is visible only so tests can supply a binding.
	 */
	lateinit var binding: ActivityDateRangeBinding
		@VisibleForTesting set

	/**
	 * Text watcher that applies the count typed in the field set up by [setupFieldsForCount]
	 */
	private val countWatcher: TextWatcher by lazy {
		object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

			/**
			 * Empty or non-numeric text is ignored. For next X the typed value is stored negated,
			 * so typing 3 gives count -3, which keeps the sign rule the filter uses. The interval
			 * label is refreshed because its plural form depends on the count.
			 */
			override fun afterTextChanged(s: Editable?) {
				val value = s?.toString()?.toIntOrNull() ?: return
				val newCount = if (currentRangeType == RANGE_NEXT_X) -abs(value) else value
				count = newCount
				updateCount(newCount)
				updateLastXIntervalSelector()
			}
		}
	}

	/**
	 * Text watcher that applies the period count typed in the field set up by [setupPopFieldsForCount]
	 */
	private val popCountWatcher: TextWatcher by lazy {
		object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

			/**
			 * Writes the typed number into the first comparison period and refreshes the "ago"
			 * label; text that is not a number is ignored.
			 */
			override fun afterTextChanged(s: Editable?) {
				val value = s?.toString()?.toIntOrNull() ?: return
				updatePopCount(value)
				updateCompareToRollingLabel()
			}
		}
	}

	/**
	 * An extra of -1 means the picker returned no range type. The filter is rewritten before the
	 * comparison periods are fetched again, so the request carries the new range. The fetch
	 * happens only when the type actually changed.
	 */
	private val selectDateRangeLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			val data = result.data ?: return@registerForActivityResult
			if (result.resultCode == Activity.RESULT_OK) {
				val rangeType = data.getIntExtra("dateRangeType", -1)
				if (rangeType != -1) {
					val rangeChanged = rangeType != currentRangeType
					applySelectedRangeType(rangeType)
					if (rangeChanged) {
						updatePopAvailablePeriods()
					}
					overrideDateRange = rangeType != RANGE_DEFAULT
				}
			}
		}

	/**
	 * The grain element is read before and after the change, and the comparison periods are
	 * fetched again only when it differs. For example, picking DAY while already on DAY sends no
	 * request.
	 */
	private val selectDateGrainLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			val data = result.data ?: return@registerForActivityResult
			if (result.resultCode == Activity.RESULT_OK) {
				val grainType = data.getIntExtra("dateGrainType", -1)
				if (grainType != -1) {
					val previousGrain = currentDateGrain?.dateTimeElement
					setDateGrainFromResourceId(grainType)
					if (previousGrain != currentDateGrain?.dateTimeElement) {
						updatePopAvailablePeriods()
					}
				}
			}
		}

	/**
	 * The returned periods are kept only when a filter exists to hold them; the selector text is
	 * then rebuilt from them.
	 */
	private val selectPeriodsLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			val data = result.data ?: return@registerForActivityResult
			if (result.resultCode == Activity.RESULT_OK) {
				val periods = data.getParcelableExtra<Periods>("periods")
				if (currentDateRange?.dateRangeFilter != null) {
					currentDateRange?.dateRangeFilter?.periods = periods
					binding.popSelector.text = buildAppliedPeriodsString()
				}
			}
		}


	@Retention(AnnotationRetention.RUNTIME)
	@IntDef(RANGE_ALL_TIME, RANGE_TODAY, RANGE_THIS_WEEK, RANGE_THIS_MONTH, RANGE_THIS_QUARTER, RANGE_THIS_YEAR, RANGE_PREVIOUS_DAY, RANGE_PREVIOUS_WEEK, RANGE_PREVIOUS_MONTH, RANGE_PREVIOUS_QUARTER, RANGE_PREVIOUS_YEAR, RANGE_TOMORROW, RANGE_NEXT_WEEK, RANGE_NEXT_MONTH, RANGE_NEXT_QUARTER, RANGE_NEXT_YEAR, RANGE_THIS_QUARTER_LAST_YEAR, RANGE_LAST_X, RANGE_NEXT_X, RANGE_WEEK_TO_DATE, RANGE_MONTH_TO_DATE, RANGE_QUARTER_TO_DATE, RANGE_YEAR_TO_DATE, RANGE_BETWEEN, RANGE_DEFAULT)
	annotation class RangeType

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The binding is created before anything else because the setup steps below write to its
		// views.
		binding = ActivityDateRangeBinding.inflate(layoutInflater, null, false)
		setContentView(binding.root)

		setDialogTitleColors(BrandColors.getBrandColor(R.color.brand))

		DomoApplication.getApplicationComponent().inject(this)

		// Read eagerly here, unlike the lazy extras, because the user's choices change it later.
		overrideDateRange = intent.getBooleanExtra(EXTRA_OVERRIDE_DATE_RANGE, false)

		// The info is stored when the callback runs. Until then selectRange passes null to the
		// range picker.
		DomoApplication.getApplicationComponent().cardService.loadDateRangesInfo { info ->
			dateRangesInfo = info
		}

		//
		// Set up the date info
		//

		currentDateRange = DomoApplication.getDefaultGson().fromJson(dateRangeJson, DateRange::class.java)

		// Gson returns null for a null JSON string, so a missing extra leaves currentDateRange
		// null and skips this whole block.
		if (currentDateRange != null) {
			currentDateRange?.dateRangeFilter?.let { filter ->
				// Normalize POP for discrete Periods
				normalizePop(filter)

				// Find the date column
				dateColumn = filter.column

				// Seeds count and lastXInterval from a rolling range so setRangeType and the
				// interval menu show the stored values.
				filter.dateTimeRange?.let {
					count = it.count
					lastXInterval = it.interval
				}
			}

			// When the filter has no column, one is built from the range's columnName. If that is
			// also empty, the grain's columnName is used. Blank names never produce a column.
			if (dateColumn == null) {
				val stn = currentDateRange?.columnName
				if (!(stn == null || stn.isEmpty())) {
					dateColumn = DateColumn()
					dateColumn?.exprType = "COLUMN"
					dateColumn?.column = currentDateRange?.columnName
				}
			}

			val grain = DomoApplication.getDefaultGson().fromJson(dateGrainJson, DateGrain::class.java)
			if (dateColumn == null && grain != null) {
				val sgn = grain.columnName
				if (!(sgn == null || sgn.isEmpty())) {
					dateColumn = DateColumn()
					dateColumn?.exprType = "COLUMN"
					dateColumn?.column = grain.columnName
				}
			}
		}

		// INTERVALS is shared companion state, so this removal lasts for later instances in the
		// same process. It also shifts the indices that constrainGrain compares.
		if (!isPageDateRange) {
			// Strip out DEFAULT for cards
			INTERVALS.remove("DEFAULT")
		}

		// With no grain extra, the grain starts as DEFAULT.
		currentDateGrain = DomoApplication.getDefaultGson()
			.fromJson(dateGrainJson, DateGrain::class.java) ?: DateGrain("DEFAULT", null, null)

		currentDateRangeMinMax = DomoApplication.getDefaultGson().fromJson(dateRangeMinMaxJson, DateRangeMinMax::class.java)

		// These will be compared in apply() to set the result
		originalDateGrain = currentDateGrain?.copyObject()
		originalDateRange = currentDateRange?.copyObject()

		// Runs before setupFields, so the first request uses the filter exactly as it was passed
		// in.
		updatePopAvailablePeriods()
		setupFields(currentDateRange, currentDateGrain, currentDateRangeMinMax)

		// Taps only open pickers or menus. The model changes when their results or listeners run.
		binding.rangeSelector.onClick { selectRange() }
		binding.popSelector.onClick { selectPeriods() }
		binding.grainSelector.onClick { selectGrain() }
		binding.rangeLastX.onClick { selectLastXInterval() }
		binding.dateRangeCancel.onClick { onBackPressed() }
		binding.dateRangeApply.onClick { apply() }
	}

	/**
	 * Changes only an existing dateTimeRange; it does nothing when there is no filter.
	 */
	@VisibleForTesting
	internal fun updateCount(count: Int) {
		currentDateRange?.dateRangeFilter?.dateTimeRange?.count = count
	}

	/**
	 * Changes the count of the first comparison period only.
	 */
	@VisibleForTesting
	internal fun updatePopCount(count: Int) {
		currentDateRange?.dateRangeFilter?.periods?.periods?.get(0)?.count = count
	}

	/**
	 * Replaces the whole filter with a fresh one, which drops any periods and column on the old
	 * filter; apply attaches the column again. A null type means all time and removes the filter.
	 * A DateRange is created first when there is none.
	 */
	private fun updateDateRangeFilter(dateTimeRangeType: String?, interval: String?,
									  offset: Int?, count: Int?) {

		if (dateTimeRangeType == null) {
			// Clear the filter for all time
			currentDateRange?.dateRangeFilter = null
			return
		}

		val dateRangeFilter = DateRangeFilter()
		val dateTimeRange = DateTimeRange()
		dateTimeRange.dateTimeRangeType = dateTimeRangeType
		dateTimeRange.interval = interval
		dateTimeRange.offset = offset
		dateTimeRange.count = count
		dateRangeFilter.dateTimeRange = dateTimeRange

		if (currentDateRange == null) {
			currentDateRange = DateRange(null, null, null)
		}
		currentDateRange?.dateRangeFilter = dateRangeFilter
	}

	/**
	 * setRangeType updates the fields first, then the filter is rebuilt. The offset encodes
	 * direction: 0 means the current period, 1 the previous one and -1 the next one. For example,
	 * RANGE_PREVIOUS_MONTH becomes INTERVAL_OFFSET, MONTH, offset 1. setupFields performs the
	 * reverse mapping.
	 */
	private fun applySelectedRangeType(selectedRangeType: Int) {
		setRangeType(selectedRangeType)

		when (selectedRangeType) {
			RANGE_TODAY -> updateDateRangeFilter("INTERVAL_OFFSET", "DAY", 0, null)
			RANGE_THIS_WEEK -> updateDateRangeFilter("INTERVAL_OFFSET", "WEEK", 0, null)
			RANGE_THIS_MONTH -> updateDateRangeFilter("INTERVAL_OFFSET", "MONTH", 0, null)
			RANGE_THIS_QUARTER -> updateDateRangeFilter("INTERVAL_OFFSET", "QUARTER", 0, null)
			RANGE_THIS_YEAR -> updateDateRangeFilter("INTERVAL_OFFSET", "YEAR", 0, null)
			RANGE_PREVIOUS_DAY -> updateDateRangeFilter("INTERVAL_OFFSET", "DAY",
				1, null)
			RANGE_PREVIOUS_WEEK -> updateDateRangeFilter("INTERVAL_OFFSET", "WEEK",
				1, null)
			RANGE_PREVIOUS_MONTH -> updateDateRangeFilter("INTERVAL_OFFSET", "MONTH",
				1, null)
			RANGE_PREVIOUS_QUARTER -> updateDateRangeFilter("INTERVAL_OFFSET", "QUARTER",
				1, null)
			RANGE_PREVIOUS_YEAR -> updateDateRangeFilter("INTERVAL_OFFSET", "YEAR",
				1, null)
			RANGE_TOMORROW -> updateDateRangeFilter("INTERVAL_OFFSET", "DAY",
				-1, null)
			RANGE_NEXT_WEEK -> updateDateRangeFilter("INTERVAL_OFFSET", "WEEK",
				-1, null)
			RANGE_NEXT_MONTH -> updateDateRangeFilter("INTERVAL_OFFSET", "MONTH",
				-1, null)
			RANGE_NEXT_QUARTER -> updateDateRangeFilter("INTERVAL_OFFSET", "QUARTER",
				-1, null)
			RANGE_NEXT_YEAR -> updateDateRangeFilter("INTERVAL_OFFSET", "YEAR",
				-1, null)
			// The count is always stored negative for next X. With count 4 it becomes -4, and with
			// a null count it becomes -1.
			RANGE_NEXT_X -> updateDateRangeFilter("ROLLING_PERIOD", lastXInterval, null, -abs(count ?: 1))
			RANGE_THIS_QUARTER_LAST_YEAR -> updateDateRangeFilter("THIS_QUARTER_OFFSET_YEAR", "HOUR",
				1, null)
			// Uses the signed count as it is; a null count stays null in the filter.
			RANGE_LAST_X -> updateDateRangeFilter("ROLLING_PERIOD", lastXInterval, null, count)
			RANGE_WEEK_TO_DATE -> updateDateRangeFilter("PERIOD_TO_DATE", "WEEK", null, null)
			RANGE_MONTH_TO_DATE -> updateDateRangeFilter("PERIOD_TO_DATE", "MONTH", null, null)
			RANGE_QUARTER_TO_DATE -> updateDateRangeFilter("PERIOD_TO_DATE", "QUARTER", null, null)
			RANGE_YEAR_TO_DATE -> updateDateRangeFilter("PERIOD_TO_DATE", "YEAR", null, null)
			// A fixed range is built by hand here because it carries dates instead of an interval.
			RANGE_BETWEEN -> {
				val dateRangeFilter = DateRangeFilter()
				val dateTimeRange = DateTimeRange()
				dateTimeRange.dateTimeRangeType = "FIXED_RANGE"

				// Missing bounds default to the current moment, so a new Between range covers
				// today to today.
				if (beginDate == null) {
					beginDate = DateTime.now()
				}
				dateTimeRange.beginDate = beginDate?.toString(DATE_PATTERN_Y_M_D)

				if (endDate == null) {
					endDate = DateTime.now()
				}
				dateTimeRange.endDate = endDate?.toString(DATE_PATTERN_Y_M_D)

				dateRangeFilter.dateTimeRange = dateTimeRange

				if (currentDateRange == null) {
					currentDateRange = DateRange(null, null, null)
				}
				currentDateRange?.dateRangeFilter = dateRangeFilter

				beginDate?.let {
					binding.rangeEditLeft.setText(getLocalizedShortDate(it.toDate()))
				}
				endDate?.let {
					binding.rangeEditRight.setText(getLocalizedShortDate(it.toDate()))
				}

				// For comparison cards the default comparison is a single RANGE period with the
				// same dates, wrapped in COMBINED periods. The compare fields copy the range
				// fields to match.
				if (isPopCard) {
					val dateTimeRangePop = DateTimeRange()
					dateTimeRangePop.dateTimeRangeType = "FIXED_RANGE"
					dateTimeRangePop.beginDate = beginDate?.toString(DATE_PATTERN_Y_M_D)
					dateTimeRangePop.endDate = endDate?.toString(DATE_PATTERN_Y_M_D)

					// set defaults for Pop Combined Periods
					val popPeriod = Period()
					val periods = arrayOf<Period?>(popPeriod)
					popPeriod.type = "RANGE"
					popPeriod.range = dateTimeRangePop
					popPeriod.count = 1

					val newPeriods = Periods()
					newPeriods.type = "COMBINED"
					newPeriods.count = 0
					newPeriods.periods = periods

					// set defaults for Pop
					dateRangeFilter.periods = newPeriods
					binding.compareEditLeft.setText(binding.rangeEditLeft.text)
					binding.compareEditRight.setText(binding.rangeEditRight.text)
				}
			}
			// Default, all time and any other value remove the filter.
			RANGE_DEFAULT -> currentDateRange?.dateRangeFilter = null
			RANGE_ALL_TIME -> currentDateRange?.dateRangeFilter = null
			else -> currentDateRange?.dateRangeFilter = null
		}
	}

	/**
	 * If nothing changed it only closes. A page gets its filters through
	 * PageFragment.applyDateFilters and no result is set. A card gets RESULT_OK with the grain
	 * element, the filter JSON (null when all time removed the filter) and the override flag.
	 */
	fun apply() {
		val gson = DomoApplication.getDefaultGson()

		// Include the date column in the filter
		currentDateRange?.dateRangeFilter?.column = dateColumn

		// Check if anything needs changed
		if (originalRangeType == currentRangeType && originalDateRange == currentDateRange &&
				originalDateGrain == currentDateGrain && originalAllTimeRange == allTimeRange &&
				originalBeginDate == beginDate && originalEndDate == endDate ) {
			// Nothing was changed, so just return to the Card
			onBackPressed()
		} else {
			if (pageId != null) {
				pageId?.let { id ->
					// Save the date filters
					PageFragment.applyDateFilters(id, currentDateRange?.dateRangeFilter,
						overrideDateRange ?: false, currentDateGrain?.dateTimeElement)
				}
			} else {
				var jsonRef = currentDateRange?.dateRangeFilter?.let {
					gson.toJson(
						it,
						DateRangeFilter::class.java
					)
				}

				val resultIntent = Intent()
				resultIntent.putExtra("dateTimeElement",
					currentDateGrain?.dateTimeElement)
				resultIntent.putExtra("dateRangeFilter", jsonRef)
				resultIntent.putExtra("overrideDateRange", overrideDateRange)
				setResult(Activity.RESULT_OK, resultIntent)
			}
			finish()
		}
	}

	/**
	 * A non-COMBINED period set is moved into a one-element array inside a COMBINED wrapper. Its
	 * type, interval, overInterval, count and range move onto the inner Period, and the outer
	 * count is reset to 0. For example, an outer count of 2 becomes an inner count of 2 with an
	 * outer count of 0. Null and already COMBINED periods are left alone.
	 */
	private fun normalizePop(df: DateRangeFilter) {
		val periods = df.periods

		if (periods != null && "COMBINED" != periods.type) {
			// Wrap the discrete period
			val period = Period()
			period.type = periods.type
			period.interval = periods.interval
			period.overInterval = periods.overInterval
			period.count = periods.count
			period.range = periods.range
			periods.periods = arrayOf(period)
			periods.type = "COMBINED"
			periods.interval = null
			periods.count = 0
			periods.range = null
		}
	}

	/**
	 * Same as pressing back: the activity closes without changing the result.
	 */
	fun cancel() {
		onBackPressed()
	}

	/**
	 * The range picker gets the current type, the all-time label text, the loaded range info and
	 * whether DEFAULT may be offered.
	 */
	private fun selectRange() {
		val intent = SelectDateRangeActivity.newIntent(
			this,
			currentRangeType,
			allTimeRange,
			dateRangesInfo,
			isPageDateRange
		)
		selectDateRangeLauncher.launch(intent)
	}

	/**
	 * Passes maximumGrain so the picker can limit the grains it offers to the current range.
	 */
	private fun selectGrain() {
		val intent = SelectDateGrainActivity.newIntent(this,
			isPageDateRange, maximumGrain)
		selectDateGrainLauncher.launch(intent)
	}

	/**
	 * A count of 1 or -1 uses the singular menu and any other count uses the plural menu.
	 */
	private fun selectLastXInterval() {
		val popup = PopupMenu(this, binding.rangeLastX)
		if (count == 1 || count == -1) {
			popup.inflate(R.menu.date_last_x_one)
		} else {
			popup.inflate(R.menu.date_last_x_other)
		}

		// Unknown item ids fall back to DAY. The filter is rebuilt as a rolling period with the
		// current count.
		popup.setOnMenuItemClickListener { item ->
			lastXInterval = when (item.itemId) {
				R.id.range_interval_hour -> "HOUR"
				R.id.range_interval_week -> "WEEK"
				R.id.range_interval_month -> "MONTH"
				R.id.range_interval_quarter -> "QUARTER"
				R.id.range_interval_year -> "YEAR"
				else -> "DAY"
			}
			updateDateRangeFilter("ROLLING_PERIOD", lastXInterval, null, count)
			updateLastXIntervalSelector()
			true
		}
		popup.show()
	}

	/**
	 * Opens the periods picker only on comparison cards, only after the available periods have
	 * loaded, and only when a filter exists.
	 */
	private fun selectPeriods() {
		if (popAvailablePeriods == null || !isPopCard) {
			return
		}

		if (currentDateRange != null && currentDateRange!!.dateRangeFilter != null) {
			val pops = currentDateRange?.dateRangeFilter?.periods
			val dtr = currentDateRange?.dateRangeFilter?.dateTimeRange
			val intent = PeriodOverPeriodActivity.newIntent(this, popAvailablePeriods, pops, dtr)
			selectPeriodsLauncher.launch(intent)
		}
	}

	/**
	 * Opens a date picker for the begin date or, when end is true, the end date of a Between
	 * range. The pick is written both to the filter as yyyy-MM-dd and to beginDate/endDate, which
	 * apply compares.
	 */
	private fun selectDate(end: Boolean) {
		// Ensure there is a filter with a date time range
		if (currentDateRange?.dateRangeFilter == null) {
			val dateRangeFilter = DateRangeFilter()
			val dateTimeRange = DateTimeRange()
			dateRangeFilter.dateTimeRange = dateTimeRange
			currentDateRange?.dateRangeFilter = dateRangeFilter
		}

		val originalDate = if (end)
			currentDateRange?.dateRangeFilter?.dateTimeRange?.endDate
		else
			currentDateRange?.dateRangeFilter?.dateTimeRange?.beginDate

		val field = if (end)
			binding.rangeEditRight
		else
			binding.rangeEditLeft

		//
		// Get the date
		//
		var originalDateTime: DateTime
		// The picker opens on the stored date, or on today when none is stored.
		if (originalDate != null &&
				originalDate.isNotEmpty()) {
			originalDateTime = parseYMDDateTimeString(originalDate)
		} else {
			originalDateTime = DateTime.now()
		}

		// The picker's months start at 0 and Joda's at 1, hence the +1 here and the -1 below.
		// March, for example, arrives as 2 and is stored as 3.
		val picker = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
			val safeDate = getSafeMDYDateTime(year, monthOfYear + 1, dayOfMonth)
			val date = safeDate.toDate()
			val formattedDate = getLocalizedShortDate(date)
			field.setText(formattedDate)

			// Focus moves away so the next tap on the field can trigger the focus listener and
			// open the picker again.
			binding.dummyView.requestFocus()

			val dateStr = safeDate.toString(DATE_PATTERN_Y_M_D)

			val dtr = currentDateRange?.dateRangeFilter?.dateTimeRange

			if (end) {
				dtr?.endDate = dateStr
				endDate = safeDate
			} else {
				dtr?.beginDate = dateStr
				beginDate = safeDate
			}
		}, originalDateTime.year, originalDateTime.monthOfYear - 1, originalDateTime.dayOfMonth)

		picker.dismissOnPause(true)
		picker.setOnCancelListener {
			binding.dummyView.requestFocus()
		}

		picker.show(supportFragmentManager, "datePicker")
	}

	/**
	 * Same flow as selectDate, but it edits the range of the first comparison period and leaves
	 * beginDate and endDate alone.
	 */
	private fun selectPopDate(end: Boolean) {
		// Ensure there is a filter with a date time range
		if (currentDateRange?.dateRangeFilter == null) {
			val dateRangeFilter = DateRangeFilter()
			val dateTimeRange = DateTimeRange()
			dateRangeFilter.dateTimeRange = dateTimeRange
			currentDateRange?.dateRangeFilter = dateRangeFilter
		}

		val originalDate = if (end)
			currentDateRange?.dateRangeFilter?.periods?.periods?.get(0)?.range?.endDate
		else
			currentDateRange?.dateRangeFilter?.periods?.periods?.get(0)?.range?.beginDate

		val field = if (end)
			binding.compareEditRight
		else
			binding.compareEditLeft

		//
		// Get the date
		//
		var originalDateTime: DateTime
		if (originalDate.isNullOrEmpty()) {
			originalDateTime = DateTime.now()
		} else {
			// For Pop, the date can include a time, so keep only the date part
			if (originalDate.length < 10) return
			val subString = originalDate.substring(0, 10)
			originalDateTime = parseYMDDateTimeString(subString)
		}

		val picker = DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
			val safeDate = getSafeMDYDateTime(year, monthOfYear + 1, dayOfMonth)
			val date = safeDate.toDate()
			val formattedDate = getLocalizedShortDate(date)
			field.setText(formattedDate)

			binding.dummyView.requestFocus()

			val dateStr = safeDate.toString(DATE_PATTERN_Y_M_D)

			val dtr = currentDateRange?.dateRangeFilter?.periods?.periods?.get(0)?.range

			if (end) {
				dtr?.endDate = dateStr
			} else {
				dtr?.beginDate = dateStr
			}
		}, originalDateTime.year, originalDateTime.monthOfYear - 1, originalDateTime.dayOfMonth)

		picker.dismissOnPause(true)
		picker.setOnCancelListener {
			binding.dummyView.requestFocus()
		}

		picker.show(supportFragmentManager, "datePicker")
	}

	/**
	 * Sets the bounds and the all-time label from the min/max extra, maps the incoming filter onto
	 * a range type and records it as the original, then shows the grain.
	 */
	private fun setupFields(dateRange: DateRange?, dateGrain: DateGrain?, dateRangeMinMax: DateRangeMinMax?) {
		val min = dateRangeMinMax?.min
		val max = dateRangeMinMax?.max

		if (!TextUtils.isEmpty(min)) {
			beginDate = parseYMDDateTimeString(min)
			originalBeginDate = DateTime(beginDate)
		}

		if (!TextUtils.isEmpty(max)) {
			endDate = parseYMDDateTimeString(max)
			originalEndDate = DateTime(endDate)
		}

		// Both bounds are needed for a dated all-time label; otherwise the plain label is used and
		// allTimeRange stays null.
		if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(max)) {
			val sb = formatDateRange(min, max, DateFormat.MEDIUM)

			allTimeRange = sb.toString()
			allTimeRangeLabel = Phrase.from(this, R.string.range_all_time_with_date)
				.put("range", allTimeRange)
				.format()
		} else {
			allTimeRangeLabel = getString(R.string.range_all_time)
			allTimeRange = null
		}

		// Recorded after the label is built, so apply sees no change unless the text changes
		// later.
		originalAllTimeRange = allTimeRange

		val dateRangeFilter = dateRange?.dateRangeFilter

		// With no filter, a page that does not override its date range starts at Default;
		// everything else starts at all time.
		if (dateRangeFilter == null) {
			// Default is all time for the range unless this is a page date range that is not overridden
			if (isPageDateRange && overrideDateRange == false) {
				setRangeType(RANGE_DEFAULT)
			} else {
				setRangeType(RANGE_ALL_TIME)
			}
		} else {
			with(dateRangeFilter.dateTimeRange) {
				if (this != null && this.dateTimeRangeType != null) {
					when (this.dateTimeRangeType) {
						"INTERVAL_OFFSET" -> when (offset) {
							0 -> when (interval) {
								"DAY" -> setRangeType(RANGE_TODAY)
								"WEEK" -> setRangeType(RANGE_THIS_WEEK)
								"MONTH" -> setRangeType(RANGE_THIS_MONTH)
								"QUARTER" -> setRangeType(RANGE_THIS_QUARTER)
								"YEAR" -> setRangeType(RANGE_THIS_YEAR)
								else -> setRangeType(RANGE_ALL_TIME)
							}
							1 -> when (interval) {
								"DAY" -> setRangeType(RANGE_PREVIOUS_DAY)
								"WEEK" -> setRangeType(RANGE_PREVIOUS_WEEK)
								"MONTH" -> setRangeType(RANGE_PREVIOUS_MONTH)
								"QUARTER" -> setRangeType(RANGE_PREVIOUS_QUARTER)
								"YEAR" -> setRangeType(RANGE_PREVIOUS_YEAR)
								else -> setRangeType(RANGE_ALL_TIME)
							}
							-1 -> when (interval) {
								"DAY" -> setRangeType(RANGE_TOMORROW)
								"WEEK" -> setRangeType(RANGE_NEXT_WEEK)
								"MONTH" -> setRangeType(RANGE_NEXT_MONTH)
								"QUARTER" -> setRangeType(RANGE_NEXT_QUARTER)
								"YEAR" -> setRangeType(RANGE_NEXT_YEAR)
								else -> {}
							}
							else -> setRangeType(RANGE_ALL_TIME)
						}
						"THIS_QUARTER_OFFSET_YEAR" -> {
							if (offset == 1) {
								setRangeType(RANGE_THIS_QUARTER_LAST_YEAR)
							} else {
								setRangeType(RANGE_ALL_TIME)
							}
						}
						"ROLLING_PERIOD" -> {
							// A negative count means next X. For example, count -2 with interval
							// WEEK shows Next X with 2 weeks.
							setRangeType(if (count < 0) RANGE_NEXT_X else RANGE_LAST_X)
							setArbitraryLastX(count, interval)
						}
						"PERIOD_TO_DATE" -> {
							when (interval) {
								"DAY" -> // Nothing for just day
									setRangeType(RANGE_ALL_TIME)
								"WEEK" -> setRangeType(RANGE_WEEK_TO_DATE)
								"MONTH" -> setRangeType(RANGE_MONTH_TO_DATE)
								"QUARTER" -> setRangeType(RANGE_QUARTER_TO_DATE)
								"YEAR" -> setRangeType(RANGE_YEAR_TO_DATE)
								else -> setRangeType(RANGE_ALL_TIME)
							}
						}
						"FIXED_RANGE" -> {
							// The labels point at the activity fields, because inside with()
							// beginDate and endDate are the range's string properties.
							this@DateRangeActivity.beginDate = parseYMDDateTimeString(this.beginDate)
							this@DateRangeActivity.endDate = parseYMDDateTimeString(this.endDate)

							setRangeType(RANGE_BETWEEN)
						}
						else -> setRangeType(RANGE_ALL_TIME)
					}
				} else if (overrideDateRange != true &&  isPageDateRange) {
					// If the card is set to override Dashboard date then don't reset back
					setRangeType(RANGE_DEFAULT)
				} else {
					setRangeType(RANGE_ALL_TIME)
				}
			}
		}
		// Taken after the setRangeType calls above, so it holds the loaded type.
		originalRangeType = currentRangeType

		if (dateGrain != null && !TextUtils.isEmpty(dateGrain.dateTimeElement)) {
			setGrain(dateGrain.dateTimeElement)
		} else {
			// The grain controls are hidden only when the grainNone flag is set and no grain was
			// given.
			if (grainNone) {
				binding.grainLabel.visibility = View.GONE
				binding.grainSelector.visibility = View.GONE
			}

			if (isPageDateRange) {
				setGrain("DEFAULT")
			} else {
				setGrain("NONE")
			}
		}
	}

	/**
	 * Every range field is hidden first, and each branch shows only what its type needs. Each type
	 * except Default also caps the grain to its own period; Default leaves maximumGrain as it was.
	 */
	private fun setRangeType(@RangeType rangeType: Int) {
		binding.rangeEditLabelLeft.visibility = View.GONE
		binding.rangeEditLeft.visibility = View.GONE
		binding.rangeEditLabelRight.visibility = View.GONE
		binding.rangeEditRight.visibility = View.GONE
		binding.rangeLastX.visibility = View.GONE

		currentRangeType = rangeType

		when (rangeType) {
			RANGE_ALL_TIME -> {
				binding.rangeSelector.text = allTimeRangeLabel
				constrainGrain("YEAR")
			}
			RANGE_TODAY -> {
				binding.rangeSelector.setText(R.string.range_today)
				constrainGrain("DAY")
			}
			RANGE_THIS_WEEK -> {
				binding.rangeSelector.setText(R.string.range_this_week)
				constrainGrain("WEEK")
			}
			RANGE_THIS_MONTH -> {
				binding.rangeSelector.setText(R.string.range_this_month)
				constrainGrain("MONTH")
			}
			RANGE_THIS_QUARTER -> {
				binding.rangeSelector.setText(R.string.range_this_quarter)
				constrainGrain("QUARTER")
			}
			RANGE_THIS_YEAR -> {
				binding.rangeSelector.setText(R.string.range_this_year)
				constrainGrain("YEAR")
			}
			RANGE_PREVIOUS_DAY -> {
				binding.rangeSelector.setText(R.string.range_previous_day)
				constrainGrain("DAY")
			}
			RANGE_PREVIOUS_WEEK -> {
				binding.rangeSelector.setText(R.string.range_previous_week)
				constrainGrain("WEEK")
			}
			RANGE_PREVIOUS_MONTH -> {
				binding.rangeSelector.setText(R.string.range_previous_month)
				constrainGrain("MONTH")
			}
			RANGE_PREVIOUS_QUARTER -> {
				binding.rangeSelector.setText(R.string.range_previous_quarter)
				constrainGrain("QUARTER")
			}
			RANGE_PREVIOUS_YEAR -> {
				binding.rangeSelector.setText(R.string.range_previous_year)
				constrainGrain("YEAR")
			}
			RANGE_TOMORROW -> {
				binding.rangeSelector.setText(R.string.range_tomorrow)
				constrainGrain("DAY")
			}
			RANGE_NEXT_WEEK -> {
				binding.rangeSelector.setText(R.string.range_next_week)
				constrainGrain("WEEK")
			}
			RANGE_NEXT_MONTH -> {
				binding.rangeSelector.setText(R.string.range_next_month)
				constrainGrain("MONTH")
			}
			RANGE_NEXT_QUARTER -> {
				binding.rangeSelector.setText(R.string.range_next_quarter)
				constrainGrain("QUARTER")
			}
			RANGE_NEXT_YEAR -> {
				binding.rangeSelector.setText(R.string.range_next_year)
				constrainGrain("YEAR")
			}
			RANGE_THIS_QUARTER_LAST_YEAR -> {
				binding.rangeSelector.setText(R.string.range_this_quarter_last_year)
				constrainGrain("QUARTER")
			}
			RANGE_LAST_X, RANGE_NEXT_X -> {
				val isLastX = RANGE_LAST_X == rangeType
				binding.rangeSelector.setText(if (isLastX) R.string.range_last_x else R.string.range_next_x)
				binding.rangeEditLeft.visibility = View.VISIBLE
				binding.rangeLastX.visibility = View.VISIBLE

				// The number watcher is attached before the text is set, so setting the text below
				// runs it and writes count into the filter.
				setupFieldsForCount()

				if (count == null) {
					count = if (isLastX) 1 else -1
				}
				count?.let {
					binding.rangeEditLeft.setText(abs(it).toString())
				}

				updateLastXIntervalSelector()
				constrainGrain("YEAR")
			}
			RANGE_WEEK_TO_DATE -> {
				binding.rangeSelector.setText(R.string.range_week_to_date)
				constrainGrain("WEEK")
			}
			RANGE_MONTH_TO_DATE -> {
				binding.rangeSelector.setText(R.string.range_month_to_date)
				constrainGrain("MONTH")
			}
			RANGE_QUARTER_TO_DATE -> {
				binding.rangeSelector.setText(R.string.range_quarter_to_date)
				constrainGrain("QUARTER")
			}
			RANGE_YEAR_TO_DATE -> {
				binding.rangeSelector.setText(R.string.range_year_to_date)
				constrainGrain("YEAR")
			}
			// For comparison cards the compare date fields are shown and the period selector is
			// locked.
			RANGE_BETWEEN -> {
				binding.rangeSelector.setText(R.string.range_between)
				binding.rangeEditLabelLeft.visibility = View.VISIBLE
				binding.rangeEditLeft.visibility = View.VISIBLE
				binding.rangeEditLeft.hint = ""
				binding.rangeEditLabelRight.visibility = View.VISIBLE
				binding.rangeEditRight.visibility = View.VISIBLE

				if (isPopCard) {
					binding.popSelector.setText(R.string.range_between)
					binding.popSelector.isEnabled = false
					binding.compareEditLabelLeft.visibility = View.VISIBLE
					binding.compareEditLeft.visibility = View.VISIBLE
					binding.compareEditLabelRight.visibility = View.VISIBLE
					binding.compareEditRight.visibility = View.VISIBLE
				}

				setupFieldsForDates()
				constrainGrain("YEAR")
			}
			RANGE_DEFAULT -> binding.rangeSelector.setText(R.string.default_date_range)
		}
	}

	/**
	 * Changes only the label and never currentDateGrain. Unknown values show the None label.
	 */
	private fun setGrain(grain: String?) {
		val resId = when (grain) {
			"DEFAULT" -> R.string.range_grain_default
			"DAY" -> R.string.range_grain_day
			"HOUR" -> R.string.range_grain_hour
			"NONE" -> R.string.range_grain_none
			"WEEK" -> R.string.range_grain_week
			"YEAR" -> R.string.calendar_year
			"MONTH" -> R.string.range_grain_month
			"QUARTER" -> R.string.range_grain_quarter
			else -> R.string.range_grain_none
		}
		binding.grainSelector.setText(resId)
	}

	/**
	 * Maps a grain picker menu id to both the label and currentDateGrain, so the two stay in step.
	 */
	private fun setDateGrainFromResourceId(resourceId: Int) {
		when (resourceId) {
			R.id.range_grain_day -> {
				binding.grainSelector.setText(R.string.range_grain_day)
				currentDateGrain?.dateTimeElement = "DAY"
			}
			R.id.range_grain_hour -> {
				binding.grainSelector.setText(R.string.range_grain_hour)
				currentDateGrain?.dateTimeElement = "HOUR"
			}
			R.id.range_grain_month -> {
				binding.grainSelector.setText(R.string.range_grain_month)
				currentDateGrain?.dateTimeElement = "MONTH"
			}
			R.id.range_grain_quarter -> {
				binding.grainSelector.setText(R.string.range_grain_quarter)
				currentDateGrain?.dateTimeElement = "QUARTER"
			}
			R.id.range_grain_week -> {
				binding.grainSelector.setText(R.string.range_grain_week)
				currentDateGrain?.dateTimeElement = "WEEK"
			}
			R.id.range_grain_year -> {
				binding.grainSelector.setText(R.string.range_grain_year)
				currentDateGrain?.dateTimeElement = "YEAR"
			}
			else -> {
				// None and anything unknown: pages use their default grain
				if (isPageDateRange) {
					binding.grainSelector.setText(R.string.range_grain_default)
					currentDateGrain?.dateTimeElement = "DEFAULT"
				} else {
					binding.grainSelector.setText(R.string.range_grain_none)
					currentDateGrain?.dateTimeElement = "NONE"
				}
			}
		}
	}

	/**
	 * Shows the magnitude only; the sign is carried by the range type.
	 */
	private fun setArbitraryLastX(count: Int, interval: String) {
		binding.rangeEditLeft.setText(Integer.toString(abs(count)))
		lastXInterval = interval
		updateLastXIntervalSelector()
	}

	/**
	 * The plural form is used when the absolute count is not 1, so -3 is plural and -1 is
	 * singular; a null count counts as 1.
	 */
	internal fun updateLastXIntervalSelector() {
		val plural = abs(count ?: 1) != 1

		if (lastXInterval == null) {
			lastXInterval = "DAY"
		}

		val resId = when (lastXInterval) {
			"HOUR" -> if (plural) R.string.range_last_x_hours_other else R.string.range_last_x_hours_one
			"WEEK" -> if (plural) R.string.range_last_x_weeks_other else R.string.range_last_x_weeks_one
			"YEAR" -> if (plural) R.string.range_last_x_years_other else R.string.range_last_x_years_one
			"MONTH" -> if (plural) R.string.range_last_x_months_other else R.string.range_last_x_months_one
			"QUARTER" -> if (plural) R.string.range_last_x_quarters_other else R.string.range_last_x_quarters_one
			else -> if (plural) R.string.range_last_x_days_other else R.string.range_last_x_days_one
		}

		binding.rangeLastX.setText(resId)
	}

	/**
	 * INTERVALS lists grains from finest to coarsest after NONE and DEFAULT. A grain coarser than
	 * the range is lowered to the cap. For example, THIS_WEEK caps at WEEK, so a MONTH grain
	 * becomes WEEK because MONTH sits after WEEK. NONE, DEFAULT and unknown grains are never
	 * changed.
	 */
	private fun constrainGrain(maxGrain: String) {
		maximumGrain = maxGrain

		val maxIndex = INTERVALS.indexOf(maximumGrain)

		if (maxIndex != -1 && currentDateGrain != null) {
			with(currentDateGrain?.dateTimeElement) {
				if (this != null && this.isNotEmpty()) {
					if (INTERVALS.indexOf(this) > maxIndex) {
						val constrainedGrain = INTERVALS[maxIndex]

						setGrain(constrainedGrain)
						currentDateGrain?.dateTimeElement = constrainedGrain
					}
				}
			}
		}
	}

	/**
	 * Turns the left and right range fields into tap-to-pick date fields. The count watcher is
	 * removed so dates written here are not parsed as counts. TYPE_NULL keeps the keyboard away
	 * and the empty callback blocks the text selection menu.
	 */
	private fun setupFieldsForDates() {
		binding.rangeEditLeft.setHint(R.string.select_date)
		binding.rangeEditRight.setHint(R.string.select_date)

		binding.rangeEditLeft.removeTextChangedListener(countWatcher)

		binding.rangeEditLeft.customSelectionActionModeCallback = EmptyCallback()
		binding.rangeEditRight.customSelectionActionModeCallback = EmptyCallback()

		binding.rangeEditLeft.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				selectDate(false)
			}
		}
		binding.rangeEditRight.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				selectDate(true)
			}
		}
		binding.rangeEditLeft.inputType = InputType.TYPE_NULL
		binding.rangeEditRight.inputType = InputType.TYPE_NULL

		if (beginDate != null) {
			binding.rangeEditLeft.setText(getLocalizedShortDate(beginDate!!.toDate()))
		}
		if (endDate != null) {
			binding.rangeEditRight.setText(getLocalizedShortDate(endDate!!.toDate()))
		}

		setupPopFieldsForDates()
	}

	/**
	 * Reverses setupFieldsForDates for the left field: it becomes a numeric count input handled by
	 * countWatcher, and tapping it no longer opens a picker.
	 */
	private fun setupFieldsForCount() {
		binding.rangeEditLeft.onFocusChangeListener = null

		binding.rangeEditLeft.inputType = InputType.TYPE_CLASS_NUMBER
		binding.rangeEditLeft.customSelectionActionModeCallback = EmptyCallback()
		binding.rangeEditLeft.hint = "#"

		binding.rangeEditLeft.addTextChangedListener(countWatcher)
	}

	/**
	 * Only comparison cards use the compare date fields; on them the count watcher is removed
	 * first so picked dates are not read as counts.
	 */
	private fun setupPopFieldsForDates() {
		if (!isPopCard) {
			return
		}

		binding.compareEditLeft.removeTextChangedListener(popCountWatcher)

		binding.compareEditLeft.setHint(R.string.select_date)
		binding.compareEditRight.setHint(R.string.select_date)

		binding.compareEditLeft.customSelectionActionModeCallback = EmptyCallback()
		binding.compareEditRight.customSelectionActionModeCallback = EmptyCallback()

		binding.compareEditLeft.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				selectPopDate(false)
			}
		}
		binding.compareEditRight.setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				selectPopDate(true)
			}
		}
		binding.compareEditLeft.inputType = InputType.TYPE_NULL
		binding.compareEditRight.inputType = InputType.TYPE_NULL
	}

	/**
	 * Replaces the period selector with a numeric count field plus the "ago" label, used when
	 * rolling comparison periods are available.
	 */
	private fun setupPopFieldsForCount() {
		binding.popSelector.visibility = View.GONE
		binding.compareOverLabel.visibility = View.VISIBLE

		binding.compareEditLeft.visibility = View.VISIBLE
		binding.compareEditLeft.onFocusChangeListener = null

		binding.compareEditLeft.inputType = InputType.TYPE_CLASS_NUMBER
		binding.compareEditLeft.customSelectionActionModeCallback = EmptyCallback()
		binding.compareEditLeft.hint = "#"

		binding.compareEditLeft.addTextChangedListener(popCountWatcher)
	}

	/**
	 * Returning false from onCreateActionMode stops the selection action mode, so no copy or paste
	 * menu appears on these fields.
	 */
	inner class EmptyCallback : ActionMode.Callback {
		override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
			return false
		}

		override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
			return false
		}

		override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
			return false
		}

		override fun onDestroyActionMode(mode: ActionMode) {}
	}

	/**
	 * An empty period array shows the "none" text, while null periods give empty text. Names are
	 * joined with " + " and periods that have no name are skipped; names A and B, for example,
	 * give "A + B".
	 */
	private fun buildAppliedPeriodsString(): CharSequence {
		val appliedPeriods = currentDateRange?.dateRangeFilter?.periods?.periods
		if (appliedPeriods != null && appliedPeriods.isEmpty()) {
			return getString(R.string.pop_period_none)
		}

		val sb = SpannableStringBuilder()
		currentDateRange?.dateRangeFilter?.periods?.periods?.let { periods ->
			for ((index, period) in periods.withIndex()) {
				val periodName = popAvailablePeriods?.getPeriodName(period)

				if (periodName != null) {
					if (sb.isNotEmpty()) {
						sb.append(" + ")
					}

					sb.append(periodName)
				}
			}
		}

		return sb
	}

	/**
	 * Text that is not a number is logged and counted as 0. The pattern is chosen by grain,
	 * defaulting to days, and filled through ICU MessageFormat's named count argument.
	 */
	internal fun updateCompareToRollingLabel() {
		var count = 0

		try {
			val countString = binding.compareEditLeft.text.toString()
			count = countString.toInt()
		} catch (e: NumberFormatException) {
			Timber.wtf(e, "Error parsing int")
		}

		val resId: Int
		when (currentDateGrain?.dateTimeElement) {
			"HOUR" -> resId = R.string.compare_hours_ago
			"DAY" -> resId = R.string.compare_days_ago
			"WEEK" -> resId = R.string.compare_weeks_ago
			"MONTH" -> resId = R.string.compare_months_ago
			"QUARTER" -> resId = R.string.compare_quarters_ago
			"YEAR" -> resId = R.string.compare_years_ago
			else -> resId = R.string.compare_days_ago
		}

		binding.compareOverLabel.text = MessageFormat.format(
			getString(resId),
			mapOf("count" to count)
		)
	}

	/**
	 * Has three outcomes. A non-comparison card shows the "unavailable" text. A fixed range shows
	 * the first period's dates with the selector locked. Any other range shows progress while the
	 * available periods load.
	 */
	private fun updatePopAvailablePeriods() {
		synchronized(popLock) {
			if (popCall != null && !popCall!!.isCanceled) {
				// If there is a pending pop period call then cancel it
				popCall!!.cancel()
			}

			binding.popLabel.visibility = View.VISIBLE

			if (!isPopCard) {
				binding.popSelector.visibility = View.VISIBLE
				binding.popSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				binding.popSelector.setText(R.string.pop_compare_unavailable)
				binding.popSelector.setTextColor(getColor(R.color.text3))
				binding.popSelector.isEnabled = false
				binding.popProgress.visibility = View.GONE
			} else if ("FIXED_RANGE" == currentDateRange?.dateRangeFilter?.dateTimeRange?.dateTimeRangeType) {
				binding.popSelector.visibility = View.VISIBLE
				binding.popProgress.visibility = View.GONE

				binding.popSelector.setText(R.string.range_between)

				binding.popSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				binding.popSelector.isEnabled = false
				binding.popSelector.setTextColor(getColor(R.color.text3))

				// Show the range of the first period
				val pops = currentDateRange?.dateRangeFilter?.periods?.periods

				pops?.firstOrNull()?.let { popPeriod ->
					popPeriod.range?.let {
						// Set the Begin and End in Pop
						binding.compareEditLeft.setText(getLocalizedShortDate(
							parseYMDDateTimeString(it.beginDate).toDate()))

						binding.compareEditRight.setText(getLocalizedShortDate(
							parseYMDDateTimeString(it.endDate).toDate()))
					}
				}

				binding.compareOverLabel.visibility = View.GONE
			} else {
				binding.compareEditLeft.visibility = View.GONE
				binding.compareEditLabelLeft.visibility = View.GONE
				binding.compareEditRight.visibility = View.GONE
				binding.compareEditLabelRight.visibility = View.GONE

				binding.popSelector.visibility = View.INVISIBLE
				binding.popProgress.visibility = View.VISIBLE
				binding.compareOverLabel.visibility = View.GONE

				// The request carries the current range and grain element; either is left unset
				// when missing.
				val cardService = DomoApplication.getApplicationComponent().cardService

				val popRequest = PopAvailableRequest()
				currentDateRange?.dateRangeFilter?.let {
					popRequest.range = it.dateTimeRange
				}
				currentDateGrain?.let {
					popRequest.grain = it.dateTimeElement
				}

				popCall = cardService.loadPopPeriods(popRequest, resources.defaultLocale) { availablePeriods ->
					if (!isDestroyed && !isFinishing) {
						binding.popProgress.visibility = View.GONE
						popAvailablePeriods = availablePeriods

						if (availablePeriods != null && availablePeriods.hasPeriods()) {
							val rolling = popAvailablePeriods?.rolling
							// When rolling periods exist, the comparison becomes the first rolling
							// period and keeps the count of the current first period, 1 if there
							// is none. The screen then switches to the numeric count field.
							if (rolling != null && rolling.isNotEmpty()) {
								if (currentDateRange != null && currentDateRange?.dateRangeFilter != null) {
									// Keep the count of the current period, if there is one
									var popCount = 1
									val currentPeriods = currentDateRange?.dateRangeFilter?.periods?.periods
									if (currentPeriods != null && currentPeriods.isNotEmpty()) {
										currentPeriods[0]?.let {
											popCount = it.count
										}
									}

									val newPeriods = Periods()
									val rollingPeriod = rolling[0].period
									rollingPeriod.count = popCount
									newPeriods.periods = arrayOf<Period?>(rollingPeriod)
									newPeriods.type = "COMBINED"
									currentDateRange?.dateRangeFilter?.periods = newPeriods

									binding.compareEditLeft.setText(popCount.toString())
									setupPopFieldsForCount()
									updateCompareToRollingLabel()
									return@loadPopPeriods
								}

								// Without a filter there is nowhere to store the rolling period,
								// so the screen closes.
								Timber.wtf("No DateRange or DateRangeFilter!")
								finish()
								return@loadPopPeriods
							}

							// Non-rolling periods are chosen through the selector, which is
							// enabled with the names of the applied periods.
							binding.popSelector.visibility = View.VISIBLE
							binding.popSelector.text = buildAppliedPeriodsString()
							binding.popSelector.isEnabled = true
							binding.popSelector.setTextColor(getColor(R.color.text))
							binding.popSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_down, 0)
							binding.compareOverLabel.visibility = View.GONE
							return@loadPopPeriods
						}

						// Reached when the response is null or has no periods; the selector is
						// locked with the "no periods" text.
						binding.popSelector.visibility = View.VISIBLE
						binding.popSelector.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
						binding.popSelector.setText(R.string.pop_no_available_periods)
						binding.popSelector.setTextColor(getColor(R.color.text3))
						binding.popSelector.isEnabled = false
						binding.popProgress.visibility = View.GONE
					}
				}
			}
		}
	}

	/**
	 * Holds the intent extra keys, the date pattern, the RangeType values and the grain order.
	 */
	companion object {
		private const val EXTRA_DATE_RANGE_JSON = "dateRangeJson"
		private const val EXTRA_DATE_GRAIN_JSON = "dateGrainJson"
		private const val EXTRA_IS_POP_CARD = "isPopCard"
		private const val EXTRA_GRAIN_NONE = "grainNone"
		private const val EXTRA_IS_PAGE_DATE_RANGE = "isPageDateRange"
		private const val EXTRA_PAGE_ID = "pageId"
		private const val EXTRA_OVERRIDE_DATE_RANGE = "overrideDateRange"
		private const val EXTRA_DATE_RANGE_MIN_MAX_JSON = "dateRangeMinMaxJson"

		/**
		 * Format used for all stored dates, for example 2 as the day of a month written as two
		 * digits.
		 */
		private const val DATE_PATTERN_Y_M_D = "yyyy-MM-dd"

		const val RANGE_ALL_TIME = 0
		const val RANGE_TODAY = 1
		const val RANGE_THIS_WEEK = 2
		const val RANGE_THIS_MONTH = 3
		const val RANGE_THIS_QUARTER = 4
		const val RANGE_THIS_YEAR = 5

		const val RANGE_PREVIOUS_DAY = 6
		const val RANGE_PREVIOUS_WEEK = 7
		const val RANGE_PREVIOUS_MONTH = 8
		const val RANGE_PREVIOUS_QUARTER = 9
		const val RANGE_PREVIOUS_YEAR = 10

		const val RANGE_TOMORROW = 11
		const val RANGE_NEXT_WEEK = 12
		const val RANGE_NEXT_MONTH = 13
		const val RANGE_NEXT_QUARTER = 14
		const val RANGE_NEXT_YEAR = 15

		const val RANGE_THIS_QUARTER_LAST_YEAR = 16

		const val RANGE_LAST_X = 24
		const val RANGE_NEXT_X = 28

		const val RANGE_WEEK_TO_DATE = 29
		const val RANGE_MONTH_TO_DATE = 30
		const val RANGE_QUARTER_TO_DATE = 31
		const val RANGE_YEAR_TO_DATE = 32

		const val RANGE_BETWEEN = 33
		const val RANGE_DEFAULT = 34

		/**
		 * Order matters: constrainGrain treats a higher index as a coarser grain.
		 */
		private val INTERVALS = object : ArrayList<String>() {
			init {
				add("NONE")
				add("DEFAULT")
				add("HOUR")
				add("DAY")
				add("WEEK")
				add("MONTH")
				add("QUARTER")
				add("YEAR")
			}
		}

		/**
		 * Each extra may be null; the Boolean flags then read back as false through the
		 * getBooleanExtra defaults.
		 */
		@JvmStatic
		fun newIntent(context: Context, dateRangeJson: String? = null, dateGrainJson: String? = null, isPopCard: Boolean? = null, grainNone: Boolean? = null, isPageDateRange: Boolean? = null, overrideDateRange: Boolean? = null, dateRangeMinMaxJson: String? = null, pageId: String? = null): Intent {
			val intent = Intent(context, DateRangeActivity::class.java)
			intent.putExtra(EXTRA_DATE_RANGE_JSON, dateRangeJson)
			intent.putExtra(EXTRA_DATE_GRAIN_JSON, dateGrainJson)
			intent.putExtra(EXTRA_IS_POP_CARD, isPopCard)
			intent.putExtra(EXTRA_GRAIN_NONE, grainNone)
			intent.putExtra(EXTRA_IS_PAGE_DATE_RANGE, isPageDateRange)
			intent.putExtra(EXTRA_OVERRIDE_DATE_RANGE, overrideDateRange)
			intent.putExtra(EXTRA_DATE_RANGE_MIN_MAX_JSON, dateRangeMinMaxJson)
			intent.putExtra(EXTRA_PAGE_ID, pageId)
			return intent
		}
	}
}
