package app.chart2;

import app.data.ChartData;
import render.Color2;

public class XYChartRenderer extends ChartViewBase {
    public ChartData transformedData, sourceData;
    /** The precision pattern of the line's data labels. */
    public String dataLabelDecimalPlaces;
    /** The point marker symbol (MarkerItem: 0 circle, 1 square, 2 diamond, 3 triangle, 4 pentagon). */
    public int xySymbolType;
    public Color2 outlineColor;
    /** The alpha of bubble fills when transparency applies; 255 keeps each colour's own alpha. */
    public int bubbleTransparency = 255;

    /** The drawn width of a marker of the given size, in view pixels. */
    public double getPointWidth(double size) {
        return size * host.density;
    }
}
