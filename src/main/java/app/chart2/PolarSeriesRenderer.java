package app.chart2;

import app.canvas.CanvasSink;
import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.chart3.RadarChart;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartComponent;
import app.map.ClipItem;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.RTreeNode;
import render.StrokeStyle;
import render.TextStyle2;

/**
 * Renderer for radar (polar) series: each visible column becomes one closed polygon plus one
 * outline segment per point, placed on the spokes of the first canvas item when it is a
 * RadarChart.
 */
public final class PolarSeriesRenderer extends LineChartRenderer {
    public ChartView2 canvas;
    public ChartData scaledData, inputData;
    public double defaultLineWidth;


    /**
     * Percent transparency of series fills; render() resets it to 90 and, when options exist,
     * clamps it to 0..100.
     */
    public double seriesTransparency;

    /**
     * If the plot is a polar chart rebuilds its fill and label layers when the selection state changes
     * @param selectedIndex index of the selected series, -1 when nothing is selected
     * @param activeView view being drawn
     * @param e value passed on to the base renderer
     */
    @Override
    public final void onItemSelected(int selectedIndex, CanvasSink activeView, Object e) {
        RadarChart plot = getPolarPlot();
        if (plot != null) {
            // remove the previous layers from their lists,
            // then rebuild the fill and label layers
            boolean useAxisColor = selectedIndex != -1;
           // Layers are rebuilt only when the flag flips, so moving the selection from one series
           // to another keeps the current layers.
           if (plot.useAxisColor != useAxisColor) {
               plot.useAxisColor = useAxisColor;
               // The old layers must leave their lists before the new ones are added, or both
               // would stay registered.
               plot.labels.remove(plot.fillLayer);
               plot.ticks.remove(plot.labelLayer);

               plot.fillLayer = new ClipItem();
               plot.addShapes(plot.labelShapes, plot.fillLayer);
               plot.labels.add(plot.fillLayer);

               plot.labelLayer = new ClipItem();
               plot.addShapes(plot.cache, plot.labelLayer);
               plot.ticks.add(plot.labelLayer);
           }
        }
        // Always runs, with or without a polar plot.
        super.onItemSelected(selectedIndex, activeView, e);
    }

    @Override
    public final void onAxisLabelChanged(ChartView2 activeView, String dataItem, long eventTime, ChartAxis itemsModelLegendAxis) {
        final RadarChart plot = getPolarPlot();
        if (plot == null) {
            return;
        }
        double ratio  = 0;
        // center of the polar plot, start point of the animation
        Point2 center = plot.polarPoint(0, 0);

        plot.labels.remove(plot.fillLayer);
        plot.ticks.remove(plot.labelLayer);
        plot.gridLines.remove(plot.gridLayer);

        // animate each series towards its target shape
        for (ListHolder list : (List<ListHolder>) chart.overlays) {
            // loop through plot list
            if (list.parent != null) {
                // new animation for polar plot interpolates from 0 to target value
                if (list.parent instanceof PathElement) {
                    PathElement path = (PathElement) list.parent;
                    DrawItem s = null;
                    PathElement prevPath = null;
                    ClipItem item = new ClipItem();
                    // Progress of this series' animation at eventTime; the filled series is only
                    // emitted once it passes .99.
                    ratio = path.annotation.progress(eventTime);
                    Fill fillAction = makeTransparentStyle(list.parent.bounds.color);
                    if (path.previous instanceof PathElement) {
                        prevPath = (PathElement) path.previous;
                    }
                    // "Transition" morphs from the previous path when there is one; any other
                    // value grows the series out of the center.
                    if (dataItem.equals("Transition")) {
                        if (prevPath == null) {
                            // this is a new plot, coming from center
                            List<Point2> empty = path.points;
                            List<Point2> mids = new ArrayList<>();
                            for (Point2 next : empty) {
                                next = Point2.interpolate(ratio, center, next);
                                mids.add(next);
                            }
                            // closed path through the interpolated points
                            Path2 polygonPath = new Path2(mids, true);
                            polygonPath.fromShape = true;
                            s = new DrawItem(polygonPath, fillAction,
                                    path.bounds);
                        } else {
                            // Anchored paths move a single point; unanchored ones interpolate
                            // their whole point list.
                            if (prevPath.anchor != null &&
                                    path.anchor != null) {
                                // interpolate segments start and end point from previous path
                                Point2 pt = Point2.interpolate(ratio, prevPath.anchor, path.anchor);
                                s = path.createPathShape(pt, activeView.plotBounds,
                                        false, false, activeView);
                            } else {
                                List<Point2> empty = prevPath.points;
                                if (empty != null &&
                                        path.points != null) {
                                    // interpolate between sets of points for a new chart from previous chart
                                    ArrayList<Point2> mids = PlotElement.interpolatePoints(empty, path.points, ratio);
                                    Path2 polygonPath = new Path2(mids, true);
                                    polygonPath.fromShape = true;
                                    s = new DrawItem(polygonPath, fillAction,
                                            path.bounds);
                                } else {
                                    s = path.createPathShape(null,
                                            activeView.plotBounds, false, false, activeView);
                                }
                            }
                        }
                    } else {
                        // Radial animation
                        if (path.anchor != null) {
                            // trace animation approaches segment from the center
                            Point2 pt = Point2.interpolate(ratio,
                                            center, path.anchor);
                            s = path.createPathShape(pt, activeView.plotBounds,
                                    false, false, activeView);
                        } else {
                            List<Point2> empty = path.points;
                            if (empty != null) {
                                List<Point2> mids = new ArrayList<>();
                                for (Point2 next : empty) {
                                    next = Point2.interpolate(ratio, center, next);
                                    mids.add(next);
                                }
                                // closed path through the interpolated points
                                Path2 polygonPath = new Path2(mids, true);
                                polygonPath.fromShape = true;
                                s = new DrawItem(polygonPath, fillAction,
                                        path.bounds);
                            } else {
                                s = path.createPathShape(null,
                                        activeView.plotBounds, false, false, activeView);
                            }
                        }
                    }
                    // One ClipItem per series per animation step.
                    item.addShapeWithValue(s, path);
                    chart.addClipItem(item);
                }
            }
            // Near the end of the animation the final filled series and its outline segments are
            // drawn on top.
            if (ratio > .99) {
                emitSeries(list, false);
            }
        }
        plot.onPrepare(null);
        plot.buildGrid();
    }

    @Override
    public final void onLayoutReady(ChartView2 activeView, List dataRange, ChartAxis firstAxis, ChartAxis plotAxis, ChartAxis otherAxis) {
        if (dataRange == null) return;
        PathElement path = null;
        int count = dataRange.size();
        // Each slice gets an equal share of the circle, e.g. 6 slices give 60 degrees per spoke.
        double angle = 360.0 / count;
        // Thinner lines for compact layouts, more than 50 slices or columns, or a view under 150
        // wide.
        if (chart.compactLayout || count > 50 ||
                chart.dataModel.getColumnCount() > 50 || chart.getClipBounds().width < 150) {
            defaultLineWidth = 1.0;
        }
        // find the polar plot axis viewport for coordinates and text style
        ChartAxis plot = activeView.getPrimaryItem();
        if (!(plot instanceof RadarChart)) {
            return;
        }
        RadarChart axis =  (RadarChart) plot;
        DataColumn col = chart.dataModel.firstVisibleColumn();
        double deg = -90;
        while (col != null) {
            // Locked columns add no overlay, so overlay positions count only the columns that were
            // laid out.
            if (col.lockedLayout) {
                col = chart.dataModel.nextVisibleColumn(col);
                continue;
            }
            List<PlotElement> seg = new ArrayList<>();
            List<Point2> polygon = new ArrayList<>();
            Color2 color = chart.getColorForPoint(col.rowCount, col);
            Fill fillAction = Fill.CLEAR_FILL;
            StrokeStyle shape = new StrokeStyle(color, defaultLineWidth);
            // Every series starts at the same spoke, -90 degrees.
            deg = -90;
            for (int j = 0; j < dataRange.size(); j++) {
                DataColumn slice = (DataColumn) dataRange.get(j);
                // use row and column to get the marker point for this series
                if (slice == null) {
                    continue;
                }
                Cell pt = chart.dataModel.getCell(slice.rowCount, col.rowCount);
                // A missing or NaN cell adds no point, but the angle still advances so later
                // points stay on their own spokes.
                if (pt != null && !Double.isNaN(pt.getComputedValue())) {
                    // new point for polar plot
                    Point2 pt2 = axis.polarPoint(axis.getCoordinate(pt.getComputedValue()), deg);
                    polygon.add(pt2);
                    PlotElement annotations = canvas.findAnnotation(pt, false);
                    path = new PathElement(pt, pt2, 0, false, fillAction, shape, annotations, 400.0);
                    seg.add(path);
                }
                deg += angle;
            }
            if (polygon.size() > 0) {
                // A lone point gets the center as a second vertex so the polygon is not
                // degenerate.
                if (polygon.size() == 1) {
                    // add a starting point
                    Point2 center = axis.polarPoint(0, 0);
                    polygon.add(center);
                }
                // complete loop with a polygon
                polygon.add(polygon.get(0));
            }
            PathElement isomorphism = null;
            // the closed outline is only built when the loop option is off
            if (seg.size() > 0 && !chart.options2.connectLoop) {
                Cell pt = seg.get(0).value;
                PlotElement annotations = canvas.findAnnotation(pt, true);
                isomorphism = new PathElement(seg.get(0).value, (ArrayList) polygon, shape, 0, false,
                        true, annotations);
            }
            // Added even when no closed outline was built; emitSeries then skips the fill and
            // draws only segments.
            chart.overlays.add(new ListHolder(seg, isomorphism));
            col = chart.dataModel.nextVisibleColumn(col);
        }
        // Nothing is selected after layout, so no series is highlighted.
        emitAllSeries(-1, activeView);
    }

    public final void emitSeries(ListHolder list, boolean otherSelected) {
        // create a filled path shape
        if (list.parent != null) {
            PathElement path = (PathElement) list.parent;
            StrokeStyle shape = list.parent.bounds;
            if (otherSelected) {
                shape = new StrokeStyle(chart.highlightColor, defaultLineWidth);
            }
            shape.visible = true;
            ClipItem item = new ClipItem();
            // The fill and the stroke share one closed path built from the outline points.
            Path2 s = new Path2(path.points, true);
            s.fromShape = true;
            Color2 src = shape.color;
            Fill fillAction = makeTransparentStyle((otherSelected ? chart.highlightColor : src));
            item.addShapeWithValue(new DrawItem(s, fillAction, shape),
                    path);
            chart.addClipItem(item);
        }
        // Highlighted series are drawn as a fill only, without their outline segments.
        if (!otherSelected) {
            PathElement previous = null;
            // draw the lines to make the outline
            for (PlotElement cell : (List<PlotElement>) list.items) {
                PathElement current = (PathElement) cell;
                emitSegment(current, previous, otherSelected);
                previous = (PathElement) cell;
            }
        }
    }

    public final Fill makeTransparentStyle(Color2 color2) {
        // transparency is 0% for a solid fill, 100% for a fully transparent one
        // fade is an 8 bit alpha value, subtracted from 255
        int fade = (int) ((100 - seriesTransparency) * 2.55);
        Color2 alpha = new Color2(color2.red, color2.green, color2.blue, fade);
        Fill fillAction = new Fill(alpha);
        fillAction.visible = true;
        return fillAction;
    }

    public final RadarChart getPolarPlot() {
        // Null when the first canvas item is not a RadarChart; callers then leave the plot
        // untouched.
        return canvas.getPrimaryItem() instanceof RadarChart ?
                (RadarChart) canvas.getPrimaryItem() : null;
    }

    @Override
    public final void setValueLabelsShown(String key, String valueStr) {
        // Key must be non-null; "cat_" is matched anywhere in it, regardless of case.
        String key1 = key.toLowerCase();
        ChartAxis polar = canvas.getPrimaryItem();
        // Any value other than "never", in any case and including null, turns the labels on.
        boolean show = !"never".equalsIgnoreCase(valueStr);
        if (polar != null && polar instanceof RadarChart) {
            // category keys set one flag, all other keys the other
            if (key1.indexOf("cat_") != -1) {
                ((RadarChart) polar).hasValues = show;
            } else {
                ((RadarChart) polar).drawLabels = show;
            }
        }
    }

    @Override
    public final void render() {
        // global alpha for polar plots
        seriesTransparency = 90;
        if (chart.hasOptions()) {
            // A missing or unparsable option keeps the default of 90.
            double alpha = ParamChecks.parseDoubleOr(chart.getOption("series_transparency"), Double.NaN);
            if (!Double.isNaN(alpha)) {
                seriesTransparency = alpha;
            }
            // limit range to 0 to 100 percents
            if (seriesTransparency < 0) {
                seriesTransparency = 0;
            }
            if (seriesTransparency > 100) {
                seriesTransparency = 100;
            }
            // Each option falls back to null or -1 when absent.
            String font = chart.getOption("bottom_scale_font_family") != null ?
                    chart.getOption("bottom_scale_font_family") : null;
            int weight = chart.getOption("bottom_scale_font_face") != null ?
                    TextStyle2.parseStyle(0, chart.getOption("bottom_scale_font_face")) : -1;
            double fontSize = chart.getOption("bottom_scale_font_size") != null ?
                    TextStyle2.parseSize(chart.getOption("bottom_scale_font_size")) : -1;

            if (canvas.getPrimaryItem() instanceof RadarChart) {
                // pass options to polar plot axes
                RadarChart polar = (RadarChart) canvas.getPrimaryItem();
                polar.labelText = font;
                polar.labelColorIndex = weight;
                polar.startAngle = fontSize;
            }
        }
        super.render();
    }

    @Override
    public final void refresh() {
        if (inputData != null) {
            // The old model is released only when a different one replaces it, never the one being
            // installed.
            if (chart.dataModel != null && chart.dataModel != inputData) {
                chart.dataModel.dispose();
            }
            chart.dataModel = inputData;
        }
        // Cleared so a later data change starts from the new input.
        scaledData = null;
    }

    /**
     * Draw the value label of a radar marker.
     *
     * @param list   plot element holding the marker
     */
    @Override
    public final boolean tryDraw(BarLayout canvas1, CanvasSink activeView, RTreeNode labels, PlotElement list, Object e) {
        if (list != null && list instanceof PathElement) {
            RadarChart groups = null;
            if (canvas.getPrimaryItem() instanceof RadarChart) {
                groups = (RadarChart) canvas.getPrimaryItem();
            }
            // Null when the first canvas item is not a RadarChart.
            ArrayList marks = groups != null ? groups.baseChart.marks : null;
            PathElement path = (PathElement) list;
            String label = canvas1.getLabelText(path.value, true);
            Point2 cellLabelPos = path.anchor;
            return canvas1.addBarShape(activeView, label,
                    canvas1.getBoundsFor(activeView, canvas1.style, cellLabelPos, label, canvas1.labelPosition, false, true),
                    labels, marks);
        }
        return false;
    }

    /**  redraw all series; when a row is selected every other series is drawn highlighted
     * @param selectIndex row index, -1 when nothing is selected
     * @param activeView
     */
    public final void emitAllSeries(int selectIndex, ChartView2 activeView) {
        int rowIndex = 0;
        for (ListHolder list : (List<ListHolder>) chart.overlays) {
            // With a selection every row except the selected one is passed as highlighted, e.g.
            // selectIndex 1 of 3 highlights rows 0 and 2; -1 highlights none.
            emitSeries(list, rowIndex != selectIndex && selectIndex != -1);
            rowIndex++;
        }
    }

    /**
     * Stamp out paths (ie: line segments), using parent as a pattern
     *
     * @param path path pattern
     * @param previous previous pattern
     * @param highlighted highlighted series or point
     */
    public final void emitSegment(PathElement path, PathElement previous, boolean highlighted) {
        // The first segment has no predecessor and is always drawn; the null check also keeps
        // previous.anchor from being read.
        boolean moveOkay = previous == null;
        moveOkay = moveOkay || !path.anchor.sameWhenRounded(previous.anchor);
        if (moveOkay) {
            // the segment is only drawn when its anchor differs from the previous one
            ClipItem item = new ClipItem();
            DrawItem segment = path.createPathShape(null, chart.getClipBounds(), false, false, canvas);
            if (highlighted) {
                segment.setFillColor(chart.highlightColor);
            }
            item.addShapeWithValue(segment, path);
            chart.addClipItem(item);
        }
    }

    @Override
    public final void draw(CanvasSink ctx) {
        // mark the chart component as visible
        ChartComponent component = chart;
        // Marked visible and bound to the canvas before the empty-data return, so an empty chart
        // still counts as shown.
        component.hidden2 = false;
        this.canvas = (ChartView2) component;
        if (chart.dataModel == null ||
                chart.dataModel.getRowCount() == 0) {
            return;
        }
        // Old overlays are indexed, then replaced by a fresh list, because onLayoutReady appends
        // to it.
        if (chart.overlays.size() > 0) {
            chart.indexItems(chart.overlays);
            chart.overlays = new ArrayList<>();
        }
        ChartAxis plot = canvas.getPrimaryItem();
        // Without a RadarChart the slices are null and onLayoutReady returns at once.
        List slices = plot instanceof RadarChart ? ((RadarChart) canvas.getPrimaryItem()).cells : null;
        onLayoutReady(canvas, slices, null, plot, null);
        if (chart.dataLabels != null) {
            chart.dataLabels.layout(ctx, shouldHideOverlay());
        }
        chart.onEnabledChanged(false);
    }

    /**
     * Store the new data; data larger than 2000 rows or columns is reduced to a subset
     * and the intermediate copy is released.
     */
    @Override
    public final void onDataChanged(ChartData dataModel) {
        if (dataModel == null) return;
        inputData = dataModel;
        scaledData = dataModel;
        // Either dimension over 2000 triggers sampling, e.g. 2500 rows by 10 columns.
        if (dataModel.getRowCount() > 2000 ||
                dataModel.getColumnCount() > 2000) {
            // samples down to at most 2000 rows and columns
            ChartData scaledData2 = scaledData.subset(2000, 2000);
            ChartData previous = scaledData;
            if (previous != inputData && previous != scaledData2 && previous != chart.dataModel) {
                previous.dispose();
            }
            scaledData = scaledData2;
            // Tells the user that only part of the data is shown.
            chart.warnNotAllData();
        }
        chart.dataModel = scaledData;
    }

    public final NumericAxis toggleLogScale(NumericAxis baseChart, String toggle) {
        RadarChart polarChart = getPolarPlot();
        if (polarChart != null) {
            boolean logOn = ParamChecks.isTrueString(toggle);
            // Wrapping happens only when the state changes, so repeated "true" toggles never nest
            // one LogAxis in another.
            if (logOn && !(polarChart.baseChart instanceof LogAxis)) {
                polarChart.baseChart = new LogAxis(polarChart.baseChart);
            } else if (!logOn && (polarChart.baseChart instanceof LogAxis)) {
                polarChart.baseChart = new NumericAxis(polarChart.baseChart);
            }
        }
        // The polar chart's axis is swapped in place; the axis passed in is returned unchanged.
        return baseChart;
    }
}
