/*
 * Lays child charts out as a grid of labelled tiles inside a sliding panel, and swaps the host's
 * main chart when a tile is tapped. placeChild gives each child the next free cell and stores a
 * localized type label in the child's filterHeader. buildChangeItems turns the children into two
 * lists: drawn items (background, bordered tiles and captions) in children, and invisible tap
 * rectangles tagged with their child in queuedItems. hitTest searches queuedItems after removing
 * the animated offset, and acceptsItem reads the tapped tag to replace, rebuild or restore the
 * host's main chart before rebuilding the tap-to-close overlay. onDrawSegment and onPause move
 * currentOffset between startOffset and endOffset and rebuild both lists, so reset must have
 * created queuedItems first.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.MapChart;
import app.map.Node2;
import app.map.RangeTable;
import app.map.Tween;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * Slide-in chart type selector panel.
 *
 * <ul>
 *   <li>Shows the child charts as a grid of tiles, each labelled with its chart type
 *   <li>Tapping a tile switches the main chart to the tapped chart's type (or back to the map)
 *   <li>A transparent overlay covers the rest of the card; tapping it closes the panel
 * </ul>
 */
public final class ChartLayoutPanel extends ChartComponent
{
    /**
     * Fill for each tile's rounded path in buildChangeItems; initStyles chooses it by light or
     * dark mode.
     */
    public Fill             cellFill;               // Tile cell background
    public Fill             backgroundFill;         // Panel background fill
    /**
     * Used for the tile whose child is selectedChild; it takes priority over hoverStroke when a
     * child is both.
     */
    public StrokeStyle           selectedStroke;         // Stroke for the selected tile
    public StrokeStyle           borderStroke;           // Stroke for normal tile borders
    public StrokeStyle           hoverStroke;            // Stroke for the hovered tile border
    /**
     * Besides the column gap in placeChild, it is the first argument to each tile's Path2 and is
     * subtracted twice from the overlay size in pickerBounds.
     */
    public int              gapX;                   // Gap between tile columns, also the tile corner radius
    /**
     * Added once per row in placeChild's vertical position and in the rowsFitting divisor.
     */
    public int              gapY;                   // Gap between tile rows
    /**
     * Applied on every side of a cell, so one cell step is cellSize + 2 * padding plus the gap;
     * tiles are drawn this far outside the child's frame.
     */
    public int              padding;                // Padding around each tile
    /**
     * Subtracted once in rowsFitting and added once to every row's top in placeChild.
     */
    public int              marginTop;              // Top margin above the grid
    /**
     * Added once to each column's left in placeChild, but subtracted twice from the width in
     * columnsFitting.
     */
    public int              marginLeft;             // Left margin for grid start
    public double           scale;                  // Scale factor
    public TextStyle2       font;                   // Font for tile labels
    /**
     * When false, onDrawSegment runs the animation progress backwards, and onPause snaps the ratio
     * to 0 instead of 1.
     */
    public boolean          expanding;              // Whether the panel is expanding in (vs. collapsing)
    /**
     * False only when the ratio is exactly 0; drawItems skips the children while it is false.
     */
    public boolean          showing;                // Whether the panel is currently visible
    /**
     * One end of the slide; together with endOffset it is interpolated by the current ratio into
     * currentOffset.
     */
    public Point2           startOffset;            // Starting position for expand/collapse animation
    public Point2           endOffset;              // Ending position for expand/collapse animation
    /**
     * Drawing origin for the whole panel; hitTest subtracts it so taps line up with what drawItems
     * drew.
     */
    public Point2           currentOffset;          // Current animation interpolation position
    /**
     * Set by a tile tap in acceptsItem or by placeChild with titleWindow; its tile gets
     * selectedStroke, and release releases it.
     */
    public Node2            selectedChild;          // The currently selected chart child, or null
    /**
     * placeChild sets this to the child added while no child list exists yet, which gives that
     * tile hoverStroke.
     */
    public ChartComponent   hoveredChild;           // Child drawn with the hover stroke, or null
    /**
     * Only used in placeChild's capacity check, where maxColumns * maxRows limits how many
     * children get a cell.
     */
    public int              maxColumns;             // Number of grid lines
    /**
     * Divisor in placeChild: index % maxRows picks the column and index / maxRows the row, so each
     * row fills maxRows cells before wrapping. A value of zero stops any placement.
     */
    public int              maxRows;                // Tiles per grid line
    /**
     * Side length of each square cell that placeChild gives to a child.
     */
    public int              cellSize;               // Current tile size in pixels
    /**
     * Node added to the host's series by buildGraphPicker; acceptsItem and buildGraphPicker remove
     * it from the host before replacing it.
     */
    public Node2            graphPicker;            // Transparent overlay that closes the panel when tapped
    /**
     * Filled only the first time pickerBounds gets a non-null target and never refreshed
     * afterwards, so later targets do not change the overlay's top or size.
     */
    public BaseRenderer        cachedBounds;           // Chart bounds captured for the overlay

    /**
     * Static, so it is shared by every panel and measured only once, by the first setCanvas call
     * that has a non-null canvas.
     */
    public static TextSize  spaceSize;              // Measured size of a single space character

    /**
     * Holds the measured height of the space, not its width; buildChangeItems adds it to each
     * tile's height to make room for the caption.
     */
    public static double    spaceWidth;             // Cached height of single space

    /**
     * Creates a new ChartLayoutPanel for the given {@link ChartController}.
     *
     * @param parent   the parent controller that manages this panel lifecycle
     * @param groupId  the identifier of this panel
     */
    public ChartLayoutPanel(ChartController parent, String groupId)
    {
        super(parent, groupId);
    }

    /**
     * Initializes styles and creates a fresh list of queued items.
     */
    @Override
    public final void reset()
    {
        // super.reset runs first; initStyles then reads host.theme and host.darkMode. A fresh
        // queuedItems list is needed before any build or hit test, because release sets it to
        // null.
        super.reset();
        initStyles();
        queuedItems = new ArrayList<>();
    }

    /**
     * Called on each animation frame; updates the expand/collapse offset based on
     * the interpolation ratio.
     * @param elapsedInRange  milliseconds elapsed within this animation range
     * @param canvas2         the canvas sink to draw to
     */
    @Override
    public final void onDrawSegment(String fromState, String toState, long now, long elapsedInRange, long totalDuration, CanvasSink canvas2)
    {
        // Runs only while a Tween is attached; onPause clears it, so frames after the end of the
        // range change nothing here.
        if (animation != null)
        {
            // For example, progress 0.25 while collapsing becomes a ratio of 0.75, so the panel
            // slides back the way it came.
            double ratio = animation.progress(elapsedInRange);
            if (!this.expanding) ratio = 1 - ratio;
            this.showing = ratio != 0;
            this.currentOffset = Point2.interpolate(ratio, endOffset, startOffset);
            // Items are disposed and cleared on every frame so that rebuilding does not pile up
            // duplicates. At ratio 0 nothing is rebuilt and the panel stays empty.
            ParamChecks.disposeAll(children);
            queuedItems.clear();
            if (ratio > 0)
                buildChangeItems();
        }
    }

    /** Sets the canvas sink and measures a single space once. */
    @Override
    public final void setCanvas(CanvasSink canvas)
    {
        // The canvas is stored on every call. The space is measured only while the shared size is
        // still unset and a canvas is given, using this panel's font from initStyles.
        this.canvas = canvas;
        if (spaceSize != null || canvas == null)
            return;
        spaceSize = canvas.measureText(" ", font);
        spaceWidth = spaceSize.height;
    }

    /**
     * Handles a tap on a chart tile: switches the main chart to the tapped chart's type
     * (or back to the map) and rebuilds the close overlay.
     * {@inheritDoc}
     */
    @Override
    public final boolean acceptsItem(DrawItem tappedItem)
    {
        // A null item is reported as not handled. An item without a tag is reported as handled,
        // but the panel, the charts and the overlay stay as they are.
        if (tappedItem == null) return false;
        // The tag is the child node that buildChangeItems attached to the tile's tap rectangle.
        Node2 target = (Node2) tappedItem.tag;
        if (target == null) return true;

        // The old overlay is removed before any chart change; buildGraphPicker adds a new one at
        // the end.
        if (this.graphPicker != null)
        {
            this.host.removeSeries(graphPicker);
            graphPicker = null;
        }
        // Without children no chart can change, but the overlay is still rebuilt below.
        if (children2 != null)
        {
            // The selection is updated and the tiles rebuilt first, so the tapped tile is drawn
            // with selectedStroke straight away.
            selectedChild = target;
            ParamChecks.disposeAll(children);
            queuedItems.clear();
            buildChangeItems();
            ChartController h = host;
            ArrayList<Node2> series = h.series;
            // This is the "from" label in the final log call. It stays "map" only when the old
            // graph has no tooltip model and the target has no previous type.
            String badge = "map";
            if (target instanceof GraphView)
            {
                GraphView targetGraph = (GraphView) target;
                // A null result means the host currently shows the map rather than a graph.
                GraphView oldGraph = h.findGraph();
                if (oldGraph == null)
                {
                    // When map switches to graph, create a new single graph view
                    MapChart map = h.findMap();
                    // When the host has neither a graph nor a map, the tap changes only the
                    // selection and the overlay.
                    if (map != null)
                    {
                        // The map's dataset is read before releaseCharts, and the new graph takes
                        // it over.
                        ChartData data = map.dataModel;
                        h.releaseCharts();
                        series.remove(map);
                        // A copy of the map's frame, so the new graph fills the same area.
                        BaseRenderer frame = new BaseRenderer(map.frame);
                        // A fresh FlagSet is passed, so only the target's chart type carries over
                        // in this path, not its options.
                        GraphView newGraph = ChartJsonParser.createElement("graph", targetGraph.chartType, new FlagSet(), h, false, null);
                        newGraph.setDataset(data);
                        newGraph.setFrame(frame);
                        series.add(newGraph);
                        // Starts a 700 ms "Transition" range at time 0, with the easing that the
                        // host picks for the target type.
                        newGraph.onRange(0, 700, "Transition", ChartController.easingFor(targetGraph.chartType, newGraph));
                        badge = ChartJsonParser.buildLabel(newGraph);
                        h.requestRedraw();
                        h.logChartChange("map", badge);
                    }
                }
                else
                {
                    // Saved before anything changes; a new transition is started later only when
                    // the old graph had no animation.
                    Tween oldGraphRange = oldGraph.animation;
                    // Each flag is true only when its graph's type is in the list below and its
                    // options lack flagV.
                    boolean toVectorIconFlag = false;
                    boolean fromVectorIconFlag = false;
                    // previousOptions takes priority over options2 when it exists. A stacked flag
                    // (stacked) from either source is forced onto the target's current options
                    // before the comparison below. A target that differs only by that flag can
                    // therefore still count as unchanged.
                    FlagSet targetFlags = targetGraph.previousOptions == null?
                        targetGraph.options2: targetGraph.previousOptions;
                    if (targetFlags.stacked)
                        targetGraph.options2.stacked = true;
                    // Nothing is replaced or logged when the type and options match; only the
                    // overlay is rebuilt.
                    if (oldGraph.chartType != targetGraph.chartType || !oldGraph.options2.sameAs(targetGraph.options2))
                    {
                        // Clears the old graph's message and last item so that stale state is not
                        // carried into the new type.
                        oldGraph.setMessage(null);
                        oldGraph.lastItem = null;
                        MapChart tooltipModel = oldGraph.tooltipModel;
                        // The outgoing badge comes from the tooltip model, worked out against the
                        // old graph's active dataset. Otherwise it is empty when the target has a
                        // previous type.
                        if (tooltipModel != null)
                        {
                            ChartData data = oldGraph.getActiveDataset();
                            badge = ChartJsonParser.getChartBadge(tooltipModel.badgeCode, tooltipModel.badgeSettings, data);
                        }
                        else if (targetGraph.getPreviousType() != -1)
                            badge = "";
                        h.releaseCharts();
                        // Both switches use the same list of type codes; a code outside the list
                        // leaves its flag false.
                        switch (oldGraph.chartType)
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 17:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 24:
                            case 25:
                            case 27:
                            case 29:
                            case 31:
                            case 32:
                                toVectorIconFlag = !oldGraph.options2.flagV;
                                break;
                        }

                        switch (targetGraph.chartType)
                        {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 17:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 24:
                            case 25:
                            case 27:
                            case 29:
                            case 31:
                            case 32:
                                fromVectorIconFlag = !targetGraph.options2.flagV;
                                break;
                        }

                        // The old graph is reset, reattached, given the host's filter state and
                        // re-enabled in both paths, before it is either refreshed or rebuilt.
                        oldGraph.resetSelectionState();
                        oldGraph.resetChildren();
                        oldGraph.reattachChildren();
                        h.applyFilterState(oldGraph);
                        oldGraph.onEnabledChanged(true);
                        FlagSet targetFlags2 = targetGraph.options2;
                        // True when both flags are equal. For example, an old type from the list
                        // without flagV (true) and a target type 8 (false) differ, so a new graph
                        // is built instead of refreshing the old one in place.
                        if (toVectorIconFlag && fromVectorIconFlag || !toVectorIconFlag && !fromVectorIconFlag)
                        {
                            // Refreshes the existing graph object in place with the target type
                            // and the target's options.
                            ChartJsonParser.refreshChartData(oldGraph, targetGraph.chartType, targetFlags2, true, false);
                        }
                        else
                        {
                            // Every piece of state is captured before oldGraph.release, because
                            // the new graph is filled from these references afterwards. The refId
                            // is reused, so the new graph keeps the old one's identity.
                            oldGraph.refreshAfterUpdate();
                            series.remove(oldGraph);
                            Map oldTagInfoArr = oldGraph.options;
                            List oldFilterValues = oldGraph.filterValues;
                            List oldSeries = oldGraph.seriesItems;
                            LinkedHashMap oldTaskSeries = oldGraph.rowOptions;
                            ChartData data = oldGraph.getActiveDataset();
                            BaseRenderer frame = new BaseRenderer(oldGraph.frame);
                            GraphView newGraph = ChartJsonParser.createElement(oldGraph.refId, targetGraph.chartType, targetFlags2, h, false, null);
                            oldGraph.release(data);
                            // Tooltip model, options map, row options and filter values pass
                            // straight from the old graph to the new one.
                            newGraph.tooltipModel = tooltipModel;
                            newGraph.options = oldTagInfoArr;
                            newGraph.setSeriesData(oldTaskSeries);
                            newGraph.filterValues = oldFilterValues;

                            // Drop empty placeholder rows when leaving the canvas chart
                            if (data.visible && oldGraph instanceof ChartView2 && !(newGraph instanceof ChartView2))
                            {
                                List<DataColumn> rows = data.rows;
                                // Iterating backwards keeps removals from shifting rows that have
                                // not been checked yet. Rows with a negative columnIndex and no
                                // cells are dropped, the remaining rows are renumbered, and
                                // visible is cleared.
                                for (int i = rows.size() - 1; i >= 0; i--)
                                {
                                    DataColumn task = rows.get(i);
                                    if (task.columnIndex < 0 && task.cells.size() == 0)
                                    {
                                        rows.remove(task);
                                    }
                                }
                                ChartData.assignRowIndexes(rows);
                                data.visible = false;
                            }

                            // The dataset is attached only after the cleanup, so the new graph
                            // sees the pruned rows.
                            newGraph.setDataset(data);
                            newGraph.setSeriesItems(oldSeries);
                            newGraph.setFrame(frame);
                            series.add(newGraph);
                            // From here on, oldGraph refers to whichever graph is now in the
                            // series, whether it was refreshed or newly built.
                            oldGraph = newGraph;
                        }
                        // Animates only when the host is ready and the type is not special, and
                        // starts a new 700 ms range only if none was running. Otherwise the host
                        // is just marked dirty.
                        if (h.ready && !ChartController.isSpecialType(oldGraph.chartType))
                        {
                            if (oldGraphRange == null)
                                oldGraph.onRange(0, 700, "Transition", ChartController.easingFor(targetGraph.chartType, oldGraph));
                            h.requestRedraw();
                        }
                        else h.markDirty(true);
                        // Logs the outgoing badge together with the label of the graph that is now
                        // shown.
                        h.logChartChange(badge, ChartJsonParser.buildLabel(oldGraph));
                    }
                }
            }
            else if (target instanceof MapChart)
            {
                // Returning to the map: the current graph's message is cleared, it is refreshed,
                // taken out of the series and released with the primary card's dataset.
                GraphView graph = h.findGraph();
                if (graph != null)
                {
                    graph.setMessage(null);
                    graph.refreshAfterUpdate();
                    series.remove(graph);
                    ChartData data = h.primaryCard == null ? null : h.primaryCard.dataModel;
                    graph.release(data == null ? null: data);
                }
                // The primary card is appended even when no graph was found to remove.
                if (h.primaryCard != null)
                    series.add(h.primaryCard);
            }
        }
        // Every tap that carries a tag ends by rebuilding the overlay and clearing currentItem.
        this.buildGraphPicker();
        this.currentItem = null;
        return true;
    }

    /** Rebuilds the change panel items from the current children list. */
    public final void buildChangeItems()
    {
        // Background
        BaseRenderer bounds = new BaseRenderer(0, 0, frame.width, frame.height);
        // Covers the panel's whole frame from 0,0, because drawItems already shifts the origin by
        // currentOffset.
        DrawItem bg = new DrawItem(bounds, backgroundFill, null);
        ClipItem bgClip = new ClipItem(bg);
        // Drawn items go into children and tap rectangles into queuedItems; callers clear both
        // lists before calling, otherwise tiles are duplicated.
        children.add(bgClip);

        // One tile per child chart
        if (children2 != null)
        {
            for (Node2 graph : (ArrayList<Node2>) children2)
            {
                // The child's frame grown by padding on each side; for example, frame 20,10,80,80
                // with padding 4 gives 16,6,88,88.
                BaseRenderer rect = new BaseRenderer(graph.frame.left - padding, graph.frame.top - padding, graph.frame.width + padding * 2, graph.frame.height + padding * 2);
                StrokeStyle stroke = borderStroke;
                // The selected stroke wins; the hover stroke is used only for a child that is not
                // selected.
                if (this.selectedChild == graph) stroke = selectedStroke;
                else if (this.hoveredChild == graph) stroke = hoverStroke;
                // The tile outline is built from the rectangle before its height is increased
                // below.
                Path2 path = new Path2(gapX, rect);
                DrawItem rc = new DrawItem(path, this.cellFill, stroke);
                ClipItem rcClip = new ClipItem(rc);
                // The caption's y position and the tap rectangle built below both use this taller
                // rectangle; for example, 88 plus a space height of 12 gives 100.
                rect.height += spaceWidth; // Leave room for the type label below the border
                TextLabel head = null;
                if (graph instanceof GraphView)
                {
                    String header2 = ((GraphView) graph).filterHeader;
                    // Wraps the header to the tile width and keeps only the first line.
                    header2 = (String) ChartStrings.wrapLines(canvas, header2, font, rect.width, -1, 1).lines.get(0);
                    TextSize size = canvas.measureText(header2, font);
                    // Centres the caption: with width 88 and text width 40, x is left + 24, and
                    // the baseline sits 2 pixels above the rectangle's bottom.
                    int x2 = (int) ((rect.width - size.width) / 2 + rect.left);
                    int y2 = (int) rect.bottom() - 2;
                    head = new TextLabel(header2, font, x2, y2);
                }
                // Children that are not a GraphView get a tile without a caption.
                if (head != null)
                    rcClip.addText(head);

                children.add(rcClip);

                // Activate the cell. The chart will change when clicked
                rc = new DrawItem(rect, Fill.CLEAR_FILL, StrokeStyle.DEFAULT_STROKE);
                // The tap rectangle goes into queuedItems rather than children, so hitTest finds
                // it, and its tag tells acceptsItem which chart was chosen.
                rc.filter = "{\"internal\": \"change chart\"}";
                rc.tag = graph;
                rcClip = new ClipItem(rc);
                queuedItems.add(rcClip);
            }
        }
    }

    /**
     * Builds a transparent click-catcher overlay that covers the area not occupied
     * by the change panel, so tapping outside closes the panel.
     */
    public final void buildGraphPicker()
    {
        // Only one overlay is kept in the host's series; the previous one is removed first.
        if (this.graphPicker != null)
        {
            this.host.removeSeries(graphPicker);
        }
        graphPicker = null;
        // Passing null ignores cachedBounds, so the area is worked out from the card size and the
        // panel's frame alone.
        BaseRenderer availRect = this.pickerBounds(null);
        graphPicker = new Node2(this.host, "shapeOverGraph");
        graphPicker.setFrame(availRect);

        // A clear rectangle tagged with the overlay node itself, carrying the "close graph picker"
        // filter string.
        DrawItem rc = new DrawItem(availRect, Fill.CLEAR_FILL, StrokeStyle.DEFAULT_STROKE);
        rc.filter = "{\"internal\": \"close graph picker\"}";
        rc.tag = graphPicker;
        ClipItem rcClip = new ClipItem(rc);
        graphPicker.addClipItem(rcClip);

        // The overlay is added to the host's series, not to this panel's item lists.
        this.host.addSeries(graphPicker);
    }

    /**
     * Places a child chart in the next free grid cell, chooses its layout mode and
     * sets its chart type label.
     *
     * @param canvas2      the canvas to attach the child to
     * @param element      the chart to place
     * @param titleWindow  {@code true} to make the child the selected one
     */
    public final void placeChild(OffsetScaleCanvas canvas2, ChartComponent element, boolean titleWindow)
    {
        BaseRenderer rect = null;
        // True while no child list exists yet; the child placed in that state becomes hoveredChild
        // at the end.
        boolean firstWindow = this.children2 == null;
        int childCount = this.children2 == null ? 0 : this.children2.size();
        // A child is placed only while a free cell is left and maxRows is non-zero, which also
        // keeps the modulo below from dividing by zero. When the grid is full, the element is not
        // framed, added or labelled.
        if (childCount + 1 <= this.maxColumns * this.maxRows && maxRows != 0)
        {
            // Example: maxRows 3, cellSize 100, padding 4, gapX 8, marginLeft 10 and 4 existing
            // children give col 1, row 1, and left = 108 + 10 + 4 + 8 = 130.
            int col = childCount % this.maxRows;
            int row = childCount / this.maxRows;
            int marginLeft2 = col * (this.padding * 2 + this.cellSize) + this.marginLeft + this.padding + this.gapX * col;
            int marginTop2 = row * (this.padding * 2 + this.cellSize) + this.marginTop + this.padding + this.gapY * row;
            rect = new BaseRenderer(marginLeft2, marginTop2, this.cellSize, this.cellSize);
        }
        if (rect != null)
        {
            element.setFrame(rect);
            // The option is read only when present; otherwise overrideLayout keeps its earlier
            // value.
            if (element.getOption("override_layout") != null)
                element.overrideLayout = ParamChecks.isTrueString(element.getOption("override_layout"));
            // All four layout flags are cleared so that at most one is set below, and only when a
            // frame exists.
            element.compactLayout = false;
            element.singleColumn = false;
            element.narrowLayout = false;
            element.wideLayout = false;
            if (element.frame != null)
            {
                // Without a legend, width 270 or less or height 130 or less forces a single
                // column; with a legend the limits are below 260 and below 105. overrideLayout
                // skips both limits. Otherwise a width/height ratio under 1.25 gives the narrow
                // layout, so a square cell is narrow.
                if (!element.overrideLayout && (element.frame.width <= 270 || element.frame.height <= 130) && (element.host == null || !element.host.showLegend))
                {
                    element.singleColumn = true;
                }
                else if (!element.overrideLayout && (element.frame.width < 260 || element.frame.height < 105) && element.host != null && element.host.showLegend)
                {
                    element.singleColumn = true;
                }
                else if (element.frame.width / element.frame.height < 1.25)
                    element.narrowLayout = true;
                else
                    element.wideLayout = true;
                // Called after the layout flags are set, so attachment sees them.
                element.onAttach();
            }

            // The child is added, enabled and given the canvas in that order.
            this.addChild(element);
            element.onEnabledChanged(true);
            element.attachCanvas(canvas2);
            // Stays empty for children that are not a GraphView and for type codes that no branch
            // below matches.
            String html = "";
            if (element instanceof GraphView)
            {
                GraphView graph = (GraphView) element;
                int chartType = graph.chartType;
                FlagSet flags = graph.options2;
                ChartData data = graph.dataModel;

                // A labelled block, so the first matching branch can break out. With flagH, the
                // codes 2, 4 and 31 get variance labels when flagG is also set, the codes 0, 2, 4
                // and 31 otherwise get plain labels, and any other code falls through to the
                // general chain.
                chooseLabel:
                {
                    if (flags.flagH)
                    {
                        if (flags.flagG)
                        {
                            if (chartType == 2)
                            {
                                html = ChartLocalization.getLocalizedValue("variance line", graph.host.locale);
                                break chooseLabel;
                            }
                            if (chartType == 4)
                            {
                                html = ChartLocalization.getLocalizedValue("variance line bar", graph.host.locale);
                                break chooseLabel;
                            }
                            if (chartType == 31)
                            {
                                html = ChartLocalization.getLocalizedValue("variance bar line", graph.host.locale);
                                break chooseLabel;
                            }
                        }
                        if (chartType == 0)
                        {
                            html = ChartLocalization.getLocalizedValue("grouped", graph.host.locale);
                            break chooseLabel;
                        }
                        if (chartType == 2)
                        {
                            html = ChartLocalization.getLocalizedValue("line", graph.host.locale);
                            break chooseLabel;
                        }
                        if (chartType == 4)
                        {
                            html = ChartLocalization.getLocalizedValue("line bar", graph.host.locale);
                            break chooseLabel;
                        }
                        if (chartType == 31)
                        {
                            html = ChartLocalization.getLocalizedValue("bar line", graph.host.locale);
                            break chooseLabel;
                        }
                    }
                    // Each type code picks its label from a ternary chain in which the first true
                    // flag wins; for example, type 0 with both flagC and stacked gets "% bar". A
                    // few branches store a raw key that is not passed through localization.
                    if (chartType == 0)
                        html = flags.flagLowerF? ChartLocalization.getLocalizedValue("nested", graph.host.locale):
                            flags.flagC? ChartLocalization.getLocalizedValue("% bar", graph.host.locale):
                            flags.flagLowerH? ChartLocalization.getLocalizedValue("symbol", graph.host.locale):
                            flags.flagLowerI? ChartLocalization.getLocalizedValue("symbol overlay", graph.host.locale):
                            flags.flagM? ChartLocalization.getLocalizedValue("overlay", graph.host.locale):
                            flags.flagLowerG? ChartLocalization.getLocalizedValue("bullet", graph.host.locale):
                            flags.flagJ? ChartLocalization.getLocalizedValue("vert_marimekko", graph.host.locale):
                            flags.flagV && flags.flagR? ChartLocalization.getLocalizedValue("flex_table", graph.host.locale):
                            flags.stacked?
                            (flags.flagK? ChartLocalization.getLocalizedValue("vert_stacked_dotplot", graph.host.locale):
                             flags.flagLowerE? ChartLocalization.getLocalizedValue("running total stacked", graph.host.locale): // RT stacked
                            flags.hundredPercent? ChartLocalization.getLocalizedValue("100%", graph.host.locale):
                            flags.flagLowerJ? ChartLocalization.getLocalizedValue("grouped stacked", graph.host.locale):
                            ChartLocalization.getLocalizedValue("stacked", graph.host.locale)):
                             flags.flagK? ChartLocalization.getLocalizedValue("vert_multi_dotplot", graph.host.locale):
                            data != null && data.getColumnCount() > 1?
                            (flags.flagLowerE? ChartLocalization.getLocalizedValue("running total grouped", graph.host.locale): // RT grouped
                            ChartLocalization.getLocalizedValue("grouped", graph.host.locale)):
                            (flags.flagLowerE? ChartLocalization.getLocalizedValue("vert_rtbar", graph.host.locale): // RT Bar
                            ChartLocalization.getLocalizedValue("bar", graph.host.locale));
                    else if (chartType == 1)
                        html = flags.flagLowerF? ChartLocalization.getLocalizedValue("h nested", graph.host.locale):
                            flags.flagC? ChartLocalization.getLocalizedValue("h % bar", graph.host.locale):
                            flags.flagLowerZ? ChartLocalization.getLocalizedValue("category scatter", graph.host.locale): // category scatter
                            flags.flagLowerH? ChartLocalization.getLocalizedValue("h symbol", graph.host.locale):
                            flags.flagLowerI? ChartLocalization.getLocalizedValue("h symbol overlay", graph.host.locale):
                            flags.flagM? ChartLocalization.getLocalizedValue("h overlay", graph.host.locale):
                            flags.flagLowerG? ChartLocalization.getLocalizedValue("bullet", graph.host.locale):
                            flags.flagJ? ChartLocalization.getLocalizedValue("horiz_marimekko", graph.host.locale):
                            flags.flagV && flags.flagR? ChartLocalization.getLocalizedValue("flex_table", graph.host.locale):
                            flags.stacked?
                            (flags.hundredPercent? ChartLocalization.getLocalizedValue("h 100%", graph.host.locale):
                            flags.flagLowerJ? ChartLocalization.getLocalizedValue("h grouped stacked", graph.host.locale):
                            flags.flagLowerE? ChartLocalization.getLocalizedValue("horiz_rtstackedbar", graph.host.locale): // RT stacked
                             flags.flagK? ChartLocalization.getLocalizedValue("horiz_stacked_dotplot", graph.host.locale):
                            ChartLocalization.getLocalizedValue("h stacked", graph.host.locale)):
                             flags.flagK? ChartLocalization.getLocalizedValue("horiz_multi_dotplot", graph.host.locale):
                            flags.flagLowerE? ChartLocalization.getLocalizedValue("horiz_rtmultibar", graph.host.locale): // RT grouped
                            data != null && data.getColumnCount() > 1? ChartLocalization.getLocalizedValue("h grouped", graph.host.locale):
                            ChartLocalization.getLocalizedValue("h bar", graph.host.locale);
                    else if (chartType == 2)
                        html = flags.stepped? ChartLocalization.getLocalizedValue("step", graph.host.locale): // Step line
                            flags.flagV && flags.flagR? ChartLocalization.getLocalizedValue("flex_table", graph.host.locale):
                            flags.flagX? ChartLocalization.getLocalizedValue("ds_spc", graph.host.locale): // SPC line
                            flags.curved?
                            (flags.flagA? ChartLocalization.getLocalizedValue("curved symbol", graph.host.locale):
                            flags.flagLowerE? "badge_curved_rttrendline": // curved RT line
                            ChartLocalization.getLocalizedValue("curved line", graph.host.locale)): // curved line
                            flags.flagA? ChartLocalization.getLocalizedValue("symbol", graph.host.locale):
                            flags.flagLowerE? ChartLocalization.getLocalizedValue("running total line", graph.host.locale): // RT line
                            ChartLocalization.getLocalizedValue("line", graph.host.locale);
                    else if (chartType == 3)
                        html = flags.stepped? ChartLocalization.getLocalizedValue("horiz_stepline", graph.host.locale):
                            flags.curved?
                            (flags.flagA? ChartLocalization.getLocalizedValue("horiz_curved_symbolline", graph.host.locale):
                            ChartLocalization.getLocalizedValue("horiz_curvedline", graph.host.locale)):
                            flags.flagA? ChartLocalization.getLocalizedValue("horiz_symbolline", graph.host.locale):
                            ChartLocalization.getLocalizedValue("horiz_trendline", graph.host.locale);
                    else if (chartType == 4)
                        html = flags.flagLowerF? ChartLocalization.getLocalizedValue("vert_nested_linebar", graph.host.locale):
                            flags.flagLowerJ? ChartLocalization.getLocalizedValue("line grouped stacked", graph.host.locale):
                            flags.stacked?
                            (flags.flagA? ChartLocalization.getLocalizedValue("symbol stacked", graph.host.locale):
                            flags.curved? ChartLocalization.getLocalizedValue("curved_line_stackedbar", graph.host.locale):
                            flags.flagK? ChartLocalization.getLocalizedValue("vert_line_stacked_dotplot", graph.host.locale):
                            ChartLocalization.getLocalizedValue("line stacked", graph.host.locale)):
                            flags.flagA? ChartLocalization.getLocalizedValue("symbol bar", graph.host.locale):
                            flags.curved? ChartLocalization.getLocalizedValue("curved_line_bar", graph.host.locale):
                            flags.flagK? ChartLocalization.getLocalizedValue("vert_line_multi_dotplot", graph.host.locale):
                            ChartLocalization.getLocalizedValue("line bar", graph.host.locale);
                    else if (chartType == 5)
                        html = flags.flagLowerF ? ChartLocalization.getLocalizedValue("horiz_nested_linebar", graph.host.locale):
                                flags.flagLowerJ ? ChartLocalization.getLocalizedValue("horiz_line_clusterbar", graph.host.locale):
                                flags.stacked ?
                                        (flags.flagA ? ChartLocalization.getLocalizedValue("horiz_symbol_stackedbar", graph.host.locale):
                                        flags.flagK? ChartLocalization.getLocalizedValue("horiz_line_stacked_dotplot", graph.host.locale):
                                        ChartLocalization.getLocalizedValue("horiz_line_stackedbar", graph.host.locale)):
                                flags.flagA ? ChartLocalization.getLocalizedValue("horiz_symbol_bar", graph.host.locale):
                                flags.flagK? ChartLocalization.getLocalizedValue("horiz_line_multi_dotplot", graph.host.locale):
                                ChartLocalization.getLocalizedValue("horiz_line_bar", graph.host.locale);
                    else if (chartType == 6)
                        html = flags.stacked || flags.flagI || data != null && data.getColumnCount() == 1 ? flags.hundredPercent ?
                                (flags.curved ? ChartLocalization.getLocalizedValue("vert_curved_100pct_area", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("vert_step_100pct_area", graph.host.locale):
                                ChartLocalization.getLocalizedValue("vert_100pct_area", graph.host.locale)):
                                flags.flagQ ? ChartLocalization.getLocalizedValue("stream", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("vert_step_stacked_area", graph.host.locale):
                                flags.curved ? ChartLocalization.getLocalizedValue("vert_curved_stacked_area", graph.host.locale):
                                ChartLocalization.getLocalizedValue("area", graph.host.locale):
                                flags.curved ? ChartLocalization.getLocalizedValue("vert_curved_area_overlay", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("vert_step_area_overlay", graph.host.locale):
                                ChartLocalization.getLocalizedValue("vert_area_overlay", graph.host.locale);
                    else if (chartType == 7)
                        html = flags.stacked ?
                                (flags.hundredPercent ? (flags.curved ? ChartLocalization.getLocalizedValue("horiz_curved_100pct_area", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("horiz_step_100pct_area", graph.host.locale):
                                ChartLocalization.getLocalizedValue("horiz_100pct_area", graph.host.locale)):
                                flags.flagQ ? ChartLocalization.getLocalizedValue("stream_funnel", graph.host.locale):
                                flags.curved ? ChartLocalization.getLocalizedValue("horiz_curved_stacked_area", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("horiz_step_stacked_area", graph.host.locale):
                                ChartLocalization.getLocalizedValue("horiz_stackedtrend", graph.host.locale)):
                                flags.curved ? ChartLocalization.getLocalizedValue("horiz_curved_area_overlay", graph.host.locale):
                                flags.stepped ? ChartLocalization.getLocalizedValue("horiz_step_area_overlay", graph.host.locale):
                                ChartLocalization.getLocalizedValue("horiz_area_overlay", graph.host.locale);
                    else if (chartType == 8)
                        html = flags.flagE ? ChartLocalization.getLocalizedValue("nautilus", graph.host.locale):
                                flags.flagF? ChartLocalization.getLocalizedValue("nightingale_rose", graph.host.locale):
                                ChartLocalization.getLocalizedValue("pie", graph.host.locale);
                    else if (chartType == 9)
                        html = flags.flagE? ChartLocalization.getLocalizedValue("nautilus_donut", graph.host.locale):
                                ChartLocalization.getLocalizedValue("donut", graph.host.locale);
                    else if (chartType == 10)
                        html = flags.flagLowerQ? ChartLocalization.getLocalizedValue("gantt %", graph.host.locale):
                                ChartLocalization.getLocalizedValue("gantt", graph.host.locale);
                    else if (chartType == 11)
                        html = flags.flagLowerO? ChartLocalization.getLocalizedValue("high low", graph.host.locale):
                                ChartLocalization.getLocalizedValue("candlestick", graph.host.locale);
                    else if (chartType == 12)
                        html = ChartLocalization.getLocalizedValue("h high low", graph.host.locale);
                    else if (chartType == 13)
                        html = flags.flagN && flags.flagO? ChartLocalization.getLocalizedValue("ds_forecasting", graph.host.locale):
                                flags.flagN && flags.flagP ? ChartLocalization.getLocalizedValue("ds_outliers", graph.host.locale):
                                flags.flagN? ChartLocalization.getLocalizedValue("xy_line", graph.host.locale):
                                flags.flagLowerS? ChartLocalization.getLocalizedValue("bubble", graph.host.locale): // bubble
                                ChartLocalization.getLocalizedValue("scatter", graph.host.locale);
                    else if (chartType == 14)
                        html = ChartLocalization.getLocalizedValue("funnel", graph.host.locale);
                    else if (chartType == 15)
                        html = flags.faceGauge? ChartLocalization.getLocalizedValue("face", graph.host.locale):
                                flags.shapeGauge? ChartLocalization.getLocalizedValue("shapegauge", graph.host.locale):
                                flags.flagLowerU? ChartLocalization.getLocalizedValue("value", graph.host.locale):
                                flags.progressBar? ChartLocalization.getLocalizedValue("progress", graph.host.locale):
                                flags.textBox? ChartLocalization.getLocalizedValue("text", graph.host.locale):
                                flags.confusionMatrix? ChartLocalization.getLocalizedValue("confusion matrix", graph.host.locale):
                                ChartLocalization.getLocalizedValue("gauge", graph.host.locale);
                    else if (chartType == 16)
                        html = flags.flagLowerK? ChartLocalization.getLocalizedValue("gauge advanced", graph.host.locale):
                                flags.flagLowerL? ChartLocalization.getLocalizedValue("gauge", graph.host.locale):
                                flags.flagLowerM? ChartLocalization.getLocalizedValue("filled", graph.host.locale):
                                ChartLocalization.getLocalizedValue("gauge basic", graph.host.locale);
                    else if (chartType == 17)
                        html = flags.flagS0? ChartLocalization.getLocalizedValue("correlation matrix", graph.host.locale):
                                ChartLocalization.getLocalizedValue("heatmap", graph.host.locale);
                    else if (chartType == 18)
                        html = ChartLocalization.getLocalizedValue("word cloud", graph.host.locale);
                    else if (chartType == 19)
                        html = ChartLocalization.getLocalizedValue("boxplot", graph.host.locale);
                    else if (chartType == 20)
                        html = ChartLocalization.getLocalizedValue("histogram", graph.host.locale);
                    else if (chartType == 21)
                        html = ChartLocalization.getLocalizedValue("h boxplot", graph.host.locale);
                    else if (chartType == 22)
                        html = ChartLocalization.getLocalizedValue("h histogram", graph.host.locale);
                    else if (chartType == 23)
                        html = ChartLocalization.getLocalizedValue("treemap", graph.host.locale);
                    else if (chartType == 24)
                        html = ChartLocalization.getLocalizedValue("waterfall", graph.host.locale);
                    else if (chartType == 25)
                        html = ChartLocalization.getLocalizedValue("h waterfall", graph.host.locale);
                    else if (chartType == 26)
                        html = ChartLocalization.getLocalizedValue("calendar", graph.host.locale);
                    else if (chartType == 27)
                        html = ChartLocalization.getLocalizedValue("pareto", graph.host.locale);
                    else if (chartType == 28)
                        html = ChartLocalization.getLocalizedValue("folded funnel", graph.host.locale);
                    else if (chartType == 29)
                        html = ChartLocalization.getLocalizedValue("radar", graph.host.locale);
                    else if (chartType == 30)
                        html = ChartLocalization.getLocalizedValue("funnel bars", graph.host.locale);
                    else if (chartType == 31)
                        html = flags.stacked ? "badge2_stackedbar_line":
                                ChartLocalization.getLocalizedValue("vert_bar_line", graph.host.locale);
                    else if (chartType == 32)
                        html = flags.stacked ? "badge2_horiz_stackedbar_line":
                                ChartLocalization.getLocalizedValue("horiz_bar_line", graph.host.locale);
                    else if (chartType == 34)
                        html = ChartLocalization.getLocalizedValue("slicer", graph.host.locale);
                    else if (chartType == 39)
                        html = ChartLocalization.getLocalizedValue("packed bubble", graph.host.locale);
                }
            }
            // buildChangeItems reads this field for the tile caption; the child's data is released
            // after the label is stored.
            element.filterHeader = html;
            element.releaseData();
            if (firstWindow)
                this.hoveredChild = element;
            if (titleWindow)
                this.selectedChild = element;
        }
    }

    /** Called when the animation ends; snaps the panel to its final position. */
    @Override
    public final void onPause()
    {
        // The animation is cleared so onDrawSegment stops updating. The ratio snaps to 1 or 0, and
        // the lists are rebuilt only when expanded.
        this.animation = null;
        double ratio = this.expanding?  1: 0;
        this.showing = ratio != 0;
        this.currentOffset = Point2.interpolate(ratio, endOffset, startOffset);
        if (ratio > 0)
        {
            ParamChecks.disposeAll(children);
            queuedItems.clear();
            buildChangeItems();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final DrawItem hitTest(int x, int y, CanvasSink canvas)
    {
        // Mirrors setOrigin in drawItems. Only queuedItems are searched, so only the tile tap
        // rectangles respond to taps.
        int x2 = x - (int) this.currentOffset.x;
        int y2 = y - (int) this.currentOffset.y;
        return ParamChecks.findHitItem(x2, y2, queuedItems, canvas, this);
    }

    /** Returns the number of columns that fit within the given width. */
    public final int columnsFitting(double width, int cellSpace)
    {
        // The margin is subtracted on both sides, then the width is divided by one cell step and
        // truncated. For example, (500 - 20) / (8 + 100 + 8) = 4.13, giving 4; a negative result
        // becomes 0.
        int count = (int)((width - this.marginLeft * 2) / (this.padding * 2 + cellSpace + this.gapX));
        if (count < 0) count = 0;
        return count;
    }

    /**
     * Returns a rectangle covering the area the change panel does not occupy,
     * used as the tap-to-close target.
     *
     * @param targetItem  the chart whose bounds limit the overlay, or null
     * @return the bounds of the picker overlay area
     */
    public final BaseRenderer pickerBounds(ChartComponent targetItem)
    {
        // Set only once, from a GraphView's content bounds or from another target's frame; later
        // targets reuse that first value.
        if (this.cachedBounds == null && targetItem != null)
        {
            if (targetItem instanceof GraphView)
                this.cachedBounds = ((GraphView) targetItem).getContentBounds().copy();
            else this.cachedBounds = targetItem.frame.copy();
        }
        TextSize cardSize = host.cardSize;
        // When the panel's frame starts at left 0, the overlay spans the full width and its height
        // loses the panel height and 2 * gapX. Otherwise its width is reduced by the same amount
        // instead.
        if (targetItem != null)
        {
            if (this.frame.left == 0)
                return new BaseRenderer(0, this.cachedBounds.top, cardSize.width, cardSize.height - this.cachedBounds.top - this.frame.height - this.gapX * 2);
            else
                return new BaseRenderer(0, this.cachedBounds.top, this.cachedBounds.width - this.frame.width - this.gapX * 2, this.cachedBounds.height);
        }
        else
        {
            // Example without a target: card 800x600, panel height 150 and gapX 8 give
            // 0,0,800,434.
            if (this.frame.left == 0)
                return new BaseRenderer(0, 0, cardSize.width, cardSize.height - this.frame.height - this.gapX * 2);
            else
                return new BaseRenderer(0, 0, cardSize.width - this.frame.width - this.gapX * 2, cardSize.height);
        }
    }

    /**
     * Renders the change panel items.
     * @param canvas2  the canvas sink to draw into
     */
    @Override
    public final void drawItems(CanvasSink canvas2)
    {
        // Everything below is drawn in panel space, shifted by the animated offset.
        canvas2.setOrigin((int) currentOffset.x, (int) currentOffset.y);
        super.drawItems(canvas2);
        // Children are drawn only while the panel is showing; the tap rectangles below are
        // rendered either way.
        if (showing && this.children2 != null)
            for (Node2 child : (ArrayList<Node2>) this.children2)
                child.drawItems(canvas2);

        ParamChecks.renderAll(canvas2, queuedItems);
        // Resets the origin so that later drawing on the same canvas is not shifted.
        canvas2.setOrigin(0, 0);
    }

    /** Returns the total number of draw items including children. */
    @Override
    public final int childCount()
    {
        // Counts this panel's own items, its tap rectangles and every child's items.
        int count = super.childCount();
        count += this.queuedItems.size();
        if (this.children2 != null)
            for (Node2 child : (ArrayList<Node2>) this.children2)
                count += child.childCount();
        return count;
    }

    /** Returns the number of rows that fit within the given height. */
    public final int rowsFitting(double height, int cellSpace)
    {
        // The top margin is subtracted only once. For example, (300 - 20) / (8 + 100 + 8) = 2.41
        // gives 2; a negative result becomes 0.
        int count = (int)((height - this.marginTop) / (this.padding * 2 + cellSpace + this.gapY));
        if (count < 0) count = 0;
        return count;
    }

    /** Initializes fill, stroke, and font styles based on the current light/dark mode. */
    public final void initStyles()
    {
        // Dark mode takes the fill and border from the theme and falls back to a fixed border
        // colour when the theme's secondary colour is null. Both modes use a 10-point font, which
        // setCanvas uses for the shared measurement.
        RangeTable theme = host.theme;
        if (host.darkMode)
        {
            this.cellFill = new Fill(theme.primary);
            this.backgroundFill = new Fill("#444444");
            this.selectedStroke = new StrokeStyle(Color2.WHITE, 2);
            this.borderStroke = new StrokeStyle(theme.secondary == null ? new Color2("D3D3D2"): theme.secondary, 1);
            this.hoverStroke = new StrokeStyle("#777777", 1);
            this.font = new TextStyle2(10, Color2.WHITE, null);
        }
        else
        {
            this.cellFill = new Fill("#ffffff");
            this.backgroundFill = new Fill("#f8f8f8");
            this.selectedStroke = new StrokeStyle("#9BCCEC", 2);
            this.borderStroke = new StrokeStyle("#DDDDDD", 1);
            this.hoverStroke = new StrokeStyle("#999999", 1);
            this.font = new TextStyle2(10, Color2.SLATE, null);
        }
    }

    /** Sets the canvas on this panel and on every touchable child. */
    @Override
    public final void attachCanvas(CanvasSink canvas)
    {
        // Only children that report themselves as touchable receive the canvas.
        this.canvas = canvas;
        if (this.children2 != null)
            for (Node2 graph: (ArrayList<Node2>) this.children2)
                if (graph.isTouchable())
                    graph.attachCanvas(canvas);

        // Every canvas attach also hides the panel.
        this.visible = false;
    }

    /**
     * Releases all resources held by this panel and its children.
     *
     * @param data  the caller's dataset to skip over, or null
     */
    @Override
    public final void release(ChartData data)
    {
        // The base class is released first, then the selected child and the overlay. Setting
        // queuedItems to null means reset must run again before items are built or hit-tested.
        super.release(data);
        if (this.selectedChild != null)
            selectedChild.release(data);
        this.selectedChild = null;
        this.hoveredChild=null;
        this.queuedItems = null;
        if (this.graphPicker != null)
            this.graphPicker.release(data);
        this.graphPicker = null;
    }

}
