/*
 * Shows a text or numeric input with an optional header and footer. render() decides numeric from
 * the first data column's type and reads the options into fields. draw() stacks the header, the
 * input and the footer, using a canvas input or a drawn box when inputs are unsupported.
 * isSupported() records each edit and, for numeric input, parses it and writes it back as
 * current_value; isReadOnly() commits the value by posting setVariableValueJson for drillKey
 * through performDrill.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

/**
 * Input field with optional header and footer text.  The value is numeric when the
 * first data column has a numeric type; entered values are posted as drill data.
 */
public final class TextInputControl extends ChartItem 
{
	public String headerText;
	public String footerText;
	public TextStyle2 headerStyle;
	public TextStyle2 footerStyle;
	public TextStyle2 valueStyle;
	public double currentNumber;
	public double defaultNumber;
	public String currentText;
	public String defaultValue;
	/**
	 * Set once the default has been put into a canvas input; reset when a default_value option is
	 * read or an empty entry is committed, so the default can be shown again.
	 */
	public boolean defaultApplied;
	public boolean numeric;
	
	@Override
	public final boolean isSupported(String value) 
	{
		// The raw text is always stored, numeric or not, and the method always returns false.
		currentText = value;
		if (numeric)
		{
			int limitScale = 1;
			value = value.trim();
			// One trailing % is removed before parsing, so " 12% " parses as 12; with a style-2
			// percentage formatter that becomes 0.12.
			if (value.endsWith("%"))
			{
				value = value.substring(0, value.length() - limitScale);
			}
			double nextValue = ParamChecks.parseLenientDouble(value);
			FormatOptions formatter = host.numberFormatter;
			if (formatter!=null && formatter.style==2 && formatter.percentage)
			{
				// percent formats take the entered value as a fraction
				nextValue *= 0.01;
			}
			// Unparseable text falls back to defaultNumber.
			if (Double.isNaN(nextValue)) 
				nextValue = defaultNumber;
			this.currentNumber = nextValue;
			// Writing current_value back keeps the option in step with the edit, so a later
			// render() reads the same number.
			host.putOptionValue("current_value", ChartStrings.formatDouble(currentNumber));
		}
		return false;
	}

	@Override
	public final boolean isReadOnly() 
	{
		// an empty entry falls back to the default value
		if (currentText!=null && currentText.trim().length()==0)
		{
			if (this.defaultValue!=null)
			{
				defaultApplied = false;
				if (host.canvas.supportsAddInput())
				{
					String text = defaultValue;
					if (numeric)
					{
						// A numeric default is shown formatted in the field but posted through
						// ChartStrings.formatDouble.
						text = formatNumber(defaultNumber);
					}
					host.canvas.setInputValue(text, null);
					if (numeric)
						host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, ChartStrings.formatDouble(defaultNumber)));
					else
						host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, defaultValue));
				}
			}
			else if (numeric)
					host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, ChartStrings.formatDouble(this.currentNumber)));
				else
					host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, this.currentText));
		}	
		else if (numeric)
		{
			// Non-empty numeric input is rewritten in formatted form before the number is posted.
			host.canvas.setInputValue(formatNumber(currentNumber), null);
			host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, ChartStrings.formatDouble(this.currentNumber)));
		}
		else host.canvas.performDrill(ChartStrings.setVariableValueJson(host.host.drillKey, this.currentText));
		return true;
	}

	public final String formatNumber(double d)
	{
		FormatOptions formatter = host.numberFormatter;
		// Without a host formatter a new FormatOptions is used. Auto abbreviation is turned off on
		// whichever formatter is used, including the host's own, so full digits are shown.
		if (formatter==null) formatter = new FormatOptions();
		formatter.setAutoAbbreviate(false);
		String s = formatter.formatNumber(d);
		return s;
	}
	
	@Override
	public final void setup(String dataset, String currentEvar, long appUID, long userUID, long expiration, CanvasSink sb)
	{
	}
	
	@Override
	public final boolean processInput(final CanvasSink cs, final Object args)
	{
		return false;
	}

	@Override
	public final void render()
	{
		numeric = false;
		// numeric is false when there is no model or no columns; otherwise it depends on the first
		// column's data type.
		if (host.dataModel!=null && host.dataModel.columns!=null && host.dataModel.columns.size()>0)
			numeric = ParamChecks.isNumericType(((DataColumn) host.dataModel.columns.get(0)).dataType);
		
		// Without options, the fields keep their values from the previous render.
		if (!host.hasOptions()) return;
		boolean replaceDefault = false;
		for (String key : (Set<String>) host.getOptionKeys())
		{
			final String value = host.getOption(key);
			switch (key)
			{
			case "header_text":
				headerText = value;
				break;
			case "current_value":
				if (numeric)
				{
					// A current_value that cannot be parsed falls back to defaultNumber.
					double nextValue = ParamChecks.parseDoubleOr(value, Double.NaN);
					if (Double.isNaN(nextValue)) 
						currentNumber = defaultNumber;
					else this.currentNumber = nextValue;
				}
				break;
			case "footer_text": 
				footerText = value;
				break;
			// A new default seeds currentNumber only when no current_value option exists, and in
			// that case flags current_value for writing back after the loop.
			case "default_value":
				defaultValue = value;
				defaultApplied = false;
				if (numeric)
				{
					this.defaultNumber = ParamChecks.parseLenientDouble(value);
					if (host.getOption("current_value")==null)
						this.currentNumber = defaultNumber;
				}
				replaceDefault = host.getOption("current_value")==null;
				break;
			}
		}

		// current_value_text overrides defaultValue. Both it and default_value are removed after
		// reading, so each takes effect only once.
		if (host.hasOption("current_value_text"))
			defaultValue = host.getOption("current_value_text");
		host.removeOption("default_value");
		host.removeOption("current_value_text");
		// The seeded default becomes the current_value option, so later renders and isSupported
		// work from it.
		if (replaceDefault && this.numeric)
			host.putOptionValue("current_value", ChartStrings.formatDouble(this.currentNumber));
	}

	/**
	 * Lays out the header, the input field (or a drawn box with the value when the
	 * canvas has no input support) and the footer.
	 */
	@Override
	public final void draw(CanvasSink cs)
	{
		// The text styles are rebuilt on every draw from the current default and text colors.
		this.headerStyle = new TextStyle2(14.0, this.getDefaultColor(), null);
		headerStyle.style = 6;
		this.footerStyle = new TextStyle2(12.0, this.getDefaultColor(), null);
		this.valueStyle = new TextStyle2(14.0, host.getTextColor(), null);
		
		BaseRenderer artArea = host.resolveRef();
		// The header and footer take 24 pixels each and the input 32. For example, with artArea
		// top 100 and a header, the input spans 124 to 156 and the footer starts at 156.
		int hHeight = 24;
		int fHeight = 24;
		if (headerText!=null)
		{
			BaseRenderer inner = new BaseRenderer(artArea.left, artArea.top, artArea.width, hHeight);
			ClipItem group = ChartStrings.layoutTextWrapped(cs, inner, headerText, 
					headerStyle, 0, 0, 14.0, null, null);
			host.addClipItem(group);
			artArea.top += hHeight;
			artArea.height -= hHeight;
		}
		int inputLeft = 0;
		int inputHeight = 32;
		BaseRenderer inputArea = new BaseRenderer(artArea.left + inputLeft, artArea.top, artArea.width - inputLeft, inputHeight);
		double inputBottom;
		if (cs.supportsAddInput())
		{
			cs.addInput(inputArea, host.getInputStyle());
			inputBottom = inputArea.bottom();
			// Numeric inputs get the formatted current number on every draw; text inputs get the
			// default only once, until defaultApplied is reset.
			if (numeric)
				cs.setInputValue(formatNumber(currentNumber), null);
			else if (defaultValue!=null && !defaultApplied)
			{
				cs.setInputValue(defaultValue, null);
				defaultApplied = true;
			}
		}
		else
		{
			ClipItem item = new ClipItem();
			// The drawn box is one pixel narrower than the input area, with a light grey stroke,
			// or the default text color when the host has a header style.
			inputArea.width -= 1;
			Path2 pathRect = new Path2(3, inputArea);
			StrokeStyle paint = new StrokeStyle(new Color2(0xcc, 0xcc, 0xcc), 1.0);
			if (host.hasHeaderStyle()) paint.color = host.getDefaultTextColor();
			item.addShape(new DrawItem(pathRect, null, paint));
			host.children.add(item);

			// The box shows the default, or the formatted current number when numeric, inset 5
			// pixels on each side.
			if (defaultValue!=null && !defaultApplied)
			{
				BaseRenderer inner = inputArea.copy();
				inner.left += 5;
				inner.width -= 10;
				String s = defaultValue;
				if (numeric)
					s = formatNumber(currentNumber);
				ClipItem group = ChartStrings.layoutTextWrapped(cs, inner, s, valueStyle, 
						0, 1, valueStyle.size, null, null);
				host.children.add(group);
			}
			inputBottom = inputArea.bottom();
		}
		// The footer is placed directly under the input's bottom edge, not at artArea's bottom.
		if (footerText!=null)
		{
			BaseRenderer inner = new BaseRenderer(artArea.left, inputBottom, artArea.width, fHeight);
			ClipItem group = ChartStrings.layoutTextWrapped(cs, inner, footerText, 
					footerStyle, 0, 2, 12.0, null, null);
			host.addClipItem(group);
		}
		host.onEnabledChanged(false);
	}
}
