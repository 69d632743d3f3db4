/*
 * Turns the numeric cells of the visible rows into a histogram and puts a derived data set of bins
 * in place of the chart's data model. buildBins collects every non-NaN number, splits the span
 * from lowest to highest into bins, counts the values in each bin and stores the count and bounds
 * in each bin's first cell. data holds the source set and shadowData holds the derived one;
 * onDataChanged, onResize, isActive and a hit test with no bins rebuild the bins, and refresh
 * restores the source. onLayoutReady then turns each bin count into a filled bar shape.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnSettings;
import app.data.Condition2;
import app.data.DataColumn;
import app.data.Range;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.FeatureComparator;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import render.Fill;
import render.BaseRenderer;

final public class Histogram extends BarChartRenderer
 {
	/**
	 * Bin count from the "histogram_bins" option, clamped to 3..40; readOptions resets it to -1
	 * when no option sets it, which lets buildBins choose.
	 */
	public int binCount;
	/**
	 * True when the source's first column has type "LONG"; the bin boundaries are then rounded to
	 * whole numbers.
	 */
	public boolean isLong;

	@Override
	public final boolean isLineType()
	 {
		return true;
	} // ---- isLineType ----

	@Override
	public final void render()
	 {
		super.render();
		readOptions();
	}

	/**
	 * Returns the span of bin counts, read from each bin's first cell, for axis scaling. On a log
	 * axis, highest starts at the smallest positive double and lowest ignores non-positive counts;
	 * with no bins the range is (MAX_VALUE, -MAX_VALUE).
	 */
	@Override
	public final Range hitTest(ChartAxis found, double varx, double vary)
	 {
		// Bins are built lazily on a hit test when none are current.
		if (shadowData == null) onDataChanged(data != null ? data : chart.dataModel);
		double highest = Double.MIN_VALUE;
		double lowest = Double.MAX_VALUE;
		if (!(found instanceof LogAxis)) highest = -Double.MAX_VALUE;
		for (DataColumn column : (List<DataColumn>) shadowData.rows)
		 {
			Cell cell = column.firstCell();
			if (cell != null)
			 {
				double value = cell.getComputedValue();
				if (value > highest) highest = value;
				if (value < lowest && (!(found instanceof LogAxis) || value > 0))
					lowest = value;
			}
		}
		return new Range(lowest, highest);
	} // ---- hitTest ----

	/**
	 * Every call rebuilds the bins from data before reporting true.
	 */
	@Override
	public final boolean isActive()
	 {
		onDataChanged(data);
		return true;
	} // ---- isActive ----

	/**
	 * Builds a JSON filter for a bar: a BETWEEN condition on the bar's column using children 2 and
	 * 3 set in buildBins. Returns null unless the item, its value and the value's first two
	 * children exist.
	 */
	@Override
	public final String getTooltip(PlotElement item, boolean hover)
	 {
		String output = null;
		if (item != null && item.value != null && item.value.getChild(0) != null
				&& item.value.getChild(1) != null)
		 {
			Cell tick = item.value;
			String gid = tick.getHeaderInfo();
			String s2 = tick.getChild(2).toTrimmedString();
			String s3 = tick.getChild(3).toTrimmedString();
			// Child 0 is the bin start and child 1 the bin end; when the start is larger, the
			// labels swap so BETWEEN gets the low bound first.
			if (tick.getChild(0).getComputedValue() > tick.getChild(1).getComputedValue())
			 // we have a negative histogram bar
			{
				// swap the boundaries in the label
				String s4 = s2;
				s2 = s3;
				s3 = s4;
			}
			Condition2 filter = new Condition2(tick.displayInfo, gid, "BETWEEN");
			filter.addValue(s2);
			filter.addValue(s3);
			filter.flagged = chart.dataModel.timeSeries;
			filter.tag = chart.dataModel.filterGroup;
			String s = ChartStrings.filterJson(filter, false);
			output = ChartStrings.combineFilters(s, null);
		}
		return output;
	} // ---- getTooltip ----

	@Override
	public final void draw(CanvasSink canvas)
	 {
		chart.dirty = false;
		chart.hoverText = "%_VALUE";
		SeriesLabel lab = chart.ensureLabelOverlay();
		if (lab != null) lab.hidden = false;

		super.draw(canvas);
		chart.onEnabledChanged(false);
	} // ---- draw ----

	/**
	 * A null argument leaves everything unchanged; otherwise all rows are unhidden, the set
	 * becomes the source and the bins are rebuilt from scratch.
	 */
	@Override
	public final void onDataChanged(ChartData data)
	 {
		if (data != null)
		 {
			data.showAllRows();
			this.data = data;
			shadowData = null;

			buildBins();
		}
	} // ---- onDataChanged ----

	public final void buildBins()
	 {
		double low;
		int bins;
		int count;
		double high;
		double binInc;
		Map cells;
		boolean useInt;
		ArrayList<DataColumn> newDimensions;
		ArrayList<Cell> values = new ArrayList<Cell>();
		Object histlabels[];
		Cell cell;
		ChartData data;

		chart.refreshFormatter();
		chart.updateFormatting(true);

		readOptions();

		int c;
		double germ;

		// Only a null shadowData makes the source the input, so callers clear it first to bin
		// fresh data.
		if (shadowData == null) shadowData = this.data;
		data = shadowData;

		values = new ArrayList<Cell>();

		// Each number is wrapped in a new Cell, so assigning these cells to bins and setting their
		// displayInfo leaves the source rows' cells as they were.
		DataColumn pole = data.firstVisibleRow();
		while (pole != null)
		 {
			cells = pole.cells;
			for (c = 0; c < cells.size(); ++c)
			 {
				if (Double.isNaN(((Cell) pole.cells.get(c)).number)) continue;
				cell = new Cell(((Cell) pole.cells.get(c)).number);
				values.add(cell);
			}
			pole = data.nextVisibleRow(pole);
		}

		// With no values, high and low stay 0, and the equal bounds force a single bin.
		high = 0;
		if (values.size() > 0)
		 {
			high = values.get(0).getComputedValue();
			for (Cell counter : values)
			{
				if (counter.getComputedValue() > high) high = counter.getComputedValue();
			}
		}

		low = 0;
		if (values.size() > 0)
		 {
			low = values.get(0).getComputedValue();
			for (Cell counter : values)
			{
				if (counter.getComputedValue() < low) low = counter.getComputedValue();
			}
		}
		isLong = "LONG".equals(data.getColumn(0).dataType);

		double range1;
		count = values.size();
		// LONG data spanning more than 1 and at most 40 gets one bin per unit unless fewer are
		// configured: values 3..15 give 12 bins, or 5 with binCount 5. Otherwise, with no option,
		// bins = round(sqrt(count)) clamped to 1..20, so 150 values give 12.
		if (low != high && isLong && (range1 = high - low) > 1 && range1 <= 40)
			// small integer range: one bin per unit, unless fewer bins are configured
			bins = (binCount <= 0 || !(binCount < range1)) ? (int) range1 : binCount;
		else
		if (low != high && binCount <= 0)
		 {
			double modulos = Math.sqrt(count);
			bins = (int) Math.round(modulos);
			if (bins < 1) bins = 1;
			else if (bins > 20) bins = 20;
		}
		else
			bins = binCount;
		// Equal bounds also override a binCount of -1, which would otherwise size the arrays
		// badly.
		if (low == high) bins = 1;

		useInt = isLong;
		// Example: low 0, high 10 and 4 bins give binInc 2.5 and marks 0, 2.5, 5, 7.5, 10. Since
		// binInc exceeds 1, inner marks are rounded to two decimals; with LONG data they become 0,
		// 3, 5, 8, 10.
		binInc = (high - low) / bins;
		Double markPoint[];
		markPoint = new Double[bins + 1];
		markPoint[0] = low;
		germ = low + binInc;
		for (int i = 1; i < bins; ++i)
		 {
			double mark = germ;
			if (binInc > 1) mark = Math.round(germ * 100) / 100.0;
			if (useInt) mark = (double) Math.round(mark);
			markPoint[i] = mark;
			germ += binInc;
		}
		// The last mark is set exactly to high so the maximum still falls in the final bin after
		// accumulated rounding.
		markPoint[bins] = high;

		// Makes bins + 1 columns, one per mark and labelled with the formatted mark. Only the
		// first bins receive cells; the last column stays empty.
		ArrayList<DataColumn> series = new ArrayList<DataColumn>(bins+1);
		for (int i = 0; i < bins+1; i++)
		{
			series.add(new DataColumn(chart.formatNumber(markPoint[i]), "STRING"));
		}

		ArrayList<DataColumn> otherColumns = new ArrayList<DataColumn>(1);
		// The single value column takes the source's first column name, a copy of its settings and
		// its metadata; every binned cell points its displayInfo here.
		DataColumn logfq = new DataColumn(data.getColumn(0).getDisplayName(), "STRING");
		if (data.getColumn(0).settings != null) logfq.settings = new ColumnSettings(data.getColumn(0).settings);
		logfq.metadata = data.getColumn(0).metadata;
		
		for (Cell reading : values)
		 {
			double data0 = reading.number;

			// distribute cells to their respective bins
			for (int i = 0; i < bins; ++i)
			 {
				if (data0 >= markPoint[i] && data0 <= markPoint[i + 1])
				{
					series.get(i).addCell(reading, true);

					reading.displayInfo = logfq;
					break;
				}
			}
		}

		otherColumns.add(logfq);
		int columnIndex = 0;
		int rowCount;
		Cell aggregateCell;
		DataColumn dim;
		// the first cell of each bin holds the count and the bin bounds
		for (int i = 0; i < bins; ++i)
		 {
			dim = series.get(i);

			cells = dim.cells;
			int entries = cells.size();

			if (entries > 0)
			 {
				aggregateCell = ((Cell)cells.get(columnIndex));
				double totalAtDepth = cells.size();

				aggregateCell.computedValue = totalAtDepth;
			}else
			{
				aggregateCell = new Cell(Double.NaN);
				cells.put(columnIndex, aggregateCell);
				aggregateCell.computedValue = 0;
			}
			aggregateCell.children = new Cell[4];

			aggregateCell.setNumberAt(markPoint[i], 0);
			aggregateCell.setNumberAt(markPoint[i + 1], 1);
			// After the first bin, child 2 is nudged past the shared boundary so neighbouring
			// filters do not overlap: +1 for integer bins, otherwise +0.01, or a thousandth of the
			// mark's magnitude below 1 (mark 4 gives 4.01, mark 0.5 gives 0.5005).
			if (i == 0) aggregateCell.setNumberAt(markPoint[i], 2);
			else if (useInt) aggregateCell.setNumberAt(markPoint[i] + 1, 2);
			else
			 {
				double indent = markPoint[i];
				if (indent < 0) indent *= -1;
				double sh = indent < 1 ? indent / 1000 : 0.01;
				aggregateCell.setNumberAt(markPoint[i] + sh, 2);
			}
			aggregateCell.setNumberAt(markPoint[i + 1], 3);
		}

		histlabels = series.toArray();
		newDimensions = new ArrayList<DataColumn>(series.size());
		// Reversed order lists the bins from last to first unless there is only one column.
		if (chart.reversedOrder && histlabels.length != 1)
			for (rowCount = series.size() - 1; rowCount >= 0; --rowCount)
		 {
			newDimensions.add((DataColumn)histlabels[rowCount]);
		}
		else newDimensions = series;
		ChartData dset;
		dset = new ChartData(data.dataKey,data.source, data.viewType, newDimensions, otherColumns, null);

		// transfer extras from the old data set into the new histogram data
		// set
		dset.extras = data.extras;
		dset.hidden = data.hidden;
		dset.stepSize = data.stepSize;
		dset.sortable = data.sortable;
		dset.timeSeries = data.timeSeries;

		// release the previous derived data set
		if (chart.dataModel != null && chart.dataModel != this.data && chart.dataModel != dset)
		{
			// Skipping the source and the new set means only a stale derived set is disposed.
			chart.dataModel.dispose();
		}
		// The chart and shadowData now both hold the bins, which is what hitTest, getTooltip and
		// onLayoutReady read.
		shadowData = dset;
		chart.dataModel = dset;

		return;
	} // ---- buildBins ----

	@Override
	public final void onResize()
	 {
		// Forces a rebuild from the source and marks the new bin set as filtered.
		shadowData = null;
		buildBins();
		if (shadowData!=null) shadowData.filtered = true;
	}

	@Override
	public final void refresh()
	 {
		// Gives the chart back its source set, disposing any derived one, and clears the bins; the
		// next onDataChanged, isActive or hit test rebuilds them.
		if (data!=null)
		 {
			if (chart.dataModel != null && chart.dataModel != data)
				chart.dataModel.dispose();

			data.showAllRows();
			this.chart.dataModel = data;
		}
		shadowData = null;
		isLong = false;
	} // ---- refresh ----

	/**
	 * Each focal point gets a slot of available size / (count - 1), with bars centred half a slot
	 * in: 600 available and 7 points give slot 100 and centres 50, 150 and so on. A null list
	 * returns at once; a null second axis skips the bars but still dispatches the selection.
	 */
	@Override
	public final void onLayoutReady(ChartView2 tile, List focalPoints,
		ChartAxis ruler1, ChartAxis ruler2, ChartAxis ruler3)
	 {
		NumericAxis axis;
		DataColumn heading;
		double v1;
		double anchor, height, top;
		int stipple, formatStyle, offset;
		BaseRenderer svals[];
		double histArea;
		ArrayList poi;
		List heights = focalPoints;
		if (heights == null) return;
		axis = (NumericAxis)ruler2;
		formatStyle = heights.size();
		double ankles;

		ankles = ruler1.getAvailableSize() / (formatStyle-1);
		histArea = ruler1.getSize();
		anchor = ankles / 2; // position

		// initialize the dimensions
		heading = chart.dataModel.firstVisibleColumn();
		svals = new BaseRenderer[formatStyle];
		if (axis != null)
		 {
			height = axis.getSize();
			top = axis.getCoordinate(0);
			poi = new ArrayList();

			BaseRenderer r1;
			Fill vertical = new Fill(chart.getColorAt(heading.rowCount));
			DataColumn b;
			ArrayList<DataColumn> values;

			values = new ArrayList<DataColumn>();
			// For value-based gradients, the focal points minus the boundary column (the first
			// when reversed, else the last) are sorted with FeatureComparator and reversed unless
			// gradientReverse; a bar's colour index is then its position in this list.
			if (chart.gradientByValue)
			 {
				values.addAll(focalPoints);
				if (chart.reversedOrder) values.remove(values.get(0));
				else values.remove(values.get(values.size() - 1));
				Collections.sort(values, new FeatureComparator(this,2));
				if (!chart.gradientReverse) Collections.reverse(values);
			}
			// add records
			offset = tile.reversedOrder ? 1 : 0;
			for (int c = 0; c < focalPoints.size(); c++, anchor += ankles)
			 {
				b = (DataColumn) focalPoints.get(c);

				Cell tick = chart.dataModel.getCell(b.rowCount + offset, heading.rowCount);
				// Bars with a missing or NaN count are skipped and leave their slot in svals null.
				if (tick == null || Double.isNaN(tick.getComputedValue())) continue;
				b = (DataColumn) focalPoints.get((c + offset));
				v1 = tick.getComputedValue();

				r1 = computeBarRect(histArea, anchor, height, axis.getCoordinate(v1), top,
					ankles - 1);
				// keep the bar at least one unit wide and high
				if (r1.width < 1) r1.width = 1;
				if (r1.height < 1) r1.height = 1;

				svals[c] = r1;
				PlotElement stained = chart.findAnnotation(tick, false);

				Fill roughness;
				// A zero count gets a clear fill. Gradient mode colours a copy of the base fill by
				// index c, by rowCount - (c + 2) when reversed, or by value rank, interpolated
				// over rowCount - 1.
				if (v1 == 0) roughness = Fill.CLEAR_FILL;
				else if (chart.gradientMode)
				 {
					roughness = vertical.copy();
					stipple = chart.gradientReverse ? (chart.dataModel.getRowCount() -
						(c + 2)) : c;
					if (chart.gradientByValue)
						stipple = values.indexOf(b);
					roughness.color = chart.interpolateColor(stipple,
						chart.dataModel.getRowCount() - 1);
				}
				else
					roughness = vertical;
				poi.add(new ShapeAnnotation(this, tick, r1, null, roughness,
					null, -1, stained));
			}
			// The host's overlays are replaced by one holder of the new bar shapes.
			this.host.overlays.clear();
			this.host.overlays.add(new ListHolder(poi, null));
		}
		dispatchSelection(-1, null);
		return;
	} // ---- onLayoutReady ----

	/**
	 * Switches a format to plain number style without percentage; null is ignored.
	 */
	public static void setNumericFormat(FormatOptions option)
	 {
		if (option != null)
		{
			option.setStyleFromName("number");
			option.setPrecisionPattern(".");
			option.setPercentage(false);
		}
	} // ---- setNumericFormat ----

	/**
	 * The bin count goes back to -1 on every call, so dropping the option restores automatic
	 * binning. Non-numeric "histogram_bins" text parses as 0 and then clamps to 3. "symbol_color"
	 * sets the colour mapper's first colour.
	 */
	public final void readOptions()
	 {
		String value;
		int bins;
		binCount = -1;

		NumericAxis ax = chart.getPanel(0);

		if (ax != null) setNumericFormat(ax.numberFormat);

		setNumericFormat(chart.secondaryFormatter);
		setNumericFormat(chart.numberFormatter);

		// Options are read only when the chart has some.
		if (chart.hasOptions()) for (String opt : (Set<String>) chart.getOptionKeys())
		 {
			value = chart.getOption(opt);
			switch (opt)
			{
			case "histogram_bins":
				bins = ParamChecks.parseIntOr(value, 0);
				if (bins < 3) bins = 3;
				if (bins > 40) bins = 40;
				binCount = bins;
				break;
			case "symbol_color":
				if (chart.colorMapper != null) chart.colorMapper.colors[0] = chart.colorMapper.parseColor(value,false);
				break;
			}
		}
	} // ---- readOptions ----


}
