package app.chart2;

import app.canvas.CanvasSink;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.FormatOptions;
import java.util.ArrayList;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.StrokeStyle;
import render.TextStyle2;

/**
 * The comparison gauge (chart type 16): how much the value of a card changed against its base,
 * as a ring filled to the value's share of its range (PieSliceLayer draws it) and as a change
 * text ("+12.5%") with a direction indicator, which the KPI cards (SingleValueCard,
 * ComparisonChart, SparklineChart) also use on their own. The base of a comparison is the name
 * of the first cell's row, the current value the cell's value.
 */
public class GaugeChart extends ChartItem {
    public int mode, needleStyle, labelMode, selectedBand, bandCount, targetIndex, comparisonIndex, noDataMode;
    /** 0 none, 1 arrow, 2 arrow beside the text, 3 and 5 colour only. */
    public int directionIndicator;
    public DataColumn valueColumn, minColumn, maxColumn, targetColumn;
    public String valueLabel, minLabel, maxLabel, targetLabel, prefix = "", suffix = "", valueSuffix, emptyText,
            hoverText, datalabelText, positiveColor = "#22B14C", negativeColor = "#E45850", zeroColor = "#999999";
    public FormatOptions valueFormat, numberFormat;
    public double minValue = Double.NaN, maxValue = Double.NaN, targetValue = Double.NaN, comparisonValue = Double.NaN,
            radialTargetValue = Double.NaN, minTargetValue, arcWidth = 30.0, needleWidth = 2.0, bandOpacity = 0.2,
            ringPadding, ringGap, gapPercent, innerDiameterPct = 0.7;
    public boolean showTicks, useFullRect, autoScale, sizedToFrame, centered, showCompLabel, useLabelColor, reverseColorDir,
            percentOfTotal, hideCenterValue, gapsBetweenItems;
    public Color2 overrideColor, centerValueFontColor, datalabelFontColor;
    /** The background ring's style; 3 insets the ring (PieSliceLayer). */
    public int bkgRingStyle;
    public BaseRenderer plotRect, chartBounds;
    public Object tooltipModel;
    public ArrayList layers = new ArrayList();

    /** The change from base to value as a share of the base: 100 to 125 gives 0.25; NaN without a base. */
    public static double computePercent(double base, double value) {
        return base == 0.0 || Double.isNaN(base) ? Double.NaN : (value - base) / Math.abs(base);
    }

    /** The total of a row (a series of the gauge). */
    public static double seriesValueOf(ChartData data, DataColumn row) {
        return row.getTotal();
    }

    /** The hover and label template with its values: name, percent and value of total. */
    public static String fillPlaceholders(String template, String percentValue, String percentage, String value, String total) {
        String text = ChartStrings.replaceIfPresent(template, "%_PERCENT_VALUE", percentage);
        text = ChartStrings.replaceIfPresent(text, "%_NAME", percentValue);
        text = ChartStrings.replaceIfPresent(text, "%_VALUE", value != null ? value : "");
        return ChartStrings.replaceIfPresent(text, "%_TOTAL", total != null ? total : "");
    }

    /**
     * The change text: the proportion as a signed percent, or the empty text when there is no
     * base (noDataMode 1 shows the value itself).
     */
    public String formatValueText(double proportion, double base, double value, int noDataMode, String emptyText) {
        if (Double.isNaN(proportion)) {
            if (noDataMode == 1 && !Double.isNaN(value)) {
                return host.formatValue(value);
            }
            return emptyText != null ? emptyText : "";
        }
        FormatOptions format = new FormatOptions(host.formatOptions != null ? host.formatOptions : new FormatOptions());
        format.setPercentage(true);
        String text = format.formatNumber(proportion);
        return (proportion > 0.0 ? "+" : "") + (text.endsWith("%") ? text : text + "%");
    }

    /** The colour of a change (first) and whether it went up (second). */
    public ConfigEntry pickColorSet(double proportion) {
        ConfigEntry set = new ConfigEntry();
        boolean up = proportion > 0.0;
        boolean good = reverseColorDir ? !up : up;
        set.first = new Color2(proportion == 0.0 || Double.isNaN(proportion) ? zeroColor : good ? positiveColor : negativeColor);
        set.second = Boolean.valueOf(up);
        return set;
    }

    /** The text's rectangle with room for the indicator on its left (the height of the text). */
    public BaseRenderer computeLabelRect(BaseRenderer text) {
        if (directionIndicator == 0 || directionIndicator == 3 || directionIndicator == 5) {
            return text.copy();
        }
        return new BaseRenderer(text.left - text.height, text.top, text.width + text.height, text.height);
    }

    /** A length in proportion to the plot: the share given of half the smaller side. */
    public double scaleFactor(double share) {
        BaseRenderer r = plotRect != null ? plotRect : host.getBounds();
        return r == null ? share : share * Math.min(r.width, r.height) / Math.max(r.width, 1.0);
    }

    /** The band of a ring from angle start to end (degrees, anticlockwise) between the two radii. */
    public Path2 buildRingPath(double cx, double cy, double outer, double inner, double start, double end) {
        ArrayList segments = new ArrayList();
        int steps = Math.max(2, (int) Math.abs(end - start) / 3);
        for (int i = 0; i <= steps; i++) {
            Point2 p = Path2.angleToPoint(cx, cy, outer, start + (end - start) * i / steps);
            segments.add(new PathSegment(i == 0 ? 0 : 1, p.x, p.y));
        }
        for (int i = steps; i >= 0; i--) {
            Point2 p = Path2.angleToPoint(cx, cy, inner, start + (end - start) * i / steps);
            segments.add(new PathSegment(1, p.x, p.y));
        }
        segments.add(new PathSegment());
        return new Path2(segments);
    }

    /** The round cap of a ring at an angle: its start or its end. */
    public Path2 buildGaugeArc(double cx, double cy, double outer, double inner, double angle, boolean start) {
        Point2 p = Path2.angleToPoint(cx, cy, (outer + inner) / 2.0, start ? -90.0 : angle);
        double r = (outer - inner) / 2.0;
        return new Path2(p.x - r, p.y - r, r * 2.0);
    }

    /** A tick across the ring at a value of the range. */
    public void drawTargetMarker(BaseRenderer ring, double min, double max, double value, String color, int index) {
        double angle = 90.0 - (value - min) / (max - min) * 360.0;
        double r = ring.width / 2.0;
        Point2 outer = Path2.angleToPoint(ring.centerX(), ring.centerY(), r, -angle);
        Point2 inner = Path2.angleToPoint(ring.centerX(), ring.centerY(), r * innerDiameterPct, -angle);
        host.addItem(new ClipItem(new DrawItem(new Path2(outer.x, outer.y, inner.x, inner.y), null, new StrokeStyle(color, 2.0))));
    }

    /**
     * The ring of the first value against its range (min and max columns, else 0 to twice the
     * base), built as a PieSliceLayer that the frames draw.
     */
    @Override
    public void render() {
        layers.clear();
        ChartData data = host.dataModel;
        BaseRenderer frame = host.getBounds();
        if (data == null || frame == null || data.getColumnCount() == 0 || data.getColumn(0).firstCell() == null) {
            return;
        }
        double value = data.getColumn(0).firstCell().getComputedValue();
        double min = Double.isNaN(minValue) ? 0.0 : minValue;
        double max = !Double.isNaN(maxValue) ? maxValue : Math.max(value, 1.0) * 1.25;
        double size = Math.min(frame.width, frame.height) - 10.0;
        plotRect = new BaseRenderer(frame.centerX() - size / 2.0, frame.centerY() - size / 2.0, size, size);
        ringPadding = size * (1.0 - innerDiameterPct) / 2.0;
        Color2 color = overrideColor != null ? overrideColor : host.getColorAt(0);
        layers.add(new PieSliceLayer(this, plotRect, min, max, value, value, null, color));
    }

    @Override
    public void draw(CanvasSink canvas) {
        if (plotRect != null) {
            host.addItem(new ClipItem(new DrawItem(buildRingPath(plotRect.centerX(), plotRect.centerY(), plotRect.width / 2.0,
                    plotRect.width / 2.0 - ringPadding, 0.0, 360.0), new Fill(Color2.LIGHT_GREY), null)));
        }
        for (Object layer : layers) {
            ((PieSliceLayer) layer).drawFrame(1.0);
        }
    }

    @Override
    public boolean processInput(CanvasSink canvas, Object input) {
        return false;
    }

    @Override
    public void setup(String name, String type, long start, long end, long step, CanvasSink canvas) {
    }
}
