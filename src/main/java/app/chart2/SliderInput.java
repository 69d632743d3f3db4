/*
 * Draws a single-value slider with an optional text input, keeping currentValue within minValue to
 * maxValue and mirroring it in the host's current_value option. render reads the host's options
 * into fields and marks needsScale. draw then either maps values to handle pixel positions or,
 * after handle movement, maps the positions back to values; it snaps the values to the step size
 * or to integers and lays out the header, input box, track, fill, handle and labels. isSupported
 * takes typed text, contains2 and isReadOnly publish the value through a drill, and inputDirty
 * carries over from typing to the next draw so typed text is not overwritten.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import app.locale.ChartLocalization;
import java.util.ArrayList;
import java.util.Set;

public final class SliderInput extends InputControl
{
	public TextStyle2 headerFont;
	public TextStyle2 footerFont;
	public TextStyle2 inputFont;

	/**
	 * Set by isSupported after typing and cleared at the end of draw; while it is set, draw does
	 * not push its own formatted value into a native input.
	 */
	public boolean inputDirty;
	public boolean sliderOnly;
	/**
	 * Values at or below zero, or NaN, turn step snapping off.
	 */
	public double stepSize;
	public double defaultValue;
	
	public String headerText;
	public String footerText;

	/**
	 * pixelsPerUnit actually holds value units per pixel: the value range divided by the track
	 * length. valueMin is the lower end tracked by the min handle.
	 */
	public double currentValue, minValue, maxValue, valueMin, pixelsPerUnit;
	/**
	 * Track ends and handle x positions, in canvas pixels; minHandlePos starts as NaN, which draw
	 * reads as "handles not yet placed".
	 */
	public double trackStart, trackEnd, minHandlePos = Double.NaN, maxHandlePos;
	public boolean needsScale, useIntegers, dragging, singleValue;
	/**
	 * 0 draws the slider; 1 to 4 show a localized range error instead, and draw clears 5.
	 */
	public int errorCode;
	public TextStyle2 labelFont, errorFont;
	public Color2 controlColor;
	public String fillColor, datePattern;
	/**
	 * Handle clip created by createHandle at the end of each draw.
	 */
	public ClipItem maxHandle;

	/**
	 * Falls back to Java's double text, such as 5.0, when the host has no formatter. Otherwise it
	 * switches abbreviation off on the host's formatter and formats with it.
	 */
	public String formatValue(double value)
	{
		String formattedValue = "" + value;
		
		if (host.numberFormatter != null)
		{
			host.numberFormatter.setAutoAbbreviate(false);
			formattedValue = host.numberFormatter.formatNumber(value);
		}
		
		return formattedValue;	
	}

	/**
	 * Clears the current_value option before the base hit test, so the next render does not reset
	 * currentValue from it unless it is written again.
	 */
	@Override
	public boolean intersects(double px1, double py1, double px2, double py2)
	{
		host.removeOption("current_value");	
		return(super.intersects(px1, py1, px2, py2));
	}
	
	/**
	 * After the base handling, writes currentValue to current_value and sends it as a drill
	 * variable. With stepping on, it also re-enables the host and reports the event as handled,
	 * whatever the base returned.
	 */
	@Override
	public boolean contains2(double px, double py, double x, double y)
	{
		boolean handled = super.contains2(px, py, x, y);
		
		host.putOptionValue("current_value", "" + currentValue);
		host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, ChartStrings.formatDouble(currentValue)));
		
		if (stepSize > 0)
		{
			host.onEnabledChanged(true);
			handled = true;
		}
		
		return handled;
	}

	/**
	 * Parses typed text: a trailing % is stripped, and with a style-2 percentage formatter the
	 * number is scaled by 0.01, so 25% becomes 0.25. Unparseable text falls back to defaultValue,
	 * and any other value is clamped to the range. The option receives the unclamped parse, so
	 * with a range of 0 to 10, typing 15 sets currentValue to 10 but the option to 15.0, which the
	 * next render clamps again. Always returns true.
	 */
	@Override
	public boolean isSupported(String value)
	{
		value = value.trim();
		
		if (value.endsWith("%"))
			value = value.substring(0, value.length() - 1);
		
		double val = ParamChecks.parseLenientDouble(value);
		
		if (host.numberFormatter != null && host.numberFormatter.style == 2)
			if (host.numberFormatter.percentage)
				val = val * 0.01;
		
		if (Double.isNaN(val))
			currentValue = defaultValue;
		else if (val < minValue)
			currentValue = minValue;
		else if (val > maxValue)
			currentValue = maxValue;
		else
			currentValue = val;
			
		host.putOptionValue("current_value", "" + val);
		
		// needsScale makes the next draw recompute handle positions from the new value instead of
		// reading the value off the handles.
		needsScale = true;
		inputDirty = true;
		host.onEnabledChanged(true);
		return true;
	}

	/**
	 * Pushes the formatted currentValue into the canvas input, sends the same drill variable as
	 * contains2, and always returns true.
	 */
	@Override
	public boolean isReadOnly()
	{
		String dataValue = formatValue(currentValue);
		host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillUrlTemplate, ChartStrings.formatDouble(currentValue)));

		host.canvas.setInputValue(dataValue, null);
		return true;
	}
	
	/**
	 * Copies host options into fields after the base render. Options are read in key-set order, so
	 * when footer_text and description are both present, the one iterated last sets footerText.
	 */
	@Override
	public void render()
	{
		super.render();

		double currentFilter = Double.NaN;
		boolean needDefualt = false;
		
		if (host.hasOptions())
		{
			Set<String> optionKeys = host.getOptionKeys();
			
			for (String key : optionKeys)
			{
				String value = host.getOption(key);
				
				switch (key)
				{
				case "current_value":
					// Each read resets valueMin to minValue; a NaN value then falls back to
					// defaultValue, and the result is clamped to the range.
					valueMin = minValue;
					double dataValue = ParamChecks.parseDoubleOr(value, Double.NaN);
					
					if (Double.isNaN(dataValue))
						currentValue = defaultValue;
					else
						currentValue = dataValue;
						
					if (currentValue < valueMin)
						currentValue = valueMin;
					
					if (currentValue > maxValue)
						currentValue = maxValue;
						
					needsScale = true;
					break;
				case "default_value":
					valueMin = minValue;
					defaultValue = ParamChecks.parseLenientDouble(value);
					
					if (defaultValue < valueMin)
						defaultValue = valueMin;

					if (defaultValue > maxValue)
						defaultValue = maxValue;
					
					// A default becomes the current value only when no current_value option
					// exists, and in that case it is also written back below.
					if (host.getOption("current_value") == null)
						currentValue = defaultValue;
					needsScale = true;
					
					if (host.getOption("current_value") == null)
						needDefualt = true;
					break;
				case "footer_text":
					footerText = value;
					break;
				case "description":
					footerText = value;
					break;
				case "header_text":
					headerText = value;
					break;
				case "step_size":
					stepSize = ParamChecks.parseLenientDouble(value);
					break;
				case "slider_only":
					sliderOnly = ParamChecks.isTrueString(value);
					break;
				// Only a numeric column with a BETWEEN operand and exactly two values changes the
				// range: values 3 and 8 give valueMin 3 and currentValue 8. Both entries must be
				// numeric text for Double.parseDouble.
				case "row_filter":
					if (value != null)
					{
						if (!value.equals("none"))
						{
							ArrayList<String> fv = ChartStrings.parseFilterValues(value);
							String operand = ChartStrings.extractOperand(value);
							
							if (operand != null)
								operand = operand.toUpperCase();
							
							String colName = ChartStrings.extractColumnType(value);
							
							if (colName != null && ParamChecks.isNumericType(colName) && operand != null && operand.equals("BETWEEN"))
							{
								if (fv.size() == 2)
								{
									valueMin = Double.parseDouble(fv.get(0));
									currentValue = Double.parseDouble(fv.get(1));
									needsScale = true;
								}
							}
						}
					}
					
					// Recorded even for "none" or a non-matching filter, so any row_filter key
					// republishes the current value below.
					currentFilter = currentValue;
					break;
				}
			}
		
			// These two options are consumed once; removing them stops later renders from
			// resetting the value again.
			host.removeOption("default_value");
			host.removeOption("row_filter");

			if (needDefualt)
				host.putOptionValue("current_value", "" + currentValue);
			
			// Written after the default, so a row filter's value wins.
			if (!Double.isNaN(currentFilter))
				host.putOptionValue("current_value", "" + currentFilter);
		}
	}
	
	@Override
	public void draw(CanvasSink canvas)
	{
		labelFont = new TextStyle2(13.0, host.getTextColor(), null);
		inputFont = new TextStyle2(14.0, host.getTextColor(), null);
		headerFont = new TextStyle2(14.0, getDefaultColor(), null);
		headerFont.style = 6;
		footerFont = new TextStyle2(12.0, getDefaultColor(), null);
		controlColor = host.getColorOrDefault("Controls", "#99CCEE");
		
		// Date mode depends on the first row's data type; it turns off integer rounding of the
		// handles and shows the value as a date.
		boolean isDateMode = ParamChecks.isDateType(data.getRow(0).dataType);
		
		host.darkTheme = true;
		
		host.dynamic = true;
		host.setDirty(true);

		BaseRenderer chartRect = host.getBounds();
		String errorText = "";
		
		// Handle range error
		if (errorCode != 0)
		{
			// Code 5 only resets errorCode: this pass still lays out an empty message and returns,
			// and the next draw shows the slider.
			if (errorCode == 2)
				errorText = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_DATA_MISMATCH", host.host.locale);
			else if (errorCode == 3)
				errorText = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_DATA_NOT_NUMERIC", host.host.locale);
			else if (errorCode == 1)
				errorText = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_MAX_LESS_MIN", host.host.locale);
			else if (errorCode == 4)
				errorText = ChartLocalization.getLocalizedValue("RANGE_SEL_ERR_MIN_MAX_SAME", host.host.locale);
			else if (errorCode == 5)
				errorCode = 0;

			chartRect.inflateAll(-5.0);
			ClipItem message = ChartStrings.layoutTextWrapped(canvas, chartRect, errorText, errorFont, 1, 1, 5, null, null);
			host.addClipItem(message);
			host.onEnabledChanged(false);
			return;
		}

		double chartTop = chartRect.top;
		
		// A header takes a 24 px band and pushes everything below it down.
		if (headerText != null)
		{
			BaseRenderer labelRect = new BaseRenderer(chartRect.left, chartTop, chartRect.width, 24);

			ClipItem message = ChartStrings.layoutTextWrapped(canvas, labelRect, headerText, headerFont, 0, 0, 14, null, null);
			host.addClipItem(message);
			chartTop += 24;
		}
		
		// Width of the left text box: at least 54 px, widened to the wider formatted minimum or
		// maximum plus 36 px, so a label 70 px wide gives 106.
		double minMaxLabelSize = 54;
		
		if (host.numberFormatter != null)
		{
			host.numberFormatter.setAutoAbbreviate(false);
			String minVal = host.numberFormatter.formatNumber(minValue);
			String maxVal = host.numberFormatter.formatNumber(maxValue);
							
			TextSize size = canvas.measureText(minVal, labelFont);
			double sizeMin = size.width + 36;
			
			size = canvas.measureText(maxVal, labelFont);
			double sizeMax = size.width + 36;
			
			if (sizeMin > minMaxLabelSize)
				minMaxLabelSize = sizeMin;
			
			if (sizeMax > minMaxLabelSize)
				minMaxLabelSize = sizeMax;
		}
		
		double minMaxTextBoxWidth = minMaxLabelSize;
		double inputHeight;
		ClipItem clipInput = null;
		BaseRenderer inputBox = null;
		
		BaseRenderer labelRect;
		ClipItem message;
		
		double sliderWidth = chartRect.width;
		
		// Slider-only mode drops the text box, uses an 18 px row, and leaves 20 px above it for
		// the value label drawn over the handle.
		if (sliderOnly)
		{
			inputHeight = 18;
			chartTop += 20;
			minMaxTextBoxWidth = 0;
		}
		else
		{
			// Otherwise the track shares the row with the text box and starts right after it.
			sliderWidth -= minMaxTextBoxWidth;
			inputHeight = 32;
		}

		// Slider track, placed vertically inside the input row
		double sliderTop = Math.round(AppHelpers.scaleForward(inputHeight, 3.0, 2.0, chartTop));
		BaseRenderer sliderRect = new BaseRenderer(chartRect.left + minMaxTextBoxWidth, sliderTop, sliderWidth, 3);
		sliderRect.inflateAll(-3);

		CanvasSink rootCanvas = canvas;

		// draw textbox
		if (!sliderOnly)
		{
			BaseRenderer textBoxRect = new BaseRenderer(chartRect.left, chartTop, minMaxTextBoxWidth, inputHeight);

			if (rootCanvas.supportsAddInput())
			{
				rootCanvas.addInput(textBoxRect, host.getInputStyle());
			}
			else
			{
				// Without native inputs, a bordered box is drawn instead, and inputBox, 5 px in
				// from each side, later holds the value text.
				clipInput = new ClipItem();
			
				// draw border around input textbox
				Path2 path = new Path2(3, textBoxRect);
				StrokeStyle stroke = new StrokeStyle(new Color2(204, 204, 204), 1);
				
				if (host.hasHeaderStyle())
					stroke.color = host.getDefaultTextColor();
				
				clipInput.addShape(new DrawItem(path, null, stroke));
				
				inputBox = textBoxRect.copy();
				inputBox.left += 5;
				inputBox.width -= 10;
				
				host.children.add(clipInput);
			}
			
			// Centers the track vertically on the text box.
			sliderRect.setCenterY(textBoxRect.centerY());
		}
		else
		{
			// Slider-only mode still calls addInput, with nulls, when native inputs are supported.
			if (rootCanvas.supportsAddInput())
				rootCanvas.addInput(null, null);
		}
		
		double selectedBottom = chartTop + inputHeight;

		// The track is inset 7.5 px from each end of the bar, and handle positions run from
		// trackStart to trackEnd; a bar from 100 to 400 gives 107.5 to 393.5.
		trackStart = sliderRect.left + 7.5;
		trackEnd = sliderRect.right() - 7.5 + 1;
		
		// needsScale means a value was set from outside, so pixel positions are derived from
		// values; otherwise, values are derived from the handle positions.
		if (needsScale)
		{
			double valRange = maxValue - minValue;
			double pixRange = trackEnd - trackStart;
			// Example: a range of 0 to 100 over a 200 px track gives 0.5 units per px, and a
			// currentValue of 40 puts the max handle at trackEnd minus 120.
			pixelsPerUnit = valRange / pixRange;
			
			if (valueMin < minValue)
				minHandlePos = trackStart;
			else
				minHandlePos = AppHelpers.scaleForward(valueMin, minValue, pixelsPerUnit, trackStart);
			
			if (minHandlePos < trackStart)
				minHandlePos = trackStart;
			
			if (currentValue > maxValue)
				maxHandlePos = trackEnd;
			else
				maxHandlePos = trackEnd - ((maxValue - currentValue) / pixelsPerUnit);
			if (maxHandlePos > trackEnd)
				maxHandlePos = trackEnd;
			needsScale = false;
		}
		else
		{
			// First draw with no pending scale: the handles go to the track ends, and the ratio is
			// computed here.
			if (Double.isNaN(minHandlePos))
			{
				minHandlePos = trackStart;
				maxHandlePos = trackEnd;
				pixelsPerUnit = (maxValue - minValue) / (trackEnd - trackStart);
			}
			
			// Reads values back from the handles; with trackStart 100, a ratio of 0.5 and
			// minHandlePos 140, valueMin is 20 above minValue.
			valueMin = (minHandlePos - trackStart) * pixelsPerUnit + minValue;
			currentValue = AppHelpers.scaleInverse(trackEnd, maxHandlePos, pixelsPerUnit, maxValue);
		}
		
		// quantize if needed
		if (!Double.isNaN(stepSize) && stepSize > 0)
		{
			// Values sitting on the maximum, the lower end or the default are left alone. Any
			// other value snaps to the nearest step counted from minValue, with ties going up:
			// with a minimum of 0 and a step of 5, 12.4 becomes 10 and 12.5 becomes 15.
			if (currentValue != maxValue && currentValue != valueMin && currentValue != defaultValue)
			{
				int span = (int) ((currentValue - minValue) / stepSize);
				
				double lowerVal = ((span * stepSize) + minValue);
				double upperVal = (((span + 1) * stepSize) + minValue);
				
				if ((currentValue - lowerVal) < (upperVal - currentValue))
					currentValue = lowerVal;
				else
					currentValue = upperVal;
			}
		}
		
		// quantize if needed
		if (useIntegers && !isDateMode)
		{
			// Integer mode rounds both values and, unless a drag is in progress, moves the handles
			// to match. A handle at the far end is kept 15 px from the opposite track end, except
			// that a single-value slider may put the max handle at trackStart.
			valueMin = Math.round(valueMin);
			currentValue = Math.round(currentValue);
			
			if (valueMin >= minValue && !dragging)
			{
				if (valueMin == maxValue)
					minHandlePos = trackEnd - 15;
				else if (valueMin == minValue)
					minHandlePos = trackStart;
				else
					minHandlePos = ((valueMin - minValue) / pixelsPerUnit) + trackStart;
			}
			
			if (currentValue <= maxValue && !dragging)
			{
				if (currentValue == minValue && !singleValue)
					maxHandlePos = trackStart + 15;
				else if (currentValue == maxValue)
					maxHandlePos = trackEnd;
				else
					maxHandlePos = ((currentValue - minValue) / pixelsPerUnit) + trackStart;
			}
		}
		
		double rangeMin = valueMin;
		double rangeMax = currentValue;
		
		if (minValue > rangeMin)
			rangeMin = minValue;
		
		// In date mode, rounding applies only to these copies, leaving valueMin and currentValue
		// unrounded.
		if (useIntegers && isDateMode)
			rangeMin = Math.round(rangeMin);
			
		if (maxValue < rangeMax)
			rangeMax = maxValue;

		if (useIntegers && isDateMode)
			rangeMax = Math.round(rangeMax);
		
		String dataValue = "" + currentValue;
		
		// Date values are treated as a time number and truncated to long; without datePattern, a
		// fixed pattern is used.
		if (ParamChecks.isDateType(data.getRow(0).dataType))
		{
			String dateFormat = datePattern;
			
			if (dateFormat == null)
				dateFormat = "MM/dd/yyy";
		
			dataValue = ParamChecks.formatDateTime((long) currentValue, dateFormat, host.host.locale, host.host.title);
		}
		else if (host.numberFormatter != null)
		{
			host.numberFormatter.setAutoAbbreviate(false);
			
			host.numberFormatter.formatNumber(rangeMin);
			host.numberFormatter.formatNumber(maxValue);
			dataValue = host.numberFormatter.formatNumber(currentValue);
		}

		// A native input is refreshed only when the user has not just typed into it; otherwise,
		// the value is drawn into the fallback box if there is one.
		if (rootCanvas.supportsAddInput() && !inputDirty)
		{
			rootCanvas.setInputValue(dataValue, null);
		}
		else if (!sliderOnly && !rootCanvas.supportsAddInput() && inputBox != null)
		{
			// value shown inside the drawn textbox
			message = ChartStrings.layoutTextWrapped(canvas, inputBox, dataValue, inputFont, 0, 1, inputFont.size, null, null);
			host.children.add(message);
		}
		
		ClipItem clip = new ClipItem();

		clip.addShape(new DrawItem(sliderRect, new Fill("#CDCDCD"), null));
		
		// The filled part runs from the bar's left edge to 7.5 px past maxHandlePos.
		BaseRenderer selectedRangeRect = new BaseRenderer(sliderRect.left, sliderRect.top, (maxHandlePos - sliderRect.left), 3);
		selectedRangeRect.width += 7.5;
		
		Color2 color2 = null;
		
		if (controlColor != null)
			color2 = controlColor.copy();
		
		// When set, fillColor replaces the control color for the fill.
		if (fillColor != null)
			color2 = host.colorMapper.parseColor(fillColor, false);
		
		clip.addShape(new DrawItem(selectedRangeRect, new Fill(color2), null));
		
		host.addClipItem(clip);
		
		// Extra space in slider-only mode before the footer.
		if (sliderOnly)
			selectedBottom += 10;
	
		if (footerText != null)
		{
			labelRect = new BaseRenderer(chartRect.left, selectedBottom, chartRect.width, 24);

			message = ChartStrings.layoutTextWrapped(canvas, labelRect, footerText, footerFont, 0, 2, 12, null, null);
			host.addClipItem(message);
		}
	
		maxHandle = createHandle(maxHandlePos, sliderRect.centerY());
		
		if (sliderOnly)
		{
			String displayValue = formatValue(currentValue);
			TextSize size = canvas.measureText(displayValue, labelFont);
			int offset = 1;
			
			// The value label sits 33 px above the track. It is left-aligned at the chart edge if
			// centering it on the handle would cross the left edge, right-aligned if it would
			// cross the right edge, and otherwise centered in a 200 px box on the handle; a 40 px
			// label on a handle 10 px from the left edge is left-aligned.
			if (maxHandlePos - size.width / 2 < chartRect.left + offset)
				message = ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(chartRect.left + offset, sliderRect.top - 9 - 24, size.width + 10, 24), formatValue(currentValue), labelFont, 0, 1, 5, null, null);
			else if (maxHandlePos + (size.width / 2) > chartRect.right() - offset)
				message = ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(chartRect.right() - (size.width + 10), sliderRect.top - 9 - 24, size.width + 10, 24), formatValue(currentValue), labelFont, 2, 1, 5, null, null);
			else
				message = ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(maxHandlePos - 100, sliderRect.top - 9 - 24, 200, 24), formatValue(currentValue), labelFont, 1, 1, 5, null, null);
			
			host.addClipItem(message);
		}

		// Draw min label
		String displayValue = formatValue(minValue);
		TextSize size = canvas.measureText(displayValue, footerFont);
		
		// The minimum and maximum labels go just below the track, left- and right-aligned at its
		// ends.
		message = ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(sliderRect.left + 1, sliderRect.top + 5, size.width + 10, 24), formatValue(minValue), footerFont, 0, 1, 5, null, null);
		host.addClipItem(message);
		
		// Draw max label
		displayValue = formatValue(maxValue);
		size = canvas.measureText(displayValue, footerFont);
		
		message = ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(sliderRect.right() - (size.width + 10), sliderRect.top + 5, size.width + 10, 24), formatValue(maxValue), footerFont, 2, 1, 5, null, null);
		host.addClipItem(message);
		
		// Clearing inputDirty here lets the next draw update a native input again.
		host.onEnabledChanged(false);
		inputDirty = false;
	}
}
