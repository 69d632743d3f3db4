package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;
import app.data.Cell;
import app.data.DataColumn;
import app.map.ClipItem;
import java.util.Map;
import map.ParamChecks;
import render.BaseRenderer;
import render.Color2;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

/**
 * The category axis of bar, line and area charts: one slot per visible row of the chart's data
 * (cells), labelled with the row's name. getSize is the pixel where the axis starts and
 * getCoordinate(i) the offset of the centre of slot i from there. With showDataTable the values
 * of each category are listed under its label.
 */
public class BarSeriesLayout extends ChartAxis {
    /** The smallest font the labels shrink to. */
    public static final double MIN_TEXT_SIZE = 8.0;
    /** Horizontal labels need this many line heights between them to stay apart. */
    public static final double LABEL_SPACING = 2.0;

    public double minTextSize = MIN_TEXT_SIZE;
    public double categoryWidth;
    public double categoryOffset;
    public boolean fixedLayout;
    /** Every labelInterval-th category is labelled; 0 or 1 labels all. */
    public int labelInterval;
    public int labelRotation;
    public int maxLabelLength = -1;
    public int maxRotatedLabelLength = 30;
    /** -1 default, 0 left, 1 centre, 2 right. */
    public int justification = -1;
    public int fixedMargin = -1;
    public Integer fixedWidth;
    public double labelOffset2;
    public boolean midWordWrap, allowLongLabels, abbreviateTableData, showDataTable, hideChartData,
            extraCategoriesBelow, hasTotal, hasSummary, forceLabels, useAllColumns, hidden2, dataTableRotated;
    public int dataTableOrientation;
    public Color2 dataTableColor;
    public Color2 trellisLineColor;
    public TextStyle2 dataTableStyle;
    /** Category names shown in place of the row names. */
    public Map labelMap;
    public String dateFormat;

    public BarSeriesLayout(int side, ChartView2 chart, boolean reversed) {
        super(side, chart, reversed);
        this.kind = 1;
    }

    public final boolean isVertical() {
        return this.side == 0 || this.side == 2;
    }

    @Override
    public double getSize() {
        BaseRenderer plot = this.chart.plotBounds;
        return (isVertical() ? plot.top : plot.left) + this.start + this.margin;
    }

    @Override
    public double getCoordinate(double index) {
        return this.categoryWidth * (int) index + this.categoryOffset;
    }

    public final double getAxisLength() {
        return getAvailableSize() - 2.0 * this.margin;
    }

    @Override
    public void onLayout(CanvasSink sink, int lineHeight, int outerSize, int innerSize) {
        int count = this.chart.dataModel != null ? computeCells(this.chart.dataModel.visibleCount, 0) : 0;
        if (this.fixedMargin >= 0) {
            this.margin = this.fixedMargin;
        }
        this.categoryWidth = count > 0 ? getAxisLength() / count : 0.0;
        this.categoryOffset = this.categoryWidth / 2.0;
    }

    public void setDateFormat(String format) {
        this.dateFormat = format;
    }

    /**
     * The text of a category: its name from labelMap, else the row formatted with dateFormat when
     * it is a date, else the text given.
     */
    public String formatCategory(DataColumn row, String text, Cell cell) {
        if (this.labelMap != null && row != null && this.labelMap.get(row.name) != null) {
            return String.valueOf(this.labelMap.get(row.name));
        }
        if (row != null && this.dateFormat != null && row.timestamp != 0L) {
            return ParamChecks.formatDateTime(row.timestamp, this.dateFormat, this.chart.host.locale, this.chart.host.timeZoneId);
        }
        if (text != null) {
            return text;
        }
        return row != null ? row.getDisplayName() : "";
    }

    public boolean isDataTableVisible(boolean ignoreHidden) {
        return this.showDataTable && (ignoreHidden || !this.hideChartData) && !this.chart.flipped;
    }

    /**
     * Whether a data table shows; asking with set turns the total row on with it.
     */
    public boolean updateShowDataTable(boolean set) {
        boolean visible = isDataTableVisible(false);
        if (set && visible) {
            this.hasTotal = true;
        }
        return visible;
    }

    /**
     * The height the data table needs: one line for each series, or none without a table. A
     * positive lineHeight is used instead of measuring the style.
     */
    public double computeDataTableHeight(double lineHeight, int maxSize, CanvasSink canvas, boolean withLabels) {
        if (!isDataTableVisible(false) || this.chart.dataModel == null) {
            return 0.0;
        }
        TextStyle2 style = this.dataTableStyle != null ? this.dataTableStyle : this.scale;
        double line = lineHeight > 0.0 ? lineHeight : style.computeLineHeight(canvas);
        double height = line * this.chart.dataModel.visibleColumnCount + (withLabels ? line : 0.0);
        return Math.min(height, maxSize);
    }

    /**
     * Draws the category labels beside the axis line and makes the axis as deep as they need.
     */
    @Override
    public void paint(CanvasSink canvas) {
        if (this.cells == null || this.hidden || this.disabled) {
            return;
        }
        ClipItem item = new ClipItem();
        double line = this.scale.computeLineHeight(canvas);
        int step = this.labelInterval > 1 ? this.labelInterval : 1;
        double depth = 0.0;
        double origin = getSize();
        for (int i = 0; i < this.cells.size(); i += step) {
            DataColumn row = (DataColumn) this.cells.get(i);
            String text = formatCategory(row, null, null);
            if (this.maxLabelLength > 0 && text.length() > this.maxLabelLength) {
                text = text.substring(0, this.maxLabelLength);
            }
            TextSize size = canvas.measureText(text, this.scale);
            BaseRenderer rect = computeLabelRect(origin + getCoordinate(i), size);
            item.addText(createLabel(rect, canvas, text));
            depth = Math.max(depth, isVertical() ? size.width : line);
        }
        this.ticks.add(item);
        double needed = depth + this.labelOffset + getLabelWidth(canvas) + computeDataTableHeight(-1.0, Integer.MAX_VALUE, canvas, false);
        if (isVertical()) {
            this.bounds.width = Math.max(this.bounds.width, needed);
        } else {
            this.bounds.height = Math.max(this.bounds.height, needed);
        }
        drawLabel(item, canvas);
    }
}
