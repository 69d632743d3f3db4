package app.chart2;

/**
 * Marks a chart type whose formatter is not refreshed when a zero row stands in for missing data
 * (SingleValueCard checks for it).
 */
public interface NoRefreshChart {
}
