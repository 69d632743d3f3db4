/*
 * Replaces the chart data with the first-cell values of the visible rows, sorted ascending. Each
 * value becomes a row whose x is its rank as a percentage of the count and whose y is the value.
 * The result uses new XTIME and VALUE columns and becomes both transformedData and the chart's
 * data model before the superclass processes it.
 */
package app.chart2;

import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class RankedSeriesView extends XYChartRenderer
{
	@Override
	public final void onDataChanged(ChartData data)
	{
		boolean logScale = ParamChecks.isTrueString(this.chart.getOption("log_scale_y"));

		if (data != null)
		{
			data.showAllRows();
			ChartData previous = this.transformedData;
			this.sourceData = data;
			this.transformedData = data;
			ArrayList values = new ArrayList();

			DataColumn row = data.firstVisibleRow();
			while (row != null)
			{
				Cell cell = row.getCell(0);
				// On a logarithmic scale only positive values are kept
				if (cell != null && (!logScale || !Double.isNaN(cell.getComputedValue()) && cell.getComputedValue() > 0.0))
				{
					values.add(Double.valueOf(cell.getComputedValue()));
				}
				row = data.nextVisibleRow(row);
			}

			// Natural Double order puts the smallest value at percentile 0, and any NaN kept off a
			// log scale sorts after all numbers.
			Collections.sort(values);
			int size = values.size();
			ArrayList columns = new ArrayList();
			ArrayList rows = new ArrayList();
			DataColumn xColumn = new DataColumn(null, "Percentile", "DOUBLE", 0);
			xColumn.format = "XTIME";
			columns.add(xColumn);
			DataColumn valueColumn = new DataColumn(null, "Value", "DOUBLE", 1);
			valueColumn.format = "VALUE";
			columns.add(valueColumn);

			for (int index = 0; index < size; ++index)
			{
				double value = (Double) values.get(index);
				DataColumn entry = new DataColumn(null, String.valueOf(index), "STRING", index);

				// Rank over count times 100, e.g. four values give 0, 25, 50 and 75, so the
				// largest value never reaches 100; with no values, no rows are made.
				Cell percentileCell = new Cell((double) index / size * 100.0);
				percentileCell.formatInfo = entry;
				percentileCell.displayInfo = xColumn;
				xColumn.cells.put(index, percentileCell);
				Cell valueCell = new Cell(value);
				valueCell.formatInfo = entry;
				valueCell.displayInfo = valueColumn;
				valueColumn.cells.put(index, valueCell);
				HashMap cells = new HashMap();
				cells.put(0, percentileCell);
				cells.put(1, valueCell);
				entry.cells = cells;
				rows.add(entry);
			}

			ChartData result = new ChartData(data.dataKey, data.source, "ordered-column-list", rows, columns, null);

			ArrayList names = new ArrayList();
			names.add("XTIME");
			names.add("VALUE");

			result.selectedNames = names;
			result.multiSeries = true;

			// previous holds the earlier transformed result, captured before it was replaced
			// above.
			if (previous != null && previous != this.sourceData && previous != result && previous != this.chart.dataModel)
			{
				previous.dispose();
			}
			this.transformedData = result;
			this.chart.dataModel = result;
		}

		// This runs even when data is null, passing on whatever data model the chart already
		// holds.
		super.onDataChanged(this.chart.dataModel);
	}
}
