package app.chart2;

public class PieChart2 extends ChartItem {
}
