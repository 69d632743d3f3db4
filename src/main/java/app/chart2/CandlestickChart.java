/*
 * Builds candlestick or OHLC items during layout, one overlay list per visible column, where each
 * cell's own value is the high, child 0 the low, and children 1 and 2 the open and close. render()
 * sets hover text and reads the OHLC style options into barStyle and fillColor. onLayoutReady
 * reads fillColor, and CandlestickItem reads barStyle when it draws. hitTest reports the value
 * range from each cell and its first child. onDataChanged pivots multi-series data down to the
 * category and price columns before the base class sees it.
 */
package app.chart2;

import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.Range;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import render.Color2;
import render.Fill;
import render.BaseRenderer;

/**
 Candlestick and OHLC chart.  Each cell holds the high value; its child cells hold
 low, open and close.  With the OHLC flag only high and low are drawn, in the
 style given by the "style" option.
 */
public final class CandlestickChart extends BarChartRenderer
{
	/**
	 * Set in render() from the item_fill_color option when the OHLC flag is on; when non-null it
	 * replaces the per-column fill in onLayoutReady.
	 */
	public Color2 fillColor;
	/**
	 * OHLC drawing style chosen in render(): 1 is bar, 2 is rounded bar, 3 is dot plot or
	 * lollipop, and 0 is anything else or no option; CandlestickItem.buildDecoration switches on
	 * it.
	 */
	public int barStyle;

	@Override
	public final void onLayoutReady(ChartView2 chart, List items,
								 ChartAxis indexAxis, ChartAxis valueAxis, ChartAxis currentAxis)
	{
		// Candles whose close is below their open use the down fill, all others the up fill; the
		// host can override either default color.
		Fill up = new Fill(host.getColorOrDefault("CandlestickUpGreen", "#A0D771"));
		Fill down = new Fill(host.getColorOrDefault("CandlestickDnRed", "#E45850"));

		// These are set before the null check, so they apply even when there are no items.
		removeHints = true;
		barFillPercent = 55;

		if (items==null)
		{
			return;
		}

		// Maps each format column to its index position; cells whose formatInfo has no entry here
		// are skipped below.
		HashMap<DataColumn, Integer> heads = ChartItem.indexColumns(items);
		int leftoverCount = items.size();
		// A flat bottom is used only for plain candlesticks, when neither the OHLC flag nor
		// flagLowerP is set.
		if (!host.options2.flagLowerO && !host.options2.flagLowerP)
			flatBottom = true;

		// One bar width, derived from the item count, is shared by every candle in every column.
		double width = computeBarWidth(leftoverCount);
		double baseline = indexAxis.getSize();

		Fill fill = null;

		for (DataColumn column=host.dataModel.firstVisibleColumn(); column!=null; column=host.dataModel.nextVisibleColumn(column))
		{
			ChartAxis columnAxis = chart.getPrimaryItem();
			if (columnAxis == null)
				continue;
			double lineBaseline = columnAxis.getSize();

			// Each column collects its own items, which are added as one overlay after all its
			// cells are processed.
			List<PlotElement> itemList = new ArrayList<>();
			for (Cell cell : (Collection<Cell>) column.cells.values())
			{
				if (cell==null || cell.formatInfo==null || cell.formatInfo.grouped || heads.get(cell.formatInfo) == null)
					continue;

				int x = heads.get(cell.formatInfo);
				if (indexAxis instanceof TimeAxis)
				{
					// a time axis is positioned by the row index
					x = cell.formatInfo.rowCount;
				}

				double offset = indexAxis.getCoordinate(x);
				double high = cell.getComputedValue();
				// A missing high becomes 0, and an absent or NaN low stays 0, so such a candle
				// still spans a range reaching the value 0.
				if (Double.isNaN(high)) high = 0;
				double low = 0;
				if (cell.getChild(0)!=null && !Double.isNaN(cell.getChild(0).getComputedValue()))
				{
					low = cell.getChild(0).getComputedValue();
				}

				double open = 0;
				double close = 0;
				// From here on high, low, open and close hold pixel coordinates on the column
				// axis, not data values.
				high = columnAxis.getCoordinate(high);
				low = columnAxis.getCoordinate(low);

				// For OHLC the body reuses the high and low coordinates, so bodyRect covers the
				// same range as the wick.
				if (host.options2.flagLowerO)
				{
					// the body spans high to low in the column color
					fill = new Fill(host.getColorAt(column.rowCount));
					if (fillColor != null) fill = new Fill(fillColor);
					open = high;
					close = low;
				}
				else
				{
					double openValue = (cell.getChild(1)==null || Double.isNaN(cell.getChild(1).getComputedValue()))? 0 :
							cell.getChild(1).getComputedValue();
					double closeValue = (cell.getChild(2)==null || Double.isNaN(cell.getChild(2).getComputedValue()))? 0 :
							cell.getChild(2).getComputedValue();
					open = columnAxis.getCoordinate(openValue);
					close = columnAxis.getCoordinate(closeValue);
					// The comparison uses data values, not coordinates: open 10 and close 8 gives
					// the down fill, while open 8 and close 10, or equal values, give up.
					fill = closeValue < openValue ? down : up;
				}

				// rect spans high-low, bounds spans open-close
				BaseRenderer rect = computeBarRect(baseline, offset, lineBaseline, high, low, width);
				BaseRenderer bounds = computeBarRect(baseline, offset, lineBaseline, open, close, width);

				// keep very flat bodies visible
				if (!chart.flipped && bounds.height<3.0 && bounds.height>-3.0)
				{
					bounds.top = bounds.centerY() - 1.5;
					bounds.height = 3.0;
				}
				else if (chart.flipped && bounds.width<3.0 && bounds.width>-3.0)
				{
					bounds.left = bounds.centerX() - 1.5;
					bounds.width = 3.0;
				}

				// The item carries the high–low rect as its bounds; bodyRect must be set before
				// the item is drawn.
				CandlestickItem line = new CandlestickItem(this, cell, rect, null, fill, null, -1, null);
				line.bodyRect = bounds;
				itemList.add(line);
			}

			host.overlays.add(new ListHolder(itemList, null));
		}    // next column

		dispatchSelection(-1, null);
	}

	/**
	 * Scans every visible row for the smallest and largest cell value and first-child (low) value,
	 * ignoring NaN; open and close children are not included. With no valid values the result is
	 * (Double.MAX_VALUE, -Double.MAX_VALUE).
	 */
	@Override
	public final Range hitTest(ChartAxis axis, double x, double y)
	{
		double highest = -1 * Double.MAX_VALUE;
		double smallest = Double.MAX_VALUE;

		for (DataColumn column=host.dataModel.firstVisibleRow(); column!=null; column=host.dataModel.nextVisibleRow(column))
		{
			for (Cell cell : (Collection<Cell>) column.cells.values())
			{
				if (cell==null)
					continue;
				double max = cell.getComputedValue();
				if (!Double.isNaN(max) && max>highest) highest = max;
				if (!Double.isNaN(max) && max<smallest) smallest = max;
				if (cell.getChild(0)!=null)
				{
					max = cell.getChild(0).getComputedValue();
					if (!Double.isNaN(max) && max>highest) highest = max;
					if (!Double.isNaN(max) && max<smallest) smallest = max;
				}
			}
		}
		return new Range(smallest, highest);
	}

	@Override
	public final void render()
	{
		String s;

		NumericAxis numberAxis = chart.getPanel(0);
		// Zero is not forced into the first panel's numeric axis, so the scale follows the price
		// range.
		if (numberAxis!=null) numberAxis.includeZero = false;

		s = host.getHoverText();
		// Default hover text is set only when none exists: OHLC lists high and low, and
		// candlesticks list open, close, high and low, each as a localized label followed by a
		// value placeholder.
		if (s==null || s.length()==0)
		{
			if (host.options2.flagLowerO)
			{
				host.hoverText = host.localize("HIGH") + " = %_HIGH_VALUE\n" + host.localize("LOW") + " = %_LOW_VALUE";
			}
			else
			{
				s = host.localize("OPEN");
				s += " = %_OPEN_VALUE\n";
				s += host.localize("CLOSE");
				s += " = %_CLOSE_VALUE\n";
				s += host.localize("HIGH");
				host.hoverText = new StringBuilder(s).append(" = %_HIGH_VALUE\n").append(host.localize("LOW")).append(" = %_LOW_VALUE").toString();
			}
		}
		if (host.options2.flagLowerO)
		{
			// Style names match case-insensitively; an unknown or absent style gives 0.
			if (host.getOption("style") != null)
			{
				s = host.getOption("style");
				if (s.equalsIgnoreCase("bar"))
					barStyle = 1;
				else if (s.equalsIgnoreCase("rounded bar"))
					barStyle = 2;
				else if (s.equalsIgnoreCase("dot plot") || s.equalsIgnoreCase("lollipop"))
					barStyle = 3;
				else barStyle = 0;
			}
			else barStyle = 0;
			// Reset on every render, so removing the item_fill_color option stops its color from
			// applying.
			fillColor = null;
			if (host.getOption("item_fill_color") != null)
				fillColor = host.colorMapper.parseColor(host.getOption("item_fill_color"), false);
		}
		super.render();
	}

	@Override
	public final void onDataChanged(ChartData data)
	{
		// For multi-series data, the category, high and low columns are always kept, but open and
		// close are kept only when indexOfName finds them (index >= 0). The pivoted data then
		// becomes the chart's model and is passed to the base class.
		if (data!=null && data.multiSeries)
		{
			int categoryColumn = data.indexOfName("CATEGORY");
			int highColumn = data.indexOfName("HIGH");
			int lowColumn = data.indexOfName("LOW");
			int openColumn = data.indexOfName("OPEN");
			int closeColumn = data.indexOfName("CLOSE");

			// keep only the category and price columns
			ArrayList<Integer> columns = new ArrayList<>();
			columns.add(categoryColumn);
			columns.add(highColumn);
			columns.add(lowColumn);
			if (openColumn >= 0) columns.add(openColumn);
			if (closeColumn >= 0) columns.add(closeColumn);

			data = data.pivot(null, columns, false);

			// The host's previous model is disposed unless it is the same object as this.data.
			if (host.dataModel!=null && host.dataModel!=this.data)
			{
				host.dataModel.dispose();
			}
			chart.dataModel = data;
		}
		super.onDataChanged(data);
	}
}
