package app.chart2;

import app.data.ChartData;

public class LineChartRenderer2 extends ChartViewBase {
    public ChartData transformedData, sourceData;

}
