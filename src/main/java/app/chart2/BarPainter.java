/*
 * Draws a chart in which each row rescales the remaining columns to the full width, shows them as
 * stacked right-aligned segments, and joins consecutive rows with translucent connector shapes.
 * onDataChanged installs a clone of the incoming data on the host and keeps the original in
 * dataModel. refresh later puts that original back on the host and disposes the clone. draw reads
 * the host's model, sizes bars and labels from the chart bounds, and registers one clip item per
 * segment plus one shared separators item. Hover and input both go through drawLabel, which places
 * the formatted value of the hovered point at the bar's vertical centre.
 */
package app.chart2;

import app.map.FormatOptions;
import render.CFTheme;
import app.canvas.CanvasSink;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

public final class BarPainter extends BarSeriesRenderer {
    /**
     * dataModel holds the data last passed to onDataChanged; workingCopy is the clone currently
     * installed on the host, and refresh sets it back to null.
     */
    public ChartData workingCopy, dataModel;
    /** Charts larger than 199 by 115 keep these: thicker bars, larger text and row labels (draw thins them for small ones). */
    public double barHeight = 24.0, labelFontSize = 12.0, labelSpacing = 5.0;
    public boolean showLabels = true;
    /**
     * outlineColor strokes every segment; remainderColor replaces the row color of the last column
     * in every row.
     */
    public Color2 outlineColor = Color2.WHITE, remainderColor = Color2.LIGHT_GREY;

    @Override
    public final boolean processInput(final CanvasSink canvasRef, final Object obj) {
        // The label is drawn in both branches; the return value only reports whether the host is
        // editable.
        if (this.host.isEditable()) {
            this.drawLabel(canvasRef, obj);
            return true;
        }
        this.drawLabel(canvasRef, obj);
        return false;
    }

    @Override
    public final void drawLabel(final CanvasSink canvasRef, final Object obj) {
        // The old overlay and hover text are cleared first, so a null obj, or one that is not a
        // ColoredDataPoint, leaves no label showing.
        this.host.releaseSecondaryOverlay();
        this.host.hoverLabel = null;
        if (obj != null) {
            final DataLabelRenderer labelBuilder = this.host.ensureLabelOverlay();
            if (obj instanceof ColoredDataPoint) {
                final ColoredDataPoint trellisUtils = (ColoredDataPoint)obj;
                trellisUtils.label = labelBuilder.formatLabelText(this.host.numberFormatter, trellisUtils.value, false);
                this.host.hoverLabel = trellisUtils.label;
                final FormatOptions format = this.host.numberFormatter;
                final Cell cell = trellisUtils.value;
                // The point's rectangle is copied and only the copy's top moves to the bar's
                // vertical centre, so the anchor is computed on the lower half of the bar without
                // altering the point.
                final BaseRenderer bounds = trellisUtils.rect.copy();
                bounds.top = trellisUtils.rect.centerY();
                final int anchor = labelBuilder.adjustPosition(0, cell);
                final Point2 computeLabelPoint = SeriesLabel.anchorPoint(bounds, anchor);
                labelBuilder.addTextLabel(canvasRef, labelBuilder.formatLabelText(format, cell, false), computeLabelPoint, anchor, false);
            }
        }
    }

    @Override
    public final void handleMessage(final ChartController chartControllerRef) {
        // Tooltips are switched off while the host pans or selects; this method never switches
        // them back on.
        if (this.host.panning || this.host.selecting) {
            this.host.showTooltip = false;
        }
    }

    @Override
    public final void refresh() {
        // Reinstalls the original data from onDataChanged. The host's clone is disposed unless it
        // is that same object; a null dataModel leaves the host's model in place.
        final ChartData source = this.dataModel;
        if (source != null) {
            final ChartData dataModel = this.host.dataModel;
            if (dataModel != null && dataModel != source) {
                dataModel.dispose();
            }
            this.host.dataModel = source;
        }
        this.workingCopy = null;
        final ChartData dataModel2 = this.host.dataModel;
        if (dataModel2 != null) {
            // The restored model is sorted with mode 0, whereas draw sorts with mode 1 before it
            // lays out.
            dataModel2.sortRowsAndSetMode(0);
        }
    }

    @Override
    public final void draw(final CanvasSink canvasRef) {
        this.onReset();
        this.host.dataModel.sortRowsWithMode(1, false);
        final boolean highlight = this.host.host.usesNativeCardBus();
        final boolean anySelected = this.host.dataModel != null && this.host.dataModel.allSelected;
        final BaseRenderer area = this.host.bounds.copy();
        area.inflateAll(-5.0);
        final GraphView chartRef = this.host;
        // Both limits must hold: a 150 by 300 chart keeps the large sizes.
        if (chartRef.bounds.width <= 199.0 && chartRef.bounds.height <= 115.0) {
            this.barHeight = 14.0;
            this.labelFontSize = 8.0;
            this.labelSpacing = 3.0;
            this.showLabels = false;
        }
        else {
            this.barHeight = 24.0;
            this.labelFontSize = 12.0;
            this.labelSpacing = 5.0;
            this.showLabels = true;
        }
        if (chartRef.dataModel.getColumnCount() > 0) {
            final ClipItem separators = new ClipItem();
            int columnCount = this.host.dataModel.getColumnCount();
            // Only the first 100 columns become rows; onDataChanged warns when visibleCount
            // exceeds 100.
            if (columnCount > 100) {
                columnCount = 100;
            }
            // Each column gets an equal slot, and barHeight shrinks to fit it: an area 200 high
            // with 20 columns gives 10 per slot, so a 24 bar becomes 10.
            final double rowHeight = area.height / columnCount;
            if (rowHeight < this.barHeight) {
                this.barHeight = rowHeight;
            }
            final DataLabelRenderer labelBuilder = this.host.ensureLabelOverlay();
            double prevBottom = -1.0;
            double prevX = -1.0;
            for (int row = 0; row < columnCount; ++row) {
                // Bars sit at the bottom of their slot, which leaves room above them for the row
                // label at labelY.
                final double barY = (row + 1) * rowHeight - this.barHeight + area.top;
                final double labelY = barY - (this.labelFontSize + this.labelSpacing);
                final double firstValue = this.host.dataModel.getColumn(row).getValueAt(0);
                // The row's own column maps to the full width. With width 400 and a first value of
                // 200 the scale is 2. A zero value gives scale 0, and then every segment in the
                // row has zero width.
                final double scale = firstValue != 0.0 ? area.width / firstValue : 0.0;
                if (prevBottom != -1.0) {
                    // connector between the previous bar row and this one
                    final Path2 connector = new Path2();
                    // The polygon starts where the next column's segment began in the previous row
                    // (prevX), runs to this bar's left edge, across to the right, and back up to
                    // the previous row's bottom.
                    connector.addSegment(new PathSegment(0, prevX, prevBottom));
                    connector.addSegment(new PathSegment(1, area.left, barY));
                    connector.addSegment(new PathSegment(1, area.width + 1.0, barY));
                    connector.addSegment(new PathSegment(1, area.width + 1.0, prevBottom));
                    connector.addSegment(new PathSegment());
                    separators.addShape(new DrawItem(connector, new Fill("#D4D4D480"), null));
                }
                final StrokeStyle stroke = new StrokeStyle(this.outlineColor, 1.0);
                for (int col = row; col < columnCount; ++col) {
                    final ClipItem rowItem = new ClipItem();
                    final DataColumn column = this.host.dataModel.getColumn(col);
                    final double value = column.getValueAt(0);
                    final Cell cell = column.firstCell();
                    Color2 barColor = this.host.getRowColor(col);
                    // Segments are right-aligned, and subtracting the next column's rounded width
                    // leaves only this column's share. With values 200, 150 and 50 at width 400,
                    // row 0 spans 0–100, 100–300 and 300–400; row 1 uses scale 400/150.
                    final double left = area.width - value * scale;
                    double barWidth = area.width - left;
                    final double barX = left + area.left;
                    double nextWidth;
                    if (col < columnCount - 1) {
                        nextWidth = Math.round(this.host.dataModel.getColumn(col + 1).getValueAt(0) * scale);
                    }
                    else {
                        nextWidth = 0.0;
                    }
                    if (nextWidth > 0.0) {
                        barWidth -= nextWidth;
                    }
                    if (col == row + 1) {
                        // prevX records where the next row's own column starts, and the following
                        // connector begins there.
                        prevX = barX;
                    }
                    if (col == columnCount - 1) {
                        barColor = this.remainderColor;
                    }
                    final BaseRenderer rectangle = new BaseRenderer(barX, barY, barWidth, this.barHeight);
                    // With highlight on, a column with lockedLayout gets a highlighted color. When
                    // the model also reports allSelected, every other segment is dimmed.
                    final boolean selected = highlight && column.lockedLayout;
                    if (selected) {
                        barColor = barColor.highlight();
                    }
                    final ColoredDataPoint point = new ColoredDataPoint(cell, rectangle, new Fill(barColor), stroke);
                    if (highlight && anySelected && !selected) {
                        point.dimmed = true;
                    }
                    final DrawItem drawItem = point.toDrawItem();
                    // The tooltip uses the same formatter as the hover label, so both show the
                    // same text.
                    drawItem.tooltip = labelBuilder.formatLabelText(this.host.numberFormatter, point.value, false);
                    rowItem.addShapeWithValue(drawItem, point);
                    this.host.addClipItem(rowItem);
                }
                // This is one pixel below the bar, and the next row's connector starts here.
                prevBottom = barY + this.barHeight + 1.0;
                // The slot must fit the bar plus the label line. With 24, 12 and 5, slots under 41
                // get no label, even when showLabels is set.
                if (this.showLabels && rowHeight >= this.barHeight + this.labelFontSize + this.labelSpacing) {
                    final BaseRenderer labelBounds = new BaseRenderer(3.0, labelY, area.width - 3.0, 25.0);
                    final String name = this.host.dataModel.getColumn(row).name;
                    Color2 labelColor = new Color2("#54585A");
                    if (this.host.hasCustomTextColor()) {
                        labelColor = this.host.getTextColor();
                    }
                    final ClipItem layoutTextWrapped = ChartStrings.layoutTextWrapped(canvasRef, labelBounds, name, new TextStyle2(this.labelFontSize, labelColor, null), 0, 1, 5.0, null, null);
                    this.host.appendItem(layoutTextWrapped);
                }
            }
            // Connectors are collected across all rows and added once, after every segment item.
            this.host.addItem(separators);
        }
        this.host.onEnabledChanged(false);
    }

    @Override
    public final void onDataChanged(final ChartData data) {
        if (data != null) {
            final ChartData previous = this.workingCopy;
            this.dataModel = data;
            this.workingCopy = data;
            final ChartData clone = data.clone();
            // The previous working copy is disposed only when it is none of the new data, its
            // clone or the host's current model, so no object still in use is released.
            if (previous != null && previous != this.dataModel && previous != clone && previous != this.host.dataModel) {
                previous.dispose();
            }
            this.workingCopy = clone;
            this.host.dataModel = clone;
            // Row selection is cleared only on the clone; the original kept in dataModel is
            // unchanged.
            this.workingCopy.clearRowSelection();
        }
        // normalizeNegatives reports whether the model contained negative values, and that
        // triggers a localized warning.
        if (this.host.dataModel.normalizeNegatives()) {
            this.host.setMessage(ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS", this.host.host.locale));
        }
        if (this.host.dataModel.visibleCount > 100) {
            this.host.warnNotAllData();
        }
    }

    @Override
    public final void setup(final String name, final String returnValue, final long parameter, final long invokeCount, final long currentMethodIndex, final CanvasSink canvasRef) {
        // Only name and invokeCount reach the tooltip update; the other parameters are ignored.
        this.updateTooltipValues(canvasRef, name, invokeCount);
    }
}
