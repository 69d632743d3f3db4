package app.chart2;

/**
 * The slope chart: the line chart variant that joins each series' values across the categories
 * with labelled lines (row height, labels and font size as the bump chart sets them).
 */
public final class SlopeChart extends LineChartRenderer {
}
