/*
 * Turns visible chart rows into percentile rows. Values are grouped by row display name and each
 * group is sorted. For every nonzero percentile setting, one row is emitted per group holding the
 * group key, the percentile value and a label such as 90th. The rows share three new columns
 * formatted XTIME, VALUE and SERIES, and the result becomes both transformedData and the chart's
 * data model before the superclass handles it.
 */
package app.chart2;

import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public final class PercentileSeriesView extends XYChartRenderer
{
	/**
	 * Fractions of one, so 0.9 labels its row 90th; 0.0 turns that output row off.
	 */
	public double firstPercentile;
	public double secondPercentile;
	public double thirdPercentile;

	/**
	 * Each cell points back to the row through formatInfo and to its column through displayInfo,
	 * and is stored under index in its column and under 0, 1 or 2 in the row. The label truncates
	 * percentile times 100, e.g. 0.9 gives 90th.
	 */
	public static DataColumn createPercentileColumn(String dataType, DataColumn xColumn, DataColumn valueColumn, DataColumn seriesColumn, int index, String key, double value, double percentile)
	{
		DataColumn row = new DataColumn(null, String.valueOf(index), "STRING", index);

		Cell keyCell = new Cell(key, dataType);
		keyCell.formatInfo = row;
		keyCell.displayInfo = xColumn;
		xColumn.cells.put(index, keyCell);
		Cell valueCell = new Cell(value);
		valueCell.formatInfo = row;
		valueCell.displayInfo = valueColumn;
		valueColumn.cells.put(index, valueCell);
		Cell percentileCell = new Cell((int) (percentile * 100.0) + "th", "STRING");
		percentileCell.formatInfo = row;
		percentileCell.displayInfo = seriesColumn;
		seriesColumn.cells.put(index, percentileCell);
		HashMap cells = new HashMap();
		cells.put(0, keyCell);
		cells.put(1, valueCell);
		cells.put(2, percentileCell);

		row.cells = cells;
		return row;
	}

	@Override
	public final void onDataChanged(ChartData data)
	{
		boolean logScale = ParamChecks.isTrueString(this.chart.getOption("log_scale_y"));

		if (data != null)
		{
			data.showAllRows();
			ChartData previous = this.transformedData;
			this.sourceData = data;
			// With transformedData cleared, whatever updateItems leaves there is used; if it is
			// still null afterwards, the source data is used as is.
			this.transformedData = null;
			this.chart.updateItems();

			if (this.transformedData == null)
			{
				this.transformedData = this.sourceData;
			}

			ChartData source = this.transformedData;
			// LinkedHashMap keeps groups in first-seen order, so output rows follow the order in
			// which display names first appear.
			HashMap groups = new LinkedHashMap();
			for (DataColumn row = source.firstVisibleRow(); row != null; row = source.nextVisibleRow(row))
			{
				SampleStatistics stats = (SampleStatistics) groups.get(row.getDisplayName());
				if (stats != null)
				{
					Cell cell = row.firstCell();
					// Zero and negative values are skipped on a logarithmic scale
					if (!logScale || Double.isNaN(cell.getComputedValue()) || cell.getComputedValue() != 0.0 && !(cell.getComputedValue() < 0.0))
					{
						double value = cell.getComputedValue();
						stats.values.add(Double.valueOf(value));
					}
				}
				else
				{
					// A name's first row opens its group only if cell 0 exists and, on a log
					// scale, is positive; otherwise a later row with that name can open it.
					Cell cell = row.getCell(0);
					if (cell != null && (!logScale || !Double.isNaN(cell.getComputedValue()) && cell.getComputedValue() > 0.0))
					{
						SampleStatistics created = new SampleStatistics(null);
						double value = cell.getComputedValue();
						created.values.add(Double.valueOf(value));
						groups.put(row.getDisplayName(), created);
					}
				}
			}

			DataColumn first = source.firstVisibleRow();
			String dataType = first == null ? null : first.dataType;
			String unit = first == null ? null : first.unit;
			// The title prefers the first row's unit, else its name; all three values are null
			// when no row is visible.
			String title = unit != null ? unit : first == null ? null : first.name;
			ArrayList columns = new ArrayList();
			ArrayList rows = new ArrayList();

			DataColumn xColumn = new DataColumn(null, title, dataType, 0);
			xColumn.format = "XTIME";
			columns.add(xColumn);
			DataColumn valueColumn = new DataColumn(null, "Value", "DOUBLE", 1);
			valueColumn.format = "VALUE";
			columns.add(valueColumn);
			DataColumn seriesColumn = new DataColumn(null, "Percentile", "STRING", 2);
			seriesColumn.format = "SERIES";
			columns.add(seriesColumn);
			// index runs across all groups so that row ids stay unique, e.g. two groups with three
			// percentiles each get 0 to 5.
			int index = 0;

			for (String key : (Set<String>) groups.keySet())
			{
				SampleStatistics stats = (SampleStatistics) groups.get(key);
				Collections.sort(stats.values);
				double percentile = this.firstPercentile;
				ArrayList values = stats.values;

				if (percentile != 0.0)
				{
					rows.add(createPercentileColumn(dataType, xColumn, valueColumn, seriesColumn, index, key, stats.min = ParamChecks.percentile(percentile, values), this.firstPercentile));
					++index;
				}

				double second = this.secondPercentile;
				if (second != 0.0)
				{
					rows.add(createPercentileColumn(dataType, xColumn, valueColumn, seriesColumn, index, key, stats.median = ParamChecks.percentile(second, values), this.secondPercentile));
					++index;
				}

				double third = this.thirdPercentile;
				if (third != 0.0)
				{
					rows.add(createPercentileColumn(dataType, xColumn, valueColumn, seriesColumn, index, key, stats.max = ParamChecks.percentile(third, values), this.thirdPercentile));
					++index;
				}
			}

			ChartData result = new ChartData(source.dataKey, source.source, "ordered-column-list", rows, columns, null);

			ArrayList names = new ArrayList();
			names.add("XTIME");
			names.add("VALUE");
			names.add("SERIES");

			result.selectedNames = names;
			result.multiSeries = true;

			// previous is disposed only if it is none of the new source, the new result or the
			// chart's current model.
			if (previous != null && previous != this.sourceData && previous != result && previous != this.chart.dataModel)
			{
				previous.dispose();
			}

			this.transformedData = result;
			this.chart.dataModel = result;
		}

		super.onDataChanged(this.chart.dataModel);
	}
}
