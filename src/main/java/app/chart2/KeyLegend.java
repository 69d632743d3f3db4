package app.chart2;

import app.canvas.CanvasSink;
import app.data.DataColumn;
import app.map.ChartController;
import app.map.GeoMapChart;
import java.util.List;

/**
 * A key of a geographic map, laid out in the frame the map gives it. A frame of no height (or no
 * width) takes the height (width) of its entries; overflow tells that the entries did not fit the
 * width, and wrapLabels then puts one entry on each row. scale 2 is the larger key of a compact
 * map's side column.
 */
public abstract class KeyLegend extends LegendLayout {
    public final GeoMapChart map;
    public final int scale;
    public boolean overflow, wrapLabels, singleRow;

    public KeyLegend(ChartController host, GeoMapChart map, int scale) {
        super(host, map.refId, map);
        this.map = map;
        this.scale = scale;
    }

    @Override
    public List getSourceItems() {
        return null;
    }

    @Override
    public LegendItem createItem(FilterTool owner, DataColumn column) {
        return null;
    }

    @Override
    public void layoutItems(CanvasSink canvas) {
        if (wrapLabels) {
            mode = 1;
        }
        bounds = null;
        super.layoutItems(canvas);
        if (layoutSource != null && frame != null) {
            overflow = frame.width != 0 && layoutSource.width > frame.width;
            if (frame.height == 0) {
                frame.height = layoutSource.height + itemSpacing;
            }
            if (frame.width == 0) {
                frame.width = layoutSource.width;
            }
        }
    }
}
