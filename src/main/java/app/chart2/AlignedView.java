package app.chart2;

/**
 * A chart item laid out in line with a flipped time axis; axisGap is the gap it keeps at the end
 * of the axis, which the axis then leaves as it is.
 */
public abstract class AlignedView extends ChartItem {
    public double axisGap;
}
