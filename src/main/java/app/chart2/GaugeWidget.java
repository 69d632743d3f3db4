package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.FormatOptions;
import map.ParamChecks;
import render.BaseRenderer;
import render.Color2;
import render.TextStyle2;

/**
 * The single value of chart type 15 (single value, gauges and text boxes): the value of the first
 * series' first row (the last row with useLastRow), formatted by the host and drawn in the frame in
 * the colour of its band: bad below the warning value, neutral up to the target, good from the
 * target on. The KPI cards host it inline: they lay the value out themselves from getAltValue.
 */
public final class GaugeWidget extends ChartItem {
    public String title, subtitle, label;
    public double minValue, warningValue, defaultWarningValue, targetValue, defaultTargetValue, maxValue;
    public FormatOptions valueFormat;
    public boolean showValue;
    public int labelPrecision, valuePrecision;
    /** Share of the frame left free around the value (outer) and inside its box (inner). */
    public double innerPadding, outerPadding;
    /** NaN marks a bound that is not set. */
    public double rangeMin, rangeMax, valueMin, valueMax, targetMin, targetMax, goodMin, goodMax, warningMin, warningMax,
            badMin, badMax, comparisonMin, comparisonMax;
    public int startAngle, tickCount, minorTickCount, style, selectedIndex, animationStep, hoverIndex, highlightIndex,
            displayMode;
    public Color2 goodColor, badColor, neutralColor;
    /** Set by the KPI card that hosts the widget: the value's colour (instead of its band's) and font face. */
    public Color2 fillColor;
    public String titleFontFamily;
    /** Set by the cards that host the widget: the whole frame, the last row, the value laid out by the card. */
    public boolean useAllSpace, useLastRow, inlineMode;
    public SingleValueCard labelLayer;

    /** A gauge_sizing option as a fixed scale: "150%" or "1.5" give 1.5; anything else 0, fit to the frame. */
    public static double parseFixedScale(String value, GraphView host) {
        if (value == null) {
            return 0.0;
        }
        String text = value.trim();
        boolean percent = text.endsWith("%");
        double scale = ParamChecks.parseDoubleOr(percent ? text.substring(0, text.length() - 1) : text, 0.0);
        return percent ? scale / 100.0 : scale;
    }

    /** A named font size in points; null and "default" give 0 (no override), an unknown name 14. */
    public static double fontSizeFromKeyword(String value) {
        if (value == null) {
            return 0.0;
        }
        switch (value.toLowerCase()) {
            case "xx-large": return 32.0;
            case "x-large": return 24.0;
            case "large": return 18.0;
            case "medium-large": return 16.0;
            case "medium-small": return 12.0;
            case "small": return 10.0;
            case "x-small": return 8.0;
            case "default": return 0.0;
            default: return 14.0;
        }
    }

    /** The value shown: the first series' cell of the first (or last) row; NaN without data. */
    public double getAltValue() {
        ChartData data = host.dataModel;
        if (data == null || data.getColumnCount() == 0) {
            return Double.NaN;
        }
        DataColumn series = data.getColumn(0);
        Cell cell = useLastRow ? series.lastCell() : series.firstCell();
        return cell == null ? Double.NaN : cell.getComputedValue();
    }

    public Color2 getBandColor(double value) {
        if (value >= targetValue) {
            return goodColor;
        }
        return value >= warningValue ? neutralColor : badColor;
    }

    @Override
    public void render() {
    }

    @Override
    public void draw(CanvasSink canvas) {
        BaseRenderer frame = host.getBounds();
        double value = getAltValue();
        if (inlineMode || !showValue || frame == null || Double.isNaN(value)) {
            return;
        }
        BaseRenderer box = frame.copy();
        if (!useAllSpace) {
            box.inset(Math.min(box.width, box.height) * outerPadding);
        }
        TextStyle2 font = new TextStyle2(box.height, fillColor != null ? fillColor : getBandColor(value), titleFontFamily);
        host.addClipItem(ChartStrings.layoutText(canvas, box, host.formatNumber(value), font, 1, 1));
    }

    @Override
    public boolean processInput(CanvasSink canvas, Object input) {
        return false;
    }

    @Override
    public void setup(String name, String type, long start, long end, long step, CanvasSink canvas) {
    }
}
