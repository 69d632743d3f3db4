package app.chart3;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.chart2.ChartView2;
import app.chart2.ComparisonTooltip;
import app.chart2.ConfigEntry;
import app.chart2.ListHolder;
import app.data.ColorRange;
import app.data.DataColumn;
import app.map.ChartStrings;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import map.ParamChecks;
import render.BaseRenderer;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.Point2;
import render.StrokeStyle;
import render.TextStyle2;

/**
 * The analytics item (kind 3) of line and bar charts: each series' trend and forecast (from the
 * project_val_method and num_forecast_items options), the average line, and the SPC control
 * lines (mean and sigma bounds, which the chart stores here as pixel positions).
 */
public class SpcLineRenderer extends ChartAxis {
    /** Trend model handed to the fit: 3 linear, 5 seasonal (the default, 0), 7 recent periods. */
    public int tickMode;
    public boolean stacked;
    /** Legend order of the analytics entries and where they show (0 hidden). */
    public int order;
    public int position;
    public boolean showAllSigmas;
    /** Whether the period of the last row is over, so a forecast may start after it. */
    public boolean lastPointComplete;
    public Color2 meanColor = new Color2("#4B4B4B");
    public Color2 limitColor = new Color2("#CC2C1C");
    public Color2 sigma1Color = new Color2("#99CCEE");
    public Color2 sigma2Color = new Color2("#EEA78D");
    public double meanWidth = 2.0;
    public double limitWidth = 1.0;
    public double sigma1Width = 1.0;
    public double sigma2Width = 1.0;
    public double meanPosition;
    public double minus1Sigma;
    public double plus1Sigma;
    public double minus2Sigma;
    public double plus2Sigma;
    public double minus3Sigma;
    public double plus3Sigma;
    public StrokeStyle averageStroke;

    public SpcLineRenderer(int side, ChartView2 chart) {
        super(side, chart, false);
        this.kind = 3;
    }

    /** Reads the chart's analytics settings before its rows are built. */
    public void update() {
        applySettings();
        this.stacked = this.chart.options2.stacked;
        this.showAllSigmas = this.chart.options2.spc;
        DataColumn last = this.chart.dataModel != null && this.chart.dataModel.rows != null && !this.chart.dataModel.rows.isEmpty()
                ? (DataColumn) this.chart.dataModel.rows.get(this.chart.dataModel.rows.size() - 1) : null;
        this.lastPointComplete = last != null && last.timestamp != 0L
                && periodEnd(last.timestamp, this.chart.dataModel.timeUnit) <= System.currentTimeMillis();
    }

    /** The trend model of the projection method. */
    public void applySettings() {
        String method = this.chart.getOption("project_val_method");
        this.tickMode = method == null ? 0 : method.contains("Recent Periods") ? 7 : 3;
    }

    public boolean isProjectionActive() {
        return this.chart.getOption("project_val_method") != null;
    }

    /** Points in a season of the unit (0 when the unit has none). */
    public int resolveSeasonLength(String timeUnit) {
        if (timeUnit == null) {
            return 0;
        }
        switch (timeUnit.toUpperCase()) {
            case "DAY": return 7;
            case "WEEK": return 52;
            case "MONTH": return 12;
            case "QUARTER": return 4;
            default: return 0;
        }
    }

    public static long periodEnd(long time, String timeUnit) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        String unit = timeUnit == null ? "DAY" : timeUnit.toUpperCase();
        c.add(unit.equals("YEAR") ? Calendar.YEAR : unit.equals("QUARTER") ? Calendar.MONTH : unit.equals("MONTH") ? Calendar.MONTH
                : unit.equals("WEEK") ? Calendar.WEEK_OF_YEAR : Calendar.DAY_OF_MONTH, unit.equals("QUARTER") ? 3 : 1);
        return c.getTimeInMillis();
    }

    /** Regression lines show when the chart has a template for their label. */
    public boolean hasTrend() {
        return this.chart.regressionTemplate != null;
    }

    /** The fitted points (first) and regression (second) of the series, with its forecast points. */
    public ConfigEntry getTrend(int series) {
        return ChartJsonParser.computeAxisTicks(series, this.chart, true, Math.max(0, this.chart.getForecastCount()),
                this.tickMode == 0 ? 5 : this.tickMode, this.chart.isFiltered());
    }

    public boolean hasForecast(DataColumn column, ChartAxis axis) {
        return isProjectionActive() && this.chart.getForecastCount() > 0 && column != null && !column.grouped && axis != null;
    }

    /** The tooltip comparing the series' last value with its projection at the last point. */
    public ComparisonTooltip forecastFor(int series, ListHolder group) {
        ConfigEntry trend = getTrend(series);
        List points = (List) trend.first;
        if (points == null || trend.index < 0 || trend.index >= points.size()) {
            return null;
        }
        Point2 projected = (Point2) points.get(trend.index);
        return new ComparisonTooltip(trend.weight, projected.y, projected, group.parent != null ? group.parent.value : null);
    }

    public boolean hasAverageLine() {
        return this.chart.options2.controlChart;
    }

    public void setAverageStroke(StrokeStyle stroke) {
        this.averageStroke = stroke;
    }

    public StrokeStyle strokeFor(Color2 color) {
        StrokeStyle stroke = new StrokeStyle(color, 1.0);
        stroke.setDashStyle(1);
        return stroke;
    }

    /** The band n standard deviations around the mean of the chart's values. */
    public ColorRange getSigmaBounds(int n) {
        ArrayList values = ParamChecks.collectValues(this.chart);
        return values.isEmpty() ? new ColorRange() : new ColorRange(ParamChecks.stdDevBound(-n, values), ParamChecks.stdDevBound(n, values));
    }

    public boolean shouldDrawControlLines() {
        return this.chart.options2.controlChart && this.chart.getPanel(0) != null;
    }

    /** Puts the mean and the control limits, as values, at the right of their lines. */
    public void layoutCalculatedLabels() {
        ParamChecks.disposeAll(this.labels);
        ArrayList values = ParamChecks.collectValues(this.chart);
        ChartAxis valueAxis = this.chart.getPanel(0);
        if (values.isEmpty() || this.chart.plotBounds == null) {
            return;
        }
        double origin = valueAxis.getSize();
        TextStyle2 style = new TextStyle2(10.0, this.chart.getTextColor(), null);
        for (int k = -3; k <= 3; k += 3) {
            double value = ParamChecks.stdDevBound(k, values);
            double y = origin - valueAxis.getCoordinate(value);
            if (k == 0) {
                this.meanPosition = y;
            }
            BaseRenderer box = new BaseRenderer(this.chart.plotBounds.right() + 2.0, y - 7.0, 60.0, 14.0);
            this.labels.add(ChartStrings.layoutText(this.chart.canvas, box, this.chart.numberFormatter.formatNumber(value), style, 0, 1));
        }
    }

    /** Draws the fitted line of the group's series, dashed, through its forecast points. */
    public void drawProjection(ListHolder group, boolean selected, StrokeStyle stroke) {
        if (group.extraItems == null || group.extraItems.size() < 2) {
            return;
        }
        ChartAxis categories = this.chart.getPrimaryItem();
        ChartAxis valueAxis = this.chart.getPanel(0);
        if (categories == null || valueAxis == null) {
            return;
        }
        ArrayList path = new ArrayList();
        for (int i = 0; i < group.extraItems.size(); i++) {
            Point2 p = (Point2) group.extraItems.get(i);
            path.add(new Point2(categories.getSize() + categories.getCoordinate(i), valueAxis.getSize() - valueAxis.getCoordinate(p.y)));
        }
        StrokeStyle line = stroke != null ? stroke : strokeFor(this.chart.getTextColor());
        if (selected) {
            line.width *= 2.0;
        }
        this.chart.addItem(new ClipItem(new DrawItem(new Path2(path, false), null, line)));
    }

    @Override
    public void paint(CanvasSink canvas) {
        if (this.averageStroke != null && hasAverageLine() && this.chart.plotBounds != null) {
            BaseRenderer plot = this.chart.plotBounds;
            canvas.drawShape(new Path2(plot.left, this.meanPosition, plot.right(), this.meanPosition), null, this.averageStroke, null, null);
        }
        for (Object label : this.labels) {
            ((ClipItem) label).draw(canvas);
        }
    }

    @Override
    public double getSize() {
        return 0.0;
    }

    @Override
    public double getCoordinate(double value) {
        return 0.0;
    }
}
