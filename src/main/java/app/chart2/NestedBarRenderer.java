/*
 * Draws bar charts whose bars past a display limit are either dropped or folded into one "OTHER"
 * bar, and with group totals also draws a total bar per category behind the values. setChartData
 * resolves the limit from chart options and stores it in chart.gridDensity, the state every other
 * method reads, where zero means no limit. transformItems trims the bar list to that limit before
 * layout; onLayoutReady then walks the visible columns, builds one ShapeAnnotation per cell
 * through two PointSeries, picks each fill and adds one overlay per column, with the total bars in
 * the first overlay. layoutAscending and layoutDescending place bars end to end from a shared
 * start edge, positives and negatives separately. onSelect swaps a filtered clone into the chart
 * model and refresh restores the stored data.
 */
package app.chart2;

import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.chart3.SpcLineRenderer;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.Range;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import render.Color2;
import render.Fill;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;

/**
 * Keeps the first ChartData it receives in the inherited data field as the source that both
 * setChartData and onSelect clone from; onSelect points pendingData and chart.dataModel at a
 * filtered working copy.
 */
public class NestedBarRenderer extends BarChartRenderer {
    /**
     * Fill color for bars and legend items of columns at or past the limit when the model has an
     * other category; onLayoutReady resets it to null and recomputes it through updateOtherStyle,
     * and createRenderer computes it lazily when still null.
     */
    public Color2 otherStyle;
    /**
     * Color parsed from the "other_fill_color" option during render; when set it overrides every
     * other fill for cells whose column is flagged isOther and is one condition for the extra
     * "OTHER" legend entry. Once set it stays across renders even if the option is later absent.
     */
    public Color2 otherFillStyle;

    /**
     * The value range comes from the numeric axis over the whole chart model only while a display
     * limit is active and the axis is numeric; in every other case null is returned.
     */
    @Override
    public final Range partitionRange(ChartAxis axis, double rawMin, double rawMax) {
        return (chart.gridDensity > 0 && (axis instanceof NumericAxis))
                ? ((NumericAxis) axis).computeDataRange(chart.dataModel)
                : null;
    }

    /**
     * Reports whether the model is a square matrix whose first row and first column share a label,
     * with more columns than the limit plus one. Example: limit 5 with 7 columns, 7 rows and
     * matching non-null first labels gives true; 6 columns gives false because 6 is not above 5 +
     * 1. A null model, a zero limit or a null column label gives false.
     */
    public final boolean hasOtherCategory() {
        int displayLimit = chart.gridDensity;
        if (chart.dataModel != null && displayLimit > 0 && chart.dataModel.getColumnCount() > displayLimit + 1) {
            if (chart.dataModel.getColumnCount() == chart.dataModel.getRowCount()) {
                DataColumn firstRow = chart.dataModel.getRow(0);
                DataColumn firstColumn = chart.dataModel.getColumn(0);
                return (firstColumn != null && firstRow != null && firstColumn.label != null &&
                        firstColumn.label.equals(firstRow.label));
            }
        }
        return false;
    }

    /**
     * With a limit active, replaces the chart model by a filtered clone of the stored data and
     * signals the chart. The previous model is disposed only when it is not the stored data
     * itself, so the source every clone comes from stays usable; pendingData and chart.dataModel
     * then share the same clone until refresh clears pendingData.
     */
    @Override
    public final void onSelect() {
        if (chart.gridDensity > 0 && data != null) {
            ChartData cloned = data.clone();
            chart.applyFilters(cloned);
            if (chart.dataModel != null && chart.dataModel != data)
                chart.dataModel.dispose();
            pendingData = cloned;
            chart.dataModel = cloned;
            chart.onEnabledChanged(true);
        }
    }

    /**
     * Returns a legend item filled with otherStyle for a column whose rowCount is at or past the
     * limit when the model has an other category, computing otherStyle on first use; a null
     * column, a column before the limit or a model without an other category yields null.
     */
    @Override
    public final LegendItem createRenderer(FilterTool owner, DataColumn column) {
        if (hasOtherCategory() && column != null && column.rowCount >= chart.gridDensity) {
            if (otherStyle == null)
                updateOtherStyle();
            return new LegendItem(owner, column,
                    new Fill(otherStyle), null);
        }
        return null;
    }

    /**
     * Computes otherStyle from the first column past the limit, the one at index gridDensity. A
     * color from the enabled color mapper, using that column's first cell and its label, is
     * preferred; otherwise the chart's color for that column's rowCount is used. A missing column
     * sets otherStyle to null, while without an other category the old value is left as it was.
     */
    public final void updateOtherStyle() {
        if (hasOtherCategory()) {
            Color2 fillColor = null;
            DataColumn otherColumn = chart.dataModel.getColumn(chart.gridDensity);
            if (otherColumn != null) {
                Cell otherCell = otherColumn.firstCell();
                String label = this.labelFor(otherCell);
                if (chart.colorMapper.enabled) {
                    fillColor = chart.colorMapper.mapColor(otherCell, label, chart.dataModel.viewType);
                }
                fillColor = fillColor != null ? fillColor : chart.getColorForPoint(otherColumn.rowCount, otherColumn);
            }
            otherStyle = fillColor;
        }
    }

    /**
     * Sets per-render options before the base class draws: in hundred-percent mode with the hint
     * content "percent value", matched case-insensitively, labels switch to the
     * percent-of-category format, and an "other_fill_color" option becomes otherFillStyle. Both
     * are set before super.render so the base drawing already sees them.
     */
    @Override
    public void render() {
        if (chart.options2.hundredPercent
                && chart.getOption("hint_content") != null
                && chart.getOption("hint_content").equalsIgnoreCase("percent value")) {
            percentFormat = "%_PERCENT_OF_CATEGORY";
        }
        if (chart.getOption("other_fill_color") != null) otherFillStyle = chart.colorMapper.parseColor(chart.getOption("other_fill_color"), false);
        super.render();
    }

    /**
     * Undoes onSelect: all rows of the stored data are shown again and it becomes the chart model
     * once more; pendingData is cleared even when no data is stored.
     */
    @Override
    public final void refresh() {
        if (data != null) {
            data.showAllRows();
            chart.dataModel = data;
        }
        pendingData = null;
    }

    /**
     * Resolves the display limit for new data and publishes it as chart.gridDensity only after the
     * base class has taken the data.
     */
    @Override
    public void setChartData(ChartData chartData) {
        // The first call stores its argument even when it is null, so a null is replaced by the
        // next call; later data is never stored here.
        if (this.data == null) {
            this.data = chartData;
        }
        // Read before the limit is computed because the rule below depends on it.
        chart.hideOtherCategory = ParamChecks.isTrueString(chart.getOption("hide_other_category"));
        int displayLimit;
        // The limit is read from options only when data is not locked and hundredPercent is off. In every
        // other case it is 0, which turns limiting off.
        if (chartData != null && chart != null && chart.hasOption("display_limit") && !dataLocked
                && !chart.options2.hundredPercent) {
            // An option that does not parse as an int falls back to 0, which disables the limit.
            displayLimit = ParamChecks.parseIntOr(chart.getOption("display_limit"), 0);
            // the limit only applies when there are more bars than it leaves visible
            if (displayLimit <= 0
                    || (chart.hideOtherCategory || chartData.getRowCount() <= displayLimit + 1)
                    && (!chart.hideOtherCategory || chartData.getRowCount() <= displayLimit)) {
                // Worked out, the limit is dropped when rows <= limit if the other category is
                // hidden, and when rows <= limit + 1 if it is shown, since one OTHER bar standing
                // in for a single bar leaves the count unchanged. Example: limit 5 with 6 rows
                // keeps the limit when hiding (one bar dropped) but drops it when showing (six
                // bars either way).
                displayLimit = 0;
            }
            // The clone is taken from the stored data, not from the argument, so the argument only
            // decides whether this branch runs.
            chartData = this.data.clone();
        } else {
            displayLimit = 0;
        }
        // The base class receives the clone when the limit path ran and the argument otherwise.
        super.setChartData(chartData);
        // A chart that ignores display limits always ends with gridDensity 0, whatever the options
        // gave.
        if (chart.ignoresDisplayLimit()) {
            chart.gridDensity = 0;
        } else {
            chart.gridDensity = displayLimit;
        }
    }

    /**
     * Appends an "OTHER" entry in otherFillStyle to the base legend entries when that color is
     * set, the other category is not hidden, a model exists and a limit is active. A null base
     * list is replaced by a new one so the entry is kept. The legend must be a SlicerDropdownPanel
     * here, since it is cast to record that an other entry is present.
     */
    @Override
    public final List getLegendEntries() {
        List list = super.getLegendEntries();
        int gridDensity = chart.gridDensity;
        if (otherFillStyle != null && !chart.hideOtherCategory && chart.dataModel != null && gridDensity > 0) {
            LegendItem otherItem = new LegendItem(chart.legend, chart.localize("OTHER"), new Fill(otherFillStyle), null);
            otherItem.itemType = 15;
            if (list == null) {
                list = new ArrayList();
            }
            list.add(otherItem);
            ((SlicerDropdownPanel) chart.legend).hasOtherEntry = true;
        }
        return list;
    }

    /**
     * With group totals the base layout is used. Otherwise the bars are laid side by side from a
     * shared start edge: positives in list order growing rightward, negatives in reverse order
     * growing leftward. Each bar's focus is its horizontal offset from that start edge, zero for
     * the first bar of each sign. The list must be non-empty and start with a ShapeAnnotation,
     * since its first element is cast without a check and fixes the start edge.
     */
    @Override
    public final void layoutAscending(ArrayList items, int type, double percent) {
        if (hasGroupTotal()) {
            super.layoutAscending(items, type, percent);
            return;
        }
        ShapeAnnotation shape = (ShapeAnnotation) items.get(0);

        // The start edge is the first bar's left side, or its right side when its value is
        // negative, because negative bars are chained leftward below.
        double startx = shape.getStartBounds().left;
        if (shape.value.getComputedValue() < 0.0) {
            startx = shape.getStartBounds().right();
        }
        BaseRenderer negativeEnd = null;
        BaseRenderer positiveEnd = null;

        // Non-annotation items are skipped; the first positive bar keeps its start bounds and each
        // later one is moved so its left side touches the right side of the previous positive bar.
        for (int Counter = 0; Counter < items.size(); Counter++) {
            Object label = items.get(Counter);
            if (!(label instanceof ShapeAnnotation)) continue;
            shape = (ShapeAnnotation) label;
            if (shape.value.getComputedValue() >= 0.0) {
                if (positiveEnd == null) {
                    positiveEnd = shape.getStartBounds();
                    shape.bounds2 = shape.getStartBounds();
                    shape.focus = new Point2(0.0, 0.0);
                } else {
                    shape.bounds2.left = positiveEnd.right();
                    // Example: a start edge at 100 and a first bar spanning 100 to 130 put the
                    // second bar's left at 130, giving focus 100 - 130 = -30.
                    shape.focus = new Point2(startx - shape.bounds2.left, 0.0);
                    positiveEnd = shape.getBounds();
                }
            }
        }
        // Negatives are walked from the end so the last negative bar anchors the chain; each
        // earlier one is moved so its right side touches the left side of the one placed before
        // it.
        for (int Counter = items.size() - 1; Counter >= 0; Counter--) {
            Object label = items.get(Counter);
            if (!(label instanceof ShapeAnnotation)) continue;
            shape = (ShapeAnnotation) label;
            if (shape.value.getComputedValue() < 0.0) {
                if (negativeEnd == null) {
                    negativeEnd = shape.getStartBounds();
                    shape.bounds2 = shape.getStartBounds();
                    shape.focus = new Point2(0.0, 0.0);
                } else {
                    shape.bounds2.setRight(negativeEnd.left);
                    // startx minus left minus width equals startx minus the bar's right side, the
                    // offset of that side from the start edge.
                    shape.focus = new Point2(startx - shape.bounds2.left - shape.bounds2.width, 0.0);
                    negativeEnd = shape.getBounds();
                }
            }
        }
    }

    /**
     * Vertical counterpart of layoutAscending, deferring to the base class with group totals.
     * Positive bars, judged by getBoundValue(true), stack upward in list order and negative bars
     * downward in reverse order, each focus being the vertical distance from the shared baseline
     * to the bar's starting edge. A bar with otherBounds also places that extra rectangle and
     * enlarges the running end by its height, for a positive bar only when its boundValue is not
     * below its number, for a negative bar always.
     */
    @Override
    public final void layoutDescending(ArrayList items, int type, double percent) {
        if (hasGroupTotal()) {
            super.layoutDescending(items, type, percent);
            return;
        }
        ShapeAnnotation shape = (ShapeAnnotation) items.get(0);
        // The baseline is the first bar's bottom, or its top when its computed value is negative,
        // since negative bars hang downward.
        double starty = 0;
        starty = shape.getStartBounds().bottom();
        if (shape.value.getComputedValue() < 0.0) {
            starty = shape.getStartBounds().top;
        }
        BaseRenderer negativeEnd = null;
        BaseRenderer positiveEnd = null;
        for (int Counter = 0; Counter < items.size(); Counter++) {
            Object item = items.get(Counter);
            if (item instanceof ShapeAnnotation) {
                shape = (ShapeAnnotation) item;
                // The sign here comes from getBoundValue(true), while the baseline above was
                // chosen by the computed value.
                if (shape.value.getBoundValue(true) >= 0.0) {
                    if (positiveEnd == null) {
                        positiveEnd = shape.getStartBounds();
                        shape.bounds2 = shape.getStartBounds();
                        shape.focus = new Point2(0.0, 0.0);
                        if (shape.otherBounds != null) {
                            // When boundValue is below number the extra rectangle shares the bar's
                            // bottom and overlaps it; otherwise it sits directly on top of the bar
                            // and the running end grows by its height so the next positive bar
                            // starts above it.
                            if (shape.value.boundValue < shape.value.number) {
                                shape.otherBounds.setBottom(shape.bounds2.bottom());
                                if (shape.extraBounds != null)
                                    shape.extraBounds.setBottom(shape.bounds2.bottom());
                            } else {
                                shape.otherBounds.setBottom(shape.bounds2.top);
                                if (shape.extraBounds != null)
                                    shape.extraBounds.setBottom(shape.bounds2.bottom());
                                positiveEnd.height += shape.otherBounds.height;
                                positiveEnd.setBottom(shape.bounds2.bottom());
                            }
                        }
                    } else {
                        // Each later positive bar's bottom is set to the running end's top; the
                        // focus is read from that top before the running end is replaced.
                        shape.bounds2.setBottom(positiveEnd.top);
                        shape.focus = new Point2(0.0, starty - positiveEnd.top);
                        // The copy keeps the height growth below from changing the rectangle that
                        // getBounds returned.
                        positiveEnd = shape.getBounds().copy();
                        if (shape.otherBounds != null) {
                            if (shape.value.boundValue < shape.value.number) {
                                shape.otherBounds.setBottom(shape.bounds2.bottom());
                                if (shape.extraBounds != null)
                                    shape.extraBounds.setBottom(shape.bounds2.bottom());
                            } else {
                                shape.otherBounds.setBottom(shape.bounds2.top);
                                if (shape.extraBounds != null)
                                    shape.extraBounds.setBottom(shape.bounds2.bottom());
                                positiveEnd.height += shape.otherBounds.height;
                                positiveEnd.setBottom(shape.bounds2.bottom());
                            }
                        }
                    }
                }
            }
        }
        // Negative bars are walked from the end; the running end's bottom is where the next bar's
        // top goes.
        for (int Counter = items.size() - 1; Counter >= 0; Counter--) {
            Object item = items.get(Counter);
            if (item instanceof ShapeAnnotation) {
                shape = (ShapeAnnotation) item;
                if (shape.value.getBoundValue(true) < 0.0) {
                    if (negativeEnd == null) {
                        negativeEnd = shape.getStartBounds();
                        shape.bounds2 = shape.getStartBounds();
                        shape.focus = new Point2(0.0, 0.0);
                        if (shape.otherBounds != null) {
                            // The extra rectangle's top goes to the bar's bottom when boundValue
                            // is below number and to the bar's top otherwise; in both cases the
                            // running end grows by its height and its bottom moves to the extra
                            // rectangle's bottom.
                            if (shape.value.boundValue < shape.value.number) {
                                shape.otherBounds.top = shape.bounds2.bottom();
                                if (shape.extraBounds != null)
                                    shape.extraBounds.top = shape.bounds2.top;
                            } else {
                                shape.otherBounds.top = shape.bounds2.top;
                                if (shape.extraBounds != null)
                                    shape.extraBounds.top = shape.bounds2.top;
                            }
                            negativeEnd.height += shape.otherBounds.height;
                            negativeEnd.setBottom(shape.otherBounds.bottom());
                        }
                    } else {
                        // Example: a running end whose bottom is at 200 puts this bar's top at
                        // 200, and with a baseline of 150 the focus is 150 - 200 = -50.
                        shape.bounds2.top = negativeEnd.bottom();
                        shape.focus = new Point2(0.0, starty - shape.bounds2.top);
                        negativeEnd = shape.getBounds().copy();
                        if (shape.otherBounds != null) {
                            if (shape.value.boundValue < shape.value.number) {
                                shape.otherBounds.top = shape.bounds2.bottom();
                                if (shape.extraBounds != null)
                                    shape.extraBounds.top = shape.bounds2.top;
                            } else {
                                shape.otherBounds.top = shape.bounds2.top;
                                if (shape.extraBounds != null)
                                    shape.extraBounds.top = shape.bounds2.top;
                            }
                            negativeEnd.height += shape.otherBounds.height;
                            negativeEnd.setBottom(shape.otherBounds.bottom());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds every bar shape for one layout pass. For each visible column it picks the value axis,
     * computes each cell's rectangle through data (one slot per category) and data2 (one slot for
     * the bound rectangle), chooses a fill and gathers the shapes into one overlay; with group
     * totals a total bar per category is made once and all of them go into the first overlay.
     * Stacking, style marks for the outer rectangles when rounding is on, cached regression labels
     * and a selection dispatch follow once all columns are done.
     */
    @Override
    public void onLayoutReady(ChartView2 canvas, List bars, ChartAxis catAxis, ChartAxis valAxis, ChartAxis valAxis2) {
        if (bars == null) {
            return;
        }
        // otherStyle is cleared before recomputing so a color from the previous model cannot carry
        // into this pass when the model has no other category.
        this.otherStyle = null;
        boolean otherCategory = hasOtherCategory();
        // Highlighting is on when the host uses its native card bus, and a model with any or all
        // rows selected makes non-alert bars eligible for the highlighted flag.
        boolean highlighting = chart.host.usesNativeCardBus();
        ChartData chartData = chart.dataModel;
        boolean selectable = (chartData != null && (chartData.anySelected || chartData.allSelected));
        int visibleColumns = chartData.visibleColumnCount;
        int count = bars.size();
        // Example for the test below: limit 10 with 12 bars in a single visible column truncates
        // to 10 bars, while 11 bars are all drawn because 11 is not above 10 + 1.
        int gridDensity = chart.gridDensity;
        // with a single visible column only the first display_limit bars are drawn
        boolean ellipsis = gridDensity > 0 && visibleColumns == 1 && count > gridDensity + 1;
        updateOtherStyle();
        // lookup feeds filterAndSortColumns for each column, and series gives each bar its
        // category slot, the index2 used for every per-category array below.
        HashMap lookup = ChartItem.mapColumnsByName(bars);
        HashMap series = ChartItem.indexColumns(bars);
        SpcLineRenderer spcRenderer = (SpcLineRenderer) canvas.getItemByTypeIndex(3, 0);
        // The SPC renderer from the canvas is used for bar labels and projection only when neither
        // flagC nor flagLowerF is set; otherwise spc is null.
        SpcLineRenderer spc = !chart.options2.flagC && !chart.options2.flagLowerF ? spcRenderer : null;
        // Once flagH or a selectable model sets reversedOrder, this pass never clears it.
        if (chart.options2.flagH || chart.dataModel.selectable) reversedOrder = true;
        double barWidth = computeBarWidth(count);
        double axisSize = catAxis.getSize();
        int borderWidth = borderColor != null ? (int) borderThickness : 0;
        // data holds one slot per category and collects the rectangles of all columns; data2 has a
        // single slot filled for each bar, and its rectangles are copied into data's slot when a
        // bound exists.
        PointSeries data = new PointSeries(this, count, axisSize, barWidth, borderWidth);
        PointSeries data2 = new PointSeries(this, 1, axisSize, barWidth, borderWidth);
        // otherBarItems holds the total bars, and itemIndex maps a category to its total bar so
        // each category gets only one even though every column visits it.
        final List otherBarItems = new ArrayList();
        final HashMap itemIndex = new HashMap();
        int styleOption;
        // styleOption is the column count used for styling: all visible columns in percent mode or
        // without series labels, otherwise only the flagged visible columns. A value of 1 switches
        // stacked charts to a per-bar color gradient below.
        if (chart.supportsSeriesLabels()) {
            styleOption = ((PercentageLayout) chart.chartTypeView).percentMode ?
                    chart.dataModel.visibleColumnCount : chart.dataModel.countFlaggedVisibleColumns();
        } else {
            styleOption = visibleColumns;
        }
        // sizes and stacks are indexed by category slot and only filled when stackMode is non-zero
        // and the axis is linear.
        double[] sizes = new double[count];
        final ArrayList[] stacks = new ArrayList[count];
        DataColumn key = chart.dataModel.firstVisibleColumn();
        int index = 0;

        // Visits visible columns in model order; index counts only columns that found an axis.
        for (; key != null; key = chart.dataModel.nextVisibleColumn(key)) {
            BaseRenderer[] points = new BaseRenderer[count];
            ChartAxis axis = null;
            // Enabled columns are plotted against the secondary value axis and the rest against
            // the primary one; a missing axis skips the column entirely.
            if (key.enabled) {
                axis = valAxis2;
            } else {
                axis = valAxis;
            }
            if (axis != null) {
                List barList = ChartItem.filterAndSortColumns(lookup, bars, key);
                // The bar list is cut to its first gridDensity bars, so it must hold at least that
                // many, since entries are read by index.
                if (ellipsis) {
                    int limit = chart.gridDensity;
                    List filteredBars = new ArrayList();
                    for (int Counter = 0; Counter < limit; Counter++) {
                        filteredBars.add((DataColumn) (barList.get(Counter)));
                    }
                    barList = filteredBars;
                }
                boolean logScale = axis instanceof LogAxis;
                double valueSize = axis.getSize();
                double zeroLine;
                // A log axis has no coordinate for zero, so its zero line is 0.0.
                if (!logScale) {
                    zeroLine = axis.getCoordinate(0.0);
                } else {
                    zeroLine = 0.0;
                }
                final List items = new ArrayList();
                Object emptyFill = Fill.CLEAR_FILL;
                Color2 base = chart.getColorForPoint(key.rowCount, key);
                Fill fill = new Fill(base);
                final List sortedBars = new ArrayList();
                // With gradientByValue each bar's color position is its rank in a copy sorted by
                // mode 1, reversed unless gradientReverse is set.
                if (chart.gradientByValue) {
                    sortedBars.addAll(barList);
                    ChartData.sortItems(1, sortedBars, true);
                    if (!chart.gradientReverse) Collections.reverse(sortedBars);
                }

                PlotElement previousShape = null;
                for (int Counter2 = 0; Counter2 < barList.size(); Counter2++) {
                    if (chart != null && chart.canvas != null) {
                        chart.canvas.isAborted();
                    }
                    DataColumn cluster = (DataColumn) (barList.get(Counter2));
                    // Stacked charts styled for one column color each bar by its gradient
                    // position; the fill is copied first so shapes already created keep their
                    // colors. Example: 4 bars with gradientReverse and no value gradient give the
                    // first bar position 4 - 1 = 3.
                    if (chart.options2.stacked && styleOption == 1) {
                        int position;
                        if (chart.gradientByValue) {
                            position = sortedBars.indexOf(cluster);
                        } else if (chart.gradientReverse) {
                            position = barList.size() - (Counter2 + 1);
                        } else position = Counter2;
                        Color2 slotColor = chart.interpolateColor(position, barList.size());
                        fill = fill.copy();
                        fill.color = slotColor;
                    }

                    if (cluster != null) {
                        // series must hold every bar in barList, since its slot is unboxed without
                        // a null check.
                        int index2 = (Integer) (series.get(cluster));
                        int categoryIndex;
                        // On a time axis bars are placed by their own rowCount, elsewhere by
                        // category slot.
                        if (catAxis instanceof TimeAxis) {
                            categoryIndex = cluster.rowCount;
                        } else {
                            categoryIndex = index2;
                        }
                        Cell bar = chart.dataModel.getCell(cluster.rowCount, key.rowCount);
                        if (hasGroupTotal() && itemIndex.get(cluster) == null && cluster.firstCell() != null) {
                            // one total bar per category, drawn behind the values
                            cluster.total = Double.NaN;
                            // The total bar spans from the category coordinate to the coordinate
                            // of the category total on this column's axis.
                            double startx = catAxis.getCoordinate(categoryIndex);
                            // An OTHER category also has its raw and adjusted totals cleared
                            // before getTotal is read.
                            if (cluster.isOther) {
                                cluster.rawTotal = Double.NaN;
                                cluster.adjustedTotal = Double.NaN;
                            }
                            double total = cluster.getTotal();
                            // A percentage layout uses the sum of enabled values instead of
                            // getTotal.
                            if (chart.chartTypeView instanceof PercentageLayout) {
                                total = cluster.sumEnabled();
                            }
                            double endx = axis.getCoordinate(total);
                            BaseRenderer bounds = computeBarRect(catAxis.getSize(), startx, valueSize, endx, zeroLine, barWidth);
                            Cell info = new Cell(total);
                            // When the model names any EXTRAINFO column, the total cell gets one
                            // child slot per extra column, each EXTRAINFO-formatted one holding
                            // the sum of that column's values for the category.
                            if (chart.dataModel.containsName("EXTRAINFO") ||
                                    chart.dataModel.containsName("EXTRAINFO1") ||
                                    chart.dataModel.containsName("EXTRAINFO2") ||
                                    chart.dataModel.containsName("EXTRAINFO3")) {
                                info.children = new Cell[chart.dataModel.getExtraColumnCount()];
                                for (int Counter3 = 0; Counter3 <
                                        chart.dataModel.getExtraColumnCount(); Counter3++) {
                                    String type = ((DataColumn) (chart.dataModel.extraColumns.get(Counter3))).format;
                                    if (type != null && type.startsWith("EXTRAINFO")) {
                                        double sum = ParamChecks.sum(cluster.collectValues(Counter3));
                                        info.setChildAt(Counter3, new Cell(sum));
                                    }
                                }
                            }
                            info.formatInfo = cluster;
                            // The nested bar color is resolved once from the chart's "NestedBar"
                            // color with a default, and totalBarColor, when set, replaces it for
                            // this and later total bars.
                            if (nestedBarColor == null)
                                nestedBarColor = chart.getColorOrDefault("NestedBar", "#C4C5C560");
                            if (totalBarColor != null) {
                                nestedBarColor = totalBarColor;
                            }
                            Color2 color = nestedBarColor;
                            Fill nestedFill = new Fill(color);
                            ShapeAnnotation bar0 = new ShapeAnnotation(this,
                                    info, bounds, null, nestedFill, null, categoryIndex, null);
                            otherBarItems.add(bar0);
                            itemIndex.put(cluster, bar0);
                        }
                        // bound is taken only for a non-null cell whose isBounded is false; a cell
                        // with neither a value nor a bound draws nothing.
                        double number = getSeriesValue(bar);
                        double bound;
                        if (bar != null && !bar.isBounded()) {
                            bound = bar.boundValue;
                        } else {
                            bound = Double.NaN;
                        }
                        if (!Double.isNaN(number) || !Double.isNaN(bound)) {
                            if (Double.isNaN(number)) {
                                number = 0.0;
                            }
                            if (!Double.isNaN(bound)) {
                                // For a reversed display the bound moves to the computed value and
                                // number keeps its distance from it. Example: boundValue 10,
                                // number 4 and computed 12 give bound 12 and number 12 - (10 - 4)
                                // = 6.
                                if (bar.displayInfo != null && bar.displayInfo.reversed) {
                                    bound = bar.computedValue;
                                    number = bound - (bar.boundValue - bar.number);
                                }
                            }
                            // The main bar is plotted with zero length when bound and number have
                            // opposite signs. Example: bound -3 and number 5 plot 0.
                            data.addPoint(bar, !Double.isNaN(bound) && ((bound < 0.0 && number > 0.0) ||
                                            (bound > 0.0 && number < 0.0)) ? 0.0 : number, catAxis, axis, categoryIndex, index2,
                                    valueSize, zeroLine, styleOption, key, index);
                            // data2 gets the bound rectangle only on an unflipped canvas without
                            // group totals.
                            if (!canvas.flipped && !hasGroupTotal()) {
                                data2.addPoint(bar, bound, catAxis, axis, categoryIndex, 0,
                                        valueSize, zeroLine, styleOption, key, index);
                            }

                            // The rectangles are copied because data2 serves every bar through its
                            // single slot.
                            if (!Double.isNaN(bound)) {
                                if (data2.activePoints != null && data2.activePoints[0] != null)
                                    data.activePoints[index2] =
                                            data2.activePoints[0].copy();
                                if (data2.reversePoints != null && data2.reversePoints[0] != null)
                                    data.reversePoints[index2] =
                                            data2.reversePoints[0].copy();
                                if (data2.forwardPoints != null && data2.forwardPoints[0] != null)
                                    data.forwardPoints[index2] =
                                            data2.forwardPoints[0].copy();
                            }
                            points[index2] = data.current;
                            // A cell with no annotation of its own reuses the last one found in
                            // this column; cells before any match get null.
                            PlotElement shape = chart.findAnnotation(bar, false);
                            if (shape != null) previousShape = shape;
                            if (shape == null) shape = previousShape;
                            if (data2.current == null && stackMode == 0) {
                                boolean unused = chart.options2.flagK;
                            }
                            Fill barFill;
                            // Fill precedence: a selectable model takes the stroke override from
                            // the cell's header info; otherwise a single visible column prefers
                            // the cell's own fill color, the stroke override is applied, and
                            // columns at or past the limit switch to otherStyle when an other
                            // category exists. otherFillStyle below then overrides all of these
                            // for OTHER cells.
                            if (chart.dataModel.selectable) {
                                barFill = chart.getStrokeOverride(bar, bar.getHeaderInfo(), fill);
                            } else {
                                Fill baseFill;
                                if (visibleColumns == 1) {
                                    // With one visible column data2.current is cleared, so those
                                    // shapes are built without a bound rectangle.
                                    data2.current = null;
                                    Color2 valueColor = chart.getFillColor(bar);
                                    if (valueColor != null) {
                                        baseFill = new Fill(valueColor);
                                    } else {
                                        baseFill = fill;
                                    }
                                } else {
                                    baseFill = fill;
                                }
                                barFill = chart.getStrokeOverride(bar, labelFor(bar), baseFill);
                                if (otherCategory && key.rowCount >= gridDensity) {
                                    barFill = new Fill(otherStyle);
                                }
                            }
                            if (otherFillStyle != null && bar.formatInfo != null && bar.formatInfo.isOther) {
                                barFill = new Fill(otherFillStyle);
                            }
                            // A highlighted column or category gets its own Fill with a copied
                            // color, leaving the shared fill object untouched.
                            boolean alert = highlighting && (key.highlighted || cluster.highlighted);
                            if (alert) {
                                Color2 fillColor = barFill.color.copy();
                                barFill = new Fill(fillColor);
                            }
                            PlotElement barShape = null;
                            boolean hollow = false;
                            // Only a zero-width or zero-height bar with an output rectangle in its
                            // slot is checked; null cells count as empty.
                            if (data.current != null && (data.current.width == 0.0 || data.current.height == 0.0) && data.output[index2] != null) {
                                boolean allEmpty = true;
                                for (int Counter3 = 0; Counter3 < cluster.cells.size(); Counter3++) {
                                    if (cluster.cells.get(Counter3) != null &&
                                            ((Cell) (cluster.cells.get(Counter3))).getComputedValue() != 0.0) {
                                        allEmpty = false;
                                        break;
                                    }
                                }
                                // a zero-sized bar in an all-empty category is drawn as a transparent placeholder
                                if (allEmpty && !chart.options2.flagK && !cluster.ascending) {
                                    BaseRenderer placeholder = data.output[index2];
                                    Fill clearFill = barFill.copy();
                                    clearFill.color = Color2.TRANSPARENT;
                                    barShape = new ShapeAnnotation(this,
                                            bar, placeholder, data.pendingOffset, data2.current, bound, clearFill, shape);
                                    hollow = true;
                                }
                            }
                            if (!hollow) {
                                barShape = new ShapeAnnotation(this,
                                        bar, data.current, data.pendingOffset, data2.current, bound, barFill, shape);
                            }
                            // The border is recorded on the shape as a StrokeStyle of the border
                            // color, width 1 unless borderThickness is larger.
                            if (borderColor != null && !hollow) {
                                Object defaultStroke = StrokeStyle.DEFAULT_STROKE;
                                StrokeStyle strokeStyle = barShape.bounds = new StrokeStyle(borderColor, 1.0);
                                if (borderThickness > 1.0F) {
                                    strokeStyle.width = borderThickness;
                                }
                            }
                            // The highlighted flag goes only to bars that are neither alert nor
                            // placeholders while something is selected.
                            if (highlighting && selectable && !alert && !hollow) {
                                barShape.highlighted = true;
                            }
                            items.add(barShape);
                            if (stackMode != 0 && !logScale) {
                                // sizes records the category coordinate plus the axis size for
                                // layoutStackedBars, and stacks gathers that category's shapes in
                                // column order.
                                sizes[index2] = catAxis.getCoordinate(categoryIndex) + axisSize;
                                if (stacks[index2] == null) {
                                    stacks[index2] = new ArrayList();
                                }
                                stacks[index2].add(barShape);
                            }
                        }
                        if (ellipsis && Counter2 == gridDensity - 1) {
                            break;
                        }
                    }
                }

                index++;
                // A column whose cells produced no shape adds no overlay; labels are assigned
                // before the overlay is added.
                if (items.size() > 0) {
                    ListHolder holder = new ListHolder(items, null);
                    assignBarLabels(spc, axis, key, holder);
                    chart.overlays.add(holder);
                }
            }
        }
        if (otherBarItems.size() > 0) {
            // Inserting the total bars at index 0 makes them the first overlay, ahead of every
            // column's overlay.
            chart.overlays.add(0, new ListHolder(otherBarItems, null));
        }

        if (spc != null && spc.isProjectionActive()) {
            spc.applySettings();
        }
        // Stacked layout runs only after all overlays exist, using the per-category stacks.
        if (stackMode != 0) {
            layoutStackedBars(stacks, styleOption, sizes, barWidth);
        }
        // Rounding styles apply only when slot 0 has no stack; count is tested first so stacks[0]
        // is never read from an empty array. Each forward rectangle is matched, searching overlays
        // from last to first, against a shape's bounds, extra or other rectangle by identity or
        // sameAs, and that shape's style3 becomes 3 with series labels or 1 without.
        if (chart.options2.rounded && (count <= 0 || stacks[0] == null || stacks[0].size() <= 0)) {
            if (data.forwardPoints != null && data.forwardPoints.length > 0) {
                for (int Counter2 = 0; Counter2 < data.forwardPoints.length; Counter2++) {
                    BaseRenderer rectangle = data.forwardPoints[Counter2];
                    if (rectangle != null) {
                        // Every overlay must be a ListHolder of ShapeAnnotation items with a
                        // non-null bounds2, since both casts and the first comparison are
                        // unchecked.
                        for (int Counter3 = chart.overlays.size() - 1; Counter3 >= 0; Counter3--) {
                            Object overlay = chart.overlays.get(Counter3);
                            List items = ((ListHolder) (overlay)).items;
                            for (int Counter4 = 0; Counter4 < items.size(); Counter4++) {
                                PlotElement bar = (PlotElement) (items.get(Counter4));
                                ShapeAnnotation shape = (ShapeAnnotation) bar;
                                if (shape.bounds2 == rectangle || shape.bounds2.sameAs(rectangle) || (shape.extraBounds != null &&
                                        shape.extraBounds.sameAs(rectangle)) || (shape.otherBounds != null &&
                                        shape.otherBounds.sameAs(rectangle))) {

                                    if (chart.supportsSeriesLabels()) shape.style3 = 3;
                                    else shape.style3 = 1;
                                    // break leaves only this overlay's item loop, so a matching
                                    // shape in each overlay is styled, not just the first.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // Reverse rectangles go through the same matching and set style3 to 4 with series
            // labels or 2 without.
            if (data.reversePoints != null && data.reversePoints.length > 0) {
                for (int Counter2 = 0; Counter2 < data.reversePoints.length; Counter2++) {
                    BaseRenderer rectangle = data.reversePoints[Counter2];
                    if (rectangle != null) {
                        for (int Counter3 = chart.overlays.size() - 1; Counter3 >= 0; Counter3--) {
                            Object overlay = chart.overlays.get(Counter3);
                            List items = ((ListHolder) (overlay)).items;
                            for (int Counter4 = 0; Counter4 < items.size(); Counter4++) {
                                PlotElement bar = (PlotElement) (items.get(Counter4));
                                ShapeAnnotation shape = (ShapeAnnotation) bar;
                                if (shape.bounds2 == rectangle || shape.bounds2.sameAs(rectangle) || (shape.extraBounds != null &&
                                        shape.extraBounds.sameAs(rectangle)) || (shape.otherBounds != null &&
                                        shape.otherBounds.sameAs(rectangle))) {

                                    if (chart.supportsSeriesLabels()) shape.style3 = 4;
                                    else shape.style3 = 2;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Regression labels are cached only when exactly one overlay exists and it carries a
        // cache.
        if (this.regressionLabel != null && chart.overlays.size() == 1 && ((ListHolder) chart.overlays.get(0)).cache != null) {
            cacheLabels(((ListHolder) chart.overlays.get(0)).cache);
        }
        // A selection dispatch with index -1 and no item ends the pass.
        dispatchSelection(-1, null);
    }

    /**
     * Applies the display limit to the bar list before layout, changing the list in place and
     * returning it. With no limit, or no more bars than the limit, the list comes back unchanged.
     * Otherwise bars past the limit are removed and, unless the other category is hidden, summed
     * into the first removed column, which is relabeled OTHER, flagged isOther and appended.
     * Example: limit 3 with bars A to F returns A, B, C and OTHER, OTHER being column D holding
     * the sums of D, E and F.
     */
    @Override
    public final List transformItems(List bars) {
        int gridDensity = chart.gridDensity;
        List index = new ArrayList();
        // The numeric EXTRAINFO extra columns are found first so their child values can be summed
        // alongside the main values.
        if (chart.dataModel != null && (chart.dataModel.extraColumns != null && chart.dataModel.extraColumns.size() > 0)) {
            for (int Counter = 0; Counter <
                    chart.dataModel.extraColumns.size(); Counter++) {
                DataColumn column = (DataColumn) (chart.dataModel.extraColumns.get(Counter));
                if (column.format.startsWith("EXTRAINFO") && ParamChecks.isNumericType(column.dataType)) {
                    index.add(Integer.valueOf(Counter));
                }
            }
        }
        if (gridDensity <= 0 || bars.size() <= gridDensity) {
            return bars;
        }
        // values and values2 are indexed by header level, one entry per model column, so every
        // header level must be below the column count.
        int length = chart.dataModel.getColumnCount();
        double[] values = new double[length];
        double[][] values2 = null;
        if (index.size() > 0) {
            values2 = new double[length][index.size()];
        }
        // A first bar past the limit already flagged isOther means the list was merged before;
        // then no sums are taken, the later bars are dropped, and that column is only relabeled
        // and moved to the end.
        DataColumn firstColumnExtra = (DataColumn) (bars.get(gridDensity));
        DataColumn minColumn = null;
        boolean merged = firstColumnExtra != null && firstColumnExtra.isOther;
        if (chart.hideOtherCategory) {
            // With the other category hidden, every bar from the limit on is simply dropped.
            for (int Counter = bars.size() - 1; Counter >= 0; Counter--) {
                if (Counter >= gridDensity) {
                    bars.remove(Counter);
                }
            }
        } else {
            // sum the bars beyond the limit into a single "OTHER" bar
            for (int Counter = bars.size() - 1; Counter >= 0; Counter--) {
                // Walking backwards keeps lower indices valid during removal and leaves minColumn
                // as the first bar past the limit when the loop ends.
                if (Counter >= gridDensity) {
                    minColumn = (DataColumn) (bars.get(Counter));
                    if (!merged) {
                        for (Cell range : (Collection<Cell>) minColumn.cells.values()) {
                            int level = range.getHeaderLevel();
                            double title = range.getComputedValue();
                            // NaN values count as 0. Example: 5, 2 and NaN at one level sum to 7.
                            title = Double.isNaN(title) ? 0.0 : title;
                            values[level] += title;
                            if (index.size() > 0) {
                                for (int Counter2 = 0; Counter2 < index.size(); Counter2++) {
                                    Cell bar = range.getChild(((Integer) (index.get(Counter2))).intValue());
                                    if (bar != null && !Double.isNaN(bar.getComputedValue())) {
                                        values2[level][Counter2] += bar.getComputedValue();
                                    }
                                }
                            }
                        }
                    }
                    bars.remove(Counter);
                }
            }
            // Each model column position gets the summed value on minColumn: a missing cell is
            // created and registered both on minColumn and on the model column under minColumn's
            // index, while an existing cell is overwritten. With group totals the sum goes into
            // number, otherwise into computedValue.
            if (!merged) {
                int level = minColumn.columnIndex;
                for (int Counter = 0; Counter < length; Counter++) {
                    Cell cell = minColumn.getCell(Counter);
                    if (cell == null) {
                        Cell info = new Cell(0.0);
                        if (hasGroupTotal()) {
                            info.number = values[Counter];
                        } else {
                            info.computedValue = values[Counter];
                        }
                        if (index.size() > 0) {
                            info.children = new Cell[chart.dataModel.getExtraColumnCount()];
                            for (int Counter2 = 0; Counter2 < index.size(); Counter2++) {
                                int index0 = ((Integer) (index.get(Counter2))).intValue();
                                Cell child = new Cell(values2[Counter][Counter2]);
                                info.setChildAt(index0, child);
                            }
                        }
                        // The new cell is linked to its model column through displayInfo and to
                        // minColumn through formatInfo.
                        info.displayInfo = chart.dataModel.getColumn(Counter);
                        info.displayInfo.cells.put(level, info);
                        info.formatInfo = minColumn;
                        minColumn.cells.put(Counter, info);
                    } else {
                        if (hasGroupTotal()) cell.number = values[Counter];
                        else cell.computedValue = values[Counter];
                        if (index.size() > 0) {
                            for (int Counter2 = 0; Counter2 < index.size(); Counter2++) {
                                Cell child = cell.getChild(((Integer) (index.get(Counter2))).intValue());
                                if (child != null) {
                                    child.computedValue = values2[Counter][Counter2];
                                }
                            }
                        }
                    }
                }
            }
            minColumn.label = chart.localize("OTHER");
            minColumn.isOther = true;
            // Totals are cleared to NaN, as onLayoutReady also does for an OTHER category before
            // reading its total.
            minColumn.total = Double.NaN;
            minColumn.rawTotal = Double.NaN;
            minColumn.adjustedTotal = Double.NaN;
            // The merged column goes last, after the bars kept within the limit.
            bars.add(minColumn);
        }
        return bars;
    }
}
