/*
 * Builds a map legend with one entry per series name, filled with that series' colour. Entries
 * keep the order of map.seriesNames, and the list is empty when there are no names.
 */
package app.chart2;

import app.map.ChartController;
import app.map.GeoMapChart;
import java.util.ArrayList;
import java.util.List;
import render.Color2;
import render.Fill;

/**
 * The key of a map's series: one entry for each series name in its colour.
 */
public final class SrsLegend extends KeyLegend {

    public SrsLegend(ChartController host, GeoMapChart map, int scale) {
        super(host, map, scale);
    }

    @Override
    public List getExtraItems() {
        ArrayList entries = new ArrayList();
        if (map.seriesNames != null) {
            for (int i = 0; i < map.seriesNames.size(); i++) {
                // The colour comes from map.colors where it has an entry at i, else from
                // colorAt(i): with two colours and three names, the third name uses colorAt(2).
                Color2 color = map.colors != null && i < map.colors.size() ? (Color2) map.colors.get(i) : map.colorResolver.colorAt(i);
                entries.add(new LegendItem(this, (String) map.seriesNames.get(i), new Fill(color), null));
            }
        }
        return entries;
    }
}
