/*
 * Draws a range slider over a chart's MIN and MAX data columns and turns the chosen range into a
 * row_filter option on the host. onDataChanged picks the columns, derives the data bounds and sets
 * an error code; render reads options, including a saved row_filter. draw lays out the track,
 * handles and labels, mapping between data values and pixel positions through pixelsPerUnit.
 * intersects moves the handles during a drag, and contains2 writes or clears the filter from the
 * handle positions and ends the drag.
 */
package app.chart2;

import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.Condition2;
import app.data.Criterion;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.canvas.CanvasSink;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

public class RangeFilterControl extends ChartItem {

	// Handles for the minimum and maximum
	public DrawItem minHandle;
	public DrawItem maxHandle;

	// Track dragging operations
	public boolean draggingMin;
	public boolean draggingMax;

	// Fill color for the handles and the selected segment
	public String fillColor;

	/**
	 * When true, only the minimum handle is drawn, a value pill above the track replaces the
	 * maximum handle, and the max handle may sit on the min handle instead of 15 px beyond it.
	 */
	public boolean single_value;

	/**
	 * 0 means usable; onDataChanged sets 1 (max below min), 2 (date and number mixed), 3 (string
	 * column), 4 (equal bounds) or 5 (no usable dates), and draw then shows a message instead of
	 * the slider.
	 */
	public int selectionError = 0;

	// Data bounds and track extent in pixels
	public double dataMin = 0;
	public double dataMax = 0;
	public double trackStart = 0;
	public double trackEnd = 0;

	// Store user selections
	public double valueMin = Double.NaN;
	public double valueMax = Double.NaN;

	// Store user selection in pixels
	public double minHandlePos = Double.NaN;
	public double maxHandlePos = Double.NaN;

	/**
	 * Holds data units per pixel, the data range divided by the usable track width, so a pixel
	 * offset times this gives a value offset.
	 */
	public double pixelsPerUnit = 0;

	// Control dragging state
	public boolean dragging = false;
	/**
	 * Distance from the press point to the grabbed handle's position, kept so the handle does not
	 * jump to the pointer when a drag starts.
	 */
	public double dragOffset = 0;

	/**
	 * Set when valueMin/valueMax come from a saved row_filter; the next draw turns them into
	 * handle positions and clears the flag.
	 */
	public boolean pendingRange;

	public DataColumn filterField = null;
	/**
	 * When true, numeric bounds and values are rounded to whole numbers and handles snap to exact
	 * track pixels on extreme values.
	 */
	public boolean useIntegers = true;

	public String dateFormat = null;

	public TextStyle2 labelFont = null;

	public final TextStyle2 errorFont = new TextStyle2(14, new Color2("#E4584F"), null);

	public Color2 controlColor = null;

	public double fontSize = -1;

	/**
	 * Ignores the criterion and resets to the full data range: handles at the track ends, values
	 * at the data bounds, row_filter removed, redraw requested.
	 */
	@Override
	public final boolean isFilteredBy(Criterion filter) {

		// Reset controls and labels
		minHandlePos = trackStart;
		maxHandlePos = trackEnd;

		pendingRange = false;

		valueMin = dataMin;
		valueMax = dataMax;

		host.removeOption("row_filter");
		host.label = null;
		host.setRedraw(true);

		return true;

	}

	@Override
	public final boolean supportsSplitting() {
		return false;
	}

	@Override
	public final boolean processInput(CanvasSink g2d, Object controller) {
		return false;
	}

	@Override
	public final boolean isEditable() {
		dragging = false;
		draggingMin = false;
		draggingMax = false;
		host.setRedraw(true);
		return true;
	}

	/**
	 * dateFormat is reset first so a removed date_output_format option no longer applies.
	 */
	@Override
	public void render() {

		dateFormat = null;

		// Parse range filter specific options:
		if (host.hasOptions()) {

			Set<String> options = host.getOptionKeys();

			String value, opt;

			for (final String key : options) {

				opt = key;
				value = host.getOption(opt);

				switch (opt) {

				case "selector_fill_color":
					fillColor = value;
					break;

				case "single_value_slider":
					single_value = ParamChecks.isTrueString(value);
					break;

				case "date_output_format":
					dateFormat = value;
					dateFormat = ChartStrings.normalizeLineBreaks(dateFormat = ChartStrings.decodeEntities(value));
					dateFormat = ParamChecks.convertPercentPattern(dateFormat);
					break;

				case "use_integers_only":
					useIntegers = ParamChecks.isTrueString(value);
					break;

				case "font_size":
					fontSize = TextStyle2.parseSize(value);
					break;

				// A saved filter restores the selection only for BETWEEN with exactly two values
				// on a date or numeric column, and only while valueMin is still NaN, so later
				// renders keep a dragged range.
				case "row_filter":
					if (value == null || value.equals("none")) {
						break;
					}
					String colType;
					final ArrayList<String> values = ChartStrings.parseFilterValues(value);
					String op = ChartStrings.extractOperand(value);
					if (op != null) {
						op = op.toUpperCase();
					}
					colType = ChartStrings.extractColumnType(value);
					if (colType != null && ParamChecks.isDateType(colType) && Double.isNaN(valueMin)) {
						if (op != null && op.equals("BETWEEN") && values.size() == 2) {
							valueMin = ChartJsonParser.parseDate(values.get(0), null, null, null);
							// 86399999 is one day in milliseconds minus one; a date parsed at
							// midnight thus ends at the last millisecond of its day.
							valueMax = ChartJsonParser.parseDate(values.get(1), null, null, null) + 86399999;
							pendingRange = true;
						}
					} else if (colType != null && ParamChecks.isNumericType(colType) && Double.isNaN(valueMin)) {
						if (op != null && op.equals("BETWEEN") && values.size() == 2) {
							valueMin = Double.parseDouble(values.get(0));
							valueMax = Double.parseDouble(values.get(1));
							pendingRange = true;
						}
					}
					break;

				}
			}
		}
		// With six or fewer rows and no explicit use_integers_only option, integer rounding is
		// turned off.
		if (host.host.maxRowCount <= 6 && host.getOption("use_integers_only") == null) {
			useIntegers = false;
		}
		if (host.hasOptions() && host.getOption("date_output_format") != null) {
			dateFormat = ChartStrings.normalizeLineBreaks(dateFormat = ChartStrings.decodeEntities(dateFormat = host.getOption("date_output_format")));
			dateFormat = ParamChecks.convertPercentPattern(dateFormat);
		}
	}

	/**
	 * Adds a visible 15 px handle in the fill or control color with a 9 px white center at (x, y),
	 * and returns the shape intersects uses for hit tests.
	 */
	public final DrawItem createHandle(double x, double y) {

		ClipItem token = new ClipItem();

		final Color2 co = controlColor.copy();
		Color2 color = fillColor != null ? host.colorMapper.parseColor(fillColor, false) : co;
		DrawItem handle = new DrawItem(new Path2(x - 7.5, y - 7.5, 15), new Fill(color), null);

		token.addShape(handle);

		DrawItem inner = new DrawItem(new Path2(x - 4.5, y - 4.5, 9), Fill.WHITE_FILL, null);

		token.addShape(handle);
		token.addShape(inner);

		host.addClip(token);

		// With click input enabled, hit tests use a clear 60 px shape centered on the handle
		// instead of the 15 px one.
		if (host.host.clickEnabled) {
			return new DrawItem(new Path2(x - 30, y - 30, 60), Fill.CLEAR_FILL, null);
		}
		return handle;
	}

	/**
	 * Handles at both track ends clear the filter; otherwise a BETWEEN condition on filterField
	 * over valueMin..valueMax is stored as JSON in row_filter. Ends any drag.
	 */
	@Override
	public boolean contains2(double x1, double y1, double x2, double y2) {
		// If handles returned to original positions, clear the filter.
		if (minHandlePos == trackStart && maxHandlePos == trackEnd) {
			// Exact equality works because handles are clamped, reset or snapped to exactly
			// trackStart and trackEnd elsewhere.
			host.removeOption("row_filter");

			// With native card bus or a drill handler, also clear the quick filter of the field.
			if (filterField != null) {
				if (host.host.usesNativeCardBus() || host.host.hasDrillHandler()) {
					host.applyQuickFilter(filterField);
				}
			}

			host.label = "none";
			host.host.applyCardBusFilters("none");

		} else {

			// Generate JSON filter string
			String json;
			String colName = filterField.getDisplayName();

			if (ParamChecks.isDateType(filterField.dataType)) {

				String value1Str;
				String value2Str;
				if (filterField.dataType != null && filterField.dataType.equals("DATETIME")) {
					// Range runs from the start of the first day to the last millisecond of the last day
					final Date valueMinWOTime = new Date((long) valueMin);
					// Truncates valueMin to local midnight of its day; e.g. a value at 14:30
					// becomes 00:00:00 of the same date.
					long minWOTimeLong = (long) (double) new Date(valueMinWOTime.getYear(), valueMinWOTime.getMonth(), valueMinWOTime.getDate()).getTime();
					value1Str = ParamChecks.formatDateTime(minWOTimeLong, "yyyy-MM-dd HH:mm:ss", host.host.locale, host.host.title);

					final Date valueMaxWOTime = new Date((long) valueMax);
					// Next day's midnight minus 1 ms is the last millisecond of valueMax's day,
					// printed as 23:59:59.
					long maxWOTimeLong = (long) (double) (new Date(valueMaxWOTime.getYear(), valueMaxWOTime.getMonth(), valueMaxWOTime.getDate() + 1).getTime() - 1);

					value2Str = ParamChecks.formatDateTime(maxWOTimeLong, "yyyy-MM-dd HH:mm:ss", host.host.locale, host.host.title);

				} else {
					value1Str = ParamChecks.formatDateTime((long) valueMin, "yyyy-MM-dd", host.host.locale, host.host.title);
					value2Str = ParamChecks.formatDateTime((long) valueMax, "yyyy-MM-dd", host.host.locale, host.host.title);
				}

				Condition2 cond = new Condition2(filterField, colName, "BETWEEN");
				cond.addValue(value1Str);
				cond.addValue(value2Str);
				cond.tag = host.dataModel.filterGroup;

				// Carry over the data's time series flag.
				cond.flagged = host.dataModel.timeSeries;

				json = ChartStrings.filterJson(cond, false);

			} else {

				Condition2 cond = new Condition2(filterField, colName, "BETWEEN");

				// Numbers are written with precision 2, no abbreviation and no thousands
				// separator, so the filter value is plain numeric text.
				FormatOptions fmt = new FormatOptions();
				fmt.setAutoAbbreviate(false);
				fmt.setPrecision(2);
				fmt.setUseThousandsSeparator(false);

				cond.addValue(fmt.formatNumber(valueMin));
				cond.addValue(fmt.formatNumber(valueMax));
				cond.flagged = false;
				json = ChartStrings.filterJson(cond, false);
			}
			host.putOptionValue("row_filter", json);
		}
		dragging = false;
		draggingMin = false;
		draggingMax = false;
		// Only in integer mode does this request a redraw and report the event handled; otherwise
		// it returns false without requesting one.
		if (useIntegers) {
			host.setRedraw(true);
			return true;
		}
		return false;
	}

	/**
	 * (x1, y1) picks the handle and fixes the grab offset, (x2, y2) is the current pointer.
	 * Returns true and requests a redraw while a handle is dragged, false otherwise.
	 */
	@Override
	public boolean intersects(double x1, double y1, double x2, double y2) {

		CanvasSink canvas = host.canvas;

		if (canvas == null || x1 == x2 && y1 == y2)
			return false;

		// Only check for which handle is being dragged if currently not dragging
		if (!dragging) {

			// The min handle is tested first, so where the two handles overlap the min handle is
			// grabbed.
			if (minHandle != null && minHandle.pointInside((int) x1, (int) y1, canvas)) {
				draggingMin = true;
				dragging = true;
				// e.g. pressing at x=105 on a handle at 100 gives an offset of 5, so moving to
				// x=150 puts the handle at 145.
				dragOffset = x1 - minHandlePos;
			} else if (maxHandle != null && maxHandle.pointInside((int) x1, (int) y1, host.canvas)) {
				draggingMax = true;
				dragging = true;
				dragOffset = x1 - maxHandlePos;
			}
		}

		if (dragging) {

			if (draggingMin) {

				// Set position to mouse position
				minHandlePos = x2 - dragOffset;

				// Add boundary checks with handle width margins
				if (minHandlePos < trackStart)
					minHandlePos = trackStart;
				// Keeps the min handle at least 15 px left of the max handle; e.g. with
				// maxHandlePos 200 a drag to 195 stops at 185. This runs last, so it wins over the
				// trackStart clamp.
				if (minHandlePos > maxHandlePos - 15)
					minHandlePos = maxHandlePos - 15;
			}

			else if (draggingMax) {

				// Set position to mouse position
				maxHandlePos = x2 - dragOffset;

				// Add boundary checks with handle width margins
				if (maxHandlePos > trackEnd)
					maxHandlePos = trackEnd;

				// Single-value mode lets the max handle meet the min handle; otherwise it stays 15
				// px to its right.
				if (single_value) {
					if (maxHandlePos < minHandlePos)
						maxHandlePos = minHandlePos;
				} else if (maxHandlePos < minHandlePos + 15) {
					maxHandlePos = minHandlePos + 15;
				}
			}
			host.setRedraw(true);
			return true;
		}

		return false;
	}

	/**
	 * Recomputes bounds and error code: the MIN column supplies dataMin and becomes filterField,
	 * the MAX column supplies dataMax; the last column with each format wins, and a lone one
	 * serves as both.
	 */
	@Override
	public final void onDataChanged(ChartData data) {

		// An explicit use_integers_only option decides integer mode; without it, six or fewer rows
		// or a drill handler turn it off, otherwise the current setting is kept.
		String option = host.getOption("use_integers_only");
		if (option != null) {
			useIntegers = ParamChecks.isTrueString(host.getOption("use_integers_only"));
		} else {
			if (host.host.maxRowCount <= 6 || host.host.hasDrillHandler()) {
				useIntegers = false;
			}
		}

		// Find the MIN and MAX columns.
		int minColID = -1;
		int maxColID = -1;
		for (int i = 0; i < data.getColumnCount(); i++) {
			if (data.getColumn(i).format.equals("MIN"))
				minColID = i;
			if (data.getColumn(i).format.equals("MAX"))
				maxColID = i;
		}
		if (minColID == -1 && maxColID != -1)
			minColID = maxColID;
		else if (maxColID == -1 && minColID != -1)
			maxColID = minColID;

		// The MIN column is the field the filter applies to.
		filterField = data.getColumn(minColID);
		DataColumn valueField2 = data.getColumn(maxColID);

		// Get column types for min/max fields
		String minDataType = filterField.dataType;
		String maxDataType = valueField2.dataType;

		selectionError = 0;

		// Check for string columns (invalid for range filter)
		if (minDataType.equals("STRING") || maxDataType.equals("STRING")) {
			selectionError = 3;

			// Check for date/number mismatch
		} else if ((ParamChecks.isDateType(minDataType) && ParamChecks.isNumericType(maxDataType)) || (ParamChecks.isDateType(maxDataType) && ParamChecks.isNumericType(minDataType))) {
			selectionError = 2;

			// Valid date-date or number-number combination
		} else {

			if (ParamChecks.isDateType(minDataType)) {

				// Earliest non-zero date of the MIN column
				long minDate = Long.MAX_VALUE;
				// Skips null, textless, blank and flagged cells and zero timestamps; with none
				// left dataMin stays at Long.MAX_VALUE, and the MAX scan below likewise leaves
				// Long.MIN_VALUE.
				for (Cell cell : (Collection<Cell>) filterField.cells.values()) {
					if (cell != null && cell.text != null && !cell.isBlank() && !cell.hasFlag()) {
						long time = cell.longValue;
						if (time != 0L && time < minDate)
							minDate = time;
					}
				}
				dataMin = minDate;

				// Latest non-zero date of the MAX column
				long maxDate = Long.MIN_VALUE;
				for (Cell cell : (Collection<Cell>) valueField2.cells.values()) {
					if (cell != null && cell.text != null && !cell.isBlank() && !cell.hasFlag()) {
						long time = cell.longValue;
						if (time != 0L && time > maxDate)
							maxDate = time;
					}
				}
				dataMax = maxDate;

			} else {

				// Rounded in integer mode; e.g. a column range of 2.4 to 9.6 gives bounds 2 and
				// 10.
				double minValue = filterField.getMinimum();
				dataMin = minValue;
				if (useIntegers)
					dataMin = Math.round(dataMin);
				dataMax = valueField2.getMaximum();
				if (useIntegers)
					dataMax = Math.round(dataMax);
			}
			// No valid dates were found
			if (dataMax == -0x7fffffffffffffffL && dataMin == 0x7fffffffffffffffL) {
				selectionError = 5;
			}
			// The min column value exceeds the max column value
			else if (dataMax < dataMin) {
				selectionError = 1;
			}
			// The min and max bounds are equal
			else if (dataMax == dataMin) {
				selectionError = 4;
			}
		}
	}

	@Override
	public final void setup(String chartID, String name, long lpCount, long programID, long xAxis, CanvasSink canvas) {
	}

	/**
	 * Shows an error message when selectionError is set; otherwise draws the gray track, the
	 * colored segment between the handles, the handles or value pill, and captions with their
	 * values.
	 */
	@Override
	public void draw(final CanvasSink canvas) {

		labelFont = new TextStyle2(12, host.getTextColor(), null);
		if (fontSize != -1) {
			labelFont.setSize(fontSize);
		}

		this.controlColor = host.getColorOrDefault("Controls", "#99CCEE");

		final boolean date = ParamChecks.isDateType(filterField.dataType);

		host.dirty = true;
		host.redrawPending = true;
		host.clearSelection();

		GraphView c = host;
		BaseRenderer rect = c.plotBounds;

		// Any error replaces the slider: the message is wrapped inside the plot bounds shrunk by 5
		// px, and no track or handles are drawn.
		if (selectionError != 0) {

			String errorMessage;

			switch (selectionError) {
			case 1:
				errorMessage = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_MAX_LESS_MIN", c.host.locale);
				break;
			case 2:
				errorMessage = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_DATA_MISMATCH", c.host.locale);
				break;
			case 3:
				errorMessage = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_DATA_NOT_NUMERIC", c.host.locale);
				break;
			case 4:
				errorMessage = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_MIN_MAX_SAME", c.host.locale);
				break;
			case 5:
				c.showNoDataMessage();
				errorMessage = "";
				break;
			default:
				errorMessage = "";
			}

			rect.inflateAll(-5);
			ClipItem e = ChartStrings.layoutTextWrapped(canvas, rect, errorMessage, errorFont, 1, 1, 5, null, null);
			host.addClip(e);
			host.setRedraw(false);
			return;
		}

		double maxWidth;
		double centerY;

		maxWidth = rect.width;
		centerY = rect.top;
		centerY = AppHelpers.scaleForward(rect.height, 48, 2, centerY);
		centerY = Math.round(centerY);

		// Draw track line
		BaseRenderer slider = new BaseRenderer(rect.left, centerY, maxWidth, 3);
		slider.growWidth(-2);

		// Offset track start/end points by half of the handle width for better positioning
		trackStart = slider.left + 7.5;
		// Half a handle (7.5 px) in from each track end, so a handle at either extreme stays on
		// the track.
		trackEnd = slider.right() - 7.5 + 1;

		// A restored range is turned into pixels; with two handles the usable width is 15 px
		// narrower, since the handles cannot overlap.
		if (pendingRange) {

			// Convert the pending values to handle positions
			if (single_value)
				pixelsPerUnit = (dataMax - dataMin) / ((trackEnd) - (trackStart));
			else
				pixelsPerUnit = (dataMax - dataMin) / ((trackEnd) - (trackStart) - 15);

			// e.g. dataMin 0, dataMax 100, trackStart 10, trackEnd 225: scale 100/200 = 0.5, so
			// valueMin 20 sits at 10 + 20/0.5 = 50 and valueMax 80 at 225 - 20/0.5 = 185.
			if (valueMin < dataMin)
				minHandlePos = trackStart;
			else
				minHandlePos = trackStart + (valueMin - dataMin) / pixelsPerUnit;
			if (minHandlePos < trackStart)
				minHandlePos = trackStart;

			if (valueMax > dataMax)
				maxHandlePos = trackEnd;
			else
				maxHandlePos = trackEnd - (dataMax - valueMax) / pixelsPerUnit;
			if (maxHandlePos > trackEnd)
				maxHandlePos = trackEnd;

			pendingRange = false;
		} else {

			// Dragging operation: convert handle position to value:
			if (Double.isNaN(minHandlePos)) {
				// First draw: handles start at the track ends and the scale is fixed here; later
				// draws reuse it while the user drags.
				minHandlePos = trackStart;
				maxHandlePos = trackEnd;
				if (single_value)
					pixelsPerUnit = (dataMax - dataMin) / ((trackEnd) - (trackStart));
				else
					pixelsPerUnit = (dataMax - dataMin) / ((trackEnd) - (trackStart) - 15);
			}
			valueMin = dataMin + (minHandlePos - trackStart) * pixelsPerUnit;
			valueMax = AppHelpers.scaleInverse(trackEnd, maxHandlePos, pixelsPerUnit, dataMax);
		}

		// In numeric integer mode values are rounded and, outside a drag, a handle whose value
		// hits a data bound snaps to that bound's exact pixel, which lets contains2 recognise a
		// full-range selection.
		if (useIntegers && !date) {
			valueMin = Math.round(valueMin);
			valueMax = Math.round(valueMax);
			if (valueMin >= dataMin && !dragging) {
				// A min value equal to dataMax puts the min handle 15 px left of the track end,
				// the furthest right it can go with two handles.
				if (valueMin == dataMax && !single_value)
					minHandlePos = trackEnd - 15;
				else if (valueMin == dataMin)
					minHandlePos = trackStart;
			}
			if (valueMax <= dataMax && !dragging) {
				if (valueMax == dataMin)
					maxHandlePos = trackStart + 15;
				else if (valueMax == dataMax)
					maxHandlePos = trackEnd;
			}
		}

		TextSize labelTS1, labelTS2, valueTS, minValueTS, maxValueTS;

		String minLabel = ChartLocalization.getLocalizedValue("MINIMUM", c.host.locale);
		String maxLabel = ChartLocalization.getLocalizedValue("MAXIMUM", c.host.locale);

		labelTS1 = canvas.measureText(minLabel, labelFont);
		labelTS2 = canvas.measureText(maxLabel, labelFont);

		// Displayed bounds are clamped into the data range; dates are rounded to whole
		// milliseconds in integer mode.
		double minValue = valueMin;

		if (dataMin > minValue) {
			minValue = dataMin;
		}
		if (useIntegers && date)
			minValue = Math.round(minValue);
		// In single-value mode the left label always shows dataMin, while the pill shows valueMin.
		if (single_value)
			minValue = dataMin;

		double maxValue = valueMax;

		if (dataMax < maxValue) {
			maxValue = dataMax;
		}
		if (useIntegers && date)
			maxValue = Math.round(maxValue);

		String minLabelText, maxLabelText, labelText;

		// Plain string conversion stays as the number text when the host has no formatOptions,
		// e.g. 12.0.
		minLabelText = "" + minValue;
		maxLabelText = "" + maxValue;
		labelText = "" + valueMin;

		if (ParamChecks.isDateType(filterField.dataType)) {
			final String format = dateFormat != null ? dateFormat : "MM/dd/yyy";
			minLabelText = ParamChecks.formatDateTime((long) minValue, format, host.host.locale, host.host.title);
			maxLabelText = ParamChecks.formatDateTime((long) maxValue, format, host.host.locale, host.host.title);
		} else {
			if (host.formatOptions != null) {
				host.formatOptions.setAutoAbbreviate(false);
				minLabelText = host.formatOptions.formatNumber(minValue);
				maxLabelText = host.formatOptions.formatNumber(maxValue);
				labelText = host.formatOptions.formatNumber(valueMin);
			}
		}

		minValueTS = canvas.measureText(minLabelText, labelFont);
		maxValueTS = canvas.measureText(maxLabelText, labelFont);
		valueTS = canvas.measureText(labelText, labelFont);

		// Use the wider of value and caption for each side
		if (!(minValueTS.width > labelTS1.width)) {
			minValueTS = labelTS1;
		}
		if (!(maxValueTS.width > labelTS2.width)) {
			maxValueTS = labelTS2;
		}
		boolean labelsOKHeight = true;

		// e.g. side widths 80 and 90 in a 190 px plot need 195 px, so captions and values are
		// dropped; a plot under 60 px tall drops them too.
		if (minValueTS.width + maxValueTS.width + 25 > maxWidth || rect.height < 60) {

			// Labels don't fit: reposition the track without them.
			labelsOKHeight = false;

			centerY = rect.top;
			centerY = AppHelpers.scaleForward(rect.height, 3, 2, centerY);
			centerY = Math.round(centerY);
			// Only the track's top moves; trackStart and trackEnd still hold since the horizontal
			// layout is unchanged.
			slider.top = centerY;
		}

		ClipItem trackClip = new ClipItem();

		Fill gray = new Fill("#CDCDCD");

		trackClip.addShape(new DrawItem(slider, gray, null));

		// Repaint the colored, selected segment of the track:
		double w = maxHandlePos - minHandlePos;
		// The segment spans the handle centers; in single-value mode it extends 7.5 px further,
		// half a handle.
		BaseRenderer selection = new BaseRenderer(minHandlePos, centerY, w, 3);
		if (single_value)
			selection.width += 7.5;

		final Color2 co = controlColor.copy();
		Color2 color = fillColor != null ? host.colorMapper.parseColor(fillColor, false) : co;
		Fill primary = new Fill(color);

		trackClip.addShape(new DrawItem(selection, primary, null));
		host.addClip(trackClip);

		// Handles are centered on the track's vertical middle, so they follow the track when
		// labels are dropped.
		minHandle = createHandle(minHandlePos, slider.centerY());

		if (!single_value) {
			maxHandle = createHandle(maxHandlePos, slider.centerY());
		} else {
			// The value pill is centered above the min handle, 25 px above the track, 4 px wider
			// than its text, and pushed back inside the plot's left and right edges.
			double l = minHandlePos - (valueTS.width / 2 + 2);
			double t = (centerY - 25);
			double wd = valueTS.width + 4;
			double h = valueTS.height;
			BaseRenderer pill = new BaseRenderer(l, t, wd, h);
			if (pill.left < rect.left)
				pill.left = rect.left;
			if (pill.right() > rect.right())
				pill.left = rect.right() - pill.width;
			ClipItem labelClip = ChartStrings.layoutTextWrapped(canvas, pill, labelText, labelFont, 1, 0, 5, null, null);
			host.addClip(labelClip);
		}

		// Now draw value labels
		if (labelsOKHeight) {

			// Captions start 15 px below the track's middle; the max caption is inset from the
			// right edge by its side's wider text plus 1 px.
			double b = slider.centerY() + 15;
			BaseRenderer labelRect = new BaseRenderer(slider.left, b, slider.width, 100);

			ClipItem label = ChartStrings.layoutTextWrapped(canvas, labelRect, minLabel, labelFont, 0, 0, 5, null, null);
			host.addClip(label);

			double l2 = slider.right() - (maxValueTS.width + 1);
			BaseRenderer rect2 = new BaseRenderer(l2, b, slider.width, 100);

			label = ChartStrings.layoutTextWrapped(canvas, rect2, maxLabel, labelFont, 0, 0, 5, null, null);
			host.addClip(label);

			// Values go one line below the captions
			labelRect.top = labelRect.top + minValueTS.height;
			// Both value rows use the min side's text height as the line offset.
			label = ChartStrings.layoutTextWrapped(canvas, labelRect, minLabelText, labelFont, 0, 0, 5, null, null);
			host.addClip(label);

			rect2.top = rect2.top + minValueTS.height;
			label = ChartStrings.layoutTextWrapped(canvas, rect2, maxLabelText, labelFont, 0, 0, 5, null, null);
			host.addClip(label);
		}

		// Cover the plot area with an item carrying an empty filter list
		if (!host.host.usesNativeCardBus()) {
			// The clear item spans the plot bounds and carries a JSON object with an empty filters
			// array.
			DrawItem item = new DrawItem(c.plotBounds, Fill.CLEAR_FILL, null);
			item.filter = "{\"filters\":[]}";
			ClipItem wrapper = AppHelpers.newWrapper(item);
			host.addClip(wrapper);
		}

		host.setRedraw(false);
	}

}
