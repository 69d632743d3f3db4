/*
 * Abstract base for one chart axis on one side of the plot, with sides coded 0 left, 1 bottom, 2
 * right and 3 top, as parseSide and computeBounds show. update drives each layout pass: it
 * refreshes colours, disposes the previous labels, grid lines and ticks, builds bounds if unset,
 * runs the onLayout and beforePaint hooks, paints unless hidden, then clamps the start and extent
 * insets. Subclasses supply paint, getSize and getCoordinate and may override the empty hooks. The
 * final helpers turn bounds, insets and labelOffset into rectangles for ticks, labels, titles and
 * grid lines. computeCells fills the shared cells list with visible data rows, thinning them to
 * about one per pixel when a long stacked series would crowd the axis.
 */
package app.chart3;

import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.TextLine;

import app.chart2.ChartItem;
import app.chart2.ChartView2;

import app.canvas.CanvasSink;

import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;

import render.Color2;
import render.DrawItem;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class ChartAxis {
    /**
     * Tick length in pixels; getLabelWidth adds it to the title line height.
     */
    public final int tickLength = 5;
    public final boolean reversed;
    public int alignment = 0;
    /**
     * Cleared at the start of every update, so it only holds entries made during the current pass.
     */
    public ArrayList cache = new ArrayList();
    /**
     * Visible data rows this axis lays out, filled by collectCells or layoutCells; computeCells
     * reuses it while it is non-null and colCount is non-zero.
     */
    public List cells;
    public ChartView2 chart;
    /**
     * A zero-thickness rectangle lying along the plot edge for this side, set by computeBounds;
     * computeRect, getLabelRect and getTickRect return null or fail while it is unset.
     */
    public BaseRenderer bounds;
    public boolean active;
    public int index = -1;
    /**
     * Side code 0 left, 1 bottom, 2 right, 3 top; other values fall through to the defaults in
     * each switch-like chain.
     */
    public int side;
    public boolean changed = false;
    public String label;
    public StrokeStyle lineStyle;
    /**
     * Leading inset along the axis; update clamps it to at least minStart and minExtent after
     * painting.
     */
    public double start;
    /**
     * Trailing inset along the axis; update clamps it to at least minEnd and minExtent.
     */
    public double extent;
    public double gap;
    public int minStart;
    public int minEnd;
    public boolean disabled;
    // Axis is not painted unless the chart forces drawing
    public boolean hidden;
    public double minExtent;
    public boolean dirty;
    public double padding;
    public ArrayList gridLines = new ArrayList();
    public TextStyle2 scale;
    public ArrayList labels = new ArrayList();
    public ArrayList ticks = new ArrayList();
    /**
     * Gap in pixels between the axis line and tick labels; update raises it to 10 for bottom and
     * top axes when wide labels are on.
     */
    public int labelOffset = 5;
    public int tickCount;
    public boolean enabled;
    public double margin;

    /**
     * The line style exists only when the chart has a host, so lineStyle may stay null and update
     * then skips recolouring it. The fallback colour is used when the theme has no quaternary
     * colour.
     */
    public ChartAxis(int pos, ChartView2 chart, boolean rev) {
        this.side = pos;
        tickCount = 0;
        this.chart = chart;
        if (chart.host != null) {
            Color2 lineColor = this.chart.host.theme.quaternary;
            if (null == lineColor) {
                lineColor = new Color2("D3D3D2");
            }
            this.lineStyle = new StrokeStyle(lineColor, 1.0d);
        }
        this.scale = new TextStyle2(11.0d, chart.getTextColor(), null);
        this.reversed = rev;
    }

    /**
     * Maps each side to the one across the plot: 1 gives 3, 2 gives 0, 3 gives 1 and 0 gives 2.
     * Any value outside 0 to 3 also gives 2, unlike opposite.
     */
    public static int convertSide(int side) {
        if (side != 1) {
            return side != 2 ? side != 3 ? 2 : 1 : 0;
        }
        return 3;
    }

    /**
     * Case-insensitive name lookup; any other text, such as "center", returns -1.
     */
    public static int parseSide(String side) {
        return side.equalsIgnoreCase("top") ? 3 : side.equalsIgnoreCase("bottom") ? 1 : side.equalsIgnoreCase("left") ? 0 : side.equalsIgnoreCase("right") ? 2 : -1;
    }

    public static double sumWeights(DataColumn column) {
        // Null cells and NaN values are skipped
        double sum = 0.0d;
        for (Cell cell : (Collection<Cell>) column.cells.values()) {
            if (!(cell == null || Double.isNaN(cell.getComputedValue()))) {
                sum += cell.getComputedValue();
            }
        }
        return sum;
    }

    /**
     * areaLength is the axis length in pixels, so step is pixels per row, and a row is flushed
     * each time the running total crosses a whole pixel. With 300 px and 600 rows, step is 0.5:
     * the first row after the leading one brings kSum to 0.5 and is only remembered, the second
     * brings it to 1.0 and flushes the better of the two. If step is 1 or more, every row is
     * flushed on its own.
     */
    public void layoutCells(int areaLength, int rowCount) {
        this.cells = null;
        // Thins the rows out, keeping per step the row with the largest (or most negative) sum
        DataColumn row = this.chart.dataModel.firstVisibleRow();
        ArrayList rowList = new ArrayList();
        this.cells = rowList;
        double step = ((double) (areaLength * 1)) / ((double) rowCount);
        // The first visible row is always kept, ahead of any thinning.
        rowList.add(row);
        DataColumn lastRow = null;
        DataColumn row2 = this.chart.dataModel.nextVisibleRow(row);
        double kSum = 0.0d;
        int currentCell = 0;
        DataColumn prevRow = null;
        double maxVal = 0.0d;
        while (row2 != null) {
            // The first row of a group becomes the candidate even when its sum is negative. After
            // that, a positive sum only needs to beat the candidate, while a negative sum wins
            // only over a negative candidate that is less negative.
            if (lastRow == null) {
                maxVal = sumWeights(row2);
                lastRow = row2;
            } else {
                double weight = sumWeights(row2);
                if (weight < 0.0d) {
                    if (maxVal < 0.0d && weight < maxVal) {
                        lastRow = row2;
                        maxVal = weight;
                    }
                } else if (weight > maxVal) {
                    lastRow = row2;
                    maxVal = weight;
                }
            }
            kSum += step;
            if (((int) kSum) > currentCell) {
                this.cells.add(lastRow);
                prevRow = null;
                lastRow = null;
                maxVal = 0.0d;
                currentCell = (int) kSum;
            } else {
                // Tracks the most recently visited row of an unfinished group, not its best
                // candidate, and that row is what the final step appends.
                prevRow = row2;
            }
            row2 = this.chart.dataModel.nextVisibleRow(row2);
        }
        if (prevRow != null) {
            this.cells.add(prevRow);
        }
    }

    public abstract void paint(CanvasSink canvasSink);

    public boolean onEvent(int eventType, CanvasSink sink, Object value) {
        return false;
    }

    /**
     * The strip has zero thickness: bottom and top axes get the plot width at the bottom or top
     * edge, left and right axes get the plot height at the left or right edge. An unknown side is
     * treated as bottom.
     */
    public final void computeBounds() {
        BaseRenderer avail = this.chart.plotBounds;
        if (this.side == 1) {
            this.bounds = new BaseRenderer(avail.left, avail.bottom(), avail.width, 0.0d);
        } else if (this.side == 0) {
            this.bounds = new BaseRenderer(avail.left, avail.top, 0.0d, avail.height);
        } else if (this.side == 3) {
            this.bounds = new BaseRenderer(avail.left, avail.top, avail.width, 0.0d);
        } else if (this.side == 2) {
            this.bounds = new BaseRenderer(avail.right(), avail.top, 0.0d, avail.height);
        } else {
            this.bounds = new BaseRenderer(avail.left, avail.bottom(), avail.width, 0.0d);
        }
    }

    public void applyScale(double factor) {
        this.scale.setSize(factor);
    }

    public void afterPaint(CanvasSink sink) {
    }

    public void clearBounds() {
        this.bounds = null;
    }

    public void beforePaint(CanvasSink sink, int pos) {
    }

    /**
     * Unthinned alternative to layoutCells: every visible row in model order, or an empty list
     * when there is no data model.
     */
    public final void collectCells() {
        this.cells = new ArrayList();
        ChartData model = this.chart.dataModel;
        if (model != null) {
            for (DataColumn row = model.firstVisibleRow(); row != null; row = this.chart.dataModel.nextVisibleRow(row)) {
                this.cells.add(row);
            }
        }
    }

    /**
     * Maps "top grid" to 1 and "left aligned" to 2, ignoring case; any other text resets to 0.
     */
    public final void setAlignment(String align) {
        if (align.equalsIgnoreCase("top grid")) {
            this.alignment = 1;
        } else if (align.equalsIgnoreCase("left aligned")) {
            this.alignment = 2;
        } else {
            this.alignment = 0;
        }
    }

    public void onPrepare(CanvasSink sink) {
    }

    /**
     * Wraps the decoded title to the available axis length but draws only its first line. It
     * returns that wrapped size, or null when there is no title or the axis is hidden or disabled.
     * It needs bounds to be set, as update ensures.
     */
    public TextSize drawLabel(ClipItem wnd, CanvasSink sink) {
        TextLabel axisLabel = null;
        if (this.label != null && !this.hidden && !this.disabled) {
            TextLine size = ChartStrings.wrapLines(sink, ChartStrings.normalizeLineBreaks(ChartStrings.decodeEntities(this.label)), this.scale, getAvailableSize(), -1.0d, 1);
            BaseRenderer labelRect = getLabelRect();
            // Left-aligned mode uses 0; every other alignment uses 1.
            int horizAlignment = this.alignment == 2 ? 0 : 1;
            if (this.side == 1) {
                labelRect.top = this.bounds.bottom();
                axisLabel = new TextLabel(sink, labelRect, size.firstText(), this.scale, horizAlignment, 2);
            } else if (this.side == 3) {
                labelRect.top = this.bounds.top;
                axisLabel = new TextLabel(sink, labelRect, size.firstText(), this.scale, horizAlignment, 0);
            } else if (this.side == 0) {
                String firstText = size.firstText();
                TextStyle2 textStyle = this.scale;
                // Vertical titles are rotated by -90 degrees, so x sits one line height right of
                // the bounds and y is shifted down by half the text width to centre the text. For
                // example, centre 200 and width 60 give y 230.
                int x = (int) (textStyle.computeLineHeight(sink) + this.bounds.left);
                double centerY = labelRect.centerY();
                double textWidth = size.size.width;
                axisLabel = new TextLabel(firstText, textStyle, x, (int) ((textWidth / 2.0d) + centerY), -90);
            } else if (this.side == 2) {
                String firstText = size.firstText();
                TextStyle2 textStyle = this.scale;
                int x = (int) (this.bounds.right() - (this.scale.getUnderlineOffset(sink) + 2.0d));
                double centerY = labelRect.centerY();
                double textWidth = size.size.width;
                axisLabel = new TextLabel(firstText, textStyle, x, (int) ((textWidth / 2.0d) + centerY), -90);
            }
            wnd.addText(axisLabel);
            return size.size;
        }
        return null;
    }

    public void clearLists() {
        ParamChecks.disposeAll(this.labels);
        ParamChecks.disposeAll(this.gridLines);
        ParamChecks.disposeAll(this.ticks);
    }

    public void afterLayout(CanvasSink sink) {
    }

    /**
     * Builds a one-segment line along this axis's label span and keeps it in gridLines, so
     * clearLists or dispose releases it. An unknown side still adds an empty item.
     */
    public final void addGridLine() {
        ClipItem line = new ClipItem();
        BaseRenderer rect = getLabelRect();
        if (this.side == 1) {
            line.addShape(new DrawItem(new Path2(rect.left, rect.top, rect.right(), rect.top), null, this.lineStyle));
        } else if (this.side == 0) {
            line.addShape(new DrawItem(new Path2(rect.right(), rect.top, rect.right(), rect.bottom()), null, this.lineStyle));
        } else if (this.side == 3) {
            line.addShape(new DrawItem(new Path2(rect.left, rect.bottom(), rect.right(), rect.bottom()), null, this.lineStyle));
        } else if (this.side == 2) {
            line.addShape(new DrawItem(new Path2(rect.left, rect.top, rect.left, rect.bottom()), null, this.lineStyle));
        }
        this.gridLines.add(line);
    }

    /**
     * Bottom and top axes draw a vertical line at x = coordinate across the full height of area.
     * Left and right axes draw a horizontal line at y = coordinate, inset by left and right. Each
     * line also gets a 10-pixel band centred on it, tagged as a scale marker or a grid line.
     */
    public final void drawGridLine(ClipItem wnd, BaseRenderer area, double coordinate, StrokeStyle strokeStyle, double left, double right, boolean showSource) {
        String kind = showSource ? "SCALE_MARKER" : "GRIDLINES";
        if (this.side == 1 || this.side == 3) {
            Path2 path = new Path2(coordinate, area.top, coordinate, area.bottom());
            wnd.addShape(new DrawItem(path, null, strokeStyle));
            ParamChecks.addTextItem(this.chart, new BaseRenderer(coordinate - 5.0d, area.top, 10.0d, area.bottom() - area.top), kind, null, wnd);
            return;
        }
        Path2 path2 = new Path2(area.left + left, coordinate, area.right() - right, coordinate);
        wnd.addShape(new DrawItem(path2, null, strokeStyle));
        ParamChecks.addTextItem(this.chart, new BaseRenderer(area.left + left, coordinate - 5.0d, area.width - (right + left), 10.0d), kind, null, wnd);
    }

    /**
     * The order matters: old items are disposed before the hooks rebuild them, and bounds must
     * exist before onLayout and paint use the rectangle helpers. clearBounds before a call forces
     * the strip to be rebuilt from the current plotBounds.
     */
    public void update(CanvasSink draw, int lineHeight, int outerSize, int innerSize) {
        if (this.chart.options2.wideLabels) {
            if (this.side == 1 || this.side == 3) {
                this.labelOffset = 10;
            }
        }
        if (this.lineStyle != null) {
            this.lineStyle.color = this.chart.getDefaultTextColor();
        }
        this.scale.color = this.chart.getTextColor();
        clearLists();
        if (this.bounds == null) {
            computeBounds();
        }
        this.cache.clear();
        this.changed = false;
        onLayout(draw, lineHeight, outerSize, innerSize);
        beforePaint(draw, lineHeight);
        if (!this.hidden || this.chart.forceDraw) {
            paint(draw);
            afterPaint(draw);
        }
        // The clamps run after painting, so they take effect on the next pass. For example, start
        // 2 with minStart 4 and minExtent 6 ends at 6.
        if (this.start < this.minStart) {
            this.start = this.minStart;
        }
        if (this.extent < this.minEnd) {
            this.extent = this.minEnd;
        }
        if (this.start < this.minExtent || this.extent < this.minExtent) {
            if (this.start < this.minExtent) {
                this.start = this.minExtent;
            }
            if (this.extent < this.minExtent) {
                this.extent = this.minExtent;
            }
        }
    }

    public void onLayout(CanvasSink sink, int lineHeight, int outerSize, int innerSize) {
    }

    /**
     * Drops the chart and every list, so no method can be used on this axis after it.
     */
    public void dispose() {
        this.chart = null;
        ParamChecks.disposeAll(this.gridLines);
        ParamChecks.disposeAll(this.labels);
        ParamChecks.disposeAll(this.ticks);
        this.gridLines = null;
        this.labels = null;
        this.ticks = null;
        if (this.cells != null) {
            this.cells.clear();
        }
        this.cells = null;
        if (this.cache != null) {
            this.cache.clear();
        }
        this.cache = null;
        this.label = null;
        this.scale = null;
        this.bounds = null;
        this.lineStyle = null;
    }

    /**
     * Returns the crossing axis. A left or right axis asks the chart for type 1 and falls back to
     * type 3; a bottom or top axis asks for 0, then 2. An unknown side gives null.
     */
    public final ChartAxis findNeighbour() {
        if (this.side == 0 || this.side == 2) {
            ChartAxis axis = this.chart.getItemByType(1);
            if (axis == null) {
                return this.chart.getItemByType(3);
            }
            return axis;
        } else if (this.side == 1 || this.side == 3) {
            ChartAxis axis2 = this.chart.getItemByType(0);
            if (axis2 == null) {
                return this.chart.getItemByType(2);
            }
            return axis2;
        } else {
            return null;
        }
    }

    /**
     * startOffset moves the rectangle's start along the axis and end shrinks its length; the
     * thickness stays zero. An unknown side returns null.
     */
    public final BaseRenderer computeRect(double startOffset, double end) {
        if (this.side == 1) {
            return new BaseRenderer(this.bounds.left + startOffset, this.bounds.top, this.bounds.width - end, 0.0d);
        } else if (this.side == 0) {
            return new BaseRenderer(this.bounds.right(), this.bounds.top + startOffset, 0.0d, this.bounds.height - end);
        } else if (this.side == 3) {
            return new BaseRenderer(this.bounds.left + startOffset, this.bounds.bottom(), this.bounds.width - end, 0.0d);
        } else if (this.side == 2) {
            return new BaseRenderer(this.bounds.left, this.bounds.top + startOffset, 0.0d, this.bounds.height - end);
        } else {
            return null;
        }
    }

    public double getLength() {
        return getSize();
    }

    /**
     * For a width of 400 with start 10, extent 20, margin 5 and gap 3, this gives x = left + 15
     * and a width of 400 - 38 = 362. The span ends at right - extent - gap, so margin only moves
     * the leading edge.
     */
    public final BaseRenderer getLabelRect() {
        BaseRenderer rect = null;
        if (this.bounds != null) {
            rect = computeRect(this.start + this.margin, this.margin + this.gap + (this.start + this.extent));
        }
        return rect;
    }

    /**
     * Only the BarSeriesLayout subclass can report true, and it does so through its hasTotal flag.
     */
    public boolean isCompact() {
        if (this instanceof BarSeriesLayout) {
            return ((BarSeriesLayout) this).hasTotal;
        }
        return false;
    }

    /**
     * Plot width for bottom and top axes and plot height for left and right ones, minus both
     * insets. This is the same length getTickRect spans.
     */
    public double getAvailableSize() {
        BaseRenderer avail = this.chart.plotBounds;
        double width = avail.width;
        if (this.side == 0 || this.side == 2) {
            width = avail.height;
        }
        return width - (this.start + this.extent);
    }

    /**
     * The span runs from left + start to right - extent; with width 400, start 10 and extent 20 it
     * is 370 long.
     */
    public final BaseRenderer getTickRect() {
        BaseRenderer rect = null;
        if (this.bounds != null) {
            rect = computeRect(this.start, this.start + this.extent);
        }
        return rect;
    }

    public abstract double getSize();

    public abstract double getCoordinate(double d);

    /**
     * Centres the text on center along the axis. Bottom labels sit labelOffset below the line and
     * top labels sit above it. Left labels end labelOffset before the line, and any other side
     * starts labelOffset after it. For example, center 100 and text width 40 on the bottom give x
     * = 80.
     */
    public final BaseRenderer computeLabelRect(double center, TextSize size) {
        double width = size.width / 2.0d;
        double height = size.height / 2.0d;
        return this.side == 1 ? new BaseRenderer(center - width, this.bounds.top + this.labelOffset, size.width + this.labelOffset, size.height) : this.side == 3 ? new BaseRenderer(center - width, this.bounds.bottom() - (size.height + this.labelOffset), size.width + this.labelOffset, size.height) : this.side == 0 ? new BaseRenderer(this.bounds.right() - size.width - this.labelOffset, center - height, size.width, size.height) : new BaseRenderer(this.bounds.left + this.labelOffset, center - height, size.width, size.height);
    }

    /**
     * Chooses a fixed alignment pair for each side so that tick text faces away from the plot; an
     * unknown side returns null.
     */
    public final TextLabel createLabel(BaseRenderer rect, CanvasSink sink, String text) {
        if (this.side == 1) {
            return new TextLabel(sink, rect, text, this.scale, 0, 0);
        } else if (this.side == 3) {
            return new TextLabel(sink, rect, text, this.scale, 0, 2);
        } else if (this.side == 0) {
            return new TextLabel(sink, rect, text, this.scale, 2, 1);
        } else if (this.side == 2) {
            return new TextLabel(sink, rect, text, this.scale, 0, 1);
        } else {
            return null;
        }
    }

    /**
     * Space reserved for the title: 0 when there is no title, the axis is hidden or disabled, or
     * alignment is 1; otherwise tickLength plus one line height, for example 5 + 14 = 19.
     */
    public final double getLabelWidth(CanvasSink sink) {
        if (this.label == null || this.hidden || this.disabled || this.alignment == 1) {
            return 0.0d;
        }
        return this.tickLength + this.scale.computeLineHeight(sink);
    }

    public double getPreferredSize() {
        return getSize();
    }

    /**
     * Rebuilds cells only when there is a data model and either colCount is 0 or no list exists
     * yet; otherwise it returns the cached count.
     */
    public int computeCells(int rowCount, int colCount) {
        boolean multiseries;
        if (this.chart.dataModel != null && (colCount == 0 || this.cells == null)) {
            double axisLength = this.bounds.width;
            if (this.side == 0 || this.side == 2) {
                axisLength = this.bounds.height;
            }
            // Stacking counts only when the host enables it, this is render pass 0, and the chart
            // type supports it. A missing chart type view also counts as supporting it.
            if (this.chart.host.enableStacking && this.chart.renderPass == 0) {
                ChartItem item = this.chart.chartTypeView;
                multiseries = item != null ? item.supportsStacking() : true;
            } else {
                multiseries = false;
            }
            // With several columns, rows are only merged when some row holds more than one cell
            boolean multiCellRows = true;
            if (this.chart.dataModel.getColumnCount() > 1) {
                multiCellRows = false;
                Iterator it = this.chart.dataModel.rows.iterator();
                while (it.hasNext()) {
                    DataColumn row = (DataColumn) it.next();
                    if (row != null && row.cells != null && row.cells.size() > 1) {
                        multiCellRows = true;
                        break;
                    }
                }
            }
            // Thinning needs all of these: an axis longer than 50 px, over 200 rows, rows
            // exceeding 1.5 times the axis length, and countValidRowsUpTo(220) above 200. For
            // example, 600 rows on a 300 px axis exceed 450, so they are thinned to about 300
            // cells. The length is rounded with + 0.5.
            if (multiCellRows && multiseries && axisLength > 50.0d && rowCount > 200 && rowCount > axisLength * 1.5d && this.chart.dataModel.countValidRowsUpTo(220) > 200) {
                layoutCells((int) (axisLength + 0.5d), rowCount);
                return this.cells.size();
            }
            collectCells();
        }
        return this.cells.size();
    }

    /** 1 marks the primary (category) item of a chart; see ChartView2.getPrimaryItem. */
    public int kind;
    public int leftPadding;
    public int rightPadding;
    /** The side asked for by the options: 3 top, 1 bottom, -1 none. */
    public int requestedPosition = -1;

    /**
     * Empty hook that subclasses can override.
     */
    public void onLayoutEnd(CanvasSink sink) {
    }

    /** The side across the plot: left and right, bottom and top. */
    public static int opposite(int side) {
        return (side + 2) % 4;
    }
}
