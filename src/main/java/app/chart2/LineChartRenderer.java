package app.chart2;

import app.chart3.ChartAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.Point2;
import render.StrokeStyle;

/**
 * The line chart: one line per visible series through its values in category order, straight,
 * curved or stepped as the chart's flags say. Each line is a PathElement in a ListHolder of the
 * view's overlays; each drawing frame turns it into a path shape (onAxisLabelChanged). The line
 * variants (sparkline, bump, polar, slope) extend it.
 */
public class LineChartRenderer extends ChartViewBase {
    public boolean hideEmptyValues, hideEmpty, drawEmpty, tableMode, noTrellisBreaks, showLabels;
    public Color2 dataLabelFontColor;
    public Object sharedState, sharedConfig;
    /** The marker shape at the start of each line (MarkerItem symbols), -1 for none. */
    public int startSymbol = -1;
    public double rowHeight;
    public int fontSize;
    public double lineWidth = 2.0;
    /** The eight SPC rules a legend click turns off (option spc_disabled_rules). */
    public boolean[] disabledRules = new boolean[8];

    /** "circle", "square", "diamond", "triangle" to the marker symbols 0 to 3; anything else -1. */
    public static int parseSymbol(String name) {
        String[] names = {"circle", "square", "diamond", "triangle"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public void onHoverChanged(Object target) {
        onHoverObject(target);
    }

    /** 1 curves, 2 steps, 0 straight lines. */
    public int getCurveMode() {
        return host.options2.curved ? 1 : host.options2.stepped ? 2 : 0;
    }

    public Color2 getLineColor(int index, DataColumn series) {
        return chart.getColorForPoint(index, series);
    }

    public boolean isRowVisible(int row) {
        return true;
    }

    /** Changes the marker or style of a series' elements once they are built; none by default. */
    public void adjustSymbols(ArrayList parts) {
    }

    /** Extra shapes drawn beneath a series' line (an area fill), or null for none. */
    public ClipItem buildLineSeries(PathElement part, List points) {
        return null;
    }

    /** Called when the view refreshes its items during an animation phase. */
    public void onRefresh(int animationPhase, ChartView2 graph) {
    }

    /** The drawn width of a line: its width, at least minimum. */
    public final double scaleStrokeWidth(double width, double minimum) {
        return Math.max(width, minimum);
    }

    /** The area under a line: its points, closed along the chart's bottom edge lowered by padding. */
    public final Path2 buildTopPath(List points, double padding) {
        ArrayList outline = new ArrayList();
        for (Object point : points) {
            if (point != null) {
                outline.add(point);
            }
        }
        if (outline.size() > 0) {
            double bottom = chart.frame.bottom() + padding;
            outline.add(new Point2(((Point2) outline.get(outline.size() - 1)).x, bottom));
            outline.add(new Point2(((Point2) outline.get(0)).x, bottom));
        }
        return new Path2(outline, true);
    }

    /**
     * Builds the line of each visible series: its points at the category positions, a gap (null)
     * where a value is missing unless empty values are hidden.
     */
    @Override
    public void onLayoutReady(ChartView2 view, List rows, ChartAxis catAxis, ChartAxis valAxis, ChartAxis valAxis2) {
        ChartData data = view.dataModel;
        if (rows == null || catAxis == null || data == null) {
            return;
        }
        HashMap positions = ChartItem.indexColumns(rows);
        double catOrigin = catAxis.getSize();
        for (DataColumn series = data.firstVisibleColumn(); series != null; series = data.nextVisibleColumn(series)) {
            ChartAxis axis = series.enabled && valAxis2 != null ? valAxis2 : valAxis;
            if (axis == null) {
                continue;
            }
            double valueOrigin = axis.getSize();
            ArrayList points = new ArrayList();
            Cell first = null;
            for (Object o : rows) {
                DataColumn row = (DataColumn) o;
                Cell cell = data.getCell(row.rowCount, series.rowCount);
                double value = getSeriesValue(cell);
                if (Double.isNaN(value) || !isRowVisible(row.rowCount)) {
                    if (!hideEmptyValues) {
                        points.add(null);
                    }
                    continue;
                }
                first = first != null ? first : cell;
                double along = catOrigin + catAxis.getCoordinate((Integer) positions.get(row));
                double across = axis.getCoordinate(value);
                points.add(chart.flipped ? new Point2(valueOrigin + across, along) : new Point2(along, valueOrigin - across));
            }
            StrokeStyle stroke = new StrokeStyle(getLineColor(series.rowCount, series), lineWidth);
            PathElement line = new PathElement(first, points, stroke, getCurveMode(), false, hideEmptyValues, null);
            ArrayList items = new ArrayList();
            items.add(line);
            adjustSymbols(items);
            view.overlays.add(new ListHolder(items, line));
        }
    }

    /**
     * One drawing frame: each line at the point of its transition (phase), as a shape of the view.
     */
    @Override
    public void onAxisLabelChanged(ChartView2 view, String transition, long phase, ChartAxis axis) {
        double size = axis != null ? axis.getPreferredSize() : 0.0;
        for (Object group : view.overlays) {
            for (Object item : ((ListHolder) group).items) {
                PathElement line = (PathElement) item;
                ClipItem area = buildLineSeries(line, line.points);
                if (area != null) {
                    view.addClipItem(area);
                }
                double t = line.annotation != null ? Math.max(line.annotation.progress(phase), 0.001) : 1.0;
                DrawItem shape = line.createTransitionShape(transition, view, t, size, view.flipped, false);
                if (shape != null) {
                    view.addClipItem(new ClipItem(shape, line));
                }
            }
        }
    }
}
