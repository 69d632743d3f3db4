/*
 * Lays out a legend for a chart colored by value ranges. Unless the legend_type option is "Full",
 * which uses the inherited layout, it builds one compact row: the lowest range minimum, one square
 * swatch per range, and the highest range maximum, followed by a no-data entry when values are
 * missing. layoutItems places these inside bounds and then resizes bounds to fit. attachCanvas
 * creates default bounds and runs layout early for the Full type. getExtraItems supplies per-range
 * entries for the inherited layout, and hasMissingValues decides in both paths whether a no-data
 * entry appears.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.DataColumn;
import app.data.Range;
import app.map.AppHelpers;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ClipItem;
import map.ParamChecks;
import unnamed.TextMathUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.TextLabel;
import render.TextSize;

public final class ChartLegend2 extends LegendLayout {

    /**
     * labelPadding separates the min and max text from the swatches, barGap separates swatches,
     * and legendGap separates the scale from the no-data entry; resetDefaults sets them to 10, 1
     * and 30.
     */
    public double labelPadding;
    public double barGap;
    public double legendGap;
    public final GraphView model;

    public ChartLegend2(final ChartController model, final String s, final GraphView targetRef) {
        super(model, s, targetRef);
        // At position 1, layoutItems adds the margin above the row and sets the height to fit the
        // rows.
        this.position = 1;
        this.model = targetRef;
    }

    @Override
    public final void layoutItems(final CanvasSink canvasRef) {
        if (this.canvas == null) {
            this.canvas = canvasRef;
        }
        final ChartComponent component = model;
        // The option is compared without regard to case, and the Full layout skips everything
        // below, including hiding the legend.
        if (component.getOption("legend_type") != null && component.getOption("legend_type").equalsIgnoreCase("Full")) {
            super.layoutItems(canvasRef);
            return;
        }
        this.applyAllOptions();
        if (this.bounds == null) {
            this.resetPages();
        }
        if (!this.skipLayout) {
            this.layoutEntries.clear();
            // Children are disposed and rebuilt on every layout, so nothing from an earlier pass
            // remains.
            ParamChecks.disposeAll(this.children);
            final ChartComponent chart = this.target;
            if (chart != null) {
                this.theme = null;
                final double fontHeight = this.textStyle.computeLineHeight(canvasRef);
                double minY = this.bounds.top;
                double offset;
                if (this.isHorizontal()) {
                    // A horizontal legend reserves the margin as extra width, but startX moves by
                    // it only at position 2.
                    offset = this.margin;
                    minY = AppHelpers.scaleForward(this.bounds.height, fontHeight, 2.0, minY);
                } else {
                    offset = 0.0;
                }
                if (this.position == 1) {
                    minY += this.margin;
                }
                double startX = this.bounds.left;
                if (this.position == 2) {
                    startX += offset;
                }
                // Swatches are squares a little taller than the text: a text size of 12 gives 15.
                final double lineThickness = this.textStyle.size + 3.0;
                double legendWidth = 0.0;
                double legendX = 0.0;
                boolean wrapped = false;
                if (this.target instanceof GraphView) {
                    final GraphView graph = (GraphView) this.target;
                    if (graph.chartTypeView instanceof ChartOptions) {
                        final ChartOptions options = (ChartOptions) graph.chartTypeView;
                        final int count = (options.getItems2() != null) ? options.getItems2().size() : 0;
                        final int lastIndex = count - 1;
                        if (lastIndex >= 0) {
                            final double max = ((Range) options.getItems2().get(lastIndex)).max;
                            final double min = ((Range) options.getItems2().get(0)).min;
                            // The scale is laid out unless both bounds still hold the extreme
                            // values, max at -Double.MAX_VALUE and min at Double.MAX_VALUE.
                            if (max != -1.7976931348623157E308 || min != Double.MAX_VALUE) {
                                final boolean missing = this.hasMissingValues();
                                final String maxText = this.target.formatNumber(max);
                                final String minText = this.target.formatNumber(min);
                                final TextSize maxSize = canvasRef.measureText(maxText, this.textStyle);
                                final TextSize minSize = canvasRef.measureText(minText, this.textStyle);
                                final TextSize noDataSize = canvasRef.measureText(this.target.localize("NO_DATA"), this.textStyle);
                                final double textWidth = minSize.width + maxSize.width;
                                final double padding = this.labelPadding;
                                // Example: 5 swatches of 15, barGap 1, padding 10 and texts of 20
                                // and 30 give 75 + 4 + 20 + 50 = 149 plus offset.
                                legendWidth = count * lineThickness + (lastIndex * this.barGap + (padding * 2.0 + textWidth)) + offset;
                                final double fullWidth = noDataSize.width + legendWidth + this.legendGap + lineThickness + padding;
                                // The wider figure is kept only when values are missing and the
                                // no-data entry fits beside the scale; with a 40-wide no-data text
                                // it is 149 + 40 + 30 + 15 + 10 = 244.
                                if (missing && fullWidth < this.bounds.width) {
                                    legendWidth = fullWidth;
                                }
                                legendX = AppHelpers.scaleForward(this.bounds.width, legendWidth, 2.0, startX);
                                final int labelY = (int) minY;
                                final TextLabel textLabel = new TextLabel(minText, this.textStyle, (int) legendX, labelY, null);
                                final ClipItem clipItem = new ClipItem();
                                clipItem.addText(textLabel);
                                double width = minSize.width + this.labelPadding + legendX;
                                // Subtracting lineThickness from the baseline puts each swatch's
                                // bottom on the text baseline.
                                final double swatchY = this.textStyle.getAscent(canvasRef) + minY - lineThickness;
                                for (int i = 0; i < count; ++i) {
                                    final BaseRenderer rectangle = new BaseRenderer(width, swatchY, lineThickness, lineThickness);
                                    final DrawItem drawItem = new DrawItem(rectangle, new Fill((Color2) options.getRanges().get(i)), null);
                                    // Each swatch carries its Range as data, so a hit on it can be
                                    // traced back to that range.
                                    drawItem.data = options.getItems2().get(i);
                                    clipItem.addShape(drawItem);
                                    width += this.barGap + lineThickness;
                                }
                                // After the loop, width already includes one trailing barGap, so
                                // the max label sits barGap plus labelPadding past the last
                                // swatch.
                                final double maxLabelX = width + this.labelPadding;
                                clipItem.addText(new TextLabel(maxText, this.textStyle, (int) maxLabelX, labelY, null));
                                if (this.hasMissingValues() && (this.isHorizontal() || fullWidth < this.bounds.width)) {
                                    // the no-data entry goes on a second row when horizontal, else after the scale
                                    if (this.isHorizontal()) {
                                        // The second row sits fontHeight + 10 lower, and startX
                                        // keeps the left edge computed earlier.
                                        minY = fontHeight + 10.0 + minY;
                                        wrapped = true;
                                    } else {
                                        // Otherwise the entry follows the max label, legendGap
                                        // further on.
                                        startX = maxSize.width + this.legendGap + maxLabelX;
                                    }
                                    final double noDataY = this.textStyle.getAscent(canvasRef) + minY - lineThickness;
                                    final BaseRenderer noDataSwatch = new BaseRenderer(startX, noDataY, lineThickness, lineThickness);
                                    clipItem.addShape(new DrawItem(noDataSwatch, new Fill(options.getColor()), null));
                                    final double noDataX = lineThickness + this.labelPadding + startX;
                                    final TextLabel noDataLabel = new TextLabel(this.target.localize("NO_DATA"), this.textStyle, (int) noDataX, (int) minY, null);
                                    clipItem.addText(noDataLabel);
                                }
                                this.children.add(clipItem);
                            } else if (this.hasMissingValues()) {
                                final ClipItem clipItem = new ClipItem();
                                legendWidth = canvasRef.measureText(this.target.localize("NO_DATA"), this.textStyle).width + this.legendGap + lineThickness + this.labelPadding + offset;
                                final double noDataX = AppHelpers.scaleForward(this.bounds.width, legendWidth, 2.0, startX);
                                // An entry too wide for bounds is dropped, but the clip item is
                                // still added, empty.
                                if (this.hasMissingValues() && legendWidth < this.bounds.width) {
                                    final BaseRenderer noDataSwatch = new BaseRenderer(noDataX, minY, lineThickness, lineThickness);
                                    clipItem.addShape(new DrawItem(noDataSwatch, new Fill(options.getColor()), null));
                                    final double textX = lineThickness + this.labelPadding + noDataX;
                                    final TextLabel noDataLabel = new TextLabel(this.target.localize("NO_DATA"), this.textStyle, (int) textX, (int) minY, null);
                                    clipItem.addText(noDataLabel);
                                }
                                this.children.add(clipItem);
                            }
                        }
                    }
                }
                // Two text rows plus the 10-pixel gap when the no-data entry wrapped; otherwise
                // one row.
                final double rowsHeight = wrapped ? fontHeight + 10.0 + fontHeight : fontHeight;
                if (this.position == 1 || this.position == 3) {
                    this.bounds.height = rowsHeight + this.margin;
                }
                final ChartComponent current = this.target;
                final ChartItem renderer = ((GraphView) current).chartTypeView;
                // renderer is already typed ChartItem, so this test passes only when chartTypeView
                // is null; legendWidth is then still 0.0.
                if (!(renderer instanceof ChartItem)) {
                    this.bounds.width = legendWidth;
                }
                if (legendX != 0.0 && current instanceof GraphView && renderer instanceof ChartOptions) {
                    this.bounds.left = legendX;
                }
            }
        }
        // The compact layout always leaves the legend hidden.
        this.visible = false;
    }

    public final boolean hasMissingValues() {
        final ChartOptions options = (ChartOptions) ((GraphView) this.target).chartTypeView;
        // For inverted options the answer comes from the options alone, and the data is not
        // scanned.
        if (options.isInverted()) {
            return options.isVisible();
        }
        final int rowCount = this.target.getStyleSet().getRowCount();
        for (final DataColumn dataColumn : (List<DataColumn>) this.target.getStyleSet().columns) {
            for (final Cell cell : (Collection<Cell>) dataColumn.cells.values()) {
                // Only numeric cells count: blank and text cells are skipped even when their
                // number is NaN.
                if (cell != null && !cell.isBlank() && !cell.isText() && Double.isNaN(cell.number)) {
                    return true;
                }
            }
            // a column with fewer cells than rows also has missing values
            if (dataColumn.cells.keySet().size() != rowCount) {
                // A column whose key count differs from the row count, in either direction, also
                // counts as missing data; empty style sets return false.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void attachCanvas(final CanvasSink canvasRef) {
        if (this.canvas == null) {
            this.canvas = canvasRef;
        }
        if (this.bounds == null && this.position == 0) {
            // Only position 0 gets default bounds here: defaultWidth wide and as tall as the
            // chart.
            this.bounds = new BaseRenderer(0.0, 0.0, this.defaultWidth, this.model.bounds.height);
        }
        if (this.model.getOption("legend_type") != null && this.model.getOption("legend_type").equalsIgnoreCase("Full")) {
            // The Full type is laid out as soon as a canvas is attached; other types wait for
            // layoutItems.
            this.layoutItems(canvasRef);
        }
    }

    @Override
    public final List getExtraItems() {
        final ArrayList list = new ArrayList();
        final ChartOptions options = (ChartOptions) ((GraphView) this.target).chartTypeView;
        // Ranges are visited from last to first, so the highest range comes first unless
        // legend_reverse_layout is true.
        for (int i = ((options.getItems2() != null) ? options.getItems2().size() : 0) - 1; i >= 0; --i) {
            final Color2 rangeColor = (Color2) options.getRanges().get(i);
            final Range value = (Range) options.getItems2().get(i);
            final String s = TextMathUtils.concat(this.target.formatNumber(value.min), " - ", this.target.formatNumber(value.max));
            list.add(new LegendItem(this, s, new Fill(rangeColor), null));
        }
        if (ParamChecks.isTrueString(this.model.getOption("legend_reverse_layout"))) {
            Collections.reverse(list);
        }
        // The no-data entry is appended after any reversal, so it always stays last.
        if (this.hasMissingValues()) {
            list.add(new LegendItem(this, this.target.localize("NO_DATA"), new Fill(options.getColor()), null));
        }
        return list;
    }

    @Override
    public final List getSourceItems() {
        return this.model.chartTypeView.getSeriesList();
    }

    @Override
    public final LegendItem createItem(final FilterTool cellRef, final DataColumn dataColumn) {
        LegendItem buildLegendItem = null;
        final GraphView targetRef = this.model;
        // The chart view builds the item whenever it exists, even if it returns null; the plain
        // colored item is used only when there is no view at all.
        if (targetRef.chartTypeView != null) {
            buildLegendItem = targetRef.chartTypeView.createRenderer(cellRef, dataColumn);
        }
        else if (dataColumn != null) {
            buildLegendItem = new LegendItem(cellRef, dataColumn, new Fill(this.model.getColorForPoint(dataColumn.seriesKey, dataColumn)), null);
        }
        return buildLegendItem;
    }

    @Override
    public final void resetDefaults() {
        super.resetDefaults();
        this.labelPadding = 10.0;
        this.barGap = 1.0;
        this.legendGap = 30.0;
    }
}
