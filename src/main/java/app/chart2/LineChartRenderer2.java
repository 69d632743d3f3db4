package app.chart2;

public class LineChartRenderer2 extends ChartViewBase {
}
