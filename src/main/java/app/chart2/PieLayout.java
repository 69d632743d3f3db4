/*
 * Draws a pie whose slices all get the same sweep, 360 divided by the slice count, whatever their
 * values; rows past maxBeforeOther fold into one Other slice that closes the circle. Rows with no
 * usable value are first marked grouped and taken out of the visible count. The overlay list is
 * then reset to a single ListHolder that collects the slices, and the centre and radius come from
 * the bounds. Finally, child nodes get the canvas and layoutSlices positions the slices.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.Node2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.Fill;
import render.BaseRenderer;

public final class PieLayout extends PieChart2
{
	@Override
	public final void draw(CanvasSink canvas)
	{
		this.host.options2.enabled = false;

		render();
		ChartData data = this.host.dataModel;

		if (data.rows != null)
		{
			for (DataColumn row : (List<DataColumn>) data.rows)
			{
				if (row.cells != null)
				{
					Cell cell = row.firstCell();

					// Rows without a usable value are grouped and no longer counted as visible
					if (cell != null && ((row.cells.size() != 1 || !Double.isNaN(cell.getComputedValue())) && (row.cells.size() <= 1 || !Double.isNaN(row.getTotal())) || row.grouped))
					{
						continue;
					}
					data.visibleCount--;
					row.grouped = true;
				}
			}
		}
		// Existing overlays are handed to indexItems before a new list replaces them; the holder
		// added below is overlay 0, which the slice loop reads back.
		if (this.host.overlays.size() > 0)
		{
			GraphView view = this.host;
			view.indexItems(view.overlays);
			this.host.overlays = new ArrayList();
		}
		GraphView graph = this.host;
		BaseRenderer bounds = graph.bounds;
		graph.overlays.clear();

		ListHolder holder = new ListHolder(new ArrayList(), null);
		graph = this.host;
		graph.overlays.add(holder);

		// A savedCount of -1 triggers normalizeNegatives before that column is fetched.
		if (graph.savedCount == -1)
		{
			graph.dataModel.normalizeNegatives();
		}

		DataColumn column = graph.dataModel.getColumn(graph.savedCount);
		column.sumAbsoluteValues(25000, false);

		this.centerX = bounds.left + bounds.width / 2.0;
		this.centerY = bounds.top + bounds.height / 2.0;
		this.radius = bounds.width / 2.0;

		// The radius is half the shorter side, e.g. bounds 400 wide and 300 high give 150.
		if (bounds.height < bounds.width)
		{
			this.radius = bounds.height / 2.0;
		}

		if (graph.dataModel.visibleCount == 0)
		{
			graph.showNoDataMessage();
			return;
		}
		
		onReset();
		// E.g. maxBeforeOther 5 and 8 visible rows give 6 slices of 60 degrees, the sixth being
		// Other; with exactly 6 visible rows, all six are plain slices of the same size.
		var hasOther = this.host.dataModel.visibleCount > this.maxBeforeOther + 1;
		int sliceCount;
		if (hasOther)
		{
			sliceCount = this.maxBeforeOther + 1;
		}
		else
		{
			sliceCount = this.host.dataModel.visibleCount;
		}

		this.maxValue = this.computeMaxValue(hasOther);

		DataColumn current = this.host.dataModel.firstVisibleRow();

		int index = 0;
		int rowCount;
		double startAngle;

		for (startAngle = -90.0; current != null; current = graph.dataModel.nextVisibleRow(current))
		{
			int columnIndex = current.columnIndex;
			rowCount = current.rowCount;
			Cell cell = graph.dataModel.getCell(columnIndex, graph.savedCount);

			if (cell != null && !Double.isNaN(cell.getComputedValue()))
			{
				cell.getComputedValue();
				double sweep = 1.0 / sliceCount * 360.0;

				Fill fill = new Fill(this.host.getSeriesColor(cell, this.labelFor(cell), rowCount));
				PlotElement element = findItem(rowCount, cell);

				int limit = this.maxBeforeOther;
				Object slice;

				// The index also counts rows whose value is NaN, even though those rows add no
				// slice, except one at the limit. The slice at the limit runs from the current angle
				// to 270, which is -90 plus a full turn, closing the circle. Later slices have zero
				// width at 270.
				if (index >= limit && this.host.dataModel.visibleCount != limit + 1)
				{
					if (index == limit)
					{
						slice = new SeriesTransition(this, cell, startAngle, 270.0, fill, null, element);
						cell.formatInfo.timeBased = true;
						cell.label = this.host.localize("OTHER");
						((SeriesTransition) slice).usePrevious = true;
					}
					else
					{
						slice = new SeriesTransition(this, cell, 270.0, 270.0, fill, null, element);
					}
				}
				else
				{
					slice = new SeriesTransition(this, cell, startAngle, startAngle + sweep, fill, null, element);
					// Plain slices clear any label on the cell, including an OTHER label that an
					// earlier draw set on the same cell.
					cell.label = null;
				}
				holder = (ListHolder) this.host.overlays.get(0);
				holder.items.add((SeriesTransition) slice);

				startAngle += sweep;
			}
			else if (index == this.maxBeforeOther)
			{
				// a row without a value at the limit leaves the closing slice to the next row
				continue;
			}
			index += 1;
		}


		// Child nodes are attached to the canvas only after enabling is switched off, and before
		// layoutSlices runs.
		this.host.onEnabledChanged(false);
		ArrayList children = this.host.children2;

		if (children != null)
		{
			Iterator iterator = children.iterator();
			while (iterator.hasNext())
			{
				((Node2) iterator.next()).attachCanvas(canvas);
			}
		}
		this.layoutSlices(canvas);
	}
}
