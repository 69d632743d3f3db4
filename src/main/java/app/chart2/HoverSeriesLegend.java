/*
 * Builds a legend from a map chart's colour ranges: each range becomes a DataColumn entry filled
 * with that range's colour. Hovering or selecting an entry shows the matching region tooltip or
 * label. seriesModel must be set before any method runs, and release clears it. GeoMapChart models
 * keep the base filter behaviour.
 */
package app.chart2;

import app.data.ChartData;
import app.data.ColorRange;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.GeoMapChart;
import app.map.MapChart;
import app.map.FeatureLayer;
import render.Color2;
import render.DrawItem;
import render.Fill;

import java.util.ArrayList;
import java.util.List;

public final class HoverSeriesLegend extends LegendLayout {

	public MapChart seriesModel;

	public HoverSeriesLegend(ChartController controller, String name, ChartComponent parent) {
		super(controller, name, parent);
	}

	@Override
	public final List getSourceItems() {
		int count = this.seriesModel.legendRanges.size();
		List ranges = this.seriesModel.rangeEntries;
		int index = 0;
		ArrayList items = new ArrayList<>();

		// The entry count is bounded by both rangeEntries and legendRanges, whichever is shorter.
		while (index < ranges.size() && index < count) {
			ColorRange range = (ColorRange) ranges.get(index);
			DataColumn column = new DataColumn();
			column.name = range.text;
			// series holds the range's list position, which createItem uses to look up its colour
			// again.
			column.series = ranges.indexOf(range);
			items.add(column);
			++index;
		}

		return items;
	}

	@Override
	public final LegendItem createItem(FilterTool tool, DataColumn column) {
		List ranges = this.seriesModel.rangeEntries;
		if (column != null) {
			Color2 color = ((ColorRange) ranges.get(column.series)).color;
			// A range without a colour gets a black fill, so every column yields an item; a null
			// column yields none.
			return color != null ? new LegendItem(tool, column, new Fill(color.copy()), null) : new LegendItem(tool, column, new Fill(Color2.BLACK), null);
		} else {
			return null;
		}
	}

	@Override
	public final void setLabel(DrawItem item, boolean selected) {
		// Falls back to the base label when the hovered shape does not map to a legend item.
		Object found = this.seriesModel.findItem(item);
		if (found != null && found instanceof LegendItem) {
			this.label = this.seriesModel.getRegionTooltip((LegendItem) found);
		} else {
			super.setLabel(item, false);
		}
	}

	@Override
	public final void release(ChartData data) {
		super.release(data);
		this.seriesModel = null;
	}

	@Override
	public final boolean handleFilterEvent(DrawItem item, GraphView context, boolean selected, LegendItem legendItem) {
		MapChart model = this.seriesModel;
		if (model instanceof GeoMapChart) {
			return super.handleFilterEvent(item, context, selected, legendItem);
		} else if (legendItem.textStyle != null && selected) {
			DataColumn column = legendItem.textStyle;
			if (column != null && selected) {
				int series = column.series;
				model.label = model.getRegionLabel((FeatureLayer) model.mapRegions.get(series));
				model.invalidate(true);
				model.repaint();
			}
			return false;
		} else {
			this.label = model.getRegionTooltip(legendItem);
			return false;
		}
	}
}
