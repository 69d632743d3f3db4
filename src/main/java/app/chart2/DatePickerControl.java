/*
 * Lets the user pick one date or a start–end range on the calendar drawn by CalendarChart, or
 * choose from rows of relative presets grouped by day, week, month and year. render runs first: it
 * reads host options such as row_filter, date_selection_view, preset_selected and the
 * hide_*_presets flags into fields, and it assigns the view indexes. draw then shows either the
 * calendar or the preset rows, along with a date label, a toggle button and view tabs. Clicks and
 * drags arrive through findPosition, intersects and contains2. These update startDate, endDate and
 * selectedPreset, write them back as the row_filter and preset_selected host options, and call
 * host.onEnabledChanged(true) to redraw. presetRanges, presetFilters and selectedPreset are all
 * keyed by localized labels, so every lookup depends on host.localize returning the same strings
 * each time.
 */
package app.chart2;

import app.chart.ChartJsonParser;
import app.data.Condition2;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.LongRange;
import app.data.NamedValue;
import app.canvas.CanvasSink;
import app.json.JsonObject2;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import com.selsavan.charting.json.JSONException;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Calendar control for picking a date or date range, with optional rows of date range presets.
public final class DatePickerControl extends CalendarChart
{
    /**
     * Set by the superclass's computeGranularity and then narrowed by the override below;
     * resolveItemColor and getEndDate compare it against "year" and "month".
     */
    public String granularity;
    /**
     * Height of the header strip that holds the date label, the toggle and the view tabs; preset
     * rows are laid out starting rowHeight below the top of the host bounds, and compact hosts
     * force it to 20.
     */
    public int rowHeight;
    /**
     * When true, getEndDate does not jump the calendar to the filter's start date; getEndDate
     * resets it at the end of every call, so it suppresses only one call.
     */
    public boolean skipNextUpdate, compactHeader;

	/**
	 * Current selection; endDate null or equal to startDate means a single day. The saved pair
	 * holds the selection taken at the start of a drag in intersects, so findPosition can restore
	 * it.
	 */
	public Date startDate, endDate, savedStartDate, savedEndDate;
	
	/**
	 * Fill for calendar cells inside the selection; render resets it to the Controls color (or the
	 * default) on every pass before the selected_fill_color option can override it.
	 */
	public Color2 selectedColor;
	public TextStyle2 presetFont, presetFontSelected, presetFontSmall;
	/**
	 * awaitingSecondDate is true between a drag start in intersects and its release in contains2;
	 * while it is set, selectingRange decides whether the drag moves startDate (true) or endDate
	 * (false). customRangeActive is recomputed by draw and is true when all preset rows fit side
	 * by side in columns.
	 */
	public boolean selectingRange, awaitingSecondDate, presetsVisible, presetsOnly, hideDayPresets,
			hideWeekPresets, hideMonthPresets, hideYearPresets, hasFilterDates, presetsDismissed, presetApplied,
			customRangeActive;
	/**
	 * presetsStyle is 0 for the default rows, 1 for square and 2 for radio. The four view indexes
	 * are positions in presetRows assigned by render in day, week, month, year order, skipping
	 * hidden groups; currentView selects the single row shown when the rows do not fit side by
	 * side.
	 */
	public int presetsStyle, currentView, dayViewIndex, weekViewIndex, monthViewIndex, yearViewIndex;

	/**
	 * Localized label of the active preset, or the custom range label when a hand-picked range is
	 * shown in preset mode.
	 */
	public String selectedPreset;
	
	/**
	 * presetRows holds one SlicerControl per visible group, indexed by the view indexes, and draw
	 * rebuilds it whenever it is empty. presetLabels holds every preset label and is used only to
	 * measure the widest one.
	 */
	public ArrayList presetRows = new ArrayList(),
				presetLabels = new ArrayList();
	
	/**
	 * presetRanges maps a preset label to its absolute LongRange. presetFilters maps a label to a
	 * relative filter JSON string (filled only when hideAxes is set), plus a "CLEAR" entry used
	 * when a preset is clicked off.
	 */
	public HashMap presetRanges = new HashMap(),
				  presetFilters = new HashMap();
	
	
//============================================================
// Only stores the date label on the clip item.
//============================================================
	@Override
	public final void setItemIndex(ClipItem clipItem, DateLabel value, Integer index)
	{
		// The index argument is ignored; only the date label is attached to the clip item.
		clipItem.value = value;
	}
	
//============================================================
// Day granularity is shown as months.
//============================================================
	@Override
	public final void computeGranularity()
	{
		super.computeGranularity();
		
		if (granularity != null && granularity.equals("day"))
			granularity = "month";
	}

	/**
	 * Appends a STRING column for the preset to items and records its range. lockedLayout is false
	 * only for the currently selected preset and true for all others, the same marking
	 * findPosition reapplies after a click.
	 */
	public final void addPresetItem(String name, LongRange range, ArrayList items)
	{
		DataColumn dRow = new DataColumn(name, "STRING");

		if (selectedPreset != null && name.equals(selectedPreset))
			dRow.lockedLayout = false;
		else
			dRow.lockedLayout = true;
		
		items.add(dRow);
		
		// Extend the end to the last millisecond of the day.
		range.end = range.end + 86399999;
		// The LongRange is modified in place before it is stored, so callers pass a fresh
		// instance. The 86399999 ms (24*60*60*1000 - 1) turns a midnight end into 23:59:59.999 of
		// the same day. A second call with the same label replaces the earlier range.
		presetRanges.put(name, range);
	}
	
	/**
	 * Draws one view tab (Days, Weeks, Months or Years) starting at left, registers a transparent
	 * hit item over its text, and returns the x position where the next tab starts.
	 */
	public final double drawPresetButton(int index, double left, BaseRenderer bounds, CanvasSink canvas)
	{
		TextStyle2 style = presetFont;
		
		// Days is the fallback whenever index matches none of the week, month or year indexes.
		String name = host.localize("DATE_SEL_DAYS");
		
		if (index == weekViewIndex)
			name = host.localize("DATE_SEL_WEEKS");
		else if (index == monthViewIndex)
			name = host.localize("DATE_SEL_MONTHS");
		else if (index == yearViewIndex)
			name = host.localize("DATE_SEL_YEARS");
		
		BaseRenderer drawBounds = bounds.copy();
		
		drawBounds.setLeft(left);
		
		if (index == currentView)
			style = presetFontSelected;
		
		// With a custom font, the selected style is replaced by a copy of the plain preset font in
		// the host text color, so the current tab is not styled differently.
		if (host.usesCustomFont())
		{
			style = presetFont.copy();
			style.color = host.getTextColor();
		}
		
		ClipItem clipItem = ChartStrings.layoutTextWrapped(canvas, drawBounds, name, style, 0, 1, 5, null, null);
		
		TextSize tSize = canvas.measureText(name, style);
		
		BaseRenderer itemBounds = drawBounds.copy();
		
		// The clickable area is exactly the measured text width, starting at left.
		itemBounds.setWidth(tSize.width);
		
		DrawItem item = new DrawItem(itemBounds, Fill.CLEAR_FILL, null);
		String locale = host.host.locale;
		
		// Maps the localized label back to its en-US text so the filter is the same in every
		// locale. findPosition looks for "view Days", "view Weeks", "view Months" and "view
		// Years", so a tab is recognized only if the en-US values match those words. If no key
		// matches, the filter carries an empty label.
		String s = "";
		
		if (ChartLocalization.getLocalizedValue("DATE_SEL_CLEAR", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_CLEAR", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_PRESETS", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_PRESETS", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_CALENDAR", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_CALENDAR", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_DAYS", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_DAYS", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_WEEKS", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_WEEKS", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_MONTHS", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_MONTHS", "en-US");
		else if (ChartLocalization.getLocalizedValue("DATE_SEL_YEARS", locale).equals(name))
			s = ChartLocalization.getLocalizedValue("DATE_SEL_YEARS", "en-US");
		
		item.setFilter("{\"internal\": \"view " + s + "\"}");
		item.tag = host;
		clipItem.addShape(item);
		host.addClipItem(clipItem);

		int margin;
		
		// Narrow headers (under 215 wide) use a 5 px gap, others 15 px. For example, a 40 px wide
		// label at left 10 in a 300 px header returns 10 + 40 + 15 = 65.
		if (bounds.width < 215)
			margin = 5;
		else
			margin = 15;
		
		return left + tSize.width + margin;
	}


	/**
	 * Builds the row_filter JSON from startDate and endDate, using the first data row as the
	 * filtered column. Returns null when startDate is null, which callers treat as "no filter".
	 */
	public final String buildFilterString()
	{
		String filterStr = null;
		
		DataColumn dRow = host.dataModel.getRow(0);
		String columnName = dRow.name;

		// A range needs two distinct instants; an equal pair falls through to the single-date
		// branch below.
		if (startDate != null && endDate != null && startDate.getTime() != endDate.getTime())
		{
			String start, end;
			
			// DATETIME columns keep the time of day, and all other column types are formatted
			// date-only. A start at midnight with an end at 23:59:59.999 of the same day therefore
			// formats to identical strings on a DATE column, and the EQUALS branch is taken.
			if (dRow.dataType != null && dRow.dataType.equals("DATETIME"))
			{
				start = ParamChecks.formatDateTime(startDate.getTime(), "yyyy-MM-dd HH:mm:ss", host.host.locale, host.host.title);
				end = ParamChecks.formatDateTime(endDate.getTime(), "yyyy-MM-dd HH:mm:ss", host.host.locale, host.host.title);
			}
			else
			{
				start = ParamChecks.formatDateTime(startDate.getTime(), "yyyy-MM-dd", host.host.locale, host.host.title);
				end = ParamChecks.formatDateTime(endDate.getTime(), "yyyy-MM-dd", host.host.locale, host.host.title);
			}
			
			// With hideAxes, the filter is a fixed date range keyed by the model's filter group
			// rather than a condition on the column.
			if (host.host.hideAxes)
				filterStr = ChartStrings.fixedDateRangeJson(host.dataModel.filterGroup, start, end);
			else
			{
				Condition2 condition = null;
				
				if (start.equals(end))
				{
					condition = new Condition2(dRow, columnName, "EQUALS");
					condition.addValue(start);
				}
				else
				{
					condition = new Condition2(dRow, columnName, "BETWEEN");
					condition.addValue(start);
					condition.addValue(end);
				}
				
				// The condition carries the filter group and the model's time-series flag into
				// filterJson.
				condition.tag = host.dataModel.filterGroup;
				condition.flagged = host.dataModel.timeSeries;
				filterStr = ChartStrings.filterJson(condition, false);
			}
		}
		else if (startDate != null)
		{
			// Single-date filters are always formatted date-only, even for DATETIME columns.
			String start = ParamChecks.formatDateTime(startDate.getTime(), "yyyy-MM-dd", host.host.locale, host.host.title);
			
			if (host.host.hideAxes)
				filterStr = ChartStrings.fixedDateRangeJson(host.dataModel.filterGroup, start, start);
			else
			{
				Condition2 condition = new Condition2(dRow, columnName, "EQUALS");
				condition.addValue(start);
				condition.tag = host.dataModel.filterGroup;
				condition.flagged = host.dataModel.timeSeries;
				filterStr = ChartStrings.filterJson(condition, false);
			}
		}
		
		return filterStr;
	}
	
	/**
	 * presetsStyle 2 returns a checkable ChoiceGridLayout, and every other style returns a plain
	 * SlicerControl.
	 */
	public final SlicerControl newPresetRow()
	{
		if (presetsStyle == 2)
		{
			ChoiceGridLayout choiceLayout = new ChoiceGridLayout();
			
			choiceLayout.checkable = true;
			
			return choiceLayout;
		}
		else
			return new SlicerControl();
	}
	
	/**
	 * Pushes a date-range filter with no range type, no interval and a count of 0 directly onto
	 * the card bus. This is the same JSON that layoutPresetRow stores under "CLEAR" when hideAxes
	 * is set. Nothing is sent for a null row or when no dimension name can be found.
	 */
	public final void applyFilterValue(DataColumn dRow)
	{
		if (dRow != null)
		{
			String dimension = null;
			
			// The dimension is the filter group with hideAxes; otherwise it is the row's style
			// name, falling back to its plain name.
			if (host.host.hideAxes)
				dimension = host.dataModel.filterGroup;
			else
			{
				dimension = dRow.getStyleName();
				if (dimension == null)
					dimension = dRow.name;
			}
			
			if (dimension != null)
			{
				String filterStr = ChartStrings.columnDateRangeJson(dimension, null, null, 0);
				
				host.host.applyCardBusFilters(filterStr);
			}
		}
	}
	
	/**
	 * Only the localized WARN_NOT_ALL_DATA text is rejected; null and every other name are
	 * allowed.
	 */
	@Override
	public final boolean isNameAllowed(String name)
	{
		String s = ChartLocalization.getLocalizedValue("WARN_NOT_ALL_DATA", host.host.locale);
		
		return name == null || !name.equals(s);
	}
	
	/**
	 * Copies a preset's stored range into the selection; an unknown label, or one not yet laid
	 * out, leaves the dates unchanged.
	 */
	public final void selectPreset(String preset)
	{
		LongRange range = (LongRange)presetRanges.get(preset);
		
		if (range != null)
		{
			startDate = new Date(range.start);
			endDate = new Date(range.end);
		}
	}
	
	/**
	 * Fills the SlicerControl at viewIndex with presets computed relative to today, records their
	 * ranges and (with hideAxes) their relative filters, and sets its bounds. Returns the left
	 * edge for the next row: it advances by colWidth in side-by-side layout and is unchanged
	 * otherwise.
	 */
	public final double layoutPresetRow(int viewIndex, double colWidth, BaseRenderer bounds, double left)
	{
		BaseRenderer drawBounds;
		SlicerControl preset = (SlicerControl)presetRows.get(viewIndex);
		
		preset.host = host;
		
		ArrayList rows = new ArrayList();
		
		Date today = new Date();
		String filterGroup = host.dataModel.filterGroup;
		boolean showCustomPreset = selectedPreset != null && selectedPreset.equals(host.localize("DATE_SEL_CUSTOM_RANGE")),
				hideAxes = host.host.hideAxes;
		
		// Without hideAxes, the "CLEAR" entry is the literal "none", which render treats as no
		// filter.
		if (hideAxes)
			presetFilters.put("CLEAR", ChartStrings.columnDateRangeJson(filterGroup, null, null, 0));
		else
			presetFilters.put("CLEAR", "none");
		
		if (viewIndex == dayViewIndex)
		{
			// The deprecated Date(year, month, day) constructor rolls day and month overflow into
			// neighbouring months and years. For example, day 3 minus 6 becomes -3, which lands on
			// the 28th of the previous 31-day month. Every date here starts at local midnight.
			Date startDay = new Date(today.getYear(), today.getMonth(), today.getDate());
			Date endDay = startDay;
			Date yesterdayDate = new Date(today.getYear(), today.getMonth(), today.getDate() - 1);
			Date last7Date = new Date(today.getYear(), today.getMonth(), today.getDate() - 6);
			Date last30Date = new Date(today.getYear(), today.getMonth(), today.getDate() - 29);
			Date last60Date = new Date(today.getYear(), today.getMonth(), today.getDate() - 59);
			Date last90Date = new Date(today.getYear(), today.getMonth(), today.getDate() - 89);
			
			addPresetItem(host.localize("DATE_SEL_TODAY"), new LongRange(startDay.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_YESTERDAY"), new LongRange(yesterdayDate.getTime(), yesterdayDate.getTime()), rows);
			// Last 7 days runs from today-6 through the end of today, which is seven whole days
			// including today; the 30, 60 and 90 day presets follow the same pattern.
			addPresetItem(host.localize("DATE_SEL_LAST_7DAYS"), new LongRange(last7Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_30DAYS"), new LongRange(last30Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_60DAYS"), new LongRange(last60Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_90DAYS"), new LongRange(last90Date.getTime(), endDay.getTime()), rows);
			
			if (hideAxes)
			{
				// The relative filters mirror the absolute ranges above. INTERVAL_OFFSET n is the
				// n-th whole period back, and ROLLING_PERIOD n is the last n periods. render maps
				// these same triples back to preset labels.
				presetFilters.put(host.localize("DATE_SEL_TODAY"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "DAY", 0));
				presetFilters.put(host.localize("DATE_SEL_YESTERDAY"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "DAY", 1));
				presetFilters.put(host.localize("DATE_SEL_LAST_7DAYS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "DAY", 7));
				presetFilters.put(host.localize("DATE_SEL_LAST_30DAYS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "DAY", 30));
				presetFilters.put(host.localize("DATE_SEL_LAST_60DAYS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "DAY", 60));
				presetFilters.put(host.localize("DATE_SEL_LAST_90DAYS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "DAY", 90));
			}
			
			// In single-row layout, the custom range entry is added only to the row currently
			// shown, and only when a custom range is selected. Its 0..0 range becomes 0..86399999
			// inside addPresetItem.
			if (!customRangeActive && showCustomPreset && currentView == viewIndex)
				addPresetItem(host.localize("DATE_SEL_CUSTOM_RANGE"), new LongRange(0, 0), rows);
		}
		else if (viewIndex == weekViewIndex)
		{
			// firstDayOfWeek uses the same 0 = Sunday numbering as Date.getDay. With a Monday
			// start (1) on a Wednesday (3), the start is date - 3 + 1, which is Monday. On a
			// Sunday (0), week becomes 1 - 7 = -6, so the start is date - 6, the previous Monday.
			int week = firstDayOfWeek;
			
			if (week > today.getDay())
				week = week - 7;
			
			Date startDay = new Date(today.getYear(), today.getMonth(), today.getDate() - today.getDay() + week);
			Date endDay = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() + 6);
			// last1Date is the day before this week starts and last2Date is seven days before it.
			// Last week therefore covers the previous full week, and Last 2 weeks runs from that
			// week's start to the end of this week.
			Date last1Date = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() - 1);
			Date last2Date = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() - 7);
			Date last3Date = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() - 14);
			Date last4Date = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() - 21);
			// 52 weeks back from this week's start, so Last 53 weeks covers those 52 weeks plus
			// the current one.
			Date last53Date = new Date(startDay.getYear(), startDay.getMonth(), startDay.getDate() - (7 * 52));
			
			addPresetItem(host.localize("DATE_SEL_THIS_WEEK"), new LongRange(startDay.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_WEEK"), new LongRange(last2Date.getTime(), last1Date.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_2WEEKS"), new LongRange(last2Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_3WEEKS"), new LongRange(last3Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_4WEEKS"), new LongRange(last4Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_53WEEKS"), new LongRange(last53Date.getTime(), endDay.getTime()), rows);
			
			if (hideAxes)
			{
				presetFilters.put(host.localize("DATE_SEL_THIS_WEEK"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "WEEK", 0));
				presetFilters.put(host.localize("DATE_SEL_LAST_WEEK"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "WEEK", 1));
				presetFilters.put(host.localize("DATE_SEL_LAST_2WEEKS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "WEEK", 2));
				presetFilters.put(host.localize("DATE_SEL_LAST_3WEEKS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "WEEK", 3));
				presetFilters.put(host.localize("DATE_SEL_LAST_4WEEKS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "WEEK", 4));
				presetFilters.put(host.localize("DATE_SEL_LAST_53WEEKS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "WEEK", 53));
			}
			
			if (!customRangeActive && showCustomPreset && currentView == viewIndex)
				addPresetItem(host.localize("DATE_SEL_CUSTOM_RANGE"), new LongRange(0, 0), rows);
		}
		else if (viewIndex == monthViewIndex)
		{
			Date startDay = new Date(today.getYear(), today.getMonth(), 1);
			// Day 0 of the next month rolls back to the last day of this month; for February,
			// Date(y, 2, 0) is February's last day. last1EndDate uses the same trick for the
			// previous month's last day.
			Date endDay = new Date(today.getYear(), today.getMonth() + 1, 0);
			Date last1Date = new Date(today.getYear(), today.getMonth() - 1, 1);
			Date last1EndDate = new Date(today.getYear(), today.getMonth(), 0);
			Date last2Date = new Date(today.getYear(), today.getMonth() - 2, 1);
			Date last6Date = new Date(today.getYear(), today.getMonth() - 5, 1);
			// Negative months roll into the previous year. In March (month 2), month 2 - 11 = -9
			// becomes April of last year, so Last 12 months spans April through the end of March.
			Date last12Date = new Date(today.getYear(), today.getMonth() - 11, 1);
			Date last13Date = new Date(today.getYear(), today.getMonth() - 12, 1);
			
			addPresetItem(host.localize("DATE_SEL_THIS_MONTH"), new LongRange(startDay.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_MONTH"), new LongRange(last1Date.getTime(), last1EndDate.getTime()), rows);
			// Last 2 months starts at the first day of the previous month, so it covers that month
			// and the current one.
			addPresetItem(host.localize("DATE_SEL_LAST_2MONTHS"), new LongRange(last1Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_3MONTHS"), new LongRange(last2Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_6MONTHS"), new LongRange(last6Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_12MONTHS"), new LongRange(last12Date.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_13MONTHS"), new LongRange(last13Date.getTime(), endDay.getTime()), rows);
			
			if (hideAxes)
			{
				presetFilters.put(host.localize("DATE_SEL_THIS_MONTH"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "MONTH", 0));
				presetFilters.put(host.localize("DATE_SEL_LAST_MONTH"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "MONTH", 1));
				presetFilters.put(host.localize("DATE_SEL_LAST_2MONTHS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "MONTH", 2));
				presetFilters.put(host.localize("DATE_SEL_LAST_3MONTHS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "MONTH", 3));
				presetFilters.put(host.localize("DATE_SEL_LAST_6MONTHS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "MONTH", 6));
				presetFilters.put(host.localize("DATE_SEL_LAST_12MONTHS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "MONTH", 12));
				presetFilters.put(host.localize("DATE_SEL_LAST_13MONTHS"), ChartStrings.columnDateRangeJson(filterGroup, "ROLLING_PERIOD", "MONTH", 13));
			}
			
			if (!customRangeActive && showCustomPreset && currentView == viewIndex)
				addPresetItem(host.localize("DATE_SEL_CUSTOM_RANGE"), new LongRange(0, 0), rows);
		}
		else if (viewIndex == yearViewIndex)
		{
			Date startDay = new Date(today.getYear(), 0, 1);
			// Day 0 of January next year is December 31 of this year; likewise, Date(y, 0, 0) is
			// December 31 of last year.
			Date endDay = new Date(today.getYear() + 1, 0, 0);
			Date last1Date = new Date(today.getYear() - 1, 0, 1);
			Date last1EndDate = new Date(today.getYear(), 0, 0);
			
			addPresetItem(host.localize("DATE_SEL_THIS_YEAR"), new LongRange(startDay.getTime(), endDay.getTime()), rows);
			addPresetItem(host.localize("DATE_SEL_LAST_YEAR"), new LongRange(last1Date.getTime(), last1EndDate.getTime()), rows);
			
			if (hideAxes)
			{
				presetFilters.put(host.localize("DATE_SEL_THIS_YEAR"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "YEAR", 0));
				presetFilters.put(host.localize("DATE_SEL_LAST_YEAR"), ChartStrings.columnDateRangeJson(filterGroup, "INTERVAL_OFFSET", "YEAR", 1));
			}
			
			// Unlike the other groups, the year row also gets the custom range entry in
			// side-by-side layout, so there it appears in the year column.
			if (showCustomPreset && (customRangeActive || currentView == viewIndex))
				addPresetItem(host.localize("DATE_SEL_CUSTOM_RANGE"), new LongRange(0, 0), rows);
		}
	
		// Paging positions are reset because the item list has just been replaced.
		preset.customItems = rows;
		preset.pageStart = 0;
		preset.savedPageStart = 0;
		preset.columnGap = 0;
		preset.rowGap = 0;
		preset.visibleItems = null;
		preset.equalWidthItems = true;
		preset.fillWidth = true;
	
		// Only the square style (1) changes the selector style; any other value leaves the
		// control's own setting in place.
		if (presetsStyle == 1)
			preset.selectorStyle = 1;
		
		// In side-by-side layout, each row gets a full-height column of colWidth. For example, an
		// 800 px wide area gives 200 px columns at left, left+200 and so on. Otherwise, every row
		// gets the whole area, and only the current one is drawn.
		if (colWidth > 0)
		{
			drawBounds = new BaseRenderer(left, bounds.top, colWidth, bounds.height);
			preset.setBounds(drawBounds);
			preset.singleColumn = true;
			
			left += colWidth;
		}
		else
		{
			drawBounds = new BaseRenderer(bounds);
			preset.setBounds(drawBounds);
		}
		
		return left;
	}
	
	/**
	 * Empty override; it does not call the superclass version.
	 */
	@Override
    public final void prepareRows(List items)
    {
    }
    
	/**
	 * Handles a click and returns 1 when the click was consumed. Preset clicks are handled first
	 * (native card bus only), then the current preset row gets the hit, then calendar cells, the
	 * presets toggle and the view tabs. Anything left is passed to the superclass.
	 */
	@Override
	public final int findPosition(DrawItem hitItem)
	{
		int result = -1;
		
		Object hitClip = host.resolveItem(hitItem);
		
		if (hitItem != null && host.host != null && presetsVisible && hitClip != null
				&& hitClip instanceof DataColumn && host.host.usesNativeCardBus())
		{
			String item = ((DataColumn)hitClip).getDisplayName();
			
			if (presetRanges.get(item) != null)
			{
				LongRange range = (LongRange)presetRanges.get(item);
				
				if (range != null)
				{
					// Clicking the preset that is already selected turns it off instead of
					// reapplying it.
					boolean toggleOff = selectedPreset != null && selectedPreset.equals(item);
					
					host.removeOption("row_filter");
					host.label = "none";
					
					// The dates are set before the filter is chosen so that buildFilterString,
					// used as the fallback below, sees this preset's range.
					startDate = new Date(range.start);
					endDate = new Date(range.end);
					
					presetApplied = true;
					String presetFilter = null;
					
					if (toggleOff)
						presetFilter = (String)presetFilters.get("CLEAR");
					else
						presetFilter = (String)presetFilters.get(item);
					
					// Without hideAxes, presetFilters holds no per-preset JSON, so the absolute
					// range of the clicked preset becomes the filter. A toggle-off gets "none"
					// from the "CLEAR" entry instead.
					if (presetFilter == null || presetFilter.trim().length() == 0)
						presetFilter = buildFilterString();
					
					if (presetFilter != null)
					{
						host.putOptionValue("row_filter", presetFilter);
						host.label = presetFilter;
					}
					
					if (selectedPreset != null && selectedPreset.equals(item))
					{
						selectedPreset = null;
						host.removeOption("preset_selected");
						startDate = null;
						endDate = null;
						presetApplied = false;
					}
					// Clicking the custom range preset clears the dates.
					else if (item.equals(host.localize("DATE_SEL_CUSTOM_RANGE")))
					{
						startDate = null;
						endDate = null;
						presetApplied = false;
					}
					else
					{
						selectedPreset = item;
						host.putOptionValue("preset_selected", item);
					}
					
					// Reapplies the lockedLayout marking on every visible preset item so that only
					// the newly selected preset is unlocked, or none after a toggle-off.
					if (presetRows.size() > 0)
					{
						Iterator it = presetRows.iterator();
						
						while (it.hasNext())
						{
							SlicerControl bar = (SlicerControl)it.next();
							List items = bar.getVisibleItems();
							
							if (items != null)
							{
								Iterator it2 = items.iterator();
								
								while (it2.hasNext())
								{
									DataColumn dRow = (DataColumn)it2.next();
									
									if (selectedPreset != null && dRow.getDisplayName().equals(selectedPreset))
										dRow.lockedLayout = false;
									else
										dRow.lockedLayout = true;
								}
							}
							
						}
					}
					
					host.onEnabledChanged(true);
					
					result = 1;
				}
			}
		}
		
		// When the click was not on a preset label, the current row's own findPosition gets it; a
		// result of 0 or 1 from it ends handling here.
		if (presetsVisible && presetRows.size() > 0 && result == -1)
		{
			if (currentView >= 0)
			{
				SlicerControl bar = (SlicerControl)presetRows.get(currentView);
				
				result = bar.findPosition(hitItem);
			}
		}
		
		if (result != 1 && result != 0)
		{
			if (hitItem != null && hitClip != null &&  hitClip instanceof DateLabel)
			{
				// A press that started a drag in intersects already changed the selection, so the
				// selection saved there is restored before the click is applied.
				if (awaitingSecondDate)
				{
					startDate = savedStartDate;
					endDate = savedEndDate;
					awaitingSecondDate = false;
				}
				
				Date hitDate = ((DateLabel)hitClip).date;
				
				if (hitDate != null)
				{
					DataColumn dRow = host.dataModel.getRow(0);
					
					selectedPreset = null;
					presetApplied = false;
					
					host.removeOption("row_filter");
					host.label = "none";
					
					// Each click advances the selection: the first click sets the start, and the
					// next click on another day sets the end. A click on the start date, or any
					// click after a full range, clears the selection and sends the clearing filter
					// to the card bus.
					if (startDate == null)
						startDate = new Date(hitDate.getTime());
					
					else if (endDate != null)
					{
						startDate = null;
						endDate = null;
						applyFilterValue(dRow);
					}
					else if (startDate.getTime() == hitDate.getTime())
					{
						applyFilterValue(dRow);
						startDate = null;
					}
					else
						endDate = new Date(hitDate.getTime());
					
					if (startDate != null && endDate != null)
					{
						// Clicking an earlier day second still gives an ordered range; a start of
						// the 12th followed by a click on the 5th yields the 5th..12th.
						if (startDate.getTime() > endDate.getTime())
						{
							Date newEndtime = new Date(startDate.getTime());
							startDate = new Date(endDate.getTime());
							endDate = newEndtime;
						}
					}
					
					// After a clear, this returns null, so row_filter stays removed and the label
					// stays "none".
					String filterStr = buildFilterString();
					
					if (filterStr != null)
					{
						host.putOptionValue("row_filter", filterStr);
						host.label = filterStr;
					}
					
					host.onEnabledChanged(true);
				}
				
				// Calendar cells always consume the click, even when the cell carries no date.
				return 1;
			}
			else if (hitItem != null)
			{
				String filterStr = hitItem.filter;
				
				if (filterStr != null)
				{
					// "show presets" is the filter of the toggle item created in draw; each hit
					// flips between calendar and preset mode.
					int i = filterStr.indexOf("show presets");
					
					if (i != -1)
					{
						presetsVisible = !presetsVisible;
						
						if (!presetsVisible)
							presetsDismissed = true;
						
						if (presetsVisible)
						{
							host.putOptionValue("date_selection_view", "day");
						
							// When the presets open, a hand-picked selection is shown as the
							// custom range preset. A previously applied preset is restored
							// together with the view that held it.
							if (!presetApplied)
							{
								if (startDate != null)
									selectedPreset = host.localize("DATE_SEL_CUSTOM_RANGE");
								else
									selectedPreset = null;
							}
							else
							{
								host.putOptionValue("preset_selected", selectedPreset);
								if (host.getOption("last_date_selection_view") != null)
									host.putOptionValue("date_selection_view", host.getOption("last_date_selection_view"));
							}
							
							host.removeOption("last_date_selection_view");
						}
						else
						{
							host.removeOption("date_selection_view");
							host.removeOption("preset_selected");
							host.removeOption("starting_view");
							
							// When closing, the view that holds the selected preset is remembered
							// in last_date_selection_view so reopening returns to it. The search
							// scans the rows from dayViewIndex to yearViewIndex and keeps the
							// first match.
							if (selectedPreset != null && !selectedPreset.equals(host.localize("DATE_SEL_CUSTOM_RANGE")))
							{
								String viewStr = "year";
								
								if (selectedPreset != null)
								{
									int selectedIndex = -1;
									
									for (int presetIndex = dayViewIndex; presetIndex <= yearViewIndex; presetIndex++)
									{
										if (selectedIndex == -1)
										{
											SlicerControl bar = (SlicerControl)presetRows.get(presetIndex);
											
											if (bar != null && bar.customItems != null)
											{
												Iterator it = bar.customItems.iterator();
												
												while (it.hasNext())
												{
													DataColumn dRow = (DataColumn)it.next();
													
													if (selectedPreset.equals(dRow.getDisplayName()))
														selectedIndex = presetIndex;
												}
											}
										}
									}
									
									// A preset found in the day row, or not found at all, gives
									// "day"; a match in the year row keeps "year". The strings are
									// the same ones render accepts for date_selection_view.
									if (selectedIndex == weekViewIndex)
										viewStr = "weeks";
									else if (selectedIndex == monthViewIndex)
										viewStr = "month";
									else if (selectedIndex != yearViewIndex)
										viewStr = "day";
								}
								else
									viewStr = "day";
								
								host.putOptionValue("last_date_selection_view", viewStr);
							}
						}

						host.onEnabledChanged(true);
						return 1;
					}
					else
					{
						filterStr = hitItem.filter;
						
						// View tab hits carry the "view ..." filter set by drawPresetButton. Every
						// visible row loses its bounds, and only the chosen row is placed in the
						// area below the header strip.
						if (filterStr != null && filterStr.indexOf("\"view") != -1 && presetRows.size() > 0)
						{
							BaseRenderer bounds = host.bounds.copy();
							
							bounds.setTop(bounds.top + rowHeight);
							bounds.setHeight(bounds.height - rowHeight);
							
							if (!hideDayPresets)
								((SlicerControl)presetRows.get(dayViewIndex)).setBounds(null);
							
							if (!hideWeekPresets)
								((SlicerControl)presetRows.get(weekViewIndex)).setBounds(null);
							
							if (!hideMonthPresets)
								((SlicerControl)presetRows.get(monthViewIndex)).setBounds(null);
							
							if (!hideYearPresets)
								((SlicerControl)presetRows.get(yearViewIndex)).setBounds(null);
							
							if (hitItem.filter.indexOf("view Days") != -1)
							{
								currentView = dayViewIndex;
								selectedPreset = null;
								((SlicerControl)presetRows.get(currentView)).setBounds(bounds);
								host.onEnabledChanged(true);
								host.putOptionValue("date_selection_view", "day");
								return 1;
							}
							else if (hitItem.filter.indexOf("view Weeks") != -1)
							{
								currentView = weekViewIndex;
								selectedPreset = null;
								((SlicerControl)presetRows.get(currentView)).setBounds(bounds);
								host.onEnabledChanged(true);
								host.putOptionValue("date_selection_view", "weeks");
								return 1;
							}
							else if (hitItem.filter.indexOf("view Months") != -1)
							{
								currentView = monthViewIndex;
								selectedPreset = null;
								((SlicerControl)presetRows.get(currentView)).setBounds(bounds);
								host.onEnabledChanged(true);
								host.putOptionValue("date_selection_view", "month");
								return 1;
							}
							else if (hitItem.filter.indexOf("view Years") != -1)
							{
								// Unlike the other tabs, switching to Years keeps selectedPreset.
								currentView = yearViewIndex;
								((SlicerControl)presetRows.get(currentView)).setBounds(bounds);
								host.onEnabledChanged(true);
								host.putOptionValue("date_selection_view", "year");
								return 1;
							}
						}
					}
				}
			}
			
			return super.findPosition(hitItem);
		}
		
		return result;
	}
	
	/**
	 * Drag handler: hit-tests at the drag's end point and updates the selection live. It returns
	 * false for a zero-length drag or when there is no canvas, and true otherwise.
	 */
	@Override
	public final boolean intersects(double startX, double startY, double endX, double endY)
	{
		CanvasSink canvas = host.canvas;
		
		if (canvas != null)
		{
			if (startX == endX && startY == endY)
				return false;

			// Saves the selection so findPosition can undo this drag's changes if the gesture
			// turns out to be a click.
			savedStartDate = startDate;
			savedEndDate = endDate;
			
			selectedPreset = null;
			
			DrawItem hitItem = host.hitTest((int)endX, (int)endY, canvas);
			Object clip = host.resolveItem(hitItem);
			
			if (hitItem != null && clip != null)
			{
				if (clip instanceof DateLabel)
				{
					Date hitDate = new Date(((DateLabel)clip).date.getTime());
					
					// The first touch on an empty selection starts a one-day range and waits for
					// the drag to define the other end.
					if (startDate == null)
					{
						startDate = new Date(hitDate.getTime());
						endDate = new Date(startDate.getTime());
						awaitingSecondDate = true;
					}
					else if (!awaitingSecondDate)
					{
						// Dragging from the start date moves the start, dragging from the end date
						// moves the end, and starting anywhere else selects just that day without
						// entering drag mode.
						if (hitDate.getTime() == startDate.getTime())
						{
							selectingRange = true;
							awaitingSecondDate = true;
						}
						else if (endDate != null && hitDate.getTime() == endDate.getTime())
							awaitingSecondDate = true;
						else
						{
							startDate = new Date(hitDate.getTime());
							endDate = new Date(hitDate.getTime());
						}
					}
					else
					{
						if (selectingRange)
							startDate = new Date(hitDate.getTime());
						else
							endDate = new Date(hitDate.getTime());
					}
				}
			}
			
			host.onEnabledChanged(true);

			return true;
		}
		
		return false;
	}
	
	/**
	 * Drag release: completes a drag started in intersects, or treats the release as a click
	 * handled by findPosition.
	 */
	@Override
	public final boolean contains2(double startX, double startY, double endX, double endY)
	{
		if (awaitingSecondDate)
		{
			selectedPreset = null;
			
			// A drag can move the start past the end, so the pair is swapped before the filter is
			// built; row_filter receives null when there is no start date.
			if (startDate != null && endDate != null &&
					endDate.getTime() < startDate.getTime())
			{
				Date temp = startDate;
				startDate = endDate;
				endDate = temp;
			}
			
			String filterStr = buildFilterString();
			
			host.putOptionValue("row_filter", filterStr);
			
			selectingRange = false;
			awaitingSecondDate = false;
			
			host.onEnabledChanged(true);
		}
		else
		{
			// With no drag in progress, the release is hit-tested and handled as a click; it
			// returns false only when nothing was hit.
			CanvasSink canvas = host.canvas;
			DrawItem hitItem = host.hitTest((int)endX, (int)endY, canvas);
			Object clip = host.resolveItem(hitItem);
			
			if (clip != null && hitItem != null)
			{
				findPosition(hitItem);
				host.onEnabledChanged(true);
				return true;
			}
			else
				return false;
		}
		
		return true;
	}
	
	/**
	 * Cancels any drag in progress and redraws; it always returns true.
	 */
	@Override
	public final boolean isEditable()
	{
		selectingRange = false;
		awaitingSecondDate = false;
		
		host.onEnabledChanged(true);
		return true;
	}
	
	
	@Override
	public final void render()
	{
		// The selection color is reset on every pass, so removing the selected_fill_color option
		// reverts to the Controls color.
		selectedColor = host.getColorOrDefault("Controls", "#B7DAF5");

		int viewIndex = 0;
		// Cleared here and set again only if row_filter below supplies dates; getEndDate reads it
		// to decide whether to move the calendar.
		hasFilterDates = false;
	
		// The superclass renders first, so the options read below override its state.
		super.render();
		
		if (host.hasOptions())
		{
			Iterator it = host.getOptionKeys().iterator();
			
			while (it.hasNext())
			{
				String key = (String)it.next();
				String value = host.getOption(key);
				
				switch (key)
				{
					case "selected_fill_color":
						
				    	selectedColor = new Color2(value);
				    	break;
					
					case "date_selection_view":

						if ("day".equals(value))
						{
							presetsVisible = true;
							currentView = dayViewIndex;
						}
						else if ("weeks".equals(value))
						{
							presetsVisible = true;
							currentView = weekViewIndex;
						}
						else if ("month".equals(value))
						{
							presetsVisible = true;
							currentView = monthViewIndex;
						}
						else if ("year".equals(value))
						{
							presetsVisible = true;
							currentView = yearViewIndex;
						}
						
						break;
						
					case "row_filter":
						
						// "none" marks a cleared filter, the value stored by the "CLEAR" entry
						// without hideAxes.
						if (value != null && !value.equals("none"))
						{
							// A fixed-range filter supplies begin and end strings directly. Dates
							// are taken from it only when nothing is selected yet, so a live
							// selection is not overwritten, and the end is extended to the last
							// millisecond of its day. A parse error is printed and leaves the
							// dates unchanged.
							if (value.contains("FIXED_RANGE"))
							{
								ArrayList values = null;
								
								try
								{
									JsonObject2 json = new JsonObject2(value);
									
									if (json.map.containsKey("dateTimeRange"))
									{
										JsonObject2 range = json.getJsonObject("dateTimeRange");
										
										if (range.map.containsKey("beginDate") && range.map.containsKey("endDate"))
										{
											values = new ArrayList();
											values.add(range.getString("beginDate"));
											values.add(range.getString("endDate"));
										}
									}
								}
								catch (JSONException e)
								{
									e.printStackTrace();
								}
								
								if (values != null && values.size() == 2)
								{
									if (startDate == null)
									{
										if (values.get(0).equals(values.get(1)))
											startDate = new Date(ChartJsonParser.parseDate((String)values.get(0), null, null, null));
										else
										{
											startDate = new Date(ChartJsonParser.parseDate((String)values.get(0), null, null, null));
											endDate = new Date(ChartJsonParser.parseDate((String)values.get(1), null, null, null) + 86399999);
										}
										
										hasFilterDates = true;
									}
									
								}
								// Skips the condition and relative-preset parsing below, moving on
								// to the next option.
								continue;
							}
							
							// Condition filters give their values, operand and column type; a
							// relative dateTimeRange with type, interval and count is read into
							// presetValues for the preset mapping below.
							ArrayList values = ChartStrings.parseFilterValues(value);
							String operand = ChartStrings.extractOperand(value);
							
							if (operand != null)
								operand = operand.toUpperCase();
								
							String columnType = ChartStrings.extractColumnType(value);
							NamedValue presetValues = null;
							
							try
							{
								JsonObject2 json = new JsonObject2(value);
								
								if (json.map.containsKey("dateTimeRange") && json.getValue("dateTimeRange") instanceof JsonObject2)
								{
									JsonObject2 range = json.getJsonObject("dateTimeRange");
									
									if (range.map.containsKey("dateTimeRangeType") && range.map.containsKey("interval")
											&& range.map.containsKey("count"))
									{
										String rangeType = range.getString("dateTimeRangeType");
										String interval = range.getString("interval");
										int count = range.getInt("count");
										
										presetValues = new NamedValue();
										presetValues.key = rangeType;
										presetValues.value = interval;
										presetValues.position = count;
									}
								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
							
							// A date-typed condition restores the selection from EQUALS with one
							// value or BETWEEN with two. hasFilterDates is set even when neither
							// form matches.
							if (columnType != null && columnType.contains("DATE") && startDate == null)
							{
								if (operand != null && operand.equals("EQUALS") && values.size() == 1)
									startDate = new Date(ChartJsonParser.parseDate((String)values.get(0), null, null, null));
								else if (operand != null && operand.equals("BETWEEN") && values.size() == 2)
								{
									startDate = new Date(ChartJsonParser.parseDate((String)values.get(0), null, null, null));
									endDate = new Date(ChartJsonParser.parseDate((String)values.get(1), null, null, null) + 86399999);
								}
								
								hasFilterDates = true;
							}
							else if (presetValues != null)
							{
								// Presets open automatically for a relative filter, unless the
								// user has just closed them. The dismissal flag is cleared
								// afterwards, so it suppresses the reopening only once.
								if (!presetsDismissed)
									presetsVisible = true;
								presetsDismissed = false;
								
								String presetString  = null;
								String intervalType = presetValues.value;
								int intervalOffset = presetValues.position;
								String offsetType = presetValues.key;
								
								// This is the inverse of the relative filters written in
								// layoutPresetRow. For example, WEEK with ROLLING_PERIOD 4 becomes
								// DATE_SEL_LAST_4WEEKS; unlisted combinations select no preset.
								if (intervalType.equals("DAY"))
								{
									if (intervalOffset == 0 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_TODAY";
									else if (intervalOffset == 1 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_YESTERDAY";
									else if (intervalOffset == 7 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_7DAYS";
									else if (intervalOffset == 30 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_30DAYS";
									else if (intervalOffset == 60 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_60DAYS";
									else if (intervalOffset == 90 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_90DAYS";
								}
								else if (intervalType.equals("WEEK"))
								{
									if (intervalOffset == 0 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_THIS_WEEK";
									else if (intervalOffset == 1 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_LAST_WEEK";
									else if (intervalOffset == 2 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_2WEEKS";
									else if (intervalOffset == 3 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_3WEEKS";
									else if (intervalOffset == 4 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_4WEEKS";
									else if (intervalOffset == 53 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_53WEEKS";
								}
								else if (intervalType.equals("MONTH"))
								{
									if (intervalOffset == 0 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_THIS_MONTH";
									else if (intervalOffset == 1 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_LAST_MONTH";
									else if (intervalOffset == 2 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_2MONTHS";
									else if (intervalOffset == 3 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_3MONTHS";
									else if (intervalOffset == 6 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_6MONTHS";
									else if (intervalOffset == 12 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_12MONTHS";
									else if (intervalOffset == 13 && offsetType.equals("ROLLING_PERIOD"))
										presetString = "DATE_SEL_LAST_13MONTHS";
								}
								else if (intervalType.equals("YEAR"))
								{
									if (intervalOffset == 0 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_THIS_YEAR";
									else if (intervalOffset == 1 && offsetType.equals("INTERVAL_OFFSET"))
										presetString = "DATE_SEL_LAST_YEAR";
								}
								
								if (presetString != null)
								{
									selectedPreset = host.localize(presetString);
									// presetRanges is filled only when layoutPresetRow runs, so on
									// early passes this can leave the dates empty. draw calls
									// selectPreset again once the rows exist.
									selectPreset(selectedPreset);
									presetApplied = true;
								}
							}
						}
						break;
				
					case "presets_style":
						
						// Matched by case-insensitive prefix; any other value keeps the previous
						// style.
						if (value.toLowerCase().startsWith("square"))
							presetsStyle = 1;
						else if (value.toLowerCase().startsWith("radio"))
							presetsStyle = 2;
						break;
					
					case "hide_day_presets":

						hideDayPresets = ParamChecks.isTrueString(value);
						break;
						
					case "hide_week_presets":

						hideWeekPresets = ParamChecks.isTrueString(value);
						break;
						
					case "hide_month_presets":
						
						hideMonthPresets = ParamChecks.isTrueString(value);
						break;
						
					case "hide_year_presets":
						
						hideYearPresets = ParamChecks.isTrueString(value);
						break;

					case "preset_selected":
						
						selectedPreset = value;
						
						// Restoring the custom range label does not count as an applied preset.
						if (value != null && !value.equals(host.localize("DATE_SEL_CUSTOM_RANGE")))
							presetApplied = true;
						break;
						
					case "presets_only":
						
						if (ParamChecks.isTrueString(value))
						{
							presetsOnly = true;
							presetsVisible = true;
						}
						break;
						
					case "starting_view":
						
						if (value.equalsIgnoreCase("Presets"))
							presetsVisible = true;
						break;
						
					case "show_all_presets":
						
						ParamChecks.isTrueString(value);
						break;
				}
			}
		}
		
		// The view indexes are assigned consecutively over visible groups. With weeks hidden, day
		// is 0, month 1 and year 2. draw adds rows to presetRows in the same order, so the indexes
		// stay valid.
		if (!hideDayPresets)
		{
			dayViewIndex = viewIndex;
			viewIndex++;
		}
		
		if (!hideWeekPresets)
		{
			weekViewIndex = viewIndex;
			viewIndex++;
		}
			
		if (!hideMonthPresets)
		{
			monthViewIndex = viewIndex;
			viewIndex++;
		}

		if (!hideYearPresets)
			yearViewIndex = viewIndex;
		
		host.setMessage(null);
	}

	/**
	 * Clears the selection and its row_filter whatever the criterion, and always returns true.
	 */
	@Override
	public final boolean isFilteredBy(Criterion criterion)
	{
		startDate = null;
		endDate = null;
		host.removeOption("row_filter");
		host.label = null;
		host.onEnabledChanged(true);
		
		return true;
	}
	
	@Override
	public final void draw(CanvasSink canvas)
	{
		// 12 pt font in the host text color for the date label at the top.
		presetFontSmall = new TextStyle2(12, host.getTextColor(), null);
		
		if (host.host != null && host.host.compact)
		{
			compactHeader = true;
			host.compactTitle = true;
			host.compactLegend = true;
			rowHeight = 20;
		}
		
		// Clearing the rows in calendar mode makes the next preset display rebuild them with fresh
		// dates and bounds.
		if (!presetsVisible)
		{
			presetRows.clear();
			
			super.draw(canvas);
		}
		else // Preset layout
		{
			// Rows are built once and then reused, which is why the view tab clicks in
			// findPosition adjust their bounds directly.
			if (presetRows.size() == 0)
			{
				customRangeActive = false;
				host.children.clear();
				BaseRenderer bounds = host.bounds.copy();
				
				bounds.setTop(bounds.top + rowHeight);
				bounds.setHeight(bounds.height - rowHeight);
				
				// A throwaway row is rendered only to read its font, paddings and insets for the
				// size check below.
				SlicerControl preset = new SlicerControl();
				
				preset.host = host;
				preset.render();
				
				TextStyle2 font = preset.itemFont;
				double maxWidth = 0;
				
				Iterator it = presetLabels.iterator();
				
				while (it.hasNext())
				{
					String s = (String)it.next();
					TextSize tSize = canvas.measureText(s, font);
					
					if (tSize.width > maxWidth)
						maxWidth = tSize.width;
				}
				
				TextSize tSize = canvas.measureText("A", font);
				// The column width needed is the widest label plus padding on both sides and the
				// border inset. The height per item is the text height plus spacing on both sides
				// and the top inset.
				double boundsWidth = maxWidth + (preset.itemPadding * 2) + preset.borderInset;
				double boundsHeight = tSize.height + (preset.spacing * 2) + preset.topInset;
				double colWidth = 0;
				
				// Wide and tall enough to show all preset rows side by side.
				if (bounds.width > (boundsWidth * 4) && bounds.height >= boundsHeight * 7)
				{
					customRangeActive = true;
					colWidth = bounds.width / 4;
				}
				
				double left = bounds.left;
				
				if (!hideDayPresets)
				{
					presetRows.add(newPresetRow());
					left = layoutPresetRow(dayViewIndex, colWidth, bounds, left);
				}
				
				if (!hideWeekPresets)
				{
					presetRows.add(newPresetRow());
					left = layoutPresetRow(weekViewIndex, colWidth, bounds, left);
				}
				
				if (!hideMonthPresets)
				{
					presetRows.add(newPresetRow());
					left = layoutPresetRow(monthViewIndex, colWidth, bounds, left);
				}
				
				if (!hideYearPresets)
				{
					presetRows.add(newPresetRow());
					layoutPresetRow(yearViewIndex, colWidth, bounds, left);
				}
				
				// In single-row layout, the current row takes the whole area below the header.
				if (colWidth == 0 && currentView != -1)
					((SlicerControl)presetRows.get(currentView)).setBounds(bounds);
			}
			
			if (!customRangeActive)
			{
				// With no current view, the first visible group in day, week, month, year order is
				// used.
				if (currentView == -1)
				{
					if (dayViewIndex != -1)
						currentView = dayViewIndex;
					else if (weekViewIndex != -1)
						currentView = weekViewIndex;
					else if (monthViewIndex != -1)
						currentView = monthViewIndex;
					else
						currentView = yearViewIndex;
				}
				
				SlicerControl bar = (SlicerControl)presetRows.get(currentView);
				
				bar.draw(canvas);
			}
			else
			{
				SlicerControl bar;
				
				if (!hideDayPresets)
				{
					bar = (SlicerControl)presetRows.get(dayViewIndex);
					bar.draw(canvas);
				}
				
				if (!hideWeekPresets)
				{
					bar = (SlicerControl)presetRows.get(weekViewIndex);
					bar.draw(canvas);
				}
				
				if (!hideMonthPresets)
				{
					bar = (SlicerControl)presetRows.get(monthViewIndex);
					bar.draw(canvas);
				}
				
				if (!hideYearPresets)
				{
					bar = (SlicerControl)presetRows.get(yearViewIndex);
					bar.draw(canvas);
				}
			}
			
			// Fills in the dates of a preset restored only by label, for example from
			// preset_selected, once its range has been laid out.
			if (selectedPreset != null && startDate == null && endDate == null)
				selectPreset(selectedPreset);
		}
			
		// Adds an item with an empty filter list over the whole control.
		if (!host.host.usesNativeCardBus())
		{
			DrawItem fillItem = new DrawItem(host.bounds, Fill.CLEAR_FILL, null);
			String filterStr = "{\"filters\":[]}";
			
			fillItem.setFilter(filterStr);
			
			ClipItem clip = AppHelpers.newWrapper(fillItem);
			
			host.addClipItem(clip);
		}
		
		BaseRenderer labelBounds = host.bounds.copy();
		
		labelBounds.setHeight(rowHeight);
		labelBounds.growWidth(-10);
		
		// The date label is shown in calendar mode and in side-by-side preset mode, but not for
		// the single preset row.
		if (startDate != null && (!presetsVisible || customRangeActive))
		{
			// For time-series data in side-by-side layout, the label is omitted when This year or
			// Last year is selected.
			if (!(host.dataModel.timeSeries && customRangeActive &&
					selectedPreset != null &&
					(selectedPreset.equals(host.localize("DATE_SEL_THIS_YEAR")) ||
					 selectedPreset.equals(host.localize("DATE_SEL_LAST_YEAR")))))
			{
				String s, startStr = ParamChecks.formatDateTime(startDate.getTime(),
						"MM/dd/yy",
						host.host.locale,
						host.host.title);
	
				// A single day shows one short date; a range shows "start - end" in MM/dd/yy form.
				if (endDate != null && startDate.getTime() != endDate.getTime())
					s = startStr + " - " + ParamChecks.formatDateTime(endDate.getTime(),
							"MM/dd/yy",
							host.host.locale,
							host.host.title);
				else
					s = startStr;
	
				ClipItem labelItem = ChartStrings.layoutTextWrapped(canvas, labelBounds, s, presetFontSmall, 0, 1, 5, null, null);
	
				host.addClipItem(labelItem);
			}
		}
		
		// The toggle appears only on the native card bus, never in presets-only mode, and only
		// while presets are visible or at least one group is not hidden.
		if (host.host.usesNativeCardBus() && 
				(!presetsOnly && (presetsVisible || !(hideDayPresets && hideWeekPresets && hideMonthPresets && hideYearPresets))))
		{
			// Note: this switches the name to the REVERSE, so if presets are
			// visible it has the date selection name and vice-versa.
			String name = host.localize("DATE_SEL_PRESETS");
			
			if (presetsVisible)
				name = host.localize("DATE_SEL_CALENDAR");
			
			TextStyle2 textStyle = presetFont;
			
			if (host.usesCustomFont())
			{
				textStyle = presetFont.copy();
				textStyle.color = host.getTextColor();
			}
			
			ClipItem clipItem = new ClipItem();
			// The width is measured with the plain preset font, and the text is right-aligned in
			// the header strip.
			TextSize tSize = canvas.measureText(name, presetFont);
			BaseRenderer drawBounds = labelBounds.copy();
			
			drawBounds.setLeft(labelBounds.right() - tSize.width);
			drawBounds.setWidth(tSize.width);
			
			BaseRenderer toggleBounds = drawBounds;
			
			if (presetsVisible)
			{
				// Calendar icon: an outlined box with a filled top bar and a day number.
				double h = toggleBounds.height - 5;
				double toggleSize = h / 1;
				double toggleTop = toggleBounds.top + (toggleBounds.height / 6);
				
				toggleSize += 1;
				toggleBounds = new BaseRenderer(toggleBounds.right() - toggleSize + 3,
						toggleTop, toggleSize, h);
				
				DrawItem toggleItem = new DrawItem(toggleBounds, null, new StrokeStyle(host.getDefaultTextColor(), 1));
				
				clipItem.addShape(toggleItem);
			
				BaseRenderer topItemBounds = toggleBounds.copy();
				
				topItemBounds.setHeight(3);
				
				DrawItem centerItem = new DrawItem(topItemBounds, new Fill(host.getDefaultTextColor()), null);
				
				clipItem.addShape(centerItem);
				
				String calString = "15";
				
				drawBounds = toggleBounds.copy();
				drawBounds.setTop(drawBounds.top + 1);
				ClipItem calItem = ChartStrings.layoutTextWrapped(canvas, drawBounds, calString, textStyle, 1, 1, 5, null, null);
				
				host.addClipItem(calItem);
			}
			else
			{
				// In calendar mode, the toggle is the right-aligned "Presets" text, and its text
				// bounds serve as the hit area.
				ClipItem labelItem = ChartStrings.layoutTextWrapped(canvas, labelBounds, name,
					textStyle, 2, 1, 5, null, null);
			
				host.addClipItem(labelItem);
			}
			
			// Hit item over the toggle area; findPosition recognizes its "show presets" filter.
			DrawItem item = new DrawItem(toggleBounds, new Fill("#FF000000"), null);
			
			item.setFilter("{\"internal\": \"show presets\"}");
			item.tag = host;
			clipItem.addShape(item);
			
			host.addClipItem(clipItem);
		}
		
		// The view tabs are needed only when a single preset row is shown; each tab starts where
		// the previous one ended.
		if (presetsVisible && !customRangeActive)
		{
			double left = labelBounds.left;
			
			if (!hideDayPresets)
				left = drawPresetButton(dayViewIndex, left, labelBounds, canvas);
			
			if (!hideWeekPresets)
				left = drawPresetButton(weekViewIndex, left, labelBounds, canvas);
			
			if (!hideMonthPresets)
				left = drawPresetButton(monthViewIndex, left, labelBounds, canvas);
			
			if (!hideYearPresets)
				drawPresetButton(yearViewIndex, left, labelBounds, canvas);
		}
	}
	
	/**
	 * Highlights calendar cells whose date lies inside the selection, inclusive at both ends. A
	 * single-day selection uses the start as the end, and a reversed pair is swapped first.
	 */
	@Override
	public final Color2 resolveItemColor(Color2 defBg, DateLabel bin)
	{
		Color2 bgColor = super.resolveItemColor(defBg, bin);
	
		Long startTime = null, endTime = null;
		
		if (startDate != null)
		{
			startTime = startDate.getTime();
			endTime = startTime;
			
			if (endDate != null)
				endTime = endDate.getTime();
		}
		
		if (startTime != null && endTime != null && endTime < startTime)
		{
			Long temp = startTime;
			
			startTime = endTime;
			endTime = temp;
		}
		
		if (bin != null && bin.date != null && startTime != null && endTime != null)
		{
			// At year granularity, only visible cells are highlighted; at every other granularity,
			// any cell in range is highlighted. With a selection of the 5th..12th, a cell dated
			// the 12th at midnight is inside.
			if (bin.isVisible || !granularity.equals("year"))
			{
				long binTime = bin.date.getTime();
				
				if (binTime >= startTime && binTime <= endTime)
					bgColor = selectedColor;
			}
		}
		
		return bgColor;
	}
	
	/**
	 * Stores the host and appends all 22 preset labels: 6 day, 6 week, 7 month, 2 year and the
	 * custom range. draw uses them only to find the widest label.
	 */
	@Override
	public final void setHost(GraphView host)
	{
		this.host = host;
		
		presetLabels.add(host.localize("DATE_SEL_TODAY"));
		presetLabels.add(host.localize("DATE_SEL_YESTERDAY"));
		presetLabels.add(host.localize("DATE_SEL_LAST_7DAYS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_30DAYS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_60DAYS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_90DAYS"));
		
		presetLabels.add(host.localize("DATE_SEL_THIS_WEEK"));
		presetLabels.add(host.localize("DATE_SEL_LAST_WEEK"));
		presetLabels.add(host.localize("DATE_SEL_LAST_2WEEKS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_3WEEKS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_4WEEKS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_53WEEKS"));
		
		presetLabels.add(host.localize("DATE_SEL_THIS_MONTH"));
		presetLabels.add(host.localize("DATE_SEL_LAST_MONTH"));
		presetLabels.add(host.localize("DATE_SEL_LAST_2MONTHS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_3MONTHS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_6MONTHS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_12MONTHS"));
		presetLabels.add(host.localize("DATE_SEL_LAST_13MONTHS"));
		
		presetLabels.add(host.localize("DATE_SEL_THIS_YEAR"));
		presetLabels.add(host.localize("DATE_SEL_LAST_YEAR"));
		
		presetLabels.add(host.localize("DATE_SEL_CUSTOM_RANGE"));
	}
	
	@Override
	public final Date getEndDate()
	{
		Date result;
		
		// The base date follows startDateSpec: a user date, the data's end date, the data's start
		// date, or today, each passed through the superclass offsets.
		if (startDateSpec.startsWith("user"))
		{
			Date date = resolveDisplayDate();
			
			result = applyOffsets(adjustStartMonth(date));
		}
		else if (startDateSpec.contains("data") && startDateSpec.contains("end"))
			result = applyOffsets(resolveEndDate());
		else if (startDateSpec.contains("data"))
			result = applyOffsets(resolveStartDate());
		else // today
			result = applyOffsets(adjustStartMonth(new Date()));
		
		// When render loaded dates from a filter, the calendar moves to the filter's start. The
		// offsets are plain field differences from today, not normalized; a filter in month 2 seen
		// in month 5 of the same year gives monthOffset -3, and day 3 against today's 28 gives
		// dOffset -25.
		if (startDate != null && hasFilterDates && !skipNextUpdate)
		{
			result = new Date(startDate.getTime());
			Date today = new Date();
			
			int offsetYear = today.getYear(),
				offsetMonth = today.getMonth(),
				offsetDay = today.getDate();
			
			int filterYear = result.getYear(),
				filterMonth = result.getMonth(),
				filterDay = result.getDate();
			
			int yOffset = (filterYear - offsetYear);
			int mOffset = (filterMonth - offsetMonth);
			int dOffset = (filterDay - offsetDay);
			
			yearOffset = yOffset;
			monthOffset = mOffset;
			
			// The day offset is not applied at month granularity. At year granularity, it is
			// applied to charts of at least 250 x 250 (after removing an overlapping playback
			// frame), and to smaller ones only when the host is not compact.
			if (!granularity.equalsIgnoreCase("month"))
			{
				if (granularity.equalsIgnoreCase("year"))
				{
					BaseRenderer chartBounds = host.bounds.copy();
					
					if (host.playbackOverlay != null && host.playbackOverlay.frame != null &&
							host.bounds.bottom() > host.playbackOverlay.frame.top)
						chartBounds.setHeight(chartBounds.height - host.playbackOverlay.frame.height);
					
					if (chartBounds.width < 250 || chartBounds.height < 250)
					{
						if (host.host == null || !host.host.compact)
							dayOffset = dOffset;
					}
					else
						dayOffset = dOffset;
				}
				else
					dayOffset = dOffset;
			}
		}
		
		// Reset on every call, so a set skipNextUpdate suppresses the move to the filter date
		// exactly once.
		skipNextUpdate = false;
		
		return result;
	}
}
