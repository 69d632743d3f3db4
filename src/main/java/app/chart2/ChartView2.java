/*
 * Builds and lays out an axis-based chart: a list of ChartAxis items, each placed on one of four
 * sides, around a plot area that a chart-type renderer (chartTypeView) fills. renderChart is the
 * main path. It clears the last frame's shapes, applies options and calls updateItems, which swaps
 * the primary (kind 1) item for a TimeAxis, ColumnTableBuilder, ScaledBarSeries or BarSeriesLayout
 * to suit the data. It then grows or shrinks the canvas to fit the rows and runs one to four
 * layout passes that size the annotation track, legend, forecast stepper and axes. After that,
 * updateBounds derives plotBounds, the renderer draws and the scale-marker labels are built. Hit
 * testing, drag-to-zoom (acceptsArea, acceptsDrag and acceptsDrop share dragArmed and a queued
 * "DragRect" shape), label and hover number formats, total-sort ordering and trellis row limits in
 * applyDataFilters all read the same items list and the flipped, timeScaleSkipped and plotBounds
 * state.
 */
package app.chart2;

import app.chart3.SpcLineRenderer;
import app.map.ChartStrings;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.TimeAxis;
import app.chart3.ColumnTableBuilder;
import app.chart2.SlicerDropdownPanel;
import app.chart3.NumericAxis;
import app.chart3.ScaleMarker;
import app.chart3.ScaledBarSeries;
import app.chart3.TimeAxis;
import app.data.Annotation;
import app.data.Cell;
import app.data.CellComparator;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FeatureComparator;
import app.map.FormatOptions;
import app.map.Node2;
import app.map.TextLine;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.StrokeStyle;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Items are told apart by two ints: kind (1 marks the primary category item, 0 the numeric value
 * panels, 4 the markers) and side (0 left, 1 bottom, 2 right, 3 top, as renderChart and
 * layoutItems place them).
 */
public final class ChartView2 extends GraphView
{
    /**
     * Lazily built copy of plotBounds handed out by getFrameRef when the chart is not flipped;
     * reset and release null it so the next call builds a new one.
     */
    public BaseRenderer cachedBounds;
    public static final TextSize ORIGIN = new TextSize(0, 0);
    public String pendingLabel;
    /**
     * The text group buildScaleLabels returns on each render; it stays null when no scale marker
     * puts its title at position 2.
     */
    public ClipItem scaleLabels;
    /**
     * When set, updateItems still sorts a date series by time but skips filling in the missing
     * time buckets.
     */
    public boolean resetPending;
    /**
     * Makes applyDataFilters fall back to the time sort (mode 4) even for data that is not a date
     * series; reset clears it.
     */
    public boolean forceLoaded;
    /**
     * Forces isLoading to true, which holds back annotation placement in layoutLabels and
     * containsPoint's bounds check.
     */
    public boolean rebuildFlag;
    public boolean unusedFlagI;
    /**
     * Written only by updateForecastVisibility, where later options override earlier ones.
     */
    public boolean forecastCtrlsHidden;
    public boolean unusedFlagL;
    public ClipItem markerLabels;
    /**
     * Per-group row cap read from trellis_display_limit in applyDataFilters; 0 or an unparsable
     * value turns the cap off.
     */
    public int trellisLimit;
    /**
     * When set, attachCanvas renders the chart twice in a row, so the second pass sees the sizes
     * the first one settled.
     */
    public boolean redrawRequested;
    /**
     * Orientation switch that most layout and hit-test code branches on; reset and
     * refreshAfterUpdate set it back to false, and isVertical returns its negation.
     */
    public boolean flipped;
    /**
     * Once set, updateItems no longer turns the category axis of a date series into a TimeAxis,
     * and applyDataFilters stops forcing the time sort; only reset clears it.
     */
    public boolean timeScaleSkipped;
    /** Bar colours follow the bars' values (their rank) instead of their order; reversed runs them the other way. */
    public boolean gradientByValue, gradientReverse;
    /**
     * When non-null, drawSelection paints a band in this colour across value panel 0 before the
     * axis labels are drawn.
     */
    public Color2 highlightColor;

    /**
     * A date series drawn on its time scale shows every row, so the display limit does not apply.
     */
    public boolean ignoresDisplayLimit() {
        return this.dataModel != null && this.dataModel.isDateSeries() && !this.timeScaleSkipped;
    }

    /**
     * True only with hundredPercent and stacked set, flagLowerF clear, and chart type 0 or 1.
     */
    public final boolean isSingleAxisMode()
    {
        FlagSet options = this.options2;
        if (!options.hundredPercent || !options.stacked || options.flagLowerF) {
            return false;
        }
        int typeOfChart = this.chartType;
        return typeOfChart == 1 || typeOfChart == 0;
    }

    @Override
    public final BaseRenderer getFrame() {
        // Returns plotBounds as updateBounds last left it, so it is null after reset or release
        // until the next render lays the axes out.
        return this.plotBounds;
    }

    @Override
    public final void showNoDataMessage() {
        // Each axis first empties its drawn lists, so the base class's no-data message is not
        // drawn over ticks or labels from the previous render.
        ArrayList items = this.items;
        if (items != null) {
            Iterator iter = items.iterator();

            while(iter.hasNext()) {
                ChartAxis bar = (ChartAxis)iter.next();
                bar.clearLists();
            }
        }

        super.showNoDataMessage();
    }

    @Override
    public final boolean supportsPlayback() {
        // Any TimeAxis among the items is enough; renderChart uses this to let flipped time charts
        // take part in canvas resizing.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof TimeAxis) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for chart types 0, 4, 31 and 20 when not stacked; isRowModeLast asks the same of
     * previousType and previousOptions.
     */
    public final boolean isDataRowMode()
    {
        int chartType = this.chartType;
        if (chartType != 0 && chartType != 4 && chartType != 31 && chartType != 20) {
            return false;
        }
        return !options2.stacked;
    }

    /**
     * When not flipped, the copy may be stretched to the top of the frame, so callers get a
     * rectangle that can differ from plotBounds.
     */
    @Override
    public final BaseRenderer getFrameRef()
    {
        // A flipped chart shares plotBounds itself, so changes the caller makes to the result land
        // on plotBounds.
        if (this.flipped) {
            return this.plotBounds;
        }
        if (this.cachedBounds == null) {
            BaseRenderer frameCopy = this.plotBounds.copy();
            ChartAxis secondaryItem = this.getSecondaryAxis(false);
            if (secondaryItem != null) {
                TextStyle2 style = secondaryItem.scale;
                if (style != null) {
                    // The copy is stretched to top 0 only when the plot starts exactly half a
                    // scale line below the top; for example with a line height of 12 and top 6,
                    // the copy gets top 0 and its height grows by 6.
                    if (this.plotBounds.top == style.computeLineHeight(this.canvas) / 2.0) {
                        frameCopy.height += frameCopy.top;
                        frameCopy.top = 0;
                    }
                }
            }
            this.cachedBounds = frameCopy;
        }
        return this.cachedBounds;
    }

    /**
     * True for chart types 1, 5, 32 and 22 when not stacked; isLineModeLast asks the same of the
     * previous configuration.
     */
    public final boolean isCategoryBarLike(){
        int chartType = this.chartType;
        if (chartType != 1 && chartType != 5 && chartType != 32 && chartType != 22) {
            return false;
        }
        return !options2.stacked;
    }

    /**
     * The stacked counterpart for types 1, 5 and 32; type 22 is left out here, unlike
     * isCategoryBarLike.
     */
    public final boolean isBarOnlyMode()
    {
        int chartType = this.chartType;
        if ((chartType == 1 ||
                chartType == 5 ||
                chartType == 32) && options2.stacked)
        {
            return true;
        }
        return false;
    }

    @Override
    public final boolean supportsSeriesLabels()
    {
        // Series labels are offered only while the chart is flipped.
        if (this.flipped) {
            return true;
        }
        return false;
    }

    /**
     * Needs a flipped chart without group filters whose primary item is a BarSeriesLayout on side
     * 2.
     */
    public final boolean isFlippedAxisSelected() {
        if (!this.flipped || this.hasGroupFilters()) {
            return false;
        }
        ChartAxis foundItem = this.getPrimaryItem();
        if (foundItem != null && foundItem instanceof BarSeriesLayout && foundItem.side == 2) {
            return true;
        }
        return false;
    }

    /**
     * Stacked check for chart types 0, 4 and 31; isBarSelectable combines it with isBarOnlyMode.
     */
    public final boolean isBarModeFirst() {
        int chartType = this.chartType;
        if (chartType != 0 && chartType != 4 && chartType != 31) {
            return false;
        }
        return options2.stacked;
    }

    /**
     * Either stacked family qualifies, but only while flagLowerF is clear.
     */
    public final boolean isBarSelectable() {
        if (isBarModeFirst() ||  isBarOnlyMode()) {
            return !options2.flagLowerF;
        }
        else {
            return false;
        }
    }

    /**
     * An active zoom rectangle wins over the base class's frame for every canvas.
     */
    @Override
    public final BaseRenderer getFrameFor(OffsetScaleCanvas c) {
        if (this.zoomBounds != null) {
            return this.zoomBounds;
        }
        return super.getFrameFor(c);
    }

    /**
     * Same test as isDataRowMode, applied to previousType and previousOptions instead of the
     * current type and options.
     */
    public final boolean isRowModeLast()
    {
        int previousType = this.previousType;
        if (previousType != 0 && previousType != 4 && previousType != 31 && previousType != 20) {
            return false;
        }
        return !this.previousOptions.stacked;
    }

    /**
     * Tries sources in a fixed order and returns the first hit: the active annotation's items, the
     * playback controls, axis cells, queued overlays, axis grid lines, then the chart's own
     * children. A hit labelled GRIDLINES is held back and returned only when nothing else,
     * children included, matches, so grid lines never hide the shapes drawn over them.
     */
    @Override
    public final DrawItem hitTest(int x, int y, CanvasSink c)
    {
        DrawItem shape = null;

        if (this.activeAnnotation != null) {
            ArrayList list = new ArrayList();
            // findHitItem takes a list of shape lists, so the annotation's items are wrapped in a
            // one-element list.
            list.add(this.activeAnnotation.items);
            shape = ParamChecks.findHitItem(x, y, list, c, this);
        }

        if (shape == null &&
                this.playbackControl != null) {
            shape = ParamChecks.findHitItem(x, y, playbackControl.children, c, this);
        }

        // Axis cells are tested before queued items, and grid lines only after them, which gives
        // cells the highest priority among axis shapes.
        if (shape == null) {
            shape = this.hitTestItems(x, y, c, null, true);
        }

        if (shape == null) {
            shape = ParamChecks.findHitItem(x, y, this.queuedItems, c, this);
        }
        if (shape == null) {
            shape = this.hitTestItems(x, y, c, null, false);
        }
        DrawItem gridlines = null;
        if (shape != null) {
            String label = shape.label;
            // The GRIDLINES match ignores case; a hit with no label is kept as a normal hit.
            if (label != null && label.equalsIgnoreCase("GRIDLINES")) {
                gridlines = shape;
                shape = null;
            }
        }
        if (shape == null) {
            shape = ParamChecks.findHitItem(x, y, this.children, c, this);
            // Children are hit-tested only when nothing else matched; when plotBounds exists the
            // hit also has to fall within the plot area inflated by 5.
            BaseRenderer plotBounds = this.plotBounds;
            if (plotBounds != null && shape != null) {
                // Accept hits slightly outside the plot area only
                DrawItem candidate = shape;
                shape = null;
                // A copy is inflated so plotBounds itself keeps its size.
                BaseRenderer expanded = plotBounds.copy();
                expanded.inflateAll(5);
                if (x >= expanded.left
                        && y >= expanded.top
                        && x <= expanded.right()
                        && y <= expanded.bottom()) {
                    shape = candidate;
                }
                // The resolved value is looked up even when the hit was dropped, but the checks
                // below need shape to be non-null before anything is attached.
                Object value = this.resolveItem(shape);
                if (this.chartTypeView.isAccepted(value)
                        && shape != null
                        && this.host.usesNativeCardBus()
                        && value != null
                        && value instanceof PlotElement
                        && this.dataModel.selectable
                        && this.chartTypeView instanceof BarChartRenderer) {
                    // On a bar chart renderer with a native card bus and selectable data, the plot
                    // element and its info label are stored on the shape so whoever handles the
                    // hit can read them.
                    shape.extra = value;
                    shape.tag = ((PlotElement) value).value.getInfoLabel();
                }
            }
        }
        if (shape == null && gridlines != null) {
            shape = gridlines;
        }
        return shape;
    }

    /**
     * True for chart types 1, 5, 32 and 22 in the previous configuration when it was not stacked.
     */
    public final boolean isLineModeLast()
    {
        int tmp = this.previousType;
        if (tmp == 1 ||
                tmp == 5 ||
                tmp == 32 ||
                tmp == 22) {
            return !this.previousOptions.stacked;
        }
        return false;
    }

    /**
     * Adds legend clicks to what the base class accepts: when the primary item is a
     * BarSeriesLayout on side 1 whose data table is shown, clicking a LegendItem removes or
     * toggles that series and counts as accepted.
     */
    @Override
    public final boolean acceptsItem(DrawItem item)
    {
        boolean accepted = super.acceptsItem(item);
        if (!accepted && item != null) {
            // Only items the base class turned down reach this point; the value behind the item
            // decides whether it is a legend entry.
            Object value = ChartController.resolveValue(item, this);
            if (value != null && value instanceof LegendItem) {
                ChartAxis bar = this.getPrimaryItem();
                if (bar instanceof BarSeriesLayout
                        && bar.side == 1
                        && ((BarSeriesLayout) bar).updateShowDataTable(false)) {
                    ChartAxis current = this.getPrimaryItem();
                    if (current instanceof BarSeriesLayout) {
                        BarSeriesLayout layout = (BarSeriesLayout) current;
                        LegendItem legendItem = (LegendItem) value;
                        // The same checks run again against the layout's own chart, because that
                        // chart, not necessarily this one, is the one whose series is changed.
                        ChartAxis ownerItem = layout.chart.getPrimaryItem();
                        if (ownerItem instanceof BarSeriesLayout
                                && ownerItem.side == 1
                                && ((BarSeriesLayout) ownerItem).updateShowDataTable(false)) {
                            DataColumn column = legendItem.textStyle;
                            ChartView2 chart = layout.chart;
                            if (chart != null && column != null) {
                                // With a native card bus the item at the column's rowCount is
                                // removed using the negated lockedLayout flag and the clicked
                                // item's filter is cleared; otherwise the series is removed using
                                // the negated enabled flag.
                                if (chart.host.usesNativeCardBus()) {
                                    layout.chart.removeItemAt(column.rowCount, !column.lockedLayout, false);
                                    item.filter = null;
                                }
                                else {
                                    layout.chart.removeSeriesAt(column.rowCount, !column.enabled);
                                }
                                // Accepted only when the layout's chart and the legend item's
                                // column are both present.
                                accepted = true;
                            }
                        }
                    }
                }
            }
        }
        return accepted;
    }

    /**
     * Previous-configuration twin of isBarOnlyMode for types 1, 5 and 32.
     */
    public final boolean isBarTypeSecond()
    {
        int chartType = this.previousType;
        if (chartType == 1 ||
                chartType == 5 ||
                chartType == 32) {
            return this.previousOptions.stacked;
        }
        return false;
    }

    /**
     * Previous-configuration twin of isBarModeFirst for types 0, 4 and 31.
     */
    public final boolean isBarTypeFirst()
    {
        int chartType = this.previousType;
        if (chartType != 0 && chartType != 4 && chartType != 31) {
            return false;
        }
        return this.previousOptions.stacked;
    }

    /**
     * A press (dragging false) goes straight to acceptsArea. During a drag the gesture is offered
     * to each child whose frame holds the start point, and the first child that accepts ends the
     * search.
     */
    @Override
    public final boolean acceptsDrag(double startX, double startY, double endX, double endY, boolean dragging)
    {
        boolean accepted;
        if (!dragging) {
            return this.acceptsArea(startX, startY, endX, endY);
        }
        accepted = false;
        if (this.children2 != null && this.children2.size() > 0) {
            Iterator iter = this.children2.iterator();

            while (iter.hasNext()) {
                Node2 item = (Node2) iter.next();
                // Children get the chart's canvas before they are asked, since they may need it to
                // measure.
                if (item.canvas == null) {
                    item.setCanvas(this.canvas);
                }

                BaseRenderer frame = item.frame;
                if (frame != null && frame.containsPoint(new Point2(startX, startY))) {
                    accepted = item.acceptsDrag(startX, startY, endX, endY, dragging);
                    if (accepted) {
                        return accepted;
                    }
                }
            }
        }

        return accepted;
    }

    /**
     * Removes the first selected ScaleMarker from seriesItems and from the quantile lines of every
     * NumericAxis; nothing happens when none is selected.
     */
    public final void removeSelectedSeries()
    {
        if (this.seriesItems != null && this.seriesItems.size() > 0) {
            Iterator iter = this.seriesItems.iterator();

            ScaleMarker selected = null;
            while (iter.hasNext()) {
                ScaleMarker marker = (ScaleMarker)iter.next();
                if (marker.selected) {
                    selected = marker;
                    // Only one marker is removed per call, even if several are marked selected.
                    break;
                }
            }

            if (selected != null) {
                this.seriesItems.remove(selected);
                Iterator itemIter = this.items.iterator();
                while (itemIter.hasNext()) {
                    ChartAxis foundItem = (ChartAxis)itemIter.next();
                    if (foundItem instanceof NumericAxis) {
                        NumericAxis axis = (NumericAxis)foundItem;
                        if (axis.quantileLines != null && axis.quantileLines.size() > 0) {
                            axis.quantileLines.remove(selected);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends a drag-to-zoom started in acceptsArea. Group-filtered views without tiered dates and
     * drags that were never armed are refused. Children get the first chance. Otherwise the drag
     * rectangle preview is removed and, when both axes, the renderer and non-empty data exist, the
     * dragged region becomes the new clip.
     */
    @Override
    public final boolean acceptsDrop(double startX, double startY, double endX, double endY)
    {
        if (this.hasGroupFilters() && !this.isTieredDates()) {
            return false;
        } else if (!this.dragArmed) {
            return false;
        } else {
            if (this.children2 != null && this.children2.size() > 0) {
                Iterator iter = this.children2.iterator();

                while(iter.hasNext()) {
                    Node2 item = (Node2)iter.next();
                    if (item.canvas == null) {
                        item.setCanvas(this.canvas);
                    }

                    BaseRenderer frame = item.frame;
                    if (frame != null && frame.containsPoint(new Point2(startX, startY))) {
                        boolean accepted = item.acceptsDrop(startX, startY, endX, endY);
                        if (accepted) {
                            return accepted;
                        }
                    }
                }
            }

            // Disarmed before anything else, so a later drop without a new press is refused even
            // when this one fails.
            this.dragArmed = false;
            ChartAxis hAxis = this.getSecondaryAxis(false);
            ChartAxis vAxis = this.getPrimaryAxis(false);
            ClipItem dragRect = this.findDragRect();
            if (dragRect != null) {
                // The translucent preview queued by acceptsArea is removed and the host is marked
                // dirty so it disappears from the screen.
                this.queuedItems.remove(dragRect);
                this.host.markDirty(true);
            }

            if (hAxis != null
                    && vAxis != null
                    && this.chartTypeView != null
                    && this.dataModel != null
                    && this.dataModel.getColumnCount() > 0
                    && this.dataModel.getRowCount() > 0)
            {
                Node2 overlay = this.findOverlay();
                if (overlay != null) {
                    BaseRenderer overlayFrame = overlay.frame;
                    if (overlayFrame != null
                            && startX >= overlayFrame.left
                            && startY >= overlayFrame.top
                            && startX <= overlayFrame.right()
                            && startY <= overlayFrame.bottom())
                    {
                        // Only drags that both start and end inside the legend frame are skipped;
                        // a drag that leaves the legend still zooms.
                        if (endX >= overlayFrame.left
                                && endY >= overlayFrame.top
                                && endX <= overlayFrame.right()
                                && endY <= overlayFrame.bottom())
                        {
                            // Drags that start and end inside the legend are ignored
                            return false;
                        }
                    }
                }

                // The renderer maps the screen drag onto the value and category axes; a null
                // region means the drag covered nothing the renderer can zoom to.
                BaseRenderer region = chartTypeView.computeRegion(vAxis,
                        hAxis,
                        startX,
                        startY,
                        endX,
                        endY);
                if (region != null) {
                    BaseRenderer clip = chartTypeView.transformBounds(region);
                    chartTypeView.applyClip(clip);
                    // With filter values active, the annotation view is re-enabled and the active
                    // annotation link dropped, because the clip changes which points are visible.
                    if (this.hasFilterValues() && this.annotationView != null) {
                        this.annotationView.onEnabledChanged(true);
                        this.clearAnnotationLinks();
                    }

                    // The zoom is logged and the drop reported as handled only after the clip is
                    // applied.
                    this.host.logZoom(true);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * A null item is ignored.
     */
    public final void removeItem(ChartAxis item)
    {
        if (item != null) {
            this.items.remove(item);
        }
    }

    /**
     * Handles the press and each drag update of a zoom gesture. Children under the start point may
     * take it first. Otherwise the drag is armed, any old preview is removed and, when the start
     * point is outside the legend, a translucent rectangle for the current region is queued under
     * the tag "DragRect", which findDragRect later finds again.
     */
    @Override
    public final boolean acceptsArea(double startX, double startY, double endX, double endY)
    {
        ChartAxis hAxis = this.getSecondaryAxis(false);
        ChartAxis vAxis = this.getPrimaryAxis(false);
        boolean accepted = false;
        if (this.children2 != null && this.children2.size() > 0) {
            Iterator iter = this.children2.iterator();

            while(iter.hasNext()) {
                Node2 child = (Node2)iter.next();
                if (child.canvas == null) {
                    child.setCanvas(this.canvas);
                }

                BaseRenderer frame = child.frame;
                if (frame != null && frame.containsPoint(new Point2(startX, startY))) {
                    accepted = child.acceptsArea(startX, startY, endX, endY);
                    if (accepted) {
                        return accepted;
                    }
                }
            }
        }

        // Group-filtered views without tiered dates never arm a zoom, and child acceptance above
        // is the only way they return true.
        if (this.hasGroupFilters() && !this.isTieredDates()) {
            return false;
        }
        else {
            this.dragArmed = true;
            ClipItem dragRect = this.findDragRect();
            if (dragRect != null) {
                this.queuedItems.remove(dragRect);
                // Removing an old preview alone counts as accepted, so the caller repaints even
                // when no new region is made.
                accepted = true;
            }

            if (hAxis != null && vAxis != null && this.chartTypeView != null) {
                Node2 overlay = this.findOverlay();
                BaseRenderer overlayFrame;
                // A new preview is built only when there is no legend, the legend has no frame, or
                // the start point lies outside the legend frame.
                if (overlay == null
                        || (overlayFrame = overlay.frame) == null
                        || !(startX >= overlayFrame.left)
                        || !(startY >= overlayFrame.top)
                        || !(startX <= overlayFrame.right())
                        || !(startY <= overlayFrame.bottom())) {

                    BaseRenderer region = this.chartTypeView.computeRegion(vAxis, hAxis, startX, startY, endX, endY);
                    if (region != null) {
                        ClipItem selection = new ClipItem();
                        // The fill colour comes from the theme key DragSelect, with a translucent
                        // default when the theme has none.
                        selection.addShapeWithValue(
                                new DrawItem(region, new Fill(getThemeColor("DragSelect", "#99CCEE50")), null),
                                "DragRect");
                        this.queuedItems.add(selection);
                        return true;
                    }
                }
            }
            return accepted;
        }
    }

    /**
     * After the base refresh, any saved canvas height is restored and the axes are dropped, so the
     * next render starts unflipped and rebuilds its items from scratch.
     */
    @Override
    public final void refreshAfterUpdate()
    {
        super.refreshAfterUpdate();
        // chartIndex holds the canvas height saved before renderChart grew the canvas, or -1 when
        // nothing is saved.
        if (this.chartIndex != -1) {
            this.restoreCanvasSize();
        }

        this.flipped = false;
        this.items.clear();
    }

    /**
     * Undoes a canvas resize made by renderChart, but not while the chart picker is shown, the
     * view is detached or it is rebuilding. It acts only when a positive saved height differs from
     * the frame height and the canvas reports that it can resize.
     */
    public final void restoreCanvasSize() {
        if (!this.chartPickerShown && !this.detached) {
            if (!this.rebuilding
                    && this.chartIndex > 0
                    && this.chartIndex != this.frame.height) {
                CanvasSink canvas = this.canvas;
                if (canvas.supportsCanvasResize() != 0) {
                    // The size restored is host.overrideSize, not the saved chartIndex; it is
                    // copied into cardSize so the host records the same size.
                    TextSize size = this.host.overrideSize;
                    canvas.setCanvasSize((int) size.width, (int) size.height);
                    ChartController wrapper = this.host;
                    if (wrapper.overrideSize != null) {
                        wrapper.cardSize = new TextSize(wrapper.overrideSize.width, wrapper.overrideSize.height);
                    }
                    wrapper.setHeight(size.height);
                    // Clearing the saved height means the next grow in renderChart saves the
                    // then-current height afresh.
                    this.chartIndex = -1;
                }
            }
        }
    }

    /**
     * The labelling pass (layoutLabels(true)) runs only while annotationsDirty is false; the
     * anchoring pass runs on every draw.
     */
    @Override
    public final void onBeforeDraw() {
        if (!this.annotationsDirty) {
            this.layoutLabels(true);
        }

        this.layoutLabels(false);
    }

    /**
     * Chooses the concrete class of the primary (kind 1) item from the data and options, and sorts
     * date rows by time where a time order applies. The labelled blocks act as early exits:
     * breaking done skips all later replacements, while breaking keepAxis only skips the switch to
     * a TimeAxis. It ends by adding a second BarSeriesLayout on side 3 for group-filtered bar
     * charts that lack one.
     */
    public final void updateItems()
    {
        int displayLimit;
        // show_data_table and show_extra_categories are read once; an active data table keeps the
        // primary item as it is.
        boolean showDataTable = ParamChecks.isTrueString(this.getOption("show_data_table"));
        boolean categoriesBelow = this.getOption("show_extra_categories") != null
                && this.getOption("show_extra_categories")
                        .equalsIgnoreCase("Below");
        ChartAxis foundItem = this.getPrimaryItem();
        done: {
            // Only a non-time primary item is considered for replacement, and not for chart types
            // 27 or 17, group-filtered data, or charts showing a data table.
            if (foundItem != null
                    && !(foundItem instanceof TimeAxis)
                    && this.chartType != 27
                    && this.chartType != 17
                    && !this.hasGroupFilters()
                    && !showDataTable) {
                boolean isTimeAxis = foundItem instanceof TimeAxis;
                keepAxis: {
                    // The TimeAxis switch is considered only for date series whose time scale has
                    // not already been skipped.
                    if (!isTimeAxis
                            && this.dataModel != null
                            && this.dataModel.isDateSeries()
                            && !this.timeScaleSkipped) {
                        // Both never_use_time_scale and an exceeded display limit set
                        // timeScaleSkipped for good; they do not just skip this call.
                        if (ParamChecks.isTrueString(this.getOption("never_use_time_scale")))
                        {
                            this.timeScaleSkipped = true;
                        }
                        else if (this.dataModel != null
                                && this.hasOption("display_limit")
                                && (displayLimit = ParamChecks
                                    .parseIntOr(this.getOption("display_limit"), 0))
                                            > 0
                                && this.dataModel.getRowCount() > displayLimit + 1) {
                            this.timeScaleSkipped = true;
                        }
                        else if (this.dataModel == null || !this.dataModel.isMonthGrouped()) {
                            ChartData data = this.dataModel;
                            extraCheck: {
                                // With at most one visible series, the category axis is kept when
                                // there are no extra columns, or when every extra column's format
                                // starts with EXTRAINFO. One extra column of any other format lets
                                // the switch go ahead.
                                if (data.visibleCount <= 1) {
                                    if (data.getExtraColumnCount() <= 0) {
                                        break keepAxis;
                                    }
                                    List extraColumns = this.dataModel.extraColumns;
                                    if (extraColumns != null) {
                                        // Only extra-info columns: keep the category axis
                                        for (DataColumn col : (List<DataColumn>) extraColumns) {
                                            String format = col.format;
                                            if (format != null && format.startsWith("EXTRAINFO")) {
                                                continue;
                                            }
                                            break extraCheck;
                                        }
                                        break keepAxis;
                                    }
                                }
                            }

                            // With maxRowCount below 1, type 4, and type 0 with several columns
                            // and stacked off, keep the category axis.
                            int maxRowCount = this.host.maxRowCount;
                            if (maxRowCount < 1
                                    && (this.chartType == 4
                                            || this.chartType == 0
                                                && !this.options2.stacked
                                                && this.dataModel
                                                    .getColumnCount() > 1)) {
                                break keepAxis;
                            }

                            // Below 6 for maxRowCount, chart types 6 and 11 and flipped charts
                            // keep their category axis, as does type 0 when any of flagLowerF,
                            // flagG, hundredPercent, flagC, flagH or flagI is set.
                            if (maxRowCount < 6) {
                                if (this.chartType == 6
                                        || this.chartType == 11
                                        || this.flipped) {
                                    break keepAxis;
                                }
                                if (this.chartType == 0) {
                                    FlagSet flags = this.options2;
                                    if (flags.flagLowerF
                                            || flags.flagG
                                            || flags.hundredPercent
                                            || flags.flagC
                                            || flags.flagH
                                            || flags.flagI) {
                                        break keepAxis;
                                    }
                                }
                            }

                            // flagJ blocks the switch. Otherwise the new TimeAxis takes the old
                            // item's side, scale, label and hidden state, and kind 1 makes it the
                            // primary item.
                            if (!this.options2.flagJ) {
                                int side = foundItem.side;
                                this.items.remove(foundItem);
                                ChartAxis lineItem = new TimeAxis(side, this);
                                lineItem.scale = foundItem.scale;
                                lineItem.kind = 1;
                                this.addItem2(lineItem);
                                // Special series that are not drawn as curved lines get a minimum
                                // extent of 10 on the new axis.
                                if (ChartJsonParser.isSpecialSeries(
                                        this.chartType,
                                        this.options2)
                                        && !this.isCurvedLine()) {
                                    lineItem.minExtent = 10.0;
                                }

                                if (foundItem.label != null) {
                                    lineItem.label = foundItem.label;
                                }

                                if (foundItem.hidden) {
                                    lineItem.hidden = true;
                                }

                                // Rows are sorted with mode 4 once the time axis is in place, and
                                // break done skips all later replacements.
                                this.dataModel.sortRowsAndSetMode(4);
                                foundItem = lineItem;
                                break done;
                            }
                        }
                    }
                }
                // Type 13 switches to a ColumnTableBuilder when the first row is a STRING, or a
                // DATE whose time scale was skipped; an existing ColumnTableBuilder is re-added
                // rather than rebuilt. Row 0 must exist for this check.
                if (this.chartType == 13
                        && this.dataModel != null
                        && (this.dataModel.getRow(0).dataType.equals("STRING")
                                || this.dataModel.getRow(0).dataType.contains("DATE")
                                        && this.timeScaleSkipped)) {
                    int side = foundItem.side;
                    this.items.remove(foundItem);
                    ChartAxis chartTable;
                    if (!(foundItem instanceof ColumnTableBuilder)) {
                        chartTable = new ColumnTableBuilder(side, this, false);
                        chartTable.scale = foundItem.scale;
                        chartTable.kind = 1;
                    }
                    else {
                        chartTable = foundItem;
                    }

                    this.addItem2(chartTable);
                    if (ChartJsonParser.isSpecialSeries(this.chartType, this.options2)
                            && !this.isCurvedLine()) {
                        chartTable.minExtent = 10.0;
                    }

                    if (foundItem.label != null) {
                        chartTable.label = foundItem.label;
                    }

                    // cat_scale_date_output_format is passed on to a ChartViewBase renderer unless
                    // the data is a time series grouped by QUARTER or MONTH.
                    if (this.getOption("cat_scale_date_output_format") != null
                            && this.chartTypeView instanceof ChartViewBase) {
                        if (!this.dataModel.timeSeries
                            || !this.dataModel.timeUnit.equals("QUARTER") && !this.dataModel.timeUnit.equals("MONTH")) {
                            ((ChartViewBase)this.chartTypeView).setDateOutputFormat(this.getOption("cat_scale_date_output_format"));
                        }
                    }
                    foundItem = chartTable;
                }
                else {
                    if (isTimeAxis) {
                        if (!this.dataModel.isDateSeries()) {
                            this.replaceWithBar();
                            break done;
                        }
                        if (this.dataModel.visibleCount < 2 && this.dataModel.getExtraColumnCount() < 1) {
                            this.replaceWithBar();
                            break done;
                        }
                    }
                    if (isTimeAxis) {
                        this.dataModel.sortRowsAndSetMode(4);
                    }
                    else if (foundItem instanceof BarSeriesLayout && this.dataModel.config != null && this.dataModel.containsName("SCALE")) {
                        ChartAxis current = this.getPrimaryItem();
                        if (current instanceof BarSeriesLayout) {
                            int side = current.side;

                            this.items.remove(current);
                            ScaledBarSeries scaledSeries = new ScaledBarSeries(side, this);
                            scaledSeries.markerSize = 14.0;
                            scaledSeries.scale = current.scale;
                            BarSeriesLayout bar = (BarSeriesLayout)current;
                            scaledSeries.labelOffset2 = bar.labelOffset2;
                            scaledSeries.hasSummary = bar.hasSummary;
                            scaledSeries.active = true;
                            scaledSeries.extent = 3.0;
                            scaledSeries.kind = 1;
                            this.addItem2(scaledSeries);
                        }
                    }
                    else if (this.dataModel.isDateSeries()
                            && (this.dataModel.selectedNames == null || this.dataModel.selectedNames.isEmpty())
                            && !this.chartPickerShown
                            && !this.dataModel.isMonthGrouped()
                            && (!this.dataModel.timeSeries || this.dataModel.timeUnit == null || !this.dataModel.timeUnit.equals("QUARTER"))
                            && (this.options == null || this.options.get("total_sort") == null || this.options.get("total_sort").equals("none")))
                    {
                        this.dataModel.sortRowsAndSetMode(4);
                        if (!this.resetPending) {
                            ChartData data = this.dataModel;
                            String locale = this.host.locale;
                            // Buckets are filled only for data that is not yet marked sortable,
                            // not month-grouped, not selectable and that has a time unit.
                            if (!data.sortable
                                && !data.isMonthGrouped()
                                && !data.selectable
                                && data.timeUnit != null)
                            {
                                // Fill in missing time buckets for the grouping unit
                                List buckets;
                                // Each time unit passes its own constant to generateTimeBuckets;
                                // any other unit adds no buckets.
                                if (data.timeUnit.equals("YEAR")) {
                                    buckets = data.generateTimeBuckets(370,
                                            this,
                                            locale);
                                }
                                else if (data.timeUnit.equals("QUARTER")) {
                                    buckets = data.generateTimeBuckets(94,
                                            this,
                                            locale);
                                }
                                else if (data.timeUnit.equals("MONTH")) {
                                    buckets = data.generateTimeBuckets(33,
                                            this,
                                            locale);
                                }
                                else if (data.timeUnit.equals("WEEK")) {
                                    buckets = data.generateTimeBuckets(8,
                                            this,
                                            locale);
                                }
                                else {
                                    buckets = null;
                                }

                                // New buckets are appended and all rows sorted again, so gaps fall
                                // into time order.
                                if (buckets != null && buckets.size() > 0) {
                                    data.rows.addAll(buckets);
                                    data.sortRowsAndSetMode(4);
                                }

                                // Marking the data sortable means later calls no longer add
                                // buckets.
                                data.sortable = true;
                            }
                        }

                        ((ChartViewBase)this.chartTypeView).computeStackedTotals();
                    }
                }
            } else if (foundItem instanceof TimeAxis && this.dataModel.isDateSeries()) {
                this.dataModel.sortRowsAndSetMode(4);
            }
        }

        // Group-filtered charts whose primary item is a BarSeriesLayout on side 1 get a second one
        // on side 3, unless extra categories are placed Below or side 3 is already taken.
        if (this.hasGroupFilters() && foundItem != null && foundItem instanceof BarSeriesLayout && foundItem.side == 1 && !categoriesBelow && this.getItemByType(3) == null) {
            this.addItem2(new BarSeriesLayout(3, this, true));
        }
    }

    /**
     * Draws the optional highlight band, then each axis's labels and finally the playback
     * controls, so the controls end up on top.
     */
    @Override
    public final void drawSelection(CanvasSink canvas) {
        if (this.highlightColor != null) {
            boolean visual = false;
            NumericAxis barChartWorker = this.getPanel(0);
            ClipItem shadow = null;
            BaseRenderer panelRect;
            BaseRenderer neighbourRect;

            // The band takes one dimension from value panel 0 and the other from its neighbour.
            // For panels on sides 1 or 3 it uses the panel's left and width and the neighbour's
            // top and height, and the reverse for other sides.
            if (barChartWorker != null) {
                ChartAxis neighbour = barChartWorker.findNeighbour();
                if (neighbour.bounds != null) {
                    // computeRect is given the item's start and start plus extent; both rectangles
                    // are needed before the band can be built.
                    neighbourRect = neighbour.computeRect(neighbour.start, neighbour.extent + neighbour.start);
                } else {
                    neighbourRect = null;
                }

                if (barChartWorker.bounds != null) {
                    panelRect = barChartWorker.computeRect(barChartWorker.start, barChartWorker.extent + barChartWorker.start);
                } else {
                    panelRect = null;
                }

                shadow = new ClipItem();
                BaseRenderer highlight;
                if (barChartWorker.side != 3 && barChartWorker.side != 1) {
                    highlight = new BaseRenderer(neighbourRect.left, panelRect.top, neighbourRect.width, panelRect.height);
                } else {
                    highlight = new BaseRenderer(panelRect.left, neighbourRect.top, panelRect.width, neighbourRect.height);
                }

                shadow.addShape(new DrawItem(highlight, new Fill(this.highlightColor), null));
                visual = true;
            }

            // Nothing is drawn when there is no panel 0, even if a highlight colour is set.
            if (visual) {
                shadow.draw(canvas);
            }
        }

        Iterator items = this.items.iterator();

        while (items.hasNext()) {
            ChartAxis foundItem = (ChartAxis)items.next();
            // Axis labels are drawn after the band, so the band never covers them.
            ParamChecks.renderAll(canvas, foundItem.labels);
        }

        if (this.playbackControl != null) {
            this.playbackControl.drawItems(canvas);
        }
    }

    /**
     * Hides the new bar layout for grouped layouts and types 6, 7, 20 and 22 with more than one
     * row, unless stepped is set.
     */
    public final void replaceWithBar()
    {
        // Does nothing when the primary item is already a BarSeriesLayout; otherwise the new
        // layout takes the old item's side, scale and both paddings, and kind 1 makes it primary.
        ChartAxis foundItem = this.getPrimaryItem();
        if (!(foundItem instanceof BarSeriesLayout)) {
            int side = foundItem.side;
            this.items.remove(foundItem);
            BarSeriesLayout newBar = new BarSeriesLayout(side, this, false);
            newBar.scale = foundItem.scale;
            newBar.leftPadding = foundItem.leftPadding;
            newBar.rightPadding = foundItem.rightPadding;
            newBar.kind = 1;

            if (this.isGrouped() || this.chartType == 6 || this.chartType == 7 || this.chartType == 20 || this.chartType == 22) {
                if (this.options2 == null || !this.options2.stepped) {
                    // Hiding also drops the layout's bounds; a single-row data set keeps it
                    // visible.
                    if (this.dataModel.getRowCount() > 1) {
                        newBar.hidden2 = true;
                        newBar.bounds = null;
                    }
                }
            }

            this.addItem2(newBar);
        }
    }

    /**
     * Draws every axis's ticks, then the queued items of the legend layout when one exists.
     */
    @Override
    public final void drawAnnotations(CanvasSink canvas)
    {
        Iterator iter = this.items.iterator();

        while(iter.hasNext()) {
            ChartAxis foundItem = (ChartAxis)iter.next();
            ParamChecks.renderAll(canvas, foundItem.ticks);
        }

        Node2 legend = this.legendLayout;
        if (legend != null) {
            ParamChecks.renderAll(canvas, legend.queuedItems);
        }
    }

    /**
     * Decides whether the forecast controls are hidden. Without a host the flag is left alone, and
     * non-date data always hides them. Otherwise host.forecastEnabled decides,
     * remove_forecast_ctrls overrides that, and multi_proj_btn_visibility overrides both, though
     * only when it says Show or Hide. For example forecastEnabled true plus remove_forecast_ctrls
     * "true" hides the controls, but adding multi_proj_btn_visibility "Show" shows them again.
     */
    public final void updateForecastVisibility() {
        if (this.host == null) {
            return;
        }
        if (this.dataModel != null && !this.dataModel.isDateSeries()) {
            this.forecastCtrlsHidden = true;
            return;
        }
        this.forecastCtrlsHidden = !this.host.forecastEnabled;
        if (this.getOption("remove_forecast_ctrls") != null) {
            this.forecastCtrlsHidden = ParamChecks.isTrueString(
                    this.getOption("remove_forecast_ctrls"));
        }
        if (this.getOption("multi_proj_btn_visibility") != null) {
            if (this.getOption("multi_proj_btn_visibility")
                    .equalsIgnoreCase("Show")) {
                this.forecastCtrlsHidden = false;
            }
            else if (this.getOption("multi_proj_btn_visibility")
                    .equalsIgnoreCase("Hide")) {
                this.forecastCtrlsHidden = true;
            }
        }
    }

    /**
     * Returns the view to its unrendered state after the base reset: new empty items, no bounds,
     * no found legend, annotation view or stepper, and no scale labels or markers. A saved canvas
     * height is restored before the references are dropped.
     */
    @Override
    public final void reset()
    {
        super.reset();
        this.resetDone = true;
        this.items = new ArrayList();
        this.flipped = false;
        this.timeScaleSkipped = false;
        this.forceLoaded = false;
        this.plotBounds = null;
        this.cachedBounds = null;
        this.legendLayout = null;
        this.annotationView = null;
        this.forecastStepper = null;
        // Clearing annotationsDirty lets the next onBeforeDraw run the annotation labelling pass
        // again.
        this.annotationsDirty = false;
        if (this.chartIndex != -1) {
            this.restoreCanvasSize();
        }
        this.seriesItems = null;
        this.scaleLabels = null;
        Iterator iter = this.items.iterator();
        while (iter.hasNext()) {
            ChartAxis item = (ChartAxis) iter.next();
            if (item instanceof NumericAxis) {
                ((NumericAxis) item).quantileLines = null;
            }
        }
        this.clearAnnotationLinks();
    }

    /**
     * Besides the base children, the references found among them at render time are dropped, so
     * they are looked up again on the next render.
     */
    @Override
    public final void clearChildren()
    {
        super.clearChildren();
        this.legendLayout = null;
        this.annotationView = null;
        this.forecastStepper = null;
    }

    /**
     * Draws each axis's grid lines.
     */
    @Override
    public final void drawLabels(CanvasSink canvas)
    {
        Iterator iter = this.items.iterator();
        while(iter.hasNext()) {
            ChartAxis foundItem = (ChartAxis)iter.next();
            ParamChecks.renderAll(canvas, foundItem.gridLines);
        }
    }

    /**
     * Sets plotBounds from the two axes whose enabled flag is false: the horizontal span comes
     * from the primary axis widened by its paddings, the vertical span from the secondary axis.
     * For example primary bounds left 100 width 300 with paddings 10 and 5, and secondary top 20
     * height 200, give (90, 20, 315, 200). With either axis or its bounds missing, plotBounds is
     * left as it was.
     */
    public final void updateBounds()
    {
        ChartAxis secondaryAxis = this.getSecondaryAxis(false);
        ChartAxis primaryAxis = this.getPrimaryAxis(false);
        if (primaryAxis != null && secondaryAxis != null) {
            BaseRenderer xScaleBounds = primaryAxis.bounds;
            BaseRenderer yScaleBounds = secondaryAxis.bounds;
            if (xScaleBounds != null && yScaleBounds != null) {
                int leftPadding = primaryAxis.leftPadding;
                this.plotBounds = new BaseRenderer(xScaleBounds.left - leftPadding, yScaleBounds.top, xScaleBounds.width + (leftPadding + primaryAxis.rightPadding), yScaleBounds.height);
            }
        }
    }

    /**
     * Writes the order of the first kind-3 item, cast to SpcLineRenderer; getTrellisLineCount
     * reads it back.
     */
    public final void setLegendOrder(int order)
    {
        SpcLineRenderer legend = (SpcLineRenderer) getItemByTypeIndex(3, 0);
        if (legend != null)
            legend.order = order;
    }

    /**
     * Zeroes the space each axis reserves (start, extent, margin, gap), which layoutItems and the
     * axes' own updates then grow again.
     */
    @Override
    public final void resetChildren()
    {
        super.resetChildren();

        for (int i = 0; i < this.items.size(); i++) {
            ChartAxis axis = (ChartAxis) this.items.get(i);
            axis.start = 0.0D;
            axis.extent = 0.0D;
            axis.margin = 0.0D;
            axis.gap = 0.0D;
        }
    }

    /**
     * Gives the value panel at panelIndex the format of the first series from first to last that
     * has one, then stops. For example with first 2 and last 4, where series 2 has no metadata but
     * series 3 does, series 3's format is used. With no panel, or no format in the range, the
     * panel keeps its format.
     */
    public final void selectItemRange(int panelIndex, int first, int last)
    {
        NumericAxis foundItem = this.getPanel(panelIndex);
        if (foundItem != null) {
            for (; first <= last; first++) {
                FormatOptions format = this.getSeriesFormat(first);
                if (format != null) {
                    foundItem.numberFormat = format;
                    return;
                }
            }
        }
    }

    /**
     * Without selection rights on the host, every item may draw a selection; with them, the
     * renderer decides.
     */
    public final boolean canDrawSelection(DrawItem item)
    {
        if (this.host.canSelect) {
            return this.chartTypeView.isAccepted2(item);
        }
        return true;
    }

    /**
     * Sorts rows only within runs of equal GROUP1 and GROUP2 values, keeping the runs in their
     * original order. For example rows grouped A, A, B become the sorted chunk of the two A rows
     * followed by the B row. The loop runs one step past the last row so a sentinel key flushes
     * the final chunk. The mode and descending flag are then recorded through setSortMode.
     */
    public final void groupRows(int sortMode, boolean descending)
    {
        ArrayList sorted = new ArrayList();
        ArrayList chunk = new ArrayList();
        String previousGroup1 = "";
        String previousGroup2 = "";
        for (int i = 0; i <= this.dataModel.getRowCount(); i++) {
            DataColumn row;
            String group1;
            String group2;
            if (i < this.dataModel.getRowCount()) {
                row = this.dataModel.getRow(i);
                Cell cell = row.firstCell();
                group1 = this.dataModel.getValueByLabel(cell, "GROUP1");
                group2 = this.dataModel.getValueByLabel(cell, "GROUP2");
            } else {
                // Sentinel that flushes the last group
                group1 = "||END||";
                row = null;
                group2 = "||END||";
            }

            // The first row sets the previous keys, so it never starts a new chunk by itself.
            if (i == 0) {
                previousGroup2 = group2;
                previousGroup1 = group1;
            }

            // A null group value never starts a new chunk, so such rows join the current one.
            if (group1 != null && !group1.equals(previousGroup1) || group2 != null && !group2.equals(previousGroup2)) {
                ChartData.sortItems(sortMode, chunk, false);
                sorted.addAll(chunk);
                chunk.clear();
                // The sentinel step has no row, so nothing is added after the last flush.
                if (row != null) {
                    chunk.add(row);
                }
                previousGroup2 = group2;
                previousGroup1 = group1;
            } else {
                chunk.add(row);
            }
        }
        ChartData data = this.dataModel;
        data.rows = sorted;
        data.setSortMode(sortMode, descending);
    }

    /**
     * Fits the axes around one another and around the space the legend, annotation track and
     * forecast stepper take. Each side's reserved thickness is summed first. Then the bottom and
     * top axes' start and extent are raised to clear the left and right columns, and the vertical
     * axes' extent and start to clear the bottom and top rows. Values are only raised, never
     * lowered, so repeated calls across layout passes settle on the largest need.
     */
    public final void layoutItems()
    {
        ChartAxis bottomAxis = this.getItemByType(1);
        ChartAxis topAxis = this.getItemByType(3);
        ChartAxis leftAxis = this.getItemByType(0);
        ChartAxis rightAxis = this.getItemByType(2);

        // Stacked left scales all get the widest width
        if (this.hasMultipleBars()) {
            double widest = 0.0D;
            Iterator iter = this.items.iterator();
            while (iter.hasNext()) {
                ChartAxis item = (ChartAxis) iter.next();
                if (item.side == 0) {
                    double width = item.bounds.width;
                    if (width > widest) {
                        widest = width;
                    }
                }
            }

            iter = this.items.iterator();
            while (iter.hasNext()) {
                ChartAxis item = (ChartAxis) iter.next();
                if (item.side == 0) {
                    BaseRenderer bounds = item.bounds;
                    if (bounds.width < widest) {
                        bounds.width = widest;
                    }
                }
            }
        }

        FilterTool legend = this.legendLayout;
        double right = 0.0D;
        double bottom = 0.0D;
        double left = 0.0D;
        double top = 0.0D;
        if (legend != null) {
            BaseRenderer legendFrame = legend.frame;
            if (legendFrame != null) {
                // Legend anchors 2, 1, 0 and 3 reserve space on the right, bottom, left and top
                // respectively; the annotation track and stepper below add to these totals.
                int anchor = legend.anchor;
                if (anchor == 2) {
                    right = legendFrame.width;
                } else if (anchor == 1) {
                    bottom = legendFrame.height;
                } else if (anchor == 0) {
                    left = legendFrame.width;
                } else if (anchor == 3) {
                    top = legendFrame.height;
                }
            }
        }

        AnnotationTrackView annotations = this.annotationView;
        if (annotations != null) {
            BaseRenderer annotationFrame = annotations.frame;
            if (annotationFrame != null) {
                int mode = annotations.layoutMode;
                if (mode == 2) {
                    right += annotationFrame.width;
                } else if (mode == 1) {
                    bottom += annotationFrame.height;
                } else if (mode == 0) {
                    left += annotationFrame.width;
                } else if (mode == 3) {
                    top += annotationFrame.height;
                }
            }
        }

        Node2 stepper = this.forecastStepper;
        if (stepper != null) {
            BaseRenderer stepperFrame = stepper.frame;
            if (stepperFrame != null) {
                // The forecast stepper always reserves space on the right.
                right += stepperFrame.width;
            }
        }

        BaseRenderer bottomBounds;
        if (bottomAxis != null && (bottomBounds = bottomAxis.bounds) != null) {
            BaseRenderer leftBounds;
            if (leftAxis != null && (leftBounds = leftAxis.bounds) != null) {
                // For example a bottom axis 30 high with a 40-high bottom legend makes the left
                // axis extent at least 70.
                double needed = bottomBounds.height + bottom;
                if (needed > leftAxis.extent) {
                    leftAxis.extent = needed;
                }
                // For example a 50-wide left axis with a 100-wide left annotation track makes the
                // bottom axis start at least 150. If its start was already larger, say 160, the
                // left axis bounds are widened to 160 to match.
                double leftWidth = leftBounds.width + left;
                if (leftWidth > bottomAxis.start) {
                    bottomAxis.start = leftWidth;
                }
                double start = bottomAxis.start;
                if (start > leftWidth) {
                    leftBounds.width = start;
                }
            } else if (left > 0.0D) {
                bottomAxis.start = left;
            }

            BaseRenderer rightBounds;
            if (rightAxis != null && (rightBounds = rightAxis.bounds) != null) {
                double needed = bottomBounds.height + bottom;
                if (needed > rightAxis.extent) {
                    rightAxis.extent = needed;
                }
                double rightWidth = rightBounds.width + right;
                if (rightWidth > bottomAxis.extent) {
                    bottomAxis.extent = rightWidth;
                }
            } else if (right > 0.0D) {
                bottomAxis.extent = right;
            }
        } else if (bottom > 0.0D) {
            if (rightAxis != null) {
                rightAxis.extent = bottom;
            }
            if (leftAxis != null) {
                leftAxis.extent = bottom;
            }
        }

        // Mirrors the bottom-axis block for the top: vertical axes start below the top axis plus
        // top space, and the top axis is kept clear of the side columns.
        BaseRenderer topBounds;
        if (topAxis != null && (topBounds = topAxis.bounds) != null) {
            BaseRenderer leftBounds;
            if (leftAxis != null && (leftBounds = leftAxis.bounds) != null) {
                double needed = topBounds.height + top;
                if (needed > leftAxis.start) {
                    leftAxis.start = needed;
                }
                double leftWidth = leftBounds.width + left;
                if (leftWidth > topAxis.start) {
                    topAxis.start = leftWidth;
                }
            } else if (left > 0.0D) {
                topAxis.start = left;
            }

            BaseRenderer rightBounds;
            if (rightAxis != null && (rightBounds = rightAxis.bounds) != null) {
                double needed = topBounds.height + top;
                if (needed > rightAxis.start) {
                    rightAxis.start = needed;
                }
                double rightWidth = rightBounds.width + right;
                if (rightWidth > topAxis.extent) {
                    topAxis.extent = rightWidth;
                }
            } else if (right > 0.0D) {
                topAxis.extent = right;
            }
        } else if (top > 0.0D) {
            if (rightAxis != null) {
                rightAxis.start = top;
            }
            if (leftAxis != null) {
                leftAxis.start = top;
            }
        }

        // A top or bottom legend (any anchor other than 0 and 2) follows the bottom axis, or the
        // top one, along its length; a side legend follows the left axis, or the right one when
        // there is no left axis.
        if (legend != null) {
            int anchor = legend.anchor;
            if (anchor != 2 && anchor != 0) {
                ChartAxis axis = bottomAxis;
                if (axis == null) {
                    axis = topAxis;
                }
                if (axis != null) {
                    legend.scaleStart = axis.start;
                    legend.scaleExtent = axis.extent;
                }
            } else {
                ChartAxis axis = rightAxis;
                if (leftAxis != null) {
                    axis = leftAxis;
                }
                if (axis != null) {
                    legend.scaleStart = axis.start;
                    legend.scaleExtent = axis.extent;
                }
            }
        }

        // Every item sharing the left axis's side takes its start and extent, so stacked left
        // scales line up vertically; hasMultipleBars being true guarantees leftAxis exists.
        if (this.hasMultipleBars())
        {
            Iterator iter = this.items.iterator();

            while(iter.hasNext()) {
                ChartAxis bar = (ChartAxis)iter.next();
                if (bar.side == leftAxis.side) {
                    bar.start = leftAxis.start;
                    bar.extent = leftAxis.extent;
                }
            }
        }
    }

    /**
     * Items inserted or added while the view is detached start hidden.
     */
    public final void insertItem(int index, NumericAxis item)
    {
        this.items.add(index, item);
        if (this.detached) {
            item.hidden = true;
        }
    }

    public final void addItem2(ChartAxis item)
    {
        this.items.add(item);
        if (this.detached) {
            item.hidden = true;
        }
    }

    /**
     * Becoming visible passes the change on to the legend, renderer and annotation view, drops the
     * active annotation link and clears every axis's bounds so the next render measures them
     * again. Becoming hidden only clears the visible flag.
     */
    @Override
    public final void onEnabledChanged(boolean visible)
    {
        if (visible) {
            this.visible = visible;
            if (this.legendLayout != null) {
                this.legendLayout.onEnabledChanged(visible);
            }
            if (this.chartTypeView != null) {
                this.chartTypeView.onVisibilityChanged(visible);
            }
            if (this.annotationView != null) {
                this.annotationView.onEnabledChanged(visible);
            }
            this.clearAnnotationLinks();
            Iterator iter = this.items.iterator();

            while(iter.hasNext()) {
                ChartAxis axis = (ChartAxis)iter.next();
                axis.clearBounds();
            }
        }
        else {
            this.visible = false;
        }
    }

    /**
     * True when the host has transitions disabled, or whenever rebuildFlag is set, even without a
     * host.
     */
    public final boolean isLoading() {
        return this.host != null && this.host.transitionsDisabled || this.rebuildFlag;
    }

    /**
     * -1 from the base class means no scale is set, and the size of the first axis scale style is
     * used instead; the result stays -1 when no axis has a style.
     */
    @Override
    public final double getLineWidthScale() {
        double scale = super.getLineWidthScale();
        if (scale == -1.0) {
            Iterator iter = this.items.iterator();
            while(iter.hasNext()) {
                ChartAxis foundItem = (ChartAxis)iter.next();
                if (foundItem.scale != null) {
                    return foundItem.scale.size;
                }
            }
            return -1.0;
        }
        return scale;
    }

    /**
     * Places annotations on the points they belong to, in one of two modes. With layoutFlag true,
     * every annotation is first marked hidden, then those on visible points are marked shown,
     * linked to their row and given letter labels A, B, ... in FeatureComparator order. With
     * layoutFlag false, the annotations of each visible point get that point as their anchor.
     * Nothing is placed without filter values, while loading, or without a primary item or
     * extraData.
     */
    public final void layoutLabels(boolean layoutFlag)
    {
        if (this.annotations != null &&
                this.annotations.size() != 0) {

            ArrayList sorted = new ArrayList();

            if (layoutFlag) {
                Iterator iter = this.annotations.iterator();
                while (iter.hasNext()) {
                    ((Annotation) iter.next()).shown = false;
                }
                // annotationsDirty stays set after a labelling pass, so onBeforeDraw does not
                // relabel until something clears it.
                this.annotationsDirty = true;
            }

            if (this.hasFilterValues() && !this.isLoading()) {
                ChartAxis axis = this.getPrimaryItem();
                if (axis != null) {
                    HashMap extra = this.extraData;
                    if (extra != null) {
                        if (axis instanceof TimeAxis) {
                            for (String key : (Set<String>) extra.keySet()) {
                                DataColumn byLabel = null;
                                // A time axis matches keys as dates. A parsed value of 0 counts as
                                // unparsable, and the first annotation's parentKey is tried
                                // instead.
                                Long theDate = ChartJsonParser.parseDate(key, null, null, null);
                                if (theDate.longValue() == 0L) {
                                    List annolist = (List) this.extraData.get(key);
                                    if (annolist != null && annolist.size() > 0 && ((Annotation) annolist.get(0)).parentKey != null) {
                                        theDate = ChartJsonParser.parseDate(((Annotation) annolist.get(0)).parentKey, null, null, null);
                                    }
                                }

                                if (theDate.longValue() != 0L) {
                                    DataColumn cell = null;
                                    // The row is matched first by timestamp, then by display name;
                                    // an unmatched key still places its annotations, just without
                                    // a linked row.
                                    Iterator rowiter = this.dataModel.rows.iterator();
                                    while (rowiter.hasNext()) {
                                        DataColumn line = (DataColumn) rowiter.next();
                                        long stamp = line.timestamp;
                                        if (stamp != 0L && stamp == theDate.longValue()) {
                                            cell = line;
                                            break;
                                        }
                                    }

                                    if (cell == null) {
                                        if (key != null) {
                                            Iterator labelIter = this.dataModel.rows.iterator();
                                            while (labelIter.hasNext()) {
                                                DataColumn line = (DataColumn) labelIter.next();
                                                if (line.getDisplayName() != null && line.getDisplayName().equals(key)) {
                                                    byLabel = line;
                                                    break;
                                                }
                                            }
                                        }
                                        cell = byLabel;
                                    }

                                    List annoList2 = (List) this.extraData.get(key);
                                    Color2 bgColor = Annotation.DEFAULT_COLOR;
                                    Collections.sort(annoList2, new CellComparator(0));
                                    // Only points whose x falls within 0 to the axis size are
                                    // placed; the coordinate is offset by the axis size. It goes
                                    // into y when flipped and into x otherwise.
                                    double x = ((TimeAxis) axis).timeToX(theDate);
                                    if (x >= 0.0D && x <= axis.getSize()) {
                                        double coord = axis.getSize() + x;
                                        Point2 point = new Point2(0.0D, 0.0D);
                                        if (this.flipped) {
                                            point.y = coord;
                                        } else {
                                            point.x = coord;
                                        }

                                        if (layoutFlag) {
                                            for (Annotation annotation : (List<Annotation>) annoList2) {
                                                annotation.column = cell;
                                                annotation.shown = true;
                                                sorted.add(annotation);
                                            }
                                            // In the labelling mode, anchors are not touched; the
                                            // annotations are only collected for lettering.
                                            continue;
                                        }
                                        this.addIfChanged(annoList2, point);
                                    }
                                }
                            }
                        } else {
                            HashMap labelIndexMap = new HashMap();
                            HashMap columnMap = new HashMap();
                            ChartData data = this.dataModel;
                            // With filtered data, the position index counts only rows whose
                            // enabled flag is false, in row order; unfiltered rows use their
                            // rowCount.
                            if (data.filtered) {
                                int index = 0;
                                for (DataColumn line : (List<DataColumn>) data.rows) {
                                    if (!line.enabled) {
                                        labelIndexMap.put(line.getDisplayName(), index);
                                        columnMap.put(line.getDisplayName(), line);
                                        ++index;
                                    }
                                }
                            } else {
                                for (DataColumn line : (List<DataColumn>) data.rows) {
                                    labelIndexMap.put(line.getDisplayName(), line.rowCount);
                                    columnMap.put(line.getDisplayName(), line);
                                }
                            }
                            for (String key : (Set<String>) this.extraData.keySet()) {
                                Integer index = (Integer) labelIndexMap.get(key);
                                DataColumn cell = (DataColumn) columnMap.get(key);
                                // Keys without a matching row display name are skipped.
                                if (index != null) {
                                    List annoList2 = (List) this.extraData.get(key);
                                    Color2 bgColor = Annotation.DEFAULT_COLOR;
                                    Collections.sort(annoList2, new CellComparator(0));
                                    double offset = axis.getSize();
                                    // Category positions come from getCoordinate at the row index,
                                    // offset by the axis size like the time branch.
                                    double coord = axis.getCoordinate(index.intValue()) + offset;
                                    Point2 point = new Point2(0.0D, 0.0D);
                                    if (this.flipped) {
                                        point.y = coord;
                                    } else {
                                        point.x = coord;
                                    }

                                    if (layoutFlag) {
                                        for (Annotation annotation : (List<Annotation>) annoList2) {
                                            annotation.column = cell;
                                            annotation.shown = true;
                                            sorted.add(annotation);
                                        }
                                        continue;
                                    }
                                    this.addIfChanged(annoList2, point);
                                }
                            }
                        }
                    }
                }
                // Sorting before lettering makes the letters follow the comparator's order rather
                // than the order of extraData keys.
                if (layoutFlag && sorted.size() > 0) {
                    Collections.sort(sorted,
                            new FeatureComparator(this, 7));
                    Iterator localIter = sorted.iterator();
                    String letter = "A";

                    // Labels run A, B, ... Z, AA, AB, ...
                    while(localIter.hasNext()) {
                        ((Annotation) localIter.next()).label = letter;
                        if (letter != null && letter.trim().length() != 0) {
                            int last = letter.charAt(letter.length() - 1);
                            // 90 is 'Z': after a Z the letter before it is raised and A appended,
                            // so AZ becomes BA, and a lone Z becomes AA; any other last letter is
                            // simply raised, so AB becomes AC.
                            if (last == 90) {
                                if (letter.length() > 1) {
                                    String remainder = String.valueOf((char) (letter.charAt(letter.length() - 2) + 1));
                                    letter = TextMathUtils.concatThree(letter.substring(0, letter.length() - 2), remainder, "A");
                                    continue;
                                }
                                letter = "AA";
                                continue;
                            }
                            ++last;
                            String remainder = String.valueOf((char) last);
                            letter = letter.substring(0, letter.length() - 1) + remainder;
                        }
                    }
                }
            }
        }
    }

    /**
     * Data labels and this format lookup share getLabelText.
     */
    @Override
    public final FormatOptions getFormatForCell(Cell cell)
    {
        return this.getLabelText(cell);
    }

    /**
     * Runs the full render. It clears the previous frame, then, when there is visible data,
     * chooses the axis classes, resizes the canvas to fit the rows and runs the layout passes.
     * Afterwards it derives plotBounds, lets the renderer draw and builds scale-marker labels.
     * Without visible data it shows the no-data message instead.
     */
    public final void renderChart(CanvasSink canvas) {
        this.canvas = canvas;
        // With playback controls in place and the chart attached in normal mode, the frame takes
        // its size from getBounds.
        if (this.playbackControl != null && !this.detached && !this.chartPickerShown && !this.options2.flagL) {
            BaseRenderer plotArea = this.getBounds();
            this.frame.height = plotArea.height;
            this.frame.width = plotArea.width;
        }

        // Shapes from the last render are disposed and the queued overlays cleared, so hit testing
        // and drawing start empty.
        ParamChecks.disposeAll(this.overlayItems);
        ParamChecks.disposeAll(this.children);
        this.queuedItems.clear();
        this.resetShapes();
        this.clearAnnotationLinks();
        this.activeShape = null;
        this.updateLineSizes();
        // Legend and annotation view are looked up among the children on every render, so adding
        // or removing them takes effect on the next one.
        this.legendLayout = this.findOverlay();
        this.annotationView = this.findBarComponent();

        if (this.dataModel != null && this.dataModel.visibleCount != 0 && this.dataModel.visibleColumnCount != 0
                && !GraphView.isNoDataState(this.dataModel, this.chartTypeView)) {

            // Reserved space is zeroed before layout, since layoutItems only ever raises these
            // values.
            Iterator iter = this.items.iterator();

            while (iter.hasNext()) {
                ChartAxis axis = (ChartAxis) iter.next();
                axis.start = 0.0D;
                axis.extent = 0.0D;
                axis.margin = 0.0D;
                axis.gap = 0.0D;
            }

            if (this.legendLayout != null) {
                // A detached or rebuilding view, or flagL, only marks the legend dirty. A fixed
                // layout pins the anchor to 1, and otherwise a ChartViewBase renderer's default
                // column count is used as the anchor.
                if (this.detached
                        || this.rebuilding
                        || this.options2.flagL) {
                    this.legendLayout.dirty = true;
                } else if (this.fixedLayout) {
                    this.legendLayout.anchor = 1;
                } else if (this.chartTypeView != null
                        && this.chartTypeView instanceof ChartViewBase) {
                    this.legendLayout.anchor = ((ChartViewBase) this.chartTypeView)
                            .getDefaultColumnCount();
                }
            }

            // updateItems runs after the options are applied and before any measuring, so every
            // pass below lays out the axis classes it picked.
            this.applyAllOptions();
            this.updateItems();
            // The playback controls are created once: the frame gives up 30 pixels at the bottom
            // and the controls are placed along that strip across the frame width.
            if (this.options2.flagL
                    && this.playbackControl == null) {
                this.frame.height -= 30.0;
                PlaybackController playback = new PlaybackController(this.host, this);
                this.playbackControl = playback;
                playback.initShapes(
                        (int) this.frame.left,
                        (int) this.frame.bottom(),
                        (int) this.frame.width);
            }

            // Grow the canvas to fit all rows, or shrink it back to the saved height
            resize: {
                if (!this.chartPickerShown
                        && !this.detached
                        && !this.rebuilding) {
                    CanvasSink current = this.canvas;
                    if (current != null
                            && current.supportsCanvasResize() != 0
                            && this.dataModel != null) {
                        // Flipped charts without a time axis only qualify when the renderer is a
                        // finished BarChartRenderer. Types 17 and 10, and the case where both
                        // flagR and flagV are set, skip the remaining checks. In every other case,
                        // a flipped chart or a bottom axis without a data table leaves the canvas
                        // size untouched.
                        eligible: {
                            if (this.flipped && !this.supportsPlayback()) {
                                if (!(this.chartTypeView instanceof BarChartRenderer)
                                        || !((BarChartRenderer) this.chartTypeView).finished) {
                                    break eligible;
                                }
                            }
                            if (this.chartType != 17
                                    && this.chartType != 10) {
                                if (!this.options2.flagR
                                        || !this.options2.flagV) {
                                    if (this.flipped) {
                                        break resize;
                                    }

                                    ChartAxis dataTableAxis = this.getItemByType(1);
                                    if (dataTableAxis == null
                                            || !(dataTableAxis instanceof BarSeriesLayout)
                                            || !((BarSeriesLayout) dataTableAxis)
                                                    .updateShowDataTable(true)) {
                                        break resize;
                                    }
                                }
                            }
                        }

                        // The row count used for sizing is capped by countValidRowsUpTo(1200) when
                        // that is smaller and positive, and by the display limit plus one (the
                        // OTHER bar). For example 50 visible rows with gridDensity 10 size the
                        // chart for 11.
                        int rowCount = this.dataModel.visibleCount;
                        int limitedCount = this.dataModel.countValidRowsUpTo(1200);
                        if (limitedCount < rowCount
                                && limitedCount > 0) {
                            rowCount = limitedCount;
                        }

                        if (this.gridDensity > 0
                                && rowCount > this.gridDensity + 1) {
                            rowCount = this.gridDensity + 1;
                        }

                        // A non-zero result of supportsCanvasResize is the largest allowed height;
                        // -1 means no limit is given and 20000 is used.
                        int maxHeight = canvas.supportsCanvasResize();
                        if (maxHeight == -1) {
                            maxHeight = 20000;
                        }

                        BaseRenderer fullFrame = this.getBounds();
                        int currentHeight = (int) fullFrame.height;
                        int required;
                        ChartAxis dataTableAxis;
                        // With a shown data table on the bottom layout, the height comes from
                        // computeCanvasWidth based on the saved height if any, else the current
                        // one. Otherwise the renderer turns the primary scale's line height (20
                        // when it has none) and the row count into pixels.
                        if (!this.flipped && (dataTableAxis = this.getItemByType(1)) != null && dataTableAxis instanceof BarSeriesLayout && ((BarSeriesLayout) dataTableAxis).updateShowDataTable(true)) {
                            required = this.chartIndex != -1 ? this.computeCanvasWidth(canvas, this.chartIndex) : this.computeCanvasWidth(canvas, currentHeight);
                        } else {
                            ChartViewBase view = (ChartViewBase) this.chartTypeView;
                            ChartAxis primary = this.getPrimaryItem();
                            double lineHeight;
                            TextStyle2 style;
                            if (primary != null && (style = primary.scale) != null) {
                                lineHeight = style.computeLineHeight(canvas);
                            } else {
                                lineHeight = 20.0D;
                            }

                            required = view.scaleToPixels(lineHeight, rowCount);
                        }

                        double height = this.frame.height;
                        if (height != (double) required) {
                            boolean apply;
                            // Growing is capped at maxHeight; the height before the first grow is
                            // saved in chartIndex so it can be restored later. For example a
                            // required 25000 with no stated limit grows the canvas to 20000.
                            if (height < (double) required) {
                                if (required <= maxHeight) {
                                    maxHeight = required;
                                }
                                if (this.chartIndex == -1) {
                                    this.chartIndex = currentHeight;
                                }
                                required = maxHeight;
                                apply = true;
                            } else {
                                // Shrinking never goes below the saved height. For example with
                                // 400 saved and a 900 frame, a required 600 is applied, while a
                                // required 300 restores 400. With no saved height a shrink is not
                                // applied.
                                int savedHeight = this.chartIndex;
                                if (required > savedHeight && savedHeight != -1) {
                                    apply = true;
                                } else if (required >= savedHeight) {
                                    apply = required == savedHeight && height != savedHeight;
                                } else {
                                    required = savedHeight;
                                    apply = true;
                                }
                            }

                            if (apply) {
                                canvas.setCanvasSize((int) fullFrame.width, required);
                                this.host.setHeight(required);
                            }
                        }
                    }
                }
            }

            // Menu layout is on for types 2 and 3 or when flagI or flagH is set, and also for
            // types 11 and 12 with flagO.
            int type = this.chartType;
            boolean menuLayout;
            if (type != 2 && type != 3 && !this.options2.flagI && !this.options2.flagH) {
                menuLayout = false;
            } else {
                menuLayout = true;
            }
            this.setMenuLayout((type == 11 || type == 12) && this.options2.flagO ? true : menuLayout);
            if (this.chartTypeView != null) {
                this.chartTypeView.onReset();
            }

            int columnCount = this.dataModel.getColumnCount();
            int visibleCount = this.dataModel.visibleCount;

            // Marking annotations dirty here keeps onBeforeDraw from relabelling; the passes below
            // do the labelling instead.
            if (this.annotations != null && this.annotations.size() > 0
                    && !this.isLoading()) {
                this.layoutFlagSelect();
            }

            if (this.seriesItems != null
                    && this.seriesItems.size() > 0) {
                this.setSeriesItems(this.seriesItems);
            }

            if (!GraphView.isNoDataState(this.dataModel, this.chartTypeView)) {
                if (this.chartTypeView != null) {
                    this.chartTypeView.onPause();
                }

                iter = this.items.iterator();

                while (iter.hasNext()) {
                    // Any inverted NumericAxis puts up the localized log-scale warning, once per
                    // such axis.
                    ChartAxis axis = (ChartAxis) iter.next();
                    if (axis instanceof NumericAxis
                            && ((NumericAxis) axis).isInverted()) {
                        this.setMessage(ChartLocalization.getLocalizedValue("WARN_INVALID_FOR_LOG_SCALE", this.host.locale));
                    }
                }

                // Four passes are run when the chart needs a full layout, two when it has an
                // annotation view, else one; the extra passes let sizes found in one pass feed the
                // next.
                int count;
                if (this.needsLayout) {
                    count = 4;
                } else if (this.annotationView != null) {
                    count = 2;
                } else {
                    count = 1;
                }

                iter = this.items.iterator();

                while (iter.hasNext()) {
                    ChartAxis axis = (ChartAxis) iter.next();
                    // Bounds are computed once before the passes; each pass then updates and moves
                    // them.
                    axis.computeBounds();
                }

                for (int pass = 0; pass < count; ++pass) {
                    // From the second pass on, and only while some annotation is shown, the
                    // annotation track is sized and placed: it gets a zero-thickness frame on the
                    // edge of its parent frame chosen by layoutMode, then grows.
                    if (pass > 0 && this.annotationView != null) {
                        boolean found = false;
                        for (Annotation ann : (List<Annotation>) this.annotations) {
                            if (ann.shown) {
                                found = true;
                                break;
                            }
                        }

                        if (found) {
                            AnnotationTrackView comp = this.annotationView;
                            if (comp.frame == null
                                    && !comp.isHidden()) {
                                BaseRenderer frame = comp.parentView.frame;
                                int mode = comp.layoutMode;
                                if (mode == 1) {
                                    comp.frame = new BaseRenderer(
                                            frame.left,
                                            frame.bottom(),
                                            frame.width,
                                            0.0D);
                                } else if (mode == 0) {
                                    comp.frame = new BaseRenderer(
                                            frame.left,
                                            frame.top,
                                            0.0D,
                                            frame.height);
                                } else if (mode == 3) {
                                    comp.frame = new BaseRenderer(
                                            frame.left,
                                            frame.top,
                                            frame.width,
                                            0.0D);
                                } else if (mode == 2) {
                                    comp.frame = new BaseRenderer(
                                            frame.right(),
                                            frame.top,
                                            0.0D,
                                            frame.height);
                                }
                            }

                            AnnotationTrackView track = this.annotationView;
                            Color2 textColor = track.parentView.getTextColor();
                            TextStyle2 titleStyle = track.recentlyAddedFill;
                            titleStyle.color = textColor;
                            track.textFill.color = track.parentView.getTextColor();
                            track.annotationsFill.color = track.parentView.getTextColor();
                            // Track colours are re-read from the parent view every pass, so theme
                            // changes reach the track.
                            track.selectedFill = track.parentView.getBackgroundColor();
                            if (!track.isHidden() && track.frame != null) {
                                track.canvas = canvas;
                                ParamChecks.disposeAll(track.children);
                                track.entries.clear();
                                ChartComponent owner = track.parentView;
                                if (owner != null) {
                                    List annotations = owner.annotations;
                                    Collections.sort(annotations, new CellComparator(0));
                                    int mode = track.layoutMode;
                                    // Modes 1 and 3 make a horizontal strip whose height depends
                                    // on the annotations. Modes 0 and 2, handled further down,
                                    // make a column whose width depends on them.
                                    if (mode != 2 && mode != 0) {
                                        if (track.showHeaders) {
                                            track.flatList = false;
                                            double widest = 0.0D;
                                            for (Annotation annotation : (List<Annotation>) annotations) {
                                                if (annotation.shown) {
                                                    double width = canvas.measureText(annotation.content, track.textFill).width;
                                                    if (width > widest) {
                                                        widest = width;
                                                    }
                                                }
                                            }
                                            // The strip may use at most a quarter of the parent
                                            // height less 5; for example a 400-high parent allows
                                            // 95.
                                            double maxHeight = track.parentView.frame.height / 4.0 - 5.0;
                                            double lineHeight = track.textFill.computeLineHeight(canvas);
                                            BaseRenderer trackFrame = track.frame;
                                            double y = trackFrame.top + 20.0;
                                            double x = trackFrame.left + 20.0;
                                            double totalHeight;
                                            // Entries flow side by side when the widest fits in
                                            // half of the track width less 140; for example a
                                            // 600-wide track allows entries up to 230 wide.
                                            if (widest < (trackFrame.width - 140.0) / 2.0) {
                                                // Entries flow side by side across rows
                                                track.flatList = true;
                                                double rowsHeight = 20.0;
                                                for (Annotation annotation : (List<Annotation>) annotations) {
                                                    if (annotation.shown) {
                                                        TextSize size = canvas.measureText(annotation.content, track.textFill);
                                                        // Each entry takes 40 plus its text width plus 20 of
                                                        // spacing; one that would pass 20 short of the right
                                                        // edge starts a new row, and rows stop once they
                                                        // would pass the height limit.
                                                        if (x + 40.0 + size.width <= track.frame.right() - 20.0) {
                                                            track.entries.add(new Box(x, size.width, 0.0, null, annotation));
                                                            x = size.width + 40.0 + 20.0 + x;
                                                        } else {
                                                            BaseRenderer bounds = track.frame;
                                                            if (y + lineHeight > bounds.top + maxHeight) {
                                                                break;
                                                            }
                                                            double step = lineHeight + 4.0;
                                                            rowsHeight += step;
                                                            double rowStart = bounds.left + 20.0;
                                                            track.entries.add(new Box(rowStart, size.width, 0.0, null, annotation));
                                                            x = size.width + 40.0 + 20.0 + rowStart;
                                                            y += step;
                                                        }
                                                    }
                                                }
                                                totalHeight = rowsHeight + lineHeight;
                                            } else {
                                                // For example maxHeight 95, 5 annotations and line
                                                // height 15 give (95 - 40) / 15 = 3 lines, which is
                                                // no more than 5, so each shown annotation gets one
                                                // line until the height runs out.
                                                int maxLines = (int) ((maxHeight - (annotations.size() * 4 + 20)) / lineHeight);
                                                if (maxLines <= annotations.size()) {
                                                    totalHeight = 20.0;
                                                    for (Annotation annotation : (List<Annotation>) annotations) {
                                                        if (annotation.shown) {
                                                            track.entries.add(new Box(0.0, 0.0, 0.0, null, annotation));
                                                            double step = lineHeight + 4.0;
                                                            totalHeight += step;
                                                            y += step;
                                                            if (y + lineHeight > track.frame.top + maxHeight) {
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // Otherwise entries are wrapped to the width left
                                                    // after the marker; each entry's index keeps its own
                                                    // line count.
                                                    double textWidth = track.frame.right() - (x + 40.0 + 5.0);
                                                    int extraLines = 0;
                                                    double textHeight = 0.0;
                                                    for (Annotation annotation : (List<Annotation>) annotations) {
                                                        if (annotation.shown) {
                                                            Box entry = track.createEntry(canvas, textWidth, annotation, 1000);
                                                            TextLine text = entry.scale;
                                                            int size = text.lines.size();
                                                            entry.index = size;
                                                            if (size > 1) {
                                                                size--;
                                                                extraLines += size;
                                                            }
                                                            track.entries.add(entry);
                                                            textHeight = text.size.height + 4.0 + textHeight;
                                                        }
                                                    }
                                                    // When the wrapped lines would not fit, every entry
                                                    // is shrunk to one line, then the spare lines are
                                                    // handed out round by round: first one extra line to
                                                    // each entry of two or more lines, then to those of
                                                    // three or more, and so on up to 29.
                                                    if (annotations.size() + extraLines > maxLines) {
                                                        // Collapse every entry to one line, then re-expand while space remains
                                                        for (int k = 0; k < track.entries.size(); k++) {
                                                            Box entry = (Box) track.entries.get(k);
                                                            Box single = track.createEntry(canvas, textWidth, entry.source, (int) lineHeight + 1);
                                                            single.index = entry.index;
                                                            track.entries.set(k, single);
                                                        }
                                                        int remaining = maxLines - annotations.size();
                                                        for (int lines = 2; lines < 30 && remaining > 0; lines++) {
                                                            for (int k = 0; k < track.entries.size() && remaining > 0; k++) {
                                                                Box entry = (Box) track.entries.get(k);
                                                                if (entry.index >= lines) {
                                                                    Box expanded = track.createEntry(canvas, textWidth, entry.source, (int) (lineHeight * lines) + 2);
                                                                    track.entries.set(k, expanded);
                                                                    expanded.index = entry.index;
                                                                    remaining--;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // When everything fits, the strip is as tall as the
                                                        // wrapped text plus 20.
                                                        maxHeight = textHeight + 20.0;
                                                    }
                                                    totalHeight = maxHeight;
                                                }
                                            }
                                            // The strip keeps 5 pixels of padding; without headers
                                            // it is a fixed 20 high.
                                            track.frame.height = totalHeight + 5.0;
                                        } else {
                                            track.frame.height = 20.0;
                                        }
                                    } else if (track.showHeaders) {
                                        TextSize header = canvas.measureText(track.localize("ANNOTATIONS"), track.annotationsFill);
                                        TextSize recent = canvas.measureText(track.localize("RECENTLY_ADDED"), titleStyle);
                                        double headerWidth = header.width;
                                        double recentWidth = recent.width;
                                        if (recentWidth > headerWidth) {
                                            headerWidth = recentWidth;
                                        }
                                        double titleWidth = headerWidth + 32.0;
                                        double widest = 0.0;
                                        for (Annotation annotation : (List<Annotation>) annotations) {
                                            if (annotation.shown) {
                                                double width = canvas.measureText(annotation.content, track.textFill).width;
                                                if (width > widest) {
                                                    widest = width;
                                                }
                                            }
                                        }
                                        double maxWidth = track.parentView.frame.width / 4.0;
                                        double needed = 40.0 + widest + 20.0;
                                        if (needed > maxWidth) {
                                            widest = maxWidth - 60.0;
                                            track.frame.width = maxWidth;
                                        } else if (titleWidth > needed) {
                                            track.frame.width = titleWidth + 2.0;
                                        } else {
                                            track.frame.width = needed;
                                        }
                                        BaseRenderer trackFrame = track.frame;
                                        double y = trackFrame.top + 35.0;
                                        double availableHeight = trackFrame.bottom() - 5.0 - y;
                                        // Entries are wrapped to the column width and stacked 8
                                        // apart, stopping at the first one that reaches 5 above
                                        // the bottom.
                                        for (Annotation annotation : (List<Annotation>) annotations) {
                                            if (annotation.shown) {
                                                TextLine text = ChartStrings.wrapLines(canvas, annotation.content, track.textFill, widest, availableHeight, -1);
                                                double textHeight = text.size.height;
                                                track.entries.add(new Box(0.0, 0.0, textHeight, text, annotation));
                                                if (y + textHeight >= track.frame.bottom() - 5.0) {
                                                    break;
                                                }
                                                y = textHeight + 8.0 + y;
                                            }
                                        }
                                    } else {
                                        track.frame.width = 20.0;
                                    }
                                }
                                track.visible = false;
                            }

                            AnnotationTrackView placed = this.annotationView;
                            if (!placed.isHidden()) {
                                ChartComponent owner = placed.parentView;
                                BaseRenderer ownerFrame = owner.frame;
                                // When the owner lays itself out, the track is moved inside the
                                // owner frame against the edge its mode names; otherwise tracks in
                                // modes 0 and 3 are placed just outside the owner frame, to its
                                // left or above it.
                                if (owner instanceof GraphView && ((GraphView) owner).needsLayout) {
                                    BaseRenderer placedFrame = placed.frame;
                                    if (placedFrame != null) {
                                        int mode = placed.layoutMode;
                                        if (mode == 1) {
                                            placedFrame.top = ownerFrame.bottom() - placed.frame.height;
                                        } else if (mode == 0) {
                                            placedFrame.left = ownerFrame.left;
                                        } else if (mode == 3) {
                                            placedFrame.top = ownerFrame.top;
                                        } else if (mode == 2) {
                                            placedFrame.left = ownerFrame.right() - placed.frame.width;
                                        }
                                    }
                                } else {
                                    int mode = placed.layoutMode;
                                    if (mode == 0) {
                                        BaseRenderer placedFrame = placed.frame;
                                        placedFrame.left = ownerFrame.left - placedFrame.width;
                                    } else if (mode == 3) {
                                        BaseRenderer placedFrame = placed.frame;
                                        placedFrame.top = ownerFrame.top - placedFrame.height;
                                    }
                                }
                            }
                        }
                    }

                    if (this.legendLayout != null) {
                        if (this.legendLayout.options == null
                                || this.legendLayout.options.size() == 0) {
                            // A legend with no options of its own takes the chart's options.
                            if (this.options != null
                                    && this.options.size() > 0) {
                                this.legendLayout.options = this.options;
                            }
                        }

                        // SlicerDropdownPanel and ChartLegend2 have their own layoutItems; other
                        // legends just get the canvas. Every legend is then laid out against the
                        // annotation view.
                        if (this.legendLayout instanceof SlicerDropdownPanel) {
                            ((SlicerDropdownPanel) this.legendLayout)
                                    .layoutItems(canvas);
                        } else if (this.legendLayout instanceof ChartLegend2) {
                            ((ChartLegend2) this.legendLayout)
                                    .layoutItems(canvas);
                        } else {
                            this.legendLayout.attachCanvas(canvas);
                        }

                        this.legendLayout
                                .layoutAgainst(this.annotationView);
                    }

                    if (pass > 0) {
                        ForecastStepper stepper = this.forecastStepper;
                        if (stepper != null) {
                            // The stepper starts as a 25-wide strip just right of its target
                            // frame, and only in layout modes it reports as visible.
                            if (stepper.frame == null && ForecastStepper.isVisiblePosition(stepper.layoutMode, true)) {
                                BaseRenderer ownerFrame = stepper.target.frame;
                                stepper.frame = new BaseRenderer(ownerFrame.right(), ownerFrame.top, 25.0, ownerFrame.height);
                            }
                            ForecastStepper sized = this.forecastStepper;
                            if (ForecastStepper.isVisiblePosition(sized.layoutMode, true) && sized.frame != null) {
                                sized.canvas = canvas;
                                ParamChecks.disposeAll(sized.children);
                                if (sized.target != null) {
                                    sized.frame.width = 25.0;
                                }
                                sized.visible = false;
                            }
                            ForecastStepper placed = this.forecastStepper;
                            AnnotationTrackView annotations = this.annotationView;
                            FilterTool legend = this.legendLayout;
                            BaseRenderer annotationFrame;
                            double offset;
                            // The stepper sits left of a right-side annotation track and a
                            // right-anchored legend. For example a target ending at 800 with a
                            // 100-wide track and a 120-wide legend puts the 25-wide stepper at 800
                            // - (25 + 220) = 555.
                            if (annotations != null && (annotationFrame = annotations.frame) != null && annotations.layoutMode == 2) {
                                offset = annotationFrame.width + 0.0;
                            } else {
                                offset = 0.0;
                            }
                            if (legend != null) {
                                BaseRenderer legendFrame = legend.frame;
                                if (legendFrame != null && legend.anchor == 2) {
                                    offset += legendFrame.width;
                                }
                            }
                            Node2 owner = placed.target;
                            BaseRenderer ownerFrame = owner.frame;
                            if (owner instanceof GraphView && ((GraphView) owner).needsLayout) {
                                BaseRenderer placedFrame = placed.frame;
                                if (placedFrame != null) {
                                    placedFrame.left = ownerFrame.right() - (placed.frame.width + offset);
                                }
                            }
                        }
                    }

                    if (this.needsLayout) {
                        this.layoutItems();
                    }

                    iter = this.items.iterator();

                    while (iter.hasNext()) {
                        ChartAxis axis = (ChartAxis) iter.next();
                        // Each axis is updated for this pass, then moved: the space reserved by
                        // its chart's legend, annotation track and stepper is summed per side
                        // exactly as in layoutItems.
                        axis.update(canvas, visibleCount, columnCount, pass);
                        ChartView2 chart = axis.chart;
                        BaseRenderer chartFrame = chart.frame;
                        FilterTool legend = chart.legend;
                        double right = 0.0;
                        double bottom = 0.0;
                        double left = 0.0;
                        double top = 0.0;
                        if (legend != null) {
                            BaseRenderer legendFrame = legend.frame;
                            if (legendFrame != null) {
                                int anchor = legend.anchor;
                                if (anchor == 2) {
                                    right = legendFrame.width;
                                } else if (anchor == 1) {
                                    bottom = legendFrame.height;
                                } else if (anchor == 0) {
                                    left = legendFrame.width;
                                } else if (anchor == 3) {
                                    top = legendFrame.height;
                                }
                            }
                        }
                        AnnotationTrackView annotations = axis.chart.findBarComponent();
                        if (annotations != null) {
                            BaseRenderer annotationFrame = annotations.frame;
                            if (annotationFrame != null) {
                                int mode = annotations.layoutMode;
                                if (mode == 2) {
                                    right += annotationFrame.width;
                                } else if (mode == 1) {
                                    bottom += annotationFrame.height;
                                } else if (mode == 0) {
                                    left += annotationFrame.width;
                                } else if (mode == 3) {
                                    top += annotationFrame.height;
                                }
                            }
                        }
                        Node2 stepper = null;
                        ArrayList children2 = axis.chart.children2;
                        if (children2 != null && children2.size() > 0) {
                            Iterator childIter = axis.chart.children2.iterator();
                            while (childIter.hasNext()) {
                                Node2 child = (Node2) childIter.next();
                                if (child instanceof ForecastStepper) {
                                    stepper = (ForecastStepper) child;
                                    break;
                                }
                            }
                        }
                        if (stepper != null) {
                            BaseRenderer stepperFrame = stepper.frame;
                            if (stepperFrame != null) {
                                right += stepperFrame.width;
                            }
                        }
                        // When the chart lays itself out, axes sit inside its frame past the
                        // reserved space: side 1 at the bottom, 0 at the left, 3 at the top, 2 at
                        // the right. Otherwise left and top axes are placed just outside the
                        // frame.
                        if (axis.chart.needsLayout) {
                            BaseRenderer bounds = axis.bounds;
                            if (bounds != null) {
                                int side = axis.side;
                                if (side == 1) {
                                    bounds.top = chartFrame.bottom() - (bottom + axis.bounds.height);
                                } else if (side == 0) {
                                    bounds.left = chartFrame.left + left;
                                } else if (side == 3) {
                                    bounds.top = chartFrame.top + top;
                                } else if (side == 2) {
                                    bounds.left = chartFrame.right() - (axis.bounds.width + right);
                                }
                            }
                        } else {
                            int side = axis.side;
                            if (side == 0) {
                                BaseRenderer bounds = axis.bounds;
                                bounds.left = chartFrame.left - bounds.width;
                            } else if (side == 3) {
                                BaseRenderer bounds = axis.bounds;
                                bounds.top = chartFrame.top - bounds.height;
                            }
                        }
                    }

                    // layoutItems runs again once the axes have taken this pass's sizes, so their
                    // start and extent reflect the new measurements.
                    if (this.needsLayout) {
                        this.layoutItems();
                    }

                    // Annotation letters and track entries are rebuilt after the axes move, since
                    // both depend on point positions.
                    if (this.annotationView != null) {
                        this.layoutLabels(true);
                        this.annotationView.layoutEntries();
                    }

                    if (this.forecastStepper != null) {
                        this.forecastStepper.createButtons();
                    }

                    if (this.chartTypeView != null) {
                        this.chartTypeView.onLayoutFinished();
                    }
                }

                if (this.legendLayout != null) {
                    this.legendLayout.onStateChanged();
                }

                // Each axis gets both end-of-layout hooks once, after all passes.
                iter = this.items.iterator();

                while (iter.hasNext()) {
                    ChartAxis axis = (ChartAxis) iter.next();
                    axis.onLayoutEnd(canvas);
                    axis.afterLayout(canvas);
                }
            }

            // plotBounds is taken from the final axis bounds, before the renderer draws into it.
            this.updateBounds();

            // In a flipped bar chart, data labels are never larger than the data table font, or
            // the scale font, or 11 when neither is set.
            if (this.flipped) {
                ChartAxis primary = this.getPrimaryItem();
                if (primary != null && primary instanceof BarSeriesLayout) {
                    BarSeriesLayout bar = (BarSeriesLayout) primary;

                    double fontSize;

                    if (bar.dataTableStyle != null) {
                        fontSize = bar.dataTableStyle.size;
                    } else if (bar.scale != null) {
                        fontSize = bar.scale.size;
                    } else {
                        fontSize = 11.0D;
                    }

                    if (fontSize > 0.0D
                            && this.dataLabels != null
                            && this.dataLabels.style != null
                            && fontSize < this.dataLabels.style.size) {
                        this.dataLabels.style.setSize(fontSize);
                    }
                }
            }
            if (this.chartTypeView != null) this.chartTypeView.draw(canvas);

            // The scale-marker labels double as the hover item while any are shown; otherwise the
            // hover item is cleared.
            this.scaleLabels = this.buildScaleLabels(canvas);

            if (this.hasScaleLabels() && this.scaleLabels != null) {
                this.hoverItem = this.scaleLabels;
                return;
            }
            this.hoverItem = null;
            return;
        }

        this.showNoDataMessage();
    }

    /**
     * Returns the renderer when it is a BarChartRenderer, or the bar renderer inside a
     * PercentageLayout, else null.
     */
    public final BarChartRenderer findChartRenderer() {
        if (this.chartTypeView instanceof BarChartRenderer)
            return (BarChartRenderer) chartTypeView;
        if (this.chartTypeView instanceof PercentageLayout)
            return ((PercentageLayout) chartTypeView).barRenderer;

        return null;
    }

    @Override
    public final boolean isEditable()
    {
        return true;
    }

    /**
     * The first item of kind 1 in list order, or null.
     */
    public final ChartAxis getPrimaryItem()
    {
        Iterator iter = this.items.iterator();

        ChartAxis item;
        do {
            if (!iter.hasNext()) {
                return null;
            }
            item = (ChartAxis)iter.next();
        } while(item.kind != 1);

        return item;
    }

    /**
     * With flagC set, value panel 0 is switched to a percentage format and its bounds cleared
     * through onEnabledChanged; panel 0 must exist.
     */
    @Override
    public final void populate(ColumnInfo2 column, HashMap values, ChartData data, ArrayList dataTypes)
    {
        super.populate(column, values, data, dataTypes);
        if (column != null && this.options2.flagC) {
            this.getPanel(0).numberFormat.setStyleFromName("percentage");
            this.onEnabledChanged(true);
        }
    }

    /**
     * The queued overlay whose first shape carries the string tag "DragRect", as acceptsArea
     * queues it; null when there is none.
     */
    public final ClipItem findDragRect()
    {
        for (ClipItem shadow : (List<ClipItem>) this.queuedItems) {
            Object tag = this.getShapeTag(shadow);
            if (tag != null && tag instanceof String) {
                String chartName = (String)tag;
                if (chartName.equals("DragRect")) {
                    return shadow;
                }
            }
        }
        return null;
    }

    /**
     * An attached chart with a fixed layout and a legend pins the legend to anchor 1, turns data
     * labels on when datalabel_text is set and copies maxIndex into lastIndex. A detached or
     * rebuilding view marks the legend dirty. Detached also hides every item and turns data labels
     * off, and both cases copy maxIndex into lastIndex.
     */
    @Override
    public final void onAttach()
    {
        boolean detached = this.detached;
        if (!detached && !this.rebuilding) {
            if (this.fixedLayout) {
                FilterTool legend = this.legendLayout;
                if (legend != null) {
                    legend.anchor = 1;
                    if (this.hasOption("datalabel_text")) {
                        this.dataLabelsFlag = true;
                    }
                    this.lastIndex = this.maxIndex;
                }
            }
        }
        else {
            FilterTool legend = this.legendLayout;
            if (legend != null) {
                legend.dirty = true;
            }

            if (detached) {
                Iterator iter = this.items.iterator();

                while(iter.hasNext()) {
                    ((ChartAxis)iter.next()).hidden = true;
                }

                this.dataLabelsFlag = false;
                this.lastIndex = this.maxIndex;
            }

            if (this.rebuilding) {
                this.lastIndex = this.maxIndex;
            }
        }
    }

    /**
     * For each NumericAxis, a rebuild replaces its format with a new one built from the chart's
     * number formatter (or a default one without a chart); locale options are applied to the
     * format either way.
     */
    @Override
    public final void updateFormatting(boolean rebuild)
    {
        super.updateFormatting(rebuild);
        ArrayList items = this.items;
        if (items != null) {
            Iterator iter = items.iterator();

            while (iter.hasNext()) {
                ChartAxis item = (ChartAxis)iter.next();
                if (item instanceof NumericAxis) {
                    NumericAxis bar = (NumericAxis)item;
                    if (rebuild) {
                        ChartComponent chart = bar.chart;
                        if (chart != null) {
                            bar.numberFormat = new FormatOptions(chart.numberFormatter);
                        }
                        else {
                            bar.numberFormat = new FormatOptions();
                        }
                    }

                    bar.numberFormat.applyLocaleOptions(this.options);
                }
            }
        }
    }

    /**
     * Builds the number format for a data label. In legacy view, unless datalabel_use_scale_format
     * is true, a format from the cell's column metadata replaces primaryFormatter. The cell's
     * value panel then wraps the format, and the legacy metadata format is applied once more on
     * top. With datalabel_use_scale_abbrev, the panel's currencies and abbreviations are copied in
     * when the panel abbreviates and the label format does not.
     */
    public final FormatOptions getLabelText(Cell cell)
    {
        NumericAxis axis = this.getPanelFor(cell);
        FormatOptions formatter = this.primaryFormatter;
        String viewType = this.dataModel.viewType;
        FormatOptions axisFormat = null;
        FormatOptions scaleFormat;

        if (viewType != null
                && viewType.equals("legacy")
                && !ParamChecks.isTrueString(this.getOption("datalabel_use_scale_format"))
                && (scaleFormat = this.applyScaleFormat(null,
                cell, false)) != null)
            formatter = this.applyFormats(scaleFormat);

        if (axis != null) {
            axisFormat = axis.withFormat(formatter);
            formatter = axisFormat;
        }

        // applyScaleFormat returns its argument unchanged when the cell's column has no metadata,
        // so this second step only matters for metadata-bearing columns.
        viewType = this.dataModel.viewType;
        if (viewType != null
                && viewType.equals("legacy")
                && !ParamChecks.isTrueString(this.getOption("datalabel_use_scale_format"))) formatter = this.applyScaleFormat(
                formatter, cell, false);

        if (ParamChecks.isTrueString(this.getOption("datalabel_use_scale_abbrev")) &&
                axisFormat != null && axisFormat.autoAbbreviate && !formatter.autoAbbreviate) {
            formatter.currencies = axisFormat.copyCurrencies();
            formatter.abbreviations = axisFormat.copyAbbreviations();
            formatter.setAutoAbbreviate(true);
        }
        return formatter;
    }

    /**
     * While filter values are shown and not loading, points outside value panel 0 on the category
     * side are rejected: right of its bounds when flipped, above its top otherwise. Every other
     * point is accepted.
     */
    @Override
    public final boolean containsPoint(int x, int y)
    {
        if (this.hasFilterValues() && !this.isLoading()) {
            ChartAxis axis = this.getPanel(0);
            if (axis != null) {
                BaseRenderer bounds = axis.bounds;
                if (bounds != null) {
                    if (this.flipped && x > bounds.right()) {
                        return false;
                    }

                    if (!this.flipped && y < bounds.top) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Hover counterpart of getLabelText. It starts from secondaryFormatter and follows
     * hover_use_scale_format and hover_use_scale_abbrev, and applyFormatOverrides adds
     * hover_abbreviate at both ends. Only the auto-abbreviate switch is copied from the panel, not
     * its currencies or abbreviations.
     */
    @Override
    public final FormatOptions getAltFormat(Cell cell)
    {
        NumericAxis axis = this.getPanelFor(cell);
        FormatOptions formatter = this.secondaryFormatter;
        FormatOptions base = null;
        FormatOptions scaleFormat;

        String viewType = this.dataModel.viewType;
        if (viewType != null
                && viewType.equals("legacy")
                && !ParamChecks.isTrueString(this.getOption("hover_use_scale_format"))
                && (scaleFormat = this.applyScaleFormat(null,
                        cell, true)) != null) {
            formatter = this.applyFormatOverrides(scaleFormat);
        }

        if (axis != null) {
            base = axis.withAltFormat(formatter);
            formatter = base;
        }

        viewType = this.dataModel.viewType;
        if (viewType != null
                && viewType.equals("legacy") && !ParamChecks.isTrueString(this.getOption("hover_use_scale_format"))) {
            formatter = this.applyScaleFormat(formatter, cell, true);
        }

        if (ParamChecks.isTrueString(this.getOption("hover_use_scale_abbrev")) && base != null && base.autoAbbreviate && !formatter.autoAbbreviate) {
            formatter.setAutoAbbreviate(true);
        }

        formatter = this.applyFormatOverrides(formatter);
        return formatter;
    }

    /**
     * For example name "Axis" for the third item gives "obj:scaleAxis:2"; an item not in the list
     * gives index -1.
     */
    public final String itemKey(String name, ChartAxis item) {
        return "obj:scale" + name + ":" + this.items.indexOf(item);
    }

    /**
     * Clicking clears a pending drag-rectangle preview and reports true only when one was there;
     * group-filtered views without tiered dates never take clicks.
     */
    @Override
    public final boolean isClickable() {
        if (this.hasGroupFilters() && !this.isTieredDates()) {
            return false;
        }

        ClipItem dragRect = this.findDragRect();

        if (dragRect != null) {
            this.queuedItems.remove(dragRect);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Grows a copy of plotBounds to take in every visible axis on its own side, then a clean
     * legend on its anchor side, and pads the result by 1 on all sides. For example plot left 100
     * with a left axis starting at 60 gives left 60 and a width 40 larger.
     */
    @Override
    public final BaseRenderer getBaseBounds()
    {
        BaseRenderer baseBounds = this.plotBounds.copy();
        Iterator iter = this.items.iterator();
        while (iter.hasNext()) {
            ChartAxis item = (ChartAxis)iter.next();
            BaseRenderer itemBounds = item.bounds;
            if (!item.hidden && itemBounds != null) {
                if (item.side == 0
                        && itemBounds.left < baseBounds.left) {
                    baseBounds.width += baseBounds.left - itemBounds.left;
                    baseBounds.left = itemBounds.left;
                } else if (item.side == 3
                        && itemBounds.top < baseBounds.top) {
                    baseBounds.height += baseBounds.top - itemBounds.top;
                    baseBounds.top = itemBounds.top;
                } else if (item.side == 2
                        && itemBounds.right() > baseBounds.right()) {
                    baseBounds.width += itemBounds.right() - baseBounds.right();
                } else if (item.side == 1
                        && itemBounds.bottom() > baseBounds.bottom()) {
                    baseBounds.height += itemBounds.bottom() - baseBounds.bottom();
                }
            }
        }

        FilterTool legend = this.findOverlay();
        if (legend != null) {
            BaseRenderer legendBounds = legend.frame;
            if (!legend.dirty && legendBounds != null) {
                int anchor = legend.anchor;
                // A left or top legend that reaches past the bounds ends the method right there,
                // after the same padding.
                if (anchor == 0) {
                    if (legendBounds.left < baseBounds.left) {
                        baseBounds.width += baseBounds.left - legendBounds.left;
                        baseBounds.left = legendBounds.left;
                        baseBounds.inflateAll(1.0D);
                        return baseBounds;
                    }
                }

                if (anchor == 3) {
                    if (legendBounds.top < baseBounds.top) {
                        baseBounds.height += baseBounds.top - legendBounds.top;
                        baseBounds.top = legendBounds.top;
                        baseBounds.inflateAll(1.0D);
                        return baseBounds;
                    }
                }

                if (anchor == 2
                        && legendBounds.right() > baseBounds.right()) {
                    baseBounds.width += legendBounds.right() - baseBounds.right();
                } else if (legend.anchor == 1
                        && legendBounds.bottom() > baseBounds.bottom()) {
                    baseBounds.height += legendBounds.bottom() - baseBounds.bottom();
                }
            }
        }

        baseBounds.inflateAll(1.0D);
        return baseBounds;
    }

    /**
     * When the cell's column carries metadata, returns a fresh format built from it: the host
     * locale, auto-abbreviation off, and the metadata options. The percentage style (1) of the
     * given format carries over. Data labels (hover false) take defaultFormat and emptyFormat as
     * precision patterns, and hover text takes hoverFormat. Without metadata the given format,
     * possibly null, is returned unchanged.
     */
    public final FormatOptions applyScaleFormat(FormatOptions formatter, Cell cell, boolean hover) {
        DataColumn column = cell.displayInfo;

        if (column != null && column.metadata != null && column.metadata.size() > 0) {
            ChartAxis axis = this.getPanel(1);
            if (axis != null && axis.enabled) {
                for (int index = 0; index < this.dataModel.extraColumns.size()
                        && !((DataColumn) this.dataModel.extraColumns.get(index)).weighted; index++) {
                }
            }

            FormatOptions result = new FormatOptions();
            ChartController host = this.host;
            result.loadLocale(host, host.locale);
            result.setAutoAbbreviate(false);
            result.applyOptions(cell.displayInfo.metadata);

            if (formatter != null) {
                if (formatter.style == 1) {
                    result.style = 1;
                    result.usePercentPrecision = true;
                }
            }

            if (!hover && this.dataLabels != null) {
                if (this.defaultFormat != null) {
                    result.setPrecisionPattern(this.defaultFormat);
                }

                if (this.emptyFormat != null) {
                    result.setPercentPrecisionPattern(this.emptyFormat);
                }
            } else if (hover && this.hoverLabels != null) {
                if (this.hoverFormat != null) {
                    result.setPrecisionPattern(this.hoverFormat);
                }
            }
            return result;
        }

        return formatter;
    }

    /**
     * 0 when there is no kind-3 item.
     */
    public final int getTrellisLineCount() {
        SpcLineRenderer legend = (SpcLineRenderer) this.getItemByTypeIndex(3, 0);
        return legend != null ? legend.order : 0;
    }

    /**
     * The first item on the given side, or null; side, not kind, is compared despite the name.
     */
    public final ChartAxis getItemByType(int side) {
        Iterator iter = this.items.iterator();

        ChartAxis item;
        do {
            if (!iter.hasNext()) {
                return null;
            }

            item = (ChartAxis)iter.next();
        } while(item.side != side);

        return item;
    }

    /**
     * Counts only items of the given kind, so for example kind 0 with index 1 returns the second
     * value panel.
     */
    public final ChartAxis getItemByTypeIndex(int kind, int index) {
        int count = 0;
        Iterator iter = this.items.iterator();
        while (iter.hasNext()) {
            ChartAxis item = (ChartAxis)iter.next();
            if (item.kind == kind) {
                if (index == count) {
                    return item;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * The first kind-4 item on the given side, or null.
     */
    public final ChartAxis getMarker(int side) {
        Iterator iter = this.items.iterator();

        ChartAxis item;
        do {
            if (!iter.hasNext()) {
                return null;
            }

            item = (ChartAxis)iter.next();
        } while(item.kind != 4 || item.side != side);

        return item;
    }

    /**
     * A data table taller than 30% of maxSize adds its height to 85% of maxSize. For example
     * maxSize 500 with a 200-high table gives 425 + 200 = 625, while a 100-high table leaves 500.
     */
    public final int computeCanvasWidth(CanvasSink canvas, int maxSize) {
        ChartAxis item = this.getItemByType(1);
        if (item instanceof BarSeriesLayout) {
            double height = ((BarSeriesLayout)item).computeDataTableHeight(-1.0D, maxSize, canvas, true);
            if (height > (double)maxSize * 0.3D) {
                maxSize = (int)((double)maxSize * 0.85 + height);
            }
        }
        return maxSize;
    }

    /**
     * Items are tested in list order and the first hit wins; cellsFirst chooses between the cells
     * and the grid lines of each item. The incoming hit is returned unchanged only when there are
     * no items.
     */
    public final DrawItem hitTestItems(int x, int y, CanvasSink canvas, DrawItem hit, boolean cellsFirst)
    {
        if (this.items != null) {
            for(int localIndex = 0; localIndex < this.items.size(); ++localIndex) {
                ChartAxis item = (ChartAxis)this.items.get(localIndex);
                if (cellsFirst) {
                    hit = ParamChecks.findHitItem(x, y, item.cells, canvas, this);
                    if (hit != null) {
                        return hit;
                    }
                } else {
                    hit = ParamChecks.findHitItem(x, y, item.gridLines, canvas, this);
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }

        return hit;
    }

    /**
     * redrawRequested is not cleared here, so it keeps causing a second render until something
     * else clears it.
     */
    @Override
    public final void attachCanvas(CanvasSink canvas) {
        this.renderChart(canvas);
        if (this.redrawRequested) {
            this.renderChart(canvas);
        }
    }

    /**
     * The first TimeAxis among the items, or null.
     */
    public final TimeAxis getLineItem() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof TimeAxis) {
                return (TimeAxis)items.get(i);
            }
        }
        return null;
    }

    /**
     * Disposes each axis and drops the item list, the stepper and the annotation view (releasing
     * the last two with the data), along with the cached bounds and labels.
     */
    @Override
    public final void release(ChartData data) {
        super.release(data);
        if (this.pendingSize != null) {
            this.pendingSize = null;
        }
        ArrayList items = this.items;
        if (items != null)
        {
            Iterator localIter = items.iterator();
            while (localIter.hasNext())
            {
                ChartAxis item = (ChartAxis) localIter.next();
                item.dispose();
            }
            this.items = null;
        }

        if (this.forecastStepper != null)
        {
            this.forecastStepper.release(data);
            this.forecastStepper = null;
        }

        if (this.annotationView != null)
        {
            this.annotationView.release(data);
            this.annotationView = null;
        }

        this.plotBounds = null;
        this.cachedBounds = null;
        this.pendingLabel = null;
        this.scaleLabels = null;
    }

    /**
     * Lays out a row of "title value" texts above the frame for each scale marker whose title
     * position is 2, left to right starting at the frame's left edge. Markers on the secondary
     * scale use panel 1, category markers use the primary item; a category primary item that is
     * not a NumericAxis makes the whole result null. Returns null when no marker qualifies.
     */
    public final ClipItem buildScaleLabels(CanvasSink canvas) {
        ClipItem result;
        double x = this.frame.left;
        if (this.hasScaleLabels()) {
            result = new ClipItem();
            for (ScaleMarker marker : (List<ScaleMarker>) this.seriesItems) {
                if (marker.titlePosition == 2) {
                    NumericAxis axis = this.getPanel(0);
                    if (marker.onSecondary) {
                        axis = this.getPanel(1);
                    }

                    if (marker.onCategory) {
                        ChartAxis primary = this.getPrimaryItem();
                        if (primary instanceof NumericAxis) {
                            axis = (NumericAxis) primary;
                        } else {
                            axis = null;
                        }
                    }

                    if (axis == null) {
                        return null;
                    }

                    // The row sits 20 above the frame, or, while zoomed with a pending size, 20
                    // above the zoom top plus that size's height.
                    double y = this.frame.top - 20.0;
                    if (this.zoomBounds != null) {
                        TextSize size = this.pendingSize;
                        if (size != null) {
                            y = this.zoomBounds.top + size.height - 20.0;
                        }
                    }

                    if (ScaleMarker.shouldShowMarker(axis.chart) && !marker.hideTitle) {
                        int kind = marker.kind;
                        // Kind 2 markers add no text, though x still advances by 5.
                        if (kind != 2) {
                            TextStyle2 style = axis.scale.copy();
                            String title = axis.chart.localize("SCALE_MARKER");
                            if (marker.label != null) {
                                title = marker.label;
                            }
                            int top = (int) y;
                            TextLabel titleLabel = new TextLabel(title, style, (int) x, top, null);
                            // The value's x is measured from the title plus two spaces, and from a
                            // separator as well after the first label, so the value leaves room
                            // for them.
                            String spacedTitle = title + "  ";
                            if (result.textItems != null && result.textItems.size() > 0) {
                                spacedTitle = TextMathUtils.concatTwo(", ", spacedTitle);
                            }

                            double valueX = x + canvas.measureText(spacedTitle, style).width;
                            result.addText(titleLabel);

                            FormatOptions format = new FormatOptions(axis.numberFormat);
                            format.setUseThousandsSeparator(true);
                            // A marker's abbreviation and decimal settings apply only while it is
                            // not selected; abbreviation 1 turns auto-abbreviation off and 2
                            // forces it.
                            if (!marker.selected) {
                                if (marker.abbreviation == 1) {
                                    format.setAutoAbbreviate(false);
                                }

                                if (marker.abbreviation == 2) {
                                    format.forceAbbreviation();
                                }

                                if (marker.decimalPlaces != null) {
                                    format.setPrecisionPattern(marker.decimalPlaces);
                                }
                            }
                            String text = format.formatNumber(marker.lowerValue);
                            // A kind 0 marker on a TimeAxis with no numeric value shows its date
                            // instead.
                            if (kind == 0 && Double.isNaN(marker.lowerValue) && axis instanceof TimeAxis && marker.valueTime != 0L) {
                                TimeAxis timeAxis = (TimeAxis) axis;
                                text = ParamChecks.formatDateTime(marker.valueTime, "yyyy-MM-dd", timeAxis.locale, timeAxis.chart.host.title);
                            }
                            TextStyle2 valueStyle = style.copy();
                            valueStyle.color = marker.lineColor;
                            valueStyle.style = 6;

                            // Kind 1 markers show a "lower - upper" range drawn in their fill
                            // colour. Open ends take the axis maximum or tick minimum (or the time
                            // axis's dates), explicit times override both, and a range missing
                            // either end shows as an empty string.
                            if (kind == 1) {
                                String upper = null;
                                if (!Double.isNaN(marker.upperValue)) {
                                    upper = format.formatNumber(marker.upperValue);
                                }

                                String lower = null;
                                if (!Double.isNaN(marker.lowerValue)) {
                                    lower = format.formatNumber(marker.lowerValue);
                                }

                                if (marker.isMax && marker.upperType == 0) {
                                    if (axis instanceof TimeAxis) {
                                        TimeAxis timeAxis = (TimeAxis) axis;
                                        upper = ParamChecks.formatDateTime(timeAxis.overrideStart, "yyyy-MM-dd", timeAxis.locale, timeAxis.chart.host.title);
                                    } else {
                                        upper = format.formatNumber(axis.dataMax);
                                    }
                                }

                                if (marker.lowerIsMin && marker.lowerType == 0) {
                                    if (axis instanceof TimeAxis) {
                                        TimeAxis timeAxis = (TimeAxis) axis;
                                        lower = ParamChecks.formatDateTime(timeAxis.viewStart, "yyyy-MM-dd", timeAxis.locale, timeAxis.chart.host.title);
                                    } else {
                                        lower = format.formatNumber(axis.tickMin);
                                    }
                                }

                                if (axis instanceof TimeAxis) {
                                    if (marker.valueTime != 0L) {
                                        TimeAxis timeAxis = (TimeAxis) axis;
                                        lower = ParamChecks.formatDateTime(marker.valueTime, "yyyy-MM-dd", timeAxis.locale, timeAxis.chart.host.title);
                                    }

                                    if (marker.upperTime != 0L) {
                                        TimeAxis timeAxis = (TimeAxis) axis;
                                        upper = ParamChecks.formatDateTime(marker.upperTime, "yyyy-MM-dd", timeAxis.locale, timeAxis.chart.host.title);
                                    }
                                }

                                if (lower != null && upper != null) {
                                    text = TextMathUtils.concatThree(lower, " - ", upper);
                                } else {
                                    text = "";
                                }

                                valueStyle.color = marker.fillColor;
                            }

                            TextLabel valueLabel = new TextLabel(text, valueStyle, (int) valueX, top, null);
                            x = valueX + canvas.measureText(text, valueStyle).width;
                            result.addText(valueLabel);
                        }
                    }
                    x = x + 5.0D;
                }
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * The first item of kind 0 or any TimeAxis, or null.
     */
    public final ChartAxis findAnnotationViewRef()
    {
        ArrayList items = this.items;
        if (items != null) {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                ChartAxis item = (ChartAxis)iter.next();
                if (item.kind != 0 && !(item instanceof TimeAxis)) {
                    continue;
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Counts kind-0 NumericAxis items together with every TimeAxis, in list order; index 0 is the
     * main value panel and index 1 the second.
     */
    public final NumericAxis getPanel(int index)
    {
        int count = 0;
        Iterator iter = this.items.iterator();

        while (iter.hasNext()) {
            ChartAxis item = (ChartAxis)iter.next();
            if (item.kind == 0 && item instanceof NumericAxis || item instanceof TimeAxis) {
                if (index == count) {
                    return (NumericAxis)item;
                }
                count++;
            }
        }
        return null;
    }

    /**
     * The renderer's trellis panel wins; otherwise a weighted column goes to panel 1 and
     * everything else, a null cell included, to panel 0.
     */
    public final NumericAxis getPanelFor(Cell cell)
    {
        NumericAxis bar = this.chartTypeView.getTrellisView(cell);
        if (bar == null) {
            DataColumn column;
            if (cell != null) {
                column = cell.displayInfo;
            } else {
                column = null;
            }

            bar = column != null && column.weighted ? this.getPanel(1) : this.getPanel(0);
        }

        return bar;
    }

    /**
     * The bottom item is returned unless it is a SpcLineRenderer, then the top item. Either one only
     * when its enabled flag equals the argument.
     */
    public final ChartAxis getPrimaryAxis(boolean enabled)
    {
        ChartAxis foundItem = this.getItemByType(1);
        if (foundItem != null && foundItem.enabled == enabled && !(foundItem instanceof SpcLineRenderer)) {
            return foundItem;
        }

        foundItem = this.getItemByType(3);

        return foundItem != null && foundItem.enabled == enabled ? foundItem : null;
    }

    /**
     * Same rule as getPrimaryAxis on sides 0 and 2: the left item unless it is a SpcLineRenderer,
     * then the right one, each only when its enabled flag equals the argument.
     */
    public final ChartAxis getSecondaryAxis(boolean enabled)
    {
        ChartAxis foundItem = this.getItemByType(0);
        if (foundItem != null && foundItem.enabled == enabled && !(foundItem instanceof SpcLineRenderer)) {
            return foundItem;
        }

        foundItem = this.getItemByType(2);

        return foundItem != null && foundItem.enabled == enabled ? foundItem : null;
    }

    /**
     * A flipped chart needs NumericAxis items on sides 1 and 3, an upright one on sides 0 and 2.
     */
    public final boolean hasTwoScales()
    {
        boolean flipped;
        if (this.flipped) {
            ChartAxis scale1 = this.getItemByType(1);
            ChartAxis scale2 = this.getItemByType(3);
            flipped = scale1 != null && scale2 != null && scale1 instanceof NumericAxis && scale2 instanceof NumericAxis;

        } else {
            flipped = false;
            ChartAxis scale1 = this.getItemByType(0);
            ChartAxis scale4 = this.getItemByType(2);
            if (scale1 != null && scale4 != null) {
                if (scale1 instanceof NumericAxis && scale4 instanceof NumericAxis) {
                    flipped = true;
                }
            }
        }

        return flipped;
    }

    /**
     * Runs the base filters, bracketed by the trellis row cap. Rows the cap hid last time are
     * first made visible again, and afterwards, per group, the rows past the cap are hidden again.
     * In between, a stacked chart with a single value panel may reorder rows by total_sort, or
     * fall back to a time or default order.
     */
    @Override
    public final void applyDataFilters()
    {
        this.trellisLimit = ParamChecks.parseIntOr(this.getOption("trellis_display_limit"), 0);
        if (this.hasGroupFilters() && this.trellisLimit > 0) {
            Iterator iter = this.dataModel.rows.iterator();

            while(iter.hasNext()) {
                DataColumn row = (DataColumn)iter.next();
                // Only rows this method hid (filtered set) are restored, so rows hidden for other
                // reasons stay hidden.
                if (row.filtered) {
                    row.filtered = false;
                    row.enabled = false;
                }
            }
        }

        super.applyDataFilters();
        if (this.hasOptions() && this.getOption("total_sort") != null && this.chartTypeView != null
                && this.chartTypeView.isStacked() && this.getPanel(1) == null) {
            int direction;
            int sortMode = 2;
            String totalSort = this.getOption("total_sort");

            // total_sort maps Ascending, Descending, A-Z and Z-A to directions 1, -1, 2 and -2;
            // any other value gives 0. The sort mode it selects (2, 1, 3, 4 or 0) only decides
            // whether a total sort happens at all.
            if (totalSort != null) {
                if (totalSort.equalsIgnoreCase("Ascending")) {
                    direction = 1;
                } else if (totalSort.equalsIgnoreCase("Descending")) {
                    direction = -1;
                } else if (totalSort.equalsIgnoreCase("A-Z")) {
                    direction = 2;
                } else if (totalSort.equalsIgnoreCase("Z-A")) {
                    direction = -2;
                } else {
                    direction = 0;
                }
            } else {
                direction = 0;
            }

            if (totalSort != null) {
                switch(totalSort) {
                    case "A-Z":
                        sortMode = 3;
                        break;
                    case "Z-A":
                        sortMode = 4;
                        break;
                    case "Descending":
                        sortMode = 1;
                        break;
                    case "Ascending":
                        break;
                    default:
                        sortMode = 0;
                        break;
                }
            } else {
                sortMode = 0;
            }

            this.chartTypeView.onSelect();
            if (sortMode != 0) {
                // The first total sort's mode is kept in pendingTotalSort; later calls leave it
                // alone.
                if (!this.totalSortApplied) {
                    this.pendingTotalSort = sortMode;
                    this.totalSortApplied = true;
                }

                // Negative directions sort by the positive mode with the descending flag. With
                // hundredPercent, "Descending" and "Ascending" both use mode 6. Grouped views without
                // tiered dates sort within groups through groupRows.
                if (direction < 0) {
                    // For example "Z-A" (direction -2) sorts with mode 2 descending, and
                    // "Descending" with hundredPercent sorts with mode 6 descending.
                    if (this.options2.hundredPercent && direction == -1) {
                        if (this.hasGroupFilters() && !this.isTieredDates()) {
                            this.groupRows(6, true);
                        } else {
                            this.dataModel.sortRowsWithMode(6, false);
                        }
                    } else if (this.hasGroupFilters() && !this.isTieredDates()) {
                        this.groupRows(direction * -1, true);
                    } else {
                        this.dataModel.sortRowsWithMode(direction * -1, false);
                    }
                } else if (this.options2.hundredPercent && direction == 1) {
                    if (this.hasGroupFilters() && !this.isTieredDates()) {
                        this.groupRows(6, false);
                    } else {
                        this.dataModel.sortRowsAndSetMode(6);
                    }
                } else if (this.hasGroupFilters() && !this.isTieredDates()) {
                    this.groupRows(direction, false);
                } else {
                    this.dataModel.sortRowsAndSetMode(direction);
                }
            } else if (this.dataModel != null && (this.forceLoaded || this.dataModel.isDateSeries()
                    && (this.dataModel.selectedNames == null || this.dataModel.selectedNames.isEmpty()) && !this.timeScaleSkipped)) {
                this.dataModel.sortRowsAndSetMode(4);
            } else if (this.dataModel != null) {
                this.dataModel.sortRowsAndSetMode(0);
            }
        }

        // Rows are grouped by the texts of their GROUP1 and GROUP2 cells; rows are counted per
        // key, and each change of key restarts the count. For example with limit 3, a group of 5
        // rows whose enabled flag is false keeps the first 3 and flags the last 2 as filtered and
        // enabled. Rows whose flag is already true are neither counted nor changed.
        if (this.hasGroupFilters() && this.trellisLimit > 0) {
            int group1Index = this.dataModel.indexOfColumnLabel("GROUP1");
            int group2Index = this.dataModel.indexOfColumnLabel("GROUP2");
            int limit = this.trellisLimit;
            int count = 0;
            String previousKey = "";

            // Hide rows beyond the limit within each trellis group
            for (DataColumn row : (List<DataColumn>) this.dataModel.rows) {
                String key;
                if (group1Index != -1) {
                    key = TextMathUtils.concatWithBuilder("", row.firstCell().getChild(group1Index).text, "|");
                } else {
                    key = "";
                }

                if (group2Index != -1) {
                    key = key + row.firstCell().getChild(group2Index).text;
                }

                if (!key.equals(previousKey)) {
                    count = 0;
                    previousKey = key;
                }

                if (!row.enabled) {
                    if (count < limit) {
                        count++;
                        continue;
                    }
                    row.filtered = true;
                    row.enabled = true;
                }
            }
        }
    }

    /**
     * True when more than one item sits on side 0.
     */
    public final boolean hasMultipleBars() {
        Iterator iter = this.items.iterator();

        int count;
        ChartAxis item;

        for(count = 0; iter.hasNext(); ) {
            item = (ChartAxis)iter.next();
            if (item.side == 0) {
                ++count;
            }
        }

        return count > 1;
    }

    /**
     * True when the first kind-3 item, cast to SpcLineRenderer, has a non-zero position.
     */
    public final boolean isLegendVisible()
    {
        SpcLineRenderer legend = (SpcLineRenderer) this.getItemByTypeIndex(3, 0);

        return legend != null && legend.position != 0;
    }

    /**
     * True when any scale marker has title position 2 and is not kind 2, as long as the view is
     * attached and the chart picker is not shown; buildScaleLabels returns null in exactly the
     * other cases.
     */
    public final boolean hasScaleLabels() {
        List markers = this.seriesItems;
        if (markers != null) {
            for (ScaleMarker marker : (List<ScaleMarker>) markers) {
                if (marker.titlePosition == 2 && !this.detached && !this.chartPickerShown && marker.kind != 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The host, name and chart type are passed straight to the base view.
     */
    public ChartView2(ChartController host, String name, int chartType)
    {
        super(host, name, chartType);
    }

    public final boolean isVertical() {
        return !this.flipped;
    }

    /**
     * Created by renderChart under flagL and hit-tested before the axes.
     */
    public PlaybackController playbackControl;
    /**
     * Its items get first claim in hitTest; clearAnnotationLinks nulls it.
     */
    public ListHolder activeAnnotation;
    public DrawItem activeShape;
    /**
     * Holds either the scale-marker labels set by renderChart or the ring added by showAnnotation.
     */
    public ClipItem hoverItem;
    /**
     * annotationView and legendLayout are looked up again on each render; clearChildren, reset and
     * release drop them.
     */
    public AnnotationTrackView annotationView;
    public FilterTool legendLayout;
    public ForecastStepper forecastStepper;
    /**
     * Together with zoomBounds, moves the scale-marker label row down; release clears it.
     */
    public TextSize pendingSize;
    public FormatOptions primaryFormatter;
    /** The precision patterns of data labels (defaultFormat, emptyFormat) and of hover text. */
    public String defaultFormat, emptyFormat, hoverLabels, hoverFormat;
    /**
     * dragArmed is set by acceptsArea and cleared by acceptsDrop. detached and rebuilding hold
     * back canvas resizing and hide items or mark the legend dirty.
     */
    public boolean dragArmed, detached, rebuilding, annotationsDirty, resetDone, fixedLayout, dataLabelsFlag,
            totalSortApplied, hideOtherCategory;
    /** The display limit: bars past it fold into OTHER (0 for none). */
    public int gridDensity;
    /**
     * onAttach copies maxIndex into lastIndex; pendingTotalSort keeps the first total sort mode
     * chosen in applyDataFilters.
     */
    public int lastIndex, maxIndex, pendingTotalSort;


    public boolean menuLayout;

    public final void setMenuLayout(boolean menuLayout) {
        this.menuLayout = menuLayout;
    }

    /** The data is filtered by group values (GROUP1 of a trellis). */
    public final boolean hasGroupFilters() {
        return this.dataModel != null && this.dataModel.group1Column != null;
    }

    /** Dates grouped in two tiers (months under years). */
    public final boolean isTieredDates() {
        return this.dataModel != null && this.dataModel.isMonthGrouped();
    }

    /**
     * Drops the active annotation, whose items hitTest otherwise tries first.
     */
    public final void clearAnnotationLinks() {
        this.activeAnnotation = null;
    }

    /**
     * Clears the active shape and any extras map before a new render.
     */
    public final void resetShapes() {
        this.activeShape = null;
        if (this.extras != null) {
            this.extras.clear();
        }
    }

    /** Axis lines take the chart's line width scale when it has one. */
    public final void updateLineSizes() {
        double scale = getLineWidthScale();
        if (scale > 0.0) {
            for (Object item : this.items) {
                ChartAxis axis = (ChartAxis) item;
                if (axis.lineStyle != null) {
                    axis.lineStyle.width = scale;
                }
            }
        }
    }

    /**
     * Marks annotations dirty so onBeforeDraw skips its labelling pass.
     */
    public final void layoutFlagSelect() {
        this.annotationsDirty = true;
    }

    /** The label format of a scale as this view uses it. */
    public final FormatOptions applyFormats(FormatOptions format) {
        return new FormatOptions(format);
    }

    /** A hover format with the view's hover options (abbreviation) applied. */
    public final FormatOptions applyFormatOverrides(FormatOptions format) {
        if (ParamChecks.isTrueString(getOption("hover_abbreviate"))) {
            format.setAutoAbbreviate(true);
        }
        return format;
    }

    /** The format the options give one series, or null. */
    public final FormatOptions getSeriesFormat(int index) {
        DataColumn series = this.dataModel != null ? this.dataModel.getColumn(index) : null;
        return series != null && series.metadata != null ? buildFormatter(series.metadata) : null;
    }

    /**
     * The tag of the first shape, or null when the item has none; findDragRect relies on it.
     */
    public final Object getShapeTag(ClipItem item) {
        return item.shapes != null && item.shapes.size() > 0 ? ((DrawItem) item.shapes.get(0)).tag : null;
    }

    /** Whether the chart shows its annotations, and whether it lists them beside the plot. */
    public boolean hideAnnotations, hideAnnotationList;

    /**
     * False for a null or empty annotation list.
     */
    public final boolean hasAnnotations() {
        return this.annotations != null && !this.annotations.isEmpty();
    }

    /** The bar chart-type renderer whose bar sizes the properties set, or null. */
    public final BarChartRenderer getBarLayout() {
        return this.chartTypeView instanceof BarChartRenderer ? (BarChartRenderer) this.chartTypeView : null;
    }

    /** Opens or closes the group of an expandable row and lays the chart out again. */
    public final void toggleExpand(int row, DataColumn column) {
        column.expanded = !column.expanded;
        this.needsLayout = true;
        // The new layout appears on the next redraw rather than right away.
        this.setRedraw(true);
    }

    /** The legend panel among the children, else the chart's legend. */
    public final FilterTool findOverlay() {
        if (this.children2 != null) {
            // The first FilterTool child wins; the chart's legend is the fallback and may itself
            // be null.
            for (Object child : this.children2) {
                if (child instanceof FilterTool) {
                    return (FilterTool) child;
                }
            }
        }
        return this.legend;
    }

    /** Anchors the annotations of one point there, marking them shown. */
    public final void addIfChanged(List annotations, Point2 point) {
        for (Annotation annotation : (List<Annotation>) annotations) {
            // An anchor is replaced only when it differs by equalTo from the new point; every
            // annotation passed in is marked shown either way.
            if (annotation.anchor == null || !annotation.anchor.equalTo(point)) {
                annotation.anchor = point;
            }
            annotation.shown = true;
        }
    }

    /** Rings the point of the hovered annotation. */
    public final void showAnnotation(OffsetScaleCanvas canvas, Point2 anchor) {
        // Whatever hoverItem held is taken out of the children first, so rings from earlier hovers
        // do not pile up; a null anchor only removes it.
        if (this.hoverItem != null) {
            this.children.remove(this.hoverItem);
        }
        if (anchor != null) {
            // The ring has radius 6 and a 2-wide stroke in the default annotation colour.
            this.hoverItem = new ClipItem(new DrawItem(new Path2(anchor.x, anchor.y, 6.0D), null, new StrokeStyle(Annotation.DEFAULT_COLOR, 2.0D)));
            this.children.add(this.hoverItem);
        }
        this.setRedraw(true);
    }

    /** Puts back the data labels a hover took off. */
    public final void restoreDataLabels() {
        // Does nothing without data labels or a queued list.
        if (this.dataLabels != null && this.queuedItems != null) {
            for (Object label : this.dataLabels.shapes) {
                // The contains check keeps labels that are still queued from being added twice.
                if (!this.queuedItems.contains(label)) {
                    this.queuedItems.add(label);
                }
            }
        }
    }
}
