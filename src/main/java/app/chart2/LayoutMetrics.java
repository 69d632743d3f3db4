package app.chart2;

import render.TextSize;

/**
 * Stores and tracks layout metrics.
 */
public final class LayoutMetrics {
    /**
     * Stored top margin value.
     */
    public double topMargin;
    /**
     * Stored left margin value.
     */
    public double leftMargin;
    /**
     * Stored content width value.
     */
    public double contentWidth;
    /**
     * Stored content height value.
     */
    public double contentHeight;
    /**
     * Stored corner radius value.
     */
    public double cornerRadius;
    /**
     * Text size for the title.
     */
    public TextSize titleSize;
    /**
     * Text size for the label.
     */
    public TextSize labelSize;
    /**
     * Text size for the tick.
     */
    public TextSize tickSize;
    /**
     * Text size for the value.
     */
    public TextSize valueSize;
    /**
     * Text size for the axis.
     */
    public TextSize axisSize;
    /**
     * Text size for the legend.
     */
    public TextSize legendSize;
    /**
     * Text size for the footer.
     */
    public TextSize footerSize;
    /**
     * Text sizes of the comparison value, its suffix and offset, the additional text and the date grain.
     */
    public TextSize compSize, suffixSize, compOffset, addlTextSize, dateGrainSize;
    /**
     * Line heights of the value, title, comparison, additional text and date grain fonts.
     */
    public double valueLineHeight, titleLineHeight, compLineHeight, addlLineHeight, dateGrainLineHeight;
}
