/*
 * Lays out a comparison display inside a host GraphView: a single-value view (numGraph) showing
 * the real data, a change view (compGraph) fed a two-value series, and the main chart placed
 * beside or below them. handleMessage builds or re-attaches the two views from the host options.
 * updateComparisonSeries derives the first and last values and hands each child view its data.
 * layoutGraphs measures the value texts and sets every frame. onFocus and onDataChanged rebuild
 * the series before layout, and draw re-runs layoutGraphs, which needs fakeSeries built whenever
 * compGraph holds a GaugeChart.
 */
package app.chart2;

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
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.TextSize;
import render.TextStyle2;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ComparisonChart extends BarChartRenderer {

    /**
     * The single-value view, created with flagLowerU set and dropped by handleMessage when
     * hide_single_value is true; layoutGraphs casts its chart view to GaugeWidget.
     */
    public GraphView numGraph;
    /**
     * The change view, created with flagLowerL set; layoutGraphs sizes it from the percent text
     * computed from the two values in fakeSeries.
     */
    public GraphView compGraph;
    /**
     * A two-value series built by updateComparisonSeries: its first cell holds the last value and
     * reaches the first value through formatInfo. onRemoved and isActive reset it to null.
     */
    public ChartData fakeSeries;
    /**
     * Both flags are read from the host options in handleMessage; when both are true, no value
     * views are built and updateComparisonSeries does nothing.
     */
    public boolean hideSingleValue;
    public boolean hideChangeValue;

    /**
     * Set from the bkg_fill_color option in render; applyBackgroundFill paints nothing while this
     * is null.
     */
    public Color2 bkgFillColor;
    /**
     * The fonts used to measure and place the value texts; layoutGraphs dereferences both and
     * render only resizes them, so both must be assigned before layout runs.
     */
    public TextStyle2 singleValFont;
    public TextStyle2 changeValFont;

    @Override
    public final void onRemoved(List list) {
        super.onRemoved(list);
        this.chart.onEnabledChanged(true);
        if (this.numGraph != null) {
            this.numGraph.onEnabledChanged(true);
        }
        if (this.compGraph != null) {
            this.compGraph.onEnabledChanged(true);
        }
        this.fakeSeries = null;
    }

    @Override
    public final void handleMessage(ChartController controller) {
        // Starts from an empty host, so the views below are added back on every call instead of
        // piling up.
        this.host.clearChildren();
        this.host.removeAllChildren();
        BaseRenderer rectangle = this.host.resolveRef();
        if (this.host.hasOptions()) {
            this.hideSingleValue = ParamChecks.isTrueString(this.host.getOption("hide_single_value"));
            this.hideChangeValue = ParamChecks.isTrueString(this.host.getOption("hide_change_value"));
            this.chart.hideAnnotationList = ParamChecks.isTrueString(this.host.getOption("hide_annotation_list"));
            // Dropping a view that is now hidden keeps it out of the re-add branch, out of the
            // series list and out of layoutGraphs.
            if (this.hideSingleValue && this.numGraph != null)
                this.numGraph = null;
            if (this.hideChangeValue && this.compGraph != null)
                this.compGraph = null;
        }
        // With both values hidden, the chart takes the whole host rectangle and no views are
        // built.
        if (this.hideSingleValue && this.hideChangeValue) {
            this.host.setFrame(rectangle);
            return;
        }
        // The views start in halves of the host rectangle. For a 400x300 host, numGraph gets
        // (0,0,200,150), compGraph gets (200,0,200,150) and the host moves to (0,150,400,150);
        // layoutGraphs later sets the view frames again.
        double halfRectHeight = rectangle.height / 2.0f;
        double halfRectWidth = rectangle.width / 2.0f;
        GraphView graphView = this.host;
        ChartController chartController = graphView.host;
        ArrayList arrayList;
        arrayList = chartController.series;
        graphView = this.numGraph;
        // Views are rebuilt when a wanted single value view is missing or a wanted change view is
        // missing; otherwise the existing ones are only added back.
        if ((graphView == null && !this.hideSingleValue) || (this.compGraph == null && !this.hideChangeValue)) {
            FlagSet options = new FlagSet();
            if (!this.hideSingleValue) {
                options.flagLowerU = true;
                this.numGraph = ChartJsonParser.createElement("graphNum", 15, options, chartController, false, null);
                this.numGraph.setBoundsRect(0, 0, (int) halfRectWidth, (int) halfRectHeight);
                ChartItem chartItem = this.numGraph.chartTypeView;
                if (chartItem instanceof GaugeWidget) {
                    GaugeWidget gaugeWidget = (GaugeWidget) chartItem;
                    gaugeWidget.useAllSpace = true;
                    gaugeWidget.useLastRow = true;
                    gaugeWidget.inlineMode = true;
                }
                // Each view is given the host's own options object before applyAllOptions, so the
                // host's option values apply to both views.
                this.numGraph.options = this.host.options;
                this.numGraph.applyAllOptions();
                this.host.addChild(this.numGraph);
            }
            if (!this.hideChangeValue) {
                FlagSet compOptions = new FlagSet();
                compOptions.flagLowerL = true;
                this.compGraph = ChartJsonParser.createElement("graphComp", 16, compOptions, this.host.host, false, null);
                this.compGraph.setBoundsRect((int) halfRectWidth, 0, (int) halfRectWidth, (int) halfRectHeight);
                ChartItem chartItem = this.compGraph.chartTypeView;
                if (chartItem instanceof GaugeChart) {
                    GaugeChart gaugeChart = (GaugeChart) chartItem;
                    gaugeChart.useFullRect = true;
                    gaugeChart.autoScale = true;
                    gaugeChart.directionIndicator = 2;
                }
                this.compGraph.options = this.host.options;
                this.compGraph.applyAllOptions();
                this.host.addChild(this.compGraph);
            }
            graphView = this.host;
            double d = 0.0f + halfRectHeight;
            graphView.setBoundsRect(0, (int) d, (int) rectangle.width, (int) halfRectHeight);
        } else {
            graphView = this.numGraph;
            if (graphView != null)
                this.host.addChild(graphView);
            graphView = this.compGraph;
            if (graphView != null)
                this.host.addChild(graphView);
        }
        // The contains checks add each view to the controller's series list at most once, because
        // handleMessage can run repeatedly.
        if (this.numGraph != null && !arrayList.contains(this.numGraph))
            arrayList.add(this.numGraph);
        if (this.compGraph != null && !arrayList.contains(this.compGraph))
            arrayList.add(this.compGraph);
        createAnnotationList(controller);
    }

    @Override
    public final void onAxisLabelChanged(ChartView2 chartView, String label, long time, ChartAxis axis) {
        super.onAxisLabelChanged(chartView, label, time, axis);
        applyBackgroundFill();
    }

    /**
     * Paints bkgFillColor over the host area by inserting a clip item at the front of the host's
     * items; it runs again after each axis label change and each selection dispatch.
     */
    public final void applyBackgroundFill() {
        if (this.bkgFillColor != null) {
            BaseRenderer rectangle = this.host.resolveRef();
            AnnotationTrackView annotationTrackView = this.chart.annotationView;
            if (annotationTrackView != null && annotationTrackView.getBounds() != null) {
                ChartView2 chartView2 = this.chart;
                // Without bar indexing, the fill leaves out the area that the annotation view
                // occupies.
                if (!chartView2.host.useBarIndexing) {
                    // Leave room for the annotation view, beside or below the chart.
                    if (chartView2.annotationView.layoutMode == 2) {
                        rectangle.width -= chartView2.annotationView.getBounds().width;
                    } else {
                        rectangle.height -= chartView2.annotationView.getBounds().height;
                    }
                }
            }

            ClipItem clipItem = new ClipItem(new DrawItem(rectangle, new Fill(this.bkgFillColor), null));
            this.host.addItemFirst(clipItem);
        }
    }

    /**
     * Derives the comparison pair and hands data to each child view; it is skipped only when both
     * values are hidden.
     */
    public final void updateComparisonSeries(ChartData chartData) {
        if (!this.hideChangeValue || !this.hideSingleValue) {
            // The first computed values of the first and last visible rows are compared by
            // default. When comp_data_used is "last 2 values" (any case) and at least two rows are
            // visible, the row before the last replaces the first. For visible values 10, 12 and
            // 15, the pair is 10 and 15 by default and 12 and 15 with the option.
            double firstValue = chartData.firstVisibleRow().firstCell().getComputedValue();
            double lastValue = chartData.lastVisibleRow().firstCell().getComputedValue();
            String firstLabel = this.host.localize("FIRST_VALUE");
            String lastLabel = this.host.localize("LAST_VALUE");
            if (this.host.getOption("comp_data_used") != null && this.host.getOption("comp_data_used").equalsIgnoreCase("last 2 values") && chartData.visibleCount > 1) {
                DataColumn lastRow = chartData.lastVisibleRow();
                firstValue = this.host.dataModel.previousVisibleRow(lastRow).firstCell().getComputedValue();
                firstLabel = this.host.localize("NEXTTOLAST_VALUE");
            }

            ArrayList<DataColumn> firstColumns = new ArrayList<>();
            ArrayList<DataColumn> lastColumns = new ArrayList<>();
            // The first value is kept only as text in the first column, while the last value lives
            // in a Cell of the second column.
            DataColumn firstColumn = new DataColumn(firstLabel, Double.toString(firstValue), "DOUBLE", 0, null, true, 0);
            DataColumn lastColumn = new DataColumn(null, lastLabel, "DOUBLE", 0, new Cell(lastValue), false, 0);
            Cell cell = lastColumn.firstCell();
            // The last-value cell links back to the first column through formatInfo and is also
            // stored at index 0 of that column's cells; layoutGraphs recovers the first value by
            // parsing formatInfo's display name.
            cell.formatInfo = firstColumn;
            firstColumn.cells.put(0, cell);
            firstColumns.add(firstColumn);
            lastColumns.add(lastColumn);
            this.fakeSeries = new ChartData("Test", "Test", "Item-Value", firstColumns, lastColumns, null);
            List children = this.host.children;
            if (children != null) {
                Iterator iterator = children.iterator();

                while (iterator.hasNext()) {
                    Node2 node = (Node2) iterator.next();
                    if (node instanceof GraphView) {
                        GraphView graphView = (GraphView) node;
                        // The single value view shows the real data, the change view the two-value series.
                        if (graphView.options2.flagLowerU) {
                            graphView.setDataset(chartData.clone());
                        } else {
                            graphView.setDataset(this.fakeSeries);
                        }

                        // Each view gets its own copy of the host's number formatter before its
                        // options are applied again.
                        graphView.numberFormatter = new FormatOptions(this.host.numberFormatter);
                        graphView.applyAllOptions();
                        node.onEnabledChanged(true);
                    }
                }
            }
        }

    }

    /**
     * Measures the value texts, picks an arrangement, and sets frames for numGraph, compGraph and
     * the chart, then stretches the chart frame up to the header line.
     */
    public final void layoutGraphs() {
        ChartView2 chartView = this.chart;
        double topOffset;
        if (chartView != null) {
            // The chart's header height is reserved at the top of the layout area.
            topOffset = chartView.headerHeight;
        } else {
            topOffset = 0.0;
        }

        CanvasSink canvas = this.host.canvas;
        if (canvas != null && (!this.hideSingleValue || !this.hideChangeValue)) {
            BaseRenderer hostRect = this.host.resolveRef();
            TextSize singleSize;
            if (this.numGraph != null) {
                // The single value is measured as numGraph's formatting of getAltValue, so
                // numGraph's chart view must be a GaugeWidget here.
                double altValue = ((GaugeWidget) this.numGraph.chartTypeView).getAltValue();
                singleSize = canvas.measureText(this.numGraph.formatNumber(altValue), this.singleValFont);
            } else {
                singleSize = null;
            }

            TextSize changeSize = null;
            TextSize changeOffset;
            if (this.compGraph != null && this.compGraph.chartTypeView instanceof GaugeChart) {
                Cell cell = this.fakeSeries.getColumn(0).firstCell();
                GaugeChart gaugeChart = (GaugeChart) this.compGraph.chartTypeView;
                // The first value is parsed back from the text stored in fakeSeries and becomes
                // 0.0 if it does not parse, so fakeSeries must already be built.
                double firstValue = ParamChecks.parseDoubleOr(cell.formatInfo.getDisplayName(), 0.0);
                double lastValue = cell.getComputedValue();
                changeSize = canvas.measureText(gaugeChart.formatValueText(GaugeChart.computePercent(firstValue, lastValue), firstValue, lastValue, 0, null), this.changeValFont);
                double width = changeSize.width;
                double height = changeSize.height;
                BaseRenderer labelRect = ((GaugeChart) this.compGraph.chartTypeView).computeLabelRect(new BaseRenderer(0.0, 0.0, width, height));
                // changeOffset.width is how far the label rectangle reaches left of its origin;
                // the change view is later placed that far plus a 10 gap to the right of its
                // starting edge.
                changeOffset = new TextSize(-labelRect.left, labelRect.height);
            } else {
                changeOffset = null;
            }

            BaseRenderer area = new BaseRenderer(hostRect.left, hostRect.top + topOffset, hostRect.width, hostRect.height - topOffset);
            BaseRenderer bounds = this.host.resolveRef();
            double changeHeight = this.changeValFont.computeLineHeight(canvas);
            double singleHeight = this.singleValFont.computeLineHeight(canvas);
            double changeWidth;
            if (this.compGraph != null) {
                // This is the horizontal room the change text needs: its left extent, a 10 gap and
                // the text width.
                changeWidth = changeOffset.width + 10.0 + changeSize.width;
            } else {
                changeWidth = 0.0;
            }

            // Decide which value views fit and whether the chart goes beside or below them.
            boolean sideBySide = false;
            boolean showCanvas = true;
            boolean stackBelow = false;
            boolean showSingle = false;
            boolean showChange = false;
            // With both views, an area at least 20 taller than the taller line puts the values
            // above the chart. They sit side by side if the area is wider than both texts, stacked
            // if it is tall enough for both lines, and otherwise only the single value shows. In a
            // shorter area they go left of the chart, which needs 72 more width. Example: for an
            // area of 300x100, a single value 120 wide and 40 high and a change value 90 wide and
            // 20 high, 100 >= 60 and 300 > 210, so the values go side by side above the chart.
            if (this.numGraph != null && singleSize != null && this.compGraph != null && changeSize != null && changeOffset != null) {
                if (area.height >= Math.max(changeHeight, singleHeight) + 20) {
                    if (area.width > changeWidth + singleSize.width) {
                        sideBySide = true;
                        stackBelow = true;
                        showSingle = true;
                        showChange = true;
                    } else if (area.height >= changeHeight + singleHeight + 20) {
                        stackBelow = true;
                        showSingle = true;
                        showChange = true;
                    } else if (area.height > singleHeight + 20) {
                        stackBelow = true;
                        showSingle = true;
                    }
                } else if (area.width > singleSize.width + changeWidth + 72) {
                    sideBySide = true;
                    showSingle = true;
                    showChange = true;
                } else if (area.width >= singleSize.width + 72) {
                    showSingle = true;
                }
            } else if (this.numGraph != null && singleSize != null) {
                if (area.height >= singleHeight + 20) {
                    stackBelow = true;
                    showSingle = true;
                } else if (area.width > singleSize.width + 72) {
                    showSingle = true;
                }
            } else if (this.compGraph == null || changeSize == null || changeOffset == null) {
                showCanvas = false;
            } else if (area.height >= changeHeight + 20) {
                stackBelow = true;
                showChange = true;
            } else if (area.width > changeWidth + 72) {
                showChange = true;
            }

            double top = area.top;
            double right = area.left;
            double bottom;
            double baseline;
            // right and bottom track the edges the chart must clear, and baseline lets the change
            // text line up with the single value's text.
            if (showSingle) {
                this.numGraph.setFrame(new BaseRenderer(right, top, (int) singleSize.width + 2, (int) singleSize.height + 2));
                double underline = this.singleValFont.getUnderlineOffset(canvas);
                baseline = this.numGraph.frame.bottom() - underline;
                bottom = this.numGraph.frame.bottom();
                right = this.numGraph.frame.right();
            } else {
                // Views that do not fit are moved off screen.
                if (!this.hideSingleValue && this.numGraph != null) {
                    this.numGraph.setBoundsRect(10000, 10000, 10, 10);
                }
                bottom = top;
                baseline = 0.0;
            }

            if (showChange) {
                if (sideBySide) {
                    if (showSingle) {
                        // Side by side, the change frame's top is set so that its text baseline
                        // matches the single value's baseline: baseline minus the part of the
                        // change height above its own baseline.
                        double changeTop = baseline - (changeSize.height - this.changeValFont.getUnderlineOffset(canvas));
                        this.compGraph.setBoundsRect((int) (this.numGraph.frame.right() + changeOffset.width + 10.0), (int) changeTop, (int) changeSize.width, (int) changeSize.height);
                    } else {
                        this.compGraph.setBoundsRect((int) (area.left + changeOffset.width + 10.0), (int) top, (int) changeSize.width, (int) changeSize.height);
                    }
                    right = this.compGraph.frame.right();
                } else {
                    if (showSingle) {
                        // When stacked, the change view starts at the single value's bottom edge.
                        this.compGraph.setBoundsRect((int) (area.left + changeOffset.width + 10.0), (int) this.numGraph.frame.bottom(), (int) changeSize.width, (int) changeSize.height);
                    } else {
                        this.compGraph.setBoundsRect((int) (area.left + changeOffset.width + 10.0), (int) top, (int) changeSize.width, (int) changeSize.height);
                    }
                    bottom = this.compGraph.frame.bottom();
                }
            } else if (!this.hideChangeValue) {
                if (this.compGraph != null) {
                    this.compGraph.setBoundsRect(10000, 10000, 10, 10);
                }
            }

            if (showCanvas) {
                if (!showSingle && !showChange) {
                    this.chart.setFrame(bounds);
                } else if (stackBelow) {
                    // Stacked, the chart keeps the full host width and takes the height below
                    // bottom; beside, it keeps the full height and takes the width to the right of
                    // right.
                    this.chart.setBoundsRect((int) bounds.left, (int) bottom, (int) bounds.width, (int) (bounds.height - (bottom - bounds.top)));
                } else {
                    this.chart.setBoundsRect((int) right, (int) bounds.top, (int) (bounds.width - (right - bounds.left)), (int) bounds.height);
                }
            } else {
                this.chart.setBoundsRect(10000, 10000, 100, 100);
            }
        }

        ChartView2 chartView2 = this.chart;
        BaseRenderer frame = chartView2.frame;
        // A chart still on screen is stretched up to the header line. With topOffset 30 and a
        // frame top of 80, the top becomes 30, the height grows by 50 and the start of the item
        // from getItemByType(0) is set to 50.
        if (frame.left < 10000.0) {
            double oldTop = frame.top;
            frame.top = topOffset;
            frame.height = frame.height + oldTop - topOffset;
            chartView2.getItemByType(0).start = oldTop - topOffset;
        }

    }

    @Override
    public final void onFocus() {
        // The series is built before layoutGraphs because layout reads fakeSeries; every chart
        // item is cast to ChartAxis and hidden.
        this.updateComparisonSeries(this.chart.dataModel);
        ChartView2 chartView = this.chart;
        chartView.pendingLayout = true;
        Iterator iterator = chartView.items.iterator();

        while (iterator.hasNext()) {
            ((ChartAxis) iterator.next()).hidden = true;
        }

        this.layoutGraphs();
    }


    @Override
    public final void render() {
        super.render();
        NumericAxis numericAxis = this.chart.getPanel(0);
        if (numericAxis != null) {
            numericAxis.includeZero = false;
        }

        // Only three option keys have an effect: size_single_val "small" sets the single font to
        // 16, size_change_val "medium" or "large" sets the change font to 24, and bkg_fill_color
        // sets the fill. The two size values are compared lower-cased, and any other key is
        // ignored.
        if (this.host.hasOptions()) {
            Set<String> keys = this.host.getOptionKeys();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();

                String value = this.host.getOption(key);
                switch (key) {
                    case "size_single_val":
                        if (value != null && value.toLowerCase().equals("small")) {
                            this.singleValFont.setSize(16.0);
                        }
                        break;
                    case "bkg_fill_color":
                        this.bkgFillColor = new Color2(value);
                        break;
                    case "size_change_val":
                        if (value != null) {
                            String lowerValue = value.toLowerCase();
                            if (lowerValue.equals("medium") || lowerValue.equals("large")) {
                                this.changeValFont.setSize(24.0);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public final boolean isActive() {
        // Performs the same reset as onRemoved and always reports false.
        this.chart.onEnabledChanged(true);
        if (this.numGraph != null) {
            this.numGraph.onEnabledChanged(true);
        }

        if (this.compGraph != null) {
            this.compGraph.onEnabledChanged(true);
        }

        this.fakeSeries = null;
        return false;
    }

    @Override
    public final void dispatchSelection(int index, Object value) {
        super.dispatchSelection(index, value);
        this.applyBackgroundFill();
    }

    @Override
    public final void draw(CanvasSink canvas) {
        // Layout runs before every draw, so frames follow the current text sizes and host bounds.
        this.layoutGraphs();
        super.draw(canvas);
    }

    @Override
    public final void onDataChanged(ChartData chartData) {
        // Restores the flags on both views; updateComparisonSeries uses flagLowerU to choose
        // between real data and the two-value series.
        GraphView graphView = this.numGraph;
        if (graphView != null) {
            graphView.options2.flagLowerU = true;
        }

        graphView = this.compGraph;
        if (graphView != null) {
            graphView.options2.flagLowerL = true;
        }

        super.onDataChanged(chartData);
        this.host.refreshFormatter();
        this.host.updateFormatting(true);
        if (chartData.isDateSeries()) {
            chartData.sortRowsAndSetMode(4);
        }

        // The comparison is rebuilt from the chart's data model rather than from the chartData
        // argument.
        this.updateComparisonSeries(this.chart.dataModel);
    }
}
