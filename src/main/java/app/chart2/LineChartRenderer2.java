package app.chart2;

import app.data.ChartData;

public class LineChartRenderer2 extends ChartViewBase {
    public ChartData transformedData, sourceData;
    /** The precision pattern of the line's data labels. */
    public String dataLabelDecimalPlaces;

}
