package app.chart2;

import app.canvas.CanvasSink;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.Range;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import render.BaseRenderer;
import render.Color2;
import render.TextStyle2;
import render.DrawItem;
import render.Fill;

/**
 * The bar chart: one bar per category and series, side by side in each category (or stacked
 * when the chart stacks), standing from the zero line of the value axis. The bars are
 * ShapeAnnotations in one ListHolder per series on the view's overlays; each drawing frame turns
 * them into shapes (onAxisLabelChanged). The bar variants (stacked/nested, gantt, candlestick,
 * histogram, scatter, comparison, bump) extend it.
 */
public class BarChartRenderer extends ChartViewBase {
    /** How many series the first (bar) part of a combination chart takes. */
    public int firstBarSeriesCount;
    /** The legend's title for the group, and whether the legend leaves the group out. */
    public String legendGroupText;
    public boolean hideGroupInLegend;
    /** 0 side by side; otherwise bars stack in each category. */
    public int stackMode;
    public boolean gridMode, finished, reducedLayout, dataLocked, reversedOrder, variableWidth, flatBottom,
            useDefaultLayout, layoutDone;
    public int maxItems;
    public Color2 borderColor, nestedBarColor, totalBarColor, milestoneColor;
    /** 2 gives each label a colour that reads on its bar's fill; any other value keeps the layout's colour. */
    public int labelTextColor;
    public float borderThickness = 1.0F;
    /** The data labels show each group's total (datalabel_show_group_total). */
    public boolean showGroupTotal;
    public Object sharedState, sharedConfig;
    public String percentFormat;
    /** The working copy of the data (a display limit cuts it from data). */
    public ChartData pendingData;
    /** The value axis of each series, by its column (assignBarLabels). */
    public LinkedHashMap barLayouts = new LinkedHashMap();

    @Override
    public void onDataChanged(ChartData chartData) {
        setChartData(chartData);
    }

    public void setChartData(ChartData chartData) {
        stackMode = host.options2.stacked || host.options2.hundredPercent ? 1 : 0;
        if (chart != null) {
            chart.dataModel = chartData;
        }
    }

    public boolean hasGroupTotal() {
        return host.options2.nestedBars;
    }

    public boolean isOverlapped() {
        return stackMode != 0 || hasGroupTotal();
    }

    public Range partitionRange(ChartAxis axis, double rawMin, double rawMax) {
        return null;
    }

    /** The time span one bar covers on a time axis, or 0 to let the axis choose. */
    public long getInterval(BaseRenderer rect) {
        return 0L;
    }

    /** Orders the categories by name, by value (total) or by date; any other method keeps data order. */
    public void setCategorySort(String method) {
        String m = method == null ? "" : method.toLowerCase();
        int mode = m.startsWith("alpha") || m.contains("name") ? 2 : m.contains("value") || m.contains("total") ? 1 : m.contains("date") ? 4 : 0;
        if (chart != null && chart.dataModel != null) {
            chart.dataModel.sortRowsAndSetMode(mode);
        }
    }

    /**
     * Narrows a bar to its place among the groupSize bars of its category.
     */
    public BaseRenderer adjustBarPosition(BaseRenderer bar, int groupSize, int groupIndex, DataColumn row, DataColumn column, BaseRenderer previous, double value) {
        BaseRenderer placed = bar.copy();
        if (chart.flipped) {
            placed.height = bar.height / groupSize;
            placed.top = bar.top + placed.height * groupIndex;
        } else {
            placed.width = bar.width / groupSize;
            placed.left = bar.left + placed.width * groupIndex;
        }
        return placed;
    }

    /**
     * On a log axis a stacked bar starts where the previous bar of its stack ends.
     */
    public void adjustStacked(BaseRenderer previous, double start, double value, BaseRenderer current) {
        if (previous == null) {
            return;
        }
        if (chart.flipped) {
            current.width = current.right() - previous.right();
            current.left = previous.right();
        } else {
            current.height = previous.top - current.top;
        }
    }

    public double getDisplayValue(Cell cell) {
        return getSeriesValue(cell);
    }

    public String labelFor(Cell cell) {
        return cell.getInfoSummary();
    }

    /**
     * Lays the bars of each visible series out against the category axis and the value axis of
     * the series (series on the right scale use the second value axis).
     */
    @Override
    public void onLayoutReady(ChartView2 view, List rows, ChartAxis catAxis, ChartAxis valAxis, ChartAxis valAxis2) {
        ChartData data = view.dataModel;
        if (rows == null || catAxis == null || data == null) {
            return;
        }
        int count = rows.size();
        double barWidth = computeBarWidth(count);
        HashMap positions = ChartItem.indexColumns(rows);
        ArrayList[] stacks = new ArrayList[count];
        int index = 0;
        for (DataColumn series = data.firstVisibleColumn(); series != null; series = data.nextVisibleColumn(series), index++) {
            ChartAxis axis = series.enabled && valAxis2 != null ? valAxis2 : valAxis;
            if (axis == null) {
                continue;
            }
            PointSeries points = new PointSeries(this, count, catAxis.getSize(), barWidth, 0);
            Fill fill = new Fill(view.getColorForPoint(series.rowCount, series));
            ArrayList items = new ArrayList();
            for (Object o : rows) {
                DataColumn row = (DataColumn) o;
                int position = (Integer) positions.get(row);
                Cell cell = data.getCell(row.rowCount, series.rowCount);
                double value = getSeriesValue(cell);
                if (cell == null || Double.isNaN(value)) {
                    continue;
                }
                points.addPoint(cell, value, catAxis, axis, position, position, axis.getSize(), axis.getCoordinate(0.0), data.visibleColumnCount, series, index);
                if (points.current != null) {
                    ShapeAnnotation bar = new ShapeAnnotation(this, cell, points.current, null, fill, null, position, null);
                    if (borderColor != null) {
                        bar.bounds = new render.StrokeStyle(borderColor, borderThickness);
                    }
                    items.add(bar);
                    if (stackMode != 0) {
                        if (stacks[position] == null) {
                            stacks[position] = new ArrayList();
                        }
                        stacks[position].add(bar);
                    }
                }
            }
            view.overlays.add(new ListHolder(items, null));
        }
        if (stackMode != 0) {
            layoutStackedBars(stacks, data.visibleColumnCount, null, barWidth);
        }
        finished = true;
    }

    /**
     * Stacks the bars of each category: across on a flipped chart, upward otherwise.
     */
    public void layoutStackedBars(ArrayList[] stacks, int styleOption, double[] sizes, double barWidth) {
        for (ArrayList stack : stacks) {
            if (stack != null && stack.size() > 1) {
                if (chart.flipped) {
                    layoutAscending(stack, styleOption, barWidth);
                } else {
                    layoutDescending(stack, styleOption, barWidth);
                }
            }
        }
    }

    /** Bars grow to the right from the end of the one before. */
    public void layoutAscending(ArrayList items, int type, double percent) {
        BaseRenderer end = null;
        for (Object item : items) {
            BaseRenderer bar = ((ShapeAnnotation) item).bounds2;
            if (end != null) {
                bar.left = end.right();
            }
            end = bar;
        }
    }

    /** Bars grow upward from the top of the one below. */
    public void layoutDescending(ArrayList items, int type, double percent) {
        BaseRenderer end = null;
        for (Object item : items) {
            BaseRenderer bar = ((ShapeAnnotation) item).bounds2;
            if (end != null) {
                bar.setBottom(end.top);
            }
            end = bar;
        }
    }

    /**
     * One drawing frame: each bar at the point of its transition (phase), as a shape of the view.
     */
    @Override
    public void onAxisLabelChanged(ChartView2 view, String transition, long phase, ChartAxis axis) {
        double size = axis != null ? axis.getPreferredSize() : 0.0;
        for (Object group : view.overlays) {
            for (Object item : ((ListHolder) group).items) {
                ShapeAnnotation bar = (ShapeAnnotation) item;
                double t = bar.annotation != null ? Math.max(bar.annotation.progress(phase), 0.001) : 1.0;
                Object bounds = bar.interpolateBounds(transition, view, t, size);
                DrawItem shape = bounds instanceof DrawItem ? (DrawItem) bounds : bar.buildDecoration((BaseRenderer) bounds);
                if (shape != null) {
                    view.addClipItem(new ClipItem(shape, bar));
                }
            }
        }
    }

    public void onRemoved(List items) {
    }

    public int getLayoutType() {
        return stackMode;
    }

    public boolean isLegendVisible() {
        return host.legend != null;
    }

    public void processGroups(ChartData data) {
    }

    public void applyLabelColor(BarLayout layout, ShapeAnnotation label) {
        if (labelTextColor == 2 && label.style != null) {
            TextStyle2 style = layout.style.copy();
            style.color = host.colorMapper.contrastFor(label.style.color);
            layout.style = style;
        }
    }

    public BaseRenderer drawCustomLabel(CanvasSink canvas, ShapeAnnotation label, BaseRenderer area, String text, int align) {
        host.addItem(app.map.ChartStrings.layoutText(canvas, area, text, host.dataLabels != null ? host.dataLabels.style : new render.TextStyle2(11.0, host.getTextColor(), null), align, 1));
        return area;
    }

    public boolean acceptsGroup(ListHolder group) {
        return true;
    }

    /**
     * Lays out the value axis of each facet (barLayouts) for the first pass, so their labels are
     * placed, and hands on its tick labels (cache) as textLabels, whose positions NegativeShiftSeries reads.
     */
    public void layoutFacetPanels(CanvasSink canvas) {
        for (Object axis : barLayouts.values()) {
            ((ChartAxis) axis).update(canvas, chart.dataModel.visibleCount, chart.dataModel.getColumnCount(), 1);
            ((NumericAxis) axis).textLabels = ((NumericAxis) axis).cache;
        }
    }

    /** Keeps the value axis of each series' bars (barLayouts: series column to its axis, which BarValueLabels reads). */
    public void assignBarLabels(Object spc, ChartAxis axis, DataColumn series, ListHolder holder) {
        if (barLayouts != null) {
            barLayouts.put(series, axis);
        }
    }

    public void cacheLabels(LinearRegression regression) {
    }
}
