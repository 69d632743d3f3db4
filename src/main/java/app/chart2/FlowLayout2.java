package app.chart2;

/**
 * The flow variant of the sankey chart (chart type 15).
 */
public final class FlowLayout2 extends SankeyChart {
}
