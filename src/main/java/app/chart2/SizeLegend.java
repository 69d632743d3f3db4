package app.chart2;

import app.data.ExtendedColorRange;
import app.map.ChartController;
import app.map.GeoMapChart;
import java.util.ArrayList;
import java.util.List;
import render.Fill;

/**
 * The key of a map's symbol sizes: one entry for each size class, "min - max" of its values.
 */
public final class SizeLegend extends KeyLegend {

    public SizeLegend(ChartController host, GeoMapChart map, int scale) {
        super(host, map, scale);
    }

    @Override
    public List getExtraItems() {
        ArrayList entries = new ArrayList();
        if (map.bubbleClasses != null) {
            Fill fill = new Fill(map.symbolColor != null ? map.symbolColor : map.colorResolver.colorAt(0));
            for (Object c : map.bubbleClasses) {
                ExtendedColorRange range = (ExtendedColorRange) c;
                entries.add(new LegendItem(this, map.formatNumber(range.min) + " - " + map.formatNumber(range.max), fill, null));
            }
        }
        return entries;
    }
}
