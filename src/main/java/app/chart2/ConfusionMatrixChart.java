package app.chart2;

import render.Color2;

/**
 * The confusion matrix of chart type 15: the grid chart with its cells outlined in borderColor.
 */
public final class ConfusionMatrixChart extends ChartViewBase {
    public double borderWidth;
    public Color2 borderColor;
}
