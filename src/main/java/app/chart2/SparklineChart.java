package app.chart2;

import unnamed.TextMathUtils;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ChartController;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import app.map.Node2;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.TextSize;
import render.TextStyle2;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  SparklineChart.java
//
//  A spark line chart with up to 2 separate graphs showing number and comparison data.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public final class SparklineChart extends LineChartRenderer
{
    public Fill fillStyle;

    /**
     * Read from the "hide_single_value" and "hide_change_value" options in handleMessage. When
     * both are true, no subgraphs are built and buildComparisonData returns at once.
     */
    public boolean hideSingleValue;
    public boolean hideChangeValue;

    public Color2 backgroundFill;

    public TextStyle2 singleValueFont;
    public TextStyle2 changeValueFont;
    public boolean showScales;
    /**
     * The two-row comparison data built by buildComparisonData. isActive and selectRange set it to
     * null, and releaseData releases it.
     */
    public ChartData dataSet;
    /**
     * numberGraph is flagged useCopy, so it receives a clone of the full data. compGraph receives
     * the two-row dataSet instead.
     */
    public GraphView numberGraph;
    public GraphView compGraph;
    /**
     * Taken from "summary_left_margin", with 0 when the value does not parse. Only values above 0
     * change the layout.
     */
    public int summaryLeftMargin;

    public boolean symbolOnLast;

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  handleMessage
//
//  Every time new properties are provided, we need to recreate our subgraphs.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void handleMessage(ChartController controller)
    {
        double halfHeight, halfWidth;
        BaseRenderer frame;

        // Remove any existing subgraphs.

        chart.clearChildren();       // properties (may) have changed
        // All children are detached here, so the cached subgraphs can be added again below without
        // appearing twice.
        chart.removeAllChildren();

        // The frame is read before graph.setBoundsRect further down, so the halves are taken from
        // the original size.
        frame = chart.resolveRef();
        if (chart.hasOptions()) {
            hideSingleValue = ParamChecks.isTrueString(chart.getOption("hide_single_value"));
            hideChangeValue = ParamChecks.isTrueString(chart.getOption("hide_change_value"));
            chart.hideAnnotationList = ParamChecks.isTrueString(chart.getOption("hide_annotation_list"));

            // A hidden subgraph is dropped, so it is neither re-added as a child nor pushed into
            // the host's series list.
            if (hideSingleValue && (numberGraph != null)) numberGraph = null;
            if (hideChangeValue && (compGraph != null)) compGraph = null;
        }
        // Returning here skips the series update and createAnnotationList entirely.
        if (hideSingleValue && hideChangeValue) {
            // Entire sparkline chart has essentially been hidden
            chart.setFrame(frame);
            return;
        }

        // These halves only give the starting boxes: a 200 x 80 frame gives each subgraph 100 x
        // 40. layoutGraphs places them for real later.
        halfHeight = frame.height / 2;
        halfWidth = frame.width / 2;

        ChartController host = chart.host;
        ArrayList series = host.series;

        // Create/access the subgraphs for this SparkLine chart.

        if (((numberGraph == null) && !hideSingleValue) || ((compGraph == null) && !hideChangeValue)) {
            // Both subgraphs are built anew when compGraph is missing and not hidden, or when
            // numberGraph is missing and not hidden. Otherwise the cached ones are only attached again.
            FlagSet flags = new FlagSet();
            if (!hideSingleValue) {
                // With useCopy set, buildComparisonData hands this graph a clone of the full data.
                // onDataChanged sets the flag again each time.
                flags.useCopy = true;
                numberGraph = ChartJsonParser.createElement("graphNum",
                                 15, flags, host, false, null);
                numberGraph.setBoundsRect(0, 0, (int) halfWidth, (int) halfHeight);
                if (numberGraph.chartTypeView instanceof GaugeWidget) {
                    GaugeWidget numChart = (GaugeWidget) numberGraph.chartTypeView;
                    numChart.useAllSpace = true;  // use full allocated space for rendering
                    numChart.useLastRow = true;
                    numChart.inlineMode = true;
                }

                // The child gets the parent's options object, and it is applied only after the
                // type-specific gauge flags above are set.
                numberGraph.options = chart.options;
                numberGraph.applyAllOptions();
                chart.addChild(numberGraph);
            }
            if (!hideChangeValue) {
                flags = new FlagSet();
                flags.showSeries = true;
                compGraph = ChartJsonParser.createElement("graphComp",
                               16, flags, chart.host, false, null);
                // The change value starts in the right half, beside the number in the left half.
                compGraph.setBoundsRect((int) halfWidth, 0, (int) halfWidth, (int) halfHeight);
                if (compGraph.chartTypeView instanceof GaugeChart) {
                    GaugeChart compChart = (GaugeChart) compGraph.chartTypeView;
                    compChart.useFullRect = true;
                    compChart.centered = true;
                    compChart.directionIndicator = 2;
                }
                compGraph.options = chart.options;
                compGraph.applyAllOptions();
                chart.addChild(compGraph);
            }
            // The parent moves to the lower half at full width. A frame at top 0 with height 80
            // becomes top 40, height 40.
            chart.setBoundsRect((int) frame.left, (int)(frame.top + halfHeight), (int)frame.width,
                                (int)halfHeight);
        } else {
            // Re-add the cached subgraphs as children.
            if (numberGraph != null) chart.addChild(numberGraph);
            if (compGraph != null) chart.addChild(compGraph);
        }
        // The contains checks keep repeated messages from adding the same subgraph to the host's
        // series more than once.
        if ((numberGraph != null) && !series.contains(numberGraph)) series.add(numberGraph);
        if ((compGraph != null) && !series.contains(compGraph)) series.add(compGraph);
        createAnnotationList(controller);
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  isActive
//
//  We need to ensure that the subgraphs stay up to date with this one.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final boolean isActive()
    {
        // The subgraphs are re-enabled together with the chart, and dataSet is dropped until
        // buildComparisonData builds a new one. This always returns false.
        chart.onEnabledChanged(true);
        if (numberGraph != null) numberGraph.onEnabledChanged(true);
        if (compGraph != null) compGraph.onEnabledChanged(true);
        dataSet = null;
        return false;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  render
//
//  Turns off the zero baseline of the first panel and reads the sparkline options of the graph.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void render()
    {
        // The base rendering runs first, then the sparkline options below are read.
        super.render();

        NumericAxis axis = chart.getPanel(0);
        // Panel 0 may be absent, hence the null check.
        if (axis != null) axis.includeZero = false;

        // Extract properties from the graph.

        if (chart.hasOptions()) {
            // Unknown keys are ignored. The font sizes change in one direction only: "small" sets
            // the single-value font to 16, and "medium" or "large" set the change-value font to
            // 24. Any other value keeps the current size. All comparisons ignore case.
            for (String key : (Set<String>) chart.getOptionKeys()) {
                String value = chart.getOption(key);

                switch (key) {
                    case "bkg_fill_color":
                        backgroundFill = new Color2(value);
                        break;
                    case "show_scales":
                        showScales = ParamChecks.isTrueString(value);
                        break;
                    case "symbol_on_last":
                        symbolOnLast = ParamChecks.isTrueString(value);
                        break;
                    case "summary_left_margin":
                        summaryLeftMargin = ParamChecks.parseIntOr(value, 0);
                        break;
                    case "size_single_val":
                        if ((value == null) || !(value.toLowerCase().equals("small"))) break;
                        singleValueFont.setSize(16);
                        break;
                    case "size_change_val":
                        if (value == null) break;
                        value = value.toLowerCase();
                        if (value.equals("medium") || value.equals("large"))
                            changeValueFont.setSize(24);
                        break;
                }
            }
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  onDataChanged
//
//  Set some special properties for the subgraphs.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onDataChanged(ChartData data)
    {
        // Update the children before updating ourselves
        if (numberGraph != null) numberGraph.options2.useCopy = true;
        // The flags must be set before buildComparisonData below, because they decide which child
        // gets a cloned data set.
        if (compGraph != null) compGraph.options2.showSeries = true;

        super.onDataChanged(data);

        chart.refreshFormatter();
        chart.updateFormatting(true);

        // Only date series are re-sorted. Other data keeps its row order.
        if (data.isDateSeries()) data.sortRowsAndSetMode(4);

        // The comparison is built from chart.dataModel, after the base update and any sort.
        buildComparisonData(chart.dataModel);
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  buildComparisonData
//
//  Builds a small data set of the compared values and hands the data to each subgraph; the
//  subgraphs that use a copy get a clone of the original data instead.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final void buildComparisonData(ChartData data)
    {
        // Nothing to build when both values are hidden.
        if (hideChangeValue && hideSingleValue) return;

        // By default the first visible row is compared with the last one, each by the computed
        // value of its first cell.
        double firstValue = data.firstVisibleRow().firstCell().getComputedValue();
        double lastValue = data.lastVisibleRow().firstCell().getComputedValue();
        String label1 = chart.localize("FIRST_VALUE");
        String label2 = chart.localize("LAST_VALUE");

        // "last 2 values" is matched ignoring case. It takes effect only with at least two visible
        // rows; otherwise the first value is kept.
        if ((chart.getOption("comp_data_used") != null) &&
                (chart.getOption("comp_data_used").equalsIgnoreCase("last 2 values"))
                && (data.visibleCount > 1)) {
            // Compare against the next-to-last value instead of the first one
            DataColumn row = data.lastVisibleRow();
            DataColumn row2 = chart.dataModel.previousVisibleRow(row);
            firstValue = row2.firstCell().getComputedValue();
            label1 = chart.localize("NEXTTOLAST_VALUE");
        }

        // Build a small data set
        Cell cell;
        ArrayList items = new ArrayList();
        ArrayList rows = new ArrayList();
        // The compared value is stored as text, for example 120 becomes "120.0". layoutGraphs
        // reads it back by parsing the label of cell.formatInfo, with 0 as the fallback.
        DataColumn firstRow = new DataColumn(label1, Double.toString(firstValue), "DOUBLE", 0, null, true, 0);
        DataColumn lastRow = new DataColumn(null, label2, "DOUBLE", 0, new Cell(lastValue), false, 0);
        cell = lastRow.firstCell();
        // One cell object is shared by both rows. It carries the last value and points back to
        // firstRow through formatInfo.
        cell.formatInfo = firstRow;
        firstRow.cells.put(0, cell);
        items.add(firstRow);
        rows.add(lastRow);
        dataSet = new ChartData("Test", "Test", "Item-Value", items, rows, null);

        // Set data for the subcharts
        if (chart.children2 == null) return;
        // Without children, dataSet is still kept, but no subgraph receives data.
        for (Node2 node : (ArrayList<Node2>) chart.children2) {
            if (node instanceof GraphView) {
                GraphView child = (GraphView) node;
                // Each call hands useCopy children a fresh clone of the data. All other children
                // share the one dataSet.
                if (child.options2.useCopy) {
                    child.setDataset(data.clone());
                } else {
                    child.setDataset(dataSet);
                }
                // Each child gets a FormatOptions built from the parent's number formatter, and
                // then reapplies its options.
                child.numberFormatter = new FormatOptions(chart.numberFormatter);
                child.applyAllOptions();
                node.onEnabledChanged(true);
            }
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  layoutGraphs
//
//  The two subgraphs are laid out side by side when there are enough pixels, stacked on top of
//  each other otherwise, and moved out of view when they don't fit at all.  The line chart gets
//  the space that is left, beneath or to the right of them.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final void layoutGraphs()
    {
        BaseRenderer chartFrame, frame;
        double x, y, w, h;
        double titleHeight;
        TextSize numSize = null;        // handy sizes for each subchart
        TextSize compSize = null;
        TextSize compOffset = null;

        // The height of the chart's title is kept free at the top.
        if (chart != null) titleHeight = chart.headerHeight;
        else titleHeight = 0;

        // Without a canvas no text can be measured. In that case, and when both values are hidden,
        // only the stretch step at the end runs.
        CanvasSink canvas = chart.canvas;
        if ((canvas != null) && (!hideSingleValue || !hideChangeValue)) {
            frame = chart.resolveRef();

            // First, we must calculate the size of each subgraph.

            if (numberGraph != null) {
                // Get the number in the primary graph.
                double numvalue = ((GaugeWidget) numberGraph.chartTypeView).getAltValue();
                // The number is measured as formatted text in the single-value font, and that size
                // decides whether it fits.
                numSize = canvas.measureText(numberGraph.formatNumber(numvalue), singleValueFont);
            }

            if ((compGraph != null) && (compGraph.chartTypeView != null) &&
                    (compGraph.chartTypeView instanceof GaugeChart)) {

                // Get the text in the comparison graph and the offset of its label.
                Cell cell = dataSet.getColumn(0).firstCell();
                GaugeChart g = (GaugeChart) compGraph.chartTypeView;
                // The previous value is parsed back from the label, and 0 is used when it is not a
                // number. computePercent then works from the previous and the last value.
                double previous = ParamChecks.parseDoubleOr(cell.formatInfo.getDisplayName(), 0);
                double after = cell.getComputedValue();
                double diff = GaugeChart.computePercent(previous, after);
                String text = g.formatValueText(diff, previous, after, 0, null);
                compSize = canvas.measureText(text, changeValueFont);

                double width = compSize.width;
                double height = compSize.height;
                BaseRenderer r = ((GaugeChart) compGraph.chartTypeView).computeLabelRect(new BaseRenderer(0, 0, width, height));
                // The offset width is how far the label rectangle reaches left of its origin:
                // r.left = -14 gives 14.
                compOffset = new TextSize(-r.left, r.height);
            }

            x = frame.left;
            // The title height is taken off the top. A frame at top 0 with height 60 and a title
            // of 16 gives y = 16 and h = 44.
            y = frame.top + titleHeight;
            w = frame.width;
            h = frame.height - titleHeight;
            double margin = 0;
            if (summaryLeftMargin > 0) {
                margin = summaryLeftMargin;
                x = frame.left + margin;
                w -= margin;
            }
            chartFrame = chart.resolveRef();
            // The minimum height for each value is one line of its own font.
            double minheight = changeValueFont.computeLineHeight(canvas);
            double minheight2 = singleValueFont.computeLineHeight(canvas);
            double compWidth = 0;
            // The gap of 10 matches the one used when placing compGraph below. For example, offset
            // 14 + 10 + text width 60 gives 84.
            if (compGraph != null) compWidth = compOffset.width + 10 + compSize.width;

            // Now that we have sizes of subcharts (if they exist), we can decide on the overall
            // configuration.

            double extraSpaceVertical = 20;
            // widthNum is the width kept free for the line chart when it shares a line with the
            // values. extraSpaceVertical is the height needed beyond the text lines before
            // anything is stacked.
            double widthNum = 72;
            boolean showNum = false;
            boolean showComp = false;
            // If the layout below gives any subgraph showNum or showComp, it is placed. Otherwise
            // it is parked off view.
            boolean compBesideNum = false;   // change value to the right of the number, not beneath it
            boolean chartBelow = false;      // line chart beneath the values, not to their right

            if ((numberGraph != null) && (numSize != null) && (compGraph != null) &&
                    (compSize != null) && (compOffset != null)) {
                // With line heights of 20 and 28 and h = 44, 44 < 48, so everything goes on one
                // line. Then w = 300 with a number width of 80 and compWidth of 84 gives 300 >
                // 236, so both values sit beside each other with the chart to their right.
                if (!(h >= Math.max(minheight, minheight2) + extraSpaceVertical)) {
                    // Too low for stacking: values and line chart share one line
                    if (w > numSize.width + compWidth + widthNum) {
                        showNum = true;
                        showComp = true;
                        compBesideNum = true;
                    } else if (w > numSize.width + widthNum) {
                        showNum = true;
                    }
                } else if (w > compWidth + numSize.width) {
                    // There is enough height, and both values fit on one row, with the chart
                    // beneath them.
                    showNum = true;
                    showComp = true;
                    compBesideNum = true;
                    chartBelow = true;
                } else if (h >= minheight + minheight2 + extraSpaceVertical) {
                    // The values are stacked, change value under the number, with the chart
                    // beneath both.
                    showNum = true;
                    showComp = true;
                    chartBelow = true;
                } else if (h > minheight2 + extraSpaceVertical) {
                    // Number fits, change value is dropped
                    showNum = true;
                    chartBelow = true;
                }
                // else widget doesn't fit
            } else if ((numberGraph == null) || (numSize == null)) {
                // Without a number, only the change value is considered: beneath it if the height
                // allows, otherwise beside it.
                if ((compGraph != null) && (compSize != null) && (compOffset != null)) {
                    if (h >= minheight + extraSpaceVertical) {
                        showComp = true;
                        chartBelow = true;
                    } else if (w > compWidth + widthNum) {
                        showComp = true;
                        compBesideNum = true;
                    }
                }
            } else if (!(h >= minheight2 + extraSpaceVertical)) {
                // Only the number exists. On a low frame it must leave widthNum for the chart
                // beside it.
                if (w > numSize.width + widthNum) showNum = true;
            } else {
                showNum = true;
                chartBelow = true;
            }

            // Now, size each graph according to what rendering style we eventually decide upon.
            // Start with the number chart widget

            double numBaseline = 0;
            // valuesBottom and valuesRight track the edge the line chart starts from. They stay at
            // y and x when nothing is shown.
            double valuesBottom = y;
            double valuesRight = x;

            // A subgraph that does not fit is parked at (10000, 10000) with size 10 x 10 rather
            // than removed. A hidden one is left where it is.
            if (numberGraph != null) {
                if (showNum) {
                    BaseRenderer r = new BaseRenderer(x, y, (int) numSize.width + 2, (int) numSize.height + 2);
                    numberGraph.setFrame(r);
                    double descent = singleValueFont.getUnderlineThickness(canvas);
                    // This is the number's baseline: a frame bottom of 30 with a descent of 6
                    // gives 24.
                    numBaseline = numberGraph.frame.bottom() - descent;
                    valuesBottom = numberGraph.frame.bottom();
                    valuesRight = numberGraph.frame.right();
                } else if (!hideSingleValue) numberGraph.setBoundsRect(10000, 10000, 10, 10);
            }

            if (compGraph != null) {
                if (showComp) {
                    if (compBesideNum) {
                        if (showNum) {
                            // Line up the baseline of the change value with that of the number
                            double top = numBaseline - (compSize.height - changeValueFont.getUnderlineThickness(canvas));
                            // A baseline of 24, a change height of 20 and a descent of 5 put the
                            // top at 9.
                            compGraph.setBoundsRect((int)(numberGraph.frame.right() + compOffset.width + 10),
                                                    (int) top, (int) compSize.width, (int) compSize.height);
                        } else {
                            compGraph.setBoundsRect((int)(x + compOffset.width + 10),
                                                    (int) y, (int) compSize.width, (int) compSize.height);
                        }
                        // Side by side, the chart is placed right of the change value, unless
                        // chartBelow puts it under the values.
                        valuesRight = compGraph.frame.right();
                    } else {
                        if (showNum) {
                            compGraph.setBoundsRect((int)(x + compOffset.width + 10), (int) numberGraph.frame.bottom(),
                                                    (int) compSize.width, (int) compSize.height);
                        } else {
                            compGraph.setBoundsRect((int)(x + compOffset.width + 10), (int) y,
                                                    (int) compSize.width, (int) compSize.height);
                        }
                        // Stacked, the chart starts under the change value.
                        valuesBottom = compGraph.frame.bottom();
                    }
                } else if (!hideChangeValue) compGraph.setBoundsRect(10000, 10000, 10, 10);
            }

            // Half the scaled line width plus one pixel is taken off the chart's height: a scaled
            // width of 2 gives 2. The same formula is used for padding in buildLineSeries.
            double squeezeHeight = scaleStrokeWidth(lineWidth, 2.0) / 2.0 + 1.0;

            // With nothing shown, the chart keeps the full frame minus the squeeze. Below the
            // values, it loses the height they use. Beside them, it loses the width left of
            // valuesRight and keeps its full height.
            if (!showNum && !showComp)
                chart.setBoundsRect((int) chartFrame.left, (int) chartFrame.top, (int) chartFrame.width,
                                    (int)(chartFrame.height - squeezeHeight));
            else if (chartBelow) chart.setBoundsRect((int) chartFrame.left, (int) valuesBottom, (int) chartFrame.width,
                    (int)(chartFrame.height - (valuesBottom - chartFrame.top) - squeezeHeight));
            else chart.setBoundsRect((int) valuesRight, (int) chartFrame.top, (int)(chartFrame.width - (valuesRight - chartFrame.left)),
                                     (int) chartFrame.height);
        }

        // If visible, stretch the line chart up to the title height and give the gap to its axis.
        if (chart.frame.left < 10000) {
            // Any frame with left < 10000 counts as in view; this matches the parking spot above.
            // This step also runs when the layout was skipped.
            double top = chart.frame.top;
            chart.frame.top = titleHeight;
            // A chart top of 40 with a title of 16 moves the frame top to 16 and adds 24 to its
            // height. The axis then gets that 24 as padding when scales are shown, and as its
            // start otherwise.
            chart.frame.height = chart.frame.height + top - titleHeight;
            ChartAxis itemYup = chart.getItemByType(0);
            if (showScales) itemYup.padding = top - titleHeight;
            else itemYup.start = top - titleHeight;
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  adjustSymbols
//
//  With the symbol_on_last option set, the last element gets marker type 1 with a white fill.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void adjustSymbols(ArrayList parts)
    {
        // The guard skips an empty list.
        if (symbolOnLast && (parts.size() > 0)) {
            PlotElement part = (PlotElement) TextMathUtils.getFromEnd(parts, 1);
            // Only a PathElement is changed. Other element types keep their marker and style.
            if (part instanceof PathElement) {
                ((PathElement) part).markerType = 1;
                ((PathElement) part).style = Fill.WHITE_FILL;
            }
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  buildLineSeries
//
//  A sparkline only draws a fill under the line series: a white shape first, then a translucent
//  fill in the series color on top of it.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final ClipItem buildLineSeries(PathElement part, List points)
    {
        ClipItem parts = new ClipItem();
        // The same value as squeezeHeight in layoutGraphs is passed to buildTopPath.
        double padding = scaleStrokeWidth(lineWidth, 2.0) / 2.0 + 1.0;
        Path2 paths = buildTopPath(points, padding);

        // fillStyle is built only while it is null. After that, the first series' color with alpha
        // 16 is reused for later series.
        if (fillStyle == null) {
            Color2 fg = part.bounds.color;
            fg = fg.copy();
            fg.alpha = 16;
            fillStyle = new Fill(fg);
        }
        // The white shape is added before the translucent fill labelled "LINE", and both use the
        // same path.
        DrawItem shape = new DrawItem(paths, Fill.WHITE_FILL, null);
        parts.addShape(shape);
        shape = new DrawItem(paths, fillStyle, null);
        shape.label = "LINE";
        parts.addShape(shape);
        return parts;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  onRefresh
//
//  Calls the base class, then draws the background again.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onRefresh(int animationPhase, ChartView2 graph)
    {
        super.onRefresh(animationPhase, graph);
        // The background is added again after the base class has refreshed the items.
        drawBackground();
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  onAxisLabelChanged
//
//  Calls the superclass, then draws the background again.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onAxisLabelChanged(ChartView2 graph, String text, long position, ChartAxis axis)
    {
        // This works the same way as onRefresh: the superclass runs first, then the background is
        // added.
        super.onAxisLabelChanged(graph, text, position, axis);
        drawBackground();
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  drawBackground
//
//  If a solid color background has been set, display it now.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final void drawBackground()
    {
        // Without backgroundFill nothing is added. Otherwise the rectangle is copied, so the
        // referenced frame stays unchanged.
        BaseRenderer rect = chart.resolveRef();

        if (backgroundFill != null) {
            // If the chart's annotation track is present, leave space for it.
            rect = new BaseRenderer(rect);      // make duplicate for minor modification
            // The annotation space is only taken off while transitions are not disabled. Layout
            // mode 2 takes it from the width, and any other mode takes it from the height.
            if ((chart.annotationView != null) && (chart.annotationView.getBounds() != null) &&
                    (!chart.host.transitionsDisabled)) {
                if (chart.annotationView.layoutMode == 2)
                    rect.width -= chart.annotationView.getBounds().width;
                else rect.height -= chart.annotationView.getBounds().height;
            }
            ClipItem parts = new ClipItem(new DrawItem(rect, new Fill(backgroundFill), null));
            // addItemFirst puts the background ahead of the items already present.
            chart.addItemFirst(parts);
        }
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  selectRange
//
//  Also propagate the change to each of our subgraphs.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void selectRange(List range)
    {
        super.selectRange(range);
        // This works the same way as isActive: the subgraphs are re-enabled, and dataSet is
        // dropped for a rebuild.
        chart.onEnabledChanged(true);
        if (numberGraph != null) numberGraph.onEnabledChanged(true);
        if (compGraph != null) compGraph.onEnabledChanged(true);
        dataSet = null;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  onFocus
//
//  Rebuilds the comparison data, hides axes and lays out the subgraphs again.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void onFocus()
    {
        // Re-extract data for comparison graphs.
        buildComparisonData(chart.dataModel);

        // The chart is flagged for refresh before its axes are hidden and the layout changes.
        chart.redrawPending = true;

        // With scales shown, only the axes with a tick count of 3 are hidden; otherwise all of them are.
        if (showScales) {
            for (ChartAxis item : (ArrayList<ChartAxis>) chart.items) {
                if (item.tickCount == 3) item.hidden = true;
            }
        } else {
            for (ChartAxis item : (ArrayList<ChartAxis>) chart.items) {
                item.hidden = true;
            }
        }
        // This must come after buildComparisonData, because layoutGraphs reads the change value
        // from dataSet.
        layoutGraphs();
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  releaseData
//
//  Releases the subgraphs, the comparison data set and the styles.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void releaseData(ChartData model)
    {
        super.releaseData(model);
        if (numberGraph != null) {
            numberGraph.release(model);
            numberGraph = null;
        }
        if (compGraph != null) {
            compGraph.release(model);
            compGraph = null;
        }
        if (dataSet != null) {
            dataSet.dispose();
            dataSet = null;
        }
        backgroundFill = null;
        // The fonts are set to null here, but render and layoutGraphs use them. They must be
        // assigned again before this chart is laid out.
        singleValueFont = null;
        changeValueFont = null;
    }

/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
//
//  draw
//
//  When we know we're going to be drawn, place the subcharts if needed.
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void draw(CanvasSink canvas)
    {
        // showLine is reset on every draw, and only "plain" (any case) in spark_line_style turns
        // it off.
        chart.options2.showLine = true;

        if ((chart.getOption("spark_line_style") != null) &&
                chart.getOption("spark_line_style").equalsIgnoreCase("plain"))
            chart.options2.showLine = false;
        // The layout runs before the base draw, so the subgraph and chart frames are final when
        // drawn.
        layoutGraphs();
        super.draw(canvas);
    }
}
